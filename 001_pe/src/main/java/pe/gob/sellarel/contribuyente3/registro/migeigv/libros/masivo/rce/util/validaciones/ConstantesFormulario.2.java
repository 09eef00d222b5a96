package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

/**
 * Constants and static fields used by the form validations: tooltips, process and
 * summary codes, date and label formats, size limits, alert titles, messages and
 * exception texts.
 */
public class ConstantesFormulario{

	/*		Inicio Constantes Formulario 	*/
	public static final String TOOLTIP_EDITAR_TIPO_CAMBIO = "Editar tipo de cambio";
	
	// estados del proceso de carga de archivo
	public static final String 	ESTADO_PROCESO_CARGADO				= "01";
	/**
	 * The status codes are declared out of numeric order ("03" comes before "02"). The string
	 * value is what identifies each state, not the position of the declaration.
	 */
	public static final String 	ESTADO_PROCESADO_CON_ERORES			= "03";
	public static final String	ESTADO_PROCESO_VALIDANDO			= "02";
	public static final String	ESTADO_PROCESO_SIN_ERRORES			= "04";
	public static final String	ESTADO_EN_PROCESO					= "05";
	public static final String  ESTADO_TERMINADO                	= "06";

	
	public static final String BTN_SI = "Si";
	public static final String BTN_NO = "No";
	
	public static final String CONCAT_GUION = " - ";
	
	public static final String DATEFORMAT_YYYYMMDD_GUION	= "yyyy-MM-dd";	
	public static final String DATEFORMAT_DDMMYYYY_GUION	= "dd-MM-yyyy";
	public static final String DATEFORMAT_DDMMYYYY_SLASH	= "dd/MM/yyyy";	
	public static final String DATEFORMAT_YYMMDD_HH_MM_SS_GUION	= "yyyy-MM-dd HH:mm:ss";	
	public static final String DATEFORMAT_DDMMYYYY_HH_MM_SS_SLASH	= "dd/MM/yyyy HH:mm:ss";
	public static final String DATEFORMAT_YYYYMM			= "yyyyMM";	
	public static final String DATEFORMAT_YYYYMM_SLASH		= "yyyy/MM";
	public static final String DATEFORMAT_MMYYYY_GUION		= "MM-yyyy";	
	public static final String DATEFORMAT_YYYYMM_GUION		= "yyyy-MM";
	
	/**
	 * These flags are static but not final. An assignment from anywhere changes the value seen by
	 * every reader in the same class loader. Only the initial values are fixed here.
	 */
	public static boolean CONTRIBUYENTE_OBLIGADO = true;   
	public static boolean CONTRIBUYENTE_SUSPENDIDO = false;
	public static boolean CONTRIBUYENTE_ARCPERSONALIZADO = true;
	
	public static final String TOOLTIP_BUSCAR_EXCLUIDOS = "Buscar comprobantes excluidos"; 
	
	// resumen del detalle 
	public static final String RESUMEN_PROPUESTA_RCE = "1";
    public static final String RESUMEN_PRELIMINAR_RCE = "2";
    public static final String RESUMEN_EXCLUIDOS_RCE = "3";
    public static final String RESUMEN_REGISTRO_RCE = "4";
    public static final String RESUMEN_PRELIMINAR_REGISTRADO_RCE= "5";
    public static final String RESUMEN_AJUSTES_POSTERIORES_RCE = "6";
    public static final String RESUMEN_NO_DOMICILIADOS_RCE = "7";
    
    /**
     * These inconsistency summary codes reuse the strings of the summary codes above: "2" is also
     * RESUMEN_PRELIMINAR_RCE, and "5" and "6" match other summary codes. Compare a value only
     * against the set that belongs to its context, or two different summaries will match.
     */
    public static final String RESUMEN_INCONSISTENCIA_PRELIMINAR_RCE = "2";
    public static final String RESUMEN_INCONSISTENCIA_REGISTRO_RCE = "5";
    public static final String RESUMEN_INCONSISTENCIA_PRELIMINAR_REGISTRADO_RCE = "6";
    
