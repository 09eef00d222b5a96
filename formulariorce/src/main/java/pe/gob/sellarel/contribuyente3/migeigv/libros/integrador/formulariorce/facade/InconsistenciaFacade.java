/*
 * Routes queries, exports and reports on inconsistencies for a tax period to either the remote RCE
 * REST client or a local service. The choice comes from ControllerFactory's SERVIDOR flag, which
 * is read again on every call. One shared instance is built while the class initializes. Every
 * remote call builds its client from the access token in IntegradorDesktopApp.token, so that token
 * must be set before any server-mode call. Every method except validarProcesoEnEjecucion catches a
 * failure, logs its message and rethrows the same exception, so callers still see its type and
 * stack.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListInconsisPorCPResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconPorMontoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPorComproResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.InconsistenciaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.InconsistenciaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class InconsistenciaFacade {

	private static final Logger LOGGER = Logger.getLogger(InconsistenciaFacade.class);
	
	/**
	 * Filled during class initialization: getInstance sees null, builds the object, and this
	 * assignment then stores that same object again. Being volatile lets the double-checked lock
	 * in getInstance hand a fully built instance to other threads.
	 */
	private static volatile InconsistenciaFacade instance = InconsistenciaFacade.getInstance();
	/**
	 * Local backend, used only in the branches where SERVIDOR is false.
	 */
	private InconsistenciaService service = new InconsistenciaServiceImpl();
	
	/**
	 * Returns the shared instance instead of this object, so no second facade is handed out.
	 */
	protected InconsistenciaFacade readResolve(){
        return getInstance();
   	}
	   
	/**
	 * The unlocked test skips synchronization once the instance exists. The test inside the lock
	 * stops two threads that both saw null from building two objects.
	 */
	public static InconsistenciaFacade getInstance(){
	       if(instance == null){
	           synchronized (InconsistenciaFacade.class) {
	               if(instance == null)
	                  instance = new InconsistenciaFacade();
	           }
	       }
	           	
	       return instance;
	}
		
	/**
	 * Throws once the shared instance exists, so only the first construction, made by getInstance
	 * during class initialization, succeeds.
	 */
	private InconsistenciaFacade(){
	    if(instance != null)
	       throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
	}


	/**
	 * In server mode, codOrigen "1", "6" and "3" all make the same remote call. Any other code
	 * returns the empty list built below, and a null codOrigen throws NullPointerException from
	 * equals, which is logged and rethrown. Local mode passes every argument to the service
	 * whatever codOrigen is.
	 */
	public List<ListInconsisPorCPResponse> buscarInconsisPorCP(String numRuc, String perPeriodoTributario, String codTipoCDP, String numSerieCDP, String numCDP, String codCar, String codOrigen) throws Exception {
		try {
			List<ListInconsisPorCPResponse> response = new ArrayList<>();
			 
			// SERVIDOR is a Boolean that the if unboxes, so it must not be null. Because it is
			// read on each call, a change of mode takes effect on the next call.
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				if(codOrigen.equals("1") || codOrigen.equals("6")) {
					response = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarInconsistenciaPorComprobante(numRuc, perPeriodoTributario, codTipoCDP, numSerieCDP, numCDP, codCar, codOrigen);
				}else if(codOrigen.equals("3")) {
					response = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarInconsistenciaPorComprobante(numRuc, perPeriodoTributario, codTipoCDP, numSerieCDP, numCDP, codCar, codOrigen);
				}
			} else {
				response = service.buscarInconsisPorCP(numRuc, perPeriodoTributario, codTipoCDP, numSerieCDP, numCDP, codCar, codOrigen);
			}
			return response;
		} catch (Exception e) {
			// Only the message is logged here. The original exception is rethrown, so its type and
			// stack reach the caller unchanged.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Server mode ignores codOrigen and codLibro and sends the fixed code "080000". Local mode
	 * ignores codLibro, campoOrden and orden.
	 */
	public ListaInconsisPorComproResponse buscarInconsisPorComprobante(BusquedaRCERequest filtro, String codOrigen, String codLibro, String campoOrden, String orden) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				// A page of 0 is sent as 1. The caller's page is put back after the call, so
				// calling twice with the same filter sends 1 both times.
				Integer page = filtro.getPage();
				// Example: page 2 is sent as 3 and page 5 as 6, while a null page is sent as null.
				filtro.setPage(page == null ? null : page + 1);
				try {
					return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).busquedaInconsistenciaPorCompro(filtro, "080000", campoOrden, orden);
				} finally {
					// Runs even when the remote call throws, so the caller's filter gets its own
					// page back before the outer catch logs and rethrows.
					filtro.setPage(page);
				}
			} else {
				return service.buscarInconsisPorComprobante(filtro, codOrigen);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Server mode sends "080000" in place of codLibro, together with codOrigenEnvio, campoOrden
	 * and orden. Local mode uses only filtro and codtipoArchivo.
	 */
	public Ticket exportarCP(BusquedaRCERequest filtro, String codLibro, Integer codOrigenEnvio, int codtipoArchivo, String campoOrden, String orden) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportInconCP(filtro, "080000", codOrigenEnvio, codtipoArchivo, campoOrden, orden);
			} else {
				return service.exportarCP(filtro, codtipoArchivo);
			}
		} catch (Exception e) {
			// This catch logs the message and rethrows without printing the stack trace, as in the
			// other two export and report methods.
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Server mode sends "080000" in place of codLibro, while local mode passes codLibro through.
	 */
	public List<ListaInconPorMontoResponse> buscarInconsisPorMonto(String numRuc, String perPeriodoTributario, String codLibro) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).listaInconPorMonto(numRuc, perPeriodoTributario, "080000");
			} else {
				return service.buscarInconsisPorMonto(numRuc, perPeriodoTributario, codLibro);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	
	/**
	 * Server mode sends neither numRuc nor codLibro. Local mode sends both but not codOrigenEnvio.
	 */
	public Ticket exportarPorMontos(String numRuc, String perPeriodoTributario, Integer codOrigenEnvio, String codLibro, int codTipoArchivo) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarInconsistenciasPorTotales(perPeriodoTributario, codOrigenEnvio, codTipoArchivo, "080000");
			} else {
				return service.exportarPorMontos(numRuc, perPeriodoTributario, codLibro, codTipoArchivo);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Server mode sends only the period, codLibro and codOrigenEnvio. Local mode sends every
	 * argument except codOrigenEnvio.
	 */
	public Ticket reporteIncon(String numRuc, String perPeriodoTributario, String codLibro, String codOrigen, int tipoArchivo, int codOrigenEnvio) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).reporteinconsistencias(perPeriodoTributario,codLibro, codOrigenEnvio);
			} else {
				return service.reporteIncon(numRuc, perPeriodoTributario, codLibro, codOrigen, tipoArchivo);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	
	/**
	 * Only local mode asks ClienteRestLocal for a running process, using the code "080400" and the
	 * period from Utilitario.obtenerPeriodo(). Server mode always returns the empty string.
	 */
	public String validarProcesoEnEjecucion(String numRuc) {
		Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
		if (!servidor) {
			ResponseData response = ClienteRestLocal.getInstance().buscarProceso(numRuc, "080400", Utilitario.obtenerPeriodo());
			// A true status returns the running ticket's text. A false status falls through to the
			// empty string, which is the result that means no process was found.
			if (response.isStatus()) {
				LOGGER.error("El ticket "+response.getData().toString()+" se encuentra en ejecucion");
				return response.getData().toString();
			}
		}
		LOGGER.info("No se encuentran procesos en ejecucion.");
		return "";
	}
}
