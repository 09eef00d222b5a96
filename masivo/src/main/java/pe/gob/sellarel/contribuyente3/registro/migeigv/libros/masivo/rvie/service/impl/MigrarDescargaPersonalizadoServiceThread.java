/*
 * Loads the contents of a downloaded ticket, a folder of zip files at rutaTicket, into the
 * per-taxpayer SQLite tables and records the outcome on the mass-process and custom-ticket rows.
 * As a Runnable, run() goes to migrarArchivo, which reads the process code stored for the ticket
 * and runs a fixed sequence of migrar* steps for that code. migrarArchivoTotal is a second, public
 * entry point. It picks its steps from the ticket's subprocess list and the comma-separated
 * "listaDescarga" parameter, writes progress text to a "porcentaje" file and checks App.CANCELADOS
 * before most steps. Each migrar* step finds the zip files whose name contains a given word,
 * merges or unzips them into text files beside them, and then either upserts the rows (delta "D")
 * or runs SQL script files and bulk-inserts them. All steps share the fields keyUsu, numTicket,
 * rutaTicket and parametros that the constructor sets.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.io.File;
import java.io.FilenameFilter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sqlite.SQLiteException;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjustePost;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.DocuModAjus;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjPostCompDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjPostConsDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjustePostDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompExportaDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompLibroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompTxtDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DetalleControlProcesoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DocuModAjusDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DocuModLibDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DocuModNoInclDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DocuModPropDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsLibroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.NoInclCompDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.PersonTicketDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.PropCompDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ResumenInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.AjPostCompDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.AjPostConsDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.AjustePostDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CompExportaDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CompLibroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CompTxtDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.DetalleControlProcesoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.DocuModAjusDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.DocuModLibDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.DocuModNoInclDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.DocuModPropDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.InconsLibroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.NoInclCompDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.PersonTicketDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.PropCompDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ResumenInconsistenciaDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.CasillaPropuestaService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.PreliminarService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.ResumenInconsistenciaService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FilesUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 *
 * <pre>
 * <b>Nombre: </b>MigrarDescargaPersonalizadoServiceThread
 * <b>Descripción: </b>Clase que realiza la migración del archivo descargado
 * </pre>
 *
 */
public class MigrarDescargaPersonalizadoServiceThread implements Runnable {
	private static final Logger LOGGER = LoggerFactory.getLogger(MigrarDescargaPersonalizadoServiceThread.class);
	/**
	 * Process codes that are compared with the cod_proceso value read from the ProcMasivo row.
	 * migrarArchivo branches only on 24, 25, 26, 109 and 110, and any other code runs none of the
	 * data steps.
	 */
	public static final int COD_PROCESO_IMPORTAR_CP = 1;
	public static final int COD_PROCESO_ACEPTAR_PROPUESTA = 2;
	public static final int COD_PROCESO_REEMPLAZO_PROPUESTA = 3;
	public static final int COD_PROCESO_IMPORTAR_CP_PRELIMINAR = 4;
	public static final int COD_PROCESO_GENERAR_LIBRO_RVIE = 5;
	public static final int COD_PROCESO_AJUSTE_POSTERIOR = 6;
	public static final int COD_PROCESO_AJUSTE_POSTERIOR_ANTERIOR = 7;
	public static final int COD_PROCESO_GENERAR_REGISTRO_AJUSTE_POSTERIOR = 8;
	public static final int COD_PROCESO_GENERAR_REGISTRO_AJUSTE_POSTERIOR_ANTERIOR = 9;
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_PROPUESTA = 10;
	public static final int COD_PROCESO_EXPORTAR_NO_INCLUIDO = 11;
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_NO_INCLUIDOS = 11;
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_PRELIMINAR = 12;
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_INCONSISTENCIAS = 13;
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_PROPUESTA_AJUSTES_POSTERIORES = 14;
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_CAR = 15;
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_OBSERVACIONES_DE_COMPARACION = 16;
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_LIBRO_VENTA = 17;
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_INDIVIDUAL = 18;
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_CONSOLIDADO = 19;
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_DE_PERIODOS_ANTERIORES_INDIVIDUAL = 20;
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_DE_PERIODOS_ANTERIORES_CONSOLIDADO = 21;
	public static final int COD_PROCESO_GENERAR_REPORTE_CONSOLIDADO_DEL_LIBRO_Y_AJUSTES = 22;
	public static final int COD_PROCESO_GENERAR_REPORTE_LIBRO_RVIE = 23;
	public static final int COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_LIBROS = 24;
	public static final int COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_PROPUESTA = 25;
	public static final int COD_PROCESO_GENERAR_ARCHIVO_PERSONALIZADO_AJUSTES_POSTERIORES = 26;
	public static final int COD_PROCESO_CARGAR_ARCHIVO_COMPARACION = 27;
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_PRELIMINAR_REGISTRADO = 28;
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_PRELIMINAR_AJUSTES_POSTERIORES_REGISTRADO = 29;
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_INCONSISTENCIAS_GENERACION_DEL_RVIE = 30;
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_INCONSISTENCIAS_AJUSTES_POSTERIORES_DEL_RVIE = 31;
	public static final int COD_PROCESO_ENVIAR_AJUSTES_POSTERIORES = 40;
	public static final int COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_PRELIMINAR = 109;
	public static final int COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_PRELIMINAR_REGISTRADO = 110;
    /**
     * Load-result and state codes. CARGADO_OK and ERROR_CARGA are written as text ("20" or "10")
     * into the ticket's ind_cargado_ok, and REGISTRADO is passed as the state filter when the
     * PersonTicket is looked up.
     */
    public static final  Integer CARGADO_OK = 20;
    public static final  Integer ERROR_NO_EXISTE = 5;
    public static final  Integer REGISTRADO =0;
	public static final  Integer CARGA_INICIADA = 8;
	public static final  Integer ERROR_CARGA = 10; 

