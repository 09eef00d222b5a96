/*
 * Delegates each deletion, single and bulk insert, single and bulk edit and migration of
 * DocModPropAct rows to the shared DocModPropActDAO instance. perPeriodoTributario picks the
 * connection from ManejadorConexion. Each method runs its one DAO call only when that connection
 * is non-null, and always hands the connection to cerrarConexionUsuarioAlternativo in a finally
 * block, even when it is null or the DAO throws. All seven methods return a boolean that stays
 * false without a connection. ExceptionArchivos and ExceptionBD become a new ExceptionBD, while
 * ExceptionSinPermiso propagates unwrapped.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.DocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public class DocModPropActImpl implements IDocModPropActDAO {

	/**
	 * One shared DAO reference for all instances of this class; the class keeps no other state, so
	 * calls do not depend on each other.
	 */
	private final DocModPropActDAO docModPropActDAO = DocModPropActDAO.INSTANCE;

	@Override
	public boolean eliminar(final String numRuc,
			final String perPeriodoTributario, final String cars)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// perPeriodoTributario is passed on to the DAO here along with numRuc and
					// cars, besides selecting the connection.
					eliminar = docModPropActDAO.eliminar(conexion, numRuc,
							perPeriodoTributario, cars);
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
	public boolean agregarMasivo(final List<DocModPropAct> docs,
			final String perPeriodoTributario) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			boolean agregar = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// The whole list goes to the DAO in one call on a single connection; how an
					// empty or null list is handled is left to the DAO.
					agregar = docModPropActDAO.agregarMasivo(conexion, docs);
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
	public boolean agregar(final DocModPropAct docs,
			final String perPeriodoTributario) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			boolean agregar = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					agregar = docModPropActDAO.agregar(conexion, docs);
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
	public boolean editar(final DocModPropAct docs,
			final String perPeriodoTributario) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			boolean editar = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					editar = docModPropActDAO.editar(conexion, docs);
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
	public boolean insertarADocuModLib(final DocModPropAct docs,
			final String perPeriodoTributario) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					insertar = docModPropActDAO.insertarADocuModLib(conexion, docs);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean editarMasivo(final List<DocModPropAct> docs,
			final String perPeriodoTributario) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			boolean editar = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// Both the list and the connection go to the DAO in one call, and the boolean
					// it returns is passed through unchanged.
					editar = docModPropActDAO.editarMasivo(conexion, docs);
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
	public boolean migrarADocuModLib(final String codTipoRegist,
			final String numAjustePosterior,
			final String perPeriodoTributario, final String codUsuRegis,
			final String fecRegis) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// False is returned without a DAO call when obtenerConexionUsuario gives null, so a
			// caller cannot tell a missing connection from a migration for which the DAO returned
			// false.
			boolean migrar = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// perPeriodoTributario is used only to choose the connection and is not passed
					// to the DAO, which receives codTipoRegist, numAjustePosterior, codUsuRegis
					// and fecRegis instead.
					migrar = docModPropActDAO.migrarADocuModLib(conexion,
							codTipoRegist, numAjustePosterior, codUsuRegis,
							fecRegis);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return migrar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			// The finally block sits inside this try, so an ExceptionArchivos or ExceptionBD from
			// closing the connection is also converted here; if both the DAO and the close throw,
			// the exception from the close is the one that surfaces.
			throw new ExceptionBD(e);
		}
	}

}
