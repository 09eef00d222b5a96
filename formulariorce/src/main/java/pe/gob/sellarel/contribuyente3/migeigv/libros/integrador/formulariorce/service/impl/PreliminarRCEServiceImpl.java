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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse.CamposLibres;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse.ComprobantesLibrosCompras;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse.DocumentoModRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse.Montos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse.MontosTotales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse.TipoCambio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaReemplazar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionesFuncionales;
import java.math.RoundingMode;
import java.util.Date;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCPPreliminarRceRequest;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import java.time.format.DateTimeFormatter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaCiiuResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModLibRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPreliminarRequest;
import java.sql.SQLException;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaInconsLibro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasillaPropRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadisticaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DatosFV621;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegConsolCom;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import java.io.ByteArrayOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PresenLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;

/**
 * Implementation of the preliminary RCE service. Declares the data access objects
 * and services it relies on, along with the export headers and SQL fragments.
 */
public class PreliminarRCEServiceImpl implements PreliminarRCEService {
	
	/**
	 * Main DAO of this service. CP rows, their modified-document rows, casilla link rows and the
	 * book header row all go through it. It is built once per service instance by
	 * PersistenciaFactory.
	 */
	private IPreliminarRCEDAO preliminarDAO =  PersistenciaFactory.crearPreliminarRCEDAO();
	private static final Logger LOGGER = Logger.getLogger( PreliminarRCEServiceImpl.class );
	/**
	 * Read only by busquedaCP, to fetch the consolidated totals of resumen type "2" for the search
	 * response.
	 */
	private IResumenComprobanteRCEDAO resumenDao = PersistenciaFactory.crearResumenComprobanteRCEDAO();
	/**
	 * Created with new rather than through the factory. It supplies generarCodCar,
	 * obtenerActualCorrelativo, obtenerFaseActiva and actualizarControlProceso to most methods
	 * below, so the CAR rule and ticket numbering live there.
	 */
	private GeneralService generalService = new GeneralServiceImpl();
	/**
	 * Used only by eliminarPreliminarIndicador. registrarPreliminar and the ND export use
	 * preliminarNoDomDao further down, which is filled from the same factory method.
	 */
	private IPreliminarNoDomDAO preliminarNoDomDAO = PersistenciaFactory.crearPreliminarNoDomDAO();
	/**
	 * Builds and stores the per-provider statistics rows during registrarPreliminar, where their
	 * CIIU codes are filled before the bulk insert.
	 */
	private IEstadisticaRCEDAO estadisticaRCEDAO = PersistenciaFactory.crearEstadisticaRCEDAO();
	/**
	 * Rebuilds the resumen rows and their inconsistency summary. Each caller picks the type codes
	 * it passes ("2", "5", "6" or "7").
	 */
	private ResumenService resumenService = new ResumenServiceImpl();
	private IDatosFV621RCEDAO datoFV621Dao = PersistenciaFactory.crearDatosFV621RCEDAO();
	/**
	 * Computes the casillas of each CP in registrarPreliminar. It adds them to the accumulator
	 * list it is handed and then adds the calculated ones and the final proposal.
	 */
	private DetCasillaRegisService detalleCasillaService = new DetCasillaRegisServiceImpl();
	/**
	 * Holds the mass-process rows. exportarCP passes it to ExportarUtil, registrarPreliminar
	 * writes the ticket's final state, validar_PreliminarInfoCP lists processes, and
	 * validaPreliminarRCEOffline reads process 78.
	 */
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	/**
	 * The solution record of a period. registrarPreliminar deletes and reinserts it, and
	 * migrarRegistrosLibros clears it and refills it from migrated totals.
	 */
	private IRegConSolComRCEDAO regConSolCom = PersistenciaFactory.crearRegConSolComRCEDAO();
	/**
	 * The operation record of a period, carrying the counts of CP and non-domiciled rows. It is
	 * replaced by registrarPreliminar and bulk-filled by migrarRegistrosLibros.
	 */
	private IRegOperacionRCEDAO regOperacionRCEDAO = PersistenciaFactory.crearRegOperacionRCEDAO();
	private ICabRegistroLibroDAO cabRegLbroRCEDAO = PersistenciaFactory.crearCabRegistroLibroDAO();
	/**
	 * Presentation rows, replaced by migrarPresentacionesLibros for the logged RUC and period.
	 */
	private IPresenLibroRCEDAO presenLibroRCEDAO = PersistenciaFactory.crearPresenLibroRCEDAO();
	/**
	 * All inconsistency reads and writes go through this DAO. The delete and header-insert calls
	 * made in this class pass origin "3".
	 */
	private IInconsistenciaRCEDAO  inconsistenciaRCEDAO = PersistenciaFactory.crearInconsistenciaRCEDAO();
	/**
	 * Supplies the differences that feed checks 331 and 334 after each single-CP write.
	 */
	private IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();
	/**
	 * Stores casilla details, casilla headers and casilla inconsistencies, and counts the stored
	 * details for registrarPreliminar.
	 */
	private IPropuestaCasillaRCEDAO propuestaCasilla = PersistenciaFactory.crearPropuestaCasillaRCEDAO();
	private IDocModPropActDAO docModDao = PersistenciaFactory.crearDocModPropActDAO();
	private IPreliminarNoDomDAO preliminarNoDomDao = PersistenciaFactory.crearPreliminarNoDomDAO();
	/**
	 * Computes casilla inconsistencies per CP during registrarPreliminar and adds them to the two
	 * lists it receives.
	 */
	private InconsistCasillaRegisService inconsisCasilla = new InconsistCasillaRegisServiceImpl();
	/**
	 * Singleton used for CIIU lookups by RUC. agregarCP looks up one provider at a time, and
	 * registrarPreliminar sends comma-joined groups.
	 */
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	/**
	 * actualizarParametroCambioBD("1", "RCE") is the last write in agregarCP, importarCP,
	 * eliminarCP, updateACabRegLbro and eliminarPreliminarIndicador. It flags the RCE parameter
	 * after stored rows change.
	 */
	private IParametroDao parametroDAO= PersistenciaFactory.crearParametrooDAO();
	private static String cabeceraExport = "SELECT 'RUC','Periodo','CAR SUNAT','Fecha de emisión','Fecha Vcto/Pago','INC','Tipo CP/Doc.','Serie del CDP', 'Año', 'Nro CP o Doc. Nro Inicial (Rango)','Nro Final (Rango)','Tipo Doc Identidad','Nro Doc Identidad','Apellidos Nombres/ Razón  Social','BI Gravado DG','IGV / IPM DG','BI Gravado DGNG','IGV/IPM DGNG','BI Gravado DNG','IGV/IPM DNG','Valor Adq. NG','ISC','ICBPER','Otros Trib/ Cargos','Total CP','Moneda','Tipo de Cambio','Fecha Emisión Doc Modificado','Tipo CP Modificado','Serie CP Modificado','COD. DAM O DSI','Nro CP Modificado','Clasif de Bss y Sss','|ID Proyecto Operadores|PorcPart','PORCPART','IMB','CAR Orig/ Ind E o I','Detracción','Tipo de Nota','Est. Comp.','Incal','CLU1','CLU2','CLU3', "
			+ "'CLU4', 'CLU5', 'CLU6', 'CLU7', 'CLU8', 'CLU9', 'CLU10', 'CLU11', 'CLU12', 'CLU13', 'CLU14','CLU15', 'CLU16', 'CLU17', 'CLU18', 'CLU19', 'CLU20', 'CLU21', 'CLU22', 'CLU23', 'CLU24', 'CLU25', 'CLU26','CLU27', 'CLU28', 'CLU29', 'CLU30', 'CLU31', 'CLU32', 'CLU33', 'CLU34', 'CLU35', 'CLU36', 'CLU37', 'CLU38','CLU39' ";
	/**
	 * The 80 header labels: 41 fixed ones followed by CLU1 to CLU39. They match the 80 columns of
	 * campoPreliminar by position, and exportarCP passes them to ExportarUtil, so adding a column
	 * to one needs the same position in the other.
	 */
	private static List<String> exportHeaders = Arrays.asList("RUC","Periodo","CAR SUNAT","Fecha de emisión","Fecha Vcto/Pago","INC","Tipo CP/Doc.","Serie del CDP", "Año", "Nro CP o Doc. Nro Inicial (Rango)","Nro Final (Rango)","Tipo Doc Identidad","Nro Doc Identidad","Apellidos Nombres/ Razón  Social","BI Gravado DG","IGV / IPM DG","BI Gravado DGNG","IGV/IPM DGNG","BI Gravado DNG","IGV/IPM DNG","Valor Adq. NG","ISC","ICBPER","Otros Trib/ Cargos","Total CP","Moneda","Tipo de Cambio","Fecha Emisión Doc Modificado","Tipo CP Modificado","Serie CP Modificado","COD. DAM O DSI","Nro CP Modificado","Clasif de Bss y Sss","|ID Proyecto Operadores|PorcPart","PORCPART","IMB","CAR Orig/ Ind E o I","Detracción","Tipo de Nota","Est. Comp.","Incal","CLU1","CLU2","CLU3","CLU4","CLU5","CLU6","CLU7","CLU8","CLU9","CLU10","CLU11","CLU12","CLU13","CLU14","CLU15","CLU16","CLU17","CLU18","CLU19","CLU20","CLU21","CLU22","CLU23","CLU24","CLU25","CLU26","CLU27","CLU28","CLU29","CLU30","CLU31","CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39");
	/**
	 * Column list that exportarCP puts in place of #{campos}, with prop as the CP table alias and
	 * doc as the modified-document alias. Dates are formatted dd/mm/YYYY by strftime and amounts
	 * get two decimals through printf, so 1234.5 prints as 1234.50. The rate column is empty when
	 * COD_MONEDA is PEN or the rate is null, and has three decimals otherwise. The CAR Orig column
	 * is a literal null, and NUM_INCONSISTENCIAS fills both the INC and Incal columns.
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
	
	
	private static String campoTotales = "null, null,null,null, null,null, null, null, null, null, null, null, null, 'TOTALES', printf('%.2f',MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, printf('%.2f',MTO_IGV_DG) MTO_IGV_DG, printf('%.2f',MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, printf('%.2f',MTO_IGV_DGNG) MTO_IGV_DGNG, printf('%.2f',MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, printf('%.2f',MTO_IGV_DNG) MTO_IGV_DNG, printf('%.2f',MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, printf('%.2f',MTO_ISC) MTO_ISC, printf('%.2f',MTO_ICBP) MTO_ICBP, printf('%.2f',MTO_OTROS_TRIB) MTO_OTROS_TRIB, printf('%.2f',MTO_TOTAL_CP) MTO_TOTAL_CP, null, null , null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null,  null, null,  null, null,  null,  null, null,  null";
	private static String validarPreliminar = "prop.NUM_RUC,'s%',prop.PER_PERI_TRIBUTA,prop.COD_CAR,prop.FEC_EMISION,prop.FEC_VENC_PAG,prop.COD_TIPO_CDP,prop.NUM_SERIE_CDP,prop.ANN_CDP,prop.NUM_CDP,prop.NUM_CPD_RANG_FINAL,prop.COD_TIPO_DOC_IDENT_PROVEEDOR,prop.NUM_DOC_IDENTIDAD_PROVEEDOR,prop.NOM_RAZSOCIAL_PROVEEDOR,printf('%.2f',MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG,printf('%.2f',MTO_IGV_DG) MTO_IGV_DG,printf('%.2f',MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG,printf('%.2f',MTO_IGV_DGNG) MTO_IGV_DGNG,printf('%.2f',MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG,printf('%.2f',MTO_IGV_DNG) MTO_IGV_DNG,printf('%.2f',MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG,printf('%.2f',MTO_ISC) MTO_ISC,printf('%.2f',MTO_ICBP) MTO_ICBP,printf('%.2f',MTO_OTROS_TRIB) MTO_OTROS_TRIB,printf('%.2f',MTO_TOTAL_CP) MTO_TOTAL_CP,prop.COD_MONEDA,printf('%.3f',MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO,doc.FEC_EMISION_MOD,doc.COD_TIPO_CDP_MOD,doc.NUM_SERIE_CDP_MOD,prop.COD_DEP_ADUANERA,doc.NUM_CDP_MOD,prop.COD_BBSS,prop.NUM_OPERACION,printf('%.2f',PORC_PARTICIPACION) PORC_PARTICIPACION,printf('%.2f',MTO_IMB) MTO_IMB,printf('%.2f',IND_CARGA_TIPO_CAMBIO) IND_CARGA_TIPO_CAMBIO,prop.IND_DETRACCION,prop.COD_TIPO_NOTA,prop.COD_ESTADO_COMPROBANTE,prop.NUM_INCONSISTENCIAS";
	/**
	 * Column list for the validation export. Its first 37 columns follow the field order that
	 * validaFilaPreliminar reads: RUC, a name placeholder, period, CAR, the dates, CP identity,
	 * provider, eleven amounts, currency, rate, modified CP, customs code, classification,
	 * project, share, IMB and an always-empty column 37. Detraction, note type, state and the
	 * inconsistency count follow. The 's%' literal is later replaced by the quoted user name and
	 * [CONTABILIDAD] by the configured currency, so the rate is empty whenever the currency equals
	 * the accounting one.
	 */
	private static String validarPreliminarRce = "prop.NUM_RUC,'s%',prop.PER_PERI_TRIBUTA,prop.COD_CAR, strftime('%d/%m/%Y',prop.FEC_EMISION), strftime('%d/%m/%Y',prop.FEC_VENC_PAG),prop.COD_TIPO_CDP,prop.NUM_SERIE_CDP,prop.ANN_CDP,prop.NUM_CDP,prop.NUM_CPD_RANG_FINAL,prop.COD_TIPO_DOC_IDENT_PROVEEDOR,prop.NUM_DOC_IDENTIDAD_PROVEEDOR,prop.NOM_RAZSOCIAL_PROVEEDOR,printf('%.2f',MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG,printf('%.2f',MTO_IGV_DG) MTO_IGV_DG,printf('%.2f',MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG,printf('%.2f',MTO_IGV_DGNG) MTO_IGV_DGNG,printf('%.2f',MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG,printf('%.2f',MTO_IGV_DNG) MTO_IGV_DNG,printf('%.2f',MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG,printf('%.2f',MTO_ISC) MTO_ISC,printf('%.2f',MTO_ICBP) MTO_ICBP,printf('%.2f',MTO_OTROS_TRIB) MTO_OTROS_TRIB,printf('%.2f',MTO_TOTAL_CP) MTO_TOTAL_CP,prop.COD_MONEDA, IIF(prop.COD_MONEDA = '[CONTABILIDAD]','',IIF(prop.MTO_TIPO_CAMBIO IS NULL,'',printf('%.3f',prop.MTO_TIPO_CAMBIO))) AS MTO_TIPO_CAMBIO, strftime('%d/%m/%Y',doc.FEC_EMISION_MOD),doc.COD_TIPO_CDP_MOD,doc.NUM_SERIE_CDP_MOD,prop.COD_DEP_ADUANERA,doc.NUM_CDP_MOD,prop.COD_BBSS,prop.COD_ID_PROYECTO,printf('%.2f',PORC_PARTICIPACION) PORC_PARTICIPACION,printf('%.2f',MTO_IMB) MTO_IMB,'' CAR_ORIG_IND_E_I,prop.IND_DETRACCION,prop.COD_TIPO_NOTA,prop.COD_ESTADO_COMPROBANTE,prop.NUM_INCONSISTENCIAS";
	private static final String razon = "'s%'";
	private static final String SEPARADOR_PALOTE = "\\|";
	private static final String SEPARADOR_NUMERAL = "\\#";
	private static final String SEPARADOR_DETALLE = "\\~";
	/**
	 * Clears every stored preliminary-RCE record for the fixed period and then rebuilds the
	 * summaries and inconsistencies. Returns true when every step succeeds; if a step throws, the
	 * catch logs the exception and rethrows it to the caller.
	 */
	@Override
	public boolean eliminarPreliminarIndicador(String numRuc, String perPeriodoTributario, String indEliminar) throws Exception {
		try {
		String periodo = ConstantesFormulario.PERIODO;

		// Register type "1" and an empty adjustment number select the preliminary rows of book
		// 080400. eliminarCP instead switches to type "2" when the phase is "4".
		String codTipoRegis = "1";
		String codLibroCP = "080400";
		String numAjustePosterior = "";
		
		
			// Non-domiciled rows are cleared first. Modified-document rows then go before the CP
			// rows, the same order that eliminarCP and editarCP use.
			preliminarNoDomDAO.eliminarTodo(numRuc, periodo);
			preliminarDAO.eliminarDocModMasivo(numRuc,codTipoRegis, codLibroCP, numAjustePosterior, periodo);
			preliminarDAO.eliminarMasivo(numRuc, codTipoRegis, codLibroCP, numAjustePosterior, periodo);		
			// Only inconsistencies with origin "3" are cleared. The inconsistency records built in
			// this class are given that origin.
			inconsistenciaRCEDAO.eliminarInconsitenciaPorOrigen(numRuc, periodo, "3");
			// The header is keyed by book "080000", not 080400, matching the lookup in
			// updateACabRegLbro.
			preliminarDAO.eliminarCabRegLbro(numRuc, codTipoRegis, "080000", numAjustePosterior, periodo);
			// Control-process step "1" is set once the rows are gone. registrarPreliminar later
			// sets "4" and "5".
			generalService.actualizarControlProceso(periodo, "1");
			// Resumen "7" is rebuilt before "2", and the inconsistency summary for "2" is
			// registered after both exist.
			resumenService.generarAgregarResumenComprobante("7");
			resumenService.generarAgregarResumenComprobante("2");
			resumenService.registrarInconsistenciaResumen(numRuc, periodo, "2");
			
			
			// Flags the RCE parameter only after every delete and rebuild above has finished
			// without throwing.
			parametroDAO.actualizarParametroCambioBD("1", "RCE");
			
		} catch (Exception e) {
			
			// Errors are logged, printed and rethrown. Steps that already ran stay applied,
			// since no rollback happens here.
			LOGGER.error( e.getMessage());
			e.printStackTrace();
			throw e;
			
		}
		// Reached only when every call above returned normally, so true always means the whole
		// sequence ran.
		return true;
	}


