/*
 * Runs one background validation of an imported RCE text file for the taxpayer, period and book
 * held in a KeyUsu, and records the outcome on the process row whose num_ticket matches.
 * validaInformacionPreliminarRCE drives a fixed pipeline: it reads and deletes params.prop, clears
 * staging tables, copies and numbers the file into diff.txt, splits it into chunks, loads it into
 * SQLite, validates each chunk, merges and counts the outputs, loads inconsistencies, runs checks
 * 331 and 334, builds summaries and a report, and finally updates the process row and inserts its
 * summary. The order matters because each step reads files or tables the previous steps wrote.
 * App.PROCESOS is shared state that registers the running job and is cleared on both the success
 * and the failure path.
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.CompLibroRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.DocuModLibRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.InconsistenciaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PreliminarRCEDAOImpl;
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

/**
 * Each instance handles a single job: the constructor only stores the key, the file and the
 * ticket, and run() executes the whole pipeline on whatever thread calls it.
 */
public class BotonValidarReemplazoRCEServiceThread implements Runnable {
	private static final Logger LOGGER = LoggerFactory
			.getLogger(BotonValidarReemplazoRCEServiceThread.class);

	/**
	 * Every collaborator is looked up from FabricaServicio.instance in a field initializer, so the
	 * factory must be ready before any instance of this class is constructed.
	 */
	private IPreliminarRCEDAO preliminarRCEDAO = FabricaServicio.instance
			.getBean(PreliminarRCEDAOImpl.class);
	private IPropuestaRCEDAO propuestaDao = FabricaServicio.instance
			.getBean(PropuestaRCEDAOImpl.class);
	private IInconsistenciaRCEDAO inconsisDao = FabricaServicio.instance
			.getBean(InconsistenciaRCEDAOImpl.class);
	private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance
			.getBean(ProcesoMasivoRCEDAOImpl.class);
	private IResumenComprobanteRCEDAO resumenDao = FabricaServicio.instance
			.getBean(ResumenComprobanteRCEDAOImpl.class);

	private ResumenService resumenService = FabricaServicio.instance
			.getBean(ResumenServiceImpl.class);
	private GeneralRCEService generalService = FabricaServicio.instance
			.getBean(GeneralRCEServiceImpl.class);
	private DocuModLibRCEDAOImpl docuModLibDAO = FabricaServicio.instance
			.getBean(DocuModLibRCEDAOImpl.class);
	
