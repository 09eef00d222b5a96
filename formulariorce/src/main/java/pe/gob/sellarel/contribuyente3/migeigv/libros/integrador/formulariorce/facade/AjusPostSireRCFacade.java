/*
 * Routes each adjustment operation (search, delete, event listing, send, export, file upload and
 * download query) either to the REST client or to a local service, deciding on every call from the
 * ControladorSeleccionEntorno.SERVIDOR flag. Before the flag is read, each method calls
 * ControllerFactory.getControladorSeleccion(), and the remote branch builds its client from the
 * access token held in IntegradorDesktopApp.token. The facade keeps one shared instance and one
 * static service. Failures from either branch are logged and rethrown unchanged, so callers see
 * the original exception type.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.io.File;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjusPostSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.AjusPostSireRCServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class AjusPostSireRCFacade {

	private static final Logger LOGGER = Logger.getLogger(AjusPostSireRCFacade.class);

	/**
	 * Static, so the static consultaDescargaAjustesPosteriores can use it without an instance, and
	 * every caller shares this single service object.
	 */
	private static AjusPostSireRCService service = new AjusPostSireRCServiceImpl();
	
	/**
	 * Built while the class is initialised; the constructor passes its guard because instance
	 * still holds its default null at that moment.
	 */
	private static volatile AjusPostSireRCFacade instance = getInstance();
	
	//Metodo para garantizar un unico objeto en el sistema
		protected AjusPostSireRCFacade readResolve() {
			// Hands back the shared object instead of a second copy.
			return getInstance();
		}
		
		/**
		 * Metodo que crea de forma controlada la instancia unica del singleton.
		 * @return instancia creada o existente de la clase
		 */
	    public static AjusPostSireRCFacade getInstance() {
	    	// The first check skips locking once the instance exists; the second check inside the
	    	// lock stops two threads that both saw null from each building an object.
	    	if(instance == null){
	    		synchronized (AjusPostSireRCFacade.class) {
	    			if (instance == null)
	    				instance = new AjusPostSireRCFacade();
				}
	    	}
	        return instance;
	    } 
	    
	    /**
	     * Constructor de la clase, y control para no se pueda instanciar mas de una vez
	     */
	    private AjusPostSireRCFacade(){
	    	// Blocks any later construction that bypasses getInstance, such as reflective calls,
	    	// once the instance is set.
	    	if (instance != null){
	            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
	        }
	    }
	
	public ListaAjustePosteriorRCEResponse busquedaCompAjusPost(String numRuc, String perTributario, String indTipoAjustePosterior, String codLibro, String numTicket, int page, int perPage) throws Exception {
		try {
			
			// The returned value is discarded; the call only has to run before SERVIDOR is read.
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// The remote side is given a page number one higher than the local side, so page 0
				// is sent to the REST client as 1 while the local service gets 0 unchanged.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).busquedaCompAjusPost(perTributario, (page+1), perPage);
			} else {
				return service.busquedaCompAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro, page, perPage);
			}
		} catch (Exception e) {
			// The message is logged before the stack trace is printed, and the same exception
			// object is then rethrown.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	public boolean eliminarCompAjusPost(EliminarAjustesPosterioresRequest listaAjustesPosteriores, String perTributario, String indTipoAjustePosterior, String numRuc, String codLibro) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// Only the request, period and adjustment type reach the remote call; numRuc and
				// codLibro are used only by the local service.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).eliminarComprobanteAPRC(listaAjustesPosteriores, perTributario, indTipoAjustePosterior);
			} else {
				return service.eliminarCompAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro, listaAjustesPosteriores);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	public ListaAjustePosteriorRCEResponse mostrarEventosAjustesPosterioresRC(String perTributario, String indTipoAjustePosterior, int page, int perPage) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// The same page+1 shift applies here: page 2 is sent as 3.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).mostrarEventosAjusPostRce(perTributario, indTipoAjustePosterior, (page+1), perPage);
			} else {
				// In local mode no events are fetched, and the method returns null, so callers
				// must handle a null response.
				return null;
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	public boolean enviarAjustesPosterioresRC(String numRuc, String perTributario, String codOrigenEnvio) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// Here numRuc is not sent; only the period and origin code reach the remote call.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).registrarAjustesPosterioresRC(perTributario, codOrigenEnvio);
			} else {
				return service.enviarAjustesPosterioresRC(numRuc, perTributario, codOrigenEnvio);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	public Ticket exportarCP(String numRuc, String perTributario, String codLibro, String codOrigenEnvio, int codTipoArchivo, String indTipoAjustePosterior) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// The remote export uses codOrigenEnvio, while the local export uses codLibro and
				// indTipoAjustePosterior instead.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarAjusPostRc(perTributario, codOrigenEnvio, codTipoArchivo);
			} else {
				return service.exportarAjusPost(numRuc, perTributario, codLibro, codTipoArchivo, indTipoAjustePosterior);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	public String cargaAjustesPosteriores(File archivo, String numRuc, String perPeriodoTributario, String codOrigenEnvio, String indTipoAjustePosterior, String codLibro, String codProceso,
			String codTipoCorrelativo) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// The remote upload returns a Ticket, and only its number is passed back, so both
				// branches give the caller a String.
				Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).cargaAjustesPosteriores(archivo, numRuc, perPeriodoTributario, codOrigenEnvio, codLibro, codProceso, codTipoCorrelativo);
				return ticket.getNumTicket();
			} else {
				// codOrigenEnvio and codTipoCorrelativo are ignored in local mode.
				return service.importarAPSIRERC(numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro, archivo, codProceso);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Static, so it needs no facade instance; it relies on the static service and LOGGER fields,
	 * which class initialisation has set before the method can run.
	 */
	public static Ticket consultaDescargaAjustesPosteriores(String numRuc, String periodo, String codOrigenEnvio,
			String indTipoAjustePosterior, String codLibro, int codtipoArchivo, String codProceso) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaDescargaAjustesPost(codOrigenEnvio, codtipoArchivo, codProceso);
			} else {
				return service.consultaDescargaAjustesPosteriores(numRuc, periodo, indTipoAjustePosterior, codLibro, codtipoArchivo);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	
}
