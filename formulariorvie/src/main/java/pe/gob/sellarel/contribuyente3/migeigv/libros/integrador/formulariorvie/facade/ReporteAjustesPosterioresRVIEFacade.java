/*
 * Serves the report of later adjustments for the current register, listing it page by page or
 * producing it as a file. Each call goes to the REST server or to a local service, depending on
 * ControladorSeleccionEntorno.SERVIDOR as read after ControllerFactory.getControladorSeleccion().
 * For local files, GeneralFacade issues a ticket and the same service both lists every record and
 * writes them under that ticket. One shared instance is built during class initialization.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ReporteAjustesPosterioresRVIEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ReporteAjustesPosterioresRVIEServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class ReporteAjustesPosterioresRVIEFacade {
	private static final Logger LOGGER = Logger.getLogger(ReporteAjustesPosterioresRVIEFacade.class);
	private ReporteAjustesPosterioresRVIEService service  = new ReporteAjustesPosterioresRVIEServiceImpl();
	/**
	 * Assigned during class initialization through getInstance, so the constructor's guard passes
	 * once. generalFacade on the next line is set afterwards and is not used by the constructor.
	 */
	private static volatile ReporteAjustesPosterioresRVIEFacade instance = getInstance();
	private static volatile GeneralFacade generalFacade = GeneralFacade.getInstance();
	
	/* bloque de metodos de singleton */

	private ReporteAjustesPosterioresRVIEFacade() {
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	/**
	 * Double-checked creation under the class lock. The volatile field makes the instance visible
	 * to other threads.
	 */
	public static ReporteAjustesPosterioresRVIEFacade getInstance(){
		if (instance == null) {			
			synchronized (ReporteAjustesPosterioresRVIEFacade.class) {
				if (instance == null) {
					instance = new ReporteAjustesPosterioresRVIEFacade();
				}
			}
		}
		return instance;
	}

	/**
	 * The server gets one-based pages (page + 1), while the local service gets the zero-based
	 * page. codOrigen is sent only to the server.
	 */
	public AjustePosteriorLibro listarReporteAjustesPosterioresRVIE(String numRuc, String perTributario, int page,
																	int perPage, String codOrigen) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
	        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarDescargaAjustesPosteriores(
	        		numRuc, perTributario, page + 1, perPage, codOrigen);
		}
		else
		return service.listarReporteAjustePosterior(numRuc, perTributario, page, perPage);
	}

	/**
	 * Returns null in both modes, so every caller must handle a null result.
	 */
	public AjustePosteriorLibro listarDescargaAjustesPosteriores(String numRuc, int perPeriodoTributario, String codProceso)throws Exception {
		
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
	        return null;
		}
		else
		return null;
	}
	
	/**
	 * In server mode the request parameters go to the server and its map is returned as is. Local
	 * mode writes the listed adjustments to a new ticket and returns it under "numTicket".
	 */
	public Map<String,Object> generarReporteAjustesPosteriores( String numRuc, Integer perPeriodoTributario,String codProceso, Integer codTipoArc)throws Exception {
		Map<String,Object> salida = new HashMap<String, Object>();
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
			Map<String,String> param = new HashMap<>();
			// perPeriodoTributario and codTipoArc must be non-null, or toString throws. codProceso
			// is passed as given, and the origin code "4" is fixed.
			param.put("perPeriodoTributario", perPeriodoTributario.toString());
			param.put("codOrigenEnvio", "4");
			param.put("codTipoArchivo", codTipoArc.toString());
			param.put("codProceso", codProceso);
	        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).
					descargarReporteAjustesPosteriores(param,numRuc);
		}
		else{
			// codProceso must parse as an integer, otherwise NumberFormatException is thrown
			// before any ticket is issued.
			String numTicket = generalFacade.generarNumeroTicket("03", Integer.parseInt(codProceso), "05");
			// The period is turned back into text for the listing. Page 0 with Integer.MAX_VALUE
			// as page size fetches every record, and all of them are exported under the ticket.
			service.exportarReporteAjustePosterior(numTicket, service.listarReporteAjustePosterior(numRuc,
					perPeriodoTributario.toString(), 0, Integer.MAX_VALUE).getRegistros(), codTipoArc);
			salida.put("numTicket", numTicket );
			return salida;
		}
	}

}
