package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;
import java.util.Arrays;
import java.util.List;

/**
 * Shared message texts, style names, phase and origin codes, number formats and export column
 * lists for the RCE forms. Several texts contain placeholders that callers must fill before
 * showing them.
 */
public class ConstantesFormulario {
	public static final String  CUS02_500213_EXCEP_02_APASIRERCND   = "Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMM0008050004OIM2NN.txt";
	public static final String  CUS02_500213_EXCEP_02_APASIRERCG   = "Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMM000804004OIM2NN.txt";
	public static final String CUS02_500213_EXCEP_GENERAL="Error en el nombre del archivo. Por favor revisar estructura en la normativa vigente RS000040-2022-SUNAT.";
	public static final String  CUS02_500213_EXCEP_CORRELATIVO_01   = "Error en el nombre del archivo. El correlativo deberÃ­a de ser 01. Por favor revisar";
	/**
	 * "$$" is a literal marker, not a format specifier, so String.format leaves it untouched. The
	 * caller has to replace it with the expected correlative by plain string replacement.
	 */
	public static final String  CUS02_500213_EXCEP_CORRELATIVO_SIGUIENTE   = "Error en el nombre del archivo. El correlativo deberÃ­a de ser $$. Por favor revisar";
	/**
	 * "$$" is replaced with the file name by plain string replacement, not by String.format.
	 */
	public static final String  CUS02_500213_EXCEP_CORRELATIVO_DUPLICADO   = "El archivo $$ fue previamente enviado";
	public static final String  CUS02_500213_EXCEP_03               = "La extensión del archivo es diferente a .zip, por favor corregir";
	public static final String  CUS02_500213_EXCEP_04               = "Se ha producido un error al realizar el envío del archivo, por favor volver a intentar el envío";
	/**
	 * Unlike the "$$" messages, this one uses %s, so it must go through String.format with exactly
	 * one argument.
	 */
	public static final String  CUS02_500213_EXCEP_05               = "Error en el nombre del archivo. El correlativo deberÃ­a ser %s. Por favor revisar.";
	/**
	 * Takes one %s argument, the line number, passed to String.format.
	 */
	public static final String  CUS02_500213_ZIPEADO               = "Error en la linea %s del nombre del archivo de texto zipeado, por favor corregir";
	/**
	 * Takes one %s argument, the ticket number. The escaped quotes are part of the message text.
	 */
	public static final String  CUS02_500213_GENERAR_TICKET        = "Estimado contribuyente, nos encontramos procesando su archivo. El número de ticket generado es %s, para verificar el estado del ticket puede consultarlo a través de la sub opción Estado de Envío de Ticket RCE de la opción \"consultas y Descargas\" de la pestaña \"Información de Gestión\".";
	public static final String  CUS02_500213_EXCEP_01_6GB           = "El tamaño del archivo comprimido en formado .zip debe ser menor o igual a 6GB";
	public static final String  CUS02_500213_EXCEP_03_TXT           = "La extensión del archivo es diferente a .txt, por favor corregir";
	/**
	 * Kept as a String, not an int, so comparing it with a numeric status code needs a conversion
	 * first.
	 */
	public static final String  COD_STATUS_422            	         = "422";

	public static final String											EXTENSION_TXT			   						           = ".txt";
	
	public static final String MSJ_CASILLA105 = "Señor contribuyente, si en el período ha tenido operaciones inafectas que tengan efecto en el coeficiente de la prorrata y que deben considerarse en esta casilla, debe considerar consignar el monto de dichas operaciones y para modificar la casilla propuesta.";
	public static final String MSJ_CASILLA109 = "Señor contribuyente, si en el período ha tenido operaciones inafectas que tengan efecto en el coeficiente de la prorrata y que deben excluirse de la casilla 109 y considerarse en la casilla 105 u operaciones que correspondan a la casilla 112, debe realizar el ajuste correspondiente y modificar la casilla propuesta.";
	public static final String NO_EXISTE_DATA = "No existe información para esta vista";
	public static final String DESCARGAR_CSV = "Archivo Excel se descargó satisfactoriamente";
	public static final String DESCARGAR_TXT = "Archivo TXT se descargó satisfactoriamente";
	public static final String DESCARGAR_PDF = "Archivo PDF se descargó satisfactoriamente";
	