	/**
	 * Runs one page of the filtered search over book 080400 with register type "1", counts every
	 * match with the same filters, maps each row to the response DTO and attaches totals from
	 * resumen type "2". The totals come from the stored resumen, which takes no filter arguments,
	 * so they cover the whole period and do not change with the filters or the page.
	 */
	@Override
	public ListaPreliminarResponse busquedaCP(BusquedaRCERequest filtro) throws Exception {
		try {
			List<ComprobantesLibrosCompras> comprobantesLibrosCompras = new ArrayList<>();

			String numRuc = filtro.getNumRuc();
			String codTipoRegist = "1";
			String codLibro = "080400";
			String numAjustePosterior = "";
			String perPeriodoTributario = filtro.getPerPeriodoTributario();
			String montoDesde = filtro.getMontoDesde();
			String montoHasta = filtro.getMontoHasta();
			String fecEmisionIni = filtro.getFecEmisionIni();
			String fecEmisionFin = filtro.getFecEmisionFin();
			String numDocAdquiriente = filtro.getNumDocAdquiriente();
			String codCar = filtro.getCodCar();
			String codTipoCDP = filtro.getCodTipoCDP();
			String serie = filtro.getSerie();
			String numCp = filtro.getNumCp();
			String codInconsistencia = filtro.getCodInconsistencia();
			// page and perPage go to the DAO and are copied into PaginacionRCE unchanged. Offset
			// arithmetic is left to preliminarDAO.buscar.
			int page = filtro.getPage();
			int perPage = filtro.getPerPage();

			// The amount and date bounds, document number, CAR, type, series, number and
			// inconsistency code are all passed as the caller sent them, including nulls.
			List<CompLibroRCE> compLibroRCE = preliminarDAO.buscar(numRuc, codTipoRegist, codLibro, numAjustePosterior,
					perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente,
					codCar, codTipoCDP, serie, numCp, codInconsistencia, page, perPage);

			// Same filters without page and perPage, so totalRegistros counts every match rather
			// than the rows on this page.
			Integer totalRegistros = preliminarDAO.totalRegistros(numRuc, codTipoRegist, codLibro, numAjustePosterior,
					perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente,
					codCar, codTipoCDP, serie, numCp, codInconsistencia);

			PaginacionRCE paginacion = new PaginacionRCE();
			paginacion.setPage(filtro.getPage());
			paginacion.setPerPage(filtro.getPerPage());
			paginacion.setTotalRegistros(totalRegistros);

			// Each stored row becomes one response row, in the order the DAO returned them.
			for (CompLibroRCE obj : compLibroRCE) {

				String num_ruc = obj.getNum_ruc();
				obj.getCod_tipo_regist();
				obj.getCod_libro();
				obj.getNum_ajuste_posterior();
				String cod_car = obj.getCod_car();
				String cod_tipo_cdp = obj.getCod_tipo_cdp();
				String num_serie_cdp = obj.getNum_serie_cdp();
				String num_cdp = obj.getNum_cdp();
				// Stored dates are text parsed with the yyyy-MM-dd pattern. The modified-document
				// date below is parsed the same way.
				LocalDate fec_emision = Utilitario.convertStringToLocalDate(obj.getFec_emision(), "yyyy-MM-dd");
				LocalDate fec_venc_pag = Utilitario.convertStringToLocalDate(obj.getFec_venc_pag(), "yyyy-MM-dd");
				String num_cpd_rang_final = obj.getNum_cpd_rang_final();
				String cod_tipo_doc_ident_proveedor = obj.getCod_tipo_doc_ident_proveedor();
				String num_doc_identidad_proveedor = obj.getNum_doc_identidad_proveedor();
				String nom_razsocial_proveedor = obj.getNom_razsocial_proveedor();
				String cod_tipo_carga = obj.getCod_tipo_carga();
				String cod_situacion = obj.getCod_situacion();
				String cod_moneda = obj.getCod_moneda();
				String cod_estado_comprobante = obj.getCod_estado_comprobante();
				obj.getInd_oper_gratuita();
				String cod_tipo_nota = obj.getCod_tipo_nota();
				String ind_editable = obj.getInd_editable();
				String per_peri_tributa = obj.getPer_peri_tributa();
				Integer num_inconsistencias = obj.getNum_inconsistencias();
				String ind_inf_incompleta = obj.getInd_inf_incompleta();
				String ind_modificado_contribuyente = obj.getInd_modificado_contribuyente();
				// plazo_visualizacion is stored as text. A blank or null value gives null, and a
				// non-numeric one throws NumberFormatException, which the catch logs and rethrows.
				Integer plazo_visualizacion = Util.isNullorEmptyString(obj.getPlazo_visualizacion()) ? null
						: Integer.parseInt(obj.getPlazo_visualizacion());
				String ind_detraccion = obj.getInd_detraccion();
				obj.getCod_ciiu();
				obj.getDes_ciiu();
				String porc_participacion= obj.getPorc_participacion();
				// A blank classification or customs code becomes "" rather than null in the
				// response.
				String cod_bbss = Util.isNullorEmptyString(obj.getCod_bbss()) ? "" : obj.getCod_bbss();
				String cod_id_proyecto = obj.getCod_id_proyecto();
				String ann_cdp = obj.getAnn_cdp();
				String cod_dep_aduanera = Util.isNullorEmptyString(obj.getCod_dep_aduanera()) ? ""
						: obj.getCod_dep_aduanera();

				String ind_fuente_cp = obj.getInd_fuente_cp();

				// values read but not mapped into the response
				obj.getList_cod_inconsistencias();
				obj.getLis_num_casilla();
				obj.getPor_tasa_retencion();
				obj.getNum_ticket();
				obj.getNum_operacion();
				obj.getNum_registro();
				obj.getNom_archivo();
				obj.getDes_mensaje();

				// The exchange-rate fields stay null when the stored row has none, so the screen
				// sees null rather than zero.
				BigDecimal mtoTipoCambio = obj.getMto_tipo_cambio() == null ? null : obj.getMto_tipo_cambio();
				BigDecimal mtoCambioMonedaExtranjera = obj.getMto_cambio_moneda_extranjera() == null ? null
						: obj.getMto_cambio_moneda_extranjera();
				BigDecimal mtoCambioMonedaDolares = obj.getMto_cambio_moneda_dolares() == null ? null
						: obj.getMto_cambio_moneda_dolares();
				BigDecimal mto_bi_gravada_dg = obj.getMto_bi_gravada_dg();
				BigDecimal mto_igv_dg = obj.getMto_igv_dg();
				BigDecimal mto_bi_gravada_dgng = obj.getMto_bi_gravada_dgng();
				BigDecimal mto_igv_dgng = obj.getMto_igv_dgng();
				BigDecimal mto_bi_gravada_dng = obj.getMto_bi_gravada_dng();
				BigDecimal mto_igv_dng =obj.getMto_igv_dng();
				BigDecimal mto_valor_adq_ng =obj.getMto_valor_adq_ng();
				BigDecimal mto_icbp = obj.getMto_icbp();
				BigDecimal mto_otros_trib = obj.getMto_otros_trib();
				BigDecimal mto_total_cp = obj.getMto_total_cp();
				BigDecimal mto_isc = obj.getMto_isc();
				// The per-row amounts are passed through as stored, with no rounding and no null
				// replacement, unlike the totals below.
				BigDecimal mto_imb = obj.getMto_imb();
				
				String desCampoLibre1 = obj.getDes_campo_libre_1();
				String desCampoLibre2 = obj.getDes_campo_libre_2();
				String desCampoLibre3 = obj.getDes_campo_libre_3();
				String desCampoLibre4 = obj.getDes_campo_libre_4();
				String desCampoLibre5 = obj.getDes_campo_libre_5();
				String desCampoLibre6 = obj.getDes_campo_libre_6();
				String desCampoLibre7 = obj.getDes_campo_libre_7();
				String desCampoLibre8 = obj.getDes_campo_libre_8();
				String desCampoLibre9 = obj.getDes_campo_libre_9();
				String desCampoLibre10 = obj.getDes_campo_libre_10();
				String desCampoLibre11 = obj.getDes_campo_libre_11();
				String desCampoLibre12 = obj.getDes_campo_libre_12();
				String desCampoLibre13 = obj.getDes_campo_libre_13();
				String desCampoLibre14 = obj.getDes_campo_libre_14();
				String desCampoLibre15 = obj.getDes_campo_libre_15();
				String desCampoLibre16 = obj.getDes_campo_libre_16();
				String desCampoLibre17 = obj.getDes_campo_libre_17();
				String desCampoLibre18 = obj.getDes_campo_libre_18();
				String desCampoLibre19 = obj.getDes_campo_libre_19();
				String desCampoLibre20 = obj.getDes_campo_libre_20();
				String desCampoLibre21 = obj.getDes_campo_libre_21();
				String desCampoLibre22 = obj.getDes_campo_libre_22();
				String desCampoLibre23 = obj.getDes_campo_libre_23();
				String desCampoLibre24 = obj.getDes_campo_libre_24();
				String desCampoLibre25 = obj.getDes_campo_libre_25();
				String desCampoLibre26 = obj.getDes_campo_libre_26();
				String desCampoLibre27 = obj.getDes_campo_libre_27();
				String desCampoLibre28 = obj.getDes_campo_libre_28();
				String desCampoLibre29 = obj.getDes_campo_libre_29();
				String desCampoLibre30 = obj.getDes_campo_libre_30();
				String desCampoLibre31 = obj.getDes_campo_libre_31();
				String desCampoLibre32 = obj.getDes_campo_libre_32();
				String desCampoLibre33 = obj.getDes_campo_libre_33();
				String desCampoLibre34 = obj.getDes_campo_libre_34();
				String desCampoLibre35 = obj.getDes_campo_libre_35();
				String desCampoLibre36 = obj.getDes_campo_libre_36();
				String desCampoLibre37 = obj.getDes_campo_libre_37();
				String desCampoLibre38 = obj.getDes_campo_libre_38();
				String desCampoLibre39 = obj.getDes_campo_libre_39();
				LocalDate fec_emision_mod = Utilitario.convertStringToLocalDate(obj.getFec_emision_mod(), "yyyy-MM-dd");
				String cod_tipo_cdp_mod = obj.getCod_tipo_cdp_mod(); 
				String num_serie_cdp_mod = obj.getNum_serie_cdp_mod(); 
				String num_cdp_mod = obj.getNum_cdp_mod();
				// The name shown on every row is the logged-in user's full name from
				// IntegradorDesktopApp, not a value read from the row.
				String nom_Razon_Social = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
				obj.getNum_cpd_rang_inicial();

				// Always null in the search response.
				Integer carCpAmodifIndIE = null;
				// flagObs comes from the stored cod_clase. A blank value gives null, "2" gives 2,
				// and a non-numeric value throws.
				Integer flagObs = Util.isNullorEmptyString(obj.getCod_clase()) ? null
						:Integer.parseInt(obj.getCod_clase());
				
				// Each response row carries a one-element modified-document list, built even when
				// the stored modified fields are all null.
				List<DocumentoModRCE> documentoMod = new ArrayList<>();
				DocumentoModRCE documentoModRCE = DocumentoModRCE.builder().fecEmisionMod(fec_emision_mod).codTipoCDPMod(cod_tipo_cdp_mod).numSerieCDPMod(num_serie_cdp_mod).numCDPMod(num_cdp_mod).build();
				documentoMod.add(documentoModRCE);
				
				Montos montos = Montos.builder().mtoBIGravadaDG(mto_bi_gravada_dg).mtoIgvIpmDG(mto_igv_dg).mtoBIGravadaDGNG(mto_bi_gravada_dgng).mtoIgvIpmDGNG(mto_igv_dgng).mtoBIGravadaDNG(mto_bi_gravada_dng).mtoIgvIpmDNG(mto_igv_dng)
						.mtoValorAdqNG(mto_valor_adq_ng).mtoISC(mto_isc).mtoIcbp(mto_icbp).mtoOtrosTrib(mto_otros_trib).mtoTotalCp(mto_total_cp).mtoIMB(mto_imb).build();
				
				TipoCambio tipoCambio = TipoCambio.builder()
						.mtoTipoCambio(mtoTipoCambio)
						.mtoCambioMonedaExtranjera(mtoCambioMonedaExtranjera)
						.mtoCambioMonedaDolares(mtoCambioMonedaDolares)
						.build();
				
				// The 39 free fields are copied one to one from the stored row.
				CamposLibres camposLibres = CamposLibres.builder() 
						.desCampoLibre1(desCampoLibre1)
						.desCampoLibre2(desCampoLibre2)
						.desCampoLibre3(desCampoLibre3)
						.desCampoLibre4(desCampoLibre4)
						.desCampoLibre5(desCampoLibre5)
						.desCampoLibre6(desCampoLibre6)
						.desCampoLibre7(desCampoLibre7)
						.desCampoLibre8(desCampoLibre8)
						.desCampoLibre9(desCampoLibre9) 
						.desCampoLibre10(desCampoLibre10) 
						.desCampoLibre11(desCampoLibre11) 
						.desCampoLibre12(desCampoLibre12) 
						.desCampoLibre13(desCampoLibre13) 
						.desCampoLibre14(desCampoLibre14) 
						.desCampoLibre15(desCampoLibre15) 
						.desCampoLibre16(desCampoLibre16) 
						.desCampoLibre17(desCampoLibre17) 
						.desCampoLibre18(desCampoLibre18) 
						.desCampoLibre19(desCampoLibre19) 
						.desCampoLibre20(desCampoLibre20) 
						.desCampoLibre21(desCampoLibre21) 
						.desCampoLibre22(desCampoLibre22) 
						.desCampoLibre23(desCampoLibre23) 
						.desCampoLibre24(desCampoLibre24) 
						.desCampoLibre25(desCampoLibre25) 
						.desCampoLibre26(desCampoLibre26) 
						.desCampoLibre27(desCampoLibre27) 
						.desCampoLibre28(desCampoLibre28) 
						.desCampoLibre29(desCampoLibre29) 
						.desCampoLibre30(desCampoLibre30) 
						.desCampoLibre31(desCampoLibre31) 
						.desCampoLibre32(desCampoLibre32) 
						.desCampoLibre33(desCampoLibre33) 
						.desCampoLibre34(desCampoLibre34) 
						.desCampoLibre35(desCampoLibre35) 
						.desCampoLibre36(desCampoLibre36) 
						.desCampoLibre37(desCampoLibre37) 
						.desCampoLibre38(desCampoLibre38) 
						.desCampoLibre39(desCampoLibre39) 
						.build();
				
				comprobantesLibrosCompras.add(ComprobantesLibrosCompras.builder().numRuc(num_ruc).nomRazonSocial(nom_Razon_Social)
						.perTributario(per_peri_tributa)
						.codCar(cod_car)
						.fecEmision(fec_emision)
						.fecVencPag(fec_venc_pag)
						.codTipoCDP(cod_tipo_cdp)
						.numSerieCDP(num_serie_cdp)
						.annCP(ann_cdp)
						.numCDP(num_cdp)
						.numCDPRangoFinal(num_cpd_rang_final)
						.codTipoDocIdentidadProveedor(cod_tipo_doc_ident_proveedor)
						.numDocIdentidadProveedor(num_doc_identidad_proveedor)
						.nomRazonSocialProveedor(nom_razsocial_proveedor)
						.montos(montos)
						.codMoneda(cod_moneda)
						.tipoCambio(tipoCambio)
						.codDamOdsi(cod_dep_aduanera)
						.codBbss(cod_bbss)
						.idProyectoOperadoresParticipes(cod_id_proyecto)
						.porParticipacion(porc_participacion)
						.carCpAmodifIndIE(carCpAmodifIndIE)
						.codDetraccion(ind_detraccion)
						.codTipoNota(cod_tipo_nota)
						.codEstadoComprobante(cod_estado_comprobante)
						.numInconsistencias(num_inconsistencias)
						.camposLibres(camposLibres)
						.flagObs(flagObs)
						.codTipoCarga(cod_tipo_carga)
						.codSituacion(cod_situacion)
						.porParticipacion(porc_participacion)
						.indEditable(ind_editable)
						.indFuenteCp(ind_fuente_cp)
						.indInfIncompleta(ind_inf_incompleta)
						.indModificadoContribuyente(ind_modificado_contribuyente)
						.plazoVisualizacion(plazo_visualizacion)
						.lisDocumentosMod(documentoMod)
						.build());
			}

			// The totals start at zero, so a period with no stored resumen returns zeros rather
			// than nulls.
			BigDecimal mtoBIGravadaDG = BigDecimal.ZERO;
			BigDecimal mtoIgvIpmDG = BigDecimal.ZERO;
			BigDecimal mtoBIGravadaDGNG = BigDecimal.ZERO;
			BigDecimal mtoIgvIpmDGNG = BigDecimal.ZERO;
			BigDecimal mtoBIGravadaDNG = BigDecimal.ZERO;
			BigDecimal mtoIgvIpmDNG = BigDecimal.ZERO;
			BigDecimal mtoValorAdqNG = BigDecimal.ZERO;
			BigDecimal mtoISC = BigDecimal.ZERO;
			BigDecimal mtoIcbp = BigDecimal.ZERO;
			BigDecimal mtoOtrosTrib = BigDecimal.ZERO;
			BigDecimal mtoTotalCp = BigDecimal.ZERO;
			BigDecimal mtoIMB = BigDecimal.ZERO;

			// Resumen type "2" is the one agregarCP, editarCP and eliminarCP rebuild after each
			// change, so these totals reflect the latest single-CP writes.
			String codTipoResumen = "2";
			
			ResCompConRCE resumen = resumenDao.obtenerResumenConsolidado(numRuc, perPeriodoTributario, codLibro, codTipoResumen);

			// When a resumen exists, each total is overwritten with its value, so a null column in
			// the resumen gives a null total.
			if (resumen != null) {
				mtoBIGravadaDG = resumen.getMto_bi_gravada_dg();
				mtoIgvIpmDG = resumen.getMto_igv_dg();
				mtoBIGravadaDGNG = resumen.getMto_bi_gravada_dgng();
				mtoIgvIpmDGNG = resumen.getMto_igv_dgng();
				mtoBIGravadaDNG = resumen.getMto_bi_gravada_dng();
				mtoIgvIpmDNG = resumen.getMto_igv_dng();
				mtoValorAdqNG = resumen.getMto_valor_adq_ng();
				mtoISC = resumen.getMto_isc();
				mtoIcbp = resumen.getMto_icbp();
				mtoOtrosTrib = resumen.getMto_otros_trib();
				mtoTotalCp = resumen.getMto_total_cp();
				mtoIMB = resumen.getMto_imb();
			}

			MontosTotales montosTotales = MontosTotales.builder().mtoBIGravadaDG(mtoBIGravadaDG)
					.mtoIgvIpmDG(mtoIgvIpmDG).mtoBIGravadaDGNG(mtoBIGravadaDGNG).mtoIgvIpmDGNG(mtoIgvIpmDGNG)
					.mtoBIGravadaDNG(mtoBIGravadaDNG).mtoIgvIpmDNG(mtoIgvIpmDNG).mtoValorAdqNG(mtoValorAdqNG)
					.mtoISC(mtoISC).mtoIcbp(mtoIcbp).mtoOtrosTrib(mtoOtrosTrib).mtoTotalCp(mtoTotalCp).mtoIMB(mtoIMB)
					.build();

			// The response bundles the page of rows, the paging data and the period totals.
			ListaPreliminarResponse response = ListaPreliminarResponse.builder().paginacion(paginacion)
					.comprobantesLibrosCompras(comprobantesLibrosCompras).montosTotales(montosTotales).build();

			return response;
		} catch (Exception e) {
			// Errors are logged, printed and rethrown, so no partial response reaches the caller.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Starts a file import. It checks through the remote client that the taxpayer is not blocked,
	 * takes a new ticket, writes a properties file into the ticket folder and asks the local REST
	 * service to import the file. It returns the ticket, "-1" when the local call failed with code
	 * 503, or "-2" when the remote check did not answer with status true and code 200.
	 */
	@Override
	public String importarCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, File archivo)
			throws Exception {
		try {

			// Uses the access token held by IntegradorDesktopApp, so a login must come before this
			// call.
			ResponseData response_scco = ClienteRestRCE
					.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContribuyenteBloqueado_CODE();

			if (response_scco.isStatus() && response_scco.getCode() == 200) { 

				// Obtiene un ticket
				String periodo = ConstantesFormulario.PERIODO;
				String codLibro = "080400";
				
				// The ticket is a correlative from generalService, keyed by the file name, the
				// fixed codes "01" and "05", the number 4 and the period. It also names the folder
				// created below.
				String ticket= generalService.obtenerActualCorrelativo(archivo.getName(),"01",4,"05",perPeriodoTributario);
			
				//Creamos el archivo props
				
				   StringBuilder sb=new StringBuilder();
	                // Each property is one NAME=value line ending in a newline. The file holds the
	                // accounting currency, the user's name, credit-note CP type "07", the SOL
	                // user, the blocked-RUC list and the UIT.
	                sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
	                sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
	                sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
	                sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
	                sb.append("RUCS_BLOQUEADOS=").append(ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS).append("\n");
	                
	                // A blank UIT is replaced by "0" in the shared ConstantesFormulario field
	                // itself, so later readers also see "0".
	                if(ConstantesFormulario.UIT.equals("")){
	                    ConstantesFormulario.UIT="0";
	                }
	                sb.append("UIT=").append(ConstantesFormulario.UIT).append("\n");

	                // The file name is appended directly to the returned folder path, so that path
	                // must end with a separator.
	                String rutaCarpeta=ExportarUtil.crearDirectorioTicket(ticket);
	                Files.write(Paths.get(rutaCarpeta+"prams.prop"), sb.toString().getBytes());
				
				// The RUC and period sent here come from Utilitario rather than from numRuc and
				// perPeriodoTributario. The file is passed by its absolute path.
				ResponseData response = ClienteRestLocal.getInstance().importarPreliminar(Utilitario.obtenerUsuarioBean()
						.getNumRUC(), codLibro, Utilitario.obtenerPeriodo(), ticket,archivo.getAbsolutePath());
				// The parameter is flagged before the response is checked, so it is set even when
				// the import call fails.
				parametroDAO.actualizarParametroCambioBD("1", "RCE");
				
				System.out.println("response.isStatus() = " + response.isStatus());
				System.out.println("response.getCode() = " + response.getCode());
				// Only a failed call with code 503 maps to "-1". Any other failure still returns
				// the ticket.
				if(response.isStatus() == false) {
					if(response.getCode() == 503) {
						return "-1"; //Servicio no diponible
					}
				} 

				return ticket;
			} else {
				LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
				return "-2"; //No hay servicio SSCO
			}

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	
	/**
	 * Returns a stateful filter that lets through only the first element seen for each key. For
	 * example, with keys A, B and A it passes the first two and drops the third. The map lives
	 * inside the predicate, so one predicate must serve exactly one stream. ConcurrentHashMap
	 * rejects null keys, so the extractor must never return null.
	 */
	public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        Map<Object, Boolean> uniqueMap = new ConcurrentHashMap<>();
        // putIfAbsent returns null only when the key was absent, which marks the first occurrence.
        // Later elements with the same key see TRUE and are dropped.
        return t -> uniqueMap.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
      }

		
	/**
	 * Validates one split TXT row and adds every error to listErrores. A row with at least 37
	 * fields goes through the per-field checks for the 37 fixed columns, a free-field check for
	 * each extra column, duplicate checks against the file rows and then the stored rows, and
	 * finally the functional checks. A shorter row only gets error 453. Each later stage runs only
	 * while listErrores is still empty, so the caller must pass an empty list for each row.
	 */
	private void validaFilaPreliminar(List<CompLibroRCE> listaPreliminar, List<InconsistRCE> listaInconsistencia,
			String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) throws Exception {
		try {
			
			// Layout field N sits at fila[N-1], so the 37 fixed fields occupy fila[0] to fila[36].
			int totalDatos = fila.length;
			// A row of exactly 37 fields passes this test and has no free fields. 36 fields or
			// fewer go to the else branch.
			if(totalDatos >= 37) {
				int index = 37;
				
				// Fields 18 and 20 are also checked against this period from ConstantesFormulario
				// rather than the row's own period field.
				String periodo = ConstantesFormulario.PERIODO;
				String fecVenc = fila[5];
				String tipoCP = fila[6];
				String nroFinal = fila[10];
				String tdoc = fila[11];
				String ndoc = fila[12];
				String BIGravadoDG = fila[14];
				String IGVIPMDG = fila[15];
				String BIGravadoDGNG = fila[16];
				String IGVIPMDGNG = fila[17];
				String BIGravadoDNG = fila[18];
				String IGVIPMDNG = fila[19];
				String mtoTotalCp = fila[24];
				String fechaEmisionMod = fila[27];
				String idProyecto = fila[33];
				
                // Both validation tables are loaded again for every row, before any check uses
                // them.
                DataEstructuraPropuestaReemplazar.cargarJsonValidaciones();
                DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();

				// Field numbers count from 1 while fila indexes count from 0, so field 1 is
				// fila[0] and field 37 is fila[36].
				DataEstructuraPropuestaReemplazar.validaRucDeclarante(numFila, 1, /*campo 1 :*/ fila[0], listErrores);
				DataEstructuraPropuestaReemplazar.validaIdRazonSocial(numFila, 2, /*campo 2 :*/ fila[1], listErrores);
				DataEstructuraPropuestaReemplazar.validaPeriodo(numFila, 3, /*campo 3 :*/ fila[2], listErrores);
				DataEstructuraPropuestaReemplazar.validaCAR(numFila, 4, /*campo 4 :*/ fila[3], listErrores);
				
				// Several checks take other fields as context, such as the CP type in fila[6] and
				// the series in fila[7]. Those fields are passed here even if their own check
				// fails further down.
				DataEstructuraPropuestaReemplazar.validaFechaEmision(numFila, 5,/*campo 5 :*/ fila[4], tipoCP, listErrores, fila[7]);
				DataEstructuraPropuestaReemplazar.validaFechaVencimiento(numFila, 6, /*campo 6 :*/ fila[5], tipoCP, fila[14], fila[15], fila[16], fila[17], fila[18], fila[19], listErrores);
				DataEstructuraPropuestaReemplazar.validaTipoCP(numFila, 7, /*campo 7 :*/ tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaNumSerie(numFila, 8, /*campo 8 :*/ fila[7], tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaAnio(numFila, 9, /*campo 9 :*/ fila[8], tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaNumCP(numFila, 10, /*campo 10 :*/ fila[9], tipoCP, fila[7], listErrores);
				
				// The range end is checked together with the start number, the document type and
				// the seven main amounts.
				DataEstructuraPropuestaReemplazar.validaNroFinal(numFila, 11, /*campo 11 :*/ nroFinal, tipoCP, fila[9], tdoc, BIGravadoDG, IGVIPMDG, BIGravadoDGNG, IGVIPMDGNG, BIGravadoDNG, IGVIPMDNG, mtoTotalCp, listErrores);
				DataEstructuraPropuestaReemplazar.validaTipoDocIdentidad(numFila, 12, /*campo 12 :*/ tdoc, tipoCP, nroFinal, listErrores);
				// The document-number check also receives the emission date, the shared
				// blocked-RUC list and the modified CP type in fila[28].
				DataEstructuraPropuestaReemplazar.validaNumDocIdentidad(numFila, 13, /*campo 13 :*/ ndoc, tipoCP, nroFinal, tdoc, listErrores, fila[4], ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS, fila[28]);
				DataEstructuraPropuestaReemplazar.validaRazonSocial(numFila, 14, /*campo 14 :*/ fila[13], tdoc, nroFinal, tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorBIGravadoDG(numFila, 15, /*campo 15 :*/ BIGravadoDG, tipoCP, idProyecto, nroFinal, fila[5], listErrores);
				DataEstructuraPropuestaReemplazar.validaValorIGVIPMDG(numFila, 16, /*campo 16 :*/ IGVIPMDG, tipoCP, idProyecto, BIGravadoDGNG, nroFinal, fila[5], listErrores);
				
				DataEstructuraPropuestaReemplazar.validaValorBIGravadaDGNG(numFila, 17, /*campo 17 :*/ BIGravadoDGNG, tipoCP, idProyecto, nroFinal, fila[5], listErrores);
				DataEstructuraPropuestaReemplazar.validaValorIGVIPMDGNG(numFila, 18, /*campo 18 :*/ IGVIPMDGNG, tipoCP, idProyecto, BIGravadoDGNG, nroFinal, fecVenc, periodo, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorBIGravadaDNG(numFila, 19, /*campo 19 :*/ BIGravadoDNG, tipoCP, idProyecto, nroFinal, fila[5], listErrores);
				DataEstructuraPropuestaReemplazar.validaValorIGVIPMDNG(numFila, 20, /*campo 20 :*/ IGVIPMDNG, tipoCP, idProyecto, BIGravadoDNG, nroFinal, fecVenc, periodo, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorAdqNG(numFila, 21, /*campo 21 :*/ fila[20], tipoCP, idProyecto, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorISC(numFila, 22, /*campo 22 :*/ fila[21], tipoCP, idProyecto, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorICBPER(numFila, 23, /*campo 23 :*/ fila[22], tipoCP, idProyecto, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorOtrosTrib(numFila, 24, /*campo 24 :*/ fila[23], tipoCP, idProyecto, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorTotalCP(numFila, 25, /*campo 25 :*/ mtoTotalCp, tipoCP, idProyecto, listErrores);
				
				// Currency in fila[25] is checked first, and the rate check receives that same
				// currency.
				DataEstructuraPropuestaReemplazar.validaMoneda(numFila, 26, /*campo 26 :*/ fila[25], listErrores);
				DataEstructuraPropuestaReemplazar.validaTipoCambio(numFila, 27, /*campo 27 :*/ fila[26], fila[25], listErrores);
				/*NOTA CREDITO*/
				DataEstructuraPropuestaReemplazar.validaFechaEmisionMod(numFila, 28, /*campo 28 :*/ fechaEmisionMod, tipoCP, listErrores);
				// Fields 28 to 32 describe the CP modified by a note.
				DataEstructuraPropuestaReemplazar.validaTipoCPMod(numFila, 29, /*campo 29 :*/ fila[28], tipoCP,  listErrores);
				DataEstructuraPropuestaReemplazar.validaNumSerieCPMod(numFila, 30, /*campo 30 :*/ fila[29], tipoCP, fila[28],  listErrores);
				DataEstructuraPropuestaReemplazar.validaCodDam(numFila, 31, /*campo 31 :*/ fila[30], fila[28],  listErrores);
				DataEstructuraPropuestaReemplazar.validaNumCPMod(numFila, 32, /*campo 32 :*/ fila[31], tipoCP,  listErrores);
				/*FIN NOTA CREDITO*/
				
				DataEstructuraPropuestaReemplazar.validaClasifBssSss(numFila, 33, /*campo 33 :*/ fila[32], listErrores);
				// Project id, participation share and IMB are checked with the CP type, and the
				// share also with the project id.
				DataEstructuraPropuestaReemplazar.validaIdProyecto(numFila, 34, /*campo 34 :*/ idProyecto, tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaPorcPart(numFila, 35, /*campo 35 :*/ fila[34], idProyecto, tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaIMB(numFila, 36, /*campo 36 :*/ fila[35], tipoCP, listErrores);
				// Field 37 is the last fixed column. Every column after it is free-field data.
				DataEstructuraPropuestaReemplazar.validaCAROrig(numFila, 37, /*campo 37 :*/ fila[36], listErrores);
				
				// Campos adicionales a partir del 38: se validan como CLU
				while (index + 1 <= totalDatos) {
					// With 40 fields, index steps through 38, 39 and 40 and checks fila[37],
					// fila[38] and fila[39] as free fields 38 to 40. With exactly 37 fields the
					// loop does not run.
					index++;
					DataEstructuraPropuestaReemplazar.validaCLU(numFila, index, fila[(index-1)], listErrores);
				}
				
				// The file duplicate check runs only when no field error was found. It compares CP
				// type, series, number and document number against the rows already in
				// listaPreliminar.
				if(listErrores.isEmpty()){
					//Valida duplicado con Propuestas RCE del Archivo TXT
					DataEstructuraPropuestaReemplazar.validaDuplicidadPreliminarTXT(listaPreliminar, tipoCP, fila[7], fila[9], numFila, ndoc,0, listErrores);
				}


				// The stored-row duplicate check also uses listaPreliminar and runs only if the
				// file check added nothing.
				if(listErrores.isEmpty()){
					//Valida duplicado con Propuestas RCE de la BD
					DataEstructuraPropuestaReemplazar.validaDuplicidadPreliminarBD(numFila, 10, listaPreliminar, tipoCP, fila[7], fila[9], ndoc, listErrores);
				}
			
				
				//Validaciones Funcionales
				if(listErrores.isEmpty()){
					//Valida 301
					ValidacionesFuncionales.validacionFuncional_301(numFila, 0, /*campo 5 :*/ fila[4], fila[5], tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
					
					//Valida 307
					ValidacionesFuncionales.validacionFuncional_307(numFila, 0, /*campo 5 :*/ fila[4], fila[5], tipoCP, fila[9], fila[11], fila[13], fila[14], /*campo 11 :*/ fila[10], BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
					
					//Valida 313
					ValidacionesFuncionales.validacionFuncional_313(numFila, 0, null, tipoCP, /*campo 5 :*/ fila[4], fechaEmisionMod, fila[28], fila[29], fila[31], BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, ndoc, listErrores);

					//Valida 320
					ValidacionesFuncionales.validacionFuncional_320(numFila, 0, tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, listErrores);
					
					//Valida 324
					ValidacionesFuncionales.validacionFuncional_324(numFila, 0, mtoTotalCp, fila[3], listErrores);
					
					//Valida 325
					ValidacionesFuncionales.validacionFuncional_325(numFila, 0, mtoTotalCp, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, fila[20], fila[21], fila[22], fila[23], listErrores);

					//Valida 326
					ValidacionesFuncionales.validacionFuncional_326(numFila, 0, /*campo 26 :*/ fila[25], /*campo 4 :*/ fila[3], listErrores);
					
					//Valida 327
					String codCar = generalService.generarCodCar(ndoc, tipoCP, fila[7], fila[9]);
					// Check 327 needs the CAR, so it is built here from document number, CP type,
					// series and number with the same generarCodCar call that
					// addPropuestaPreliminar uses.
					ValidacionesFuncionales.validacionFuncional_327(numFila, 0, /*campo 27 :*/ fila[26], codCar, listErrores);
					
					//Valida 333
					ValidacionesFuncionales.validacionFuncional_333(numFila, 0, /*campo 3 :*/ fila[2], fila[4], tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
					
					//Valida 346
					ValidacionesFuncionales.validacionFuncional_346(numFila, 0, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, listErrores, false);
					
					//Valida 349
					ValidacionesFuncionales.validacionFuncional_349(numFila, 0, tipoCP, fila[28], BIGravadoDG, IGVIPMDG, listErrores);
				}
					
			}else {
				//Valida error de estructura si el largo del array es menor a 37 
				DataEstructuraPropuestaReemplazar.validaError453(numFila, 0, listErrores);
			}
			
		}catch (Exception e) {
			// Any exception is printed and dropped. The caller gets the errors added up to that
			// point and goes on to the next row.
			e.printStackTrace();
		}
		
	}


    /**
     * Turns a validated TXT row into a CompLibroRCE and appends it to listaPropuesta, unless the
     * row has a parametric error or fewer than 37 fields. Functional and other non-parametric
     * errors do not block the row; their count goes into num_inconsistencias.
     */
    private void addPropuestaPreliminar(String[] fila, Integer numFila, List<CompLibroRCE> listaPropuesta, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nomArchivo) {
        try {
            // Errors whose type equals COD_INCONSISTENCIA_PARAMETRICA block the row entirely.
            List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(
                    det -> det.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA
            ).collect(Collectors.toList());

            // All other errors are kept only so that they can be counted.
            List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream().filter(
                    det -> det.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0
            ).collect(Collectors.toList());

            // A single parametric error means no entity is built for this row.
            if (listErroresParametricas.isEmpty()) {
                int totalDatos = fila.length;
                if (totalDatos >= 37) {
                    String num_doc_identidad_proveedor = fila[12];
                    // The owner RUC comes from IntegradorDesktopApp, not from the row's own RUC
                    // field in fila[0].
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String cod_libro = "080400";
                    String cod_tipo_regist = "1";
                    String num_ajuste_posterior = "";

                    // The CAR is derived from document number, CP type, series and number. These
                    // are the same inputs validaFilaPreliminar uses for check 327, so both see the
                    // same CAR.
                    String cod_car = generalService.generarCodCar(num_doc_identidad_proveedor, fila[6], fila[7], fila[9]);

                    String cod_tipo_cdp = fila[6];
                    String num_serie_cdp = fila[7];
                    String num_cdp = fila[9];
                    // File dates are dd/MM/yyyy and are stored as yyyy-MM-dd.
                    String fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
                    String fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd");
                    String num_cpd_rang_final = fila[10];
                    String cod_tipo_doc_ident_proveedor = fila[11];
                    String nom_razsocial_proveedor = fila[13];
                    // Fixed values mark a file-loaded row: load type "2", situation "1", state
                    // "1", editable "1", modified flag "2", source "2" and rate-load flag "3".
                    String cod_tipo_carga = String.valueOf(2);
                    String cod_situacion = "1";
                    String cod_moneda = fila[25];
                    String cod_estado_comprobante = "1";
                    String ind_oper_gratuita = "";
                    String cod_tipo_nota = null;
                    String ind_editable = "1";
                    String per_peri_tributa = fila[2];
                    // For example, two functional errors give num_inconsistencias 2.
                    Integer num_inconsistencias = listErroresFuncionesCalculadas.size();
                    String ind_inf_incompleta = null;
                    String ind_modificado_contribuyente = "2";
                    String plazo_visualizacion = null;
                    String ind_detraccion = null;
                    String cod_ciiu = null;
                    String des_ciiu = "";
                    String porc_participacion = fila[34];
                    String cod_bbss = fila[32];
                    String cod_id_proyecto = fila[33];
                    String ann_cdp = fila[8];
                    String cod_dep_aduanera = fila[30];
                    String ind_fuente_cp = "2";
                    String list_cod_inconsistencias = "";
                    String lis_num_casilla = "";
                    String por_tasa_retencion = "";
                    String num_ticket = numTicket;
                    // num_operacion keeps the row number, and num_registro stays 0.
                    Integer num_operacion = numFila;
                    Integer num_registro = 0;
                    String nom_archivo = nomArchivo;
                    String des_mensaje = "";
                    String ind_carga_tipo_cambio = "3";

                    BigDecimal mto_cambio_moneda_extranjera = null;
                    BigDecimal mto_cambio_moneda_dolares = null;


                    // A blank rate stays null. A non-numeric value in any amount column throws
                    // NumberFormatException, which the catch logs, and the row is not added.
                    BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(fila[26]) ? null : new BigDecimal(fila[26]);

                    // Blank amounts become zero, so an empty column is stored as 0 rather than
                    // null.
                    BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
                    BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
                    BigDecimal mto_bi_gravado_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
                    BigDecimal mto_igv_ipm_dgng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);
                    BigDecimal mto_bi_gravado_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
                    BigDecimal mto_igv_ipm_dng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
                    BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);

                    BigDecimal mto_icbp = Util.isNullorEmptyString(fila[22]) ? BigDecimal.ZERO : new BigDecimal(fila[22]);
                    BigDecimal mto_otros_trib = Util.isNullorEmptyString(fila[23]) ? BigDecimal.ZERO : new BigDecimal(fila[23]);
                    BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);

                    BigDecimal mto_isc = Util.isNullorEmptyString(fila[21]) ? BigDecimal.ZERO : new BigDecimal(fila[21]);

                    BigDecimal mto_imb = Util.isNullorEmptyString(fila[35]) ? BigDecimal.ZERO : new BigDecimal(fila[35]);


                    // IGV rate derived from the taxable bases and IGV amounts, expressed as a percentage
                    BigDecimal por_tasa_igv = BigDecimal.ZERO;
                    // Check 346 is called in calculation mode, with a null error list and the last
                    // flag true, and its result is used as the IGV rate.
                    por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0, 0,
                            mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(),
                            mto_igv_ipm_dg.toString(), mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), null, true);
                    // Scaled to a percentage with two decimals and HALF_UP rounding. A returned
                    // 0.18 gives 18.00, and 0.17995 gives 17.995, which rounds to 18.00.
                    por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);


                    // Optional free fields follow the 37 fixed columns
                    String des_campo_libre_1 = totalDatos >= 38 ? fila[37] : null;
                    String des_campo_libre_2 = totalDatos >= 39 ? fila[38] : null;
                    String des_campo_libre_3 = totalDatos >= 40 ? fila[39] : null;
                    String des_campo_libre_4 = totalDatos >= 41 ? fila[40] : null;
                    String des_campo_libre_5 = totalDatos >= 42 ? fila[41] : null;
                    String des_campo_libre_6 = totalDatos >= 43 ? fila[42] : null;
                    String des_campo_libre_7 = totalDatos >= 44 ? fila[43] : null;
                    String des_campo_libre_8 = totalDatos >= 45 ? fila[44] : null;
                    String des_campo_libre_9 = totalDatos >= 46 ? fila[45] : null;
                    String des_campo_libre_10 = totalDatos >= 47 ? fila[46] : null;
                    String des_campo_libre_11 = totalDatos >= 48 ? fila[47] : null;
                    String des_campo_libre_12 = totalDatos >= 49 ? fila[48] : null;
                    String des_campo_libre_13 = totalDatos >= 50 ? fila[49] : null;
                    String des_campo_libre_14 = totalDatos >= 51 ? fila[50] : null;
                    String des_campo_libre_15 = totalDatos >= 52 ? fila[51] : null;
                    String des_campo_libre_16 = totalDatos >= 53 ? fila[52] : null;
                    String des_campo_libre_17 = totalDatos >= 54 ? fila[53] : null;
                    String des_campo_libre_18 = totalDatos >= 55 ? fila[54] : null;
                    String des_campo_libre_19 = totalDatos >= 56 ? fila[55] : null;
                    String des_campo_libre_20 = totalDatos >= 57 ? fila[56] : null;
                    String des_campo_libre_21 = totalDatos >= 58 ? fila[57] : null;
                    String des_campo_libre_22 = totalDatos >= 59 ? fila[58] : null;
                    String des_campo_libre_23 = totalDatos >= 60 ? fila[59] : null;

                    String des_campo_libre_24 = totalDatos >= 61 ? fila[60] : null;
                    String des_campo_libre_25 = totalDatos >= 62 ? fila[61] : null;
                    String des_campo_libre_26 = totalDatos >= 63 ? fila[62] : null;
                    String des_campo_libre_27 = totalDatos >= 64 ? fila[63] : null;
                    String des_campo_libre_28 = totalDatos >= 65 ? fila[64] : null;
                    String des_campo_libre_29 = totalDatos >= 66 ? fila[65] : null;
                    String des_campo_libre_30 = totalDatos >= 67 ? fila[66] : null;
                    String des_campo_libre_31 = totalDatos >= 68 ? fila[67] : null;
                    String des_campo_libre_32 = totalDatos >= 69 ? fila[68] : null;
                    String des_campo_libre_33 = totalDatos >= 70 ? fila[69] : null;
                    String des_campo_libre_34 = totalDatos >= 71 ? fila[70] : null;
                    String des_campo_libre_35 = totalDatos >= 72 ? fila[71] : null;
                    String des_campo_libre_36 = totalDatos >= 73 ? fila[72] : null;
                    String des_campo_libre_37 = totalDatos >= 74 ? fila[73] : null;
                    String des_campo_libre_38 = totalDatos >= 75 ? fila[74] : null;
                    String des_campo_libre_39 = totalDatos >= 76 ? fila[75] : null;


                    // The register and modify audit fields both take the SOL user and the current
                    // time.
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    // Register type "1", book 080400 and an empty adjustment number place the row
                    // among the preliminary rows that busquedaCP reads.
                    CompLibroRCE entidad = CompLibroRCE.builder()
                            .num_ruc(num_ruc).cod_libro(cod_libro).cod_tipo_regist(cod_tipo_regist)
                            .num_ajuste_posterior(num_ajuste_posterior).per_peri_tributa(per_peri_tributa)
                            .cod_car(cod_car)
                            .cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp)
                            .num_ticket(num_ticket).num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_carga(cod_tipo_carga).cod_situacion(cod_situacion)
                            .fec_emision(fec_emision).fec_venc_pag(fec_venc_pag).num_cpd_rang_final(num_cpd_rang_final)
                            .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor).num_doc_identidad_proveedor(num_doc_identidad_proveedor)
                            .nom_razsocial_proveedor(nom_razsocial_proveedor)
                            .mto_bi_gravada_dg(mto_bi_gravado_dg).mto_igv_dg(mto_igv_ipm_dg)
                            .ind_oper_gratuita(ind_oper_gratuita)
                            .list_cod_inconsistencias(list_cod_inconsistencias).lis_num_casilla(lis_num_casilla).por_tasa_retencion(por_tasa_retencion)
                            .por_tasa_igv(por_tasa_igv)
                            .mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
                            .mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
                            .mto_bi_gravada_dgng(mto_bi_gravado_dgng).mto_igv_dgng(mto_igv_ipm_dgng)
                            .mto_bi_gravada_dng(mto_bi_gravado_dng).mto_igv_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng).mto_isc(mto_isc).mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib).mto_total_cp(mto_total_cp)
                            .cod_moneda(cod_moneda).mto_tipo_cambio(mto_tipo_cambio)
                            .cod_estado_comprobante(cod_estado_comprobante).ind_editable(ind_editable)
                            .des_mensaje(des_mensaje).ann_cdp(ann_cdp)
                            .cod_dep_aduanera(cod_dep_aduanera).cod_bbss(cod_bbss)
                            .cod_id_proyecto(cod_id_proyecto).porc_participacion(porc_participacion)
                            .ind_detraccion(ind_detraccion).cod_tipo_nota(cod_tipo_nota)
                            .num_inconsistencias(num_inconsistencias).ind_fuente_cp(ind_fuente_cp)
                            .ind_inf_incompleta(ind_inf_incompleta).ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                            .ind_modificado_contribuyente(ind_modificado_contribuyente).plazo_visualizacion(plazo_visualizacion)
                            .cod_ciiu(cod_ciiu).des_ciiu(des_ciiu).mto_imb(mto_imb)
                            .nom_archivo(nom_archivo)
                            .des_campo_libre_1(des_campo_libre_1)
                            .des_campo_libre_2(des_campo_libre_2)
                            .des_campo_libre_3(des_campo_libre_3)
                            .des_campo_libre_4(des_campo_libre_4)
                            .des_campo_libre_5(des_campo_libre_5)
                            .des_campo_libre_6(des_campo_libre_6)
                            .des_campo_libre_7(des_campo_libre_7)
                            .des_campo_libre_8(des_campo_libre_8)
                            .des_campo_libre_9(des_campo_libre_9)
                            .des_campo_libre_10(des_campo_libre_10)
                            .des_campo_libre_11(des_campo_libre_11)
                            .des_campo_libre_12(des_campo_libre_12)
                            .des_campo_libre_13(des_campo_libre_13)
                            .des_campo_libre_14(des_campo_libre_14)
                            .des_campo_libre_15(des_campo_libre_15)
                            .des_campo_libre_16(des_campo_libre_16)
                            .des_campo_libre_17(des_campo_libre_17)
                            .des_campo_libre_18(des_campo_libre_18)
                            .des_campo_libre_19(des_campo_libre_19)
                            .des_campo_libre_20(des_campo_libre_20)
                            .des_campo_libre_21(des_campo_libre_21)
                            .des_campo_libre_22(des_campo_libre_22)
                            .des_campo_libre_23(des_campo_libre_23)
                            .des_campo_libre_24(des_campo_libre_24)
                            .des_campo_libre_25(des_campo_libre_25)
                            .des_campo_libre_26(des_campo_libre_26)
                            .des_campo_libre_27(des_campo_libre_27)
                            .des_campo_libre_28(des_campo_libre_28)
                            .des_campo_libre_29(des_campo_libre_29)
                            .des_campo_libre_30(des_campo_libre_30)
                            .des_campo_libre_31(des_campo_libre_31)
                            .des_campo_libre_32(des_campo_libre_32)
                            .des_campo_libre_33(des_campo_libre_33)
                            .des_campo_libre_34(des_campo_libre_34)
                            .des_campo_libre_35(des_campo_libre_35)
                            .des_campo_libre_36(des_campo_libre_36)
                            .des_campo_libre_37(des_campo_libre_37)
                            .des_campo_libre_38(des_campo_libre_38)
                            .des_campo_libre_39(des_campo_libre_39)
                            .cod_usuregis(cod_usuregis).fec_regis(fec_regis)
                            .cod_usumodif(cod_usumodif).fec_modif(fec_modif)
                            .build();

                    // Only rows that got this far are added. The caller's list is the method's
                    // only output.
                    listaPropuesta.add(entidad);
                }
            }
        } catch (Exception exception) {
            // Errors are logged and dropped, so a bad row is skipped without stopping the caller.
            LOGGER.error(exception.getMessage());
            exception.printStackTrace();
        }
    }


    /**
     * Builds one InconsistRCE for each error in listErrores for a TXT row and adds them to
     * listInconsist without storing them. If any error is parametric, each record keeps only the
     * identifying fields, with an empty CAR and null amounts. Otherwise the CAR, currency, dates
     * and amounts are filled from the row.
     */
    private void addInconsistenciasPreliminar(String[] fila, List<InconsistRCE> listInconsist, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nombreArchivo) {
        try {
            if (!listErrores.isEmpty()) {
                InconsistRCE error = null;
                // The parametric test is made once per row and decides the shape of every record
                // built below.
                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e1 -> e1.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());

                // Every error gets its own record, so a row with three errors gives three records
                // that share the same CP data.
                for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
                    // The timestamp is taken separately for each error, so records from one row
                    // can differ by a tick of the clock.
                    String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    //Parseo de datos global
                    String cod_car = "";
                    String cod_moneda = null;
                    BigDecimal mto_val_inconsis = null;
                    String cod_clase = null;
                    String cod_tipo_doc_ident_proveedor = null;
                    String num_doc_ident_proveedor = null;
                    String nom_razsocial_proveedor = null;
                    String cod_tipo_cdp = null;
                    String num_serie_cdp = null;
                    String num_cdp = null;
                    String fec_emision = null;
                    String fec_venc_pag = null;
                    BigDecimal mto_total_cp = null;
                    BigDecimal mto_bi_gravada_dg = null;
                    BigDecimal mto_igv_dg = null;
                    BigDecimal mto_bi_gravada_dgng = null;
                    BigDecimal mto_igv_dgng = null;
                    BigDecimal mto_bi_gravada_dng = null;
                    BigDecimal mto_igv_dng = null;
                    BigDecimal mto_valor_adq_ng = null;
                    // RUC and period come from the application and ConstantesFormulario, not from
                    // the row.
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String per_peri_tributa = ConstantesFormulario.PERIODO;
                    String num_ticket = numTicket;
                    // The register type here is "2", unlike the "1" used for the CP rows.
                    String cod_tipo_registro = String.valueOf(2);
                    String cod_libro = "080400";
                    // The error's row and column become num_operacion and num_registro.
                    Integer num_operacion = itemError.getFila();
                    Integer num_registro = itemError.getColumna();
                    String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
                    String cod_inconsis = itemError.getCod_error();
                    String cod_estado = String.valueOf(1);
                    // Origin "3" is the value that the delete calls in this class filter on.
                    String cod_origen = "3";
                    String fec_envio_ticket = fechaActual;
                    String nom_archivo = nombreArchivo;
                    String cod_estado_comprobante = "1";
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = fechaActual;
                    //Aqui se obtienen desde el archivo los datos del comprobante; filas incompletas quedan vacias
                    num_doc_ident_proveedor = fila.length < 37 ? "" : fila[12];
                    cod_tipo_cdp = fila.length < 37 ? "" : fila[6];
                    num_serie_cdp = fila.length < 37 ? "" : fila[7];
                    num_cdp = fila.length < 37 ? "" : fila[9];

                    // With no parametric error, the row fields are read and parsed. A parse
                    // failure still ends in the catch below.
                    if (listErroresParametricas.isEmpty()) {
                        num_doc_ident_proveedor = fila[12];
                        cod_tipo_cdp = fila[6];
                        num_serie_cdp = fila[7];
                        num_cdp = fila[9];
                        // The CAR uses the same inputs as in addPropuestaPreliminar, so the
                        // inconsistency and the CP row share the same key.
                        cod_car = generalService.generarCodCar(num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);
                        cod_moneda = fila[25];
                        // The amount and class come from the error itself, not from the row.
                        mto_val_inconsis = itemError.getValorMontoInc();
                        cod_clase = itemError.getCodClase();
                        cod_tipo_doc_ident_proveedor = fila[11];
                        nom_razsocial_proveedor = fila[13];
                        fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
                        fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd");
                        // Blank amounts become zero, as in addPropuestaPreliminar.
                        mto_total_cp = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);
                        mto_bi_gravada_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
                        mto_igv_dg = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
                        mto_bi_gravada_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
                        mto_igv_dgng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);
                        mto_bi_gravada_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
                        mto_igv_dng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
                        mto_valor_adq_ng = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);
                    }

                    error = InconsistRCE.builder()
                            .num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_car(cod_car)
                            .cod_moneda(cod_moneda).num_ticket(num_ticket).cod_tipo_registro(cod_tipo_registro)
                            .cod_libro(cod_libro).num_operacion(num_operacion).num_registro(num_registro)
                            .cod_tipo_inconsis(cod_tipo_inconsis).cod_inconsis(cod_inconsis)
                            .mto_val_inconsis(mto_val_inconsis).cod_clase(cod_clase)
                            .cod_estado(cod_estado).cod_origen(cod_origen).fec_envio_ticket(fec_envio_ticket)
                            .nom_archivo(nom_archivo).cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                            .num_doc_ident_proveedor(num_doc_ident_proveedor).nom_razsocial_proveedor(nom_razsocial_proveedor)
                            .cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp)
                            .fec_emision(fec_emision).fec_venc_pag(fec_venc_pag)
                            .mto_total_cp(mto_total_cp).mto_bi_gravada_dg(mto_bi_gravada_dg)
                            .mto_igv_dg(mto_igv_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                            .mto_igv_dgng(mto_igv_dgng).mto_bi_gravada_dng(mto_bi_gravada_dng)
                            .mto_igv_dng(mto_igv_dng).mto_valor_adq_ng(mto_valor_adq_ng)
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .cod_usuregis(cod_usuregis).fec_regis(fec_regis)
                            .build();
                    // Records are only collected here. Storing them is left to the caller.
                    listInconsist.add(error);
                }

            }
        } catch (Exception e) {
            // An exception stops the loop and is printed. Records added before it stay in the
            // list.
            e.printStackTrace();
        }
    }


    /**
     * Does the same mapping as addInconsistenciasPreliminar, but reads from a built CompLibroRCE,
     * and it stores the whole list with agregarMasivo at the end. agregarCP and editarCP call it
     * with a new list and clear that list afterwards, so the records saved here are not saved
     * again with the 331 and 334 ones.
     */
    private void addInconsistenciasPreliminarValidacionesFunc(CompLibroRCE obj, List<InconsistRCE> listInconsist, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        // The store call uses VariablesGlobales.periodo, while per_peri_tributa in each record
        // comes from ConstantesFormulario.PERIODO.
        String periodo = VariablesGlobales.periodo;
        try {
            if (!listErrores.isEmpty()) {
                InconsistRCE error = null;
                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e1 -> e1.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());

                for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
                    String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    String cod_car = "";
                    String cod_moneda = null;
                    BigDecimal mto_val_inconsis = null;
                    String cod_clase = null;
                    String cod_tipo_doc_ident_proveedor = null;
                    String num_doc_ident_proveedor = null;
                    String nom_razsocial_proveedor = null;
                    String cod_tipo_cdp = null;
                    String num_serie_cdp = null;
                    String num_cdp = null;
                    String fec_emision = null;
                    String fec_venc_pag = null;
                    // Ticket and file name stay null when a parametric error is present. Otherwise
                    // they are copied from the entity.
                    String num_ticket = null;
                    String nom_archivo = null;
                    BigDecimal mto_total_cp = null;
                    BigDecimal mto_bi_gravada_dg = null;
                    BigDecimal mto_igv_dg = null;
                    BigDecimal mto_bi_gravada_dgng = null;
                    BigDecimal mto_igv_dgng = null;
                    BigDecimal mto_bi_gravada_dng = null;
                    BigDecimal mto_igv_dng = null;
                    BigDecimal mto_valor_adq_ng = null;
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String per_peri_tributa = ConstantesFormulario.PERIODO;
                    String cod_tipo_registro = String.valueOf(2);
                    String cod_libro = "080400";
                    Integer num_operacion = itemError.getFila();
                    Integer num_registro = itemError.getColumna();
                    String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
                    String cod_inconsis = itemError.getCod_error();
                    String cod_estado = String.valueOf(1);
                    String cod_origen = "3";
                    String fec_envio_ticket = fechaActual;
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = fechaActual;

                    // A single parametric error leaves every record with only its error codes,
                    // position and audit data.
                    if (listErroresParametricas.isEmpty()) {
                        num_doc_ident_proveedor = obj.getNum_doc_identidad_proveedor(); // Validar sino hay etiqueta
                        num_ticket = obj.getNum_ticket(); // Validar sino hay etiqueta
                        nom_archivo = obj.getNom_archivo();// Validar sino hay etiqueta
                        cod_tipo_cdp = obj.getCod_tipo_cdp();
                        num_serie_cdp = obj.getNum_serie_cdp();
                        num_cdp = obj.getNum_cdp();
                        // The CAR is rebuilt from the entity's fields rather than read from it.
                        // Because the inputs are the same, it matches the CAR that agregarCP and
                        // editarCP build.
                        cod_car = generalService.generarCodCar(num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);
                        cod_moneda = obj.getCod_moneda();
                        mto_val_inconsis = itemError.getValorMontoInc();
                        cod_clase = itemError.getCodClase();
                        cod_tipo_doc_ident_proveedor = obj.getCod_tipo_doc_ident_proveedor();
                        nom_razsocial_proveedor = obj.getNom_razsocial_proveedor();
                        fec_emision = obj.getFec_emision();
                        fec_venc_pag = obj.getFec_venc_pag();
                        mto_total_cp = Util.isNullorEmptyString(obj.getMto_total_cp().toString()) ? BigDecimal.ZERO : obj.getMto_total_cp();
                        mto_bi_gravada_dg = Util.isNullorEmptyString(obj.getMto_bi_gravada_dg().toString()) ? BigDecimal.ZERO : obj.getMto_bi_gravada_dg();
                        mto_igv_dg = Util.isNullorEmptyString(obj.getMto_igv_dg().toString()) ? BigDecimal.ZERO : obj.getMto_igv_dg();
                        mto_bi_gravada_dgng = Util.isNullorEmptyString(obj.getMto_bi_gravada_dgng().toString()) ? BigDecimal.ZERO : obj.getMto_bi_gravada_dgng();
                        mto_igv_dgng = Util.isNullorEmptyString(obj.getMto_igv_dgng().toString()) ? BigDecimal.ZERO : obj.getMto_igv_dgng();
                        mto_bi_gravada_dng = Util.isNullorEmptyString(obj.getMto_bi_gravada_dng().toString()) ? BigDecimal.ZERO : obj.getMto_bi_gravada_dng();
                        mto_igv_dng = Util.isNullorEmptyString(obj.getMto_igv_dng().toString()) ? BigDecimal.ZERO : obj.getMto_igv_dng();
                        mto_valor_adq_ng = Util.isNullorEmptyString(obj.getMto_valor_adq_ng().toString()) ? BigDecimal.ZERO : obj.getMto_valor_adq_ng();
                    }

                    error = InconsistRCE.builder()
                            .num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_car(cod_car)
                            .cod_moneda(cod_moneda).num_ticket(num_ticket).cod_tipo_registro(cod_tipo_registro)
                            .cod_libro(cod_libro).num_operacion(num_operacion).num_registro(num_registro)
                            .cod_tipo_inconsis(cod_tipo_inconsis).cod_inconsis(cod_inconsis)
                            .mto_val_inconsis(mto_val_inconsis).cod_clase(cod_clase)
                            .cod_estado(cod_estado).cod_origen(cod_origen).fec_envio_ticket(fec_envio_ticket)
                            .nom_archivo(nom_archivo).cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                            .num_doc_ident_proveedor(num_doc_ident_proveedor).nom_razsocial_proveedor(nom_razsocial_proveedor)
                            .cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp)
                            .fec_emision(fec_emision).fec_venc_pag(fec_venc_pag)
                            .mto_total_cp(mto_total_cp).mto_bi_gravada_dg(mto_bi_gravada_dg)
                            .mto_igv_dg(mto_igv_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                            .mto_igv_dgng(mto_igv_dgng).mto_bi_gravada_dng(mto_bi_gravada_dng)
                            .mto_igv_dng(mto_igv_dng).mto_valor_adq_ng(mto_valor_adq_ng)
                            .cod_usuregis(cod_usuregis).fec_regis(fec_regis)
                            .build();
                    listInconsist.add(error);
                }

                // Stores everything in listInconsist, including any records the caller had already
                // put there. The call does not happen when listErrores is empty.
                inconsistenciaRCEDAO.agregarMasivo(listInconsist, periodo);
            }
        } catch (Exception e) {
            // Failures are printed and dropped, so the caller's CP write goes ahead even if no
            // inconsistency was stored.
            e.printStackTrace();
        }

    }


