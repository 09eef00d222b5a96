package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.DocumentoIdentidad;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

public class DataEstructuraPropuestaNuevoCP {

    private static Validaciones validaciones = null;

    private static final Pattern FORMATO_NOMBRE_RAZONSOCIAL = Pattern.compile("^[\\s\\S]*$");
    private static final Pattern ALFANUMERICO = Pattern.compile("^[a-zA-Z0-9_(),.-]*$");

    public static void validaNroFinal(int fila, int columna,
                                      String nroFinal,
                                      String tipoCP,
                                      String numCP,
                                      String BIGravadoDG,
                                      String IGVIPMDG,
                                      String BIGravadoDGNG,
                                      String IGVIPMDGNG,
                                      String BIGravadoDNG,
                                      String IGVIPMDNG,
                                      String mtoTotalCpTxt,
                                      List<DetalleValidaciones> errores
    ) {
        // An empty or null "Nro Final" skips every check, so the field is optional. Each call adds
        // at most one error, because every failing check returns right away.
        if (StringUtils.isNotEmpty(nroFinal)) { //Si existe nro final
            // A literal "0" also skips every check. "00" or " 0" are not caught by this test and
            // go on to be validated.
            if (!StringUtils.equalsIgnoreCase("0", nroFinal)) { //Si es distinto a cero
                // An amount that fails the 12-integer, 2-decimal check counts as zero instead of
                // raising an error here. For example, "abc" and "0.00" both add nothing, so the
                // sum can be zero even when the amounts are unreadable.
                boolean isBIGravadoDGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDG, 1);
                BigDecimal valBIGravadoDG = isBIGravadoDGDecimal ? new BigDecimal(BIGravadoDG) : BigDecimal.ZERO;

                boolean isIGVIPMDGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDG, 1);
                BigDecimal valIGVIPMDG = isIGVIPMDGDecimal ? new BigDecimal(IGVIPMDG) : BigDecimal.ZERO;

                boolean isBIGravadoDGNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDGNG, 1);
                BigDecimal valBIGravadoDGNG = isBIGravadoDGNGDecimal ? new BigDecimal(BIGravadoDGNG) : BigDecimal.ZERO;

