package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.util.HashMap;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DashboardResumenCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistResumenRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ResumenComprobantesRceBean;

/**
 * Service contract for the purchase record summaries; most operations declare Exception.
 */
public interface ResumenService {

	/**
	 * Metodo para obtener resumen de no domiciliados.
	 * @param ruc
	 * @param periodo
	 * @param user
	 * @param indicador
	 * @return
	 * @throws Exception
	 */
	ResumenNDResponse resumenConsolND(String ruc, String periodo, String user,String indicador) throws Exception;

	/**
	 * Metodo para obtener informacion de un resumen de propuesta.
	 * @param ruc
	 * @param periodo
	 * @param agregarResumen
	 * @param indicador
	 * @return
	 * @throws Exception
	 */
	ResumenResponse listaResumenRCE(String ruc, String periodo, String agregarResumen, String indicador) throws Exception;

	/**
	 * Metodo para obtener las inconsistencias de un resumen.
	 * @param ruc
	 * @param periodo
	 * @param agregarResumen
	 * @param indicador
	 * @return
	 * @throws Exception
	 */
	DashboardResumenCPRCE resumenIncosistenciaRCE(String ruc, String periodo, String agregarResumen, String indicador) throws Exception;

	/**
	 * Metodo para obtener exportar el resumen RCE.
	 * @param ruc
	 * @param periodo
	 * @param agregarResumen
	 * @param indicador
	 * @param formato
	 * @throws Exception
	 */
	void exportarResumenRCE(String ruc, String periodo, String agregarResumen, String indicador, int formato) throws Exception;

	/**
	 * Receives the summary as a single String rather than RUC and period, so its format is set by
	 * the implementation.
	 */
	void generarAgregarResumenComprobante(String nuevoResumen) throws Exception;

	/**
	 * tipoConexion is a plain int, so the accepted values are not enforced by this signature.
	 */
	String validarResumenComprobanteRCE(List<ResCompConRCE> lista, int tipoConexion, String user) throws Exception;

	/**
	 * migrarResumenComprobante returns only success, while migrarResumenComprobanteRCE below
	 * returns the converted rows.
	 */
	boolean migrarResumenComprobante(List<String[]> lista) throws Exception;

	List<ResCompConRCE> migrarResumenComprobanteRCE(List<String[]> lista) throws Exception;

	boolean migrarResumenInconsistencias(List<String[]> lista) throws Exception;

	/**
	 * Registra inconsistencia de resumen por operacion.
	 * @param ruc
	 * @param user
	 * @param agregarResumen
	 * @throws Exception
	 */
	boolean registrarInconsistenciaResumen( String ruc, String user, String agregarResumen)	throws Exception;

	/**
	 * Overload that takes a ready inconsistency model instead of RUC and summary string, and omits
	 * the RUC.
	 */
	boolean registrarInconsistenciaResumen(String user, InconsistResumenRCE inconsistenciaResumenRCE) throws Exception;
	/**
	 * crea un mapa para el resumen
	 * @param lista
	 * @return
	 */
	HashMap<String, ResumenComprobantesRceBean> mapResumenComprobantesRce(List<String[]> lista);
	/**
	 *
	 * @param mapa
	 * @param key
	 * @return
	 */
	String verificarResumenComprobanteRCE(HashMap<String, ResumenComprobantesRceBean> mapa,String key);

}
