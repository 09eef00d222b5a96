package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompLibroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ParametroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CompLibroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ParametroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.ProcesoMasivoService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.GrabadorcpcasillaspropuestaService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.GrabadorcpcasillaspropuestaServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.TusClientRVI;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.TusClientRVIImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Parametros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers.ParamRegistrarPreliminar;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.client.ClienteRest;
import pe.gob.sellarel.contribuyentems.registro.migeigv.libros.gestionprocesosmasivos.beans.ResumenAceptacion;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

public class RegistrarPreliminarServiceThread implements Runnable {

	private static final Logger LOGGER = LoggerFactory.getLogger(RegistrarPreliminarServiceThread.class);

	// Inyino clase de servicio
	private ProcMasivoDAO procMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);
	private CompLibroDAO compLibroDAO = FabricaServicio.instance.getBean(CompLibroDAOImpl.class);
	private InconsistDAO inconsistDAO = FabricaServicio.instance.getBean(InconsistDAOImpl.class);
	private ParametroDAO parametroDAO = FabricaServicio.instance.getBean(ParametroDAOImpl.class);
	private TusClientRVI tusClientRVI = new TusClientRVIImpl();

	private GeneralService generalService = FabricaServicio.instance.getBean(GeneralServiceImpl.class);
	private ProcesoMasivoService procesoMasivoService = FabricaServicio.instance.getBean(ProcesoMasivoServiceImpl.class);
	
	private GrabadorcpcasillaspropuestaService casillaService = new GrabadorcpcasillaspropuestaServiceImpl();

	// Propiedades del Hilo
	private KeyUsu keyUsu;
	private String numTicket;
	private Map<String, String> parametros;
	private String rutaTicket;

	public RegistrarPreliminarServiceThread(KeyUsu keyUsu, Map<String, String> parametros) {
		this.keyUsu = keyUsu;
		this.parametros = parametros;
		this.numTicket = parametros.get("numTicket");
	}

	@Override
	public void run() {
		registrarPreliminar();
	}

	/**
	 * Metodo principal para registrar propuestas de cliente.
	 */
	private void registrarPreliminar() {

		// The key is RUC + book code + period. It marks this ticket as running and is removed on
		// both success and failure. An exception thrown before the try, for example from
		// crearDirectorioTicket, leaves the key in place.
		App.PROCESOS.put(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);

		// Backslashes are converted to slashes because every file path below is built by plain
		// concatenation onto this folder.
		rutaTicket = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(),
				keyUsu.getPerTribu(), numTicket).replace("\\", "/");

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cod_usumodif", parametros.get("usuario"));

		try {

			DBConex.getInstance().getConexionSire(keyUsu);

			LOGGER.info("<<registrarPreliminar>>  procesar Inicia <<<<<<");

			procesarAceptarPreliminarTus();

			// "04" is the finished status and "11" the error status set in the catch below; the
			// control process flag is set to "3" only on success.
			params.put("cod_esta_proceso", "04");
			params.put("fec_fin_proceso",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			params.put("cod_error", null);
			params.put("des_error", null);
			params.put("nom_arch_impor", null);

			// Actualizamos estado del ticket.
			procesoMasivoService.actualizarEstadoTicket(keyUsu, numTicket, params);
			generalService.actualizarControlProceso(keyUsu, "3");

			App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());

			LOGGER.info("<<registrarPreliminar>>  procesar finaliza<<<<<<<");
			DBConex.getInstance().closeConexion(keyUsu);

			// This runs after the connection is closed, so it does not depend on the database.
			Utilitario.descargarListaArchivo(Arrays.asList("personalizado"), rutaTicket + "drop.iso");

		} catch (Exception e) {
			LOGGER.error(Utilitario.getStackTraceFromException(e));
			App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
			
			params.put("cod_esta_proceso", "11");
			params.put("fec_fin_proceso",
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			params.put("cod_error", "500");
			params.put("des_error", "Ocurrio un error interno revise el log.");
			
			// The error status is written locally first and then reported to the server with codes
			// "105"/"07". The nested catch keeps a second failure from escaping run() after it has
			// been logged.
			try {
				procesoMasivoService.actualizarEstadoTicket(keyUsu, numTicket, params);
				ClienteRest.getInstance().actualizarEstadoProcesoMasivo(keyUsu.getPerTribu(), numTicket, "105", "07");
				DBConex.getInstance().closeConexion(keyUsu);
			}catch(Exception e1) {
				LOGGER.error(Utilitario.getStackTraceFromException(e1));
			}
		}
	}

	/**
	 * Sub-states run from "0" to "8": 0 writes the book header, 1 has no work, 2 writes vouchers,
	 * inconsistencies and boxes, 3 writes the summary, 4 has no work, 5 builds the zip, 6 uploads
	 * it by TUS, 7 requests processing, and 8 is done. A ticket that is not found is an error.
	 */
	private void procesarAceptarPreliminarTus() throws Exception {
		
		String fase = "0";
		String idTus = "";
		String nameTxtRegistroLibros = keyUsu.getNumRuc() + "_registrosLibros.txt";
		String nameTxtPeriodoIncon = keyUsu.getNumRuc() + "_periodoInconsistencia.txt";
		String nameTxtCompLibro = keyUsu.getNumRuc() + "_comprobantesLibros.txt";
		String nameTxtCasillas = keyUsu.getNumRuc() + "_casillas.json";
		ResumenAceptacion resAceptacion = new ResumenAceptacion();
		Map<String, Object> params = new HashMap<String, Object>();
		String filePropuestas = "cargaArchivoPreliminar" + keyUsu.getNumRuc() + ".zip";
		Integer totComp = 0;
		
		ProcMasivo procesoMasivo = procesoMasivoService.obtenerTicket(keyUsu, numTicket);

		if (procesoMasivo != null) {

			// A null or empty sub-state is treated as "0", so a new ticket runs every phase.
			fase = (procesoMasivo.getCod_esta_sub_proc() != null && !procesoMasivo.getCod_esta_sub_proc().equals(""))
					? procesoMasivo.getCod_esta_sub_proc()
					: "0";

			idTus = procesoMasivo.getNom_arch_impor();
			
			// The record id is stored in COD_TIPO_CDP on the first pass, so a resumed run reuses
			// the same ObjectId and every file written before and after the interruption carries
			// one id. Only a null value generates a new id.
			ObjectId codRegistroLibro = procesoMasivo.getCod_tipo_cdp() == null ?  new ObjectId() : new ObjectId(procesoMasivo.getCod_tipo_cdp());

			// Cada fase continua con las siguientes para retomar un proceso interrumpido
			switch (fase) {
			
			case "0":
				descargarDataLibrosJson(codRegistroLibro, nameTxtRegistroLibros);

				params.put("COD_ESTA_SUB_PROC", "1");
				// Saving the generated id together with sub-state 1 is what lets a later resume
				// reuse it.
				params.put("COD_TIPO_CDP", codRegistroLibro.toHexString());

				procesoMasivoService.actualizarEstadoTicket(keyUsu, numTicket, params);
			case "1":
				params.put("COD_ESTA_SUB_PROC", "2");
				procesoMasivoService.actualizarEstadoTicket(keyUsu, numTicket, params);
			case "2":
				
				ParamRegistrarPreliminar paramRegPre = new ParamRegistrarPreliminar();
				paramRegPre.setCodRegistroLibro(codRegistroLibro);
				paramRegPre.getParamCasillas().setFile(rutaTicket.concat(nameTxtCasillas));
				paramRegPre.getParamCompLibro().setFile(rutaTicket.concat(nameTxtCompLibro));
				paramRegPre.getParamInconsis().setFile(rutaTicket.concat(nameTxtPeriodoIncon));
				
				descargarDatosComprobanteJson(paramRegPre);
				
				params.put("COD_ESTA_SUB_PROC", "3");
				procesoMasivoService.actualizarEstadoTicket(keyUsu, numTicket, params);
			case "3":
				totComp = descargarDataResumenComprobanteJson("2");
				params.put("COD_ESTA_SUB_PROC", "4");
				procesoMasivoService.actualizarEstadoTicket(keyUsu, numTicket, params);
			case "4":
				params.put("COD_ESTA_SUB_PROC", "5");
				procesoMasivoService.actualizarEstadoTicket(keyUsu, numTicket, params);
			case "5": {

				try {
					LOGGER.info("6.- GENERA EL ZIP DE ENVIO");
					resAceptacion.setIdRegistro(codRegistroLibro.toString());
					// totComp is still 0 when the run resumes at phase 4 or 5, because phase 3 did
					// not run; grabarDatosResumenAceptacion then recounts the documents from the
					// database.
					resAceptacion.setCantComprobantes(totComp);
					
					grabarDatosResumenAceptacion(resAceptacion, filePropuestas);
					
					// The listing is taken after resumen.txt is written, so the summary is
					// included in the zip. The summary does not list itself, nor the zip of an
					// earlier attempt: grabarDatosResumenAceptacion skips both by name.
					String[] myFiles = ZipUtility.listFilesForFolder(new File(rutaTicket), rutaTicket);
					String zipFile = rutaTicket.concat(filePropuestas);

					// The previous zip is deleted first, because the file listing below covers the
					// whole ticket folder and the zip is written into that same folder.
					Files.deleteIfExists(Paths.get(zipFile));

					ZipUtility.zip(myFiles, zipFile);

				} catch (Exception ex) {
					LOGGER.error(Utilitario.getStackTraceFromException(ex));
					throw new Exception("Ocurrio error al zipear los archivos");
				}

				params.put("COD_ESTA_SUB_PROC", "6");
				procesoMasivoService.actualizarEstadoTicket(keyUsu, numTicket, params);

			}
			case "6": {

				// idTus is cleared before sending so that a failed send can never leave an older
				// id behind; phase 7 then sees only the id returned by this upload.
				idTus = "";

				try {

					Map<String, String> metadata = new LinkedHashMap<>();
					metadata.put("type", "ACEPTAR_PRELIMINAR");
					metadata.put("origen", "desktop");
					metadata.put("fileName", filePropuestas);
					metadata.put("numRuc", keyUsu.getNumRuc());
					metadata.put("periodo", keyUsu.getPerTribu());

					File archivo = new File(rutaTicket.concat(filePropuestas));

					LOGGER.info("7.- Envia datos de zip al servidor..");

					idTus = tusClientRVI.enviarDatosTus(metadata, archivo); 

				} catch (Exception ex) {
					LOGGER.error(Utilitario.getStackTraceFromException(ex));
					throw new Exception(
							"Ocurrio error al enviar datos por TUS.");
				}

				params.put("COD_ESTA_SUB_PROC", "7");
				// The upload id is persisted before phase 7 so that a run resumed at phase 7 can
				// send the processing request without uploading the zip again.
				params.put("NOM_ARCH_IMPOR", idTus);
				procesoMasivoService.actualizarEstadoTicket(keyUsu, numTicket, params);

			}
			case "7": {

				// idTus is empty here when the upload returned nothing, or when a resumed run
				// starts at phase 7 with an empty NOM_ARCH_IMPOR on the ticket. In both cases the
				// processing request is not sent and the ticket fails.
				if (idTus.equals("")) {
					throw new Exception("No se cargo correctamente el archivo por TUS.");
				} else {
					LOGGER.info("8.- Envia peticion de procesamiento al servidor..");
					ClienteRest.getInstance().registrarPropuestaOfflineTus(2, idTus,
								filePropuestas, keyUsu.getNumRuc(), keyUsu.getPerTribu(), numTicket);

					LOGGER.info("<<AceptarPreliminar>>  datos correctamente enviados al servidor SUNAT.");

					params.put("COD_ESTA_SUB_PROC", "8");
					procesoMasivoService.actualizarEstadoTicket(keyUsu, numTicket, params);

				}
			}
			default:
				break;
			}
		} else {
			throw new Exception("No existe el ticket a procesar..");
		}

	}

	private void grabarDatosResumenAceptacion(ResumenAceptacion resAceptacion, String filePropuestas) throws Exception {
		
		String[] myFiles = ZipUtility.listFilesForFolder(new File(rutaTicket), rutaTicket);
		File file = null;
		
		// A count of 0 means the summary phase was skipped on resume, or it found no documents; in
		// either case the count is taken again from the summary table.
		if(resAceptacion.getCantComprobantes() == 0)
			resAceptacion.setCantComprobantes(descargarDataResumenComprobanteJson("2"));
		
		for (String myFile : myFiles) {
			file = new File(myFile);
			// The zip and the summary left by an earlier attempt are replaced in phase 5, so they are
			// not listed as files of the new zip.
			if (!file.getName().equals(filePropuestas) && !file.getName().equals("resumen.txt"))
				resAceptacion.getArchivos().put(file.getName(), file.length());
		}
		
    	Path out = Paths.get(rutaTicket.concat("resumen.txt")); 
    	try (FileOutputStream fos = new FileOutputStream(out.toFile());
    	     ObjectOutputStream oos = new ObjectOutputStream(fos)){
    		oos.writeObject(resAceptacion);
    	}
    	
	}

	private void descargarDataLibrosJson(ObjectId codRegistroLibro, String nameTxt) throws Exception {
		
		LOGGER.info("1.- INICIA DESCARGA DATOS CABECERA LIBRO A JSON..");
		PersistenceApi<CabRegLbro> persistence = new PersistenceApi<CabRegLbro>(CabRegLbro.class);
		persistence.setCn(DBConex.getInstance().getConexionSire(keyUsu));
				
		// The id column is the literal hex of the ObjectId, so the JSON header carries the record
		// id and not a database key. Only the single row from executeQueryForObject is serialized.
		String query = "SELECT        '"+codRegistroLibro+"' id,       "
				+ "NUM_RUC numRuc,       "
				+ "PER_PERI_TRIBUTA perPeriodoTributario,       "
				+ "COD_TIPO_REGIST codTipoRegistro,       "
				+ "COD_LIBRO codLibro,       "
				+ "NUM_AJUSTE_POSTERIOR numAjustePosterior,       "
				+ "IND_CONTENIDO indContenido,       "
				+ "COD_TIPO_PRELIMIN codTipoPreliminar,       "
				+ "COD_ESTADO_REGIST codEstadoRegistro,       "
				+ "IND_INFO_PRELIMINAR indInfoPreliminar,       "
				+ "COD_ESTADO_GENERA codEstadoGeneracion  "
				+ "FROM CABREGLBRO;";		
		
		Map map = persistence.executeQueryForObject(query);
		ObjectMapper objectMapper = new ObjectMapper();
		String jacksonData = objectMapper.writeValueAsString(map);
		
		Path out = Paths.get(rutaTicket.concat(nameTxt));
		// The file is deleted before an APPEND write, so a resumed run replaces the earlier
		// content instead of adding to it.
		Files.deleteIfExists(out);
		Files.write(out, jacksonData.getBytes(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		LOGGER.info("FINALIZA DESCARGA DATOS CABECERA LIBRO A JSON..");
		
	}
	
	private void descargarDatosComprobanteJson(ParamRegistrarPreliminar paramRegPre) throws Exception {
		
		LOGGER.info("2.- INICIA DESCARGA DATOS INCONSISTENCIA Y COMPROBANTE LIBROS A JSON..");
		String amazonia = parametros.get("esAmazonia");
		// Any value except "false", in any letter case, counts as Amazonia. A null "esAmazonia"
		// parameter throws NullPointerException here.
		boolean isAmazonia = !amazonia.equalsIgnoreCase("false");
		
		paramRegPre.setCarpeta(rutaTicket);
		paramRegPre.setKeyUsu(keyUsu);
		paramRegPre.setNumTicket(numTicket);
		paramRegPre.setNomRuc(parametros.get("nomRuc"));
		paramRegPre.getParamCasillas().setMonedaContabilidad(parametros.get("contabilidad"));
		paramRegPre.getParamCasillas().setExisteRegimenAmazonia033101(isAmazonia);
		paramRegPre.setDesTipInc(parametroDAO.obtenerMapParametros(keyUsu, "'5007', '5006'"));
		paramRegPre.setDesTipoCDP(parametroDAO.obtenerMapParametros(keyUsu, "'5038'"));
		
		// The old voucher and inconsistency files are removed because a retried phase 2 would
		// otherwise mix new output with partial output from the interrupted run. The casillas file
		// is not removed here.
		Files.deleteIfExists(Paths.get(paramRegPre.getParamCompLibro().getFile()));
		Files.deleteIfExists(Paths.get(paramRegPre.getParamInconsis().getFile()));
		
		compLibroDAO.descargarDatosComprobantes(paramRegPre);
		
		LOGGER.info("CULMINA LA DESCARGA DATOS INCONSISTENCIA A JSON..");

	}

	private String descargarDataInconsistenciaJson(ObjectId codRegistroLibro, String nameTxt) throws Exception {
		
		LOGGER.info("2.- INICIA DESCARGA DATOS INCONSISTENCIA A JSON..");
		Map<String, String> desTipInc = parametroDAO.obtenerMapParametros(keyUsu, "'5007', '5006'");
		Map<String, String> desTipoCDP = parametroDAO.obtenerMapParametros(keyUsu, "'5038'");

		Path out = Paths.get(rutaTicket.concat(nameTxt));
		Files.deleteIfExists(out);
		
		inconsistDAO.descargaDatosLibroJson(keyUsu, rutaTicket.concat(nameTxt), parametros.get("nomRuc"), desTipInc, desTipoCDP, numTicket, codRegistroLibro);
		LOGGER.info("CULMINA LA DESCARGA DATOS INCONSISTENCIA A JSON..");

		return rutaTicket.concat(nameTxt);
	}

	private String descargarDataComprobanteLibroJson(String nameTxt) throws Exception {
		
		LOGGER.info("3.- INICIA DESCARGA DATOS COMPROBANTE LIBRO A JSON..");
		Map<String, String> desTipInc = parametroDAO.obtenerMapParametros(keyUsu, "5028");
		Map<String, String> desTipoCDP = parametroDAO.obtenerMapParametros(keyUsu, "5038");

		compLibroDAO.descargaDatosLibroJson(keyUsu, rutaTicket.concat(nameTxt), parametros.get("nomRuc"), desTipInc, desTipoCDP);
		LOGGER.info("CULMINA LA DESCARGA DATOS COMPROBANTE LIBRO A JSON..");

		return rutaTicket.concat(nameTxt);
	}

	/**
	 * This writes <RUC>_resumenComprobantes.txt for the given summary type and returns the sum of
	 * cntDocumentos. For example, rows with 3 and 5 documents return 8, and no rows return 0.
	 */
	private Integer descargarDataResumenComprobanteJson(String codTipoResumen) throws Exception {
		
		LOGGER.info("4.- INICIA DESCARGA DATOS RESUMEN COMPROBANTE A JSON..");
		
		PersistenceApi<CabRegLbro> persistence = new PersistenceApi<CabRegLbro>(CabRegLbro.class);
		persistence.setCn(DBConex.getInstance().getConexionSire(keyUsu));
		
		// La razon social se escapa porque puede contener comillas simples
		String query = "SELECT  NUM_RUC numRuc,        "
				+ "'"+keyUsu.getCodLibro()+"' codLibro,        "
				+ "'"+String.valueOf(parametros.get("nomRuc")).replace("'", "''")+"' nomRazonSocial,         "
				+ "CAST(PER_PERIODO_TRIB AS TEXT) perTributario,        "
				+ "CAST(COD_TIPO_RESUMEN AS TEXT)  codTipoResumen,        "
				+ "DES_TIPO_RESUMEN desTipoResumen  "
				+ "FROM RESCOMP  WHERE COD_TIPO_RESUMEN = '"+codTipoResumen+"'";
		
		Map map = persistence.executeQueryForObject(query);		
		Map mapRVIE = new HashMap<>();
		
		query = "SELECT COD_TIPO_CDP codTipoCDP,           "
				+ "p.DES_PARAMETRO desCodTipoCDP,           "
				+ "CNT_DOCUMENTOS cntDocumentos,           "
				+ "MTO_TOT_VAL_FACEXP mtoValFactExpo,           "
				+ "MTO_TOT_DSCTO_BI mtoDsctoBI,           "
				+ "MTO_TOT_DSCTO_IGV mtoDsctoIGV,           "
				+ "MTO_TOT_EXONERADO mtoExonerado,           "
				+ "MTO_TOT_INAFECTO mtoInafecto,           "
				+ "MTO_TOT_BI_IVAP mtoBIIvap,           "
				+ "MTO_TOT_IVAP mtoIvap      "
				+ "FROM RESCONSTIPCP c left join PARAMETRO p "
				+ "on c.COD_TIPO_CDP = p.COD_PARAMETRO AND p.DES_TABLA = '5038'  "
				+ "WHERE COD_TIPO_RESUMEN = '"+codTipoResumen+"'";
		
		Object listDetResVentas = persistence.executeQueryForList(query);
		mapRVIE.put("lisDetallesResumenVentas", listDetResVentas);
		
		Integer cantotDoc = 0;
		if(listDetResVentas != null) {
			// Each cntDocumentos value must be non-null and an integer; otherwise the whole
			// summary phase fails.
			List<Map> lis = (List<Map>) listDetResVentas;
			if(lis.size() > 0) {
				for(Map dat: lis)
					cantotDoc += Integer.parseInt(dat.get("cntDocumentos").toString());
			}
		}
		
		// The total document count comes from the per-type rows summed above, not from RESCONSOL.
		query = "SELECT        "+cantotDoc+" cntTotalDocumentos,       "
				+ "MTO_TOT_VAL_FAC_EX mtoTotalValFactExpo,       "
				+ "MTO_TOT_BI_GRAVADA mtoTotalBIGravada,       "
				+ "MTO_TOTAL_DSCTO_BI mtoTotalDsctoBI,       "
				+ "MTO_TOTAL_IGV mtoTotalIGV,       "
				+ "MTO_TOTAL_DSCTO_IGV mtoTotalDsctoIGV,       "
				+ "MTO_TOTAL_EXONERADO mtoTotalExonerado,       "
				+ "MTO_TOTAL_INAFECTO mtoTotalInafecto,       "
				+ "MTO_TOTAL_ISC mtoTotalISC,       "
				+ "MTO_TOTAL_BI_IVAP mtoTotalBIIvap,       "
				+ "MTO_TOTAL_IVAP mtoTotalIvap,       "
				+ "MTO_TOTAL_ICBP mtoTotalIcbp,       "
				+ "MTO_TOTAL_OTROS_TRIB mtoTotalOtrosTrib,       "
				+ "MTO_SUM_TOTAL_CP mtoSumTotalCP,       "
				+ "MTO_TOTAL_VALOR_FOB mtoTotalValorFob,       "
				+ "MTO_TOT_VALREF_OPG mtoTotalValorRefOperGratuitas  "
				+ "FROM RESCONSOL  WHERE COD_TIPO_RESUMEN = '"+codTipoResumen+"'";
		
		Map mapTotales = persistence.executeQueryForObject(query);
		mapRVIE.put("montosConsolidadosVentas", mapTotales);
		
		Map mapAuditoria = new HashMap<>();
		mapAuditoria.put("codUsuRegis", keyUsu.getNumRuc());
		
		LocalDateTime locaDate = LocalDateTime.now();
    	mapAuditoria.put("fecRegis", locaDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
    	
    	mapAuditoria.put("codUsuModif", null);
    	mapAuditoria.put("fecModif", null);
    	
		// map is the single RESCOMP row. If no row matches, this put depends on what
		// executeQueryForObject returns when nothing is found.
		map.put("auditoria", mapAuditoria);		
		map.put("rvie", mapRVIE);

		ObjectMapper objectMapper = new ObjectMapper();
		String jacksonData = objectMapper.writeValueAsString(map);
		
		String nameTxt = keyUsu.getNumRuc() + "_resumenComprobantes.txt";		
		Path out = Paths.get(rutaTicket.concat(nameTxt));
		Files.deleteIfExists(out);
		Files.write(out, jacksonData.getBytes(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		
		LOGGER.info("FINALIZA DESCARGA DATOS RESUMEN COMPROBANTE A JSON..");

		return cantotDoc;
	}

	public static void main(String[] args) throws Exception {

		Parametros.RUTA_APP = "D:\\MIGE\\DESARROLLO\\SetClienteMige";
		DBConex.PATH_APP = "D:\\MIGE\\DESARROLLO\\SetClienteMige";

		Map<String, String> parametros = new HashMap<String, String>();
		parametros.put("nomRuc", "TEST RUC");
		parametros.put("numTicket", "20241000000048");
		parametros.put("esAmazonia", "false");
		parametros.put("contabilidad", "PEN");

		KeyUsu keyUsu = new KeyUsu("20000000001", "140000", "202405");

		RegistrarPreliminarServiceThread hilo = new RegistrarPreliminarServiceThread(keyUsu, parametros);
		
		hilo.rutaTicket = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(),
				keyUsu.getPerTribu(), hilo.numTicket).replace("\\", "/");

		long startTime = System.nanoTime();
		
    	ParamRegistrarPreliminar paramRegPre = new ParamRegistrarPreliminar();
    	paramRegPre.setCodRegistroLibro(new ObjectId());
    	paramRegPre.getParamCasillas().setFile(hilo.rutaTicket.concat("casillas.txt"));
    	paramRegPre.getParamCompLibro().setFile(hilo.rutaTicket.concat("comLibro.txt"));
    	paramRegPre.getParamInconsis().setFile(hilo.rutaTicket.concat("inconsist.txt"));
    	hilo.descargarDatosComprobanteJson(paramRegPre);
    	
        long endTime = System.nanoTime();
        System.out.println("Duraci\u00c3\u00b3n: " + ((endTime - startTime) / 1_000_000.0) + " ms");
	}
}
