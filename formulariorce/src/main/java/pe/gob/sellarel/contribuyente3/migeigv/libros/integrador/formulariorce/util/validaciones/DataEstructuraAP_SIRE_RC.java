/*
 * Checks one text field at a time from a tabular row of purchase-record data. Each failing rule
 * adds a DetalleValidaciones entry, carrying the row, the column and an inconsistency code, to a
 * list the caller supplies. Methods take the field value plus any sibling fields that decide the
 * rules: document type, final number, project id, taxable base, currency or identity-document
 * type. Those fields decide whether the value is required, must be empty, may be negative, or must
 * match a catalog entry. Catalog-based checks read a static Validaciones object that
 * cargarJsonValidaciones must load first, and date, year and CAR checks read the shared
 * ConstantesFormulario.PERIODO and session values. Every method stops at its first failing rule,
 * so one call adds at most one entry.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.DocumentoIdentidad;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Moneda;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * All members are static, so every caller shares the same catalog, service and DAO instances.
 * Nothing here is per-row state: each call gets everything it needs through its arguments, the
 * static fields and global session values.
 */
public class DataEstructuraAP_SIRE_RC {

    /**
     * Parsed copy of the JSON validation catalog, holding document types with their series and
     * number rules, identity-document types and currencies. It stays null until
     * cargarJsonValidaciones succeeds, so any method that streams over it throws
     * NullPointerException if called before loading.
     */
    private static Validaciones validaciones = null;

    /**
     * Used only by validaDuplicidadTXT to build the CAR key of a row from its identity document,
     * type, series and number.
     */
    private static GeneralService generalService = new GeneralServiceImpl();

    /**
     * Created once when the class is initialised, and used only by validaCAROrig to look up a
     * stored receipt by its CAR.
     */
    private static IPreliminarRCEDAO preliminarRCEDAO =  PersistenciaFactory.crearPreliminarRCEDAO();

