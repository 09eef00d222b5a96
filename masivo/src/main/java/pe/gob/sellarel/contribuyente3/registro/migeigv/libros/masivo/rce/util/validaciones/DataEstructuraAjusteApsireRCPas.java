/*
 * Checks each field of one row of records and reports every problem as a DetalleValidaciones
 * entry, carrying row, column, COD_INCONSISTENCIA_PARAMETRICA and a CatalogoInconsistencia code
 * and description, in a list the caller owns. cargarJsonValidaciones must run before any check
 * that reads the shared static catalog: the document type, series, number, identity document,
 * currency, modified-document and classification checks all stream it. Each validaXxx method runs
 * its tests in a fixed order and returns at the first failure, so one call appends at most one
 * entry. Date and period checks compare against the period in a KeyUsu and against periods the
 * caller passes in. The two duplicate checks compare a CUO with rows already read and with the
 * database, through a DAO obtained when the class loads.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.*;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.DocumentoIdentidad;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Moneda;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.AjustePosteriorRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Every member is static, so all callers and all rows share one catalog and one DAO, and a reload
 * of the catalog is seen by every later check.
 */
public class DataEstructuraAjusteApsireRCPas {

    /**
     * Catalog parsed from JSON: comprobantes with their series and number rules, identity
     * documents, currencies and goods/services classifications. It is null until
     * cargarJsonValidaciones succeeds. Until then any method that streams it throws
     * NullPointerException. A failed reload leaves whatever catalog was there before.
     */
    private static Validaciones validaciones = null;
    /**
     * The twelve two-digit month strings, "01" to "12", that validaPeriodo checks the period's
     * month against.
     */
    private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");

    /**
     * Resolved once, during class initialization, from FabricaServicio; only validaDuplicidadPASBD
     * uses it.
     */
    private static IAjustePosteriorRCEDAO iAjustePosteriorRCEDAO = FabricaServicio.instance.getBean(AjustePosteriorRCEDAOImpl.class);

