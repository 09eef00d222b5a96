package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;
import java.util.Arrays;
import java.util.List;

/**
 * Constant messages, separators, style strings, option codes and column name
 * lists used by the form validations.
 */
public class ConstantesFormulario {
	
    /**
     * The 12-month limit exists only in this message text. The check that enforces it must keep
     * the same number, or users will see a limit that is not applied.
     */
    public static final String CUS12_EXCEP_03 = "El rango de Períodos debe ser de un máximo de 12 meses.";
    public static final String CUS12_EXCEP_04 = "Los períodos Inicio o Fin, no debe ser mayor al período corriente";
    public static final String CUS13_EXCEP_01 = "No existe información en la propuesta para comparar";
    public static final String CUS13_EXCEP_E01 = "El proceso de comparación no se puede realizar por no existir información en la propuesta";
    public static final String CUS13_EXCEP_02 = "El tamaño del archivo de texto zipeado debe ser menor o igual a 2Mb, por favor corregir";
    public static final String CUS13_EXCEP_03 = "El nombre del archivo no cumple con la nomenclatura (LERRRRRRRRRRRAAAAMM0008010002OIM2.zip), por favor corregir";
    /**
     * Takes one %s argument through String.format, filled with the part of the file name that
     * failed.
     */
    public static final String CUS13_EXCEP_04 = "Error en la %s del nombre del archivo de texto zipeado, por favor corregir";
    public static final String CUS13_EXCEP_05 = "La extensión del archivo de texto zipeado es diferente a '.zip', por favor corregir";
    public static final String CUS13_EXCEP_06 = "Se ha producido un error al realizar él envió del archivo de texto zipeado, por favor volver a intentar el envío del archivo";
    
    public static final String CUS16_EXCEP_01 = "Debe ingresar por lo menos un criterio de búsqueda";
    public static final String CUS16_EXCEP_02 = "Dato obligatorio";
    public static final String CUS16_EXCEP_03 = "La Fecha de Emisión Hasta debe ser mayor o igual a la Fecha de Emisión Desde";
    public static final String CUS16_EXCEP_04 = "El rango de Fechas de Emisión debe ser de un máximo de 12 meses";

    public static final String CUS22_EXCEP_01 = "Debe seleccionar por lo menos un comprobante a excluir";
    public static final String CUS22_EXCEP_02 = "El tipo de comprobantes 07-Nota de crédito y 87-Nota de crédito especial, no puede ser excluido de la propuesta";
    public static final String CUS22_CONFIRMACION = "¿Esta seguro que desea excluir el/los comprobantes (s) de la propuesta?";
    public static final String CUS22_EXCEP_03 = "No se puede excluir un comprobante importado por el contribuyente.";

    public static final String CUS23_EXCEP_01 = "Debe seleccionar por lo menos un comprobante a incluir";
    public static final String CUS23_MENSAJE_INCLUIR  = "¿Esta seguro que desea incluir el/los comprobantes (s) seleccionados a la propuesta?";
    
    public static final String CUS06_MENSAJE_NEGA  = "Estimado Contribuyente Ud. no se encuentra en el Régimen de la Amazon\\u00EDa? ";
    
    public static final String CUS24_EXCEP_01 = "Debe seleccionar un comprobante para editar";
    public static final String CUS24_EXCEP_02 = "Existen datos vacíos";
    public static final String CUS24_VAL_CAMPO_ID_PROY_1 = "¿Es Operador de Contrato o del proyecto de las sociedades irregulares, consorcios, joint ventures u otras formas de contratos de colaboración empresarial, que no lleven contabilidad independiente?";
    public static final String CUS24_VAL_CAMPO_ID_PROY_2 = "¿Es Partícipe de Contrato o del proyecto en el caso de los Operadores o Partícipes de las sociedades irregulares, consorcios, joint ventures u otras formas de contratos de colaboración empresarial, que no lleven contabilidad independiente?";
    public static final String CUS24_D1 = "Estimado contribuyente el identificador del contrato debe iniciar con '2'";
    public static final String CUS24_D2 = "Estimado contribuyente el identificador del contrato debe iniciar con '1'";
    public static final String CUS24_EXCEP_03 = "Ruc del documento no corresponde al RUC del titular de la propuesta del registro";
    public static final String CUS24_EXCEP_04 = "Seleccione solo un comprobante para su edición";
    public static final String CUS24_GUARDAR = "¿Esta seguro de modificar comprobante?";
    
