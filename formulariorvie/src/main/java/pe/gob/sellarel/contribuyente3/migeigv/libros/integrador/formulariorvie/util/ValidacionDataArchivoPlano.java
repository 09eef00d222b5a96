/*
 * Checks each field of a sales-register flat-file row against fixed rules and against a parametric
 * catalogue read from JSON. It records every failure as a DetalleValidaciones entry, or as an
 * Inconsist record for the duplicity and file-level functional checks. The field validators
 * receive the row, the column, the raw text and a shared error list. Most of them stop at the
 * first rule that fails, and the String-returning ones give back the stored message, or an empty
 * string when the field passes. The catalogue lives in the static validaciones object, filled by
 * cargarJsonValidaciones and refilled by validaTipoComprobante, so it must be loaded before any
 * validator that looks up comprobantes, monedas or identity documents. Rules compare dates with
 * ConstantesFormulario.PERIODO and names with the session data on IntegradorDesktopApp, and the
 * AjusPostAnterior group shares the isValidPeriodoAjusPostAnt flag, so
 * validaPeriodoAjusPostAnterior must run first for each row.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario.esDocumentoValido;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario.esFechaValida;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario.isNullorEmptyString;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario.PERIODO;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp.numRuc;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp.usuarioBean;

import java.io.InputStreamReader;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import java.math.BigDecimal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario.obtenerLocalDateFormatoYYYYMMDD_Import;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario.validarDecimales;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario.CONTABILIDAD;
import java.time.LocalDate;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Moneda;
import java.math.RoundingMode;
import java.util.Date;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompCompara;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

// Validation helpers for the RVIE flat file fields: RUC, names, period, dates, document type,
// series and number.
public class ValidacionDataArchivoPlano {

    /**
     * <p>Objeto que contiene las validaciones necesarias para los campos del archivo plano.</p>
     */
    public static Validaciones validaciones = null;

    /**
     * <p>Lista con los tipos de comprobantes de pago con opci&oacute;n a incluido se
     * valida si pertenece a dicha lista de ser as&iacute;, entonces se toman los campos a "Inlcuido"
     * del jsn.</p>
     */
    private static final List<String> LISTA_PARA_INCLUIDO = Arrays.asList("00", "01", "03", "04", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "17", "18", "21", "24", "27", "28", "30", "32", "34", "35", "36", "37", "42", "43", "44", "45", "48", "49", "55", "56", "87", "88", "89");

    /**
     * <p>M&eacute;todo encargado de cargar las validaciones del archivo json.</p>
     */
public static void cargarJsonValidaciones() {
        // Any failure while reading or parsing is only printed. validaciones then keeps its
        // previous value, which is null before the first successful load, so every later catalogue
        // lookup depends on an earlier call having succeeded.
        try {
            // The JSON is taken from the classpath root at json/validacionesRVIE.json, so it must
            // be packaged with the application. If getResourceAsStream finds nothing and returns
            // null, the InputStreamReader constructor throws, and the catch below absorbs that.
            InputStreamReader reader = new InputStreamReader(ValidacionDataArchivoPlano.class
                    .getResourceAsStream("/json/validacionesRVIE.json"));
            // Deserializes with the shared mapper from Constantes and replaces the static object
            // in a single assignment, so every validator called afterwards reads the new catalogue
            // rather than a partly built one.
            validaciones = Constantes.OBJECT_MAPPER.
                    readValue(reader, Validaciones.class);
            System.out.println("VALIDACIONES CARGADAS....................................");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>M&eacute;todo que valida el campo RUC.</p>
     *
     * @param fila      fila del detalle anexo.
     * @param columna   columna del detalle anexo.
     * @param ruc       ruc del contribuyente.
     * @param errores   lista de detalles de error del anexo.
     * @return          cadena del error encontrado.
     */
    public static String validaRucDeclarante(int fila, int columna, String ruc, List<DetalleValidaciones> errores) {
        // The first rule that fails decides the result. An empty value reports 201, any length
        // other than 11 reports 202, and a value rejected by esDocumentoValido reports 203. Only a
        // well-formed RUC reaches the comparison with the session RUC, which reports 225.
        if(isNullorEmptyString(ruc)) {
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"201","Campo obligatorio vacío", null));
            return "Campo obligatorio vacío";
        } else if (ruc.length() != 11) {
            errores.add(new DetalleValidaciones(fila,columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"202","Longitud incorrecta", null));
            return "Longitud incorrecta";
        } else if (!esDocumentoValido(ruc)) {
            errores.add(new DetalleValidaciones(fila,columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"203","Formato incorrecto", null));
            return "Formato incorrecto";
        } else if (!ruc.equals(numRuc)) {
            errores.add(new DetalleValidaciones(fila,columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"225","RUC no pertenece al emisor", null));
            return "RUC no pertenece al emisor";
        }
        // An empty string means that no rule failed. Every error path returns the same text it
        // stored in errores.
        return "";
    }

    /**
     * <p>M&eacute;todo que valida el campo Raz&oacute;n social/Nombres y apellidos.</p>
     *
     * @param fila      fila del detalle anexo.
     * @param columna   columna del detalle anexo.
     * @param nombre    nombres y apellidos del contribuyente.
     * @param errores   lista de detalles de error del anexo.
     * @return          cadena del error encontrado.
     */
    public static String validaRazonSocial_NombresApellidos(int fila, int columna, String nombre, List<DetalleValidaciones> errores) {
        // The name is mandatory, may have at most 1500 characters, and must equal the logged-in
        // user's full name character for character. A name that differs only by a trailing space
        // or by letter case still reports 227.
        if(isNullorEmptyString(nombre)) {
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"201","Campo obligatorio vacío", null));
            return "Campo obligatorio vacío";
        } else if(nombre.length() > 1500) {
            errores.add(new DetalleValidaciones(fila,columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"202","Longitud incorrecta", null));
            return "Longitud incorrecta";
        } else {
            // The expected name comes from the session bean on IntegradorDesktopApp, so a user
            // session must be loaded before this validator runs.
            String nomCompleto = usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
            if (!nombre.equals(nomCompleto)) {
                errores.add(new DetalleValidaciones(fila,columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"227","La razón social no corresponde al RUC del declarante", null));
                return "La razón social no corresponde al RUC del declarante";
            }
        }
        return "";
    }

    /**
     * <p>M&eacute;todo que valida el campo per&iacute;odo.</p>
     *
     * @param fila      fila del detalle anexo.
     * @param columna   columna del detalle anexo.
     * @param periodo   periodo del contribuyente.
     * @param errores   lista de detalles de error del anexo.
     * @return          cadena del error encontrado.
     */
    public static String validaPeriodo(int fila, int columna, String periodo, List<DetalleValidaciones> errores) {
        if(isNullorEmptyString(periodo)) {
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"201","Campo obligatorio vacío", null));
            return "Campo obligatorio vacío";
        } else if (!periodo.matches("\\d{4}(0?[1-9]|1[012])$")) {
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"204","El periodo no contiene el formato establecido", null));
            return "El periodo no contiene el formato establecido";
        } else {
            // Only the text equal to ConstantesFormulario.PERIODO is accepted. For example, 20243
            // passes the format check above but reports 205 here when PERIODO is 202403, because
            // the comparison is on the text and not on the month.
            if(!periodo.equals(PERIODO)) {
                errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"205","El periodo seleccionado no corresponde al periodo informar ", null));
                return "El periodo seleccionado no corresponde al periodo informar ";
            }
        }
        return "";
    }

    /**
     * <p>M&eacute;todo que valida el Campo Adicional de Referencia (CAR).</p>
     *
     * @param fila      fila del detalle anexo.
     * @param columna   columna del detalle anexo.
     * @param car       campo adicional de referencia.
     * @param errores   lista de detalles de error del anexo.
     * @return          cadena del error encontrado.
     */
    public static String validaCAR(int fila, int columna, String car, List<DetalleValidaciones> errores) {
        // Any non-empty value reports 202, so this column passes only when it is blank or null.
        if(!isNullorEmptyString(car)) {
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"202","Longitud incorrecta", null));
            return "Longitud incorrecta";
        }
        return "";
    }

    /**
     * <p>M&eacute;todo que valida el campo fecha de emisi&oacute;n.</p>
     *
     * @param fila          fila del detalle anexo.
     * @param columna       columna del detalle anexo.
     * @param fechaEmision  fecha de emisi&oacute;n.
     * @param codTipoCDP    c&oacute;digo del tipo de comprobante de pago.
     * @param errores       lista de detalles de error del anexo.
     * @return              cadena del error encontrado.
     */
    public static String validaFechaEmision(int fila, int columna, String fechaEmision, String codTipoCDP, List<DetalleValidaciones> errores) {
        // Rules run in order: 201 when empty, 202 unless the text has exactly ten characters, 206
        // when esFechaValida rejects the uuuu-MM-dd pattern, and then the comparison of the month
        // with PERIODO.
        if(isNullorEmptyString(fechaEmision)) {
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"201","Campo obligatorio vacío", null));
            return "Campo obligatorio vacío";
        } else if (fechaEmision.length() != 10) {
            errores.add(new DetalleValidaciones(fila,columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"202","Longitud incorrecta", null));
            return "Longitud incorrecta";
        } else if(!esFechaValida(fechaEmision, "uuuu-MM-dd")){
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"206","Fecha de emisión no contiene el formato establecido", null));
            return "Fecha de emisión no contiene el formato establecido";
        } else {
            // Removing the dashes turns 2024-03-15 into 20240315. Characters 0 to 3 then give the
            // year 2024 and characters 4 to 5 the month 03, and the day takes no part in the
            // comparison.
            String fechaEmisionYYYYMM = fechaEmision.replace("-", "");
            YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)),
                                            Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6)));
            // PERIODO is split the same way, so it must hold at least six digits in yyyyMM order,
            // such as 202403.
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                                            Integer.parseInt(PERIODO.substring(4, 6)));
            // A month before the period is rejected with 207 except for type 14, which may carry
            // an earlier date. With PERIODO 202403, a 2024-02-10 document of type 01 fails while
            // one of type 14 passes. codTipoCDP must be non-null here.
            if(fechaEmisionYM.isBefore(periodoYM) && !codTipoCDP.equals("14")) {
                errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"207","La fecha de emisión del comprobante de pago es menor al periodo que desea informar", null));
                return "La fecha de emisión del comprobante de pago es menor al periodo que desea informar";
            } else if(fechaEmisionYM.isAfter(periodoYM)) {
                errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"208","La fecha de emisión es mayor al periodo a informar", null));
                return "La fecha de emisión es mayor al periodo a informar";
            }
        }
        return "";
    }

    /**
     * <p>M&eacute;todo que valida el campo fecha de vencimiento.</p>
     *
     * @param fila              fila del detalle anexo.
     * @param columna           columna del detalle anexo.
     * @param fechaVencimiento  fecha de vencimiento.
     * @param tipoCP            tipo de comprobante de pago.
     * @param errores           lista de detalles de error del anexo.
     * @return                  cadena del error encontrado.
     */
    public static String validaFechaVencimiento(int fila, int columna, String fechaVencimiento, String tipoCP, List<DetalleValidaciones> errores) {
        // For any type other than 14, an empty due date is accepted with no further checks, while
        // for type 14 it is mandatory (201). A date supplied for any other type still goes through
        // the length, format and month checks. tipoCP must be non-null.
        if(!tipoCP.equals("14") && isNullorEmptyString(fechaVencimiento)) {
            return "";
        } else if((tipoCP.equals("14") && isNullorEmptyString(fechaVencimiento))) {
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"201","Campo obligatorio vacío", null));
            return "Campo obligatorio vacío";
        } else if(fechaVencimiento.length() != 10) {
            errores.add(new DetalleValidaciones(fila,columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"202","Longitud incorrecta", null));
            return "Longitud incorrecta";
        } else if(!esFechaValida(fechaVencimiento, "uuuu-MM-dd")) {
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"209","La fecha de vencimiento o fecha de pago no contiene el formato establecido", null));
            return "La fecha de vencimiento o fecha de pago no contiene el formato establecido";
        } else {
            // substring(0, 8) of 2024-03-15 is 2024-03-, and removing the dashes leaves 202403,
            // which yields year 2024 and month 03.
            String fechaVencimientoYYYYMM = fechaVencimiento.substring(0, 8).replace("-", "");
            YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(0, 4)),
                                                    Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 6)));
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                                                    Integer.parseInt(PERIODO.substring(4, 6)));
            // Only a month after PERIODO fails (210). Earlier months are allowed for every type,
            // including 14.
            if(!isNullorEmptyString(fechaVencimiento) && fechaVencimientoYM.isAfter(periodoYM)) {
                errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"210","La fecha de vencimiento o fecha de pago es mayor al periodo que desea informar", null));
                return "La fecha de vencimiento o fecha de pago es mayor al periodo que desea informar";
            }
        }
        return "";
    }

    /**
     * <p>M&eacute;todo que valida el campo Tipo de CP.</p>
     *
     * @param fila          fila del detalle anexo.
     * @param columna       columna del detalle anexo.
     * @param tipoCP        tipo de comprobante de pago.
     * @param isIncluido    tipo de validación.
     * @param errores       lista de detalles de error del anexo.
     * @return              cadena del error encontrado.
     */
    public static String validaTipoComprobante(int fila, int columna, String tipoCP, boolean isIncluido, List<DetalleValidaciones> errores) {
        if(isNullorEmptyString(tipoCP)) {
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"201","Campo obligatorio vacío", null));
            return "Campo obligatorio vacío";
        } else if(tipoCP.length() != 2) {
            errores.add(new DetalleValidaciones(fila,columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"202","Longitud incorrecta", null));
            return "Longitud incorrecta";
        } else if(!tipoCP.matches("\\d{2}$")) {
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"203","Formato incorrecto", null));
            return "Formato incorrecto";
        } else {
            // Reparses the JSON resource on every call and replaces the shared validaciones
            // object. The validators for series, number, amounts and modified documents, which are
            // called later for the row, all read that object.
            cargarJsonValidaciones();
            // Reports 211 when no catalogue entry has this code. Matching is exact string
            // equality, so 1 and 01 are different codes.
            if(validaciones.getComprobantes().stream().
                    filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList()).isEmpty()) {
                errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"211","El tipo de comprobante de pago no es el permitido", null));
                return "El tipo de comprobante de pago no es el permitido";
            } else if(isIncluido && !LISTA_PARA_INCLUIDO.contains(tipoCP)) {
                errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"211","El tipo de comprobante de pago no es el permitido", null));
                return "El tipo de comprobante de pago no es el permitido";
            }
        }
        return "";
    }

    /**
     * <p>M&eacute;todo que valida el campo N&#250;mero de serie.</p>
     *
     * @param fila          fila del detalle anexo.
     * @param columna       columna del detalle anexo.
     * @param numSerie      número de serie.
     * @param tipoCP        tipo de comprobante de pago.
     * @param isIncluido    tipo de validación.
     * @param errores       lista de detalles de error del anexo.
     * @return              cadena del error encontrado.
     */
    public static String validaNumSerie(int fila, int columna, String numSerie, String tipoCP, boolean isIncluido, List<DetalleValidaciones> errores) {
        // The rules come from the catalogue entry for tipoCP. When no entry exists, or when
        // isIncluido is set and the code is outside LISTA_PARA_INCLUIDO, the method returns an
        // empty string without checking the series, because validaTipoComprobante already reports
        // those cases as 211.
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().
                filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if(isIncluido) {
            tipoComprobante = LISTA_PARA_INCLUIDO.contains(tipoCP) ? tipoComprobante : null;
        }
        if(tipoComprobante != null) {
            Serie serie = tipoComprobante.getNumSerie();
            // An empty series passes only when the catalogue marks it optional. A mandatory empty
            // series reports 201, and any non-empty value falls through to the length and format
            // checks.
            if(!serie.isObligatorio() && isNullorEmptyString(numSerie)) {
                return "";
            } else if(serie.isObligatorio() && isNullorEmptyString(numSerie)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                return "Campo obligatorio vacío";
            } else if(serie.isExactitud()) {
                if(numSerie.length() != serie.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "212", "El número de serie no cumple con la longitud establecida", null));
                    return "El número de serie no cumple con la longitud establecida";
                }
            } else if(numSerie.length() > serie.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "212", "El número de serie no cumple con la longitud establecida", null));
                    return "El número de serie no cumple con la longitud establecida";
            }
            // After the length passes, the format pattern depends on the mode:
            // getValidacionIncluido for included documents and getValidacionesReemplazar
            // otherwise. Both are applied with matches() to the whole value and report 213.
            if(isIncluido) {
                if (!numSerie.matches(serie.getValidacionIncluido())) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "213", "El número de serie no cumple con el formato establecido", null));
                    return "El número de serie no cumple con el formato establecido";
                }
            } else if (!numSerie.matches(serie.getValidacionesReemplazar())) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "213", "El número de serie no cumple con el formato establecido", null));
                return "El número de serie no cumple con el formato establecido";
            }
        }
        return "";
    }

    /**
     * <p>M&eacute;todo que valida el campo N&#250;mero comprobante de pago.</p>
     *
     * @param fila          fila del detalle del anexo.
     * @param columna       columna del detalle del anexo.
     * @param numCP         número de comprobante de pago.
     * @param tipoCP        tipo de comprobante de pago.
     * @param numSerie      número de serie.
     * @param isIncluido    tipo de validación.
     * @param errores       lista de detalle de error del anexo.
     * @return              cadena del error encontrado.
     */
    public static String validaNumCP(int fila, int columna, String numCP, String tipoCP, String numSerie, boolean isIncluido, List<DetalleValidaciones> errores) {
        // Uses the same lookup and the same LISTA_PARA_INCLUIDO filter as validaNumSerie. An
        // uncatalogued or excluded type returns an empty string without checks.
        Comprobantes tipoCpJsn = validaciones.getComprobantes().stream().
                filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if(isIncluido) {
            tipoCpJsn = LISTA_PARA_INCLUIDO.contains(tipoCP) ? tipoCpJsn : null;
        }
        if(tipoCpJsn != null) {
            NumeroCp numero = tipoCpJsn.getNumCp();
            // The empty-value rules follow the catalogue flag: optional and empty passes,
            // mandatory and empty reports 201. The length rules mirror the series rules but report
            // 215.
            if(!numero.isObligatorio() && isNullorEmptyString(numCP)) {
                return "";
            } else if(numero.isObligatorio() && isNullorEmptyString(numCP)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                return "Campo obligatorio vacío";
            } else if(numero.isExactitud()) {
                if(numCP.length() != numero.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "215", "El número del comprobante de pago no cumple con la longitud establecida", null));
                    return "El número del comprobante de pago no cumple con la longitud establecida";
                }
            } else if(numCP.length() > numero.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "215", "El número del comprobante de pago no cumple con la longitud establecida", null));
                    return "El número del comprobante de pago no cumple con la longitud establecida";
            }
            // For type 04, the catalogue pattern holds a [MAXIMO] placeholder. Series starting
            // with E replace it with 8 and all other series with 7, so the same pattern is tested
            // with a different substituted value. numSerie must be non-null for this type.
            if(tipoCP.equals("04")) {
                if (numSerie.startsWith("E")) {
                    if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "216", "El número del comprobante de pago no cumple con el formato establecido", null));
                        return "El número del comprobante de pago no cumple con el formato establecido";
                    }
                } else if(!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "216", "El número del comprobante de pago no cumple con el formato establecido", null));
                    return "El número del comprobante de pago no cumple con el formato establecido";
                }
            } else if(!numCP.matches(numero.getValidacion())) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "216", "El número del comprobante de pago no cumple con el formato establecido", null));
                    return "El número del comprobante de pago no cumple con el formato establecido";
            }
        }
        return "";
    }


	// número de comprobante de pago final
	public static String validaNroFinal(int fila, int columna, String nroFinal, String tipoCP, boolean isIncluido, String mtoTotalCpTxt, List<ValidacionErrores.DetalleValidaciones> errores) {
		// An uncatalogued type, or a type outside LISTA_PARA_INCLUIDO when isIncluido is set,
		// leaves objCP null, and the method returns an empty string without checking the final
		// number.
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (isIncluido) {
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;
		}
		// For these seven types, the final number is optional but limited to 20 characters. Every
		// other catalogued type must leave it empty, and any value there reports 202.
		List<String> tipoCpValidos = Arrays.asList("00", "03", "12", "13", "18",
				"87", "88");
		// validando importe total
		boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, mtoTotalCpTxt, 1);
		BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(mtoTotalCpTxt) : BigDecimal.ZERO;
		boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;
		if (objCP != null) {
			if(tipoCpValidos.contains(objCP.getCodigo()))
			{
				if (Utilitario.isNullorEmptyString(nroFinal)) {
					return "";
				} else {
					if (nroFinal.length() > 20) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
				}
			}
			else
			{
				if (! Utilitario.isNullorEmptyString(nroFinal)) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
					return "Longitud incorrecta";
				}
			}
		}
		return "";
	}


	
	
	// Tipo de documento de indentidad
	
	public static String validaTipoDocIdentidad(int fila, int columna, String tipoDocIdentidad, String tipoCP, String tipoCPMod, String valFacExpString, 
			String valTotalCPString, String nroFinal, boolean isIncluido, List<ValidacionErrores.DetalleValidaciones> errores) {
		// An uncatalogued type, or an excluded type when isIncluido is set, skips every check and
		// returns an empty string.
		Validaciones.Comprobantes objCP  = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if(isIncluido) {
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;
		}
		// These lists decide whether the identity document type is optional. tipoCP1 works on the
		// document type alone, tipoCP2 together with tipoCPMod1 covers notes that modify certain
		// types, and tipoCP3 applies together with a total under 700.00.
		List<String> tipoCP1 = java.util.Arrays.asList("00", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18",
				"19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "64", "87", "88"); // CODIGO CP
		List<String> tipoCP2 = java.util.Arrays.asList("07", "08", "87", "88"); // CODIGO TIPO_CP
		List<String> tipoCPMod1 = java.util.Arrays.asList("03", "12", "13", "14", "36"); // CODIGO TIPO_CP_MOD
//		valor en exportación
		boolean isValFacExpoDecimal = Utilitario.validarDecimales(12, 2, valFacExpString, 1);
		BigDecimal valFactExpo= isValFacExpoDecimal ? new BigDecimal(valFacExpString) : BigDecimal.ZERO;
		boolean isValFacExpoMayorCero = valFactExpo.compareTo(BigDecimal.ZERO) == 1;	
//		código de tipo de CP
		List<String> tipoCP3 = java.util.Arrays.asList("03", "12"); // CODIGO TIPO_CP
//		validando importe total
		boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, 1);
		// The total is treated the same way. A rejected value counts as zero, which is below
		// 700.00, so for types 03 and 12 a malformed total makes the field optional.
		BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
		boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;
//		validando número de comprobante
		boolean isNroFinalNoEmpty = !nroFinal.trim().isEmpty();
		if (objCP != null) {
			// Any one condition makes the field optional. For example, type 01 with export value
			// 0.00, total 500.00 and an empty nroFinal meets none of them: 01 is not in tipoCP1,
			// and the under-700 rule applies only to 03 and 12. The document type is then
			// mandatory.
			boolean isTipoDocOpcional = tipoCP1.contains(tipoCP)
					|| (tipoCP2.contains(tipoCP) && tipoCPMod1.contains(tipoCPMod))
					|| isValFacExpoMayorCero
					|| (isValTotalCPMenor && tipoCP3.contains(tipoCP))
					|| isNroFinalNoEmpty;
			// In the mandatory branch, an empty value reports 201, a length other than one reports
			// 202, and a code outside ConstantesFormulario.LIST_COD_TIPO_DOC reports 203.
			if (!isTipoDocOpcional) {
				if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
					return "Campo obligatorio vac\u00edo";
				} else {
					if (tipoDocIdentidad.length() != 1) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					} else {
						if (!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
							return "Formato incorrecto";
						}
					}
				}
			} else {
				// In the optional branch, an empty value passes, but a supplied value must still
				// be one character from LIST_COD_TIPO_DOC.
				if (!Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
					if(tipoDocIdentidad.length()!=1) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}else {
						if(!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
							return "Formato incorrecto";
						}
					}
				}
			}
		}
		return "";
	}


	
	
