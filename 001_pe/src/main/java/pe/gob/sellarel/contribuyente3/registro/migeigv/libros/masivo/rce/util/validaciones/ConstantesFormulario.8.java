package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

/**
 * Constant strings that build the export column headers and select lists for the
 * RCE preliminary, RCE download, and consolidated download reports, plus the
 * monetary-amount note.
 */
public class ConstantesFormulario{
	/**
	 * Holds one %s placeholder, filled with the currency name through String.format before
	 * display.
	 */
	public static final String MONEDA="(*) Los montos se muestran en "+"%s"+" que corresponde a la moneda en que el contribuyente est\u00e1 autorizado a llevar su contabilidad.";
	/**
	 * Each quoted literal becomes one header cell, so this SELECT gives a single row of 76 titles:
	 * 37 named columns, then CLU1 to CLU39. Its order must match CAMPO_EXPORTAR_PRELIMINAR_RCE
	 * position by position. Adding or moving a title without doing the same there shifts every
	 * later column under the wrong heading.
	 */
	public static String CABECERA_EXPORTAR_PRELIMINAR_RCE="SELECT " +
			"'FECHA DE EMISIÃ“N'," +			
			"'FECHA VCTO/PAGO'," +
			"'TIPO CP/DOC'," +
			"'SERIE DEL CDP'," +
			"'AÃ‘O'," +
			"'NRO CP O DOC. NRO. INICIAL'," +
			"'NRO. FINAL'," +
			"'TIPO DOC.IDENTIDAD'," +
			"'NRO. DOC. IDENTIDAD'," +
			"'APELLIDOS NOMBRES / RAZÃ“N SOCIAL'," +
			"'BI GRAVADO DG'," +
			"'IGV/IPM DG'," +
			"'BI GRAVADO DGNG'," +
			"'IGV/IPM DGNG'," +
			"'BI GRAVADO DNG'," +
			"'IGV/IPM DNG'," +
			"'VALOR ADQ. NG'," +
			"'ISC'," +
			"'ICBPER'," +
			"'OTROS TRIB/CARGOS'," +
			"'TOTAL CP'," +
			"'MONEDA'," +
			"'TIPO CAMBIO'," +
			"'FECHA EMISIÃ“N DOC. MODIFICADO'," +
			"'TIPO CP MODIFICADO'," +
			"'SERIE CP MODIFICADO'," +
			"'COD.DAM O DSI'," +
			"'NRO CP MODIFICADO'," +
			"'CLASIF DE BSS Y SSS'," +
			"'ID PROYECTO OPERADORES/PARTICIPES'," +
			"'PORCPART'," +
			"'IMB'," +
			"'CAR ORIG/IND E O I'," +
			"'DETRACCIÃ“N'," +
			"'TIPO DE NOTA'," +
			"'EST. COMP'," +
			"'INCAL'," +
			"'CLU1'," +
			"'CLU2'," +
			"'CLU3'," +
			"'CLU4'," +
			"'CLU5'," +			
			"'CLU6'," +
			"'CLU7'," +
			"'CLU8'," +
			"'CLU9'," +
			"'CLU10'," +
			"'CLU11'," +
			"'CLU12'," +
			"'CLU13'," +
			"'CLU14'," +
			"'CLU15'," +
			"'CLU16'," +
			"'CLU17'," +
			"'CLU18'," +
			"'CLU19'," +
			"'CLU20'," +
			"'CLU21'," +
			"'CLU22'," +
			"'CLU23'," +
			"'CLU24'," +
			"'CLU25'," +			
			"'CLU26'," +
			"'CLU27'," +
			"'CLU28'," +
			"'CLU29'," +
			"'CLU30'," +
			"'CLU31'," +
			"'CLU32'," +
			"'CLU33'," +
			"'CLU34'," +
			"'CLU35'," +
			"'CLU36'," +
			"'CLU37'," +
			"'CLU38'," +
			"'CLU39'";
			
