package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

/**
 * Constant strings and flags for export fields, totals, headers, casillas and
 * adjustment states used by the form.
 */
public class ConstantesFormulario {
  
  /**CONSTANTES PARA LOS CAMPOS A EXPORTAR DE AJUSTES POSTERIORES DE PERIODOS ANTERIORES SIMPLIFICADO*/
  
  public static String CAMPO_EXPORTAR_AJUSTE_POS_PERANT_SIM = "comp.PER_PERI_TRIBUTA,comp.FEC_EMISION,comp.FEC_VENC_PAG, comp.COD_TIPO_CDP, comp.NUM_SERIE_CDP,"
	   + " comp.NUM_CDP, comp.NUM_CDP_RANGO_FINAL, comp.COD_TIPODOCIDENTIDAD_PROVEEDOR, comp.NUM_DOCIDENTIDAD_PROVEEDOR,comp.NOM_RAZONSOCIAL_PROVEEDOR, "
	   + "printf('%.2f',comp.MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG, printf('%.2f',comp.MTO_IGV_IPM_DG) MTO_IGV_IPM_DG,"
      + "printf('%.2f',comp.MTO_ICBP) MTO_ICBP, printf('%.2f',comp.MTO_OTROS_TRIB) MTO_OTROS_TRIB,"
	   + "printf('%.2f',comp.MTO_TOTAL_CP) MTO_TOTAL_CP, comp.COD_MONEDA, printf('%.3f',comp.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO , "
	   + "doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD,doc.NUM_SERIE_CDP_MOD,doc.NUM_CDP_MOD,comp.FEC_DEP_DETRACCION, comp.NUM_DEP_DETRACCION,comp.COD_CP_RETEN, "
	   + "comp.COD_CLAS_BIENSERVC,comp.COD_ERROR_1TC, comp.COD_ERROR_2NOHAB, comp.COD_ERROR_3RENEXON,comp.COD_MEDIO_PAGO,comp.COD_ESTADO_COMP,comp.COD_CUO,"
	   + "comp.NUM_ASIENTO,comp.DES_CAMPO_LIBRE_1,comp.DES_CAMPO_LIBRE_2,comp.DES_CAMPO_LIBRE_3, comp.DES_CAMPO_LIBRE_4,comp.DES_CAMPO_LIBRE_5,comp.DES_CAMPO_LIBRE_6,"
	   + "comp.DES_CAMPO_LIBRE_7,comp.DES_CAMPO_LIBRE_8,comp.DES_CAMPO_LIBRE_9,comp.DES_CAMPO_LIBRE_10, comp.DES_CAMPO_LIBRE_11,comp.DES_CAMPO_LIBRE_12,comp.DES_CAMPO_LIBRE_13,"
	   + "comp.DES_CAMPO_LIBRE_14,comp.DES_CAMPO_LIBRE_15,comp.DES_CAMPO_LIBRE_16,comp.DES_CAMPO_LIBRE_17, comp.DES_CAMPO_LIBRE_18,comp.DES_CAMPO_LIBRE_19,comp.DES_CAMPO_LIBRE_20,"
	   + "comp.DES_CAMPO_LIBRE_21,comp.DES_CAMPO_LIBRE_22,comp.DES_CAMPO_LIBRE_23,comp.DES_CAMPO_LIBRE_24, comp.DES_CAMPO_LIBRE_25,comp.DES_CAMPO_LIBRE_26,comp.DES_CAMPO_LIBRE_27,"
	   + "comp.DES_CAMPO_LIBRE_28,comp.DES_CAMPO_LIBRE_29,comp.DES_CAMPO_LIBRE_30,comp.DES_CAMPO_LIBRE_31, comp.DES_CAMPO_LIBRE_32";
  
