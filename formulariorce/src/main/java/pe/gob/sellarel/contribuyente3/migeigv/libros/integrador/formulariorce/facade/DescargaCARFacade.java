/*
 * Starts a CAR export that returns a Ticket and lists the ListaFaseResponse phases for a period.
 * Each call runs ControllerFactory.getControladorSeleccion() and then checks
 * ControladorSeleccionEntorno.SERVIDOR. It goes to ClienteRestRCE when the flag is true and to
 * DescargaCARService otherwise. The two paths take different argument sets. Exceptions are logged,
 * printed and rethrown unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.util.List;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaFaseResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DescargaCARService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DescargaCARServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class DescargaCARFacade {

    private final static Logger LOGGER = Logger.getLogger(DescargaCARFacade.class);

    private DescargaCARService service;
    
    /**
     * Filled by getInstance() during class load while still null, so the constructor guard passes.
     */
    private static volatile DescargaCARFacade instance = DescargaCARFacade.getInstance();

    protected DescargaCARFacade readResolve() {
        return getInstance();
    }
    
    public static DescargaCARFacade getInstance() {

        if (instance == null) {
            synchronized (DescargaCARFacade.class) {
                if (instance == null) {
                    instance = new DescargaCARFacade();
                }
            }
        }
        return instance;
    }

    private DescargaCARFacade() {
        service  = new DescargaCARServiceImpl();
        // Any construction after the singleton is published throws.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
    
    public Ticket exportar(String numRuc, String perPeriodoTributario, String codOrigenEnvio, String codLibro, String codFase) throws Exception {
        try {
            // The return value is ignored; the call must come before the SERVIDOR test.
            ControllerFactory.getControladorSeleccion();
            if(ControladorSeleccionEntorno.SERVIDOR) {
            // The server receives codOrigenEnvio but not numRuc, and the local export gets numRuc
            // but not codOrigenEnvio.
            return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarCar(perPeriodoTributario, codOrigenEnvio, codLibro, codFase);
            }
            return service.exportar(numRuc, perPeriodoTributario, codLibro, codFase);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
    public List<ListaFaseResponse> obtenerListaFase(String numRuc, String perPeriodoTributario, String codLibro) throws Exception {
        try {
            ControllerFactory.getControladorSeleccion();
            if(ControladorSeleccionEntorno.SERVIDOR) {
                // Only the period reaches the server; numRuc and codLibro are used only by the
                // local listaFase.
                return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).fasesCar(perPeriodoTributario);
            }
            return service.listaFase(numRuc, perPeriodoTributario, codLibro);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
}