    /**
     * String.format pattern for a pie slice label. The first argument is the label and the second
     * a number rounded to no decimals, followed by a literal percent sign. For example, ("Sin
     * inconsistencias", 42.6) gives "Sin inconsistencias : 43%".
     */
    public static final String LABELFORMAT_PIE_CHART = "%s : %.0f%%";
    /**
     * The same as the pie chart label but with the number only. For example, 42.6 gives "43%". The
     * doubled %% prints one literal percent sign.
     */
    public static final String LABELFORMAT_PIE_CHART_ESTADISTICA = "%.0f%%";
    /**
     * Two-decimal variant. For example, ("Relacionadas al CF", 12.345) gives "Relacionadas al CF :
     * 12.35%" under the default rounding of String.format.
     */
    public static final String LABELFORMAT_PIE_CHART_CON_DOS_DECIMALES = "%s : %.2f%%";
    public static final String LABELFORMAT_PIE_CHART_CON_DOS_ESTADISTICA = "%.2f%%";
    public static final String LABEL_DF = "Relacionadas al CF";
    public static final String LABEL_SIN_DF = "No Relacionadas al CF";
    public static final String LABEL_SIN_VAL = "Sin inconsistencias";
    
    /**
     * Totals are printed with two decimals. For example, 1500 gives "1500.00". The decimal
     * separator follows the default locale of String.format.
     */
    public static final String LABELFORMAT_TOTAL_CHART = "%.2f";
    /**
     * Whole-number total. For example, 1500.7 gives "1501".
     */
    public static final String LABELFORMAT_TOTAL_CHART_SIN_DECIMALES = "%.0f";

    public static final String EXCEP_ERROR_DATA	= "ERROR AL EXTRAER LA DATA :";
    
    public static final String PROCESO_PROP_CP = "CP";
    public static final String PROCESO_PROP_RCECOM = "RCECOM";
    public static final String PROCESO_PROP_RCEINEX = "RCEINEX";
    public static final String PROCESO_PROP_RCETCA = "RCETCA";
    public static final String PROCESO_PROP_REEM = "REEM";
    public static final String PROCESO_PROP_COMP = "COMP";

    public static final String PROCESO_PREL_PRELCP = "PRELCP";
	public static final String PROCESO_PREL_PRELCPND = "PRELCPND";
	
	public static final String PROCESO_AJUS_APSIRERCE = "APSIRERCE";
	public static final String PROCESO_AJUS_APSIRERCND = "APSIRERCND";
	
	public static final String PROCESO_AJUS_APASIRERCGS = "APASIRERCGS";
	public static final String PROCESO_AJUS_APASIRERCG = "APASIRERCG";
	public static final String PROCESO_AJUS_APASIRERCS = "APASIRERCS";
	public static final String PROCESO_AJUS_APASIRERCND = "APASIRERCND";

	/**
	 * This evaluates to 0. Any size check against it with "less than or equal" passes only for a
	 * zero-length input.
	 */
	public static final int PESO_MAXIMO_0MB_BITS = 0 * 1024 * 1024;
	/**
	 * 2 * 1024 * 1024 = 2,097,152. Each limit is a 1024-based multiple, so a size compared against
	 * it is counted in the same 1024-based units.
	 */
	public static final int PESO_MAXIMO_2MB_BITS = 2 * 1024 * 1024;
	/**
	 * 60 * 1024 * 1024 = 62,914,560, which still fits in an int. Raising the multiplier past 2047
	 * would overflow int arithmetic, so larger limits need long, as on the 6GB limit below.
	 */
	public static final int PESO_MAXIMO_60MB_BITS = 60 * 1024 * 1024;
	/**
	 * This must be a long. 6 * 1024^3 = 6,442,450,944 is larger than the int maximum of
	 * 2,147,483,647. The 6L forces long arithmetic, so the product does not wrap before it is
	 * assigned.
	 */
	public static final long PESO_MAXIMO_6GB_BITS = 6L * 1024 * 1024 * 1024;
	
	// mensajes de alerta de error
    public static final String ALERTA_TITULO_MENU_ERROR = "ERROR";
    public static final String ALERT_WARNING =  "ALERTA";
    public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";
    public static final String ALERTA_TITULO_ERROR_GENERACION = "ERROR EN LA GENERACIÓN";
    public static final String ALERTA_TITULO_PORTAL_SOL = "INFORMACIÓN REGISTRADA EN PORTAL SOL";
    public static final String ALERTA_TITULO_MENU_CONFIRMACION = "MENSAJE DE CONFIRMACIÓN";
    public static final String ALERTA_TITULO_ATENCION = "\u00c2\u00a1ATENCI\u00d3N!";
   