	/**
	 * Holds only the select list, with no SELECT keyword, so the caller supplies the FROM and
	 * joins on the aliases prop and doc. The 33rd entry is a literal null so that the 'CAR
	 * ORIG/IND E O I' header keeps its place while this report leaves that column empty. Dates are
	 * rendered as day/month/year text, amounts with two decimals and the exchange rate with three,
	 * so 3.7 is exported as 3.700.
	 */
	public static String CAMPO_EXPORTAR_PRELIMINAR_RCE ="strftime('%d/%m/%Y',prop.FEC_EMISION)," +
			"strftime('%d/%m/%Y',prop.FEC_VENC_PAG), " +
			"prop.COD_TIPO_CDP, " +
			"prop.NUM_SERIE_CDP, " +
			"prop.ANN_CDP, " +
			"prop.NUM_CDP, " +
			"prop.NUM_CPD_RANG_FINAL, " +
			"prop.COD_TIPO_DOC_IDENT_PROVEEDOR, " +
			"prop.NUM_DOC_IDENTIDAD_PROVEEDOR, " +
			"prop.NOM_RAZSOCIAL_PROVEEDOR, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, " +
			"printf('%.2f',prop.MTO_IGV_DG) MTO_IGV_DG," +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, " +
			"printf('%.2f',prop.MTO_IGV_DGNG) MTO_IGV_DGNG, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, " +
			"printf('%.2f',prop.MTO_IGV_DNG) MTO_IGV_DNG," +
			"printf('%.2f',prop.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, " +
			"printf('%.2f',prop.MTO_ISC) MTO_ISC, " +
			"printf('%.2f',prop.MTO_ICBP) MTO_ICBP," +
			"printf('%.2f',prop.MTO_OTROS_TRIB) MTO_OTROS_TRIB, " +
			"printf('%.2f',prop.MTO_TOTAL_CP) MTO_TOTAL_CP, " +
			"prop.COD_MONEDA," +
			"printf('%.3f',prop.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO ," +
			"strftime('%d/%m/%Y',doc.FEC_EMISION_MOD), " +
			"doc.COD_TIPO_CDP_MOD, " +
			"doc.NUM_SERIE_CDP_MOD," +
			"prop.COD_DEP_ADUANERA," +
			"doc.NUM_CDP_MOD, " +
			"prop.COD_BBSS, " +
			"prop.COD_ID_PROYECTO, " +
			"printf('%.2f',prop.PORC_PARTICIPACION) PORC_PARTICIPACION, " +
			"printf('%.2f',prop.MTO_IMB) MTO_IMB," +
			"null, " +
			"prop.IND_DETRACCION, " +
			"prop.COD_TIPO_NOTA, " +
			"prop.COD_ESTADO_COMPROBANTE, " +
			"prop.NUM_INCONSISTENCIAS, " +
			"prop.DES_CAMPO_LIBRE_1, " +
			"prop.DES_CAMPO_LIBRE_2,  " +
			"prop.DES_CAMPO_LIBRE_3,  " +
			"prop.DES_CAMPO_LIBRE_4, " +
			"prop.DES_CAMPO_LIBRE_5,  " +
			"prop.DES_CAMPO_LIBRE_6,  " +
			"prop.DES_CAMPO_LIBRE_7, " +
			"prop.DES_CAMPO_LIBRE_8,  " +
			"prop.DES_CAMPO_LIBRE_9,  " +
			"prop.DES_CAMPO_LIBRE_10, " +
			"prop.DES_CAMPO_LIBRE_11,  " +
			"prop.DES_CAMPO_LIBRE_12,  " +
			"prop.DES_CAMPO_LIBRE_13, " +
			"prop.DES_CAMPO_LIBRE_14,  " +
			"prop.DES_CAMPO_LIBRE_15,  " +
			"prop.DES_CAMPO_LIBRE_16, " +
			"prop.DES_CAMPO_LIBRE_17,  " +
			"prop.DES_CAMPO_LIBRE_18,  " +
			"prop.DES_CAMPO_LIBRE_19, " +
			"prop.DES_CAMPO_LIBRE_20,  " +
			"prop.DES_CAMPO_LIBRE_21,  " +
			"prop.DES_CAMPO_LIBRE_22, " +
			"prop.DES_CAMPO_LIBRE_23,  " +
			"prop.DES_CAMPO_LIBRE_24,  " +
			"prop.DES_CAMPO_LIBRE_25, " +
			"prop.DES_CAMPO_LIBRE_26,  " +
			"prop.DES_CAMPO_LIBRE_27,  " +
			"prop.DES_CAMPO_LIBRE_28, " +
			"prop.DES_CAMPO_LIBRE_29,  " +
			"prop.DES_CAMPO_LIBRE_30,  " +
			"prop.DES_CAMPO_LIBRE_31, " +
			"prop.DES_CAMPO_LIBRE_32,  " +
			"prop.DES_CAMPO_LIBRE_33,  " +
			"prop.DES_CAMPO_LIBRE_34, " +
			"prop.DES_CAMPO_LIBRE_35,  " +
			"prop.DES_CAMPO_LIBRE_36, " +
			"prop.DES_CAMPO_LIBRE_37, " +
			"prop.DES_CAMPO_LIBRE_38," +
			"prop.DES_CAMPO_LIBRE_39";
	
