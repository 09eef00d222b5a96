/*
 * Reads and writes RegOperacionRCE records, each call on its own connection. Every method obtains
 * a connection from the ManejadorConexion singleton for a period argument and delegates to the
 * shared RegOperacionRCEDAO instance. It closes that connection with the same period in a finally
 * block, even when the DAO throws. If no connection is returned, the DAO is skipped and the preset
 * default is returned: false, an empty list, zero or null. An ExceptionArchivos or ExceptionBD is
 * rethrown as a new ExceptionBD, and ExceptionSinPermiso is not caught here.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.RegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public class RegOperacionRCEDAOImpl implements IRegOperacionRCEDAO {

	/**
	 * All instances of this class share the INSTANCE singleton of the DAO.
	 */
	private final RegOperacionRCEDAO regOperacionRCEDAO = RegOperacionRCEDAO.INSTANCE;

	/**
	 * pag and rows reach the DAO untouched, since no bounds check happens here, so zero or
	 * negative values are passed on as given.
	 */
	@Override
	public List<RegOperacionRCE> getListRegOperacion(String numRuc, String perIni, String perFin, int pag, int rows) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Starts as an empty list, so a missing connection returns an empty result rather than
			// null.
			List<RegOperacionRCE> obj = new ArrayList<RegOperacionRCE>();
			// Only perIni selects the connection and the close call, while perFin goes to the DAO
			// alone, so a whole range is served by the connection for its first period.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perIni);
			try {
				if (conexion != null) {
					obj = regOperacionRCEDAO.getListRegOperacion(conexion, numRuc, perIni, perFin, pag, rows);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perIni);
			}
			
			return obj;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD((e));

		}
	}

	/**
	 * Takes the same key and range arguments as getListRegOperacion and picks its connection by
	 * perIni the same way, so a total and its pages follow the same connection rule.
	 */
	@Override
	public Integer getTotalListRegOperacion(String numRuc, String perIni, String perFin) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// With no connection the caller gets 0, not null.
			Integer getTotalListRegOperacion = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perIni);
			try {
				if (conexion != null) {
					getTotalListRegOperacion = regOperacionRCEDAO.getTotalListRegOperacion(conexion, numRuc, perIni, perFin);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perIni);
			}
			
			return getTotalListRegOperacion;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD((e));
		}
	}

	/**
	 * Single-record insert where perPeriodoTributario picks the connection independently of obj.
	 */
	@Override
	public boolean insertar(RegOperacionRCE obj, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar=false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					insertar = regOperacionRCEDAO.insertar(conexion, obj);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD((e));
		}
	}

	/**
	 * Deletes by numRuc, period, codTipoRegist, codLibro and numAjustePosterior, while
	 * eliminarRegistro below passes only the first two.
	 */
	@Override
	public boolean eliminar(String numRuc, String perPeriodoTributario, String codTipoRegist, String codLibro, String numAjustePosterior) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar=false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = regOperacionRCEDAO.eliminar(conexion, numRuc, perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD((e));
		}
	}

	@Override
	public boolean eliminarRegistro(String numRuc, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar=false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = regOperacionRCEDAO.eliminarRegistro(conexion, numRuc, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD((e));
		}
	}

	/**
	 * Lookup with the same five keys as eliminar, except that here the period parameter is named
	 * periodo and also selects the connection.
	 */
	@Override
	public RegOperacionRCE obtenerOperacion(String numRuc, String periodo, String codTipoRegist, String codLibro, String ajustePosterior) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Stays null when no connection is obtained, so callers must handle null apart from
			// anything the DAO returns.
			RegOperacionRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					obj = regOperacionRCEDAO.obtenerOperacion(conexion, numRuc, periodo, codTipoRegist, codLibro, ajustePosterior);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			
			return obj;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD((e));
		}
	}

	/**
	 * Period-only delete, where the DAO receives just the connection and the period.
	 */
	@Override
	public boolean eliminarMigra(String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar=false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = regOperacionRCEDAO.eliminarMigra(conexion, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD((e));
		}
	}

	/**
	 * Bulk counterpart of insertar, and an empty list still opens and closes a connection.
	 */
	@Override
	public boolean insertarMasivo(List<RegOperacionRCE> list, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar=false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// One DAO call handles the whole list on this single connection.
					insertar = regOperacionRCEDAO.insertarMasivo(conexion, list);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			// Both caught types leave as ExceptionBD built from the caught one, so callers need
			// handle only ExceptionBD and ExceptionSinPermiso.
			throw new ExceptionBD((e));
		}
	}
}
