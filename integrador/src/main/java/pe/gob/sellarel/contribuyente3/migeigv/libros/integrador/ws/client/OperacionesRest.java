/*
 * Retrofit declaration of the remote API calls. Each path is relative to the base URL that
 * ClienteRest passes to obtenerOperacionesRest, and the strings match those in RutasEndPoint.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client;

import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ParametroRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Token;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface OperacionesRest {


    /**
     * A form-encoded POST in which the client id goes into both the path and the body.
     */
    @POST("v1/clientessol/{client_id}/oauth2/token")
    @FormUrlEncoded
    Call<Token> obtenerTokenJWT(@Path(value = "client_id") String path_client_id,
                                @Field("grant_type") String grant_type, @Field("scope") String scope,
                                @Field("client_id") String client_id, @Field("client_secret") String client_secret,
                                @Field("username") String username, @Field("password") String password);

    @GET("libros/healthcheck")
    Call<String> verificarConexion();

    /**
     * The caller supplies the full header and query maps for each request.
     */
    @GET("libros/rvierce/generales/web/parametros")
    Call<List<ParametroRest>> obtenerParametro(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query);
}