    /**
     * Parses /json/validacionesRCE.json from the classpath into validaciones. The leading slash
     * makes the resource path absolute, so the class used for getResource only supplies the class
     * loader. A missing resource makes urls null and the openStream call throw. That exception and
     * any parse error are caught and printed, so the caller gets no signal, and later checks can
     * fail with NullPointerException.
     */
    public static void cargarJsonValidaciones() {
        try {
            ObjectMapper mapper = new ObjectMapper();
            URL urls = DataEstructuraPropuestaNuevoCP.class.getResource("/json/validacionesRCE.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());
            validaciones = mapper.readValue(reader, Validaciones.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Adds INCONSIS_453 unconditionally. The caller decides when the condition holds; this method
	 * only builds the entry.
	 */
	public static void validaError453(int fila, int columna, List<DetalleValidaciones> errores) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_453.getCodigo(), INCONSIS_453.getDescripcion(),null));
	}

    /**
     * Period must be 8 characters: a year, a month from 01 to 12, and a literal "00" suffix.
     * Missing gives 401, wrong length 402, bad shape 483 and a month outside the list 407. After
     * that the period is compared with two limits, and 466 is raised only when it lies after both.
     */
    public static void validaPeriodo(int fila, int columna, String periodo, String ultimoPeriodoGenerado, String periodoObligadoRCE, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(periodo)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(),null));
            return;
        }
        if (periodo.length() != 8) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        // matches() needs the whole 6-character prefix to fit, so the month group must use exactly
        // two characters. "202304" passes, "202313" and "202300" fail. The last two characters
        // must be exactly "00", so "20230401" gets 483.
        if (!periodo.substring(0, 6).matches("\\d{4}(0?[1-9]|1[012])$")
                || !periodo.substring(6, 8).equals("00")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_483.getCodigo(), INCONSIS_483.getDescripcion(), null));
            return;
        }
        String mes = periodo.substring(4, 6);
        if (!LISTA_MES_PERIODO.contains(mes)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_407.getCodigo(), INCONSIS_407.getDescripcion(), null));
            return;
        }
        // ultimoPeriodoGenerado and periodoObligadoRCE must start with a 4-digit year and a
        // 2-digit month from 01 to 12. Otherwise substring, parseInt or YearMonth.of throws, and
        // nothing here catches it.
        YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
        YearMonth ultimoPeriodoGeneradoYM = YearMonth.of(Integer.parseInt(ultimoPeriodoGenerado.substring(0, 4)), Integer.parseInt(ultimoPeriodoGenerado.substring(4, 6)));
        YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0, 4)), Integer.parseInt(periodoObligadoRCE.substring(4, 6)));
        // Example: period "20230500", last generated "202304", obligated "202301". May 2023 is
        // after both limits, so 466 is raised. If the obligated period were "202306", the period
        // would not be after both and would pass.
        if (periodoYM.isAfter(ultimoPeriodoGeneradoYM) && periodoYM.isAfter(periodoObligadoRCEYM)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_466.getCodigo(), INCONSIS_466.getDescripcion(), null));
            return;
        }
    }

    /**
     * CUO checks in order: missing gives 401, any '&' gives 463, more than 40 characters gives
     * 402, and a backslash, slash or vertical bar gives 403.
     */
    public static void validaCuo(int fila, int columna, String cuo, String estadoAnotacion, String periodoGenerado, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(cuo)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(),null));
            return;
        }
        
        if(cuo.contains("&")){
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_463.getCodigo(), INCONSIS_463.getDescripcion(), null));
			return;
        }
        
        if (cuo.length() > 40) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        // The Java literal becomes the regex [^\\//\|]*, a class of every character except
        // backslash, '/' (listed twice) and '|'. The star lets any length of such characters
        // through. "AB-12" passes and "AB/12" gets 403.
        if (!cuo.matches("[^\\\\//\\|]*")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * Entry number checks in order: missing gives 401, a first character other than A, M or C
     * gives 463, any '&' gives 463, a length outside 2 to 10 gives 402, and anything but ASCII
     * letters and digits gives 403.
     */
    public static void validaNumAsiento(int fila, int columna, String numAsiento, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(numAsiento)) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(),null));
            return;
        }
		List<String> listNumAsiento = Arrays.asList("A", "M", "C");
		// Only the first character is tested here, and the test is case-sensitive. "M0001" passes
		// this step, "m0001" and "X12" get 463.
		if (!listNumAsiento.contains(numAsiento.substring(0, 1))) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_463.getCodigo(), INCONSIS_463.getDescripcion(),null));
			return;
        }
        
		if(numAsiento.contains("&")){
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_463.getCodigo(), INCONSIS_463.getDescripcion(),null));
			return;
		}
        
        // The prefix letter counts toward the length. "A" alone passes the prefix test and then
        // gets 402. "A123456789" (10 characters) passes.
        if (numAsiento.length() < 2
                || numAsiento.length() > 10) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(),null));
            return;
        }
        if (!numAsiento.matches("^[a-zA-Z0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(),null));
            return;
        }
    }

    /**
     * Emission date must be 10 characters in day-month-year form. Missing gives 401, wrong length
     * 402, bad shape 403. Its month is then compared with the KeyUsu period and with
     * periodoObligadoRCE, and 466 is raised only when it is later than both.
     */
    public static void validaFecEmision(int fila, int columna, String fecEmision, String periodoObligadoRCE, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
        if (Utilitario.isNullorEmptyString(fecEmision)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(),null));
            return;
        }
        if (fecEmision.length() != 10) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        // Accepts day 01-31, month 01-12 and a year from 1900 to 2099. Each separator may be '-',
        // space, '/' or '.', and the two separators need not match. The regex does not check days
        // per month, so "31/02/2023" passes this step.
        if (!fecEmision.matches("^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(),null));
            return;
        }
        // Because the format is fixed, characters 3-4 are always the month and 6-9 the year,
        // whatever separator was used. keyUsu.getPerTribu() must start with yyyyMM, like the other
        // period strings.
        YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fecEmision.substring(6, 10)), Integer.parseInt(fecEmision.substring(3, 5)));
        YearMonth periodoGeneradoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
        YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0, 4)), Integer.parseInt(periodoObligadoRCE.substring(4, 6)));
        // Example: "15/05/2023" with getPerTribu "202304" and obligated "202301" gives May 2023,
        // which is after both, so 466. "15/04/2023" is not after April and passes.
        if (fechaEmisionYM.isAfter(periodoGeneradoYM) && fechaEmisionYM.isAfter(periodoObligadoRCEYM)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_466.getCodigo(), INCONSIS_466.getDescripcion(), null));
            return;
        }
    }

    /**
     * Due date is optional, except that a missing value on a row with tipoCP "14" and estComp "9"
     * gives 480. A present value gets the same length, format and 466 period checks as the
     * emission date.
     */
    public static void validaFecVtoPago(int fila, int columna, String fecVto, String tipoCP, String estComp, String periodoObligadoRCE, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
        if (Utilitario.isNullorEmptyString(fecVto)) {
            // tipoCP and estComp must be non-null whenever fecVto is missing, because equals is
            // called on them.
            if (tipoCP.equals("14") && estComp.equals("9")) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_480.getCodigo(), INCONSIS_480.getDescripcion(), null));
                return;
            }
            return;
        }

        if (fecVto.length() != 10) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!fecVto.matches("^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }

        YearMonth fechaVtoYM = YearMonth.of(Integer.parseInt(fecVto.substring(6, 10)), Integer.parseInt(fecVto.substring(3, 5)));
        YearMonth periodoGeneradoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
        YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0, 4)), Integer.parseInt(periodoObligadoRCE.substring(4, 6)));
        if (fechaVtoYM.isAfter(periodoGeneradoYM) && fechaVtoYM.isAfter(periodoObligadoRCEYM)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_466.getCodigo(), INCONSIS_466.getDescripcion(), null));
            return;
        }
    }

    /**
     * Validaciones del tipo de comprobante en el siguiente orden: 1. Valida
     * vacío 2. Valida que esté dentro del catálogo de comprobantes
     */
    public static void validaTipoCP(int fila, int columna, String tipoCP, List<DetalleValidaciones> errores) {
        // Besides the two steps in the description above, a code that is in the catalog can still
        // be refused: 91, 97 and 98 give 467, a length other than 2 gives 402, and
        // non-alphanumeric characters give 403.
        if (Utilitario.isNullorEmptyString(tipoCP)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(),null));
            return;
        }
        // The catalog lookup runs before the length test. A code such as "123" that matches no
        // catalog entry gets 418, not 402.
        if (validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList()).isEmpty()) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_418.getCodigo(), INCONSIS_418.getDescripcion(), null));
            return;
        }
        // 91, 97 and 98 can pass the catalog lookup, but this method still rejects them with 467.
        List<String> listTipoCP = Arrays.asList("91", "97", "98");
        if (listTipoCP.contains(tipoCP)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_467.getCodigo(), INCONSIS_467.getDescripcion(), null));
            return;
        }
        if (tipoCP.length() != 2) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!tipoCP.matches("^[a-zA-Z0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(),null));
            return;
        }
    }

    /**
     * Series rules come from the catalog entry whose code equals tipoCP. If no entry matches, the
     * method returns without checking anything, so an unknown type leaves the series unchecked
     * here.
     */
    public static void validaNumSerie(int fila, int columna, String numSerie, String tipoCP, List<DetalleValidaciones> errores) {
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if (tipoComprobante != null) {
            Serie serie = tipoComprobante.getNumSerie();
            // numSerie must be non-null, since isEmpty is called on it directly. An empty series
            // gets 401 only when the type's series is marked obligatory; otherwise an empty series
            // is accepted.
            if (numSerie.isEmpty()) {
                if (serie.isObligatorio()) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(),null));
                }
                return;
            }

            // With exactitud the length must equal getLongitud; without it the length is only an
            // upper bound. Example with longitud 4: exact rules reject "F01" with 402, loose rules
            // accept it.
            if (serie.isExactitud()) {
                if (numSerie.length() != serie.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
            } else {
                if (numSerie.length() > serie.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
            }

            // The series passes if it fully matches either the electronic or the physical pattern
            // from the catalog. 403 is raised only when it matches neither.
            if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(),null));
                return;
            }
        }
    }

    /**
     * Document number: missing gives 401. The catalog rules for tipoCP then bound the length,
     * exactly or as a maximum. The general limit of 20 characters and the letters-and-digits rule
     * apply whether or not the type was found.
     */
    public static void validaNroCP(int fila, int columna, String nroCP, String tipoCP, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(nroCP)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(),null));
            return;
        }

        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoComprobante != null) {
            NumeroCp numero = tipoComprobante.getNumCp();
            if (numero.isObligatorio() && nroCP.isEmpty()) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
                return;
            }

            // Example with catalog longitud 8: when exact, "1234567" gets 402; when only a
            // maximum, "123456789" gets 402 and "1234567" passes.
            if (numero.isExactitud()) {
                if (nroCP.length() != numero.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
            } else {
                if (nroCP.length() > numero.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
            }
        }
        
        // Limit for every type, including those absent from the catalog.
        if (nroCP.length() > 20) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }

        if (!nroCP.matches("^[a-zA-Z0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(),null));
            return;
        }
    }

    /**
     * The final number of a range is optional. Before it is checked, the document number nroCP is
     * tested for a negative value against tipoCP. A present nroFinal may have at most 20
     * characters, all digits.
     */
    public static void validaNroFinal(int fila, int columna, String nroFinal, String tipoCP, String nroCP, List<DetalleValidaciones> errores) {
        List<String> listTipoCPNroNegativo = Arrays.asList("00", "03", "05", "06", "07", "08", "11", "12", "13", "14",
        		"15", "16", "18", "19", "23", "26", "28", "30", "36", "37", "55", "56");
        BigDecimal valorNroCP = Utilitario.isNumericDecimal(nroCP) ? new BigDecimal(nroCP) : BigDecimal.ZERO;
        // A negative document number is accepted only for the types in the list above; for any
        // other type it gets 470. A value of nroCP that is not numeric is read as zero.
        if (!listTipoCPNroNegativo.contains(tipoCP) && valorNroCP.compareTo(BigDecimal.ZERO) < 0) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_470.getCodigo(), INCONSIS_470.getDescripcion(), null));
            return;
        }
        
        if (nroFinal.length() > 20) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }

        // The star accepts an empty string, so a blank nroFinal passes both tests. nroFinal must
        // be non-null, because length and matches are called on it.
        if (!nroFinal.matches("^[0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(),null));
            return;
        }
    }

    /**
     * Identity document type: required (471 when missing) unless tipoCP is in the exempt list. Its
     * value must then be a catalog code (481), exactly one character (402) and alphanumeric (403).
     */
    public static void validaTipoDocIdentidad(int fila, int columna, String tipoDocIdentidad, String tipoCP, String tipoCPMod, List<DetalleValidaciones> errores) {
        List<String> listTipoCPSinDocumento = Arrays.asList("00", "03", "05", "06", "11", "12", "13", "14", "15", "16",
        		"18", "19", "22", "23", "26", "28", "30", "36", "37", "55", "56", "91");

        // Types in this list may omit the identity document type; every other type gets 471 when
        // it is missing. The same list appears in validaNroDocIdentidad and validaRazonSocial, and
        // the three copies must stay equal for those fields to agree.
        if (!listTipoCPSinDocumento.contains(tipoCP)) {
            if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_471.getCodigo(), INCONSIS_471.getDescripcion(), null));
                return;
            }
        }
        // The lookup runs for exempt types too, so an exempt row that gives a value matching no
        // catalog code still gets 481. A null tipoDocIdentidad matches nothing, because
        // equals(null) is false.
        DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
        if (tipoDocumento == null) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_481.getCodigo(), INCONSIS_481.getDescripcion(), null));
            return;
        }
        // Only reached for a value the catalog holds, so these two tests limit which catalog codes
        // are accepted here.
        if (tipoDocIdentidad.length() != 1) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(),null));
            return;
        }
    }

    /**
     * Identity document number: required (471) unless tipoCP is exempt. The catalog entry for
     * tipoDocIdentidad then sets the length rule and whether the value must be digits only. When
     * that type is not in the catalog, the result is 496.
     */
    public static void validaNroDocIdentidad(int fila, int columna, String numDocIdentidad, String tipoDocIdentidad, String tipoCP, String tipoCPMod, List<DetalleValidaciones> errores) {
        List<String> listTipoCPSinDocumento = Arrays.asList("00", "03", "05", "06", "11", "12", "13", "14", "15", "16",
        		"18", "19", "22", "23", "26", "28", "30", "36", "37", "55", "56", "91");

        if (!listTipoCPSinDocumento.contains(tipoCP)) {
            if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_471.getCodigo(), INCONSIS_471.getDescripcion(), null));
                return;
            }
        }

        // Example for a catalog entry with longitud 8, exactitud and numerico: "12345678" passes,
        // "1234567" gets 402 and "1234567A" gets 403. For a non-numeric entry, letters and digits
        // are both accepted.
        DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
        if (docIdentiObj != null) {
            if (docIdentiObj.isExactitud()) {
                // numDocIdentidad must be non-null when the entry is found, even for exempt types
                // that skipped the emptiness test above.
                if (numDocIdentidad.length() != docIdentiObj.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
            } else {
                if (numDocIdentidad.length() > docIdentiObj.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
            }

            if (docIdentiObj.isNumerico()) {
                if (!numDocIdentidad.matches("^[0-9]*$")) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                    return;
                }
            } else {
                if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }

        } else {
            // Also reached when the type code is blank or unknown, because the lookup then finds
            // no entry.
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_496.getCodigo(), INCONSIS_496.getDescripcion(), null));
        }
    }

    /**
     * Business name: required (471) unless tipoCP is exempt, at most 100 characters (402), and
     * free of backslash, slash and vertical bar (403).
     */
    public static void validaRazonSocial(int fila, int columna, String razonSocial, String tipoCP, String tipoCPMod, List<DetalleValidaciones> errores) {

        List<String> listTipoCPSinDocumento = Arrays.asList("00", "03", "05", "06", "11", "12", "13", "14", "15", "16",
        		"18", "19", "22", "23", "26", "28", "30", "36", "37", "55", "56", "91");

        if (!listTipoCPSinDocumento.contains(tipoCP)) {
            if (Utilitario.isNullorEmptyString(razonSocial)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_471.getCodigo(), INCONSIS_471.getDescripcion(), null));
                return;
            }
        }
        // razonSocial must be non-null here, because exempt types reach this line without the
        // emptiness test.
        if (razonSocial.length() > 100) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!razonSocial.matches("[^\\\\//\\|]*")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * Taxable base amount: a negative value may be one character longer (16, not 15), room for the
     * minus sign. The decimal rule comes from Utilitario.validarDecimales, whose last argument is
     * 2 for negatives and 3 otherwise. Failures give 402 for length and 403 for format.
     */
    public static void validaBIDG(int fila, int columna, String BIDG, List<DetalleValidaciones> errores) {
        // A value that isNumericDecimal rejects counts as zero, so it takes the non-negative
        // branch and is then judged by length and validarDecimales. BIDG must be non-null, since
        // its length is read in either branch.
        BigDecimal mtoBIDG = Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO;
        if (mtoBIDG.signum() == -1) {

            if (BIDG.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }

            // A negative amount that fails the decimal check gets 403.
            if (!Utilitario.validarDecimales(12, 2, BIDG, 2)) {
                if (mtoBIDG.compareTo(BigDecimal.ZERO) < 0) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                    return;
                }
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            }

        } else {
            // Example: "123456789012.34" is 15 characters and passes the length test.
            // "1234567890123.45" is 16 and gets 402, while its negative form "-1234567890123.45"
            // is 17 and also gets 402.
            if (BIDG.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, BIDG, 3)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            }
        }
    }

    /**
     * IGV amount: its sign must equal the sign of the taxable base, else 425. Length and format
     * are then checked as in validaBIDG: up to 16 characters when negative, 15 otherwise.
     */
    public static void validaIGVDG(int fila, int columna, String IGVDG, String BIDG, List<DetalleValidaciones> errores) {
        BigDecimal mtoBIDG = Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO;
        BigDecimal mtoIGVDG = Utilitario.isNumericDecimal(IGVDG) ? new BigDecimal(IGVDG) : BigDecimal.ZERO;
        // signum gives -1, 0 or 1, so zero is a sign of its own. BIDG "100.00" with IGV "-18.00"
        // (1 vs -1) gets 425, and BIDG "0" with IGV "18.00" (0 vs 1) also gets 425. Non-numeric
        // values count as zero, so BIDG "abc" with IGV "0" passes.
        if (mtoBIDG.signum() == mtoIGVDG.signum()) { //MISMO SIGNO
            if (mtoBIDG.signum() == -1) {
                if (IGVDG.length() > 16) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, IGVDG, 2)) {
                    if (mtoIGVDG.compareTo(BigDecimal.ZERO) < 0) {
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                        return;
                    }
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                }

            } else {
                if (IGVDG.length() > 15) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, IGVDG, 3)) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                    return;
                }

            }

        } else {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
            return;
        }
    }

    /**
     * Plastic bag tax value: for the types listed it may not be missing (472); for other types a
     * missing value ends the checks with no error. A present value then gets the signed length and
     * validarDecimales checks used for the other amounts.
     */
    public static void validaValorICBPER(int fila, int columna, String valorICBPER, String tipoCP, List<DetalleValidaciones> errores) {
        BigDecimal mtovalorICBPER = Utilitario.isNumericDecimal(valorICBPER) ? new BigDecimal(valorICBPER) : BigDecimal.ZERO;

        List<String> listTipoCPIcbper = Arrays.asList("01", "03", "07", "08", "12");
        if (listTipoCPIcbper.contains(tipoCP)) {
            // 472 needs both conditions: the text is missing and it parses as zero. valorICBPER
            // must be non-null by the time the length tests run.
            if (Utilitario.isNullorEmptyString(valorICBPER) && mtovalorICBPER.compareTo(BigDecimal.ZERO) == 0) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_472.getCodigo(), INCONSIS_472.getDescripcion(), null));
                return;
            }
        } else {
            if (Utilitario.isNullorEmptyString(valorICBPER)) {
                return;
            }
        }
        // Same rule as the other amounts: the minus sign buys one extra character, 16 instead of
        // 15.
        if (mtovalorICBPER.signum() == -1) {
            if (valorICBPER.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!Utilitario.validarDecimales(12, 2, valorICBPER, 2)) {
                if (mtovalorICBPER.compareTo(BigDecimal.ZERO) < 0) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                    return;
                }
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            }

        } else {
            if (valorICBPER.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!Utilitario.validarDecimales(12, 2, valorICBPER, 3)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            }

        }
    }

    /**
     * Other taxes amount: no emptiness test and no dependency on the document type. Only the
     * signed length limit and validarDecimales apply. valorOtrosTrib must be non-null.
     */
    public static void validaOtrosTrib(int fila, int columna, String valorOtrosTrib, List<DetalleValidaciones> errores) {
        BigDecimal mtovalorOtrosTrib = Utilitario.isNumericDecimal(valorOtrosTrib) ? new BigDecimal(valorOtrosTrib) : BigDecimal.ZERO;
        if (mtovalorOtrosTrib.signum() == -1) {

            if (valorOtrosTrib.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valorOtrosTrib, 2)) {
                if (mtovalorOtrosTrib.compareTo(BigDecimal.ZERO) < 0) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                    return;
                }
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            }

        } else {
            if (valorOtrosTrib.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valorOtrosTrib, 3)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            }

        }
    }

    /**
     * El total del comprobante debe ser igual a la suma de la base imponible,
     * el IGV, el ICBPER y los otros tributos.
     */
    public static void validaTotalCP(int fila, int columna, String valorTotalCP, String BIDG, String IGVDG, String ICBPER, String otrosTrib, List<DetalleValidaciones> errores) {
        // The total's own format (401, 402, 403) is checked first. The sum is compared only when
        // the total itself is well formed.
        if (Utilitario.isNullorEmptyString(valorTotalCP)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
            return;
        }
        BigDecimal mtovalorTotalCP = Utilitario.isNumericDecimal(valorTotalCP) ? new BigDecimal(valorTotalCP) : BigDecimal.ZERO;
        if (mtovalorTotalCP.signum() == -1) {
            if (valorTotalCP.length() > 16) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 2)) {
                if (mtovalorTotalCP.compareTo(BigDecimal.ZERO) < 0) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                    return;
                }
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                return;
            }

        } else {
            if (valorTotalCP.length() > 15) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 3)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                return;
            }

        }

        // Components that isNumericDecimal rejects count as zero in the sum. Their own errors are
        // reported by their own validators, not here.
        BigDecimal mtovalorBIDG = Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO;
        BigDecimal mtovalorIGVDG = Utilitario.isNumericDecimal(IGVDG) ? new BigDecimal(IGVDG) : BigDecimal.ZERO;
        BigDecimal mtovalorICBPER = Utilitario.isNumericDecimal(ICBPER) ? new BigDecimal(ICBPER) : BigDecimal.ZERO;
        BigDecimal mtovalorOtrosTrib = Utilitario.isNumericDecimal(otrosTrib) ? new BigDecimal(otrosTrib) : BigDecimal.ZERO;

        BigDecimal sumatoria = mtovalorBIDG.add(mtovalorIGVDG).add(mtovalorICBPER).add(mtovalorOtrosTrib);
        // compareTo ignores scale, so "118.5" and "118.50" are equal. Example: base 100.00 + IGV
        // 18.00 + ICBPER 0.50 + other 0 = 118.50; a total of "118.50" passes, while "118.00" gets
        // 490.
        if (mtovalorTotalCP.compareTo(sumatoria) != 0) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_490.getCodigo(), INCONSIS_490.getDescripcion(), null));
            return;
        }
    }

    /**
     * Currency: must be a catalog code (426), exactly 3 characters (402) and alphanumeric (403).
     * The catalog lookup runs first, so unknown codes of any length get 426.
     */
    public static void validaMoneda(int fila, int columna, String moneda, List<DetalleValidaciones> errores) {
        // Catalog entries with a null code are skipped before comparing. A null moneda matches no
        // entry and gets 426, so the null case never reaches the length call below.
        Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null).filter(m -> m.getCodigo().equals(moneda)).findFirst().orElse(null);
        if (monedaObj == null) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_426.getCodigo(), INCONSIS_426.getDescripcion(), null));
            return;
        }
        if (moneda.length() != 3) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!moneda.matches("^[a-zA-Z0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(),null));
            return;
        }
    }

    /**
     * Exchange rate is optional. A present value must pass Utilitario.validarDecimales(1, 3,
     * value, 3) (427), must not start with '-' (425), and must be exactly 5 characters (402).
     */
    public static void validaTipoCambio(int fila, int columna, String tipoCambio, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(tipoCambio)) {
            return;
        }
        if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_427.getCodigo(), INCONSIS_427.getDescripcion(), null));
            return;
        }
        // Reached only after validarDecimales accepted the value, so a leading minus that passes
        // that check is still refused here with 425.
        boolean isNegativo = tipoCambio.substring(0, 1).equals("-");
        if (isNegativo) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
            return;
        }
        //LONGITUD + EL SIMBOLO DEL PUNTO (.)
        if (tipoCambio.length() != 5) {
            // Example: "3.750" is 5 characters and passes. "3.75" and "13.750" get 402 if they got
            // past the decimal check.
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
    }

    /**
     * Emission date of the modified document: required (491) for tipoCP 07, 08, 87 and 88,
     * optional for other types. A present date needs the same format as the emission date and must
     * not fall after the KeyUsu period (412) or after the row's period (475).
     */
    public static void validaFecEmisionMod(int fila, int columna, String fecEmisionMod, String tipoCP, String periodo, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
        List<String> listTipoCPMod = Arrays.asList("07", "08", "87", "88");

        // The set 07, 08, 87, 88 is repeated in validaTipoCPMod and validaNumCPMOD, and
        // validaSerieCPMod uses it plus 97 and 98. All copies decide which rows must carry the
        // modified-document fields.
        if (listTipoCPMod.contains(tipoCP)) {
            if (Utilitario.isNullorEmptyString(fecEmisionMod)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_491.getCodigo(), INCONSIS_491.getDescripcion(), null));
                return;
            }
        } else {
            if (Utilitario.isNullorEmptyString(fecEmisionMod)) {
                return;
            }
        }
        if (fecEmisionMod.length() != 10) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!fecEmisionMod.matches("^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }
        // periodo must start with yyyyMM, normally the value already passed by validaPeriodo. 412
        // is tested before 475. Example: getPerTribu "202304", periodo "20230300", date
        // "10/04/2023": not after April, but after March, so 475.
        YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fecEmisionMod.substring(6, 10)), Integer.parseInt(fecEmisionMod.substring(3, 5)));
        YearMonth periodoInformadoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
        YearMonth periodoCampo1YM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
        if (fechaEmisionModYM.isAfter(periodoInformadoYM)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_412.getCodigo(), INCONSIS_412.getDescripcion(), null));
            return;
        }
        if (fechaEmisionModYM.isAfter(periodoCampo1YM)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_475.getCodigo(), INCONSIS_475.getDescripcion(), null));
            return;
        }
    }

    /**
     * Modified document type: required (491) for the four listed types, optional otherwise. A
     * present value must be a catalog code (476), exactly 2 characters (402) and alphanumeric
     * (403).
     */
    public static void validaTipoCPMod(int fila, int columna, String tipoCPMOD, String tipoCP, List<DetalleValidaciones> errores) {
        List<String> listTipoCPMod = Arrays.asList("07", "08", "87", "88");

        if (listTipoCPMod.contains(tipoCP)) {
            if (Utilitario.isNullorEmptyString(tipoCPMOD)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_491.getCodigo(), INCONSIS_491.getDescripcion(), null));
                return;
            }
        } else {
            if (Utilitario.isNullorEmptyString(tipoCPMOD)) {
                return;
            }
        }
        // Unlike validaTipoCP, 91, 97 and 98 are not refused here when they are in the catalog.
        if (validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMOD)).collect(Collectors.toList()).isEmpty()) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_476.getCodigo(), INCONSIS_476.getDescripcion(), null));
            return;
        }

        if (tipoCPMOD.length() != 2) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!tipoCPMOD.matches("^[a-zA-Z0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * Modified document series: required (491) for types 07, 08, 87, 88, 97 and 98. A present
     * value is measured against the series rules of the row's own tipoCP; the method has no
     * modified type to use. If tipoCP has no catalog entry, the result is 477.
     */
    public static void validaSerieCPMod(int fila, int columna, String serieCPMOD, String tipoCP, List<DetalleValidaciones> errores) {
        List<String> listTipoCPSerieMod = Arrays.asList("07", "08", "87", "88", "97", "98");

        if (listTipoCPSerieMod.contains(tipoCP)) {
            if (Utilitario.isNullorEmptyString(serieCPMOD)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_491.getCodigo(), INCONSIS_491.getDescripcion(), null));
                return;
            }
        } else {
            if (Utilitario.isNullorEmptyString(serieCPMOD)) {
                return;
            }
        }

        // The entry is looked up by tipoCP, so the modified series must fit the length and
        // patterns of the current document's type.
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if (tipoComprobante != null) {
            Serie serie = tipoComprobante.getNumSerie();
            if (serie.isObligatorio() && serieCPMOD.isEmpty()) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
                return;
            }

            // Same length rule as validaNumSerie: exact length with exactitud, otherwise a maximum
            // of getLongitud characters.
            if (serie.isExactitud()) {
                if (serieCPMOD.length() != serie.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
            } else {
                if (serieCPMOD.length() > serie.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
            }

            // 403 only when the value fully matches neither the electronic nor the physical
            // pattern of that catalog entry.
            if (!serieCPMOD.matches(serie.getValidacionElectronico()) && !serieCPMOD.matches(serie.getValidacionFisico())) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_477.getCodigo(), INCONSIS_477.getDescripcion(), null));
            return;
        }
    }

    /**
     * Modified document number: required (491) for 07, 08, 87 and 88, optional otherwise. A
     * present value may have at most 20 characters, letters and digits only.
     */
    public static void validaNumCPMOD(int fila, int columna, String numCPMOD, String tipoCP, List<DetalleValidaciones> errores) {
        List<String> listTipoCPMod = Arrays.asList("07", "08", "87", "88");
        if (listTipoCPMod.contains(tipoCP)) {
            if (Utilitario.isNullorEmptyString(numCPMOD)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_491.getCodigo(), INCONSIS_491.getDescripcion(), null));
                return;
            }
        } else {
            if (Utilitario.isNullorEmptyString(numCPMOD)) {
                return;
            }
        }
        if (numCPMOD.length() > 20) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!numCPMOD.matches("^[a-zA-Z0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * The detraction date is optional. The length and format checks run before the date
     * comparisons.
     */
    public static void validaFechaDetraccion(int fila, int columna, String fechaDet, String periodo, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
        // A missing date ends the checks with no error.
        if (Utilitario.isNullorEmptyString(fechaDet)) {
            return;
        }
        if (fechaDet.length() != 10) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        // Unlike the other date fields, the shape is checked by Utilitario.esFechaValida with the
        // pattern dd/MM/yyyy rather than by a regex, and the length test above runs first.
        if (!Utilitario.esFechaValida(fechaDet, "dd/MM/yyyy")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }
        // Both limits are moved one month forward, so the date may fall in the month after each
        // period. Example: getPerTribu "202304" gives the limit May 2023, so "20/05/2023" passes
        // and "01/06/2023" gets 462. With periodo "20230300" the second limit is April 2023, so
        // "20/05/2023" then gets 479.
        YearMonth fechaDetYM = YearMonth.of(Integer.parseInt(fechaDet.substring(6, 10)), Integer.parseInt(fechaDet.substring(3, 5)));
        YearMonth periodoInformadoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
        periodoInformadoYM = periodoInformadoYM.plusMonths(1);//AGREGAMOS 1 MES AL PERIODO DE ENVIO
        YearMonth periodoCampo1YM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
        periodoCampo1YM = periodoCampo1YM.plusMonths(1);//AGREGAMOS 1 MES AL PERIODO DE INFO

        if (fechaDetYM.isAfter(periodoInformadoYM)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_462.getCodigo(), INCONSIS_462.getDescripcion(), null));
            return;
        }
        if (fechaDetYM.isAfter(periodoCampo1YM)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_479.getCodigo(), INCONSIS_479.getDescripcion(), null));
            return;
        }
    }

    /**
     * Detraction number is optional. A present value may have at most 24 characters (402), letters
     * and digits only (403).
     */
    public static void validaNumDetraccion(int fila, int columna, String numDet, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(numDet)) {
            return;
        }
        if (numDet.matches("^[0-9]*$")) {
            boolean isNegativo = numDet.substring(0, 1).equals("-");
            if (isNegativo) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
                return;
            }
        }
        // Length is tested before content, so a 25-character value gets 402 even when it also has
        // other characters.
        if (numDet.length() > 24) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!numDet.matches("^[a-zA-Z0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * Optional one-character field that must be a digit: wrong length gives 402, a non-digit gives
     * 403.
     */
    public static void validaCPRetencion(int fila, int columna, String CPRetencion, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(CPRetencion)) {
            return;
        }
        if (CPRetencion.length() != 1) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!CPRetencion.matches("^[0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * Goods/services classification is optional. A present value must be a catalog code (482),
     * then a single character (402) and a digit (403).
     */
    public static void validaClasifBssSss(int fila, int columna, String clasifBssSss, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(clasifBssSss)) {
            return;
        }
        // The catalog test runs first, so an unknown value of any length is reported as 482, not
        // 402.
        if (validaciones.getClasifBssSss().stream().filter(cp -> cp.getCodigo().equals(clasifBssSss)).collect(Collectors.toList()).isEmpty()) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_482.getCodigo(), INCONSIS_482.getDescripcion(), null));
            return;
        }

        if (clasifBssSss.length() != 1) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!clasifBssSss.matches("^[0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }

    }

    /**
     * Optional single-digit flag: a missing value passes, two or more characters give 402, a
     * letter gives 403. validaError2 and validaError3 apply the same rule to their own columns.
     */
    public static void validaError1(int fila, int columna, String error1, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(error1)) {
            return;
        }
        if (error1.length() != 1) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!error1.matches("^[0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(),null));
            return;
        }
    }

    /**
     * Same rule as validaError1 for the second flag. The final step has no return, but it is the
     * last statement, so the one-entry-per-call outcome is unchanged.
     */
    public static void validaError2(int fila, int columna, String error2, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(error2)) {
            return;
        }
        if (error2.length() != 1) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!error2.matches("^[0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
        }
    }

    /**
     * Same rule as validaError1 for the third flag.
     */
    public static void validaError3(int fila, int columna, String error3, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(error3)) {
            return;
        }
        if (error3.length() != 1) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!error3.matches("^[0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * Payment method is optional; when present it must be one digit, with 402 for length and 403
     * for content.
     */
    public static void validaMedioPago(int fila, int columna, String medioPago, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(medioPago)) {
            return;
        }
        if (medioPago.length() != 1) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!medioPago.matches("^[0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * Unlike the other single-digit fields, the state is required: missing gives 401, then one
     * character (402) and a digit (403).
     */
    public static void validaEstadoCompras(int fila, int columna, String estadoCompras, List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(estadoCompras)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
            return;
        }
        if (estadoCompras.length() != 1) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!estadoCompras.matches("^[0-9]*$")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
        }
    }

    /**
     * Free-text field: at most 200 characters (402) and free of backslash, slash and vertical bar
     * (403). There is no emptiness test, so valor must be non-null and an empty string passes.
     */
    public static void validaCLU(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
        if (valor.length() > 200) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
        if (!valor.matches("[^\\\\//\\|]*")) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }

    }

    /**
     * Raises 435 when any row in the list has the same CUO, ignoring case. The list must hold only
     * the other rows, because a list that already contained the current row would always match
     * itself.
     */
    public static void validaDuplicidadTXTPAS(List<CompAjustPostPasRCE> listaCompAjustPostPasRCE, String numCuo, Integer fila, Integer columna, List<DetalleValidaciones> errores) {
        try {
            // A row whose getCod_cuo returns null throws NullPointerException here. It is caught
            // below, so that list yields no 435 at all.
            List<CompAjustPostPasRCE> listFilter = listaCompAjustPostPasRCE.stream().filter(p -> p.getCod_cuo().equalsIgnoreCase(numCuo)).collect(Collectors.toList());
            if (!listFilter.isEmpty()) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_435.getCodigo(), INCONSIS_435.getDescripcion(), null));
            }
        } catch (Exception e) {
            // Any exception is only printed; no entry is added, and the row counts as not
            // duplicated.
            e.printStackTrace();
        }
    }

    /**
     * Raises 436 when the DAO finds a stored record for the RUC in keyUsu and this CUO. A null
     * result means no stored record, so nothing is added.
     */
    public static void validaDuplicidadPASBD(int fila, int columna, String numCuo, List<DetalleValidaciones> errores, KeyUsu keyUsu, String USUARIO_SOL) {
        try {
            String numRuc = keyUsu.getNumRuc();
            // keyUsu and USUARIO_SOL are passed through to the DAO unchanged, together with the
            // RUC taken from keyUsu.
            CompAjustPostPasRCE pagRCE = iAjustePosteriorRCEDAO.obtenerCompAjusPostPAS(numRuc, numCuo, keyUsu, USUARIO_SOL);
            if (pagRCE == null) {
                return;
            }

            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_436.getCodigo(), INCONSIS_436.getDescripcion(), null));
        } catch (Exception e) {
            // A failed lookup or a null keyUsu is only printed; no entry is added, so the row is
            // treated as not stored.
            e.printStackTrace();
        }
    }
}
