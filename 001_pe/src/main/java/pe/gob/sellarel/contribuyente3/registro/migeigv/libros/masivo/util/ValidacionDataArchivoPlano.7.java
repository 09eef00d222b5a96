package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;

/**
 * Validation routines for flat-file records: document numbers, document types,
 * and monetary amounts checked against the comprobantes catalogue.
 */
public class ValidacionDataArchivoPlano {

    /**
     * Variable Template Validaciones
     */
    public static Validaciones validaciones = null;

    /**
     * Validación del campo "nro final" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param nroFinal valor
     * @param tipoCP tipo comprobante de pago
     * @param isSimplificado define si proviene de un formato Simplificado
     * @param errores lista de errores parcial
     */
    public static void validaNroFinalAjuPostAnterior(int fila, int columna, String nroFinal, String tipoCP, boolean isSimplificado, List<ValidacionErrores.DetalleValidaciones> errores) {

        // The catalogue entry is looked up by exact code, and the first match wins. If tipoCP is
        // not in the catalogue, nothing is checked and no error is added. The static field
        // validaciones must be set before any method here runs.
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        // The simplified format accepts a smaller set of types: "18" and "88" are in the full list
        // only.
        List<String> tipoCpValidos = null;

        if (isSimplificado) {
            tipoCpValidos = Arrays.asList("00", "03", "12", "13", "87");
        } else {
            tipoCpValidos = Arrays.asList("00", "03", "12", "13", "18", "87", "88");
        }

        // Only catalogued types are checked. For listed types the final number is required and may
        // have at most 20 characters. For any other catalogued type it must be empty.
        if (objCP != null) {
            if (tipoCpValidos.contains(objCP.getCodigo())) {
                if (Utilitario.isNullorEmptyString(nroFinal)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return;
                }

                if (nroFinal.length() > 20) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }
            } else {
                // A non-empty value on a type that does not take a final number is reported with
                // code 202, the same code as an overlong value.
                if (!Utilitario.isNullorEmptyString(nroFinal)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }
            }
        }
    }

    /**
     * Función/Caso que valida el campo tipo documento d identidad del adquiriente o usuario - caso común
     *
     * @param tipoCP tipo de comprobante de pago
     * @param estadoOp estado de comprobante de pago
     * @param tipoCPMod tipo de CP modificado
     * @param valFacExpString valor facturado de exportación
     * @param valTotalCPString importe total del CP
     * @param nroFinal nro final del CP
     * @return caso satisfactorio para el tipo de documento de identidad
     */
    private static boolean validaCasosTipoDocIdentAjus(String tipoCP, String estadoOp, String tipoCPMod, String valFacExpString, String valTotalCPString, String nroFinal) {

        // Estado "2" alone makes the identity document optional, whatever the document type.
        String valEstadoOp = "2";

        List<String> tipoCP_A = Arrays.asList("00", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "26", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
        // The identity document is optional when any case A to F holds, so a single true case is
        // enough. If none holds, the caller treats the document as required.
        boolean casoA = tipoCP_A.contains(tipoCP);
        boolean casoB = estadoOp.equals(valEstadoOp);

        List<String> tipoCP_C1 = Arrays.asList("07", "08", "87", "88");
        List<String> tipoCP_C2 = Arrays.asList("03", "12", "13", "14", "36");
        // Case C needs both conditions: the row's own type must be in C1 and the modified
        // document's type must be in C2.
        boolean casoC = tipoCP_C1.contains(tipoCP) && tipoCP_C2.contains(tipoCPMod);

        boolean isValFacExpoDecimal = Utilitario.validarDecimales(12, 2, valFacExpString, 1);
        // A value that does not pass the 12,2 decimal check is taken as zero, so case D is false
        // for blank or malformed export values.
        BigDecimal valFactExpo = isValFacExpoDecimal ? new BigDecimal(valFacExpString) : BigDecimal.ZERO;
        boolean casoD = valFactExpo.compareTo(BigDecimal.ZERO) == 1;

        List<String> tipoCP_E1 = Arrays.asList("03", "12");
        boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, 1);
        BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
        // BigDecimal.compareTo ignores scale, so "700" and "700.00" are both not below the limit,
        // while "699.99" is below it. An unparsable total counts as zero, so for types "03" and
        // "12" it satisfies case E.
        boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;

        boolean casoE = isValTotalCPMenor && tipoCP_E1.contains(tipoCP);

        // nroFinal and estadoOp must not be null here, because trim() and equals() are called on
        // them directly.
        boolean casoF = !nroFinal.trim().isEmpty();

        // Every case is computed before they are combined, so the numeric parsing always runs even
        // when an earlier case is already true.
        return casoA || casoB || casoC || casoD || casoE || casoF;
    }

    /**
     * Función/Caso que valida el campo tipo documento d identidad del adquiriente o usuario - caso simplificado
     *
     * @param tipoCP tipo de comprobante de pago
     * @param estadoOp estado de comprobante de pago
     * @param valTotalCPString importe total del CP
     * @param nroFinal nro final del CP
     * @return caso satisfactorio para el tipo de documento de identidad
     */
    private static boolean validaCasosTipoDocIdentAjusSimplicado(String tipoCP, String estadoOp, String valTotalCPString, String nroFinal) {

        String valEstadoOp = "2";

        // In the simplified format only type "00" qualifies under case A, instead of the long list
        // used in the full format.
        boolean casoA = tipoCP.equals("00");

        boolean casoB = estadoOp.equals(valEstadoOp);

        List<String> tipoCP_E1 = Arrays.asList("03", "12");
        boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, 1);
        BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
        // This is the same 700.00 threshold as in the full format: an unparsable total becomes
        // zero and therefore counts as below the limit.
        boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;

        boolean casoC = isValTotalCPMenor && tipoCP_E1.contains(tipoCP);

        // As in the full format, a non-blank final number makes the document optional, and a null
        // nroFinal would throw here.
        boolean casoD = !nroFinal.trim().isEmpty();

        // This returns true when the identity document is optional for the row.
        return casoA || casoB || casoC || casoD;
    }

    /**
     * Validación del campo "tipo documento de identidad del adquiriente o usuario - AJU"
     *
     * @param fila fila
     * @param columna columna
     * @param tipoDocIdentidad valor
     * @param tipoCP tipo comprobante de pago
     * @param tipoCPMod tipo de CP modificado
     * @param estadoOp estado de comprobante de pago
     * @param valFacExpString valor facturado de exportación
     * @param valTotalCPString importe total del CP
     * @param nroFinal nro final del CP
     * @param isSimplificado define si proviene de un formato Simplificado
     * @param errores lista de errores parcial
     */
    public static void validaTipoDocIdentidadAjusPostAnterior(int fila, int columna, String tipoDocIdentidad, String tipoCP, String tipoCPMod, String estadoOp, String valFacExpString, String valTotalCPString, String nroFinal, boolean isSimplificado, List<ValidacionErrores.DetalleValidaciones> errores) {

        // Rows whose tipoCP is not in the catalogue get no identity-document check at all.
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            // The format flag decides which case table applies. The simplified table does not look
            // at tipoCPMod or the export value.
            boolean isTipoDocOpcional = isSimplificado ? validaCasosTipoDocIdentAjusSimplicado(tipoCP, estadoOp, valTotalCPString, nroFinal) : validaCasosTipoDocIdentAjus(tipoCP, estadoOp, tipoCPMod, valFacExpString, valTotalCPString, nroFinal);

            // Optional branch: blank is accepted, but a value that is present must still be valid.
            if (isTipoDocOpcional) {

                if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
                    return;
                }

                // A document type must be exactly one character. The checks run in order, and only
                // the first failure is reported.
                if (tipoDocIdentidad.length() != 1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

                if (!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }

                // Even in the optional branch, "0" is rejected with code 203 after it has passed
                // the list check. In the mandatory branch "0" is allowed if it is in the list.
                if ("0".equals(tipoDocIdentidad)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }
            } else {
                // Mandatory branch: blank gives 201, then length and list membership are checked,
                // in the same order as the optional branch.
                if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return;
                }

                if (tipoDocIdentidad.length() != 1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

                if (!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }
            }
        }
    }

    /**
     * Validación del campo "valor facturado exportación" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorFacturadoExportacionAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        // Only catalogued types are checked. An empty value is always accepted, so this field is
        // optional for every type.
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            // Types "07" and "87" use a single 16-character limit and validation mode 2. All other
            // types use mode 1 and the sign-dependent length limit.
            List<String> listCP = Arrays.asList("07", "87");

            if (!isVacio) {
                if (listCP.contains(tipoCP)) {

                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    // The format check runs only after the length check, so an overlong value is
                    // reported as 202, never as 203.
                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }

                } else {
                    // substring(0, 1) is reached only after the emptiness check, so the value has
                    // at least one character here.
                    boolean isNegativo = valor.substring(0, 1).equals("-");
                    // A leading minus sign is allowed one extra character: 15 characters without a
                    // sign, 16 with one. For example, "-123456789012.34" has 16 characters and
                    // passes the length check.
                    if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Validación del campo "valor de la B.I gravada" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorBIGravadaAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        // This follows the same rules as the export value: unknown type or empty value adds no
        // error, and "07"/"87" get the 16-character mode-2 check.
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");

            if (!isVacio) {
                if (listCP.contains(tipoCP)) {

                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }
                } else {

                    // This is the same sign-dependent limit as the export value: 15 characters, or
                    // 16 when the value starts with "-".
                    boolean isNegativo = valor.substring(0, 1).equals("-");
                    if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Validación del campo "valor del descuento de la BI" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorDsctoBIAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        // Discount fields apply the same checks to every catalogued type, with no special case for
        // "07" or "87".
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);

            if (!isVacio) {

                /**
                 * ORDEN DE VALIDACIONES ES P-L-T
                 */
                if (valor.length() > 16) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

                // Discounts always use validation mode 1, regardless of the document type.
                if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }

            }
        }
    }

    /**
     * Validación del campo "valor del IGV/IPM" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorIGVIPMAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        // The IGV/IPM value follows the same rules as the other amounts: types "07"/"87" use mode
        // 2, and others use the sign-dependent limit with mode 1.
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");

            if (!isVacio) {
                if (listCP.contains(tipoCP)) {

                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }

                } else {

                    boolean isNegativo = valor.substring(0, 1).equals("-");

                    // Without a sign the value may have at most 15 characters, and with a leading
                    // minus at most 16.
                    if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Validación del campo "valor del descuento del IGV/IPM" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorDsctoIGVIPMAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        // The IGV/IPM discount is checked like the BI discount: optional, at most 16 characters,
        // and always mode 1.
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);

            if (!isVacio) {

                /**
                 * ORDEN DE VALIDACIONES ES P-L-T
                 */
                if (valor.length() > 16) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

                if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }

            }
        }
    }

    /**
     * Validación del campo "valor de la B.I exonerada" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorMtoExoneradoAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        // The exonerated amount follows the same per-type rules as the taxed base. An unknown type
        // or an empty value produces no error.
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");

            if (!isVacio) {
                if (listCP.contains(tipoCP)) {

                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }

                } else {

                    boolean isNegativo = valor.substring(0, 1).equals("-");
                    // The sign-dependent limit allows 15 characters for a positive value and 16
                    // when a minus sign is present.
                    if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }

                }
            }
        }
    }

    /**
     * Validación del campo "valor de la B.I inafecta" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorMtoInafectoAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        // The unaffected amount follows the same per-type rules as the exonerated amount. An
        // unknown type or an empty value produces no error.
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");

            if (!isVacio) {
                if (listCP.contains(tipoCP)) {

                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }

                } else {

                    boolean isNegativo = valor.substring(0, 1).equals("-");

                    // The sign-dependent limit allows 15 characters for a positive value and 16
                    // when a minus sign is present. Only the first failing check adds an error.
                    if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }

                }
            }
        }
    }
}