	private CompLibroRCEDAOImpl compLibroDAO = FabricaServicio.instance
			.getBean(CompLibroRCEDAOImpl.class);
	private CompTxtDAORCEImpl compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAORCEImpl.class);
	private InconsistDAORCEImpl inconsistDAO = FabricaServicio.instance.getBean(InconsistDAORCEImpl.class);
	/**
	 * Source of the taxpayer number, period and book code used for the working directory, the
	 * registry key and every DAO call.
	 */
	private KeyUsu keyUsu;
	private File fileExport;
	private String numTicket;
	/**
	 * These four values stay null until params.prop is read at the start of
	 * validaInformacionPreliminarRCE; later steps and agregarCabComproLibro read them from here.
	 */
	private String USUARIO_SOL;
	private String MONEDA_CONTA;
	private String NOM_RUC;
	private String UIT;
	
	public BotonValidarReemplazoRCEServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
		this.keyUsu = keyUsu;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	
	}
	
	
	/**
	 * Delegates entirely; validaInformacionPreliminarRCE catches Exception itself, so checked and
	 * runtime failures in the pipeline never reach the executing thread.
	 */
	public void run() {
		validaInformacionPreliminarRCE();
	}
	
	/**
	 * Any Exception thrown by a step lands in the single catch block, which writes state "11" with
	 * error code "500" to the process row and inserts an all-zero summary row instead of the
	 * computed one.
	 */
	public void validaInformacionPreliminarRCE() {

		// Registers the running ticket under the key RUC + "080400" + period. The same key and
		// ticket are removed on the success path and also in the catch block.
		App.PROCESOS.put(keyUsu.getNumRuc()+"080400"+ keyUsu.getPerTribu(),numTicket);
		LOGGER.info("Proceso creado: "+App.PROCESOS);
		LocalDateTime datetime = LocalDateTime.now();
		LOGGER.info("Hora inicio = "+datetime);
		Map<String, Object> fieldWhere = new HashMap<>();
		fieldWhere.put("num_ticket", numTicket);
	
		Map<String, Object> fieldUpdate = new HashMap<>();
		ProcMasivoRCE procesoMasi = new ProcMasivoRCE();
		ProcMasResRCE procMasRes = new ProcMasResRCE();
		procesoMasi.setNum_ticket(numTicket);
		// Later file names are appended by plain concatenation, so this directory path must end
		// with a separator; backslashes are turned into forward slashes before that happens.
		String fileFullPath=ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(),
				numTicket).replace("\\", "/");
		LOGGER.info("Lee los parametros.." + fileFullPath);
		try {
			// Opened inside the try so a connection failure is recorded on the process row like
			// any other error.
			DBConex.getInstance().getConexionSire(keyUsu);
			
			Integer totalComprobantesValidado = 0;	
			Integer totalComprobantesValParam = 0;	
			Integer totalFilaErrores = 0;
			Integer totalIncParam = 0;				
			Integer totalIncFun = 0;
			Integer numFilas = 0;
			Integer origen=14;
			Integer tipoVal=1;
			Integer aplicativo=1;
			ConcurrentLinkedQueue<String> colaValidacion = null;
			
			
			// params.prop is read twice, once through EnvioParam for the typed values and once as
			// a plain map for UIT, and both reads must precede the delete below.
			EnvioParam param = new EnvioParam(fileFullPath + "params.prop");
			USUARIO_SOL = param.getUSUARIO_SOL();
			MONEDA_CONTA = param.getMONEDA_CONTA();
			NOM_RUC= param.getNOM_RUC();
			Map<String,String> pa = ExportarUtil.leerParametros(fileFullPath + "params.prop");
			UIT= pa.get("UIT");
			new File(fileFullPath + "params.prop").delete();
			// Per-job values handed to validaParametrico in step 7.
			Map <String,Object>pa_map = new HashMap<String,Object>();
			pa_map.put("numRuc", keyUsu.getNumRuc());
			pa_map.put("nomRuc",param.getNOM_RUC());
			pa_map.put("numTicket", numTicket);
			pa_map.put("perTribu", keyUsu.getPerTribu());
			pa_map.put("codMoneda", param.getMONEDA_CONTA());
			pa_map.put("uit", pa.get("UIT"));
			pa_map.put("usuarioSOL", param.getUSUARIO_SOL());
			pa_map.put("nomArchivo", fileExport.getName());
			pa_map.put("notaCredito", param.getCOD_TIPO_CDP_NOTA_CREDITO());
			pa_map.put("listaBloqueados", param.getRUCS_BLOQUEADOS());
			
			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 1. Limpia datos");
			// Runs the two SQL scripts first so that staging rows from an earlier run cannot mix
			// with this file's rows.
			compTxtDAO.ejecutarQueryFile("/sql/rce/importcmptxt2.sql", keyUsu); 
			compTxtDAO.ejecutarQueryFile("/sql/rce/importINCONSIST2.sql", keyUsu);
			
			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 2. Actualiza estado a validando");
			fieldUpdate.put("nom_arch_impor", fileExport.getName());
			// Writes state "02" plus the file name and the import and start timestamps before the
			// long work begins; fieldWhere limits the update to this num_ticket.
			fieldUpdate.put("cod_esta_proceso", "02");
			fieldUpdate.put("fec_carg_impor", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_inicio_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));	
			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			
			String ruta =  fileFullPath + fileExport.getName();
			if(fileExport.getName().toLowerCase().endsWith("zip")){
				ruta =  fileFullPath + fileExport.getName().toLowerCase().replace(".zip", ".txt");
			}
			
			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 3. Copiar archivo txt a MIGE");
			// Only the first element of the copy result is used; that copied path is the input to
			// the enumeration step.
			String ruta_archivo=Utilitario.getElementoNotNull(Utilitario.copiarArchivo(fileExport.getAbsolutePath(),fileFullPath + fileExport.getName()),0);
			
			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 4. Enumerar y genera car del archivo.");
			// The returned count becomes totalComprobantesValParam, which both picks the chunk
			// size and is the base for totalFilaErrores in step 9.
			totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRCE(new File(ruta_archivo), new File(fileFullPath + "diff.txt"),numTicket);
			
			
			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 5. Corta el archivo.");
			int nFilasCorte = 0;
			
			// Chunk size grows with the row count: 30000 rows give chunks of 5000, 80000 give
			// 10000, and 200000 give 25000. The number of chunks returned by splitFiles is passed
			// to validaParametrico.
			if (totalComprobantesValParam <= 50000) {
				nFilasCorte = 5000;
			} else if (totalComprobantesValParam <= 100000) {
				nFilasCorte = 10000;
			} else {
				nFilasCorte = 25000;
			}
			
			int cantCortes=	ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"), nFilasCorte);
			LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);
			
			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 6. Importar data a sqlite.");
			// Loads diff.txt.car, which this method never writes itself, so it must already exist
			// in the ticket directory after the earlier file steps.
			compTxtDAO.insertBatchFile(fileFullPath + "diff.txt.car", keyUsu);
			
			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 7. Realiza validaciones RCE");
			// Must run after the import above, because the duplicate list is computed from the
			// rows just loaded.
			Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);//	Se obtiene la lista de comprobantes duplicados.
			// The validation definitions are loaded before validaParametrico runs against the
			// chunks.
			ValidacionParametricoRCE.cargarJsonValidaciones();
			ArchivoUtil.validaParametrico(pa_map, fileFullPath, "diff.txt", origen, cantCortes, listCodCarDuplcado, colaValidacion, keyUsu, tipoVal, aplicativo);
			
			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 8. Unir archivos");
			// Merges the per-chunk outputs by suffix into single files; the counts in step 9 and
			// the loads in step 10 read only these merged files.
			ArchivoUtil.unionFiles(new File(fileFullPath),"diff.txt.PAR",".PAR",0);	
			ArchivoUtil.unionFiles(new File(fileFullPath),"diff.txt.LIB",".LIB",0);	
			ArchivoUtil.unionFiles(new File(fileFullPath),"diff.txt.FUN",".FUN",0);	
			ArchivoUtil.unionFiles(new File(fileFullPath),"diff.txt.LIBM",".LIBM",0);	

			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 9. Calcula totales");
			// totalFilaErrores is enumerated rows minus accepted rows: 1000 enumerated and 940
			// lines in diff.txt.LIB give 60.
			numFilas= ArchivoUtil.countFile(fileFullPath + "diff.txt").intValue();  		
			totalIncParam =  ArchivoUtil.countFile(fileFullPath + "diff.txt.PAR").intValue();
			totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath + "diff.txt.LIB").intValue();
			totalIncFun = ArchivoUtil.countFile(fileFullPath + "diff.txt.FUN").intValue();
			totalFilaErrores=totalComprobantesValParam-totalComprobantesValidado;
			
			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 10. Inicia Grabado de Datos");
			
			LOGGER.info("--cargando datos a INCONSIST parametrico");
			// Parametric and functional findings are loaded from the merged files into the same
			// inconsistency table.
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);
			
			LOGGER.info("--cargando datos a INCONSIST funcional");
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.FUN", keyUsu);	
			
			fieldUpdate = new HashMap<>();
			// A new map replaces the step-2 one so the file name and import timestamps are not
			// written again in step 13; any parametric inconsistency selects "03", otherwise "04".
			if (totalIncParam>0)
				fieldUpdate.put("cod_esta_proceso", "03");
			else
				fieldUpdate.put("cod_esta_proceso", "04");
			
			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 11. Validaciones 331 y 334");
			String codTipPreliminar = "2";
			String codEstadoRegistro = "2";
			String indInfoPreliminar = "0";
			String codEstadoGeneracion = "1";

			// Removes any earlier summary row for this ticket so the insert in step 14 does not
			// leave two rows.
			procesoMasivoDAO.eliminarProcMasResumen(keyUsu, numTicket);
			
			
			// Replaces the book header row with a fresh one built from the fixed codes above and
			// the currency read from params.prop.
			agregarCabComproLibro(codTipPreliminar, codEstadoRegistro, indInfoPreliminar, codEstadoGeneracion, "1",
					"080000", MONEDA_CONTA);
			String codTipoRegist = "1";
			String numAjustePosterior = "";

			List<InconsistRCE> listInconsist = new ArrayList<>();
			// Checks 331 (an integer difference) and 334 (an amount difference) both append to
			// listInconsist, which is persisted only when something was added.
			Integer diferencia331 = propuestaDao.diferenciaPropuestaInconsistencia331(keyUsu, codTipoRegist,
					numAjustePosterior);
			ValidacionesFuncionales.validacionFuncional_331(keyUsu, diferencia331, listInconsist, numTicket, true,
					fileExport.getName(), USUARIO_SOL);
			
			BigDecimal diferencia334 = propuestaDao.diferenciaPropuestaInconsistencia334(keyUsu, codTipoRegist,
					numAjustePosterior);
			ValidacionesFuncionales.validacionFuncional_334(keyUsu, diferencia334, listInconsist, numTicket, true,
					fileExport.getName(), USUARIO_SOL);

			if (!listInconsist.isEmpty())
				inconsisDao.agregarMasivo(keyUsu, listInconsist);
			
			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 12. Genera Reporte Inconsistencias");
			// Runs after all inconsistencies are stored, so the summaries include the findings
			// from checks 331 and 334.
			resumenService.generarAgregarResumenComprobante(keyUsu, "2", USUARIO_SOL);
			
			resumenService.registrarInconsistenciaResumen(keyUsu, "2", USUARIO_SOL);

			Integer cantProp = 0;
			Integer cantCargado = 0;
			BigDecimal mtoProp = BigDecimal.ZERO;
			BigDecimal mtoCargado = BigDecimal.ZERO;

			// Each total is "amount|count", defaulting to "0|0" when no consolidated row exists;
			// an amount of 1234.565 with 15 documents becomes "1234.57|15" after HALF_UP rounding,
			// and toPlainString keeps the amount out of exponent notation.
			ResCompConRCE consolidado = resumenDao.getResumenConsolidado(keyUsu, "1");
			String propTot = "0|0";
			if (consolidado != null) {
				cantProp = consolidado.getCnt_documentos();
				mtoProp = consolidado.getMto_total_cp().setScale(2, RoundingMode.HALF_UP);
				propTot = "" + mtoProp.toPlainString() + "|" + cantProp;
			}
			consolidado = resumenDao.getResumenConsolidado(keyUsu, "2");
			String libTot = "0|0";
			if (consolidado != null) {
				cantCargado = consolidado.getCnt_documentos(); 
				mtoCargado = consolidado.getMto_total_cp().setScale(2, RoundingMode.HALF_UP);
				libTot = "" + mtoCargado.toPlainString() + "|" + cantCargado;
			}

			// The functional count given to the report includes the findings from checks 331 and
			// 334 on top of the lines in diff.txt.FUN.
			generalService.descargarArchivoReporteInconsisReemplazo2(keyUsu, fileFullPath, listInconsist, numTicket,
					fileExport.getName(), propTot, libTot, totalComprobantesValidado, totalIncParam, totalIncFun+listInconsist.size(),
					NOM_RUC,numFilas, totalFilaErrores);			
			
			 
			procMasRes.setNum_ticket(numTicket);
			procMasRes.setCod_libro(keyUsu.getCodLibro());
			procMasRes.setNum_ruc(keyUsu.getNumRuc());
			procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
			procMasRes.setCnt_filas_validada(totalComprobantesValidado);
			procMasRes.setCnt_cp_informados(numFilas);
			// cnt_errores adds the functional findings to the error-row count, as the reemplazo
			// job does, while cnt_cp_error is informed rows minus accepted rows.
			procMasRes.setCnt_errores(listInconsist.size()+totalFilaErrores);
			// With 1000 informed rows, 940 accepted, 60 error rows and 2 findings from checks 331
			// and 334, cnt_cp_error is 60 and cnt_errores is 62.
			procMasRes.setCnt_cp_error(numFilas-totalComprobantesValidado);
			procMasRes.setCod_usuaregis(USUARIO_SOL);
			procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasi.setCod_usumodif(USUARIO_SOL);
			procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasi.setFec_fin_proceso((FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date())));
			
			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 13. Actualiza Proceso");
			// fieldUpdate still holds the state chosen in step 10; the modifier and the end time
			// are added to it here.
			fieldUpdate.put("cod_usumodif", USUARIO_SOL);
			fieldUpdate.put("fec_modif",FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));	
			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);

			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> - 14. Inserta Resumen Proceso");
			// Inserted only after the process row update above has succeeded.
			procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);
		
			LOGGER.info("<<BOTON VALIDAR - PRELIMINAR RCE>> PROCESO FINALIZADO");

			LOGGER.info("Removiendo proceso: "+App.PROCESOS);
			// With Map.remove(key, value) the entry is removed only while it still maps to this
			// ticket, so another job registered later under the same key stays in place.
			App.PROCESOS.remove(keyUsu.getNumRuc()+"080400"+ keyUsu.getPerTribu(),numTicket);	
			
			// Deletes every file whose name does not end with "zip", which removes params
			// leftovers, diff.txt and all chunk and merged outputs while keeping the archive.
			File[] list = new File(fileFullPath).listFiles();
			for (File file : list) {
				if(!file.getName().endsWith("zip"))
					file.delete();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error("<<ERROR EN BOTON VALIDAR - PRELIMINAR RCE>>  " + e.getMessage());
			App.PROCESOS.remove(keyUsu.getNumRuc()+"080400"+ keyUsu.getPerTribu(),numTicket);

			// procesoMasi has carried num_ticket since the start, so actualizarProceso can target
			// the right row; the import and start dates are cleared and state "11" is recorded.
			if (procesoMasi.getCod_error() == null) {
				LOGGER.error(e.getMessage());
				procesoMasi.setCod_error("500");
				procesoMasi.setDes_error("Ocurrio un error interno revise el log.");
				procesoMasi.setFec_fin_proceso(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				procesoMasi.setFec_carg_impor(null);
				procesoMasi.setFec_inicio_proceso(null);
				procesoMasi.setCod_esta_proceso("11");
				// Each persistence call in the failure path has its own try, so a failed process
				// update is logged and the summary insert is still attempted.
				try {
					procesoMasivoDAO.actualizarProceso(procesoMasi, keyUsu);
				} catch (Exception e1) {
					LOGGER.error(Utilitario.getStackTraceFromException(e1));
				}
				procMasRes.setNum_ticket(numTicket);
				procMasRes.setCod_libro(keyUsu.getCodLibro());
				procMasRes.setNum_ruc(keyUsu.getNumRuc());
				procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
				procMasRes.setCnt_filas_validada(0);
				procMasRes.setCnt_cp_informados(0);
				procMasRes.setCnt_errores(0);
				procMasRes.setCnt_cp_error(0);

				// Uses the taxpayer number because USUARIO_SOL is still null when the failure
				// happened before params.prop was read.
				procMasRes.setCod_usuaregis(keyUsu.getNumRuc());
				procMasRes.setFec_regis(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

				
				// The summary insert and the cleanup share this try, so if the insert fails the
				// working files are left in the ticket directory.
				try {
					procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);
					
					File[] list = new File(fileFullPath).listFiles();
        			for (File file : list) {
        				if(!file.getName().endsWith("zip"))
        					file.delete();
        			}
				} catch (Exception e1) {
					LOGGER.error(Utilitario.getStackTraceFromException(e1));
				}
			}
		}
		// Reached on both paths, so the end time is logged whether or not the job failed.
		LocalDateTime datetime2 = LocalDateTime.now();
		LOGGER.info("Hora fin = "+datetime2);
	}

	/**
	 * Builds the header with the current timestamp in both date slots and currency flag "1" for
	 * PEN or "2" for any other code, then deletes the existing header of type "1" before
	 * inserting, so repeated runs keep a single header.
	 */
	private void agregarCabComproLibro(String codTipPreliminar, String codEstadoRegistro,
			String indInfoPreliminar, String codEstadoGeneracion, String codTipoRegist, String codLibro,
			String MONEDA_CONTA) throws Exception {
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
				.convertirFechaToString(new Date());
		CabRegLbroRCE cabRegLbro = new CabRegLbroRCE(keyUsu.getNumRuc(), keyUsu.getPerTribu(),
				codTipoRegist, codLibro, codTipPreliminar, codEstadoRegistro, indInfoPreliminar, "", codEstadoGeneracion,
				"1", "1", MONEDA_CONTA.equals("PEN") ? "1" : "2", "", fecha, "", fecha);
		preliminarRCEDAO.eliminarCabRegLibro(keyUsu, "1");
		preliminarRCEDAO.agregarCabRegLbro(keyUsu, cabRegLbro);
	}
}
