/*
 * Gives the screens one shared entry point for casilla proposal data. The query logs its arguments
 * and returns a newly built response object without calling any service. The report download
 * always goes through the REST client with the stored access token and saves the returned body as
 * a file.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseCasillaPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.PropuestaCasillaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.PropuestaCasillaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

@Singleton
public class PropuestaCasillaFacade {
	private static final Logger LOGGER = Logger.getLogger(PropuestaCasillaFacade.class);
	private PropuestaCasillaService propuestaCasillas = new PropuestaCasillaServiceImpl();
	/**
	 * Built during class initialization through getInstance, so the constructor's guard passes
	 * once and rejects any later direct construction.
	 */
	private static volatile PropuestaCasillaFacade instance = getInstance();

	protected PropuestaCasillaFacade readResolve() {
		return getInstance();
	}

	private PropuestaCasillaFacade() {
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	/**
	 * Double-checked creation under the class lock. The volatile field publishes the instance to
	 * other threads.
	 */
	public static PropuestaCasillaFacade getInstance() {

		if (instance == null) {

			synchronized (PropuestaCasillaFacade.class) {
				if (instance == null) {
					instance = new PropuestaCasillaFacade();
				}
			}
		}
		return instance;
	}
	
	public ResponseCasillaPropuesta consultarPropuestaCasilla(String numRuc, Integer perIni, Integer perFin,
			String codEstado) throws Exception {
		LOGGER.info("ConsultarPropuestaCasilla() : " + numRuc + ", " + perIni + ", " + perFin + ", " + codEstado);
		ResponseCasillaPropuesta response = new ResponseCasillaPropuesta();
		
		return response;
	}

	public void obtenerReporteCasillas(ResponseCasillaPropuesta.Casilla body) throws Exception {
		// The file name is the text after the first '=' in the content-disposition header, so
		// "attachment; filename=r.xlsx" gives "r.xlsx". A missing header throws
		// NullPointerException, and a header with no '=' throws ArrayIndexOutOfBoundsException.
		Response<ResponseBody> archivo = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerReporteCasillas(body);
		String[] valorNombre = archivo.headers().get("content-disposition").split("=");
			
		ExportarUtil.descargarArchivoResponse( archivo, valorNombre[1]);
	}

}
