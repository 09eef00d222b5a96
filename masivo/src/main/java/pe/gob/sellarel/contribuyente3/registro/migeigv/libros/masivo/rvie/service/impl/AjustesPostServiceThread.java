/*
 * Imports one zipped text file of post-adjustment rows (ajuste posterior) for a single taxpayer,
 * book and tax period, and runs as its own thread. The main path registers the job in App.PROCESOS
 * and opens the SQLite connection. It then reads a parameter file, marks the process row by
 * ticket, unzips, numbers and splits the text, and loads it into SQLite. After duplicate checks
 * and parametric validation of each part, it merges the per-part outputs by suffix, counts their
 * lines, inserts a header, bulk-loads details and inconsistencies, writes consolidated totals,
 * builds the report and closes with a final status and summary row. USUARIO_SOL and
 * numAjustePosterior are filled during the import and read by the header and consolidation
 * helpers, so those helpers depend on that order. The row-level helpers validate one split row or
 * turn it into detail and inconsistency objects, appending them to lists the caller supplies.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjustePost;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.DocuModAjus;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjPostCompDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjPostConsDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjustePostDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompTxtDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DocuModAjusDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ParametroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasResDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.AjPostCompDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.AjPostConsDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.AjustePostDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CompTxtDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.DocuModAjusDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ParametroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasResDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador.ValidacionParametricoRVIE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * A Runnable built from the user key, the uploaded zip and the ticket number. The constructor only
 * stores them, and all work happens in run().
 */
public class AjustesPostServiceThread implements Runnable {

	private static final Logger LOGGER = Logger.getLogger(AjustesPostServiceThread.class);