    public static final String MENSAJE_INFORMATIVO = "Mensaje Informativo";
	
    // Error 
	
	public static final String ERR_INIT_FORM_FINAL = "ERROR AL INICIAR EL FORMULARIO 804000";
	
	
	public static final String EXCEPCION_1_IMPORTAR_CARGA_CP_60MB ="El tamaño del archivo zipeado debe ser menor o igual a 60MB, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío";
	public static final String EXCEPCION_1_IMPORTAR_CARGA_CP_6GB ="El tamaño del archivo zipeado debe ser menor o igual a 6GB, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío";
	
    /**
     * <<MSG>> is a placeholder token that callers replace with the part of the file name that
     * failed. The text is not a format pattern.
     */
    public static final String EXCEPCION_2_IMPORTAR_CARGA_CP ="Error en la <<MSG>> del nombre del archivo zipeado, favor de corregir";

    public static final String EXCEPCION_3_IMPORTAR_CARGA_CP ="Se ha producido un error al realizar el envío del archivo zipeado, favor de volver a intentar el envío";
    
	//CARGA CP
	public static final String MENSAJE_LONGITUD_NOMBRE = "La cantidad del caracteres que debe tener el archivo es de {numCara}";
	
	//IU001	
	public static final String TITULO_CARGA_ARCHIVOS_IU001 = "Importar Nuevos Comprobantes de Pago";
	
	//IU002	
	public static final String TITULO_CARGA_ARCHIVOS_IU002 = "Importar Datos Complementarios de los CP de la Propuesta";
	//IU003
	public static final String TITULO_CARGA_ARCHIVOS_IU003 = "Importar Incluir/Excluir";
	//IU004
	public static final String TITULO_CARGA_ARCHIVOS_IU004 = "Carga de Tipo de Cambio";
	//IU006
    public static final String TITULO_CARGA_ARCHIVOS_IU006 = "Cargar Archivo de Comparación";
    public static final String TITULO_CARGA_ARCHIVOS_IU007 = "Carga Registro de Compra";
    public static final String TITULO_CARGA_ARCHIVOS_IU008 = "Carga Registro de Compra No Domiciliados";
    public static final String TITULO_CARGA_ARCHIVOS_IU009 = "Carga Ajustes Posteriores";
    public static final String TITULO_CARGA_ARCHIVOS_IU010 = "Carga Ajustes Posteriores No Domiciliados";
    public static final String TITULO_CARGA_ARCHIVOS_IU011 = "Carga Ajustes Posteriores de Periodos Anteriores SIRE";
    public static final String TITULO_CARGA_ARCHIVOS_IU012 = "Carga Ajustes Posteriores de Periodos Anteriores SIRE No Domiciliados";
    
    public static final String ULTIMO_PERIODO ="Estimado Contribuyente, debe seleccionar el último periodo del registro de compras generado en el SIRE";
    
	/**********************Carga Archivos ******************************/
	
 public static final String COD_CARGA_TIPO_AUTOMATICO = "1";
 /**
  * The load type codes are not in declaration order: individual is "3" and bulk is "2". Match on
  * the value, not on position.
  */
 public static final String COD_CARGA_TIPO_INDIVIDUAL = "3";
 public static final String COD_CARGA_TIPO_MASIVA = "2";
 
 public static final String IND_ORIGEN_CP_ELECTRONICO = "1";
 public static final String IND_ORIGEN_CP_FISICO = "2";
 public static final String IND_ORIGEN_CP_DOCUMENTOS_ADUANAS = "3";
 
 /**
  * These exchange rate load indicators use a different numbering from COD_CARGA_TIPO_*: here
  * individual is "2" and bulk is "3". The two sets are not interchangeable.
  */
 public static final String IND_CARGA_TIPO_CAMBIO_AUTOMATICO = "1";
 public static final String IND_CARGA_TIPO_CAMBIO_INDIVIDUAL = "2";
 public static final String IND_CARGA_TIPO_CAMBIO_MASIVO = "3";
 
// indicador de modificación por el contribuyente
 
