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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

public class DataEstructuraPropuestaNuevoCP {

    private static IPropuestaRCEDAO propuestaDAO = FabricaServicio.instance.getBean(PropuestaRCEDAOImpl.class);
    private static Validaciones validaciones = null;
    /**
     * Two-digit months used to confirm the period month after the regex check.
     */
    private final static List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06",
            "07", "08", "09", "10", "11", "12");
    public static final String DATEFORMAT_DDMMYYYY_SLASH = "dd/MM/yyyy";
    private final static Pattern FORMATO_NOMBRE_RAZONSOCIAL = Pattern.compile("^[\\s\\S]*$");
    private final static Pattern ALFANUMERICO = Pattern.compile("^[a-zA-Z0-9_(),.-]*$");
    /**
     * Up to 12 integer digits with no leading zeros and at most two decimals, sign optional.
     * Example: "-1500.5" passes, "01.00" fails.
     */
    private final static Pattern PATER_NEGATIVO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    private final static Pattern PATER_POSITIVO = Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    private final static Pattern PATER_MONTO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    /**
     * Exchange rate: a single integer digit and exactly three decimals, excluding 0.000. Example:
     * "3.745" passes, "10.500" fails.
     */
    private final static Pattern PATER_TIPO_CAMBIO = Pattern.compile("^(?!0\\.000)(\\d\\.\\d{3})$");


    /**
     * Loads the rules into the shared static field that validaFechaEmision reads, so it must run
     * before that method. On failure the stack trace is printed and the previous value, possibly
     * null, is returned.
     */
    public static Validaciones cargarJsonValidaciones(){
        try{
            ObjectMapper mapper = new ObjectMapper();
            URL urls = DataEstructuraPropuestaNuevoCP.class.getResource("/json/validacionesRCE.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());
            validaciones = mapper.readValue(reader, Validaciones.class);
        }catch(Exception e){
            e.printStackTrace();
        }
        return validaciones;
    }
    /**
     * Checks run in a fixed order and stop at the first failure, so each call adds at most one
     * error: empty (401), length other than 11 (402), non-digits (403), different from the
     * declarant's RUC (405).
     */
    public static void validaRucDeclarante(int fila, int columna, String ruc, List<ValidacionErrores.DetalleValidaciones> errores, String NUM_RUC) {
        if (Utilitario.isNullorEmptyString(ruc)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        if (ruc.length() != 11) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // Length is already fixed at 11, so this only rejects non-digit characters.
        if (!ruc.matches("^[0-9]*$")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }

        if (!ruc.equals(NUM_RUC)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_405.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_405.getDescripcion(), null));
            return;
        }
    }

    /**
     * Same short-circuit order as the RUC check; the final comparison with NOM_RUC is exact and
     * case-sensitive.
     */
    public static void validaIdRazonSocial(int fila, int columna, String nombre,
                                           List<ValidacionErrores.DetalleValidaciones> errores, String NOM_RUC) {
        if (Utilitario.isNullorEmptyString(nombre)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        if (nombre.length() > 1500) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // This pattern accepts any string, so the 403 branch cannot trigger for a non-null name.
        if (!FORMATO_NOMBRE_RAZONSOCIAL.matcher(StringUtils.defaultString(nombre)).matches()) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }

        if (!nombre.equals(NOM_RUC)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_406.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_406.getDescripcion(), null));
            return;
        }
    }

    /**
     * Each call adds at most one error: empty, not six characters, not yyyyMM, month not 01-12, or
     * different from the session period.
     */
    public static void validaPeriodo(int fila, int columna, String periodo, List<ValidacionErrores.DetalleValidaciones> errores, String PERIODO) {
        if (Utilitario.isNullorEmptyString(periodo)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        if (periodo.length() != 6) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // The optional 0 in the month lets a six-digit value with an out-of-range month fail here
        // with 409 instead of reaching the 407 month-list check below. Example: "202413" is
        // rejected here.
        if (!periodo.matches("\\d{4}(0?[1-9]|1[012])$")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_409.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_409.getDescripcion(), null));
            return;
        }
        // Positions 4-6 hold the month; the length check above guarantees they exist.
        String mes = periodo.substring(4, 6);
        if (!LISTA_MES_PERIODO.contains(mes)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_407.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_407.getDescripcion(), null));
            return;
        }

        if (!periodo.equals(PERIODO)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_408.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_408.getDescripcion(), null));
            return;
        }
    }
    public static void validaCAR(int fila, int columna, String car, String codTipoCP, String serie, String numCp, String numDocIdentidad,
                                 List<ValidacionErrores.DetalleValidaciones> errores, KeyUsu keyUsu) {

        // For a new proposal the CAR must come empty; any supplied value is an error and skips the
        // duplicate lookup.
        if (!Utilitario.isNullorEmptyString(car)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_410.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
            return;
        }

        // Exceptions from the database lookup are only printed, so a failed lookup adds no error
        // and the row passes this check.
        try {
            validaDuplicidadPropuestaBD(fila, columna, codTipoCP, serie, numCp, numDocIdentidad, errores, keyUsu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When editing, the original CAR must be present, exactly 27 characters long and only letters
     * and digits.
     */
    public static void validaCAREditarPropuesta(int fila, int columna, String codCarOriginal, String codTipoCP, String serie, String numCp, String numDocIdentidad,
                                                List<ValidacionErrores.DetalleValidaciones> errores, KeyUsu keyUsu) {

        try {
            if (Utilitario.isNullorEmptyString(codCarOriginal)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_410.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
                return;
            }

            if (codCarOriginal.length() != 27) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;

            }

            if (!codCarOriginal.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;

            }
            // Rebuilds the code from the current document fields so that duplicates are checked
            // only when the edit changed the identifying data. That check reports at row 0, column
            // 0, not at the edited cell.
            String codCarNuevo = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

            if (!codCarOriginal.equals(codCarNuevo)) {
                validaDuplicidadPropuestaBD(0, 0, codTipoCP, serie, numCp, numDocIdentidad, errores, keyUsu);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops at the first failure: empty, not 10 characters, not a valid dd/MM/yyyy date, or an
     * issue month later than the period.
     */
    public static void validaFechaEmision(int fila, int columna, String fechaEmision, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores,
                                          String numSerie, String PERIODO, String origen) {
        if (Utilitario.isNullorEmptyString(fechaEmision)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        if (fechaEmision.length() != 10) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // The length test repeats the guard above and is always true here.
        if (fechaEmision.length() == 10 && !Utilitario.esFechaValida(fechaEmision, DATEFORMAT_DDMMYYYY_SLASH)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila,
                    columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_411.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_411.getDescripcion(), null));
            return;
        }

        String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
        // Assumes the value passed the dd/MM/yyyy check above: slashes removed leaves ddMMyyyy, so
        // characters 4-8 are the year and 2-4 the month. Example: "15/03/2024" becomes "15032024",
        // giving YearMonth 2024-03.
        YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
        // PERIODO must be at least six characters in yyyyMM form, or substring/parseInt throws; it
        // is not validated here. Example: "202403" gives 2024-03.
        YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));

        List<String> cpErrorFechaEmision = Arrays.asList("01", "08", "23", "30", "34", "42", "50", "52", "53", "54");
        if (fechaEmisionYM.isAfter(periodoYM)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_412.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
            return;
        }

        // Origin "3" skips the series-based check. The type list here repeats cpErrorFechaEmision,
        // so both must change together.
        if (!origen.equals("3") && tipoCP.matches("^(01|08|23|30|34|42|50|52|53|54)$")) {
            // Relies on validaciones having been filled by cargarJsonValidaciones and on the JSON
            // listing every code in the regex above; otherwise orElse(null) leads to a
            // NullPointerException on the next line.
            Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
            Validaciones.Serie serie = tipoComprobante.getNumSerie();

            // Reaching here means the earlier check already rejected any month after the period,
            // so only the equal-month case can add this error. It is raised only when the series
            // matches the electronic pattern loaded from the JSON.
            if (numSerie.matches(serie.getValidacionElectronico()) && (fechaEmisionYM.isAfter(periodoYM) || fechaEmisionYM.equals(periodoYM))) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_412.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
                return;
            }
        }

    }

}
