/*
 * Provides bulk insert, paged search, row count, filtered bulk delete and a connection-wide delete
 * of comparison rows, all run against the per-period user connection from the ManejadorConexion
 * singleton. The class keeps no state besides its DAO reference, so every call opens and releases
 * a connection of its own. ExceptionArchivos and ExceptionBD are turned into a new ExceptionBD.
 * ExceptionSinPermiso is not caught here and reaches the caller unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IComparaPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.ComparaPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompComparaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Each operation opens the user connection for the given period, delegates to the shared DAO
 * singleton, and then closes that connection.
 */
public class ComparaPropuestaRCEImpl implements IComparaPropuestaRCEDAO {

	/**
	 * Taken from the DAO's INSTANCE constant, so all instances of this class share one DAO object.
	 * Each call hands it a connection that was opened for that call only.
	 */
	private final ComparaPropuestaRCEDAO comparaPropuestaRCEDAO = ComparaPropuestaRCEDAO.INSTANCE;
	
	@Override
	public boolean agregarMasivo(List<CompComparaRCE> compComparaRCEList, String periodoTributaria)throws ExceptionBD, ExceptionSinPermiso {
		// When no connection is available, each method returns its default instead of failing:
		// false, an empty list, or zero.
		try{
			boolean agregar = false;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if(connection != null){
					agregar = comparaPropuestaRCEDAO.agregarMasivo(connection, compComparaRCEList);
				}
			} finally {
				// The close call also runs when the connection is null, so the connection manager must
				// accept a null connection. It also runs when the DAO throws.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,periodoTributaria);
			}
			return agregar;
		}catch (ExceptionArchivos | ExceptionBD e) {
			// This catch covers opening, the DAO call and the close in the finally, so a failure
			// in any of those steps ends up here. An ExceptionBD is wrapped in a new one rather
			// than rethrown as is. If the DAO throws and the close then throws as well, Java
			// discards the DAO's exception, and only the close failure is wrapped.
			throw new ExceptionBD(e);
		}	
	}

	@Override
	public List<CompComparaRCE> buscar(String numRuc, String periodoTributaria,String codLibro,int page, int perPage) throws ExceptionBD, ExceptionSinPermiso {
		try {
			List<CompComparaRCE> buscar = new ArrayList<>();
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if(connection != null){
					// The period plays two roles: it chooses the connection and is also passed on
					// as a query filter. The values page and perPage go through unchanged, so
					// their base and bounds are set in the DAO.
					buscar = comparaPropuestaRCEDAO.buscar(connection, numRuc,periodoTributaria,codLibro,page, perPage);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,periodoTributaria);
			}
			return buscar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}	
	}

	@Override
	public boolean eliminarMasivo(String numRuc,String periodoTributaria,String libro)throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar = false;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if(connection != null){
					eliminar = comparaPropuestaRCEDAO.eliminarMasivo(connection,numRuc,periodoTributaria,libro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,periodoTributaria);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}		
	}

	@Override
	public Integer totalRegistros(String numRuc, String periodoTributaria,String codLibro) throws ExceptionBD, ExceptionSinPermiso {
		try {
			Integer total = 0;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if(connection != null){
					// Takes the same RUC, period and book filters as buscar but no page or
					// perPage, so it counts across all pages.
					total = comparaPropuestaRCEDAO.totalRegistros(connection, numRuc,periodoTributaria,codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,periodoTributaria);
			}
			return total;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}	
	}

	@Override
	public boolean eliminarDatosTabla(String periodoTributaria) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar = false;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if(connection != null){
					// Only the connection reaches the DAO. The period here just decides which
					// connection is used, and no RUC or book is given at this level to narrow the
					// delete.
					eliminar = comparaPropuestaRCEDAO.eliminarDatosTabla(connection);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,periodoTributaria);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}		
	}

	

}
