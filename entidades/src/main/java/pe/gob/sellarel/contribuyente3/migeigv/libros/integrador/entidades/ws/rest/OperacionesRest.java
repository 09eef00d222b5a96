/*
 * Declares the HTTP endpoints a client calls to work with the sales and purchase ledgers under the
 * libros paths. They list, add, edit and remove receipts in proposals and preliminary registers,
 * handle later adjustments, inconsistencies, summaries and statistics, and export ledger files.
 * Retrofit turns each abstract method into a request from its arguments: path placeholders, query
 * maps, header maps, JSON bodies or multipart file parts. It then decodes the reply into the
 * declared return type. The interface holds no state; base URL, converters, headers and
 * interceptors all come from the Retrofit instance that creates it. Many export, import and
 * registration calls answer with a Ticket, while other endpoints take query filters to report
 * ticket state and return report files.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ArchivoReporte;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.EmitirTicketBody;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseInconsistenciasPorComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibroPerAnt;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompIndividualPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolAjustePosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsultaConstanciaRecepcion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsultaPadronRegis;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ContabilidadContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Contribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DashboardResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaConsolidada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargasPersonalizadas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EliminarComprobanteRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ParametroRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoAnio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoMes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.RegistroInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Registros;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ReporteCumplimiento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ReportesExportadoresRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseBusquedaRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseCasillaPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseComprobantesComparacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseConsultarRegistroRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseEstadistica;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseMontoConsolidados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseNoIncluidoComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponsePreliminarRVI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResumenCP;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.UITContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ValidacionComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustePostAntSireNDGeneraResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CantidadProveedoresResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaCiiuResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaConstanciaRecepcionRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaDeltaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaLibroRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ContribuyenteBloqueado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ContribuyenteResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DashboardResumenCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DeltaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNoDomGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarVentasRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleRceGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCPPreliminarRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpNoDomicRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarGeneracionRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarPreliminarRegistradoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.EstadoProcesoMasivoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.GeneraIdResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.IncluirExcluirRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListFragmentoPersonalizadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListInconsisPorCPPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListInconsisPorCPResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCasillasPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCompararResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaDetalleReportCumpliResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaFaseResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconPorMontoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPorComproResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaNoDomiciliadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaReporteInconsisResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTicketResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCpPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.MontoConsolidadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ObligatorioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegimenAmazoniaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAjustesPostRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarRegistradoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.SolicitarPersonalizadoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioIndividualPropuestaMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TotalesEstadisticosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ValidadorSireResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds this interface from its annotations alone. Each method returns a Call that can
 * be executed or enqueued only once, so a retry needs clone(). Every path here has no leading
 * slash, so it resolves against the base URL's path. That base URL must end in "/" for the last
 * segment to be kept.
 */
public interface OperacionesRest {

    /**
     * The raw Map return type leaves the body shape to the converter. Callers must cast the values
     * they read out of it.
     */
    @GET("libros/rvierce/gestionprocesosmasivos/web/masivo/{perTributario}/estadoticket")
    Call<Map> obtenerTotales(@Path("perTributario") String pertributario,
                 @QueryMap Map<String, Object> parametros);

    /**
     * Path values are matched by name, not by position. fecEmision is the third Java argument but
     * fills the fourth URL segment, after codCar. Each value is percent-encoded into one segment,
     * so a value like "A/B" is sent as "A%2FB" and cannot add a segment. Retrofit also rejects "."
     * or ".." as a path value, and a null value makes it throw IllegalArgumentException while
     * building the request.
     */
    @GET("libros/rvierce/gestionprocesosmasivos/web/masivo/{numRuc}/{perTributario}/{codCar}/{fecEmision}/comprobantesPeriodoAnterior")
    Call<Map> obtenerComprobantePeriodoAnterior(@Path("numRuc") String numRuc, @Path("perTributario") String pertributario,
                               @Path("fecEmision") String fecEmision, @Path("codCar") String codCar, @QueryMap Map<String, Object> parametros);
    /**
     * Posts the request object as the JSON body, with headers chosen by the caller. A non-2xx
     * reply does not make execute() throw; body() is then null and the server's text sits in
     * errorBody(). Callers must check isSuccessful() before reading the decoded
     * ResponseBusquedaRVIEIncluidos. execute() throws IOException only when the network exchange
     * itself fails.
     */
    @POST("libros/enviosmasivo")
    Call<ResponseBusquedaRVIEIncluidos> obtenerRespuestaRVIEIncluidos(@HeaderMap Map<String, String> headers, @Body RequestRVIEIncluidos requestRVIEIncluidos);

    /**
     * No header map is taken, so only the period segment and the filters shape this request. Every
     * filter key and value must be non-null: Retrofit refuses a QueryMap entry that holds null,
     * and a null map, with IllegalArgumentException. The reply is decoded into
     * PeriodoInconsistencia.
     */
    @GET("libros/rvie/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/lista")
    Call<PeriodoInconsistencia> obtenerPeriodoInconsistencia(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                             @QueryMap Map<String, String> filtros);

