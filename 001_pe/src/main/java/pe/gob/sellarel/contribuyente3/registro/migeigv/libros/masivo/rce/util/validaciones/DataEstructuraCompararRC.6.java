package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

/**
 * Validation routines that check monetary values of a record (IGV, IPM, DNG,
 * adquisiciones no gravadas and ISC) and append any inconsistency found to an
 * error list.
 */
public class DataEstructuraCompararRC {
    private static Validaciones validaciones = null;

    /**
     * Accepts an optional minus sign, an integer part of 0 or up to 12 digits with no leading
     * zero, and at most 2 decimals; "-0.50" matches, "01.5" and "1.234" do not.
     */
    private static final Pattern PATER_NEGATIVO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    /**
     * Same shape as PATER_NEGATIVO without the minus sign, so any value starting with "-" fails
     * with 403.
     */
    private static final Pattern PATER_POSITIVO = Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    /**
     * Same expression as PATER_NEGATIVO; it is the sign-neutral format gate applied before any
     * sign rule.
     */
    private static final Pattern PATER_MONTO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    /**
     * Validaciones Formato de campo - Valor IGV
     */
    public static void validaValorIGVIPMDNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String BIGravadaDNG, String nroFinal, String fecVen, String periodo, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
        } else if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_424.getCodigo(), CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
        } else if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
        } else {
            // stringToBigDecimal is a helper that is not among these methods. Whatever it yields
            // for BIGravadaDNG, only a strictly positive result selects the positive branch; zero
            // or less selects the branch that requires valor to be zero or negative.
            BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDNG);
            if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) > 0) {
                if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                } else {
                    // The pattern already forbids a minus sign, so this 425 check only acts if
                    // stringToBigDecimal reads a matching string as negative.
                    if( BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))  > 0 ){
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }
            else {
                if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                } else {
                    // With no positive base, a positive valor is a sign inconsistency (425); zero
                    // passes.
                    if( BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))  < 0 ){
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }

            }

            // Reads the shared static validaciones; it must be assigned before this method runs or
            // the stream call throws NullPointerException. The lookup is by exact code match, and
            // an unknown tipoCP leaves tipoComprobante null, which skips every type-specific sign
            // rule below.
            Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

            if (tipoComprobante != null){
                // Types 07, 87 and 97, and type 25 when idProyecto starts with "1", must carry
                // zero or negative values. StringUtils.startsWith returns false for a null
                // idProyecto, so 25 then falls to the positive-only branch.
                if (StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07", "87", "97").contains(tipoCP)
                        || ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1")))) {
                    if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    } else {
                        if( BigDecimal.ZERO.compareTo( stringToBigDecimal(valor) ) < 0 ){
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                            return;
                        }
                    }
                } else if (StringUtils.isNotBlank(tipoCP) && Arrays.asList("14", "36").contains(tipoCP)) {
                    // Types 14 and 36 accept either sign; only the format is checked again.
                    if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    }
                } else {
                    // Every other catalogued type must be zero or positive, which can contradict
                    // the earlier base-driven check and report 403 or 425 on a value that passed
                    // it.
                    if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    } else {
                        if( BigDecimal.ZERO.compareTo( stringToBigDecimal(valor) ) > 0 ){
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                            return;
                        }
                    }
                }
            }

            // Both amounts fall back to zero when not numeric, but neither value is used
            // afterwards in this method.
            BigDecimal mtoBiGravadaDNG = Utilitario.isNumericDecimal(BIGravadaDNG) ? new BigDecimal(BIGravadaDNG) : BigDecimal.ZERO;
            BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;
        }


    }

    /**
     * Validaciones Formato de campo - Valor adquisiciones no gravadas
     */
    public static void validaValorAdqNG(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {
        // An empty or null valor reports 401 and nothing else.
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
        } else {
            List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
            // A non-numeric valor becomes zero and takes the non-negative branch, where the format
            // check reports it.
            BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;
            if(mtoValor.signum() == -1){
                // The limit is one more than on the non-negative side to allow for the minus sign:
                // 12 integer digits, a point and 2 decimals give 15 characters, or 16 with "-".
                if (valor.length() > 16) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                // The fourth argument differs between the negative (2) and non-negative (3)
                // branches. Its meaning is defined in Utilitario.validarDecimales.
                if (!Utilitario.validarDecimales(12, 2, valor,2)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                // Negative amounts are allowed only for types 14, 25, 36, 07 and 87. A null tipoCP
                // is not in the list and is rejected here, which keeps the tipoCP.equals call
                // below from failing.
                if (!listCP_1.contains(tipoCP)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
                if (tipoCP.equals("25")) {
                    // Only the first character of idProyecto is tested; a null or empty id counts
                    // as not starting with "1", so a negative type 25 is then rejected.
                    boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : (idProyecto.substring(0, 1).equals("1"));
                    if (!condicion1) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }else{
                // No minus sign is present here, so 15 characters is the longest valid amount, for
                // example "123456789012.34".
                if (valor.length() > 15) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor,3)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                // Zero passes for every type; only strictly positive amounts are tested against
                // the document type.
                if(mtoValor.compareTo(BigDecimal.ZERO) > 0){
                    List<String> listCP_3 = Arrays.asList("07", "87");
                    // Types 07 and 87 may not carry a positive amount.
                    if (listCP_3.contains(tipoCP)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                    // A null tipoCP reaching this line throws NullPointerException, because only
                    // the negative branch rejects it first. A positive type 25 is refused when
                    // idProyecto starts with "1", the mirror of the negative-branch rule.
                    if (tipoCP.equals("25")) {
                        boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : (idProyecto.substring(0, 1).equals("1"));
                        if (condicion1) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Validaciones Formato de campo - Valor ISC
     */
    public static void validaValorISC(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
        } else {
            // The same rules as validaValorAdqNG, but negative ISC is limited to types 25, 07 and
            // 87; 14 and 36 are rejected with 425.
            List<String> listCP_1 = Arrays.asList("25", "07", "87");
            BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;
            if(mtoValor.signum() == -1){
                if (valor.length() > 16) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor,2)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                // A null tipoCP is rejected here, so the equals call below is reached only with a
                // listed code.
                if (!listCP_1.contains(tipoCP)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
                if (tipoCP.equals("25")) {
                    // A negative type 25 requires idProyecto to start with "1"; a null or empty id
                    // counts as not starting with "1".
                    boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : (idProyecto.substring(0, 1).equals("1"));
                    if (!condicion1) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }else{
                if (valor.length() > 15) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor,3)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                // Zero is accepted for every document type.
                if(mtoValor.compareTo(BigDecimal.ZERO) > 0){
                    List<String> listCP_3 = Arrays.asList("07", "87");
                    if (listCP_3.contains(tipoCP)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                    // As in validaValorAdqNG, a null tipoCP with a positive value throws here
                    // instead of being reported.
                    if (tipoCP.equals("25")) {
                        boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : (idProyecto.substring(0, 1).equals("1"));
                        if (condicion1) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                            return;
                        }
                    }
                }
            }
        }
    }

}