  /**
   * Summary row for the simplified export. Nine NULLs and the 'TOTALES' label fill the first ten
   * positions, so the five sums fall in positions 11 to 15, under the same amount columns as
   * CAMPO_EXPORTAR_AJUSTE_POS_PERANT_SIM. The trailing NULLs pad the row to the width of that
   * field list. Any column added to or moved in the field list has to be mirrored here.
   */
  public static String TOTALES_ANT_SIRE_RC_SIMPLIFICADO = "null,null,null,null,null,null,null,null,null,'TOTALES',printf('%.2f', SUM(comp.MTO_BI_GRAVADO_DG)) as MTO_BI_GRAVADO_DG,printf('%.2f', SUM(comp.MTO_IGV_IPM_DG)) as MTO_IGV_IPM_DG,printf('%.2f', SUM(comp.MTO_ICBP)) as MTO_ICBP,printf('%.2f', SUM(comp.MTO_OTROS_TRIB)) as MTO_OTROS_TRIB,printf('%.2f', SUM(comp.MTO_TOTAL_CP)) as MTO_TOTAL_CP,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null";
  
  /**CONTANTES PARA LOS CAMPOS A EXPORTAR PARA EL RCE NO DOMICILIADO RCE*/
  public static String CABECERA_EXPORTAR_REGI_AJUSTE_POS_PERANT_NDOMIC = "SELECT 'PERIODO','FECHA DE EMISIÃ“N','TIPO CP/DOC','SERIE DEL CDP','NRO. CP O DOC.','VALOR ADQUISICIONES','OTROS ',"
      + "'TOTAL CP','TIPO CP CF','SERIE CP CF','AÃ‘O','NRO CP O DOC.CF','MONTO RET','MONEDA','TIPO DE CAMBIO','PAIS','APELLIDOS NOMBRES/ RAZON SOCIAL DEL SUJETO',"
      + "'DOMICILIO','ID SUJETO','ID BENEFICIARIO','APELLIDOS NOMBRES/RAZON SOCIAL DEL BENEFICIARIO','PAIS BENEFICIARIO','VINCULO',"
      + "'RTA BTA','DEDUC/COSTO','RTA NETA','TASA','IMPTO','CONVENIO','EXON.','TIPO RTA','MOD SERV','ART.76','ESTADO ANOT','CUO','NUM. ASIENTO','CLU 1', "
      + "'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9', 'CLU 10','CLU 11', 'CLU 12','CLU 13', 'CLU 14','CLU 15', 'CLU 16','CLU 17', 'CLU 18',"
      + "'CLU 19', 'CLU 20','CLU 21', 'CLU 22','CLU 23', 'CLU 24','CLU 25', 'CLU 26','CLU 27', 'CLU 28','CLU 29', 'CLU 30','CLU 31', 'CLU 32','CLU 33','CLU 34','CLU 35','CLU 36'";
  