	public static final String CUS03_500201_EXCEP_01                = "Debe seleccionar al menos una opción.";
	/**
	 * "<<nro de casilla>>" is a literal marker that neither %s nor "$$" handling replaces. It has
	 * to be substituted explicitly by whoever shows this text.
	 */
	public static final String  CUS03_MSJ_TICKET_EN_PROCESO          = "Su solictud de descarga para la casilla <<nro de casilla>> esta siendo procesada en la opción de estado de envios de tickets.";
	 
	public static final String 											BTN_STYLE 					= "btn" ;
	public static final String 											BOLD_STYLE 					= "bold";
	public static final String 											PRIMARY_STYLE				= "primary";
	public static final String 											LBL_DEFAULT_STYLE 		    = "lblDefault";
	public static final String 											LBL_ERROR_STYLE 			= "lblError";
	/**
	 * Phase codes 1 to 6 pair up by view, with the GR variant odd and the CI variant even. They
	 * are strings, so compare them with equals rather than ==.
	 */
	public static final String COD_FASE_DETALLE_PRELIMINAR_GR               = "1";
	public static final String COD_FASE_DETALLE_PRELIMINAR_CI               = "2";
	public static final String COD_FASE_RESUMEN_INCONSIST_GR               = "3";
	public static final String COD_FASE_RESUMEN_INCONSIST_CI               = "4";
	public static final String COD_FASE_RESUMEN_INCONSIST_POR_CASILLA_GR               = "5";
	public static final String COD_FASE_RESUMEN_INCONSIST_POR_CASILLA_CI               = "6";
	
	/**
	 * Load modes; only 3 differs from 1 by its name's mention of clearing Redis. The values must
	 * stay distinct because callers tell the modes apart by number.
	 */
	public static final int CARGA_INICIAL=1;
	public static final int BUSQUEDA=2;
	public static final int CARGA_INICIAL_CLEAR_REDIS=3;
	
	/**
	 * The numbering is reversed relative to declaration order: the proposal is "2" and excluded is
	 * "1".
	 */
	public static final String IND_CP_PROPUESTA = "2";
	public static final String IND_CP_EXCLUIDO = "1";
	
	 /**
	  * Inconsistency origin codes "1" to "7". Each value must stay unique because the code is the
	  * only thing that tells one origin from another.
	  */
	 public static final String 											COD_ORIGEN_INCONSIS_PROPUESTA			         = "1";
	 public static final String 											COD_ORIGEN_INCONSIS_NO_INCLUIDO			         = "2";
	 public static final String 											COD_ORIGEN_INCONSIS_PRELIMINAR			         = "3";
	 public static final String 											COD_ORIGEN_INCONSIS_AJUSTPOSTERIOR			     = "4";
	 public static final String 											COD_ORIGEN_INCONSIS_COMPARAR			         = "5";
	 public static final String 											COD_ORIGEN_INCONSIS_EXCLUIDO			         = "6";
	 public static final String 											COD_ORIGEN_INCONSIS_NODOMICILIADO			     = "7";
	
	/**
	 * Formats with a comma use the grouping separator of the default Locale, so output depends on
	 * that locale. For example, 1234567.891 becomes "1,234,567.89" here and "1235" with
	 * FORMAT_DOS_DECIMALES's sibling at zero decimals.
	 */
	public static final String FORMAT_COMAS_DOS_DECIMALES = "%,.2f";
	/**
	 * Same pattern as FORMAT_COMAS_CERO_DECIMALES, so changing one does not change the other.
	 */
	public static final String FORMAT_SIN_DECIMAL = "%,.0f";
	public static final String FORMAT_CUATRO_DECIMALES = "%,.4f";
	/**
	 * No grouping: 1234.5 becomes "1234.50".
	 */
	public static final String FORMAT_DOS_DECIMALES = "%.2f";
	public static final String FORMAT_TRES_DECIMALES = "%.3f";
	public static final String FORMAT_COMAS_CERO_DECIMALES = "%,.0f";
	
