package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.AjustePosteriorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjustePost;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

/**
 * Delega en el singleton AjustePosteriorDAO; sin conexi&oacute;n usa la del usuario ("RVIE", periodo global).
 */
public class AjustePosteriorImpl implements Serializable, IAjustePosteriorDAO {

	private static final long serialVersionUID = 1L;

	/**
	 * Non-transient, so it is serialized with this object; the referenced DAO must be serializable
	 * too.
	 */
	private final AjustePosteriorDAO ajustePosteriorDAO = AjustePosteriorDAO.INSTANCE;

	@Override
	public int getCountAjPostComprobante(Connection conexion, String numRuc, String periodo, String indTipoAjusPost) throws ExceptionBD, ExceptionSinPermiso {
		// ExceptionSinPermiso is declared, but any raised inside this try, by the lookup or the
		// DAO call, is caught and rethrown as ExceptionBD.
		try {
			// Every method here keys the fallback connection on AjustePost.class, even those
			// returning AjPostComp, AjPostCons or Regconsol rows. A caller's connection is used as
			// given and nothing here closes it.
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjustePost.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorDAO.getCountAjPostComprobante(conexion, numRuc, periodo, indTipoAjusPost);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<AjPostComp> getAjPostComprobante(Connection conexion, int tipo, int pag, int rows, String numRuc, String periodo, String indTipoAjusPost) throws ExceptionBD, ExceptionSinPermiso {
		try {
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjustePost.class, "RVIE", VariablesGlobales.periodo) : conexion;
			// tipo, pag and rows reach the DAO as given, with no range check at this level.
			return ajustePosteriorDAO.getAjPostComprobante(conexion, tipo, pag, rows, numRuc, periodo, indTipoAjusPost);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public AjPostCons getAjPostConsolidado(Connection conexion, String numRuc, String periodo) throws ExceptionBD, ExceptionSinPermiso {
		try {
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjustePost.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorDAO.getAjPostConsolidado(conexion, numRuc, periodo);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<AjPostCons> getListaAjPostConsolidado(Connection conexion, String numRuc, String periodo) throws ExceptionBD {
		try {
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjustePost.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorDAO.getListaAjPostConsolidado(conexion, numRuc, periodo);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<Regconsol> getlistadoRegConsol(Connection conexion, String numRuc, String periodo, Integer codTipoRegis, String codLibro) throws ExceptionBD {
		try {
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjustePost.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorDAO.getlistadoRegConsol(conexion, numRuc, periodo, codTipoRegis, codLibro);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer insertar(AjustePost elemento, Connection conexion) throws ExceptionBD {
		try {
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjustePost.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorDAO.insertar(elemento, conexion);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer correlativo(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			// Same fallback rule as the other methods: VariablesGlobales.periodo, not the periodo
			// argument, selects the connection.
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjustePost.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorDAO.correlativo(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<AjustePost> migrarAjustePost(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjustePost.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorDAO.migrarAjustePost(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer eliminarAjustesPosterioresPeriodo(String numRuc, String periodo, Connection conexion) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// The periodo argument goes to the DAO, while the fallback connection is chosen by
			// VariablesGlobales.periodo, so they can name different periods.
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjustePost.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorDAO.eliminarAjustesPosterioresPeriodo(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public String getAjPostComprobanteQuery(int tipo, int pag, int rows, String numRuc, String periodo, String indTipoAjusPost) throws ExceptionBD, ExceptionSinPermiso {
		// Unlike the other methods, this one takes no connection and wraps nothing. ExceptionBD
		// and ExceptionSinPermiso from the DAO reach the caller as declared.
		return ajustePosteriorDAO.getAjPostComprobanteQuery(tipo, pag, rows, numRuc, periodo, indTipoAjusPost);
	}
}
