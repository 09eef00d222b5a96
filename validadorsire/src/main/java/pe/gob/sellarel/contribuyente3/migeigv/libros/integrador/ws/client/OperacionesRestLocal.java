/*
 * Retrofit declaration for the local service: it posts the parameter map as the request body,
 * serialized by the client's converter, to proceso/token relative to the base URL, and expects a
 * ResponseData back.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client;

import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OperacionesRestLocal {

    @POST("proceso/token")
    Call<ResponseData> grabarTokenLocal(@Body Map<String,Object> params);

}
