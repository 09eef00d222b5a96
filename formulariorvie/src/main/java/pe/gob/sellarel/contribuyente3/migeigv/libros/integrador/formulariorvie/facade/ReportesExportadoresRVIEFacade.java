/*
 * Lists exporter reports and downloads a chosen one, either from the remote REST service or
 * through a local service. Both methods call ControllerFactory.getControladorSeleccion and then
 * branch on the static flag ControladorSeleccionEntorno.SERVIDOR. In server mode the list request
 * goes through ClienteRest with the current access token. The export then reads the file name from
 * the response headers and hands the body to ExportarUtil for saving. In local mode both calls go
 * to RepoExportadoresRVIEService. The class is a singleton created while the class initializes,
 * and readResolve returns that same instance.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ExportadoresRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ReportesExportadoresRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.RepoExportadoresRVIEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.RepoExportadoresRVIEServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

@Singleton
public class ReportesExportadoresRVIEFacade {
	private static final Logger LOGGER = Logger.getLogger(ReportesExportadoresRVIEFacade.class);
	private RepoExportadoresRVIEService service = new RepoExportadoresRVIEServiceImpl();
	private static volatile ReportesExportadoresRVIEFacade instance = ReportesExportadoresRVIEFacade.getInstance();

	protected ReportesExportadoresRVIEFacade readResolve() {
		return ReportesExportadoresRVIEFacade.getInstance();
	}

	private ReportesExportadoresRVIEFacade() {
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	public static ReportesExportadoresRVIEFacade getInstance() {
		if (instance == null) {
			synchronized (ReportesExportadoresRVIEFacade.class) {
				if (instance == null) {
					instance = new ReportesExportadoresRVIEFacade();
				}
			}
		}
		return instance;
	}

	public ReportesExportadoresRVIE consultarReportesExportadores(String numRuc, int perIniPeriodo, int perFinPeriodo, int page, int perPage) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if (ControladorSeleccionEntorno.SERVIDOR) {
			// Pages are zero-based for the caller and one-based for the server, so page 2 is
			// requested as 3; the local branch gets the value unchanged.
			return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarReportesExportadores(numRuc, perIniPeriodo, perFinPeriodo, page + 1, perPage);
		} else {
			return service.consultarReportesExportadores(numRuc, perIniPeriodo, perFinPeriodo, page, perPage);
		}
	}

	public void exportarReporteExportadores(String numRuc, String iniPeriodo, ExportadoresRVIE registro) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if (ControladorSeleccionEntorno.SERVIDOR) {
			// The server request uses numRuc, iniPeriodo and the record's codRegistroLibro; the
			// local branch below does not use the record at all.
			Response<ResponseBody> archivo = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarReporteExportadores(numRuc, iniPeriodo, registro.getCodRegistroLibro());
            // The file name is whatever follows the first '=' in content-disposition. For
            // "attachment; filename=rep.zip" that gives "rep.zip", and any quotes are removed. A
            // missing header or a missing '=' throws.
            String disposicion = archivo.headers().get("content-disposition");
            if (disposicion == null || disposicion.indexOf('=') < 0) {
                // The message carries the HTTP status code of the response that lacked the name.
                throw new Exception("La respuesta del servidor no trae el nombre del archivo (HTTP " + archivo.code() + ").");
            }
            // The limit of 2 keeps any later '=' inside the name, so "filename=a=b.zip" yields
            // "a=b.zip".
            String[] valorNombre = disposicion.split("=", 2);
            ExportarUtil.descargarArchivoResponse(archivo, valorNombre[1].trim().replace("\"", ""));

		} else {
			// Local mode passes only numRuc and iniPeriodo to the service.
			service.exportarReporteExportadores(numRuc, iniPeriodo);
		}
	}

}
