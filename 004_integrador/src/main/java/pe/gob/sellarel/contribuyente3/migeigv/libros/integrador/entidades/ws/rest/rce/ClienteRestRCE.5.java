package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce;

import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusExecutor;
import io.tus.java.client.TusURLMemoryStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.ResponseBody;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DeltaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaDetalleReportCumpliResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegimenAmazoniaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioIndividualPropuestaMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.tus.TusClientSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.tus.TusUploadSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.tus.TusUploaderSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Client for the RCE service: preliminary imports, desktop uploads, exchange rate
 * updates, preliminary searches and related queries.
 */
public class ClienteRestRCE extends ClienteRestUtil {
/**
 * Uploads a preliminary import file over the tus protocol and returns a Ticket whose number is the
 * raw body of the final upload response. The metadata comes from the arguments; only the file type
 * is taken from the file name.
 */
public Ticket enviaImportacionPreliminar(String numRuc,String perTributario,File archivo,String codOrigenEnvio,
		String codProceso,String codTipoCorrelativo,String codLibro) throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException{
	Ticket ticket=new Ticket();
	 try{
			// Default trust managers and hostname verification
			SSLContext ctx = SSLContext.getInstance("SSL");
			ctx.init(null, null, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
		    System.setProperty("http.strictPostRedirect", "true");
		    
		    
	String token=VariablesGlobales.TOKEN;
	
	// Create a new TusClient instance
	TusClientSIRE client = new TusClientSIRE();
	

	// Configure tus endpoint
	client.setUploadCreationURL(new URL("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpreliminar/web/preliminar/upload"));

	// Enable resumable uploads by storing the upload URL in memory
	client.enableResuming(new TusURLMemoryStore());
			Map<String, String> headers = new HashMap<>();
			headers.put("authorization", "Bearer "+token);
			client.setHeaders(headers);

	// Create a new upload
	TusUploadSIRE upload = new TusUploadSIRE(archivo);
	
	// The file name must contain a dot, or extension[1] throws ArrayIndexOutOfBoundsException.
	// Only the text after the first dot is used, so "a.b.zip" yields "b" as filetype.
	String[] extension=archivo.getName().split("\\.");

	Map<String, String> metaData = new HashMap<>();
	metaData.put("filename", archivo.getName());
	metaData.put("filetype", extension[1]);
	
	metaData.put("numRuc", numRuc);
	metaData.put("perTributario", perTributario);
	metaData.put("codOrigenEnvio", codOrigenEnvio);
	metaData.put("codLibro", codLibro);

	metaData.put("codProceso", codProceso);
	metaData.put("codTipoCorrelativo", codTipoCorrelativo);
	metaData.put("nomArchivoImportacion", archivo.getName());
	upload.setMetadata(metaData);

	// Start the uploading process
	System.out.println("Starting upload...");
	// TusExecutor retries makeAttempt on failure. resumeOrCreateUpload then uses the in-memory URL
	// store to continue from the server offset instead of starting over, but only within this same
	// client.
	TusExecutor executor = new TusExecutor() {
		@Override
		protected void makeAttempt() throws ProtocolException, IOException {
			TusUploaderSIRE uploader = client.resumeOrCreateUpload(upload);
			//1 MB
			uploader.setChunkSize(1048576);
			// The chunk size is 1 MiB and each request carries at most 4 MiB, so one request sends
			// up to four chunks. For example, a 10 MiB file takes about three requests.
			uploader.setRequestPayloadSize(1024*1024*4);
			do {
				// Calculate the progress using the total size of the uploading file and
				// the current offset.
				long totalBytes = upload.getSize();
				long bytesUploaded = uploader.getOffset();
				// With a 10,485,760-byte file and 2,621,440 bytes sent, this gives 25.0, which is
				// printed as "025.00%". An empty file divides 0 by 0 and prints NaN.
				double progress = (double) bytesUploaded / totalBytes * 100;

				System.out.printf("Upload at %06.2f%%.\n", progress);
			} while (uploader.uploadChunk() > -1);
			
			// The body is read from the connection of the last chunk request before finish() is
			// called. The server returns the ticket number in that body.
			HttpURLConnection conection=uploader.getConnection();
			
			System.out.println("code  : "+conection.getResponseCode());
			System.out.println("method  : "+conection.getRequestMethod());
			System.out.println("msg  : "+conection.getResponseMessage());
	        String responseBody="";
	        ByteArrayOutputStream result = new ByteArrayOutputStream();
	        byte[] buffer = new byte[1024];
	        int length;
	        while ((length = conection.getInputStream().read(buffer)) != -1) {
	            result.write(buffer, 0, length);
	        }
	        // The whole body, decoded as UTF-8, becomes the ticket number, including any
	        // whitespace or JSON the server returns.
	        responseBody =result.toString("UTF-8");
	        System.out.println("response : "+responseBody);
			uploader.finish();
			System.out.println("Upload finished.");
			System.out.format("Upload available at: %s", uploader.getUploadURL().toString());
			ticket.setNumTicket(responseBody);
		}
	};
	// The ticket is filled inside makeAttempt, so it only holds a number once an attempt has
	// completed the full loop.
	executor.makeAttempts();
	return ticket;
	 }catch(ProtocolException e){
			// A protocol error is turned into ExceptionSIRE carrying the HTTP status of the
			// connection that caused it, so callers see the server code rather than a tus
			// exception.
			HttpURLConnection conection=e.getCausingConnection();
			
			System.out.println("code : "+conection.getResponseCode());
			System.out.println("method : "+conection.getRequestMethod());
			System.out.println("msg : "+conection.getResponseMessage());
			e.printStackTrace();
			List<Errors> errors=new ArrayList<>();
			errors.add(new Errors(conection.getResponseCode(),"Ocurrió un error interno, vuelva a intentarlo en unos instantes."));
		
		  throw ExceptionSIRE.builder().cod(String.valueOf(conection.getResponseCode())).msg("Ocurrió un error interno, vuelva a intentarlo en unos instantes.").exc("Ocurrió un error interno, vuelva a intentarlo en unos instantes.")
		   .errors(errors).build();
		
		 
	 	}catch (IOException e) {
			 // IOExceptions are only logged here and then rethrown unchanged.
			 e.printStackTrace();
			 throw e;
		}
 }



/**
 * Validates a desktop upload with the service before sending it. If validaResponse rejects the
 * metadata, nothing is uploaded.
 */
public Ticket envioInformacionDesktop(File archivo,String codOrigenEnvio,
		String codProceso,String codTipoCorrelativo,String codLibro) throws Exception {
	// The name, without ".zip", must split on "-" into at least three parts. Part 0 is taken as
	// the RUC and part 2 as the tax period. The -1 limit keeps empty parts, so "a--b" still gives
	// three entries.
	String[] dato = archivo.getName().replace(".zip","").split("-",-1);
	//Extraigo el tipo de Archivo
	String[] extension=archivo.getName().split("\\.");
	Map<String, Object> metaData = new HashMap<>();
	metaData.put("filename", archivo.getName());
	metaData.put("filetype", extension[1]);
	
	metaData.put("numRuc", dato[0]);
	metaData.put("perTributario", dato[2]);
	metaData.put("codOrigenEnvio", codOrigenEnvio);
	metaData.put("codProceso", codProceso);
	metaData.put("codLibro", codLibro);
	
	metaData.put("codTipoCorrelativo", codTipoCorrelativo);
	metaData.put("nomArchivoImportacion", archivo.getName());
	
	// dato[2] is passed both as the period in the request path and inside the metadata.
	Call<ResponseBody> call= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).validaEnvioInformacionDesktop(dato[2],metaData);
	Response<ResponseBody> response = call.execute();
	//Validamos la respuesta
    this.validaResponse(response,"envioInformacionDesktop");
	
    
    // The upload starts only after validation has passed, and it is sent without a ticket number.
    Ticket ticket= this.cargaInformacionDesktop(archivo,
	codOrigenEnvio,codProceso,codTipoCorrelativo,
	codLibro);
	return ticket;
 }



/**
 * Same as the six-argument overload, with numTicket null, so no numTicket key is sent.
 */
public Ticket cargaInformacionDesktop( File archivo,
		String codOrigenEnvio,
		String codProceso,String codTipoCorrelativo,String codLibro) throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException{
	return cargaInformacionDesktop( archivo,
			 codOrigenEnvio,
			 codProceso,codTipoCorrelativo,codLibro,null);
	
}
/**
 * Envia el archivo; si se indica numTicket, se agrega a los metadatos.
 */


public Ticket cargaInformacionDesktop( File archivo,String codOrigenEnvio,
				String codProceso,String codTipoCorrelativo,String codLibro,String numTicket) throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException{
		Ticket ticket=new Ticket();
	 try{
			// Default trust managers and hostname verification
			SSLContext ctx = SSLContext.getInstance("SSL");
			ctx.init(null, null, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
		    System.setProperty("http.strictPostRedirect", "true");
		    
		    
	String token=VariablesGlobales.TOKEN;
	
	// Create a new TusClient instance
	TusClientSIRE client = new TusClientSIRE();
	

	// Configure tus endpoint
	client.setUploadCreationURL(new URL("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptordesktop/comprobanteslibros/upload"));

	// Enable resumable uploads by storing the upload URL in memory
	client.enableResuming(new TusURLMemoryStore());
			Map<String, String> headers = new HashMap<>();
			headers.put("authorization", "Bearer "+token);
			client.setHeaders(headers);

	// Create a new upload
	TusUploadSIRE upload = new TusUploadSIRE(archivo);
	// At least three "-"-separated parts are required here as well, or dato[2] throws.
	String[] dato = archivo.getName().replace(".zip","").split("-",-1);
	//Extraigo el tipo de Archivo
	String[] extension=archivo.getName().split("\\.");
	Map<String, String> metaData = new HashMap<>();
	metaData.put("filename", archivo.getName());
	metaData.put("filetype", extension[1]);
	
	metaData.put("numRuc", dato[0]);
	metaData.put("perTributario", dato[2]);
	metaData.put("codOrigenEnvio", codOrigenEnvio);
	metaData.put("codProceso", codProceso);
	metaData.put("codTipoCorrelativo", codTipoCorrelativo);
	metaData.put("nomArchivoImportacion", archivo.getName());
	metaData.put("codLibro", codLibro);
	// The numTicket key is omitted entirely when the argument is null, rather than being sent as
	// an empty value.
	if(numTicket!=null)
		metaData.put("numTicket",numTicket);


	upload.setMetadata(metaData);

	// Start the uploading process
	System.out.println("Starting upload...");
	TusExecutor executor = new TusExecutor() {
		@Override
		protected void makeAttempt() throws ProtocolException, IOException {
			TusUploaderSIRE uploader = client.resumeOrCreateUpload(upload);
			//1 MB
			uploader.setChunkSize(1048576);
			// 1 MiB chunks, with up to 4 MiB per request.
			uploader.setRequestPayloadSize(1024*1024*4);
			do {
				// Calculate the progress using the total size of the uploading file and
				// the current offset.
				long totalBytes = upload.getSize();
				long bytesUploaded = uploader.getOffset();
				// An empty file gives NaN here, since the division is 0 by 0.
				double progress = (double) bytesUploaded / totalBytes * 100;

				System.out.printf("Upload at %06.2f%%.\n", progress);
			} while (uploader.uploadChunk() > -1);
			
			HttpURLConnection conection=uploader.getConnection();
			
			System.out.println("code  : "+conection.getResponseCode());
			System.out.println("method  : "+conection.getRequestMethod());
			System.out.println("msg  : "+conection.getResponseMessage());
	        String responseBody="";
	        ByteArrayOutputStream result = new ByteArrayOutputStream();
	        byte[] buffer = new byte[1024];
	        int length;
	        // The body of the last chunk response is read in full before finish(). Its text
	        // becomes the ticket number.
	        while ((length = conection.getInputStream().read(buffer)) != -1) {
	            result.write(buffer, 0, length);
	        }
	        responseBody =result.toString("UTF-8");
	        System.out.println("response : "+responseBody);
			uploader.finish();
			System.out.println("Upload finished.");
			System.out.format("Upload available at: %s", uploader.getUploadURL().toString());
			ticket.setNumTicket(responseBody);
		}
	};
	executor.makeAttempts();
	return ticket;
	 }catch(ProtocolException e){
			// The status of the failing connection is carried into ExceptionSIRE in both the code
			// and the errors list.
			HttpURLConnection conection=e.getCausingConnection();
			
			System.out.println("code : "+conection.getResponseCode());
			System.out.println("method : "+conection.getRequestMethod());
			System.out.println("msg : "+conection.getResponseMessage());
			e.printStackTrace();
			List<Errors> errors=new ArrayList<>();
			errors.add(new Errors(conection.getResponseCode(),"Ocurrió un error interno, vuelva a intentarlo en unos instantes."));
		
		  throw ExceptionSIRE.builder().cod(String.valueOf(conection.getResponseCode())).msg("Ocurrió un error interno, vuelva a intentarlo en unos instantes.").exc("Ocurrió un error interno, vuelva a intentarlo en unos instantes.")
		   .errors(errors).build();
	
		 
	 	}catch (IOException e) {
			 e.printStackTrace();
			 throw e;
		}
		
	
}

/**
 * CAMBIO DE TIPO DE CAMBIO RCE - INICIO
 */
public Map<String,Object> obtenerFaseActiva(Integer perPeriodoTributario, String codLibro) throws Exception{

	
	Map<String,String> stringParams=new HashMap<String,String>();
	
	stringParams.put("codLibro",codLibro);
	// The period goes in the path; codLibro is sent as a query parameter.
	Call<Map<String, Object>> respuestaOperacion= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).obtenerFaseControlProcesoRCE(perPeriodoTributario.toString(),stringParams);
	Response<Map<String,Object>> response = respuestaOperacion.execute();
	this.validaResponse(response,"consultaContribuyente");

	return response.body();
}

/**
 * Returns true only once validaResponse has returned. Any failure surfaces as an exception, never
 * as false.
 */
public boolean actualizarTipoCambioIndividual(TipoCambioIndividualPropuestaMN tipoCambioIndividualPropuestaMN, String perPeriodoTributario) throws Exception {
	Call<ResponseBody> respuestaOperacion = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).actualizarTipoCambioIndividual(perPeriodoTributario, tipoCambioIndividualPropuestaMN);
	Response<ResponseBody> response = respuestaOperacion.execute();
	this.validaResponse(response,"consultaContribuyente");
	return true;
}

