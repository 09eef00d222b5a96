package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;
import java.math.BigDecimal;
import java.text.ParseException;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

// Validation routines for exchange rates and for the data of the modified payment document
// (issue date, type, series, customs code and number).
public class DataEstructuraCompararRC {

    /**
     * Shared catalogue for all calls. Currency and voucher-type lookups read from it.
     */
    private static Validaciones validaciones = null;

    private static final Pattern ALFANUMERICO = Pattern.compile("^[a-zA-Z0-9_(),.-]*$");
    /**
     * Accepts exactly one integer digit, a dot and three decimals, and rejects "0.000" outright.
     * For example "3.752" passes, while "12.500", "3.75" and "0.000" fail.
     */
    private static final Pattern PATER_TIPO_CAMBIO = Pattern.compile("^(?!0\\.000)(\\d\\.\\d{3})$");

    public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<ValidacionErrores.DetalleValidaciones> errores, String CONTABILIDAD) {
    boolean isVacio = Utilitario.isNullorEmptyString(moneda);

    // With no currency, any rate given is an error. With both empty, nothing is reported.
    if (isVacio) {
        if (!Utilitario.isNullorEmptyString(tipoCambio)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), 
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
    } else {
        // The currency must match a catalogue code exactly. An unknown currency skips every rate
        // check, so the rate is accepted whatever it holds.
        Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
                .filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda))
                .findFirst()
                .orElse(null);

        if (monedaObj != null) {
            // A rate is forbidden when the document currency equals the accounting currency, and
            // required otherwise.
            if (monedaObj.getCodigo().equals(CONTABILIDAD)) {
                if (!Utilitario.isNullorEmptyString(tipoCambio)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }
            } else {

                if (Utilitario.isNullorEmptyString(tipoCambio)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }

                // The negative check runs before the pattern check. A value such as "-3.500" is
                // therefore reported as 425 rather than as a format error (427).
                if (BigDecimal.ZERO.compareTo(stringToBigDecimal(tipoCambio)) > 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }

                if (!PATER_TIPO_CAMBIO.matcher(StringUtils.defaultString(tipoCambio)).matches()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_427.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
                    return;
                }

                // Checks the digit counts of the rate: one integer digit and three decimals.
                if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }

                // Only reached after the pattern check, so the string is a plain decimal and this
                // parse cannot fail on format.
                BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);
                // A zero rate is reported with the same code (427) as a malformed one.
                if (mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_427.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
                    return;
                }
            }

            // These comparisons ignore case, unlike the equals at line 44. This block runs after
            // the branch above passes without error, and only when the currency was found in the
            // catalogue.
            if (StringUtils.equalsIgnoreCase("PEN", CONTABILIDAD) && StringUtils.equalsIgnoreCase("PEN", moneda)) {
                if (!Utilitario.isNullorEmptyString(tipoCambio)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_499.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_499.getDescripcion(), null));
                    return;
                }
            } else if (StringUtils.equalsIgnoreCase("USD", CONTABILIDAD) && StringUtils.equalsIgnoreCase("USD", moneda)) {
                // Here a whitespace-only rate counts as empty and is not reported. The PEN branch
                // uses isNullorEmptyString instead.
                if (StringUtils.isNotBlank(tipoCambio)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_499.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_499.getDescripcion(), null));
                    return;
                }
            }

        }
    }
}

    /**
     * Validar Fecha de Emision de Doc Mod
     */
    public static void validaFechaEmisionMod(int fila, int columna, String fechaEmision, String codTipoCDP, List<ValidacionErrores.DetalleValidaciones> errores, String PERIODO) {

        // Only these voucher types carry a modified document. For them the date is required (428).
        // For any other type it must be left empty (429).
        List<String> listCP_1 = Arrays.asList(
                "07", "08", "87", "88"
        );

        boolean condicion = listCP_1.contains(codTipoCDP);

        if (condicion) {

            if (Utilitario.isNullorEmptyString(fechaEmision)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }

            // Ten characters is the length of "dd/MM/yyyy". Shorter or padded values are reported
            // as a length error before the format is parsed.
            if (fechaEmision.length() != 10) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_430.getCodigo(), CatalogoInconsistencia.INCONSIS_430.getDescripcion(), null));
                return;
            }

            String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
            // The slashes are stripped first, so the offsets refer to "ddMMyyyy". For example
            // "15/03/2024" becomes "15032024", giving year 2024 from substring(4,8) and month 3
            // from substring(2,4). This relies on the length and format checks above.
            YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
            // PERIODO is read as "yyyyMM". For example "202403" gives March 2024. Only year and
            // month are compared, so any day within the period's month is accepted.
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));

            // The error is added without returning, and the method ends here in either case.
            if (fechaEmisionYM.isAfter(periodoYM)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_431.getCodigo(), CatalogoInconsistencia.INCONSIS_431.getDescripcion(), null));

            }

        } else {
            if (!Utilitario.isNullorEmptyString(fechaEmision)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
            }
        }

    }

    /**
     * Validar Tipo de Comprobante de Pago Modificado
     */
    public static void validaTipoCPMod(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) throws ParseException {

        List<String> listCP_1 = Arrays.asList(
                "07", "08", "87", "88"
        );

        // Same rule as the issue date: required for these types, and forbidden for the rest.
        boolean condicion = listCP_1.contains(tipoCP);
        if (condicion) {

            if (Utilitario.isNullorEmptyString(valor)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;

            }

            // The modified voucher type is a two-character code. Its length is checked before the
            // characters.
            if (valor.length() != 2) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            // Digits and ASCII letters only. Spaces or symbols give 403.
            if (!valor.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

        } else {
            if (!Utilitario.isNullorEmptyString(valor)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }

    }

    /**
     * Validar Numero de Serie del Comprobante de Pago Modificado
     */
    public static void validaNumSerieCPMod(int fila, int columna, String numSerie, String tipoCP, String tipoCPMod, List<ValidacionErrores.DetalleValidaciones> errores) {

        List<String> listCP_1 = Arrays.asList(
                "07", "08", "87", "88"
        );
        // The type being issued decides whether a series is required. The catalogue lookup below
        // uses the modified type instead.
        boolean condicion = listCP_1.contains(tipoCP);
        if (condicion) {

            if (Utilitario.isNullorEmptyString(numSerie)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }
            // If the modified type is not in the catalogue, no length or pattern checks are
            // applied to the series.
            Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoCPMod))
                    .findFirst()
                    .orElse(null);

            if (tipoComprobante != null) {
                Validaciones.Serie serie = tipoComprobante.getNumSerie();

                if (serie.isObligatorio() && numSerie.isEmpty()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }

                // With exactitud the series must have exactly getLongitud() characters. Otherwise
                // that value is only an upper bound.
                if (serie.isExactitud()) {

                    if (numSerie.length() != serie.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                } else {

                    if (numSerie.length() > serie.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }

                // The series passes if it fits either the electronic or the physical pattern. It
                // is rejected only when it fits neither.
                if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }

            }

        } else {
            if (!Utilitario.isNullorEmptyString(numSerie)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }

    }

    /**
     * Validar Codigo de Aduana
     */
    public static void validaCodDam(int fila, int columna, String codDam, String codTipoCPMod, List<ValidacionErrores.DetalleValidaciones> errores) {

        List<String> listCP_1 = Arrays.asList(
                "50", "52"
        );

        // Only for these modified types is the customs code required. For any other type an empty
        // code is accepted.
        boolean condicion = listCP_1.contains(codTipoCPMod);
        if (Utilitario.isNullorEmptyString(codDam)) {
            if (condicion) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }
        } else {
            // No return here, so a code of the wrong length can also be reported as 403 or 433 in
            // the same call.
            if (StringUtils.length(codDam) != 3) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            }
            // The allowed set includes underscore, parentheses, comma, dot and hyphen, but not
            // spaces.
            if (!ALFANUMERICO.matcher(codDam).matches()) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
            // Only codes in this fixed list are accepted. Every entry is three digits, so a code
            // that passed the checks above can still fail here.
            String pattern = "^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$";
            if (!codDam.matches(pattern)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_433.getCodigo(), CatalogoInconsistencia.INCONSIS_433.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Validar Numero del Comprobante de Pago Modificado
     */
    public static void validaNumCPMod(int fila, int columna, String numCPMod, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        List<String> listCP_1 = Arrays.asList(
                "07", "08", "87", "88"
        );

        boolean condicion = listCP_1.contains(tipoCP);
        if (condicion) {

            if (Utilitario.isNullorEmptyString(numCPMod)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }

            // Unlike the series check, this lookup uses the issued type, not the modified one. A
            // type missing from the catalogue skips the length checks.
            Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoCP))
                    .findFirst()
                    .orElse(null);

            if (tipoComprobante != null) {
                Validaciones.NumeroCp numCP = tipoComprobante.getNumCp();

                if (numCP.isObligatorio() && numCPMod.isEmpty()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }

                // Length rule as for the series: exact when exactitud is set, otherwise a maximum.
                // The characters themselves are not checked.
                if (numCP.isExactitud()) {
                    if (numCPMod.length() != numCP.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                } else {

                    if (numCPMod.length() > numCP.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }

            }

        } else {
            // For types that modify no document, any number given is reported as 429.
            if (!Utilitario.isNullorEmptyString(numCPMod)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }

    }
}
