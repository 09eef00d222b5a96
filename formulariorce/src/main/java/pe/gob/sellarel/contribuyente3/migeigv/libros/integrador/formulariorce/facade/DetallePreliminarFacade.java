package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Base64;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ArchivoDirectoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarAPSIRENDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetallePreliminarService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DetallePreliminarServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Singleton facade that sends each detail query either to the REST client or to the local service,
 * depending on ControladorSeleccionEntorno.SERVIDOR.
 */
@Singleton
public class DetallePreliminarFacade {

	private static final Logger LOGGER = Logger.getLogger(DetallePreliminarFacade.class);

	/**
	 * Assigned during class initialization, so the private constructor's null check passes only
	 * for this first call and throws for any later construction.
	 */
	private static volatile DetallePreliminarFacade instance = getInstance();

	private DetallePreliminarService service = new DetallePreliminarServiceImpl();

	/**
	 * Deserialization returns the shared instance instead of a new copy.
	 */
	protected DetallePreliminarFacade readResolve() {
		return getInstance();
	}

	/**
	 * Double-checked locking, which relies on the volatile field to publish a fully constructed
	 * instance.
	 */
	public static DetallePreliminarFacade getInstance() {
		if (instance == null) {
			synchronized (DetallePreliminarFacade.class) {
				if (instance == null)
					instance = new DetallePreliminarFacade();
			}
		}
		return instance;
	}

	private DetallePreliminarFacade() {
		// Protect from the reflection api to keep a single instance.
		if (instance != null)
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
	}

