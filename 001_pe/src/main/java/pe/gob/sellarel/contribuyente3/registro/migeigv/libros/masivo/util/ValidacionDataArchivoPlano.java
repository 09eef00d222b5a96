package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;

import persistence.api.sqlite.model.KeyUsu;

/*
 * Validates the fields of a flat-file upload. Each routine appends error details to a
 * list and returns the matching message, or an empty string when the value is accepted.
 */
public class ValidacionDataArchivoPlano {

    /**
     * Filled once by cargarJsonValidaciones; the type, series and number checks read it, so it
     * must be loaded before they run or they fail on null.
     */
    public static Validaciones validaciones = null;
    /**
     * Types accepted when the row is flagged as included; validaTipoComprobante, validaNumSerie,
     * validaNumCP and validaNroFinal all filter on it.
     */
    private final static List<String> LISTA_PARA_INCLUIDO = Arrays.asList("00", "01", "03", "04", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "17",
                                                                            "18", "21", "24", "27", "28", "30", "32", "34", "35", "36", "37", "42", "43", "44", "45",
                                                                            "48", "49", "55", "56", "87", "88", "89");

    /**
     * Loads the per-type rules from the classpath resource. Errors are only printed, leaving
     * validaciones null if loading fails.
     */
    public static void cargarJsonValidaciones(){
        try {
            ObjectMapper mapper = new ObjectMapper();
            URL urls = ValidacionDataArchivoPlano.class.getResource("/json/validaciones.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());
            validaciones = mapper.readValue(reader, Validaciones.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order, empty, length 11, document format, then match with the session's RUC,
     * and only the first failure is recorded.
     */
    public static String validaRucDeclarante(KeyUsu keyUsu, int fila, int columna, String ruc, List<ValidacionErrores.DetalleValidaciones> errores){

        if (Utilitario.isNullorEmptyString(ruc)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
            return "Campo obligatorio vac\u00edo";
        }else if(ruc.length() != 11){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return "Longitud incorrecta";
        }else if(!Utilitario.esDocumentoValido(ruc)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
            return "Formato incorrecto";
        }else if(!ruc.equals(keyUsu.getNumRuc())){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "225", "RUC no pertenece al emisor", null));
            return "RUC no pertenece al emisor";
        }
        return "";
    }

    /**
     * The name must equal the registered name exactly, with case and spacing included.
     */
    public static String validaRazonSocial_NombresApellidos(int fila, int columna, String nombre, List<ValidacionErrores.DetalleValidaciones> errores, String NOM_RUC){

        if (Utilitario.isNullorEmptyString(nombre)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
            return "Campo obligatorio vac\u00edo";
        }else if(nombre.length() > 1500){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return "Longitud incorrecta";
        }else if(!nombre.equals(NOM_RUC)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "227", "La raz\u00f3n social no corresponde al RUC del declarante", null));
            return "La raz\u00f3n social no corresponde al RUC del declarante";
        }
        return "";
    }

