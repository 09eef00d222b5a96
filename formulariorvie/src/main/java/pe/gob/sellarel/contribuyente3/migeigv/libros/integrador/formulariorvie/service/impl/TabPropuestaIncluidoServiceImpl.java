/*
 * Serves the tab of included sales-proposal vouchers: it counts and pages PROPCOMP rows, creates,
 * edits, excludes and deletes single vouchers together with fresh inconsistency rows, and rescales
 * stored amounts for exchange-rate complements. Imports and replacements return a ticket at once,
 * then on a background thread run each pipe-delimited row through validaFila, addInconsistencias
 * and an add method that keeps only rows free of parametric errors. Exports, migration and
 * acceptance go through ExportarUtil command runs or the local REST service, where a 503 answer
 * yields ticket "-1". Many write paths end by regenerating the origin "1" summary and raising the
 * RVIE change flag.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseDocumentoMod;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseBusquedaRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModLibDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModPropDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.INoIncluidoComprobantesDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPersonalizadoCargaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPersonalizadoTicketDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieConsolidadoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IResumenComprobanteDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabObservacionesService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaNoIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabResumenCPService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TusClientRVI;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.GrabadorcpcasillaspropuestaService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.GrabadorcpcasillaspropuestaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioComprobantePago;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EliminarComprobanteRequest;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExecuteComand;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ArchivoBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompIndividualPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompMasivoPropuesta;
import java.math.RoundingMode;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TextFormat;
import java.util.function.Function;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import java.io.FilenameFilter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.personalizado.DepuradorPersonalizado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ZipUtility;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;

/**
 * Implements TabPropuestaIncluidoService without a constructor: every collaborator comes from a
 * field initializer, while the logged-in RUC, SOL user and period are read at call time from
 * IntegradorDesktopApp, Utilitario and ConstantesFormulario, so one instance follows whichever
 * user and period are current when a method runs.
 */
public class TabPropuestaIncluidoServiceImpl implements TabPropuestaIncluidoService {

	private static final Logger LOGGER = Logger.getLogger(TabPropuestaIncluidoServiceImpl.class);
	/**
	 * Central DAO for the included vouchers; counting, paging, exports, inserts, updates and
	 * deletes of those rows all pass through it.
	 */
	private IPropuestaComprobanteDAO propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();
	private IInconsistenciaDAO inconsistenciaDao = PersistenciaFactory.crearInconsistenciaDAO();
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();
	private IRegistroRvieConsolidadoDAO iRegistroRvieConsolidadoDAO = PersistenciaFactory.crearRegistroRvieConsolidadoDAO();
	private IPersonalizadoCargaDAO personalizadoCargaDAO = PersistenciaFactory.crearPersonalizadoCargaDAO();
	private IPersonalizadoTicketDAO personalizadoTicketDAO = PersistenciaFactory.crearPersonalizadoTicketDAO();
	/**
	 * Supplies the ticket numbers that identify background imports, replacements and exports; each
	 * caller asks for its number before starting any work, so the ticket can be returned while the
	 * work is still running.
	 */
	private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();
	private IComprobanteLibroDAO comprobanteLibroDAO = PersistenciaFactory.crearComprobanteLibroDAO();
	private IDocuModLibDAO docuModLibDAO = PersistenciaFactory.crearDocuModLibDAO();
	private IDocuModPropDAO docuModPropDAO = PersistenciaFactory.crearDocuModPropDAO();
	private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();
	private GeneralService generalService = new GeneralServiceImpl();
	private ResumenComprobanteService resumenComprobanteService = new ResumenComprobanteServiceImpl();
	private IAjustePosteriorDAO iAjustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorDAO();
	private INoIncluidoComprobantesDAO iNoIncluidoComprobantesDAO = PersistenciaFactory
			.crearNoIncluidoComprobantesDAO();
	private TabObservacionesService tabObservacionesService = new TabObservacionesServiceImpl();
	/**
	 * Writes the box files into the ticket folder during the upload-client acceptance path, after
	 * the data exports and before the folder is zipped.
	 */
	private GrabadorcpcasillaspropuestaService casillaService = new GrabadorcpcasillaspropuestaServiceImpl();

	/**
	 * Sends the acceptance zip with its metadata map and returns an id; an empty id makes the
	 * caller skip the server registration.
	 */
	private TusClientRVI tusClientRVI = new TusClientRVIImpl();

    private static final String TIPO_CORRELATIVO_SOLICITUD_GEN_ARCHIVO = "03";
    OpenModal openM = new OpenModal();

    private TabPropuestaNoIncluidoService tabPropuestaNoIncluidoService = new TabPropuestaNoIncluidoServiceImpl();

    private TabResumenCPService tabResumenCPService = new TabResumenCPServiceImpl();


	/**
	 * Column list substituted for #{campos} in the export query: each expression is aliased to its
	 * output header, amounts are printed with two decimals and the exchange rate with three,
	 * COALESCE turns absent modified-document fields into empty text, and the quoted 's%' literal
	 * is a placeholder that exportarIncluido swaps for the user's quoted name.
	 */
	private static String campoPropuesta=" a.NUM_RUC as 'Ruc',"
			+       "'s%' as 'Razón Social', "
			+ "a.PER_PERI_TRIBUTA as 'Periodo', "
			+ "a.COD_CAR as 'CAR SUNAT',"
			+ "FEC_EMISION as 'Fecha de emisión',"
			+ "FEC_VENC_PAG as 'Fecha Vcto/Pago',"
			+ "COD_TIPO_CDP as 'Tipo CP/Doc.',"
			+ "NUM_SERIE_CDP as 'Serie del CDP', "
			+ "NUM_CDP as 'Nro CP o Doc. Nro Inicial (Rango)',"
			+ "NUM_CPD_RANG_FINAL as 'Nro Final (Rango)',"
			+ "COD_TIPO_DOC_IDENT as 'Tipo Doc Identidad',  "
			+ "NUM_DOC_IDENTIDAD as 'Nro Doc Identidad', "
			+ "NOM_RAZSOCIAL_CLIEN as 'Apellidos Nombres/ Razón  Social', "
			+ "printf('%.2f', MTO_VAL_FACT_EXPO) as 'Valor Facturado Exportación', "
			+ "printf('%.2f', MTO_BI_GRAVADA) as 'BI Gravada', "
			+ "printf('%.2f', MTO_DSCTO_BI) as 'Dscto BI',"
			+ "printf('%.2f', MTO_IGV) as 'IGV / IPM', "
			+ "printf('%.2f', MTO_DSCTO_IGV) as 'Dscto IGV / IPM',"
			+ "printf('%.2f', MTO_EXONERADO) as 'Mto Exonerado', "
			+ "printf('%.2f', MTO_INAFECTO) as 'Mto Inafecto', "
			+ "printf('%.2f', MTO_ISC) as 'ISC', "
			+ "printf('%.2f', MTO_BI_IVAP) as 'BI Grav IVAP', "
			+ "printf('%.2f', MTO_IVAP) as 'IVAP', "
			+ "printf('%.2f', MTO_ICBP) as 'ICBPER',"
			+ "printf('%.2f', MTO_OTROS_TRIB) as 'Otros Tributos', "
			+ "printf('%.2f', MTO_TOTAL_CP) as 'Total CP',"
			+ "COD_MONEDA as 'Moneda', "
			+ "printf('%.3f',MTO_TIPO_CAMBIO) as 'Tipo Cambio',"
			+ "COALESCE(FEC_EMISION_MOD, '') as 'Fecha Emisión Doc Modificado',"
			+ "COALESCE(COD_TIPO_CDP_MOD,'') as 'Tipo CP Modificado',"
			+ "COALESCE(NUM_SERIE_CDP_MOD,'') as 'Serie CP Modificado',"
			+ "COALESCE(NUM_CDP_MOD,'') as 'Nro CP Modificado',"
			+ "COD_ID_PROYECTO as 'ID Proyecto Operadores Atribución',"
			+ "COD_TIPO_MOTIVO_NOTA as 'Tipo de Nota',"
			+ "COD_ESTADO_COMPROBANTE as 'Est. Comp', "
			+ "printf('%.2f',MTO_VALOR_FOB) as 'Valor FOB Embarcado', "
			+ "printf('%.2f',MTO_VALOR_OP_GRATUITAS) as 'Valor OP Gratuitas',"
			+ "IND_TIPO_OPERACION as 'Tipo Operación', "
			+ "NUM_CDP_ASOC_DAM as 'DAM / CP',"
			+ "DES_CAMPO_LIBRE_1 as 'CLU' ";
	
	/**
	 * Selects COMPTXT rows whose COD_CAR already exists in PROPCOMP or NOINCLCOMP, mixing source
	 * columns such as ID with literal constants so every result row has the same fixed shape.
	 */
	private static String QUERY_INTERSECTADOS = " SELECT NUM_RUC,PER_PERI_TRIBUTA, COD_CAR, '222',COD_TIPO_CDP,NUM_SERIE_CDP, "
			+ "NUM_CDP,'TICKET','2',ID,'0','1','0','0','','1','','','','' FROM COMPTXT a "
			+ "WHERE EXISTS (SELECT 1 FROM PROPCOMP WHERE COD_CAR=a.COD_CAR)\r\n"
			+ " OR EXISTS (SELECT 1 FROM NOINCLCOMP WHERE COD_CAR=a.COD_CAR) ";

	/**
	 * Opposite of the query above: COMPTXT rows whose COD_CAR is in neither PROPCOMP nor
	 * NOINCLCOMP, sorted by COD_CAR.
	 */
	private static String QUERY_DIFERECIA = " SELECT * FROM COMPTXT a "
			+  "WHERE NOT EXISTS (SELECT 1 FROM PROPCOMP WHERE COD_CAR=a.COD_CAR) "
			+ " AND NOT EXISTS (SELECT 1 FROM NOINCLCOMP WHERE COD_CAR=a.COD_CAR) ORDER BY COD_CAR";
	
	/**
	 * Same matching rule as QUERY_INTERSECTADOS, but returning every COMPTXT column instead of the
	 * padded projection.
	 */
	private static String QUERY_INTERSECTADOS_REEMPLAZO = "SELECT * FROM COMPTXT a " + 
			" "+
			" WHERE"+
			" EXISTS (SELECT 1 FROM PROPCOMP WHERE COD_CAR=a.COD_CAR)  "+ 
			" OR EXISTS (SELECT 1 FROM NOINCLCOMP WHERE COD_CAR=a.COD_CAR) "   ;
	
	/**
	 * Unfiltered read of every COMPTXT row and column.
	 */
	private static String QUERY_TOTAL_REEMPLAZO = "SELECT * FROM COMPTXT ";

	/**
	 * Holds the same quoted placeholder text that campoPropuesta carries for the company-name
	 * column.
	 */
	private static final String razon = "'s%'";
	/**
	 * Read only by consultarIncluidos, to take the unfiltered total from the summary when tot is
	 * 0.
	 */
	private IResumenComprobanteDao resumenComprobanteDao	=  PersistenciaFactory.crearResumenComprobanteDAO();



	/**
	 * Counts included vouchers matching the request filters without fetching rows. Null amount
	 * bounds become empty strings so the DAO receives no bound, and the "1" and trailing null are
	 * the same values consultarIncluidos passes, so both report the same total for the same
	 * filters when consultarIncluidos is called with tot other than 0.
	 */
	@Override
	public int contarIncluidos(RequestRVIEIncluidos requestRVIEIncluidos) throws Exception {
		String numRuc = requestRVIEIncluidos.getNumRuc();
		String perPeriodoTributario = requestRVIEIncluidos.getPerPeriodoTributario();
		String mtoTotalDesde = requestRVIEIncluidos.getMtoDesde() == null? "": requestRVIEIncluidos.getMtoDesde() +"";
		String mtoTotalHasta = requestRVIEIncluidos.getMtoHasta() == null? "": requestRVIEIncluidos.getMtoHasta() +"";
		String fecEmisionDesde = requestRVIEIncluidos.getFecEmisionIni();
		String fecEmisionHasta = requestRVIEIncluidos.getFecEmisionFin();
		String numDocIdentidad = requestRVIEIncluidos.getNumDocAdquiriente();
		String codCar = requestRVIEIncluidos.getCodCar();
		String codTipoCDP = requestRVIEIncluidos.getCodTipoCDP();
		String codInconsistencia = requestRVIEIncluidos.getCodInconsistencia();

		Integer cantRegistros = propComprobanteDAO.totalRegistrosIncluido(numRuc, perPeriodoTributario, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, "1", null);
		LOGGER.info("<<consultarIncluidos>> CANTIDAD "+cantRegistros);
		return cantRegistros;
	}

	/**
	 *
	 * Consulta los comprobantes incluidos de forma paginada y arma los registros de respuesta
	 * con los campos formateados y el documento modificado de cada comprobante.
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService#consultarIncluidos(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos, int)
	 */
	@Override
	public ResponseBusquedaRVIEIncluidos consultarIncluidos(RequestRVIEIncluidos requestRVIEIncluidos,int tot) throws Exception {

		ResponseBusquedaRVIEIncluidos response = new ResponseBusquedaRVIEIncluidos();
		LOGGER.info("<<consultarIncluidos>> INICIA");
		/*CAMPOS DE BUSQUEDA */
		String numRuc = requestRVIEIncluidos.getNumRuc();
		String perPeriodoTributario = requestRVIEIncluidos.getPerPeriodoTributario();
		String mtoTotalDesde = requestRVIEIncluidos.getMtoDesde() == null? "": requestRVIEIncluidos.getMtoDesde() +"";
		String mtoTotalHasta = requestRVIEIncluidos.getMtoHasta() == null? "": requestRVIEIncluidos.getMtoHasta() +"";
		String fecEmisionDesde = requestRVIEIncluidos.getFecEmisionIni();
		String fecEmisionHasta = requestRVIEIncluidos.getFecEmisionFin();
		String numDocIdentidad = requestRVIEIncluidos.getNumDocAdquiriente();
		String codCar = requestRVIEIncluidos.getCodCar();
		String codTipoCDP = requestRVIEIncluidos.getCodTipoCDP();
		String codInconsistencia = requestRVIEIncluidos.getCodInconsistencia();
		// paginación de la consulta
		int page = requestRVIEIncluidos.getPage() == null? 1 : requestRVIEIncluidos.getPage() ;
		// A request without a page size gets 20 rows, just as a request without a page number
		// starts at page 1.
		int rows = requestRVIEIncluidos.getPerPage() == null? 20 : requestRVIEIncluidos.getPerPage() ;

		Integer cantRegistros = 0;
		// tot equal to 0 takes the total from the summary DAO for origin "1" and ignores every
		// filter; any other value recounts with the filters, so 0 should only be passed when no
		// filter is set or the total will not match the rows returned.
		if(tot == 0) {
			cantRegistros = resumenComprobanteDao.getTotalComprobante(null,"1");
		}else {
			/*Consultamos la cantidad de registros*/
			cantRegistros = propComprobanteDAO.totalRegistrosIncluido(numRuc, perPeriodoTributario, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, "1", null);
		}

		LOGGER.info("<<consultarIncluidos>> CANTIDAD "+cantRegistros);

		// Same filters as the count plus page and rows, so only one page of PropComp rows is
		// mapped below; an empty page gives an empty registros list, never null.
		List<PropComp> listaIncluido = propComprobanteDAO.listaIncluido(numRuc, perPeriodoTributario, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, "1", page, rows,null);
		LOGGER.info("<<consultarIncluidos>> listIncluido "+listaIncluido.size());
		List<ResponseRVIEIncluidos> listIncluido = new ArrayList<>();
		if(!listaIncluido.isEmpty()) {
			for(PropComp propComp : listaIncluido) {
				ResponseRVIEIncluidos registro = new ResponseRVIEIncluidos();
				registro.setNumRuc(propComp.getNum_ruc());
				registro.setNomRazonSocial(propComp.getNom_razsocial_clien());
				// Wrapper values are converted with toString(), so per_peri_tributa,
				// cod_tipo_carga and cod_situacion here, and mto_porc_participa, mto_val_fob_dolar
				// and ind_editable further down, must be non-null or the whole query throws
				// NullPointerException.
				registro.setPerPeriodoTributario(propComp.getPer_peri_tributa().toString());
				registro.setCodTipoCDP(propComp.getCod_tipo_cdp());
				registro.setNumSerieCDP(propComp.getNum_serie_cdp());
				registro.setNumCDP(propComp.getNum_cdp());
				registro.setNumTicket(propComp.getNum_ticket());
				registro.setCodTipoCarga(propComp.getCod_tipo_carga().toString());
				registro.setCodSituacion(propComp.getCod_situacion().toString());
				registro.setFecEmision(propComp.getFec_emision());
				registro.setFecVencPag(propComp.getFec_venc_pag());
				registro.setCodTipoCDP(propComp.getCod_tipo_cdp());
				registro.setNumSerieCDP(propComp.getNum_serie_cdp());
				registro.setNumCDP(propComp.getNum_cdp());
				registro.setNumCDPRangoFinal(propComp.getNum_cpd_rang_final());
				registro.setCodTipoDocIdentidad(propComp.getCod_tipo_doc_ident());
				registro.setNumDocIdentidad(propComp.getNum_doc_identidad());
				registro.setNomRazonSocialCliente(propComp.getNom_razsocial_clien());
				// Amounts go through validaMonto(BigDecimal), so a null amount is shown as an
				// empty string rather than "null" or 0.
				registro.setMtoValFactExpo(validaMonto(propComp.getMto_val_fact_expo()));
				registro.setMtoBIGravada(validaMonto(propComp.getMto_bi_gravada()));
				registro.setMtoDsctoBI(validaMonto(propComp.getMto_dscto_bi()));
				registro.setMtoIGV(validaMonto(propComp.getMto_igv()));
				registro.setMtoDsctoIGV(validaMonto(propComp.getMto_dscto_igv()));
				registro.setMtoExonerado(validaMonto(propComp.getMto_exonerado()));
				registro.setMtoInafecto(validaMonto(propComp.getMto_inafecto()));
				registro.setMtoISC(validaMonto(propComp.getMto_isc()));
				registro.setMtoBIIvap(validaMonto(propComp.getMto_bi_ivap()));
				registro.setMtoIvap(validaMonto(propComp.getMto_ivap()));
				registro.setMtoIcbp(validaMonto(propComp.getMto_icbp()));
				registro.setMtoOtrosTrib(validaMonto(propComp.getMto_otros_trib()));
				registro.setMtoTotalCP(validaMonto(propComp.getMto_total_cp()));
				registro.setCodMoneda(propComp.getCod_moneda());
				registro.setMtoTipoCambio(validaMonto(propComp.getMto_tipo_cambio()));
				registro.setCodIdProyecto(propComp.getCod_id_proyecto());
				registro.setCodTipoMotivoNota(propComp.getCod_tipo_motivo_nota());
				registro.setCodEstadoComprobante(propComp.getCod_estado_comprobante());
				registro.setMtoValorFob(validaMonto(propComp.getMto_valor_fob()));
				registro.setNumInconsistencias(propComp.getNum_inconsistencia());
				registro.setMtoValorOpGratuitas(validaMonto(propComp.getMto_valor_op_gratuitas()));
				registro.setIndTipoOperacion(propComp.getInd_tipo_operacion());
				registro.setNumCDPAsocDam(propComp.getNum_cdp_asoc_dam());
				registro.setMtoPorcParticipacion(propComp.getMto_porc_participa().toString());
				registro.setMtoValorFobDolar(propComp.getMto_val_fob_dolar().toString());
				registro.setIndEditable(propComp.getInd_editable().toString());
				registro.setDesCampoLibre1(propComp.getDes_campo_libre_1());
				registro.setDesCampoLibre2(propComp.getDes_campo_libre_2());
				registro.setDesCampoLibre3(propComp.getDes_campo_libre_3());
				registro.setDesCampoLibre4(propComp.getDes_campo_libre_4());
				registro.setDesCampoLibre5(propComp.getDes_campo_libre_5());
				registro.setDesCampoLibre6(propComp.getDes_campo_libre_6());
				registro.setDesCampoLibre7(propComp.getDes_campo_libre_7());
				registro.setDesCampoLibre8(propComp.getDes_campo_libre_8());
				registro.setDesCampoLibre9(propComp.getDes_campo_libre_9());
				registro.setDesCampoLibre10(propComp.getDes_campo_libre_10());
				registro.setDesCampoLibre11(propComp.getDes_campo_libre_11());
				registro.setDesCampoLibre12(propComp.getDes_campo_libre_12());
				registro.setDesCampoLibre13(propComp.getDes_campo_libre_13());
				registro.setDesCampoLibre14(propComp.getDes_campo_libre_14());
				registro.setDesCampoLibre15(propComp.getDes_campo_libre_15());
				registro.setDesCampoLibre16(propComp.getDes_campo_libre_16());
				registro.setDesCampoLibre17(propComp.getDes_campo_libre_17());
				registro.setCodCar(propComp.getCod_car());

				//DOCUMENTO_MODIFICADO por periodo, RUC y CAR
				List<DocuModProp> listaDoc = docuModPropDAO.obtenerDocumentoPropFiltro(Utilitario.obtenerPeriodoEntero(),
						Utilitario.obtenerUsuarioBean().getNumRUC(), registro.getCodCar(), null);

				List<ResponseDocumentoMod> responseDocument = new ArrayList<ResponseDocumentoMod>();
				// The lookup runs once per row and is keyed on the current period and the
				// logged-in RUC, not on the row's own values; only the first returned document is
				// exposed, wrapped in a one-element list, and no match leaves documentoMod null.
				if(listaDoc != null && !listaDoc.isEmpty()) {
					ResponseDocumentoMod responseDocumentoMod = new ResponseDocumentoMod();
					responseDocumentoMod.setFecEmisionMod(listaDoc.get(0).getFec_emision_mod());
					responseDocumentoMod.setNumSerieCDPMod(listaDoc.get(0).getNum_serie_cdp_mod());
					responseDocumentoMod.setNumCDPMod(listaDoc.get(0).getNum_cdp_mod());
					responseDocumentoMod.setCodTipoCDPMod(listaDoc.get(0).getCod_tipo_cdp_mod());
					responseDocument.add(responseDocumentoMod);
					registro.setDocumentoMod(responseDocument);
				}else {
					registro.setDocumentoMod(null);
				}


				//SEMAFORO
				if(propComp.getNum_inconsistencia() != null && propComp.getNum_inconsistencia() > 0) {
					// The traffic-light value is copied only for rows with at least one
					// inconsistency; rows whose count is zero or null keep the response bean's
					// default.
					registro.setSemaforo(propComp.getSemaforo());
				}

				listIncluido.add(registro);
			}
		}

		// Pagination echoes the effective page and size and carries the total from whichever count
		// source was chosen, e.g. 45 total rows at 20 per page means page 3 holds the last 5.
		Paginacion paginacion = new Paginacion();
		paginacion.setPage(page);
		paginacion.setPerPage(rows);
		paginacion.setTotalRegistros(cantRegistros);

		response.setRegistros(listIncluido);
		response.setPaginacion(paginacion);
		LOGGER.info("<<consultarIncluidos>> FINALIZA ");
		return response;
	}