	/**
	 * Arrays.asList gives a fixed-size list. add or remove throws UnsupportedOperationException,
	 * while set still changes the shared constant for every caller. The order of entries is the
	 * column order of the export. "BI Gravado DG" appears twice, so looking up a column by header
	 * text finds only the first one.
	 */
	public static final List<String> EXPORTAR_CABECERA_PROPUESTA =  Arrays.asList("Inc","Fecha de Emisión","Fecha Vcto/Pago","Tipo CP/Doc.","Serie del CDP","Año","Nro CP o Doc. Nro. Inicial(Rango)","Nro. Final(Rango)","Tipo Doc. Identidad","Nro. Doc. Identidad","Apellidos Nombres / Razón Social","BI Gravado DG","BI Gravado DG","IGV / IPM DG","BI Gravado DGNG","IGV/IPM DGNG","BI Gravado DNG","IGV/IPM DNG","Valor Adq. NG","ISC","ICBPER","Otros Trib/Cargos","Total CP","Moneda","Tipo Cambio","Fecha Emisión Doc. Modificado","Tipo CP Modificado","Serie CP Modificado","COD. DAM O DSI","Nro CP Modificado","Clasif de Bss y Sss","ID Propyecto Operadores/Partícipes","PorcPart","IMB","CAR Orig/Ind E o I","Detracción","Tipo de Nota","Est. Comp","Incal","CAR SUNAT","CLU1","CLU2","CLU3","CLU4","CLU5","CLU6","CLU7","CLU8","CLU9","CLU10","CLU11","CLU12","CLU13","CLU14","CLU15","CLU16","CLU17","CLU18","CLU19","CLU20","CLU21","CLU22","CLU23","CLU24","CLU25","CLU26","CLU27","CLU28","CLU29","CLU30","CLU31","CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39" );
		   
	/**
	 * Same column set and order as EXPORTAR_CABECERA_PROPUESTA, declared separately, so editing
	 * one does not update the other.
	 */
	public static final List<String> EXPORTAR_CABECERA_PRELIMINAR =  Arrays.asList("Inc","Fecha de Emisión","Fecha Vcto/Pago","Tipo CP/Doc.","Serie del CDP","Año","Nro CP o Doc. Nro. Inicial(Rango)","Nro. Final(Rango)","Tipo Doc. Identidad","Nro. Doc. Identidad","Apellidos Nombres / Razón Social","BI Gravado DG","BI Gravado DG","IGV / IPM DG","BI Gravado DGNG","IGV/IPM DGNG","BI Gravado DNG","IGV/IPM DNG","Valor Adq. NG","ISC","ICBPER","Otros Trib/Cargos","Total CP","Moneda","Tipo Cambio","Fecha Emisión Doc. Modificado","Tipo CP Modificado","Serie CP Modificado","COD. DAM O DSI","Nro CP Modificado","Clasif de Bss y Sss","ID Propyecto Operadores/Partícipes","PorcPart","IMB","CAR Orig/Ind E o I","Detracción","Tipo de Nota","Est. Comp","Incal","CAR SUNAT","CLU1","CLU2","CLU3","CLU4","CLU5","CLU6","CLU7","CLU8","CLU9","CLU10","CLU11","CLU12","CLU13","CLU14","CLU15","CLU16","CLU17","CLU18","CLU19","CLU20","CLU21","CLU22","CLU23","CLU24","CLU25","CLU26","CLU27","CLU28","CLU29","CLU30","CLU31","CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39" );

