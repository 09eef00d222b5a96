package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.threads;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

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
import java.text.SimpleDateFormat;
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

import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.funcionalidad.FuncionesEnviar;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.ConsumoRest;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Estatico;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.FuncionesFrecuentes;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.WSError;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.Estados;

/**
 * Background poller for one Envio/Archivo pair. It repeats the status query while the service
 * reports the file as still in process, updating the stored state, the progress and the error rows
 * as it goes.
 */
public class ConsultarEnviarArchivoRefrescarThread extends Thread {

	private static final Logger LOGGER = Logger.getLogger(ConsultarEnviarArchivoRefrescarThread.class);
	/**
	 * The loop condition. Each pass clears it, and only an in-process reply sets it again, so one
	 * pass is the default.
	 */
	private boolean bucle = true;
	private FuncionesEnviar funcionesEnviar;
	private Envio envio;
	private Archivo archivo;
	private IEnvioDAO envioDAO;
	private IErrorDAO errorDAO;
	private ICdrDAO cdrDAO;
	private File local;
	private Integer porcentaje = 0;

	public ConsultarEnviarArchivoRefrescarThread(FuncionesEnviar funEnv, Envio env, Archivo arc, File loc) {
		this.funcionesEnviar = funEnv;
		this.envio = env;
		this.archivo = arc;
		this.local = loc;
	}

	
	/**
	 * Each DAO is created on first use and then reused by this thread.
	 */
	public IEnvioDAO getEnvioDAO() {
		if (this.envioDAO == null) {
			this.envioDAO = PersistenciaFactory.crearEnvioDAO();
		}
		return this.envioDAO;
	}

	public IErrorDAO getErrorDAO() {
		if (this.errorDAO == null) {
			this.errorDAO = PersistenciaFactory.crearErrorDAO();
		}
		return this.errorDAO;
	}
	
	public ICdrDAO getCdrDAO() {
		if (this.cdrDAO == null) {
			this.cdrDAO = PersistenciaFactory.crearCdrDAO();
		}
		return this.cdrDAO;
	}

	@Override
	public void run() {
		try {

			// Any exception, including an interrupt during a sleep, leaves this loop through the
			// empty catch below and ends the thread silently.
			while (bucle) {
				this.bucle = false;
				this.porcentaje = 0;
				
				LOGGER.info("Consultar Estado del Archivo : " + archivo.getDesc_nombre_archivo());

				// The state is read from the Envio passed to the constructor; this method never
				// reloads it.
				if("98".equals(envio.getInd_estado().toString())) {
					//ENVIOS CON ESTADO 98: LA ESPERA DEPENDE DE SI LA FECHA DE ENVIO ES LA MISMA DE HOY
					
					//Formatear Fechas
					SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
					
					String fechaEnvioString = formato.format(envio.getFec_envio());
					String fechaActualString = formato.format(new Date()); 
					
					if(fechaActualString.equals(fechaEnvioString)) {
						if(!getServicioConsultaEstadoComprobanteSP(this.envio, this.archivo)) {
							LOGGER.error("======:::ConsultarEnviarArchivoRefrescarThread - ocurrió un error inesperado=========");
						}else {
							actualizarDataEnvio();
						}
						// Same-day sends are polled at the interval set in Estatico.
						Thread.sleep(Estatico.TIEMPO_ENVIO_CONSULTA);
					}else {
						
						LOGGER.info("======:::diferente fecha=========");
						if(!getServicioConsultaEstadoComprobanteSP(this.envio, this.archivo)) {
							LOGGER.error("======:::ConsultarEnviarArchivoRefrescarThread - ocurrió un error inesperado=========");
						}else {
							actualizarDataEnvio();
						}
						// Sends from an earlier day wait 10 * 60 * 1000 = 600000 ms, that is 10
						// minutes, between polls.
						Thread.sleep(10 * 60 * 1000);
						
					}
				
				}else {
					// For any state other than "98" the flag stays cleared, since the state is
					// never reloaded and a repeat pass would find the same state.
					bucle = false;
				}
			}

		} catch (Exception e) {
		}
	}