//	Número de Documento de Identidad.	
	public static String validaNumDocIdentidad(int fila, int columna, String numDocIdentidad, String tipoDocIdentidad, String tipoCP, boolean isIncluido, 
			List<ValidacionErrores.DetalleValidaciones> errores) {
		// Applies the same catalogue and LISTA_PARA_INCLUIDO filter as the other document
		// validators before any number rule.
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if(isIncluido) {
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;
		}
		if (objCP != null) {
			// The flag holds whether tipoDocIdentidad is empty. In that case the number must also
			// be empty, and any value reports 202.
			boolean isNumDocVacio = Utilitario.isNullorEmptyString(tipoDocIdentidad);
			if (isNumDocVacio) {
				if (!Utilitario.isNullorEmptyString(numDocIdentidad)) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
					return "Longitud incorrecta";
				}
			} else {
				// The length and character rules come from the catalogue entry for the document
				// type. When the type is not catalogued, every check is skipped and the method
				// returns an empty string.
				Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
						.filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
				if (docIdentiObj != null) {
					if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
						return "Campo obligatorio vac\u00edo";
					} else {
						// With isExactitud, the number must have exactly getLongitud characters;
						// otherwise getLongitud is an upper bound. Both failures report 202.
						if( docIdentiObj.isExactitud()) {
							if(numDocIdentidad.length()!= docIdentiObj.getLongitud()) {
								errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
								return "Longitud incorrecta";
							}
						}else {
							if(numDocIdentidad.length() > docIdentiObj.getLongitud()) {
								errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
								return "Longitud incorrecta";
							}
						}
						

						// Numeric types accept only the digits 0 to 9, and the others only ASCII
						// letters and digits. The * quantifier would allow an empty string, but
						// empty values were already rejected above.
						if (docIdentiObj.isNumerico()) {
							if (!numDocIdentidad.matches("^[0-9]*$")) {
								errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
										ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
								return "Formato incorrecto";
							}
						} else {
							if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
								errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
										ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
								return "Formato incorrecto";
							}
						}

						// For type 6 the number also goes through esDocumentoValido, the same
						// check that validaRucDeclarante applies to the declarant's RUC, and a
						// failure reports 203.
						if (tipoDocIdentidad.equals("6") && !Utilitario.esDocumentoValido(numDocIdentidad)) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
							
							return "Formato incorrecto";
						}
					}
				}
			}
		}
		return "";
	}


	// Apellidos, nombres o razón social del proveedor o cliente
	public static String validaRazonSocialCliente(int fila, int columna, String razonSocial, String tipoDocIdentidad, String tipoCP, boolean isIncluido,
			List<ValidacionErrores.DetalleValidaciones> errores) {
		// Uses the same catalogue and LISTA_PARA_INCLUIDO filter, so an uncatalogued or excluded
		// type accepts any name.
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if(isIncluido) {
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;
		}
		if (objCP != null) {
			// The flag holds whether tipoDocIdentidad is empty. With no document type the name
			// must be empty (202). With a catalogued type the name is mandatory (201) and capped
			// at 1500 characters (202). With an uncatalogued type no check runs.
			boolean isRazonSocialVacio = Utilitario.isNullorEmptyString(tipoDocIdentidad);
			if (isRazonSocialVacio) {
				if (!Utilitario.isNullorEmptyString(razonSocial)) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
					return "Longitud incorrecta";
				}
			} else {
				Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
						.filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
				if (docIdentiObj != null) {
					if (Utilitario.isNullorEmptyString(razonSocial)) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
						return "Campo obligatorio vac\u00edo";
					}else {
						if (razonSocial.length() >1500 ) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
							return "Longitud incorrecta";
						}
					}
						
				}
			}
		}
		return "";
	}


	
