/*
 * Validates one column of an uploaded record row per call. Each public static method appends
 * ValidacionErrores.DetalleValidaciones entries to the caller's errores list, tagged with the row,
 * the column, the parametric inconsistency kind and a CatalogoInconsistencia code. Most methods
 * return at the first failing rule, so one call usually adds at most one entry. Methods that
 * consult comprobantes, docIdentidad or monedas read the static validaciones catalog, so
 * cargarJsonValidaciones must have loaded it before they run. Many rules also read other columns
 * of the same row, passed as extra arguments, such as tipoCP, nroFinal, a base amount whose sign
 * an IGV amount follows, or PERIODO for date windows.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PreliminarRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.GeneralRCEServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Data de las validaciones Propuesta de Registro de la CP RC SIRE
 *
 */
public class DataEstructuraAP_SIRE_RC {

    /**
     * Stays null until cargarJsonValidaciones runs. Every validator that reads the catalog of
     * document types, identity documents or currencies needs it loaded first.
     */
    private static Validaciones validaciones = null;
    /**
     * Fetched once from FabricaServicio when the class is initialized, and shared by every call
     * afterwards. Only validaDuplicidadTXT uses it, to build the codCar that is compared against
     * the adjustment list. If getBean throws while the class is being initialized, initialization
     * fails and no method of this class can then be used.
     */
    private static GeneralRCEService generalRCEService = FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);
    /**
     * Also fetched during class initialization. Only validaCAROrig uses it, to look up an existing
     * book entry through compLibroPorCodCARAjuste, and any exception that lookup raises is caught
     * and printed inside that method.
     */
    private static IPreliminarRCEDAO preliminarRCEDAO = FabricaServicio.instance.getBean(PreliminarRCEDAOImpl.class);
    /**
     * The twelve zero-padded two-character months that validaPeriodo looks the month substring up
     * in. Arrays.asList gives a fixed-size list, so add or remove calls would throw, but nothing
     * in this class modifies it.
     */
    private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");
    /**
     * Currency code whose rows skip every exchange-rate rule in validaTipoCambio. The field is
     * neither final nor private, so code in the same package can reassign it, and validaTipoCambio
     * then compares against whatever value it holds at call time.
     */
    static String CONTABILIDAD = "PEN";

    /**
     * Loads the validation catalog from the classpath resource. On any failure it only prints the
     * stack trace, so validaciones keeps its previous value, which is null on the first call.
     */
    public static void cargarJsonValidaciones() {
        try {
            // A new mapper is built on every call. readValue binds the JSON straight onto the
            // Validaciones model, so the resource must have a layout that Jackson can bind to that
            // class's properties.
            ObjectMapper mapper = new ObjectMapper();
            // The resource is looked up through DataEstructuraPropuestaNuevoCP's class, not this
            // one. Because the path starts with "/", it resolves from the classpath root either
            // way.
            URL urls = DataEstructuraPropuestaNuevoCP.class.getResource("/json/validacionesRCE.json");
            // getResource returns null when the resource is absent, so openStream then throws a
            // NullPointerException, and the catch below absorbs it like any other failure. The
            // one-argument InputStreamReader decodes the bytes with the platform default charset.
            InputStreamReader reader = new InputStreamReader(urls.openStream());
            // The assignment runs only after parsing has succeeded, so a failed reload never
            // leaves a half-built catalog. A later successful call replaces the catalog for every
            // validation that runs after it, across all callers, since the field is static.
            validaciones = mapper.readValue(reader, Validaciones.class);
        } catch (Exception e) {
            // Nothing is rethrown and no flag is set, so a caller cannot learn here whether the
            // catalog loaded. With a null catalog, the first validator that streams over
            // validaciones throws a NullPointerException instead of adding a row error.
            e.printStackTrace();
        }
    }

    /**
     * Stops at the first failing rule, so each RUC adds at most one error: empty (401), then
     * length other than 11 (402), then non-digits (403).
     */
    public static void validaRUC(int fila, int columna, String ruc, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Null and empty values both give 401. Whether a blank string of spaces also counts as
        // empty is decided by Utilitario.isNullorEmptyString.
        if (Utilitario.isNullorEmptyString(ruc)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        // A short value such as "123" stops here with 402, and so does a 12-character value. No
        // character check runs until the length is exactly 11.
        if (ruc.length() != 11) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // The length check runs first, so this pattern only sees 11-character strings. With "*",
        // the pattern alone would also accept an empty string.
        if (!ruc.matches("^[0-9]*$")) {
            // An 11-character value with a letter in it, such as "1234567890A", reaches this point
            // and gets 403, the last possible error for this field.
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * Only presence and a length ceiling are checked. Null or empty gives 401, and more than 1500
     * characters gives 402, so exactly 1500 passes. No character-class rule applies, so any
     * content within the limit is accepted.
     */
    public static void validaID(int fila, int columna, String nombre, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(nombre)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        if (nombre.length() > 1500) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
    }

    /**
     * Checks the row's period against PERIODO, the period being processed. It adds at most one
     * error, in this order: empty, length, format, month, mismatch.
     */
    public static void validaPeriodo(int fila, int columna, String periodo, List<ValidacionErrores.DetalleValidaciones> errores, String PERIODO) {
        // The empty check runs first, so every later length, pattern and substring call in this
        // method works on a non-null string.
        if (Utilitario.isNullorEmptyString(periodo)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        // Lengths such as 5 ("20243") or 7 ("2024031") give 402. Only six-character strings move
        // on to the pattern check.
        if (periodo.length() != 6) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // The length must already be 6, so the optional 0 can never be left out here. "202403"
        // passes, while "202413" and "202400" fail with 409.
        if (!periodo.matches("\\d{4}(0?[1-9]|1[012])$")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_409.getCodigo(), CatalogoInconsistencia.INCONSIS_409.getDescripcion(), null));
            return;
        }

        // Characters 4 and 5 hold the month, so "202403" yields "03".
        String mes = periodo.substring(4, 6);

        // After the regex this list check always passes. It is kept as a second guard on the
        // two-character month.
        if (!LISTA_MES_PERIODO.contains(mes)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_407.getCodigo(), CatalogoInconsistencia.INCONSIS_407.getDescripcion(), null));
            return;
        }

        // Exact string comparison, so the row must carry the same six characters as PERIODO, for
        // example "202403".
        if (!periodo.equals(PERIODO)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_408.getCodigo(), CatalogoInconsistencia.INCONSIS_408.getDescripcion(), null));
            return;
        }
    }

    /**
     * This column must be left empty. Any content at all is reported as 410.
     */
    public static void validaCARSAUNAT(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
            return;
        }
    }

    /**
     * The emission date must be a valid dd/MM/yyyy date whose month is not later than PERIODO's
     * month. Any earlier month is accepted.
     */
    public static void validaFechaEmision(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores, String PERIODO) {
        // The checks run in a fixed order: empty gives 401, a length other than 10 gives 402 and a
        // date that esFechaValida rejects gives 411. Only a value that passes all three reaches
        // the YearMonth arithmetic, so the substring positions below rely on the dd/MM/yyyy
        // layout.
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        // A date written without leading zeros, such as "5/3/2024" with its 8 characters, gets 402
        // here rather than the date-format code 411.
        if (valor.length() != 10) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        if (!Utilitario.esFechaValida(valor, "dd/MM/yyyy")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_411.getCodigo(), CatalogoInconsistencia.INCONSIS_411.getDescripcion(), null));
            return;
        }

        // Once the slashes are removed, "15/03/2024" becomes "15032024". Characters 4..8 give the
        // year 2024 and characters 2..4 give the month 03.
        String fechaEmisionYYYYMM = valor.replace("/", "");
        YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
                Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));

        // PERIODO is assumed to be yyyyMM with at least six digits. A shorter or non-numeric value
        // throws here, not as a row error.
        YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                Integer.parseInt(PERIODO.substring(4, 6)));

        // Same month passes: 2024-03 against period 202403 is fine, and 2024-04 gives 412.
        if (fechaEmisionYM.isAfter(periodoYM)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
            return;
        }
    }

    /**
     * An empty due date is accepted unless the type is one of tipoCP_1, which gives 414. A filled
     * due date is checked for length, format and a month window relative to PERIODO.
     */
    public static void validaFechaVencimiento(int fila, int columna, String fechaVencimiento, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores, String PERIODO) {
        // Types that must carry a due date. The list is rebuilt on every call. A null tipoCP is
        // simply not contained, so an empty date paired with a null type passes without any error.
        List<String> tipoCP_1 = Arrays.asList("14", "46", "50", "51", "52", "53", "54");
        if (Utilitario.isNullorEmptyString(fechaVencimiento)) {
            if (tipoCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_414.getCodigo(), CatalogoInconsistencia.INCONSIS_414.getDescripcion(), null));
            }
            return;
        }

        // Only a filled date reaches the length, format and window checks. "5/4/2024" gives 402
        // here before esFechaValida is consulted.
        if (fechaVencimiento.length() != 10) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // A 10-character value that esFechaValida rejects gets 413 here, the due-date counterpart
        // of the 411 used for emission dates.
        if (!Utilitario.esFechaValida(fechaVencimiento, "dd/MM/yyyy")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_413.getCodigo(), CatalogoInconsistencia.INCONSIS_413.getDescripcion(), null));
            return;
        }

        String fechaVencimientoYYYYMM = fechaVencimiento.replace("/", "");
        // The slash-free value "15042024" yields the year 2024 from characters 4 to 8 and the
        // month 04 from characters 2 to 4, the same positions validaFechaEmision uses.
        YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 8)),
                Integer.parseInt(fechaVencimientoYYYYMM.substring(2, 4)));

        // PERIODO is parsed with the same substrings three times below. A PERIODO shorter than six
        // characters throws StringIndexOutOfBoundsException here, which escapes the method instead
        // of becoming a row error.
        YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                Integer.parseInt(PERIODO.substring(4, 6)));

        // This is the month after the period. For 202403 it is 2024-04.
        YearMonth periodoYM14 = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                Integer.parseInt(PERIODO.substring(4, 6))).plusMonths(1);

        // This is the same month one year earlier. For 202403 it is 2023-03, and it is the lower
        // bound checked further below.
        YearMonth periodoRangoInicio = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4))-1,
                Integer.parseInt(PERIODO.substring(4, 6)));

        // Type 14 rejects a due month equal to the period month or later than the next month. For
        // period 202403, 2024-04 and 2024-02 pass, while 2024-03 and 2024-05 give 417.
        if (tipoCP.equals("14")) {
            // tipoCP must be non-null once a due date is filled, because equals is called on it
            // just above. For type 14, a due month earlier than the period month is not rejected
            // by this branch. For example, 2024-01 with period 202403 moves on, and then only the
            // one-year lower bound can still reject it.
            if (fechaVencimientoYM.isAfter(periodoYM14) || fechaVencimientoYM.equals(periodoYM)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_417.getCodigo(), CatalogoInconsistencia.INCONSIS_417.getDescripcion(), null));
                return;
            }
        } else {
            // Every other type only rejects a due month later than the period month.
            if (fechaVencimientoYM.isAfter(periodoYM)) {
                // For period 202403, a due date in 2024-04 gives 415 for any type other than 14. A
                // due date in 2024-03 or any earlier month moves on to the lower-bound check.
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_415.getCodigo(), CatalogoInconsistencia.INCONSIS_415.getDescripcion(), null));
                return;
            }
        }

        // A due month before the one-year lower bound gives 412, except for the types in tipoCP_2.
        // For period 202403, 2023-02 fails and 2023-03 passes.
        List<String> tipoCP_2 = Arrays.asList("04", "46", "50", "51", "52", "53", "54");
        // This is reached only when the upper-bound check passed, so one call still adds at most
        // one error. For type 04 or types 46 to 54 there is no lower bound. A due month of 2020-01
        // with period 202403 passes for them with no error at all.
        if (fechaVencimientoYM.isBefore(periodoRangoInicio) && !tipoCP_2.contains(tipoCP)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
            return;
        }
    }

    /**
     * Runs parametric checks first, then checks the code exists in the loaded catalog, then
     * applies a custom exclusion. Codes 91, 97 and 98 are rejected with 418 even when the catalog
     * lists them.
     */
    public static void validaTipoCP(int fila, int columna, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        // "Inicio Validacion Parametrica"
        if (Utilitario.isNullorEmptyString(tipoCP)) {
            // The three parametric checks run before the catalog lookup, so a malformed code such
            // as "1" (402) or "0-" (403) never reaches the catalog stream and never gets 418.
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        if (tipoCP.length() != 2) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // Only ASCII letters and digits pass. With the length already fixed at two, the "*" here
        // in effect means exactly two such characters.
        if (!tipoCP.matches("^[a-zA-Z0-9]*$")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }
        // "Fin Validacion Parametrica"

        // "Inicio Validacion Catalogo"
        List<Validaciones.Comprobantes> listaTipoCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .collect(Collectors.toList());
        // The stream above reads the static catalog, so a call made before cargarJsonValidaciones
        // has loaded it throws NullPointerException instead of adding an error. Matching is an
        // exact, case-sensitive equals on each entry's code, so a code missing from the catalog
        // gives 418.
        if (listaTipoCP.isEmpty()) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
            return;
        }
        // "Fin Validacion Catalogo"

        // "Inicio Validaciones custom"
        List<String> tipoCP_1 = Arrays.asList("91", "97", "98");
        // Reuses 418, so from the inconsistency code alone a caller cannot tell a code absent from
        // the catalog apart from one of these three listed codes.
        if (tipoCP_1.contains(tipoCP)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
            return;
        }
        // "Fin Validaciones custom"
    }

    /**
     * Does nothing when tipoCP is not in the catalog, so an unknown type gives no series error
     * here. numSerie must be non-null because isEmpty is called on it directly.
     */
    public static void validaNumSerie(int fila, int columna, String numSerie, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Validamos que existe el tipoCP a traves de su estructura de validaciones
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        // When tipoCP is null, the filter's equals returns false for every entry, so
        // tipoComprobante is null and the method adds nothing. A type that validaTipoCP rejects
        // can therefore pass silently here.
        if (tipoComprobante != null) {
            // "Inicio Validacion Parametrica"
            Validaciones.Serie serie = tipoComprobante.getNumSerie();

            // An empty series is an error only when the catalog marks it as required. Either way,
            // the format checks below are skipped for an empty series.
            if (numSerie.isEmpty()) {
                // serie comes from the matched catalog entry. An entry without a numSerie block
                // would make this flag lookup throw NullPointerException rather than add an error.
                if (serie.isObligatorio()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                }
                return;
            } else {
                // With exactitud the length must equal getLongitud. Otherwise getLongitud is only
                // an upper limit.
                if (serie.isExactitud()) {
                    // Example: with getLongitud 4 and exactitud set, "F001" passes and "F01" gives
                    // 402. Without exactitud, "F01" passes and "F0001" gives 402.
                    if (!(numSerie.length() == serie.getLongitud())) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                } else {
                    if (!(numSerie.length() <= serie.getLongitud())) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }
            }

            // The series passes if it matches either the electronic or the physical pattern from
            // the catalog. Both patterns must be non-null for matches to run.
            if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
                // String.matches anchors the pattern to the whole value, so each catalog pattern
                // has to describe the complete series, not just a prefix. A series that matches
                // neither pattern gets 403.
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
            // "Fin Validacion Parametrica"
        }
    }

    /**
     * The year is required only for types 50 to 54. When present it must be four digits, between
     * 1981 and PERIODO's year, inclusive on both ends.
     */
    public static void validaAnio(int fila, int columna, String anio, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores, String PERIODO) {
        // "Inicio Validacion Parametrica"
        List<String> tipoCP_1 = Arrays.asList("50", "51", "52", "53", "54");
        // This list differs from validaFechaVencimiento's, since type 46 may leave the year empty
        // here. An empty year for a type outside the list returns with no error.
        if (Utilitario.isNullorEmptyString(anio)) {
            if (tipoCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }
            return;
        }

        // A two-digit year such as "24" gives 402 and is never widened to four digits.
        if (anio.length() != 4) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // The exact rule lives in Utilitario.isNumeric. parseInt below throws
        // NumberFormatException if isNumeric lets through a four-character text that parseInt
        // cannot read.
        if (!Utilitario.isNumeric(anio)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }
        // "Fin Validacion Parametrica"

        // "Inicio Validacion Custom"
        Integer anio_ = Integer.parseInt(anio);
        // PERIODO's first four characters are taken as the year, so "202403" gives 2024 as the
        // upper bound.
        Integer periodo_ = Integer.parseInt(PERIODO.substring(0, 4));

        // The empty if-branch is the accepted case. Only years outside 1981..PERIODO year reach
        // the else branch. With PERIODO 202403, 2024 passes and 2025 gives 420.
        if (anio_ >= 1981 && anio_ <= periodo_) {
        } else { // "Invalida formato"
            // Example: with PERIODO 202403, "1980" and "2025" each give 420, while "1981" and
            // "2024" both pass.
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_420.getCodigo(), CatalogoInconsistencia.INCONSIS_420.getDescripcion(), null));
            return;
        }
        // "Fin Validacion Custom"
    }

    /**
     * Unknown types are skipped entirely. An empty number is accepted only for type "00", and
     * every other catalog type gets 401.
     */
    public static void validaNumCP(int fila, int columna, String numCP, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Validamos que existe el tipoCP a traves de su estructura de validaciones
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        // Nothing is checked for a type missing from the catalog. That case is reported by
        // validaTipoCP, not here.
        if (tipoComprobante != null) {
            // "Inicio Validacion Parametrica"
            boolean condicion = tipoCP.equals("00");
            // Type 00 is the only code allowed to leave the number empty. The check uses exact
            // equals, so "0" does not qualify.
            if (Utilitario.isNullorEmptyString(numCP)) {
                if (condicion) {
                    return;
                }
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            } else {
                // numero must be non-null in the catalog entry, because its flags are read below
                // without a null check.
                Validaciones.NumeroCp numero = tipoComprobante.getNumCp();
                // numCP is known to be non-empty at this point, so this 401 branch cannot fire. In
                // effect only the length rules below apply.
                if (numero.isObligatorio() && numCP.isEmpty()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                } else {
                    // Example: with getLongitud 8 and no exactitud, "12345678" passes and
                    // "123456789" gives 402. This method applies no character rule to the number.
                    if (numero.isExactitud()) {
                        if (!(numCP.length() == numero.getLongitud())) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return;
                        }
                    } else {
                        if (!(numCP.length() <= numero.getLongitud())) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return;
                        }
                    }
                }
            }
            // "Fin Validacion Parametrica"
        }
    }

    /**
     * nroFinal may be filled only when the type is in tipoCP_1, numCP is empty and the six base
     * and IGV amounts add up to zero. In every other case it must be empty, and a filled value
     * gives 410.
     */
    public static void validaNroFinal(int fila, int columna, String nroFinal, String tipoCP,
                                      String numCP, String tdoc, String BIGravadoDG,
                                      String IGVIPMDG, String BIGravadoDGNG, String IGVIPMDGNG,
                                      String BIGravadoDNG, String IGVIPMDNG, String mtoTotalCpTxt, List<ValidacionErrores.DetalleValidaciones> errores) {

        // An amount that fails the decimal format counts as zero in the sum. So a malformed amount
        // cannot by itself stop nroFinal from being allowed.
        boolean isBIGravadoDGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDG, 1);
        // Each amount is turned into a BigDecimal only when validarDecimales accepts it with these
        // arguments. Text that validarDecimales rejects never reaches the BigDecimal constructor.
        BigDecimal valBIGravadoDG = isBIGravadoDGDecimal ? new BigDecimal(BIGravadoDG) : BigDecimal.ZERO;

        boolean isIGVIPMDGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDG, 1);
        BigDecimal valIGVIPMDG = isIGVIPMDGDecimal ? new BigDecimal(IGVIPMDG) : BigDecimal.ZERO;

        boolean isBIGravadoDGNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDGNG, 1);
        BigDecimal valBIGravadoDGNG = isBIGravadoDGNGDecimal ? new BigDecimal(BIGravadoDGNG) : BigDecimal.ZERO;

        boolean isIGVIPMDGNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDGNG, 1);
        BigDecimal valIGVIPMDGNG = isIGVIPMDGNGDecimal ? new BigDecimal(IGVIPMDGNG) : BigDecimal.ZERO;

        boolean isBIGravadoDNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDNG, 1);
        BigDecimal valBIGravadoDNG = isBIGravadoDNGDecimal ? new BigDecimal(BIGravadoDNG) : BigDecimal.ZERO;

        boolean isIGVIPMDNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDNG, 1);
        BigDecimal valIGVIPMDNG = isIGVIPMDNGDecimal ? new BigDecimal(IGVIPMDNG) : BigDecimal.ZERO;

        // Example: 100.00 + 18.00 + 0 + 0 + 0 + 0 = 118.00, which is not zero, so nroFinal must
        // then be empty.
        BigDecimal sum = valBIGravadoDG.add(valIGVIPMDG).add(valBIGravadoDGNG).add(valIGVIPMDGNG).add(valBIGravadoDNG).add(valIGVIPMDNG);

        // This list matches the type lists in the identity and name validators below, plus "00".
        // That lets a type 00 row with no numCP and a zero sum carry a nroFinal.
        List<String> tipoCP_1 = Arrays.asList("00", "03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
        // compareTo is used instead of equals so that 0, 0.0 and 0.00 all count as zero whatever
        // their scale.
        boolean permitido = tipoCP_1.contains(tipoCP) && Utilitario.isNullorEmptyString(numCP) && sum.compareTo(BigDecimal.ZERO) == 0;

        // Example: type 03, an empty numCP and six amounts of "0.00" make permitido true. nroFinal
        // must then be present, at most 20 characters and alphanumeric, so "ABC-1" would give 403.
        if (permitido) {
            if (Utilitario.isNullorEmptyString(nroFinal)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }

            // Exactly 20 characters passes and 21 gives 402. Only then does the alphanumeric
            // pattern run.
            if (nroFinal.length() > 20) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!nroFinal.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {
            // Outside the permitted case only presence matters. A type 01 row, or a type 03 row
            // with a numCP or a non-zero sum, gets 410 for any nroFinal at all.
            if (!Utilitario.isNullorEmptyString(nroFinal)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * An empty identity type is accepted for type "00", or for a tipoCP_1 type that has a
     * nroFinal. Otherwise it must be one alphanumeric character listed in the catalog's
     * docIdentidad.
     */
    public static void validaTipoDocIdentidad(int fila, int columna, String tipoDocIdentidad, String tipoCP, String nroFinal,
                                       List<ValidacionErrores.DetalleValidaciones> errores) {
        // Validamos que existe el tipoCP a traves de su estructura de validaciones
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        // An unknown type skips every rule here, leaving that case to validaTipoCP.
        if (tipoComprobante != null) {
            List<String> tipoCP_1 = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            // nroFinal must be non-null here, since isEmpty is called on it directly.
            boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();
            // Example: type 03 with nroFinal "100" and an empty identity type passes. The same row
            // with an empty nroFinal gives 401.
            if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
                if(condicion_a || condicion_b){
                    return;
                }
                // Example: type 01 with an empty identity type gives 401 whatever nroFinal holds,
                // because 01 is neither 00 nor in tipoCP_1.
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }

            // Two-character codes such as "06" give 402 here, although validaNumDocIdentidad and
            // validaTipoCPMod also test for "06".
            if (!(tipoDocIdentidad.length() == 1)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // The single character is matched exactly and case-sensitively against the catalog's
            // identity codes. A well-formed code that is not listed still gets 403 rather than a
            // separate catalog code, and since this is the last rule it needs no return.
            Validaciones.DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
            if (tipoDocumento == null) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            }
        }
    }

    /**
     * Applies the same empty-value exemption as the identity type. Then it checks the number
     * against the catalog's length and numeric flags, and finally checks it against
     * listaBloqueados.
     */
    public static void validaNumDocIdentidad(int fila, int columna, String valor, String tipoDocIdentidad, String tipoCP, String nroFinal,
                                      List<ValidacionErrores.DetalleValidaciones> errores, String fechaEmision, Map<String, List<String>> listaBloqueados) throws ParseException {
        // Validamos que existe el tipoCP a traves de su estructura de validaciones
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        // Uses the same type list and exemption as validaTipoDocIdentidad. Given the same tipoCP
        // and nroFinal, an empty identity type and an empty number are therefore both accepted or
        // both rejected.
        if (tipoComprobante != null) {
            List<String> tipoCP_1 = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();
            if (Utilitario.isNullorEmptyString(valor)) {
                if(condicion_a || condicion_b){
                    return;
                }
                // Example: type 01 with an empty number gives 401, while type 00 with an empty
                // number returns without checking anything else.
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            } else {
                // The identity type is looked up in the catalog again here rather than relying on
                // an earlier validaTipoDocIdentidad result. A null tipoDocIdentidad simply finds
                // no entry.
                Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
                        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);

                // When the identity type is not in the catalog, the number gets no length, format
                // or listaBloqueados checks.
                if (docIdentiObj != null) {
                    // Example: a catalog entry with getLongitud 8 and exactitud set accepts
                    // "12345678" and rejects "1234567" with 402.
                    if (docIdentiObj.isExactitud()) {
                        if (!(valor.length() == docIdentiObj.getLongitud())) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return;
                        }
                    } else {
                        if (!(valor.length() <= docIdentiObj.getLongitud())) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return;
                        }
                    }

                    // isNumerico picks between digits only and letters plus digits. "1234567A"
                    // gives 403 only when the entry is numeric.
                    if (docIdentiObj.isNumerico()) {
                        if (!valor.matches("^[0-9]*$")) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                            return;
                        }
                    } else {
                        if (!valor.matches("^[a-zA-Z0-9]*$")) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                            return;
                        }
                    }

                    // The listaBloqueados check is skipped for CP types 03, 07 and 08, each
                    // written with or without the leading zero. It applies only when the identity
                    // type is 6 or 06.
                    if (!tipoCP.equals("03") && !tipoCP.equals("3") && !tipoCP.equals("07") && !tipoCP.equals("7") && !tipoCP.equals("08") && !tipoCP.equals("8")) {
                        // Either spelling, "6" or "06", triggers the blocked-list lookup.
                        // tipoDocIdentidad is non-null here because the catalog matched it.
                        if (tipoDocIdentidad.equals("06") || tipoDocIdentidad.equals("6")) {
                            // Each map value holds the start date at index 0 and the end date at
                            // index 1, both in dd/MM/yyyy. parse throws ParseException for any
                            // other layout, and the exception propagates to the caller.
                            for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {
                                // Map keys are unique, so at most one entry can equal valor. The
                                // entry-by-entry scan gives the same result a direct lookup would.
                                if (obj.getKey().equals(valor)) {
                                    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                                    // An emission date that is not 10 characters long skips this
                                    // comparison silently.
                                    if(fechaEmision.length() == 10){
                                        // A new SimpleDateFormat is built for each match.
                                        // SimpleDateFormat is lenient by default, so an
                                        // out-of-range day such as "32/01/2024" rolls over into
                                        // the next month instead of throwing. Each value list
                                        // needs at least two elements, or get(1) throws
                                        // IndexOutOfBoundsException.
                                        Date fechaEmiCom = formato.parse(fechaEmision); //fechaEmision
                                        Date fechaVigIni = formato.parse(obj.getValue().get(0)); //inicio
                                        Date fechaVigFin = formato.parse(obj.getValue().get(1)); //fin
                                        // The three branches together treat the range as
                                        // inclusive. An emission date on the start date, on the
                                        // end date or strictly between them gives 817. For
                                        // example, with a range of 01/03/2024 to 31/03/2024, both
                                        // 01/03/2024 and 15/03/2024 are flagged.
                                        if(fechaEmiCom.equals(fechaVigIni)){
                                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                                    CatalogoInconsistencia.INCONSIS_817.getCodigo(), CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null));
                                            return;
                                        } else if(fechaEmiCom.equals(fechaVigFin)){
                                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                                    CatalogoInconsistencia.INCONSIS_817.getCodigo(), CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null));
                                            return;
                                        } else if (fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)) {
                                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                                    CatalogoInconsistencia.INCONSIS_817.getCodigo(), CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Validar parametrico; puede estar vacio si el tipoCP es 00, o si es 03, 05, 06, 07, 08, ... y hay nroFinal
    public static void validaRazonSocial(int fila, int columna, String razonSocial,
                                         String tipoDocIdentidad, String nroFinal, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        // An empty name follows the same exemption rule as the identity fields. A name that is
        // present is limited to 1500 characters, and only when the identity type is found in the
        // catalog.
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        // An empty name never reaches the identity-type lookup. A filled name whose identity type
        // is not in the catalog passes at any length.
        if (tipoComprobante != null) {
            // "Inicio Validaciones custom"
            List<String> tipoCP_1 = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            // condicion_b calls isEmpty on nroFinal only when the type is in tipoCP_1, because &&
            // short-circuits. So a null nroFinal throws for listed types, even when the name is
            // filled, and is never read for other types.
            boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();
            if (Utilitario.isNullorEmptyString(razonSocial)) {
                if(condicion_a || condicion_b){
                    return;
                }
                // Example: type 01 with an empty name gives 401, while type 00 with an empty name
                // returns with no error.
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            } else {
                Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
                        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);

                if (docIdentiObj != null) {
                    // Exactly 1500 characters passes and 1501 gives 402. There is no
                    // character-class rule for the name.
                    if (!(razonSocial.length() <= 1500)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }
            }
        }
    }


    /**
     * Negative amounts are allowed only for types 14, 36, 07 and 87, or for type 25 when
     * idProyecto starts with "1", and for those types a
     * non-negative amount gives 425. Type 46, or any row with a nroFinal, skips the non-negative
     * checks.
     */
    public static void validaValorBIGravadoDG(int fila, int columna, String valor, String tipoCP, String idProyecto, String nroFinal, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        // These are the types whose amount may be negative. In the non-negative branch they get
        // 425 unless the type is 46 or nroFinal is filled.
        List<String> listCP_1 = Arrays.asList("14", "36", "07", "87");
        // valor is already known to be non-empty here, so substring(0, 1) cannot throw.
        boolean isNegativo = valor.substring(0, 1).equals("-");

        if (isNegativo) {
            // Example: type 01 with "-10.00" gives 425, while type 07 with "-10.00" goes on to the
            // length and format checks.
            if (!listCP_1.contains(tipoCP) && !tipoCP.equals("25")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (tipoCP.equals("25")) {
                // startsWith tolerates an empty idProyecto and returns false, which gives 425, but
                // a null idProyecto throws NullPointerException.
                boolean condicion1 = idProyecto.startsWith("1");

                if (!condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

            // 12 integer digits, a decimal point and 2 decimals make 15 characters, and the
            // leading "-" brings the limit to 16. The non-negative branch therefore caps at 15.
            if (valor.length() > 16) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            // The last argument is 2 on negative branches and 3 on non-negative ones, following
            // the sign found above.
            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {
            // Type 46 returns before any length or format check once the value does not start with
            // "-". Even "abc" passes for it.
            if (tipoCP.equals("46")) {
                return;
            }

            // nroFinal must be non-null. A non-empty nroFinal ends validation for a non-negative
            // amount.
            if (!nroFinal.isEmpty()) {
                return;
            }

            // Example: type 07 with "0.00" and an empty nroFinal gives 425, because zero has no
            // leading "-" and so takes the non-negative branch.
            if (listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (tipoCP.equals("25")) {
                // Unlike the startsWith test in the negative branch, substring(0, 1) throws on an
                // empty idProyecto. A type 25 row that reaches this point therefore needs a
                // non-empty project id.
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");

                if (condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

            // Example: "123456789012.00" is 15 characters and passes the length rule.
            // "1234567890123.00" is 16 characters and gives 402.
            if (valor.length() > 15) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            // Runs after the length rule, so a value that is both too long and malformed is
            // reported as 402, not 403.
            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Rows with a nroFinal skip this check entirely. Otherwise the IGV value's sign has to follow
     * the sign of BIGravadoDG.
     */
    public static void validaValorIGVIPMDG(int fila, int columna, String valor, String tipoCP, String BIGravadoDG, String nroFinal, List<ValidacionErrores.DetalleValidaciones> errores) {

        // The nroFinal test comes before the empty test, so a row with a nroFinal may leave this
        // amount empty or fill it with anything. nroFinal itself must be non-null.
        if (!nroFinal.isEmpty()) {
            return;
        }

        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        // BIGravadoDG must be non-empty, because substring(0, 1) throws on an empty string.
        boolean isNegativoBIGravada = BIGravadoDG.substring(0, 1).equals("-");

        // The base amount is only read for its first character here. Its own format is checked by
        // validaValorBIGravadoDG, and a base like "-x" still counts as negative.
        if (isNegativoBIGravada) {
            // When the base is negative, an IGV value that passes the non-negative format (mode 3)
            // is reported as 425.
            if (Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            // Values that the argument-3 check above rejected continue here. They are limited to
            // 16 characters, and then the argument-2 check decides between acceptance and 403.
            if (valor.length() > 16) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {
            // When the base is not negative, an IGV value that fails the non-negative format is
            // reported as 425 before the length check runs.
            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            // A value that passed the argument-3 check above still has its length capped at 15
            // here, so an over-long value gets 402 after the sign rule.
            if (valor.length() > 15) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * This method has no empty check before substring(0, 1). valor must be non-empty when it is
     * called, otherwise it throws instead of recording an error.
     */
    public static void validaValorBIGravadaDGNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String nroFinal, List<ValidacionErrores.DetalleValidaciones> errores) {

        // The same four codes as in validaValorBIGravadoDG. Here 25 is not exempted for negative
        // values, so a negative type 25 amount gets 425 whatever idProyecto holds.
        List<String> listCP_1 = Arrays.asList("14", "36", "07", "87");
        boolean isNegativo = valor.substring(0, 1).equals("-");

        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");

                if (!condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

            if (valor.length() > 16) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {
            // From here the non-negative path matches validaValorBIGravadoDG step by step. Type 46
            // and a filled nroFinal end the checks, listed types get 425, and type 25 with an id
            // starting "1" gets 425.
            if (tipoCP.equals("46")) {
                return;
            }

            if (!nroFinal.isEmpty()) {
                return;
            }

            if (listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (tipoCP.equals("25")) {
                // For type 25, idProyecto must be non-empty, or substring(0, 1) throws
                // StringIndexOutOfBoundsException.
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");

                if (condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

            if (valor.length() > 15) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Mirrors validaValorIGVIPMDG, but the sign of IGV follows BIGravadaDGNG. BIGravadaDGNG must
     * be non-empty for substring(0, 1).
     */
    public static void validaValorIGVIPMDGNG(int fila, int columna, String valor, String tipoCP, String BIGravadaDGNG, String nroFinal, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!nroFinal.isEmpty()) {
            return;
        }

        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        // Only the first character of BIGravadaDGNG is read, so an empty base throws, while a base
        // like "-x" still counts as negative.
        boolean isNegativoBIGravadaDNGG = BIGravadaDGNG.substring(0, 1).equals("-");

        // Example: a base of "-100.00" routes the IGV through the negative rules. A base of
        // "100.00" routes it through the argument-3 checks, where a rejected value gets 425 before
        // its length is checked.
        if (isNegativoBIGravadaDNGG) {
            if (Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (valor.length() > 16) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {
            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (valor.length() > 15) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Same rules as validaValorBIGravadoDG, applied to BIGravadaDNG.
     */
    public static void validaValorBIGravadaDNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String nroFinal, List<ValidacionErrores.DetalleValidaciones> errores) {

        // Empty gives 401 here, a check that validaValorBIGravadaDGNG does not make before its
        // substring call.
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        // The same four negative-allowed codes. As in validaValorBIGravadaDGNG, 25 is not among
        // them, so a negative type 25 amount gets 425 regardless of idProyecto.
        List<String> listCP_1 = Arrays.asList("14", "36", "07", "87");
        boolean isNegativo = valor.substring(0, 1).equals("-");

        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");

                if (!condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

            if (valor.length() > 16) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {
            // Type 46 and a filled nroFinal end the checks for a non-negative amount, in that
            // order. For type 46, nroFinal is never read and may even be null.
            if (tipoCP.equals("46")) {
                return;
            }

            if (!nroFinal.isEmpty()) {
                return;
            }

            if (listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (tipoCP.equals("25")) {
                // For type 25, idProyecto must be non-empty for substring(0, 1). An id starting
                // with "1" makes any non-negative amount give 425.
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");

                if (condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

            if (valor.length() > 15) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Mirrors validaValorIGVIPMDG, but the sign follows BIGravadaDNG. BIGravadaDNG must be
     * non-empty for substring(0, 1).
     */
    public static void validaValorIGVIPMDNG(int fila, int columna, String valor, String tipoCP, String BIGravadaDNG,
                                              String nroFinal, List<ValidacionErrores.DetalleValidaciones> errores) {
        // nroFinal is dereferenced first, so it must be non-null even when valor is empty.
        if (!nroFinal.isEmpty()) {
            return;
        }

        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        // BIGravadaDNG must be non-empty. Its first character alone decides which of the two rule
        // sets below applies to the IGV value.
        boolean isNegativoBIGravadaDNG = BIGravadaDNG.substring(0, 1).equals("-");

        if (isNegativoBIGravadaDNG) {
            if (Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (valor.length() > 16) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {
            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (valor.length() > 15) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    // Importe total de las adquisiciones no gravadas
    public static void validaValorAdqNG(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Unlike the DG and DNG base amounts, this amount has no type 46 or nroFinal exemption.
        // Every non-negative value goes through the type, length and format rules.
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        // A negative amount needs one of these four codes. Type 25 is not one of them, so a
        // negative type 25 value gets 425 straight away.
        List<String> listCP_1 = Arrays.asList("14", "36", "07", "87");
        boolean isNegativo = valor.substring(0, 1).equals("-");
        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");

                if (!condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

            if (!(valor.length() <= 16)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {
            // Example: type 36 with "50.00" gives 425, while type 01 with "50.00" goes on to the
            // 15-character and format checks.
            if (listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (tipoCP.equals("25")) {
                // For type 25, idProyecto must be non-empty here, or substring(0, 1) throws.
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");

                if (condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

            if (!(valor.length() <= 15)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Negative values are allowed only for types 07 and 87, a shorter list than the other amounts
     * use. valor must be non-empty because there is no empty check before substring(0, 1).
     */
    public static void validaValorISC(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Only 07 and 87 may be negative here. Types 14 and 36, which may be negative in the other
        // amount checks, get 425 for a negative value and pass on to the format rules with a
        // non-negative one.
        List<String> listCP_1 = Arrays.asList("07", "87");
        boolean isNegativo = valor.substring(0, 1).equals("-");
        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");

                if (!condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

            if (!(valor.length() <= 16)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {
            // Example: type 07 with "0.00" gives 425, while type 14 with "0.00" continues to the
            // length check.
            if (listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (tipoCP.equals("25")) {
                // For type 25, idProyecto must be non-empty for substring(0, 1). An id starting
                // with "1" makes a non-negative value give 425.
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                if (condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }
            if (!(valor.length() <= 15)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * An empty value is rejected only for the types in listCP_2. For any other type an empty value
     * reaches substring(0, 1) and throws, so callers must pass a non-empty value for those types.
     */
    public static void validaValorICBPER(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {

        // Types for which this amount is required. For them an empty value gives 401 before the
        // sign test.
        List<String> listCP_2 = Arrays.asList("01", "03", "07", "08", "12", "87", "88");
        boolean condicion2 = listCP_2.contains(tipoCP);
        if (condicion2 && Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        // Negative values are limited to these codes. This method has no type 25 path, so
        // idProyecto plays no part in its result.
        List<String> listCP_1 = Arrays.asList("14", "36", "07", "87");
        boolean isNegativo = valor.substring(0, 1).equals("-");
        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            // Example: "-1234567890123.00" is 17 characters and gives 402, while
            // "-123456789012.00" is 16 and goes on to the format check.
            if (!(valor.length() <= 16)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }


            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

        } else {
            // Types 07 and 87 are both required and must be negative, so "0.00" gives 425 for
            // them. Types 08 and 88 are required but take the ordinary non-negative rules.
            if (listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (!(valor.length() <= 15)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * valor must be non-empty, because there is no empty check before substring(0, 1).
     */
    public static void validaValorOtrosTrib(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {

        // A negative value needs one of these four codes, and a listed code with a non-negative
        // value gets 425.
        List<String> listCP_1 = Arrays.asList("14", "36", "07", "87");
        boolean isNegativo = valor.substring(0, 1).equals("-");
        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");

                if (!condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

            if (!(valor.length() <= 16)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

        } else {
            if (listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            // For type 25, idProyecto must be non-empty for substring(0, 1). An id starting with
            // "1" rejects any non-negative value with 425.
            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");

                if (condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

            if (!(valor.length() <= 15)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Non-empty is required and gives 401 otherwise. The sign rules match validaValorAdqNG: only
     * 14, 36, 07 and 87 may be negative, those types must be negative, and type 25 rejects a
     * non-negative value whose idProyecto starts with "1".
     */
    public static void validaValorTotalCP(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        List<String> listCP_1 = Arrays.asList("14", "36", "07", "87");
        boolean isNegativo = valor.substring(0, 1).equals("-");
        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");

                if (!condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

            if (!(valor.length() <= 16)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {
            // Example: type 87 with "118.00" gives 425. Type 01 with the same value passes if
            // validarDecimales accepts it with argument 3.
            if (listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");

                if (condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

            if (!(valor.length() <= 15)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * The code must be three characters and appear in the catalog's currencies. An unknown
     * three-letter code is reported as 402, not as a separate catalog error.
     */
    public static void validaMoneda(int fila, int columna, String moneda, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Empty gives 401 and a length other than three gives 402, both before the catalog is
        // read, so a value like "SOLES" never reaches the lookup.
        boolean isVacio = Utilitario.isNullorEmptyString(moneda);
        if (isVacio) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        if (moneda.length() != 3) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // The filter skips entries with a null code instead of throwing. The match is exact and
        // case-sensitive, so "usd" does not match "USD".
        Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
                .filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda))
                .findFirst().orElse(null);
        if (monedaObj == null) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
    }

    /**
     * The exchange rate is checked only for a catalog currency other than CONTABILIDAD (PEN). With
     * PEN or an unknown currency, any value, including an empty one, passes.
     */
    public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<ValidacionErrores.DetalleValidaciones> errores) {
        // The currency itself is not reported here. An unknown or empty code leaves monedaObj null
        // and the exchange rate unchecked, so the currency error has to come from validaMoneda.
        Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
                .filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda))
                .findFirst().orElse(null);

        if (monedaObj != null) {
            // The filter guarantees the catalog code equals the argument, so a "PEN" row skips
            // every rate rule, including the empty check.
            if (!monedaObj.getCodigo().equals(CONTABILIDAD)) {
                if (Utilitario.isNullorEmptyString(tipoCambio)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }

                // Five characters fits the one-digit, point, three-decimal layout, for example
                // "3.750".
                if (tipoCambio.length() != 5) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }

                // validarFormatoTipoCambio adds its own 403 error when it returns false, so this
                // method just stops without adding another.
                if(!validarFormatoTipoCambio(fila, columna, tipoCambio, errores)){
                    return;
                }

                // This is reached only after validarFormatoTipoCambio has returned true. A value
                // validarDecimales still rejects with the digit counts 1 and 3 is reported as 427,
                // not 403.
                if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_427.getCodigo(), CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
                    return;
                }
            }
        }
    }

    //FechaEmisionDocMon
    public static void validaFechaEmisionMod(int fila, int columna,
                                             String fechaEmision, String tipoCP,
                                             List<ValidacionErrores.DetalleValidaciones> errores, String PERIODO) {
        // Types 07, 08, 87 and 88 require this date (428 when it is missing) and apply the
        // emission-date rules to it. Every other type must leave it empty, and a filled value
        // gives 429.
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
        // A null tipoCP is not contained, so it takes the must-be-empty branch.
        boolean condicion = listCP_1.contains(tipoCP);

        if (condicion) {
            if (Utilitario.isNullorEmptyString(fechaEmision)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }

            if (fechaEmision.length() != 10) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_411.getCodigo(), CatalogoInconsistencia.INCONSIS_411.getDescripcion(), null));
                return;
            }
            String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
            YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
                    Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                    Integer.parseInt(PERIODO.substring(4, 6)));
            // Example: with PERIODO 202403, an original document dated 10/02/2024 passes and one
            // dated 01/04/2024 gives 412. Any earlier month passes.
            if (fechaEmisionYM.isAfter(periodoYM)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
                return;
            }
        } else {
            // Example: type 01 with this date filled gives 429, and type 01 with it empty passes.
            if (!Utilitario.isNullorEmptyString(fechaEmision)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }

    }

    //TipoCPOriginal
    public static void validaTipoCPMod(int fila, int columna,
                                       String tipoCPMod, String tipoCP,
                                       List<ValidacionErrores.DetalleValidaciones> errores,
                                       String fechaEmision, String tipoDocIdentidad,
                                       String numDocIdentidad, Map<String, List<String>> listaBloqueados) throws ParseException {
        // For types 07, 08, 87 and 88 the original type is required and must be in the catalog.
        // For every other type it must be empty.
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
        // A null tipoCP takes the must-be-empty branch, because contains(null) on this list is
        // false.
        boolean condicion = listCP_1.contains(tipoCP);

        if (condicion) {
            if (Utilitario.isNullorEmptyString(tipoCPMod)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }

            if (tipoCPMod.length() != 2) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            // After the 402 length check this pattern only ever sees two-character strings.
            if (!tipoCPMod.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // Searches the catalog for the original type, not the row's own tipoCP. validaciones
            // must already be loaded, or this throws NullPointerException.
            List<Validaciones.Comprobantes> listaTipoCP = validaciones.getComprobantes().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoCPMod))
                    .collect(Collectors.toList());
            if (listaTipoCP.isEmpty()) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
                return;
            }

            // When the original type is not 03 or 3 and the row's identity type is 6 or 06, the
            // row's identity number is checked against listaBloqueados. The date range is
            // inclusive, as in validaNumDocIdentidad.
            if (!tipoCPMod.equals("03") && !tipoCPMod.equals("3")) {

                // tipoDocIdentidad must be non-null here, because equals is called on it directly.
                if (tipoDocIdentidad.equals("6") || tipoDocIdentidad.equals("06")) {

                    // The scan keys on numDocIdentidad and the emission date passed in, the same
                    // inputs validaNumDocIdentidad compares, so one row can receive 817 from both
                    // methods on different columns.
                    for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {

                        if (obj.getKey().equals(numDocIdentidad)) {
                            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                            // fechaEmision must be non-null for length(). A date of any other
                            // length skips the range comparison, so the row passes this rule.
                            if (fechaEmision.length() == 10) {
                                Date fechaEmiCom = formato.parse(fechaEmision); //fechaEmision
                                Date fechaVigIni = formato.parse(obj.getValue().get(0)); //inicio
                                // Each value list must hold at least two dates. A shorter list
                                // throws IndexOutOfBoundsException, and an unparsable date throws
                                // ParseException. Both propagate to the caller.
                                Date fechaVigFin = formato.parse(obj.getValue().get(1)); //fin
                                if (fechaEmiCom.equals(fechaVigIni)) {
                                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                            CatalogoInconsistencia.INCONSIS_817.getCodigo(), CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null));
                                    return;
                                } else if (fechaEmiCom.equals(fechaVigFin)) {
                                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                            CatalogoInconsistencia.INCONSIS_817.getCodigo(), CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null));
                                    return;
                                } else if (fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)) {
                                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                            CatalogoInconsistencia.INCONSIS_817.getCodigo(), CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Example: type 01 with an original type of "01" gives 429.
            if (!Utilitario.isNullorEmptyString(tipoCPMod)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }


    //NumSerieCPOriginal
    public static void validaNumSerieCPMod(int fila, int columna,
                                           String numSerie, String codTipoCp,
                                           String codTipoCPMod,
                                           List<ValidacionErrores.DetalleValidaciones> errores) {
        // A null codTipoCp is not contained, so it takes the must-be-empty branch.
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
        boolean condicion = listCP_1.contains(codTipoCp);

        if (condicion) {
            if (Utilitario.isNullorEmptyString(numSerie)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            } else {
                // The series is checked against the catalog entry for the original type, not for
                // the row's own type. When the original type is unknown, only the empty check
                // above applies.
                Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                        .filter(cp -> cp.getCodigo().equals(codTipoCPMod))
                        .findFirst()
                        .orElse(null);

                // serie must be non-null in the original type's catalog entry, because its flags
                // are read without a null check.
                if (tipoComprobante != null) {
                    Validaciones.Serie serie = tipoComprobante.getNumSerie();

                    // numSerie is already non-empty here, so only the length and pattern rules can
                    // actually fail.
                    if (serie.isObligatorio() && numSerie.isEmpty()) {

                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                        return;

                    } else {
                        // Example: when the original type's entry has getLongitud 4 with
                        // exactitud, "F001" passes the length rule and "F1" gives 402.
                        if (serie.isExactitud()) {
                            if (!(numSerie.length() == serie.getLongitud())) {
                                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                                return;
                            }
                        } else {
                            if (!(numSerie.length() <= serie.getLongitud())) {
                                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                                return;
                            }
                        }
                    }

                    // matches anchors each pattern to the whole series, and passing either one is
                    // enough. Both patterns come from the original type's entry.
                    if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    }
                }
            }
        } else {
            // Example: type 01 with any series filled gives 429.
            if (!Utilitario.isNullorEmptyString(numSerie)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }

    //CodIdDam
    public static void validaCodDam(int fila,
                                    int columna, String codDam,
                                    String codTipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        // The DAM code is required for types 50 and 52 and optional for all others. When present,
        // it must be one of the listed three-digit codes whatever the type.
        List<String> listCP_1 = Arrays.asList("50", "52");
        // Both the required-type list and the allowed codes are fixed in code. The catalog is not
        // consulted for this column.
        boolean condicion = listCP_1.contains(codTipoCP);
        if (Utilitario.isNullorEmptyString(codDam)) {
            if (condicion){
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            } else {
                return;
            }
        }

        // The pattern is anchored at both ends, so the value must equal one listed code exactly.
        // "0000" or " 000" gives 403.
        if (!codDam.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }
    }


    //NumCPOriginal
    public static void validaNumCPMod(int fila,
                                      int columna, String numCPMod,
                                      String codTipoCP, String tipoCPMod,
                                      List<ValidacionErrores.DetalleValidaciones> errores) {
        // The length rules come from the catalog entry for tipoCPMod. When the original type is
        // unknown, any non-empty number passes.
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
        // A null codTipoCP is not contained, so it takes the must-be-empty branch.
        boolean condicion = listCP_1.contains(codTipoCP);

        if (condicion) {
            if (Utilitario.isNullorEmptyString(numCPMod)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            } else {
                // Uses the catalog entry of tipoCPMod, so the length rule follows the original
                // document's type rather than the row's.
                Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                        .filter(cp -> cp.getCodigo().equals(tipoCPMod))
                        .findFirst()
                        .orElse(null);

                if (tipoComprobante != null) {
                    // "Inicio Validacion Parametrica"
                    Validaciones.NumeroCp numCP = tipoComprobante.getNumCp();

                    // numCPMod is already non-empty here, so only the exactitud and length rules
                    // can add an error.
                    if (numCP.isObligatorio() && numCPMod.isEmpty()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                        return;
                    } else {
                        // Example: an entry with getLongitud 8 and no exactitud accepts "1234" and
                        // rejects "123456789" with 402. No character rule applies to this number.
                        if (numCP.isExactitud()) {
                            if (!(numCPMod.length() == numCP.getLongitud())) {
                                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                                return;
                            }
                        } else {
                            if (!(numCPMod.length() <= numCP.getLongitud())) {
                                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            // Example: type 01 with an original number filled gives 429.
            if (!Utilitario.isNullorEmptyString(numCPMod)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }


    /**
     * The UIT argument works as a switch. "1" makes the classification required, while any other
     * value only validates the classification when it is present. Accepted values are 1 to 5.
     */
    public static void validaClasifBssSss(int fila, int columna, String ClasifBssSss, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores,String UIT) throws Exception {

        // UIT must be non-null, because equals is called on it.
        String codBbSS = UIT;

        // The comparison is an exact equals, so " 1" or "01" takes the optional branch.
        if (codBbSS.equals("1")) {
            boolean isVacio = Utilitario.isNullorEmptyString(ClasifBssSss);
            if (isVacio) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }

            // Example: "12" gives 402 and "A" gives 403, both before the allowed list is
            // consulted.
            if (ClasifBssSss.length() != 1) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.isNumeric(ClasifBssSss)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // Example: "0" and "6" pass the length and numeric checks but give 446, while "3"
            // passes.
            List<String> opciones = Arrays.asList("1", "2", "3", "4", "5");
            boolean condicion = opciones.contains(ClasifBssSss);
            if (!condicion) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_446.getCodigo(), CatalogoInconsistencia.INCONSIS_446.getDescripcion(), null));
                return;
            }
        } else {
            // In the optional branch an empty value passes, and a filled one meets the same 402,
            // 403 and 446 rules as in the required branch.
            boolean isVacio = Utilitario.isNullorEmptyString(ClasifBssSss);
            if (!isVacio) {
                if (ClasifBssSss.length() != 1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }

                if (!Utilitario.isNumeric(ClasifBssSss)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }

                List<String> opciones = Arrays.asList("1", "2", "3", "4", "5");
                boolean condicion = opciones.contains(ClasifBssSss);
                if (!condicion) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_446.getCodigo(), CatalogoInconsistencia.INCONSIS_446.getDescripcion(), null));
                    return;
                }
            }
        }
    }

    /**
     * The project id is required only for type 25, which gives 439 when it is empty. It allows up
     * to 50 characters made of alphanumeric groups joined by single hyphens, so "AB-12" passes and
     * "AB--12" or "-AB" fail.
     */
    public static void validaIdProyecto(int fila, int columna, String idProyecto, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        // When the project id is empty, tipoCP is compared with equals, so a null type throws
        // there.
        boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
        if (isVacio) {
            if (tipoCP.equals("25")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_439.getCodigo(), CatalogoInconsistencia.INCONSIS_439.getDescripcion(), null));
                return;
            } else {
                return;
            }
        }

        // Exactly 50 characters passes. The length rule runs before the pattern, so a 51-character
        // value gets 402 whatever it contains.
        if (idProyecto.length() > 50) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // Example: "1-ABC-2" passes, while "1_ABC" gives 403 because an underscore is neither a
        // letter nor a digit.
        if (!idProyecto.matches("^[a-zA-Z0-9]+(?:-[a-zA-Z0-9]+)*$")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * With no project id, nothing is checked. When the id starts with "1" and the type is not 25,
     * the percentage is required. In every other case it must still pass the format check, which
     * runs even when the percentage is empty.
     */
    public static void validaPorcPart(int fila, int columna, String PorcPart, String idProyecto, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        // An empty id ends the method, so the substring(0, 1) below always has at least one
        // character to read.
        if (Utilitario.isNullorEmptyString(idProyecto)) {
            return;
        }

        // Only the id's first character matters, so "1ABC" and "1-X" both count as starting with
        // "1".
        boolean condicion1 = idProyecto.substring(0, 1).equals("1");

        // Type 25 always takes the else branch. There the percentage is not required but still
        // goes through the format check.
        if (condicion1 && !tipoCP.equals("25")) {

            if (Utilitario.isNullorEmptyString(PorcPart)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_439.getCodigo(), CatalogoInconsistencia.INCONSIS_439.getDescripcion(), null));
                return;
            }

            // When the percentage is required, 439 for an empty value comes first and a format
            // failure gives 403. validarDecimales gets the digit counts 2 and 2 for this column.
            if (!Utilitario.validarDecimales(2, 2, PorcPart, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else{
            // Nothing tests for emptiness first, so whether an empty PorcPart passes here depends
            // entirely on validarDecimales.
            if (!Utilitario.validarDecimales(2, 2, PorcPart, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * An empty value is accepted. Negative values are allowed only for types 07 and 87, which in
     * turn must not carry a non-negative value.
     */
    public static void validaIMB(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        // An empty value ends the method before substring(0, 1), so unlike validaValorISC this
        // column is optional.
        if(Utilitario.isNullorEmptyString(valor)){
            return;
        }

        List<String> listCP_1 = Arrays.asList("07", "87");
        boolean isNegativo = valor.substring(0, 1).equals("-");

        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (valor.length() > 16) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {

            // Example: type 87 with "5.00" gives 425, and type 01 with "-5.00" gives 425 from the
            // negative branch.
            if (listCP_1.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            if (valor.length() > 15) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * The reference must be exactly 27 characters and must match an existing book entry found
     * through compLibroPorCodCARAjuste. An empty adjustment number is passed to that call.
     */
    public static void validaCAROrig(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores, KeyUsu keyUsu) {
        // Every exception, including one from the lookup, is caught below and only printed. A
        // failing lookup therefore adds no error for the row.
        try {
            // The empty case uses 410, the same code validaCARSAUNAT and validaNroFinal add for a
            // filled value.
            if (Utilitario.isNullorEmptyString(valor)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
                return;
            }

            // 27 is the sum of the widths 11 + 2 + 4 + 10 that generarCodCar uses.
            if (valor.length() != 27) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            String numAjustePosterior = "";
            CompLibroRCE cp = preliminarRCEDAO.compLibroPorCodCARAjuste(keyUsu, numAjustePosterior, valor);
            // Any non-null result counts as a match. The returned entry is not inspected further.
            if (cp != null) {
                return;
            } else {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_806.getCodigo(), CatalogoInconsistencia.INCONSIS_806.getDescripcion(), null));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * valor must be non-null. Any length up to 200 passes, including an empty string.
     */
    public static void validaCLU(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Example: 200 characters passes and 201 gives 402. No other rule applies to this column.
        if (valor.length() > 200) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
    }

    /**
     * Records error 453 unconditionally. The caller decides when that condition applies.
     */
    public static void validaError453(int fila, int columna, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Nothing is tested before adding, so calling this twice for the same cell adds 453 twice.
        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                CatalogoInconsistencia.INCONSIS_453.getCodigo(), CatalogoInconsistencia.INCONSIS_453.getDescripcion(), null));
    }

    /**
     * Adds 435 when another adjustment in the list has the same CAR code, compared
     * case-insensitively. Any exception, including a null cod_car in the list, is only printed,
     * and the row then gets no duplicate error.
     */
    public static void validaDuplicidadTXT(List<CompAjustPostRCE> listaCompAjustPostRCE, String codTipoCP, String serie,
                                           String numCp, String numDocIdentidad, Integer fila, Integer columna, List<ValidacionErrores.DetalleValidaciones> errores) {
        try {
           // Uses the service's generarCodCar, not the static generarCodCar of this class. Its
           // arguments are numDocIdentidad, the CP type, serie and numCp, in that order.
           String codCar = generalRCEService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
            // equalsIgnoreCase makes "abc" and "ABC" collide. Only whether listFilter is empty
            // matters, so one match or several both add a single 435.
            List<CompAjustPostRCE> listFilter = listaCompAjustPostRCE.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());
            if (!listFilter.isEmpty()) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_435.getCodigo(), CatalogoInconsistencia.INCONSIS_435.getDescripcion(), null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for one integer digit and exactly three decimals. "3.750" passes, while
     * "3.75", "13.750" and "4" each add 403 and return false.
     */
    public static boolean validarFormatoTipoCambio(int fila, int columna, String valor,
                                                   List<ValidacionErrores.DetalleValidaciones> errores) {

        // isNumericDecimal screens the text before new BigDecimal runs. A value it rejects gets
        // 403 from the outer else.
        if (Utilitario.isNumericDecimal(valor)) {
            BigDecimal bigDecimal = new BigDecimal(valor);
            // abs() drops any sign, so "-3.750" also splits into one integer digit and three
            // decimals. toPlainString avoids exponent notation before the split.
            String s = bigDecimal.abs().toPlainString();
            // The point is escaped because split takes a regular expression. "3.750" splits into
            // "3" and "750". An integer such as "4" has no point in toPlainString, so it gives one
            // part and goes to the 403 branch.
            String[] index = s.split("\\.");
            int entero = 0;
            int decimal = 0;
            if (index.length == 2) {
                entero = index[0].length();
                decimal = index[1].length();
                // BigDecimal keeps the scale written in the text, so "3.750" keeps its three
                // decimals, while "3.75" has only two and gets 403.
                if (entero == 1 && decimal == 3) {
                    return true;
                } else {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return false;
                }
            }else{
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return false;
            }
        }else{
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return false;
        }
    }

    /**
     * Builds the CAR code by joining the RUC, CP type, series and number prepared by validaDatoCar
     * with widths 11, 2, 4 and 10, which add up to 27 characters.
     */
    public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) throws Exception {
        String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
        String codCpCar = Utilitario.validaDatoCar(codCp, 2);
        String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
        String numCpCar = Utilitario.validaDatoCar(numCp, 10);
        // Any exception from validaDatoCar propagates through the throws clause, since nothing is
        // caught here. Whether the result is 27 characters depends on validaDatoCar returning each
        // part at its given width.
        return numRucCar + codCpCar + numSerieCar + numCpCar;
    }
}
