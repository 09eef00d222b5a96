/*
 * Retrofit declaration of the local service calls, resolved under the base from
 * ClienteRest.endPointBaseLocal. Each reply is decoded into a ResponseData, which ClienteRest
 * wraps again in generarRespuesta.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client;

import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface OperacionesRestLocal {


    @POST("proceso/token")
    Call<ResponseData> grabarTokenLocal(@Body Map<String, Object> body);

    @POST("procesomasivo/darbaja")
    Call<ResponseData> darBajaTickets(@Body Map<String, Object> body);

    @GET("proceso")
    Call<ResponseData> listarProcesos();

    @GET("info")
    Call<ResponseData> obtenerInfo();

}
