/*
 * Backs the observations tab: it lists inconsistencies for a period, generates an export ticket,
 * validates emission dates and checks for a running local process. Each method calls
 * ControllerFactory.getControladorSeleccion and branches on the static flag
 * ControladorSeleccionEntorno.SERVIDOR. Server mode uses ClienteRest with the current access
 * token, and the other mode uses TabObservacionesService or ClienteRestLocal. In server mode the
 * listing filters from RequestPeriodoIncidencia become query-string parameters, while the local
 * service takes the request object itself. The instance is a singleton created while the class
 * initializes.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestPeriodoIncidencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabObservacionesService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.TabObservacionesServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class TabObservacionesFacade {
	private static final Logger LOGGER = Logger.getLogger(EstadoEnvioTicketFacade.class);

	private TabObservacionesService tabObservacionesService = new TabObservacionesServiceImpl();
	private static volatile TabObservacionesFacade instance = TabObservacionesFacade.getInstance();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();

	protected TabObservacionesFacade readResolve() {
		return TabObservacionesFacade.getInstance();
	}

	private TabObservacionesFacade() {
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	public static TabObservacionesFacade getInstance() {
		if (instance == null) {
			synchronized (TabObservacionesFacade.class) {
				if (instance == null) {
					instance = new TabObservacionesFacade();
				}
			}
		}
		return instance;
	}

	public PeriodoInconsistencia obtenerListadoInconsistencias(String periodo, RequestPeriodoIncidencia requestPeriodoIncidencia, Integer totalInc)throws Exception {
		ControllerFactory.getControladorSeleccion();
		if (ControladorSeleccionEntorno.SERVIDOR) {
			Map<String, String> queyStringParams = new HashMap<String, String>();
			// A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, from
			// being shared; dates go out as two-digit day and month and four-digit year, separated
			// by slashes.
			SimpleDateFormat formateadorFecha = new SimpleDateFormat("dd/MM/yyyy");
			if (requestPeriodoIncidencia.getFecEmisionIni() != null) {
				queyStringParams.put("fecEmisionIni", formateadorFecha.format(requestPeriodoIncidencia.getFecEmisionIni()));
			}
			if (requestPeriodoIncidencia.getFecEmisionFin() != null) {
				queyStringParams.put("fecEmisionFin", formateadorFecha.format(requestPeriodoIncidencia.getFecEmisionFin()));
			}
			// Text filters that Utilitario.isNullorEmptyString rejects are left out of the query
			// instead of being sent.
			if (!Utilitario.isNullorEmptyString(requestPeriodoIncidencia.getCodInconsistencia())) {
				queyStringParams.put("codInconsistencia", requestPeriodoIncidencia.getCodInconsistencia());
			}
			if (!Utilitario.isNullorEmptyString(requestPeriodoIncidencia.getNumDocAdquiriente())) {
				queyStringParams.put("numDocAdquiriente", requestPeriodoIncidencia.getNumDocAdquiriente());
			}
			if (!Utilitario.isNullorEmptyString(requestPeriodoIncidencia.getCodTipoCDP())) {
				queyStringParams.put("codTipoCDP", requestPeriodoIncidencia.getCodTipoCDP());
			}
			if (!Utilitario.isNullorEmptyString(requestPeriodoIncidencia.getNumSerieCDP())) {
				queyStringParams.put("numSerieCDP", requestPeriodoIncidencia.getNumSerieCDP());
			}
			if (!Utilitario.isNullorEmptyString(requestPeriodoIncidencia.getNumCDP())) {
				queyStringParams.put("numCDP", requestPeriodoIncidencia.getNumCDP());
			}
			// The page is zero-based in the request and one-based on the server, so page 0 is sent
			// as "1"; a null page or perPage throws here.
			queyStringParams.put("page", (requestPeriodoIncidencia.getPage().intValue() + 1)+"");
			queyStringParams.put("perPage", requestPeriodoIncidencia.getPerPage().toString());
			// s always goes out empty and ord always goes out as "asc", whatever the request
			// holds.
			queyStringParams.put("s", "");
			queyStringParams.put("ord", "asc");
			return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerListadoInconsistencias(periodo, queyStringParams, requestPeriodoIncidencia.getNumRuc());
		}
		// Local mode passes the request and totalInc, not the period string.
		return tabObservacionesService.obtenerListadoInconsistencias(requestPeriodoIncidencia, totalInc);

	}

	public Map<String, Object> generarTicketReporteInconsistencia(String periodo, Map<String, String> params, String numRuc, Archivo archivo)
			throws Exception {
		ControllerFactory.getControladorSeleccion();
		if (ControladorSeleccionEntorno.SERVIDOR) {
			// The server call takes params, numRuc and periodo, while archivo is used only by the
			// local export.
			return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).generarReporteInconsistencia(params, numRuc, periodo);
		}
		Map<String, Object> mapaTicket = new HashMap<String, Object>();
		mapaTicket = tabObservacionesService.exportarInconsistencia(periodo, params, numRuc, archivo);
		return mapaTicket;
	}

	public Map<String, Object> validarFechaEmision(RequestPeriodoIncidencia requestPeriodoIncidencia) throws Exception {
		Map<String, Object> valida = new HashMap<String, Object>();
		ControllerFactory.getControladorSeleccion();
		if (ControladorSeleccionEntorno.SERVIDOR) {
			// Server mode returns codigoValidacion "1" without checking the request; only local
			// mode runs validarPlazoFechaEmision in the service.
			valida.put("codigoValidacion", "1");
			return valida;
		}
		return tabObservacionesService.validarPlazoFechaEmision(requestPeriodoIncidencia);
	}

	public static String validarProcesoEnEjecucion(String numRuc) {
		ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			// Only local mode queries ClienteRestLocal, for the fixed process code "140000" and
			// the period from Utilitario.obtenerPeriodo.
			ResponseData response = ClienteRestLocal.getInstance().buscarProceso(numRuc, "140000",
					Utilitario.obtenerPeriodo());
			// When status is set, the string form of the response data is logged and returned as
			// the ticket.
			if (response.isStatus()) {
				LOGGER.info("El ticket " + response.getData().toString() + " se encuentra en ejecucion");
				return response.getData().toString();
			}
		}
		LOGGER.info("No se encuentra procesos en ejecucion en ejecucion");
		// An empty string means nothing was found, and server mode always gets it.
		return "";
	}
}