    public static final String TOOLTIP_MSJ_INFORMATIVO  = "Estimado contribuyente sus adquisiciones gravadas con IGV se encuentran en los campos que corresponden a adquisiciones gravadas destinadas exclusivamente a operaciones gravadas con el IGV y/o de exportación, proceda a verificar las mismas y modificarlas, de corresponder.";
    
    public static final String CUS26_GUARDAR = "¿Estimado Contribuyente, está seguro que desea agregar el comprobante?";
    public static final String CUS26_GUARDAR_TOOLTIP = "Guardar comprobante";
    public static final String CUS26_CANCELAR_TOOLTIP = "Cancelar";
    public static final String CUS26_TIPO_CAMBIO_TOOLTIP = "El valor debe ser mayor a cero";
    public static final String CUS26_LBL_MONEDA = "Moneda";
    public static final String CUS26_INCONSISTENCIA = "Inconsistencia en ";
    
    public static final String CUS27_ELIMINAR = "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?";
    public static final String CUS27_EXCEP_01 = "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.";
    /**
     * Same text as CUS27_ELIMINAR, but written with Unicode escapes. Either one shows the same
     * characters.
     */
    public static final String CUS27_CONFIRMACION = "\u00BFEst\u00E1 seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?";
    public static final String CUS01_CONFIRMACION  = "¿Está seguro que desea eliminar el preliminar registrado? ";
    
    public static final String CUS28_ELIMINACION_ND = "Eliminar preliminar de RCE No Domiciliados";
    public static final String CUS28_CONFIRMACION_ELIMINACION_ND = "\u00BFEstimado contribuyente, est\u00E1 seguro de eliminar el preliminar de RCE no Domiciliados?";
    public static final String CUS28_EXCEP_01 = "Dato obligatorio";
    public static final String CUS28_EXCEP_02 = "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"";
    public static final String CUS28_EXCEP_03 = "La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde";
    public static final String CUS28_EXCEP_04 = "Dato inválido";
    public static final String CUS28_ELIMINAR_NO_DOMICLIADOS = "Estimado contribuyente, est\u00E1 seguro de eliminar el preliminar de RCE no Domiciliados";
    public static final String CUS28_ACEPTAR_NO_DOMICLIADOS = "Eliminar preliminar de RCE No Domiciliados";    

    public static final String CUS28_VALIDAR = "\u00BFDesea sincronizar las inconsistencias?";
    public static final String CUS29_PRORRATA = "¿Ha realizado ventas no gravadas con el IGV en los últimos 12 meses?";
    public static final String CUS30_REINTEGRO = "¿Le corresponde realizar reintegro del crédito fiscal, en aplicación del Art. 22 de la Ley del IGV?";
    public static final String CUS30_INFORMATIVO = "Estimado contribuyente si ingresa información en este campo, debe también incluirla en la determinación del crédito fiscal en su DD.JJ mensual del IGV";    
    public static final String CUS30_CREDITO = "¿Se encuentra en el Régimen de Amazonía durante el periodo a generar?";
    
    public static final String CUS28_CONFIRMACION_SIN_PROP_SIN_ND = "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE sin movimiento y RC No Domiciliados sin movimiento";
    public static final String CUS28_CONFIRMACION_SIN_PROP_CON_ND = "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE sin movimiento y RC No Domiciliados con movimiento";    
    public static final String CUS28_CONFIRMACION_CON_PROP_SIN_ND = "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE con movimiento y RC No Domiciliados sin movimiento";
    public static final String CUS28_CONFIRMACION_CON_PROP_CON_ND = "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE con movimiento y RC No Domiciliados con movimiento";
    
    /**
     * Takes three %s arguments in order: first row, last row, total. For example, 1, 20 and 57
     * give "Mostrando del 1 al 20 de un total de 57 registros".
     */
    public static final String PAGINACION = "Mostrando del %s al %s de un total de %s registros";
    