 public static final String IND_MOD_CONTRIBUYENTE_CARGA_AUTOMATICA = "0";
 public static final String IND_MOD_CONTRIBUYENTE_MODIF_CONTRIBUYENTE = "1";
 public static final String IND_MOD_CONTRIBUYENTE_CARGADO_CONTRIBUYENTE = "2";
 
 /***************************** MONEDA ********************************/
 public static String CONTABILIDAD = "USD";
 public static final String	COD_MONEDA_PEN	= "PEN";
 public static final String CP_NO_EDITABLE = "0";
 public static final String MONEDA_SOL = "SOL";

 /***************************** COMBOBOX ********************************/
 public static final String COMBO_DEFAULT_VALUE = "";
 public static final String COMBO_DEFAULT_SELECT= "Seleccionar";
 /**
  * Alias of CONCAT_GUION, so combo items are joined with " - ". Changing CONCAT_GUION changes the
  * combo separator too.
  */
 public static final String COMBO_SEPARADOR = CONCAT_GUION;
 

 /***************************** FILTROS DETALLE ********************************/
 public static final String LABEL_FILTRO_NRO_DOCUMENTO_PROVEEDOR = "Ruc Proveedor ([COUNT]/11)";
 /**
  * The number after the slash is the maximum length shown to the user, here 20. It sits in the
  * label text, so it must be kept in line with whatever length limit the field applies.
  */
 public static final String LABEL_FILTRO_SERIE = "Serie del Comprobante de Pago ([COUNT]/20)";
 public static final String LABEL_FILTRO_NRO_CP = "Nro del Comprobante de Pago ([COUNT]/20)";
 
 public static final String LABEL_FILTRO_COMPROBANTE = "Comprobante ([COUNT]/20)";
 public static final String LABEL_FILTRO_CAR_SUNAT = "CAR SUNAT ([COUNT]/27)";
 
 /**
  * Token that is replaced inside the filter labels, such as "Ruc Proveedor ([COUNT]/11)". Changing
  * this value requires the same change in every label that embeds it, or the count will not be
  * substituted.
  */
 public static final String COUNT = "[COUNT]";
 
 public static final String PLACEHOLDER_NRO_DOCUMENTO_PROVEEDOR = "Sólo números o letras";
 public static final String PLACEHOLDER_SERIE = "Sólo números o letras";
 public static final String PLACEHOLDER_SERIE_ACTUALIZADO = "serie";
 public static final String PLACEHOLDER_NRO_CP = "Sólo números";
 public static final String PLACEHOLDER_NRO_CP_ACTUALIZADO = "Nro. de CP";

//FIII01
 public static final String CUS01_MSG_01 = "Estimado Contribuyente, usted no se encuentra obligado a llevar sus registros en el Sistema Integrado de Registros electrónicos(SIRE). Sin embargo, le invitamos a afiliarse a esta innovadora herramienta";
 public static final String CUS01_MSG_02 = "Estimado contribuyente: La información contenida en su archivo personalizado ha sido actualizada en el PORTAL SOL. ¿Desea descargar el nuevo archivo personalizado? \n\nDe optar por descargarlo, los comprobantes modificados reemplazarán a los comprobantes del archivo personalizado que ha venido utilizando.";
 public static final String CUS01_MSG_03 = "Estimado contribuyente recuerde que el tipo de cambio utilizado para la presentación del Formulario 621, corresponde al de la fecha de vencimiento de la declaración o pago del impuesto, lo que ocurra primero, de acuerdo a lo indicado en el numeral 2 del art. 5 del D.S. 151-2002-EF";

