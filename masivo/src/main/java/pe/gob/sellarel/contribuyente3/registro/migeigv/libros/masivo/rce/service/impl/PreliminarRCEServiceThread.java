/*
 * Imports an uploaded voucher text file for one taxpayer period into the local SQLite store as a
 * preliminary load, tracked as a ticketed mass process. `run` calls `importarPreliminar`, which
 * registers the ticket in `App.PROCESOS`, reads and then deletes the ticket's parameter file,
 * clears working data and marks the process as validating. It then numbers the copied file into
 * diff.txt, splits it into chunks, validates them, merges the per-chunk outputs and loads them
 * into the book and inconsistency tables. After the 331/334 checks it stores the final status, a
 * summary row and reports, and deletes the working files. The steps are strictly ordered because
 * each reads files or tables written by the one before; any exception instead records status 11
 * and a zeroed summary.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.CompLibroRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.DocuModLibRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.InconsistenciaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ProcesoMasivoRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ResumenComprobanteRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ValidacionesFuncionales;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.validador.EnvioParam;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompTxtDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.InconsistDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidacionParametricoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

public class PreliminarRCEServiceThread  implements Runnable{
	
	private static final Logger LOGGER = LoggerFactory.getLogger(PreliminarRCEServiceThread.class);
	/**
	 * Collaborators are fetched from the `FabricaServicio` factory when each instance is built, so
	 * every thread object gets them at construction.
	 */
	private IPropuestaRCEDAO 			propuestaDao =  FabricaServicio.instance.getBean(PropuestaRCEDAOImpl.class);
	private IInconsistenciaRCEDAO 		inconsisDao =  FabricaServicio.instance.getBean(InconsistenciaRCEDAOImpl.class);
	private IProcesoMasivoRCEDAO  		procesoMasivoDAO =  FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
	private IResumenComprobanteRCEDAO 	resumenDao =  FabricaServicio.instance.getBean(ResumenComprobanteRCEDAOImpl.class);
	private ResumenService 				resumenService =  FabricaServicio.instance.getBean(ResumenServiceImpl.class);
	private GeneralRCEService 			generalService =  FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);
	private DocuModLibRCEDAOImpl 		docuModLibDAO =  FabricaServicio.instance.getBean(DocuModLibRCEDAOImpl.class);
	private CompLibroRCEDAOImpl 		compLibroDAO =  FabricaServicio.instance.getBean(CompLibroRCEDAOImpl.class);
	
	private CompTxtDAORCEImpl  compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAORCEImpl.class);
	private InconsistDAORCEImpl  inconsistDAO = FabricaServicio.instance.getBean(InconsistDAORCEImpl.class);
	
	/**
	 * The key identifies the taxpayer (RUC), book code and tax period, and is passed to every DAO
	 * call so each one works on that user's database.
	 */
	private KeyUsu keyUsu;
	private File fileExport;
	private String numTicket;
	/**
	 * Filled from the ticket's parameter file at the start of the import; they stay null if the
	 * import fails before that read.
	 */
	private String 	USUARIO_SOL;
	private String 	MONEDA_CONTA;
	private String 	NOM_RUC;
	private String UIT;
	
	/**
	 * Only stores its inputs; all the work happens when the thread runs.
	 */
	public PreliminarRCEServiceThread(KeyUsu keyUsu, File fileExport , String numTicket ) {
		this.keyUsu=keyUsu;
		this.fileExport=fileExport;
		this.numTicket=numTicket;
		
	}
	
	/**
	 * Thread entry point; everything runs synchronously on the calling thread.
	 */
	public void run(){
		importarPreliminar();
	}

	
	/**
	 * Takes no arguments and returns nothing; results are written only to the database, the
	 * process record and files under the ticket directory.
	 */
	public void importarPreliminar() {
		// The key joins the RUC, a fixed literal and the period, so the registry holds one entry
		// per RUC and period, mapped to the running ticket; both the success and error paths
		// remove it again.
		App.PROCESOS.put(keyUsu.getNumRuc()+"080400"+keyUsu.getPerTribu(), numTicket);
		LOGGER.info("Proceso creado: "+App.PROCESOS);
		LocalDateTime datetime = LocalDateTime.now();
		LOGGER.info("Hora inicio = " + datetime);
		Map<String, Object> fieldWhere = new HashMap<>();
		fieldWhere.put("num_ticket", numTicket);
		Map<String, Object> fieldUpdate = new HashMap<>();
		ProcMasivoRCE procesoMasi = new ProcMasivoRCE();
		ProcMasResRCE procMasRes = new ProcMasResRCE();
		procesoMasi.setNum_ticket(numTicket);
		// Creates the per-ticket working directory; later paths are built by appending file names
		// straight onto this string, so the separators are normalised to forward slashes first.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(),
				keyUsu.getPerTribu(), numTicket)
				.replace("\\", "/");
		LOGGER.info("Lee los parametros.." + fileFullPath);
		List<InconsistRCE>  listInconsist = new  ArrayList<InconsistRCE>();
		
		try {
			// Opens the SQLite connection for this key before any DAO call below.
			DBConex.getInstance().getConexionSire(keyUsu);
			Integer totalComprobantesValidado=0, totalComprobantesValParam=0,totalFilaErrores=0,totalIncParam=0,totalIncFun=0;
			Integer numFilas=0, origen=6, tipoVal=1, aplicativo = 1;
			String codTipoRegist="1", numAjustePosterior="";
			String cod_inconsistencia="331, 334";
			// Stays null and is passed as-is to the parametric validation.
			ConcurrentLinkedQueue<String> colaValidacion = null;
					
			// The parameter file is read twice, once through `EnvioParam` and once as a plain map
			// for UIT, and it is deleted right after, so both reads must come before the delete.
			EnvioParam param = new EnvioParam(fileFullPath +"prams.prop");
			USUARIO_SOL=param.getUSUARIO_SOL();
			MONEDA_CONTA=param.getMONEDA_CONTA();
			NOM_RUC=param.getNOM_RUC();
			
			Map<String, String> pa = ExportarUtil.leerParametros(fileFullPath + "prams.prop");
			UIT=pa.get("UIT");
			
			new File(fileFullPath+"prams.prop").delete();
			//Asignar parametros a variables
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
			
			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 1. Limpia datos");
			
			// Runs two SQL scripts on this user's database to clear working data before the new
			// file is loaded.
			compTxtDAO.ejecutarQueryFile("/sql/rce/importcmptxt2.sql",keyUsu);
			compTxtDAO.ejecutarQueryFile("/sql/rce/importINCONSIST2.sql",keyUsu);
			
			// Actualizar el proceso a validando
			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 2. Actualiza estado a validando");
			// Moves the process to "02" (validating) and stamps load and start times; rows are
			// matched by ticket number through `fieldWhere`.
			fieldUpdate.put("nom_arch_impor", fileExport.getName());
			fieldUpdate.put("cod_esta_proceso", "02");
			fieldUpdate.put("fec_carg_impor", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_inicio_proceso",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);

			String ruta = fileFullPath + fileExport.getName();
			if (fileExport.getName().toLowerCase().endsWith("zip")) {
				ruta = fileFullPath + fileExport.getName().toLowerCase().replace(".zip", ".txt");
			}

			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 3. Copiar archivo txt a MIGE");
			// Copies the upload into the ticket directory and keeps the first element of the
			// result as the working path.
			String ruta_archivo = Utilitario
					.getElementoNotNull(Utilitario.copiarArchivo(fileExport.getAbsolutePath(), fileFullPath + fileExport.getName()), 0);

			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 4. Enumerar y genera car del archivo.");
			// Numbers the rows into diff.txt and returns the row count, which both picks the chunk
			// size and is the base for the error total.
			totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRCE(new File(ruta_archivo),
					new File(fileFullPath + "diff.txt"), numTicket);
			
			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 5. Corta el archivo.");
			// Chunk size grows with file size; for example, 80,000 rows fall in the second band
			// and give chunks of 10,000.
			int nFilasCorte = 0, cantCortes;
			if (totalComprobantesValParam <= 50000) {
				nFilasCorte = 5000;
			} else if (totalComprobantesValParam <= 100000) {
				nFilasCorte = 10000;
			} else {
				nFilasCorte = 25000;
			}

			// Returns the number of chunks, which the validator needs to know how many pieces to
			// process.
			cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"), nFilasCorte);
			LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte); 

			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 6. Importar data a sqlite.");
			// Loads the .car file produced during numbering into SQLite, so the duplicate check
			// below can query it.
			compTxtDAO.insertBatchFile(fileFullPath + "diff.txt.car",keyUsu);

			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 7. Realiza validaciones RCE");
			// Duplicate keys are gathered from the loaded rows once and passed into the validator.
			Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);
			// The rule definitions are loaded before validation starts.
			ValidacionParametricoRCE.cargarJsonValidaciones();
			ArchivoUtil.validaParametrico(pa_map, fileFullPath, "diff.txt", origen, cantCortes, listCodCarDuplcado, colaValidacion,  keyUsu, tipoVal,aplicativo);

			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 8. Unir archivos");
			// Validation writes one output per chunk and suffix; each suffix is merged into a
			// single diff.txt.* file, and counting and loading below read only the merged files.
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIB", ".LIB", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.FUN", ".FUN", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIBM", ".LIBM", 0);
			
			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 9. Calcula totales");
			// Totals are line counts of the merged files: PAR holds parametric inconsistencies,
			// LIB accepted rows and FUN functional inconsistencies.
			numFilas= ArchivoUtil.countFile(fileFullPath + "diff.txt").intValue();
			totalIncParam=ArchivoUtil.countFile(fileFullPath + "diff.txt.PAR").intValue();
			totalComprobantesValidado=ArchivoUtil.countFile(fileFullPath + "diff.txt.LIB").intValue();
			totalIncFun=ArchivoUtil.countFile(fileFullPath + "diff.txt.FUN").intValue();
			// Rows that did not reach LIB; for example, 1,200 numbered rows with 1,150 accepted
			// gives 50.
			totalFilaErrores=(totalComprobantesValParam-totalComprobantesValidado);
			
			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 10. Inicia Grabado de Datos");
			LOGGER.info("--cargando datos a COMPLIBRO");
			// LIB rows go to the book table and LIBM rows to the referenced-documents table. Both
			// inconsistency files feed the same inconsistency table.
			compLibroDAO.insertBatchFile(fileFullPath+"diff.txt.LIB", keyUsu);
			LOGGER.info("--cargando datos a DOCUMODLIB");
			docuModLibDAO.insertBatchFile(fileFullPath + "diff.txt.LIBM", keyUsu);
			LOGGER.info("--cargando datos a INCONSIST parametrico");
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);
			LOGGER.info("--cargando datos a INCONSIST funcional");
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.FUN", keyUsu);

						
			fieldUpdate = new HashMap<>();
			if(totalIncParam > 0) {
				fieldUpdate.put("cod_esta_proceso", "03");
			}else {
				fieldUpdate.put("cod_esta_proceso", "04"); 
			}
						
			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 11. Validaciones 331 y 334");
			// eliminar inconsistencia 331 y 334
			inconsisDao.eliminarInconsitenciaPorCodInconsistencia(keyUsu, "", cod_inconsistencia, "", "3");
						
			// The count difference between the proposal and the loaded rows is passed to the 331
			// check, which appends to `listInconsist` only what it finds.
			Integer diferencia331;
			diferencia331 = propuestaDao.diferenciaPropuestaInconsistencia331(keyUsu, codTipoRegist, numAjustePosterior);			
			ValidacionesFuncionales.validacionFuncional_331(keyUsu, diferencia331, listInconsist, numTicket, true, fileExport.getName(), USUARIO_SOL);				
		
			Integer cantDiferencia=diferencia331;
			
			// Same pattern for 334 with an amount difference; both checks share the same list.
			BigDecimal diferencia334 = propuestaDao.diferenciaPropuestaInconsistencia334(keyUsu, codTipoRegist, numAjustePosterior);			
			ValidacionesFuncionales.validacionFuncional_334(keyUsu, diferencia334, listInconsist, numTicket,   true,  fileExport.getName(), USUARIO_SOL);	
			BigDecimal mtoDiferencia = diferencia334;
			
			// The status stored at step 12 follows this list: "03" when a 331 or 334 inconsistency
			// was produced, otherwise "04". The new entries are also saved.
			if(!listInconsist.isEmpty()){
				inconsisDao.agregarMasivo(keyUsu, listInconsist);
				fieldUpdate.put("cod_esta_proceso", "03"); 
			}else {
				fieldUpdate.put("cod_esta_proceso", "04");
			}
			
			// grabar resumen proceso
			procMasRes.setNum_ticket(numTicket);
			// The summary row is keyed by ticket, book, RUC and period, the same identifiers held
			// in the key.
			procMasRes.setCod_libro(keyUsu.getCodLibro());
			procMasRes.setNum_ruc(keyUsu.getNumRuc());
			procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
			procMasRes.setCnt_filas_validada(totalComprobantesValidado);
			procMasRes.setCnt_cp_informados(numFilas);
			// Counts only the 331/334 inconsistencies, not the parametric or functional ones in
			// the files.
			procMasRes.setCnt_errores(listInconsist.size());
			// Based on the diff.txt line count; for example, 1,000 rows with 950 accepted records
			// 50 vouchers with errors.
			procMasRes.setCnt_cp_error(numFilas-totalComprobantesValidado);
			procMasRes.setCod_usuaregis(USUARIO_SOL);
			procMasRes.setFec_regis(
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			
			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 12. Actualiza Proceso");
			
			fieldUpdate.put("cod_usumodif", USUARIO_SOL);
			fieldUpdate.put("fec_modif",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_fin_proceso",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			// Same ticket filter as step 2; this adds the status chosen above, the modifier and
			// the end time.
			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			
			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 13. Inserta Resumen Proceso");
			procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes); 
			
			LOGGER.info("<<IMPORTACION CP - PRELIMINAR>> - 14. Genera Reporte Inconsistencias");
			// generar reporte
			resumenService.generarAgregarResumenComprobante(keyUsu, "2", USUARIO_SOL);	
			// Both report steps use type "2", the type read below as the loaded consolidated data.
			resumenService.registrarInconsistenciaResumen(keyUsu, "2", USUARIO_SOL);
			
			Integer cantProp=0, cantCargado=0;
			BigDecimal mtoProp=BigDecimal.ZERO, mtoCargado= BigDecimal.ZERO;
			// Either lookup may return null, and then its count and amount stay at zero.
			ResCompConRCE consolidado = resumenDao.getResumenConsolidado(keyUsu, "1"); 		// propuesta
			if(consolidado!=null) {
				cantProp=consolidado.getCnt_documentos();
				// Rounds to cents half-up; for example, 10.005 becomes 10.01.
				mtoProp=consolidado.getMto_total_cp().setScale(2,RoundingMode.HALF_UP);
			} 					
			consolidado = resumenDao.getResumenConsolidado(keyUsu, "2"); 		// cargado
			if(consolidado!=null) {
				cantCargado=consolidado.getCnt_documentos();
				mtoCargado=consolidado.getMto_total_cp().setScale(2,RoundingMode.HALF_UP);
			} 					
			// The functional total passed to the report includes the 331/334 list; for example, 12
			// FUN lines plus 2 entries gives 14.
			generalService.descargarArchivoReporteInconsisPreliminarNoDom(keyUsu, fileFullPath , listInconsist, numTicket, fileExport.getName(), totalComprobantesValidado, totalIncParam, totalIncFun+listInconsist.size(), NOM_RUC,  numFilas,totalFilaErrores);
			
			LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> PROCESO FINALIZADO");
			//Remover el proceso del Ruc de los procesos en curso
			LOGGER.info("Removiendo proceso: "+App.PROCESOS);
			// The ticket is also passed, the same pair that was registered at the start.
			App.PROCESOS.remove(keyUsu.getNumRuc()+"080400"+keyUsu.getPerTribu(), numTicket);
			//Eliminando archivos
			File[] list = new File(fileFullPath).listFiles();
			// Everything in the ticket directory except names ending in "zip" is removed.
			for (File file : list) {
				if (!file.getName().endsWith("zip")) {
					file.delete();
				}
			}
		} catch (Exception e) {
			// Any failure in the steps above lands here, including failures in the DAOs, the file
			// utilities or the parameter read.
			e.printStackTrace();
			LOGGER.error("<<ERROR EN ImportarPreliminarCPP>>  " + e.getMessage());
			// Unregistered first, so the RUC and period entry is released even if the status
			// updates below fail.
			App.PROCESOS.remove(keyUsu.getNumRuc()+"080400"+keyUsu.getPerTribu(), numTicket);
			if (procesoMasi.getCod_error() == null) {
				LOGGER.error(e.getMessage());
				// The failed process is stored with code 500, status "11", an end time and null
				// load and start dates, through the full-object update rather than the field map.
				procesoMasi.setCod_error("500");
				procesoMasi.setDes_error("Ocurrio un error interno revise el log.");
				procesoMasi.setFec_fin_proceso(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				procesoMasi.setFec_carg_impor(null);
				procesoMasi.setFec_inicio_proceso(null);
				procesoMasi.setCod_esta_proceso("11");
				// Its own try block, so a failed status update is only logged and the zeroed
				// summary is still attempted.
				try {
					procesoMasivoDAO.actualizarProceso(procesoMasi, keyUsu);
				} catch (Exception e1) {
					LOGGER.error(Utilitario.getStackTraceFromException(e1));
				}
				
				//insertamos un resumen en cero
				procMasRes.setNum_ticket(numTicket);
				// Zeroed summary so the ticket still has a summary row after a failure.
				procMasRes.setCod_libro(keyUsu.getCodLibro());
				procMasRes.setNum_ruc(keyUsu.getNumRuc());
				procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
				procMasRes.setCnt_filas_validada(0);
				procMasRes.setCnt_cp_informados(0);
				procMasRes.setCnt_errores(0);
				procMasRes.setCnt_cp_error(0);
				// The RUC is used as the registering user here, since `USUARIO_SOL` may still be
				// null when the failure came before the parameter read.
				procMasRes.setCod_usuaregis(keyUsu.getNumRuc());
				procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				// The file cleanup shares this try block, so when the insert fails the working
				// files are left in place.
				try {
					procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes); 
					
					//Eliminando archivos
					File[] list = new File(fileFullPath).listFiles();
					for (File file : list) {
						if (!file.getName().endsWith("zip")) {
							file.delete();
						}
					}
				} catch (Exception e1) {
					LOGGER.error(Utilitario.getStackTraceFromException(e1));
				}
			}
		}
		// Runs on both the success and error paths, so every run logs an end time.
		LocalDateTime datetime2 = LocalDateTime.now();
		LOGGER.info("Hora fin = " + datetime2);
	}

}