    /**
     * Uses a {numeroTicket} placeholder, not %s. String.format leaves it unchanged, so callers
     * must replace the token text themselves.
     */
    public static final String MENSAJE_CONFIRMACION_EXPORTACION ="Se ha enviado correctamente el archivo. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de Envío de Ticket RCE.";
    /**
     * Takes one %s argument through String.format: the ticket number.
     */
    public static final String MENSAJE_CONFIRMACION_TICKET ="El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a Validando archivo (en proceso). Puede consultar el ticket a través de la opción Estado de envío de Ticket RCE de la opción Consultas y Descargas.";
    public static final String MENSAJE_CONFIRMACION_TICKET_CUS16 ="Se ha generado un ticket para realizar la exportación. El número de ticket generado es %s, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket de la opción Consultas y Descargas.";
    public static final String MENSAJE_CONFIRMACION_TICKET_CUS08 ="Se ha generado un ticket para el proceso de exportación. El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a En Proceso. Puede consultarlo el ticket a través de la opción Estado de envío de ticket de la sub opción Consultas y Descargas, de la pestaña información de gestión.";
    public static final String MENSAJE_CONFIRMACION_TICKET_CUS09 ="Se ha generado un ticket para la descarga. El número de ticket generado es %s, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RCE.";
    /**
     * Takes two %s arguments in order: the ticket number, then the period.
     */
    public static final String MENSAJE_CONFIRMACION_TICKET_CUS19 ="El número de ticket generado es %s,para el periodo %s, por favor verificar que el estado de ticket a través de la sub opción Estado de envío de Ticket de la opción Consultas y Descargas de la pestaña de Información de Gestión.";
    /**
     * Like MENSAJE_CONFIRMACION_EXPORTACION, this uses the {numeroTicket} token, which
     * String.format does not fill.
     */
    public static final String MENSAJE_CONFIRMACION_TICKET_CUS13 ="Se ha iniciado correctamente la comparación de los registros. El número de ticket generado es {numeroTicket}, para verificar el estado de la comparación del presente Ticket puede consultarlo a través de la opción Estado de envío de ticket RCE";
    public static final String MENSAJE_CONFIRMACION_TICKET_CUS9 ="El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a En Proceso. Puede consultarlo el ticket a través de la sub opción Estado de envío de ticket de la opción Consultas y Descargas, de la pestaña Información de Gestión.";
    
    /**
     * Uppercase MM means month. Lowercase mm would mean minutes in SimpleDateFormat and
     * DateTimeFormatter, which would produce wrong periods such as 202400.
     */
    public static final String PATTERN_YYYYMM = "yyyyMM";
    public static final String C1_RC = "¿Se van a cargar los eventos posteriores del CP que detecta el sistema?";
    public static final String C1 = "¿Esta seguro de importar ajustes posteriores?";
    public static final String C2 = "¿Está seguro de importar ajustes posteriores?";
    public static final String C3 = "¿Desea enviar ajustes posteriores?";
    /**
     * The limit of 20 rows per box appears only in this text. It should match the limit the
     * display applies.
     */
    public static final String TEXTO_RESUMEN_INCONSISTENCIA="Se están mostrando como máximo un total de 20 registros por casilla. La totalidad de registros puede ser obtenida en la opción de Descargar Inconsistencias.";
    
    /**
     * Case is not consistent: "Csv", "Txt" and "Json" are capitalized but "zip" is lowercase. An
     * exact equals against file extensions or other codes depends on this case.
     */
    public static final String TIPO_ARCHIVO_CSV = "Csv";
    public static final String TIPO_ARCHIVO_TXT = "Txt";
    public static final String TIPO_ARCHIVO_JSON = "Json";
    public static final String TIPO_ARCHIVO_ZIP = "zip";
    /**
     * This is a regular expression, for use with String.split or replaceAll. The pipe is escaped
     * because a bare "|" is regex alternation, and splitting on it would break the text between
     * every character.
     */
    public static final String SEPARADOR_PALOTE = "\\|";
    /**
     * This is the literal pipe character, for joining text or for non-regex methods such as
     * indexOf or contains. Passing it to split would give wrong results.
     */
    public static final String SEPARADOR_PALOTE_NEW = "|";
    public static final String SEPARADOR_NUMERAL = "#";
    /**
     * A prefix marker that ends with SEPARADOR_NUMERAL.
     */
    public static final String SEPARADOR_MENSAJE_ORIGINAL_NUMERAL = "msgOriginal#";
    /**
     * This is a regular expression matching "#" followed by a literal pipe. Only the pipe needs
     * escaping; "#" has no special meaning in Java regex.
     */
    public static final String SEPARADOR_NUMERAL_CON_PALOTE = "#\\|";
    public static final String SEPARADOR_COMA = ",";
    