	/**
	 * Same as the preliminary header but without the leading "Inc" column, which shifts every
	 * index down by one.
	 */
	public static final List<String> EXPORTAR_CABECERA_AJUSTE_POSTERIOR_RC = Arrays.asList("Fecha de Emisión","Fecha Vcto/Pago","Tipo CP/Doc.","Serie del CDP","Año","Nro CP o Doc. Nro. Inicial(Rango)","Nro. Final(Rango)","Tipo Doc. Identidad","Nro. Doc. Identidad","Apellidos Nombres / Razón Social","BI Gravado DG","BI Gravado DG","IGV / IPM DG","BI Gravado DGNG","IGV/IPM DGNG","BI Gravado DNG","IGV/IPM DNG","Valor Adq. NG","ISC","ICBPER","Otros Trib/Cargos","Total CP","Moneda","Tipo Cambio","Fecha Emisión Doc. Modificado","Tipo CP Modificado","Serie CP Modificado","COD. DAM O DSI","Nro CP Modificado","Clasif de Bss y Sss","ID Propyecto Operadores/Partícipes","PorcPart","IMB","CAR Orig/Ind E o I","Detracción","Tipo de Nota","Est. Comp","Incal","CAR SUNAT","CLU1","CLU2","CLU3","CLU4","CLU5","CLU6","CLU7","CLU8","CLU9","CLU10","CLU11","CLU12","CLU13","CLU14","CLU15","CLU16","CLU17","CLU18","CLU19","CLU20","CLU21","CLU22","CLU23","CLU24","CLU25","CLU26","CLU27","CLU28","CLU29","CLU30","CLU31","CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39");
	/**
	 * The headers are matched to EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_RC_DES_REGIS only by position.
	 * Both lists have 80 entries, but the order does not line up in every slot: header 2 is "ID"
	 * while field 2 is nomRazonSocialProveedor. Reordering either list changes which value appears
	 * under which column.
	 */
	public static final List<String> EXPORTAR_CABECERA_AJUSTE_POSTERIOR_RC_DES_REGIS = Arrays.asList("RUC","ID","Periodo","CAR SUNAT","Fecha de emisiÃ³n","Fecha Vcto/Pago","Tipo CP/Doc.","Serie del CDP","Año","Nro CP o Doc. Nro. Inicial(Rango)","Nro. Final(Rango)","Tipo Doc. Identidad","Nro. Doc. Identidad","Apellidos Nombres / Razón Social","BI Gravado DG","IGV / IPM DG","BI Gravado DGNG","IGV/IPM DGNG","BI Gravado DNG","IGV/IPM DNG","Valor Adq. NG","ISC","ICBPER","Otros Trib/Cargos","Total CP","Moneda","Tipo Cambio","Fecha Emisión Doc. Modificado","Tipo CP Modificado","Serie CP Modificado","COD. DAM O DSI","Nro CP Modificado","Clasif de Bss y Sss","ID Propyecto Operadores/Partícipes","PorcPart","IMB","CAR Orig/Ind E o I","Detracción","Tipo de Nota","Est. Comp","Incal","CLU1","CLU2","CLU3","CLU4","CLU5","CLU6","CLU7","CLU8","CLU9","CLU10","CLU11","CLU12","CLU13","CLU14","CLU15","CLU16","CLU17","CLU18","CLU19","CLU20","CLU21","CLU22","CLU23","CLU24","CLU25","CLU26","CLU27","CLU28","CLU29","CLU30","CLU31","CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39");
	 /**
	  * Only two fields are listed, while the matching header lists are far longer. Code that pairs
	  * them by index only covers the first two columns.
	  */
	 public static final List<String> EXPORTAR_CAMPOS_PRELIMINAR = Arrays.asList("numInconsistencias","fecEmision");
		public static final List<String> EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_RC = Arrays.asList("numInconsistencias","fecEmision");
		 /**
		  * This is the property list for the RC_DES_REGIS export, read position by position
		  * alongside its header list. Names are property names, so a rename on the bean must be
		  * mirrored here.
		  */
		 public static final List<String> EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_RC_DES_REGIS = Arrays.asList("numRUC", "nomRazonSocialProveedor", "perPeriTributa", "fecEmision","fecVencPag","codTipoCDP", "numSerieCDP", "annCdp", "numCDPRangoInicial", "numCDPRangoFinal", "codTipoDocIdentidadProveedor", "numDocIdentidadProveedor", "nomRazSocialProveedor", "mtoBIGravadaDG", "mtoIgvDG", "mtoBiGravadaDGNG", "mtoIgvDGNG","mtoBiGravadaDNG", "mtoIgvDNG", "mtoValorAdqNG", "mtoISC","mtoIcbper", "mtoOtrosTribCargos", "mtoTotalCP", "codMoneda", "mtoTipoCambio", "fecEmisionMod", "codTipoCDPMod", "numSerieCDPMod", "codDamOdsi", "numCDPMod","classBssYserv", "idProyectoOperadoresParticipes", "mtoPorcPart", "mtoImb", "carCpAmodifIndIE","codDetraccion","codTipoNota","codEstComp","numInconsistencias", "desCampoLibre1", "desCampoLibre2", "desCampoLibre3", "desCampoLibre4", "desCampoLibre5", "desCampoLibre6","desCampoLibre7", "desCampoLibre8", "desCampoLibre9", "desCampoLibre10","desCampoLibre11", "desCampoLibre12","desCampoLibre13", "desCampoLibre14", "desCampoLibre15", "desCampoLibre16","desCampoLibre17", "desCampoLibre18", "desCampoLibre19", "desCampoLibre20","desCampoLibre21", "desCampoLibre22", "desCampoLibre23", "desCampoLibre24","desCampoLibre25", "desCampoLibre26", "desCampoLibre27", "desCampoLibre28","desCampoLibre29", "desCampoLibre30", "desCampoLibre31", "desCampoLibre32","desCampoLibre33", "desCampoLibre34", "desCampoLibre35", "desCampoLibre36","desCampoLibre37", "desCampoLibre38", "desCampoLibre39");
		 
