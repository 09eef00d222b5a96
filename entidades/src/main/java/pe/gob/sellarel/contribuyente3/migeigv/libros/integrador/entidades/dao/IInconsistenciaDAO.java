/*
 * Declares the data access operations for Inconsist records: a paged listing with a matching total
 * count, export as a list or as a String, bulk insert, a per-comprobante listing, several scoped
 * deletes, origin editing, a String-to-Integer map for a RUC and period, and a TipoInconsistencia
 * list for a RUC. Most methods run on a caller-supplied java.sql.Connection.
 * exportarListadoInconsistenciasQuery, listaPorPeriodoQuery, eliminaInconsistenciasPeriodo and one
 * eliminarInconsitenciaMasivoPreliminar overload take no connection. listaPorPeriodoQuery declares
 * no checked exception at all.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.TipoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.IncosisPorComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IInconsistenciaDAO {
	/**
	 * inicio and cantidad are plain ints for paging. totalListadoInconsistencias takes the same
	 * filters without them, so pass it identical filter values to count the same list the pages
	 * are drawn from.
	 */
	public List<Inconsist> obtenerListadoInconsistencias(Connection con,String rucString, String periodoString, 
			String codigoLibro, String cuo, String origen, String inconsistencia, String tipo, 
			String estado, String usuario, String solicitado, int inicio, int cantidad) 
					throws ExceptionBD,ExceptionSinPermiso;
	
	public Integer totalListadoInconsistencias(Connection con,String rucString, String periodoString, 
			String codigoLibro, String cuo, String origen, String inconsistencia, String tipo, 
			String estado, String usuario, String solicitado) 
					throws ExceptionBD,ExceptionSinPermiso;
	
	/**
	 * Takes the same filters as the listing, except solicitado and the two paging values.
	 */
	public List<Inconsist> exportarListadoInconsistencias(Connection con,String rucString, String periodoString, 
			String codigoLibro, String cuo, String origen, String inconsistencia, String tipo, 
			String estado, String usuario) 
					throws ExceptionBD,ExceptionSinPermiso;
	
	/**
	 * Takes the export filters without a connection and returns a String rather than records.
	 */
	public String exportarListadoInconsistenciasQuery(String rucString, String periodoString, String codigoLibro,
			String cuo, String origen, String inconsistencia, String tipo, String estado, String usuario)
					throws ExceptionBD,ExceptionSinPermiso;

	public Integer insertar(List<Inconsist> incon, Connection conn) 
			throws ExceptionBD;

	/**
	 * Takes a correlativo where the listing takes a RUC string; the filters after it match the
	 * listing's order.
	 */
	public List<IncosisPorComp> listaPorComprobante(Connection con, String correlativo, 
			String periodo, String codigoLibro, String cuo, String origen, String inconsistencia, String tipo) 
			throws ExceptionBD,ExceptionSinPermiso;

	public Boolean eliminarInconsitenciaMasivo(String codigoCar, String periodo, Connection conn)
			 		throws ExceptionBD;

	/**
	 * Overload without a connection; the next one takes the connection first, while
	 * eliminarInconsitenciaMasivo takes it last.
	 */
	public Boolean eliminarInconsitenciaMasivoPreliminar(String correlativo, 
			String periodo, String indicadorModificacion, String codCar, String operacion) 
					throws ExceptionBD;

	public Boolean eliminarInconsitenciaMasivoPreliminar(Connection con, String correlativo, 
			String periodo, String indicadorModificacion, String codCar, String operacion) 
			throws ExceptionBD;

	/**
	 * Unlike the other preliminary deletes, this one also declares ExceptionSinPermiso.
	 */
	public Boolean eliminaMasivoPreliminar(Connection con,String correlativo, String periodo,
			String codigoCar)
											throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * numeroOperacion is an Integer here but a String in listaPorPeriodo and
	 * eliminaInconsistenciasPeriodo.
	 */
	public Integer eliminarInconsitenciaPorCodCar(String correlativo, Integer numeroOperacion,
			String periodo, String cuo, Connection con) throws ExceptionBD, ExceptionSinPermiso;
	
	public List<Inconsist> listaPorPeriodo(String numeroOperacion, String periodo, Connection con)
			throws ExceptionBD;
	
	/**
	 * Builds a String from the same two arguments as listaPorPeriodo, without a connection.
	 */
	public String listaPorPeriodoQuery(String numeroOperacion, String periodo) ;
	
	public Integer eliminaInconsistenciasPeriodo(String numeroOperacion, String periodo)
			throws ExceptionBD;
	
	public void eliminarXListCodCarMasivo(String codigoCaracteristica, Connection con) 
												throws ExceptionBD;
	public void eliminarInconsistenciasMasivo(String codigoCar, Connection con) throws ExceptionBD;
	
	public Integer editaCodOrigenPorCar(Connection con,String ruc, String periodo, String codigoLibro,
			String cuo, String origenNew, String usuario, String estado) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * The two eliminaPorCodInconsis overloads differ only by the cuo argument; periodo is an
	 * Integer in both, unlike most methods here.
	 */
	public Integer eliminaPorCodInconsis(Connection con,String ruc, Integer periodo, 
			String codigoLibro, String cuo, String codigoInconsis) 
					throws ExceptionBD, ExceptionSinPermiso;

	public Integer eliminaPorCodInconsis(Connection con, String ruc,
			Integer periodo, String codigoLibro, String codigoInconsis) 
					throws ExceptionBD, ExceptionSinPermiso;
	public List<Inconsist> listaInconsistenciaPorTipo(Connection conn,String codigoRuc, String periodo,
			String tipo, String indicadorModificacion)
			throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Returns Integer values keyed by String for one RUC and period.
	 */
	public Map<String, Integer> resumenInconsistenciaImport(Connection con, String ruc, String periodo) 
			throws ExceptionBD, ExceptionSinPermiso;
	
	public List<TipoInconsistencia> consolidarInconsistenciasParaResumen( Connection con, String ruc)
	throws ExceptionBD;
	
	
}
