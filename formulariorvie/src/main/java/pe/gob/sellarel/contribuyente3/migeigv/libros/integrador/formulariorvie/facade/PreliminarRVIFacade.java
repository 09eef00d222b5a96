/*
 * Routes each preliminary-record operation for a taxpayer and period either to a remote REST
 * client or to a local service. The choice is made on every call by reading
 * ControladorSeleccionEntorno.SERVIDOR right after ControllerFactory.getControladorSeleccion().
 * Server calls use the access token held in IntegradorDesktopApp.token, and local calls go to one
 * of two service objects. Several operations have no server path and return null, an empty string
 * or zero in server mode, so callers must handle those values. One shared instance is built while
 * the class is initialized.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseMontoConsolidados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponsePreliminarRVI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ValidacionComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.PreliminarRVIService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.PreliminarRVIServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class PreliminarRVIFacade {

	private static final Logger LOGGER = Logger.getLogger(PreliminarRVIFacade.class);
	/**
	 * Used by the query, edit, delete, export and add methods. A second, separate instance
	 * declared below serves registration, process status, bulk deletion and import.
	 */
	private PreliminarRVIService service = new PreliminarRVIServiceImpl();
	/**
	 * Assigned during class initialization, when getInstance finds null and builds the instance,
	 * so the constructor's check passes that one time. Any later direct call to the constructor
	 * throws.
	 */
	private static volatile PreliminarRVIFacade instance = getInstance();
	private PreliminarRVIService preliminarRVIService = new PreliminarRVIServiceImpl();
	/* bloque de metodos de singleton */
	protected PreliminarRVIFacade readResolve() {
        return getInstance();
    }
	
    private PreliminarRVIFacade(){
    	if ( instance != null ) {
            throw new RuntimeException( "Use getInstance() method to get the single instance of this class." );
    	}
    }

    /**
     * Double-checked creation: the unlocked test skips the lock once the instance exists, and the
     * volatile field makes the assigned instance visible to other threads.
     */
    public static PreliminarRVIFacade getInstance(){
        if ( instance == null ) {
            synchronized ( TabResumenCPFacade.class ) {
                if (instance == null){
                    instance = new PreliminarRVIFacade();
                }
            }

        }
        return instance;
    }

	/**
	 * Null amount bounds become empty strings. The server takes one-based pages, so page 0 is sent
	 * as 1, while the local service keeps the zero-based page and also gets tot, which the server
	 * path ignores. The period text must parse as an integer or NumberFormatException is thrown.
	 */
	public ResponsePreliminarRVI obtenerListaPreliminar(
			RequestRVIEIncluidos requestPreliminar, int tot) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
	        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarPreliminar(requestPreliminar.getNumRuc(), 
	        		Integer.parseInt(requestPreliminar.getPerPeriodoTributario()), 
	        		requestPreliminar.getMtoDesde() == null?"":requestPreliminar.getMtoDesde().toString(), 
	        		requestPreliminar.getMtoHasta() == null?"":requestPreliminar.getMtoHasta().toString(), 
	        		requestPreliminar.getFecEmisionIni(), 
	        		requestPreliminar.getFecEmisionFin(), 
	        		requestPreliminar.getNumDocAdquiriente(), 
	        		requestPreliminar.getCodCar(),
	        		requestPreliminar.getCodTipoCDP(), 
	        		requestPreliminar.getCodInconsistencia(), 
	        		requestPreliminar.getPage() + 1, requestPreliminar.getPerPage());
		}
		else
			return service.buscarListaPreliminar(requestPreliminar.getNumRuc(), 
				Integer.parseInt(requestPreliminar.getPerPeriodoTributario()), 
				requestPreliminar.getMtoDesde() == null?"":requestPreliminar.getMtoDesde().toString(), 
				requestPreliminar.getMtoHasta() == null?"":requestPreliminar.getMtoHasta().toString(), 
				requestPreliminar.getFecEmisionIni(), 
				requestPreliminar.getFecEmisionFin(), 
				requestPreliminar.getNumDocAdquiriente(), 
				requestPreliminar.getCodCar(),
				requestPreliminar.getCodTipoCDP(), 
				requestPreliminar.getCodInconsistencia(), 
				requestPreliminar.getPage(), requestPreliminar.getPerPage(), tot);
	}
	/**
	 * Server mode returns null, so unboxing the result without a check would throw.
	 */
	public Integer obtenerTotalRegistroPreliminar() throws Exception {
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
	        return null;
		}
		else
			return service.obtenerTotalRegistroPreliminar();
	}

	/**
	 * Local only. params is never read, and server mode returns null.
	 */
	public ResponseMontoConsolidados obtenerMontosConsolidados(
			String numRuc, Integer perPeriodoTributario,
			Map<String, String> params) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
	        return null;
		}
		else
		return service.obtenerMontosConsolidados(
				numRuc, perPeriodoTributario);
	}

	/**
	 * numInconsis is not used. Server mode sends the voucher with the period from
	 * Utilitario.obtenerPeriodo(), and local mode updates it through the service.
	 */
	public boolean modificarComprobantePreliminar(ValidacionComprobante numInconsis, ResponseAgregarPreliminar comprobantePreliminar
			) throws Exception {
		
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
	        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).modificarComprobantePreliminar(comprobantePreliminar, 
	        		Utilitario.obtenerPeriodo());
		}
		else
		return service.actualizarComprobante(comprobantePreliminar);
	}

	/**
	 * The two modes take different inputs for the same deletion. The server gets the comprobantes
	 * list and the local service gets beanComprobante, and each path ignores the other argument.
	 */
	public boolean eliminarComprobantes(String numRuc, String perPeriodoTributario,
			List<Map<String,Object>> comprobantes, ResponsePreliminarRVI beanComprobante) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
	        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).eliminarComprobantesPreliminares(
	        		numRuc, perPeriodoTributario,
	        		comprobantes);
		}
		else
		return service.eliminarComprobantesPreliminares(
				numRuc, perPeriodoTributario,
				beanComprobante);
	}

	/**
	 * tipoCorrelativo reaches only the local export. Any failure is printed, logged by its message
	 * and rethrown, so callers still receive the original exception.
	 */
	public String exportarPreliminar(String numRuc, String periodoTributaria,
			String montoInicial, String montoFinal, String fecInicial,
			String fecFinal, String numRucAdquiriente, String codCar,
			String tipDocumento, String tipObservacion,
			Integer codTipoArchivo, String tipoCorrelativo) throws Exception {
		try
		{
			ControllerFactory.getControladorSeleccion();
			if( ControladorSeleccionEntorno.SERVIDOR ){
		        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarPreliminar(numRuc, periodoTributaria,
		        		montoInicial, montoFinal, fecInicial,
		        		fecFinal, numRucAdquiriente, codCar,
		        		tipDocumento, tipObservacion,
		        		codTipoArchivo);
			}
			return service.exportarIncluido(numRuc, periodoTributaria,
				montoInicial, montoFinal, fecInicial,
				fecFinal, numRucAdquiriente, codCar,
				tipDocumento, tipObservacion,
				codTipoArchivo, tipoCorrelativo);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Server mode sends only RUC and period, ignores numTicket and returns an empty string. Local
	 * mode ignores numRuc and returns what the service gives for period and ticket.
	 */
	public String registrarPreliminar(String numRuc, String perPeriodoTributario, String numTicket
			) throws Exception {
		
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
			ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).
				registrarPreliminares(numRuc, perPeriodoTributario);
			return "";
		}
		else
		return preliminarRVIService.registrarPreliminar(
				perPeriodoTributario, numTicket);
	}

	/**
	 * Returns an empty string in server mode. Locally it returns the last process state reported
	 * by the service.
	 */
	public String obtenerUltimoTicketErrorRegistro() throws Exception {
		ControllerFactory.getControladorSeleccion();
		if( !ControladorSeleccionEntorno.SERVIDOR ){
		return preliminarRVIService.obtenerUltimoEstadoProceso();
		}
		return "";
	}

	/**
	 * Server deletion is scoped by RUC and period, but the local service call takes neither
	 * argument. Errors are printed, logged and rethrown.
	 */
	public boolean eliminarPreliminar(String numRuc, String perPeriodoTributario) throws Exception {
		try
		{
			ControllerFactory.getControladorSeleccion();
			if( ControladorSeleccionEntorno.SERVIDOR ){
		        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).eliminarPreliminares(numRuc,
	        		perPeriodoTributario);
			}
			return preliminarRVIService.eliminarPreliminarTotal();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Server mode uploads the file through the RCE client with the fixed code "140000" and returns
	 * the ticket number from the response. Local mode imports using only the file. Errors are
	 * printed and rethrown without logging.
	 */
	public String importarPreliminar(String numRuc, String perPeriodoTributario,
			String codOrigenEnvio, String codProceso,
			String CodTipoCorrelativo, File archivo) throws Exception {
		try
		{
			ControllerFactory.getControladorSeleccion();
			if( ControladorSeleccionEntorno.SERVIDOR ){
		        return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).
		        		cargaPreliminar(numRuc, perPeriodoTributario,
		        		archivo, codOrigenEnvio, codProceso, CodTipoCorrelativo, "140000").getNumTicket();
			}
			return preliminarRVIService.preliminarImportCPP(archivo);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * numInconsis is unused. Local mode returns true whenever agregarPropuesta completes, so a
	 * failure arrives as an exception, never as false.
	 */
	public boolean agregarPreliminar(ValidacionComprobante numInconsis, ResponseAgregarPreliminar formularioCompro
			) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
	        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).guardarComprobante(formularioCompro, 
	        		Utilitario.obtenerPeriodo());
		}
		service.agregarPropuesta(formularioCompro);
		return true;
	}

	/**
	 * In server mode it asks for the first page, size 10, of the current period filtered only by
	 * codCar. Any record returned gives false, and zero records gives true. Local mode returns the
	 * service's answer for codCar.
	 */
	public boolean validaDuplicaComprobante(String codCar) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
	        ResponsePreliminarRVI rvi = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarPreliminar(null, Integer.parseInt(Utilitario.obtenerPeriodo()), 
	        		null, null, 
	        		null, null, 
	        		null, codCar, 
	        		null, null, 
	        		1, 10);
			if(rvi.getRegistros().size()>0){
				return false;
			}
			else{
				return true;
			}
		}
		else{
		return service.validaExistePropuesta(codCar);
		}
	}

	/**
	 * Calls the server whatever the mode. A CAR code that Util.isNullorEmptyString flags is set to
	 * null on the caller's object before sending.
	 */
	public ValidacionComprobante validarComprobantePreliminar(
			ResponseAgregarPreliminar comprobantePreliminar, String periodo, int tipProc) throws Exception {
		if(Util.isNullorEmptyString(comprobantePreliminar.getCodCar()))
			comprobantePreliminar.setCodCar(null);
		return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).validacionComprobantePreliminar(periodo,
				comprobantePreliminar,tipProc);
	}

	/**
	 * Only local mode looks for a running process for the RUC under code "140000" in the current
	 * period and returns its ticket text. Server mode, or finding no running process, logs an
	 * error and returns an empty string.
	 */
	public String validarProcesoEnEjecucion(String numRuc) {
		ControllerFactory.getControladorSeleccion();
		if( !ControladorSeleccionEntorno.SERVIDOR ){
		ResponseData response = ClienteRestLocal.getInstance().buscarProceso(numRuc, "140000", Utilitario.obtenerPeriodo());
		if(response.isStatus()){
			LOGGER.info("El ticket "+ response.getData().toString() +" se encuentra en ejecucion");
			return response.getData().toString();
		}
		}
		LOGGER.error("No se encuentra procesos en ejecucion en ejecucion");
		return "";
	}

	/**
	 * Exceptions from the service are printed and swallowed, falling through to 0, and server mode
	 * also returns 0. A result of 0 therefore cannot tell an empty count from a failure or from
	 * server mode.
	 */
	public Integer verificarExistenciaComprobantes() {
		ControllerFactory.getControladorSeleccion();
		if( !ControladorSeleccionEntorno.SERVIDOR ){
			try {
				return service.validaExistePropuesta();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		LOGGER.error("No se encuentra procesos en ejecucion en ejecucion");
		return 0;
	}

	
	
}
