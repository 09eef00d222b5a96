/*
 * Serves the report of later adjustments to earlier periods, listing it page by page or producing
 * it as a file. Each call goes to the REST server or to local services, depending on
 * ControladorSeleccionEntorno.SERVIDOR as read after ControllerFactory.getControladorSeleccion().
 * Local file generation combines three collaborators: GeneralFacade issues a ticket, this class's
 * own service lists the records, and the posterior-adjustments service writes them out. One shared
 * instance is built while the class is initialized.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibroPerAnt;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ReporteAjustePostPerAntService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ReporteAjustesPosterioresRVIEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ReporteAjustePostPerAntServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ReporteAjustesPosterioresRVIEServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ReporteAjustePostPerAnteFacade {
	private static final Logger LOGGER = Logger.getLogger(ReporteAjustePostPerAnteFacade.class);
	/**
	 * Supplies the records for both listing and local generation.
	 */
	private ReporteAjustePostPerAntService service  = new ReporteAjustePostPerAntServiceImpl();
	/**
	 * Used only to write the local report file.
	 */
	private ReporteAjustesPosterioresRVIEService reporteAjustesService = new ReporteAjustesPosterioresRVIEServiceImpl();
	/**
	 * Assigned during class initialization, before generalFacade on the next line is set. The
	 * constructor never reads generalFacade, so this order does not affect it.
	 */
	private static volatile ReporteAjustePostPerAnteFacade instance = getInstance();
	private static volatile GeneralFacade generalFacade = GeneralFacade.getInstance();

	private ReporteAjustePostPerAnteFacade() {
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	/**
	 * Double-checked creation under the class lock, with the volatile field publishing the
	 * instance.
	 */
	public static ReporteAjustePostPerAnteFacade getInstance(){
		if (instance == null) {			
			synchronized (ReporteAjustePostPerAnteFacade.class) {
				if (instance == null) {
					instance = new ReporteAjustePostPerAnteFacade();
				}
			}
		}
		return instance;
	}

	/**
	 * Server pages start at 1 and local pages at 0, so page 0 is sent as 1 only to the server.
	 * codOrigen reaches only the server call.
	 */
	public AjustePosteriorLibroPerAnt listarReporteAjustePostPerAnt(String numRuc, Integer perTributario, int page,
																	int perPage, String codOrigen) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
	        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarAjusteComproAjusPerAnt(
	        		numRuc, perTributario, page + 1, perPage, codOrigen);
		}
		else
		return service.listarReporteAjustePostPerAnt(numRuc, perTributario, page, perPage);
	}

	/**
	 * Server mode returns null, so callers must check the result. Local mode returns the service's
	 * download listing for the process code.
	 */
	public AjustePosteriorLibroPerAnt listarDescargaReportePostPerAnt(String numRuc, int perPeriodoTributario, String codProceso)throws Exception {
		
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
	        return null;
		}
		else
		return service.descargarReporteAjustePosteriores(numRuc, perPeriodoTributario, codProceso);
	}
	
	/**
	 * Server mode returns the server's map directly. Local mode writes the listed adjustments to a
	 * new ticket and returns it under "numTicket".
	 */
	public Map<String,Object> generarReportePostPerAnt( String numRuc, Integer perPeriodoTributario,String codProceso, Integer codTipoArc)throws Exception {
		Map<String,Object> salida = new HashMap<String, Object>();
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR ){
			Map<String,String> param = new HashMap<>();
			// perPeriodoTributario, codTipoArc and codProceso must be non-null, or toString throws
			// before any request is sent. The origin code "4" is fixed.
			param.put("perPeriodoTributario", perPeriodoTributario.toString());
			param.put("codOrigenEnvio", "4");
			param.put("codTipoArchivo", codTipoArc.toString());
			param.put("codProceso", codProceso.toString());
	        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).
					descargarReporteAjustePostePerAnt(param,numRuc);
		}
		else{
			// codProceso must parse as an integer here.
			String numTicket = generalFacade.generarNumeroTicket("03", Integer.parseInt(codProceso), "05");
			// Page 0 with Integer.MAX_VALUE as page size asks for every record in one call. The
			// export then writes all of them under the new ticket.
			reporteAjustesService.exportarReporteAjustePosterior(numTicket, service.listarReporteAjustePostPerAnt(numRuc,
					perPeriodoTributario, 0, Integer.MAX_VALUE).getRegistros(), codTipoArc);
			salida.put("numTicket", numTicket);
			return salida;
		}
	}
	
	

}
