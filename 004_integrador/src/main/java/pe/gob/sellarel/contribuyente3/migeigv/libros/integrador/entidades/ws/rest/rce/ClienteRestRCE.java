package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ContabilidadContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Contribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.UITContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaCiiuResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ContribuyenteBloqueado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.GeneraIdResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListInconsisPorCPResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCompararResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ValidadorSireResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestUtil;

import retrofit2.Call;
import retrofit2.Response;

public class ClienteRestRCE extends ClienteRestUtil {

    private static final Logger LOGGER = Logger.getLogger(ClienteRestRCE.class);
    private volatile static ClienteRestRCE instance = null;
    public static final String MSJ_ERROR_GENERAL = "Ocurrió un error interno, vuelva a intentarlo en unos instantes.";

    /**
     * Refuses a second construction, such as one made by reflection, once the singleton exists.
     * The check only works after getInstance has assigned instance.
     */
    protected ClienteRestRCE() {

        /* Protección contra la reflexión */
        if (instance != null)
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");

    }

    /**
     * Every call overwrites the global TOKEN before returning the shared instance. The token
     * therefore applies to all later requests from any holder of the instance, not only to this
     * caller's requests. The double-checked lock depends on instance being volatile, so another
     * thread never sees a partly built object.
     */
    public static ClienteRestRCE getInstance(String token) {
        VariablesGlobales.TOKEN = token;
        if (instance == null) {
            synchronized (ClienteRestRCE.class) {
                if (instance == null) {
                    instance = new ClienteRestRCE();
                }
            }
        }
        return instance;
    }

