package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DetCtrlProc;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

/**
 * DAO for the process-control detail rows. Every method takes a Connection supplied by the caller,
 * so the caller owns the transaction and closing the connection.
 */
public interface IDetalleControlProcesoDAO {
	/**
	 * Obtiene la lista de procesos completos de la fase
	 * enviada.
	 * @param codigoProceso
	 * @param faseActual
	 * @return
	 */
	public List<DetCtrlProc> obtenerDetalleControlProceso(Connection con, String codigoProceso, Integer faseActual)
																				throws ExceptionBD;	
	/**
	 * Inserta el cambio en el estado de control de proceso
	 * @param detCtrlProc
	 * @return
	 */
	public Integer insertarDetalleControl(DetCtrlProc detCtrlProc, Connection con)
																				throws ExceptionBD;
	/**
	 * 
	 * @param con
	 * @param ruc
	 * @param periodo
	 * @param codigoLibro
	 * @return
	 * @throws ExceptionBD
	 */
	public List<DetCtrlProc> obtenerDetalleControlProceso(Connection con, String ruc, String periodo, String codigoLibro)
																				throws ExceptionBD;
	/**
	 * 
	 * @param ruc
	 * @param periodo
	 * @param codigoLibro
	 * @param con
	 * @return
	 * @throws ExceptionBD
	 */
	public Integer correlativoDetCtrlProceso(String ruc, String periodo, String codigoLibro, Connection con)
																				throws ExceptionBD;
	/**
	 * Takes the same RUC, period and book key as correlativoDetCtrlProceso, plus the phase number
	 * to query. It runs on the caller's connection.
	 */
	public Integer faseActualProceso(String ruc, String periodo, String codigoLibro, Integer fase, Connection con)
																				throws ExceptionBD;
	/**
	 * 
	 * @param detCtrlProc
	 * @param fase
	 * @param con
	 * @return
	 */
	public Integer inactivaFaseAnterior(DetCtrlProc detCtrlProc, Integer fase, Connection con)
																				throws ExceptionBD;
}
