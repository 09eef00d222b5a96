/*
 * Inserts a list of Casilla items for one taxpayer number and tax period through the
 * CasillaPropDetDAO singleton. Its signature matches CasPropDetImpl.insertar, but the connection
 * lookup for a null argument is keyed by the CasillaPropDet entity class, with the "RVIE" key and
 * the shared static VariablesGlobales.periodo. The connection is left open. ExceptionArchivos and
 * ExceptionBD, including one raised by the DAO, are rewrapped in a new ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.Casilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasillaPropDetDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.CasillaPropDetDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaPropDet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class CasillaPropDetImpl implements Serializable, ICasillaPropDetDAO {
	
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(CasillaPropDetImpl.class);
	
	private final CasillaPropDetDAO casillaPropDetDAO = CasillaPropDetDAO.INSTANCE;

	@Override
	public Integer insertar(Connection conexion, List<Casilla> lista, String numRuc, String periodoTributaria)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CasillaPropDet.class, "RVIE", VariablesGlobales.periodo);
			}
			// Passes lista unchanged; no check on empty or null input happens before the DAO, and
			// its Integer result is returned as is.
			return casillaPropDetDAO.insertar(conexion, lista, numRuc, periodoTributaria);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

}
