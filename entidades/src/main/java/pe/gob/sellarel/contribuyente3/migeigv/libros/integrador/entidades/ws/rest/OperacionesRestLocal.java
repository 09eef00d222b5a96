/*
 * Declares the remote operations as a Retrofit interface: each method maps to one HTTP endpoint,
 * and Retrofit generates the implementation that fills the path templates from the arguments and
 * sends the map as the request body. Most endpoints share the shape taxpayer number, book code,
 * tax period, then the operation name, under a prefix such as preliminar, propuesta,
 * ajustesposteriores or descargapersonalizado. Each method returns an unexecuted Call, so nothing
 * goes over the network until the caller runs execute or enqueue, and every response is decoded
 * into ResponseData. The relative paths are resolved against the base URL of the Retrofit instance
 * that creates the proxy.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OperacionesRestLocal {
  /**
   * Despite its name, the second argument fills the codLibro segment, so callers must pass the
   * book code here; for example, codLibro 140000 and period 202307 give
   * preliminar/{numRuc}/140000/202307/reemplazar.
   */
  @POST("preliminar/{numRuc}/{codLibro}/{perTributario}/reemplazar")
  Call<ResponseData> reemplazar(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String headerIdFormulario,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionReemplazar
  );

  /**
   * Retrofit URL-encodes path values before substituting them, and a null path argument makes
   * Retrofit throw instead of building the request.
   */
  @POST("propuesta/{numRuc}/{codLibro}/{perTributario}/importarcp")
  Call<ResponseData> importar(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String headerIdFormulario,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionImportarCP
  );

  /**
   * Differs from importar only in the last path segment; the caller builds the body map, and
   * Retrofit does not inspect its keys.
   */
  @POST("propuesta/{numRuc}/{codLibro}/{perTributario}/importarcpdatoscomplementarios")
  Call<ResponseData> importardatoscomplementarios(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String headerIdFormulario,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionImportarCP
  );

  @POST("propuesta/{numRuc}/{codLibro}/{perTributario}/importarincluirexcluir")
  Call<ResponseData> importarincluirexcluir(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String headerIdFormulario,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionImportarCP
  );

  /**
   * Uses the preliminar prefix, not propuesta, so moving it into the other group would change the
   * URL the server sees.
   */
  @POST("preliminar/{numRuc}/{codLibro}/{perTributario}/preliminarnodomiciliados")
  Call<ResponseData> preliminarnodomiciliados(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String headerIdFormulario,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionImportarCP
  );

  /**
   * These path segments start with an upper-case letter, and URL paths are case-sensitive, so the
   * literal must stay as written.
   */
  @POST("ajustesposteriores/{numRuc}/{codLibro}/{perTributario}/AjustesPosterioresAnteriores")
  Call<ResponseData> AjustesPosterioresAnteriores(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String headerIdFormulario,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionImportarCP
  );

  /**
   * Same path and arguments as AjustesPosterioresAnteriores, apart from the suffix on the final
   * segment.
   */
  @POST("ajustesposteriores/{numRuc}/{codLibro}/{perTributario}/AjustesPosterioresAnterioresND")
  Call<ResponseData> AjustesPosterioresAnterioresND(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String headerIdFormulario,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionImportarCP
  );

  @POST("ajustesposteriores/{numRuc}/{codLibro}/{perTributario}/AjustesPosterioresAnterioresSimplificado")
  Call<ResponseData> AjustesPosterioresAnterioresSimplificado(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String headerIdFormulario,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionImportarCP
  );
  /**
   * Shares the last segment importar with importarAjustPost and importarAjustPostND; only the
   * preliminar prefix tells them apart.
   */
  @POST("preliminar/{numRuc}/{codLibro}/{perTributario}/importar")
  Call<ResponseData> importarPreliminar(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String headerIdFormulario,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionImportarCP
  );

  @POST("propuesta/{numRuc}/{codLibro}/{perTributario}/comparar")
  Call<ResponseData> compararPropuesta(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String headerIdFormulario,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionComparar
  );

  /**
   * The prefix is ajustes, distinct from ajustesposteriores above and from ajustesnd below.
   */
  @POST("ajustes/{numRuc}/{codLibro}/{perTributario}/importar")
  Call<ResponseData> importarAjustPost(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String headerIdFormulario,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionImportarAjustPost
  );

  @POST("ajustesnd/{numRuc}/{codLibro}/{perTributario}/importar")
  Call<ResponseData> importarAjustPostND(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String headerIdFormulario,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionImportarAjustPost
  );

  /**
   * The only method here with a single path argument and no body; it issues a GET for
   * proceso/{idProc}.
   */
  @GET("proceso/{idProc}")
  Call<ResponseData> buscarProceso(@Path("idProc") final String idProc);

  @POST("propuesta/{numRuc}/{codLibro}/{perTributario}/aceptarpropuesta")
  Call<ResponseData> aceptarpropuesta(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String headerIdFormulario,
      @Path("perTributario") String perTributario,
      @Body final Map<String, Object> peticion);

  /**
   * Here the second argument is named codLibro; it fills the same segment that other methods
   * receive as headerIdFormulario or codLibroHeader.
   */
  @POST("proceso/{numRuc}/{codLibro}/{perTributario}/cancelar")
  Call<ResponseData> cancelarProceso(
      @Path("numRuc") String numRuc,
      @Path("codLibro") String codLibro,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionCancelarProc);

  @POST("preliminar/{numRuc}/{codLibro}/{perTributario}/registrarpreliminar")
  Call<ResponseData> registrarPreliminar(
      @Path("numRuc") String numRuc, @Path("codLibro") String codLibro,
      @Path("perTributario") String perTributario,
      @Body Map<String, Object> peticionRegistrarPreliminar);


  /**
   * Arguments bind by annotation, not by parameter name, so the shortened name perTributari still
   * fills the perTributario segment.
   */
  @POST("descargapersonalizado/{numRuc}/{codLibro}/{perTributario}/migrar")
  Call<ResponseData> migrarDescargaPersonalizado(@Path("numRuc") String numRuc,
                                                 @Path("codLibro") String codLibroHeader,
                                                 @Path("perTributario") String perTributari,
                                                 @Body Map<String, Object> peticionDescargaPersonalizado

  );

  @POST("descargapersonalizado/{numRuc}/{codLibro}/{perTributario}/descargaTotal")
  Call<ResponseData> descargaPersonalizadoTotal(@Path("numRuc") String numRuc,
                                                @Path("codLibro") String codLibroHeader,
                                                @Path("perTributario") String perTributari,
                                                @Body Map<String, Object> peticionDescargaPersonalizado
  );

  /**
   * codProceso and numTicket are appended after the path as query parameters, for example
   * ?codProceso=3&numTicket=55, and Retrofit leaves out any query parameter whose value is null.
   */
  @POST("preliminarregistrado/{numRuc}/{codLibro}/{perTributario}/enviar")
  Call<ResponseData> enviarPreliminarRegistrado(@Path("numRuc") String numRuc,
                                                @Path("codLibro") String codLibroHeader,
                                                @Path("perTributario") String perTributari,
                                                @Query("codProceso") String codProc,
                                                @Query("numTicket") String numTicket,
                                                @Body Map<String, Object> peticionEnviarPreliminarRegistrado
  );

  @POST("propuesta/{numRuc}/{codLibro}/{perTributario}/botonValidar")
  Call<ResponseData> validarImportacionCP(@Path("numRuc") String numRuc,
                                          @Path("codLibro") String codLibroHeader,
                                          @Path("perTributario") String perTributari,
                                          @Body Map<String, Object> peticionEnviarPreliminarRegistrado
  );
  /**
   * Same last segment, botonValidar, as validarImportacionCP; only the preliminar prefix selects a
   * different resource.
   */
  @POST("preliminar/{numRuc}/{codLibro}/{perTributario}/botonValidar")
  Call<ResponseData> validarPreliminarCP(@Path("numRuc") String numRuc,
                                         @Path("codLibro") String codLibroHeader,
                                         @Path("perTributario") String perTributari,
                                         @Body Map<String, Object> peticionEnviarPreliminarRegistrado
  );

  /**
   * Here the fixed segments preliminar/botonValidar come before the three path values, unlike the
   * other endpoints, where the operation name comes last.
   */
  @POST("preliminar/botonValidar/{numRuc}/{codLibro}/{perTributario}/descargaTotal")
  Call<ResponseData> descargaPersonalizadoPreliminar_botonValidar(@Path("numRuc") String numRuc,
                                                                  @Path("codLibro") String codLibroHeader,
                                                                  @Path("perTributario") String perTributari,
                                                                  @Body Map<String, Object> peticionDescargaPersonalizado
  );
  /**
   * Posts under the exportacion prefix; the body parameter is named like those of the download
   * requests, but Retrofit sends whatever map is passed.
   */
  @POST("exportacion/{numRuc}/{codLibro}/{perTributario}/exportar")
  Call<ResponseData> exportarQuery(@Path("numRuc") String numRuc,
                                   @Path("codLibro") String codLibroHeader,
                                   @Path("perTributario") String perTributari,
                                   @Body Map<String, Object> peticionDescargaPersonalizado
  );

}
