/*
 * Retrofit declaration of the remote validation call: the period and book code fill the two path
 * placeholders, the relative path resolves against the base URL given when the proxy is built, and
 * each map entry is appended as a query parameter.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.ws.client;

import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.ws.dto.ValidadorSireResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface OperacionesRest {

    public static final String END_POINT_VALIDADOR_ARCHIVO_SIRE="libros/rvierce/gestionlibro/web/{perPeriodoTributario}/{codLibro}/validaarchivosire";

    @GET(END_POINT_VALIDADOR_ARCHIVO_SIRE)
    Call<ValidadorSireResponse> validarArchivoSIRE(@Path("perPeriodoTributario")  String perPeriodoTributario, @Path("codLibro") String codLibro,
                                            @QueryMap Map<String, Object> params);



}
