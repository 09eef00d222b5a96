/*
 * Inserts auxiliary entries of type CasillaAuxiliar for one taxpayer number, tax period and
 * casilla number through the CasillaPropuestaDetAuxDAO singleton. The connection is the last
 * parameter; when it is null one is fetched from ManejadorConexion using the CasillaPropDetAux
 * entity class, the "RVIE" key and the shared static VariablesGlobales.periodo. The connection is
 * not closed here. The method declares throws Exception, so callers must handle the broad type.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.CasillaAuxiliar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasillaPropuestaDetAuxDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.CasillaPropuestaDetAuxDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaPropDetAux;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class CasillaPropuestaDetAuxImpl implements Serializable, ICasillaPropuestaDetAuxDAO {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(CasillaPropuestaDetAuxImpl.class);

	private final CasillaPropuestaDetAuxDAO casillaPropuestaDetAuxDAO = CasillaPropuestaDetAuxDAO.INSTANCE;

	@Override
	public Integer insertar(String numRuc, String periodoTributaria, String numCasilla,
			List<CasillaAuxiliar> elementos, Connection conexion) throws Exception {

		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CasillaPropDetAux.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return casillaPropuestaDetAuxDAO.insertar(numRuc, periodoTributaria, numCasilla, elementos, conexion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

}
