/*
 * Serves the RCE summary screens through one shared instance, sending each request either to the
 * remote RCE REST client or to the local ResumenService according to
 * ControladorSeleccionEntorno.SERVIDOR. Every routing method calls
 * ControllerFactory.getControladorSeleccion() before reading that flag. Each server call builds
 * its client from the current IntegradorDesktopApp.token access token, so the token must be set
 * before any server-mode call. Error handling differs per method: listaResumenRCE swallows
 * ExceptionSIRE, the two other queries print and rethrow, and exportResumenCP catches nothing.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DashboardResumenCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ResumenServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

@Singleton
public class ResumenFacade {

    private static final Logger LOGGER = Logger.getLogger(ResumenFacade.class);

    /**
     * Set by calling getInstance() during class loading; the field is still null then, so the
     * constructor guard passes. Volatile lets the unsynchronized check in getInstance see a fully
     * built object from any thread.
     */
    private static volatile ResumenFacade instance = getInstance();

    private ResumenService resumenService;

    protected ResumenFacade readResolve() {
        return getInstance();
    }

    /**
     * Double-checked locking: the outer check skips the class lock once the instance exists, and
     * the inner check stops two threads that both saw null from building two objects.
     */
    public static ResumenFacade getInstance() {
        if(instance == null) {
            synchronized (ResumenFacade.class) {
                if(instance == null) {
                    instance = new ResumenFacade();
                }
            }
        }
        return instance;
    }

    private ResumenFacade() {
        resumenService = new ResumenServiceImpl();

        // The field is assigned only after the first construction returns, so only a later
        // construction, for example through reflection on the private constructor, finds it set
        // and throws.
        if(instance !=null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }



    /**
     * If the call throws ExceptionSIRE the assignment never happens, so the caller gets the empty
     * ResumenResponse instead of an exception; any other exception propagates.
     */
    public ResumenResponse listaResumenRCE(String numRuc,
                                           String perPeriodoTributario,
                                           String codLibro,
                                           String codTipoResumen) throws Exception {
        ResumenResponse resumen = new ResumenResponse();

        try {

            // Called only for its effect before the mode flag is read; the returned value is
            // discarded.
            ControllerFactory.getControladorSeleccion();
            if (ControladorSeleccionEntorno.SERVIDOR) {
                // The server path sends only the period and summary type; numRuc and codLibro are
                // used only by the local service.
                resumen = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .consultarResumenComprobantes(perPeriodoTributario, codTipoResumen);
            } else {
                resumen = resumenService.listaResumenRCE(numRuc, perPeriodoTributario, codLibro, codTipoResumen);
            }

        } catch (ExceptionSIRE e) {
            e.printStackTrace();
        }

        return resumen;
    }

    /**
     * Unlike listaResumenRCE, every exception is printed and then rethrown, so the caller must
     * handle failures.
     */
    public ResumenNDResponse resumenConsolND(String numRuc,
                                             String perPeriodoTributario,
                                             String codLibro,
                                             String codTipoResumen) throws Exception {
        try {

            ControllerFactory.getControladorSeleccion();
            if (ControladorSeleccionEntorno.SERVIDOR) {
               return  ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .consultarResumenND(perPeriodoTributario, codLibro, codTipoResumen);
            } else {
              return  resumenService.resumenConsolND(numRuc, perPeriodoTributario, codLibro, codTipoResumen);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    public DashboardResumenCPRCE resumenInconsistenciaRCE(String numRuc,
                                                          String perPeriodoTributario,
                                                          String codLibro,
                                                          String resumenExcluidosRce) throws Exception {
        try {
            DashboardResumenCPRCE resumen = new DashboardResumenCPRCE();
            ControllerFactory.getControladorSeleccion();
            if (ControladorSeleccionEntorno.SERVIDOR) {
                // The server call passes the fixed code "080000" rather than codLibro, so codLibro
                // matters only in local mode.
                return  ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .consultarResumenInconsistencias(perPeriodoTributario, "080000", resumenExcluidosRce);
            } else {
             resumen = resumenService.resumenIncosistenciaRCE(numRuc, perPeriodoTributario, codLibro, resumenExcluidosRce);
            }

            return resumen;

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Server mode downloads the file through the REST client and saves it with ExportarUtil; local
     * mode leaves the whole export to ResumenService.
     */
    public void exportResumenCP(String numRuc,
                                String perPeriodoTributario,
                                String codLibro,
                                String codTipoResumen,
                                int codTipoArchivo) throws Exception {
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {

            Response<ResponseBody> archivo = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                    .exportarResumenComprobantes(perPeriodoTributario, "080000", codTipoResumen ,codTipoArchivo);
            // The file name is the text after the first '=': "attachment; filename=resumen.xlsx"
            // splits into two parts and yields "resumen.xlsx". A missing header or one without '='
            // throws here, and text after a second '=' is dropped.
            String[] valorNombre = archivo.headers().get("content-disposition").split("=");
            ExportarUtil.descargarArchivoResponse(archivo, valorNombre[1]);
        } else {
            resumenService.exportarResumenRCE(numRuc, perPeriodoTributario, codLibro, codTipoResumen, codTipoArchivo);
        }
    }

    /**
     * Returns the ticket of a running process, or an empty string when none is found.
     */
    public String validarProcesoEnEjecucion(String numRuc) {

        ControllerFactory.getControladorSeleccion();
        // The lookup runs only in local mode, using code "080400" and the period from
        // Utilitario.obtenerPeriodo(); in server mode the method always returns "".
        if(!ControladorSeleccionEntorno.SERVIDOR) {
            ResponseData response = ClienteRestLocal.getInstance().buscarProceso(numRuc,
                    "080400", Utilitario.obtenerPeriodo());
            if (response.isStatus()) {
                LOGGER.error("El ticket " + response.getData().toString() + " se encuentra en ejecucion");
                return  response.getData().toString();
            }
        }
        LOGGER.info("No se encuentran procesos en ejecucion.");
        return "";
    }
}