  /**
   * Select list for the no-domiciliado adjustment export. Its order is the order of the labels in
   * CABECERA_EXPORTAR_REGI_AJUSTE_POS_PERANT_NDOMIC, so a header and its data column can only be
   * kept together by editing both strings in step. The printf wrappers turn amounts into
   * two-decimal text and re-alias them to the column name, so readers of the result still find
   * them by that name.
   */
  public static String CAMPO_EXPORTAR_REGI_AJUSTE_POS_PERANT_NDOMIC = "comp.PER_PERI_TRIBUTA,comp.FEC_EMISION,comp.COD_TIPO_CDP, comp.NUM_SERIE_CDP,comp.NUM_CDP,"
      + "comp.MTO_VALOR_ADQUISICIONES,printf('%.2f',comp.MTO_OTROS)MTO_OTROS, printf('%.2f',comp.MTO_TOTAL_CP) MTO_TOTAL_CP, comp.COD_TIPO_CP_CF, comp.NUM_SERIE_CP_CF, "
      + "comp.ANN_DAMDUA, comp.NUM_CP_DOC_CF, printf('%.2f',comp.MTO_RETENCION_IGV) MTO_RETENCION_IGV, COD_MONEDA, printf('%.2f',comp.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO, "
	   + "comp.COD_PAIS_RESIDENCIA, comp.DES_RAZONSOCIAL_SUJETO, comp.DES_DOMICILIO, comp.COD_SUJETO,comp.COD_BENEFICIARIO, "
	   + "comp.DES_RAZONSOCIAL_BENEFICIARIO, comp.COD_PAIS_BENEFICIARIO, comp.DES_VINCULO, printf('%.2f',comp.MTO_RTABTA) MTO_RTABTA,printf('%.2f',comp.MTO_DEDUC_COSTO) MTO_DEDUC_COSTO, "
	   + "printf('%.2f',comp.MTO_RTA_NETA) MTO_RTA_NETA, printf('%.2f',comp.MTO_TASA_RETENCION) MTO_TASA_RETENCION, printf('%.2f',comp.MTO_IMPTO_RETENIDO) MTO_IMPTO_RETENIDO, "
	   + "comp.NUM_CONVENIO, printf('%.2f',comp.MTO_EXONERACION_APLICADA) MTO_EXONERACION_APLICADA, comp.COD_TIPO_RENTA, comp.NUM_MOD_SERV, comp.DES_ART76,comp.COD_ESTADO_ANOT,comp.NUM_CUO,Comp.NUM_ASIENTO,"
	   + "comp.DES_CAMPO_LIBRE_1, comp.DES_CAMPO_LIBRE_2,comp.DES_CAMPO_LIBRE_3,comp.DES_CAMPO_LIBRE_4, comp.DES_CAMPO_LIBRE_5,  comp.DES_CAMPO_LIBRE_6,"
	   + "comp.DES_CAMPO_LIBRE_7,comp.DES_CAMPO_LIBRE_8,comp.DES_CAMPO_LIBRE_9,comp.DES_CAMPO_LIBRE_10,comp.DES_CAMPO_LIBRE_11,comp.DES_CAMPO_LIBRE_12,"
	   + "comp.DES_CAMPO_LIBRE_13,comp.DES_CAMPO_LIBRE_14,comp.DES_CAMPO_LIBRE_15,comp.DES_CAMPO_LIBRE_16,comp.DES_CAMPO_LIBRE_17,comp.DES_CAMPO_LIBRE_18,"
	   + "comp.DES_CAMPO_LIBRE_19,comp.DES_CAMPO_LIBRE_20,comp.DES_CAMPO_LIBRE_21,comp.DES_CAMPO_LIBRE_22,comp.DES_CAMPO_LIBRE_23,comp.DES_CAMPO_LIBRE_24,"
	   + "comp.DES_CAMPO_LIBRE_25,comp.DES_CAMPO_LIBRE_26,comp.DES_CAMPO_LIBRE_27,comp.DES_CAMPO_LIBRE_28,comp.DES_CAMPO_LIBRE_29,comp.DES_CAMPO_LIBRE_30,"
	   + "comp.DES_CAMPO_LIBRE_31,comp.DES_CAMPO_LIBRE_32,comp.DES_CAMPO_LIBRE_33,comp.DES_CAMPO_LIBRE_34,comp.DES_CAMPO_LIBRE_35,comp.DES_CAMPO_LIBRE_36";
  
  /**
   * Summary row for the no-domiciliado export. Only the amount columns are summed (otros, total,
   * retención, renta bruta, deducción, renta neta, tasa, impuesto), and every other position is
   * NULL. Each sum is formatted with printf('%.2f'), so 1234.5 comes out as the text 1234.50.
   */
  public static String TOTALES_ANT_SIRE_ND = "NULL,NULL,NULL,NULL,NULL,'TOTALES',printf('%.2f', SUM(comp.MTO_OTROS)) as MTO_OTROS,printf('%.2f', SUM(comp.MTO_TOTAL_CP)) as MTO_TOTAL_CP,NULL,NULL,NULL,printf('%.2f', SUM(comp.MTO_RETENCION_IGV)) as MTO_RETENCION_IGV,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,printf('%.2f', SUM(comp.MTO_RTABTA)) as MTO_RTABTA,printf('%.2f', SUM(comp.MTO_DEDUC_COSTO)) as MTO_DEDUC_COSTO,printf('%.2f', SUM(comp.MTO_RTA_NETA)) as MTO_RTA_NETA,printf('%.2f', SUM(comp.MTO_TASA_RETENCION)) as MTO_TASA_RETENCION,printf('%.2f', SUM(comp.MTO_IMPTO_RETENIDO)) as MTO_IMPTO_RETENIDO,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL";
  