	/**
	 * Lines up positionally with CABECERA_EXPORTAR_DESCARGA_RCE. NOM_RAZSOCIAL_PROVEEDOR sits
	 * under the 'ID' header, and COD_CAR appears twice, once under 'CAR SUNAT' and again under
	 * 'CAR ORIG/ IND E O I'. Unlike the preliminary list, the dates here are left unformatted, and
	 * PORC_PARTICIPACION is selected raw rather than through printf.
	 */
	public static String CAMPO_EXPORTAR_DESCARGA_RCE ="prop.NUM_RUC, " +
			"prop.NOM_RAZSOCIAL_PROVEEDOR," +
			"prop.PER_PERI_TRIBUTA," +
			"prop.COD_CAR," +
			"prop.FEC_EMISION," +
			"prop.FEC_VENC_PAG, " +
			"prop.COD_TIPO_CDP, " +
			"prop.NUM_SERIE_CDP, " +
			"prop.ANN_CDP, " +
			"prop.NUM_CDP, " +
			"prop.NUM_CPD_RANG_FINAL, " +
			"prop.COD_TIPO_DOC_IDENT_PROVEEDOR, " +
			"prop.NUM_DOC_IDENTIDAD_PROVEEDOR, " +
			"prop.NOM_RAZSOCIAL_PROVEEDOR, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, " +
			"printf('%.2f',prop.MTO_IGV_DG) MTO_IGV_DG, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, " +
			"printf('%.2f',prop.MTO_IGV_DGNG) MTO_IGV_DGNG, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG,printf('%.2f',prop.MTO_IGV_DNG) MTO_IGV_DNG,printf('%.2f',prop.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, " +
			"printf('%.2f',prop.MTO_ISC) MTO_ISC, " +
			"printf('%.2f',prop.MTO_ICBP) MTO_ICBP, printf('%.2f',prop.MTO_OTROS_TRIB) MTO_OTROS_TRIB, " +
			"printf('%.2f',prop.MTO_TOTAL_CP) MTO_TOTAL_CP, " +
			"prop.COD_MONEDA, printf('%.3f',prop.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO , doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD,prop.COD_DEP_ADUANERA, doc.NUM_CDP_MOD,prop.COD_BBSS, prop.COD_ID_PROYECTO," +
			"prop.PORC_PARTICIPACION,printf('%.2f',prop.MTO_IMB) MTO_IMB,prop.COD_CAR,prop.IND_DETRACCION,prop.COD_TIPO_NOTA,prop.COD_ESTADO_COMPROBANTE,prop.NUM_INCONSISTENCIAS," +
			"prop.DES_CAMPO_LIBRE_1,prop.DES_CAMPO_LIBRE_2,prop.DES_CAMPO_LIBRE_3,prop.DES_CAMPO_LIBRE_4,prop.DES_CAMPO_LIBRE_5,prop.DES_CAMPO_LIBRE_6,prop.DES_CAMPO_LIBRE_7,prop.DES_CAMPO_LIBRE_8,prop.DES_CAMPO_LIBRE_9,prop.DES_CAMPO_LIBRE_10," +
			"prop.DES_CAMPO_LIBRE_11,prop.DES_CAMPO_LIBRE_12,prop.DES_CAMPO_LIBRE_13,prop.DES_CAMPO_LIBRE_14,prop.DES_CAMPO_LIBRE_15,prop.DES_CAMPO_LIBRE_16,prop.DES_CAMPO_LIBRE_17,prop.DES_CAMPO_LIBRE_18,prop.DES_CAMPO_LIBRE_19,prop.DES_CAMPO_LIBRE_20," +
			"prop.DES_CAMPO_LIBRE_21,prop.DES_CAMPO_LIBRE_22,prop.DES_CAMPO_LIBRE_23,prop.DES_CAMPO_LIBRE_24,prop.DES_CAMPO_LIBRE_25,prop.DES_CAMPO_LIBRE_26,prop.DES_CAMPO_LIBRE_27,prop.DES_CAMPO_LIBRE_28,prop.DES_CAMPO_LIBRE_29,prop.DES_CAMPO_LIBRE_30," +
			"prop.DES_CAMPO_LIBRE_31,prop.DES_CAMPO_LIBRE_32,prop.DES_CAMPO_LIBRE_33,prop.DES_CAMPO_LIBRE_34," +
			"prop.DES_CAMPO_LIBRE_35,prop.DES_CAMPO_LIBRE_36," +
			"prop.DES_CAMPO_LIBRE_37,prop.DES_CAMPO_LIBRE_38,prop.DES_CAMPO_LIBRE_39";
	