	/**
	 * Both separators are regular expressions because they reach String.split or a splitting
	 * helper. The pipe must be escaped, since a bare "|" means alternation and would split between
	 * every character.
	 */
	private static final String SEPARADOR_DETALLE = "\\~";
    private static final String SEPARADOR_PALOTE = "\\|";
	/**
	 * Each DAO and service is fetched from FabricaServicio when the thread object is built, so a
	 * new instance obtains them again and none of them is passed in by the caller.
	 */
	private  ProcMasivoDAO procMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);
	private  PersonTicketDAO personTicketDAO = FabricaServicio.instance.getBean(PersonTicketDAOImpl.class);
	private  AjustePostDAO ajustePosteriorDao = FabricaServicio.instance.getBean(AjustePostDAOImpl.class);
	private  AjPostCompDAO ajPostCompDAO = FabricaServicio.instance.getBean(AjPostCompDAOImpl.class);
	private  AjPostConsDAO ajPostConsDAO  = FabricaServicio.instance.getBean(AjPostConsDAOImpl.class);
	private  DocuModAjusDAO docuModAjusDAO  = FabricaServicio.instance.getBean(DocuModAjusDAOImpl.class);
	private  CompLibroDAO compLibroDAO = FabricaServicio.instance.getBean(CompLibroDAOImpl.class);
	private  DocuModLibDAO docuModLibDAO = FabricaServicio.instance.getBean(DocuModLibDAOImpl.class);
	private  InconsLibroDAO inconsLibroDAO = FabricaServicio.instance.getBean(InconsLibroDAOImpl.class);
	private  CompExportaDAO compExportaDAO = FabricaServicio.instance.getBean(CompExportaDAOImpl.class);
	private  CompTxtDAO compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAOImpl.class);
	private  InconsistDAO inconsistDAO = FabricaServicio.instance.getBean(InconsistDAOImpl.class);
	private  ResumenInconsistenciaDAO resumenInconsisDAO = FabricaServicio.instance.getBean(ResumenInconsistenciaDAOImpl.class);
	private  PropCompDAO propCompDAO = FabricaServicio.instance.getBean(PropCompDAOImpl.class);
	private  DocuModPropDAO docuModPropDAO = FabricaServicio.instance.getBean(DocuModPropDAOImpl.class);
	private  NoInclCompDAO noInclCompDAO = FabricaServicio.instance.getBean(NoInclCompDAOImpl.class);
	private  DocuModNoInclDAO docuModNoInclDAO = FabricaServicio.instance.getBean(DocuModNoInclDAOImpl.class);
	private DetalleControlProcesoDAO detalleControlProcesoDAO = FabricaServicio.instance.getBean(DetalleControlProcesoDAOImpl.class);

	private  GeneralService generalService = FabricaServicio.instance.getBean(GeneralServiceImpl.class) ;
	private  ResumenComprobanteService resumenComprobanteService = FabricaServicio.instance.getBean(ResumenComprobanteServiceImpl.class);
	private  ResumenInconsistenciaService resumenInconsistenciaService = FabricaServicio.instance.getBean(ResumenInconsistenciaServiceImpl.class);
	private  PreliminarService preliminarService = FabricaServicio.instance.getBean(PreliminarServiceImpl.class);
	private  CasillaPropuestaService casillaPropuestaService = FabricaServicio.instance.getBean(CasillaPropuestaServiceImpl.class);
	/**
	 * Connection and partition key; every DAO call and service call in this class passes it to
	 * select the taxpayer's database.
	 */
	private KeyUsu keyUsu;
	private String numTicket;
	private Map<String, String> parametros;
	private String rutaTicket;
	/**
	 * RUC, book code and tax period concatenated with no separator. It is the key looked up in
	 * App.CANCELADOS, so the thread that sets a cancellation must build the key the same way.
	 */
	private String keyProc;

	/**
	 * rutaTicket is used as a plain string prefix, as in rutaTicket+"propuesta.txt". It must
	 * therefore end with a path separator, or the merged files are created next to the folder
	 * instead of inside it.
	 */
	public MigrarDescargaPersonalizadoServiceThread(KeyUsu keyUsu, Map<String, String> parametros) {
		this.keyUsu = keyUsu;
		this.parametros = parametros;
		this.keyProc = keyUsu.getNumRuc()+keyUsu.getCodLibro()+keyUsu.getPerTribu();
		this.numTicket = parametros.get("numTicket");
		this.rutaTicket = parametros.get("rutaTicket");
	}
	
	@Override
	public void run() {
		migrarArchivo();
	}
	
	/**
	 * Runs the migration step by step from the ticket's subprocess list, with progress reporting.
	 * The parameter listaDescarga must have at least five comma-separated fields, because indexes
	 * 0 to 4 of its split are read. A blank field skips its group: 0 is the proposal, 1 the book,
	 * 2 the proposed boxes, 3 the summary refresh and 4 the later adjustments. Steps reached after
	 * a cancellation are skipped, but a step that is already running is not stopped. Exceptions
	 * propagate to the caller, and the final status is written only when the run was not
	 * cancelled.
	 */
	public void migrarArchivoTotal(EstadoEnvioTicket.Registros estadoEnvio, Map<String, Object> totales ) throws Exception{
		Integer porcentaje;
		Integer nProc;
		
		// A single-thread executor, so the VerificadorPorcentajeThread tasks submitted below run
		// one after another in submission order, in the background, while the migrations run on
		// the calling thread.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		// Marks the ticket with status "09" before any data is touched. A failing or cancelled run
		// leaves this status in place, because this method writes no other status on those paths.
		actualizarEstadoProcesoMasivo(numTicket,"09");
		nProc = estadoEnvio.subProcesos.size();
		
		ProcMasivo procMasivoIni;
		Integer procesados = 0;
		Integer faseActual;
		
		LOGGER.info("<<registrarPreliminar>>  procesar Inicia "+parametros.get("listaDescarga"));

		porcentaje =0;
		// Writes "culminados 0 de n (0%)" before porcentajes merges the zip files and counts their
		// lines, which can take time on large downloads.
		actualizaPorcentaje(nProc, procesados, porcentaje);
		// A budget of 97 points is shared out by line counts. With the 2 points added next for the
		// preparation, the line-count shares stay within 99, while fixed porcOtros shares are
		// added once per use.
		Map<String, Map<String, Integer>> mapPorcent = porcentajes(estadoEnvio.getSubProcesos(),this.rutaTicket, 97);
		porcentaje += 2;
		actualizaPorcentaje(nProc, 0, porcentaje);
		
		Map<String, Integer> porcentajes = mapPorcent.get("porcentajes");

		// The limit -1 keeps empty trailing fields. For example, "D,,,," gives five entries, with
		// only the first one non-blank.
		final String[] procesos = parametros.get("listaDescarga").split(",", -1);
		
		//CONTROL DE PROCESO
		if (existeSubProceso("2505", estadoEnvio.subProcesos)){
			// The counter is raised even when the step is skipped for cancellation, so "culminados
			// x de n" counts the subprocesses reached, not the ones finished.
			procesados++;
			if(!App.CANCELADOS.containsKey(keyProc)) {
				generalService.migrarControlProceso(keyUsu, rutaTicket);
				porcentaje = porcentaje + porcentajes.get("porcOtros");
				actualizaPorcentaje(nProc, procesados, porcentaje);				
			}
		}
		
		//RVIE PROPUESTA
		if(procesos[0].trim().length() > 0) {
			if(!App.CANCELADOS.containsKey(keyProc) && existeSubProceso("2501", estadoEnvio.subProcesos)){
				procesados++;
				try {
	
					// Each verifier is given the DAO of the table that the next migration loads,
					// the percentage reached before this share, and the share itself. porcentaje
					// is advanced right after each submit, so the second verifier starts from the
					// sum of the first.
					executor.submit(new VerificadorPorcentajeThread(propCompDAO, rutaTicket, nProc ,procesados, porcentajes.get("porProp"), porcentaje));
					porcentaje += porcentajes.get("porProp");
					executor.submit(new VerificadorPorcentajeThread(docuModPropDAO, rutaTicket, nProc ,procesados, porcentajes.get("porPropMod"), porcentaje));
					porcentaje += porcentajes.get("porPropMod");
					migrarPropuestaIncluido(rutaTicket, numTicket, procesos[0], mapPorcent.get("totales"));
					actualizaPorcentaje(nProc, procesados,porcentaje);
				} catch (Exception e) {
					// A primary-key clash while loading the proposal is turned into an exception
					// with the message "COD_CAR duplicado - PROPUESTA" after the stack trace is
					// logged. Every other exception is rethrown unchanged.
					if(e.getCause() instanceof SQLiteException && e.getMessage().contains("SQLITE_CONSTRAINT_PRIMARYKEY")) {
						LOGGER.error(Utilitario.getStackTraceFromException(e));
						throw new Exception("COD_CAR duplicado - PROPUESTA");
					} else {
						throw e;
					}

				}
			}
			
			
			 //RVIE INCONSISTENCIAS
			if(!App.CANCELADOS.containsKey(keyProc) && existeSubProceso("2503", estadoEnvio.subProcesos)){
				// The inconsistency lines were counted under totLinPerInc, so porPerInc is this
				// step's share of the 97-point budget.
				procesados+=1;
				executor.submit(new VerificadorPorcentajeThread(inconsistDAO, rutaTicket, nProc ,procesados, porcentajes.get("porPerInc"), porcentaje));
				porcentaje += porcentajes.get("porPerInc");	
				migrarInconsistencias(rutaTicket, numTicket, procesos[0], mapPorcent.get("totales"));
				actualizaPorcentaje(nProc, procesados,porcentaje);
			}
	
			//RVIE NO INCLUIDOS
			if(!App.CANCELADOS.containsKey(keyProc) && existeSubProceso("2502", estadoEnvio.subProcesos)){
				// Same two-verifier pattern as the proposal. The first share covers the
				// excluded-receipt lines and the second covers their modified-document lines.
				procesados++;				
				executor.submit(new VerificadorPorcentajeThread(propCompDAO, rutaTicket, nProc ,procesados, porcentajes.get("porPropNoInc"), porcentaje));
				porcentaje = porcentaje + porcentajes.get("porPropNoInc");				
				executor.submit(new VerificadorPorcentajeThread(docuModPropDAO, rutaTicket, nProc ,procesados, porcentajes.get("porPropNoIncMod"), porcentaje));
				porcentaje = porcentaje + porcentajes.get("porPropNoIncMod");				
				migrarPropuestaNoIncluido(rutaTicket, numTicket, procesos[0], mapPorcent.get("totales"));
				actualizaPorcentaje(nProc, procesados,porcentaje);
			}
	
			//RVIE RESUMEN COMPROBANTE
			if(existeSubProceso("2504", estadoEnvio.subProcesos)){
				procesados++;
				if(!App.CANCELADOS.containsKey(keyProc)){
					resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "1");		
					porcentaje += porcentajes.get("porcOtros");
					actualizaPorcentaje(nProc, procesados,porcentaje);
				}
				
				if(!App.CANCELADOS.containsKey(keyProc)){
					resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "3");		
					porcentaje += porcentajes.get("porcOtros");
					actualizaPorcentaje(nProc, procesados,porcentaje);
				}
			}
			
			//RVIE RESUMEN INCONSISTENCIAS
			if(existeSubProceso("2506", estadoEnvio.subProcesos)){
				// No cancellation check here. The porcOtros share is added before the migration
				// runs, so a failure inside it leaves that share counted in porcentaje.
				procesados++;
				porcentaje += porcentajes.get("porcOtros");				
				migrarResumenInconsistencias(rutaTicket, numTicket, procesos[0], mapPorcent.get("totales"));
				actualizaPorcentaje(nProc, procesados,porcentaje);
			}
		}
		

		//LIBRO
		if(procesos[1].trim().length() > 0) {
			if(!App.CANCELADOS.containsKey(keyProc)){
				migrarRegistrosLibros(rutaTicket);
				porcentaje += porcentajes.get("porcOtros");
				procesados++;
				// procesados-1 reports the count before this step. For example, when procesados
				// goes from 3 to 4, the file shows "culminados 3 de n".
				actualizaPorcentaje(nProc, procesados-1,porcentaje);		
			}
			
			if(!App.CANCELADOS.containsKey(keyProc)){
				procesados++;				
				// The book receipts use porLib and their modified documents use porLibMod, both
				// computed from the lines counted for subprocess "2402".
				executor.submit(new VerificadorPorcentajeThread(compLibroDAO, rutaTicket, nProc ,procesados, porcentajes.get("porLib"), porcentaje));
				porcentaje += porcentajes.get("porLib");	
				executor.submit(new VerificadorPorcentajeThread(docuModLibDAO, rutaTicket, nProc ,procesados, porcentajes.get("porLibMod"), porcentaje));
				porcentaje += porcentajes.get("porLibMod");				
				migrarComprobantesLibros(rutaTicket, numTicket, procesos[1], mapPorcent.get("totales"));
				actualizaPorcentaje(nProc, procesados,porcentaje);
			}
			
			if(!App.CANCELADOS.containsKey(keyProc)){
				procesados++;
				executor.submit(new VerificadorPorcentajeThread(inconsLibroDAO, rutaTicket, nProc ,procesados, porcentajes.get("porLibInc"), porcentaje));
				porcentaje += porcentajes.get("porLibInc");					
				migrarInconsistenciasLibro(rutaTicket, numTicket, procesos[1], mapPorcent.get("totales"));
				actualizaPorcentaje(nProc, procesados,porcentaje);
			}
			
			if(!App.CANCELADOS.containsKey(keyProc)){
				procesados++;
				// The summaries are regenerated in the order "1", "3", "2" after the book receipts
				// and inconsistencies are loaded, so they reflect the new rows.
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "1");
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "3");
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "2");
				porcentaje += porcentajes.get("porcOtros");
				actualizaPorcentaje(nProc, procesados-1,porcentaje);
				
			}
					

		}

		
		// The proposed-box group loads the boxes first and then regenerates the same three summary
		// types.
		if(procesos[2].trim().length() > 0) {
			if(!App.CANCELADOS.containsKey(keyProc)){
				migrarCasillasPropuestas(rutaTicket, numTicket);
				porcentaje += porcentajes.get("porcOtros"); procesados++;
				actualizaPorcentaje(nProc, procesados-1,porcentaje);				
			}
			
			if(!App.CANCELADOS.containsKey(keyProc)){
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "1");
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "3");
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "2");
				porcentaje += porcentajes.get("porcOtros");
				procesados++;
				actualizaPorcentaje(nProc, procesados-1,porcentaje);			
			}
		
		} 
		
		// Only the summaries are regenerated here, with type "4" added after "1", "3" and "2"; no
		// file is migrated.
		if(procesos[3].trim().length() > 0) {
			if(!App.CANCELADOS.containsKey(keyProc)){
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "1");	
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "3");		
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "2");
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "4");
				porcentaje += porcentajes.get("porcOtros");				
				procesados++;
				actualizaPorcentaje(nProc, procesados-1,porcentaje);				
			}
			
		} 
		// The later adjustments replace every adjustment row for the period; see
		// migrarAjustesPosteriores.
		if(procesos[4].trim().length() > 0) {		
			if(!App.CANCELADOS.containsKey(keyProc)){
			
				migrarAjustesPosteriores(rutaTicket);
				porcentaje += porcentajes.get("porcOtros");				
				procesados++;
				actualizaPorcentaje(nProc, procesados-1,porcentaje);
			}			
		}
		
		// shutdown() only stops new submissions. Queued verifiers still run, and this method does
		// not wait for them before writing the final status.
		executor.shutdown();
		
		if(!App.CANCELADOS.containsKey(keyProc)){	
			// The process code is read again from the stored row, because migrarArchivoTotal does
			// not receive it as an argument.
			procMasivoIni = procMasivoDAO.findById(keyUsu, numTicket);
			
			int codProceso = procMasivoIni.getCod_proceso();
			
			faseActual = detalleControlProcesoDAO.obtenerFaseActual(keyUsu);
			// The file name recorded with the final status depends on the current phase stored by
			// the control-process data. It is null when the phase has no pattern or no zip file
			// matches.
			String nombreArchivo = obtenerNombreArchivoPorFase(faseActual, rutaTicket);

			// Status "10" is written together with the chosen zip name, and then the ticket detail
			// is marked with CARGADO_OK ("20").
			actualizarEstadoProcesoMasivoFinal(numTicket, "10",nombreArchivo);
			actualizarPersonalizadoTicketDetalle(numTicket,codProceso, CARGADO_OK.toString());	
			
			LOGGER.info("<< CULMINO MIGRADESCARGA >>: Se culminÃ³ la migraciÃ³n.");
		}

	}
	
	/**
	 * The match uses endsWith, so a code with any prefix ending in, for example, "2501" counts.
	 * porcentajes compares whole codes with equals, so such a code enables the step here but
	 * contributes no line count there.
	 */
	private boolean existeSubProceso(String codSubProceso, List<EstadoEnvioTicket.SubProceso> subProcesos) {
		for (EstadoEnvioTicket.SubProceso subProceso : subProcesos) {
			if(subProceso.getCodTipoSubProceso().endsWith(codSubProceso)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns two maps. "totales" holds the line count of each file and the number of other
	 * subprocesses. "porcentajes" holds the share of the budget given to each file, plus
	 * porcOtros. As a side effect it merges the zips into the same .txt files that the migrar*
	 * steps later rebuild. Each count stays 0 when its subprocess is absent or no zip file
	 * matches.
	 */
	private Map<String, Map<String, Integer>> porcentajes(List<EstadoEnvioTicket.SubProceso> subProcesos, String rutaArchivo ,Integer porcentaje) throws Exception {
		Map<String, Integer> mapResultTot = new HashMap<>();
		Map<String, Integer> mapResultPorc = new HashMap<>();
		Integer totLinProp = 0;
		Integer totLinPropMod = 0;
		Integer totLinPerInc = 0;
		Integer totLinPropNoInc = 0;
		Integer totLinPropNoIncMod = 0;
		Integer totLinLib = 0;
		Integer totLinLibMod = 0;
		Integer totLinIncLib = 0;
		File[] names = null;
		Integer nProc= 0;
		
		// A code listed twice is processed twice. Its counts are overwritten with the second
		// result, or, for an unlisted code, nProc is increased twice.
		for (EstadoEnvioTicket.SubProceso subProceso : subProcesos) {
			if("2501".equals(subProceso.getCodTipoSubProceso())) {
				 names = obtenerFiles(rutaArchivo, "propuestas");
				 if(names.length > 0) {
					 // Every zip file whose name contains "propuestas" is merged into a single
					 // propuesta.txt before the lines are converted.
					 ZipUtility.uniArchivosZip(names, new File(rutaArchivo+"propuesta.txt"), false);
					 // Element 0 of the returned array is taken as the line total for
					 // propuesta2.txt and element 1 as the total for propMod.txt; the proposal
					 // migration later bulk-inserts these same two files.
					 Integer[] totLinArr = ZipUtility.convertirLineaPropuesta(rutaArchivo+"propuesta.txt", new File(rutaArchivo+"propuesta2.txt"), new File(rutaArchivo+"propMod.txt"));
					 totLinProp = totLinArr[0];
					 totLinPropMod = totLinArr[1];
				 }
				 
			} else if("2503".equals(subProceso.getCodTipoSubProceso())) {
				names = obtenerFiles(rutaArchivo, "periodoInconsistencias");
				if(names.length > 0) {
					ZipUtility.uniArchivosZip(names, new File(rutaArchivo+"periodoInconsistencias.txt"), false);
					 // Inconsistency files are not split, so the line count of the merged file is
					 // used directly.
					 totLinPerInc = ArchivoUtil.countFile(rutaArchivo+"periodoInconsistencias.txt").intValue();
				}
			} else if("2502".equals(subProceso.getCodTipoSubProceso())) {
				names = obtenerFiles(rutaArchivo, "noIncluidos");
				if(names.length > 0) {
					ZipUtility.uniArchivosZip(names, new File(rutaArchivo+"noIncluidos.txt"), false);
					Integer[] totLinArr = ZipUtility.convertirLineaPropuestaNoIncluido(rutaArchivo+"noIncluidos.txt", new File(rutaArchivo+"noIncluidos2.txt"), new File(rutaArchivo+"noIncluidosMod.txt"));
					totLinPropNoInc = totLinArr[0];
					totLinPropNoIncMod = totLinArr[1];					
				}	
			} else if("2402".equals(subProceso.getCodTipoSubProceso())) {
				names = obtenerFiles(rutaArchivo, "comprobantesLibros");
				if(names.length > 0) {
					ZipUtility.uniArchivosZip(names, new File(rutaArchivo+"comprobantesLibros.txt"), false);
					Integer[] totLinArr = ZipUtility.convertirLineaComprobanteLibro(rutaArchivo+"comprobantesLibros.txt", new File(rutaArchivo+"comprobantesLibros2.txt"), new File(rutaArchivo+"librosMod.txt"));
					// The character replacement runs on the converted file, as it does again in
					// migrarComprobantesLibros, so the counts match the file that is loaded.
					ExportarUtil.reemplazarCaracteresArchivo(rutaArchivo+"comprobantesLibros2.txt",keyUsu);
					totLinLib = totLinArr[0];
					totLinLibMod = totLinArr[1];					
				}
			} else if("2405".equals(subProceso.getCodTipoSubProceso())) {
				names = obtenerFiles(rutaArchivo, "inconsistenciasLibros");
				if(names.length > 0) {
					ZipUtility.uniArchivosZip(names, new File(rutaArchivo+"inconsistenciasLibros.txt"), false);
					totLinIncLib = ArchivoUtil.countFile(rutaArchivo+"inconsistenciasLibros.txt").intValue();		
				}	
			} else {
				// Any code other than the five file-backed codes counts as one fixed-share
				// subprocess, for example "2504", "2505" or "2506".
				nProc++;
			}
		}

		mapResultTot.put("totOtrosProc", nProc);
		mapResultTot.put("totLinProp", totLinProp);
		mapResultTot.put("totLinPropMod", totLinPropMod);
		mapResultTot.put("totLinPerInc", totLinPerInc);
		mapResultTot.put("totLinPropNoInc", totLinPropNoInc);
		mapResultTot.put("totLinPropNoIncMod", totLinPropNoIncMod);
		mapResultTot.put("totLinLib", totLinLib);
		mapResultTot.put("totLinLibMod", totLinLibMod);
		mapResultTot.put("totLinIncLib", totLinIncLib);
		
		// The total against which each line count is scaled. When it is 0, every line-count share
		// below is 0 and only porcOtros moves the progress.
		Integer totData = totLinProp +
						totLinPropMod +
						totLinPerInc +
						totLinPropNoInc +
						totLinPropNoIncMod +
						totLinLib +
						totLinLibMod +
						totLinIncLib;

		// A fixed 10 percent is set aside for the subprocesses without line counts and is split
		// evenly among them with integer division. For example, with 3 such subprocesses porcOtros
		// is 10 / 3 = 3, so up to 1 point is lost. When nProc is 0, porcOtros is 0.
		if(nProc > 0) {
			// The remaining points are what the line counts share. With the 97 passed in by
			// migrarArchivoTotal and nProc greater than 0, the line counts split 87 points.
			porcentaje -= 10;
			mapResultPorc.put("porcOtros", 10 / nProc);
		} else {
			mapResultPorc.put("porcOtros", 0);
		}
		
		// Each share is lines × points ÷ total, truncated. For example, with 87 points, 600
		// proposal lines and 200 modified lines (total 800): porProp = 52200 / 800 = 65 and
		// porPropMod = 17400 / 800 = 21, which adds up to 86 because of the truncation.
		Integer porProp = totData == 0 ? 0 : (totLinProp * porcentaje) / totData;
		Integer porPropMod = totData == 0 ? 0 : (totLinPropMod * porcentaje) / totData;
		Integer porPerInc = totData == 0 ? 0 : (totLinPerInc * porcentaje) / totData;
		Integer porPropNoInc = totData == 0 ? 0 : (totLinPropNoInc * porcentaje) / totData;
		Integer porPropNoIncMod = totData == 0 ? 0 : (totLinPropNoIncMod * porcentaje) / totData;
		Integer porLib = totData == 0 ? 0 : (totLinLib * porcentaje) / totData;
		Integer porLibMod = totData == 0 ? 0 : (totLinLibMod * porcentaje) / totData;
		Integer porLibInc = totData == 0 ? 0 : (totLinIncLib * porcentaje) / totData;
	 
		mapResultPorc.put("porProp", (porProp));
		mapResultPorc.put("porPropMod", (porPropMod));
		mapResultPorc.put("porPerInc", (porPerInc));
		mapResultPorc.put("porPropNoInc", (porPropNoInc));
		mapResultPorc.put("porPropNoIncMod", (porPropNoIncMod));
		mapResultPorc.put("porLib", (porLib));
		mapResultPorc.put("porLibMod", (porLibMod));
		mapResultPorc.put("porLibInc", (porLibInc));
		
		
		// The callers read the line totals under "totales" and the shares under "porcentajes",
		// both by key name, so a misspelled key returns null at the call site.
		Map<String, Map<String, Integer>> mapResult = new HashMap<>();
		mapResult.put("totales", mapResultTot);
		mapResult.put("porcentajes", mapResultPorc);

		return mapResult;
	}
	
	/**
	 * Writes "procesados de nProc", for example "3 de 7", into cod_esta_sub_proc of the
	 * mass-process row for this ticket.
	 */
	private void actualizaSubEstado(Integer nProc, Integer procesados) throws Exception {
		Map<String, Object> fieldWhere = new HashMap<>();
		Map<String, Object> fieldUpdate = new HashMap<>();
		
		fieldWhere.put("num_ticket", numTicket);
		fieldUpdate.put("cod_esta_sub_proc", ""+procesados+" de "+nProc);

		procMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
	}
	
	/**
	 * Progress is reported through a file named "porcentaje" in the ticket folder, with text such
	 * as "culminados 3 de 7 (45%)", not through the database.
	 */
	private void actualizaPorcentaje(Integer nProc, Integer procesados, Integer porcentaje) throws Exception {
		FilesUtil.whiteDataFile(rutaTicket+"porcentaje", "culminados "+procesados+" de "+nProc+" ("+porcentaje+"%)");
	}
	
	/**
	 * Migrates the download using the process code stored for the ticket. Every exception is
	 * caught. The ticket is marked "03" with the exception message and the detail is marked
	 * ERROR_CARGA ("10"), so run() itself never throws.
	 */
	public void migrarArchivo() {
		// Registers the ticket under the same RUC+book+period key as keyProc. Both the success
		// path and the error path remove this entry.
		App.PROCESOS.put(keyUsu.getNumRuc()+keyUsu.getCodLibro()+keyUsu.getPerTribu(), numTicket);
		ProcMasivo procMasivoIni ;
		
		// Starts at 0 so that the error path can still update the ticket detail when the row
		// lookup itself fails.
		int codProceso = 0;
		
		try {

			// The taxpayer's SQLite connection is opened before the first DAO call and closed on
			// both exit paths.
			DBConex.getInstance().getConexionSire(keyUsu);
			
			LOGGER.info("<<registrarPreliminar>>  procesar Inicia");
			LOGGER.info("<<registrarPreliminar>>  procesar Inicia "+parametros.get("listaDescarga"));


			procMasivoIni = procMasivoDAO.findById(keyUsu, numTicket);
			codProceso = procMasivoIni.getCod_proceso();
			actualizarEstadoProcesoMasivo(numTicket,"09");

			// The control-process data is migrated for every process code, before the branch is
			// chosen.
			generalService.migrarControlProceso(keyUsu, rutaTicket);
			// The ticket is looked up with state REGISTRADO. Its ind_tipo_delta ("D" or another
			// value) decides between upsert and full reload in most of the steps below.
			PersonTicket ticket = personTicketDAO.findById(keyUsu, numTicket, procMasivoIni.getCod_proceso(), REGISTRADO);
			
			if (COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_PROPUESTA == codProceso) {
				
	
				// No totals map is passed, so the bulk inserts receive null line totals.
				migrarPropuestaIncluido(rutaTicket, numTicket,ticket.getInd_tipo_delta(), null);
				migrarInconsistencias(rutaTicket, numTicket,ticket.getInd_tipo_delta(), null);
				migrarPropuestaNoIncluido(rutaTicket, numTicket,ticket.getInd_tipo_delta(), null);
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "1");		
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "3");
			
			} else if (COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_LIBROS == codProceso) {
				
				migrarRegistrosLibros(rutaTicket);

				// "C" is passed instead of the ticket's delta, so the book receipts and book
				// inconsistencies are always fully reloaded in this branch, while the period
				// inconsistencies follow the ticket.
				migrarComprobantesLibros(rutaTicket, numTicket, "C", null);
				
				migrarCasillasPropuestas(rutaTicket, numTicket);
				
				migrarInconsistencias(rutaTicket, numTicket,ticket.getInd_tipo_delta(), null);
				
				migrarInconsistenciasLibro(rutaTicket, numTicket, "C", null);
				
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "2");
				
				migrarComprobantesExportadores(rutaTicket);
				
			} else if (COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_PRELIMINAR== codProceso ) {
				
				
				// The preliminary branch follows the ticket's delta for the book data and, unlike
				// the registered variant below, does not load the proposed boxes.
				migrarRegistrosLibros(rutaTicket);
				
				migrarComprobantesLibros(rutaTicket, numTicket, ticket.getInd_tipo_delta(), null);
				
				migrarInconsistenciasLibro(rutaTicket, numTicket, ticket.getInd_tipo_delta(), null);
				
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "2");
				
				
			} else if (COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_PRELIMINAR_REGISTRADO == codProceso ) {


				migrarRegistrosLibros(rutaTicket);
				
				migrarComprobantesLibros(rutaTicket, numTicket, ticket.getInd_tipo_delta(), null);
				
				migrarInconsistenciasLibro(rutaTicket, numTicket, ticket.getInd_tipo_delta(), null);
				
				migrarCasillasPropuestas(rutaTicket, numTicket);
				
				resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "2");
				
				
			} else if (COD_PROCESO_GENERAR_ARCHIVO_PERSONALIZADO_AJUSTES_POSTERIORES == codProceso) {
				
				// Only the later adjustments are migrated, and no summary is regenerated.
				migrarAjustesPosteriores(rutaTicket);
					
			}

			
			// Status "10" and CARGADO_OK are also written when the code matched none of the
			// branches, in which case only the control-process data was migrated.
			actualizarEstadoProcesoMasivo(numTicket,"10");
			actualizarPersonalizadoTicketDetalle(numTicket,codProceso, CARGADO_OK.toString());
			LOGGER.info("<< CULMINO MIGRADESCARGA >>: Se culminÃ³ la migraciÃ³n.");

			App.PROCESOS.remove(keyUsu.getNumRuc()+keyUsu.getCodLibro()+keyUsu.getPerTribu());
			DBConex.getInstance().closeConexion(keyUsu);
		} catch (Exception e) {
			LOGGER.error("<< CULMINO MIGRADESCARGA >>: Se encontraron errores en la migraciÃ³n, vuelva a intentar o solicite otro ticket.");
			LOGGER.error(Utilitario.getStackTraceFromException(e));
			App.PROCESOS.remove(keyUsu.getNumRuc()+keyUsu.getCodLibro()+keyUsu.getPerTribu());
			// The inner try keeps a failure while recording the error from escaping run(); that
			// failure is only logged, and the connection may then stay open.
			try{
				actualizarEstadoProcesoMasivo(numTicket,"03",e.getMessage());
				actualizarPersonalizadoTicketDetalle(numTicket,codProceso, ERROR_CARGA.toString());
				DBConex.getInstance().closeConexion(keyUsu);
			}catch(Exception ex) {
				LOGGER.error(Utilitario.getStackTraceFromException(ex));
			}			
		}
		
	}
	
	/**
	 * Writes the status of the mass-process row. The user comes from the parameter "usuario". Both
	 * the modification time and the end time are set to the current time in the YYYY-MM-DD
	 * HH:MM:SS 24-hour format.
	 */
	private void actualizarEstadoProcesoMasivo(String numTicket, String estadoProceso, String desErr)
			throws Exception {

		ProcMasivo proc = new ProcMasivo();
		proc.setNum_ticket(numTicket);
		proc.setCod_esta_proceso(estadoProceso);
		proc.setCod_usumodif(parametros.get("usuario"));
		proc.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new java.util.Date()));
		proc.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new java.util.Date()));
		proc.setDes_error(desErr);
		procMasivoDAO.actualizar(keyUsu,proc);
	}
	
	/**
	 * Same as the three-argument form, with an empty error description, which clears any earlier
	 * error text.
	 */
	private void actualizarEstadoProcesoMasivo(String numTicket, String estadoProceso) throws Exception {
		actualizarEstadoProcesoMasivo(numTicket, estadoProceso, "");
	}
	
	/**
	 * Final-status variant that also stores the imported file name in nom_arch_impor and clears
	 * des_error. A null name from obtenerNombreArchivoPorFase is passed through as it is.
	 */
	private void actualizarEstadoProcesoMasivoFinal(String numTicket, String estadoProceso, String nombreArchivo)
			throws Exception {
		
				ProcMasivo proc = new ProcMasivo();
				proc.setNum_ticket(numTicket);
				proc.setCod_esta_proceso(estadoProceso);
				proc.setCod_usumodif(parametros.get("usuario"));
				proc.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new java.util.Date()));
				proc.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new java.util.Date()));
				proc.setDes_error("");
				proc.setNom_arch_impor(nombreArchivo);
				procMasivoDAO.actualizar(keyUsu,proc);
			}
	
	/**
	 * Marks the custom ticket's load result ("20" or "10") with the user and the current time,
	 * matching the ticket by number only.
	 */
	private void actualizarPersonalizadoTicketDetalle(String numTicket, int codProceso, String resultadoCarga)
			throws Exception {
		PersonTicket personTicket = new PersonTicket();		
		personTicket.setNum_ticket(numTicket);							
		personTicket.setInd_cargado_ok(resultadoCarga);
		personTicket.setCod_usumodif(parametros.get("usuario"));
		personTicket.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new java.util.Date()));
		personTicketDAO.actualizarEstado(keyUsu, personTicket);
	}

	/**
	 * Metodo para migrar los comprobantes de la propuesta incluidos.
	 * 
	 * @param rutaArchivo
	 * @param ticket
	 * @param tipoDelta
	 * @param totales
	 * @return
	 */
	private boolean migrarPropuestaIncluido(String rutaArchivo, String ticket, String tipoDelta, Map<String, Integer> totales) throws Exception {
		// migrarArchivo passes no line totals; the DAOs then insert without them.
		if (totales == null) totales = new HashMap<>();
		// When no zip file matches, the tables are left as they are, even on the reload path.
		LOGGER.info("INICIA migrarPropuestaIncluido()..." + rutaArchivo);
		File[] names = obtenerFiles(rutaArchivo, "propuestas");

		if(names.length > 0) {


		 	 // All the "propuestas" zip files are merged, then split into main rows
		 	 // (propuesta2.txt) and modified-document rows (propMod.txt), which go to two
		 	 // different tables.
		 	 ZipUtility.uniArchivosZip(names, new File(rutaArchivo+"propuesta.txt"), false);
			 ZipUtility.convertirLineaPropuesta(rutaArchivo+"propuesta.txt", new File(rutaArchivo+"propuesta2.txt"), new File(rutaArchivo+"propMod.txt"));
			 // Only "D" upserts into the existing rows. Any other value runs the two SQL script
			 // files first and then bulk-inserts both files, passing the line totals when the
			 // totals map has them.
			 if(tipoDelta.equals("D")) {
				propCompDAO.upsertBatchFile(rutaArchivo+"propuesta2.txt", keyUsu);
				docuModPropDAO.upsertBatchFile(rutaArchivo+"propMod.txt", keyUsu);
			} else {
				System.out.println("Elimina migrarPropuestaIncluido()..." + rutaArchivo);
				compTxtDAO.ejecutarQueryFile("/sql/importPROPCOMP2.sql", keyUsu);
				compTxtDAO.ejecutarQueryFile("/sql/importDOCUMODPROP2.sql", keyUsu);
				System.out.println("INSERTA PROPUESTA migrarPropuestaIncluido()..." + rutaArchivo);
				propCompDAO.insertBatchFile(rutaArchivo+"propuesta2.txt", keyUsu, totales.get("totLinProp"));
				System.out.println("INSERTA PROPUESTAMODDIF migrarPropuestaIncluido()..." + rutaArchivo);
				docuModPropDAO.insertBatchFile(rutaArchivo+"propMod.txt", keyUsu, totales.get("totLinPropMod"));
				System.out.println("INSERTA FIN migrarPropuestaIncluido()..." + rutaArchivo);
			} 
		}

		LOGGER.info("Finaliza migrarPropuestaIncluido..." + rutaArchivo);
		
		

		
		// The result is always true; failures are reported only by exceptions.
		return true;
	}

	/**
	 * Metodo para migrar la cabecera del libro.
	 * 
	 * @param rutaArchivo
	 */
	private void migrarRegistrosLibros(String rutaArchivo) throws Exception {
		LOGGER.info("migrarRegistrosLibros..." + rutaArchivo);
		// Only the first matching zip file is read. If several names contain "registrosLibros",
		// which one comes first depends on listFiles, which does not guarantee any order.
		File[] names = obtenerFiles(rutaArchivo, "registrosLibros");
		String pathfile;
		// The book header is deleted before the file check, so without a zip file it is rebuilt by
		// the one-argument grabarDatosCabeceraLibro rather than kept.
		preliminarService.eliminarDatosCabeceraLibro(keyUsu);
		if(names.length > 0) {
			Utilitario.getElementoNotNull(Utilitario.unZip(names[0], rutaArchivo), 0);
			// The text path is the zip path with every "zip" replaced by "txt", for example
			// /t/a_registrosLibros_1.zip becomes /t/a_registrosLibros_1.txt. The unzipped entry
			// must use that same name.
			pathfile = names[0].getAbsolutePath().replace("zip", "txt");
			List<String> INFO = Utilitario.txtToListPersonalizado(pathfile);
			try {
				// Una linea por registro del periodo (el RVIE y los de ajustes de periodos anteriores)
				for (String item : INFO) {
					// The limit -1 keeps trailing empty columns, so every line reaches
					// grabarDatosCabeceraLibro with all its column positions.
					preliminarService.grabarDatosCabeceraLibro(keyUsu, item.split(SEPARADOR_PALOTE ,-1));
				}
			} catch (Exception e) {
				// Logs only the cause, then rethrows, so the caller's error handling still runs.
				LOGGER.info("ERROR EN EL PROCESO DE MIGRACION DE migrarRegistrosLibros "+e.getCause());
				throw e;
			}	
		} else {
			preliminarService.grabarDatosCabeceraLibro(keyUsu);
		}
		LOGGER.info("Finaliza migrarRegistrosLibros..." + rutaArchivo);
	}
	
	/**
	 * Metodo para migrar las inconsistencias del periodo.
	 * 
	 * @param rutaArchivo
	 * @param ticket
	 * @param tipoDelta
	 * @param totales
	 */
	private void migrarInconsistencias(String rutaArchivo, String ticket, String tipoDelta, Map<String, Integer> totales) throws Exception {
		if (totales == null) totales = new HashMap<>();
		LOGGER.info("INICIA migrarInconsistencias()..." + rutaArchivo);
		// The filter "periodoInconsistencia" also matches the plural form. The merged .txt file is
		// never re-read as input, because obtenerFiles accepts only names that end in ".zip".
		File[] names = obtenerFiles(rutaArchivo, "periodoInconsistencia");
		if(names.length > 0) {
			ZipUtility.uniArchivosZip(names, new File(rutaArchivo+"periodoInconsistencias.txt"), false);
			if(tipoDelta.equals("D")) {
				inconsistDAO.upsertBatchFile(rutaArchivo+"periodoInconsistencias.txt", keyUsu);
			} else {
				// On the reload path the script file runs before the insert, which is given the
				// totLinPerInc count when the totals map has it.
				compTxtDAO.ejecutarQueryFile("/sql/importINCONSIST2.sql", keyUsu);
				inconsistDAO.insertBatchFile(rutaArchivo+"periodoInconsistencias.txt", keyUsu, totales.get("totLinPerInc"));
			} 
		}
		LOGGER.info("Finaliza migrarInconsistencias..." + rutaArchivo);
	}



	private void migrarResumenInconsistencias(String rutaArchivo, String ticket, String tipoDelta, Map<String, Integer> totales) throws Exception {
		LOGGER.info("INICIA migrarResumenInconsistencias()..." + rutaArchivo);
		File[] names = obtenerFiles(rutaArchivo, "resumenInconsistencias");
		if(names.length > 0) {
			// Resumen files are merged with uniArchivosZip_resincon, not the general merge used by
			// the other steps.
			ZipUtility.uniArchivosZip_resincon(names, new File(rutaArchivo+"resumenInconsistencias.txt"), false);
			if(tipoDelta.equals("D")) {
				resumenInconsisDAO.upsertBatchFile(rutaArchivo+"resumenInconsistencias.txt", keyUsu);
			} else {
				compTxtDAO.ejecutarQueryFile("/sql/importINCONSIST3.sql", keyUsu);
				// The reload insert is given the totLinPerInc value, because porcentajes keeps no
				// separate count for the summary file.
				resumenInconsisDAO.insertBatchFile(rutaArchivo+"resumenInconsistencias.txt", keyUsu, totales.get("totLinPerInc"));
			} 
		}
		LOGGER.info("Finaliza migrarResumenInconsistencias..." + rutaArchivo);
	}

	
	/**
	 * Metodo para migrar los comprobantes no incluidos en la propuesta.
	 * 
	 * @param rutaArchivo
	 * @param ticket
	 * @param tipoDelta
	 * @param totales
	 * @return
	 */
	private boolean migrarPropuestaNoIncluido(String rutaArchivo, String ticket, String tipoDelta, Map<String, Integer> totales) throws Exception {
		if (totales == null) totales = new HashMap<>();
		LOGGER.info("INICIA migrarPropuestaNoIncluido()..." + rutaArchivo);
		File[] names = obtenerFiles(rutaArchivo, "noIncluidos");

		if(names.length > 0) {

		 	 // Same merge and split as the proposal: main rows go to noIncluidos2.txt and
		 	 // modified-document rows to noIncluidosMod.txt.
		 	 ZipUtility.uniArchivosZip(names, new File(rutaArchivo+"noIncluidos.txt"), false);
			 ZipUtility.convertirLineaPropuestaNoIncluido(rutaArchivo+"noIncluidos.txt", new File(rutaArchivo+"noIncluidos2.txt"), new File(rutaArchivo+"noIncluidosMod.txt"));

			 if(tipoDelta.equals("D")) {
				noInclCompDAO.upsertBatchFile(rutaArchivo+"noIncluidos2.txt", keyUsu);
				docuModNoInclDAO.upsertBatchFile(rutaArchivo+"noIncluidosMod.txt", keyUsu);
			} else {
				// Both script files run before either insert, matching the order of the other
				// reload paths.
				compTxtDAO.ejecutarQueryFile("/sql/importNOINCLCOMP2.sql", keyUsu);
				compTxtDAO.ejecutarQueryFile("/sql/importDOCUMODNOINCL2.sql", keyUsu);
			
				noInclCompDAO.insertBatchFile(rutaArchivo+"noIncluidos2.txt", keyUsu, totales.get("totLinPropNoInc"));
				docuModNoInclDAO.insertBatchFile(rutaArchivo+"noIncluidosMod.txt", keyUsu, totales.get("totLinPropNoIncMod"));
			} 
		}

		LOGGER.info("Finaliza migrarPropuestaNoIncluido..." + rutaArchivo);
		
		

		
		return true;
	}


	/**
	 * Metodo para migrar los comprobantes del libro.
	 * 
	 * @param rutaArchivo
	 * @param ticket
	 * @param tipoDelta
	 * @param totales
	 */
	private void migrarComprobantesLibros(String rutaArchivo, String ticket, String tipoDelta, Map<String, Integer> totales) throws Exception {
		if (totales == null) totales = new HashMap<>();
		LOGGER.info("migrarComprobantesLibros..." + rutaArchivo);
		// The same files are merged and converted again even when porcentajes already did it in
		// migrarArchivoTotal, so this step also works when called from migrarArchivo.
		File[] names = obtenerFiles(rutaArchivo, "comprobantesLibros");
		if(names.length > 0) {
		 	 ZipUtility.uniArchivosZip(names, new File(rutaArchivo+"comprobantesLibros.txt"), false);
			 ZipUtility.convertirLineaComprobanteLibro(rutaArchivo+"comprobantesLibros.txt", new File(rutaArchivo+"comprobantesLibros2.txt"), new File(rutaArchivo+"librosMod.txt"));
			 
			 // The character replacement is applied before either load path, so upserts and full
			 // reloads see the same content.
			 ExportarUtil.reemplazarCaracteresArchivo(rutaArchivo+"comprobantesLibros2.txt",keyUsu);
			 if(tipoDelta.equals("D")) {
				// The receipts are loaded before their modified documents, on both paths.
				compLibroDAO.upsertBatchFile(rutaArchivo+"comprobantesLibros2.txt", keyUsu);
				docuModLibDAO.upsertBatchFile(rutaArchivo+"librosMod.txt", keyUsu);
			} else {
				compTxtDAO.ejecutarQueryFile("/sql/importCOMPLIBRO2.sql", keyUsu);
				compTxtDAO.ejecutarQueryFile("/sql/importDOCUMODLIB2.sql", keyUsu);
				compLibroDAO.insertBatchFile(rutaArchivo+"comprobantesLibros2.txt", keyUsu, totales.get("totLinLib"));
				docuModLibDAO.insertBatchFile(rutaArchivo+"librosMod.txt", keyUsu, totales.get("totLinLibMod"));
			} 				
		}
		LOGGER.info("Finaliza migrarComprobantesLibros..." + rutaArchivo);
	}
	
	/**
	 * Metodo para migrar las inconsistencias del libro.
	 * 
	 * @param rutaArchivo
	 * @param ticket
	 * @param tipoDelta
	 * @param totales
	 */
	private void migrarInconsistenciasLibro(String rutaArchivo, String ticket, String tipoDelta, Map<String, Integer> totales) throws Exception {
		if (totales == null) totales = new HashMap<>();
		LOGGER.info("migrarInconsistenciasLibro..." + rutaArchivo);
		File[] names = obtenerFiles(rutaArchivo, "inconsistenciasLibros");
		if(names.length > 0) {
			ZipUtility.uniArchivosZip(names, new File(rutaArchivo+"inconsistenciasLibros.txt"), false);
			
			// Book inconsistencies are not split, so the merged file is loaded directly.
			if(tipoDelta.equals("D")) {
				inconsLibroDAO.upsertBatchFile(rutaArchivo+"inconsistenciasLibros.txt", keyUsu);
			} else {
				compTxtDAO.ejecutarQueryFile("/sql/importINCONSLIBRO2.sql", keyUsu);
				// The insert receives totLinIncLib, the count porcentajes took from the merged
				// file of subprocess "2405".
				inconsLibroDAO.insertBatchFile(rutaArchivo+"inconsistenciasLibros.txt", keyUsu, totales.get("totLinIncLib"));
			
			} 
		}
		LOGGER.info("Finaliza migrarInconsistenciasLibro..." + rutaArchivo);
	}

	/**
	 * Metodo para migrar casillas propuestas
	 * 
	 * @param rutaArchivo
	 * @param ticket
	 */
	private void migrarCasillasPropuestas(String rutaArchivo, String ticket) throws Exception {
			LOGGER.info("migrarCasillasPropuestas..." + rutaArchivo);
			// Only the first "casillasPropuestasVentas" zip file is used.
			File[] names = obtenerFiles(rutaArchivo, "casillasPropuestasVentas");
			String pathfile;
			if(names.length > 0) {
				// Unlike the book header, the boxes for the period are deleted only when a zip
				// file exists, so a download without that file keeps the earlier boxes.
				casillaPropuestaService.eliminarCasillasPropuestasPeriodo(keyUsu);
				Utilitario.getElementoNotNull(Utilitario.unZip(names[0], rutaArchivo), 0);
				pathfile = names[0].getAbsolutePath().replace("zip", "txt");
				List<String> INFO = Utilitario.txtToListPersonalizado(pathfile);
				// All lines are passed to the service at once, with no splitting here.
				casillaPropuestaService.grabarDatosCasillasPropuesta(keyUsu, INFO);
			}
		LOGGER.info("Finaliza migrarCasillasPropuestas..." + rutaArchivo);
	}
	/**
	 * Metodo migrar Comprobantes exportadores
	 * 
	 * @param rutaArchivo
	 * @throws Exception
	 */
	private void migrarComprobantesExportadores(String rutaArchivo)  throws Exception {
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new java.util.Date());
		LOGGER.info("migrarComprobantesExportadores..." + rutaArchivo);
		// The unzipped file is derived with the same "zip" to "txt" replacement, after which the
		// script file runs and the rows are inserted with no line total.
		File[] names = obtenerFiles(rutaArchivo, "comprobantesExporta");
		String pathfile;
		if(names.length > 0) {
			Utilitario.getElementoNotNull(Utilitario.unZip(names[0], rutaArchivo), 0);
			pathfile = names[0].getAbsolutePath().replace("zip", "txt");

			compTxtDAO.ejecutarQueryFile("/sql/importCOMPEXPORTA2.sql", keyUsu);
			
			compExportaDAO.insertBatchFile(pathfile, keyUsu);
		}
	}
	
	
	/**
	  * Migra los ajustes posteriores y sus comprobantes desde los archivos descargados.
	  * 
	  * @param rutaArchivo
	  */
	private void migrarAjustesPosteriores(String rutaArchivo) throws Exception {
		// The RUC also serves as the registering user, and one timestamp is shared by every header
		// and consolidated row written in this call.
		String numRuc = keyUsu.getNumRuc();
		String periodo = keyUsu.getPerTribu();
		String user = keyUsu.getNumRuc();
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new java.util.Date());
		AjustePost ajustePost = null;
		AjPostCons ajusteCons;
		DocuModAjus docuModAjus;
		List<AjPostComp> listAjPostComp;
		List<DocuModAjus> listDocuModAjus;
		String[] data;
		String numAjuste = null;
		String pathfile;
		List<String[]> dataAjustesPosteriores = new ArrayList<>();
		List<String[]> dataComprobantesAjusPost = new ArrayList<>();
		// Each file is read as a list of String[] split on "~". Only element 0 of each entry is
		// used below, and it is split again on "|".
		File[] names  = obtenerFiles(rutaArchivo, "ajustesPosteriores");
		if(names.length > 0) {
			Utilitario.getElementoNotNull(Utilitario.unZip(names[0], rutaArchivo), 0);
			pathfile = names[0].getAbsolutePath().replace("zip", "txt");
			dataAjustesPosteriores = Utilitario.txtToListPersonalizado(pathfile,SEPARADOR_DETALLE);	
		}
		

		names  = obtenerFiles(rutaArchivo, "comprobantesAjusPost");
		if(names.length > 0) {
			Utilitario.getElementoNotNull(Utilitario.unZip(names[0], rutaArchivo), 0);
			pathfile = names[0].getAbsolutePath().replace("zip", "txt");
			dataComprobantesAjusPost = Utilitario.txtToListPersonalizado(pathfile,SEPARADOR_DETALLE);
		}

		
		// All four adjustment tables for the period are cleared before anything is inserted. This
		// happens even when neither zip file exists, which leaves the period with no adjustments.
		if (eliminarAjustesPosterioresPeriodo(keyUsu).intValue() == 0){
		

			listAjPostComp = new ArrayList<>();
			listDocuModAjus = new ArrayList<>();
			List<String> anteriores = new ArrayList<>();
					
			// Se toma el numero de ajuste de la ultima linea
			for (String[] ajusPost : dataAjustesPosteriores) {	   
				// numAjuste stays null when the adjustments file is missing or empty.
				data = ajusPost[0].split(SEPARADOR_PALOTE,-1);	   
				numAjuste = data[0];
			}
			
			// If comprobantesAjusPost.zip is missing, dataComprobantesAjusPost stays empty. When
			// the list is empty, no header or consolidated
			// row is written, but the comprobante loop below still runs with nothing to insert.
			if(!dataComprobantesAjusPost.isEmpty()) {
				// The main header (type 1, proposal "Si", state 1, not sent) takes the number from
				// the last adjustment line. The consolidated row next to it starts with every
				// amount at zero and an empty adjustment number.
				ajustePost = new AjustePost();
				ajustePost.setNum_ajus_post(numAjuste);
				ajustePost.setNum_ruc(numRuc);
				ajustePost.setPer_periodo_tribu(Integer.parseInt(periodo));
				ajustePost.setNum_ticket("");
				ajustePost.setInd_enviado_ajus(0);
				ajustePost.setCod_estado_ajus(1);
				ajustePost.setInd_prop_ajus("Si");
				ajustePost.setInd_tipo_ajus_post(1);
				ajustePost.setInd_ajus_post_ple("G");
				ajustePost.setCod_usuregis(user);
				ajustePost.setFec_regis(fecha);
				
				ajusteCons = new AjPostCons();
				ajusteCons.setNum_ajus_post("");
				ajusteCons.setNum_ruc(numRuc);
				ajusteCons.setPer_periodo_tribu(Integer.parseInt(periodo));
				ajusteCons.setMto_tot_val_fac_ex(BigDecimal.ZERO);
				ajusteCons.setMto_tot_bi_gravada(BigDecimal.ZERO);
				ajusteCons.setMto_total_dscto_bi(BigDecimal.ZERO);
				ajusteCons.setMto_total_igv(BigDecimal.ZERO);
				ajusteCons.setMto_total_dscto_igv(BigDecimal.ZERO);
				ajusteCons.setMto_total_exonerado(BigDecimal.ZERO);
				ajusteCons.setMto_total_inafecto(BigDecimal.ZERO);
				ajusteCons.setMto_total_isc(BigDecimal.ZERO);
				ajusteCons.setMto_total_bi_ivap(BigDecimal.ZERO);
				ajusteCons.setMto_total_ivap(BigDecimal.ZERO);
				ajusteCons.setMto_total_icbp(BigDecimal.ZERO);
				ajusteCons.setMto_total_otros_trib(BigDecimal.ZERO);
				ajusteCons.setMto_sum_total_cp(BigDecimal.ZERO);
				ajusteCons.setMto_total_valor_fob(BigDecimal.ZERO);
				ajusteCons.setMto_total_oper_gratu(BigDecimal.ZERO);
				ajusteCons.setCod_usuregis(user);
				ajusteCons.setFec_regis(fecha);
				
				ajustePosteriorDao.insertar(ajustePost, keyUsu);
				ajPostConsDAO.insertar(keyUsu, ajusteCons);
			}

			// Each receipt line needs at least 71 pipe-separated columns (0 to 70). Columns 2, 11,
			// 12, 39 and 45 are parsed with Integer.parseInt and must hold digits. Empty columns
			// 13 and 14 default to 2 and 1, and an empty column 41 becomes null.
			for (String[] compAjus : dataComprobantesAjusPost) {
				data = compAjus[0].split(SEPARADOR_PALOTE,-1);
				AjPostComp ajPostComp = new AjPostComp();
				ajPostComp.setNum_ajus_post(data[0]);
				// Column 5 equal to "2" marks an adjustment of earlier periods. Each such number
				// is recorded once, so for example three receipts of the same number add a single
				// entry.
				if ("2".equals(data[5]) && !anteriores.contains(data[0])) {
					anteriores.add(data[0]);
				}
				ajPostComp.setNum_ruc(data[1]);
				ajPostComp.setPer_periodo_tribu(Integer.parseInt(data[2]));
				ajPostComp.setCod_car(data[3]);
				ajPostComp.setInd_prop_ajuste(data[4]);
				ajPostComp.setInd_tipo_ajus_post(data[5]);
				ajPostComp.setNum_corr_ac(data[6]);
				ajPostComp.setCod_tipo_cdp(data[7]);
				ajPostComp.setNum_serie_cdp(data[8]);
				ajPostComp.setNum_cdp(data[9]);
				ajPostComp.setNum_ticket(data[10]);
				ajPostComp.setNum_operacion(Integer.parseInt(data[11]));
				ajPostComp.setNum_registro(Integer.parseInt(data[12]));
				ajPostComp.setCod_tipo_carga(Utilitario.isNullorEmptyString(data[13]) ? 2 : Integer.parseInt(data[13]));
				ajPostComp.setCod_estado(Utilitario.isNullorEmptyString(data[14]) ? 1 : Integer.parseInt(data[14]));
				ajPostComp.setFec_emision(Utilitario.valorVacio(data[15], null));
				ajPostComp.setFec_vencpag(Utilitario.valorVacio(data[16], null));
				ajPostComp.setNum_cdp_rango_fin(data[17]);
				ajPostComp.setCod_tipo_doc_iden(data[18]);
				ajPostComp.setNum_doc_iden(data[19]);
				ajPostComp.setNom_razon_soc_clie(data[20]);
				ajPostComp.setMto_val_fact_expo(Utilitario.mtoVacioCero(data[21]));
				ajPostComp.setMto_bi_gravada(Utilitario.mtoVacioCero(data[22]));
				ajPostComp.setMto_dscto_bi(Utilitario.mtoVacioCero(data[23]));
				ajPostComp.setMto_igv(Utilitario.mtoVacioCero(data[24]));
				ajPostComp.setMto_dscto_igv(Utilitario.mtoVacioCero(data[25]));
				ajPostComp.setMto_exonerado(Utilitario.mtoVacioCero(data[26]));
				ajPostComp.setMto_inafecto(Utilitario.mtoVacioCero(data[27]));
				ajPostComp.setMto_isc(Utilitario.mtoVacioCero(data[28]));
				ajPostComp.setMto_bii_vap(Utilitario.mtoVacioCero(data[29]));
				ajPostComp.setMto_ivap(Utilitario.mtoVacioCero(data[30]));
				ajPostComp.setMto_icbp(Utilitario.mtoVacioCero(data[31]));
				ajPostComp.setMto_otros_trib(Utilitario.mtoVacioCero(data[32]));
				ajPostComp.setMto_total_cp(Utilitario.mtoVacioCero(data[33]));
				ajPostComp.setCod_moneda(data[34]);
				ajPostComp.setMto_tipo_cambio(Utilitario.mtoVacioOneDefault(data[35]));
				ajPostComp.setInd_oper_gratuita(data[36]);
				ajPostComp.setMto_valor_op_gratuitas(Utilitario.mtoVacioCero(data[37]));
				ajPostComp.setCod_id_proyecto(data[38]);
				ajPostComp.setNum_inc_tc(Integer.parseInt(data[39]));
				ajPostComp.setInd_medio_pago(data[40]);
				ajPostComp.setCod_anotacion(Utilitario.isNullorEmptyString(data[41]) ? null:Integer.parseInt(data[41]));
				ajPostComp.setCod_estado_comprobante(data[42]);
				ajPostComp.setMto_valor_fob(Utilitario.mtoVacioCero(data[43]));
				ajPostComp.setInd_tipo_operacion(data[44]);
				ajPostComp.setNum_inconsistencia(Integer.parseInt(data[45]));
				ajPostComp.setNum_cdp_asoc_dam(data[46]);
				ajPostComp.setMto_porc_participa(Utilitario.mtoVacioCero(data[47]));
				ajPostComp.setMto_val_fob_dolar(Utilitario.mtoVacioCero(data[48]));
				ajPostComp.setCod_tipo_motivo_nota(data[49]);
				ajPostComp.setDes_campo_libre_1(data[50]);
				ajPostComp.setDes_campo_libre_2(data[51]);
				ajPostComp.setDes_campo_libre_3(data[52]);
				ajPostComp.setDes_campo_libre_4(data[53]);
				ajPostComp.setDes_campo_libre_5(data[54]);
				ajPostComp.setDes_campo_libre_6(data[55]);
				ajPostComp.setDes_campo_libre_7(data[56]);
				ajPostComp.setDes_campo_libre_8(data[57]);
				ajPostComp.setDes_campo_libre_9(data[58]);
				ajPostComp.setDes_campo_libre_10(data[59]);
				ajPostComp.setDes_campo_libre_11(data[60]);
				ajPostComp.setDes_campo_libre_12(data[61]);
				ajPostComp.setDes_campo_libre_13(data[62]);
				ajPostComp.setDes_campo_libre_14(data[63]);
				ajPostComp.setDes_campo_libre_15(data[64]);
				ajPostComp.setDes_campo_libre_16(data[65]);
				ajPostComp.setDes_campo_libre_17(data[66]);
				
				// A modified-document row is created only when at least one of columns 67 to 70 is
				// non-empty, and it is keyed by the receipt's first four columns.
				if( data[67].length() > 0 
						|| data[68].length() > 0
						|| data[69].length() > 0
						|| data[70].length() > 0) {
					docuModAjus = new DocuModAjus();
					docuModAjus.setNum_ajus_post(data[0]);
					docuModAjus.setNum_ruc(data[1]);
					docuModAjus.setPer_periodo_tribu(Integer.parseInt(data[2]));
					docuModAjus.setCod_car(data[3]);
					docuModAjus.setFec_emision_mod(Utilitario.valorVacio(data[67], null));
					docuModAjus.setCod_tipo_cdp_mod(data[68]);
					docuModAjus.setNum_serie_cdp_mod(data[69]);
					docuModAjus.setNum_cdp_mod(data[70]);	
					listDocuModAjus.add(docuModAjus);
				}
				listAjPostComp.add(ajPostComp);
			}
			
			// All receipts are inserted in one call after the loop, and the modified documents
			// later, separately.
			ajPostCompDAO.insertar(listAjPostComp, keyUsu);
			// Cada ajuste de periodos anteriores (tipo 2) con su cabecera, la que une su reporte a sus comprobantes
			for (String numAnterior : anteriores) {
				// The same header object is reused: its number, type 2 and proposal "No" are
				// overwritten for each earlier-period adjustment, after the type-1 header has
				// already been inserted. The list anteriores can only fill when there are
				// receipts, which is also the only case in which ajustePost is built.
				ajustePost.setNum_ajus_post(numAnterior);
				ajustePost.setInd_tipo_ajus_post(2);
				ajustePost.setInd_prop_ajus("No");
				ajustePosteriorDao.insertar(ajustePost, keyUsu);
			}
			
			if(listDocuModAjus.size() > 0) {
				docuModAjusDAO.insertar(listDocuModAjus, keyUsu);
			}
			
			// Writes the book header for the adjustment, using the number from the last adjustment
			// line, which may be null.
			preliminarService.grabarDatosCabeceraLibroAjustePosterior(keyUsu, numAjuste);

		} else {
			LOGGER.info("NO SE PUDO ELIMINAR REGISTROS PARA ESTE PERIODO");
		}
	}
	
	

	
	/**
	 * Metodo para obtener los archivos zip de una ruta cuyo nombre contiene el texto indicado.
	 * 
	 * @param rutaCarpeta
	 * @param nombre
	 * @return
	 * @throws Exception
	 */
	private File[] obtenerFiles(String rutaCarpeta, final String nombre) throws Exception {
		File carpeta = new File(rutaCarpeta);
		File[] names = carpeta.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.contains(nombre) && name.endsWith(".zip");
			}
		});
		return names;
	}
	
	/**
	 * Clears the header, receipt, consolidated and modified-document tables in that order. A
	 * failure in any of them propagates; otherwise the result is 0.
	 */
	private Integer eliminarAjustesPosterioresPeriodo( KeyUsu keyUsu) throws Exception{

    	ajustePosteriorDao.eliminarTodo(keyUsu);
    	ajPostCompDAO.eliminarTodo(keyUsu);
    	ajPostConsDAO.eliminarTodo(keyUsu);
    	docuModAjusDAO.eliminarTodo(keyUsu);
		
    	return 0;
	}
	
	/**
	 * Lists only the names, not the paths, of the regular files in the folder that end in ".zip",
	 * ignoring case. A missing folder or an unreadable listing gives an empty list.
	 */
	private static List<String> obtenerArchivosZip(String rutaArchivo) {
        List<String> archivosZip = new ArrayList<>();
        File carpeta = new File(rutaArchivo);
        
        if (carpeta.exists() && carpeta.isDirectory()) {
            File[] archivos = carpeta.listFiles();
            
            if (archivos != null) {
                for (File archivo : archivos) {
                    if (archivo.isFile() && archivo.getName().toLowerCase().endsWith(".zip")) {
                        archivosZip.add(archivo.getName());
                    }
                }
            }
        }
        return archivosZip;
    }
	
	/**
	 * Maps the current phase to a name pattern and returns the first zip name in the ticket folder
	 * that contains it. For example, phase 5 looks for "_comprobantesAjusPost_". A phase outside 1
	 * to 8, or null, returns null, and so does a pattern with no matching file.
	 */
	private static String obtenerNombreArchivoPorFase(Integer faseActual, String rutaTicket) {

	    Map<Integer, String> patronesPorFase = new HashMap<>();
	    patronesPorFase.put(1, "_propuestas_");                    
	    patronesPorFase.put(2, "_comprobantesLibros_");            
	    patronesPorFase.put(3, "_comprobantesLibros_");            
	    patronesPorFase.put(4, "_registrosLibros_");               
	    patronesPorFase.put(5, "_comprobantesAjusPost_");          
	    patronesPorFase.put(6, "_comprobantesAjusPost_");          
	    patronesPorFase.put(7, "_comprobantesAjusPost_");          
	    patronesPorFase.put(8, "_comprobantesAjusPost_");          


	    String patron = patronesPorFase.get(faseActual);
	    if (patron == null) {
	        return null; 
	    }

	    // With several matching files the result depends on the listing order, which listFiles
	    // does not fix.
	    return obtenerArchivosZip(rutaTicket)
	            .stream()
	            .filter(nombre -> nombre.contains(patron))
	            .findFirst()
	            .orElse(null);
	}

}
