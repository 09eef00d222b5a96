package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IActInformaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.ActInformaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ActInforma;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

/**
 * Delega en el singleton ActInformaDAO; sin conexi&oacute;n usa la del usuario ("RVIE", periodo global).
 */
public class ActInformaImpl implements Serializable, IActInformaDAO {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared singleton; this class only chooses a connection and delegates to it.
	 */
	private final ActInformaDAO actInformaDAO = ActInformaDAO.INSTANCE;

	@Override
	public List<ActInforma> getDescargasPersonalizadas(Connection conexion, String numRuc, Integer perIni, Integer perFin) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// A null conexion is replaced by one from ManejadorConexion, keyed by
			// ActInforma.class, "RVIE" and the global period rather than by perIni or perFin.
			// Reassigning the parameter does not change the caller's variable.
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(ActInforma.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return actInformaDAO.getDescargasPersonalizadas(conexion, numRuc, perIni, perFin);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
}
