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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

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
        // A failed read is only printed, never rethrown, so after a first failure validaciones
        // stays null and the later validators that read it will fail on their first call.
        try {
            // The rules come from a classpath resource, so the JSON must be packaged with the
            // application under /json.
            InputStreamReader reader = new InputStreamReader(ValidacionDataArchivoPlano.class
                    .getResourceAsStream("/json/validacionesRVIE.json"));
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
        // Checks run in a fixed order and stop at the first failure, so each call adds at most one
        // error to the list and returns that same message. An empty string means the field passed.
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
        // Checks stop at the first failure, as in validaRucDeclarante.
        if(isNullorEmptyString(nombre)) {
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"201","Campo obligatorio vacío", null));
            return "Campo obligatorio vacío";
        } else if(nombre.length() > 1500) {
            errores.add(new DetalleValidaciones(fila,columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"202","Longitud incorrecta", null));
            return "Longitud incorrecta";
        } else {
            // The name must match the logged-in user's full name exactly, with case and spacing
            // compared as given.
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
        // Checks stop at the first failure, as in validaRucDeclarante.
        if(isNullorEmptyString(periodo)) {
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"201","Campo obligatorio vacío", null));
            return "Campo obligatorio vacío";
        } else if (!periodo.matches("\\d{4}(0?[1-9]|1[012])$")) {
            errores.add(new DetalleValidaciones(fila,columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,"204","El periodo no contiene el formato establecido", null));
            return "El periodo no contiene el formato establecido";
        } else {
            // This is a plain string comparison with PERIODO, so a period that differs from it
            // only in zero padding is still reported with 205.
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
        // Any non-empty value is reported with 202, so this field is accepted only when it is null
        // or empty.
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
        // Checks stop at the first failure, as in validaRucDeclarante.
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
            // Removing the dashes turns "2024-05-17" into "20240517". Characters 0 to 4 then give
            // year 2024 and characters 4 to 6 give month 5. The day is ignored, so only year and
            // month are compared.
            String fechaEmisionYYYYMM = fechaEmision.replace("-", "");
            YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)),
                                            Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6)));
            // PERIODO must begin with a four-digit year and a two-digit month, for example
            // "202405". A shorter value throws here instead of adding an error.
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                                            Integer.parseInt(PERIODO.substring(4, 6)));
            // Type "14" may be dated before the period, but no type may be dated after it, since
            // the next branch has no such exemption.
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
        // The due or payment date is optional except for type "14", where it is mandatory. tipoCP
        // must not be null here.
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
            // For "2024-05-17", substring(0, 8) gives "2024-05-" and removing the dashes gives
            // "202405". Year 2024 and month 5 are then read from it.
            String fechaVencimientoYYYYMM = fechaVencimiento.substring(0, 8).replace("-", "");
            YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(0, 4)),
                                                    Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 6)));
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                                                    Integer.parseInt(PERIODO.substring(4, 6)));
            // Only a date after the period is rejected. Earlier months pass for every type.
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
        // Checks stop at the first failure, as in validaRucDeclarante.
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
            // This reloads the JSON rules on every call. validaNumSerie and validaNumCP read
            // validaciones without loading it, so this method, or cargarJsonValidaciones, must run
            // before them.
            cargarJsonValidaciones();
            // The codes allowed in general come from the JSON list of comprobantes.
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
        // A tipoCP not found in the JSON leaves this null, and the method then returns "" with no
        // checks. The same happens in "Incluido" mode for codes outside LISTA_PARA_INCLUIDO.
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().
                filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if(isIncluido) {
            tipoComprobante = LISTA_PARA_INCLUIDO.contains(tipoCP) ? tipoComprobante : null;
        }
        if(tipoComprobante != null) {
            Serie serie = tipoComprobante.getNumSerie();
            // Whether an empty series is allowed depends on the obligatorio flag of that
            // comprobante type in the JSON.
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
            // The pattern comes from a different JSON property depending on the mode:
            // validacionIncluido in "Incluido" mode, validacionesReemplazar otherwise.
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
        // Lookup and mode filtering work as in validaNumSerie. An unknown or excluded type skips
        // every check.
        Comprobantes tipoCpJsn = validaciones.getComprobantes().stream().
                filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if(isIncluido) {
            tipoCpJsn = LISTA_PARA_INCLUIDO.contains(tipoCP) ? tipoCpJsn : null;
        }
        if(tipoCpJsn != null) {
            NumeroCp numero = tipoCpJsn.getNumCp();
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
            // For type "04" the JSON pattern holds a [MAXIMO] placeholder that depends on the
            // series. Here numSerie must not be null.
            if(tipoCP.equals("04")) {
                if (numSerie.startsWith("E")) {
                    // A series starting with "E" fills the placeholder with 8, so the allowed
                    // length comes out as 8. Any other series fills it with 7.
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

}
