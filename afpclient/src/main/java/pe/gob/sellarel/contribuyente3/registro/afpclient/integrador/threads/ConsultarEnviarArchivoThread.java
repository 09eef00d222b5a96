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
import contribuyente3.registro.ssppclient.integrador.util.Util;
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

public class ConsultarEnviarArchivoThread extends Thread {
	private static final Logger LOGGER = Logger.getLogger(ConsultarEnviarArchivoThread.class);

	private boolean bucle=true;
	private FuncionesEnviar funcionesEnviar;
	private Envio envio;
	private Archivo archivo;

	private IEnvioDAO envioDAO;
	private IErrorDAO errorDAO;
	private ICdrDAO cdrDAO;
	private File local;
	private Integer porcentaje=0;

	public ConsultarEnviarArchivoThread(FuncionesEnviar funEnv,Envio env,Archivo arc,File loc) {
		this.funcionesEnviar=funEnv;
		this.envio=env;
		this.archivo=arc;
		this.local=loc;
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
	
	public ICdrDAO getCdrDAO() {
		if (cdrDAO == null) {
			cdrDAO = PersistenciaFactory.crearCdrDAO();
		}
		return cdrDAO;
	}
	
	@Override
	public void run() {

		try {
			// The loop runs once unless a status check sets bucle back to true (codEstado 91, 92,
			// 97 or 98); each pass then waits TIEMPO_ENVIO_CONSULTA before asking again.
			while (bucle) {
				// Cleared before the query so that any outcome other than "still validating",
				// including an exception, ends the thread after this pass.
				bucle=false;
				boolean respServ=getServicioConsultaEstadoComprobanteSP(this.envio,this.archivo); //aqui realizara la consulta a la sunat
				// Both branches refresh the send table, so the screen is reloaded whatever the
				// query returned.
				if (respServ == true) {
					actualizarDataEnvio();
				}else {
					actualizarDataEnvio();
				}
				Thread.sleep(Estatico.TIEMPO_ENVIO_CONSULTA);
			}	
		} catch (Exception e) {
			LOGGER.error(Util.getStackTraceFromException(e));
			LOGGER.error("======:::getServicioConsultaEstadoComprobanteSP - Cambiar el estado en la BD - ocurrió un error inesperado=========");
		}
	}
	
	public boolean getServicioConsultaEstadoComprobanteSP(Envio env,Archivo arc) throws ExceptionBD, ExceptionSinPermiso {
		String access_token=VariablesGlobales.getDatosUsuario().getToken();
		BufferedReader rd = null;
		boolean respuesta=false;
		try {
		int contador=0;
		// Up to four attempts (contador 0..3); only a 401 increments the counter, every other
		// outcome sets it to 4 to leave the loop at once.
		while (contador<=3) {
			/*
			 * consulta estado ok 200
			 * 401 NO AUTORIZADO, PEDIR UN NUEVO TOKEN
			 * */
			try {
				//Creamos un objeto Map
				HashMap<String,Object> resultMap=new HashMap<>();
				ObjectMapper mapperObj = new ObjectMapper();
				// The stored ticket may carry a "percentage|ticket" prefix written on earlier
				// passes; split with limit -1 keeps empty fields, so "35|ABC" gives "ABC" and a
				// plain "ABC" is used whole.
				String[] numero_ticket = env.getNumeroTicket().split("\\|", -1);
				String numeroTicket="";
				if(numero_ticket.length>1) {
					numeroTicket=numero_ticket[1];
				}else {
					numeroTicket=env.getNumeroTicket();
				}
				HttpResponse resp=new ConsumoRest().consultaEstadoComprobante(env, access_token,numeroTicket);
				rd = new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));
				//Obtenemos los datos
	            JSONParser j = new JSONParser();
	            JSONObject jsonObj = (JSONObject) j.parse(rd);
	            	// The body is parsed as JSON before the status is checked, so a non-JSON body
	            	// on any status throws and lands in the catch that marks a transmission error.
	            	if("200".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						try {
							resultMap= mapperObj.readValue(jsonObj.toJSONString(), new TypeReference<HashMap<String,Object>>(){});
							if(resultMap.get("codEstado").toString() !=null) {
								// These codes mean SUNAT is still validating; the envio stays in
								// the validating state and the thread queries again on its next
								// pass.
								if(resultMap.get("codEstado").toString().equals("91") || 
										resultMap.get("codEstado").toString().equals("92") || 
										resultMap.get("codEstado").toString().equals("97")|| 
										resultMap.get("codEstado").toString().equals("98")) {
									//aun en validacion: se vuelve a consultar en la siguiente vuelta del hilo
									getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),Integer.parseInt(Estados.ESTADO_ENVIO_VALIDANDO_SUNAT.toString())));
									bucle=true;
									respuesta=true;
									contador=4;
									// The casts assume the service sends codEstado as a JSON
									// string and the counts as numbers that fit an int; any other
									// type throws ClassCastException and is treated as a
									// transmission error.
									String codEstado = (String)resultMap.get("codEstado");
									int cntRegEnviados = (int)resultMap.get("cntRegEnviados");
									int cntRegProcesados = (int)resultMap.get("cntRegProcesados");
									LOGGER.info("codEstado==" + codEstado + ", cntRegEnviados==" + cntRegEnviados + ", cntRegProcesados==" + cntRegProcesados);
									// Progress is derived from the state code and the sent and
									// processed counts, then saved in the ticket field as
									// "percentage|ticket" so later reads can still recover the
									// ticket.
									this.porcentaje = FuncionesFrecuentes.obtenerPorcentajeAvance(Integer.parseInt(codEstado), cntRegEnviados, cntRegProcesados);
									LOGGER.info("archivo=" + arc.getDesc_nombre_archivo() + ", porcentajeServicio==" + this.porcentaje);
									// Uses the envioDAO field directly; it is non-null here only
									// because getEnvioDAO() was called a few lines above.
									envioDAO.actualizarEstadoNumTicket(new Envio(env.getNum_envio(), env.getNum_archivo(), new Date(), new Date(), env.getHashArchivo(), Integer.parseInt(Estados.ESTADO_ENVIO_VALIDANDO_SUNAT.toString()),porcentaje+"|"+numeroTicket));
								}else if(resultMap.get("codEstado").toString().equals("0")) {
									//1--actualizar el estado del envio en la BD
									getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),Integer.parseInt(Estados.ESTADO_ENVIO_OK.toString())));
									//2--Inserta data de la respuesta del servicio en la BD en la tabla de CDR
									if (getCdrDAO().existeCdrPorEnvio(new Cdr(1, env.getNum_envio()))==null) {
										getCdrDAO().agregarCdr(
												new Cdr(1, env.getNum_envio(),FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(Long.parseLong(resultMap.get("fecFinaliza").toString())),
														FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(Long.parseLong(resultMap.get("fecRecepcion").toString())),
														Integer.parseInt(resultMap.get("cntRegError").toString()),																	
														Integer.parseInt(resultMap.get("cntRegOk").toString()),
														resultMap.get("cdr").toString()));	
									//El CDR es un zip con la constancia y el archivo de errores (R-archivo.txt)
									local= new File(IntegradorDesktopApp.class.getProtectionDomain()
											.getCodeSource().getLocation().toURI().getPath() + "/..");
								File archivoTrabajo = new File(local.getCanonicalPath()+File.separator+"temporal");
								if(!archivoTrabajo.exists()) {
									archivoTrabajo.mkdir();
								}
								
								// split(".txt") takes a regex where "." matches any character, so
								// the zip name is the text before the first match of any character
								// followed by "txt"; "ventas.txt" gives "ventas.zip".
								final String FILEPATH=local.getCanonicalPath()+File.separator+"temporal"+File.separator+arc.getDesc_nombre_archivo().split(".txt")[0]+".zip";
								final String directorioZip=local.getCanonicalPath()+File.separator+"temporal"+File.separator;//carpeta para los ficheros
								File file = new File(FILEPATH);
								// The "cdr" field holds the Base64 encoded zip; it is decoded and
								// written to disk so ZipInputStream can read it from a file.
								byte[] endecoder = Base64.decodeBase64(resultMap.get("cdr").toString());
								// writeByte logs and swallows write errors, so a failed write
								// shows up only when the zip is opened on the next line.
								writeByte(endecoder, file);
								
								//Descomprimir el zip con el cdr
								Thread.sleep(1000);
								ZipInputStream zis=new ZipInputStream(new FileInputStream(FILEPATH));
								ZipEntry salida;
						        while(null!=(salida=zis.getNextEntry())){	        
						            
						        	System.out.println("Nombre del Archivo: " +salida.getName());
						            // Each entry is resolved through destinoEntrada, which throws
						            // IOException for names leaving the temporary folder; that
						            // aborts the extraction and the outer handler records a
						            // transmission error.
						            FileOutputStream fos=new FileOutputStream(destinoEntrada(directorioZip, salida.getName()));
						            byte[] buffer=new byte[1024];
						            int leer;
						            // read returns -1 at the end of the entry; the loop stops on 0
						            // or less.
						            while(0<(leer=zis.read(buffer))){
						                
						                fos.write(buffer,0,leer);
						            }
						            fos.close();
						            zis.closeEntry();
						        }
						        zis.close();
						       
						        
						        //LEE Y ALMACENA EN BD EL ARCHIVO DEL CDR

						        File archivoTrabajoTemp = new File(local.getCanonicalPath()+File.separator+"temporal"+File.separator+"R-"+arc.getDesc_nombre_archivo());
						        // The "R-" text file lists rejected records; when it is missing no
						        // error row is stored and the temporary zip is left in place.
						        if (archivoTrabajoTemp.exists()) {
							        try {

										 try (
											    BufferedReader lector = new BufferedReader(new FileReader(archivoTrabajoTemp));) {
											String lecturaFilaArchivosConError = "";
									
											String numLinea;
											String tipoCpe;
											String codError;
											List<WSError> listResultado = new ArrayList();
											while((lecturaFilaArchivosConError = lector.readLine()) != null) {
												WSError error = new WSError();
												String[] separador = lecturaFilaArchivosConError.split("\\|", -1);
												int cnt = separador.length;
												// Only lines with exactly three pipe-separated
												// fields (line number, CPE id, error code) are kept;
												// other lines are skipped. A non-numeric first field
												// throws and ends the whole read.
												if(cnt == 3) {
													numLinea = separador[0];
													tipoCpe = separador[1];
													codError = separador[2];
														
													error.setNum_envio(env.getNum_envio());
													error.setNum_linea(Integer.parseInt(numLinea));
													error.setCpe_id(tipoCpe);
													error.setCod_error(codError);
													listResultado.add(error);
												}
											}
											
											StringBuilder cadenaJson = new StringBuilder();
											cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));	
											// One error row holds all rejected lines as a single
											// JSON array; with no valid lines an empty array is
											// still stored.
											getErrorDAO().agregarError(new contribuyente3.registro.ssppclient.integrador.model.Error(0, env.getNum_envio(), cadenaJson.toString(), new Date(), 1));
											
											
											lector.close();
											
											// The zip, the R- text and the R- xml are removed only
											// after the errors are saved; if saving throws, the
											// files stay in temporal.
											File fileTempZip = new File(local.getCanonicalPath()+File.separator+"temporal"+File.separator+arc.getDesc_nombre_archivo().split(".txt")[0]+".zip");									
											fileTempZip.delete();
											//eliminar archivo R-
											File fileTempTxt = new File(local.getCanonicalPath()+File.separator+"temporal"+File.separator+"R-"+arc.getDesc_nombre_archivo());									
											fileTempTxt.delete();
											File fileTempXml = new File(local.getCanonicalPath()+File.separator+"temporal"+File.separator+"R-"+arc.getDesc_nombre_archivo().split(".txt")[0]+".xml");										
											fileTempXml.delete();
											}				
									} catch (Exception e) {
										// Failures reading the R- file are only logged; the envio
										// state set earlier stays as it is and the method still
										// reports success.
										LOGGER.error("Error al recorrer el TXT : " + e.getMessage()	);					
									}
								}    
								
								}
								// Reached even when a CDR already existed and nothing was
								// extracted, so a repeat query still counts as a finished success.
								respuesta=true;
								contador=4;
							}else if(resultMap.get("codEstado").toString().equals("1")) {
								//1--actualizar el estado del envio en la BD
								getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),Integer.parseInt(Estados.ESTADO_ENVIO_OK_ERROR.toString())));
								//2--Inserta data de la respuesta del servicio en la BD en la tabla de CDR
								if (getCdrDAO().existeCdrPorEnvio(new Cdr(1, env.getNum_envio()))==null) {
									getCdrDAO().agregarCdr(
											new Cdr(1, env.getNum_envio(),FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(Long.parseLong(resultMap.get("fecFinaliza").toString())),
													FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(Long.parseLong(resultMap.get("fecRecepcion").toString())),
													Integer.parseInt(resultMap.get("cntRegError").toString()),																	
													Integer.parseInt(resultMap.get("cntRegOk").toString()),
													resultMap.get("cdr").toString()));
							
								local= new File(IntegradorDesktopApp.class.getProtectionDomain()
										.getCodeSource().getLocation().toURI().getPath() + "/..");
								File archivoTrabajo = new File(local.getCanonicalPath()+File.separator+"temporal");
								if(!archivoTrabajo.exists()) {
									archivoTrabajo.mkdir();
								}
								
								final String FILEPATH=local.getCanonicalPath()+File.separator+"temporal"+File.separator+arc.getDesc_nombre_archivo().split(".txt")[0]+".zip";
								final String directorioZip=local.getCanonicalPath()+File.separator+"temporal"+File.separator;//carpeta para los ficheros
								File file = new File(FILEPATH);
								byte[] endecoder = Base64.decodeBase64(resultMap.get("cdr").toString());
								writeByte(endecoder, file);
								
								//Descomprimir el zip con el cdr
								Thread.sleep(1000);
								ZipInputStream zis=new ZipInputStream(new FileInputStream(FILEPATH));
								ZipEntry salida;
						        while(null!=(salida=zis.getNextEntry())){	        
						            
						        	System.out.println("Nombre del Archivo: " +salida.getName());
						            FileOutputStream fos=new FileOutputStream(destinoEntrada(directorioZip, salida.getName()));
						            byte[] buffer=new byte[1024];
						            int leer;
						            while(0<(leer=zis.read(buffer))){
						                
						                fos.write(buffer,0,leer);
						            }
						            fos.close();
						            zis.closeEntry();
						        }
						        zis.close();
								
						        //LEE Y ALMACENA EN BD EL ARCHIVO DEL CDR
						        File archivoTrabajoTemp = new File(local.getCanonicalPath()+File.separator+"temporal"+File.separator+"R-"+arc.getDesc_nombre_archivo());
						        if (archivoTrabajoTemp.exists()) {
							        try {

										 try (
												 BufferedReader lector = new BufferedReader(new FileReader(archivoTrabajoTemp));) {
											String lecturaFilaArchivosConError = "";

											String numLinea;
											String tipoCpe;
											String codError;
											List<WSError> listResultado = new ArrayList();
											while((lecturaFilaArchivosConError = lector.readLine()) != null) {
												String[] separador = lecturaFilaArchivosConError.split("\\|", -1);
												WSError error = new WSError();
												// split never returns null, so this check is always
												// true.
												if(separador != null) {
													int cnt = separador.length;
													if(cnt == 3) {

														numLinea = separador[0];
														tipoCpe = separador[1];
														codError = separador[2];																
														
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
											getErrorDAO().agregarError(new contribuyente3.registro.ssppclient.integrador.model.Error(0, env.getNum_envio(), cadenaJson.toString(), new Date(), 1));
											
											
											lector.close();
											
											File fileTempZip = new File(local.getCanonicalPath()+File.separator+"temporal"+File.separator+arc.getDesc_nombre_archivo().split(".txt")[0]+".zip");									
											fileTempZip.delete();
											//eliminar archivo R-
											File fileTempTxt = new File(local.getCanonicalPath()+File.separator+"temporal"+File.separator+"R-"+arc.getDesc_nombre_archivo());									
											fileTempTxt.delete();
											File fileTempXml = new File(local.getCanonicalPath()+File.separator+"temporal"+File.separator+"R-"+arc.getDesc_nombre_archivo().split(".txt")[0]+".xml");										
											fileTempXml.delete();
											}				
									} catch (Exception e) {
										LOGGER.error("Error al recorrer el TXT : " + e.getMessage());
										e.printStackTrace();
									}
						        }
								}
								
								respuesta=true;
								contador=4;
								
								
							}else if(resultMap.get("codEstado").toString().equals("20")) {
								//1--actualizar el estado del envio en la BD
								getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),Integer.parseInt(Estados.ESTADO_ENVIO_CANCELADO.toString())));
								//2--Inserta data de la respuesta del servicio en la BD en la tabla de CDR
								if (getCdrDAO().existeCdrPorEnvio(new Cdr(1, env.getNum_envio()))==null) {
								getCdrDAO().agregarCdr(
										new Cdr(1, env.getNum_envio(),FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(Long.parseLong(resultMap.get("fecFinaliza").toString())),
												FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(Long.parseLong(resultMap.get("fecRecepcion").toString())),
												Integer.parseInt(resultMap.get("cntRegError").toString()),																	
												Integer.parseInt(resultMap.get("cntRegOk").toString()),
												resultMap.get("cdr").toString()));
								
								local= new File(IntegradorDesktopApp.class.getProtectionDomain()
										.getCodeSource().getLocation().toURI().getPath() + "/..");
								File archivoTrabajo = new File(local.getCanonicalPath()+File.separator+"temporal");
								if(!archivoTrabajo.exists()) {
									archivoTrabajo.mkdir();
								}
								
								final String FILEPATH=local.getCanonicalPath()+File.separator+"temporal"+File.separator+arc.getDesc_nombre_archivo().split(".txt")[0]+".zip";
								final String directorioZip=local.getCanonicalPath()+File.separator+"temporal"+File.separator;//carpeta para los ficheros
								File file = new File(FILEPATH);
								byte[] endecoder = Base64.decodeBase64(resultMap.get("cdr").toString());
								writeByte(endecoder, file);
								
								//Descomprimir el zip con el cdr
								Thread.sleep(1000);
								ZipInputStream zis=new ZipInputStream(new FileInputStream(FILEPATH));
								ZipEntry salida;
						        while(null!=(salida=zis.getNextEntry())){	        
						            
						        	System.out.println("Nombre del Archivo: " +salida.getName());
						            FileOutputStream fos=new FileOutputStream(destinoEntrada(directorioZip, salida.getName()));
						            byte[] buffer=new byte[1024];
						            int leer;
						            while(0<(leer=zis.read(buffer))){
						                
						                fos.write(buffer,0,leer);
						            }
						            fos.close();
						            zis.closeEntry();
						        }
						        zis.close();
								
						        //LEE Y ALMACENA EN BD EL ARCHIVO DEL CDR
						        File archivoTrabajoTemp = new File(local.getCanonicalPath()+File.separator+"temporal"+File.separator+"R-"+arc.getDesc_nombre_archivo());
						        if (archivoTrabajoTemp.exists()) {
							        try {

										 try (
										     BufferedReader lector = new BufferedReader(new FileReader(archivoTrabajoTemp));) {
											String lecturaFilaArchivosConError = "";

											String numLinea;
											String tipoCpe;
											String codError;
											List<WSError> listResultado = new ArrayList();
											while((lecturaFilaArchivosConError = lector.readLine()) != null) {
												WSError error = new WSError();
												String[] separador = lecturaFilaArchivosConError.split("\\|", -1);
												int cnt = separador.length;
												if(cnt == 3) {
													numLinea = separador[0];
													tipoCpe = separador[1];
													codError = separador[2];
																										
													error.setNum_envio(env.getNum_envio());
													error.setNum_linea(Integer.parseInt(numLinea));
													error.setCpe_id(tipoCpe);
													error.setCod_error(codError);
													listResultado.add(error);
												}
											}
											
											StringBuilder cadenaJson = new StringBuilder();
											cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));	
											getErrorDAO().agregarError(new contribuyente3.registro.ssppclient.integrador.model.Error(0, env.getNum_envio(), cadenaJson.toString(), new Date(), 1));
											
											
											lector.close();
											
											File fileTempZip = new File(local.getCanonicalPath()+File.separator+"temporal"+File.separator+arc.getDesc_nombre_archivo().split(".txt")[0]+".zip");									
											fileTempZip.delete();
											//eliminar archivo R-
											File fileTempTxt = new File(local.getCanonicalPath()+File.separator+"temporal"+File.separator+"R-"+arc.getDesc_nombre_archivo());									
											fileTempTxt.delete();
											File fileTempXml = new File(local.getCanonicalPath()+File.separator+"temporal"+File.separator+"R-"+arc.getDesc_nombre_archivo().split(".txt")[0]+".xml");										
											fileTempXml.delete();
											}				
									} catch (Exception e) {
										LOGGER.error("Error al recorrer el TXT : " + e.getMessage()	);					
									}
						        }
								}
								respuesta=true;
								contador=4;
							}else {
								respuesta=false;
								contador=4;
							}
							}else {
								// This else belongs to the null check on codEstado.toString(),
								// which never yields null; a missing codEstado throws
								// NullPointerException instead and is caught below.
								getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
								respuesta=false;
								contador=4;
							}
					
						} catch (IOException e) {
							LOGGER.error("===error ....==="+e.getMessage());
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
							respuesta=false;
							contador=4;
						}
	            	} else if("422".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						//registrar en BD el error y actualizar el estado del envio
						try {
							resultMap= mapperObj.readValue(jsonObj.toJSONString(), new TypeReference<HashMap<String,Object>>(){});
							List<WSError> listResultado = new ArrayList();
							WSError error = new WSError();
							error.setNum_envio(env.getNum_envio());
							// Line 0 marks an error about the whole query rather than a line of
							// the file.
							error.setNum_linea(00);
							error.setCpe_id("Error al consultar estado");
							// Only the first entry of "errors" is recorded; an empty list throws
							// IndexOutOfBoundsException and goes to the outer catch, which sets a
							// transmission error instead.
							error.setCod_error(((HashMap)((List) resultMap.get("errors")).get(0)).get("codError").toString());
							listResultado.add(error);
							
							StringBuilder cadenaJson = new StringBuilder();
							cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));	
							getErrorDAO().agregarError(new contribuyente3.registro.ssppclient.integrador.model.Error(0, env.getNum_envio(), cadenaJson.toString(), new Date(), 1));
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),Integer.parseInt(Estados.ESTADO_ENVIO_ERROR.getValor())));
							respuesta=false;
							contador=4;
						} catch (IOException e) {
							LOGGER.error("===error::: ....==="+e.getMessage());
							getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
							respuesta=false;
							contador=4;
						}
					}else if("401".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
						LOGGER.error("===Status Code 401==="+resp.getStatusLine().getStatusCode());
						LOGGER.error("===NO AUTORIZADO, PEDIR UN NUEVO TOKEN===");
						//Obteniendo nuevo Token de acceso
		            	access_token = new ConsumoRest().getObtenerTokenAutenticacion();
		            	//Colocando valor a la variable Global del Token de acceso
		            	VariablesGlobales.getDatosUsuario().setToken(access_token);
						respuesta=false;
						contador++;
					}else {
						// Any other status, not only 500, is recorded as a transmission error with
						// no retry.
						LOGGER.error("===Status Code 500==="+resp.getStatusLine().getStatusCode());
						getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
						respuesta=false;
						contador=4;
					}
				
				
			}catch (Exception e) {
				LOGGER.error("===error peticion::: ....==="+e.getMessage());
				getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
				respuesta=false;
				contador=4;
			}
		}
		
		if(respuesta==false) {
			return false;
		}else {
			return true;
			
		}
			
		} catch (Exception e) {
			LOGGER.error("===error peticion::: ....==="+e.getMessage());
			getEnvioDAO().actualizarEstadoEnvio(new Envio(env.getNum_envio(), env.getNum_archivo(),Integer.parseInt(Estados.ESTADO_ENVIO_ERROR_TRANSMISION.getValor())));
			return false;
		}
		
	}
	
	private static File destinoEntrada(String directorio, String nombre) throws IOException {
		// Both paths are made canonical before comparing, so "." and ".." segments and links are
		// resolved on both sides and the prefix test compares real locations.
		File base = new File(directorio).getCanonicalFile();
		File destino = new File(base, nombre).getCanonicalFile();
		// Rejects zip entries whose canonical path escapes the target folder, e.g. "../x.txt" or
		// an absolute name; without this check an entry could overwrite any file the process can
		// write.
		if (!destino.toPath().startsWith(base.toPath())) {
			throw new IOException("Entrada fuera del directorio de destino: " + nombre);
		}
		return destino;
	}
	
	/**
	 * Writes the whole array in one call; errors are only logged, so the caller cannot tell that
	 * the file is missing or incomplete.
	 */
	static void writeByte(byte[] bytes, File file) {
		try
		{
		    OutputStream os = new FileOutputStream(file);
		    os.write(bytes);
		    os.close();
		}catch (Exception e) {
			LOGGER.error("error writeByte=="+e.getMessage());
		}
	}
	 
	private void actualizarDataEnvio() {
		try {
			// The short wait comes before reloading the table so the state written to the database
			// is visible when the screen refreshes.
			Thread.sleep(1000);
			funcionesEnviar.cargarTablaEnvio(false);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