// Valor facturado de la exportación	
	public static String validaValorFacturadoExportacion(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
		String cod;
		boolean isNegativo;
		
		// Amount rules apply only to catalogued types, and an empty value passes for every type.
		// Credit note types 07 and 87 follow the rules for negative amounts, and all other types
		// follow the rules for positive ones.
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = java.util.Arrays.asList("07", "87"); // CODIGO NOTA_CREDITO						
			if(!isVacio) {
				if(listCP.contains(tipoCP)) {
					// Credit notes allow 16 characters whatever the sign: 12 integer digits, the
					// point, 2 decimals and a minus sign, as in -123456789012.34.
					if (valor.length() > 16) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					
					// validarFormatoMonto has already appended its own 203 entry on failure, so
					// the caller only returns its message and adds nothing.
					cod = validarFormatoMonto(fila, columna, valor, errores);
					if(!"".equals(cod))
						return cod;
					// When validarDecimales in mode 2 rejects the value, a zero such as 0.00 is
					// still accepted. Any other rejected value reports 221, whose message asks for
					// a negative amount.
					if(!Utilitario.validarDecimales(12, 2, valor, 2)) {
						//valor negativo
						if(Utilitario.isZeroDecimal(valor))
						{
							return "";
						}
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}
						
				}
				else
				{
					// The value is non-empty here, so substring(0, 1) always has a character to
					// read. A leading minus raises the limit from 15 to 16 characters:
					// 123456789012.34 has 15 and -123456789012.34 has 16.
					isNegativo = valor.substring(0, 1).equals("-");
					if(isNegativo){
						if (valor.length() > 16) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
							return "Longitud incorrecta";
						}
												
					}else {
						if (valor.length() > 15) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
							return "Longitud incorrecta";
						}
					}

					cod = validarFormatoMonto(fila, columna, valor, errores);
					if(!"".equals(cod))
						return cod;
					// A value rejected by validarDecimales in mode 3 reports 220, whose message
					// asks for a positive amount. Unlike the credit-note branch, this branch has
					// no separate exemption for zero.
					if(!Utilitario.validarDecimales(12, 2, valor,3)) {
						//valor positivo
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
						return "Documento anotado debe ser positivo";
					}
				}
			}
		}
		return "";

	}


	// Base imponible de la operación gravada con IGV	
	public static String validaValorBIGravada(int fila, int columna, String valor, String tipoCP, 
			List<String> fechaEmisionMod, List<ValidacionErrores.DetalleValidaciones> errores) {
		String cod;
		boolean isNegativo;
				
		// Follows the same structure as validaValorFacturadoExportacion for the gravada base. It
		// is skipped for uncatalogued types and for empty values.
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = java.util.Arrays.asList("07", "87"); // CODIGO NOTA_CREDITO			
			if(!isVacio) {
				// Credit notes 07 and 87 take up to 16 characters whatever the sign, then must
				// pass the amount format and the mode 2 decimal check.
				if (listCP.contains(tipoCP)) {
					if (valor.length() > 16) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod))
						return cod;
					// Zero is exempt from the negative rule, so a credit note carrying 0.00 as its
					// base passes. Other rejected values report 221.
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						// valor negativo
						if (Utilitario.isZeroDecimal(valor))
							return "";
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221",
								"Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}
				} else {
					// Other types allow 15 characters without a sign and 16 with a leading minus,
					// before the format and mode 3 checks. The format check reports 203 and the
					// mode 3 check reports 220.
					isNegativo = valor.substring(0, 1).equals("-");
					if(isNegativo){
						if (valor.length() > 16) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
							return "Longitud incorrecta";
						}
												
					}else {
						if (valor.length() > 15) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
							return "Longitud incorrecta";
						}
					}
					cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod))
						return cod;
					if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
						// valor positivo
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220",
								"Documento anotado debe ser positivo", null));
						return "Documento anotado debe ser positivo";
					}
					
				}
			}
			
		}
		return "";
		
	}

	
	public static String validaValorDsctoBI(int fila, int columna, String valor, String tipoCP, List<String> fechaEmisionMod, List<DetalleValidaciones> errores) {
		
		// Uses the same catalogue lookup as the other amount validators. An uncatalogued type or
		// an empty value returns an empty string.
		Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");
			if (!isVacio) {
				// For types other than 07 and 87, the discount must be zero. A zero such as 0.00
				// returns at once, and any other value reports 232 without length or format
				// checks.
				if (!listCP.contains(tipoCP)) {
					if (Utilitario.isZeroDecimal(valor)) {
						return "";
					}
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"232", "No se permite valor diferente a cero en el Descuento BI Gravada", null));
					return "No se permite valor diferente a cero en el Descuento BI Gravada";
				} else {
					// Credit notes take up to 16 characters, then the amount format check, whose
					// own 203 entry is kept.
					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					// As in the other credit-note branches, a zero passes even when mode 2 rejects
					// it, and any other rejected value reports 221.
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						if (Utilitario.isZeroDecimal(valor)) {
							return "";
						}
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221",
								"Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}

					// A credit-note discount also needs at least one modified-document date, so an
					// empty list reports 232.
					if (fechaEmisionMod.isEmpty()) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "232",
								"No se permite valor diferente a cero en el Descuento BI Gravada", null));
						return "No se permite valor diferente a cero en el Descuento BI Gravada";
					} else {
						// Each date must be present, have ten characters, be valid as uuuu-MM-dd
						// and fall in a month strictly before PERIODO. The first failing date
						// stops the loop with 232, and later dates are not examined.
						for (String fecha : fechaEmisionMod) {
							if (Utilitario.isNullorEmptyString(fecha)) {
								errores.add(
										new DetalleValidaciones(fila, columna,
												ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "232",
												"No se permite valor diferente a cero en el Descuento BI Gravada", null));
								return "No se permite valor diferente a cero en el Descuento BI Gravada";
							}
							if (fecha.length() != 10) {
								errores.add(
										new DetalleValidaciones(fila, columna,
												ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "232",
												"No se permite valor diferente a cero en el Descuento BI Gravada", null));
								return "No se permite valor diferente a cero en el Descuento BI Gravada";
							}
							if (!Utilitario.esFechaValida(fecha, "uuuu-MM-dd")) {
								errores.add(
										new DetalleValidaciones(fila, columna,
												ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "232",
												"No se permite valor diferente a cero en el Descuento BI Gravada", null));
								return "No se permite valor diferente a cero en el Descuento BI Gravada";
							}
							// substring(0, 8) keeps yyyy-MM-, and dropping the dashes leaves
							// yyyyMM. For example, 2024-02-28 gives 202402.
							String fechaEmisionModYYYYMM = fecha.substring(0, 8).replace("-", "");
							YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)),
									Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
							YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),
									Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
							// With PERIODO 202403, 2024-02-28 passes and 2024-03-01 fails, because
							// the same month does not count as before the period.
							if (!fechaEmisionModYM.isBefore(periodoYM)) {
								errores.add(
										new DetalleValidaciones(fila, columna,
												ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "232",
												"No se permite valor diferente a cero en el Descuento BI Gravada", null));
								return "No se permite valor diferente a cero en el Descuento BI Gravada";
							}
						}
					}
				}
			}
		}
		return "";
	}

	
	public static String validaValorIGVIPM(int fila, int columna, String valor, String tipoCP, List<String> fechaEmisionMod, List<DetalleValidaciones> errores) {
		// Skipped for uncatalogued types and for empty values, like the other amount validators.
		Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if(objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");
			if(!isVacio) {
				// Credit notes 07 and 87 take up to 16 characters, must have a valid amount
				// format, and must be negative or zero under mode 2 (221).
				if(listCP.contains(tipoCP)) {
					if(valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						if(Utilitario.isZeroDecimal(valor)) {
							return "";
						}
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}
					
					// A credit note carrying IGV needs modified-document dates, so an empty list
					// reports 231.
					if(fechaEmisionMod.isEmpty()) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV", null));
						return "No se permite valor diferente a cero en IGV";
					} else {
						for(String fecha : fechaEmisionMod) {
							if(Utilitario.isNullorEmptyString(fecha)) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV", null));
								return "No se permite valor diferente a cero en IGV";
							}
							if(fecha.length() != 10) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV", null));
								return "No se permite valor diferente a cero en IGV";
							}
							if(!Utilitario.esFechaValida(fecha, "uuuu-MM-dd")) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV", null));
								return "No se permite valor diferente a cero en IGV";
							}
							String fechaEmisionModYYYYMM = fecha.substring(0, 8).replace("-", "");
							YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)), 
									Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
							YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), 
									Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
							// Each date here must fall in the same month as PERIODO, whereas the
							// two discount validators require an earlier month. With PERIODO
							// 202403, 2024-03-05 passes and 2024-02-28 reports 231.
							if(!fechaEmisionModYM.equals(periodoYM)) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV", null));
								return "No se permite valor diferente a cero en IGV";
							}
						}
					}
					
				} else {
					boolean isNegativo = valor.substring(0,1).equals("-");
					// For other types, the limit is 15 characters without a sign and 16 with a
					// leading minus. Then come the amount format and mode 3 checks, with 220 for a
					// rejected value.
					if((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
						return "Documento anotado debe ser positivo";
					}
				}		
			}
		}
		return "";
	}


	public static String validaValorDsctoIGVIPM(int fila, int columna, String valor, String tipoCP, List<String> fechaEmisionMod, List<DetalleValidaciones> errores) {
		// Skipped for uncatalogued types and for empty values.
		Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if(objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07","87");
			if(!isVacio) {
				// Types other than 07 and 87 accept only zero, and any other value reports 233
				// without format checks.
				if(!listCP.contains(tipoCP)) {
					if(Utilitario.isZeroDecimal(valor)) {
						return "";
					}
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV", null));
					return "No se permite valor diferente a cero en el Descuento IGV";
				} else {
					if(valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					// For credit notes, zero passes even when mode 2 rejects it, and other
					// rejected values report 221.
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						if(Utilitario.isZeroDecimal(valor)) {
							return "";
						}
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}
					
					// A credit-note discount on IGV needs at least one modified-document date, so
					// an empty list reports 233.
					if(fechaEmisionMod.isEmpty()) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV", null));
						return "No se permite valor diferente a cero en el Descuento IGV";
					} else {
						for(String fecha : fechaEmisionMod) {
							if(Utilitario.isNullorEmptyString(fecha)) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV", null));
								return "No se permite valor diferente a cero en el Descuento IGV";
							}
							if(fecha.length() != 10) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV", null));
								return "No se permite valor diferente a cero en el Descuento IGV";
							}
							if(!Utilitario.esFechaValida(fecha, "uuuu-MM-dd")) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV", null));
								return "No se permite valor diferente a cero en el Descuento IGV";
							}
							String fechaEmisionModYYYYMM = fecha.substring(0, 8).replace("-", "");
							YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)), 
									Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
							YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), 
									Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
							// As in validaValorDsctoBI, each modified date must fall in a month
							// before PERIODO. For example, 2024-03-10 reports 233 against PERIODO
							// 202403.
							if(!fechaEmisionModYM.isBefore(periodoYM)) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV", null));
								return "No se permite valor diferente a cero en el Descuento IGV";
							}
						}
					}
				}		
			}
		}
		return "";
	}

	
	public static String validaValorMtoExonerado(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
		Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		// Skipped for uncatalogued types and for empty values. Credit notes follow the negative
		// rule with its zero exemption (221), and other types follow the length limit that depends
		// on the sign and the mode 3 check (220).
		if(objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07","87");
			if(!isVacio) {
				if(listCP.contains(tipoCP)) {
					if(valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						if(Utilitario.isZeroDecimal(valor)) {
							return "";
						}
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}
				} else {
					// For a non-credit type, 999999999999.99 has 15 characters and passes the
					// length rule, while -999999999999.99 has 16 and passes only because of its
					// leading minus.
					boolean isNegativo = valor.substring(0,1).equals("-");
					if((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
						return "Documento anotado debe ser positivo";
					}
				}		
			}
		}
		return "";
	}

	
	public static String validaValorMtoInafecto(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
		Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		// Skipped for uncatalogued types and for empty values. Credit notes follow the same
		// negative rule as the exonerated amount.
		if(objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07","87");
			if(!isVacio) {
				if(listCP.contains(tipoCP)) {
					if(valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						if(Utilitario.isZeroDecimal(valor)) {
							return "";
						}
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}
				} else {
					boolean isNegativo = valor.substring(0,1).equals("-");
					if((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					// The non-credit branch here checks validarDecimales in mode 1 and reports 220
					// when that check rejects the value.
					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
						return "Documento anotado debe ser positivo";
					}
				}		
			}
		}
		return "";
	}


    public static String validaValorISC(int numFila, int numCol, String data, String tipoCP, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
            .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        // The ISC amount is optional for every catalogued type, and its rules mirror
        // validaValorMtoExonerado.
        if(objCP!=null) {
            boolean isVacio = Utilitario.isNullorEmptyString(data);
            List<String> listCP = Arrays.asList(new String[]{"07", "87"});

            if(!isVacio) {
                //casos de nota de credito
                if(listCP.contains(tipoCP)) {
                    //validacion 202
                    if (data.length() > 16) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 221
                    if(!Utilitario.validarDecimales(12, 2, data, 2)) {
                        if(Utilitario.isZeroDecimal(data)) return "";
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
                        return "Documento anotado debe ser negativo";
                    }
                }
                else {
                    //validacion 202
                    boolean isNegativo = data.substring(0, 1).equals("-");
                    // The length limit depends on the sign. 999999999999.99 has 15 characters and
                    // is accepted, while 1000000000000.00 has 16 and, lacking a minus, reports
                    // 202.
                    if((!isNegativo && data.length() > 15) || (isNegativo && data.length() > 16)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 220
                    if(!Utilitario.validarDecimales(12, 2, data, 3)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
        }
        return "";
    }


    public static String validaValorBIGravIVAP(int numFila, int numCol, String data, String tipoCP, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
            .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if(objCP!=null) {
            //validacion 201
            boolean isVacio = Utilitario.isNullorEmptyString(data);
            // An empty value is an error (201) only for type 49. For every other catalogued type
            // an empty value passes with no further checks.
            if(isVacio) {
                if(tipoCP.equals("49")) {
                    listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
                    return "Campo obligatorio vac\u00edo";
                }
            }
            else {
                List<String> listCP = Arrays.asList(new String[]{"07", "87"});
                //casos de nota de credito
                if(listCP.contains(tipoCP)) {
                    //validacion 202
                    if (data.length() > 16) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 221
                    if(!Utilitario.validarDecimales(12, 2, data, 2)) {
                        if(Utilitario.isZeroDecimal(data)) return "";
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
                        return "Documento anotado debe ser negativo";
                    }
                }
                else {
                    //validacion 202
                    boolean isNegativo = data.substring(0, 1).equals("-");
                    if((!isNegativo && data.length() > 15) || (isNegativo && data.length() > 16)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 220
                    if(!Utilitario.validarDecimales(12, 2, data, 3)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
        }
        return "";
    }


    public static String validaValorIVAP(int numFila, int numCol, String data, String tipoCP, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
            .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if(objCP!=null) {
            //validacion 201
            boolean isVacio = Utilitario.isNullorEmptyString(data);
            // Same structure as validaValorBIGravIVAP: empty is an error only for type 49, and a
            // supplied value follows the credit-note or positive-amount rules.
            if(isVacio) {
                if(tipoCP.equals("49")) {
                    listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
                    return "Campo obligatorio vac\u00edo";
                }
            }
            else {
                List<String> listCP = Arrays.asList(new String[]{"07", "87"});
                //casos de nota de credito
                if(listCP.contains(tipoCP)) {
                    //validacion 202
                    if (data.length() > 16) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 221
                    if(!Utilitario.validarDecimales(12, 2, data, 2)) {
                        if(Utilitario.isZeroDecimal(data)) return "";
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
                        return "Documento anotado debe ser negativo";
                    }
                }
                else {
                    //validacion 202
                    boolean isNegativo = data.substring(0, 1).equals("-");
                    if((!isNegativo && data.length() > 15) || (isNegativo && data.length() > 16)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 220
                    if(!Utilitario.validarDecimales(12, 2, data, 3)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
        }
        return "";
    }


    public static String validaValorICBPER(int numFila, int numCol, String data, String tipoCP, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
            .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if(objCP!=null) {
            boolean isVacio = Utilitario.isNullorEmptyString(data);
            // Optional for every catalogued type. A non-empty value follows the same credit-note
            // and sign-dependent rules as the other amounts.
            if(!isVacio) {
                List<String> listCP = Arrays.asList(new String[]{"07", "87"});
                //casos de nota de credito
                if(listCP.contains(tipoCP)) {
                    //validacion 202
                    if (data.length() > 16) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 221
                    if(!Utilitario.validarDecimales(12, 2, data, 2)) {
                        if(Utilitario.isZeroDecimal(data)) return "";
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
                        return "Documento anotado debe ser negativo";
                    }
                }
                else {
                    //validacion 202
                    boolean isNegativo = data.substring(0, 1).equals("-");
                    if((!isNegativo && data.length() > 15) || (isNegativo && data.length() > 16)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 220
                    if(!Utilitario.validarDecimales(12, 2, data, 3)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
            else {
                // empty value for these document types currently raises no error
                String obligados = "01|03|07|08|12";
                if(obligados.contains(tipoCP)) {

                }
            }
        }
        return "";
    }


    public static String validaValorOtrosTributos(int numFila, int numCol, String data, String tipoCP, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
            .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if(objCP!=null) {
            boolean isVacio = Utilitario.isNullorEmptyString(data);
            List<String> listCP = Arrays.asList(new String[]{"07", "87"});
            // Skipped for uncatalogued types and for empty values. Credit notes follow the
            // negative rule with its zero exemption.
            if(!isVacio) {
                //casos de nota de credito
                if(listCP.contains(tipoCP)) {
                    //validacion 202
                    if (data.length() > 16) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 221
                    if(!Utilitario.validarDecimales(12, 2, data, 2)) {
                        if(Utilitario.isZeroDecimal(data)) return "";
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
                        return "Documento anotado debe ser negativo";
                    }
                }
                else {
                    //validacion 202
                    boolean isNegativo = data.substring(0, 1).equals("-");
                    if((!isNegativo && data.length() > 15) || (isNegativo && data.length() > 16)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 203
                    if(!Utilitario.validarDecimales(12, 2, data, 1)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return "Formato incorrecto";
                    }
                }
            }
        }
        return "";
    }


    public static String validaValorTotalCP(int numFila, int numCol, String data, String tipoCP, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
            .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

        if(objCP!=null) {
            //validacion 201
            boolean isVacio = Utilitario.isNullorEmptyString(data);
            List<String> listCP = Arrays.asList(new String[]{"07", "87"});
            // The total is mandatory for every catalogued type, so an empty value reports 201 even
            // for credit notes.
            if(isVacio) {
                listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
                return "Campo obligatorio vac\u00edo";
            }
            else {
                //casos de nota de credito
                if(listCP.contains(tipoCP)) {
                    //validacion 202
                    if (data.length() > 16) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 221
                    if(!Utilitario.validarDecimales(12, 2, data, 2)) {
                        if(Utilitario.isZeroDecimal(data)) return "";
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
                        return "Documento anotado debe ser negativo";
                    }
                }
                else {
                    //validacion 202
                    boolean isNegativo = data.substring(0, 1).equals("-");
                    // Other types allow 15 characters, or 16 with a leading minus, then the format
                    // check (203) and the mode 3 check (220).
                    if((!isNegativo && data.length() > 15) || (isNegativo && data.length() > 16)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                    //validacion 203
                    String cod = validarFormatoMonto(numFila, numCol, data, listErrores);
                    if(!"".equals(cod)) return cod;
                    //validacion 220
                    if(!Utilitario.validarDecimales(12, 2, data, 3)) {
                        listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
                        return "Documento anotado debe ser positivo";
                    }
                }
            }
        }
        return "";
    }


    public static String validaMoneda(int numFila, int numCol, String moneda, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        //validacion 201
        boolean isVacio = Utilitario.isNullorEmptyString(moneda);
        // Currency is mandatory regardless of the document type.
        if(isVacio) {
            listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
            return "Campo obligatorio vac\u00edo";
        } else {
            //validacion 202
            if (moneda.length() != 3) {
                listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            }

            //validacion 203
            Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
                .filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
            if (monedaObj == null) {
                listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                return "Formato incorrecto";
            }
        }
        return "";
    }


    public static void validaCantidadColumnas(int numFila, int numCol, int cantidadColumArc, int cantColumnaAcep, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        //validacion 224
        if(cantidadColumArc != cantColumnaAcep) {
            listErrores.add(new ValidacionErrores.DetalleValidaciones(numFila, numCol, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "224", "Longitud incorrecta", null));
            return;
        }
    }


    public static String validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<DetalleValidaciones> errores) {

        // The exchange rate depends on the currency field. With no currency the rate must be empty
        // (202), and with an uncatalogued currency no rule runs here.
        boolean isVacio = isNullorEmptyString(moneda);
        if (isVacio) {
            if (!isNullorEmptyString(tipoCambio)) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            }
        } else {
            Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
            if (monedaObj != null) {
                // The currency whose code equals CONTABILIDAD must not carry a rate (229). Every
                // other catalogued currency requires one (201).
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
                        // tipoCambio is non-empty here, so substring(0, 1) always finds a
                        // character. A rate has five characters, such as 3.712, or six with a
                        // leading minus, and other lengths report 202.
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
                        if (!"".equals(cod)) {
                            return cod;
                        }

                        // The last step is validarDecimales with one integer and three decimal
                        // digits in mode 3, which decides rule 217, whose message refers to a rate
                        // below zero. A negative value such as -3.712 passes the length and format
                        // checks above and reaches only this step.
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


    public static String validaFechaEmisionMod(int fila, int columna, String fechaEmisionMod, String fechaEmision, String tipoCp, List<DetalleValidaciones> errores) {
        // An uncatalogued document type skips every check.
        Comprobantes tipoCpObj = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCp)).findFirst().orElse(null);
        if (tipoCpObj != null) {
            // Nothing is checked while the document's own issue date is empty. Otherwise only
            // notes 07, 08, 87 and 88 need a modified date, and for any other type the field must
            // be empty (202).
            if (!isNullorEmptyString(fechaEmision)) {
                if (tipoCp.equals("07") || tipoCp.equals("08") || tipoCp.equals("87") || tipoCp.equals("88")) {
                    if (isNullorEmptyString(fechaEmisionMod)) {
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                        return "Campo obligatorio vacío";
                    } else {
                        if (fechaEmisionMod.length() != 10) {
                            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                            return "Longitud incorrecta";
                        } else {

                            // An invalid modified date reuses code 206 and the issue-date message.
                            if (!esFechaValida(fechaEmisionMod, "uuuu-MM-dd")) {
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "206", "Fecha de emisión no contiene el formato establecido", null));
                                return "Fecha de emisión no contiene el formato establecido";
                            }
                            // As in the other date validators, substring(0, 8) and removing the
                            // dashes turn 2024-02-10 into 202402 for the YearMonth built below.
                            String fechaEmisionModYYYYMM = fechaEmisionMod.substring(0, 8).replace("-", "");
                            YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)),
                                    Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
                            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                                    Integer.parseInt(PERIODO.substring(4, 6)));
                            // A modified date in a month after PERIODO reports 208. Earlier months
                            // and the same month are allowed.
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


    public static String validaTipoCpMod(int fila, int columna, String tipoCpMod, String tipoCp, List<DetalleValidaciones> errores) {
        // An uncatalogued note type skips every check.
        Comprobantes tipoCpObj = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCp)).findFirst().orElse(null);
        if (tipoCpObj != null) {
            // Only notes 07, 08, 87 and 88 take a modified type. For other types any value reports
            // 202.
            if (tipoCp.equals("07") || tipoCp.equals("08") || tipoCp.equals("87") || tipoCp.equals("88")) {
                Comprobantes tipoCpModObj = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCpMod)).findFirst().orElse(null);
                // The modified type must be catalogued or be 02, which is accepted even when the
                // catalogue lacks it. Anything else, including an empty value, reports 201.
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
                                // A credit note 07 that modifies a 02 document reports 228, while
                                // a debit note 08 modifying 02 passes.
                                if (tipoCpMod.equals("02") && tipoCp.equals("07")) {
                                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "228", "Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios", null));
                                    return "Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios";
                                }
                            }
                        }
                    }
                } else {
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


    public static String validaNumSerieMod(int fila, int columna, String numSerie, String tipoCP, String tipoCPMod, boolean isIncluido, List<DetalleValidaciones> errores) {
        Comprobantes tipoCpObj = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoCpObj != null) {
            if (tipoCP.equals("07") || tipoCP.equals("08") || tipoCP.equals("87") || tipoCP.equals("88")) {
                // The series rules come from the catalogue entry of the modified type, not of the
                // note. When the modified type is not catalogued, the method reports 201.
                Comprobantes tipoCpMod = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
                if (tipoCpMod != null) {
                    Serie serie = tipoCpMod.getNumSerie();
                    // Checks run when the series is mandatory or has been supplied, so an optional
                    // empty series passes.
                    if (serie.isObligatorio() || !isNullorEmptyString(numSerie)) {
                        if (serie.isObligatorio() && isNullorEmptyString(numSerie)) {
                            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                            return "Campo obligatorio vacío";
                        } else {
                            // Exact or maximum length follows the flag of the modified type. Both
                            // failures report 202 here instead of the 212 used by validaNumSerie.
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

                            // The format pattern follows the same included or replacement mode as
                            // validaNumSerie, and a mismatch reports 203.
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
                // Non-note types must leave the modified series empty (202).
                if (!isNullorEmptyString(numSerie)) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            }
        }
        return "";
    }


    public static String validaNumCPMod(int fila, int columna, String numCP, String tipoCP, String tipoCPMod, String numSerieMod, List<DetalleValidaciones> errores) {
        Comprobantes tipoCpObj = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoCpObj != null) {
            if (tipoCP.equals("07") || tipoCP.equals("08") || tipoCP.equals("87") || tipoCP.equals("88")) {
                // The number rules come from the modified type's catalogue entry, and an
                // uncatalogued modified type reports 201.
                Comprobantes tipoCpMod = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
                if (tipoCpMod != null) {
                    NumeroCp numero = tipoCpMod.getNumCp();
                    if (numero.isObligatorio() || !isNullorEmptyString(numCP)) {
                        if (numero.isObligatorio() && isNullorEmptyString(numCP)) {
                            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                            return "Campo obligatorio vacío";
                        } else {
                            // With isExactitud the length must match exactly; otherwise it is a
                            // maximum. Both failures report 202.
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

                            // For a modified type 04, the [MAXIMO] placeholder becomes 8 only when
                            // the modified series is exactly E001, and 7 otherwise, whereas
                            // validaNumCP tests for any series starting with E. numSerieMod must
                            // be non-null for this type.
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
                // Non-note types must leave the modified number empty (202).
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
        // Optional. When given, it must have at most 50 characters (202) and contain only ASCII
        // letters and digits (203), so PRJ-01 fails on format.
        if (!isVacio) {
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


    public static void validaError999(int fila, int columna, List<DetalleValidaciones> errores) {
        // Adds the generic 999 entry unconditionally, without inspecting any value. The caller
        // chooses when an internal failure deserves it.
        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "999", "Error interno del sistema, por favor volver a subir el comprobante con error", null));
    }


    public static void validaMotivoNota(int fila, int columna, String motivoNota, List<DetalleValidaciones> errores) {
        // Any non-empty note reason reports 202, so this column must stay blank.
        if (!isNullorEmptyString(motivoNota)) {
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }


    // The following fields must be empty; any value is reported as an inconsistency.
    public static void validaOrigenDatos(int fila, int columna, String origenDatos, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(origenDatos);

        if (!isVacio) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }


    public static void validaValorFOBEmbarcado(int fila, int columna, String valorFOBEmbarcado, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(valorFOBEmbarcado);

        if (!isVacio) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }


    public static void validaValorOPGratuitas(int fila, int columna, String valorOPGratuitas, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(valorOPGratuitas);

        if (!isVacio) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }


    public static void validaTipoOperacion(int fila, int columna, String tipoOperacion, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(tipoOperacion);

        if (!isVacio) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }


    public static void validaIncal(int fila, int columna, String incal, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(incal);

        if (!isVacio) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }


    public static void validaDAMCP(int fila, int columna, String damCP, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(damCP);

        if (!isVacio) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }


    public static String validaCLU(int fila, int columna, String clu, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(clu);

        // Optional. When present it must have at most 200 characters and contain only ASCII
        // letters. Both rules report code 202, so a digit in the value produces the same entry as
        // an overlong value.
        if (!isVacio) {
            if (clu.length() > 200) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            }

            if (!clu.matches("^[a-zA-Z]*$")) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            }
        }

        return "";
    }


    /**
     * 2.- Validación Duplicidad en Archivo
     */
    public static void validaDuplicidadPReliminarTXT(List<CompLibro> listaPreliminarTXT, String codCar, List<Inconsist> listaInconsistencia, String numTicket) {
        // Matching ignores case, so abc and ABC count as the same CAR. The matches are collected
        // before removal so that the loop below still holds them, and getCod_car must be non-null
        // for every record in the list.
        List<CompLibro> listFilter = listaPreliminarTXT.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

        if (!listFilter.isEmpty()) {
            // lo quitamos de la lista si existe
            listaPreliminarTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));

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
                // Load type 2, state 1 and a zero amount are fixed for every duplicate entry.
                // Operation and register numbers come from the record itself.
                error.setCod_tipo_carga(2);
                error.setNum_operacion(compLibro.getNum_operacion());
                error.setNum_registro(compLibro.getNum_registro());
                error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
                error.setMto_val_inconsis(BigDecimal.ZERO);
                error.setCod_clase(null);
                error.setCod_estado(1);
                // Origin 3 marks this list. The sibling methods use 4 for adjustments, 5 for
                // comparison and 1 for the proposal.
                error.setCod_origen("3");
                error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                // The registration time is the current clock formatted by FechasConversor, so
                // entries built in one run may differ by seconds.
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaInconsistencia.add(error);
            }
        }
    }


    /**
     * 2.- Validación Duplicidad en Archivo
     */
    public static void validaDuplicidadAjustePosteriorTXT(List<AjPostComp> listaAjustePosteriorTXT, String codCar, List<Inconsist> listaInconsistencia,
                                                          String numTicket) {
        // Same procedure as validaDuplicidadPReliminarTXT. Here the period comes from
        // getPer_periodo_tribu and the origin code is 4.
        List<AjPostComp> listFilter = listaAjustePosteriorTXT.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

        if (!listFilter.isEmpty()) {
            // lo quitamos de la lista si existe
            listaAjustePosteriorTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));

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
                error.setCod_estado(1);
                error.setCod_origen("4");
                error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaInconsistencia.add(error);
            }
        }
    }


    /**
     * 2.- Validación Duplicidad en Archivo
     */
    public static void validaDuplicidadComparaComprobanteTXT(List<CompCompara> listaComparaComprobanteTXT, String codCar, List<Inconsist> listaInconsistencia,
                                                             String numTicket) {
        // Same procedure for the comparison list, with origin code 5.
        List<CompCompara> listFilter = listaComparaComprobanteTXT.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

        if (!listFilter.isEmpty()) {
            // lo quitamos de la lista si existe
            listaComparaComprobanteTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));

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
                error.setCod_tipo_carga(2);
                error.setNum_operacion(compCompara.getNum_operacion());
                error.setNum_registro(compCompara.getNum_registro());
                error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
                error.setMto_val_inconsis(BigDecimal.ZERO);
                error.setCod_clase(null);
                error.setCod_estado(1);
                error.setCod_origen("5");
                error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaInconsistencia.add(error);
            }
        }
    }


    /**
     * 2.- Validación Duplicidad en Archivo
     */
    public static void validaDuplicidadPropuestaTXT(List<PropComp> listaPropuestaTXT, String codCar, List<Inconsist> listaInconsistencia, String numTicket) {
        // Same procedure for the proposal list, with origin code 1.
        List<PropComp> listFilter = listaPropuestaTXT.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

        if (!listFilter.isEmpty()) {
            // lo quitamos de la lista si existe
            listaPropuestaTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));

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
                error.setCod_tipo_carga(2);
                error.setNum_operacion(compLibro.getNum_operacion());
                error.setNum_registro(compLibro.getNum_registro());
                error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
                error.setMto_val_inconsis(BigDecimal.ZERO);
                error.setCod_clase(null);
                error.setCod_estado(1);
                error.setCod_origen("1");
                error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaInconsistencia.add(error);
            }
        }
    }


    /**
     * 3.- Validación Duplicidad Archivo vs. BD
     */
    public static void validaDuplicidadPReliminarBD(int fila, int columna, List<CompLibro> listaPreliminarBD, String codCar, List<DetalleValidaciones> errores) {
        // Case-insensitive CAR lookup against records already stored. A match reports 226 once,
        // however many stored records share the CAR.
        CompLibro cpPreliminar = listaPreliminarBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);

        if (null != cpPreliminar) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "226", "El comprobante ya se encuentra registrado", null));
            return;
        }
    }


    /**
     * 3.- Validación Duplicidad Archivo vs. BD
     */
    public static void validaDuplicidadComparaComprobanteBD(int fila, int columna, List<CompCompara> listaComparaComprobanteBD, String codCar,
                                                            List<DetalleValidaciones> errores) {
        // A CAR already present in the stored comparison list reports 222.
        CompCompara cpPreliminar = listaComparaComprobanteBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);

        if (null != cpPreliminar) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "222",
                    "Comprobantes de pago importado por el contribuyente se encuentra informado en la Propuesta del RV", null));
            return;
        }
    }


    /**
     * 3.- Validación Duplicidad Archivo vs. BD
     */
    public static void validaDuplicidadPropuestaBD(int fila, int columna, List<PropComp> listaPropuestaBD, List<NoInclComp> listaNoIncluidoBD, String codCar,
                                                   List<DetalleValidaciones> errores) {
        // A CAR found in either the included proposal or the not-included list reports 222. Only
        // when both lookups miss does the method return without an entry.
        PropComp cpIncluido = listaPropuestaBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);
        NoInclComp cpNoIncluido = listaNoIncluidoBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);

        if ((null == cpIncluido) && (null == cpNoIncluido))
            return;

        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "222",
                "Comprobantes de pago importado por el contribuyente se encuentra informado en la Propuesta del RV", null));
    }


    /**
     * 4.- Validación Funcional RVIE
     */
    public static void validaFuncional_cod101(int fila, int columna, String tipoCP, String biGravado, String igvConsignado, String dsctoBi, String isc,
                                              List<DetalleValidaciones> errores) {

        // Types 50, 52 and 53 are exempt from the IGV recalculation.
        List<String> tipoCpExcluidos = Arrays.asList("50", "52", "53");

        if (!tipoCpExcluidos.contains(tipoCP)) {
            // Empty amounts count as zero. Non-empty text that BigDecimal cannot parse throws
            // NumberFormatException, so the format validators must accept these fields before this
            // check runs.
            BigDecimal mtoBiGrav = Util.isNullorEmptyString(biGravado) ? BigDecimal.ZERO : new BigDecimal(biGravado);
            BigDecimal mtoIgvConsig = Util.isNullorEmptyString(igvConsignado) ? BigDecimal.ZERO : new BigDecimal(igvConsignado);
            BigDecimal mtoDsctoBi = Util.isNullorEmptyString(dsctoBi) ? BigDecimal.ZERO : new BigDecimal(dsctoBi);
            BigDecimal mtoIsc = Util.isNullorEmptyString(isc) ? BigDecimal.ZERO : new BigDecimal(isc);

            // base gravada menos descuento más ISC
            mtoBiGrav = mtoBiGrav.subtract(mtoDsctoBi).add(mtoIsc);

            // The expected IGV is that base times TASA_MONTO_IGV, rounded half-up to
            // Constantes.DOS_DECIMALES places.
            BigDecimal igvCalculado = mtoBiGrav.multiply(new BigDecimal(ConstantesFormulario.TASA_MONTO_IGV)).setScale(Constantes.DOS_DECIMALES,
                    RoundingMode.HALF_UP);

            BigDecimal montoValor = BigDecimal.ZERO;
            // Any difference, even one cent, records 101. compareTo ignores scale, so 18.0 and
            // 18.00 count as equal.
            if (mtoIgvConsig.compareTo(igvCalculado) != 0) {
                BigDecimal diferencia = igvCalculado.subtract(mtoIgvConsig).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);

                // Only a shortfall in the consigned IGV sets the amount. A calculated 15.00
                // against a consigned 14.50 stores 0.50, while a consigned 16.00 gives -1.00 and
                // stores zero, although the entry is still added.
                if (diferencia.compareTo(BigDecimal.ZERO) == 1) {
                    montoValor = diferencia;
                }

                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "101",
                        "Comprobante de pago con cálculo incorrecto del IGV", "2", montoValor));
            }
        }
    }


    public static String validaFuncional_cod112(int fila, int columna, BigDecimal campo15, BigDecimal campo16, BigDecimal campo17, BigDecimal campo18,
                                                BigDecimal campo21, List<DetalleValidaciones> errores) {
        // The helper receives the amounts in the order 17, 18, 15, 16, 21. A non-empty element 1
        // of its result adds 112 with element 2 parsed as the amount, and element 0 is returned in
        // every case.
        final String[] inc = ValidadorFuncionalIGVVentas.validaIncIGV(campo17, campo18, campo15, campo16, campo21);
        if (inc[1] != null && !inc[1].equals("")) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "112",
                    "La tasa del IGV aplicado al comprobante de pago no corresponde a lo aprobado por las normas legales.", "2", new BigDecimal(inc[2])));
        }
        return inc[0];
    }


    /**
     * 4.- Base imponible gravada es menor al monto informado en la Propuesta
     */
    public static void validaFuncional_cod114(List<PropComp> listaPropuestaBD, int fila, int campo, String codCar, String baseImpGravaArchivo,
                                              List<DetalleValidaciones> errores) {
        // The CAR lookup here is exact and case-sensitive, unlike the duplicity checks. A CAR
        // absent from the proposal produces no 114.
        PropComp cpPropuesta = listaPropuestaBD.stream().filter(p -> p.getCod_car().equals(codCar)).findFirst().orElse(null);

        if (null != cpPropuesta) {
            BigDecimal baseImponibleAr = Util.isNullorEmptyString(baseImpGravaArchivo) ? BigDecimal.ZERO : new BigDecimal(baseImpGravaArchivo);

            BigDecimal baseImpGravaRegistrada = cpPropuesta.getMto_bi_gravada();

            // Only a lower file base is reported. A registered 500.00 against a file value of
            // 450.00 gives 114 with 50.00, while a higher file base passes.
            if (baseImponibleAr.compareTo(baseImpGravaRegistrada) == -1) {
                BigDecimal diferencia = baseImpGravaRegistrada.subtract(baseImponibleAr).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
                errores.add(new DetalleValidaciones(fila, campo, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "114",
                        "Comprobante de pago presenta menor monto de base imponible gravada respecto del mismo comprobante de la propuesta.", "1", diferencia));
            }
        }
    }


	/**
	 * Funcional (115 y 103). Lee el archivo y agrega las inconsistencias al
	 * archivo con extension ".inc".
	 * 
	 * @throws IOException
	 */
	public static void validaFuncional_cod115y103(String file, String numTicket, boolean isPreliminar)
			throws IOException {
		Inconsist error = null;
		// The input file is closed by try-with-resources. The .inc writer opens in append mode, so
		// lines from earlier runs stay, and each call adds one line per input row.
		try (BufferedReader reader = new BufferedReader(new FileReader(new File(file)))) {
			PrintWriter pr = new PrintWriter(new FileOutputStream(file + ".inc", true));
			String[] arreglo;
			while (reader.ready()) {
				// The limit -1 keeps trailing empty fields, so an empty ninth field (index 8) is
				// still present; a line with fewer than nine fields throws and stops the whole file.
				arreglo = reader.readLine().split("\\|", -1);
				error = new Inconsist();
				// Field 8 is the total and field 4 the gravada base. Empty fields count as 0.00,
				// and non-numeric text makes new Double throw.
				Double mto_val_tot = !Utilitario.isNullorEmptyString(arreglo[8]) ? new Double(arreglo[8]) : new Double("0.00");
				Double mto_bi_gra = !Utilitario.isNullorEmptyString(arreglo[4]) ? new Double(arreglo[4]) : new Double("0.00");
				// A positive base yields 115 valued at that base. Otherwise the row yields 103
				// with the sum of fields 5, 6 and 7; for example, 100.00 + 20.00 + 0.00 gives
				// 120.00.
				if (mto_bi_gra > 0) { //Genera Error 115
					error.setCod_inconsis("115");//Validacion funcion, error 115
					// new BigDecimal(double) keeps the binary approximation, so 0.1 becomes
					// 0.1000000000000000055..., and setScale with HALF_UP brings it back to 0.10.
					error.setMto_val_inconsis(new BigDecimal(mto_bi_gra).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP));
				} else { // Genera Error en 103
					error.setCod_inconsis("103");//Validacion funcion, error 103
					Double mto_val_expo = !Utilitario.isNullorEmptyString(arreglo[5]) ? new Double(arreglo[5]) : new Double("0.00");
					Double mto_val_exo = !Utilitario.isNullorEmptyString(arreglo[6]) ? new Double(arreglo[6]) : new Double("0.00");
					Double mto_val_ina = !Utilitario.isNullorEmptyString(arreglo[7]) ? new Double(arreglo[7]) : new Double("0.00");
					error.setMto_val_inconsis(new BigDecimal(mto_val_expo + mto_val_exo + mto_val_ina).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP));//monto valor de inconsistencia
				}
				error.setMto_total_cp(new BigDecimal(mto_val_tot).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP));
				error.setNum_ruc(IntegradorDesktopApp.numRuc);// num ruc
				error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));//periodo tributario
				// Fields 0 to 3 carry the CAR, document type, series and number, copied unchanged.
				error.setCod_car(arreglo[0]);//codigo
				error.setCod_tipo_cdp(arreglo[1]);//cod tipo comprobante
				error.setNum_serie_cdp(arreglo[2]);//numero serie
				error.setNum_cdp(arreglo[3]);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2); //tipo de carga
				error.setNum_operacion(0);
				error.setNum_registro(15);
				// isPreliminar selects the functional type together with origin 3, or the
				// comparison type together with origin 5.
				error.setCod_tipo_inconsis( // tipo de consistencia Inc_preliminar = COD_INCONSISTENCIA_FUNCIONAL
						isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL
								: ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION); 
				error.setCod_clase("1");
				error.setCod_estado(1);
				error.setCod_origen(isPreliminar ? "3" : "5");
				error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
				error.setCod_usumodif(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				error.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				// Each record is written as soon as it is built, so a parse failure partway leaves
				// the earlier lines in the .inc file.
				pr.println(error.toStringPalote());
			}
			pr.close();
		}
	}


	public static void validaFuncional_cod115(List<PropComp> listaInconsistencia115, List<Inconsist> listInconsist,
			String numTicket, boolean isPreliminar) {
		// Builds one 115 record per proposal item, valued at its stored gravada base rounded to
		// two decimals. The RUC and period come from the session and PERIODO, not from the item.
		if (!listaInconsistencia115.isEmpty()) {
			Inconsist error = null;
			for (PropComp itemError : listaInconsistencia115) {
				error = new Inconsist();
				error.setNum_ruc(IntegradorDesktopApp.numRuc);
				error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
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
				error.setCod_tipo_inconsis(
						isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL
								: ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
				// getMto_bi_gravada must be non-null for every item.
				BigDecimal campo15 = itemError.getMto_bi_gravada().setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				error.setMto_val_inconsis(campo15);
				error.setCod_clase("1");
				error.setCod_estado(1);
				error.setCod_origen(isPreliminar ? "3" : "5");
				error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				listInconsist.add(error);
			}
		}
	}


	public static void validaFuncional_cod103(List<PropComp> listaInconsistencia103, List<Inconsist> listInconsist,
			String numTicket, boolean isPreliminar) {
		// Builds one 103 record per item, with register 26 and class 2, whereas the 115 records
		// use 15 and class 1.
		if (!listaInconsistencia103.isEmpty()) {
			Inconsist error = null;
			for (PropComp itemError : listaInconsistencia103) {
				error = new Inconsist();
				error.setNum_ruc(IntegradorDesktopApp.numRuc);//numero de ruc del usuario
				error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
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
				error.setCod_tipo_inconsis(
						isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL
								: ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
				// The value is export plus exonerated plus unaffected, so 0.00, 300.00 and 50.00
				// give 350.00. All three getters must be non-null.
				BigDecimal sumatoria = itemError.getMto_val_fact_expo()
						.add(itemError.getMto_exonerado().add(itemError.getMto_inafecto()))
						.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				error.setMto_val_inconsis(sumatoria);
				error.setCod_clase("2");
				error.setCod_estado(1);
				error.setCod_origen(isPreliminar ? "3" : "5");
				error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				listInconsist.add(error);
			}
		}
	}


	/**
	 * Funcional 104
	 */
	public static void validaFuncional_cod104(List<PropComp> listaPropuestaBD, int fila, int campo, String codCar,
			String baseImpGravaArchivo, List<DetalleValidaciones> errores) {
		PropComp cpPropuesta = listaPropuestaBD.stream().filter(p -> p.getCod_car().equals(codCar)).findFirst()
				.orElse(null);
		// A CAR absent from the proposal reports 104, valued at the file's gravada base rounded to
		// two decimals, with an empty base counting as zero. The lookup is exact and
		// case-sensitive.
		if (cpPropuesta == null) {
			BigDecimal baseImponibleAr = Util.isNullorEmptyString(baseImpGravaArchivo) ? BigDecimal.ZERO
					: new BigDecimal(baseImpGravaArchivo);
			baseImponibleAr = baseImponibleAr.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
			errores.add(new DetalleValidaciones(fila, campo, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL,
					"104", "Comprobante de pago no presente en la propuesta y cargado por el contribuyente", "2",
					baseImponibleAr));
		}
	}


	/**
	 * Funcional 106
	 */
	public static void validaFuncional_cod106(List<NoInclComp> listaNoIncluidoBD, int fila, int campo,
			String codTipoCDP, String codCar, String baseImpGravaArchivo, String dctoBiArchivo,
			List<DetalleValidaciones> errores) {
		// Only credit notes 07 are checked.
		if (codTipoCDP.equals("07")) {
			List<String> tipoEstadoComp = Arrays.asList("ANULADO", "RECHAZADO");
			// The matching not-included record must have this CAR, situation 1, load type 1 and a
			// state of ANULADO or RECHAZADO. Any other record is ignored.
			NoInclComp cpNoIncluido = listaNoIncluidoBD.stream()
					.filter(p -> p.getCod_car().equals(codCar)
							&& p.getCod_situacion().intValue() == Integer.parseInt("1")
							&& p.getCod_tipo_carga().equals(1)
							&& tipoEstadoComp.contains(p.getCod_estado_comprobante()))
					.findFirst().orElse(null);
			if (cpNoIncluido != null) {
				BigDecimal baseImponibleAr = Util.isNullorEmptyString(baseImpGravaArchivo) ? BigDecimal.ZERO
						: new BigDecimal(baseImpGravaArchivo);
				BigDecimal dctoBiAr = Util.isNullorEmptyString(dctoBiArchivo) ? BigDecimal.ZERO
						: new BigDecimal(dctoBiArchivo);
				// The reported amount is the larger of base and discount, so -100.00 and -30.00
				// give -30.00.
				BigDecimal mtoMayor = baseImponibleAr.max(dctoBiAr);
				mtoMayor = mtoMayor.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				errores.add(new DetalleValidaciones(fila, mtoMayor.intValue(),
						ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "106", "Nota de crédito se encuentra de baja",
						"1", mtoMayor));
			}
		}
	}


	/**
	 * Funcional 105
	 */
	public static void validaFuncional_cod105(Integer diferencia, List<Inconsist> listInconsist, String numTicket,
			boolean isPreliminar) {
		// Builds a file-level 105 record with empty CAR, type, series and number and register 0.
		// The integer difference becomes a two-decimal amount; for example, 3 becomes 3.00.
		Inconsist error = new Inconsist();
		error.setNum_ruc(IntegradorDesktopApp.numRuc);
		error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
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
		error.setCod_tipo_inconsis(isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL
				: ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
		BigDecimal mtoInconsistencia = new BigDecimal(diferencia).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		error.setMto_val_inconsis(mtoInconsistencia);
		error.setCod_clase("2");
		error.setCod_estado(1);
		error.setCod_origen(isPreliminar ? "3" : "5");
		error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
		error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		listInconsist.add(error);
	}


	/**
	 * Funcional 108
	 */
	public static void validaFuncional_cod108(BigDecimal diferencia, List<Inconsist> listInconsist, String numTicket,
			boolean isPreliminar) {
		// Same file-level record as validaFuncional_cod105, with code 108 and a BigDecimal
		// difference rounded half-up to two decimals; for example, 12.345 becomes 12.35.
		Inconsist error = new Inconsist();
		error.setNum_ruc(IntegradorDesktopApp.numRuc);
		error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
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
		error.setCod_tipo_inconsis(isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL
				: ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
		diferencia = diferencia.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		error.setMto_val_inconsis(diferencia);
		error.setCod_clase("2");
		error.setCod_estado(1);
		error.setCod_origen(isPreliminar ? "3" : "5");
		error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
		error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

		listInconsist.add(error);
	}


	/**
	 * Funcional 109
	 */
	public static void validaFuncional_cod109(List<PropComp> listaPropuestaBD, int fila, int campo, String codCar,
			String biGravadaArchivo, String mtoExoneradoArchivo, String mtoInafectoArchivo,
			List<DetalleValidaciones> errores) {
		// Only CARs present in the proposal are compared, and the lookup is case-sensitive.
		PropComp cpPropuesta = listaPropuestaBD.stream().filter(p -> p.getCod_car().equals(codCar)).findFirst()
				.orElse(null);
		if (cpPropuesta != null) {
			// The proposal's three amounts must be non-null. Empty file amounts count as zero.
			BigDecimal sumPropuesta = cpPropuesta.getMto_bi_gravada().add(cpPropuesta.getMto_exonerado()).add(cpPropuesta.getMto_inafecto());
			BigDecimal biGravadaDec = Utilitario.isNullorEmptyString(biGravadaArchivo) ? BigDecimal.ZERO : new BigDecimal(biGravadaArchivo);
			BigDecimal mtoExoneradoDec = Utilitario.isNullorEmptyString(mtoExoneradoArchivo) ? BigDecimal.ZERO : new BigDecimal(mtoExoneradoArchivo);
			BigDecimal mtoInafectoDec = Utilitario.isNullorEmptyString(mtoInafectoArchivo) ? BigDecimal.ZERO : new BigDecimal(mtoInafectoArchivo);
			BigDecimal sumArchivo = biGravadaDec.add(mtoExoneradoDec).add(mtoInafectoDec);
			BigDecimal diferencia = sumPropuesta.subtract(sumArchivo);
			diferencia = diferencia.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
			// Only a proposal sum exceeding the file sum by more than 5.00 reports 109. For
			// example, 1000.00 against 994.00 gives 6.00 and an entry; 995.00 gives exactly 5.00
			// and none; a larger file sum gives a negative difference and none.
			if (diferencia.compareTo(new BigDecimal("5.00")) == 1) {
				errores.add(new DetalleValidaciones(fila, sumArchivo.intValue(),
						ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "109", "La suma de los campos 15, 19 y 20 "
								+ "informado en su archivo txt es distinto al que esta contenido en la propuesta",
						"2", diferencia));
			}
		}
	}


	/**
	 * Funcional 110
	 */
	public static void validaFuncional_cod110(List<PropComp> listaPropuestaBD, int fila, int campo, String codCar,
			String mtoTotalArchivo, List<DetalleValidaciones> errores) {
		PropComp cpPropuesta = listaPropuestaBD.stream().filter(p -> p.getCod_car().equals(codCar)).findFirst()
				.orElse(null);
		if (cpPropuesta != null) {
			BigDecimal mtoTotalDec = Utilitario.isNullorEmptyString(mtoTotalArchivo) ? BigDecimal.ZERO : new BigDecimal(mtoTotalArchivo);
			// The same one-sided tolerance applies to the total: proposal minus file must exceed
			// 5.00, so a file total higher than the proposal never reports 110.
			BigDecimal diferencia = cpPropuesta.getMto_total_cp().subtract(mtoTotalDec);
			diferencia = diferencia.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
			if (diferencia.compareTo(new BigDecimal("5.00")) == 1) {
				errores.add(new DetalleValidaciones(fila, campo, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL,
						"110", "Montos total informado en su archivo txt es distitno al que esta contenido en la propuesta",
						"2", diferencia));
			}
		}
	}


	/**
	 * Funcional 111: se registra el error salvo que todos los campos sean cero.
	 */
	public static void validaFuncional_cod111(int fila, int columna,
			BigDecimal campo14, BigDecimal campo15, BigDecimal campo16, BigDecimal campo19,
			BigDecimal campo20, List<DetalleValidaciones> errores) {
		// The entry is added unless every amount is both non-negative and non-positive. With
		// campo14 at 10.00 and the rest at 0.00, the first group holds but the second fails, so
		// 111 is recorded, and all-negative amounts fail the first group. None of the amounts may
		// be null.
		if (!(campo14.compareTo(BigDecimal.ZERO) >= 0 && campo15.compareTo(BigDecimal.ZERO) >= 0 && campo16.compareTo(BigDecimal.ZERO) >= 0
				&& campo16.compareTo(BigDecimal.ZERO) >= 0 && campo19.compareTo(BigDecimal.ZERO) >= 0 && campo20.compareTo(BigDecimal.ZERO) >= 0)
				|| !(campo14.compareTo(BigDecimal.ZERO) <= 0 && campo15.compareTo(BigDecimal.ZERO) <= 0 && campo16.compareTo(BigDecimal.ZERO) <= 0
				&& campo16.compareTo(BigDecimal.ZERO) <= 0 && campo19.compareTo(BigDecimal.ZERO) <= 0 && campo20.compareTo(BigDecimal.ZERO) <= 0)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL,
					"111",
					"El tipo de cambio modificado produce un %s en sus ventas de %s soles",
					null));
		}
	}


	/**
	 * Holds whether the last validaPeriodoAjusPostAnterior call accepted its period. The emission,
	 * due-date and modified-date validators read it to decide whether to compare with periodoComp,
	 * so the period must be validated for a row before that row's date fields.
	 */
	private static boolean isValidPeriodoAjusPostAnt = false;



	public static void validaPeriodoAjusPostAnterior(int fila, int columna, String periodo, String fechaObligado, List<DetalleValidaciones> errores) {

    	// Reset first so that a rejected period never keeps a true value left by a previous row.
    	isValidPeriodoAjusPostAnt = false;

    	if(Utilitario.isNullorEmptyString(periodo)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
            isValidPeriodoAjusPostAnt = false;
            return;
        }

        // Regla - 202: Verifica la longitud del dato ingresado
		if(periodo.length() != 8) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
        	isValidPeriodoAjusPostAnt = false;
        	return;
        }

        // Regla - 204: Verifica si el periodo contiene formato establecido YYYYMM00
		if(!periodo.substring(0, 6).matches("\\d{4}(0?[1-9]|1[012])$") || !periodo.substring(6, 8).equals("00")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "204", "El periodo no contiene el formato establecido" , null));
        	isValidPeriodoAjusPostAnt = false;
        	return;
        }

        // Regla 205: Verifica si el periodo del documento a modificar es mayor o igual al período que se está procesado
        YearMonth periodoYYYMM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
        YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4,6)));
        // The period to modify must lie strictly before PERIODO. compareTo above -1 means equal or
        // later, so 20240300 against PERIODO 202403 reports 205, while 20240200 passes.
        if(periodoYYYMM.compareTo(periodoSelecYYYMM) > -1) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar ", null));
        	isValidPeriodoAjusPostAnt = false;
        	return;
        }

        // Regla 205: El periodo del documento a modificar es menos al mes de disponibilidad del periodo Retroactivo
        YearMonth periodoRestringidoYYYMM = YearMonth.of(Integer.parseInt(fechaObligado.substring(3, 7)), Integer.parseInt(fechaObligado.substring(0, 2)));
        // fechaObligado is read with the month at positions 0 to 1 and the year at positions 3 to
        // 6, so a value like 07/2022 gives July 2022. The period must also precede that month:
        // 20220600 passes and 20220700 reports 205.
        if(periodoYYYMM.compareTo(periodoRestringidoYYYMM) > -1) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar ", null));
        	isValidPeriodoAjusPostAnt = false;
        	return;
        }

        // Reached only when every rule passed, which lets the later date validators for this row
        // compare against periodoComp.
        isValidPeriodoAjusPostAnt = true;
    }


	public static void validaCuoAjusPostAnterior(int fila, int columna, String cuo, List<DetalleValidaciones> errores) {

        // Regla - 201: Verifica si el campo es obligatorio
        if(Utilitario.isNullorEmptyString(cuo)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
            return;
        }

        // Regla - 202: Verifica la longitud del dato ingresado
        if(cuo.length() > 40) {
            // Up to 40 characters are accepted, with no minimum beyond being non-empty.
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }

        // Regla - 203: Verifica que el campo no contenga el carácter &
        boolean caracterET = cuo.contains("&");
        if(caracterET) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
        	return;
        }
    }


	public static void validaNumCorrAjusPostAnterior(int fila, int columna, String numCorr, List<DetalleValidaciones> errores) {

        // Regla - 201: Verifica si el campo es obligatorio
        if(Utilitario.isNullorEmptyString(numCorr)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
            return;
        }

        // Regla - 202: Verifica la longitud del dato ingresado
        if(!(numCorr.length() <= 10 && numCorr.length() >= 2)) {
            // Lengths from 2 to 10 are accepted, which matches the pattern below: one of A, M or C
            // followed by one to nine characters.
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }

        // Regla - 203: Verifica que el campo no contenga el carácter &
        boolean caracterET = numCorr.contains("&");
        if(caracterET) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
        	return;
        }

        // Regla - 203: Verifica que empiece con A, M o C seguido de 1 a 9 caracteres alfanuméricos
        if(!numCorr.matches("^A[A-Z0-9]{1,9}$|^M[A-Z0-9]{1,9}$|^C[A-Z0-9]{1,9}$")) {
        	// Only uppercase letters and digits may follow the first letter, so M123 passes while
        	// m123 and A-12 report 203.
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
            return;
        }
    }


	public static void validaFechaEmisionAjusPostAnterior(int fila, int columna, String fecEmision, String periodoComp, boolean isSimplificado, List<DetalleValidaciones> errores) {

		// Regla 201: Verifica si el campo es obligatorio
		if(Utilitario.isNullorEmptyString(fecEmision)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
			return;
        }

		// Regla 202: Verifica la longitud del dato ingresado
		if(fecEmision.length() != 10) {
			// The ten-character length fits the dd/MM/uuuu pattern checked next, such as
			// 15/02/2024.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
		}

		// Regla 206: Verifica si la fecha de emisión tiene el formato dd/MM/uuuu
		if(!Utilitario.esFechaValida(fecEmision, "dd/MM/uuuu")) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "206", "Fecha de emisión no contiene el formato establecido" , null));
        	return;
        }

		// Regla 205: Verifica si la fecha de emisión es mayor al periodo de la obligación tributaria
		YearMonth fecEmisionYYYMM = YearMonth.of(Integer.parseInt(fecEmision.substring(6, 10)), Integer.parseInt(fecEmision.substring(3, 5)));
		// The date is in dd/MM/uuuu form, so the year is read from positions 6 to 9 and the month
		// from positions 3 to 4; for example, 15/02/2024 gives February 2024.
		YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4,6)));

		// Simplified registers allow the emission month to equal PERIODO (limit 0), while the
		// others require an earlier month (limit -1). With PERIODO 202403, 10/03/2024 passes only
		// when isSimplificado is true.
		int comparaFechaEmision = isSimplificado ? 0 : -1;
        if(fecEmisionYYYMM.compareTo(periodoSelecYYYMM) > comparaFechaEmision) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar " , null));
        	return;
        }

        // Regla 205: Verifica si la fecha de emisión es mayor al periodo del comprobante a modificar
        if(isValidPeriodoAjusPostAnt) {
        	// periodoComp is read as yyyyMM from its first six characters. When the flag is true,
        	// validaPeriodoAjusPostAnterior has already checked that form.
        	YearMonth periodoCompYYYMM = YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)), Integer.parseInt(periodoComp.substring(4,6)));
        	if(fecEmisionYYYMM.compareTo(periodoCompYYYMM) > comparaFechaEmision) {
            	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar " , null));
            	return;
        	}
        }

    }


    public static void validaFechaVctoPagoAjusPostAnterior(int fila, int columna, String fecVctoPago, String periodoComp, String tipoCDP, String estadoOp, List<DetalleValidaciones> errores) {

    	// Only type 14 with operation state 8 or 9 carries this date. Every other combination must
    	// leave it empty (202).
    	if(tipoCDP.equals("14") && Arrays.asList("8", "9").contains(estadoOp)) {

    		// Regla 201: Verifica si el campo es obligatorio
    		if(Utilitario.isNullorEmptyString(fecVctoPago)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
    			return;
            }

    		// Regla 202: Verifica la longitud del dato ingresado
    		if(fecVctoPago.length() != 10) {
    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return;
    		}

    		// Regla 206: Verifica si la fecha de vencimiento tiene el formato dd/MM/uuuu
    		if(!Utilitario.esFechaValida(fecVctoPago, "dd/MM/uuuu")) {
            	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "206", "Fecha de emisión no contiene el formato establecido" , null));
            	return;
            }

    		// The year comes from positions 6 to 9 and the month from positions 3 to 4 of the
    		// dd/MM/uuuu text.
    		YearMonth fecVectoPagoYYYMM = YearMonth.of(Integer.parseInt(fecVctoPago.substring(6, 10)), Integer.parseInt(fecVctoPago.substring(3, 5)));
    		YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4,6)));

    		// Regla 205: Verifica si la fecha de vencimiento es mayor o igual al periodo de la obligación tributaria
            if(fecVectoPagoYYYMM.compareTo(periodoSelecYYYMM) > -1) {
            	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar " , null));
            	return;
            }

    		// Regla 205: Verifica si la fecha de vencimiento es mayor o igual al periodo del comprobante a modificar
            if(isValidPeriodoAjusPostAnt) {
            	// Unlike the emission date, there is no simplified exception here: the due month
            	// must precede both PERIODO and periodoComp.
            	YearMonth periodoCompYYYMM = YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)), Integer.parseInt(periodoComp.substring(4,6)));
            	if(fecVectoPagoYYYMM.compareTo(periodoCompYYYMM) > -1) {
                	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar " , null));
                	return;
            	}
            }

    	} else {

    		// Regla 202: En los demás casos el campo debe ir vacío
    		if(!Utilitario.isNullorEmptyString(fecVctoPago)) {
            	errores .add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return;
            }
		}

    }



    public static void validaNroFinalAjuPostAnterior(int fila, int columna, String nroFinal, String tipoCP, boolean isSimplificado, List<DetalleValidaciones> errores) {

    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

    	List<String> tipoCpValidos = null;

		// Simplified registers accept the final number for five types, and the full list adds 18
		// and 88.
		if(isSimplificado) {
			tipoCpValidos = Arrays.asList("00", "03", "12", "13", "87");
		} else {
			tipoCpValidos = Arrays.asList("00", "03", "12", "13", "18", "87", "88");
		}

    	if(objCP != null) {

    		// For the listed types the final number is mandatory here (201), whereas
    		// validaNroFinal lets it stay empty. Other catalogued types must leave it empty (202),
    		// and uncatalogued types skip both rules.
    		if(tipoCpValidos.contains(objCP.getCodigo())) {

                // Regla 201: Verifica si el campo es obligatorio
                if(Utilitario.isNullorEmptyString(nroFinal)) {
                    errores .add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return;
                }

                // Regla 202: Verifica la longitud del dato ingresado
                if(nroFinal.length() > 20) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

    		} else {

    			if(!Utilitario.isNullorEmptyString(nroFinal)) {
                    errores .add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

    		}


    	}

    }


    private static boolean validaCasosTipoDocIdentAjus(String tipoCP, String estadoOp, String tipoCPMod, String valFacExpString, String valTotalCPString, String nroFinal) {

    	// Dado que el tipo de CP (CAMPO 18) sea 00, 05, 06, 07, 08, 11, 12, 13, 14, 15, 16, 18, 19, 23, 26, 28, 30, 34, 35, 36, 37, 55, 56 o 87 o 88.
    	List<String> tipoCP_A = Arrays.asList("00", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "26", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
    	// Any one case makes the identity document type optional for adjustments. Compared with
    	// validaTipoDocIdentidad, this type list includes 26 and lacks 64, and an annulled state
    	// of 2 also qualifies.
    	boolean casoA = tipoCP_A.contains(tipoCP);

    	// Dado que el Estado de la operación (CAMPO 27) sea igual a "2" (anulado)
    	boolean casoB = estadoOp.equals("2");

    	// Dado que el tipo de CP (CAMPO 18) sea 07, 08, 87 o 88 y el (CAMPO 20) sea 03, 12, 13, 14 o 36
    	List<String> tipoCP_C1 = Arrays.asList("07", "08", "87", "88");
    	List<String> tipoCP_C2 = Arrays.asList("03", "12", "13", "14", "36");
    	boolean casoC = tipoCP_C1.contains(tipoCP) && tipoCP_C2.contains(tipoCPMod);

    	// Dado que el Valor FOB (CAMPO 21) mayor a cero (0.00), esto por exportación
    	boolean isValFacExpoDecimal = Utilitario.validarDecimales(12, 2, valFacExpString, 1);
    	// An export value rejected by validarDecimales in mode 1 counts as zero, so malformed text
    	// never makes the field optional through this case.
    	BigDecimal valFactExpo = isValFacExpoDecimal ? new BigDecimal(valFacExpString) : BigDecimal.ZERO;
    	boolean casoD = valFactExpo.compareTo(BigDecimal.ZERO) == 1;

    	// El valor total del CP es menor a 700.00 y el tipo de CP (CAMPO 18) sea 03 o 12
    	List<String> tipoCP_E1 = Arrays.asList("03", "12");
    	boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, 1);
    	BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
    	boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;
    	// A rejected total counts as zero and therefore as under 700.00. For types 03 and 12 such
    	// a value makes the field optional.
    	boolean casoE = isValTotalCPMenor && tipoCP_E1.contains(tipoCP);

    	// El número final se informa con valor
    	boolean casoF = !nroFinal.trim().isEmpty();

    	return casoA || casoB || casoC || casoD || casoE || casoF;
    }


    private static boolean validaCasosTipoDocIdentAjusSimplicado(String tipoCP, String estadoOp, String valTotalCPString, String nroFinal) {

    	// Dado que el tipo de CP (CAMPO 18) sea 00 o el Estado de la operación (CAMPO 27) sea igual a "2" (anulado)
    	boolean casoA = tipoCP.equals("00");
    	// The simplified register uses a shorter case list. For example, type 03 with a total of
    	// 699.99 qualifies through casoC, while 700.00 does not, and type 01 qualifies only
    	// through state 2 or a final number. estadoOp must be non-null.
    	boolean casoB = estadoOp.equals("2");

    	// El valor total del CP es menor a 700.00 y el tipo de CP (CAMPO 18) sea 03 o 12
    	List<String> tipoCP_E1 = Arrays.asList("03", "12");
    	boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, 1);
    	BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
    	boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;
    	boolean casoC = isValTotalCPMenor && tipoCP_E1.contains(tipoCP);

    	// El número final se informa con valor
    	boolean casoD = !nroFinal.trim().isEmpty();

    	return casoA || casoB || casoC || casoD;
    }



    public static void validaTipoDocIdentidadAjusPostAnterior(int fila, int columna, String tipoDocIdentidad, String tipoCP, String tipoCPMod, String estadoOp, String valFacExpString, String valTotalCPString, String nroFinal, boolean isSimplificado, List<DetalleValidaciones> errores) {

    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

    	if(objCP != null) {

    		// isSimplificado selects which case list decides whether the document type is
    		// optional. An uncatalogued type skips everything.
    		boolean isTipoDocOpcional = isSimplificado ?
    				validaCasosTipoDocIdentAjusSimplicado(tipoCP, estadoOp, valTotalCPString, nroFinal) :
    				validaCasosTipoDocIdentAjus(tipoCP, estadoOp, tipoCPMod, valFacExpString, valTotalCPString, nroFinal);

    		// In the optional branch an empty value passes, and a supplied value must be one
    		// listed character other than 0. The mandatory branch accepts 0 whenever
    		// LIST_COD_TIPO_DOC contains it.
    		if(isTipoDocOpcional) {

    	        // Campo opcional: si está vacío no se valida

        		if(Utilitario.isNullorEmptyString(tipoDocIdentidad)) return;

        		// Regla 202: Verifica la longitud del dato ingresado
                if(tipoDocIdentidad.length() != 1) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));

                    return;
                }

                // Regla 203: Verifica si el campo presenta un formato valido o correcto
                if(!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }

                // Regla 203: Verifica si el campo presenta un formato "0"
                if("0".equals(tipoDocIdentidad)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }

    		} else {

            	// Regla 201: Verifica si el campo es obligatorio
            	if(Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
            		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return;
                }

            	// Regla 202: Verifica la longitud del dato ingresado
            	if(tipoDocIdentidad.length() != 1) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

            	// Regla 203: Verifica si el campo presenta un formato valido o correcto
            	if(!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }

            }
    	}
    }


	public static void validaValorFacturadoExportacionAjusPostAnterior(int fila, int columna, String valor,
			String tipoCP, List<DetalleValidaciones> errores) {

		// For adjustments these amount checks skip validarFormatoMonto and the sign rules. Credit
		// notes 07 and 87 take up to 16 characters and must pass validarDecimales in mode 2, other
		// types take 15 or 16 characters by sign and must pass mode 1, and any rejection reports
		// 203.
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (objCP != null) {

			boolean isVacio = Utilitario.isNullorEmptyString(valor);

			List<String> listCP = Arrays.asList("07", "87");

			if (!isVacio) {

				if (listCP.contains(tipoCP)) {

					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				} else {

					// The value is non-empty here. A leading minus raises the limit from 15 to 16
					// characters.
					boolean isNegativo = valor.substring(0, 1).equals("-");

					if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				}

			}
		}
	}


	public static void validaValorBIGravadaAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		// Same checks as validaValorFacturadoExportacionAjusPostAnterior, applied to the gravada
		// base.
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);
		if (objCP != null) {

			boolean isVacio = Utilitario.isNullorEmptyString(valor);

			List<String> listCP = Arrays.asList("07", "87");

			if (!isVacio) {

				if (listCP.contains(tipoCP)) {

					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				} else {

					boolean isNegativo = valor.substring(0, 1).equals("-");

					if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				}

			}
		}
	}


	public static void validaValorDsctoBIAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		// The discount follows a single rule for every catalogued type: at most 16 characters
		// whatever the sign, then validarDecimales in mode 1, with 203 on rejection.
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			// campo no obligatorio

			if (!isVacio) {
				// formato compuesto de 12 enteros y 2 decimales
				if (valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
							null));

					return;
				}

				if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
							null));

					return;
				}
			}
		}
	}


	public static void validaValorIGVIPMAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		// Credit notes are checked in mode 2 and other types in mode 1 with the limit that depends
		// on the sign, each reporting 203 on rejection.
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);
		if (objCP != null) {

			boolean isVacio = Utilitario.isNullorEmptyString(valor);

			List<String> listCP = Arrays.asList("07", "87");

			if (!isVacio) {

				if (listCP.contains(tipoCP)) {

					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				} else {

					boolean isNegativo = valor.substring(0, 1).equals("-");

					if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				}

			}
		}
	}


	public static void validaValorDsctoIGVIPMAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		// Like the discount base, a single rule applies to every catalogued type, but the decimal
		// check here uses mode 2.
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			// campo no obligatorio

			if (!isVacio) {

				if (valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
							null));

					return;
				}

				if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
							null));

					return;
				}
			}

		}

	}


	public static void validaValorMtoExoneradoAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		// Same structure as the other adjustment amounts: mode 2 for credit notes 07 and 87, and
		// mode 1 with the sign-dependent length for the other types.
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);
		if (objCP != null) {

			boolean isVacio = Utilitario.isNullorEmptyString(valor);

			List<String> listCP = Arrays.asList("07", "87");

			if (!isVacio) {

				if (listCP.contains(tipoCP)) {

					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				} else {

					boolean isNegativo = valor.substring(0, 1).equals("-");

					if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				}

			}

		}

	}


	public static void validaValorMtoInafectoAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		// The unaffected amount follows the same checks as the exonerated amount above.
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (objCP != null) {

			boolean isVacio = Utilitario.isNullorEmptyString(valor);

			List<String> listCP = Arrays.asList("07", "87");

			if (!isVacio) {

				if (listCP.contains(tipoCP)) {

					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				} else {

					boolean isNegativo = valor.substring(0, 1).equals("-");

					if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				}

			}

		}

	}


	public static void validaValorISCAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		// ISC follows the same optional, credit-note-aware checks as the other adjustment amounts.
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (objCP != null) {

			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");
			// campo no obligatorio

			if (!isVacio) {

				if (listCP.contains(tipoCP)) {

					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				} else {

					boolean isNegativo = valor.substring(0, 1).equals("-");

					if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				}
			}

		}
	}


	public static void validaValorBIGravIVAPAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			String estadoOp, List<DetalleValidaciones> errores) {

		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		// solo es obligatorio para tipo 49 con estado 8 o 9; en otro caso debe venir vacio
		if (objCP != null) {

			boolean isObligatorio = tipoCP.equals("49") && Arrays.asList("8", "9").contains(estadoOp);

			if (isObligatorio) {
				if (Utilitario.isNullorEmptyString(valor)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
							"Campo obligatorio vacío", null));

					return;
				}

				// Once mandatory and present, the value follows the sign-dependent length limit
				// and the mode 1 decimal check.
				boolean isNegativo = valor.substring(0, 1).equals("-");

				if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
							null));

					return;
				}

				if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
							null));

					return;
				}

			}

			else if (!Utilitario.isNullorEmptyString(valor)) {

				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));

				return;
			}
		}
	}


	public static void validaValorIVAPAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			String estadoOp, List<DetalleValidaciones> errores) {

		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		// solo es obligatorio para tipo 49 con estado 8 o 9; en otro caso debe venir vacio
		if (objCP != null) {
			// Same rule as validaValorBIGravIVAPAjusPostAnterior: mandatory only for type 49 in
			// state 8 or 9, and must be empty otherwise. estadoOp must be non-null.
			boolean isObligatorio = tipoCP.equals("49") && Arrays.asList("8", "9").contains(estadoOp);
			if (isObligatorio) {
				if (Utilitario.isNullorEmptyString(valor)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
							"Campo obligatorio vacío", null));

					return;
				}

				boolean isNegativo = valor.substring(0, 1).equals("-");

				if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
							null));

					return;
				}

				if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
							null));

					return;
				}

			}

			else if (!Utilitario.isNullorEmptyString(valor)) {

				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));

				return;
			}
		}
	}


	public static void validaValorICBPERAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {
		// The amount is checked for every catalogued type. Replacing an empty value with 0.00
		// gives substring(0, 1) a character to read, and since 0.00 has four characters, only the
		// decimal rule can reject it.
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (objCP != null) {
			valor = Utilitario.isNullorEmptyString(valor) ? "0.00" : valor;
			// un valor vacio se valida como 0.00

			boolean isNegativo = valor.substring(0, 1).equals("-");

			if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));

				return;
			}

			if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"203", "Formato incorrecto", null));

				return;
			}
		}
	}


	public static void validaValorOtrosTributosAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {
		// Otros Tributos
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);
		// Optional for every catalogued type, with no credit-note branch: 15 or 16 characters
		// depending on the sign, then mode 1.
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor) ? true : false;
			if (!isVacio) {
				// Contiene o no signo negativo
				boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
				if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"202", "Longitud incorrecta", null));
					return; // Interrupción por Error
				}
				// Valida formato 2 decimales
				boolean isFormato = Utilitario.validarDecimales(12, 2, valor, 1);
				if (!isFormato) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"203", "Formato incorrecto", null));
					return; // Interrupción por Error
				}
			}
		}
	}


	public static void validaValorTotalCPAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {
		// Total del comprobante
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);
		// Unlike validaValorTotalCP, an empty total passes here, and credit notes get no separate
		// treatment.
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor) ? true : false;
			if (!isVacio) {
				// Contiene o no signo negativo
				boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
				// Valida longitud máxima
				if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"202", "Longitud incorrecta", null));
					return; // Interrupción por Error
				}
				// Valida formato 2 decimales
				boolean isFormato = Utilitario.validarDecimales(12, 2, valor, 1);
				if (!isFormato) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"203", "Formato incorrecto", null));
					return; // Interrupción por Error
				}
			}
		}

	}


	public static void validaFechaEmisionModAjusPostAnterior(int fila, int columna, String fecEmisionMod,
			String codTipoCp, String periodoComp, String estadoOp, boolean isSimplificado,
			List<DetalleValidaciones> errores) {
		// Solo se valida los tipo de comprobante indicados en el campo 6
		boolean isCampo6 =  isSimplificado ? Arrays.asList("07", "08").contains(codTipoCp)
				: Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
		// Checks run only when the type counts as a note for this register and the state is 8 or
		// 9. Otherwise any value passes, even a malformed one.
		if (isCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
			if (Utilitario.isNullorEmptyString(fecEmisionMod)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"201", "Campo obligatorio vacío", null));
				return; // Interrupción por Error
			} else if (fecEmisionMod.length() != 10) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));
				return; // Interrupción por Error
			} else if (!Utilitario.esFechaValida(fecEmisionMod, "dd/MM/uuuu")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"206", "Fecha de emisión no contiene el formato establecido", null));
				return; // Interrupción por Error
			} else {
				YearMonth fecEmisionModYYYMM = YearMonth.of(Integer.parseInt(fecEmisionMod.substring(6, 10)),
						Integer.parseInt(fecEmisionMod.substring(3, 5)));
				YearMonth periodoSelecYYYMM = YearMonth.of(
						Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),
						Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
				// The limits are the reverse of those in validaFechaEmisionAjusPostAnterior.
				// Simplified registers need a month strictly before PERIODO (-1), while the others
				// may reach PERIODO itself (0). With PERIODO 202403, 05/03/2024 passes only when
				// isSimplificado is false.
				int comparaFechaEmisionMod = isSimplificado ? -1 : 0;
				// Valida el periodo seleccionado.
				if (fecEmisionModYYYMM.compareTo(periodoSelecYYYMM) > comparaFechaEmisionMod) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
							"El periodo seleccionado no corresponde al periodo informar ", null));
					return; // Interrupción por Error
				} else {
					// Valida el periodo del comprobante
					if (isValidPeriodoAjusPostAnt) {
						// Compares with periodoComp only after validaPeriodoAjusPostAnterior has
						// accepted it for this row, using the same limit as the PERIODO
						// comparison.
						YearMonth periodoCompYYYMM = YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)),
								Integer.parseInt(periodoComp.substring(4, 6)));
						if (fecEmisionModYYYMM.compareTo(periodoCompYYYMM) > comparaFechaEmisionMod) {
							errores.add(new DetalleValidaciones(fila, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
									"El periodo seleccionado no corresponde al periodo informar ", null));
							return; // Interrupción por Error
						}
					}
				}

			}
		}
	}


	public static void validaTipoCpModAjusPostAnterior(int fila, int columna, String tipoCpMod, boolean isSimplificado,
			String codTipoCp, String estadoOp, List<DetalleValidaciones> errores) {
		// Solo se valida los tipo de comprobante indicados en el campo 6:
		// 07 y 08 si es simplificado; además 87 y 88 en otro caso.
		boolean isCampo6 =  isSimplificado ? Arrays.asList("07", "08").contains(codTipoCp)
				: Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
		// Only notes in state 8 or 9 are checked. The modified type must be two digits and
		// catalogued, otherwise 211, and unlike validaTipoCpMod there is no exception for 02.
		if (isCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
			if (Utilitario.isNullorEmptyString(tipoCpMod)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"201", "Campo obligatorio vacío", null));
				return; // Interrupción por Error
			} else if (tipoCpMod.length() != 2) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));
				return; // Interrupción por Error
			} else if (!tipoCpMod.matches("\\d{2}$")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"203", "Formato incorrecto", null));
				return; // Interrupción por Error
			} else {
				List<Comprobantes> objListCP = validaciones.getComprobantes().stream()
						.filter(cp -> cp.getCodigo().equals(tipoCpMod)).collect(Collectors.toList());
				if (objListCP.isEmpty()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"211", "El tipo de comprobante de pago no es el permitido", null));
					return; // Interrupción por Error
				}
			}
		}
	}


	public static void validaNumSerieModAjusPostAnterior(int fila, int columna, String numSerie, String tipoCPMod,
			boolean isSimplificado, String codTipoCp, String estadoOp, List<DetalleValidaciones> errores) {
		// Solo se valida los tipo de comprobante indicados en el campo 6:
		// 07 y 08 si es simplificado; además 87 y 88 en otro caso.
		boolean isCampo6 = isSimplificado ? Arrays.asList("07", "08").contains(codTipoCp)
				: Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
		if (isCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
			// The rules come from the modified type's catalogue entry. An uncatalogued modified
			// type passes here because validaTipoCpModAjusPostAnterior already reports it as 211,
			// and the format always uses getValidacionesReemplazar.
			Comprobantes tipoCp = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod))
					.findFirst().orElse(null);
			if (tipoCp != null) {
				Serie serie = tipoCp.getNumSerie();
				if (!serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
					return; // Interrupción por No Error
				} else if (serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
					return; // Interrupción por Error
				} else if (serie.isExactitud() && numSerie.length() != serie.getLongitud()) {
					// Longitud exacta
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"202", "Longitud incorrecta", null));
					return; // Interrupción por Error
				} else if (!serie.isExactitud() && numSerie.length() > serie.getLongitud()) {
					// Longitud máxima
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"202", "Longitud incorrecta", null));
					return; // Interrupción por Error
				} else if (!numSerie.matches(serie.getValidacionesReemplazar())) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"203", "Formato incorrecto", null));
					return; // Interrupción por Error
				}
			}
		}
	}


	public static void validaNumCPModAjusPostAnterior(int fila, int columna, String numCP, String tipoCPMod,
			String numSerieMod, boolean isSimplificado, String codTipoCp, String estadoOp, List<DetalleValidaciones> errores) {
		// Solo se valida los tipo de comprobante indicados en el campo 6:
		// 07 y 08 si es simplificado; además 87 y 88 en otro caso.
		boolean isCampo6 =  isSimplificado ? Arrays.asList("07", "08").contains(codTipoCp)
				: Arrays.asList("07", "08", "87", "88").contains(codTipoCp);

		if (isCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
			// The rules come from the modified type's catalogue entry, and an uncatalogued type
			// passes here. For type 04, numSerieMod must be non-null.
			Comprobantes tipoCp = validaciones.getComprobantes().stream()
					.filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
			if (tipoCp != null) {
				NumeroCp numero = tipoCp.getNumCp();
				if (!numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
					return; // Interrupción por No Error
				} else if (numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
					return; // Interrupción por Error
				} else if (numero.isExactitud() && numCP.length() != numero.getLongitud()) {
					// Longitud exacta
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"202", "Longitud incorrecta", null));
					return; // Interrupción por Error
				} else if (!numero.isExactitud() && numCP.length() > numero.getLongitud()) {
					// Longitud máxima
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"202", "Longitud incorrecta", null));
					return; // Interrupción por Error
				} else if (tipoCPMod.equals("04")) {
					if (numSerieMod.equals("E001")) { // Serie E001: [MAXIMO] se reemplaza por 8
						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
							errores.add(new DetalleValidaciones(fila, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
							return; // Interrupción por Error
						}
					} else { // Otras series: [MAXIMO] se reemplaza por 7
						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
							errores.add(new DetalleValidaciones(fila, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
							return; // Interrupción por Error
						}
					}
				} else if (!numCP.matches(numero.getValidacion())) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"203", "Formato incorrecto", null));
					return; // Interrupción por Error
				}
			}
		}
	}


	public static void validaTipoNotaAjusPostAnterior(int fila, int columna, String tipoNota,
			List<DetalleValidaciones> errores) {
		// Información Adicional Tipo de Nota
		boolean isVacio = Utilitario.isNullorEmptyString(tipoNota);
		if (!isVacio) {
			// When present, the note type must have exactly 12 characters. Its content is not
			// checked.
			if (tipoNota.length() != 12) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));
				return; // Interrupción por Error
			}
		}
	}


	public static void validaEticonAjusPostAnterior(int fila, int columna, String eticon,
			List<DetalleValidaciones> errores) {
		// Inf. Adicional ETICON
		boolean isVacio = Utilitario.isNullorEmptyString(eticon);
		if (!isVacio) {
			// One character that Utilitario.isNumeric accepts: a digit such as 5 passes, while A
			// reports 203.
			if (eticon.length() != 1) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));
				return; // Interrupción por Error
			} else if (!Utilitario.isNumeric(eticon)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"203", "Formato incorrecto", null));
				return; // Interrupción por Error
			}
		}
	}


	public static void validaIdMedioPagoAjusPostAnterior(int fila, int columna, String idMedioPago,
			List<DetalleValidaciones> errores) {
		// Información Adicional Id.Medio de Pago
		boolean isVacio = Utilitario.isNullorEmptyString(idMedioPago);
		if (!isVacio) {
			// Same rule as the ETICON field: empty passes, and a supplied value must be one
			// character that isNumeric accepts.
			if (idMedioPago.length() != 1) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));
				return; // Interrupción por Error
			} else if (!Utilitario.isNumeric(idMedioPago)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"203", "Formato incorrecto", null));
				return; // Interrupción por Error
			}
		}
	}


	public static void validaEstadoOpAjusPostAnterior(int fila, int columna, String estadoOp,
			List<DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(estadoOp)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
					"Campo obligatorio vacío", null));
			return; // Interrupción por Error
		} else if (estadoOp.length() != 1) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
					"Longitud incorrecta", null));
			return; // Interrupción por Error
		} else if (!Arrays.asList("8", "9").contains(estadoOp)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203",
					"Formato incorrecto", null));
			return; // Interrupción por Error
		}
	}


	public static String validarFormatoMonto(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		// Máximo 12 dígitos enteros y 2 decimales, sin considerar el signo
		if (Utilitario.isNumericDecimal(valor)) {
			// Parsing and then taking abs().toPlainString() removes the sign and any exponent.
			// BigDecimal drops leading zeros but keeps trailing ones, so 0012.50 becomes 12.50,
			// with two integer and two decimal digits.
			BigDecimal bigDecimal = new BigDecimal(valor);
			String texto = bigDecimal.abs().toPlainString();
			// Segmentando el texto del valor
			String[] partes = texto.split("\\.");
			// Inicializar Validaciones
			int entero = 0;
			int decimal = 0;
			entero = partes.length > 0 ? partes[0].length() : 0;
			decimal = partes.length > 1 ? partes[1].length() : 0;
			// More than 12 integer digits or 2 decimal digits reports 203. For example, -1234.567
			// splits into 1234 and 567 and fails on its three decimals, while 1234567890123 fails
			// on its 13 integer digits.
			if (entero > 12 || decimal > 2) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"203", "Formato incorrecto", null));
				return "Formato incorrecto"; // Interrupción por Error
			} else {
				return "";
			}
		} else {
			// Text that Utilitario.isNumericDecimal rejects reports the same 203, so callers
			// receive a single message for every format failure.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					"203", "Formato incorrecto", null));
			return "Formato incorrecto"; // Interrupción por Error
		}
	}


	public static String validarFormatoTipoCambio(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Exactamente 1 dígito entero y 3 decimales, sin considerar el signo
		if (Utilitario.isNumericDecimal(valor)) {
			// The sign is dropped before counting, so 3.712 and -3.712 both split into 3 and 712
			// and pass. 3.71 fails on two decimals, 13.712 on two integer digits, and 3 because it
			// has no decimal part.
			BigDecimal bigDecimal = new BigDecimal(valor);
			String texto = bigDecimal.abs().toPlainString();
			// Segmentando el texto del valor
			String[] partes = texto.split("\\.");
			// Inicializar Validaciones
			int entero = 0;
			int decimal = 0;
			if (partes.length == 2) { // Parte entera y parte decimal
				entero = partes[0].length(); // Longitud de la sección entera
				decimal = partes[1].length(); // Longitud de la sección decimal
				if (entero == 1 && decimal == 3) {
					return ""; // No hay error - Formato correcto
				} else {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
					return "Formato incorrecto"; // Interrupción por Error
				}
			} else { // Sin parte decimal
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"203", "Formato incorrecto", null));
				return "Formato incorrecto"; // Interrupción por Error
			}
		} else { // No puede ser diferente a un formato de tipo número decimal
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					"203", "Formato incorrecto", null));
			return "Formato incorrecto"; // Interrupción por Error
		}
	}
}
