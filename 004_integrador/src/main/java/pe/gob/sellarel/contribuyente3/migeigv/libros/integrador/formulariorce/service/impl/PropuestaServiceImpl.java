package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.CompLibroCasillaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.CompLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IEstadisticaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegConSolComRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.PropCompactCasillaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.PropCompactDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.CompLibroCasillaDAOImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.CompLibroDAOImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.PropCompactCasillaDAOImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.PropCompactDAOImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.InconsistCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;

/**
 * This is the service behind the purchase-record proposal. It holds the DAOs it works with and the
 * SQL fragments used to export the proposal and to check its rows.
 */
public class PropuestaServiceImpl implements PropuestaService {
	private static final Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);
	/**
	 * Each DAO and helper service is created once per PropuestaServiceImpl instance, when the
	 * instance is constructed. A failure in any factory call therefore stops the whole service
	 * from being created.
	 */
	private IPropuestaRCEDAO propuestaDao=PersistenciaFactory.crearPropuestaRCEDAO();
	private IDocModPropActDAO docModDao=PersistenciaFactory.crearDocModPropActDAO();
	private IResumenComprobanteRCEDAO resumenDao=PersistenciaFactory.crearResumenComprobanteRCEDAO();
	private ResumenService resumenService=new ResumenServiceImpl();
	private DetCasillaRegisService detalleCasillaService=new DetCasillaRegisServiceImpl();
	private IInconsistenciaRCEDAO inconsisDao=PersistenciaFactory.crearInconsistenciaRCEDAO();
	private InconsistCasillaRegisService inconsisCasilla=new InconsistCasillaRegisServiceImpl();
	private IProcesoMasivoRCEDAO procesoMasivoDAO=PersistenciaFactory.crearProcesoMasivoRCEDAO();
	private IPreliminarRCEDAO preliminarRCEDAO=PersistenciaFactory.crearPreliminarRCEDAO();
	private IEstadisticaRCEDAO estadisticaRCEDAO=PersistenciaFactory.crearEstadisticaRCEDAO();
	private IRegOperacionRCEDAO regOperacionRCEDAO=PersistenciaFactory.crearRegOperacionRCEDAO();
	private IPropuestaCasillaRCEDAO propuestaCasillaRCEDAO=PersistenciaFactory.crearPropuestaCasillaRCEDAO();
	private IRegConSolComRCEDAO regConSolCom=PersistenciaFactory.crearRegConSolComRCEDAO();
	private IPreliminarNoDomDAO preliminarNoDomDao=PersistenciaFactory.crearPreliminarNoDomDAO();
	private GeneralFacade generalFacade=GeneralFacade.getInstance();
	private IProcesoMasivoRCEDAO procesoMasivoDao=PersistenciaFactory.crearProcesoMasivoRCEDAO();
	/**
	 * These DAOs are fetched from FabricaServicio by implementation class and cast to their
	 * interface. If the registered bean does not implement that interface, building this service
	 * fails with a ClassCastException.
	 */
	private PropCompactCasillaDAO propCompactCasillaDAO =(PropCompactCasillaDAO) FabricaServicio.instance.getBean(PropCompactCasillaDAOImpl.class);
	private CompLibroCasillaDAO compLibroCasillaDAO =(CompLibroCasillaDAO) FabricaServicio.instance.getBean(CompLibroCasillaDAOImpl.class);
	private CompLibroDAO compLibroDAO =(CompLibroDAO) FabricaServicio.instance.getBean(CompLibroDAOImpl.class);
	private PropCompactDAO propCompactDAO =(PropCompactDAO) FabricaServicio.instance.getBean(PropCompactDAOImpl.class);
	private IPropuestaComprobanteDAO propComprobanteDAO=PersistenciaFactory.crearPropuestaComprobanteDAO();
	private IParametroDao parametroDAO=PersistenciaFactory.crearParametrooDAO();
	/*constantes para la exportacion*/	
	private static String cabeceraExport="SELECT 'RUC',"
			+ "'Apellidos y Nombres o Razon Social',"
			+ "'Periodo',"
			+ "'CAR SUNAT',"
			+ "'Fecha de emisión',"
			+ "'Fecha Vcto/Pago',"
			+ "'Tipo CP/Doc.',"
			+ "'Serie del CDP', "
			+ "'Año', "
			+ "'Nro CP o Doc. Nro Inicial (Rango)',"
			+ "'Nro Final (Rango)',"
			+ "'Tipo Documento Identidad',"
			+ "'Nro. Doc. Identidad',"
			+ "'Apellidos Nombres/ Razón  Social',"
			+ "'BI Gravado DG',"
			+ "'IGV / IPM DG',"
			+ "'BI Gravado DGNG',"
			+ "'IGV / IPM DGNG',"
			+ "'BI Gravado DNG',"
			+ "'IGV / IPM DNG',"
			+ "'Valor Adq. NG',"
			+ "'ISC',"
			+ "'ICBPER',"
			+ "'Otros Trib/ Cargos',"
			+ "'Total CP',"
			+ "'Moneda',"
			+ "'Tipo de Cambio',"
			+ "'Fecha Emisión Doc Modificado',"
			+ "'Tipo CP Modificado',"
			+ "'Serie CP Modificado',"
			+ "'COD. DAM O DSI',"
			+ "'Nro CP Modificado',"
			+ "'Clasif de Bss y Sss',"
			+ "'ID Proyecto Operadores',"
			+ "'PorcPart',"
			+ "'IMB',"
			+ "'CAR Orig/ Ind E o I',"
			+ "'Detracción',"
			+ "'Tipo de Nota',"
			+ "'Est. Comp.',"
			+ "'Incal',"
			+ "'CLU1',"
			+ "'CLU2',"
			+ "'CLU3', "
			+ "'CLU4', "
			+ "'CLU5', "
			+ "'CLU6', "
			+ "'CLU7', "
			+ "'CLU8', "
			+ "'CLU9', "
			+ "'CLU10', "
			+ "'CLU11', "
			+ "'CLU12', "
			+ "'CLU13', "
			+ "'CLU14',"
			+ "'CLU15', "
			+ "'CLU16', "
			+ "'CLU17', "
			+ "'CLU18', "
			+ "'CLU19', "
			+ "'CLU20', "
			+ "'CLU21', "
			+ "'CLU22', "
			+ "'CLU23', "
			+ "'CLU24', "
			+ "'CLU25', "
			+ "'CLU26',"
			+ "'CLU27', "
			+ "'CLU28', "
			+ "'CLU29', "
			+ "'CLU30', "
			+ "'CLU31', "
			+ "'CLU32', "
			+ "'CLU33', "
			+ "'CLU34', "
			+ "'CLU35', "
			+ "'CLU36', "
			+ "'CLU37', "
			+ "'CLU38',"
			+ "'CLU39' ";
	/**
	 * This select list must keep the same column order and count as cabeceraExport: 41 fixed
	 * columns, then free fields 1 to 39, for 80 in all. Adding, removing or reordering one entry
	 * here without doing the same in the header shifts every later column under the wrong title.
	 * The bracketed tokens '[NOM_RUC]' and '[CONTABILIDAD]' sit inside quotes, so unless they are
	 * replaced before the query runs, the name column shows that text and the currency test
	 * compares against it literally. Amounts go through printf('%.2f'), so 1234.5 is exported as
	 * "1234.50", and the exchange rate uses three decimals, so 3.7 becomes "3.700". The rate is
	 * blank when the currency matches the bracketed token or the rate is NULL. Only free fields 6
	 * to 10 turn the stored text 'null' into an empty string; the others are output as stored. The
	 * lone null keeps the slot of the 'CAR Orig/ Ind E o I' header column.
	 */
	private static String campoPropuesta="prop.NUM_RUC, "
			+"'[NOM_RUC]', "
			+"prop.PER_PERI_TRIBUTA, "
			+"prop.COD_CAR, "
			+"strftime('%d/%m/%Y',prop.FEC_EMISION),"
			+"strftime('%d/%m/%Y',prop.FEC_VENC_PAG), "
			+"prop.COD_TIPO_CDP, "
			+"prop.NUM_SERIE_CDP, "
			+"prop.ANN_CDP, "
			+"prop.NUM_CDP, "
			+"prop.NUM_CPD_RANG_FINAL, "
			+"prop.COD_TIPO_DOC_IDENT_PROVEEDOR,"
			+" prop.NUM_DOC_IDENTIDAD_PROVEEDOR,"
			+" prop.NOM_RAZSOCIAL_PROVEEDOR,"
			+" printf('%.2f',prop.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG,"
			+" printf('%.2f',prop.MTO_IGV_DG) MTO_IGV_DG,"
			+" printf('%.2f',prop.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG,"
			+" printf('%.2f',prop.MTO_IGV_DGNG) MTO_IGV_DGNG,"
			+" printf('%.2f',prop.MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG,"
			+" printf('%.2f',prop.MTO_IGV_DNG) MTO_IGV_DNG,"
			+" printf('%.2f',prop.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG,"
			+" printf('%.2f',prop.MTO_ISC) MTO_ISC,"
			+" printf('%.2f',prop.MTO_ICBP) MTO_ICBP,"
			+" printf('%.2f',prop.MTO_OTROS_TRIB) MTO_OTROS_TRIB,"
			+" printf('%.2f',prop.MTO_TOTAL_CP) MTO_TOTAL_CP,"
			+"prop.COD_MONEDA, "
			+"IIF(prop.COD_MONEDA = '[CONTABILIDAD]','',IIF(prop.MTO_TIPO_CAMBIO IS NULL,'',printf('%.3f',prop.MTO_TIPO_CAMBIO))) AS MTO_TIPO_CAMBIO , "
			+"strftime('%d/%m/%Y',doc.FEC_EMISION_MOD), "
			+"doc.COD_TIPO_CDP_MOD,"
			+" doc.NUM_SERIE_CDP_MOD,"
			+" prop.COD_DEP_ADUANERA,"
			+" doc.NUM_CDP_MOD,"
			+" prop.COD_BBSS,"
			+" prop.COD_ID_PROYECTO,"
			+" printf('%.2f',prop.PORC_PARTICIPACION) PORC_PARTICIPACION,"
			+" printf('%.2f',prop.MTO_IMB) MTO_IMB,"
			+" null,"/*este campo ya no existe en la propuesta*/
			+" prop.IND_DETRACCION,"
			+" prop.COD_TIPO_NOTA,"
			+" prop.COD_ESTADO_COMPROBANTE,"
			+" prop.NUM_INCONSISTENCIAS,"
			+" prop.DES_CAMPO_LIBRE_1,"
			+" prop.DES_CAMPO_LIBRE_2,  "
			+"prop.DES_CAMPO_LIBRE_3,  "
			+"prop.DES_CAMPO_LIBRE_4,"
			+" prop.DES_CAMPO_LIBRE_5,"
			+" IIF(prop.DES_CAMPO_LIBRE_6 = 'null','', prop.DES_CAMPO_LIBRE_6) AS DES_CAMPO_LIBRE_6,"
			+" IIF(prop.DES_CAMPO_LIBRE_7 = 'null','', prop.DES_CAMPO_LIBRE_7) AS DES_CAMPO_LIBRE_7,"
			+" IIF(prop.DES_CAMPO_LIBRE_8 = 'null','', prop.DES_CAMPO_LIBRE_8) AS DES_CAMPO_LIBRE_8,"
			+" IIF(prop.DES_CAMPO_LIBRE_9 = 'null','', prop.DES_CAMPO_LIBRE_9) AS DES_CAMPO_LIBRE_9,"
			+" IIF(prop.DES_CAMPO_LIBRE_10 = 'null','', prop.DES_CAMPO_LIBRE_10) AS DES_CAMPO_LIBRE_10,"
			+" prop.DES_CAMPO_LIBRE_11,  "
			+"prop.DES_CAMPO_LIBRE_12,  "
			+"prop.DES_CAMPO_LIBRE_13,"
			+" prop.DES_CAMPO_LIBRE_14,  "
			+"prop.DES_CAMPO_LIBRE_15,  "
			+"prop.DES_CAMPO_LIBRE_16,"
			+" prop.DES_CAMPO_LIBRE_17,  "
			+"prop.DES_CAMPO_LIBRE_18,  "
			+"prop.DES_CAMPO_LIBRE_19,"
			+" prop.DES_CAMPO_LIBRE_20,  "
			+"prop.DES_CAMPO_LIBRE_21,  "
			+"prop.DES_CAMPO_LIBRE_22,"
			+" prop.DES_CAMPO_LIBRE_23,  "
			+"prop.DES_CAMPO_LIBRE_24,  "
			+"prop.DES_CAMPO_LIBRE_25,"
			+" prop.DES_CAMPO_LIBRE_26,  "
			+"prop.DES_CAMPO_LIBRE_27,  "
			+"prop.DES_CAMPO_LIBRE_28,"
			+" prop.DES_CAMPO_LIBRE_29,  "
			+"prop.DES_CAMPO_LIBRE_30,  "
			+"prop.DES_CAMPO_LIBRE_31,"
			+" prop.DES_CAMPO_LIBRE_32,  "
			+"prop.DES_CAMPO_LIBRE_33,  "
			+"prop.DES_CAMPO_LIBRE_34,"
			+" prop.DES_CAMPO_LIBRE_35,  "
			+"prop.DES_CAMPO_LIBRE_36,  "
			+"prop.DES_CAMPO_LIBRE_37,"
			+" prop.DES_CAMPO_LIBRE_38,  "
			+"prop.DES_CAMPO_LIBRE_39";
	
	/*fila de totales de la exportacion*/
	private static String campoTotales="null, "
			+"null,"
			+"null, "
			+"null, "
			+"null, null, null, null, null, null, 'TOTALES'," 
			+" printf('%.2f',MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG,"
			+" printf('%.2f',MTO_IGV_DG) MTO_IGV_DG,"
			+" printf('%.2f',MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG,"
			+" printf('%.2f',MTO_IGV_DGNG) MTO_IGV_DGNG,"
			+" printf('%.2f',MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG,"
			+" printf('%.2f',MTO_IGV_DNG) MTO_IGV_DNG,"
			+" printf('%.2f',MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG,"
			+" printf('%.2f',MTO_ISC) MTO_ISC,"
			+" printf('%.2f',MTO_ICBP) MTO_ICBP,"
			+" printf('%.2f',MTO_OTROS_TRIB) MTO_OTROS_TRIB,"
			+" printf('%.2f',MTO_TOTAL_CP) MTO_TOTAL_CP,"
			+" null, null ,"
			+" null, null, null, null, null, null, null, null,"
			+" null, null, null, null, null, null, null, null,"
			+" null,null,"
			+" null,  null,  null,"
			+" null,  null,  null,"
			+" null,  null,  null,"
			+" null,  null,  null,"
			+" null,  null,  null,"
			+" null,  null,  null,"
			+" null,  null,  null,"
			+" null,  null,  null,"
			+" null,  null,  null,"
			+" null,  null,  null,"
			+" null,  null,  null,"
			+" null,  null,  null,"
			+" null,  null";
	/**
	 * This list carries the same first 41 columns as campoPropuesta and no free fields. The name
	 * slot holds the literal 's%' (the same text as razon) instead of '[NOM_RUC]'. The 'CAR Orig/
	 * Ind E o I' slot reads prop.IND_INCLU_EXCLU_CAR here, where the export list puts null. Keep
	 * its order in step with the first 41 header titles if the two are meant to line up.
	 */
	private static String validarPropuesta = "prop.NUM_RUC,"
			+"'s%',"
			+"prop.PER_PERI_TRIBUTA,"
			+"prop.COD_CAR,"
			+"strftime('%d/%m/%Y',prop.FEC_EMISION),"
			+"strftime('%d/%m/%Y',prop.FEC_VENC_PAG), "
			+"prop.COD_TIPO_CDP,"
			+"prop.NUM_SERIE_CDP, "
			+"prop.ANN_CDP, "
			+"prop.NUM_CDP, "
			+"prop.NUM_CPD_RANG_FINAL, "
			+"prop.COD_TIPO_DOC_IDENT_PROVEEDOR, "
			+"prop.NUM_DOC_IDENTIDAD_PROVEEDOR, "
			+"prop.NOM_RAZSOCIAL_PROVEEDOR,"
			+"printf('%.2f',prop.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, "
			+"printf('%.2f',prop.MTO_IGV_DG) MTO_IGV_DG, "
			+"printf('%.2f',prop.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, "
			+"printf('%.2f',prop.MTO_IGV_DGNG) MTO_IGV_DGNG, "
			+"printf('%.2f',prop.MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, "
			+"printf('%.2f',prop.MTO_IGV_DNG) MTO_IGV_DNG, "
			+"printf('%.2f',prop.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, "
			+"printf('%.2f',prop.MTO_ISC) MTO_ISC, "
			+"printf('%.2f',prop.MTO_ICBP) MTO_ICBP, "
			+"printf('%.2f',prop.MTO_OTROS_TRIB) MTO_OTROS_TRIB, "
			+"printf('%.2f',prop.MTO_TOTAL_CP) MTO_TOTAL_CP,"
			+"prop.COD_MONEDA,"
			+"IIF(prop.COD_MONEDA = '[CONTABILIDAD]','',IIF(prop.MTO_TIPO_CAMBIO IS NULL,'',printf('%.3f',prop.MTO_TIPO_CAMBIO))) AS MTO_TIPO_CAMBIO, "
			+"strftime('%d/%m/%Y',doc.FEC_EMISION_MOD), "
			+"doc.COD_TIPO_CDP_MOD, "
			+"doc.NUM_SERIE_CDP_MOD,"
			+"prop.COD_DEP_ADUANERA,"
			+"doc.NUM_CDP_MOD,"
			+"prop.COD_BBSS,"
			+"prop.COD_ID_PROYECTO, "
			+"printf('%.2f',prop.PORC_PARTICIPACION)PORC_PARTICIPACION,"
			+"printf('%.2f',prop.MTO_IMB)MTO_IMB," 
			+"prop.IND_INCLU_EXCLU_CAR,"
			+"prop.IND_DETRACCION,"
			+"prop.COD_TIPO_NOTA,"
			+"prop.COD_ESTADO_COMPROBANTE,"
			+"prop.NUM_INCONSISTENCIAS";
	
	/**
	 * This is the same quoted 's%' literal that appears in validarPropuesta. Changing one without
	 * the other makes them stop matching.
	 */
	private static final  String razon = "'s%'";
	private GeneralService generalService=new GeneralServiceImpl();
	/**
	 * The pipe is escaped because String.split and similar methods take a regular expression, and
	 * a bare "|" matches the empty string. That would split the text between every character
	 * instead of at the separator.
	 */
	private static final String SEPARADOR_PALOTE = "\\|";
	/**
	 * This is escaped in the same way as the pipe so that the value is read as a regular
	 * expression. A literal "#" needs no escaping in Java regex, so both forms match the same
	 * text.
	 */
	private static final String SEPARADOR_NUMERAL = "\\#";

}
