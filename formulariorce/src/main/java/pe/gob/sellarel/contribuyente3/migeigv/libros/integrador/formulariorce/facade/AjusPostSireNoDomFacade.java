package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.io.File;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAjustesPostRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjusPostSireNoDomService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.AjusPostSireNoDomServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class AjusPostSireNoDomFacade {
	private static final Logger LOGGER = Logger.getLogger(AjusPostSireNoDomFacade.class);

	/**
	 * Initialized by calling getInstance during class init, so the constructor sees instance still
	 * null and does not throw; moving this line after code that sets instance would break loading.
	 */
	private static volatile AjusPostSireNoDomFacade instance = getInstance();
	
	/**
	 * Instance field initializers run before the constructor body, so the local service exists
	 * even on the single construction path.
	 */
	private AjusPostSireNoDomService service = new AjusPostSireNoDomServiceImpl();
	
	//Metodo para garantizar un unico objeto en el sistema
	protected AjusPostSireNoDomFacade readResolve() {
		// Deserialization would otherwise yield a second copy; this returns the shared instance
		// instead.
		return getInstance();
	}
	
	/**
	 * Metodo que crea de forma controlada la instancia unica del singleton.
	 * @return instancia creada o existente de la clase
	 */
    public static AjusPostSireNoDomFacade getInstance() {
    	// Double-checked locking: the volatile field makes the unlocked read see a fully built
    	// object, and the second check under the lock stops two threads both constructing.
    	if(instance == null){
    		synchronized (AjusPostSireNoDomFacade.class) {
    			if (instance == null)
    				instance = new AjusPostSireNoDomFacade();
			}
    	}
        return instance;
    } 
    
    /**
     * Constructor de la clase, y control para no se pueda instanciar mas de una vez
     */
    private AjusPostSireNoDomFacade(){
    	// Guards against reflective construction once the singleton exists; the first call from
    	// getInstance passes because instance is still null.
    	if (instance != null){
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Método que consulta a la base de datos por medio de los parametros que recibe un objeto con la lista de comprobantes para ajustes posteriores.
     * @param numRuc
     * @param perTributario
     * @param indTipoAjustePosterior
     * @param codLibro
     * @param numTicket
     * @param page
     * @param perPage
     * @return
     * @throws Exception
     */
	public ListaAjustePosteriorNDResponse busquedaCompAjusPostND(String numRuc, String perTributario, String indTipoAjustePosterior, String codLibro, String numTicket, int page, int perPage) throws Exception {
		try {
			
			// Called for its side effect before the SERVIDOR flag is read, so the environment
			// choice is settled first; reordering could read a stale flag.
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// The REST client is paged from 1 while callers pass a zero-based page, so page 0
				// becomes 1; the local service keeps the zero-based value.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).busquedaCompAjusPostND(perTributario, (page+1), perPage);
			} else {
				// Only the local path uses numRuc, indTipoAjustePosterior, codLibro and numTicket
				// is used by neither branch.
				return service.busquedaCompAjusPostND(numRuc, perTributario, indTipoAjustePosterior, codLibro, page , perPage);
			}
		} catch (Exception e) {
			// Logs and prints, then rethrows the same exception, so callers still see the original
			// type.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Método que elimina los datos del comprobante de pago.
	 * @param numRuc
	 * @param perTributario
	 * @param indTipoAjustePosterior
	 * @param codLibro
	 * @param listaAjustesPosteriores
	 * @return
	 * @throws Exception
	 */
	public boolean eliminarCompAjusPostND(String numRuc, String perTributario, String indTipoAjustePosterior, String codLibro, EliminarAjustesPosterioresRequest listaAjustesPosteriores) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// The server path takes neither numRuc nor codLibro; the request object carries
				// the items to remove.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).eliminarComprobanteAPPARCND(perTributario, indTipoAjustePosterior, listaAjustesPosteriores);
			} else {
				return service.eliminarCompAjusPostND(numRuc, perTributario, indTipoAjustePosterior, codLibro, listaAjustesPosteriores);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Método que registra los ajustes posteriores.
	 * @param request
	 * @param numRuc
	 * @param perTributario
	 * @param numAjustePosterior
	 * @param codLibro
	 * @param numTicket
	 * @param codOrigenEnvio
	 * @return
	 * @throws Exception
	 */
	public boolean registrarAjustesPosterioresRCND(RegistrarAjustesPostRequest request, String numRuc, String perTributario, String numAjustePosterior, String codLibro, String numTicket, String codOrigenEnvio) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// The server sends the request body with ticket and book codes, while the local
				// path ignores request and only sends by RUC, period and origin.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).registrarAjustesPosterioresRCND(request, perTributario, numAjustePosterior, codLibro, numTicket);
			} else {
				return service.enviarAjustesPosterioresND(numRuc, perTributario, codOrigenEnvio);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Método que exporta los comprobantes de ajustes posteriores.
	 * @param numRuc
	 * @param perTributario
	 * @param codLibro
	 * @param codOrigenEnvio
	 * @param codTipoArchivo
	 * @param indTipoAjustePosterior
	 * @return
	 * @throws Exception
	 */
	public Ticket exportarCP(String numRuc, String perTributario, String codLibro, String codOrigenEnvio, int codTipoArchivo, String indTipoAjustePosterior) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// The server export is keyed by period, origin and file type only; codLibro and
				// the adjustment type reach only the local service.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarAjusPostRcNd(perTributario, codOrigenEnvio, codTipoArchivo);
			} else {
				return service.exportarCompAjusPostND(numRuc, perTributario, codLibro, codTipoArchivo, indTipoAjustePosterior);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns a ticket number: taken from the server Ticket, or the string the local import
	 * returns directly.
	 */
	public String cargaAjustesPosteriores(File archivo, String numRuc, String perPeriodoTributario, String codOrigenEnvio, String indTipoAjustePosterior, String codLibro, String codProceso,
			String codTipoCorrelativo) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).cargaAjustesPosteriores(archivo, numRuc, perPeriodoTributario, codOrigenEnvio, codLibro, codProceso, codTipoCorrelativo);
				// Throws NullPointerException if the client returns a null Ticket; that is caught,
				// logged and rethrown.
				return ticket.getNumTicket();
			} else {
				return service.importarCompAjusPostND(numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro, archivo, codProceso);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}




}
