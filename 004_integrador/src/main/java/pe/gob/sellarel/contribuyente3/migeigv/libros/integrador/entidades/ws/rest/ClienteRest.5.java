package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.RegistroInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseMontoConsolidados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponsePreliminarRVI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Formatos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each method builds its own headers, gets an operations client from obtenerOperacionesRest with
 * the same base URL, and executes the call synchronously on the calling thread. Any non-2xx reply
 * becomes a RuntimeException. Network failures surface as IOException instead.
 */
public class ClienteRest extends ClienteRestUtil {
	
	private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);


	/**
	 * Invoca al servicio <code>consultarReportesInconsistencias</code>
	 * para consultar inconsistencias del libro
	 * @param numRuc
	 * @param periodoInicio
	 * @param periodoFin
	 * @param page
	 * @param perPage
	 * @return <code>RegistroInconsistencias</code>
	 * @throws Exception
	 */
	public RegistroInconsistencias consultarReportesInconsistencias(final String numRuc,final String periodoInicio,final String periodoFin,
			final String page,final String perPage)throws Exception {
		
        // Cabecera de la solicitud
        Map<String,String> headerMap=new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        // The RUC travels as a header, not in the query string.
        headerMap.put("numRuc", numRuc);
        // Query String
        Map<String,String> queryString=new HashMap<>();
        // All four values are passed as given, with no empty-value filtering, unlike
        // consultarPreliminar.
        queryString.put("perIni", periodoInicio);
        queryString.put("perFin", periodoFin);
        queryString.put("page", page);
        queryString.put("perPage", perPage);
        
        Call<RegistroInconsistencias> respuesta=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarReportesInconsistencias(headerMap, queryString);
        
        // execute blocks until the reply arrives. A connection failure throws IOException before
        // any status check.
        Response<RegistroInconsistencias> response = respuesta.execute();
        
        // A fresh ObjectMapper is built per call and used only to read 422 error bodies.
        ObjectMapper mapper=new ObjectMapper();
        if(!response.isSuccessful()){
        	if(response.code()==422) {
        		// Only a 422 body is parsed as ErrorClienteMige. Every entry is logged, but only
        		// the last message becomes the exception text. An empty error list gives an
        		// exception with an empty message. The error body can be read only once, so it is
        		// consumed at this point.
        		ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()), ErrorClienteMige.class);
	            String msg ="";
				for(Errors error:errorClienteMige.getErrors()) {
					msg=error.getMsg();
					LOGGER.error("Error en el servicio <consultaInconsLibro> cod: "+
				 error.getCod()+" msg: "+error.getMsg());
				}
				throw new RuntimeException(msg); 	
        	}else {
        		LOGGER.error("Error en el servicio <consultaInconsLibro> cod: "+response.raw().code()+
        				" msg: "+response.raw().message());
        		throw new RuntimeException(String.valueOf(response.raw().code()));
        	}       	
        }
        // Retrofit gives a null body for a 204 or 205 reply, so callers may receive null.
        return response.body();
		
		}
	

	/**
	 * Invoca al servicio <code>descargarReporteArchivo</code>
	 * para realizar la descarga de un archivo por un número de ticket.
	 * @param mapaUrl : url de archivo
	 * @param numRuc :  N&uacute;mero del RUC.
	 * @param isPersonalizado : &uacute;til para definir el cliente servicio a usar.
	 * @return {@code Response<ResponseBody>}.
	 * @throws Exception  
	 */
	public Response<ResponseBody> descargarArchivoReporte(Map<String,String> mapaUrl,String numRuc,Boolean isPersonalizado) throws Exception {
			// Cabecera de la solicitud
			Map<String,String> headerMap=new HashMap<>();
			headerMap.put("Content-Type", "application/json");
			headerMap.put("numRuc", numRuc);
			Call<ResponseBody> respuesta=null;
			
			// Servicio de descarga segun el tipo de reporte
			if(isPersonalizado) {
			 respuesta=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargarReporteArchivoPersonalizado(headerMap, mapaUrl);
			}else {
			 respuesta=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargarReporteArchivo(headerMap, mapaUrl);
			}
						
			Response<ResponseBody> response=respuesta.execute();
			ObjectMapper mapper=new ObjectMapper();
			
			if(!response.isSuccessful()){
				if(response.code()==422) {
					ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()), ErrorClienteMige.class);
			        String msg ="";
						for(Errors error:errorClienteMige.getErrors()) {
							msg=error.getMsg();
							LOGGER.error("Error en el servicio <descargarArchivoReporte> cod: "+
						 error.getCod()+" msg: "+error.getMsg());
						}
						throw new RuntimeException(msg); 	
				}else {
					LOGGER.error("Error en el servicio <descargarArchivoReporte> cod: "+response.raw().code()+
							" msg: "+response.raw().message());
					throw new RuntimeException(String.valueOf(response.raw().code()));
				}
			}
		// Only a successful response gets this far. Its ResponseBody holds the open connection, so
		// the caller must read or close it.
		return response;
	}
	
	
