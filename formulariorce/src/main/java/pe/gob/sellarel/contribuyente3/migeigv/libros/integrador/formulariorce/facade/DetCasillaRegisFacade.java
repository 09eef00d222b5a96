/*
 * Sends each box (casilla) query and export either to the remote RCE REST client or to the local
 * DetCasillaRegisService, according to ControladorSeleccionEntorno.SERVIDOR. Every method first
 * calls ControllerFactory.getControladorSeleccion() and then reads that flag, so the branch
 * follows the flag as it stands after the call. In server mode the client is fetched with the
 * current access token on each call. File exports write the REST response body through
 * ExportarUtil under a name taken from the response headers, while ticket methods return the
 * remote or local Ticket. Any failure is logged, printed and rethrown unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.util.List;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DetCasillaRegisServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

/**
 * Clase DetCasillaRegisFacade.java.
 * Esta clase conecta los formularios con los servicios.
 */
@Singleton
public class DetCasillaRegisFacade {
	
	/**
	 * This logger is registered under DetallePreliminarFacade, so its messages appear under that
	 * category.
	 */
	private static final Logger LOGGER = Logger
			.getLogger(DetallePreliminarFacade.class);
	
	/**
	 * Eager creation at class load; the constructor check makes any further construction fail.
	 */
	private static volatile DetCasillaRegisFacade instance = getInstance();
	/**
	 * Instance field initializers run before the constructor body, so the service is already set
	 * on the object built during class initialisation. Every facade call goes through that one
	 * object and shares this service.
	 */
	private DetCasillaRegisService service = new DetCasillaRegisServiceImpl();
	
	protected DetCasillaRegisFacade readResolve() {
        return getInstance();
    }
	
	 
    /**
     * Double-checked locking; the volatile field guarantees other threads see the finished object.
     */
    public static DetCasillaRegisFacade getInstance() {   
        // At class load the static initializer makes the first call here, so later callers
        // normally find the field already set and skip the lock.
        if (instance == null) {
        	synchronized (DetCasillaRegisFacade.class) {
        		if (instance == null) {
        			instance = new DetCasillaRegisFacade();
        		}
        	}
        	     
        }
        return instance;
    }
 