/**
 * The bulk exchange-rate update is handled asynchronously by the server and answered with a
 * Ticket.
 */
public Ticket actualizarTipoCambioMasivo(TipoCambioMasivoPropuesta lista, String perPeriodoTributario) throws Exception {
	Call<Ticket> respuestaOperacion = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).actualizarTipoCambioMasivo(perPeriodoTributario, lista);
	Response<Ticket> response = respuestaOperacion.execute();
	this.validaResponse(response,"actualizarTipoCambioMasivo");
	return response.body();
}

public List<RegimenAmazoniaResponse> obtenerRegimenAmazonia() throws Exception{
	Call<List<RegimenAmazoniaResponse>> call= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).obtenerRegimenAmazonia();
	Response<List<RegimenAmazoniaResponse>> response = call.execute();
	//Validamos la respuesta
    this.validaResponse(response,"obtenerRegimenAmazonia");
	return response.body();
}

public List<ListaTipoCambioResponse.ListTipoCambioMasivos> listarTipoCambio(String perPeriodoTributario, String codLibro) throws Exception{

	Call<List<ListaTipoCambioResponse.ListTipoCambioMasivos>> respuestaOperacion = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).listarTipoCambio(perPeriodoTributario, codLibro);
	Response<List<ListaTipoCambioResponse.ListTipoCambioMasivos>> response = respuestaOperacion.execute();
	this.validaResponse(response,"listarTipoCambio");
	return response.body();
}

