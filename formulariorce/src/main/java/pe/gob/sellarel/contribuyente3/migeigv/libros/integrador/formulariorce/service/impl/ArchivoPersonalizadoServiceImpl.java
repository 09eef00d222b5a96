/*
 * Keeps local process and ticket rows for book 080000 in step with a remote service. Requests are
 * stored as process and ticket rows through DAOs. The refresh methods ask ClienteRestRCE for each
 * stored process's state and write it back, and the status queries read those rows into one paged
 * response. Validation requests export local receipts as pipe-separated text from SQL templates,
 * zip them and upload the zip. archivoValidarResumen then applies the returned per-receipt result
 * by deleting or updating local rows and rebuilding summaries. RUC, user, token and period come
 * from static fields filled elsewhere.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.EstadoProcesoMasivoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaNoDomiciliadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.SolicitarPersonalizadoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPersonalizadoCargaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPersonalizadoTicketRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ArchivoPersonalizadoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Keeps no state between calls apart from DAO and service references. The RUC, SOL user, access
 * token and period are read from IntegradorDesktopApp, ConstantesFormulario and VariablesGlobales
 * on each call, so those must be filled before any method here runs.
 */
public class ArchivoPersonalizadoServiceImpl implements ArchivoPersonalizadoService{

	//Logger
	private static final Logger LOGGER = Logger.getLogger(ArchivoPersonalizadoServiceImpl.class);
	
	/**
	 * PersistenciaFactory builds each DAO once per instance. Most calls below pass
	 * ConstantesFormulario.PERIODO as the period argument, so the DAO gets the period held in that
	 * constant, not one given by the caller.
	 */
	private IProcesoMasivoRCEDAO procesoMasivoDao = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	private IPersonalizadoTicketRCEDAO personalizadoTicketRCEDAO = PersistenciaFactory.crearPersonalizadoTicketRCEDAO();
	private IPersonalizadoCargaRCEDAO personalizadoCargaRCEDAO = PersistenciaFactory.crearPersonalizadoCargaRCEDAO();	
	/**
	 * preliminarDAO and preliminarRCEDAO come from the same factory call. The export and
	 * validation-result code uses preliminarDAO, while the register-header code counts rows and
	 * inserts the header through preliminarRCEDAO.
	 */
	private IPreliminarRCEDAO preliminarDAO = PersistenciaFactory.crearPreliminarRCEDAO();	
	private IPreliminarRCEDAO preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();
	private IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();
	private IDocModPropActDAO docModDao = PersistenciaFactory.crearDocModPropActDAO();
	private IPreliminarNoDomDAO preliminarNoDomDao = PersistenciaFactory.crearPreliminarNoDomDAO();
	private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
	/**
	 * resumenService rebuilds summaries only after validation results are applied. generalFacade
	 * supplies the portal's active phase, which picks process codes and header values.
	 */
	private ResumenService resumenService = new ResumenServiceImpl();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	/**
	 * Column list put in place of the #{campos} marker of the proposal export query, in SQLite
	 * syntax. Dates become dd/mm/yyyy and amounts print with two decimals, so 12.5 becomes
	 * "12.50". The exchange rate is blank when the currency equals the value put in for
	 * [CONTABILIDAD] or the rate is null; otherwise it has three decimals, so 3.7 becomes "3.700".
	 * The quoted 's%' entry is later swapped for the user's name, so both markers must keep this
	 * exact spelling.
	 */
	private static String validarPropuesta = "prop.NUM_RUC,'s%',prop.PER_PERI_TRIBUTA,prop.COD_CAR,strftime('%d/%m/%Y',prop.FEC_EMISION),strftime('%d/%m/%Y',prop.FEC_VENC_PAG), prop.COD_TIPO_CDP,prop.NUM_SERIE_CDP, prop.ANN_CDP, prop.NUM_CDP, prop.NUM_CPD_RANG_FINAL, prop.COD_TIPO_DOC_IDENT_PROVEEDOR, prop.NUM_DOC_IDENTIDAD_PROVEEDOR, prop.NOM_RAZSOCIAL_PROVEEDOR,printf('%.2f',prop.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, printf('%.2f',prop.MTO_IGV_DG) MTO_IGV_DG, printf('%.2f',prop.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, printf('%.2f',prop.MTO_IGV_DGNG) MTO_IGV_DGNG, printf('%.2f',prop.MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, printf('%.2f',prop.MTO_IGV_DNG) MTO_IGV_DNG, printf('%.2f',prop.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, printf('%.2f',prop.MTO_ISC) MTO_ISC, printf('%.2f',prop.MTO_ICBP) MTO_ICBP, printf('%.2f',prop.MTO_OTROS_TRIB) MTO_OTROS_TRIB, printf('%.2f',prop.MTO_TOTAL_CP) MTO_TOTAL_CP,prop.COD_MONEDA, IIF(prop.COD_MONEDA = '[CONTABILIDAD]','',IIF(prop.MTO_TIPO_CAMBIO IS NULL,'',printf('%.3f',prop.MTO_TIPO_CAMBIO))) AS MTO_TIPO_CAMBIO, strftime('%d/%m/%Y',doc.FEC_EMISION_MOD), doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD,prop.COD_DEP_ADUANERA,doc.NUM_CDP_MOD,prop.COD_BBSS,prop.COD_ID_PROYECTO, printf('%.2f',prop.PORC_PARTICIPACION)PORC_PARTICIPACION,printf('%.2f',prop.MTO_IMB)MTO_IMB,prop.IND_INCLU_EXCLU_CAR,prop.IND_DETRACCION,prop.COD_TIPO_NOTA,prop.COD_ESTADO_COMPROBANTE,prop.NUM_INCONSISTENCIAS";
	/**
	 * Same column layout as validarPropuesta, used for the preliminary export. Here the amount
	 * columns have no table prefix, and the position that holds prop.IND_INCLU_EXCLU_CAR there
	 * holds an empty column named CAR_ORIG_IND_E_I here.
	 */
	private static String validarPreliminarRce = "prop.NUM_RUC,'s%',prop.PER_PERI_TRIBUTA,prop.COD_CAR,strftime('%d/%m/%Y',prop.FEC_EMISION),strftime('%d/%m/%Y',prop.FEC_VENC_PAG),prop.COD_TIPO_CDP,prop.NUM_SERIE_CDP,prop.ANN_CDP,prop.NUM_CDP,prop.NUM_CPD_RANG_FINAL,prop.COD_TIPO_DOC_IDENT_PROVEEDOR,prop.NUM_DOC_IDENTIDAD_PROVEEDOR,prop.NOM_RAZSOCIAL_PROVEEDOR,printf('%.2f',MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG,printf('%.2f',MTO_IGV_DG) MTO_IGV_DG,printf('%.2f',MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG,printf('%.2f',MTO_IGV_DGNG) MTO_IGV_DGNG,printf('%.2f',MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG,printf('%.2f',MTO_IGV_DNG) MTO_IGV_DNG,printf('%.2f',MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG,printf('%.2f',MTO_ISC) MTO_ISC,printf('%.2f',MTO_ICBP) MTO_ICBP,printf('%.2f',MTO_OTROS_TRIB) MTO_OTROS_TRIB,printf('%.2f',MTO_TOTAL_CP) MTO_TOTAL_CP,prop.COD_MONEDA, IIF(prop.COD_MONEDA = '[CONTABILIDAD]','',IIF(prop.MTO_TIPO_CAMBIO IS NULL,'',printf('%.3f',prop.MTO_TIPO_CAMBIO))) AS MTO_TIPO_CAMBIO,strftime('%d/%m/%Y',doc.FEC_EMISION_MOD),doc.COD_TIPO_CDP_MOD,doc.NUM_SERIE_CDP_MOD,prop.COD_DEP_ADUANERA,doc.NUM_CDP_MOD,prop.COD_BBSS,prop.COD_ID_PROYECTO,printf('%.2f',PORC_PARTICIPACION) PORC_PARTICIPACION,printf('%.2f',MTO_IMB) MTO_IMB,'' CAR_ORIG_IND_E_I,prop.IND_DETRACCION,prop.COD_TIPO_NOTA,prop.COD_ESTADO_COMPROBANTE,prop.NUM_INCONSISTENCIAS";
	/**
	 * Column list for the non-domiciled export, read by exportarValidarPrelNDTxt;
	 * exportarValidarPrelNoDomTxt takes ConstantesFormulario.validarND instead. It has no 's%'
	 * entry, so the name replacement finds nothing in this part of the query.
	 */
	public static String validarND = "nd.PER_PERI_TRIBUTA,nd.COD_CAR,strftime('%d/%m/%Y',nd.FEC_EMISION),nd.COD_TIPO_CDP,nd.NUM_SERIE_CDP,nd.NUM_CDP,printf('%.2f',nd.MTO_VAL_ADQUISICIONES) MTO_VAL_ADQUISICIONES,printf('%.2f',nd.MTO_OTROS) MTO_OTROS,printf('%.2f',nd.MTO_TOTAL_CP) MTO_TOTAL_CP,nd.COD_TIPO_CPCF,nd.NUM_SERIE_CPCF,nd.ANIO,nd.NUM_CP_FISCAL,printf('%.2f',nd.MTO_RETENCION) MTO_RETENCION,nd.COD_MONEDA, IIF(nd.COD_MONEDA = '[CONTABILIDAD]','',IIF(nd.MTO_TIPO_CAMBIO IS NULL,'',printf('%.3f',nd.MTO_TIPO_CAMBIO))) AS MTO_TIPO_CAMBIO,nd.COD_PAIS_RESIDENCIA,nd.RAZON_SOCIAL_SUJETO,nd.DOMICILIO,nd.COD_SUJETO,nd.COD_BENEFICIARIO,nd.NOM_RAZSOCIAL_BENEF,nd.COD_PAIS_BENEFICIARIO,nd.VINCULO,printf('%.2f',nd.MTO_RENTA_BRUTA) MTO_RENTA_BRUTA,printf('%.2f',nd.MTO_DEDUC_COSTO) MTO_DEDUC_COSTO,printf('%.2f',nd.MTO_RENTA_NETA) MTO_RENTA_NETA,printf('%.2f',nd.TASA_RETENCION) TASA_RETENCION,printf('%.2f',nd.MTO_IMPUESTO) MTO_IMPUESTO,nd.CONVENIO, printf('%.2f',nd.EXONERACION_APLIC) EXONERACION_APLIC, nd.COD_TIPO_RENTA, nd.MOD_SERV, nd.COD_ARTICULO, nd.CAR_ORIG";

