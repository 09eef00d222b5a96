/*
 * Runs one background import of a non-domiciled purchase file for a ticket and records its
 * outcome. The run registers the ticket in App.PROCESOS and reads, then deletes, the ticket's
 * parameter file. It then copies and numbers the input, splits it into chunks sized by row count,
 * loads it into SQLite, validates the chunks, merges their outputs, counts them and stores the
 * results. Last, it writes the process status and summary and builds the inconsistency report.
 * Each step reads files the previous step wrote, so the order is fixed, and the finally block
 * unregisters the ticket and deletes working files.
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PreliminarNoDomDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidacionParametricoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

public class PreliminarNoDomRCEServiceThread implements Runnable{

	private static final Logger LOGGER = LoggerFactory.getLogger(PreliminarNoDomRCEServiceThread.class);
	
	/**
	 * Every collaborator is fetched from FabricaServicio when the object is built, so building an
	 * instance needs the factory to be ready, even if run is never called.
	 */
	private IProcesoMasivoRCEDAO procesoMasivoDAO =  FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
	private ResumenService resumenService = FabricaServicio.instance.getBean(ResumenServiceImpl.class);
	private GeneralRCEService generalRCEService = FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);
	private PreliminarNoDomDAORCEImpl preliminarNoDomDAO = FabricaServicio.instance.getBean(PreliminarNoDomDAORCEImpl.class);
	private CompTxtDAORCEImpl compTxtDAO  = FabricaServicio.instance.getBean(CompTxtDAORCEImpl.class);
	private InconsistDAORCEImpl inconsistDAO = FabricaServicio.instance.getBean(InconsistDAORCEImpl.class);
	
	private KeyUsu keyUsu;
	private File fileExport;
	private String numTicket;
	/**
	 * NOM_RUC and USUARIO_SOL stay null until preliminarNoDomiciliados reads the parameter file,
	 * and the catch path leaves them unset.
	 */
	private String NOM_RUC;
	private String USUARIO_SOL;
	
	/**
	 * Only the user key, the uploaded file and the ticket are supplied here; everything else comes
	 * from the ticket's working directory at run time.
	 */
	public PreliminarNoDomRCEServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
		this.keyUsu=keyUsu;
		this.fileExport=fileExport;
		this.numTicket=numTicket;
	}

	/**
	 * Runs the whole import on the calling thread; no exception escapes, because
	 * preliminarNoDomiciliados catches Exception itself.
	 */
	@Override
	public void run() {
		preliminarNoDomiciliados();
	}
	
	/*
	 * Validaciones RCE
	 * */
	public void preliminarNoDomiciliados() {
		
		// The key is the RUC, then the fixed text "080500", then the tax period, mapped to this
		// ticket; the finally block removes the same key.
		App.PROCESOS.put(keyUsu.getNumRuc()+ "08"+ "05" + "00"+ keyUsu.getPerTribu(), numTicket);
		LOGGER.info("Proceso creado: " + App.PROCESOS);
		
		LocalDateTime datetime = LocalDateTime.now();
		LOGGER.info("Hora inicio = "+datetime);

		//Actualizar
		Map<String,Object> fieldWhere = new HashMap<>();
		// The same where-map, keyed only by num_ticket, is used for the start update, the finish
		// update and the failure update, so all three touch the same process row.
		fieldWhere.put("num_ticket",numTicket);
		Map<String,Object> fieldUpdate = new HashMap<>();
		
		ProcMasivoRCE procesoMasi = new ProcMasivoRCE();
		ProcMasResRCE procMasRes = new ProcMasResRCE();
		
		procesoMasi.setNum_ticket(numTicket);
		
		//Directorio de trabajo
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(),keyUsu.getCodLibro(),keyUsu.getPerTribu(),numTicket);
		// The later paths are built by plain string concatenation, such as fileFullPath +
		// "prams.prop", so this directory string must already end with a separator.
		fileFullPath = fileFullPath.replace("\\", "/");
		LOGGER.info("Lee los parametros.." + fileFullPath);
		
		List<InconsistRCE> listInconsist = new ArrayList<InconsistRCE>();
		List<NoDomiciliados> lista = new ArrayList<NoDomiciliados>();
		try {
			//Inicia propio de validaciones RCE. 
			DBConex.getInstance().getConexionSire(keyUsu);
			Integer totalComprobantesValidado = 0;
			Integer totalComprobantesValParam = 0;
			Integer totalFilaErrores = 0;
			Integer totalIncParam = 0;
			Integer totalIncFun = 0;
			Integer numFilas = 0;
			Integer origen = 7; //Prelimnar RCE
			Integer tipoVal = 1; //Validaciones Paramétricas
			Integer aplicativo = 1; //SIRE
			
			ConcurrentLinkedQueue<String> colaValidacion = null;
			
			
			// The parameter file is read twice, once through EnvioParam for the user, name and
			// currency, and once as a raw map for the UIT value.
			EnvioParam param = new EnvioParam(fileFullPath + "prams.prop");
			USUARIO_SOL = param.getUSUARIO_SOL();
			// This is a static field, so the currency applies to any code that reads
			// ConstantesFormulario, not just this run.
			ConstantesFormulario.CONTABILIDAD = param.getMONEDA_CONTA();
			NOM_RUC=param.getNOM_RUC();
			
			Map<String,String> pa = ExportarUtil.leerParametros(fileFullPath+"prams.prop");
			// The parameter file is deleted as soon as it has been read, so a repeated run of the
			// same ticket will not find it in the directory.
			new File(fileFullPath+"prams.prop").delete();

			Map<String,Object> pa_map = new HashMap<>();
			pa_map.put("numRuc",          keyUsu.getNumRuc());
			pa_map.put("nomRuc",		  param.getNOM_RUC());
			pa_map.put("numTicket",       numTicket);
			pa_map.put("perTribu",        keyUsu.getPerTribu());
			pa_map.put("codMoneda",       param.getMONEDA_CONTA());
			pa_map.put("uit",             pa.get("UIT"));
			pa_map.put("usuarioSOL",      param.getUSUARIO_SOL());
			pa_map.put("notaCredito",     param.getCOD_TIPO_CDP_NOTA_CREDITO());
			pa_map.put("listaBloqueados", param.getRUCS_BLOQUEADOS());
			
			//0. Limpiar las tablas
			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> - 1. Limpia datos");
			// Both tables are emptied through SQL script files before any import, so rows from an
			// earlier run don't mix with this ticket's counts.
			compTxtDAO.ejecutarQueryFile("/sql/rce/importcmptxt2.sql", keyUsu);
			compTxtDAO.ejecutarQueryFile("/sql/rce/importINCONSIST2.sql", keyUsu);

			//Actualiza el estado a Procesando.
			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> - 2. Actualiza estado a validando");
			fieldUpdate.put("nom_arch_impor", fileExport.getName());
			// Status "02" is written before any file work; the run later replaces it with "03" or
			// "04" on success, or with "11" if an exception is caught.
			fieldUpdate.put("cod_esta_proceso", "02");
			fieldUpdate.put("fec_carg_impor",  FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_inicio_proceso",  FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasivoDAO.actualizar(keyUsu,fieldUpdate, fieldWhere);

			//1. Ruta del archivo en el directorio de trabajo
			String ruta = fileFullPath+fileExport.getName();
			if(fileExport.getName().toLowerCase().endsWith("zip")){
				ruta = fileFullPath+fileExport.getName().toLowerCase().replace(".zip", ".txt");
			}
			
			//2. Copiar archivo TXT a directorio de trabajo
			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> - 3. Copiar archivo txt a MIGE");
			// The first element of the copy result is taken as the path of the working copy, and
			// that path is what gets numbered in the next step.
			String ruta_archivo = Utilitario.getElementoNotNull(Utilitario.copiarArchivo(fileExport.getAbsolutePath(), fileFullPath + fileExport.getName()), 0);

			
			//3. Genera cadena para actualizar sqlite  y que las filas se Enumeren.
			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> - 4. Enumerar y genera car del archivo.");
			// The numbering writes diff.txt into the working directory and returns the row count
			// that picks the chunk size below.
			totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRCE_NoDomiciliados(new File(ruta_archivo),new File(fileFullPath+"diff.txt"),numTicket);
			
			//4. Cortar el archivo para hacer mer validaicones como el de deplicidad
			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> - 5. Corta el archivo.");
			int nFilasCorte;
			// Bounds are inclusive: 50000 rows gives chunks of 5000, 80000 gives 10000, and 120000
			// gives 25000.
			if(totalComprobantesValParam<=50000){
				nFilasCorte=5000;
			}else if(totalComprobantesValParam<=100000){
				nFilasCorte=10000;
			}else{
				nFilasCorte=25000;
			}
			int cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath,"diff.txt"), nFilasCorte);
			LOGGER.info("Se partieron en "+cantCortes+" cada uno de "+nFilasCorte);
			
			//5. Crear Tabla, Importar data a TABLA de Validaciones SQLite
			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> - 6. Importar data a sqlite.");
			// Loads diff.txt.car, which must exist by this point; the duplicate query below reads
			// the table that this load fills.
			compTxtDAO.insertBatchFile(fileFullPath+"diff.txt.car", keyUsu);

			//7. Realiza las validaciones
			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> - 7. Realiza validaciones RCE");
			
			// The duplicate map is built from the whole loaded table and handed to every chunk's
			// validation, so it must run after the batch insert.
			Map<String,Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);
			//Carga las validaciones
			ValidacionParametricoRCE.cargarJsonValidaciones();
			//Proceso de Validacion Funcional RCE
			ArchivoUtil.validaParametrico(pa_map, fileFullPath, "diff.txt", origen, cantCortes, listCodCarDuplcado,colaValidacion,keyUsu,tipoVal,aplicativo);
			
			//8.- Une archivos de Parametricas 
			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> - 8. Unir archivos");
			// Each call merges the per-chunk files with the given suffix into one diff.txt file,
			// and the counts below read only these merged files.
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIB", ".LIB", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.FUN", ".FUN", 0);
			

			//10. Calcula Totales. 
			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> - 9. Calcula totales");
			// numFilas counts the lines of diff.txt, while totalComprobantesValParam is the count
			// that the numbering step returned; the two feed different summary fields.
			numFilas = ArchivoUtil.countFile(fileFullPath+"diff.txt").intValue();
			totalIncParam = ArchivoUtil.countFile(fileFullPath+"diff.txt.PAR").intValue();  //Incosistencias Parametricas
			totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath+"diff.txt.LIB").intValue();
			totalIncFun = ArchivoUtil.countFile(fileFullPath+"diff.txt.FUN").intValue();  //Incosistencias Funcionales
			// Rows that failed validation: for example, 1000 numbered rows with 940 lines in
			// diff.txt.LIB give 60.
			totalFilaErrores = totalComprobantesValParam-totalComprobantesValidado;
			
			//11. Ir a las tablas paradas en la BD SQLITE y a llenarlas.
			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> - 10. Inicia Grabado de Datos");
			LOGGER.info("--cargando datos a NODOMICILIADO");
			// Valid rows go to the non-domiciled table, and the parametric and functional
			// inconsistencies both go to the inconsistency table.
			preliminarNoDomDAO.insertBatchFile(fileFullPath+"diff.txt.LIB",keyUsu);
			LOGGER.info("--cargando datos a INCONSIST parametrico");
			inconsistDAO.insertBatchFile(fileFullPath+"diff.txt.PAR",keyUsu);
			LOGGER.info("--cargando datos a INCONSIST funcional");
			inconsistDAO.insertBatchFile(fileFullPath+"diff.txt.FUN",keyUsu);
			
			fieldUpdate = new HashMap<>();
			//Finalizando setear si ya termino.
			if(totalIncParam>0){
				fieldUpdate.put("cod_esta_proceso", "03"); //03, Con Errores
			}else{
				fieldUpdate.put("cod_esta_proceso", "04"); //04, Finalizado.
			}
			
			// 1. Agregando resumen si la lista tiene comprobantes
			if(!lista.isEmpty()) {
				resumenService.generarAgregarResumenComprobante(keyUsu, "7", USUARIO_SOL);
			}

			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> - 11. Actualiza Proceso");
			procMasRes.setNum_ticket(numTicket);
			procMasRes.setNum_ruc(keyUsu.getNumRuc());
			procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
			procMasRes.setCod_libro(keyUsu.getCodLibro());
			procMasRes.setCnt_filas_validada(totalComprobantesValidado);
			procMasRes.setCnt_cp_informados(numFilas);
			// The error total adds parametric and functional inconsistencies to the in-memory
			// list, for example 12 + 5 + 0 = 17.
			procMasRes.setCnt_errores(totalIncParam+totalIncFun+listInconsist.size());
			// For example, 1000 lines in diff.txt with 940 validated gives 60 receipts with
			// errors.
			procMasRes.setCnt_cp_error(numFilas-totalComprobantesValidado);
			procMasRes.setCod_usuaregis(USUARIO_SOL);
			procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			fieldUpdate.put("cod_usumodif",USUARIO_SOL);
			fieldUpdate.put("fec_modif",  FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_fin_proceso",  FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			// The final status, the modifying user and the end time are written in one update to
			// the ticket's row.
			procesoMasivoDAO.actualizar(keyUsu,fieldUpdate, fieldWhere);

			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> - 12. Inserta Resumen Proceso");
			// The summary row is inserted only after the process row is updated, and it carries
			// the counts computed above.
			procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);
			
			// 1. Agregando resumen comprobante.
			resumenService.generarAgregarResumenComprobante(keyUsu, "7",USUARIO_SOL);

			// The report gets the inconsistency counts split as parametric, and as functional plus
			// the in-memory list, alongside the row totals.
			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> - 13. Genera Reporte Inconsistencias");
			//Crear el reporte de inconsistencias.
			generalRCEService.descargarArchivoReporteInconsisImportacion(
					keyUsu, 
					fileFullPath, 
					listInconsist, 
					numTicket,
					fileExport.getName(),  
					totalComprobantesValidado, 
					totalIncParam, 
					totalIncFun+listInconsist.size(),
					NOM_RUC,
					numFilas,  
					totalFilaErrores);

			LOGGER.info("<<IMPORTAR PRELIMINAR CP - NO DOMICILIADO>> PROCESO FINALIZADO");
			
		} catch (Exception e) {
			// Any failure in the steps above ends up here; the ticket is marked "11" with an end
			// time, and the exception is not rethrown.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			try {
				fieldUpdate = new HashMap<>();
				fieldUpdate.put("cod_esta_proceso", "11");
				fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			} catch (Exception ex) {
				LOGGER.error(ex.getMessage());
			}
		} finally {
			LOGGER.info("Removiendo proceso: " + App.PROCESOS);
			// The two-argument remove deletes the entry only while the key still maps to this
			// ticket, so it won't drop a mapping that now holds another ticket.
			App.PROCESOS.remove(keyUsu.getNumRuc()+ "08"+ "05" + "00"+ keyUsu.getPerTribu(), numTicket);
			
			// All working files except those whose names end in "zip" are deleted, whether the run
			// succeeded or failed.
			File[] list = new File(fileFullPath).listFiles();
			for(File file:list) {
				if(!file.getName().endsWith("zip")) {
					file.delete();
				}
			}
		}
		
        // The end time is logged after the finally block, on both the success path and the handled
        // failure path.
        LocalDateTime datetime2 = LocalDateTime.now();
        LOGGER.info("Hora fin = "+datetime2);
		
	}
	
}