    /**
     * Loads the book header for book 080000 and the current period, sets the given register type
     * and fixed state flags, and saves it. indContabilidad is "1" when CONTABILIDAD is "PEN" and
     * "2" for any other currency.
     */
    private void updateACabRegLbro(String ruc, String codTipoRegistro, String indContenido) {
        try {
            String indContabilidad = "";
            String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

            if (ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
                indContabilidad = "1";
            } else {
                indContabilidad = "2";
            }

            // The header is looked up with an empty register type and an empty adjustment number.
            // If no row is found, the first setter throws and the catch prints it.
            CabRegLbroRCE cabRegLbro = preliminarDAO.obtenerCabRegLbro(ruc, "", "080000", "", ConstantesFormulario.PERIODO);

            // The register type comes from codTipoRegistro in registrarPreliminar, for example "7"
            // when only CP rows exist.
            cabRegLbro.setCod_tipo_regist(codTipoRegistro);
            cabRegLbro.setCod_estado_regist("3");
            cabRegLbro.setInd_info_preliminar("1");
            cabRegLbro.setCod_estado_genera("1");
            cabRegLbro.setInd_actualizacion("1");
            cabRegLbro.setInd_operacion("1");
            cabRegLbro.setInd_contabilidad(indContabilidad);
            cabRegLbro.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
            cabRegLbro.setFec_modif(fecha);
            // The update is keyed by ConstantesFormulario.PERIODO, the same period used for the
            // lookup.
            preliminarDAO.update(cabRegLbro, ConstantesFormulario.PERIODO);
            parametroDAO.actualizarParametroCambioBD("1", "RCE");

        } catch (Exception e) {

            // Errors are only printed, so registrarPreliminar keeps going when the header update
            // fails.
            e.printStackTrace();
        }
    }


