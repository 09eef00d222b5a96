/*
 * Runs one bulk import of a text or zip file for the tax period and taxpayer held in a KeyUsu,
 * under a ticket number, as a Runnable body. The work is one linear pipeline: it reads and deletes
 * a params.prop file in the ticket directory, clears SQLite work tables, copies, numbers and
 * splits the file, validates the pieces, merges the per-suffix outputs (.PAR, .PROP, .FUN,
 * .DOCPROP), loads them back into SQLite, and writes the process state, a summary row and an
 * inconsistency report. While it runs, the ticket is registered in App.PROCESOS under the RUC,
 * "080400" and period key, and that entry is removed when the pipeline ends or an Exception is
 * caught. Any Exception moves the ticket row to state "11".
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.InconsistenciaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ProcesoMasivoRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.validador.EnvioParam;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompTxtDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.DocuModPropActDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.InconsistDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PropCompActDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidacionParametricoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * Each instance serves a single ticket; the DAO and service fields come from FabricaServicio when
 * the instance is created, and the parameter fields are filled only once run has read params.prop.
 */
public class ImportarRCEServiceThread implements Runnable  {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ImportarRCEServiceThread.class);
	
	private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
	private IInconsistenciaRCEDAO inconsisDao = FabricaServicio.instance.getBean(InconsistenciaRCEDAOImpl.class);
	private ResumenService resumenService = FabricaServicio.instance.getBean(ResumenServiceImpl.class);
	private GeneralRCEService generalService = FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);
	private DocuModPropActDAORCEImpl docuModPropActDAO = FabricaServicio.instance.getBean(DocuModPropActDAORCEImpl.class);
	private CompTxtDAORCEImpl compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAORCEImpl.class);
	private PropCompActDAORCEImpl propCompActTxtDAO = FabricaServicio.instance.getBean(PropCompActDAORCEImpl.class);
	private InconsistDAORCEImpl inconsistDAO = FabricaServicio.instance.getBean(InconsistDAORCEImpl.class);
	
	/**
	 * Identifies the taxpayer and period; its RUC, book code and period build the ticket directory
	 * and the App.PROCESOS key, and it is passed to every DAO call.
	 */
	private KeyUsu keyUsu;
	private File fileExport;
	private String numTicket;
	/**
	 * These four fields are empty until importarPropuestaCPP reads params.prop, so only code
	 * running after that read can use them.
	 */
	private String NOM_RUC;
	private String USUARIO_SOL;
	private String UIT;
	private String fileFullPath;
	
	/**
	 * Only stores its arguments; all file and database work waits until run is called.
	 */
	public ImportarRCEServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
		this.keyUsu = keyUsu;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	}

	@Override
	public void run() {
		importarPropuestaCPP();
	}
	
	/**
	 * The steps must keep their order, because each step reads files or tables the previous one
	 * wrote (diff.txt, its pieces, the merged .PROP/.PAR files), and fieldWhere binds every state
	 * update to this ticket.
	 */
	public void importarPropuestaCPP() {
		//Se agrega ID del proceso
		App.PROCESOS.put(keyUsu.getNumRuc() + "080400" + keyUsu.getPerTribu(), this.numTicket);
		
		LOGGER.info("Proceso creado: " + App.PROCESOS);
		LocalDateTime datetime = LocalDateTime.now();
		LOGGER.info("Hora inicio = " + datetime);
		
		Map<String, Object> fieldWhere = new HashMap<>();
		fieldWhere.put("num_ticket", this.numTicket);
		
		Map<String, Object> fieldUpdate = new HashMap<>();
		ProcMasivoRCE procesoMasi = new ProcMasivoRCE();
		ProcMasResRCE procMasRes = new ProcMasResRCE();
		procesoMasi.setNum_ticket(numTicket);
		// Backslashes become forward slashes so the later plain string concatenations such as
		// "params.prop" or "diff.txt" give one consistent path style.
		fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), this.numTicket).replace("\\", "/");