    /**
     * Genera ID.
     *
     * @param perTributario
     * @return
     * @throws Exception
     */
    public GeneraIdResponse generaId(String perTributario) throws Exception {
        // Every call builds its operations against the same base path with a value of 120 passed
        // to obtenerOperacionesRest. The blocked-taxpayer services use the ssco sub-path instead.
        Call<GeneraIdResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).generaId(perTributario);
        // execute() runs synchronously and blocks the calling thread until the response or an I/O
        // failure.
        Response<GeneraIdResponse> response = respuesta.execute();
        validaResponse(response, "generaId");
        // The body is returned only after validaResponse passes, so a null here means a successful
        // response with an empty body.
        return response.body();
    }

    /**
     * Consulta de lista de CIIU del contribuyente.
     *
     * @param numRucConsulta
     * @return
     * @throws Exception
     */
    public List<ConsultaCiiuResponse> consultaCiiu(String numRucConsulta) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("numRuc", numRucConsulta);
        Call<List<ConsultaCiiuResponse>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaCiiu(params);
        Response<List<ConsultaCiiuResponse>> response = respuesta.execute();
        validaResponse(response, "consultaCiiu");
        return response.body();

    }

    /**
     * Consulta de rango de Contabilidad del Contribuyente.
     *
     * @return
     * @throws Exception
     */
    public ContabilidadContribuyente consultaContabilidadContribuyente() throws Exception {
        Call<ContabilidadContribuyente> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .contabilidadContribuyente();
        Response<ContabilidadContribuyente> response = respuesta.execute();
        validaResponse(response, "consultaContabilidadContribuyente");
        return response.body();
    }

    /**
     * Consulta de rango de Contabilidad del Contribuyente. Filtro de periodo
     *
     * @param periodo
     * @return
     * @throws Exception
     */
    public ContabilidadContribuyente consultaContabilidadContribuyenteConPeriodo(String periodo) throws Exception {
        Call<ContabilidadContribuyente> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .contabilidadContribuyenteConPeriodo(periodo);
        Response<ContabilidadContribuyente> response = respuesta.execute();
        validaResponse(response, "consultaContabilidadContribuyenteConPeriodo");
        return response.body();
    }

    /**
     * Servicio de consulta del UIT del Contribuyente por Periodo.
     *
     * @param periodo
     * @return
     * @throws Exception
     */
    public UITContribuyente consultaUITContribuyente(String periodo) throws Exception {
        Call<UITContribuyente> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .uitContribuyente(periodo);
        Response<UITContribuyente> response = respuesta.execute();
        validaResponse(response, "consultaUITContribuyente");
        return response.body();
    }

    /**
     * Servicio para consultar si el contribuyente se encuentra bloqueado
     *
     * @return
     * @throws Exception
     */
    public ContribuyenteBloqueado consultaContribuyenteBloqueado() throws Exception {
        Call<ContribuyenteBloqueado> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/ssco/", 120)
                .ContribuyenteBloqueado();
        Response<ContribuyenteBloqueado> response = respuesta.execute();
        validaResponse(response, "consultaContribuyenteBloqueado");
        return response.body();
    }

    /**
     * Servicio para consultar si el contribuyente se encuentra bloqueado - CODE
     *
     * @return
     */
    public ResponseData consultaContribuyenteBloqueado_CODE() {

        // Raw type, so that generarRespuesta can handle this call's response without generics.
        Response responseBody;
        try {
            Call<ResponseData> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/ssco/", 120)
                    .ContribuyenteBloqueado_CODE();

            responseBody = respuesta.execute();

            return generarRespuesta(responseBody);

        } catch (ConnectException e) {
            return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
        } catch (Exception e) {
            return new ResponseData(false, 500, e.getMessage(), "error:reemplazo");
        }

    }

    /**
     * Metodo que permitira generar la respuesta
     *
     * @param responseBody
     * @return Respuesta
     * @throws Exception En caso no se pueda leer el cuerpo de error
     */
    private ResponseData generarRespuesta(Response responseBody) throws Exception {
        ResponseData errorClienteMige;
        ObjectMapper mapper = new ObjectMapper();

        if (responseBody.isSuccessful()) {
            // The cast relies on the raw Response coming from a Call<ResponseData>; any other body
            // type would fail here with ClassCastException.
            return (ResponseData) responseBody.body();
        } else if (!(responseBody.code() == 422 || responseBody.code() == 500)) {
            return new ResponseData(false, responseBody.code(), responseBody.errorBody().string(), responseBody.message());
        } else {
            // If a 422 or 500 body is not ResponseData JSON, the parse exception goes to the
            // caller, where the generic catch turns it into a 500 ResponseData.
            errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ResponseData.class);
            return errorClienteMige;
        }
    }

    /**
     * Consulta de existencia del contribuyente
     *
     * @return
     * @throws Exception
     */
    public Contribuyente consultarExistenciaContribuyente() throws Exception {
        Call<Contribuyente> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .existeContribuyente();
        Response<Contribuyente> response = respuesta.execute();
        validaResponse(response, "consultarExistenciaContribuyente");
        return response.body();
    }

    /**
     * Consulta de existencia del contribuyente
     *
     * @return
     * @throws Exception
     */
    public Contribuyente consultarExistenciaContribuyenteNumDocIden() throws Exception {
        Call<Contribuyente> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .existeContribuyenteNumDocIden();
        Response<Contribuyente> response = respuesta.execute();
        validaResponse(response, "consultarExistenciaContribuyenteNumDocIden");
        return response.body();
    }

    /**
     * Turns any non-2xx response into an ExceptionSIRE; a successful response passes through
     * untouched. A 422 body is parsed as ErrorClienteMige so the server's cod, msg, exc and
     * per-field errors reach the caller. Every other status code yields an exception carrying only
     * the numeric code as text, for example "404".
     */
    private <T> void validaResponse(Response<T> response, String metodo) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        if (!response.isSuccessful()) {
            if (response.code() == 422) {
                // errorBody() is read once here; a second string() call on the same body is not
                // expected to return the content again. If the 422 body is not valid
                // ErrorClienteMige JSON, the Jackson exception propagates in place of the
                // ExceptionSIRE.
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),
                        ErrorClienteMige.class);
                // Each per-field error is logged before throwing, so the details stay in the log
                // even when the caller only shows the top-level message. This loop fails with a
                // NullPointerException if the parsed body has no errors list.
                for (Errors error : errorClienteMige.getErrors()) {
                    LOGGER.error("Error en el servicio <" + metodo + "> cod: " + error.getCod() + " msg: "
                            + error.getMsg());
                }
                throw ExceptionSIRE.builder().cod(errorClienteMige.getCod()).msg(errorClienteMige.getMsg())
                        .exc(errorClienteMige.getExc()).errors(errorClienteMige.getErrors()).build();
            } else {
                LOGGER.error("Error en el servicio <" + metodo + "> cod: " + response.raw().code() + " msg: "
                        + response.raw().message());
                throw ExceptionSIRE.builder().cod(String.valueOf(response.raw().code())).build();
            }
        }
    }

    /**
     * Queries the proposal for the period taken from the filter. codTipoOpe, page and perPage are
     * always sent, even when null. Each optional filter is added only when not null or empty, so a
     * blank field means no filter is applied rather than a match on an empty value.
     */
    public ListaPropuestaResponse busquedaPropuesta(BusquedaRCERequest filtro) throws Exception {
        String periodo = filtro.getPerPeriodoTributario();
        Map<String, Object> params = new HashMap<>();
        params.put("codTipoOpe", filtro.getCodTipoOpe());
        if (!Util.isNullorEmptyString(filtro.getMontoDesde()))
            params.put("mtoDesde", filtro.getMontoDesde());
        if (!Util.isNullorEmptyString(filtro.getMontoHasta()))
            params.put("mtoHasta", filtro.getMontoHasta());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni()))
            params.put("fecEmisionIni", filtro.getFecEmisionIni());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin()))
            params.put("fecEmisionFin", filtro.getFecEmisionFin());
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente()))
            params.put("numDocAdquiriente", filtro.getNumDocAdquiriente());
        if (!Util.isNullorEmptyString(filtro.getCodCar()))
            params.put("codCar", filtro.getCodCar());
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP()))
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        // The filter's serie and numCp fields go out as numSerieCDP and numCDP; the query keys
        // differ from the bean property names.
        if (!Util.isNullorEmptyString(filtro.getSerie()))
            params.put("numSerieCDP", filtro.getSerie());
        if (!Util.isNullorEmptyString(filtro.getNumCp()))
            params.put("numCDP", filtro.getNumCp());
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia()))
            params.put("codInconsistencia", filtro.getCodInconsistencia());
        params.put("page", filtro.getPage());
        params.put("perPage", filtro.getPerPage());
        Call<ListaPropuestaResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .buscarPropuestaRCE(periodo, params);
        Response<ListaPropuestaResponse> response = respuesta.execute();
        validaResponse(response, "busquedaPropuesta");
        return response.body();
    }

    /**
     * numRuc is accepted but not sent; only the period and paging reach the service.
     */
    public ListaCompararResponse consultarComprobantesComparacion(String numRuc, String periodo, Integer page, Integer perPage) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);
        Call<ListaCompararResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .consultarComprobantesComparacion(periodo, params);

        Response<ListaCompararResponse> response = respuesta.execute();
        validaResponse(response, "consultarComprobantesComparacion");
        return response.body();
    }

    /**
     * Servicio para validar un archivo SIRE por su nombre y hash
     *
     * @param perPeriodoTributario
     * @param codLibro
     * @param nombreArchivo
     * @param desHashArchivo
     * @return
     * @throws Exception
     */
    public ValidadorSireResponse validarArchivoSIRE(String perPeriodoTributario, String codLibro, String nombreArchivo, String desHashArchivo) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("nombrearchivo", nombreArchivo);
        params.put("deshasharchivo", desHashArchivo);
        Call<ValidadorSireResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .validarArchivoSIRE(perPeriodoTributario, codLibro, params);

        Response<ValidadorSireResponse> response = respuesta.execute();
        validaResponse(response, "validarArchivoSIRE");


        return response.body();
    }

    /**
     * Busqueda de CP de la Vista «Excluidos» del RCE
     *
     * @param filtro
     * @return
     * @throws Exception
     */
    public ListaExcluidosResponse busquedaExcluidos(BusquedaRCERequest filtro) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("perTributario", filtro.getPerPeriodoTributario());
        if (!Util.isNullorEmptyString(filtro.getMontoDesde()))
            params.put("montoDesde", filtro.getMontoDesde());
        if (!Util.isNullorEmptyString(filtro.getMontoHasta()))
            params.put("montoHasta", filtro.getMontoHasta());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni()))
            params.put("fecEmisionIni", filtro.getFecEmisionIni());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin()))
            params.put("fecEmisionFin", filtro.getFecEmisionFin());
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente()))
            params.put("numDocIdentidadProveedor", filtro.getNumDocAdquiriente());
        if (!Util.isNullorEmptyString(filtro.getCodCar())) params.put("codCar", filtro.getCodCar());
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP()))
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia()))
            params.put("codInconsistencia", filtro.getCodInconsistencia());
        if (!Util.isNullorEmptyString(filtro.getSerie())) params.put("numSerieCDP", filtro.getSerie());
        if (!Util.isNullorEmptyString(filtro.getNumCp())) params.put("numCDP", filtro.getNumCp());
        params.put("page", filtro.getPage());
        params.put("perPage", filtro.getPerPage());
        Call<ListaExcluidosResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .buscarExcluidosRCE(params);
        Response<ListaExcluidosResponse> response = respuesta.execute();
        validaResponse(response, "busquedaExcluidos");
        return response.body();
    }

    /**
     * Sends the paging values and the two btnLimpiar flags unconditionally, including nulls. Only
     * the period from the filter is used out of its search fields.
     */
    public ListaPropuestaResponse actualizarPropuesta(BusquedaRCERequest filtro) throws Exception {
        String periodo = filtro.getPerPeriodoTributario();
        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", filtro.getCodOrigenEnvio());
        params.put("btnLimpiarMaxPage", filtro.getBtnLimpiarMaxPage());
        params.put("btnLimpiarMax", filtro.getBtnLimpiarMax());
        params.put("page", filtro.getPage());
        params.put("perPage", filtro.getPerPage());
        Call<ListaPropuestaResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .actualizarPropuestaRCE(periodo, params);

        Response<ListaPropuestaResponse> response = respuesta.execute();
        validaResponse(response, "actualizarPropuesta");

        return response.body();
    }

    /**
     * Exportar Excluidos del RCE
     *
     * @param filtro
     * @param codTipoArchivo
     * @param codOrigenEnvio
     * @return
     * @throws Exception
     */
    public Ticket exportPropuestaExcluidos(BusquedaRCERequest filtro, int codTipoArchivo, int codOrigenEnvio) throws Exception {
        String periodo = filtro.getPerPeriodoTributario();
        Map<String, Object> params = new HashMap<>();
        if (!Util.isNullorEmptyString(filtro.getMontoDesde()))
            params.put("montoDesde", filtro.getMontoDesde());
        if (!Util.isNullorEmptyString(filtro.getMontoHasta()))
            params.put("montoHasta", filtro.getMontoHasta());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni()))
            params.put("fechaDesde", filtro.getFecEmisionIni());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin()))
            params.put("fechaHasta", filtro.getFecEmisionFin());
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente()))
            params.put("numRucCliente", filtro.getNumDocAdquiriente());
        if (!Util.isNullorEmptyString(filtro.getCodCar())) params.put("codCar", filtro.getCodCar());
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP()))
            params.put("tipoDocumento", filtro.getCodTipoCDP());
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia()))
            params.put("codInconsistencia", filtro.getCodInconsistencia());
        if (!Util.isNullorEmptyString(filtro.getSerie())) params.put("numSerieCDP", filtro.getSerie());
        if (!Util.isNullorEmptyString(filtro.getNumCp())) params.put("numCDP", filtro.getNumCp());
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("codOrigenEnvio", codOrigenEnvio);

        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .exportarCPExcluidosRCE(periodo, params);

        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportPropuestaExcluidos");
        return response.body();
    }

    /**
     * Consultar informacion de la inconsistencia por el comprobante.
     *
     * @param numRuc
     * @param perPeriodoTributario
     * @param codTipoCDP
     * @param numSerieCDP
     * @param numCDP
     * @param codCar
     * @param codOrigen
     * @return
     * @throws Exception
     */
    public List<ListInconsisPorCPResponse> consultarInconsistenciaPorComprobante(String numRuc,
                                                                                 String perPeriodoTributario,
                                                                                 String codTipoCDP, String numSerieCDP,
                                                                                 String numCDP, String codCar, String codOrigen
    ) throws Exception {
        String periodo = perPeriodoTributario;
        Map<String, Object> params = new HashMap<>();
        params.put("codTipoCDP", codTipoCDP);
        params.put("numSerieCDP", numSerieCDP);
        params.put("numCDP", numCDP);
        params.put("codCar", codCar);
        params.put("codOrigen", codOrigen);

        Call<List<ListInconsisPorCPResponse>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .consultarInconsistenciaPorComprobante(periodo, params);

        Response<List<ListInconsisPorCPResponse>> response = respuesta.execute();
        validaResponse(response, "consultarInconsistenciaPorComprobante");
        return response.body();
    }


    /**
     * Export request returning a Ticket. The process, file type and correlative codes are always
     * sent. The search filters follow the same null-or-empty rule as busquedaPropuesta, except the
     * document number goes out as rucClienteProveedor.
     */
    public Ticket exportarPropuesta(BusquedaRCERequest filtro, int codTipoArchivo, int codOrigenEnvio,
                                    String codProceso, String codTipoCorrelativo) throws Exception {
        String periodo = filtro.getPerPeriodoTributario();
        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoOpe", filtro.getCodTipoOpe());
        params.put("codProceso", codProceso);
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("codTipoCorrelativo", codTipoCorrelativo);
        if (!Util.isNullorEmptyString(filtro.getMontoDesde()))
            params.put("mtoDesde", filtro.getMontoDesde());
        if (!Util.isNullorEmptyString(filtro.getMontoHasta()))
            params.put("mtoHasta", filtro.getMontoHasta());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni()))
            params.put("fecEmisionIni", filtro.getFecEmisionIni());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin()))
            params.put("fecEmisionFin", filtro.getFecEmisionFin());
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente()))
            params.put("rucClienteProveedor", filtro.getNumDocAdquiriente());
        if (!Util.isNullorEmptyString(filtro.getCodCar()))
            params.put("codCar", filtro.getCodCar());
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP()))
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        if (!Util.isNullorEmptyString(filtro.getSerie()))
            params.put("numSerieCDP", filtro.getSerie());
        if (!Util.isNullorEmptyString(filtro.getNumCp()))
            params.put("numCDP", filtro.getNumCp());
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia()))
            params.put("codInconsistencia", filtro.getCodInconsistencia());

        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarPropuestaRCE(periodo, params);
        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportarPropuesta");
        return response.body();
    }

    public Ticket exportarDetalleCasillaVistaComparadaTicket(String periodo, String numCasilla, int codOrigenEnvio) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarDetalleCasillaVistaComparadaTicket(periodo, numCasilla, params);
        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportarDetalleCasillaVistaComparadaTicket");

        return response.body();
    }


}
