/*
 * Reads, inserts, updates and deletes FV621 data for a taxpayer and tax period. Unlike the sibling
 * classes, these methods never take a connection from the caller. Each one gets a per-user
 * connection from ManejadorConexion for the given tax period and always hands it back in a finally
 * block, so every opened connection is released before the method returns. If no connection is
 * obtained, the DAO is skipped and the method returns null or false. ExceptionArchivos and
 * ExceptionBD are rewrapped as ExceptionBD; ExceptionSinPermiso passes out unwrapped.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.sql.Connection;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDatosFV621RVIEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.DatosFV621RVIEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DatosFV621;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public class DatosFV621RVIEImpl implements IDatosFV621RVIEDAO {
	
	private final DatosFV621RVIEDAO datosFV621RVIEDAO = DatosFV621RVIEDAO.INSTANCE;

	@Override
	public DatosFV621 obtenerDatosFV621(String numRuc, String perPeriodoTributario, String codLibro)
			throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			DatosFV621 obj = null;
			// The connection is tied to the period argument, not to the global period that the
			// other classes use.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				// A null connection leaves obj as null, so callers cannot tell a missing
				// connection from a record the DAO did not find.
				if(conexion != null){
					obj = datosFV621RVIEDAO.obtenerDatosFV621(numRuc, perPeriodoTributario, codLibro,conexion);
				}
			} finally {
				// The connection is handed back even when it is null, and also when the DAO throws.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean agregarDatosFV621(DatosFV621 obj, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean agregar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if(conexion != null){
					agregar = datosFV621RVIEDAO.insertDatosFV621(obj, conexion);
				}
			} finally {
				// Releasing the connection here runs even when the insert throws, so a failed
				// write does not keep the user connection open.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return agregar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean editarDatosFV621(DatosFV621 obj, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean editar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if(conexion != null){
					editar = datosFV621RVIEDAO.updateDatosFV621(obj, conexion);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return editar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean eliminarPorMigra(String numRuc, String perPeriodoTributario, String codLibro) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if(conexion != null){
					eliminar = datosFV621RVIEDAO.eliminarPorMigra(conexion, numRuc, perPeriodoTributario, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

}