	/**
	 * Valida monto.
	 *
	 * @param monto
	 * @return
	 */
	public String validaMonto(BigDecimal monto) {
		// Null becomes an empty string; any other value uses BigDecimal.toString, which keeps the
		// stored scale (2.50 stays "2.50") but can switch to exponent form, e.g. a value with
		// scale -3 prints as "1E+3".
		if (monto == null) {
			return "";
		} else {
			return monto.toString();
		}
	}


	/**
	 * Eliminar comp.
	 *
	 * @param propComp
	 *            the prop comp
	 * @throws Exception
	 *             the exception
	 */
	@Override
	public void eliminarComp(List<EliminarComprobanteRequest> propComp) throws Exception {
		// Builds an SQL IN-list body from the request CARs, e.g. A, B, C become "'A' , 'B' , 'C' "
		// and a single A becomes "'A' "; the counter advances only on non-final items, so the last
		// one gets no trailing comma. An empty request yields an empty string, and a null CAR
		// becomes the quoted text null.
		List<String> listaCodCars = propComp.stream().map(x -> x.getCodCar()).collect(Collectors.toList());
		String arregloCodCars = "";
		int conta = 1;
		for (String codCar : listaCodCars) {
			// Se escapan las comillas simples porque el arreglo se arma como literal SQL
			String codCarEscapado = String.valueOf(codCar).replace("'", "''");

			if(listaCodCars.size() == 1) {
				arregloCodCars += "'" + codCarEscapado + "' ";
			}else {
				if (conta == listaCodCars.size()) {
					arregloCodCars += "'" + codCarEscapado + "' ";
					continue;
				}

				arregloCodCars += "'" + codCarEscapado + "' , ";
			}
			conta += 1;
		}

		String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
		String periodo = ConstantesFormulario.PERIODO;
		String codOrigen = "1";
		// Inconsistency rows of origin "1" go first, then the modified documents, then the
		// vouchers; the first two deletes are scoped to the logged-in RUC and the configured
		// period, while the voucher delete receives only the CAR list.
		inconsistenciaDao.eliminarInconsitenciaMasivoPreliminar(numRuc,periodo,arregloCodCars,null,codOrigen);
		propComprobanteDAO.eliminaDocuModProp(numRuc, periodo, arregloCodCars, null);
		propComprobanteDAO.eliminarComprobantesPropMasivo(arregloCodCars, null);
		//Actualizar resumen comprobantes
		resumenComprobanteService.generarAgregarResumenComprobante("1");
		//Actualiza flag de cambios bd
		parametroDAO.actualizarParametroCambioBD("1", "RVIE");
	}


	/**
	 * Update propuesta.
	 *
	 * @param propComp
	 *            the prop comp
	 * @throws ExceptionSinPermiso
	 *             the exception sin permiso
	 * @throws ExceptionBD
	 *             the exception bd
	 */
	private void updatePropuesta(PropComp propComp) throws ExceptionSinPermiso, ExceptionBD {

		// Writes the given PropComp through the DAO update; callers set the audit fields,
		// inconsistency count and porTasaIGV before calling, since nothing is added at this level.
		propComprobanteDAO.actualizarIncluido(propComp, null);
	}


	/**
	 * Creates the propuesta.
	 *
	 * @param propComp
	 *            the prop comp
	 * @throws ExceptionSinPermiso
	 *             the exception sin permiso
	 * @throws ExceptionBD
	 *             the exception bd
	 */
	private void createPropuesta(PropComp propComp) throws ExceptionSinPermiso, ExceptionBD {

		// Insert counterpart of updatePropuesta; in agregarPropuesta the voucher goes in before
		// its modified document and its inconsistencies.
		propComprobanteDAO.insertarIncluido(propComp, null);
	}


	/**
	 * Insertar lista documento pro.
	 *
	 * @param propComp
	 *            the prop comp
	 * @throws ExceptionSinPermiso
	 *             the exception sin permiso
	 * @throws ExceptionBD
	 *             the exception bd
	 */
	private void insertaListaDocumentoPro(List<DocuModProp> propComp) throws ExceptionSinPermiso, ExceptionBD {

		// Inserts all modified-document rows of the list in one DAO call.
		docuModPropDAO.agregarListDocuModPropuesta(propComp, null);
	}


	/**
	 * Exportar incluido.
	 *
	 * @param requestRVIEIncluidos the requestRVIE Incluidos
	 * @param codTipoArchivo the cod tipo archivo
	 * @return the ticket
	 * @throws Exception the exception
	 */
	@Override
	public Ticket exportarIncluido(RequestRVIEIncluidos requestRVIEIncluidos, int codTipoArchivo) throws Exception {
		// The export runs in the background and this method only reports failures of the ticket
		// step; the caller follows the export through the returned ticket.
		try {
			// The ticket is taken on the calling thread so it exists before the export starts and
			// can be returned immediately.
			String numTicket = correlativoTicketService.obtenerActualCorrelativo("03", 10, "05");

			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);

            // The export runs on a plain, unjoined thread; an exception inside it is only printed
            // to standard error, so the caller never sees it and the outer catch covers only the
            // ticket request and thread start.
            new Thread(() -> {
				try {
					LOGGER.info("<<EXPORTAR CP - PROPUESTA>> INICIA");
					String numRuc = requestRVIEIncluidos.getNumRuc();
					String periodo = requestRVIEIncluidos.getPerPeriodoTributario();
					String mtoTotalDesde = requestRVIEIncluidos.getMtoDesde() == null ? "" : requestRVIEIncluidos.getMtoDesde().toString();
					String mtoTotalHasta = requestRVIEIncluidos.getMtoHasta() == null ? "" : requestRVIEIncluidos.getMtoHasta().toString();
					String fecEmisionDesde = requestRVIEIncluidos.getFecEmisionIni();
					String fecEmisionHasta = requestRVIEIncluidos.getFecEmisionFin();
					String numDocIdentidad = requestRVIEIncluidos.getNumDocAdquiriente();
					String codCar = requestRVIEIncluidos.getCodCar();
					String codTipoCDP = requestRVIEIncluidos.getCodTipoCDP();
					String codInconsistencia = requestRVIEIncluidos.getCodInconsistencia();
					// The DAO returns SQL text containing a #{campos} placeholder rather than
					// rows; the filters are read from the request inside the thread, after this
					// method may already have returned.
					String query = propComprobanteDAO.exportarCPVentasIncluido(numRuc, periodo, mtoTotalDesde,
							mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP,
							codInconsistencia, "1");

					query = query.replace("#{campos}", campoPropuesta);
					// Se escapan las comillas simples porque el nombre se inserta como literal SQL
					String nombreCompleto = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
					if (nombreCompleto != null) {
						nombreCompleto = nombreCompleto.replace("'", "''");
					}
					String razonSocial = "'"+nombreCompleto+"'";

					// Java reads "\'s%'" as the plain text 's%', so every occurrence of that
					// quoted placeholder becomes the escaped name, e.g. A'B becomes 'A''B'; a null
					// name becomes 'null'.
					query = query.replace("\'s%'", razonSocial);
					//Por servicio Local
					ExportarUtil.exportarPorServicioLocal(numTicket,
							ExportarUtil.TipoArchivoExportacion.byCodigo(codTipoArchivo),
							Utilitario.nombreArchivoInclNoIncl("1"),
							query,
							true, null, iProcesoMasivoDAO);

				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}).start();

			return ticket;
		} catch (Exception e) {
			LOGGER.error("ERROR AL EXPORTAR EL ARCHIVO: " + e);
			throw e;
		}

	}



