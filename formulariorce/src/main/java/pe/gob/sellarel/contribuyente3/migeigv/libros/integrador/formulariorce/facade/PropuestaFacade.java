/*
 * Sends each proposal operation either to ClienteRestRCE or to a PropuestaService, choosing by the
 * static flag ControladorSeleccionEntorno.SERVIDOR, which is read right after
 * ControllerFactory.getControladorSeleccion(). The remote client is looked up with the access
 * token held in IntegradorDesktopApp.token. Callers obtain the object through getInstance(); the
 * static field is filled during class initialisation, so the constructor guard rejects any second
 * construction. Most methods log the exception message, print the stack trace and rethrow the same
 * exception, so callers still see every failure. A few methods ignore the flag: one always goes
 * remote, two always stay local, and several return null, false or an empty string in the mode
 * they do not serve.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.io.File;
import java.util.List;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.IncluirExcluirRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTicketResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegimenAmazoniaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAceptarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.PropuestaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class PropuestaFacade {
	private static final Logger LOGGER = Logger.getLogger(PropuestaFacade.class);

	/**
	 * Filled by calling getInstance() while the class is being initialised. At that moment the
	 * field is still null, so the constructor runs once and every later getInstance() call finds
	 * the field set. volatile makes the write visible to threads that read the field outside the
	 * synchronized block.
	 */
	private static volatile PropuestaFacade instance = PropuestaFacade.getInstance();
	/**
	 * One service per instance, and only one instance is created, so every local-mode call shares
	 * this PropuestaService.
	 */
	private PropuestaService service = new PropuestaServiceImpl();

	/**
	 * Returns the shared instance in place of the object it is called on, which keeps the
	 * single-instance rule for any path that goes through readResolve.
	 */
	protected PropuestaFacade readResolve() {
		return PropuestaFacade.getInstance(); 
	}
	
	/**
	 * Double-checked locking: the outer check skips the lock once the field is set, and the inner
	 * check under the class lock stops two threads that both saw null from each creating an
	 * object.
	 */
	public static PropuestaFacade getInstance() {
		if (instance == null)
		{
			synchronized(PropuestaFacade.class)
			{
				if (instance == null){
					instance = new PropuestaFacade();
				}
			}
		}
		return instance;
	}
	
	private PropuestaFacade() //CONSTRUCTOR CLASS
	{
	    // The guard passes only on the first construction, made from getInstance() while the field
	    // is still null; any later direct construction, for example through reflection, throws.
	    if (instance != null){
	        throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
	    }
	}
	
	public ListaPropuestaResponse busquedaCP(BusquedaRCERequest filtro) throws Exception{
		try{
			// The return value is discarded; the call is made before the flag is read, and every
			// method below that branches on SERVIDOR repeats it first.
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				Integer page = filtro.getPage();
				// Remote pages start at 1, so a caller's page 0 goes out as 1. The caller's page is
				// put back after the call, so reusing the request object does not shift it again.
				filtro.setPage(page == null ? null : page + 1);
				try {
					// The token is read from IntegradorDesktopApp.token at call time; if token is
					// null, this line throws a NullPointerException before any request is built.
					return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).busquedaPropuesta(filtro);
				} finally {
					filtro.setPage(page);
				}
			}else {
				return	service.busquedaCP(filtro);
			}
			
		}catch(Exception ex){
			// Only the message is logged; the stack trace goes to standard error, and the same
			// exception is rethrown unchanged. The methods below repeat this pattern.
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Uses the same routing and page shift as busquedaCP, but the remote side calls
	 * actualizarPropuesta; in local mode it runs the same local search as busquedaCP.
	 */
	public ListaPropuestaResponse actualizacionCP(BusquedaRCERequest filtro) throws Exception{
	
		try {

			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				Integer page = filtro.getPage();
				// Example: a caller's page 2 is sent as 3, and the finally block resets filtro to
				// 2 whether the call returns or throws.
				filtro.setPage(page == null ? null : page + 1);
				try {
					return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).actualizarPropuesta(filtro);
				} finally {
					filtro.setPage(page);
				}
			}else {
				return	service.busquedaCP(filtro);
			}
			
		} catch(Exception ex) {
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * The remote export receives all four codes and returns its Ticket; the local export uses only
	 * filtro and codTipoArchivo.
	 */
	public Ticket exportarCP(BusquedaRCERequest filtro, int codTipoArchivo, int codOrigenEnvio, String codProceso, String codTipoCorrelativo) throws Exception{
		try{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				return	ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarPropuesta(filtro,codTipoArchivo, codOrigenEnvio, codProceso, codTipoCorrelativo);
			}else {
				return	service.exportarCP(filtro,codTipoArchivo);
			}
			
		}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	  
    public String agregarCP(String numRuc, String perPeriodoTributario, RegistrarPropuestaRequest comprobante) throws Exception 
	{		
    	try{
    		ControllerFactory.getControladorSeleccion();
    		if (ControladorSeleccionEntorno.SERVIDOR) {
				// The remote call takes only the period and the record, without numRuc; the local
				// service receives all three.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).agregarCP(perPeriodoTributario , comprobante);
			}else {
				return service.agregarCP(numRuc , perPeriodoTributario, comprobante);
			}
    	}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	
    public String editarCP(String numRuc, String perPeriodoTributario, EditarPropuestaRequest comprobante) throws Exception 
	{		
    	try{
    		ControllerFactory.getControladorSeleccion();
    		if (ControladorSeleccionEntorno.SERVIDOR) {
				// As in agregarCP, numRuc reaches only the local branch.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).editarCP(perPeriodoTributario,comprobante);
			}else {
				return	service.editarCP(numRuc , perPeriodoTributario, comprobante);
			}
			
		}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	
    
	public boolean eliminarCP(String numRuc, String perPeriodoTributario, List<EliminarCpRequest> cps) throws Exception {
		try{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).eliminarCP(numRuc , perPeriodoTributario , cps);
			}else {
				return	service.eliminarCP(numRuc , perPeriodoTributario , cps);
			}
			
        } catch(Exception ex) {
        	LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
        }
	}
	
	public boolean excluirCP(String numRuc, String perPeriodoTributario, int indCP, List<IncluirExcluirRequest> cps) throws Exception{		
		try{
	
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// indCP is passed only to the remote call; the local exclusion gets just the RUC,
				// the period and the list.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).excluirPropuesta(perPeriodoTributario, indCP, cps);
			}else {
				return	service.excluirCP(numRuc , perPeriodoTributario , cps);
			}
			
		}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	
    /**
     * The four importar methods share one remote path: each uploads the file through
     * cargaPropuesta with the same fixed code "080000" and returns only the ticket number. They
     * differ only in which local service method they reach, and CodTipoCorrelativo is used only
     * remotely.
     */
    public String importarNuevoCP(String numRuc, String perPeriodoTributario,String codOrigenEnvio, String codProceso, String CodTipoCorrelativo,File archivo) throws Exception
	{		
    	try {
	    	ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).cargaPropuesta(numRuc , perPeriodoTributario, archivo, codOrigenEnvio, codProceso, CodTipoCorrelativo, "080000");
				// If cargaPropuesta returns a null Ticket, this line throws, and the catch below
				// logs and rethrows that exception.
				return ticket.getNumTicket();
			}else {
				return	service.importarNuevoCP(numRuc , perPeriodoTributario,codOrigenEnvio, archivo, codProceso);
			}
		}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	
    public String importarComplementarioCP(String numRuc, String perPeriodoTributario,String codOrigenEnvio, String codProceso, String CodTipoCorrelativo,File archivo) throws Exception
	{		
		try {
	    	ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).cargaPropuesta(numRuc , perPeriodoTributario, archivo, codOrigenEnvio, codProceso, CodTipoCorrelativo, "080000");
				return ticket.getNumTicket();
			}else {
				return	service.importarComplementarioCP(numRuc , perPeriodoTributario,codOrigenEnvio, archivo, codProceso);
			}
		}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	
    public String importarIncluirExcluirCP(String numRuc, String perPeriodoTributario,String codOrigenEnvio, String codProceso, String CodTipoCorrelativo,File archivo) throws Exception 
	{		
    	try {
	    	ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).cargaPropuesta(numRuc , perPeriodoTributario, archivo, codOrigenEnvio, codProceso, CodTipoCorrelativo, "080000");
				return ticket.getNumTicket();
			}else {
				return	service.importarIncluirExcluirCP(numRuc , perPeriodoTributario,codOrigenEnvio,archivo, codProceso );
			}
		}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
    
    public String importarReemplazarCP(String numRuc, String perPeriodoTributario,String codOrigenEnvio, String codProceso, String CodTipoCorrelativo, File archivo) throws Exception {		
    	try {
    		 ControllerFactory.getControladorSeleccion();
    			if (ControladorSeleccionEntorno.SERVIDOR) {
    				Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).cargaPropuesta(numRuc , perPeriodoTributario, archivo, codOrigenEnvio, codProceso, CodTipoCorrelativo, "080000");
    		    	return ticket.getNumTicket();
    			}else {
    				return	service.importarReemplazarCP(numRuc , perPeriodoTributario,codOrigenEnvio,archivo, codProceso );
    			}
    		}catch(Exception ex){
    			LOGGER.error(ex.getMessage());
    			ex.printStackTrace();
    			throw ex;
    		}
	}
	
    public Ticket aceptarPropuesta(String numRuc, String perPeriodoTributario,String codOrigenEnvio, RegistrarAceptarPropuestaRequest datos) throws Exception {		
    	try {
    		ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				
				// The remote side returns only a ticket number, so a new Ticket is built that
				// holds just that number, and its other fields stay at their defaults. The local
				// service returns its own Ticket.
				String numTicket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).aceptarPropuestaRCE(perPeriodoTributario);
				Ticket ticket = new Ticket();
				ticket.setNumTicket(numTicket);
				return ticket;
			}else {
				return	service.aceptarPropuesta(numRuc , perPeriodoTributario,codOrigenEnvio );
			}
		}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
    
    /**
     * Always remote with no mode check, so the token is read even in local mode.
     */
    public List<RegimenAmazoniaResponse> regimenAmazonia() throws Exception {
    	try {
			return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerRegimenAmazonia();
		}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
    }
	
    /**
     * Always local and outside the log-and-rethrow wrapper, so exceptions reach the caller without
     * being logged here.
     */
    public String obtenerUltimoTicketValidado() throws Exception
	 {
		return service.obtenerUltimoTicketValidado();
	 }
    
    /**
     * Only server mode is served; in local mode nothing is called and the method returns null, so
     * callers must handle null.
     */
    public ConsultaTipoCambioResponse consultarCpTipoDeCambio(String perPeriodo, String codMonedaContribuyente) throws Exception {
    	try {
    		 ControllerFactory.getControladorSeleccion();
 			if (ControladorSeleccionEntorno.SERVIDOR) {
 	    		return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarCpTipoDeCambio(perPeriodo, codMonedaContribuyente);
 			}
		}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
    	
		return null;
    }

    /**
     * As with consultarCpTipoDeCambio, local mode returns null without calling anything.
     */
    public ListaTicketResponse consultarProcesosMasivos(String perPeriodo) throws Exception {
    	try {
    		 ControllerFactory.getControladorSeleccion();
 			if (ControladorSeleccionEntorno.SERVIDOR) {
 	    		return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarProcesosMasivos(perPeriodo);
 			}
		}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
    	
		return null;
    }
    
    /**
     * Always uses the local service, whatever the value of SERVIDOR.
     */
    public boolean validaPropuestOffline(String numRuc, String periodo) throws Exception {
		try{
			return	service.validaPropuestOffline(numRuc , periodo);
		}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
    
    /**
     * Only in local mode is the local client asked for a running process with code "080400" in the
     * period from Utilitario.obtenerPeriodo(). A true status returns the data as text; a false
     * status, or server mode, returns the empty string.
     */
    public String validarProcesoEnEjecucion(String numRuc) {
		ControllerFactory.getControladorSeleccion();
		// Validamos que no este utilizando el entorno Nube
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			ResponseData response = ClienteRestLocal.getInstance().buscarProceso(numRuc, "080400", Utilitario.obtenerPeriodo());
			if (response.isStatus()) {
				LOGGER.info("El ticket " + response.getData().toString() + " se encuentra en ejecucion");
				return response.getData().toString();
			}
		}
		LOGGER.info("No se encuentran procesos en ejecucion.");
		return "";
	}

	/**
	 * Same check as the overload above, but the caller supplies the book code.
	 */
	public String validarProcesoEnEjecucion(String numRuc, String codLibro) {
		ControllerFactory.getControladorSeleccion();
		// Validamos que no este utilizando el entorno Nube
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			ResponseData response = ClienteRestLocal.getInstance().buscarProceso(numRuc, codLibro, Utilitario.obtenerPeriodo());
			if (response.isStatus()) {
				LOGGER.info("El ticket " + response.getData().toString() + " se encuentra en ejecucion");
				return response.getData().toString();
			}
		}
		LOGGER.info("No se encuentran procesos en ejecucion.");
		return "";
	}
	
	/**
	 * Starts as false, so server mode always answers false; in local mode the answer depends on
	 * the RUC of the current user bean and the current period. On failure it logs the exception's
	 * toString, prints no stack trace, and rethrows.
	 */
	public boolean verificarExistePropuestaModificada() throws Exception {
		boolean existePropModif = false;
		try {
			ControllerFactory.getControladorSeleccion();

			if (!ControladorSeleccionEntorno.SERVIDOR) {
				String usuario = Utilitario.obtenerUsuarioBean().getNumRUC();
				String periodo = Utilitario.obtenerPeriodo();
				existePropModif = service.verificarExistePropuestaModificada(usuario, periodo);
			}
		} catch (Exception e) {
			LOGGER.error("ERROR AL CONSULTAR PROP MODIF: " + e);
			throw e;
		}
		return existePropModif;
	}
	
	public String validar_PropuestaCP(String numRuc,String perPeriodoTributario,String codOrigenEnvio,String codProceso, String CodTipoCorrelativo,File archivo,String numTicket)  throws Exception 
	{		
		try{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {//Si nube: true ; Si local: false
				// Validation runs only locally; server mode returns null without contacting the
				// server.
				return	null;
			}else {
		    	return	service.validar_PropuestaInfoCP(numRuc ,perPeriodoTributario,codOrigenEnvio, archivo, codProceso,numTicket);
			}
		}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
}
