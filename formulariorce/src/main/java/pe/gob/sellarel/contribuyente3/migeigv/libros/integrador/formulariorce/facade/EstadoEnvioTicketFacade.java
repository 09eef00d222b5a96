package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListFragmentoPersonalizadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.EstadoEnvioTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.EstadoEnvioTicketServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

/**
 * Clase que se encarga de recuperar informacion para el estado de envios para
 * el caso de (CR, CC, CP) a nivel de SERVICIOS REST o local
 */
@Singleton
public class EstadoEnvioTicketFacade {

	/**
	 * Facade for ticket submission status, report file listing, and report downloads.
	 */
	private static final Logger LOGGER = Logger.getLogger(EstadoEnvioTicketFacade.class);

	private EstadoEnvioTicketService estadoEnvioTicketService = new EstadoEnvioTicketServiceImpl();

	/**
	 * Declared after the service field, but static initialization runs first, and each instance
	 * still gets its own service when constructed.
	 */
	private static volatile EstadoEnvioTicketFacade instance = getInstance();

	/**
	 * Returns the shared instance on deserialization.
	 */
	protected EstadoEnvioTicketFacade readResolve() {
		return getInstance();
	}

	/**
	 * Double-checked locking over the volatile field.
	 */
	public static EstadoEnvioTicketFacade getInstance() {
		if (instance == null) {
			synchronized (EstadoEnvioTicketFacade.class) {
				if (instance == null)
					instance = new EstadoEnvioTicketFacade();
			}
		}
		return instance;
	}

	private EstadoEnvioTicketFacade() {
		// Protect from the reflection api to keep a single instance.
		if (instance != null)
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
	}

	/**
	 * Funcion que obtiene la lista de estado envio RCE
	 * 
	 * @param numRuc         ruc a consultar
	 * @param perIni         periodo inicial de consulta
	 * @param perFin         periodo final de consulta
	 * @param page           numero de pagina
	 * @param perPage        tamaño de pagina
	 * @param numTicket      ticket envio
	 * @param codOrigenEnvio codigo de origen envio
	 * @param codLibro       codigo de libro del area
	 * @return EstadoEnvioTicketRCE entidad resultado
	 */
	public EstadoEnvioTicketRCE obtenerListaEstadoEnvioTicketRCE(String numRuc, String perIni, String perFin,
			int page, int perPage, String numTicket, String codOrigenEnvio, String codLibro) throws Exception {
		EstadoEnvioTicketRCE result;
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {				
				// The REST call takes no RUC and leaves page as given; numRuc is used only in
				// local mode.
				result = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.obtenerListaEstadoEnvioTicketRCE(perIni, perFin, page, perPage, numTicket,
								codOrigenEnvio, codLibro);
			} else {
				// In local mode, codOrigenEnvio and codLibro are not used, and numTicket comes
				// before page in the argument order.
				result = estadoEnvioTicketService.obtenerListaEstadoEnvioTicketRCE(numRuc, perIni, perFin, numTicket,
						page, perPage);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
		return result;
	}

	/**
	 * Funcion que obtiene la lista de estado envio RCE desde el servicio REST
	 * 
	 * @param numRuc         ruc a consultar
	 * @param perIni         periodo inicial de consulta
	 * @param perFin         periodo final de consulta
	 * @param page           numero de pagina
	 * @param perPage        tamaño de pagina
	 * @param numTicket      ticket envio
	 * @param codOrigenEnvio codigo de origen envio
	 * @param codLibro       codigo de libro del area
	 * @return EstadoEnvioTicketRCE entidad resultado, o null si ocurre un error
	 */
	public EstadoEnvioTicketRCE obtenerListaEstadoEnvioTicketRCEPersonalizado(String numRuc, String perIni, String perFin,
			int page, int perPage, String numTicket, String codOrigenEnvio, String codLibro) throws Exception {
		// Always calls REST, whatever the environment, and turns any failure into a null return
		// instead of an exception.
		EstadoEnvioTicketRCE result;
		try {
			result = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.obtenerListaEstadoEnvioTicketRCE(perIni, perFin, page, perPage, numTicket,
							codOrigenEnvio, codLibro);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			return null;
		}
		return result;
	}
	
	/**
	 * Lists a ticket's report fragments. periodo is used only in local mode.
	 */
	public ListFragmentoPersonalizadoResponse listarArchivosReporte(String numTicket, String periodo) throws Exception {
		ListFragmentoPersonalizadoResponse result;
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// This map is filled but never passed on; the REST call receives only numTicket.
				Map<String, String> datos = new HashMap<>();
				datos.put("numTicket", numTicket);
				result = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).listaFragmentoPerzonalizado(numTicket);
			} else {
				result = estadoEnvioTicketService.listarArchivoReporte(numTicket, periodo);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
		return result;
	}	

	/**
	 * Funcion que obtiene el archivo del detalle preliminar de la propuesta RCE
	 * 
	 * @param codTipoArchivoReporte codigo de tipo reporte a descargar
	 * @return Response<ResponseBody> response del archivo descargar
	 * @throws Exception
	 */
	public Response<ResponseBody> descargarArchivoReporte(String periodo,String codTipoArchivoReporte, String nombreArchivo, String numTicket,
			String codLibro) throws Exception {

		// Only the server branch returns a response. The local branch handles the file by name and
		// then falls through to return null.
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).descargarArchivoReporte(codTipoArchivoReporte,
						nombreArchivo, codLibro);
			} else {
				// periodo and numTicket are used only here; in server mode they are ignored.
				estadoEnvioTicketService.descargarArchivoXNombre(periodo,nombreArchivo, numTicket);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}

		return null;
	}	
	
	
}
