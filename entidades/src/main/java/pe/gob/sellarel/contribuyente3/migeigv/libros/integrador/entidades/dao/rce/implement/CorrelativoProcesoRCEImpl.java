/*
 * Routes reads and writes of CorrProcesoRCE records through the shared CorrelativoProcesoRCEDAO
 * instance, each on a connection fetched from ManejadorConexion for the given periodo. Every
 * method follows the same order: obtain the connection, call the DAO only if the connection is
 * non-null, hand the connection to cerrarConexionUsuarioAlternativo in a finally block, then
 * return the result. A null connection yields the starting value instead of an error.
 * ExceptionArchivos, ExceptionBD and ExceptionSinPermiso are rewrapped as ExceptionBD, while
 * SQLException passes through unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.ICorrelativoProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.CorrelativoProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CorrProcesoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public class CorrelativoProcesoRCEImpl implements Serializable, ICorrelativoProcesoRCEDAO {

	private static final long serialVersionUID = 2612965341448057287L;

	/**
	 * Holds the shared INSTANCE rather than a new DAO, so every object of this class delegates to
	 * the same DAO reference.
	 */
	private final CorrelativoProcesoRCEDAO correlativoProcesoDAO = CorrelativoProcesoRCEDAO.INSTANCE;

	@Override
	public List<CorrProcesoRCE> obtenerActualCorrelativo(final String numRuc,
			final String codTipoCorrel, final String numAnio,
			final String periodo) throws ExceptionBD, SQLException {
		try {
			// Starts as an empty list so callers get an empty result rather than null when no
			// connection is available.
			List<CorrProcesoRCE> obtener = new ArrayList<CorrProcesoRCE>();
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					obtener = correlativoProcesoDAO.obtenerActualCorrelativo(
							conexion, numRuc, codTipoCorrel, numAnio);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return obtener;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			// An ExceptionBD thrown by the DAO, or by the close call in the finally block, is
			// itself caught here and wrapped in a new ExceptionBD.
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer insertar(final CorrProcesoRCE corrProceso,
			final String periodo) throws ExceptionBD, SQLException {
		try {
			// Null, not zero, is what insertar and update return when no connection was obtained,
			// so callers must check for null before unboxing.
			Integer insertar = null;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					insertar = correlativoProcesoDAO.insertar(conexion,
							corrProceso);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer update(final CorrProcesoRCE corrProceso, final String periodo)
			throws ExceptionBD, SQLException {
		try {
			Integer update = null;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					update = correlativoProcesoDAO.update(conexion, corrProceso);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return update;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

}
