/*
 * Imports a file of later adjustments to a purchase register (RCE) for one taxpayer, book and tax
 * period, and records the outcome of the batch process under a given ticket number. A thread runs
 * the import. It copies and numbers the file, splits it into pieces and validates them. It then
 * merges the results by kind, loads them into SQLite tables and sets the process state, adding a
 * header only when no parametric inconsistency is found. The ticket is registered in the shared
 * App.PROCESOS map while the import runs, and it is removed on both the success path and the
 * failure path.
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

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompTxtDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.DocuModCompAjustDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.InconsistDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidacionParametricoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * Holds one import job. The constructor takes the whole job, and run performs the import once.
 */
public class AjustesPostRCEServiceThread implements Runnable {

	private static final Logger LOGGER = Logger.getLogger(AjustesPostRCEServiceThread.class);

	/**
	 * DAOs and services are fetched from FabricaServicio when each instance is built, so each
	 * thread holds its own references.
	 */
	private IAjustePosteriorRCEDAO ajustePosteriorDAO = FabricaServicio.instance.getBean(AjustePosteriorRCEDAOImpl.class);
	private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
	private GeneralRCEService generalRCEService = FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);

	private CompTxtDAORCEImpl compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAORCEImpl.class);
	private CompAjustPostDAORCEImpl ajustePostDAO = FabricaServicio.instance.getBean(CompAjustPostDAORCEImpl.class);
	private DocuModCompAjustDAORCEImpl docuModAjustPostDAO = FabricaServicio.instance
			.getBean(DocuModCompAjustDAORCEImpl.class);
	private InconsistDAORCEImpl inconsistDAO = FabricaServicio.instance.getBean(InconsistDAORCEImpl.class);

	/**
	 * Identifies the taxpayer, book and period. It also selects the SQLite connection used by
	 * every DAO call below.
	 */
	private KeyUsu keyUsu;
	private File fileExport;
	private String numTicket;
	/**
	 * These are not set by the constructor; they are filled from prams.prop during the import and
	 * later read for audit fields and the report.
	 */
	private String NOM_RUC;
	private String MONEDA_CONTA;
	private String USUARIO_SOL;
	private String UIT;

	public AjustesPostRCEServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
		this.keyUsu = keyUsu;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	}

	/**
	 * Any exception that escapes the import is only printed, so the thread always ends normally.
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
	 * Every step runs in a fixed order, and each reads files written by the step before it, so the
	 * order must not change.
	 */
	private void importarAjustePosterior() throws Exception {

		// The key is RUC, book code and period joined with no separator, and it maps to this
		// ticket while the import runs.
		App.PROCESOS.put(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);

		LOGGER.info("Proceso creado: " + App.PROCESOS);

		LocalDateTime datetime = LocalDateTime.now();
    	LOGGER.info("Hora inicio = " + datetime);

		// The same filter by ticket is used by the state update at the start, the final update and
		// the failure update in the catch block.
		Map<String, Object> fieldWhere = new HashMap<String, Object>();
		fieldWhere.put("num_ticket", numTicket);

		Map<String, Object> fieldUpdate = new HashMap<String, Object>();

		ProcMasivoRCE procesoMasi = new ProcMasivoRCE();
		ProcMasResRCE procMasRes = new ProcMasResRCE();

		procesoMasi.setNum_ticket(numTicket);

		// File names below are appended to this path with no separator, and backslashes are turned
		// into forward slashes first.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(),
				keyUsu.getPerTribu(), numTicket).replace("\\", "/");

		LOGGER.info("Lee los parametros.." + fileFullPath);

		List<InconsistRCE> listInconsist = new ArrayList<InconsistRCE>();
		List<CompAjustPostRCE> listaCompAjustPostRCE = new ArrayList<CompAjustPostRCE>();

		try {

			DBConex.getInstance().getConexionSire(keyUsu);

			/* Variables Validaciones */
			Integer totalComprobantesValidado = 0;
			Integer totalComprobantesValParam = 0;
			Integer totalFilaErrores = 0;
			Integer totalIncParam = 0;
			Integer totalIncFun = 0;
			Integer numFilas = 0;
			// These three values and the null queue are passed unchanged to validaParametrico in
			// step 7.
			Integer origen = 8;
			Integer tipoVal = 1;
			Integer aplicativo = 1;
			ConcurrentLinkedQueue<String> colaValidacion = null;

			// prams.prop is read twice, once through EnvioParam and once as a plain map for UIT,
			// and only then deleted. Deleting it earlier would break both reads.
			EnvioParam param = new EnvioParam(fileFullPath + "prams.prop");
			USUARIO_SOL = param.getUSUARIO_SOL();
			MONEDA_CONTA = param.getMONEDA_CONTA();
			NOM_RUC = param.getNOM_RUC();

			Map<String, String> pa = ExportarUtil.leerParametros(fileFullPath + "prams.prop");
			UIT = pa.get("UIT");
			new File(fileFullPath + "prams.prop").delete();

			// Parameters handed to the parametric validator, drawn from the key, prams.prop and
			// the imported file name.
			Map<String, Object> pa_map = new HashMap<String, Object>();
			pa_map.put("numRuc", keyUsu.getNumRuc());
			pa_map.put("nomRuc", param.getNOM_RUC());
			pa_map.put("numTicket", numTicket);
			pa_map.put("perTribu", keyUsu.getPerTribu());
			pa_map.put("codMoneda", param.getMONEDA_CONTA());
			pa_map.put("uit", pa.get("UIT"));
			pa_map.put("usuarioSOL", param.getUSUARIO_SOL());
			pa_map.put("nomArchivo", fileExport.getName());
			pa_map.put("notaCredito", param.getCOD_TIPO_CDP_NOTA_CREDITO());
			pa_map.put("listaBloqueados", param.getRUCS_BLOQUEADOS());

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - 1. Limpia datos");
			// The step log says these two scripts clear the staged comprobante and inconsistency
			// data before a new load.
			compTxtDAO.ejecutarQueryFile("/sql/rce/importcmptxt2.sql", keyUsu);
			compTxtDAO.ejecutarQueryFile("/sql/rce/importINCONSIST2.sql", keyUsu);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - 2. Actualiza estado a validando");
			fieldUpdate.put("nom_arch_impor", fileExport.getName());
			// State "02" marks the process as validating. It is written before any file work; a
			// failure later is marked "11" by the catch block.
			fieldUpdate.put("cod_esta_proceso", "02");
			// The load time and the start time are both set to the same current instant.
			fieldUpdate.put("fec_carg_impor",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_inicio_proceso",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);

			String ruta = fileFullPath + fileExport.getName();

			if (fileExport.getName().toLowerCase().endsWith("zip")) {
				ruta = fileFullPath + fileExport.getName().toLowerCase().replace(".zip", ".txt");
			}

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - 3. Copiar archivo txt a MIGE");
			// The source file is copied into the ticket directory, and the first element of the
			// copy result is the path used from here on.
			String ruta_archivo = Utilitario
					.getElementoNotNull(Utilitario.copiarArchivo(fileExport.getAbsolutePath(), fileFullPath + fileExport.getName()), 0);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - 4. Enumerar y genera car del archivo.");

			// Returns the number of enumerated rows and writes diff.txt. It also writes the
			// diff.txt.car file that step 6 loads.
			totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRCE(new File(ruta_archivo),
					new File(fileFullPath + "diff.txt"), numTicket);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - 5. Corta el archivo.");
			int nFilasCorte;
			// The piece size grows with the file. For example, 30,000 rows give 5,000-row pieces,
			// 80,000 give 10,000, and 120,000 give 25,000.
			if (totalComprobantesValParam <= 50000) {
				nFilasCorte = 5000;
			} else if (totalComprobantesValParam <= 100000) {
				nFilasCorte = 10000;
			} else {
				nFilasCorte = 25000;
			}

			// The number of pieces is passed to the validator so it knows how many piece files to
			// process.
			int cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"), nFilasCorte);

			LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - 6. Importar data a sqlite.");
			compTxtDAO.insertBatchFile(fileFullPath + "diff.txt.car", keyUsu);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - 7. Realiza validaciones RCE");
			// Depends on step 6 having loaded the staged rows, since duplicates are looked up in
			// SQLite.
			Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);

			// The validation rules are loaded before validaParametrico, which applies them to each
			// piece.
			ValidacionParametricoRCE.cargarJsonValidaciones();
			ArchivoUtil.validaParametrico(pa_map, fileFullPath, "diff.txt", origen, cantCortes, listCodCarDuplcado,
					colaValidacion, keyUsu, tipoVal, aplicativo);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - 8. Unir archivos");

			// Per-piece outputs are merged into one file per suffix. The load steps below suggest
			// PAR holds parametric inconsistencies, FUN functional ones, LIB valid rows and LIBM
			// modified documents.
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIB", ".LIB", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.FUN", ".FUN", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIBM", ".LIBM", 0);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - 9. Calcula totales");
			numFilas = ArchivoUtil.countFile(fileFullPath + "diff.txt").intValue();
			totalIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.PAR").intValue();
			totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath + "diff.txt.LIB").intValue();
			totalIncFun = ArchivoUtil.countFile(fileFullPath + "diff.txt.FUN").intValue();
			// Rows not accepted. For example, 1,000 enumerated rows with 940 valid give 60.
			totalFilaErrores = totalComprobantesValParam - totalComprobantesValidado;

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - 10. Inicia Grabado de Datos");

			// Grabando en BD
			LOGGER.info("--cargando datos a COMPAJUSTPOST");
			// Each load reads a merged file from step 8, so it must run after the union.
			ajustePostDAO.insertBatchFile(fileFullPath + "diff.txt.LIB", keyUsu);

			LOGGER.info("--cargando datos a DOCUMODCOMPAJUST");
			docuModAjustPostDAO.insertBatchFile(fileFullPath + "diff.txt.LIBM", keyUsu);

			// INCONSISTENCIAS PARAMETRICAS
			LOGGER.info("--cargando datos a INCONSIST parametrico");
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);

			LOGGER.info("--cargando datos a INCONSIST funcional");
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.FUN", keyUsu);

			// los comprobantes del ajuste son las filas validas cargadas (diff.txt.LIB)
			Integer numReg = totalComprobantesValidado;
			String codLibroCabeceraRC = keyUsu.getCodLibro();
			// The number for the new adjustment comes from the DAO's correlativo for this key.
			String num_ajuste_posterior = String.valueOf(ajustePosteriorDAO.correlativo(keyUsu));
			String ind_enviado_ajuste = "0";
			String cod_estado_ajuste = "1";
			String ind_propuesta_ajuste = "NO";
			String ind_tipo_ajuste_posterior = "1";
			String ind_ajuste_posterior_ple = "";
			String cod_situacion = "1";
			Integer cnt_total_documentos = numReg;
			String cod_usuregis = USUARIO_SOL;
			String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

			fieldUpdate = new HashMap<String, Object>();
			// Any parametric inconsistency sets state "03" and skips the header. Functional
			// inconsistencies alone do not block state "04".
			if (totalIncParam > 0) {
				fieldUpdate.put("cod_esta_proceso", "03"); // Observado
			} else {
				fieldUpdate.put("cod_esta_proceso", "04"); // Aceptado
				// Calcular totales e insertar cabecera
				LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - Inicia Grabado de Datos en Cabecera");
				// The DAO computes the header totals from the data loaded above, and the header is
				// then inserted with the user from prams.prop as registrar.
				AjustePostRCE cabecera = ajustePosteriorDAO.calcularTotalesRC(keyUsu, num_ajuste_posterior, codLibroCabeceraRC, numTicket, ind_enviado_ajuste, cod_estado_ajuste, ind_propuesta_ajuste, ind_tipo_ajuste_posterior, ind_ajuste_posterior_ple, cod_situacion, cnt_total_documentos, cod_usuregis, fec_regis, fec_modif);
				ajustePosteriorDAO.insertCabAjustPost(cabecera, keyUsu, USUARIO_SOL);
			}

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - 11. Actualiza Proceso");

			procMasRes.setCod_libro(keyUsu.getCodLibro());
			procMasRes.setNum_ticket(numTicket);
			procMasRes.setNum_ruc(keyUsu.getNumRuc());
			procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());

			procMasRes.setCnt_filas_validada(totalComprobantesValidado);
			procMasRes.setCnt_cp_informados(numFilas);
			// Sums the parametric and functional inconsistency counts plus the size of
			// listInconsist.
			procMasRes.setCnt_errores(totalIncParam + totalIncFun + listInconsist.size());
			// Uses the line count of diff.txt, while totalFilaErrores uses the enumerated count.
			// The two values differ if those counts differ.
			procMasRes.setCnt_cp_error(numFilas - totalComprobantesValidado);

			procMasRes.setCod_usuaregis(USUARIO_SOL);
			procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			fieldUpdate.put("cod_usumodif", USUARIO_SOL);
			fieldUpdate.put("fec_modif",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_fin_proceso",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			// Closes the process with the state chosen above and the end times.
			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - 12. Inserta Resumen Proceso");

			// The summary row is inserted only after the process row has been updated.
			procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - 13. Genera Reporte Inconsistencias");

			// The inconsistency report is written into the ticket directory, so it runs before the
			// cleanup that follows.
			generalRCEService.descargarArchivoReporteInconsisAjustPosteriores(keyUsu, fileFullPath, listInconsist,
					numTicket, fileExport.getName(), totalComprobantesValidado, totalIncParam,
					totalIncFun + listInconsist.size(), NOM_RUC, numFilas, totalFilaErrores);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR RC>> - PROCESO FINALIZADO");

			LOGGER.info("Removiendo proceso: " + App.PROCESOS);
			// The two-argument remove only drops the entry if it still maps to this ticket, so a
			// newer run that replaced the key is left registered. When an exception is thrown the
			// catch block removes it instead.
			App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);

			// Removes every file in the ticket directory except those whose names end in "zip".
			// This runs only on success, so a failed run leaves its files in place.
			File[] list = new File(fileFullPath).listFiles();
			for (File file : list) {
				if (!file.getName().endsWith("zip")) {
					file.delete();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error("<<ERROR EN ImportarPreliminarCPP>>  " + e.getMessage());
			// The update is wrapped in its own try, so that even if marking state "11" fails, the
			// process entry below is still removed.
			try {
				fieldUpdate = new HashMap<String, Object>();
				fieldUpdate.put("cod_esta_proceso", "11");
				fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			} catch (Exception ex) {
				LOGGER.error("<<ERROR EN ImportarPreliminarCPP>>  " + ex.getMessage());
			}
			App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);
		}

		// The end time is logged whether the import succeeded or failed.
		LocalDateTime datetime2 = LocalDateTime.now();
    	LOGGER.info("Hora fin = " + datetime2);

	}
}