    /**
     * Loads the catalog from the classpath into the static validaciones field. It must run before
     * validaTipoCP, validaNumSerie, validaNumCP, the identity-document checks, validaMoneda,
     * validaTipoCambio or the modified-document checks, since all of them read that field.
     */
    public static void cargarJsonValidaciones() {
        //cargamos JSON VALIDACIONES
        try {
            // The leading slash makes the path absolute from the classpath root, resolved through
            // ControladorOpcionCompra's class loader. If the resource is absent, getResource
            // returns null and openStream throws, which the catch below absorbs.
            URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());
            // The shared Jackson mapper binds the whole document into Validaciones in one call,
            // replacing the field only on success; a parse failure leaves the previous value,
            // which is null on first load.
            validaciones  = Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
        } catch (Exception e) {
            // Failure is only printed, so callers get no signal, and later catalog lookups fail
            // with NullPointerException rather than a validation entry.
            e.printStackTrace();
        }
    }

    /**
     * The twelve two-digit month codes that validaPeriodo accepts in the last two characters of
     * the period.
     */
    private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01","02","03","04","05","06","07","08","09","10","11","12");

    /**
     * Checks a taxpayer number in a fixed order: empty gives 401, length other than 11 gives 402,
     * a non-digit gives 403, and a mismatch with the session's number gives 405. Because the
     * checks stop at the first failure, "12345" reports 402 even though it is also not the session
     * number.
     */
    public static void validaRUC(int fila, int columna, final String valor, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        if (valor.length() != 11) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
        // After the length check, this pattern of digits only means the value is exactly eleven
        // digits. "2060000000A" passes the length check and fails here with 403.
        if (!valor.matches("^[0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }
    
        // The comparison uses the RUC held statically on IntegradorDesktopApp, so rows can only
        // declare the taxpayer who is signed in. The match is an exact string equality.
        if (!valor.equals(IntegradorDesktopApp.numRuc)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_405.getCodigo(), CatalogoInconsistencia.INCONSIS_405.getDescripcion(), null));
            return;
        }
    }

    /**
     * Checks a name field: required (401), at most 1500 characters (402), and equal to the
     * signed-in user's full name (406).
     */
    public static void validaID(int fila, int columna, final String valor, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        if (valor.length() > 1500) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
	    // The name comes from the session user bean. String.equals is case- and
	    // whitespace-sensitive, so "Juan Perez " with a trailing space fails against "Juan Perez".
	    String nomCompleto = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();	
        if (!valor.equals(nomCompleto)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_406.getCodigo(), CatalogoInconsistencia.INCONSIS_406.getDescripcion(), null));
            return;
        }
       
        
    }

    /**
     * Checks a six-character period of four-digit year and two-digit month. It reports 401 when
     * empty, 402 for the wrong length, 409 for a bad format, 407 for a month outside the list, and
     * 408 when it differs from the form's period.
     */
    public static void validaPeriodo(int fila, int columna, final String valor, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        if (valor.length() != 6) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
        // String.matches must cover the whole value, and the length is already fixed at six, so
        // the month part is two characters from 01 to 12. For example, "202413" fails with 409 and
        // "202402" passes.
        if (!valor.matches("\\d{4}(0?[1-9]|1[012])$")) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_409.getCodigo(), CatalogoInconsistencia.INCONSIS_409.getDescripcion(), null));
            return;
        }

        // Characters at indexes 4 and 5 hold the month: for "202402" this gives "02".
        String mes = valor.substring(4,6);
        if (!LISTA_MES_PERIODO.contains(mes)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_407.getCodigo(), CatalogoInconsistencia.INCONSIS_407.getDescripcion(), null));
            return;
        }
        // The period must equal ConstantesFormulario.PERIODO exactly. A well-formed "202401" still
        // fails with 408 when the form's period is "202402".
        if (!valor.equals(ConstantesFormulario.PERIODO)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_408.getCodigo(), CatalogoInconsistencia.INCONSIS_408.getDescripcion(), null));
            return;
        }
    }

    /**
     * Reports 410 when this field carries anything, so the column must be left empty in this
     * input; null and empty both pass.
     */
    public static void validaCARSAUNAT(int fila, int columna, final String valor, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
            return;
        }
    }

    /**
     * Checks an issue date written as dd/MM/yyyy. It reports 401 when empty, 402 unless ten
     * characters, 411 when Utilitario rejects the date, and 412 when its month is after the form's
     * period.
     */
    public static void validaFechaEmision(int fila, int columna, final String valor, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        if (valor.length() != 10) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
       
        // The length check runs first, so a date like "1/2/2024" is reported as 402 rather than
        // 411.
        if (!Utilitario.esFechaValida(valor,"dd/MM/yyyy")) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
            , CatalogoInconsistencia.INCONSIS_411.getCodigo(), CatalogoInconsistencia.INCONSIS_411.getDescripcion(), null));
            return;
        }

        // Removing the slashes turns "15/03/2024" into "15032024". Characters 4 to 8 then give
        // year 2024, and characters 2 to 4 give month 03.
        String fechaEmisionYYYYMM = valor.replace("/", "");
        YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4,8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2,4)));
        // PERIODO is read as four-digit year then two-digit month: "202402" becomes February 2024.
        // Its format is not checked here, so a malformed PERIODO throws from parseInt or
        // YearMonth.of.
        YearMonth periodoYM      = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0,4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4,6)));

        // Only months are compared, so any day in the period's own month passes. With period
        // 202402, "29/02/2024" passes and "01/03/2024" gives 412.
        if (fechaEmisionYM.isAfter(periodoYM)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
            return;
        }
    }

    /**
     * Checks a due date whose rules depend on the document type. For the seven types in tipoCP_1
     * it is required (414); for the rest an empty value passes. When present, it must be ten
     * characters (402) and a valid dd/MM/yyyy date (413), then fall inside a window around the
     * period.
     */
    public static void validaFechaVencimiento(int fila, int columna, final String fechaVencimiento,final String tipoCP,List<DetalleValidaciones> errores) {
        // Types listed here must carry a due date, so an empty value reports 414 for them; for
        // every other type an empty value returns with no entry.
        final List<String> tipoCP_1 = Arrays.asList("14","46","50","51","52","53","54");
        if (Utilitario.isNullorEmptyString(fechaVencimiento)) {
            if (tipoCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                , CatalogoInconsistencia.INCONSIS_414.getCodigo(), CatalogoInconsistencia.INCONSIS_414.getDescripcion(), null));
            }
            return;
        }        
        if (fechaVencimiento.length() != 10) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!Utilitario.esFechaValida(fechaVencimiento, "dd/MM/yyyy")) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_413.getCodigo(), CatalogoInconsistencia.INCONSIS_413.getDescripcion(), null));
            return;
        }

        String fechaVencimientoYYYYMM = fechaVencimiento.replace("/", "");
        YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 8)), Integer.parseInt(fechaVencimientoYYYYMM.substring(2, 4)));
        YearMonth periodoYM          = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
        
        // The month after the form's period: with PERIODO "202402" this is March 2024. Only type
        // 14 uses it.
        YearMonth periodoYM14        = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6))).plusMonths(1);

        // The same month one year earlier: with PERIODO "202402" this is February 2023, the lower
        // bound applied below.
        YearMonth periodoRangoInicio = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)) - 1, Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));

        // For type 14 the due month may not be the period itself nor later than the next month.
        // With period 202402, a due month of 2024-02 or 2024-04 gives 417, while 2024-03 and
        // 2024-01 pass this step.
        if (tipoCP.equals("14")) {
            if (fechaVencimientoYM.isAfter(periodoYM14) || fechaVencimientoYM.equals(periodoYM)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_417.getCodigo(), CatalogoInconsistencia.INCONSIS_417.getDescripcion(), null));
                return;
            }
        }else{
            // For all other types the due month may not be after the period: with period 202402, a
            // due date in March 2024 gives 415.
            if (fechaVencimientoYM.isAfter(periodoYM)) {
               errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_415.getCodigo(), CatalogoInconsistencia.INCONSIS_415.getDescripcion(), null));
               return;
            }
        }
        
        // Types in this list skip the one-year lower bound, so they may carry a due date of any
        // earlier month.
        final List<String> tipoCP_2 = Arrays.asList("04","46","50","51","52","53","54");
        // With period 202402, a due date in January 2023 is before February 2023 and gives 412 for
        // type 01. The same date passes for type 50 because that type is in the exempt list.
        if (fechaVencimientoYM.isBefore(periodoRangoInicio) && !tipoCP_2.contains(tipoCP)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                , CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
            return;
        }
    }

    /**
     * Checks the document type code. It must be present (401), two characters (402) and letters or
     * digits (403), must exist in the loaded catalog (418), and must not be one of three codes
     * rejected here (418).
     */
    public static void validaTipoCP(int fila, int columna, final String valor, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        if (valor.length() != 2) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!valor.matches("^[a-zA-Z0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }

        // Filters the whole catalog for entries with this code; an empty result means the code is
        // unknown. The catalog must already be loaded, and an entry with a null code throws here.
        List<Comprobantes> tipoComprobantes = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(valor)).collect(Collectors.toList());
        if (tipoComprobantes.isEmpty()) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
            return;
        }
        // These three codes get 418 even when the catalog contains them, so they are accepted by
        // the catalog but not as a row's own type.
        final List<String> tipoCP_1 = Arrays.asList("91","97","98");
        if (tipoCP_1.contains(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
            return;
        }
    }

    /**
     * Checks the series against the catalog entry for the row's document type. If the type is not
     * in the catalog, nothing is checked and no entry is added, so validaTipoCP is what reports a
     * bad type.
     */
    public static void validaNumSerie(int fila, int columna, final String valor,final String tipoCP, List<DetalleValidaciones> errores) {
        
        // findFirst takes the first catalog entry whose code equals tipoCP; a missing type yields
        // null and skips all series rules.
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if (tipoComprobante != null) {
            Serie serie = tipoComprobante.getNumSerie();
            // valor must be non-null because isEmpty is called on it directly. An empty series is
            // an error (401) only when the catalog marks the series as required for this type.
            if (valor.isEmpty()) {
                //Obligatorio numero serie
                if (serie.isObligatorio()) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                }
                return;
            }
            // When the catalog flags exactitud, the length must equal getLongitud exactly;
            // otherwise getLongitud is only a maximum. For example, with longitud 4 and exactitud
            // set, "F01" gives 402, while without exactitud it passes this step.
            if (serie.isExactitud()) {
                if (valor.length() != serie.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
            }
            else{
                    if (valor.length() > serie.getLongitud()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
            }

            // The series passes if it matches either the electronic or the physical pattern from
            // the catalog. Both patterns are evaluated with String.matches, so they must cover the
            // whole value; failing both gives 403.
            if (!(valor.matches(serie.getValidacionElectronico()) || valor.matches(serie.getValidacionFisico()))) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Checks a four-digit year. It is required (401) only for types 50 to 54; otherwise an empty
     * value passes. When present, it must be four characters (402), numeric (403) and between 1981
     * and the period's year (420).
     */
    public static void validaAnio(int fila, int columna, final String valor, final String tipoCP, List<DetalleValidaciones> errores) {
        final List<String> tipoCP_1 = Arrays.asList("50","51","52","53","54");
        
        if (Utilitario.isNullorEmptyString(valor)) {
            if (tipoCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            }
            return;
        }

        if (valor.length() != 4) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!Utilitario.isNumeric(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }

        // Both values are parsed only after the length and numeric checks, so parseInt cannot fail
        // on valor here. With PERIODO "202402", 1980 and 2025 give 420, while 1981 and 2024 pass.
        Integer anio_    = Integer.parseInt(valor);
        Integer periodo_ = Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4));

        //AAAA >= 1981 && <= AAAA (periodo lib electronico)
        if (!(anio_ >= 1981 && anio_ <= periodo_)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                , CatalogoInconsistencia.INCONSIS_420.getCodigo(), CatalogoInconsistencia.INCONSIS_420.getDescripcion(), null));
            return;
        }
    }

    /**
     * Checks the receipt number against the catalog entry for the row's type. An unknown type
     * skips all checks, an empty number is accepted only for type "00", and otherwise only the
     * length is checked against the catalog's longitud and exactitud.
     */
    public static void validaNumCP(int fila, int columna, final String valor,final String tipoCP, List<DetalleValidaciones> errores) {

        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if (tipoComprobante != null) { 
            // Type "00" is the only type for which an empty number returns with no entry; for any
            // other catalogued type an empty number reports 401.
            boolean condicion = tipoCP.equals("00");
            if (Utilitario.isNullorEmptyString(valor)) {
                if (condicion) {
                    return;
                } else {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }
            }

            NumeroCp numero = tipoComprobante.getNumCp();            
            if (numero.isObligatorio() && valor.isEmpty()) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }
            // With exactitud set, the length must equal longitud; otherwise it may be shorter but
            // not longer. Either failure reports 402.
            if (numero.isExactitud()) {
                if (valor.length() != numero.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
            }
            else
                    {  if (valor.length() > numero.getLongitud()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }
            
        }

    }

    /**
     * Decides whether this row must or must not carry a final number. The number is required only
     * when the type is in tipoCP_1, the receipt number is empty and the six amounts sum to zero.
     * In every other case the field must be empty (410). Of the nine string arguments, only
     * tipoCP, numCP and the six amounts take part in that decision.
     */
    public static void validaNroFinal(int fila, int columna, final String valor,final String tipoCP, final String numCP,
                                    final String tdoc,
                                             final String BIGravadoDG,
                                             final String IGVIPMDG,
                                             final String BIGravadoDGNG,
                                             final String IGVIPMDGNG,
                                             final String BIGravadoDNG,
                                             final String IGVIPMDNG,
                                             final String mtoTotalCpTxt,
                                             List<DetalleValidaciones> errores) {
        // Each amount counts only if Utilitario.validarDecimales accepts it with mode 1; an amount
        // it rejects, including an empty one, is treated as zero rather than reported. Amount
        // errors are left to the per-column methods below.
        boolean isBIGravadoDGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDG , 1);
        BigDecimal valBIGravadoDG = isBIGravadoDGDecimal ? new BigDecimal(BIGravadoDG ) : BigDecimal.ZERO;

        boolean isIGVIPMDGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDG , 1);
        BigDecimal valIGVIPMDG = isIGVIPMDGDecimal ? new BigDecimal(IGVIPMDG) : BigDecimal.ZERO;

        boolean isBIGravadoDGNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDGNG , 1);
        BigDecimal valBIGravadoDGNG = isBIGravadoDGNGDecimal ? new BigDecimal(BIGravadoDGNG) : BigDecimal.ZERO;

        boolean isIGVIPMDGNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDGNG , 1);
        BigDecimal valIGVIPMDGNG = isIGVIPMDGNGDecimal ? new BigDecimal(IGVIPMDGNG) : BigDecimal.ZERO;

        boolean isBIGravadoDNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDNG , 1);
        BigDecimal valBIGravadoDNG = isBIGravadoDNGDecimal ? new BigDecimal(BIGravadoDNG) : BigDecimal.ZERO;

        boolean isIGVIPMDNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDNG , 1);
        BigDecimal valIGVIPMDNG =  isIGVIPMDNGDecimal ? new BigDecimal(IGVIPMDNG) : BigDecimal.ZERO;

        // The amounts are summed as BigDecimal, and compareTo ignores scale, so "0", "0.00" and
        // "-0.00" all compare equal to zero.
        BigDecimal sum = valBIGravadoDG.add(valIGVIPMDG).add(valBIGravadoDGNG).add(valIGVIPMDGNG).add(valBIGravadoDNG).add(valIGVIPMDNG);
        final List<String> tipoCP_1 = Arrays.asList("00","03","05","06","07","08","11","12","13","14","15",
                                                     "16","18","19","23","28","30","34","35","36","37","55",
                                                     "56","87","88");

        boolean cond2 = Utilitario.isNullorEmptyString(numCP);
        boolean cond3 = sum.compareTo(BigDecimal.ZERO) == 0;

        // For example, type "03" with an empty receipt number and all amounts "0.00" sets
        // permitido, so the final number is required. If any base is "100.00", the sum is 100 and
        // a filled final number reports 410.
        boolean permitido = tipoCP_1.contains(tipoCP) && cond2 && cond3;
        
        if (permitido) {
            
            // When permitido holds, the final number must be present (401), at most twenty
            // characters (402) and only letters or digits (403).
            if (Utilitario.isNullorEmptyString(valor)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }
            if (valor.length() > 20) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!valor.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else {
            // Outside that case, any non-empty final number reports 410, and an empty or null one
            // passes.
            if (!Utilitario.isNullorEmptyString(valor)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
                return;
            }
        }

    }

    /**
     * Checks the identity-document type code, but only when the row's type is in the catalog. An
     * empty code is allowed for type "00", or for a type in tipoCP_1 whose final number is filled;
     * any other empty code reports 401. A present code must be one character (402), alphanumeric
     * (403) and listed in the catalog's identity documents (403).
     */
    public static void validaTipoDocIdentidad(int fila, int columna, final String valor,final String tipoCP, final String nroFinal, List<DetalleValidaciones> errores) {
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoComprobante != null) { 
            final List<String> tipoCP_1 = Arrays.asList("03","05","06","07","08","11","12","13","14","15",
                                                        "16","18","19","23","28","30","34","35","36","37","55",
                                                        "56","87","88");

            boolean condicion_a = tipoCP.equals("00");
            // nroFinal must be non-null here because isEmpty is called on it, and it is evaluated
            // even when valor is present.
            boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty() ;

            if (Utilitario.isNullorEmptyString(valor)) {
                if (!condicion_a && !condicion_b) {
                   errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                   , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                }
                return; 
            }
            if (valor.length() != 1) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!valor.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
            // An unknown identity-document code reports 403, the same code used for bad
            // characters, not a separate catalog error.
            DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(valor)).findFirst().orElse(null);
            if(tipoDocumento == null){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Checks the identity-document number with the same empty-value exemptions as
     * validaTipoDocIdentidad. When present, its length and character set come from the catalog
     * entry for the given identity-document type.
     */
    public static void validaNumDocIdentidad(int fila, int columna, final String valor, final String tipoCP, final String nroFinal, final String tipoDocIdentidad,List<DetalleValidaciones> errores) {
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoComprobante != null) {
            final List<String> tipoCP_1 = Arrays.asList("03","05","06","07","08","11","12","13","14","15",
                                                        "16","18","19","23","28","30","34","35","36","37","55",
                                                        "56","87","88");

            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty() ;

            if (Utilitario.isNullorEmptyString(valor)) {
                if (!condicion_a && !condicion_b) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                }
                return;

            }
            
            // The lookup uses the tipoDocIdentidad argument, not this field. If that type is
            // unknown or empty, only the presence rule above applies and any number passes.
            DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
            if(docIdentiObj != null){
                // With exactitud the length must equal longitud, otherwise longitud is a maximum.
                // For example, an entry with longitud 8 and exactitud rejects "1234567" with 402.
                if (docIdentiObj.isExactitud()) {
                    if (valor.length() != docIdentiObj.getLongitud()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }else 
                            {
                                if (valor.length() > docIdentiObj.getLongitud()) {
                                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                    , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                                return;
                                }    
                    } 
                // When the catalog marks the type as numeric only digits are allowed; otherwise
                // letters and digits are allowed. Either mismatch reports 403, so "1234567A" fails
                // for a numeric type and passes for the other kind.
                if(docIdentiObj.isNumerico()){
                    if (!valor.matches("^[0-9]*$")) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    }
                }else{
                    if (!valor.matches("^[a-zA-Z0-9]*$")) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    } 
                }   
            }         
        }
    }

    /**
     * Checks the counterparty name with the same empty-value exemptions as the identity-document
     * checks. Its only content rule is a maximum of 1500 characters (402).
     */
    public static void validaRazonSocial(int fila, int columna, final String razonSocial, final String tipoDocIdentidad, final String nroFinal,final String tipoCP, List<DetalleValidaciones> errores) {
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoComprobante != null) {
            final List<String> tipoCP_1 = Arrays.asList("03","05","06","07","08","11","12","13","14","15",
                                                        "16","18","19","23","28","30","34","35","36","37","55",
                                                        "56","87","88");

            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty() ;

            if (Utilitario.isNullorEmptyString(razonSocial)) {
                if (!condicion_a && !condicion_b) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                }
                return;    
            }
            // The length rule applies only when tipoDocIdentidad is in the catalog. With an
            // unknown identity-document type, a name of any length passes.
            DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
            if(docIdentiObj != null){
                if (razonSocial.length() > 1500) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
            }
        }
    }

    /**
     * For a taxable base amount, negatives are allowed only for the types in listCP_1, or for type
     * 25 when idProyecto starts with "1", and may be
     * up to 16 characters, one more than the 15 allowed for non-negatives to fit the sign.
     * Non-negative amounts are rejected for those same types. Type 46 and rows with a nroFinal
     * skip the non-negative checks.
     */
    public static void validaValorBIGravadoDG(int fila, int columna, final String valor, final String tipoCP, final String idProyecto, final String nroFinal, List<DetalleValidaciones> errores) {
        // An empty value is reported before the sign is read, which keeps the substring call below
        // from running on an empty string.
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        
        List<String> listCP_1 = Arrays.asList("14","36","07","87");
        // The sign is taken from the first character alone, so "-0.00" is treated as negative and
        // "+5.00" as non-negative.
        boolean isNegativo = valor.substring(0, 1).equals("-");

        if (isNegativo) {
            // Type 25 is accepted alongside the listed types at this step, and the next check
            // narrows it by project id.
            if (!listCP_1.contains(tipoCP) && !tipoCP.equals("25")) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }else{
                if (tipoCP.equals("25")) {
                    // For type 25, a negative base is allowed only when the project id starts with
                    // "1". For example, id "1-ABC" passes to the length checks, while "2-ABC"
                    // gives 425. idProyecto must be non-null here.
                    boolean condicion1 = idProyecto.startsWith("1");
                    if (!condicion1) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }
            // The negative branch allows sixteen characters and calls validarDecimales with mode
            // 2, where the non-negative branch allows fifteen and uses mode 3.
            if (valor.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 2 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else{
            // Type 46 returns before any check on a non-negative amount, so its format is not
            // validated there.
            if (tipoCP.equals("46")) {
                return;
            }
            if (!nroFinal.isEmpty()) {
                return;
            }
            // The listed types must carry a negative base, so a non-negative value for them
            // reports 425. For example, type "07" with "100.00" fails here.
            if (listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            // This mirrors the negative branch: type 25 with a project id starting "1" must be
            // negative. substring(0, 1) requires idProyecto to be non-empty on this path.
            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                if (condicion1) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }
            // "123456789012.34" is fifteen characters and passes the length rule;
            // "1234567890123.45" is sixteen and reports 402.
            if (valor.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 3 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Checks the tax amount paired with the first taxable base; its allowed sign follows the sign
     * of that base rather than the document type. Rows with a final number skip every check.
     */
    public static void validaValorIGVIPMDG(int fila, int columna, final String valor,final String tipoCP, final String BIGravadoDG, final String nroFinal, List<DetalleValidaciones> errores) {
        // This return comes before the empty check, so a row with a final number may leave the
        // amount blank with no entry.
        if (!nroFinal.isEmpty()) {
            return;    
        }
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        // BIGravadoDG must be non-empty here, since substring(0, 1) throws on an empty string; its
        // first character decides which branch applies.
        boolean isNegativoBIGravada = BIGravadoDG.substring(0, 1).equals("-");
        if (isNegativoBIGravada) {
            // When the base is negative, a value accepted by validarDecimales in mode 3 reports
            // 425. The value then goes through the sixteen-character limit and must pass mode 2.
            if (Utilitario.validarDecimales(12, 2, valor, 3 )) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            if (valor.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 2 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return; 
            }
        }else{
            // When the base is not negative, the value must be accepted in mode 3 or it reports
            // 425, then it is held to fifteen characters.
            if (!Utilitario.validarDecimales(12, 2, valor, 3 )) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                   return;
            }
            if (valor.length() > 15) {
             errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                     , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 3 )){
               errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                       , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return; 
            }
        }
    }

    /**
     * Checks the second taxable base. Unlike the first, it has no empty check, so valor must be
     * non-empty: substring(0, 1) throws on an empty string. Negative values are allowed only for
     * the four listed types.
     */
    public static void validaValorBIGravadaDGNG(int fila, int columna, final String valor, final String tipoCP, final String idProyecto, final String nroFinal, List<DetalleValidaciones> errores) {
        List<String> listCP_1 = Arrays.asList("14","36","07","87");
        // A leading "-" is the only sign test, as in the other amount checks.
        boolean isNegativo = valor.substring(0, 1).equals("-");

        if (isNegativo) {
            // Type 25 is not in this list, so here a negative value is rejected for it regardless
            // of project id.
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }else{
                if (tipoCP.equals("25")) {
                    boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                    if (!condicion1) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }
            if (valor.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 2 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else{
            // A non-negative value for type 46, or for a row with a final number, is accepted
            // without format checks, as in the first base.
            if (tipoCP.equals("46")) {
                return;
            }
            if (!nroFinal.isEmpty()) {
                return;
            }
            if (listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                if (condicion1) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }
            if (valor.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 3 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return; 
             }
        }
    }

    /**
     * Checks the tax amount paired with the second taxable base, with the same rules as
     * validaValorIGVIPMDG but keyed on BIGravadaDGNG's sign.
     */
    public static void validaValorIGVIPMDGNG(int fila, int columna, final String valor, final String tipoCP, final String BIGravadaDGNG, final String nroFinal, List<DetalleValidaciones> errores) {
        if (!nroFinal.isEmpty()) {
            return;    
        }
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        // BIGravadaDGNG must be non-empty, since its first character is read directly.
        boolean isNegativoBIGravadaDGNG = BIGravadaDGNG.substring(0, 1).equals("-");
        if (isNegativoBIGravadaDGNG) {
            if (Utilitario.validarDecimales(12, 2, valor, 3 )) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;

            }
            if (valor.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 2 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return; 
            }
        }else{
            if (!Utilitario.validarDecimales(12, 2, valor, 3 )) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;     
            }
            if (valor.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 3 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return; 
            }    
        }
    }

    /**
     * Checks the third taxable base: required (401), then the same sign rules by type, length
     * limits and decimal modes as validaValorBIGravadaDGNG.
     */
    public static void validaValorBIGravadaDNG(int fila, int columna, final String valor, final String tipoCP, final String idProyecto, final String nroFinal, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        List<String> listCP_1 = Arrays.asList("14","36","07","87");
        // Safe to read the first character here because the empty case has already returned.
        boolean isNegativo = valor.substring(0, 1).equals("-");

        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }else{
                if (tipoCP.equals("25")) {
                    boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                    if (!condicion1) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }
            if (valor.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 2 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else{
            if (tipoCP.equals("46")) {
                return;
            }
            if (!nroFinal.isEmpty()) {
                return;
            }
            if (listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                if (condicion1) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }
            if (valor.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 3 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
               return; 
            }
        }
    }

    /**
     * Checks the tax amount paired with the third taxable base, keyed on BIGravadaDNG's sign; a
     * filled final number skips every check, including the empty one.
     */
    public static void validaValorIGVIPMDNG(int fila, int columna, final String valor, final String tipoCP, final String BIGravadaDNG, final String nroFinal, List<DetalleValidaciones> errores) {
        if (!nroFinal.isEmpty()) {
            return;    
        }
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        // The base's sign, not this amount's, chooses the branch: a base of "-50.00" sends even
        // "9.00" into the negative branch.
        boolean isNegativoBIGravadaDNG = BIGravadaDNG.substring(0, 1).equals("-");
        if (isNegativoBIGravadaDNG) {
            if (Utilitario.validarDecimales(12, 2, valor, 3 )) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            if (valor.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 2 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else{
            if (!Utilitario.validarDecimales(12, 2, valor, 3 )) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            if (valor.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 3 )){
               errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                       , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
               return;
            }
        }
    }

    /**
     * Checks the non-taxed acquisition amount. It is required (401), may be negative only for the
     * four listed types, and must be negative for them. There are no exemptions for type 46 or for
     * a filled final number.
     */
    public static void validaValorAdqNG(int fila, int columna, final String valor, final String tipoCP, final String idProyecto, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        
        List<String> listCP_1 = Arrays.asList("14","36","07","87");
        boolean isNegativo = valor.substring(0, 1).equals("-");
        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
               return;
            }else{
                if (tipoCP.equals("25")) {
                    boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                    if (!condicion1) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }
            if (valor.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 2 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else{
            // For the listed types a non-negative amount reports 425. For example, type "14" with
            // "0.00" fails, since "0.00" has no leading minus.
            if (listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                 return;
            }
            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                if (condicion1) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }
            if (valor.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 3 )){
               errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                       , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return; 
            }

        }
    }

    /**
     * Checks the excise amount; valor must be non-empty because its first character is read with
     * no prior empty check. Negatives are allowed, and required, only for types 07 and 87.
     */
    public static void validaValorISC(int fila, int columna, final String valor, final String tipoCP, final String idProyecto, List<DetalleValidaciones> errores) {
        // A shorter list than the one the base checks use: types 14 and 36 may not carry a
        // negative amount here.
        List<String> listCP_1 = Arrays.asList("07","87");

        boolean isNegativo = valor.substring(0, 1).equals("-");
        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }else{
                if (tipoCP.equals("25")) {
                    boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                    if (!condicion1) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }
            if (valor.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 2 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else{
            if (listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                if (condicion1) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }
            if (valor.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 3 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return; 
            }
        }
    }

    /**
     * Checks a plastic-bag tax amount. It is required for the types in listCP_2 and optional for
     * all others, and when present it follows the usual sign and length rules by type.
     */
    public static void validaValorICBPER(int fila, int columna, final String valor, final String tipoCP, final String idProyecto, List<DetalleValidaciones> errores) {
        List<String> listCP_2 = Arrays.asList("01","03","07","08","12","87","88");
        // For example, type "01" with an empty value reports 401, while type "14" with an empty
        // value returns with no entry.
        boolean condicion2 = listCP_2.contains(tipoCP);

        if (condicion2 && Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
             return;
        }
        // Para los demas tipos el valor es opcional
        if (Utilitario.isNullorEmptyString(valor)) {
            return;
        }

        // Types 07 and 87 are in both lists, so for them the value is required and must be
        // negative. "5.00" gives 425, and "-5.00" goes on to the length and decimal checks.
        List<String> listCP_1 = Arrays.asList("14","36","07","87");
        boolean isNegativo = valor.substring(0, 1).equals("-");
        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            if (valor.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 2 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else{
            if (listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            if (valor.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 3 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return; 
            }
        }
    }

    /**
     * Checks the other-taxes amount. valor must be non-empty because its first character is read
     * with no empty check, and the sign rules follow the four-type list.
     */
    public static void validaValorOtrosTrib(int fila, int columna, final String valor, final String tipoCP, final String idProyecto, List<DetalleValidaciones> errores) {
        List<String> listCP_1 = Arrays.asList("14","36","07","87");
        boolean isNegativo = valor.substring(0, 1).equals("-");
        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }else{
                if (tipoCP.equals("25")) {
                    boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                    if (!condicion1) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }
            if (valor.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 2 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else{
            if (listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                 return;
            }
            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                if (condicion1) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }
            if (valor.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 3 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return; 
             }
        }
    }

    /**
     * Checks the receipt total: required (401), negative only and always for the four listed
     * types, with the sixteen- and fifteen-character limits by sign.
     */
    public static void validaValorTotalCP(int fila, int columna, final String valor, final String tipoCP, final String idProyecto, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        // For example, type "07" with "-118.00" passes to the length check, and type "01" with
        // "-118.00" gives 425.
        List<String> listCP_1 = Arrays.asList("14","36","07","87");
        boolean isNegativo = valor.substring(0,1).equals("-");
        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }else{
                if (tipoCP.equals("25")) {
                    boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                    if (!condicion1) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }
            if (valor.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 2 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else{
            if (listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                 return;
            }
            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                if (condicion1) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }
            if (valor.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 3 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return; 
             }
        }
    }

    /**
     * Checks the currency code: required (401), three characters (402), and present in the
     * catalog's currency list.
     */
    public static void validaMoneda(int fila, int columna, final String valor, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(valor);
        if (isVacio) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        if(valor.length() != 3){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
        
        // Catalog entries with a null code are skipped. An unknown code also reports 402, so a
        // three-letter code missing from the catalog gets the same entry as a wrong length.
        Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(valor)).findFirst().orElse(null);
        if (monedaObj == null) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
        return;
            
        }
    
    }

    /**
     * Checks the exchange rate, but only when the row's currency is in the catalog and differs
     * from ConstantesFormulario.CONTABILIDAD. For an unknown currency or the accounting currency,
     * any value, including empty, passes here.
     */
    public static void validaTipoCambio(int fila, int columna, final String valor, final String moneda,List<DetalleValidaciones> errores) {
        Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
        if (monedaObj != null) {
            // The rate is required only for a foreign currency; the accounting currency needs no
            // rate.
            if(!monedaObj.getCodigo().equals(ConstantesFormulario.CONTABILIDAD)){
                // Tipo de cambio obligatorio cuando la moneda no es la de contabilidad
                if (Utilitario.isNullorEmptyString(valor)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
                }
                // A rate such as "3.750" has five characters and passes. "3.75" has four and
                // reports 402.
                if(valor.length() != 5){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                // validarFormatoTipoCambio adds its own 403 entry whenever it returns false, so
                // this caller only returns.
                if (!validarFormatoTipoCambio(fila, columna, valor, errores)) {
                    return;    
                }
                // The same value is then passed to validarDecimales with arguments 1, 3 and mode
                // 3, and a rejection reports 427.
                if (!Utilitario.validarDecimales(1, 3, valor, 3 )) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_427.getCodigo(), CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
                return;
                }
            }
        }
    }

    /**
     * Checks the issue date of the document being modified. For types 07, 08, 87 and 88 it is
     * required (428), must be a ten-character valid dd/MM/yyyy date (402, 411), and may not fall
     * after the period (412). For any other type it must be empty (429).
     */
    public static void validaFechaEmisionMod(int fila, int columna, final String fechaEmision, final String tipoCP, List<DetalleValidaciones> errores) {
        List<String> listCP_1 = Arrays.asList("07","08","87","88");
        boolean condicion = listCP_1.contains(tipoCP);
        if(condicion){
            if (Utilitario.isNullorEmptyString(fechaEmision)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }
            if (fechaEmision.length() != 10) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!Utilitario.esFechaValida(fechaEmision,"dd/MM/yyyy")) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_411.getCodigo(), CatalogoInconsistencia.INCONSIS_411.getDescripcion(), null));
                return;
            }
            
            String fechaEmisionYYYYMM = fechaEmision.replace("/", "");

            // Same year and month extraction as validaFechaEmision: "20/01/2024" becomes year 2024
            // and month 01, and with period 202402 it passes.
            YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4,8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2,4)));
            YearMonth periodoYM      = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0,4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4,6)));

            if (fechaEmisionYM.isAfter(periodoYM)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
                return;
            }
            
        }else {
            // A row of any other type, such as "01", that fills this column reports 429.
            if (!Utilitario.isNullorEmptyString(fechaEmision)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Checks the type code of the modified document, with the same required-or-empty split by row
     * type. When required, it must be two alphanumeric characters found in the catalog.
     */
    public static void validaTipoCPMod(int fila, int columna, final String valor, final String tipoCP, List<DetalleValidaciones> errores) {
        List<String> listCP_1 = Arrays.asList("07","08","87","88");
        boolean condicion = listCP_1.contains(tipoCP);
        
        if(condicion){
            if (Utilitario.isNullorEmptyString(valor)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }
            if (valor.length() != 2) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!valor.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // Only presence in the catalog is tested here, and a missing code reports 418.
            List<Comprobantes> tipoComprobantes = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(valor)).collect(Collectors.toList());
            if (tipoComprobantes.isEmpty()) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
                return;
            }   
        
        }else {
            if (!Utilitario.isNullorEmptyString(valor)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Checks the series of the modified document, for the same four row types. The series rules
     * come from the catalog entry for the modified document's type, codTipoCPMod, not the row's
     * own type. If that type is unknown, only the presence check applies.
     */
    public static void validaNumSerieCPMod(int fila, int columna, final String valor, final String codTipoCp, final String codTipoCPMod, List<DetalleValidaciones> errores) {
        List<String> listCP_1 = Arrays.asList("07","08","87","88");
        boolean condicion = listCP_1.contains(codTipoCp);
        if (condicion) {
            if (Utilitario.isNullorEmptyString(valor)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }
            // For example, a row of type 07 modifying a type 01 document applies the series rules
            // of type 01.
            Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(codTipoCPMod)).findFirst().orElse(null);
            if (tipoComprobante != null) {
                Serie serie = tipoComprobante.getNumSerie();
                if (serie.isObligatorio() && valor.isEmpty()) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
                }
                if (serie.isExactitud()) {
                    if (valor.length() != serie.getLongitud()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }
                else {
                        if (valor.length() > serie.getLongitud()) {
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                    , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return;
                        }
                    }

                // As in validaNumSerie, the series must match either the electronic or the
                // physical pattern of that catalog entry, or it reports 403.
                if (!(valor.matches(serie.getValidacionElectronico()) || valor.matches(serie.getValidacionFisico()))) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }
        }else{
            if (!Utilitario.isNullorEmptyString(valor)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }

    }

    /**
     * Checks a customs code: required (401) for types 50 and 52, optional for others, and when
     * present it must be one of the fixed three-digit codes in the pattern (403).
     */
    public static void validaCodDam(int fila, int columna, final String valor, final String codTipoCP, List<DetalleValidaciones> errores) {
        List<String> listCP_1 = Arrays.asList("50","52");
        boolean condicion = listCP_1.contains(codTipoCP);
        if (Utilitario.isNullorEmptyString(valor)) {
            if(condicion){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
            , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
    
            }
            return;
        }
        // The alternation is anchored and matched against the whole value, so only an exact
        // three-digit code from the list passes; "19" or "0190" fail.
        if (!valor.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")) {
         errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * Checks the number of the modified document for types 07, 08, 87 and 88. It is required
     * (428), its length comes from the catalog entry for tipoCPMod, and it must match that entry's
     * validation pattern. For other types it must be empty (429).
     */
    public static void validaNumCPMod(int fila, int columna, final String valor, final String codTipoCP, final String tipoCPMod, List<DetalleValidaciones> errores) {
        List<String> listCP_1 = Arrays.asList("07","08","87","88");
        boolean condicion = listCP_1.contains(codTipoCP);
        if (condicion) {
            if (Utilitario.isNullorEmptyString(valor)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }
            Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
            if (tipoComprobante != null) {
                NumeroCp numCP = tipoComprobante.getNumCp();
                if (numCP.isObligatorio() && valor.isEmpty()) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }
                if (numCP.isExactitud()) {
                    if (valor.length() != numCP.getLongitud()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }
                else 
                            {
                                if (valor.length() > numCP.getLongitud()) {
                                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                                            , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                                    return;
                                }
                            }
            
                // Unlike validaNumCP, this step also applies the catalog's number pattern, so a
                // value of correct length with characters the pattern excludes reports 403.
                if (!valor.matches(numCP.getValidacion())) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }
        }else{
            if (!Utilitario.isNullorEmptyString(valor)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Checks a one-digit goods-and-services classification from "1" to "5". The flag
     * ConstantesFormulario.UIT decides whether an empty value is an error.
     */
    public static void validaClasifBssSss(int fila, int columna, final String valor, final String tipoCP,List<DetalleValidaciones> errores) {
        String codBbSS = ConstantesFormulario.UIT;

        // When the flag equals "1", the field is required and an empty value reports 401. Any
        // other flag value makes it optional.
        if (codBbSS.equals("1")) {
            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            if (isVacio) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }
            if (valor.length() != 1) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!Utilitario.isNumeric(valor)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
            // A single numeric digit outside 1 to 5, such as "0" or "9", reports 446.
            List<String> opciones = Arrays.asList("1","2","3","4","5");
            boolean condicion = opciones.contains(valor);
            if (!condicion) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_446.getCodigo(), CatalogoInconsistencia.INCONSIS_446.getDescripcion(), null));
                return;
            }
        }else{
            // In the optional case, an empty value passes, and a present one is held to the same
            // one-digit, numeric and 1-to-5 rules.
            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            if (!isVacio) {
                if (valor.length() != 1) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.isNumeric(valor)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                List<String> opciones = Arrays.asList("1","2","3","4","5");
                boolean condicion = opciones.contains(valor);
                if (!condicion) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                            , CatalogoInconsistencia.INCONSIS_446.getCodigo(), CatalogoInconsistencia.INCONSIS_446.getDescripcion(), null));
                    return;
                }
            }
        }
    }

    /**
     * Checks the project id: required only for type 25 (439), at most fifty characters (402), and
     * made of alphanumeric groups joined by single hyphens (403).
     */
    public static void validaIdProyecto(int fila, int columna, final String valor,final String tipoCP, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(valor);
        if (isVacio) {
            if(tipoCP.equals("25")){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                , CatalogoInconsistencia.INCONSIS_439.getCodigo(), CatalogoInconsistencia.INCONSIS_439.getDescripcion(), null));
                return;
            }
            return;
        }
        if (!(valor.length() <= 50)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
            , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
        return;
        }
        // For example, "AB-12-C" and "PROY1" pass; "-AB", "AB-" and "AB--12" fail, as do spaces or
        // underscores.
        if (!valor.matches("^[a-zA-Z0-9]+(?:-[a-zA-Z0-9]+)*$")) {
        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
        return;
        }
    }

    /**
     * Checks the participation percentage, but only for rows with a project id. A project id
     * starting with "1" makes it required (439) except for type 25, and every value reaching the
     * last step is passed to validarDecimales with arguments 2, 2 and mode 3.
     */
    public static void validaPorcPart(int fila, int columna, final String PorcPart,  final String idProyecto, final String tipoCP, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(idProyecto)) {
            return;
        }
        
        // idProyecto is known non-empty here, so reading its first character is safe.
        boolean condicion1 = idProyecto.substring(0,1).equals("1");
        if (condicion1) {
            if (!tipoCP.equals("25")) {
                if (Utilitario.isNullorEmptyString(PorcPart)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_439.getCodigo(), CatalogoInconsistencia.INCONSIS_439.getDescripcion(), null));
                return;
                }
            }
        }
        
        // This step runs for every row with a project id, including type 25 and ids not starting
        // with "1". A rejection reports 403.
        if (!Utilitario.validarDecimales(2, 2, PorcPart, 3 )) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                    , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * Checks an optional amount: empty passes with no entry, negatives are allowed only for types
     * 07 and 87, and for those two types the amount must be negative.
     */
    public static void validaIMB(int fila, int columna, final String valor, final String tipoCP, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
            return;
        }

        // For example, type "87" with "-10.00" goes on to the sixteen-character and mode 2 checks,
        // while type "87" with "10.00" reports 425.
        List<String> listCP_1 = Arrays.asList("07","87");
        boolean isNegativo = valor.substring(0, 1).equals("-");
        if (isNegativo) {
            if (!listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            if (valor.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 2 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else{
            if (listCP_1.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            if (valor.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.validarDecimales(12, 2, valor, 3 )){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                        , CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return; 
             }
        }
        
    }

    /**
     * Checks an original CAR reference. It must be present (410) and 27 characters long (402), and
     * it must match a stored receipt for the signed-in RUC, the form's period and book code
     * "080400". If none is found, it reports 806.
     */
    public static void validaCAROrig(int fila, int columna, final String valor,List<DetalleValidaciones> errores) {
      try {
        if(Utilitario.isNullorEmptyString(valor)){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
            , CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        return;
        }
        // The length is checked before the lookup, so malformed values never reach the DAO.
        if(valor.length() != 27){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                , CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
        return;
        }
        // The RUC comes from the session user bean and the period from
        // ConstantesFormulario.PERIODO. An empty adjustment number is passed, so the lookup does
        // not narrow by adjustment.
        String numRuc            = Utilitario.obtenerUsuarioBean().getNumRUC();
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        String codLibro             ="080400";
        String numAjustePosterior   = "";
    
        // Any non-null result counts as a match, whatever its contents.
        CompLibroRCE cp = preliminarRCEDAO.compLibroPorCodCARAjuste(numRuc, perPeriodoTributario, codLibro, numAjustePosterior, valor);

        if(cp != null){
            return;
        }
        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
            , CatalogoInconsistencia.INCONSIS_806.getCodigo(), CatalogoInconsistencia.INCONSIS_806.getDescripcion(), null));
        return;

       } catch (Exception e) {
           // Any exception, including a DAO failure, is printed and swallowed with no entry added,
           // so the row is treated as valid for this column.
           e.printStackTrace();
        return;
       }  
    }

    /**
     * Only enforces a maximum of 200 characters (402); valor must be non-null since length is read
     * directly.
     */
    public static void validaCLU(int fila, int columna, final String valor,List<DetalleValidaciones> errores) {
	    if (valor.length() > 200) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
            ,    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
	        return;
	    }
    }

    /**
     * Adds error 453 without looking at any value, so the caller decides when the condition holds.
     * Its entry uses ConstantesFormulario's code constant.
     */
    public static void validaError453(int fila, int columna,List<DetalleValidaciones> errores) {
        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA
            ,   CatalogoInconsistencia.INCONSIS_453.getCodigo(), CatalogoInconsistencia.INCONSIS_453.getDescripcion(), null));
    }

    /**
     * Reports 435 when the row's CAR key already appears in the given list of rows. The key is
     * built from the identity-document number, type, series and number.
     */
    public static void validaDuplicidadTXT(List<CompAjustPostRCE> listaCompAjustPostRCE,String codTipoCP, String serie, String numCp, String numDocIdentidad, Integer fila, Integer columna, List<DetalleValidaciones> errores) {
        try {
            Utilitario.obtenerUsuarioBean().getNumRUC();
            // The key depends only on these four fields, so two rows that differ in other columns
            // still collide.
            String codCar = generalService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
            // Comparison ignores case, so keys that differ only in letter case count as
            // duplicates. A list element with a null cod_car throws, and the catch below absorbs
            // it.
            List<CompAjustPostRCE> listFilter = listaCompAjustPostRCE.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

            if(!listFilter.isEmpty()) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                , CatalogoInconsistencia.INCONSIS_435.getCodigo(), CatalogoInconsistencia.INCONSIS_435.getDescripcion(), null));
            }
        } catch (Exception e) {
           // A failure in key generation or filtering is printed and no entry is added, so the row
           // passes this check.
           e.printStackTrace();
        } 
    }

    /**
     * Returns true only for a number with exactly one digit before the point and three after it.
     * On every false return it has already added a 403 entry itself, so callers must not add
     * another.
     */
    public static boolean validarFormatoTipoCambio(int fila, int columna, final String valor, List<DetalleValidaciones> errores){
        if(Utilitario.isNumericDecimal(valor)){
            BigDecimal bigDecimal = new BigDecimal(valor);
            // abs drops a leading minus before counting digits, and toPlainString avoids exponent
            // notation, so "-3.750" is counted as one digit and three decimals.
            String s = bigDecimal.abs().toPlainString();

            String[] index = s.split("\\.");
            int entero = 0, decimal = 0;

            // "3.750" splits into "3" and "750", one and three digits, and passes. "37.50" has two
            // integer digits and "3.75" has two decimals, so both report 403.
            if(index.length == 2) {
                entero = index[0].length();
                decimal = index[1].length();
                
                if(entero == 1 && decimal == 3)
                    return true;
                
                errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
                ,    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return false;
            } 

           // Reached for a number with no decimal point, such as "3750", where the split yields a
           // single part.
           errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
            ,    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return false;
        }   

        // Reached when Utilitario.isNumericDecimal rejects the text, such as "3,75" or "abc",
        // before any BigDecimal is built.
        errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA
        ,    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
        return false;
    }


}
