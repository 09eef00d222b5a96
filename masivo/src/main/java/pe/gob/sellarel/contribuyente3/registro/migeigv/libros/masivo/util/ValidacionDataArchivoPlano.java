/*
 * Checks the fields of an uploaded pipe-separated row against fixed rules and against a JSON
 * catalogue of voucher types, identity documents and currencies. It also builds Inconsist records
 * for duplicate CARs and for the functional codes 103, 105, 108, 111 and 115.
 * cargarJsonValidaciones must run first, because it fills the static validaciones object that most
 * field checks stream over, and those checks throw while it is null. Each field check takes the
 * row, the column and a shared error list, stops at the first failed rule and adds at most one
 * DetalleValidaciones entry. For adjustment rows, validaPeriodoAjusPostAnterior stores its verdict
 * in a static flag that the later date checks of the same row read, so it has to be called before
 * them.
 */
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;

import persistence.api.sqlite.model.KeyUsu;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario.LIST_COD_TIPO_DOC;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.DocumentoIdentidad;
import java.time.LocalDate;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Moneda;
import java.util.Date;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompLibro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompCompara;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.PropComp;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.RoundingMode;

/*
 * Validates the fields of a flat-file upload. Each routine appends error details to a
 * list and returns the matching message, or an empty string when the value is accepted.
 */
public class ValidacionDataArchivoPlano {

    /**
     * Catalogue parsed from /json/validaciones.json by cargarJsonValidaciones. It starts null, so
     * any method that streams its comprobantes, docIdentidad or monedas lists throws
     * NullPointerException until a load has succeeded. It is a single static instance that every
     * caller shares.
     */
    public static Validaciones validaciones = null;
    /**
     * Voucher type codes allowed when a row is checked with isIncluido true. validaTipoComprobante
     * rejects any other code with 211. The other isIncluido-aware checks treat a code outside this
     * list as missing from the catalogue, so they skip their column instead of reporting the row a
     * second time.
     */
    private final static List<String> LISTA_PARA_INCLUIDO = Arrays.asList("00", "01", "03", "04", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "17",
                                                                            "18", "21", "24", "27", "28", "30", "32", "34", "35", "36", "37", "42", "43", "44", "45",
                                                                            "48", "49", "55", "56", "87", "88", "89");

    /**
     * Loads the shared catalogue with Jackson. Every failure is only printed and the caller is not
     * told. That includes a missing resource, where getResource returns null and the call on it
     * throws inside the try. validaciones then keeps its previous value, which is still null if no
     * load has ever succeeded.
     */
    public static void cargarJsonValidaciones(){
        try {
            ObjectMapper mapper = new ObjectMapper();
            // The leading slash resolves the path from the classpath root rather than from this
            // class's package.
            URL urls = ValidacionDataArchivoPlano.class.getResource("/json/validaciones.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());
            // The reference is replaced in one assignment, so a successful reload swaps in a whole
            // new catalogue instead of editing the old one.
            validaciones = mapper.readValue(reader, Validaciones.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the declarant RUC in a fixed order: present, exactly 11 characters, accepted by
     * Utilitario.esDocumentoValido, and equal to the RUC of the session key. Only the first
     * failure is recorded, and its message is returned. "" means every step passed. Because length
     * is tested first, esDocumentoValido only ever receives 11-character input from this method.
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
            // keyUsu.getNumRuc() is the RUC of the current session. A well-formed RUC that differs
            // from it in any character ends at code 225.
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "225", "RUC no pertenece al emisor", null));
            return "RUC no pertenece al emisor";
        }
        return "";
    }