    /**
     * JavaFX inline CSS for table cells. All of these styles share the font, text colour and
     * border, and differ only in background and alignment. Values are applied with setStyle, so a
     * typo in a property is ignored rather than reported.
     */
    public static final String COLOR_PLOMO_CENTER = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: center;";
    public static final String COLOR_PLOMO_CENTER_LEFT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: CENTER_LEFT;";
    public static final String COLOR_AMARILLO_CENTER_LEFT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_LEFT;";
    public static final String COLOR_CELESTE_CENTER = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;";
    public static final String COLOR_CELESTE_CENTER_LEFT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;";   
    public static final String COLOR_CELESTE_CENTER_RIGHT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;"; 
    public static final String COLOR_AMARILLO_CENTER_RIGHT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;";
    public static final String COLOR_BLANCO_CENTER = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;";
    public static final String COLOR_BLANCO_RIGHT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;";
    public static final String COLOR_BLANCO_LEFT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_LEFT;";
    public static final String COLOR_AMARILLO_CENTER = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;";
    public static final String COLOR_CELESTE = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7;"; 
    /**
     * There is no space after the semicolon before -fx-border-color. JavaFX CSS accepts this, so
     * it renders the same as the spaced variants.
     */
    public static final String COLOR_AMARILLO = "-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: #fffb95;";
    public static final String COLOR_NEGRO_TEXT = "-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;";
    public static final String COLOR_NEGRO_TEXT_RIGHT = "-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;";
    
    /**
     * Codes 1 to 3 tell apart the ways inconsistencies are loaded. Any stored values must keep
     * these numbers.
     */
    public static final int COD_TIPO_CARGA_INCONSIS_AUTOMATICA = 1; 
    public static final int COD_TIPO_CARGA_INCONSIS_MASIVA = 2; 
    public static final int COD_TIPO_CARGA_INCONSIS_INDIVIDUAL = 3;

    /**
     * 1 means active and 0 means inactive. These are kept as int, not boolean, to match stored
     * numeric codes.
     */
    public static final int COD_ESTADO_INCONSISTENCIA_ACTIVO = 1; 
    public static final int COD_ESTADO_INCONSISTENCIA_INACTIVO = 0; 

    /**
     * Kept as the string "1", not an int, so comparisons must use equals against string data.
     */
    public static final String CP_EDITABLE = "1";
    
    public static final String MSG_EXPORT_CSV = "Archivo Excel será generado";
    public static final String MSG_EXPORT_TXT = "Archivo TXT será generado";
    
    public static final String OPCION_COMPRAS_CUS13 = "COMPRAS_CUS13";
    
    public static final String DESCRIPCION_IDENTIFICADOR_LE_FORMATO_NOMBRE = "Identificador fijo 'LE'";
    public static final String DESCRIPCION_RUC_DEUDOR = "RUC del deudor tributario que se encuentra en sesión";
    public static final String DESCRIPCION_ANIO_FORMATO_NOMBRE = "Año, aplica a todos los libros";
    public static final String DESCRIPCION_MES_FORMATO_NOMBRE = "Mes, aplica a los libros de periodicidad mensual, para los demás consigne '00':";
    public static final String DESCRIPCION_DD_FORMATO_NOMBRE = "Para el RVIE se considera '00'";
    public static final String DESCRIPCION_IDENTIFICADOR_LIBRO_FORMATO_NOMBRE = "Identificador del libro";
    public static final String DESCRIPCION_COD_OPORTUNIDAD_FORMATO_NOMBRE = "RVIE Cuando rechaza la propuesta";
    
    /**
     * Arrays.asList returns a fixed-size list. add or remove throws UnsupportedOperationException,
     * and set changes the single shared instance for every user of this constant.
     */
    public static final List<String> CAMPOS_RESUMEN = Arrays.asList("desCodTipoCDP","cntDocumentos",
            "mtoBIGravadoDG","mtoIgvIpmDG",
            "mtoBiGravadoDGNG","mtoIgvIpmDGNG",
            "mtoBiGravadoDNG","mtoIgvIpmDNG",
            "mtoValorAdqNG","mtoISC","mtoIcbper","mtoOtrosTrib","mtoTotalCP");