	/**
	 * Funcion que Lista los no Domiciliados segun filtro y con el periodo estado
	 * registrado
	 * 
	 * @param filtro parametros utilizados para aplicar el o los filtros a la
	 *               propuesta
	 * @return Retorna la propuesta filtrada con los filtros enviados
	 * @throws Exception
	 */
	public DetalleNDPreliminarRegistroResponse listaNoDomicRegistroPreliminarRCE(BusquedaRCERequest filtro)
			throws Exception {
		DetalleNDPreliminarRegistroResponse response;
		try {
			// Called before reading SERVIDOR, so the environment flag is set up first; its return
			// value is not used.
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// The REST side expects page numbers one higher than the caller's, so a page of 0
				// goes out as 1. The caller's page is put back after the call, so reusing the same
				// filtro does not shift it again.
				Integer page = filtro.getPage();
				filtro.setPage(page == null ? null : page + 1);
				try {
					response = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
							.consultarPreliminarNodomicRegistro(filtro);
				} finally {
					filtro.setPage(page);
				}
			} else {
				response = service.busquedaCP(filtro);
			}
			return response;
		} catch (Exception e) {
			// The error is logged and rethrown unchanged, so callers still see the original
			// exception.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Funcion que genera el ticket para exportar finalmente el Detalle propuesta del
	 * Registro CP
	 * 
	 * @param filtro parametros utilizados para aplicar el o los filtros a la
	 *               propuesta
	 * @return Retorna Ticket o Bytes Archivos
	 * @throws Exception
	 */
	public Ticket exportarCP(BusquedaRCERequest filtro, String perTributario, int codTipoArchivo,
			String codOrigenEnvio, Integer cntRegistro) throws Exception {
		// Returns a Ticket whenever the server reports records to process; otherwise the file is
		// saved right away and an empty Ticket is returned.
		Ticket response;
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				ObjectMapper mapper = new ObjectMapper();
				ResponseBody body = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.exportaDetallePreliNoDomiciliadosRegistro(perTributario, codTipoArchivo, codOrigenEnvio);

				// cntRegistro is unboxed here, so a null count throws NullPointerException. A
				// count of 0 or less takes the direct-file branch.
				if (cntRegistro > 0) {
					// ResponseBody.string() consumes the body, so it can be read only once per
					// response.
					response = mapper.readValue(body.string(), Ticket.class);
					return response;
				} else {
					ArchivoDirectoResponse response2 = mapper.readValue(body.string(), ArchivoDirectoResponse.class);

					// The server sends the file content as Base64 text inside the JSON; it is
					// decoded to raw bytes before saving.
					byte[] archivo = Base64.getDecoder().decode(response2.getBytesArchivo());
					ExportarUtil.descargarArchivoResponse(archivo, response2.getNombreArchivo());
					// An empty ticket number tells the caller the file was already delivered and
					// there is nothing to poll.
					response = new Ticket("");
				}

			} else {
				// In local mode, perTributario, codOrigenEnvio and cntRegistro are not used.
				response = service.exportarCP(filtro, codTipoArchivo);
			}
			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Funcion que Lista los compras segun filtro y con el area seleccionado
	 * 
	 * @param filtro parametros utilizados para aplicar el o los filtros a la
	 *               propuesta
	 * @return Retorna la propuesta filtrada con los filtros enviados
	 * @throws Exception
	 */
	public DetallePreliminarRegistradoResponse consultarDetallePreliminarRegistro(String codLibro,
			String codTipoRegistro, BusquedaRCERequest filtro) throws Exception {
		DetallePreliminarRegistradoResponse response;
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// Same +1 page shift as the other REST listings; the caller's page is put back after.
				Integer page = filtro.getPage();
				filtro.setPage(page == null ? null : page + 1);
				try {
					response = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
							.consultaDetallePreliminarRegistro(codLibro, codTipoRegistro, filtro);
				} finally {
					filtro.setPage(page);
				}
			} else {

				// In local mode, the codLibro argument is ignored and this fixed book code is used
				// instead.
				String codLibroRce= "080400";

				response = service.busquedaCompraCP(codLibroRce, codTipoRegistro, filtro);
			}
			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Funcion que genera el ticket para exportar finalmente el Detalle propuesta del
	 * Registro CP
	 * 
	 * @param filtro parametros utilizados para aplicar el o los filtros a la
	 *               propuesta
	 * @return Retorna Ticket o Bytes Archivo
	 * @throws Exception
	 */
	public Ticket exportarCompraCP(BusquedaRCERequest filtro, String perTributario, String codTipoRegistro,
			String codLibro, int codTipoArchivo, String codOrigenEnvio, Integer cntRegistro) throws Exception {
		Ticket response;
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				ObjectMapper mapper = new ObjectMapper();
				ResponseBody body = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.exportaDetallePreliminarRegistro(perTributario, codTipoRegistro, codLibro, codTipoArchivo,
								codOrigenEnvio);

				// Same split as exportarCP: a positive count returns a ticket, and zero or less
				// downloads the file inline. A null count throws NullPointerException.
				if (cntRegistro > 0) {
					response = mapper.readValue(body.string(), Ticket.class);
					return response;
				} else {
					ArchivoDirectoResponse response2 = mapper.readValue(body.string(), ArchivoDirectoResponse.class);

					byte[] archivo = Base64.getDecoder().decode(response2.getBytesArchivo());
					ExportarUtil.descargarArchivoResponse(archivo, response2.getNombreArchivo());
					response = new Ticket("");
				}
			} else {
				// In local mode, codLibro, perTributario, codOrigenEnvio and cntRegistro are not
				// passed on.
				response = service.exportarCompraCP(filtro, codTipoArchivo, codTipoRegistro);
			}
			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Funcion que Lista los compras segun filtro y con el area seleccionado
	 * 
	 * @param filtro parametros utilizados para aplicar el o los filtros a la
	 *               propuesta
	 * @return Retorna la propuesta filtrada con los filtros enviados
	 * @throws Exception
	 */
	public DetallePreliminarAPSIRENDResponse consultarDetallePreliminarRegistroND(String codLibro,
			String codTipoRegistro, BusquedaRCERequest filtro) throws Exception {
		DetallePreliminarAPSIRENDResponse response;
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// In server mode this method always returns null, so callers must handle a null
				// result.
				response = null;
			} else {
				response = service.busquedaComprand(codLibro, codTipoRegistro, filtro);
			}
			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

}
