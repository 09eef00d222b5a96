/*
 * Inserts a list of Casilla items for one taxpayer number and tax period through the CasPropDetDAO
 * singleton. With a null connection, one is looked up from ManejadorConexion using the CasPropDet
 * entity class, the "RVIE" key and the shared static VariablesGlobales.periodo, which must already
 * be set; the periodoTributaria argument plays no part in that lookup. The connection is not
 * closed here. ExceptionArchivos and ExceptionBD are wrapped in a new ExceptionBD, while runtime
 * exceptions pass unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.Casilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasPropDetDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.CasPropDetDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasPropDet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class CasPropDetImpl implements Serializable, ICasPropDetDAO {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(CasPropDetImpl.class);
	
	private final CasPropDetDAO casPropDetDAO = CasPropDetDAO.INSTANCE;

	@Override
	public Integer insertar(Connection conexion, List<Casilla> lista, String numRuc, String periodoTributaria)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CasPropDet.class, "RVIE", VariablesGlobales.periodo);
			}
			// The Integer comes straight from the DAO; lista is neither counted nor checked here,
			// so empty or null lists are left to the DAO.
			return casPropDetDAO.insertar(conexion, lista, numRuc, periodoTributaria);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

}
