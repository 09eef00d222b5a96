package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseEstadistica;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CantidadProveedoresResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TotalesEstadisticosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

/**
 * Informacion estadistica del RVIE. No hay calculo local de estas cifras, asi que en ambos
 * entornos se consultan los servicios RVIE del servidor.
 */
public class InformacionEstadisticaFacade {

	private static final Logger LOGGER = Logger.getLogger(InformacionEstadisticaFacade.class);

	/**
	 * The static field calls getInstance while the class loads. instance is still null then, so
	 * the constructor check passes exactly once.
	 */
	private static volatile InformacionEstadisticaFacade instance = InformacionEstadisticaFacade.getInstance();

	private InformacionEstadisticaFacade() {
		// Any later construction, for example through reflection, fails here.
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	public static InformacionEstadisticaFacade getInstance() {
		if (instance == null) {
			synchronized (InformacionEstadisticaFacade.class) {
				if (instance == null) {
					instance = new InformacionEstadisticaFacade();
				}
			}
		}
		return instance;
	}

	/**
	 * The client is fetched on every call with the current access token instead of being kept in a
	 * field.
	 */
	private ClienteRest cliente() {
		return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token());
	}

	/**
	 * Totales del periodo (monto total de comprobantes).
	 */
	public TotalesEstadisticosResponse consultarTotalesEstadisticos(String numRuc, String perPeriodoTributario,
			String codLibro) throws Exception {
		return cliente().consultarTotalesEstadisticos(perPeriodoTributario, codLibro);
	}

	/**
	 * Cantidad de adquirentes del periodo.
	 */
	public CantidadProveedoresResponse consultarCantidadProveedores(String numRuc, String periodo, String codLibro)
			throws Exception {
		return cliente().consultarCantidadClientes(periodo, codLibro);
	}

	/**
	 * Totales por adquirente; una respuesta nula se devuelve como lista vacia.
	 */
	public List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorProveedores(
			ReporteEstadisticoRceRequest request) throws Exception {
		List<ReporteEstadisticoResponse> lista = cliente().consultartotalesestadisticosporClientes(request);
		return lista == null ? new ArrayList<ReporteEstadisticoResponse>() : lista;
	}

	/**
	 * Totales de notas de credito por adquirente; una respuesta nula se devuelve como lista vacia.
	 */
	public List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorProveedoresNotas(
			ReporteEstadisticoRceRequest request) throws Exception {
		List<ReporteEstadisticoResponse> lista = cliente().totalesestadisticosporclientesnotas(request);
		return lista == null ? new ArrayList<ReporteEstadisticoResponse>() : lista;
	}

	/**
	 * Descarga el archivo de la estadistica; el nombre viene tras el "=" de content-disposition.
	 */
	public void exportarEstadistica(ReporteEstadisticoRceRequest request) throws Exception {
		try {
			Response<ResponseBody> archivo = cliente().exportarEstadistica(request);
			// This takes the text after the first "=": "attachment; filename=reporte.xlsx" gives
			// "reporte.xlsx". A missing header, or one without "=", throws here before anything is
			// written.
			String[] valorNombre = archivo.headers().get("content-disposition").split("=");
			ExportarUtil.descargarArchivoResponse(archivo, valorNombre[1]);
		} catch (Exception e) {
			// Only the message is logged; the same exception still reaches the caller.
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Datos de la estadistica del periodo con los filtros de fechas, tipo de comprobante y
	 * documento del adquirente (estado por defecto del servicio).
	 */
	public ResponseEstadistica obtenerDatosEstadistica(String periodo, String fecIni, String fecFin, String tipoCompro,
			String tipoDoc, String numDoc) throws Exception {
		return cliente().obtenerDatosEstadistica(periodo, null, fecIni, fecFin, tipoCompro, tipoDoc, numDoc);
	}
}