    /**
     * Headers in the same order as CAMPOS_RESUMEN. For example, index 2 pairs "BI Gravado DG" with
     * mtoBIGravadoDG.
     */
    public static final List<String> CABECERA_RESUMEN = Arrays.asList("Tipo de Documento","Total Documentos",
            "BI Gravado DG","IGV / IPM DG",
            "BI Gravado DGNG","IGV / IPM DGNG",
            "BI Gravado DNG","IGV / IPM DNG",
            "Valor Adq. NG","ISC","ICBPER",
            "Otros Trib/ Cargos","Importe Total del CP");
    
    /**
     * Each CABECERA_MTO_* list has three headers, matched by position to the three property names
     * in the corresponding CAMPOS_MTO_* list.
     */
    public static final List<String> CABECERA_MTO_PROVEEDOR = Arrays.asList("Proveedor","Monto","Porcentaje");
    
    public static final List<String> CABECERA_MTO_DIA = Arrays.asList("Dia","Monto","Porcentaje");
    
    public static final List<String> CABECERA_MTO_CIIU = Arrays.asList("CIIU","Monto","Porcentaje");
    
    /**
     * The third property, mtoPorcTotalC, is the same in every CAMPOS_MTO_* list.
     */
    public static final List<String> CAMPOS_MTO_PROVEEDOR = Arrays.asList("nomRazonSocialProveedor","mtoTotalCPxRazonSocial","mtoPorcTotalC");
    
    public static final List<String> CAMPOS_MTO_NOTA = Arrays.asList("nomRazonSocialProveedorxNotas","mtoTotalCPxNotasCredDeb","mtoPorcTotalC");
    
    public static final List<String> CAMPOS_MTO_DIA = Arrays.asList("fecEmision","mtoTotalCPxDia","mtoPorcTotalC");
   
    public static final List<String> CAMPOS_MTO_CIIU = Arrays.asList("ciiuProveedor","mtoTotalCPxCIIU","mtoPorcTotalC");
    
    /**
     * Codes "1" to "4" are strings, so callers compare them with equals. They must stay distinct.
     */
    public static final String IND_TIPO_AJUSTE_POSTERIOR = "1";
    public static final String IND_TIPO_AJUSTE_POSTERIOR_ANTERIOR = "2";
    public static final String IND_TIPO_REEMPLAZAR_PROPUESTA = "3";
    public static final String IND_TIPO_COMPARADOR_DOCUMENTOS = "4";
    
    /**
     * A period in yyyyMM form, kept as a string. Because every value has exactly six digits,
     * comparing strings with compareTo orders them the same as the dates: "202110" comes before
     * "202111", which comes before "202112".
     */
    public static final String PERIODO_RESTRINGIDO_AJUSANTERIOR="202111";
    
    
    /**
     * The 60MB and 0MB messages describe an upper and a lower bound on the zip size. An empty file
     * falls under the 0MB message.
     */
    public static final String CUS02_500213_EXCEP_01_60MB="El tamaño del archivo comprimido en formado .zip debe ser menor o igual a 60MB";
    public static final String CUS02_500213_EXCEP_01_0MB="El tamaño del archivo comprimido en formado .zip debe ser mayor a 0MB";
    public static final String CUS02_500213_EXCEP_02="Error en el nombre del archivo. Por favor revisar estructura. RUC-TIPOARCHIVO-AAAAMM-CORRELATIVO.txt";
    /**
     * The name templates in these messages are shown to the user as they are. Any change must
     * match the name check that each one describes.
     */
    public static final String CUS02_500213_EXCEP_02_OPCIONAL="Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.txt";
    public static final String CUS02_500213_EXCEP_02_APSIRERCE="Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMM000804003OIM2NN.txt";
    public static final String CUS02_500213_EXCEP_02_APSIRERCND="Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMM0008050003OIM2NN.txt";
    public static final String CUS02_500213_EXCEP_02_APASIRERCS="Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMM000804005OIM2NN.txt";
}
