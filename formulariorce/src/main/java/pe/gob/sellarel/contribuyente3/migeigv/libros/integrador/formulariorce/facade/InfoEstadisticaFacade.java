/*
 * Serves statistical totals, supplier counts and lists of statistical report rows, and exports a
 * statistics file. On each call it chooses between the remote RCE REST client and a local service
 * according to ControllerFactory's SERVIDOR flag. One shared instance is built during class
 * initialization behind a double-checked lock, and remote calls take their access token from
 * IntegradorDesktopApp.token. List results from the server that come back null are replaced by
 * empty lists, while local results pass through unchanged. Every method logs a failure's message,
 * prints its stack trace and rethrows the same exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CantidadProveedoresResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TotalesEstadisticosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.InfoEstadisticaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.InfoEstadisticaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

@Singleton
public class InfoEstadisticaFacade {
	
	
	private static final Logger LOGGER = Logger.getLogger(InfoEstadisticaFacade.class);
	
	/**
	 * Assigned during class initialization through getInstance. Being volatile lets the
	 * double-checked lock publish the finished object to other threads.
	 */
	private static volatile InfoEstadisticaFacade instance = InfoEstadisticaFacade.getInstance();
	/**
	 * Local backend, used only when SERVIDOR is false.
	 */
	private InfoEstadisticaService service = new InfoEstadisticaServiceImpl();
	
	protected InfoEstadisticaFacade readResolve(){
        return getInstance();
   	}
	   
	/**
	 * The outer test avoids locking once the instance exists, and the inner test stops a second
	 * construction when two threads race past the first.
	 */
	public static InfoEstadisticaFacade getInstance(){
	       if(instance == null){
	           synchronized (InfoEstadisticaFacade.class) {
	               if(instance == null)
	                  instance = new InfoEstadisticaFacade();
	           }
	       }
	           	
	       return instance;
	}
		
	/**
	 * Throws when the shared instance already exists, so only the construction made during class
	 * initialization succeeds.
	 */
	private InfoEstadisticaFacade(){
	    if(instance != null)
	       throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
	}
	
	/**
	 * Server mode sends the period and codLibro but not numRuc. Local mode sends numRuc and the
	 * period but not codLibro.
	 */
	public TotalesEstadisticosResponse consultarTotalesEstadisticos(String numRuc, String perPeriodoTributario, String codLibro) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarTotalesEstadisticos(perPeriodoTributario, codLibro);
			} else {
				return service.consultarTotalesEstadisticos(numRuc,perPeriodoTributario);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Same split as in consultarTotalesEstadisticos: codLibro goes only to the server and numRuc
	 * only to the local service.
	 */
	public CantidadProveedoresResponse consultarCantidadProveedores(String numRuc, String periodo, String codLibro) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarCantidadProveedores(periodo,codLibro);
			} else {
				return service.consultarCantidadProveedores(numRuc, periodo);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	public List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorProveedores(
			ReporteEstadisticoRceRequest request) throws Exception {
		try {
			 
			// The Boolean flag is unboxed by the if, so it must be non-null. It is read on every
			// call, so a change of mode applies to the next request.
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				List<ReporteEstadisticoResponse> lista = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultartotalesestadisticosporproveedores(request);
				// A null list from the server becomes a new empty ArrayList, so server-mode
				// callers never get null here. Local results are returned without this check.
				return lista == null ? new ArrayList<ReporteEstadisticoResponse>() : lista;
			} else {
				return service.consultarTotalesEstadisticosPorProveedores(request);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	 
	/**
	 * Both modes take the same request object, and the server result gets the same
	 * null-to-empty-list guard as consultarTotalesEstadisticosPorProveedores.
	 */
	public List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorProveedoresNotas(
			ReporteEstadisticoRceRequest request) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				List<ReporteEstadisticoResponse> lista = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).totalesestadisticosporproveedoresnotas(request);
				return lista == null ? new ArrayList<ReporteEstadisticoResponse>() : lista;
			} else {
				return service.consultarTotalesEstadisticosPorProveedoresNotas(request);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	 
	/**
	 * The request goes unchanged to either backend, and a null server list is turned into an empty
	 * one.
	 */
	public List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorDia(ReporteEstadisticoRceRequest request)
			throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				List<ReporteEstadisticoResponse> lista = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).totalesestadisticospordia(request);
				return lista == null ? new ArrayList<ReporteEstadisticoResponse>() : lista;
			} else {
				return service.consultarTotalesEstadisticosPorDia(request);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	 
	/**
	 * Same pattern again: the remote totalesestadisticosporciiu result is guarded against null,
	 * and the local service result is passed through.
	 */
	public List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorCIIUProveedor(
			ReporteEstadisticoRceRequest request) throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				List<ReporteEstadisticoResponse> lista = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).totalesestadisticosporciiu(request);
				return lista == null ? new ArrayList<ReporteEstadisticoResponse>() : lista;
			} else {
				return service.consultarTotalesEstadisticosPorCIIUProveedor(request);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	 
	/**
	 * Returns nothing in either mode: in server mode the response body is written out by
	 * ExportarUtil, and in local mode the service performs the export.
	 */
	public void exportarEstadistica(ReporteEstadisticoRceRequest request)
			throws Exception {
		try {
			 
			Boolean servidor = ControllerFactory.getControladorSeleccion().SERVIDOR;
			if (servidor) {
				Response<ResponseBody> archivo = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarEstadistica(request);
				// el nombre del archivo viene tras el "=" de la cabecera content-disposition
				String[] valorNombre = archivo.headers().get("content-disposition").split("=");
				// Index 1 is the text after the first "=" and before any second one. For example,
				// attachment; filename=datos.xlsx gives datos.xlsx, and any quotes around the name
				// are kept. A missing header throws NullPointerException and a value without "="
				// throws ArrayIndexOutOfBoundsException; both are logged and rethrown.
				ExportarUtil.descargarArchivoResponse(archivo, valorNombre[1]);
			} else {
				service.exportarEstadistica(request);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
}