	// OBTENER DATOS
	public boolean getServicioConsultaEstadoComprobanteSP(Envio env, Archivo arc) throws ExceptionBD, ExceptionSinPermiso { 
		
		String access_token = VariablesGlobales.getDatosUsuario().getToken();
		boolean respuesta = false;

			try {
					// Only a 401 reply increments the counter, so the request is sent at most four
					// times (0..3). Every other outcome sets it to 4 to leave the loop.
					int contador = 0;
					while (contador <= 3) {
						try {
							
							HashMap<String,Object> resultMap = new HashMap<String,Object>();
							ObjectMapper mapperObj = new ObjectMapper();
				
							// The stored ticket may carry a progress prefix written further down
							// as porcentaje + "|" + ticket. For "40|ABC123" the ticket is
							// "ABC123". A value without "|" is used whole.
							String[] numero_ticket = env.getNumeroTicket().split("\\|", -1);
							String numeroTicket = "";
							if(numero_ticket.length>1) {
								numeroTicket = numero_ticket[1];
							}else {
								numeroTicket = env.getNumeroTicket();
							}

				            HttpResponse resp = new ConsumoRest().consultaEstadoComprobante(env, access_token, numeroTicket);
				            BufferedReader rd = new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));
				            
				            JSONParser j = new JSONParser();
				        	// The body is parsed before the status is checked, so every status
				        	// must return JSON. A non-JSON body throws into the catch at the end
				        	// of this try and marks a transmission error.
				        	JSONObject jsonObj = (JSONObject) j.parse(rd);
				        	
				        	if("200".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
				        		
				        		try {
				        			resultMap = mapperObj.readValue(jsonObj.toJSONString(), new TypeReference<HashMap<String,Object>>(){});
				        			
				        			// If "codEstado" is absent, get() returns null and toString()
				        			// throws. The outer catch then records a transmission error.
				        			if(resultMap.get("codEstado").toString()!=null) {
				        				
				        				// These four codes are treated as still in process. The
				        				// send is kept in the validating state and the run loop
				        				// polls again.
				        				if(resultMap.get("codEstado").toString().equals("91") || resultMap.get("codEstado").toString().equals("92") || resultMap.get("codEstado").toString().equals("97") || resultMap.get("codEstado").toString().equals("98")) {
				        					
				        					//En proceso
											getEnvioDAO().actualizarEstadoEnvio(
													new Envio(env.getNum_envio(),
															env.getNum_archivo(),new Integer(Integer.parseInt(Estados.ESTADO_ENVIO_VALIDANDO_SUNAT.toString())))
													);
											bucle = true;
											respuesta = true;
											// Setting the counter to 4 ends the retry loop after
											// this reply.
											contador = 4;
											
											String codEstado = (String) resultMap.get("codEstado");
											// Jackson maps JSON integers that fit in an int to
											// Integer, so this unboxing cast works. A larger
											// number arrives as Long and the cast throws into the
											// outer catch.
											int cntRegEnviados = (int) resultMap.get("cntRegEnviados");
											int cntRegProcesados = (int) resultMap.get("cntRegProcesados");
											LOGGER.info("codEstado=="+codEstado
													+", cntRegEnviados=="+cntRegEnviados
													+", cntRegProcesados=="+cntRegProcesados);
											
											porcentaje = FuncionesFrecuentes.obtenerPorcentajeAvance(Integer.parseInt(codEstado),cntRegEnviados,cntRegProcesados);
											LOGGER.info("archivo=" + arc.getDesc_nombre_archivo() + ", porcentajeServicio==" + porcentaje);
											
											// Uses the field directly. It is not null here only
											// because getEnvioDAO() was called just above. The
											// ticket is stored back with the progress prefix that
											// the split above removes.
											envioDAO.actualizarEstadoNumTicket(new Envio(env.getNum_envio(), env.getNum_archivo(), new Date(), new Date(), 
													env.getHashArchivo(),new Integer(Integer.parseInt(Estados.ESTADO_ENVIO_VALIDANDO_SUNAT.toString())), porcentaje + "|" + numeroTicket));
				        					
				        				}else if(resultMap.get("codEstado").toString().equals("0")) {
				        					//Con CDR
				        					getEnvioDAO().actualizarEstadoEnvio(
													new Envio(env.getNum_envio(),
															env.getNum_archivo(),new Integer(Integer.parseInt(Estados.ESTADO_ENVIO_OK.toString())))
													);
				        			
				        					//Guardar el CDR si aun no existe para el envio
											Cdr cdr = new Cdr(1, env.getNum_envio());
											// The CDR is inserted only once per send. The zip
											// extraction and error parsing below run only when
											// this call inserts the CDR, so a repeat poll does not
											// duplicate error rows.
											Cdr cdrResult = getCdrDAO().existeCdrPorEnvio(cdr);
											if (cdrResult == null) {
												getCdrDAO().agregarCdr(new Cdr(1, env.getNum_envio(),
												FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
														.convertirFechaToDate(Long
																	.parseLong(resultMap.get("fecFinaliza").toString())),
												FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
														.convertirFechaToDate(Long
																	.parseLong(resultMap.get("fecRecepcion").toString())),
												Integer.parseInt(resultMap.get("cntRegError").toString()),
												Integer.parseInt(resultMap.get("cntRegOk").toString()),
												resultMap.get("cdr").toString()));
												
												// GUARDAR ARCHIVO
												local = new File(
														IntegradorDesktopApp.class.getProtectionDomain().getCodeSource()
																.getLocation().toURI().getPath() + "/..");

												// The temporal folder sits next to the directory the
												// application code was loaded from. A failed mkdir
												// is ignored here and surfaces later when the zip is
												// written or opened.
												File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "temporal");
												if (!archivoTrabajo.exists()) {
													if (archivoTrabajo.mkdir()) {
													} else {
													}
												}
												
												//Variables
												String FILEPATH = "";
												String directorioZip = "";
												// split takes a regex, so the dot matches any
												// character. For "DATOS.txt" the base name is
												// "DATOS" and the zip is temporal/DATOS.zip.
												FILEPATH = local.getCanonicalPath() + File.separator + "temporal" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip";
												directorioZip = local.getCanonicalPath() + File.separator + "temporal" + File.separator;
												
												File file= new File(FILEPATH);
												// The "cdr" field is the Base64 text of a zip
												// archive. The same text is also stored in the CDR
												// row above.
												byte[] endecoder= Base64.decodeBase64(resultMap.get("cdr").toString());
												
												// writeByte only logs its failures. If the file was
												// not written, opening it below throws into the
												// outer catch.
												writeByte(endecoder,file);
												
												// Waits one second before the written zip is
												// reopened for reading.
												Thread.sleep(1000);
												
												ZipInputStream zis = new ZipInputStream(new FileInputStream(FILEPATH));
												ZipEntry salida;
												while (null != (salida = zis.getNextEntry())) {
													System.out.println("Nombre del Archivo: " + salida.getName());
													File destino = new File(directorioZip + salida.getName());
													// Solo se extraen entradas que quedan dentro de la carpeta temporal
													if (!destino.getCanonicalPath().startsWith(new File(directorioZip).getCanonicalPath() + File.separator)) {
														zis.closeEntry();
														continue;
													}
													FileOutputStream fos = new FileOutputStream(destino);
													byte[] buffer = new byte[1024];
													int leer;
													while (0 < (leer = zis.read(buffer))) {
														fos.write(buffer, 0, leer);
													}
													fos.close();
													zis.closeEntry();
												}
												zis.close();
												
												//Revisar R-FILE.TXT
												File archivoTrabajoTemp = new File(local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo());
												// leer el archivoTrabajo = para extraer errores y ponerlo en la tabla error por numero de envio y formo un json
												if (archivoTrabajoTemp.exists()) {
													try (BufferedReader lector = new BufferedReader(new FileReader(archivoTrabajoTemp))) {
														String lecturaFilaArchivosConError = "";
														List<WSError> listResultado = new ArrayList<>();

														// Each line has the form numLinea|tipo|codError. For
														// "12|01|2033" the row gets line 12, cpe "01" and
														// code "2033". Lines without exactly three fields
														// are skipped. A non-numeric line number throws, so
														// no error row is saved and the temporary files
														// remain.
														while ((lecturaFilaArchivosConError = lector.readLine()) != null) {
															WSError error=new WSError();
															String[] separador = lecturaFilaArchivosConError.split("\\|", -1);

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
														
														// All parsed lines go into one error row as a JSON
														// array. An empty file gives "[]".
														getErrorDAO().agregarError(
																new contribuyente3.registro.ssppclient.integrador.model.Error(0, env.getNum_envio(), cadenaJson.toString(), new Date(), 1));
														lector.close();
														
														// The temporary zip, txt and xml are deleted only
														// after the error row is saved. Without an R- file
														// they stay in the temporal folder.
														File fileTempZip = new File(local.getCanonicalPath() + File.separator + "temporal" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip");
														fileTempZip.delete();
					
														File fileTempTxt = new File(local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo());
														fileTempTxt.delete();
														
														File fileTempXml = new File(local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo().split(".txt")[0] + ".xml");
														fileTempXml.delete();													
														
														
													} catch (Exception e) {
														LOGGER.error("Error al recorrer el TXT : " + e.getMessage());
													}
												}
											}
											// A finished reply does not set the loop flag, so run
											// stops polling after this.
											respuesta = true;
											contador = 4;
				        					
				        				}else if(resultMap.get("codEstado").toString().equals("1")) {
				        					//Con CDR - Con ERROR
				        					getEnvioDAO().actualizarEstadoEnvio(
													new Envio(env.getNum_envio(),
															env.getNum_archivo(),new Integer(Integer.parseInt(Estados.ESTADO_ENVIO_OK_ERROR.toString())))
													);
				        					//Guardar el CDR si aun no existe para el envio
											Cdr cdr = new Cdr(1, env.getNum_envio());
											Cdr cdrResult = getCdrDAO().existeCdrPorEnvio(cdr);
											if (cdrResult == null) {
												getCdrDAO().agregarCdr(new Cdr(1, env.getNum_envio(),
												FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
														.convertirFechaToDate(Long
																	.parseLong(resultMap.get("fecFinaliza").toString())),
												FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
														.convertirFechaToDate(Long
																	.parseLong(resultMap.get("fecRecepcion").toString())),
												Integer.parseInt(resultMap.get("cntRegError").toString()),
												Integer.parseInt(resultMap.get("cntRegOk").toString()),
												resultMap.get("cdr").toString()));
												
												// GUARDAR ARCHIVO
												local = new File(
														IntegradorDesktopApp.class.getProtectionDomain().getCodeSource()
																.getLocation().toURI().getPath() + "/..");

												File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "temporal");
												if (!archivoTrabajo.exists()) {
													if (archivoTrabajo.mkdir()) {
													} else {
													}
												}
												
												//Variables
												String FILEPATH = "";
												String directorioZip = "";
												FILEPATH = local.getCanonicalPath() + File.separator + "temporal" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip";
												directorioZip = local.getCanonicalPath() + File.separator + "temporal" + File.separator;
												
												File file= new File(FILEPATH);
												byte[] endecoder= Base64.decodeBase64(resultMap.get("cdr").toString());
												
												writeByte(endecoder,file);
												
												Thread.sleep(1000);
												
												ZipInputStream zis = new ZipInputStream(new FileInputStream(FILEPATH));
												ZipEntry salida;
												while (null != (salida = zis.getNextEntry())) {
													System.out.println("Nombre del Archivo: " + salida.getName());
													File destino = new File(directorioZip + salida.getName());
													// Solo se extraen entradas que quedan dentro de la carpeta temporal
													if (!destino.getCanonicalPath().startsWith(new File(directorioZip).getCanonicalPath() + File.separator)) {
														zis.closeEntry();
														continue;
													}
													FileOutputStream fos = new FileOutputStream(destino);
													byte[] buffer = new byte[1024];
													int leer;
													while (0 < (leer = zis.read(buffer))) {
														fos.write(buffer, 0, leer);
													}
													fos.close();
													zis.closeEntry();
												}
												zis.close();
												
												//Revisar R-FILE.TXT
												File archivoTrabajoTemp = new File(local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo());
												if (archivoTrabajoTemp.exists()) {
													try (BufferedReader lector = new BufferedReader(new FileReader(archivoTrabajoTemp))) {
														String lecturaFilaArchivosConError = "";
														List<WSError> listResultado = new ArrayList<>();

														while ((lecturaFilaArchivosConError = lector.readLine()) != null) {
															String[] separador = lecturaFilaArchivosConError.split("\\|", -1);
															WSError error = new WSError();
															if (separador != null) {
																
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
														}
														
														StringBuilder cadenaJson = new StringBuilder();
														cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));
														
														getErrorDAO().agregarError(
																new contribuyente3.registro.ssppclient.integrador.model.Error(0, env.getNum_envio(), cadenaJson.toString(), new Date(), 1));
														lector.close();

														File fileTempZip = new File(local.getCanonicalPath() + File.separator + "temporal" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip");
														fileTempZip.delete();
					
														File fileTempTxt = new File(local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo());
														fileTempTxt.delete();
														
														File fileTempXml = new File(local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo().split(".txt")[0] + ".xml");
														fileTempXml.delete();
														
														
													} catch (Exception e) {
														LOGGER.error("Error al recorrer el TXT : " + e.getMessage());
														e.printStackTrace();
													}
												}
											}
				        					respuesta = true;
											contador = 4;
				        					
				        				}else if(resultMap.get("codEstado").toString().equals("20")) {
				        					//Cancelado
				        					getEnvioDAO().actualizarEstadoEnvio(
													new Envio(env.getNum_envio(),
															env.getNum_archivo(),new Integer(Integer.parseInt(Estados.ESTADO_ENVIO_CANCELADO.toString())))
													);
				        					//Guardar el CDR si aun no existe para el envio
											Cdr cdr = new Cdr(1, env.getNum_envio());
											Cdr cdrResult = getCdrDAO().existeCdrPorEnvio(cdr);
											if (cdrResult == null) {
												getCdrDAO().agregarCdr(new Cdr(1, env.getNum_envio(),
												FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
														.convertirFechaToDate(Long
																	.parseLong(resultMap.get("fecFinaliza").toString())),
												FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
														.convertirFechaToDate(Long
																	.parseLong(resultMap.get("fecRecepcion").toString())),
												Integer.parseInt(resultMap.get("cntRegError").toString()),
												Integer.parseInt(resultMap.get("cntRegOk").toString()),
												resultMap.get("cdr").toString()));
												
												// GUARDAR ARCHIVO
												local = new File(
														IntegradorDesktopApp.class.getProtectionDomain().getCodeSource()
																.getLocation().toURI().getPath() + "/..");

												File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "temporal");
												if (!archivoTrabajo.exists()) {
													if (archivoTrabajo.mkdir()) {
													} else {
													}
												}
												
												//Variables
												String FILEPATH = "";
												String directorioZip = "";
												FILEPATH = local.getCanonicalPath() + File.separator + "temporal" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip";
												directorioZip = local.getCanonicalPath() + File.separator + "temporal" + File.separator;
												
												File file= new File(FILEPATH);
												byte[] endecoder= Base64.decodeBase64(resultMap.get("cdr").toString());
												
												writeByte(endecoder,file);
												
												Thread.sleep(1000);
												
												ZipInputStream zis = new ZipInputStream(new FileInputStream(FILEPATH));
												ZipEntry salida;
												while (null != (salida = zis.getNextEntry())) {
													System.out.println("Nombre del Archivo: " + salida.getName());
													File destino = new File(directorioZip + salida.getName());
													// Solo se extraen entradas que quedan dentro de la carpeta temporal
													if (!destino.getCanonicalPath().startsWith(new File(directorioZip).getCanonicalPath() + File.separator)) {
														zis.closeEntry();
														continue;
													}
													FileOutputStream fos = new FileOutputStream(destino);
													byte[] buffer = new byte[1024];
													int leer;
													while (0 < (leer = zis.read(buffer))) {
														fos.write(buffer, 0, leer);
													}
													fos.close();
													zis.closeEntry();
												}
												zis.close();
												
												//Revisar R-FILE.TXT
												File archivoTrabajoTemp = new File(local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo());
												if (archivoTrabajoTemp.exists()) {
													try (BufferedReader lector = new BufferedReader(new FileReader(archivoTrabajoTemp))) {
														String lecturaFilaArchivosConError = "";
														List<WSError> listResultado = new ArrayList<>();

														while ((lecturaFilaArchivosConError = lector.readLine()) != null) {
															WSError error=new WSError();
															String[] separador = lecturaFilaArchivosConError.split("\\|", -1);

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
														
														getErrorDAO().agregarError(
																new contribuyente3.registro.ssppclient.integrador.model.Error(0, env.getNum_envio(), cadenaJson.toString(), new Date(), 1));
														lector.close();
														
														File fileTempZip = new File(local.getCanonicalPath() + File.separator + "temporal" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip");
														fileTempZip.delete();
					
														File fileTempTxt = new File(local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo());
														fileTempTxt.delete();
														
														File fileTempXml = new File(local.getCanonicalPath() + File.separator + "temporal" + File.separator + "R-" + arc.getDesc_nombre_archivo().split(".txt")[0] + ".xml");
														fileTempXml.delete();														
														
														
														
														
													} catch (Exception e) {
														LOGGER.error("Error al recorrer el TXT : " + e.getMessage());
													}
												}
											}
				        					respuesta = true;
											contador = 4;
				        					
				        				}else {
				        					respuesta = false;
				        					contador = 4;
				        				}
				        			}else {
				        				getEnvioDAO().actualizarEstadoEnvio(
												new Envio(env.getNum_envio(),
														env.getNum_archivo(),new Integer(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())))
												);
				        				respuesta = false;
				        				contador = 4;
				        			}
				        			
								} catch (IOException e) {
									LOGGER.error("===error ....===" + e.getMessage());
									getEnvioDAO().actualizarEstadoEnvio(
											new Envio(env.getNum_envio(),
													env.getNum_archivo(),new Integer(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())))
											);
									respuesta = false;
									contador = 4;
								}
				        		
							}else if("422".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {

								// A 422 reply stores only the codError of the first entry in
								// "errors". It uses line 0 and a fixed cpe text. An empty "errors"
								// list throws into the outer catch.
								try {
				        			resultMap = mapperObj.readValue(jsonObj.toJSONString(), new TypeReference<HashMap<String,Object>>(){});
				        			
									List<WSError> listResultado = new ArrayList<>();

									WSError error=new WSError();
									
									error.setNum_envio(env.getNum_envio());
									error.setNum_linea(0);
									error.setCpe_id("Error al consultar estado");
									error.setCod_error(((HashMap<String,Object>)((List) resultMap.get("errors")).get(0)).get("codError").toString());
									
									listResultado.add(error);									
									
									StringBuilder cadenaJson = new StringBuilder();
									cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));
									
									getErrorDAO().agregarError(
											new contribuyente3.registro.ssppclient.integrador.model.Error(0, env.getNum_envio(), cadenaJson.toString(), new Date(), 1));
									
									// The error row is written before the state is changed to
									// ERROR.
									getEnvioDAO().actualizarEstadoEnvio(
											new Envio(env.getNum_envio(),
													env.getNum_archivo(),new Integer(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR.getValor())))
											);
									respuesta = false;
									contador = 4;

								} catch (IOException e) {
									LOGGER.error("===error::: ....===" + e.getMessage());
									getEnvioDAO().actualizarEstadoEnvio(
											new Envio(env.getNum_envio(),
													env.getNum_archivo(),new Integer(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())))
											);
									respuesta = false;
									contador = 4;
								}
							} else if("401".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
								LOGGER.error("===Status Code 401==="+resp.getStatusLine().getStatusCode());
								LOGGER.error("===NO AUTORIZADO, PEDIR UN NUEVO TOKEN===");
								access_token = new ConsumoRest().getObtenerTokenAutenticacion();
								VariablesGlobales.getDatosUsuario().setToken(access_token);
								respuesta = false;
								contador++;
				        	}else {
								LOGGER.error("===Status Code 500==="+resp.getStatusLine().getStatusCode());
								getEnvioDAO().actualizarEstadoEnvio(
										new Envio(env.getNum_envio(),
												env.getNum_archivo(),new Integer(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())))
										);
								respuesta = false;
								contador = 4;
							}
											
						} catch (Exception ex1) {
							LOGGER.error("===error peticion::: ....===" + ex1.getMessage());
							getEnvioDAO().actualizarEstadoEnvio(
									new Envio(env.getNum_envio(),
											env.getNum_archivo(),new Integer(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())))
									);
							respuesta = false;
							contador = 4;
						}
					}
					// The result is the last value of respuesta, after the retries have ended.
					if(!respuesta) {
						return false;
					}else {
						return true;
					}
			} catch (Exception e) {
				LOGGER.error("===error peticion::: ....===" + e.getMessage());
				getEnvioDAO().actualizarEstadoEnvio(
						new Envio(env.getNum_envio(),
								env.getNum_archivo(),new Integer(Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())))
						);
				return false;
			}			
		
	}

	/**
	 * Writes the whole array to the file, replacing earlier content. Errors are logged and not
	 * rethrown.
	 */
	static void writeByte(byte[] bytes,File file)
	{
	try {
		OutputStream os = new FileOutputStream(file);
		os.write(bytes);
		os.close();
	} catch (Exception e) {
		LOGGER.error("error writeByte=="+e.getMessage());
	}
	}
	
	/**
	 * Waits one second, then reloads the send table with false. An interrupt skips the reload and
	 * only prints the trace.
	 */
	private void actualizarDataEnvio() {
		try {
			Thread.sleep(1000);
			funcionesEnviar.cargarTablaEnvio(false);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
