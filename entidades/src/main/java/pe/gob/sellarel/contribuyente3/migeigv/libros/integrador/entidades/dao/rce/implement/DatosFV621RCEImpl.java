/*
 * Reads, inserts, updates and deletes DatosFV621 records through the shared DatosFV621RCEDAO
 * instance, using a connection per call from ManejadorConexion keyed by perPeriodoTributario. Each
 * method fetches the connection, runs the DAO only when it is non-null, releases it through
 * cerrarConexionUsuarioAlternativo in a finally block and returns the result. Without a
 * connection, obtenerDatosFV621 returns null and the three boolean methods return false, with no
 * exception raised. ExceptionArchivos and ExceptionBD are rewrapped as ExceptionBD;
 * ExceptionSinPermiso is not caught here and reaches the caller as thrown.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDatosFV621RCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.DatosFV621RCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DatosFV621;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public class DatosFV621RCEImpl implements IDatosFV621RCEDAO {

	private final DatosFV621RCEDAO datosFV621RCEDAO = DatosFV621RCEDAO.INSTANCE;

	@Override
	public DatosFV621 obtenerDatosFV621(final String numRuc,
			final String perPeriodoTributario, final String codLibro)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Null is returned when no connection was obtained, and a caller cannot tell that from
			// a null coming back from the DAO.
			DatosFV621 obj = null;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					obj = datosFV621RCEDAO.obtenerDatosFV621(numRuc,
							perPeriodoTributario, codLibro, conexion);
				}
			} finally {
				// Also reached with a null connection. The close call is made whether or not the
				// DAO ran or threw.
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD e) {
			// Any ExceptionBD raised by the DAO or by the close call in the finally block is
			// caught here and wrapped again.
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean agregarDatosFV621(final DatosFV621 obj,
			final String perPeriodoTributario) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			// Stays false when no connection was obtained, so false does not by itself mean the
			// DAO rejected the insert.
			boolean agregar = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					agregar = datosFV621RCEDAO.insertDatosFV621(obj, conexion);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return agregar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean editarDatosFV621(final DatosFV621 obj,
			final String perPeriodoTributario) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			boolean editar = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					editar = datosFV621RCEDAO.updateDatosFV621(obj, conexion);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return editar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean eliminarPorMigra(final String numRuc,
			final String perPeriodoTributario, final String codLibro)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// Unlike the other methods here, perPeriodoTributario goes to the DAO as well
					// as selecting the connection, together with numRuc and codLibro.
					eliminar = datosFV621RCEDAO.eliminarPorMigra(conexion, numRuc,
							perPeriodoTributario, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

}
