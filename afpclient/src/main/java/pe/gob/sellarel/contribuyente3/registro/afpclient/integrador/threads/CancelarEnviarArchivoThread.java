package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.threads;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import contribuyente3.registro.ssppclient.integrador.dao.IArchivoDAO;
import contribuyente3.registro.ssppclient.integrador.dao.ICdrDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IEnvioDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IErrorDAO;
import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.main.IntegradorDesktopApp;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.model.Cdr;
import contribuyente3.registro.ssppclient.integrador.model.Envio;
import contribuyente3.registro.ssppclient.integrador.util.Constantes;
import contribuyente3.registro.ssppclient.integrador.util.FechasConversor;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;
import contribuyente3.registro.ssppclient.integrador.util.bean.VariablesGlobales;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpResponse;
import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.funcionalidad.FuncionesEnviar;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.ConsumoRest;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Estatico;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.FuncionesFrecuentes;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.WSError;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.Estados;

/**
 * This thread queries the state of a sent envio. While SUNAT is still validating it, the thread
 * asks SUNAT to cancel it and then starts a query thread. The GUI table is refreshed in every
 * case.
 */
public class CancelarEnviarArchivoThread extends Thread {

	private static final Logger LOGGER = Logger.getLogger(CancelarEnviarArchivoThread.class);
	private FuncionesEnviar funcionesEnviar;
	private Envio env;
	private IEnvioDAO envioDAO;
	private IArchivoDAO archivoDAO;
	private IErrorDAO errorDAO;
	private ICdrDAO cdrDAO;
	private File local;
	Integer codEstadoConsulta = 0;
	private Integer porcentaje = 0;

	/**
	 * The Archivo argument is not kept. run() looks the archivo up again from the envio.
	 */
	public CancelarEnviarArchivoThread(FuncionesEnviar funEnv, Envio envi, Archivo arc, File loc) {
		this.funcionesEnviar = funEnv;
		this.env = envi;
		this.local = loc;
	}

	/**
	 * Each DAO getter creates its DAO on first use and then reuses it for the rest of this
	 * thread's life.
	 */
	public IEnvioDAO getEnvioDAO() {
		if (envioDAO == null) {
			envioDAO = PersistenciaFactory.crearEnvioDAO();
		}
		return envioDAO;
	}

	public IArchivoDAO getArchivoDAO() {
		if (archivoDAO == null) {
			archivoDAO = PersistenciaFactory.crearArchivoDAO();
		}
		return archivoDAO;
	}

	public IErrorDAO getErrorDAO() {
		if (errorDAO == null) {
			errorDAO = PersistenciaFactory.crearErrorDAO();
		}
		return errorDAO;
	}

	public ICdrDAO getCdrDAO() {
		if (cdrDAO == null) {
			cdrDAO = PersistenciaFactory.crearCdrDAO();
		}
		return cdrDAO;
	}

	/**
	 * Flow: look up the stored envio and archivo, query the state, cancel if SUNAT is still
	 * validating, then refresh the table.
	 */
	@Override
	public void run() {
		Envio envioNew = null;
		Archivo archivoNew = null;
		try {
			//traer el nuevo envío y actualizarlo
			envioNew = getEnvioDAO().existeEnvio(env);
			// The archivo is looked up by the envio's file number together with the AFP file type.
			archivoNew = getArchivoDAO().existeArchivo(new Archivo(env.getNum_archivo(), Estatico.COD_TIP_ARCH));
			// This is reset before each query so a value left from an earlier run cannot trigger a
			// cancellation.
			this.codEstadoConsulta = 0;

			Boolean valor = this.getServicioConsultaEstadoComprobanteSP(envioNew, archivoNew);
			if (valor) {
				// A cancellation is sent only when the query left the envio still validating.
				// Every other result just refreshes the table and logs.
				if (this.codEstadoConsulta == 98)//envio aún en validación en SUNAT
				{
					boolean resp = getServicioCancelarEnvioDatosComprobanteSP(envioNew, archivoNew);

					if (resp) {
						
						// The table is refreshed before the follow-up query thread starts. That
						// thread reuses the same FuncionesEnviar and the looked-up envio and
						// archivo.
						actualizarDataCancelar();
						//iniciar una hilo de consultar comprobante y permitir enviar
						ConsultarEnviarArchivoThread hiloEnvioA = new ConsultarEnviarArchivoThread(funcionesEnviar, envioNew, archivoNew, this.local);
						hiloEnvioA.start();
						
					} else {
						actualizarDataCancelar();
						LOGGER.error("======:::getServicioCncelarEnvioDatosComprobanteSP - Cambiar el estado en la BD - ocurrió un error inesperado=========");
					}
				} else {
					actualizarDataCancelar();
					LOGGER.error("======:::getServicioCncelarEnvioDatosComprobanteSP - Cambiar el estado en la BD - ocurrió un error inesperado=========");
				}
			} else {
				actualizarDataCancelar();
				LOGGER.error("======:::getServicioCncelarEnvioDatosComprobanteSP - Cambiar el estado en la BD - ocurrió un error inesperado=========");

			}

		} catch (Exception e) {
		}
	}

