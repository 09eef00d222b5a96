/*
 * Exposes a JAX-RS REST interface that lists, starts and cancels long-running bulk jobs over
 * accounting book files, each job identified by the text numRuc + codLibro + perTributario. Most
 * POST endpoints follow one path: read the path values and a JSON body map, answer 422 when a
 * required parameter is missing, answer 422 with body code 505 when the key is already in
 * App.PROCESOS, then choose a worker by codLibro and hand it to the shared App.executor. The reply
 * is sent as soon as the job is queued. Several endpoints also overwrite process-wide static
 * settings such as Parametros.RUTA_APP and DBConex.PATH_APP, so every later request and running
 * job sees whichever value was written last.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.rest;

import java.io.File;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.AjustPostAntSireNoDomRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.AjustPostAntSireRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.AjustPostAntSireSimplificadoRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.AjustesPostNDRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.AjustesPostRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.BotonValidarImportarRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.BotonValidarPersonalizadoRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.BotonValidarReemplazoRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.CompararRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.DescargaPersonalizadoRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.EnvioInformacionRceServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.ImportarDatosComplementariosRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.ImportarIncluirExcluirRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.ImportarRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.PreliminarNoDomRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.PreliminarRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.ReemplazoRCEServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.personalizado.PersonalizadoRceServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidacionFuncionalRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.validador.ValidacionParametricoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.ProcesoMasivoService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.AceptarPropuestaServiceThead;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.AjustesPostServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.AjustesPosterioresAntServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.AjustesPosterioresAntSimplificadoServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.CompararServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.DescargaPersonalizadoServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.ImportarPreliminarServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.ImportarServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.MigrarDescargaPersonalizadoServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.ProcesoMasivoServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.ReemplazoServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.RegistrarPreliminarServiceThread;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.services.impl.ExportacionServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.MapUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ParamUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Parametros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.SqliteMasivoParam;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

@Path("/")
public class ProcesosMasivosRestService {

    /**
     * Most endpoints use this logger at debug level to dump the whole PROCESOS map before doing
     * any work, so debug output grows with the number of tracked jobs.
     */
    private static final Logger LOGGER = Logger.getLogger(ProcesosMasivosRestService.class);

    /**
     * Returns App.PROCESOS as the data payload, so the JSON lists every key tracked at the moment
     * of serialization with its stored value. The map object itself is handed to the response, and
     * nothing is filtered or sorted.
     */
    @GET
    @Path("/proceso")
    @Produces(MediaType.APPLICATION_JSON)
    public Response listarProcesos() throws Exception {
        LOGGER.debug("comienza");
        // The loop only logs each entry and has no effect on the reply.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });
        ResponseData response = new ResponseData();

        response.setData(App.PROCESOS);
        return Response.ok(response).build();
    }

    /**
     * Takes no parameters and serves whatever App.info holds at the time of the call, wrapped in a
     * ResponseData.
     */
    @GET
    @Path("/info")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getInfo() throws Exception {
        LOGGER.debug("info");
        ResponseData response = new ResponseData();
        response.setData(App.info);

        return Response.ok(response).build();
    }

    /**
     * Writes state 20 to the ticket of every tracked job in one call. After storing rutaApp, it
     * walks App.PROCESOS, rebuilds a KeyUsu from each concatenated key and passes the stored value
     * as the ticket number to actualizarEstadoTicket. The entries stay in PROCESOS. It shares its
     * Java name with the /preliminarregistrado endpoint, and the two differ only in their
     * parameters.
     */
    @POST
    @Path("/procesomasivo/darbaja")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response enviarPreliminarRegistrado(Map<String, Object> params) {
        try {
            // obtainRequiredParam is asked for a String; if it throws for any reason, the catch
            // below answers 422 and no ticket is touched.
            String rutaApp = MapUtil.obtainRequiredParam(params, "rutaApp", String.class);
            // Both static paths are set before the service is created, so this service and
            // anything else in the JVM that reads them afterwards sees the caller's folder.
            Parametros.RUTA_APP = rutaApp;
            DBConex.PATH_APP = rutaApp;
        } catch (Exception e) {
            return Response.status(422).entity(new ResponseData(false, 422, null, "falta parametro rutaApp")).build();
        }
        // A single service instance serves every entry of the loop below.
        ProcesoMasivoService proService = new ProcesoMasivoServiceImpl();
        App.PROCESOS.forEach((k, v) -> {
            // Each entry gets its own update map with cod_esta_proceso set to 20, the same state
            // that cancelarProceso writes for a single ticket.
            Map<String, Object> update = new HashMap<>();
            update.put("cod_esta_proceso", "20");
            try {
                LOGGER.debug(" data.....Key: " + k + ": Value: " + v);
                // la clave es numRuc (11) + codLibro (6) + perTributario (6)
                KeyUsu keyUsu = new KeyUsu(k.substring(0, 11), k.substring(11, 17), k.substring(17, 23));
                // The map value v stands in for the ticket number here. Any exception from the
                // update is also absorbed by the empty catch, so one failing ticket does not stop
                // the rest.
                proService.actualizarEstadoTicket(keyUsu, v, update);
            } catch (Exception e1) {
            }
        });
        // The reply is always 200 with a fresh ResponseData, however many entries were skipped or
        // failed.
        return Response.ok(new ResponseData()).build();
    }

    /**
     * Cancels one job. It flags the key in App.CANCELADOS, drops the key from App.PROCESOS so that
     * a new job for the same RUC, book and period is accepted again, and then sets the ticket
     * named by numTicket in the body to state 20.
     */
    @POST
    @Path("/proceso/{numRuc}/{codLibro}/{perTributario}/cancelar")
    @Produces(MediaType.APPLICATION_JSON)
    public Response cancelarProceso(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, Map<String, String> params) {

        try {
            // The body is typed Map<String, String> here, but it goes through the same
            // obtainRequiredParam lookup. A missing rutaApp ends the call with 422 before either
            // map is changed.
            String rutaApp = MapUtil.obtainRequiredParam(params, "rutaApp", String.class);
            Parametros.RUTA_APP = rutaApp;
            DBConex.PATH_APP = rutaApp;
        } catch (Exception e) {
            return Response.status(422).entity(new ResponseData(false, 422, null, "falta parametro rutaApp")).build();
        }
        try {
            ProcesoMasivoService proService = new ProcesoMasivoServiceImpl();
            Map<String, Object> update = new HashMap<>();
            update.put("cod_esta_proceso", "20");
            // KeyUsu carries the three path values. Its getters are joined below in the same order
            // as the raw path values on the line before, so both maps see one identical key.
            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            LOGGER.info("INICIA CANCELACION");
            // The value "1" only marks presence. The key has the same form that every submit
            // endpoint checks against PROCESOS.
            App.CANCELADOS.put(numRuc + codLibro + perTributario, "1");
            // Removing the entry is what lets a later submit for this key pass the 505 busy check.
            App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());

            // numTicket is read from the body only at this point. If it is absent, get returns
            // null and toString throws, which leads to the 500 branch after both maps have already
            // been updated.
            proService.actualizarEstadoTicket(keyUsu, params.get("numTicket").toString(), update);

            LOGGER.info(
                "Se actualizo ticket " + params.get("numTicket").toString());

            return Response.ok(new ResponseData()).build();
        } catch (Exception e) {
            final ResponseData response = new ResponseData();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(e.getMessage());
            return Response.status(500).entity(response).build();
        }
    }

    /**
     * Looks up one job by its full key, sent as a single path segment such as the 11-digit RUC
     * followed directly by the 6-character book and period codes, and returns the value stored for
     * that key.
     */
    @GET
    @Path("/proceso/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response buscaProcesos(@PathParam("id") String id) throws Exception {

        final ResponseData response = new ResponseData();
        // An unknown key is answered with HTTP 422 and body code 505. This is the same pair that
        // the submit endpoints use for a busy key, so its meaning depends on which endpoint
        // returned it.
        if (!App.PROCESOS.containsKey(id)){
            return Response.status(422).entity(new ResponseData(false, 505, null)).build();
        }

        // containsKey and get are two separate reads, so the value is whatever the map holds at
        // the moment get runs.
        response.setData(App.PROCESOS.get(id));
        return Response.ok(response).build();
    }

    /**
     * Stores connection settings that later jobs read from static fields. rutaApp, token and
     * endPointTus are required, while proxy and endPointBase are optional. Nothing is queued, and
     * the stored values stay in place until the next call overwrites them.
     */
    @POST
    @Path("/proceso/token")
    @Produces(MediaType.APPLICATION_JSON)
    public Response registrarPreliminar(Map params) {
        ResponseData response = new ResponseData();
        try {
            // The three checks run one after another, and each one overwrites both code and
            // message. With several parameters missing, the reply reports the last one found: for
            // example, missing token and endPointTus gives code 103.
            if (!params.containsKey("token")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro token no enviado.");
            }
            if (!params.containsKey("rutaApp")) {
                response.setCode(102);
                response.setStatus(false);
                response.setMsg("Parametro rutaApp no enviado.");
            }
            if (!params.containsKey("endPointTus")) {
                response.setCode(103);
                response.setStatus(false);
                response.setMsg("Parametro endPointTus no enviado.");
            }

            // A status cleared by any of the checks above ends the call with 422 before any static
            // field is written, so a partial set of settings is never stored.
            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }
            // String concatenation does not throw here. It stores the text form of the body value,
            // whatever its JSON type.
            Parametros.RUTA_APP = params.get("rutaApp") + "";
            DBConex.PATH_APP =  params.get("rutaApp") + "";

            Parametros.TOKEN = params.get("token") + "";
            Parametros.ENDPOINT_ENVIOS_FILE = params.get("endPointTus") + "";
            // proxy and endPointBase are not checked. When either is absent, concatenating null
            // with an empty string stores the four-letter text null in the static field.
            Parametros.PROXY = params.get("proxy") + "";
            Parametros.ENDPOINT_BASE = params.get("endPointBase") + "";
        } catch (Exception ex) {
            // Only unexpected runtime errors reach this branch, and they are reported as 500 with
            // the exception's message.
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        // On success, the ResponseData used by the checks is returned as it was created.
        return Response.ok(response).build();
    }

    /**
     * Queues a replacement job for the file at rutaArchivo. codLibro 140000 runs
     * ReemplazoServiceThread; every other book value loads the RCE validation rules and then runs
     * ReemplazoRCEServiceThread.
     */
    @POST
    @Path("/preliminar/{numRuc}/{codLibro}/{perTributario}/reemplazar")
    @Produces(MediaType.APPLICATION_JSON)
    public Response procesarReemplazo(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, Map params) {
        // Logs every tracked key and value before any check. The same loop opens most endpoints
        // below and serves only as diagnostic output.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            // KeyUsu is built before validation but is used only once every check has passed.
            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);
            // numTicket and rutaArchivo are both required. If both are missing, the later check
            // overwrites the earlier one and the reply carries code 101.
            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }
            
            // Busy check: a key already present in PROCESOS means a job for this RUC, book and
            // period is tracked, so the request is refused with body code 505 instead of queuing a
            // second job for it.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            // File only wraps the path text, and the path is not checked here. Problems with the
            // file therefore show up inside the worker, after this method has already answered
            // 200.
            File file = new File(params.get("rutaArchivo").toString());

            LOGGER.debug("NUMERO TICKET ... " + params.get("numTicket").toString());
            LOGGER.debug("RUTA ARCHIVO ... " + params.get("rutaArchivo").toString());
            // Only the exact text 140000 selects the sales branch. Any other codLibro, not only
            // 080000, is handled as purchases.
            if (codLibro.equals("140000")) {
                LOGGER.debug("EJECUTA REEMPLAZO VENTAS ... ");
                App.executor.execute(new ReemplazoServiceThread(keyUsu, file, params.get("numTicket").toString()));
            } else {
                LOGGER.debug("EJECUTA REEMPLAZO COMPRAS ... ");
                // Both RCE validation rule sets are loaded on the request thread before queuing,
                // so a load failure is answered with 500 and no job starts. Among the methods
                // shown, only this one loads them.
                ValidacionParametricoRCE.cargarJsonValidaciones();
                ValidacionFuncionalRCE.cargarJsonValidaciones();


                // execute hands the runnable to the shared executor and returns at once. The reply
                // neither waits for the job nor reports how it ends.
                App.executor.execute(new ReemplazoRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));
            }

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Throwable ex) {
            LOGGER.error(ex);
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    /**
     * Queues an import of a proposal file. Only two books are accepted: 140000 goes to
     * ImportarServiceThread and 080000 to ImportarRCEServiceThread, while any other value is
     * refused with code 102.
     */
    @POST
    @Path("/propuesta/{numRuc}/{codLibro}/{perTributario}/importarcp")
    @Produces(MediaType.APPLICATION_JSON)
    public Response importarPropuesta(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, Map params) {
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {
            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);
            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // The busy check runs before the book check, so a tracked key is answered with 505
            // even when the book would otherwise be refused.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            // The path is wrapped without being checked, as in the other file-based endpoints.
            File file = new File(params.get("rutaArchivo").toString());

            if (codLibro.equals("140000")) {
                App.executor.execute(new ImportarServiceThread(keyUsu, file, params.get("numTicket").toString()));
            } else if (codLibro.equals("080000")) {
                App.executor.execute(new ImportarRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));
            } else {
                response.setCode(102);
                response.setStatus(false);
                response.setMsg("codLibro no autorizado");
                return Response.status(422).entity(response).build();
            }

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }
    
    /**
     * Same flow and checks as importarPropuesta. For 080000 it queues the complementary-data
     * worker, and for 140000 it queues the same ImportarServiceThread as the plain proposal
     * import.
     */
    @POST
    @Path("/propuesta/{numRuc}/{codLibro}/{perTributario}/importarcpdatoscomplementarios")
    @Produces(MediaType.APPLICATION_JSON)
    public Response importarPropuestaDatosComplementarios(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, Map params) {
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {
            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);
            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            File file = new File(params.get("rutaArchivo").toString());

            if (codLibro.equals("140000")) {
                App.executor.execute(new ImportarServiceThread(keyUsu, file, params.get("numTicket").toString()));
            } else if (codLibro.equals("080000")) {
                // The RCE worker receives the same key, file and ticket as the other workers and
                // differs only in the class queued.
                App.executor.execute(
                        new ImportarDatosComplementariosRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));
            } else {
                response.setCode(102);
                response.setStatus(false);
                response.setMsg("codLibro no autorizado");
                return Response.status(422).entity(response).build();
            }

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }


    /**
     * Purchases-only import (080000) of include and exclude data. The book is checked before the
     * body, so a wrong book is refused with 102 even when numTicket or rutaArchivo is also
     * missing.
     */
    @POST
    @Path("/propuesta/{numRuc}/{codLibro}/{perTributario}/importarincluirexcluir")
    @Produces(MediaType.APPLICATION_JSON)
    public Response importarincluirexcluir(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, Map params) {

        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {
            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // Unlike the sales-or-purchases endpoints, this method rejects every other book
            // outright, including 140000.
            if (!codLibro.equals("080000")) {
                response.setCode(102);
                response.setStatus(false);
                response.setMsg("codLibro no autorizado");
                return Response.status(422).entity(response).build();
            }

            // This text is the message of a successful reply; any failing check below replaces it
            // with its own message.
            response.setMsg("MICROSERVICIO IMPORTAR PRELIMINAR");

            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }
            
            // A key already tracked in PROCESOS is refused with 505 before the file is even
            // wrapped.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            File file = new File(params.get("rutaArchivo").toString());

             // The worker is queued without any branching, because only 080000 can reach this
             // line.
             App.executor.execute(new ImportarIncluirExcluirRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    // preliminar no domiciliados
    @POST
    @Path("/preliminar/{numRuc}/{codLibro}/{perTributario}/preliminarnodomiciliados")
    @Produces(MediaType.APPLICATION_JSON)
    public Response preliminarnodomiciliados(@PathParam("numRuc") String numRuc,
            @PathParam("codLibro") String codLibro, @PathParam("perTributario") String perTributario, Map params) {

        // Purchases-only (080000) import of the preliminary for non-domiciled records. The steps
        // are the same as in importarincluirexcluir: book check, parameter checks, busy check,
        // then PreliminarNoDomRCEServiceThread is queued.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // Refusing before reading the body means a wrong book gives code 102 whatever the body
            // holds.
            if (!codLibro.equals("080000")) {
                response.setCode(102);
                response.setStatus(false);
                response.setMsg("codLibro no autorizado");
                return Response.status(422).entity(response).build();
            }

            // This becomes the message of a successful reply unless a later check overwrites it.
            response.setMsg("MICROSERVICIO IMPORTAR PRELIMINAR");

            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // The same 505 busy refusal used by every job endpoint, keyed by the concatenated path
            // values.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            File file = new File(params.get("rutaArchivo").toString());

            // The file path and ticket pass to the worker unchanged; the reply is sent without
            // waiting for it.
            App.executor.execute(new PreliminarNoDomRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    // Ajustes posteriores de anteriores
    @POST
    @Path("/ajustesposteriores/{numRuc}/{codLibro}/{perTributario}/AjustesPosterioresAnteriores")
    @Produces(MediaType.APPLICATION_JSON)
    public Response AjustesPosterioresAnteriores(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, Map params) {

        // Queues prior-period adjustments with no book check. 140000 selects
        // AjustesPosterioresAntServiceThread and any other codLibro selects the SIRE purchases
        // worker AjustPostAntSireRCEServiceThread.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // Success message set before validation; a missing parameter replaces it.
            response.setMsg("MICROSERVICIO IMPORTAR AJUSTE POSTERIOR ANTERIOR");

            // With both parameters missing, code 101 from the second check is the one returned.
            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // Busy keys are refused with 505, so at most one tracked job per RUC, book and period
            // is started from here.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            File file = new File(params.get("rutaArchivo").toString());

            LOGGER.debug("NUMERO TICKET ... " + params.get("numTicket").toString());
            LOGGER.debug("RUTA ARCHIVO ... " + params.get("rutaArchivo").toString());

            // The branch is an exact text match, so book values other than 140000 fall to the
            // purchases worker.
            if(codLibro.equals("140000")){
                LOGGER.debug("EJECUTA CARGA AJUSTES POSTERIORES ANTERIORES VENTAS ... ");
                App.executor.execute(new AjustesPosterioresAntServiceThread(keyUsu, file, params.get("numTicket").toString()));
            } else {
                LOGGER.debug("EJECUTA CARGA AJUSTES POSTERIORES ANTERIORES COMPRAS ... ");
                App.executor.execute(new AjustPostAntSireRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));
            }

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    // Ajustes posteriores de anteriores no domiciliados
    @POST
    @Path("/ajustesposteriores/{numRuc}/{codLibro}/{perTributario}/AjustesPosterioresAnterioresND")
    @Produces(MediaType.APPLICATION_JSON)
    public Response AjustesPosterioresAnterioresND(@PathParam("numRuc") String numRuc,
            @PathParam("codLibro") String codLibro, @PathParam("perTributario") String perTributario, Map params) {

        // Prior-period adjustments for non-domiciled purchases. Only 080000 is accepted here,
        // whereas the /ajustesnd import endpoint below accepts only 080500.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // The book check comes first, so a rejected book never reaches the parameter or busy
            // checks.
            if (!codLibro.equals("080000")) {
                response.setCode(102);
                response.setStatus(false);
                response.setMsg("codLibro no autorizado");
                return Response.status(422).entity(response).build();
            }

            // Message of a successful reply; any failing check below overwrites it.
            response.setMsg("MICROSERVICIO IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO");

            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // Refused with body code 505 while a job for this key is tracked.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            File file = new File(params.get("rutaArchivo").toString());

            // Queued without branching, because the book has already been fixed to 080000 above.
            App.executor.execute(new AjustPostAntSireNoDomRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    // Ajustes posteriores de anteriores simplificado
    @POST
    @Path("ajustesposteriores/{numRuc}/{codLibro}/{perTributario}/AjustesPosterioresAnterioresSimplificado")
    @Produces(MediaType.APPLICATION_JSON)
    public Response AjustesPosterioresAnterioresSimplificado(@PathParam("numRuc") String numRuc,
            @PathParam("codLibro") String codLibro, @PathParam("perTributario") String perTributario, Map params) {

        // Simplified prior-period adjustments. The @Path value has no leading slash, which JAX-RS
        // ignores, so the route resolves under /ajustesposteriores like its siblings. 140000
        // selects the sales worker and any other book the SIRE purchases worker.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // Message of a successful reply; replaced when a parameter is missing.
            response.setMsg("MICROSERVICIO IMPORTAR AJUSTE POSTERIOR ANTERIOR SIMPLIFICADO");

            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // Refused with 505 while the key is tracked, before the file is wrapped.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            File file = new File(params.get("rutaArchivo").toString());

            LOGGER.debug("NUMERO TICKET ... " + params.get("numTicket").toString());
            LOGGER.debug("RUTA ARCHIVO ... " + params.get("rutaArchivo").toString());

            // Exact-text match on 140000; every other value, including unknown books, is queued on
            // the purchases side.
            if(codLibro.equals("140000")){
                LOGGER.debug("EJECUTA CARGA AJUSTES POSTERIORES ANTERIORES SIMPLIFICADO VENTAS ... ");
                App.executor.execute(new AjustesPosterioresAntSimplificadoServiceThread(keyUsu, file, params.get("numTicket").toString()));
            } else {
                LOGGER.debug("EJECUTA CARGA AJUSTES POSTERIORES ANTERIORES SIMPLIFICADO COMPRAS ... ");
                App.executor.execute(new AjustPostAntSireSimplificadoRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));
            }

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    // importar el preliminar
    @POST
    @Path("/preliminar/{numRuc}/{codLibro}/{perTributario}/importar")
    @Produces(MediaType.APPLICATION_JSON)
    public Response procesarImportar(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, Map params) {

        // Imports a file into the preliminary. 140000 runs ImportarPreliminarServiceThread and any
        // other codLibro runs PreliminarRCEServiceThread, with no book refused.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        LOGGER.debug("INGRESO AL METODO procesarImportarPreliminar... ");
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // numTicket is checked first and rutaArchivo second; the second check's code wins when
            // both are missing.
            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // The busy check uses the raw path values, giving the same key that cancelarProceso
            // later removes.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            File file = new File(params.get("rutaArchivo").toString());

            LOGGER.debug("NUMERO TICKET ... " + params.get("numTicket").toString());
            LOGGER.debug("RUTA ARCHIVO ... " + params.get("rutaArchivo").toString());

            // Only the exact text 140000 selects sales; everything else goes to the purchases
            // worker.
            if(codLibro.equals("140000")){
                LOGGER.debug("EJECUTA IMPORTAR EN PRELIMINAR VENTAS ... ");
                App.executor.execute(new ImportarPreliminarServiceThread(keyUsu, file, params.get("numTicket").toString()));
            } else {
                LOGGER.debug("EJECUTA IMPORTAR EN PRELIMINAR COMPRAS ... ");
                App.executor.execute(new PreliminarRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));
            }

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    @POST
    @Path("/propuesta/{numRuc}/{codLibro}/{perTributario}/comparar")
    @Produces(MediaType.APPLICATION_JSON)
    public Response compararPropuesta(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, Map params) {

        // Queues a comparison of the proposal against the file at rutaArchivo. 140000 queues
        // CompararServiceThread and any other book CompararRCEServiceThread, with no book refused.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // Both numTicket and rutaArchivo must be present in the body; the last missing one
            // decides the code.
            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // Busy keys are refused with 505 here as well, so a comparison cannot start while
            // another job for the key is tracked.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            File file = new File(params.get("rutaArchivo").toString());

            LOGGER.debug("NUMERO TICKET ... " + params.get("numTicket").toString());
            LOGGER.debug("RUTA ARCHIVO ... " + params.get("rutaArchivo").toString());
            // The worker is chosen by exact text comparison on codLibro.
            if(codLibro.equals("140000")){
                LOGGER.debug("EJECUTA REEMPLAZO VENTAS ... ");
                App.executor.execute(new CompararServiceThread(keyUsu, file, params.get("numTicket").toString()));
            } else {
                LOGGER.debug("EJECUTA REEMPLAZO COMPRAS ... ");
                App.executor.execute(new CompararRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));
            }

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    // AJUSTES POSTERIORES
    @POST
    @Path("/ajustes/{numRuc}/{codLibro}/{perTributario}/importar")
    @Produces(MediaType.APPLICATION_JSON)
    public Response importarAjustPost(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, Map params) {

        // Queues later adjustments from the file at rutaArchivo. 140000 runs
        // AjustesPostServiceThread and any other codLibro AjustesPostRCEServiceThread.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // Message of a successful reply; any failing check below overwrites it.
            response.setMsg("MICROSERVICIO IMPORTAR AJUSTE POSTERIOR");

            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // Refused with 505 while the same RUC, book and period key is tracked.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            File file = new File(params.get("rutaArchivo").toString());

            LOGGER.debug("NUMERO TICKET ... " + params.get("numTicket").toString());
            LOGGER.debug("RUTA ARCHIVO ... " + params.get("rutaArchivo").toString());
            // Exact-text match on 140000; any other book is sent to the purchases worker.
            if(codLibro.equals("140000")){
                LOGGER.debug("EJECUTA CARGA AJUSTE POSTERIOR VENTAS ... ");
                App.executor.execute(new AjustesPostServiceThread(keyUsu, file, params.get("numTicket").toString()));
            } else {
                LOGGER.debug("EJECUTA CARGA AJUSTE POSTERIOR COMPRAS ... ");
                App.executor.execute(new AjustesPostRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));
            }

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    // AJUSTES POSTERIORES NO DOMICILIADOS
    @POST
    @Path("/ajustesnd/{numRuc}/{codLibro}/{perTributario}/importar")
    @Produces(MediaType.APPLICATION_JSON)
    public Response importarAjustPostND(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, Map params) {

        // Queues later adjustments for non-domiciled records through
        // AjustesPostNDRCEServiceThread. It is reached under /ajustesnd and accepts a single book
        // code.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // Unlike the other purchases endpoints, only 080500 is admitted here, and 080000 is
            // refused with code 102.
            if (!codLibro.equals("080500")) {
                response.setCode(102);
                response.setStatus(false);
                response.setMsg("codLibro no autorizado");
                return Response.status(422).entity(response).build();
            }

            // Message of a successful reply; replaced if a parameter check fails.
            response.setMsg("MICROSERVICIO IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO");

            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // The busy key includes 080500 as the book part, so it is tracked apart from 080000
            // jobs of the same RUC and period.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            File file = new File(params.get("rutaArchivo").toString());

            App.executor.execute(new AjustesPostNDRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    @POST
    @Path("/propuesta/{numRuc}/{codLibro}/{perTributario}/aceptarpropuesta")
    @Produces(MediaType.APPLICATION_JSON)
    public Response aceptarPropuesta(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, Map<String, String> params) {

        // Accepts a sales proposal. Only numTicket is required and no file is read; the whole body
        // map is passed to AceptarPropuestaServiceThead.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            // With a single required parameter, the reply on failure is always code 100.
            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // The busy check runs before the book check, so a tracked key gives 505 even for a
            // book that would be refused.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            // Only 140000 reaches the worker; any other book is refused with 102.
            if (!codLibro.equals("140000")) {
                response.setCode(102);
                response.setStatus(false);
                response.setMsg("codLibro no autorizado");
                return Response.status(422).entity(response).build();
            }

            // params is passed as received, typed Map<String, String>, and the worker reads
            // whatever keys it needs from it.
            App.executor.execute(new AceptarPropuestaServiceThead(keyUsu, params));

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    @POST
    @Path("/preliminar/{numRuc}/{codLibro}/{perTributario}/registrarpreliminar")
    @Produces(MediaType.APPLICATION_JSON)
    public Response registrarPreliminar(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, Map<String, String> params) {

        // Registers the preliminary for sales (140000 only). The checks are the same as in
        // aceptarPropuesta, and the body map goes to RegistrarPreliminarServiceThread. JAX-RS
        // tells it apart from the /proceso/token overload by its path.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // numTicket is the only parameter checked; other keys the worker needs are not
            // validated here.
            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // Refused with 505 while the key is tracked, before the book is examined.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            // Books other than 140000 are refused with 102 only after the busy check has passed.
            if (!codLibro.equals("140000")) {
                response.setCode(102);
                response.setStatus(false);
                response.setMsg("codLibro no autorizado");
                return Response.status(422).entity(response).build();
            }

            // The worker runs on the shared executor after this method has answered 200.
            App.executor.execute(new RegistrarPreliminarServiceThread(keyUsu, params));

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    @POST
    @Path("/descargapersonalizado/{numRuc}/{codLibro}/{perTributario}/migrar")
    @Produces(MediaType.APPLICATION_JSON)
    public Response migrarDescargaPersonalizado(@PathParam("numRuc") String numRuc,
            @PathParam("codLibro") String codLibro, @PathParam("perTributario") String perTributario,
            Map<String, String> params) {

        // Migrates a personalized download. 140000 queues MigrarDescargaPersonalizadoServiceThread
        // and 080000 runs PersonalizadoRceServiceImpl.migrarPersonalizado; any other book is
        // refused with 102.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // Only numTicket is validated. rutaApp is read later without a check of its own.
            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // A tracked key is refused with 505 before any static path is written.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)) {
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            // rutaApp is written to both static paths only after the checks pass. When it is
            // absent, the first line stores the text null and the second throws
            // NullPointerException, giving a 500 reply that names that frame.
            Parametros.RUTA_APP = "" + params.get("rutaApp");
            DBConex.PATH_APP = params.get("rutaApp").toString();

            if (codLibro.equals("140000")) {
                App.executor.execute(new MigrarDescargaPersonalizadoServiceThread(keyUsu, params));
            } else if ("080000".equals(codLibro)) {
                // The lambda captures numRuc, perTributario and the params map, and runs on the
                // executor. Anything it throws stays on that thread and is not reported to this
                // caller, who has already received 200.
                App.executor.execute(() -> new PersonalizadoRceServiceImpl()
                    .migrarPersonalizado(numRuc, perTributario, params));
            } else {
                    // Refusal with 102 for books other than 140000 and 080000, after the static
                    // paths were already set.
                    response.setCode(102);
                    response.setStatus(false);
                    response.setMsg("codLibro no autorizado");
                    return Response.status(422).entity(response).build();
            }

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            // The stack trace is printed before the 500 reply, so both the console and the
            // response show the failure.
            ex.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    @POST
    @Path("/descargapersonalizado/{numRuc}/{codLibro}/{perTributario}/descargaTotal")
    @Produces(MediaType.APPLICATION_JSON)
    public Response migrarDescargaPersonalizadoTotal(@PathParam("numRuc") String numRuc,
            @PathParam("codLibro") String codLibro, @PathParam("perTributario") String perTributario,
            Map<String, String> params) {

        // Queues a full personalized download. 140000 uses DescargaPersonalizadoServiceThread,
        // 080000 uses DescargaPersonalizadoRCEServiceThread, and any other book is refused with
        // 102.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // numTicket is required; rutaApp is only read further down.
            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // Refused with 505 while the key is tracked.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)) {
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            // As in the migration endpoint, a missing rutaApp stores the text null in
            // Parametros.RUTA_APP and then fails on toString, which ends in a 500 reply.
            Parametros.RUTA_APP = "" + params.get("rutaApp");
            DBConex.PATH_APP = params.get("rutaApp").toString();

            if (codLibro.equals("140000")) {

                App.executor.execute(new DescargaPersonalizadoServiceThread(keyUsu, params));
            } else {
                // The purchases book is checked after the static paths are written, so a refused
                // request has still changed them.
                if (!"080000".equals(codLibro)) {
                    response.setCode(102);
                    response.setStatus(false);
                    response.setMsg("codLibro no autorizado");
                    return Response.status(422).entity(response).build();
                }
                // The body map is handed to the RCE worker unchanged.
                App.executor.execute(new DescargaPersonalizadoRCEServiceThread(keyUsu, params));
            }

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    @POST
    @Path("/preliminarregistrado/{numRuc}/{codLibro}/{perTributario}/enviar")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response enviarPreliminarRegistrado(@PathParam("numRuc") String numRuc,
            @PathParam("codLibro") String codLibro, @PathParam("perTributario") String perTributario,
            @QueryParam("codProceso") @NotNull String codProceso, @QueryParam("numTicket") @NotNull String numTicket,
    Map<String, Object> params) {
        try {
            // A missing rutaApp gives 422 before the book is examined.
            String rutaApp = MapUtil.obtainRequiredParam(params, "rutaApp", String.class);
            Parametros.RUTA_APP = rutaApp;
            DBConex.PATH_APP = rutaApp;
        } catch (Exception e) {
            return Response.status(422).entity(new ResponseData(false, 422, null, "falta parametro rutaApp")).build();
        }
        // Only 080000 is sent; every other book is answered with 422 and a message that names it.
        if ("080000".equals(codLibro)) {
            // The send runs on the executor with the captured path, query and body values, and the
            // 200 reply below does not wait for it.
            App.executor.execute(() -> new EnvioInformacionRceServiceImpl()
                    .enviarPreliminarRegistrado(numRuc, perTributario, codProceso, numTicket, params));
            return Response.ok(new ResponseData()).build();
        } else {
            return Response.status(422).entity(new ResponseData(false, 422, null, "libro no soportado: " + codLibro))
                    .build();
        }
    }

    /**
     * Queues an export of the rows from a caller-supplied SQL query into a named file inside the
     * ticket's folder. It makes no busy check against PROCESOS, and every error raised before
     * queuing, including a missing parameter, is answered with 422.
     */
    @POST
    @Path("/exportacion/{numRuc}/{codLibro}/{perTributario}/exportar")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    public Response exportarQuery(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, @NotNull Map<String, Object> params) {
        try {
            // ParamUtil wraps the body map, and its obtainRequiredString calls throw when a key is
            // absent, which leads to the 422 branch.
            ParamUtil parametros = new ParamUtil(params);
            String rutaApp = parametros.obtainRequiredString("rutaApp");
            Parametros.RUTA_APP = rutaApp;
            DBConex.PATH_APP = rutaApp;

            // numTicket and nomArchivo are read before any folder is touched, so a missing one
            // stops the call before the folder step.
            String numTicket = parametros.obtainRequiredString("numTicket");
            String nomArchivo = parametros.obtainRequiredString("nomArchivo");

            // The ticket folder path comes from ExportarUtil.crearDirectorioTicket, called here on
            // the request thread, so any exception it throws is answered with 422 and nothing is
            // queued.
            java.nio.file.Path ticketFolderPath = Paths.get(ExportarUtil
                    .crearDirectorioTicket(numRuc, codLibro, perTributario, numTicket));
            // nomArchivo is resolved against that folder to give the output file; for example,
            // folder F and name out.txt give F/out.txt.
            java.nio.file.Path outputFilePath = ticketFolderPath.resolve(nomArchivo);

            // Only the first character of separadorCampos is kept, so an empty value makes charAt
            // throw and leads to 422. codUsuario defaults to numRuc and printHeaders to true when
            // absent, while headers is optional.
            SqliteMasivoParam exportParams = SqliteMasivoParam.builder()
                    .numRuc(numRuc)
                    .codLibro(codLibro)
                    .perTributario(perTributario)
                    .keyUsu(new KeyUsu(numRuc, codLibro, perTributario))
                    .numTicket(numTicket)
                    .nomArchivo(nomArchivo)
                    .ticketFolderPath(ticketFolderPath)
                    .outputFilePath(outputFilePath)
                    .separadorCampos(parametros.obtainRequiredString("separadorCampos").charAt(0))
                    .querySql(parametros.obtainRequiredString("query"))
                    .codUsuario(parametros.obtainParamNotNull("codUsuario", String.class, numRuc))
                    .printHeaders(parametros.obtainParamNotNull("printHeaders", Boolean.class, true))
                    .headers(parametros.obtainParam("headers", List.class))
                    .build();

            // exportParams is fully built before the lambda captures it, so the export uses these
            // values even if the static paths change later.
            App.executor.execute(() -> new ExportacionServiceImpl().exportQuery(exportParams));
        } catch (Exception e) {
            // Every failure here, including an unexpected one, is answered with 422 and the
            // exception's message rather than 500.
            return Response.status(422).entity(new ResponseData(false, 422, null, e.getMessage())).build();
        }
        return Response.ok(new ResponseData()).build();
    }
    
    @POST
    @Path("/propuesta/{numRuc}/{codLibro}/{perTributario}/botonValidar")
    @Produces(MediaType.APPLICATION_JSON)
    public Response botonValidarImportacionCP(@PathParam("numRuc") String numRuc, @PathParam("codLibro") String codLibro,
            @PathParam("perTributario") String perTributario, Map params) {

        // Queues the validate action for an imported proposal, purchases (080000) only, using
        // BotonValidarImportarRCEServiceThread. numTicket and rutaArchivo are required.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // The last missing parameter decides the code: 100 for numTicket alone, 101 whenever
            // rutaArchivo is absent.
            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // The busy check comes before the book check, so a tracked key gives 505 for any book.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            File file = new File(params.get("rutaArchivo").toString());

            // Only 080000 is queued; any other book is refused with 102.
            if (codLibro.equals("080000")) {
                App.executor.execute(new BotonValidarImportarRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));
            } else {
                response.setCode(102);
                response.setStatus(false);
                response.setMsg("codLibro no autorizado");
                return Response.status(422).entity(response).build();
            }

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }

    @POST
    @Path("/preliminar/{numRuc}/{codLibro}/{perTributario}/botonValidar")
    @Produces(MediaType.APPLICATION_JSON)
    public Response botonValidarPreliminarCP(@PathParam("numRuc") String numRuc,
            @PathParam("codLibro") String codLibro, @PathParam("perTributario") String perTributario, Map params) {

        // Queues the validate action for a preliminary replacement, purchases (080000) only, using
        // BotonValidarReemplazoRCEServiceThread. The steps mirror botonValidarImportacionCP.
        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // Required body parameters are checked before the busy check and the book check.
            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!params.containsKey("rutaArchivo")) {
                response.setCode(101);
                response.setStatus(false);
                response.setMsg("Parametro rutaArchivo no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // Refused with 505 while the key is tracked.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)){
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            File file = new File(params.get("rutaArchivo").toString());

            // Books other than 080000 are refused with 102; 080000 gets the replacement validation
            // worker.
            if (codLibro.equals("080000")) {
                App.executor.execute(new BotonValidarReemplazoRCEServiceThread(keyUsu, file, params.get("numTicket").toString()));
            } else {
                response.setCode(102);
                response.setStatus(false);
                response.setMsg("codLibro no autorizado");
                return Response.status(422).entity(response).build();
            }

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }
    /**
     * Queues the validate action over a full personalized preliminary download, purchases (080000)
     * only. The body map is passed whole to BotonValidarPersonalizadoRCEServiceThread.
     */
    @POST
    @Path("/preliminar/botonValidar/{numRuc}/{codLibro}/{perTributario}/descargaTotal")
    @Produces(MediaType.APPLICATION_JSON)
    public Response migrarPersonalizadoPreliminar_botonValidar(@PathParam("numRuc") String numRuc,
            @PathParam("codLibro") String codLibro, @PathParam("perTributario") String perTributario,
            Map<String, String> params) {

        App.PROCESOS.forEach((k, v) -> {
            LOGGER.debug("Key: " + k + ": Value: " + v);
        });

        ResponseData response = new ResponseData();
        try {

            KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);

            // Only numTicket is validated; rutaApp is read below without a check of its own.
            if (!params.containsKey("numTicket")) {
                response.setCode(100);
                response.setStatus(false);
                response.setMsg("Parametro numTicket no enviado.");
            }

            if (!response.isStatus()) {
                return Response.status(422).entity(response).build();
            }

            // Refused with 505 while the key is tracked, before any static path is written.
            if (App.PROCESOS.containsKey(numRuc + codLibro + perTributario)) {
                return Response.status(422).entity(new ResponseData(false, 505, null)).build();
            }

            // The static paths are written before the book check, so a request later refused with
            // 102 has still changed them. A missing rutaApp ends in a 500 reply from toString.
            Parametros.RUTA_APP = "" + params.get("rutaApp");
            DBConex.PATH_APP = params.get("rutaApp").toString();

             // Only 080000 passes this check; every other book is answered with code 102.
             if (!"080000".equals(codLibro)) {
                response.setCode(102);
                response.setStatus(false);
                response.setMsg("codLibro no autorizado");
                return Response.status(422).entity(response).build();
            }
            // The worker receives the key and the unchanged body map, and runs after the 200
            // reply.
            App.executor.execute(new BotonValidarPersonalizadoRCEServiceThread(keyUsu, params));

        } catch (NullPointerException exn) {
            exn.printStackTrace();
            response.setCode(500);
            response.setStatus(false);
            response.setMsg("[NullPointerException]" + exn.getStackTrace()[0].toString());
            return Response.status(500).entity(response).build();
        } catch (Exception ex) {
            response.setCode(500);
            response.setStatus(false);
            response.setMsg(ex.getMessage());
            return Response.status(500).entity(response).build();
        }

        return Response.ok(response).build();
    }
}