	/**
	 * Header row for CAMPO_EXPORTAR_DESCARGA_RCE, matched by position rather than by name. The
	 * column count here must equal the number of expressions there.
	 */
	public static String CABECERA_EXPORTAR_DESCARGA_RCE ="SELECT "+
			"'RUC'," +
			"'ID'," +
			"'PERIODO'," +
			"'CAR SUNAT', " +
			"'FECHA DE EMISIÃ“N'," +
			"'FECHA VCTO/PAGO'," +
			"'TIPO CP/DOC'," +
			"'SERIE DEL CDP'," +
			"'AÃ‘O EMISIÃ“N DAM o DSI'," +
			"'NRO CP O DOC. NRO. INICIAL'," +
			"'NRO. FINAL'," +
			"'TIPO DOC.ID CLIENTE'," +
			"'NRO. DOC. IDENTIDAD'," +
			"'APELLIDOS NOMBRES / RAZÃ“N SOCIAL'," +
			"'BI GRAVADO DG'," +
			"'IGV/IPM DG'," +
			"'BI GRAVADO DGNG'," +
			"'IGV/IPM DGNG'," +
			"'BI GRAVADO DNG'," +
			"'IGV/IPM DNG'," +
			"'VALOR ADQ. NG'," +
			"'ISC'," +
			"'ICBPER'," +
			"'OTROS TRIB/CARGOS'," +
			"'TOTAL CP'," +
			"'MONEDA'," +
			"'TIPO CAMBIO'," +
			"'FECHA EMISIÃ“N DOC. MODIFICADO'," +
			"'TIPO CP MODIFICADO'," +
			"'SERIE CP MODIFICADO'," +
			"'COD. DAM O DSI'," +
			"'NRO CP MODIFICADO'," +
			"'CLASIF DE BSS Y SSS'," +
			"'ID PROYECTO OPERADORES/PARTICIPES'," +
			"'PORCPART'," +
			"'IMB'," +
			"'CAR ORIG/ IND E O I'," +
			"'DETRACCION'," +
			"'TIPO DE NOTA'," +
			"'EST.COMP'," +
			"'INCAL'," +
			"'CLU 1', 'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9', 'CLU 10','CLU 11', 'CLU 12','CLU 13', " +
			"'CLU 14','CLU 15', 'CLU 16','CLU 17', 'CLU 18','CLU 19', 'CLU 20','CLU 21', 'CLU 22','CLU 23', 'CLU 24','CLU 25', " +
			"'CLU 26','CLU 27', 'CLU 28','CLU 29', 'CLU 30','CLU 31', 'CLU 32','CLU 33', 'CLU 34',"+
			"'CLU 35', 'CLU 36','CLU 37', 'CLU 38', 'CLU 39'";

