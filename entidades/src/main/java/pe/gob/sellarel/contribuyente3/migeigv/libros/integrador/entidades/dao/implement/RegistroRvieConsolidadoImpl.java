/*
 * Exposes consolidated amount records (Regconsol) through IRegistroRvieConsolidadoDAO by handing
 * every call to the shared RegistroRvieConsolidadoDAO singleton. Each method takes an optional
 * JDBC connection. When it is null, one is requested from ManejadorConexion for the Regconsol
 * entity, the "RVIE" key and the global VariablesGlobales.periodo, and then passed to the DAO.
 * File, database and permission exceptions are all rethrown as ExceptionBD, so callers handle a
 * single checked type.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieConsolidadoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.RegistroRvieConsolidadoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class RegistroRvieConsolidadoImpl implements Serializable, IRegistroRvieConsolidadoDAO{

	private static final long serialVersionUID = 8997906603920998497L;

	private static final Logger LOGGER = Logger.getLogger(RegistroRvieConsolidadoImpl.class);
	
	/**
	 * Singleton shared with every other holder of RegistroRvieConsolidadoDAO.INSTANCE. This class
	 * keeps no other state, so its results depend only on that instance and on the connection
	 * used.
	 */
	private final RegistroRvieConsolidadoDAO registroRvieConsolidadoDAO = RegistroRvieConsolidadoDAO.INSTANCE;

	/*
	 * (non-Javadoc)
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieConsolidadoDAO#obtenerMontosConsolidados(java.sql.Connection, java.lang.String, java.lang.Integer)
	 */
	@Override
	public Regconsol obtenerMontosConsolidados(Connection conexion, String numRuc, Integer perPeriodoTributario)	throws ExceptionBD {
		try {
			if (conexion == null) {
				// The fallback connection is chosen from VariablesGlobales.periodo, not from
				// perPeriodoTributario. The argument only reaches the DAO query, so the two
				// periods can differ.
				conexion = ManejadorConexion.getInstance().getConexion(Regconsol.class, "RVIE", VariablesGlobales.periodo);
			}
			return registroRvieConsolidadoDAO.obtenerMontosConsolidados(conexion, numRuc, perPeriodoTributario);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			// An ExceptionBD thrown by the DAO is wrapped again rather than rethrown, so the
			// original error sits one level down as the cause.
			throw new ExceptionBD(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieConsolidadoDAO#obtenerListaMontosConsolidados(java.lang.String, java.lang.Integer)
	 */
	@Override
	public List<Regconsol> obtenerListaMontosConsolidados(String numRuc, Integer perPeriodoTributario) throws ExceptionBD {
		// Passing null makes the overload below obtain its own connection, which the caller never
		// receives and so cannot close or commit.
		return this.obtenerListaMontosConsolidados(null, numRuc, perPeriodoTributario);
	}
	
	/*
	 * (non-Javadoc)
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieConsolidadoDAO#obtenerListaMontosConsolidados(java.sql.Connection, java.lang.String, java.lang.Integer)
	 */
	@Override
	public List<Regconsol> obtenerListaMontosConsolidados(Connection conexion, String numRuc, Integer perPeriodoTributario) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Regconsol.class, "RVIE", VariablesGlobales.periodo);
			}
			return registroRvieConsolidadoDAO.obtenerListaMontosConsolidados(conexion, numRuc, perPeriodoTributario);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieConsolidadoDAO#calcularMontosConsolidados(java.sql.Connection)
	 */
	@Override
	public Regconsol calcularMontosConsolidados(Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				// No RUC or period is passed to the calculation. Its scope therefore comes only
				// from the DAO and from the connection used, which here is the one for the global
				// period.
				conexion = ManejadorConexion.getInstance().getConexion(Regconsol.class, "RVIE", VariablesGlobales.periodo);
			}
			return registroRvieConsolidadoDAO.calcularMontosConsolidados(conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

}
