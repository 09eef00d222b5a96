/*
 * Runs one ticket's import of later adjustments for non-domiciled purchases as a background task,
 * from the uploaded file to a saved header and report. The run registers the ticket in
 * App.PROCESOS, opens the user's database connection, reads settings from the ticket directory,
 * runs two cleanup scripts and marks the process row as validating. The file is copied, enumerated
 * into diff.txt, split into pieces, loaded and validated parametrically. The valid (.LIB) and
 * inconsistent (.PAR) rows are then merged, counted and stored. A header is inserted only when no
 * parametric inconsistency appears; then the process row, its summary and the report are written,
 * and working files are removed, while any exception sets state 11 and unregisters the ticket.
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.AjustePosteriorRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.InconsistenciaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ProcesoMasivoRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.validador.EnvioParam;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostPANDDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompTxtDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.InconsistDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidacionParametricoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

public class AjustPostAntSireNoDomRCEServiceThread implements Runnable {

	private static final Logger LOGGER = LoggerFactory.getLogger(ReemplazoRCEServiceThread.class);

	/**
	 * Each collaborator is fetched from FabricaServicio when the thread object is built, so they
	 * are ready before run starts.
	 */
	private IInconsistenciaRCEDAO inconsisDao = FabricaServicio.instance.getBean(InconsistenciaRCEDAOImpl.class);

	private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);

	private IAjustePosteriorRCEDAO ajustePosteriorDAO = FabricaServicio.instance.getBean(AjustePosteriorRCEDAOImpl.class);

	private GeneralRCEService generalRCEService = FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);

	private CompTxtDAORCEImpl compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAORCEImpl.class);

	private CompAjustPostPANDDAORCEImpl ajustePostDAO = FabricaServicio.instance
			.getBean(CompAjustPostPANDDAORCEImpl.class);

	private InconsistDAORCEImpl inconsistDAO = FabricaServicio.instance.getBean(InconsistDAORCEImpl.class);

	private KeyUsu keyUsu;

	private File fileExport;

	private String numTicket;

	/**
	 * Filled from prams.prop at the start of the run and null before that; USUARIO_SOL later
	 * stamps the header, process row and summary as the registering user.
	 */
	private String NOM_RUC;
	private String USUARIO_SOL;
	private String MONEDA_CONTA;

	/**
	 * Only stores its arguments; all work, including reading the ticket directory, happens in run
	 * on the executing thread.
	 */
	public AjustPostAntSireNoDomRCEServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
		this.keyUsu = keyUsu;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	}

	@Override
	public void run() {
		ajustesPostAntSireNoDomiciliados();
	}

	public void ajustesPostAntSireNoDomiciliados() {

		// Keys the running ticket by ruc, book and period joined with no separator, e.g. R, L and
		// P give RLP; both exit paths remove this entry using the same key.
		App.PROCESOS.put(this.keyUsu.getNumRuc() + this.keyUsu.getCodLibro() + this.keyUsu.getPerTribu(), numTicket);

		LOGGER.info("Proceso creado: " + App.PROCESOS);
		// INICIO DE CALCULO DE TIEMPO
		LocalDateTime datetime = LocalDateTime.now();
		LOGGER.info("Hora inicio = " + datetime);

		// Every process-row update in this method matches the row by this ticket number.
		Map<String, Object> fieldWhere = new HashMap<>();
		fieldWhere.put("num_ticket", numTicket);

		Map<String, Object> fieldUpdate = new HashMap<>();

		ProcMasivoRCE procesoMasi = new ProcMasivoRCE();
		ProcMasResRCE procMasRes = new ProcMasResRCE();

		procesoMasi.setNum_ticket(numTicket);

		// File names are appended straight onto this path, so the code relies on it ending with a
		// separator; backslashes become forward slashes first.
		String fileFullPath = ExportarUtil
				.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket)
				.replace("\\", "/");

		LOGGER.info("Lee los parametros.." + fileFullPath);

		List<InconsistRCE> listInconsist = new ArrayList<>();
		List<CompAjustPostPANDRCE> listaAjuste = new ArrayList<CompAjustPostPANDRCE>();

		try {

			// Opens the connection for this user key before any DAO call below uses it.
			DBConex.getInstance().getConexionSire(keyUsu);

			Integer totalComprobantesValidado = 0; // cp validados (con error sunat)
			Integer totalComprobantesValParam = 0; // cp validados Parametricamente
			Integer totalFilaErrores = 0; // cp con error de formato
			Integer totalIncParam = 0; // inconsisten parametricamente
			Integer totalIncFun = 0; // inconsistencia sunat

			Integer numFilas = 0;
			// These three values are passed unchanged to validaParametrico, as is the null queue
			// below.
			Integer origen = 12;
			Integer tipoVal = 1;
			Integer aplicativo = 1;

			ConcurrentLinkedQueue<String> colaValidacion = null; // Cola de validacion de la lista de cp

			// Reads per-ticket settings that must already exist in the ticket directory; the file
			// is deleted right after, and pa_map still reads from the loaded object.
			EnvioParam param = new EnvioParam(fileFullPath + "prams.prop");

			USUARIO_SOL = param.getUSUARIO_SOL();
			MONEDA_CONTA = param.getMONEDA_CONTA();
			NOM_RUC = param.getNOM_RUC();

			new File(fileFullPath + "prams.prop").delete();

			// Settings handed to the parametric validation, combining the user key, the loaded
			// settings and the uploaded file name.
			Map<String, Object> pa_map = new HashMap<>();
			pa_map.put("numRuc", this.keyUsu.getNumRuc());
			pa_map.put("nomRuc", param.getNOM_RUC());
			pa_map.put("numTicket", numTicket);
			pa_map.put("perTribu", this.keyUsu.getPerTribu());
			pa_map.put("codMoneda", param.getMONEDA_CONTA());
			pa_map.put("usuarioSOL", param.getUSUARIO_SOL());
			pa_map.put("nomArchivo", fileExport.getName());
			pa_map.put("notaCredito", param.getCOD_TIPO_CDP_NOTA_CREDITO());
			pa_map.put("listaBloqueados", param.getRUCS_BLOQUEADOS());

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - 1. Limpia datos");

			// LIMPIAR DATOS
			compTxtDAO.ejecutarQueryFile("/sql/rce/importcmptxt2.sql", this.keyUsu);
			compTxtDAO.ejecutarQueryFile("/sql/rce/importINCONSIST2.sql", this.keyUsu);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - 2. Actualiza estado a validando");

			// State 02 is saved with the file name and start times; the two timestamps come from
			// separate Date calls and can differ slightly.
			fieldUpdate.put("nom_arch_impor", fileExport.getName());
			fieldUpdate.put("cod_esta_proceso", "02"); // VALIDANDO
			fieldUpdate.put("fec_carg_impor", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_inicio_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			procesoMasivoDAO.actualizar( this.keyUsu, fieldUpdate, fieldWhere);

			String ruta = fileFullPath + fileExport.getName();
			if (fileExport.getName().toLowerCase().endsWith("zip")) {
				ruta = fileFullPath + fileExport.getName().toLowerCase().replace(".zip", ".txt");
			}

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - 3. Copiar archivo txt a MIGE");

			// COPIAR ARCHIVO TXT AL MIGE PARA SU PROCESAMIENTO
			String ruta_archivo = Utilitario.getElementoNotNull(Utilitario.copiarArchivo(fileExport.getAbsolutePath(),
					fileFullPath + fileExport.getName()), 0);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - 4. Enumerar y genera car del archivo.");
			// ENUMERAR ARCHIVO TXT Y GENERAR CAR
			totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRCE_AjustPostAnterior_NoDomiciliado(
					new File(ruta_archivo), new File(fileFullPath + "diff.txt"), numTicket);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - 5. Corta el archivo.");
			int nFilasCorte = 0;

			// Piece size grows with the count: 50,000 gives 5,000 rows per piece, 60,000 gives
			// 10,000, and 150,000 gives 25,000.
			if (totalComprobantesValParam <= 50000) {
				nFilasCorte = 5000;
			} else if (totalComprobantesValParam <= 100000) {
				nFilasCorte = 10000;
			} else {
				nFilasCorte = 25000;
			}

			int cantCortes = 0;

			// The number of pieces returned tells validaParametrico how many chunks of diff.txt to
			// process.
			cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"), nFilasCorte);

			LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);
			
			
			
			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - 6. Importar data a sqlite.");
					// Loads the .car file from the enumeration step before the duplicate lookup
					// below queries through the same DAO and user key.
					compTxtDAO.insertBatchFile(fileFullPath + "diff.txt.car", this.keyUsu);
			
			// VALIDACIONES RCE
			
			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - 7. Realiza validaciones RCE");

			Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT( this.keyUsu);
			
			// Validation rules are loaded before validating; the call writes per-piece results
			// that the union step gathers by their .PAR and .LIB suffixes.
			ValidacionParametricoRCE.cargarJsonValidaciones();
			ArchivoUtil.validaParametrico(pa_map, fileFullPath, "diff.txt", origen, cantCortes, listCodCarDuplcado,
					colaValidacion, keyUsu, tipoVal, aplicativo);


			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - 8. Unir archivos");

			// UNIR ARCHIVOS PAR LIB
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIB", ".LIB", 0);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - 9. Calcula totales");
			// Counts are line counts: e.g. 1,000 enumerated vouchers with 940 lines in
			// diff.txt.LIB give a totalFilaErrores of 60.
			numFilas = ArchivoUtil.countFile(fileFullPath + "diff.txt").intValue(); //cp informados
			totalIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.PAR").intValue(); //cp con inconsistencia parametrica
			totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath + "diff.txt.LIB").intValue(); //cp con datos migrados
			totalFilaErrores = totalComprobantesValParam - totalComprobantesValidado;

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - 10. Inicia Grabado de Datos");

			// GRABAR LIB ,PAR
			LOGGER.info("--cargando datos a COMPAJUSTPOSTPAND");
			// Valid rows go to the adjustments table and inconsistent rows to the inconsistency
			// table, both under the same user key.
			ajustePostDAO.insertBatchFile(fileFullPath + "diff.txt.LIB", this.keyUsu);
			
			LOGGER.info("--cargando datos a INCONSIST parametrico");
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", this.keyUsu);

			// los comprobantes del ajuste son las filas validas cargadas (diff.txt.LIB)
			Integer numReg = totalComprobantesValidado;

			// Header fields start empty and are assigned below; only the header branch uses them.
			String codLibroCabeceraRC = "";
			String num_ajuste_posterior = "";
			String ind_enviado_ajuste = "";
			String cod_estado_ajuste = "";
			String ind_propuesta_ajuste = "";
			String ind_tipo_ajuste_posterior = "";
			String ind_ajuste_posterior_ple = "";
			String cod_situacion = "";
			java.lang.Integer cnt_total_documentos = 0;
			String cod_usuregis = "";
			String fec_regis = "";
			String fec_modif = "";

			// la ruta trae el registro 080000; la cabecera va en el libro de no domiciliados, como sus filas y su envio
			codLibroCabeceraRC = "080500";

			// The next correlative number is taken on every run, though only the no-inconsistency
			// branch stores it in a header.
			num_ajuste_posterior = String.valueOf(ajustePosteriorDAO.correlativo(this.keyUsu));
			ind_enviado_ajuste = "0";
			cod_estado_ajuste = "1";
			ind_propuesta_ajuste = "No";
			ind_tipo_ajuste_posterior = "5";
			ind_ajuste_posterior_ple = "";
			cod_situacion = "1";
			cnt_total_documentos = numReg;
			cod_usuregis = this.USUARIO_SOL;
			fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			
			 // A fresh map, so the process row's final update carries only the state and closing
			 // fields, not the validating-stage values.
			 fieldUpdate = new HashMap<String,Object>();
			// Any line in diff.txt.PAR blocks the header: e.g. a totalIncParam of 3 saves state 03
			// only, while 0 saves state 04 and inserts the header.
			if (totalIncParam> 0) {
				fieldUpdate.put("cod_esta_proceso", "03"); // CON ERROR DE VALIDACION
			} else {
				fieldUpdate.put("cod_esta_proceso", "04"); // MIGRADO
				
				LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - Inicia Grabado de Datos en Cabecera");
				
				
				// totales de no domiciliados, como AjustesPostNDRCEServiceThread; la cabecera en su libro 080500
				AjustePostRCE cabecera = ajustePosteriorDAO.calcularTotalesND(this.keyUsu, num_ajuste_posterior,
						numTicket, ind_enviado_ajuste, cod_estado_ajuste, ind_propuesta_ajuste,
						ind_tipo_ajuste_posterior, ind_ajuste_posterior_ple, cod_situacion, cnt_total_documentos,
						cod_usuregis, fec_regis);
				cabecera.setCod_libro(codLibroCabeceraRC);

				ajustePosteriorDAO.insertCabAjustPost(cabecera, this.keyUsu, USUARIO_SOL);

			}

			
			
			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - 11. Actualiza Proceso");
			// Actualizar Proceso Masivo
			procMasRes.setCod_libro(keyUsu.getCodLibro());
			procMasRes.setNum_ticket(numTicket);
			procMasRes.setNum_ruc(keyUsu.getNumRuc());
			procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
			procMasRes.setCnt_filas_validada(totalComprobantesValidado);
			procMasRes.setCnt_cp_informados(numFilas);
			procMasRes.setCnt_errores(totalIncParam + totalIncFun + listInconsist.size());
			procMasRes.setCnt_cp_error((numFilas - totalComprobantesValidado));
			procMasRes.setCod_usuaregis(USUARIO_SOL);
			procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			// Closing fields join the state chosen above, so a single update ends the process row.
			fieldUpdate.put("cod_usumodif",  USUARIO_SOL);
			fieldUpdate.put("fec_modif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			fieldUpdate.put("fec_fin_proceso",  FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - 12. Inserta Resumen Proceso");

			// Insert Proc_Masivo_Res
			procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - 13. Genera Reporte Inconsistencias");

			// REPORTE EXCEL DE INCONSISTENCIAS
			generalRCEService.descargarArchivoReporteInconsisAjustPosterioresAnterior(keyUsu, fileFullPath, listInconsist, numTicket,
					fileExport.getName(), totalComprobantesValidado, totalIncParam, (totalIncFun + listInconsist.size()), NOM_RUC,
					numFilas, totalFilaErrores);

			LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>> - PROCESO FINALIZADO");

			// HILO FINALIZADO
			LOGGER.info("Removiendo proceso: " + App.PROCESOS);
			// Two-argument remove drops the entry only if it still maps to this ticket. On any
			// exception the catch block removes it instead.
			App.PROCESOS.remove(this.keyUsu.getNumRuc() + this.keyUsu.getCodLibro() + this.keyUsu.getPerTribu(),
					numTicket);

			// borrar files
			File rutaFile = new File(fileFullPath);

			// Clears working files but keeps any name ending in zip; unlike the lowercased check
			// above, this test is case-sensitive.
			File[] list = rutaFile.listFiles();
			for (File file : list) {
				if (!file.getName().endsWith("zip")) {
					file.delete();
				}
			}

		} catch (Exception e) {

			// Marks the process row with state 11 and an end time; the inner try keeps a failing
			// update from skipping the unregister step.
			e.printStackTrace();
			LOGGER.error("<<ERROR EN IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>>  " + e.getMessage());
			try {
				fieldUpdate = new HashMap<>();
				fieldUpdate.put("cod_esta_proceso", "11");
				fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
			} catch (Exception ex) {
				LOGGER.error("<<ERROR EN IMPORTAR AJUSTE POSTERIOR ANTERIOR NO DOMICILIADOS>>  " + ex.getMessage());
			}
			App.PROCESOS.remove(this.keyUsu.getNumRuc() + this.keyUsu.getCodLibro() + this.keyUsu.getPerTribu(), numTicket);
		}

		// FIN DE CALCULO DE TIEMPO
		LocalDateTime datetime2 = LocalDateTime.now();
		// Logged on both the success path and the failure path, because the catch block does not
		// return.
		LOGGER.info("Hora fin = " + datetime2);

	}
}