	/**
	 * Exact text, quotes included, that the export methods replace with the user's name as a
	 * quoted SQL literal.
	 */
	private static final String razon = "'s%'";
	/**
	 * The pipe with a backslash escape, the form regular-expression splitting needs; it is handed
	 * to Archivo as the text export's separator.
	 */
	private static final String SEPARADOR_PALOTE = "\\|";	
	
	//CODIGO DE PROCESOS MASIVOS QUE NO PUEDEN MOSTRAR EL NOMBRE DEL ARCHIVO
	private static final List<String> LIS_COD_PROCESOS_SIN_NOMBRE_ARCHIVO = Arrays.asList(String.valueOf(80));
	
	/**
	 * Builds one status row per validation process (77, 78, 79) for perIni. perFin is not used.
	 */
	@Override
	public EstadoProcesoMasivoResponse consultarEstadoValidacion(String perIni, String perFin, Integer page, Integer perPage) throws Exception{
		try{
			// Adds one row per process in fixed order 77, 78, 79. A failed lookup drops only that
			// row, so the list can hold fewer than three.
			List<EstadoProcesoMasivoResponse.Registro> registros = new ArrayList<>();

			//Validar Propuesta
			consultarProcesoDescargaValidacion(registros, perIni, String.valueOf(77),
					"Validar Propuesta");
			//Validar Preliminar
			consultarProcesoDescargaValidacion(registros, perIni, String.valueOf(78),
					"Validar Preliminar");
			//Validar No Domiciliados
			consultarProcesoDescargaValidacion(registros, perIni, String.valueOf(79),
					"Validar No Domiciliados");
			
			// Totales
			Integer totalRegistros = registros.size();
			
			// Paginacion
			PaginacionRCE pagina = new PaginacionRCE();

			// page and perPage are copied as given and nothing is sliced. The total is just the
			// count of rows built, at most three here, and every built row is returned whatever
			// page is asked for.
			pagina.setPage(page);
			pagina.setPerPage(perPage);
			pagina.setTotalRegistros(totalRegistros);

			EstadoProcesoMasivoResponse response = EstadoProcesoMasivoResponse.builder()
					.registros(registros).paginacion(pagina).build();
						
			return response;
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Adds one status row for codProceso. When no local process exists the row still appears, with
	 * empty ticket, date and status. Any exception is printed and the row is left out, so the
	 * caller never learns of the failure.
	 */
	private void consultarProcesoDescargaValidacion(List<EstadoProcesoMasivoResponse.Registro> registros,
			String periodo, String codProceso, String desProceso) {
		try {
			// Variables Estaticas
			String codLibro = "080000";
			// The RUC comes from IntegradorDesktopApp.numRuc, not from a parameter.
			String numRuc = IntegradorDesktopApp.numRuc;

			// Variables por defecto
			String showReportesDescarga = "0";
			String numTicket = "";
			String fecCargaImportacion = "";
			String codEstadoProceso = "";
			String desEstadoProceso = "";
			EstadoProcesoMasivoResponse.DetalleTicket detalleTicket = EstadoProcesoMasivoResponse.DetalleTicket
					.builder().build();
			List<EstadoProcesoMasivoResponse.ArchivoReporte> archivoReporte = new ArrayList<>();
			// Obtener proceso actual desde sqlite
			ProcMasivoRCE proceso = procesoMasivoDao.obtenerProcesoPersonalizado(codLibro, numRuc, periodo, codProceso);
			// Ticket, load date and status code come from the stored row, and
			// Utilitario.etiquetaEstadoPersonalizado turns the code into a label.
			// showReporteDescarga stays "0" and the report list stays empty in both cases.
			if (proceso != null) {
				numTicket = proceso.getNum_ticket();
				fecCargaImportacion = proceso.getFec_carg_impor();
				codEstadoProceso = proceso.getCod_esta_proceso();
				desEstadoProceso = Utilitario.etiquetaEstadoPersonalizado(codEstadoProceso);
			}
			// Armar registro

			registros.add(EstadoProcesoMasivoResponse.Registro.builder()
					.showReporteDescarga(showReportesDescarga)
					.perTributario(periodo)
					.numTicket(numTicket)
					.fecCargaImportacion(fecCargaImportacion)
					.codProceso(codProceso)
					.desProceso(desProceso)
					.codEstadoProceso(codEstadoProceso)
					.desEstadoProceso(desEstadoProceso)
					.detalleTicket(detalleTicket)
					.archivoReporte(archivoReporte)
					.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same shape as consultarEstadoValidacion but for processes 80 to 84, giving up to five rows
	 * in the order listed; page and perPage go into the pagination without slicing.
	 */
	@Override
	public EstadoProcesoMasivoResponse consultarEstadoProcesoMasivo(String perIni, String perFin, Integer page, Integer perPage) throws Exception{
		try{
			List<EstadoProcesoMasivoResponse.Registro> registros = new ArrayList<>();
			// Propuesta
			consultarProceso(registros, perIni, String.valueOf(80),
					"Propuesta");
			// Preliminar
			consultarProceso(registros, perIni, String.valueOf(81),
					"Preliminar");
			// Preliminar Registrado
			consultarProceso(registros, perIni, String.valueOf(82),
					"Preliminar Registrado");
			// Registro RCE
			consultarProceso(registros, perIni, String.valueOf(83),
					"Registro RCE");
			// Ajuste Posterior
			consultarProceso(registros, perIni, String.valueOf(84),
					"Ajuste Posterior");
			
			// Totales		
			Integer totalRegistros = registros.size();
			
			// Paginacion
			PaginacionRCE pagina = new PaginacionRCE();

			pagina.setPage(page);
			pagina.setPerPage(perPage);
			pagina.setTotalRegistros(totalRegistros);

			EstadoProcesoMasivoResponse response = EstadoProcesoMasivoResponse.builder()
					.registros(registros).paginacion(pagina).build();
						
			return response;
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Matches consultarProcesoDescargaValidacion line for line. It adds one row per call, with
	 * empty fields when no local row exists; an exception is printed and swallowed, and the row is
	 * left out.
	 */
	private void consultarProceso(List<EstadoProcesoMasivoResponse.Registro> registros,
			String periodo, String codProceso, String desProceso) {
		try {
			// Variables Estaticas
			String codLibro = "080000";
			String numRuc = IntegradorDesktopApp.numRuc;

			// Variables por defecto
			String showReportesDescarga = "0";
			String numTicket = "";
			String fecCargaImportacion = "";
			String codEstadoProceso = "";
			String desEstadoProceso = "";
			EstadoProcesoMasivoResponse.DetalleTicket detalleTicket = EstadoProcesoMasivoResponse.DetalleTicket
					.builder().build();
			List<EstadoProcesoMasivoResponse.ArchivoReporte> archivoReporte = new ArrayList<>();
			// Obtener proceso actual desde sqlite
			ProcMasivoRCE proceso = procesoMasivoDao.obtenerProcesoPersonalizado(codLibro, numRuc, periodo, codProceso);
			// Only the stored row's values replace the empty defaults. No remote call is made
			// here, so the status shown is whatever the last refresh wrote.
			if (proceso != null) {
				numTicket = proceso.getNum_ticket();
				fecCargaImportacion = proceso.getFec_carg_impor();
				codEstadoProceso = proceso.getCod_esta_proceso();
				desEstadoProceso = Utilitario.etiquetaEstadoPersonalizado(codEstadoProceso);
			}
			// Armar registro

			registros.add(EstadoProcesoMasivoResponse.Registro.builder()
					.showReporteDescarga(showReportesDescarga)
					.perTributario(periodo)
					.numTicket(numTicket)
					.fecCargaImportacion(fecCargaImportacion)
					.codProceso(codProceso)
					.desProceso(desProceso)
					.codEstadoProceso(codEstadoProceso)
					.desEstadoProceso(desEstadoProceso)
					.detalleTicket(detalleTicket)
					.archivoReporte(archivoReporte)
					.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records a custom-download request already issued remotely: one process row under a code
	 * chosen from the active phase, then one ticket row holding the delta range. Any exception is
	 * logged and rethrown.
	 */
	@Override
	public void solicitarPersonalizado(SolicitarPersonalizadoRequest request, Ticket ticket, String tipoDescargaPerson) throws Exception {
		try {
			String cod_libro = "080000";
			String num_ruc = request.getNumRuc();
			String per_peri_tributa = request.getPerPeriodoTributario();
			String cod_proceso = String.valueOf(request.getCodProceso());
			String num_ticket = ticket.getNumTicket();
			// The three timestamps come from separate new Date() calls and can differ by a second
			// if a boundary falls between them. fec_carg_impor is also reused as the end of the
			// delta range.
			String fec_carg_impor = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String cod_esta_proceso = "01";
			Integer cod_origen_envio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
			String fec_inicio_proceso = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

			//Obteniendo Fase Actual
			String codFase = generalFacade.obtenerFaseActivaPortal(num_ruc, per_peri_tributa, cod_libro);
			
			// The portal phase overrides the requested process code: phase "1" gives 80, "3" gives
			// 81, "5" gives 83 and "6" gives 84. Any other phase keeps request.getCodProceso(). A
			// null phase makes the string switch throw NullPointerException, which is logged and
			// rethrown.
			switch(codFase) {
				case "1":
					cod_proceso = "80";
					break;
				case "3":
					cod_proceso = "81";
					break;
				case "5":
					cod_proceso = "83";
					break;
				case "6":
					cod_proceso = "84";
					break;
				default:
					break;
			}

			// cod_tipo_cdp receives request.getCodFase(). The process row is inserted before the
			// ticket row.
			ProcMasivoRCE obj = ProcMasivoRCE.builder().cod_libro(cod_libro).num_ticket(num_ticket).num_ruc(num_ruc)
					.per_peri_tributa(per_peri_tributa).fec_carg_impor(fec_carg_impor).cod_proceso(cod_proceso)
					.cod_esta_proceso(cod_esta_proceso).cod_origen_envio(cod_origen_envio).cod_tipo_cdp(request.getCodFase())
					.fec_inicio_proceso(fec_inicio_proceso).cod_usuregis(cod_usuregis).fec_regis(fec_regis).build();
			
			procesoMasivoDao.insertar(obj, ConstantesFormulario.PERIODO);
			
			PersonTicketRCE personTicketNew = PersonTicketRCE.builder().build();
			personTicketNew.setNum_ticket(ticket.getNumTicket());
			// The ticket row takes its process code from the request, not the phase-adjusted
			// cod_proceso, so the two rows can differ. A request for 81 during phase "1" stores 80
			// in the process row and 81 here. A non-numeric code throws NumberFormatException
			// after the process row is already inserted.
			personTicketNew.setCod_proceso(Integer.parseInt(request.getCodProceso()));
			personTicketNew.setCod_subproceso(0);
			personTicketNew.setInd_tipo_delta(tipoDescargaPerson);
			personTicketNew.setNum_fragmento_base(0);
			personTicketNew.setNum_fragmento_final(0);
			// The delta runs from the server time reported on the ticket to the local load time.
			// Fragment numbers start at 0 and the load flag starts at INICIAL.
			personTicketNew.setFec_delta_base(ticket.getFecSistema());
			personTicketNew.setFec_delta_final(fec_carg_impor);
			personTicketNew.setInd_cargado_ok(EnumResultadoCarga.INICIAL.getCodigo());
			personTicketNew.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			personTicketNew.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			
			personalizadoTicketRCEDAO.insertar(personTicketNew, ConstantesFormulario.PERIODO);
			
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	

	/**
	 * Inserts a register header only when the active phase is "3", "4" or "5"; other phases do
	 * nothing. The header's type code reflects whether local preliminary and non-domiciled
	 * receipts exist. A null phase makes the first equals call throw NullPointerException.
	 */
	@Override
	public void cargarCabCompraLibro(String num_ruc, String per_peri_tributa, String cod_libro) throws Exception {
		//1 Propuesta 
		//3 Preliminar
		//5 Registro
		//6 Ajuste posterior
		String codFase = generalFacade.obtenerFaseActivaPortal(num_ruc, per_peri_tributa, cod_libro);
		
		if (codFase.equals("5") || codFase.equals("3") || codFase.equals("4")) {
			String codEstadoRegistro = null;

			// Counts local preliminary receipts for the RUC, book and period, with every other
			// filter empty. The non-domiciled count below passes 1 as its third argument. A null
			// count would fail on unboxing in the comparisons further down.
			Integer totalRegistros = preliminarRCEDAO.totalRegistros(num_ruc, "",
				cod_libro, "", per_peri_tributa, "", "",
				"", "", "", "", "",
				"", "", "");

			String codTipPreliminar = "1";
			// Phase "3" sets status "2", and phases "4" and "5" both set "3". codTipPreliminar and
			// indInfoPreliminarND are "1" for every phase that reaches here.
			if (codFase.equals("3")) {
				codEstadoRegistro = "2";
			} else if (codFase.equals("4")) {
				codEstadoRegistro = "3";
			} else if (codFase.equals("5")) {
				codEstadoRegistro = "3";
			}

			String indInfoPreliminarND = "1";
			
			//preliminar Sobre No Domiciliados
			Integer totalRegistrosND = preliminarNoDomDao.totalRegistros(num_ruc, per_peri_tributa, 1,
					"", "", "", "", "", 
					"", "", "", "", "");

			String indContenidoRCE = ((totalRegistros > 0) ? "1" : "0");
			String indContenidoND = ((totalRegistrosND > 0) ? "1" : "0");

			String codTipoRegistro = "1";

			// The register type comes from the two flags: both present gives "2", preliminary only
			// "7", non-domiciled only "9", neither "8". The starting "1" is always overwritten.
			// Example: 10 preliminary rows and 0 non-domiciled rows give flags "1" and "0", hence
			// "7".
			if (indContenidoRCE.equals("1")) {
				if (indContenidoND.equals("1")) {
					codTipoRegistro = "2";
				} else {
					codTipoRegistro = "7";
				}				
			} else {
				if (indContenidoND.equals("1")) {
					codTipoRegistro = "9";
				} else {
					codTipoRegistro = "8";
				}
			}
	
			// The header is written with book "080000" whatever cod_libro was passed, and with an
			// empty generation status. A failure inside agregarCabComproLibro is printed and not
			// reported back here.
			agregarCabComproLibro(codTipPreliminar, codEstadoRegistro, indInfoPreliminarND, "", codTipoRegistro, 
				"080000");
		}
	}

	/**
	 * Runs a validation round trip for 77, 78 or 79 and records it locally. The upload happens
	 * first, so a failed export or upload leaves earlier local rows untouched. Only after a ticket
	 * comes back are the old rows for this process deleted and the new process and ticket rows
	 * inserted.
	 */
	@Override
	public Ticket solicitarValidacion(SolicitarPersonalizadoRequest request, String tipoDescargaPerson,
			String codProceso, String numRuc, String periodo) throws Exception {
		try {
			Ticket ticket = procesarValidarCP(request, numRuc, periodo, codProceso);
			String cod_libro = "080000";
			//Se eliminan los registros previos del proceso antes de registrar el nuevo ticket
			procesoMasivoDao.eliminarProcesoPersonalizado(cod_libro, numRuc, periodo, codProceso);
			// For a codProceso other than 77, 78 or 79, procesarValidarCP skips the service and
			// returns a Ticket made by its no-argument constructor, whose values are stored as
			// they are.
			String num_ticket = ticket.getNumTicket();
			String fec_carg_impor = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String cod_esta_proceso = "01";
			Integer cod_origen_envio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
			String fec_inicio_proceso = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

			// Unlike solicitarPersonalizado, the process code is stored exactly as passed and
			// cod_tipo_cdp is not set.
			ProcMasivoRCE obj = ProcMasivoRCE.builder().cod_libro(cod_libro).num_ticket(num_ticket).num_ruc(numRuc)
					.per_peri_tributa(periodo).fec_carg_impor(fec_carg_impor).cod_proceso(codProceso)
					.cod_esta_proceso(cod_esta_proceso).cod_origen_envio(cod_origen_envio)
					.fec_inicio_proceso(fec_inicio_proceso).cod_usuregis(cod_usuregis).fec_regis(fec_regis).build();
			
			procesoMasivoDao.insertar(obj, ConstantesFormulario.PERIODO);
			
			PersonTicketRCE personTicketNew = PersonTicketRCE.builder().build();
			personTicketNew.setNum_ticket(ticket.getNumTicket());
			// codProceso must be numeric. Otherwise parseInt throws NumberFormatException, after
			// the process row is already inserted.
			personTicketNew.setCod_proceso(Integer.parseInt(codProceso));
			personTicketNew.setCod_subproceso(0);
			personTicketNew.setInd_tipo_delta(tipoDescargaPerson);
			personTicketNew.setNum_fragmento_base(0);
			personTicketNew.setNum_fragmento_final(0);
			personTicketNew.setFec_delta_base(ticket.getFecSistema());
			personTicketNew.setFec_delta_final(fec_carg_impor);
			personTicketNew.setInd_cargado_ok(EnumResultadoCarga.INICIAL.getCodigo());
			personTicketNew.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			personTicketNew.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			
			personalizadoTicketRCEDAO.insertar(personTicketNew, ConstantesFormulario.PERIODO);
			
			return ticket;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Procesar el ValidaCp
	 * @param request
	 * @param numRuc
	 * @param periodo
	 * @param codProceso
	 * @throws Exception
	 */
	public Ticket procesarValidarCP(SolicitarPersonalizadoRequest request, String numRuc, String periodo, String codProceso) throws Exception{
		// Builds and uploads the file for one validation process. Each branch creates a folder
		// named with a fixed prefix plus a timestamp, writes the export text into it and zips the
		// folder's contents. It then sends the zip through validaPropuestaDesktop with origin "3",
		// correlative type "08" and book "080000", and returns the Ticket that call gives back.
		try {
			// ENVIO VALIDACION
			Ticket ticket = new Ticket();
			String cod_proceso_propuesta = String.valueOf(77);//Codigo del Proceso de Validacion de Propuesta
			String cod_proceso_preliminar = String.valueOf(78);//Codigo del Proceso de Validacion de Preliminar
			String cod_proceso_nd = String.valueOf(79);//Codigo del Proceso de Validacion de No Domiciliados
			
			if(codProceso.equals(cod_proceso_propuesta)) {
				// File names follow RUC-PREFIX-period.zip, so RUC "R" and period "P" give
				// "R-VALIDARCP-P.zip". The timestamp in the folder name keeps repeated requests
				// apart.
				String file = numRuc.concat("-").concat("VALIDARCP").concat("-").concat(periodo);
				String extension = ".zip";
				String fecha = Utilitario.getFechaHoraSinGuion();
				String nombFijo = "VALIDARCP";
				String carpeta = nombFijo.concat(fecha);
				// The zip path is ruta with the file name appended directly, so the zip lands
				// inside the folder only when ruta ends with a path separator.
				String ruta = ExportarUtil.getRuta(carpeta, periodo);
				String filePropuesta =	file + extension; 
				// The export must finish before the folder is listed, since only files present at
				// listing time go into the zip. The list is taken before the zip exists, so the
				// archive does not contain itself.
				exportarValidarCPTxt(numRuc, periodo, carpeta, 0);
				String myFiles[];  
				myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);
		        String zipFile = ruta.concat(filePropuesta);
		        ZipUtility.zip(myFiles,zipFile);
		        File archivo = new File(ruta.concat(filePropuesta));
		        String codOrigenEnvio = "3";//Codigo de Origen Desktop
		        String codTipoCorrelativo = "08";
		        // The access token is read at the moment of the call, and the service's answer
		        // becomes the Ticket returned to solicitarValidacion.
		        ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
		        .validaPropuestaDesktop(numRuc, periodo, codOrigenEnvio, codProceso, codTipoCorrelativo, archivo, "080000");
			}else if(codProceso.equals(cod_proceso_preliminar)) {
				String file = numRuc.concat("-").concat("VALIDARPREL").concat("-").concat(periodo);
				String extension = ".zip";
				String fecha = Utilitario.getFechaHoraSinGuion();
				String nombFijo = "VALIDARPREL";
				String carpeta = nombFijo.concat(fecha);
				String ruta = ExportarUtil.getRuta(carpeta, periodo);
				String filePreliminar =	file + extension; 
				
				// Preliminary validation sends the domiciled and the non-domiciled exports in one
				// zip; both are written into the same folder before it is listed.
				exportarValidarPrelCPTxt(numRuc, periodo, carpeta, 0);
				exportarValidarPrelNDTxt(numRuc, periodo, carpeta, 0);
				
				String myFiles[];  
				myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);
		        String zipFile = ruta.concat(filePreliminar);
		        ZipUtility.zip(myFiles,zipFile);
		        File archivo = new File(ruta.concat(filePreliminar));
		        String codOrigenEnvio = "3";//Codigo de Origen Desktop
		        String codTipoCorrelativo = "08";
		        ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
		        .validaPropuestaDesktop(numRuc, periodo, codOrigenEnvio, codProceso, codTipoCorrelativo, archivo, "080000");
			}else if(codProceso.equals(cod_proceso_nd)) {
				String file = numRuc.concat("-").concat("VALIDARPRELND").concat("-").concat(periodo);
				String extension = ".zip";
				String fecha = Utilitario.getFechaHoraSinGuion();
				String nombFijo = "VALIDARPRELND";
				String carpeta = nombFijo.concat(fecha);
				String ruta = ExportarUtil.getRuta(carpeta, periodo);
				String filePreliminarND =	file + extension; 
				// Non-domiciled validation writes only the non-domiciled export, through
				// exportarValidarPrelNoDomTxt rather than the exportarValidarPrelNDTxt used for
				// 78.
				exportarValidarPrelNoDomTxt(numRuc, periodo, carpeta, 0);
				String myFiles[];  
				myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);
		        String zipFile = ruta.concat(filePreliminarND);
		        ZipUtility.zip(myFiles,zipFile);
		        File archivo = new File(ruta.concat(filePreliminarND));
		        String codOrigenEnvio = "3";//Codigo de Origen Desktop
		        String codTipoCorrelativo = "08";
		        ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
		        .validaPropuestaDesktop(numRuc, periodo, codOrigenEnvio, codProceso, codTipoCorrelativo, archivo, "080000");
			}
	        return ticket;
		} catch (Exception e) {
			// Failures are logged at info level, printed and rethrown to solicitarValidacion.
			LOGGER.info("Error al exportar ValidarCp"+e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Proceso para exportar el ValidarPreliminarCo sobre No Domiciliados
	 * @param numRuc
	 * @param periodo
	 * @param carpeta
	 * @param tipoArchivo
	 * @throws Exception
	 */
	public void exportarValidarPrelNDTxt (String numRuc, String periodo, final String carpeta, int tipoArchivo) throws Exception {
		// Writes the non-domiciled text file that goes into the preliminary validation zip. The
		// DAO returns the query text; #{campos} is replaced with this class's validarND and 's%'
		// with the user's name. ExportarUtil then runs the query and writes the file, with the
		// folder name carried in Archivo's ticket field.
		try {
			LOGGER.info("<<EXPORTAR - VALIDARPRELIMINARND>> INICIA");
			// Obtener informacion
			List<ListaPreliminarResponse.ComprobantesLibrosCompras> listIncluido = new ArrayList<>();
			
			
			// Crear archivos Excel o Texto, de acuerdo al tipo de libro
			Archivo archivo = new Archivo();

			int preliminar = 0;
			
			// Only tipoArchivo 0 selects text output with the pipe separator; any other value
			// leaves both unset on Archivo.
			if (0 == tipoArchivo) {
				archivo.setTipoArchivo("Txt");
				archivo.setSeparador(SEPARADOR_PALOTE);
			}

			archivo.setTicket(carpeta);
			archivo.setNombreArchivo(Utilitario.nombreArchivoPreliminarNDValidar(preliminar));
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_PRELIMINAR);
			
			String registros = preliminarNoDomDao.exportarValidarND(numRuc, periodo);			
			registros = registros.replace("#{campos}", validarND);
			String query = registros;
			
			// Comillas simples duplicadas para el literal SQL
			String razonSocial = "'" + String.valueOf(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).replace("'", "''") + "'";
			// The name is quoted and each apostrophe doubled before it replaces 's%', so a name
			// ab'c becomes 'ab''c' in the query. A null name becomes 'null' through
			// String.valueOf.
			query = query.replace(razon, razonSocial);
			System.out.println("------------------------------------------>" + query);
			
			// The element list is always empty, because the rows come from the query, not from
			// Java objects.
			archivo.setListaElementos(new ArrayList<>(listIncluido));

			// Exportar a texto con consulta Query
			LOGGER.info("<<EXPORTAR - VALIDARPRELIMINAND>> INICIA DESCARGA ARCHIVO");
			// The period given to ExportarUtil is VariablesGlobales.periodo, while the query was
			// built with the periodo argument.
			ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
			LOGGER.info("<<EXPORTAR - VALIDARPRELIMINAND>> FINALIZA DESCARGA ARCHIVO");
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	
	/**
	 * Proceso para exportar el ValidarPreliminarCP sobre Domiciliados
	 * @param numRuc
	 * @param periodo
	 * @param carpeta
	 * @param tipoArchivo
	 * @throws Exception
	 */
	public void exportarValidarPrelCPTxt(String numRuc, String periodo, final String carpeta, int tipoArchivo)
			throws Exception {
		// Writes the domiciled preliminary receipts file for validation. #{campos} is replaced
		// first because both [CONTABILIDAD] and 's%' sit inside the column list it inserts; in any
		// other order those markers would stay in the query.
		try {
			LOGGER.info("<<EXPORTAR - VALIDARPRELIMINARCE>> INICIA");
			// Obtener informacion
			List<ListaPreliminarResponse.ComprobantesLibrosCompras> listIncluido = new ArrayList<>();
			
			
			// Crear archivos Excel o Texto, de acuerdo al tipo de libro
			Archivo archivo = new Archivo();

			int preliminar = 0;
			
			if (0 == tipoArchivo) {
				archivo.setTipoArchivo("Txt");
				archivo.setSeparador(SEPARADOR_PALOTE);
			}

			archivo.setTicket(carpeta);
			archivo.setNombreArchivo(Utilitario.nombreArchivoPreliminarValidar(preliminar));
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_PRELIMINAR);
			
			String registros = preliminarDAO.exportarValidarPreliminaRCE(numRuc, periodo);			
			registros = registros.replace("#{campos}", validarPreliminarRce);
			// [CONTABILIDAD] becomes ConstantesFormulario.CONTABILIDAD, the value the column list
			// compares with the currency code to blank the exchange rate.
			registros = registros.replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);
			String query = registros;
			
			// Comillas simples duplicadas para el literal SQL
			String razonSocial = "'" + String.valueOf(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).replace("'", "''") + "'";
			query = query.replace(razon, razonSocial);
			System.out.println("------------------------------------------>" + query);
			
			archivo.setListaElementos(new ArrayList<>(listIncluido));

			// Exportar a texto con consulta Query
			LOGGER.info("<<EXPORTAR - VALIDARPRELIMINARCE>> INICIA DESCARGA ARCHIVO");
			ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
			LOGGER.info("<<EXPORTAR - VALIDARPRELIMINARCE>> FINALIZA DESCARGA ARCHIVO");
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	
	/**
	 * Proceso para exportar el ValidaNoDomiciliados
	 * @param numRuc
	 * @param periodo
	 * @param carpeta
	 * @param tipoArchivo
	 * @throws Exception
	 */
	public void exportarValidarPrelNoDomTxt(String numRuc, String periodo, final String carpeta, int tipoArchivo)
			throws Exception {
		// Writes the non-domiciled file for process 79. Unlike exportarValidarPrelNDTxt, it takes
		// the column list from ConstantesFormulario.validarND, fills [CONTABILIDAD], uses the
		// non-domiciled field list and does not put in the user's name.
		try {
			LOGGER.info("<<EXPORTAR - VALIDARNODOMICILIADO>> INICIA");
			// Obtener informacion
			List<ListaNoDomiciliadoResponse.Registro> listIncluido = new ArrayList<>();			
			// Crear archivos Excel o Texto, de acuerdo al tipo de libro
			Archivo archivo = new Archivo();
			int preliminarND = 0;
			
			if (0 == tipoArchivo) {
				archivo.setTipoArchivo("Txt");
				archivo.setSeparador(SEPARADOR_PALOTE);
			}
			archivo.setTicket(carpeta);
			archivo.setNombreArchivo(Utilitario.nombreArchivoPreliminarNDValidar(preliminarND));
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_PRELI_NO_DOMIC);
			String registros = preliminarNoDomDao.exportarValidarND(numRuc, periodo);			
			registros = registros.replace("#{campos}", ConstantesFormulario.validarND);
			registros = registros.replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);
			String query = registros;
			System.out.println("------------------------------------------>" + query);
			archivo.setListaElementos(new ArrayList<>(listIncluido));

			// Exportar a texto con consulta Query
			LOGGER.info("<<EXPORTAR - VALIDARNODOMICILIADO>> INICIA DESCARGA ARCHIVO");
			ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
			LOGGER.info("<<EXPORTAR - VALIDARNODOMICILIADO>> FINALIZA DESCARGA ARCHIVO");
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}	
	
	/**
	 * Proceso para exportar el ValidaCp
	 * @param numRuc
	 * @param periodo
	 * @param carpeta
	 * @param tipoArchivo
	 * @throws Exception
	 */
	public void exportarValidarCPTxt(String numRuc, String periodo, final String carpeta, int tipoArchivo)
			throws Exception {
		// Writes the proposal receipts file for process 77. The query template comes from
		// propuestaDao.validarPropuesta called with "2" as its third argument, and #{campos},
		// [CONTABILIDAD] and 's%' are then replaced in that order, for the same reason as in
		// exportarValidarPrelCPTxt.
		try {
			LOGGER.info("<<EXPORTAR - VALIDARCP>> INICIA");
			// Obtener informacion
			List<ListaPropuestaResponse.Registro> listIncluido = new ArrayList<>();
			
			
			// Crear archivos Excel o Texto, de acuerdo al tipo de libro
			Archivo archivo = new Archivo();

			int propuesta = 0;
			if (0 == tipoArchivo) {
				archivo.setTipoArchivo("Txt");
				archivo.setSeparador(SEPARADOR_PALOTE);
			}

			archivo.setTicket(carpeta);					
			archivo.setNombreArchivo(Utilitario.nombreArchivoPropuestaValidar(propuesta));
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_INCLCOMP);
			
			String registros = propuestaDao.validarPropuesta(numRuc, periodo, "2");			
			registros = registros.replace("#{campos}", validarPropuesta);
			registros = registros.replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);
			String query = registros;
			// Comillas simples duplicadas para el literal SQL
			String razonSocial = "'" + String.valueOf(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).replace("'", "''") + "'";
			query = query.replace(razon, razonSocial);
			System.out.println("------------------------------------------>" + query);
			
			archivo.setListaElementos(new ArrayList<>(listIncluido));

			// Exportar a texto con consulta Query
			LOGGER.info("<<EXPORTAR - VALIDARCP>> INICIA DESCARGA ARCHIVO");
			ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
			LOGGER.info("<<EXPORTAR - VALIDARCP>> FINALIZA DESCARGA ARCHIVO");
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}	
	
	/**
	 * Refreshes processes 80 to 84 one after another. refrescarProceso catches its own exceptions,
	 * so a failure on one process is printed and the next is still refreshed.
	 */
	@Override
	public void refrescarEstadoProcesoMasivo(String numRuc, String perIni, String perFin, Integer page, Integer perPage)
			throws Exception {
		try {
			refrescarProceso(numRuc, String.valueOf(80), perIni, perFin, page, perPage);
			refrescarProceso(numRuc, String.valueOf(81), perIni, perFin, page, perPage);
			refrescarProceso(numRuc, String.valueOf(82), perIni, perFin, page,
					perPage);
			refrescarProceso(numRuc, String.valueOf(83), perIni, perFin, page, perPage);
			refrescarProceso(numRuc, String.valueOf(84), perIni, perFin, page,
					perPage);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Refreshes 80 and then the validation processes 77, 78 and 79, each on its own as above.
	 */
	@Override
	public void refrescarEstadoProcesoMasivoValidar(String numRuc, String perIni, String perFin, Integer page, Integer perPage) throws Exception {
		try {
			refrescarProceso(numRuc, String.valueOf(80), perIni, perFin, page, perPage);
			refrescarProceso(numRuc, String.valueOf(77), perIni, perFin, page,perPage);
			refrescarProceso(numRuc, String.valueOf(78), perIni, perFin, page,perPage);
			refrescarProceso(numRuc, String.valueOf(79), perIni, perFin, page,perPage);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Asks the remote service for the state of the locally stored process and writes status,
	 * report file name and modification data back to the local row. Nothing happens when no local
	 * row exists. Any exception is printed and swallowed, and the row stays as it was.
	 */
	private void refrescarProceso(String numRuc, String codProceso, String perIni, String perFin, Integer page,
			Integer perPage) {
		try {
			// Variables Estaticas
			String codLibro = "080000";
			// Obtener proceso actual desde sqlite
			ProcMasivoRCE proceso = procesoMasivoDao.obtenerProcesoPersonalizado(codLibro, numRuc, perIni, codProceso);
			// The local row is looked up with perIni as its period, and the remote query uses its
			// stored ticket. page is sent as page + 1, so page 0 asks the service for page 1; a
			// null page fails on unboxing and is swallowed.
			if (proceso != null) {
				// GET consulta Estado/Detalle por periodo-proceso
				EstadoProcesoMasivoResponse response = ClienteRestRCE
						.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarEstadoProcesoMasivo(numRuc,
								perIni, perFin, proceso.getNum_ticket(), (page + 1), perPage);
				// Actualizar estado
				if (!Arrays
						.asList("06", "07", "08", "09", "10")
						.contains(proceso.getCod_esta_proceso())) {
					// Once the local status is one of "06" to "10" it is kept. Otherwise the
					// status of the first remote row is copied. An empty remote list makes get(0)
					// throw here, so nothing is written.
					String codEstadoProceso = response.getRegistros().get(0).getCodEstadoProceso();
					// A remote "07" is stored as "11", which lies outside the kept set, so later
					// refreshes keep copying the remote status. Example: local "03" with remote
					// "07" stores "11", and a second refresh with remote "07" stores "11" again.
					if ("07".equalsIgnoreCase(codEstadoProceso)) {
						proceso.setCod_esta_proceso("11");
					} else {
						proceso.setCod_esta_proceso(codEstadoProceso);
					}
				}
				// Actualizar Nombre del Archivo
				List<EstadoProcesoMasivoResponse.Registro> registro = response.getRegistros();
				String nombreArchivo = "";
				// Process 80 always gets an empty file name. Other processes take the name of the
				// first report of the first remote row, or an empty name when either list is
				// empty.
				if (!LIS_COD_PROCESOS_SIN_NOMBRE_ARCHIVO.contains(codProceso)) {
					if (!registro.isEmpty()) {
						List<EstadoProcesoMasivoResponse.ArchivoReporte> archivos = registro.get(0)
								.getArchivoReporte();
						if (!archivos.isEmpty()) {
							nombreArchivo = archivos.get(0).getNomArchivoReporte();
						}
					}
				}
				// The file name, load date and modifier are written on every refresh that gets
				// this far, even when the status was kept, so fec_carg_impor holds the last
				// refresh time, not the request time.
				proceso.setNom_arch_impor(nombreArchivo);
				proceso.setFec_carg_impor(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				proceso.setCod_usumodif(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
				proceso.setFec_modif(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				// Stores the row with ConstantesFormulario.PERIODO as the period argument, not
				// perIni.
				procesoMasivoDao.actualizarProceso(proceso, ConstantesFormulario.PERIODO);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Only ExceptionBD is printed before being rethrown; other exceptions pass straight through.
	 */
	@Override
	public PersonTicketRCE obtenerPersonalizadoTicket(String numTicket, int codSubProceso) throws Exception {
		try {
			return personalizadoTicketRCEDAO.obtenerPersonalizadoTicket(numTicket, codSubProceso,
					ConstantesFormulario.PERIODO);
		} catch (ExceptionBD e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Delegates to the DAO with ConstantesFormulario.PERIODO; any exception is printed and
	 * rethrown.
	 */
	@Override
	public String obtenerUltimoTicketMigrado() throws Exception {
		try {
			return procesoMasivoDao.obtenerUltimoTicketMigrado(ConstantesFormulario.PERIODO);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * The catch rethrows the caught exception unchanged, so Java's precise rethrow allows this
	 * narrower throws clause even though the catch names Exception.
	 */
	@Override
	public String obtenerUltimoTicketMigrado(String codProceso) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		try {
			return procesoMasivoDao.obtenerUltimoTicketMigradoPorProceso(ConstantesFormulario.PERIODO, codProceso);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Lists a ticket's stored fragment files for one book type; the overload further down adds a
	 * fragment-type filter.
	 */
	@Override
	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(String numTicket, String tipoLibro) throws Exception {
		try {
			return personalizadoCargaRCEDAO.obtenerListaArchivosPersonalizados(numTicket, tipoLibro,
					ConstantesFormulario.PERIODO);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public Integer agregarPersonalizadoCargaArchivo(PersonCargaRCE personCarga) throws Exception {
		try {
			return personalizadoCargaRCEDAO.insertar(personCarga, ConstantesFormulario.PERIODO);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public int actualizarEstadoProcesoMasivo(Map<String, String> queryString) throws Exception {
		try {
			return procesoMasivoDao.actualizarEstadoProcesoMasivo(queryString);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public Integer actualizarIndicadorEtapaDescargaPersonalizado(PersonCargaRCE personCarga) throws Exception {
		try {
			return personalizadoCargaRCEDAO.editaIndicadorEtapaDescarga(personCarga,
					ConstantesFormulario.PERIODO);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Reads the local process row by RUC, period and ticket, with no remote call.
	 */
	@Override
	public ProcMasivoRCE obtenerEstadoArchivoPersonalizadoLocal(String numRuc, String perTributario, String numTicket)
			throws Exception {
		try {
			return procesoMasivoDao.obtenerDetalleArchivoPersonalizado(numRuc, perTributario, numTicket);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(String numTicket, String tipoLibro,
			EnumTipoFragmento tipoDataFragmento) throws Exception {
		try {
			return personalizadoCargaRCEDAO.obtenerListaArchivosPersonalizados(numTicket, tipoLibro, tipoDataFragmento,
					ConstantesFormulario.PERIODO);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Returns the highest fragment number the DAO finds for the ticket and book.
	 */
	@Override
	public Integer obtenerNumeroFragmentoMaximoTicket(String numTicket, String codLibro) throws Exception {
		try {
			return personalizadoCargaRCEDAO.obtenerNumeroFragmentoMaximoTicket(numTicket, codLibro,
					ConstantesFormulario.PERIODO);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public Integer actualizarIndicadorEtapaCargaPersonalizado(PersonCargaRCE personCarga) throws Exception {
		try {
			return personalizadoCargaRCEDAO.editaIndicadorEtapaCarga(personCarga, ConstantesFormulario.PERIODO);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * No try block here, so exceptions reach the caller without being printed.
	 */
	@Override
	public int actualizarPersonalizadoTicketDetalle(PersonTicketRCE personTicket) throws Exception {
		return personalizadoTicketRCEDAO.actualizar(personTicket, ConstantesFormulario.PERIODO);
	}
	
	/**
	 * Passes the periodo argument itself, where most methods here use
	 * ConstantesFormulario.PERIODO.
	 */
	@Override
	public String fechaSincronizacionPersonalizado(String periodo) throws Exception {
		try {
			return personalizadoTicketRCEDAO.obtenerUltimaFechaBase(periodo);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Applies the validation result file. The first row is a header and is dropped. Each later row
	 * is "CAR|situation|inconsistencies": situation "0" deletes the receipt and "1" updates its
	 * inconsistency count. Returns true on completion; any error is printed and rethrown.
	 */
	@Override
	public boolean archivoValidarResumen(List<String[]> data, String codProcesoValidar) throws Exception {
		// Codes 77, 78 and 79 choose which local tables the rows are applied to; any other code
		// parses the rows and changes nothing. Empty data returns true with no changes.
		try {
			
			String cod_proceso_propuesta = String.valueOf(77);//Codigo del Proceso de Validacion de Propuesta
			String cod_proceso_preliminar = String.valueOf(78);//Codigo del Proceso de Validacion de Preliminar
			String cod_proceso_nd = String.valueOf(79);//Codigo del Proceso de Validacion de No Domiciliados
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			List<PropCompAct> propuesta = new ArrayList<>();
			List<CompLibroRCE> preliminarRce= new ArrayList<>();
			List<NoDomiciliados> preliminarND= new ArrayList<>();
			
			if(!data.isEmpty()){		
				// The header is removed from the list that was passed in, so the caller's own list
				// is one shorter afterwards.
				data.remove(0);
				for (String[] DATA : data) {	
					// The split limit of -1 keeps trailing empty fields. Each row needs at least
					// three fields and an integer third field, or an index error or
					// NumberFormatException is thrown. Example: "C1|1|3" gives CAR C1, situation
					// "1" and 3 inconsistencies. Only the first column of each row is read.
					String[] item = DATA[0].split("\\|", -1);					
					String cod_car = item[0];
					String ind_elim = item[1];
					Integer num_inc = Integer.parseInt(item[2]);					
					// Every row goes into all three lists, and the branch below decides which list
					// is used.
					propuesta.add(PropCompAct.builder().cod_car(cod_car).cod_situacion(ind_elim).num_inconsistencias(num_inc).build());
					preliminarRce.add(CompLibroRCE.builder().cod_car(cod_car).cod_situacion(ind_elim).num_inconsistencias(num_inc).build());
					// The non-domiciled list parses the situation as an integer, so a non-numeric
					// situation fails here even for process 77. "01" also counts as 1 here, while
					// the string filters of the other lists would not match it.
					preliminarND.add(NoDomiciliados.builder().cod_car(cod_car).cod_estado(Integer.parseInt(ind_elim)).num_inconsistencias(num_inc).build());
				}			
				
				if(codProcesoValidar.equals(cod_proceso_propuesta)) {			
					//ELIMINAR COMPROBANTES DE PROPUESTA
					List<PropCompAct> eliminadosPropuesta = propuesta.stream().filter(e1->e1.getCod_situacion().equals("0")).collect(Collectors.toList());
					// Rows with situation "0" become one comma-separated list of quoted CAR codes.
					// That list is used to delete the receipts, their modified-document rows and
					// their type "1" inconsistencies, and it is the empty string when there are no
					// such rows. Rows with a situation other than "0" or "1" are neither deleted
					// nor updated.
					String listEliminadosPropuesta = obteneInconsSeparadoPorPropuesta(",",eliminadosPropuesta);
					propuestaDao.eliminar(numRuc, perPeriodoTributario, listEliminadosPropuesta);
					docModDao.eliminar(numRuc, perPeriodoTributario, listEliminadosPropuesta);
					inconsisDao.eliminarInconsitenciaPorCar(numRuc, perPeriodoTributario, listEliminadosPropuesta, "1");
					//ACTUALIZAR COMPROBANTES DE PROPUESTA FUNCIONALES
					List<PropCompAct> listFuncionalesPropuesta = propuesta.stream().filter(e1->e1.getCod_situacion().equals("1")).collect(Collectors.toList());
					// Rows with situation "1" get their stored inconsistency count updated, and
					// the summaries are rebuilt after both the deletions and these updates.
					propuestaDao.updateProByNumInconsis(numRuc, perPeriodoTributario, listFuncionalesPropuesta);
					//ACTUALIZAR RESUMENES DE LOS COMPROBANTES FUNCIONALES
					resumenService.generarAgregarResumenComprobante("1");
					resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "1");
				}else if(codProcesoValidar.equals(cod_proceso_preliminar)) {
					// The preliminary branch deletes with register type "1", book "080400" and an
					// empty adjustment number, and clears type "3" inconsistencies; its
					// non-domiciled half below uses type "7".
					String codTipoRegis= "1";
					String codLibro= "080400";
					String numAjustePosterior = "";
					//ELIMINAR COMPROBANTES DE PRELIMINAR
					List<CompLibroRCE> eliminadosPreliminar = preliminarRce.stream().filter(e1->e1.getCod_situacion().equals("0")).collect(Collectors.toList());
					String listEliminadosPreliminar = obteneInconsSeparadoPorPreliminar(",",eliminadosPreliminar);
					// The modified-document rows for the listed CARs are removed first, then the
					// receipts themselves.
					preliminarDAO.eliminarDocModporCar(numRuc, codTipoRegis, codLibro, numAjustePosterior, perPeriodoTributario, listEliminadosPreliminar);
					preliminarDAO.eliminarCpPorCar(numRuc, codTipoRegis, codLibro, numAjustePosterior, perPeriodoTributario, listEliminadosPreliminar);
					inconsisDao.eliminarInconsitenciaPorCar(numRuc, perPeriodoTributario, listEliminadosPreliminar, "3");

					//ACTUALIZAR COMPROBANTES DE PRELIMINAR FUNCIONALES
					List<CompLibroRCE> listFuncionalesPreliminar = preliminarRce.stream().filter(e1->e1.getCod_situacion().equals("1")).collect(Collectors.toList());
					preliminarDAO.updateProByNumInconsisPreliminar(numRuc, perPeriodoTributario, listFuncionalesPreliminar);
					//ACTUALIZAR RESUMENES DE LOS COMPROBANTES FUNCIONALES
					resumenService.generarAgregarResumenComprobante("2");
					resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "2");
					
					//ELIMINAR COMPROBANTES DE LOS NO DOMICILIADOS
					List<NoDomiciliados> eliminadorPreliminarND= preliminarND.stream().filter(e1->e1.getCod_estado().equals(Integer.parseInt("0"))).collect(Collectors.toList());
					// Process 78 also applies the non-domiciled half of the same file and rebuilds
					// the "7" summaries, so one preliminary upload updates both tables.
					String listEliminadosPreliminaND = obteneInconsSeparadoPorPreliminarND(",",eliminadorPreliminarND);
					preliminarNoDomDao.eliminar(numRuc,perPeriodoTributario, listEliminadosPreliminaND);
					inconsisDao.eliminarInconsitenciaPorCar(numRuc, perPeriodoTributario, listEliminadosPreliminaND, "7");
					
					List<NoDomiciliados> listFuncionalesPreliminarND = preliminarND.stream().filter(e1->e1.getCod_estado().equals(Integer.parseInt("1"))).collect(Collectors.toList());
					preliminarNoDomDao.updateProByNumInconsisPreliminarNoDom(numRuc, perPeriodoTributario, listFuncionalesPreliminarND);
					resumenService.generarAgregarResumenComprobante("7");
					resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "7");
				}else if (codProcesoValidar.equals(cod_proceso_nd)) {
					//ELIMINAR COMPROBANTES DE LOS NO DOMICILIADOS
					List<NoDomiciliados> eliminadorPreliminarND= preliminarND.stream().filter(e1->e1.getCod_estado().equals(Integer.parseInt("0"))).collect(Collectors.toList());
					// Process 79 applies only the non-domiciled rows and, unlike 78, does not
					// rebuild summaries.
					String listEliminadosPreliminaND = obteneInconsSeparadoPorPreliminarND(",",eliminadorPreliminarND);
					preliminarNoDomDao.eliminar(numRuc,perPeriodoTributario, listEliminadosPreliminaND);
					inconsisDao.eliminarInconsitenciaPorCar(numRuc, perPeriodoTributario, listEliminadosPreliminaND, "7");
					
					List<NoDomiciliados> listFuncionalesPreliminarND = preliminarND.stream().filter(e1->e1.getCod_estado().equals(Integer.parseInt("1"))).collect(Collectors.toList());
					preliminarNoDomDao.updateProByNumInconsisPreliminarNoDom(numRuc, perPeriodoTributario, listFuncionalesPreliminarND);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}		
		// true is returned whenever no exception escapes, including for empty data.
		return true;
	}
	
	/**
	 * Joins the CAR codes as quoted SQL literals separated by token. For example, CARs A and b'c
	 * with "," give 'A','b''c', and an empty list gives the empty string.
	 */
	private String obteneInconsSeparadoPorPropuesta(String token, List<PropCompAct> cps) {
		StringBuilder sBuil = new StringBuilder();
		for (int i = 0; i < cps.size(); i++) {
			if (i == 0) {
				sBuil.append("'" + literalSql(cps.get(i).getCod_car()) + "'");
			} else {
				sBuil.append(token + "'" + literalSql(cps.get(i).getCod_car()) + "'");
			}
		}
		return sBuil.toString();
	}
	
	/**
	 * Same join as obteneInconsSeparadoPorPropuesta, over preliminary receipts.
	 */
	private String obteneInconsSeparadoPorPreliminar(String token, List<CompLibroRCE> cps) {
		StringBuilder sBuil = new StringBuilder();
		for (int i = 0; i < cps.size(); i++) {
			if (i == 0) {
				sBuil.append("'" + literalSql(cps.get(i).getCod_car()) + "'");
			} else {
				sBuil.append(token + "'" + literalSql(cps.get(i).getCod_car()) + "'");
			}
		}
		return sBuil.toString();
	}
	
	/**
	 * Same join again, over non-domiciled receipts.
	 */
	private String obteneInconsSeparadoPorPreliminarND(String token, List<NoDomiciliados> cps) {
		StringBuilder sBuil = new StringBuilder();
		for (int i = 0; i < cps.size(); i++) {
			if (i == 0) {
				sBuil.append("'" + literalSql(cps.get(i).getCod_car()) + "'");
			} else {
				sBuil.append(token + "'" + literalSql(cps.get(i).getCod_car()) + "'");
			}
		}
		return sBuil.toString();
	}
	
	// Comillas simples duplicadas para el literal SQL
	private static String literalSql(String valor) {
		// Doubling each apostrophe lets the value sit inside a single-quoted SQL literal; a null
		// becomes the text "null" through String.valueOf.
		return String.valueOf(valor).replace("'", "''");
	}

	/**
	 * Lists the local custom-download process rows. With a null connection, one is obtained from
	 * ManejadorConexion for ProcMasivo, "RCE" and VariablesGlobales.periodo. All three checked
	 * exception types are rethrown as ExceptionBD, so callers handle a single type.
	 */
	@Override
	public List<ProcMasivo> obtenerListadoArchivoPersonalizado(Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class, "RCE",
						VariablesGlobales.periodo);
			}
			return procesoMasivoDao.obtenerListadoArchivoPersonalizado(conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Builds and stores one header row for the ConstantesFormulario.PERIODO period and the user's
	 * RUC. The update and operation flags are fixed at "1" and the adjustment number is empty.
	 */
	private void agregarCabComproLibro(String codTipPreliminar, String codEstadoRegistro, String indInfoPreliminar,
			String codEstadoGeneracion, String codTipoRegist, String codLibro) {
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		CabRegLbroRCE cabRegLbro;
		cabRegLbro = CabRegLbroRCE.builder().build();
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
		// The accounting flag is "1" when ConstantesFormulario.CONTABILIDAD is "PEN" and "2" for
		// any other value.
		cabRegLbro.setInd_contabilidad(ConstantesFormulario.CONTABILIDAD.equals("PEN") ? "1" : "2");
		cabRegLbro.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		cabRegLbro.setFec_regis(fecha);
		cabRegLbro.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		cabRegLbro.setFec_modif(fecha);
		// Insert failures are printed and swallowed, so cargarCabCompraLibro returns normally even
		// when no header was stored.
		try {
			preliminarRCEDAO.agregarCabRegLbro(cabRegLbro, ConstantesFormulario.PERIODO);
		} catch (Exception e) {			
			e.printStackTrace();
		}
	}
}
