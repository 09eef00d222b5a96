package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;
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
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

/**
 * Validation routines for the comprobante de pago (CP) fields of a proposed new record,
 * such as issue date, CP type, series, number, DAM code, classification and project id.
 */
public class DataEstructuraPropuestaNuevoCP {

    /**
     * Shared by all calls. It must be populated before validaNumSerieCPMod or validaNumCPMod run
     * with a CP type in the list, because both read its comprobantes.
     */
    private static Validaciones validaciones = null;

    /**
     * Compiled once and shared because it is used for every row validated.
     */
    private static final Pattern ALFANUMERICO = Pattern.compile("^[a-zA-Z0-9_(),.-]*$");

    /**
     * Validacion del campo Fecha de Emisión del CP Modificado
     */
    public static void validaFechaEmisionMod(int fila, int columna, String fechaEmision,
                                             String codTipoCDP, List<DetalleValidaciones> errores, String PERIODO){
        // These CP types require the modified-CP reference fields. For every other type these
        // fields must be left empty, or error 429 is raised.
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(codTipoCDP);
        if(condicion) {
            // Checks run in order, and the first failure returns, so each row gets at most one
            // error for this field.
            if(Utilitario.isNullorEmptyString(fechaEmision)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_428.getCodigo(), INCONSIS_428.getDescripcion(), null));
                return;
            }
            // A length check first guarantees the fixed positions used by the substring calls
            // below, once the format check also passes.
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

            // Removing the slashes gives ddMMyyyy, so "31/12/2023" becomes "31122023", with year =
            // chars 4-8 (2023) and month = chars 2-4 (12). The day is dropped because only the
            // month is compared with the period.
            YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
                    Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
            // PERIODO is read as yyyyMM, e.g. "202312" gives 2023-12. It must hold at least six
            // digits, or substring/parseInt throws.
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                    Integer.parseInt(PERIODO.substring(4, 6)));
            // An issue month equal to the period is accepted; only a later month is rejected.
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
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(tipoCP);
        if(condicion) {
            if(Utilitario.isNullorEmptyString(valor)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_428.getCodigo(), INCONSIS_428.getDescripcion(), null));
                return;
            }
            // The modified CP type code must be exactly two characters, so one-digit forms fail
            // here with 402.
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

            // The blocked-list check applies only when the identity document type is "6"/"06" and
            // the modified CP type is not "03" (or its one-digit form "3").
            if(!valor.equals("03") && !valor.equals("3") && (tipoDocIdentidad.equals("6") || tipoDocIdentidad.equals("06"))){
                // Each map value holds the validity start at index 0 and the end at index 1, both
                // as dd/MM/yyyy text. The key is the document number compared against
                // numDocIdentidad.
                for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {
                    if(obj.getKey().equals(numDocIdentidad)) {
                    	SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                        // si la fecha de emisión tiene el formato correcto
                        if(fechaEmision.length() == 10) {
                            Date fechaEmiCom = formato.parse(fechaEmision);
                            Date fechaVigIni = formato.parse(obj.getValue().get(0));
                            Date fechaVigFin = formato.parse(obj.getValue().get(1));
                            // The three branches together reject any issue date inside the closed
                            // range [start, end], so both boundary days count as blocked.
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
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(tipoCP);
        if(condicion) {
            if(Utilitario.isNullorEmptyString(numSerie)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_428.getCodigo(), INCONSIS_428.getDescripcion(), null));
                return;
            }
            // The series rules come from the catalog entry of the modified CP type (tipoCPMod),
            // not the row's own type. When no entry matches, only the emptiness check above
            // applies.
            Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
            if(tipoComprobante != null) {
                Serie serie = tipoComprobante.getNumSerie();
                // numSerie is already known to be non-empty here, so this branch only matters if
                // the emptiness check above changes.
                if(serie.isObligatorio() && numSerie.isEmpty()){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                            INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
                    return;
                }
                // With exactitud the length must equal getLongitud(). Without it, getLongitud() is
                // only an upper bound.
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
                // A series passes if it matches either the electronic or the physical pattern from
                // the catalog. It fails only when both reject it.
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
        List<String> listCP_1 = Arrays.asList("50", "52");

        boolean condicion = listCP_1.contains(codTipoCPMod);
        // An empty DAM code is an error only for modified CP types "50" and "52". For every other
        // type an empty code is accepted and no further checks run.
        if(Utilitario.isNullorEmptyString(codDam)){
            if(condicion) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
            }
            return;
        }

        // A wrong length adds error 402 but does not return, so the same value can also collect
        // 403 or 433 from the checks below.
        if(StringUtils.length(codDam) != 3){
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                    INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
        }

        // ALFANUMERICO also allows underscore, parentheses, comma, dot and hyphen, and matches an
        // empty string.
        if(!ALFANUMERICO.matcher(codDam).matches()){
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                    INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }

        // Only the listed three-digit codes are accepted. Any new code must be added to this
        // alternation.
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
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(tipoCP);
        if(condicion) {
            if(Utilitario.isNullorEmptyString(numCPMod)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_428.getCodigo(), INCONSIS_428.getDescripcion(), null));
                return;
            }
            // Number rules are looked up by the row's own CP type (tipoCP), unlike the series,
            // which uses the modified type.
            Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
            if(tipoComprobante != null) {
                NumeroCp numCP = tipoComprobante.getNumCp();
                // numCPMod is already non-empty here, so this check does not fire as the code
                // stands.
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
        // The classification is optional. Empty or null input produces no error.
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

            // After the length and numeric checks, only digits 1 to 5 are valid. Values such as
            // "0" or "9" get error 446.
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
        // A missing project id is an error only when the CP type is "25". Otherwise it is
        // optional.
        boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
        if(isVacio) {
            // tipoCP must not be null here, since equals is called on it.
            if(tipoCP.equals("25")) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                        INCONSIS_434.getCodigo(), INCONSIS_434.getDescripcion(), null));
            }
            return;
        }

        // Fifty characters is the overall cap: one leading digit, a hyphen and up to 48
        // alphanumerics.
        if(idProyecto.length() > 50){
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                    INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }

        // Expected shape is a leading 1 or 2, a hyphen, then 1 to 48 letters or digits, e.g.
        // "1-ABC123".
        if(!idProyecto.matches("^[1|2]{1}-[a-zA-Z0-9]{1,48}?$")){
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
                    INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            return;
        }
    }
}
