package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_402;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_403;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_421;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_422;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_423;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_498;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

public class DataEstructuraCompararRC {

    private static Validaciones validaciones;
    private static final Pattern FORMATO_NOMBRE_RAZONSOCIAL= Pattern.compile("^[\\s\\S]*$"); // acepta cualquier caracter
    private static final Pattern ALFANUMERICO= Pattern.compile("^[a-zA-Z0-9_(),.-]*$"); // letras, numeros y _(),.-

    public static void validaNroFinal(int fila, int columna, String nroFinal,
                                      String tipoCP, String numCP,
                                      String BIGravadoDG, String IGVIPMDG,
                                      String BIGravadoDGNG, String IGVIPMDGNG,
                                      String BIGravadoDNG, String IGVIPMDNG,
                                      String mtoTotalCpTxt,
                                      List<DetalleValidaciones> errores) {
        // An empty nroFinal or the text "0" means no final number was given, so no check runs and
        // no error is added.
        if (StringUtils.isNotEmpty(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
            // An amount that fails Utilitario.validarDecimales(12, 2, ..., 1) adds zero to the sum
            // instead of stopping the check.
            boolean isBIGravadoDGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDG,1);
            BigDecimal valBIGravadoDG = isBIGravadoDGDecimal ? new BigDecimal(BIGravadoDG) : BigDecimal.ZERO;
            boolean isIGVIPMDGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDG,1);
            BigDecimal valIGVIPMDG = isIGVIPMDGDecimal ? new BigDecimal(IGVIPMDG) : BigDecimal.ZERO;
            boolean  isBIGravadoDGNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDGNG,1);
            BigDecimal valBIGravadoDGNG = isBIGravadoDGNGDecimal ? new BigDecimal(BIGravadoDGNG) : BigDecimal.ZERO;
            boolean isIGVIPMDGNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDGNG,1);
            BigDecimal valIGVIPMDGNG = isIGVIPMDGNGDecimal ? new BigDecimal(IGVIPMDGNG) : BigDecimal.ZERO;
            boolean isBIGravadoDNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDNG,1);
            BigDecimal valBIGravadoDNG = isBIGravadoDNGDecimal ? new BigDecimal(BIGravadoDNG) : BigDecimal.ZERO;
            boolean isIGVIPMDNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDNG,1);
            BigDecimal valIGVIPMDNG = isIGVIPMDNGDecimal ? new BigDecimal(IGVIPMDNG) : BigDecimal.ZERO;
            // The six base and IGV amounts must add up to exactly zero. compareTo ignores scale,
            // so "0.00" counts as zero. For example, a base of 100.00 plus an IGV of 18.00 gives
            // 118.00, and the row is rejected with 421.
            BigDecimal sum = valBIGravadoDG.add(valIGVIPMDG).add(valBIGravadoDGNG).add(valIGVIPMDGNG).add(valBIGravadoDNG).add(valIGVIPMDNG);
            // This list includes "00", while the lists in the other methods of this class leave it
            // out.
            List<String> tiposCp = Arrays.asList("00", "03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            // A final number is only accepted when the voucher type is listed, numCP is not blank
            // and the amounts add up to zero.
            boolean permitido = tiposCp.contains(tipoCP) &&
                    !Utilitario.isNullorEmptyString(numCP) &&
                    sum.compareTo(BigDecimal.ZERO) == 0;
            // The checks run in a fixed order: 421 first, then length (402), then characters
            // (403). Each failure returns, so a field gets at most one error.
            if (!permitido) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_421.getCodigo(), INCONSIS_421.getDescripcion(), null));
                return;
            }
            // A final number may have at most 20 characters.
            if (nroFinal.length() > 20) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }

            // Only letters, digits and the characters _(),.- are accepted.
            if (!ALFANUMERICO.matcher(nroFinal).matches()) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            }
        }
    }

    /**
     * Checks the identity document type. The check is skipped entirely when tipoCP is not in the
     * voucher catalog.
     */
    public static void validaTipoDocIdentidad(int fila, int columna, String tipoDocIdentidad, String tipoCP, String nroFinal, List<DetalleValidaciones> errores){
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoComprobante != null) {
            List<String> tiposCp = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            // A blank value is accepted when tipoCP is "00", or when tipoCP is listed and nroFinal
            // is not empty. In every other case a blank gives 422.
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = (tiposCp.contains(tipoCP) && !nroFinal.isEmpty());
            if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
                if(!condicion_a && !condicion_b){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_422.getCodigo(), INCONSIS_422.getDescripcion(), null));
                }
                return;
            }

            // The document type code must be exactly one character long.
            if (tipoDocIdentidad.length() != 1) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                return;
            }
            // A well-formed code that is not in the identity document catalog gives 423.
            Validaciones.DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
            if (tipoDocumento == null){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_423.getCodigo(), INCONSIS_423.getDescripcion(), null));
            }
        }
    }

    /**
     * Checks the identity document number against the catalog rules for its document type. Blank
     * values follow the same rules as validaTipoDocIdentidad.
     */
    public static void validaNumDocIdentidad(int fila, int columna, String numDocIdentidad, String tipoDocIdentidad, String tipoCP, String nroFinal, List<DetalleValidaciones> errores, String NUM_RUC) throws ParseException {
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoComprobante != null) {
            List<String> tiposCp = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = (tiposCp.contains(tipoCP) && !nroFinal.isEmpty());
            /* Valida Num de Documento en Blanco */
            if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
                if(!condicion_a && !condicion_b){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_422.getCodigo(), INCONSIS_422.getDescripcion(), null));
                }
                return;
            }
            // The rules come from the catalog entry for tipoDocIdentidad. An unknown type gives
            // 423 here as well, so one row can get 423 for both fields.
            Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
            if(docIdentiObj == null){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_423.getCodigo(), INCONSIS_423.getDescripcion(), null));
                return;
            }

            /* Valida Longitud */
            if(docIdentiObj.isExactitud()) {
                if (numDocIdentidad.length() != docIdentiObj.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
            }else {
                if(numDocIdentidad.length() > docIdentiObj.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
            }

            /* Valida caracteres Alfanuméricos o Numéricos */
            if (docIdentiObj.isNumerico()) {
                if(!numDocIdentidad.matches("^[0-9]*$")) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }else{
                if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }

            /* Valida el mismo Num de Documento Identidad del RUC del contribuyente */
            if (numDocIdentidad.equals(NUM_RUC)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_498.getCodigo(), INCONSIS_498.getDescripcion(), null));
            }
        }
    }

    /**
     * Checks the customer's name or business name. Blank values follow the same rules as the
     * document fields.
     */
    public static void validaRazonSocialCliente(int fila, int columna, String razonSocial, String tipoDocIdentidad, String nroFinal, String tipoCP, List<DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoComprobante != null) {
            List<String> tiposCp = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = (tiposCp.contains(tipoCP) && !nroFinal.isEmpty());
            /* Valida El campo Razon Social en Blanco */
            if (Utilitario.isNullorEmptyString(razonSocial)) {
                if(!condicion_a && !condicion_b){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_422.getCodigo(),  INCONSIS_422.getDescripcion(), null));
                }
                return;
            }

            // An unknown document type stops the check with 423 before the name itself is checked.
            Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
            if(docIdentiObj == null){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_423.getCodigo(), INCONSIS_423.getDescripcion(), null));
                return;
            }

            /* Validar longitud del nombre o razón social  */
            if (razonSocial.length() > 1500){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }
            /* Validar que permita todo tipo de caracteres */
            if(!FORMATO_NOMBRE_RAZONSOCIAL.matcher(StringUtils.defaultString(razonSocial)).matches()){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(),INCONSIS_403.getDescripcion(), null));
            }
        }
    }
}
