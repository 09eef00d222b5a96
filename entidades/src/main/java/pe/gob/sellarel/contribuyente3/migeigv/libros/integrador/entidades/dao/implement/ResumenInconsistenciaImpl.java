/*
 * Passes each insert, update, lookup, delete and recalculation of ResumenInconsist records to the
 * shared ResumenInconsistenciaDAO instance. Each method uses the given connection or, when it is
 * null, one from ManejadorConexion keyed to ResumenInconsist, "RVIE" and the global
 * VariablesGlobales.periodo rather than any period argument. Every method catches file, database
 * and permission errors and rethrows them, without logging, as a new ExceptionBD that holds the
 * original. Callers therefore handle a single checked type. The two Rvie methods take the same
 * RUC, period and summary type, so a caller can ask whether recalculation is needed before running
 * it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.DashResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IResumenInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.ResumenInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResumenInconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class ResumenInconsistenciaImpl implements Serializable, IResumenInconsistenciaDAO {
	private static final long serialVersionUID = -123384376940286561L;
	private static final Logger LOGGER = Logger.getLogger(ResumenInconsistenciaImpl.class);
	/**
	 * Refers to the DAO's INSTANCE, which every ResumenInconsistenciaImpl shares; all query work
	 * is done there.
	 */
	private final ResumenInconsistenciaDAO inconsistenciaResumenDAO = ResumenInconsistenciaDAO.INSTANCE;


	/**
	 * Returns the DAO's Integer result unchanged. Nothing here commits or closes the connection.
	 */
	@Override
	public Integer insertar(Connection conexion, ResumenInconsist inconsistResumen) throws ExceptionBD {

		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResumenInconsist.class, "RVIE", VariablesGlobales.periodo);
			}
			return inconsistenciaResumenDAO.insertar(conexion, inconsistResumen);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer actualizar(Connection conexion, ResumenInconsist inconsistResumen) throws ExceptionBD {

		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResumenInconsist.class, "RVIE", VariablesGlobales.periodo);
			}
			return inconsistenciaResumenDAO.actualizar(conexion, inconsistResumen);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Passes the RUC, period, book code and summary type in the order received. What comes back
	 * when no record matches is decided by the DAO.
	 */
	@Override
	public ResumenInconsist obtenerInconsistenciaResumen(Connection conexion, String num_ruc, String per_tributario, String cod_libro, String cod_tipo_resumen) throws ExceptionBD {

		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResumenInconsist.class, "RVIE", VariablesGlobales.periodo);
			}
			return inconsistenciaResumenDAO.obtenerInconsistenciaResumen(conexion,num_ruc, per_tributario, cod_libro, cod_tipo_resumen);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer deleteResumenInconsistenciaPeriodo(Connection conexion, String num_ruc, String per_tributario) throws ExceptionBD {

		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResumenInconsist.class, "RVIE", VariablesGlobales.periodo);
			}
			return inconsistenciaResumenDAO.deleteResumenInconsistenciaPeriodo(conexion, num_ruc, per_tributario);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * fechaActResumen reaches the DAO as a String without parsing, so its format must match what
	 * the DAO compares against.
	 */
	@Override
	public boolean esNecesarioRecalcularResumenInconsistenciaRvie(Connection conexion, String numRuc, String periodo, String tipoResumen, String fechaActResumen) throws ExceptionBD {

		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResumenInconsist.class, "RVIE", VariablesGlobales.periodo);
			}
			return inconsistenciaResumenDAO.esNecesarioRecalcularResumenInconsistenciaRvie(conexion, numRuc, periodo, tipoResumen, fechaActResumen);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}

	}
	
	/**
	 * Returns nothing, so ExceptionBD is the only way a failed recalculation is signalled.
	 */
	@Override
	public void recalcularResumenInconsistenciaRvie(Connection conexion,String numRuc,String periodo,String tipoResumen)throws ExceptionBD{
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResumenInconsist.class, "RVIE", VariablesGlobales.periodo);
			}
			inconsistenciaResumenDAO.recalcularResumenInconsistenciaRvie(conexion, numRuc, periodo, tipoResumen);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	

	/**
	 * Takes numRuc, periodo and tipoResumen in that order. ResumenComprobanteImpl's dashboard
	 * method puts tipoResumen first, so swapped strings compile without complaint.
	 */
	@Override
	public List<DashResComp> getDashboardResumenInconsistencia(Connection conexion, String numRuc,String periodo,String tipoResumen) throws ExceptionBD{
		
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResumenInconsist.class, "RVIE", VariablesGlobales.periodo);
			}
			return inconsistenciaResumenDAO.getDashboardResumenInconsistencia(conexion, numRuc, periodo, tipoResumen);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
		
	}

	/**
	 * Reaches the DAO's eliminar method, which also receives codTipoResumen, whereas
	 * deleteResumenInconsistenciaPeriodo passes only the RUC and period. The result is returned as
	 * a primitive int.
	 */
	@Override
	public int eliminarResumen(Connection conexion, String numRuc, String perTributario, String codTipoResumen) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResumenInconsist.class, "RVIE", VariablesGlobales.periodo);
			}
			return inconsistenciaResumenDAO.eliminar(conexion, numRuc, perTributario, codTipoResumen);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

}
