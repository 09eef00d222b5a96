package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;
import java.math.BigDecimal;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Serie;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.DocumentoIdentidad;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario.isNullorEmptyString;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario.isNumericDecimal;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario.validarDecimales;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Moneda;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_401;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_402;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_403;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_428;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_429;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_430;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_431;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_433;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_434;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_446;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_817;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct;

/**
 * All members are static, so callers use the class without creating instances; the catalog held in
 * validaciones is the shared state that every catalog-based check reads.
 */
public class DataEstructuraPropuestaNuevoCP {

    /**
     * Resolved once when the class is initialized; only the two database duplicate checks use it,
     * and each of them catches any exception the lookup throws.
     */
    private static IPropuestaRCEDAO propuestaDAO = FabricaServicio.instance.getBean(PropuestaRCEDAOImpl.class);
    /**
     * Stays null until cargarJsonValidaciones succeeds; a reload replaces it for every caller at
     * once, and a failed first load leaves it null.
     */
    private static Validaciones validaciones = null;
    /**
     * Two-digit months only: validaPeriodo takes characters 4 and 5 of the period, so "202403"
     * yields "03", which is listed, while "13" is not.
     */
    private final static List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06",
            "07", "08", "09", "10", "11", "12");
    /**
     * Day first, then month, then a four-digit year; the date checks rely on this layout when they
     * slice the text after removing the slashes.
     */
    public static final String DATEFORMAT_DDMMYYYY_SLASH = "dd/MM/yyyy";
    /**
     * [\s\S] stands for any character including line breaks, so this pattern accepts every string,
     * the empty one included.
     */
    private final static Pattern FORMATO_NOMBRE_RAZONSOCIAL = Pattern.compile("^[\\s\\S]*$");
    /**
     * Letters, digits, underscore, parentheses, comma, dot and hyphen, repeated any number of
     * times including zero; "ABC-12" passes and "AB 12" fails on the space.
     */
    private final static Pattern ALFANUMERICO = Pattern.compile("^[a-zA-Z0-9_(),.-]*$");
    /**
     * Optional minus, then 0 or an integer of up to 12 digits without a leading zero, then
     * optionally a dot and one or two decimals: "-1500.5" and "999999999999.99" match, while "01",
     * "1." and "1.234" do not.
     */
    private final static Pattern PATER_NEGATIVO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    /**
     * Same shape as PATER_NEGATIVO without the minus, so any negative text, even "-0", fails it
     * and is reported as a format error (403) rather than a sign error.
     */
    private final static Pattern PATER_POSITIVO = Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    /**
     * Identical text to PATER_NEGATIVO; it is used where only the shape of the amount matters and
     * either sign is allowed, as for types 14 and 36.
     */
    private final static Pattern PATER_MONTO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    /**
     * Exactly one digit, a dot and three decimals, with the lookahead refusing "0.000": "3.752"
     * matches, while "3.75", "13.750" and "0.000" do not.
     */
    private final static Pattern PATER_TIPO_CAMBIO = Pattern.compile("^(?!0\\.000)(\\d\\.\\d{3})$");


    /**
     * Reads /json/validacionesRCE.json from the classpath with a Jackson ObjectMapper into a
     * Validaciones object, stores it in the shared field and returns it. Any failure is printed
     * and swallowed, so the method then returns whatever the field held before, which is null
     * after a failed first load.
     */
    public static Validaciones cargarJsonValidaciones(){
        try{
            ObjectMapper mapper = new ObjectMapper();
            // getResource returns null when the file is absent from the classpath; the openStream
            // call on the next line then throws and the catch block takes over.
            URL urls = DataEstructuraPropuestaNuevoCP.class.getResource("/json/validacionesRCE.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());
            // The shared field is overwritten only after a complete parse, so a malformed file
            // leaves the previously loaded catalog in place.
            validaciones = mapper.readValue(reader, Validaciones.class);
        }catch(Exception e){
            // Callers get no exception; they must check the returned value, or later catalog
            // lookups fail with NullPointerException.
            e.printStackTrace();
        }
        return validaciones;
    }
    /**
     * Checks the declarant RUC column in a fixed order and stops at the first failure: empty gives
     * 401, a length other than 11 gives 402, any non-digit gives 403 and a value different from
     * NUM_RUC gives 405. For example "2012345678A" passes the length test and fails the digit
     * test.
     */
    public static void validaRucDeclarante(int fila, int columna, String ruc, List<ValidacionErrores.DetalleValidaciones> errores, String NUM_RUC) {
        if (Utilitario.isNullorEmptyString(ruc)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        // Length is tested before content, so "12345" reports 402 even though it is all digits.
        if (ruc.length() != 11) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // The pattern also matches the empty string, but that case cannot reach here because the
        // empty check returned above.
        if (!ruc.matches("^[0-9]*$")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }

        // Exact, case-sensitive comparison; surrounding spaces or a null NUM_RUC make the values
        // differ and produce 405.
        if (!ruc.equals(NUM_RUC)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_405.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_405.getDescripcion(), null));
            return;
        }
    }

    /**
     * Checks the declarant name: 401 when empty, 402 above 1500 characters, 403 when the name
     * pattern fails and 406 when it is not exactly NOM_RUC. The comparison is case-sensitive, so a
     * name that differs only in letter case still gets 406.
     */
    public static void validaIdRazonSocial(int fila, int columna, String nombre,
                                           List<ValidacionErrores.DetalleValidaciones> errores, String NOM_RUC) {
        if (Utilitario.isNullorEmptyString(nombre)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        if (nombre.length() > 1500) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // defaultString turns null into an empty string; null cannot arrive here because the empty
        // check returned first.
        if (!FORMATO_NOMBRE_RAZONSOCIAL.matcher(StringUtils.defaultString(nombre)).matches()) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }

        if (!nombre.equals(NOM_RUC)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_406.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_406.getDescripcion(), null));
            return;
        }
    }

    /**
     * Checks the period column, expected as six characters yyyyMM: empty gives 401, wrong length
     * 402, a text that is not a year followed by a month 409, a month outside 01 to 12 gives 407,
     * and anything other than the declared PERIODO gives 408.
     */
    public static void validaPeriodo(int fila, int columna, String periodo, List<ValidacionErrores.DetalleValidaciones> errores, String PERIODO) {
        if (Utilitario.isNullorEmptyString(periodo)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        if (periodo.length() != 6) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // String.matches needs the whole text to match; with the length already fixed at six, the
        // month part must take two characters, so "202403" passes while "202413" and "2024AB" give
        // 409.
        if (!periodo.matches("\\d{4}(0?[1-9]|1[012])$")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_409.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_409.getDescripcion(), null));
            return;
        }
        // Characters 4 and 5 hold the month: "202403" yields "03".
        String mes = periodo.substring(4, 6);
        if (!LISTA_MES_PERIODO.contains(mes)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_407.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_407.getDescripcion(), null));
            return;
        }

        // The row must belong to the period being uploaded: "202402" in a "202403" upload gives
        // 408.
        if (!periodo.equals(PERIODO)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_408.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_408.getDescripcion(), null));
            return;
        }
    }
    /**
     * For a new proposal the CAR column must be left empty, so any value gives 410. When it is
     * empty the method checks the database for an existing proposal built from the same document
     * number, type, series and number, which can add 436 through validaDuplicidadPropuestaBD.
     */
    public static void validaCAR(int fila, int columna, String car, String codTipoCP, String serie, String numCp, String numDocIdentidad,
                                 List<ValidacionErrores.DetalleValidaciones> errores, KeyUsu keyUsu) {

        // The test is inverted compared with the other columns: here a filled value is the error.
        if (!Utilitario.isNullorEmptyString(car)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_410.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
            return;
        }

        // validaDuplicidadPropuestaBD already catches its own failures; this handler only prints
        // anything that still escapes it.
        try {
            validaDuplicidadPropuestaBD(fila, columna, codTipoCP, serie, numCp, numDocIdentidad, errores, keyUsu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when an existing proposal is edited: the original CAR must be present (410), 27
     * characters long (402) and made only of letters and digits (403). The code is then rebuilt
     * from the edited fields, and only if it differs from the original does the database duplicate
     * check run, so an unchanged record is not reported as a duplicate of itself.
     */
    public static void validaCAREditarPropuesta(int fila, int columna, String codCarOriginal, String codTipoCP, String serie, String numCp, String numDocIdentidad,
                                                List<ValidacionErrores.DetalleValidaciones> errores, KeyUsu keyUsu) {

        try {
            if (Utilitario.isNullorEmptyString(codCarOriginal)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_410.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
                return;
            }

            // 27 is the sum of the four piece sizes generarCodCar joins: 11 + 2 + 4 + 10.
            if (codCarOriginal.length() != 27) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;

            }

            if (!codCarOriginal.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;

            }
            // generarCodCar declares a checked exception; any failure is caught at the end of the
            // method and no error is added.
            String codCarNuevo = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

            // Example: if the series was changed from F001 to F002, the rebuilt code differs from
            // the stored one and the new combination is looked up.
            if (!codCarOriginal.equals(codCarNuevo)) {
                // The duplicate error is recorded at row 0 and column 0, not at the caller's fila
                // and columna.
                validaDuplicidadPropuestaBD(0, 0, codTipoCP, serie, numCp, numDocIdentidad, errores, keyUsu);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the issue date: 401 when empty, 402 when not 10 characters, 411 when not a valid
     * dd/MM/yyyy date and 412 when its month is after the period. For ten voucher types with an
     * electronic series the month must also be strictly before the period, unless origen is "3".
     * origen, tipoCP and PERIODO must not be null.
     */
    public static void validaFechaEmision(int fila, int columna, String fechaEmision, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores,
                                          String numSerie, String PERIODO, String origen) {
        if (Utilitario.isNullorEmptyString(fechaEmision)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        if (fechaEmision.length() != 10) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // Utilitario.esFechaValida decides calendar validity; the slicing below assumes it passed,
        // otherwise parseInt could fail on the text.
        if (fechaEmision.length() == 10 && !Utilitario.esFechaValida(fechaEmision, DATEFORMAT_DDMMYYYY_SLASH)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila,
                    columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_411.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_411.getDescripcion(), null));
            return;
        }

        // Removing the slashes from "15/03/2024" gives "15032024": characters 4 to 8 are the year
        // 2024 and characters 2 to 4 the month 03.
        String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
        YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
        // PERIODO must hold at least six digits, year then month; "202403" gives 2024-03, and a
        // shorter or non-numeric value throws here.
        YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));

        List<String> cpErrorFechaEmision = Arrays.asList("01", "08", "23", "30", "34", "42", "50", "52", "53", "54");
        // Only the month is compared, so any day in a later month counts: 01/04/2024 against
        // period 202403 gives 412, while 31/03/2024 passes this test.
        if (fechaEmisionYM.isAfter(periodoYM)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_412.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
            return;
        }

        // origen "3" skips the electronic-series rule; the regex lists the ten voucher types to
        // which it applies.
        if (!origen.equals("3") && tipoCP.matches("^(01|08|23|30|34|42|50|52|53|54)$")) {
            // The catalog is expected to hold an entry for each of those ten types; a missing
            // entry leaves null here and getNumSerie then throws.
            Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
            Validaciones.Serie serie = tipoComprobante.getNumSerie();

            // Later months already returned above, so this fires when the issue month equals the
            // period: an electronic series with 10/03/2024 in period 202403 gives 412, while
            // 28/02/2024 passes.
            if (numSerie.matches(serie.getValidacionElectronico()) && (fechaEmisionYM.isAfter(periodoYM) || fechaEmisionYM.equals(periodoYM))) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_412.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
                return;
            }
        }

    }
	


	/****
	 * @param fila
	 * @param columna
	 * @param fechaVencimiento
	 * @param tipoCP
	 * @param mtoBiGravadoDg
	 * @param igvDG
	 * @param mtoBiGravadoDGNG
	 * @param igvDGNG
	 * @param mtoBiGravadoDNG
	 * @param igvDNG
	 * @param errores
	 * @param PERIODO
	 */
	public static void validaFechaVencimiento(int fila, int columna, String fechaVencimiento
			, String tipoCP
			, String mtoBiGravadoDg
			, String igvDG
			, String mtoBiGravadoDGNG
			, String igvDGNG
			, String mtoBiGravadoDNG
			, String igvDNG
			, List<DetalleValidaciones> errores
			,String PERIODO) {
		//Estos tipos de comprobante exigen la fecha de vencimiento
		 List<String> tipoCP_1 = Arrays.asList("14","46", "50", "51","52","53","54");
		 // The due date must be present for 14, 46 and 50 to 54 (414), 10 characters (402) and a
		 // valid dd/MM/yyyy date (413) before the month limit is applied. This list holds those
		 // types without 14; they must not fall due after the period (415), while type 14 gets one
		 // extra month.
		 List<String> listTipoCPSin14 = Arrays.asList("46", "50", "51","52","53","54");
		// An empty due date is an error (414) only for the types in tipoCP_1; for any other type
		// it is accepted and no further checks run.
		if (Utilitario.isNullorEmptyString(fechaVencimiento)) {
			if (tipoCP_1.contains(tipoCP)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_414.getCodigo(), CatalogoInconsistencia.INCONSIS_414.getDescripcion(), null));				
			}		
			return;
		} else if (fechaVencimiento.length() != 10) { 
			// 402 for a length other than 10, e.g. "1/3/2024"; a 10-character text is then parsed
			// as dd/MM/yyyy and an invalid one gives 413.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!Utilitario.esFechaValida(fechaVencimiento, "dd/MM/yyyy")) { 
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_413.getCodigo(), CatalogoInconsistencia.INCONSIS_413.getDescripcion(), null));
			return;
		}
			
		// Same slicing as the issue date: "30/04/2024" becomes "30042024", year 2024 and month 04.
		String fechaVencimientoYYYYMM = fechaVencimiento.replace("/", ""); 
		YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 8)), Integer.parseInt(fechaVencimientoYYYYMM.substring(2, 4)));
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
		// One month after the period; YearMonth rolls the year, so period 202412 gives 2025-01.
		YearMonth periodoYM14 = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6))).plusMonths(1);
		// Example: type 50 with due date 05/04/2024 in period 202403 gives 415.
		if (listTipoCPSin14.contains(tipoCP) && fechaVencimientoYM.isAfter(periodoYM)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_415.getCodigo(), CatalogoInconsistencia.INCONSIS_415.getDescripcion(), null));
			return;
		}else if (tipoCP_1.contains(tipoCP) && tipoCP.equals("14") && fechaVencimientoYM.isAfter(periodoYM14)) {
			
			// Type 14 may fall due in the month after the period: with period 202403, 30/04/2024
			// passes and 02/05/2024 gives 417.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_417.getCodigo(), CatalogoInconsistencia.INCONSIS_417.getDescripcion(), null));
			return;
		}
		
		//la fecha de vencimiento y la fecha de pago son iguales
		if (!Utilitario.isNullorEmptyString(fechaVencimiento)) {
			
			// The payment month is taken from the due date itself, so it equals
			// fechaVencimientoYM.
			String fechaPagoYYYYMM = fechaVencimiento.replace("/", "");
			YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)), Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
			
		    // An amount that is not a valid decimal counts as zero in the sum instead of raising
		    // an error.
		    BigDecimal mtoDg = Utilitario.isNumericDecimal(mtoBiGravadoDg) ? new BigDecimal(mtoBiGravadoDg) : BigDecimal.ZERO;
		    BigDecimal mtoIgvDG = Utilitario.isNumericDecimal(igvDG) ? new BigDecimal(igvDG) : BigDecimal.ZERO;
		    BigDecimal mtoDGNG = Utilitario.isNumericDecimal(mtoBiGravadoDGNG) ? new BigDecimal(mtoBiGravadoDGNG) : BigDecimal.ZERO;
		    BigDecimal mtoIgvDGNG = Utilitario.isNumericDecimal(igvDGNG) ? new BigDecimal(igvDGNG) : BigDecimal.ZERO;
		    BigDecimal mtoDNG = Utilitario.isNumericDecimal(mtoBiGravadoDNG) ? new BigDecimal(mtoBiGravadoDNG) : BigDecimal.ZERO;
		    BigDecimal mtoIgvDNG = Utilitario.isNumericDecimal(igvDNG) ? new BigDecimal(igvDNG) : BigDecimal.ZERO;

		    // Six amounts are summed; e.g. 100.00 + 18.00 and four zeros give 118.00, which
		    // selects the non-zero branch below.
		    BigDecimal Sumatoria = mtoDg.add(mtoIgvDG)
		                                .add(mtoDGNG)
		                                .add(mtoIgvDGNG)
		                                .add(mtoDNG)
		                                .add(mtoIgvDNG);
			
			if(Sumatoria.compareTo(BigDecimal.ZERO) == 0) { 
				//si el comprobante es 14 entonces el periodo a comparar sera el periodo siguiente.
				if(tipoCP.equals("14")) {
					
					// For type 14 in a zero-sum row the limit is again the month after the period:
					// 02/05/2024 with period 202403 gives 417.
					if (fechaPagoYM.isAfter(periodoYM14)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
							CatalogoInconsistencia.INCONSIS_417.getCodigo(), CatalogoInconsistencia.INCONSIS_417.getDescripcion(), null));
					return;
					}					
				}else if (fechaPagoYM.isAfter(periodoYM)) {
					// Other types with a due month after the period get 416, e.g. type 01 with
					// 01/04/2024 in period 202403; types 46 and 50 to 54 returned with 415 above.
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
							CatalogoInconsistencia.INCONSIS_416.getCodigo(), CatalogoInconsistencia.INCONSIS_416.getDescripcion(), null));
					return;
				}
			}else {

				// As in the zero-sum branch, type 14 is limited to the month after the period
				// (417) and other types to the period itself (416).
				if(tipoCP.equals("14")) {
					if (fechaPagoYM.isAfter(periodoYM14)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
								CatalogoInconsistencia.INCONSIS_417.getCodigo(), CatalogoInconsistencia.INCONSIS_417.getDescripcion(), null));
						return;
					}	
				}else if(fechaPagoYM.isAfter(periodoYM)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
							CatalogoInconsistencia.INCONSIS_416.getCodigo(), CatalogoInconsistencia.INCONSIS_416.getDescripcion(), null));
					return;					
				}
			}
		}
		
	}
	/**
	 * Checks the voucher type: 401 when empty, 402 when not exactly two characters, 418 when the
	 * code has no entry in the catalog's comprobantes and also 418 for 91, 97 and 98 even when the
	 * catalog lists them. The catalog must be loaded.
	 */
	public static void validaTipoComprobante(int fila, int columna, String tipoCP, List<DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(tipoCP)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}else if (tipoCP.length()!=2) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}else if (validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList()).isEmpty()) {
			// The catalog list is filtered by exact code just to test for emptiness; a code with
			// no catalog entry reaches this branch.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
			return;
		}else {
			 // These three codes pass the catalog test but are still refused with the same 418.
			 List<String> tipoCP_1 = Arrays.asList("91","97", "98");
			if (tipoCP_1.contains(tipoCP)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
				return;
			}	
		}
		
		
	}
	/**
	 * Validates the series against the catalog entry for tipoCP; when the type has no entry
	 * nothing is checked here. numSerie must not be null. Rules in order: required-ness, exact or
	 * maximum length, 810 for an electronic series on the credit-note type in a proposal,
	 * electronic or physical format, and a fixed code list for types 50 to 54.
	 */
	public static void validaNumSerie(int fila, int columna, String numSerie, String tipoCP, List<DetalleValidaciones> errores
		, boolean isPropuesta,
		String COD_TIPO_CDP_NOTA_CREDITO) {
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		if(tipoComprobante!=null) {
			Serie serie = tipoComprobante.getNumSerie();
			
			// An empty series is an error (401) only when the catalog marks it obligatorio;
			// otherwise it is accepted and the remaining checks are skipped.
			if (numSerie.isEmpty()) {
				if (serie.isObligatorio()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
							CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));				
				}				
				return;
			} else if (serie.isExactitud()) {
				// With exactitud the length must equal longitud: for a longitud of 4, "F01" gives
				// 402.
				if (numSerie.length() != serie.getLongitud()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
							CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));				
					return;
				}				
			} else if (numSerie.length() > serie.getLongitud()) {
				// Without exactitud longitud is a maximum, so a shorter series passes this step.
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));				
				return;
			}
			
			// Only for proposals of the type passed as COD_TIPO_CDP_NOTA_CREDITO: a series
			// matching the catalog's electronic pattern is refused with 810, before the general
			// format test.
			if (isPropuesta && tipoCP.equals(COD_TIPO_CDP_NOTA_CREDITO) && numSerie.matches(serie.getValidacionElectronico())) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_810.getCodigo(), CatalogoInconsistencia.INCONSIS_810.getDescripcion(), null));				
				return;
			}
			
			// The catalog holds two regular expressions per type; the series must match at least
			// one of them, otherwise 403.
			if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));				
				return;
			}
			
			//Para estos tipos de comprobante la serie debe ser uno de los codigos permitidos
			List<String> listTipoCP = Arrays.asList("50", "51","52","53","54");
			
			if(listTipoCP.contains(tipoCP)) {
				// The same fixed set of three-digit codes is used by validaCodDam; any other
				// series for types 50 to 54 gives 419.
				if(!numSerie.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|"
						+ "154|163|172|181|190|217|226|235|244|253|262|271|280|299|"
						+ "884|893|901|910|929|938|947|956|965|974)$")) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
							 CatalogoInconsistencia.INCONSIS_419.getCodigo(), CatalogoInconsistencia.INCONSIS_419.getDescripcion(), null));				
					return;
				}	
			}		
		}		
	}
	/***
	 * @param fila
	 * @param columna
	 * @param anio
	 * @param tipoCP
	 * @param errores
	 * @param PERIODO
	 */
	public static void validaAnioEmision(int fila, int columna, String anio, String tipoCP, List<DetalleValidaciones> errores,
			String PERIODO) {
		 // The issue year is required only for types 50 to 54.
		 List<String> tipoCP_1 = Arrays.asList("50", "51","52","53","54");
		// An empty year for any other type matches no branch of the chain and is accepted without
		// error.
		if (Utilitario.isNullorEmptyString(anio)) {
			if (tipoCP_1.contains(tipoCP)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				return;
			}
		} else if (anio.length() != 4) { 
			// A filled year must be four characters (402) and numeric (403) before it is compared.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!Utilitario.isNumeric(anio)) { 
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		} else {
		    Integer anio_ = Integer.parseInt(anio);
			Integer periodo_ = Integer.parseInt(PERIODO.substring(0, 4));
			
			// Accepted years run from 1982 to the year of the period: with PERIODO "202403", 2024
			// passes while 2025 and 1981 give 420.
			if(anio_ <= 1981 || anio_ > periodo_) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_420.getCodigo(), CatalogoInconsistencia.INCONSIS_420.getDescripcion(), null));
				return;
			}

		}	
		
	}
	
	/**
	 * Validates the voucher number using the catalog entry for tipoCP; an unknown type and type
	 * "00" skip all checks. numCP must not be null. Type 04 also gets a format check whose limit
	 * depends on the series.
	 */
	public static void validaNumCP(int fila, int columna, String numCP, String tipoCP, String numSerie, List<DetalleValidaciones> errores) {
		
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		if(tipoComprobante!=null) {
			NumeroCp numero = tipoComprobante.getNumCp();
			
			if (!tipoCP.equals("00")) {
				// A required but empty number gives 401; an empty number for a type where it is
				// optional still goes through the length checks below.
				if (numero.isObligatorio() && numCP.isEmpty()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  
							CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
					return;
				} else if (numero.isExactitud()) {
					// Exact length when the catalog sets exactitud, otherwise longitud is a
					// maximum; both failures give 402.
					if (numCP.length() != numero.getLongitud()) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
						return;
					}	
				} else if (numCP.length() > numero.getLongitud()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
				
				if (tipoCP.equals("04")) {
					if (numSerie.startsWith("E")) {
						// The catalog pattern for this type contains the placeholder [MAXIMO]; it
						// is replaced with 8 for a series starting with "E" and with 7 otherwise
						// before matching, so the series decides which limit applies.
						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
							errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
							return;
						}	
					} else {
						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
							errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,  CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
							return;
						}
					}
				}
			}	
		}
		
		
		
	}

    /**
     * Checks the Nro Final column. An empty value or the literal "0" is accepted with no checks.
     * Otherwise the type must be in a fixed list, the voucher number must be present and the six
     * base and tax amounts must add up to zero (421), then the value must be at most 20 characters
     * (402) and match ALFANUMERICO (403).
     */
    public static void validaNroFinal(int fila, int columna,
                                      String nroFinal,
                                      String tipoCP,
                                      String numCP,
                                      String BIGravadoDG,
                                      String IGVIPMDG,
                                      String BIGravadoDGNG,
                                      String IGVIPMDGNG,
                                      String BIGravadoDNG,
                                      String IGVIPMDNG,
                                      String mtoTotalCpTxt,
                                      List<DetalleValidaciones> errores
    ) {
        if (StringUtils.isNotEmpty(nroFinal)) { //Si existe nro final
            // Only the exact text "0" counts as absent; "00" or "0.0" still go through the checks.
            if (!StringUtils.equalsIgnoreCase("0", nroFinal)) { //Si es distinto a cero
                // Each amount that validarDecimales rejects counts as zero, so a malformed amount
                // cannot by itself break the zero-sum condition.
                boolean isBIGravadoDGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDG, 1);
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

                // Example: amounts 100.00, 18.00 and four zeros, when validarDecimales accepts
                // them, sum to 118.00 and the row gets 421 whatever its type.
                BigDecimal sum = valBIGravadoDG
                        .add(valIGVIPMDG)
                        .add(valBIGravadoDGNG)
                        .add(valIGVIPMDGNG)
                        .add(valBIGravadoDNG)
                        .add(valIGVIPMDNG);

                List<String> tipoCP_1 = Arrays.asList(
                        "00",
                        "03",
                        "05",
                        "06",
                        "07",
                        "08",
                        "11",
                        "12",
                        "13",
                        "14",
                        "15",
                        "16",
                        "18",
                        "19",
                        "23",
                        "28",
                        "30",
                        "34",
                        "35",
                        "36",
                        "37",
                        "55",
                        "56",
                        "87",
                        "88");
                // All three conditions are needed: type 03 with number "125" and all amounts at
                // 0.00 is allowed, while the same row with an empty number gives 421.
                boolean permitido = tipoCP_1.contains(tipoCP)
                        && !Utilitario.isNullorEmptyString(numCP)
                        && sum.compareTo(BigDecimal.ZERO) == 0;
                if (!permitido) {
                    //Parámetrica 421
                    //No puede aceptar el dato "Nro Final" para este tipo de
                    //comprobante de pago, solo se acepta para los comprobantes de
                    //pago tipo: 00, 03, 05, 06, 07, 08, 11, 12, 13, 14, 15, 16, 18, 19,
                    //23, 28, 30, 34, 35, 36, 37, 55, 56, 87, 88 con número de comprobante
                    //y montos que sumen cero
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_421.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_421.getDescripcion(),
                            null));
                    return;
                }
                //Parámetrica 402
                //El dato "Nro Final" no cumple el largo máximo de 20 caracteres
                if (nroFinal.length() > 20) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                            null));
                    return;
                }
                //Parámetrica 403
                //El dato "Nro Final " no cumple con el formato establecido
                Matcher matcher = ALFANUMERICO.matcher(nroFinal);

                if (!matcher.matches()) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }
            }
        }
    }

    /**
     * Checks the identity document type; unknown voucher types are skipped. An empty value is
     * allowed for type 00 and for the listed types when nroFinal is non-empty, otherwise it gives
     * 422. A filled value must be one character (402), a letter or digit (403) and a code in the
     * catalog's document list (423); nroFinal must not be null.
     */
    public static void validaTipoDocIdentidad(int fila, int columna,
                                              String tipoDocIdentidad,
                                              String tipoCP,
                                              String nroFinal,
                                              List<DetalleValidaciones> errores
    ) {
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst().orElse(null);
        if (tipoComprobante != null) {
            List<String> tipoCP_1 = Arrays.asList(
                    "03",
                    "05",
                    "06",
                    "07",
                    "08",
                    "11",
                    "12",
                    "13",
                    "14",
                    "15",
                    "16",
                    "18",
                    "19",
                    "23",
                    "28",
                    "30",
                    "34",
                    "35",
                    "36",
                    "37",
                    "55",
                    "56",
                    "87",
                    "88");
            // condicion_a and condicion_b describe the rows that may omit the customer's data:
            // type 00, or a listed type that carries a Nro Final.
            boolean condicion_a = tipoCP.equals("00");
            // Any non-empty nroFinal counts here, including "0", whereas validaNroFinal treats "0"
            // as absent.
            boolean condicion_b = tipoCP_1.contains(tipoCP)
                    && !nroFinal.isEmpty();

            if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
                //Parámetrica 422
                //Falta completar el dato "Tipo de Documento de Identidad"
                if (!condicion_a && !condicion_b) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_422.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_422.getDescripcion(),
                            null));
                }
                return;
            } else {
                //Parámetrica 402
                //El dato "Tipo de Documento de Identidad" debe tener 1 carácter
                if (tipoDocIdentidad.length() != 1) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                            null));
                    return;
                }
                //Parámetrica 403
                if (!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }
            }
            //Validación de datos parametrica 423
            DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad))
                    .findFirst()
                    .orElse(null);

            // Exact, case-sensitive code lookup in the catalog's docIdentidad list; no match gives
            // 423.
            if (tipoDocumento == null) {
                errores.add(new DetalleValidaciones(
                        fila,
                        columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_423.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_423.getDescripcion(),
                        null));
                return;
            }
        }
    }

    /**
     * Checks the customer's document number with the same exemption from 422 as
     * validaTipoDocIdentidad. A filled number needs a catalog entry for tipoDocIdentidad (423),
     * the catalog's length rule (402), the catalog's character set (403) and a value different
     * from NUM_RUC (498). For document type 6 it gives 817 when listaBloqueados holds the number
     * with a window containing the issue date, except for types 03, 07 and 08.
     */
    public static void validaNumDocIdentidad(int fila, int columna,
                                             String numDocIdentidad,
                                             String tipoDocIdentidad,
                                             String tipoCP,
                                             String nroFinal,
                                             List<DetalleValidaciones> errores,
                                             String NUM_RUC,
                                             String fechaEmision,
                                             Map<String, List<String>> listaBloqueados
    ) throws ParseException {
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst().orElse(null);
        if (tipoComprobante != null) {
            List<String> tipoCP_1 = Arrays.asList(
                    "03",
                    "05",
                    "06",
                    "07",
                    "08",
                    "11",
                    "12",
                    "13",
                    "14",
                    "15",
                    "16",
                    "18",
                    "19",
                    "23",
                    "28",
                    "30",
                    "34",
                    "35",
                    "36",
                    "37",
                    "55",
                    "56",
                    "87",
                    "88");
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = tipoCP_1.contains(tipoCP)
                    && !nroFinal.isEmpty();

            if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
                //Parámetrica 422
                //Falta completar el dato "Número de Documento de Identidad"
                if (!condicion_a && !condicion_b) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_422.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_422.getDescripcion(),
                            null));
                }
                return;
            } else {
                // The document type is looked up again here rather than taken from
                // validaTipoDocIdentidad, so an unknown type also marks this column with 423.
                DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
                        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad))
                        .findFirst()
                        .orElse(null);
                //Validación de datos parametrica 423
                if (docIdentiObj == null) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_423.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_423.getDescripcion(),
                            null));
                    return;
                }
                //Parámetrica 402: longitud según el tipo de documento
                if (docIdentiObj.isExactitud()) {
                    //Si la longitud debe ser igual a lo establecido
                    if (numDocIdentidad.length() != docIdentiObj.getLongitud()) {
                        errores.add(new DetalleValidaciones(
                                fila,
                                columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                                null));
                        return;
                    }
                } else {
                    //Si la longitud puede ser menor o igual a lo establecido
                    if (numDocIdentidad.length() > docIdentiObj.getLongitud()) {
                        errores.add(new DetalleValidaciones(
                                fila,
                                columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                                null));
                        return;
                    }
                }

                //Parámetrica 403: formato numérico o alfanumérico según el tipo de documento
                boolean esFormatoValido = true;
                // isNumerico picks the character set: digits only, or letters and digits.
                if (docIdentiObj.isNumerico()) {
                    if (!numDocIdentidad.matches("^[0-9]*$")) {
                        esFormatoValido = false;
                    }
                } else {
                    if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                        esFormatoValido = false;
                    }
                }

                if (!esFormatoValido) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }

                //Parametrica 498
                //El número de documento de identidad es igual al RUC del emisor
                if (numDocIdentidad.equals(NUM_RUC)) {
                    // Example: NUM_RUC "20123456789" entered also as the customer's number gives
                    // 498.
                    errores.add(new DetalleValidaciones(fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_498.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_498.getDescripcion(),
                            null));
                    return;
                }

                //Parametrica 817
                //El RUC está bloqueado para la fecha de emisión del comprobante
                //Excepto en los tipos de comprobante 03, 07 y 08
                if (!(tipoCP.equals("03") || tipoCP.equals("3")
                        || tipoCP.equals("07") || tipoCP.equals("7")
                        || tipoCP.equals("08") || tipoCP.equals("8")
                )) {
                    // Both "06" and "6" count as the same document type, just as the one- and
                    // two-digit forms of the excluded voucher types do above.
                    if (tipoDocIdentidad.equals("06") || tipoDocIdentidad.equals("6")) {
                        // Each key is a document number and each value holds the window's start
                        // date at index 0 and end date at index 1, both dd/MM/yyyy; a list with
                        // fewer than two entries throws IndexOutOfBoundsException.
                        for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {
                            if (obj.getKey().equals(numDocIdentidad)) {
                                SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                                // Issue dates not 10 characters long skip the test; a 10-character
                                // text that SimpleDateFormat cannot parse throws ParseException to
                                // the caller, as the signature declares.
                                if (fechaEmision.length() == 10) {
                                    Date fechaEmiCom = formato.parse(fechaEmision);
                                    Date fechaVigIni = formato.parse(obj.getValue().get(0));
                                    // Example: a window from 01/03/2024 to 31/03/2024 catches
                                    // issue dates 01/03/2024, 15/03/2024 and 31/03/2024, but not
                                    // 01/04/2024.
                                    Date fechaVigFin = formato.parse(obj.getValue().get(1));
                                    //Error si la fecha de emisión está dentro del periodo, extremos incluidos
                                    if (fechaEmiCom.equals(fechaVigIni)) {
                                        errores.add(new DetalleValidaciones(fila,
                                                columna,
                                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                                CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                                CatalogoInconsistencia.INCONSIS_817.getDescripcion(),
                                                null));
                                        return;
                                    } else if (fechaEmiCom.equals(fechaVigFin)) {
                                        errores.add(new DetalleValidaciones(fila,
                                                columna,
                                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                                CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                                CatalogoInconsistencia.INCONSIS_817.getDescripcion(),
                                                null));
                                        return;
                                    } else if (fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)) {
                                        errores.add(new DetalleValidaciones(fila,
                                                columna,
                                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                                CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                                CatalogoInconsistencia.INCONSIS_817.getDescripcion(),
                                                null));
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

    /**
     * Checks the customer name with the same exemption from 422 as the other customer columns. A
     * filled name requires a catalog entry for tipoDocIdentidad (423), at most 1500 characters
     * (402) and the name pattern (403); nroFinal must not be null.
     */
    public static void validaRazonSocialCliente(int fila, int columna,
                                                String razonSocial,
                                                String tipoDocIdentidad,
                                                String nroFinal,
                                                String tipoCP,
                                                List<DetalleValidaciones> errores
    ) {
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst().orElse(null);
        if (tipoComprobante != null) {
            List<String> tipoCP_1 = Arrays.asList(
                    "03",
                    "05",
                    "06",
                    "07",
                    "08",
                    "11",
                    "12",
                    "13",
                    "14",
                    "15",
                    "16",
                    "18",
                    "19",
                    "23",
                    "28",
                    "30",
                    "34",
                    "35",
                    "36",
                    "37",
                    "55",
                    "56",
                    "87",
                    "88");
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = tipoCP_1.contains(tipoCP)
                    && !nroFinal.isEmpty();
            if (Utilitario.isNullorEmptyString(razonSocial)) {
                //Parámetrica 422
                //Falta completar el dato "Apellidos Nombres/Razón Social"
                if (!condicion_a && !condicion_b) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_422.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_422.getDescripcion(),
                            null));
                }
                return;
            } else {
                // The 423 here depends on the document type, not on the name, so a valid name next
                // to an unknown document type is still reported on this column.
                DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
                        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad))
                        .findFirst()
                        .orElse(null);
                //Validación de datos parametrica 423
                if (docIdentiObj == null) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_423.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_423.getDescripcion(),
                            null));
                    return;
                }
                //Parámetrica 402
                //El dato "Apellidos Nombres/Razón Social" no cumple el largo máximo de 1500 caracteres
                if (razonSocial.length() > 1500) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                            null));
                    return;
                }
                //Parámetrica 403
                //El dato "Apellidos Nombres/Razón Social" no cumple el formato establecido
                Matcher matcher = FORMATO_NOMBRE_RAZONSOCIAL.matcher(StringUtils.defaultString(razonSocial));

                if (!matcher.matches()) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }
            }
        }
    }

	/**
	 * Checks the first taxable base: 401 when empty and 424 when a Nro Final other than "0" is
	 * present. With the type in the catalog, types 07, 87, 97, and 25 with a project id starting
	 * with "1", need zero or a negative value; 14 and 36 accept either sign; all others need zero
	 * or a positive value. A type missing from the catalog gets no format check.
	 */
	public static void validaValorBIGravada(int fila, int columna, String valor, String tipoCP, String idProyecto,
			String nroFinal, String fechaPago, List<DetalleValidaciones> errores, String PERIODO) {
		if (Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}

		// No se admite valor cuando nroFinal es diferente de 0
		if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_424.getCodigo(),
					CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
			return;
		}

		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

		if (tipoComprobante != null) {
			// StringUtils.startsWith returns false for a null idProyecto, so type 25 without a
			// project follows the positive-only rule.
			if (StringUtils.isNotBlank(tipoCP)
					&& (Arrays.asList("07", "87", "97").contains(tipoCP)
							|| ("25".equalsIgnoreCase(tipoCP)
									&& StringUtils.startsWith(idProyecto, "1")))) {
				// For these types PATER_NEGATIVO checks the shape and the comparison below checks
				// the sign: "-150.00" and "0" pass, "150.00" gives 425 and "-1.234" gives 403.
				if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}

				// ZERO.compareTo(v) < 0 means v is greater than zero.
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			} else if (StringUtils.isNotBlank(tipoCP)
					&& Arrays.asList("14", "36").contains(tipoCP)) {

				// Types 14 and 36 only need a well-formed amount of either sign; "-20.5" passes.
				if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
			} else {
				// PATER_POSITIVO refuses any leading minus, so "-5.00" is reported here as 403
				// before the sign check.
				if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			}

		}

		BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");

	}

	/**
	 * Checks the tax on the first base. After 401, 424 and the basic shape (403), the allowed sign
	 * follows the base: a positive base needs a non-negative tax, while a zero, negative or
	 * unreadable base needs a tax that is zero or negative (425 when positive). The same per-type
	 * sign rules as for the base are then applied when the type is in the catalog.
	 */
	public static void validaValorIGVIPMDG(int fila, int columna, String valor, String tipoCP, String idProyecto,
			String BIGravada, String nroFinal, String fechaPago, List<DetalleValidaciones> errores, String PERIODO) {

		if (Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}

		// No se admite valor cuando nroFinal es diferente de 0
		if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_424.getCodigo(),
					CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
			return;
		}

		if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		// stringToBigDecimal maps an empty or unreadable base to zero, which selects the branch
		// that expects a non-positive tax.
		BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravada);
		if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) > 0) {
			// Example: base "100.00" with tax "-18.00" fails PATER_POSITIVO and gives 403.
			if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}
		} else {
			if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			// Example: base "0" with tax "18.00" gives 425; base "0" with tax "0.00" passes.
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}

		}

		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (tipoComprobante != null) {
			// Both the base-driven rule above and this type-driven rule must hold: with type 01 in
			// the catalog, base "-100" and tax "-18" pass the first block and then fail
			// PATER_POSITIVO here with 403.
			if (StringUtils.isNotBlank(tipoCP)
					&& (Arrays.asList("07", "87", "97").contains(tipoCP)
							|| ("25".equalsIgnoreCase(tipoCP)
									&& StringUtils.startsWith(idProyecto, "1")))) {
				if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}

				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			} else if (StringUtils.isNotBlank(tipoCP)
					&& Arrays.asList("14", "36").contains(tipoCP)) {
				if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}

			} else {
				if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			}

		}

		BigDecimal mtoBiGravada = Utilitario.isNumericDecimal(BIGravada) ? new BigDecimal(BIGravada) : BigDecimal.ZERO;
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");

	}

	/**
	 * Checks the second taxable base. After 401 and 424, types 50, 52, 53 and 54 with a payment
	 * date in the period's month need a zero amount (437). Negative amounts must fit 16 characters
	 * and validarDecimales(12, 2, valor, 2) and are allowed only for 14, 25, 36, 07 and 87, with
	 * 25 needing a project id starting with "1". Non-negative amounts must fit 15 characters;
	 * positive ones are refused for 07 and 87, and for 25 unless the project id is present and
	 * does not start with "1".
	 */
	public static void validaValorBIGravadaDGNG(int fila, int columna, String valor, String tipoCP, String idProyecto,
			String nroFinal, String fechaPago, List<DetalleValidaciones> errores, String PERIODO) {

		if (Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}

		// No se admite valor cuando nroFinal es diferente de 0
		if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_424.getCodigo(),
					CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
			return;
		}

		// Text that is not a valid decimal becomes zero, so it follows the non-negative branch and
		// is left to the length and format checks there.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
		if (listCP_DAM.contains(tipoCP)) {
			// Con fecha de pago en el mismo periodo, el monto debe ser cero
			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");
			// An invalid or missing payment date skips the 437 rule instead of raising an error
			// here.
			if (fecPagoValido) {
				String fechaPagoYYYYMM = fechaPago.replace("/", "");
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
						Integer.parseInt(PERIODO.substring(4, 6)));

				// Example: payment 20/03/2024 in period 202403 with amount "50.00" gives 437,
				// while "0.00" passes; a payment on 05/04/2024 is not tested.
				if (fechaPagoYM.equals(periodoYM)) {
					if (mtoValor.compareTo(BigDecimal.ZERO) != 0) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_437.getCodigo(),
								CatalogoInconsistencia.INCONSIS_437.getDescripcion(), null));
						return;
					}
				}
			}
		}
		if (mtoValor.signum() == -1) {
			List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
			// 16 leaves room for a minus sign on top of 15: "-999999999999.99" is 16 characters.
			if (valor.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else if (!listCP_1.contains(tipoCP)) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}

			else if (tipoCP.equals("25")) {
				// idProyecto must not be null; an empty id counts as not starting with "1" and
				// gives 425.
				boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");
				if (!condicion1) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			}
		} else {
			List<String> listCP_3 = Arrays.asList("07", "87", "25");

			// For types 07, 87 and 25 a strictly positive amount is refused before the length
			// check runs; type 25 only with an empty idProyecto, otherwise the idProyecto rule
			// below decides. A zero amount goes on to the checks that follow.
			if (listCP_3.contains(tipoCP) && mtoValor.signum() == 1 && (!tipoCP.equals("25") || idProyecto.isEmpty())) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			} else if (valor.length() > 15) {
				// 15 fits the longest unsigned amount: twelve integer digits, a dot and two
				// decimals, as in "999999999999.99".
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			else {
				// Type 46 returns once the format checks pass, skipping the positive-amount rules
				// below.
				if (tipoCP.equals("46"))
					return;
				List<String> listCP_2 = Arrays.asList("07", "87");

				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					if (listCP_2.contains(tipoCP)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					} else if (tipoCP.equals("25")) {
						// Reached only with a non-empty idProyecto, since type 25 with an empty id
						// and a positive amount returned above, so substring(0, 1) has a character
						// to read.
						boolean condicion1 = idProyecto.substring(0, 1).equals("1");
						if (condicion1) {
							errores.add(new DetalleValidaciones(fila, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							return;
						}
					}
				}

			}
		}

	}

    /**
     * Checks the tax on the second base with the same sequence as validaValorIGVIPMDG, then, for
     * types 01 and 08 with series E001 and a valid issue date, refuses an issue month equal to
     * periodo with 808. serie and periodo must not be null when that rule is reached.
     */
    public static void validaValorIGVIPMDGNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String BIGravadaDGNG, String nroFinal, String fecEmi, String serie, String periodo, List<ValidacionErrores.DetalleValidaciones> errores){

        if (Utilitario.isNullorEmptyString(valor)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                    columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
                    null ));
            return;
        }

        if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                    columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_424.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_424.getDescripcion(),
                    null));
            return;
        }

        if(!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches() ){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                    columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                    null));
            return;
        }

        // An empty or unreadable base reads as zero and selects the non-positive branch.
        BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDGNG);

        if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO)>0){
            if(!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches() ){
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null));
                return;
            }

            if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))>0) {

                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                        null));
                return;
            }
        }else{ //si es <=0
            // A tax failing PATER_NEGATIVO is reported as 425 if it still parses to a positive
            // number, otherwise as 403.
            if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null));
                    return;
                }else{
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }
            }
            if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                        null));
                return;
            }
        }

        Validaciones.Comprobantes tipoComprobante=validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if(tipoComprobante!=null){
            if (StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07","87","97").contains(tipoCP) || "25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1"))) {
                if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }
                if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null));
                    return;
                }
            } else if (StringUtils.isNotBlank(tipoCP) && (Arrays.asList("14","36").contains(tipoCP))) {
                if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }

            }else{
                if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }

                if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))>0) {

                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null));
                    return;
                }
            }

            // Reached only when the type is in the catalog and every amount check passed; E001 is
            // compared exactly, so "e001" does not trigger the rule.
            if (Arrays.asList("01", "08").contains(tipoCP) && serie.equals("E001")
                    && !Utilitario.isNullorEmptyString(fecEmi) && fecEmi.length() == 10
                    && Utilitario.esFechaValida(fecEmi, "dd/MM/yyyy")) {
                // The issue date is read as dd/MM/yyyy: after removing the slashes, "15/03/2024"
                // becomes "15032024", the month is chars 2-4 and the year chars 4-8. Any other
                // layout skips this rule.
                String fechaEmisionYYYYMM = fecEmi.replace("/", "");
                YearMonth fechaEmisionYM = YearMonth.of(
                        Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
                        Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
                YearMonth periodoYM = YearMonth.of(
                        Integer.parseInt(periodo.substring(0, 4)),
                        Integer.parseInt(periodo.substring(4, 6)));
                // Example: issue date 10/03/2024 with periodo 202403 gives 808, while 28/02/2024
                // passes.
                if (fechaEmisionYM.equals(periodoYM)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_808.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_808.getDescripcion(),
                            null));
                    return;
                }
            }
        }

        BigDecimal mtoBiGravadaDGNG = Utilitario.isNumericDecimal(BIGravadaDGNG)? new BigDecimal(BIGravadaDGNG) : BigDecimal.ZERO;
        BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)? new BigDecimal(valor) : BigDecimal.ZERO;
        
    }
    
    /**
     * Checks the third taxable base with the same rules as validaValorBIGravadaDGNG: 401, 424, the
     * 437 payment-month rule for 50, 52, 53 and 54, the signed length and format limits, and the
     * per-type sign rules with the project-id exception for type 25.
     */
    public static void validaValorBIGravadaDNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago, List<ValidacionErrores.DetalleValidaciones> errores, String PERIODO) {

        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                    columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
                    null));
            return;
        }

        if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                    columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_424.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_424.getDescripcion(),
                    null));
            return;
        }

        BigDecimal mtoValor=Utilitario.isNumericDecimal(valor)? new BigDecimal(valor) : BigDecimal.ZERO;

        List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
        if (listCP_DAM.contains(tipoCP)) {
            // Only a valid dd/MM/yyyy payment date enables the 437 rule.
            boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");
            if (fecPagoValido) {
                String fechaPagoYYYYMM = fechaPago.replace("/", "");
                YearMonth fechaPagoYM = YearMonth.of(
                        Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
                        Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
                YearMonth periodoYM = YearMonth.of(
                        Integer.parseInt(PERIODO.substring(0, 4)),
                        Integer.parseInt(PERIODO.substring(4, 6)));
                // Both conditions are needed: a payment in the period's month and a non-zero
                // amount, e.g. 12/03/2024 and "10.00" in period 202403.
                if (fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_437.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_437.getDescripcion(),
                            null));
                    return;
                }
            }
        }

        // Negative values face the 16-character limit and validarDecimales(12, 2, valor, 2) first,
        // then the type must be 14, 25, 36, 07 or 87.
        if(mtoValor.signum()==-1){
            List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
            if (valor.length() > 16) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                        null));
                return;
            }
            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null));
                return;
            }

            if(!listCP_1.contains(tipoCP)){

                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                        null));
                return;
            }

            if(tipoCP.equals("25")){
                // An empty idProyecto counts as not starting with "1", so a negative type 25
                // amount without a project gives 425.
                boolean condicion1 = idProyecto.isEmpty() ? false: idProyecto.substring(0, 1).equals("1");
                if (!condicion1) {

                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null));
                    return;
                }
            }
        }else{
            List<String> listCP_3 = Arrays.asList("07", "87", "25");
            // 07, 87 and 25 reject a positive base before the format checks run, so a positive but
            // badly formatted value in these types reports 425 rather than 402 or 403. Type 25 is
            // rejected here only with an empty idProyecto; otherwise the idProyecto rule below
            // decides.
            if(listCP_3.contains(tipoCP) && mtoValor.signum()==1 && (!tipoCP.equals("25") || idProyecto.isEmpty())){
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                        null));
                return;
            }

            // Non-negative values are limited to 15 characters and then checked with
            // validarDecimales(12, 2, valor, 3).
            if (valor.length()>15){
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                        null));
                return;
            }
            if (!Utilitario.validarDecimales(12,2,valor,3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null));
                return;
            }

            // Type 46 ends here once the format checks pass.
            if(tipoCP.equals("46")){
                return;
            }

            List<String> listCP_2 = Arrays.asList("07", "87");

            // With 07, 87 and empty-project 25 positives already rejected above, only the 25
            // project check here can still add an error; idProyecto is not empty here.
            if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
                if (listCP_2.contains(tipoCP)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null));
                    return;
                }

                if (tipoCP.equals("25")) {
                    // Reached only with a non-empty idProyecto, so substring(0, 1) has a character
                    // to read.
                    boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                    if (condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null));
                    return;
                    }
                }
            }
        }
    }// mayor número 999999999999.99

	/**
	 * Checks the tax on the third base with the same chain as validaValorIGVIPMDG: 401, 424, shape
	 * 403, the sign required by the base, then the per-type sign rules when the type is in the
	 * catalog.
	 */
	public static void validaValorIGVIPMDNG(int fila, int columna, String valor,String tipoCP, String idProyecto, 
	String BIGravadaDNG,
	String nroFinal, String fecVen,
	String periodo,
	List<ValidacionErrores.DetalleValidaciones> errores) {
		if (isNullorEmptyString(valor)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		} else if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {//if para INCONSIS_424
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_424.getCodigo(),
					CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
			return;
		} else if(!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {//if para INCONSIS_403
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;	
		}else {
			BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDNG);
			// Positive base: the tax must pass PATER_POSITIVO (403) and not be negative (425).
			if(mtoBIGravadoDG.compareTo(BigDecimal.ZERO)>0){//if para INCONSIS_425
				if(!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}else if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))>0) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
			}else{
				// Zero, negative or unreadable base: the tax must pass PATER_NEGATIVO (403) and
				// not be positive (425).
				if(!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {//if para INCONSIS_403
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;	
				}else if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))<0) {//if para regla INCONSIS_425
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			}
			
			Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			if(tipoComprobante!=null){
				// Example: type 07 with tax "5.00" on base "-100" already got 425 above; with tax
				// "-5.00" it passes both blocks.
				if(StringUtils.isNotBlank(tipoCP) &&
						 (Arrays.asList("07", "87", "97").contains(tipoCP)
						|| ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto,"1")))) {
					 	if(!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {//if para INCONSIS_403
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
							return;	
						}else if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))<0) {//if para regla INCONSIS_425
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							return;
						}
			    }else if (StringUtils.isNotBlank(tipoCP) &&
						(Arrays.asList("14", "36").contains(tipoCP))){
					if(!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_403.getCodigo(),
								CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
						return;		
					}
				}else{//Cualquier otro CP
					if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {//if para INCONSIS_403
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_403.getCodigo(),
								CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
						return;	
					}else if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))>0) {//if para INCONSIS_425
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}										
				}
			}		
			BigDecimal mtoBiGravadaDNG =  Utilitario.isNumericDecimal(BIGravadaDNG)?new BigDecimal(BIGravadaDNG):BigDecimal.ZERO;
			BigDecimal mtoValor = isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;

		}
	}

	/**
	 * Checks this amount column; there is no Nro Final or catalog check. Negative amounts must fit
	 * 16 characters and validarDecimales(12, 2, valor, 2) and are allowed only for 14, 25, 36, 07
	 * and 87, with 25 needing a project id starting with "1". Non-negative amounts must fit 15
	 * characters and validarDecimales(12, 2, valor, 3), and positive ones are refused for 07 and
	 * 87 and for 25 with such a project id.
	 */
	public static void validaValorAdqNG(int fila, int columna, String valor, String tipoCP, String idProyecto, 
			List<ValidacionErrores.DetalleValidaciones> errores) {
		
		if (isNullorEmptyString(valor)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		
		List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
		// Unreadable text becomes zero and is left to the checks of the non-negative branch.
		BigDecimal mtoValor = isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;

		if(mtoValor.signum()==-1){
			if (valor.length() > 16) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			else if (!validarDecimales(12, 2, valor, 2)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			else if (!listCP_1.contains(tipoCP)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}else {
				// validaciones Condición2_(25)
				if (tipoCP.equals("25")) {
					// isNullorEmptyString guards substring, so a null or empty idProyecto counts
					// as not starting with "1" and gives 425.
					boolean condicion1 = (isNullorEmptyString(idProyecto)) ? false : idProyecto.substring(0, 1).equals("1");
					if (!condicion1) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			}

		}else{
			// Example: "1234567890123.00" is 16 characters and gives 402 here.
			if (valor.length() > 15) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			else if (!validarDecimales(12, 2, valor, 3)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}else {
				// validaciones Condición Montos Positivos
				if(mtoValor.compareTo(BigDecimal.ZERO)>0){

					// Only strictly positive amounts reach the 07, 87 and 25 rules; zero passes
					// for every type once the format checks pass.
					List<String> listCP_3 = Arrays.asList("07", "87");
					// validaciones Condicion_3
					if (listCP_3.contains(tipoCP)) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
					else if (tipoCP.equals("25")) {
						boolean condicion1 = (isNullorEmptyString(idProyecto)) ? false : idProyecto.substring(0, 1).equals("1");
						if (condicion1) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							return;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Checks this amount column with the same structure as validaValorAdqNG, except that a
	 * negative value is allowed only for types 25, 07 and 87.
	 */
	public static void validaValorISC(int fila, int columna, String valor, String tipoCP, String idProyecto, 
			List<ValidacionErrores.DetalleValidaciones> errores) {

		if (isNullorEmptyString(valor)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		
		List<String> listCP_1 = Arrays.asList("25", "07", "87");
		BigDecimal mtoValor = isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;

		// Example: type 14 with "-10.00" passes the length and format tests and then gets 425,
		// while type 07 with the same value passes.
		if(mtoValor.signum()==-1){
			if (valor.length() > 16) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			else if (!validarDecimales(12, 2, valor, 2)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			else if (!listCP_1.contains(tipoCP)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}
			else {

				// validaciones Condición2_(25)
				if (tipoCP.equals("25")) {
					boolean condicion1 = (isNullorEmptyString(idProyecto)) ? false : idProyecto.substring(0, 1).equals("1");
					if (!condicion1) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			}

		}else{
			if (valor.length() > 15) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			else if (!validarDecimales(12, 2, valor, 3)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}else {
				// validaciones Condición Montos Positivos
				if(mtoValor.compareTo(BigDecimal.ZERO)>0){
					List<String> listCP_3 = Arrays.asList("07", "87");
					// validaciones Condicion_3
					if (listCP_3.contains(tipoCP)) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
					else if (tipoCP.equals("25")) {
						// A positive type 25 amount is refused only when the project id starts
						// with "1"; an empty id passes.
						boolean condicion1 = (isNullorEmptyString(idProyecto)) ? false : idProyecto.substring(0, 1).equals("1");
						if (condicion1) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							return;
						}
					}
				
				}
			}
		}
	}

	/**
	 * Checks this amount column. An empty value gives 438 only for types 01, 03, 07, 08, 12, 87
	 * and 88 and is accepted for others. A negative value needs the 16-character limit,
	 * validarDecimales(12, 2, valor, 2) and one of types 14, 36, 07 or 87; a non-negative one
	 * needs the 15-character limit and validarDecimales(12, 2, valor, 3), with positive amounts
	 * refused for 07 and 87. Type 25 gets no project-id rule here.
	 */
	public static void validaValorICBPER(int fila, int columna, String valor,
			String tipoCP, List<DetalleValidaciones> errores) {

		List<String> listCP_2 = Arrays.asList("01", "03", "07", "08", "12", "87", "88");
		if (Utilitario.isNullorEmptyString(valor)) {

			boolean condicion2 = listCP_2.contains(tipoCP);
			if (condicion2 && Utilitario.isNullorEmptyString(valor)) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_438.getCodigo(),
						CatalogoInconsistencia.INCONSIS_438.getDescripcion(), null));
			}

		} else {

			List<String> listCP_1 = Arrays.asList("14", "36", "07", "87");
			
			// Unreadable text becomes zero and ends up in the non-negative branch.
			BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)? new BigDecimal(valor):BigDecimal.ZERO;
			
			if (mtoValor.signum() == -1) {
				if (valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}

				// Negative values are allowed for 14, 36, 07 and 87 only; e.g. type 01 with
				// "-2.00" gives 425.
				if (!listCP_1.contains(tipoCP)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}

			} else {
				if (valor.length() > 15) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				// Zero is accepted here; a positive amount gives 425 only for 07 and 87.
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipoCP)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
								CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), 
								null));
						return;
					}
				}
			}
		}
	}
	

	/**
	 * Checks this amount column: 401 when empty, then negative values are limited to types 14, 25,
	 * 36, 07 and 87 and positive ones refused for 07 and 87, with the project-id rules for type
	 * 25. Length limits are 16 characters for negative and 15 for non-negative values.
	 */
	public static void validaValorOtrosTrib(int fila, int columna, String valor,
			String tipoCP, String idProyecto, List<DetalleValidaciones> errores) {

		// Unlike most checks, the empty case does not return; the else branch simply does not run.
		if (Utilitario.isNullorEmptyString(valor)) {
			
			errores.add(new DetalleValidaciones(fila, columna,
					ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
		} else {

			List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
			
			BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)? new BigDecimal(valor):BigDecimal.ZERO;
			
			if (mtoValor.signum() == -1) {
				if (valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				// Example: type 01 with "-3.00" gives 425, while type 25 goes on to the project-id
				// rule below.
				if (!listCP_1.contains(tipoCP)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
				// For type 25, a negative amount is only valid when the project id starts with "1"
				if (tipoCP.equals("25")) {
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
							: idProyecto.substring(0, 1).equals("1");
					
					if (!condicion1) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			} else {
				if (valor.length() > 15) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				// Zero passes for every type; only positive amounts meet the 07, 87 and 25 rules.
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipoCP)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
					// For type 25, a positive amount is not valid when the project id starts with "1"
					if (tipoCP.equals("25")) {
						boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
								: idProyecto.substring(0, 1).equals("1");
						
						if (condicion1) {
							errores.add(new DetalleValidaciones(fila, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							return;
						}
					}
				}
			}
		}
	}
	

	/**
	 * Applies the same rules as validaValorOtrosTrib to the total column: 401 when empty, signed
	 * length and format limits, negatives only for 14, 25, 36, 07 and 87, positives refused for 07
	 * and 87, and the type 25 project-id rules.
	 */
	public static void validaValorTotalCP(int fila, int columna, String valor,
			String tipoCP, String idProyecto, List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(valor)) {

			errores.add(new DetalleValidaciones(fila, columna,
					ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));

		} else {

			List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
			
			
			BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)? new BigDecimal(valor):BigDecimal.ZERO;

			// Example: type 01 with "-50.00" gives 425; type 07 with "-50.00" passes; type 07 with
			// "50.00" gives 425 in the other branch.
			if (mtoValor.signum() == -1) {
				if (valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
							CatalogoInconsistencia.INCONSIS_402.getCodigo(), 
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), 
							null));
					return;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				if (!listCP_1.contains(tipoCP)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
				// For type 25, a negative amount is only valid when the project id starts with "1"
				if (tipoCP.equals("25")) {
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
							: idProyecto.substring(0, 1).equals("1");
					
					if (!condicion1) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			} else {
				if (valor.length() > 15) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipoCP)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
					// For type 25, a positive amount is not valid when the project id starts with "1"
					if (tipoCP.equals("25")) {
						boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
								: idProyecto.substring(0, 1).equals("1");
						
						if (condicion1) {
							errores.add(new DetalleValidaciones(fila, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							return;
						}
					}
				}
			}
		}
	}
	

	
	/**
	 * Checks the currency code: 401 when empty, 402 when not three characters and 426 when no
	 * catalog entry has that exact code. Catalog entries with a null code are skipped.
	 */
	public static void validaMoneda(int fila, int columna, String moneda, List<DetalleValidaciones> errores) {

		boolean isVacio = Utilitario.isNullorEmptyString(moneda);

		if (isVacio) {

			errores.add(new DetalleValidaciones(fila, columna,
					ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));

		} else if (moneda.length() != 3) {
			// Example: "US" or "USDX" gives 402.
			errores.add(new DetalleValidaciones(fila, columna,
					ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else {

			// Case-sensitive match against the codes stored in the catalog's currency list.
			Moneda res = validaciones.getMonedas().stream().filter(x -> x.getCodigo() != null && x.getCodigo().equals(moneda)).findFirst()
					.orElse(null);

			if (res == null) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_426.getCodigo(),
						CatalogoInconsistencia.INCONSIS_426.getDescripcion(), null));
				return;
			}
		}

	}

	/**
	 * Checks the exchange rate against the currency. With no currency, a filled rate gives 401.
	 * With a catalog currency equal to CONTABILIDAD the rate must be empty (401); with any other
	 * catalog currency it is required (401), must not be negative (425), must match
	 * PATER_TIPO_CAMBIO (427), must pass validarDecimales(1, 3, tipoCambio, 3) (402) and must not
	 * be zero (427). A currency missing from the catalog gets no checks here.
	 */
	public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda,
			List<DetalleValidaciones> errores, String CONTABILIDAD) {

		boolean isVacio = Utilitario.isNullorEmptyString(moneda);

		if (isVacio) {
			// Here only a rate given without a currency is flagged; an empty rate with an empty
			// currency passes.
			boolean condicion = (!Utilitario.isNullorEmptyString(tipoCambio)) ? true : false;
			if (condicion) {

				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_401.getCodigo(),
						CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				return;
			}
		} else {

			// Same exact-code lookup as validaMoneda; an unknown currency ends the method without
			// errors.
			Moneda res = validaciones.getMonedas().stream().filter(x -> x.getCodigo() != null && x.getCodigo().equals(moneda)).findFirst()
					.orElse(null);

			if (res != null) {

				// Exact, case-sensitive comparison with the bookkeeping currency passed in by the
				// caller.
				boolean condicion1 = res.getCodigo().equals(CONTABILIDAD) ? true : false;

				if (condicion1) {
					if (!Utilitario.isNullorEmptyString(tipoCambio)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_401.getCodigo(),
								CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
						return;
					}
				} else {
					if (Utilitario.isNullorEmptyString(tipoCambio)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_401.getCodigo(),
								CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
						return;
					} else {
						// stringToBigDecimal reads unparseable text as zero, so only a readable
						// negative such as "-3.750" gets 425; unreadable text goes on to the
						// pattern test and gets 427.
						if (BigDecimal.ZERO.compareTo(stringToBigDecimal(tipoCambio)) > 0) {
							errores.add(new DetalleValidaciones(fila, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							return;
						}else {
							// validación: PATER_TIPO_CAMBIO
							if (!PATER_TIPO_CAMBIO
									.matcher(StringUtils.defaultString(tipoCambio))
									.matches()) {
								// Example: "3.750" passes, while "3.75" and "12.500" give 427.
								errores.add(new DetalleValidaciones(fila, columna,
										ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_427.getCodigo(),
										CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
								return;
							}
							
							// validarDecimales is called with 1 and 3 after the pattern test; a
							// failure there gives 402.
							if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
								errores.add(new DetalleValidaciones(fila, columna,
										ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_402.getCodigo(),
										CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
								return;
							}
							
							BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);
							// The numeric value is tested for zero after the text checks.
							if (mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
								errores.add(new DetalleValidaciones(fila, columna,
										ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_427.getCodigo(),
										CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
								return;
							}
						}
					}
				}

				// PEN bookkeeping with PEN currency: the exchange rate must be empty
				if (StringUtils.equalsIgnoreCase("PEN", CONTABILIDAD)
						&& StringUtils.equalsIgnoreCase("PEN", moneda)
						&& !Utilitario.isNullorEmptyString(tipoCambio)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							// El campo [TIPO DE CAMBIO] debe estar vacio
							CatalogoInconsistencia.INCONSIS_499.getCodigo(),
							CatalogoInconsistencia.INCONSIS_499.getDescripcion(), null));
					return;
				}

				// USD bookkeeping with USD currency: the exchange rate must be empty
				if (StringUtils.equalsIgnoreCase("USD", CONTABILIDAD)
						&& StringUtils.equalsIgnoreCase("USD", moneda)
						&& StringUtils.isNotBlank(tipoCambio)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							// El campo [TIPO DE CAMBIO] debe estar vacio
							CatalogoInconsistencia.INCONSIS_499.getCodigo(),
							CatalogoInconsistencia.INCONSIS_499.getDescripcion(), null));
					return;
				}
			}
		}
	}

    /**
     * Validacion del campo Fecha de Emisión del CP Modificado
     */
    public static void validaFechaEmisionMod(int fila, int columna, String fechaEmision,
                                             String codTipoCDP, List<DetalleValidaciones> errores, String PERIODO){
        // For types 07, 08, 87 and 88 the modified voucher's issue date is required (428), must be
        // 10 characters (402), a valid dd/MM/yyyy date (430) and not in a month after the period
        // (431). For any other type the column must stay empty (429).
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(codTipoCDP);
        if(condicion) {
            if(Utilitario.isNullorEmptyString(fechaEmision)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_428.getCodigo(), INCONSIS_428.getDescripcion(), null));
                return;
            }
            if(fechaEmision.length() != 10){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }
            // Si no tiene este formato "dd/MM/yyyy" . Ejemplo: campo = "31122023"
            if(!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_430.getCodigo(), INCONSIS_430.getDescripcion(), null));
                return;
            }
            String fechaEmisionYYYYMM = fechaEmision.replace("/", "");

            // Same slicing as the other dates: "15/03/2024" gives 2024-03, and with PERIODO
            // "202402" that month is later and gives 431.
            YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
                    Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                    Integer.parseInt(PERIODO.substring(4, 6)));
            if(fechaEmisionYM.isAfter(periodoYM)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_431.getCodigo(), INCONSIS_431.getDescripcion(), null));
                return;
            }
        }else {
            if(!Utilitario.isNullorEmptyString(fechaEmision)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_429.getCodigo(), INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Validacion del campo Tipo de CP Modificado
     */
    public static void validaTipoCPMod(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores,
                                       String fechaEmision, String tipoDocIdentidad, String numDocIdentidad,
                                       Map<String, List<String>> listaBloqueados) throws ParseException {
        // For types 07, 08, 87 and 88 the modified voucher's type is required (428), two
        // characters (402) and letters or digits (403). For a customer with document type 6 listed
        // in listaBloqueados it gives 817 when the issue date falls in the blocked window, unless
        // the modified type is 03. For other types the column must stay empty (429);
        // tipoDocIdentidad and fechaEmision must not be null on the first path.
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(tipoCP);
        if(condicion) {
            if(Utilitario.isNullorEmptyString(valor)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_428.getCodigo(), INCONSIS_428.getDescripcion(), null));
                return;
            }
            if(valor.length() != 2){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!valor.matches("^[a-zA-Z0-9]*$")){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                return;
            }

            // Only "03" or "3" skips the blocked-customer test, and it runs only for document type
            // "6" or "06".
            if(!valor.equals("03") && !valor.equals("3") && (tipoDocIdentidad.equals("6") || tipoDocIdentidad.equals("06"))){
                for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {
                    if(obj.getKey().equals(numDocIdentidad)) {
                    	SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                        // si la fecha de emisión tiene el formato correcto
                        if(fechaEmision.length() == 10) {
                            // Dates are parsed as dd/MM/yyyy and an unparseable text throws
                            // ParseException to the caller; the window includes its start and end
                            // days, as in validaNumDocIdentidad.
                            Date fechaEmiCom = formato.parse(fechaEmision);
                            Date fechaVigIni = formato.parse(obj.getValue().get(0));
                            Date fechaVigFin = formato.parse(obj.getValue().get(1));
                            if(fechaEmiCom.equals(fechaVigIni)){
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                                        INCONSIS_817.getCodigo(), INCONSIS_817.getDescripcion(), null));
                                return;
                            }else if(fechaEmiCom.equals(fechaVigFin)){
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                                        INCONSIS_817.getCodigo(), INCONSIS_817.getDescripcion(), null));
                                return;
                            } else if(fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)){
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                                        INCONSIS_817.getCodigo(), INCONSIS_817.getDescripcion(), null));
                                return;
                            }
                        }
                    }
                }
            }
        }
        else {
            if(!Utilitario.isNullorEmptyString(valor)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_429.getCodigo(), INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Validacion del campo Serie del CP Modificado
     */
    public static void validaNumSerieCPMod(int fila, int columna, String numSerie, String tipoCP, String tipoCPMod, List<DetalleValidaciones> errores) {
        // For types 07, 08, 87 and 88 the modified voucher's series is required (428) and, when
        // tipoCPMod has a catalog entry, must meet that entry's length rule (402) and one of its
        // two patterns (403). For other types it must stay empty (429).
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(tipoCP);
        if(condicion) {
            if(Utilitario.isNullorEmptyString(numSerie)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_428.getCodigo(), INCONSIS_428.getDescripcion(), null));
                return;
            }
            // The catalog entry comes from tipoCPMod, the type of the voucher being modified, not
            // from tipoCP; an unknown tipoCPMod skips the remaining checks.
            Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
            if(tipoComprobante != null) {
                Serie serie = tipoComprobante.getNumSerie();
                if(serie.isObligatorio() && numSerie.isEmpty()){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                            INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
                    return;
                }
                // Exact length when exactitud is set, otherwise longitud is a maximum; either
                // failure gives 402.
                if(serie.isExactitud()){
                    if(numSerie.length() != serie.getLongitud()){
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                                INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }else{
                    if(numSerie.length() > serie.getLongitud()){
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                                INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }
                // The series must match the electronic or the physical pattern of the modified
                // type's entry.
                if(!numSerie.matches(serie.getValidacionElectronico()) &&
                        !numSerie.matches(serie.getValidacionFisico())) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                            INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }
        }
        else {
            if(!Utilitario.isNullorEmptyString(numSerie)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_429.getCodigo(), INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Validacion del campo código de la DAM
     */
    public static void validaCodDam(int fila, int columna, String codDam, String codTipoCPMod, List<DetalleValidaciones> errores) {
        // Checks the DAM code column: required (401) only when the modified type is 50 or 52, then
        // three characters (402), ALFANUMERICO (403) and membership in a fixed code list (433).
        // The length error does not return, so "12" gives both 402 and 433.
        List<String> listCP_1 = Arrays.asList("50", "52");

        boolean condicion = listCP_1.contains(codTipoCPMod);
        if(Utilitario.isNullorEmptyString(codDam)){
            if(condicion) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
            }
            return;
        }

        // StringUtils.length counts characters; this error does not stop the method.
        if(StringUtils.length(codDam) != 3){
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                    INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
        }

        if(!ALFANUMERICO.matcher(codDam).matches()){
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                    INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }

        // Same code list as the series rule for types 50 to 54 in validaNumSerie; "019" passes and
        // "020" gives 433.
        if(!codDam.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")){
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                    INCONSIS_433.getCodigo(), INCONSIS_433.getDescripcion(), null));
            return;
        }
    }

    /**
     * Validacion del campo Número del Comprobante de Pago Modificado
     */
    public static void validaNumCPMod(int fila, int columna, String numCPMod, String tipoCP, List<DetalleValidaciones> errores) {
        // For types 07, 08, 87 and 88 the modified voucher's number is required (428) and must
        // meet the length rule of the catalog entry for tipoCP (402); no format pattern is
        // checked. For other types it must stay empty (429).
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(tipoCP);
        if(condicion) {
            if(Utilitario.isNullorEmptyString(numCPMod)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_428.getCodigo(), INCONSIS_428.getDescripcion(), null));
                return;
            }
            // Unlike validaNumSerieCPMod, the lookup here uses tipoCP, the voucher's own type.
            Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
            if(tipoComprobante != null) {
                NumeroCp numCP = tipoComprobante.getNumCp();
                if(numCP.isObligatorio() && numCPMod.isEmpty()){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                            INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
                    return;
                }
                if(numCP.isExactitud()){
                    if(numCPMod.length() != numCP.getLongitud()){
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                                INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }else{
                    if(numCPMod.length() > numCP.getLongitud()){
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                                INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }
            }
        }
        else {
            if(!Utilitario.isNullorEmptyString(numCPMod)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_429.getCodigo(), INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Validacion campo clasificacion bss y sss
     */
    public static void validaClasifBssSss(int fila, int columna, String clasifBssSss, List<DetalleValidaciones> errores) {
        // Optional column: when filled it must be a single character (402), numeric (403) and one
        // of 1 to 5 (446), so a digit such as "7" gives 446.
        if(!Utilitario.isNullorEmptyString(clasifBssSss)){
            if(clasifBssSss.length() != 1){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }

            if(!Utilitario.isNumeric(clasifBssSss)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                return;
            }

            List<String> opciones = Arrays.asList("1", "2", "3", "4", "5");
            boolean condicion = opciones.contains(clasifBssSss);
            if(!condicion){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_446.getCodigo(), INCONSIS_446.getDescripcion(), null));
            }
        }
    }

    /**
     * Identificador interno único de proyecto
     */
    public static void validaIdProyecto(int fila, int columna, String idProyecto, String tipoCP, List<DetalleValidaciones> errores) {
        // The project id is required (434) only for type 25. A filled id is at most 50 characters
        // (402) and must match the pattern below (403); tipoCP must not be null when the id is
        // empty.
        boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
        if(isVacio) {
            if(tipoCP.equals("25")) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_434.getCodigo(), INCONSIS_434.getDescripcion(), null));
            }
            return;
        }

        if(idProyecto.length() > 50){
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                    INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }

        // One leading character from the class [1|2], a hyphen, then 1 to 48 letters or digits:
        // "1-ABC123" matches, "3-ABC" and "1ABC" do not. The 48 keeps the total within 50.
        if(!idProyecto.matches("^[1|2]{1}-[a-zA-Z0-9]{1,48}?$")){
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                    INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * Optional column: a filled value must pass validarDecimales(2, 2, porcPart, 3) (403) and is
     * refused with 439 for type 25 when the project id starts with "1".
     */
    public static void validaPorcPart(int fila, int columna, String porcPart, String idProyecto, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(porcPart)) {
            if (Utilitario.validarDecimales(2, 2, porcPart, 3) == false) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // A null or empty id counts as not starting with "1", so 439 needs a project id to be
            // present.
            boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");

            if (condicion1 && tipoCP.equals("25")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_439.getCodigo(), CatalogoInconsistencia.INCONSIS_439.getDescripcion(), null));
                return;
            }
        }

    }

    /**
     * Optional amount whose sign is read from the first character. A negative must fit 16
     * characters and validarDecimales(12, 2, valor, 2), a non-negative 15 characters and
     * validarDecimales(12, 2, valor, 3). Types 07 and 87 then need zero or less and every other
     * type zero or more, or 425 is added.
     */
    public static void validaIMB(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
            return;
        }

        List<String> listCP_1 = Arrays.asList("07", "87");

        // The sign comes from the text, not a parsed value, so "-0.00" takes this branch and is
        // accepted for any type because it equals zero.
        boolean isNegativo = valor.substring(0, 1).equals("-");
        if (isNegativo) {
            if (valor.length() > 16) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (Utilitario.validarDecimales(12, 2, valor, 2) == false) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // For types other than 07 and 87 only a zero value may carry a minus sign: "-0.00"
            // passes, "-5.00" gives 425.
            if (listCP_1.contains(tipoCP) == false) {
                BigDecimal mto = new BigDecimal(valor);

                if (mto.compareTo(BigDecimal.ZERO) == 0) {
                    return;
                }
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

        } else {
            if (valor.length() > 15) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (Utilitario.validarDecimales(12, 2, valor, 3) == false) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // For 07 and 87 a non-negative value must be zero: "0.00" passes, "5.00" gives 425.
            if (listCP_1.contains(tipoCP) == true) {
                BigDecimal mto = new BigDecimal(valor);

                if (mto.compareTo(BigDecimal.ZERO) == 0) {
                    return;
                }
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

        }

    }

    /**
     * This column must stay empty; any value gives 404.
     */
    public static void validaCAROrig(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
            return;
        }
    }

    /**
     * Same rule as validaCAROrig: a filled value gives 404.
     */
    public static void validaDetraccion(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
            return;
        }
    }

    public static void validaCodTipoNota(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {

    }

    /**
     * Same rule: this column only accepts an empty value, otherwise 404.
     */
    public static void validaCodEstCDP(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
            return;
        }
    }

    /**
     * Same rule: any filled value gives 404.
     */
    public static void validaInconsistencia(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
            return;
        }
    }

    /**
     * Empty values pass and more than 200 characters gives 402; valor must not be null.
     */
    public static void validaCLU(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (valor.length() > 200) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
    }

    /**
     * Returns true only when the absolute value has exactly one integer digit and three decimals;
     * otherwise it adds 403 and returns false. "3.752" and "-3.752" give true, while "3.75",
     * "12.500" and "3" give false.
     */
    public static boolean validarFormatoTipoCambio(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        boolean resultado = false;
        if (Utilitario.isNumericDecimal(valor)) {

            BigDecimal bigDecimal = new BigDecimal(valor);
            // toPlainString keeps the scale of the text, so "3.7500" has four decimals and fails.
            String s = bigDecimal.abs().toPlainString();
            // A value without a dot splits into one part and fails.
            String[] index = s.split("\\.");
            int entero = 0;
            int decimal = 0;

            // Exchange rate must have exactly one integer digit and three decimals
            if (index.length == 2) {
                entero = index[0].length();
                decimal = index[1].length();
                if (entero == 1 && decimal == 3) {
                    resultado = true;
                } else {
                    resultado = false;
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                }
            } else {
                resultado = false;
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            }
        } else {
            resultado = false;
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
        }

        return resultado;
    }

    /**
     * Builds the key from document number, type, series and number, then asks the DAO for an
     * existing proposal with that code, passing an empty string as the third argument; a non-null
     * result gives 436. Any exception, from building the key or from the lookup, is printed and
     * adds no error.
     */
    public static void validaDuplicidadPropuestaBD(int fila, int columna, String codTipoCP, String serie, String numCp, String numDocIdentidad, List<ValidacionErrores.DetalleValidaciones> errores, KeyUsu keyUsu) {

        String vacio = "";
        PropCompAct cp = null;
        try {
            String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
            cp = propuestaDAO.propCompActPorCodCAR(keyUsu, codCar, vacio);

            if (cp == null) {
                return;
            }

            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_436.getCodigo(), CatalogoInconsistencia.INCONSIS_436.getDescripcion(), null));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as validaDuplicidadPropuestaBD but looks the key up with compLibroPorCodCAR; a match
     * also gives 436.
     */
    public static void validaDuplicidadPropuestaBD_Preliminar(int fila, int columna, String codTipoCP, String serie, String numCp, String numDocIdentidad, List<ValidacionErrores.DetalleValidaciones> errores, KeyUsu keyUsu) {

        String vacio = "";
        CompLibroRCE cp = null;
        try {
            String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
            cp = propuestaDAO.compLibroPorCodCAR(keyUsu, codCar);

            if (cp == null) {
                return;
            }

            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_436.getCodigo(), CatalogoInconsistencia.INCONSIS_436.getDescripcion(), null));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the rebuilt key, ignoring case, with cod_car of each proposal already read and adds
     * 435 when any matches. The parameter order differs from the database check: fila comes after
     * numCp and columna after numDocIdentidad. An element with a null cod_car throws, which is
     * printed, and no error is added.
     */
    public static void validaDuplicidadPropuestaTXT(List<PropCompAct> listaPropuesta, String codTipoCP, String serie, String numCp, Integer fila, String numDocIdentidad, Integer columna, List<ValidacionErrores.DetalleValidaciones> errores) {
        try {
            String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
            List<PropCompAct> listFilter = listaPropuesta.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

            if (listFilter.isEmpty() == false) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_435.getCodigo(), CatalogoInconsistencia.INCONSIS_435.getDescripcion(), null));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Always accepts the amount; the digit counts are computed but not checked.
    public static boolean validarFormatoMonto(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        boolean resultado = true;

        if (Utilitario.isNumericDecimal(valor)) {
            int entero = 0;
            int decimal = 0;
            BigDecimal bigDecimal = new BigDecimal(valor);
            String s = bigDecimal.abs().toPlainString();
            String[] index = s.split("\\.");

            entero = index.length > 0 ? index[0].length() : 0;
            decimal = index.length > 1 ? index[1].length() : 0;
        }

        return resultado;
    }

    /**
     * Same as validaDuplicidadPropuestaTXT for the rows of the preliminary list, also giving 435.
     */
    public static void validaDuplicidadPreliminarTXT(List<CompLibroRCE> listaPreliminar, String codTipoCP, String serie, String numCp, Integer fila, String numDocIdentidad, Integer columna, List<ValidacionErrores.DetalleValidaciones> errores) {
        try {
            String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
            List<CompLibroRCE> listFilter = listaPreliminar.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

            if (listFilter.isEmpty() == false) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_435.getCodigo(), CatalogoInconsistencia.INCONSIS_435.getDescripcion(), null));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // CAR code: RUC (11) + CP type (2) + series (4) + CP number (10)
    public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) throws Exception {
        // Each piece passes through Utilitario.validaDatoCar with its size;
        // validaCAREditarPropuesta expects the joined result to be 27 characters, so these sizes
        // must stay in step with that check.
        String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
        String codCpCar = Utilitario.validaDatoCar(codCp, 2);
        String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
        String numCpCar = Utilitario.validaDatoCar(numCp, 10);

        return numRucCar + codCpCar + numSerieCar + numCpCar;

    }

    /**
     * Adds 453 unconditionally; the caller decides when the condition holds.
     */
    public static void validaError453(int fila, int columna, List<ValidacionErrores.DetalleValidaciones> errores) {

        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_453.getCodigo(), CatalogoInconsistencia.INCONSIS_453.getDescripcion(), null));
    }

    /**
     * Returns zero instead of throwing for any text BigDecimal cannot parse: null, "", "1,5" and "
     * 1" all give 0, since the constructor does not trim spaces. Callers therefore treat an
     * unreadable amount like zero when choosing a sign branch.
     */
    public static BigDecimal stringToBigDecimal(String s) {
        BigDecimal b;
        try {
            b = new BigDecimal(s);
        } catch (Exception ex) {
            b = BigDecimal.ZERO;
        }
        return b;
    }

}