	/**
	 * Each collaborator is looked up from FabricaServicio.instance when the thread object is
	 * constructed, not when run() starts.
	 */
	private ProcMasivoDAO procMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);
	private AjustePostDAO ajustePosteriorDao = FabricaServicio.instance.getBean(AjustePostDAOImpl.class);
	private AjPostConsDAO ajPostConsDAO = FabricaServicio.instance.getBean(AjPostConsDAOImpl.class);
	/**
	 * Same bean class as procMasivoDAO. This reference is used only for the final bean-based
	 * status update on success.
	 */
	private ProcMasivoDAO iProcesoMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);
	private ProcMasResDAO procMasResDAO = FabricaServicio.instance.getBean(ProcMasResDAOImpl.class);

	private GeneralService generalService = FabricaServicio.instance.getBean(GeneralServiceImpl.class);

	private InconsistDAO inconsistDAO = FabricaServicio.instance.getBean(InconsistDAOImpl.class);
	private AjPostCompDAO ajPostCompDAO = FabricaServicio.instance.getBean(AjPostCompDAOImpl.class);
	private DocuModAjusDAO docuModAjusDAO = FabricaServicio.instance.getBean(DocuModAjusDAOImpl.class);

	private ParametroDAO parametroDAO = FabricaServicio.instance.getBean(ParametroDAOImpl.class);
	private ResumenComprobanteService resumenComprobanteService = FabricaServicio.instance.getBean(ResumenComprobanteServiceImpl.class);
	private CompTxtDAO compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAOImpl.class);
	/**
	 * Supplies the RUC, book code and tax period that identify the job. It is also passed to every
	 * DAO call to choose the connection opened for it.
	 */
	private KeyUsu keyUsu;
	private File fileExport;
	/**
	 * Ties together the process row (matched on num_ticket), the working directory and the rows
	 * written by the helpers.
	 */
	private String numTicket;
	private String NOM_RUC;
	private String CONTABILIDAD;
	private String USUARIO_SOL;
	/**
	 * Set from ajustePosteriorDao.correlativo before the header insert. addConsolidado reads it,
	 * so the consolidated row gets the same number only when it runs after that assignment.
	 */
	private int numAjustePosterior;

	/**
	 * Only stores the arguments. No file or database work happens until run() is invoked.
	 */
	public AjustesPostServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
		this.keyUsu = keyUsu;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	}

	/**
	 * Exceptions that escape importarAjustePosterior are printed and the thread ends. Most
	 * failures are already handled inside it, which records an error status.
	 */
	@Override
	public void run() {
		try {
			importarAjustePosterior();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the whole import in numbered steps. Each step reads files the previous one wrote under
	 * fileFullPath, so the order cannot be changed freely. Any exception jumps to the catch block,
	 * which writes an error status and a zeroed summary instead of the real counts.
	 */
	private void importarAjustePosterior() throws Exception {
		// The key is RUC, book code and period concatenated with no separator, mapped to this
		// ticket. Both the success path and the catch block remove the same key.
		App.PROCESOS.put(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);
		LOGGER.info("<<AJUSTE POSTERIOR>> INICIO PROCESO");

		boolean grabaIncFun115Y103 = false;

		// Selects the process row by ticket for the map-based update at the start of processing.
		Map<String, Object> fieldWhere = new HashMap<>();
		fieldWhere.put("num_ticket", numTicket);
		Map<String, Object> fieldUpdate = new HashMap<>();

		// Holds only the ticket at first. The final status, dates and any error data are added
		// later, and this bean is used for both the success and the failure update.
		ProcMasivo procesoMasi = new ProcMasivo();
		procesoMasi.setNum_ticket(numTicket);

		ProcMasRes procMasRes = new ProcMasRes();
		// Builds the ticket directory from RUC, book, period and ticket. Backslashes become
		// forward slashes, and file names such as prams.prop and diff.txt are then appended
		// directly to this string.
		String fileFullPath = ExportarUtil
				.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket)
				.replace("\\", "/");
		// --Lee los parametros--

		LOGGER.info("Lee los parametros.." + fileFullPath);

		try {
			// Opens the connection for this key before any DAO call in the try block.
			DBConex.getInstance().getConexionSire(keyUsu);

			// origen 8, tipoVal 1 and aplicativo 1 are passed unchanged to validaParametrico. The
			// count variables are overwritten in step 8.
			Integer totalCompValidos = Integer.valueOf(0), totalComprobantesValParam = Integer.valueOf(0),
					numFilaInformados = Integer.valueOf(0), totIncParam = Integer.valueOf(0),
					totIncFuncion = Integer.valueOf(0), origen = Integer.valueOf(8), tipoVal = Integer.valueOf(1), aplicativo = Integer.valueOf(1);
			AjustePost ajustePost = null;
			ConcurrentLinkedQueue<String> colaValidacion = null;
			// Loads the validator parameters before validaParametrico runs in step 6.
			ValidacionParametricoRVIE.asignarParametros();

			// The parameter file is read once into pa and deleted right after USUARIO_SOL is
			// taken. NOM_RUC is later taken from the same map for the report.
			Map<String, String> pa = ExportarUtil.leerParametros(fileFullPath + "prams.prop");

			USUARIO_SOL = pa.get("USUARIO_SOL");
			new File(fileFullPath + "prams.prop").delete();

			// ACTUALIZA ESTADO A VALIDANDO
			LOGGER.info("Actualiza estado a validando");
			// Runs an SQL script file through compTxtDAO before the process row is updated.
			compTxtDAO.ejecutarQueryFile("/sql/importcmptxt2.sql", keyUsu);
			// Writes the uploaded file name, state code 02 and two timestamps in the same date
			// format to the row matched by fieldWhere.
			fieldUpdate.put("nom_arch_impor", fileExport.getName());
			fieldUpdate.put("cod_esta_proceso", "02");
			fieldUpdate.put("fec_carg_impor",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_inicio_proceso",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);

			// 1. Extraer archivo txt
			LOGGER.info("1. Extraer archivo txt");
			// unZip extracts into the ticket directory. The first element of the list it returns
			// is the text file used for the rest of the import.
			String ruta = Utilitario.getElementoNotNull(Utilitario.unZip(this.fileExport, fileFullPath), 0);

			// 2. Enumerar y genera CAR del archivo
			LOGGER.info("2. Enumerar y genera car del archivo.");
			// Writes the numbered copy diff.txt in the ticket directory. The row count it returns
			// is used only to choose the part size below.
			totalComprobantesValParam = Integer.valueOf(ArchivoUtil.enumeraFileMigeRVIE(new File(ruta),
					new File(fileFullPath + "diff.txt"), numTicket));

			// 3. Corta el archivo; el tamaño de cada parte depende del total de filas
			LOGGER.info("3. Corta el archivo.");
			int nFilasCorte;
			// Part size grows with the total so large files are not split into too many parts. For
			// example, 80,000 rows are above 50,000 but not above 100,000, so parts of 10,000 rows
			// are requested.
			if (totalComprobantesValParam.intValue() <= 50000) {
				nFilasCorte = 5000;
			} else if (totalComprobantesValParam.intValue() <= 100000) {
				nFilasCorte = 10000;
			} else {
				nFilasCorte = 25000;
			}

			// The number of parts returned here tells validaParametrico how many split files to
			// process.
			int cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"), nFilasCorte);
			LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);

			// 4.importar dats a sqlite
			LOGGER.info("4. Importar data a sqlite.");
			// The whole diff.txt is loaded before the duplicate search, which queries the loaded
			// data.
			compTxtDAO.insertBatchFile(fileFullPath + "diff.txt", keyUsu);

			// 5.Buscar duplicados
			LOGGER.info("5. Busca duplicados");

			// The duplicate map found here is handed to the validation step.
			Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);

			LOGGER.info("6. Realiza validaciones RVIE");
			// Validates the split parts. The suffixes merged in step 7 (.PAR, .AJU, .FUN, .AJUM)
			// and the .999 file counted in step 8 are the files read from here on.
			ArchivoUtil.validaParametrico(null, fileFullPath, "diff.txt", origen, cantCortes, listCodCarDuplcado,
					colaValidacion, keyUsu, tipoVal, aplicativo);

			// 7.Unir archivos
			LOGGER.info("7. Unir archivos");
			// Each call joins the per-part files with one suffix into a single diff.txt.<suffix>
			// file. The line counts and batch loads below read only these merged files.
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.AJU", ".AJU", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.FUN", ".FUN", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.AJUM", ".AJUM", 0);
			// 8.Calcular totales
			LOGGER.info("8. Calcula totales");

			// Totals are line counts. Informed rows come from diff.txt, valid rows from .AJU, and
			// functional inconsistencies from .FUN, while parametric ones are .PAR plus .999. For
			// example, 1,000 rows with 40 lines in .PAR and 5 in .999 give totIncParam 45.
			numFilaInformados = ArchivoUtil.countFile(fileFullPath+"diff.txt").intValue();
			totIncParam = ArchivoUtil.countFile(fileFullPath+"diff.txt.PAR").intValue();
			totalCompValidos = ArchivoUtil.countFile(fileFullPath+"diff.txt.AJU").intValue();
			totIncFuncion = ArchivoUtil.countFile(fileFullPath+"diff.txt.FUN").intValue();
			
			totIncParam = ArchivoUtil.countFile(fileFullPath+"diff.txt.999").intValue() + totIncParam.intValue();

			// The correlative is kept in the field before the header is built, so addConsolidado
			// later stamps the same number.
			numAjustePosterior = ajustePosteriorDao.correlativo(keyUsu);
			ajustePost = addCabeceraAjustePosterior(numAjustePosterior, numTicket);
			ajustePosteriorDao.insertar(ajustePost, keyUsu);
			
			
			LOGGER.info("9. INICIA GRABADO DE DATOS ");
			
			//actualiza que hubo cambios en la bd
			parametroDAO.actualizarParametroCambioBD(keyUsu, "1");
			//cargar el AJPOSTCOMP
			
			LOGGER.info("--cargando datos a AJPOSTCOMP");
			// Loads the merged valid rows into AJPOSTCOMP. The consolidation step runs after this
			// load.
			ajPostCompDAO.insertBatchFile(fileFullPath + "diff.txt.AJU", keyUsu);
			
			LOGGER.info("--cargando datos a DOCUMODLIB");
			// Loads the merged .AJUM file through the modified-document DAO.
			docuModAjusDAO.insertBatchFile(fileFullPath + "diff.txt.AJUM", keyUsu);
			
			//cargar errores parametricos
			LOGGER.info("--cargando datos a INCONSIST parametrico");
			// The same DAO loads the parametric, functional and .999 files one after another into
			// the inconsistency table.
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);

			//cargar errores funcionales
			LOGGER.info("--cargando datos a INCONSIST funcional");
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.FUN", keyUsu);

			
			LOGGER.info("7. cargando datos a INCONSIST parametrico 999");
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.999", keyUsu);

			
			LOGGER.info("<<AJUSTES POSTERIORES - VENTAS>> TOTAL CONSOLIDADOS");
			// The no-argument overload takes its totals from ajustePosteriorDao instead of from an
			// in-memory list.
			addConsolidado();
			
			LOGGER.info("<<AJUSTES POSTERIORES - VENTAS>> INICIA GENERACION REPORTES");
			// The report receives the valid, parametric and functional counts computed in step 8,
			// plus NOM_RUC read from the parameter file.
			generalService.descargarArchivoReporteAjustePosterior(keyUsu, fileFullPath, this.numTicket,
					this.fileExport.getName(), totalCompValidos, totIncParam, 
					totIncFuncion,
					pa.get("NOM_RUC"));

			// Actualiza fecha fin y estado de proceso.
			LOGGER.info("<<AJUSTES POSTERIORES - VENTAS>> ACTUALIZA PROCESO");
			// Only parametric inconsistencies, including the .999 lines, choose state 03.
			// Functional ones do not. For example, totIncParam 0 with totIncFuncion 12 still gives
			// state 04.
			if (totIncParam.intValue() > 0) {
				procesoMasi.setCod_esta_proceso("03");
			} else {
				procesoMasi.setCod_esta_proceso("04");
			}

			procesoMasi.setFec_fin_proceso(
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasi.setFec_modif(
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			// The load and start dates are cleared on the bean before the bean-based update. They
			// were written through the map-based update at the start.
			procesoMasi.setFec_carg_impor(null);
			procesoMasi.setFec_inicio_proceso(null);
			iProcesoMasivoDAO.actualizar(keyUsu, procesoMasi);

			// Insertando Resumen del proceso.
			LOGGER.info("<<AJUSTES POSTERIORES - VENTAS>> INSERTA RESUMEN PROCESO");
			// The summary row stores informed and valid counts, and the error-row count is their
			// difference. For example, 1,000 informed and 950 valid give cnt_cp_error 50, while
			// cnt_errores is the parametric total.
			procMasRes.setNum_ticket(numTicket);
			procMasRes.setNum_ruc(keyUsu.getNumRuc());
			procMasRes.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
			procMasRes.setCnt_filas_validada(totalCompValidos);
			procMasRes.setCnt_cp_informados(numFilaInformados);
			procMasRes.setCnt_errores(totIncParam);
			procMasRes.setCnt_cp_error(numFilaInformados.intValue() - totalCompValidos.intValue());
			procMasRes.setCod_usuregis(USUARIO_SOL);
			procMasRes.setFec_regis(
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procMasResDAO.insertar(keyUsu, procMasRes);

			LOGGER.info("<<AJUSTES POSTERIORES - VENTAS>> GENERA REPORTE INCONSISTENCIA");
			

			LOGGER.info("<<AJUSTES POSTERIORES - VENTAS>> PROCESO FINALIZADO");
			// The running-job entry is removed before the final file call, so the key is freed
			// even if that call later fails into the catch block.
			App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
			
			Utilitario.descargarListaArchivo(Arrays.asList(new String[] { this.fileExport.getName() }), fileFullPath + "drop.iso");
			
		} catch (Exception e) {
			// The key is removed first, so a failed job does not stay registered in App.PROCESOS.
			App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
			LOGGER.error(Utilitario.getStackTraceFromException(e));
			// Unless the bean already carries error code 501, the failure is recorded as 500 with
			// state 11 and an end date.
			if (procesoMasi.getCod_error() == null || !procesoMasi.getCod_error().equals("501")) {
				LOGGER.error(e.getMessage());
				procesoMasi.setCod_error("500");
				procesoMasi.setDes_error("Ocurrio un error interno revise el log.");
				procesoMasi.setFec_fin_proceso(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

				procesoMasi.setFec_carg_impor(null);
				procesoMasi.setFec_inicio_proceso(null);
				procesoMasi.setCod_esta_proceso("11");
				// A failure to update the process row is only logged, so the summary insert below
				// is still attempted.
				try {
					procMasivoDAO.actualizar(keyUsu, procesoMasi);
				} catch (Exception ex) {
					LOGGER.error(Utilitario.getStackTraceFromException(ex));
				}

				// Insertando Resumen del proceso.
				procMasRes.setNum_ticket(numTicket);
				procMasRes.setNum_ruc(keyUsu.getNumRuc());
				procMasRes.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
				procMasRes.setCnt_filas_validada(0);
				procMasRes.setCnt_cp_informados(0);
				procMasRes.setCnt_errores(0);
				procMasRes.setCnt_cp_error(0);
				procMasRes.setCod_usuregis(keyUsu.getNumRuc());
				procMasRes.setFec_regis(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				try {
					procMasResDAO.insertar(keyUsu, procMasRes);
					
					Utilitario.descargarListaArchivo(Arrays.asList(new String[] { this.fileExport.getName() }), fileFullPath + "drop.iso");
				} catch (Exception ex) {
					LOGGER.error(Utilitario.getStackTraceFromException(ex));
				}
			}
			// Closes the connection for this key, and any error from closing is ignored.
			try {
				DBConex.getInstance().closeConexion(keyUsu);
			} catch (Exception e1) {
			}
		}
		// Reached after both the success path and the catch block, since the catch handles every
		// Exception.
		LocalDateTime horaFin = LocalDateTime.now();
		// obtener la hora actual
		LOGGER.info("Hora fin = " + horaFin);
	}

	/**
	 * Validates one split row of at least 33 fields. Each call passes ++index as the 1-based
	 * column and fila[(index - 1)] as its value; Java evaluates arguments left to right, so the
	 * first call gets column 1 and fila[0]. Rows with fewer than 33 fields get only error 999 at
	 * column 0.
	 */
	private void validaFila(List<AjPostComp> listaAjustePosteriorTXT, List<Inconsist> listaInconsistencia,
			String numTicket, String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> listErrores)
			throws Exception {
		int totalDatos = fila.length;
		if (totalDatos >= 33) {
			int index = 0;
			String tipoCP = fila[6];
			String numSerie = fila[7];
			String tipoCPMod = fila[29];
			String numSerieMod = fila[30];
			String valFacExpString = fila[13];
			String valTotalCPString = fila[25];
			String nroFinal = fila[9];
			String tipoDocIdentidad = fila[10];
			String moneda = fila[26];
			String codCar = "";

			// Field 28 may hold several comma-separated dates. The resulting list is passed to the
			// amount validators that depend on the modified documents.
			String[] filas = fila[28].split(",");
			List<String> fechasEmisionMod = Arrays.asList(filas);

			// The validation JSON is loaded on every call, before any validator runs for this row.
			ValidacionDataArchivoPlano.cargarJsonValidaciones();

			ValidacionDataArchivoPlano.validaRucDeclarante(keyUsu, numFila, ++index, fila[(index - 1)], listErrores);

			ValidacionDataArchivoPlano.validaRazonSocial_NombresApellidos(numFila, ++index, fila[(index - 1)], listErrores, NOM_RUC);

			ValidacionDataArchivoPlano.validaPeriodo(keyUsu, numFila, ++index, fila[(index - 1)], listErrores);

			ValidacionDataArchivoPlano.validaCAR(numFila, ++index, fila[(index - 1)], listErrores);

			ValidacionDataArchivoPlano.validaFechaEmision(keyUsu, numFila, ++index, fila[(index - 1)], tipoCP, listErrores);

			ValidacionDataArchivoPlano.validaFechaVencimiento(keyUsu, numFila, ++index, fila[(index - 1)], tipoCP, listErrores);

			ValidacionDataArchivoPlano.validaTipoComprobante(numFila, ++index, fila[(index - 1)], false, listErrores);

			// At this point index becomes 8, so numSerie (fila[7]) is the same value the other
			// calls read as fila[index - 1].
			ValidacionDataArchivoPlano.validaNumSerie(numFila, ++index, numSerie, tipoCP, false, listErrores);

			ValidacionDataArchivoPlano.validaNumCP(numFila, ++index, fila[(index - 1)], tipoCP, numSerie, false, listErrores);

			// Besides its own column, the final-number check also receives field 25, the total
			// amount column.
			ValidacionDataArchivoPlano.validaNroFinal(numFila, ++index, fila[(index - 1)], tipoCP, false, fila[25], listErrores);

			ValidacionDataArchivoPlano.validaTipoDocIdentidad(numFila, ++index, fila[(index - 1)], tipoCP, tipoCPMod, valFacExpString, valTotalCPString, nroFinal, false, listErrores);

			ValidacionDataArchivoPlano.validaNumDocIdentidad(numFila, ++index, fila[(index - 1)], tipoDocIdentidad, tipoCP, false, listErrores);

			ValidacionDataArchivoPlano.validaRazonSocialCliente(numFila, ++index, fila[(index - 1)], tipoDocIdentidad, tipoCP, false, listErrores);

			ValidacionDataArchivoPlano.validaValorFacturadoExportacion(numFila, ++index, fila[(index - 1)], tipoCP, listErrores);

			ValidacionDataArchivoPlano.validaValorBIGravada(numFila, ++index, fila[(index - 1)], tipoCP, fechasEmisionMod, listErrores);

			ValidacionDataArchivoPlano.validaValorDsctoBI(keyUsu, numFila, ++index, fila[(index - 1)], tipoCP, fechasEmisionMod, listErrores);

			ValidacionDataArchivoPlano.validaValorIGVIPM(keyUsu, numFila, ++index, fila[(index - 1)], tipoCP, fechasEmisionMod, listErrores);

			ValidacionDataArchivoPlano.validaValorDsctoIGVIPM(keyUsu, numFila, ++index, fila[(index - 1)], tipoCP, fechasEmisionMod, listErrores);

			ValidacionDataArchivoPlano.validaValorMtoExonerado(numFila, ++index, fila[(index - 1)], tipoCP, listErrores);

			ValidacionDataArchivoPlano.validaValorMtoInafecto(numFila, ++index, fila[(index - 1)], tipoCP, listErrores);

			ValidacionDataArchivoPlano.validaValorISC(numFila, ++index, fila[(index - 1)], tipoCP, listErrores);

			ValidacionDataArchivoPlano.validaValorBIGravIVAP(numFila, ++index, fila[(index - 1)], tipoCP, listErrores);

			ValidacionDataArchivoPlano.validaValorIVAP(numFila, ++index, fila[(index - 1)], tipoCP, listErrores);

			ValidacionDataArchivoPlano.validaValorICBPER(numFila, ++index, fila[(index - 1)], tipoCP, listErrores);

			ValidacionDataArchivoPlano.validaValorOtrosTributos(numFila, ++index, fila[(index - 1)], tipoCP, listErrores);

			ValidacionDataArchivoPlano.validaValorTotalCP(numFila, ++index, fila[(index - 1)], tipoCP, listErrores);

			ValidacionDataArchivoPlano.validaMoneda(numFila, ++index, fila[(index - 1)], listErrores);

			ValidacionDataArchivoPlano.validaTipoCambio(numFila, ++index, fila[(index - 1)], moneda, listErrores, CONTABILIDAD);

			ValidacionDataArchivoPlano.validaFechaEmisionMod(keyUsu, numFila, ++index, fila[(index - 1)], fila[4], tipoCP, listErrores);

			ValidacionDataArchivoPlano.validaTipoCpMod(numFila, ++index, fila[(index - 1)], tipoCP, listErrores);

			ValidacionDataArchivoPlano.validaNumSerieMod(numFila, ++index, fila[(index - 1)], tipoCP, tipoCPMod, false, listErrores);

			ValidacionDataArchivoPlano.validaNumCPMod(numFila, ++index, fila[(index - 1)], tipoCP, tipoCPMod, numSerieMod, listErrores);

			ValidacionDataArchivoPlano.validaIdProyecto(numFila, ++index, fila[(index - 1)], listErrores);

			// After the fixed columns index is 33, so any extra fields go through validaCLU. For
			// example, 36 fields validate columns 34, 35 and 36, reading fila[33] to fila[35].
			while (index + 1 <= totalDatos) {
				ValidacionDataArchivoPlano.validaCLU(numFila, ++index, fila[(index - 1)], listErrores);

			}

			// The CAR code and duplicate check run only for rows that passed every field check.
			// The code is built from RUC, type, series (fila[7]) and number (fila[8]).
			if (listErrores.isEmpty()) {
				codCar = this.generalService.generarCodCar(keyUsu.getNumRuc(), tipoCP, fila[7], fila[8]);
				ValidacionDataArchivoPlano.validaDuplicidadAjustePosteriorTXT(keyUsu, listaAjustePosteriorTXT, codCar,
						listaInconsistencia, numTicket);
			}
		} else {
			ValidacionDataArchivoPlano.validaError999(numFila, 0, listErrores);
		}
	}

	/**
	 * Turns each collected error into one Inconsist row tied to the comprobante's type, series and
	 * number, and adds nothing when the list is empty. The error's row becomes num_operacion and
	 * its column num_registro. Load type 2, state "1", origin "4" and a zero amount are fixed for
	 * every row.
	 */
	private void addInconsistencias(String codTipocP, String numSerieCp, String numCdp, List<Inconsist> listInconsist,
			List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) {
		if (!listErrores.isEmpty()) {
			Inconsist error = null;
			for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
				error = new Inconsist();
				error.setNum_ruc(this.keyUsu.getNumRuc());
				error.setPer_peri_tributa(Integer.parseInt(this.keyUsu.getPerTribu()));
				// If building the CAR code throws, the exception is printed and cod_car stays
				// unset, but the row is still filled and added.
				try {
					error.setCod_car(
							this.generalService.generarCodCar(this.keyUsu.getNumRuc(), codTipocP, numSerieCp, numCdp));
				} catch (Exception e) {
					e.printStackTrace();
				}
				error.setCod_inconsis(itemError.getCod_error());
				error.setCod_tipo_cdp(codTipocP);
				error.setNum_serie_cdp(numSerieCp);
				error.setNum_cdp(numCdp);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2);
				error.setNum_operacion(itemError.getFila());
				error.setNum_registro(itemError.getColumna());
				error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
				error.setMto_val_inconsis(BigDecimal.ZERO);
				error.setCod_clase(itemError.getCodClase());
				error.setCod_estado("1");
				error.setCod_origen("4");
				error.setCod_usuregis(this.USUARIO_SOL);
				error.setFec_regis(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				listInconsist.add(error);
			}
		}
	}

	/**
	 * Builds an AJPOSTCOMP object only for rows of 33 to 50 fields that have no parametric errors.
	 * Errors of other types are only counted into num_inconsistencia. Any exception, such as a
	 * malformed amount in new BigDecimal, is printed, and since the add is the last step that row
	 * adds nothing.
	 */
	private void addAjusteComprobantes(int numAjustePosterior, String[] fila, int numFila,
			List<AjPostComp> listAjPostComp, List<DocuModAjus> listDocuModAjus,
			List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) throws Exception {
		try {
			int totalDatos = fila.length;
			if (totalDatos >= 33 && totalDatos <= 50) {
				// Splits the errors into parametric and all others. Only the parametric list
				// decides whether the row is kept.
				List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores
						.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
						.collect(Collectors.toList());

				List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores
						.stream()
						.filter(e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0)
						.collect(Collectors.toList());
				if (listErroresParametricas.isEmpty()) {
					AjPostComp ajusteComp = new AjPostComp();
					DocuModAjus docuModAjus = new DocuModAjus();
					String codCar = this.generalService.generarCodCar(this.keyUsu.getNumRuc(), fila[6], fila[7],
							fila[8]);

					// The detail row carries the same correlative as the header, with fixed
					// markers "No", type "1", load type 2 and state 1.
					ajusteComp.setNum_ajus_post(String.valueOf(numAjustePosterior));
					ajusteComp.setNum_ruc(this.keyUsu.getNumRuc());
					ajusteComp.setPer_periodo_tribu(Integer.parseInt(this.keyUsu.getPerTribu()));
					ajusteComp.setCod_car(codCar);
					ajusteComp.setInd_prop_ajuste("No");
					ajusteComp.setInd_tipo_ajus_post("1");
					ajusteComp.setNum_corr_ac(null);
					ajusteComp.setCod_tipo_cdp(fila[6]);
					ajusteComp.setNum_serie_cdp(fila[7]);
					ajusteComp.setNum_cdp(fila[8]);
					ajusteComp.setNum_ticket(numTicket);
					ajusteComp.setNum_operacion(numFila);
					ajusteComp.setNum_registro(0);
					ajusteComp.setCod_tipo_carga(2);
					ajusteComp.setCod_estado(1);

					ajusteComp.setFec_emision(fila[4]);
					ajusteComp.setFec_vencpag(fila[5]);
					ajusteComp.setNum_cdp_rango_fin(fila[9]);

					ajusteComp.setCod_tipo_doc_iden(fila[10]);
					ajusteComp.setNum_doc_iden(fila[11]);
					ajusteComp.setNom_razon_soc_clie(fila[12]);
					// Blank amounts become "0" through validaMonto before parsing, so an empty
					// column stores zero instead of failing.
					ajusteComp.setMto_val_fact_expo(new BigDecimal(validaMonto(fila[13])));
					ajusteComp.setMto_bi_gravada(new BigDecimal(validaMonto(fila[14])));
					ajusteComp.setMto_dscto_bi(new BigDecimal(validaMonto(fila[15])));
					ajusteComp.setMto_igv(new BigDecimal(validaMonto(fila[16])));
					ajusteComp.setMto_dscto_igv(new BigDecimal(validaMonto(fila[17])));

					ajusteComp.setMto_exonerado(new BigDecimal(validaMonto(fila[18])));
					ajusteComp.setMto_inafecto(new BigDecimal(validaMonto(fila[19])));
					ajusteComp.setMto_isc(new BigDecimal(validaMonto(fila[20])));
					ajusteComp.setMto_bii_vap(new BigDecimal(validaMonto(fila[21])));
					ajusteComp.setMto_ivap(new BigDecimal(validaMonto(fila[22])));
					ajusteComp.setMto_icbp(new BigDecimal(validaMonto(fila[23])));

					ajusteComp.setMto_otros_trib(new BigDecimal(validaMonto(fila[24])));
					ajusteComp.setMto_total_cp(new BigDecimal(validaMonto(fila[25])));
					ajusteComp.setCod_moneda(fila[26]);
					// A blank exchange rate defaults to 1. Otherwise the text is parsed untrimmed,
					// so surrounding spaces would throw and drop the row.
					ajusteComp.setMto_tipo_cambio(
							fila[27].trim().isEmpty() ? BigDecimal.ONE : new BigDecimal(fila[27]));

					ajusteComp.setCod_id_proyecto(fila[32]);
					ajusteComp.setNum_inconsistencia(listErroresFuncionesCalculadas.size());
					// Free fields map fields 33 to 49 when the row is long enough, and are null
					// otherwise. For example, a 35-field row fills free fields 1 and 2 and leaves
					// 3 to 17 null.
					ajusteComp.setDes_campo_libre_1(totalDatos >= 34 ? fila[33] : null);
					ajusteComp.setDes_campo_libre_2(totalDatos >= 35 ? fila[34] : null);
					ajusteComp.setDes_campo_libre_3(totalDatos >= 36 ? fila[35] : null);
					ajusteComp.setDes_campo_libre_4(totalDatos >= 37 ? fila[36] : null);
					ajusteComp.setDes_campo_libre_5(totalDatos >= 38 ? fila[37] : null);
					ajusteComp.setDes_campo_libre_6(totalDatos >= 39 ? fila[38] : null);
					ajusteComp.setDes_campo_libre_7(totalDatos >= 40 ? fila[39] : null);
					ajusteComp.setDes_campo_libre_8(totalDatos >= 41 ? fila[40] : null);
					ajusteComp.setDes_campo_libre_9(totalDatos >= 42 ? fila[41] : null);
					ajusteComp.setDes_campo_libre_10(totalDatos >= 43 ? fila[42] : null);
					ajusteComp.setDes_campo_libre_11(totalDatos >= 44 ? fila[43] : null);
					ajusteComp.setDes_campo_libre_12(totalDatos >= 45 ? fila[44] : null);
					ajusteComp.setDes_campo_libre_13(totalDatos >= 46 ? fila[45] : null);
					ajusteComp.setDes_campo_libre_14(totalDatos >= 47 ? fila[46] : null);
					ajusteComp.setDes_campo_libre_15(totalDatos >= 48 ? fila[47] : null);
					ajusteComp.setDes_campo_libre_16(totalDatos >= 49 ? fila[48] : null);
					ajusteComp.setDes_campo_libre_17(totalDatos >= 50 ? fila[49] : null);

					ajusteComp.setCod_usuregis(this.USUARIO_SOL);
					ajusteComp.setFec_regis(
							FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					listAjPostComp.add(ajusteComp);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Sums the thirteen amounts of the given details into one consolidated row, each total
	 * starting at zero, so an empty list inserts all zeros. Rows built by addAjusteComprobantes
	 * always have non-null amounts, so add never receives null from them. FOB and free-operation
	 * totals are fixed at zero.
	 */
	private void addConsolidado(List<AjPostComp> listAjPostComp) throws Exception {
		BigDecimal Mto_tot_val_fac_ex = new BigDecimal(0);
		BigDecimal Mto_tot_bi_gravada = new BigDecimal(0);
		BigDecimal Mto_total_dscto_bi = new BigDecimal(0);
		BigDecimal Mto_total_igv = new BigDecimal(0);
		BigDecimal Mto_total_dscto_igv = new BigDecimal(0);
		BigDecimal Mto_total_exonerado = new BigDecimal(0);
		BigDecimal Mto_total_inafecto = new BigDecimal(0);
		BigDecimal Mto_total_isc = new BigDecimal(0);
		BigDecimal Mto_total_bi_ivap = new BigDecimal(0);
		BigDecimal Mto_total_ivap = new BigDecimal(0);
		BigDecimal Mto_total_icbp = new BigDecimal(0);
		BigDecimal Mto_total_otros_trib = new BigDecimal(0);
		BigDecimal Mto_sum_total_cp = new BigDecimal(0);

		for (AjPostComp dato : listAjPostComp) {
			Mto_tot_val_fac_ex = Mto_tot_val_fac_ex.add(dato.getMto_val_fact_expo());
			Mto_tot_bi_gravada = Mto_tot_bi_gravada.add(dato.getMto_bi_gravada());
			Mto_total_dscto_bi = Mto_total_dscto_bi.add(dato.getMto_dscto_bi());
			Mto_total_igv = Mto_total_igv.add(dato.getMto_igv());
			Mto_total_dscto_igv = Mto_total_dscto_igv.add(dato.getMto_dscto_igv());
			Mto_total_exonerado = Mto_total_exonerado.add(dato.getMto_exonerado());
			Mto_total_inafecto = Mto_total_inafecto.add(dato.getMto_inafecto());
			Mto_total_isc = Mto_total_isc.add(dato.getMto_isc());
			Mto_total_bi_ivap = Mto_total_bi_ivap.add(dato.getMto_bii_vap());
			Mto_total_ivap = Mto_total_ivap.add(dato.getMto_ivap());
			Mto_total_icbp = Mto_total_icbp.add(dato.getMto_icbp());
			Mto_total_otros_trib = Mto_total_otros_trib.add(dato.getMto_otros_trib());
			Mto_sum_total_cp = Mto_sum_total_cp.add(dato.getMto_total_cp());
		}

		AjPostCons ajusteCons = new AjPostCons();
		ajusteCons.setNum_ajus_post(String.valueOf(this.numAjustePosterior));
		ajusteCons.setNum_ruc(this.keyUsu.getNumRuc());
		ajusteCons.setPer_periodo_tribu(Integer.parseInt(this.keyUsu.getPerTribu()));
		ajusteCons.setMto_tot_val_fac_ex(Mto_tot_val_fac_ex);
		ajusteCons.setMto_tot_bi_gravada(Mto_tot_bi_gravada);
		ajusteCons.setMto_total_dscto_bi(Mto_total_dscto_bi);
		ajusteCons.setMto_total_igv(Mto_total_igv);
		ajusteCons.setMto_total_dscto_igv(Mto_total_dscto_igv);
		ajusteCons.setMto_total_exonerado(Mto_total_exonerado);
		ajusteCons.setMto_total_inafecto(Mto_total_inafecto);
		ajusteCons.setMto_total_isc(Mto_total_isc);
		ajusteCons.setMto_total_bi_ivap(Mto_total_bi_ivap);
		ajusteCons.setMto_total_ivap(Mto_total_ivap);
		ajusteCons.setMto_total_icbp(Mto_total_icbp);
		ajusteCons.setMto_total_otros_trib(Mto_total_otros_trib);
		ajusteCons.setMto_sum_total_cp(Mto_sum_total_cp);
		ajusteCons.setMto_total_valor_fob(BigDecimal.ZERO);
		ajusteCons.setMto_total_oper_gratu(BigDecimal.ZERO);
		ajusteCons.setCod_usuregis(this.USUARIO_SOL);
		ajusteCons.setFec_regis(
				FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		ajPostConsDAO.insertar(this.keyUsu, ajusteCons);
	}

	/**
	 * Returns "0" for null or empty text and the input unchanged otherwise. For example, ""
	 * becomes "0" and "12.50" stays "12.50".
	 */
	public String validaMonto(String monto) {
		if (monto == null || Utilitario.isNullorEmptyString(monto)) {
			return "0";
		}
		return monto;
	}

	/**
	 * Builds the header for the given correlative with fixed values: not sent (0), state 1,
	 * proposal marker "No", adjustment type 1 and a null PLE marker. USUARIO_SOL must already be
	 * read for the registering user to be set.
	 */
	private AjustePost addCabeceraAjustePosterior(int numAjustePosterior, String numTicket) {
		AjustePost ajustePost = new AjustePost();
		ajustePost.setNum_ajus_post(String.valueOf(numAjustePosterior));
		ajustePost.setNum_ruc(this.keyUsu.getNumRuc());
		ajustePost.setPer_periodo_tribu(Integer.parseInt(this.keyUsu.getPerTribu()));
		ajustePost.setNum_ticket(numTicket);

		ajustePost.setInd_enviado_ajus(0);
		ajustePost.setCod_estado_ajus(1);
		ajustePost.setInd_prop_ajus("No");
		ajustePost.setInd_tipo_ajus_post(Integer.parseInt("1"));
		ajustePost.setInd_ajus_post_ple(null);

		ajustePost.setCod_usuregis(this.USUARIO_SOL);
		ajustePost.setFec_regis(
				FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		return ajustePost;
	}

	/**
	 * Takes the consolidated amounts from ajustePosteriorDao, then stamps the current correlative,
	 * RUC and period. FOB and free-operation totals are set to zero before the insert.
	 */
	private void addConsolidado() throws Exception {
		AjPostCons ajusteCons = ajustePosteriorDao.obtenerConsolidadoAjuste(this.keyUsu);
		ajusteCons.setNum_ajus_post(String.valueOf(this.numAjustePosterior));
		ajusteCons.setNum_ruc(this.keyUsu.getNumRuc());
		ajusteCons.setPer_periodo_tribu(Integer.parseInt(this.keyUsu.getPerTribu()));
		ajusteCons.setMto_total_valor_fob(BigDecimal.ZERO);
		ajusteCons.setMto_total_oper_gratu(BigDecimal.ZERO);
		ajusteCons.setCod_usuregis(this.USUARIO_SOL);
		ajusteCons.setFec_regis(
				FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		ajPostConsDAO.insertar(this.keyUsu, ajusteCons);
	}
}
