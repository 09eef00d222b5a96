package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.threads;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import contribuyente3.registro.ssppclient.integrador.dao.IArchivoDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IEnvioDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IErrorDAO;
import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.model.Envio;
import contribuyente3.registro.ssppclient.integrador.util.Constantes;
import contribuyente3.registro.ssppclient.integrador.util.Util;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;
import contribuyente3.registro.ssppclient.integrador.util.bean.URLServicio;
import contribuyente3.registro.ssppclient.integrador.util.bean.VariablesGlobales;

import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusClient;
import io.tus.java.client.TusExecutor;
import io.tus.java.client.TusURLMemoryStore;
import io.tus.java.client.TusUpload;
import io.tus.java.client.TusUploader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.http.HttpResponse;
import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.funcionalidad.FuncionesEnviar;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.ConsumoRest;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Estatico;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.WSError;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.CodigoError;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.Estados;

public class EnviarArchivoThread implements Callable<Boolean> {

	private final static Logger LOGGER = Logger.getLogger(EnviarArchivoThread.class);
	private FuncionesEnviar funcionesEnviar;
	private Envio envioReg;
	/**
	 * Read once at construction, but every service method reloads it from the shared user data
	 * because another thread may have refreshed it.
	 */
	String access_token =  VariablesGlobales.getDatosUsuario().getToken();
	private IArchivoDAO archivoDAO;
	private IEnvioDAO envioDAO; 
	private IErrorDAO errorDAO;
	private int contEnvioTus =  0;
	private File local;
	
	public EnviarArchivoThread(FuncionesEnviar funcEnv, Envio env, File loc) {
		this.funcionesEnviar = funcEnv;
		this.envioReg = env;
		this.local = loc;
	}

	private IArchivoDAO getArchivoDAO() {
		if (archivoDAO == null) {
			archivoDAO = PersistenciaFactory.crearArchivoDAO();
		}
		return archivoDAO;
	}

	public IEnvioDAO getEnvioDAO() {
		if (envioDAO == null) {
			envioDAO = PersistenciaFactory.crearEnvioDAO();
		}
		return envioDAO;
	}
	
	

	public IErrorDAO getErrorDAO() {
		if (errorDAO == null) {
			errorDAO = PersistenciaFactory.crearErrorDAO();
		}
		return errorDAO;
	}

	/**
	 * Runs the three service steps in order, name query, TUS file transfer and data submission,
	 * each only if the previous one returned true, then hands polling over to a
	 * ConsultarEnviarArchivoThread. Returns false only if an exception escapes; a failed step
	 * still returns true.
	 */
	public Boolean call() {
		Archivo archiv;
		Envio env;
		try {

			/*OPTENEMOS EL ARCHIVO DEL ENVIO SELECCIONADO*/

			archiv = getArchivoDAO().existeArchivo(new Archivo(this.envioReg.getNum_archivo(), Estatico.COD_TIP_ARCH));


			//OPTENEMOS EL REGISTRO DE LA TABLA ENVIO DEL ENVIO SELECCIONADO
			env = getEnvioDAO().existeEnvio(new Envio(this.envioReg.getNum_archivo()));

			//MARCAMOS EL ENVIO COMO PROCESANDO
			getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(), Integer.parseInt(Estados.ESTADO_ENVIO_PROCESANDO.getValor())));
			actualizarData();
			// The pause after marking the envio as processing, together with actualizarData,
			// leaves the table showing the new state before the service calls start.
			Thread.sleep(2000);

