/*
 * Routes each RCE query or download request either to the REST client or to a local
 * DescargaRCEService, choosing per call through ControladorSeleccionEntorno.SERVIDOR. One shared
 * instance is created when the class loads. Every public method calls
 * ControllerFactory.getControladorSeleccion() before reading the flag. Server calls authenticate
 * with IntegradorDesktopApp.token's access token, and a failure in either branch is logged,
 * printed and rethrown unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNoDomGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleRceGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DescargaRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DescargaRCEServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class DescargaRCEFacade {
	
	private static final Logger LOGGER = Logger.getLogger(DescargaRCEFacade.class);
	
	/**
	 * Set while the class loads by calling getInstance(), so the shared instance exists before any
	 * caller asks for it; at that moment the field is still null, which lets the constructor's
	 * guard pass.
	 */
	private static volatile DescargaRCEFacade instance = getInstance();
	/**
	 * This is the local back end, used whenever SERVIDOR is false.
	 */
	private DescargaRCEService service = new DescargaRCEServiceImpl();
	
	protected DescargaRCEFacade readResolve() {
        return getInstance();
    }
	
	 
    /**
     * Double-checked locking: the volatile read skips the lock once the instance is set, and the
     * second check inside the lock stops two threads that both saw null from building two objects.
     */
    public static DescargaRCEFacade getInstance() {   
        if (instance == null) {
        	synchronized (DescargaRCEFacade.class) {
        		if (instance == null) {
        			instance = new DescargaRCEFacade();
        		}
        	}
        	     
        }
        return instance;
    }
 
    /**
     * Rejects construction once the instance exists, for example a reflective call after class
     * loading, so getInstance() stays the only source.
     */
    private DescargaRCEFacade() {
        if (instance != null) {
             throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
    
    /**
     * The page is zero-based here and sent one-based to the server, e.g. page 0 asks for page 1;
     * the local service lists the register's vouchers (type 7, as its download exports them) with
     * the zero-based page.
     */
    public DetalleRceGeneradoResponse busquedaDescargaRCE(String perPeriodoTributario, String codOrigen, int page, int perPage) throws Exception {
		try {
			
			// Its return value is discarded; each method makes this call before reading SERVIDOR.
			ControllerFactory.getControladorSeleccion();
			
			if (ControladorSeleccionEntorno.SERVIDOR) {
			return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.consultaRCEGenerado(perPeriodoTributario, codOrigen, (page + 1), perPage);
			} else {
				// Locally codOrigen is not used: the two code arguments are fixed constants and
				// the RUC comes from IntegradorDesktopApp.numRuc.
				return service.busquedaDescargaRCE("080400", "7", BusquedaRCERequest.builder().numRuc(IntegradorDesktopApp.numRuc)
						.perPeriodoTributario(perPeriodoTributario).page(page).perPage(perPage).build());
			}
			
		} catch (Exception e) {
			// Logs and prints the failure, then rethrows the same exception so the caller still
			// decides how to react.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
    
    public DetallePreliminarRegistradoResponse busquedaDescargaConsoRCE(String codTipoRegistro, String codLibro,BusquedaRCERequest filtro) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// The server counts pages from 1, as in DetallePreliminarFacade; the caller's page is put back after.
				Integer page = filtro.getPage();
				// A null page stays null instead of failing on unboxing, and the finally block
				// restores the original value even when the request throws.
				filtro.setPage(page == null ? null : page + 1);
				try {
					return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaDetallePreliminarRegistro(codLibro,codTipoRegistro,filtro);
				} finally {
					filtro.setPage(page);
				}
			} else {
				// Locally the filter goes through unchanged and keeps its zero-based page; both
				// branches pass codLibro before codTipoRegistro.
				return service.busquedaDescargaConsoRCE(codLibro,codTipoRegistro,filtro);
			}
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
    
    /**
     * Same paging rule as busquedaDescargaRCE: page 2 is requested as 3 from the server, and the
     * local service lists the period's non-domiciled vouchers.
     */
    public DetalleNoDomGeneradoResponse busquedaNoDomic(String perPeriodoTributario, String codOrigen, int page, int perPage) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if (ControladorSeleccionEntorno.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaNoDomGenerado(perPeriodoTributario, codOrigen, (page + 1), perPage);
			} else {
				// codOrigen plays no part here, and the request fixes codTipoOpe at 0.
				return service.busquedaCPNoDomic(BusquedaRCERequest.builder().numRuc(IntegradorDesktopApp.numRuc)
						.perPeriodoTributario(perPeriodoTributario).codTipoOpe(0).page(page).perPage(perPage).build());
			}
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
    
    public Ticket consultaDescargaConsolidado(String numRuc, String periodo, String codOrigenEnvio, int codtipoArchivo, String codProceso) throws Exception {
  		try {
  			
  			ControllerFactory.getControladorSeleccion();
  			
  			if (ControladorSeleccionEntorno.SERVIDOR) {
  				// The server call receives codOrigenEnvio and codProceso but not numRuc, while the
  				// local call uses only numRuc, periodo and codtipoArchivo.
  				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
 						.consultaDescargaConsolidado(periodo, codOrigenEnvio,codtipoArchivo,codProceso);
  			} else {
  				return service.consultaDescargaConsolidado(numRuc,periodo,codtipoArchivo);
  			}
  			
  		} catch (Exception e) {
  			LOGGER.error(e.getMessage());
  			e.printStackTrace();
  			throw e;
  		}
  	}
    
    public Ticket consultaDescargaRce(String numRuc, String periodo,int codTipoArchivo,String codMoneda,String codProceso,String codOrigen,String lisPeriodos) throws Exception {
   		try {
   			
   			ControllerFactory.getControladorSeleccion();
   			
   			if (ControladorSeleccionEntorno.SERVIDOR) {
   				// All seven arguments reach the server, whereas the local service gets only numRuc
   				// and periodo, so codMoneda, codProceso, codOrigen and lisPeriodos have no local
   				// effect.
   				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
  						.consultaDescargaLibro(numRuc, periodo, codTipoArchivo, codMoneda, codProceso,codOrigen,lisPeriodos);
   			} else {
   				return service.consultaDescargaRce(numRuc, periodo);
   			}
   			
   		} catch (Exception e) {
   			LOGGER.error(e.getMessage());
   			e.printStackTrace();
   			throw e;
   		}
   	}

}