	/**
	 * Select list over the alias nd, with no header counterpart in this class. Unlike the other
	 * lists, MTO_TIPO_CAMBIO is printed with two decimals here, not three. Every printf amount
	 * carries an alias, so the result columns keep their original names.
	 */
	public static String validarND="nd.PER_PERI_TRIBUTA,nd.COD_CAR,nd.FEC_EMISION,nd.COD_TIPO_CDP,nd.NUM_SERIE_CDP,nd.NUM_CDP," +
			"printf('%.2f',nd.MTO_VAL_ADQUISICIONES) MTO_VAL_ADQUISICIONES,printf('%.2f',nd.MTO_OTROS) MTO_OTROS,printf('%.2f',nd.MTO_TOTAL_CP) MTO_TOTAL_CP," +
			"nd.COD_TIPO_CPCF,nd.NUM_SERIE_CPCF,nd.ANIO,nd.NUM_CP_FISCAL," +
			"printf('%.2f',nd.MTO_RETENCION) MTO_RETENCION,nd.COD_MONEDA,printf('%.2f',nd.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO," +
			"nd.COD_PAIS_RESIDENCIA,nd.RAZON_SOCIAL_SUJETO,nd.DOMICILIO,nd.COD_SUJETO,nd.COD_BENEFICIARIO,nd.NOM_RAZSOCIAL_BENEF," +
			"nd.COD_PAIS_BENEFICIARIO,nd.VINCULO,printf('%.2f',nd.MTO_RENTA_BRUTA) MTO_RENTA_BRUTA,printf('%.2f',nd.MTO_DEDUC_COSTO) MTO_DEDUC_COSTO," +
			"printf('%.2f',nd.MTO_RENTA_NETA) MTO_RENTA_NETA,printf('%.2f',nd.TASA_RETENCION) TASA_RETENCION," +
			"printf('%.2f',nd.MTO_IMPUESTO) MTO_IMPUESTO,nd.CONVENIO, printf('%.2f',nd.EXONERACION_APLIC) EXONERACION_APLIC, nd.COD_TIPO_RENTA, nd.MOD_SERV, nd.COD_ARTICULO, nd.CAR_ORIG";

	/**
	 * Same layout as CAMPO_EXPORTAR_DESCARGA_RCE, with two more leading columns, COD_TIPO_REGIST
	 * and NUM_AJUSTE_POSTERIOR. These line up with the 'TIPO' and 'NRO. AJUSTE' headers. Both
	 * lists must grow or shrink together.
	 */
	public static String CAMPO_EXPORTAR_DESCARGA_CONSOLIDADO ="prop.COD_TIPO_REGIST,prop.NUM_AJUSTE_POSTERIOR,prop.NUM_RUC, " +
			"prop.NOM_RAZSOCIAL_PROVEEDOR," +
			"prop.PER_PERI_TRIBUTA," +
			"prop.COD_CAR," +
			"prop.FEC_EMISION," +
			"prop.FEC_VENC_PAG, " +
			"prop.COD_TIPO_CDP, " +
			"prop.NUM_SERIE_CDP, " +
			"prop.ANN_CDP, " +
			"prop.NUM_CDP, " +
			"prop.NUM_CPD_RANG_FINAL, " +
			"prop.COD_TIPO_DOC_IDENT_PROVEEDOR, " +
			"prop.NUM_DOC_IDENTIDAD_PROVEEDOR, " +
			"prop.NOM_RAZSOCIAL_PROVEEDOR, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, " +
			"printf('%.2f',prop.MTO_IGV_DG) MTO_IGV_DG, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, " +
			"printf('%.2f',prop.MTO_IGV_DGNG) MTO_IGV_DGNG, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG,printf('%.2f',prop.MTO_IGV_DNG) MTO_IGV_DNG,printf('%.2f',prop.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, " +
			"printf('%.2f',prop.MTO_ISC) MTO_ISC, " +
			"printf('%.2f',prop.MTO_ICBP) MTO_ICBP, " +
			"printf('%.2f',prop.MTO_OTROS_TRIB) MTO_OTROS_TRIB, " +
			"printf('%.2f',prop.MTO_TOTAL_CP) MTO_TOTAL_CP, " +
			"prop.COD_MONEDA, printf('%.3f',prop.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO , doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD,prop.COD_DEP_ADUANERA, doc.NUM_CDP_MOD,prop.COD_BBSS, prop.COD_ID_PROYECTO," +
			"prop.PORC_PARTICIPACION,printf('%.2f',prop.MTO_IMB) MTO_IMB,prop.COD_CAR,prop.IND_DETRACCION,prop.COD_TIPO_NOTA,prop.COD_ESTADO_COMPROBANTE,prop.NUM_INCONSISTENCIAS," +
			"prop.DES_CAMPO_LIBRE_1,prop.DES_CAMPO_LIBRE_2,prop.DES_CAMPO_LIBRE_3,prop.DES_CAMPO_LIBRE_4,prop.DES_CAMPO_LIBRE_5,prop.DES_CAMPO_LIBRE_6,prop.DES_CAMPO_LIBRE_7,prop.DES_CAMPO_LIBRE_8,prop.DES_CAMPO_LIBRE_9,prop.DES_CAMPO_LIBRE_10," +
			"prop.DES_CAMPO_LIBRE_11,prop.DES_CAMPO_LIBRE_12,prop.DES_CAMPO_LIBRE_13,prop.DES_CAMPO_LIBRE_14,prop.DES_CAMPO_LIBRE_15,prop.DES_CAMPO_LIBRE_16,prop.DES_CAMPO_LIBRE_17,prop.DES_CAMPO_LIBRE_18,prop.DES_CAMPO_LIBRE_19,prop.DES_CAMPO_LIBRE_20," +
			"prop.DES_CAMPO_LIBRE_21,prop.DES_CAMPO_LIBRE_22,prop.DES_CAMPO_LIBRE_23,prop.DES_CAMPO_LIBRE_24,prop.DES_CAMPO_LIBRE_25,prop.DES_CAMPO_LIBRE_26,prop.DES_CAMPO_LIBRE_27,prop.DES_CAMPO_LIBRE_28,prop.DES_CAMPO_LIBRE_29,prop.DES_CAMPO_LIBRE_30," +
			"prop.DES_CAMPO_LIBRE_31,prop.DES_CAMPO_LIBRE_32,prop.DES_CAMPO_LIBRE_33,prop.DES_CAMPO_LIBRE_34," +
			"prop.DES_CAMPO_LIBRE_35,prop.DES_CAMPO_LIBRE_36," +
			"prop.DES_CAMPO_LIBRE_37,prop.DES_CAMPO_LIBRE_38,prop.DES_CAMPO_LIBRE_39";

