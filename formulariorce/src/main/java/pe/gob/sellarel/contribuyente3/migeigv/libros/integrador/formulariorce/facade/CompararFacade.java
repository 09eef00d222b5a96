/*
 * Sends receipt-comparison work either to the remote RCE REST client or to a local
 * CompararService. buscar and importarNuevoCP first run
 * ControllerFactory.getControladorSeleccion() and then read ControladorSeleccionEntorno.SERVIDOR
 * to pick the path. procesarComparacion always goes to the local service. One shared instance is
 * created while the class loads. Every public method logs an exception, prints it, and rethrows it
 * unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.io.File;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCompararResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.CompararService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.CompararServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class CompararFacade {

    private final static Logger LOGGER = Logger.getLogger(CompararFacade.class);

    /**
     * Set by calling getInstance() while the field is still null, so the constructor's guard
     * passes and the singleton exists once the class has loaded.
     */
    private static volatile CompararFacade instance = CompararFacade.getInstance();
    
    private CompararService service;

    protected CompararFacade readResolve() {
        return getInstance();
    }

    /**
     * Double-checked locking on the class monitor; because the field is volatile, later callers
     * can skip the lock once the instance is published.
     */
    public static CompararFacade getInstance() {

        if (instance == null) {
            synchronized (CompararFacade.class) {
                if (instance == null) {
                    instance = new CompararFacade();

                }
            }
        }
        return instance;
    }

    private CompararFacade() {
        service = new CompararServiceImpl();

        // After instance is set, any further construction, for example through reflection, fails
        // here.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
    
    public ListaCompararResponse buscar(String numRuc, String periodo, Integer page, Integer perPage) throws Exception {
        try {
            // The result is discarded, so the call runs only for its effects; keep it ahead of the
            // SERVIDOR read.
            ControllerFactory.getControladorSeleccion();
            if(ControladorSeleccionEntorno.SERVIDOR) {
                // Only the remote call gets page+1, so page 0 is requested from the server as 1;
                // the local service receives page unchanged. IntegradorDesktopApp.token must be
                // non-null here.
                return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarComprobantesComparacion(numRuc, periodo, page+1, perPage);
            }
            return service.buscar(numRuc, periodo, page, perPage);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
        
    }
    
    public String importarNuevoCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, String codProceso, String codTipoCorrelativo, File archivo) throws Exception {
        try {
            ControllerFactory.getControladorSeleccion();
            if(ControladorSeleccionEntorno.SERVIDOR) {
                // codTipoCorrelativo and the fixed "080000" argument go only to the remote upload;
                // only the ticket number comes back to the caller.
                Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).cargaPropuesta(numRuc, perPeriodoTributario, archivo, codOrigenEnvio, codProceso, codTipoCorrelativo, "080000");
                return ticket.getNumTicket();
            }
            return service.importar(numRuc, perPeriodoTributario, codOrigenEnvio, archivo, codProceso);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
    public Ticket procesarComparacion(String numRuc, String perPeriodoTributario) throws Exception {
        try {
            // No SERVIDOR check here, so this always runs on the local service.
            return service.compararComprobantes(numRuc, perPeriodoTributario);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
}
