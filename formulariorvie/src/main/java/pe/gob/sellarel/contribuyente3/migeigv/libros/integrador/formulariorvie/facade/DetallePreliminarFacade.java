/*
 * Runs preliminary detail searches by sending a BusquedaRCERequest either to the REST client or to
 * a local DetallePreliminarService. The choice is made per call from the static
 * ControladorSeleccionEntorno.SERVIDOR flag, read after
 * ControllerFactory.getControladorSeleccion(). Remote calls add one to the filter's page, changing
 * the caller's object. A single instance is created during class loading and returned by
 * getInstance(), and failures are logged, printed and rethrown.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarAPSIRENDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.DetallePreliminarService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.DetallePreliminarServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DetallePreliminarFacade {
	
	private static final Logger LOGGER = Logger.getLogger(DetallePreliminarFacade.class);	
	/**
	 * Filled during class initialisation through getInstance(). The constructor guard sees null
	 * then, so it lets this first creation through and throws on any later one.
	 */
	private static volatile DetallePreliminarFacade instance = DetallePreliminarFacade.getInstance();	
	private DetallePreliminarService service;

    protected DetallePreliminarFacade readResolve()
    {
        return DetallePreliminarFacade.getInstance();
    }
    
    public static DetallePreliminarFacade getInstance()
	{
		if (instance == null)
		{
			synchronized (DetallePreliminarFacade.class)
			{
				if (instance == null)
				{
					instance = new DetallePreliminarFacade();
				}
			}
		}
		return instance;
	}
	

	private DetallePreliminarFacade()
	{
		service = new DetallePreliminarServiceImpl();
		if (instance != null) {
			throw new RuntimeException(
					"Use getInstance() method to get the single instance of this class.");
		}
	}
	
	public DetalleNDPreliminarRegistroResponse listaNoDomicRegistroPreliminarRCE(BusquedaRCERequest filtro) throws Exception
	{
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// el servicio remoto numera las paginas desde 1
				Integer page = filtro.getPage().intValue() + 1;
				// setPage writes back into the caller's filter. Passing the same object to a
				// second remote call shifts the page again, e.g. 0 becomes 1 and then 2.
				filtro.setPage(page);
				return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarPreliminarNodomicRegistro(filtro);
			}		
			// The local search receives the filter with its page unchanged.
			return service.busquedaCP(filtro);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	public DetallePreliminarRegistradoResponse consultarDetallePreliminarRegistro(String codLibro,String codTipoRegistro, BusquedaRCERequest filtro) throws Exception
	{
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// Same in-place page shift as in listaNoDomicRegistroPreliminarRCE.
				Integer page = filtro.getPage().intValue() + 1;
				filtro.setPage(page);
				return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaDetallePreliminarRegistro(codLibro,codTipoRegistro,filtro);
			}		
			// The local branch ignores the codLibro argument and always searches with this fixed
			// book code.
			String codLibroRce = "080400";
			return service.busquedaCompraCP(codLibroRce,codTipoRegistro, filtro);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	public DetallePreliminarAPSIRENDResponse consultarDetallePreliminarRegistroND(String codLibro,String codTipoRegistro, BusquedaRCERequest filtro) throws Exception
	{
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// In server mode this returns null without any request, so callers must handle a
				// null result.
				return null;
			}		
			return service.busquedaComprand(codLibro,codTipoRegistro, filtro);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
}
