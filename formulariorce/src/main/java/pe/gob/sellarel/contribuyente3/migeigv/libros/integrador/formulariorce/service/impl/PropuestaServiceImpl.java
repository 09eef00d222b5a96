/*
 * Manages the proposal of purchase receipts for the RCE book in a local SQLite store. It searches,
 * exports, adds, edits, deletes and excludes proposal receipts, starts file imports and
 * validations through a local REST service, migrates proposal rows from text or zip files, and
 * accepts the proposal into the book tables. Single-receipt changes validate the data, write the
 * receipt, its modified document and its inconsistencies, raise the RCE change flag, then rebuild
 * summaries through ResumenService. Long jobs hand back a ticket first and finish on another
 * thread or in the local service. Most methods read the user and period from static state, which
 * must be set before any call.
 */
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
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Date;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ListaErroresMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionesFuncionales;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DocumentoModRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPropuestaRequest;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.IncluirExcluirRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModLibRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.DataEstructuraPropuestaDatosComplementarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaReemplazar;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraIncluirExcluir;
import java.sql.SQLException;
import java.util.Collections;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaCiiuResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaComprobantesRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListInconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadisticaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompActCasillaRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegConsolCom;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import persistence.api.sqlite.model.KeyUsu;
import java.io.FileWriter;
import java.io.IOException;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompOri;
import java.io.ByteArrayOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.sql.Connection;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExecuteComand;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.FilesUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;

/**
 * All collaborators are held in instance fields and built when the service is constructed. The
 * static SQL fragments below are shared by every instance and only read. Some methods also write
 * static values owned by ConstantesFormulario (UIT and TICKET_REEMPLAZO), and those writes are
 * seen by any other code that reads them later.
 */