//		*****************DATOS PARAMS**********************
		LOGGER.info("Lee los parametros.." + fileFullPath);
		try {

			// The connection for this KeyUsu is opened before any DAO call below; its return value
			// is not kept here.
			DBConex.getInstance().getConexionSire(keyUsu);
			
			Integer totalComprobantesValidado = 0;
			Integer totalComprobantesValParam = 0;

			Integer totalFilaErrores = 0;
			Integer totalIncParam = 0;
			Integer totalIncFun = 0;
			Integer numFilas = 0;
			Integer origen = 1;
			Integer tipoVal = 1;
			Integer aplicativo = 1;
			ConcurrentLinkedQueue<String> colaValidacion = null;
			
			// params.prop is read twice, by EnvioParam and by leerParametros for the UIT value, so
			// both reads must come before the file is deleted two lines later.
			EnvioParam param = new EnvioParam(fileFullPath+"params.prop");
			
			USUARIO_SOL = param.getUSUARIO_SOL();
			// A static field is assigned, so the currency value becomes visible to any other code
			// reading ConstantesFormulario.CONTABILIDAD.
			ConstantesFormulario.CONTABILIDAD = param.getMONEDA_CONTA();
			NOM_RUC = param.getNOM_RUC();
			Map<String, String> pa = ExportarUtil.leerParametros(fileFullPath+"params.prop");
			UIT  = pa.get("UIT");
			new File(fileFullPath + "params.prop").delete();
			
			
			// pa_map carries taxpayer, ticket and parameter values into validaParametrico in step
			// 7.
			Map<String, Object> pa_map = new HashMap<>();
			
			pa_map.put("numRuc", this.keyUsu.getNumRuc());
			pa_map.put("nomRuc",param.getNOM_RUC());
			pa_map.put("numTicket", this.numTicket);
			pa_map.put("perTribu", this.keyUsu.getPerTribu());
			pa_map.put("codMoneda",param.getMONEDA_CONTA());
			pa_map.put("uit", pa.get("UIT"));
			pa_map.put("usuarioSOL", param.getUSUARIO_SOL());
			pa_map.put("nomArchivo", fileExport.getName());
			pa_map.put("notaCredito",param.getCOD_TIPO_CDP_NOTA_CREDITO());
			pa_map.put("listaBloqueados",param.getRUCS_BLOQUEADOS());	
				
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> - 1. Limpia datos");
			// Runs the two SQL scripts that clear earlier work data for this key before new rows
			// are loaded in step 6.
			compTxtDAO.ejecutarQueryFile("/sql/rce/importcmptxt2.sql", this.keyUsu);
			compTxtDAO.ejecutarQueryFile("/sql/rce/importINCONSIST2.sql", this.keyUsu);
				
			
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> - 2. Actualiza estado a validando");
			fieldUpdate.put("nom_arch_impor", fileExport.getName());		
			// State "02" marks the ticket as being validated; it is replaced by "03" or "04" when
			// every later step succeeds, or by "11" when the catch runs.
			fieldUpdate.put("cod_esta_proceso", "02");		
			fieldUpdate.put("fec_carg_impor", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));		
			fieldUpdate.put("fec_inicio_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));		
						
			procesoMasivoDAO.actualizar(this.keyUsu, fieldUpdate, fieldWhere);
			
			String ruta = fileFullPath + fileExport.getName();
			if (fileExport.getName().toLowerCase().endsWith("zip")) {
				ruta = fileFullPath + fileExport.getName().toLowerCase().replace(".zip", ".txt");
			}
			
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> - 3. Copiar archivo txt a MIGE");
			// The upload is copied into the ticket directory, and the first element of the copy
			// result (index 0) becomes the path that is numbered next.
			String ruta_archivo = Utilitario.getElementoNotNull(
					Utilitario.copiarArchivo(fileExport.getAbsolutePath(), fileFullPath + fileExport.getName()), 0);

			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> - 4. Enumerar y genera car del archivo.");
			
			// Writes diff.txt in the ticket directory and returns the count used to pick the split
			// size; the step 4 log says the .car file loaded in step 6 is produced here too.
			totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRCE(
					new File(ruta_archivo), new File (fileFullPath + "diff.txt"), numTicket);
					
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> - 5. Corta el archivo.");
			int cantCortes = 0;
			int nFilasCorte = 0;

			// Bigger inputs get bigger pieces: 30,000 rows split into 5,000-row pieces, 80,000
			// into 10,000-row pieces and 200,000 into 25,000-row pieces.
			if (totalComprobantesValParam <= 50000) {
				nFilasCorte = 5000;
			} else if (totalComprobantesValParam <= 100000) {
				nFilasCorte = 10000;
			} else {
				nFilasCorte = 25000;
			}

			// The returned number of pieces is passed to validaParametrico, which needs it to
			// process every piece.
			cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath,"diff.txt"), nFilasCorte);

			LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);
						
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> - 6. Importar data a sqlite.");
			compTxtDAO.insertBatchFile(fileFullPath + "diff.txt.car", keyUsu);
			
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> - 7. Realiza validaciones RCE");
			// The duplicate map is built from the rows just loaded from diff.txt.car, so it must
			// run after step 6.
			Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(this.keyUsu);
			ValidacionParametricoRCE.cargarJsonValidaciones();
			// colaValidacion is still null here, and origen, tipoVal and aplicativo are all 1.
			ArchivoUtil.validaParametrico(pa_map,fileFullPath, "diff.txt", origen, cantCortes, listCodCarDuplcado, 
					colaValidacion, keyUsu, tipoVal, aplicativo);
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> - 8. Unir archivos");
			// Per-piece results are merged into one file for each suffix, and the counts and batch
			// loads below read only these merged files.
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PROP", ".PROP", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.FUN", ".FUN", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.DOCPROP", ".DOCPROP", 0);

						
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> - 9. Calcula totales");
			numFilas = ArchivoUtil.countFile(fileFullPath + "diff.txt").intValue();
			totalIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.PAR").intValue();
			totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath + "diff.txt.PROP").intValue();
			totalIncFun = ArchivoUtil.countFile(fileFullPath + "diff.txt.FUN").intValue();
			// Rows that did not reach .PROP count as errors; for example, 1,000 enumerated rows
			// with 950 lines in diff.txt.PROP give 50.
			totalFilaErrores = totalComprobantesValParam-totalComprobantesValidado;

			
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> - 10. Inicia Grabado de Datos");
			LOGGER.info("--cargando datos a PROPCOMPACT");
			propCompActTxtDAO.insertBatchFile(fileFullPath + "diff.txt.PROP", keyUsu);
			
			LOGGER.info("--cargando datos a DOCUMODPROPACT");
			docuModPropActDAO.insertBatchFile(fileFullPath + "diff.txt.DOCPROP", keyUsu);
			
			LOGGER.info("--cargando datos a INCONSIST parametrico");
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);

			LOGGER.info("--cargando datos a INCONSIST funcional");
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.FUN", keyUsu);


			fieldUpdate = new HashMap<>();
			// "03" is chosen whenever the merged .PAR file has at least one line; otherwise "04"
			// is set.
			if (totalIncParam > 0) {
				fieldUpdate.put("cod_esta_proceso", "03");
			} else {
				fieldUpdate.put("cod_esta_proceso", "04");
			}
			
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> - 11. Actualiza Proceso");
			fieldUpdate.put("cod_libro", "080400");
			fieldUpdate.put("num_ruc", keyUsu.getNumRuc());
			fieldUpdate.put("per_peri_tributa", this.keyUsu.getPerTribu());
			fieldUpdate.put("num_ticket", this.numTicket);
			fieldUpdate.put("nom_arch_impor", fileExport.getName());		
			fieldUpdate.put("cod_usumodif", USUARIO_SOL);		
			fieldUpdate.put("fec_modif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));		
			fieldUpdate.put("fec_modif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));		
			fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));		
			// The same fieldWhere as the first update, so only this ticket's row changes.
			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> - 12. Inserta Resumen Proceso");
			procMasRes.setCod_libro("080400");
			procMasRes.setNum_ticket(this.numTicket);
			procMasRes.setNum_ruc(keyUsu.getNumRuc());
			procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
			procMasRes.setCnt_filas_validada(totalComprobantesValidado);
			procMasRes.setCnt_cp_informados(numFilas);
			procMasRes.setCnt_errores(totalFilaErrores);
			// Uses the line count of diff.txt rather than the enumeration result; 1,000 lines with
			// 950 validated gives 950 - wait, gives 50.
			procMasRes.setCnt_cp_error(numFilas-totalComprobantesValidado);			
			procMasRes.setCod_usuaregis(USUARIO_SOL);		
			procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));		
			procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);
			List<InconsistRCE> listInconsist = new ArrayList<>();
				if (!listInconsist.isEmpty()) {
					inconsisDao.agregarMasivo(keyUsu, listInconsist);
				}
			// Both summary calls run after the inconsistency rows of step 10 are loaded, since
			// they take the key and user only.
			resumenService.generarAgregarResumenComprobante(this.keyUsu, "1", USUARIO_SOL);
			resumenService.registrarInconsistenciaResumen(this.keyUsu, "1", USUARIO_SOL);
			
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> - 13. Genera Reporte Inconsistencia");
			// The functional total passed is totalIncFun plus the size of listInconsist.
			generalService.descargarArchivoReporteInconsisImportacion(this.keyUsu, fileFullPath, listInconsist, this.numTicket, fileExport.getName(), totalComprobantesValidado, totalIncParam, totalIncFun + listInconsist.size(), NOM_RUC, numFilas, totalFilaErrores);
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> PROCESO FINALIZADO");
			LOGGER.info("Removiendo proceso: "+App.PROCESOS);
			// The two-argument remove deletes the entry only while it still maps to this ticket,
			// so a newer ticket under the same key is kept.
			App.PROCESOS.remove(keyUsu.getNumRuc() + "080400" + keyUsu.getPerTribu(), this.numTicket);
			//Eliminar archivos temporales
			File[] list = new File(fileFullPath).listFiles();
			  // Every file in the ticket directory whose name does not end in "zip" is deleted,
			  // including the pieces and merged outputs; this runs only on the success path.
			  for(File file: list) {
				  if(!file.getName().endsWith("zip")){
					  file.delete();
				  }
			  }
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			// The state update is wrapped on its own so that a failure here is logged and the
			// App.PROCESOS entry below is still removed.
			try {
				fieldUpdate = new HashMap<>();
				fieldUpdate.put("cod_esta_proceso", "11");
				fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			} catch (Exception ex) {
				LOGGER.error(ex.getMessage());
			}
			App.PROCESOS.remove(keyUsu.getNumRuc() + "080400" + keyUsu.getPerTribu(), this.numTicket);
		}
	
		// Logged on both paths, since it follows the try/catch.
		LocalDateTime datetime2 = LocalDateTime.now(); 
		LOGGER.info("Hora fin = " + datetime2);
		
	}
	
}