    /**
     * Deletes the given CP rows by CAR together with their modified-document rows and their origin
     * "3" inconsistencies, then replaces the 331 and 334 records and rebuilds the resúmenes. Any
     * failure is logged and rethrown, and steps already run stay applied.
     */
    @Override
    public boolean eliminarCP(String numRuc, String perPeriodoTributario, List<EliminarCPPreliminarRceRequest.Comprobanteslibroscompras> cps) throws Exception  {
        String periodo = ConstantesFormulario.PERIODO;
        // Phase "4" switches the register type to "2"; any other phase keeps "1". codTipoRegis and
        // codTipoRegist always hold the same value.
        String faseActual = generalService.obtenerFaseActiva(numRuc, periodo, "080000");
        String codTipoRegis = faseActual.equals("4") ? "2" : "1";
        String codTipoRegist = faseActual.equals("4") ? "2" : "1";
        String codLibro = "080400";
        String numAjustePosterior = "";
        try {
            // Builds one quoted SQL list shared by the three deletes below. For example, CARs A
            // and B'C give 'A','B''C'.
            String listCars = obteneInconsSeparadoPor(",",cps);
            // Modified-document rows go first, then the CP rows, both with the same list and
            // register type.
            preliminarDAO.eliminarDocModporCar(numRuc, codTipoRegis, codLibro, numAjustePosterior, perPeriodoTributario, listCars);
            preliminarDAO.eliminarCpPorCar(numRuc, codTipoRegis, codLibro, numAjustePosterior, perPeriodoTributario, listCars);
            
            inconsistenciaRCEDAO.eliminarInconsitenciaPorCar(numRuc, perPeriodoTributario, listCars, "3");

            // The resumen is rebuilt before the 331 and 334 differences are read, and again after
            // their records are saved.
            resumenService.generarAgregarResumenComprobante("2");
            // The codes are already quoted as an SQL list.
            String cod_inconsistencia = "'331', '334'";
            inconsistenciaRCEDAO.eliminarInconsitenciaPorCodInconsistencia(numRuc, perPeriodoTributario, "", cod_inconsistencia, "", "3");
            String ticket = "";
            String NomArchivo = "";
            List<InconsistRCE> listInconsist = new ArrayList<>();
            // Both differences use the phase-dependent register type. ValidacionesFuncionales
            // receives an empty ticket, an empty file name and the true flag for each check.
            Integer diferencia331 = propuestaDao.diferenciaPropuestaInconsistencia331(numRuc, perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);
            ValidacionesFuncionales.validacionFuncional_331(diferencia331, listInconsist, ticket, true, NomArchivo);
            BigDecimal diferencia334 = propuestaDao.diferenciaPropuestaInconsistencia334(numRuc, perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);
            ValidacionesFuncionales.validacionFuncional_334(diferencia334, listInconsist, ticket, true, NomArchivo);
            // Only the 331 and 334 records built just above are stored, under
            // perPeriodoTributario.
            inconsistenciaRCEDAO.agregarMasivo(listInconsist, perPeriodoTributario);
            resumenService.generarAgregarResumenComprobante("2");
            resumenService.registrarInconsistenciaResumen(numRuc, periodo, "2");
            // Flags the parameter only after every step succeeded, since a failure rethrows before
            // reaching it.
            parametroDAO.actualizarParametroCambioBD("1", "RCE");
            return true;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    
    // Arma la lista de CAR entre comillas simples para la sentencia SQL; las comillas internas se duplican
    private String obteneInconsSeparadoPor(String token,List<EliminarCPPreliminarRceRequest.Comprobanteslibroscompras> cps) {
        // An empty list gives an empty string.
        StringBuilder sBuil = new StringBuilder();
        for (int i = 0; i < cps.size(); i++) {
            // String.valueOf turns a null CAR into the text null, which is then quoted like any
            // other value.
            String codCar = String.valueOf(cps.get(i).getCodCar()).replace("'", "''");
            // The token goes before every item except the first, so "," gives 'A','B','C'.
            if (i == 0) {
                sBuil.append("'" + codCar + "'");
            } else {
                sBuil.append(token + "'" + codCar + "'");
            }
        }
        return sBuil.toString();
    }


	/*
	 * Builds the ticket and returns it right away; the query and the export
	 * file are produced on a background thread.
	 */
	@Override
	public Ticket exportarCP(BusquedaRCERequest filtro, int codTipoArchivo) throws Exception {
		try {
			// The ticket is a correlative with codes "03" and "05" and number 12 for the filter's
			// period. It is returned before any export work starts.
			String numTicket = generalService.obtenerActualCorrelativo(null, "03", 12, "05", filtro.getPerPeriodoTributario());
			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);
			// The thread reads filtro when it runs, so the caller must not change the request
			// after this call.
			new Thread(() -> {
				try {
					LOGGER.info("<<EXPORTAR CP - PRELIMINAR>> INICIA");
					String numRuc = filtro.getNumRuc();
					String codTipoRegist = "1";
					String codLibro = "080400";
					String numAjustePosterior = "";
					String periodo = filtro.getPerPeriodoTributario();
					// Null amount bounds become "" before reaching the DAO. The other filters pass
					// through as given.
					String mtoTotalDesde = filtro.getMontoDesde() == null ? "" : filtro.getMontoDesde();
					String mtoTotalHasta = filtro.getMontoHasta() == null ? "" : filtro.getMontoHasta();
					String fecEmisionDesde = filtro.getFecEmisionIni();
					String fecEmisionHasta = filtro.getFecEmisionFin();
					String numDocIdentidad = filtro.getNumDocAdquiriente();
					String codCar = filtro.getCodCar();
					String codTipoCDP = filtro.getCodTipoCDP();
					String numSerie = filtro.getSerie();
					String numCP = filtro.getNumCp();
					String codInconsistencia = filtro.getCodInconsistencia();
					// The DAO returns SQL text containing the #{campos} and [CONTABILIDAD] markers
					// rather than rows.
					String registros = preliminarDAO.exportar(numRuc, codTipoRegist, codLibro, numAjustePosterior, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, numSerie, numCP, codInconsistencia);
					// campoPreliminar replaces #{campos}, and every [CONTABILIDAD] marker is
					// replaced by the configured currency.
					String query = registros.replace("#{campos}", campoPreliminar).replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);
					// The file type comes from codTipoArchivo through byCodigo. The query text,
					// the headers and procesoMasivoDAO are passed to the exporter together with
					// the ticket.
					ExportarUtil.exportarPorServicioLocal(numTicket, ExportarUtil.TipoArchivoExportacion.byCodigo(codTipoArchivo), Utilitario.nombreArchivoPreliminar(0), query, true, exportHeaders, procesoMasivoDAO);
					LOGGER.info("<<EXPORTAR CP - PRELIMINAR>> FIN");
				} catch (Exception e) {
					// Failures inside the thread are only printed. The caller already holds the
					// ticket and gets no exception.
					e.printStackTrace();
				}
			}).start();
			// Returned as soon as the thread has started, without waiting for the export.
			return ticket;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

    /**
     * Adds one CP entered by the user. It parses the amounts, runs the functional checks and
     * counts their errors into num_inconsistencias, and computes the IGV rate. For provider
     * document type "6" it fills the CIIU. It then inserts the row, plus its modified document for
     * note types 07, 08, 87 and 88, stores the row's inconsistencies, rebuilds the resúmenes and
     * replaces the 331 and 334 records. Returns "Ok"; any exception is logged and rethrown.
     */
    @Override
    public String agregarCP(String numRuc, String perPeriodoTributario, RegistrarPreliminarRequest.ComprobantesLibrosCompras cps) throws Exception {

        try {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            String num_ruc=numRuc;
            String cod_tipo_regist="1"; //fijo por la SUNAT
            String cod_libro="080400"; //fijo por la SUNAT
            String num_ajuste_posterior="";//Si cod_tipo_registro = '1' entonces ‘ ’
            String cod_tipo_cdp=cps.getCodTipoCDP();
            String num_serie_cdp=cps.getNumSerieCDP();
            String num_cdp=cps.getNumCDP();
            // The emission date is required. A null one throws here and the catch rethrows it.
            String fec_emision=cps.getFecEmision().format(formatter);
            String fec_venc_pag= cps.getFecVencPag()==null?null: cps.getFecVencPag().format(formatter);
            // The range start is the CP number itself.
            String num_cpd_rang_inicial=cps.getNumCDP();
            String num_cpd_rang_final=cps.getNumCDPRangoFinal();
            String cod_tipo_doc_ident_proveedor=cps.getCodTipoDocIdentidadProveedor();
            String num_doc_identidad_proveedor=cps.getNumDocIdentidadProveedor();
            // The CAR is built from provider document, CP type, series and number. Equal inputs
            // give equal CARs, which is how editarCP tells whether the key changed.
            String cod_car = generalService.generarCodCar(num_doc_identidad_proveedor,cod_tipo_cdp,num_serie_cdp,num_cdp);
            String nom_razsocial_proveedor=cps.getNomRazonSocialProveedor();
            String cod_tipo_carga=cps.getCodTipoCarga();
            String cod_situacion=cps.getCodSituacion();
            String cod_moneda=cps.getCodMoneda();
            String cod_estado_comprobante=cps.getCodEstadoComprobante();
            String ind_oper_gratuita=cps.getIndOperGratuita();
            String cod_tipo_nota=cps.getCodTipoNota();
            String ind_editable=cps.getIndEditable();
            String per_peri_tributa=perPeriodoTributario;
            Integer num_inconsistencias=cps.getNumInconsistencias();//Cantidad de Inconsistencias asociadas al CP
            String ind_inf_incompleta=cps.getIndInfIncompleta();
            String ind_modificado_contribuyente=cps.getIndModificadoContribuyente();
            String plazo_visualizacion=cps.getPlazoVisualizacion()==null?null:cps.getPlazoVisualizacion().toString();//Indica la cantidad de días para la fecha de visualización de comprobante.
            String ind_detraccion=cps.getCodDetraccion();//Constancia de detraccion
            // Defaults kept when the provider is not type "6" or no CIIU is found.
            String cod_ciiu ="-";
            String des_ciiu = "Sin CIIU";
            String porc_participacion = cps.getPorParticipacion();
            String cod_bbss=cps.getCodBbss();//Codigo BBSS
            String cod_id_proyecto=cps.getIdProyectoOperadoresParticipes();//ID proyecto operadores participes
            String ann_cdp=cps.getAnnCP(); //Año de emisión de la DUA o DSI
            String cod_dep_aduanera=cps.getCodDamOdsi();  //Código de la dependencia aduanera.
            String ind_fuente_cp=cps.getIndFuenteCp();//Fuente del comprobante
            String list_cod_inconsistencias="";//Lista de código de inconsistencias
            String lis_num_casilla="";//Lista de números de casilla
            String por_tasa_retencion="";
            String num_ticket=cps.getNumTicket(); //Numero de ticket
            Integer num_operacion=0;//Número de la operación
            Integer num_registro=0; // Número de registro
            String nom_archivo="";         //Nombre del archivo
            String des_mensaje="";//Descripción del mensaje de error
            BigDecimal mto_cambio_moneda_extranjera=null;
            BigDecimal mto_cambio_moneda_dolares=null;
            BigDecimal mto_tipo_cambio=null;
            String ind_carga_tipo_cambio=null;//Tipo de cambio si es obtenido desde SUNAT o ingresado por el contribuyente.
            // The rate and its load flag are set only when a rate was sent; otherwise both stay
            // null.
            if(cps.getTipoCambio().getMtoTipoCambio()!=null){
                mto_tipo_cambio=(cps.getTipoCambio().getMtoTipoCambio()==null? null : new BigDecimal(cps.getTipoCambio().getMtoTipoCambio()));
                ind_carga_tipo_cambio=(cps.getTipoCambio().getMtoTipoCambio()==null? null : cps.getTipoCambio().getIndCargaTipoCambio());
            }

            // Amounts arrive as text with thousands separators, so "1,234.50" becomes 1234.50. A
            // null or non-numeric amount throws, so every amount field must be filled.
            BigDecimal mto_bi_gravada_dg = new BigDecimal(cps.getMontos().getMtoBIGravadaDG().replace(",",""));
            BigDecimal mto_igv_dg = new BigDecimal(cps.getMontos().getMtoIgvIpmDG().replace(",",""));
            BigDecimal mto_bi_gravada_dgng = new BigDecimal(cps.getMontos().getMtoBIGravadaDGNG().replace(",",""));
            BigDecimal mto_igv_dgng = new BigDecimal(cps.getMontos().getMtoIgvIpmDGNG().replace(",",""));
            BigDecimal mto_bi_gravada_dng = new BigDecimal(cps.getMontos().getMtoBIGravadaDNG().replace(",",""));
            BigDecimal mto_igv_dng = new BigDecimal(cps.getMontos().getMtoIgvIpmDNG().replace(",",""));
            BigDecimal mto_valor_adq_ng = new BigDecimal(cps.getMontos().getMtoValorAdqNG().replace(",",""));
            BigDecimal mto_icbp = new BigDecimal(cps.getMontos().getMtoIcbp().replace(",",""));
            BigDecimal mto_otros_trib = new BigDecimal(cps.getMontos().getMtoOtrosTrib().replace(",",""));
            BigDecimal mto_total_cp = new BigDecimal(cps.getMontos().getMtoTotalCp().replace(",",""));
            BigDecimal mto_isc = new BigDecimal(cps.getMontos().getMtoISC().replace(",",""));
            BigDecimal mto_imb = new BigDecimal(cps.getMontos().getMtoIMB().replace(",",""));
            String fec_emision_mod=null;//Fecha de emisión del CP modificado por la nota
            String cod_tipo_cdp_mod=null;//Codigo del tipo del CP modificado por la nota
            String num_serie_cdp_mod=null;//Número de la serie del CP modificado por la nota
            String num_cdp_mod=null;//Número del CP modificado por la nota
            //Documento modificado: se toma el primero de la lista
            if (cps.getLisDocumentosMod()!=null && !cps.getLisDocumentosMod().isEmpty()){
                // Only the first entry of the list is read. Later entries are not stored.
                LocalDate fecEmisionMod = cps.getLisDocumentosMod().get(0).getFecEmisionMod();
                fec_emision_mod= fecEmisionMod==null? null : fecEmisionMod.format(formatter);
                cod_tipo_cdp_mod = cps.getLisDocumentosMod().get(0).getCodTipoCDPMod();//Codigo del tipo del CP modificado por la nota
                num_serie_cdp_mod = cps.getLisDocumentosMod().get(0).getNumSerieCDPMod();
                num_cdp_mod = cps.getLisDocumentosMod().get(0).getNumCDPMod();
            }
            // CamposLibres must be present even when all free fields are empty, since each getter
            // is called on it.
            String des_campo_libre_1 = cps.getCamposLibres().getDesCampoLibre1();
            String des_campo_libre_2 = cps.getCamposLibres().getDesCampoLibre2();
            String des_campo_libre_3 = cps.getCamposLibres().getDesCampoLibre3();
            String des_campo_libre_4 = cps.getCamposLibres().getDesCampoLibre4();
            String des_campo_libre_5 = cps.getCamposLibres().getDesCampoLibre5();
            String des_campo_libre_6 = cps.getCamposLibres().getDesCampoLibre6();
            String des_campo_libre_7 = cps.getCamposLibres().getDesCampoLibre7();
            String des_campo_libre_8 = cps.getCamposLibres().getDesCampoLibre8();
            String des_campo_libre_9 = cps.getCamposLibres().getDesCampoLibre9();
            String des_campo_libre_10 = cps.getCamposLibres().getDesCampoLibre10();
            String des_campo_libre_11 = cps.getCamposLibres().getDesCampoLibre11();
            String des_campo_libre_12 = cps.getCamposLibres().getDesCampoLibre12();
            String des_campo_libre_13 = cps.getCamposLibres().getDesCampoLibre13();
            String des_campo_libre_14 = cps.getCamposLibres().getDesCampoLibre14();
            String des_campo_libre_15 = cps.getCamposLibres().getDesCampoLibre15();
            String des_campo_libre_16 = cps.getCamposLibres().getDesCampoLibre16();
            String des_campo_libre_17 = cps.getCamposLibres().getDesCampoLibre17();
            String des_campo_libre_18 = cps.getCamposLibres().getDesCampoLibre18();
            String des_campo_libre_19 = cps.getCamposLibres().getDesCampoLibre19();
            String des_campo_libre_20 = cps.getCamposLibres().getDesCampoLibre20();
            String des_campo_libre_21 = cps.getCamposLibres().getDesCampoLibre21();
            String des_campo_libre_22 = cps.getCamposLibres().getDesCampoLibre22();
            String des_campo_libre_23 = cps.getCamposLibres().getDesCampoLibre23();
            String des_campo_libre_24 = cps.getCamposLibres().getDesCampoLibre24();
            String des_campo_libre_25 = cps.getCamposLibres().getDesCampoLibre25();
            String des_campo_libre_26 = cps.getCamposLibres().getDesCampoLibre26();
            String des_campo_libre_27 = cps.getCamposLibres().getDesCampoLibre27();
            String des_campo_libre_28 = cps.getCamposLibres().getDesCampoLibre28();
            String des_campo_libre_29 = cps.getCamposLibres().getDesCampoLibre29();
            String des_campo_libre_30 = cps.getCamposLibres().getDesCampoLibre30();
            String des_campo_libre_31 = cps.getCamposLibres().getDesCampoLibre31();
            String des_campo_libre_32 = cps.getCamposLibres().getDesCampoLibre32();
            String des_campo_libre_33 = cps.getCamposLibres().getDesCampoLibre33();
            String des_campo_libre_34 = cps.getCamposLibres().getDesCampoLibre34();
            String des_campo_libre_35 = cps.getCamposLibres().getDesCampoLibre35();
            String des_campo_libre_36 = cps.getCamposLibres().getDesCampoLibre36();
            String des_campo_libre_37 = cps.getCamposLibres().getDesCampoLibre37();
            String des_campo_libre_38 = cps.getCamposLibres().getDesCampoLibre38();
            String des_campo_libre_39 = cps.getCamposLibres().getDesCampoLibre39();
            // The register and modify audit fields both take the SOL user and the current time.
            String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()); //se registra la fecha de hoy
            String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()); //se registra la fecha de hoy
            //------------------------------------------------------------------------------------
            //Valiadciones para agregar preliminar
            String fecEmision_ = Utilitario.isNullorEmptyString(fec_emision)? "" : fec_emision;
            // Null dates become "" for the checks that take these padded values. Check 307 gets
            // the raw dates instead.
            String fecVenPag_ = Utilitario.isNullorEmptyString(fec_venc_pag)? "" : fec_venc_pag;
            String fecEmisionMod_ = Utilitario.isNullorEmptyString(fec_emision_mod)? "" : fec_emision_mod;
            // Errors are only collected in this list. No check here stops the insert.
            List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
            List<InconsistRCE> listInconsist = new ArrayList<>();
            // The same checks, in the same order, that validaFilaPreliminar runs for file rows,
            // here with row and column 0.
            ValidacionesFuncionales.validacionFuncional_301(0, 0, fecEmision_, fecVenPag_, cod_tipo_cdp,
                    mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(), mto_valor_adq_ng.toString(), listErrores);
            ValidacionesFuncionales.validacionFuncional_307(0, 0, fec_emision, fec_venc_pag, cod_tipo_cdp,
                    num_serie_cdp, num_cdp, cod_tipo_doc_ident_proveedor, num_doc_identidad_proveedor, ann_cdp,
                    mto_bi_gravada_dg.toString(),mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(), mto_valor_adq_ng.toString(), listErrores);
            ValidacionesFuncionales.validacionFuncional_313(0, 0, null, cod_tipo_cdp, fecEmision_, fecEmisionMod_, cod_tipo_cdp_mod, num_serie_cdp_mod,
                    num_cdp_mod, mto_bi_gravada_dg.toString(),mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),num_doc_identidad_proveedor , listErrores);
            ValidacionesFuncionales.validacionFuncional_320(0, 0, cod_tipo_cdp, mto_bi_gravada_dg.toString(),
                    mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(), listErrores);
            // Checks 324, 326 and 327 receive the CAR built above.
            ValidacionesFuncionales.validacionFuncional_324(0, 0, mto_total_cp.toString(), cod_car, listErrores);
            ValidacionesFuncionales.validacionFuncional_325(0, 0, mto_total_cp.toString(),
                    mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
                    mto_igv_dg.toString(), mto_igv_dgng.toString(), mto_igv_dng.toString(), mto_valor_adq_ng.toString(),
                    mto_isc.toString(), mto_icbp.toString(), mto_otros_trib.toString(), listErrores);
            ValidacionesFuncionales.validacionFuncional_326(0, 0, cod_moneda, cod_car, listErrores);
            // A missing rate is passed as "" so that check 327 always gets a string.
            ValidacionesFuncionales.validacionFuncional_327(0, 0, mto_tipo_cambio==null?"":mto_tipo_cambio.toString(), cod_car, listErrores);
            ValidacionesFuncionales.validacionFuncional_333(0, 0, perPeriodoTributario, fecEmision_, cod_tipo_cdp,
                     mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(), mto_valor_adq_ng.toString(), listErrores);
            ValidacionesFuncionales.validacionFuncional_346(0, 0, mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(),
                     mto_bi_gravada_dng.toString(), mto_igv_dg.toString(), mto_igv_dgng.toString(), mto_igv_dng.toString(), listErrores, false);
            ValidacionesFuncionales.validacionFuncional_349(0, 0, cod_tipo_cdp, cod_tipo_cdp_mod,
                    mto_bi_gravada_dg.toString(), mto_igv_dg.toString(), listErrores);
            // The count sent by the client is replaced by the number of functional errors, so two
            // errors store 2.
            num_inconsistencias = listErrores.size();

            // Empty dates are turned into null before storing.
            fec_emision=Utilitario.isNullorEmptyString(fec_emision)? null : fec_emision;
            fec_venc_pag=Utilitario.isNullorEmptyString(fec_venc_pag)? null : fec_venc_pag;
            fec_emision_mod= Utilitario.isNullorEmptyString(fec_emision_mod)? null : fec_emision_mod;

            //por_tasa_igv: la validacion 346 en modo calculo devuelve la tasa
            BigDecimal por_tasa_igv= BigDecimal.ZERO;
            // Check 346 in calculation mode returns the rate. The earlier call with the error list
            // only adds errors.
            por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0, 0, mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
                    mto_igv_dg.toString(), mto_igv_dgng.toString(), mto_igv_dng.toString(), null, true);
            // Scaled to a two-decimal percentage with HALF_UP, so 0.18 becomes 18.00.
            por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);

            // Only providers with document type "6" get a CIIU lookup. Others keep "-" and "Sin
            // CIIU".
            if (cod_tipo_doc_ident_proveedor.equals("6")) {
                // SE BUSCA EL TIPO DE CIIU SABIENDO EL RUC
                List<CompLibroRCE> lista=preliminarDAO.buscar(num_doc_identidad_proveedor,cod_tipo_regist,cod_libro,num_ajuste_posterior,perPeriodoTributario, "", "", "", "", "", "", "", "", "", "", 1, 10);
                // The stored rows are searched with the provider's number in the RUC position,
                // page 1 of 10. When none come back, the CIIU is requested from the remote facade.
                if (lista == null || lista.size() == 0) {
                    try {
                        // Only the first CIIU in the answer is used.
                        List<ConsultaCiiuResponse> response = generalFacade.consultaCiiu(num_doc_identidad_proveedor);
                        if (response != null && response.size() != 0) {
                            cod_ciiu = response.get(0).getCodCiiu();
                            des_ciiu = response.get(0).getDesCiiu();
                        }
                    } catch (Exception e) {
                        // A lookup failure is rethrown, so the CP is not inserted.
                        LOGGER.error("No se encontrÃ³ COD CIIU para el RUC " + num_doc_identidad_proveedor);
                        e.printStackTrace();
                        throw e;
                    }

                } else {
                    // When stored rows exist, the loop ends with the CIIU of the last row
                    // returned.
                    for(CompLibroRCE lis : lista) {
                        cod_ciiu = lis.getCod_ciiu();
                        des_ciiu = lis.getDes_ciiu();
                    }
                }
            }

            // Register type "1" and an empty adjustment number put the row among the preliminary
            // rows, the same set that busquedaCP reads.
            CompLibroRCE entidad = CompLibroRCE.builder()
                    .num_ruc(num_ruc)
                    .cod_libro(cod_libro)
                    .per_peri_tributa(per_peri_tributa)
                    .cod_tipo_cdp(cod_tipo_cdp)
                    .num_serie_cdp(num_serie_cdp)
                    .num_cdp(num_cdp)
                    .num_ticket(num_ticket)
                    .cod_car(cod_car)
                    .num_operacion(num_operacion)
                    .num_registro(num_registro)
                    .cod_tipo_carga(cod_tipo_carga)
                    .cod_situacion(cod_situacion)
                    .fec_emision(fec_emision)
                    .fec_venc_pag(fec_venc_pag)
                    .num_cpd_rang_final(num_cpd_rang_final)
                    .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                    .list_cod_inconsistencias(list_cod_inconsistencias)
                    .por_tasa_igv(por_tasa_igv)
                    .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
                    .cod_tipo_regist(cod_tipo_regist)
                    .num_ajuste_posterior(num_ajuste_posterior)
                    .nom_razsocial_proveedor(nom_razsocial_proveedor)
                    .mto_bi_gravada_dg(mto_bi_gravada_dg)
                    .num_cpd_rang_inicial(num_cpd_rang_inicial)
                    .mto_igv_dg(mto_igv_dg)
                    .mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                    .mto_igv_dgng(mto_igv_dgng)
                    .mto_bi_gravada_dng(mto_bi_gravada_dng)
                    .mto_igv_dng(mto_igv_dng)
                    .mto_valor_adq_ng(mto_valor_adq_ng)
                    .mto_isc(mto_isc)
                    .mto_icbp(mto_icbp)
                    .mto_otros_trib(mto_otros_trib)
                    .mto_total_cp(mto_total_cp)
                    .cod_moneda(cod_moneda)
                    .mto_tipo_cambio(mto_tipo_cambio)
                    .ind_oper_gratuita(ind_oper_gratuita)
                    .cod_estado_comprobante(cod_estado_comprobante)
                    .ind_editable(ind_editable)
                    .des_mensaje(des_mensaje)
                    .ann_cdp(ann_cdp)
                    .cod_dep_aduanera(cod_dep_aduanera)
                    .cod_bbss(cod_bbss)
                    .por_tasa_retencion(por_tasa_retencion)
                    .cod_id_proyecto(cod_id_proyecto)
                    .porc_participacion(porc_participacion)
                    .nom_archivo(nom_archivo)
                    .ind_detraccion(ind_detraccion)
                    .cod_tipo_nota(cod_tipo_nota)
                    .lis_num_casilla(lis_num_casilla)
                    .mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
                    .num_inconsistencias(num_inconsistencias)
                    .ind_fuente_cp(ind_fuente_cp)
                    .mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
                    .ind_inf_incompleta(ind_inf_incompleta)
                    .ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                    .ind_modificado_contribuyente(ind_modificado_contribuyente)
                    .plazo_visualizacion(plazo_visualizacion)
                    //Adicion de ciiu por ruc
                    .cod_ciiu(cod_ciiu)
                    .des_ciiu(des_ciiu)
                    //------------------------------------
                    .mto_imb(mto_imb)
                    .des_campo_libre_1(des_campo_libre_1)
                    .des_campo_libre_2(des_campo_libre_2)
                    .des_campo_libre_3(des_campo_libre_3)
                    .des_campo_libre_4(des_campo_libre_4)
                    .des_campo_libre_5(des_campo_libre_5)
                    .des_campo_libre_6(des_campo_libre_6)
                    .des_campo_libre_7(des_campo_libre_7)
                    .des_campo_libre_8(des_campo_libre_8)
                    .des_campo_libre_9(des_campo_libre_9)
                    .des_campo_libre_10(des_campo_libre_10)
                    .des_campo_libre_11(des_campo_libre_11)
                    .des_campo_libre_12(des_campo_libre_12)
                    .des_campo_libre_13(des_campo_libre_13)
                    .des_campo_libre_14(des_campo_libre_14)
                    .des_campo_libre_15(des_campo_libre_15)
                    .des_campo_libre_16(des_campo_libre_16)
                    .des_campo_libre_17(des_campo_libre_17)
                    .des_campo_libre_18(des_campo_libre_18)
                    .des_campo_libre_19(des_campo_libre_19)
                    .des_campo_libre_20(des_campo_libre_20)
                    .des_campo_libre_21(des_campo_libre_21)
                    .des_campo_libre_22(des_campo_libre_22)
                    .des_campo_libre_23(des_campo_libre_23)
                    .des_campo_libre_24(des_campo_libre_24)
                    .des_campo_libre_25(des_campo_libre_25)
                    .des_campo_libre_26(des_campo_libre_26)
                    .des_campo_libre_27(des_campo_libre_27)
                    .des_campo_libre_28(des_campo_libre_28)
                    .des_campo_libre_29(des_campo_libre_29)
                    .des_campo_libre_30(des_campo_libre_30)
                    .des_campo_libre_31(des_campo_libre_31)
                    .des_campo_libre_32(des_campo_libre_32)
                    .des_campo_libre_33(des_campo_libre_33)
                    .des_campo_libre_34(des_campo_libre_34)
                    .des_campo_libre_35(des_campo_libre_35)
                    .des_campo_libre_36(des_campo_libre_36)
                    .des_campo_libre_37(des_campo_libre_37)
                    .des_campo_libre_38(des_campo_libre_38)
                    .des_campo_libre_39(des_campo_libre_39)
                    .cod_usuregis(cod_usuregis)
                    .fec_regis(fec_regis)
                    .cod_usumodif(cod_usumodif)
                    .fec_modif(fec_modif)
                    .build();
            // The insert happens after all checks and lookups, so an exception raised before this
            // point leaves nothing stored.
            preliminarDAO.agregarCP( entidad ,ConstantesFormulario.PERIODO);
            //actualizar estado de integracion con la BD en el registro rceparametro campo estabd
                parametroDAO.actualizarParametroCambioBD("1","RCE");

            // Note types 07, 08, 87 and 88 also get a modified-document row.
            List<String> listCP_1 = Arrays.asList("07", "08", "87","88");
            boolean condicion = listCP_1.contains(cod_tipo_cdp);
            if(condicion){
                //Insertar en la tabla RCEDOCU_MODRCE
                Integer numDocuMod = 1;
                // num_docu_mod is always 1, matching the single modified document read from the
                // request.
                DocuModLibRCE docMod = DocuModLibRCE
                        .builder()
                        .num_ruc(num_ruc)
                        .cod_libro(cod_libro)
                        .cod_car(cod_car)
                        .per_peri_tributa(per_peri_tributa)
                        .num_docu_mod(numDocuMod)
                        .fec_emision_mod(fec_emision_mod)
                        .cod_tipo_regist(cod_tipo_regist)
                        .num_ajuste_posterior(num_ajuste_posterior)
                        .cod_tipo_cdp_mod(cod_tipo_cdp_mod)
                        .num_serie_cdp_mod(num_serie_cdp_mod)
                        .num_cdp_mod(num_cdp_mod)
                        .cod_usuregis(cod_usuregis)
                        .fec_regis(fec_regis)
                        .build();
                // Stored under ConstantesFormulario.PERIODO like the CP row.
                preliminarDAO.agregar(docMod,ConstantesFormulario.PERIODO);
            }

            // Stores this CP's inconsistencies. The helper saves listInconsist itself.
            addInconsistenciasPreliminarValidacionesFunc(entidad, listInconsist, listErrores);

            //actualizar total RCE_RESUMENCOMPROBANTE de Cantidad de CP
            resumenService.generarAgregarResumenComprobante("2");
            // The resumen and its inconsistency summary are rebuilt before the 331 and 334 records
            // are replaced.
            resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario,
                    "2");

            //Luego de registrar inconsistencia general(EliminarInconsitenciaPorCodInconsistencia);
            String cod_inconsistencia = "331, 334";
            // Drops the stored 331 and 334 records of origin "3" before they are recomputed.
            inconsistenciaRCEDAO.eliminarInconsitenciaPorCodInconsistencia(
                    numRuc,
                    perPeriodoTributario,
                    "",
                    cod_inconsistencia,
                    "",//ind_incluido_ro
                    "3"
            );

            //Verifica si la diferencia con la propuesta se registra como inconsistencia
            String codTipoRegist = "1";
            String numAjustePosterior = "";
            String codLibro = "080400";
            String ticket = "";
            String NomArchivo = "";
            // The differences are read for register type "1" whatever the phase.
            Integer diferencia331 = propuestaDao.diferenciaPropuestaInconsistencia331(numRuc, perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);
            // The receipt's own inconsistencies were already saved above, so the list is emptied and
            // only the 331/334 differences are saved here, as eliminarCP does. The true flag marks a
            // manual entry, and the empty ticket and file name mean no file load.
            listInconsist.clear();
            ValidacionesFuncionales.validacionFuncional_331(diferencia331, listInconsist, ticket, true, NomArchivo);
            //----------
            BigDecimal diferencia334 = propuestaDao.diferenciaPropuestaInconsistencia334(numRuc, perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);
            ValidacionesFuncionales.validacionFuncional_334(diferencia334, listInconsist, ticket, true, NomArchivo);
            // Stores only the 331 and 334 records, under perPeriodoTributario.
            inconsistenciaRCEDAO.agregarMasivo(listInconsist, perPeriodoTributario);
            return "Ok";

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }

    }


	/**
	 * Saves changes to one CP. If the CAR rebuilt from the edited document, type, series and
	 * number equals the original CAR, the stored row is loaded and its changeable fields are
	 * updated in place. Otherwise the old row, its modified document and its inconsistencies are
	 * deleted and a new row is inserted under the new CAR. Both paths then replace the 331 and 334
	 * records and rebuild the resumen. Returns "OK"; any exception is logged and rethrown.
	 */
	@Override
	public String editarCP(String numRuc, String perPeriodoTributario, EditarPreliminarRequest.ComprobantesLibrosCompras comprobante) throws Exception{

		try {

			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

			String numAjustePosterior = "";
			String faseActual = generalService.obtenerFaseActiva(numRuc, perPeriodoTributario, "080000");
			// Fase "4" registra con tipo "2"; cualquier otra fase con tipo "1"
			String codTipoRegist = faseActual.equals("4")?"2":"1";
			String codLibro = "080400";
			//CAMPOS USADOS EN DATOS DEL COMPROBANTE DE DETALLE DE COMPROBANTE
			String cod_tipo_cdp = comprobante.getCodTipoCDP(); // cod_tipo_cdp
			String num_serie_cdp = comprobante.getNumSerieCDP(); // num_serie_cdp
			String num_cdp = comprobante.getNumCDP(); // num_cdp
			String num_ticket = comprobante.getNumTicket();
			Integer num_operacion = 0;
			Integer num_registro = 0;
			// COMPROBANTE_PERIODO
			String ann_cdp = comprobante.getAnnCP();
			String cod_tipo_carga = comprobante.getCodTipoCarga();
			String cod_situacion = comprobante.getCodSituacion();
			// DATOS GENERALES DEL COMPROBANTE RCE
			String fec_emision = comprobante.getFecEmision().format(formatter);
			String fec_venc_pag = (comprobante.getFecVencPag()==null)?null:comprobante.getFecVencPag().format(formatter);

			String num_cpd_rang_final = comprobante.getNumCDPRangoFinal();
			String cod_tipo_doc_ident_proveedor = comprobante.getCodTipoDocIdentidadProveedor();
			String num_doc_identidad_proveedor = comprobante.getNumDocIdentidadProveedor();
			String nom_razsocial_clien = comprobante.getNomRazonSocialProveedor();
			// Amounts arrive here as BigDecimal, unlike agregarCP, which parses text. Every amount
			// must be non-null because the checks call toString on each one.
			BigDecimal mto_bi_gravado_dg = comprobante.getMontos().getMtoBIGravadaDG();
			BigDecimal mto_igv_ipm_dg = comprobante.getMontos().getMtoIgvIpmDG();
			BigDecimal mto_bi_gravado_dgng = comprobante.getMontos().getMtoBIGravadaDGNG();
			BigDecimal mto_igv_ipm_dgng = comprobante.getMontos().getMtoIgvIpmDGNG();
			BigDecimal mto_bi_gravado_dng = comprobante.getMontos().getMtoBIGravadaDNG();
			BigDecimal mto_igv_ipm_dng = comprobante.getMontos().getMtoIgvIpmDNG();
			BigDecimal mto_valor_adq_ng = comprobante.getMontos().getMtoValorAdqNG();
			BigDecimal mto_isc = comprobante.getMontos().getMtoISC();
			BigDecimal mto_icbp = comprobante.getMontos().getMtoIcbp();
			BigDecimal mto_otros_trib = comprobante.getMontos().getMtoOtrosTrib();
			BigDecimal mto_total_cp = comprobante.getMontos().getMtoTotalCp();
			String cod_moneda = comprobante.getCodMoneda();
			BigDecimal mto_tipo_cambio = null;
			String ind_carga_tipo_cambio = null;
			// The rate and its load flag are set only when a rate is present.
			if(comprobante.getTipoCambio().getMtoTipoCambio()!=null){
				mto_tipo_cambio = (comprobante.getTipoCambio().getMtoTipoCambio()==null)?null:comprobante.getTipoCambio().getMtoTipoCambio();
				ind_carga_tipo_cambio = (comprobante.getTipoCambio().getMtoTipoCambio()==null)?null:comprobante.getIndCargaTipoCambio();
			}
			//COMPROBANTE_PROPUESTA
			String cod_estado_comprobante = comprobante.getCodEstComp();
			// INFO ADICIONAL DE COMPROBANTE
			String ind_editable = comprobante.getIndEditable();
			String des_mensaje = null;
			String anio_cdp = comprobante.getAnnCDP();
			String cod_dep_aduanera = comprobante.getCodDepAduanera();
			String cod_bbss = comprobante.getCodBbss();
			String num_id_proyecto = comprobante.getCodIdProyecto();
			String porc_participacion = comprobante.getPorParticipacion();
			String num_car_indie = (comprobante.getNumCarIndIE()==null)?null:comprobante.getNumCarIndIE().toString();
			//COMPROBANTE_SIR
			String ind_detraccion = comprobante.getCodDetraccion();
			String cod_tipo_nota = comprobante.getCodTipoNota();
			//COMPROBANTE PERIODO
			String codEstadoComprobante = comprobante.getCodEstComp();
			Integer num_inconsistencias = comprobante.getNumInconsistencias();
			String ind_incluido_excluido_ld = comprobante.getIndIncluExcluCar();
			String ind_propuesta = comprobante.getIndPropuesta();
			String ind_origen_cp = comprobante.getIndFuenteCp();
			String ind_inf_incompleta = comprobante.getIndInfIncompleta();
			String cod_inco_origen = comprobante.getIndDestinoOperacion();
			String ind_modificado_contribuyente = comprobante.getIndModificadoContribuyente();
			String plazo_visualizacion = (comprobante.getPlazoVisualizacion()==null)?null:comprobante.getPlazoVisualizacion().toString();
			// New rows built on the changed-CAR path get empty CIIU values rather than a lookup.
			String cod_ciiu = "";
			String des_ciiu = "";
			BigDecimal mto_imb = comprobante.getMontos().getMtoIMB();
			//Campos libres

			String des_campo_libre_1 = comprobante.getCamposLibres().getDesCampoLibre1();
			String des_campo_libre_2 = comprobante.getCamposLibres().getDesCampoLibre2();
			String des_campo_libre_3 = comprobante.getCamposLibres().getDesCampoLibre3();
			String des_campo_libre_4 = comprobante.getCamposLibres().getDesCampoLibre4();
			String des_campo_libre_5 = comprobante.getCamposLibres().getDesCampoLibre5();
			String des_campo_libre_6 = comprobante.getCamposLibres().getDesCampoLibre6();
			String des_campo_libre_7 = comprobante.getCamposLibres().getDesCampoLibre7();
			String des_campo_libre_8 = comprobante.getCamposLibres().getDesCampoLibre8();
			String des_campo_libre_9 = comprobante.getCamposLibres().getDesCampoLibre9();
			String des_campo_libre_10 = comprobante.getCamposLibres().getDesCampoLibre10();
			String des_campo_libre_11 = comprobante.getCamposLibres().getDesCampoLibre11();
			String des_campo_libre_12 = comprobante.getCamposLibres().getDesCampoLibre12();
			String des_campo_libre_13 = comprobante.getCamposLibres().getDesCampoLibre13();
			String des_campo_libre_14 = comprobante.getCamposLibres().getDesCampoLibre14();
			String des_campo_libre_15 = comprobante.getCamposLibres().getDesCampoLibre15();
			String des_campo_libre_16 = comprobante.getCamposLibres().getDesCampoLibre16();
			String des_campo_libre_17 = comprobante.getCamposLibres().getDesCampoLibre17();
			String des_campo_libre_18 = comprobante.getCamposLibres().getDesCampoLibre18();
			String des_campo_libre_19 = comprobante.getCamposLibres().getDesCampoLibre19();
			String des_campo_libre_20 = comprobante.getCamposLibres().getDesCampoLibre20();
			String des_campo_libre_21 = comprobante.getCamposLibres().getDesCampoLibre21();
			String des_campo_libre_22 = comprobante.getCamposLibres().getDesCampoLibre22();
			String des_campo_libre_23 = comprobante.getCamposLibres().getDesCampoLibre23();
			String des_campo_libre_24 = comprobante.getCamposLibres().getDesCampoLibre24();
			String des_campo_libre_25 = comprobante.getCamposLibres().getDesCampoLibre25();
			String des_campo_libre_26 = comprobante.getCamposLibres().getDesCampoLibre26();
			String des_campo_libre_27 = comprobante.getCamposLibres().getDesCampoLibre27();
			String des_campo_libre_28 = comprobante.getCamposLibres().getDesCampoLibre28();
			String des_campo_libre_29 = comprobante.getCamposLibres().getDesCampoLibre29();
			String des_campo_libre_30 = comprobante.getCamposLibres().getDesCampoLibre30();
			String des_campo_libre_31 = comprobante.getCamposLibres().getDesCampoLibre31();
			String des_campo_libre_32 = comprobante.getCamposLibres().getDesCampoLibre32();
			String des_campo_libre_33 = comprobante.getCamposLibres().getDesCampoLibre33();
			String des_campo_libre_34 = comprobante.getCamposLibres().getDesCampoLibre34();
			String des_campo_libre_35 = comprobante.getCamposLibres().getDesCampoLibre35();
			String des_campo_libre_36 = comprobante.getCamposLibres().getDesCampoLibre36();
			String des_campo_libre_37 = comprobante.getCamposLibres().getDesCampoLibre37();
			String des_campo_libre_38 = comprobante.getCamposLibres().getDesCampoLibre38();
			String des_campo_libre_39 = comprobante.getCamposLibres().getDesCampoLibre39();

			// The edit records only the modifying user and time on the CP row.
			String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String fec_emision_mod = null;
			String cod_tipo_cdp_mod = null;
			String num_serie_cdp_mod = null;
			String num_cdp_mod = null;
			// Only the first modified document is used.
			if(comprobante.getLisDocumentosMod()!=null && comprobante.getLisDocumentosMod().size()>0){
				fec_emision_mod = (comprobante.getLisDocumentosMod().get(0).getFecEmisionMod()==null)?null:comprobante.getLisDocumentosMod().get(0).getFecEmisionMod().format(formatter);
				cod_tipo_cdp_mod = comprobante.getLisDocumentosMod().get(0).getCodTipoCDPMod();
				num_serie_cdp_mod = comprobante.getLisDocumentosMod().get(0).getNumSerieCDPMod();
				num_cdp_mod = comprobante.getLisDocumentosMod().get(0).getNumCDPMod();
			}
			String car = "";
			// Obtener el valor original cod_car y el valor nuevo
			String codCarOriginal = comprobante.getOriginal().getCodCar();
			// Built the same way as in agregarCP, so unchanged document, type, series and number
			// reproduce the original CAR.
			String cod_car_nuevo = generalService.generarCodCar(num_doc_identidad_proveedor,cod_tipo_cdp,num_serie_cdp,num_cdp);
			// Both branches leave car equal to cod_car_nuevo. For example, original X and new Y
			// give Y, and original X and new X give X.
			if(codCarOriginal.equals(cod_car_nuevo)){
				car = codCarOriginal;
			}else{
				car = cod_car_nuevo;
			}

			// Null dates are padded to "" for the checks that take these values.
			String fecEmision_final = (fec_emision==null)?"":fec_emision;
			String fecVenPag_ = (fec_venc_pag==null)?"":fec_venc_pag;
			String fecEmisionMod_final = (fec_emision_mod==null)?"":fec_emision_mod;


			// Errors are only collected here, and the list is handed to the inconsistency helper
			// on whichever path runs.
			List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
			List<InconsistRCE> listInconsist = new ArrayList<>();
			ValidacionesFuncionales.validacionFuncional_301(0, 0,
					fecEmision_final, fecVenPag_, cod_tipo_cdp, mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(),
					mto_bi_gravado_dng.toString(), mto_valor_adq_ng.toString(),
					listErrores);

			ValidacionesFuncionales.validacionFuncional_307(0, 0,
					fec_emision, fec_venc_pag, cod_tipo_cdp, num_serie_cdp,num_cdp,
					cod_tipo_doc_ident_proveedor, num_doc_identidad_proveedor,ann_cdp,
					mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(), mto_valor_adq_ng.toString(),
					listErrores);

			ValidacionesFuncionales.validacionFuncional_313(0, 0,
					null, cod_tipo_cdp, fecEmision_final, fecEmisionMod_final, cod_tipo_cdp_mod, num_serie_cdp_mod, num_cdp_mod,
					mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(), num_doc_identidad_proveedor,
					listErrores);

			ValidacionesFuncionales.validacionFuncional_320(0, 0,
					cod_tipo_cdp, mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(),
					listErrores);

			ValidacionesFuncionales.validacionFuncional_324(0, 0,
					mto_total_cp.toString(), car, listErrores);

			ValidacionesFuncionales.validacionFuncional_325(0, 0,
					mto_total_cp.toString(), mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(),
					mto_bi_gravado_dng.toString(), mto_igv_ipm_dg.toString(), mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(),
					mto_valor_adq_ng.toString(), mto_isc.toString(), mto_icbp.toString(), mto_otros_trib.toString(),
					listErrores);

			ValidacionesFuncionales.validacionFuncional_326(0, 0,
					cod_moneda, car, listErrores);

			// Check 327 receives cod_car_nuevo, which holds the same value as car.
			ValidacionesFuncionales.validacionFuncional_327(0, 0,
					(mto_tipo_cambio==null)?"":mto_tipo_cambio.toString(), cod_car_nuevo, listErrores);

			ValidacionesFuncionales.validacionFuncional_333(0, 0,
					perPeriodoTributario, fec_emision, cod_tipo_cdp, mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(),
					mto_bi_gravado_dng.toString(), mto_valor_adq_ng.toString(), listErrores);

			ValidacionesFuncionales.validacionFuncional_346(0, 0,
					mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(),
					mto_igv_ipm_dg.toString(), mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), listErrores, false);

			ValidacionesFuncionales.validacionFuncional_349(0, 0,
					cod_tipo_cdp, cod_tipo_cdp_mod,
					mto_bi_gravado_dg.toString(), mto_igv_ipm_dg.toString(), listErrores);

			// The stored count becomes the number of functional errors found now.
			num_inconsistencias = listErrores.size();
			fec_emision = (Utilitario.isNullorEmptyString(fec_emision)) ? null : fec_emision;
			fec_venc_pag = (Utilitario.isNullorEmptyString(fec_venc_pag)) ? null : fec_venc_pag;
			fec_emision_mod = (Utilitario.isNullorEmptyString(fec_emision_mod)) ? null : fec_emision_mod;
			// Origin used to delete this CP's old inconsistencies.
			String cod_origen = "3";

			// La validación 346 en modo cálculo devuelve la tasa de IGV aplicada
			BigDecimal por_tasa_igv = BigDecimal.ZERO;
			// Rate computed as in agregarCP: calculation mode of check 346, then scaled by 100 to
			// two decimals.
			por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0, 0,
					mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(),
					mto_igv_ipm_dg.toString(), mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), null, true);
			por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);


			// The key is unchanged, so the row is updated in place.
			if(codCarOriginal.equals(cod_car_nuevo) )// CUANDO EL CAR NO CAMBIA
			{
				// The stored row must exist. If the result is null, the first setter throws and
				// the catch rethrows.
				CompLibroRCE prel = preliminarDAO.compLibroPorCodCAR(numRuc, perPeriodoTributario, codTipoRegist, codLibro,
						numAjustePosterior, codCarOriginal);

				// Elimina también las inconsistencias de acuerdo al CAR enviado
				inconsistenciaRCEDAO.eliminarInconsitenciaPorCar(numRuc, perPeriodoTributario, literalSql(codCarOriginal), cod_origen);


				// Only the fields set below change. The emission and due dates, CP identity,
				// provider document, CAR and state keep their stored values.
				prel.setNom_razsocial_proveedor(nom_razsocial_clien);
				prel.setMto_bi_gravada_dg(mto_bi_gravado_dg);
				prel.setMto_igv_dg(mto_igv_ipm_dg);
				prel.setMto_bi_gravada_dgng(mto_bi_gravado_dgng);
				prel.setMto_igv_dgng(mto_igv_ipm_dgng);
				prel.setMto_bi_gravada_dng(mto_bi_gravado_dng);
				prel.setMto_igv_dng(mto_igv_ipm_dng);
				prel.setMto_valor_adq_ng(mto_valor_adq_ng);
				prel.setMto_isc(mto_isc);
				prel.setMto_icbp(mto_icbp);
				prel.setMto_otros_trib(mto_otros_trib);
				prel.setMto_total_cp(mto_total_cp);
				prel.setCod_moneda(cod_moneda);
				prel.setMto_tipo_cambio(mto_tipo_cambio);
				prel.setCod_dep_aduanera(cod_dep_aduanera);
				prel.setCod_bbss(cod_bbss);
				prel.setCod_id_proyecto(num_id_proyecto);
				prel.setPorc_participacion(porc_participacion);

				prel.setInd_detraccion(ind_detraccion);
				prel.setCod_tipo_nota(cod_tipo_nota);

				// The recount replaces the old value.
				prel.setNum_inconsistencias(num_inconsistencias);
				prel.setInd_fuente_cp(ind_origen_cp);
				prel.setInd_inf_incompleta(ind_inf_incompleta);
				prel.setInd_carga_tipo_cambio(ind_carga_tipo_cambio);
				prel.setInd_modificado_contribuyente(ind_modificado_contribuyente);
				prel.setPlazo_visualizacion(plazo_visualizacion);

				prel.setMto_imb(mto_imb);
				// The recomputed rate replaces the stored one.
				prel.setPor_tasa_igv(por_tasa_igv);

				prel.setDes_campo_libre_1(des_campo_libre_1);
				prel.setDes_campo_libre_2(des_campo_libre_2);
				prel.setDes_campo_libre_3(des_campo_libre_3);
				prel.setDes_campo_libre_4(des_campo_libre_4);
				prel.setDes_campo_libre_5(des_campo_libre_5);
				prel.setDes_campo_libre_6(des_campo_libre_6);
				prel.setDes_campo_libre_7(des_campo_libre_7);
				prel.setDes_campo_libre_8(des_campo_libre_8);
				prel.setDes_campo_libre_9(des_campo_libre_9);
				prel.setDes_campo_libre_10(des_campo_libre_10);

				prel.setDes_campo_libre_11(des_campo_libre_11);
				prel.setDes_campo_libre_12(des_campo_libre_12);
				prel.setDes_campo_libre_13(des_campo_libre_13);
				prel.setDes_campo_libre_14(des_campo_libre_14);
				prel.setDes_campo_libre_15(des_campo_libre_15);
				prel.setDes_campo_libre_16(des_campo_libre_16);
				prel.setDes_campo_libre_17(des_campo_libre_17);
				prel.setDes_campo_libre_18(des_campo_libre_18);
				prel.setDes_campo_libre_19(des_campo_libre_19);
				prel.setDes_campo_libre_20(des_campo_libre_20);

				prel.setDes_campo_libre_21(des_campo_libre_21);
				prel.setDes_campo_libre_22(des_campo_libre_22);
				prel.setDes_campo_libre_23(des_campo_libre_23);
				prel.setDes_campo_libre_24(des_campo_libre_24);
				prel.setDes_campo_libre_25(des_campo_libre_25);
				prel.setDes_campo_libre_26(des_campo_libre_26);
				prel.setDes_campo_libre_27(des_campo_libre_27);
				prel.setDes_campo_libre_28(des_campo_libre_28);
				prel.setDes_campo_libre_29(des_campo_libre_29);
				prel.setDes_campo_libre_30(des_campo_libre_30);

				prel.setDes_campo_libre_31(des_campo_libre_31);
				prel.setDes_campo_libre_32(des_campo_libre_32);
				prel.setDes_campo_libre_33(des_campo_libre_33);
				prel.setDes_campo_libre_34(des_campo_libre_34);
				prel.setDes_campo_libre_35(des_campo_libre_35);
				prel.setDes_campo_libre_36(des_campo_libre_36);
				prel.setDes_campo_libre_37(des_campo_libre_37);
				prel.setDes_campo_libre_38(des_campo_libre_38);
				prel.setDes_campo_libre_39(des_campo_libre_39);

				// The audit fields record the editing user and time.
				prel.setCod_usumodif(cod_usumodif);
				prel.setFec_modif(fec_modif);

				//Modificar en DOCU_MOD_LIB_RCE
				Integer numDocuMod = 1;
				// Note types get their modified document edited with num_docu_mod 1. Other types
				// leave any stored one untouched.
				List<String> listCP_1 = Arrays.asList(new String[]{"07","08","87","88"});
				boolean condicion = listCP_1.contains(cod_tipo_cdp);

				if (condicion){
					DocuModLibRCE docMod = DocuModLibRCE.builder()
							.num_ruc(numRuc)
							.cod_libro(codLibro)
							.cod_car(cod_car_nuevo)
							.per_peri_tributa(perPeriodoTributario)
							.num_docu_mod(numDocuMod)
							.fec_emision_mod(fec_emision_mod)
							.cod_tipo_regist(codTipoRegist)
							.num_ajuste_posterior(numAjustePosterior)
							.cod_tipo_cdp_mod(cod_tipo_cdp_mod)
							.num_serie_cdp_mod(num_serie_cdp_mod)
							.num_cdp_mod(num_cdp_mod)
							//Auditoria
							.cod_usuregis(cod_usumodif) //String
							.fec_regis(fec_modif) //String
							.build();
					// Edits under ConstantesFormulario.PERIODO with the phase-dependent register
					// type.
					preliminarDAO.editar(docMod, ConstantesFormulario.PERIODO);
				}

				// Inconsistencies are stored before the CP update. The old ones for this CAR were
				// deleted above.
				addInconsistenciasPreliminarValidacionesFunc(prel,listInconsist,listErrores);

				// Writes the changed row under ConstantesFormulario.PERIODO.
				preliminarDAO.editarCP(prel, ConstantesFormulario.PERIODO);
			}

			else{ // CUANDO HACE ELIMINAR Y AGREGAR
				// Operación - Eliminar por codigo CAR
				preliminarDAO.eliminarDocModporCar(numRuc, codTipoRegist, codLibro, numAjustePosterior, perPeriodoTributario, literalSql(codCarOriginal));
				preliminarDAO.eliminarCpPorCar(numRuc, codTipoRegist, codLibro, numAjustePosterior, perPeriodoTributario, literalSql(codCarOriginal));
				// The old row, its modified document and its inconsistencies are removed before
				// the new row is built, all keyed by the quoted original CAR.
				inconsistenciaRCEDAO.eliminarInconsitenciaPorCar(numRuc, perPeriodoTributario, literalSql(codCarOriginal), "3");

				// Operación - Agregar
				CompLibroRCE entidad = CompLibroRCE.builder()
						.num_ruc(numRuc) //String
						.cod_libro(codLibro) //String
						.per_peri_tributa(perPeriodoTributario) //String
						.cod_tipo_cdp(cod_tipo_cdp) //String
						.num_serie_cdp(num_serie_cdp) //String
						.num_cdp(num_cdp) //String
						.num_ticket(num_ticket) //String
						.cod_car(cod_car_nuevo) //String
						.num_operacion(num_operacion) //Integer
						.num_registro(num_registro) //Integer
						.cod_tipo_carga(cod_tipo_carga)//String
						.cod_situacion(cod_situacion)//String
						.fec_emision(fec_emision)//String
						.fec_venc_pag(fec_venc_pag)//String
						.num_cpd_rang_final(num_cpd_rang_final)//String
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)//String
						.num_doc_identidad_proveedor(num_doc_identidad_proveedor)//String
						.nom_razsocial_proveedor(nom_razsocial_clien)//String
						.mto_bi_gravada_dg(mto_bi_gravado_dg) //BigDecimal
						.mto_igv_dg(mto_igv_ipm_dg) //BigDecimal
						.mto_bi_gravada_dgng(mto_bi_gravado_dgng) //BigDecimal
						.mto_igv_dgng(mto_igv_ipm_dgng) //BigDecimal
						.mto_bi_gravada_dng(mto_bi_gravado_dng) //BigDecimal
						.mto_igv_dng(mto_igv_ipm_dng) //BigDecimal
						.mto_valor_adq_ng(mto_valor_adq_ng) //BigDecimal
						.mto_isc(mto_isc) //BigDecimal
						.mto_icbp(mto_icbp) //BigDecimal
						.mto_otros_trib(mto_otros_trib) //BigDecimal
						.mto_total_cp(mto_total_cp) //BigDecimal
						.cod_moneda(cod_moneda) //String
						.mto_tipo_cambio(mto_tipo_cambio) //BigDecimal
						.cod_estado_comprobante(cod_estado_comprobante) //String
						.ind_editable(ind_editable) //String
						.des_mensaje(des_mensaje) //String
						.ann_cdp(anio_cdp) //String
						.cod_dep_aduanera(cod_dep_aduanera) //String
						.cod_bbss(cod_bbss) //String
						.cod_id_proyecto(num_id_proyecto) //String
						.porc_participacion(porc_participacion) //String
						.ind_detraccion(ind_detraccion) //String
						.cod_tipo_nota(cod_tipo_nota) //String
						.num_ajuste_posterior("") //String
						.num_inconsistencias(num_inconsistencias) //Integer
						.cod_tipo_regist(codTipoRegist)
						.ind_fuente_cp(ind_origen_cp)
						.ind_inf_incompleta(ind_inf_incompleta)
						.ind_carga_tipo_cambio(ind_carga_tipo_cambio)
						.por_tasa_igv(por_tasa_igv)
						.ind_modificado_contribuyente(ind_modificado_contribuyente)
						.plazo_visualizacion(plazo_visualizacion)
						.cod_ciiu(cod_ciiu)
						.des_ciiu(des_ciiu)
						.mto_imb(mto_imb) //BigDecimal
						.des_campo_libre_1(des_campo_libre_1) //String
						.des_campo_libre_2(des_campo_libre_2) //String
						.des_campo_libre_3(des_campo_libre_3) //String
						.des_campo_libre_4(des_campo_libre_4) //String
						.des_campo_libre_5(des_campo_libre_5) //String
						.des_campo_libre_6(des_campo_libre_6) //String
						.des_campo_libre_7(des_campo_libre_7) //String
						.des_campo_libre_8(des_campo_libre_8) //String
						.des_campo_libre_9(des_campo_libre_9) //String
						.des_campo_libre_10(des_campo_libre_10) //String
						.des_campo_libre_11(des_campo_libre_11) //String
						.des_campo_libre_12(des_campo_libre_12) //String
						.des_campo_libre_13(des_campo_libre_13) //String
						.des_campo_libre_14(des_campo_libre_14) //String
						.des_campo_libre_15(des_campo_libre_15) //String
						.des_campo_libre_16(des_campo_libre_16) //String
						.des_campo_libre_17(des_campo_libre_17) //String
						.des_campo_libre_18(des_campo_libre_18) //String
						.des_campo_libre_19(des_campo_libre_19) //String
						.des_campo_libre_20(des_campo_libre_20) //String
						.des_campo_libre_21(des_campo_libre_21) //String
						.des_campo_libre_22(des_campo_libre_22) //String
						.des_campo_libre_23(des_campo_libre_23) //String
						.des_campo_libre_24(des_campo_libre_24) //String
						.des_campo_libre_25(des_campo_libre_25) //String
						.des_campo_libre_26(des_campo_libre_26) //String
						.des_campo_libre_27(des_campo_libre_27) //String
						.des_campo_libre_28(des_campo_libre_28) //String
						.des_campo_libre_29(des_campo_libre_29) //String
						.des_campo_libre_30(des_campo_libre_30) //String
						.des_campo_libre_31(des_campo_libre_31) //String
						.des_campo_libre_32(des_campo_libre_32) //String
						.des_campo_libre_33(des_campo_libre_33) //String
						.des_campo_libre_34(des_campo_libre_34) //String
						.des_campo_libre_35(des_campo_libre_35) //String
						.des_campo_libre_36(des_campo_libre_36) //String
						.des_campo_libre_37(des_campo_libre_37) //String
						.des_campo_libre_38(des_campo_libre_38) //String
						.des_campo_libre_39(des_campo_libre_39)
						//Auditoria
						.cod_usumodif(cod_usumodif) //String
						.fec_modif(fec_modif) //String
						.build();

				// Register audit fields for the new modified-document row.
				String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

				// Inconsistencies for the new CAR are stored before the row is inserted.
				addInconsistenciasPreliminarValidacionesFunc(entidad,listInconsist,listErrores);

				// The new row carries the phase-dependent register type and the modifying user
				// only.
				preliminarDAO.agregarCP(entidad, ConstantesFormulario.PERIODO);

				//Operaciones de agregar
				List<String> listCP_1 = Arrays.asList(new String[]{"07","08","87","88"});
				// Note types 07, 08, 87 and 88 get a new modified-document row under the new CAR.
				boolean condicion = listCP_1.contains(cod_tipo_cdp);

				if (condicion){
					Integer numDocuMod = 1;
					DocuModLibRCE docMod = DocuModLibRCE.builder()
							.num_ruc(numRuc)
							.cod_libro(codLibro)
							.cod_car(cod_car_nuevo)
							.per_peri_tributa(perPeriodoTributario)
							.num_docu_mod(numDocuMod)
							.fec_emision_mod(fec_emision_mod)
							.cod_tipo_regist(codTipoRegist)
							.num_ajuste_posterior(numAjustePosterior)
							.cod_tipo_cdp_mod(cod_tipo_cdp_mod)
							.num_serie_cdp_mod(num_serie_cdp_mod)
							.num_cdp_mod(num_cdp_mod)
							//Auditoria
							.cod_usuregis(cod_usuregis) //String
							.fec_regis(fec_regis) //String
							.build();
					// Inserted after the CP row it belongs to.
					preliminarDAO.agregar(docMod, ConstantesFormulario.PERIODO);
				}
			}

			// Quoted code list for the 331 and 334 delete.
			String cod_inconsistencia ="'331', '334'";
			// Removes the stored 331 and 334 records of origin "3" before they are recomputed.
			inconsistenciaRCEDAO.eliminarInconsitenciaPorCodInconsistencia(numRuc, perPeriodoTributario, "", cod_inconsistencia,"","3");

			String ticket = "";
			String NomArchivo = "";


			//Validación funcional 331
			Integer diferencia331 = propuestaDao.diferenciaPropuestaInconsistencia331(numRuc,
					perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);

			// The receipt's own inconsistencies were already saved; only the 331/334 ones are saved below
			listInconsist.clear();
			// The list was just emptied, so only the 331 and 334 records go into it.
			ValidacionesFuncionales.validacionFuncional_331(diferencia331, listInconsist, ticket, true, NomArchivo);

			//Validación funcional 334
			BigDecimal diferencia334 = propuestaDao.diferenciaPropuestaInconsistencia334(numRuc,
					perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);

			ValidacionesFuncionales.validacionFuncional_334(diferencia334, listInconsist, ticket, true, NomArchivo);
			// Only the recomputed 331 and 334 records are stored.
			inconsistenciaRCEDAO.agregarMasivo(listInconsist, perPeriodoTributario);
			// The resumen is rebuilt after the new records, followed by its inconsistency summary.
			resumenService.generarAgregarResumenComprobante("2");

			resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "2");


			return "OK";
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Wraps a value as an SQL string literal by doubling each single quote, so A'B becomes 'A''B'.
	 * A null value throws NullPointerException.
	 */
	private static String literalSql(String valor) {
		return "'" + valor.replace("'", "''") + "'";
	}


	
	/**
	 * Registers the preliminary for the period. The ticket is created and returned at once, and a
	 * background thread computes the casillas, header, statistics and operation counts, then sets
	 * the ticket's process state to "06", or to "07" if anything fails. Meanwhile the calling
	 * thread updates the control process to "4" when non-domiciled rows exist, and then to "5".
	 */
	@Override
	public Ticket registrarPreliminar(final String numRuc, final String perPeriodoTributario) throws Exception {
		try {
			
			// Correlative with codes "01" and "05" and number 98 for the period.
			String numTicket =  generalService.obtenerActualCorrelativo(null,"01",98, "05", perPeriodoTributario);
			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);
			// The thread uses numRuc, perPeriodoTributario and numTicket, all captured when it is
			// created.
			new Thread(() -> {
				try {
					String num_ajuste_posterior = "";
					String cod_libro = "080400";
					String cod_estado = "";
					// One user and one timestamp serve every row the thread writes.
					String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
					String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
					// Annotation code stored on the operation record built at the end.
					String cod_anotacion = "2";
					
					String codTipoRegist="1";
					String codLibro="080400";
					String numAjustePosterior="";
					
					// Counts every CP row of register type "1", with blank filters.
					Integer totalRegistros = preliminarDAO.totalRegistros(numRuc, codTipoRegist, codLibro, numAjustePosterior, perPeriodoTributario, "", "",
							"","","","","","","","");
					
					
					// The content flags are "1" when the count is positive.
					String indContenidoRCE=(totalRegistros > 0)?"1":"0";
					// Non-domiciled count with the same blank filters.
					Integer totalRegistrosND = preliminarNoDomDao.totalRegistros(numRuc, perPeriodoTributario, 1, "","","","","","","","","","");
					
					String indInfoPreliminarND="1";
					// The non-domiciled info flag of book 080500 is set to "1" whatever the count.
					preliminarNoDomDao.actualizarInfPreliminar(numRuc, perPeriodoTributario, "080500", indInfoPreliminarND);
					String indContenidoND=(totalRegistrosND > 0)?"1":"0";
					String indContenido1="";
					
					// indContenido1 is "1" when either count is positive, and it is passed on to
					// updateACabRegLbro.
					if(indContenidoRCE.equals("1") || indContenidoND.equals("1")) {
						indContenido1="1";
					}else {
						indContenido1="0";
					}
					// The register type follows the two counts: CP and non-domiciled rows give
					// "2", CP only gives "7", non-domiciled only gives "9", and neither gives "8".
					// For example, 5 CP rows and 0 non-domiciled give "7".
					String codTipoRegistro="1";
					if(indContenidoRCE.equals("1")) {
						if(indContenidoND.equals("1")) {
							codTipoRegistro="2";
						}else {
							codTipoRegistro="7";
						}
					}else {
						if(indContenidoND.equals("1")) {
							codTipoRegistro="9";
						}else {
							codTipoRegistro="8";
						}
					}
					// State "1" is used for the casilla header and for counting stored casilla
					// details.
					cod_estado = "1";
					String cod_moneda_cont = ConstantesFormulario.CONTABILIDAD;
					Integer num_ddjj = 0;
					
					/*******************************************************************************************************
					 * LISTA DE TODOS LOS PRELIMINARES COMPRASLIBROS Y COMRPASLIBROSCASILLAS 
					 *******************************************************************************************************/
					List<CompLibroRCE> listadoPreliminarGeneral = new ArrayList<CompLibroRCE>();
					// Every CP row of the period feeds the casilla calculation.
					listadoPreliminarGeneral = preliminarDAO.listaPreliminar(numRuc, cod_libro, num_ajuste_posterior, perPeriodoTributario);
					
					// listaCasillaBD is shared across all rows and filled by the casilla service.
					// The other lists gather rows for the bulk inserts below.
					List<CasPropDetRCE> listaCasillaBD = new ArrayList<>();
					List<CompLibroCasillaRCE> listcompLibroCasillas = new ArrayList<>();
					List<CasillaInconsLibro> listaCasillaInconLibro = new ArrayList<>();
					List<CasProIncRCE> listaCasillaInconsisRCE = new ArrayList<>();
					if (listadoPreliminarGeneral.size()>0) {
						for (CompLibroRCE objeto : listadoPreliminarGeneral) {
							// Computes the casillas declared for this CP, adds them to
							// listaCasillaBD, and returns them for the link rows.
							List<CasPropDetRCE> listadoCasillasPre = detalleCasillaService.CasillaDeclaradaPreliminar("1", objeto, listaCasillaBD);
							for (CasPropDetRCE item : listadoCasillasPre) {
								// One link row per casilla, keyed by the CP's register type and
								// CAR, with the same user and time for register and modify.
								listcompLibroCasillas.add(new CompLibroCasillaRCE(item.getNum_ruc(), objeto.getCod_tipo_regist(),
									cod_libro, num_ajuste_posterior, objeto.getPer_peri_tributa(), objeto.getCod_car(), item.getNum_casilla(), cod_usuregis, fec_regis, cod_usuregis, fec_regis));
							}
							// This CP's casilla inconsistencies are added to the two inconsistency
							// lists.
							inconsisCasilla.InconsistenciasCasillaPreliminar("1",objeto,listaCasillaBD,listaCasillaInconLibro,listaCasillaInconsisRCE);
						}
					}
					// Calculated casillas are added after every CP has been processed, then the
					// final proposal is computed on the same list.
					detalleCasillaService.agregarCasillasCalculadasPreliminar("1", listaCasillaBD, numRuc, perPeriodoTributario);
					detalleCasillaService.calculoPropuestaFinalPreliminar(listaCasillaBD);
					
					
					//Insertar
					propuestaCasilla.insertarDetCasillaMasivoPreliminar(listaCasillaBD, ConstantesFormulario.PERIODO);
					
					//Insertar
					preliminarDAO.insertarMasivoCasillaCP(listcompLibroCasillas, perPeriodoTributario);

					//Insertar
					propuestaCasilla.insertarListaCasillaInconLibro(listaCasillaInconLibro, ConstantesFormulario.PERIODO);
					
					//Insertar
					propuestaCasilla.insertarListaInconsistenciasPreliminar(listaCasillaInconsisRCE, ConstantesFormulario.PERIODO);
					
					// ind_contenido depends on the stored casilla details with state "1", read
					// after the inserts above.
					Integer numReg = propuestaCasilla.totalRegistroCasPropDet(numRuc, perPeriodoTributario, cod_estado);
					String ind_contenido="";
					if(numReg > 0) {						
						ind_contenido="1";
					}else {
						ind_contenido="0";
					}
					/*******************************************************************************************************
					 * CABECERA DE LIBRO 
					 *******************************************************************************************************/	
					CasillaPropRCE cabCasilla = CasillaPropRCE.builder()
							.num_ruc(numRuc)
							.per_peri_tributa(perPeriodoTributario)
							.cod_prop_casilla("FV621")
							.ind_contenido(ind_contenido)
							.cod_estado(cod_estado)
							.cod_moneda_cont(cod_moneda_cont)
							.num_ddjj(num_ddjj)
							.cod_usuregis(cod_usuregis)
							.fec_regis(fec_regis)
							.cod_usumodif(cod_usumodif)
							.fec_modif(fec_modif)
							.build();
						
					// Header for casilla proposal FV621, with the currency from CONTABILIDAD and
					// declaration number 0.
					propuestaCasilla.insertarCabCasilla(cabCasilla, ConstantesFormulario.PERIODO);
					
					/*******************************************************************************************************
					 * Inconsistencia LIBRO
					 *******************************************************************************************************/		
					inconsistenciaRCEDAO.insertarCasillaInconsLibro(numRuc, perPeriodoTributario, "080400", codTipoRegistro, num_ajuste_posterior, "3");
					
					/*******************************************************************************************************
					 * ACTUALIZAR COMPRASLIBROS
					 *******************************************************************************************************/		
					preliminarDAO.updateCodTipoRegisCompLibro(numRuc, codTipoRegistro, cod_libro, num_ajuste_posterior, perPeriodoTributario);
					
					/*******************************************************************************************************
					 *ACTUALIZAR COMRPASLIBROSCASILLAS
					 *******************************************************************************************************/	
					preliminarDAO.updateCodTipoRegisCompLibroCasilla(numRuc, codTipoRegistro, cod_libro, num_ajuste_posterior, perPeriodoTributario);
					
					/*******************************************************************************************************
					 *ACTUALIZAR DOCUMODLIB
					 *******************************************************************************************************/		
					preliminarDAO.updateCodTipoRegisDocumodLib(numRuc, codTipoRegistro, cod_libro, num_ajuste_posterior, perPeriodoTributario);
					
					
					// The header update runs after the three tables have been retyped. Its
					// failures are only printed.
					updateACabRegLbro(numRuc, codTipoRegistro, indContenido1);
					/*******************************************************************************************************
					 * REGISTRO CASO CON SOLUCION DE COMPLAIMIENTO
					 *******************************************************************************************************/	
					regConSolCom.eliminarRegistro(numRuc, perPeriodoTributario);
					// The solution record is deleted and reinserted, so repeated runs leave one
					// row.
					regConSolCom.insertar(numRuc, perPeriodoTributario, cod_libro, codTipoRegistro, cod_usuregis,fec_regis);
					List<EstadisticaRCE> listaEstadistica = new ArrayList<>();
					// Statistics of book 080400 with an empty fourth argument.
					listaEstadistica = estadisticaRCEDAO.resumenEstadistica(numRuc, perPeriodoTributario, "080400", "");

					// Distinct provider document numbers joined with commas, so rows for 111, 222
					// and 111 give "111,222".
					String listadoFiltradoPorRUC = listaEstadistica.stream().filter(
							distinctByKey(p -> p.getNum_doc_identidad_proveedor()))
							.map(p -> p.getNum_doc_identidad_proveedor()).collect(Collectors.joining(","));

					// The joined list is split into groups with 100 as the group size, and each
					// group goes to the remote CIIU lookup.
					List<String> grupos = Utilitario.grupoRucs(listadoFiltradoPorRUC, 100);
					
					for (String subgrupos : grupos) {
						List<ConsultaCiiuResponse> response = generalFacade.consultaCiiu(subgrupos);
						for (ConsultaCiiuResponse item : response) {
							// Every statistics row of a returned RUC gets its CIIU code and
							// description. Rows with no answer keep their values.
							listaEstadistica.stream()
									.filter(p -> p.getNum_doc_identidad_proveedor().equals(item.getNumRuc())).forEach(obj -> {
										obj.setCod_ciiu(item.getCodCiiu());
										obj.setDes_ciiu(item.getDesCiiu());
									});
						}
					}
					
					// Stored after the CIIU fill, so the saved rows carry the looked-up codes.
					estadisticaRCEDAO.agregarMasivo(listaEstadistica, perPeriodoTributario);
					
					inconsistenciaRCEDAO.insertarInconsistLibro(numRuc, perPeriodoTributario, codTipoRegistro, num_ajuste_posterior, "3", cod_usuregis, fec_regis);

					// Resumen "5" and inconsistency summary "6" come after the statistics and
					// inconsistency inserts.
					resumenService.generarAgregarResumenComprobante("5");
					resumenService.registrarInconsistenciaResumen(numRuc,perPeriodoTributario, "6");

					// PERMITE SABER CANTIDAD DE COMPROBANTES EN PRELIMINAR
					RegOperacionRCE regOperacion = RegOperacionRCE.builder()
					.num_ruc(numRuc)
					.per_peri_tributa(perPeriodoTributario)
					.cod_tipo_regist(codTipoRegistro)
					.cod_libro(cod_libro)
					.num_ajuste_posterior(num_ajuste_posterior)
					.cod_anotacion(cod_anotacion)
					.cnt_registros(totalRegistros+totalRegistrosND)
					.cnt_registros_rce_rvie(totalRegistros)
					.cnt_registros_nd(totalRegistrosND)
					.cod_usuregis(cod_usuregis)
					.fec_regis(fec_regis)
					.build();

					// Operation record: cnt_registros is CP rows plus non-domiciled rows, so 3 and
					// 2 give 5. The old record is deleted first.
					regOperacionRCEDAO.eliminarRegistro(numRuc, perPeriodoTributario);
					regOperacionRCEDAO.insertar(regOperacion, ConstantesFormulario.PERIODO);

					LOGGER.info("<<REGISTRAR PRELIMINAR>> FINALIZA REGISTRAR PRELIMINAR");
					
					ProcMasivoRCE procesoMasi =ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080400");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor("");
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					// State "06" is written only after every step above has finished.
					procesoMasi.setCod_esta_proceso("06");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					
					procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);

					// FIN REGISTRAR PRELIMINAR

				} catch (Exception e) {
					// Any failure writes state "07" for the same ticket.
					ProcMasivoRCE procesoMasi =ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080400");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor("");
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("07");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					// A failure while writing state "07" is only printed.
					try {
						procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
					} catch (ExceptionBD | SQLException e1) {
						e1.printStackTrace();
					}
					// The error is logged at info level with its message only.
					LOGGER.info("Error al registrarPreliminares " + e.getMessage());
				}

			}).start();

			// Se actualiza el estado no domiciliado.
			Integer totalRegistrosND = preliminarNoDomDao.totalRegistros(numRuc, perPeriodoTributario, 1, "","","","","","","","","","");
			// Runs on the calling thread right after the start, so it does not wait for the
			// background work.
			if(totalRegistrosND > 0) {
				generalService.actualizarControlProceso(perPeriodoTributario, "4");
			}
			// Step "5" is set in every case, after "4" when that applies.
			generalService.actualizarControlProceso(perPeriodoTributario, "5");
			
			return ticket;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	
	
	/**
	 * Builds a header row for the logged user's RUC and the current period with the given type,
	 * book and state flags, ind_actualizacion "1" and an empty adjustment number, then inserts it.
	 * Insert failures are only printed.
	 */
	private void agregarCabComproLibro(final String indContenido, final String codTipPreliminar, final String codEstadoRegistro,
			final String indInfoPreliminar, final String codEstadoGeneracion, final String codTipoRegist, final String codLibro ) {
		
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		CabRegLbroRCE cabRegLbro = CabRegLbroRCE.builder().build();
		cabRegLbro.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		cabRegLbro.setPer_peri_tributa(ConstantesFormulario.PERIODO);
		cabRegLbro.setCod_tipo_regist(codTipoRegist);
		cabRegLbro.setCod_libro(codLibro);
		cabRegLbro.setNum_ajuste_posterior("");
		
		
		cabRegLbro.setCod_tipo_prelimin(codTipPreliminar);
		cabRegLbro.setCod_estado_regist(codEstadoRegistro);
		cabRegLbro.setInd_info_preliminar(indInfoPreliminar);
		cabRegLbro.setCod_estado_genera(codEstadoGeneracion);
		
		cabRegLbro.setNum_ajuste_posterior("");
		cabRegLbro.setInd_actualizacion("1");
		cabRegLbro.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		cabRegLbro.setFec_regis(fecha);
		try {
			preliminarDAO.agregarCabRegLbro(cabRegLbro,ConstantesFormulario.PERIODO);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * Reloads migrated header data. The first string of each element is a pipe-separated line
     * whose fields fill a header row, an operation row, a consolidated-totals row and the FV621
     * data. Existing data for the period is deleted first, the parsed header list is kept in
     * ConstantesFormulario.LIST_CAB_REG_LIBRO_RCE for migrarComprobantesLibros, and the four sets
     * are inserted at the end.
     */
    @Override
    public boolean migrarRegistrosLibros(List<String[]> INFO) throws Exception {
        try {
            List<CabRegLbroRCE> lista = new ArrayList<>();
            List<RegOperacionRCE> listaOperacion = new ArrayList<>();
            List<RegConsolCom> regConsolCom = new ArrayList<>();
            DatosFV621 dtos_fv621 = null;

            // An empty input deletes nothing and returns true.
            if (!INFO.isEmpty()) {
                /**Delete primero*/
                String perPeriTributa = ConstantesFormulario.PERIODO;
                String codLibro = "080400";
                String numRuc = IntegradorDesktopApp.numRuc;

                // The deletes run before any line is parsed. If a line fails after them, the
                // period is left without these rows and the exception is rethrown.
                datoFV621Dao.eliminarPorMigra(numRuc, perPeriTributa, codLibro);
                preliminarDAO.eliminarCabRegLbroMigra(ConstantesFormulario.PERIODO);
                regConSolCom.eliminarMigra(ConstantesFormulario.PERIODO);
                regOperacionRCEDAO.eliminarMigra(ConstantesFormulario.PERIODO);

                for (String[] DATA : INFO) {
                    // Limit -1 keeps trailing empty fields, so "a||b|" splits into a, "", b and
                    // "". Positions stay fixed even when the last fields are blank.
                    String[] item = DATA[0].split("\\|", -1);

                    String id = item[0];
                    String num_ruc = item[1];
                    String per_peri_tributa = item[2];
                    String cod_tipo_regist = item[3];
                    String cod_libro = item[4];
                    String cod_tipo_prelimin = item[5];
                    String cod_estado_regist = item[6];
                    String ind_info_preliminar = item[7];
                    String num_ajuste_posterior = item[8];
                    String cod_estado_genera = item[9];
                    String des_correo_opcional = Util.isNullorEmptyString(item[10]) ? null : item[10];
                    String ind_actualizacion = item[11];
                    String cod_anotacion = item[12];
                    // Counts and amounts must be numeric; a blank value throws
                    // NumberFormatException.
                    Integer cnt_registros = Integer.parseInt(item[13]);
                    String num_operacion = item[14];
                    String fec_transaccion = item[15];
                    String nom_arch_rvie_rce = item[16];
                    String nom_arch_inconsis = item[17];
                    String nom_arch_exportado = item[18];
                    String nom_arch_casillas = item[19];
                    String nom_arch_constaxml = item[20];
                    String nom_arch_constapdf = item[21];
                    String des_hash_arch_rvie_rce = item[22];
                    String des_hash_arch_inco = item[23];
                    String des_hash_arch_expo = item[24];
                    Integer cnt_total_documentos = Integer.parseInt(item[25]);
                    BigDecimal mto_total_bi_gravada_dg = new BigDecimal(item[26]);
                    BigDecimal mto_total_igv_dg = new BigDecimal(item[27]);
                    BigDecimal mto_total_bi_gravada_dgng = new BigDecimal(item[28]);
                    BigDecimal mto_total_igv_dgng = new BigDecimal(item[29]);
                    BigDecimal mto_total_bi_gravada_dng = new BigDecimal(item[30]);
                    BigDecimal mto_total_igv_dng = new BigDecimal(item[31]);
                    BigDecimal mto_total_valor_adq_ng = new BigDecimal(item[32]);
                    BigDecimal mto_total_isc = new BigDecimal(item[33]);
                    BigDecimal mto_total_icb_per = new BigDecimal(item[34]);
                    BigDecimal mto_total_otros_trib = new BigDecimal(item[35]);
                    BigDecimal mto_sum_total_cp = new BigDecimal(item[36]);
                    BigDecimal mto_total_imb = new BigDecimal(item[37]);

                    // The FV621 values come from positions 40 to 42.
                    BigDecimal fact_prorrata = new BigDecimal(item[40]);
                    BigDecimal val_rcf = new BigDecimal(item[41]);
                    BigDecimal val_cfe = new BigDecimal(item[42]);
                    String cod_usuregis = item[43];

                    // The register time is the current time, not the migrated one.
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(
                            new Date());

                    // A non-blank migrated modifier is replaced by the current user and time. A
                    // blank one stays null.
                    String cod_usumodif = Util.isNullorEmptyString(item[45]) ? null :
                            IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_modif = Util.isNullorEmptyString(item[46]) ? null :
                            FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(
                            new Date());

                    lista.add(
                            CabRegLbroRCE.builder()
                                    .id(id)
                                    .num_ruc(num_ruc)
                                    .per_peri_tributa(per_peri_tributa)
                                    .cod_tipo_regist(cod_tipo_regist)
                                    .cod_libro(cod_libro)
                                    .cod_tipo_prelimin(cod_tipo_prelimin)
                                    .cod_estado_regist(cod_estado_regist)
                                    .ind_info_preliminar(ind_info_preliminar)
                                    .num_ajuste_posterior(num_ajuste_posterior)
                                    .cod_estado_genera(cod_estado_genera)
                                    .des_correo_opcional(des_correo_opcional)
                                    .ind_actualizacion(ind_actualizacion)
                                    .cod_usuregis(cod_usuregis)
                                    .fec_regis(fec_regis)
                                    .cod_usumodif(cod_usumodif)
                                    .fec_modif(fec_modif)
                                    .num_ajuste_posterior(num_ajuste_posterior)
                                    .build()
                    );

                    listaOperacion.add(
                            RegOperacionRCE.builder()
                                    .cod_anotacion(cod_anotacion)
                                    .cnt_registros(cnt_registros)
                                    .num_operacion(num_operacion)
                                    .fec_transaccion(fec_transaccion)
                                    .nom_arch_rvie_rce(nom_arch_rvie_rce)
                                    .nom_arch_inconsis(nom_arch_inconsis)
                                    .num_ajuste_posterior(num_ajuste_posterior)
                                    .nom_arch_exportado(nom_arch_exportado)
                                    .nom_arch_casillas(nom_arch_casillas)
                                    .nom_arch_constaxml(nom_arch_constaxml)
                                    .nom_arch_constapdf(nom_arch_constapdf)
                                    .des_hash_arch_rvie_rce(des_hash_arch_rvie_rce)
                                    .des_hash_arch_inco(des_hash_arch_inco)
                                    .des_hash_arch_expo(des_hash_arch_expo)
                                    .num_ruc(num_ruc)
                                    .per_peri_tributa(per_peri_tributa)
                                    .cod_tipo_regist(cod_tipo_regist)
                                    .cod_libro(cod_libro)
                                    .build()
                    );

                    regConsolCom.add(
                            RegConsolCom.builder()
                                    .cnt_total_documentos(cnt_total_documentos)
                                    .mto_total_bi_gravada_dg(mto_total_bi_gravada_dg)
                                    .mto_total_igv_dg(mto_total_igv_dg)
                                    .num_ajuste_posterior(num_ajuste_posterior)
                                    .mto_total_bi_gravada_dgng(mto_total_bi_gravada_dgng)
                                    .mto_total_igv_dgng(mto_total_igv_dgng)
                                    .mto_total_bi_gravada_dng(mto_total_bi_gravada_dng)
                                    .mto_total_igv_dng(mto_total_igv_dng)
                                    .mto_total_valor_adq_ng(mto_total_valor_adq_ng)
                                    .mto_total_isc(mto_total_isc)
                                    .mto_total_icb_per(mto_total_icb_per)
                                    .mto_total_otros_trib(mto_total_otros_trib)
                                    .mto_sum_total_cp(mto_sum_total_cp)
                                    .mto_total_imb(mto_total_imb)
                                    .num_ruc(num_ruc)
                                    .per_peri_tributa(per_peri_tributa)
                                    .cod_tipo_regist(cod_tipo_regist)
                                    .cod_libro(cod_libro)
                                    .build()
                    );

                    // dtos_fv621 is rebuilt for each line, and only the last line's values are
                    // stored below.
                    dtos_fv621 = DatosFV621.builder()
                            .fact_prorrata(fact_prorrata)
                            .val_rcf(val_rcf)
                            .val_cfe(val_cfe)
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_libro(codLibro)
                            .build();
                }
                // Set before the inserts. migrarComprobantesLibros looks up header ids in this
                // list.
                ConstantesFormulario.LIST_CAB_REG_LIBRO_RCE = lista;
                // With at least one line, dtos_fv621 is non-null here.
                datoFV621Dao.agregarDatosFV621(dtos_fv621, perPeriTributa);
                preliminarDAO.agregarCabRegLbroMasivo(lista, perPeriTributa);
                regOperacionRCEDAO.insertarMasivo(listaOperacion, perPeriTributa);
                regConSolCom.insertarMigra(regConsolCom, perPeriTributa);
            }
            // Also returned for an empty input, when nothing was changed.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Reloads migrated CP rows. Each element is already split into fields and gives one
     * CompLibroRCE and one modified-document row. The register type and adjustment number come
     * from the header in LIST_CAB_REG_LIBRO_RCE whose id matches field 0, so migrarRegistrosLibros
     * must have filled that list first.
     */
    @Override
    public boolean migrarComprobantesLibros(List<String[]> INFO) throws Exception {
        try {

            List<CompLibroRCE> liscompLibroRCE = new ArrayList<>();
            List<DocuModLibRCE> listDocMod = new ArrayList<>();

            if(!INFO.isEmpty()) {

                String periodo = ConstantesFormulario.PERIODO;
                // Casilla and modified-document rows of the period are cleared before the bulk
                // insert. An empty input leaves them in place.
                preliminarDAO.eliminarTodoCasillaCP(periodo);
                // Every modified-document row of the period is removed before the bulk insert.
                preliminarDAO.eliminarTodoDOCUMODLIB(periodo);

                for (String[] dato : INFO) {

                    String idRegistrosLibros = dato[0];

                    String cod_tipo_regist = "";
                    String num_ajuste_posterior = "";

                    // If no header matches, the register type and adjustment number stay "".
                    CabRegLbroRCE cabLibro = ConstantesFormulario.LIST_CAB_REG_LIBRO_RCE.stream().filter(p -> p.getId().equals(idRegistrosLibros)).findFirst().orElse(null);

                    if(cabLibro != null) {
                        cod_tipo_regist = cabLibro.getCod_tipo_regist();
                        num_ajuste_posterior = cabLibro.getNum_ajuste_posterior();
                    }

                    String num_ruc = dato[1];
                    String per_peri_tributa = dato[2];
                    String cod_car = dato[3];
                    String fec_emision = dato[4];
                    String fec_venc_pag = Util.isNullorEmptyString(dato[5]) ? null : dato[5];
                    String cod_tipo_cdp = dato[6];
                    String num_serie_cdp = Util.isNullorEmptyString(dato[7]) ? null : dato[7];
                    String num_cdp = Util.isNullorEmptyString(dato[8]) ? null : dato[8];
                    String num_cpd_rang_final = Util.isNullorEmptyString(dato[9]) ? null : dato[9];
                    String cod_tipo_doc_ident_proveedor = Util.isNullorEmptyString(dato[10]) ? null : dato[10];
                    String num_doc_identidad_proveedor = Util.isNullorEmptyString(dato[11]) ? null : dato[11];
                    String nom_razsocial_proveedor = Util.isNullorEmptyString(dato[12]) ? null : dato[12];
                    String cod_moneda = dato[13];
                    String cod_estado_comprobante = dato[14];
                    String cod_tipo_carga = dato[15];
                    String cod_situacion = dato[16];
                    String ind_oper_gratuita = Util.isNullorEmptyString(dato[17]) ? null : dato[17];
                    String ind_editable = dato[18];
                    // The book is fixed at 080400 whatever the line holds.
                    String cod_libro = "080400";
                    // Counts and main amounts must be numeric. The optional rate and
                    // foreign-currency amounts default to zero when blank.
                    Integer num_inconsistencias = Integer.parseInt(dato[20]);
                    String list_cod_inconsistencias = Util.isNullorEmptyString(dato[21]) ? null : dato[21];
                    BigDecimal por_tasa_igv = new BigDecimal(dato[22]);
                    String lis_num_casilla = Util.isNullorEmptyString(dato[23]) ? null : dato[23];
                    BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(dato[24]) ? BigDecimal.ZERO : new BigDecimal(dato[24]);
                    String ind_carga_tipo_cambio = Util.isNullorEmptyString(dato[25]) ? null : dato[25];
                    BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(dato[26]) ? BigDecimal.ZERO : new BigDecimal(dato[26]);
                    BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(dato[27]) ? BigDecimal.ZERO : new BigDecimal(dato[27]);
                    BigDecimal mto_bi_gravada_dg = new BigDecimal(dato[28]);
                    BigDecimal mto_igv_dg = new BigDecimal(dato[29]);
                    BigDecimal mto_bi_gravada_dgng = new BigDecimal(dato[30]);
                    BigDecimal mto_igv_dgng = new BigDecimal(dato[31]);
                    BigDecimal mto_bi_gravada_dng = new BigDecimal(dato[32]);
                    BigDecimal mto_igv_dng = new BigDecimal(dato[33]);
                    BigDecimal mto_valor_adq_ng = new BigDecimal(dato[34]);
                    BigDecimal mto_isc = new BigDecimal(dato[35]);
                    BigDecimal mto_icbp = new BigDecimal(dato[36]);
                    BigDecimal mto_otros_trib = new BigDecimal(dato[37]);
                    BigDecimal mto_total_cp = new BigDecimal(dato[38]);
                    BigDecimal mto_imb = Util.isNullorEmptyString(dato[39]) ? BigDecimal.ZERO : new BigDecimal(dato[39]);
                    String des_campo_libre_1 = Util.isNullorEmptyString(dato[40]) ? null : dato[40];
                    String des_campo_libre_2 = Util.isNullorEmptyString(dato[41]) ? null : dato[41];
                    String des_campo_libre_3 = Util.isNullorEmptyString(dato[42]) ? null : dato[42];
                    String des_campo_libre_4 = Util.isNullorEmptyString(dato[43]) ? null : dato[43];
                    String des_campo_libre_5 = Util.isNullorEmptyString(dato[44]) ? null : dato[44];
                    String des_campo_libre_6 = Util.isNullorEmptyString(dato[45]) ? null : dato[45];
                    String des_campo_libre_7 = Util.isNullorEmptyString(dato[46]) ? null : dato[46];
                    String des_campo_libre_8 = Util.isNullorEmptyString(dato[47]) ? null : dato[47];
                    String des_campo_libre_9 = Util.isNullorEmptyString(dato[48]) ? null : dato[48];
                    String des_campo_libre_10 = Util.isNullorEmptyString(dato[49]) ? null : dato[49];
                    String des_campo_libre_11 = Util.isNullorEmptyString(dato[50]) ? null : dato[50];
                    String des_campo_libre_12 = Util.isNullorEmptyString(dato[51]) ? null : dato[51];
                    String des_campo_libre_13 = Util.isNullorEmptyString(dato[52]) ? null : dato[52];
                    String des_campo_libre_14 = Util.isNullorEmptyString(dato[53]) ? null : dato[53];
                    String des_campo_libre_15 = Util.isNullorEmptyString(dato[54]) ? null : dato[54];
                    String des_campo_libre_16 = Util.isNullorEmptyString(dato[55]) ? null : dato[55];
                    String des_campo_libre_17 = Util.isNullorEmptyString(dato[56]) ? null : dato[56];
                    String des_campo_libre_18 = Util.isNullorEmptyString(dato[57]) ? null : dato[57];
                    String des_campo_libre_19 = Util.isNullorEmptyString(dato[58]) ? null : dato[58];
                    String des_campo_libre_20 = Util.isNullorEmptyString(dato[59]) ? null : dato[59];
                    String des_campo_libre_21 = Util.isNullorEmptyString(dato[60]) ? null : dato[60];
                    String des_campo_libre_22 = Util.isNullorEmptyString(dato[61]) ? null : dato[61];
                    String des_campo_libre_23 = Util.isNullorEmptyString(dato[62]) ? null : dato[62];
                    String des_campo_libre_24 = Util.isNullorEmptyString(dato[63]) ? null : dato[63];
                    String des_campo_libre_25 = Util.isNullorEmptyString(dato[64]) ? null : dato[64];
                    String des_campo_libre_26 = Util.isNullorEmptyString(dato[65]) ? null : dato[65];
                    String des_campo_libre_27 = Util.isNullorEmptyString(dato[66]) ? null : dato[66];
                    String des_campo_libre_28 = Util.isNullorEmptyString(dato[67]) ? null : dato[67];
                    String des_campo_libre_29 = Util.isNullorEmptyString(dato[68]) ? null : dato[68];
                    String des_campo_libre_30 = Util.isNullorEmptyString(dato[69]) ? null : dato[69];
                    String des_campo_libre_31 = Util.isNullorEmptyString(dato[70]) ? null : dato[70];
                    String des_campo_libre_32 = Util.isNullorEmptyString(dato[71]) ? null : dato[71];
                    String des_campo_libre_33 = Util.isNullorEmptyString(dato[72]) ? null : dato[72];
                    String des_campo_libre_34 = Util.isNullorEmptyString(dato[73]) ? null : dato[73];
                    String des_campo_libre_35 = Util.isNullorEmptyString(dato[74]) ? null : dato[74];
                    String des_campo_libre_36 = Util.isNullorEmptyString(dato[75]) ? null : dato[75];
                    String des_campo_libre_37 = Util.isNullorEmptyString(dato[76]) ? null : dato[76];
                    String des_campo_libre_38 = Util.isNullorEmptyString(dato[77]) ? null : dato[77];
                    String des_campo_libre_39 = Util.isNullorEmptyString(dato[78]) ? null : dato[78];
                    String cod_usuregis = dato[79];
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    // As in migrarRegistrosLibros, a non-blank modifier becomes the current user
                    // and time.
                    String cod_usumodif = Util.isNullorEmptyString(dato[81]) ? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_modif = Util.isNullorEmptyString(dato[82]) ? null : FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    String fec_emision_mod = Util.isNullorEmptyString(dato[83]) ? null : dato[83];
                    String cod_tipo_cdp_mod = dato[84];
                    String num_serie_cdp_mod = Util.isNullorEmptyString(dato[85]) ? null : dato[85];
                    String num_cdp_mod = Util.isNullorEmptyString(dato[86]) ? null : dato[86];

                    // Every CP gets a modified-document row with num_docu_mod 1, even when its
                    // modified fields are blank.
                    listDocMod.add(DocuModLibRCE.builder()
                            .cod_libro(cod_libro)
                            .num_ruc(num_ruc)
                            .cod_car(cod_car)
                            .num_docu_mod(1)
                            .per_peri_tributa(per_peri_tributa)
                            .fec_emision_mod(fec_emision_mod)
                            .cod_tipo_cdp_mod(cod_tipo_cdp_mod)
                            .num_serie_cdp_mod(num_serie_cdp_mod)
                            .num_cdp_mod(num_cdp_mod)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .cod_tipo_regist(cod_tipo_regist)
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .build());

                    liscompLibroRCE.add(CompLibroRCE.builder()
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_tipo_regist(cod_tipo_regist)
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .cod_car(cod_car)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .num_cdp(num_cdp)
                            .num_cpd_rang_final(num_cpd_rang_final)
                            .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                            .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
                            .nom_razsocial_proveedor(nom_razsocial_proveedor)
                            .cod_moneda(cod_moneda)
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .cod_tipo_carga(cod_tipo_carga)
                            .cod_situacion(cod_situacion)
                            .ind_oper_gratuita(ind_oper_gratuita)
                            .ind_editable(ind_editable)
                            .cod_libro(cod_libro)
                            .num_inconsistencias(num_inconsistencias)
                            .list_cod_inconsistencias(list_cod_inconsistencias)
                            .por_tasa_igv(por_tasa_igv)
                            .lis_num_casilla(lis_num_casilla)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                            .mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
                            .mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
                            .mto_bi_gravada_dg(mto_bi_gravada_dg)
                            .mto_igv_dg(mto_igv_dg)
                            .mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                            .mto_igv_dgng(mto_igv_dgng)
                            .mto_bi_gravada_dng(mto_bi_gravada_dng)
                            .mto_igv_dng(mto_igv_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_isc(mto_isc)
                            .mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .mto_imb(mto_imb)
                            .des_campo_libre_1(des_campo_libre_1)
                            .des_campo_libre_2(des_campo_libre_2)
                            .des_campo_libre_3(des_campo_libre_3)
                            .des_campo_libre_4(des_campo_libre_4)
                            .des_campo_libre_5(des_campo_libre_5)
                            .des_campo_libre_6(des_campo_libre_6)
                            .des_campo_libre_7(des_campo_libre_7)
                            .des_campo_libre_8(des_campo_libre_8)
                            .des_campo_libre_9(des_campo_libre_9)
                            .des_campo_libre_10(des_campo_libre_10)
                            .des_campo_libre_11(des_campo_libre_11)
                            .des_campo_libre_12(des_campo_libre_12)
                            .des_campo_libre_13(des_campo_libre_13)
                            .des_campo_libre_14(des_campo_libre_14)
                            .des_campo_libre_15(des_campo_libre_15)
                            .des_campo_libre_16(des_campo_libre_16)
                            .des_campo_libre_17(des_campo_libre_17)
                            .des_campo_libre_18(des_campo_libre_18)
                            .des_campo_libre_19(des_campo_libre_19)
                            .des_campo_libre_20(des_campo_libre_20)
                            .des_campo_libre_21(des_campo_libre_21)
                            .des_campo_libre_22(des_campo_libre_22)
                            .des_campo_libre_23(des_campo_libre_23)
                            .des_campo_libre_24(des_campo_libre_24)
                            .des_campo_libre_25(des_campo_libre_25)
                            .des_campo_libre_26(des_campo_libre_26)
                            .des_campo_libre_27(des_campo_libre_27)
                            .des_campo_libre_28(des_campo_libre_28)
                            .des_campo_libre_29(des_campo_libre_29)
                            .des_campo_libre_30(des_campo_libre_30)
                            .des_campo_libre_31(des_campo_libre_31)
                            .des_campo_libre_31(des_campo_libre_31)
                            .des_campo_libre_32(des_campo_libre_32)
                            .des_campo_libre_33(des_campo_libre_33)
                            .des_campo_libre_34(des_campo_libre_34)
                            .des_campo_libre_35(des_campo_libre_35)
                            .des_campo_libre_36(des_campo_libre_36)
                            .des_campo_libre_37(des_campo_libre_37)
                            .des_campo_libre_38(des_campo_libre_38)
                            .des_campo_libre_39(des_campo_libre_39)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .cod_usumodif(cod_usumodif)
                            .fec_modif(fec_modif)
                            .build());
                }

                // CP rows are inserted before modified-document rows.
                preliminarDAO.agregarCPMasivo(liscompLibroRCE,ConstantesFormulario.PERIODO);
                preliminarDAO.agregarDocModMasivo(listDocMod,ConstantesFormulario.PERIODO);

            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Parses migrated inconsistency lines. DATA[0] is a pipe-separated record, and the optional
     * DATA[1] lists casillas separated by #, each a pipe-separated group whose first field is the
     * casilla number. The records build InconsLibroRCE and CasillaInconsLibro objects in local
     * lists, and the method returns true.
     */
    @Override
    public boolean migrarInconsistenciasLibrosYYYYMM(List<String[]> INFO) throws Exception {
        try {

            List<InconsLibroRCE> lista = new ArrayList<>();
            List<CasillaInconsLibro> casillaInconsLibro = new ArrayList<>();

            if(!INFO.isEmpty()) {

                for (String[] DATA : INFO) {

                    // Limit -1 keeps trailing blanks, so positions stay fixed.
                    String[] item = DATA[0].split("\\|", -1);

                    String num_ruc = item[0];
                    String per_peri_tributa = item[1];
                    String cod_car = item[2];
                    String num_ticket = Util.isNullorEmptyString(item[3]) ? null : item[3];
                    String cod_libro = "080400";
                    // Blank operation, record and adjustment numbers become 0.
                    Integer num_operacion = Util.isNullorEmptyString(item[5]) ? 0 : Integer.parseInt(item[5]);
                    Integer num_registro = Util.isNullorEmptyString(item[6]) ? 0 : Integer.parseInt(item[6]);
                    String cod_tipo_regist = item[7];
                    String cod_tipo_inconsis = item[8];
                    String cod_inconsis = item[9];
                    BigDecimal mto_val_inconsis = new BigDecimal(item[10]);
                    String cod_clase = item[11];
                    String cod_estado = item[12];
                    String cod_origen = item[13];
                    Integer num_ajuste_posterior = Util.isNullorEmptyString(item[14]) ? 0 : Integer.parseInt(item[14]);
                    String cod_tipo_doc_ident = item[15];
                    String ruc_cliente_proveedor = item[16];
                    String nom_razsocial_clien = item[17];
                    String cod_moneda = item[18];
                    String cod_tipo_cdp = item[19];
                    String num_serie_cdp = Util.isNullorEmptyString(item[20]) ? null : item[20];
                    String num_cdp = item[21];
                    String fec_emision = item[22];
                    String fec_venc_pag = Util.isNullorEmptyString(item[23]) ? null : item[23];
                    BigDecimal mto_total_cp = new BigDecimal(item[24]);
                    BigDecimal mto_bi_gravada_dg = new BigDecimal(item[25]);
                    BigDecimal mto_igv_dg = new BigDecimal(item[26]);
                    BigDecimal mto_bi_gravada_dgng = new BigDecimal(item[27]);
                    BigDecimal mto_igv_dgng = new BigDecimal(item[28]);
                    BigDecimal mto_bi_gravada_dng = new BigDecimal(item[29]);
                    BigDecimal mto_igv_dng = new BigDecimal(item[30]);
                    BigDecimal mto_val_adq_ng = new BigDecimal(item[31]);
                    String cod_usuregis = item[32];
                    // Audit values follow the same rule as the other migrations: the current time,
                    // and the current user only when a modifier was migrated.
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    String cod_usumodif = Util.isNullorEmptyString(item[34]) ? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_modif = Util.isNullorEmptyString(item[35]) ? null : FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    if(DATA.length > 1) {

                        // For example, "101|x#102|y" gives casillas 101 and 102.
                        String[] CASILLAINCONSLIBRO = DATA[1].split("\\#", -1);

                        for (String casilla : CASILLAINCONSLIBRO) {
                            String[] cas = casilla.split("\\|", -1);

                            String num_casilla = cas[0];
                            BigDecimal mto_val_incons = new BigDecimal(item[1]);

                            casillaInconsLibro.add(CasillaInconsLibro.builder()
                                    .num_casilla(num_casilla)
                                    .mto_val_inconsis(mto_val_incons)
                                    .build());

                        }
                    }

                    // The book is fixed at 080400, and amounts that are not blank-checked must be
                    // numeric.
                    lista.add(InconsLibroRCE.builder()
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_car(cod_car)
                            .num_ticket(num_ticket)
                            .cod_libro(cod_libro)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_regist(cod_tipo_regist)
                            .cod_tipo_inconsis(cod_tipo_inconsis)
                            .cod_inconsis(cod_inconsis)
                            .mto_val_inconsis(mto_val_inconsis)
                            .cod_clase(cod_clase)
                            .cod_estado(cod_estado)
                            .cod_origen(cod_origen)
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .cod_tipo_doc_ident(cod_tipo_doc_ident)
                            .ruc_cliente_proveedor(ruc_cliente_proveedor)
                            .nom_razsocial_clien(nom_razsocial_clien)
                            .cod_moneda(cod_moneda)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .num_cdp(num_cdp)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .mto_total_cp(mto_total_cp)
                            .mto_bi_gravada_dg(mto_bi_gravada_dg)
                            .mto_igv_dg(mto_igv_dg)
                            .mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                            .mto_igv_dgng(mto_igv_dgng)
                            .mto_bi_gravada_dng(mto_bi_gravada_dng)
                            .mto_igv_dng(mto_igv_dng)
                            .mto_valor_adq_ng(mto_val_adq_ng)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .cod_usumodif(cod_usumodif)
                            .fec_modif(fec_modif)
                            .build());
                }
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Starts validation of the preliminary. After the same blocked-taxpayer check as importarCP,
     * it exports the stored rows to a TXT file in the folder named by num_Ticket, writes
     * params.prop there and asks the local service to validate the file. Returns the ticket, "-1"
     * for a 503 from the local service, or "-2" when the remote check fails.
     */
    @Override
    public String validar_PreliminarInfoCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, File archivo, String codProceso, String num_Ticket) throws Exception {
        try {
            //Metodo para consultar que el NUMRUC no tenga el proceso bloqueado.
            ResponseData response_scco = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContribuyenteBloqueado_CODE();
            // Same condition as importarCP: status true and code 200.
            if(response_scco.isStatus() && response_scco.getCode() == 200) {
                // The name pattern is RUC-VALIDARPREL-period, so the third dash-separated piece is
                // the period.
                String file = numRuc.concat("-").concat("VALIDARPREL").concat("-").concat(perPeriodoTributario);
                String extension = ".txt";
                String ticket = "";
                // The export runs synchronously, and the ticket it returns is num_Ticket itself,
                // so the folder and the ticket match.
                Ticket ticket1 = this.exportarValidarPrelCPTxt(numRuc, perPeriodoTributario, num_Ticket, 0);
                ticket = ticket1.getNumTicket();

                String name = (file + extension);
                String[] correlativo = file.split("-");
                // The period must be numeric; otherwise parseInt throws and the catch rethrows.
                int numCorrelativo = Integer.parseInt(correlativo[2]);

                List<ProcMasivoRCE> lista = procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
                ProcMasivoRCE procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(file)).findFirst().orElse(null);
                final boolean isCorrCorrecto = lista.size() + 1 != numCorrelativo;
                final boolean isFileExist = procesoMasivo != null || isCorrCorrecto;

                final StringBuilder sb = new StringBuilder();
                sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
                sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
                sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
                sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
                sb.append("RUCS_BLOQUEADOS=").append(ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS).append("\n");
                // As in importarCP, a blank UIT is replaced by "0" in the shared field.
                if (ConstantesFormulario.UIT.equals("")) {
                    ConstantesFormulario.UIT = "0";
                }
                sb.append("UIT=").append(ConstantesFormulario.UIT).append("\n");

                String rutaCarpeta = ExportarUtil.crearDirectorioTicket(ticket);
                // Same properties as importarCP, written as params.prop.
                Files.write(Paths.get(rutaCarpeta + "params.prop"), sb.toString().getBytes());

                String rutaArchivo = rutaCarpeta + file + extension;

                // Sends book "080000" and the full path of the exported file.
                ResponseData response = ClienteRestLocal.getInstance().botonValidarPreliminarCP(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), ticket, rutaArchivo);
                System.out.println("response.isStatus() -> " + response.isStatus());
                System.out.println("response.getCode() -> " + response.getCode());
                // Only a failed call with code 503 gives "-1". Every other outcome returns the
                // ticket.
                if (!response.isStatus() && response.getCode() == 503) { //No hay servicio local
                    LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
                    return "-1";
                } else { //Hay servicio local
                    LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
                    return ticket;
                }
            }else{
                LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
                return "-2";
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


    //******************* BOTON VALIDAR/EXPORTAR - PRELIMINAR C&P/ND ******************************
    public Ticket exportarValidarPrelCPTxt(String numRuc, String periodo, String carpeta, int tipoArchivo) throws Exception {
        try {
            // Builds the TXT export of the stored rows for validation and returns a Ticket holding
            // the folder name it was given.
            Ticket response = new Ticket();
            List<ListaPreliminarResponse.ComprobantesLibrosCompras> listIncluido = new ArrayList<>();
            Archivo archivo = new Archivo();
            int preliminar = 0;

            // Type 0 selects TXT with a pipe separator. Any other type leaves both unset.
            if (0 == tipoArchivo) {
                archivo.setTipoArchivo("Txt");
                archivo.setSeparador("\\|");
            }
            archivo.setTicket(carpeta);
            archivo.setNombreArchivo(Utilitario.nombreArchivoPreliminarValidar(preliminar));
            archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_PRELIMINAR);
            // The DAO returns SQL text. #{campos} gets validarPreliminarRce, then every
            // [CONTABILIDAD] marker gets the configured currency.
            String registros = preliminarDAO.exportarValidarPreliminaRCE(numRuc, periodo);
            registros = registros.replace("#{campos}", validarPreliminarRce);
            registros = registros.replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);
            String query = registros;
            // The user's name is quoted with literalSql and takes the place of the 's%' column, so
            // every exported line carries it in field 2.
            String razonSocial = literalSql(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
            query = query.replace("'s%'", razonSocial);
            // An empty element list is set, so the rows come from the query only.
            archivo.setListaElementos(new ArrayList<>(listIncluido));
            LOGGER.info("<<EXPORTAR ARCHIVO - BOTON VALIDAR - PRELIMINAR RCE>> INICIA DESCARGA DE ARCHIVO");
            // The export finishes before the ticket is returned, unlike in exportarCP.
            ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
            LOGGER.info("<<EXPORTAR ARCHIVO - BOTON VALIDAR - PRELIMINAR RCE>> FINALIZA DESCARGA ARCHIVO");
            response.setNumTicket(carpeta);
            return response;

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Same steps as exportarValidarPrelCPTxt, for non-domiciled rows. It uses
     * ConstantesFormulario.validarND as the column list and the ND file name, and returns nothing.
     */
    public void exportarValidarPrelNDTxt(String numRuc, String periodo, String carpeta, int tipoArchivo) throws Exception {
        try {
            LOGGER.info("<<EXPORTAR - VALIDARPRELIMINARND>> INICIA");

            List<ListaPreliminarResponse.ComprobantesLibrosCompras> listIncluido = new ArrayList<>();
            Archivo archivo = new Archivo();

            int preliminar = 0;

            if (0 == tipoArchivo) {
                archivo.setTipoArchivo("Txt");
                archivo.setSeparador("\\|");
            }
            archivo.setTicket(carpeta);
            archivo.setNombreArchivo(Utilitario.nombreArchivoPreliminarNDValidar(preliminar));
            archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_PRELIMINAR);

            // The non-domiciled DAO returns SQL text with the same markers as the CP export.
            String registros = preliminarNoDomDao.exportarValidarND(numRuc, periodo);

            registros = registros.replace("#{campos}", ConstantesFormulario.validarND);

            registros = registros.replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);

            String query = registros;
            // The quoted user name replaces 's%' as in the CP export.
            String razonSocial = literalSql(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
            query = query.replace("'s%'", razonSocial);
            System.out.println("------------------------------------------>" + query);

            archivo.setListaElementos(new ArrayList<>(listIncluido));
            LOGGER.info("<<EXPORTAR - VALIDARPRELIMINAND>> INICIA DESCARGA ARCHIVO");

            // Runs synchronously, so the file exists when the method returns normally.
            ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
            LOGGER.info("<<EXPORTAR - VALIDARPRELIMINAND>> FINALIZA DESCARGA ARCHIVO");
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Reads the stream to its end into a byte array, 1024 bytes at a time. The stream is left open
     * for the caller to close.
     */
    public static byte[] toByteArray(InputStream in) throws Exception {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // read returns -1 at the end of the stream. Only len bytes of each chunk are copied,
        // because the last read may fill only part of the buffer.
        byte[] buffer = new byte[1024];
        int len;

        // read bytes from the input stream and store them in buffer
        while ((len = in.read(buffer)) != -1) {
            // write bytes from the buffer into output stream
            os.write(buffer, 0, len);
        }

        return os.toByteArray();
    }


    //**************************** Registro de Libros TXT ***************************************
    @Override
    public boolean migrarPresentacionesLibros(List<String[]> data) throws Exception {
        try {

                List<PresenLibroRCE> lista = new ArrayList<>();
                // Rows for the logged user's RUC and period are deleted before the empty check, so
                // an empty input clears them.
                String numRuc = IntegradorDesktopApp.numRuc;
                presenLibroRCEDAO.eliminarPorMigra(numRuc, ConstantesFormulario.PERIODO);
                if(!data.isEmpty()) {
                    // Each element is already split, and 25 positions are read.
                    for(String[] item : data) {
                        String num_ruc = item[0];
                        // Year, number and origin must be integers.
                        Integer ann_pres_libro = Integer.parseInt(item[1]);
                        Integer num_pres_libro = Integer.parseInt(item[2]);
                        String cod_libro = item[3];
                        String num_version_libro = item[4];
                        String per_anio_pres_lib = item[5];
                        String per_mes_pres_lib = item[6];
                        String per_dia_pres_lib = item[7];
                        String fec_presentacion = item[8];
                        Integer cod_origen = Integer.parseInt(item[9]);
                        String ind_operacion = item[10];
                        String fec_recepcion = item[11];
                        String ind_estado_pres_lib = item[12];
                        String ann_archivo_res = item[13];
                        String num_archivo_res = item[14];
                        String ind_rectificatoria = item[15];
                        String ind_tipo_envio = item[16];
                        String ind_confirmacion = item[17];
                        String ind_moneda = item[18];
                        String cod_oportunidad = item[19];
                        String ind_atraso = item[20];
                        String ind_tipo_atraso = item[21];
                        String fec_atraso = item[22];
                        String num_version_ple = item[23];
                        String ind_simplificado = item[24];
                        // The audit fields take the current user and time.
                        String cod_usu_regis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                        String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                        String cod_usu_modif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                        String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                        lista.add(
                                PresenLibroRCE.builder()
                                        .num_ruc(num_ruc)
                                        .ann_pres_libro(ann_pres_libro)
                                        .num_pres_libro(num_pres_libro)
                                        .cod_libro(cod_libro)
                                        .num_version_libro(num_version_libro)
                                        .per_anio_pres_lib(per_anio_pres_lib)
                                        .per_mes_pres_lib(per_mes_pres_lib)
                                        .per_dia_pres_lib(per_dia_pres_lib)
                                        .fec_presentacion(fec_presentacion)
                                        .cod_origen(cod_origen)
                                        .ind_operacion(ind_operacion)
                                        .fec_recepcion(fec_recepcion)
                                        .ind_estado_pres_lib(ind_estado_pres_lib)
                                        .ann_archivo_res(ann_archivo_res)
                                        .num_archivo_res(num_archivo_res)
                                        .ind_rectificatoria(ind_rectificatoria)
                                        .ind_tipo_envio(ind_tipo_envio)
                                        .ind_confirmacion(ind_confirmacion)
                                        .ind_moneda(ind_moneda)
                                        .cod_oportunidad(cod_oportunidad)
                                        .ind_atraso(ind_atraso)
                                        .ind_tipo_atraso(ind_tipo_atraso)
                                        .fec_atraso(fec_atraso)
                                        .num_version_ple(num_version_ple)
                                        .ind_simplificado(ind_simplificado)
                                        .cod_usu_regis(cod_usu_regis)
                                        .fec_regis(fec_regis)
                                        .cod_usu_modif(cod_usu_modif)
                                        .fec_modif(fec_modif)
                                        .build()
                        );
                    }
                    // Bulk insert only when the input is not empty.
                    preliminarDAO.agregarCPMasivoPresenLibroRCE(lista, ConstantesFormulario.PERIODO);
                }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Rebuilds the period's CP, modified-document and casilla tables from zip files in a folder.
     * All three are emptied, the zips whose name contains comprobantesLibros are merged into one
     * text file, that file is split into an active file and a modified-document file, and each is
     * bulk-loaded with the importCSV script.
     */
    @Override
    public boolean migrarCompLibrosCMD(String rutaArchivo, String ticket, String tipoDelta) throws Exception {

        try {
            LOGGER.info("migrarComprobantesLibros..." + rutaArchivo);
            // The deletes happen before the folder is read, so a folder with no matching zip
            // leaves the tables empty.
            preliminarDAO.eliminarTodoCOMPLIBRO(ConstantesFormulario.PERIODO);
            preliminarDAO.eliminarTodoDOCUMODLIB(ConstantesFormulario.PERIODO);
            preliminarDAO.eliminarTodoCasillaCP(ConstantesFormulario.PERIODO);

            File carpeta = new File(rutaArchivo);
            // listFiles returns null when the path is not a directory, so rutaArchivo must name an
            // existing folder. The paths below are built by appending names, so it must also end
            // with a separator.
            File[] names = carpeta.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String name) {
                    // Accepts only names that contain comprobantesLibros and end in .zip.
                    return name.contains("comprobantesLibros") && name.endsWith(".zip");
                }
            });

            if (names.length > 0) {
                //Convertir zip a un solo archivo.txt
                ZipUtility.uniArchivosZip(names, new File(rutaArchivo + "comprobanteLibro.txt"), false); //En realidad puede venir más de un zip

                // compLibrosAct.txt feeds COMPLIBRO and compLibrosMod.txt feeds DOCUMODLIB.
                ZipUtility.convertirLineaCompLibros(rutaArchivo + "comprobanteLibro.txt", new File(rutaArchivo + "compLibrosAct.txt"), new File(rutaArchivo + "compLibrosMod.txt"));

                ExportarUtil.cargarArchivoPorCMD(rutaArchivo + "compLibrosAct.txt", ticket, "COMPLIBRO", "/properties/importCSV.sql");
                ExportarUtil.cargarArchivoPorCMD(rutaArchivo + "compLibrosMod.txt", ticket, "DOCUMODLIB", "/properties/importCSV.sql");
            }
        } catch (Exception e) {
            LOGGER.error("<migrarComprobantesLibros> : " + e.getMessage());
            e.printStackTrace();
            throw e;

        }
        return true;
    }


    /**
     * Merges the registrosLibros zips of a folder into registrosLibros.txt, splits each line on ~
     * and passes the result to migrarRegistrosLibros. With no matching zip, nothing changes.
     */
    @Override
    public boolean migrarRegistrosLibrosCMD(String fileFullPath, String num_ticket, String ind_tipo_delta) throws Exception {
        try {
            LOGGER.info("migrarRegistrosLibros..." + fileFullPath);

            //EXTRAER REGISTROS A LISTA
            File carpeta = new File(fileFullPath);
            // The same listFiles rule applies: fileFullPath must be an existing folder ending with
            // a separator.
            File[] names = carpeta.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String name) {
                    return name.contains("registrosLibros") && name.endsWith(".zip");
                }
            });

            if (names.length > 0) {
                //Convertir zip a un solo archivo.txt
                ZipUtility.uniArchivosZip(names, new File(fileFullPath + "registrosLibros.txt"), false); //En realidad puede venir más de un zip
                // migrarRegistrosLibros then splits the first piece of each element on |.
                List<String[]> data = Utilitario.txtToListPersonalizado(fileFullPath + "registrosLibros.txt", "\\~");
                migrarRegistrosLibros(data);
            }

        } catch (Exception e) {
            LOGGER.error("<migrarComprobantesLibros> : " + e.getMessage());
            e.printStackTrace();
            throw e;
        }
        return true;
    }


    /**
     * Decides whether the preliminary may be used offline. In phases "3" and "4" it requires
     * process 78 of book 080400 to exist, to be in state "06" and to have been registered at most
     * 12 whole hours ago. Any other phase returns true.
     */
    @Override
    public boolean validaPreliminarRCEOffline(String numRuc, String periodo) throws Exception {
        try {
            String codProcesoRCE = String.valueOf(78);
            String codLibro = "080400";
            // The phase is read for book 080400 here, unlike editarCP and eliminarCP, which read
            // it for 080000.
            String faseActual = generalService.obtenerFaseActiva(numRuc, periodo, codLibro);
            ProcMasivoRCE procesoRCE = procesoMasivoDAO.obtenerProcesoPersonalizado(codLibro, numRuc, periodo, codProcesoRCE);
            if (faseActual.equals("3")) {
                if (procesoRCE == null) return false;
                if (!"06".equals(procesoRCE.getCod_esta_proceso())) return false;

                LocalDateTime fechaActual = LocalDateTime.now();
                // fec_regis must be in ISO-8601 form for LocalDateTime.parse. Any other format
                // throws, and the catch rethrows.
                LocalDateTime fecReg = LocalDateTime.parse(procesoRCE.getFec_regis());
                // HOURS.between truncates, so 12 hours 59 minutes counts as 12 and passes, while
                // 13 hours fails.
                long diferenciaEnHoras = ChronoUnit.HOURS.between(fecReg, fechaActual);
                if (diferenciaEnHoras > 12L)
                    return false;
                return true;
            } else if (faseActual.equals("4")) {
                if (procesoRCE == null) return false;
                if (!"06".equals(procesoRCE.getCod_esta_proceso())) return false;

                LocalDateTime fechaActual = LocalDateTime.now();
                LocalDateTime fecReg = LocalDateTime.parse(procesoRCE.getFec_regis());
                long diferenciaEnHoras = ChronoUnit.HOURS.between(fecReg, fechaActual);
                if (diferenciaEnHoras > 12L)
                    return false;
                return true;
            }
            // Phases other than "3" and "4" skip the checks.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
