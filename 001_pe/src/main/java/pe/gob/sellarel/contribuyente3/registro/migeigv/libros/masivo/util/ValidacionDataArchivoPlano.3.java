package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Static validators for amount columns of a flat-file row. Each method returns "" when the value
 * passes. On the first failed rule it appends exactly one DetalleValidaciones for (fila, columna)
 * and returns that entry's message, so a call adds at most one error.
 */
public class ValidacionDataArchivoPlano {

    /**
     * Shared by every method and read without a null check. It must be assigned before the first
     * validation, or each call throws NullPointerException.
     */
    public static Validaciones validaciones = null;

    /**
     * The comprobante types in listCP ("07", "87") take the validarDecimales mode-2 rule and must
     * also pass the emission-date checks. Every other configured type takes mode 3. A tipoCP
     * missing from validaciones, or an empty valor, returns "" with no check.
     */
    public static String validaValorIGVIPM(KeyUsu keyUsu, int fila, int columna, String valor, String tipoCP, List<String> fechaEmisionMod, List<ValidacionErrores.DetalleValidaciones> errores) {
        // The lookup is exact and case-sensitive on getCodigo(). Only the presence of a match
        // matters; objCP's contents are never read.
        Validaciones.Comprobantes objCP = validaciones.getComprobantes()
                .stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (objCP != null) {
            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");
            if (!isVacio) {
                if (listCP.contains(tipoCP)) {
                    // Types 07/87 use a flat limit of 16 characters, counting any sign.
                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
                                null));
                        return "Longitud incorrecta";
                    }
                    // Validar formato de monto
                    String cod = validarFormatoMonto(fila, columna, valor, errores);
                    if (!"".equals(cod)) return cod;
                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        // Zero is accepted only here, after mode 2 has rejected the value. A zero
                        // amount therefore never reaches the date checks, while any accepted
                        // non-zero amount still does.
                        if (Utilitario.isZeroDecimal(valor))
                            return "";
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo",
                                null));
                        return "Documento anotado debe ser negativo";
                    }
                    // With no modified emission date the value is rejected. An empty list never
                    // counts as passing.
                    if (fechaEmisionMod.isEmpty()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV",
                                null));
                        return "No se permite valor diferente a cero en IGV";
                    }
                    // Each date is checked for non-empty, then exact length 10, then the pattern,
                    // and only then split by position. Reordering these steps would let substring
                    // or parseInt throw on short or malformed input.
                    for (String fecha : fechaEmisionMod) {
                        // Every rejected date reports the same code "231" and message, so the
                        // caller cannot tell which date or which rule failed.
                        if (Utilitario.isNullorEmptyString(fecha)) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV",
                                    null));
                            return "No se permite valor diferente a cero en IGV";
                        }

                        if (fecha.length() != 10) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV",
                                    null));
                            return "No se permite valor diferente a cero en IGV";
                        }
                        if (!Utilitario.esFechaValida(fecha, "uuuu-MM-dd")) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV",
                                    null));
                            return "No se permite valor diferente a cero en IGV";
                        }
                        // La emision modificada debe caer en el mismo periodo tributario
                        String fechaEmisionModYYYYMM = fecha.substring(0, 8).replace("-", "");
                        YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)),
                                Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
                        // getPerTribu() must start with six digits as yyyyMM. A shorter or
                        // non-numeric value throws from substring or parseInt instead of recording
                        // an error.
                        YearMonth periodoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),
                                Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
                        // Every date in fechaEmisionMod must fall in the same year-month as the
                        // period. The first date that does not ends the loop.
                        if (!fechaEmisionModYM.equals(periodoYM)) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV",
                                    null));
                            return "No se permite valor diferente a cero en IGV";
                        }

                    }
                } else {
                    // valor is non-empty here, so substring(0, 1) cannot throw.
                    boolean isNegativo = valor.substring(0, 1).equals("-");
                    // A minus sign adds one allowed character: at most 15 without a sign and 16
                    // with one. For example, "123456789012.34" is 15 long and "-123456789012.34"
                    // is 16.
                    if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
                                null));
                        return "Longitud incorrecta";
                    }
                    // Validar formato de monto
                    String cod = validarFormatoMonto(fila, columna, valor, errores);
                    if (!"".equals(cod)) return cod;
                    if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo",
                                null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
        }
        return "";
    }

    /**
     * This reverses validaValorIGVIPM. For types outside 07/87 only a zero value is allowed. For
     * 07/87 the value goes through the same length, format, sign and date checks, but each
     * modified emission date must fall strictly before the period.
     */
    public static String validaValorDsctoIGVIPM(KeyUsu keyUsu, int fila, int columna, String valor, String tipoCP, List<String> fechaEmisionMod, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes()
                .stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (objCP != null) {
            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");
            if (!isVacio) {
                if (!listCP.contains(tipoCP)) {
                    // There is no length or format check on this path. isZeroDecimal alone
                    // decides, and any other text, including a malformed one, gets code "233".
                    if (Utilitario.isZeroDecimal(valor))
                        return "";
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV",
                            null));
                    return "No se permite valor diferente a cero en el Descuento IGV";
                } else {
                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
                                null));
                        return "Longitud incorrecta";
                    }
                    // Validar formato de monto
                    String cod = validarFormatoMonto(fila, columna, valor, errores);
                    if (!"".equals(cod)) return cod;
                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        if (Utilitario.isZeroDecimal(valor))
                            return "";
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo",
                                null));
                        return "Documento anotado debe ser negativo";
                    }
                    // An empty date list is rejected with "233", matching the per-date failures
                    // below.
                    if (fechaEmisionMod.isEmpty()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV",
                                null));
                        return "No se permite valor diferente a cero en el Descuento IGV";
                    }

                    for (String fecha : fechaEmisionMod) {
                        if (Utilitario.isNullorEmptyString(fecha)) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV",
                                    null));
                            return "No se permite valor diferente a cero en el Descuento IGV";
                        }

                        if (fecha.length() != 10) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV",
                                    null));
                            return "No se permite valor diferente a cero en el Descuento IGV";
                        }

                        if (!Utilitario.esFechaValida(fecha, "uuuu-MM-dd")) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV",
                                    null));
                            return "No se permite valor diferente a cero en el Descuento IGV";
                        }

                        // La emision modificada debe ser anterior al periodo tributario
                        String fechaEmisionModYYYYMM = fecha.substring(0, 8).replace("-", "");
                        YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)),
                                Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
                        YearMonth periodoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),
                                Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
                        // A date in the same month as the period is rejected as well, because
                        // isBefore is strict. For example, with the period 202403, "2024-02-28"
                        // passes and "2024-03-01" fails.
                        if (!fechaEmisionModYM.isBefore(periodoYM)) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV",
                                    null));
                            return "No se permite valor diferente a cero en el Descuento IGV";
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * This has the same shape as validaValorIGVIPM without the emission-date checks, so it needs
     * no KeyUsu.
     */
    public static String validaValorMtoExonerado(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes()
                .stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (objCP != null) {
            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");
            if (!isVacio) {
                if (listCP.contains(tipoCP)) {
                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
                                null));
                        return "Longitud incorrecta";
                    }
                    // Validar formato de monto
                    String cod = validarFormatoMonto(fila, columna, valor, errores);
                    if (!"".equals(cod)) return cod;
                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        if (Utilitario.isZeroDecimal(valor))
                            return "";
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo",
                                null));
                        return "Documento anotado debe ser negativo";
                    }
                } else {
                    boolean isNegativo = valor.substring(0, 1).equals("-");
                    if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
                                null));
                        return "Longitud incorrecta";
                    }
                    // Validar formato de monto
                    String cod = validarFormatoMonto(fila, columna, valor, errores);
                    if (!"".equals(cod)) return cod;
                    if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo",
                                null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
        }
        return "";
    }

    /**
     * This follows validaValorMtoExonerado, except that types outside 07/87 use validarDecimales
     * mode 1 instead of mode 3.
     */
    public static String validaValorMtoInafecto(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes()
                .stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (objCP != null) {
            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");
            if (!isVacio) {
                if (listCP.contains(tipoCP)) {
                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
                                null));
                        return "Longitud incorrecta";
                    }
                    // Validar formato de monto
                    String cod = validarFormatoMonto(fila, columna, valor, errores);
                    if (!"".equals(cod)) return cod;
                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        if (Utilitario.isZeroDecimal(valor))
                            return "";
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo",
                                null));
                        return "Documento anotado debe ser negativo";
                    }
                } else {
                    boolean isNegativo = valor.substring(0, 1).equals("-");
                    if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
                                null));
                        return "Longitud incorrecta";
                    }
                    // Validar formato de monto
                    String cod = validarFormatoMonto(fila, columna, valor, errores);
                    if (!"".equals(cod)) return cod;
                    // Mode 1 here differs from the mode 3 used by the other amount validators for
                    // the same branch, and it reports the same "220" message on failure.
                    if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo",
                                null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
        }
        return "";
    }

    /**
     * This has the same rules as validaValorMtoExonerado: mode 2 for 07/87, with zero still
     * accepted, and mode 3 for all other configured types.
     */
    public static String validaValorISC(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes()
                .stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (objCP != null) {
            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");
            if (!isVacio) {
                if (listCP.contains(tipoCP)) {
                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
                                null));
                        return "Longitud incorrecta";
                    }
                    // Validar formato de monto
                    String cod = validarFormatoMonto(fila, columna, valor, errores);
                    if (!"".equals(cod)) return cod;
                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        if (Utilitario.isZeroDecimal(valor))
                            return "";
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo",
                                null));
                        return "Documento anotado debe ser negativo";
                    }
                } else {
                    boolean isNegativo = valor.substring(0, 1).equals("-");
                    if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
                                null));
                        return "Longitud incorrecta";
                    }
                    // Validar formato de monto
                    String cod = validarFormatoMonto(fila, columna, valor, errores);
                    if (!"".equals(cod)) return cod;
                    if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo",
                                null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Unlike the other validators, an empty value is checked before the type split and can itself
     * be an error.
     */
    public static String validaValorBIGravIVAP(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes()
                .stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (objCP != null) {
            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            if (isVacio) {
                // Only type "49" treats an empty base as a missing mandatory field (code "201").
                // For any other configured type an empty value passes.
                if (tipoCP.equals("49")) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío",
                            null));
                    return "Campo obligatorio vacío";
                }
                return "";
            }
            // valor is non-empty from here on, which the substring call at the sign check depends
            // on.
            List<String> listCP = Arrays.asList("07", "87");
            if (listCP.contains(tipoCP)) {
                if (valor.length() > 16) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
                            null));
                    return "Longitud incorrecta";
                }
                // Validar formato de monto
                String cod = validarFormatoMonto(fila, columna, valor, errores);
                if (!"".equals(cod)) return cod;
                // As in the other 07/87 branches, a zero that mode 2 rejects still passes, so only
                // non-zero values get code "221".
                if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                    if (Utilitario.isZeroDecimal(valor))
                        return "";
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo",
                            null));
                    return "Documento anotado debe ser negativo";
                }
            } else {
                boolean isNegativo = valor.substring(0, 1).equals("-");
                if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
                            null));
                    return "Longitud incorrecta";
                }
                // Validar formato de monto
                String cod = validarFormatoMonto(fila, columna, valor, errores);
                if (!"".equals(cod)) return cod;
                if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo",
                            null));
                    return "Documento anotado debe ser positivo";
                }
            }
        }
        return "";
    }

}
