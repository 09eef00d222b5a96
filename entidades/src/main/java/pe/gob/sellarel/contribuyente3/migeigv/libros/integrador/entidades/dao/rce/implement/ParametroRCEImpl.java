/*
 * Reads RCE parameter data through the ParametroRCEDAO singleton. Each public method asks
 * ManejadorConexion for a connection tied to the given tax period, runs one DAO query on it only
 * when that connection is not null, and releases it in a finally block with the same period. Apart
 * from the DAO reference, no state is kept between calls, so the methods can be called in any
 * order. The period only chooses the connection: the query sees the table name and, for
 * indMaxDetalle, the parameter code.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IParametroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.ParametroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ParametroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Serializable, but its only instance field is the DAO singleton reference, which is final.
 */
public class ParametroRCEImpl implements IParametroRCEDAO, Serializable {

	private static final long serialVersionUID = 1L;

	private final ParametroRCEDAO parametroRCEDAO = ParametroRCEDAO.INSTANCE;

	@Override
	public List<ParametroRCE> obtenerListaParametros(String tabla, String perTributario) throws ExceptionBD,
			ExceptionSinPermiso {
		// Only ExceptionArchivos and ExceptionBD are rewrapped here, so an ExceptionSinPermiso
		// reaches the caller unwrapped, unlike in indMaxDetalle.
		try {
			// Starts as an empty list so a null connection yields an empty result rather than
			// null.
			List<ParametroRCE> Lista = new ArrayList<ParametroRCE>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);

			try {
				if (conexion != null) {
					Lista = parametroRCEDAO.obtenerListaParametros(conexion, tabla);
				}
			} finally {
				// The same period used to open the connection is passed to close it, keeping the
				// two calls paired; this also runs when the DAO call throws, before the catch
				// rewraps the exception.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return Lista;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<ParametroRCE> obtenerDescripInc(String tabla, String perTributario) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			List<ParametroRCE> Lista = new ArrayList<ParametroRCE>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);

			try {
				if (conexion != null) {
					Lista = parametroRCEDAO.obtenerDescripInc(conexion, tabla);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return Lista;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer indMaxDetalle(String perPeriTributa, String desTabla, String codParametro) throws ExceptionBD,
			ExceptionSinPermiso {
		// This method also catches ExceptionSinPermiso, so a permission failure surfaces as
		// ExceptionBD even though the signature still declares ExceptionSinPermiso.
		try {
			// Unlike the list methods, this starts as null, so callers must handle a null Integer
			// when no connection is available.
			Integer indMax = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);

			try {
				if (conexion != null) {
					indMax = parametroRCEDAO.indMaxDetalle(conexion, desTabla, codParametro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}
			return indMax;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

}