/**
 * Invoca al servicio {@code consultarPreliminar} para obtener los registros preliminares
 * paginados.
 * @param numRuc :  {@code String} número de RUC
 * @param periodoTributaria {@code Integer} periodo tributario
 * @param montoInicial : {@code String} monto x de inicio.
 * @param montoFinal : {@code String} monto x de final.
 * @param fecInicial :{@code String} Fecha de inicial
 * @param fecFinal :{@code String} Fecha de final donde filtrar.
 * @param numRucAdquiriente : {@code String} El número RUC.
 * @param codCar : {@code String} codigo CAR Sunat.
 * @param tipDocumento : {@code String} el tipo de documento.
 * @param tipObservacion: {@code String}
 * @param page : {@link Integer} página.
 * @param rowsPerPage : {@link Integer} Filas por página.
 * @return {@code ResponsePreliminarRVI}
 * @throws IOException
 */
public ResponsePreliminarRVI consultarPreliminar(final String numRuc,
		final Integer periodoTributaria,final String montoInicial,
		final String montoFinal,final String fecInicial,
		final String fecFinal, final String numRucAdquiriente,final String codCar,
		final String tipDocumento,final String tipObservacion,final Integer page,final Integer rowsPerPage)
		throws IOException {

	// Se genera la cabecera de la solicitud
	Map<String, String> headerMap = new HashMap<>();
	headerMap.put("Content-Type", "application/json");
	headerMap.put("Accept", "application/json");
	
	// query params
	Map<String,Object> queryParams=new HashMap<>();
	
	// A null or empty filter is left out of the query entirely rather than sent blank.
	if(!Util.isNullorEmptyString(montoInicial))
	queryParams.put("mtoTotalCPIni", montoInicial);
	
	if(!Util.isNullorEmptyString(montoFinal))	
	queryParams.put("mtoTotalCPFin", montoFinal);
	
	if(!Util.isNullorEmptyString(fecInicial))
	queryParams.put("fecDocumentoDesde", Formatos.formatFechaToddMMyyyy2(fecInicial));
	
	if(!Util.isNullorEmptyString(fecFinal))
	queryParams.put("fecDocumentoHasta", Formatos.formatFechaToddMMyyyy2(fecFinal));
	
	if(!Util.isNullorEmptyString(numRucAdquiriente))
	queryParams.put("numRucAdquiriente", numRucAdquiriente);
	
	if(!Util.isNullorEmptyString(codCar))
	queryParams.put("numCarSunat", codCar);

	if(!Util.isNullorEmptyString(tipDocumento))
	queryParams.put("codTipoCDP", tipDocumento);
	
	if(!Util.isNullorEmptyString(tipObservacion))
	queryParams.put("codTipoInconsistencia", tipObservacion);
	
	// These values are fixed and not set by the caller. codLibro is the same value
	// exportarPreliminar sends.
	queryParams.put("codEstadoRegistro", "2");
	// A null page or rowsPerPage is likewise sent as the text "null".
	queryParams.put("page",String.valueOf(page));	
	queryParams.put("perPage", String.valueOf(rowsPerPage));
	queryParams.put("codLibro", "140000");
	
	// String.valueOf turns a null periodoTributaria into the literal text "null", which is then
	// sent.
	Call<ResponsePreliminarRVI> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
			.consultarPreliminar(headerMap,
			String.valueOf(periodoTributaria),queryParams);

	Response<ResponsePreliminarRVI> response = call.execute();
		 ObjectMapper mapper = new ObjectMapper();
		 if(!response.isSuccessful()){
		        if(response.code()==422){
		        	ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()), ErrorClienteMige.class);
		            String msg ="";
					for(Errors error:errorClienteMige.getErrors()){	
						msg=error.getMsg();
						LOGGER.error("Error en el servicio <consultarPreliminar> cod: "+
						error.getCod() +" msg: "+error.getMsg());
					}
					throw new RuntimeException(msg);
		        }
		        else{
		        	LOGGER.error("Error en el servicio <consultarPreliminar>"
		        	 +" cod: "+response.raw().code()+" msg: "+response.raw().message());
		        	// Most methods put the bare status code in the exception. Here non-422
		        	// failures carry a retry message for the user instead, so callers cannot
		        	// recover the code from the exception.
		        	throw new RuntimeException("Ocurri\u00f3 un error interno, vuelva a intentarlo en unos instantes.");
		        }
		 }		 
		 return response.body();
	}
	
	
	/**
	 * Servicio que se encarga de guardar un comprobante
	 * @param formCompro : el comprobante preliminar a guardar
	 * @param periodo : el periodo
	 * @return Boolean  
	 * @throws IOException  
	 * */
