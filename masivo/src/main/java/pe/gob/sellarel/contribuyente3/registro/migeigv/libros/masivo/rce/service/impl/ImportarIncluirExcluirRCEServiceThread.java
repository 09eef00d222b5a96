/*
 * Runs one background import of a pipe-delimited UTF-8 file whose rows mark comprobantes of the
 * "080400" book for inclusion or exclusion in a proposal. Each row is checked column by column.
 * Rows that pass collect in a list of PropCompAct, and every error found becomes an InconsistRCE
 * record. After the file is read, the code rewrites origins and proposals, rebuilds summaries,
 * stores the process state and totals, and writes an inconsistency report. NOM_RUC and USUARIO_SOL
 * are read from a per-ticket parameter file before any row is processed, because validation and
 * every database write depend on them.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.InconsistenciaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ProcesoMasivoRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.DataEstructuraPropuestaIncluirExcluirCP;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Intended to be run once per import on its own thread; the constructor only stores its inputs,
 * and all work happens in run.
 */
public class ImportarIncluirExcluirRCEServiceThread implements Runnable {
	private static final Logger LOGGER = LoggerFactory.getLogger(ImportarIncluirExcluirRCEServiceThread.class);
    /**
     * The DAOs and services are looked up from FabricaServicio when the instance is created, not
     * when run starts.
     */
    private IPropuestaRCEDAO propuestaDao = FabricaServicio.instance.getBean(PropuestaRCEDAOImpl.class);
    private IInconsistenciaRCEDAO inconsisDao = FabricaServicio.instance.getBean(InconsistenciaRCEDAOImpl.class);
    private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
    private ResumenService resumenService = FabricaServicio.instance.getBean(ResumenServiceImpl.class);
    private GeneralRCEService generalRCEService = FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);
    
    private KeyUsu keyUsu;
    private File fileExport;
	private String numTicket;
	
	/**
	 * Both stay null until importarincluirexcluirPropuestaCPP reads prams.prop; validarId receives
	 * NOM_RUC, and USUARIO_SOL is the user stamped on every update.
	 */
	private String  NOM_RUC;
	private String  USUARIO_SOL;
	
	public ImportarIncluirExcluirRCEServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
		this.keyUsu = keyUsu;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	}
	
	@Override
	public void run() {
		importarincluirexcluirPropuestaCPP();
	}
	
	/**
	 * fecModif is taken once at the start, so every origin-update record built later shares this
	 * same timestamp.
	 */
	public void importarincluirexcluirPropuestaCPP()  {	
		final String fecModif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		try {
			
			LocalDateTime myDateObj = LocalDateTime.now();
			LOGGER.info("Hora inicio = "+ myDateObj);
			
			// Registers the running ticket under RUC + book code "080400" + period. The same key
			// is removed at the end of the try block and again in the finally block, so the entry
			// does not stay in App.PROCESOS if any step throws.
			App.PROCESOS.put(keyUsu.getNumRuc() + "080400" + keyUsu.getPerTribu(), numTicket);
			LOGGER.info("proceso creado: " + App.PROCESOS);
			
			// The ticket directory is built from RUC, book code, period and ticket; the parameter
			// file is expected inside it.
			String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket);
			// Backslashes are turned into forward slashes so the "prams.prop" suffix joins onto a
			// path with a single kind of separator.
			fileFullPath = fileFullPath.replace("\\", "/");
			Map<String, String> pa = ExportarUtil.leerParametros(fileFullPath + "prams.prop");
			NOM_RUC = pa.get("NOM_RUC");
			USUARIO_SOL = pa.get("USUARIO_SOL");
			
			// The parameter file is deleted right after it is read, so its values live only in the
			// two fields above for the rest of this run.
			new File( fileFullPath + "prams.prop").delete();

			String fileName = fileExport.getAbsolutePath();
			// numFila counts every line read, blank ones included; at the end it is the number of
			// comprobantes reported.
			Integer numFila = 0;
			FileInputStream inputStream = null;
			Scanner sc = null;
			inputStream = new FileInputStream(fileName);
			sc = new Scanner(inputStream, "UTF-8");

			// The process header gets its identifying fields here; its state, end time and
			// modifier are set after the rows are handled, and it is saved once by
			// actualizarProceso.
			ProcMasivoRCE procesoMasi = new ProcMasivoRCE();

			procesoMasi.setCod_libro(keyUsu.getCodLibro());
			procesoMasi.setNum_ruc(keyUsu.getNumRuc());
			procesoMasi.setPer_peri_tributa(keyUsu.getPerTribu());
			procesoMasi.setNum_ticket(numTicket);
			procesoMasi.setNom_arch_impor(fileExport.getName());
			procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			// listInconsist holds one entry per validation error, listInconsistAct holds origin
			// updates for accepted rows, and listaPropuesta holds the accepted rows themselves.
			List<InconsistRCE> listInconsist = new ArrayList<>();
			List<InconsistRCE> listInconsistAct = new ArrayList<>();
			List<PropCompAct> listaPropuesta = new ArrayList<>();

			while (sc.hasNextLine()) {
				String lineParam = sc.nextLine();

				// Divide la línea utilizando el delimitador "|"
				String[] fila = lineParam.split(Pattern.quote("|"), -1);
				// The -1 limit in the split keeps trailing empty fields, so "a|b|" gives three
				// entries instead of two; without it, rows ending in empty columns would drop
				// below the 37 fields that validation requires.
				numFila = numFila + 1;

				// A fresh error list per row ties every error passed to
				// addInconsistenciasIncluirExcluir to this one row.
				List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
				LOGGER.info("<<IMPORTAR INCLUIR EXCLUIR CP - PROPUESTA>> VALIDANDO FILA ==>" + numFila);
				// Validation must run before the next call, which reads the errors it collected
				// into listErrores.
				validaFilaIncluirExcluir(listaPropuesta, fila, numFila, listErrores, numTicket, fileExport.getName());

				addInconsistenciasIncluirExcluir(fila, listInconsist, listErrores, numTicket, fileExport.getName(), keyUsu);
			}
			Utilitario.cerrarStream(sc);
			Utilitario.cerrarStream(inputStream);

			// When no row was accepted, the origin update, the proposal edit and the summary
			// rebuild are all skipped.
			if (!listaPropuesta.isEmpty()) {
				LOGGER.info("<<IMPORTAR CP - PROPUESTA>> INSERTA COMPROBANTE");
				
				for (PropCompAct item : listaPropuesta) {
					/*
					 *   1 ==> Independiente 6
					 *   2 ==> pendiente 1
					 */
					String codCar = item.getCod_car();
					// An indicator of "1" gives origin "6"; any other value, such as "0", gives
					// origin "1". The indicator must be non-null, since toString is called on it.
					String indicadorIncluirExcluir =  (item.getInd_inclu_exclu_car().toString().equals("1") ? "6" : "1");
					String codOrigen = indicadorIncluirExcluir;
					listInconsistAct.add(new InconsistRCE(codCar, codOrigen, keyUsu.getPerTribu(), 
							keyUsu.getNumRuc(), USUARIO_SOL, fecModif));
				}
				//ACTUALIZA TIPO DE ORIGEN POR CP INCLUIR/EXCLUIR
				inconsisDao.editarPorOrigenMasivo(keyUsu, listInconsistAct);
				//EDITA LA PROPUESTA DE CP
				propuestaDao.editarMasivoIncluirExcluir(listaPropuesta, keyUsu, USUARIO_SOL);
				
				
				//GENERA RESUMEN PARA SU GENERACION DE EXPORTACION (PENDIENTE Y RECHAZADO)
				resumenService.generarAgregarResumenComprobante(keyUsu, "1", USUARIO_SOL);
				// Each summary code first has its summary generated, and the inconsistency
				// summaries for both codes are registered afterwards.
				resumenService.generarAgregarResumenComprobante(keyUsu, "3", USUARIO_SOL);
				
				//REGISTRA INCONSISTENCIA RESUMEN PARA (PENDIENTE Y RECHAZADO)
				resumenService.registrarInconsistenciaResumen(keyUsu, "1", USUARIO_SOL);
				resumenService.registrarInconsistenciaResumen(keyUsu, "3", USUARIO_SOL);
			}
			// The number of rows counted as validated is simply how many rows ended up in
			// listaPropuesta.
			Integer totalComprobantesValidado = listaPropuesta.size();

			// A single error anywhere in the file sets the error state, even if other rows were
			// accepted and already written.
			if (!listInconsist.isEmpty()) {
				inconsisDao.agregarMasivo(keyUsu, listInconsist); //Inserta las inconsistencias detectadas
				procesoMasi.setCod_esta_proceso("03"); // Error validacion
			} else {
				procesoMasi.setCod_esta_proceso("04"); // Finalizado
			}

			ProcMasResRCE procMasRes = new ProcMasResRCE();
			procMasRes.setCod_libro(keyUsu.getCodLibro());
			procMasRes.setNum_ticket(numTicket);
			procMasRes.setNum_ruc(keyUsu.getNumRuc());
			procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
			procMasRes.setCnt_filas_validada(totalComprobantesValidado);
			// Example: a file of 10 lines with 7 accepted rows and 4 errors spread over the other
			// 3 gives 10 informed, 7 validated, 4 errors and 3 rows in error.
			procMasRes.setCnt_cp_informados(numFila);
			// This counts error records, not rows: a row with two failing columns adds two.
			procMasRes.setCnt_errores(listInconsist.size());
			procMasRes.setCnt_cp_error(numFila - totalComprobantesValidado);
			procMasRes.setCod_usuaregis(USUARIO_SOL);
			procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasi.setCod_usumodif(USUARIO_SOL);
			procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> ACTUALIZA PROCESO");
			// The header update, the summary totals and the report run in this order, and all of
			// them run after the rows are written.
			procesoMasivoDAO.actualizarProceso(procesoMasi, keyUsu);

			// insertamos los totales de resumen
			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> INSERTA RESUMEN PROCESO");
			procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);

			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> GENERA REPORTE INCONSISTENCIA");
			// The report is produced even when listInconsist is empty, using the line count and
			// NOM_RUC read earlier.
			generalRCEService.descargarArchivoReporteInconsisComplementarCP(listInconsist, numTicket, fileExport.getName(), numFila,
					keyUsu.getCodLibro(), keyUsu, NOM_RUC);

			LOGGER.info("<<IMPORTAR CP - PROPUESTA>> PROCESO FINALIZADO");
			
			LOGGER.info("Removiendo proceso: " + App.PROCESOS);
			// The key is removed here and again in finally; a second removal of a missing key has
			// no effect.
			App.PROCESOS.remove(keyUsu.getNumRuc() + "080400" + keyUsu.getPerTribu());
			
			LocalDateTime myDateObj2 = LocalDateTime.now();
			LOGGER.info("Hora fin = "+ myDateObj2);
	        
		} catch (Exception e) {
			// Every failure is logged, and the process record is updated to a failed state.
			LOGGER.error(e.getMessage());
			// Any exception from reading, validating or writing ends up here, so writes done
			// before the failure are not undone.
			e.printStackTrace();
			// The state update has its own try block so that a failure here is only logged and the
			// thread still finishes normally.
			try {
				// The ticket ends in state 11 (system error), as in the sibling jobs.
				procesoMasivoDAO.actualizar(keyUsu, new HashMap<>(Map.of("cod_esta_proceso", "11", "fec_fin_proceso",
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()))),
						Map.of("num_ticket", numTicket));
			} catch (Exception ex) {
				LOGGER.error(ex.getMessage());
			}
		} finally {
			// Runs on success and on failure alike, so the running-process entry never outlives
			// this method.
			App.PROCESOS.remove(keyUsu.getNumRuc() + "080400" + keyUsu.getPerTribu());
		}
	}
	
	//FORMATO ACTUAL LEIDO
    private void validaFilaIncluirExcluir(List<PropCompAct> listaPropuesta, String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> listErrores,
			String numTicket, String nomArchivo) throws Exception {
    	
    	// Rows need at least 37 fields, indices 0 to 36; any fields beyond index 36 are ignored.
    	int totalDatos = fila.length;
    	if(totalDatos >= 37) {
        	String ruc                          = fila[ 0]; 
        	String id                           = fila[ 1]; 
        	String periodo 		                = keyUsu.getPerTribu();
        	String carSunat	                    = fila[ 3]; 
        	String fechaEmision                 = fila[ 4]; 
        	String fechaVctoPago                = fila[ 5]; 
        	String tipoCp 		                = fila[ 6]; 
        	String serieCdp                     = fila[ 7]; 
        	String anio                         = fila[ 8]; 
        	String nroInicial                   = fila[ 9]; 
        	String nroFinal                     = fila[10]; 
        	String tipoDocIdentidad	            = fila[11]; 
        	String nroDocIdentidad              = fila[12]; 
        	String razonSocial                  = fila[13]; 
        	String biGravadoDg                  = fila[14]; 
        	String igvIpmDg                     = fila[15];
        	String biGravadoDgng 	            = fila[16]; 
        	String igvIpmDgng                   = fila[17]; 
        	String biGravadoDng                 = fila[18]; 
        	String igvIpmDng                    = fila[19]; 
        	String valorNg             		    = fila[20]; 
        	String isc                          = fila[21]; 
        	String icbper                       = fila[22]; 
        	String otros 		                = fila[23]; 
        	String totalCp                      = fila[24]; 
        	String moneda                       = fila[25]; 
        	String tipoCambio                   = fila[26];
        	String fechaEmisionMod 	            = fila[27]; 
        	String tipoCpMod                    = fila[28]; 
        	String serieCpMod                   = fila[29]; 
        	String codDam                       = fila[30]; 
        	String nroCpMod                     = fila[31]; 
        	String clasifBss                    = fila[32];
        	String idProyecto 	                = fila[33]; 
        	String porcpart	                    = fila[34]; 
        	String imb	                        = fila[35];
        	String carOrig	                    = fila[36];
        	
    		
    		// The validation definitions are loaded on every row, before any column is checked.
    		DataEstructuraPropuestaIncluirExcluirCP.cargarJsonValidaciones();
    		// Column numbers passed to the validators are 1-based, so fila[0] is reported as
    		// column 1 and fila[36] as column 37.
    		DataEstructuraPropuestaIncluirExcluirCP.validarRuc(numFila, 1, fila[0], listErrores, keyUsu.getNumRuc());
    		DataEstructuraPropuestaIncluirExcluirCP.validarId(numFila, 2, fila[1], listErrores, NOM_RUC);
    		// The period column is checked against the period of the current key, not against a
    		// value from the file.
    		DataEstructuraPropuestaIncluirExcluirCP.validarPeriodo(numFila, 3, fila[2], listErrores, keyUsu.getPerTribu());
    		// This is the only call that receives listaPropuesta, carOrig, the ticket and the file
    		// name, so rows reach listaPropuesta only through it.
    		DataEstructuraPropuestaIncluirExcluirCP.validarCarSunat(numFila, 4, carSunat, listErrores, listaPropuesta, carOrig, numTicket, nomArchivo, keyUsu);
    		DataEstructuraPropuestaIncluirExcluirCP.validarFechaEmision(numFila, 5, fechaEmision, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarFechaVctoPago(numFila, 6, fechaVctoPago, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarTipoCpDoc(numFila, 7, tipoCp, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarSerieCdp(numFila, 8, serieCdp, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarAnio(numFila, 9, anio, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarNroInicial(numFila, 10, nroInicial, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarNroFinal(numFila, 11, nroFinal, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarTipoDocIdentidad(numFila, 12, tipoDocIdentidad, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarNroDocIdentidad(numFila, 13, nroDocIdentidad, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarRazonSocial(numFila, 14, razonSocial, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarBiGravadoDg(numFila, 15, biGravadoDg, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarIgvIpmDg(numFila, 16, igvIpmDg, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarBiGravadoDgng(numFila, 17, biGravadoDgng, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarIgvIpmDgng(numFila, 18, igvIpmDgng, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarBiGravadoDng(numFila, 19, biGravadoDng, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarIgvIpmDng(numFila, 20, igvIpmDng, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarValorNg(numFila, 21, valorNg, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarIsc(numFila, 22, isc, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarIcbper(numFila, 23, icbper, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarOtros(numFila, 24, otros, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarTotalCp(numFila, 25, totalCp, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarMoneda(numFila, 26, moneda, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarTipoCambio(numFila, 27, tipoCambio, listErrores);    		
    		DataEstructuraPropuestaIncluirExcluirCP.validarFechaEmisionDocModificado(numFila, 28, fechaEmisionMod, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarTipoCpModificado(numFila, 29, tipoCpMod, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarSerieCpModificado(numFila, 30, serieCpMod, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarCodDam(numFila, 31, codDam, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarNroCpModificado(numFila, 32, nroCpMod, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarClasifBss(numFila, 33, clasifBss, listErrores);    		
    		DataEstructuraPropuestaIncluirExcluirCP.validarIdProyecto(numFila, 34, idProyecto, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarPorcPart(numFila, 35, porcpart, listErrores);
    		DataEstructuraPropuestaIncluirExcluirCP.validarImb(numFila, 36, imb, listErrores);
    		// The original CAR is validated together with the comprobante type, so whether it is
    		// acceptable can depend on column 7.
    		DataEstructuraPropuestaIncluirExcluirCP.validarCarOrig(numFila, 37, carOrig, tipoCp, listErrores);
    	}else {
    		// A short row gets a single error at column 0, and none of its columns are checked.
    		DataEstructuraPropuestaIncluirExcluirCP.validarError453(numFila, 0, listErrores);
    	}
	}

    /**
     * Turns the errors of one row into InconsistRCE records and appends them to listInconsist;
     * rows without errors add nothing.
     */
    private void addInconsistenciasIncluirExcluir(String[] fila, List<InconsistRCE> listInconsist, List<ValidacionErrores.DetalleValidaciones> listErrores,
            String numTicket, String nombreArchivo, KeyUsu keyUsu) {

        try {
            if (!listErrores.isEmpty()) {
                InconsistRCE error = null;
                // Whether the row has any parametric error is decided once, and that decision
                // governs every record built for the row.
                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e->e.getTipoInconsistencia() 
						== ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
                
                // One record is built per error, so a row with three errors yields three records
                // sharing the same row data.
                for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {

                    // The timestamp is taken per error, so records of one row can differ slightly
                    // in fec_envio_ticket and fec_regis.
                    String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    
                    String cod_car = fila[3]; // sin errores parametricos se recalcula con los datos del comprobante
                    String cod_moneda = null;
                    BigDecimal mto_val_inconsis = null;
                    String cod_clase = null;
                    String cod_tipo_doc_ident_proveedor = null;
                    String num_doc_ident_proveedor = null;
                    String nom_razsocial_proveedor = null;
                    String cod_tipo_cdp = null;
                    String num_serie_cdp = null;
                    String num_cdp = null;
                    String fec_emision = null;
                    String fec_venc_pag = null;
                    BigDecimal mto_total_cp = null;
                    BigDecimal mto_bi_gravada_dg = null;
                    BigDecimal mto_igv_dg = null;
                    BigDecimal mto_bi_gravada_dgng = null;
                    BigDecimal mto_igv_dgng = null;
                    BigDecimal mto_bi_gravada_dng = null;
                    BigDecimal mto_igv_dng = null;
                    BigDecimal mto_valor_adq_ng = null;

                    String num_ruc = keyUsu.getNumRuc();
                    String per_peri_tributa = keyUsu.getPerTribu();
                    String num_ticket = numTicket;
                    String cod_tipo_registro = String.valueOf(2); //Propuesta
                    String cod_libro = "080400";
                    // Row and column come from the error item, so column 0 marks a row-level error
                    // such as the short-row case.
                    Integer num_operacion = itemError.getFila();
                    Integer num_registro = itemError.getColumna();
                    String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
                    String cod_inconsis =itemError.getCod_error();
                    String cod_estado = String.valueOf(1); // error
                    String cod_origen = "1"; // por defecto
                    String fec_envio_ticket = fechaActual;
                    String cod_estado_comprobante = "1";
                    
                    String nom_archivo = nombreArchivo;

                    // The registering user is left empty here, unlike the process records, which
                    // use USUARIO_SOL.
                    String cod_usuregis = "";
                    String fec_regis = fechaActual;
                    
                // Llenar campos del comprobante
                if(listErroresParametricas.isEmpty()) {
                	// Without parametric errors the comprobante data is taken from the row; with
                	// them, these fields stay null and cod_car stays as the raw fila[3].
                	num_doc_ident_proveedor = fila[12];
                	cod_tipo_cdp = fila[6];
                	num_serie_cdp = fila[7];
                	num_cdp = fila[9]; 	
                	// cod_car is rebuilt from the identity number, comprobante type, series and
                	// initial number (fila indices 12, 6, 7 and 9), replacing the value read from
                	// the file.
                	cod_car = DataEstructuraPropuestaIncluirExcluirCP.generarCodCar(num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);
                	cod_moneda = fila[25];
                	// The amount and class of the inconsistency come from the error item itself,
                	// not from the row.
                	mto_val_inconsis = itemError.getValorMontoInc(); 
                	cod_clase = itemError.getCodClase(); 
                	cod_tipo_doc_ident_proveedor = fila[11];
                	nom_razsocial_proveedor = fila[13];
                	// Dates arrive as dd/MM/yyyy and are stored as yyyy-MM-dd; for example,
                	// 15/03/2024 becomes 2024-03-15.
                	fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
                	fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd");

            		// An empty amount becomes zero; any other text is parsed as a BigDecimal, so
            		// "150.50" becomes 150.50.
            		mto_total_cp = Utilitario.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);
            		mto_bi_gravada_dg = Utilitario.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
            		mto_igv_dg = Utilitario.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
            		mto_bi_gravada_dgng = Utilitario.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
            		mto_igv_dgng = Utilitario.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);
            		mto_bi_gravada_dng = Utilitario.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
            		mto_igv_dng = Utilitario.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
            		mto_valor_adq_ng = Utilitario.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);
                 }
                				
            		// The record uses origin "1", state "1" and registration type "2"; only
            		// accepted rows get their origin changed later, in listInconsistAct.
            		error = new InconsistRCE(num_ruc, per_peri_tributa, cod_car, cod_moneda, num_ticket, cod_tipo_registro, cod_libro, num_operacion, num_registro, cod_tipo_inconsis, cod_inconsis,
            				       				mto_val_inconsis, cod_clase, cod_estado, cod_origen, fec_envio_ticket, nom_archivo, cod_tipo_doc_ident_proveedor, num_doc_ident_proveedor, nom_razsocial_proveedor, cod_tipo_cdp, num_serie_cdp,
            				       				num_cdp, fec_emision, fec_venc_pag, mto_total_cp, mto_bi_gravada_dg,        mto_igv_dg, mto_bi_gravada_dgng,   mto_igv_dgng, mto_bi_gravada_dng,   mto_igv_dng, mto_valor_adq_ng, cod_estado_comprobante, cod_usuregis, fec_regis);            		

            		listInconsist.add(error);
                }		    
            }
        } catch (Exception e) {
            // An exception stops the records for this row only; records already added stay in
            // listInconsist, and the caller moves on to the next line.
            e.printStackTrace();
        }
    }
}