/**
 * CAMBIO DE TIPO DE CAMBIO RCE - FIN
 */

/**
 * INICIO - CONSULTA PRELIMINAR
 * @param filtro
 * @return
 * @throws Exception
 */

public ListaPreliminarResponse busquedaPreliminar(BusquedaRCERequest filtro) throws Exception{
	
	// The period is sent in the path, not among the query parameters.
	String perPeriodoTributario= filtro.getPerPeriodoTributario();
	Map<String,Object> params=new HashMap<>();

	// Each optional filter is added only when it is non-null and non-empty, so blank form fields
	// send no parameter at all.
	if(!Util.isNullorEmptyString(filtro.getMontoDesde())) {
		params.put("mtoTotalDesde",filtro.getMontoDesde());
	}
	if(!Util.isNullorEmptyString(filtro.getMontoHasta())) {
		params.put("mtoTotalHasta",filtro.getMontoHasta());
	}
	if(!Util.isNullorEmptyString(filtro.getFecEmisionIni())) {
		params.put("fecDocumentoDesde",filtro.getFecEmisionIni());
	}
	if(!Util.isNullorEmptyString(filtro.getFecEmisionFin())) {
		params.put("fecDocumentoHasta",filtro.getFecEmisionFin());
	}
	if(!Util.isNullorEmptyString(filtro.getNumDocAdquiriente())) {
		params.put("numRucAdquiriente",filtro.getNumDocAdquiriente());
	}
	if(!Util.isNullorEmptyString(filtro.getCodCar())) {
		params.put("numCarSunat",filtro.getCodCar());
	}
	if(!Util.isNullorEmptyString(filtro.getCodTipoCDP())) {
		params.put("codTipoCDP",filtro.getCodTipoCDP());
	}
	if(!Util.isNullorEmptyString(filtro.getSerie())) {
		params.put("numSerieCDP",filtro.getSerie());
	}
	if(!Util.isNullorEmptyString(filtro.getNumCp())) {
		params.put("numCDP",filtro.getNumCp());
	}
	if(!Util.isNullorEmptyString(filtro.getCodInconsistencia())) {
		params.put("lstCodInconsistencia",filtro.getCodInconsistencia());
	}
	
	// The operation type and paging values are always put in the map, even when null.
	params.put("codTipoOpe", filtro.getCodTipoOpe());

	 params.put("page", filtro.getPage());
	 params.put("perPage", filtro.getPerPage());
	

	   Call<ListaPreliminarResponse> respuesta= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).buscarPreliminarRCE(perPeriodoTributario, params);
	   Response<ListaPreliminarResponse> response = respuesta.execute();
	   //Validamos la respuesta
	    this.validaResponse(response,"busquedaPreliminar");
	    

	    return response.body();
	  }
	
	