	// metodo para consulta estado comprobante SP
	public boolean getServicioConsultaEstadoComprobanteSP(Envio env, Archivo arc)
			throws ExceptionBD, ExceptionSinPermiso {
		String access_token = VariablesGlobales.getDatosUsuario().getToken();
		boolean respuesta = false;

		try {
			int contador = 0;
			// The loop allows up to four requests (contador 0 to 3). Only a 401 adds one to
			// contador. Every other handled outcome sets it to 4 to leave the loop at once.
			while (contador <= 3) {
				try {
					HashMap<String, Object> resultMap = new HashMap<String, Object>();
					ObjectMapper mapperObj = new ObjectMapper();
					// The stored ticket may be "porcentaje|ticket", which is the form written at
					// the end of the validating branch. For "45|ABC" the ticket sent is "ABC". A
					// value with no pipe is sent whole. The -1 limit keeps empty trailing fields,
					// so "45|" gives an empty ticket.
					String[] numero_ticket = env.getNumeroTicket().split("\\|",-1);
					String numeroTicket = "";
					if (numero_ticket.length > 1){
						numeroTicket = numero_ticket[1];
					}else{
						numeroTicket = env.getNumeroTicket();
					}						
					HttpResponse resp = new ConsumoRest().consultaEstadoComprobante(env, access_token,numeroTicket);
					BufferedReader rd = new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));

					JSONParser j = new JSONParser();
					JSONObject jsonObj = (JSONObject) j.parse(rd);
					// The status code is compared as text, so only an exact 200 counts as success.
					if ("200".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {

						try {
							resultMap = mapperObj.readValue(jsonObj.toJSONString(), new TypeReference<HashMap<String, Object>>() {
							});
							if (resultMap.get("codEstado").toString() != null) {
								// Codes 91, 92, 97 and 98 all count as still validating. Each of
								// them sets codEstadoConsulta to 98, and run() checks that value
								// to decide whether to cancel.
								if (!resultMap.get("codEstado").toString().equals("91")
										&& !resultMap.get("codEstado").toString().equals("92")
										&& !resultMap.get("codEstado").toString().equals("97")
										&& !resultMap.get("codEstado").toString().equals("98")) {

									// Codes 0, 1 and 20 are final. They set the envio state to OK,
									// OK with errors and cancelled. Each then stores the CDR and
									// processes its files the same way.
									if (resultMap.get("codEstado").toString().equals("0")) {

										getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(),
												env.getNum_archivo(), Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_OK.getValor())) ));

										// The CDR row and the temporary files are handled only
										// when no CDR with code 1 exists yet for this envio. A
										// repeated query does not insert it twice or unzip it
										// again.
										if(getCdrDAO().existeCdrPorEnvio(new Cdr(Integer.valueOf(1), env.getNum_envio())) == null){
											getCdrDAO().agregarCdr(new Cdr(Integer.valueOf(1), env.getNum_envio(),
												FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(Long.valueOf(Long.parseLong(resultMap.get("fecFinaliza").toString()))),
												FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(Long.valueOf(Long.parseLong(resultMap.get("fecRecepcion").toString()))),
												Integer.valueOf(Integer.parseInt(resultMap.get("cntRegError").toString())), Integer.valueOf(Integer.parseInt(resultMap.get("cntRegOk").toString())), resultMap.get("cdr").toString() ));

											// This replaces the directory given to the constructor
											// with the parent of the application's code location.
											// Every temporary path below depends on this value.
											this.local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
											File archivoTrabajo = new File(this.local.getCanonicalPath() + File.separator + "temporal");
											if (!archivoTrabajo.exists()) {
												archivoTrabajo.mkdir();
											}
											// The zip is named after the data file up to ".txt".
											// For "ventas.txt" the path is temporal/ventas.zip.
											// split takes a regular expression, so the dot matches
											// any character.
											String FILEPATH = this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip";
											String directorioZip = this.local.getCanonicalPath() + File.separator + "temporal" + File.separator;

											File file = new File(FILEPATH);
											// The "cdr" field is Base64 text holding the zip that
											// is unpacked below.
											byte[] endecoder = Base64.decodeBase64(resultMap.get("cdr").toString());
											// writeByte logs failures instead of throwing them. If
											// the write fails, the error shows up when the
											// ZipInputStream below tries to open the file.
											writeByte(endecoder, file);
											Thread.sleep(1000);

											ZipInputStream zis = new ZipInputStream(new FileInputStream(FILEPATH));
											ZipEntry salida;
											int leer;
											while (null != (salida = zis.getNextEntry())) {
												System.out.println("Nombre del Archivo: " + salida.getName());
												// Entries are written flat into the temporal
												// directory through resolverEntradaZip, never to a
												// path taken directly from the entry name.
												FileOutputStream fos = new FileOutputStream(resolverEntradaZip(directorioZip, salida.getName()));
												byte[] buffer = new byte[1024];
												while (0 < (leer = zis.read(buffer))) {
													fos.write(buffer, 0, leer);
												}
												fos.close();
												zis.closeEntry();
											}
											// The unzipped result file is expected as "R-" plus
											// the original name, for example R-ventas.txt. Only
											// when it exists are its error lines read and the
											// temporary files removed.
											File archivoTrabajoTemp = new File(this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo());
											if (archivoTrabajoTemp.exists()) {
												try (BufferedReader lector = new BufferedReader( new FileReader(archivoTrabajoTemp) ) ) {
													String lecturaFilaArchivosConError = "";
													List<WSError> listResultado = new ArrayList<WSError>();
													while ((lecturaFilaArchivosConError = lector.readLine()) != null) {
														WSError error = new WSError();
														String[] separador = (lecturaFilaArchivosConError).split("\\|", -1);
														int cnt = separador.length;
														// Only lines with exactly three pipe-separated
														// fields are kept: line number, comprobante type and
														// error code. A non-numeric line number throws. The
														// catch below then logs it, and no error row is
														// stored and no file is deleted.
														if (cnt == 3) {
															String numLinea = separador[0];
															String tipoCpe = separador[1];
															String codError = separador[2];
															error.setNum_envio(env.getNum_envio());
															error.setNum_linea(Integer.parseInt(numLinea));
															error.setCpe_id(tipoCpe);
															error.setCod_error(codError);
															listResultado.add(error);
														}

													}
													StringBuilder cadenaJson = new StringBuilder();
													cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));
													// All parsed lines are stored as a single error row
													// holding a JSON array, even when the array is
													// empty.
													getErrorDAO().agregarError(new contribuyente3.registro.ssppclient.integrador.model.Error(Integer.valueOf(0), env.getNum_envio(), cadenaJson.toString(), new Date(), Integer.valueOf(1)));
													lector.close();
													// Cleanup removes the zip, the R- text file and the
													// R- XML file. It runs only after the error row is
													// stored.
													File fileTempZip = new File( this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip");
													fileTempZip.delete();
													File fileTempTxt = new File( this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo());
													fileTempTxt.delete();
													File fileTempXml = new File( this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo().split(".txt")[0] + ".xml");
													fileTempXml.delete();
												} catch (Exception e) {
													LOGGER.error("Error al recorrer el TXT : " + e.getMessage());
												}
											}
										}
										
										respuesta = true;
										contador = 4;

									} else if (resultMap.get("codEstado").toString().equals("1")) {

										getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(),
												env.getNum_archivo(), Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_OK_ERROR.getValor())) ));
										
										if(getCdrDAO().existeCdrPorEnvio(new Cdr(Integer.valueOf(1), env.getNum_envio())) == null){
											getCdrDAO().agregarCdr(new Cdr(Integer.valueOf(1), env.getNum_envio(),
												FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(Long.valueOf(Long.parseLong(resultMap.get("fecFinaliza").toString()))),
												FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(Long.valueOf(Long.parseLong(resultMap.get("fecRecepcion").toString()))),
												Integer.valueOf(Integer.parseInt(resultMap.get("cntRegError").toString())), Integer.valueOf(Integer.parseInt(resultMap.get("cntRegOk").toString())), resultMap.get("cdr").toString() ));
											this.local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
											File archivoTrabajo = new File(this.local.getCanonicalPath() + File.separator + "temporal");
											if (!archivoTrabajo.exists()) {
												archivoTrabajo.mkdir();
											}
											String FILEPATH = this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip";
											String directorioZip = this.local.getCanonicalPath() + File.separator + "temporal" + File.separator;
											File file = new File(FILEPATH);
											byte[] endecoder = Base64.decodeBase64(resultMap.get("cdr").toString());
											writeByte(endecoder, file);
											Thread.sleep(1000);
											ZipInputStream zis = new ZipInputStream(new FileInputStream(FILEPATH));
											ZipEntry salida;
											int leer;
											while (null != (salida = zis.getNextEntry())) {
												System.out.println("Nombre del Archivo: " + salida.getName());
												FileOutputStream fos = new FileOutputStream(resolverEntradaZip(directorioZip, salida.getName()));
												byte[] buffer = new byte[1024];
												while (0 < (leer = zis.read(buffer))) {
													fos.write(buffer, 0, leer);
												}
												fos.close();
												zis.closeEntry();
											}
											File archivoTrabajoTemp = new File(this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo());
											if (archivoTrabajoTemp.exists()) {
												try (BufferedReader lector = new BufferedReader( new FileReader(archivoTrabajoTemp) ) ) {
													String lecturaFilaArchivosConError = "";
													List<WSError> listResultado = new ArrayList<WSError>();
													while ((lecturaFilaArchivosConError = lector.readLine()) != null) {
														WSError error = new WSError();
														String[] separador = (lecturaFilaArchivosConError).split("\\|", -1);
														int cnt = separador.length;
														if (cnt == 3) {
															String numLinea = separador[0];
															String tipoCpe = separador[1];
															String codError = separador[2];
															error.setNum_envio(env.getNum_envio());
															error.setNum_linea(Integer.parseInt(numLinea));
															error.setCpe_id(tipoCpe);
															error.setCod_error(codError);
															listResultado.add(error);
														}
													}
													StringBuilder cadenaJson = new StringBuilder();
													cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));
													getErrorDAO().agregarError(new contribuyente3.registro.ssppclient.integrador.model.Error(Integer.valueOf(0), env.getNum_envio(), cadenaJson.toString(), new Date(), Integer.valueOf(1)));
													lector.close();
													File fileTempZip = new File( this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip");
													fileTempZip.delete();
													File fileTempTxt = new File( this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo());
													fileTempTxt.delete();
													File fileTempXml = new File( this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo().split(".txt")[0] + ".xml");
													fileTempXml.delete();
												} catch (Exception e) {
													LOGGER.error("Error al recorrer el TXT : " + e.getMessage());
												}
											}
										}

										respuesta = true;
										contador = 4;

									} else if (resultMap.get("codEstado").toString().equals("20")) {

										getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(),
												env.getNum_archivo(), Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_CANCELADO.getValor())) ));
										
										if(getCdrDAO().existeCdrPorEnvio(new Cdr(Integer.valueOf(1), env.getNum_envio())) == null){
											getCdrDAO().agregarCdr(new Cdr(Integer.valueOf(1), env.getNum_envio(),
												FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(Long.valueOf(Long.parseLong(resultMap.get("fecFinaliza").toString()))),
												FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(Long.valueOf(Long.parseLong(resultMap.get("fecRecepcion").toString()))),
												Integer.valueOf(Integer.parseInt(resultMap.get("cntRegError").toString())), Integer.valueOf(Integer.parseInt(resultMap.get("cntRegOk").toString())), resultMap.get("cdr").toString() ));

											this.local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
											File archivoTrabajo = new File(this.local.getCanonicalPath() + File.separator + "temporal");
											if (!archivoTrabajo.exists()) {
												archivoTrabajo.mkdir();
											}
											String FILEPATH = this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip";
											String directorioZip = this.local.getCanonicalPath() + File.separator + "temporal" + File.separator;
											File file = new File(FILEPATH);
											byte[] endecoder = Base64.decodeBase64(resultMap.get("cdr").toString());
											writeByte(endecoder, file);
											Thread.sleep(1000);
											ZipInputStream zis = new ZipInputStream(new FileInputStream(FILEPATH));
											ZipEntry salida;
											int leer;
											while (null != (salida = zis.getNextEntry())) {
												System.out.println("Nombre del Archivo: " + salida.getName());
												FileOutputStream fos = new FileOutputStream(resolverEntradaZip(directorioZip, salida.getName()));
												byte[] buffer = new byte[1024];
												while (0 < (leer = zis.read(buffer))) {
													fos.write(buffer, 0, leer);
												}
												fos.close();
												zis.closeEntry();
											}
											File archivoTrabajoTemp = new File(this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo());
											if (archivoTrabajoTemp.exists()) {
												try (BufferedReader lector = new BufferedReader( new FileReader(archivoTrabajoTemp) ) ) {
													String lecturaFilaArchivosConError = "";
													List<WSError> listResultado = new ArrayList<WSError>();
													while ((lecturaFilaArchivosConError = lector.readLine()) != null) {
														WSError error = new WSError();
														String[] separador = (lecturaFilaArchivosConError).split("\\|", -1);
														int cnt = separador.length;
														if (cnt == 3) {
															String numLinea = separador[0];
															String tipoCpe = separador[1];
															String codError = separador[2];
															error.setNum_envio(env.getNum_envio());
															error.setNum_linea(Integer.parseInt(numLinea));
															error.setCpe_id(tipoCpe);
															error.setCod_error(codError);
															listResultado.add(error);
														}
													}
													StringBuilder cadenaJson = new StringBuilder();
													cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));
													getErrorDAO().agregarError(new contribuyente3.registro.ssppclient.integrador.model.Error(Integer.valueOf(0), env.getNum_envio(), cadenaJson.toString(), new Date(), Integer.valueOf(1)));
													lector.close();
													File fileTempZip = new File( this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip");
													fileTempZip.delete();
													File fileTempTxt = new File( this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo());
													fileTempTxt.delete();
													File fileTempXml = new File( this.local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo().split(".txt")[0] + ".xml");
													fileTempXml.delete();
												} catch (Exception e) {
													LOGGER.error("Error al recorrer el TXT : " + e.getMessage());
												}
											}

										}
										respuesta = true;
										contador = 4;
									} else {
										respuesta = false;
										contador = 4;
									}

								} else {

									// This is the branch for still validating. The percentage and
									// ticket are refreshed so the table can show progress.
									getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(),
											env.getNum_archivo(), Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_VALIDANDO_SUNAT.getValor())) ));
									codEstadoConsulta = 98;// envio aún en validación en SUNAT
									
									respuesta = true;
									contador = 4;
									// llamada para actualizar el numero de ticket, el porcentaje lo envia la SUNAT
									String codEstado = (String) resultMap.get("codEstado");
									// Jackson maps JSON whole numbers to Integer, so these casts
									// require the fields to be present and integral.
									int cntRegEnviados = (int) resultMap.get("cntRegEnviados");
									int cntRegProcesados = (int) resultMap.get("cntRegProcesados");

									LOGGER.info("codEstado==" + codEstado + ", cntRegEnviados==" + cntRegEnviados + ", cntRegProcesados==" + cntRegProcesados);
									porcentaje = FuncionesFrecuentes.obtenerPorcentajeAvance(Integer.parseInt(codEstado),
											cntRegEnviados, cntRegProcesados);
									LOGGER.info("archivo=" + arc.getDesc_nombre_archivo() + ", porcentajeServicio==" + porcentaje);
									
									// This stores "porcentaje|ticket", the format that the ticket
									// split at the top of both service methods expects. For 40 and
									// "ABC" it stores "40|ABC".
									envioDAO.actualizarEstadoNumTicket(new Envio(env.getNum_envio(), env.getNum_archivo(), new Date(), new Date(), env.getHashArchivo(), Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_VALIDANDO_SUNAT.toString())), porcentaje + "|" + numeroTicket ));
								}
							} else {
								// A codEstado whose toString is null marks a transmission error
								// and ends the loop.
								getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), 
										env.getNum_archivo(),Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor()))));
								respuesta = false;
								contador = 4;
							}
						} catch (IOException e) {
							LOGGER.error("===error ....===" + e.getMessage());
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), 
									env.getNum_archivo(),Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor()))));
							respuesta = false;
							contador = 4;
						}
					} else if ("422".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						try {
							// si retorna error
							resultMap = mapperObj.readValue(jsonObj.toJSONString(), new TypeReference<HashMap<String, Object>>() {
							});
							List<WSError> listResultado = new ArrayList<WSError>();
							WSError error = new WSError();
							error.setNum_envio(env.getNum_envio());
							error.setNum_linea(0);
							error.setCpe_id("Error al consultar estado");
							// Only the codError of the first element of "errors" is recorded. The
							// line number is 0 and a fixed description is used.
							error.setCod_error((((HashMap<String, Object>) ((List<?>) resultMap.get("errors")).get(0)).get("codError")).toString());
							listResultado.add(error);
							StringBuilder cadenaJson = new StringBuilder();
							cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));
							getErrorDAO().agregarError(new contribuyente3.registro.ssppclient.integrador.model.Error(Integer.valueOf(0), env.getNum_envio(), cadenaJson.toString(), new Date(), Integer.valueOf(1)));
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), 
									env.getNum_archivo(),Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR.getValor()))));

							respuesta = false;
							contador = 4;

						} catch (IOException e) {
							LOGGER.error("===error::: ....===" + e.getMessage());
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), 
									env.getNum_archivo(),Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor()))));
							respuesta = false;
							contador = 4;
						}
					} else if ("401".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						LOGGER.error("===Status Code 401===" + resp.getStatusLine().getStatusCode());
						LOGGER.error("===NO AUTORIZADO, PEDIR UN NUEVO TOKEN===");
						// The new token is also stored in VariablesGlobales, so the next attempt
						// and later calls use it.
						access_token = new ConsumoRest().getObtenerTokenAutenticacion();
						VariablesGlobales.getDatosUsuario().setToken(access_token);
						respuesta = false;
						contador += 1;
					} else {
						// Any status other than 200, 422 or 401 is logged under the 500 label. It
						// marks a transmission error and does not retry.
						LOGGER.error("===Status Code 500===" + resp.getStatusLine().getStatusCode());
						getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), 
								env.getNum_archivo(),Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor()))));
						respuesta = false;
						contador = 4;

					}

				} catch (Exception e) {
					LOGGER.error("===error peticion::: ....===" + e.getMessage());
					getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), 
							env.getNum_archivo(),Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor()))));
					respuesta = false;
					contador = 4;
				}
			}
			// The result is true for a final or still-validating state and false for every error
			// path.
			if (!respuesta) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			LOGGER.error("===error peticion::: ....===" + e.getMessage());
			getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), 
					env.getNum_archivo(),Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor()))));
			return false;
		}

	}	 
	
	/**
	 * This asks SUNAT to cancel the envio identified by its stored ticket. It returns true only on
	 * a 200 answer, after the state is set to validating again.
	 */
	public boolean getServicioCancelarEnvioDatosComprobanteSP(Envio envio, Archivo arc)
			throws UnsupportedEncodingException, IOException, ParseException, ExceptionBD, ExceptionSinPermiso {

		String access_token = VariablesGlobales.getDatosUsuario().getToken();
		boolean respuesta = false;
		try {
			int contador = 0;
			while (contador <= 3) {
				try {
					HashMap<String, Object> resultMap = new HashMap<String, Object>();
					ObjectMapper mapperObj = new ObjectMapper();
					// The ticket and every state update come from the field env, while the request
					// itself sends the parameter envio.
					String[] numero_ticket = env.getNumeroTicket().split("\\|",-1);
					String numeroTicket = "";
					if (numero_ticket.length > 1){
						numeroTicket = numero_ticket[1];
					}else{
						numeroTicket = env.getNumeroTicket();
					}	
					// A 200 answer sets the envio state back to validating in SUNAT. The follow-up
					// query thread started by run() then tracks the cancellation.
					HttpResponse resp = new ConsumoRest().cancelarEnvioDatosComprobante( envio, access_token, numeroTicket);
					BufferedReader rd = new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));

					JSONParser j = new JSONParser();
					JSONObject jsonObj = (JSONObject) j.parse(rd);
					if ("200".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						// si el envio fue exitoso -- se cambia el estado del envio a En Proceso de validacion
						try {
							resultMap = mapperObj.readValue(jsonObj.toJSONString(), new TypeReference<HashMap<String, Object>>() {
							});
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(), Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_VALIDANDO_SUNAT.getValor())) ));
							respuesta = true;
							contador = 4;
						} catch (IOException e) {
							LOGGER.error("===error ....===" + e.getMessage());
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), 
									env.getNum_archivo(),Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor()))));
							respuesta = false;
							contador = 4;
						}

					} else if ("422".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						try {
							// si retorna err
							resultMap = mapperObj.readValue(jsonObj.toJSONString(), new TypeReference<HashMap<String, Object>>() {
							});
							List<WSError> listResultado = new ArrayList<WSError>();
							WSError error = new WSError();
							error.setNum_envio(env.getNum_envio());
							error.setNum_linea(0);
							error.setCpe_id("Error al cancelar");
							error.setCod_error((((HashMap<String, Object>) ((List<?>) resultMap.get("errors")).get(0)).get("codError")).toString());
							listResultado.add(error);
							StringBuilder cadenaJson = new StringBuilder();
							cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));
							getErrorDAO().agregarError(new contribuyente3.registro.ssppclient.integrador.model.Error(Integer.valueOf(0), env.getNum_envio(), cadenaJson.toString(), new Date(), Integer.valueOf(1)));
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), 
									env.getNum_archivo(),Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR.getValor()))));
										
							respuesta = false;
							contador = 4;

						} catch (IOException e) {
							LOGGER.error("===error::: ....===" + e.getMessage());
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), 
									env.getNum_archivo(),Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor()))));
							respuesta = false;
							contador = 4;
						}

					} else if ("401".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						// A 401 counts toward the four attempts. The request is then repeated with
						// the same access_token variable.
						LOGGER.error("===Status Code 401===" + resp.getStatusLine().getStatusCode());
						LOGGER.error("===NO AUTORIZADO, PEDIR UN NUEVO TOKEN===");
						respuesta = false;
						contador += 1;

					} else {
						// Unlike the query method, an unexpected status here marks a transmission
						// error and still counts as one retry.
						LOGGER.error("===Status Code 500===" + resp.getStatusLine().getStatusCode());
						getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), 
								env.getNum_archivo(),Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor()))));
						
						respuesta = false;
						contador += 1;
					}
				} catch (Exception e) {
					getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), 
							env.getNum_archivo(),Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor()))));
					LOGGER.error("===error peticion::: ....===" + e.getMessage());
					respuesta = false;
					contador = 4;
				}
			}

			if (respuesta == false) {
				return false;
			} else {
				return true;
			}

		} catch (Exception e) {
			getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), 
					env.getNum_archivo(),Integer.valueOf(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor()))));
			
			LOGGER.error("===error peticion::: ....===" + e.getMessage());
			return false;
		}
	}

	
	/**
	 * This writes the decoded CDR bytes to the file, replacing any existing content.
	 */
	static void writeByte(byte[] bytes, File file) {
		try {
			OutputStream os = new FileOutputStream(file);
			os.write(bytes);
			os.close();
		} catch (Exception e) {
			LOGGER.error("error writeByte==" + e.getMessage());
		}
	}

	/**
	 * This returns the canonical target file for a zip entry. It throws when the entry would land
	 * outside the given directory.
	 */
	private static File resolverEntradaZip(String directorio, String nombreEntrada) throws IOException {
		File base = new File(directorio).getCanonicalFile();
		File destino = new File(base, nombreEntrada).getCanonicalFile();
		// Both paths are canonical before this check, so "..", "." and symlinks are already
		// resolved. Path.startsWith compares whole name components, so a sibling such as
		// "temporal2" does not count as inside "temporal". An entry that resolves outside the
		// directory makes the call throw instead of writing the file.
		if (!destino.toPath().startsWith(base.toPath())) {
			throw new IOException("Entrada del ZIP fuera del directorio temporal: " + nombreEntrada);
		}
		return destino;
	}
	
	/**
	 * This waits one second before the envio table is reloaded. Passing false to cargarTablaEnvio
	 * is the same in every call from this class.
	 */
	private void actualizarDataCancelar()
	{
		try {
			Thread.sleep(1000);
			this.funcionesEnviar.cargarTablaEnvio(false);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