  /**CONTANTES PARA LOS CAMPOS A EXPORTAR PARA EL RCE NO DOMICILIADO DESDE RCE*/
  public static String CABECERA_EXPORTAR_DESCARGA_NODOMIC_RCE = "SELECT 'PERIODO','CAR SUNAT', 'FECHA DE EMISIÃ“N','TIPO CP/DOC','SERIE DEL CDP','NRO CP O DOC','VALOR ADQUISICIONES',"
	   + "'OTROS','TOTAL CP','TIPO CP CF','SERIE CP CF','AÃ‘O','NRO CP O DOC CF','MONTO RET','MONEDA','TIPO DE CAMBIO','PAIS','APELLIDOS NOMBRES/RAZON SOCIAL DEL SUJETO','DOMICILIO',"
	   + "'ID SUJETO','ID BENEFICIARIO','APELLIDOS NOMBRES/RAZON SOCIAL DEL BENEFICIARIO','PAIS BENEFICIARIO','VINCULO','RTA.BTA','DEDUC./COSTO','RTA.NETA','TASA','IMPTO.','CONVENIO',"
	   + "'EXON.','TIPO RTA.','MOD.SERV','ART.76','CAR ORIG.','CLU 1', 'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9','CLU 10'";
  
  /**
   * Select list read from the nd alias, in the same order as the labels of
   * CABECERA_EXPORTAR_DESCARGA_NODOMIC_RCE, ten free fields included. Exchange rate uses three
   * decimals ('%.3f'), so 3.7 becomes 3.700, while the other amounts use two.
   */
  public static String CAMPO_EXPORTAR_DESCARGA_NODOMIC_RCE = "nd.PER_PERI_TRIBUTA,nd.COD_CAR,nd.FEC_EMISION, nd.COD_TIPO_CDP, nd.NUM_SERIE_CDP, nd.NUM_CDP,printf('%.2f',nd.MTO_VAL_ADQUISICIONES) MTO_VAL_ADQUISICIONES,"
	   + " printf('%.2f',nd.MTO_OTROS) MTO_OTROS, printf('%.2f',nd.MTO_TOTAL_CP) MTO_TOTAL_CP,nd.COD_TIPO_CPCF,nd.NUM_SERIE_CPCF,nd.ANIO,nd.NUM_CP_FISCAL,printf('%.2f',nd.MTO_RETENCION) MTO_RETENCION, "
	   + "nd.COD_MONEDA, printf('%.3f',nd.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO,nd.COD_PAIS, nd.RAZON_SOCIAL_SUJETO,nd.DOMICILIO,nd.COD_SUJETO,nd.COD_BENEFICIARIO,"
	   + "nd.NOM_RAZSOCIAL_BENEF,nd.PAIS_BENEFECIARIO,nd.VINCULO,printf('%.2f',nd.MTO_RENTA_BRUTA) MTO_RENTA_BRUTA,printf('%.2f',nd.MTO_DEDUC_COSTO) MTO_DEDUC_COSTO,"
	   + "printf('%.2f',nd.MTO_RENTA_NETA) MTO_RENTA_NETA,printf('%.2f',nd.TASA_RETENCION) MTO_TASA_RETENCION,printf('%.2f',nd.MTO_IMPUESTO) MTO_IMPUESTO,nd.CONVENIO,printf('%.2f',nd.EXONERACION_APLIC) EXONERACION_APLIC,"
	   + "nd.COD_TIPO_RENTA,nd.MOD_SERV,nd.COD_ARTICULO,nd.CAR_ORIG,nd.DES_CAMPO_LIBRE_1,nd.DES_CAMPO_LIBRE_2,nd.DES_CAMPO_LIBRE_3,nd.DES_CAMPO_LIBRE_4,nd.DES_CAMPO_LIBRE_5,"
	   + "nd.DES_CAMPO_LIBRE_6,nd.DES_CAMPO_LIBRE_7,nd.DES_CAMPO_LIBRE_8,nd.DES_CAMPO_LIBRE_9,nd.DES_CAMPO_LIBRE_10";
  

