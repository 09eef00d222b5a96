/*
 * Validates an imported RCE proposal file for one user, period and numTicket, and records the
 * results in the process tables. The work runs on a thread. It registers the run in App.PROCESOS
 * and reads and deletes a params.prop file from the per-ticket folder. It then copies, enumerates
 * and splits the input file, imports it into SQLite and runs parametric validation over the
 * chunks. Next it merges the chunk outputs, counts them, loads the inconsistencies, updates the
 * process row and writes the summary and the report. On any exception inside the try block, the
 * process row gets status "11" and the App.PROCESOS entry is removed.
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.DocuModLibRCEDAOImpl;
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.InconsistDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PropCompActDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidacionParametricoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * <b>Descripcion:</b> Clase que valida los datos de la propuesta CP importada<br/>
 */

public class BotonValidarImportarRCEServiceThread implements Runnable{

	private static final Logger LOGGER = LoggerFactory.getLogger(BotonValidarImportarRCEServiceThread.class);
	
	//DAOS
	private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
	/**
	 * Every DAO and service field is fetched from FabricaServicio when the object is constructed,
	 * so each thread instance holds its own references.
	 */
	private IInconsistenciaRCEDAO inconsisDao = FabricaServicio.instance.getBean(InconsistenciaRCEDAOImpl.class);
	private ResumenService resumenService = FabricaServicio.instance.getBean(ResumenServiceImpl.class);
	private GeneralRCEService generalService = FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);
	private DocuModLibRCEDAOImpl docuModPropActDAO = FabricaServicio.instance.getBean(DocuModLibRCEDAOImpl.class);
	//DAOS PARAMETRICOS RCE 
	private CompTxtDAORCEImpl compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAORCEImpl.class);
	private PropCompActDAORCEImpl propCompActTxtDAO = FabricaServicio.instance.getBean(PropCompActDAORCEImpl.class);
	private InconsistDAORCEImpl inconsistDAO = FabricaServicio.instance.getBean(InconsistDAORCEImpl.class);
	
	/**
	 * The constructor sets only keyUsu, fileExport and numTicket; NOM_RUC, USUARIO_SOL and UIT are
	 * filled from params.prop during the run.
	 */
	private KeyUsu keyUsu;
	private File fileExport; 
	private String numTicket;
	private String NOM_RUC, USUARIO_SOL, UIT;
	/**
	 * Set at the start of each run; every file path below is formed by appending a file name
	 * directly to this string.
	 */
	private String fileFullPath;
	
	/**
	 * Only stores its arguments; no work happens until run is called.
	 */
	public BotonValidarImportarRCEServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
		this.keyUsu = keyUsu;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	}
	
	@Override
	public void run() {
		
		// The processing errors are handled inside this call rather than propagated to the thread.
		validarInformacionPropuestaCP();

	}
	
	/**
	 * Metodo para validar logica de negocio de Propuesta CP
	 * 
	 */
	public void validarInformacionPropuestaCP(){
		
		// The key is RUC + "080400" + period; for example, RUC 20123456789 and period 202401 give
		// "20123456789080400202401", mapped to this numTicket.
		App.PROCESOS.put(keyUsu.getNumRuc()+"080400" +keyUsu.getPerTribu(), numTicket);
		LOGGER.info("Proceso creado: " + App.PROCESOS);
		LocalDateTime datetime = LocalDateTime.now();
		LOGGER.info("Hora inicio = " + datetime);
		
		// One filter by num_ticket is reused for all three process-row updates, including the one
		// in the catch block.
		Map<String, Object> fieldWhere = new HashMap<String, Object>();
		fieldWhere.put("num_ticket", numTicket);
		Map<String, Object> fieldUpdate = new HashMap<String, Object>();
		
		ProcMasivoRCE procesoMasi= new ProcMasivoRCE();
		ProcMasResRCE procMasRes =new ProcMasResRCE();
		procesoMasi.setNum_ticket(numTicket);
		

		// Backslashes become forward slashes so that names appended below form usable paths on any
		// platform.
		fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), 
																keyUsu.getCodLibro(), 
																keyUsu.getPerTribu(),
																numTicket).replace("\\", "/");	  

			LOGGER.info("Lee los parametros.." + fileFullPath);
		
		try{
			
			// The SIRE connection for this user is obtained before any DAO call, and those calls
			// all receive the same keyUsu.
			DBConex.getInstance().getConexionSire(keyUsu);
			
			Integer totalComprobantesValidado = 0;
			
			Integer totalComprobantesValParam = 0;
			
			Integer totalFilaErrores = 0;
			Integer totalIncParam = 0;
			Integer totalIncFun = 0;
			
			Integer numFilas = 0;
			// origen, tipoVal and aplicativo are passed unchanged to validaParametrico.
			Integer origen=13;
			Integer tipoVal=1;
			Integer aplicativo=1;
			
			ConcurrentLinkedQueue<String> colaValidacion = null;
			
			//Lee params
			EnvioParam param = new EnvioParam(fileFullPath+"params.prop");
			// Both EnvioParam and leerParametros read params.prop, so both must run before the
			// file is deleted two lines below.
			this.USUARIO_SOL=param.getUSUARIO_SOL();
			// CONTABILIDAD is a static field, so the currency set here is seen by all code that
			// reads ConstantesFormulario.
			ConstantesFormulario.CONTABILIDAD=param.getMONEDA_CONTA();
			this.NOM_RUC=param.getNOM_RUC();
			Map<String,String> pa = ExportarUtil.leerParametros(fileFullPath+"params.prop");
			this.UIT = pa.get("UIT");
			//Elimina el prop
			new File(fileFullPath+"params.prop").delete();
			
			Map<String,Object> pa_map= new HashMap<>();
			pa_map.put("numRuc", keyUsu.getNumRuc());
			pa_map.put("nomRuc", param.getNOM_RUC());
			pa_map.put("numTicket", numTicket);
			pa_map.put("perTribu", keyUsu.getPerTribu());
			pa_map.put("codMoneda", param.getMONEDA_CONTA());
			pa_map.put("uit", pa.get("UIT"));
			pa_map.put("usuarioSOL", param.getUSUARIO_SOL());						
			pa_map.put("nomArchivo", fileExport.getName());
			pa_map.put("notaCredito", param.getCOD_TIPO_CDP_NOTA_CREDITO());
			pa_map.put("listaBloqueados",param.getRUCS_BLOQUEADOS());//Param de Ruc bloqueados
			
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> - 1. Limpia datos");
			// These two scripts run at step 1, before any rows from this run are imported.
			compTxtDAO.ejecutarQueryFile("/sql/rce/importcmptxt2.sql", keyUsu);
			compTxtDAO.ejecutarQueryFile("/sql/rce/importINCONSIST2.sql", keyUsu);
			
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> - 2. Actualiza estado a validando");
			fieldUpdate.put("nom_arch_impor", fileExport.getName());
			// The row is marked "02" and gets its start timestamps before the long-running steps
			// begin.
			fieldUpdate.put("cod_esta_proceso", "02");
			fieldUpdate.put("fec_carg_impor", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_inicio_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			
			//comprueba si el archivo viene comprimido en zip
			String ruta = fileFullPath + fileExport.getName();
			if(fileExport.getName().toLowerCase().endsWith("zip")){
				ruta = fileFullPath+fileExport.getName().toLowerCase().replace(".zip",".txt");
			}
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> - 3. Copiar archivo txt a MIGE");									
			// Enumeration reads the path returned by the copy step, which targets the per-ticket
			// folder rather than the original fileExport location.
			String ruta_archivo = Utilitario.getElementoNotNull(Utilitario.copiarArchivo(fileExport.getAbsolutePath(),fileFullPath + fileExport.getName()),0);			
			
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> - 4. Enumerar y genera car del archivo.");									
			// The returned count is kept as totalComprobantesValParam and later serves as the base
			// for totalFilaErrores.
			totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRCE(new File(ruta_archivo), new File(fileFullPath+"diff.txt"), this.numTicket);
			
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> - 5. Corta el archivo.");	
			int nFilasCorte;
			// The chunk size grows with the row count: 30,000 rows give 5,000 per chunk, 80,000
			// give 10,000, and 200,000 give 25,000.
			if (totalComprobantesValParam <= 50000) {
				nFilasCorte = 5000;
			} else if (totalComprobantesValParam <= 100000) {
				nFilasCorte = 10000;
			} else {
				nFilasCorte = 25000;
			}
			int cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath,"diff.txt"), nFilasCorte);
			LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);
						
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> - 6. Importar data a sqlite.");									

			// The import must come before the duplicate lookup below, because the lookup goes
			// through the same DAO and its map is handed to validation.
			compTxtDAO.insertBatchFile(fileFullPath+"diff.txt.car", keyUsu);
			
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> - 7. Realiza validaciones RCE");
			Map<String, Object> listCodCarDuplcado=compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);
			// The validation definitions are loaded before validaParametrico runs over the
			// cantCortes chunks of diff.txt.
			ValidacionParametricoRCE.cargarJsonValidaciones();
				
					ArchivoUtil.validaParametrico(pa_map, 
							fileFullPath, 
							"diff.txt", 
							origen, 
							cantCortes, 
							listCodCarDuplcado,								
							colaValidacion, 
							keyUsu,
							tipoVal,
							aplicativo);
						
			// The merged diff.txt.PAR, .PROP, .FUN and .DOCPROP files are read by the counts and
			// inserts that follow, so merging must finish first.
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> - 8. Unir archivos");	
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PROP", ".PROP", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.FUN", ".FUN", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.DOCPROP", ".DOCPROP", 0);
			
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> - 9. Calcula totales");
			//Calcular numero de filas
			numFilas = ArchivoUtil.countFile(fileFullPath+"diff.txt").intValue();
			//Calcular totalIncParam
			totalIncParam = ArchivoUtil.countFile(fileFullPath+"diff.txt.PAR").intValue();
			//Calcular totalComprobantesValidado
			totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath+"diff.txt.PROP").intValue();						
			//Calcular totalIncFun					
			totalIncFun = ArchivoUtil.countFile(fileFullPath+"diff.txt.FUN").intValue();						
			//Calcular totalFilaErrores					
			totalFilaErrores = totalComprobantesValParam-totalComprobantesValidado;
			
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> - 10. Inicia Grabado de Datos");

			LOGGER.info("--cargando datos a INCONSIST parametrico");		
			// Both the parametric and the functional inconsistency files are loaded through the
			// same DAO.
			inconsistDAO.insertBatchFile(fileFullPath+"diff.txt.PAR", keyUsu);
			LOGGER.info("--cargando datos a INCONSIST funcional");		
			inconsistDAO.insertBatchFile(fileFullPath+"diff.txt.FUN", keyUsu);
			
			// A fresh map is used, so the fields from step 2 are not sent again.
			fieldUpdate =new HashMap<String, Object>();
			// Any parametric inconsistency yields status "03"; zero yields "04".
			if(totalIncParam>0)
				fieldUpdate.put("cod_esta_proceso", "03");
			else
				fieldUpdate.put("cod_esta_proceso", "04");
			
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> - 11. Actualiza Proceso");
			fieldUpdate.put("cod_libro", "080400");
			fieldUpdate.put("num_ruc", keyUsu.getNumRuc());
			fieldUpdate.put("per_peri_tributa",  keyUsu.getPerTribu());
			fieldUpdate.put("num_ticket", numTicket);
			fieldUpdate.put("nom_arch_impor", fileExport.getName());
			fieldUpdate.put("cod_usumodif", USUARIO_SOL);
			fieldUpdate.put("fec_modif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_modif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			
			// Filtered by num_ticket, so only this run's row is changed.
			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> - 12. Inserta Resumen Proceso");
			procMasRes.setCod_libro("080400");
			procMasRes.setNum_ticket(numTicket);
			procMasRes.setNum_ruc(keyUsu.getNumRuc());
			procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
			procMasRes.setCnt_filas_validada(totalComprobantesValidado);
			procMasRes.setCnt_cp_informados(numFilas);
			procMasRes.setCnt_errores(totalFilaErrores);
			// Here the error count is taken from the diff.txt line count rather than the
			// enumerated count used for cnt_errores; with 1,000 lines and 940 validated it is 60.
			procMasRes.setCnt_cp_error(numFilas - totalComprobantesValidado);
			procMasRes.setCod_usuaregis(USUARIO_SOL);
			procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasivoDAO.insertarProcMasResumen(keyUsu,procMasRes);
			
			List<InconsistRCE> listInconsist= new ArrayList<>();
			if(!listInconsist.isEmpty())
				inconsisDao.agregarMasivo(keyUsu, listInconsist);
			
			//Genera el Resumen Comprobante
			resumenService.generarAgregarResumenComprobante(keyUsu, "1",USUARIO_SOL);
			
			//Genera el Resumen Inconsistencia
			resumenService.registrarInconsistenciaResumen(keyUsu, "1",USUARIO_SOL);
			
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> - 13. Genera Reporte Inconsistencia");
			// The report receives the totals computed in step 9 and is written in fileFullPath.
			generalService.descargarArchivoReporteInconsisImportacion(keyUsu, fileFullPath,listInconsist,numTicket,fileExport.getName(),totalComprobantesValidado,totalIncParam,totalIncFun+listInconsist.size(),NOM_RUC,numFilas,totalFilaErrores);
			
			LOGGER.info("<<BOTON VALIDAR - PROPUESTA CP>> PROCESO FINALIZADO");
			LOGGER.info("Removiendo proceso: " + App.PROCESOS);
			// Two-argument remove deletes the entry only if it still maps to this ticket, so a
			// newer run registered under the same key is left in place. On an exception this line
			// is skipped and the catch block removes the entry instead.
			App.PROCESOS.remove(keyUsu.getNumRuc()+"080400" +keyUsu.getPerTribu(), numTicket);

			//Limpia la carpeta temporal
			for(File file:new File(fileFullPath).listFiles()){
				// Files ending in "zip" stay in the folder; everything else in the per-ticket
				// folder is deleted once the entry is removed.
				if(!file.getName().endsWith("zip"))
					file.delete();
			}

		}catch(Exception e){
			// Errors are logged and not rethrown, so the thread ends normally and the process row
			// is marked "11" (finalizado por error del sistema).
			LOGGER.error(e.getMessage());
			// A failure while marking the row "11" is only logged, and the App.PROCESOS entry is
			// still removed afterwards.
			e.printStackTrace();		
			try {
				fieldUpdate = new HashMap<String, Object>();
				fieldUpdate.put("cod_esta_proceso", "11");
				fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			} catch (Exception ex) {
				LOGGER.error(ex.getMessage());
			}
			App.PROCESOS.remove(keyUsu.getNumRuc()+"080400" +keyUsu.getPerTribu(), numTicket);
		}
		// The end time is logged on both the success path and the error path.
		LocalDateTime datetime2 = LocalDateTime.now();
		LOGGER.info("Hora fin = " + datetime2);
		
	}
	
}
