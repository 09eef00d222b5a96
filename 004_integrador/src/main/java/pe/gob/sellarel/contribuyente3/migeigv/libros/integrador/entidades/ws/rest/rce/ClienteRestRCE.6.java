package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustePostAntSireNDGeneraResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaConstanciaRecepcionRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaLibroRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarGeneracionRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarPreliminarRegistradoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListInconsisPorCPPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCasillasPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTicketResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAjustesPostRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarRegistradoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * REST client for the purchase-register (RCE) operations. Every method builds the operations proxy
 * with the same base address and the same numeric argument, runs the call synchronously on the
 * calling thread, checks it through validaResponse and then returns the body. Nothing is cached
 * between calls, and each one opens a fresh request.
 */
public class ClienteRestRCE extends ClienteRestUtil {

    public ListaPreliminarRegistradoResponse consultaPreliminaresRegistro(String page,
                                                String perPage,
                                                String perIni,
                                                String perFin) throws Exception {
        ListaPreliminarRegistradoResponse response = null;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);
        params.put("perIni", perIni);
        params.put("perFin", perFin);
        Call<ListaPreliminarRegistradoResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaPreliminaresRegistrado(params);
        // execute() blocks until the server answers or the transport fails; I/O errors surface as
        // exceptions thrown from this method.
        Response<ListaPreliminarRegistradoResponse> result = respuesta.execute();
        // validaResponse must run before the body is read, because for a non-successful response
        // Retrofit leaves body() null.
        this.validaResponse(result, "consultaPreliminaresRegistro");
        response = result.body();
        return response;
    }

    public boolean eliminaPreliminarRegistroPropuesta(String perPeriodoTributario,
                                                      EliminarPreliminarRegistradoRequest registro) throws Exception {
        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminaPreliminarRegistroPropuesta(perPeriodoTributario, registro);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "eliminaPreliminarRegistroPropuesta");
        // The true result only means validaResponse did not throw; the response body is never
        // read. Callers learn about failure through the exception, never through a false return.
        return true;
    }

    public boolean eliminaPreliminarRegistroPreliminar(String perPeriodoTributario,
                                                       EliminarPreliminarRegistradoRequest registro) throws Exception {
        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminaPreliminarRegistroPreliminar(perPeriodoTributario, registro);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "eliminaPreliminarRegistroPreliminar");
        // Like the other delete methods, success is reported only by returning without an
        // exception.
        return true;
    }

    public boolean eliminaPreliminarRegistrado(String perPeriodoTributario,
                                               String codLibro,
                                               EliminarGeneracionRequest request) throws Exception {
        // codLibro travels as a parameter in the map, while the period goes in separately, next to
        // the request body.
        Map<String, Object> params = new HashMap<>();
        params.put("codLibro", codLibro);

        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminaPreliminarRegistrado(perPeriodoTributario, request, params);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "eliminaPreliminarRegistrado");
        return true;
    }

    public boolean eliminaPreliminarRegistroAjustesPosteriores(String perPeriodoTributario,
                                                               EliminarPreliminarRegistradoRequest registro) throws Exception {
        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminaPreliminarRegistroAjustesPosteriores(perPeriodoTributario, registro);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "eliminaPreliminarRegistroAjustesPosteriores");
        return true;
    }

    public boolean eliminaPreliminarRegistroAjustesPosterioresAnterior(String perPeriodoTributario,
                                                                       EliminarPreliminarRegistradoRequest registro) throws Exception {
        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminaPreliminarRegistroAjustesPosterioresAnterior(perPeriodoTributario, registro);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "eliminaPreliminarRegistroAjustesPosterioresAnterior");
        return true;
    }


    public Ticket generarRegistro(String perPeriodoTributario,
                                  String codTipoRegistro,
                                  String codOrigenEnvio,
                                  String codLibro) throws Exception {

        // The period is copied into a local of the same value only to be passed on; it is not
        // changed on the way.
        String periodo = perPeriodoTributario;
        Map<String, Object> params = new HashMap<>();
        params.put("codTipoRegistro", codTipoRegistro);
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codLibro", codLibro);
        // The returned Ticket identifies a server-side process that runs on its own; its result
        // has to be fetched afterwards using that ticket.
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).generarRegistro(periodo, params);
        Response<Ticket> result = respuesta.execute();
        this.validaResponse(result, "generarRegistro");
        Ticket response = result.body();
        return response;
    }


    /**
     * Starts a bulk download on the server and hands back its ticket, not the data itself.
     */
    public Ticket descargaMasivaLinea(String perPeriodoTributario,
                                      String codTipoRegistro) throws Exception {
        String periodo = perPeriodoTributario;
        Map<String, Object> params = new HashMap<>();
        params.put("codTipoRegistro", codTipoRegistro);
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargaMasivaLinea(periodo, params);
        Response<Ticket> result = respuesta.execute();
        this.validaResponse(result, "descargaMasivaLinea");
        Ticket response = result.body();
        return response;
    }

    public Ticket registrarPreliminares(String perPeriodoTributario,
                                        String codOrigenEnvio,
                                        RegistrarPreliminarRegistradoRequest datos) throws Exception {
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).registrarPreliminar(perPeriodoTributario, codOrigenEnvio, datos);
        Response<Ticket> result = respuesta.execute();
        this.validaResponse(result, "registrarPreliminares");
        Ticket response = result.body();
        return response;
    }


    /**
     * numRuc is accepted but never placed in the request; only the period and the four voucher
     * fields are sent.
     */
    public ListInconsisPorCPPreliminarResponse consultarInconsistenciasPorComprobantePreliminar(String numRuc,
                                                                                                 String perPeriodoTributario,
                                                                                                 String codTipoCDP,
                                                                                                 String numSerieCDP,
                                                                                                 String numCDP,
                                                                                                 String codCar) throws Exception {
        String periodo = perPeriodoTributario;
        Map<String, Object> params = new HashMap<>();
        params.put("codTipoCDP", codTipoCDP);
        params.put("numSerieCDP", numSerieCDP);
        params.put("numCDP", numCDP);
        params.put("codCar", codCar);
        Call<ListInconsisPorCPPreliminarResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarInconsistenciasPorComprobantePreliminar(periodo, params);
        Response<ListInconsisPorCPPreliminarResponse> result = respuesta.execute();
        this.validaResponse(result, "consultarInconsistenciasPorComprobantePreliminar");
        ListInconsisPorCPPreliminarResponse response = result.body();
        return response;
    }

    /**
     * The server's plain-text answer is returned as is, without any parsing.
     */
    public String aceptarPropuestaRCE(String perPeriodoTributario) throws Exception {
        Call<String> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).aceptarPropuestaRce(perPeriodoTributario);
        Response<String> result = respuesta.execute();
        this.validaResponse(result, "aceptarPropuestaRCE");
        String response = result.body();
        return response;
    }


    public ConsultaTipoCambioResponse consultarCpTipoDeCambio(String perPeriodo,
                                                              String codMonedaContribuyente) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("codMonedaContribuyente", codMonedaContribuyente);
        Call<ConsultaTipoCambioResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarCpTipoDeCambio(perPeriodo, params);
        Response<ConsultaTipoCambioResponse> result = respuesta.execute();
        this.validaResponse(result, "consultarCpTipoDeCambio");
        ConsultaTipoCambioResponse response = result.body();
        return response;
    }

    public ListaTicketResponse consultarProcesosMasivos(String perPeriodo) throws Exception {

        Call<ListaTicketResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarProcesosMasivos(perPeriodo);
        Response<ListaTicketResponse> result = respuesta.execute();
        this.validaResponse(result, "consultarProcesosMasivos");
        ListaTicketResponse response = result.body();
        return response;
    }

    /**
     * Like the delete methods, the boolean is always true when the method returns; any rejection
     * comes out as an exception.
     */
    public boolean verificaPropuesta(String perTributario) throws Exception {
        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).verificaPropuesta(perTributario);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "verificaPropuesta");
        return true;
    }

    public List<ListaCasillasPropuestaResponse> verCasillasPropuesta(String perPeriodoTributario,
                                                                     String codEstado) throws Exception {
        String periodo = perPeriodoTributario;
        Map<String, Object> params = new HashMap<>();
        params.put("codEstado", codEstado);
        Call<List<ListaCasillasPropuestaResponse>> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).verCasillaRegistro(periodo, params);
        Response<List<ListaCasillasPropuestaResponse>> result = respuesta.execute();
        // The label passed to validaResponse here is the name of another operation, so any message
        // it builds will carry that name rather than verCasillasPropuesta.
        this.validaResponse(result, "consultarInconsistenciasPorComprobantePreliminar");
        List<ListaCasillasPropuestaResponse> response = result.body();
        return response;
    }

    public Ticket exportarAjustesPosterioresPARC(String perTributario,
                                                 String codOrigenEnvio,
                                                 int codTipoArchivo) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        // codTipoArchivo is boxed into an Integer here, so it is always sent, even when it is
        // zero.
        params.put("codTipoArchivo", codTipoArchivo);
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarAjustesPosterioresPARC(perTributario, params);
        Response<Ticket> result = respuesta.execute();
        this.validaResponse(result, "exportarAjustesPosterioresPARC");
        Ticket response = result.body();
        return response;
    }

    /**
     * page and perPage are Integer objects here, unlike the int paging values in the other listing
     * methods, so a null can reach the map.
     */
    public ListaAjustesPosterioresPARCRCEResponse mostrarAjustesPosterioresPARC(String perTributario,
                                                                                Integer page,
                                                                                Integer perPage) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);
        Call<ListaAjustesPosterioresPARCRCEResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).mostrarAjustesPosterioresPARC(perTributario, params);
        Response<ListaAjustesPosterioresPARCRCEResponse> result = respuesta.execute();
        this.validaResponse(result, "mostrarAjustesPosterioresPARC");
        ListaAjustesPosterioresPARCRCEResponse response = result.body();
        return response;
    }

    public ConsultaConstanciaRecepcionRCEResponse consultarConstanciasRecepcion(String perIni,
                                                                                String perFin,
                                                                                String codLibro,
                                                                                int page, int perPage) throws Exception {


        Map<String, Object> queryParams = new HashMap<>();
        // Empty or null period bounds are left out of the map entirely instead of being sent as
        // blank values, so the request carries only the bounds the caller actually gave.
        if (!Util.isNullorEmptyString(perIni))
            queryParams.put("perIni", perIni);
        if (!Util.isNullorEmptyString(perFin))
            queryParams.put("perFin", perFin);

        // codLibro, page and perPage are always added, even when null, unlike the optional period
        // bounds above.
        queryParams.put("codLibro", codLibro);
        // page and perPage are primitives, so some value is always sent; zero is passed on
        // unchanged.
        queryParams.put("page", page);
        queryParams.put("perPage", perPage);

        Call<ConsultaConstanciaRecepcionRCEResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarConstanciasRecepcion(queryParams);
        Response<ConsultaConstanciaRecepcionRCEResponse> result = respuesta.execute();
        this.validaResponse(result, "consultarConstanciasRecepcion");
        ConsultaConstanciaRecepcionRCEResponse response = result.body();
        return response;
    }

    public ConsultaLibroRCEResponse consultarLibro(String codLibro,
                                                   String perInicio,
                                                   String perFin,
                                                   int page,
                                                   int perPage) throws Exception {


        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("codLibro", codLibro);
        queryParams.put("page", page);
        queryParams.put("perPage", perPage);
        // Same rule as in consultarConstanciasRecepcion: a missing or empty start or end period is
        // simply not sent, while the book code and paging values always are.
        if (!Util.isNullorEmptyString(perInicio))
            queryParams.put("perInicio", perInicio);
        if (!Util.isNullorEmptyString(perFin))
            queryParams.put("perFin", perFin);


        Call<ConsultaLibroRCEResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarLibro(queryParams);
        Response<ConsultaLibroRCEResponse> result = respuesta.execute();
        // The label here is shared with consultarConstanciasRecepcion, so messages from both calls
        // look alike.
        this.validaResponse(result, "consultarConstanciasRecepcion");
        ConsultaLibroRCEResponse response = result.body();
        return response;
    }

    public Ticket registrarPreliminarTicket(String perTributario) throws Exception {

        Call<String> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).registrarPreliminarTicket(perTributario);
        Response<String> result = respuesta.execute();
        this.validaResponse(result, "registrarPreliminarTicket");
        // The body is read only after validaResponse has returned normally, so a failed call never
        // reaches the wrapping step below.
        String response = result.body();
        // The service answers this call with a bare string rather than a ticket object, so the
        // string is wrapped here to give callers the same Ticket type that the other submission
        // methods return.
        Ticket ticketResponse = new Ticket();
        ticketResponse.setNumTicket(response);
        return ticketResponse;
    }

    public AjustesPosterioresPARCNDResponse mostrarAjustesPosterioresPARCND(String perTributario,
                                                                            int page,
                                                                            int perPage) throws Exception {

        // Only paging values go in the map; the period is passed separately.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);

        Call<AjustesPosterioresPARCNDResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).mostrarAjustesPosterioresPARCND(perTributario, params);
        Response<AjustesPosterioresPARCNDResponse> result = respuesta.execute();
        this.validaResponse(result, "mostrarAjustesPosterioresPARCND");
        AjustesPosterioresPARCNDResponse response = result.body();
        return response;
    }

    public AjustePostAntSireNDGeneraResponse mostrarAjustesPosterioresGenePARCND(String perTributario, String codTipoRegistro, String indTipoAjustePosterior, int page, int perPage) throws Exception {

        // The register type and adjustment kind are passed as separate arguments, and only the
        // paging values travel in the map.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);

        Call<AjustePostAntSireNDGeneraResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).mostrarAjustesPosterioresGenePARCND(perTributario, codTipoRegistro, indTipoAjustePosterior, params);
        Response<AjustePostAntSireNDGeneraResponse> result = respuesta.execute();
        this.validaResponse(result, "mostrarAjustesPosterioresGenePARCND");
        AjustePostAntSireNDGeneraResponse response = result.body();
        return response;
    }

    public ListaAjustesPosterioresPARCRCEResponse mostrarAjustesPosterioresGenePARC(String perTributario, String codTipoRegistro, String indTipoAjustePosterior, int page, int perPage) throws Exception {


        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);

        Call<ListaAjustesPosterioresPARCRCEResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).mostrarAjustesPosterioresGenePARC(perTributario, codTipoRegistro, indTipoAjustePosterior, params);
        Response<ListaAjustesPosterioresPARCRCEResponse> result = respuesta.execute();
        this.validaResponse(result, "mostrarAjustesPosterioresGenePARC");
        ListaAjustesPosterioresPARCRCEResponse response = result.body();
        return response;
    }

    public Ticket exportarAjustesPosterioresPARCND(String perTributario, String codOrigenEnvio, int codTipoArchivo) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoArchivo", codTipoArchivo);
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarAjustesPosterioresPARCND(perTributario, params);
        Response<Ticket> result = respuesta.execute();
        this.validaResponse(result, "exportarAjustesPosterioresPARCND");
        Ticket response = result.body();
        return response;
    }

    public boolean registrarAjustesPosterioresPARC(RegistrarAjustesPostRequest request,
                                               String perTributario,
                                               String numAjustePosterior,
                                               String codLibro,
                                               String numTicket,
                                               String indTipoAjustePosterior) throws Exception {

        // Only the adjustment kind goes in the map; the other identifiers are passed as separate
        // arguments next to the request body.
        Map<String, Object> params = new HashMap<>();
        params.put("indTipoAjustePosterior", indTipoAjustePosterior);
        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).registrarAjustesPosterioresPARC(request, perTributario, numAjustePosterior, codLibro, numTicket, params);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "registrarAjustesPosterioresPARC");
        // Returns true once validaResponse passes, and the response body is ignored.
        return true;
    }

    public List<ConsultaPeriodoResponse.Registros> consultaPeriodo(String codLibro) throws Exception{

        // The book code is the only input; the list comes straight from the response body.
        Call<List<ConsultaPeriodoResponse.Registros>> call =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).obtienePeriodo(codLibro);

        Response<List<ConsultaPeriodoResponse.Registros>> respuesta = call.execute();
        this.validaResponse(respuesta, "consultaPeriodo");
        List<ConsultaPeriodoResponse.Registros> response = respuesta.body();

        return response;
    }

    /**
     * numRuc is not sent; the period goes separately from the map. lisPeriodos is forwarded as one
     * string, exactly as the caller built it.
     */
    public Ticket consultaDescargaLibro(String numRuc, String perPeriodoTributario,
                                  int codTipoArchivo, String codMoneda, String codProceso,
                                  String codOrigen, String lisPeriodos) throws Exception {
        String periodo = perPeriodoTributario;

        Map<String, Object> params = new HashMap<>();
        // codTipoArchivo is a primitive int and is always put in the map.
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("codMoneda", codMoneda);
        params.put("codProceso", codProceso);
        params.put("codOrigen", codOrigen);
        params.put("lisPeriodos", lisPeriodos);
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaDescargaLibro(periodo, params);
        Response<Ticket> result = respuesta.execute();
        // The label passed here is shared with consultaDescargaConsolidado, so messages from the
        // two download requests cannot be told apart by label alone.
        this.validaResponse(result, "exportInconCP");
        Ticket response = result.body();
        return response;
    }

    /**
     * Requests a consolidated download and returns a ticket for the server-side process, not the
     * file content.
     */
    public Ticket consultaDescargaConsolidado(String perPeriodoTributario, String codOrigenEnvio, int codTipoArchivo, String codProceso) throws Exception {

        String periodo = perPeriodoTributario;
        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("codProceso", codProceso);
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaDescargaConsolidado(periodo, params);
        Response<Ticket> result = respuesta.execute();
        this.validaResponse(result, "exportInconCP");
        Ticket response = result.body();
        return response;
    }

}
