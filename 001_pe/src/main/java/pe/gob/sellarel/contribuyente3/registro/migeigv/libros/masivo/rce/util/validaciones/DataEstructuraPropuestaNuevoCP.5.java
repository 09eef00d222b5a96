package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

public class DataEstructuraPropuestaNuevoCP {

    private static Validaciones validaciones=null;
    private final static Pattern PATER_NEGATIVO=Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    private final static Pattern PATER_POSITIVO=Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    private final static Pattern PATER_MONTO=Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

    public static void validaValorIGVIPMDGNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String BIGravadaDGNG, String nroFinal, String fecEmi, String serie, String periodo, List<ValidacionErrores.DetalleValidaciones> errores){

        // Checks run in a fixed order and stop at the first error, so each row gets at most one
        // inconsistency for this column.
        if (Utilitario.isNullorEmptyString(valor)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                    columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
                    null ));
            return;
        }

        // Any nroFinal other than blank or "0" rejects the row before the amount is even parsed.
        if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                    columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_424.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_424.getDescripcion(),
                    null));
            return;
        }

        // The signed pattern allows at most 12 integer digits without leading zeros and 1-2
        // decimals, for example "-123.45" or "0.5"; "01" and "1." are rejected.
        if(!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches() ){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                    columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                    null));
            return;
        }

        // The base amount decides which sign the tax amount may have: when it is positive the
        // amount must not be negative.
        BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDGNG);

        if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO)>0){
            if(!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches() ){
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null));
                return;
            }

            // A negative value always fails the unsigned pattern above, so this only matters if
            // the patterns are changed.
            if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))>0) {

                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                        null));
                return;
            }
        }else{ //si es <=0
            if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                // Reached only when the text fails the signed pattern, so it is then parsed just
                // to choose the code: a positive value that is too long or has too many decimals
                // gets 425, anything else gets 403.
                if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null));
                    return;
                }else{
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }
            }
        }

        // The comprobante type must appear in the loaded catalog; if it does not, every
        // type-specific rule below is skipped and the method ends with no further errors.
        Validaciones.Comprobantes tipoComprobante=validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if(tipoComprobante!=null){
            // Types 07, 87 and 97, and type 25 when the project id starts with "1", must be zero
            // or negative; the && binds tighter than ||, so the project test applies only to 25.
            if (StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07","87","97").contains(tipoCP) || "25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1"))) {
                if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }
                if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null));
                    return;
                }
            } else if (StringUtils.isNotBlank(tipoCP) && (Arrays.asList("14","36").contains(tipoCP))) {
                if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }

            }else{
                if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }

                if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))>0) {

                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null));
                    return;
                }
            }

            // For 01 and 08 with series E001, an issue month equal to the declared period is
            // rejected. This comparison is reached only when every amount check above passed.
            if (Arrays.asList("01", "08").contains(tipoCP) && serie.equals("E001")) {
                // The issue date is read as dd/MM/yyyy: after removing the slashes, "15/03/2024"
                // becomes "15032024", the month is chars 2-4 and the year chars 4-8. Any other
                // layout throws here.
                String fechaEmisionYYYYMM = fecEmi.replace("/", "");
                YearMonth fechaEmisionYM = YearMonth.of(
                        Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
                        Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
                YearMonth periodoYM = YearMonth.of(
                        Integer.parseInt(periodo.substring(0, 4)),
                        Integer.parseInt(periodo.substring(4, 6)));
                if (fechaEmisionYM.equals(periodoYM)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_808.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_808.getDescripcion(),
                            null));
                    return;
                }
            }
        }

        // Non-numeric text falls back to zero. These two locals are computed at the end and not
        // used afterward.
        BigDecimal mtoBiGravadaDGNG = Utilitario.isNumericDecimal(BIGravadaDGNG)? new BigDecimal(BIGravadaDGNG) : BigDecimal.ZERO;
        BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)? new BigDecimal(valor) : BigDecimal.ZERO;
        
    }
    
    public static void validaValorBIGravadaDNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago, List<ValidacionErrores.DetalleValidaciones> errores, String PERIODO) {

        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                    columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
                    null));
            return;
        }

        if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                    columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_424.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_424.getDescripcion(),
                    null));
            return;
        }

        // Non-numeric text is treated as zero, which sends it to the non-negative branch below,
        // where the length and decimal checks then catch it.
        BigDecimal mtoValor=Utilitario.isNumericDecimal(valor)? new BigDecimal(valor) : BigDecimal.ZERO;

        List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
        // For these DAM types, a nonzero base is rejected when the payment date falls in the
        // declared period. An invalid or unparseable payment date skips this rule.
        if (listCP_DAM.contains(tipoCP)) {
            boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");
            if (fecPagoValido) {
                String fechaPagoYYYYMM = fechaPago.replace("/", "");
                YearMonth fechaPagoYM = YearMonth.of(
                        Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
                        Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
                YearMonth periodoYM = YearMonth.of(
                        Integer.parseInt(PERIODO.substring(0, 4)),
                        Integer.parseInt(PERIODO.substring(4, 6)));
                if (fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_437.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_437.getDescripcion(),
                            null));
                    return;
                }
            }
        }

        // Negative amounts get one extra allowed character for the minus sign, so the limit is 16
        // here against 15 below.
        if(mtoValor.signum()==-1){
            List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
            if (valor.length() > 16) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                        null));
                return;
            }
            // The fourth argument differs between the negative (2) and non-negative (3) branches;
            // its meaning is defined in Utilitario.
            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null));
                return;
            }

            // Only these types may carry a negative base. For 25 the project id must also start
            // with "1", and an empty id counts as not starting with "1".
            if(!listCP_1.contains(tipoCP)){

                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                        null));
                return;
            }

            if(tipoCP.equals("25")){
                // A null idProyecto throws here, because only emptiness is checked.
                boolean condicion1 = idProyecto.isEmpty() ? false: idProyecto.substring(0, 1).equals("1");
                if (!condicion1) {

                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null));
                    return;
                }
            }
        }else{
            List<String> listCP_3 = Arrays.asList("07", "87", "25");
            // 07, 87 and 25 reject a positive base before the format checks run, so a positive but
            // badly formatted value in these types reports 425 rather than 402 or 403.
            if(listCP_3.contains(tipoCP) && mtoValor.signum()==1){
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                        null));
                return;
            }

            if (valor.length()>15){
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                        null));
                return;
            }
            if (!Utilitario.validarDecimales(12,2,valor,3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null));
                return;
            }

            // Type 46 skips the remaining sign rules once its format is valid.
            if(tipoCP.equals("46")){
                return;
            }

            List<String> listCP_2 = Arrays.asList("07", "87");

            // With 07, 87 and 25 positives already rejected above, only the 25 project check here
            // can still add an error. An empty idProyecto throws on substring.
            if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
                if (listCP_2.contains(tipoCP)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null));
                    return;
                }

                if (tipoCP.equals("25")) {
                    boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                    if (condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null));
                    return;
                    }
                }
            }
        }
    }

}