/**
 * perObligado and codLibro are sent both in the path and again as query parameters, alongside
 * numRuc.
 */
public ListaDetalleReportCumpliResponse consultaDetalleReporteCumpli(String numRuc,String perObligado,String codLibro) throws Exception{
	
	Map<String,Object> params=new HashMap<>();

	params.put("numRuc",numRuc);
	params.put("perObligado",perObligado);
	params.put("codLibro",codLibro);
	
	
	   Call<ListaDetalleReportCumpliResponse> respuesta= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).consultaDetalleReporteCumpli(perObligado,codLibro,params);
	   Response<ListaDetalleReportCumpliResponse> response = respuesta.execute();
	   //Validamos la respuesta
	    this.validaResponse(response,"consultaDetalleReporteCumpli");
	    

	    return response.body();
	  }

/**
 * AGREGAR COMPROBANTE PRELIMINAR
 */
public String agregarCPPrel(String perPeriodoTributario, RegistrarPreliminarRequest cps) throws Exception {

	// The response body is ignored; "OK" is returned only after validaResponse has passed.
	Call<ResponseBody> call= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).agregarCP_Prel(perPeriodoTributario,cps);
	Response<ResponseBody> response = call.execute();
	//Validamos la respuesta
   this.validaResponse(response,"agregarCPPrel");
	return "OK";
}

