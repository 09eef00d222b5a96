package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.AjustePosteriorComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjConsImport;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModAjus;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

/**
 * Delega en el singleton AjustePosteriorComprobanteDAO; sin conexi&oacute;n usa la del usuario ("RVIE", periodo global).
 */
public class AjustePosteriorComprobanteImpl implements Serializable, IAjustePosteriorComprobanteDAO {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared singleton. Every method below uses the given connection or looks one up, then
	 * delegates with the same arguments.
	 */
	private final AjustePosteriorComprobanteDAO ajustePosteriorComprobanteDAO = AjustePosteriorComprobanteDAO.INSTANCE;

	@Override
	public List<AjPostComp> obtenerListadoAjusteCompXTipoRegist(Connection conexion, String numRuc, Integer periodoTributaria, Integer tipoAjuste, Integer indEnviaAjus, Integer codEstAjus) throws ExceptionBD {
		try {
			// With a null conexion, the lookup uses VariablesGlobales.periodo, not
			// periodoTributaria, to choose the connection.
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjPostComp.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorComprobanteDAO.obtenerListadoAjusteCompXTipoRegist(conexion, numRuc, periodoTributaria, tipoAjuste, indEnviaAjus, codEstAjus);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<DocuModAjus> getListaDocuModi(Connection conexion, String numRuc, Integer periodoTributaria, String numAjustePost, String codCar) throws ExceptionBD {
		try {
			// The lookup is keyed by AjPostComp.class even though this method returns DocuModAjus,
			// so it uses the same connection as the other methods.
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjPostComp.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorComprobanteDAO.getListaDocuModi(conexion, numRuc, periodoTributaria, numAjustePost, codCar);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer insertar(List<AjPostComp> elementos, Connection conexion) throws ExceptionBD {
		try {
			// Pass the caller's Connection to run the insert on it. With null, the connection from
			// ManejadorConexion for AjPostComp, "RVIE" and the global period is used.
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjPostComp.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorComprobanteDAO.insertar(elementos, conexion);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<AjPostComp> migrarAjPostComp(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			// The connection is chosen by the global period, not by the periodo argument passed to
			// the migration.
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjPostComp.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorComprobanteDAO.migrarAjPostComp(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<AjConsImport> calcularAjusteConsolidado(String numRuc, String periodo, String tipoAjuste, String codEstadoRegist, Connection conexion) throws Exception {
		try {
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjPostComp.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorComprobanteDAO.calcularAjusteConsolidado(numRuc, periodo, tipoAjuste, codEstadoRegist, conexion);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<AjPostComp> obtenerListadoAjustePost(Connection conexion, String numRuc, Integer periodoTributaria, Integer tipoAjuste, Integer indEnviaAjus, Integer codEstAjus) throws ExceptionBD {
		try {
			// Same connection rule as above: when null, the lookup follows
			// VariablesGlobales.periodo, not periodoTributaria.
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(AjPostComp.class, "RVIE", VariablesGlobales.periodo) : conexion;
			return ajustePosteriorComprobanteDAO.obtenerListadoAjustePost(conexion, numRuc, periodoTributaria, tipoAjuste, indEnviaAjus, codEstAjus);
		} catch (ExceptionArchivos | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
}
