/*
 * Routes the operations of the no-incluidos proposal tab to one of two back ends, chosen on each
 * call from the static ControladorSeleccionEntorno.SERVIDOR flag. Each routing method first calls
 * ControllerFactory.getControladorSeleccion() and only then reads the flag. When the flag is true,
 * request fields are copied into a parameter map and sent through ClienteRest with the current
 * access token. Otherwise most calls hand their arguments unchanged to
 * TabPropuestaNoIncluidoService. Some operations exist only on the local path and do nothing, or
 * return null, in server mode.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.ObservableList;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestExportNoIncl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIENoIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseNoIncluidoComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaNoIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.TabPropuestaNoIncluidoServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RVIENoIncluidosProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * The injection annotation only declares a scope; the class also enforces a single instance
 * itself, through getInstance and the guarded private constructor.
 */
@Singleton
public class TabPropuestaNoIncluidoFacade {
	private static final Logger LOGGER = Logger.getLogger(TabPropuestaNoIncluidoFacade.class);
	/**
	 * One service object is created per facade, so the single facade instance shares this one
	 * service across all local calls.
	 */
	private TabPropuestaNoIncluidoService tabPropuestaNoIncluidoService = new TabPropuestaNoIncluidoServiceImpl();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();

	/**
	 * Assigned during class initialization, so getInstance usually finds it already set. Because
	 * the field is volatile, the double-checked locking in getInstance publishes a fully
	 * constructed object.
	 */
	private static volatile TabPropuestaNoIncluidoFacade instance = getInstance();

	/**
	 * Returns the shared instance instead of this, so any object reaching this hook collapses to
	 * the singleton.
	 */
	protected TabPropuestaNoIncluidoFacade readResolve() {
		return getInstance();
	}

	private TabPropuestaNoIncluidoFacade() {
		// The first construction passes because instance is still null while the static
		// initializer runs. Any later attempt, for example through reflection, throws.
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	public static TabPropuestaNoIncluidoFacade getInstance() {
		// The unsynchronized check avoids taking the lock once the instance exists. The second
		// check inside the lock stops two racing threads from each building one.
		if (instance == null) {
			synchronized (TabPropuestaNoIncluidoFacade.class) {
				if (instance == null) {
					instance = new TabPropuestaNoIncluidoFacade();
				}
			}
		}
		return instance;
	}
	public List<ComboItem> obtenerListaTipoObservacion() {
		List<ComboItem> listaItems = new ArrayList<ComboItem>();
		// If the second table lookup fails, items already added from the first table stay in the
		// list. The result can therefore be partial, but it is never null.
		try {
			listaItems.addAll(generalFacade.listarParametrosTabla(TablasParametria.OBSERVACIONES_CALCULADAS.getTabla()));
			listaItems.addAll(generalFacade.listarParametrosTabla(TablasParametria.CATALOGO_DE_OBSERVACIONES_FUNCIONALES_DESCIP_ABRV_MSJ.getTabla()));
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO OBSERVCION: ", e);
		}
		return listaItems;
	}

	/**
	 * Has an effect only in local mode; in server mode the item is not added and no error is
	 * raised.
	 */
	public void agregarNoIncluido(ResponseRVIEIncluidos responseRVIEIncluidos) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if(!ControladorSeleccionEntorno.SERVIDOR) {
			tabPropuestaNoIncluidoService.agregarNoIncluido(responseRVIEIncluidos);
		}
		
	}

	public void consultaNoInclComp() {
		ControllerFactory.getControladorSeleccion();
		if(!ControladorSeleccionEntorno.SERVIDOR) {
			tabPropuestaNoIncluidoService.consultarNoIncluidos();
		}
	}

	/**
	 * In server mode this returns null rather than an empty list, so callers must check for null
	 * before using the result.
	 */
	public ObservableList<RVIENoIncluidosProperty> consultaNoInclCompPorPeriodo(String periodo) throws ExceptionBD, ExceptionSinPermiso {
		ControllerFactory.getControladorSeleccion();
		if(ControladorSeleccionEntorno.SERVIDOR) {
			return null;
			
		}else {
			return tabPropuestaNoIncluidoService.consultaPorPeriodo(periodo);
		}
	}

