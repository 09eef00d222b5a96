/*
 * Reads and saves a period's Datos621Response values: the search result, the prorrata factor, the
 * RCF value and the CFE value. Each method runs ControllerFactory.getControladorSeleccion() and
 * then checks ControladorSeleccionEntorno.SERVIDOR. In server mode, ClienteRestRCE receives only
 * the period and payload. Otherwise a DatosFV621Service also receives numRuc. Errors are logged,
 * printed and rethrown unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DatosFV621Service;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DatosFV621ServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class DatosFV621Facade {

    private final static Logger LOGGER = Logger.getLogger(DatosFV621Facade.class);

    /**
     * Set through getInstance() during class load while the field is null, so the guard in the
     * constructor does not fire.
     */
    private static volatile DatosFV621Facade instance = DatosFV621Facade.getInstance();
    
    private DatosFV621Service service;

    protected DatosFV621Facade readResolve() {
        return getInstance();
    }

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

    private DatosFV621Facade() {
        service = new DatosFV621ServiceImpl();
        // After the singleton is published, any further construction throws.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
   
    public Datos621Response busqueda(String numRuc, String periodoSeleccionado) throws Exception {
        try {
            // Its result is ignored; the call must stay before SERVIDOR is read, since the branch
            // depends on that flag.
            ControllerFactory.getControladorSeleccion();
            if(ControladorSeleccionEntorno.SERVIDOR) {
                // numRuc is not sent on this path; the server call is keyed by periodoSeleccionado
                // alone. It needs IntegradorDesktopApp.token to be non-null.
                return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .obtenerDatosFV621(periodoSeleccionado);
            }
            return service.busqueda(numRuc, periodoSeleccionado);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    public boolean registrarFactProrrata(String numRuc, String periodoSeleccionado, Datos621Response factProrrata) throws Exception {
        try {
            ControllerFactory.getControladorSeleccion();
            if(ControladorSeleccionEntorno.SERVIDOR) {
                // The boolean returns unchanged from whichever backend handled it; the facade adds
                // no check of its own.
                return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).grabarCoefProrrata(periodoSeleccionado, factProrrata);
            }
            return service.registrarFactProrrata(numRuc, periodoSeleccionado, factProrrata);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
    
    public boolean registrarValorRCF(String numRuc, String periodoSeleccionado, Datos621Response valorRCF) throws Exception {
        try {
            ControllerFactory.getControladorSeleccion();
            if(ControladorSeleccionEntorno.SERVIDOR) {
               // Remote saves of the RCF value go to grabarCreditoFiscal with the period and
               // payload only.
               return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).grabarCreditoFiscal(periodoSeleccionado, valorRCF);
            }
            return service.registrarValorRCF(numRuc, periodoSeleccionado, valorRCF);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
    
    public boolean registrarValorCFE(String numRuc, String periodoSeleccionado,  Datos621Response valorCFE) throws Exception {
        try {
            ControllerFactory.getControladorSeleccion();
            if(ControladorSeleccionEntorno.SERVIDOR) {
                // CFE values use the remote grabarCreditoFiscalEspecial call; the local path also
                // passes numRuc.
                return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).grabarCreditoFiscalEspecial(periodoSeleccionado, valorCFE);
            }
            return service.registrarValorCFE(numRuc, periodoSeleccionado, valorCFE);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
}
