/*
 * Lists, deletes and bulk-inserts OmisosRCE rows for a taxpayer, a range of tax periods and a book
 * code. Every method follows one pattern: get a connection from the connection manager singleton
 * keyed by a period, make one call on the shared OmisosRCEDAO instance, close the connection in a
 * finally block, and return the result. ExceptionArchivos and ExceptionBD are rebuilt as
 * ExceptionBD, while ExceptionSinPermiso reaches the caller unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IOmisosRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.OmisosRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.OmisosRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public class OmisosRCEImpl implements IOmisosRCEDAO {

	private final OmisosRCEDAO omisosRCEDAO = OmisosRCEDAO.INSTANCE;

	@Override
	public List<OmisosRCE> listaReporteCumplimiento(String numRuc, String perTributarioInicio,
			String perTributarioFin, String codLibro) throws ExceptionBD, ExceptionSinPermiso {
		try {
			Connection conexion = null;
			List<OmisosRCE> lista = new ArrayList<OmisosRCE>();
			// The connection is chosen by the start period only. perTributarioFin reaches the
			// query but plays no part in which connection is used.
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributarioInicio);
			try {
				// Without a connection the query is skipped and the initial empty list is
				// returned.
				if (conexion != null) {
					lista = omisosRCEDAO.listaReporteCumplimiento(conexion, numRuc, perTributarioInicio,
							perTributarioFin, codLibro);
				}
			} finally {
				// Runs whether the query succeeds or throws, so the connection is handed back even
				// on a database error. It is also called when the connection is null.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributarioInicio);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<OmisosRCE> listaResumenReporteCumplimiento(String numRuc, String perTributarioInicio,
			String perTributarioFin, String codLibro) throws ExceptionBD, ExceptionSinPermiso {
		try {
			Connection conexion = null;
			List<OmisosRCE> lista = new ArrayList<OmisosRCE>();
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributarioInicio);
			try {
				if (conexion != null) {
					// As in the detail listing, the start period alone selects the connection.
					lista = omisosRCEDAO.listaResumenReporteCumplimiento(conexion, numRuc, perTributarioInicio,
							perTributarioFin, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributarioInicio);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean eliminarPorMigraReporteCumplimiento(String numRuc, String perTributarioInicio,
			String perTributarioFin, String codLibro) throws ExceptionBD, ExceptionSinPermiso {
		try {
			Connection conexion = null;
			// Stays false when no connection is obtained, so false covers both a skipped deletion
			// and whatever the DAO returns.
			boolean eliminar = false;
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributarioInicio);
			try {
				if (conexion != null) {
					eliminar = omisosRCEDAO.eliminarPorMigraReporteCumplimiento(conexion, numRuc, perTributarioInicio,
							perTributarioFin, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributarioInicio);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean agregarMasivoOmisos(List<OmisosRCE> objs, String perTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			Connection conexion = null;
			boolean agregar = false;
			// Here the connection is selected by the single period passed in, and the DAO call
			// itself does not receive that period.
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try {
				if (conexion != null) {
					// The whole list goes to the DAO in one call on one connection, passed along
					// exactly as received.
					agregar = omisosRCEDAO.agregarMasivoOmisos(conexion, objs);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return agregar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

}