	/**
	 * On the server path the request is flattened into a map of strings and numbers for the REST
	 * export. On the local path the service receives the request unchanged.
	 */
	public Ticket exportCPNoIncl(RequestExportNoIncl request) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if(ControladorSeleccionEntorno.SERVIDOR) {
			String fechaInicio = request.getFecDocumentoDesde();
	        String fechaFin = request.getFecDocumentoHasta();
	        // Sin rango de fechas se usa el periodo completo
	        if(Utilitario.isNullorEmptyString(fechaFin) && Utilitario.isNullorEmptyString(fechaInicio)) {
	        	// The default applies only when both dates are blank; if just one is blank, both
	        	// are sent exactly as given. The start day is the value of obtenerPeriodo() with
	        	// "01" appended.
	        	String periodoIni = Utilitario.obtenerPeriodo() + "01";
	        	// Year and month come from ConstantesFormulario.PERIODO, not from
	        	// obtenerPeriodo(). For "202402", substring(0,4) gives 2024 and substring(4,6)
	        	// gives 2, and ultimoDiaPeriodo turns these into the month's last day.
	        	int ultimoDia = Utilitario.ultimoDiaPeriodo(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
	        	String periodoFin = Utilitario.obtenerPeriodo() + String.valueOf(ultimoDia);
	        	fechaInicio = Utilitario.formatFechaToddMMyyyyPeriodo(periodoIni);
	        	fechaFin = Utilitario.formatFechaToddMMyyyyPeriodo(periodoFin);
	        }
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("numRuc", request.getNumRuc());
			params.put("perPeriodoTributario", request.getPerPeriodoTributario());
			// Missing amounts are sent as empty strings rather than null.
			params.put("mtoTotalDesde", request.getMtoDesde() == null?"":request.getMtoDesde().toString());
			params.put("mtoTotalHasta", request.getMtoHasta() == null?"":request.getMtoHasta().toString());
			params.put("fecDocumentoDesde", fechaInicio);
			params.put("fecDocumentoHasta", fechaFin);
			params.put("numRucAdquiriente", request.getNumRucAdquiriente());
			params.put("numCarSunat", request.getNumCarSunat());
			params.put("codTipoCDP", request.getCodTipoCDP());
			params.put("codTipoInconsistencia", request.getCodTipoInconsistencia());
			// parseInt throws NumberFormatException when the file-type code is null or not
			// numeric, so the call fails before any request is sent.
			params.put("codTipoArchivo", Integer.parseInt(request.getCodTipoArchivo()));
			return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportNoIncluidoComprobante(params,Utilitario.obtenerPeriodo());
		}else {
			// The local service gets the raw request, without the date defaulting applied above.
			return tabPropuestaNoIncluidoService.exportCPNoIncl(request);
		}
		
	}

	/**
	 * On the server path the dates are sent as given, with no period defaulting, unlike
	 * exportCPNoIncl.
	 */
	public ResponseNoIncluidoComprobantes buscarComprobantesNoIncluidos(RequestRVIENoIncluidos request) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if(ControladorSeleccionEntorno.SERVIDOR) {
			String fechaInicio = request.getFechaDesde();
	        String fechaFin = request.getFechaHasta();
	        Map<String, Object> params = new HashMap<String, Object>();
	        params.put("periodoSeleccionado", Utilitario.obtenerPeriodo());
			params.put("montoDesde", request.getMontoDesde() == null?"":request.getMontoDesde().toString());
			params.put("montoHasta", request.getMontoHasta() == null?"":request.getMontoHasta().toString());
			params.put("fechaDesde", fechaInicio);
			params.put("fechaHasta", fechaFin);
			params.put("numRucCliente", request.getNumRucCliente());
			// A null CAR code is sent as an empty string.
			params.put("carSunat", request.getCodCar() == null?"":request.getCodCar());
			params.put("tipoDocumento", request.getTipoDocumento());
			params.put("tipoObservacion", request.getTipoObservacion());
			// The page goes out one higher than the request holds, so page 0 is sent as 1. The
			// local path passes the page unchanged.
			params.put("page", request.getPage() + 1);
			// getPerPage() must be non-null here, or toString() throws NullPointerException.
			params.put("perPage", request.getPerPage().toString());
			return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).buscarComprobantesNoIncluidos(params);
		}else {
			return tabPropuestaNoIncluidoService.buscarComprobantesNoIncluidos(request);
		}
	}

	/**
	 * Returns the running ticket as text, or "" when nothing is running. Server mode always
	 * returns "" without querying anything.
	 */
	public String validarProcesoEnEjecucion(String numRuc) {
		ControllerFactory.getControladorSeleccion();
		if(!ControladorSeleccionEntorno.SERVIDOR) {
			// Looks up a process for this RUC and the current period through the local REST
			// client. Only a true status counts as running.
			ResponseData response = ClienteRestLocal.getInstance().buscarProceso(numRuc, "140000", Utilitario.obtenerPeriodo());
			if(response.isStatus()) {
				LOGGER.info("El ticket "+response.getData().toString()+" se encuentra en ejecucion");
				return response.getData().toString();
			}
		}
		LOGGER.info("No se encuentra procesos en ejecucion en ejecucion");
		return "";
	}

}
