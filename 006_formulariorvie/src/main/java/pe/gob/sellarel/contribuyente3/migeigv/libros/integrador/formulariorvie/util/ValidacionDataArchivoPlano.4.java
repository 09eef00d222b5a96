package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.util.Arrays;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

/**
 * Validators for monetary amounts, currency and column counts in a flat file.
 */
public class ValidacionDataArchivoPlano {

    /**
     * Shared catalog for every validator here. It must be assigned before any validaValor or
     * validaMoneda call, because each one dereferences it with no null check and would throw a
     * NullPointerException.
     */
    public static Validaciones validaciones = null;

    /**
     * Validates the ISC amount of one row and cell. An empty value is always accepted. For the
     * types in listCP it checks length, then format, then the negative-sign rule (221). For other
     * types it checks length, then format, then the positive-sign rule (220). It returns "" when
     * no error is found; otherwise it returns the same message it added to listErrores.
     */
    public static String validaValorISC(int numFila, int numCol, String data, String tipoCP, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        // A document type that is not in the catalog skips every check below, and the method
        // returns "" as if the value were valid.
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
            .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if(objCP!=null) {
            boolean isVacio = Utilitario.isNullorEmptyString(data);
            // listCP is built on every call. Its entries are the credit-note types named in the
            // comment below, which get the negative-sign rule.
            List<String> listCP = Arrays.asList(new String[]{"07", "87"});

            if(!isVacio) {
                //casos de nota de credito
                if(listCP.contains(tipoCP)) {
                    //validacion 202
                    if (data.length() > 16) {
                        // Every error entry carries the row and column so the report can point at
                        // the exact cell. The last argument is always null in this class.
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    // A non-empty code means a format error has already been reported for this
                    // cell. Returning here keeps the sign check from adding a second error for the
                    // same cell.
                    if(!"".equals(cod)) return cod;
                    //validacion 221
                    if(!Utilitario.validarDecimales(12, 2, data, 2)) {
                        // A zero amount on a credit-note type is accepted even though it fails the
                        // decimal check, so "0.00" produces no 221 error.
                        if(Utilitario.isZeroDecimal(data)) return "";
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
                        return "Documento anotado debe ser negativo";
                    }
                }
                else {
                    //validacion 202
                    boolean isNegativo = data.substring(0, 1).equals("-");
                    // Outside credit notes a leading minus sign gets one extra character. For
                    // example, "123456789012.34" (15 chars) passes, and "-123456789012.34" (16
                    // chars) also passes, but a 16-char unsigned value fails.
                    if((!isNegativo && data.length() > 15) || (isNegativo && data.length() > 16)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    // Format errors come before sign errors, so a malformed positive-type amount
                    // reports 203 and never 220.
                    if(!"".equals(cod)) return cod;
                    //validacion 220
                    if(!Utilitario.validarDecimales(12, 2, data, 3)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
        }
        // Reaching here means either the value passed every applicable check, or the type was not
        // in the catalog.
        return "";
    }

    /**
     * Same sequence as validaValorISC, but an empty value is rejected with 201 when the document
     * type is "49".
     */
    public static String validaValorBIGravIVAP(int numFila, int numCol, String data, String tipoCP, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
            .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if(objCP!=null) {
            //validacion 201
            boolean isVacio = Utilitario.isNullorEmptyString(data);
            if(isVacio) {
                // An empty base is an error only for type "49". For every other catalog type an
                // empty value returns "" with no checks.
                if(tipoCP.equals("49")) {
                    listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
                    return "Campo obligatorio vac\u00edo";
                }
            }
            else {
                List<String> listCP = Arrays.asList(new String[]{"07", "87"});
                //casos de nota de credito
                if(listCP.contains(tipoCP)) {
                    //validacion 202
                    if (data.length() > 16) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 221
                    if(!Utilitario.validarDecimales(12, 2, data, 2)) {
                        if(Utilitario.isZeroDecimal(data)) return "";
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
                        return "Documento anotado debe ser negativo";
                    }
                }
                else {
                    //validacion 202
                    boolean isNegativo = data.substring(0, 1).equals("-");
                    if((!isNegativo && data.length() > 15) || (isNegativo && data.length() > 16)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 220
                    if(!Utilitario.validarDecimales(12, 2, data, 3)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Same rules as validaValorBIGravIVAP, applied to the IVAP amount column.
     */
    public static String validaValorIVAP(int numFila, int numCol, String data, String tipoCP, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
            .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if(objCP!=null) {
            //validacion 201
            boolean isVacio = Utilitario.isNullorEmptyString(data);
            if(isVacio) {
                // The empty-value rule matches validaValorBIGravIVAP: only type "49" makes this
                // column mandatory.
                if(tipoCP.equals("49")) {
                    listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
                    return "Campo obligatorio vac\u00edo";
                }
            }
            else {
                List<String> listCP = Arrays.asList(new String[]{"07", "87"});
                //casos de nota de credito
                if(listCP.contains(tipoCP)) {
                    //validacion 202
                    if (data.length() > 16) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 221
                    if(!Utilitario.validarDecimales(12, 2, data, 2)) {
                        if(Utilitario.isZeroDecimal(data)) return "";
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
                        return "Documento anotado debe ser negativo";
                    }
                }
                else {
                    //validacion 202
                    boolean isNegativo = data.substring(0, 1).equals("-");
                    if((!isNegativo && data.length() > 15) || (isNegativo && data.length() > 16)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 220
                    if(!Utilitario.validarDecimales(12, 2, data, 3)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Same sequence as validaValorISC for non-empty values. An empty value returns "" for every
     * type.
     */
    public static String validaValorICBPER(int numFila, int numCol, String data, String tipoCP, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
            .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if(objCP!=null) {
            boolean isVacio = Utilitario.isNullorEmptyString(data);
            if(!isVacio) {
                List<String> listCP = Arrays.asList(new String[]{"07", "87"});
                //casos de nota de credito
                if(listCP.contains(tipoCP)) {
                    //validacion 202
                    if (data.length() > 16) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 221
                    if(!Utilitario.validarDecimales(12, 2, data, 2)) {
                        if(Utilitario.isZeroDecimal(data)) return "";
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
                        return "Documento anotado debe ser negativo";
                    }
                }
                else {
                    //validacion 202
                    boolean isNegativo = data.substring(0, 1).equals("-");
                    if((!isNegativo && data.length() > 15) || (isNegativo && data.length() > 16)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 220
                    if(!Utilitario.validarDecimales(12, 2, data, 3)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
            else {
                // empty value for these document types currently raises no error
                String obligados = "01|03|07|08|12";
                if(obligados.contains(tipoCP)) {

                }
            }
        }
        return "";
    }

    /**
     * Same length and format checks as the other amount validators. For non-credit types the last
     * step is a decimal check reported as 203.
     */
    public static String validaValorOtrosTributos(int numFila, int numCol, String data, String tipoCP, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
            .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if(objCP!=null) {
            boolean isVacio = Utilitario.isNullorEmptyString(data);
            List<String> listCP = Arrays.asList(new String[]{"07", "87"});
            if(!isVacio) {
                //casos de nota de credito
                if(listCP.contains(tipoCP)) {
                    //validacion 202
                    if (data.length() > 16) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    // The same short-circuit rule applies here: at most one error per cell from
                    // this method.
                    if(!"".equals(cod)) return cod;
                    //validacion 221
                    if(!Utilitario.validarDecimales(12, 2, data, 2)) {
                        if(Utilitario.isZeroDecimal(data)) return "";
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
                        return "Documento anotado debe ser negativo";
                    }
                }
                else {
                    //validacion 202
                    boolean isNegativo = data.substring(0, 1).equals("-");
                    if((!isNegativo && data.length() > 15) || (isNegativo && data.length() > 16)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 203
                    if(!Utilitario.validarDecimales(12, 2, data, 1)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return "Formato incorrecto";
                    }
                }
            }
        }
        return "";
    }

    /**
     * The total is mandatory for every catalog type. Unlike the other amount columns, emptiness
     * raises 201 regardless of tipoCP.
     */
    public static String validaValorTotalCP(int numFila, int numCol, String data, String tipoCP, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
            .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if(objCP!=null) {
            //validacion 201
            boolean isVacio = Utilitario.isNullorEmptyString(data);
            List<String> listCP = Arrays.asList(new String[]{"07", "87"});
            // This check runs only after the type was found in the catalog, so an unknown type
            // still yields "" even when the total is empty.
            if(isVacio) {
                listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
                return "Campo obligatorio vac\u00edo";
            }
            else {
                //casos de nota de credito
                if(listCP.contains(tipoCP)) {
                    //validacion 202
                    if (data.length() > 16) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 221
                    if(!Utilitario.validarDecimales(12, 2, data, 2)) {
                        if(Utilitario.isZeroDecimal(data)) return "";
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
                        return "Documento anotado debe ser negativo";
                    }
                }
                else {
                    //validacion 202
                    boolean isNegativo = data.substring(0, 1).equals("-");
                    // The length rule is the same as for the other columns: 15 chars unsigned, or
                    // 16 with a leading minus sign.
                    if((!isNegativo && data.length() > 15) || (isNegativo && data.length() > 16)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 220
                    if(!Utilitario.validarDecimales(12, 2, data, 3)) {
                        // The error list and the returned message always carry the same text, so
                        // callers can use either one to detect failure.
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Validates the currency code. Unlike the amount validators it does not depend on tipoCP, and
     * it always requires a value.
     */
    public static String validaMoneda(int numFila, int numCol, String moneda, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        //validacion 201
        boolean isVacio = Utilitario.isNullorEmptyString(moneda);
        if(isVacio) {
            listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
            return "Campo obligatorio vac\u00edo";
        } else {
            //validacion 202
            if (moneda.length() != 3) {
                listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            }

            //validacion 203
            Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
                .filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
            // A three-character code that is not in the catalog is reported as 203, not 202.
            if (monedaObj == null) {
                listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                return "Formato incorrecto";
            }
        }
        return "";
    }

    /**
     * Compares the column count of a file row against the accepted count. It adds at most one 224
     * error and returns nothing, so callers must inspect listErrores.
     */
    public static void validaCantidadColumnas(int numFila, int numCol, int cantidadColumArc, int cantColumnaAcep, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        //validacion 224
        if(cantidadColumArc != cantColumnaAcep) {
            // The code is 224 but the message reuses the "Longitud incorrecta" text of 202. Only
            // the code separates a column-count error from a field-length error.
            listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "224", "Longitud incorrecta", null));
            return;
        }
    }
}
