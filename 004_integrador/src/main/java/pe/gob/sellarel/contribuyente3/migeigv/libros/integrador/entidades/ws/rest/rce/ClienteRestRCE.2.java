package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpNoDomicRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.IncluirExcluirRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPorComproResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaNoDomiciliadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Client for the RCE operations of the migeigv service. Every method builds its request, runs it
 * synchronously on the calling thread with execute(), passes the response to validaResponse with
 * an operation label, and then returns a result. Do not call these methods from a UI thread.
 */
public class ClienteRestRCE extends ClienteRestUtil {

    /**
     * Metodo exportarDetalleInconsistenciasPorCasillaTicket, solicita la exportacion
     * del detalle de inconsistencias de una casilla y devuelve el ticket generado
     *
     * @throws Exception
     */
    public Ticket  exportarDetalleInconsistenciasPorCasillaTicket(String periodo,String numCasilla, int codOrigenEnvio, int codTipoArchivo) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("numCasilla", numCasilla);

        // The last argument to obtenerOperacionesRest is passed for every operation in this class.
        // Most operations use 120. The ticket status query uses 60.
        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarDetalleInconsistenciasPorCasillaTicket(periodo, params);

        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportarPropuesta");

        // Retrofit's body() is null when the response is not successful. It can also be null when
        // the service answers with an empty body, so callers should handle a null ticket.
        return response.body();
    }

    /**
     * Metodo descargaPersonalizado
     * @param nomArchivo
     * @return
     * @throws Exception
     */
    public Response<ResponseBody>  descargaPersonalizado(String nomArchivo) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("nomArchivo", nomArchivo);

        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargaPersonalizado(params);

        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "descargaPersonalizado");
        // The whole Response is returned instead of its body, so the caller can read headers such
        // as the file name together with the stream. The caller owns the OkHttp ResponseBody and
        // must close it, or the connection is not released.
        return response;
    }

    /**
     * Builds the export request for the preliminary proposal. It returns a ticket, and the
     * generated file is downloaded later with that ticket.
     */
    public Ticket exportarPreliminar(BusquedaRCERequest filtro, int codTipoArchivo, int codOrigenEnvio)
        throws Exception {

        String perPeriodoTributario = filtro.getPerPeriodoTributario();
        Map<String, Object> params = new HashMap<>();
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("codOrigenEnvio", codOrigenEnvio);

        // Only filters with a value are added. A null or empty filter is left out of the request
        // entirely rather than sent blank. With no filters set, only codTipoArchivo and
        // codOrigenEnvio go out, and the export covers the whole period.
        if (!Util.isNullorEmptyString(filtro.getMontoDesde())) {
            params.put("mtoTotalDesde", filtro.getMontoDesde());
        }
        if (!Util.isNullorEmptyString(filtro.getMontoHasta())) {
            params.put("mtoTotalHasta", filtro.getMontoHasta());
        }
        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni())) {
            params.put("fecDocumentoDesde", filtro.getFecEmisionIni());
        }
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin())) {
            params.put("fecDocumentoHasta", filtro.getFecEmisionFin());
        }
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente())) {
            // In this export the buyer document is sent as numRucAdquiriente. The inconsistency
            // searches below send the same field as numDocIdentidadClienteProveedor. Each key name
            // belongs to its endpoint, so do not unify them.
            params.put("numRucAdquiriente", filtro.getNumDocAdquiriente());
        }
        if (!Util.isNullorEmptyString(filtro.getCodCar())) {
            params.put("numCarSunat", filtro.getCodCar());
        }
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP())) {
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        }
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia())) {
            params.put("codInconsistencia", filtro.getCodInconsistencia());
        }
        if (!Util.isNullorEmptyString(filtro.getSerie())) {
            params.put("numSerieCDP", filtro.getSerie());
        }
        if (!Util.isNullorEmptyString(filtro.getNumCp())) {
            params.put("numCDP", filtro.getNumCp());
        }

        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarPrelRCE(perPeriodoTributario, params);

        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportarPreliminar");

        return response.body();
    }

    /**
     * The period and indCP go in the request path, and the list of receipts goes in the request
     * body.
     */
    public boolean excluirPropuesta(String perPeriodoTributario, int indCP,
                           List<IncluirExcluirRequest> cps) throws Exception {


        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).excluirPropuestaRCE(perPeriodoTributario, indCP, cps);

        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "excluirPropuesta");

        // Reaching this line means validaResponse accepted the response. The boolean carries no
        // other outcome, so this method never returns false.
        return true;
    }

    //lista de inconsistencias por comprobante
    public ListaInconsisPorComproResponse busquedaInconsistenciaPorCompro(BusquedaRCERequest filtro,
                                                                          String codLibro, String s,String ord) throws Exception {

        String perPeriodoTributario = filtro.getPerPeriodoTributario();

        Map<String, Object> params = new HashMap<>();

        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni())) {
            params.put("fecEmisionIni", filtro.getFecEmisionIni());
        }
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin())) {
            params.put("fecEmisionFin", filtro.getFecEmisionFin());
        }
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia())) {
            params.put("codInconsistencia", filtro.getCodInconsistencia());
        }
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente())) {
            params.put("numDocIdentidadClienteProveedor", filtro.getNumDocAdquiriente());
        }
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP())) {
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        }
        if (!Util.isNullorEmptyString(filtro.getSerie())) {
            params.put("numSerieCDP", filtro.getSerie());
        }
        if (!Util.isNullorEmptyString(filtro.getNumCp())) {
            params.put("numCDP", filtro.getNumCp());
        }

        if (!Util.isNullorEmptyString(filtro.getCodEstadoComprobante())) {
        }

        // Pagination, sort field (s) and order (ord) are always sent, even when they are null. The
        // page number is passed unchanged from the filter.
        params.put("page", filtro.getPage());
        params.put("perPage", filtro.getPerPage());
        params.put("s", s);
        params.put("ord", ord);

        if (!Util.isNullorEmptyString(filtro.getMontoDesde())) {
            params.put("mtoTotalDesde", filtro.getMontoDesde());
        }
        if (!Util.isNullorEmptyString(filtro.getMontoHasta())) {
            params.put("mtoTotalHasta", filtro.getMontoHasta());
        }

        // The receipt state goes out as codEstado only when it has a value.
        if (!Util.isNullorEmptyString(filtro.getCodEstadoComprobante())) {
            params.put("codEstado", filtro.getCodEstadoComprobante());
        }

        Call<ListaInconsisPorComproResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).buscarInconsiPorCompro(perPeriodoTributario, codLibro,
            params);

        Response<ListaInconsisPorComproResponse> response = respuesta.execute();
        validaResponse(response, "busquedaInconsistenciaPorCompro");

        return response.body();
    }

    //metodos para exportar
    public Ticket exportInconCP(BusquedaRCERequest filtro, String codLibro, Integer codOrigenEnvio,
                                int codTipoArchivo, String s, String ord )
        throws Exception {

        String perPeriodoTributario = filtro.getPerPeriodoTributario();

        Map<String, Object> params = new HashMap<>();

        // codOrigenEnvio is an Integer here and may be null, in which case it is put in the map as
        // null.
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoArchivo", codTipoArchivo);

        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni())) {
            params.put("fecEmisionIni", filtro.getFecEmisionIni());
        }
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin())) {
            params.put("fecEmisionFin", filtro.getFecEmisionFin());
        }
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia())) {
            params.put("codInconsistencia", filtro.getCodInconsistencia());
        }
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente())) {
            params.put("numDocIdentidadClienteProveedor", filtro.getNumDocAdquiriente());
        }
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP())) {
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        }
        if (!Util.isNullorEmptyString(filtro.getSerie())) {
            params.put("numSerieCDP", filtro.getSerie());
        }
        if (!Util.isNullorEmptyString(filtro.getNumCp())) {
            params.put("numCDP", filtro.getNumCp());
        }

        if (!Util.isNullorEmptyString(filtro.getCodEstadoComprobante())) {
        }
        params.put("s", s);
        params.put("ord", ord);

        if (!Util.isNullorEmptyString(filtro.getMontoDesde())) {
            params.put("mtoTotalDesde", filtro.getMontoDesde());
        }
        if (!Util.isNullorEmptyString(filtro.getMontoHasta())) {
            params.put("mtoTotalHasta", filtro.getMontoHasta());
        }
        if (!Util.isNullorEmptyString(filtro.getCodEstadoComprobante())) {
            params.put("codEstado", filtro.getCodEstadoComprobante());
        }

        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarCPInconsistenciaRCE(perPeriodoTributario, codLibro, params);

        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportInconCP");

        return response.body();
    }

    /**
     * Lists the status of bulk processes. Every argument is put in the map unconditionally,
     * including nulls.
     */
    public EstadoEnvioTicketRCE obtenerListaEstadoEnvioTicketRCE(String perIni, String perFin, int page, int perPage,
                                                                 String numTicket, String codOrigenEnvio, String codLibro) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("perIni", perIni);
        params.put("perFin", perFin);
        // The caller counts pages from zero and the service counts from one, so the value is
        // shifted here. For example, page 0 from the caller is sent as page=1, and page 3 is sent
        // as page=4. The other paginated searches in this class send getPage() unchanged, so check
        // which base a caller uses before reusing a page value across methods.
        params.put("page", (page + 1));
        params.put("perPage", perPage);
        params.put("numTicket", numTicket);
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codLibro", codLibro);

        Call<EstadoEnvioTicketRCE> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60).obtenerConsultaEstadoProcesoMasivoRCE(params);
        Response<EstadoEnvioTicketRCE> response = respuesta.execute();
        validaResponse(response, "obtenerListaEstadoEnvioTicketRCE");
        return response.body();
    }

    public Response<ResponseBody> descargarArchivoReporte(String codTipoArchivoReporte, String nomArchivoReporte, String codLibro) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("nomArchivoReporte", nomArchivoReporte);
        // A null or empty type is not left out. It is sent as the literal text "null", so the
        // codTipoArchivoReporte parameter is always present in the request.
        params.put("codTipoArchivoReporte",
            Util.isNullorEmptyString(codTipoArchivoReporte) ? "null" :  codTipoArchivoReporte);
        params.put("codLibro", codLibro);

        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargarReporteArchivoRCE(params);

        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "descargarArchivoReporte");

        return response;
    }

    //descarga del reporte de inconsistencias
    public Response<ResponseBody> descargarArchivoReporteInconsistencias(String codTipoArchivoReporte, String nomArchivoReporte, String codOrigen) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("nomArchivo", nomArchivoReporte);
        params.put("codTipoArchivoReporte", codTipoArchivoReporte);
        params.put("codOrigen", codOrigen);

        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargarReporteInconsistenciaRCE(params);

        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "descargarArchivoReporte");

        return response;
    }

    //filtro
    public ListaInconsisPeriodoResponse filtroInconsistencia(String numRuc, String perPeriodoTributario, String codOrigen)  throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("codOrgien", codOrigen);

        Call<ListaInconsisPeriodoResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).filtroInconsistencia( params);

        Response<ListaInconsisPeriodoResponse> response = respuesta.execute();
        validaResponse(response, "filtroInconsistencia");

        return response.body();
    }

    /**
     * Sends the whole Datos621Response object as the request body for the given period.
     */
    public boolean grabarCoefProrrata(String periodo, Datos621Response responseDatosFV621) throws Exception{
        Call<ResponseBody> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).grabarCoefProrrata(periodo, responseDatosFV621);
        Response<ResponseBody> response = call.execute();
        validaResponse(response, "grabarCoefProrrata");

        return true;
    }

    /**
     * metodo que valida la propuesta a partir de un archivo y luego la envia,
     * devolviendo el ticket obtenido.
     *
     * @throws Exception
     */
    public Ticket validaPropuestaDesktop(String numRuc, String perTributario, String codOrigenEnvio,
                                         String codProceso, String codTipoCorrelativo, File archivo, String codLibro) throws Exception {

        // Every value in this map is sent as a query parameter. The extension is sent as filetype,
        // and the full file name as nomArchivoImportacion.
        Map<String, Object> params = new HashMap<>();
        // This splits the file name on literal dots. The backslashes escape the regex meaning of
        // "." in split().
        String[] extension = archivo.getName().split("\\.");
        // This takes the second segment, not the last one. For example, "datos.txt" gives "txt",
        // but "a.b.txt" gives "b". A name with no dot gives a one-element array, and indexing it
        // throws ArrayIndexOutOfBoundsException before any request is made.
        params.put("filetype", extension[1]);
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codProceso", codProceso);
        params.put("codTipoCorrelativo", codTipoCorrelativo);
        params.put("nomArchivoImportacion", archivo.getName());
        params.put("codLibro", codLibro);

        // The validation call sends only metadata: the name, the extension and the codes. The File
        // itself is handed to enviaValidaPropuestaDesktop.
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).validaPropuestaDesktop(perTributario, params);

        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "validaPropuestaDesktop");

        // The file is sent only after the validation call has returned and passed through
        // validaResponse. Moving this call before the validation would submit the file without
        // that check. The ticket returned comes from this second call, not from the validation
        // response.
        Ticket ticket = enviaValidaPropuestaDesktop(numRuc, perTributario, codOrigenEnvio, codProceso,
            codTipoCorrelativo, codLibro, archivo);

        return ticket;
    }

    /**
     * Metodo grabarCreditoFiscal, permite registrar el credito fiscal
     * @param perPeriodoTributario
     * @param responseDatosFV621
     * @return
     * @throws Exception
     */
    public boolean grabarCreditoFiscal(String perPeriodoTributario, Datos621Response responseDatosFV621) throws Exception{
        Call<ResponseBody> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).grabarCreditoFiscal(perPeriodoTributario, responseDatosFV621);
        Response<ResponseBody> response = call.execute();
        validaResponse(response, "grabarCreditoFiscal");
        return true;
    }

    /**
     * Metodo grabarCreditoFiscalEspecial, permite registrar el credito fiscal especial
     * @param perPeriodoTributario
     * @param responseDatosFV621
     * @return
     * @throws Exception
     */
    public boolean grabarCreditoFiscalEspecial(String perPeriodoTributario, Datos621Response responseDatosFV621) throws Exception{
        Call<ResponseBody> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).grabarCreditoFiscalEspecial(perPeriodoTributario, responseDatosFV621);
        Response<ResponseBody> response = call.execute();

        validaResponse(response, "grabarCreditoFiscalEspecial");

        return true;
    }

    /**
     * Fetches the form data for the period sent as periodoSeleccionado. The result can be passed
     * back to grabarCoefProrrata, grabarCreditoFiscal or grabarCreditoFiscalEspecial.
     */
    public Datos621Response obtenerDatosFV621(String periodoTributario) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("periodoSeleccionado", periodoTributario);

        Call<Datos621Response> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).obtenerDatosFV621(params);

        Response<Datos621Response> response = respuesta.execute();
        validaResponse(response, "obtenerDatosFV621");

        return response.body();
    }

    /**
     * Metodo eliminarCP, realiza la eliminacion de un CP propuesto
     */
    public boolean eliminarCP(String numRuc, String perPeriodoTributario, List<EliminarCpRequest> cps)
        throws Exception {
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminarCPPropuestaRce(perPeriodoTributario, cps);
        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "eliminarCP");
        return true;
    }

    //eliminacion individual de un CP no domiciliado
    public boolean eliminacionIndividualND(String perPeriodoTributario, EliminarCpNoDomicRequest cps)
        throws Exception {

        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminacionIndividualND(perPeriodoTributario, cps);
        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "eliminacionIndividualND");
        return true;
    }

    /**
     * Metodo eliminarCP, realiza la eliminacion de un CP propuesto
     */
    public boolean eliminarCP(String perPeriodoTributario, List<EliminarCpRequest> cps) throws Exception {

        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminarCP(perPeriodoTributario, cps);

        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "eliminacionCP");

        return true;
    }

    //inicia busqueda compro preliminar ND
    public ListaNoDomiciliadoResponse busquedaPreliminarND(BusquedaRCERequest filtro) throws Exception {

        String periodo =  filtro.getPerPeriodoTributario();
        Map<String, Object> params = new HashMap<>();

        if (!Util.isNullorEmptyString(filtro.getMontoDesde())) {
            params.put("mtoTotalDesde", filtro.getMontoDesde());
        }
        if (!Util.isNullorEmptyString(filtro.getMontoHasta())) {
            params.put("mtoTotalHasta", filtro.getMontoHasta());
        }
        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni())) {
            params.put("fecDocumentoDesde", filtro.getFecEmisionIni());
        }
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin())) {
            params.put("fecDocumentoHasta", filtro.getFecEmisionFin());
        }
        if (!Util.isNullorEmptyString(filtro.getNumRucAdquiriente())) {
            params.put("numRucAdquiriente", filtro.getNumRucAdquiriente());
        }
        if (!Util.isNullorEmptyString(filtro.getCodCar())) {
            params.put("numCarSunat", filtro.getCodCar());
        }
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP())) {
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        }
        if (!Util.isNullorEmptyString(filtro.getSerie())) {
            params.put("numSerieCDP", filtro.getSerie());
        }
        if (!Util.isNullorEmptyString(filtro.getNumCp())) {
            params.put("numCDP", filtro.getNumCp());
        }

        params.put("page", filtro.getPage());
        params.put("perPage", filtro.getPerPage());

        Call<ListaNoDomiciliadoResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).buscarPreliminarND(periodo, params);

        Response<ListaNoDomiciliadoResponse> response = respuesta.execute();
        validaResponse(response, "busquedaPreliminarND");

        return response.body();
    }

    //eliminacion masiva No Domiciliado
    public boolean eliminacionMasivoND(String perPeriodoTributario,
                                          List<EliminarCpRequest> cps) throws Exception {

        // The call is typed with the list response, but its body is not read. Only the validation
        // of the response decides the outcome, and the method returns true.
        Call<ListaNoDomiciliadoResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminacionMasivaND(perPeriodoTributario, cps);

        Response<ListaNoDomiciliadoResponse> response = respuesta.execute();
        validaResponse(response, "eliminacionMasivoND");

        return true;
    }

    /**
     * Page and perPage are passed unchanged, with no shift.
     */
    public ListaAjustePosteriorNDResponse busquedaCompAjusPostND(String perTributario, int page, int perPage) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);

        Call<ListaAjustePosteriorNDResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).busquedaCompAjusPostND(perTributario, params);

        Response<ListaAjustePosteriorNDResponse> response = respuesta.execute();
        validaResponse(response, "busquedaCompAjusPostND");

        return response.body();
    }

}
