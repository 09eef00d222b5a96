/*
 * Passes statistics queries and writes for EstadisticaRCE through the shared EstadisticaRCEDAO
 * instance, using a connection that ManejadorConexion selects from perPeriodoTributario. Each
 * method obtains the connection, calls the DAO only if the connection is non-null, releases it
 * through cerrarConexionUsuarioAlternativo in a finally block, and returns the DAO result or a
 * neutral starting value. Those fallbacks are BigDecimal.ZERO, the Integer 0, an empty ArrayList
 * or false, so no result from this class is null unless the DAO itself returns null.
 * ExceptionArchivos and ExceptionBD are rewrapped as ExceptionBD, and ExceptionSinPermiso
 * propagates as thrown.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IEstadisticaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.EstadisticaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadisticaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public class EstadisticaRCEImpl implements IEstadisticaRCEDAO {

	/**
	 * The only field: every method reuses this shared DAO reference and obtains a connection per
	 * call, so no connection is held between calls.
	 */
	private final EstadisticaRCEDAO estadisticaRCEDAO = EstadisticaRCEDAO.INSTANCE;

	@Override
	public BigDecimal sumMtoTotalCp(final String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Starts at ZERO so a missing connection reads as a total of zero; a period with no
			// connection returns 0, exactly as a period whose sum the DAO computes as 0 would.
			BigDecimal total = BigDecimal.ZERO;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// Only the connection reaches the DAO; perPeriodoTributario is not passed on,
					// so the period affects the result solely through which connection is chosen.
					total = estadisticaRCEDAO.sumMtoTotalCp(conexion);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			// Returned after the finally block has run, so the connection has already been handed
			// back before the caller sees the total.
			return total;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer totalProveedores(final String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			// The literal 0 is autoboxed to Integer, so this method returns 0 rather than null
			// without a connection.
			Integer total = 0;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					total = estadisticaRCEDAO.totalProveedores(conexion);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return total;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<EstadisticaRCE> topEstadisticaPorFecEmision(
			final String fecIni, final String fecFin,
			final String numDocProveedor, final String tipoCp,
			final String perPeriodoTributario) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			// The four top methods share this shape: an empty list when there is no connection,
			// otherwise the list the DAO builds from fecIni, fecFin, numDocProveedor and tipoCp.
			List<EstadisticaRCE> lista = new ArrayList<EstadisticaRCE>();
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					lista = estadisticaRCEDAO.topEstadisticaPorFecEmision(conexion,
							fecIni, fecFin, numDocProveedor, tipoCp);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<EstadisticaRCE> topEstadisticaPorProveedor(
			final String fecIni, final String fecFin,
			final String numDocProveedor, final String tipoCp,
			final String perPeriodoTributario) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			List<EstadisticaRCE> lista = new ArrayList<EstadisticaRCE>();
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					lista = estadisticaRCEDAO.topEstadisticaPorProveedor(conexion,
							fecIni, fecFin, numDocProveedor, tipoCp);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<EstadisticaRCE> topEstadisticaPorCiiu(final String fecIni,
			final String fecFin, final String numDocProveedor,
			final String tipoCp, final String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			List<EstadisticaRCE> lista = new ArrayList<EstadisticaRCE>();
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					lista = estadisticaRCEDAO.topEstadisticaPorCiiu(conexion,
							fecIni, fecFin, numDocProveedor, tipoCp);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<EstadisticaRCE> topEstadisticaPorNota(final String fecIni,
			final String fecFin, final String numDocProveedor,
			final String tipoCp, final String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			List<EstadisticaRCE> lista = new ArrayList<EstadisticaRCE>();
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					lista = estadisticaRCEDAO.topEstadisticaPorNota(conexion,
							fecIni, fecFin, numDocProveedor, tipoCp);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<EstadisticaRCE> resumenEstadistica(final String numRuc,
			final String perPeriodoTributario, final String codLibro,
			final String numAjustePosterior) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			List<EstadisticaRCE> lista = new ArrayList<EstadisticaRCE>();
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// resumenEstadistica is the only method here that forwards
					// perPeriodoTributario to the DAO, together with numRuc, codLibro and
					// numAjustePosterior.
					lista = estadisticaRCEDAO.resumenEstadistica(conexion, numRuc,
							perPeriodoTributario, codLibro, numAjustePosterior);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean eliminar(final String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// The DAO gets only the connection, so the scope of the deletion is fixed by
					// the DAO and by which period connection was obtained, not by any other
					// argument.
					eliminar = estadisticaRCEDAO.eliminar(conexion);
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

	@Override
	public boolean agregarMasivo(final List<EstadisticaRCE> objs,
			final String perPeriodoTributario) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			// Stays false without a connection, so in that case the list is not stored and no
			// exception is raised.
			boolean agregarMasivo = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// The whole objs list goes to the DAO in one call over one connection.
					agregarMasivo = estadisticaRCEDAO.agregarMasivo(conexion, objs);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return agregarMasivo;
		} catch (ExceptionArchivos | ExceptionBD e) {
			// The catch also covers the close call in the finally block, and a new ExceptionBD
			// wraps even an ExceptionBD that was already thrown.
			throw new ExceptionBD(e);
		}
	}

}