    /**
     * During class initialisation the field is still null, so the first construction passes this
     * guard. Any later construction, for example through reflection, finds it set and throws.
     */
    private DetCasillaRegisFacade() {
        if (instance != null) {
             throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
    
    /**
     * env is sent only to the server; the local service ignores it.
     */
    public ListaPeriodosCasillasResponse consultarPeriodosCasillas(String numRuc, 
    		String perTributario, String codEstado, String env) throws Exception {
  		try {
  			
  			// This call comes before the flag is read in every method of this class. Moving the
  			// flag check above it would branch on a value that may not yet be current.
  			ControllerFactory.getControladorSeleccion();
  			
  			if (ControladorSeleccionEntorno.SERVIDOR) {
  				// The token is read again on every call. If IntegradorDesktopApp.token is null,
  				// getAccess_token() throws a NullPointerException, which the catch logs and
  				// rethrows.
  				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
 						.consultarPeriodoCasillas(numRuc, perTributario, codEstado,env);
  			} else {
  				// The local service takes no environment argument, so codEstado is the last value
  				// it gets.
  				return service.consultarPeriodosCasillas(numRuc, perTributario, codEstado);
  			}
  			
  		} catch (Exception e) {
  			LOGGER.error(e.getMessage());
  			e.printStackTrace();
  			// The same exception object is rethrown, so callers see its original type and stack
  			// trace. The method declares Exception, so checked exceptions need no wrapping.
  			throw e;
  		}
  	}
	
	public DetallePreliminarCasillaResponse detallePreliminarCasilla(String numRuc, 
			String perTributario, String numCasilla) throws Exception {
  		try {
  			
  			ControllerFactory.getControladorSeleccion();
  			
  			if (ControladorSeleccionEntorno.SERVIDOR) {
  				// numRuc is not sent here; the remote call gets only the period and the box
  				// number, while the local call below gets all three.
  				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
 						.detallePreliminarCasilla(perTributario, numCasilla);
  			} else {
  				return service.detallePreliminarCasilla(numRuc, perTributario, numCasilla);
  			}
  			
  		} catch (Exception e) {
  			LOGGER.error(e.getMessage());
  			e.printStackTrace();
  			throw e;
  		}
  	}
	
	/**
	 * The page limit reaches only the server call; the local service returns its result without
	 * it.
	 */
	public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaPorCasilla(String numRuc, 
			String perTributario, String numCas, String maxPageInconxcasilla) throws Exception {
  		try {
  			
  			ControllerFactory.getControladorSeleccion();
  			
  			if (ControladorSeleccionEntorno.SERVIDOR) {
  				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
 						.detalleInconsistenciaPorCasilla(perTributario, numCas, maxPageInconxcasilla);
  			} else {
  				// Local mode passes no page limit, so the size of the returned list is whatever
  				// the service decides.
  				return service.detalleInconsistenciaPorCasilla(numRuc, perTributario, numCas);
  			}
  			
  		} catch (Exception e) {
  			LOGGER.error(e.getMessage());
  			e.printStackTrace();
  			throw e;
  		}
  	}
	
	public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaGeneral(String numRuc, 
			String perTributario, String maxPageInconxcasilla) throws Exception {
  		try {
  			
  			ControllerFactory.getControladorSeleccion();
  			
  			if (ControladorSeleccionEntorno.SERVIDOR) {
  				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
 						.detalleInconsistenciaGeneral(numRuc, perTributario, maxPageInconxcasilla);
  			} else {
  				// Unlike the per-box query, both branches receive maxPageInconxcasilla, and both
  				// also receive numRuc.
  				return service.detalleInconsistenciaGeneral(numRuc, perTributario, maxPageInconxcasilla);
  			}
  			
  		} catch (Exception e) {
  			LOGGER.error(e.getMessage());
  			e.printStackTrace();
  			throw e;
  		}
  	}
	

	/**
	 * The download name is taken from the content-disposition header, the text after the first
	 * '=', with quotes turned into spaces and trimmed, e.g. attachment; filename="a.xlsx" gives
	 * a.xlsx. A missing header or one without '=' fails here and is rethrown.
	 */
	public void exportarDetalleInconsistenciasLibro(String perPeriodoTributario, String tipoArchivo, int codTipoArchivo) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();

			if (ControladorSeleccionEntorno.SERVIDOR) {
				// tipoArchivo goes only to the server and codTipoArchivo only to the local
				// service, so each branch reads a different argument for the file type.
				Response<ResponseBody> archivo = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
																												.exportarDetalleInconsistenciasLibro(perPeriodoTributario, tipoArchivo);
				// A value with more than one '=' is cut at the second one, since only element 1 is
				// kept.
				String[] valorNombre = (archivo.headers().get("content-disposition")).split("=");
				String nom = valorNombre[1];
				// Quotes become spaces and trim removes only the outer ones. A quote inside the
				// name would stay as an inner space, e.g. "a"b.txt" gives a b.txt.
				ExportarUtil.descargarArchivoResponse(archivo, nom.replace('"', ' ').trim());
			} else {
				// The local service receives codTipoArchivo first, then the period and
				// tipoArchivo.
				service.exportarDetalleInconsistenciasLibro(codTipoArchivo, perPeriodoTributario, tipoArchivo);
			}
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Uses the same REST export as exportarDetalleInconsistenciasPorCasillaDDJJ; the two differ
	 * only in the local service method.
	 */
	public void exportarDetalleInconsistenciasPorCasilla(String numRuc, String perPeriodoTributario, String numCasilla, int codTipoArchivo, String paramNumReg) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();

			if (ControladorSeleccionEntorno.SERVIDOR) {
				// paramNumReg reaches only the server call, and numRuc and codTipoArchivo reach
				// only the local service.
				Response<ResponseBody> archivo = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
																												.exportarDetalleInconsistenciasPorCasilla(perPeriodoTributario, numCasilla,paramNumReg);
				String[] valorNombre = (archivo.headers().get("content-disposition")).split("=");
				String nom = valorNombre[1];
				ExportarUtil.descargarArchivoResponse(archivo, nom.replace('"', ' ').trim());
			} else {
				service.exportarDetalleInconsistenciasPorCasilla(numRuc, perPeriodoTributario, numCasilla, codTipoArchivo);
			}

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	public void exportarDetalleCasillaVistaComparada(String numRuc, String periodo, String numCasilla, int codTipoArchivo, String vista) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if (ControladorSeleccionEntorno.SERVIDOR) {
				
				// The server receives codTipoArchivo but not vista, and the local branch below
				// receives vista but not codTipoArchivo, so the format choice depends on the mode.
				Response<ResponseBody> archivo = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.exportarDetalleCasillaVistaComparada(periodo,numCasilla, codTipoArchivo);
				
				// The same header parsing as the other exports, with no extension change, so the
				// saved name matches the server's apart from quotes and outer spaces.
				String[] valorNombre = (archivo.headers().get("content-disposition")).split("=");
				String nom = valorNombre[1];
				ExportarUtil.descargarArchivoResponse(archivo, nom.replace('"', ' ').trim());
			} else {
				service.exportarDetalleCasillaVistaComparada(numRuc, periodo,numCasilla, vista);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * The server call always sends the portal-web origin code, and codTipoArchivo reaches only the
	 * local service.
	 */
	public Ticket exportarDetalleCasillaVistaComparadaTicket(String numRuc, String periodo, String numCasilla, int codTipoArchivo) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if (ControladorSeleccionEntorno.SERVIDOR) {
				
				// The origin code is an int constant, so it is sent as a number, not as text.
				int codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_PORTAL_WEB;
				
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.exportarDetalleCasillaVistaComparadaTicket(periodo, numCasilla, codOrigenEnvio);
				
			} else {
				// The local service gets numRuc, which the server call does not receive.
				return service.exportarDetalleCasillaVistaComparadaTicket(numRuc, periodo, numCasilla, codTipoArchivo);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Both paths pass codTipoArchivo; the server call also adds the fixed portal-web origin code.
	 */
	public Ticket exportarDetalleInconsistenciasPorCasillaTicket(String numRuc, String periodo, String numCasilla, int codTipoArchivo) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();
			
			if (ControladorSeleccionEntorno.SERVIDOR) {
				
				int codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_PORTAL_WEB;
				
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.exportarDetalleInconsistenciasPorCasillaTicket(periodo, numCasilla, codOrigenEnvio, codTipoArchivo);
				
			} else {
				// Both branches return the Ticket unchanged, so callers get the same type
				// whichever mode is active.
				return service.exportarDetalleInconsistenciasPorCasillaTicket(numRuc, periodo, numCasilla, codTipoArchivo);
			}
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * When codTipoArchivo is 1 a server name ending in .csv is saved as .xls, e.g. "det.csv"
	 * becomes det.xls; the file contents are left unchanged.
	 */
	public void exportarDetalleCasilla(String perPeriodoTributario, String tipoReporte, String tipoArchivo, int codTipoArchivo) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();

			if (ControladorSeleccionEntorno.SERVIDOR) {
				Response<ResponseBody> archivo = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.exportarDetalleCasilla(perPeriodoTributario,tipoReporte, tipoArchivo);
				String[] valorNombre = (archivo.headers().get("content-disposition")).split("=");
				String nom = valorNombre[1];
				// The extension is swapped before quotes are stripped, so the quoted form "x.csv"
				// still matches.
				if(codTipoArchivo==1) {
					// String.replace changes every ".csv" in the name, e.g. "a.csv.csv" becomes
					// a.xls.xls. Any codTipoArchivo other than 1 keeps the server's name as sent.
					nom = nom.replace(".csv",".xls");
				}
				ExportarUtil.descargarArchivoResponse(archivo, nom.replace('"', ' ').trim());
			} else {
				// The local call takes codTipoArchivo first and does not receive tipoArchivo.
				service.exportarDetCasilla(codTipoArchivo, perPeriodoTributario,tipoReporte);
			}

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Server side is identical to exportarDetalleInconsistenciasPorCasilla; only the local branch
	 * uses the DDJJ-specific service call.
	 */
	public void exportarDetalleInconsistenciasPorCasillaDDJJ(String numRuc, String perPeriodoTributario, String numCasilla, int codTipoArchivo, String paramNumReg) throws Exception {
		try {
			
			ControllerFactory.getControladorSeleccion();

			if (ControladorSeleccionEntorno.SERVIDOR) {
				Response<ResponseBody> archivo = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
																												.exportarDetalleInconsistenciasPorCasilla(perPeriodoTributario, numCasilla,paramNumReg);
				String[] valorNombre = (archivo.headers().get("content-disposition")).split("=");
				String nom = valorNombre[1];
				ExportarUtil.descargarArchivoResponse(archivo, nom.replace('"', ' ').trim());
			} else {
				// codTipoArchivo is used only here, in the local branch, as in the non-DDJJ
				// variant.
				service.exportarDetalleInconsistenciasPorCasillaDDJJ(numRuc, perPeriodoTributario, numCasilla, codTipoArchivo);
			}

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
}