public boolean guardarComprobante(ResponseAgregarPreliminar formCompro,String periodo) throws IOException{
	boolean seGuardo=false;
	Map<String,String>headerMap=new HashMap<>();
	headerMap.put("Content-Type","application/json");
	headerMap.put("Accept","application/json");
	Call<ResponseBody>call=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).guardarComprobante(headerMap, periodo,formCompro);
	Response<ResponseBody>response=call.execute();
	ObjectMapper mapper=new ObjectMapper();
	if(!response.isSuccessful()) {
	   if(response.code()==422) {
		   ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
		   String msg="";
		   for(Errors error: errorClienteMige.getErrors()) {
			   msg=error.getMsg();
			   LOGGER.error("Error en el servicio <guardarComprobante> cod: "+error.getCod()+" msg: "+error.getMsg());
		   }
		   throw new RuntimeException(msg);    
	   }else {   		   
		  LOGGER.error("Error en el servicio <guardarComprobante> cod: "+response.raw().code()+" msg: "+response.raw().message());
		  throw new RuntimeException(String.valueOf(response.raw().code()));
	   }
	}
   // This line is reached only on success, since every failure throws; the method never returns
   // false.
   seGuardo=true;
   return seGuardo;
   }


/**
 * Servicio que se encarga de modificar un comprobante 
 * @param formCompro : el objeto que representa un comprobante preliminar.
 * @param periodo : el periodo seleccionado.
 * @return Boolean 
 * @throws IOException */
public boolean modificarComprobantePreliminar(ResponseAgregarPreliminar formCompro ,String periodo) throws IOException{
	boolean seGuardo=false;
	Map<String,String>headerMap=new HashMap<>();
	headerMap.put("Content-Type","application/json");
	headerMap.put("Accept","application/json");
	Call<ResponseBody>call=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).modificarComprobantePreliminar(headerMap, periodo,formCompro);
	Response<ResponseBody>response=call.execute();
	ObjectMapper mapper=new ObjectMapper();
	if(!response.isSuccessful()) {
	   if(response.code()==422) {
		   ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
		   String msg="";
		   for(Errors error: errorClienteMige.getErrors()) {
			   msg=error.getMsg();
			   // Log entries from this method are tagged <guardarComprobante>, so search the logs
			   // under that name.
			   LOGGER.error("Error en el servicio <guardarComprobante> cod: "+error.getCod()+" msg: "+error.getMsg());
		   }
		   throw new RuntimeException(msg);    
		}else {
           LOGGER.error("Error en el servicio <guardarComprobante> cod: "+response.raw().code()+" msg: "+response.raw().message());
		   throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	}
   // As in guardarComprobante, the method returns true or throws, never false.
   seGuardo=true;
   return seGuardo;
}


	/**
	 * Servicio que se encarga de guardar un comprobante
	 * @param comprobanteProp : el comprobante propuesta a grabar
	 * @return Boolean 
	 * @throws IOException 
	 * 
	 * */
