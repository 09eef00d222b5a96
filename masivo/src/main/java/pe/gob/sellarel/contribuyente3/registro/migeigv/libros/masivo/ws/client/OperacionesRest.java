/*
 * Declares Retrofit calls for ticket submission, ticket status queries, report downloads and one
 * summary update. Paths are relative, so they resolve against the base URL of whichever Retrofit
 * instance builds this interface. Each method returns a Call that sends nothing until it is
 * executed or enqueued.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.client;

import java.util.Map;

import okhttp3.ResponseBody;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.dto.MontoConsolidadoResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.ListFragmentoPersonalizadoResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface OperacionesRest {

    /**
     * Each map entry becomes a query parameter, and the reply is turned into a Ticket by the
     * Retrofit converter in use.
     */
    @POST("libros/rvierce/gestionprocesosmasivos/web/masivo/tus/aceptarpropuesta")
    Call<Ticket> presentarPropuestaDesktopTus(@QueryMap Map<String, Object> parametros);

    @POST("libros/rvierce/gestionprocesosmasivos/web/masivo/tus/cargapreliminar")
    Call<Ticket> presentarPreliminarDesktopTus(@QueryMap Map<String, Object> parametros);

    /**
     * Same path as obtenerTotales but sent as POST; the placeholder is filled from the path
     * argument and the reply lands in a raw Map.
     */
    @POST("libros/rvierce/gestionprocesosmasivos/web/masivo/{perPeriodoTributario}/estadoticket")
    Call<Map> actualizarEstadoProcesoMasivo(@Path("perPeriodoTributario") String perPeriodoTributario,
                                            @QueryMap Map<String, Object>  params);
    
    /**
     * GET counterpart of the previous path; the untyped Map result leaves key lookup and casting
     * to the caller.
     */
    @GET("libros/rvierce/gestionprocesosmasivos/web/masivo/{perTributario}/estadoticket")
    Call<Map> obtenerTotales(@Path("perTributario") String perTributario,
                             @QueryMap Map<String, Object> params);

    /**
     * ResponseBody hands back the raw bytes without conversion, and the header map applies to this
     * request only.
     */
    @GET("libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets")
    Call<ResponseBody> obtenerConsultaEstadoProcesoMasivo(@HeaderMap Map<String, String> headers,
                                                        @QueryMap Map<String, Object> parametros);

    /**
     * Unlike its neighbours this path starts with libros/rvie, and its query values are strings
     * only.
     */
    @GET("libros/rvie/gestionpersonalizado/desktop/personalizado/archivoreporte")
    Call<ResponseBody> descargarReporteArchivoPersonalizado(@HeaderMap Map<String, String> headers,
                                                            @QueryMap Map<String, String> parametros);

    @GET("libros/rce/gestionpersonalizado/desktop/personalizado/listarfragmentos")
    Call<ListFragmentoPersonalizadoResponse> listaFragmentoPerzonalizado(@HeaderMap Map<String, String> headers,
                                                                         @QueryMap Map<String, String> parametros);

    @GET("libros/rvierce/gestionprocesosmasivos/web/masivo/archivoreporte")
    Call<ResponseBody> descargarReporteArchivoRCE(@QueryMap Map<String, Object> parametros);

    /**
     * The streamed ResponseBody should be closed by the caller after reading so the connection is
     * released.
     */
    @GET("libros/rce/gestionpersonalizado/desktop/personalizado/descargarpersonalizado")
    Call<ResponseBody> descargaPersonalizado(@QueryMap Map<String, Object> parametros);

    /**
     * The only PUT; the body object is serialized by the converter while the map still supplies
     * query parameters.
     */
    @PUT("libros/rvierce/recalcularresumen/web/resumencomprobante/{perTributario}/actualizarresumen")
    Call<ResponseBody> agregarResumenConsolidadoCP(@Path("perTributario") String perTributario,
                                                   @QueryMap Map<String, Object>  params,
                                                   @Body MontoConsolidadoResponse montoConsolidadoRequest);

}
