/*
 * Handles inconsistency reports. buscar pages through them remotely. descargaReporIncon gets a
 * download ticket either remotely or from the local service, depending on
 * ControladorSeleccionEntorno.SERVIDOR. descargarArchivoReporte fetches the file named
 * nombreArchivo and has ExportarUtil save it. The single instance follows the same getInstance()
 * pattern as the other facades.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaReporteInconsisResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ReporteInconsistenciaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ReporteInconsistenciaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

@Singleton
public class ReporteInconsistenciaFacade {
	private static final Logger LOGGER = Logger.getLogger(ReporteInconsistenciaFacade.class);

	/**
	 * Filled during class initialisation, so the constructor guard below lets only one object
	 * exist.
	 */
	private static volatile ReporteInconsistenciaFacade instance = ReporteInconsistenciaFacade.getInstance();
	private ReporteInconsistenciaService service = new ReporteInconsistenciaServiceImpl();

	protected ReporteInconsistenciaFacade readResolve() {
		return ReporteInconsistenciaFacade.getInstance(); 
	}
	
	public static ReporteInconsistenciaFacade getInstance() {
		if (instance == null)
		{
			synchronized(ReporteInconsistenciaFacade.class)
			{
				if (instance == null){
					instance = new ReporteInconsistenciaFacade();
				}
			}
		}
		return instance;
	}
	
	private ReporteInconsistenciaFacade() //CONSTRUCTOR CLASS
	{
	    if (instance != null){
	        throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
	    }
	}
	
	public ListaReporteInconsisResponse buscar(String numRuc, String codLibro, String perIni,String perFin, int page, String perPage) throws Exception{
		
			// Shifts the caller's page to the one-based page used remotely and sends it as text.
			// page is a primitive copy, so the caller's value is unchanged. Example: page 0 with
			// perPage "20" asks for page "1" of 20 rows. There is no try/catch, so failures
			// propagate without logging, and the remote call is made in both modes.
			page++;
			ListaReporteInconsisResponse listaPropuestaResponse = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaInconsistenciasLibro(codLibro, perIni, perFin, String.valueOf(page), perPage);
			
		    return listaPropuestaResponse;
	}
	
	public  Ticket descargaReporIncon(String numRuc, String perTributario, String codOrigen ,String codLibro, String codTipoRegistro, String codTipoRegis ) throws Exception{
		
		try{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// Server mode sends the period, the book and codTipoRegistro and returns the
				// remote Ticket; local mode exports through the service with the RUC, the period
				// and the book.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).descargaInconLibroTicket(perTributario, codLibro, codTipoRegistro);
				
			}else {
				return	service.exportar(numRuc, perTributario, codLibro);
			}
			
		}catch(Exception ex){
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Returns true only when both the fetch and the save finish without throwing; any failure is
	 * logged by its message and rethrown, so the method never returns false.
	 */
	public boolean descargarArchivoReporte(String codTipoArchivoReporte, String nombreArchivo, String codOrigen) throws Exception {
		try {
			Response<ResponseBody> archivo = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).descargarArchivoReporteInconsistencias(codTipoArchivoReporte, nombreArchivo, codOrigen);
			// The file is saved under nombreArchivo, the same name that was sent in the request.
			ExportarUtil.descargarArchivoResponse(archivo, nombreArchivo);
			
			return true;
			}catch(Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

}