		 /**
		  * There are 84 headers, ending at CLU42, paired by position with
		  * EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_GENERAL. Adding a column needs an entry in both
		  * lists at the same index.
		  */
		 public static final List<String> EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_GENERAL = Arrays.asList("Periodo", "CUO", "Num.Asiento", "Fecha de emisiÃ³n","Fecha Vcto/Pago", "Tipo CP/Doc.", "Serie del CDP", "Año", "Nro. Inicial(Rango)", "Nro. Final(Rango)", "Tipo Doc. Identidad","Nro. Doc. Identidad","Apellidos Nombres / Razón Social","BI Gravado DG","IGV / IPM DG","BI Gravado DGNG","IGV/IPM DGNG","BI Gravado DNG", "IGV/IPM DNG", "Valor Adq. NG", "ISC", "ICBPER","Otros Trib/Cargos", "Total CP", "Moneda", "Tipo de Cambio","Fecha Emisión Doc. Modificado", "Tipo CP Modificado", "Serie CP Modificado", "COD. DUA O DSI", "Nro CP Modificado","Fecha. Det", "Núm. Det", "CP.Reten","Clasif de Bss y Sss", "ID Propyecto Operadores","Error 1 TC","Error 2 No Hab", "Error 3 Ren. Exon", "Error 4 Prov.RUC", "M. Pago", "Est.Comp","CLU1", "CLU2", "CLU3", "CLU4", "CLU5", "CLU6", "CLU7", "CLU8", "CLU9","CLU10","CLU11","CLU12","CLU13","CLU14","CLU15","CLU16","CLU17","CLU18","CLU19","CLU20","CLU21","CLU22","CLU23","CLU24","CLU25","CLU26","CLU27","CLU28","CLU29","CLU30","CLU31","CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39","CLU40","CLU41", "CLU42");
		 /**
		  * This list continues over the following lines as one Arrays.asList call. It has 84
		  * property names aligned with the PERANT_GENERAL headers. For example, index 29
		  * "annDuadsi" sits under "COD. DUA O DSI".
		  */
		 public static final List<String> EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_GENERAL = Arrays.asList("perPeriTributa", "desCUO", "numAsiento", "fecEmision", "fecVencPag", "codTipoCDP", "numSerieCDP", "annCdp", "numCDPRangoInicial", "numCDPRangoFinal", "codTipoDocIdentidadProveedor", "numDocIdentidadProveedor", "nomRazSocialProveedor", "mtoBIGravadoDG", "mtoIgvIpmDG", "mtoBiGravadoDGNG", "mtoIgvIpmDGNG", 
				 "mtoBiGravadoDNG", "mtoIgvIpmDNG", "mtoValorAdqNG", "mtoISC", "mtoIcb", "mtoOtrosTrib", "mtoTotalCP", "codMoneda", "mtoTipoCambio", "fecEmisionMod", "codTipoCDPMod", "numSerieCDPMod", "annDuadsi", "numCDPMod", "fecDepDetraccion", "numDepDetraccion", "codCpReten", "codClasBienservc", "codIdProyecto", 
				 "codError1tc", "codError2nohab", "codError3renexon", "codError4provruc", "codMedioPago", "codEstadoComp", "desCampoLibre1", "desCampoLibre2", "desCampoLibre3", "desCampoLibre4", "desCampoLibre5", "desCampoLibre6", "desCampoLibre7", "desCampoLibre8", "desCampoLibre9", 
				 "desCampoLibre10", "desCampoLibre11", "desCampoLibre12", "desCampoLibre13", "desCampoLibre14", "desCampoLibre15", "desCampoLibre16", "desCampoLibre17", "desCampoLibre18", "desCampoLibre19", 
				 "desCampoLibre20", "desCampoLibre21", "desCampoLibre22", "desCampoLibre23", "desCampoLibre24", "desCampoLibre25", "desCampoLibre26", "desCampoLibre27", "desCampoLibre28", "desCampoLibre29", 
				 "desCampoLibre30", "desCampoLibre31", "desCampoLibre32", "desCampoLibre33", "desCampoLibre34", "desCampoLibre35", "desCampoLibre36", "desCampoLibre37", "desCampoLibre38", "desCampoLibre39", "desCampoLibre40", "desCampoLibre41", "desCampoLibre42");
		


}
