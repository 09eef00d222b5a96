package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Validation routines for flat-file data in the posterior-adjustment records,
 * checking values, dates, periods and series against the loaded catalogs.
 */
public class ValidacionDataArchivoPlano {

    /**
     * Catalog used by every check in this class. It must be assigned before any method runs, or
     * the first stream call throws a NullPointerException.
     */
    public static Validaciones validaciones = null;

    /**
     * Decides whether validaFechaEmisionModAjusPostAnterior also compares against the
     * adjusted-operations period. Nothing in this class assigns it, so it stays false unless set
     * elsewhere.
     */
    private static boolean isValidPeriodoAjusPostAnt = false;

    /**
     * Checks the ISC amount when the voucher type is in the catalog. An empty value is accepted,
     * and an unknown voucher type produces no error at all.
     */
    public static void validaValorISCAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        //Validamos el tipo de comprobante de pago para que pueda ingresar un campo
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        // Every rule sits inside this block. A voucher type missing from the catalog skips
        // validation silently.
        if (objCP != null) {
            //Validamos que no esté vacío
            boolean esVacio = Utilitario.isNullorEmptyString(valor);

            // For types "07" and "87" the limit is 16 characters whether or not there is a sign.
            // The decimal check for these types is called with a last argument of 2 instead of 1.
            List<String> listCP = Arrays.asList("07", "87");
            // The substring calls further down rely on this guard. Without it an empty value would
            // throw.
            if (!esVacio) {
                //Validamos si tiene los tipos de comprobante con ajuste "07" y "87" para dar mayor longitud al ingreso del valor
                if (listCP.contains(tipoCP)) {
                    //Validamos la longitud
                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    //Validamos si es un valor decimal.
                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }
                }
                else {
                    //Validamos si es número negativo
                    boolean esNegativo = valor.substring(0, 1).equals("-");

                    //Validamos la longitud
                    if ((!esNegativo && valor.length() > 15) || (esNegativo && valor.length() > 16)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    //Validamos si es un valor decimal.
                    if (!Utilitario.validarDecimales(12, 2, valor,1)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }
                }
            }
        }
    }

    /**
     * The value is mandatory only for type "49" with operation state "8" or "9". In every other
     * case an empty value passes, and a filled value gets only the length check.
     */
    public static void validaValorBIGravIVAPAjusPostAnterior(int fila, int columna, String valor, String tipoCP, String estadoOp, List<ValidacionErrores.DetalleValidaciones> errores) {
        //Validamos el tipo de comprobante de pago para que pueda ingresar un campo
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if (objCP != null) {
            //Validamos si es obligatorio o no
            boolean esObligatorio = tipoCP.equals("49") && Arrays.asList("8", "9").contains(estadoOp);

            if (esObligatorio) {
                //Validamos que no esté vacío
                if (Utilitario.isNullorEmptyString(valor)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return;
                }

                //Validamos si es número negativo
                boolean esNegativo = valor.substring(0, 1).equals("-");

                //Validamos la longitud
                if ((!esNegativo && valor.length() > 15) || (esNegativo && valor.length() > 16)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

                //Validamos si es un valor decimal.
                if (!Utilitario.validarDecimales(12, 2, valor,1)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }
            }
            else {
                //Validamos que no esté vacío
                boolean esVacio = Utilitario.isNullorEmptyString(valor);

                // The optional path checks length only. A non-numeric value of acceptable length
                // adds no error here.
                if (!esVacio) {
                    //Validamos si es número negativo
                    boolean esNegativo = valor.substring(0, 1).equals("-");

                    //Validamos la longitud
                    if ((!esNegativo && valor.length() > 15) || (esNegativo && valor.length() > 16)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }
                }
            }
        }
    }

    /**
     * This follows the same rules as the taxable-base check: it is mandatory only for type "49"
     * with state "8" or "9", and the optional branch checks length only.
     */
    public static void validaValorIVAPAjusPostAnterior(int fila, int columna, String valor, String tipoCP, String estadoOp, List<ValidacionErrores.DetalleValidaciones> errores) {
        //Validamos el tipo de comprobante de pago para que pueda ingresar un campo
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if (objCP != null) {
            //Validamos si es obligatorio o no
            boolean esObligatorio = tipoCP.equals("49") && Arrays.asList("8", "9").contains(estadoOp);

            if (esObligatorio) {
                //Validamos que no esté vacío
                if (Utilitario.isNullorEmptyString(valor)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return;
                }

                //Validamos si es número negativo
                boolean esNegativo = valor.substring(0, 1).equals("-");

                //Validamos la longitud
                if ((!esNegativo && valor.length() > 15) || (esNegativo && valor.length() > 16)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

                //Validamos si es un valor decimal.
                if (!Utilitario.validarDecimales(12, 2, valor,1)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }
            }
            else {
                //Validamos que no esté vacío
                boolean esVacio = Utilitario.isNullorEmptyString(valor);

                if (!esVacio) {
                    //Validamos si es número negativo
                    boolean esNegativo = valor.substring(0, 1).equals("-");

                    //Validamos la longitud
                    if ((!esNegativo && valor.length() > 15) || (esNegativo && valor.length() > 16)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Unlike the other amounts, an empty ICBPER value is never an error.
     */
    public static void validaValorICBPERAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        //Validamos el tipo de comprobante de pago para que pueda ingresar un campo
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if (objCP != null) {
            //Si el campo está vacío debe contener un 0.00
            valor = Utilitario.isNullorEmptyString(valor) ? "0.00" : valor;

            //Validamos si es número negativo
            boolean esNegativo = valor.substring(0, 1).equals("-");

            //Validamos la longitud
            if ((!esNegativo && valor.length() > 15) || (esNegativo && valor.length() > 16)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return;
            }

            //Validamos si es un valor decimal.
            if (!Utilitario.validarDecimales(12, 2, valor,1)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                return;
            }
        }
    }

    /**
     * This is optional: an empty value passes. A filled value must respect the 15/16 length limit
     * and the decimal format.
     */
    public static void validaValorOtrosTributosAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        //Validamos el tipo de comprobante de pago para que pueda ingresar un campo
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if (objCP != null) {
            //Validamos que no esté vacío
            boolean esVacio = Utilitario.isNullorEmptyString(valor);

            if (!esVacio) {
                //Validamos si es número negativo
                boolean esNegativo = valor.substring(0, 1).equals("-");

                //Validamos la longitud
                if ((!esNegativo && valor.length() > 15) || (esNegativo && valor.length() > 16)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

                //Validamos si es un valor decimal.
                if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }
            }
        }
    }

    /**
     * This uses the same optional rules as the other-taxes check.
     */
    public static void validaValorTotalCPAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        //Validamos el tipo de comprobante de pago para que pueda ingresar un campo
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if (objCP != null) {
            //Validamos que no esté vacío
            boolean esVacio = Utilitario.isNullorEmptyString(valor);

            if (!esVacio) {
                //Validamos si es número negativo
                boolean esNegativo = valor.substring(0, 1).equals("-");

                //Validamos la longitud
                if ((!esNegativo && valor.length() > 15) || (esNegativo && valor.length() > 16)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

                //Validamos si es un valor decimal.
                if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }
            }
        }
    }

    /**
     * Dates of the modified voucher apply only to credit or debit type codes with state "8" or
     * "9". In the simplified regime only "07" and "08" count. Otherwise "87" and "88" count as
     * well.
     */
    public static void validaFechaEmisionModAjusPostAnterior(KeyUsu keyUsu, int fila, int columna, String fecEmisionMod, String codTipoCp, String periodoComp, String estadoOp, boolean esRegimenSimplificado, List<ValidacionErrores.DetalleValidaciones> errores) {
        boolean esCampo6 = esRegimenSimplificado ? Arrays.asList("07", "08").contains(codTipoCp) : Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
        if (esCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
            //Validamos que no esté vacío
            if (Utilitario.isNullorEmptyString(fecEmisionMod)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                return;
            }

            //Validamos la longitud
            if (fecEmisionMod.length() != 10) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return;
            }

            //Validamos el formato
            if (!Utilitario.esFechaValida(fecEmisionMod, "dd/MM/uuuu")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "206", "Fecha de emisión no contiene el formato establecido", null));
                return;
            }

            // "dd/MM/uuuu" puts the year at positions 6–10 and the month at 3–5. For example,
            // "15/03/2024" becomes 2024-03.
            YearMonth fecEmisionModYYYMM = YearMonth.of(Integer.parseInt(fecEmisionMod.substring(6, 10)), Integer.parseInt(fecEmisionMod.substring(3, 5)));
            // The tax period is read as "yyyyMM". For example, "202403" becomes 2024-03.
            YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));

            // In the simplified regime the threshold is -1, so a date in the same month as the
            // period or later is rejected. Otherwise only a later month is rejected. For example,
            // with period 2024-03 and date 2024-03, compareTo returns 0: the simplified regime
            // fails and the general regime passes.
            int comparaFechaEmisionMod = esRegimenSimplificado ? -1 : 0;
            //Comparamos el periodo de emision seleccionado con el periodo informar
            if (fecEmisionModYYYMM.compareTo(periodoSelecYYYMM) > comparaFechaEmisionMod) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar ", null));
                return;
            }

            // This second comparison uses the same threshold against periodoComp, which is read as
            // "yyyyMM". It runs only while the flag is true.
            if (isValidPeriodoAjusPostAnt) {
                //Comparamos el periodo de emision modificado con el periodo de operaciones ajustadas
                YearMonth periodoCompYYYMM = YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)), Integer.parseInt(periodoComp.substring(4, 6)));
                if (fecEmisionModYYYMM.compareTo(periodoCompYYYMM) > comparaFechaEmisionMod) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar ", null));
                    return;
                }
            }
        }
    }

    /**
     * The modified voucher type is required under the same type and state conditions as the
     * modified date.
     */
    public static void validaTipoCpModAjusPostAnterior(int fila, int columna, String tipoCpMod, boolean esRegimenSimplificado, String codTipoCp, String estadoOp, List<ValidacionErrores.DetalleValidaciones> errores) {
        boolean esCampo6 = esRegimenSimplificado ? Arrays.asList("07", "08").contains(codTipoCp) : Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
        if (esCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
            //Validamos que no esté vacío
            if (Utilitario.isNullorEmptyString(tipoCpMod)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                return;
            }

            //Validamos que tenga 2 caracteres
            if (tipoCpMod.length() != 2) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return;
            }

            //Validación del tipo de comprobante con regex
            if (!tipoCpMod.matches("\\d{2}$")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                return;
            }

            //Validamos si el tipo de comprobante de pago existe
            if (validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCpMod)).collect(Collectors.toList()).isEmpty()) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "211", "El tipo de comprobante de pago no es el permitido", null));
            }
        }
    }

    /**
     * The series rules come from the catalog entry of the modified voucher type, not of the row's
     * own type.
     */
    public static void validaNumSerieModAjusPostAnterior(int fila, int columna, String numSerie, String tipoCPMod, boolean esRegimenSimplificado, String codTipoCp, String estadoOp, List<ValidacionErrores.DetalleValidaciones> errores) {
        boolean esCampo6 = esRegimenSimplificado ? Arrays.asList("07", "08").contains(codTipoCp) : Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
        if (esCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
            Validaciones.Comprobantes tipoCp = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);

            // An unknown modified type skips the series check. The type check reports that case.
            if (tipoCp != null) {
                Validaciones.Serie serie = tipoCp.getNumSerie();

                // An optional series may be left empty. Only a mandatory one reports code 201.
                if (!serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
                    return;
                }

                if (serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return;
                }

                // Validación para longitud exacta
                if (serie.isExactitud()) {
                    if (numSerie.length() != serie.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return ;
                    }
                } else {
                    if (numSerie.length() > serie.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return ;
                    }
                }

                // The pattern comes from the catalog, and the whole series must match it.
                if (!numSerie.matches(serie.getValidacionesReemplazar())) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                }
            }
        }
    }

}