  /**
   * Month names indexed from zero, so month number m is MESES[m - 1]; for example 3 gives MARZO.
   * The array itself can be reassigned or edited by any caller.
   */
  public static String[] MESES = { "ENERO", "FEBRERO", "MARZO", "ABRIL", "MAYO", "JUNIO", "JULIO", "AGOSTO", "SEPTIEMBRE", "OCTUBRE", "NOVIEMBRE", "DICIEMBRE" };
  
  /**
   * Two-character codes with leading zeros kept, so "07" and "7" are not equal when matched as
   * text.
   */
  public final static String INDEX_07 = "07";
  public final static String INDEX_08 = "08";
  public final static String INDEX_87 = "87";
  public final static String INDEX_88 = "88";
  
  public final static String MSJ_PRELIMINAR_GENERADO = "Estimado contribuyente, no podra seleccionar diferente periodo";
  
 
  /**
   * Inconsistency export columns. Amounts are rendered as two-decimal text, while dates, codes and
   * audit user fields pass through unformatted.
   */
  public static String CAMPO_EXPORTAR_INCO_LIBRO = "i.NUM_RUC,i.PER_PERI_TRIBUTA, i.COD_CAR,i.NUM_TICKET, i.COD_LIBRO, i.NUM_OPERACION, i.NUM_REGISTRO, i.COD_TIPO_REGIST, i.COD_TIPO_INCONSIS, i.COD_INCONSIS, "
     + "printf('%.2f',i.MTO_VAL_INCONSIS)MTO_VAL_INCONSIS, i.COD_CLASE, i.COD_ESTADO, i.COD_ORIGEN, i.NUM_AJUSTE_POSTERIOR,i.COD_TIPO_DOC_IDENT,i.RUC_CLIENTE_PROVEEDOR,i.NOM_RAZSOCIAL_CLIEN,"
     + "i.COD_MONEDA,i.COD_TIPO_CDP,i.NUM_SERIE_CDP,i.NUM_CDP,i.FEC_EMISION,i.FEC_VENC_PAG,"
     + "printf('%.2f',i.MTO_TOTAL_CP) MTO_TOTAL_CP, printf('%.2f',i.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, printf('%.2f',i.MTO_IGV_DG) MTO_IGV_DG, "
     + "printf('%.2f',i.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, printf('%.2f',i.MTO_IGV_DGNG) MTO_IGV_DGNG, printf('%.2f',i.MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, "
     + "printf('%.2f',i.MTO_IGV_DNG) MTO_IGV_DNG, printf('%.2f',i.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, i.COD_USUREGIS, i.COD_USUMODIF,i.FEC_REGIS,i.FEC_MODIF";
  
  /**
   * Shared mutable static, starting empty. Every user of this class sees the same value, so a
   * write by one affects all readers.
   */
  public static String PERIODO_SELECCIONADO = "";
  public final static String SEPARADOR_GUION = "-";
  
  public final static String IMPORTAR_TXT = "El archivo de texto (txt) a importar debe estar comprimido en formato .zip";
  
  /**
   * Values "1" and "2" are reused across several groups below, for example
   * INDICADOR_CASILLA_ELIMINAR and INDICADOR_CASILLA_GEN_RVIE_RCE are both "2". A code only has
   * meaning together with the field it is compared against.
   */
  public static final String INDICADOR_CASILLA_ELIMINAR = "2";
  public static final String INDICADOR_CASILLA_AGREGAR = "1";
  public static final String COD_ESTADO_CASILLA_INACTIVO = "0";
  public static final String COD_ESTADO_CASILLA_REG_PROP_PREL = "1";
  public static final String INDICADOR_CASILLA_GEN_RVIE_RCE = "2";
  
  public static final String COD_TIPO_CASILLA_VENTAS = "1";
  public static final String COD_TIPO_CASILLA_COMPRAS = "2";
  public static final String COD_TIPO_CASILLA_GENERAL = "3";
  
  
  public static final String IND_PROPUESTA_AJUSTE_SI = "SI";
  public static final String IND_PROPUESTA_AJUSTE_NO ="NO";

