package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorConsolidadoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.AjustePosteriorConsolidadoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

/**
 * Delega en el singleton AjustePosteriorConsolidadoDAO; sin conexi&oacute;n usa la del usuario ("RVIE", periodo global).
 */
public class AjustePosteriorConsolidadoImpl implements Serializable, IAjustePosteriorConsolidadoDAO {

	private static final long serialVersionUID = 1L;

	/**
	 * Non-transient, so it is written out with this object; serializing the Impl requires the
	 * referenced DAO to be serializable as well.
	 */
	private final AjustePosteriorConsolidadoDAO ajustePosteriorConsolidadoDAO = AjustePosteriorConsolidadoDAO.INSTANCE;

	@Override
	public Integer insertar(AjPostCons elemento, Connection conexion) throws ExceptionBD {
		try {
			// A null connection is replaced by one from ManejadorConexion for AjPostCons under
			// "RVIE", keyed by VariablesGlobales.periodo. A supplied connection is passed through
			// unchanged, and nothing here closes either kind.
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjPostCons.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorConsolidadoDAO.insertar(elemento, conexion);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			// Callers see ExceptionArchivos and ExceptionSinPermiso, from the lookup or from the
			// DAO call, only as ExceptionBD.
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<AjPostCons> migrarAjPostCons(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			// The fallback connection follows the global period, not the periodo argument, so the
			// two may differ.
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjPostCons.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorConsolidadoDAO.migrarAjPostCons(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer eliminar(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjPostCons.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorConsolidadoDAO.eliminar(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
}