 public static final String CUS01_EXCEP_01 = "El año es un dato obligatorio";
 public static final String MENSAJE_INFORMATIVO_LISTA_TICKET = "Estimado contribuyente existe un proceso pendiente relacionado con su propuesta, por favor revisar la opci\u00c3\u00b3n \u00e2\u20ac\u0153Estado de envio del ticket";
 public static final String CUS01_EXCEP_02 = "El mes es un dato obligatorio";
 public static final String CUS01_EXCEP_03 = "El período no debe ser mayor al período de la fecha actual";
 public static final String CUS01_EXCEP_04 = "No hay información para el período seleccionado debido a que no genero su Registro o ha superado el plazo de los 6 años del período a consultar, para poder visualizar dicha información deberá solicitarla a Administración Tributaria.";
 public static final String CUS01_EXCEP_SUSPENDIDO = "Estimado Contribuyente usted se encuentra con suspensión temporal de actividades, proceda a informar la fecha de reinicio de actividades, de corresponder. Así mismo le informamos que el RCE debe ser generado en forma conjunta con el RVIE";
 public static final String CUS01_EXCEP_BAJA = "Estimado contribuyente, actualmente su RUC se encuentra con baja de inscripción definitiva";
 /**
  * <AAAA-MM> is a literal token for the period, replaced as text before display.
  */
 public static final String CUS01_EXCEP_03_BAJA = "Estimado contribuyente, No podrá generar el RCE del periodo <AAAA-MM> por haberse encontrado con el estado de Baja Definitiva a solicitud de parte durante el mismo.";
 public static final String CUS01_EXCEP_10_BAJA = "Estimado Contribuyente se ha encontrado un RCE generado por el mismo periodo que desea enviar.";


 //FIII02
public static final String CUS02_MSG_EXPORT_CSV = "Archivo CSV generado satisfactoriamente";
public static final String CUS02_MSG_EXPORT_XLS = "Archivo Excel generado satisfactoriamente";
public static final String CUS02_MSG_EXPORT_TXT = "Archivo TXT generado satisfactoriamente";
public static final String CUS02_MSG_EXPORT_PDF = "Archivo PDF generado satisfactoriamente";
 
