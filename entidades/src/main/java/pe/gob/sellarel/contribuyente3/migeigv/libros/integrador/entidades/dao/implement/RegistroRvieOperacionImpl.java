/*
 * Manages operation records (RegOperacion) by handing inserts, updates, deletes, lookups and paged
 * counts to the RegistroRvieOperacionDAO singleton. The write methods come in pairs: the variant
 * without a connection passes null to the one with a connection. That variant then obtains a
 * connection from ManejadorConexion for RegOperacion, "RVIE" and VariablesGlobales.periodo. Only
 * ExceptionArchivos and ExceptionBD are caught and rewrapped as ExceptionBD, while
 * ExceptionSinPermiso is declared and reaches the caller unchanged. The paged list and the total
 * count take the same filters, so a caller can pair them to build pages.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.RegistroRvieOperacionDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.RegOperacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class RegistroRvieOperacionImpl implements Serializable, IRegistroRvieOperacionDAO {

	private static final long serialVersionUID = 2536529267504197007L;

	private static final Logger LOGGER = Logger.getLogger(RegistroRvieOperacionImpl.class);

	/**
	 * Shared singleton through which every method here routes, so the behaviour of insert, update
	 * and delete is defined there.
	 */
	private final RegistroRvieOperacionDAO registroRvieOperacionDAO = RegistroRvieOperacionDAO.INSTANCE;
	
	/*
	 * (non-Javadoc)  
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO#insertarRegOperacion(java.util.List)
	 */
	@Override
	public void insertarRegOperacion(List<RegOperacion> lisRegOp) throws ExceptionBD, ExceptionSinPermiso {
		// A null connection makes the overload below fetch one itself. The caller gets no handle
		// to that connection, so it cannot commit or close it.
		this.insertarRegOperacion(null,lisRegOp);
	}

	/*
	 * (non-Javadoc)
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO#insertarRegOperacion(java.sql.Connection, java.util.List)
	 */
	@Override
	public void insertarRegOperacion(Connection conexion, List<RegOperacion> lisRegOp) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				// The fallback connection depends on global state: VariablesGlobales.periodo
				// decides which connection is returned, independent of the periods inside the
				// records.
				conexion = ManejadorConexion.getInstance().getConexion(RegOperacion.class, "RVIE", VariablesGlobales.periodo);
			}
			this.registroRvieOperacionDAO.insertar(conexion, lisRegOp);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO#actualizarRegOperacion(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.RegOperacion)
	 */
	@Override
	public void actualizarRegOperacion(RegOperacion regOperacion) throws ExceptionBD, ExceptionSinPermiso {
		// Same null-connection delegation as the insert pair, so an update made this way runs on a
		// connection the caller never sees.
		this.actualizarRegOperacion(null,regOperacion);
	}

	/*
	 * (non-Javadoc)
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO#actualizarRegOperacion(java.sql.Connection, pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.RegOperacion)
	 */
	@Override
	public void actualizarRegOperacion(Connection conexion, RegOperacion regOperacion) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(	RegOperacion.class, "RVIE", VariablesGlobales.periodo);
			}
			this.registroRvieOperacionDAO.actualizar(conexion, regOperacion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO#eliminarRegOperacion(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.RegOperacion)
	 */
	@Override
	public void eliminarRegOperacion(RegOperacion regOperacion) throws ExceptionBD, ExceptionSinPermiso {
		// Delete follows the same pattern: null tells the overload below to obtain the connection
		// for the global period.
		this.eliminarRegOperacion(null,regOperacion);
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO#eliminarRegOperacion(java.sql.Connection, pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.RegOperacion)
	 */
	@Override
	public void eliminarRegOperacion(Connection conexion, RegOperacion regOperacion) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(	RegOperacion.class, "RVIE", VariablesGlobales.periodo);
			}
			this.registroRvieOperacionDAO.eliminar(conexion, regOperacion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO#getListRegOperacion(java.sql.Connection, java.lang.String, java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public List<RegOperacion> getListRegOperacion(Connection conexion,String numRuc, Integer periodo, Integer codTipoRegist) throws ExceptionBD, ExceptionSinPermiso {
		// Unpaged lookup for a single period and register type. Unlike the write methods, this one
		// has no connectionless overload, so the caller must pass a connection or null explicitly.
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(RegOperacion.class, "RVIE", VariablesGlobales.periodo);
			}
			return this.registroRvieOperacionDAO.getListRegOperacion(conexion, numRuc, periodo, codTipoRegist);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO#getListRegOperacion(java.sql.Connection, java.lang.String, java.lang.Integer, java.lang.Integer, java.lang.Integer, int, int)
	 */
	@Override
	public List<RegOperacion> getListRegOperacion(Connection conexion,String numRuc, Integer perIni, Integer perFin, Integer codTipoRegist, int pag, int rows) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(RegOperacion.class, "RVIE", VariablesGlobales.periodo);
			}
			// pag and rows are primitives, so they cannot be null, but no range check happens here
			// either. A zero or negative value reaches the DAO as given.
			return this.registroRvieOperacionDAO.getListRegOperacion(conexion, numRuc, perIni, perFin, codTipoRegist, pag, rows);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO#getTotalListRegOperacion(java.sql.Connection, java.lang.String, java.lang.Integer, java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public Integer getTotalListRegOperacion(Connection conexion,String numRuc, Integer perIni, Integer perFin, Integer codTipoRegist) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(RegOperacion.class, "RVIE", VariablesGlobales.periodo);
			}
			// Takes the same numRuc, perIni, perFin and codTipoRegist as the paged list, so the
			// two stay consistent. A caller can derive the page count as the total divided by
			// rows, rounded up: for example, 45 records at 20 rows gives 3 pages.
			return this.registroRvieOperacionDAO.getTotalListRegOperacion(conexion, numRuc, perIni, perFin, codTipoRegist);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
}