                boolean isIGVIPMDGNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDGNG, 1);
                BigDecimal valIGVIPMDGNG = isIGVIPMDGNGDecimal ? new BigDecimal(IGVIPMDGNG) : BigDecimal.ZERO;

                boolean isBIGravadoDNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDNG, 1);
                BigDecimal valBIGravadoDNG = isBIGravadoDNGDecimal ? new BigDecimal(BIGravadoDNG) : BigDecimal.ZERO;

                boolean isIGVIPMDNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDNG, 1);
                BigDecimal valIGVIPMDNG = isIGVIPMDNGDecimal ? new BigDecimal(IGVIPMDNG) : BigDecimal.ZERO;

                // Only these six base and IGV amounts take part. mtoTotalCpTxt is not added, so a
                // nonzero total alone does not block "Nro Final".
                BigDecimal sum = valBIGravadoDG
                        .add(valIGVIPMDG)
                        .add(valBIGravadoDGNG)
                        .add(valIGVIPMDGNG)
                        .add(valBIGravadoDNG)
                        .add(valIGVIPMDNG);

                // This list includes "00". The lists in the other methods leave "00" out because
                // they test it separately through condicion_a.
                List<String> tipoCP_1 = Arrays.asList(
                        "00",
                        "03",
                        "05",
                        "06",
                        "07",
                        "08",
                        "11",
                        "12",
                        "13",
                        "14",
                        "15",
                        "16",
                        "18",
                        "19",
                        "23",
                        "28",
                        "30",
                        "34",
                        "35",
                        "36",
                        "37",
                        "55",
                        "56",
                        "87",
                        "88");
                // All three must hold: a listed type, a non-empty numCP, and a sum of exactly
                // zero. compareTo ignores scale, so "0.00" and "0" both count as zero.
                boolean permitido = tipoCP_1.contains(tipoCP)
                        && !Utilitario.isNullorEmptyString(numCP)
                        && sum.compareTo(BigDecimal.ZERO) == 0;
                // 421 is checked before length and format, so a too-long or badly formed value on
                // a type that is not allowed reports only 421.
                if (!permitido) {
                    //Parámetrica 421
                    //No puede aceptar el dato "Nro Final" para este tipo de
                    //comprobante de pago, solo se acepta para los comprobantes de
                    //pago tipo: 00, 03, 05, 06, 07, 08, 11, 12, 13, 14, 15, 16, 18, 19,
                    //23, 28, 30, 34, 35, 36, 37, 55, 56, 87, 88 con número de comprobante
                    //y montos que sumen cero
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_421.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_421.getDescripcion(),
                            null));
                    return;
                }
                //Parámetrica 402
                //El dato "Nro Final" no cumple el largo máximo de 20 caracteres
                if (nroFinal.length() > 20) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                            null));
                    return;
                }
                //Parámetrica 403
                //El dato "Nro Final " no cumple con el formato establecido
                Matcher matcher = ALFANUMERICO.matcher(nroFinal);

                // The pattern allows letters, digits and the characters _ ( ) , . - only. Spaces
                // or accented letters give 403.
                if (!matcher.matches()) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }
            }
        }
    }

    /**
     * Whether the identity document type may be blank depends on the voucher type and "Nro Final".
     * When it is filled, it must be one alphanumeric character found in the document catalog.
     */
    public static void validaTipoDocIdentidad(int fila, int columna,
                                              String tipoDocIdentidad,
                                              String tipoCP,
                                              String nroFinal,
                                              List<DetalleValidaciones> errores
    ) {
        // The voucher type is looked up in the loaded catalog. If the type is not there, this
        // method adds no error, since the voucher type is reported elsewhere.
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst().orElse(null);
        if (tipoComprobante != null) {
            List<String> tipoCP_1 = Arrays.asList(
                    "03",
                    "05",
                    "06",
                    "07",
                    "08",
                    "11",
                    "12",
                    "13",
                    "14",
                    "15",
                    "16",
                    "18",
                    "19",
                    "23",
                    "28",
                    "30",
                    "34",
                    "35",
                    "36",
                    "37",
                    "55",
                    "56",
                    "87",
                    "88");
            // Type "00" never needs the identity data, whether or not "Nro Final" is present.
            boolean condicion_a = tipoCP.equals("00");
            // For the listed types, the identity data may be left blank only when "Nro Final" is
            // filled. nroFinal must not be null here, because isEmpty is called on it directly.
            boolean condicion_b = tipoCP_1.contains(tipoCP)
                    && !nroFinal.isEmpty();

            // Both a blank value that is allowed and a blank value that is reported end the checks
            // here. Length, format and catalog checks apply only to a filled value.
            if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
                //Parámetrica 422
                //Falta completar el dato "Tipo de Documento de Identidad"
                if (!condicion_a && !condicion_b) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_422.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_422.getDescripcion(),
                            null));
                }
                return;
            } else {
                //Parámetrica 402
                //El dato "Tipo de Documento de Identidad" debe tener 1 carácter
                if (tipoDocIdentidad.length() != 1) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                            null));
                    return;
                }
                //Parámetrica 403
                if (!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }
            }
            //Validación de datos parametrica 423
            DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad))
                    .findFirst()
                    .orElse(null);

            if (tipoDocumento == null) {
                errores.add(new DetalleValidaciones(
                        fila,
                        columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_423.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_423.getDescripcion(),
                        null));
                return;
            }
        }
    }

    /**
     * Checks the identity document number in this order: blank, catalog type, length, characters,
     * equality with the issuer RUC, then the blocked list. The first failure adds one error and
     * stops. A ParseException from the date checks is passed to the caller.
     */
    public static void validaNumDocIdentidad(int fila, int columna,
                                             String numDocIdentidad,
                                             String tipoDocIdentidad,
                                             String tipoCP,
                                             String nroFinal,
                                             List<DetalleValidaciones> errores,
                                             String NUM_RUC,
                                             String fechaEmision,
                                             Map<String, List<String>> listaBloqueados
    ) throws ParseException {
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst().orElse(null);
        if (tipoComprobante != null) {
            List<String> tipoCP_1 = Arrays.asList(
                    "03",
                    "05",
                    "06",
                    "07",
                    "08",
                    "11",
                    "12",
                    "13",
                    "14",
                    "15",
                    "16",
                    "18",
                    "19",
                    "23",
                    "28",
                    "30",
                    "34",
                    "35",
                    "36",
                    "37",
                    "55",
                    "56",
                    "87",
                    "88");
            boolean condicion_a = tipoCP.equals("00");
            // Same blank rule as for the document type. nroFinal must be non-null.
            boolean condicion_b = tipoCP_1.contains(tipoCP)
                    && !nroFinal.isEmpty();

            if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
                //Parámetrica 422
                //Falta completar el dato "Número de Documento de Identidad"
                if (!condicion_a && !condicion_b) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_422.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_422.getDescripcion(),
                            null));
                }
                return;
            } else {
                // The length and character rules come from the catalog entry for tipoDocIdentidad.
                // So an unknown type is reported as 423 on the number column, even if the type
                // column already reported it.
                DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
                        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad))
                        .findFirst()
                        .orElse(null);
                //Validación de datos parametrica 423
                if (docIdentiObj == null) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_423.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_423.getDescripcion(),
                            null));
                    return;
                }
                //Parámetrica 402: longitud según el tipo de documento
                if (docIdentiObj.isExactitud()) {
                    //Si la longitud debe ser igual a lo establecido
                    if (numDocIdentidad.length() != docIdentiObj.getLongitud()) {
                        errores.add(new DetalleValidaciones(
                                fila,
                                columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                                null));
                        return;
                    }
                } else {
                    //Si la longitud puede ser menor o igual a lo establecido
                    if (numDocIdentidad.length() > docIdentiObj.getLongitud()) {
                        errores.add(new DetalleValidaciones(
                                fila,
                                columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                                null));
                        return;
                    }
                }

                //Parámetrica 403: formato numérico o alfanumérico según el tipo de documento
                boolean esFormatoValido = true;
                // Numeric types accept digits only. Other types accept letters and digits. The
                // empty string matches either pattern, but blanks have already returned above.
                if (docIdentiObj.isNumerico()) {
                    if (!numDocIdentidad.matches("^[0-9]*$")) {
                        esFormatoValido = false;
                    }
                } else {
                    if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                        esFormatoValido = false;
                    }
                }

                if (!esFormatoValido) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }

                //Parametrica 498
                //El número de documento de identidad es igual al RUC del emisor
                if (numDocIdentidad.equals(NUM_RUC)) {
                    errores.add(new DetalleValidaciones(fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_498.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_498.getDescripcion(),
                            null));
                    return;
                }

                //Parametrica 817
                //El RUC está bloqueado para la fecha de emisión del comprobante
                //Excepto en los tipos de comprobante 03, 07 y 08
                if (!(tipoCP.equals("03") || tipoCP.equals("3")
                        || tipoCP.equals("07") || tipoCP.equals("7")
                        || tipoCP.equals("08") || tipoCP.equals("8")
                )) {
                    // Only RUC-type documents are checked against the blocked list, whether the
                    // type is written as "06" or "6".
                    if (tipoDocIdentidad.equals("06") || tipoDocIdentidad.equals("6")) {
                        // Keys are document numbers. Each value is expected to hold the validity
                        // start at index 0 and the end at index 1, both as dd/MM/yyyy text.
                        for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {
                            if (obj.getKey().equals(numDocIdentidad)) {
                                // A new formatter is made for each match because SimpleDateFormat
                                // is not thread-safe. Its default lenient parsing accepts
                                // out-of-range days and rolls them over.
                                SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                                // An issue date that is not exactly 10 characters skips the
                                // blocked check without an error. A 10-character date that cannot
                                // be parsed throws a ParseException.
                                if (fechaEmision.length() == 10) {
                                    Date fechaEmiCom = formato.parse(fechaEmision);
                                    Date fechaVigIni = formato.parse(obj.getValue().get(0));
                                    Date fechaVigFin = formato.parse(obj.getValue().get(1));
                                    //Error si la fecha de emisión está dentro del periodo, extremos incluidos
                                    if (fechaEmiCom.equals(fechaVigIni)) {
                                        errores.add(new DetalleValidaciones(fila,
                                                columna,
                                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                                CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                                CatalogoInconsistencia.INCONSIS_817.getDescripcion(),
                                                null));
                                        return;
                                    } else if (fechaEmiCom.equals(fechaVigFin)) {
                                        errores.add(new DetalleValidaciones(fila,
                                                columna,
                                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                                CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                                CatalogoInconsistencia.INCONSIS_817.getDescripcion(),
                                                null));
                                        return;
                                    } else if (fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)) {
                                        errores.add(new DetalleValidaciones(fila,
                                                columna,
                                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                                CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                                CatalogoInconsistencia.INCONSIS_817.getDescripcion(),
                                                null));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The name is required under the same blank rule as the identity data. When it is present, it
     * needs a document type found in the catalog and a length of at most 1500 characters.
     */
    public static void validaRazonSocialCliente(int fila, int columna,
                                                String razonSocial,
                                                String tipoDocIdentidad,
                                                String nroFinal,
                                                String tipoCP,
                                                List<DetalleValidaciones> errores
    ) {
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst().orElse(null);
        if (tipoComprobante != null) {
            List<String> tipoCP_1 = Arrays.asList(
                    "03",
                    "05",
                    "06",
                    "07",
                    "08",
                    "11",
                    "12",
                    "13",
                    "14",
                    "15",
                    "16",
                    "18",
                    "19",
                    "23",
                    "28",
                    "30",
                    "34",
                    "35",
                    "36",
                    "37",
                    "55",
                    "56",
                    "87",
                    "88");
            boolean condicion_a = tipoCP.equals("00");
            // nroFinal must be non-null, because isEmpty is called on it directly.
            boolean condicion_b = tipoCP_1.contains(tipoCP)
                    && !nroFinal.isEmpty();
            if (Utilitario.isNullorEmptyString(razonSocial)) {
                //Parámetrica 422
                //Falta completar el dato "Apellidos Nombres/Razón Social"
                if (!condicion_a && !condicion_b) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_422.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_422.getDescripcion(),
                            null));
                }
                return;
            } else {
                // A filled name is still reported as 423 when its document type is not in the
                // catalog, so an unknown type can produce the same code on several columns of one
                // row.
                DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
                        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad))
                        .findFirst()
                        .orElse(null);
                //Validación de datos parametrica 423
                if (docIdentiObj == null) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_423.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_423.getDescripcion(),
                            null));
                    return;
                }
                //Parámetrica 402
                //El dato "Apellidos Nombres/Razón Social" no cumple el largo máximo de 1500 caracteres
                if (razonSocial.length() > 1500) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                            null));
                    return;
                }
                //Parámetrica 403
                //El dato "Apellidos Nombres/Razón Social" no cumple el formato establecido
                Matcher matcher = FORMATO_NOMBRE_RAZONSOCIAL.matcher(StringUtils.defaultString(razonSocial));

                if (!matcher.matches()) {
                    errores.add(new DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null));
                    return;
                }
            }
        }
    }

}
