package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.util.List;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.IncluirExcluirRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ExcluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ExcluidoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Singleton facade for listing, including and excluding, and exporting excluded receipts.
 */
@Singleton
public class ExcluidoFacade {
	
	/**
	 * Logs under EstadoEnvioTicketFacade's logger name, so these entries appear under that class.
	 */
	private static final Logger LOGGER = Logger.getLogger(EstadoEnvioTicketFacade.class);

	/**
	 * Created during class initialization; the constructor guard then blocks any further
	 * instances.
	 */
	private static volatile ExcluidoFacade instance = getInstance();

	private ExcluidoService service = new ExcluidoServiceImpl();

	/**
	 * Returns the shared instance on deserialization.
	 */
	protected ExcluidoFacade readResolve() {
		return getInstance();
	}

	/**
	 * Double-checked locking over the volatile field.
	 */
	public static ExcluidoFacade getInstance() {
		if (instance == null) {
			synchronized (ExcluidoFacade.class) {
				if (instance == null)
					instance = new ExcluidoFacade();
			}
		}
		return instance;
	}

	private ExcluidoFacade() {
		// Protect from the reflection api to keep a single instance.
		if (instance != null)
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
	}

	/**
	 * Funcion que Lista las propuestas segun filtro y con el area seleccionado
	 * 
	 * @param filtro parametros utilizados para aplicar el o los filtros a la
	 *               propuesta
	 * @return Retorna la lista de excluidos
	 * @throws Exception
	 */
	public ListaExcluidosResponse busquedaCP(BusquedaRCERequest filtro) throws Exception {
		ListaExcluidosResponse response;
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// Shifts the caller's page by one for REST; the caller's page is put back after.
				Integer page = filtro.getPage();
				filtro.setPage(page == null ? null : page + 1);
				try {
					response = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
							.busquedaExcluidos(filtro);
				} finally {
					filtro.setPage(page);
				}
			} else {
				response = service.busquedaCP(filtro);
			}
			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Funcion que incluye o excluye comprobantes de la propuesta
	 * 
	 * @param numRuc               RUC del cliente
	 * @param perPeriodoTributario periodo tributario
	 * @param indCP                indicador del proceso (incluir, excluir)
	 * @param cps                  propuesta
	 * @return resultado de la operacion
	 * @throws Exception
	 */
	public boolean incluirCP(String numRuc, String perPeriodoTributario, int indCP,
			List<IncluirExcluirRequest> cps) throws Exception {
		boolean response;
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// indCP is sent only to the REST endpoint, and the local service gets no
				// include/exclude indicator. numRuc is used only locally.
				response = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.excluirPropuesta(perPeriodoTributario, indCP, cps);
			} else {
				response = service.incluirCP(numRuc, perPeriodoTributario, cps);
			}
			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Funcion que genera el ticket para exportar finalmente la propuesta del
	 * Registro CP
	 * 
	 * @param filtro parametros utilizados para aplicar el o los filtros a la
	 *               propuesta
	 * @return Retorna el Ticket generado
	 * @throws Exception
	 */
	public Ticket exportarCP(BusquedaRCERequest filtro, int codTipoArchivo, int codOrigenEnvio) throws Exception {
		Ticket response;
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// codOrigenEnvio is an int here, unlike the String in DetallePreliminarFacade. In
				// local mode it is ignored.
				response = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.exportPropuestaExcluidos(filtro, codTipoArchivo, codOrigenEnvio);
			} else {
				response = service.exportarCP(filtro, codTipoArchivo);
			}
			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Returns the ticket of a running process for this RUC, or an empty string when none is found
	 * or in server mode. The check uses a fixed book code and the current period.
	 */
	public String validarProcesoEnEjecucion(String numRuc) {
		ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			ResponseData response = ClienteRestLocal.getInstance().buscarProceso(numRuc, "080400", Utilitario.obtenerPeriodo());
			// A true status means a process is still running; its data is the ticket number.
			if (response.isStatus()) {
				LOGGER.error("El ticket " + response.getData().toString() + " se encuentra en ejecucion");
				return response.getData().toString();
			}
		}
		LOGGER.info("No se encuentran procesos en ejecucion.");		
		return "";
	}

}