    public static String validaPeriodo(KeyUsu keyUsu, int fila, int columna, String periodo, List<ValidacionErrores.DetalleValidaciones> errores){

        if (Utilitario.isNullorEmptyString(periodo)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
            return "Campo obligatorio vac\u00edo";
        }else if(!periodo.matches("\\d{4}(0?[1-9]|1[012])$")){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "204", "El periodo no contiene el formato establecido", null));
            return "El periodo no contiene el formato establecido";
        }else if(!periodo.equals(keyUsu.getPerTribu())){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar ", null));
            return "El periodo seleccionado no corresponde al periodo informar ";
        }
        return "";
    }

    /**
     * This column must be empty; any content is reported as a length error.
     */
    public static String validaCAR(int fila, int columna, String car, List<ValidacionErrores.DetalleValidaciones> errores){

        if (!Utilitario.isNullorEmptyString(car)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return "Longitud incorrecta";
        }
        return "";
    }

    /**
     * The date must be complete and valid before it is compared with the period; later steps rely
     * on that format.
     */
    public static String validaFechaEmision(KeyUsu keyUsu, int fila, int columna, String fechaEmision, String codTipoCDP, List<ValidacionErrores.DetalleValidaciones> errores){

        if (Utilitario.isNullorEmptyString(fechaEmision)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
            return "Campo obligatorio vac\u00edo";
        }else if(fechaEmision.length() != 10){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return "Longitud incorrecta";
        }else if(!Utilitario.esFechaValida(fechaEmision, "dd/MM/uuuu")){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "206", "Fecha de emisi\u00f3n no contiene el formato establecido", null));
            return "Fecha de emisi\u00f3n no contiene el formato establecido";
        }

        String fechaEmisionYYYYMM = fechaEmision.replace("/", "");

        // The date is already checked as dd/MM/uuuu, so removing slashes leaves ddMMyyyy:
        // "15/03/2024" becomes "15032024", giving year 2024 from [4,8) and month 3 from [2,4). The
        // day is dropped so only year and month are compared with the period.
        YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4,8)),
                                                        Integer.parseInt(fechaEmisionYYYYMM.substring(2,4)));
        // The period is read as yyyyMM, e.g. "202403" gives 2024 and month 3; this expects at
        // least six characters in the session's period.
        YearMonth periodoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0,4)),
                                                    Integer.parseInt(keyUsu.getPerTribu().substring(4,6)));

        // Type "14" may be issued before the period being informed, but no type may be issued
        // after it.
        if (fechaEmisionYM.isBefore(periodoYM) && !codTipoCDP.equals("14")){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "207", "La fecha de emisi\u00f3n del comprobante de pago es menor al periodo que desea informar", null));
            return "La fecha de emisi\u00f3n del comprobante de pago es menor al periodo que desea informar";
        }else if(fechaEmisionYM.isAfter(periodoYM)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "208", "La fecha de emisi\u00f3n es mayor al periodo a informar", null));
            return "La fecha de emisi\u00f3n es mayor al periodo a informar";
        }
        return "";
    }

    public static String validaFechaVencimiento(KeyUsu keyUsu, int fila, int columna, String fechaVencimiento, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        // The due or payment date is required only for type "14"; for other types an empty value
        // is accepted with no further checks.
        if (!tipoCP.equals("14") && Utilitario.isNullorEmptyString(fechaVencimiento)) return "";
        if (tipoCP.equals("14") && Utilitario.isNullorEmptyString(fechaVencimiento)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
            return "Campo obligatorio vac\u00edo";
        }else if(fechaVencimiento.length() != 10){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return "Longitud incorrecta";
        }else if(!Utilitario.esFechaValida(fechaVencimiento, "dd/MM/uuuu")){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "209", "La fecha de vencimiento o fecha de pago no contiene el formato establecido", null));
            return "La fecha de vencimiento o fecha de pago no contiene el formato establecido";
        }

        String fechaVencimientoYYYYMM = fechaVencimiento.replace("/", "");

        // Same ddMMyyyy slicing as for the issue date; only year and month take part in the
        // comparison.
        YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(4,8)),
                                                        Integer.parseInt(fechaVencimientoYYYYMM.substring(2,4)));
        YearMonth periodoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0,4)),
                Integer.parseInt(keyUsu.getPerTribu().substring(4,6)));

        // Only a date later than the period is rejected; earlier dates are accepted for every
        // type.
        if (!Utilitario.isNullorEmptyString(fechaVencimiento) && fechaVencimientoYM.isAfter(periodoYM)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "210", "La fecha de vencimiento o fecha de pago es mayor al periodo que desea informar", null));
            return "La fecha de vencimiento o fecha de pago es mayor al periodo que desea informar";
        }
        return "";
    }

    /**
     * Besides the format, the type must exist in the JSON rules and, for included rows, in the
     * included list; both failures share code 211.
     */
    public static String validaTipoComprobante(int fila, int columna, String tipoCP, boolean isIncluido, List<ValidacionErrores.DetalleValidaciones> errores){

        if (Utilitario.isNullorEmptyString(tipoCP)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
            return "Campo obligatorio vac\u00edo";
        }else if(tipoCP.length() != 2){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return "Longitud incorrecta";
        }else if(!tipoCP.matches("\\d{2}$")){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
            return "Formato incorrecto";
        }else if(validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList()).isEmpty()){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "211", "El tipo de comprobante de pago no es el permitido", null));
            return "El tipo de comprobante de pago no es el permitido";
        }else if(isIncluido && !LISTA_PARA_INCLUIDO.contains(tipoCP)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "211", "El tipo de comprobante de pago no es el permitido", null));
            return "El tipo de comprobante de pago no es el permitido";
        }
        
        return "";
    }

    public static String validaNumSerie(int fila, int columna, String numSerie, String tipoCP, boolean isIncluido, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        // When the row is flagged as included, a type outside the included list is treated as
        // unknown and the series is not checked at all; the type check reports that case.
        tipoComprobante = isIncluido ? LISTA_PARA_INCLUIDO.contains(tipoCP) ? tipoComprobante : null : tipoComprobante;
        if (tipoComprobante != null) {
            Validaciones.Serie serie = tipoComprobante.getNumSerie();
            // Whether the series is required, its exact or maximum length, comes from the loaded
            // JSON rules for this type.
            if (!serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) return "";
            if (serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
                return "Campo obligatorio vac\u00edo";
            }
            // With exactitud the length must match exactly; otherwise it is an upper bound, e.g.
            // length 4 accepts "F1" but rejects "F0012".
            if (serie.isExactitud()) {
                if (numSerie.length() != serie.getLongitud()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "212", "El n\u00famero de serie no cumple con la longitud establecida", null));
                    return "El n\u00famero de serie no cumple con la longitud establecida";
                }
            } else {
                if (numSerie.length() > serie.getLongitud()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "212", "El n\u00famero de serie no cumple con la longitud establecida", null));
                    return "El n\u00famero de serie no cumple con la longitud establecida";
                }
            }
        }
        return "";
    }

    public static String validaNumCP(int fila, int columna, String numCP, String tipoCP, String numSerie, boolean isIncluido, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoCpJsn = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        // Same included-list filter as for the series: an excluded or unknown type skips every
        // number check.
        tipoCpJsn = isIncluido ? LISTA_PARA_INCLUIDO.contains(tipoCP) ? tipoCpJsn : null : tipoCpJsn;
        if (tipoCpJsn != null) {
            Validaciones.NumeroCp numero = tipoCpJsn.getNumCp();
            if (!numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) return "";
            if (numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
                return "Campo obligatorio vac\u00edo";
            }
            if (numero.isExactitud()) {
                if (numCP.length() != numero.getLongitud()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "215", "El n\u00famero del comprobante de pago no cumple con la longitud establecida", null));
                    return "El n\u00famero del comprobante de pago no cumple con la longitud establecida";
                }
            } else {
                if (numCP.length() > numero.getLongitud()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "215", "El n\u00famero del comprobante de pago no cumple con la longitud establecida", null));
                    return "El n\u00famero del comprobante de pago no cumple con la longitud establecida";
                }
            }
            // For type "04" the number pattern holds a [MAXIMO] placeholder whose value depends on
            // the series, so numSerie must be non-null here.
            if (tipoCP.equals("04")) {
                // [MAXIMO] in the pattern becomes 8 for series starting with E, otherwise 7
                if (numSerie.startsWith("E")){
                    if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "216", "El n\u00famero del comprobante de pago no cumple con el formato establecido", null));
                        return "El n\u00famero del comprobante de pago no cumple con el formato establecido";
                    }
                } else {
                    if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "216", "El n\u00famero del comprobante de pago no cumple con el formato establecido", null));
                        return "El n\u00famero del comprobante de pago no cumple con el formato establecido";
                    }
                }
            } else {
                // All other types use the JSON pattern as it stands; matches() requires the whole
                // number to fit it.
                if (!numCP.matches(numero.getValidacion())) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "216", "El n\u00famero del comprobante de pago no cumple con el formato establecido", null));
                    return "El n\u00famero del comprobante de pago no cumple con el formato establecido";
                }
            }
        }
        return "";
    }

    public static String validaNroFinal(int fila, int columna, String nroFinal, String tipoCP, boolean isIncluido, String mtoTotalCpTxt, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        objCP = isIncluido ? LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null : objCP;
        
        // Only these types may carry a final number; for any other known type a non-empty value is
        // rejected.
        List<String> tipoCpValidos = Arrays.asList("00", "03", "12", "13", "18", "87", "88");
        // An amount that fails the 12,2 decimal check counts as zero rather than raising an error
        // here.
        boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, mtoTotalCpTxt, 1);
        BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(mtoTotalCpTxt) : BigDecimal.ZERO;

        // This flag is computed but does not change the outcome of this check.
        boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;

        if (objCP != null) {
            if (tipoCpValidos.contains(objCP.getCodigo())) {
                // For the listed types the final number is optional and limited to 20 characters.
                if (Utilitario.isNullorEmptyString(nroFinal)) return "";
                if (nroFinal.length() > 20) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            } else {
                // Any value in a type that does not admit a final number is reported as a length
                // error.
                if (!Utilitario.isNullorEmptyString(nroFinal)){
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            }
        }
        return "";     
    }
    
}