	/**
	 * Same titles as CABECERA_EXPORTAR_DESCARGA_RCE, preceded by 'TIPO' and 'NRO. AJUSTE'. That
	 * keeps its positions aligned with CAMPO_EXPORTAR_DESCARGA_CONSOLIDADO.
	 */
	public static String CABECERA_EXPORTAR_DESCARGA_CONSOLIDADO ="SELECT "+
			"'TIPO'," +
			"'NRO. AJUSTE'," +
			"'RUC'," +
			"'ID'," +
			"'PERIODO'," +
			"'CAR SUNAT', " +
			"'FECHA DE EMISIÃ“N'," +
			"'FECHA VCTO/PAGO'," +
			"'TIPO CP/DOC'," +
			"'SERIE DEL CDP'," +
			"'AÃ‘O EMISIÃ“N DAM o DSI'," +
			"'NRO CP O DOC. NRO. INICIAL'," +
			"'NRO. FINAL'," +
			"'TIPO DOC.ID CLIENTE'," +
			"'NRO. DOC. IDENTIDAD'," +
			"'APELLIDOS NOMBRES / RAZÃ“N SOCIAL'," +
			"'BI GRAVADO DG'," +
			"'IGV/IPM DG'," +
			"'BI GRAVADO DGNG'," +
			"'IGV/IPM DGNG'," +
			"'BI GRAVADO DNG'," +
			"'IGV/IPM DNG'," +
			"'VALOR ADQ. NG'," +
			"'ISC'," +
			"'ICBPER'," +
			"'OTROS TRIB/CARGOS'," +
			"'TOTAL CP'," +
			"'MONEDA'," +
			"'TIPO CAMBIO'," +
			"'FECHA EMISIÃ“N DOC. MODIFICADO'," +
			"'TIPO CP MODIFICADO'," +
			"'SERIE CP MODIFICADO'," +
			"'COD. DAM O DSI'," +
			"'NRO CP MODIFICADO'," +
			"'CLASIF DE BSS Y SSS'," +
			"'ID PROYECTO OPERADORES/PARTICIPES'," +
			"'PORCPART'," +
			"'IMB'," +
			"'CAR ORIG/ IND E O I'," +
			"'DETRACCION'," +
			"'TIPO DE NOTA'," +
			"'EST.COMP'," +
			"'INCAL'," +
			"'CLU 1', 'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9', 'CLU 10','CLU 11', 'CLU 12','CLU 13', " +
			"'CLU 14','CLU 15', 'CLU 16','CLU 17', 'CLU 18','CLU 19', 'CLU 20','CLU 21', 'CLU 22','CLU 23', 'CLU 24','CLU 25', " +
			"'CLU 26','CLU 27', 'CLU 28','CLU 29', 'CLU 30','CLU 31', 'CLU 32','CLU 33', 'CLU 34',"+
			"'CLU 35', 'CLU 36','CLU 37', 'CLU 38', 'CLU 39'";
}
