/*
 * Declares general operations: ComboItem parameter lists, code and correlative generation,
 * per-period listings, void report downloads, phase lookups, control-process updates, migration
 * and cleanup. Most methods declare throws Exception, but obtenerActualCorrelativo and
 * descargarArchivoReporteInconsisReemplazo declare no checked exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaEstadoCpPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCpPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

/**
 * Some methods carry a public modifier, but in a Java interface every abstract method is public
 * either way.
 */
public interface GeneralService {

	/**
	 * funcion principal para obtener para poder obtener la lista de combo
	 */
	List<ComboItem> obtenerListaParametros(String tipoRucPesona) throws Exception;

	/**
	 * funcion para generar el CAR
	 */
	public String generarCodCar(String ruc, String periodo, String nombreCar, String sCorrelativo) throws Exception;

	/**
	 * funcion para obtener correlativo de la busqueda mas la lista de tipo CP
	 */
	public String obtenerActualCorrelativo(String idCar, String idTipoCp, Integer idTipoCarcter, String numRuc,
			String periodo);

	public List<ListaInconsisPeriodoResponse> listaInconsistenciaPorPeriodo(String rucReg, String periodo, String usuario)
			throws Exception;

	List<ListaTipoCpPeriodoResponse> listaTipoCdpPorPeriodo(String ruc, String periodo, String compraVenta,
			String usuario) throws Exception;

	/**
	 * The descargarArchivoReporteInconsis... methods return void and take the rows to report as a
	 * list of InconsistRCE (InconsLibroRCE for the Libro variant) plus a car identifier. They
	 * differ in the extra counters, period or table name they receive.
	 */
	void descargarArchivoReporteInconsisNuevoCP(List<InconsistRCE> listInconsis, String carui, String codCompraVenta,
			Integer nroInconsistencias, String numPeriodo) throws Exception;
	
	void descargarArchivoReporteInconsisLibro(List<InconsLibroRCE> listInconsis, String carui, String vNomTabla) throws Exception;

	/**
	 * This is the only report method with no throws clause, and it takes the most summary figures:
	 * three Integer counts and three BigDecimal amounts, all boxed so null can be passed.
	 */
	void descargarArchivoReporteInconsisReemplazo(List<InconsistRCE> listInconsis, String carui, String codCompraVenta,
			Integer nroInconsistencias, String numPeriodo, Integer compTotal, Integer compNroIncon,
			Integer compSnIncon, BigDecimal montoDolar, BigDecimal montoSol, BigDecimal montoTotal);

	void descargarArchivoReporteInconsisComplementarCP(List<InconsistRCE> listInconsis, String carui,
			String codCompraVenta, Integer nroInconsistencias, String numPeriodo) throws Exception;

	void descargarArchivoReporteInconsisCompararParametrico(List<InconsistRCE> listInconsis, String carui,
			String codCompraVenta, Integer nroInconsistencias, String numPeriodo) throws Exception;

	/**
	 * Takes a periodo and a token where its siblings take codCompraVenta and counters.
	 */
	void descargarArchivoReporteInconsis(List<InconsistRCE> listaInconsistencias, String caruId, String periodo,
			String token) throws Exception;

	void descargarArchivoReporteInconsisComparacion(List<InconsistRCE> listInconsis, String carui,
			String codCompraVenta, Integer nroInconsistencias, Integer compTotal, String numPeriodo) throws Exception;
	
	void descargarArchivoReporteInconsisND(List<InconsistRCE> listInconsis, String carui, String codCompraVenta)
			throws Exception;

	/**
	 * funcion para obtener le numero de fase
	 */
	public String obtenerFaseActiva(String numRuc, String nombreCar, String comprobantePago) throws Exception;

	/**
	 * funcion para obtener le numero de fase
	 */
	public Integer obtenerFaseActivaPorPeriodo(String numRuc, String idAdjudicacion, String sPeriodo) throws Exception;

	/**
	 * funcion para crear proceso
	 */
	public void crearControlProceso() throws Exception;

	/**
	 * actualizarControlProcesoAjuste takes the same periodo and idCar plus a codComprobante.
	 */
	public void actualizarControlProceso(String periodo, String idCar) throws Exception;

	public void actualizarControlProcesoAjuste(String periodo, String idCar, String codComprobante) throws Exception;

	public void agregaZipearCAR(String nombreCAR, String periodo, String tipoComprobantePago) throws Exception;

	List<ListaEstadoCpPeriodoResponse> listaEstadoCdpPorPeriodo(String ruc, String periodo, String compraVenta,
			String usuario) throws Exception;
	
	/**
	 * Takes a Map<String,String> of parameters instead of the single String key that
	 * obtenerListaParametros takes.
	 */
	List<ComboItem> getParametros(Map<String,String> mapaParametros)throws Exception;

	/**
	 * Rows arrive as String[], and the boolean result and the declared exception are the only
	 * outcome signals.
	 */
	boolean migrarControlProcesosCompras(List<String[]> lista) throws Exception;
	
	/**
	 * Takes no arguments and returns void, so whatever it acts on is held outside the call.
	 */
	void limpiarCambioBasedatos()  throws Exception;
}
