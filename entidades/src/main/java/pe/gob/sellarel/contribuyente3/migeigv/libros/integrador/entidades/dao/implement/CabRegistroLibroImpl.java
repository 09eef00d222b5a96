/*
 * Serves the queries, delete and update for book header records by resolving a database connection
 * and handing each call to the CabRegistroLibroDAO singleton. Every method except update takes an
 * optional connection: when it is null, one is fetched from the ManejadorConexion singleton using
 * the CabRegLbro entity class, the "RVIE" key and the shared static VariablesGlobales.periodo, so
 * that static value must be set before such a call. update has no connection parameter and always
 * fetches its own. No method here closes a connection, whether supplied or fetched. Most methods
 * pair a total count with a paged list over the same filters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.CabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class CabRegistroLibroImpl implements Serializable, ICabRegistroLibroDAO {

	private static final long serialVersionUID = -5205351571529052764L;
	private static final Logger LOGGER = Logger.getLogger(CabRegistroLibroImpl.class);

	/**
	 * Shared DAO singleton that receives the resolved connection and produces every result
	 * returned by this class.
	 */
	private final CabRegistroLibroDAO cabRegistroLibroDAO = CabRegistroLibroDAO.INSTANCE;

	@Override
	public Integer getTotalListRegistros(Connection conexion, String numRuc, String codLibro, String perIni, String perFin) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// A caller's connection is used as is; only null triggers the lookup, which reads the
			// global VariablesGlobales.periodo rather than any period argument of this method.
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return cabRegistroLibroDAO.getTotalListRegistros(conexion, numRuc, codLibro, perIni, perFin);
		} catch (ExceptionArchivos | ExceptionBD e) {
			// Both checked types are wrapped in a new ExceptionBD, even an ExceptionBD already
			// raised by the DAO, so callers see one extra level of cause; runtime exceptions are
			// not caught and propagate unchanged.
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Paged list over the same filters as getTotalListRegistros. For example, pagina 3 with filas
	 * 20 reaches the DAO as page 2 with 20 rows; a null pagina fails with a NullPointerException
	 * on unboxing, which the catch does not wrap.
	 */
	@Override
	public List<CabRegLbro> getListRegistros(Connection conexion, String numRuc, String codLibro, String perIni,
			String perFin, Integer pagina, Integer filas) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE",
						VariablesGlobales.periodo);
			}
			// la pagina recibida empieza en 1, el DAO la espera desde 0
			return cabRegistroLibroDAO.getListRegistros(conexion, numRuc, codLibro, perIni, perFin, pagina - 1, filas);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Overload with no connection, so the three-argument version always performs the lookup. An
	 * ExceptionBD from that inner call is wrapped once more here, giving two ExceptionBD layers
	 * around the first cause.
	 */
	@Override
	public List<CabRegLbro> getListRegistrosTxt(String numRuc, Integer periodo)
			throws ExceptionBD, ExceptionSinPermiso {
		List<CabRegLbro> listaCabLibro = null;
		try {
			listaCabLibro = getListRegistrosTxt(null, numRuc, periodo);
		} catch (Exception e) {
			throw new ExceptionBD(e);
		}

		return listaCabLibro;
	}

	@Override
	public List<CabRegLbro> getListRegistrosTxt(Connection conexion, String numRuc, Integer periodo)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return cabRegistroLibroDAO.getListRegistrosTxt(conexion, numRuc, periodo);
		} catch (Exception e) {
			// This catch takes any Exception, not only the two checked types, so runtime failures
			// from the lookup or the DAO also reach the caller as ExceptionBD.
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Count for the exporters listing; its period bounds are Integer, while getTotalListRegistros
	 * takes them as String.
	 */
	@Override
	public Integer getTotalListRegistrosExportadores(Connection conexion, String numRuc, Integer perIni,
			Integer perFin) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return cabRegistroLibroDAO.getTotalListRegistrosExportadores(conexion, numRuc, perIni, perFin);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Paged exporters listing. pag goes to the DAO unchanged, unlike getListRegistros which
	 * subtracts one, so page 3 here reaches the DAO as 3.
	 */
	@Override
	public List<CabRegLbro> getListRegistrosExportadores(Connection conexion, String numRuc, Integer perIni,
			Integer perFin, int pag, int rows) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return cabRegistroLibroDAO.getListRegistrosExportadores(conexion, numRuc, perIni, perFin, pag, rows);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Count of book registrations for a String period range narrowed by tipoRegistroLibro; pairs
	 * with getListRegistroLibro, which takes the same filters.
	 */
	@Override
	public Integer getTotalListRegistroLibro(Connection conexion, String numRuc, String periodoInicio,
			String periodoFin, Integer tipoRegistroLibro) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return cabRegistroLibroDAO.getTotalListRegistroLibro(conexion, numRuc, periodoInicio, periodoFin,
					tipoRegistroLibro);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Paged form of getTotalListRegistroLibro; pag and rows pass through without any offset
	 * adjustment.
	 */
	@Override
	public List<CabRegLbro> getListRegistroLibro(Connection conexion, String numRuc, String periodoInicio,
			String periodoFin, Integer tipoRegistroLibro, Integer pag, int rows) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return cabRegistroLibroDAO.getListRegistroLibro(conexion, numRuc, periodoInicio, periodoFin,
					tipoRegistroLibro, pag, rows);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Returns the whole list for the String period range with no page or row limit, so its size
	 * grows with the matching records.
	 */
	@Override
	public List<CabRegLbro> getListRegistroLibroReporte(Connection conexion, String numRuc, String periodoInicio,
			String periodoFin) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return cabRegistroLibroDAO.getListRegistroLibroReporte(conexion, numRuc, periodoInicio, periodoFin);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Paged inconsistencies listing over Integer period bounds; pag is passed through unchanged.
	 */
	@Override
	public List<CabRegLbro> getListRegistrosInconsistencias(Connection conexion, String numRuc, Integer perIni,
			Integer perFin, int pag, int rows) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return cabRegistroLibroDAO.getListRegistrosInconsistencias(conexion, numRuc, perIni,
					perFin, pag, rows);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Count companion of getListRegistrosInconsistencias, using the same taxpayer number and
	 * period bounds.
	 */
	@Override
	public Integer getTotalListRegistrosInconsistencias(Connection conexion, String numRuc, Integer perIni, Integer perFin)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return cabRegistroLibroDAO.getTotalListRegistrosInconsistencias(conexion, numRuc, perIni, perFin);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Forwards a single periodo together with a perIni and perFin range and a book code; this
	 * class does not check how they relate.
	 */
	@Override
	public List<CabRegLbro> getListRegistroLibroTipoRegistro(Connection conexion, String numRuc, Integer periodo,
			Integer perIni, Integer perFin, String codLibro) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return cabRegistroLibroDAO.getListRegistroLibroTipoRegistro(conexion, numRuc, periodo, perIni, perFin,
					codLibro);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Delegates to the DAO's eliminarLibrosMigracionPeriodo; here the connection is the last
	 * parameter, not the first, and the Integer returned is whatever that call reports.
	 */
	@Override
	public Integer eliminarLibrosPeriodo(String numRuc, String periodo, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return cabRegistroLibroDAO.eliminarLibrosMigracionPeriodo(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean update(CabRegLbroRCE obj) throws ExceptionBD, ExceptionSinPermiso {
		// Starts false but is returned only after the DAO call assigns it, since any caught
		// failure is thrown instead.
		boolean resp = false;
		try {
			Connection conexion = null;
			// Selects a connection through the CabRegLbroRCE class and the "RCE" key, not the
			// "RVIE" key that every other method in this class uses.
			conexion = ManejadorConexion.getInstance().getConexion(CabRegLbroRCE.class, "RCE",
					VariablesGlobales.periodo);
			resp = cabRegistroLibroDAO.update(obj, conexion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return resp;

	}

}