public boolean guardarComprobantePropuesta(ResponseAgregarIncluido comprobanteProp) throws IOException {	
	boolean seGuardo=false;
	Map<String,String>headerMap=new HashMap<>();
	headerMap.put("Content-Type","application/json");
	headerMap.put("Accept","application/json");	
	// The period comes from the comprobante itself, so getPerPeriodoTributario must be set before
	// calling.
	Call<ResponseBody>call=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).guardarComprobantePropuesta(headerMap, comprobanteProp.getPerPeriodoTributario(),comprobanteProp);
	Response<ResponseBody>response=call.execute();
	ObjectMapper mapper=new ObjectMapper();
		if(!response.isSuccessful()) {
		   if(response.code()==422) {
			   ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
			   String msg="";
			   for(Errors error: errorClienteMige.getErrors()) {
				   msg=error.getMsg();
				   // Entries from this method are logged under <guardarComprobante>.
				   LOGGER.error("Error en el servicio <guardarComprobante> cod: "+error.getCod()+" msg: "+error.getMsg());
			   }
			   throw new RuntimeException(msg);    
		   }else {   		   
			  LOGGER.error("Error en el servicio <guardarComprobante> cod: "+response.raw().code()+" msg: "+response.raw().message());
			  throw new RuntimeException(String.valueOf(response.raw().code()));
		   }
		}
	   // The method returns true or throws.
	   seGuardo=true;
	   return seGuardo;	
}
	

/**
 * Servicio que se encarga de modificar un comprobante propuesta
 * @param comprobanteProp : el comprobante propuesta a modificar
 * @return Boolean
 * @throws IOException */
public boolean modificarComprobantePropuesta(ResponseAgregarIncluido comprobanteProp) throws IOException {
	boolean seGuardo=false;
	Map<String,String>headerMap=new HashMap<>();
	headerMap.put("Content-Type","application/json");
	headerMap.put("Accept","application/json");	
	// The period is again read from the comprobante being sent.
	Call<ResponseBody>call=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).modificarComprobantePropuesta(headerMap, comprobanteProp.getPerPeriodoTributario(),comprobanteProp);
	Response<ResponseBody>response=call.execute();
	ObjectMapper mapper=new ObjectMapper();
		if(!response.isSuccessful()) {
		   if(response.code()==422) {
			   ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
			   String msg="";
			   for(Errors error: errorClienteMige.getErrors()) {
				   msg=error.getMsg();
				   // Entries from this method are also logged under <guardarComprobante>.
				   LOGGER.error("Error en el servicio <guardarComprobante> cod: "+error.getCod()+" msg: "+error.getMsg());
			   }
			   throw new RuntimeException(msg);    
		   }else {
	           LOGGER.error("Error en el servicio <guardarComprobante>"
	           +" cod: "+response.raw().code()+" msg: "+response.raw().message());
			   throw new RuntimeException(String.valueOf(response.raw().code()));
		   }
		}
	   // The method returns true or throws.
	   seGuardo=true;
	   return seGuardo;	
}

/**
 * Servicio que se encarga de eliminar comprobantes preliminares 
 * @param numRuc : el número de RUC.
 * @param perPeriodoTributario : el periodo seleccionado.
 * @param comprobante : los comprobantes preliminares a eliminar.
 * @return Boolean 
 * @throws IOException */
public boolean eliminarComprobantesPreliminares(String numRuc,String perPeriodoTributario, List<Map<String,Object>> comprobante) throws IOException{
	
	boolean seElimino=false;	
	Map<String,String> headerMap=new HashMap<>();
	headerMap.put("Content-Type","application/json");
	headerMap.put("Accept", "application/json");
	// numRuc travels as a header, alongside the period and the list of comprobantes to delete.
	headerMap.put("numRuc",numRuc);
    Call<String>call=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminarComprobantePreliminar(headerMap, perPeriodoTributario,comprobante);
	Response<String>response= call.execute();
	ObjectMapper mapper=new ObjectMapper();	
	if(!response.isSuccessful()) {	
	   if(response.code()==422) {
		   ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
		   String msg="";
		   for(Errors error: errorClienteMige.getErrors()) {
			   msg=error.getMsg();
			   LOGGER.error("Error en el servicio <eliminarComprobantesPreliminares>"+
			   " cod: "+error.getCod()+" msg: "+error.getMsg());
		   }
		   throw new RuntimeException(msg);
	   }
	   else{   		   
		 LOGGER.error("Error en el servicio <eliminarComprobantesPreliminares>"
		 +" cod: "+response.raw().code()+" msg: "+response.raw().message());
		 throw new RuntimeException(String.valueOf(response.raw().code()));
	 }
	}	
	// The method returns true or throws; it never returns false.
	seElimino=true;
	return seElimino;
	
}