    /**
     * The same endpoint is declared again further down with a different return type and parameter
     * shape. Each declaration takes its body type only from its own return type, so a change to
     * the server response affects all of them.
     */
    @GET("libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets")
    Call<ResponseBody> obtenerConsultaEstadoProcesoMasivo(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    /**
     * ResponseBody gives the raw stream with no conversion. The caller must close it, or read it
     * to the end, to release the connection.
     */
    @GET("libros/ventas/masivo/ultimoticketpersonalizado")
    Call<ResponseBody> obtenerUltimoTicketPersonalizado(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    /**
     * The export reply is decoded into a generic map rather than a typed bean, so its keys and
     * value types depend entirely on the server JSON and the converter. The header map is copied
     * onto the request as given, and a null header name or value stops the request from being
     * built.
     */
    @GET("libros/rvie/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/exporta")
    Call<Map<String, Object>> exportarInconsistencia(@HeaderMap Map<String, String> headers, @Path("perPeriodoTributario") String perPeriodoTributario,
                                                     @QueryMap Map<String, String> filtros);

    /**
     * Only the body is sent; with no header map, any identification must come from the client or
     * an interceptor. The whole EmitirTicketBody is serialized as the JSON request body, and
     * passing null for it makes Retrofit throw before anything is sent.
     */
    @POST("libros/rvierce/gestionprocesosmasivos/web/masivo/emisionticket")
    Call<Map<String, Object>> emitirTicket(@Body EmitirTicketBody body);

    /**
     * Reads the process phase for one period as a map. obtenerFaseControlProcesoRCE further down
     * calls the same URL with the same filter shape but no header map, so the two requests differ
     * only in the headers supplied here.
     */
    @GET("libros/rvierce/generales/web/control/{perPeriodoTributario}/controlproceso")
    Call<Map<String, Object>> obtenerFaseControlProceso(@HeaderMap Map<String, String> headers, @Path("perPeriodoTributario") String perPeriodoTributario, @QueryMap Map<String, String> filtros);

    /**
     * With no parameters, this request depends entirely on headers or interceptors set on the
     * shared client.
     */
    @GET("libros/rvie/propuesta/web/propuesta/estabilidadtributaria")
    Call<Map<String, Object>> tieneEstabilidadTributaria();

    /**
     * Lists earlier-period adjustments using both a header map and String filters. The reply
     * becomes AjustePosteriorLibroPerAnt, the same class that consultarAjusteComproAjusPerAnt
     * decodes from the gestionconsultas path with Object filters.
     */
    @GET("libros/rvie/ajustesposteriores/web/ajustesposteriores/anteriores/lista")
    Call<AjustePosteriorLibroPerAnt> consultarAjusteComproPerAnt(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    /**
     * The segment here is ajustesposterioresanteriores as one word, while the listing above uses
     * ajustesposteriores followed by anteriores as separate segments. Both forms are sent exactly
     * as written, so the server must answer on both shapes.
     */
    @GET("libros/rvie/ajustesposteriores/web/ajustesposterioresanteriores/{perPeriodoTributario}/exporta")
    Call<Map<String, Object>> descargarAjusteComproPerAnt(@HeaderMap Map<String, String> headers, @Path("perPeriodoTributario") String perPeriodoTributario, @QueryMap Map<String, String> filtros);

    /**
     * Lists exporter reports. The typed result only fills in when the JSON field names match
     * ReportesExportadoresRVIE; unmatched fields are left to the converter's defaults.
     */
    @GET("libros/rvierce/gestionlibro/web/exportadores/lista")
    Call<ReportesExportadoresRVIE> consultarReportesExportadores(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    @GET("libros/rvierce/gestionlibro/web/exportadores/reporte")
    Call<ResponseBody> exportarReporteExportadores(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    /**
     * The list element type is the nested Casilla class. The converter needs the JSON array
     * elements to match that shape.
     */
    @GET("libros/rvierce/gestionlibro/web/propuesta/casillaspropuestas")
    Call<List<ResponseCasillaPropuesta.Casilla>> consultarPeriodosCasillas(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    /**
     * A POST can carry both a body and path values. Here the Casilla returned by the listing
     * endpoint is sent back as the request body.
     */
    @POST("libros/rvierce/gestionlibro/web/casillapropuesta/{perPeriodoTributario}/{codTipoPropuestaCasilla}")
    Call<ResponseBody> obtenerReporteCasillas(@HeaderMap Map<String, String> headers, @Body ResponseCasillaPropuesta.Casilla body,
                                              @Path("perPeriodoTributario") String perPeriodoTributario,
                                              @Path("codTipoPropuestaCasilla") String tipo);

    /**
     * Answers with a Ticket rather than the report itself. Object filter values are turned into
     * text with toString(), so a List value would be sent as one bracketed string such as "[1, 2]"
     * rather than as repeated keys. exportarCar further down calls the same URL without headers.
     */
    @GET("libros/rvierce/gestionlibro/web/comprobanteslibros/{perPeriodoTributario}/reportecar")
    Call<Ticket> exportarReporteCAR(@HeaderMap Map<String, String> headers, @Path("perPeriodoTributario")String perPeriodoTributario,
                                                 @QueryMap Map<String, Object> filtros);

    /**
     * Takes a header map and String filters, with no path value. Any period needed must therefore
     * be carried in the filters. The reply is decoded into RegistroInconsistencias.
     */
    @GET("libros/rvie/inconsistencias/web/inconsistenciaslibros/lista")
    Call<RegistroInconsistencias> consultarReportesInconsistencias(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);


    /**
     * Object-valued filters let callers pass numbers or strings. Each one reaches the URL as its
     * toString() form.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/consultapreliminar")
    Call<ResponsePreliminarRVI> consultarPreliminar(@HeaderMap Map<String, String> headers,
                                                    @Path("perPeriodoTributario") String perPeriodoTributario,
                                                    @QueryMap Map<String, Object> filtros);

    /**
     * Creates a preliminary receipt with a POST. eliminarComprobantePreliminar sends a PUT to this
     * same comprobantepreliminar path to delete records, so only the HTTP method tells the server
     * which operation is meant. The raw reply must be closed by the caller.
     */
    @POST("libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/comprobantepreliminar")
    Call<ResponseBody> guardarComprobante(@HeaderMap Map<String, String> headers,
                                          @Path("perPeriodoTributario") String perPeriodoTributario,
                                                      @Body ResponseAgregarPreliminar responseAgregarPreliminar);

    /**
     * This PUT goes to a different path than the POST that creates the record. The same
     * ResponseAgregarPreliminar body is reused for both.
     */
    @PUT("libros/rvierce/gestionlibro/web/preliminar/{perPeriodoTributario}/comprobante")
    Call<ResponseBody> modificarComprobantePreliminar(@HeaderMap Map<String, String> headers,
                                                        @Path("perPeriodoTributario") String perPeriodoTributario,
                                                      @Body ResponseAgregarPreliminar responseAgregarPreliminar);

    /**
     * Deletion is done here with a PUT that carries a list of maps in the body, not with HTTP
     * DELETE.
     */
    @PUT("libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/comprobantepreliminar")
    Call<String> eliminarComprobantePreliminar(@HeaderMap Map<String, String> headers,
                                                        @Path("perPeriodoTributario") String perPeriodoTributario,
                                                        @Body List<Map<String, Object>> eliminarPreliminar);


    /**
     * Uses the same period and filter shape as consultarPreliminar but a different last segment.
     * The reply is decoded into a generic map rather than ResponsePreliminarRVI, so callers read
     * its entries by key and cast them.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/reportepreliminar")
    Call<Map<String, Object>> exportarReportePreliminar(@HeaderMap Map<String, String> headers,
                                                        @Path("perPeriodoTributario") String perPeriodoTributario,
                                                        @QueryMap Map<String, Object> filtros);


    /**
     * Reads consolidated totals under the libros/ventas/propuesta path. The decoded
     * ResponseMontoConsolidados is also the body type that guardarResumenConsolidadoCP sends to
     * actualizarresumen, so one class serves both the read and that write.
     */
    @GET("libros/ventas/propuesta/{perPeriodoTributario}/listatotales")
    Call<ResponseMontoConsolidados> consultarTotalesComprobantes(@HeaderMap Map<String, String> headers,
                                                                 @Path("perPeriodoTributario") String perPeriodoTributario,
                                                                 @QueryMap Map<String, String> filtros);

    @Multipart
    @POST("libros/rvierce/gestionlibro/web/preliminar/importacp")
    Call<Map<String, Object>> importarPreliminar(@QueryMap Map<String, Object> filtros,
                                                 @Part MultipartBody.Part file);

    /**
     * The filters go in the query string. No body is sent with this PUT.
     */
    @PUT("libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/eliminarreemplazo")
    Call<String> eliminarPreliminares(@HeaderMap Map<String, String> headers,
                                      @Path("perPeriodoTributario") String perPeriodoTributario,
                                      @QueryMap Map<String, String> filtros);

    /**
     * A POST with neither body nor query. Because OkHttp requires a body for POST, Retrofit sends
     * an empty one, so only the period segment and the headers describe the request. The reply is
     * read as a String.
     */
    @POST("libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/registrapreliminar")
    Call<String> registrarPreliminares(@HeaderMap Map<String, String> headers,
                                          @Path("perPeriodoTributario") String perPeriodoTributario);

    /**
     * Lists report files for custom downloads under the desktop personalizado path. The header map
     * and String filters are the only inputs, and the reply is decoded into ArchivoReporte.
     */
    @GET("libros/rvie/gestionpersonalizado/desktop/personalizado/archivoreporte/lista")
    Call<ArchivoReporte> consultarListaArchReporte(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    @GET("libros/rvierce/gestionprocesosmasivos/web/masivo/archivoreporte")
    Call<ResponseBody> descargarReporteArchivo(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    /**
     * Works like the download above, but on the custom-download desktop path. The ResponseBody
     * must be read to the end or closed so the connection returns to the pool.
     */
    @GET("libros/rvie/gestionpersonalizado/desktop/personalizado/archivoreporte")
    Call<ResponseBody> descargarReporteArchivoPersonalizado(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    /**
     * Lists books by period. The filter map takes Object values, so numeric filters can be passed
     * directly and reach the URL as their decimal text, for example 7 as "7". The reply is decoded
     * into ResponseConsultarRegistroRVIE.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/listaperiodos")
    Call<ResponseConsultarRegistroRVIE> consultarLibrosPorPeriodos(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> filtros);

    /**
     * This overload sends headers and decodes into ConsultaConstanciaRecepcion. The filters-only
     * overload near the end decodes the same URL into ConsultaConstanciaRecepcionRCEResponse, so
     * choosing the overload also chooses the result class.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/constancia/periodo")
    Call<ConsultaConstanciaRecepcion> consultarConstanciasRecepcion(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> filtros);

    /**
     * Takes only path values, with no headers and no query. consultaDetalleReporteCumpli calls the
     * same URL and adds a filter map, so the two requests differ only in the query string and the
     * class the reply is decoded into.
     */
    @GET("libros/rvierce/cumplimiento/web/omisos/{perTributario}/{codLibro}/consultaReporteCumplimiento")
    Call<ReporteCumplimiento> obtenerDatosReporteCumplimiento(@Path("perTributario") String perTributario, @Path("codLibro") String codLibro);

    /**
     * The next declaration uses this same path and signature under another method name. Both send
     * identical requests.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/constancia/archivo")
    Call<Map<String, Object>> obtenerConstanciaReporteCumplimiento(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> parametros);

    /**
     * This path does not start with "libros/". It still resolves against the same base URL as the
     * other methods.
     */
    @GET("estadistica/{codPeriodo}/{codEstado}")
    Call<ResponseEstadistica> obtenerDatosEstadistica(@Path("codPeriodo") String codPeriodo, @Path("codEstado") String codEstado, @QueryMap Map<String, String> parametros);

    /**
     * The header map must contain no null name or value; Retrofit throws IllegalArgumentException
     * for either while building the request. The reply map's keys depend wholly on the server
     * JSON.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/constancia/archivo")
    Call<Map<String, Object>> obtenerConstanciaRecepcion(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> parametros);

    /**
     * Lists custom downloads from a short path directly under libros, outside the rvierce and rvie
     * trees. The reply is decoded into DescargasPersonalizadas.
     */
    @GET("libros/consultaPersonalizada")
    Call<DescargasPersonalizadas> listarDescargasPersonalizadas(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    /**
     * Asks for the state of one custom file, identified only through the header map and String
     * filters. The answer is mapped onto Registros.
     */
    @GET("libros/rvie/gestionpersonalizado/desktop/personalizado/estadoarchivo")
    Call<Registros> obtenerEstadoArchivoPersonalizado(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    /**
     * Lists later adjustments with headers and String filters. The reply class
     * AjustePosteriorLibro is also what descargarLibroAjustesRVIE decodes from its
     * gestionconsultas path.
     */
    @GET("libros/rvie/ajustesposteriores/web/ajustesposteriores/lista")
    Call<AjustePosteriorLibro> consultarDescargaAjustesPosteriores(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    /**
     * Header-taking listing for the consolidated download. consultarDescargaConsolidadoRVIE
     * decodes the same DescargaConsolidada class from a gestionconsultas path that also carries
     * the period.
     */
    @GET("libros/rvierce/gestionlibro/web/comprobanteslibros/consolidado/lista")
    Call<DescargaConsolidada> consultarDescargaConsolidado(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    /**
     * No header map is taken here. Credentials must come from the client or an interceptor.
     */
    @GET("libros/rvierce/gestionconsultas/web/ajustesposteriores/{perPeriodoTributario}/consolidadorvie")
    Call<DescargaConsolidada> consultarDescargaConsolidadoRVIE(@Path("perPeriodoTributario") String perPeriodoTributario, @QueryMap Map<String, Object> filtros);

    /**
     * Lists ledger receipts for download into DescargaRVIE. descargarLibroRVIE returns the same
     * class from the gestionconsultas consultarvie path with the period as a path value.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/comprobante/lista")
    Call<DescargaRVIE> consultarDescargaLibro(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    /**
     * Requests the adjustments download for one period. The reply is a generic map whose keys come
     * from the server, so callers must cast each value they read.
     */
    @GET("libros/rvie/ajustesposteriores/web/ajustesposteriores/{perPeriodoTributario}/descarga")
    Call<Map<String, Object>> descargarAjustesPosteriores(@HeaderMap Map<String, String> headers, @Path("perPeriodoTributario") String perPeriodoTributario, @QueryMap Map<String, String> filtros);

    /**
     * Consolidated download request using headers and String filters. The generic map result pairs
     * with consultarDescargaConsolidado, which lists the same data as a typed object.
     */
    @GET("libros/rvierce/gestionlibro/web/comprobanteslibros/consolidado/descarga")
    Call<Map<String, Object>> descargarConsolidado(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);

    /**
     * No headers are sent. Because the declared type is a List, the reply must be a JSON array; a
     * JSON object at the root fails decoding. Object parameters are sent through toString().
     */
    @GET("libros/rvie/inconsistencias/web/inconsistencia/{perPeriodoTributario}/comprobante")
    Call<List<ResponseInconsistenciasPorComprobante>> consultarInconsistenciasPorComprobante(@Path("perPeriodoTributario") String perPeriodoTributario, @QueryMap Map<String, Object> parametros);

    /**
     * The path has no placeholder, so any period or book selector must be carried in the String
     * filters. The reply is decoded into a generic map.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/descarga")
    Call<Map<String, Object>> descargarLibro(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> filtros);


    /**
     * Despite the method name, this is a plain GET of a status path, and the result is parsed into
     * a map.
     */
    @GET("libros/rvierce/gestionprocesosmasivos/web/masivo/{perTributario}/estadohabilitado")
    Call<Map<String, Object>> descargarReporteLibroRVIE(@Path("perTributario") String perTributario, @QueryMap Map<String, String> filtros);

    /**
     * A later method with the same name takes codLibro and codFase. Java overloading decides which
     * endpoint is called.
     */
    @GET("libros/ventas/control/obtieneanios")
    Call<PeriodoAnio> obtienePeriodoAnio();

    /**
     * Lists months for whatever parameters are passed in. The overload further down takes book and
     * phase codes as path values and calls a control path under rvierce/generales instead.
     */
    @GET("libros/ventas/control/obtienemeses")
    Call<PeriodoMes> obtienePeriodoMes(@QueryMap Map<String, Object> parametros);

    /**
     * The trailing "/" is part of the request path and is sent as written. An int path value is
     * sent as its decimal text, for example 202401 becomes "202401".
     */
    @GET("libros/rvierce/resumen/web/resumen/{perPeriodoTributario}/resumencomprobantes/rvie/")
    Call<ResumenCP> obtieneResumenComprobantes(@Path("perPeriodoTributario") int perPeriodoTributario, @QueryMap Map<String, Object> parametros);

    /**
     * Both path values are required. An int period can never be null, while a null codTipoResumen
     * makes Retrofit throw when the request is built. No query map is accepted.
     */
    @GET("libros/ventas/resumen/{perPeriodoTributario}/{codTipoResumen}/totales")
    Call<ConsolResumenCP> obtieneConsolidadoResumenComprobantes(@Path("perPeriodoTributario") int perPeriodoTributario,
                                                                @Path("codTipoResumen") String codTipoResumen);

    /**
     * Shares its path with consultarResumenInconsistencias, which takes the period as a String and
     * decodes into DashboardResumenCPRCE. The int 5 and the String "5" produce the same segment,
     * so the server sees no difference between the two calls.
     */
    @GET("libros/rvierce/resumen/web/resumeninconsistencias/{perPeriodoTributario}")
    Call<DashboardResumenCP> obtieneResumenInconsistencia(@Path("perPeriodoTributario") int perPeriodoTributario, @QueryMap Map<String, Object> parametros);

    /**
     * The adjustment type code is its own segment after the period. An int period is sent as plain
     * decimal with no zero padding, so a caller who needs leading zeros must use a String-typed
     * method instead.
     */
    @GET("libros/rvie/ajustesposteriores/web/ajustesposteriores/{perPeriodoTributario}/{indTipoAjustePosterior}/lista")
    Call<AjustePosteriores> obtieneListaAjustePosteriores(@Path("perPeriodoTributario") int perPeriodoTributario,
                                                          @Path("indTipoAjustePosterior") String indTipoAjustePosterior,
                                                          @QueryMap Map<String, Object> filtros);

    /**
     * The return type is a nested class of ConsolAjustePosteriores. The JSON root must match
     * MontosConsolidados, not the outer type.
     */
    @GET("libros/rvie/ajustesposteriores/web/ajustesposteriores/{perPeriodoTributario}/consolidado")
    Call<ConsolAjustePosteriores.MontosConsolidados> obtieneConsolidadoAjustePosteriores(@Path("perPeriodoTributario") int perPeriodoTributario,
                                                                                         @QueryMap Map<String, Object> filtros);

    /**
     * Adjustments export that answers with a Ticket. There are no headers or path values, so
     * everything that identifies the request is in the query map.
     */
    @GET("libros/rvie/ajustesposteriores/web/ajustesposteriores/exporta")
    Call<Ticket> exportaAjustePosteriores(@QueryMap Map<String, Object> parametros);

    /**
     * The file part and the query map together form one multipart POST. Filters travel in the URL,
     * not as form fields.
     */
    @Multipart
    @POST("libros/rvie/ajustesposteriores/web/ajustesposteriores/importacp")
    Call<Ticket> cargaAjustePosteriores(@Part MultipartBody.Part file,
                                        @QueryMap Map<String, Object> filtros);

    /**
     * The same path is declared again below as cargarImportarPropuesta with a map return type. The
     * converter is chosen from each method's return type.
     */
    @Multipart
    @POST("libros/rvie/propuesta/web/masivo/importacp")
    Call<Ticket> reemplazarPropuesta(@Part MultipartBody.Part file,
                                     @QueryMap Map<String, Object> filtros);

    /**
     * Lists proposal receipts for one period. The reply is decoded into
     * ResponseBusquedaRVIEIncluidos, the same class obtenerRespuestaRVIEIncluidos gets back from
     * its POST with a request body.
     */
    @GET("libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/comprobantes")
    Call<ResponseBusquedaRVIEIncluidos> obtenerListaPropuestaComp(@HeaderMap Map<String, String> headers,
                                                                  @Path("perPeriodoTributario") String perPeriodoTributario,
                                                                  @QueryMap Map<String, String> filtros);

    /**
     * A request carried by headers alone. consultarContribuyente further down calls this same URL
     * with the same response type but no header map, so the taxpayer has to be identified by the
     * client there.
     */
    @GET("libros/rvierce/padron/web/contribuyentes")
    Call<ContribuyenteResponse> consultaPadronRegis(@HeaderMap Map<String, String> headers);

    /**
     * Reads presentation status for one period. The period goes in the path and the Object filters
     * in the query string.
     */
    @GET("libros/rvierce/generales/web/padronregis/{perPeriodoTributario}/presentacion")
    Call<ConsultaPadronRegis> consultaPresentacionPadronRegis(@HeaderMap Map<String, String> headers,
                                                              @Path("perPeriodoTributario") String perPeriodoTributario,
                                                              @QueryMap Map<String, Object> filtros);


    /**
     * The space before the parenthesis has no effect on the signature. Lists receipts outside the
     * proposal using only headers and Object filters, with no period segment.
     */
    @GET("libros/rvie/propuesta/web/noincluidos/lista")
    Call<ResponseNoIncluidoComprobantes> buscarComprobantesNoIncluidos (@HeaderMap Map<String, String> headers,
                                                                        @QueryMap Map<String, Object> filtros);

    /**
     * Export of receipts not included in the proposal. The answer is a Ticket, not the file
     * itself.
     */
    @GET("libros/rvie/propuesta/web/noincluidos/{perPeriodoTributario}/exportanoincluidos")
    Call<Ticket> exportNoIncluidoComp(@HeaderMap Map<String, String> headers,
                                             @Path("perPeriodoTributario") String perPeriodoTributario,
                                             @QueryMap Map<String, Object> filtros);

    /**
     * Proposal export with the same parameter shape as exportNoIncluidoComp, but on the propuesta
     * path. It too answers with a Ticket.
     */
    @GET("libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/exportapropuesta")
    Call<Ticket> exportPropuestaComp(@HeaderMap Map<String, String> headers,
                                             @Path("perPeriodoTributario") String perPeriodoTributario,
                                             @QueryMap Map<String, Object> filtros);

    /**
     * A POST with only a path value. Retrofit sends an empty body, and any headers must come from
     * the client. Calling execute() twice on one Call throws; a repeat needs a fresh call or
     * clone().
     */
    @POST("libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/aceptapropuesta")
    Call<Ticket> aceptarPropuesta(@Path("perPeriodoTributario") String perPeriodoTributario);

    /**
     * This endpoint is declared twice: here as a POST returning Ticket, and below as a GET with an
     * int period returning Object. Each sends its own HTTP method to the same path.
     */
    @POST("libros/ventas/AjustesPosteriores/{perPeriodoTributario}/enviarAjustesPosteriores")
    Call<Ticket> enviarAjustePosterior(@Path("perPeriodoTributario") String perPeriodoTributario);

    /**
     * The header map here is typed Map<String, Object>. Each value is sent as its toString() form.
     */
    @POST("libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/eliminacomprobante")
    Call<String> eliminarPropuestaComp(@HeaderMap Map<String, Object> headers,
                                       @Path("perPeriodoTributario") String perPeriodoTributario,
                                       @Body List<EliminarComprobanteRequest> body);

    /**
     * Call<Object> leaves the shape of the decoded body to the converter.
     */
    @GET("libros/ventas/AjustesPosteriores/{perPeriodoTributario}/enviarAjustesPosteriores")
    Call<Object> enviaAjustePosteriores(@Path("perPeriodoTributario") int perPeriodoTributario);

    /**
     * The fixed "?web=1" in the relative URL is allowed by Retrofit as a static query. A
     * {placeholder} may not be used after the "?".
     */
    @POST("libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/comprobante?web=1")
    Call<ResponseBody> guardarComprobantePropuesta(@HeaderMap Map<String, String> headers, @Path("perPeriodoTributario") String perPeriodoTributario,
                                            @Body ResponseAgregarIncluido responseAgregarIncluido);

    /**
     * A PUT to the path that guardarComprobantePropuesta POSTs to, without the fixed web=1 query.
     * It sends the same ResponseAgregarIncluido body type.
     */
    @PUT("libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/comprobante")
    Call<ResponseBody> modificarComprobantePropuesta(@HeaderMap Map<String, String> headers, @Path("perPeriodoTributario") String perPeriodoTributario,
                                               @Body ResponseAgregarIncluido responseAgregarIncluido);

    /**
     * Because the reply type is a generic map, the decoded keys depend entirely on the server. A
     * null file part is skipped by Retrofit, and OkHttp then refuses to build a multipart body
     * with no parts.
     */
    @Multipart
    @POST("libros/rvie/propuesta/web/masivo/importacp")
    Call<Map<String, Object>> cargarImportarPropuesta(@Part MultipartBody.Part file,
                                                      @QueryMap Map<String, Object> filtros);

    /**
     * The request object is sent as the JSON body of a POST. The result is mapped onto
     * ResponseConstanciaRecepcionMasivo.
     */
    @POST("libros/rvierce/gestionlibro/web/registroslibros/constanciazip")
    Call<ResponseConstanciaRecepcionMasivo> obtenerConstanciaRecepcionMasivo(@HeaderMap Map<String, String> headers, @Body RequestConstanciaRecepcionMasivo params);

    /**
     * The segments "202304" and "140000" are fixed text in the path. Every call sends them,
     * whatever the request body holds.
     */
    @POST("libros/rvierce/cumplimiento/web/omisos/202304/140000/consultaReporteCumplimiento/exportardocumento")
    Call<ResponseConstanciaRecepcionMasivo> obtenerConstanciaReporteCumplimientoZip(@HeaderMap Map<String, String> headers, @Body RequestConstanciaRecepcionMasivo params);

    /**
     * The filters go in the query string and no body is sent.
     */
    @POST("libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/retiracomprobante")
    Call<String> retirarComprobante(@Path("perPeriodoTributario") String perPeriodoTributario,
                                    @QueryMap Map<String, Object> parametros);
    /**
     * A GET with only a period segment. The reply is a JSON array decoded into CompMasivoPropuesta
     * items, the same element type that guardarComplementoMasivoPropuesta posts back.
     */
    @GET("libros/rvie/propuesta/web/masivo/{perPeriodoTributario}/complementomasivo")
    Call<List<CompMasivoPropuesta>> obtieneComplementoMasivoPropuesta(@Path("perPeriodoTributario") String perPeriodoTributario);

    /**
     * The whole list is serialized as one JSON body; a null list makes Retrofit throw while
     * building the request. The raw reply must be closed by the caller.
     */
    @POST("libros/rvie/propuesta/web/masivo/{perPeriodoTributario}/guardacomplementomasivo")
    Call<ResponseBody> guardarComplementoMasivoPropuesta(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                         @Body List<CompMasivoPropuesta> body);

    /**
     * The response is read as a String. How the body becomes a String depends on the converters
     * registered on the Retrofit instance.
     */
    @PUT("libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/complementoindividual")
    Call<String> guardarComplementoIndividualPropuesta(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                       @Body CompIndividualPropuesta body);

    /**
     * This path is also used by agregarResumenConsolidadoCP with a different body type. The server
     * receives whatever JSON each body class serializes to.
     */
    @PUT("libros/rvierce/recalcularresumen/web/resumencomprobante/{perTributario}/actualizarresumen")
    Call<ResponseBody> guardarResumenConsolidadoCP(@Path("perTributario") String perTributario, @QueryMap Map<String, Object> filtros,
                                             @Body ResponseMontoConsolidados responseMontoConsolidados);

    /**
     * Reads parameters as a JSON array of ParametroRest elements. obtenerParametroRCE further down
     * sends exactly the same request.
     */
    @GET("libros/rvierce/generales/web/parametros")
    Call<List<ParametroRest>> obtenerParametro(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * The Java parameter perTributario is bound to the {perPeriodoTributario} placeholder. Only
     * the annotation value has to match the URL; the Java name is free. codTipoArchivo is a String
     * here and is sent as given.
     */
    @GET("libros/rvierce/resumen/web/resumencomprobantes/{perPeriodoTributario}/{codTipoResumen}/{codTipoArchivo}/exporta")
    Call<ResponseBody> exportarArchiResumenComprobante(@Path("perPeriodoTributario") String perTributario,
                                                       @Path("codTipoResumen") String codTipoResumen,
                                                       @Path("codTipoArchivo") String codTipoArchivo,
                                                       @QueryMap Map<String, Object> filtros);

    /**
     * The multipart upload returns a Ticket. The outcome is meant to be followed up through the
     * ticket endpoints, not read from this response.
     */
    @Multipart
    @POST("libros/rvierce/gestionlibro/web/masivo/comparacion")
    Call<Ticket> cargarArchivoPlanoComparacion(@Part MultipartBody.Part file,
                                               @QueryMap Map<String, Object> filtros);

    /**
     * Starts a comparison for one period and returns a String. The int period cannot be null, so
     * every call carries a period segment. Object filters go in the query string via toString().
     */
    @POST("libros/rvie/propuesta/web/gestioncomparar/{perPeriodoTributario}/comparar")
    Call<String> procesarComparacion(@HeaderMap Map<String, String> headers,
                                     @Path("perPeriodoTributario") int perPeriodoTributario,
                                     @QueryMap Map<String, Object> filtros);

    /**
     * The "//" in the path is sent as written and produces an empty path segment.
     */
    @GET("libros/rvierce/gestioncomparar/web//{perPeriodoTributario}/comprobantescomparacionrvie")
    Call<ResponseComprobantesComparacion> consultarComprobantesComparacion(@HeaderMap Map<String, String> headers,
                                                                          @Path("perPeriodoTributario") int perPeriodoTributario,
                                                                          @QueryMap Map<String, Object> filtros);

    /**
     * This placeholder takes a register code rather than a period. It sits in the position that
     * other inconsistencia paths use for the period.
     */
    @GET("libros/rvie/inconsistencias/web/inconsistencia/{codRegistroLibro}/exporta")
    Call<Ticket> exportarReporteInconsistencias(@HeaderMap Map<String, String> headers,
                                                @Path("codRegistroLibro") String codRegistroLibro,
                                                @QueryMap Map<String, String> filtros);

    /**
     * codOrigenEnvio and codProceso are ints. A value like 1 is sent as "1", with no zero padding.
     */
    @GET("libros/rvierce/gestionprocesosmasivos/desktop/masivo/{perPeriodoTributario}/{codOrigenEnvio}/{codProceso}/reportepersonalizado")
    Call<Ticket> reportepersonalizado(@Path("perPeriodoTributario") int perPeriodoTributario,
                                      @Path("codOrigenEnvio") int codOrigenEnvio,
                                      @Path("codProceso") int codProceso,
                                      @QueryMap Map<String, String> filtros);

    /**
     * Desktop upload through multipart. The companion "tus" method below sends no file and passes
     * only query parameters.
     */
    @Multipart
    @POST("libros/ventas/masivo/aceptarpropuesta")
    Call<ResponseBody> presentarPropuestaDesktop(@Part MultipartBody.Part file,
                                                  @QueryMap Map<String, Object> filtros);

    /**
     * No file part is sent here. The upload is expected to have reached the server by another
     * channel, with these parameters pointing to it.
     */
    @POST("libros/rvierce/gestionprocesosmasivos/web/masivo/tus/aceptarpropuesta")
    Call<Ticket> presentarPropuestaDesktopTus(@QueryMap Map<String, Object> parametros);

    /**
     * Multipart preliminary upload to the libros/ventas desktop path. The raw reply must be
     * closed. presentarPreliminarDesktopTus sends only query parameters to a mass-process path.
     */
    @Multipart
    @POST("libros/ventas/masivo/cargapreliminar")
    Call<ResponseBody> presentarPreliminarDesktop(@Part MultipartBody.Part file,
                                      @QueryMap Map<String, Object> filtros);


    /**
     * Has no file part and no body. Retrofit posts an empty body, so all parameters travel in the
     * URL. The reply is a Ticket.
     */
    @POST("libros/rvierce/gestionprocesosmasivos/web/masivo/tus/cargapreliminar")
    Call<Ticket> presentarPreliminarDesktopTus(@QueryMap Map<String, Object> parametros);

    /**
     * Multipart upload of adjustments on the mass-process path. A null file part leaves an empty
     * multipart body, which OkHttp refuses to build. The raw reply must be closed.
     */
    @Multipart
    @POST("libros/rvierce/gestionprocesosmasivos/web/masivo/ajusteposterior")
    Call<ResponseBody> enviarAjustePosteriorDesktop(@Part MultipartBody.Part file,
                                                  @QueryMap Map<String, Object> filtros);

    /**
     * Takes no arguments. Every identifying detail must be added on the client, for example by an
     * interceptor. A failure of the annotation surfaces as an IllegalArgumentException the first
     * time the method is invoked.
     */
    @GET("libros/rvierce/generales/web/contabilidad")
    Call<ContabilidadContribuyente> contabilidadContribuyente();


    /**
     * The no-argument version above calls the same base path without the period segment.
     */
    @GET("libros/rvierce/generales/web/contabilidad/{perPeriodoTributario}")
    Call<ContabilidadContribuyente> contabilidadContribuyenteConPeriodo(
            @Path("perPeriodoTributario") String perPeriodoTributario
    );

    /**
     * The only input is the path value. Headers must come from the client.
     */
    @GET("libros/rvierce/generales/web/{perPeriodoTributario}/consultaruit")
    Call<UITContribuyente> uitContribuyente(   @Path("perPeriodoTributario") String perPeriodoTributario);


    /**
     * The next method calls the same endpoint and maps the body onto ResponseData. Capital-initial
     * names are kept as declared.
     */
    @GET("padronconsulta/consultainternetmasivodesktop")
    Call<ContribuyenteBloqueado> ContribuyenteBloqueado();


    /**
     * Calls the same URL as ContribuyenteBloqueado above but decodes into ResponseData. The empty
     * parentheses with a space make an ordinary no-argument method.
     */
    @GET("padronconsulta/consultainternetmasivodesktop")
    Call<ResponseData>  ContribuyenteBloqueado_CODE( );



    /**
     * The request carries no query or path data. It depends on client-side headers to say which
     * taxpayer is meant.
     */
    @GET("libros/rvierce/generales/web/consultarContribuyente")
    Call<Contribuyente> existeContribuyente();


    /**
     * Differs from existeContribuyente only in the last segment. Neither method passes a document
     * number, so that value must reach the server through headers or interceptors.
     */
    @GET("libros/rvierce/generales/web/consultarContribuyenteNumDocIden")
    Call<Contribuyente> existeContribuyenteNumDocIden();


    /**
     * Asks whether a modified proposal exists for one period. The reply is a generic map whose
     * entries callers must cast.
     */
    @GET("libros/rvie/gestionpersonalizado/desktop/personalizado/{perTributario}/propuestamodif")
    Call<Map<String, Object>> consultarExistePropuestaModificada(@HeaderMap Map<String, String> headers,
                                                                 @Path("perTributario") String perTributario,
                                                                 @QueryMap Map<String, Object> filtros);


    /**
     * The fixed segment "2" sits before the period. The next method uses the same URL with a
     * preliminar payload type.
     */
    @POST("libros/rvie/inconsistencias/web/inconsistencia/2/{perPeriodoTributario}/valida")
    Call<ValidacionComprobante> validaComprobante( @Path("perPeriodoTributario") String perPeriodoTributario,
        @Body ResponseAgregarIncluido payload, @QueryMap Map<String, Object> parametros);
    /**
     * The JSON body and the query map go out together on one POST. A null body makes Retrofit
     * throw while it builds the request.
     */
    @POST("libros/rvie/inconsistencias/web/inconsistencia/2/{perPeriodoTributario}/valida")
    Call<ValidacionComprobante> validaComprobantePreliminar( @Path("perPeriodoTributario") String perPeriodoTributario,
                                                    @Body ResponseAgregarPreliminar payload,  @QueryMap Map<String, Object> parametros);

    /**
     * The closing parenthesis on its own line does not change the signature, which has one path
     * parameter.
     */
    @GET("libros/rvierce/receptordesktop/comprobanteslibros/{perTributario}/generarid")
    Call<GeneraIdResponse> generaId(@Path("perTributario") String perTributario
    );

    /**
     * The list response needs the body to be a JSON array.
     */
    @GET("libros/rvierce/estadistica/web/actividadeseconomicas/consultarciiu")
    Call<List<ConsultaCiiuResponse>> consultaCiiu(@QueryMap Map<String, Object> parametros);

    /**
     * Searches the proposal for one period. actualizarPropuestaRCE uses the same parameter shape
     * and ListaPropuestaResponse type on the actualizacion segment.
     */
    @GET("libros/rce/propuesta/web/propuesta/{perPeriodoTributario}/busqueda")
    Call<ListaPropuestaResponse> buscarPropuestaRCE(@Path("perPeriodoTributario") String perTributario,
                                                    @QueryMap Map<String, Object> filtros);

    /**
     * Lists excluded receipts. The path has no period, so a period, if needed, travels in the
     * filters.
     */
    @GET("libros/rce/propuesta/web/excluidos/lista")
    Call<ListaExcluidosResponse> buscarExcluidosRCE(@QueryMap Map<String, Object> filtros);

    /**
     * Export of excluded receipts that answers with a Ticket instead of the file.
     */
    @GET("libros/rce/propuesta/web/excluidos/{perPeriodoTributario}/exportaexcluidos")
    Call<Ticket> exportarCPExcluidosRCE(@Path("perPeriodoTributario") String periodoTributario,
                                        @QueryMap Map<String, Object> filtros);

    /**
     * Declared as a GET, so no body is sent and all values beyond the period go in the query
     * string. The reply decodes into the same ListaPropuestaResponse as buscarPropuestaRCE.
     */
    @GET("libros/rce/propuesta/web/propuesta/{perPeriodoTributario}/actualizacion")
    Call<ListaPropuestaResponse> actualizarPropuestaRCE(@Path("perPeriodoTributario") String perTributario,
                                                    @QueryMap Map<String, Object> filtros);

    /**
     * Both path values are needed to build the URL, and the filters go in the query string.
     */
    @GET("libros/rvierce/gestionlibro/web/{perPeriodoTributario}/{codLibro}/validaarchivosire")
    Call<ValidadorSireResponse> validarArchivoSIRE(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                   @Path("codLibro") String codLibro,
                                                   @QueryMap Map<String, Object> filtros);

    /**
     * The reply must be a JSON array of ListInconsisPorCPResponse. An object at the root would
     * fail decoding.
     */
    @GET("libros/rce/propuesta/web/inconsistencia/{perPeriodoTributario}/consultarinconsistenciaporcomprobante")
    Call<List<ListInconsisPorCPResponse>> consultarInconsistenciaPorComprobante(@Path("perPeriodoTributario") String perTributario,
                                                                           @QueryMap Map<String, Object> filtros);

    /**
     * Proposal export on the rce tree, answered by a Ticket.
     */
    @GET("libros/rce/propuesta/web/propuesta/{perPeriodoTributario}/exportacioncomprobantepropuesta")
    Call<Ticket> exportarPropuestaRCE(@Path("perPeriodoTributario") String perTributario,
                               @QueryMap Map<String, Object> filtros);

    /**
     * Returns a Ticket instead of the file, on the propuestacasillas path, with query parameters
     * in place of the int file type used by exportarDetalleCasillaVistaComparada.
     */
    @GET("libros/rvierce/propuestacasillas/web/casillaspropuestas/{perTributario}/{numCasilla}/exportadetallecasilla")
    Call<Ticket> exportarDetalleCasillaVistaComparadaTicket(@Path("perTributario") String perTributario,
                                                            @Path("numCasilla") String numCasilla,
                                                            @QueryMap Map<String, Object> parametros);

    /**
     * Ticket form of the per-box inconsistency export. It takes only the period and query
     * parameters.
     */
    @GET("libros/rvierce/propuestacasillas/web/casillaspropuestas/{perTributario}/exportainconsistenciasregistro")
    Call<Ticket> exportarDetalleInconsistenciasPorCasillaTicket(@Path("perTributario") String perTributario,
                                                                @QueryMap Map<String, Object> parametros);

    /**
     * Export of the preliminary report. exportarPreliminarRCE further down uses a path without the
     * registroslibros segment and has the same shape.
     */
    @GET("libros/rce/preliminar/web/registroslibros/{perPeriodoTributario}/exportareportepreliminar")
    Call<Ticket> exportarPrelRCE(@Path("perPeriodoTributario") String perTributario,
                                        @QueryMap Map<String, Object> filtros);

    /**
     * Same endpoint as obtenerConsultaEstadoProcesoMasivo above. This one takes Object-valued
     * filters and returns a typed response.
     */
    @GET("libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets")
    Call<EstadoEnvioTicketRCE> obtenerConsultaEstadoProcesoMasivoRCE(@QueryMap Map<String, Object> filtros);

    /**
     * Calls the same URL as descargarReporteArchivo but with Object filters, which reach the query
     * via toString(). There is no header map.
     */
    @GET("libros/rvierce/gestionprocesosmasivos/web/masivo/archivoreporte")
    Call<ResponseBody> descargarReporteArchivoRCE(@QueryMap Map<String, Object> filtros);

    @GET("libros/rvierce/gestionconsultas/web/registrolibro/archivoreporte")
    Call<ResponseBody> descargarReporteInconsistenciaRCE(@QueryMap Map<String, Object> filtros);

    /**
     * Both segments are filled by name. codLibro is percent-encoded like any other path value, so
     * it always stays a single segment.
     */
    @GET("libros/rce/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/{codLibro}/inconsistencias")
    Call<ListaInconsisPorComproResponse> buscarInconsiPorCompro(@Path("perPeriodoTributario") String perTributario,
                                                    @Path("codLibro") String codLibro,
                                                    @QueryMap Map<String, Object> filtros);

    /**
     * Ticket for the export of inconsistencies per receipt. It shares the period and book segments
     * with buscarInconsiPorCompro.
     */
    @GET("libros/rce/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/{codLibro}/exportarinconsistenciasporcomprobantes")
    Call<Ticket> exportarCPInconsistenciaRCE(@Path("perPeriodoTributario") String perTributario,
                                             @Path("codLibro") String codLibro,
                                             @QueryMap Map<String, Object> filtros);

    /**
     * Lists ND preliminary records for a period and decodes them into ListaNoDomiciliadoResponse.
     */
    @GET("libros/rce/libronodomiciliado/web/nodomiciliados/{perPeriodoTributario}/lista")
    Call<ListaNoDomiciliadoResponse> buscarPreliminarND(@Path("perPeriodoTributario") String perTributario,
                                                        @QueryMap Map<String, Object> filtros);

    /**
     * This PUT and eliminarCP below share one path but send different body types: one request
     * object here, a list there.
     */
    @PUT("libros/rce/libronodomiciliado/web/nodomiciliados/{perPeriodoTributario}/eliminarcomprobantepreliminarnd")
    Call<ResponseBody> eliminacionIndividualND(@Path("perPeriodoTributario") String perPeriodoTributario,
                                               @Body EliminarCpNoDomicRequest eliminarCpNoDomicRequest);

    /**
     * The list form of the deletion on the shared path. Each EliminarCpRequest becomes one element
     * of the JSON array body.
     */
    @PUT("libros/rce/libronodomiciliado/web/nodomiciliados/{perPeriodoTributario}/eliminarcomprobantepreliminarnd")
    Call<ResponseBody> eliminarCP(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                            @Body List<EliminarCpRequest> eliminarCpRequest);

    /**
     * This PUT decodes its reply into ListaNoDomiciliadoResponse, the class buscarPreliminarND
     * returns, rather than a raw body.
     */
    @PUT("libros/rce/libronodomiciliado/web/comprobantesLibrosCompras/{perPeriodoTributario}/eliminapreliminar")
    Call<ListaNoDomiciliadoResponse> eliminacionMasivaND(@Path("perPeriodoTributario") String perTributario,
                                                         @Body List<EliminarCpRequest> body);

    /**
     * The "nd" and plain listing endpoints differ only in the last segment, and each returns its
     * own response class.
     */
    @GET("libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/listarcapnd")
    Call<ListaAjustePosteriorNDResponse> busquedaCompAjusPostND(@Path("perTributario") String perTributario,
                                                                @QueryMap Map<String, Object> filtros);

    /**
     * The plain listing. The ND variant above ends in listarcapnd and decodes into its own
     * response class.
     */
    @GET("libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/listarcap")
    Call<ListaAjustePosteriorRCEResponse> busquedaCompAjusPost(@Path("perTributario") String perTributario,
                                                               @QueryMap Map<String, Object> filtros);

    /**
     * A query-only request under libros/compras. ListaInconsisPeriodoResponse is also the element
     * type of tiposInconsistenciasPorPeriodo.
     */
    @GET("libros/compras/obtenerInconsistencia")
    Call<ListaInconsisPeriodoResponse> filtroInconsistencia(@QueryMap Map<String, Object> filtros);

    /**
     * These three PUTs send the same Datos621Response type to different "graba" paths.
     */
    @PUT("libros/rce/propuesta/web/{perPeriodoTributario}/grabacoeficienteprorrata")
    Call<ResponseBody> grabarCoefProrrata(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                  @Body Datos621Response detallePreliRegisRequest);

    /**
     * Second of the three PUTs that take Datos621Response. The same class is what
     * obtenerDatosFV621 decodes, so one class serves both the read and these writes.
     */
    @PUT("libros/rce/propuesta/web/{perPeriodoTributario}/grabacreditofiscal")
    Call<ResponseBody> grabarCreditoFiscal(@Path("perPeriodoTributario") String perPeriodoTributario,
                                          @Body Datos621Response detallePreliRegisRequest);

    /**
     * The third graba PUT. The parameter name detallePreliRegisRequest is kept as declared.
     */
    @PUT("libros/rce/propuesta/web/{perPeriodoTributario}/grabacreditofiscalespecial")
    Call<ResponseBody> grabarCreditoFiscalEspecial(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                  @Body Datos621Response detallePreliRegisRequest);

    /**
     * The path has no variable part, so everything the server needs comes from the filters.
     */
    @GET("libros/rce/propuesta/web")
    Call<Datos621Response> obtenerDatosFV621(@QueryMap Map<String, Object> filtros);

    /**
     * String-period twin of obtieneResumenInconsistencia on the same path, decoded into
     * DashboardResumenCPRCE.
     */
    @GET("libros/rvierce/resumen/web/resumeninconsistencias/{perTributario}")
    Call<DashboardResumenCPRCE> consultarResumenInconsistencias(@Path("perTributario") String perTributario,
                                                                @QueryMap Map<String, Object> filtros);

    @HTTP(method = "DELETE", path = "libros/rce/propuesta/web/propuestarce/{perTributario}", hasBody = true )
    Call<ResponseBody> eliminarCPPropuestaRce(@Path("perTributario") String perTributario,
                                              @Body List<EliminarCpRequest> request);

    /**
     * Same path as consultarResumenND below, with a different response type. The trailing "/" is
     * sent as written.
     */
    @GET("libros/rvierce/resumen/web/resumen/{perPeriodoTributario}/resumencomprobantes/rce/")
    Call<ResumenResponse> consultarResumenComprobantes(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                    @QueryMap Map<String, Object> filtros);

    /**
     * indIncluExcluCar is an int sent as one path segment. The list body names the receipts it
     * applies to.
     */
    @PUT("libros/rce/propuesta/web/{perTributario}/comprobante/{indIncluExcluCar}")
    Call<ResponseBody> excluirPropuestaRCE(@Path("perTributario") String perTributario,
                                              @Path("indIncluExcluCar") int indIncluExcluCar,
                                              @Body List<IncluirExcluirRequest> request);

    /**
     * Here codTipoArchivo is an int. In exportarArchiResumenComprobante, which uses the same path,
     * it is a String.
     */
    @GET("libros/rvierce/resumen/web/resumencomprobantes/{perPeriodoTributario}/{codTipoResumen}/{codTipoArchivo}/exporta")
    Call<ResponseBody> exportarResumenComprobantes(@Path("perPeriodoTributario") String perTributario,
                                                 @Path("codTipoResumen") String codTipoResumen,
                                                 @Path("codTipoArchivo") int codTipoArchivo,
                                                 @QueryMap Map<String, Object> filtros);

    /**
     * The static "cntlimite=100" query is always sent with this URL. The file type only chooses a
     * path segment.
     */
    @GET("libros/rvierce/casillas/inconsistenciaslibros/{perPeriodoTributario}/reporteinconsistencia/{tipoArchivo}?cntlimite=100")
    Call<ResponseBody> exportarDetalleInconsistenciasLibro(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                           @Path("tipoArchivo") String tipoArchivo);

    @GET("libros/rvierce/casillas/inconsistenciaslibros/{perPeriodoTributario}/{numCasilla}/reporteinconsistencia")
    Call<ResponseBody> exportarDetalleInconsistenciasPorCasilla(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                                @Path("numCasilla") String numCasilla,
                                                                @QueryMap Map<String, Object> filtros);

    @GET("libros/rvierce/casillas/comprobantesLibros/{perPeriodoTributario}/{numCasilla}/{codTipoArchivo}/reportecomprobantes")
    Call<ResponseBody> exportarDetalleCasillaVistaComparada(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                            @Path("numCasilla") String numCasilla,
                                                            @Path("codTipoArchivo") int codTipoArchivo);

    /**
     * "e//" gives an empty segment between "e" and "casillaspropuestas". It is sent as written.
     */
    @GET("libros/rvierce/casillas/e//casillaspropuestas/{perTributario}/reporte/{tipoReporte}/{tipoDescarga}")
    Call<ResponseBody> exportarDetalleCasillasDDJJ(@Path("perTributario") String perTributario,
                                                            @Path("tipoReporte") String tipoReporte,
                                                            @Path("tipoDescarga") String tipoDescarga);

    /**
     * The period is a String here, while obtieneResumenComprobantes takes an int on the rvie form
     * of this path.
     */
    @GET("libros/rvierce/resumen/web/resumen/{perPeriodoTributario}/resumencomprobantes/rce/")
    Call<ResumenNDResponse> consultarResumenND(@Path("perPeriodoTributario") String perPeriodoTributario,
                                            @QueryMap Map<String, Object> filtros);

    /**
     * Same endpoint as exportarReporteCAR, but without the header map.
     */
    @GET("libros/rvierce/gestionlibro/web/comprobanteslibros/{perPeriodoTributario}/reportecar")
    Call<Ticket> exportarCar(@Path("perPeriodoTributario")String perPeriodoTributario,
                                        @QueryMap Map<String, Object> filtros);

    /**
     * ND preliminary register detail on gestionlibro. exportaPreliminarNoDomiciliadosRegistro is
     * the matching Ticket-based export.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/{perTributario}/detallepreliminarnodomregistro")
    Call<DetalleNDPreliminarRegistroResponse> consultarPreliminarNodomicRegistro(@Path("perTributario")String perTributario,
                                                      @QueryMap Map<String, Object> filtros);

    /**
     * Export that returns a Ticket. exportaDetallePreliNoDomiciliadosRegistro returns the file
     * body directly from a different path.
     */
    @GET("libros/rce/preliminar/web/nodomiciliados/{perPeriodoTributario}/exportapreliminarnd")
    Call<Ticket> exportaPreliminarNoDomiciliadosRegistro(@Path("perPeriodoTributario")String perTributario,
                                                                 @QueryMap Map<String, Object> filtros);

    /**
     * This path is shared with consultarDetallePrelVentasRegistro, which decodes the body into
     * another class.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/consultadetallepreliminarregistro")
    Call<DetallePreliminarRegistradoResponse> consultaDetallePreliminarRegistro(@Path("perPeriodoTributario")String perTributario,
                                                                                @QueryMap Map<String, Object> filtros);

    /**
     * Reads generated receipts on consultarce. consultaNoDomGenerado uses consultarcend for the ND
     * form.
     */
    @GET("libros/rvierce/gestionconsultas/web/comprobantes/{perPeriodoTributario}/consultarce")
    Call<DetalleRceGeneradoResponse> consultaRCEGenerado(@Path("perPeriodoTributario")String perTributario,
                                                    @QueryMap Map<String, Object> filtros);

    /**
     * ND counterpart of consultaRCEGenerado. It differs only by the nd suffix and the response
     * class.
     */
    @GET("libros/rvierce/gestionconsultas/web/comprobantes/{perPeriodoTributario}/consultarcend")
    Call<DetalleNoDomGeneradoResponse> consultaNoDomGenerado(@Path("perPeriodoTributario")String perTributario,
                                                    @QueryMap Map<String, Object> filtros);

    /**
     * Same path as consultaDetallePreliminarRegistro, but decoded into
     * DetallePreliminarVentasRegistradoResponse.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/consultadetallepreliminarregistro")
    Call<DetallePreliminarVentasRegistradoResponse> consultarDetallePrelVentasRegistro(@Path("perPeriodoTributario") String perTributario,
                                                                                       @QueryMap Map<String, Object> filtros);

    /**
     * Returns the file itself. The raw body must be consumed or closed to release the connection.
     */
    @GET("libros/rce/preliminar/web/registroslibros/{perTributario}/exportadetallepreliminarregistro")
    Call<ResponseBody> exportaDetallePreliminarRegistro(@Path("perTributario") String perTributario,
    @QueryMap Map<String, Object> filtros);

    /**
     * This path uses periodoInconsistencias with a capital I, while the export below is all lower
     * case. Each is sent exactly as typed. The request takes no filters, only period and book.
     */
    @GET("libros/rce/inconsistencias/web/periodoInconsistencias/{perTributario}/{codLibro}/consultarInconsistenciasPorTotales")
    Call<List<ListaInconPorMontoResponse>> listaInconPorMonto(@Path("perTributario") String perTributario,
                                                              @Path("codLibro") String codLibro);

    /**
     * Export by totals. Only the period is a path value here, whereas listaInconPorMonto also puts
     * the book in the path.
     */
    @GET("libros/rce/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/exportarinconsistenciasportotales")
    Call<Ticket> exportarInconsistenciasPorTotales(@Path("perPeriodoTributario") String perTributario,
                                                   @QueryMap Map<String, Object> filtros);

    /**
     * This overload takes book and phase codes as path segments and calls a different endpoint
     * than the no-argument version.
     */
    @GET("libros/rvierce/generales/web/control/{codLibro}/{codFase}/obtieneanios")
    Call<PeriodoAnio> obtienePeriodoAnio(@Path("codLibro") String codLibro, @Path("codFase") String codFase);

    /**
     * Months for one book and phase, plus query parameters. The overload near the top takes only
     * the parameter map.
     */
    @GET("libros/rvierce/generales/web/control/{codLibro}/{codFase}/obtienemeses")
    Call<PeriodoMes> obtienePeriodoMes(@Path("codLibro") String codLibro,
                                       @Path("codFase") String codFase,
                                       @QueryMap Map<String, Object> parametros);

    /**
     * Lists fragments of a custom download. The request is query-only.
     */
    @GET("libros/rce/gestionpersonalizado/desktop/personalizado/listarfragmentos")
    Call<ListFragmentoPersonalizadoResponse> listaFragmentoPerzonalizado(@QueryMap Map<String, Object> filtros);

    @GET("libros/rce/gestionpersonalizado/desktop/personalizado/descargarpersonalizado")
    Call<ResponseBody> descargaPersonalizado(@QueryMap Map<String, Object> filtros);

    /**
     * Third declaration on consultaestadotickets. It decodes into EstadoProcesoMasivoResponse from
     * the masivo ws.dto package.
     */
    @GET("libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets")
    Call<EstadoProcesoMasivoResponse> consultarEstadoProcesoMasivo(@QueryMap Map<String, Object> filtros);

    /**
     * The request object is the whole JSON body, and the answer is a Ticket.
     */
    @POST("libros/compras/gestionpersonalizado/solicitarpersonalizado")
    Call<Ticket> solicitarPersonalizado(@Body SolicitarPersonalizadoRequest solicitarPersonalizado);

    /**
     * The three path segments select period, summary type and book. The reply is a JSON array.
     */
    @GET("libros/rvierce/resumen/web/resumencomprobantes/{perTributario}/{codTipoResumen}/{codLibro}/tiposcomprobantes")
    Call<List<ListaTipoCpPeriodoResponse>> tiposComprobantesPorPeriodo(@Path("perTributario") String perTributario,
                                                                       @Path("codTipoResumen") String codTipoResumen,
                                                                       @Path("codLibro") String codLibro);

    /**
     * This path has resumenInconsistencia with a capital I, while other paths use
     * resumeninconsistencias. Each is sent as written.
     */
    @GET("libros/rvierce/resumen/web/resumenInconsistencia/{perTributario}/{codTipoResumen}/{codLibro}/tiposinconsistencias")
    Call<List<ListaInconsisPeriodoResponse>> tiposInconsistenciasPorPeriodo(@Path("perTributario") String perTributario,
                                                                            @Path("codTipoResumen") String codTipoResumen,
                                                                            @Path("codLibro") String codLibro);

    /**
     * POST adds a receipt on the propuestarce path. editarCP PUTs to the same path and
     * eliminarCPPropuestaRce sends a DELETE there.
     */
    @POST("libros/rce/propuesta/web/propuestarce/{perTributario}")
    Call<ResponseBody> agregarCP(@Path("perTributario") String perTributario,
                                         @Body RegistrarPropuestaRequest registrarPropuesta);

    /**
     * Shares its path with guardarResumenConsolidadoCP but sends a MontoConsolidadoResponse as the
     * body.
     */
    @PUT("libros/rvierce/recalcularresumen/web/resumencomprobante/{perTributario}/actualizarresumen")
    Call<ResponseBody> agregarResumenConsolidadoCP(@Path("perTributario") String perTributario,
                                                 @QueryMap Map<String, Object> filtros,
                                                 @Body MontoConsolidadoResponse montoConsolidadoResponse);

    /**
     * Edit on the shared propuestarce path. EditarPropuestaRequest is also the body type of
     * eliminarCP_Prel.
     */
    @PUT("libros/rce/propuesta/web/propuestarce/{perTributario}")
    Call<ResponseBody> editarCP(@Path("perTributario") String perTributario,
                                   @Body EditarPropuestaRequest editarPropuestaRequest);

    /**
     * Identical request to obtenerParametro. Only the method name differs.
     */
    @GET("libros/rvierce/generales/web/parametros")
    Call<List<ParametroRest>> obtenerParametroRCE(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * A query-only padron lookup that decodes into ObligatorioResponse.
     */
    @GET("libros/rvierce/padron/web/padron")
    Call<ObligatorioResponse> consultarObligatorio(@QueryMap Map<String, Object> filtros);

    /**
     * Same URL and type as consultaPadronRegis, without the header map.
     */
    @GET("libros/rvierce/padron/web/contribuyentes")
    Call<ContribuyenteResponse> consultarContribuyente();

    /**
     * The web and desktop validation endpoints differ by one path segment. validaPropuestaDesktop
     * below calls the same desktop URL as validaCargaValidacion.
     */
    @GET("libros/rvierce/receptorpropuesta/web/propuesta/{perTributario}/valida/importacion")
    Call<ResponseBody> validaCargaPropuesta(@Path("perTributario") String perTributario,
                                             @QueryMap Map<String, Object> filtros);

    /**
     * Returns the raw body. The caller reads the validation outcome from its text and must close
     * it.
     */
    @GET("libros/rvierce/receptorpropuesta/desktop/propuesta/{perTributario}/valida/importacion")
    Call<ResponseBody> validaCargaValidacion(@Path("perTributario") String perTributario,
                                             @QueryMap Map<String, Object> filtros);

    /**
     * Preliminary validation under receptorpreliminar, returning a raw body.
     */
    @GET("libros/rvierce/receptorpreliminar/web/preliminar/{perTributario}/valida/importacion")
    Call<ResponseBody> validaCargaPreliminar(@Path("perTributario") String perTributario,
                                             @QueryMap Map<String, Object> filtros);

    /**
     * Validation for the desktop submission. generarTicketEnvioInformacionDesktop is a separate
     * POST to a related path.
     */
    @GET("libros/rvierce/receptordesktop/comprobanteslibros/{perTributario}/valida/importacion")
    Call<ResponseBody> validaEnvioInformacionDesktop(@Path("perTributario") String perTributario,
                                             @QueryMap Map<String, Object> filtros);

    /**
     * The ticket is read as a plain String body, not as a Ticket object.
     */
    @POST("libros/rvierce/receptordesktop/preliminarregistrado/{perTributario}/emitirTicket")
    Call<String> generarTicketEnvioInformacionDesktop(@Path("perTributario") String perTributario,
                                             @QueryMap Map<String, Object> filtros);

    /**
     * Validation for the adjustments import under receptorajustesposteriores.
     */
    @GET("libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/{perTributario}/valida/importacion")
    Call<ResponseBody> validaCargaAjustePosteriores(@Path("perTributario") String perTributario,
                                             @QueryMap Map<String, Object> filtros);

    /**
     * Header-free twin of obtenerFaseControlProceso on the same path.
     */
    @GET("libros/rvierce/generales/web/control/{perPeriodoTributario}/controlproceso")
    Call<Map<String, Object>> obtenerFaseControlProcesoRCE(@Path("perPeriodoTributario") String perPeriodoTributario, @QueryMap Map<String, String> filtros);

    /**
     * Takes no parameters. The reply must be a JSON array.
     */
    @GET("libros/rce/propuesta/web/validarRegimenAmazonia")
    Call<List<RegimenAmazoniaResponse>> obtenerRegimenAmazonia();

    /**
     * Individual complement PUT that returns the raw body. actualizarTipoCambioMasivo returns a
     * Ticket instead.
     */
    @PUT("libros/rce/propuesta/web/{perTributario}/complementoindividual")
    Call<ResponseBody> actualizarTipoCambioIndividual(@Path("perTributario") String perTributario,
                                                      @Body TipoCambioIndividualPropuestaMN cambioIndividualPropuestaMN);

    /**
     * Mass variant that answers with a Ticket. The body is a TipoCambioMasivoPropuesta.
     */
    @PUT("libros/rce/propuesta/web/{perTributario}/complementomasivo")
    Call<Ticket> actualizarTipoCambioMasivo(@Path("perTributario") String perTributario,
                                            @Body TipoCambioMasivoPropuesta cambioMasivoRequest);

    /**
     * The list element type is a nested class of ListaTipoCambioResponse.
     */
    @GET("libros/rce/propuesta/web/{perTributario}/{codLibro}/resumenfechatipocambio")
    Call<List<ListaTipoCambioResponse.ListTipoCambioMasivos>> listarTipoCambio(@Path("perTributario") String perTributario,
                                                                               @Path("codLibro") String codLibro);

    /**
     * codLibro is the only path value, so the period must travel in the filters.
     */
    @GET("libros/rvierce/gestionconsultas/web/registrolibro/{codLibro}/consultarinconsistenciaslibro")
    Call<ListaReporteInconsisResponse> consultaInconsistenciasLibro(@Path("codLibro") String codLibro,
                                                                    @QueryMap Map<String, Object> filtros);

    /**
     * Three String path segments. Each must be non-null or Retrofit throws while building the
     * request.
     */
    @GET("libros/compras/procesosMasivo/{perTributario}/{codLibro}/{codTipoRegistro}/descargarInconsistenciaLibroTicket")
    Call<Ticket> descargaInconsisLibroTicket(@Path("perTributario") String perTributario,
                                             @Path("codLibro") String codLibro,
                                             @Path("codTipoRegistro") String codTipoRegistro,
                                             @QueryMap Map<String, Object> filtros);

    /**
     * Searches preliminaries by period and filters, decoding into ListaPreliminarResponse.
     */
    @GET("libros/rce/preliminar/web/registroslibros/{perPeriodoTributario}/consultapreliminar")
    Call<ListaPreliminarResponse> buscarPreliminarRCE(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                      @QueryMap Map<String, Object> filtros);

    /**
     * Export on a path without registroslibros; exportarPrelRCE has the same shape with that
     * segment.
     */
    @GET("libros/rce/preliminar/web/{perPeriodoTributario}/exportareportepreliminar")
    Call<Ticket> exportarPreliminarRCE(@Path("perPeriodoTributario") String perPeriodoTributario,
                                               @QueryMap Map<String, Object> filtros);

    /**
     * The add path uses "comprobantesLibrosCompras" with capitals, while the edit path below is
     * all lower case. URL paths are case-sensitive on the wire.
     */
    @POST("libros/rce/preliminar/web/comprobantesLibrosCompras/{perPeriodoTributario}/agregacomprobante")
    Call<ResponseBody> agregarCP_Prel(@Path("perPeriodoTributario") String perPeriodoTributario,
                                         @Body RegistrarPreliminarRequest registrarPreliminar);
    /**
     * Edit uses PUT while add uses POST, and each takes its own body class.
     */
    @PUT("libros/rce/preliminar/web/comprobanteslibroscompras/{perPeriodoTributario}/editacomprobante")
    Call<ResponseBody> editarCP_Prel(@Path("perPeriodoTributario") String perPeriodoTributario,
                                @Body EditarPreliminarRequest editarPreliminar);

    /**
     * POSTs an EditarPropuestaRequest body to the proposal comprobantes path under the rce tree.
     */
    @POST("libros/rce/propuesta/web/propuesta/{perPeriodoTributario}/comprobantes")
    Call<ResponseBody> eliminarCP_Prel(@Path("perPeriodoTributario") String perTributario,
                                         @Body EditarPropuestaRequest editarPreliminar);

    /**
     * Adds a filter map to the path that obtenerDatosReporteCumplimiento calls.
     */
    @GET("libros/rvierce/cumplimiento/web/omisos/{perTributario}/{codLibro}/consultaReporteCumplimiento")
    Call<ListaDetalleReportCumpliResponse> consultaDetalleReporteCumpli(@Path("perTributario") String perTributario,
                                                                        @Path("codLibro") String codLibro,
                                                                        @QueryMap Map<String, Object> filtros);
    /**
     * The reply is decoded into DeltaRequest, so the JSON must fit that class's fields. The
     * ConsultarDeltas segment keeps its capitals.
     */
    @GET("libros/compras/gestionpersonalizado/ConsultarDeltas")
    Call<DeltaRequest> consultarDeltas(@QueryMap Map<String, Object> requestParams);


    /**
     * Query-only listing of registered preliminaries.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/consultapreliminaresregistro")
    Call<ListaPreliminarRegistradoResponse> consultaPreliminaresRegistrado(@QueryMap Map<String, Object> filtros);

    /**
     * numRuc comes before the period in the URL. The body is an
     * EliminarPreliminarRegistradoRequest.
     */
    @PUT("libros/rvierce/gestionlibro/web/preliminarregistropropuesta/{numRuc}/{perPeriodoTributario}")
    Call<ResponseBody> eliminaPreliminarRegistroPropuesta(
            @Path("numRuc") String numRuc,
            @Path("perPeriodoTributario") String perPeriodoTributario,
                                              @Body EliminarPreliminarRegistradoRequest eliminarPreliminarRegistrado);

    /**
     * Same body type as the propuesta and adjustment variants; only the path segment after web
     * differs.
     */
    @PUT("libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}")
    Call<ResponseBody> eliminaPreliminarRegistroPreliminar(
            @Path("perPeriodoTributario") String perPeriodoTributario,
            @Body EliminarPreliminarRegistradoRequest eliminarPreliminarRegistrado);

    /**
     * This PUT carries a body and query filters together.
     */
    @PUT("libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/eliminapreliminar")
    Call<ResponseBody> eliminaPreliminarRegistrado(
            @Path("perPeriodoTributario") String perPeriodoTributario,
                                              @Body EliminarGeneracionRequest eliminarGeneracion,
                                                    @QueryMap Map<String, Object> filtros);

    /**
     * The registroslibrosap path, for adjustments. It takes the same body type as the other
     * deletions.
     */
    @PUT("libros/rvierce/gestionlibro/web/registroslibrosap/{perPeriodoTributario}")
    Call<ResponseBody> eliminaPreliminarRegistroAjustesPosteriores(
            @Path("perPeriodoTributario") String perPeriodoTributario,
            @Body EliminarPreliminarRegistradoRequest eliminarGeneracion);

    /**
     * The registroslibrosapperant path, for earlier-period adjustments. It takes the same body
     * type.
     */
    @PUT("libros/rvierce/gestionlibro/web/registroslibrosapperant/{perPeriodoTributario}")
    Call<ResponseBody> eliminaPreliminarRegistroAjustesPosterioresAnterior(
            @Path("perPeriodoTributario") String perPeriodoTributario,
                                              @Body EliminarPreliminarRegistradoRequest eliminarGeneracion);

    /**
     * descargaMasivaLinea below sends the same request. Only the name tells the calls apart.
     */
    @PUT("libros/rvierce/gestionlibro/web/generacionlibros/{perPeriodoTributario}/registra")
    Call<Ticket> generarRegistro(
            @Path("perPeriodoTributario") String perPeriodoTributario,
                                      @QueryMap Map<String, Object> filtros);

    /**
     * A PUT with no body. OkHttp requires a body for PUT, so Retrofit sends an empty one.
     */
    @PUT("libros/rvierce/gestionlibro/web/generacionlibros/{perPeriodoTributario}/registra")
    Call<Ticket> descargaMasivaLinea(@Path("perPeriodoTributario") String perPeriodoTributario,
                                     @QueryMap Map<String, Object> filtros);

    /**
     * The two placeholders are joined with nothing between them. For example, "202401" and "1"
     * produce the segment "2024011".
     */
    @PUT("libros/rce/preliminar/web/registroslibros/{perPeriodoTributario}{codOrigenEnvio}/registrapreliminares")
    Call<Ticket> registrarPreliminar(
            @Path("perPeriodoTributario") String perPeriodoTributario,
            @Path("codOrigenEnvio") String codOrigenEnvio,
                                     @Body RegistrarPreliminarRegistradoRequest registrarPreliminarRegistrado);

    /**
     * Query per receipt for preliminaries. The reply is decoded into a single object, not a list.
     */
    @GET("libros/rce/preliminar/web/inconsistencia/{perPeriodoTributario}/consultarinconsistenciaporcomprobantepreliminar")
    Call<ListInconsisPorCPPreliminarResponse> consultarInconsistenciasPorComprobantePreliminar(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                                                                      @QueryMap Map<String, Object> filtros);

    /**
     * Bodyless POST that returns a String. The web aceptarPropuesta returns a Ticket instead.
     */
    @POST("libros/rce/propuesta/web/registroslibros/{perPeriodoTributario}/aceptarpropuesta")
    Call<String> aceptarPropuestaRce(@Path("perPeriodoTributario") String perPeriodoTributario);

    @GET("libros/rce/propuesta/web/registroslibros/{perPeriodo}/consultarcptipocambio")
    Call<ConsultaTipoCambioResponse> consultarCpTipoDeCambio(@Path("perPeriodo") String perPeriodo,
                                                             @QueryMap Map<String, Object> filtros);

    /**
     * Takes only the period; the reply is decoded into ListaTicketResponse.
     */
    @GET("libros/rce/propuesta/web/registroslibros/{perPeriodo}/consultarprocesosmasivos")
    Call<ListaTicketResponse> consultarProcesosMasivos(@Path("perPeriodo") String perPeriodo);

    @GET("libros/rvierce/casillas/e/casillasregistro/{numRuc}/{pertributario}")
    Call<List<ListaCasillasPropuestaResponse>> verCasillaRegistro(@Path("numRuc") String numRuc,
                                                                  @Path("pertributario") String perTributario,
                                                                  @QueryMap Map<String, Object> filtros);

    /**
     * Ticket export for PARC adjustments.
     */
    @GET("libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/exportaajustesposterioresparc")
    Call<Ticket> exportarAjustesPosterioresPARC(@Path("perTributario") String perTributario,
                                       @QueryMap Map<String, Object> filtros);

    /**
     * The listing is decoded into the same class as mostrarAjustesPosterioresGenePARC.
     */
    @GET("libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/listaparc")
    Call<ListaAjustesPosterioresPARCRCEResponse> mostrarAjustesPosterioresPARC(@Path("perTributario") String perTributario,
                                                                 @QueryMap Map<String, Object> filtros);

    /**
     * The body is declared first, but Java parameter order has no effect on the URL. Every
     * placeholder is matched by name.
     */
    @POST("libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{numAjustePosterior}/{codLibro}/{numTicket}/registrarajustesposterioresparc")
    Call<ResponseBody> registrarAjustesPosterioresPARC(@Body RegistrarAjustesPostRequest registrarAjustesPostRequest,
                                                       @Path("perTributario") String perTributario,
                                                                 @Path("numAjustePosterior") String numAjustePosterior,
                                                       @Path("codLibro") String codLibro,
                                                        @Path("numTicket") String numTicket,
                                                                 @QueryMap Map<String, Object> filtros);

    /**
     * Same path as the header-taking consultarConstanciasRecepcion above. Java overloading tells
     * them apart by parameter types.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/constancia/periodo")
    Call<ConsultaConstanciaRecepcionRCEResponse> consultarConstanciasRecepcion(@QueryMap Map<String, Object> filtros);

    /**
     * Same URL as consultarLibroRVIE, decoded into ConsultaLibroRCEResponse.
     */
    @GET("libros/rvierce/gestionconsultas/web/registrolibro/consultarlibro")
    Call<ConsultaLibroRCEResponse> consultarLibro(@QueryMap Map<String, Object> filtros);

    /**
     * Decoded into ResponseConsultarRegistroRVIE, the class that consultarLibrosPorPeriodos also
     * returns.
     */
    @GET("libros/rvierce/gestionconsultas/web/registrolibro/consultarlibro")
    Call<ResponseConsultarRegistroRVIE> consultarLibroRVIE(@QueryMap Map<String, Object> filtros);

    /**
     * Generated ledger query on gestionconsultas, decoded into DescargaRVIE.
     */
    @GET("libros/rvierce/gestionconsultas/web/comprobantes/{perTributario}/consultarvie")
    Call<DescargaRVIE> descargarLibroRVIE(@Path("perTributario") String perTributario, @QueryMap Map<String, Object> filtros);

    /**
     * Adjustments ledger query, decoded into AjustePosteriorLibro.
     */
    @GET("libros/rvierce/gestionconsultas/web/ajustesposteriores/{perTributario}/consultarvie")
    Call<AjustePosteriorLibro> descargarLibroAjustesRVIE(@Path("perTributario") String perTributario, @QueryMap Map<String, Object> filtros);

    /**
     * Earlier-period generated adjustments, decoded into AjustePosteriorLibroPerAnt.
     */
    @GET("libros/rvierce/gestionconsultas/web/ajustesposteriores/{perTributario}/consultarvieperantgen")
    Call<AjustePosteriorLibroPerAnt> consultarAjusteComproAjusPerAnt(@Path("perTributario") String perTributario, @QueryMap Map<String, Object> filtros);

    /**
     * A POST with no body. Only the period in the path identifies what is registered.
     */
    @POST("libros/rce/preliminar/web/registroslibros/{perTributario}/registrapreliminares")
    Call<String> registrarPreliminarTicket(@Path("perTributario") String perTributario);

    /**
     * Listing on the listaparcnd segment, decoded into AjustesPosterioresPARCNDResponse.
     */
    @GET("libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/listaparcnd")
    Call<AjustesPosterioresPARCNDResponse> mostrarAjustesPosterioresPARCND(@Path("perTributario") String perTributario,
                                                                 @QueryMap Map<String, Object> filtros);

    /**
     * The same URL is declared in the next method with another response class. Callers pick the
     * method that matches the record type.
     */
    @GET("libros/rvierce/gestionlibro/web/{perTributario}/{codTipoRegistro}/{indTipoAjustePosterior}/consultardetprelregap")
    Call<AjustePostAntSireNDGeneraResponse> mostrarAjustesPosterioresGenePARCND(@Path("perTributario") String perTributario,
                                                                          @Path("codTipoRegistro") String codTipoRegistro,
                                                                          @Path("indTipoAjustePosterior") String indTipoAjustePosterior,
                                                                          @QueryMap Map<String, Object> filtros);

    /**
     * indTipoAjustePosterior comes after codTipoRegistro in the URL. Both are Strings, each
     * percent-encoded into a single segment.
     */
    @GET("libros/rvierce/gestionlibro/web/{perTributario}/{codTipoRegistro}/{indTipoAjustePosterior}/consultardetprelregap")
    Call<ListaAjustesPosterioresPARCRCEResponse> mostrarAjustesPosterioresGenePARC(@Path("perTributario") String perTributario,
                                                                                       @Path("codTipoRegistro") String codTipoRegistro,
                                                                                       @Path("indTipoAjustePosterior") String indTipoAjustePosterior,
                                                                                       @QueryMap Map<String, Object> filtros);

    /**
     * Ticket export on the exportaajustesposterioresparcnd segment.
     */
    @GET("libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/exportaajustesposterioresparcnd")
    Call<Ticket> exportarAjustesPosterioresPARCND(@Path("perTributario") String perTributario,
                                          @QueryMap Map<String, Object> filtros);

    /**
     * The reply is a JSON array of nested Registros items.
     */
    @GET("libros/rvierce/padron/web/omisos/{codLibro}/periodos")
    Call<List<ConsultaPeriodoResponse.Registros>> obtienePeriodo(@Path("codLibro") String codLibro);

    /**
     * Asks for a download and receives a Ticket in reply.
     */
    @GET("libros/rce/ajustesposteriores/web/ajustesposteriores/{perPeriodoTributario}/solicitardescarga")
    Call<Ticket> consultaDescargaLibro(@Path("perPeriodoTributario") String perPeriodoTributario,
                                       @QueryMap Map<String, Object> filtros);
    /**
     * The space before the parenthesis is harmless. The request answers with a Ticket.
     */
    @GET("libros/rvierce/procesosmasivos/web/ajustesposterioreszip/{perPeriodoTributario}/descarga")
    Call<Ticket> consultaDescargaConsolidado (@Path("perPeriodoTributario") String perPeriodoTributario,
                                              @QueryMap Map<String, Object> filtros);

    /**
     * Sits on the procesosmasivos tree. descargarAjusteComproPerAnt returns a map from an rvie
     * path.
     */
    @GET("libros/rvierce/procesosmasivos/web/ajustesposterioresanteriores/{perPeriodoTributario}/exporta")
    Call<Ticket> consultaDescargaAjustPostPerAnte(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                  @QueryMap Map<String, Object> filtros);

    /**
     * Query-only Ticket export, with the same final segments as exportaAjustePosteriores on
     * another tree.
     */
    @GET("libros/rvierce/procesosmasivos/web/ajustesposteriores/exporta")
    Call<Ticket> consultaDescargaAjustesPost(@QueryMap Map<String, Object> filtros);

    /**
     * Overloads consultarComprobantesComparacion. This String-period version takes no headers, has
     * no doubled slash, and ends in rce.
     */
    @GET("libros/rvierce/gestioncomparar/web/{perPeriodoTributario}/comprobantescomparacionrce")
    Call<ListaCompararResponse> consultarComprobantesComparacion(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                                       @QueryMap Map<String, Object> filtros);

    /**
     * Returns a raw body, so the caller reads its text and closes it.
     */
    @GET("libros/rvierce/generales/web/{perTributario}/verificapropuesta")
    Call<ResponseBody> verificaPropuesta(@Path("perTributario") String perTributario);

    /**
     * Overloaded by argument types with the header-taking consultarPeriodosCasillas; the two have
     * different paths and result types.
     */
    @GET("libros/rvierce/casillas/e/casillaspropuestas/{perTributario}/lista")
    Call<ListaPeriodosCasillasResponse> consultarPeriodosCasillas(@Path("perTributario") String perTributario,
                                                                  @QueryMap Map<String, Object> filtros);

    /**
     * Takes no arguments; the reply is a JSON array of nested Registro items.
     */
    @GET("libros/rvierce/gestionlibro/web/propuesta/casillaspropuestaspreliminar")
    Call<List<ListaCasillasPropuestaResponse.Registro>> consultarPeriodosGeneracionCasillas();

    /**
     * Two path values and no filters.
     */
    @GET("libros/rvierce/casillas/e/casillaspropuestas/{perTributario}/{numCasilla}/detallepreliminarcasilla")
    Call<DetallePreliminarCasillaResponse> detallePreliminarCasilla(@Path("perTributario") String perTributario,
                                                                    @Path("numCasilla") String numCasilla);

    @GET("libros/rvierce/casillas/e/casillaspropuestas/{perTributario}/{numCas}/detalleinconsistencia")
    Call<List<DetalleInconsistenciaCasillaResponse>> detalleInconsistenciaPorCasilla(@Path("perTributario") String perTributario,
                                                                              @Path("numCas") String numCas,
                                                                              @QueryMap Map<String, Object> filtros);

    /**
     * Takes only the period and returns the same list type as detalleInconsistenciaPorCasilla,
     * with no box segment.
     */
    @GET("libros/rvierce/casillas/e/casillaspropuestas/{perTributario}/detalleinconsistenciaa")
    Call<List<DetalleInconsistenciaCasillaResponse>> detalleInconsistenciaGeneral(@Path("perTributario") String perTributario);

    /**
     * Ticket export on the exportaajustesposterioresrc segment.
     */
    @GET("libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/exportaajustesposterioresrc")
    Call<Ticket> exportarAjusPostRc(@Path("perTributario") String perTributario,
                                                @QueryMap Map<String, Object> filtros);

    /**
     * The map body is serialized as a JSON object, so its keys are exactly what the caller puts
     * in.
     */
    @PUT("libros/rce/libronodomiciliado/web/nodomiciliados/{perPeriodoTributario}/agregarfase")
    Call<ResponseBody> agregarFase(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                              @Body Map<String, Object> requestBody);

    /**
     * A PUT with two path values and no body, so Retrofit supplies an empty one.
     */
    @PUT("libros/rce/preliminar/web/registroslibros/{perPeriodoTributario}/{indEliminar}/eliminapreliminar")
    Call<ResponseBody> eliminarPreliminarIndicador(@Path("perPeriodoTributario") String perPeriodoTributario,
                                                                  @Path("indEliminar") String indEliminar
                                                                   );

    @HTTP(method = "DELETE", path = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{indTipoAjustePosterior}/eliminarcomprobanteaprcnd", hasBody = true )
    Call<ResponseBody> eliminarComprobanteAPPARCND(
            @Path("perTributario") String perTributario,
            @Path("indTipoAjustePosterior") String indTipoAjustePosterior,
            @Body EliminarAjustesPosterioresRequest request
    );

    /**
     * A GET that answers with a Ticket for a comparison.
     */
    @GET("libros/rce/comparacionenviosmasivos/web/{perPeriodoTributario}/comparacion")
    Call<Ticket> proceComparar(@Path("perPeriodoTributario") String perPeriodoTributario,
                                    @QueryMap Map<String, Object> filtros);

    /**
     * Raw file export; the body must be closed after reading.
     */
    @GET("libros/rce/preliminar/web/registroslibros/{perTributario}/exportapreliminarnodomregistro")
    Call<ResponseBody> exportaDetallePreliNoDomiciliadosRegistro(@Path("perTributario") String perTributario,
                                                                 @QueryMap Map<String, Object> filtros);

    /**
     * The list element type is a nested class of EliminarCPPreliminarRceRequest.
     */
    @POST("libros/rce/preliminar/web/comprobanteslibroscompras/{perPeriodoTributario}/eliminacomprobante")
    Call<ResponseBody> eliminarCPPreliRce(@Path("perPeriodoTributario") String perPeriodoTributario,
                                          @Body List<EliminarCPPreliminarRceRequest.Comprobanteslibroscompras>
                                                  eliminar);
    /**
     * A JSON array decoded into ReporteEstadisticoResponse items. The six resumenestadistico list
     * calls share this element type.
     */
    @GET("libros/rvierce/estadistica/web/resumenestadistico/consultartotalesestadisticosporproveedores")
    Call<List<ReporteEstadisticoResponse>> consultartotalesestadisticosporproveedores(
            @QueryMap Map<String, Object> filtrosProveedor);

    /**
     * Same element type as the providers list, on the adquiriente path.
     */
    @GET("libros/rvierce/estadistica/web/resumenestadistico/consultartotalesestadisticosporadquiriente")
    Call<List<ReporteEstadisticoResponse>> consultartotalesestadisticosporclientes(
            @QueryMap Map<String, Object> filtrosCliente);

    /**
     * Totals for notes on the providers side.
     */
    @GET("libros/rvierce/estadistica/web/resumenestadistico/totalesestadisticosporproveedoresnotas")
    Call<List<ReporteEstadisticoResponse>> totalesestadisticosporproveedoresnotas(
            @QueryMap Map<String, Object> filtrosProveedornota);

    /**
     * Totals for notes on the adquiriente side.
     */
    @GET("libros/rvierce/estadistica/web/resumenestadistico/totalesestadisticosporadquirientenotas")
    Call<List<ReporteEstadisticoResponse>> totalesestadisticosporclientesnotas(
            @QueryMap Map<String, Object> filtrosClientenota);

    /**
     * Totals grouped per day.
     */
    @GET("libros/rvierce/estadistica/web/resumenestadistico/totalesestadisticospordia")
    Call<List<ReporteEstadisticoResponse>> totalesestadisticospordia(
            @QueryMap Map<String, Object> filtrosDia);

    /**
     * Totals on the ciiuproveedores segment.
     */
    @GET("libros/rvierce/estadistica/web/resumenestadistico/totalesestadisticosporciiuproveedores")
    Call<List<ReporteEstadisticoResponse>> totalesestadisticosporciiu(
            @QueryMap Map<String, Object> filtrosCiiu);

    /**
     * The Java name codPeriodo is bound to perPeriodoTributario.
     */
    @GET("libros/rvierce/estadistica/web/resumenestadistico/{perPeriodoTributario}/consultarcantidadproveedores")
    Call<CantidadProveedoresResponse> consultarCantidadProveedores(
            @Path("perPeriodoTributario") String codPeriodo,
            @QueryMap Map<String, Object> filtrosjCantidadProveedor);

    /**
     * Same response class as the providers count.
     */
    @GET("libros/rvierce/estadistica/web/resumenestadistico/{perPeriodoTributario}/consultarcantidadadquirientes")
    Call<CantidadProveedoresResponse> consultarCantidadlientes(
            @Path("perPeriodoTributario") String codPeriodo,
            @QueryMap Map<String, Object> filtrosjCantidadCliente);

    /**
     * Totals decoded into TotalesEstadisticosResponse.
     */
    @GET("libros/rvierce/estadistica/web/resumenestadistico/{perPeriodoTributario}/consultartotalesestadisticos")
    Call<TotalesEstadisticosResponse> consultarTotalesEstadisticos(
            @Path("perPeriodoTributario") String codPeriodo,
            @QueryMap Map<String, Object> filtrosjEstaditisco);

    /**
     * Same class as above, on the rvie-suffixed segment.
     */
    @GET("libros/rvierce/estadistica/web/resumenestadistico/{perPeriodoTributario}/consultartotalesestadisticosrvie")
    Call<TotalesEstadisticosResponse> consultarTotalesEstadisticosClientes(
            @Path("perPeriodoTributario") String codPeriodo,
            @QueryMap Map<String, Object> filtrosjEstaditisco);

    @GET("libros/rvierce/estadistica/web/resumenestadistico/exporta")
    Call<ResponseBody> exportarEstadistica(@QueryMap Map<String, Object> filtrosExportar);

    /**
     * Raw export on the exportarvie segment.
     */
    @GET("libros/rvierce/estadistica/web/resumenestadistico/exportarvie")
    Call<ResponseBody> exportarEstadisticaRvie(@QueryMap Map<String, Object> filtrosExportar);

    /**
     * Ticket export on the reporteinconsistenciasfc segment.
     */
    @GET("libros/rce/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/{codLibro}/reporteinconsistenciasfc")
    Call<Ticket> exportarReporteInconsistencia(@Path("perPeriodoTributario") String perPeriodoTributario,
            @Path("codLibro") String codLibro,
            @QueryMap Map<String, Object> filtros);

    /**
     * The body is listed before the path values. Only the annotations decide where each value
     * goes.
     */
    @HTTP(method = "DELETE", path = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{indTipoAjustePosterior}/eliminarcomprobanteaprc", hasBody = true )
    Call<ResponseBody> eliminarComprobanteAPRC(
            @Body EliminarAjustesPosterioresRequest request,
            @Path("perTributario") String perTributario,
            @Path("indTipoAjustePosterior") String indTipoAjustePosterior
    );

    /**
     * Events listing decoded into the same class as busquedaCompAjusPost.
     */
    @GET("libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{indTipoAjustePosterior}/listaEventosRCAP")
    Call<ListaAjustePosteriorRCEResponse> mostrarEventosAjusPostRce(@Path("perTributario") String perTributario,
                                         @Path("indTipoAjustePosterior") String indTipoAjustePosterior,
                                                                 @QueryMap Map<String, Object> filtros);

    /**
     * Bodyless POST, so Retrofit sends an empty body.
     */
    @POST("libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{codOrigenEnvio}/registrarajustesposterioresrc")
    Call<ResponseBody> registrarAjustesPosterioresRC(@Path("perTributario") String perTributario,
                                                       @Path("codOrigenEnvio") String codOrigenEnvio);

    /**
     * The reply is a JSON array of phases for the period.
     */
    @GET("libros/rvierce/generales/web/controlprocesos/{perPeriodoTributario}/car/rce/fases")
    Call<List<ListaFaseResponse>> fasesCar(@Path("perPeriodoTributario") String perPeriodoTributario);

    /**
     * Ticket export for the rcnd adjustments.
     */
    @GET("libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/exportaajustesposterioresrcnd")
    Call<Ticket> exportarAjusPostRcNd(@Path("perTributario") String perTributario,
                                                @QueryMap Map<String, Object> filtros);

    /**
     * Takes the same four path values as the PARC registration but no query map.
     */
    @POST("libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{numAjustePosterior}/{codLibro}/{numTicket}/registrarajustesposterioresrcnd")
    Call<ResponseBody> registrarAjustesPosterioresRCND(@Body RegistrarAjustesPostRequest registrarAjustesPostRequest,
                                                       @Path("perTributario") String perTributario,
                                                       @Path("numAjustePosterior") String numAjustePosterior,
                                                       @Path("codLibro") String codLibro,
                                                       @Path("numTicket") String numTicket);
    /**
     * In this path the adjustment type comes before perTributario, the reverse of
     * eliminarComprobanteAPPARCND.
     */
    @HTTP(method = "DELETE", path = "libros/rce/ajustesposteriores/web/ajustesposteriores/{indTipoAjustePosterior}/{perTributario}/eliminarcomprobanteapparc", hasBody = true )
    Call<ResponseBody> eliminarComprobanteAPPARC(
            @Body EliminarAjustesPosterioresRequest request,
            @Path("indTipoAjustePosterior") String indTipoAjustePosterior,
            @Path("perTributario") String perTributario
    );

    /**
     * This path has no comprobantesajuspost segment, unlike the other DELETE variants.
     */
    @HTTP(method = "DELETE", path = "libros/rce/ajustesposteriores/web/{indTipoAjustePosterior}/{perTributario}/eliminarcomprobanteapparcnd", hasBody = true )
    Call<ResponseBody> eliminarCompAjusPostPAND(
            @Body EliminarAjustesPosterioresRequest request,
            @Path("indTipoAjustePosterior") String indTipoAjustePosterior,
            @Path("perTributario") String perTributario
    );

    /**
     * Same shape as registrarAjustesPosterioresRCND, ending in parcnd.
     */
    @POST("libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{numAjustePosterior}/{codLibro}/{numTicket}/registrarajustesposterioresparcnd")
    Call<ResponseBody> registrarAjustesPosterioresPARCND(@Body RegistrarAjustesPostRequest registrarAjustesPostRequest,
                                                       @Path("perTributario") String perTributario,
                                                       @Path("numAjustePosterior") String numAjustePosterior,
                                                       @Path("codLibro") String codLibro,
                                                       @Path("numTicket") String numTicket);

    /**
     * consultardeltas is lower case under rce, while consultarDeltas uses ConsultarDeltas under
     * compras.
     */
    @GET("libros/rce/gestionpersonalizado/desktop/personalizado/consultardeltas")
    Call<ConsultaDeltaResponse> consultaDeltaPersonalizado(@QueryMap Map<String, Object> filtros);

    /**
     * Identical request to validaCargaValidacion.
     */
    @GET("libros/rvierce/receptorpropuesta/desktop/propuesta/{perTributario}/valida/importacion")
    Call<ResponseBody> validaPropuestaDesktop(@Path("perTributario") String perTributario,
                                             @QueryMap Map<String, Object> filtros);

    /**
     * Returns the raw receipt body; the request is sent with headers.
     */
    @GET("libros/rvierce/gestionlibro/web/registroslibros/constancia/constanciarecepcion")
    Call<ResponseBody> obtenerConstanciaRecepcionRCE(@HeaderMap Map<String, String> headers,
                                           @QueryMap Map<String, Object> filtros);

    /**
     * These status calls return a String body, so the caller parses or compares the text itself.
     */
    @GET("libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/{perTributario}/consultaestadoproceso")
    Call<String> consultarEstadoProceso(@Path("perTributario") String perTributario,
                                             @QueryMap Map<String, Object> filtros);
    /**
     * The status for earlier periods comes back as text.
     */
    @GET("libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/{perTributario}/consultaestadoprocesoanteriores")
    Call<String> consultarEstadoProcesoAnteriores(@Path("perTributario") String perTributario,
                                                @QueryMap Map<String, Object> filtros);

    /**
     * Takes the query only and returns text.
     */
    @GET("libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/consultaperiodogenerado")
    Call<String> consultaUltimoPeriodoGenerado(
                                                @QueryMap Map<String, Object> filtros);

    /**
     * The value comes back as a String, which the caller parses.
     */
    @GET("libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/{perTributario}/consultacorrelativo")
    Call<String> consultarCorrelativo(@Path("perTributario") String perTributario,
                                                @QueryMap Map<String, Object> filtros);

    /**
     * This POST reuses the estadoticket path that obtenerTotales reads with GET. The parameters go
     * in the query string and no body is sent.
     */
    @POST("libros/rvierce/gestionprocesosmasivos/web/masivo/{perTributario}/estadoticket")
    Call<Map> actualizarEstadoProcesoMasivo(@Path("perTributario") String perTributario,
                                            @QueryMap Map<String, Object> parametros);

}
