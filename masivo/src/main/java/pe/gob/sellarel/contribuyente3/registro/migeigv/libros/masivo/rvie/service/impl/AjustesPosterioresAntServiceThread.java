/*
 * Runs one import of a zipped upload of earlier later-adjustments for a taxpayer, book and period
 * held in keyUsu, tracked under a ticket. importarAjustePosterioresAnt reads the ticket's
 * prams.prop, unzips the upload, numbers its rows into diff.txt, splits it into chunks, loads it,
 * validates the chunks and merges their outputs by extension (.PAR, .AJU, .FUN, .AJUM). It then
 * counts those files, writes the adjustment header, batch-loads each output, inserts consolidated
 * totals, updates the process row, adds a summary row and builds the report from the .PAR
 * inconsistencies. The helpers read fields that the import sets first (USUARIO_SOL,
 * numAjustePosterior), so they only make sense after it has reached them. run wraps the import so
 * that any failure still closes the process row.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjustePost;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjPostCompDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjPostConsDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjustePostDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompTxtDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DocuModAjusDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ParametroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasResDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.AjPostCompDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.AjPostConsDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.AjustePostDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CompTxtDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.DocuModAjusDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ParametroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasResDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;

public class AjustesPosterioresAntServiceThread implements Runnable{

	private static final Logger LOGGER = LoggerFactory.getLogger(AjustesPosterioresAntServiceThread.class);

	/**
	 * Every DAO and service is fetched from FabricaServicio when the object is built, so the
	 * factory must be ready before this constructor runs.
	 */
	private GeneralService generalService = FabricaServicio.instance.getBean(GeneralServiceImpl.class);
	private ProcMasivoDAO procMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);
	private ProcMasResDAO procMasResDAO = FabricaServicio.instance.getBean(ProcMasResDAOImpl.class);
	private AjustePostDAO ajustePosteriorDao = FabricaServicio.instance.getBean(AjustePostDAOImpl.class);
	private AjPostCompDAO ajPostCompDAO = FabricaServicio.instance.getBean(AjPostCompDAOImpl.class);
	private AjPostConsDAO ajPostConsDAO = FabricaServicio.instance.getBean(AjPostConsDAOImpl.class);
	private DocuModAjusDAO docuModAjusDAO = FabricaServicio.instance.getBean(DocuModAjusDAOImpl.class);
	private InconsistDAO inconsistDAO = FabricaServicio.instance.getBean(InconsistDAOImpl.class);
	private ParametroDAO parametroDAO = FabricaServicio.instance.getBean(ParametroDAOImpl.class);
	private CompTxtDAO compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAOImpl.class);

   private KeyUsu keyUsu;
	private File fileExport;
	private String numTicket;
	/**
	 * These four values come from prams.prop in step 1 of the import and stay null until then.
	 * USUARIO_SOL is stamped as the registering or modifying user on every row written here.
	 */
	private String NOM_RUC;
	private String CONTABILIDAD;
	private String USUARIO_SOL;
	private String FEC_OBLIGADO;
	/**
	 * Holds the number from the second correlativo call in the import. Both the header and the
	 * consolidated row are stamped with it, which links them.
	 */
	private int numAjustePosterior;

	/**
	 * Only stores the key, the uploaded zip and the ticket. All work is deferred to run on
	 * whichever thread executes this Runnable.
	 */
	public AjustesPosterioresAntServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
		super();
		this.keyUsu = keyUsu;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	}

	@Override
	public void run() {
		// Any failure is printed here and the process row is marked "11" (finalizado por error del
		// sistema), so the caller polling the ticket sees it end.
		try {
			importarAjustePosterioresAnt();
      } catch (Exception e) {
         e.printStackTrace();
         try {
            // A new ProcMasivo carrying only the ticket, state and end time is sent. The
            // half-filled object built inside the import is out of scope here.
            ProcMasivo procesoMasi = new ProcMasivo();
            procesoMasi.setNum_ticket(numTicket);
            procesoMasi.setCod_esta_proceso("11");
            procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            procMasivoDAO.actualizar(keyUsu, procesoMasi);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
	}
	
	/**
	 * Each numbered step depends on files written by earlier steps in the ticket directory, so the
	 * order cannot be changed. Any exception stops the import where it is and is handled by run.
	 */
	public void importarAjustePosterioresAnt() throws Exception {
		/*HORA INICIO*/
		LocalDateTime datetime =  LocalDateTime.now();
		LOGGER.info("Hora inicio = "+datetime);		
		Integer totalComprobantesValParam = 0;
		// Passed as null to validaParametrico, and the first argument there is null as well.
		ConcurrentLinkedQueue<String> colaValidacion = null;
		Integer tipoVal = 1;
		Integer origen = 10;
		Integer aplicativo = 1;
		Integer totalCompValidos = 0;
		Integer numFilaInformados = 0;
		Integer totIncParam = 0;
		Integer totIncFuncion = 0;
		AjustePost ajustePost = null;

		LOGGER.info("<<AJUSTES POSTERIORES ANTERIORES - VENTAS>> INICIO PROCESO>>");

		// 1. OBTENER PARAMETROS
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket).replace("\\", "/");
		// fileFullPath is the ticket directory with backslashes turned into forward slashes and
		// ends with a separator, because every file name below is appended to it directly.
		Map<String, String> pa = ExportarUtil.leerParametros(fileFullPath+"prams.prop");
		this.NOM_RUC = pa.get("NOM_RUC");
		this.CONTABILIDAD = pa.get("CONTABILIDAD");
		this.USUARIO_SOL = pa.get("USUARIO_SOL");
		this.FEC_OBLIGADO = pa.get("FEC_OBLIGADO");

		
		// 2. PROCESOMASIVO
		ProcMasivo procesoMasi = new ProcMasivo();
		// procesoMasi is only filled here. It is written once near the end through actualizar,
		// after its state code is chosen.
		procesoMasi.setNum_ruc(keyUsu.getNumRuc());
		procesoMasi.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
		procesoMasi.setNum_ticket(numTicket);
		procesoMasi.setNom_arch_impor(fileExport.getName());
		procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date() , "yyyy-MM-dd HH:mm:ss"));

		numAjustePosterior = ajustePosteriorDao.correlativo(keyUsu);
		
		// 3. ELIMINAR AJUSTE POSTERIORES CONSOLIDADOS
		ajPostConsDAO.eliminarTodo(keyUsu);

		// 4. EXTRAER ARCHIVO TXT  
		LOGGER.info("1. Extraer archivo txt");
		// Takes the element at index 0 of the list unZip returns and uses it as the path of the
		// extracted text file to process.
		String ruta = Utilitario.getElementoNotNull(Utilitario.unZip(fileExport, fileFullPath),0);
		// 5. ENUMERAR Y GENERAR CAR DEL ARCHIVO.
		LOGGER.info("2. Enumerar y genera car del archivo.");
		// Writes a numbered copy of the upload as diff.txt and returns its row count. That count
		// sets the chunk size below.
		totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRVIE_AjusAnt(new File(ruta), new File(fileFullPath+"diff.txt"), numTicket);
		// 6. CORTA EL ARCHIVO.
		LOGGER.info("3. Corta el archivo.");
		
		int nFilasCorte = 0;
		// Chunk size grows with volume. For example, 40,000 rows give chunks of 5,000, 80,000 give
		// 10,000, and 120,000 give 25,000.
		if(totalComprobantesValParam <= 50000) {
			nFilasCorte = 5000;
		}else if(totalComprobantesValParam <= 100000){
			nFilasCorte = 10000;
		}else{
			nFilasCorte = 25000;
		}
		// The number of chunks returned is passed to validaParametrico so it knows how many part
		// files to process.
		int cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"),nFilasCorte);
		LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);
		LOGGER.info("4. Importar data a sqlite.");

		// 7. IMPORTA DATA A SQLITE.
		compTxtDAO.insertBatchFile(fileFullPath+"diff.txt", keyUsu);

		// 8. BUSCA DUPLICADOS
		LOGGER.info("5. Busca duplicados");
		// Duplicates are found in the loaded diff.txt rows before validation, and the map is
		// handed to validaParametrico.
		Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);
		// 9. REALIZA VALIDACIONES
		LOGGER.info("6. Realiza validaciones RVIE");
		// Uses origen 10, tipoVal 1 and aplicativo 1. Validation leaves per-chunk outputs whose
		// extensions are merged next.
		ArchivoUtil.validaParametrico(null, fileFullPath,"diff.txt",origen,cantCortes,listCodCarDuplcado,colaValidacion, keyUsu, tipoVal, aplicativo);
		// 10. UNIR ARCHIVOS
		LOGGER.info("7. Unir archivos");
		// Each call joins the chunk outputs with that extension into one diff.txt.<ext> file. The
		// counts and batch loads below read only these merged files.
		ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
		ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.AJU", ".AJU", 0);
		ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.FUN", ".FUN", 0);
		ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.AJUM", ".AJUM", 0);

		LOGGER.info("8. Calcula totales");
		// 11. Calcula total
		numFilaInformados = ArchivoUtil.countFile(fileFullPath+"diff.txt").intValue();
		totIncParam = ArchivoUtil.countFile(fileFullPath+"diff.txt.PAR").intValue();
		totalCompValidos = ArchivoUtil.countFile(fileFullPath+"diff.txt.AJU").intValue();
		totIncFuncion = ArchivoUtil.countFile(fileFullPath+"diff.txt.FUN").intValue();
		// Rows in diff.txt.999 are added to the parametric count. For example, 3 .PAR rows plus 2
		// .999 rows give totIncParam 5.
		totIncParam = ArchivoUtil.countFile(fileFullPath+"diff.txt.999").intValue() + totIncParam;

		// This second read is the value the header and the consolidated row are stamped with.
		numAjustePosterior = ajustePosteriorDao.correlativo(keyUsu);
		
		// Eliminar AjusPostComp si existiera en los registros para el usuario.
		ajPostCompDAO.eliminarTodo(keyUsu);

		ajustePost = addCabeceraAjustePosterior(numAjustePosterior, numTicket);
		ajustePosteriorDao.insertar(ajustePost, keyUsu);

		//PARAMETROCONFIG
		LOGGER.info("9. INICIA GRABADO DE DATOS ");
		parametroDAO.actualizarParametroCambioBD(keyUsu, "1");

		LOGGER.info("--cargando datos a AJPOSTCOMP");
		// 1.- Inserta AJPOSTCOMP...
		ajPostCompDAO.insertBatchFile(fileFullPath + "diff.txt.AJU", keyUsu);

		LOGGER.info("--cargando datos a DOCUMODLIB");
		// 2.- Inserta DOCUMODLIB...
		docuModAjusDAO.insertBatchFile(fileFullPath + "diff.txt.AJUM", keyUsu);

	   LOGGER.info("--cargando datos a INCONSIST parametrico");
		// 3.- Inserta INCONSIST PARAMETRICO...
		inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);

		LOGGER.info("--cargando datos a INCONSIST funcional");
		// 4.- Inserta INCONSIST FUNCIONALES...
		inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.FUN", keyUsu);

		LOGGER.info("7. cargando datos a INCONSIST parametrico 999");
		inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.999", keyUsu);
		
		LOGGER.info("<<AJUSTES POSTERIORES - VENTAS>> TOTAL CONSOLIDADOS");
		// Runs after all loads. Step 3 already removed this key's earlier consolidated rows.
		addConsolidado();

		// Only parametric and .999 inconsistencies choose the state. Functional ones do not, so 0
		// of those two with 4 functional still gives "04".
		if (totIncParam > 0) {
			procesoMasi.setCod_esta_proceso("03");
		} else {
			procesoMasi.setCod_esta_proceso("04");
		}

		// ACTUALIZAR PROCMASIVO
		ProcMasRes procMasRes = new ProcMasRes();
		procMasRes.setNum_ticket(numTicket);
		procMasRes.setNum_ruc(keyUsu.getNumRuc());
		procMasRes.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
		procMasRes.setCnt_filas_validada(totalCompValidos);
		procMasRes.setCnt_cp_informados(numFilaInformados);
		procMasRes.setCnt_errores(totIncParam);
		// Rows with an error are those not in .AJU. For example, 1,000 informed and 940 valid give
		// 60.
		procMasRes.setCnt_cp_error(numFilaInformados - totalCompValidos);
		procMasRes.setCod_usuregis(USUARIO_SOL);
		procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

		procesoMasi.setCod_usumodif(USUARIO_SOL);
		procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		LOGGER.info("<<AJUSTES POSTERIORES ANTERIORES - VENTAS>> ACTUALIZAR PROCESO");
		// The process row is updated before the summary row is inserted, both under the same
		// ticket.
		procMasivoDAO.actualizar(keyUsu, procesoMasi);
		LOGGER.info("<<AJUSTES POSTERIORES ANTERIORES - VENTAS>> INSERTAR PROCMASRESUMEN");
		procMasResDAO.insertar(keyUsu, procMasRes);

		// OBTENEMOS LA LISTA DE DOCUMENTO CON INCONSISTENCIAS
		List<Inconsist> listInconsist = obtenerListaInconsistencia(fileFullPath);

		LOGGER.info("<<AJUSTES POSTERIORES ANTERIORES - VENTAS>> DESCARGAR REPORTE");
		generalService.descargarArchivoReporteAjusteAnterior(keyUsu, listInconsist, numTicket, totalCompValidos, fileExport.getName(), NOM_RUC);
		LOGGER.info("<<AJUSTES POSTERIORES ANTERIORES - VENTAS>> PROCESO FINALIZADO");

		//Eliminamos el archivo PRAMS
		new File(fileFullPath+"prams.prop").delete();

		/*HORA FIN*/
		LocalDateTime horaFin =  LocalDateTime.now();
		LOGGER.info("Hora fin = "+horaFin);
	}

	/**
	 * Parses each pipe-separated line of diff.txt.PAR into an Inconsist by position, from index 0
	 * up to index 19. String.split drops trailing empty fields, so a line shorter than 20 fields
	 * throws ArrayIndexOutOfBoundsException. Non-numeric text at indexes 1, 8–11, 12 or 13 throws
	 * NumberFormatException. An empty file gives an empty list.
	 */
	private List<Inconsist> obtenerListaInconsistencia(String fileFullPath) throws NumberFormatException, IOException {
		List<Inconsist> listInconsist = new ArrayList<>();
		BufferedReader reader = new BufferedReader(new FileReader(new File(fileFullPath + "diff.txt.PAR")));
		String linea;
		while ((linea = reader.readLine()) != null) {
			String[] campos = linea.split("\\|");
			Inconsist inconsist = new Inconsist();
			inconsist.setNum_ruc(campos[0]);
			inconsist.setPer_peri_tributa(Integer.valueOf(campos[1]));
			inconsist.setCod_car(campos[2]);
			inconsist.setCod_inconsis(campos[3]);
			inconsist.setCod_tipo_cdp(campos[4]);
			inconsist.setNum_serie_cdp(campos[5]);
			inconsist.setNum_cdp(campos[6]);
			inconsist.setNum_ticket(campos[7]);
			inconsist.setCod_tipo_carga(Integer.valueOf(campos[8]));
			inconsist.setNum_operacion(Integer.valueOf(campos[9]));
			inconsist.setNum_registro(Integer.valueOf(campos[10]));
			inconsist.setCod_tipo_inconsis(Integer.valueOf(campos[11]));
			inconsist.setMto_val_inconsis(new BigDecimal(campos[12]));
			inconsist.setMto_total_cp(new BigDecimal(campos[13]));
			inconsist.setCod_clase(campos[14]);
			inconsist.setCod_estado(campos[15]);
			inconsist.setCod_origen(campos[16]);
			inconsist.setCod_usuregis(campos[17]);
			inconsist.setCod_usumodif(campos[18]);
			inconsist.setFec_regis(campos[19]);
			listInconsist.add(inconsist);
		}
		reader.close();
		return listInconsist;
	}

	/**
	 * Builds the header with fixed values: not sent (0), state 1, proposal flag "No", adjustment
	 * type 2 and indicator "G". The number is stored as text, so 7 becomes "7".
	 */
	private AjustePost addCabeceraAjustePosterior(int numAjustePosterior, String numTicket) {
		AjustePost ajustePost = new AjustePost();
		ajustePost.setNum_ajus_post(String.valueOf(numAjustePosterior));
		ajustePost.setNum_ruc(keyUsu.getNumRuc());
		ajustePost.setPer_periodo_tribu(Integer.parseInt(keyUsu.getPerTribu()));
		ajustePost.setNum_ticket(numTicket);
		ajustePost.setInd_enviado_ajus(0);
		ajustePost.setCod_estado_ajus(1);
		ajustePost.setInd_prop_ajus("No");
		ajustePost.setInd_tipo_ajus_post(Integer.parseInt("2"));
		ajustePost.setInd_ajus_post_ple("G");
		ajustePost.setCod_usuregis(USUARIO_SOL);
		ajustePost.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		return ajustePost;
	}

	/**
	 * Takes the totals object from ajustePosteriorDao for this key and fills in the number, RUC,
	 * period and user. It forces the FOB and free-operation totals to zero whatever the DAO
	 * returned, then inserts it. It needs numAjustePosterior and USUARIO_SOL, which the import
	 * sets first.
	 */
	private void addConsolidado() throws Exception {
		AjPostCons ajusteCons = ajustePosteriorDao.obtenerConsolidadoAjuste(keyUsu);
		ajusteCons.setNum_ajus_post(String.valueOf(numAjustePosterior));
		ajusteCons.setNum_ruc(keyUsu.getNumRuc());
		ajusteCons.setPer_periodo_tribu(Integer.parseInt(this.keyUsu.getPerTribu()));
		ajusteCons.setMto_total_valor_fob(BigDecimal.ZERO);
		ajusteCons.setMto_total_oper_gratu(BigDecimal.ZERO);
		ajusteCons.setCod_usuregis(USUARIO_SOL);
		ajusteCons.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		ajPostConsDAO.insertar(keyUsu, ajusteCons);
	}

}
