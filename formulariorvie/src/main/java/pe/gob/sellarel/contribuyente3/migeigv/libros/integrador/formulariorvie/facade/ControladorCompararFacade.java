/*
 * Routes the comparison work for a RUC and tax period to the remote REST services or to a local
 * CompararDocumentoService. The choice depends on the static flag
 * ControladorSeleccionEntorno.SERVIDOR, which is read on every call, so switching it changes the
 * route of the next call. Each method calls ControllerFactory.getControladorSeleccion() before
 * reading the flag and ignores its return value. Server calls take the access token current in
 * IntegradorDesktopApp. The local service is created once, in the constructor of the single shared
 * instance that the static field builds when the class loads.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.io.File;
import java.util.Map;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseComprobantesComparacion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CompararDocumentoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.CompararDocumentoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class ControladorCompararFacade {
    /**
     * Logger para registrar eventos, errores y la traza de la ejecución del
     * Facade.
     */
    private static final Logger LOGGER =
            Logger.getLogger(ControladorCompararFacade.class);

    /**
     * Instancia del patrón singleton.
     */
    private static volatile ControladorCompararFacade instance = getInstance();

    /**
     * Servicio usado cuando no se trabaja contra el servidor.
     */
    private CompararDocumentoService service;

    // anulación de serialización
    protected ControladorCompararFacade readResolve() {
        return getInstance();
    }

    /**
     * Restringe el uso del constructor desde afuera.
     */
    private ControladorCompararFacade() {
        if (instance != null) {
            throw new RuntimeException(
                    "Use getInstance() method to get the single instance of this class.");
        }

        // Created once here, so every local call on the shared instance uses the same service
        // object.
        service = new CompararDocumentoServiceImpl();
    }

    /**
     * Double-checked creation under this class's lock. The volatile read lets callers skip the
     * lock once the instance exists, and the static initializer normally creates it first.
     */
    public static ControladorCompararFacade getInstance() {
        if (instance == null) {
            synchronized (ControladorCompararFacade.class) {
                if (instance == null) {
                    instance = new ControladorCompararFacade();
                }
            }
        }

        return instance;
    }

    public Ticket cargarArchivoPlanoComparacion(String numRuc, File zip,
            String tipoAjuste, Ticket ticketCarga, String periodo,
            String codOrigenEnvio, String codProceso, String CodTipoCorrelativo)
            throws Exception {

        // Carga de archivo plano de comparación
        ControllerFactory.getControladorSeleccion();

        // Only the server path uses the RCE client. It sends the period, origin, process and
        // correlative-type codes together with a fixed literal book code. Neither ticketCarga nor
        // tipoAjuste is sent.
        if (ControladorSeleccionEntorno.SERVIDOR) {
            return ClienteRestRCE
                    .getInstance(IntegradorDesktopApp.token.getAccess_token())
                    .cargaPropuesta(numRuc, periodo, zip, codOrigenEnvio,
                                    codProceso, CodTipoCorrelativo, "140000");
        }

        // Locally only zip and ticketCarga are used. The Ticket returned by validaArchivoImport is
        // passed back unchanged.
        return service.validaArchivoImport(zip, ticketCarga);
    }

    public Ticket procesarComparacion(String numRuc, Integer perPeriodoTributario, File zip)
            throws Exception {
        // Procesamiento de comparación
        ControllerFactory.getControladorSeleccion();
        // The server request carries the RUC, the web-service origin constant and the period,
        // without the zip. Only the local service receives the file.
        if (ControladorSeleccionEntorno.SERVIDOR) {
            return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
                              .procesarComparacion(numRuc,
                                                   ConstantesFormulario.COD_ORIGEN_ENVIO_SERVICIOWEB,
                                                   perPeriodoTributario);
        }

        return service.compararComprobantes(numRuc, perPeriodoTributario, zip);
    }

    public ResponseComprobantesComparacion consultarComprobantesComparacion(String numRuc,
            Integer perPeriodoTributario, Map<String, Object> params)
            throws Exception {
        // Consulta de comprobantes de comparación
        ControllerFactory.getControladorSeleccion();

        // params must hold an Integer under "page". A missing value makes unboxing throw
        // NullPointerException, and a String there makes the cast fail.
        if (ControladorSeleccionEntorno.SERVIDOR) {
            // el servidor numera las páginas desde 1
            int page = (Integer)params.get("page") + 1;
            // The caller's map is changed in place: a caller page of 0 is stored as the String
            // "1". If the same map is passed in again, the cast above then fails.
            params.replace("page", String.valueOf(page));
            
            return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
                              .consultarComprobantesComparacion(numRuc,
                                                                perPeriodoTributario,
                                                                params);
        }

        // Locally the RUC and period are added to the caller's own map, overwriting any earlier
        // values under those keys. The whole map is then handed to the service.
        params.put("numRuc", numRuc);
        
        params.put("perPeriTributario", perPeriodoTributario);

        return service.obtenerListaCompComparacion(params);
    }
}
