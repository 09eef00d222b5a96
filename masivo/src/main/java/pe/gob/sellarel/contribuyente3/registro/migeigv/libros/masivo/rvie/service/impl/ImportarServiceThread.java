/*
 * Runs one bulk import of an uploaded voucher file for the RUC, book and period in keyUsu, on its
 * own thread. It registers numTicket in App.PROCESOS, reads and deletes prams.prop from the ticket
 * directory, then unzips the upload, numbers its rows into diff.txt and loads them into COMPTXT.
 * COMPTXT is then queried twice: rows not already in PROPCOMP or NOINCLCOMP go to diff.txt, and
 * rows that are go to inter.txt. diff.txt is split into chunks and validated, the merged outputs
 * are counted and batch-inserted, and the process row and its summary are written. Any exception
 * removes the registration and, unless cod_error is already "501", marks the process row with
 * error "500".
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.io.File;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompTxtDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DocuModPropDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ParametroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasResDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.PropCompDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CompTxtDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.DocuModPropDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ParametroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasResDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.PropCompDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador.ValidacionParametricoRVIE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;

public class ImportarServiceThread implements Runnable
{

	
    private static final Logger LOGGER = LoggerFactory.getLogger(PropCompDAOImpl.class);
    /**
     * Selects staged COMPTXT rows whose COD_CAR is in neither PROPCOMP nor NOINCLCOMP, ordered by
     * COD_CAR; only these rows reach the split and validation steps.
     */
    private static String QUERY_DIFERECIA =" SELECT * FROM COMPTXT a WHERE NOT EXISTS (SELECT 1 FROM PROPCOMP WHERE COD_CAR=a.COD_CAR) "
    		+ " AND NOT EXISTS (SELECT 1 FROM NOINCLCOMP WHERE COD_CAR=a.COD_CAR) ORDER BY COD_CAR";
    
	// 'TICKET' is replaced with the ticket number before running the query
	private static String QUERY_INTERSECTADOS =" SELECT NUM_RUC,PER_PERI_TRIBUTA, COD_CAR, '222',COD_TIPO_CDP,NUM_SERIE_CDP, NUM_CDP,'TICKET','2',ID,'0','1','0','0','','1','','','','',''"
			+ " FROM COMPTXT a WHERE EXISTS (SELECT 1 FROM PROPCOMP WHERE COD_CAR=a.COD_CAR)\r\n OR EXISTS"
			+ " (SELECT 1 FROM NOINCLCOMP WHERE COD_CAR=a.COD_CAR) "; 

	/**
	 * Each instance resolves its services and DAOs from FabricaServicio when it is constructed,
	 * not when run starts.
	 */
	private GeneralService generalService = FabricaServicio.instance.getBean(GeneralServiceImpl.class);
	private ResumenComprobanteService resumenComprobanteService = FabricaServicio.instance.getBean(ResumenComprobanteServiceImpl.class);
	private ProcMasivoDAO procMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);
	private ProcMasResDAO procMasResDAO = FabricaServicio.instance.getBean(ProcMasResDAOImpl.class);
	private InconsistDAO inconsistDAO = FabricaServicio.instance.getBean(InconsistDAOImpl.class);
	private PropCompDAO propCompDAO = FabricaServicio.instance.getBean(PropCompDAOImpl.class);
	private CompTxtDAO compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAOImpl.class);
	private DocuModPropDAO docuModPropDAO = FabricaServicio.instance.getBean(DocuModPropDAOImpl.class);	
	private ParametroDAO parametroDAO = FabricaServicio.instance.getBean(ParametroDAOImpl.class);	
	
	
	
	/**
	 * keyUsu supplies the RUC, book code and period used for every DAO call and for the
	 * App.PROCESOS key.
	 */
	private KeyUsu keyUsu;
	private File fileExport;
	private String numTicket;
	/**
	 * NOM_RUC, CONTABILIDAD and USUARIO_SOL stay null until importarPropuestaCPP reads them from
	 * prams.prop.
	 */
	private String NOM_RUC;
	private String CONTABILIDAD;
	private String USUARIO_SOL;
	
	
    
	/**
	 * The constructor only stores its arguments; no file or database work happens until run is
	 * called.
	 */
	public ImportarServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
		super();
		this.keyUsu = keyUsu;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	}



	@Override
	public void run() {
		
		// importarPropuestaCPP catches its own exceptions, so run returns normally even when the
		// import fails.
		importarPropuestaCPP();
		
	}
	
	
	public void importarPropuestaCPP() {
		
		LocalDateTime datetime = LocalDateTime.now(); 
		LOGGER.info("Hora inicio = " + datetime); 
		
		ProcMasivo procesoMasi = new ProcMasivo();
		procesoMasi.setNum_ticket(numTicket);

		try {

			// The key is RUC + book code + period concatenated. It is removed on the success path
			// at the end and also in the catch block.
			App.PROCESOS.put(keyUsu.getNumRuc()+keyUsu.getCodLibro()+keyUsu.getPerTribu(), numTicket); 
			
			Integer totalComprobantesValidado = 0;
			Integer totalComprobantesModi = 0;
			Integer totalComprobantesValParam = 0;
			
			Integer totIncParam = 0;
			Integer totIncFuncion = 0;
			Integer totInc = 0;
			
			
			// origen, tipoVal and aplicativo are fixed at 1 and are only passed through to
			// ArchivoUtil.validaParametrico.
			Integer origen = 1;
			Integer tipoVal = 1;
			Integer aplicativo = 1;
			
			
			// colaValidacion is never assigned, so validaParametrico receives null for it.
			ConcurrentLinkedQueue<String> colaValidacion = null;
			ValidacionParametricoRVIE.asignarParametros();	
			
			
			// Backslashes are turned into forward slashes. File names such as "prams.prop" and
			// "diff.txt" are appended with no separator, so this path must already end in one.
			String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(),keyUsu.getCodLibro(),keyUsu.getPerTribu(),numTicket).replace("\\", "/");
			Map<String, String> pa = ExportarUtil.leerParametros(fileFullPath + "prams.prop");			
			NOM_RUC = pa.get("NOM_RUC");
			CONTABILIDAD = pa.get("CONTABILIDAD");
			USUARIO_SOL= pa.get("USUARIO_SOL");
			// The parameter file is deleted straight after reading, so these three values exist
			// only in the fields from here on.
			new File(fileFullPath+"prams.prop").delete();
			
			
			
			procesoMasi.setNom_arch_impor(fileExport.getName());
			// Before any work, the process row is updated to state "02", with the load, start and
			// end dates all set to the current time.
			procesoMasi.setCod_esta_proceso("02");
			procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasi.setFec_inicio_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procMasivoDAO.actualizar(keyUsu, procesoMasi);	
				
			
				LOGGER.info(">>>>>>>>INICIO PROCESO IMPORTACION>>>>>>>>>>>>>>>>");
				LOGGER.info("1. Extraer archivo txt");
				// Only the first entry of the unzipped file list is processed.
				String ruta = Utilitario.getElementoNotNull( Utilitario.unZip(fileExport, fileFullPath) , 0);
								
				LOGGER.info("2. Enumerar y genera car del archivo.");
				// The returned row count is the number of vouchers reported. It drives the chunk
				// size below and is stored as cnt_cp_informados.
				totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRVIE(new File(ruta), new File(fileFullPath + "diff.txt"), numTicket);
				
				LOGGER.info("3. Importar data a sqlite.");					
				compTxtDAO.insertBatchFile(fileFullPath + "diff.txt", keyUsu);
			
				LOGGER.info("4. Busca comprobantes ya informados en propuesta");
				// The download reuses the path diff.txt, so the steps after this one work on
				// QUERY_DIFERECIA's result rather than on the freshly numbered file.
				compTxtDAO.downloadBatchFile(keyUsu, fileFullPath + "diff.txt", QUERY_DIFERECIA);
				
				LOGGER.info("5. Busca archivos intermedios");
				String qr = QUERY_INTERSECTADOS.replace("TICKET", numTicket);
				compTxtDAO.downloadBatchFile(keyUsu, fileFullPath + "inter.txt", qr);
				
				LOGGER.info("6. Corta el archivo.");
				int nFilasCorte;
				// Chunk size comes from the pre-filter count. For example, 60,000 rows gives
				// 10,000 per chunk and 200,000 rows gives 25,000, while splitFiles reports how
				// many chunks it actually made.
				if (totalComprobantesValParam <= 50000) {
					nFilasCorte = 5000;
				}else if (totalComprobantesValParam <= 100000) {
					nFilasCorte = 10000;
				} else {
					nFilasCorte = 25000;
				}
				int cantCortes=ArchivoUtil.splitFiles(new File(fileFullPath,"diff.txt"), nFilasCorte);
				LOGGER.info("Se partieron en "+cantCortes+ " cada uno de "+nFilasCorte);
				
				LOGGER.info("7. Busca duplicados");
				// The duplicate map is computed once over the staged data and handed to every
				// chunk's validation.
				Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);
				
				LOGGER.info("8. Realiza validaciones RVIE");
				ArchivoUtil.validaParametrico(null, fileFullPath, "diff.txt", origen, cantCortes,
						listCodCarDuplcado, colaValidacion, keyUsu, tipoVal, aplicativo);
				
				LOGGER.info("9. Unir archivos");
				// Each chunk's output with the given suffix is joined into a single diff.txt.X
				// file. The line counts below read these merged files, so this step must come
				// before the totals.
				ArchivoUtil.unionFiles(new File (fileFullPath), "diff.txt.PAR", ".PAR",0);
				ArchivoUtil.unionFiles(new File (fileFullPath),"diff.txt.PRO", ".PRO",0);
				ArchivoUtil.unionFiles(new File (fileFullPath), "diff.txt.FUN", ".FUN",0);
				ArchivoUtil.unionFiles(new File (fileFullPath), "diff.txt.PROM", ".PROM",0);
				
				LOGGER.info("10. Calcula totales");
				// In the counts, .PRO lines are valid vouchers, .PROM lines are modified
				// documents, .PAR plus .999 lines are parametric inconsistencies, and .FUN lines
				// are functional inconsistencies.
				totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath + "diff.txt.PRO").intValue();
				totalComprobantesModi    =  ArchivoUtil.countFile(fileFullPath + "diff.txt.PROM").intValue();
				totIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.PAR").intValue();
				totIncFuncion = ArchivoUtil.countFile(fileFullPath + "diff.txt.FUN").intValue();
				totIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.999").intValue() + totIncParam;
				
				// Proposal rows, the change flag and the summary are written only when at least
				// one row validated. The summary is regenerated after the insert, and DOCMOD rows
				// are inserted only if .PROM is non-empty.
				if (totalComprobantesValidado > 0) {
					parametroDAO.actualizarParametroCambioBD(keyUsu, "1");						
					LOGGER.info("11. Insertar propuesta");
					propCompDAO.insertBatchFile(fileFullPath + "diff.txt.PRO", keyUsu);					
					LOGGER.info("12. generarAgregarResumenComprobante");
					resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "1");
					
					LOGGER.info("13. Insertar comprobante DOCMOD");
					if(totalComprobantesModi > 0) {
						docuModPropDAO.insertBatchFile(fileFullPath + "diff.txt.PROM", keyUsu);
					}
				}
				
				if(totIncParam > 0) {
					LOGGER.info("13. Insertar inconsistencia parametrica");
					inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);
				}
				if(totIncFuncion > 0) {
					LOGGER.info("14. Insertar inconsistencia funcional");
					inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.FUN", keyUsu);
				}
				
				// inter.txt is loaded without a count check. Its line count is then added into
				// totIncParam, so already-informed vouchers count as parametric inconsistencies.
				totInc = ArchivoUtil.countFile(fileFullPath + "inter.txt").intValue();
				inconsistDAO.insertBatchFile(fileFullPath + "inter.txt", keyUsu);
				
				totIncParam = totIncParam + totInc;


			propCompDAO.actualizarComprobante(keyUsu,numTicket, USUARIO_SOL);

			ProcMasRes procMasRes = new ProcMasRes();
			procMasRes.setNum_ticket(numTicket);
			procMasRes.setNum_ruc(keyUsu.getNumRuc());
			// Integer.parseInt throws if perTribu is not numeric; the catch block then records
			// error "500".
			procMasRes.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
			procMasRes.setCnt_filas_validada(totalComprobantesValidado);
			procMasRes.setCnt_cp_informados(totalComprobantesValParam);
			// As an example, 1,000 rows reported with 950 validated gives cnt_cp_error = 50.
			// cnt_errores counts inconsistency lines instead, and several may refer to the same
			// voucher.
			procMasRes.setCnt_errores(( totIncParam + totIncFuncion));
			procMasRes.setCnt_cp_error((totalComprobantesValParam  - totalComprobantesValidado));
			procMasRes.setCod_usuregis(keyUsu.getNumRuc());
			procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			procesoMasi.setNum_ruc(keyUsu.getNumRuc());
			procesoMasi.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
			procesoMasi.setNum_ticket(numTicket);
			procesoMasi.setNom_arch_impor(fileExport.getName());
			procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));


			
			// State "03" is chosen when any inconsistency was counted, and "04" otherwise.
			if (totIncParam > 0 || totIncFuncion > 0) {
				procesoMasi.setCod_esta_proceso("03");
			}else {
				procesoMasi.setCod_esta_proceso("04");	
			}


			procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));


			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> ACTUALIZA PROCESO");
			procMasivoDAO.actualizar(keyUsu, procesoMasi);

			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> INSERTA RESUMEN PROCESO");
			procMasResDAO.insertar(keyUsu, procMasRes);

			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> GENERA REPORTE INCONSISTENCIA");
			// fec_carg_impor is captured once and passed to the report, separately from the
			// timestamp used for the audit update.
			String fec_carg_impor = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			inconsistDAO.updateAuditoria(keyUsu, USUARIO_SOL, FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()) );
			
			generalService.descargarArchivoReporteObsImpPropu(keyUsu, fileFullPath, numTicket,fileExport.getName(), NOM_RUC,  totalComprobantesValParam,
					totIncParam, totIncFuncion,fec_carg_impor);
			
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> PROCESO FINALIZADO");
			// Cleanup runs only after the report is generated. The registration is released and
			// the COMPTXT staging data is cleared through eliminarTodo.
			App.PROCESOS.remove(keyUsu.getNumRuc()+keyUsu.getCodLibro()+keyUsu.getPerTribu());
			compTxtDAO.eliminarTodo(keyUsu);
			Utilitario.descargarListaArchivo(Arrays.asList(fileExport.getName()), fileFullPath + "drop.iso");
			

		} catch (Exception e) {
			// The registration is removed first, so it is released even if recording the error
			// fails.
			App.PROCESOS.remove(keyUsu.getNumRuc()+keyUsu.getCodLibro()+keyUsu.getPerTribu());
			// A process already carrying "501" is left untouched. Any other failure gets "500", an
			// end date, null load and start dates, and state "03".
			if(procesoMasi.getCod_error() == null  ||  !procesoMasi.getCod_error().equals("501")) {
				e.printStackTrace();
				LOGGER.error(e.getMessage());
				procesoMasi.setCod_error("500");
				procesoMasi.setDes_error("Ocurrio un error interno revise el log.");
				procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				procesoMasi.setFec_carg_impor(null);
				procesoMasi.setFec_inicio_proceso(null);
				procesoMasi.setCod_esta_proceso("03");						
				// A failure while saving the error state is only printed, so nothing escapes to
				// the thread.
				try {
					procMasivoDAO.actualizar(keyUsu, procesoMasi);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}	

		}

		
		 // The end time is logged on both the success and failure paths.
		 LocalDateTime horaFin = LocalDateTime.now(); 
		 LOGGER.info("Hora fin = " + horaFin); 
		
	}
	
	
}
