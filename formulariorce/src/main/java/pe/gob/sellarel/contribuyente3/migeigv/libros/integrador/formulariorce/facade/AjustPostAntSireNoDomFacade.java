package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.io.File;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustePostAntSireNDGeneraResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAjustesPostRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireNoDomService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.AjustPostAntSireNoDomServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class AjustPostAntSireNoDomFacade {
	private static final Logger LOGGER = Logger.getLogger(AjustPostAntSireNoDomFacade.class);
	
	/**
	 * Initialized through getInstance at class init, so the constructor check passes on that first
	 * call.
	 */
	private static volatile AjustPostAntSireNoDomFacade instance = getInstance();
	
	private AjustPostAntSireNoDomService service = new AjustPostAntSireNoDomServiceImpl();
	
	//Metodo para garantizar un unico objeto en el sistema
	protected AjustPostAntSireNoDomFacade readResolve() {
		// Returns the shared instance on deserialization instead of a new copy.
		return getInstance();
	}
	
	/**
	 * Metodo que crea de forma controlada la instancia unica del singleton.
	 * @return instancia creada o existente de la clase
	 */
    public static AjustPostAntSireNoDomFacade getInstance() {
    	// Double-checked locking; the volatile field makes the unlocked read safe.
    	if(instance == null){
    		synchronized (AjustPostAntSireNoDomFacade.class) {
    			if (instance == null)
    				instance = new AjustPostAntSireNoDomFacade();
			}
    	}
        return instance;
    } 
    
    /**
     * Constructor de la clase, y control para no se pueda instanciar mas de una vez
     */
    private AjustPostAntSireNoDomFacade(){
    	// Rejects any construction after the singleton exists, such as through reflection.
    	if (instance != null){
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
    
    /**
     * Método para consultar a la base de datos los comprobantes para ajuste posteriores los cuales retorna un objeto con una lista de los comprobantes.
     * @param numRuc
     * @param perTributario
     * @param indTipoAjustePosterior
     * @param page
     * @param perPage
     * @return
     * @throws Exception
     */
	public AjustesPosterioresPARCNDResponse mostrarAjustesPosterioresPARCND(String numRuc, String perTributario, String indTipoAjustePosterior, int page, int perPage) throws Exception {
		try {
			
			// Resolves the environment before SERVIDOR is read.
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// Server pages from 1, so page 0 from the caller is sent as 1;
				// indTipoAjustePosterior is not sent here.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).mostrarAjustesPosterioresPARCND(perTributario, (page+1), perPage);
			} else {
				return service.mostrarAjustesPosterioresPARCND(numRuc, perTributario, indTipoAjustePosterior, page , perPage);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	
	/**
	 * Método para consultar a la base de datos los comprobantes para ajuste posteriores de P o A los cuales retorna un objeto con una lista de los comprobantes.
	 * @param numRuc
	 * @param perTributario
	 * @param codTipoRegistro
	 * @param indTipoAjustePosterior
	 * @param page
	 * @param perPage
	 * @return
	 * @throws Exception
	 */
	public AjustePostAntSireNDGeneraResponse mostrarAjustesPosterioresGenePARCND(String numRuc, String perTributario, String codTipoRegistro, String indTipoAjustePosterior, int page, int perPage) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// codTipoRegistro reaches only the server; the local service is called without it.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).mostrarAjustesPosterioresGenePARCND(perTributario, codTipoRegistro, indTipoAjustePosterior, (page+1), perPage);
			} else {
				// Local path keeps the zero-based page and drops codTipoRegistro.
				return service.mostrarAjustesPosterioresGenePARCND(numRuc, perTributario, indTipoAjustePosterior, page , perPage);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Método para eliminar los datos del comprobante
	 * @param listaAjustesPosteriores
	 * @param numRuc
	 * @param perTributario
	 * @param indTipoAjustePosterior
	 * @return
	 * @throws Exception
	 */
	public boolean eliminarCompAjusPostPAND(EliminarAjustesPosterioresRequest listaAjustesPosteriores, String numRuc, String perTributario, String indTipoAjustePosterior) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// The server client takes the adjustment type before the period, reversed from the
				// local call.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).eliminarCompAjusPostPAND(listaAjustesPosteriores, indTipoAjustePosterior, perTributario);
			} else {
				return service.eliminarCompAjusPostPAND(numRuc, perTributario, indTipoAjustePosterior, listaAjustesPosteriores);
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
	 * @return
	 * @throws Exception
	 */
	public boolean registrarAjustesPosterioresPARCND(RegistrarAjustesPostRequest request, String numRuc, String perTributario, String numAjustePosterior, String codLibro, String numTicket) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// The server path sends the request and ticket data; the local path registers
				// using only RUC and period.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).registrarAjustesPosterioresPARCND(request, perTributario, numAjustePosterior, codLibro, numTicket);
			} else {
				// request, numAjustePosterior, codLibro and numTicket are unused in local mode.
				return service.registrarAjustesPosterioresPARCND(numRuc, perTributario);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	
	/**
	 * Método que exporta los ajustes posteriores.
	 * @param numRuc
	 * @param perTributario
	 * @param codLibro
	 * @param codOrigenEnvio
	 * @param codTipoArchivo
	 * @param indTipoAjustePosterior
	 * @return
	 * @throws Exception
	 */
	public Ticket exportarAjustesPosterioresPARCND(String numRuc, String perTributario, String codLibro, String codOrigenEnvio, int codTipoArchivo, String indTipoAjustePosterior) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if(ControladorSeleccionEntorno.SERVIDOR){
				// Server export ignores numRuc, codLibro and indTipoAjustePosterior; the local
				// service uses them but not codOrigenEnvio.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarAjustesPosterioresPARCND(perTributario, codOrigenEnvio, codTipoArchivo);
			} else {
				return service.exportarAjustesPosterioresPARCND(numRuc, perTributario, indTipoAjustePosterior, codLibro, codTipoArchivo);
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
				Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).cargaAjustesPosteriores(archivo, numRuc, perPeriodoTributario, codOrigenEnvio, codLibro, codProceso, codTipoCorrelativo);
				// A null Ticket from the client raises NullPointerException, which is logged and
				// rethrown.
				return ticket.getNumTicket();
			} else {
				// Local import drops codLibro, codOrigenEnvio and codTipoCorrelativo.
				return service.importarAjustePosterioresPARCND(numRuc, perPeriodoTributario, indTipoAjustePosterior, archivo, codProceso);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	

}