public class PropuestaServiceImpl implements PropuestaService {
	private static final Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);
	/**
	 * Each DAO and service is created by a field initializer through PersistenciaFactory or a
	 * direct constructor, not passed in. A new PropuestaServiceImpl therefore always opens its own
	 * set of collaborators. To replace one in a test you have to go through the factories, because
	 * no shown setter exists.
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
	 * These four DAOs come from the FabricaServicio bean registry, looked up by implementation
	 * class and cast to their interface. If the registry returns an object of another type, the
	 * cast fails while the service is being constructed, before any method runs.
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
	 * This column list replaces #{campos} in the export query from propuestaDao.exportar. It has
	 * placeholders of its own, [NOM_RUC] and [CONTABILIDAD], which exportarCP fills afterwards.
	 * The exchange rate is blanked when the currency equals the accounting currency. Free fields 6
	 * to 10 turn the literal text 'null' into an empty cell. Amounts print with two decimals, so
	 * 1234.5 exports as 1234.50, and the exchange rate prints with three. The columns must match
	 * cabeceraExport one for one, because UNION ALL pairs columns by position.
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
	 * This column list replaces #{campos} in the query from propuestaDao.validarPropuesta, inside
	 * exportarValidarCPTxt. The quoted 's%' here is later replaced by the user's quoted name, and
	 * [CONTABILIDAD] by the accounting currency. Unlike campoPropuesta, it puts
	 * IND_INCLU_EXCLU_CAR where the export has null. It also ends after NUM_INCONSISTENCIAS, with
	 * no free-field columns.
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
	
	private static final  String razon = "'s%'";
	/**
	 * Most methods below use this service to draw ticket correlatives, build CAR keys from receipt
	 * identifiers, and update the process-control state.
	 */
	private GeneralService generalService=new GeneralServiceImpl();
	private static final String SEPARADOR_PALOTE = "\\|";
	private static final String SEPARADOR_NUMERAL = "\\#";


    /**
     * Returns one page of proposal receipts, the paging data and the book totals. buscar fetches
     * the rows of the requested page, and totalRegistros counts every match for the same filters.
     * The totals come from the stored consolidated summary, not from the rows on this page, so
     * they do not change as the user moves between pages.
     */
    @Override
    public ListaPropuestaResponse busquedaCP(BusquedaRCERequest filtro) throws Exception {
        try {
            List<ListaPropuestaResponse.Registro> registros = new ArrayList<>();

            // Each filter value is passed to the DAO exactly as received, null or empty included.
            // The DAO alone decides how a missing bound, date or code narrows the search.
            String numRuc = filtro.getNumRuc();
            String perPeriodoTributario = filtro.getPerPeriodoTributario();
            int codTipoOpe = filtro.getCodTipoOpe();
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
                        
            // page and perPage are handed to the DAO unchanged. The same values are echoed back in
            // the paging object, so the client sees the page it asked for, not one adjusted by the
            // server.
            int page = filtro.getPage();
            int perPage = filtro.getPerPage();

            // The page query and the count share every filter and the "2" argument. That keeps the
            // total in paginacion consistent with the rows buscar can return over all pages.
            // buscar alone receives the extra "1".
            List<PropCompAct> listProCompAct = this.propuestaDao.buscar(numRuc, perPeriodoTributario, codTipoOpe,
                    montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar,
                    codTipoCDP, serie, numCp, codInconsistencia, page, perPage,"2","1");
            // A null total would be stored as it is in paginacion. The count is not derived from
            // the size of listProCompAct, which holds at most one page.
            Integer totalRegistros = this.propuestaDao.totalRegistros(numRuc, perPeriodoTributario, codTipoOpe,
                    montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar,
                    codTipoCDP, serie, numCp, codInconsistencia, "2");

            PaginacionRCE paginacion = new PaginacionRCE();
            paginacion.setPage(filtro.getPage());
            paginacion.setPerPage(filtro.getPerPage());
            paginacion.setTotalRegistros(totalRegistros);

            // Each stored entity becomes one response row, in the order the DAO returned them.
            // When the page is empty the loop does not run, and the response carries no rows but
            // still carries the totals.
            for (PropCompAct obj : listProCompAct) {
                String numRucResponse = obj.getNum_ruc();
                // The razón social shown on every row is the logged-in user's full name from the
                // session, not a stored column. All rows of the page therefore show the same name.
                String nomRazonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
                String perPeriodoTributarioResponse = obj.getPer_peri_tributa();
                String codCarResponse = obj.getCod_car();
                // Stored dates are text in yyyy-MM-dd form and are parsed into LocalDate with that
                // pattern. A null stored value is passed through to convertStringToLocalDate.
                LocalDate fecEmision = Utilitario.convertStringToLocalDate((obj.getFec_emision()== null ? null : obj.getFec_emision()), "yyyy-MM-dd");
                LocalDate fecVencPag = Utilitario.convertStringToLocalDate((obj.getFec_venc_pag()== null ? null : obj.getFec_venc_pag()), "yyyy-MM-dd");
                String codTipoCDPResponse = obj.getCod_tipo_cdp();
                String numSerieCDP = obj.getNum_serie_cdp();
                String ann_cp = obj.getAnn_cdp();
                String numCDPRangoInicial = obj.getNum_cdp();
                String numCDPRangoFinal = obj.getNum_cpd_rang_final();
                String codTipoDocIdentidad = obj.getCod_tipo_doc_ident_proveedor();
                String numDocIdentidad = obj.getNum_doc_identidad_proveedor();
                String nomRazonSocialCliente = obj.getNom_razsocial_proveedor();
                // Amounts are turned into text with BigDecimal.toString, so whatever scale the DAO
                // returned shows through: 100.5 stays "100.5" and 100.50 stays "100.50". These
                // amount getters are used with no null check.
                String mtoBIGravadoDG = obj.getMto_bi_gravada_dg().toString(); //Base imponible gravada que da derecho al uso del credito fiscal
                String mtoIgvIpmDG = obj.getMto_igv_dg().toString(); //Monto igv o impuesto promocion municipal del credito fiscal
                String mtoBiGravadoDGNG = obj.getMto_bi_gravada_dgng().toString();
                String mtoIgvIpmDGNG = obj.getMto_igv_dgng().toString();
                String mtoBiGravadoDNG = obj.getMto_bi_gravada_dng().toString(); //Base imponible gravada que no da derecho al uso del credito fiscal
                String mtoIgvIpmDNG = obj.getMto_igv_dng().toString();
                String mtoValorAdqNG = obj.getMto_valor_adq_ng().toString();
                String mtoISC = obj.getMto_isc().toString(); //Monto del impuesto selectivo al consumo 
                String mtoIcbper = obj.getMto_icbp().toString();
                String mtoOtrosTribCargos = obj.getMto_otros_trib().toString();
                String mtoTotalCP = obj.getMto_total_cp().toString(); //Importe total del comprobante de pago
                String codMoneda = obj.getCod_moneda();
                // The three exchange-rate values are the only amounts that may be null. They stay
                // null in the response instead of becoming text.
                String mtoTipoCambio= obj.getMto_tipo_cambio()== null ? null : obj.getMto_tipo_cambio().toString();
                String mtoCambioMonedaExtranjera = obj.getMto_cambio_moneda_extranjera()== null ? null : obj.getMto_cambio_moneda_extranjera().toString();
                String mtoCambioMonedaDolares = obj.getMto_cambio_moneda_dolares()== null ? null : obj.getMto_cambio_moneda_dolares().toString();
                // The DAM/DSI code and the goods classification become "" when null or empty.
                // Other optional text fields, such as the project id, are copied as they are and
                // may stay null.
                String codDamOdsi = Util.isNullorEmptyString(obj.getCod_dep_aduanera()) ? "" : obj.getCod_dep_aduanera();
                String classBssYserv =  Util.isNullorEmptyString(obj.getCod_bbss()) ? "" : obj.getCod_bbss();
                String idProyectoOperadoresParticipes = obj.getCod_id_proyecto();
                obj.getPorc_participacion();
                String mtoImb = obj.getMto_imb().toString();
                // The car-to-modify indicator is always null and the include/exclude indicator
                // always 0 in this response. Neither is read from the entity.
                Integer carCpAmodifIndIE = null;
                String codDetraccion = obj.getInd_detraccion();
                String codTipoNota = obj.getCod_tipo_nota();
                String codEstComp = obj.getCod_estado_comprobante();
                int numInconsistencias = obj.getNum_inconsistencias();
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
                String numTicket = obj.getNum_ticket();
                String codTipoCarga = obj.getCod_tipo_carga();
                String codSituacion = obj.getCod_situacion();
                String mtoPorcParticipacion = obj.getPorc_participacion();
                // cod_clase is parsed as an integer for flagObs. Null or empty gives null, and
                // non-numeric text throws NumberFormatException, which the outer catch logs and
                // rethrows.
                Integer flagObs = Util.isNullorEmptyString(obj.getCod_clase()) ? null : (Integer.parseInt(obj.getCod_clase()));
                String indEditable = obj.getInd_editable();
                Integer indIncluExcluCar = 0;
                String indFuenteCp = obj.getInd_fuente_cp();
                String indInfIncompleta = obj.getInd_inf_incompleta();
                String indCargaTipoCambio = obj.getInd_carga_tipo_cambio();
                // The viewing deadline is stored as text and parsed the same way: empty gives
                // null, and a number such as "30" becomes 30.
                Integer plazoVisualizacion = Util.isNullorEmptyString(obj.getPlazo_visualizacion()) ? null : (Integer.parseInt(obj.getPlazo_visualizacion()));
                String indModificadoContribuyente = obj.getInd_modificado_contribuyente();
                // The modified-document fields come joined onto the same entity, so this row's
                // modified document is read from obj and not from a separate query.
                LocalDate fecEmisionCDPMod = Utilitario.convertStringToLocalDate((obj.getFec_emision_mod()== null ? null : obj.getFec_emision_mod()), "yyyy-MM-dd");
                String codTipoCDPMod = obj.getCod_tipo_cdp_mod();
                String numSerieCDPMod = obj.getNum_serie_cdp_mod();
                String numCDPMod = obj.getNum_cdp_mod();

                // Every row gets a list holding exactly one modified document. For receipts with
                // no such document the element is still present, with all four fields null.
                List<ListaPropuestaResponse.DocumentoModRCE> documentoMod = new ArrayList<>();
                documentoMod.add(ListaPropuestaResponse.DocumentoModRCE.builder()
                        .fecEmisionMod(fecEmisionCDPMod)
                        .codTipoCDPMod(codTipoCDPMod)
                        .numSerieCDPMod(numSerieCDPMod)
                        .numCDPMod(numCDPMod)
                        .build());

                // The amount groups are grouped the way the client expects. IMB goes into the
                // Montos group, while the consolidated totals keep their own builder further down.
                ListaPropuestaResponse.Montos montos=ListaPropuestaResponse.Montos.builder()
                        .mtoBIGravadaDG(mtoBIGravadoDG)
                        .mtoIgvIpmDG(mtoIgvIpmDG)
                        .mtoBIGravadaDGNG(mtoBiGravadoDGNG)
                        .mtoIgvIpmDGNG(mtoIgvIpmDGNG)
                        .mtoBIGravadaDNG(mtoBiGravadoDNG)
                        .mtoIgvIpmDNG(mtoIgvIpmDNG)
                        .mtoValorAdqNG(mtoValorAdqNG)
                        .mtoISC(mtoISC)
                        .mtoIcbp(mtoIcbper)
                        .mtoOtrosTrib(mtoOtrosTribCargos)
                        .mtoTotalCp(mtoTotalCP)
                        .mtoIMB(mtoImb)
                        .build();
                
                // The exchange-rate group keeps the load indicator next to the rate, so the client
                // can tell how the rate was obtained without a second lookup.
                ListaPropuestaResponse.TipoCambio tipoCambio= ListaPropuestaResponse.TipoCambio.builder()
                        .mtoTipoCambio(mtoTipoCambio)
                        .indCargaTipoCambio(indCargaTipoCambio)
                        .mtoCambioMonedaExtranjera(mtoCambioMonedaExtranjera)
                        .mtoCambioMonedaDolares(mtoCambioMonedaDolares)
                        .build();
                        
                ListaPropuestaResponse.CamposLibres camposLibres = ListaPropuestaResponse.CamposLibres.builder()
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

                // Response names differ from entity names: cod_tipo_nota goes to
                // codTipoMotivoNota, cod_dep_aduanera to codDamOdsi, and porc_participacion to
                // porParticipacion. Keep these pairs in step when adding fields.
                registros.add(ListaPropuestaResponse.Registro.builder()
                        .numRuc(numRucResponse)
                        .nomRazonSocial(nomRazonSocial)
                        .perPeriodoTributario(perPeriodoTributarioResponse)
                        .codCar(codCarResponse)
                        .fecEmision(fecEmision)
                        .fecVencPag(fecVencPag)
                        .codTipoCDP(codTipoCDPResponse)
                        .numSerieCDP(numSerieCDP)
                        .annCDP(ann_cp)
                        .numCDP(numCDPRangoInicial)
                        .numCDPRangoFinal(numCDPRangoFinal)
                        .codTipoDocIdentidadProveedor(codTipoDocIdentidad)
                        .numDocIdentidadProveedor(numDocIdentidad)
                        .nomRazonSocialProveedor(nomRazonSocialCliente)
                        .montos(montos)
                        .tipoCambio(tipoCambio)
                        .codMoneda(codMoneda)
                        .codDamOdsi(codDamOdsi)
                        .codBbss(classBssYserv)
                        .idProyectoOperadoresParticipes(idProyectoOperadoresParticipes)
                        .indDetraccion(codDetraccion)
                        .codTipoMotivoNota(codTipoNota)
                        .codEstadoComprobante(codEstComp)
                        .flagObs(flagObs)
                        .numInconsistencias(numInconsistencias)
                        .camposLibres(camposLibres)
                        .numTicket(numTicket)
                        .codSituacion(codSituacion)
                        .indEditable(indEditable)
                        .indIncluExcluCar(indIncluExcluCar)
                        .codTipoCarga(codTipoCarga)
                        .indFuenteCp(indFuenteCp)
                        .indInfIncompleta(indInfIncompleta)
                        .carCpAmodifIndIE(carCpAmodifIndIE)
                        .porParticipacion(mtoPorcParticipacion)
                        .plazoVisualizacion(plazoVisualizacion)
                        .lisDocumentosMod(documentoMod)
                        .indModificadoContribuyente(indModificadoContribuyente)
                        .build());
            }
            // All totals start at zero, so a period with no consolidated summary still shows
            // twelve zero totals instead of nulls.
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
            // The summary is read for book 080400 with summary type "1". Both values are passed as
            // they stand to obtenerResumenConsolidado.
            String codTipoResumen = "1";
            String codLibro = "080400";
            ResCompConRCE resumen = this.resumenDao.obtenerResumenConsolidado(numRuc, perPeriodoTributario, codLibro, codTipoResumen);
            // When a summary exists, each total is copied as stored. A null field in the summary
            // therefore replaces the zero default with null.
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

            ListaPropuestaResponse.Totales totales = ListaPropuestaResponse.Totales.builder()
                    .mtoBIGravadaDG(mtoBIGravadaDG)
                    .mtoIgvIpmDG(mtoIgvIpmDG)
                    .mtoBiGravadaDGNG(mtoBIGravadaDGNG)
                    .mtoIgvIpmDGNG(mtoIgvIpmDGNG)
                    .mtoBiGravadaDNG(mtoBIGravadaDNG)
                    .mtoIgvIpmDNG(mtoIgvIpmDNG)
                    .mtoValorAdqNG(mtoValorAdqNG)
                    .mtoIsc(mtoISC)
                    .mtoIcbp(mtoIcbp)
                    .mtoOtrosTrib(mtoOtrosTrib)
                    .mtoTotalCp(mtoTotalCp)
                    .mtoIMB(mtoIMB)
                    .build();


            // The response combines the page data, the rows of this page and the book-wide totals.
            // The totals do not depend on page or filters.
            ListaPropuestaResponse response = ListaPropuestaResponse.builder()
                    .paginacion(paginacion).registros(registros)
                    .totales(totales).build();

            return response;
        } catch (Exception e) {
            // Errors are logged, printed and rethrown unchanged, so the caller decides how to
            // report them.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


	
	/**
	 * Exporta en segundo plano los registros de CP de la propuesta y devuelve el ticket del proceso.
	 */
	@Override
	public Ticket exportarCP(BusquedaRCERequest filtro, int codTipoArchivo) throws Exception {
		// The ticket is drawn and returned straight away; the actual export happens on the thread
		// started below.
		try{
			// The ticket number is drawn before the thread starts, so the caller can use it at
			// once. The arguments null, "03", 10 and "05" pick the correlative series and are
			// passed as they stand.
			String numTicket = this.generalService.obtenerActualCorrelativo(null, "03", 10, "05", filtro.getPerPeriodoTributario());
			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);

			// The export runs on a new plain thread. Exceptions inside it are printed and not
			// rethrown, so the ticket returned to the caller carries no sign of a failure.
			new Thread(()->{
				try{
					LOGGER.info("<<EXPORTAR CP - PROPUESTA>> INICIA");

					String numRuc = filtro.getNumRuc();
					String periodo = filtro.getPerPeriodoTributario();
					int codTipoOpe = filtro.getCodTipoOpe();
					// Only the two amount bounds turn null into "". Dates, documents, codes and
					// the series reach the DAO as they were received.
					String mtoTotalDesde = filtro.getMontoDesde() == null? "" : filtro.getMontoDesde();
					String mtoTotalHasta = filtro.getMontoHasta() == null? "" : filtro.getMontoHasta();
					String fecEmisionDesde = filtro.getFecEmisionIni();
					String fecEmisionHasta = filtro.getFecEmisionFin();
					String numDocIdentidad = filtro.getNumDocAdquiriente();
					String codCar = filtro.getCodCar();
					String codTipoCDP = filtro.getCodTipoCDP();
					String numSerie = filtro.getSerie();
					String numCP = filtro.getNumCp();
					String codInconsistencia = filtro.getCodInconsistencia();
					
					// The DAO returns an SQL text template, not rows. The replacements below turn
					// it into the final data query.
					String registros = this.propuestaDao.exportar(numRuc, periodo, codTipoOpe, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, 
							numDocIdentidad, codCar, codTipoCDP, numSerie, numCP, codInconsistencia,"2");
					// Replacement order matters. #{campos} is expanded first because
					// [CONTABILIDAD] and [NOM_RUC] exist only inside campoPropuesta. If the order
					// were swapped, those two placeholders would stay in the query.
					registros = registros.replace("#{campos}", campoPropuesta);
					registros = registros.replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);
					// Single quotes in the user's name are doubled, so a name such as A'B becomes
					// A''B and stays inside its SQL literal.
					registros = registros.replace("[NOM_RUC]", IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto().replace("'", "''"));
					// The fixed header SELECT and the data rows are joined with UNION ALL into one
					// query. Both parts must therefore yield the same number of columns.
					String query = cabeceraExport.concat(" UNION ALL ").concat(registros);
					// The query result is written in the format selected by codTipoArchivo, under
					// the file name from nombreArchivoPropuesta(0), for this ticket.
					// procesoMasivoDAO is passed along to the export utility.
					ExportarUtil.exportarPorServicioLocal(numTicket,ExportarUtil.TipoArchivoExportacion.byCodigo(codTipoArchivo),Utilitario.nombreArchivoPropuesta(0),query,false,null,this.procesoMasivoDAO);
					
					LOGGER.info("<<EXPORTAR CP - PROPUESTA>> FIN");
				}catch (Exception e){
					// Failures are only printed and the thread ends. The method has already
					// returned its ticket by this point.
					e.printStackTrace();
				}
			}).start();		

			// The caller gets the ticket right after the thread starts, usually before the export
			// has finished.
			return ticket;

		}catch (Exception e){
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Adds one receipt entered by hand. In order, it normalizes the request and runs functional
	 * checks 301, 313, 325, 346 and 349. It stores the number of findings, converts dates, inserts
	 * the receipt and raises the RCE change flag. For types 07, 08, 87 and 88 it adds a
	 * modified-document row. It then records the inconsistencies and rebuilds the summaries. It
	 * returns "Ok" on success and rethrows any failure after logging it.
	 */
	@Override
	public String agregarCP(String numRuc, String perPeriodoTributario, RegistrarPropuestaRequest comprobante) throws Exception {
		try {
			// The RUC and period are taken from the arguments and written into the entity. The DAO
			// calls, however, receive ConstantesFormulario.PERIODO as their period argument.
			String num_ruc = numRuc;
			String cod_libro = "080400";
			String per_peri_tributa = perPeriodoTributario;
			
			String cod_tipo_cdp = comprobante.getCodTipoCDP();
			String num_serie_cdp = comprobante.getNumSerieCDP();
			String num_cdp = comprobante.getNumCDP();
			String num_ticket = comprobante.getNumTicket();
			// A manual receipt stores num_operacion as null and num_registro as 0. The file-row
			// builders set both to 0.
			Integer num_operacion = null;
			Integer num_registro = 0;
			String cod_tipo_carga = comprobante.getCodTipoCarga();
			String cod_situacion = comprobante.getCodSituacion();
			String fec_emision = comprobante.getFecEmision();
			String fec_venc_pag = comprobante.getFecVencPag();
			String num_cpd_rang_final = comprobante.getNumCDPRangoFinal();
			String cod_tipo_doc_ident_Proveedor = comprobante.getCodTipoDocIdentidad();
			String num_doc_identidad_Proveedor = comprobante.getNumDocIdentidad();
			// The CAR key is built from the supplier document and the receipt type, series and
			// number. Two entries with the same four values get the same key.
			String cod_car = generalService.generarCodCar(num_doc_identidad_Proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);
			 String nom_razsocial_Proveedor = comprobante.getNomRazonSocialCliente(); 
			 // Amount text may carry thousands separators: commas are stripped before parsing, so
			 // "1,234.50" becomes 1234.50. Null or empty becomes zero, and other non-numeric text
			 // throws NumberFormatException.
			 BigDecimal mto_bi_gravada_dg = Util.isNullorEmptyString(comprobante.getMontos().getMtoBIGravadaDG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoBIGravadaDG().replace(",", "")) ;
			 BigDecimal mto_igv_dg =  Util.isNullorEmptyString(comprobante.getMontos().getMtoIGVDG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoIGVDG().replace(",", ""));
			 BigDecimal mto_bi_gravada_dgng =  Util.isNullorEmptyString(comprobante.getMontos().getMtoBIGravadaDGNG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoBIGravadaDGNG().replace(",", ""));
			 BigDecimal mto_igv_dgng =  Util.isNullorEmptyString(comprobante.getMontos().getMtoIGVDGNG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoIGVDGNG().replace(",", ""));
			 BigDecimal  mto_bi_gravada_dng = Util.isNullorEmptyString(comprobante.getMontos().getMtoBIGravadaDNG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoBIGravadaDNG().replace(",", ""));
			 BigDecimal  mto_igv_dng =  Util.isNullorEmptyString(comprobante.getMontos().getMtoIGVDNG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoIGVDNG().replace(",", ""));
			 BigDecimal  mto_valor_adq_ng =  Util.isNullorEmptyString(comprobante.getMontos().getMtoValorAdqNG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoValorAdqNG().replace(",", "")) ;
			BigDecimal mto_isc = Util.isNullorEmptyString(comprobante.getMontos().getMtoIsc()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoIsc().replace(",", ""));  
			BigDecimal mto_icbp = Util.isNullorEmptyString(comprobante.getMontos().getMtoIcbp()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoIcbp().replace(",", ""));
			BigDecimal mto_otros_trib = Util.isNullorEmptyString(comprobante.getMontos().getMtoOtrosTrib()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoOtrosTrib().replace(",", ""));
			BigDecimal mto_total_cp = Util.isNullorEmptyString(comprobante.getMontos().getMtoTotalCp()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoTotalCp().replace(",", ""));
			String cod_moneda = comprobante.getCodMoneda();
			BigDecimal mto_tipo_cambio = null;
			String ind_carga_tipo_cambio = null;
			// The rate and its load indicator are set only when the request has a TipoCambio and
			// its rate text is not null. An empty rate string reaches new BigDecimal and throws
			// NumberFormatException.
			if(comprobante.getTipoCambio()!=null) {
				mto_tipo_cambio =  comprobante.getTipoCambio().getMtoTipoCambio()==null ? null : new BigDecimal(comprobante.getTipoCambio().getMtoTipoCambio());
				ind_carga_tipo_cambio = comprobante.getTipoCambio().getMtoTipoCambio()==null ? null : comprobante.getTipoCambio().getIndCargaTipoCambio();
			}
			
			String cod_estado_comprobante = comprobante.getCodEstComp();
			String ind_editable =comprobante.getIndEditable();
			String des_mensaje = null; //DATO NULL
			String ann_cdp = comprobante.getAnnCDP();
			String cod_dep_aduanera = comprobante.getCodDamOdsi();
			String cod_bbss = comprobante.getCodBbss();
			String cod_id_proyecto = comprobante.getIdProyectoOperadoresParticipes();
			// The participation percentage is kept as the request's text and never parsed here.
			String porc_participacion = comprobante.getPorParticipacion();
			String ind_detraccion = comprobante.getCodDetraccion();
			String cod_tipo_nota = comprobante.getCodTipoNota();
			Integer num_inconsistencias = comprobante.getNumInconsistencias();
			Integer indIncluExcluCar = comprobante.getIndIncluExcluCar();
			String ind_fuente_cp = comprobante.getIndFuenteCp();
			String ind_inf_incompleta = comprobante.getIndInfIncompleta();
			String ind_modificado_contribuyente = comprobante.getIndModificadoContribuyente();
			// The viewing deadline is stored as text, so an Integer such as 30 is saved as "30",
			// and null stays null.
			String plazo_visualizacion = comprobante.getPlazoVisualizacion()==null?null:comprobante.getPlazoVisualizacion().toString();
			// New manual receipts get the CIIU placeholder "-" and "Sin CIIU". Both editarCP and
			// the file-row builders use empty values instead.
			String cod_ciiu = "-";
			String des_ciiu = "Sin CIIU";
			// IMB follows the same comma-stripping and zero-default rule as the other amounts.
			BigDecimal mto_imb = Util.isNullorEmptyString(comprobante.getMontos().getMtoIMB()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoIMB().replace(",", ""));;
			// Free fields start as "" and are all replaced by the request's values, which may be
			// null, whenever camposLibres is present. Without camposLibres every free field is
			// stored as "".
			String des_campo_libre_1 = "";
			String des_campo_libre_2 = "";
			String des_campo_libre_3 = "";
			String des_campo_libre_4 = "";
			String des_campo_libre_5 = "";
			String des_campo_libre_6 = "";
			String des_campo_libre_7 = "";
			String des_campo_libre_8 = "";
			String des_campo_libre_9 = "";
			String des_campo_libre_10 = "";
			String des_campo_libre_11 = "";
			String des_campo_libre_12 = "";
			String des_campo_libre_13 = "";
			String des_campo_libre_14 = "";
			String des_campo_libre_15 = "";
			String des_campo_libre_16 = "";
			String des_campo_libre_17 = "";
			String des_campo_libre_18 = "";
			String des_campo_libre_19 = "";
			String des_campo_libre_20 = "";
			String des_campo_libre_21 = "";
			String des_campo_libre_22 = "";
			String des_campo_libre_23 = "";
			String des_campo_libre_24 = "";
			String des_campo_libre_25 = "";
			String des_campo_libre_26 = "";
			String des_campo_libre_27 = "";
			String des_campo_libre_28 = "";
			String des_campo_libre_29 = "";
			String des_campo_libre_30 = "";
			String des_campo_libre_31 = "";
			String des_campo_libre_32 = "";
			String des_campo_libre_33 = "";
			String des_campo_libre_34 = "";
			String des_campo_libre_35 = "";
			String des_campo_libre_36 = "";
			String des_campo_libre_37 = ""; 
			String des_campo_libre_38 = "";
			String des_campo_libre_39 = "";			
			// The null check covers only the camposLibres object. A missing individual free field
			// inside it is stored as null, not "".
			if(comprobante.getCamposLibres()!=null) {
				des_campo_libre_1 = comprobante.getCamposLibres().getDesCampoLibre1();
				des_campo_libre_2 = comprobante.getCamposLibres().getDesCampoLibre2();
				des_campo_libre_3 = comprobante.getCamposLibres().getDesCampoLibre3();
				des_campo_libre_4 = comprobante.getCamposLibres().getDesCampoLibre4();
				des_campo_libre_5 = comprobante.getCamposLibres().getDesCampoLibre5();
				des_campo_libre_6 = comprobante.getCamposLibres().getDesCampoLibre6();
				des_campo_libre_7 = comprobante.getCamposLibres().getDesCampoLibre7();
				des_campo_libre_8 = comprobante.getCamposLibres().getDesCampoLibre8();
				des_campo_libre_9 = comprobante.getCamposLibres().getDesCampoLibre9();
				des_campo_libre_10 = comprobante.getCamposLibres().getDesCampoLibre10();
				des_campo_libre_11 = comprobante.getCamposLibres().getDesCampoLibre11();
				des_campo_libre_12 = comprobante.getCamposLibres().getDesCampoLibre12();
				des_campo_libre_13 = comprobante.getCamposLibres().getDesCampoLibre13();
				des_campo_libre_14 = comprobante.getCamposLibres().getDesCampoLibre14();
				des_campo_libre_15 = comprobante.getCamposLibres().getDesCampoLibre15();
				des_campo_libre_16 = comprobante.getCamposLibres().getDesCampoLibre16();
				des_campo_libre_17 = comprobante.getCamposLibres().getDesCampoLibre17();
				des_campo_libre_18 = comprobante.getCamposLibres().getDesCampoLibre18();
				des_campo_libre_19 = comprobante.getCamposLibres().getDesCampoLibre19();
				des_campo_libre_20 = comprobante.getCamposLibres().getDesCampoLibre20();
				des_campo_libre_21 = comprobante.getCamposLibres().getDesCampoLibre21();
				des_campo_libre_22 = comprobante.getCamposLibres().getDesCampoLibre22();
				des_campo_libre_23 = comprobante.getCamposLibres().getDesCampoLibre23();
				des_campo_libre_24 = comprobante.getCamposLibres().getDesCampoLibre24();
				des_campo_libre_25 = comprobante.getCamposLibres().getDesCampoLibre25();
				des_campo_libre_26 = comprobante.getCamposLibres().getDesCampoLibre26();
				des_campo_libre_27 = comprobante.getCamposLibres().getDesCampoLibre27();
				des_campo_libre_28 = comprobante.getCamposLibres().getDesCampoLibre28();
				des_campo_libre_29 = comprobante.getCamposLibres().getDesCampoLibre29();
				des_campo_libre_30 = comprobante.getCamposLibres().getDesCampoLibre30();
				des_campo_libre_31 = comprobante.getCamposLibres().getDesCampoLibre31();
				des_campo_libre_32 = comprobante.getCamposLibres().getDesCampoLibre32();
				des_campo_libre_33 = comprobante.getCamposLibres().getDesCampoLibre33();
				des_campo_libre_34 = comprobante.getCamposLibres().getDesCampoLibre34();
				des_campo_libre_35 = comprobante.getCamposLibres().getDesCampoLibre35();
				des_campo_libre_36 = comprobante.getCamposLibres().getDesCampoLibre36();
				des_campo_libre_37 = comprobante.getCamposLibres().getDesCampoLibre37();
				des_campo_libre_38 = comprobante.getCamposLibres().getDesCampoLibre38();
				des_campo_libre_39 = comprobante.getCamposLibres().getDesCampoLibre39();	
			}
			
			// Both the registration user and the modification user are the current session user.
			// Both timestamps are taken from the current time, so a new row looks already
			// modified.
			String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();;
			String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String fec_emision_mod = "";
			String cod_tipo_cdp_mod = "";
			String num_serie_cdp_mod = "";
			String num_cdp_mod =  "";
			String fecEmision_ = Utilitario.isNullorEmptyString(fec_emision)?"":fec_emision;
			String fecVenPag_ = Utilitario.isNullorEmptyString(fec_venc_pag)?"":fec_venc_pag;
			String fecEmisionMod_ = "";
			// The first modified document is copied only when the list is non-empty; with no list,
			// the four reference fields stay "" and the modified date string passed to validation
			// stays "", not null.
			if(comprobante.getDocumentoMod()!=null && !comprobante.getDocumentoMod().isEmpty()) {
			fec_emision_mod = comprobante.getDocumentoMod().get(0).getFecEmisionMod();
			cod_tipo_cdp_mod = comprobante.getDocumentoMod().get(0).getCodTipoCDPMod();
			num_serie_cdp_mod = comprobante.getDocumentoMod().get(0).getNumSerieCDPMod();
			num_cdp_mod = comprobante.getDocumentoMod().get(0).getNumCDPMod();
			
			 // The emission and due date copies were already set above for every receipt; the
			 // modified emission date copy is filled only inside this branch.
			 fecEmision_ = Utilitario.isNullorEmptyString(fec_emision)?"":fec_emision;
			 fecVenPag_ = Utilitario.isNullorEmptyString(fec_venc_pag)?"":fec_venc_pag;	
			 fecEmisionMod_ = Utilitario.isNullorEmptyString(fec_emision_mod)?"":fec_emision_mod;
			}
			
			
			//validacion funcionales
			List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<ValidacionErrores.DetalleValidaciones>();
			List<InconsistRCE> listInconsist = new ArrayList<InconsistRCE>();

			// The checks get row 0 and column 0 because a manual entry has no file position. Each
			// check appends its findings to listErrores. The dates are still dd/MM/yyyy text at
			// this point, since conversion happens only after validation.
			ValidacionesFuncionales.validacionFuncional_301(0, 0, fecEmision_, fecVenPag_, cod_tipo_cdp,
					mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
					mto_valor_adq_ng.toString(), listErrores);
			
			// 313 gets null for the CAR. It compares the receipt with its modified document, whose
			// fields are "" when the request has none.
			ValidacionesFuncionales.validacionFuncional_313(0,0, null, cod_tipo_cdp,
						fecEmision_, fecEmisionMod_, 
						cod_tipo_cdp_mod, num_serie_cdp_mod, 
						num_cdp_mod, mto_bi_gravada_dg.toString(), 
						mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
						num_doc_identidad_Proveedor,listErrores);
			
			// 325 gets the total and every amount that makes it up as text. Blank inputs were
			// already turned into zero, so they take part as 0.
			ValidacionesFuncionales.validacionFuncional_325(0, 0, mto_total_cp.toString(), 
					mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
					mto_igv_dg.toString(), mto_igv_dgng.toString(), mto_igv_dng.toString(),
					mto_valor_adq_ng.toString(), mto_isc.toString(), mto_icbp.toString(), 
					mto_otros_trib.toString(), listErrores);
			
			// This call passes false to collect findings into listErrores. The second call further
			// down passes true and a null list to get the IGV rate instead.
			ValidacionesFuncionales.validacionFuncional_346(0,0,
					mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
					mto_igv_dg.toString(), mto_igv_dgng.toString(), mto_igv_dng.toString(),
					listErrores,false);
			
			// 349 relates the receipt type, the modified-document type, the DG base and the DG
			// IGV, and adds a finding when its rule fails.
			ValidacionesFuncionales.validacionFuncional_349(0,0,
					cod_tipo_cdp, cod_tipo_cdp_mod,
					mto_bi_gravada_dg.toString(),mto_igv_dg.toString(),
					listErrores);

			
			// The count sent in the request is dropped and replaced by the number of findings. For
			// example, two failed checks store 2.
			num_inconsistencias = listErrores.size();
			
		
			// Dates are changed from dd/MM/yyyy text to yyyy-MM-dd for storage. Empty or null
			// dates are stored as null, not "".
			fec_emision = Utilitario.isNullorEmptyString(fec_emision) ? null : Utilitario.convertFechaBD(fec_emision, "dd/MM/yyyy", "yyyy-MM-dd");
			fec_venc_pag = Utilitario.isNullorEmptyString(fec_venc_pag) ? null : Utilitario.convertFechaBD(fec_venc_pag, "dd/MM/yyyy", "yyyy-MM-dd");
			fec_emision_mod= Utilitario.isNullorEmptyString(fec_emision_mod) ? null : Utilitario.convertFechaBD(fec_emision_mod, "dd/MM/yyyy", "yyyy-MM-dd");
			
			BigDecimal por_tasa_igv = BigDecimal.ZERO;
			// The rate from 346 is multiplied by 100 and rounded half-up to two decimals, so a
			// returned 0.18 is stored as 18.00 and 0.18456 as 18.46.
			por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0,0,
					mto_bi_gravada_dg.toString(),mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
					mto_igv_dg.toString(),mto_igv_dgng.toString(), mto_igv_dng.toString(),
					null,true);
			por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);
			
			// ind_oper_gratuita is always stored as "". The entity keeps the RUC and period from
			// the arguments, while the DAO call below uses ConstantesFormulario.PERIODO, so both
			// should name the same period.
			PropCompAct entidad =PropCompAct.builder()
					.num_ruc(num_ruc).cod_libro(cod_libro).per_peri_tributa(per_peri_tributa)
					.cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp)
					.num_ticket(num_ticket).cod_car(cod_car).num_operacion(num_operacion)
					.num_registro(num_registro).cod_tipo_carga(cod_tipo_carga).cod_situacion(cod_situacion)
					.fec_emision(fec_emision).fec_venc_pag(fec_venc_pag).num_cpd_rang_final(num_cpd_rang_final)
					.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_Proveedor)	.num_doc_identidad_proveedor(num_doc_identidad_Proveedor)
					.nom_razsocial_proveedor(nom_razsocial_Proveedor)
					.mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng)
					.mto_igv_dgng(mto_igv_dgng).mto_bi_gravada_dng(mto_bi_gravada_dng)
					.mto_igv_dng(mto_igv_dng).mto_valor_adq_ng(mto_valor_adq_ng)
					.mto_isc(mto_isc).mto_icbp(mto_icbp).mto_otros_trib(mto_otros_trib)
					.mto_total_cp(mto_total_cp)
					.cod_moneda(cod_moneda)
					.mto_tipo_cambio(mto_tipo_cambio).ind_oper_gratuita("")
					.cod_estado_comprobante(cod_estado_comprobante).ind_editable(ind_editable).des_mensaje(des_mensaje)
					.ann_cdp(ann_cdp).cod_dep_aduanera(cod_dep_aduanera).cod_bbss(cod_bbss)
					.cod_id_proyecto(cod_id_proyecto).porc_participacion(porc_participacion)
					.ind_detraccion(ind_detraccion).cod_tipo_nota(cod_tipo_nota)
					.num_inconsistencias(num_inconsistencias).ind_inclu_exclu_car(indIncluExcluCar)
					.ind_fuente_cp(ind_fuente_cp).ind_inf_incompleta(ind_inf_incompleta)
					.ind_carga_tipo_cambio(ind_carga_tipo_cambio).por_tasa_igv(por_tasa_igv)
					.ind_modificado_contribuyente(ind_modificado_contribuyente).plazo_visualizacion(plazo_visualizacion)
					.cod_ciiu(cod_ciiu).des_ciiu(des_ciiu).mto_imb(mto_imb)
					.des_campo_libre_1(des_campo_libre_1).des_campo_libre_2(des_campo_libre_2)
					.des_campo_libre_3(des_campo_libre_3).des_campo_libre_4(des_campo_libre_4)
					.des_campo_libre_5(des_campo_libre_5).des_campo_libre_6(des_campo_libre_6)
					.des_campo_libre_7(des_campo_libre_7).des_campo_libre_8(des_campo_libre_8)
					.des_campo_libre_9(des_campo_libre_9).des_campo_libre_10(des_campo_libre_10)
					.des_campo_libre_11(des_campo_libre_11).des_campo_libre_12(des_campo_libre_12)
					.des_campo_libre_13(des_campo_libre_13).des_campo_libre_14(des_campo_libre_14)
					.des_campo_libre_15(des_campo_libre_15).des_campo_libre_16(des_campo_libre_16) 
					.des_campo_libre_17(des_campo_libre_17).des_campo_libre_18(des_campo_libre_18)
					.des_campo_libre_19(des_campo_libre_19).des_campo_libre_20(des_campo_libre_20) 
					.des_campo_libre_21(des_campo_libre_21).des_campo_libre_22(des_campo_libre_22)
					.des_campo_libre_23(des_campo_libre_23).des_campo_libre_24(des_campo_libre_24)
					.des_campo_libre_25(des_campo_libre_25).des_campo_libre_26(des_campo_libre_26)
					.des_campo_libre_27(des_campo_libre_27).des_campo_libre_28(des_campo_libre_28)
					.des_campo_libre_29(des_campo_libre_29).des_campo_libre_30(des_campo_libre_30)
					.des_campo_libre_31(des_campo_libre_31).des_campo_libre_32(des_campo_libre_32)
					.des_campo_libre_33(des_campo_libre_33).des_campo_libre_34(des_campo_libre_34)
					.des_campo_libre_35(des_campo_libre_35).des_campo_libre_36(des_campo_libre_36)
					.des_campo_libre_37(des_campo_libre_37).des_campo_libre_38(des_campo_libre_38)
					.des_campo_libre_39(des_campo_libre_39).cod_usuregis(cod_usuregis).fec_regis(fec_regis)
					.cod_usumodif(cod_usumodif).fec_modif(fec_modif)
					.build();
			
			// The receipt is inserted before its modified document and its inconsistencies, so
			// those rows are written after the receipt they reference.
			propuestaDao.agregar(entidad, ConstantesFormulario.PERIODO);
			// Raises the RCE change flag. verificarExistePropuestaModificada() with no arguments
			// reports true while this parameter is "1".
			parametroDAO.actualizarParametroCambioBD("1","RCE");
			
			
			// Only types 07, 08, 87 and 88 save a modified-document row. For any other type, the
			// document fields read above still go through validation but are never stored.
			List<String> listCP_1 = Arrays.asList("07","08","87","88");
	
			boolean condicion = listCP_1.contains(cod_tipo_cdp);
			if(condicion) {
				Integer numDocuMod = 1;
				// The modified document gets number 1 and the date already converted to
				// yyyy-MM-dd, or null. Its registration user and date are the same as the
				// receipt's.
				DocModPropAct docMod =DocModPropAct.builder()
						.num_ruc(num_ruc).cod_libro(cod_libro).cod_car(cod_car)
						.per_peri_tributa(per_peri_tributa).num_docu_mod(numDocuMod)
						.fec_emision_mod(fec_emision_mod)
						.cod_tipo_cdp_mod(cod_tipo_cdp_mod)
						.num_serie_cdp_mod(num_serie_cdp_mod)
						.num_cdp_mod(num_cdp_mod)
						.cod_usuregis(cod_usuregis)
						.fec_regis(fec_regis)
						.build();

				// Stored for the global period, keyed by the same CAR as the receipt.
				docModDao.agregar(docMod, ConstantesFormulario.PERIODO);
				
			}
			
			// The inconsistencies are written after the receipt. Any failure inside the helper is
			// printed and swallowed, so the summaries below still run.
			addInconsistenciasPreliminarValidacionesFunc(entidad, listInconsist, listErrores);
			
			// Summaries are rebuilt last so they include the new receipt and its inconsistencies.
			// The type argument "1" is passed as it stands.
			resumenService.generarAgregarResumenComprobante("1");
	        resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "1");	 
			
		}catch (Exception e) {
			LOGGER.error(  e.getMessage());
			e.printStackTrace();
			throw e;
		}
		
		// "Ok" is returned only when no step threw. Any failure leaves through the rethrow above
		// instead.
		return "Ok";
	}

	
	/**
	 * Genera las inconsistencias a partir de los errores de validacion del objeto y las registra de forma masiva.
	 * @param obj Objeto de la propuesta validado.
	 * @param listInconsist  Lista de inconsistencias.
	 * @param listErrores Lista de errores.
	 */
	private void addInconsistenciasPreliminarValidacionesFunc(PropCompAct obj,	List<InconsistRCE> listInconsist, List<DetalleValidaciones> listErrores){
		// The bulk insert uses the period from VariablesGlobales, while the per_peri_tributa of
		// each row comes from ConstantesFormulario.PERIODO.
		String periodo = VariablesGlobales.periodo;
		try{
			// Nothing is written when there are no findings. Otherwise each finding becomes one
			// row, and all rows are inserted by a single agregarMasivo call. listInconsist belongs
			// to the caller and keeps the rows afterwards.
			if(!listErrores.isEmpty()){
				InconsistRCE error = null;
				// If any finding is parametric, every row for this receipt keeps only key and
				// error data: CAR "", and no supplier, dates or amounts. Receipt details are
				// copied only when none of the findings is parametric.
				List<DetalleValidaciones> listErroresParametricas = 
						listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
				// One row is built per finding, so three findings for one receipt give three rows
				// that share the CAR and differ in error code and position.
				for(DetalleValidaciones itemError : listErrores){
					// The timestamp is taken for each finding, so rows for the same receipt may
					// carry timestamps that differ slightly.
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
					String num_ticket = "";
					String nom_archivo = null;
					BigDecimal mto_total_cp = null;
					BigDecimal mto_bi_gravada_dg = null;
					BigDecimal mto_igv_dg = null;
					BigDecimal mto_bi_gravada_dgng = null;
					BigDecimal mto_igv_dgng = null;
					BigDecimal mto_bi_gravada_dng = null;
					BigDecimal mto_igv_dng = null;
					BigDecimal mto_valor_adq_ng = null;

					//Variables valor constante
					String num_ruc = IntegradorDesktopApp.numRuc;
					// The period here comes from ConstantesFormulario, not from the receipt, so
					// rows follow the global period even when obj holds another one.
					String per_peri_tributa = ConstantesFormulario.PERIODO;
					// Rows for manual receipts use registry type "3" and an empty ticket. The
					// file-row helpers use "2" and the ticket number.
					String cod_tipo_registro = String.valueOf(3);
					String cod_libro = "080400";
					// The finding's fila and columna go into num_operacion and num_registro. For
					// manual receipts both are 0, because the checks were called with 0 and 0.
					Integer num_operacion = itemError.getFila();
					Integer num_registro = itemError.getColumna();
					String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
					String cod_inconsis = itemError.getCod_error();
					String cod_estado = String.valueOf(1);
					// Origin "1" is also the value editarCP and eliminarCP pass when they delete
					// inconsistencies by CAR, so the rows written here are the ones those deletes
					// remove.
					String cod_origen = "1";
					String fec_envio_ticket = fechaActual;
					String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_regis = fechaActual;
					
					// Receipt data is filled only in the non-parametric case, matching the rule
					// described where the parametric findings are filtered out.
					if(listErroresParametricas.isEmpty()){
						num_doc_ident_proveedor = obj.getNum_doc_identidad_proveedor();
						nom_archivo = obj.getNom_archivo();
						cod_tipo_cdp = obj.getCod_tipo_cdp();
						num_serie_cdp = obj.getNum_serie_cdp();
						num_cdp = obj.getNum_cdp();
						// The CAR is built again from the same four identifiers the caller used,
						// so it matches the receipt's stored CAR.
						cod_car = generalService.generarCodCar(num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);
						cod_moneda = obj.getCod_moneda();
						mto_val_inconsis = itemError.getValorMontoInc();
						cod_clase = itemError.getCodClase();
						cod_tipo_doc_ident_proveedor = obj.getCod_tipo_doc_ident_proveedor();
						nom_razsocial_proveedor = obj.getNom_razsocial_proveedor();
						fec_emision = obj.getFec_emision();
						fec_venc_pag = obj.getFec_venc_pag();
						// Amounts are copied from the entity. The empty-text test gives zero only
						// when toString returns empty text.
						mto_total_cp = Util.isNullorEmptyString(obj.getMto_total_cp().toString()) ? BigDecimal.ZERO : obj.getMto_total_cp();
						mto_bi_gravada_dg = Util.isNullorEmptyString(obj.getMto_bi_gravada_dg().toString()) ? BigDecimal.ZERO : obj.getMto_bi_gravada_dg();
						mto_igv_dg = Util.isNullorEmptyString(obj.getMto_igv_dg().toString()) ? BigDecimal.ZERO : obj.getMto_igv_dg();
						mto_bi_gravada_dgng = Util.isNullorEmptyString(obj.getMto_bi_gravada_dgng().toString()) ? BigDecimal.ZERO : obj.getMto_bi_gravada_dgng();
						mto_igv_dgng = Util.isNullorEmptyString(obj.getMto_igv_dgng().toString()) ? BigDecimal.ZERO : obj.getMto_igv_dgng();
						mto_bi_gravada_dng = Util.isNullorEmptyString(obj.getMto_bi_gravada_dng().toString()) ? BigDecimal.ZERO : obj.getMto_bi_gravada_dng();
						mto_igv_dng = Util.isNullorEmptyString(obj.getMto_igv_dng().toString()) ? BigDecimal.ZERO : obj.getMto_igv_dng();
						mto_valor_adq_ng = Util.isNullorEmptyString(obj.getMto_valor_adq_ng().toString()) ? BigDecimal.ZERO : obj.getMto_valor_adq_ng();
					}
					
					// Every row gets state "1" and carries the finding's type, code, amount and
					// class next to the receipt data.
					error = InconsistRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_car(cod_car)
							.cod_moneda(cod_moneda).num_ticket(num_ticket).cod_tipo_registro(cod_tipo_registro)
							.cod_libro(cod_libro).num_operacion(num_operacion).num_registro(num_registro).cod_tipo_inconsis(cod_tipo_inconsis)
							.cod_inconsis(cod_inconsis).mto_val_inconsis(mto_val_inconsis).cod_clase(cod_clase).cod_estado(cod_estado)
							.cod_origen(cod_origen).fec_envio_ticket(fec_envio_ticket).nom_archivo(nom_archivo)
							.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor).num_doc_ident_proveedor(num_doc_ident_proveedor)
							.nom_razsocial_proveedor(nom_razsocial_proveedor).cod_tipo_cdp(cod_tipo_cdp)
							.num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).fec_emision(fec_emision).fec_venc_pag(fec_venc_pag)
							.mto_total_cp(mto_total_cp).mto_bi_gravada_dg(mto_bi_gravada_dg)
							.mto_igv_dg(mto_igv_dg)
							.mto_bi_gravada_dgng(mto_bi_gravada_dgng)
							.mto_igv_dgng(mto_igv_dgng)
							.mto_bi_gravada_dng(mto_bi_gravada_dng)
							.mto_igv_dng(mto_igv_dng)
							.mto_valor_adq_ng(mto_valor_adq_ng)
							.cod_usuregis(cod_usuregis).fec_regis(fec_regis).build();
					listInconsist.add(error);
				}
				// All rows go in one call for the global period. Any failure is printed and
				// swallowed, so the caller carries on as if the write had worked.
				inconsisDao.agregarMasivo(listInconsist, periodo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
	}

	
	/**
	 * Saves an edited receipt. The CAR is rebuilt from the edited identifiers. If it equals the
	 * original CAR, the stored row is loaded and updated in place. Otherwise the old modified
	 * document, receipt and inconsistencies are deleted and a new row is inserted under the new
	 * CAR. Validation, date conversion and the IGV rate follow agregarCP, plus check 327, and the
	 * method ends by raising the change flag and rebuilding summaries.
	 */
	@Override
	public String editarCP(String numRuc, String perPeriodoTributario, EditarPropuestaRequest comprobante)
			throws Exception {
		try {

			// As in agregarCP, the entity gets the argument's RUC and period, while the DAO writes
			// use ConstantesFormulario.PERIODO.
			String num_ruc = numRuc;
			String cod_libro = "080400";
			String per_peri_tributa = perPeriodoTributario;

			String cod_tipo_cdp = comprobante.getCodTipoCDP();
			String num_serie_cdp = comprobante.getNumSerieCDP();
			String num_cdp = comprobante.getNumCDP();
			String num_ticket = comprobante.getNumTicket();
			// Edits store num_operacion 0, while agregarCP stores null.
			Integer num_operacion = 0;
			Integer num_registro = 0;
			String cod_tipo_carga = comprobante.getCodTipoCarga();
			String cod_situacion = comprobante.getCodSituacion();
			
			String fec_emision = comprobante.getFecEmision();
			String fec_venc_pag = comprobante.getFecVencPag();
			String num_cpd_rang_final = comprobante.getNumCDPRangoFinal();
			
			String cod_tipo_doc_ident = comprobante.getCodTipoDocIdentidad();
			String num_doc_identidad = comprobante.getNumDocIdentidad();
			String nom_razsocial_clien = comprobante.getNomRazonSocialCliente();
			
			// Amounts arrive already as BigDecimal, with no zero default. Each one is turned into
			// text for the checks, so every amount must be non-null.
			BigDecimal mto_bi_gravado_dg = comprobante.getMtoBIGravadaDG();
			BigDecimal mto_igv_ipm_dg = comprobante.getMtoIGVDG();
			BigDecimal mto_bi_gravado_dgng = comprobante.getMtoBIGravadaDGNG();
			BigDecimal mto_igv_ipm_dgng = comprobante.getMtoIGVDGNG();
			BigDecimal mto_bi_gravado_dng = comprobante.getMtoBIGravadaDNG();
			BigDecimal mto_igv_ipm_dng = comprobante.getMtoIGVDNG();
			BigDecimal mto_valor_adq_ng = comprobante.getMtoValorAdqNG();
			BigDecimal mto_isc = comprobante.getMtoIsc();
			BigDecimal mto_icbp = comprobante.getMtoIcbp();
			BigDecimal mto_otros_trib = comprobante.getMtoOtrosTrib();
			BigDecimal mto_total_cp = comprobante.getMtoTotalCp();
			
			String cod_moneda = comprobante.getCodMoneda();
			BigDecimal mto_tipo_cambio = null;
			String ind_carga_tipo_cambio = null;
			// The rate and its indicator are taken only when a rate is present. With none, both
			// are stored as null and 327 gets "".
			if (comprobante.getMtoTipoCambio() != null) {
				mto_tipo_cambio = comprobante.getMtoTipoCambio() == null ? null : comprobante.getMtoTipoCambio();
				ind_carga_tipo_cambio = comprobante.getMtoTipoCambio() == null ? null : comprobante.getIndCargaTipoCambio();
			}
					
			String cod_estado_comprobante = comprobante.getCodEstComp();
			String ind_editable = comprobante.getIndEditable();
			String des_mensaje = null;
			String anio_cdp = comprobante.getAnnCDP();
			
			String cod_dep_aduanera = comprobante.getCodDepAduanera();
			String cod_bbss = comprobante.getCodBbss();
			String num_id_proyecto = comprobante.getCodIdProyecto();
			
			String porc_participacion = comprobante.getPorParticipacion();
			String num_car_indie = comprobante.getNumCarIndIE() == null ? null : comprobante.getNumCarIndIE().toString();
			
			String ind_detraccion = comprobante.getCodDetraccion();
			String cod_tipo_nota = comprobante.getCodTipoNota();
			String cod_estado_propcomp = comprobante.getCodEstComp();
			Integer num_inconsistencias = comprobante.getNumInconsistencias();
			// The include/exclude indicator arrives as text and must be numeric. It is only used
			// when the receipt is inserted again under a new CAR.
			Integer ind_cp = Integer.parseInt( comprobante.getIndIncluExcluCar());
			
			String ind_propuesta = comprobante.getIndPropuesta();
			String ind_origen_cp = comprobante.getIndFuenteCp();
			String ind_inf_incompleta = comprobante.getIndInfIncompleta();
			String ind_destino_operacion = comprobante.getIndDestinoOperacion();
			String ind_modificado_contribuyente = comprobante.getIndModificadoContribuyente();
			String plazo_visualizacion = comprobante.getPlazoVisualizacion() == null ? null : comprobante.getPlazoVisualizacion().toString();
			// A receipt inserted again under a new CAR gets empty CIIU fields, not the "-"
			// placeholder used by agregarCP.
			String cod_ciiu = "";
			String des_ciiu = "";
			BigDecimal mto_imb = comprobante.getMtoIMB();
			
			String des_campo_libre_1 = comprobante.getDesCampoLibre1();
			String des_campo_libre_2 = comprobante.getDesCampoLibre2();
			String des_campo_libre_3 = comprobante.getDesCampoLibre3();
			String des_campo_libre_4 = comprobante.getDesCampoLibre4();
			String des_campo_libre_5 = comprobante.getDesCampoLibre5();
			String des_campo_libre_6 = comprobante.getDesCampoLibre6();
			String des_campo_libre_7 = comprobante.getDesCampoLibre7();
			String des_campo_libre_8 = comprobante.getDesCampoLibre8();
			String des_campo_libre_9 = comprobante.getDesCampoLibre9();
			String des_campo_libre_10 = comprobante.getDesCampoLibre10();
			String des_campo_libre_11 = comprobante.getDesCampoLibre11();
			String des_campo_libre_12 = comprobante.getDesCampoLibre12();
			String des_campo_libre_13 = comprobante.getDesCampoLibre13();
			String des_campo_libre_14 = comprobante.getDesCampoLibre14();
			String des_campo_libre_15 = comprobante.getDesCampoLibre15();
			String des_campo_libre_16 = comprobante.getDesCampoLibre16();
			String des_campo_libre_17 = comprobante.getDesCampoLibre17();
			String des_campo_libre_18 = comprobante.getDesCampoLibre18();
			String des_campo_libre_19 = comprobante.getDesCampoLibre19();
			String des_campo_libre_20 = comprobante.getDesCampoLibre20();
			String des_campo_libre_21 = comprobante.getDesCampoLibre21();
			String des_campo_libre_22 = comprobante.getDesCampoLibre22();
			String des_campo_libre_23 = comprobante.getDesCampoLibre23();
			String des_campo_libre_24 = comprobante.getDesCampoLibre24();
			String des_campo_libre_25 = comprobante.getDesCampoLibre25();
			String des_campo_libre_26 = comprobante.getDesCampoLibre26();
			String des_campo_libre_27 = comprobante.getDesCampoLibre27();
			String des_campo_libre_28 = comprobante.getDesCampoLibre28();
			String des_campo_libre_29 = comprobante.getDesCampoLibre29();
			String des_campo_libre_30 = comprobante.getDesCampoLibre30();
			String des_campo_libre_31 = comprobante.getDesCampoLibre31();
			String des_campo_libre_32 = comprobante.getDesCampoLibre32();
			String des_campo_libre_33 = comprobante.getDesCampoLibre33();
			String des_campo_libre_34 = comprobante.getDesCampoLibre34();
			String des_campo_libre_35 = comprobante.getDesCampoLibre35();
			String des_campo_libre_36 = comprobante.getDesCampoLibre36();
			String des_campo_libre_37 = comprobante.getDesCampoLibre37();
			String des_campo_libre_38 = comprobante.getDesCampoLibre38();
			String des_campo_libre_39 = comprobante.getDesCampoLibre39();

			String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(new Date());
			
			// Without a modified document these four stay null here, while agregarCP uses "". 313
			// and 349 then get null for the modified type and series.
			String fec_emision_mod = null;
			String cod_tipo_cdp_mod = null; 
			String num_serie_cdp_mod = null;
			String num_cdp_mod = null;
			
			// Only the first modified document in the request is read. Any further ones are
			// ignored.
			if(comprobante.getDocumentoMod() != null && !comprobante.getDocumentoMod().isEmpty()) {
				fec_emision_mod = comprobante.getDocumentoMod().get(0).getFecEmisionMod();
				cod_tipo_cdp_mod = comprobante.getDocumentoMod().get(0).getCodTipoCDPMod();
				num_serie_cdp_mod = comprobante.getDocumentoMod().get(0).getNumSerieCDPMod();
				num_cdp_mod = comprobante.getDocumentoMod().get(0).getNumCDPMod();
			}
				
			// The checks get "" instead of null for missing dates, the same as in agregarCP.
			String fecEmision_ = Utilitario.isNullorEmptyString(fec_emision) ? "" : fec_emision;
			String fecVenPag_ = Utilitario.isNullorEmptyString(fec_venc_pag) ? "" : fec_venc_pag;
			String fecEmisionMod_ = Utilitario.isNullorEmptyString(fec_emision_mod) ? "" : fec_emision_mod;
			
			//obtenemos los IDS anteriores editados de esta propuesta para comparar si se ha editado el contenido del PK
			String codCarOriginal = comprobante.getOriginal().getCodCar();
			
			// Comparing this new CAR with getOriginal().getCodCar() chooses between updating in
			// place and deleting then inserting. If any of the four identifiers changed, the
			// result is the delete-and-insert path.
			String cod_car_nuevo = generalService.generarCodCar(num_doc_identidad, cod_tipo_cdp, num_serie_cdp, num_cdp);
			
			// A new list is used on every call, so earlier findings never leak into this edit.
			List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
			List<InconsistRCE> listInconsist = new ArrayList<>();

			// Same checks as agregarCP, in the same order, with 327 added after 325.
			ValidacionesFuncionales.validacionFuncional_301(0, 0, fecEmision_, fecVenPag_, cod_tipo_cdp,
					mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(),
					mto_bi_gravado_dng.toString(), mto_valor_adq_ng.toString(), listErrores);

			ValidacionesFuncionales.validacionFuncional_313(0, 0, null, cod_tipo_cdp, fecEmision_, fecEmisionMod_,
					cod_tipo_cdp_mod, num_serie_cdp_mod, num_cdp_mod, mto_bi_gravado_dg.toString(),
					mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(), num_doc_identidad, listErrores);

			
			ValidacionesFuncionales.validacionFuncional_325(0, 0, mto_total_cp.toString(), mto_bi_gravado_dg.toString(),
					mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(), mto_igv_ipm_dg.toString(),
					mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), mto_valor_adq_ng.toString(),
					mto_isc.toString(), mto_icbp.toString(), mto_otros_trib.toString(), listErrores);

			// 327 runs only for edits. It gets the rate as text, "" when absent, together with the
			// newly built CAR.
			ValidacionesFuncionales.validacionFuncional_327(0, 0,
					mto_tipo_cambio == null ? "" : mto_tipo_cambio.toString(), cod_car_nuevo, listErrores);

			ValidacionesFuncionales.validacionFuncional_346(0, 0, mto_bi_gravado_dg.toString(),
					mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(), mto_igv_ipm_dg.toString(),
					mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), listErrores, false);

			ValidacionesFuncionales.validacionFuncional_349(0, 0, cod_tipo_cdp, cod_tipo_cdp_mod,
					mto_bi_gravado_dg.toString(), mto_igv_ipm_dg.toString(), listErrores);

			// The request's count is replaced by the number of findings, so an edit that fixes
			// every problem stores 0.
			num_inconsistencias = listErrores.size();
			
			// Dates become yyyy-MM-dd, or null when empty. This happens only after validation,
			// which needs the dd/MM/yyyy form.
			fec_emision = Utilitario.isNullorEmptyString(fec_emision) ? null
					: Utilitario.convertFechaBD(fec_emision, "dd/MM/yyyy", "yyyy-MM-dd");
			fec_venc_pag = Utilitario.isNullorEmptyString(fec_venc_pag) ? null
					: Utilitario.convertFechaBD(fec_venc_pag, "dd/MM/yyyy", "yyyy-MM-dd");
			fec_emision_mod = Utilitario.isNullorEmptyString(fec_emision_mod) ? null
					: Utilitario.convertFechaBD(fec_emision_mod, "dd/MM/yyyy", "yyyy-MM-dd");
			
			// Origin "1" matches the rows written by addInconsistenciasPreliminarValidacionesFunc,
			// so the delete below removes exactly those rows for the CAR.
			String cod_origen = "1";
			// -- CALCULO DEL PORCENTAJE DE IGV

			BigDecimal por_tasa_igv = BigDecimal.ZERO;
			// Same rate calculation as agregarCP: the returned rate is multiplied by 100 and
			// rounded half-up to two decimals.
			por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0, 0,
					mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(),
					mto_igv_ipm_dg.toString(), mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), null, true);
			
			por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);
			
			/**INICIO EDITAR PROPUESTA*/
			
			
			if(codCarOriginal.equals(cod_car_nuevo)) {//SI coinciden|entonces igual se edita en b.d con el nuevo valor PERO con los mismos campos CAR
				
				//-->obtenemos la data anterior|segun el car
				PropCompAct prop = propuestaDao.propCompActPorCodCAR(numRuc, perPeriodoTributario,codCarOriginal,"2");
				
				// Old inconsistencies of origin "1" for this CAR are deleted first, and the new
				// ones are written before the update. The CAR goes through literalSql because the
				// DAO takes it as quoted SQL text.
				inconsisDao.eliminarInconsitenciaPorCar(num_ruc, per_peri_tributa, literalSql(codCarOriginal),cod_origen);
				
				// The stored tipo carga decides how much of the row may change. The stored row
				// must exist, since prop is used with no null check.
				String tipoCargaActual = prop.getCod_tipo_carga();
				
				// Identifiers, dates, supplier, currency, year and modified document are rewritten
				// only when the tipo carga is not "1". Rows loaded with "1" keep those values and
				// get only the changes that follow this block.
				if(!tipoCargaActual.equals("1")) {
					
					// These fields are rewritten even though the CAR did not change. Series,
					// number and supplier may still differ in ways the CAR keeps the same, and
					// dates are not part of the CAR at all.
					prop.setCod_tipo_cdp(cod_tipo_cdp);
					prop.setNum_serie_cdp(num_serie_cdp);					
					prop.setNum_cdp( num_cdp); 
					prop.setNum_ticket( num_ticket);
					prop.setNum_operacion(  num_operacion);
					prop.setNum_registro( num_registro);
					
					prop.setFec_emision(fec_emision);
					prop.setFec_venc_pag(fec_venc_pag);
					prop.setNum_cpd_rang_final(num_cpd_rang_final);
					prop.setCod_tipo_doc_ident_proveedor(cod_tipo_doc_ident);
					prop.setNum_doc_identidad_proveedor(num_doc_identidad);
					prop.setNom_razsocial_proveedor(nom_razsocial_clien);
					
					prop.setCod_moneda(cod_moneda);
					prop.setAnn_cdp(anio_cdp);
					// For types 07, 08, 87 and 88 the existing modified-document row is loaded by
					// the original CAR and overwritten. That row must already exist, since it is
					// used with no null check.
					List<String> listCP_1 = Arrays.asList("07","08","87","88");
					
					if(listCP_1.contains(cod_tipo_cdp)) {
						// Looked up with the unquoted CAR, unlike the quoted CAR passed to the
						// delete calls.
						DocModPropAct docuMod = propuestaDao.docuModPropCompActPorCodCAR(numRuc,perPeriodoTributario,codCarOriginal);
						docuMod.setFec_emision_mod(fec_emision_mod);
						docuMod.setCod_tipo_cdp_mod(cod_tipo_cdp_mod);
						docuMod.setNum_serie_cdp_mod(num_serie_cdp_mod);
						docuMod.setNum_cdp_mod(num_cdp_mod);
						docuMod.setCod_usumodif(cod_usumodif);
						docuMod.setFec_modif(fec_modif);
						
						// Only the modified-document fields and its modification user and date
						// change. Its key stays as stored.
						docModDao.editar(docuMod,ConstantesFormulario.PERIODO);
						
					}
				}
				
				// Amounts, exchange rate, codes, indicators and free fields are updated for every
				// tipo carga, including "1".
				prop.setMto_bi_gravada_dg( mto_bi_gravado_dg);
				prop.setMto_igv_dg( mto_igv_ipm_dg);
				prop.setMto_bi_gravada_dgng( mto_bi_gravado_dgng);
				prop.setMto_igv_dgng( mto_igv_ipm_dgng);
				prop.setMto_bi_gravada_dng( mto_bi_gravado_dng);
				prop.setMto_igv_dng( mto_igv_ipm_dng);
				prop.setMto_valor_adq_ng(mto_valor_adq_ng);
				prop.setMto_isc( mto_isc);
				prop.setMto_icbp( mto_icbp);
				prop.setMto_otros_trib( mto_otros_trib);
				prop.setMto_total_cp( mto_total_cp);
				prop.setMto_tipo_cambio( mto_tipo_cambio);
				prop.setCod_dep_aduanera(cod_dep_aduanera);
				prop.setCod_bbss(cod_bbss);
				prop.setCod_id_proyecto(num_id_proyecto);
				prop.setPorc_participacion(porc_participacion);
				prop.setInd_detraccion(ind_detraccion);
				prop.setCod_tipo_nota(cod_tipo_nota);
				// Stores the new count of findings, so the row reflects this edit's validation and
				// not the count it had before.
				prop.setNum_inconsistencias(num_inconsistencias);
				
				// ind_inclu_exclu_car and ind_editable are not updated on this path, so the stored
				// row keeps its inclusion state.
				prop.setInd_fuente_cp(ind_origen_cp);
				prop.setInd_inf_incompleta(ind_inf_incompleta);
				prop.setInd_carga_tipo_cambio(ind_carga_tipo_cambio);
				prop.setInd_modificado_contribuyente(ind_modificado_contribuyente);
				prop.setPlazo_visualizacion(plazo_visualizacion);
				prop.setMto_imb(mto_imb);
				prop.setPor_tasa_igv(por_tasa_igv);
				
				prop.setDes_campo_libre_1(des_campo_libre_1);
				prop.setDes_campo_libre_2(des_campo_libre_2);
				prop.setDes_campo_libre_3(des_campo_libre_3);
				prop.setDes_campo_libre_4(des_campo_libre_4);
				prop.setDes_campo_libre_5(des_campo_libre_5);
				prop.setDes_campo_libre_6(des_campo_libre_6);
				prop.setDes_campo_libre_7(des_campo_libre_7);
				prop.setDes_campo_libre_8(des_campo_libre_8);
				prop.setDes_campo_libre_9(des_campo_libre_9);
				prop.setDes_campo_libre_10(des_campo_libre_10);
				prop.setDes_campo_libre_11(des_campo_libre_11);
				prop.setDes_campo_libre_12(des_campo_libre_12);
				prop.setDes_campo_libre_13(des_campo_libre_13);
				prop.setDes_campo_libre_14(des_campo_libre_14);
				prop.setDes_campo_libre_15(des_campo_libre_15);
				prop.setDes_campo_libre_16(des_campo_libre_16);
				prop.setDes_campo_libre_17(des_campo_libre_17);
				prop.setDes_campo_libre_18(des_campo_libre_18);
				prop.setDes_campo_libre_19(des_campo_libre_19);
				prop.setDes_campo_libre_20(des_campo_libre_20);
				prop.setDes_campo_libre_21(des_campo_libre_21);
				prop.setDes_campo_libre_22(des_campo_libre_22);
				prop.setDes_campo_libre_23(des_campo_libre_23);
				prop.setDes_campo_libre_24(des_campo_libre_24);
				prop.setDes_campo_libre_25(des_campo_libre_25);
				prop.setDes_campo_libre_26(des_campo_libre_26);
				prop.setDes_campo_libre_27(des_campo_libre_27);
				prop.setDes_campo_libre_28(des_campo_libre_28);
				prop.setDes_campo_libre_29(des_campo_libre_29);
				prop.setDes_campo_libre_30(des_campo_libre_30);
				prop.setDes_campo_libre_31(des_campo_libre_31);
				prop.setDes_campo_libre_32(des_campo_libre_32);
				prop.setDes_campo_libre_33(des_campo_libre_33);
				prop.setDes_campo_libre_34(des_campo_libre_34);
				prop.setDes_campo_libre_35(des_campo_libre_35);
				prop.setDes_campo_libre_36(des_campo_libre_36);
				prop.setDes_campo_libre_37(des_campo_libre_37);
				prop.setDes_campo_libre_38(des_campo_libre_38);
				prop.setDes_campo_libre_39(des_campo_libre_39);
				
				// Only the modification user and date are updated. The registration user and date
				// stay as stored.
				prop.setCod_usumodif(cod_usumodif);
				prop.setFec_modif(fec_modif);
				// Inconsistencies are built from prop before it is saved, so they reflect the
				// edited values. The update then rewrites the row under its unchanged CAR.
				addInconsistenciasPreliminarValidacionesFunc(prop,listInconsist,listErrores);
				// Saved for the global period. The change flag and the summaries are handled after
				// the if/else, shared by both paths.
				propuestaDao.editar(prop,ConstantesFormulario.PERIODO);
				
				
			}else {//SI no coinciden entonces tenemos que eliminarlo de la b.d y registrar otro con los nuevos valores CAR 
				
				//elimina DocuModPropuesta
				docModDao.eliminar(numRuc,perPeriodoTributario,literalSql(codCarOriginal));
				//elimina la propuesta 
				propuestaDao.eliminar(numRuc,perPeriodoTributario,literalSql(codCarOriginal));
				
				// The old CAR's inconsistencies are removed with origin "1" after its modified
				// document and receipt. All three deletes take the quoted original CAR.
				inconsisDao.eliminarInconsitenciaPorCar(numRuc,perPeriodoTributario,literalSql(codCarOriginal),"1");  
				
				// The new row copies the edited fields. It sets the modification user and date but
				// no registration user or date. Tipo carga, situation, state and editable come
				// from the request, not from the old row.
				PropCompAct entidad = PropCompAct.builder()
				.num_ruc(num_ruc)
				.cod_libro(cod_libro)
				.per_peri_tributa(per_peri_tributa)
				.cod_tipo_cdp(cod_tipo_cdp)
				.num_serie_cdp(num_serie_cdp)
				.num_cdp(num_cdp)
				.num_ticket(num_ticket)
				.cod_car(cod_car_nuevo)
				.num_operacion(num_operacion)
				.num_registro(num_registro)
				.cod_tipo_carga(cod_tipo_carga)
				.cod_situacion(cod_situacion)
				.fec_emision(fec_emision)
				.fec_venc_pag(fec_venc_pag)
				.num_cpd_rang_final(num_cpd_rang_final)
				.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident)
				.num_doc_identidad_proveedor(num_doc_identidad)
				.nom_razsocial_proveedor(nom_razsocial_clien)
				.mto_bi_gravada_dg(mto_bi_gravado_dg)
				.mto_igv_dg(mto_igv_ipm_dg)
				.mto_bi_gravada_dgng(mto_bi_gravado_dgng)
				.ind_oper_gratuita("")
				.mto_igv_dgng(mto_igv_ipm_dgng)
				.mto_bi_gravada_dng(mto_bi_gravado_dng)
				.mto_igv_dng(mto_igv_ipm_dng)
				.mto_valor_adq_ng(mto_valor_adq_ng)
				.mto_isc(mto_isc)
				.mto_icbp(mto_icbp)
				.mto_otros_trib(mto_otros_trib)
				.mto_total_cp(mto_total_cp)
				.cod_moneda(cod_moneda)
				.mto_tipo_cambio(mto_tipo_cambio)
				.cod_estado_comprobante(cod_estado_comprobante)
				.ind_editable(ind_editable)
				.des_mensaje(des_mensaje)
				.ann_cdp(anio_cdp)
				.cod_dep_aduanera(cod_dep_aduanera)
				.cod_bbss(cod_bbss)
				.cod_id_proyecto(num_id_proyecto)
				.porc_participacion(porc_participacion)
				.ind_detraccion(ind_detraccion)
				.cod_tipo_nota(cod_tipo_nota)
				.num_inconsistencias(num_inconsistencias)
				.ind_inclu_exclu_car(ind_cp)
				.ind_fuente_cp(ind_origen_cp)
				.ind_inf_incompleta(ind_inf_incompleta)
				.ind_carga_tipo_cambio(ind_carga_tipo_cambio)
				.por_tasa_igv(por_tasa_igv)
				.ind_modificado_contribuyente(ind_modificado_contribuyente)
				.plazo_visualizacion(plazo_visualizacion)
				.cod_ciiu(cod_ciiu)
				.des_ciiu(des_ciiu)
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
				.cod_usumodif(cod_usumodif)
				.fec_modif(fec_modif)
                .build();
				
				// On this path the inconsistencies are written before the insert. Both use
				// cod_car_nuevo.
				addInconsistenciasPreliminarValidacionesFunc(entidad,listInconsist,listErrores);
				// Inserted as a new receipt for the global period, under the new CAR.
				propuestaDao.agregar(entidad,ConstantesFormulario.PERIODO);
				
				List<String> listCP_1 = Arrays.asList( "07","08","87","88");
				
				// As in agregarCP, types 07, 08, 87 and 88 get a modified-document row numbered 1.
				// Here it carries the modification user and date instead of registration ones.
				if(listCP_1.contains(cod_tipo_cdp)) {
					Integer numDocuMod = 1;
					DocModPropAct docMod = DocModPropAct.builder()
						.num_ruc(num_ruc)
						.cod_libro(cod_libro)
						.cod_car(cod_car_nuevo)
						.per_peri_tributa(per_peri_tributa)
						.num_docu_mod(numDocuMod)
						.fec_emision_mod(fec_emision_mod)
						.cod_tipo_cdp_mod(cod_tipo_cdp_mod)
						.num_serie_cdp_mod(num_serie_cdp_mod)
						.num_cdp_mod(num_cdp_mod)
						.cod_usumodif(cod_usumodif)
						.fec_modif(fec_modif)
					.build(); 
					// The document is keyed by the new CAR, matching the receipt just inserted.
					docModDao.agregar(docMod,ConstantesFormulario.PERIODO);
				}
			}
			
			/**FIN EDITAR PROPUESTA*/
			parametroDAO.actualizarParametroCambioBD("1","RCE");
			
			// Both paths end here: summaries of type "1" and the inconsistency summary are rebuilt
			// after the change flag is raised.
			resumenService.generarAgregarResumenComprobante("1");
			resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "1");
			

			// Returns "Ok" only when every step completed without an exception.
			return "Ok";

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}


	/**
	 * Wraps a value as a quoted SQL string literal and doubles any embedded quote: null gives '',
	 * and A'B gives 'A''B'. Every CAR handed to a DAO as SQL text goes through this first.
	 */
	private static String literalSql(String valor) {
		return "'" + (valor == null ? "" : valor.replace("'", "''")) + "'";
	}


	/**
	 * Deletes the listed receipts, their modified documents and their origin-"1" inconsistencies
	 * using one quoted CAR list. It then raises the change flag and rebuilds the summaries.
	 * Returns true, or rethrows after logging.
	 */
	@Override
	public boolean eliminarCP(String numRuc, String perPeriodoTributario, List<EliminarCpRequest> cps)
			throws Exception {
		try {
			// For CARs X and Y the list is 'X','Y'. An empty request list gives "", which is
			// passed to the DAOs as it stands.
			String listCars = obteneInconsSeparadoPor(",", cps);

			// Deletes run in the order receipts, modified documents, then inconsistencies, all for
			// the same CAR list.
			propuestaDao.eliminar(numRuc, perPeriodoTributario, listCars);
			docModDao.eliminar(numRuc, perPeriodoTributario, listCars);
			// Only inconsistencies of origin "1" are removed. Rows with another origin, such as
			// "6" set by excluirCP, stay.
			inconsisDao.eliminarInconsitenciaPorCar(numRuc, perPeriodoTributario, listCars, "1");

			parametroDAO.actualizarParametroCambioBD("1", "RCE");

			// Summaries are rebuilt once, after all deletes.
			resumenService.generarAgregarResumenComprobante("1");
			resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "1");

			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Joins the quoted CAR of each request, with the token placed only between items. CARs A and B
	 * with "," give 'A','B'; one CAR gives 'A'; no CARs give "".
	 */
	private String obteneInconsSeparadoPor(String token, List<EliminarCpRequest> cps) {
		StringBuilder sBuil = new StringBuilder();
		// The first item is added without the token so the result never starts with a separator.
		for (int i = 0; i < cps.size(); i++) {
			if (i == 0) {
				sBuil.append(literalSql(cps.get(i).getCodCar()));
			} else {
				sBuil.append(token + literalSql(cps.get(i).getCodCar()));
			}
		}
		return sBuil.toString();
	}


	/**
	 * Marks each listed receipt with ind_inclu_exclu_car "1" and moves its inconsistencies to
	 * origin "6", one receipt at a time. Summaries "1" and "3" and both inconsistency summaries
	 * are rebuilt inside the loop, once per receipt. If an item fails partway through, the
	 * receipts before it keep their changes. This method does not raise the change flag.
	 */
	@Override
	public boolean excluirCP(String numRuc, String perPeriodoTributario, List<IncluirExcluirRequest> cps)
			throws Exception {
		try {
			// An empty list skips the loop and returns true without touching any data.
			for (IncluirExcluirRequest item : cps) {
				String indIncluExcluCar = "1";
				// The user and timestamp are taken again for every receipt, so receipts in one
				// call may get slightly different modification times.
				String codUsuModif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				String fecModif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
						.convertirFechaToString(new Date());
				String codCar = item.getCodCar();
				// Origin "6" is not among the origins deleted by editarCP or eliminarCP, so those
				// deletes leave these inconsistencies alone.
				String codOrigen = "6";

				// Only the indicator and the modification data change. The receipt stays in the
				// proposal table.
				propuestaDao.editarPorindIncluExcluCar(indIncluExcluCar, codUsuModif, fecModif, numRuc,
						perPeriodoTributario, codCar);
				// Moves the receipt's inconsistencies to the new origin, stamping the same user
				// and time.
				inconsisDao.editarPorOrigen(numRuc, perPeriodoTributario, codCar, codOrigen, codUsuModif, fecModif);

				// Summaries "1" and "3" are rebuilt after every receipt, so the last iteration
				// leaves them matching the complete change.
				resumenService.generarAgregarResumenComprobante("1");
				resumenService.generarAgregarResumenComprobante("3");

				resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "1");
				resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "3");
			}
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Starts an import of new receipts from a file. First it checks the
	 * consultaContribuyenteBloqueado_CODE answer; anything other than status true with code 200
	 * returns "-2". It then validates the correlative in the file name, draws a ticket and writes
	 * params.prop into the ticket folder. Finally it asks the local service to import. It returns
	 * "-1" on a failed 503 answer, otherwise the ticket.
	 */
	@Override
	public String importarNuevoCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, File archivo,
			String codProceso) throws Exception {
		try {
			// The remote client is created with the session's access token, so a token must
			// already exist.
			ResponseData response_scco = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.consultaContribuyenteBloqueado_CODE();
			// Both conditions are required: a success status with another code still leads to
			// "-2".
			if (response_scco.isStatus() && response_scco.getCode() == 200) {
				String name = archivo.getName();

				// The name is cut at its last dot and split on "-", and the fourth part is read as
				// the correlative. For a name like A-B-C-03.txt, correlativo[3] is "03", which
				// parses to 3. A name with no dot throws StringIndexOutOfBoundsException.
				String nombre = name.substring(0, name.lastIndexOf("."));
				String[] correlativo = nombre.split("-");
				// With fewer than four parts, correlativo[3] throws
				// ArrayIndexOutOfBoundsException. A non-numeric fourth part throws
				// NumberFormatException.
				int numCorrelativo = Integer.parseInt(correlativo[3]);
				// The processes already recorded for this codProceso fix the expected next
				// correlative: with two earlier imports the file must be numbered 3.
				List<ProcMasivoRCE> lista = procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
				// The file-name comparison ignores case, so A.TXT and a.txt count as the same
				// file.
				ProcMasivoRCE procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name))
						.findFirst().orElse(null);
				// The file is rejected when its correlative is not the list size plus one, or when
				// a process with this file name already exists.
				boolean isCorrCorrecto = lista.size() + 1 != numCorrelativo;
				boolean isFileExist = procesoMasivo != null || isCorrCorrecto;
				if (isFileExist) {
					List<Errors> errors = new ArrayList<>();
					// The expected number gets a leading zero below 10, for example "03", and has
					// none from 10 on, for example "12".
					if (lista.size() + 1 < 10) {
						String mensaje = String.format(
								"Error en el nombre del archivo. El correlativo debería ser %s. Por favor revisar.",
								"0" + Integer.toString(lista.size() + 1));
						errors.add(new Errors(422, mensaje));
						// Thrown as ExceptionSIRE with code 422 and a single error. The catch
						// below logs it and rethrows it to the caller.
						throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
					} else {
						String mensaje = String.format(
								"Error en el nombre del archivo. El correlativo debería ser %s. Por favor revisar.",
								lista.size() + 1);
						errors.add(new Errors(422, mensaje));
						throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
					}

				}

				// The ticket is drawn only after the name check passes, so a rejected file uses up
				// no correlative. codProceso must be numeric.
				String numTicket = generalService.obtenerActualCorrelativo(archivo.getName(), "01",
						Integer.parseInt(codProceso), "01", perPeriodoTributario);

				// Builds the key=value lines of params.prop, one per line, ending with "\n".
				StringBuilder sb = new StringBuilder();
				sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
				sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto())
						.append("\n");
				sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
				sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL())
						.append("\n");
				sb.append("RUCS_BLOQUEADOS=").append(ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS).append("\n");
				// An empty UIT is replaced by "0" in the shared ConstantesFormulario value itself,
				// so every later reader sees "0" as well.
				if (ConstantesFormulario.UIT.equals("")) {
					ConstantesFormulario.UIT = "0";
				}
				sb.append("UIT=").append(ConstantesFormulario.UIT).append("\n");

				// The folder path returned for the ticket is joined directly with "params.prop",
				// so it must end with a separator.
				String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
				// getBytes uses the platform default charset to encode the names and values
				// written into params.prop.
				Files.write(Paths.get(rutaCarpeta + "params.prop"), sb.toString().getBytes());

				System.out.println(
						"Utilitario.obtenerUsuarioBean().getNumRUC() -> " + Utilitario.obtenerUsuarioBean().getNumRUC());
				System.out.println("Utilitario.obtenerPeriodo() -> " + Utilitario.obtenerPeriodo());
				System.out.println("numTicket -> " + numTicket);
				System.out.println("archivo.getAbsolutePath() -> " + archivo.getAbsolutePath());

				// The local REST import gets book "080000" and the RUC and period from Utilitario,
				// not the numRuc and perPeriodoTributario arguments.
				ResponseData response = ClienteRestLocal.getInstance().importar(
						Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), numTicket,
						archivo.getAbsolutePath());

				// The change flag is raised right after the call, whatever the local service
				// answered, even when the method then returns "-1".
				parametroDAO.actualizarParametroCambioBD("1", "RCE");

				// Only a failed status with code 503 counts as the local service being down. Any
				// other answer returns the ticket.
				if (!response.isStatus() && response.getCode() == 503) {
					LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
					return "-1";
				} else {
					LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
					return numTicket;
				}
			} else {
				// "-2" means the remote check did not answer 200. No ticket has been drawn at this
				// point.
				LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
				return "-2";
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Returns a stateful filter that lets through only the first element for each key: for keys A,
	 * B, A it passes the first two. putIfAbsent returns null only the first time a key is seen.
	 * ConcurrentHashMap rejects null keys, so a null key throws NullPointerException. Each call
	 * creates a new map, so a filter must not be reused across streams.
	 */
	public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
		Map<Object, Boolean> uniqueMap = new ConcurrentHashMap<>();
		return t -> uniqueMap.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
	}


	/**
	 * Turns the findings for one file row into inconsistency rows appended to listInconsist;
	 * nothing is inserted here. Rows carry registry type "2", the ticket and the file name. The
	 * CAR starts as the row's column 3 and is rebuilt from supplier document, type, series and
	 * number only when no finding is parametric.
	 */
	private void addInconsistencias(String[] fila, List<InconsistRCE> listInconsist,
			List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nombreArchivo) {
		try {
			if (!listErrores.isEmpty()) {
				InconsistRCE error = null;
				// Same parametric split as the manual-receipt helper. With a parametric finding,
				// amounts, dates, currency and supplier name stay null on every row.
				List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
						.filter(e -> e
								.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
						.collect(Collectors.toList());

				for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
					String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
							.convertirFechaToString(new Date());
					// Column 3 holds the CAR as written in the file. It is kept only when a
					// parametric finding blocks rebuilding it.
					String cod_car = fila[3];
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
					String num_ruc = IntegradorDesktopApp.numRuc;
					String per_peri_tributa = ConstantesFormulario.PERIODO;
					String num_ticket = numTicket;
					// Registry type "2" marks rows built from file rows. The manual-receipt helper
					// uses "3".
					String cod_tipo_registro = String.valueOf(2);
					String cod_libro = "080400";
					Integer num_operacion = itemError.getFila();
					Integer num_registro = itemError.getColumna();
					String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
					String cod_inconsis = itemError.getCod_error();
					String cod_estado = String.valueOf(1);
					String cod_origen = "1";
					String fec_envio_ticket = fechaActual;
					String nom_archivo = nombreArchivo;
					String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_regis = fechaActual;

					// Rows shorter than 37 columns leave the four key fields as "", so rows
					// reporting a short line still carry empty identifiers instead of throwing.
					num_doc_ident_proveedor = fila.length < 37 ? "" : fila[12];
					cod_tipo_cdp = fila.length < 37 ? "" : fila[6];
					num_serie_cdp = fila.length < 37 ? "" : fila[7];
					num_cdp = fila.length < 37 ? "" : fila[9];

					// Only this branch reads column 25 and later columns, which exist when the row
					// has at least 37 columns.
					if (listErroresParametricas.isEmpty()) {
						cod_car = generalService.generarCodCar(num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp,
								num_cdp);
						cod_moneda = fila[25];
						mto_val_inconsis = itemError.getValorMontoInc();
						cod_clase = itemError.getCodClase();
						cod_tipo_doc_ident_proveedor = fila[11];
						nom_razsocial_proveedor = fila[13];
						// Dates are converted from dd/MM/yyyy and amounts that are empty in the
						// file become zero, the same as for the receipts built from these rows.
						fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
						fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd");
						mto_total_cp = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);
						mto_bi_gravada_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO
								: new BigDecimal(fila[14]);
						mto_igv_dg = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
						mto_bi_gravada_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO
								: new BigDecimal(fila[16]);
						mto_igv_dgng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO
								: new BigDecimal(fila[17]);
						mto_bi_gravada_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO
								: new BigDecimal(fila[18]);
						mto_igv_dng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
						mto_valor_adq_ng = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO
								: new BigDecimal(fila[20]);
					}

					error = InconsistRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_car(cod_car)
							.cod_moneda(cod_moneda).num_ticket(num_ticket).cod_tipo_registro(cod_tipo_registro)
							.cod_libro(cod_libro).num_operacion(num_operacion).num_registro(num_registro)
							.cod_tipo_inconsis(cod_tipo_inconsis).cod_inconsis(cod_inconsis)
							.mto_val_inconsis(mto_val_inconsis).cod_clase(cod_clase).cod_estado(cod_estado)
							.cod_origen(cod_origen).fec_envio_ticket(fec_envio_ticket).nom_archivo(nom_archivo)
							.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
							.num_doc_ident_proveedor(num_doc_ident_proveedor)
							.nom_razsocial_proveedor(nom_razsocial_proveedor).cod_tipo_cdp(cod_tipo_cdp)
							.num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).fec_emision(fec_emision)
							.fec_venc_pag(fec_venc_pag).mto_total_cp(mto_total_cp).mto_bi_gravada_dg(mto_bi_gravada_dg)
							.mto_igv_dg(mto_igv_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng).mto_igv_dgng(mto_igv_dgng)
							.mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
							.mto_valor_adq_ng(mto_valor_adq_ng).cod_usuregis(cod_usuregis).fec_regis(fec_regis).build();

					listInconsist.add(error);
				}
			}
		} catch (Exception e) {
			// Errors are printed and swallowed. Rows added before the failure stay in the caller's
			// list.
			e.printStackTrace();
		}
	}


    /**
     * Builds a complementary proposal record from a parsed row, adds it to the proposal list
     * and then hands the row to the document-modification step.
     */
    @SuppressWarnings("Duplicates")
    private void addPropuestaComplementario(String[] fila, Integer numFila, List<PropCompAct> listaPropuesta, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, List<DocModPropAct> listaDocuMod, String nomArchivo){
        // A row with any parametric finding is not added at all. Non-parametric findings are only
        // counted into num_inconsistencias.
        try {
            List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
            // compareTo against the parametric code selects every finding that is not parametric,
            // so the two lists together hold all findings.
            List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream().filter(e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0).collect(Collectors.toList());
            if (listErroresParametricas.isEmpty()) {
                int totalDatos = fila.length;
                // Rows with fewer than 37 columns are skipped silently here. Their reporting is
                // left to the validation step.
                if(totalDatos >= 37) {
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    // The period comes from column 2 of the row, not from the global period.
                    // Column indexes start at zero, so fila[6] is the seventh field of the line.
                    String per_peri_tributa = fila[2];
                    String num_doc_identidad = fila[12];
                    String cod_libro = "080400";
                    String cod_tipo_cdp = fila[6];// 7 COD_TIPO_CDP
                    String num_serie_cdp = fila[7];// 8 NUM_SERIE_CDP
                    String num_cdp = fila[9]; // 10
                    // The CAR is built from columns 12, 6, 7 and 9, the same inputs the
                    // inconsistency helpers use, so a row and its findings share one CAR.
                    String cod_car = generalService.generarCodCar(num_doc_identidad, cod_tipo_cdp, num_serie_cdp, num_cdp);
                    String num_ticket = numTicket;
                    Integer num_operacion = 0;
                    Integer num_registro = 0;
                    String cod_tipo_carga = String.valueOf(2);;
                    Integer codTipoCarga = Integer.parseInt("2");
                    String cod_situacion = "1";
                    // Both dates must be in dd/MM/yyyy form, since they are stored as yyyy-MM-dd.
                    String fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd"); // 5
                    String fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd"); // 6


                    // An empty final range number is stored as null, not "".
                    String num_cpd_rang_final = Util.isNullorEmptyString(fila[10]) ? null : fila[10];
                    String cod_tipo_doc_ident = fila[11];
                    String nom_razsocial_clien = fila[13];
                    BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
                    BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
                    BigDecimal mto_bi_gravado_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
                    BigDecimal mto_igv_ipm_dgng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);

                    BigDecimal mto_bi_gravado_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
                    BigDecimal mto_igv_ipm_dng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
                    BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);
                    BigDecimal mto_isc = Util.isNullorEmptyString(fila[21]) ? BigDecimal.ZERO : new BigDecimal(fila[21]);
                    BigDecimal mto_icbp = Util.isNullorEmptyString(fila[22]) ? BigDecimal.ZERO : new BigDecimal(fila[22]);
                    BigDecimal mto_otros_trib = Util.isNullorEmptyString(fila[23]) ? BigDecimal.ZERO : new BigDecimal(fila[23]);
                    BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);
                    String cod_moneda = fila[25];
                    // A non-empty exchange rate is stored with load indicator "3"; an empty column
                    // leaves both null.
                    String tipo_cambio = fila[26];
                    BigDecimal mto_tipo_cambio = null;
                    String ind_carga_tipo_cambio = null;
                    // Non-numeric rate text throws NumberFormatException. The catch below then
                    // drops the whole row.
                    if (tipo_cambio != null) {
                        mto_tipo_cambio = Util.isNullorEmptyString(tipo_cambio) ? null : new BigDecimal(tipo_cambio);
                        ind_carga_tipo_cambio = Util.isNullorEmptyString(tipo_cambio) ? null : "3";
                    }
                    String cod_estado_comprobante = "1";
                    String ind_editable = "1";
                    String des_mensaje = "";
                    String codTipoDocIdentidadEmisor = "";
                    String ann_cdp = fila[8];
                    String cod_dep_aduanera = fila[30];
                    String cod_bbss = fila[32];
                    String cod_id_proyecto = fila[33];
                    String porc_participacion = fila[34];
                    String num_car_indie = fila[36];
                    String ind_detraccion = null;
                    String cod_tipo_nota = null;
                    String cod_estado_cdp = "1";
                    // Only non-parametric findings reach this point, so the count equals their
                    // number.
                    Integer num_inc_cal = listErroresFuncionesCalculadas.size();
                    // File rows enter as included (indicator 2), with tipo carga "2", situation
                    // "1", editable "1" and fuente "2".
                    Integer ind_inclu_exclu_car = Integer.parseInt("2");
                    String ind_propuesta = "2";
                    String ind_fuente_cp = "2";
                    String ind_inf_incompleta = null;
                    String ind_modificado_contribuyente = "2";
                    String plazo_visualizacion = null;
                    String cod_ciiu = "";
                    String des_ciiu = "";
                    // IMB is read from column 35, and empty becomes zero.
                    BigDecimal mto_imb = Util.isNullorEmptyString(fila[35]) ? BigDecimal.ZERO : new BigDecimal(fila[35]);
                    String archivos = nomArchivo;
                    BigDecimal por_tasa_igv = BigDecimal.ZERO;
                    // Same rate calculation as for manual receipts: 346 called with true, then the
                    // result multiplied by 100 and rounded half-up.
                    por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0 , 0 ,mto_bi_gravado_dg.toString(),
                            mto_bi_gravado_dgng.toString() , mto_bi_gravado_dng.toString(),mto_igv_ipm_dg.toString(),
                            mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), null, true);
                    por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);
                    // Free fields map from column 37 onward: a 40-column row fills fields 1 to 3
                    // and leaves 4 to 39 null. Columns after the 76th are ignored.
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
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    // This builder sets registration user and date but no modification data, and
                    // leaves ind_oper_gratuita unset. addPropuesta fills both.
                    PropCompAct cp = PropCompAct.builder()
                            .num_ruc(num_ruc)
                            .cod_libro(cod_libro)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_car(cod_car)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .num_cdp(num_cdp)
                            .num_ticket(num_ticket)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_carga(cod_tipo_carga)
                            .cod_situacion(cod_situacion)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .num_cpd_rang_final(num_cpd_rang_final)
                            .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident)
                            .num_doc_identidad_proveedor(num_doc_identidad)
                            .nom_razsocial_proveedor(nom_razsocial_clien)
                            .mto_bi_gravada_dg(mto_bi_gravado_dg)
                            .mto_igv_dg(mto_igv_ipm_dg)
                            .mto_bi_gravada_dgng(mto_bi_gravado_dgng)
                            .mto_igv_dgng(mto_igv_ipm_dgng)
                            .mto_bi_gravada_dng(mto_bi_gravado_dng)
                            .mto_igv_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_isc(mto_isc)
                            .mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .cod_moneda(cod_moneda)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .ind_editable(ind_editable)
                            .des_mensaje(des_mensaje)
                            .ann_cdp(ann_cdp)
                            .cod_dep_aduanera(cod_dep_aduanera)
                            .cod_bbss(cod_bbss)
                            .cod_id_proyecto(cod_id_proyecto)
                            .porc_participacion(porc_participacion)
                            .ind_detraccion(ind_detraccion)
                            .cod_tipo_nota(cod_tipo_nota)
                            .num_inconsistencias(num_inc_cal)
                            .ind_inclu_exclu_car(ind_inclu_exclu_car)
                            .ind_fuente_cp(ind_fuente_cp)
                            .ind_inf_incompleta(ind_inf_incompleta)
                            .ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                            .ind_modificado_contribuyente(ind_modificado_contribuyente)
                            .plazo_visualizacion(plazo_visualizacion)
                            .cod_ciiu(cod_ciiu)
                            .des_ciiu(des_ciiu)
                            .mto_imb(mto_imb)
  							.nom_archivo(archivos)
                            .por_tasa_igv(por_tasa_igv)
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
                            .build();
                    // The receipt is added first. The modified-document step then reads its type
                    // and CAR from cp.
                    listaPropuesta.add(cp);
                    addDocuModPropRvi(fila, listaDocuMod, cp);
                }
            }
        }catch (Exception e){
            // Errors are logged and swallowed, so one bad row does not stop the caller's loop.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }


	/**
	 * Builds a proposal receipt from one parsed row and adds it, plus its modified document when
	 * applicable, to the caller's lists. Compared with addPropuestaComplementario, it stores a
	 * null CIIU code instead of "", sets ind_oper_gratuita to "", and fills the modification user
	 * and date as well as the registration ones.
	 */
	private void addPropuesta(String[] fila, Integer numFila, List<PropCompAct> listaPropuesta, List<ValidacionErrores.DetalleValidaciones> listErrores
			, String numTicket, List<DocModPropAct> listaDocuMod, String nomArchivo) {
		try {
			// A row with any parametric finding is left out entirely. The other findings only feed
			// the count stored on the receipt.
			List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
			List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream().filter(e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0 ).collect(Collectors.toList());

			//si hay inconsistencias paramétricas no importa al CP
			if (listErroresParametricas.isEmpty()) {
				int totalDatos = fila.length;
				
				
				// Rows with fewer than 37 columns add nothing and report nothing here.
				if (totalDatos >= 37) {
				//Fila desde archivaTxt + campos adicionales
				String num_ruc = IntegradorDesktopApp.numRuc;
				// The receipt's period is taken from column 2 of the row, while its modified
				// document uses the global period.
				String per_peri_tributa = fila[2];
		
				String num_doc_identidad = fila[12];
				
				String cod_libro = "080400";
				String cod_tipo_cdp = fila[6];
				String num_serie_cdp = fila[7];
				String num_cdp = fila[9];
		
				// The CAR is built from document, type, series and number, so two rows of the file
				// with the same four values share a CAR.
				String cod_car = generalService.generarCodCar(num_doc_identidad, cod_tipo_cdp, num_serie_cdp, num_cdp);
				String num_ticket = numTicket;
				Integer num_operacion = 0;
				Integer num_registro = 0;
				String cod_tipo_carga = String.valueOf(2);
				Integer cod_tipo_carga2 = Integer.valueOf(Integer.parseInt("2")); 
				String cod_situacion = "1";
				String fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
				String fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd");
				// An empty final range number is stored as null.
				String num_cpd_rang_final =  Util.isNullorEmptyString(fila[10]) ? null :  fila[10];
				String cod_tipo_doc_ident = fila[11];
				String nom_razsocial_clien = fila[13];
				BigDecimal mto_bi_gravado_dg;
				BigDecimal mto_igv_ipm_dg;
				BigDecimal mto_bi_gravado_dgng;
				BigDecimal mto_igv_ipm_dgng;
				BigDecimal mto_bi_gravado_dng;
				BigDecimal mto_igv_ipm_dng;
				BigDecimal mto_valor_adq_ng; 
				BigDecimal mto_isc;
				BigDecimal mto_icbp;
				BigDecimal mto_otros_trib;
				BigDecimal mto_total_cp;
		
				mto_bi_gravado_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
				mto_igv_ipm_dg = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
				mto_bi_gravado_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
				mto_igv_ipm_dgng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);
				mto_bi_gravado_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
				
				mto_igv_ipm_dng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
				mto_valor_adq_ng = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO :  new BigDecimal(fila[20]);
		
				mto_isc =  Util.isNullorEmptyString(fila[21]) ? BigDecimal.ZERO : new BigDecimal(fila[21]);
				mto_icbp =  Util.isNullorEmptyString(fila[22]) ? BigDecimal.ZERO : new BigDecimal(fila[22]);
				mto_otros_trib = Util.isNullorEmptyString(fila[23]) ? BigDecimal.ZERO : new BigDecimal(fila[23]) ;
				mto_total_cp = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);
				String cod_moneda = fila[25];
				String tipo_cambio =  fila[26];
				BigDecimal mto_tipo_cambio =  null;
				String ind_carga_tipo_cambio =  null;
				// A present, non-empty rate is stored with load indicator "3", exactly as in the
				// complementary builder.
				if(tipo_cambio != null) {
					mto_tipo_cambio =  Util.isNullorEmptyString(tipo_cambio)  ? null :  new BigDecimal(tipo_cambio);
					ind_carga_tipo_cambio = Util.isNullorEmptyString(tipo_cambio) ? null : "3";
				}
				String cod_estado_comprobante = "1";
				String ind_editable = "1";
				String des_mensaje = "";
				String codTipoDocIdentidadEmisor = "";
		
				String ann_cdp =  fila[8];
				String cod_dep_aduanera = fila[30];
				String cod_bbss = fila[32];
				String cod_id_proyecto =  fila[33];
				String porc_participacion = fila[34];
		
				String num_car_indie =  fila[36];
				
				String ind_detraccion = null;
				
				
				
				String cod_tipo_nota = null;
		
				String cod_estado_cdp = "1";
		
				
				
				// num_inconsistencias counts the non-parametric findings: for example, a single
				// 325 finding gives 1.
				Integer num_inc_cal = listErroresFuncionesCalculadas.size();
				Integer ind_inclu_exclu_car = Integer.parseInt("2");
				String ind_propuesta =  "2";
				String ind_fuente_cp = "2";
				String ind_inf_incompleta = null;
				String ind_oper_gratuita =  "";
				
				
				String ind_modificado_contribuyente = "2";
				String plazo_visualizacion = null; 
				
				
				String cod_ciiu = null;
				String des_ciiu = "";
				
				// Column 35 is IMB, and empty becomes zero.
				BigDecimal mto_imb = Util.isNullorEmptyString(fila[35]) ? BigDecimal.ZERO : new BigDecimal(fila[35]);
				String archivos =  nomArchivo;
				BigDecimal por_tasa_igv = BigDecimal.ZERO;
		
				// The IGV rate is taken from 346 with true and a null list, then scaled to a
				// percentage below.
				por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0, 0, mto_bi_gravado_dg.toString(),
						mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(), mto_igv_ipm_dg.toString(),
						mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), null, true);		
	
				por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);
				
		
				
				// Free fields use the same column-37-onward rule as the complementary builder.
				String des_campo_libre_1 = (totalDatos >= 38) ? fila[37] : null;
				String des_campo_libre_2 = (totalDatos >= 39) ? fila[38] : null;
				String des_campo_libre_3 = (totalDatos >= 40) ? fila[39] : null;
				
				String des_campo_libre_4 = (totalDatos >= 41) ? fila[40] : null;
				String des_campo_libre_5 = (totalDatos >= 42) ? fila[41] : null;
				String des_campo_libre_6 = (totalDatos >= 43) ? fila[42] : null;
				String des_campo_libre_7 = (totalDatos >= 44) ? fila[43] : null;
				String des_campo_libre_8 = (totalDatos >= 45) ? fila[44] : null;
				String des_campo_libre_9 = (totalDatos >= 46) ? fila[45] : null;
				String des_campo_libre_10 = (totalDatos >= 47) ? fila[46] : null;
				String des_campo_libre_11 = (totalDatos >= 48) ? fila[47] : null;
				String des_campo_libre_12 = (totalDatos >= 49) ? fila[48] : null;
				String des_campo_libre_13 = (totalDatos >= 50) ? fila[49] : null;
				String des_campo_libre_14 = (totalDatos >= 51) ? fila[50] : null;
				String des_campo_libre_15 = (totalDatos >= 52) ? fila[51] : null;
				String des_campo_libre_16 = (totalDatos >= 53) ? fila[52] : null;
				String des_campo_libre_17 = (totalDatos >= 54) ? fila[53] : null;
				String des_campo_libre_18 = (totalDatos >= 55) ? fila[54] : null;
				String des_campo_libre_19 = (totalDatos >= 56) ? fila[55] : null;
				String des_campo_libre_20 = (totalDatos >= 57) ? fila[56] : null;
				
				String des_campo_libre_21 = (totalDatos >= 58) ? fila[57] : null;
				String des_campo_libre_22 = (totalDatos >= 59) ? fila[58] : null;
				String des_campo_libre_23 = (totalDatos >= 60) ? fila[59] : null;
				String des_campo_libre_24 = (totalDatos >= 61) ? fila[60] : null;
				String des_campo_libre_25 = (totalDatos >= 62) ? fila[61] : null;
				String des_campo_libre_26 = (totalDatos >= 63) ? fila[62] : null;
				String des_campo_libre_27 = (totalDatos >= 64) ? fila[63] : null;
				String des_campo_libre_28 = (totalDatos >= 65) ? fila[64] : null;
				String des_campo_libre_29 = (totalDatos >= 66) ? fila[65] : null;
				String des_campo_libre_30 = (totalDatos >= 67) ? fila[66] : null;
				String des_campo_libre_31 = (totalDatos >= 68) ? fila[67] : null;
				String des_campo_libre_32 = (totalDatos >= 69) ? fila[68] : null;
				String des_campo_libre_33 = (totalDatos >= 70) ? fila[69] : null;
				String des_campo_libre_34 = (totalDatos >= 71) ? fila[70] : null;
				String des_campo_libre_35 = (totalDatos >= 72) ? fila[71] : null;
				String des_campo_libre_36 = (totalDatos >= 73) ? fila[72] : null;
				String des_campo_libre_37 = (totalDatos >= 74) ? fila[73] : null;
				String des_campo_libre_38 = (totalDatos >= 75) ? fila[74] : null;
				String des_campo_libre_39 = (totalDatos >= 76) ? fila[75] : null;
										
				String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();

				String fec_regis =  FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());				
				String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				
				String fec_modif =  FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
				
				// Registration and modification user and time are both the current ones.
				PropCompAct cp = PropCompAct.builder().num_ruc(num_ruc).cod_libro(cod_libro).per_peri_tributa(per_peri_tributa)
						.cod_car(cod_car).cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp)
						.num_ticket(num_ticket).num_operacion(num_operacion).num_registro(num_registro).cod_tipo_carga(cod_tipo_carga)
						.cod_situacion(cod_situacion).fec_emision(fec_emision).fec_venc_pag(fec_venc_pag).num_cpd_rang_final(num_cpd_rang_final)
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident).num_doc_identidad_proveedor(num_doc_identidad).nom_razsocial_proveedor(nom_razsocial_clien)
						.mto_bi_gravada_dg(mto_bi_gravado_dg).mto_igv_dg(mto_igv_ipm_dg).ind_oper_gratuita(ind_oper_gratuita)
						.mto_bi_gravada_dgng(mto_bi_gravado_dgng).mto_igv_dgng(mto_igv_ipm_dgng).mto_bi_gravada_dng(mto_bi_gravado_dng)
						.mto_igv_dng(mto_igv_ipm_dng).mto_valor_adq_ng(mto_valor_adq_ng).mto_isc(mto_isc).mto_icbp(mto_icbp)
						.mto_otros_trib(mto_otros_trib).mto_total_cp(mto_total_cp).cod_moneda(cod_moneda)
						.mto_tipo_cambio(mto_tipo_cambio).cod_estado_comprobante(cod_estado_comprobante).ind_editable(ind_editable).des_mensaje(des_mensaje)
						.ann_cdp(ann_cdp).cod_dep_aduanera(cod_dep_aduanera).cod_bbss(cod_bbss).cod_id_proyecto(cod_id_proyecto)
						.porc_participacion(porc_participacion).ind_detraccion(ind_detraccion).cod_tipo_nota(cod_tipo_nota)
						.num_inconsistencias(num_inc_cal).ind_inclu_exclu_car(ind_inclu_exclu_car).ind_fuente_cp(ind_fuente_cp).ind_inf_incompleta(ind_inf_incompleta)
						.ind_carga_tipo_cambio(ind_carga_tipo_cambio).ind_modificado_contribuyente(ind_modificado_contribuyente)
						.plazo_visualizacion(plazo_visualizacion).cod_ciiu(cod_ciiu).des_ciiu(des_ciiu).mto_imb(mto_imb)
						.nom_archivo(archivos).por_tasa_igv(por_tasa_igv)
						.des_campo_libre_1(des_campo_libre_1).des_campo_libre_2(des_campo_libre_2).des_campo_libre_3(des_campo_libre_3)
						.des_campo_libre_4(des_campo_libre_4).des_campo_libre_5(des_campo_libre_5).des_campo_libre_6(des_campo_libre_6).des_campo_libre_7(des_campo_libre_7)
						.des_campo_libre_8(des_campo_libre_8).des_campo_libre_9(des_campo_libre_9).des_campo_libre_10(des_campo_libre_10)
						.des_campo_libre_11(des_campo_libre_11).des_campo_libre_12(des_campo_libre_12).des_campo_libre_13(des_campo_libre_13).des_campo_libre_14(des_campo_libre_14)
						.des_campo_libre_15(des_campo_libre_15).des_campo_libre_16(des_campo_libre_16).des_campo_libre_17(des_campo_libre_17).des_campo_libre_18(des_campo_libre_18).des_campo_libre_19(des_campo_libre_19)
						.des_campo_libre_20(des_campo_libre_20).des_campo_libre_21(des_campo_libre_21).des_campo_libre_22(des_campo_libre_22).des_campo_libre_23(des_campo_libre_23).des_campo_libre_24(des_campo_libre_24)
						.des_campo_libre_25(des_campo_libre_25).des_campo_libre_26(des_campo_libre_26).des_campo_libre_27(des_campo_libre_27).des_campo_libre_28(des_campo_libre_28).des_campo_libre_29(des_campo_libre_29)
						.des_campo_libre_30(des_campo_libre_30).des_campo_libre_31(des_campo_libre_31)
						.des_campo_libre_32(des_campo_libre_32).des_campo_libre_33(des_campo_libre_33).des_campo_libre_34(des_campo_libre_34).des_campo_libre_35(des_campo_libre_35).des_campo_libre_36(des_campo_libre_36)
						.des_campo_libre_37(des_campo_libre_37).des_campo_libre_38(des_campo_libre_38).des_campo_libre_39(des_campo_libre_39) 
						.cod_usuregis(cod_usuregis).fec_regis(fec_regis).cod_usumodif(cod_usumodif).fec_modif(fec_modif)
						.build();
				
					// The receipt is added before its document so the document can copy its CAR
					// and RUC.
					listaPropuesta.add(cp);
					
					//agregar documento modificado 
					addDocuModPropRvi(fila, listaDocuMod, cp);
				}
				
			}
		} catch (Exception e) {
			// Errors are logged and swallowed, and no receipt is added for this row.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}

	
	
	
	// agregado para agregar el documento modificado de los CP de la propuesta
		private void addDocuModPropRvi(String[] fila, List<DocModPropAct> listaDocuMod, PropCompAct propComp) {
			// Adds a modified-document row only for types 07, 08, 87 and 88. It reads the date
			// from column 27, the type from 28, the series from 29 and the number from 31; column
			// 30 is not used. The row always gets number 1, the receipt's RUC and CAR, and the
			// global period rather than the receipt's own period.
			try {
				
				//solo para los cp 07, 08, 87 y 88 debe generarse su documento a modificar
				List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
				
				// The type is read from the built receipt, which took it from column 6.
				String cod_tipo_cdp = propComp.getCod_tipo_cdp();
				boolean condicion = listCP_1.contains(cod_tipo_cdp);
				
				if (condicion) {
					
					DocModPropAct docuModi = DocModPropAct.builder().build();
				
					// The modified date must be dd/MM/yyyy and is stored as yyyy-MM-dd.
					String fechaEmision = Utilitario.convertFechaBD(fila[27], "dd/MM/yyyy", "yyyy-MM-dd");
					String tipocpModi = fila[28];
					String serieModifi = fila[29];
					String nroCpModifi = fila[31];	
					
					int numDocMod = 1;
					
					docuModi.setNum_ruc(propComp.getNum_ruc());
					// The period is ConstantesFormulario.PERIODO, not the period from column 2
					// that the receipt stored.
					docuModi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					docuModi.setCod_car(propComp.getCod_car());
					docuModi.setCod_libro("080400");
					docuModi.setFec_emision_mod(fechaEmision);
					docuModi.setCod_tipo_cdp_mod(tipocpModi);
					// Number 1 is the only number written, so a receipt holds at most one modified
					// document from a file row.
					docuModi.setNum_docu_mod(numDocMod);
					docuModi.setNum_serie_cdp_mod(serieModifi);
					docuModi.setNum_cdp_mod(nroCpModifi);
					docuModi.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					docuModi.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					
					listaDocuMod.add(docuModi);
				}
			} catch (Exception e) {
				// Failures are printed and the document is not added. The receipt already in the
				// list stays there.
				e.printStackTrace();
			}
		}


	/**
	 * Same column mapping and type filter as addDocuModPropRvi, but for book rows: it builds a
	 * DocuModLibRCE with registry type "1" and an empty num_ajuste_posterior, attached to a
	 * CompLibroRCE.
	 */
	private void addDocuModLib(String[] fila, List<DocuModLibRCE> listaDocuMod, CompLibroRCE propComp) {
        try {
            final List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
            String cod_tipo_cdp = propComp.getCod_tipo_cdp();
            boolean condicion = listCP_1.contains(cod_tipo_cdp);
            if (condicion) {
                DocuModLibRCE docuModi = DocuModLibRCE.builder().build();
                String fechaEmision = Utilitario.convertFechaBD(fila[27], "dd/MM/yyyy", "yyyy-MM-dd");
                String tipocpModi = fila[28];
                String serieModifi = fila[29];
                String nroCpModifi = fila[31];
                int numDocMod = 1;

                docuModi.setNum_ruc(propComp.getNum_ruc());
                docuModi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                docuModi.setCod_car(propComp.getCod_car());
                // Registry type "1" and the empty ajuste match the values addPropuestaReemplazar
                // gives the book row.
                docuModi.setCod_tipo_regist("1");
                docuModi.setCod_libro("080400");
                docuModi.setNum_ajuste_posterior("");
                docuModi.setNum_docu_mod(numDocMod);
                docuModi.setFec_emision_mod(fechaEmision);
                docuModi.setCod_tipo_cdp_mod(tipocpModi);
                docuModi.setNum_serie_cdp_mod(serieModifi);
                docuModi.setNum_cdp_mod(nroCpModifi);
                docuModi.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                docuModi.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaDocuMod.add(docuModi);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
	/**
	 * Validates one new-receipt row in stages, each adding to listErrores. First come per-column
	 * checks 1 to 37 and any CLU columns. Then come duplicate checks within the file and against
	 * the database. Last come functional checks 301, 313, 325, 346 and 349. Each later stage runs
	 * only when there is no finding yet. A row with fewer than 37 columns gets only
	 * validaError453.
	 */
	private void validaFila(List<PropCompAct> listaPropuesta, List<InconsistRCE> listaInconsistencia, String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) throws Exception {
        int totalDatos = fila.length;
        if (totalDatos >= 37) {
            int index = 37;
            // Loads the JSON validation definitions before any check, once for every row
            // validated.
            DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();

            // The period used by the DGNG and DNG IGV checks is the global one, not column 2 of
            // the row.
            String periodo = ConstantesFormulario.PERIODO;
            String fecVenc = fila[5];
            String tipoCP = fila[6];
            String BIGravadoDG = fila[14];
            String IGVIPMDG = fila[15];
            String BIGravadoDGNG = fila[16];
            String IGVIPMDGNG = fila[17];
            String BIGravadoDNG = fila[18];
            String IGVIPMDNG = fila[19];
            String mtoTotalCp = fila[24];
            String tdoc = fila[11];
            String ndoc = fila[12];
            String nroFinal = fila[10];
            String idProyecto = fila[33];
            String fechaEmisionMod = fila[27];
            //válidacion RUC declarante
            DataEstructuraPropuestaNuevoCP.validaRucDeclarante(numFila, 1, fila[0], listErrores);
            //válidacion ID razon social
            DataEstructuraPropuestaNuevoCP.validaIdRazonSocial(numFila, 2, fila[1], listErrores);
            //válidacion periodo
            DataEstructuraPropuestaNuevoCP.validaPeriodo(numFila, 3, fila[2], listErrores);
            //válidacion CAR
            DataEstructuraPropuestaNuevoCP.validaCAR(numFila, 4, fila[3], listErrores);
            //válidacion fecha emisión
            DataEstructuraPropuestaNuevoCP.validaFechaEmision(numFila, 5, fila[4], tipoCP, listErrores, fila[7]);
            //válidacion fecha vencimiento
            DataEstructuraPropuestaNuevoCP.validaFechaVencimiento(numFila, 6, fila[5], tipoCP, fila[14], fila[15], fila[16], fila[17], fila[18], fila[19], listErrores);
            //válidacion tipo comprobante
            DataEstructuraPropuestaNuevoCP.validaTipoComprobante(numFila, 7, tipoCP, listErrores);
            //válidacion numero de serie
            DataEstructuraPropuestaNuevoCP.validaNumSerie(numFila, 8, fila[7], tipoCP, listErrores, true);
            //válidacion año de emisión
            DataEstructuraPropuestaNuevoCP.validaAnioEmision(numFila, 9, fila[8], tipoCP, listErrores);
            //válidacion numero CP
            DataEstructuraPropuestaNuevoCP.validaNumCP(numFila, 10, fila[9], tipoCP, fila[7], listErrores);
            //valida Nro. CP final
            DataEstructuraPropuestaNuevoCP.validaNroFinal(numFila, 11, nroFinal, tipoCP, fila[9], BIGravadoDG, IGVIPMDG, BIGravadoDGNG, IGVIPMDGNG, BIGravadoDNG, IGVIPMDNG, mtoTotalCp, listErrores);
            //Válida tipo documento identidad
            DataEstructuraPropuestaNuevoCP.validaTipoDocIdentidad(numFila, 12, tdoc, tipoCP, nroFinal, listErrores);
            //Válida número documento identidad
            DataEstructuraPropuestaNuevoCP.validaNumDocIdentidad(numFila, 13, ndoc, tdoc, tipoCP, nroFinal, listErrores);
            //Válida razón social cliente
            DataEstructuraPropuestaNuevoCP.validaRazonSocialCliente(numFila, 14, fila[13], tdoc, nroFinal, tipoCP, listErrores);
            //válida Valor BI gravada DG
            DataEstructuraPropuestaNuevoCP.validaValorBIGravada(numFila, 15, fila[14], tipoCP, idProyecto, nroFinal, fila[5], listErrores);
            //válida Valor IGV/ IPM DG
            DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDG(numFila, 16, fila[15], tipoCP, idProyecto, BIGravadoDG, nroFinal, fila[5], listErrores);
            //válida Valor BI gravada DGNG
            DataEstructuraPropuestaNuevoCP.validaValorBIGravadaDGNG(numFila, 17, fila[16], tipoCP, idProyecto, nroFinal, fila[5], listErrores);
            //válida Valor IGV/ IPM DGNG
            DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDGNG(numFila, 18, fila[17], tipoCP, idProyecto, BIGravadoDGNG, nroFinal, fecVenc, periodo, listErrores);
            //válida Valor BI gravada DNG
            DataEstructuraPropuestaNuevoCP.validaValorBIGravadaDNG(numFila, 19, fila[18], tipoCP, idProyecto, nroFinal, fila[5], listErrores);
            //válida Valor IGV/ IPM DNG
            DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDNG(numFila, 20, fila[19], tipoCP, idProyecto, BIGravadoDNG, nroFinal, fecVenc, periodo, listErrores);
            //válida valor adquisiciones NG
            DataEstructuraPropuestaNuevoCP.validaValorAdqNG(numFila, 21, fila[20], tipoCP, idProyecto, listErrores);
            //válida valor ISC
            DataEstructuraPropuestaNuevoCP.validaValorISC(numFila, 22, fila[21], tipoCP, idProyecto, listErrores);
            //válida valor ICBPER
            DataEstructuraPropuestaNuevoCP.validaValorICBPER(numFila, 23, fila[22], tipoCP, listErrores);
            //válida valor otros tributos
            DataEstructuraPropuestaNuevoCP.validaValorOtrosTrib(numFila, 24, fila[23], tipoCP, idProyecto, listErrores);
            //válida valor Total CP
            DataEstructuraPropuestaNuevoCP.validaValorTotalCP(numFila, 25, mtoTotalCp, tipoCP, idProyecto, listErrores);
            //válidación de moneda
            DataEstructuraPropuestaNuevoCP.validaMoneda(numFila, 26, fila[25], listErrores);
            //válidación de tipo de cambio
            DataEstructuraPropuestaNuevoCP.validaTipoCambio(numFila, 27, fila[26], fila[25], listErrores);
            //válidación de la fecha de emisión modificada
            DataEstructuraPropuestaNuevoCP.validaFechaEmisionMod(numFila, 28, fechaEmisionMod, tipoCP, listErrores);
            //validación de tipo de cp modificado
            DataEstructuraPropuestaNuevoCP.validaTipoCPMod(numFila, 29, fila[28], tipoCP, listErrores);
            //validación de la serie de cp modificado
            DataEstructuraPropuestaNuevoCP.validaNumSerieCPMod(numFila, 30, fila[29], tipoCP, fila[28], listErrores);

            //validación de codigo dam
            DataEstructuraPropuestaNuevoCP.validaCodDam(numFila, 31, fila[30], fila[28], listErrores);
            //validación de numero cp modificado
            DataEstructuraPropuestaNuevoCP.validaNumCPMod(numFila, 32, fila[31], tipoCP, listErrores);

            //validación de clasificación BSS/SSS
            DataEstructuraPropuestaNuevoCP.validaClasifBssSss(numFila, 33, fila[32], listErrores);

            //validación de id proyecto
            DataEstructuraPropuestaNuevoCP.validaIdProyecto(numFila, 34, idProyecto, tipoCP, listErrores);

            //Válidación de porcentaje de participación
            DataEstructuraPropuestaNuevoCP.validaPorcPart(numFila, 35, fila[34], idProyecto, tipoCP, listErrores);

            //Válidación de IMB
            DataEstructuraPropuestaNuevoCP.validaIMB(numFila, 36, fila[35], tipoCP, listErrores);
            //Validación de car asociado al cp que se pretende modificar
            DataEstructuraPropuestaNuevoCP.validaCAROrig(numFila, 37, fila[36], listErrores);
            //válida campos libres y util 1
            while (index + 1 <= totalDatos) {
                // index starts at 37, and every column after the 37th is checked as a CLU field
                // using 1-based numbers. A 40-column row checks numbers 38, 39 and 40 against
                // fila[37] to fila[39].
                index++;
                DataEstructuraPropuestaNuevoCP.validaCLU(numFila, index, fila[(index - 1)], listErrores);
            }

            //Condición que verifica que no haya errores previos.
            if (listErrores.isEmpty()) {
                //Verificación de duplicidad de fila en txt
                DataEstructuraPropuestaNuevoCP.validaDuplicidadPropuestaTXT(listaPropuesta, tipoCP, fila[7], fila[9], numFila, ndoc, 0, listErrores);
            }

            //Condición que verifica que no haya errores previos.
            if (listErrores.isEmpty()) {
                //Verificación de duplicidad de fila en BD
                DataEstructuraPropuestaNuevoCP.validaDuplicidadPropuestaBD(numFila, 10, tipoCP, fila[7], fila[9], ndoc, listErrores);

            }
            //Condición que verifica que no haya errores previos.
            if (listErrores.isEmpty()) {
                //válidacion 301
                ValidacionesFuncionales.validacionFuncional_301(numFila, 0, fila[4], fila[5], tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
                //válidacion 313
                ValidacionesFuncionales.validacionFuncional_313(numFila, 0, null, tipoCP, fila[4], fechaEmisionMod, fila[28], fila[29], fila[31], BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, ndoc, listErrores);
                //válidacion 325
                ValidacionesFuncionales.validacionFuncional_325(numFila, 0, mtoTotalCp, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, fila[20], fila[21], fila[22], fila[23], listErrores);
                //Validación 346
                ValidacionesFuncionales.validacionFuncional_346(numFila, 0, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, listErrores, false);
                //válidacion 349
                ValidacionesFuncionales.validacionFuncional_349(numFila, 0, tipoCP, fila[28], BIGravadoDG, IGVIPMDG, listErrores);
            }
        } else {
            // A row shorter than 37 columns gets only validaError453, at column 0.
            DataEstructuraPropuestaNuevoCP.validaError453(numFila, 0, listErrores);
        }
    }

    
/**
 * Validates a complementary-data row. The per-column checks write into a ListaErroresMasivo built
 * from erroresFormulario, and the functional checks write directly into erroresFormulario. Each
 * stage after the column checks runs only when listErrores is empty. validaCAR also receives the
 * ticket, the file name, the user key and the login.
 */
private void validaFilaDataComplementaria(List<pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct> listaPropuestaTXT, List<InconsistRCE> listaInconsistencia, String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> erroresFormulario, String numTicket, String nombreArchivo) throws Exception {
        // The stage gates below test this wrapper, not erroresFormulario.
        var listErrores = ListaErroresMasivo.de(erroresFormulario);
        int totalDatos = fila.length;
        // Shorter rows go to validaError453, the same as in the other validators.
        if (totalDatos >= 37) {
            String ndoc = fila[12];
            int index = 37;
            String codCar = fila[3];
            DataEstructuraPropuestaDatosComplementarios.cargarJsonValidaciones();
            String tipoCP = fila[6];
            String nroFinal = fila[10];
            String tdoc = fila[11];

            String BIGravadoDG = fila[14];
            String IGVIPMDG = fila[15];
            String BIGravadoDGNG = fila[16];
            String IGVIPMDGNG = fila[17];
            String BIGravadoDNG = fila[18];
            String IGVIPMDNG = fila[19];
            String mtoTotalCp = fila[24];
            String fechaEmisionMod = fila[27];
            String idProyecto = fila[33];
            DataEstructuraPropuestaDatosComplementarios.validaRuc(numFila, 1, fila[0], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaIdRazonSocial(numFila, 2, fila[1], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaPeriodo(numFila, 3, fila[2], listErrores);
            // This is the only column check that receives ticket, file name and user identity, so
            // the CAR check can relate the row to stored data.
            DataEstructuraPropuestaDatosComplementarios.validaCAR(numFila, 4, codCar, listErrores, numTicket, nombreArchivo, ListaErroresMasivo.keyUsu(), IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
            DataEstructuraPropuestaDatosComplementarios.validaFechaEmision(numFila, 5, fila[4], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaFechaVencimiento(numFila, 6, fila[5], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaTipoCP(numFila, 7, tipoCP, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaNumSerie(numFila, 8, fila[7], tipoCP, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaAnio(numFila, 9, fila[8], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaNumCP(numFila, 10, fila[9], tipoCP, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaNroFinal(numFila, 11, nroFinal, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaTipoDocIdentidad(numFila, 12, tdoc, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaNumDocIdentidad(numFila, 13, ndoc, listErrores, tdoc, tipoCP, fila[4], ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS);
            DataEstructuraPropuestaDatosComplementarios.validaRazonSocial(numFila, 14, fila[13], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorBIGravadoDG(numFila, 15, fila[14], fila[16], fila[18], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorIGVIPMDG(numFila, 16, fila[15], fila[14], fila[17], fila[19], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorBIGravadaDGNG(numFila, 17, fila[16], fila[14], fila[18], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorIGVIPMDGNG(numFila, 18, fila[17], fila[16], fila[15], fila[19], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorBIGravadaDNG(numFila, 19, fila[18], fila[14], fila[16], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorIGVIPMDNG(numFila, 20, fila[19], fila[18], fila[15], fila[17], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorAdqNG(numFila, 21, fila[20], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorISC(numFila, 22, fila[21], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorICBPER(numFila, 23, fila[22], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorOtrosTrib(numFila, 24, fila[23], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorTotalCP(numFila, 25, mtoTotalCp, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaMoneda(numFila, 26, fila[25], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaTipoCambio(numFila, 27, fila[26], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaFechaEmisionMod(numFila, 28, fechaEmisionMod, listErrores, ConstantesFormulario.PERIODO);
            DataEstructuraPropuestaDatosComplementarios.validaTipoCPMod(numFila, 29, fila[28], listErrores, tipoCP, fila[4], tdoc, ndoc, ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS);
            DataEstructuraPropuestaDatosComplementarios.validaNumSerieCPMod(numFila, 30, fila[29], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaCodDam(numFila, 31, fila[30], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaNumCPMod(numFila, 32, fila[31], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaClasifBssSss(numFila, 33, fila[32], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaIdProyecto(numFila, 34, idProyecto, tipoCP, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaPorcPart(numFila, 35, fila[34], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaIMB(numFila, 36, fila[35], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaCAROrig(numFila, 37, fila[36], listErrores);

            //válida campos libres y util 1
            while (index + 1 <= totalDatos) {
                index++;
                DataEstructuraPropuestaDatosComplementarios.validaCLU(numFila, index, fila[(index - 1)], listErrores);
            }

            //Condición que verifica que no haya errores previos.
            if (listErrores.isEmpty()) {
                //Verificación de duplicidad de fila en txt
                DataEstructuraPropuestaDatosComplementarios.validaDuplicidadPropuestaTXT(listaPropuestaTXT, codCar, numFila, 0, listErrores);
            }

            //Condición que verifica que no haya errores previos.
            if (listErrores.isEmpty()) {
                // When there are no findings, the prop currently held in the static
                // DataEstructuraPropuestaDatosComplementarios field is added to the TXT list, so
                // later rows are checked against it for duplicates. That static field is shared by
                // all callers.
                if (DataEstructuraPropuestaDatosComplementarios.prop != null) {
                    listaPropuestaTXT.add(DataEstructuraPropuestaDatosComplementarios.prop);
                }
                //válidacion 301 fila
                ValidacionesFuncionales.validacionFuncional_301(numFila, 0, fila[4], fila[5], tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], erroresFormulario);
                //válidacion 313
                ValidacionesFuncionales.validacionFuncional_313(numFila, 0, codCar, tipoCP, fila[4], fechaEmisionMod, fila[28], fila[29], fila[31], BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, ndoc, erroresFormulario);
                //valida 320 fila
                ValidacionesFuncionales.validacionFuncional_320(numFila, 0, tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, erroresFormulario);
                //valida 324
                ValidacionesFuncionales.validacionFuncional_324(numFila, 0, mtoTotalCp, fila[3], erroresFormulario);
                //válidacion 325
                ValidacionesFuncionales.validacionFuncional_325(numFila, 0, mtoTotalCp, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, fila[20], fila[21], fila[22], fila[23], erroresFormulario);
                //Validación 326
                ValidacionesFuncionales.validacionFuncional_326(numFila, 0, fila[25], fila[3], erroresFormulario);
                //Valida 327
                ValidacionesFuncionales.validacionFuncional_327(numFila, 0, fila[26], codCar, erroresFormulario);
                //Válidacion 346
                ValidacionesFuncionales.validacionFuncional_346(numFila, 0, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, erroresFormulario, false);
                //válidacion 349
                ValidacionesFuncionales.validacionFuncional_349(numFila, 0, tipoCP, fila[28], BIGravadoDG, IGVIPMDG, erroresFormulario);
            }
        } else {
            // A short row gets only validaError453, written to the wrapper.
            DataEstructuraPropuestaDatosComplementarios.validaError453(numFila, 0, listErrores);
        }
    }


    /**
     * Same flow as importarNuevoCP, but for complementary data and the local
     * importarDatosComplementarios call. It differs in three ways: the expected correlative in the
     * error is never zero-padded, params.prop has no UIT line, and the change flag is not raised.
     */
    @Override
    public String importarComplementarioCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, File archivo, String codProceso) throws Exception {
        try {
            ResponseData response_scco = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContribuyenteBloqueado_CODE();
            if (response_scco.isStatus() && response_scco.getCode() == 200) {
                String name = archivo.getName();
                // The same name rule applies: cut at the last dot, split on "-", and the fourth
                // part is the correlative.
                String nombre = name.substring(0, name.lastIndexOf("."));
                String[] correlativo = nombre.split("-");
                int numCorrelativo = Integer.parseInt(correlativo[3]);
                List<ProcMasivoRCE> lista = this.procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
                ProcMasivoRCE procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name)).findFirst().orElse(null);
                // The file is rejected when its correlative is not the process count plus one, or
                // when its name is already recorded.
                boolean isCorrCorrecto = lista.size() + 1 != numCorrelativo;
                boolean isFileExist = procesoMasivo != null || isCorrCorrecto;
                if (isFileExist) {
                    List<Errors> errors = new ArrayList<>();
                    // The expected number is shown without padding, so 3 appears as "3", not "03".
                    String mensaje = String.format("Error en el nombre del archivo. El correlativo debería ser %s. Por favor revisar.", lista.size() + 1);
                    errors.add(new Errors(Integer.valueOf(422), mensaje));
                    throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
                }
                // The ticket is drawn with the same "01" series as the new-receipt import.
                String numTicket = this.generalService.obtenerActualCorrelativo(archivo.getName(), "01",
                        Integer.parseInt(codProceso), "01", perPeriodoTributario);
                StringBuilder sb = new StringBuilder();
                sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
                sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
                sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
                sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
                sb.append("RUCS_BLOQUEADOS=").append(ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS).append("\n");
                String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
                Files.write(Paths.get(rutaCarpeta + "params.prop"), sb.toString().getBytes());
                // Book "080000" and the RUC and period from Utilitario are sent, with the file's
                // absolute path.
                ResponseData response = ClienteRestLocal.getInstance().importarDatosComplementarios(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), numTicket, archivo.getAbsolutePath());
                // Only a failed 503 answer returns "-1". Any other answer returns the ticket.
                if (!response.isStatus() && response.getCode() == 503) {
                    LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
                    return "-1";
                }
                LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
                return numTicket;
            }
            LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
            return "-2";
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Starts an include/exclude import. It does not make the remote check, so it never returns
     * "-2". Its parameters go to a file named prams.prop with no blocked-taxpayer list and no UIT.
     * It does not raise the change flag.
     */
    @Override
    public String importarIncluirExcluirCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, File archivo, String codProceso) throws Exception {
        try {
            // Same correlative rule as the other imports: the fourth "-" part of the name before
            // its last dot.
            String name = archivo.getName();
            String nombre = name.substring(0, name.lastIndexOf("."));
            String[] correlativo = nombre.split("-");
            int numCorrelativo = Integer.parseInt(correlativo[3]);
            List<ProcMasivoRCE> lista = this.procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
            IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

            ProcMasivoRCE procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name)).findFirst().orElse(null);
            // The file is rejected when the correlative is not the count plus one or the name
            // already exists, ignoring case.
            boolean isCorrCorrecto = lista.size() + 1 != numCorrelativo;
            boolean isFileExist = procesoMasivo != null || isCorrCorrecto;
            if (isFileExist) {
                List<Errors> errors = new ArrayList<>();
                String mensaje = String.format("Error en el nombre del archivo. El correlativo debería ser %s. Por favor revisar.", lista.size() + 1);
                errors.add(new Errors(Integer.valueOf(422), mensaje));
                throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
            }
            String numTicket = this.generalService.obtenerActualCorrelativo(archivo.getName(), "01",
                    Integer.parseInt(codProceso), "01", perPeriodoTributario);
            StringBuilder sb = new StringBuilder();
            sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
            sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
            sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
            sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
            String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
            // The parameter file is written as prams.prop in the ticket folder.
            Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());
            // Calls importarincluirexcluir with book "080000" and the RUC and period from
            // Utilitario.
            ResponseData response = ClienteRestLocal.getInstance().importarincluirexcluir(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), numTicket, archivo.getAbsolutePath());
            if (!response.isStatus() && response.getCode() == 503) {
                LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
                return "-1";
            }
            LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
            return numTicket;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Validates a replacement row. It loads definitions for DataEstructuraPropuestaReemplazar and
     * DataEstructuraPropuestaNuevoCP, and ValidacionesFuncionales before the functional stage. The
     * functional stage runs 301, 307, 313, 320, 324, 325, 326, 327, 333, 344, 345, 346 and 349.
     * Any exception is printed and swallowed, so the findings gathered up to the failure are what
     * the caller sees.
     */
    private void validaFilaReemplazar(List<CompLibroRCE> listaPropuesta, List<InconsistRCE> listaInconsistencia, String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) throws Exception {
        try {
            int totalDatos = fila.length;
            if (totalDatos >= 37) {
                int index = 37;
                String fechaVenc = fila[5];
                String tipoCP = fila[6];
                String nroFinal = fila[10];
                String tdoc = fila[11];
                String ndoc = fila[12];
                String periodo = ConstantesFormulario.PERIODO;
                String BIGravadoDG = fila[14];
                String IGVIPMDG = fila[15];
                String BIGravadoDGNG = fila[16];
                String IGVIPMDGNG = fila[17];
                String BIGravadoDNG = fila[18];
                String IGVIPMDNG = fila[19];
                String mtoTotalCp = fila[24];
                String fechaEmisionMod = fila[27];
                String idProyecto = fila[33];
                // Both definition sets are loaded on every row.
                DataEstructuraPropuestaReemplazar.cargarJsonValidaciones();
                DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();
                DataEstructuraPropuestaReemplazar.validaRucDeclarante(numFila, 1, fila[0], listErrores);
                DataEstructuraPropuestaReemplazar.validaIdRazonSocial(numFila, 2, fila[1], listErrores);
                DataEstructuraPropuestaReemplazar.validaPeriodo(numFila, 3, fila[2], listErrores);
                DataEstructuraPropuestaReemplazar.validaCAR(numFila, 4, fila[3], listErrores);
                DataEstructuraPropuestaReemplazar.validaFechaEmision(numFila, 5, fila[4], tipoCP, listErrores, fila[7]);
                DataEstructuraPropuestaReemplazar.validaFechaVencimiento(numFila, 6, fila[5], tipoCP, fila[14], fila[15], fila[16], fila[17], fila[18], fila[19], listErrores);
                DataEstructuraPropuestaReemplazar.validaTipoCP(numFila, 7, tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaNumSerie(numFila, 8, fila[7], tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaAnio(numFila, 9, fila[8], tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaNumCP(numFila, 10, fila[9], tipoCP, fila[7], listErrores);
                DataEstructuraPropuestaReemplazar.validaNroFinal(numFila, 11, nroFinal, tipoCP, fila[9], tdoc, BIGravadoDG, IGVIPMDG, BIGravadoDGNG, IGVIPMDGNG, BIGravadoDNG, IGVIPMDNG, mtoTotalCp, listErrores);
                DataEstructuraPropuestaReemplazar.validaTipoDocIdentidad(numFila, 12, tdoc, tipoCP, nroFinal, listErrores);
                DataEstructuraPropuestaReemplazar.validaNumDocIdentidad(numFila, 13, ndoc, tipoCP, nroFinal, tdoc, listErrores, fila[4], ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS, fila[28]);
                DataEstructuraPropuestaReemplazar.validaRazonSocial(numFila, 14, fila[13], tdoc, nroFinal, tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorBIGravadoDG(numFila, 15, BIGravadoDG, tipoCP, idProyecto, nroFinal, fechaVenc, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorIGVIPMDG(numFila, 16, IGVIPMDG, tipoCP, idProyecto, BIGravadoDG, nroFinal, fechaVenc, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorBIGravadaDGNG(numFila, 17, BIGravadoDGNG, tipoCP, idProyecto, nroFinal, fechaVenc, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorIGVIPMDGNG(numFila, 18, IGVIPMDGNG, tipoCP, idProyecto, BIGravadoDGNG, nroFinal, fechaVenc, periodo, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorBIGravadaDNG(numFila, 19, BIGravadoDNG, tipoCP, idProyecto, nroFinal, fechaVenc, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorIGVIPMDNG(numFila, 20, IGVIPMDNG, tipoCP, idProyecto, BIGravadoDNG, nroFinal, fechaVenc, periodo, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorAdqNG(numFila, 21, fila[20], tipoCP, idProyecto, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorISC(numFila, 22, fila[21], tipoCP, idProyecto, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorICBPER(numFila, 23, fila[22], tipoCP, idProyecto, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorOtrosTrib(numFila, 24, fila[23], tipoCP, idProyecto, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorTotalCP(numFila, 25, mtoTotalCp, tipoCP, idProyecto, listErrores);
                DataEstructuraPropuestaReemplazar.validaMoneda(numFila, 26, fila[25], listErrores);
                DataEstructuraPropuestaReemplazar.validaTipoCambio(numFila, 27, fila[26], fila[25], listErrores);
                DataEstructuraPropuestaReemplazar.validaFechaEmisionMod(numFila, 28, fechaEmisionMod, tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaTipoCPMod(numFila, 29, fila[28], tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaNumSerieCPMod(numFila, 30, fila[29], tipoCP, fila[28], listErrores);
                DataEstructuraPropuestaReemplazar.validaCodDam(numFila, 31, fila[30], fila[28], listErrores);
                DataEstructuraPropuestaReemplazar.validaNumCPMod(numFila, 32, fila[31], tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaClasifBssSss(numFila, 33, fila[32], listErrores);
                DataEstructuraPropuestaReemplazar.validaIdProyecto(numFila, 34, idProyecto, tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaPorcPart(numFila, 35, fila[34], idProyecto, tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaIMB(numFila, 36, fila[35], tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaCAROrig(numFila, 37, fila[36], listErrores);
                // Las columnas adicionales a partir de la 38 se validan como CLU
                while (index + 1 <= totalDatos) {
                    index++;
                    DataEstructuraPropuestaReemplazar.validaCLU(numFila, index, fila[index - 1], listErrores);
                }
                if (listErrores.isEmpty()) {
                    // Duplicates are checked only against rows already kept in listaPropuesta, not
                    // against the database.
                    DataEstructuraPropuestaReemplazar.validaDuplicidadPreliminarTXT(listaPropuesta, tipoCP, fila[7], fila[9], numFila, ndoc, 0, listErrores);
                }
                if (listErrores.isEmpty()) {
                    // The functional definitions are loaded only when the row has passed the
                    // structural and duplicate stages.
                    ValidacionesFuncionales.cargarJsonValidaciones();
                    ValidacionesFuncionales.validacionFuncional_301(numFila, 0, fila[4], fila[5], tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
                    ValidacionesFuncionales.validacionFuncional_307(numFila, 0, fila[4], fila[5], tipoCP, fila[7], fila[9], fila[11], fila[12], fila[10], BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
                    ValidacionesFuncionales.validacionFuncional_313(numFila, 0, null, tipoCP, fila[4], fechaEmisionMod, fila[28], fila[29], fila[31], BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, ndoc, listErrores);
                    ValidacionesFuncionales.validacionFuncional_320(numFila, 0, tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, listErrores);
                    ValidacionesFuncionales.validacionFuncional_324(numFila, 0, mtoTotalCp, fila[3], listErrores);
                    ValidacionesFuncionales.validacionFuncional_325(numFila, 0, mtoTotalCp, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, fila[20], fila[21], fila[22], fila[23], listErrores);
                    ValidacionesFuncionales.validacionFuncional_326(numFila, 0, fila[25], fila[3], listErrores);
                    // 327 gets a CAR built from columns 12, 6, 7 and 9, not the CAR written in
                    // column 3.
                    String codCar = this.generalService.generarCodCar(ndoc, tipoCP, fila[7], fila[9]);
                    ValidacionesFuncionales.validacionFuncional_327(numFila, 0, fila[26], codCar, listErrores);
                    ValidacionesFuncionales.validacionFuncional_333(numFila, 0, fila[2], fila[4], tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
                    ValidacionesFuncionales.validacionFuncional_344(numFila, 0, fila[20], fila[3], listErrores);
                    ValidacionesFuncionales.validacionFuncional_345(numFila, 0, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, fila[3], listErrores);
                    ValidacionesFuncionales.validacionFuncional_346(numFila, 0, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, listErrores, false);
                    ValidacionesFuncionales.validacionFuncional_349(numFila, 0, tipoCP, fila[28], BIGravadoDG, IGVIPMDG, listErrores);
                }
            } else {
                DataEstructuraPropuestaReemplazar.validaError453(numFila, 0, listErrores);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed. The method declares throws Exception but does
            // not rethrow from here.
            e.printStackTrace();
        }
    }


    /**
     * Runs only the per-column checks 1 to 37 for include/exclude rows. There is no CLU, duplicate
     * or functional stage. validarCarSunat also gets the proposal list, the original CAR from
     * column 36, the ticket and the file name.
     */
    private void validaFilaIncluirExcluir(List<PropCompAct> listaPropuesta, String[] fila, int numFila,
                                          List<ValidacionErrores.DetalleValidaciones> listErrores,
                                          String numTicket, String nomArchivo) throws Exception {
        int totalDatos = fila.length;

        if (totalDatos >= 37) {

            // The definitions are loaded only for rows with at least 37 columns.
            DataEstructuraIncluirExcluir.cargarJsonValidaciones();

            String ruc = fila[0];
            String id = fila[1];
            String periodo = fila[2];
            String carSunat = fila[3];
            String fechaEmision = fila[4];
            String fechaVctoPago = fila[5];
            String tipoCp = fila[6];
            String serieCdp = fila[7];
            String anio = fila[8];
            String nroInicial = fila[9];
            String nroFinal = fila[10];
            String tipoDocIdentidad = fila[11];
            String nroDocIdentidad = fila[12];
            String razonSocial = fila[13];
            String biGravadoDg = fila[14];
            String igvIpmDg = fila[15];
            String biGravadoDgng = fila[16];
            String igvIpmDgng = fila[17];
            String biGravadoDng = fila[18];
            String igvIpmDng = fila[19];
            String valorNg = fila[20];
            String isc = fila[21];
            String icbper = fila[22];
            String otros = fila[23];
            String totalCp = fila[24];
            String moneda = fila[25];
            String tipoCambio = fila[26];
            String fechaEmisionMod = fila[27];
            String tipoCpMod = fila[28];
            String serieCpMod = fila[29];
            String codDam = fila[30];
            String nroCpMod = fila[31];
            String clasifBss = fila[32];
            String idProyecto = fila[33];
            String porcpart = fila[34];
            String imb = fila[35];
            String carOrig = fila[36];

            DataEstructuraIncluirExcluir.validarRuc(numFila, 1, ruc, listErrores);
            DataEstructuraIncluirExcluir.validarId(numFila, 2, id, listErrores);
            DataEstructuraIncluirExcluir.validarPeriodo(numFila, 3, periodo, listErrores);
            // The CAR check is the only one given the proposal list and the original CAR. It can
            // therefore relate the row to existing receipts.
            DataEstructuraIncluirExcluir.validarCarSunat(numFila, 4, carSunat, listErrores, listaPropuesta, carOrig, numTicket, nomArchivo);
            DataEstructuraIncluirExcluir.validarFechaEmision(numFila, 5, fechaEmision, listErrores);
            DataEstructuraIncluirExcluir.validarFechaVctoPago(numFila, 6, fechaVctoPago, listErrores);
            DataEstructuraIncluirExcluir.validarTipoCpDoc(numFila, 7, tipoCp, listErrores);
            DataEstructuraIncluirExcluir.validarSerieCdp(numFila, 8, serieCdp, listErrores);
            DataEstructuraIncluirExcluir.validarAnio(numFila, 9, anio, listErrores);
            DataEstructuraIncluirExcluir.validarNroInicial(numFila, 10, nroInicial, listErrores);
            DataEstructuraIncluirExcluir.validarNroFinal(numFila, 11, nroFinal, listErrores);
            DataEstructuraIncluirExcluir.validarTipoDocIdentidad(numFila, 12, tipoDocIdentidad, listErrores);
            DataEstructuraIncluirExcluir.validarNroDocIdentidad(numFila, 13, nroDocIdentidad, listErrores);
            DataEstructuraIncluirExcluir.validarRazonSocial(numFila, 14, razonSocial, listErrores);
            DataEstructuraIncluirExcluir.validarBiGravadoDg(numFila, 15, biGravadoDg, listErrores);
            DataEstructuraIncluirExcluir.validarIgvIpmDg(numFila, 16, igvIpmDg, listErrores);
            DataEstructuraIncluirExcluir.validarBiGravadoDgng(numFila, 17, biGravadoDgng, listErrores);
            DataEstructuraIncluirExcluir.validarIgvIpmDgng(numFila, 18, igvIpmDgng, listErrores);
            DataEstructuraIncluirExcluir.validarBiGravadoDng(numFila, 19, biGravadoDng, listErrores);
            DataEstructuraIncluirExcluir.validarIgvIpmDng(numFila, 20, igvIpmDng, listErrores);
            DataEstructuraIncluirExcluir.validarValorNg(numFila, 21, valorNg, listErrores);
            DataEstructuraIncluirExcluir.validarIsc(numFila, 22, isc, listErrores);
            DataEstructuraIncluirExcluir.validarIcbper(numFila, 23, icbper, listErrores);
            DataEstructuraIncluirExcluir.validarOtros(numFila, 24, otros, listErrores);
            DataEstructuraIncluirExcluir.validarTotalCp(numFila, 25, totalCp, listErrores);
            DataEstructuraIncluirExcluir.validarMoneda(numFila, 26, moneda, listErrores);
            DataEstructuraIncluirExcluir.validarTipoCambio(numFila, 27, tipoCambio, listErrores);
            DataEstructuraIncluirExcluir.validarFechaEmisionDocModificado(numFila, 28, fechaEmisionMod, listErrores);
            DataEstructuraIncluirExcluir.validarTipoCpModificado(numFila, 29, tipoCpMod, listErrores);
            DataEstructuraIncluirExcluir.validarSerieCpModificado(numFila, 30, serieCpMod, listErrores);
            DataEstructuraIncluirExcluir.validarCodDam(numFila, 31, codDam, listErrores);
            DataEstructuraIncluirExcluir.validarNroCpModificado(numFila, 32, nroCpMod, listErrores);
            DataEstructuraIncluirExcluir.validarClasifBss(numFila, 33, clasifBss, listErrores);
            DataEstructuraIncluirExcluir.validarIdProyecto(numFila, 34, idProyecto, listErrores);
            DataEstructuraIncluirExcluir.validarPorcPart(numFila, 35, porcpart, listErrores);
            DataEstructuraIncluirExcluir.validarImb(numFila, 36, imb, listErrores);
            DataEstructuraIncluirExcluir.validarCarOrig(numFila, 37, carOrig, tipoCp, listErrores);

        } else {
            // A row shorter than 37 columns gets only validarError453.
            DataEstructuraIncluirExcluir.validarError453(numFila, 0, listErrores);
        }
    }


    /**
     * Same mapping as addInconsistencias, but supplier document, type, series and number are read
     * only when no finding is parametric. With a parametric finding those stay null and the CAR
     * stays the row's column 3.
     */
    private void addInconsistenciasIncluirExcluir(String[] fila, List<InconsistRCE> listInconsist, List<ValidacionErrores.DetalleValidaciones> listErrores,
                                                  String numTicket, String nombreArchivo) {
        try {
            if (!listErrores.isEmpty()) {
                InconsistRCE error = null;

                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());

                for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
                    String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    // Column 3 is kept as the CAR unless it is rebuilt below.
                    String cod_car = fila[3];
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

                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String per_peri_tributa = ConstantesFormulario.PERIODO;
                    String num_ticket = numTicket;
                    String cod_tipo_registro = String.valueOf(2);
                    String cod_libro = "080400";
                    Integer num_operacion = itemError.getFila();
                    Integer num_registro = itemError.getColumna();
                    String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
                    String cod_inconsis = itemError.getCod_error();
                    String cod_estado = String.valueOf(1);
                    String cod_origen = "1";
                    String fec_envio_ticket = fechaActual;
                    String nom_archivo = nombreArchivo;
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = fechaActual;

                    // Every column up to 25 is read in this branch, so the row must have at least
                    // that many columns.
                    if (listErroresParametricas.isEmpty()) {
                        num_doc_ident_proveedor = fila[12];
                        cod_tipo_cdp = fila[6];
                        num_serie_cdp = fila[7];
                        num_cdp = fila[9];
                        // The CAR is rebuilt from columns 12, 6, 7 and 9, matching the receipt
                        // built from the same row.
                        cod_car = generalService.generarCodCar(num_doc_ident_proveedor,cod_tipo_cdp,num_serie_cdp,num_cdp);
                        cod_moneda = fila[25];
                        mto_val_inconsis = itemError.getValorMontoInc();
                        cod_clase = itemError.getCodClase();

                        cod_tipo_doc_ident_proveedor = fila[11];
                        nom_razsocial_proveedor = fila[13];
                        fec_emision = Utilitario.convertFechaBD(fila[4],"dd/MM/yyyy","yyyy-MM-dd");
                        fec_venc_pag = Utilitario.convertFechaBD(fila[5],"dd/MM/yyyy","yyyy-MM-dd");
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
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_car(cod_car)
                            .cod_moneda(cod_moneda)
                            .num_ticket(num_ticket)
                            .cod_tipo_registro(cod_tipo_registro)
                            .cod_libro(cod_libro)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_inconsis(cod_tipo_inconsis)
                            .cod_inconsis(cod_inconsis)
                            .mto_val_inconsis(mto_val_inconsis)
                            .cod_clase(cod_clase)
                            .cod_estado(cod_estado)
                            .cod_origen(cod_origen)
                            .fec_envio_ticket(fec_envio_ticket)
                            .nom_archivo(nom_archivo)

                            .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                            .num_doc_ident_proveedor(num_doc_ident_proveedor)
                            .nom_razsocial_proveedor(nom_razsocial_proveedor)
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
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .build();

                    listInconsist.add(error);
                }
            }
        } catch (Exception e) {
            // Failures are printed and swallowed. Rows added earlier stay in the list.
            e.printStackTrace();
        }
    }


    /**
     * Starts a replacement import. After the remote check it draws a ticket with series "05",
     * where the other imports use "01". It stores the ticket in the static
     * ConstantesFormulario.TICKET_REEMPLAZO, writes prams.prop including the UIT, and calls the
     * local reemplazar service. No correlative or file-name check is made.
     */
    @Override
    public String importarReemplazarCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, File archivo, String codProceso) throws Exception {
        try {
            // Anything other than status true with code 200 returns "-2" without drawing a ticket.
            ResponseData response_scco = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContribuyenteBloqueado_CODE();

            if (response_scco.isStatus() && response_scco.getCode() == 200) {
                String periodo = ConstantesFormulario.PERIODO;
                String codLibro = "080400";
                // codProceso must be numeric. Each call draws a new ticket, even for a file name
                // that was sent before.
                String ticket = generalService.obtenerActualCorrelativo(archivo.getName(),"01",
                        Integer.parseInt(codProceso),"05",perPeriodoTributario);

                // The ticket is published in shared static state, and a later replacement call
                // overwrites it.
                ConstantesFormulario.TICKET_REEMPLAZO = ticket;

                //generamos el archivo de parametros
                StringBuilder sb = new StringBuilder();
                sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
                sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
                sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
                sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
                sb.append("RUCS_BLOQUEADOS=").append(ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS).append("\n");
                // As in importarNuevoCP, an empty UIT is changed to "0" in the shared constant.
                if(ConstantesFormulario.UIT.equals("")){
                    ConstantesFormulario.UIT = "0";
                }
                sb.append("UIT=").append(ConstantesFormulario.UIT).append("\n");

                String rutaCarpeta = ExportarUtil.crearDirectorioTicket(ticket);
                // The parameter file is written under the name prams.prop.
                Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());

                // Unlike the other imports, this call gets the numRuc argument, book "080400" and
                // the global period.
                ResponseData response = ClienteRestLocal.getInstance().reemplazar(numRuc,codLibro,periodo,ticket,archivo.getAbsolutePath());

                if (!response.isStatus() && response.getCode() == 503) {
                    LOGGER.info("<<<<<NO HAY SERVIO LOCAL>>>>>>>");
                    return "-1";
                } else {
                    LOGGER.info("<<<<<SERVIO LOCAL>>>>>>>");
                    // Process control is set to "3" only when the local call did not fail with
                    // 503.
                    generalService.actualizarControlProceso(perPeriodoTributario, "3");
                    return ticket;
                }
            } else {
                LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
                // "-2" is returned without drawing a ticket or touching the static ticket.
                return "-2";
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Inserts the book header for the global period with the given preliminary type, states,
     * indicator, registry type and book, then raises the RCE change flag. ind_contabilidad is "1"
     * when the accounting currency is PEN and "2" otherwise. A failure is printed and rethrown
     * wrapped in RuntimeException.
     */
    private void agregarCabComproLibro(String codTipPreliminar, String codEstadoRegistro,
                                       String indInfoPreliminar, String codEstadoGeneracion,
                                       String codTipoRegist, String codLibro){
        String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

        // The header is built with an empty builder and then filled by setters. The RUC and user
        // come from Utilitario, not from arguments.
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
        cabRegLbro.setInd_operacion("1");
        // For example, accounting currency PEN gives "1", and any other value gives "2".
        cabRegLbro.setInd_contabilidad(ConstantesFormulario.CONTABILIDAD.equals("PEN") ? "1" : "2");
        cabRegLbro.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
        cabRegLbro.setFec_regis(fecha);
        cabRegLbro.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
        cabRegLbro.setFec_modif(fecha);

        try {
            // The header is inserted before the database-change parameter is set. If the insert
            // throws, the parameter update is skipped and the error is printed and passed on.
            preliminarRCEDAO.agregarCabRegLbro(cabRegLbro, ConstantesFormulario.PERIODO);
            parametroDAO.actualizarParametroCambioBD("1","RCE");

        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping lets the method run without a throws clause. The caller in aceptarPropuesta
            // still catches it as an Exception.
            throw new RuntimeException(e);
        }
    }


	/**
	 * Builds inconsistency rows for a replacement row. They use origin "3" and comprobante state
	 * "1", while the other helpers use origin "1" and set no state. The CAR is "" unless no
	 * finding is parametric, in which case it is rebuilt from the row.
	 */
	private void addInconsistenciasReemplazar(String[] row, List<InconsistRCE> inconsistRCEList, List<ValidacionErrores.DetalleValidaciones> itemsReemplazados, String ticket, String nomArchivo) {
		try {
			/** Convierte cada error de validación de la fila en una inconsistencia **/
			if (!itemsReemplazados.isEmpty()) {
				InconsistRCE inconsistRCE = null;
				/** Solamente las inconsistencias paramétricas **/
				List<ValidacionErrores.DetalleValidaciones> paramSoloList = itemsReemplazados.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());

				for (ValidacionErrores.DetalleValidaciones aux : itemsReemplazados) {
					String ahora = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

					String cod_car = "";
					String cod_moneda = null, cod_clase = null, cod_tipo_doc_ident_proveedor = null, num_doc_ident_proveedor = null, nom_razsocial_proveedor = null, cod_tipo_cdp = null, num_serie_cdp = null, num_cdp = null, fec_emision = null, fec_venc_pag = null;
					BigDecimal mto_total_cp = null, mto_bi_gravada_dg = null, mto_igv_dg = null, mto_bi_gravada_dgng = null, mto_igv_dgng = null, mto_bi_gravada_dng = null, mto_igv_dng = null, mto_valor_adq_ng = null, mto_val_inconsis = null;

					/* Atributos de clave naturales*/
					String
					num_ruc = IntegradorDesktopApp.numRuc,
					per_peri_tributa = ConstantesFormulario.PERIODO,
					num_ticket = ticket,
					cod_tipo_registro = String.valueOf(2),
					cod_libro = "080400";

					Integer num_operacion = aux.getFila(),
							num_registro = aux.getColumna();

					String cod_tipo_inconsis = String.valueOf(aux.getTipoInconsistencia()),
							cod_inconsis = aux.getCod_error();

					// Origin "3" is not among the origins deleted by editarCP or eliminarCP.
					String cod_estado = String.valueOf(1),
							cod_origen = "3",
							fec_envio_ticket = ahora,
							cod_estado_comprobante = "1",
							nom_archivo = nomArchivo,
							cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL(),
							fec_regis = ahora;


					/** Datos del comprobante, vacíos si la fila tiene menos de 37 columnas **/
					num_doc_ident_proveedor = row.length < 37 ? "" : row[12];
					// Rows with 37 columns or more get the key fields even when a finding is
					// parametric. The branch below then sets them again from the same columns.
					cod_tipo_cdp = row.length < 37 ? "" : row[6];
					num_serie_cdp = row.length < 37 ? "" : row[7];
					num_cdp = row.length < 37 ? "" : row[9];

					// Only this branch reads column 11 and later supplier, date and amount
					// columns.
					if (paramSoloList.isEmpty()) {// sin inconsistencias paramétricas se completan todos los datos del comprobante
						/* Atributos de clave naturales*/
						num_doc_ident_proveedor = row[12];
						cod_tipo_cdp = row[6];
						num_serie_cdp = row[7];
						num_cdp = row[9];

						/* cod car */
						cod_car = generalService.generarCodCar(num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);

						/* Otros campos necesarios*/
						cod_moneda = row[25];
						// The finding's amount and class are stored only in this branch. With a
						// parametric finding both stay null.
						mto_val_inconsis = aux.getValorMontoInc();
						cod_clase = aux.getCodClase();
						cod_tipo_doc_ident_proveedor = row[11];
						nom_razsocial_proveedor = row[13];
						fec_emision = Utilitario.convertFechaBD(row[4], "dd/MM/yyyy", "yyyy-MM-dd");
						fec_venc_pag = Utilitario.convertFechaBD(row[5], "dd/MM/yyyy", "yyyy-MM-dd");

						/* Montos igv y bi gravada*/
						mto_total_cp = Util.isNullorEmptyString(row[24]) ? BigDecimal.ZERO : new BigDecimal(row[24]);
						mto_bi_gravada_dg = Util.isNullorEmptyString(row[14]) ? BigDecimal.ZERO : new BigDecimal(row[14]);
						mto_igv_dg = Util.isNullorEmptyString(row[15]) ? BigDecimal.ZERO : new BigDecimal(row[15]);
						mto_bi_gravada_dgng = Util.isNullorEmptyString(row[16]) ? BigDecimal.ZERO : new BigDecimal(row[16]);
						mto_igv_dgng = Util.isNullorEmptyString(row[17]) ? BigDecimal.ZERO : new BigDecimal(row[17]);
						mto_bi_gravada_dng = Util.isNullorEmptyString(row[18]) ? BigDecimal.ZERO : new BigDecimal(row[18]);
						mto_igv_dng = Util.isNullorEmptyString(row[19]) ? BigDecimal.ZERO : new BigDecimal(row[19]);
						mto_valor_adq_ng = Util.isNullorEmptyString(row[20]) ? BigDecimal.ZERO : new BigDecimal(row[20]);
					}

					inconsistRCE = InconsistRCE.builder()
							.num_ruc(num_ruc)
							.per_peri_tributa(per_peri_tributa)
							.cod_car(cod_car)
							.cod_moneda(cod_moneda)
							.num_ticket(num_ticket)
							.cod_tipo_registro(cod_tipo_registro)
							.cod_libro(cod_libro)
							.num_operacion(num_operacion)
							.num_registro(num_registro)
							.cod_tipo_inconsis(cod_tipo_inconsis)
							.cod_inconsis(cod_inconsis)
							.mto_val_inconsis(mto_val_inconsis)
							.cod_clase(cod_clase)
							.cod_estado(cod_estado)
							.cod_origen(cod_origen)
							.fec_envio_ticket(fec_envio_ticket)
							.nom_archivo(nom_archivo)
							.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
							.num_doc_ident_proveedor(num_doc_ident_proveedor)
							.nom_razsocial_proveedor(nom_razsocial_proveedor)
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
							.mto_valor_adq_ng(mto_valor_adq_ng)
							.cod_estado_comprobante(cod_estado_comprobante)
							.cod_usuregis(cod_usuregis)
							.fec_regis(fec_regis)
							.build();
					// Rows are appended to the caller's list; no insert happens here.
					inconsistRCEList.add(inconsistRCE);
				}
			}
		} catch (Exception ex) {
			// Failures are printed and swallowed.
			ex.printStackTrace();
		}
	}


    /**
     * Se agrega registros de propuesta y documento de modificacion
     * de las filas cumplan parámetricas
     * @param fila arreglo identificador de registro
     * @param numFila entero numero fila actual
     * @param listaPropuesta List<CompLibroRCE> que agrupa entidades compras
     * @param listErrores Lista de errores
     * @param numTicket String numero de ticket
     * @param nomArchivo String nombre del archivo a almacenar en BD
     * */
    private void addPropuestaReemplazar(String[] fila, Integer numFila, List<CompLibroRCE> listaPropuesta,
                                        List<DocuModLibRCE> docuMod, List<ValidacionErrores.DetalleValidaciones> listErrores,
                                        String numTicket, String nomArchivo) {
        // Builds a CompLibroRCE, a book row with registry type "1", rather than a proposal
        // receipt. As in addPropuesta, rows with parametric findings or fewer than 37 columns are
        // skipped. It also sets empty inconsistency-code, casilla and retention fields and null
        // foreign-currency amounts.
        try {
            // Obtiene listado de errores de las parametricas
            List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
                    .filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
            // Obtiene listado de errores diferentes a los de parametricas, ie: las funciones calculadas y no calculadas
            List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream()
                    .filter(e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0).collect(Collectors.toList());


            // Si no tiene observaciones de parametricas
            if (listErroresParametricas.isEmpty()) {
                // Shorter rows add nothing here and are reported only by the validators.
                int totalDatos = fila.length;
                if (totalDatos >= 37) {
                    /*PROPUESTA*/
                    // Datos

                    String num_doc_identidad_proveedor = fila[12];
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String cod_libro = "080400";
                    // Registry type "1" and the empty ajuste form part of the book row's identity,
                    // together with the CAR.
                    String cod_tipo_regist = "1";
                    String num_ajuste_posterior = "";
                    // COD_CAR
                    String cod_car = generalService.generarCodCar(num_doc_identidad_proveedor,
                                                                fila[6],
                                                                fila[7],
                                                                fila[9]);
                    // Type, series and number are read again after being used for the CAR, so both
                    // come from the same columns.
                    String cod_tipo_cdp = fila[6];
                    String num_serie_cdp = fila[7];
                    String num_cdp = fila[9];
                    String fec_emision = Utilitario.convertFechaBD(fila[4],
                                                                    "dd/MM/yyyy", "yyyy-MM-dd");
                    String fec_venc_pag = Utilitario.convertFechaBD(fila[5],
                                                                    "dd/MM/yyyy", "yyyy-MM-dd");
                    String num_cpd_rang_final = fila[10];
                    String cod_tipo_doc_ident_proveedor = fila[11];
                    String nom_razsocial_proveedor = fila[13];
                    String cod_tipo_carga = String.valueOf("2");
                    String cod_situacion = "1";
                    String cod_moneda = fila[25];
                    String cod_estado_comprobante = "1";
                    String ind_oper_gratuita = "";
                    String cod_tipo_nota = null;
                    String ind_editable = "1";
                    // The period comes from the row, while the modified document added by
                    // addDocuModLib uses the global period.
                    String per_peri_tributa = fila[2];
                    // Stores the count of non-parametric findings, for example 2 when only 320 and
                    // 325 failed.
                    Integer num_inconsistencias = listErroresFuncionesCalculadas.size();
                    String ind_inf_incompleta = null;
                    String ind_modificado_contribuyente = "2";
                    String plazo_visualizacion = null;
                    String ind_detraccion = null;
                    String cod_ciiu = "";
                    String des_ciiu = "";
                    String porc_participacion = fila[34];

                    // Codigo bien o servicio sujeto a detraccion
                    String cod_bbss = fila[32];
                    String cod_id_proyecto = fila[33];
                    String ann_cdp = fila[8];
                    String cod_dep_aduanera = fila[30];
                    // Fuente "2" matches the proposal rows built from files.
                    String ind_fuente_cp = "2";
                    // These list fields start empty and are not filled from the row here.
                    String list_cod_inconsistencias = "";
                    String lis_num_casilla = "";
                    String por_tasa_retencion = "";

                    String num_ticket = numTicket;
                    Integer num_operacion = 0;
                    Integer num_registro = 0;
                    String nom_archivo = nomArchivo;
                    String des_mensaje = "";

                    // Datos nulos
                    BigDecimal mto_cambio_moneda_extranjera = null;
                    BigDecimal mto_cambio_moneda_dolares = null;
                    // Tipo de Cambio
                    String tipo_cambio = fila[26];
                    BigDecimal mto_tipo_cambio = null;
                    String ind_carga_tipo_cambio = null;
                    // A non-empty rate gets load indicator "3", and an empty one leaves both null.
                    if (tipo_cambio != null) {
                        mto_tipo_cambio = Util.isNullorEmptyString(tipo_cambio)? null : new BigDecimal(tipo_cambio);
                        ind_carga_tipo_cambio = (Util.isNullorEmptyString(tipo_cambio))? null : "3";
                    }

                    // Datos
                    BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(fila[14])? BigDecimal.ZERO : new BigDecimal(fila[14]);
                    BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(fila[15])? BigDecimal.ZERO : new BigDecimal(fila[15]);
                    BigDecimal mto_bi_gravado_dgng = Util.isNullorEmptyString(fila[16])? BigDecimal.ZERO : new BigDecimal(fila[16]);
                    BigDecimal mto_igv_ipm_dgng = Util.isNullorEmptyString(fila[17])? BigDecimal.ZERO : new BigDecimal(fila[17]);
                    BigDecimal mto_bi_gravado_dng = Util.isNullorEmptyString(fila[18])? BigDecimal.ZERO : new BigDecimal(fila[18]);
                    BigDecimal mto_igv_ipm_dng = Util.isNullorEmptyString(fila[19])? BigDecimal.ZERO : new BigDecimal(fila[19]);
                    BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(fila[20])? BigDecimal.ZERO : new BigDecimal(fila[20]);
                    BigDecimal mto_icbp = Util.isNullorEmptyString(fila[22])? BigDecimal.ZERO : new BigDecimal(fila[22]);
                    BigDecimal mto_otros_trib = Util.isNullorEmptyString(fila[23])? BigDecimal.ZERO : new BigDecimal(fila[23]);
                    BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[24])? BigDecimal.ZERO : new BigDecimal(fila[24]);
                    BigDecimal mto_isc = Util.isNullorEmptyString(fila[21])? BigDecimal.ZERO : new BigDecimal(fila[21]);
                    BigDecimal mto_imb = Util.isNullorEmptyString(fila[35])? BigDecimal.ZERO : new BigDecimal(fila[35]);
                    // Tasa IGV
                    BigDecimal por_tasa_igv = BigDecimal.ZERO;
                    // The rate is computed as in the other builders and then scaled to a
                    // percentage with two decimals.
                    por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0, 0, mto_bi_gravado_dg.toString(),
                            mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(),
                            mto_igv_ipm_dg.toString(), mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(),
                            null, true);
                    por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);

                    // Si tiene columnas campos libre

                    String des_campo_libre_1 = totalDatos >= 38 ? fila[37] : null;
                    // Same free-field mapping as the other builders: column 37 onward, up to 39
                    // fields.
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

                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    // Unlike the proposal builders, this entity has no include/exclude indicator
                    // and no modification data.
                    CompLibroRCE entidad = CompLibroRCE.builder().num_ruc(num_ruc).cod_libro(cod_libro).cod_tipo_regist(cod_tipo_regist)
                            .num_ajuste_posterior(num_ajuste_posterior).per_peri_tributa(per_peri_tributa).cod_car(cod_car).cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).num_ticket(num_ticket).num_operacion(num_operacion).num_registro(num_registro)
                            .cod_tipo_carga(cod_tipo_carga).cod_situacion(cod_situacion).fec_emision(fec_emision).fec_venc_pag(fec_venc_pag)
                            .num_cpd_rang_final(num_cpd_rang_final).cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                            .num_doc_identidad_proveedor(num_doc_identidad_proveedor).nom_razsocial_proveedor(nom_razsocial_proveedor)
                            .mto_bi_gravada_dg(mto_bi_gravado_dg).mto_igv_dg(mto_igv_ipm_dg).ind_oper_gratuita(ind_oper_gratuita)
                            .list_cod_inconsistencias(list_cod_inconsistencias).lis_num_casilla(lis_num_casilla).por_tasa_retencion(por_tasa_retencion)
                            .por_tasa_igv(por_tasa_igv)
                            .mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera).mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
                            .mto_bi_gravada_dgng(mto_bi_gravado_dgng).mto_igv_dgng(mto_igv_ipm_dgng)
                            .mto_bi_gravada_dng(mto_bi_gravado_dng).mto_igv_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng).mto_isc(mto_isc).mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib).mto_total_cp(mto_total_cp)
                            .cod_moneda(cod_moneda).mto_tipo_cambio(mto_tipo_cambio).cod_estado_comprobante(cod_estado_comprobante)
                            .ind_editable(ind_editable).des_mensaje(des_mensaje)
                            .ann_cdp(ann_cdp).cod_dep_aduanera(cod_dep_aduanera).cod_bbss(cod_bbss).cod_id_proyecto(cod_id_proyecto)
                            .porc_participacion(porc_participacion).ind_detraccion(ind_detraccion)
                            .cod_tipo_nota(cod_tipo_nota).num_inconsistencias(num_inconsistencias)
                            .ind_fuente_cp(ind_fuente_cp).ind_inf_incompleta(ind_inf_incompleta).ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                            .ind_modificado_contribuyente(ind_modificado_contribuyente).plazo_visualizacion(plazo_visualizacion)
                            .cod_ciiu(cod_ciiu).des_ciiu(des_ciiu).mto_imb(mto_imb).nom_archivo(nom_archivo).des_campo_libre_1(des_campo_libre_1)
                            .des_campo_libre_2(des_campo_libre_2).des_campo_libre_3(des_campo_libre_3)
                            .des_campo_libre_4(des_campo_libre_4).des_campo_libre_5(des_campo_libre_5)
                            .des_campo_libre_6(des_campo_libre_6).des_campo_libre_7(des_campo_libre_7)
                            .des_campo_libre_8(des_campo_libre_8).des_campo_libre_9(des_campo_libre_9)
                            .des_campo_libre_10(des_campo_libre_10).des_campo_libre_11(des_campo_libre_11)
                            .des_campo_libre_12(des_campo_libre_12).des_campo_libre_13(des_campo_libre_13)
                            .des_campo_libre_14(des_campo_libre_14).des_campo_libre_15(des_campo_libre_15)
                            .des_campo_libre_16(des_campo_libre_16).des_campo_libre_17(des_campo_libre_17)
                            .des_campo_libre_18(des_campo_libre_18).des_campo_libre_19(des_campo_libre_19)
                            .des_campo_libre_20(des_campo_libre_20).des_campo_libre_21(des_campo_libre_21)
                            .des_campo_libre_22(des_campo_libre_22).des_campo_libre_23(des_campo_libre_23)
                            .des_campo_libre_24(des_campo_libre_24).des_campo_libre_25(des_campo_libre_25)
                            .des_campo_libre_26(des_campo_libre_26).des_campo_libre_27(des_campo_libre_27)
                            .des_campo_libre_28(des_campo_libre_28).des_campo_libre_29(des_campo_libre_29)
                            .des_campo_libre_30(des_campo_libre_30).des_campo_libre_31(des_campo_libre_31)
                            .des_campo_libre_32(des_campo_libre_32).des_campo_libre_33(des_campo_libre_33)
                            .des_campo_libre_34(des_campo_libre_34).des_campo_libre_35(des_campo_libre_35)
                            .des_campo_libre_36(des_campo_libre_36).des_campo_libre_37(des_campo_libre_37)
                            .des_campo_libre_38(des_campo_libre_38).des_campo_libre_39(des_campo_libre_39)
                            .cod_usuregis(cod_usuregis).fec_regis(fec_regis)
                            .build();

                    // The book row is added before its modified document so the document can take
                    // its CAR.
                    listaPropuesta.add(entidad);

                    /*DOCUMENTO DE MODIFICACION DE LIBRO*/
                    this.addDocuModLib(fila, docuMod, entidad);
                }
            }

        } catch (Exception e) {
            // Errors are logged and swallowed. Nothing is added for the failing row.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }

    }

 
	/**
	 * Accepts the proposal. It draws a ticket, creates the ticket's work folder and starts a
	 * thread that moves the proposal into the book tables. Then it sets process control to "5" and
	 * returns the ticket at once. The thread records its outcome only in the process row for the
	 * ticket, and it empties the work folder whether it succeeds or fails.
	 */
	@Override
	public Ticket aceptarPropuesta(String numRuc, String perPeriodoTributario,String codOrigenInconsistencia) throws Exception {
		try {	
			// This key, built from the RUC, "080000" and the period, is passed to every batch
			// download and load in the thread.
			KeyUsu key = new KeyUsu(numRuc,"080000",perPeriodoTributario);
			// Ticket series "05" with process 2. The folder is created before the thread starts,
			// so it exists from the first page on.
			String numTicket =generalService.obtenerActualCorrelativo(null, "01",2,"05", perPeriodoTributario);
			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);
						
			  // Every temporary file of the thread is created inside this folder, which is emptied
			  // at the end.
			  String fullPathTicket = ExportarUtil.crearDirectorioTicket(numTicket);
			//lanzamos hilo y devolvemos el ticket
			Thread t = new Thread(()->{
				try {
					// Logging the start and end of the thread gives the only trace of its progress
					// apart from the process row.
					LOGGER.info("Inicia HILO Procesamiento Aceptar propuesta");
					String moneda = ConstantesFormulario.CONTABILIDAD;
					String cod_estado = "1";
					// Counts every proposal row for the period, with empty filters and the "2"
					// argument. This total sets the page count, the registry type and the
					// zero-total branch further down.
					Integer totalRegistros = propuestaDao.totalRegistros(numRuc, perPeriodoTributario, 0, "", "", "", "", "", "", "","","","","2");
					String codTipPreliminar = "1";
					String codEstadoRegistro = "3";
					String indInfoPreliminarND = "1"; //Con información: 1 Sin Información: 0
					// The non-domiciled preliminary for book 080500 is flagged as having
					// information before its rows are counted.
					preliminarNoDomDao.actualizarInfPreliminar(numRuc, perPeriodoTributario, "080500", indInfoPreliminarND);
					String codEstadoGeneracion = "1";
					// The non-domiciled count uses filter value 1 with empty text filters.
					Integer totalRegistrosND = preliminarNoDomDao.totalRegistros(numRuc, perPeriodoTributario, 1, "", "", "", "", "", "", "", "", "", "");
					// The registry type follows from which sides have rows. For example, 10 RCE
					// rows and no non-domiciled rows give "7".
					String indContenidoRCE = totalRegistros > 0 ? "1" : "0";
					String indContenidoND = totalRegistrosND > 0 ? "1" : "0";
					
					// The default "1" is always overwritten, because the nested ifs cover all four
					// combinations.
					String codTipoRegistro = "1";	
					if(indContenidoRCE.equals("1")) {
						if(indContenidoND.equals("1")) {
							codTipoRegistro = "2";	//Con información RCE + No Domiciliado)
						}else {
							codTipoRegistro = "7";	//Con información (RCE)
						}
					}else {
						if(indContenidoND.equals("1")) {
							codTipoRegistro = "9"; //Con información No Domiciliado
						}else {
							codTipoRegistro = "8"; //Sin Información (SIN ADQUISICIONES)
						}
					}						
				    // The ajuste number is empty for every book row written by this acceptance.
				    final String num_ajuste_posterior ="";
					String cod_libro="080000";
					String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
					String cod_anotacion = "1";
					// These lists collect data across all pages. They are filled through the
					// casilla services and written only after the paging loop.
					List<PropCompAct> listadoPropuestasGeneral=new ArrayList<>();
					List<CasillaListInconsistRCE> listaCasillaInconsisRCE = new ArrayList<>();
					List<CasillaIncon> listaCasillaIncon = new ArrayList<>();
					List<CasillaListRCE> listaCasillaBD = new ArrayList<>();
					
					// Pages hold 20000 rows. The count is the ceiling of total over size, so 45000
					// rows give 3 pages at offsets 0, 20000 and 40000, and 0 rows give no pages.
					int cntTamanioPagina=20000;
					// Multiplying by 1.0 forces floating division, so the ceiling rounds up; with
					// integer division 45000 / 20000 would give 2.
					int cntPaginas = (int) Math.ceil((totalRegistros*1.0)/cntTamanioPagina);
					LOGGER.info("Se van a procesar: " + cntPaginas + " páginas");
					List<String> listFilesCasillasxPag = new ArrayList<>();
					// Pages are numbered from 1, and the offset is (page − 1) × 20000.
					for(int numPagina=1;numPagina<=cntPaginas;numPagina++) {
						LOGGER.info("ACEPTAR PROP: inicia Procesamiento página " + numPagina + " de " + cntPaginas);
						
						// Each page's path is added to the list even when the page returns no rows
						// and no file is written. The merge step receives every path.
						String filePath=fullPathTicket+File.separator+"casillas_pag_"+numPagina;
						listFilesCasillasxPag.add(filePath);
						
						// Each page is fetched with the "2" argument, the page size and the
						// offset, and replaces the previous page's list.
						listadoPropuestasGeneral=propuestaDao.listaPropuestaxAceptar(numRuc, perPeriodoTributario,
								"2", cntTamanioPagina, (numPagina-1)*cntTamanioPagina);
						LOGGER.debug("Fin query propuesta paginada. Pag=" + numPagina);
						
						// A new list is started for each page, so each page's file holds only that
						// page's casillas.
						List<PropCompActCasillaRCE> listPropCompActCasillas = new ArrayList<>();
						// With an empty page neither casillas nor inconsistencies are computed and
						// no file is written.
						if(listadoPropuestasGeneral.size()>0) {
							for(PropCompAct propCompAct: listadoPropuestasGeneral) {
								// Computes the casillas for each receipt. listaCasillaBD is passed
								// in and later saved as the casilla details.
								List<CasillaListRCE> listadoCasillasProp =detalleCasillaService.CasillaDeclaradaPropuesta("1", propCompAct, listaCasillaBD);			
								for(CasillaListRCE item:listadoCasillasProp ) {
									// One casilla row per computed casilla, with book "080000",
									// the receipt's CAR and the same user and time for
									// registration and modification.
									listPropCompActCasillas.add(new PropCompActCasillaRCE(item.getNum_ruc(),cod_libro,propCompAct.getCod_car(),item.getPer_peri_tributa(),item.getNum_casilla(),cod_usuregis,fec_regis,cod_usuregis,fec_regis));
								}

								//agregar inconsistencias
								inconsisCasilla.InconsistenciasCasillaPropuesta("1", propCompAct, listaCasillaBD, listaCasillaIncon, listaCasillaInconsisRCE);
							}	
							
							LOGGER.debug("Libreramos/guardamos variable listPropCompActCasillas...Pag=" + numPagina);
							//Guardar en archivo
							descargarListCasillasToFile(listPropCompActCasillas, fullPathTicket + File.separator + "casillas_pag_" + numPagina);
						}						
					}

					LOGGER.info("INICIA Guardar casillas.");
					//Guardar archivo completo de casillas por cada página
					ExportarUtil.mergeSmallFiles(listFilesCasillasxPag,fullPathTicket + File.separator + "casillas_completo");

					//guardamos el archivo en BD
					LOGGER.debug("Inicia guardar por CMD casillas ");
					// The merged file is loaded into the casillas table in one batch for the user
					// key.
					propCompactCasillaDAO.insertBatchFile(fullPathTicket + File.separator + "casillas_completo", key);
					LOGGER.debug("Finaliza guardar por CMD casillas ");
					LOGGER.info("Finaliza procesamiento paginado.");

					// After all pages, the calculated casillas and the final proposal are computed
					// on listaCasillaBD. Then the details, the casilla inconsistencies and the
					// inconsistency lists are saved, in that order.
					detalleCasillaService.agregarCasillasCalculadas("1", listaCasillaBD, numRuc, perPeriodoTributario);
					detalleCasillaService.calculoPropuestaFinal(listaCasillaBD);
					// All three inserts run for the global period.
					propuestaCasillaRCEDAO.insertarDetCasillaMasivoPropuesta(listaCasillaBD, ConstantesFormulario.PERIODO);
					propuestaCasillaRCEDAO.insertarListaCasillaIncon(listaCasillaIncon, ConstantesFormulario.PERIODO);
					propuestaCasillaRCEDAO.insertarListaInconsistencias(listaCasillaInconsisRCE, ConstantesFormulario.PERIODO);
					
					// The casilla content indicator is "1" when at least one casilla row in state
					// "1" exists.
					Integer numReg = propuestaCasillaRCEDAO.totalRegistroCasillaList(numRuc, perPeriodoTributario, cod_estado);
					LOGGER.debug("Fin totalRegistroCasillaList()");
					String ind_contenido = numReg > 0 ? "1" : "0";
					String des_contenido = numReg > 0 ? "Con Información" : "Sin Información";
					
					// Casilla FV621 records whether the proposal had content, together with the
					// accounting currency.
					final String cod_prop_casilla="FV621", des_prop_casilla="Casilla FV621";
					CasillaComprobantesRCE casillaFV621 = CasillaComprobantesRCE.builder()
									.num_ruc(numRuc)
									.per_peri_tributa(perPeriodoTributario)
									.cod_prop_casilla(cod_prop_casilla)
									.des_prop_casilla(des_prop_casilla)
									.ind_contenido(ind_contenido)
									.des_contenido(des_contenido)
									.cod_estado(cod_estado)
									.cod_moneda_cont(moneda)
									.cod_usuregis(cod_usuregis)
									.fec_regis(fec_regis)
									.build();
					// Inserted for the perPeriodoTributario argument, unlike the casilla lists
					// above.
					propuestaCasillaRCEDAO.insertarCasillaComprobantes(casillaFV621, perPeriodoTributario);
					LOGGER.debug("Fin insertarCasillaComprobantes()");
					// These three calls run in this order, each for the RUC, period, user and time
					// of this acceptance.
					propuestaCasillaRCEDAO.insertarACasProp(numRuc, perPeriodoTributario, cod_usuregis, fec_regis);
					LOGGER.debug("Fin insertarACasProp()");
					propuestaCasillaRCEDAO.insertarACasPropDet(numRuc, perPeriodoTributario, cod_usuregis, fec_regis);
					LOGGER.debug("Fin insertarACasPropDet()");
					propuestaCasillaRCEDAO.insertarACasPropInc(numRuc, perPeriodoTributario, cod_usuregis, fec_regis);
					LOGGER.debug("Fin insertarACasPropInc()");
					
					LOGGER.debug("Inicia migrarCasillaCP por CMD");
					// Casilla rows are exported from PROPCOMPACTCASILLA to a text file with the
					// registry type, user and date filled in, then batch-loaded into the book
					// casilla table.
					String nomArchivoDescargado = descargarCasillasCP(numTicket,numRuc, perPeriodoTributario, codTipoRegistro, num_ajuste_posterior, cod_usuregis, fec_regis,key,fullPathTicket);
					// The load reads the file path that the download step returned.
					compLibroCasillaDAO.insertBatchFile(nomArchivoDescargado,key );
					LOGGER.debug("Fin migrarCasillaCP()");
					// Book inconsistencies and modified documents move over with the same registry
					// type and empty ajuste. The origin code comes from the caller.
					inconsisDao.insertarCasillaInconsLibro(numRuc, perPeriodoTributario, "080400", codTipoRegistro,num_ajuste_posterior, codOrigenInconsistencia);
					LOGGER.debug("Fin insertarCasillaInconsLibro()");
					// Modified documents are migrated before the receipts are loaded.
					docModDao.migrarADocuModLib(codTipoRegistro, num_ajuste_posterior, perPeriodoTributario, cod_usuregis, fec_regis);
					LOGGER.debug("Fin migrarADocuModLib()");
					LOGGER.debug("Inicia migrarPropCompLib por CMD");
					// The receipts are exported from PROPCOMPACT, keeping only rows with situation
					// "1" and inclusion "2", and batch-loaded into the book table.
					String nomArchivoDescargado2 =descargarPropCompLib(numTicket,numRuc, perPeriodoTributario, codTipoRegistro, num_ajuste_posterior, cod_usuregis, fec_regis,key,fullPathTicket);
					compLibroDAO.insertBatchFile(nomArchivoDescargado2, key);					
					LOGGER.debug("Fin propuestaDao.insertar()");
					// The header gets the non-domiciled indicator "1" as its preliminary
					// indicator, and book "080000". Its RuntimeException stops the remaining
					// steps.
					agregarCabComproLibro(codTipPreliminar, codEstadoRegistro, indInfoPreliminarND, codEstadoGeneracion, codTipoRegistro,"080000"); 							 
					LOGGER.debug("Fin agregarCabComproLibro()");
					// With no proposal rows, a consolidated record of zeros is inserted directly.
					// Otherwise the DAO builds it from data for book 080400.
					if(totalRegistros==0) {
						final String cod_libro_reg = "080400", num_ajuste_posterior_reg = "";
						Integer cnt_total_documentos = 0;
						BigDecimal mto_total_bi_gravada_dg = BigDecimal.ZERO, mto_total_igv_dg = BigDecimal.ZERO, mto_total_bi_gravada_dgng = BigDecimal.ZERO, mto_total_igv_dgng = BigDecimal.ZERO, mto_total_bi_gravada_dng = BigDecimal.ZERO;
						BigDecimal mto_total_igv_dng = BigDecimal.ZERO, mto_total_valor_adq_ng = BigDecimal.ZERO, mto_total_isc = BigDecimal.ZERO, mto_total_icb_per = BigDecimal.ZERO, mto_total_otros_trib = BigDecimal.ZERO;
						BigDecimal mto_sum_total_cp = BigDecimal.ZERO, mto_total_imb = BigDecimal.ZERO;
						
						RegConsolCom obj = RegConsolCom.builder()
								.num_ruc(numRuc).per_peri_tributa(perPeriodoTributario).cod_tipo_regist(codTipoRegistro).cod_libro(cod_libro_reg)
								.num_ajuste_posterior(num_ajuste_posterior_reg).cnt_total_documentos(cnt_total_documentos).mto_total_bi_gravada_dg(mto_total_bi_gravada_dg)
								.mto_total_igv_dg(mto_total_igv_dg).mto_total_bi_gravada_dgng(mto_total_bi_gravada_dgng).mto_total_igv_dgng(mto_total_igv_dgng)
								.mto_total_bi_gravada_dng(mto_total_bi_gravada_dng).mto_total_igv_dng(mto_total_igv_dng).mto_total_valor_adq_ng(mto_total_valor_adq_ng)
								.mto_total_isc(mto_total_isc).mto_total_icb_per(mto_total_icb_per).mto_total_otros_trib(mto_total_otros_trib).mto_sum_total_cp(mto_sum_total_cp)
								.mto_total_imb(mto_total_imb)
								.cod_usuregis(cod_usuregis).fec_regis(fec_regis)
								.build();
						// The zero record gets the registry type chosen above, which is "9" or "8"
						// when the RCE total is 0.
						regConSolCom.insertar(obj, ConstantesFormulario.PERIODO);
					}else {
						// The DAO builds the totals itself from the migrated data for book 080400.
						regConSolCom.insertar(numRuc, perPeriodoTributario, "080400", codTipoRegistro, cod_usuregis, fec_regis);
						LOGGER.debug("Fin regConSolCom.insertar()");
					}
					// Book inconsistencies are inserted after the consolidated record, with the
					// same registry type and origin.
					inconsisDao.insertarInconsistLibro(numRuc, perPeriodoTributario, codTipoRegistro, num_ajuste_posterior,codOrigenInconsistencia, cod_usuregis, fec_regis);
					LOGGER.debug("Fin insertarInconsistLibro()");
					List<EstadisticaRCE> listaEstadistica = new ArrayList<EstadisticaRCE>();
					LOGGER.debug("Inicia resumenEstadistica()");
					// Supplier statistics are enriched with CIIU codes. Distinct supplier
					// documents are joined by commas, split into groups by grupoRucs with 100 as
					// its argument, and each group is sent to consultaCiiu.
					listaEstadistica = estadisticaRCEDAO.resumenEstadistica(numRuc, perPeriodoTributario, "080400","");
					LOGGER.debug("Finaliza resumenEstadistica()");
					// The distinct filter keeps the first row per supplier document, so each
					// document is queried once even if it appears in many statistics rows.
					String listadoFiltradoPorRUC = listaEstadistica
						.stream()
						.filter(distinctByKey(p -> p.getNum_doc_identidad_proveedor()))
						.map(p -> p.getNum_doc_identidad_proveedor())
						.collect(Collectors.joining(","));
				
					// grupoRucs receives the joined list and 100. Each returned string is one
					// query to consultaCiiu.
					List<String> grupos = Utilitario.grupoRucs(listadoFiltradoPorRUC, 100);
									
					for(String subgrupos: grupos) {
					
						// One remote call is made per group, and its answers are matched back by
						// document number.
						List<ConsultaCiiuResponse> response = generalFacade.consultaCiiu(subgrupos);										
						for(ConsultaCiiuResponse item:response) {
							// Every statistics row with a matching document gets the returned CIIU
							// code and description, so a supplier appearing in several rows is
							// updated in each of them.
							listaEstadistica.stream().filter(p -> p.getNum_doc_identidad_proveedor().equals(item.getNumRuc())).forEach(estadistica -> {
								estadistica.setCod_ciiu(item.getCodCiiu());
								estadistica.setDes_ciiu(item.getDesCiiu());
							});					
						}
				
					}		
					// The enriched statistics are inserted in one bulk call for the period.
					estadisticaRCEDAO.agregarMasivo(listaEstadistica, perPeriodoTributario);
					
					// Summary type "5" and inconsistency summary "6" are rebuilt after the
					// migration.
					resumenService.generarAgregarResumenComprobante("5");
					resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario,"6");
					// The operation record counts proposal and non-domiciled rows separately and
					// together: 10 and 4 give cnt_registros 14.
					RegOperacionRCE regOperacion = RegOperacionRCE.builder()
									.num_ruc(numRuc)
									.per_peri_tributa(perPeriodoTributario)
									.cod_tipo_regist(codTipoRegistro)
									.cod_libro(cod_libro)
									.num_ajuste_posterior(num_ajuste_posterior)
									.cod_anotacion(cod_anotacion)
									.cnt_registros(totalRegistros + totalRegistrosND)
									.cnt_registros_rce_rvie(totalRegistros)
									.cnt_registros_nd(totalRegistrosND)
									.cod_usuregis(cod_usuregis)
									.fec_regis(fec_regis)
									.build();					
					// Inserted for the global period.
					regOperacionRCEDAO.insertar(regOperacion, ConstantesFormulario.PERIODO);	
					LOGGER.info("<<EXPORTAR CP - PROPUESTA>> FINALIZA ACEPTAR PROPUESTA");				 	
					// On success the ticket's process row is marked and its load and end times are
					// set to now.
					ProcMasivoRCE procesoMasi=ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080400");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor("");
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setFec_fin_proceso(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("06");// 06.- Procesado - Aceptado.
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					// This update is the only success signal a caller polling the ticket can see.
					procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
					
						
					//Eliminar todos los archivos temporales cuando termine satisfactoriamente.
					 String filesDeleted = ExportarUtil.eliminarArchivosDeFolder(fullPathTicket,true,Collections.singletonList("*.*"));
					 // Reports what was removed from the work folder.
					 LOGGER.info("Archivos de trabajo eliminados:::" +  filesDeleted );
					 
					LOGGER.info("Finaliza HILO Procesamiento Aceptar propuesta Correctamente");
				} catch (Exception e) {
					// On any failure the ticket row gets the error state. If that update fails too
					// it is only printed, and the work files are deleted anyway. Rows written by
					// earlier steps are not removed here.
					ProcMasivoRCE procesoMasi=ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080400");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor("");
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setFec_fin_proceso(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("07");// 07.- Error.
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					// Only ExceptionBD and SQLException from this update are caught. Any other
					// exception leaves the thread before the files are deleted.
					try {
						procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
					} catch (ExceptionBD | SQLException e1) {
						e1.printStackTrace();
					}
					//Eliminar todos los archivos temporales tras el error.
					 String filesDeleted = ExportarUtil.eliminarArchivosDeFolder(fullPathTicket,true,Collections.singletonList("*.*"));
					 LOGGER.info("Archivos de trabajo eliminados:::" +  filesDeleted );
					LOGGER.info("Finaliza con Errores HILO Procesamiento Aceptar propuesta");
					LOGGER.info("Error al agregarPropuesta "+e.getMessage());
				}
			});
			// Starting the thread is the last step before the control update and the return.
			t.start();
			// Process control is set to "5" right after the thread starts, however the thread
			// later ends.
			generalService.actualizarControlProceso(perPeriodoTributario, "5");
			// The caller gets the ticket before any data has moved.
			return ticket;
			
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Writes one pipe-separated line per casilla, in this column order: RUC, book, CAR, period,
	 * casilla, registration user and date, modification user and date. For example:
	 * R|080000|C|P|N|U|F|U|F. A null field is written as the text null.
	 */
	private void descargarListCasillasToFile(List<PropCompActCasillaRCE> listPropCompActCasillas,
			String rutaFileDestino) {
		// The whole page is built in memory first and written in one call.
		StringBuilder sb = new StringBuilder();
		for (PropCompActCasillaRCE item : listPropCompActCasillas) {
			sb.append(item.getNum_ruc()).append("|").append(item.getCod_libro()).append("|").append(item.getCod_car())
					.append("|").append(item.getPer_peri_tributa()).append("|").append(item.getNum_casilla())
					.append("|").append(item.getCod_usuregis()).append("|").append(item.getFec_regis()).append("|")
					.append(item.getCod_usumodif()).append("|").append(item.getFec_modif()).append("\n");
		}
		String data = sb.toString();
		try {
			// FileWriter uses the platform default charset and replaces any existing file at the
			// path.
			FileWriter writer = new FileWriter(rutaFileDestino);
			writer.write(data);
			writer.close();
		} catch (IOException e) {
			LOGGER.info("Error descargando datos a archivo", e);
			// Write failures are logged and rethrown unchecked, which sends aceptarPropuesta into
			// its error branch.
			throw new RuntimeException(e);
		}
	}


	/**
	 * Builds a SELECT over every row of PROPCOMPACTCASILLA, with no WHERE clause. RUC, registry
	 * type, ajuste, period, user and date go in as quoted constants, while book, CAR, casilla and
	 * modification columns come from the table.
	 */
	private String descargarCasillasCP(String numTicket, String numRuc, String perPeriodoTributario, String codTipoRegistro,
			String num_ajuste_posterior, String cod_usuregis, String fec_regis, KeyUsu key, String fullPathTicket) throws Exception {
		// Each placeholder is replaced once as literal text, so the values go into the SQL exactly
		// as given.
		String select = "SELECT '[NUM_RUC]' NUM_RUC,'[COD_TIPO_REGIST]' COD_TIPO_REGIST, COD_LIBRO,'[NUM_AJUSTE_POSTERIOR]' NUM_AJUSTE_POSTERIOR, '[PER_PERI_TRIBUTA]' PER_PERI_TRIBUTA, COD_CAR, NUM_CASILLA, '[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS , COD_USUMODIF , FEC_MODIF FROM PROPCOMPACTCASILLA ".replace("[COD_TIPO_REGIST]", codTipoRegistro).replace("[COD_USUREGIS]", cod_usuregis).replace("[FEC_REGIS]", fec_regis).replace("[NUM_RUC]", numRuc).replace("[PER_PERI_TRIBUTA]", perPeriodoTributario).replace("[NUM_AJUSTE_POSTERIOR]", num_ajuste_posterior);
		LOGGER.info("select -> " + select);
		return descargarDataToFileCasillasCP(numTicket, select, "migrarCasillasCP", key, fullPathTicket);
	}


	/**
	 * Builds a SELECT over PROPCOMPACT for the given RUC and period, keeping situation '1' and
	 * inclusion '2'. It fixes registry type, ajuste, user and date, and returns null modification
	 * columns.
	 */
	private String descargarPropCompLib(String numTicket, String numRuc, String perPeriodoTributario, String codTipoRegistro,
			String num_ajuste_posterior, String cod_usuregis, String fec_regis, KeyUsu key, String fullPathTicket) throws Exception {
		// The column order of this SELECT defines the file layout that
		// compLibroDAO.insertBatchFile loads.
		String select = "SELECT NUM_RUC, '[COD_TIPO_REGIST]' COD_TIPO_REGIST,COD_LIBRO,'[NUM_AJUSTE_POSTERIOR]' NUM_AJUSTE_POSTERIOR, COD_CAR, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP, FEC_EMISION, FEC_VENC_PAG, NUM_CPD_RANG_FINAL, COD_TIPO_DOC_IDENT_PROVEEDOR, NUM_DOC_IDENTIDAD_PROVEEDOR, NOM_RAZSOCIAL_PROVEEDOR, COD_TIPO_CARGA, COD_SITUACION , COD_MONEDA, COD_ESTADO_COMPROBANTE,IND_OPER_GRATUITA , COD_TIPO_NOTA, IND_EDITABLE, PER_PERI_TRIBUTA, NUM_INCONSISTENCIAS, IND_INF_INCOMPLETA, IND_MODIFICADO_CONTRIBUYENTE, PLAZO_VISUALIZACION , IND_DETRACCION ,COD_CIIU, DES_CIIU, PORC_PARTICIPACION, COD_BBSS , COD_ID_PROYECTO, ANN_CDP, COD_DEP_ADUANERA, IND_FUENTE_CP , LIST_COD_INCONSISTENCIAS , LIS_NUM_CASILLA, POR_TASA_RETENCION, NUM_TICKET ,NUM_OPERACION, NUM_REGISTRO, NOM_ARCHIVO, DES_MENSAJE , IND_CARGA_TIPO_CAMBIO , MTO_CAMBIO_MONEDA_EXTRANJERA, MTO_CAMBIO_MONEDA_DOLARES, MTO_TIPO_CAMBIO, MTO_BI_GRAVADA_DG , MTO_IGV_DG, MTO_BI_GRAVADA_DGNG ,MTO_IGV_DGNG , MTO_BI_GRAVADA_DNG, MTO_IGV_DNG ,MTO_VALOR_ADQ_NG , MTO_ICBP, MTO_OTROS_TRIB ,MTO_TOTAL_CP, MTO_ISC, MTO_IMB, POR_TASA_IGV, DES_CAMPO_LIBRE_1, DES_CAMPO_LIBRE_2, DES_CAMPO_LIBRE_3, DES_CAMPO_LIBRE_4, DES_CAMPO_LIBRE_5, DES_CAMPO_LIBRE_6 ,  DES_CAMPO_LIBRE_7 , DES_CAMPO_LIBRE_8 , DES_CAMPO_LIBRE_9, DES_CAMPO_LIBRE_10, DES_CAMPO_LIBRE_11, DES_CAMPO_LIBRE_12, DES_CAMPO_LIBRE_13, DES_CAMPO_LIBRE_14, DES_CAMPO_LIBRE_15,  DES_CAMPO_LIBRE_16 , DES_CAMPO_LIBRE_17, DES_CAMPO_LIBRE_18, DES_CAMPO_LIBRE_19, DES_CAMPO_LIBRE_20, DES_CAMPO_LIBRE_21, DES_CAMPO_LIBRE_22, DES_CAMPO_LIBRE_23, DES_CAMPO_LIBRE_24, DES_CAMPO_LIBRE_25, DES_CAMPO_LIBRE_26, DES_CAMPO_LIBRE_27, DES_CAMPO_LIBRE_28 , DES_CAMPO_LIBRE_29, DES_CAMPO_LIBRE_30, DES_CAMPO_LIBRE_31, DES_CAMPO_LIBRE_32, DES_CAMPO_LIBRE_33, DES_CAMPO_LIBRE_34, DES_CAMPO_LIBRE_35, DES_CAMPO_LIBRE_36, DES_CAMPO_LIBRE_37, DES_CAMPO_LIBRE_38, DES_CAMPO_LIBRE_39, '[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS, NULL AS COD_USUMODIF, NULL AS FEC_MODIF FROM PROPCOMPACT WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and COD_SITUACION = '1' and IND_INCLU_EXCLU_CAR = '2' ".replace("[COD_TIPO_REGIST]", codTipoRegistro).replace("[COD_USUREGIS]", cod_usuregis).replace("[FEC_REGIS]", fec_regis).replace("[NUM_RUC]", numRuc).replace("[PER_PERI_TRIBUTA]", perPeriodoTributario).replace("[NUM_AJUSTE_POSTERIOR]", num_ajuste_posterior);
		return descargarDataToFilePropCompLib(numTicket, select, "migrarPropCompLib", key, fullPathTicket);
	}


	/**
	 * Downloads a query result through ExportarUtil as a Txt file named nameFileDestino under the
	 * ticket and returns the path ExportarUtil reports. Errors are logged and rethrown.
	 */
	private String descargarDataToFile(String numTicket, String query, String nameFileDestino) throws Exception {
		try {
			LOGGER.info("<<descargarToFile() - " + nameFileDestino + ">> INICIA DESCARGA ARCHIVO");
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setNombreArchivo(nameFileDestino);
			archivo.setTipoArchivo("Txt");
			// The false flag is passed to descargarArchivoPorCMD as it stands.
			String rutaDescarga = ExportarUtil.descargarArchivoPorCMD(archivo, query, false);
			LOGGER.info("<<descargarToFile() - " + nameFileDestino + ">> FINALIZA DESCARGA ARCHIVO");
			return rutaDescarga;
		} catch (Exception e) {
			LOGGER.error("Error descargando archivo::" + nameFileDestino, e);
			throw e;
		}
	}


	/**
	 * Downloads the casilla query to a text file in the ticket folder and returns that file's
	 * path.
	 */
	private String descargarDataToFileCasillasCP(String numTicket, String query, String nameFileDestino, KeyUsu key, String fullPathTicket) throws Exception {
		try {
			LOGGER.info("<<descargar - " + nameFileDestino + ">> INICIA DESCARGA ARCHIVO");
			// Backslashes become forward slashes and the name plus .txt is appended: a folder
			// C:\t\ gives C:/t/migrarCasillasCP.txt. The folder text must end with a separator.
			String rutaDescarga = fullPathTicket.replaceAll("\\\\", "/") + nameFileDestino+".txt";
			// Downloads the query result to the path for the user key. The caller loads that same
			// path afterwards.
			propCompactCasillaDAO.downloadBatchFile(key, rutaDescarga, query);
			LOGGER.info("<<descargar - " + rutaDescarga + ">> FINALIZA DESCARGA ARCHIVO");
			return rutaDescarga;
		} catch (Exception e) {
			LOGGER.error("Error descargando archivo::" + nameFileDestino, e);
			throw e;
		}
	}


	/**
	 * Same as the casillas download, but through propCompactDAO for the receipt query.
	 */
	private String descargarDataToFilePropCompLib(String numTicket, String query, String nameFileDestino, KeyUsu key, String fullPathTicket) throws Exception {
		try {
			LOGGER.info("<<descargar - " + nameFileDestino + ">> INICIA DESCARGA ARCHIVO");
			String rutaDescarga = fullPathTicket.replaceAll("\\\\", "/") + nameFileDestino+".txt";
			propCompactDAO.downloadBatchFile(key, rutaDescarga, query);
			LOGGER.info("<<descargar - " + rutaDescarga + ">> FINALIZA DESCARGA ARCHIVO");
			return rutaDescarga;
		} catch (Exception e) {
			LOGGER.error("Error descargando archivo::" + nameFileDestino, e);
			throw e;
		}
	}

    
    /**
     * Each entry holds the pipe-separated proposal row at index 0 and, optionally,
     * the '#'-separated modified-document rows at index 1.
     */
    @Override
    public boolean migrarPropuesta(List<String[]> INFO) throws Exception {
        // Rebuilds proposal rows from exported text lines. Columns are read by fixed position up
        // to 102. Rows with cod_tipo_carga "1" are also copied to the original-proposal list. The
        // three lists are inserted only after every line has parsed, so one bad line stops the
        // whole batch before anything is written.
        try {
            List<PropCompAct> lista = new ArrayList<>();
            List<PropCompOri> listaOrig = new ArrayList<>();
            List<DocModPropAct> listDocMod = new ArrayList<>();
            
            // An empty INFO inserts nothing and rebuilds no summaries, but still returns true.
            if (!INFO.isEmpty()) {
                
                String codLibro = "080400";

                for (String[] DATA : INFO) {
                    // The limit -1 keeps trailing empty fields. Without it, "a|b||" would split
                    // into 2 parts instead of 4 and the fixed indexes would go out of range.
                    String[] item = DATA[0].split("\\|", -1);
                    
                    // Index 0 is the RUC and 2 the CAR. The later columns must appear in exactly
                    // this order in the exported line.
                    String num_ruc = item[0];
                    String per_peri_tributa = item[1];
                    String cod_car = item[2];
                    String fec_emision = item[3]; 
                    // Most optional text columns turn "" into null, so empty cells are stored as
                    // null.
                    String fec_venc_pag = Util.isNullorEmptyString(item[4]) ? null : item[4]; 
                    String cod_tipo_cdp = item[5]; 
                    String num_serie_cdp = Util.isNullorEmptyString(item[6]) ? null : item[6];
                    String ann_cdp = Util.isNullorEmptyString(item[7]) ? null : item[7]; 
                    String num_cdp = Util.isNullorEmptyString(item[8]) ? null : item[8];    
                    String num_cpd_rang_final = Util.isNullorEmptyString(item[9]) ? null : item[9]; 

                    String cod_tipo_doc_ident_proveedor = Util.isNullorEmptyString(item[10]) ? null : item[10]; 
                    String num_doc_identidad_proveedor = Util.isNullorEmptyString(item[11]) ? null : item[11];  
                    String nom_razsocial_proveedor = Util.isNullorEmptyString(item[12]) ? null : item[12];  
                    String cod_moneda = item[13]; 
                    String cod_dep_aduanera = Util.isNullorEmptyString(item[14]) ? null : item[14];  
                    String cod_bbss = Util.isNullorEmptyString(item[15]) ? null : item[15];
                    String cod_id_proyecto = Util.isNullorEmptyString(item[16]) ? null : item[16];
                    String porc_participacion = Util.isNullorEmptyString(item[17]) ? null : item[17];                           

                    String numCarIndIE = Util.isNullorEmptyString(item[18]) ? null : item[18];                    
                    // ind_inclu_exclu_car must be numeric: an empty column throws
                    // NumberFormatException, while num_inconsistencias defaults to 0.
                    Integer ind_inclu_exclu_car = Integer.parseInt(item[19]);
                    String ind_detraccion = Util.isNullorEmptyString(item[20]) ? null : item[20];                        
                    String cod_tipo_nota = Util.isNullorEmptyString(item[21]) ? null : item[21];                      
                    String cod_estado_comprobante = item[22];                           
                    // An empty count becomes 0, and non-numeric text throws.
                    Integer num_inconsistencias = Util.isNullorEmptyString(item[23]) ? 0 : Integer.parseInt(item[23]); 
                    String list_cod_inconsistencias = Util.isNullorEmptyString(item[24]) ? null : item[24];                        
                    String cod_tipo_carga = item[25];                       
                    String cod_situacion = item[26];                          
                    String ind_oper_gratuita = Util.isNullorEmptyString(item[27]) ? null : item[27];                              
                    String ind_editable = item[28];                           
                    String ind_inf_incompleta = Util.isNullorEmptyString(item[29]) ? null : item[29];                            
                    String ind_modificado_contribuyente = Util.isNullorEmptyString(item[30]) ? null : item[30];                         
                    String ind_fuente_cp = item[31];                          
                    String plazo_visualizacion = Util.isNullorEmptyString(item[32]) ? null : item[32];                           
                    String cod_ciiu = Util.isNullorEmptyString(item[33]) ? null : item[33];
                    String des_ciiu = Util.isNullorEmptyString(item[34]) ? null : item[34];                                
                    String lis_num_casilla = Util.isNullorEmptyString(item[35]) ? null : item[35];                             
                    String des_mensaje_original = Util.isNullorEmptyString(item[36]) ? null : item[36];                         
                    // The correlative, operation and record numbers become null when empty.
                    Integer numCorrelativo = Util.isNullorEmptyString(item[37]) ? null : Integer.valueOf(Integer.parseInt(item[37]));
                    
                    
                    // An empty rate becomes zero, not null.
                    BigDecimal porTasaIGV = Util.isNullorEmptyString(item[38]) ? BigDecimal.ZERO :  new BigDecimal(item[38]);

                    String num_ticket = Util.isNullorEmptyString(item[39]) ? null : item[39];                       
                    Integer num_operacion = Util.isNullorEmptyString(item[40]) ? null :  Integer.valueOf(Integer.parseInt(item[40]));  
                    Integer num_registro = Util.isNullorEmptyString(item[41]) ? null :  Integer.valueOf(Integer.parseInt(item[41]));    
                    
                    String nom_archivo= Util.isNullorEmptyString(item[42])?null:item[42];
                    String des_mensaje= Util.isNullorEmptyString(item[43])?null:item[43];


                    // Column 44 is the rate and column 45 its load indicator. The indicator is
                    // kept only when a rate is present.
                    String tipo_cambio = item[44];   
                    BigDecimal mto_tipo_cambio = null;   
                    String ind_carga_tipo_cambio = null; 
                    String carga_tipo_cambio = item[45]; 
                    // After a split the field is never null, so the empty test decides whether
                    // both stay null.
                    if (tipo_cambio!=null) {
                    mto_tipo_cambio = Util.isNullorEmptyString(tipo_cambio) ? null : new BigDecimal(tipo_cambio);
                    ind_carga_tipo_cambio = Util.isNullorEmptyString(tipo_cambio) ? null : carga_tipo_cambio;                                                
                    }                        


                    BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(item[46]) ? null : new BigDecimal(item[46]); 
                    BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(item[47]) ? null : new BigDecimal(item[47]); 
                    // These eleven amounts have no empty check: each column must hold a number, or
                    // the whole migration fails.
                    BigDecimal mto_bi_gravada_dg = new BigDecimal(item[48]);
                    BigDecimal mto_igv_dg = new BigDecimal(item[49]); 
                    BigDecimal mto_bi_gravada_dgng = new BigDecimal(item[50]); 
                    BigDecimal mto_igv_dgng = new BigDecimal(item[51]);          
                    BigDecimal mto_bi_gravada_dng = new BigDecimal(item[52]); 
                    BigDecimal mto_igv_dng = new BigDecimal(item[53]); 
                    BigDecimal mto_valor_adq_ng = new BigDecimal(item[54]); 
                    BigDecimal mto_isc= new BigDecimal(item[55]); 
                    BigDecimal mto_icbp = new BigDecimal(item[56]);   
                    BigDecimal mto_otros_trib = new BigDecimal(item[57]);
                    BigDecimal mto_total_cp = new BigDecimal(item[58]); 
                    // IMB becomes null when empty, while the file-row builders use zero.
                    BigDecimal mto_imb = Util.isNullorEmptyString(item[59]) ? null : new BigDecimal(item[59]);

                    // Columns 60 to 98 hold free fields 1 to 39, and empty becomes null.
                    String des_campo_libre_1= Util.isNullorEmptyString(item[60]) ? null : item[60];                  
                    String des_campo_libre_2= Util.isNullorEmptyString(item[61]) ? null : item[61];
                    String des_campo_libre_3= Util.isNullorEmptyString(item[62]) ? null : item[62];                                           
                    String des_campo_libre_4= Util.isNullorEmptyString(item[63]) ? null : item[63];
                    String des_campo_libre_5= Util.isNullorEmptyString(item[64]) ? null : item[64];
                    String des_campo_libre_6= Util.isNullorEmptyString(item[65]) ? null : item[65];
                    String des_campo_libre_7= Util.isNullorEmptyString(item[66]) ? null : item[66];
                    String des_campo_libre_8= Util.isNullorEmptyString(item[67]) ? null : item[67];
                    String des_campo_libre_9= Util.isNullorEmptyString(item[68]) ? null : item[68];
                    String des_campo_libre_10= Util.isNullorEmptyString(item[69]) ? null : item[69];
                    String des_campo_libre_11= Util.isNullorEmptyString(item[70]) ? null : item[70];
                    String des_campo_libre_12= Util.isNullorEmptyString(item[71]) ? null : item[71];
                    String des_campo_libre_13= Util.isNullorEmptyString(item[72]) ? null : item[72];
                    String des_campo_libre_14= Util.isNullorEmptyString(item[73]) ? null : item[73];
                    String des_campo_libre_15= Util.isNullorEmptyString(item[74]) ? null : item[74];
                    String des_campo_libre_16= Util.isNullorEmptyString(item[75]) ? null : item[75];
                    String des_campo_libre_17= Util.isNullorEmptyString(item[76]) ? null : item[76];
                    String des_campo_libre_18= Util.isNullorEmptyString(item[77]) ? null : item[77];
                    String des_campo_libre_19= Util.isNullorEmptyString(item[78]) ? null : item[78];
                    String des_campo_libre_20= Util.isNullorEmptyString(item[79]) ? null : item[79];
                    String des_campo_libre_21= Util.isNullorEmptyString(item[80]) ? null : item[80];
                    String des_campo_libre_22= Util.isNullorEmptyString(item[81]) ? null : item[81];
                    String des_campo_libre_23= Util.isNullorEmptyString(item[82]) ? null : item[82];
                    String des_campo_libre_24= Util.isNullorEmptyString(item[83]) ? null : item[83];
                    String des_campo_libre_25= Util.isNullorEmptyString(item[84]) ? null : item[84];
                    String des_campo_libre_26= Util.isNullorEmptyString(item[85]) ? null : item[85];
                    String des_campo_libre_27= Util.isNullorEmptyString(item[86]) ? null : item[86];
                    String des_campo_libre_28= Util.isNullorEmptyString(item[87]) ? null : item[87];
                    String des_campo_libre_29= Util.isNullorEmptyString(item[88]) ? null : item[88];
                    String des_campo_libre_30= Util.isNullorEmptyString(item[89]) ? null : item[89];
                    String des_campo_libre_31= Util.isNullorEmptyString(item[90]) ? null : item[90];
                    String des_campo_libre_32= Util.isNullorEmptyString(item[91]) ? null : item[91];
                    String des_campo_libre_33= Util.isNullorEmptyString(item[92]) ? null : item[92];
                    String des_campo_libre_34= Util.isNullorEmptyString(item[93]) ? null : item[93];
                    String des_campo_libre_35= Util.isNullorEmptyString(item[94]) ? null : item[94];
                    String des_campo_libre_36= Util.isNullorEmptyString(item[95]) ? null : item[95];
                    String des_campo_libre_37= Util.isNullorEmptyString(item[96]) ? null : item[96];                   
                    String des_campo_libre_38= Util.isNullorEmptyString(item[97]) ? null : item[97];                   
                    String des_campo_libre_39= Util.isNullorEmptyString(item[98]) ? null : item[98];    
                    

                    // The registration user is always the current user. Only its date is read from
                    // the line.
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    // Column 100 is the registration date and column 99 is not read.
                    String fec_regis = item[100];

                    // The modification user is set only when column 101 is non-empty, and then it
                    // is the current user, not the value from the line.
                    String cod_usumodif = Util.isNullorEmptyString(item[101]) ? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_modif = Util.isNullorEmptyString(item[102]) ? null : item[102];

                    if (DATA.length>1) {
                        // Modified-document rows are joined by '#', and each one is itself
                        // pipe-separated. Only the first one is read: DOCUMODPROPACT is keyed by
                        // COD_CAR alone, so a receipt keeps one modified document (number 1).
                        String[] DOCUMOD = DATA[1].split("\\#", -1);
                        for (String mod: DOCUMOD) {
                            String [] doc = mod.split("\\|", -1);
                            String fec_emision_mod = Util.isNullorEmptyString(doc[1]) ? null : doc[1];
                            String cod_tipo_cdp_mod = doc[2];
                            String num_serie_cdp_mod = Util.isNullorEmptyString(doc[3]) ? null : doc[3];
                            String num_cdp_mod = Util.isNullorEmptyString(doc[4]) ? null : doc[4];
                            
                            listDocMod.add(DocModPropAct.builder()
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
                                .build()
                            );
                            break;
                        }
                    }
                    
                    // Each line gives one proposal receipt under book 080400.
                    lista.add(PropCompAct.builder()
                            .num_ruc(num_ruc)
                            .cod_libro(codLibro)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_car(cod_car)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .ann_cdp(ann_cdp)
                            .num_cdp(num_cdp)
                            .num_cpd_rang_final(num_cpd_rang_final)
                            .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                            .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
                            .nom_razsocial_proveedor(nom_razsocial_proveedor)
                            .cod_moneda(cod_moneda)
                            .cod_dep_aduanera(cod_dep_aduanera)
                            .cod_bbss(cod_bbss)
                            .cod_id_proyecto(cod_id_proyecto)
                            .porc_participacion(porc_participacion)
                            .ind_inclu_exclu_car(ind_inclu_exclu_car)
                            .ind_detraccion(ind_detraccion)
                            .cod_tipo_nota(cod_tipo_nota)                            
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .num_inconsistencias(num_inconsistencias)
                            .list_cod_inconsistencias(list_cod_inconsistencias)
                            .cod_tipo_carga(cod_tipo_carga)
                            .cod_situacion(cod_situacion)
                            .ind_oper_gratuita(ind_oper_gratuita)
                            .ind_editable(ind_editable)
                            .ind_inf_incompleta(ind_inf_incompleta)
                            .ind_modificado_contribuyente(ind_modificado_contribuyente)
                            .ind_fuente_cp(ind_fuente_cp)
                            .plazo_visualizacion(plazo_visualizacion)
                            .cod_ciiu(cod_ciiu)
                            .des_ciiu(des_ciiu)
                            .lis_num_casilla(lis_num_casilla)
                            .des_mensaje_original(des_mensaje_original)
                            .num_correlativo(numCorrelativo)                            
                            .por_tasa_igv(porTasaIGV)
                            .num_ticket(num_ticket)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .nom_archivo(nom_archivo)
                            .des_mensaje(des_mensaje)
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
                            .mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .mto_isc(mto_isc)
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
                            .build()
                    );
                    // Only rows with cod_tipo_carga "1" get an identical copy in the
                    // original-proposal list.
                    if (cod_tipo_carga.equals("1")) {
                        listaOrig.add(PropCompOri.builder()
                                .num_ruc(num_ruc)
                                .cod_libro(codLibro)
                                .per_peri_tributa(per_peri_tributa)
                                .cod_car(cod_car)
                                .fec_emision(fec_emision)
                                .fec_venc_pag(fec_venc_pag)
                                .cod_tipo_cdp(cod_tipo_cdp)
                                .num_serie_cdp(num_serie_cdp)
                                .ann_cdp(ann_cdp)
                                .num_cdp(num_cdp)
                                .num_cpd_rang_final(num_cpd_rang_final)
                                .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                                .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
                                .nom_razsocial_proveedor(nom_razsocial_proveedor)
                                .cod_moneda(cod_moneda)
                                .cod_dep_aduanera(cod_dep_aduanera)
                                .cod_bbss(cod_bbss)
                                .cod_id_proyecto(cod_id_proyecto)
                                .porc_participacion(porc_participacion)
                                .ind_inclu_exclu_car(ind_inclu_exclu_car)
                                .ind_detraccion(ind_detraccion)
                                .cod_tipo_nota(cod_tipo_nota)                            
                                .cod_estado_comprobante(cod_estado_comprobante)
                                .num_inconsistencias(num_inconsistencias)
                                .list_cod_inconsistencias(list_cod_inconsistencias)
                                .cod_tipo_carga(cod_tipo_carga)
                                .cod_situacion(cod_situacion)
                                .ind_oper_gratuita(ind_oper_gratuita)
                                .ind_editable(ind_editable)
                                .ind_inf_incompleta(ind_inf_incompleta)
                                .ind_modificado_contribuyente(ind_modificado_contribuyente)
                                .ind_fuente_cp(ind_fuente_cp)
                                .plazo_visualizacion(plazo_visualizacion)
                                .cod_ciiu(cod_ciiu)
                                .des_ciiu(des_ciiu)
                                .lis_num_casilla(lis_num_casilla)
                                .des_mensaje_original(des_mensaje_original)
                                .num_correlativo(numCorrelativo)                            
                                .por_tasa_igv(porTasaIGV)
                                .num_ticket(num_ticket)
                                .num_operacion(num_operacion)
                                .num_registro(num_registro)
                                .nom_archivo(nom_archivo)
                                .des_mensaje(des_mensaje)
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
                                .mto_icbp(mto_icbp)
                                .mto_otros_trib(mto_otros_trib)
                                .mto_total_cp(mto_total_cp)
                                .mto_isc(mto_isc)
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
                                .build()
                        );
                    }
                }
                // Receipts are inserted first, then originals, then modified documents, all for
                // the global period.
                propuestaDao.agregarMasivo(lista, ConstantesFormulario.PERIODO);
                propuestaDao.agregarMasivoPropOri(listaOrig, ConstantesFormulario.PERIODO);
                docModDao.agregarMasivo(listDocMod, ConstantesFormulario.PERIODO);                
                
                // Summaries "1" and "3" are rebuilt after the inserts. This method does not raise
                // the change flag.
                resumenService.generarAgregarResumenComprobante("1");  
                resumenService.generarAgregarResumenComprobante("3");
            }

            // true is returned after the inserts. A failure is printed and rethrown instead.
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            // The exception leaves unchanged after being printed.
            throw e;
        }

    }


	/**
	 * Returns the last validated ticket the process DAO finds for the global period; errors are
	 * printed and rethrown.
	 */
	@Override
	public String obtenerUltimoTicketValidado() throws Exception {
		try {
			return procesoMasivoDao.obtenerUltimoTicketValidado(ConstantesFormulario.PERIODO);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}


	/**
	 * Exports the proposal to a validation text file in the num_Ticket folder and asks the local
	 * service to validate it. It returns "-2" when the remote check fails or does not answer 200,
	 * "-1" when the local service fails with 503, and otherwise the ticket, which is num_Ticket
	 * itself.
	 */
	@Override
	public String validar_PropuestaInfoCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio,
			File archivo, String codProceso, String num_Ticket) throws Exception {

		try {
			
			// The remote check needs the session token, the same as the imports.
			ResponseData response_scco = ClienteRestRCE
					.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.consultaContribuyenteBloqueado_CODE();
			
			// A failed status and a code other than 200 both lead to "-2", through separate
			// branches.
			if(response_scco.isStatus()) {
			
				if(response_scco.getCode() == 200) {
					
					// The file name is RUC-VALIDARCP-period. Split on "-", part 2 is the period,
					// parsed as an integer below, so a non-numeric period throws
					// NumberFormatException.
					String file = numRuc.concat("-").concat("VALIDARCP").concat("-").concat(perPeriodoTributario);
					String extension = ".txt";
					
					// The export finishes before the local call, writing into the folder named by
					// num_Ticket, and the returned ticket holds that same name.
					Ticket ticket = exportarValidarCPTxt(numRuc, perPeriodoTributario, num_Ticket, 0);
					String numTicket =ticket.getNumTicket();
					String name = file + extension;
					
					String[] correlativo = file.split("-");
					int numCorrelativo = Integer.parseInt(correlativo[2]);
					List<ProcMasivoRCE> lista = procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
					
					ProcMasivoRCE procesoMasivo = lista.stream()
						    .filter(p -> p.getNom_arch_impor().equalsIgnoreCase(file))
						    .findFirst()
						    .orElse(null);
	
					boolean isCorrCorrecto = (lista.size()+1)!=numCorrelativo? true : false;
					boolean isFileExist = (procesoMasivo!=null || isCorrCorrecto)? true : false;
	
					// Same parameter lines as importarNuevoCP, including the UIT, written as
					// params.prop.
					StringBuilder sb = new StringBuilder();

					sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
					sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
					sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
					sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
					sb.append("RUCS_BLOQUEADOS=").append(ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS).append("\n");
					// An empty UIT is set to "0" in the shared constant before it is written.
					if(ConstantesFormulario.UIT.equals("")) ConstantesFormulario.UIT = "0";
					sb.append("UIT=").append(ConstantesFormulario.UIT).append("\n");
					
					// The folder for the ticket is obtained here and its path is joined with file
					// names below.
					String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket); 
					
					Files.write(Paths.get(rutaCarpeta+"params.prop"), sb.toString().getBytes());
	
					// The file sent for validation is RUC-VALIDARCP-period.txt inside the ticket
					// folder.
					String rutaArchivo = (rutaCarpeta+ (file + extension));
	
					// The local validation gets book "080000" and the RUC and period from
					// Utilitario.
					ResponseData response = ClienteRestLocal
							.getInstance()
							.botonValidarImportacionCP(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), numTicket, rutaArchivo);
					
					System.out.println("response.isStatus() -> "+response.isStatus());
					System.out.println("response.getCode() -> "+response.getCode());
					
					// A success status, or any code other than 503, returns the ticket. Only a
					// failed 503 answer returns "-1".
					if(response.isStatus() || response.getCode() != 503) {
						LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
						return numTicket;
					}else {
						LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
						return "-1";
					}
				}else {
					LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
					return "-2";
				}
			}else {
				LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
				return"-2";
				}

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		} 
	}




	/**
	 * Writes the proposal rows for validation as a pipe-separated Txt file in folder carpeta and
	 * returns a ticket holding that same folder name. The DAO's query template gets
	 * validarPropuesta as its column list, the accounting currency, and the user's quoted name in
	 * place of 's%'.
	 */
	public Ticket exportarValidarCPTxt(String numRuc, String periodo, String carpeta, int tipoArchivo) throws Exception {
		try {

			Ticket ticket = new Ticket();

			List<ListaPropuestaResponse.Registro> listIncluido = new ArrayList<>();

			Archivo archivo = new Archivo();
			int propuesta = 0;
			// Only tipoArchivo 0 sets the Txt type and the pipe separator. Any other value leaves
			// both unset.
			if (0 == tipoArchivo) {
				archivo.setTipoArchivo("Txt");
				archivo.setSeparador("\\|");
			}

			// The folder name doubles as the ticket, so the file lands where
			// validar_PropuestaInfoCP looks for it.
			archivo.setTicket(carpeta);
			archivo.setNombreArchivo(Utilitario.nombreArchivoPropuestaValidar(propuesta));
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_INCLCOMP);

			// The "2" argument matches the one used by the search and export queries.
			String registros = propuestaDao.validarPropuesta(numRuc, periodo, "2");
			// #{campos} is expanded first, so that the quoted 's%' and [CONTABILIDAD] placeholders
			// inside validarPropuesta can be replaced afterwards.
			registros = registros.replace("#{campos}", validarPropuesta);
			registros = registros.replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);

			String query = registros;
			
			// Las comillas simples del nombre se duplican para no romper el literal SQL
			String razonSocial = "'"+IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto().replace("'", "''")+"'";
			
			// replace changes every occurrence of the text 's%' in the query, not just the one
			// that came from validarPropuesta.
			query = query.replace("'s%'", razonSocial);

			archivo.setListaElementos(new ArrayList<>(listIncluido));

			LOGGER.info("<<EXPORTAR ARCHIVO - BOTON VALIDAR - PROPUESTA CP>> INICIA DESCARGA DE ARCHIVO");
			// The download runs synchronously with the global period. The element list set above
			// is always empty.
			ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
			LOGGER.info("<<EXPORTAR ARCHIVO - BOTON VALIDAR - PROPUESTA CP>> FINALIZA DESCARGA DE ARCHIVO");
			// The returned ticket equals the carpeta argument.
			ticket.setNumTicket(carpeta);
			return ticket;

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	
	/**
	 * Reads the stream to its end in 1024-byte chunks and returns all the bytes. The stream is not
	 * closed here, so the caller still owns it. An empty stream gives an empty array.
	 */
	public static byte[] toByteArray(InputStream in) throws Exception {
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		int len;

		// read returns -1 only at end of stream, and each chunk writes only the len bytes actually
		// read.
		while ((len = in.read(buffer)) != -1) {
			os .write(buffer, 0, len);
			}


		return os.toByteArray();
	}


	/**
	 * Loads proposal zip files from rutaArchivo with a command-line import. Zips whose name
	 * contains "propuestas" are merged into propuesta.txt and split into current, original and
	 * modified-document files. These are loaded into PROPCOMPORI, DOCUMODPROPACT and PROPCOMPACT.
	 * Unique-constraint failures listed in ExecuteComand.RESPONSE lead to deleting the clashing
	 * rows and loading a .inc file. The final imported count is stored for the ticket.
	 */
	@Override
	/**
	 * Para migrar las propuestas incluidas y actualizar los C/P invocando a un comando
	 */
	public boolean migrarPropuestaCMD(String rutaArchivo, String ticket, String tipoDelta)
			throws Exception {
		try {
			LOGGER.info("migrarPropuesta..."+rutaArchivo);
			// rutaArchivo is joined directly with file names, so it must end with a separator.
			// listFiles returns null when the path is not a readable directory.
			File carpeta = new File(rutaArchivo);
			// The filter keeps names that contain "propuestas" and end in .zip, for example
			// propuestas_1.zip.
			File[] names = carpeta.listFiles(new FilenameFilter() {
				 
			    @Override
			    public boolean accept(File dir, String name) {
			    	return name.contains("propuestas") && name.endsWith(".zip");
			    }
			});
			
			// Without any zip the method returns true and stores no count.
			if (names.length > 0) {
				// All zips are merged into one propuesta.txt before conversion.
				ZipUtility.uniArchivosZip(names,new File(rutaArchivo+"propuesta.txt"),false);
				// lineasImportadas starts as the count returned by the conversion and is then
				// adjusted for failed and retried PROPCOMPACT lines.
				int lineasImportadas = ZipUtility.convertirLineaPropuesta(rutaArchivo+"propuesta.txt", new File(rutaArchivo+"propuestaAct.txt"),new File(rutaArchivo+"propuestaOri.txt"),new File(rutaArchivo+"propMod.txt"));
				// The original rows load first, then the modified documents, and the current
				// receipts last.
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"propuestaOri.txt", ticket, "PROPCOMPORI", "/properties/importCSV.sql");
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"propMod.txt", ticket, "DOCUMODPROPACT", "/properties/importCSV.sql");
				LOGGER.info("Log....."+ExecuteComand.RESPONSE);
				// ExecuteComand.RESPONSE holds the output of the last command. When it is not
				// empty it is split on the DOCUMODPROPACT unique-constraint message.
				if(ExecuteComand.RESPONSE.length()>0) {
					// Each piece is expected to hold a colon. The text after its first colon is
					// taken as a line reference.
					String lineaErr[] = ExecuteComand.RESPONSE.split("INSERT failed: UNIQUE constraint failed: DOCUMODPROPACT.NUM_RUC, DOCUMODPROPACT.COD_LIBRO, DOCUMODPROPACT.COD_CAR, DOCUMODPROPACT.PER_PERI_TRIBUTA, DOCUMODPROPACT.NUM_DOCU_MOD");
					String lineasCaidos = "";
					// The references are joined with "|", for example "12|40|".
					for (int i=0;i<lineaErr.length;i++) {
						lineasCaidos+= lineaErr[i].split(":")[1]+"|";
						System.out.println("Linea error:"+lineaErr[i].split(":")[1]);
					}
					// bajarLineaPropuesta turns the references into the keys to delete. When there
					// are any, those rows are deleted for the global period and propMod.txt.inc is
					// loaded.
					String listCaidos = ZipUtility.bajarLineaPropuesta(rutaArchivo+"propMod.txt",lineasCaidos);
					if(listCaidos.length()>0) {
						// Deletes use the RUC from IntegradorDesktopApp and the global period.
						docModDao.eliminar(IntegradorDesktopApp.numRuc,ConstantesFormulario.PERIODO,listCaidos);
						ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"propMod.txt.inc", ticket, "DOCUMODPROPACT", "/properties/importCSV.sql");
						System.out.println("Actualizado..");
					}

				}
				
				// The current receipts load after the modified documents are settled.
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"propuestaAct.txt", ticket,"PROPCOMPACT", "/properties/importCSV.sql");
				LOGGER.info("Log....."+ExecuteComand.RESPONSE);
				
				/*
				 * Reintenta la carga y actualiza los números de cargados
				 */
				if(ExecuteComand.RESPONSE.length()>0) {
					
					// Count arithmetic: with 1000 converted lines, 30 failures, and a 30-line
					// retry file where 2 fail again, the count ends at 1000 − 30 + (30 − 2) = 998.
					int linesFailed = FilesUtil.linesNumberInsertFailed(ExecuteComand.commandOutput).size();
					
					lineasImportadas-= linesFailed;
					
					// The same parsing as for DOCUMODPROPACT, now on the PROPCOMPACT
					// unique-constraint message.
					String lineaErr[] = ExecuteComand.RESPONSE.split("INSERT failed: UNIQUE constraint failed: PROPCOMPACT.NUM_RUC, PROPCOMPACT.COD_LIBRO, PROPCOMPACT.COD_CAR, PROPCOMPACT.PER_PERI_TRIBUTA");
					String lineasCaidos = "";
					 
					for (int i=0;i<lineaErr.length;i++) {
						lineasCaidos+= lineaErr[i].split(":")[1]+"|";
						System.out.println("Linea error:"+lineaErr[i].split(":")[1]);
					}
					
					// Returns the keys to delete, taken from propuestaAct.txt and the references.
					String listCaidos = ZipUtility.bajarLineaPropuesta(rutaArchivo+"propuestaAct.txt",lineasCaidos);
					
					if(listCaidos.length()>0) {
						// The clashing receipts are deleted for the global period before the retry
						// file is loaded.
						propuestaDao.eliminarComprobantesPropMasivo2(listCaidos, ConstantesFormulario.PERIODO);
						String archivoReintento = rutaArchivo+"propuestaAct.txt.inc";
						// The retry file's lines are counted before loading, so the successful
						// retries can be added back.
						int linesToRetry = FilesUtil.contarLineas(archivoReintento);
						
						ExportarUtil.cargarArchivoPorCMD(archivoReintento, ticket, "PROPCOMPACT", "/properties/importCSV.sql");
					
						// The failures of the retry are read again from the latest command output.
						linesFailed = FilesUtil.linesNumberInsertFailed(ExecuteComand.commandOutput).size();
						lineasImportadas+= (linesToRetry-linesFailed);
						System.out.println("Actualizado..");
					}

				}
				
				// Stores the final imported count for the ticket.
				actualizarComprobantesImportados(ticket, lineasImportadas);
			}
			return true;
		} catch (Exception e) {
			LOGGER.error("<migrarPropuestaIncluido> : " + e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	
	
	/**
	 * Upserts the process summary for the ticket, with cnt_cp_informados set to the imported count
	 * and every other counter at zero. A database error is only logged.
	 */
	private void actualizarComprobantesImportados(String numTicket,int lineasImportadas) {
		
		ProcMasResRCE procMasRes = ProcMasResRCE.builder().build();
		procMasRes.setCod_libro("080400");
		procMasRes.setNum_ticket(numTicket);
		procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		procMasRes.setPer_peri_tributa(ConstantesFormulario.PERIODO);
		procMasRes.setCnt_filas_validada(0);
		// Only the informed count carries a value; validated rows and errors are stored as 0.
		procMasRes.setCnt_cp_informados(lineasImportadas);
		procMasRes.setCnt_errores(0);
		procMasRes.setCnt_cp_error(0);
		procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		procMasRes.setFec_regis(
				FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		LOGGER.info("<<IMPORTAR APSIRE RC>> INSERTA RESUMEN PROCESO");
		try {
			// Upsert means a second call for the same ticket updates the count rather than adding
			// a row.
			procesoMasivoDAO.upsertProcMasResumen(procMasRes);
		} catch (ExceptionBD e) {
			LOGGER.error(e);
		}
	}


	/**
	 * Returns false only when process 80 for book 080000 exists in state "10" and was registered
	 * more than 12 hours ago. No process, another state, or a registration within 12 hours returns
	 * true.
	 */
	@Override
	public boolean validaPropuestOffline(String numRuc, String periodo) throws Exception {
		 
		try {
			// Book "080000" and process "80" identify the process looked up.
			String codLibro  = "080000";
			String codProceso = String.valueOf(80);
			ProcMasivoRCE proceso = procesoMasivoDao.obtenerProcesoPersonalizado(codLibro, numRuc, periodo, codProceso);
			
			// A missing process means nothing blocks, so the answer is true.
			if(proceso==null) {
				return true;
			}else {
				// Any state other than "10" returns true without checking the time.
				if(!proceso.getCod_esta_proceso().equals("10")) {
					return true;
				}else {
		                LocalDateTime fechaActual = LocalDateTime.now();
		                // fec_regis is expected as date, space, time. Swapping the space for T
		                // gives the ISO form LocalDateTime.parse needs, and any other format
		                // throws.
		                String fec_regis_valida = proceso.getFec_regis().replace(" ", "T");
		                LocalDateTime fecReg = LocalDateTime.parse(fec_regis_valida);
		                // Whole hours are counted, so 12 h 59 min still counts as 12 and returns
		                // true, while 13 h returns false.
		                long diferenciaEnHoras = ChronoUnit.HOURS.between(fecReg, fechaActual);

		                // The limit is inclusive: exactly 12 counted hours returns true.
		                if (diferenciaEnHoras <= 12) {
		                    return true;
		                } else {
		                    return false;
		                }
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	
	/**
	 * Opens an RCE connection for the global period and asks the comprobante DAO, using the RUC
	 * and period from Utilitario.
	 */
	@Override
	public boolean verificarExistePropuestaModificada(String numRuc, String periodo) throws Exception {
		
		boolean existePropModif = false;
		try {
			// The connection is obtained through ManejadorConexion with CabRegLbroRCE as the class
			// argument.
			Connection conexion = ManejadorConexion.getInstance().getConexion(CabRegLbroRCE.class,"RCE",VariablesGlobales.periodo);
			existePropModif = propComprobanteDAO.verificarExistePropuestaModificada(Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo(), conexion);
		
			return existePropModif;
			
		} catch (Exception e) {
			LOGGER.error("ERROR AL CONSULTAR PROP MODIF: " + e);
			e.printStackTrace();
			throw e;
		}
	}

	
	/**
	 * Reports whether the RCE change parameter is "1", the flag raised by agregarCP, editarCP,
	 * eliminarCP, importarNuevoCP and agregarCabComproLibro. Any other value gives false.
	 */
	@Override
    public boolean verificarExistePropuestaModificada() throws Exception {
        
    	boolean existePropModif = false;
        try {
        	 
            // The parameter is read for "RCE". A null result makes the equals call throw, and the
            // catch logs and rethrows it.
            String estado = this.parametroDAO.verificarCambioBD("RCE");
            // Any value other than "1", for example "0", returns false.
            if (!estado.equals("1")) {
                return existePropModif;
            } 
            
            return true;
        } catch (Exception e) {
        	LOGGER.error("ERROR AL CONSULTAR PROP MODIF: " + e);
            throw e;
        }
    }
}