/**
 * EDITAR COMPROBANTE PRELIMINAR 
 */
public String editarCPPrel(String perPeriodoTributario, EditarPreliminarRequest editar) throws Exception {

	// Same as agregarCPPrel: the body is discarded and "OK" means validaResponse did not throw.
	Call<ResponseBody> call= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).editarCP_Prel(perPeriodoTributario,editar);
	Response<ResponseBody> response = call.execute();
	//Validamos la respuesta
   this.validaResponse(response,"editarCPPrel");
	return "OK";
}

/**
 * CONSULTA DE LOS DELTAS DEL USUARIO
 * @param numRuc
 * @param perPeriodoTributario
 * @return
 * @throws Exception
 */
public DeltaRequest consultarDeltas(String numRuc, String perPeriodoTributario) throws Exception{
	
		
		// Both the RUC and the period are sent as query parameters; nothing goes in the path.
		Map<String,Object> params=new HashMap<>();

		params.put("numRuc",numRuc);
		params.put("perPeriodoTributario",perPeriodoTributario);
		
		
		   Call<DeltaRequest> respuesta= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).consultarDeltas(params);
		   Response<DeltaRequest> response = respuesta.execute();
		   //Validamos la respuesta
		    this.validaResponse(response,"consultarDeltas");
		    

		    return response.body();
	}
}