    /**
     * Requires a name of 1 to 1500 characters that equals NOM_RUC exactly. The equals test is
     * case- and space-sensitive, so "XYZ SAC" and "Xyz SAC" differ and produce 227. Emptiness is
     * tested first, so a null name never reaches length().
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

    /**
     * Validates the declared period: it must be present, be four digits followed by a month, and
     * be identical to keyUsu.getPerTribu(). Only the first failing step is reported.
     */
    public static String validaPeriodo(KeyUsu keyUsu, int fila, int columna, String periodo, List<ValidacionErrores.DetalleValidaciones> errores){

        if (Utilitario.isNullorEmptyString(periodo)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
            return "Campo obligatorio vac\u00edo";
        }else if(!periodo.matches("\\d{4}(0?[1-9]|1[012])$")){
            // String.matches anchors the whole value, and the month group allows an optional
            // leading zero. "20243" and "202403" both pass this format step, while months "00" and
            // "13" fail it. Only the exact text stored in perTribu then passes the equality step.
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "204", "El periodo no contiene el formato establecido", null));
            return "El periodo no contiene el formato establecido";
        }else if(!periodo.equals(keyUsu.getPerTribu())){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar ", null));
            return "El periodo seleccionado no corresponde al periodo informar ";
        }
        return "";
    }

    /**
     * Treats the CAR column as one that must stay blank in this layout. Any non-empty value is
     * reported with 202 "Longitud incorrecta", while an empty or null value returns "".
     */
    public static String validaCAR(int fila, int columna, String car, List<ValidacionErrores.DetalleValidaciones> errores){

        if (!Utilitario.isNullorEmptyString(car)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return "Longitud incorrecta";
        }
        return "";
    }

    /**
     * Checks a dd/MM/uuuu emission date: present, 10 characters and a valid date. Its year-month
     * is then compared with the tax period in keyUsu. An earlier month is rejected with 207 unless
     * the voucher type is "14", and a later month is rejected with 208 for every type. codTipoCDP
     * is dereferenced only when the month is earlier.
     */
    public static String validaFechaEmision(KeyUsu keyUsu, int fila, int columna, String fechaEmision, String codTipoCDP, List<ValidacionErrores.DetalleValidaciones> errores){

        if (Utilitario.isNullorEmptyString(fechaEmision)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
            return "Campo obligatorio vac\u00edo";
        }else if(fechaEmision.length() != 10){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return "Longitud incorrecta";
        }else if(!Utilitario.esFechaValida(fechaEmision, "dd/MM/uuuu")){
            // Length is checked before parsing, so once the date is accepted the fixed substring
            // offsets below are always in range.
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "206", "Fecha de emisi\u00f3n no contiene el formato establecido", null));
            return "Fecha de emisi\u00f3n no contiene el formato establecido";
        }

        // Removing the slashes turns dd/MM/yyyy into ddMMyyyy. For example "15/03/2024" becomes
        // "15032024": characters 4 to 7 give the year 2024 and characters 2 to 3 give the month
        // 03.
        String fechaEmisionYYYYMM = fechaEmision.replace("/", "");

        YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4,8)),
                                                        Integer.parseInt(fechaEmisionYYYYMM.substring(2,4)));
        // perTribu is read as yyyyMM, so "202403" gives year 2024 and month 3. It needs at least
        // six digit characters, or substring or parseInt throws. Nothing in this method checks
        // that.
        YearMonth periodoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0,4)),
                                                    Integer.parseInt(keyUsu.getPerTribu().substring(4,6)));

        // Worked example with period 202403. "28/02/2024" is earlier, so type "01" gets 207 while
        // type "14" passes. "01/04/2024" is later and gets 208 whatever the type. Any day in March
        // 2024 passes.
        if (fechaEmisionYM.isBefore(periodoYM) && !codTipoCDP.equals("14")){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "207", "La fecha de emisi\u00f3n del comprobante de pago es menor al periodo que desea informar", null));
            return "La fecha de emisi\u00f3n del comprobante de pago es menor al periodo que desea informar";
        }else if(fechaEmisionYM.isAfter(periodoYM)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "208", "La fecha de emisi\u00f3n es mayor al periodo a informar", null));
            return "La fecha de emisi\u00f3n es mayor al periodo a informar";
        }
        return "";
    }

    /**
     * Due or payment date. For every type except "14" an empty value returns "" at once, while for
     * "14" it is required. A present value must have 10 characters, be a valid dd/MM/uuuu date and
     * not fall in a month after the tax period. Earlier months are allowed for all types. tipoCP
     * must be non-null, since equals is called on it first.
     */
    public static String validaFechaVencimiento(KeyUsu keyUsu, int fila, int columna, String fechaVencimiento, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!tipoCP.equals("14") && Utilitario.isNullorEmptyString(fechaVencimiento)) return "";
        // The type "14" test is repeated here because the previous line only returns for the other
        // types. Control reaches the length check only with a non-empty date.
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

        // Same slicing as the emission date: "30/04/2024" becomes "30042024", giving the year from
        // characters 4 to 7 and the month from characters 2 to 3.
        String fechaVencimientoYYYYMM = fechaVencimiento.replace("/", "");

        YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(4,8)),
                                                        Integer.parseInt(fechaVencimientoYYYYMM.substring(2,4)));
        YearMonth periodoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0,4)),
                Integer.parseInt(keyUsu.getPerTribu().substring(4,6)));

        // With period 202403, "05/04/2024" gets 210, while "10/01/2024" and "31/03/2024" pass.
        // There is no lower bound on the due date.
        if (!Utilitario.isNullorEmptyString(fechaVencimiento) && fechaVencimientoYM.isAfter(periodoYM)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "210", "La fecha de vencimiento o fecha de pago es mayor al periodo que desea informar", null));
            return "La fecha de vencimiento o fecha de pago es mayor al periodo que desea informar";
        }
        return "";
    }

    /**
     * Validates the voucher type code in this order: present, exactly two characters, both digits,
     * present in the catalogue's comprobantes and, when isIncluido is true, also in
     * LISTA_PARA_INCLUIDO. A catalogue miss and a list miss return the same code 211 and message,
     * so the caller cannot tell them apart from the result.
     */
    public static String validaTipoComprobante(int fila, int columna, String tipoCP, boolean isIncluido, List<ValidacionErrores.DetalleValidaciones> errores){

        if (Utilitario.isNullorEmptyString(tipoCP)){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
            return "Campo obligatorio vac\u00edo";
        }else if(tipoCP.length() != 2){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return "Longitud incorrecta";
        }else if(!tipoCP.matches("\\d{2}$")){
            // After the length check, the regex only adds the digit rule. "0A" has length 2 and
            // stops here with 203.
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
            return "Formato incorrecto";
        }else if(validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList()).isEmpty()){
            // This step requires validaciones to be loaded. The stream collects every catalogue
            // entry with this codigo only to test for emptiness, so a code listed more than once
            // in the JSON is simply accepted.
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "211", "El tipo de comprobante de pago no es el permitido", null));
            return "El tipo de comprobante de pago no es el permitido";
        }else if(isIncluido && !LISTA_PARA_INCLUIDO.contains(tipoCP)){
            // Reached only when the code exists in the catalogue. With isIncluido, a catalogued
            // code such as "02" that is not in LISTA_PARA_INCLUIDO is still refused.
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "211", "El tipo de comprobante de pago no es el permitido", null));
            return "El tipo de comprobante de pago no es el permitido";
        }
        
        return "";
    }

    /**
     * Checks the series against the Serie rules that the catalogue stores for the voucher type.
     * obligatorio decides whether an empty value is allowed, and exactitud switches between an
     * exact length and a maximum of getLongitud(). Unknown types, and types outside
     * LISTA_PARA_INCLUIDO when isIncluido is true, return "" without any check, leaving the report
     * to validaTipoComprobante.
     */
    public static String validaNumSerie(int fila, int columna, String numSerie, String tipoCP, boolean isIncluido, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        // Nested ternary: with isIncluido true the catalogue entry is kept only for codes in
        // LISTA_PARA_INCLUIDO and is otherwise set to null. With isIncluido false the entry is
        // kept as found.
        tipoComprobante = isIncluido ? LISTA_PARA_INCLUIDO.contains(tipoCP) ? tipoComprobante : null : tipoComprobante;
        if (tipoComprobante != null) {
            Validaciones.Serie serie = tipoComprobante.getNumSerie();
            // An optional empty series ends the check here, so the length rules below never see an
            // empty or null string.
            if (!serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) return "";
            if (serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
                return "Campo obligatorio vac\u00edo";
            }
            // Example with getLongitud() equal to 4. If exactitud is true, "F01" and "F0001" both
            // fail with 212. If it is false, "F01" passes and only values longer than 4 characters
            // fail. The Serie regular expressions are not applied in this method.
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

    /**
     * Uses the same lookup and isIncluido gating as validaNumSerie, but with the NumeroCp rules.
     * It applies an obligatorio and empty test, then an exact or maximum length check reported as
     * 215, then the catalogue's regular expression reported as 216. tipoCP must be non-null once a
     * catalogue entry is found, and numSerie too when the type is "04".
     */
    public static String validaNumCP(int fila, int columna, String numCP, String tipoCP, String numSerie, boolean isIncluido, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoCpJsn = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        tipoCpJsn = isIncluido ? LISTA_PARA_INCLUIDO.contains(tipoCP) ? tipoCpJsn : null : tipoCpJsn;
        if (tipoCpJsn != null) {
            Validaciones.NumeroCp numero = tipoCpJsn.getNumCp();
            // An empty number is accepted only when the catalogue marks it as not obligatorio, and
            // that early return keeps null away from length() below.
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
            // Only type "04" has its pattern completed here. For every other type the validacion
            // string is used as a complete regular expression.
            if (tipoCP.equals("04")) {
                // [MAXIMO] in the pattern becomes 8 for series starting with E, otherwise 7
                if (numSerie.startsWith("E")){
                    // replace swaps every literal occurrence of "[MAXIMO]". The resulting pattern
                    // must match the whole number, since matches is anchored at both ends.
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
                // A number that fits the length limit can still fail here when its characters or
                // shape do not match the catalogue pattern, for example letters where the pattern
                // expects digits.
                if (!numCP.matches(numero.getValidacion())) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "216", "El n\u00famero del comprobante de pago no cumple con el formato establecido", null));
                    return "El n\u00famero del comprobante de pago no cumple con el formato establecido";
                }
            }
        }
        return "";
    }

    /**
     * Final-number column. For types in tipoCpValidos the value is optional and limited to 20
     * characters. For any other catalogued type it must be empty, and content there is reported as
     * 202 "Longitud incorrecta". Unknown types, and types outside LISTA_PARA_INCLUIDO when
     * isIncluido holds, are not checked.
     */
    public static String validaNroFinal(int fila, int columna, String nroFinal, String tipoCP, boolean isIncluido, String mtoTotalCpTxt, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        objCP = isIncluido ? LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null : objCP;
        
        List<String> tipoCpValidos = Arrays.asList("00", "03", "12", "13", "18", "87", "88");
        // The total is parsed only when Utilitario.validarDecimales with arguments 12, 2 and mode
        // 1 accepts it. Otherwise it is taken as zero, so new BigDecimal never receives text that
        // validator rejected.
        boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, mtoTotalCpTxt, 1);
        BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(mtoTotalCpTxt) : BigDecimal.ZERO;

        boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;

        if (objCP != null) {
            // The decision uses the catalogue entry's own codigo, which equals tipoCP because the
            // lookup filtered on it.
            if (tipoCpValidos.contains(objCP.getCodigo())) {
                // For listed types an empty final number is accepted, unlike
                // validaNroFinalAjuPostAnterior, which reports it as 201.
                if (Utilitario.isNullorEmptyString(nroFinal)) return "";
                if (nroFinal.length() > 20) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            } else {
                // For unlisted types any content counts as an error, even a value only one
                // character long.
                if (!Utilitario.isNullorEmptyString(nroFinal)){
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            }
        }
        return "";     
    }

	// Inicio validacion Tipo documento identidad
	/**
	 * Metodo para validar el tipo de documento de identidad
	 * 
	 * @param fila-Nro  registro en la hoja
	 * @param columna   -Columna
	 * @param tipoDocId - Tipo de documento de identidad
	 * @param tipoCP    -Tipo de comprobante de pago
	 * @param tipoCPMod -tipo de comprobante de pago a modificar
	 * @param errores   - Lista de errores a reportar
	 * @return retorna código de error
	 */
	public static String validaTipoDocIdentidad(int fila, int columna, String tipoDocId, String tipoCP, String tipoCPMod,
			String valFacExpoStr, String valTotalCPStr, String perioDoc, boolean isIncluido,
			List<DetalleValidaciones> errores) {

		// Obtener el objeto de tipo comprobante de pago, segun el tipo de comprobante de
		// pago
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		// With isIncluido, a code outside LISTA_PARA_INCLUIDO drops the catalogue entry, and the
		// whole column is then skipped.
		if (isIncluido)
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;

		// Tipos de documentos que el dato del tipo y numero de documento de identidad
		// del cliente sea OPCIONAL
		List<String> tipoCP_1 = Arrays.asList("00", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18",
				"19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "64", "87", "88");
		List<String> tipoCP_2 = Arrays.asList("07", "08", "87", "88");
		List<String> tipoCPMod_1 = Arrays.asList("03", "12", "13", "14", "36");

		// Validar si el valor de la exportacion es mayor a CERO
		boolean isValFacExpoDecimal = Utilitario.validarDecimales(12, 2, valFacExpoStr, 1);
		// An export value that validarDecimales rejects counts as zero, so a malformed export
		// amount can never make the column optional by itself.
		BigDecimal valFactExpo = isValFacExpoDecimal ? new BigDecimal(valFacExpoStr) : BigDecimal.ZERO;
		// compareTo returns exactly 1 for a greater BigDecimal, so this is true only for a
		// strictly positive export value. "0.00" does not count.
		boolean isValFacExpoMayorCero = valFactExpo.compareTo(BigDecimal.ZERO) == 1 ? true : false;

		List<String> tipoCP_3 = Arrays.asList("03", "12");

		// Validar si el valor total del CP es menor a S/700.00
		boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPStr, 1);
		// An empty or rejected total becomes zero here, which is below 700.00. For types "03" and
		// "12", a missing or malformed total therefore makes the identity type optional.
		BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPStr) : BigDecimal.ZERO;
		boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1 ? true : false;

		// perioDoc must be non-null, because trim is called on it. Any non-blank value makes the
		// column optional whatever the voucher type.
		boolean isNroFinalNoEmpty = !perioDoc.trim().isEmpty();

		// Worked cases for the optional flag. Type "01" with export 0, total "1500.00" and blank
		// perioDoc is required. Type "03" with total "699.99" is optional. Type "03" with total
		// "700.00" is required unless another condition holds. Type "01" with export "10.00" is
		// optional.
		if (objCP != null) {
			// Es opcional si cumple alguna de las condiciones de abajo
			boolean isTipoDocOpcional = tipoCP_1.contains(tipoCP) || (tipoCP_2.contains(tipoCP) && tipoCPMod_1.contains(tipoCPMod)) ||
					isValFacExpoMayorCero || ((isValTotalCPMenor && tipoCP_3.contains(tipoCP)) || isNroFinalNoEmpty);

			// Configurar valores
			String MSJ_NO_OBLIGATORIO = "";
			String MSJ_VAL_OBLIGATORIO = "Campo obligatorio vacío";
			String MSJ_INC_LONGITUD = "Longitud incorrecta";
			String MSJ_FORMATO = "Formato incorrecto";
			// The identity-type code is one character long, and the accepted codes come from
			// ConstantesFormulario.LIST_COD_TIPO_DOC rather than from the JSON catalogue.
			int LONGITUD = 1;
			int NO_CUMPLE_TIPO_DOC = 201;
			int NO_CUMPLE_LONGITUD = 202;
			int NO_CUMPLE_TIPO_DATO = 203;

			// Si el dato es opcional
			if (isTipoDocOpcional) {
				// In the optional branch an empty value ends the check successfully. A present
				// value must still be one character and one of the listed codes.
				if (Utilitario.isNullorEmptyString(tipoDocId)) {
					return MSJ_NO_OBLIGATORIO;
				} else if (tipoDocId.length() != LONGITUD) {
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD),
							MSJ_INC_LONGITUD, null));
					return MSJ_INC_LONGITUD;
				} else if (!LIST_COD_TIPO_DOC.contains(tipoDocId)) {
					// En caso de que no contenga ninguno de los codigos de los documentos
					// de identidad
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_TIPO_DATO), MSJ_FORMATO,
							null));
					return MSJ_FORMATO;
				}
			} else {
				// Si el dato es obligatorio
				if (Utilitario.isNullorEmptyString(tipoDocId)) {
					// The mandatory branch applies the same length and code rules, but reports an
					// empty value with 201 "Campo obligatorio vacío".
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_TIPO_DOC),
							MSJ_VAL_OBLIGATORIO, null));
					return MSJ_VAL_OBLIGATORIO;
				} else if (tipoDocId.length() != LONGITUD) {
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD),
							MSJ_INC_LONGITUD, null));
					return MSJ_INC_LONGITUD;
				} else if (!LIST_COD_TIPO_DOC.contains(tipoDocId)) {
					// En caso de que no contenga ninguno de los codigos de los documentos
					// de identidad
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_TIPO_DATO), MSJ_FORMATO,
							null));
					return MSJ_FORMATO;
				}
			}
		}

		// Unknown voucher types reach this line directly, so an unknown type never produces an
		// identity-type error.
		return "";
	}

	// Fin validacion Tipo documento identidad

	// Inicio validacion Numero documento identidad
	/**
	 * Metodo para validar el numero de documento de identidad de acuerdo al tipo de
	 * documento de identidad seleccionado
	 * 
	 * @param fila        -Nro registro en la hoja
	 * @param columna     - Columna
	 * @param numDocId    - Numero de documento de identidad
	 * @param tipoDocId   - Tipo de Documento de identidad
	 * @param tipoCP      - Tipo de comprobante de pago
	 * @param isIncluido
	 * @param errores     - Lista de errores a reportar
	 * @return Cadena de numero documento de identidad
	 */
	public static String validaNumDocIdentidad(int fila, int columna, String numDocId, String tipoDocId, String tipoCP,
			boolean isIncluido, List<DetalleValidaciones> errores) {

		// Obtener el objeto de tipo comprobante de pago, segun el tipo de comprobante de
		// pago
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		// Same isIncluido gating as the other voucher-level checks. Without a catalogue entry the
		// number is not checked.
		if (isIncluido)
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;

		if (objCP != null) {
			// Configurar valores
			String MSJ_VAL_OBLIGATORIO = "Campo obligatorio vacío";
			String MSJ_INC_LONGITUD = "Longitud incorrecta";
			String MSJ_INC_ALFA_NUM = "Formato incorrecto";
			int NO_CUMPLE_OBLIGATORIO = 201;
			int NO_CUMPLE_LONGITUD = 202;
			int NO_CUMPLE_ALFA_NUM = 203;

			// The flag tests tipoDocId. With no identity type, any number given is reported as 202
			// "Longitud incorrecta", so the two columns must be empty together.
			boolean isNumDocVacio = Utilitario.isNullorEmptyString(tipoDocId);

			if (isNumDocVacio) {
				if (!Utilitario.isNullorEmptyString(numDocId)) {
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD,
							null));
					return MSJ_INC_LONGITUD;
				}
			} else {
				// The number's rules come from the catalogue entry whose codigo equals the
				// identity type. A type missing from the catalogue skips every number check and
				// returns "".
				DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
						.filter(cp -> cp.getCodigo().equals(tipoDocId)).findFirst().orElse(null);

				// Se seleciono en el combo el valor correcto
				if (docIdentiObj != null) {
					// Once the identity type is catalogued, the number is required whatever the
					// voucher type; this method has no optional case.
					if (Utilitario.isNullorEmptyString(numDocId)) {
						errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
								COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_OBLIGATORIO),
								MSJ_VAL_OBLIGATORIO, null));
						return MSJ_VAL_OBLIGATORIO;
					}
					
					// Example with getLongitud() equal to 8. exactitud true requires exactly 8
					// characters. exactitud false accepts 1 to 8, since empty was already
					// rejected.
					if (docIdentiObj.isExactitud()) {
						if (numDocId.length() != docIdentiObj.getLongitud()) {
							errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
									COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD),
									MSJ_INC_LONGITUD, null));
							return MSJ_INC_LONGITUD;
						}
					} else {
						if (numDocId.length() > docIdentiObj.getLongitud()) {
							errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
									COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD),
									MSJ_INC_LONGITUD, null));
							return MSJ_INC_LONGITUD;
						}
					}

					// Numeric types allow ASCII digits only, and other types allow ASCII letters
					// and digits. The * quantifier would accept an empty string, but emptiness was
					// rejected earlier.
					if (docIdentiObj.isNumerico()) {
						if (!numDocId.matches("^[0-9]*$")) {
							errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
									COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_ALFA_NUM),
									MSJ_INC_ALFA_NUM, null));
							return MSJ_INC_ALFA_NUM;
						}
					} else {
						if (!numDocId.matches("^[a-zA-Z0-9]*$")) {
							errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
									COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_ALFA_NUM),
									MSJ_INC_ALFA_NUM, null));
							return MSJ_INC_ALFA_NUM;
						}
					}

					// For identity type "6" the number must also pass
					// Utilitario.esDocumentoValido, the same helper validaRucDeclarante applies to
					// the declarant RUC. Its failure shares code 203 with the character-class
					// failure.
					if (tipoDocId.equals("6")) {
						if (!Utilitario.esDocumentoValido(numDocId)) {
							errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
									COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_ALFA_NUM),
									MSJ_INC_ALFA_NUM, null));
							return MSJ_INC_ALFA_NUM;
						}
					}

				}
			}
		}

		return "";
	}
	// Fin validacion Numero documento identidad

	// Inicio validacion Apellidos, nombres, denominacion o razon social
	/**
	 * Metodo para validar el Apellidos, nombres, denominacion o razon social
	 * 
	 * @param fila              -Nro registro en la hoja
	 * @param columna           - Columna
	 * @param razonSocialCli    - Razon social del cliente
	 * @param tipoDocIdentidad- Tipo de Documento de identidad
	 * @param tipoCP            - Tipo de comprobante de pago
	 * @param isIncluido
	 * @param errores           - Lista de errores a reportar
	 * @return Cadena de razon soscial cliente
	 */
	public static String validaRazonSocialCliente(int fila, int columna, String razonSocialCli, String tipoDocIdentidad,
			String tipoCP, boolean isIncluido, List<DetalleValidaciones> errores) {

		// Obtener el objeto de tipo comprobante de pago, segun el tipo de comprobante de
		// pago
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		// The isIncluido gating matches validaNumDocIdentidad, so both columns are skipped for the
		// same rows.
		if (isIncluido)
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;

		if (objCP != null) {
			// Configurar valores
			String MSJ_VAL_OBLIGATORIO = "Campo obligatorio vacío";
			String MSJ_INC_LONGITUD = "Longitud incorrecta";
			int NO_CUMPLE_OBLIGATORIO = 201;
			int NO_CUMPLE_LONGITUD = 202;

			// The check is keyed on the identity type, not on the name. With no type, no name may
			// be given (202). A catalogued type makes a name of 1 to 1500 characters mandatory. An
			// uncatalogued type leaves the name unchecked.
			boolean isRazonSocialVacio = Utilitario.isNullorEmptyString(tipoDocIdentidad);

			if (isRazonSocialVacio) {
				if (!Utilitario.isNullorEmptyString(razonSocialCli)) {
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD,
							null));
					return MSJ_INC_LONGITUD;
				}
			} else {
				// The same docIdentidad lookup as validaNumDocIdentidad is repeated here, so the
				// name and number columns react to the same catalogue entry.
				DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
						.filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);

				if (docIdentiObj != null) { // Se selecciono en el combo el valor correcto
					// Mandatory here regardless of voucher type: a catalogued identity type with a
					// blank name gives 201.
					if (Utilitario.isNullorEmptyString(razonSocialCli)) {
						errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
								COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_OBLIGATORIO),
								MSJ_VAL_OBLIGATORIO, null));
						return MSJ_VAL_OBLIGATORIO;
					} else if (razonSocialCli.length() > 1500) {
						errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
								COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD),
								MSJ_INC_LONGITUD, null));
						return MSJ_INC_LONGITUD;
					}

				}
			}
		}

		return "";
	}

	// Fin validacion Apellidos, nombres, denominacion o razon social

	// Inicio validacion Valor facturado de la exportacion
	/**
	 * Metodo para validación del valor {@code Valor facturado de la exportación}, del formulario NOMIGEIGV registrado en el archivo plano.
	 * de acuerdo al tipo de comprobante de pago
	 * 
	 * @param fila     -Nro registro en la hoja
	 * @param columna  - Columna
	 * @param valor    - Valor facturado de la exportacion
	 * @param tipoCP   - Tipo de comprobante de pago
	 * 
	 * @return Cadena de valor facturado de la exportación
	 */
	public static String validaValorFacturadoExportacion(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		// Obtener el objeto de tipo comprobante de pago, segun el tipo de comprobante de
		// pago
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		// Unlike the identity checks, this lookup ignores isIncluido. It only needs the type to
		// exist in the catalogue, and an empty value is always accepted.
		if (objCP != null) {
			// Configurar valores
			String MSJ_INC_LONGITUD = "Longitud incorrecta";
			int NO_CUMPLE_LONGITUD = 202;

			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			// Tipos de comprobantes de pagos cuyo valor debe ser negativo
			List<String> listCP = Arrays.asList("07", "87");

			String cod;
			if (!isVacio) {
				// Types "07" and "87" get a 16-character limit regardless of sign. Every other
				// type allows 15 characters without a sign and 16 with a leading minus; for
				// example "123456789012.50" is exactly 15.
				if (listCP.contains(tipoCP)) {
					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
								COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD,
								null));
						return MSJ_INC_LONGITUD;
					}

					// validarFormatoMonto adds its own 203 entry on failure. The caller only
					// returns that message and must not add a second error.
					cod = validarFormatoMonto(fila, columna, valor, errores);

					if ("".equals(cod)) {
						// The mode-2 check decides the sign rule for these types. When it fails, a
						// value equal to zero is still accepted, and anything else is reported as
						// 221 "Documento anotado debe ser negativo". When it passes, control falls
						// through to the final return "".
						if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
							if (Utilitario.isZeroDecimal(valor))
								return "";
							else {
								errores.add(new DetalleValidaciones(fila, columna,
										COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(221),
										"Documento anotado debe ser negativo", null));
								return "Documento anotado debe ser negativo";
							}
						}
					} else
						return cod;
				} else {
					// valor is non-empty here, so reading its first character cannot go out of
					// range. A leading minus is granted one extra character of length.
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
						errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
								COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD,
								null));
						return MSJ_INC_LONGITUD;
					}

					cod = validarFormatoMonto(fila, columna, valor, errores);

					if ("".equals(cod)) {
						// For other types a failed mode-3 check is reported as 220 "Documento
						// anotado debe ser positivo". This branch has no isZeroDecimal exception,
						// unlike the "07" and "87" branch.
						if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
							errores.add(
									new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
											String.valueOf(220), "Documento anotado debe ser positivo", null));
							return "Documento anotado debe ser positivo";
						}
					} else
						return cod;
				}
			}
		}

		return "";
	}

	// Fin validacion Valor facturado de la exportacion

	/**
	   * Metodo para validación del valor {@code Valor de BI Gravado},
	   * del formulario NOMIGEIGV registrado en el archivo plano
	   * 
	   * @param fila - Nro registro en la hoja
	   * @param columna - Columna
	   * @param valor - Valor de BI Gravado
	   * @param tipoCP - Tipo de comprobante de pago
	   * @param fechaEmisionMod - Lista de fecha Emisión del documento a modificar asociado al comprobante
	   * @return Cadena de valor de BI Gravado
	   */
	  public static String validaValorBIGravada(int fila, int columna, String valor, String tipoCP, List<String> fechaEmisionMod,
	      List<DetalleValidaciones> errores) {
	    // Obtener el objeto de tipo comprobante de pago, segun el tipo de comprobante de pago
	    Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst()
	        .orElse(null);

	    // Same steps and codes as validaValorFacturadoExportacion: catalogue lookup without
	    // isIncluido, the sign-dependent length limit, validarFormatoMonto, and then a mode-2 or
	    // mode-3 validarDecimales check that yields 221 or 220. fechaEmisionMod plays no part in
	    // the outcome.
	    if (objCP != null) {
	      // Configurar valores
	      String MSJ_INC_LONGITUD = "Longitud incorrecta";
	      int NO_CUMPLE_LONGITUD = 202;

	      boolean isVacio = Utilitario.isNullorEmptyString(valor);
	      // Tipos de comprobantes de pagos cuyo valor debe ser negativo
	      List<String> listCP = Arrays.asList("07", "87");
	      
	      String cod;
	      if (!isVacio) {
	        if (listCP.contains(tipoCP)) {
	          if (valor.length() > 16) {
	            errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
	                COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD, null));
	            return MSJ_INC_LONGITUD;
	          }
	          
	          // Runs only after the length test passes, so validarFormatoMonto never sees text
	          // longer than 16 characters from this branch.
	          cod = validarFormatoMonto(fila, columna, valor, errores);
	          
	          if ("".equals(cod)) {
	            // As in the export check, zero escapes the sign rule for "07" and "87", and every
	            // other value that fails mode 2 is reported as 221.
	            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
	              if (Utilitario.isZeroDecimal(valor))
	                return "";
	              else {
	                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
	                    String.valueOf(221), "Documento anotado debe ser negativo", null));
	                return "Documento anotado debe ser negativo";
	              }
	            }
	          } else
	            return cod;
	        } else {
	          boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
	          // && binds tighter than ||, so the unparenthesised condition reads as (not negative
	          // and over 15) or (negative and over 16).
	          if (!isNegativo && valor.length() > 15 || (isNegativo && valor.length() > 16)) {
	            errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
	                COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD, null));
	            return MSJ_INC_LONGITUD;
	          }
	          
	          cod = validarFormatoMonto(fila, columna, valor, errores);
	          
	          if ("".equals(cod)) {
	            // A value that passes validarFormatoMonto can still be refused here, since mode 3
	            // is a separate rule whose failure is reported as a sign error.
	            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
	              errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
	                  String.valueOf(220), "Documento anotado debe ser positivo", null));
	              return "Documento anotado debe ser positivo";
	            }
	          } else
	            return cod;
	        }
	      }
	    }

	    return "";
	  }
	  
	  
	  /**
	   * Método para validación del valor {@code Descuentos/Bonificaciones que no afectan la BI Gravadas},
	   * del formulario NOMIGEIGV registrado en el archivo plano
	   * 
	   * @param fila - Nro registro en la hoja
	   * @param columna - Columna
	   * @param valor - Valor de Descuentos que no afectan la BI
	   * @param tipoCP - Tipo de comprobante de pago
	   * @param fechaEmisionMod - Lista de fecha Emisión del documento a modificar asociado al comprobante
	   * @return Cadena Descuentos que no afectan la BI Gravadas
	   */
	  public static String validaValorDsctoBI(KeyUsu keyUsu, int fila, int columna, String valor, String tipoCP,
	      List<String> fechaEmisionMod, List<DetalleValidaciones> errores) {
	    // Obtener el objeto de tipo comprobante de pago, segun el tipo de comprobante de pago
	    Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst()
	        .orElse(null);
	    
	    // Discount on the taxed base. Empty values are accepted for every catalogued type, and
	    // present values follow one of two branches depending on whether the type is "07" or "87".
	    if (objCP != null) {
	      boolean isVacio = Utilitario.isNullorEmptyString(valor);
	      // Tipos de comprobantes de pagos que admiten descuento en la BI
	      List<String> listCP = Arrays.asList("07", "87");
	      
	      if (!isVacio) {
	        	
	        // For every type except "07" and "87" the discount must be zero. isZeroDecimal
	        // decides, and any other non-empty value is reported as 232.
	        if (!listCP.contains(tipoCP)) {
	        	
		        if (Utilitario.isZeroDecimal(valor))
		            return "";
		        else {
		           errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
		        		COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(232), "No se permite valor diferente a cero en el Descuento BI Gravada", null));;
		            return "No se permite valor diferente a cero en el Descuento BI Gravada";
		        }
	        	
	        } else {
	        	// Configurar valores
			      String MSJ_INC_LONGITUD = "Longitud incorrecta"; int NO_CUMPLE_LONGITUD = 202;
	        	// The "07" and "87" branch applies only the 16-character limit, with no sign-based
	        	// allowance.
	        	if (valor.length() > 16) {
		            errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
		                COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD, null));
		            return MSJ_INC_LONGITUD;
		          }
	        	
        		// A format failure returns validarFormatoMonto's message, and that helper has
        		// already added its own 203 entry.
        		String cod = validarFormatoMonto(fila, columna, valor, errores);
            if ("".equals(cod)) {
            	
	            	// A failed mode-2 check ends the method: zero returns "" before any date is
	            	// examined, and a non-zero value yields 221. Only values that pass mode 2 go
	            	// on to the dates of the modified documents.
	            	if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
			          if (Utilitario.isZeroDecimal(valor))
			            return "";
			          else {
			            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
			                String.valueOf(221), "Documento anotado debe ser negativo", null));
			            return "Documento anotado debe ser negativo";
			          }
	            	}
	            
            } else return cod;
            

	        	// A discount that passes mode 2 on "07" or "87" needs at least one emission date
	        	// of a modified document. An empty list is reported as 232.
	        	if (!fechaEmisionMod.isEmpty()) {
				        	// Each date must be non-empty, exactly 10 characters, valid as
				        	// uuuu-MM-dd, and in a month strictly before the tax period. The first
				        	// failing date stops the loop, and every failure uses the same code
				        	// 232 and message.
				        	for (String fecha : fechaEmisionMod) {
				        		
				        		if (Utilitario.isNullorEmptyString(fecha)) {
				                 errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
				             		COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(232), "No se permite valor diferente a cero en el Descuento BI Gravada", null));;
				                 return  "No se permite valor diferente a cero en el Descuento BI Gravada";
				        		}					
				        	
									// Both the length and the format failures use 232, so the
									// error list does not show which of the two rules a date
									// broke.
									if (!(fecha.length() == 10) || !Utilitario.esFechaValida(fecha, "uuuu-MM-dd")) {
								      errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
					             		COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(232), "No se permite valor diferente a cero en el Descuento BI Gravada", null));
								      return "No se permite valor diferente a cero en el Descuento BI Gravada";
									}
								
				              // The first 8 characters of "2024-02-15" are "2024-02-", and
				              // removing the dashes leaves "202402", read as year 2024 and month
				              // 2.
				              String fechaEmisionModYYYYMM = fecha.substring(0, 8).replace("-", "");

				    					YearMonth fechaEmisionModYM = YearMonth.of(
				    							Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)), 
				    							Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
				    				
				    					// Rebuilt from keyUsu on every iteration. With period
				    					// 202403, "2024-02-15" passes and "2024-03-01" fails,
				    					// because a date in the same month is not before the
				    					// period.
				    					YearMonth periodoYM = YearMonth.of(
				    							Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), 
				    							Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
				    					
				    					// La fecha de emision del documento modificado debe ser anterior al periodo
				    					if (!fechaEmisionModYM.isBefore(periodoYM)) {
				    						errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
								             		COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(232), "No se permite valor diferente a cero en el Descuento BI Gravada", null));
											      return "No se permite valor diferente a cero en el Descuento BI Gravada";
				    					}
					    
				    				}
						
				    		} else {
				    			errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
				    					COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(232), "No se permite valor diferente a cero en el Descuento BI Gravada", null));
				    			return "No se permite valor diferente a cero en el Descuento BI Gravada";
				    		}
	        	}
		        
	        }
	    }

	    return "";
	  }

    /**
     * IGV amount. Types other than "07" and "87" follow the usual positive-amount rules: length 15
     * or 16 by sign, format, then mode 3 with 220. For "07" and "87" the order is length up to 16,
     * format, then mode 2, where a failure returns "" for zero and 221 otherwise. A value that
     * passes mode 2 needs every modified-document date to fall in the tax period's month, or 231
     * is reported.
     */
    public static String validaValorIGVIPM(KeyUsu keyUsu, int fila, int columna, String valor, String tipoCP, List<String> fechaEmisionMod, List<ValidacionErrores.DetalleValidaciones> errores) {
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
                    // A non-empty cod means validarFormatoMonto has already added the 203 entry,
                    // so the method just passes the message on.
                    if (!"".equals(cod)) return cod;
                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        if (Utilitario.isZeroDecimal(valor))
                            return "";
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo",
                                null));
                        return "Documento anotado debe ser negativo";
                    }
                    // An empty date list with a value that passed mode 2 is reported as 231.
                    if (fechaEmisionMod.isEmpty()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV",
                                null));
                        return "No se permite valor diferente a cero en IGV";
                    }
                    // Each date is checked in three steps (non-empty, 10 characters, uuuu-MM-dd),
                    // and all three failures share code 231.
                    for (String fecha : fechaEmisionMod) {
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
                        // "2024-03-10" becomes "202403", which passes with period 202403.
                        // "2024-02-28" fails here, although validaValorDsctoIGVIPM would accept
                        // it, because that method requires an earlier month.
                        YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)),
                                Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
                        YearMonth periodoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),
                                Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
                        // equals on YearMonth compares only year and month, so any day within the
                        // period's month is accepted.
                        if (!fechaEmisionModYM.equals(periodoYM)) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV",
                                    null));
                            return "No se permite valor diferente a cero en IGV";
                        }

                    }
                } else {
                    // This is the non-credit path: the sign-aware length limit applies, and no
                    // date is looked at.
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
     * Counterpart of validaValorDsctoBI for the IGV discount, using code 233 instead of 232.
     * Non-zero values are rejected for types other than "07" and "87". For those two, a value that
     * passes mode 2 needs a non-empty list of valid uuuu-MM-dd dates, each in a month strictly
     * before the tax period.
     */
    public static String validaValorDsctoIGVIPM(KeyUsu keyUsu, int fila, int columna, String valor, String tipoCP, List<String> fechaEmisionMod, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes()
                .stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (objCP != null) {
            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");
            if (!isVacio) {
                if (!listCP.contains(tipoCP)) {
                    // For other types this is the only check: zero is accepted and any other
                    // present value gets 233, with no length or format step.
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
                    // The same early return after validarFormatoMonto as the other amount checks,
                    // and the 203 entry is already in the list.
                    if (!"".equals(cod)) return cod;
                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        if (Utilitario.isZeroDecimal(valor))
                            return "";
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo",
                                null));
                        return "Documento anotado debe ser negativo";
                    }
                    // An empty list for a value that passed mode 2 is reported with the same 233
                    // message as a bad date.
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
                        // isBefore is strict. With period 202403, "2024-03-01" fails and
                        // "2024-02-29" passes.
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
     * Exonerated amount, using the shared amount rules without any date logic. For "07" and "87",
     * values up to 16 characters that fail mode 2 pass only when zero, and 221 is reported
     * otherwise. Other types get the sign-aware 15/16 limit and a mode-3 check that reports 220.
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
                    // The first character decides the limit. "-123456789012.50" has 16 characters
                    // and passes, and the same digits without the sign have 15.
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
     * Same as validaValorMtoExonerado, except that the branch for types other than "07" and "87"
     * uses validarDecimales mode 1 instead of mode 3. A failure there is still reported as 220
     * "Documento anotado debe ser positivo".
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
                    // This is the only returning amount check in the file whose positive-sign step
                    // calls mode 1.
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
     * ISC amount, identical in order and codes to validaValorMtoExonerado. "07" and "87" get the
     * 16-character limit and mode 2 with a zero exception. The other types get the sign-aware
     * limit and mode 3.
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
     * Taxed base for IVAP. Unlike the other amount checks, an empty value is an error (201) for
     * type "49", while every other catalogued type accepts empty. Non-empty values follow the
     * shared rules.
     */
    public static String validaValorBIGravIVAP(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes()
                .stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (objCP != null) {
            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            // The early return for empty values ensures that the later substring(0, 1) never runs
            // on an empty string.
            if (isVacio) {
                if (tipoCP.equals("49")) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío",
                            null));
                    return "Campo obligatorio vacío";
                }
                return "";
            }
            List<String> listCP = Arrays.asList("07", "87");
            // The "07" and "87" list is built only after the empty case is settled, and it drives
            // the same two branches as the other amount checks.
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
        return "";
    }
	
	/**
	 * IVAP amount, with the same structure and codes as validaValorBIGravIVAP: mandatory for type
	 * "49", optional otherwise, then the shared length, format and sign rules.
	 */
	public static String validaValorIVAP(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
    	
    	Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
    	
    	if (objCP != null) {
    		
	    	boolean isVacio = Utilitario.isNullorEmptyString(valor);
	    	
	    	if (isVacio) {
	    		
	    		if (tipoCP.equals("49")) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
	    			
	    			return "Campo obligatorio vac\u00edo";
	    			
	    		} else
	    			return "";
	    		
	    	}
	       	
	    	List<String> listCP = Arrays.asList("07", "87");
	    	
	    	if (listCP.contains(tipoCP)) {
	    		
	    		if (valor.length() > 16) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
	    			
	    			return "Longitud incorrecta";
	    			
	    		}
	    		
	    		String cod = validarFormatoMonto(fila, columna, valor, errores);
	    		
	    		if (!"".equals(cod))
	    			return cod;
	    		
	    		// For "07" and "87", mode-2 failures are split as in every returning amount check:
	    		// zero returns "", and any other value gets 221.
	    		if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
	    			
	    			if (Utilitario.isZeroDecimal(valor)) {
	    				return "";
	    			} else {
	    				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
		    			return "Documento anotado debe ser negativo";
	    			}
	    			
	    		}
	    			
	    	} else {
	    		
	    		// Parentheses aside, this is the same sign test as elsewhere. A leading "-" raises
	    		// the limit from 15 to 16 characters.
	    		boolean isNegativo = (valor.substring(0, 1).equals("-"));
	    		
	    		if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
	    			
	    			return "Longitud incorrecta";
	    			
	    		}
	    		
	    		String cod = validarFormatoMonto(fila, columna, valor, errores);
	    		
	    		if (!"".equals(cod))
	    			return cod;
	    		
	    		if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
	    			return "Documento anotado debe ser positivo";
	    			
	    		}
	    			
	    	}
	    	
    	}
    	
    	return "";
    	
    }
	
	/**
	 * ICBPER amount. Empty values return "" for every type, and present values follow the shared
	 * rules for "07" and "87" and for the other types.
	 */
	public static String validaValorICBPER(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
    	
    	Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
    	
    	if (objCP != null) {
    		
	    	boolean isVacio = Utilitario.isNullorEmptyString(valor);
	    	
	    	if (!isVacio) {
	    		
	    		List<String> listCP = Arrays.asList("07", "87");
	        	
		    	if (listCP.contains(tipoCP)) {
		    		
		    		if (valor.length() > 16) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
		    			
		    			return "Longitud incorrecta";
		    			
		    		}
		    		
		    		String cod = validarFormatoMonto(fila, columna, valor, errores);
		    		
		    		if (!"".equals(cod))
		    			return cod;
		    		
		    		// Zero passes even though mode 2 fails for it, matching the other amount
		    		// columns.
		    		if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
		    			
		    			if (Utilitario.isZeroDecimal(valor)) {
		    				return "";
		    			} else {
		    				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
			    			return "Documento anotado debe ser negativo";
		    			}
		    			
		    		}
		    			
		    	} else {
		    		
		    		boolean isNegativo = (valor.substring(0, 1).equals("-"));
		    		
		    		if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
		    			
		    			return "Longitud incorrecta";
		    			
		    		}
		    		
		    		String cod = validarFormatoMonto(fila, columna, valor, errores);
		    		
		    		if (!"".equals(cod))
		    			return cod;
		    		
		    		if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
		    			return "Documento anotado debe ser positivo";
		    			
		    		}
		    			
		    	}
	    		
	    	} else {
	    		
	    		String obligados = "01|03|07|08|12";
	    		
	    		if (obligados.contains(tipoCP)) {
	    		}
	    		
	    	}
    		
    	}
    	
    	return "";
    	
    }
	
	/**
	 * Other-taxes amount. The "07" and "87" branch matches the other amount checks. For the
	 * remaining types, a failed mode-1 validarDecimales check is reported as 203 "Formato
	 * incorrecto" rather than as a sign error.
	 */
	public static String validaValorOtrosTributos(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
		
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
    	
    	if (objCP != null) {
    		
	    	boolean isVacio = Utilitario.isNullorEmptyString(valor);
	    	
	    	List<String> listCP = Arrays.asList("07", "87");
	    	
	    	if (!isVacio) {
	    		
	    		if (listCP.contains(tipoCP)) {
	    			
	    			if (valor.length() > 16) {
	    				
	    				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
	    				
	    				return "Longitud incorrecta";
	    				
	    			}
	    			
	    			String cod = validarFormatoMonto(fila, columna, valor, errores);
		    		
		    		if (!"".equals(cod))
		    			return cod;
		    		
		    		if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
		    			
		    			if (Utilitario.isZeroDecimal(valor)) {
		    				return "";
		    			} else {
		    				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
			    			return "Documento anotado debe ser negativo";
		    			}
		    			
		    		}
	    			
	    		} else {
	    			
	    			boolean isNegativo = (valor.substring(0, 1).equals("-"));
		    		
		    		if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
		    			
		    			return "Longitud incorrecta";
		    			
		    		}
		    		
		    		String cod = validarFormatoMonto(fila, columna, valor, errores);
		    		
		    		if (!"".equals(cod))
		    			return cod;
		    		
		    		// This is the one returning amount check whose last step for the non-"07"/"87"
		    		// types reports a format error instead of 220.
		    		if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
		    			return "Formato incorrecto";
		    			
		    		}
	    			
	    		}
	    		
	    	}
    		
    	}
    	
    	return "";
    	
    }
	
	/**
	 * Voucher total. It is the only returning amount check that is required for every catalogued
	 * type (201 when empty). Present values then follow the shared rules for "07" and "87" versus
	 * the other types.
	 */
	public static String validaValorTotalCP(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
		
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
    	
    	if (objCP != null) {
    		
	    	boolean isVacio = Utilitario.isNullorEmptyString(valor);
	    	
	    	List<String> listCP = Arrays.asList("07", "87");
	    	
	    	if (isVacio) {
	    		
	    		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
	    		
	    		return "Campo obligatorio vac\u00edo";
	    		
	    	}
	    	
	    	if (listCP.contains(tipoCP)) {
	    		
	    		if (valor.length() > 16) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
	    			
	    			return "Longitud incorrecta";
	    			
	    		}
	    		
	    		String cod = validarFormatoMonto(fila, columna, valor, errores);
	    		
	    		if (!"".equals(cod))
	    			return cod;
	    		
	    		// A total equal to zero on "07" or "87" passes this step even though mode 2
	    		// rejects it.
	    		if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
	    			
	    			if (Utilitario.isZeroDecimal(valor)) {
	    				return "";
	    			} else {
	    				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
		    			return "Documento anotado debe ser negativo";
	    			}
	    			
	    		}
	    			
	    	} else {
	    		
	    		boolean isNegativo = (valor.substring(0, 1).equals("-"));
	    		
	    		if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
	    			
	    			return "Longitud incorrecta";
	    			
	    		}
	    		
	    		String cod = validarFormatoMonto(fila, columna, valor, errores);
	    		
	    		if (!"".equals(cod))
	    			return cod;
	    		
	    		if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
	    			return "Documento anotado debe ser positivo";
	    			
	    		}
	    			
	    	}
    		
    	}
    	
    	return "";
    	
    }
	
	/**
	 * Currency code: required, exactly three characters and present in the catalogue's monedas.
	 * Catalogue entries with a null codigo are skipped by the filter, so they never match and
	 * never throw.
	 */
	public static String validaMoneda(int fila, int columna, String moneda, List<DetalleValidaciones> errores) {
    	
    	boolean isVacio = Utilitario.isNullorEmptyString(moneda);
    	
    	if (isVacio) {
    		
    		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
    		
    		return "Campo obligatorio vac\u00edo";
    		
    	}
    	
    	if (moneda.length() != 3) {
    		
    		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
    		
    		return "Longitud incorrecta";
    		
    	}
    	
    	// Unlike the voucher lookups, this filter guards against a null codigo before calling
    	// equals.
    	Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);	    	
    	
    	if (monedaObj == null) {
    		
    		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
    		
    		return "Formato incorrecto";
    		
    	}
    	
    	return "";
    	
    }
	
	/**
	 * Compares the number of columns found in the row with the expected count and adds code 224
	 * with "Longitud incorrecta" on any difference. It returns nothing, so callers read the
	 * outcome from the error list.
	 */
	public static void validaCantidadColumnas(int fila, int columna, int cantidadColumArc, int cantColumnaAcep, List<DetalleValidaciones> errores) {
		if (cantidadColumArc != cantColumnaAcep) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "224", "Longitud incorrecta", null));
		}
	}
	
	/**
	 * Exchange rate, driven by the currency column. With no currency, the rate must be empty. With
	 * a catalogued currency equal to CONTABILIDAD, a rate is refused with 229. With any other
	 * catalogued currency, the rate is required, must be 5 characters (6 with a leading minus),
	 * must have the one-digit, three-decimal form and must pass validarDecimales(1, 3, ..., 3),
	 * else 217. An uncatalogued currency skips the rate entirely.
	 */
	public static String validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<DetalleValidaciones> errores, String CONTABILIDAD) {
		
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		
		if (isVacio) {
			
			if (!Utilitario.isNullorEmptyString(tipoCambio)) {
				
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
				
				return "Longitud incorrecta";
				
			}
			
		} else {
		
			Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);	    	
			
			if (monedaObj != null) {
		    	
				// CONTABILIDAD is compared with the catalogue entry's code, which equals the input
				// currency because of the filter.
				if (monedaObj.getCodigo().equals(CONTABILIDAD)) {
		    		
		    		if (!Utilitario.isNullorEmptyString(tipoCambio)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "229", "No debe ingresar tipo de cambio", null));
		        		return "No debe ingresar tipo de cambio";
		    			
		    		}
		    		
		    	} else {
		    		
		    		if (Utilitario.isNullorEmptyString(tipoCambio)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
		        		
		        		return "Campo obligatorio vac\u00edo";
		        		
		    		}
		    		
		    		// Empty was rejected just above, so the first character exists. "3.752" has 5
		    		// characters and passes this step, while "3.75" has 4 and fails with 202.
		    		boolean isNegativo = (tipoCambio.substring(0, 1).equals("-"));
		    		
		    		if ((!isNegativo && tipoCambio.length() != 5) || (isNegativo && tipoCambio.length() != 6)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
		    			
		        		return "Longitud incorrecta";
		        		
		    		}
		    		
		    		// validarFormatoTipoCambio adds its own 203 entry, and only its message is
		    		// passed on here.
		    		String cod = validarFormatoTipoCambio(fila, columna, tipoCambio, errores);
		    		
		    		if (!"".equals(cod))
		    			return cod;
		    		
		    		// Only a rate that already has the one-digit, three-decimal form reaches this
		    		// step, and its failure is reported as 217.
		    		if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "217", "El tipo de cambio es menor a cero", null));
		    			
		        		return "El tipo de cambio es menor a cero";
		        		
		    		}
		    		
		    	}
				
			}
		
		}
		
		return "";
		
	}
	
	/**
	 * Emission date of the modified document, in uuuu-MM-dd form. Nothing is checked unless the
	 * voucher type is catalogued and fechaEmision is non-empty. For "07", "08", "87" and "88" the
	 * date is required, must be a valid 10-character date and must not fall in a month after the
	 * tax period (208). It must also not be later than fechaEmision when that value parses as
	 * yyyy-MM-dd (234). Other types must leave the column empty.
	 */
	public static String validaFechaEmisionMod(KeyUsu keyUsu, int fila, int columna, String fechaEmisionMod, String fechaEmision, String tipoCp, List<DetalleValidaciones> errores) {
    	
    	Comprobantes tipoCpObj = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCp)).findFirst().orElse(null);
    	
    	if (tipoCpObj != null && !Utilitario.isNullorEmptyString(fechaEmision)) {
    	
	    	if (tipoCp.equals("07") || tipoCp.equals("08") || tipoCp.equals("87") || tipoCp.equals("88")) {
	    		
				if (Utilitario.isNullorEmptyString(fechaEmisionMod)) {
		    		
		    		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
		    		
		    		return "Campo obligatorio vac\u00edo";
		    		
		    	}
				
				if (fechaEmisionMod.length() != 10) {
	            	
	            	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
	            	
	            	return "Longitud incorrecta";
	            	
	            }
				
				if (!Utilitario.esFechaValida(fechaEmisionMod, "uuuu-MM-dd")) {
					
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "206", "Fecha de emisi\u00f3n no contiene el formato establecido", null));
					
					return "Fecha de emisi\u00f3n no contiene el formato establecido";
					
				}
				
				// "2024-02-20" becomes "2024-02-", then "202402": year 2024, month 2.
				String fechaEmisionModYYYYMM = fechaEmisionMod.substring(0, 8).replace("-", "");
				YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)), Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));				
				
				// Same and earlier months pass this step. With period 202403, "2024-04-01" gets
				// 208.
				if (fechaEmisionModYM.isAfter(periodoYM)) {
					
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "208", "La fecha de emisi\u00f3n es mayor al periodo a informar", null));
						return "La fecha de emisi\u00f3n es mayor al periodo a informar";
						
				} else {
					
					// fechaEmision is compared only when it parses with the yyyy-MM-dd pattern.
					// Otherwise the day-level comparison is skipped and the method returns "". For
					// example, emission "2024-03-05" with a modified date of "2024-03-06" yields
					// 234.
					if (Utilitario.esFechaValida(fechaEmision, "yyyy-MM-dd")) {
						
						LocalDate ldfechaEmision = Utilitario.obtenerLocalDateFormatoYYYYMMDD_Import(fechaEmision);
						LocalDate ldfechaEmisionMod = Utilitario.obtenerLocalDateFormatoYYYYMMDD_Import(fechaEmisionMod);
						
						if (ldfechaEmisionMod.isAfter(ldfechaEmision)) {
							
							errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "234", "La fecha de modificaci\u00f3n no puede ser mayor a la fecha de emisi\u00f3n", null));
							return "La fecha de modificaci\u00f3n no puede ser mayor a la fecha de emisi\u00f3n";
							
						}
						
					}
					
				}
				
	    	} else {
	    		
	    		// For types without a modified document, any content is reported as 202.
	    		if (!Utilitario.isNullorEmptyString(fechaEmisionMod)) {
		    		
		    		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
		    	
		    		return "Longitud incorrecta";
		    		
		    	}
	    		
	    	}
    	
    	}
    	
    	return "";
    	
    }

    /**
     * Modified-voucher type. For "07", "08", "87" and "88" it must be a catalogued type or the
     * literal "02", and it must be two digits. "02" is refused for "07" with 228, so "02" only
     * passes with "08", "87" or "88". For other catalogued types the column must be empty.
     */
    public static String validaTipoCpMod(int fila, int columna, String tipoCpMod, String tipoCp, List<DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoCpObj = validaciones.getComprobantes()
                .stream()
                .filter(cp -> cp.getCodigo().equals(tipoCp))
                .findFirst()
                .orElse(null);
        if (tipoCpObj != null) {
            if (tipoCp.equals("07") || tipoCp.equals("08") || tipoCp.equals("87") || tipoCp.equals("88")) {
                Validaciones.Comprobantes tipoCpModObj = validaciones.getComprobantes()
                        .stream()
                        .filter(cp -> cp.getCodigo().equals(tipoCpMod))
                        .findFirst()
                        .orElse(null);

                // An empty string is not a catalogued code, so it is reported here with 201 before
                // the explicit emptiness test below is reached.
                if (tipoCpModObj == null && !tipoCpMod.equals("02")) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }

                if (Utilitario.isNullorEmptyString(tipoCpMod)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }

                if (tipoCpMod.length() != 2) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }

                // "02" reaches this step without a catalogue entry and passes the digit rule like
                // any other two-digit code.
                if (!tipoCpMod.matches("\\d{2}$")) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return "Formato incorrecto";
                }

                if (tipoCpMod.equals("02") && tipoCp.equals("07")) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "228", "Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios", null));
                    return "Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios";
                }

            } else {
                if (!Utilitario.isNullorEmptyString(tipoCpMod)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            }
        }

        return "";
    }

    /**
     * Series of the modified voucher, checked against the Serie rules of tipoCPMod rather than
     * tipoCP. It applies only to "07", "08", "87" and "88", and other catalogued types must leave
     * it empty. An uncatalogued modified type is reported as 201 here, with no "02" exception as
     * in validaTipoCpMod.
     */
    public static String validaNumSerieMod(int fila, int columna, String numSerie, String tipoCP, String tipoCPMod, boolean isIncluido, List<DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoCpObj = validaciones.getComprobantes()
                .stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);
        if (tipoCpObj != null) {
            if (tipoCP.equals("07") || tipoCP.equals("08") || tipoCP.equals("87") || tipoCP.equals("88")) {
                Validaciones.Comprobantes tipoCpMod = validaciones.getComprobantes()
                        .stream()
                        .filter(cp -> cp.getCodigo().equals(tipoCPMod))
                        .findFirst()
                        .orElse(null);
                if (tipoCpMod == null) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }

                // The length rules mirror validaNumSerie, but failures here use 202 "Longitud
                // incorrecta" instead of 212.
                Validaciones.Serie serie = tipoCpMod.getNumSerie();
                if (!serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
                    return "";
                } else if (serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }
                if (serie.isExactitud()) {
                    if (numSerie.length() != serie.getLongitud()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                } else {
                    if (numSerie.length() > serie.getLongitud()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                }
                // The regular expression depends on isIncluido: getValidacionIncluido for included
                // rows and getValidacionesReemplazar otherwise. Either one must match the whole
                // series.
                if (isIncluido) {
                    if (!numSerie.matches(serie.getValidacionIncluido())) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return "Formato incorrecto";
                    }
                } else {
                    if (!numSerie.matches(serie.getValidacionesReemplazar())) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return "Formato incorrecto";
                    }
                }
            } else {
                if (!Utilitario.isNullorEmptyString(numSerie)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            }


        }
        return "";
    }

    /**
     * Number of the modified voucher, using the NumeroCp rules of tipoCPMod. The steps are
     * presence according to obligatorio, an exact or maximum length, and then the catalogue regex.
     * They report 201, 202 and 203 instead of the 215 and 216 used by validaNumCP.
     */
    public static String validaNumCPMod(int fila, int columna, String numCP, String tipoCP, String tipoCPMod, String numSerieMod, List<DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoCpObj = validaciones.getComprobantes()
                .stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);
        if (tipoCpObj != null) {
            if (tipoCP.equals("07") || tipoCP.equals("08") || tipoCP.equals("87") || tipoCP.equals("88")) {
                Validaciones.Comprobantes tipoCpMod = validaciones.getComprobantes()
                        .stream()
                        .filter(cp -> cp.getCodigo().equals(tipoCPMod))
                        .findFirst()
                        .orElse(null);
                if (tipoCpMod == null) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }
                Validaciones.NumeroCp numero = tipoCpMod.getNumCp();
                if (!numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
                    return "";
                } else if (numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }
                if (numero.isExactitud()) {
                    if (numCP.length() != numero.getLongitud()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                } else {
                    if (numCP.length() > numero.getLongitud()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                }
                // For modified type "04" the [MAXIMO] placeholder becomes 8 only when the modified
                // series is exactly "E001". validaNumCP instead uses 8 for any series starting
                // with E. numSerieMod must be non-null in this case.
                if (tipoCPMod.equals("04")) {
                    if (numSerieMod.equals("E001")) {
                        if (!numCP.matches(
                                numero.getValidacion()
                                        .replace("[MAXIMO]", "8")
                        )) {
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                            return "Formato incorrecto";
                        }
                    } else {
                        if (!numCP.matches(
                                numero.getValidacion().replace("[MAXIMO]", "7")
                        )) {
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                            return "Formato incorrecto";
                        }
                    }
                } else {
                    if (!numCP.matches(numero.getValidacion())) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return "Formato incorrecto";
                    }
                }
            } else {
                // As in the sibling checks, voucher types that do not modify another document must
                // leave this column blank.
                if (!Utilitario.isNullorEmptyString(numCP)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            }


        }

        return "";
    }

    /**
     * Optional project id. When present it must be at most 50 ASCII letters or digits, so
     * "PRJ2024A" passes and "PRJ-01" fails with 203.
     */
    public static String validaIdProyecto(int fila, int columna, String idProyecto, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
        if (!isVacio) {
            if (idProyecto.length() > 50) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            } else if (!idProyecto.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                return "Formato incorrecto";
            }
        }
        return "";
    }

    /**
     * Adds the generic 999 entry without checking anything, so the caller decides when a row
     * failed for an internal reason.
     */
    public static void validaError999(int fila, int columna, List<DetalleValidaciones> errores) {
        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "999", "Error interno del sistema, por favor volver a subir el comprobante con error", null));
    }

    /**
     * The motive column must be empty, and any content is reported as 202 "Longitud incorrecta".
     * The five checks that follow apply the same rule to their own columns.
     */
    public static void validaMotivoNota(int fila, int columna, String motivoNota, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(motivoNota)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    /**
     * Same empty-column rule, applied to the data-origin column.
     */
    public static void validaOrigenDatos(int fila, int columna, String origenDatos, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(origenDatos)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    /**
     * Same empty-column rule, applied to the embarked FOB value. The value is not parsed, so even
     * "0.00" counts as content.
     */
    public static void validaValorFOBEmbarcado(int fila, int columna, String valorFOBEmbarcado, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valorFOBEmbarcado)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    /**
     * Same empty-column rule for the free-operations value. "0.00" is also reported here.
     */
    public static void validaValorOPGratuitas(int fila, int columna, String valorOPGratuitas, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valorOPGratuitas)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    /**
     * Same empty-column rule for the operation type.
     */
    public static void validaTipoOperacion(int fila, int columna, String tipoOperacion, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(tipoOperacion)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    /**
     * Same empty-column rule for the incal column.
     */
    public static void validaIncal(int fila, int columna, String incal, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(incal)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    /**
     * Same empty-column rule for the DAM column.
     */
    public static void validaDAMCP(int fila, int columna, String damCP, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(damCP)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    /**
     * Optional CLU value: at most 200 characters and letters only. The length failure and the
     * character failure share code 202, so "ABC1" gets "Longitud incorrecta" even though it is
     * short.
     */
    public static String validaCLU(int fila, int columna, String clu, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(clu);
        if (!isVacio) {
            if (clu.length() > 200) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            } else if (!clu.matches("^[a-zA-Z]*$")) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            }
        }
        return "";
    }

    /**
     * Handles a CAR that repeats among the uploaded TXT rows. Every row with that CAR, compared
     * case-insensitively, is removed from listaPreliminarTXT, every earlier inconsistency for it
     * is removed from listaInconsistencia, and one 218 record is added per removed row. Both lists
     * are changed in place.
     */
    public static void validaDuplicidadPReliminarTXT(
            KeyUsu keyUsu,
            List<CompLibro> listaPreliminarTXT,
            String codCar,
            List<Inconsist> listaInconsistencia,
            String numTicket) {


        // The matches are first collected into a new list, so their data is still available for
        // the 218 records after removeIf drops them from the source list.
        List<CompLibro> listFilter = listaPreliminarTXT
                .stream()
                .filter(p -> p.getCod_car().equalsIgnoreCase(codCar))
                .collect(Collectors.toList());
        // The method does not count matches, so even a single matching row is removed and
        // reported.
        if (!listFilter.isEmpty()) {
            listaPreliminarTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            // Earlier inconsistencies for this CAR are cleared before the 218 records are added,
            // leaving only the duplicate errors. The order matters because the new records carry
            // the same CAR and would be removed as well if they were added first.
            listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            // setear err218 varios
            for (CompLibro compLibro : listFilter) {
                Inconsist error = new Inconsist();
                error.setNum_ruc(compLibro.getNum_ruc());
                error.setPer_peri_tributa(compLibro.getPer_peri_tributa());
                error.setCod_car(compLibro.getCod_car());
                error.setCod_inconsis("218");
                error.setCod_tipo_cdp(compLibro.getCod_tipo_cdp());
                error.setNum_serie_cdp(compLibro.getNum_serie_cdp());
                error.setNum_cdp(compLibro.getNum_cdp());
                error.setNum_ticket(numTicket);
                // Each record gets load type 2, amount zero, state "1" and origin "3". The four
                // TXT duplicate routines differ in origin: "3", "4", "5" and "1".
                error.setCod_tipo_carga(2);
                error.setNum_operacion(compLibro.getNum_operacion());
                error.setNum_registro(compLibro.getNum_registro());
                error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
                error.setMto_val_inconsis(BigDecimal.ZERO);
                error.setCod_clase(null);
                error.setCod_estado("1");
                error.setCod_origen("3");
                error.setCod_usuregis(keyUsu.getNumRuc());
                // The registration timestamp is taken from the current clock for each record and
                // formatted by FechasConversor.
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaInconsistencia.add(error);

            }
        }


    }

    /**
     * Duplicate handling for adjustment rows, the same as validaDuplicidadPReliminarTXT. Rows and
     * earlier inconsistencies for the CAR are removed, then one 218 record per removed row is
     * added with origin "4". The period comes from getPer_periodo_tribu on these rows.
     */
    public static void validaDuplicidadAjustePosteriorTXT(
            KeyUsu keyUsu,
            List<AjPostComp> listaAjustePosteriorTXT,
            String codCar,
            List<Inconsist> listaInconsistencia, String numTicket) {

        List<AjPostComp> listFilter = listaAjustePosteriorTXT
                .stream()
                .filter(p -> p.getCod_car().equalsIgnoreCase(codCar))
                .collect(Collectors.toList());

        // Nothing changes unless at least one row carries the CAR, so calling it with an absent
        // CAR is harmless to both lists.
        if (!listFilter.isEmpty()) {
            // eliminar en ajustePost y en inconsistencias
            listaAjustePosteriorTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            // setear err218 varios
            for (AjPostComp compAjuste : listFilter) {
                Inconsist error = new Inconsist();
                error.setNum_ruc(compAjuste.getNum_ruc());
                error.setPer_peri_tributa(compAjuste.getPer_periodo_tribu());
                error.setCod_car(compAjuste.getCod_car());
                error.setCod_inconsis("218");
                error.setCod_tipo_cdp(compAjuste.getCod_tipo_cdp());
                error.setNum_serie_cdp(compAjuste.getNum_serie_cdp());
                error.setNum_cdp(compAjuste.getNum_cdp());
                error.setNum_ticket(numTicket);
                error.setCod_tipo_carga(2);
                error.setNum_operacion(compAjuste.getNum_operacion());
                error.setNum_registro(compAjuste.getNum_registro());
                error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
                error.setMto_val_inconsis(BigDecimal.ZERO);
                error.setCod_clase(null);
                error.setCod_estado("1");
                error.setCod_origen("4");
                error.setCod_usuregis(keyUsu.getNumRuc());
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaInconsistencia.add(error);

            }
        }

    }

	
	/**
	 * Duplicate handling for comparison rows, with origin "5": matching rows and their earlier
	 * inconsistencies are replaced by one 218 record per row.
	 */
	public static void validaDuplicidadComparaComprobanteTXT(KeyUsu keyUsu,
			List<CompCompara> listaComparaComprobanteTXT, String codCar,List<Inconsist> listaInconsistencia, String numTicket) { 
		
		List<CompCompara> listFilter = listaComparaComprobanteTXT.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());
		if (!listFilter.isEmpty()) {
			
			//Eliminamos todos los CDP con CAR duplicado
			listaComparaComprobanteTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar)); 
			listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar)); 
			
			//Generacion de inconsistencias
			for (CompCompara compCompara : listFilter) {
				
				Inconsist error = new Inconsist();
				error.setNum_ruc(compCompara.getNum_ruc());
				error.setPer_peri_tributa(compCompara.getPer_peri_tributa());
				error.setCod_car(compCompara.getCod_car());
				error.setCod_inconsis("218");
				error.setCod_tipo_cdp(compCompara.getCod_tipo_cdp());
				error.setNum_serie_cdp(compCompara.getNum_serie_cdp());
				error.setNum_cdp(compCompara.getNum_cdp());
				error.setNum_ticket(numTicket); 
				error.setCod_tipo_carga(2); //TXT
				error.setNum_operacion(compCompara.getNum_operacion());
				error.setNum_registro(compCompara.getNum_registro());

				error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
				error.setMto_val_inconsis(BigDecimal.ZERO);
				error.setCod_clase(null);
				error.setCod_estado("1");
				error.setCod_origen("5");
				error.setCod_usuregis(keyUsu.getNumRuc());
				
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				listaInconsistencia.add(error);
			}
		}
	}
	
	/**
	 * Duplicate handling for proposal rows, with origin "1". Otherwise it follows the same
	 * remove-then-report sequence as the other three TXT routines.
	 */
	public static void validaDuplicidadPropuestaTXT(KeyUsu keyUsu,
			List<PropComp> listaPropuestaTXT, String codCar,List<Inconsist> listaInconsistencia, String numTicket) { 
		
		List<PropComp> listFilter = listaPropuestaTXT.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());
		if (!listFilter.isEmpty()) {
			
			//Eliminamos todos los CDP con CAR duplicado
			listaPropuestaTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar)); 
			listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
			
			//Generacion de inconsistencias
			for (PropComp compLibro : listFilter) {
				Inconsist error = new Inconsist();
				error.setNum_ruc(compLibro.getNum_ruc());
				error.setPer_peri_tributa(compLibro.getPer_peri_tributa());
				error.setCod_car(compLibro.getCod_car());
				error.setCod_inconsis("218");
				error.setCod_tipo_cdp(compLibro.getCod_tipo_cdp());
				error.setNum_serie_cdp(compLibro.getNum_serie_cdp());
				error.setNum_cdp(compLibro.getNum_cdp());
				error.setNum_ticket(numTicket); 
				error.setCod_tipo_carga(2); //TXT
				error.setNum_operacion(compLibro.getNum_operacion());
				error.setNum_registro(compLibro.getNum_registro());

				error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
				error.setMto_val_inconsis(BigDecimal.ZERO);
				error.setCod_clase(null);
				error.setCod_estado("1");
				error.setCod_origen("1");
				error.setCod_usuregis(keyUsu.getNumRuc());
				
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				listaInconsistencia.add(error);
			}
		}
	}

	/**
	 * Checks a row's CAR against preliminary records already stored. A case-insensitive match adds
	 * 226 "El comprobante ya se encuentra registrado". Only presence matters, so the search stops
	 * at the first hit.
	 */
	public static void validaDuplicidadPReliminarBD(int fila, int columna,  
			List<CompLibro> listaPreliminarBD, String codCar, List<ValidacionErrores.DetalleValidaciones> errores) {
		//Filtro de comprobante en registros preliminares de BD

		CompLibro cpPreliminar = listaPreliminarBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);
		
		if(cpPreliminar != null) {

			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "226", "El comprobante ya se encuentra registrado", null));
			
		}
	}
	/**
	 * Same lookup against stored comparison vouchers, reported with 222.
	 */
	public static void validaDuplicidadComparaComprobanteBD(int fila, int columna,  
			List<CompCompara> listaComparaComprobanteBD, String codCar, List<ValidacionErrores.DetalleValidaciones> errores) {
		//Filtro de comprobante en comprobantes a comparar de BD
		CompCompara cpPreliminar = listaComparaComprobanteBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);
		
		if(cpPreliminar != null) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "222", "Comprobantes de pago importado por el contribuyente se encuentra informado en la Propuesta del RV", null));
		}
	}


	/**
	 * Looks for the CAR in both the stored proposal list and the stored not-included list. A hit
	 * in either adds a single 222 entry, and both searches run even when the first one already
	 * matched.
	 */
	public static void validaDuplicidadPropuestaBD(int fila, int columna,  
			List<PropComp> listaPropuestaBD, List<NoInclComp> listaNoIncluidoBD, String codCar, List<ValidacionErrores.DetalleValidaciones> errores) {
		//Filtro de comprobante en propuestas de BD
		
		PropComp cpIncluido = listaPropuestaBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);
		
		NoInclComp cpNoIncluido = listaNoIncluidoBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);
		
		if(cpIncluido != null || cpNoIncluido != null) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "222", "Comprobantes de pago importado por el contribuyente se encuentra informado en la Propuesta del RV", null));
		}
	}

	/**
	 * Adds functional inconsistency 111 unless every given amount is exactly zero. Any negative
	 * value produces the error, and so do non-negative values with at least one above zero. For
	 * example, all zeros add nothing, while 0, 10.00, 0, 0, 0 or a single -1.00 among zeros adds
	 * 111.
	 */
	public static void validaFuncional_cod111(int fila, int columna, BigDecimal campo14, BigDecimal campo15, BigDecimal campo16,
			BigDecimal campo19, BigDecimal campo20, List<ValidacionErrores.DetalleValidaciones> errores) {
		if(campo14.compareTo(BigDecimal.ZERO) >= 0 && campo15.compareTo(BigDecimal.ZERO) >= 0 && campo16.compareTo(BigDecimal.ZERO) >= 0 && campo16.compareTo(BigDecimal.ZERO) >= 0 && campo19.compareTo(BigDecimal.ZERO) >= 0 && campo20.compareTo(BigDecimal.ZERO) >= 0 ) {
			//Valores no negativos
			if(campo14.compareTo(BigDecimal.ZERO) <= 0 && campo15.compareTo(BigDecimal.ZERO) <= 0 && campo16.compareTo(BigDecimal.ZERO) <= 0 && campo16.compareTo(BigDecimal.ZERO) <= 0 && campo19.compareTo(BigDecimal.ZERO) <= 0 && campo20.compareTo(BigDecimal.ZERO) <= 0) {
				//Todos los valores en cero
				return;
			}else {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "111", "El tipo de cambio modificado produce un %s en sus ventas de %s soles", null));
				return;
			}
		}else {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "111", "El tipo de cambio modificado produce un %s en sus ventas de %s soles", null));
			return;
		}

	}
	
	//Indica si el ultimo periodo validado en validaPeriodoAjusPostAnterior es correcto; lo usan las validaciones de fechas
	private static boolean isValidPeriodoAjusPostAnt = false;
	/**
	 * Validates the period column of adjustment rows and stores the verdict in the static
	 * isValidPeriodoAjusPostAnt. validaFechaEmisionAjusPostAnterior,
	 * validaFechaVctoPagoAjusPostAnterior and validaFechaEmisionModAjusPostAnterior read that
	 * flag, so this method must run first for each row. The value must be 8 characters: a
	 * year-month followed by "00", earlier than the session period and earlier than the month in
	 * FEC_OBLIGADO.
	 */
	public static void validaPeriodoAjusPostAnterior(KeyUsu keyUsu, int fila, int columna,
				String periodo, List<ValidacionErrores.DetalleValidaciones> errores, String FEC_OBLIGADO) {
		
		// The flag is reset first, so a failed check, or an exception from the parsing below,
		// leaves it false rather than holding the previous row's result.
		isValidPeriodoAjusPostAnt = false;
	
		if (Utilitario.isNullorEmptyString(periodo)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
					"Campo obligatorio vacío", null));
			isValidPeriodoAjusPostAnt = false;
			return;
		} 
		
		if (periodo.length() != 8) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
					"Longitud incorrecta", null));
			isValidPeriodoAjusPostAnt = false;
			return;
		}
		
		// "20240100" passes, since "202401" is followed by "00". "20240115" fails because the last
		// two characters must be "00", and "20241300" fails the month group.
		if (!periodo.substring(0, 6).matches("\\d{4}(0?[1-9]|1[012])$") || !periodo.substring(6, 8).equals("00")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "204",
					"El periodo no contiene el formato establecido", null));
			isValidPeriodoAjusPostAnt = false;
			return;
		}
		YearMonth periodoYYYMM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)),Integer.parseInt(periodo.substring(4, 6)));
		YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
		// YearMonth.compareTo returns the year difference, or the month difference when the years
		// match, so > -1 means the same month or later. With session period 202403, "20240300" and
		// "20240400" get 205 and "20240200" passes.
		if (periodoYYYMM.compareTo(periodoSelecYYYMM) > -1) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
					"El periodo seleccionado no corresponde al periodo informar ", null));
			isValidPeriodoAjusPostAnt = false;
			return;
		}
		// FEC_OBLIGADO is read with the month in characters 0 to 1 and the year in characters 3 to
		// 6, as in "07/2022". The adjusted period must be strictly before that month as well.
		YearMonth periodoRestringidoYYYMM = YearMonth.of(Integer.parseInt(FEC_OBLIGADO.substring(3, 7)),Integer.parseInt(FEC_OBLIGADO.substring(0, 2)));
		if (periodoYYYMM.compareTo(periodoRestringidoYYYMM) > -1) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
					"El periodo seleccionado no corresponde al periodo informar ", null));
			isValidPeriodoAjusPostAnt = false;
			return;
		}
		
		// The flag becomes true only after every rule above has passed.
		isValidPeriodoAjusPostAnt = true;
	}
	
	/**
	 * CUO of an adjustment row: required, at most 40 characters and without the '&' character. Any
	 * other content is accepted.
	 */
	public static void validaCuoAjusPostAnterior(int fila, int columna,
				String cuo,  List<ValidacionErrores.DetalleValidaciones> errores) {
		
		if (Utilitario.isNullorEmptyString(cuo)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
					"Campo obligatorio vacío", null));
			return;
		} 
		
		if (cuo.length() > 40 ) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
					"Longitud incorrecta", null));
			return;
		}
		
		boolean caracterET = cuo.contains("&");
		
		if (caracterET)	{
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203",
					"Formato incorrecto", null));
			return;
		}
		
	
	}
	
	
	/**
	 * Correlative number: required, 2 to 10 characters and no '&'. The regex then requires a
	 * leading A, M or C followed by 1 to 9 uppercase letters or digits. "M0001" passes, "m0001"
	 * and "X12" fail with 203, and "M" alone already fails the length step.
	 */
	public static void validaNumCorrAjusPostAnterior(int fila, int columna, String numCorr,
			List<ValidacionErrores.DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(numCorr)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
					"Campo obligatorio vacío", null));
			return;
		} 
		if (numCorr.length() > 10 || numCorr.length() < 2) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
					"Longitud incorrecta", null));
			return;
		}
		
		boolean caracterET = numCorr.contains("&");
		
		if (caracterET)	{
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203",
					"Formato incorrecto", null));
			return;
		}
		
		if (!numCorr.matches("^A[A-Z0-9]{1,9}$|^M[A-Z0-9]{1,9}$|^C[A-Z0-9]{1,9}$")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203",
					"Formato incorrecto", null));
			return;
		}

		
	}
	
	/**
	 * Emission date of an adjustment row in dd/MM/uuuu form: required, 10 characters, valid, and
	 * compared by year-month with the session period. Simplified rows (isSimplificado) may fall in
	 * the period's month, while the others must be strictly earlier. keyUsu is the last parameter
	 * here, unlike in most methods.
	 */
	public static void validaFechaEmisionAjusPostAnterior(int fila, int columna, String fecEmision,
			String periodoComp, boolean isSimplificado, List<ValidacionErrores.DetalleValidaciones> errores, KeyUsu keyUsu) {
		
		if (Utilitario.isNullorEmptyString(fecEmision)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
					"Campo obligatorio vacío", null));
			return;
		} 
		
		if (fecEmision.length() != 10) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
					"Longitud incorrecta", null));
			return;
		}
		
		if(!Utilitario.esFechaValida(fecEmision, "dd/MM/uuuu")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "206",
					"Fecha de emisión no contiene el formato establecido", null));
			return;
		}
		
		// The date is sliced directly: characters 6 to 9 are the year and 3 to 4 the month, so
		// "15/02/2024" gives February 2024.
		YearMonth fecEmisionYYYMM = YearMonth.of(Integer.parseInt(fecEmision.substring(6, 10)),Integer.parseInt(fecEmision.substring(3, 5)));
		YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
		// This is the threshold for compareTo. With period 202403 and a date in March 2024,
		// compareTo is 0, which passes when simplified (0 > 0 is false) and fails otherwise (0 >
		// -1). A date in April fails in both cases.
		int comparaFechaEmision = isSimplificado ? 0 : -1;
		if (fecEmisionYYYMM.compareTo(periodoSelecYYYMM) > comparaFechaEmision) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
					"El periodo seleccionado no corresponde al periodo informar ", null));
			return;
		}
		if (isValidPeriodoAjusPostAnt) {
			YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)),Integer.parseInt(periodoComp.substring(4, 6)));
		}
	}
	/**
	 * Valida la fecha de vencimiento o pago, obligatoria para el tipo de comprobante 14 con estado 8 o 9.
	 * @param keyUsu
	 * @param fila
	 * @param columna
	 * @param fecVctoPago
	 * @param periodoComp
	 * @param tipoCDP
	 * @param estadoOp
	 * @param errores
	 */
	public static void validaFechaVctoPagoAjusPostAnterior(KeyUsu keyUsu, int fila, int columna, String fecVctoPago,String periodoComp, String tipoCDP,String estadoOp,
			List<ValidacionErrores.DetalleValidaciones> errores) {
		// Only type "14" in state "8" or "9" requires this date. For every other combination a
		// non-empty value is reported as 202. tipoCDP must be non-null.
		if (tipoCDP.equals("14") && Arrays.asList("8","9").contains(estadoOp) ) {
			if (Utilitario.isNullorEmptyString(fecVctoPago)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
						"Campo obligatorio vacío", null));
				return;
			}
			
			if (fecVctoPago.length() != 10) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
						"Longitud incorrecta", null));
				return;
			}
			
			if(!Utilitario.esFechaValida(fecVctoPago, "dd/MM/uuuu")) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "206",
						"Fecha de emisión no contiene el formato establecido", null));
				return;
			}
				
			// Uses the same day/month/year slicing as validaFechaEmisionAjusPostAnterior:
			// "10/02/2024" gives February 2024.
			YearMonth fecVectoPagoYYYMM = YearMonth.of(Integer.parseInt(fecVctoPago.substring(6, 10)),Integer.parseInt(fecVctoPago.substring(3, 5)));
			YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
			
		 	// The due date must be strictly before the session period. With 202403, any date in
		 	// March 2024 or later gets 205.
		 	if (fecVectoPagoYYYMM.compareTo(periodoSelecYYYMM) > -1) {
		 		errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
						"El periodo seleccionado no corresponde al periodo informar ", null));
		 		return;
		 	}
		 	// The second bound uses periodoComp only when the same row's period passed
		 	// validaPeriodoAjusPostAnterior, so a malformed period is never parsed here.
		 	// periodoComp is read as yyyyMM from its first six characters.
		 	if (isValidPeriodoAjusPostAnt) {
		    	YearMonth periodoCompYYYMM = YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)),Integer.parseInt(periodoComp.substring(4, 6)));
				
				if (fecVectoPagoYYYMM.compareTo(periodoCompYYYMM) > -1) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
							"El periodo seleccionado no corresponde al periodo informar ", null));
					return;
				}
			}
		}
		else if(!Utilitario.isNullorEmptyString(fecVctoPago)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
					"Longitud incorrecta", null));
			return;
		}
	}

    /**
     * Validación del campo "nro final" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param nroFinal valor
     * @param tipoCP tipo comprobante de pago
     * @param isSimplificado define si proviene de un formato Simplificado
     * @param errores lista de errores parcial
     */
    public static void validaNroFinalAjuPostAnterior(int fila, int columna, String nroFinal, String tipoCP, boolean isSimplificado, List<ValidacionErrores.DetalleValidaciones> errores) {

        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        List<String> tipoCpValidos = null;

        // Simplified rows accept a final number for five types and the others for seven. Unlike
        // validaNroFinal, a listed type here must have a non-empty value (201).
        if (isSimplificado) {
            tipoCpValidos = Arrays.asList("00", "03", "12", "13", "87");
        } else {
            tipoCpValidos = Arrays.asList("00", "03", "12", "13", "18", "87", "88");
        }

        if (objCP != null) {
            // Catalogued types outside the list must leave the column empty, and a value there is
            // reported as 202.
            if (tipoCpValidos.contains(objCP.getCodigo())) {
                if (Utilitario.isNullorEmptyString(nroFinal)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return;
                }

                if (nroFinal.length() > 20) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }
            } else {
                if (!Utilitario.isNullorEmptyString(nroFinal)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }
            }
        }
    }

    /**
     * Función/Caso que valida el campo tipo documento d identidad del adquiriente o usuario - caso común
     *
     * @param tipoCP tipo de comprobante de pago
     * @param estadoOp estado de comprobante de pago
     * @param tipoCPMod tipo de CP modificado
     * @param valFacExpString valor facturado de exportación
     * @param valTotalCPString importe total del CP
     * @param nroFinal nro final del CP
     * @return caso satisfactorio para el tipo de documento de identidad
     */
    private static boolean validaCasosTipoDocIdentAjus(String tipoCP, String estadoOp, String tipoCPMod, String valFacExpString, String valTotalCPString, String nroFinal) {

        // State "2" on its own makes the identity type optional (case B).
        String valEstadoOp = "2";

        List<String> tipoCP_A = Arrays.asList("00", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "26", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
        boolean casoA = tipoCP_A.contains(tipoCP);
        boolean casoB = estadoOp.equals(valEstadoOp);

        List<String> tipoCP_C1 = Arrays.asList("07", "08", "87", "88");
        List<String> tipoCP_C2 = Arrays.asList("03", "12", "13", "14", "36");
        // Case C needs both a voucher type from C1 and a modified type from C2.
        boolean casoC = tipoCP_C1.contains(tipoCP) && tipoCP_C2.contains(tipoCPMod);

        // A malformed export value counts as zero, so it cannot satisfy case D, which needs a
        // strictly positive amount.
        boolean isValFacExpoDecimal = Utilitario.validarDecimales(12, 2, valFacExpString, 1);
        BigDecimal valFactExpo = isValFacExpoDecimal ? new BigDecimal(valFacExpString) : BigDecimal.ZERO;
        boolean casoD = valFactExpo.compareTo(BigDecimal.ZERO) == 1;

        List<String> tipoCP_E1 = Arrays.asList("03", "12");
        boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, 1);
        // A malformed or empty total counts as zero and is therefore below 700.00, which satisfies
        // case E for "03" and "12".
        BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
        boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;

        boolean casoE = isValTotalCPMenor && tipoCP_E1.contains(tipoCP);

        // nroFinal must be non-null. Any non-blank final number makes the type optional.
        boolean casoF = !nroFinal.trim().isEmpty();

        // All six cases are computed before the OR, so estadoOp and nroFinal are dereferenced even
        // when an earlier case already holds, and null in either throws.
        return casoA || casoB || casoC || casoD || casoE || casoF;
    }

    /**
     * Función/Caso que valida el campo tipo documento d identidad del adquiriente o usuario - caso simplificado
     *
     * @param tipoCP tipo de comprobante de pago
     * @param estadoOp estado de comprobante de pago
     * @param valTotalCPString importe total del CP
     * @param nroFinal nro final del CP
     * @return caso satisfactorio para el tipo de documento de identidad
     */
    private static boolean validaCasosTipoDocIdentAjusSimplicado(String tipoCP, String estadoOp, String valTotalCPString, String nroFinal) {

        String valEstadoOp = "2";

        // The simplified variant keeps only four cases: type "00", state "2", the below-700.00
        // rule for "03" and "12", and a non-blank final number. The modified type and export value
        // play no part.
        boolean casoA = tipoCP.equals("00");

        boolean casoB = estadoOp.equals(valEstadoOp);

        List<String> tipoCP_E1 = Arrays.asList("03", "12");
        boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, 1);
        BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
        boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;

        boolean casoC = isValTotalCPMenor && tipoCP_E1.contains(tipoCP);

        boolean casoD = !nroFinal.trim().isEmpty();

        return casoA || casoB || casoC || casoD;
    }

    /**
     * Validación del campo "tipo documento de identidad del adquiriente o usuario - AJU"
     *
     * @param fila fila
     * @param columna columna
     * @param tipoDocIdentidad valor
     * @param tipoCP tipo comprobante de pago
     * @param tipoCPMod tipo de CP modificado
     * @param estadoOp estado de comprobante de pago
     * @param valFacExpString valor facturado de exportación
     * @param valTotalCPString importe total del CP
     * @param nroFinal nro final del CP
     * @param isSimplificado define si proviene de un formato Simplificado
     * @param errores lista de errores parcial
     */
    public static void validaTipoDocIdentidadAjusPostAnterior(int fila, int columna, String tipoDocIdentidad, String tipoCP, String tipoCPMod, String estadoOp, String valFacExpString, String valTotalCPString, String nroFinal, boolean isSimplificado, List<ValidacionErrores.DetalleValidaciones> errores) {

        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            // The simplified or the common case set decides whether the identity type may be left
            // empty. Either way a present value must be one character and one of
            // LIST_COD_TIPO_DOC.
            boolean isTipoDocOpcional = isSimplificado ? validaCasosTipoDocIdentAjusSimplicado(tipoCP, estadoOp, valTotalCPString, nroFinal) : validaCasosTipoDocIdentAjus(tipoCP, estadoOp, tipoCPMod, valFacExpString, valTotalCPString, nroFinal);

            if (isTipoDocOpcional) {

                if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
                    return;
                }

                if (tipoDocIdentidad.length() != 1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

                if (!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }

                // When the column is optional, code "0" is refused even if the list contains it.
                // The mandatory branch below has no such exclusion.
                if ("0".equals(tipoDocIdentidad)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }
            } else {
                if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return;
                }

                if (tipoDocIdentidad.length() != 1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

                if (!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }
            }
        }
    }

    /**
     * Validación del campo "valor facturado exportación" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorFacturadoExportacionAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");

            if (!isVacio) {
                // For "07" and "87" the value may have up to 16 characters and must pass
                // validarDecimales mode 2. Other types get the sign-aware 15/16 limit and mode 1.
                // These adjustment checks report every content failure as 203 and do not call
                // validarFormatoMonto.
                if (listCP.contains(tipoCP)) {

                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }

                } else {
                    boolean isNegativo = valor.substring(0, 1).equals("-");
                    // && binds tighter than ||, giving (not negative and over 15) or (negative and
                    // over 16).
                    if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Validación del campo "valor de la B.I gravada" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorBIGravadaAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");

            if (!isVacio) {
                // Same rules and codes as validaValorFacturadoExportacionAjusPostAnterior, applied
                // to the taxed base.
                if (listCP.contains(tipoCP)) {

                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }
                } else {

                    boolean isNegativo = valor.substring(0, 1).equals("-");
                    if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Validación del campo "valor del descuento de la BI" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorDsctoBIAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);

            // This discount makes no type distinction: any non-empty value of up to 16 characters
            // must pass mode 1, whatever the type.
            if (!isVacio) {

                /**
                 * ORDEN DE VALIDACIONES ES P-L-T
                 */
                if (valor.length() > 16) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

                if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }

            }
        }
    }

    /**
     * Validación del campo "valor del IGV/IPM" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorIGVIPMAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");

            if (!isVacio) {
                // The same split as the other adjustment amounts: "07" and "87" get 16 characters
                // and mode 2, the others the sign-aware limit and mode 1, and all content failures
                // are 203. Unlike validaValorIGVIPM, no modified-document date is examined.
                if (listCP.contains(tipoCP)) {

                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }

                } else {

                    boolean isNegativo = valor.substring(0, 1).equals("-");

                    if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Validación del campo "valor del descuento del IGV/IPM" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorDsctoIGVIPMAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);

            // Same as validaValorDsctoBIAjusPostAnterior: a 16-character limit and mode 1 for
            // every type.
            if (!isVacio) {

                /**
                 * ORDEN DE VALIDACIONES ES P-L-T
                 */
                if (valor.length() > 16) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

                if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }

            }
        }
    }

    /**
     * Validación del campo "valor de la B.I exonerada" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorMtoExoneradoAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");

            if (!isVacio) {
                // Exonerated amount on adjustment rows. It follows
                // validaValorFacturadoExportacionAjusPostAnterior step for step, with no zero
                // exception and no sign message.
                if (listCP.contains(tipoCP)) {

                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }

                } else {

                    boolean isNegativo = valor.substring(0, 1).equals("-");
                    if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }

                }
            }
        }
    }

    /**
     * Validación del campo "valor de la B.I inafecta" en el registro de Ajustes
     *
     * @param fila fila
     * @param columna columna
     * @param valor valor
     * @param tipoCP tipo comprobante de pago
     * @param errores lista de errores parcial
     */
    public static void validaValorMtoInafectoAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (objCP != null) {

            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            List<String> listCP = Arrays.asList("07", "87");

            if (!isVacio) {
                // Unaffected amount on adjustment rows, with the same branches and codes as the
                // exonerated amount above.
                if (listCP.contains(tipoCP)) {

                    if (valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }

                } else {

                    boolean isNegativo = valor.substring(0, 1).equals("-");

                    if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return;
                    }

                    if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return;
                    }

                }
            }
        }
    }

    public static void validaValorISCAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        //Validamos el tipo de comprobante de pago para que pueda ingresar un campo
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        // As in the other adjustment amounts, an uncatalogued voucher type skips the column
        // without an error.
        if (objCP != null) {
            //Validamos que no esté vacío
            boolean esVacio = Utilitario.isNullorEmptyString(valor);

            List<String> listCP = Arrays.asList("07", "87");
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

                // The optional path stops after the length limit, so text such as "abc" passes
                // here.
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

    public static void validaValorICBPERAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        //Validamos el tipo de comprobante de pago para que pueda ingresar un campo
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        // Because an empty value is replaced by "0.00" before the checks, the column is always
        // validated and never rejected for being empty. Reassigning the parameter affects only
        // this method.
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

    public static void validaValorOtrosTributosAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        //Validamos el tipo de comprobante de pago para que pueda ingresar un campo
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        // The column is optional for every catalogued type. A present value needs the sign-aware
        // length and mode 1, with no "07"/"87" distinction.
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

    public static void validaValorTotalCPAjusPostAnterior(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        //Validamos el tipo de comprobante de pago para que pueda ingresar un campo
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        // Unlike validaValorTotalCP, an empty total is accepted here. Present values follow the
        // same sign-aware length and mode 1.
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

    public static void validaFechaEmisionModAjusPostAnterior(KeyUsu keyUsu, int fila, int columna, String fecEmisionMod, String codTipoCp, String periodoComp, String estadoOp, boolean esRegimenSimplificado, List<ValidacionErrores.DetalleValidaciones> errores) {
        // esCampo6 selects the types that carry a modified document: "07" and "08" for simplified
        // rows, plus "87" and "88" otherwise. Together with state "8" or "9" it decides whether
        // the column is checked at all.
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

            // The date is sliced as dd/MM/yyyy, so "20/02/2024" gives February 2024.
            YearMonth fecEmisionModYYYMM = YearMonth.of(Integer.parseInt(fecEmisionMod.substring(6, 10)), Integer.parseInt(fecEmisionMod.substring(3, 5)));
            YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));

            // The thresholds are the reverse of validaFechaEmisionAjusPostAnterior. Simplified
            // rows need a month strictly before the session period, while other rows may also use
            // the same month. With period 202403, "10/03/2024" passes only for non-simplified
            // rows.
            int comparaFechaEmisionMod = esRegimenSimplificado ? -1 : 0;
            //Comparamos el periodo de emision seleccionado con el periodo informar
            if (fecEmisionModYYYMM.compareTo(periodoSelecYYYMM) > comparaFechaEmisionMod) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar ", null));
                return;
            }

            // The comparison with periodoComp uses the same threshold and runs only when
            // validaPeriodoAjusPostAnterior accepted the row's period.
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

    public static void validaTipoCpModAjusPostAnterior(int fila, int columna, String tipoCpMod, boolean esRegimenSimplificado, String codTipoCp, String estadoOp, List<ValidacionErrores.DetalleValidaciones> errores) {
        // The modified type for adjustment rows is gated like the date above. It must be present,
        // two digits and in the catalogue (211 otherwise), and there is no "02" exception here.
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

    public static void validaNumSerieModAjusPostAnterior(int fila, int columna, String numSerie, String tipoCPMod, boolean esRegimenSimplificado, String codTipoCp, String estadoOp, List<ValidacionErrores.DetalleValidaciones> errores) {
        boolean esCampo6 = esRegimenSimplificado ? Arrays.asList("07", "08").contains(codTipoCp) : Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
        if (esCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
            // Series of the modified voucher, using tipoCPMod's Serie rules and always the
            // getValidacionesReemplazar pattern. An uncatalogued modified type skips the check
            // silently.
            Validaciones.Comprobantes tipoCp = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);

            if (tipoCp != null) {
                Validaciones.Serie serie = tipoCp.getNumSerie();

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

                // Reached only after the length rule passed, so the pattern is matched against a
                // value of allowed length.
                if (!numSerie.matches(serie.getValidacionesReemplazar())) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                }
            }
        }
    }
    
    public static void validaNumCPModAjusPostAnterior(int fila, int columna, String numCP, String tipoCPMod, String numSerieMod, boolean isSimplificado, String codTipoCp, String estadoOp, List<ValidacionErrores.DetalleValidaciones> errores) {
    	boolean isCampo6 = isSimplificado
    			 ? Arrays.asList("07","08").contains(codTipoCp)
    			 : Arrays.asList("07","08","87","88").contains(codTipoCp);
    	if(isCampo6 && Arrays.asList("8","9").contains(estadoOp)) {
    		// Number of the modified voucher, using tipoCPMod's NumeroCp rules. An uncatalogued
    		// modified type leaves the column unchecked.
    		Validaciones.Comprobantes tipoCp = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
    		if(tipoCp != null) {
    			Validaciones.NumeroCp numero = tipoCp.getNumCp();
    			if(!numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
    				return;
    			}
    			
    			if(numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
    				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
    				return;
    			}
    			
    			if(numero.isExactitud()) {
    				if(numCP.length() != numero.getLongitud()) {
    					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
    					return;
    				}
    			} else {
    				if(numCP.length() > numero.getLongitud()) {
    					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
    					return;
    				}
    			}
    			
    			// As in validaNumCPMod, the [MAXIMO] placeholder of type "04" becomes 8 only for
    			// series "E001" and 7 otherwise.
    			if(tipoCPMod.equals("04")) {
    				if(numSerieMod.equals("E001")) {
            			if(!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
            				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
            				return;
            			}
            		} else {
            			if(!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
            				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
            				return;
            			}
            		}
    			} else {
    				if(!numCP.matches(numero.getValidacion())) {
        				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
        				return;
        			}
    			}
    		}
    	}
    }
    
    /**
     * When present, the value must have exactly 12 characters; its content is not examined.
     */
    public static void validaTipoNotaAjusPostAnterior(
			int fila, int columna, String tipoNota, List<ValidacionErrores.DetalleValidaciones> errores) {
		
		boolean isVacio = Utilitario.isNullorEmptyString(tipoNota);
		if(!isVacio) {
			if(tipoNota.length() != 12) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
				return;
			}
		}
	}
    
    /**
     * When present, the value must be one character that Utilitario.isNumeric accepts.
     */
    public static void validaEticonAjusPostAnterior(
			int fila, int columna, String eticon, List<ValidacionErrores.DetalleValidaciones> errores) {
		
		boolean isVacio = Utilitario.isNullorEmptyString(eticon);
		if(!isVacio) {
			if(eticon.length() != 1) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
				return;
			}
			
			if(!Utilitario.isNumeric(eticon)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
				return;
			}
		}
	}
    
    /**
     * Same rule as the eticon column: an optional single character that isNumeric must accept.
     */
    public static void validaIdMedioPagoAjusPostAnterior(
			int fila, int columna, String idMedioPago, List<ValidacionErrores.DetalleValidaciones> errores) {
		
		boolean isVacio = Utilitario.isNullorEmptyString(idMedioPago);
		if(!isVacio) {
			if(idMedioPago.length() != 1) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
				return;
			}
			
			if(!Utilitario.isNumeric(idMedioPago)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
				return;
			}
		}
	}
    
    /**
     * The state column is required, and only "8" or "9" are accepted. Several adjustment checks
     * above switch their rules on these same two values.
     */
    public static void validaEstadoOpAjusPostAnterior(
			int fila, int columna, String estadoOp, List<ValidacionErrores.DetalleValidaciones> errores) {
		
		if(Utilitario.isNullorEmptyString(estadoOp)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
			return;
		}

		if(estadoOp.length() != 1) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
			return;
		}
		
		if(!Arrays.asList("8","9").contains(estadoOp)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
			return;
		}
		
	}
    
    /**
     * Shared amount-format check used by the returning amount validators. After
     * Utilitario.isNumericDecimal accepts the text, the absolute value is printed without an
     * exponent and split at the point. More than 12 integer digits or more than 2 decimals adds
     * 203. For example, "-1234.567" becomes "1234.567", with 4 and 3 digits, and is rejected.
     */
    public static String validarFormatoMonto(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {

		if(!Utilitario.isNumericDecimal(valor)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
			return "Formato incorrecto";
		}

		// BigDecimal keeps the scale written in the text, so trailing zeros survive toPlainString
		// and count toward the limit. "5.000" is therefore rejected while "5.00" passes.
		BigDecimal bigDecimal = new BigDecimal(valor);		
		String s = bigDecimal.abs().toPlainString();
		String[] index = s.split("\\.");
		int entero = 0;
		int decimal = 0;
		
		// A value without a point, such as "700", gives one element, so decimal stays 0 and only
		// the integer length is checked.
		if (index.length > 0)
			entero = index[0].length();
		
		if (index.length > 1)
			decimal = index[1].length();
		
		// at most 12 integer digits and 2 decimals
		if (entero > 12 || decimal > 2) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
			return "Formato incorrecto";
		}
		
		return "";
	}
    
    /**
     * Exchange-rate format: after isNumericDecimal, the absolute value must have exactly one
     * integer digit and exactly three decimals. "3.752" passes, while "3.75", "13.750" and "4"
     * each add 203. Every failure path adds exactly one entry.
     */
    public static String validarFormatoTipoCambio(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {

		if(!Utilitario.isNumericDecimal(valor)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
			return "Formato incorrecto";
		}
		
		BigDecimal bigDecimal = new BigDecimal(valor);		
		// abs removes the sign, so "-3.752" has the same digit counts as "3.752" here, and its
		// sign is rejected later by validaTipoCambio.
		String s = bigDecimal.abs().toPlainString();
		String[] index = s.split("\\.");
		int entero = 0;
		int decimal = 0;
		
		// exactly one integer digit and three decimals
		if (index.length == 2) {
			entero = index[0].length();
			decimal = index[1].length();
			
			if (entero == 1 && decimal == 3) {
				return "";
			}
			
		} else {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
			return "Formato incorrecto";
		}
		
		errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
		return "Formato incorrecto";
	}
    
    /**
	 * Reads the pipe-separated file and appends an inconsistency line (code 115 or 103)
	 * for each record to the file with the ".inc" suffix.
	 */
    public static void validaFuncional_cod115y103(KeyUsu keyUsu, String file, String numTicket, boolean isPreliminar) throws IOException {
    	
    	Inconsist error = null;
    	String[] linea;
    	Double mto_val_exo;
    	Double mto_val_tot;
    	Double mto_val_expo;
    	Double mto_val_ina;
    	Double mto_bi_gra;
    	
    	try (BufferedReader reader = new BufferedReader(new FileReader(new File(file)))) {
    		
    		// The writer opens file + ".inc" in append mode (the true flag), so repeated calls add
    		// lines rather than overwriting earlier ones.
    		PrintWriter pr = new PrintWriter(new FileOutputStream(file + ".inc", true));
    		
    		while (reader.ready()) {
				// The -1 limit keeps trailing empty fields, so a line ending in "||" still yields
				// indexes up to 8. The code reads columns 0 to 8, so each line needs at least nine
				// fields, or an ArrayIndexOutOfBoundsException ends the run.
				linea = reader.readLine().split("\\|", -1);
				error = new Inconsist();
				// Empty amount columns count as 0.00. Non-empty text is parsed with new Double,
				// which throws NumberFormatException for non-numeric text.
				mto_val_tot = !Utilitario.isNullorEmptyString(linea[8]) ? new Double(linea[8]) : new Double("0.00");	
				mto_bi_gra = !Utilitario.isNullorEmptyString(linea[4]) ? new Double(linea[4]) : new Double("0.00");
				
				// A positive value in column 4 selects code 115 with that value. Zero or a
				// negative value selects 103 with the sum of columns 5, 6 and 7. For example,
				// "...|100.00|0|0|0|118.00" gives 115 with 100.00, and "...|0.00|50|20.5|0|70.5"
				// gives 103 with 70.5 before scaling.
				if (mto_bi_gra > 0.00d) {
					error.setCod_inconsis("115");					
					error.setMto_val_inconsis(new BigDecimal(mto_bi_gra).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP));					
				} else {
					error.setCod_inconsis("103");
					
					mto_val_expo = !Utilitario.isNullorEmptyString(linea[5]) ? new Double(linea[5]) : new Double("0.00");					
					mto_val_exo = !Utilitario.isNullorEmptyString(linea[6]) ? new Double(linea[6]) : new Double("0.00");
					mto_val_ina = !Utilitario.isNullorEmptyString(linea[7]) ? new Double(linea[7]) : new Double("0.00");
					
					// The three values are added as doubles and converted with new
					// BigDecimal(double), which carries the binary value exactly until setScale
					// rounds it HALF_UP. For example, 0.1 + 0.2 is 0.30000000000000004 before
					// rounding.
					error.setMto_val_inconsis(new BigDecimal(mto_val_expo + mto_val_exo + mto_val_ina).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP));
				}				
				
				// The total in column 8 is stored for both codes, whichever amount was chosen
				// above.
				error.setMto_total_cp(new BigDecimal(mto_val_tot).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP));
				
				error.setNum_ruc(keyUsu.getNumRuc());
				// perTribu is parsed as an int, so it must consist only of digits.
				error.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
				error.setCod_car(linea[0]);
				error.setCod_tipo_cdp(linea[1]);
				error.setNum_serie_cdp(linea[2]);
				error.setNum_cdp(linea[3]);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2);
				error.setNum_operacion(0);
				// Register 15 is written for both 115 and 103 lines here, whereas
				// validaFuncional_cod103 writes 26 for its records.
				error.setNum_registro(15);
				// Preliminary runs record type 2 and origin "3", and other runs record type 5 and
				// origin "5". validaFuncional_cod105 and validaFuncional_cod108 use the same
				// pairing.
				error.setCod_tipo_inconsis(isPreliminar ? 2 : 5);
				error.setCod_clase("1");			
				error.setCod_estado("1");				
				error.setCod_origen(isPreliminar ? "3":"5");
				error.setCod_usuregis(keyUsu.getNumRuc());
				error.setCod_usumodif(keyUsu.getNumRuc());
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				error.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				// toStringPalote produces the text written for each record, one output line per
				// input line.
				pr.println(error.toStringPalote());				
				
    		}
    		
    		pr.close();
    		
    	}    	
    	
    }
	
	/**
	 * Builds one summary inconsistency 105 for the whole upload rather than one per voucher. CAR,
	 * type, series and number are empty strings. diferencia becomes the amount after unboxing from
	 * Integer, so it must be non-null. The record is appended to listInconsist in place.
	 */
	public static void validaFuncional_cod105(KeyUsu keyUsu, Integer diferencia, List<Inconsist> listInconsist, String numTicket, boolean isPreliminar) {
		
		Inconsist error = new Inconsist();
		
		error.setNum_ruc(keyUsu.getNumRuc());
		error.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
		
		String codTipoCP = "";
		String numSeriCp = "";
		String numCdp = "";
		
		error.setCod_car("");
		error.setCod_inconsis("105");
		error.setCod_tipo_cdp(codTipoCP);
		error.setNum_serie_cdp(numSeriCp);
		error.setNum_cdp(numCdp);
		error.setNum_ticket(numTicket);
		error.setCod_tipo_carga(2);
		error.setNum_operacion(0);
		error.setNum_registro(0);
		error.setCod_tipo_inconsis(isPreliminar?2:5);
		
		// new BigDecimal(int) has no fraction, so setScale only adds decimal places and HALF_UP
		// never changes the amount.
		BigDecimal mtoInconsistencia = new BigDecimal(diferencia).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		error.setMto_val_inconsis(mtoInconsistencia);
		
		error.setCod_clase("2");		
		error.setCod_estado("1");		
		error.setCod_origen(isPreliminar ? "3":"5");
		error.setCod_usuregis(keyUsu.getNumRuc());
		error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		
		listInconsist.add(error);
		
	}
	
	/**
	 * Same summary record as validaFuncional_cod105, with code 108 and a BigDecimal difference.
	 * setScale returns a new value, so the caller's BigDecimal is left as it was.
	 */
	public static void validaFuncional_cod108(KeyUsu keyUsu, BigDecimal diferencia, List<Inconsist> listInconsist, String numTicket, boolean isPreliminar) {
		
		Inconsist error = new Inconsist();
		
		error.setNum_ruc(keyUsu.getNumRuc());
		error.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
		
		String codTipoCP = "";
		String numSeriCp = "";
		String numCdp = "";
		
		error.setCod_car("");
		error.setCod_inconsis("108");
		error.setCod_tipo_cdp(codTipoCP);
		error.setNum_serie_cdp(numSeriCp);
		error.setNum_cdp(numCdp);
		error.setNum_ticket(numTicket);
		error.setCod_tipo_carga(2);
		error.setNum_operacion(0);
		error.setNum_registro(0);
		error.setCod_tipo_inconsis(isPreliminar?2:5);
		
		// Here HALF_UP can round: a difference with more decimals than Constantes.DOS_DECIMALES is
		// rounded half up before it is stored.
		diferencia = diferencia.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		error.setMto_val_inconsis(diferencia);
		
		error.setCod_clase("2");		
		error.setCod_estado("1");		
		error.setCod_origen(isPreliminar ? "3":"5");
		error.setCod_usuregis(keyUsu.getNumRuc());
		error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		
		listInconsist.add(error);
		
	}

	/**
	 * Turns each PropComp in listaInconsistencia115 into an Inconsist with code 115, register 15
	 * and class "1", using the voucher's BI gravada rounded HALF_UP as the amount. Unlike
	 * validaFuncional_cod115y103, the registering user is USUARIO_SOL and the inconsistency type
	 * comes from ConstantesFormulario constants. An empty input list adds nothing.
	 */
	public static void validaFuncional_cod115(KeyUsu keyUsu,
			List<PropComp> listaInconsistencia115, List<Inconsist> listInconsist, String numTicket, boolean isPreliminar, String USUARIO_SOL) {
		
		if(!listaInconsistencia115.isEmpty()) {
			Inconsist error = null;
			for (PropComp itemError : listaInconsistencia115) {
				error = new Inconsist();
				
				error.setNum_ruc(keyUsu.getNumRuc());
				error.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
				
				String codTipoCP = itemError.getCod_tipo_cdp();
				String numSeriCp = itemError.getNum_serie_cdp();
				String numCdp = itemError.getNum_cdp();
				
				error.setCod_car(itemError.getCod_car());
				error.setCod_inconsis("115");
				error.setCod_tipo_cdp(codTipoCP);
				error.setNum_serie_cdp(numSeriCp);
				error.setNum_cdp(numCdp);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2);
				error.setNum_operacion(0);
				error.setNum_registro(15);
				error.setCod_tipo_inconsis(isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL : ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
				
				// getMto_bi_gravada must be non-null, because setScale is called on it.
				BigDecimal campo15 = itemError.getMto_bi_gravada().setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				error.setMto_val_inconsis(campo15);
				
				error.setCod_clase("1");		
				error.setCod_estado("1");		
				error.setCod_origen(isPreliminar ? "3":"5");
				error.setCod_usuregis(USUARIO_SOL);
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				listInconsist.add(error);
			}
		}
		
	}

	/**
	 * Same mapping as validaFuncional_cod115, but with code 103, register 26 and class "2".
	 */
	public static void validaFuncional_cod103(KeyUsu keyUsu,
			List<PropComp> listaInconsistencia103, List<Inconsist> listInconsist, String numTicket, boolean isPreliminar, String USUARIO_SOL) {
		
		if(!listaInconsistencia103.isEmpty()) {
			Inconsist error = null;
			for (PropComp itemError : listaInconsistencia103) {
				error = new Inconsist();
				
				error.setNum_ruc(keyUsu.getNumRuc());
				error.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
				
				String codTipoCP = itemError.getCod_tipo_cdp();
				String numSeriCp = itemError.getNum_serie_cdp();
				String numCdp = itemError.getNum_cdp();
				
				error.setCod_car(itemError.getCod_car());
				error.setCod_inconsis("103");
				error.setCod_tipo_cdp(codTipoCP);
				error.setNum_serie_cdp(numSeriCp);
				error.setNum_cdp(numCdp);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2);
				error.setNum_operacion(0);
				error.setNum_registro(26);
				error.setCod_tipo_inconsis(isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL : ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
				
				// The amount is export plus (exonerated plus unaffected), summed exactly in
				// BigDecimal before rounding. For example, 50.00, 20.50 and 0.00 give 70.50. A
				// null among the three throws.
				BigDecimal sumatoria = itemError.getMto_val_fact_expo().add(itemError.getMto_exonerado().add(itemError.getMto_inafecto())).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				error.setMto_val_inconsis(sumatoria);
				
				error.setCod_clase("2");		
				error.setCod_estado("1");		
				error.setCod_origen(isPreliminar ? "3":"5");
				error.setCod_usuregis(USUARIO_SOL);
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				listInconsist.add(error);
			}
		}
		
	}
    
}
