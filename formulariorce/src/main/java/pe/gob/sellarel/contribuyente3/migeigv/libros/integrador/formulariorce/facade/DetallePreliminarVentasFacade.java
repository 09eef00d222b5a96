package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarVentasRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetallePreliminarVentasService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DetallePreliminarVentasServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Singleton facade for sales detail queries that routes to REST or the local service by
 * environment.
 */
@Singleton
public class DetallePreliminarVentasFacade {
	private static final Logger LOGGER = Logger.getLogger(DetallePreliminarVentasFacade.class);

	/**
	 * Initialized when the class loads, so the constructor guard rejects any later reflective
	 * construction.
	 */
	private static volatile DetallePreliminarVentasFacade instance = getInstance();

	private DetallePreliminarVentasService service = new DetallePreliminarVentasServiceImpl();

	/**
	 * Returns the shared instance on deserialization.
	 */
	protected DetallePreliminarVentasFacade readResolve() {
		return getInstance();
	}

	/**
	 * Double-checked locking over the volatile field.
	 */
	public static DetallePreliminarVentasFacade getInstance() {
		if (instance == null) {
			synchronized (DetallePreliminarVentasFacade.class) {
				if (instance == null)
					instance = new DetallePreliminarVentasFacade();
			}
		}
		return instance;
	}

	private DetallePreliminarVentasFacade() {
		// Protect from the reflection api to keep a single instance.
		if (instance != null)
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
	}



	/**
	 * Funcion que Lista los ventas segun filtro y con el area seleccionado
	 * 
	 * @param filtro parametros utilizados para aplicar el o los filtros a la propuesta
	 * @return Retorna la propuesta filtrada con los filtros enviados
	 * @throws Exception 
	 */
	public DetallePreliminarVentasRegistradoResponse consultarDetallePrelVentasRegistro(String codLibro, 
			String codTipoRegistro, BusquedaRCERequest filtro) throws Exception {
		
		DetallePreliminarVentasRegistradoResponse response;
		try {
			// Prepares the environment selection before SERVIDOR is read.
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// REST pages start one above the caller's numbering. The caller's page is put back
				// after the call, so reusing filtro does not keep increasing it.
				Integer page = filtro.getPage();
				filtro.setPage(page == null ? null : page + 1);
				// codLibro is passed through unchanged here, unlike the purchase facade's local
				// branch.
				try {
					response = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarDetallePrelVentasRegistro(codLibro, codTipoRegistro, filtro);
				} finally {
					filtro.setPage(page);
				}
			} else {
				// The local service receives the original page value with no shift.
				response = service.busquedaVentasCP(codLibro, codTipoRegistro, filtro);
			}
			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

}
