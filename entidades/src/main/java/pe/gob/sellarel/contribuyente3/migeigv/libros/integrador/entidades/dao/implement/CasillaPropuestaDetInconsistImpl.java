/*
 * Inserts CasillaInconsistencias entries for one taxpayer number, tax period and casilla number
 * through the CasillaPropuestaDetInconsistDAO singleton. It follows the same order as the
 * auxiliary insert: a null connection is replaced by one from ManejadorConexion, keyed by the
 * CasillaPropDetInconsist entity class, the "RVIE" key and the shared static
 * VariablesGlobales.periodo, and then the DAO runs. The connection is not closed here, and the
 * method declares throws Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.CasillaInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasillaPropuestaDetInconsistDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.CasillaPropuestaDetInconsistDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaPropDetInconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class CasillaPropuestaDetInconsistImpl implements Serializable, ICasillaPropuestaDetInconsistDAO {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(CasillaPropuestaDetAuxImpl.class);

	private final CasillaPropuestaDetInconsistDAO casillaPropuestaDetInconsistDAO = CasillaPropuestaDetInconsistDAO.INSTANCE;
	
	@Override
	public Integer insertar(String numRuc, String periodoTributaria, String numCasilla,
			List<CasillaInconsistencias> elementos, Connection conexion) throws Exception {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CasillaPropDetInconsist.class, "RVIE",
						VariablesGlobales.periodo);
			}
			// The DAO gets the arguments in the order they arrived and returns an Integer, which
			// is passed back unchanged.
			return casillaPropuestaDetInconsistDAO.insertar(numRuc, periodoTributaria, numCasilla, elementos, conexion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			// A new ExceptionBD wraps ExceptionArchivos and ExceptionBD, so a DAO ExceptionBD
			// gains one wrapper; other exceptions pass through with their own type.
			throw new ExceptionBD(e);
		}
	}

}
