package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoAnio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoMes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DashboardResumenCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNoDomGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarVentasRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleRceGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoProcesoMasivoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListFragmentoPersonalizadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconPorMontoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaReporteInconsisResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.SolicitarPersonalizadoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestUtil;

import retrofit2.Call;
import retrofit2.Response;

public class ClienteRestRCE extends ClienteRestUtil {

    /**
     * Fetches one page of later-adjustment receipts for a tax period. page and perPage are passed
     * through unchanged, so their numbering and limits are whatever the service accepts.
     */
    public ListaAjustePosteriorRCEResponse busquedaCompAjusPost(String perTributario, int page, int perPage) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("page", page);
        query.put("perPage", perPage);

        // Each call builds its operations client from the same base URL and the value 120.
        // execute() is a blocking Retrofit call, so this method holds the calling thread until the
        // service answers.
        Response<ListaAjustePosteriorRCEResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).busquedaCompAjusPost(perTributario, query).execute();

        // The response is checked before its body is read, so the caller only gets a body that has
        // passed validaResponse. The string names this operation in whatever validaResponse
        // reports.
        validaResponse(response, "busquedaCompAjusPost");

        return response.body();
    }

    /**
     * codLibro and codTipoResumen travel as query parameters, while the period goes in the path
     * argument.
     */
    public DashboardResumenCPRCE consultarResumenInconsistencias(String perPeriodoTributario, String codLibro, String codTipoResumen) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codLibro", codLibro);
        query.put("codTipoResumen", codTipoResumen);

        Response<DashboardResumenCPRCE> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarResumenInconsistencias(perPeriodoTributario, query).execute();
        validaResponse(response, "consultarResumenInconsistencias");

        return response.body();
    }

    /**
     * Same pattern as the inconsistency summary, but the only query filter is codTipoResumen.
     */
    public ResumenResponse consultarResumenComprobantes(String perPeriodoTributario, String codTipoResumen) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codTipoResumen", codTipoResumen);

        Response<ResumenResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarResumenComprobantes(perPeriodoTributario, query).execute();
        validaResponse(response, "consultarResumenComprobantes");

        return response.body();
    }

    /**
     * Returns the whole Retrofit Response rather than its body, so the caller can read headers
     * along with the file stream. The caller owns the OkHttp ResponseBody and must close it once
     * the file is read.
     */
    public Response<ResponseBody> exportarResumenComprobantes (String perPeriodoTributario, String codLibro, String codTipoResumen, int codTipoArchivo) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codLibro",codLibro);

        // codTipoResumen and codTipoArchivo are passed as separate call arguments, not through the
        // query map. Only codLibro goes into the map.
        Response<ResponseBody> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarResumenComprobantes(perPeriodoTributario, codTipoResumen, codTipoArchivo, query).execute();
        validaResponse(response, "exportarResumenComprobantes");

        return response;
    }

    /**
     * Like the other exports that return Response<ResponseBody>, the caller must consume and close
     * the body.
     */
    public Response<ResponseBody> exportarDetalleInconsistenciasLibro(String perPeriodoTributario, String tipoArchivo) throws Exception {
        Response<ResponseBody> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarDetalleInconsistenciasLibro(perPeriodoTributario, tipoArchivo).execute();
        validaResponse(response, "exportarDetalleCasillasRegistro");

        return response;
    }

    /**
     * paramNumReg is sent under the query name "cntlimite". It stays a String and is never parsed
     * here.
     */
    public Response<ResponseBody> exportarDetalleInconsistenciasPorCasilla(String perPeriodoTributario, String numCasilla, String paramNumReg) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("cntlimite", paramNumReg);

        Response<ResponseBody> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarDetalleInconsistenciasPorCasilla(perPeriodoTributario, numCasilla, query).execute();
        validaResponse(response, "exportarDetalleCasillasRegistro");

        return response;
    }

    /**
     * codTipoArchivo is passed as its own argument. This export has no query map.
     */
    public Response<ResponseBody> exportarDetalleCasillaVistaComparada(String perPeriodoTributario, String numCasilla, int codTipoArchivo) throws Exception {
        Response<ResponseBody> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarDetalleCasillaVistaComparada(perPeriodoTributario, numCasilla, codTipoArchivo).execute();
        validaResponse(response, "exportarDetalleCasillasRegistro");

        return response;
    }

    /**
     * Maps to the exportarDetalleCasillasDDJJ operation. The report and download types are passed
     * through without checks.
     */
    public Response<ResponseBody> exportarDetalleCasilla(String perPeriodoTributario, String tipoReporte, String tipoDescarga) throws Exception {
        Response<ResponseBody> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarDetalleCasillasDDJJ(perPeriodoTributario, tipoReporte, tipoDescarga).execute();
        validaResponse(response, "exportarDetalleCasilla");

        return response;
    }

    public ResumenNDResponse consultarResumenND(String perPeriodoTributario, String codLibro, String codTipoResumen) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codLibro", codLibro);
        query.put("codTipoResumen", codTipoResumen);

        Response<ResumenNDResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarResumenND(perPeriodoTributario, query).execute();
        validaResponse(response, "consultarResumenND");

        return response.body();
    }

    /**
     * Returns a Ticket instead of the file, so the export is picked up later by its ticket.
     */
    public Ticket exportarCar(String perPeriodoTributario, String codOrigenEnvio, String codLibro, String codFase) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codOrigenEnvio", codOrigenEnvio);
        query.put("codLibro", codLibro);
        query.put("codFase", codFase);

        Response<Ticket> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarCar(perPeriodoTributario, query).execute();
        validaResponse(response, "exportarCar");

        return response.body();
    }

    /**
     * Only the period, page and perPage are read from the filter. Any other criteria set on filtro
     * are not sent by this query.
     */
    public DetalleNDPreliminarRegistroResponse consultarPreliminarNodomicRegistro (BusquedaRCERequest filtro) throws Exception {
        String periodoTributario = filtro.getPerPeriodoTributario ();

        Map<String, Object> query = new HashMap<>();
        query.put("page", filtro.getPage());
        query.put("perPage", filtro.getPerPage());

        Response<DetalleNDPreliminarRegistroResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarPreliminarNodomicRegistro (periodoTributario, query).execute();
        validaResponse(response, "consultarPreliminarNodomicRegistro");

        return response.body();
    }

    /**
     * Builds the export request from the search filter. Each optional criterion is added only when
     * it is non-empty, so a blank field leaves the filter out instead of sending an empty value.
     * For example, only montoDesde="100" set gives the query codTipoArchivo, codOrigenEnvio and
     * mtoTotalDesde=100.
     */
    public Ticket exportaPreliNoDomiciliadosRegistro (BusquedaRCERequest filtro, int codTipoArchivo, int codOrigenEnvio) throws Exception {
        String perPeriodoTributario = filtro.getPerPeriodoTributario ();

        Map<String, Object> query = new HashMap<>();
        query.put("codTipoArchivo", codTipoArchivo);
        query.put("codOrigenEnvio", codOrigenEnvio);

        //Mapeo de parametros de busqueda de preliminar de no domiciliados
        if(!Util.isNullorEmptyString(filtro.getMontoDesde()))
            query.put("mtoTotalDesde", filtro.getMontoDesde());

        // The lower and upper amount bounds are independent. Either one can be sent without the
        // other.
        if(!Util.isNullorEmptyString(filtro.getMontoHasta()))
            query.put("mtoTotalHasta", filtro.getMontoHasta());

        // The emission dates from the filter are renamed to the fecDocumento keys the service
        // expects.
        if(!Util.isNullorEmptyString(filtro.getFecEmisionIni()))
            query.put("fecDocumentoDesde", filtro.getFecEmisionIni());

        if(!Util.isNullorEmptyString(filtro.getFecEmisionFin()))
            query.put("fecDocumentoHasta", filtro.getFecEmisionFin());

        // The key uses a capital N ("NroIdentificacion"), unlike the other keys. It has to match
        // the service name exactly.
        if(!Util.isNullorEmptyString(filtro.getNumDocAdquiriente()))
            query.put("NroIdentificacion", filtro.getNumDocAdquiriente());

        // The filter's codCar maps to numCarSunat.
        if(!Util.isNullorEmptyString(filtro.getCodCar()))
            query.put("numCarSunat", filtro.getCodCar());

        if(!Util.isNullorEmptyString(filtro.getCodTipoCDP()))
            query.put("codTipoCDP", filtro.getCodTipoCDP());

        // Serie and number map to numSerieCDP and numCDP, and each is sent on its own when
        // present.
        if(!Util.isNullorEmptyString(filtro.getSerie()))
            query.put("numSerieCDP", filtro.getSerie());

        if(!Util.isNullorEmptyString(filtro.getNumCp()))
            query.put("numCDP", filtro.getNumCp());

        Response<Ticket> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportaPreliminarNoDomiciliadosRegistro(perPeriodoTributario, query).execute();
        validaResponse(response, "exportaPreliNoDomiciliadosRegistro");

        return response.body();
    }

    /**
     * codOrigenEnvio, page and perPage come from the filter. The book and register type come from
     * the arguments.
     */
    public DetallePreliminarRegistradoResponse consultaDetallePreliminarRegistro(String codLibro, String codTipoRegistro, BusquedaRCERequest filtro) throws Exception {
        String perPeriodoTributario = filtro.getPerPeriodoTributario ();
        Map<String, Object> query = new HashMap<>();
        query.put("codLibro", codLibro);
        query.put("codTipoRegistro", codTipoRegistro);
        query.put("codOrigenEnvio", filtro.getCodOrigenEnvio());
        query.put("page", filtro.getPage());
        query.put("perPage", filtro.getPerPage());

        Response<DetallePreliminarRegistradoResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaDetallePreliminarRegistro(perPeriodoTributario, query).execute();
        validaResponse(response, "consultaDetallePreliminarRegistro");

        return response.body();
    }

    /**
     * Pages through the generated record for the period, filtered by codOrigen.
     */
    public DetalleRceGeneradoResponse consultaRCEGenerado(String perPeriodoTributario, String codOrigen, int page, int perPage) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codOrigen", codOrigen);
        query.put("page", page);
        query.put("perPage", perPage);
        Response<DetalleRceGeneradoResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaRCEGenerado(perPeriodoTributario, query).execute();
        validaResponse(response, "consultaRCEGenerado");
        return response.body();
    }

    /**
     * Same paging contract as consultaRCEGenerado, but for the non-domiciled record.
     */
    public DetalleNoDomGeneradoResponse consultaNoDomGenerado(String perPeriodoTributario, String codOrigen, int page, int perPage) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codOrigen", codOrigen);
        query.put("page", page);
        query.put("perPage", perPage);

        Response<DetalleNoDomGeneradoResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaNoDomGenerado(perPeriodoTributario, query).execute();
        validaResponse(response, "consultaNoDomGenerado");

        return response.body();
    }

    /**
     * Builds the same parameter set as consultaDetallePreliminarRegistro, but is typed to the
     * sales response.
     */
    public DetallePreliminarVentasRegistradoResponse consultarDetallePrelVentasRegistro(String codLibro, String codTipoRegistro, BusquedaRCERequest filtro) throws Exception {
        String perPeriodoTributario = filtro.getPerPeriodoTributario();

        Map<String, Object> query = new HashMap<>();
        query.put("codLibro", codLibro);
        query.put("codTipoRegistro", codTipoRegistro);
        query.put("codOrigenEnvio", filtro.getCodOrigenEnvio());
        query.put("page", filtro.getPage());
        query.put("perPage", filtro.getPerPage());

        Response<DetallePreliminarVentasRegistradoResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarDetallePrelVentasRegistro(perPeriodoTributario, query).execute();
        validaResponse(response, "consultarDetallePrelVentasRegistro");

        return response.body();
    }

    /**
     * Returns only the body, so headers are dropped. The caller still has to close the stream.
     */
    public ResponseBody exportaDetallePreliminarRegistro(String perTributario, String codTipoRegistro, String codLibro, int codTipoArchivo, String codOrigenEnvio) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codTipoRegistro", codTipoRegistro);
        query.put("codLibro", codLibro);
        query.put("codTipoArchivo", codTipoArchivo);
        query.put("codOrigenEnvio", codOrigenEnvio);

        Response<ResponseBody> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportaDetallePreliminarRegistro(perTributario, query).execute();
        validaResponse(response, "exportaDetallePreliminarRegistro");

        return response.body();
    }

    /**
     * page and perPage are Strings here, unlike the int paging elsewhere, and they are forwarded
     * as given.
     */
    public ListaReporteInconsisResponse consultaInconsistenciasLibro(String codLibro, String perIni, String perFin, String page, String perPage) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("perIni", perIni);
        query.put("perFin", perFin);
        query.put("page", page);
        query.put("perPage", perPage);

        Response<ListaReporteInconsisResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaInconsistenciasLibro(codLibro, query).execute();
        validaResponse(response, "consultaInconsistenciasLibro");

        return response.body();
    }

    /**
     * perTributario, codLibro and codTipoRegistro go both into the call arguments and into the
     * query map, so each value is sent twice.
     */
    public Ticket descargaInconLibroTicket(String perTributario, String codLibro, String codTipoRegistro) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("perTributario", perTributario);
        query.put("codLibro", codLibro);
        query.put("codTipoRegistro", codTipoRegistro);

        Response<Ticket> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargaInconsisLibroTicket(perTributario, codLibro, codTipoRegistro, query).execute();
        validaResponse(response, "descargaInconLibroTicket");

        return response.body();
    }

    /**
     * The response body is a JSON array, returned as a List.
     */
    public List<ListaInconPorMontoResponse> listaInconPorMonto(String numRuc, String perPeriodoTributario, String codLibro) throws Exception {
        Response<List<ListaInconPorMontoResponse>> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).listaInconPorMonto(perPeriodoTributario, codLibro).execute();
        validaResponse(response, "listaInconPorMonto");

        return response.body();
    }

    /**
     * codOrigenEnvio is a boxed Integer and is put into the map as-is, including when it is null.
     */
    public Ticket exportarInconsistenciasPorTotales(String perPeriodoTributario, Integer codOrigenEnvio, int codTipoArchivo, String codLibro) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codOrigenEnvio", codOrigenEnvio);
        query.put("codTipoArchivo", codTipoArchivo);
        query.put("codLibro", codLibro);

        Response<Ticket> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarInconsistenciasPorTotales(perPeriodoTributario, query).execute();
        validaResponse(response, "exportarInconsistenciasPorTotales");

        return response.body();
    }

    /**
     * The phase is fixed to "4" for period lookups. The year filter is sent only when anio is
     * non-empty, so a blank year asks without that filter.
     */
    public PeriodoMes consultaPeriodoMes(String codLibro, String anio) throws Exception {
        String codFase = "4";
        Map<String, Object> queryParams = new HashMap<>();
        if (!Util.isNullorEmptyString(anio)) {
            queryParams.put("anio", anio);
        }
        Call<PeriodoMes> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).obtienePeriodoMes(codLibro, codFase, queryParams);
        Response<PeriodoMes> response = call.execute();
        validaResponse(response, "consultaPeriodoMes");
        return response.body();
    }

    /**
     * Uses the same fixed phase "4" as consultaPeriodoMes, so both lookups are made against the
     * same phase.
     */
    public PeriodoAnio consultaPeriodoAnio (String codLibro) throws Exception{
        String codFase = "4";
        Call<PeriodoAnio> call = obtenerOperacionesRest ( "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/"  , 120).obtienePeriodoAnio (codLibro, codFase);
        Response<PeriodoAnio> response = call.execute();
        validaResponse (response, "consultaPeriodoAnio");
        return response.body ();
    }

    /**
     * The ticket number is sent as a query parameter, not as a path segment.
     */
    public ListFragmentoPersonalizadoResponse listaFragmentoPerzonalizado (String numTicket) throws Exception{
        Map<String, Object> query = new HashMap<>();
        query.put("numTicket", numTicket);

        Response<ListFragmentoPersonalizadoResponse> response =   obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/" , 120).listaFragmentoPerzonalizado(query).execute();

        validaResponse(response, "listaFragmentoPerzonalizado");

        return response.body ();
    }

    /**
     * All six values go into the query map unconditionally. page and perPage are boxed and may be
     * null.
     */
    public EstadoProcesoMasivoResponse consultarEstadoProcesoMasivo (String numRuc, String perIni, String perFin, String numTicket,
                                                                     Integer page, Integer perPage) throws Exception {

        Map<String, Object> query = new HashMap<>();
        query.put("numRuc", numRuc);
        query.put("perIni", perIni);
        query.put("perFin", perFin);
        query.put("numTicket", numTicket);
        query.put("page", page);
        query.put("perPage", perPage);

        Response<EstadoProcesoMasivoResponse> response = obtenerOperacionesRest ("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/" ,
                120).consultarEstadoProcesoMasivo(query).execute();

        validaResponse(response, "consultarEstadoProcesoMasivo");

        return response.body ();
    }

    /**
     * The request object is handed to the operation as-is. The service returns a Ticket for
     * tracking the personalized request.
     */
    public Ticket solicitarPersonalizado (SolicitarPersonalizadoRequest request) throws  Exception{

        Response<Ticket> response = obtenerOperacionesRest ("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).solicitarPersonalizado (request).execute();

        validaResponse(response, "solicitarPersonalizado");

        return response.body ();

    }

}
