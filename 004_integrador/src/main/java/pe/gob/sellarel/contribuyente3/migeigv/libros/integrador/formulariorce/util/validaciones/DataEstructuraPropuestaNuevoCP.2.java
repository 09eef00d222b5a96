package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;

/**
 * Validation routines for the date, voucher type, series, number and
 * year fields of a voucher row.
 */
public class DataEstructuraPropuestaNuevoCP {

    private static Validaciones validaciones = null;

    /**
     * Checks the due date of a voucher row against the tax period in ConstantesFormulario.PERIODO,
     * appending at most one error to errores and stopping at the first one found. The six amount
     * arguments only pick between two branches that end up applying the same month limits.
     */
    public static void validaFechaVencimiento(int fila, int columna, String fechaVencimiento, String tipoCP, String mtoBiGravadoDg, String igvDG, String mtoBiGravadoDGNG, String igvDGNG, String mtoBiGravadoDNG, String igvDNG, List<ValidacionErrores.DetalleValidaciones> errores) {

        List<String> tiposFechaVencimiento = Arrays.asList("14", "46", "50", "51", "52", "53", "54");

        // A missing due date is an error only for the types listed in tiposFechaVencimiento. For
        // every other type it is accepted silently.
        if (Utilitario.isNullorEmptyString(fechaVencimiento)) {
            if (tiposFechaVencimiento.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            }
            return;
        }

        // The length test runs before the date parse, so the substring offsets below always apply
        // to a 10-character dd/MM/yyyy string.
        if (fechaVencimiento.length() != 10) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        if (!Utilitario.esFechaValida(fechaVencimiento, "dd/MM/yyyy")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_413.getCodigo(), CatalogoInconsistencia.INCONSIS_413.getDescripcion(), null));
            return;
        }

        // Removing the slashes turns "dd/MM/yyyy" into ddMMyyyy. For example, "15/03/2024" becomes
        // "15032024", which gives month 03 from characters 2-4 and year 2024 from characters 4-8.
        String fechaVencimientoYYYYMM = fechaVencimiento.replace("/", "");
        YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 8)),
                Integer.parseInt(fechaVencimientoYYYYMM.substring(2, 4)));
        // PERIODO is read as yyyyMM. For example, "202403" gives March 2024.
        YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
        // Type "14" may fall due up to one month after the period. With period 202403, a due date
        // in April 2024 is accepted and one in May 2024 raises INCONSIS_417.
        YearMonth periodoYM14 = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6))).plusMonths(1);

        if (tiposFechaVencimiento.contains(tipoCP)) {
            if (tipoCP.equals("14")) {
                if (fechaVencimientoYM.isAfter(periodoYM14)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_417.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_417.getDescripcion(),
                            null
                    ));
                    return;
                }
            }
        }

        // This condition is always true at this point, because empty values already returned
        // above. fechaPagoYM is the same month as fechaVencimientoYM.
        if (!Utilitario.isNullorEmptyString(fechaVencimiento)) {
            String fechaPagoYYYYMM = fechaVencimiento.replace("/", "");
            YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
                    Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));

            // Amounts that are not numeric are counted as zero, so a blank or malformed amount
            // never raises an error here.
            BigDecimal mtoDg = Utilitario.isNumericDecimal(mtoBiGravadoDg) ? new BigDecimal(mtoBiGravadoDg) : BigDecimal.ZERO;
            BigDecimal mtoIgvDG = Utilitario.isNumericDecimal(igvDG) ? new BigDecimal(igvDG) : BigDecimal.ZERO;
            BigDecimal mtoDGNG = Utilitario.isNumericDecimal(mtoBiGravadoDGNG) ? new BigDecimal(mtoBiGravadoDGNG) : BigDecimal.ZERO;
            BigDecimal mtoIgvDGNG = Utilitario.isNumericDecimal(igvDGNG) ? new BigDecimal(igvDGNG) : BigDecimal.ZERO;
            BigDecimal mtoDNG = Utilitario.isNumericDecimal(mtoBiGravadoDNG) ? new BigDecimal(mtoBiGravadoDNG) : BigDecimal.ZERO;
            BigDecimal mtoIgvDNG = Utilitario.isNumericDecimal(igvDNG) ? new BigDecimal(igvDNG) : BigDecimal.ZERO;

            BigDecimal Sumatoria = mtoDg.add(mtoIgvDG).add(mtoDGNG).add(mtoIgvDGNG).add(mtoDNG).add(mtoIgvDNG);

            if (Sumatoria.compareTo(BigDecimal.ZERO) == 0) {
                if (tipoCP.equals("14")) {
                    if (fechaPagoYM.isAfter(periodoYM14)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila,
                                columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_417.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_417.getDescripcion(),
                                null
                        ));
                        return;
                    }
                } else {
                    // Every type other than "14", including types outside tiposFechaVencimiento,
                    // must fall due no later than the period month itself. A due date in any later
                    // month raises INCONSIS_416.
                    if (fechaPagoYM.isAfter(periodoYM)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila,
                                columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_416.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_416.getDescripcion(),
                                null
                        ));
                        return;
                    }
                }

            } else {

                if (tipoCP.equals("14")) {
                    if (fechaPagoYM.isAfter(periodoYM14)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila,
                                columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_417.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_417.getDescripcion(),
                                null
                        ));
                        return;
                    }
                } else {
                    if (fechaPagoYM.isAfter(periodoYM)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila,
                                columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_416.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_416.getDescripcion(),
                                null
                        ));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: presence, length 2, alphanumeric
     * characters only, presence in the catalogue, and finally the excluded codes. A code can
     * therefore fail with INCONSIS_418 either for being absent from the catalogue or for being
     * "91", "97" or "98".
     */
    public static void validaTipoComprobante(int fila, int columna, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(tipoCP)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        if (tipoCP.length() != 2) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        if (!tipoCP.matches("^[a-zA-Z0-9]*$")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }

        // The type code must appear in the comprobantes list of validaciones. That field starts as
        // null and is never assigned in this class, so it must hold a value before this line runs
        // or a NullPointerException is thrown.
        if (validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList()).isEmpty()) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
            return;
        }

        List<String> tiposNoPermitidos = Arrays.asList("91", "97", "98");
        if (tiposNoPermitidos.contains(tipoCP)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
            return;
        }
    }

    public static void validaNumSerie(int fila, int columna, String numSerie, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores, boolean isPropuesta) {
        // Series rules come from the first comprobante whose code equals tipoCP. If tipoCP is not
        // in the list, nothing is checked and no error is added, so an unknown type is reported
        // only by validaTipoComprobante. validaciones must not be null here.
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (tipoComprobante != null) {
            Validaciones.Serie serie = tipoComprobante.getNumSerie();

            // numSerie must not be null, because isEmpty is called on it directly. An empty series
            // is an error only when the catalogue marks the series as obligatory.
            if (numSerie.isEmpty()) {
                if (serie.isObligatorio()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                }
                return;
            }

            // With exactitud the length must equal getLongitud exactly. Otherwise getLongitud is
            // only an upper bound, so a shorter series passes this step.
            if (serie.isExactitud()) {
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

            // When isPropuesta is true, a type "07" series that matches the electronic pattern is
            // rejected with INCONSIS_810 before the general pattern check. Moving this below that
            // check would let such series through, because the electronic pattern alone satisfies
            // it.
            if (isPropuesta && tipoCP.equals("07") && numSerie.matches(serie.getValidacionElectronico())) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_810.getCodigo(), CatalogoInconsistencia.INCONSIS_810.getDescripcion(), null));
                return;
            }

            // The series passes if it matches either the electronic pattern or the physical one.
            if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

        }
    }

    /**
     * The year is required only for types 50 to 54, and it must be four digits.
     */
    public static void validaAnioEmision(int fila, int columna, String anio, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        List<String> tiposAnio = Arrays.asList("50", "51", "52", "53", "54");

        if (Utilitario.isNullorEmptyString(anio)) {
            if (tiposAnio.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila,
                        columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
                        null
                ));
            }
            return;
        }

        if (anio.length() != 4) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila,
                    columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                    null
            ));
            return;
        }

        if (!Utilitario.isNumeric(anio)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila,
                    columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                    null
            ));
            return;
        }

        Integer anioNumerico = Integer.parseInt(anio);
        Integer periodoNumerico = Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4));

        // Valid years run from 1982 up to the year of PERIODO, inclusive. With period 202403, 1981
        // and 2025 are rejected while 1982 and 2024 pass.
        if (anioNumerico <= 1981 || anioNumerico > periodoNumerico) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila,
                    columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_420.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_420.getDescripcion(),
                    null
            ));
        }
    }

    /**
     * Validates the voucher number using the NumeroCp rules of the matching comprobante. An
     * unknown tipoCP adds no error, and validaciones must not be null.
     */
    public static void validaNumCP(int fila, int columna, String numCP, String tipoCP, String numSerie, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (tipoComprobante != null) {
            Validaciones.NumeroCp numero = tipoComprobante.getNumCp();

            // Type "00" skips every number check, even when the catalogue marks the number as
            // obligatory.
            if (!tipoCP.equals("00")) {
                // An empty number that is not obligatory continues to the length and pattern
                // checks, so it passes or fails depending on getLongitud and the pattern. numCP
                // must not be null.
                if (numero.isObligatorio() && numCP.isEmpty()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }

                if (numero.isExactitud()) {
                    if (numCP.length() != numero.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                } else {
                    if (numCP.length() > numero.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }

                if (tipoCP.equals("04")) {
                    if (numSerie.startsWith("E")) {
                        // Type "04" substitutes the [MAXIMO] placeholder in the catalogue pattern
                        // with 8 when the series starts with "E" and with 7 otherwise. Every other
                        // type uses 8. numSerie must be non-null for type "04".
                        if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                            return;
                        }
                    } else {
                        if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                            return;
                        }
                    }
                } else {
                    if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    }
                }
            }

        }
    }

}
