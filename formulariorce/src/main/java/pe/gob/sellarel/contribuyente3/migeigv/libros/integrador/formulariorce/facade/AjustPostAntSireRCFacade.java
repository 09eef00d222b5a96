/*
 * Provides one shared object whose methods each pick a data source at call time. When the
 * environment controller from ControllerFactory reports SERVIDOR, the call goes to the REST client
 * built with the desktop app's current access token; otherwise it goes to a locally created
 * service implementation. The two branches take different subsets of the arguments, and two
 * listing methods shift the page number by one only on the REST side. Every method logs and prints
 * any exception, then rethrows it unchanged so callers still handle the failure.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.io.File;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAjustesPostRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.AjustPostAntSireRCServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class AjustPostAntSireRCFacade {

	private final static Logger LOGGER = Logger.getLogger(AjustPostAntSireRCFacade.class);
	/**
	 * Set by calling getInstance while the class loads; the field is still null at that moment, so
	 * the constructor's guard passes and the single instance is created here.
	 */
	private static volatile AjustPostAntSireRCFacade instance = getInstance();
	private AjustPostAntSireRCService service;

	/**
	 * Returns the shared instance in place of the object this is called on, so a second copy never
	 * replaces it.
	 */
	protected AjustPostAntSireRCFacade readResolve() {
		return getInstance();
	}

	/**
	 * Singleton
	 */
	public static AjustPostAntSireRCFacade getInstance() {

		// Double-checked locking: the outer test skips the lock once the instance exists, and the
		// inner test stops two threads that both saw null from building two objects. The volatile
		// field makes the finished object visible to other threads.
		if (instance == null) {
			synchronized (AjustPostAntSireRCFacade.class) {
				if (instance == null) {
					instance = new AjustPostAntSireRCFacade();
				}
			}
		}
		return instance;
	}

	/**
	 * Constructor
	 */
	private AjustPostAntSireRCFacade() {

		service = new AjustPostAntSireRCServiceImpl();

		// Any construction after the shared instance exists, for example through reflection, fails
		// here; the service field is already set by then, but the object is thrown away.
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	/**
	 * The REST branch uses perTributario, codTipoRegistro, indTipoAjustePosterior and paging,
	 * while the local branch uses numRuc, perTributario, codLibro and paging, so the same call can
	 * filter differently depending on the environment.
	 */
	public ListaAjustesPosterioresPARCRCEResponse mostrarAjustesPosterioresGenePARC(String numRuc, String codLibro,
			String perTributario, String codTipoRegistro, String indTipoAjustePosterior, int page, int perPage)
			throws Exception {
		try {
			ControladorSeleccionEntorno selecc = ControllerFactory.getControladorSeleccion();
			if (selecc.SERVIDOR) {
				// Only the REST call gets the shifted page: a caller page of 0 reaches the server
				// as 1, while the local service receives 0 unchanged.
				page = page + 1;
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.mostrarAjustesPosterioresGenePARC(perTributario, codTipoRegistro, indTipoAjustePosterior,
								page, perPage);
			} else {
				return this.service.busquedaCompAjusPostPA(numRuc, perTributario, codLibro, page, perPage);
			}
		} catch (Exception e) {
			// The exception is logged and printed, then the same object is rethrown, so the caller
			// still sees the original type and stack.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Uses the same environment switch as the method above but sends a shorter REST query, with
	 * only perTributario and paging going to the server. Page is an Integer, so a null page throws
	 * when incremented and is logged and rethrown.
	 */
	public ListaAjustesPosterioresPARCRCEResponse mostrarAjustePostPARC(String numRuc, String perTributario,
			String codLibro, Integer page, Integer perPage) throws Exception {
		try {
			ControladorSeleccionEntorno selecc = ControllerFactory.getControladorSeleccion();
			if (selecc.SERVIDOR) {
				page = page + 1;
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.mostrarAjustesPosterioresPARC(perTributario, page, perPage);
			} else {
				return this.service.busquedaCompAjusPostPA(numRuc, perTributario, codLibro, page, perPage);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns only the ticket number of the upload; a null Ticket from either branch raises a
	 * NullPointerException, which the catch logs and rethrows.
	 */
	public String cargaAjustesPosteriores(File archivo, String numRuc, String perPeriodoTributario,
			String codOrigenEnvio, String indTipoAjustePosterior, String codLibro, String codProceso,
			String codTipoCorrelativo) throws Exception {
		try {
			ControladorSeleccionEntorno selecc = ControllerFactory.getControladorSeleccion();
			if (selecc.SERVIDOR) {
				// The REST branch sends a fixed book code "080000" instead of codLibro and does
				// not use indTipoAjustePosterior. The local branch uses both but not
				// codOrigenEnvio or codTipoCorrelativo.
				Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.cargaAjustesPosteriores(archivo, numRuc, perPeriodoTributario, codOrigenEnvio, "080000",
								codProceso, codTipoCorrelativo);
				return ticket.getNumTicket();
			} else {
				Ticket ticket = this.service.importarAjustePosterioresPA(numRuc, perPeriodoTributario,
						indTipoAjustePosterior, codLibro, archivo, codProceso);
				return ticket.getNumTicket();
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns the Ticket as produced by either branch. numRuc, indTipoAjustePosterior and codLibro
	 * reach only the local service, while codOrigenEnvio and codProceso reach only the REST
	 * client.
	 */
	public Ticket consultaDescargaAjustesPostPerAnte(String numRuc, String periodo, String codOrigenEnvio,
			String indTipoAjustePosterior, String codLibro, int codtipoArchivo, String codProceso) throws Exception {
		try {
			ControladorSeleccionEntorno selecc = ControllerFactory.getControladorSeleccion();
			if (selecc.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.consultaDescargaAjustPostPerAnte(periodo, codOrigenEnvio, codtipoArchivo, codProceso);
			} else {
				return this.service.consultaDescargaAjustesPostPerAnte(numRuc, periodo, indTipoAjustePosterior,
						codLibro, codtipoArchivo);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * numRuc, codLibro and indAjustePosteriorPle matter only locally; the server call is keyed by
	 * period, origin and file type.
	 */
	public Ticket exportarAjustesPosterioresPARC(String numRuc, String perTributario, String codLibro,
			String codOrigenEnvio, int codTipoArchivo, String indAjustePosteriorPle) throws Exception {

		try {
			ControladorSeleccionEntorno selecc = ControllerFactory.getControladorSeleccion();
			if (selecc.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.exportarAjustesPosterioresPARC(perTributario, codOrigenEnvio, codTipoArchivo);
			} else {
				return this.service.exportarAjustesPosterioresPARC(numRuc, perTributario, codLibro, codTipoArchivo,
						indAjustePosteriorPle);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * On the REST side this method and eliminarCompAjusPostPAS make the identical call; only the
	 * local service method differs between them.
	 */
	public boolean eliminarCompAjusPostPAG(String numRuc,
			EliminarAjustesPosterioresRequest listaAjustesPosteriores, String indTipoAjustePosterior,
			String perTributario) throws Exception {
		try {
			ControladorSeleccionEntorno selecc = ControllerFactory.getControladorSeleccion();
			if (selecc.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.eliminarComprobanteAPPARC(listaAjustesPosteriores, indTipoAjustePosterior,
								perTributario);
			} else {
				return this.service.eliminarCompAjusPostPAG(numRuc, perTributario, indTipoAjustePosterior,
						listaAjustesPosteriores);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	public boolean eliminarCompAjusPostPAS(String numRuc,
			EliminarAjustesPosterioresRequest listaAjustesPosteriores, String indTipoAjustePosterior,
			String perTributario) throws Exception {
		try {
			ControladorSeleccionEntorno selecc = ControllerFactory.getControladorSeleccion();
			if (selecc.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.eliminarComprobanteAPPARC(listaAjustesPosteriores, indTipoAjustePosterior,
								perTributario);
			} else {
				return this.service.eliminarCompAjusPostPAS(numRuc, perTributario, indTipoAjustePosterior,
						listaAjustesPosteriores);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * The request body is sent only to the server. The local branch ignores it, submits by numRuc,
	 * period, origin and process instead, and returns the service's boolean.
	 */
	public boolean registrarAjustesPosterioresPARC(RegistrarAjustesPostRequest request, String numRuc,
			String perTributario, String codOrigenEnvio, String proceso, String numAjustePosterior, String codLibro,
			String numTicket, String indTipoAjustePosterior) throws Exception {
		try {
			ControladorSeleccionEntorno selecc = ControllerFactory.getControladorSeleccion();
			if (selecc.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.registrarAjustesPosterioresPARC(request, perTributario, numAjustePosterior, codLibro,
								numTicket, indTipoAjustePosterior);
			} else {
				return this.service.enviarAjustesPosterioresAntSire(numRuc, perTributario, codOrigenEnvio, proceso);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

}
