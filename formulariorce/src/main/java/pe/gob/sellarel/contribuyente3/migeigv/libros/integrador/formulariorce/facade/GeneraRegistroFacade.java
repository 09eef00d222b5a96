/*
 * Routes the preliminary purchase-register operations (listing, deleting, sending and checking
 * submissions) either to a REST client or to a local service, held as one shared instance. Most
 * methods read the static ControladorSeleccionEntorno.SERVIDOR flag on each call. When it is true,
 * they call ClienteRestRCE with the current access token from IntegradorDesktopApp. Otherwise they
 * delegate to GeneraRegistroServiceImpl. Each method logs a failure and rethrows the same
 * exception, so callers still see every error.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.util.List;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarGeneracionRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCasillasPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneraRegistroService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneraRegistroServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class GeneraRegistroFacade {

	private static final Logger LOGGER = Logger.getLogger(GeneraRegistroFacade.class);

	/**
	 * Initialised by calling getInstance() during class loading, while this field is still null,
	 * so the single instance exists before any caller asks for it.
	 */
	private static volatile GeneraRegistroFacade instance = getInstance();
	private GeneraRegistroService service = new GeneraRegistroServiceImpl();

	/**
	 * Hands back the shared instance in place of the object being resolved, keeping a single live
	 * facade.
	 */
	protected GeneraRegistroFacade readResolve() {
		return getInstance();
	}

	/**
	 * Double-checked locking on the class object; the volatile field makes the fully built
	 * instance visible to other threads after the second null check.
	 */
	public static GeneraRegistroFacade getInstance() {
		if (instance == null) {
			synchronized (GeneraRegistroFacade.class) {
				if (instance == null) {
					instance = new GeneraRegistroFacade();

				}
			}
		}
		return instance;
	}

	private GeneraRegistroFacade() {
		// Refuses a second construction once the shared instance is set, for example through
		// reflection.
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	public ListaPreliminarRegistradoResponse buscar(String numRuc, String page, String perPage, String perIni,
			String perFin) throws Exception {
		try {
			// The returned controller is discarded; only the static flag read next chooses between
			// remote and local.
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// The remote query is filtered by page and period range only; numRuc is not sent.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.consultaPreliminaresRegistro(page, perPage, perIni, perFin);
			} else {
				// The local path searches by numRuc alone, ignoring paging and the period range.
				return service.buscar(numRuc);
			}
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}

	public ListaPreliminarRegistradoResponse buscarPreliminaresRegistrados(String numRuc, String page, String perPage,
			String perTributario) throws Exception {
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.consultaPreliminaresRegistro(page, perPage, perTributario, perTributario);
			} else {
				return service.buscarPreliminaresRegistrados(numRuc, perTributario);
			}
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}

	}

	public boolean eliminarPreliminarRegistrado(String numRuc, Integer perPeriodoTributario, String id,
			String codTipoRegist, String codLibro, Integer codOrigenEnvio, Integer periodoTriPropuesta,
			String codTipoPreliminar) throws Exception {
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// The remote delete sends the id and register type in the request body, with the
				// period converted to text, such as 202401 to "202401".
				EliminarGeneracionRequest request = EliminarGeneracionRequest.builder().id(id)
						.codTipoRegistro(codTipoRegist).build();
				ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.eliminaPreliminarRegistrado(String.valueOf(perPeriodoTributario), codLibro, request);
				// Success is reported once the REST call returns without throwing.
				return true;
			} else {
				// The local path identifies the record by taxpayer, period, register type, book
				// and send origin instead of by id.
				return service.eliminarPreliminarRegistrado(numRuc, perPeriodoTributario, codTipoRegist, codLibro,
						codOrigenEnvio);
			}
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}

	public boolean enviarInformacion(String numRuc, String periodo, String codLibro, String codProceso)
			throws Exception {
		try {
			// Always goes through the local service, whatever the environment flag says.
			return service.enviarInformacion(numRuc, periodo, codLibro, codProceso);
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}

	public String enviarPreliminarRegistrado(String numRuc, String periodo) throws Exception {
		try {
			return service.enviarPreliminarRegistrado(numRuc, periodo);
		} catch (Exception ex) {
			// Logs the exception object itself rather than just its message, and prints no stack
			// trace.
			LOGGER.error(ex);
			throw ex;
		}
	}

	public List<ListaCasillasPropuestaResponse.Registro> verCasillasRegistro(String numRuc, String perTributario,
			String codEstado) throws Exception {
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.consultarPeriodosGeneracionCasillas();
			} else {
				return service.verCasillasRegistro(numRuc, perTributario, codEstado);
			}
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}

	public boolean validaEnviarInformacion(String nomArchivo, String codOrigenEnvio, String codProceso,
			String codTipoCorrelativo, String codLibro) throws Exception {
		try {
			// Always validated remotely, with no environment check, so a valid token must already
			// be held.
			return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.validaEnviarInformacion(nomArchivo, codOrigenEnvio, codProceso, codTipoCorrelativo,
							codLibro);
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}

}
