/*
 * Runs one background import of a text file of later adjustments to purchase records for a single
 * taxpayer, book and period, keyed by a ticket number. The import copies the file into the
 * ticket's work directory, numbers its rows, splits them into pieces and validates the pieces. It
 * then merges the validation outputs, counts them, loads them into the local SQLite tables and,
 * only when no parametric inconsistencies were found, writes an adjustment header. Progress is
 * recorded by updating the process row for the ticket, inserting a summary and producing an
 * inconsistency report. App.PROCESOS holds the running ticket for its key from the start of the
 * import until it finishes or fails.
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostPasDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompTxtDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.DocuModCompAjustDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.InconsistDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidacionParametricoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * Each instance handles exactly one ticket; the key, file and ticket number are fixed by the
 * constructor and read throughout the run.
 */
public class AjustPostAntSireSimplificadoRCEServiceThread implements Runnable {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(AjustPostAntSireSimplificadoRCEServiceThread.class);
	
	/**
	 * The DAOs and services are fetched from FabricaServicio when the instance is created, not per
	 * step.
	 */
	private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
	private IAjustePosteriorRCEDAO ajustePosteriorDAO = FabricaServicio.instance.getBean(AjustePosteriorRCEDAOImpl.class);
	private GeneralRCEService generalRCEService = FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);
	private CompTxtDAORCEImpl compTxtDAO= FabricaServicio.instance.getBean(CompTxtDAORCEImpl.class);
	private CompAjustPostPasDAORCEImpl ajustePostDAO= FabricaServicio.instance.getBean(CompAjustPostPasDAORCEImpl.class);
	private DocuModCompAjustDAORCEImpl docuModAjustPostDAO=FabricaServicio.instance.getBean(DocuModCompAjustDAORCEImpl.class);
	private InconsistDAORCEImpl inconsistDAO= FabricaServicio.instance.getBean(InconsistDAORCEImpl.class);
	
	private KeyUsu keyUsu;
	private File fileExport;
	private String numTicket;
	
	/**
	 * Filled from the ticket's prams.prop at the start of the import and used later for audit
	 * columns, the header and the report.
	 */
	private String NOM_RUC;
	private String USUARIO_SOL;
	private String MONEDA_CONTA;
	

	public AjustPostAntSireSimplificadoRCEServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
		this.keyUsu = keyUsu ;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	}
	
	/**
	 * Delegates to the import; an exception that escapes the import is only printed, so the thread
	 * ends quietly.
	 */
	public void run() {
		try {
			importarAjustePosterioresPAS();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void importarAjustePosterioresPAS() throws Exception {
		// The key is RUC + book code + tax period, so only one ticket per taxpayer, book and
		// period can be registered at a time. It is removed when the import finishes, and also
		// when an exception is caught during the import.
		App.PROCESOS.put(keyUsu.getNumRuc()+keyUsu.getCodLibro()+keyUsu.getPerTribu(), numTicket);
        LOGGER.info("Proceso creado: " + App.PROCESOS );
        LocalDateTime datetime = LocalDateTime.now(); 
        LOGGER.info("Hora inicio = " + datetime);
        // Every process-row update in this method, including the one in the error path, selects
        // the row by this num_ticket condition.
        Map<String, Object> fieldWhere = new HashMap<String, Object>();
        fieldWhere.put("num_ticket", numTicket);
        Map<String, Object> fieldUpdate = new HashMap<String, Object>();
        
        ProcMasivoRCE procesoMasi = new ProcMasivoRCE();
        ProcMasResRCE procMasRes = new ProcMasResRCE();
        procesoMasi.setNum_ticket(numTicket);
        // Later steps append file names directly to this string, for example fileFullPath +
        // "diff.txt", so it must already end with a separator.
        String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(),
				keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket).replace("\\", "/");
        LOGGER.info("Lee los parametros.." + fileFullPath);
        List<InconsistRCE> listInconsist = new ArrayList<InconsistRCE>();
        List<CompAjustPostPasRCE> listaAjuste = new ArrayList<CompAjustPostPasRCE>();
		try {
			// The SQLite connection for this key is opened before any DAO call below uses keyUsu.
			DBConex.getInstance().getConexionSire(keyUsu);
			Integer totalComprobantesValidado = 0, 
					totalComprobantesValParam = 0,
					totalFilaErrores = 0,
					totalIncParam = 0, 
					totalIncFun = 0,
					numFilas = 0;
			Integer origen = 11;
			Integer tipoVal = 1;
			Integer aplicativo = 1;
			ConcurrentLinkedQueue<String> colaValidacion = null;
			// The parameters are copied into fields before prams.prop is deleted on the next
			// lines, so later steps do not need the file.
			EnvioParam param = new EnvioParam(fileFullPath + "prams.prop");
			this.USUARIO_SOL = param.getUSUARIO_SOL();
			this.MONEDA_CONTA = param.getMONEDA_CONTA();
			this.NOM_RUC = param.getNOM_RUC();
			new File(fileFullPath + "prams.prop").delete();
			
			// Values passed to the parametric validation in step 7.
			Map<String, Object> pa_map = new HashMap<String, Object>();
			pa_map.put("numRuc", keyUsu.getNumRuc());
			pa_map.put("nomRuc", param.getNOM_RUC());
			pa_map.put("numTicket", numTicket);
			pa_map.put("perTribu", keyUsu.getPerTribu());
			pa_map.put("codMoneda", param.getMONEDA_CONTA());
			pa_map.put("usuarioSOL", param.getUSUARIO_SOL());
			pa_map.put("nomArchivo", fileExport.getName());
			pa_map.put("notaCredito", param.getCOD_TIPO_CDP_NOTA_CREDITO());
			pa_map.put("listaBloqueados", param.getRUCS_BLOQUEADOS());
			
			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - 1. Limpia datos");
			compTxtDAO.ejecutarQueryFile("/sql/rce/importcmptxt2.sql",keyUsu);
			compTxtDAO.ejecutarQueryFile("/sql/rce/importINCONSIST2.sql",keyUsu);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - 2. Actualiza estado a validando");
			fieldUpdate.put("nom_arch_impor", fileExport.getName());
			// Status "02" marks the ticket as being validated. It changes to "03" or "04" when
			// every step finishes, and to "11" when an exception is caught.
			fieldUpdate.put("cod_esta_proceso", "02");
			fieldUpdate.put("fec_carg_impor", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_inicio_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			
			String ruta = fileFullPath + fileExport.getName();
			if (fileExport.getName().toLowerCase().endsWith("zip")) {
				ruta = fileFullPath + fileExport.getName().toLowerCase().replace(".zip", ".txt");
			}
			
			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - 3. Copiar archivo txt a MIGE");
			// The uploaded file is copied into the ticket directory, and element 0 of the copy
			// result is taken as the path that step 4 reads.
			String ruta_archivo =Utilitario.getElementoNotNull(Utilitario.copiarArchivo(fileExport.getAbsolutePath(),
						fileFullPath + fileExport.getName()), 0) ;
		
			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - 4. Enumerar y genera car del archivo.");
			// Writes the numbered rows to diff.txt, which steps 5 to 9 build on, and returns the
			// row count that sizes the pieces below.
			totalComprobantesValParam = ArchivoUtil
					.enumeraFileMigeRCE_AjustPostAnterior_Simplificado( new File(ruta_archivo), 
							new File(fileFullPath + "diff.txt"), numTicket);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - 5. Corta el archivo.");
			// filas por corte segun el total de comprobantes
			int nFilasCorte = 0;
			// For example, 80,000 rows give 10,000 rows per piece and 120,000 rows give 25,000,
			// while exactly 50,000 still gives 5,000.
			if (totalComprobantesValParam <= 50000) {
				nFilasCorte = 5000;
			} else if (totalComprobantesValParam <= 100000) {
				nFilasCorte = 10000;
			} else {
				nFilasCorte = 25000;
			}
			// The piece count is passed to validaParametrico so that it can process every piece
			// produced here.
			int cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"), nFilasCorte);
			LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - 6. Importar data a sqlite.");
			// Loads the .car file from step 4 into SQLite; this must come before the duplicate
			// query below, which reads that data.
			compTxtDAO.insertBatchFile(fileFullPath + "diff.txt.car", keyUsu);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - 7. Realiza validaciones RCE");
			Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);
			ValidacionParametricoRCE.cargarJsonValidaciones();
			// Writes the .PAR, .LIB and .LIBM outputs for each piece, which step 8 merges.
			ArchivoUtil.validaParametrico(pa_map, fileFullPath, "diff.txt", origen, cantCortes, listCodCarDuplcado, colaValidacion, keyUsu, tipoVal, aplicativo);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - 8. Unir archivos");
			// The merged diff.txt.PAR, .LIB and .LIBM files are what step 9 counts and step 10
			// loads, so merging must come first.
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIB", ".LIB", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIBM", ".LIBM", 0);
			
			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - 9. Calcula totales");
			numFilas = ArchivoUtil.countFile(fileFullPath + "diff.txt").intValue();
			totalIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.PAR").intValue();
			totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath + "diff.txt.LIB").intValue();
			// For example, 1,000 enumerated rows with 950 lines in diff.txt.LIB give 50 rows with
			// errors.
			totalFilaErrores = totalComprobantesValParam - totalComprobantesValidado;
			
			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - 10. Inicia Grabado de Datos");
			LOGGER.info("--cargando datos a COMPAJUSTPOSTPAS");
			ajustePostDAO.insertBatchFile(fileFullPath + "diff.txt.LIB", keyUsu);
			LOGGER.info("--cargando datos a DOCUMODCOMPAJUST");
			docuModAjustPostDAO.insertBatchFile(fileFullPath + "diff.txt.LIBM", keyUsu);
			LOGGER.info("--cargando datos a INCONSIST parametrico");
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);
			
			// los comprobantes del ajuste son las filas validas cargadas (diff.txt.LIB)
			Integer numReg = totalComprobantesValidado;
			String codLibroCabeceraRC = keyUsu.getCodLibro();
			// The next adjustment number is read from the DAO before the branch, even when no
			// header is inserted.
			String num_ajuste_posterior = String.valueOf(ajustePosteriorDAO.correlativo(keyUsu));
			String ind_enviado_ajuste = "0";
			String cod_estado_ajuste = "1";
			String ind_propuesta_ajuste = "No";
			String ind_tipo_ajuste_posterior = "4";
			String ind_ajuste_posterior_ple = "";
			String cod_situacion = "1";
			Integer cnt_total_documentos = numReg;
			String cod_usuregis = USUARIO_SOL;
			String fec_regis  = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			
			fieldUpdate = new HashMap<String, Object>();
			// A single line in diff.txt.PAR gives status "03" and skips the header. Only with zero
			// parametric inconsistencies is the status "04" and the header totals computed and
			// inserted.
			if (totalIncParam > 0) {
				fieldUpdate.put("cod_esta_proceso", "03");
			} else {
				fieldUpdate.put("cod_esta_proceso", "04");
				
				LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - Inicia Grabado de Datos en Cabecera");
				AjustePostRCE cabecera = ajustePosteriorDAO.calcularTotalesRC(keyUsu, 
						num_ajuste_posterior,
						codLibroCabeceraRC, 
						numTicket, 
						ind_enviado_ajuste, 
						cod_estado_ajuste,
						ind_propuesta_ajuste,
						ind_tipo_ajuste_posterior,
						ind_ajuste_posterior_ple,
						cod_situacion, 
						cnt_total_documentos, 
						cod_usuregis, 
						fec_regis, 
						fec_modif); 
				ajustePosteriorDAO.insertCabAjustPost(cabecera,keyUsu, USUARIO_SOL);
			}
			
			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - 11. Actualiza Proceso");
			procMasRes.setCod_libro(keyUsu.getCodLibro());
			procMasRes.setNum_ticket(numTicket);
			procMasRes.setNum_ruc(keyUsu.getNumRuc());
			procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
			procMasRes.setCnt_filas_validada(totalComprobantesValidado);
			procMasRes.setCnt_cp_informados(numFilas);
			// The error count adds the parametric lines to totalIncFun and the size of
			// listInconsist, the same sum that is passed to the report in step 13.
			procMasRes.setCnt_errores(totalIncParam + totalIncFun + listInconsist.size());
			// This count is taken against the rows in diff.txt, while totalFilaErrores in step 9
			// is taken against the enumerated total.
			procMasRes.setCnt_cp_error(numFilas - totalComprobantesValidado);
			procMasRes.setCod_usuaregis(USUARIO_SOL);
			procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			
			fieldUpdate.put("cod_usumodif", USUARIO_SOL);
			fieldUpdate.put("fec_modif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			// The map reuses fieldWhere, so only the row for this ticket gets the final status and
			// end time.
			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			
			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - 12. Inserta Resumen Proceso");
			// The summary row is written after the process row is closed, and it carries the same
			// counts that the report receives.
			procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);
			
			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - 13. Genera Reporte Inconsistencias");
			// The report is written under fileFullPath before the cleanup below runs.
			generalRCEService.descargarArchivoReporteInconsisAjustPosterioresAnterior(keyUsu, fileFullPath, listInconsist, 
					numTicket, fileExport.getName(), totalComprobantesValidado, totalIncParam, totalIncFun+ listInconsist.size() , 
					NOM_RUC, numFilas,totalFilaErrores);
			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>> - PROCESO FINALIZADO" );

			LOGGER.info("Removiendo proceso: " + App.PROCESOS );
			// The two-argument remove only drops the entry while it still maps to this ticket.
			App.PROCESOS.remove(keyUsu.getNumRuc()+keyUsu.getCodLibro()+keyUsu.getPerTribu(), numTicket);
			// Only names ending in "zip" survive; diff.txt, its pieces, merged outputs and the
			// copied text file are deleted.
			File[] list = new File(fileFullPath).listFiles();
	        for(File file : list){
	        	if(!file.getName().endsWith("zip")) {file.delete();}
	        }
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error("<<ERROR EN IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>>  " + e.getMessage());
			// The status update has its own try so that a failing update cannot prevent the
			// App.PROCESOS entry from being removed below.
			try {
				fieldUpdate = new HashMap<String, Object>();
				fieldUpdate.put("cod_esta_proceso", "11");
				fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			} catch (Exception ex) {
				LOGGER.error("<<ERROR EN IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO>>  " + ex.getMessage());
			}
			App.PROCESOS.remove(keyUsu.getNumRuc()+keyUsu.getCodLibro()+keyUsu.getPerTribu(), numTicket);
		}
		// The end time is logged on both the success path and the error path.
		LocalDateTime datetime2 = LocalDateTime.now(); 
	    LOGGER.info("Hora fin = " + datetime2);
	}
}
