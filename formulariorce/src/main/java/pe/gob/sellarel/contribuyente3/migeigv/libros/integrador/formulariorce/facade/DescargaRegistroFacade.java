/*
 * Lists registers for a codLibro across a period range, choosing per call between the REST client
 * and a local DescargaRegistroService. One shared instance is created when the class loads.
 * ControllerFactory.getControladorSeleccion() runs before ControladorSeleccionEntorno.SERVIDOR is
 * read, and server calls authenticate with IntegradorDesktopApp.token.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaLibroRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DescargaRegistroService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DescargaRegistroServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class DescargaRegistroFacade {
	
	private static final Logger LOGGER = Logger.getLogger(DescargaRegistroFacade.class);
	private DescargaRegistroService service = new DescargaRegistroServiceImpl();
	
	/**
	 * It is declared after service, but the order does not matter: service is an instance field,
	 * set inside the constructor that getInstance() runs here.
	 */
	private static volatile DescargaRegistroFacade instance = getInstance();
	
	protected DescargaRegistroFacade readResolve() {
        return getInstance();
    }
	
	 
    /**
     * Double-checked locking over the volatile field keeps a single instance even when threads
     * race on first use.
     */
    public static DescargaRegistroFacade getInstance() {   
        if (instance == null) {
        	synchronized (DescargaRegistroFacade.class) {
        		if (instance == null) {
        			instance = new DescargaRegistroFacade();
        		}
        	}
        	     
        }
        return instance;
    }
 
    /**
     * Throws if an instance already exists, so only getInstance() produces one.
     */
    private DescargaRegistroFacade() {
        if (instance != null) {
             throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
    
    /**
     * The server gets the zero-based page one-based, e.g. page 0 becomes 1, and no numRuc (the
     * access token identifies the caller); locally the registers come from each period's database.
     */
    public ConsultaLibroRCEResponse consultarLibro(String numRuc, String codLibro, String periodoInicio, String periodoFin, int page, int perPage) throws Exception {

		// Unlike DescargaRCEFacade, nothing here catches or logs, so any exception from either
		// branch reaches the caller as it is.
		ControllerFactory.getControladorSeleccion();
		if (ControladorSeleccionEntorno.SERVIDOR) {
			return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.consultarLibro(codLibro, periodoInicio, periodoFin, (page + 1), perPage);
		} else {
			return service.consultarLibro(numRuc, codLibro, periodoInicio, periodoFin, page, perPage);
		}
	}

}
