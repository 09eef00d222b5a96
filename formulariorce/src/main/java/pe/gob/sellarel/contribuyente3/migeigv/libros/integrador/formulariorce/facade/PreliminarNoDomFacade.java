/*
 * Searches, deletes, imports, exports and validates preliminary records for a RUC and tax period.
 * Each call is routed to the remote RCE REST client or to a local service according to
 * ControllerFactory's SERVIDOR flag, read afresh each time. One shared instance is created during
 * class initialization behind a double-checked lock, and remote calls use the token in
 * IntegradorDesktopApp.token. validaPreliminarNoDomOffline goes to the local service whatever the
 * flag says, and validarProcesoEnEjecucion checks for a running process only in local mode. Each
 * method with a catch block prints the stack trace, logs the message (except listaTipoCdp) and
 * rethrows the same exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.io.File;
import java.util.List;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpNoDomicRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaNoDomiciliadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCpPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarNoDomService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.PreliminarNoDomServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class PreliminarNoDomFacade {
	
	
	private static final Logger LOGGER = Logger.getLogger(PreliminarNoDomFacade.class);
	
	/**
	 * Set while the class initializes through getInstance. Being volatile makes the object
	 * published by the double-checked lock fully visible to other threads.
	 */
	private static volatile PreliminarNoDomFacade instance = PreliminarNoDomFacade.getInstance();
	/**
	 * Local backend for the non-server branches and for validaPreliminarNoDomOffline.
	 */
	private PreliminarNoDomService service = new PreliminarNoDomServiceImpl();
	
	protected PreliminarNoDomFacade readResolve(){
        return getInstance();
   	}
	   
	/**
	 * The unlocked check avoids synchronization after setup, and the locked check prevents two
	 * threads from both constructing.
	 */
	public static PreliminarNoDomFacade getInstance(){
	       if(instance == null){
	           synchronized (PreliminarNoDomFacade.class) {
	               if(instance == null)
	                  instance = new PreliminarNoDomFacade();
	           }
	       }
	           	
	       return instance;
	}
	
	/**
	 * Fails once the shared instance exists, so the only successful construction is the one made
	 * by getInstance at class initialization.
	 */
	private PreliminarNoDomFacade() {
	    if(instance != null)
	    	throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
	}

	/**
	 * Server mode sends the caller's page plus one and then puts the caller's page back, so a
	 * repeated call with the same object asks for the same page.
	 */
	public ListaNoDomiciliadoResponse busquedaCP(BusquedaRCERequest filtro) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				Integer page = filtro.getPage();
				// Example: page 0 is sent as 1 and page 4 as 5, while a null page is sent as null.
				filtro.setPage(page == null ? null : page + 1);
				try {
					return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).busquedaPreliminarND(filtro);
				} finally {
					// Runs on failure too, so the caller's page is restored before the outer catch
					// logs and rethrows.
					filtro.setPage(page);
				}
			} else {
				return service.busquedaCP(filtro);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Server mode sends the whole request and returns true once the remote call completes without
	 * throwing. Local mode sends only the list from cps.getNoDomiciliados() and returns the
	 * service's answer.
	 */
	public boolean eliminarCP(String numRuc, String perPeriodoTributario, EliminarCpNoDomicRequest cps) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).eliminacionIndividualND(perPeriodoTributario, cps);
				return true;
			} else {
				return service.eliminarCP(numRuc, perPeriodoTributario, cps.getNoDomiciliados());
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Both modes pass the indicator through and return the backend's boolean. The server call
	 * omits numRuc.
	 */
	public boolean eliminarPreliminarIndicador(String numRuc, String perPeriodoTributario, String indEliminar) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).eliminarPreliminarIndicador(perPeriodoTributario, indEliminar);
			} else {
				return service.eliminarPreliminarIndicador(numRuc, perPeriodoTributario, indEliminar);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Server mode uploads the file with the fixed arguments "56", "01" and "080000" and returns
	 * only the ticket number, so the returned Ticket must be non-null. Local mode returns the
	 * service's string directly.
	 */
	public String importarND(String numRuc, String perPeriodoTributario,  String codOrigenEnvio, File archivo) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).cargaPreliminar(numRuc, perPeriodoTributario, archivo, codOrigenEnvio, String.valueOf(56),"01", "080000");
				return ticket.getNumTicket();
			} else {
				return service.importarND(numRuc, perPeriodoTributario, codOrigenEnvio, archivo);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * codOrigenEnvio is sent only in server mode. Both modes return the backend's Ticket.
	 */
	public Ticket exportarCP(BusquedaRCERequest filtro, int codTipoArchivo, int codOrigenEnvio) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportaPreliNoDomiciliadosRegistro(filtro, codTipoArchivo, codOrigenEnvio);
			} else {
				return service.exportarCP(filtro, codTipoArchivo);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	public List<ListaTipoCpPeriodoResponse> listaTipoCdp(String numRuc, String perPeriodoTributario, String codLibro) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				return null;
			} else {
				return service.listaTipoCdp(numRuc, perPeriodoTributario, codLibro);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	public Ticket validarCP(BusquedaRCERequest filtro, String numRuc, String periodo, String codLibro) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				return null;
			} else {
				return service.validarPreliminarNoDom(filtro, numRuc, periodo, codLibro);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Calls the local service whatever SERVIDOR is set to, so the result is the same in both
	 * modes.
	 */
	public boolean validaPreliminarNoDomOffline(String numRuc, String periodo) throws Exception {
		try {
			return service.validaPreliminarNoDomOffline(numRuc, periodo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Only local mode looks for a running process, under the code "080500" and the current period
	 * from Utilitario.obtenerPeriodo(). Server mode returns the empty string without querying.
	 */
	public String validarProcesoEnEjecucion(String numRuc) {
		Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
		if (!servidor) {
			ResponseData response = ClienteRestLocal.getInstance().buscarProceso(numRuc, "080500", Utilitario.obtenerPeriodo());
			// A true status returns the running ticket's text. Otherwise the method logs and
			// returns the empty string, which means no process was found.
			if (response.isStatus()) {
				LOGGER.error("El ticket "+response.getData().toString()+" se encuentra en ejecucion");
				return response.getData().toString();
			}
		}
		LOGGER.info("No se encuentran procesos en ejecucion.");
		return "";
	}
}