 //FIII03
public static final String CUS03_EXCEP_01 = "Datos obligatorio";
public static final String CUS03_EXCEP_02 = "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"";
public static final String CUS03_EXCEP_04 = "La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde";
public static final String CUS03_EXCEP_05 = "Debe seleccionar el comprobante que desea modificar";
public static final String CUS03_EXCEP_06 = "Dato inválido";
public static final String CUS03_ACTUALIZAR = "Se van a actualizar los comprobantes de la propuesta";
/**
 * A single %s receives the ticket number through String.format. The embedded \n breaks are part of
 * the message layout.
 */
public static final String CUS03_TICKET_GENERADO = "El número de ticket generado es %s, por \n" +
													"favor verificar que el estado de ticket sea diferente a \n" +
													"\"En proceso\".\n" +
													"Puede consultar el ticket a través de la sub opción Estado de \n" +
													"envío de Ticket RCE de la opción Consultas y Descargas,\n" +
													"de la pestaña Información de Gestión";
/**
 * %s takes the ticket number. Any literal percent sign added to this text must be written as %% or
 * formatting will fail.
 */
public static final String CUS03_TICKET_VALIDAR = "Estimado contribuyente, se generó el número de ticket %s. El estado de proceso de sincronización lo podrá visualizar en la opción \"Información de Gestión -> Consultas y Descargas -> Validación Previa al Envió del Preliminar Registrado \". Por favor verificar que el estado de ticket se encuentre en \"Solicitud Procesada\" para descargar y migrar la información actualizada.";
public static final String CUS03_VALIDAR_12_HORAS= "Estimado Contribuyente, por favor validar su registro utilizando el botón \"Validar\", recuerde que pasada las 12 horas de su validación se le volverá a pedir que valide";
public static final String CUS03_VALIDAR_TICKET= "Estimado contribuyente existe un proceso pendiente relacionado con su propuesta, por favor revisar la opción \"Estado de envio del ticket\" ";
//FIII04_2
public static final String CUS042_TICKET_GENERADO = "El número de ticket generado es %s, por \n" +
													"favor verificar que el estado de ticket sea diferente a \n" +
													"\"Validando archivo\"(en proceso).\n" +
													"Puede consultar el ticket a través de la opción Estado de \n" +
													"envío de Ticket RCE de la opción Consultas y Descargas.";
//FIII04
public static final String CUS04_EXCEP_01 = "Debe seleccionar el / los comprobantes a incluir";
public static final String CUS04_EXCEP_02 = "Dato obligatorio";
public static final String CUS04_EXCEP_03 = "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"";
public static final String CUS04_EXCEP_04 = "La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde";
public static final String CUS04_EXCEP_05 = "Dato inválido";

//FIII05
public static final String CUS05_EXCEP_01 = "Dato obligatorio";
public static final String CUS05_EXCEP_02 = "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"";
public static final String CUS05_EXCEP_03 = "La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde";
public static final String CUS05_EXCEP_04 = "Dato inválido";
public static final String CUS05_EXCEP_05 = "Debe seleccionar el comprobante que desea modificar o eliminar";
public static final String CUS05_EXCEP_08 = "No se pueden eliminar comprobantes de pago NO agregados o importados por el contribuyente. Los comprobantes propuestos por SUNAT solo pueden ser excluidos.";

public static final String CUS05_MSG_01_CONFIRMACION = "Estimado Contribuyente se generará el preliminar del RCE, el cual podrá visualizar en la opción Generación de Registros.";
public static final String CUS05_MSG_02_CONFIRMACION = "¿Estimado contribuyente, tiene operaciones con sujetos No Domiciliados?";
public static final String CUS05_MSG_03_CONFIRMACION = "Estimado contribuyente: Se generará el Preliminar del Registro de Compras con información y el preliminar del registro de compras de operaciones con sujetos No Domiciliados sin información, la cual podrá visualizar en la opción \"Generación de Registros\"";
public static final String CUS05_MSG_03_SIN_CONFIRMACION = "Estimado contribuyente: Se generará el Preliminar del Registro de Compras sin información y el preliminar del registro de compras de operaciones con sujetos No Domiciliados sin información, la cual podrá visualizar en la opción \"Generación de Registros\"";
public static final String CUS05_MSG_04_CONFIRMACION = "¿Estimado contribuyente, está seguro de registrar el Preliminar del Registro de Compras Electrónico (RCE) y Registro de Compras de operaciones con sujetos no domiciliados?";
public static final String CUS05_MSG_05_CONFIRMACION = "Estimado contribuyente, ¿está seguro que desea generar el Preliminar del Registrado de Compras Electrónico (RCE) y Registro de Compras de operaciones con sujetos no domiciliados sin movimiento?";

public static final String CUS05_MSG_01_ELIMINAR_PRELIMINAR = "Eliminar todos los preliminares";
public static final String CUS05_MSG_02_ELIMINAR_PRELIMINAR= "Estimado contribuyente, está seguro de eliminar el preliminar";

//FIII07
public static final String CUS07_EXCEP_01 = "Debe ingresar el periodo Desde - Hasta.";
/**
 * The stated maximum range is 6 months, while CUS09_EXCEP_02 states 12. Each text belongs to its
 * own screen's range check.
 */
public static final String CUS07_EXCEP_02 = "El rango de periodos debe ser de un máximo de 6 meses.";
public static final String CUS07_EXCEP_03 = "Perido Desde debe ser menor o igual a Periodo Hasta.";
public static final String CUS07_EXCEP_04 = "Debe ingresar al menos un criterio de búsqueda";
public static final String CUS07_EXCEP_05 = "La opción de descarga del archivo sólo está disponible por 48 horas. Al haberse excedido dicho plazo, deberá generar un nuevo Ticket";
/**
 * The length stated in this message is 14 digits. It must match the length the ticket field check
 * enforces.
 */
public static final String CUS07_EXCEP_06 = "Número de ticket debe tener 14 dígitos.";

//FIII09
public static final String CUS09_EXCEP_01 = "Debe ingresar la fecha Desde - Hasta.";
public static final String CUS09_EXCEP_02 = "El rango de periodos debe ser de un máximo de 12 meses.";
public static final String CUS09_EXCEP_03 = "Fecha Desde debe ser menor o igual a Fecha Hasta.";

//FIII08
public static final String CUS08_EXCEP01 = "Debe ingresar al menos un criterio de búsqueda";
public static final String CUS08_EXCEP_02 = "Campo obligatorio";
public static final String CUS08_EXCEP_03 = "El Período Fin debe ser mayor o igual al Período Inicio";

//FIII12
public static final String CUS12_EXCEP_01 = "Debe ingresar el período de Inicio y período de Fin";
public static final String CUS12_EXCEP_02 = "El período de Inicio debe ser menor o igual al período Fin";
}
