package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario.esFechaValida;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario.isNullorEmptyString;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario.obtenerLocalDateFormatoYYYYMMDD_Import;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario.validarDecimales;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario.CONTABILIDAD;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario.PERIODO;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones.Moneda;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones.Serie;

/**
 * Validaciones de los campos del archivo plano: tipo de cambio, comprobantes
 * modificados, series y numeros, identificador de proyecto y motivo de nota.
 */
public class ValidacionDataArchivoPlano {

    /**
     * Objeto donde se almacenan las validaciones por diversos campos
     */
    public static Validaciones validaciones = null;

    /**
     * Checks the exchange rate against the row's currency. The first failure adds one entry to
     * errores and returns its message. An empty string means the field passed or was not checked.
     * The static validaciones must be loaded before any validator here is called.
     */
    public static String validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<DetalleValidaciones> errores) {

        // With no currency, an exchange rate is not expected, and one that is present is reported
        // as a length error (202).
        boolean isVacio = isNullorEmptyString(moneda);
        if (isVacio) {
            if (!isNullorEmptyString(tipoCambio)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            }
        } else {
            // The currency is matched only against catalog entries with a non-null code. An
            // unknown currency adds no error, and the exchange rate is then accepted without any
            // check.
            Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
            if (monedaObj != null) {
                // For the CONTABILIDAD currency the exchange rate must be empty. Every other
                // catalog currency requires one.
                if (monedaObj.getCodigo().equals(CONTABILIDAD)) {
                    if (!isNullorEmptyString(tipoCambio)) {
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "229", "No debe ingresar tipo de cambio", null));
                        return "No debe ingresar tipo de cambio";
                    }
                } else {
                    if (isNullorEmptyString(tipoCambio)) {
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                        return "Campo obligatorio vacío";
                    } else {
                        // A leading minus sign is let through here so the field length can be
                        // checked first. A negative value needs one more character than a positive
                        // one: "3.752" has 5 characters and "-3.752" has 6.
                        boolean isNegativo = tipoCambio.substring(0, 1).equals("-");
                        if (!isNegativo) {
                            if (tipoCambio.length() != 5) {
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                                return "Longitud incorrecta";
                            }
                        } else {
                            if (tipoCambio.length() != 6) {
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                                return "Longitud incorrecta";
                            }
                        }
                        //Método para validar el formato del tipo de cambio
                        String cod = validarFormatoTipoCambio(fila, columna, tipoCambio, errores);
                        // An empty code means the format check passed. Any other value is the
                        // message that check already recorded, so it is passed back without adding
                        // a second error.
                        if (!"".equals(cod)) {
                            return cod;
                        }

                        // This runs only after the length and format checks, so it sees a value of
                        // the expected shape. A failure here, including a leading minus, is
                        // reported with code 217.
                        if (!validarDecimales(1, 3, tipoCambio, 3)) {
                            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "217", "El tipo de cambio es menor a cero", null));
                            return "El tipo de cambio es menor a cero";
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Validates the issue date of the modified document. Nothing is checked when tipoCp is not in
     * the catalog or when the row's own issue date is empty.
     */
    public static String validaFechaEmisionMod(int fila, int columna, String fechaEmisionMod, String fechaEmision, String tipoCp, List<DetalleValidaciones> errores) {
        Comprobantes tipoCpObj = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCp)).findFirst().orElse(null);
        if (tipoCpObj != null) {
            if (!isNullorEmptyString(fechaEmision)) {
                // Codes 07, 08, 87 and 88 are the document types that modify another document.
                // Only these carry the modified-document fields. For every other type, those
                // fields must be empty.
                if (tipoCp.equals("07") || tipoCp.equals("08") || tipoCp.equals("87") || tipoCp.equals("88")) {
                    if (isNullorEmptyString(fechaEmisionMod)) {
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                        return "Campo obligatorio vacío";
                    } else {
                        if (fechaEmisionMod.length() != 10) {
                            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                            return "Longitud incorrecta";
                        } else {

                            if (!esFechaValida(fechaEmisionMod, "uuuu-MM-dd")) {
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "206", "Fecha de emisión no contiene el formato establecido", null));
                                return "Fecha de emisión no contiene el formato establecido";
                            }
                            // The first 8 characters of "yyyy-MM-dd" keep the year and month, and
                            // the dashes are removed to leave a yyyyMM string. The value was
                            // already checked for length 10 and for a valid date, so it cannot be
                            // short.
                            String fechaEmisionModYYYYMM = fechaEmisionMod.substring(0, 8).replace("-", "");
                            YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)),
                                    Integer.parseInt(fechaEmisionModYYYYMM.substring(5, 6)));
                            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                                    Integer.parseInt(PERIODO.substring(5, 6)));
                            // Only the year and month are compared with PERIODO, so any day within
                            // the reported period is accepted.
                            if (fechaEmisionModYM.isAfter(periodoYM)) {
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "208", "La fecha de emisión es mayor al periodo a informar", null));
                                return "La fecha de emisión es mayor al periodo a informar";
                            }

                            // validación de fecha emisión mod mayor a fecha emisión
                            if (esFechaValida(fechaEmision, "yyyy-MM-dd")) {
                                LocalDate ldfechaEmision = obtenerLocalDateFormatoYYYYMMDD_Import(fechaEmision);
                                LocalDate ldfechaEmisionMod = obtenerLocalDateFormatoYYYYMMDD_Import(fechaEmisionMod);
                                if (ldfechaEmisionMod.isAfter(ldfechaEmision)) {
                                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "234", "La fecha de modificación no puede ser mayor a la fecha de emisión", null));
                                    return "La fecha de modificación no puede ser mayor a la fecha de emisión";
                                }
                            }
                        }
                    }
                } else {
                    if (!isNullorEmptyString(fechaEmisionMod)) {
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Validates the type of the modified document. The checks run only when tipoCp is a known
     * catalog type.
     */
    public static String validaTipoCpMod(int fila, int columna, String tipoCpMod, String tipoCp, List<DetalleValidaciones> errores) {
        Comprobantes tipoCpObj = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCp)).findFirst().orElse(null);
        if (tipoCpObj != null) {
            if (tipoCp.equals("07") || tipoCp.equals("08") || tipoCp.equals("87") || tipoCp.equals("88")) {
                Comprobantes tipoCpModObj = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCpMod)).findFirst().orElse(null);
                // Code 02 is let in even though it is not looked up in the catalog, so that the
                // later 07 + 02 combination can be rejected with its own code (228).
                if (tipoCpModObj != null || tipoCpMod.equals("02")) {
                    if (isNullorEmptyString(tipoCpMod)) {
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                        return "Campo obligatorio vacío";
                    } else {
                        if (tipoCpMod.length() != 2) {
                            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                            return "Longitud incorrecta";
                        } else {
                            if (!tipoCpMod.matches("\\d{2}$")) {
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                                return "Formato incorrecto";
                            } else {
                                if (tipoCpMod.equals("02") && tipoCp.equals("07")) {
                                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "228", "Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios", null));
                                    return "Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios";
                                }
                            }
                        }
                    }
                } else {
                    // A modified-document type that is missing from the catalog is reported as an
                    // empty mandatory field (201), whether or not a value was given.
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }
            } else {
                if (!isNullorEmptyString(tipoCpMod)) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            }
        }
        return "";
    }

    /**
     * Validates the series of the modified document against the catalog entry for tipoCPMod. An
     * unknown tipoCPMod is reported as 201.
     */
    public static String validaNumSerieMod(int fila, int columna, String numSerie, String tipoCP, String tipoCPMod, boolean isIncluido, List<DetalleValidaciones> errores) {
        Comprobantes tipoCpObj = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoCpObj != null) {
            if (tipoCP.equals("07") || tipoCP.equals("08") || tipoCP.equals("87") || tipoCP.equals("88")) {
                Comprobantes tipoCpMod = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
                if (tipoCpMod != null) {
                    Serie serie = tipoCpMod.getNumSerie();
                    // The rules for the series come from the modified document's catalog entry. An
                    // optional series that is left empty skips every check.
                    if (serie.isObligatorio() || !isNullorEmptyString(numSerie)) {
                        if (serie.isObligatorio() && isNullorEmptyString(numSerie)) {
                            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                            return "Campo obligatorio vacío";
                        } else {
                            // Exactitud requires exactly the catalog length. Otherwise the catalog
                            // length is only an upper limit.
                            if (serie.isExactitud()) {
                                if (numSerie.length() != serie.getLongitud()) {
                                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                                    return "Longitud incorrecta";
                                }
                            } else {
                                if (numSerie.length() > serie.getLongitud()) {
                                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                                    return "Longitud incorrecta";
                                }
                            }

                            // isIncluido selects which catalog pattern the series must match.
                            if (isIncluido) {
                                if (!numSerie.matches(serie.getValidacionIncluido())) {
                                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                                    return "Formato incorrecto";
                                }
                            } else {
                                if (!numSerie.matches(serie.getValidacionesReemplazar())) {
                                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                                    return "Formato incorrecto";
                                }
                            }
                        }
                    }
                } else {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }
            } else {
                if (!isNullorEmptyString(numSerie)) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            }
        }
        return "";
    }

    /**
     * Validates the number of the modified document using the catalog entry for tipoCPMod.
     * numSerieMod is used only when the type is 04.
     */
    public static String validaNumCPMod(int fila, int columna, String numCP, String tipoCP, String tipoCPMod, String numSerieMod, List<DetalleValidaciones> errores) {
        Comprobantes tipoCpObj = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoCpObj != null) {
            if (tipoCP.equals("07") || tipoCP.equals("08") || tipoCP.equals("87") || tipoCP.equals("88")) {
                Comprobantes tipoCpMod = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
                if (tipoCpMod != null) {
                    NumeroCp numero = tipoCpMod.getNumCp();
                    if (numero.isObligatorio() || !isNullorEmptyString(numCP)) {
                        if (numero.isObligatorio() && isNullorEmptyString(numCP)) {
                            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                            return "Campo obligatorio vacío";
                        } else {
                            if (numero.isExactitud()) {
                                if (numCP.length() != numero.getLongitud()) {
                                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                                    return "Longitud incorrecta";
                                }
                            } else {
                                if (numCP.length() > numero.getLongitud()) {
                                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                                    return "Longitud incorrecta";
                                }
                            }

                            // For type 04, the [MAXIMO] placeholder in the catalog pattern is
                            // filled in according to the series: 8 for series E001 and 7 for any
                            // other series. Other types use the pattern exactly as stored.
                            if (tipoCPMod.equals("04")) {
                                if (numSerieMod.equals("E001")) {
                                    if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
                                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                                        return "Formato incorrecto";
                                    }
                                } else {
                                    if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
                                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                                        return "Formato incorrecto";
                                    }
                                }
                            } else {
                                if (!numCP.matches(numero.getValidacion())) {
                                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                                    return "Formato incorrecto";
                                }
                            }
                        }
                    }
                } else {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }
            } else {
                if (!isNullorEmptyString(numCP)) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            }
        }
        return "";
    }

    public static String validaIdProyecto(int fila, int columna, String idProyecto, List<DetalleValidaciones> errores) {
        boolean isVacio = isNullorEmptyString(idProyecto);
        if (!isVacio) {
            // The limit is at most 50 alphanumeric characters. An empty or null value is accepted.
            if (idProyecto.length() <= 50) {

                if (!idProyecto.matches("^[a-zA-Z0-9]*$")) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return "Formato incorrecto";
                }
            } else {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            }
        }
        return "";
    }

    /**
     * Always adds the generic 999 error for the given cell. Nothing is returned.
     */
    public static void validaError999(int fila, int columna, List<DetalleValidaciones> errores) {
        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "999", "Error interno del sistema, por favor volver a subir el comprobante con error", null));
    }

    /**
     * Any non-empty reason for the note is recorded as error 202, so this field must stay empty.
     */
    public static void validaMotivoNota(int fila, int columna, String motivoNota, List<DetalleValidaciones> errores) {
        if (!isNullorEmptyString(motivoNota)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

}
