package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDatosFV621RCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IEstadisticaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPresenLibroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegConSolComRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.InconsistCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;

/**
 * Implementation of the preliminary RCE service. Declares the data access objects
 * and services it relies on, along with the export headers and SQL fragments.
 */
public class PreliminarRCEServiceImpl implements PreliminarRCEService {
	
	private IPreliminarRCEDAO preliminarDAO =  PersistenciaFactory.crearPreliminarRCEDAO();
	private static final Logger LOGGER = Logger.getLogger( PreliminarRCEServiceImpl.class );
	private IResumenComprobanteRCEDAO resumenDao = PersistenciaFactory.crearResumenComprobanteRCEDAO();
	private GeneralService generalService = new GeneralServiceImpl();
	private IPreliminarNoDomDAO preliminarNoDomDAO = PersistenciaFactory.crearPreliminarNoDomDAO();
	private IEstadisticaRCEDAO estadisticaRCEDAO = PersistenciaFactory.crearEstadisticaRCEDAO();
	private ResumenService resumenService = new ResumenServiceImpl();
	private IDatosFV621RCEDAO datoFV621Dao = PersistenciaFactory.crearDatosFV621RCEDAO();
	private DetCasillaRegisService detalleCasillaService = new DetCasillaRegisServiceImpl();
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	private IRegConSolComRCEDAO regConSolCom = PersistenciaFactory.crearRegConSolComRCEDAO();
	private IRegOperacionRCEDAO regOperacionRCEDAO = PersistenciaFactory.crearRegOperacionRCEDAO();
	private ICabRegistroLibroDAO cabRegLbroRCEDAO = PersistenciaFactory.crearCabRegistroLibroDAO();
	private IPresenLibroRCEDAO presenLibroRCEDAO = PersistenciaFactory.crearPresenLibroRCEDAO();
	private IInconsistenciaRCEDAO  inconsistenciaRCEDAO = PersistenciaFactory.crearInconsistenciaRCEDAO();
	private IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();
	private IPropuestaCasillaRCEDAO propuestaCasilla = PersistenciaFactory.crearPropuestaCasillaRCEDAO();
	private IDocModPropActDAO docModDao = PersistenciaFactory.crearDocModPropActDAO();
	private IPreliminarNoDomDAO preliminarNoDomDao = PersistenciaFactory.crearPreliminarNoDomDAO();
	private InconsistCasillaRegisService inconsisCasilla = new InconsistCasillaRegisServiceImpl();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	private IParametroDao parametroDAO= PersistenciaFactory.crearParametrooDAO();
	/**
	 * Column titles for the export, written as a SELECT of literals so they can come first in the
	 * query output. The order must match exportHeaders and the columns in campoPreliminar.
	 */
	private static String cabeceraExport = "SELECT 'RUC','Periodo','CAR SUNAT','Fecha de emisión','Fecha Vcto/Pago','INC','Tipo CP/Doc.','Serie del CDP', 'Año', 'Nro CP o Doc. Nro Inicial (Rango)','Nro Final (Rango)','Tipo Doc Identidad','Nro Doc Identidad','Apellidos Nombres/ Razón  Social','BI Gravado DG','IGV / IPM DG','BI Gravado DGNG','IGV/IPM DGNG','BI Gravado DNG','IGV/IPM DNG','Valor Adq. NG','ISC','ICBPER','Otros Trib/ Cargos','Total CP','Moneda','Tipo de Cambio','Fecha Emisión Doc Modificado','Tipo CP Modificado','Serie CP Modificado','COD. DAM O DSI','Nro CP Modificado','Clasif de Bss y Sss','|ID Proyecto Operadores|PorcPart','PORCPART','IMB','CAR Orig/ Ind E o I','Detracción','Tipo de Nota','Est. Comp.','Incal','CLU1','CLU2','CLU3', "
			+ "'CLU4', 'CLU5', 'CLU6', 'CLU7', 'CLU8', 'CLU9', 'CLU10', 'CLU11', 'CLU12', 'CLU13', 'CLU14','CLU15', 'CLU16', 'CLU17', 'CLU18', 'CLU19', 'CLU20', 'CLU21', 'CLU22', 'CLU23', 'CLU24', 'CLU25', 'CLU26','CLU27', 'CLU28', 'CLU29', 'CLU30', 'CLU31', 'CLU32', 'CLU33', 'CLU34', 'CLU35', 'CLU36', 'CLU37', 'CLU38','CLU39' ";
	/**
	 * The same titles as cabeceraExport, as a list. Any column added or moved has to be changed in
	 * both places and in campoPreliminar.
	 */
	private static List<String> exportHeaders = Arrays.asList("RUC","Periodo","CAR SUNAT","Fecha de emisión","Fecha Vcto/Pago","INC","Tipo CP/Doc.","Serie del CDP", "Año", "Nro CP o Doc. Nro Inicial (Rango)","Nro Final (Rango)","Tipo Doc Identidad","Nro Doc Identidad","Apellidos Nombres/ Razón  Social","BI Gravado DG","IGV / IPM DG","BI Gravado DGNG","IGV/IPM DGNG","BI Gravado DNG","IGV/IPM DNG","Valor Adq. NG","ISC","ICBPER","Otros Trib/ Cargos","Total CP","Moneda","Tipo de Cambio","Fecha Emisión Doc Modificado","Tipo CP Modificado","Serie CP Modificado","COD. DAM O DSI","Nro CP Modificado","Clasif de Bss y Sss","|ID Proyecto Operadores|PorcPart","PORCPART","IMB","CAR Orig/ Ind E o I","Detracción","Tipo de Nota","Est. Comp.","Incal","CLU1","CLU2","CLU3","CLU4","CLU5","CLU6","CLU7","CLU8","CLU9","CLU10","CLU11","CLU12","CLU13","CLU14","CLU15","CLU16","CLU17","CLU18","CLU19","CLU20","CLU21","CLU22","CLU23","CLU24","CLU25","CLU26","CLU27","CLU28","CLU29","CLU30","CLU31","CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39");
	/**
	 * Amounts are formatted with two decimals. The exchange rate is shown with three decimals, and
	 * it is left empty when the currency is 'PEN' or the rate is null. The null in position 37
	 * fills the 'CAR Orig/ Ind E o I' column.
	 */
	private static String campoPreliminar = "prop.NUM_RUC,prop.PER_PERI_TRIBUTA,prop.COD_CAR,strftime('%d/%m/%Y',prop.FEC_EMISION),strftime('%d/%m/%Y',prop.FEC_VENC_PAG), prop.NUM_INCONSISTENCIAS, prop.COD_TIPO_CDP, prop.NUM_SERIE_CDP, prop.ANN_CDP, prop.NUM_CDP, prop.NUM_CPD_RANG_FINAL, prop.COD_TIPO_DOC_IDENT_PROVEEDOR, prop.NUM_DOC_IDENTIDAD_PROVEEDOR, prop.NOM_RAZSOCIAL_PROVEEDOR, printf('%.2f',prop.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, printf('%.2f',prop.MTO_IGV_DG) MTO_IGV_DG, printf('%.2f',prop.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, printf('%.2f',prop.MTO_IGV_DGNG) MTO_IGV_DGNG, printf('%.2f',prop.MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, printf('%.2f',prop.MTO_IGV_DNG) MTO_IGV_DNG, printf('%.2f',prop.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, printf('%.2f',prop.MTO_ISC) MTO_ISC, printf('%.2f',prop.MTO_ICBP) MTO_ICBP, printf('%.2f',prop.MTO_OTROS_TRIB) MTO_OTROS_TRIB, printf('%.2f',prop.MTO_TOTAL_CP) MTO_TOTAL_CP, prop.COD_MONEDA, "
			+ "IIF(prop.COD_MONEDA = 'PEN','',IIF(prop.MTO_TIPO_CAMBIO IS NULL,'',printf('%.3f',prop.MTO_TIPO_CAMBIO))) AS MTO_TIPO_CAMBIO, "
			+ "strftime('%d/%m/%Y',doc.FEC_EMISION_MOD), doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, prop.COD_DEP_ADUANERA, doc.NUM_CDP_MOD, prop.COD_BBSS, prop.COD_ID_PROYECTO, "
			+ "printf('%.2f',prop.PORC_PARTICIPACION) PORC_PARTICIPACION, printf('%.2f',prop.MTO_IMB) MTO_IMB, "
			+ "null, prop.IND_DETRACCION, prop.COD_TIPO_NOTA, prop.COD_ESTADO_COMPROBANTE, prop.NUM_INCONSISTENCIAS, "
			+ "prop.DES_CAMPO_LIBRE_1, prop.DES_CAMPO_LIBRE_2,  prop.DES_CAMPO_LIBRE_3,  "
			+ "prop.DES_CAMPO_LIBRE_4, prop.DES_CAMPO_LIBRE_5,  prop.DES_CAMPO_LIBRE_6,  "
			+ "prop.DES_CAMPO_LIBRE_7, prop.DES_CAMPO_LIBRE_8,  prop.DES_CAMPO_LIBRE_9,  "
			+ "prop.DES_CAMPO_LIBRE_10, prop.DES_CAMPO_LIBRE_11,  prop.DES_CAMPO_LIBRE_12,  "
			+ "prop.DES_CAMPO_LIBRE_13, prop.DES_CAMPO_LIBRE_14,  prop.DES_CAMPO_LIBRE_15,  "
			+ "prop.DES_CAMPO_LIBRE_16, prop.DES_CAMPO_LIBRE_17,  prop.DES_CAMPO_LIBRE_18,  "
			+ "prop.DES_CAMPO_LIBRE_19, prop.DES_CAMPO_LIBRE_20,  prop.DES_CAMPO_LIBRE_21,  "
			+ "prop.DES_CAMPO_LIBRE_22, prop.DES_CAMPO_LIBRE_23,  prop.DES_CAMPO_LIBRE_24,  "
			+ "prop.DES_CAMPO_LIBRE_25, prop.DES_CAMPO_LIBRE_26,  prop.DES_CAMPO_LIBRE_27,  "
			+ "prop.DES_CAMPO_LIBRE_28, prop.DES_CAMPO_LIBRE_29,  prop.DES_CAMPO_LIBRE_30,  "
			+ "prop.DES_CAMPO_LIBRE_31, prop.DES_CAMPO_LIBRE_32,  prop.DES_CAMPO_LIBRE_33,  "
			+ "prop.DES_CAMPO_LIBRE_34, prop.DES_CAMPO_LIBRE_35,  prop.DES_CAMPO_LIBRE_36,  "
			+ "prop.DES_CAMPO_LIBRE_37, prop.DES_CAMPO_LIBRE_38,  prop.DES_CAMPO_LIBRE_39";
	
	
	/**
	 * The totals row keeps the export's column count by filling every non-amount column with null.
	 * 'TOTALES' sits in the name column, and the summed amounts line up with the same positions as
	 * in campoPreliminar.
	 */
	private static String campoTotales = "null, null,null,null, null,null, null, null, null, null, null, null, null, 'TOTALES', printf('%.2f',MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, printf('%.2f',MTO_IGV_DG) MTO_IGV_DG, printf('%.2f',MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, printf('%.2f',MTO_IGV_DGNG) MTO_IGV_DGNG, printf('%.2f',MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, printf('%.2f',MTO_IGV_DNG) MTO_IGV_DNG, printf('%.2f',MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, printf('%.2f',MTO_ISC) MTO_ISC, printf('%.2f',MTO_ICBP) MTO_ICBP, printf('%.2f',MTO_OTROS_TRIB) MTO_OTROS_TRIB, printf('%.2f',MTO_TOTAL_CP) MTO_TOTAL_CP, null, null , null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null, null,  null,  null, null,  null";
	private static String validarPreliminar = "prop.NUM_RUC,'s%',prop.PER_PERI_TRIBUTA,prop.COD_CAR,prop.FEC_EMISION,prop.FEC_VENC_PAG,prop.COD_TIPO_CDP,prop.NUM_SERIE_CDP,prop.ANN_CDP,prop.NUM_CDP,prop.NUM_CPD_RANG_FINAL,prop.COD_TIPO_DOC_IDENT_PROVEEDOR,prop.NUM_DOC_IDENTIDAD_PROVEEDOR,prop.NOM_RAZSOCIAL_PROVEEDOR,printf('%.2f',MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG,printf('%.2f',MTO_IGV_DG) MTO_IGV_DG,printf('%.2f',MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG,printf('%.2f',MTO_IGV_DGNG) MTO_IGV_DGNG,printf('%.2f',MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG,printf('%.2f',MTO_IGV_DNG) MTO_IGV_DNG,printf('%.2f',MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG,printf('%.2f',MTO_ISC) MTO_ISC,printf('%.2f',MTO_ICBP) MTO_ICBP,printf('%.2f',MTO_OTROS_TRIB) MTO_OTROS_TRIB,printf('%.2f',MTO_TOTAL_CP) MTO_TOTAL_CP,prop.COD_MONEDA,printf('%.3f',MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO,doc.FEC_EMISION_MOD,doc.COD_TIPO_CDP_MOD,doc.NUM_SERIE_CDP_MOD,prop.COD_DEP_ADUANERA,doc.NUM_CDP_MOD,prop.COD_BBSS,prop.NUM_OPERACION,printf('%.2f',PORC_PARTICIPACION) PORC_PARTICIPACION,printf('%.2f',MTO_IMB) MTO_IMB,printf('%.2f',IND_CARGA_TIPO_CAMBIO) IND_CARGA_TIPO_CAMBIO,prop.IND_DETRACCION,prop.COD_TIPO_NOTA,prop.COD_ESTADO_COMPROBANTE,prop.NUM_INCONSISTENCIAS";
	/**
	 * Same layout as validarPreliminar, with dates in dd/mm/yyyy form. The exchange rate is blank
	 * for '[CONTABILIDAD]' or a null rate. An empty CAR_ORIG_IND_E_I is placed where
	 * validarPreliminar puts IND_CARGA_TIPO_CAMBIO.
	 */
	private static String validarPreliminarRce = "prop.NUM_RUC,'s%',prop.PER_PERI_TRIBUTA,prop.COD_CAR, strftime('%d/%m/%Y',prop.FEC_EMISION), strftime('%d/%m/%Y',prop.FEC_VENC_PAG),prop.COD_TIPO_CDP,prop.NUM_SERIE_CDP,prop.ANN_CDP,prop.NUM_CDP,prop.NUM_CPD_RANG_FINAL,prop.COD_TIPO_DOC_IDENT_PROVEEDOR,prop.NUM_DOC_IDENTIDAD_PROVEEDOR,prop.NOM_RAZSOCIAL_PROVEEDOR,printf('%.2f',MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG,printf('%.2f',MTO_IGV_DG) MTO_IGV_DG,printf('%.2f',MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG,printf('%.2f',MTO_IGV_DGNG) MTO_IGV_DGNG,printf('%.2f',MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG,printf('%.2f',MTO_IGV_DNG) MTO_IGV_DNG,printf('%.2f',MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG,printf('%.2f',MTO_ISC) MTO_ISC,printf('%.2f',MTO_ICBP) MTO_ICBP,printf('%.2f',MTO_OTROS_TRIB) MTO_OTROS_TRIB,printf('%.2f',MTO_TOTAL_CP) MTO_TOTAL_CP,prop.COD_MONEDA, IIF(prop.COD_MONEDA = '[CONTABILIDAD]','',IIF(prop.MTO_TIPO_CAMBIO IS NULL,'',printf('%.3f',prop.MTO_TIPO_CAMBIO))) AS MTO_TIPO_CAMBIO, strftime('%d/%m/%Y',doc.FEC_EMISION_MOD),doc.COD_TIPO_CDP_MOD,doc.NUM_SERIE_CDP_MOD,prop.COD_DEP_ADUANERA,doc.NUM_CDP_MOD,prop.COD_BBSS,prop.COD_ID_PROYECTO,printf('%.2f',PORC_PARTICIPACION) PORC_PARTICIPACION,printf('%.2f',MTO_IMB) MTO_IMB,'' CAR_ORIG_IND_E_I,prop.IND_DETRACCION,prop.COD_TIPO_NOTA,prop.COD_ESTADO_COMPROBANTE,prop.NUM_INCONSISTENCIAS";
	private static final String razon = "'s%'";
	/**
	 * Regex forms of the separators, escaped so that "|", "#" and "~" are read as literal
	 * characters when splitting.
	 */
	private static final String SEPARADOR_PALOTE = "\\|";
	private static final String SEPARADOR_NUMERAL = "\\#";
	private static final String SEPARADOR_DETALLE = "\\~";
	/**
	 * Clears every stored preliminary-RCE record for the fixed period and then rebuilds the
	 * summaries and inconsistencies. Always returns true, even if a step throws, because the catch
	 * only logs. A caller cannot use the result to tell whether the deletion ran.
	 */
	@Override
	public boolean eliminarPreliminarIndicador(String numRuc, String perPeriodoTributario, String indEliminar) throws Exception {
		try {
		// The period comes from ConstantesFormulario.PERIODO, not from perPeriodoTributario.
		// indEliminar is also never read, so any period the caller passes has no effect on which
		// rows are removed.
		String periodo = ConstantesFormulario.PERIODO;

		String codTipoRegis = "1";
		String codLibroCP = "080400";
		String numAjustePosterior = "";
		
		
			// Non-domiciled preliminary rows are removed first, then the document-modification
			// rows, then the main preliminary rows. Modification rows are deleted before the rows
			// they belong to, so no modification row is left without its parent between steps.
			preliminarNoDomDAO.eliminarTodo(numRuc, periodo);
			// Book code "080400" and register type "1" limit this delete and the next one to that
			// book. The empty adjustment number selects the entries that have no later adjustment.
			preliminarDAO.eliminarDocModMasivo(numRuc,codTipoRegis, codLibroCP, numAjustePosterior, periodo);
			preliminarDAO.eliminarMasivo(numRuc, codTipoRegis, codLibroCP, numAjustePosterior, periodo);		
			// Only inconsistencies whose origin is "3" are cleared. Inconsistencies from other
			// origins stay until registrarInconsistenciaResumen below rebuilds the summary ones.
			inconsistenciaRCEDAO.eliminarInconsitenciaPorOrigen(numRuc, periodo, "3");
			// The book header row uses code "080000", not the "080400" used for the detail rows.
			// It goes last among the deletes, after every row tied to it is already gone.
			preliminarDAO.eliminarCabRegLbro(numRuc, codTipoRegis, "080000", numAjustePosterior, periodo);
			// The process-control flag is set to "1" only after all the deletes. If the deletes
			// fail, execution jumps to the catch and this line is skipped, so the flag keeps its
			// old value.
			generalService.actualizarControlProceso(periodo, "1");
			// The summaries for types "7" and then "2" are regenerated from what is left after the
			// deletes. Because of that, they must come after the deletes and not before them.
			resumenService.generarAgregarResumenComprobante("7");
			resumenService.generarAgregarResumenComprobante("2");
			// Summary inconsistencies are recorded after the type "2" summary is rebuilt, so they
			// are built from the fresh totals.
			resumenService.registrarInconsistenciaResumen(numRuc, periodo, "2");
			
			
			// Marks that the RCE data changed. It runs only if every earlier step succeeds,
			// because any exception sends control to the catch first.
			parametroDAO.actualizarParametroCambioBD("1", "RCE");
			
		} catch (Exception e) {
			
			// Errors are logged and printed but not rethrown. Steps that already ran stay applied,
			// since no rollback happens here.
			LOGGER.error( e.getMessage());
			e.printStackTrace();
			
		}
		return true;
	}
}
