/*
 * Runs one bulk import of later adjustments for a RUC, book and tax period as a background task,
 * registering the ticket in App.PROCESOS while it runs. It reads the run parameters from the
 * ticket directory, clears the staging tables, marks the process row as in progress and copies the
 * uploaded file in. The file is numbered into diff.txt, cut into pieces, loaded into compTxt and
 * validated, and the merged .PAR, .LIB and .LIBM outputs are counted and bulk-loaded. A header is
 * written only when no parametric inconsistency was found; then the process row is closed, a
 * summary row and report are produced and work files are deleted. Any failure sets status "11",
 * and the ticket entry is always removed at the end.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl;

import java.io.File;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.AjustePosteriorRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ProcesoMasivoRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.validador.EnvioParam;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostPagDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompTxtDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.DocuModCompAjustDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.InconsistDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidacionParametricoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * Holds one import: the constructor arguments identify the store, file and ticket, and run()
 * executes the whole pipeline once on the calling thread.
 */
public class AjustPostAntSireRCEServiceThread implements Runnable {

	private static final Logger LOGGER = LoggerFactory.getLogger(AjustPostAntSireRCEServiceThread.class);
	/**
	 * Each DAO and service is taken from FabricaServicio when the instance is built, before run()
	 * is called.
	 */
	private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
	private IAjustePosteriorRCEDAO ajustePosteriorDAO = FabricaServicio.instance.getBean(AjustePosteriorRCEDAOImpl.class);
	private GeneralRCEService generalRCEService = FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);
	private CompTxtDAORCEImpl compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAORCEImpl.class);
	private CompAjustPostPagDAORCEImpl ajustePostDAO = FabricaServicio.instance.getBean(CompAjustPostPagDAORCEImpl.class);
	private DocuModCompAjustDAORCEImpl docuModAjustPostDAO = FabricaServicio.instance.getBean(DocuModCompAjustDAORCEImpl.class);
	private InconsistDAORCEImpl inconsistDAO = FabricaServicio.instance.getBean(InconsistDAORCEImpl.class);

	private KeyUsu keyUsu;
	private File fileExport;
	private String numTicket;
	/**
	 * These three are set from prams.prop inside importarAjustePosterioresPAG and are read later
	 * for audit columns and the report, so they are only valid after that read.
	 */
	private String NOM_RUC;
	private String USUARIO_SOL;
	private String MONEDA_CONTA;

	public AjustPostAntSireRCEServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
		this.keyUsu = keyUsu;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	}

	/**
	 * Any exception that escapes the import is only printed here, so the thread ends normally and
	 * callers see no failure.
	 */
	@Override
	public void run() {
		try {

			importarAjustePosterioresPAG();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void importarAjustePosterioresPAG() throws Exception {
		// The key is RUC + book code + period concatenated, mapped to this ticket; the finally
		// block removes it with the same key.
		App.PROCESOS.put(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);
		LOGGER.info("Proceso creado: " + App.PROCESOS);
		LocalDateTime datetime = LocalDateTime.now();
		LOGGER.info("Hora inicio = " + datetime);
		// This filter, on num_ticket only, is reused for every update of the process row,
		// including the error path.
		Map<String, Object> fieldWhere = new HashMap<>();
		fieldWhere.put("num_ticket", numTicket);

		Map<String, Object> fieldUpdate = new HashMap<>();
		ProcMasivoRCE procesoMasi = new ProcMasivoRCE();
		ProcMasResRCE procMasRes = new ProcMasResRCE();
		procesoMasi.setNum_ticket(numTicket);

		// Creates or resolves the per-ticket work directory; backslashes are normalised, and file
		// names are appended to it directly.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(),
				keyUsu.getPerTribu(), numTicket).replace("\\", "/");

		LOGGER.info("Lee los parametros.." + fileFullPath);
		List<InconsistRCE> listInconsist = new ArrayList<>();
		List<CompAjustPostPagRCE> listaAjuste = new ArrayList<>();

		try {
			DBConex.getInstance().getConexionSire(keyUsu);

			Integer totalComprobantesValidado = 0;
			Integer totalComprobantesValParam = 0;
			Integer totalFilaErrores = 0;
			Integer totalIncParam = 0;
			Integer totalIncFun = 0;
			Integer numFilas = 0;
			Integer origen = 10;
			Integer tipoVal = 1;
			Integer aplicativo = 1;
			ConcurrentLinkedQueue<String> colaValidacion = null;

			// Parameters come from prams.prop in the ticket directory; the file is deleted right
			// after its values are copied into the fields, so a second read in this run would
			// fail.
			EnvioParam param = new EnvioParam(fileFullPath + "prams.prop");

			this.USUARIO_SOL = param.getUSUARIO_SOL();
			this.MONEDA_CONTA = param.getMONEDA_CONTA();
			this.NOM_RUC = param.getNOM_RUC();

			new File(fileFullPath + "prams.prop").delete();

			// pa_map carries the identifiers and parameter values that the parametric validation
			// receives.
			Map<String, Object> pa_map = new HashMap<>();
			pa_map.put("numRuc", keyUsu.getNumRuc());
			pa_map.put("nomRuc", param.getNOM_RUC());
			pa_map.put("numTicket", numTicket);
			pa_map.put("perTribu", keyUsu.getPerTribu());
			pa_map.put("codMoneda", param.getMONEDA_CONTA());
			pa_map.put("usuarioSOL", param.getUSUARIO_SOL());
			pa_map.put("nomArchivo", fileExport.getName());
			pa_map.put("notaCredito", param.getCOD_TIPO_CDP_NOTA_CREDITO());
			pa_map.put("listaBloqueados", param.getRUCS_BLOQUEADOS());

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - 1. Limpia datos");
			// Runs the two SQL scripts logged as the data cleanup step before anything new is
			// loaded.
			compTxtDAO.ejecutarQueryFile("/sql/rce/importcmptxt2.sql", keyUsu);
			compTxtDAO.ejecutarQueryFile("/sql/rce/importINCONSIST2.sql", keyUsu);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - 2. Actualiza estado a validando");
			fieldUpdate.put("nom_arch_impor", fileExport.getName());
			// Status "02" is the validating state logged above; file name and start times are
			// written in the same update.
			fieldUpdate.put("cod_esta_proceso", "02");
			fieldUpdate.put("fec_carg_impor",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_inicio_proceso",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);

			String ruta = fileFullPath + fileExport.getName();

			if (fileExport.getName().toLowerCase().endsWith("zip")) {
				ruta = fileFullPath + fileExport.getName().toLowerCase().replace(".zip", ".txt");
			}

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - 3. Copiar archivo txt a MIGE");
			// Copies the source into the ticket directory and keeps the first path returned by the
			// copy.
			String ruta_archivo = Utilitario.getElementoNotNull(
					Utilitario.copiarArchivo(fileExport.getAbsolutePath(), fileFullPath + fileExport.getName()), 0);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - 4. Enumerar y genera car del archivo.");
			/*
			 * Enumeran el archivo y crean el .car
			 */

			totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRCE_AjustPostAnterior(new File(ruta_archivo),
					new File(fileFullPath + "diff.txt"), numTicket);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - 5. Corta el archivo.");
			/*
			 * Corta el archivo en partes segun la cantidad total de lineas
			 */

			int nFilasCorte;
			// Piece size grows with volume: 40,000 lines use 5,000 per piece, 80,000 use 10,000,
			// and 120,000 use 25,000.
			if (totalComprobantesValParam <= 50000) {
				nFilasCorte = 5000;
			} else if (totalComprobantesValParam <= 100000) {
				nFilasCorte = 10000;
			} else {
				nFilasCorte = 25000;
			}

			// The returned piece count tells validaParametrico how many pieces of diff.txt to
			// process.
			int cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"), nFilasCorte);

			LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - 6. Importar data a sqlite.");
			// compTxt must be loaded first, because the duplicate lookup below reads from it.
			compTxtDAO.insertBatchFile(fileFullPath + "diff.txt.car", keyUsu);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - 7. Realiza validaciones RCE");
			/*
			 * Valida desde la tabla compTxt
			 */

			Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);

			// Validation rules are loaded before validaParametrico, which uses them for every
			// piece.
			ValidacionParametricoRCE.cargarJsonValidaciones();

			ArchivoUtil.validaParametrico(pa_map, fileFullPath, "diff.txt", origen, cantCortes, listCodCarDuplcado,
					colaValidacion, keyUsu, tipoVal, aplicativo);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - 8. Unir archivos");
			/*
			 * Unir archivos parametricos y formato
			 */
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIB", ".LIB", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIBM", ".LIBM", 0);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - 9. Calcula totales");
			/*
			 * Calculo de totales
			 */
			numFilas = ArchivoUtil.countFile(fileFullPath + "diff.txt").intValue();
			totalIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.PAR").intValue();

			totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath + "diff.txt.LIB").intValue();
			// Rows that failed are the enumerated count minus valid rows; e.g. 1,000 enumerated
			// and 940 in .LIB gives 60.
			totalFilaErrores = totalComprobantesValParam - totalComprobantesValidado;

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - 10. Inicia Grabado de Datos");
			
			LOGGER.info("--cargando datos a COMPAJUSTPOSTPAG");
			// Valid rows and linked documents are loaded whether or not inconsistencies exist;
			// only the header below depends on that.
			ajustePostDAO.insertBatchFile(fileFullPath + "diff.txt.LIB", keyUsu);
			
			LOGGER.info("--cargando datos a DOCUMODCOMPAJUST");
			docuModAjustPostDAO.insertBatchFile(fileFullPath + "diff.txt.LIBM", keyUsu);
			
			LOGGER.info("--cargando datos a INCONSIST parametrico");
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);

			// los comprobantes del ajuste son las filas validas cargadas (diff.txt.LIB)
			Integer numReg = totalComprobantesValidado;
			String codLibroCabeceraRC = keyUsu.getCodLibro();
			// The adjustment number is the DAO's next correlative for this store, kept as text for
			// the header.
			String num_ajuste_posterior =  String.valueOf(ajustePosteriorDAO.correlativo(keyUsu));
			String ind_enviado_ajuste ="0";
			String cod_estado_ajuste = "1" ;
			String ind_propuesta_ajuste = "No";
			String ind_tipo_ajuste_posterior = "3";
			String ind_ajuste_posterior_ple = "";
			String cod_situacion = "1";
			Integer cnt_total_documentos = numReg;
			String cod_usuregis = USUARIO_SOL;
			String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

			fieldUpdate = new HashMap<>();
			// Any parametric inconsistency gives status "03" and skips the header; with none,
			// status "04" is set and the header is computed and inserted.
			if (totalIncParam > 0) {
				fieldUpdate.put("cod_esta_proceso", "03"); // ligado a SIRE, proceso finalizado con errores.

			} else {
				fieldUpdate.put("cod_esta_proceso", "04"); // ligado a SIRE.
				
				LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - Inicia Grabado de Datos en Cabecera");

				// Solicitamos calcular los totales
				AjustePostRCE cabecera = ajustePosteriorDAO.calcularTotalesRC(keyUsu, num_ajuste_posterior,
						codLibroCabeceraRC, numTicket, ind_enviado_ajuste, cod_estado_ajuste, ind_propuesta_ajuste,
						ind_tipo_ajuste_posterior, ind_ajuste_posterior_ple, cod_situacion, cnt_total_documentos,
						cod_usuregis, fec_regis, fec_modif);

				
				// Insertamos datos Cabecera
				ajustePosteriorDAO.insertCabAjustPost(cabecera, keyUsu,USUARIO_SOL);

			}

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - 11. Actualiza Proceso");
			procMasRes.setCod_libro(keyUsu.getCodLibro());
			procMasRes.setNum_ticket(numTicket);
			procMasRes.setNum_ruc(keyUsu.getNumRuc());
			procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
			procMasRes.setCnt_filas_validada(totalComprobantesValidado);
			procMasRes.setCnt_cp_informados(numFilas);
			// The error count adds parametric and functional inconsistencies to the size of
			// listInconsist.
			procMasRes.setCnt_errores(totalIncParam + totalIncFun + listInconsist.size());
			// Failed receipts are informed lines minus valid lines, e.g. 1,000 - 940 = 60.
			procMasRes.setCnt_cp_error(numFilas - totalComprobantesValidado);
			procMasRes.setCod_usuaregis(USUARIO_SOL);
			procMasRes.setFec_regis(
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			fieldUpdate.put("cod_usumodif", USUARIO_SOL);
			fieldUpdate.put("fec_modif",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_fin_proceso",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			// This second update on the same row sets the final status chosen above together with
			// modifier and end time.
			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - 12. Inserta Resumen Proceso");
			// The summary row is inserted only after the process row has its final status.
			procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - 13. Genera Reporte Inconsistencias");
			// The report gets the work directory and all counts, so it must run before the
			// directory is emptied below.
			generalRCEService.descargarArchivoReporteInconsisAjustPosterioresAnterior(keyUsu, fileFullPath,
					listInconsist, numTicket, fileExport.getName(), totalComprobantesValidado, totalIncParam,
					totalIncFun + listInconsist.size(), NOM_RUC, numFilas, totalFilaErrores);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>> - PROCESO FINALIZADO");

			// Every work file whose name does not end in "zip" is deleted.
			File[] list = new File(fileFullPath).listFiles();

			for (File file : list) {
				if (!file.getName().endsWith("zip")) {
					file.delete();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error("<<ERROR EN IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>>  " + e.getMessage());
			// The status update in the error path has its own try, so a failure here is only
			// logged and does not escape the method.
			try {
				fieldUpdate = new HashMap<>();
				// Status "11" marks the run as finished by a system error.
				fieldUpdate.put("cod_esta_proceso", "11"); // finalizado (error del sistema).
				fieldUpdate.put("fec_fin_proceso",
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			} catch (Exception ex) {
				LOGGER.error("<<ERROR EN IMPORTAR AJUSTE POSTERIOR ANTERIOR RC>>  " + ex.getMessage());
			}
		} finally {
			LOGGER.info("Removiendo proceso: " + App.PROCESOS);
			// The two-argument remove drops the entry only while it still maps to this ticket, so
			// a newer ticket under the same key stays registered.
			App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);
		}

		// The end time is logged after both success and handled failure, since the catch does not
		// rethrow.
		LocalDateTime datetime2 = LocalDateTime.now();
		LOGGER.info("Hora fin = " + datetime2);

	}

}
