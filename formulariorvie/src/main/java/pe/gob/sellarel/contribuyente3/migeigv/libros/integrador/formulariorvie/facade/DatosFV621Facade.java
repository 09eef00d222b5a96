/*
 * Reads and saves Datos621Response values for a tax period: a lookup, the prorrata factor, the RCF
 * value and the CFE value. Each goes to the REST client when ControladorSeleccionEntorno.SERVIDOR
 * is set, and to a local DatosFV621Service otherwise. All four methods share one shape: call
 * ControllerFactory.getControladorSeleccion(), check the flag, delegate, and on any exception log
 * it and rethrow the same exception object. Server calls take the access token current in
 * IntegradorDesktopApp. The local service belongs to the single shared instance created at class
 * load.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.DatosFV621Service;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.DatosFV621ServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DatosFV621Facade {

    /**
     * Logger para registrar eventos, errores y la traza de la ejecución del
     * Facade.
     */
    private static final Logger LOGGER = Logger.getLogger(DatosFV621Facade.class);

    /**
     * Instancia del patrón singleton.
     */
    private static volatile DatosFV621Facade instance = getInstance();

    /**
     * Servicio usado cuando no se trabaja contra el servidor.
     */
    private DatosFV621Service service;

    // anulación de serialización
    protected DatosFV621Facade readResolve() {
        return getInstance();
    }

    /**
     * Double-checked creation under this class's lock. The static initializer normally creates the
     * instance, so later calls skip the lock.
     */
    public static DatosFV621Facade getInstance() {
        if (instance == null) {
            synchronized (DatosFV621Facade.class) {
                if (instance == null) {
                    instance = new DatosFV621Facade();
                }
            }
        }

        return instance;
    }

    /**
     * Restringe el uso del constructor desde afuera.
     */
    private DatosFV621Facade() {
        // The first construction at class load sees a null field. Any later one throws, which
        // keeps a single service object.
        if (instance != null) {
            throw new RuntimeException(
                    "Use getInstance() method to get the single instance of this class.");
        }

        service = new DatosFV621ServiceImpl();
    }

    /**
     * Only the period goes to the server; numRuc is used only on the local path.
     */
    public Datos621Response busqueda(String numRuc, String periodoSeleccionado) throws Exception {
        try {
            ControllerFactory.getControladorSeleccion();

            if (ControladorSeleccionEntorno.SERVIDOR) {
                return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
                                  .obtenerDatosFV621(periodoSeleccionado);
            }
            return service.busqueda(numRuc, periodoSeleccionado);
        } catch (Exception e) {
            // Logging does not swallow the error. The message and stack trace are written, and the
            // same exception is rethrown, so callers keep its original type.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * The boolean comes straight from whichever side handled the save. The server receives the
     * period and the factProrrata body but not numRuc.
     */
    public boolean registrarFactProrrata(String numRuc, String periodoSeleccionado, 
            Datos621Response factProrrata) throws Exception{
        try {
            ControllerFactory.getControladorSeleccion();

            if (ControladorSeleccionEntorno.SERVIDOR) {
                return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
                                  .grabarCoefProrrata(periodoSeleccionado, factProrrata);
            }

            return service.registrarFactProrrata(numRuc, periodoSeleccionado, 
                                                             factProrrata);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();

            throw e;
        }
    }
    
    /**
     * Routed the same way as registrarFactProrrata. The remote call here is grabarCreditoFiscal
     * and the local one is registrarValorRCF, each given valorRCF.
     */
    public boolean registrarValorRCF(String numRuc, String periodoSeleccionado, 
            Datos621Response valorRCF) throws Exception{
        try {
            ControllerFactory.getControladorSeleccion();

            if (ControladorSeleccionEntorno.SERVIDOR) {
                return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
                                  .grabarCreditoFiscal(periodoSeleccionado, valorRCF);
            }

            return service.registrarValorRCF(numRuc, periodoSeleccionado, 
                                                             valorRCF);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();

            throw e;
        }
    }

    /**
     * Routed the same way again, remotely through grabarCreditoFiscalEspecial and locally through
     * registrarValorCFE, each given valorCFE. A failure is logged and rethrown unchanged.
     */
    public boolean registrarValorCFE(String numRuc, String periodoSeleccionado, 
            Datos621Response valorCFE) throws Exception{
        try {
            ControllerFactory.getControladorSeleccion();

            if (ControladorSeleccionEntorno.SERVIDOR) {
                return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
                                  .grabarCreditoFiscalEspecial(periodoSeleccionado, valorCFE);
            }

            return service.registrarValorCFE(numRuc, periodoSeleccionado, 
                                                             valorCFE);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();

            throw e;
        }
    }

}