/**
 * Invoca al servicio <code>exportarReportePreliminar</code> para generar el archivo de 
 * comprobantes preliminar segun filtros y tipo de archivo.
 * @param numRuc  {@code String} número de RUC.
 * @param periodoTributario {@code String} periodo tributario
 * @param montoInicial : {@code String} monto x de inicio.
 * @param montoFinal : {@code String} monto x de final.
 * @param fecInicial :{@code String} Fecha de inicial
 * @param fecFinal :{@code String} Fecha de final donde filtrar.
 * @param numRucAdquiriente : {@code String} El número RUC.
 * @param codCar : {@code String} codigo CAR Sunat.
 * @param tipDocumento : {@code String} el tipo de documento.
 * @param tipObservacion: {@code String}
 * @param codTipoArchivo {@link Integer} Tipo de archivo.
 * @return {@code String} Numero de ticket.
 * @throws IOException excepci&oacute;n att el endpoint.
 */
public String exportarPreliminar(final String numRuc, final String periodoTributario, final String montoInicial,
		final String montoFinal, final String fecInicial, final String fecFinal, final String numRucAdquiriente,
		final String codCar, final String tipDocumento, final String tipObservacion, final Integer codTipoArchivo)
		throws IOException {
	
	//Cabecera de la solicitud
	Map<String,String> headerMap=new HashMap<>();
	headerMap.put("Content-Type", "application/json");
	headerMap.put("numRuc",numRuc);
	
	// query Params
	Map<String,Object> queryParams=new HashMap<>();
	
	// Optional filters follow the same rule as consultarPreliminar: null or empty values are not
	// sent.
	if(!Util.isNullorEmptyString(montoInicial))
	queryParams.put("mtoTotalCPIni", montoInicial);

	if(!Util.isNullorEmptyString(montoFinal))
	queryParams.put("mtoTotalCPFin", montoFinal);
	
	if(!Util.isNullorEmptyString(fecInicial))
	queryParams.put("fecEmisionIni", fecInicial);
	
	if(!Util.isNullorEmptyString(fecFinal))
	queryParams.put("fecEmisionFin", fecFinal);
	
	if(!Util.isNullorEmptyString(numRucAdquiriente))
	queryParams.put("numRucAdquiriente", numRucAdquiriente);
	
	if(!Util.isNullorEmptyString(codCar))
	queryParams.put("numCarSunat", codCar);
	
	if(!Util.isNullorEmptyString(tipDocumento))
	queryParams.put("codTipoCDP", tipDocumento);
	
	if(!Util.isNullorEmptyString(tipObservacion))
	queryParams.put("codTipoInconsistencia", tipObservacion);
	
	// codTipoArchivo is always put in the map, even when null, unlike the optional filters above.
	queryParams.put("codTipoArchivo",codTipoArchivo);
	queryParams.put("codLibro", "140000");
	// codOrigenEnvio is fixed here, while importarPreliminar takes it from its caller.
	queryParams.put("codOrigenEnvio","4");
	ObjectMapper mapper=new ObjectMapper();	
	// This method and consultarTotalesComprobantes pass 100 to obtenerOperacionesRest, where the
	// other methods pass 120.
	Call<Map<String,Object>> respuestaOperacion=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 100)
	.exportarReportePreliminar(headerMap,periodoTributario,queryParams);
	Response<Map<String,Object>> response=respuestaOperacion.execute();
	
	 
	  if(response.isSuccessful()) {
			 // A success body must contain numTicket. If the key is missing, get returns null and
			 // toString throws NullPointerException rather than a RuntimeException with a message.
			 return response.body().get("numTicket").toString();	 
	  }
	  else{   
		  
		  if(response.code()==422) {
			 ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
			 String mensaje="";
			for(Errors error: errorClienteMige.getErrors()) {
				mensaje=error.getMsg();
				// 422 errors from this service are logged at info level, while most methods here
				// log them as errors.
				LOGGER.info("Servicio <exportarPreliminar> cod:"+error.getCod()+" msg: "+error.getMsg());
			 }
			throw new RuntimeException(String.valueOf(mensaje));
		  }
		  else {
               LOGGER.error("Error en el servicio <exportarPreliminar>"
               +" cod:"+response.raw().code()+" msg: "+response.raw().message());      		   
   			   // As in consultarPreliminar, the status code is only logged, and the exception
   			   // carries a generic retry message.
   			   throw new RuntimeException("Ocurri\u00f3 un error interno, vuelva a intentarlo en unos instantes.");
		  }    				  
		}	  
}
	
