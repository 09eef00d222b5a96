/*
 * Routes export, listing, count-and-amount and consolidation requests for ResumenCP data, either
 * to ClienteRest with the current access token or to TabResumenCPService, deciding on each call
 * from ControladorSeleccionEntorno.SERVIDOR. Before reading that flag, each routing method calls
 * ControllerFactory.getControladorSeleccion(). On the remote path, numeric arguments are turned
 * into strings, page numbers are shifted up by one, and exported files are saved through
 * ExportarUtil. consultaTotalCompro always goes to the service, and consolResumenCP returns null
 * in server mode.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DashboardResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabResumenCPService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.TabResumenCPServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

@Singleton
public class TabResumenCPFacade {
	private static final Logger LOGGER = Logger.getLogger(TabResumenCPFacade.class);

	private TabResumenCPService service = new TabResumenCPServiceImpl();

	/**
	 * Set during class initialization. The volatile field and double-checked locking in
	 * getInstance ensure callers see a fully built instance.
	 */
	private static volatile TabResumenCPFacade instance = getInstance();

	protected TabResumenCPFacade readResolve() {
		return getInstance();
	}

	/**
	 * Succeeds only while instance is still null, during static initialization; any later
	 * construction attempt throws.
	 */
	private TabResumenCPFacade() {
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	public static TabResumenCPFacade getInstance() {
		if (instance == null) {
			synchronized (TabResumenCPFacade.class) {
				if (instance == null) {
					instance = new TabResumenCPFacade();
				}
			}
		}
		return instance;
	}

	public void exportResumenCP(String numRuc, int perPeriodoTributario, String codTipoResumen, int tipoArchivo) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if(ControladorSeleccionEntorno.SERVIDOR) {
			// The RUC is not passed on this path; only the period, summary type and file type are
			// sent, each converted to a string.
			Response<ResponseBody> archivo = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarResumenComprobante(String.valueOf(perPeriodoTributario), codTipoResumen, String.valueOf(tipoArchivo));
			// The file name is whatever follows the first "=" in the header: "attachment;
			// filename=resumen.xlsx" splits into two parts, and index 1 gives "resumen.xlsx". A
			// missing header throws NullPointerException, and a header with no "=" throws
			// ArrayIndexOutOfBoundsException.
			String [] valorNombre = (archivo.headers().get("content-disposition")).split("=");
			ExportarUtil.descargarArchivoResponse(archivo, valorNombre[1]);
		}else {
			service.exportResumenCP(numRuc, perPeriodoTributario, codTipoResumen, tipoArchivo);
		}
	}

	/**
	 * Has no mode check, so it always goes to the local service, even in server mode.
	 */
	public Integer consultaTotalCompro(String codTipoResumen) throws Exception {
		return service.consultaTotalCompro(codTipoResumen);
	}

	public ResumenCP listResumenCP(String numRuc, int perPeriodoTributario, String codTipoResumen, int page,
			int perPage) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if(ControladorSeleccionEntorno.SERVIDOR) {
			// The REST call receives page + 1, so page 0 is requested as 1. The local service
			// receives the page unchanged.
			return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).listResumenCP(numRuc,
					perPeriodoTributario, codTipoResumen, page + 1, perPage);
		}else {
			return service.listResumenCP(numRuc, perPeriodoTributario, codTipoResumen, page, perPage);
		}
	}

	public DashboardResumenCP consultaCantidadMonto(String numRuc, int perPeriodoTributario, String codTipoResumen) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if(ControladorSeleccionEntorno.SERVIDOR) {
			// The remote call receives no RUC, only the period and summary type.
			return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaCantidadMonto(perPeriodoTributario, codTipoResumen);
		}else {
			return service.consultaCantidadMonto(numRuc,perPeriodoTributario,codTipoResumen);
		}
	}

	public ConsolResumenCP consolResumenCP(String numRuc, int perPeriodoTributario, String codTipoResumen) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if(ControladorSeleccionEntorno.SERVIDOR) {
			// Callers must handle null, because server mode never returns a consolidated result.
			return null;
		}else {
			return service.consolidadoResumenCP(numRuc, perPeriodoTributario, codTipoResumen);	
		}
	}

	/**
	 * Static, unlike the instance method of the same name in TabPropuestaNoIncluidoFacade, but
	 * with the same logic. In local mode it returns the running ticket text; otherwise it returns
	 * "".
	 */
	public static String validarProcesoEnEjecucion(String numRuc) {
		ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			ResponseData response = ClienteRestLocal.getInstance().buscarProceso(numRuc, "140000",
					Utilitario.obtenerPeriodo());
			if (response.isStatus()) {
				LOGGER.info("El ticket " + response.getData().toString() + " se encuentra en ejecucion");
				return response.getData().toString();
			}
		}
		LOGGER.info("No se encuentra procesos en ejecucion en ejecucion");
		return "";
	}
}