  /**
   * Adjustment-type codes "1" to "5". They overlap with the PA_RC and ND codes further down, which
   * reuse "2" and "3", so the constant chosen must match the field being tested.
   */
  public static final String IND_TIPO_AJUSTE_POSTERIOR_AP = "1";
  public static final String IND_TIPO_AJUSTE_POSTERIOR_AP_ND = "2";
  
  public static final String IND_TIPO_AJUSTE_POSTERIOR_APPA_G = "3";
  public static final String IND_TIPO_AJUSTE_POSTERIOR_APPA_S = "4";
  public static final String IND_TIPO_AJUSTE_POSTERIOR_APPA_ND = "5";
  
  /**
   * Same string values as IND_TIPO_AJUSTE_POSTERIOR_AP_ND and APPA_G, yet belonging to a different
   * set of types.
   */
  public static final String IND_TIPO_AJUSTE_POSTERIOR_PA_RC = "2";
  public static final String IND_TIPO_AJUSTE_POSTERIOR_ND = "3";
  
  public static final String IND_ELIMINAR_PRELIMINAR_TODO = "1";
  public static final String IND_ELIMINAR_PRELIMINAR_ND = "2";
  
  public static final String IND_ENVIADO_AJUSTE_NO_ENVIADO = "0";
  public static final String IND_ENVIADO_AJUSTE_SI_ENVIADO = "1";
  
  public static final String COD_ESTADO_AJUSTE_INACTIVO = "0";
  public static final String COD_ESTADO_AJUSTE_ACTIVO = "1";
  
  public static final String IND_AJUSTE_POSTERIOR_PLE_G = "G";
  public static final String IND_AJUSTE_POSTERIOR_PLE_S = "S";
  
  public static final String CUS10_EXCEPCION_E01 = "Estimado Contribuyente, no existe RCE generado para el periodo que desea ajustar.";
  public static final String CUS10_EXCEPCION_E02 = "Estimado Contribuyente, la propuesta de ajustes es informativa, debe cargar la información a enviar.";
  
  public static final String PLANTILLA_CASILLAS_MOSTRAR = "1";
  public static final String PLANTILLA_CASILLAS_OCULTAR = "0";
  
  /**
   * The sense is inverted relative to PLANTILLA_CASILLAS_MOSTRAR and OCULTAR: here "0" means show
   * and "1" means hide.
   */
  public static final String PLANTILLA_CASILLAS_INDVACIO_MOSTRAR = "0";
  public static final String PLANTILLA_CASILLAS_INDVACIO_OCULTAR = "1";
  
  public static final String NUM_CASILLA_PRORRATA = "173";
  
  public static final String MENSAJE_PERSONALIZADO = "Estimado contribuyente  por favor realizar la descarga del archivo personalizado, para continuar. ";
  
  public static final String IND_PERSONALIZADO_DELTA_EXISTE = "1";
  public static final String IND_PERSONALIZADO_DELTA_NO_EXISTE = "0";
  
  public static final String NOM_TIPO_DE_CAMBIO = "Carga Tipo de Cambio ";
    
  
  /**
   * Origin codes accepted for sending. The array contents are mutable, so any caller can change
   * them for everyone.
   */
  public static final String[] COD_ORIGEN_ENVIO = {"3","9"};
  /**
   * Boxed Integer phase codes. Compare them with equals, or unbox against an int, rather than with
   * ==.
   */
  public static final Integer COD_FASE_RC_7 = 7;
  public static final Integer COD_FASE_RC_8 = 8;
  
  public static final Integer COD_FASE_ND = 12;
  
  /**
   * Zero as text, for code and flag fields stored as strings.
   */
  public static final String STRING_CERO = "0";
  
  public static final String IND_AJUSTE_POSTERIOR_NO_AUTOMATICO = "No";
  
  public static final String TIP_AJUSTE_POSTERIOR_ANTERIOR = "2";
  
  /**
   * An int, unlike COD_ESTADO_AJUSTE_ACTIVO, which is the string "1". Use whichever matches the
   * type of the field being compared.
   */
  public static final int AJUSTE_POSTERIOR_ACTIVO = 1;
  
  public static final String ORIGEN_INCONSIS_AJUSTE_POSTERIOR = "4";
  
  
}