	/**
	 * Actualizar propuesta.
	 *
	 * @param formComprPago
	 *            the form compr pago
	 * @throws Exception
	 *             the exception
	 */
	@Override
	public void actualizarPropuesta(FormularioComprobantePago formComprPago) throws Exception {
		// Edits one stored voucher from the form: the row is loaded by CAR, overwritten with form
		// values, revalidated for IGV rate and credit-note totals, and saved with a fresh set of
		// origin "1" inconsistencies before the summary and change flag are refreshed. Any failure
		// is logged and rethrown.
		try {
			PropComp update = null;

			// The voucher is loaded by CAR for the logged-in RUC and the configured period; when
			// none exists the first setter below throws NullPointerException, so the form must
			// only target stored rows.
			update = propComprobanteDAO.propCompPorCodCAR(Utilitario.obtenerUsuarioBean().getNumRUC(),
					ConstantesFormulario.PERIODO, formComprPago.getCodCar(), null);

			// El num de operacion y el num de registro son ceros
			update.setNum_ticket(formComprPago.getNumTicket());
			update.setNum_operacion(0);
			update.setNum_registro(0);
			// Manual edits are marked with carga type "3" and situacion "1", the same values
			// agregarPropuesta uses, overwriting whatever an import stored.
			update.setCod_tipo_carga(String.valueOf(3));
			update.setCod_situacion("1");

			update.setFec_emision(formComprPago.getFecEmision());
			update.setFec_venc_pag(formComprPago.getFecVencPag());
			update.setNum_cpd_rang_final(formComprPago.getNumCDPRangoFinal());
			update.setCod_tipo_doc_ident(formComprPago.getCodTipoDocIdentidad());
			update.setNum_doc_identidad(formComprPago.getNumDocIdentidad());
			update.setNom_razsocial_clien(formComprPago.getNomRazonSocialCliente());
			// Each amount defaults to 0 when blank; text that is not a plain number, such as
			// "1,234.50", makes new BigDecimal throw NumberFormatException and aborts the edit
			// before anything is written.
			update.setMto_val_fact_expo(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoValFactExpo())?"0":formComprPago.getMtoValFactExpo()));
			update.setMto_bi_gravada(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoBIGravada())?"0":formComprPago.getMtoBIGravada()));
			update.setMto_dscto_bi(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoDsctoBI())?"0":formComprPago.getMtoDsctoBI()));
			update.setMto_igv(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoIGV())?"0":formComprPago.getMtoIGV()));
			update.setMto_dscto_igv(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoDsctoIGV())?"0":formComprPago.getMtoDsctoIGV()));
			update.setMto_exonerado(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoExonerado())?"0":formComprPago.getMtoExonerado()));
			update.setMto_inafecto(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoInafecto())?"0":formComprPago.getMtoInafecto()));
			update.setMto_isc(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoISC())?"0":formComprPago.getMtoISC()));
			update.setMto_bi_ivap(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoBIIvap())?"0":formComprPago.getMtoBIIvap()));
			update.setMto_ivap(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoIvap())?"0":formComprPago.getMtoIvap()));
			update.setMto_icbp(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoIcbp())?"0":formComprPago.getMtoIcbp()));
			update.setMto_otros_trib(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoOtrosTrib())?"0":formComprPago.getMtoOtrosTrib()));
			update.setMto_total_cp(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoTotalCP())?"0":formComprPago.getMtoTotalCP()));
			update.setCod_moneda(formComprPago.getCodMoneda());
			// The rate goes through Utilitario.mtoVacioOneDefault instead of the blank-to-zero
			// rule used for the other amounts.
			update.setMto_tipo_cambio(Utilitario.mtoVacioOneDefault(formComprPago.getMtoTipoCambio()));
			update.setCod_id_proyecto(formComprPago.getCodIdProyecto());
			update.setCod_estado_comprobante(formComprPago.getCodEstadoComprobante());
			update.setInd_oper_gratuita(formComprPago.getIndOperGratuita());
			update.setMto_valor_op_gratuitas(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoValorOpGratuitas())?"0":formComprPago.getMtoValorOpGratuitas()));
			update.setMto_valor_fob(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoValorFob())?"0":formComprPago.getMtoValorFob()));
			update.setInd_tipo_operacion(formComprPago.getIndTipoOperacion());
			// Reset here and overwritten below with the number of inconsistency rows actually
			// built for this edit.
			update.setNum_inconsistencia(0);
			update.setNum_cdp_asoc_dam(formComprPago.getNumCDPAsocDam());
			update.setMto_porc_participa(BigDecimal.ZERO);
			update.setMto_val_fob_dolar(BigDecimal.ZERO);
			update.setCod_tipo_motivo_nota(formComprPago.getCodTipoMotivoNota());
			update.setInd_editable(1);
			update.setDes_campo_libre_1(formComprPago.getDesCampoLibre1());
			update.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			update.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));


			String codTipoCdpMod = "";
			List<String> listaModporCpPermitido = Arrays.asList("07", "08", "87", "88");
			// Only the first stored modified document is updated; a voucher of one of these types
			// without one makes get(0) throw IndexOutOfBoundsException. For other types
			// codTipoCdpMod stays empty and that empty value reaches the credit-note check below.
			if(listaModporCpPermitido.contains(update.getCod_tipo_cdp())){
				// Si es nota de credito o debito se actualiza el documento modificado
				List<DocuModProp> listaDocu = docuModPropDAO.obtenerDocumentoPropFiltro(Utilitario.obtenerPeriodoEntero(), Utilitario.obtenerUsuarioBean().getNumRUC(), update.getCod_car(), null);
				DocuModProp documentoLib = listaDocu.get(0);
				codTipoCdpMod = formComprPago.getCodTipoCDPMod();
				documentoLib.setFec_emision_mod(formComprPago.getFecEmisionMod());
				documentoLib.setCod_tipo_cdp_mod(formComprPago.getCodTipoCDPMod());
				documentoLib.setNum_serie_cdp_mod(formComprPago.getNumSerieCDPMod());
				documentoLib.setNum_cdp_mod(formComprPago.getNumCDPMod());
				documentoLib.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				documentoLib.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				docuModPropDAO.actualizar(documentoLib, null);
			}

			// Eliminando inconsistencias por CODCAR si es que los tuviera
			inconsistenciaDao.eliminarInconsitenciaPorCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(),
					Utilitario.obtenerPeriodoEntero(), update.getCod_car(),
					"1",null);

			// Validacion de campo Porc Tasa IGV
			List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
			// The IGV-rate check reads the five amounts, returns the rate text stored on the
			// voucher and may append errors to listErrores; both position arguments are 0, so any
			// error it adds carries row and column 0.
			String porTasaIgv = ValidacionDataArchivoPlano.validaFuncional_cod112(0,
					0, update.getMto_bi_gravada(),
					update.getMto_dscto_bi(),
					update.getMto_igv(),
					update.getMto_dscto_igv(),
					update.getMto_isc(),
					listErrores);
			update.setPorTasaIGV(porTasaIgv);
			System.out.println("========112===TASA===="+porTasaIgv);
			// Validacion de campo Monto de Base Imponible de la
			// operacion Gravada
			ValidacionArchivo.validaFuncional02NotaCreditoForm(0, update.getCod_tipo_cdp(), codTipoCdpMod, update.getMto_bi_gravada(), update.getMto_dscto_bi(), listErrores);

			// Each validation error becomes one Inconsist row with carga type 3 and origin "1";
			// the RUC comes from IntegradorDesktopApp.numRuc, and the registering user is the
			// logged-in RUC rather than the SOL user stored on the voucher.
			List<Inconsist> listInconsist = new ArrayList<Inconsist>();
			// Comprobamos si hubo algun error
			if (!listErrores.isEmpty()) {
				Inconsist error = null;
				for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
					error = new Inconsist();
					error.setNum_ruc(IntegradorDesktopApp.numRuc);
					error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
					String codTipocP = update.getCod_tipo_cdp();
					String numSeriCp = update.getNum_serie_cdp();
					String numCdp = update.getNum_cdp();
					try {
						// The CAR is regenerated from RUC, type, series and number instead of
						// reusing update.getCod_car(); if generation throws, the trace is printed
						// and the row is kept with a null CAR.
						error.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(), codTipocP, numSeriCp, numCdp));
					} catch (Exception e) {
						e.printStackTrace();
					}
					error.setCod_inconsis(itemError.getCod_error());
					error.setCod_tipo_cdp(codTipocP);
					error.setNum_serie_cdp(numSeriCp);
					error.setNum_cdp(numCdp);
					error.setNum_ticket("");
					error.setCod_tipo_carga(3);
					error.setNum_operacion(itemError.getFila());
					error.setNum_registro(itemError.getColumna());
					error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
					error.setMto_val_inconsis(itemError.getValorMontoInc());
					error.setMto_total_cp(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoTotalCP())?"0":formComprPago.getMtoTotalCP()));
					error.setCod_clase(itemError.getCodClase());
					error.setCod_estado(1);
					error.setCod_origen("1");
					error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
					error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					listInconsist.add(error);
				}
			}

			// The stored count is set before the update so it equals the number of rows inserted
			// next, e.g. two errors give 2 on the voucher and two Inconsist rows.
			update.setNum_inconsistencia(listInconsist.size());
			updatePropuesta(update);

			//Inserta las inconsistencias
			if (!listInconsist.isEmpty()) {
				inconsistenciaDao.insertar(listInconsist, null);
			}
			//Actualizar resumen comprobantes
			resumenComprobanteService.generarAgregarResumenComprobante("1");
			//Actualiza flag de cambios bd
			parametroDAO.actualizarParametroCambioBD("1", "RVIE");
		} catch (Exception e) {
			LOGGER.error("ERROR AL actualizarPropuesta: " + e);
			throw e;
		}

	}


    /**
     * Creates one voucher from the form: amounts default from blank to 0 and the rate to 1, then
     * the optional modified document, the IGV-rate value and the credit-note check are prepared in
     * memory before anything is written. Writes follow the order voucher, modified document,
     * inconsistencies, summary and flag; a failure is logged and rethrown.
     */
    @Override
    public void agregarPropuesta(FormularioComprobantePago formComprPago) throws Exception {
        try {
            // INSERTAR PARA LA PROPUESTA
            PropComp insert = new PropComp();
            insert.setNum_ruc(formComprPago.getNumRuc());
            insert.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
            insert.setCod_car(formComprPago.getCodCar());
            insert.setCod_tipo_cdp(formComprPago.getCodTipoCDP());
            insert.setNum_serie_cdp(formComprPago.getNumSerieCDP());
            insert.setNum_cdp(formComprPago.getNumCDP());
            // Utilitario.valorVacio(..., null) is applied to the optional text fields, while RUC,
            // CAR, type, series, number and dates are copied exactly as the form sends them.
            insert.setNum_ticket(Utilitario.valorVacio(formComprPago.getNumTicket(), null));
            insert.setNum_operacion(0);
            insert.setNum_registro(0);
            insert.setCod_tipo_carga(String.valueOf(3));
            insert.setCod_situacion("1");
            insert.setFec_emision(formComprPago.getFecEmision());
            insert.setFec_venc_pag(formComprPago.getFecVencPag());
            insert.setNum_cpd_rang_final(Utilitario.valorVacio(formComprPago.getNumCDPRangoFinal(), null));

            insert.setCod_tipo_doc_ident(formComprPago.getCodTipoDocIdentidad());
            insert.setNum_doc_identidad(formComprPago.getNumDocIdentidad());
            insert.setNom_razsocial_clien(formComprPago.getNomRazonSocialCliente());
            insert.setMto_val_fact_expo(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoValFactExpo()) ? "0" : formComprPago.getMtoValFactExpo()));
            insert.setMto_bi_gravada(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoBIGravada()) ? "0" : formComprPago.getMtoBIGravada()));
            insert.setMto_dscto_bi(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoDsctoBI()) ? "0" : formComprPago.getMtoDsctoBI()));
            insert.setMto_igv(
                    new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoIGV()) ? "0" : formComprPago.getMtoIGV()));
            insert.setMto_dscto_igv(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoDsctoIGV()) ? "0" : formComprPago.getMtoDsctoIGV()));
            insert.setMto_exonerado(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoExonerado()) ? "0" : formComprPago.getMtoExonerado()));
            insert.setMto_inafecto(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoInafecto()) ? "0" : formComprPago.getMtoInafecto()));
            insert.setMto_isc(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoISC()) ? "0" : formComprPago.getMtoISC()));
            insert.setMto_bi_ivap(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoBIIvap()) ? "0" : formComprPago.getMtoBIIvap()));
            insert.setMto_ivap(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoIvap()) ? "0" : formComprPago.getMtoIvap()));
            insert.setMto_icbp(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoIcbp()) ? "0" : formComprPago.getMtoIcbp()));
            insert.setMto_otros_trib(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoOtrosTrib()) ? "0" : formComprPago.getMtoOtrosTrib()));
            insert.setMto_total_cp(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoTotalCP()) ? "0" : formComprPago.getMtoTotalCP()));
            insert.setCod_moneda(formComprPago.getCodMoneda());
            // A blank rate becomes exactly 1 (BigDecimal.ONE); a non-numeric one throws
            // NumberFormatException.
            insert.setMto_tipo_cambio(Util.isNullorEmptyString(formComprPago.getMtoTipoCambio()) ? BigDecimal.ONE
                    : new BigDecimal(formComprPago.getMtoTipoCambio()));

            insert.setCod_id_proyecto(formComprPago.getCodIdProyecto());
            insert.setCod_estado_comprobante(Utilitario.valorVacio(formComprPago.getCodEstadoComprobante(), null));

            insert.setInd_oper_gratuita(Utilitario.valorVacio(formComprPago.getIndOperGratuita(), null));

            // Only the exact empty string maps to 0 for these two amounts; a null value goes
            // straight into new BigDecimal and throws NullPointerException, so the form must send
            // text for them.
            insert.setMto_valor_op_gratuitas(new BigDecimal("".equals(formComprPago.getMtoValorOpGratuitas()) ? "0" : formComprPago.getMtoValorOpGratuitas()));

            insert.setMto_valor_fob(new BigDecimal("".equals(formComprPago.getMtoValorFob()) ? "0" : formComprPago.getMtoValorFob()));

            insert.setInd_tipo_operacion(Utilitario.valorVacio(formComprPago.getIndTipoOperacion(), null));
            insert.setNum_inconsistencia(0);
            insert.setNum_cdp_asoc_dam(Utilitario.valorVacio(formComprPago.getNumCDPAsocDam(), null));

            insert.setMto_porc_participa(BigDecimal.ZERO);
            insert.setMto_val_fob_dolar(BigDecimal.ZERO);
            insert.setCod_tipo_motivo_nota(Utilitario.valorVacio(formComprPago.getCodTipoMotivoNota(), null));
            insert.setInd_editable(Integer.parseInt("1"));
            insert.setDes_campo_libre_1(formComprPago.getDesCampoLibre1());
            insert.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
            insert.setFec_regis(
                    FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

            // INICIO DE DOCUMENTO MODIFICACION

            List<DocuModProp> listaDocumento = new ArrayList<>();
            DocuModProp docuModProp = new DocuModProp();
            String codTipoCdpMod="";
            // A modified document is stored only when the form sends a non-empty list, and only
            // its first entry is used; codTipoCdpMod keeps that entry's type for the credit-note
            // check and stays empty otherwise.
            if(!(formComprPago.getDocumentoMod() == null || formComprPago.getDocumentoMod().isEmpty())){
                docuModProp.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                docuModProp.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
                docuModProp.setCod_car(formComprPago.getCodCar());
                // The document number comes from the DAO correlative for this period, RUC and CAR,
                // not from the form.
                Integer valorDado = docuModPropDAO.correlativo(Utilitario.obtenerPeriodoEntero(), Utilitario.obtenerUsuarioBean().getNumRUC(), formComprPago.getCodCar(), null);
                docuModProp.setNum_docu_mod(valorDado);
                docuModProp.setFec_emision_mod(formComprPago.getDocumentoMod().get(0).getFecEmisionMod());
                codTipoCdpMod = formComprPago.getDocumentoMod().get(0).getCodTipoCDPMod();
                docuModProp.setCod_tipo_cdp_mod(formComprPago.getDocumentoMod().get(0).getCodTipoCDPMod());
                docuModProp.setNum_serie_cdp_mod(formComprPago.getDocumentoMod().get(0).getNumSerieCDPMod());
                docuModProp.setNum_cdp_mod(formComprPago.getDocumentoMod().get(0).getNumCDPMod());
                docuModProp.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                docuModProp.setFec_regis(
                        FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaDocumento.add(docuModProp);
            }
            

            // CALCULAR: PROPUESTA - porTasaIGV
            List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
            // Same IGV-rate and credit-note checks as actualizarPropuesta, run on the parsed
            // amounts before the insert so porTasaIGV and the inconsistency count are stored with
            // the new row.
            String porTasaIgv = ValidacionDataArchivoPlano.validaFuncional_cod112(0, 0, insert.getMto_bi_gravada(),
                    insert.getMto_dscto_bi(), insert.getMto_igv(), insert.getMto_dscto_igv(), insert.getMto_isc(),
                    listErrores);
            insert.setPorTasaIGV(porTasaIgv);

            // VALIDACION - NOTA DE CREDITO TOTALES VALOR VENTA
            ValidacionArchivo.validaFuncional02NotaCreditoForm(0, insert.getCod_tipo_cdp(), codTipoCdpMod, insert.getMto_bi_gravada(),
                    insert.getMto_dscto_bi(), listErrores);

            // INCONSISTENCIA
            List<Inconsist> listInconsist = new ArrayList<Inconsist>();
            if (!listErrores.isEmpty()) {
                Inconsist error = null;
                for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
                    error = new Inconsist();
                    error.setNum_ruc(IntegradorDesktopApp.numRuc);
                    error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
                    String codTipocP = insert.getCod_tipo_cdp();
                    String numSeriCp = insert.getNum_serie_cdp();
                    String numCdp = insert.getNum_cdp();
                    try {
                        error.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(),
                                codTipocP, numSeriCp, numCdp));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    error.setCod_inconsis(itemError.getCod_error());
    
                    // DATOS POR PANTALLA INGRESADOS
    
                    error.setCod_tipo_cdp(codTipocP);
                    error.setNum_serie_cdp(numSeriCp);
                    error.setNum_cdp(numCdp);
    
                    error.setNum_ticket("");
                    error.setCod_tipo_carga(3);
                    error.setNum_operacion(itemError.getFila());
                    error.setNum_registro(itemError.getColumna());
                    error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
                    error.setMto_val_inconsis(itemError.getValorMontoInc());
                    error.setMto_total_cp(new BigDecimal(
                            Utilitario.isNullorEmptyString(formComprPago.getMtoTotalCP()) ? "0" : formComprPago.getMtoTotalCP()));
                    error.setCod_clase(itemError.getCodClase());
                    error.setCod_estado(1);
                    error.setCod_origen("1");
                    error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                    error.setFec_regis(
                            FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                    listInconsist.add(error);
                }
            }
            // The count equals the Inconsist rows inserted below, keeping the voucher and its
            // inconsistency list in step from the start.
            insert.setNum_inconsistencia(listInconsist.size());

            // The voucher is inserted before its modified document and inconsistencies, which
            // carry its CAR.
            createPropuesta(insert);

            if(!listaDocumento.isEmpty()){
                insertaListaDocumentoPro(listaDocumento);
            }   

            if (!listInconsist.isEmpty()) {
                inconsistenciaDao.insertar(listInconsist, null);
            }

            resumenComprobanteService.generarAgregarResumenComprobante("1");
            parametroDAO.actualizarParametroCambioBD("1", "RVIE");
        } catch (Exception e) {
            LOGGER.error("ERROR AL " + "agregarPropuesta" + ": " + e);
            throw e;
        }
    }


    /**
     * Turns one validated import line into a PropComp for the bulk insert and, when fila[28] to
     * fila[31] hold data, a modified document. Mapping: fila[4] and [5] dates, [6] to [8] type,
     * series and number, [9] final number, [10] to [12] identity data, [13] to [25] amounts, [26]
     * currency, [27] rate, [32] project, [33] to [49] free fields. The line number becomes
     * num_operacion and the carga type is "2".
     */
    private void addPropuesta(String[] fila, int numFila, List<PropComp> listaPropuesta,
            List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, List<DocuModProp> listaDocuProp) {
        int totalDatos = fila.length;
        // SOLO FILAS DE 33 A 50 COLUMNAS
        if (totalDatos < 33 || totalDatos > 50) {
            // Lines with more than 50 columns pass validaFila's length check but are not added
            // here; lines under 33 columns already got error 999 there.
            return;
        }
        // Errors are split by type: any parametric error drops the whole line, while every other
        // error only counts toward num_inconsistencia and still lets the voucher in.
        List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
                .filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
                .collect(Collectors.toList());
        List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream().filter(
                e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0)
                .collect(Collectors.toList());
        if (listErroresParametricas.isEmpty()) {
            PropComp propComp = new PropComp();
            String codTipoCP = fila[6];
            propComp.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
            propComp.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
            propComp.setFec_emision(fila[4]);
            propComp.setFec_venc_pag(fila[5]);
            propComp.setCod_tipo_cdp(codTipoCP);
            propComp.setNum_serie_cdp(fila[7]);
            propComp.setNum_cdp(fila[8]);
            propComp.setNum_cpd_rang_final(fila[9]);
            try {
                propComp.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(),
                        propComp.getCod_tipo_cdp(), propComp.getNum_serie_cdp(), propComp.getNum_cdp()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            propComp.setCod_tipo_doc_ident(fila[10]);
            propComp.setNum_doc_identidad(fila[11]);
            // The customer name is upper-cased; fila[12] is never null because String.split never
            // yields null elements.
            propComp.setNom_razsocial_clien(fila[12].toUpperCase());

            propComp.setNum_ticket(numTicket);
            propComp.setNum_operacion(numFila);
            propComp.setNum_registro(0);
            propComp.setCod_tipo_carga("2");
            propComp.setCod_situacion("1");
            // Blank amounts become 0 through validaMonto(String); text that is not a number still
            // reaching this point throws NumberFormatException, which propagates out of the loop
            // and stops the whole import thread.
            propComp.setMto_val_fact_expo(new BigDecimal(validaMonto(fila[13])));
            propComp.setMto_bi_gravada(new BigDecimal(validaMonto(fila[14])));
            propComp.setMto_dscto_bi(new BigDecimal(validaMonto(fila[15])));
            propComp.setMto_igv(new BigDecimal(validaMonto(fila[16])));
            propComp.setMto_dscto_igv(new BigDecimal(validaMonto(fila[17])));
            propComp.setMto_exonerado(new BigDecimal(validaMonto(fila[18])));
            propComp.setMto_inafecto(new BigDecimal(validaMonto(fila[19])));
            propComp.setMto_isc(new BigDecimal(validaMonto(fila[20])));
            propComp.setMto_bi_ivap(new BigDecimal(validaMonto(fila[21])));
            propComp.setMto_ivap(new BigDecimal(validaMonto(fila[22])));
            propComp.setMto_icbp(new BigDecimal(validaMonto(fila[23])));
            propComp.setMto_otros_trib(new BigDecimal(validaMonto(fila[24])));
            propComp.setMto_total_cp(new BigDecimal(validaMonto(fila[25])));
            propComp.setCod_moneda(fila[26]);
            propComp.setMto_tipo_cambio(new BigDecimal(validaMontoTipoCambio(fila[27])));
            propComp.setCod_id_proyecto(fila[32]);
            propComp.setCod_estado_comprobante("1");
            propComp.setInd_oper_gratuita("");
            propComp.setMto_valor_op_gratuitas(BigDecimal.ZERO);
            propComp.setMto_valor_fob(BigDecimal.ZERO);
            propComp.setInd_tipo_operacion("");
            propComp.setNum_inconsistencia(listErroresFuncionesCalculadas.size());
            propComp.setNum_cdp_asoc_dam("");
            propComp.setInd_editable(1);
            // Free fields exist only as far as the line reaches: with 35 columns, campo libre 1
            // and 2 come from fila[33] and fila[34] and fields 3 to 17 are null.
            propComp.setDes_campo_libre_1(totalDatos >= 34 ? fila[33] : null);
            propComp.setDes_campo_libre_2(totalDatos >= 35 ? fila[34] : null);
            propComp.setDes_campo_libre_3(totalDatos >= 36 ? fila[35] : null);
            propComp.setDes_campo_libre_4(totalDatos >= 37 ? fila[36] : null);
            propComp.setDes_campo_libre_5(totalDatos >= 38 ? fila[37] : null);
            propComp.setDes_campo_libre_6(totalDatos >= 39 ? fila[38] : null);
            propComp.setDes_campo_libre_7(totalDatos >= 40 ? fila[39] : null);
            propComp.setDes_campo_libre_8(totalDatos >= 41 ? fila[40] : null);
            propComp.setDes_campo_libre_9(totalDatos >= 42 ? fila[41] : null);
            propComp.setDes_campo_libre_10(totalDatos >= 43 ? fila[42] : null);
            propComp.setDes_campo_libre_11(totalDatos >= 44 ? fila[43] : null);
            propComp.setDes_campo_libre_12(totalDatos >= 45 ? fila[44] : null);
            propComp.setDes_campo_libre_13(totalDatos >= 46 ? fila[45] : null);
            propComp.setDes_campo_libre_14(totalDatos >= 47 ? fila[46] : null);
            propComp.setDes_campo_libre_15(totalDatos >= 48 ? fila[47] : null);
            propComp.setDes_campo_libre_16(totalDatos >= 49 ? fila[48] : null);
            propComp.setDes_campo_libre_17(totalDatos >= 50 ? fila[49] : null);
            propComp.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
            propComp.setFec_regis(
                    FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            listaPropuesta.add(propComp);
            // Called after the voucher is added to the list so the document can copy its RUC and
            // CAR.
            addDocuModPropRvi(fila, listaDocuProp, propComp);
        }
    }


    /**
     * Null or blank text becomes "0"; any other text is returned unchanged for new BigDecimal to
     * parse.
     */
    public String validaMonto(String monto) {
        if (monto == null || (Utilitario.isNullorEmptyString(monto))){
            return "0";
        }
        return monto;
    }


    /**
     * Blank rates become "1.000", so new BigDecimal gives 1.000 with scale 3.
     */
    public String validaMontoTipoCambio(String monto) {
        if (Utilitario.isNullorEmptyString(monto)){
            return "1.000";
        }
        return monto;
    }

	
	
	/**
	 * Imports a zipped text file into the included list. The ticket is returned at once; the
	 * thread unzips the file, snapshots the stored included and excluded vouchers, validates and
	 * converts each line, bulk-inserts the accepted vouchers and their documents, stores the
	 * inconsistencies, updates the process record and writes the observation report. Exceptions
	 * inside the thread are logged by message only.
	 */
	@Override
	public String propuestaImport(final File fileExport) throws Exception {
		try {
			//1.- generar ticket
			final String ticket = correlativoTicketService.obtenerActualCorrelativo("01", 1, "01");
			Thread	tr = new Thread(()-> {
				try {
					//2.- realizar un hilo para el import!!						
					
					byte[] zipByte = Files.readAllBytes(fileExport.toPath());
					// Utilitario.unZip yields the entry name, stored as the imported file name,
					// and its bytes, read below as UTF-8 text.
					ArchivoBean archivoBean = Utilitario.unZip(zipByte);										
					
					List<Inconsist> listInconsist = new ArrayList<>();
					List<PropComp> listaPropComp = new ArrayList<>();
					Integer numFila=0;
					
					ProcMasivo procesoMasi = new ProcMasivo();
				procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
				procesoMasi.setNum_ticket(ticket);
				procesoMasi.setNom_arch_impor(archivoBean.getNomArchivo());
				procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				List<DocuModProp> listaDocuMod = new ArrayList<>();

				
					String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
					String periodo = ConstantesFormulario.PERIODO;
					String mtoTotalDesde = "";
					String mtoTotalHasta = "";
					String fecEmisionDesde = "";
					String fecEmisionHasta= "";
					String numDocIdentidad = "";
					String codCar = "";
					String codTipoCDP = "";
					String codInconsistencia= "";
					
					// Snapshots of all stored included and excluded vouchers, taken once with
					// empty filters, for validaFila's duplicate check; rows inserted by this
					// import are not in them, so repeats within the file are checked against
					// listaPropComp instead.
					List<PropComp> listIncluidoBD = propComprobanteDAO.exportarIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, "1", null);
					List<NoInclComp> listNoIncluidoBD =  iNoIncluidoComprobantesDAO.exportarNoIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia);  					
												
					ByteArrayInputStream stream = new ByteArrayInputStream(archivoBean.getBlob());
					InputStreamReader streamReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
					BufferedReader bufferedReader = new BufferedReader(streamReader);
					String lineParam;
					
						while ((lineParam = bufferedReader.readLine()) != null) {						
							numFila++;					
							
							// The -1 limit keeps trailing empty fields, so "a||" gives three
							// fields rather than one and column counts stay exact.
							String[] fila = lineParam.split("\\|", -1);																
							List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();						
							
							LOGGER.info("<<IMPORTAR CP - PROPUESTA>> VALIDANDO FILA ==>" + numFila);
							// Order matters: validaFila sees listaPropComp before addPropuesta
							// appends the current line, so each line is compared only with earlier
							// accepted lines, and addInconsistencias records the line's errors
							// even when addPropuesta then drops it.
							validaFila(listIncluidoBD, listNoIncluidoBD,listaPropComp,null, listInconsist, fila, numFila,listErrores,true,ticket);
							addInconsistencias(fila,listInconsist, listErrores, ticket, true);
							addPropuesta(fila,numFila,listaPropComp, listErrores, ticket,listaDocuMod);																																					
						}
						// The readers are closed after the loop, and the large references below
						// are cleared so the file bytes and snapshot can be collected before the
						// inserts.
						Utilitario.cerrarStream(bufferedReader);
						Utilitario.cerrarStream(streamReader);
						Utilitario.cerrarStream(stream);								
					
						List<ValidacionErrores.DetalleValidaciones> listErrores = null;
						listIncluidoBD = null;
						zipByte=null;
						archivoBean=null;
						
						LOGGER.info("<<IMPORTAR CP - PROPUESTA>> FINALIZO LA VALIDACION");
						
						// The bulk insert and summary rebuild happen only when at least one
						// voucher was accepted.
						if (!listaPropComp.isEmpty()) {
							LOGGER.info("<<IMPORTAR CP - PROPUESTA>> INSERTA COMPROBANTE");
							propComprobanteDAO.insertarMasivoIncluido(listaPropComp, null); 
							resumenComprobanteService.generarAgregarResumenComprobante("1");
						}

						// Modified documents are inserted only when vouchers were, and after them.
						if (!listaDocuMod.isEmpty() && !listaPropComp.isEmpty()) {
							LOGGER.info("<<IMPORTAR CP - PROPUESTA>> INSERTA COMPROBANTE DOCMOD");
							insertaListaDocumentoPro(listaDocuMod);
						}

						Integer totalComprobantesValidado = listaPropComp.size();
						listaPropComp = null;
						
						// The process state is "03" when any inconsistency exists and "04"
						// otherwise.
						if (!listInconsist.isEmpty()) {
							inconsistenciaDao.insertar(listInconsist, null);		//Insertar Inconsistencia
							procesoMasi.setCod_esta_proceso("03");
						} else {
							procesoMasi.setCod_esta_proceso("04");
						}					

						//** Insertando Mastresumen
						ProcMasRes procMasRes = new ProcMasRes();
						procMasRes.setNum_ticket(ticket);
						procMasRes.setNum_ruc( Utilitario.obtenerUsuarioBean().getNumRUC());
						procMasRes.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
						// Counters compare lines read with vouchers accepted, e.g. 10 lines with 7
						// accepted store 7 validated, 10 informed and 3 in error; cnt_errores
						// counts Inconsist rows, which can exceed the rejected lines because one
						// line can yield several.
						procMasRes.setCnt_filas_validada( totalComprobantesValidado);
						procMasRes.setCnt_cp_informados(numFila);
						procMasRes.setCnt_errores(listInconsist.size());						
						procMasRes.setCnt_cp_error(numFila - totalComprobantesValidado);						
						procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

						procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
						
						LOGGER.info("<<IMPORTAR CP - PROPUESTA>> ACTUALIZA PROCESO");						
						iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
						
						LOGGER.info("<<IMPORTAR CP - PROPUESTA>> INSERTA RESUMEN PROCESO");
						iProcesoMasivoDAO.insertarProcMasResumen(null, procMasRes);
						
						
						LOGGER.info("<<IMPORTAR CP - PROPUESTA>> GENERA REPORTE INCONSISTENCIA");
						// The observation report is written last, from the full inconsistency
						// list, the ticket and the source file name.
						generalService.descargarArchivoReporteObs(listInconsist, ticket, fileExport.getName());

						listInconsist = null;
																		
						LOGGER.info("<<IMPORTAR CP - PROPUESTA>> PROCESO FINALIZADO");
						
								
				} catch (Exception e1) {												
					// Only the message is logged; nothing in this catch updates the process
					// record, so its state stays as last written.
					LOGGER.error(e1.getMessage());
				} 
				
			});
			// The thread starts and the ticket is returned without waiting; the outer catch only
			// covers the ticket request and the thread start.
			tr.start();						
			
			return ticket;
		
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	
	}

	
	
	/**
	 * Prepares a ticket folder with the parameters the local service needs, then asks that service
	 * to import the file. A false status with code 503 makes the returned ticket "-1"; any other
	 * response returns the real ticket, and the import itself runs in the service.
	 */
	@Override
	public String propuestaImportCPP(final File fileExport) throws Exception {		
		//1.- generar ticket
		String ticket = correlativoTicketService.obtenerActualCorrelativo("01", 1, "01");
		
		// The folder path is normalised to forward slashes for the parameter download; the second
		// crearDirectorioTicket call later gives the raw path used for prams.prop.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(ticket).replace("\\", "/");				
		String numRuc= Utilitario.obtenerUsuarioBean().getNumRUC();		
		ExportarUtil.descargarParametrosCPP(numRuc,ticket,fileFullPath); //Descargar parametros primero
		
		
		
		//Crear archivo prams.prop
		StringBuilder sb = new StringBuilder();
		// prams.prop holds three key=value lines: CONTABILIDAD, NOM_RUC and USUARIO_SOL.
		sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
		sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
		sb.append("USUARIO_SOL=").append(Utilitario.obtenerUsuarioBean().getUsuarioSOL()).append("\n");
		
		String rutaCarpeta = ExportarUtil.crearDirectorioTicket(ticket);
		// getBytes() without a charset encodes the name with the platform default encoding.
		Files.write(Paths.get(rutaCarpeta+"prams.prop"), sb.toString().getBytes());
		
		
		//2.- ejecutar por servicio local
		ResponseData response = ClienteRestLocal.getInstance().importar(Utilitario.obtenerUsuarioBean().getNumRUC(),
				"140000", Utilitario.obtenerPeriodo(), ticket, fileExport.getAbsolutePath());
		// Only a false status together with code 503 is treated as no local service; other
		// failures still return the ticket.
		if( !response.isStatus() && response.getCode()==503) {
			LOGGER.info("<<<<<NO HAY SERVIO LOCAL>>>>>>>");
			ticket="-1";
			
		}else {
			LOGGER.info("<<<<<EJECUTAR POR SERVIO LOCAL>>>>>>>");
		}
		
		
		// Pauses 1.6 seconds on the calling thread before the ticket is returned.
		Thread.sleep(1600);
		return ticket;
	}

	
	/**
	 * Adds a modified-document row when any of fila[28] to fila[31] (date, type, series, number)
	 * is non-blank, copying RUC and CAR from the voucher just built; nothing is added when all
	 * four are blank.
	 */
	private void addDocuModPropRvi(String[] fila, List<DocuModProp> listaDocumentoMod, PropComp propComp) {
		// Documentos Modificados
		DocuModProp docuModi = new DocuModProp();
		String fechaEmision = fila[28];
		String tipocpModi = fila[29];
		String serieModifi = fila[30];
		String nroCpModifi = fila[31];
		
		 Random r = new Random();
		 // nextInt(9999999) returns 0 to 9999998, so the document number ranges from 1 to 9999999;
		 // it is drawn even when no document is added.
		 int valorDado = r.nextInt(9999999) + 1;
		
		if (!Utilitario.isNullorEmptyString(fechaEmision) || !Utilitario.isNullorEmptyString(tipocpModi)
				|| !Utilitario.isNullorEmptyString(serieModifi) || !Utilitario.isNullorEmptyString(nroCpModifi)) {
			docuModi.setNum_ruc(propComp.getNum_ruc());
			docuModi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
			docuModi.setCod_car(propComp.getCod_car());
			docuModi.setFec_emision_mod(fechaEmision);
			docuModi.setCod_tipo_cdp_mod(tipocpModi);
			docuModi.setNum_docu_mod(valorDado);	
			docuModi.setNum_serie_cdp_mod(serieModifi);
			docuModi.setNum_cdp_mod(nroCpModifi);
			docuModi.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			listaDocumentoMod.add(docuModi);
		}

	}

	
	/**
	 * Validates one split line, appending DetalleValidaciones to listErrores. Lines under 33
	 * columns get only error 999; otherwise each field is checked, extra columns as CLU fields,
	 * and when no error remains the CAR is built for duplicate and cross-record checks. isIncluido
	 * chooses between the import checks against listaPropuestaTXT and the replacement checks
	 * against listaReemplazarTXT and the stored included and excluded lists.
	 */
	private void validaFila(List<PropComp> listaPropuestaBD, List<NoInclComp> listaNoIncluidoBD,List<PropComp> listaPropuestaTXT, List<CompLibro> listaReemplazarTXT,List<Inconsist> listaInconsistencia, String[] fila, int numFila,
			List<ValidacionErrores.DetalleValidaciones> listErrores, boolean isIncluido, String numTicket)
			throws Exception {

		// Count of fixed columns; the CLU loop starts after it.
		int index = 33;
		int totalDatos = fila.length;
		String codCar = "";

		if (totalDatos >= 33) {		
			// The JSON validation settings are loaded on every call, so once per line.
			ValidacionDataArchivoPlano.cargarJsonValidaciones();

			// Each check gets the line number, the 1-based column (fila[i] is column i+1) and the
			// value, plus any other fields its rule depends on.
			String codTipoCP = fila[6];
			// fila[28] may hold several comma-separated modified-document dates; the list goes to
			// the gravada, discount and IGV amount checks.
			String[] filas = fila[28].split(",");
			List<String> fechasEmisionMod = Arrays.asList(filas);

			// Ruc Declarante
			ValidacionDataArchivoPlano.validaRucDeclarante(numFila, 1, fila[0], listErrores);
			// Razon Social Nombres y Apellidos
			ValidacionDataArchivoPlano.validaRazonSocial_NombresApellidos(numFila, 2, fila[1], listErrores);
			// Periodo
			ValidacionDataArchivoPlano.validaPeriodo(numFila, 3, fila[2], listErrores);
			// Fecha de Emision
			ValidacionDataArchivoPlano.validaFechaEmision(numFila, 5, fila[4], codTipoCP, listErrores);
			// Fecha de Vencimiento
			ValidacionDataArchivoPlano.validaFechaVencimiento(numFila, 6, fila[5], codTipoCP, listErrores);
			// TipoComprobante
			ValidacionDataArchivoPlano.validaTipoComprobante(numFila, 7, codTipoCP, isIncluido, listErrores);
			// Numero de Serie del Comprobante de Pago
			ValidacionDataArchivoPlano.validaNumSerie(numFila, 8, fila[7], codTipoCP, isIncluido, listErrores);
			// El Numero Comprobante de Pago
			ValidacionDataArchivoPlano.validaNumCP(numFila, 9, fila[8], codTipoCP, fila[7], isIncluido, listErrores);
			// Numero Final
			ValidacionDataArchivoPlano.validaNroFinal(numFila, 10, fila[9], codTipoCP, isIncluido, fila[25],
					listErrores);
			// El Tipo del Documento de Identidad del Cliente o Proveedor
			ValidacionDataArchivoPlano.validaTipoDocIdentidad(numFila, 11, fila[10], codTipoCP, fila[29], fila[13],
					fila[25], fila[9], true, listErrores);
			// Numero de Documento de Identidad del Cliente/Proveedor
			ValidacionDataArchivoPlano.validaNumDocIdentidad(numFila, 12, fila[11], fila[10], codTipoCP, isIncluido,
					listErrores);
			// Apellidos Nombres Razon del Social Cliente/Proveedor NumDoc Identidad
			// Cliente/Proveedor
			ValidacionDataArchivoPlano.validaRazonSocialCliente(numFila, 13, fila[12], fila[10], codTipoCP, isIncluido,
					listErrores);
			// Valor Facturado de la Exportacion
			ValidacionDataArchivoPlano.validaValorFacturadoExportacion(numFila, 14, fila[13], codTipoCP, listErrores);
			// Base Imponible de la Operacion Gravada
			ValidacionDataArchivoPlano.validaValorBIGravada(numFila, 15, fila[14], codTipoCP, fechasEmisionMod,
					listErrores);
			// Descuento de la Base Imponible
			ValidacionDataArchivoPlano.validaValorDsctoBI(numFila, 16, fila[15], codTipoCP, fechasEmisionMod,
					listErrores);
			// Igv y/o IPM
			ValidacionDataArchivoPlano.validaValorIGVIPM(numFila, 17, fila[16], codTipoCP, fechasEmisionMod,
					listErrores);
			// Descuento del IGV y/o IPM
			ValidacionDataArchivoPlano.validaValorDsctoIGVIPM(numFila, 18, fila[17], codTipoCP, fechasEmisionMod,
					listErrores);
			// Importe Total Monto Exonerado
			ValidacionDataArchivoPlano.validaValorMtoExonerado(numFila, 19, fila[18], codTipoCP, listErrores);
			// Importe Total de Operacion Inafecta
			ValidacionDataArchivoPlano.validaValorMtoInafecto(numFila, 20, fila[19], codTipoCP, listErrores);
			// Isc
			ValidacionDataArchivoPlano.validaValorISC(numFila, 21, fila[20], codTipoCP, listErrores);
			// Base Imponible del IVAP
			ValidacionDataArchivoPlano.validaValorBIGravIVAP(numFila, 22, fila[21], codTipoCP, listErrores);
			// Impuesto a las Ventas de Arroz Pilado
			ValidacionDataArchivoPlano.validaValorIVAP(numFila, 23, fila[22], codTipoCP, listErrores);
			// Impuesto al Consumo de Bolsas de Plastico
			ValidacionDataArchivoPlano.validaValorICBPER(numFila, 24, fila[23], codTipoCP, listErrores);
			// Otros Tributos y Cargos que no Formen Base Imponible
			ValidacionDataArchivoPlano.validaValorOtrosTributos(numFila, 25, fila[24], codTipoCP, listErrores);
			// Importe Total del Comprobante de Pago
			ValidacionDataArchivoPlano.validaValorTotalCP(numFila, 26, fila[25], codTipoCP, listErrores);
			// Codigo de la Moneda del Comprobante de Pago
			ValidacionDataArchivoPlano.validaMoneda(numFila, 27, fila[26], listErrores);
			// Tipo de Cambio
			ValidacionDataArchivoPlano.validaTipoCambio(numFila, 28, fila[27], fila[26], listErrores);
			// Fecha de Emision del Comprobante de Pago que se Modifica
			ValidacionDataArchivoPlano.validaFechaEmisionMod(numFila, 29, fila[28], fila[4], codTipoCP, listErrores);
			// Tipo de CP Modificado
			ValidacionDataArchivoPlano.validaTipoCpMod(numFila, 30, fila[29], codTipoCP, listErrores);
			// Número de Serie del Comprobante de Pago que se Modifica
			ValidacionDataArchivoPlano.validaNumSerieMod(numFila, 31, fila[30], codTipoCP, fila[29], isIncluido,
					listErrores);
			// Número del Comprobante de Pago que Modifica
			ValidacionDataArchivoPlano.validaNumCPMod(numFila, 32, fila[31], codTipoCP, fila[29], fila[30], listErrores);
			// Identificación del contrato o del proyecto
			ValidacionDataArchivoPlano.validaIdProyecto(numFila, 33, fila[32], listErrores);
			
			

			// Columns after the 33rd are checked as CLU fields: with 35 columns index goes to 34
			// then 35, checking fila[33] and fila[34], and stops because 36 exceeds 35. No upper
			// column limit applies here.
			while ((index + 1) <= totalDatos) {
				index++;
				// CLUS Adicionales
				ValidacionDataArchivoPlano.validaCLU(numFila, index, fila[index - 1], listErrores);
			}

			// The CAR is built only for lines with no field error; the stored-voucher duplicate
			// check runs only on imports (isIncluido true).
			if (listErrores.isEmpty()) {
				String ruc = Utilitario.obtenerUsuarioBean().getNumRUC();
				codCar = generalService.generarCodCar(ruc, codTipoCP, fila[7], fila[8]);

				
				if (isIncluido) {
					// ============Validacion Fila con otra fila documento BD <<Incluido>> -
					// PROPUESTA======================//
					ValidacionDataArchivoPlano.validaDuplicidadPropuestaBD(numFila, 0, listaPropuestaBD,listaNoIncluidoBD, codCar, listErrores);
				}
			}

			// Tested again because the duplicate check may have added an error; a duplicate then
			// skips every later check.
			if (listErrores.isEmpty()) {
				// The in-file duplicate check receives the accumulated inconsistency list and the
				// ticket instead of listErrores; cod101 then looks at columns 15, 16, 17 and 21 of
				// the line.
				if (isIncluido) {					
					
					// ============Documento existe en TXT<< Incluido >> -
					// PROPUESTA======================//
					ValidacionDataArchivoPlano.validaDuplicidadPropuestaTXT(listaPropuestaTXT, codCar, listaInconsistencia, numTicket);					
					ValidacionDataArchivoPlano.validaFuncional_cod101(numFila,17,codTipoCP,fila[14],fila[16],fila[15],fila[20],listErrores);

				} else {
					// ============Documento existe en TXT<<Preliminar>> -
					// PROPUESTA======================//
					ValidacionDataArchivoPlano.validaDuplicidadPReliminarTXT(listaReemplazarTXT, codCar, listaInconsistencia, numTicket);
					// Replacement mode also runs cod101, then compares the line by CAR with the
					// stored included and excluded vouchers through the 114, 106, 109 and 110
					// checks.
					ValidacionDataArchivoPlano.validaFuncional_cod101(numFila,17,codTipoCP,fila[14],fila[16],fila[15],fila[20],listErrores);
					// ============Documento existe en BD << INCLUIDO >> PROPUESTA======================//				
					ValidacionDataArchivoPlano.validaFuncional_cod114(listaPropuestaBD, numFila, 15, codCar, fila[14], listErrores);
					// ============Documento existe en BD << NO INCLUIDO >> PROPUESTA======================//
					ValidacionDataArchivoPlano.validaFuncional_cod106(listaNoIncluidoBD, numFila, 0, codTipoCP, codCar, fila[14], fila[15], listErrores);
					//============Documento existe en BD << INCLUIDO >> 	===
					ValidacionDataArchivoPlano.validaFuncional_cod109(listaPropuestaBD, numFila, 0, codCar, fila[14], fila[18], fila[19], listErrores);
					///===Valida importe total contra BD << INCLUIDO >>
					ValidacionDataArchivoPlano.validaFuncional_cod110(listaPropuestaBD, numFila, 26, codCar, fila[25], listErrores);
				}
			}
		} else {
			
			// Short lines are rejected as a whole with error 999 at column 0 and no field checks.
			ValidacionDataArchivoPlano.validaError999(numFila, 0, listErrores);
		}

	}

	
	
	/**
	 * Standalone entry point that runs the valida-parametrico command with fixed sample arguments
	 * and prints ExecuteComand.RESPONSE either way.
	 */
	public static void main(String[] args) throws Exception {				
		boolean ejecutado = ExportarUtil.ejecutarCMDAppMige("valida-parametrico", new String[]{"D:\\Data\\usuario\\20000000001\\RVIE\\202302\\files\\20230100000021\\","diff.txt","1"});						
		if(ejecutado) {
			System.out.println("Respuesta "+ ExecuteComand.RESPONSE);
		}else {
			System.out.println("ocurrio error."+ ExecuteComand.RESPONSE);
		}
	  }



	/**
	 * Converts each validation error of a line into an Inconsist row with carga type 2 and the
	 * import ticket; the error's row and column go into num_operacion and num_registro. A line
	 * without errors adds nothing.
	 */
	private void addInconsistencias(final String[] fila, 
			List<Inconsist> listInconsist, 
			List<ValidacionErrores.DetalleValidaciones> listErrores, 
			String numTicket, 
			boolean isIncluido) {
		if(listErrores.isEmpty())
			return;

		Inconsist error = null;
		for(final ValidacionErrores.DetalleValidaciones itemError : listErrores) {
			error = new Inconsist();
			error.setNum_ruc(IntegradorDesktopApp.numRuc);
			error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
			String codTipoCP = fila[6];
			String numSeriCp = fila[7];
			String numCdp = fila[8];
			try {
				error.setCod_car(generalService.generarCodCar(
						Utilitario.obtenerUsuarioBean().getNumRUC(), 
								codTipoCP, 
								numSeriCp,
								numCdp));
			} catch (Exception e) {
				
				e.printStackTrace();
			}
				
			error.setCod_inconsis(itemError.getCod_error());	
			error.setCod_tipo_cdp(codTipoCP);
			error.setNum_serie_cdp(fila[7]);
			error.setNum_cdp(fila[8]);
			error.setNum_ticket(numTicket);
			error.setCod_tipo_carga(2);
			error.setNum_operacion(itemError.getFila());
			error.setNum_registro(itemError.getColumna());
			error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
			error.setMto_val_inconsis(itemError.getValorMontoInc());
			error.setCod_clase(itemError.getCodClase());
			error.setCod_estado(1);
			// Origin "1" marks rows from an included import and "3" rows from a replacement.
			error.setCod_origen((isIncluido) ? "1" : "3");
			error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
			error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			
			listInconsist.add(error);
		}
	}


	/**
	 * Variant for the exchange-rate check: the voucher's identity comes from parameters, the
	 * ticket is empty, and the amount recorded is picked from the five differences computed by
	 * guardarComplementoIndividualPropuesta, which must all be non-null.
	 */
	private void addInconsistencias111(List<Inconsist> listInconsist, 
			List<ValidacionErrores.DetalleValidaciones> listErrores,
			String codTipoCp, String numSeriCp, String numCdp, boolean isIncluido, 
			BigDecimal exportacion,
			BigDecimal biGravada, 
			BigDecimal dsctoBi, 
			BigDecimal exonerado,
			BigDecimal inafecto) {
		
		if(listErrores.isEmpty())
			return;

		Inconsist error = null;
		for(final ValidacionErrores.DetalleValidaciones itemError : listErrores) {
			error = new Inconsist();
			error.setNum_ruc(IntegradorDesktopApp.numRuc);
			error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
			
			try {
				error.setCod_car(generalService.generarCodCar(
						Utilitario.obtenerUsuarioBean().getNumRUC(), 
								codTipoCp, 
								numSeriCp,
								numCdp));
			} catch (Exception e) {
				e.printStackTrace();
			}
				
			error.setCod_inconsis(itemError.getCod_error());	
			error.setCod_tipo_cdp(codTipoCp);
			error.setNum_serie_cdp(numSeriCp);
			error.setNum_cdp(numCdp);
			error.setNum_ticket("");
			error.setCod_tipo_carga(2);
			error.setNum_operacion(itemError.getFila());
			error.setNum_registro(itemError.getColumna());
			error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
			// the last non-zero amount in this order is the one kept
			if(exportacion.compareTo(BigDecimal.ZERO) != 0) error.setMto_val_inconsis(exportacion);
			// For example exportacion 0, biGravada 5.00 and inafecto -0.01 leave -0.01; when all
			// five are zero the amount stays unset.
			if(biGravada.compareTo(BigDecimal.ZERO) != 0) error.setMto_val_inconsis(biGravada);
			if(dsctoBi.compareTo(BigDecimal.ZERO) != 0) error.setMto_val_inconsis(dsctoBi);
			if(exonerado.compareTo(BigDecimal.ZERO) != 0) error.setMto_val_inconsis(exonerado);
			if (inafecto.compareTo(BigDecimal.ZERO) != 0) error.setMto_val_inconsis(inafecto);
			error.setCod_clase(itemError.getCodClase());
			error.setCod_estado(1);
			error.setCod_origen((isIncluido) ? "1" : "3");
			error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
			error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			
			listInconsist.add(error);
		}
	}


		/**
		 * Delegates to the DAO with the configured accounting currency.
		 */
		@Override
		public List<CompMasivoPropuesta> listaComplementoMasivoIncluido(String numRuc, String periodo) throws Exception {
			return this.propComprobanteDAO.listaComplementoMasivoIncluido(numRuc, periodo, ConstantesFormulario.CONTABILIDAD, null);
		}


		/**
		 * For each complement with a rate, finds the vouchers of that currency and emission date
		 * that still lack a rate, multiplies every amount by it, stores the rate, lowers the
		 * inconsistency count by one, updates the row and deletes its 117 inconsistency.
		 * Complements without a rate are skipped; the summary and flag are refreshed once at the
		 * end, even when nothing changed.
		 */
		@Override
		public void guardarComplementoMasivoPropuesta(String numRuc, String periodo,
				List<CompMasivoPropuesta> lista) throws Exception {
			for(CompMasivoPropuesta item: lista) {
				
				if (!Util.isNullorEmptyString(item.getMtoTipoCambio())) {
					List<PropComp> cps = this.propComprobanteDAO.propCompSinMtoTipoCambio(numRuc, periodo, item.getCodMoneda(), item.getFecEmision(), null);
					// Parsed once per complement; non-numeric text throws NumberFormatException
					// and stops the loop with the earlier complements already saved.
					BigDecimal mtoTipoCambio = new BigDecimal(item.getMtoTipoCambio());
					for (PropComp comprobante : cps) {
						comprobante.setMto_val_fact_expo(recalcularMtoPorTipoCambio(comprobante.getMto_val_fact_expo(), mtoTipoCambio));
						comprobante.setMto_bi_gravada(recalcularMtoPorTipoCambio(comprobante.getMto_bi_gravada(), mtoTipoCambio));
						comprobante.setMto_dscto_bi(recalcularMtoPorTipoCambio(comprobante.getMto_dscto_bi(), mtoTipoCambio));
						comprobante.setMto_igv(recalcularMtoPorTipoCambio(comprobante.getMto_igv(), mtoTipoCambio));
						comprobante.setMto_dscto_igv(recalcularMtoPorTipoCambio(comprobante.getMto_dscto_igv(), mtoTipoCambio));
						comprobante.setMto_exonerado(recalcularMtoPorTipoCambio(comprobante.getMto_exonerado(), mtoTipoCambio));
						comprobante.setMto_inafecto(recalcularMtoPorTipoCambio(comprobante.getMto_inafecto(), mtoTipoCambio));
						comprobante.setMto_isc(recalcularMtoPorTipoCambio(comprobante.getMto_isc(), mtoTipoCambio));
						comprobante.setMto_bi_ivap(recalcularMtoPorTipoCambio(comprobante.getMto_bi_ivap(), mtoTipoCambio));
						comprobante.setMto_ivap(recalcularMtoPorTipoCambio(comprobante.getMto_ivap(), mtoTipoCambio));
						comprobante.setMto_icbp(recalcularMtoPorTipoCambio(comprobante.getMto_icbp(), mtoTipoCambio));
						comprobante.setMto_otros_trib(recalcularMtoPorTipoCambio(comprobante.getMto_otros_trib(), mtoTipoCambio));
						comprobante.setMto_total_cp(recalcularMtoPorTipoCambio(comprobante.getMto_total_cp(), mtoTipoCambio));
						comprobante.setMto_valor_op_gratuitas(recalcularMtoPorTipoCambio(comprobante.getMto_valor_op_gratuitas(), mtoTipoCambio));
						comprobante.setMto_valor_fob(recalcularMtoPorTipoCambio(comprobante.getMto_valor_fob(), mtoTipoCambio));
						comprobante.setMto_porc_participa(recalcularMtoPorTipoCambio(comprobante.getMto_porc_participa(), mtoTipoCambio));
						comprobante.setMto_val_fob_dolar(recalcularMtoPorTipoCambio(comprobante.getMto_val_fob_dolar(), mtoTipoCambio));
						comprobante.setMto_tipo_cambio(mtoTipoCambio);
						// Lowered by one to match the single 117 inconsistency removed right after
						// the update.
						comprobante.setNum_inconsistencia(comprobante.getNum_inconsistencia() - 1);
						comprobante.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						comprobante.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
						this.propComprobanteDAO.actualizarIncluido(comprobante, null);
						this.inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.valueOf(Integer.parseInt(periodo)), comprobante.getCod_car(), "117", "1");
					}
				}
			}
			this.resumenComprobanteService.generarAgregarResumenComprobante("1");
			this.parametroDAO.actualizarParametroCambioBD("1", "RVIE");
		}

		
		/**
		 * Single-voucher form of the bulk complement: amounts are multiplied by the new rate as in
		 * guardarComplementoMasivoPropuesta, the 117 inconsistency is removed and the count
		 * lowered by one. A CAR with no voucher does nothing, not even the summary refresh.
		 */
		public void guardarComplementoIndividualPropuesta2(String numRuc, String periodo, CompIndividualPropuesta complemento) throws Exception {
			PropComp comprobante = this.propComprobanteDAO.propCompPorCodCAR(numRuc, periodo, complemento.getCodCar(), null);
			if (comprobante != null) {
				// The complement's rate is used as given; recalcularMtoPorTipoCambio turns null
				// amounts into 0 and rounds each product, e.g. 12.34 × 3.75 = 46.2750 becomes
				// 46.28 at two decimals.
				BigDecimal mtoTipoCambio = complemento.getMtoTipoCambio();
				comprobante.setMto_val_fact_expo(recalcularMtoPorTipoCambio(comprobante.getMto_val_fact_expo(), mtoTipoCambio));
				comprobante.setMto_bi_gravada(recalcularMtoPorTipoCambio(comprobante.getMto_bi_gravada(), mtoTipoCambio));
				comprobante.setMto_dscto_bi(recalcularMtoPorTipoCambio(comprobante.getMto_dscto_bi(), mtoTipoCambio));
				comprobante.setMto_igv(recalcularMtoPorTipoCambio(comprobante.getMto_igv(), mtoTipoCambio));
				comprobante.setMto_dscto_igv(recalcularMtoPorTipoCambio(comprobante.getMto_dscto_igv(), mtoTipoCambio));
				comprobante.setMto_exonerado(recalcularMtoPorTipoCambio(comprobante.getMto_exonerado(), mtoTipoCambio));
				comprobante.setMto_inafecto(recalcularMtoPorTipoCambio(comprobante.getMto_inafecto(), mtoTipoCambio));
				comprobante.setMto_isc(recalcularMtoPorTipoCambio(comprobante.getMto_isc(), mtoTipoCambio));
				comprobante.setMto_bi_ivap(recalcularMtoPorTipoCambio(comprobante.getMto_bi_ivap(), mtoTipoCambio));
				comprobante.setMto_ivap(recalcularMtoPorTipoCambio(comprobante.getMto_ivap(), mtoTipoCambio));
				comprobante.setMto_icbp(recalcularMtoPorTipoCambio(comprobante.getMto_icbp(), mtoTipoCambio));
				comprobante.setMto_otros_trib(recalcularMtoPorTipoCambio(comprobante.getMto_otros_trib(), mtoTipoCambio));
				comprobante.setMto_total_cp(recalcularMtoPorTipoCambio(comprobante.getMto_total_cp(), mtoTipoCambio));
				comprobante.setMto_valor_op_gratuitas(recalcularMtoPorTipoCambio(comprobante.getMto_valor_op_gratuitas(), mtoTipoCambio));
				comprobante.setMto_valor_fob(recalcularMtoPorTipoCambio(comprobante.getMto_valor_fob(), mtoTipoCambio));
				comprobante.setMto_porc_participa(recalcularMtoPorTipoCambio(comprobante.getMto_porc_participa(), mtoTipoCambio));
				comprobante.setMto_val_fob_dolar(recalcularMtoPorTipoCambio(comprobante.getMto_val_fob_dolar(), mtoTipoCambio));
				comprobante.setMto_tipo_cambio(mtoTipoCambio);
				comprobante.setNum_inconsistencia(comprobante.getNum_inconsistencia() - 1);
				comprobante.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				comprobante.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				this.propComprobanteDAO.actualizarIncluido(comprobante, null);
				this.inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.valueOf(Integer.parseInt(periodo)), comprobante.getCod_car(), "117", "1");
				
				this.resumenComprobanteService.generarAgregarResumenComprobante("1");
				this.parametroDAO.actualizarParametroCambioBD("1", "RVIE");
			}
		}

	
	/**
	 * Re-rates one stored voucher. The clone keeps the stored amounts while propuesta is divided
	 * back by its old rate, then a branch chosen by the accounting currency and the complement's
	 * currency computes the new amounts. Afterwards the new rate is stored, the 117 and 111
	 * inconsistencies are replaced, and the summary and flag refreshed. The voucher must exist,
	 * since clonarComprobante reads it before the null test.
	 */
	@Override
	public void guardarComplementoIndividualPropuesta(String numRuc,String periodo, CompIndividualPropuesta comp) throws Exception {
		PropComp propuesta = propComprobanteDAO.propCompPorCodCAR(numRuc,periodo, comp.getCodCar(), null);
		// The copy is taken before reversionTipoCambio changes propuesta, so every branch below
		// reads the stored amounts from it.
		PropComp propuestaOriginal = clonarComprobante(propuesta);
		
		List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<ValidacionErrores.DetalleValidaciones>();
		
 
		// The differences change only in the PEN branch; in the USD branches listErrores stays
		// empty, so addInconsistencias111 adds nothing there.
		BigDecimal exportacion = BigDecimal.ZERO, biGravada = BigDecimal.ZERO, dsctoBi = BigDecimal.ZERO, exonerado = BigDecimal.ZERO, inafecto = BigDecimal.ZERO;

		if (propuesta != null) {
			// Amounts already carrying a rate are divided back by it on propuesta itself; the PEN
			// branch later overwrites these results with values computed from the clone.
			if (propuesta.getMto_tipo_cambio() != null) {
				LOGGER.debug("Existe tipo de cambio y se revierte totales");
				this.reversionTipoCambio(propuesta);
			}
			BigDecimal mtoTipoCambio = comp.getMtoTipoCambio();
			// PEN accounting rebuilds the local amounts from the old rate; USD accounting converts
			// either from soles or, through getMtoCambioMonedaExt, from another foreign currency.
			if ("PEN".equals(ConstantesFormulario.CONTABILIDAD)) {
				// A voucher with no stored rate yet has no previous rate to revert: it is
				// converted as Carga Masiva converts it.
				if (propuesta.getMto_tipo_cambio() == null) {
					// The delegate reloads the voucher and writes its own update, summary and
					// flag, so returning here also skips the 111 handling below.
					guardarComplementoIndividualPropuesta2(numRuc, periodo, comp);
					return;
				}
				LOGGER.debug("Calcula tipo de cambio contabilidad en Soles..");
				// Each stored amount is divided by the old rate at the dividend's scale with
				// HALF_UP, then rounded to two decimals, e.g. 370.00 / 3.70 gives 100.00.
				BigDecimal valorOriginalExportacion = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fact_expo().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalBiGravada    = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_gravada().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalBiIvap       = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_ivap().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalDsctoBi      = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_bi().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalDsctoIgv     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_igv().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalExonerado    = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_exonerado().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalIcbp         = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_icbp().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalIgv          = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_igv().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalInafecto     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_inafecto().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalIsc          = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_isc().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalIvap         = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_ivap().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalOtrosTrib    = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_otros_trib().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalPorcParticipa= TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_porc_participa().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalTotalCP      = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_total_cp().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalFactExpo     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fact_expo().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalFob          = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_valor_fob().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalFobDolar     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fob_dolar().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalOpGratuitas  = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_valor_op_gratuitas().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));

				// The recovered value is multiplied by the new rate and rounded to two decimals,
				// e.g. 100.00 × 3.75 gives 375.00.
				BigDecimal valorNuevoExportacion = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalExportacion)));
				BigDecimal valorNuevoBiGravada    = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalBiGravada)));
				BigDecimal valorNuevoBiIvap       = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalBiIvap)));
				BigDecimal valorNuevoDsctoBi      = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalDsctoBi)));
				BigDecimal valorNuevoDsctoIgv     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalDsctoIgv)));
				BigDecimal valorNuevoExonerado    = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalExonerado)));
				BigDecimal valorNuevoIcbp         = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalIcbp)));
				BigDecimal valorNuevoIgv          = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalIgv)));
				BigDecimal valorNuevoInafecto     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalInafecto)));
				BigDecimal valorNuevoIsc          = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalIsc)));
				BigDecimal valorNuevoIvap         = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalIvap)));
				BigDecimal valorNuevoOtrosTrib    = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalOtrosTrib)));
				BigDecimal valorNuevoPorcParticipa= TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalPorcParticipa)));
				BigDecimal valorNuevoTotalCP      = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalTotalCP)));
				BigDecimal valorNuevoFactExpo     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalFactExpo)));
				BigDecimal valorNuevoFob          = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalFob)));
				BigDecimal valorNuevoFobDolar     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalFobDolar)));
				BigDecimal valorNuevoOpGratuitas  = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalOpGratuitas)));
 
				// Differences are stored amount minus new amount, e.g. 370.00 - 375.00 = -5.00;
				// these are the values addInconsistencias111 can record.
				BigDecimal expo = propuestaOriginal.getMto_val_fact_expo();
				exportacion = TextFormat.round2Decimal(expo.subtract(valorNuevoExportacion));
				biGravada = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_gravada()).subtract(valorNuevoBiGravada));
				dsctoBi = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_bi().subtract(valorNuevoDsctoBi)));
				exonerado = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_exonerado().subtract(valorNuevoExonerado)));
				inafecto = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_inafecto().subtract(valorNuevoInafecto)));
 
				// The comparison is between the divided-back value and the new value, e.g. 100.00
				// against 375.00; any of the five differing calls cod111 with the differences.
				if ((valorOriginalExportacion.compareTo(valorNuevoExportacion) != 0) ||
					                              (valorOriginalBiGravada.compareTo(valorNuevoBiGravada) != 0) ||
					                              (valorOriginalDsctoBi.compareTo(valorNuevoDsctoBi) != 0) ||
					                              (valorOriginalExonerado.compareTo(valorNuevoExonerado) != 0) ||
					                              (valorOriginalInafecto.compareTo(valorNuevoInafecto) != 0)) {
					                        ValidacionDataArchivoPlano.validaFuncional_cod111(0, 0, exportacion, biGravada, dsctoBi, exonerado, inafecto, listErrores);
					    }
 

				// Every amount is replaced by its new value, so the reverted values set earlier on
				// propuesta are discarded.
				propuesta.setMto_val_fact_expo(valorNuevoExportacion);
				propuesta.setMto_bi_gravada(valorNuevoBiGravada);
				propuesta.setMto_bi_ivap(valorNuevoBiIvap);
				propuesta.setMto_dscto_bi(valorNuevoDsctoBi);
				propuesta.setMto_dscto_igv(valorNuevoDsctoIgv);
				propuesta.setMto_exonerado(valorNuevoExonerado);
				propuesta.setMto_icbp(valorNuevoIcbp);
				propuesta.setMto_igv(valorNuevoIgv);
				propuesta.setMto_inafecto(valorNuevoInafecto);
				propuesta.setMto_isc(valorNuevoIsc);
				propuesta.setMto_ivap(valorNuevoIvap);
				propuesta.setMto_otros_trib(valorNuevoOtrosTrib);
				propuesta.setMto_porc_participa(valorNuevoPorcParticipa);
				propuesta.setMto_total_cp(valorNuevoTotalCP);
				propuesta.setMto_val_fact_expo(valorNuevoFactExpo);
				propuesta.setMto_valor_fob(valorNuevoFob);
				propuesta.setMto_val_fob_dolar(valorNuevoFobDolar);
				propuesta.setMto_valor_op_gratuitas(valorNuevoOpGratuitas);

			} else if ("USD".equals(ConstantesFormulario.CONTABILIDAD)&& "PEN".equals(comp.getCodMoneda())) {
				LOGGER.debug("Calcula tipo de cambio contabilidad en Dolares..Moneda envia soles");
				// USD accounting with a PEN complement: each stored amount is divided by the new
				// rate to two decimals with HALF_EVEN, e.g. 375.00 / 3.75 gives 100.00.
				propuesta.setMto_bi_gravada(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_gravada()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_bi_ivap(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_ivap()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_dscto_bi(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_bi()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_dscto_igv(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_igv()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_exonerado(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_exonerado()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_icbp(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_icbp()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_igv(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_igv()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_inafecto(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_inafecto()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_isc(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_isc()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_ivap(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_ivap()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_otros_trib(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_otros_trib()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_porc_participa(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_porc_participa()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_total_cp(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_total_cp()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_val_fact_expo(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fact_expo()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_valor_fob(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_valor_fob()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_val_fob_dolar(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fob_dolar()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_valor_op_gratuitas(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_valor_op_gratuitas()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));

				
			} else {
				LOGGER.debug("Calcula tipo de cambio contabilidad en Dolares..Moneda extranjera");
				// Other currencies under USD accounting: stored amount times
				// getMtoCambioMonedaExt, divided by the new rate to two decimals with HALF_EVEN,
				// e.g. 100.00 × 3.30 / 3.75 gives 88.00.
				propuesta.setMto_bi_gravada(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_gravada()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_bi_ivap(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_ivap()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_dscto_bi(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_bi()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_dscto_igv(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_igv()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_exonerado(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_exonerado()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_icbp(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_icbp()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_igv(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_igv()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_inafecto(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_inafecto()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_isc(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_isc()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_ivap(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_ivap()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_otros_trib(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_otros_trib()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_porc_participa(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_porc_participa()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_total_cp(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_total_cp()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_val_fact_expo(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fact_expo()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_valor_fob(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_valor_fob()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_val_fob_dolar(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fob_dolar()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_valor_op_gratuitas(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_valor_op_gratuitas()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));

			}

			propuesta.setMto_tipo_cambio(mtoTipoCambio);

			// A voucher with no inconsistencies is counted as having one; any other count is left
			// as it is.
			if (propuesta.getNum_inconsistencia() == 0) {
				propuesta.setNum_inconsistencia(propuesta.getNum_inconsistencia() + 1);
			} else {
				propuesta.setNum_inconsistencia(propuesta.getNum_inconsistencia());
			}

			propuesta.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			propuesta.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			// The update comes before the inconsistency changes: 117 and 111 rows are deleted for
			// this CAR, then new 111 rows are inserted only when cod111 reported an error.
			propComprobanteDAO.actualizarIncluido(propuesta, null);
			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo), propuesta.getCod_car(), "117","1");

			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo), propuesta.getCod_car(), "111","1");
			List<Inconsist> listInconsist = new ArrayList<Inconsist>();
			addInconsistencias111(listInconsist,listErrores, propuesta.getCod_tipo_cdp(), propuesta.getNum_serie_cdp(), propuesta.getNum_cdp(), true, exportacion, biGravada, dsctoBi, exonerado, inafecto);
			if (!listInconsist.isEmpty()) {
				inconsistenciaDao.insertar(listInconsist, null);
			}
			resumenComprobanteService.generarAgregarResumenComprobante("1");
		    parametroDAO.actualizarParametroCambioBD("1", "RVIE");
		}

	}


	
    /**
     * Divides every amount of propuesta in place by its stored rate: each value is rounded to two
     * decimals first, then divided to two decimals with HALF_EVEN, e.g. 375.00 / 3.75 gives
     * 100.00. A zero rate makes divide throw ArithmeticException.
     */
    private void reversionTipoCambio(PropComp propuesta) {
	  
	  // Redondea a dos decimales y divide entre el tipo de cambio de la propuesta
	  Function<BigDecimal, BigDecimal> divideTipoCambio = m -> TextFormat.round2Decimal(m)
	      .divide(propuesta.getMto_tipo_cambio(), 2, RoundingMode.HALF_EVEN);
	  
	  propuesta.setMto_bi_gravada(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_bi_gravada())));
	  propuesta.setMto_bi_ivap(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_bi_ivap())));
	  propuesta.setMto_dscto_bi(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_dscto_bi())));
	  propuesta.setMto_dscto_igv(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_dscto_igv())));
	  propuesta.setMto_exonerado(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_exonerado())));
	  propuesta.setMto_icbp(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_icbp())));
	  propuesta.setMto_igv(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_igv())));
	  propuesta.setMto_inafecto(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_inafecto())));
	  propuesta.setMto_isc(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_isc())));
	  propuesta.setMto_ivap(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_ivap())));
	  propuesta.setMto_otros_trib(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_otros_trib())));
	  propuesta.setMto_porc_participa(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_porc_participa())));
	  propuesta.setMto_total_cp(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_total_cp())));
	  propuesta.setMto_val_fact_expo(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_val_fact_expo())));
	  propuesta.setMto_valor_fob(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_valor_fob())));
	  propuesta.setMto_val_fob_dolar(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_val_fob_dolar())));
	  propuesta.setMto_valor_op_gratuitas(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_valor_op_gratuitas())));
	}


	  
	/**
	 * Multiplies one amount by the rate at the scale given by Constantes.DOS_DECIMALES with
	 * HALF_UP; a null amount becomes 0, so no null reaches the update.
	 */
	private BigDecimal recalcularMtoPorTipoCambio(BigDecimal mto, BigDecimal tipoCambio){
		BigDecimal mtoCalculado =BigDecimal.ZERO ;	  
		if (mto!=null) {
			mtoCalculado=	 	mto.multiply(tipoCambio).setScale(Constantes.DOS_DECIMALES.intValue(),RoundingMode.HALF_UP);		  	 
		}	  
		return mtoCalculado;	  
	}

	
	/**
	 * Reemplaza la propuesta con el archivo comprimido indicado. El archivo se procesa
	 * en un hilo aparte y se devuelve de inmediato el ticket generado.
	 * 
	 * @param archivo archivo zip con los comprobantes
	 * @return ticket del proceso
	 * @throws Exception
	 */
	@Override
	public Ticket reemplazarPropuesta(final File archivo) throws Exception {
		
        // Replacement uses its own correlative arguments and, unlike the import, wraps the ticket
        // in a Ticket object.
        String numTicket = this.correlativoTicketService.obtenerActualCorrelativo("01", 3, "01");
		final Ticket ticket = new Ticket();
        ticket.setNumTicket(numTicket);
		  		  
		// The work below runs on an unjoined thread; actualizarControlProceso("2") at the end of
		// the method runs on the calling thread right away, without waiting for it.
		new Thread(() -> {
			try {
				byte[] zipByte = Files.readAllBytes(archivo.toPath());
				Archivo archivoDto = new Archivo();
				archivoDto.setTicket(numTicket);
				archivoDto.setNombreArchivo(archivo.getName());
				  
				ArchivoBean archivoBean = Utilitario.unZip(zipByte);
				// Utilitario.txtToList splits the unzipped text on the pipe regex into rows; each
				// row then goes through the same validaFila used by imports.
				List<String[]> filas = Utilitario.txtToList(archivoBean, "\\|");				  
				List<Inconsist> listInconsist = new ArrayList<Inconsist>();
				List<CompLibro> listaCompro =  new ArrayList<CompLibro>();
		        String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
		        String periodo = ConstantesFormulario.PERIODO;
		        String mtoTotalDesde = "";
		        String mtoTotalHasta = "";
		        String fecEmisionDesde = "";
		        String fecEmisionHasta = "";
		        String numDocIdentidad = "";
		        String codCar = "";
		        String codTipoCDP = "";
		        String codInconsistencia = "";
		        String tipoReporte = "1";
		        // Full snapshots of stored included and excluded vouchers, used by the replacement
		        // checks and later to total the proposal amounts for the report.
		        List<PropComp> listIncluidoBD = propComprobanteDAO.exportarIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, tipoReporte, null);
		        List<NoInclComp> listNoIncluidoBD = iNoIncluidoComprobantesDAO.exportarNoIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia);

		        int numFila = 1;
		        List<DocuModLib> listaDocumentoMod = new ArrayList<DocuModLib>();
		        
				ProcMasivo procesoMasi = new ProcMasivo();
				procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
				procesoMasi.setNum_ticket(numTicket);
				procesoMasi.setNom_arch_impor(archivoBean.getNomArchivo());
				procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
				  
				for(String[] fila: filas) {
					List<ValidacionErrores.DetalleValidaciones> listErrores= new ArrayList<ValidacionErrores.DetalleValidaciones>();

					// Replacement mode (isIncluido false): listaCompro is passed as the rows kept
					// so far, and the errors are recorded with origin "3".
					validaFila(listIncluidoBD, listNoIncluidoBD,null,listaCompro,listInconsist,fila,numFila, listErrores,false, numTicket);

					addInconsistencias(fila, listInconsist, listErrores,numTicket,false);
					// Prelimiar Incluidos
		            addPreliminarRvi(fila, numFila,listaCompro,listErrores,listaDocumentoMod, numTicket);
					numFila++;						
				}
				// The book header is inserted even when no row was accepted; a failure there is
				// only printed.
				agregraCabComproLibro();
				if(!listaCompro.isEmpty()){
	                if(listaCompro != null && !listaCompro.isEmpty()){
	                	// Accepted rows go into the book table, then the consolidated totals are
	                	// recomputed and the summary rebuilt for origin "2".
	                	comprobanteLibroDAO.agregarListComprobanteLibro(listaCompro,null);
	                	addMontoConsoLibrRvi(listaCompro);
	                	resumenComprobanteService.generarAgregarResumenComprobante("2");
	        			
	                }
	     		}
				
				if (!listaDocumentoMod.isEmpty()){
                	docuModLibDAO.registrarDocumentoLib(listaDocumentoMod);
            	}
				// After the load, four whole-period checks (115, 103, 105, 108) query the stored
				// data and append their own inconsistencies for this ticket.
				List<PropComp> listaInconsistencia115 = this.propComprobanteDAO.listaPropuestaInconsistencia115(numRuc,periodo,null);
	            ValidacionDataArchivoPlano.validaFuncional_cod115(listaInconsistencia115, listInconsist, numTicket,true);
				
                List<PropComp> listaInconsistencia103 = this.propComprobanteDAO.listaPropuestaInconsistencia103(numRuc,periodo,null);
                ValidacionDataArchivoPlano.validaFuncional_cod103(listaInconsistencia103, listInconsist, numTicket,true);

                Integer diferenciaInconsis105 = this.propComprobanteDAO.diferenciaPropuestaInconsistencia105(numRuc,periodo,null);
                ValidacionDataArchivoPlano.validaFuncional_cod105(diferenciaInconsis105, listInconsist, numTicket,true);
                final BigDecimal diferenciaInconsis108 = this.propComprobanteDAO.diferenciaPropuestaInconsistencia108(numRuc,periodo,null);
                ValidacionDataArchivoPlano.validaFuncional_cod108(diferenciaInconsis108, listInconsist, numTicket,true);

                // The process state is "03" when any inconsistency exists, including those from
                // the whole-period checks, and "04" otherwise.
                if (!listInconsist.isEmpty()){
                	this.inconsistenciaDao.insertar(listInconsist,null);
                	procesoMasi.setCod_esta_proceso("03");
                }else {
                	procesoMasi.setCod_esta_proceso("04");
                }
                
				ProcMasRes procMasRes = new ProcMasRes();
				procMasRes.setNum_ticket(numTicket);
				procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				procMasRes.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
				// Informed counts come from filas.size() and validated ones from listaCompro, e.g.
				// 12 lines with 9 kept give 3 in error.
				procMasRes.setCnt_filas_validada(listaCompro.size());
				procMasRes.setCnt_cp_informados(filas.size());
				procMasRes.setCnt_errores(listInconsist.size());
				procMasRes.setCnt_cp_error(filas.size() -  listaCompro.size());
				procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				procMasRes.setFec_regis(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				procesoMasi.setFec_modif(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
                this.iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
				// Sums of MTO_TOTAL_CP for the stored proposal and for the loaded rows feed the
				// replacement report together with the 105 and 108 results.
				final BigDecimal mtoProp = listIncluidoBD.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO, (e1, e2) -> e1.add(e2));
				final BigDecimal mtoCargado = listaCompro.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO, (e1, e2) -> e1.add(e2));

				this.iProcesoMasivoDAO.insertarProcMasResumen(null, procMasRes);
				this.generalService.descargarArchivoReporteObsReemplazar(listInconsist,numTicket,archivo.getName(),listaCompro.size(),listIncluidoBD.size(),listaCompro.size(),diferenciaInconsis105,mtoProp,mtoCargado,diferenciaInconsis108);
			} catch (Exception e) {
			    LOGGER.error(e.getMessage());
			}
		}).start();	
		
		// Runs on the calling thread as soon as the background work has been started.
		this.generalService.actualizarControlProceso("2");
		
		return ticket;
	}

	
	/**
	 * Reemplazar desde CPP
	 * @param fileExport archivo a reemplazar
	 * @return ticket del proceso, con número "-1" si el servicio local no está disponible
	 * @throws Exception
	 */
	@Override
	public Ticket reemplazarPropuestaCPP(final File fileExport) throws Exception {
		
        // Same ticket arguments as reemplazarPropuesta; the folder and prams.prop are prepared as
        // in propuestaImportCPP before the local service is asked to replace.
        String numTicket = this.correlativoTicketService.obtenerActualCorrelativo("01", 3, "01");
		final Ticket ticket = new Ticket();
        ticket.setNumTicket(numTicket);
		  		  
        // Parametros CPP
        // crear la carpeta ticket y descargar los parametros
        String fileFullPath = ExportarUtil.crearDirectorioTicket(numTicket).replace("\\", "/");
      
        String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
        ExportarUtil.descargarParametrosCPP(numRuc, numTicket, fileFullPath);
            
        StringBuilder sb = new StringBuilder();
        sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
        sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
        sb.append("USUARIO_SOL=").append(Utilitario.obtenerUsuarioBean().getUsuarioSOL()).append("\n");

        String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
        Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());
        
        ResponseData response = ClienteRestLocal.getInstance().reemplazar(Utilitario.obtenerUsuarioBean().getNumRUC(), "140000", Utilitario.obtenerPeriodo(), numTicket, fileExport.getAbsolutePath());
        
        // A false status with code 503 returns "-1" at once; other responses return the ticket,
        // and unlike propuestaImportCPP there is no pause.
        if(!response.isStatus() && response.getCode() == 503){
            LOGGER.info("<<<<<NO HAY SERVIO LOCAL>>>>>>>");
            ticket.setNumTicket("-1");
            return ticket;
        }
        
        LOGGER.info("<<<<<EJECUTAR POR SERVIO LOCAL>>>>>>>");
		return ticket;
	}

	/**
	 * Inserts a book header for the logged-in RUC and period with fixed preliminary-state values
	 * and "140000" as book code; a failure prints the trace and the replacement continues.
	 */
	private void agregraCabComproLibro() {
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
	   	CabRegLbro cabRegLbro = new CabRegLbro();
	    cabRegLbro.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
	    cabRegLbro.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
	    cabRegLbro.setCod_tipo_regist(ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
	    cabRegLbro.setCod_libro("140000");
	    cabRegLbro.setNum_ajuste_posterior("");
	    cabRegLbro.setInd_contenido(1);
	    cabRegLbro.setCod_tipo_prelimin(ConstantesFormulario.COD_TIPO_PREL_MANUAL);
	    cabRegLbro.setCod_estado_regist(ConstantesFormulario.COD_ESTADO_REGIS_PRELIMINAR);
	    cabRegLbro.setInd_info_preliminar(1);
	    cabRegLbro.setCod_estado_genera("3");
	    cabRegLbro.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
        cabRegLbro.setFec_regis(fecha);
        try {
            this.comprobanteLibroDAO.insertarCabeceraLibro(cabRegLbro,null);
        }catch (Exception  e) {
            e.printStackTrace();
        }

	}

	
	/**
	 * Recomputes consolidated totals with the DAO, stamps RUC, period, book, register type and
	 * audit fields, saves them through insertOrUpdateRegConsol and returns the total CP sum, or 0
	 * when the DAO returns null.
	 */
	private BigDecimal addMontoConsoLibrRvi(List<CompLibro> listaComprLib) throws ExceptionBD {
		/** INICIO - ACTUALIZAR MONTO CONSOLIDADO LIBRO **/
		Regconsol resConsolCalc = this.iRegistroRvieConsolidadoDAO.calcularMontosConsolidados(null);
		if (resConsolCalc!=null) {
			String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

			resConsolCalc.setCod_tipo_regist(ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
			resConsolCalc.setCod_libro("140000");
			resConsolCalc.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			resConsolCalc.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
			resConsolCalc.setFec_regis(fecha);
			resConsolCalc.setFec_modif(fecha);
			resConsolCalc.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			resConsolCalc.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			
			insertOrUpdateRegConsol(resConsolCalc);
			return resConsolCalc.getMto_sum_total_cp();
			
		}
		return  new BigDecimal(0);
	}


	/**
	 * Updates the consolidated row for this RUC, period, register type and book when the listing
	 * finds one, otherwise inserts the computed row; any exception is printed and not rethrown.
	 */
	private void insertOrUpdateRegConsol(Regconsol regconsol) {
		try {
			List<Regconsol> listRegConsol = iAjustePosteriorDAO.getlistadoRegConsol(
					null, Utilitario.obtenerUsuarioBean()
							.getNumRUC(), Utilitario.obtenerPeriodo(), ConstantesFormulario.COD_TIPO_REGISTRO_RVIE,
					"140000");

			if (listRegConsol != null && !listRegConsol.isEmpty()) {
				BigDecimal mtoSumTotalCP = regconsol.getMto_sum_total_cp();
				BigDecimal mtoTotalBIGravada = regconsol.getMto_tot_bi_gravada();
				BigDecimal mtoTotalBIIvap = regconsol.getMto_total_bi_ivap();
				BigDecimal mtoTotalDsctoBI = regconsol.getMto_total_dscto_bi();
				BigDecimal mtoTotalDsctoIGV = regconsol.getMto_total_dscto_igv();
				BigDecimal mtoTotalExonerado = regconsol.getMto_total_exonerado();
				BigDecimal mtoTotalIGV = regconsol.getMto_total_igv();
				BigDecimal mtoTotalISC = regconsol.getMto_total_isc();
				BigDecimal mtoTotalIcbp = regconsol.getMto_total_icbp();
				BigDecimal mtoTotalInafecto = regconsol.getMto_total_inafecto();
				BigDecimal mtoTotalIvap = regconsol.getMto_total_ivap();
				BigDecimal mtoTotalOtrosTrib = regconsol.getMto_total_otros_trib();
				BigDecimal mtoTotalValFactExpo = regconsol.getMto_tot_val_fac_ex();
				BigDecimal mtoTotalValorFob = regconsol.getMto_total_valor_fob();
				BigDecimal mtoTotalValorRefOperGratuitas = regconsol.getMto_tot_valref_opg();
				regconsol.setMto_sum_total_cp(mtoSumTotalCP);
				regconsol.setMto_tot_bi_gravada(mtoTotalBIGravada);
				regconsol.setMto_total_ivap(mtoTotalBIIvap);
				regconsol.setMto_total_dscto_bi(mtoTotalDsctoBI);
				regconsol.setMto_total_dscto_igv(mtoTotalDsctoIGV);
				regconsol.setMto_total_exonerado(mtoTotalExonerado);
				regconsol.setMto_total_igv(mtoTotalIGV);
				regconsol.setMto_total_isc(mtoTotalISC);
				regconsol.setMto_total_icbp(mtoTotalIcbp);
				regconsol.setMto_total_inafecto(mtoTotalInafecto);
				regconsol.setMto_total_ivap(mtoTotalIvap);
				regconsol.setMto_total_otros_trib(mtoTotalOtrosTrib);
				regconsol.setMto_tot_val_fac_ex(mtoTotalValFactExpo);
				regconsol.setMto_total_valor_fob(mtoTotalValorFob);
				regconsol.setMto_tot_valref_opg(mtoTotalValorRefOperGratuitas);
				comprobanteLibroDAO.actualizarRegConSol(regconsol, null);
			} else {
				listRegConsol.add(regconsol);
				comprobanteLibroDAO.insertarListadoRegConSol(listRegConsol, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Replacement counterpart of addPropuesta: same 33-to-50 column rule, parametric-error
	 * rejection and column mapping, but it builds a CompLibro with book and register fields,
	 * integer carga type 2, and null instead of empty text for the flags it does not fill.
	 */
	private void addPreliminarRvi(String[] fila, int numFila, List<CompLibro> listaCompro,
			List<ValidacionErrores.DetalleValidaciones> listErrores, List<DocuModLib> listaDocumentoMod,
			String numTicket) {

		int totalDatos = fila.length;
		if (totalDatos >= 33 && totalDatos <= 50) {
			List<ValidacionErrores.DetalleValidaciones> listErroresParametricas =
					listErrores.stream().filter(p -> p.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
					.collect(Collectors.toList());
			List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas =
					listErrores.stream().filter(p -> p.getTipoInconsistencia()
							.compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0)
					.collect(Collectors.toList());

			// Functional errors are counted into num_inconsistencia; they never stop the row.
			Integer cantidadFuncionales = listErroresFuncionesCalculadas.size();
			if (listErroresParametricas.isEmpty()) {
				CompLibro compLibro = new CompLibro();
				compLibro.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				compLibro.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
				compLibro.setCod_tipo_regist(ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
				compLibro.setCod_libro("140000");
				compLibro.setNum_ajuste_posterior("");
				String codTipoCP = fila[6];
				compLibro.setCod_tipo_cdp(codTipoCP);
				compLibro.setNum_serie_cdp(fila[7]);
				compLibro.setNum_cdp(fila[8]);
				compLibro.setNum_ticket(numTicket);
				compLibro.setNum_operacion(numFila);
				try {
					compLibro.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(),
							compLibro.getCod_tipo_cdp(), compLibro.getNum_serie_cdp(), compLibro.getNum_cdp()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				compLibro.setNum_registro(0);
				compLibro.setCod_tipo_carga(2);
				compLibro.setCod_situacion(Integer.parseInt("1"));
				compLibro.setFec_emision(fila[4]);
				compLibro.setFec_venc_pag(fila[5]);
				compLibro.setNum_cpd_rang_final(fila[9]);
				compLibro.setCod_tipo_doc_ident(fila[10]);
				compLibro.setNom_razsocial_clien(fila[12].toUpperCase());
				compLibro.setNum_doc_identidad(fila[11]);
				compLibro.setMto_val_fact_expo(new BigDecimal(validaMonto(fila[13])));
				compLibro.setMto_bi_gravada(new BigDecimal(validaMonto(fila[14])));
				compLibro.setMto_dscto_bi(new BigDecimal(validaMonto(fila[15])));
				compLibro.setMto_igv(new BigDecimal(validaMonto(fila[16])));
				compLibro.setMto_dscto_igv(new BigDecimal(validaMonto(fila[17])));
				compLibro.setMto_exonerado(new BigDecimal(validaMonto(fila[18])));
				compLibro.setMto_inafecto(new BigDecimal(validaMonto(fila[19])));
				compLibro.setMto_isc(new BigDecimal(validaMonto(fila[20])));
				compLibro.setMto_bi_ivap(new BigDecimal(validaMonto(fila[21])));
				compLibro.setMto_ivap(new BigDecimal(validaMonto(fila[22])));
				compLibro.setMto_icbp(new BigDecimal(validaMonto(fila[23])));
				compLibro.setMto_otros_trib(new BigDecimal(validaMonto(fila[24])));
				compLibro.setMto_total_cp(new BigDecimal(validaMonto(fila[25])));
				compLibro.setCod_moneda(fila[26]);
				compLibro.setMto_tipo_cambio(new BigDecimal(validaMontoTipoCambio(fila[27])));
				compLibro.setCod_id_proyecto(fila[32]);
				compLibro.setCod_estado_comprobante("1");
				compLibro.setInd_oper_gratuita(null);
				compLibro.setMto_valor_op_gratuitas(new BigDecimal(0));
				compLibro.setMto_valor_fob(new BigDecimal(0));
				compLibro.setInd_tipo_operacion(null);
				compLibro.setNum_cdp_asoc_dam(null);
				compLibro.setMto_porc_participa(new BigDecimal(0));
				compLibro.setMto_val_fob_dolar(new BigDecimal(0));
				compLibro.setCod_tipo_motivo_nota(null);
				compLibro.setNum_inconsistencia(cantidadFuncionales);
				compLibro.setInd_editable(1);
				compLibro.setDes_campo_libre_1(totalDatos >= 34 ? fila[33] : null);
				compLibro.setDes_campo_libre_2(totalDatos >= 35 ? fila[34] : null);
				compLibro.setDes_campo_libre_3(totalDatos >= 36 ? fila[35] : null);
				compLibro.setDes_campo_libre_4(totalDatos >= 37 ? fila[36] : null);
				compLibro.setDes_campo_libre_5(totalDatos >= 38 ? fila[37] : null);
				compLibro.setDes_campo_libre_6(totalDatos >= 39 ? fila[38] : null);
				compLibro.setDes_campo_libre_7(totalDatos >= 40 ? fila[39] : null);
				compLibro.setDes_campo_libre_8(totalDatos >= 41 ? fila[40] : null);
				compLibro.setDes_campo_libre_9(totalDatos >= 42 ? fila[41] : null);
				compLibro.setDes_campo_libre_10(totalDatos >= 43 ? fila[42] : null);
				compLibro.setDes_campo_libre_11(totalDatos >= 44 ? fila[43] : null);
				compLibro.setDes_campo_libre_12(totalDatos >= 45 ? fila[44] : null);
				compLibro.setDes_campo_libre_13(totalDatos >= 46 ? fila[45] : null);
				compLibro.setDes_campo_libre_14(totalDatos >= 47 ? fila[46] : null);
				compLibro.setDes_campo_libre_15(totalDatos >= 48 ? fila[47] : null);
				compLibro.setDes_campo_libre_16(totalDatos >= 49 ? fila[48] : null);
				compLibro.setDes_campo_libre_17(totalDatos >= 50 ? fila[49] : null);
				compLibro.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				compLibro.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				listaCompro.add(compLibro);
				// Added after the row so the document can take its RUC and CAR.
				addDocuModLibRvi(fila, listaDocumentoMod, compLibro);
			}
		}
	}


	/**
	 * Book version of addDocuModPropRvi: the same four columns decide whether a document is added,
	 * but its number comes from the DAO correlative per CAR and the audit date is set.
	 */
	private void addDocuModLibRvi(String[] fila, List<DocuModLib> listaDocumentoMod, CompLibro comproLib) {
		DocuModLib docuModi = new DocuModLib();
		String fechaEmision = fila[28];
		String tipocpModi = fila[29];
		String serieModifi = fila[30];
		String nroCpModifi = fila[31];
		if (!Utilitario.isNullorEmptyString(fechaEmision) || !Utilitario.isNullorEmptyString(tipocpModi) ||
				!Utilitario.isNullorEmptyString(serieModifi) || !Utilitario.isNullorEmptyString(nroCpModifi)) {
			// Stays 0 if the correlative lookup throws; the error is printed and the document is
			// still added.
			int numDocuMod = 0;
			try {
				numDocuMod = docuModLibDAO.correlativo(null, Utilitario.obtenerUsuarioBean()
								.getNumRUC(), Utilitario.obtenerPeriodoEntero(),
						ConstantesFormulario.COD_TIPO_REGISTRO_RVIE, "140000", "", comproLib.getCod_car());
			} catch (Exception e) {
				e.printStackTrace();
			}
			docuModi.setNum_ruc(comproLib.getNum_ruc());
			docuModi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
			docuModi.setCod_tipo_regist(ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
			docuModi.setCod_libro("140000");
			docuModi.setCod_car(comproLib.getCod_car());
			docuModi.setNum_docu_mod(numDocuMod);
			docuModi.setNum_ajuste_posterior("");
			docuModi.setFec_emision_mod(fechaEmision);
			docuModi.setCod_tipo_cdp_mod(tipocpModi);
			docuModi.setNum_serie_cdp_mod(serieModifi);
			docuModi.setNum_cdp_mod(nroCpModifi);
			docuModi.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			docuModi.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			listaDocumentoMod.add(docuModi);
		}
	}


	/**
	 * Moves an included voucher to the excluded list: the excluded copy is created first, so a
	 * failure there throws before anything is deleted; then the CAR's inconsistencies switch
	 * origin from "1" to "2", its modified documents and the voucher are removed, and the summary
	 * and flag are refreshed. Errors are printed and rethrown.
	 */
	@Override
	public void excluirComprobante(String numRuc, String periodo, String codCar, ResponseRVIEIncluidos incluido)
			throws Exception {
		try {
			// The editor recorded is the logged-in RUC, not the SOL user.
			String userEdit = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC();
			String fecEdit = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			tabPropuestaNoIncluidoService.agregarNoIncluido(incluido);
			tabObservacionesService.editarCodOrigenInconsisPorCar(numRuc, periodo, codCar, "1", "2", userEdit, fecEdit);
			EliminarComprobanteRequest item = new EliminarComprobanteRequest();
			DocuModProp docuModProp = new DocuModProp();
			docuModProp.setCod_car(codCar);
			docuModPropDAO.removerDocuModPropuesta(docuModProp);
			item.setCodCar(codCar);
			propComprobanteDAO.eliminarIncluido(item, null);
			resumenComprobanteService.generarAgregarResumenComprobante("1");
			parametroDAO.actualizarParametroCambioBD("1", "RVIE");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Loads downloaded proposal zips from a folder into the local tables through command-line
	 * imports. Mode "D" loads CSV and list files and, when the command reports failed lines,
	 * deletes their keys and reloads; any other mode uses dedicated import scripts and a duplicate
	 * cleanup. Failures are logged and rethrown.
	 */
	@Override
	public boolean migrarPropuestaIncluido(String rutaArchivo, String ticket, String tipoDelta) throws Exception {
		try {
			LOGGER.info("INICIA migrarPropuestaIncluido()..." + rutaArchivo);
			boolean sw = true;

			File carpeta = new File(rutaArchivo);
			// Only files whose name contains "propuestas" and ends in ".zip" are taken;
			// rutaArchivo must end with a separator because file names are appended with concat.
			// If the path is not a directory, listFiles returns null and names.length throws.
			File[] names = carpeta.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return name.contains("propuestas") && name.endsWith(".zip");
				}
			});
			if (names.length > 0) {
				ZipUtility.uniArchivosZip(names, new File(rutaArchivo.concat("propuesta.txt")), false);
				LOGGER.info("inicio de la creacion de propuesta2.txt y propMod.txt");
				// The merged text is split into propuesta2.txt for the vouchers and propMod.txt
				// for their modified documents.
				ZipUtility.convertirLineaPropuesta(rutaArchivo.concat("propuesta.txt"),
						new File(rutaArchivo.concat("propuesta2.txt")),
						new File(rutaArchivo.concat("propMod.txt")));
				// tipoDelta must not be null, since equals is called on it.
				if (tipoDelta.equals("D")) {
					ExportarUtil.cargarArchivoPorCMD(rutaArchivo.concat("propuesta2.txt"),
							ticket, "PROPCOMP", "/sql/import.sql", "csv");

					LOGGER.info("Log....." + ExecuteComand.RESPONSE);
					// Each line of RESPONSE is read as "label:value" and only the text after the
					// first colon is kept, e.g. "x:12\ny:15" gives "12|15|"; a line without a
					// colon throws ArrayIndexOutOfBoundsException.
					if(ExecuteComand.RESPONSE.length()>0){
						String[] lineaErr = ExecuteComand.RESPONSE.split("\n");
						String lineasCaidos = "";
						for(String l:lineaErr){
							lineasCaidos=lineasCaidos+l.split(":")[1]+"|";
						}
						// bajarLineaPropuesta turns those line markers into a comma-separated key
						// list; when it is not empty the keys are deleted and the matching ".inc"
						// file is loaded again.
						String listCaidos=ZipUtility.bajarLineaPropuesta(rutaArchivo.concat("propuesta2.txt"), lineasCaidos, ",");
						if(listCaidos.length()>0){
							propComprobanteDAO.eliminarComprobantesPropMasivo2(listCaidos,null);
							ExportarUtil.cargarArchivoPorCMD(rutaArchivo.concat("propuesta2.txt.inc"),
									ticket, "PROPCOMP", "/sql/import.sql", "csv");
						}
					}
					// Modified documents load only after the vouchers, with the same
					// error-and-reload handling using "|" as separator.
					ExportarUtil.cargarArchivoPorCMD(rutaArchivo.concat("propMod.txt"),
							ticket, "DOCUMODPROP", "/sql/import.sql", "list");

					LOGGER.info("Log....." + ExecuteComand.RESPONSE);
					if(ExecuteComand.RESPONSE.length()>0){
						String[] lineaErr = ExecuteComand.RESPONSE.split("\n");
						String lineasCaidos = "";
						for(String l:lineaErr){
							lineasCaidos=lineasCaidos+l.split(":")[1]+"|";
						}
						String listCaidos=ZipUtility.bajarLineaPropuesta(rutaArchivo.concat("propMod.txt"), lineasCaidos, "|");
						if(listCaidos.length()>0){
							// The modified documents of the keys returned for the failed lines
							// are deleted before the ".inc" reload.
							docuModPropDAO.eliminarXListCodCarMasivo(listCaidos,null);
							ExportarUtil.cargarArchivoPorCMD(rutaArchivo.concat("propMod.txt.inc"),
									ticket, "DOCUMODPROP", "/sql/import.sql", "list");
						}
					}


				}  else {
					// Full mode uses the dedicated SQL scripts; DepuradorPersonalizado reads the
					// command output of the voucher load before the documents are loaded.
					ExportarUtil.cargarArchivoPorCMD(rutaArchivo.concat("propuesta2.txt"),
							ticket, "PROPCOMP", "/sql/importPROPCOMP.sql", "");
					DepuradorPersonalizado depurador = new DepuradorPersonalizado();
					depurador.depurarDuplicados(rutaArchivo.concat("propuesta2.txt"), ExecuteComand.commandOutput);
					ExportarUtil.cargarArchivoPorCMD(rutaArchivo.concat("propMod.txt"),
							ticket, "DOCUMODPROP", "/sql/importDOCUMODPROP.sql", "");
				}
			}

			LOGGER.info("Finaliza migrarPropuestaIncluido...".concat(rutaArchivo));
			// sw is never changed, so a run that completes always returns true.
			return sw;
		} catch (Exception e) {
			LOGGER.error("<migrarPropuestaIncluido> : " + e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


    /**
     * Migrar propuesta incluido DOC MOD.
     *
     * @param numRuc the num ruc
     * @param periodo the periodo
     * @param codCar the cod car
     * @param fechaEmisionMod the fecha emision mod
     * @param codTipoCdpMod the cod tipo cdp mod
     * @param numSerieCdpMod the num serie cdp mod
     * @param numCdpMod the num cdp mod
     * @param listDocMod the list doc mod
     */
    private void migrarPropuestaIncluidoDocMod(String numRuc, String periodo, String codCar, String fechaEmisionMod,
			String codTipoCdpMod, String numSerieCdpMod, String numCdpMod, List<DocuModProp> listDocMod) {
		// All four values must be non-null because isEmpty is called on each; a row is added when
		// any is non-empty, always numbered 1, with empty values passed through
		// Utilitario.valorVacio.
		if (!fechaEmisionMod.isEmpty() || !codTipoCdpMod.isEmpty() || !numSerieCdpMod.isEmpty()
				|| !numCdpMod.isEmpty()) {
			DocuModProp docMod = new DocuModProp();

			docMod.setNum_ruc(numRuc);
			docMod.setPer_peri_tributa(Integer.parseInt(periodo));
			docMod.setCod_car(codCar);
			docMod.setNum_docu_mod(1);
			docMod.setFec_emision_mod(Utilitario.valorVacio(fechaEmisionMod, null));
			docMod.setCod_tipo_cdp_mod(Utilitario.valorVacio(codTipoCdpMod, null));
			docMod.setNum_serie_cdp_mod(Utilitario.valorVacio(numSerieCdpMod, null));
			docMod.setNum_cdp_mod(Utilitario.valorVacio(numCdpMod, null));
			docMod.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
			docMod.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			listDocMod.add(docMod);
		}
	}

    
    
    /**
     * Aceptar propuesta.
     *
     * @param periodo the periodo
     * @return the ticket
     * @throws Exception 
     */
    @Override
    public Ticket aceptarPropuesta(String periodo) throws Exception  {
        String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
        // A server ticket is requested first and recorded locally with process code 108; the
        // ticket returned is that server value, not a local correlative.
        String ticketServer = ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).registrarPropuestaOfflineTus(1, "", "", numRuc, periodo, "");
        this.correlativoTicketService.insertarProcesoAceptarPreliminar(ticketServer, 108);
        
        // Parameters for the local service: ticket, application path, name, login, accounting
        // currency, and the ES_AMAZONIA flag as "true" or "false".
        Map<String, Object> params = new HashMap<>();
		params.put("numTicket", ticketServer);			
		params.put("rutaApp", IntegradorDesktopApp.pathApp);
		params.put("nomRuc", Utilitario.obtenerUsuarioBean().getNombreCompleto());
		params.put("usuario", Utilitario.obtenerUsuarioBean().getLogin());
		params.put("contabilidad", ConstantesFormulario.CONTABILIDAD);
		params.put("esAmazonia", Boolean.toString(ConstantesFormulario.ES_AMAZONIA));
		
		// The server call above uses the periodo argument, while this local call uses
		// Utilitario.obtenerPeriodo().
		ResponseData response = ClienteRestLocal.getInstance().aceptarPropuesta(Utilitario.obtenerUsuarioBean().getNumRUC(), "140000", Utilitario.obtenerPeriodo(), params);
		
		// A false status with code 503 replaces the server ticket with "-1"; any other response
		// keeps it.
		if(!response.isStatus() && response.getCode() == 503) {
			LOGGER.info("<<<<<NO HAY SERVIO LOCAL>>>>>>>");
			ticketServer = "-1";				
		}
		else {
			LOGGER.info("<<<<<EJECUTAR POR SERVIO LOCAL>>>>>>>");
		}
        
        Ticket ticket = new Ticket();
        ticket.setNumTicket(ticketServer);
		return ticket;
    }

    
    /**
     * Procesar aceptar propuesta.
     *
     * @param numTicket the num ticket
     */
    private void procesarAceptarPropuesta(String numTicket) {
        // Writes the four data exports into the ticket folder, zips the folder and uploads the
        // zip; a zip failure is only logged and the upload is still attempted, and any other
        // exception is logged and swallowed.
        try {
            String ruta = ExportarUtil.getRuta(numTicket);
            String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
            String periodoTributario = Utilitario.obtenerPeriodo();
            String filePropuestas = "cargaArchivo"+ numRuc + ".zip";
			
            // Exports run one after another into the same folder before it is listed and zipped,
            // so the zip holds all four.
            this.zipeaDataPropuestaIncluido(numTicket);

			this.tabPropuestaNoIncluidoService.zipeaDataPropuestaNoIncluido(numTicket);
			this.tabObservacionesService.zipeaDataInconsistencia(numTicket);
			this.tabResumenCPService.zipeaDataResumenComprobante(numTicket, "1");

            String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);
            String zipFile = ruta.concat(filePropuestas);
            
            try {
                ZipUtility.zip(myFiles, zipFile);
            } catch (Exception ex) {
                LOGGER.error("Error al zipear las propuestas " + ex.getMessage());
            }
            File archivo = new File(ruta.concat(filePropuestas));            
            String nombreColeccion = filePropuestas;
            ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).registrarPropuestaOffline(archivo, nombreColeccion, numRuc, periodoTributario);
        } catch (Exception e) {
            LOGGER.error("Error al subir propuestas " + e.getMessage());
        }
    }
	
    
    
    /**
     * Upload-client variant of the acceptance: the folder path is built from the RUC base path,
     * "files" and the ticket, the four exports and the box files are written there, the folder is
     * zipped and sent with its metadata, and the server registration happens only for a non-empty
     * upload id. Exceptions propagate to the caller.
     */
    private void procesarAceptarPropuestaTus(String numTicket) throws Exception {
    	
    	String ruta = Util.getRutaBD_ruc(Utilitario.obtenerUsuarioBean().getNumRUC(), "RVIE", VariablesGlobales.periodo) + File.separator + "files" + File.separator + numTicket + File.separator;
    	
    	String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
    	String periodoTributario = Utilitario.obtenerPeriodo();
    	String filePropuestas = "cargaArchivo"+ numRuc + ".zip";
		
        String rutaPropuesta = this.zipeaDataPropuestaIncluido(numTicket);
		this.tabPropuestaNoIncluidoService.zipeaDataPropuestaNoIncluido(numTicket);
		this.tabObservacionesService.zipeaDataInconsistencia(numTicket);
		this.tabResumenCPService.zipeaDataResumenComprobante(numTicket, "1");
		
		// Box files are generated from the folder and the path returned by
		// zipeaDataPropuestaIncluido after all four exports exist, so they end up in the same zip.
		this.casillaService.generarCasillas(ruta, rutaPropuesta, ConstantesFormulario.CONTABILIDAD, ConstantesFormulario.ES_AMAZONIA, numRuc, periodoTributario);

        String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);
        String zipFile = ruta.concat(filePropuestas);
        
        try {
            ZipUtility.zip(myFiles, zipFile);
        } catch (Exception ex) {
            LOGGER.error("Error al zipear las propuestas " + ex.getMessage());
        }
        
        // LinkedHashMap keeps the metadata keys in insertion order: type, origen, fileName,
        // numRuc, periodo.
        Map<String, String> metadata = new LinkedHashMap<>();
        metadata.put("type", 	"ACEPTAR_PROPUESTAS");
        metadata.put("origen", 	"desktop");
        metadata.put("fileName",filePropuestas);
        metadata.put("numRuc", numRuc);
        metadata.put("periodo", periodoTributario);
        
        File archivo = new File(ruta.concat(filePropuestas));
        String idTus = this.tusClientRVI.enviarDatosTus(metadata, archivo);
        
        // A null id would throw at equals; an empty id skips the registration without error.
        if(!idTus.equals("")) {
        	ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).registrarPropuestaOfflineTus(1, idTus, filePropuestas, numRuc, periodoTributario, numTicket);
        }
    }

    
    
    
    /**
     * Zipea data propuesta incluido.
     *
     * @param numTicket the num ticket
     * @return the ruta del archivo descargado
     */
    @Override
    public String zipeaDataPropuestaIncluido(String numTicket) throws Exception {
        try {
            // SQL expression that renders each voucher as one JSON object: amounts are nested
            // under montos with NULL turned into 0 by IIF, audit dates formatted by strftime, free
            // fields grouped under camposLibres, and two subqueries add the CAR's modified
            // documents and its inconsistencies with codes 112, 17, 114 and 115. #{NOMRUC} and
            // #{NUMTICKET} sit inside double-quoted literals.
            String queryJson = "    json_object(\n        " +
                    "\"porTasaIGV\",POR_TASA_IGV,\"numRuc\", NUM_RUC,\"nomRazonSocial\", \"#{NOMRUC}\",\"perTributario\",cast(PER_PERI_TRIBUTA as TEXT),\"codCar\", COD_CAR,\n        \"codTipoCDP\", COD_TIPO_CDP," +
                    "\"numSerieCDP\", NUM_SERIE_CDP,\"numCDP\", NUM_CDP,\n        \"codTipoCarga\", COD_TIPO_CARGA,\"codSituacion\", COD_SITUACION,\"fecEmision\", FEC_EMISION,\n        " +
                    "\"fecVencPag\",FEC_VENC_PAG,\"numCDPRangoFinal\",NUM_CPD_RANG_FINAL,\"codTipoDocIdentidad\", COD_TIPO_DOC_IDENT,\n        \"numDocIdentidad\",NUM_DOC_IDENTIDAD," +
                    "\"nomRazonSocialCliente\", NOM_RAZSOCIAL_CLIEN,\n        \"codMoneda\", COD_MONEDA,\"codIdProyecto\",COD_ID_PROYECTO,\"codEstadoComprobante\", COD_ESTADO_COMPROBANTE,\"indOperGratuita\",IND_OPER_GRATUITA,\n\t\t " +
                    "\"indTipoOperacion\",IND_TIPO_OPERACION,\"numInconsistencias\", NUM_INCONSISTENCIA,\"numCDPAsocDam\",NUM_CDP_ASOC_DAM,\n\t\t \"codTipoMotivoNota\",COD_TIPO_MOTIVO_NOTA," +
                    "\"indEditable\",IND_EDITABLE,\n        \"numTicket\",\"#{NUMTICKET}\",\"numOperacion\", NUM_OPERACION,\"numRegistro\", NUM_REGISTRO,\n        " +
                    "\"tipoCambio\",json_object(\"mtoTipoCambio\", MTO_TIPO_CAMBIO),\n        \"montos\",json_object(\"mtoValFactExpo\", IIF(MTO_VAL_FACT_EXPO IS NULL,0,MTO_VAL_FACT_EXPO), " +
                    "\"mtoBIGravada\", IIF(MTO_BI_GRAVADA IS NULL,0,MTO_BI_GRAVADA),\"mtoDsctoBI\", IIF(MTO_DSCTO_BI IS NULL,0,MTO_DSCTO_BI),\"mtoIGV\", IIF(MTO_IGV IS NULL,0,MTO_IGV),\n        " +
                    "\"mtoDsctoIGV\", IIF(MTO_DSCTO_IGV IS NULL,0,MTO_DSCTO_IGV),\"mtoExonerado\", IIF(MTO_EXONERADO IS NULL,0,MTO_EXONERADO),\n        " +
                    "\"mtoInafecto\", IIF(MTO_INAFECTO IS NULL,0,MTO_INAFECTO),\"mtoISC\", IIF(MTO_ISC IS NULL,0,MTO_ISC),\"mtoBIIvap\", IIF(MTO_BI_IVAP IS NULL,0,MTO_BI_IVAP),\"mtoIvap\", IIF(MTO_IVAP IS NULL,0,MTO_IVAP),\"mtoIcbp\", IIF(MTO_ICBP IS NULL,0,MTO_ICBP),\n        " +
                    "\"mtoOtrosTrib\", IIF(MTO_OTROS_TRIB IS NULL,0,MTO_OTROS_TRIB),\"mtoTotalCP\", IIF(MTO_TOTAL_CP IS NULL,0,MTO_TOTAL_CP),\"mtoTipoCambio\", IIF(MTO_TIPO_CAMBIO IS NULL,0,MTO_TIPO_CAMBIO),\n        " +
                    "\"mtoValorOpGratuitas\", IIF(MTO_VALOR_OP_GRATUITAS IS NULL,0,MTO_VALOR_OP_GRATUITAS),\"mtoValorFob\", IIF(MTO_VALOR_FOB IS NULL,0,MTO_VALOR_FOB),\n        " +
                    "\"mtoPorcParticipacion\", IIF(MTO_PORC_PARTICIPA IS NULL,0,MTO_PORC_PARTICIPA),\"mtoValorFobDolar\", IIF(MTO_VAL_FOB_DOLAR IS NULL,0,MTO_VAL_FOB_DOLAR)),\n        " +
                    "\"auditoria\",json_object(\"codUsuRegis\",COD_USUREGIS,\"fecRegis\",strftime(\"%Y-%m-%dT%H:%M:%S\",FEC_REGIS),\"codUsuModif\",COD_USUMODIF,\"fecModif\",strftime(\"%Y-%m-%dT%H:%M:%S\",FEC_MODIF)),\n        " +
                    "\"camposLibres\",json_object(\"desCampoLibre1\", DES_CAMPO_LIBRE_1,\"desCampoLibre2\", DES_CAMPO_LIBRE_2,\"desCampoLibre3\", DES_CAMPO_LIBRE_3,\n        " +
                    "\"desCampoLibre4\", DES_CAMPO_LIBRE_4,\"desCampoLibre5\", DES_CAMPO_LIBRE_5,\"desCampoLibre6\", DES_CAMPO_LIBRE_6,\n        " +
                    "\"desCampoLibre7\", DES_CAMPO_LIBRE_7,\"desCampoLibre8\", DES_CAMPO_LIBRE_8,\"desCampoLibre9\", DES_CAMPO_LIBRE_9,\n        " +
                    "\"desCampoLibre10\", DES_CAMPO_LIBRE_10,\"desCampoLibre11\", DES_CAMPO_LIBRE_11,\"desCampoLibre12\", DES_CAMPO_LIBRE_12,\n        " +
                    "\"desCampoLibre13\", DES_CAMPO_LIBRE_13,\"desCampoLibre14\", DES_CAMPO_LIBRE_14,\"desCampoLibre15\", DES_CAMPO_LIBRE_15,\n        " +
                    "\"desCampoLibre16\", DES_CAMPO_LIBRE_16,\"desCampoLibre17\", DES_CAMPO_LIBRE_17),\n        " +
                    "\"lisDocumentosMod\",( SELECT json_group_array(json_object(\"codTipoCDPMod\",COD_TIPO_CDP_MOD,\"fecEmisionMod\",\n        " +
                    "FEC_EMISION_MOD,\"numCDPMod\",NUM_CDP_MOD,\"numSerieCDPMod\",NUM_SERIE_CDP_MOD)) FROM DOCUMODPROP b\n        " +
                    "WHERE b.NUM_RUC = a.NUM_RUC AND b.PER_PERI_TRIBUTA = a.PER_PERI_TRIBUTA AND b.COD_CAR = a.COD_CAR ),\n        " +
                    "\"inconsis\",(SELECT json_group_array(json_object(\"codInconsis\",COD_INCONSIS,\"mtoValInconsis\",MTO_VAL_INCONSIS)) FROM INCONSIST f \n        " +
                    "WHERE f.COD_CAR = a.COD_CAR AND COD_INCONSIS IN (\"112\",\"17\",\"114\",\"115\"))\n    ) ";
            
            String numRuc = IntegradorDesktopApp.numRuc;
            String periodo = ConstantesFormulario.PERIODO;
            Date date = new Date();
            String fecha = FechasConversor.YYYYMMDD.convertirFechaToString(date);
            String hora = FechasConversor.HHMMSS_24HORAS.convertirFechaToString(date);
            String nameTxt = numRuc + "_propuestas_" + fecha + "_" + hora;
            // The DAO supplies the query skeleton for the RUC and period with every other filter
            // null; #{campos} is then replaced by the JSON expression.
            String query = this.propComprobanteDAO.exportarIncluidoQuery(numRuc, periodo, null, null, null, null, null, null, null, null, null);
            query = query.replace("#{campos}", queryJson);
            // Values land inside double-quoted literals, so each double quote is doubled, e.g. A"B
            // becomes A""B; a null full name throws NullPointerException.
            query = query.replace("#{NOMRUC}", Utilitario.obtenerUsuarioBean().getNombreCompleto().replace("\"", "\"\""));
            query = query.replace("#{NUMTICKET}", numTicket.replace("\"", "\"\""));
            LOGGER.info("<<EXPORTAR CP - PROPUESTA>> INICIA DESCARGA ARCHIVO");
            Archivo archivo = new Archivo();
            archivo.setTicket(numTicket);
            archivo.setNombreArchivo(nameTxt);
            archivo.setTipoArchivo("Json");
            // The command writes the JSON file for this ticket and returns its path, which
            // procesarAceptarPropuestaTus passes to the box-file generator.
            String rutaDescarga = ExportarUtil.descargarArchivoPorCMD(archivo, query, false);
            LOGGER.info("<<EXPORTAR CP - PROPUESTA>> FINALIZA DESCARGA ARCHIVO");
			return rutaDescarga;
        } catch (Exception e) {
			e.printStackTrace();
			throw e;
        }
    }
    
    

    /**
     * Valida existe propuesta.
     *
     * @param arregloCodCars the arreglo cod cars
     * @return true, if successful
     */
    @Override
    public boolean validaExistePropuesta(String arregloCodCars) {
    	// Returns true when no included voucher has the given CAR and false when one does; any
    	// exception also returns true. The CAR is quoted with its single quotes doubled, e.g. X'1
    	// becomes 'X''1'.
    	try {
    		arregloCodCars ="'"+ String.valueOf(arregloCodCars).replace("'", "''")+"'";
			List<PropComp> listaExistente = this.propComprobanteDAO.listaIncluidoXCodCAR(Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo(),  arregloCodCars, null);
			if(listaExistente == null||listaExistente.isEmpty()) {
				return true;
			}else {
				return false;
			}
		} catch (Exception e) {
			return true;
		}
		
    }


	@Override
	public boolean verificarExistePropuestaModificada() throws Exception {
		// True only when the RVIE change flag reads "1"; a null flag throws at equals and is
		// logged and rethrown.
		boolean existePropModif = false;
		try {
			String estado = parametroDAO.verificarCambioBD("RVIE");
			if(estado.equals("1")) {
				existePropModif = true;
			}
			return existePropModif;
		} catch (Exception e) {
			LOGGER.error("ERROR AL CONSULTAR PROP MODIF: "+e);
			throw e;
		}
	}


	/**
	 * Deletes included vouchers by the CAR found at index 2 of each row, sending them to the DAO
	 * in batches; empty input makes no call and still returns true.
	 */
	@Override
	public boolean eliminarPropuestaIncluidoFragmento(List<String[]> data) throws Exception {
		String numRuc = IntegradorDesktopApp.numRuc;
		String periodo = ConstantesFormulario.PERIODO;
		try {
			List<String> listaCodCars = data.stream().map(x -> x[2]).collect(Collectors.toList());
			String arregloCodCars = "";
			int conta = 0;
			// Elimina en bloques de 5000 codigos
			for (String codCar : listaCodCars) {
				conta++;
				arregloCodCars += "'" + String.valueOf(codCar).replace("'", "''") + "'";
				
				// A batch is sent at every 5000th code and at the last one, e.g. 12000 codes give
				// deletes of 5000, 5000 and 2000; otherwise ", " is appended before the next code.
				if(conta % 5000 == 0 || conta == listaCodCars.size()) {
					this.propComprobanteDAO.eliminarComprobantesPropMasivo(arregloCodCars, null);
					arregloCodCars = "";
				} else {
					arregloCodCars += ", ";
				}
			}
			return true;
		} catch (Exception e) {
			LOGGER.error("ERROR en eliminarPropuestaIncluidoFragmento(): "+e);
			throw e;
		}
    	
	}


	/**
	 * Copies the listed fields into a new PropComp; String and BigDecimal values are shared, so
	 * the copy keeps the stored values when propuesta's setters later replace them. A null
	 * argument throws NullPointerException.
	 */
	private PropComp clonarComprobante(PropComp pi) {
		PropComp pf = new PropComp();
		pf.setCntDocumentos(pi.getCntDocumentos());
		pf.setCod_car(pi.getCod_car());
		pf.setCod_estado_comprobante(pi.getCod_estado_comprobante());
		pf.setCod_id_proyecto(pi.getCod_id_proyecto());
		pf.setCod_moneda(pi.getCod_moneda());
		pf.setCod_situacion(pi.getCod_situacion());
		pf.setCod_tipo_carga(pi.getCod_tipo_carga());
		pf.setCod_tipo_cdp(pi.getCod_tipo_cdp());
		pf.setCod_tipo_cdp_mod(pi.getCod_tipo_cdp_mod());
		pf.setCod_tipo_doc_ident(pi.getCod_tipo_doc_ident());
		pf.setCod_tipo_motivo_nota(pi.getCod_tipo_motivo_nota());
		pf.setDes_campo_libre_1(pi.getDes_campo_libre_1());
		pf.setDes_campo_libre_2(pi.getDes_campo_libre_2());
		pf.setDes_campo_libre_3(pi.getDes_campo_libre_3());
		pf.setDes_campo_libre_4(pi.getDes_campo_libre_4());
		pf.setDes_campo_libre_5(pi.getDes_campo_libre_5());
		pf.setDes_campo_libre_6(pi.getDes_campo_libre_6());
		pf.setDes_campo_libre_7(pi.getDes_campo_libre_7());
		pf.setDes_campo_libre_8(pi.getDes_campo_libre_8());
		pf.setDes_campo_libre_9(pi.getDes_campo_libre_9());
		pf.setDes_campo_libre_10(pi.getDes_campo_libre_10());
		pf.setDes_campo_libre_11(pi.getDes_campo_libre_11());
		pf.setDes_campo_libre_12(pi.getDes_campo_libre_12());
		pf.setDes_campo_libre_13(pi.getDes_campo_libre_13());
		pf.setDes_campo_libre_14(pi.getDes_campo_libre_14());
		pf.setDes_campo_libre_15(pi.getDes_campo_libre_15());
		pf.setDes_campo_libre_16(pi.getDes_campo_libre_16());
		pf.setDes_campo_libre_17(pi.getDes_campo_libre_17());
		pf.setFec_emision(pi.getFec_emision());
		pf.setFec_emision_mod(pi.getFec_emision_mod());
		pf.setFec_venc_pag(pi.getFec_venc_pag());
		pf.setInd_editable(pi.getInd_editable());
		pf.setInd_oper_gratuita(pi.getInd_oper_gratuita());
		pf.setInd_tipo_operacion(pi.getInd_tipo_operacion());
		pf.setMto_bi_gravada(pi.getMto_bi_gravada());
		pf.setMto_bi_ivap(pi.getMto_bi_ivap());
		pf.setMto_dscto_bi(pi.getMto_dscto_bi());
		pf.setMto_dscto_igv(pi.getMto_dscto_igv());
		pf.setMto_exonerado(pi.getMto_exonerado());
		pf.setMto_icbp(pi.getMto_icbp());
		pf.setMto_igv(pi.getMto_igv());
		pf.setMto_inafecto(pi.getMto_inafecto());
		pf.setMto_isc(pi.getMto_isc());
		pf.setMto_ivap(pi.getMto_ivap());
		pf.setMto_otros_trib(pi.getMto_otros_trib());
		pf.setMto_porc_participa(pi.getMto_porc_participa());
		pf.setMto_tipo_cambio(pi.getMto_tipo_cambio());
		pf.setMto_total_cp(pi.getMto_total_cp());
		pf.setMto_val_fact_expo(pi.getMto_val_fact_expo());
		pf.setMto_val_fob_dolar(pi.getMto_val_fob_dolar());
		pf.setMto_valor_fob(pi.getMto_valor_fob());
		pf.setMto_valor_op_gratuitas(pi.getMto_valor_op_gratuitas());
		pf.setNom_razsocial_clien(pi.getNom_razsocial_clien());
		pf.setNum_cdp(pi.getNum_cdp());
		pf.setNum_cdp_asoc_dam(pi.getNum_cdp_asoc_dam());
		pf.setNum_cdp_mod(pi.getNum_cdp_mod());
		pf.setNum_cpd_rang_final(pi.getNum_cpd_rang_final());
		pf.setNum_doc_identidad(pi.getNum_doc_identidad());
		pf.setNum_inconsistencia(pi.getNum_inconsistencia());
		pf.setNum_operacion(pi.getNum_operacion());
		pf.setNum_registro(pi.getNum_registro());
		pf.setNum_ruc(pi.getNum_ruc());
		pf.setNum_serie_cdp(pi.getNum_serie_cdp());
		pf.setNum_serie_cdp_mod(pi.getNum_serie_cdp_mod());
		pf.setNum_ticket(pi.getNum_ticket());
		pf.setPer_peri_tributa(pi.getPer_peri_tributa());
		pf.setPorTasaIGV(pi.getPorTasaIGV());
		pf.setSemaforo(pi.getSemaforo());
		return pf;
	}

	
	@Override
	public int obtenerUltimoCodigoProceso() throws Exception {
		return iProcesoMasivoDAO.obtenerUltimoCodigoProceso(null);
	}

	
	/**
	 * Counts every included voucher of the RUC and period with all other filters empty; the period
	 * is converted with toString, so it must not be null.
	 */
	@Override
	public int contarPropuestaIncluidos(String numRuc, Integer periodo) throws Exception {
		Integer cantRegistros = propComprobanteDAO.totalRegistrosIncluido(numRuc, 
				periodo.toString(), "", "", "", "", "", 
				"", "", "", "1",null);
		LOGGER.info("<<consultarIncluidos>> CANTIDAD " + cantRegistros);
		return cantRegistros;
	}
}
