/*
 * Routes each preliminary purchase-register operation (search, load, add, edit, delete, export,
 * register, validate) either to the REST client or to the local service, chosen by the
 * ControladorSeleccionEntorno.SERVIDOR flag. Most methods call
 * ControllerFactory.getControladorSeleccion() first and only then read the flag. On the server
 * path they build the REST client from the current access token in IntegradorDesktopApp.token. On
 * the local path they delegate to the single service held by the shared instance. Exceptions are
 * logged, printed and rethrown unchanged, so callers still receive them.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.io.File;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCPPreliminarRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.PreliminarRCEServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class PreliminarRCEFacade {

	private static final Logger LOGGER=Logger.getLogger(PreliminarRCEFacade.class);
	/**
	 * Filled in during class initialization by getInstance(). At that point the field is still
	 * null, so the constructor's guard passes and later getInstance() calls return this object.
	 */
	private static volatile PreliminarRCEFacade instance = getInstance();
	/**
	 * The local implementation that every non-server call goes through. Each instance creates its
	 * own, but only one instance exists.
	 */
	private PreliminarRCEService service = new PreliminarRCEServiceImpl();

	/**
	 * Hands back the shared instance instead of the object this method is called on.
	 */
	protected PreliminarRCEFacade readResolve() {
		return getInstance();
	}
	public static PreliminarRCEFacade getInstance() {
		// Double-checked locking singleton pattern
		if (instance == null) {
			synchronized (PreliminarRCEFacade.class) {
				if (instance == null) {
					instance = new PreliminarRCEFacade();
				}
			}
		}
		return instance;
	}
	// Prevents instantiation via constructor.
	private PreliminarRCEFacade() {
		// Once the static field is set, any further construction fails. This keeps getInstance()
		// as the only way to obtain the object.
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}
	/**
	 * Returns the server's search result, or the local service result when SERVIDOR is false.
	 */
	public ListaPreliminarResponse busquedaCP(BusquedaRCERequest filtro) throws Exception {
		try{
			ControllerFactory.getControladorSeleccion();
			if(ControladorSeleccionEntorno.SERVIDOR) {
				// The server path sends the page one higher than it received, so 0 goes out as 1.
				// The caller's page is put back after the call, so reusing the filter does not
				// shift it again.
				Integer page=filtro.getPage();
				// A null page is sent as null, and page 4 goes out as 5.
				filtro.setPage(page == null ? null : page + 1);
				try {
					return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).busquedaPreliminar(filtro);
				} finally {
					// This runs even when the REST call throws, so the caller's filter is restored
					// in every case.
					filtro.setPage(page);
				}
			} else {
				return service.busquedaCP(filtro);
			}
		} catch (Exception e) {
			// Only the message is logged. The full trace goes to standard error, and the same
			// exception is rethrown to the caller.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * The server call does not take numRuc; only the local path uses it.
	 */
	public boolean eliminarPreliminarIndicador(String numRuc,String perPeriodoTributario,String indEliminar) throws Exception {
		try{
			ControllerFactory.getControladorSeleccion();
			if(ControladorSeleccionEntorno.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).eliminarPreliminarIndicador(perPeriodoTributario, indEliminar);	
			}else {
				return service.eliminarPreliminarIndicador(numRuc, perPeriodoTributario, indEliminar);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Returns a ticket number on the server path and whatever the local service returns otherwise.
	 * codProceso and CodTipoCorrelativo are used only by the server path.
	 */
	public String importarCP(String numRuc,String perPeriodoTributario,String codOrigenEnvio,String codProceso,String CodTipoCorrelativo,File archivo) throws Exception {
		try{
			ControllerFactory.getControladorSeleccion();
			if(ControladorSeleccionEntorno.SERVIDOR) {
				// The fixed code "080000" is always passed as the last argument.
				Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).cargaPreliminar(numRuc, perPeriodoTributario, archivo, codOrigenEnvio, codProceso, CodTipoCorrelativo, "080000");
				return ticket.getNumTicket();
			}else {
				return service.importarCP(numRuc, perPeriodoTributario, codOrigenEnvio, archivo);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Passes the whole request to the server but only its voucher list to the local service.
	 */
	public boolean eliminarCP(String numRuc, String perPeriodoTributario , EliminarCPPreliminarRceRequest cps) throws Exception {
		try{
			ControllerFactory.getControladorSeleccion();
			if(ControladorSeleccionEntorno.SERVIDOR) {
				// The REST result is ignored; the method reports true whenever this call does not
				// throw.
				ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).eliminarCPPreliRce(perPeriodoTributario, cps);
				return true;
			}else {
				return service.eliminarCP(numRuc, perPeriodoTributario, cps.getComprobanteslibroscompras());
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * codOrigenEnvio is forwarded only to the server. The local export receives just the filter
	 * and the file type.
	 */
	public Ticket exportarCP(BusquedaRCERequest filtro, int codTipoArchivo, int codOrigenEnvio) throws Exception {
		try{
			ControllerFactory.getControladorSeleccion();
			if(ControladorSeleccionEntorno.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarPreliminar(filtro, codTipoArchivo, codOrigenEnvio);
			}else {
				return service.exportarCP(filtro, codTipoArchivo);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * The server receives the full request, while the local service gets only the list of purchase
	 * vouchers taken from it.
	 */
	public String agregarCP(String numRuc, String perPeriodoTributario,RegistrarPreliminarRequest cps) throws Exception {
		try{
			ControllerFactory.getControladorSeleccion();
			if(ControladorSeleccionEntorno.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).agregarCPPrel(perPeriodoTributario, cps);
			}else {
				return service.agregarCP(numRuc, perPeriodoTributario, cps.getComprobantesLibrosCompras());
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Same split as agregarCP: the full request goes to the server and only its voucher list goes
	 * to the local service.
	 */
	public String editarCP(String numRuc, String perPeriodoTributario,EditarPreliminarRequest comprobante) throws Exception {
		try{
			ControllerFactory.getControladorSeleccion();
			if(ControladorSeleccionEntorno.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).editarCPPrel(perPeriodoTributario, comprobante);
			}else {
				return service.editarCP(numRuc, perPeriodoTributario, comprobante.getComprobantesLibrosCompras());
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Both paths return a Ticket. numRuc is used only locally.
	 */
	public Ticket registrarPreliminar(String numRuc, String perPeriodoTributario)throws Exception {
		try{
			ControllerFactory.getControladorSeleccion();
			if(ControladorSeleccionEntorno.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).registrarPreliminarTicket(perPeriodoTributario);	
			}else {
				return service.registrarPreliminar(numRuc, perPeriodoTributario);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Has no environment check, so it always runs against the local service, even in server mode.
	 */
	public boolean validaPreliminarRCEOffline(String numRuc, String periodo)throws Exception {
		try{
			return service.validaPreliminarRCEOffline(numRuc, periodo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Returns the ticket number of a running process, or an empty string if none is found. Unlike
	 * the other methods it has no try/catch, so exceptions from the lookup are not logged here.
	 */
	public String validarProcesoEnEjecucion(String numRuc) {
		ControllerFactory.getControladorSeleccion();
		if(!ControladorSeleccionEntorno.SERVIDOR) {
			// The lookup uses the fixed process code "080400" and the period from
			// Utilitario.obtenerPeriodo(), not a period passed by the caller.
			ResponseData response=ClienteRestLocal.getInstance().buscarProceso(numRuc, "080400", Utilitario.obtenerPeriodo());
			if(response.isStatus()) {
				LOGGER.error("El ticket "+response.getData().toString()+" se encuentra en ejecucion");
				return response.getData().toString();			    	
			}

		}
		LOGGER.info("No se encuentran procesos en ejecucion.");
		// Server mode always ends here, as does a local lookup whose status is false.
		return "";
	}
	
	/**
	 * CodTipoCorrelativo is not used on either path. numTicket is forwarded only to the local
	 * validation.
	 */
	public String validar_PreliminarCP(String numRuc,String perPeriodoTributario,String codOrigenEnvio,String codProceso,String CodTipoCorrelativo,File archivo,String numTicket) throws Exception {
		try{
			ControllerFactory.getControladorSeleccion();
			if(ControladorSeleccionEntorno.SERVIDOR) {
				// In server mode no validation is done and the caller receives null.
				return null;
			}else {
				return service.validar_PreliminarInfoCP(numRuc, perPeriodoTributario, codOrigenEnvio, archivo, codProceso, numTicket);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

}
