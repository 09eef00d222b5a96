package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;

/**
 * Static field validators for the fields of a payment voucher row. Each method appends at most one
 * error to the given list and stops at the first failed check, so check order decides which
 * inconsistency code is reported.
 */
public class DataEstructuraPropuestaNuevoCP {
    /**
     * Shared catalog of currencies and voucher types read by the lookups below. It must be
     * assigned before validaMoneda, validaTipoCambio or validaNumSerieCPMod run.
     */
    private static Validaciones validaciones = null;

    /**
     * Valida el campo Valor Total
     *
     * @param fila    Fila de la lista
     * @param valor   Valor a validar
     * @param errores Esquema de errores a retornar
     */

    public static void validaValorTotalCP(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {
        // An empty total is accepted with no error; presence is not enforced here.
        if (Utilitario.isNullorEmptyString(valor)) return;

        List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
        // A non-numeric string becomes zero and so takes the non-negative branch, where the length
        // and decimal checks still run on the raw text.
        BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

        if (mtoValor.signum() == -1) {
            // Negative values get one more character than positive ones (16 against 15) to hold
            // the minus sign. For example "-123456789012.34" is 16 characters.
            if (valor.length() > 16) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            // Same limits as the positive branch except the last argument, 2 here and 3 there.
            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
            // A negative total is only allowed for the voucher types in listCP_1.
            if(!listCP_1.contains(tipoCP)){
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            // For type "25" a negative total also needs idProyecto to start with "1"; an empty
            // idProyecto fails. substring(0, 1) is reached only when idProyecto is non-empty.
            if (tipoCP.equals("25")) {
                boolean condicion1 = Util.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");
                if (!condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

        } else {
            if (valor.length() > 15) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // A total of exactly zero skips the type rules below and is accepted for every type.
            if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
                List<String> listCP_3 = Arrays.asList("07", "87");
                // Types "07" and "87" may carry only zero or negative totals.
                if (listCP_3.contains(tipoCP)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
                // This mirrors the negative branch: a positive total of type "25" is rejected when
                // idProyecto starts with "1".
                if (tipoCP.equals("25")) {
                    boolean condicion1 = Util.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");
                    if (condicion1) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Valida el campo Moneda
     *
     * @param fila    Fila de la lista
     * @param moneda  Valor a validar
     * @param errores Esquema de errores a retornar
     */
    public static void validaMoneda(int fila, int columna, String moneda, List<ValidacionErrores.DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(moneda);
        if (isVacio) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        // The code must be exactly three characters before the catalog lookup. The match is exact
        // and case-sensitive.
        if (moneda.length() != 3) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
        Validaciones.Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
        if (monedaObj == null) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_426.getCodigo(), CatalogoInconsistencia.INCONSIS_426.getDescripcion(), null));
            return;
        }
    }

    /**
     * Valida el campo Tipo de Cambio
     *
     * @param fila       Fila de la lista
     * @param moneda     Moneda a validar
     * @param tipoCambio Tipo de Cambio a validar
     * @param errores    Esquema de errores a retornar
     */
    public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<ValidacionErrores.DetalleValidaciones> errores) {
        // The exchange rate is checked against the currency. An empty currency requires an empty
        // rate, and a currency not in the catalog gets no rate check here.
        boolean isVacio = Utilitario.isNullorEmptyString(moneda);

        if (isVacio) {
            if (!Utilitario.isNullorEmptyString(tipoCambio)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }
        } else {
            Validaciones.Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
            if (monedaObj != null) {
                // The CONTABILIDAD currency must not carry an exchange rate; every other known
                // currency requires one.
                if (monedaObj.getCodigo().equals(ConstantesFormulario.CONTABILIDAD)) {
                    if (!Utilitario.isNullorEmptyString(tipoCambio)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
                        return;
                    }
                } else {
                    if (Utilitario.isNullorEmptyString(tipoCambio)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                        return;
                    }
                    // The rate must be five characters, such as "3.750".
                    if (tipoCambio.length() != 5) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                    if (!validarFormatoTipoCambio(fila, columna, tipoCambio, errores)) return;
                    // A zero rate such as "0.000" still passes the format checks, so it is
                    // rejected separately below with the same code 427.
                    if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_427.getCodigo(), CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
                        return;
                    }
                    BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);
                    if (mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_427.getCodigo(), CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Valida el campo Fecha de Emision de Comprobante de Pago a modificar
     *
     * @param fila          Fila de la lista
     * @param fechaEmision  Fecha de Emision
     * @param codTipoCDP    Codigo Tipo de Comprobante de Pago
     * @param errores       Esquema de errores a retornar
     */
    public static void validaFechaEmisionMod(int fila, int columna, String fechaEmision, String codTipoCDP, List<ValidacionErrores.DetalleValidaciones> errores) {

        // The modified-voucher date is required only for these voucher types and must be blank for
        // all others (429).
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(codTipoCDP);
        if (condicion) {
            if (Utilitario.isNullorEmptyString(fechaEmision)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }
            // Ten characters fits "dd/MM/yyyy", for example "05/03/2024".
            if (fechaEmision.length() != 10) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_411.getCodigo(), CatalogoInconsistencia.INCONSIS_411.getDescripcion(), null));
                return;
            }
            String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
            // After the slashes are removed the text is ddMMyyyy, so characters 2 to 4 are the
            // month and 4 to 8 the year. For example "05/03/2024" becomes "05032024", which gives
            // 2024-03.
            YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
            // PERIODO is read as yyyyMM.
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
            // Only the month is compared, so any day in the same month as the period passes; a
            // later month fails (412).
            if (fechaEmisionYM.isAfter(periodoYM)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
                return;
            }
        } else {
            if (!Utilitario.isNullorEmptyString(fechaEmision)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Valida el campo Tipo de Comprobante de Pago a Modificar
     *
     * @param fila        Fila de la lista
     * @param valor       Tipo de Comprobante a Modificar
     * @param tipoCP      Codigo de Tipo de Comprobante de Pago
     * @param errores     Esquema de errores a retornar
     */
    public static void validaTipoCPMod(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        // Same rule as the date: the type is required for these types and forbidden for the rest.
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(tipoCP);
        if (condicion) {
            if (Utilitario.isNullorEmptyString(valor)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }
            // It must be exactly two letters or digits.
            if (valor.length() != 2) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!(valor.matches("^[a-zA-Z0-9]*$"))) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {
            if (!Utilitario.isNullorEmptyString(valor)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Valida el campo Numero de Serie del Comprobante de Pago a Modificar
     *
     * @param fila        Fila de la lista
     * @param numSerie    Numero de Serie a validar
     * @param tipoCP      Codigo de Tipo de Comprobante de Pago
     * @param tipoCPMod   Codigo Tipo de Comprobante de Pago a Modificar
     * @param errores     Esquema de errores a retornar
     */

    public static void validaNumSerieCPMod(int fila, int columna, String numSerie, String tipoCP, String tipoCPMod, List<ValidacionErrores.DetalleValidaciones> errores) {

        // The series is required for these voucher types and forbidden for the rest.
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(tipoCP);
        if (condicion) {
            if (Utilitario.isNullorEmptyString(numSerie)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }
            // The rules come from the catalog entry of the modified voucher type. When that type
            // is not in the catalog, only the non-empty check above applies.
            Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
            if (tipoComprobante != null) {
                Validaciones.Serie serie = tipoComprobante.getNumSerie();
                if (serie.isObligatorio() && numSerie.isEmpty()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                } else if (serie.isExactitud()) {
                    if (numSerie.length() != serie.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                } else {
                    if (numSerie.length() > serie.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }
                // The series passes if it matches either the electronic or the physical pattern.
                if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }
        } else {
            if (!Utilitario.isNullorEmptyString(numSerie)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }

}
