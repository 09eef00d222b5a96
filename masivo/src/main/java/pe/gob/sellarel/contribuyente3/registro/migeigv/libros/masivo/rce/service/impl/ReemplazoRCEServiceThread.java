/*
 * Runs, as a Runnable, one bulk replacement of a proposal from an uploaded text file, identified
 * by numTicket. Control passes through a single method in a fixed order: read the ticket's
 * parameter file, clear the staging tables, number and split the upload, validate the pieces,
 * merge the results and load them into the database. It then runs checks 331 and 334, builds
 * summaries and an inconsistency report, and records final status and counts. The shared map
 * App.PROCESOS gets an entry for this RUC and period at the start, and the entry is removed on
 * both the success and the failure path.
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
 * Per-run values are written into instance fields during reemplazarPropuestaCPP, so each instance
 * carries the state of the run it performs.
 */
public class ReemplazoRCEServiceThread implements Runnable {

    private static final Logger LOGGER = LoggerFactory.getLogger(ReemplazoRCEServiceThread.class);

    /**
     * Collaborators are fetched from FabricaServicio when the instance is constructed. The
     * interface-typed fields and the concrete-typed fields are used the same way below.
     */
    private IPreliminarRCEDAO preliminarRCEDAO = FabricaServicio.instance.getBean(PreliminarRCEDAOImpl.class);
    private IPropuestaRCEDAO propuestaDao = FabricaServicio.instance.getBean(PropuestaRCEDAOImpl.class);
    private IInconsistenciaRCEDAO inconsisDao = FabricaServicio.instance.getBean(InconsistenciaRCEDAOImpl.class);
    private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
    private IResumenComprobanteRCEDAO resumenDao = FabricaServicio.instance.getBean(ResumenComprobanteRCEDAOImpl.class);
    private ResumenService resumenService = FabricaServicio.instance.getBean(ResumenServiceImpl.class);
    private GeneralRCEService generalService = FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);
    private DocuModLibRCEDAOImpl docuModLibDAO = FabricaServicio.instance.getBean(DocuModLibRCEDAOImpl.class);
    private CompLibroRCEDAOImpl compLibroDAO = FabricaServicio.instance.getBean(CompLibroRCEDAOImpl.class);
    private CompTxtDAORCEImpl compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAORCEImpl.class);
    private InconsistDAORCEImpl inconsistDAO = FabricaServicio.instance.getBean(InconsistDAORCEImpl.class);


    /**
     * Supplies the RUC, period and book code used in the process key, the ticket directory path
     * and every DAO call.
     */
    private KeyUsu keyUsu;
    private File fileExport;
    private String numTicket;
    /**
     * These four are filled from the parameter file at the start of the run. USUARIO_SOL is
     * stamped as the modifying user, MONEDA_CONTA selects the currency code for the header, and
     * NOM_RUC goes to the report.
     */
    private String USUARIO_SOL;
    private String MONEDA_CONTA;
    private String NOM_RUC;
    private String UIT;

    /**
     * Only stores the arguments; no work happens until run is called.
     */
    public ReemplazoRCEServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
        this.keyUsu = keyUsu;
        this.fileExport = fileExport;
        this.numTicket = numTicket;
    }

    /**
     * Delegates to the public method, so the same work can run on a thread or be called directly.
     */
    @Override
    public void run() {
        reemplazarPropuestaCPP();
    }

    /**
     * Steps must stay in this order: each stage reads files or tables produced by the one before
     * it. Any exception jumps to the catch block, which records the ticket as failed.
     */
    public void reemplazarPropuestaCPP() {
    	//INSERTAR AL HILO DE LOS PROCESOS
    	App.PROCESOS.put(keyUsu.getNumRuc() + "080400" + keyUsu.getPerTribu(), numTicket);  
    	LOGGER.info("Proceso creado: " + App.PROCESOS);
    	LocalDateTime datetime = LocalDateTime.now();
    	LOGGER.info("Hora inicio = " + datetime);

    	
    	// The where-map selects the process row by num_ticket for both status updates, at step 2
    	// and step 13.
    	Map<String, Object> fieldWhere = new HashMap<>();
    	fieldWhere.put("num_ticket", numTicket);
    	Map<String, Object> fieldUpdate = new HashMap<>();
    	
    	// procesoMasi is written to the database through actualizarProceso only in the catch
    	// block. On success, the fieldUpdate map carries the changes instead.
    	ProcMasivoRCE procesoMasi = new ProcMasivoRCE();
    	ProcMasResRCE procMasRes = new ProcMasResRCE();    	

    	procesoMasi.setNum_ticket(numTicket);


    	// Backslashes become "/" because later paths are built by appending file names directly to
    	// this string.
    	String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(),
    			keyUsu.getPerTribu(), numTicket).replace("\\", "/");
    	LOGGER.info("Lee los parametros.." + fileFullPath);

    	try {

    		// Opens the connection for this key before any DAO call in the try block.
    		DBConex.getInstance().getConexionSire(keyUsu);

    		Integer totalComprobantesValidado = 0;
    		Integer totalComprobantesValParam = 0;

    		Integer totalFilaErrores = 0;
    		Integer totalIncParam = 0;
    		Integer totalIncFun = 0;
    		Integer numFilas = 0;

    		// These three values are passed unchanged to validaParametrico.
    		Integer origen = 2;
    		Integer tipoVal = 1;

    		Integer aplicativo = 1;

    		ConcurrentLinkedQueue<String> colaValidacion = null;
    		// The parameter file is read twice, once through EnvioParam and once as a raw map for
    		// the "UIT" key. It is then deleted, so it does not stay in the ticket directory.
    		EnvioParam param = new EnvioParam(fileFullPath + "prams.prop");
    		USUARIO_SOL = param.getUSUARIO_SOL();
    		MONEDA_CONTA = param.getMONEDA_CONTA();
    		NOM_RUC = param.getNOM_RUC();
    		Map<String, String> pa = ExportarUtil.leerParametros(fileFullPath + "prams.prop");
    		UIT = pa.get("UIT");
    		new File(fileFullPath + "prams.prop").delete();

    		// Context for the parametric validation: identity, currency, UIT, user, file name, the
    		// credit-note type code and the blocked-RUC list.
    		Map<String, Object> pa_map = new HashMap<>();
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
    		
    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 1. Limpia datos");
    		// Two SQL scripts run before any import; the log labels this step as cleaning the
    		// data.
    		compTxtDAO.ejecutarQueryFile("/sql/rce/importcmptxt2.sql", keyUsu);
    		compTxtDAO.ejecutarQueryFile("/sql/rce/importINCONSIST2.sql", keyUsu);


    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 2. Actualiza estado a validando");
    		//SE ALMACENA EL NOMBRE DEL ARCHIVO
    		fieldUpdate.put("nom_arch_impor", fileExport.getName());
    		// Status "02" is written together with the file name and load and start timestamps,
    		// each taken from a separate new Date().
    		fieldUpdate.put("cod_esta_proceso", "02");
    		fieldUpdate.put("fec_carg_impor", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
    		fieldUpdate.put("fec_inicio_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
    		procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);


    		//2. Cargando archivo de comprobantes

    		String ruta = fileFullPath + fileExport.getName();

    		if (fileExport.getName().toLowerCase().endsWith("zip")) {
    			ruta = fileFullPath + fileExport.getName().toLowerCase().replace(".zip", ".txt");
    		}
    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 3. Copiar archivo txt a MIGE");
    		// The upload is copied into the ticket directory, and the first element of the copy
    		// result becomes the working file path.
    		String ruta_archivo = Utilitario.getElementoNotNull(Utilitario.copiarArchivo(fileExport.getAbsolutePath(),
    				fileFullPath + fileExport.getName()), 0);

    		//3. Enumerar archivo y genera car
    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 4. Enumerar y genera car del archivo.");
    		// The returned count is kept as the number of rows received. It is the baseline that
    		// validated rows are subtracted from at step 9. diff.txt is written here as the
    		// numbered output.
    		totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRCE(new File(ruta_archivo), new File( fileFullPath + "diff.txt"),numTicket);

    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 5. Corta el archivo.");
    		//Corta archivo
    		int nFilasCorte;
    		// Piece size grows with volume: at most 50000 rows gives 5000 per piece, at most
    		// 100000 gives 10000, and anything larger gives 25000. For example, 80000 rows gives
    		// 10000-row pieces.
    		if (totalComprobantesValParam <= 50000) {
    			nFilasCorte = 5000;
    		} else if (totalComprobantesValParam <= 100000) {
    			nFilasCorte = 10000;
    		} else {
    			nFilasCorte = 25000;
    		}

    		// The returned count, logged as the number of pieces, tells validaParametrico how many
    		// pieces to process.
    		int cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"), nFilasCorte);
    		LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);

    		//5. Importar data a sqlite
    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 6. Importar data a sqlite.");
    		// The .car file produced alongside diff.txt by enumeraFileMigeRCE is bulk-inserted
    		// here.
    		compTxtDAO.insertBatchFile(fileFullPath + "diff.txt.car", keyUsu);

    		//BD SQLITE <<<FIN DE MIGRACION DATA>>>>>>>>>>>>>>>>
    		//BD SQLITE >>>>INICIA VALIDACION RCE>>>>>>>>>>>>>>>
    		//Validacion paramentrico
    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 7. Realiza validaciones RCE");
    		// The duplicates map is handed to the validator together with the piece count.
    		Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);

    		// Validation rules are loaded from JSON before validaParametrico uses them.
    		ValidacionParametricoRCE.cargarJsonValidaciones();
    		ArchivoUtil.validaParametrico(pa_map, fileFullPath, "diff.txt", origen, cantCortes, listCodCarDuplcado,
    				colaValidacion, keyUsu, tipoVal, aplicativo);

    		//Unir archivos
    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 8. Unir archivos");
    		// Per-piece outputs are merged into four files by suffix: parametric inconsistencies,
    		// accepted rows, functional inconsistencies and modified documents. The counts and
    		// loads below read only these merged files, so merging must come first.
    		ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
    		ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIB", ".LIB", 0);
    		ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.FUN", ".FUN", 0);
    		ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIBM", ".LIBM", 0);

    		//Cantidades
    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 9. Calcula totales");
    		// totalFilaErrores is rows received minus rows accepted. For example, 1000 received
    		// and 950 in diff.txt.LIB gives 50.
    		numFilas = ArchivoUtil.countFile(fileFullPath + "diff.txt").intValue();
    		totalIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.PAR").intValue();
    		totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath + "diff.txt.LIB").intValue();
    		totalIncFun = ArchivoUtil.countFile(fileFullPath + "diff.txt.FUN").intValue();
    		totalFilaErrores = totalComprobantesValParam - totalComprobantesValidado;

    		//Migracion de los archivos a la base de datos
    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 10. Inicia Grabado de Datos");

    		LOGGER.info("--cargando datos a COMPLIBRO");
    		// Each merged file is loaded into its table. Parametric and functional inconsistencies
    		// go through the same DAO.
    		compLibroDAO.insertBatchFile(fileFullPath + "diff.txt.LIB", keyUsu);

    		LOGGER.info("--cargando datos a DOCUMODLIB");
    		docuModLibDAO.insertBatchFile(fileFullPath + "diff.txt.LIBM", keyUsu);

    		LOGGER.info("--cargando datos a INCONSIST parametrico");
    		inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);
    		LOGGER.info("--cargando datos a INCONSIST funcional");
    		inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.FUN", keyUsu);

    		//Actualiza proceso 
    		fieldUpdate = new HashMap<>();
    		// A fresh map drops the step-2 fields. Status becomes "03" when any parametric
    		// inconsistency was counted, and "04" otherwise.
    		if (totalIncParam > 0) {
    			fieldUpdate.put("cod_esta_proceso", "03");
    		} else {
    			fieldUpdate.put("cod_esta_proceso", "04");
    		}

    		//Validaciones 331 y 334
    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 11. Validaciones 331 y 334");
    		// These fixed codes feed the header record created by agregarCabComproLibro.
    		String codTipPreliminar = "2";
    		String codEstadoRegistro = "2";
    		String indInfoPreliminar = "0";
    		String codEstadoGeneracion = "1";

    		// Any earlier summary row for this ticket is removed before the insert at step 14.
    		procesoMasivoDAO.eliminarProcMasResumen(keyUsu, numTicket);
    		// The header is replaced using the fixed codes above and the currency read from the
    		// parameter file.
    		agregarCabComproLibro(codTipPreliminar, codEstadoRegistro, indInfoPreliminar, codEstadoGeneracion, "1","080000", MONEDA_CONTA);

    		String codTipoRegist = "1";
    		String numAjustePosterior = "";

    		List<InconsistRCE> listInconsist = new ArrayList<>();

    		// Checks 331 and 334 receive the DAO differences, an Integer and a BigDecimal, and
    		// append any inconsistencies to listInconsist. The list is saved only when non-empty.
    		Integer diferencia331 = propuestaDao.diferenciaPropuestaInconsistencia331(keyUsu, codTipoRegist,numAjustePosterior);
    		ValidacionesFuncionales.validacionFuncional_331(keyUsu, diferencia331, listInconsist, numTicket, true, fileExport.getName(),USUARIO_SOL);

    		BigDecimal diferencia334 = propuestaDao.diferenciaPropuestaInconsistencia334(keyUsu, codTipoRegist,numAjustePosterior);
    		ValidacionesFuncionales.validacionFuncional_334(keyUsu, diferencia334, listInconsist, numTicket, true, fileExport.getName(),USUARIO_SOL);

    		if (!listInconsist.isEmpty()) {
    			inconsisDao.agregarMasivo(keyUsu, listInconsist);
    		}

    		//Fase genera reporte.
    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 12. Genera Reporte Inconsistencias");
    		// Both resumen calls use "2" and run before the consolidated totals are read.
    		resumenService.generarAgregarResumenComprobante(keyUsu, "2", USUARIO_SOL);
    		resumenService.registrarInconsistenciaResumen(keyUsu, "2", USUARIO_SOL);

    		Integer cantProp = 0;
    		Integer cantCargado = 0;

    		BigDecimal mtoProp = BigDecimal.ZERO;
    		BigDecimal mtoCargado = BigDecimal.ZERO;

    		// Each total is formatted as amount|count, with the amount rounded half-up to two
    		// places. For example, 1234.5 and 10 become "1234.50|10". A null result leaves "0|0".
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
    			libTot  = "" + mtoCargado.toPlainString() + "|" + cantCargado;
    		}

    		// The functional count passed to the report adds the 331/334 inconsistencies to the
    		// rows in diff.txt.FUN.
    		generalService.descargarArchivoReporteInconsisReemplazo2(keyUsu, fileFullPath, listInconsist, numTicket,
    				fileExport.getName(), propTot, libTot, totalComprobantesValidado, totalIncParam,
    				(totalIncFun + listInconsist.size()), NOM_RUC, numFilas, totalFilaErrores);

    		//actualiza proceso
    		procMasRes.setNum_ticket(numTicket);
    		// Success counts for the summary row. cnt_cp_error is rows informed minus rows
    		// accepted; for example, 1000 minus 950 gives 50.
    		procMasRes.setCod_libro(keyUsu.getCodLibro());
    		procMasRes.setNum_ruc(keyUsu.getNumRuc());
    		procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
    		procMasRes.setCnt_filas_validada(totalComprobantesValidado);
    		procMasRes.setCnt_cp_informados(numFilas);
    		// This count is the inconsistencies from 331/334 plus the error-row count.
    		procMasRes.setCnt_errores(listInconsist.size() + totalFilaErrores);
    		procMasRes.setCnt_cp_error(numFilas - totalComprobantesValidado);
    		procMasRes.setCod_usuaregis(USUARIO_SOL);
    		procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

    		procesoMasi.setCod_usumodif(USUARIO_SOL);
    		procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
    		procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 13. Actualiza Proceso");
    		// The final update writes status "03" or "04" together with the modifying user and end
    		// timestamps.
    		fieldUpdate.put("cod_usumodif",USUARIO_SOL);
    		fieldUpdate.put("fec_modif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
    		fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
    		procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);

    		//inserta en regresumenpropuesta rce 
    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> - 14. Inserta Resumen Proceso");
    		procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);

    		LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> PROCESO FINALIZADO");
    		LOGGER.info("Removiendo proceso: " + App.PROCESOS);	
    		//ELIMINAR DEL HILO DE LOS PROCESOS
    		App.PROCESOS.remove(keyUsu.getNumRuc() + "080400" + keyUsu.getPerTribu(),numTicket);
    		//No dejar archivos en APP
    		File[] list = new File(fileFullPath).listFiles();
    		// Every file in the ticket directory whose name does not end in "zip" is deleted.
    		for (File file : list) {
    			if (!file.getName().endsWith("zip")) {
    				file.delete();
    			} 
    		}
    	}catch (Exception e){
    		// The failure path removes the process entry first, so this RUC and period are
    		// released even when recording the error fails.
    		e.printStackTrace();
    		LOGGER.error("<<ERROR EN reemplazarPropuestaCPP>>  " + e.getMessage());
    		//ELIMINAR DEL HILO DE LOS PROCESOS
    		App.PROCESOS.remove(keyUsu.getNumRuc() + "080400" + keyUsu.getPerTribu(),numTicket);
    		// This block sets error code "500" and status "11", and clears the load and start
    		// timestamps.
    		if (procesoMasi.getCod_error() == null) {
    			LOGGER.error(e.getMessage());
    			//PONER EN PROCESO MASIVO CON ERROR 
    			procesoMasi.setCod_error("500");
    			procesoMasi.setDes_error("Ocurrio un error interno revise el log.");
    			procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
    			procesoMasi.setFec_carg_impor(null);
    			procesoMasi.setFec_inicio_proceso(null);
    			procesoMasi.setCod_esta_proceso("11");									
    			// The nested try means a failed status update is only logged, and the summary
    			// insert below still runs.
    			try {
					procesoMasivoDAO.actualizarProceso(procesoMasi,keyUsu);
				} catch (Exception e1) {
					LOGGER.error(Utilitario.getStackTraceFromException(e1));
				}
    			//inserta en regresumenpropuesta rce 
    			procMasRes.setNum_ticket(numTicket);
    			procMasRes.setCod_libro(keyUsu.getCodLibro());
    			procMasRes.setNum_ruc(keyUsu.getNumRuc());
    			procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
    			// On failure, all summary counts are stored as zero.
    			procMasRes.setCnt_filas_validada(0);
    			procMasRes.setCnt_cp_informados(0);
    			procMasRes.setCnt_errores(0);
    			procMasRes.setCnt_cp_error(0);
    			// The RUC stands in as registering user here because USUARIO_SOL may not have been
    			// read yet when the failure occurred.
    			procMasRes.setCod_usuaregis(keyUsu.getNumRuc());
    			procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
    			// File cleanup sits inside this try, so it runs only if the summary insert
    			// succeeds.
    			try {
					procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);
					//No dejar archivos en APP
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
    	
    	// The end time is logged on both the success and the failure path.
    	LocalDateTime datetime2 = LocalDateTime.now();
    	LOGGER.info("Hora fin = " + datetime2);
    }



    /**
     * Replaces the header: the record for "1" is deleted, then the new one is added. A currency of
     * "PEN" maps to "1" and any other value to "2". A null currency throws, which sends the caller
     * to its catch block. Both date fields share one timestamp.
     */
    private void agregarCabComproLibro(String codTipPreliminar, String codEstadoRegistro, String indInfoPreliminar,
            String codEstadoGeneracion, String codTipoRegist, String codLibro, String MONEDA_CONTA) throws Exception {
        String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        CabRegLbroRCE cabRegLbro = new CabRegLbroRCE(keyUsu.getNumRuc(), keyUsu.getPerTribu(), codTipoRegist, codLibro,
                codTipPreliminar, codEstadoRegistro, indInfoPreliminar, "", codEstadoGeneracion, "1", "1",
                MONEDA_CONTA.equals("PEN") ? "1" : "2", "", fecha, "", fecha);
        preliminarRCEDAO.eliminarCabRegLibro(keyUsu, "1");
        preliminarRCEDAO.agregarCabRegLbro(keyUsu, cabRegLbro);
    }


}