/**
 * 
 * Servicio que consulta un resumen de totales de los comprobantes de acuerdo a los filtros
 * @param periodoTributario (String) el periodo de referencia de los comprobantes.
 * @param queryparams {@code Map<String,String>} : la query String de los filtros
 * @return {@code ResponseMontoConsolidados}
 * @throws IOException excepci&oacute; por el endpoint.
 * 
 */
public ResponseMontoConsolidados consultarTotalesComprobantes(String periodoTributario,Map<String,String> queryparams) throws IOException{
	//Cabecera de la solicitud
		Map<String,String> headerMap=new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept","application/json");
		ObjectMapper mapper=new ObjectMapper();
		Call<ResponseMontoConsolidados> respuestaOperacion=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 100)
		.consultarTotalesComprobantes(headerMap,periodoTributario,queryparams);
		Response<ResponseMontoConsolidados> response=respuestaOperacion.execute();
		  // The body is returned as deserialized and may be null on a reply with no content.
		  if(response.isSuccessful()) {
				 return response.body();	 
		  }
		  else{     
			if(response.code()==422) {
			  ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
			  String mensaje="";
			  for(Errors error: errorClienteMige.getErrors()) {
				mensaje=error.getMsg();
				LOGGER.info("Servicio <consultarTotalesComprobantes>"+
				" cod:"+error.getCod()+" msg: "+error.getMsg());
			 }
			throw new RuntimeException(String.valueOf(mensaje));
		  }
		  else {
               LOGGER.error("Error en el servicio <consultarTotalesComprobantes>"+
               " cod:"+response.raw().code()+" msg: "+response.raw().message());      		   
   			   // Non-422 failures carry only the HTTP status code as the exception message.
   			   throw new RuntimeException(String.valueOf(response.raw().code()));
		  }    				  
		}	
}

/**
 * Servicio para importar registros comprobantes preliminares por archivo.
 * @param numRuc : el número de ruc.
 * @param codOrigenEnvio {@code Integer} origen del envio.
 * @param archivo Archivo a importar al servicio.
 * @return el ticket del procesamiento.
 * @throws IOException excepci&oacute;n por el endpoint.
 */
public String importarPreliminar(final String numRuc,final Integer codOrigenEnvio,final File archivo) throws IOException {
	// Query Params
	Map<String,Object> queryParams=new HashMap<>();
	// Only codOrigenEnvio goes in the query. This method sends no headers, so numRuc is not
	// transmitted.
	queryParams.put("codOrigenEnvio", codOrigenEnvio);
	// The file is read when the call executes, not here, so it must still exist at that point. It
	// is sent as the form part "archivo" under its own file name.
	RequestBody archivoRequest=RequestBody.create(MediaType.parse("multipart/form-data"),archivo);
	MultipartBody.Part body = MultipartBody.Part.createFormData("archivo", archivo.getName(),
			archivoRequest);
	ObjectMapper mapper=new ObjectMapper();
	Call<Map<String,Object>> respuestaOperacion=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
	.importarPreliminar(queryParams,body);
	Response<Map<String,Object>> response=respuestaOperacion.execute();
	if(response.isSuccessful()) {
		// As in exportarPreliminar, a success body without numTicket ends in NullPointerException
		// here.
		return response.body().get("numTicket").toString();
	}
	else {

		if(response.code()==422) {
			ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
			int errCode = -1;
			String msgCode="";
			for(Errors error:errorClienteMige.getErrors()) {
				errCode= error.getCod();
				msgCode=error.getMsg();
				LOGGER.info("Servicio <importarPreliminar>"+
				" cod:"+error.getCod()+" msg: "+msgCode);
			}
			// Only the last message is thrown. The error codes appear only in the log.
			throw new RuntimeException(msgCode);
		}else {
			LOGGER.error("Error en el servicio <importarPreliminar>"+
			" cod:"+response.raw().code()+" msg: "+response.raw().message());      		   
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	} 
}
	
 
}