			/*VERIFICAMOS QUE EL HASH DEL ARCHIVO Y DEL ENVIO COINCIDAN*/
			if (!archiv.getHashArchivo().equals(env.getHashArchivo())) {
				List<WSError> listResultado = new ArrayList<WSError>();
				WSError error = new WSError();
				error.setNum_envio(env.getNum_envio());
				error.setNum_linea(0);
				error.setCpe_id("El archivo está corrupto");
				error.setCod_error(CodigoError.CODIGO_ERROR_8131.getValor());
				listResultado.add(error);
				
				StringBuilder cadenaJson = new StringBuilder();
				cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));

				
				getErrorDAO().agregarError(new contribuyente3.registro.ssppclient.integrador.model.Error(0,env.getNum_envio(), cadenaJson.toString(), new Date(), 1));
				getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(), Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.toString())));
				actualizarData();
			} else {
				if (!getServicioConsultarNombreSP(env, archiv)) {
					actualizarData();
				} else {
					// The envio is read again so the ticket stored by the name query is available
					// to the next steps.
					env = getEnvioDAO().existeEnvio(env);

					LOGGER.info("*getServicioConsultarNombreSP() Process AFP-->Envio- numRuc: "+archiv.getNum_ruc() + " -NumeroTicket: " + env.getNumeroTicket()+ "-"+ "fecEnvio:" + "fec_envio"+ "-"+"numEnvio:"+ env.getNum_envio() +"-"+"indEstado:"+env.getInd_estado());

					actualizarData();
					if (!getServicioTransferenciaArchivos(env, archiv)) {
						actualizarData();
					} else {

						LOGGER.info("*getServicioTransferenciaArchivos() Process AFP -->Envio- numRuc: "+archiv.getNum_ruc() + " -NumeroTicket: " + env.getNumeroTicket()+"-"+ "fecEnvio:" + "fec_envio"+ "-"+"numEnvio:"+ env.getNum_envio() +"-"+ "indEstado:"+env.getInd_estado());
						actualizarData();
						if (!getServicioEnvioDatosComprobanteSP(env, archiv)) {
							actualizarData();
						} else {
							actualizarData();
							// The envio is reread so the thread started below sees the state saved
							// by the data submission.
							Envio envio = getEnvioDAO().existeEnvio(env);

							LOGGER.info("*getServicioEnvioDatosComprobanteSP() Process AFP-->Envio- numRuc: "+archiv.getNum_ruc() + " -NumeroTicket: " + env.getNumeroTicket()+"-"+ "fecEnvio:" + "fec_envio"+ "-"+"numEnvio:"+ env.getNum_envio() + "-"+"indEstado:"+env.getInd_estado());

							ConsultarEnviarArchivoThread hiloEnvioA = new ConsultarEnviarArchivoThread(
									funcionesEnviar, envio,archiv,local);
							hiloEnvioA.start();
						}
					}
				}
			}
			return true;
		} catch (Exception e) {
			LOGGER.error("Error Hilo enviar="+e.getMessage());
			return false;
		}

	 
	}

	/*ENDPOINT-CONSULTA DE NOMBRE, REGISTRA EL NUMERO DE TICKET*/
	public boolean getServicioConsultarNombreSP(Envio env, Archivo arch)  throws ExceptionBD, ExceptionSinPermiso {
		access_token =  VariablesGlobales.getDatosUsuario().getToken();
		boolean respuesta = false;
		try {
			// The loop ends only when contador exceeds 3: success, a 422 and any exception set it
			// to 4, while 401 and other status codes add one, so at most four requests are made.
			for(int contador =0;contador<=3;) {
				try {
					HashMap<String, Object> resultMap = new HashMap<String, Object>();
					ObjectMapper mapperObj = new ObjectMapper();
					BufferedReader rd = null;
					JSONObject jsonObj;
					HttpResponse resp = new ConsumoRest().consultaNombresComprobante(env, arch, access_token);
					rd = new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));
					JSONParser j = new JSONParser();
					jsonObj = (JSONObject) j.parse(rd);
					LOGGER.info("===json::: ....===" + jsonObj.toString());
					LOGGER.info("===resp.getStatusLine().getStatusCode()::: ....===" + resp.getStatusLine().getStatusCode());
					if ("200".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						resultMap =mapperObj.readValue(jsonObj.toJSONString(), new TypeReference<HashMap<String, Object>>(){});
						// A 200 body without "numTicket" throws a NullPointerException here,
						// ending the loop as a transmission error.
						LOGGER.info("===numTicket::: ....===" + resultMap.get("numTicket").toString());
						// The ticket is saved with the "00|" prefix that
						// getServicioEnvioDatosComprobanteSP strips later, so both sides must keep
						// the same three-character prefix.
						getEnvioDAO().actualizarEstadoNumTicket(new Envio(env.getNum_envio(), env.getNum_archivo(),new Date(),new Date(),env.getHashArchivo(),Integer.parseInt(Estados.ESTADO_ENVIO_PROCESANDO.toString()),"00|"+resultMap.get("numTicket").toString()));	
						respuesta = true;
						contador = 4;//El hilo debe abandonar el bucle
					} else if ("422".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						try {
							resultMap = mapperObj.readValue(jsonObj.toJSONString(), new TypeReference<HashMap<String, Object>>(){});
							/*REGISTRAMOS ERROR EN LA TABLA ERROR*/
							List<WSError> listResultado = new ArrayList<WSError>();
							WSError error = new WSError();
							error.setNum_envio(env.getNum_envio());
							error.setNum_linea(0);
							error.setCpe_id("Error al consultar Nombre");
							// Only the first entry of the "errors" list is recorded; an empty or
							// missing list throws, which the outer catch of the loop turns into a
							// transmission error.
							error.setCod_error(((HashMap) ((List)resultMap.get("errors")).get(0)).get("codError").toString());
							listResultado.add(error);
							
							StringBuilder cadenaJson = new StringBuilder();
							cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));

							getErrorDAO().agregarError(new contribuyente3.registro.ssppclient.integrador.model.Error(0,env.getNum_envio(), cadenaJson.toString(), new Date(), Estatico.IND_ESTADO_2));
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(), Integer.parseInt(Estados.ESTADO_ENVIO_ERROR.getValor())));
							respuesta = false;
							contador = 4;//Salimos del bucle
						} catch (IOException e) {
							LOGGER.error("===error::: ....===" + e.getMessage());
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(), Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
							respuesta = false;
							contador = 4;//El hilo debe abandonar el bucle
						}
					}else if ("401".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						LOGGER.error("===Status Code 401===" + resp.getStatusLine().getStatusCode());
						ConsumoRest tokenResult = new ConsumoRest();
						access_token = tokenResult.getObtenerTokenAutenticacion();
						VariablesGlobales.getDatosUsuario().setToken(access_token);
						// After a 401 the new token is written back to the shared user data, so
						// later calls and other threads pick it up, and the loop retries with it.
						contador++;
						respuesta = false;
					} else {	
						LOGGER.error("===Status Code 500===" + resp.getStatusLine().getStatusCode());
						getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(), Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
						respuesta = false;
						// Any status other than 200, 422 or 401 marks the envio as a transmission
						// error but still retries; a later success overwrites that state.
						contador++;
					}
				} catch (Exception e) {
					LOGGER.error("===error peticion::: ....===" + e.getMessage());
					getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(), Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
					respuesta = false;
					contador = 4;
				}
			}
			if (respuesta) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LOGGER.error("===error peticion::: ....===" + e.getMessage());
			getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(), Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
			return false;
		}
	}
	
	/*ENDPOINT-TRANSFERENCIA ARCHIVO TUS*/
	public boolean getServicioTransferenciaArchivos(Envio env, Archivo arch) throws ExceptionSinPermiso, ExceptionBD  {
		access_token =  VariablesGlobales.getDatosUsuario().getToken();
		
		try
		{
			
			String INPUT_FILE = local.getCanonicalPath() + File.separator + "envio" + File.separator + arch.getDesc_nombre_archivo();
			String OUTPUT_FILE = local.getCanonicalPath() + File.separator + "envio"+ File.separator + arch.getDesc_nombre_archivo().split("\\.")[0] + ".zip";
		    
			File inputFile = new File(INPUT_FILE);
		    FileOutputStream fileOutputStream = new FileOutputStream(OUTPUT_FILE);
		    ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream);
		    ZipEntry zipEntry = new ZipEntry(inputFile.getName());
		    zipOutputStream.putNextEntry(zipEntry);
		    FileInputStream fileInputStream = new FileInputStream(inputFile);
		    byte[] buf = new byte[1024];
		    int bytesRead;
		    while ((bytesRead = fileInputStream.read(buf)) > 0)
		    {
		        zipOutputStream.write(buf, 0, bytesRead);
		    }

		    fileInputStream.close();
		    zipOutputStream.closeEntry();
		    zipOutputStream.close();
		    fileOutputStream.close();

				String urlServiciosPublicosTus = Util.infoProperties("/configuracion/url.properties", URLServicio.class).getProperty("url_servicios_publicos_tus");

				TusClient client = new TusClient();
			    client.setUploadCreationURL(new URL(urlServiciosPublicosTus));
			    // Upload URLs are kept only in memory, so resuming works within this process but
			    // not after a restart.
			    client.enableResuming(new TusURLMemoryStore());
			    HashMap<String,String> header = new HashMap<>();
			    header.put("Authorization", "Bearer " + access_token);
			    client.setHeaders(header);
			    final File file = new File(OUTPUT_FILE);			
			    final TusUpload upload = new TusUpload(file);
			    
			    LOGGER.info("Starting upload...");
				TusExecutor executor = new TusExecutor() {
				    @Override
				    protected void makeAttempt() throws ProtocolException, IOException {
				        TusUploader uploader = client.resumeOrCreateUpload(upload);
				        // Each PATCH request carries at most 10024 bytes; uploadChunk returns -1
				        // once the whole file has been sent.
				        uploader.setChunkSize(10024);
	
				        do {
				        	long totalBytes = upload.getSize();
				        	long bytesUploaded = uploader.getOffset();
				        	double progress = (double) bytesUploaded / totalBytes * 100;
	
				        	LOGGER.info("Upload at %06.2f%%.\n" + progress);
				        } while(uploader.uploadChunk() > -1);
	
				        uploader.finish();
				        LOGGER.info("Upload finished.");
				    }
				};			
				// The executor retries a failed attempt after 3 and then 15 seconds, so up to
				// three attempts are made before the exception reaches the catch below.
				executor.setDelays(new int[]{3000,15000});			
				executor.makeAttempts();			
				return true;
			
		}
		catch(Exception e)
		{
			boolean estado = false;
					
			// The status code is read from fixed positions 24 to 26 of the exception message, so
			// any other message layout yields a wrong code; a missing or shorter message yields
			// an empty code and is treated as a transmission error.
			String mensaje = e.getMessage();
			String statusCode = (mensaje != null && mensaje.length() >= 27) ? mensaje.substring(24, 27) : "";
			LOGGER.error("statusCode=="+statusCode);
			// A 401 refreshes the shared token and retries by recursion; contEnvioTus is an
			// instance field never reset, so at most three refreshes happen for the whole life of
			// this object, not per call.
			if(statusCode.equals("401") && contEnvioTus<3)
			{
				ConsumoRest tokenResult = new ConsumoRest();
				access_token = tokenResult.getObtenerTokenAutenticacion();
				VariablesGlobales.getDatosUsuario().setToken(access_token);
				contEnvioTus++;
				// The retry rebuilds the zip from scratch, overwriting the previous output file,
				// and returns whatever the nested attempt returns.
				estado = getServicioTransferenciaArchivos(env, arch);
			}
			else
			{
				LOGGER.error("file error=="+e.getMessage());
				getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),new Date(),new Date(),env.getHashArchivo(),Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor()),""));				
			}
			return estado; 
		}
	}
	
	/*ENDPOINT-ENVIO DE DATOS COMPROBANTES*/
	public boolean getServicioEnvioDatosComprobanteSP(Envio env, Archivo arc) throws UnsupportedEncodingException, IOException,
			ParseException,  ExceptionBD, ExceptionSinPermiso  {
		access_token =  VariablesGlobales.getDatosUsuario().getToken();
		boolean respuesta = false;
		try {
			// Quita el prefijo "00|" del numero de ticket
			env.setNumeroTicket(env.getNumeroTicket().substring(3, env.getNumeroTicket().length()));
			// Same bound as the name query: up to four requests, leaving early on 200, 422 or any
			// exception.
			for(int contador =0;contador<=3;) {
				try {
					BufferedReader rd = null;
					HashMap<String, Object> resultMap = new HashMap<String, Object>();
					ObjectMapper mapperObj = new ObjectMapper();
					HttpResponse resp;
					JSONObject jsonObj;
					
					ConsumoRest conEnvio = new ConsumoRest();
					resp = conEnvio.envioDatosComprobate(env, arc, access_token);
					rd = new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));
					JSONParser j = new JSONParser();
					jsonObj = (JSONObject) j.parse(rd);
					if ("200".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						try {
							resultMap = mapperObj.readValue(jsonObj.toJSONString(), new TypeReference<HashMap<String, Object>>(){});
							// A 200 body without "numTicket" throws here and is recorded as a
							// transmission error, even though the service accepted the data.
							LOGGER.info("===NUMERO numTicket::::::===" + resultMap.get("numTicket").toString());
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),new Date(),new Date(),env.getHashArchivo(),Integer.parseInt(Estados.ESTADO_ENVIO_VALIDANDO_SUNAT.getValor()),""));
							respuesta = true;
							contador = 4;//El hilo debe abandonar el bucle
						} catch (IOException e) {
							LOGGER.error("===error ....===" + e.getMessage());
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),new Date(),new Date(),env.getHashArchivo(),Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor()),""));
							respuesta = false;
							contador = 4;//El hilo debe abandonar el bucle
						}
					} else if ("422".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						try {
							resultMap = mapperObj.readValue(jsonObj.toJSONString(), new TypeReference<HashMap<String, Object>>(){});
							/*REGISTRAMOS ERROR EN LA TABLA ERROR*/
							List<WSError> listResultado = new ArrayList<WSError>();
							WSError error = new WSError();
							error.setNum_envio(env.getNum_envio());
							error.setNum_linea(0);
							error.setCpe_id("Error al enviar Datos");
							error.setCod_error(((HashMap) ((List)resultMap.get("errors")).get(0)).get("codError").toString());
							listResultado.add(error);
							
							StringBuilder cadenaJson = new StringBuilder();
							cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));

							getErrorDAO().agregarError(new contribuyente3.registro.ssppclient.integrador.model.Error(0,env.getNum_envio(), cadenaJson.toString(), new Date(), Estatico.IND_ESTADO_2));
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(), Integer.parseInt(Estados.ESTADO_ENVIO_ERROR.getValor())));
							respuesta = false;
							contador = 4;//El hilo debe abandonar el bucle
						} catch (IOException e) {
							LOGGER.error("===error::: ....===" + e.getMessage());
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(), Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
							respuesta = false;
							contador = 4;//El hilo debe abandonar el bucle
						}
					} else if("401".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						LOGGER.error("===Status Code 401===" + resp.getStatusLine().getStatusCode());
						LOGGER.error("===NO AUTORIZADO, PEDIR UN NUEVO TOKEN===");
						ConsumoRest tokenResult = new ConsumoRest();
						access_token = tokenResult.getObtenerTokenAutenticacion();
						VariablesGlobales.getDatosUsuario().setToken(access_token);
						contador++;
						respuesta = false;
					} else {
						LOGGER.error("===Status Code 500===" + resp.getStatusLine().getStatusCode());
						getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(), Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
						respuesta = false;
						contador++;
					}
				} catch (Exception e) {
					getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(), Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
					LOGGER.error("===error peticion::: ....===" + e.getMessage());
					respuesta = false;
					contador = 4;
				}
			}
			if (respuesta) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LOGGER.error("======errt=getServicioEnvioDatosComprobanteSP====="+e.getMessage());
			LOGGER.error(Util.getStackTraceFromException(e));
			getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(), Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
			return false;
		}
	}
	
	/**
	 * Waits one second and refreshes the envio table so the user sees each state change; an
	 * interruption is only printed and the refresh is skipped.
	 */
	private void actualizarData() {
		try {
			Thread.sleep(1000);
			funcionesEnviar.cargarTablaEnvio(false);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
