/*
 * Looks up the RCE register headers for a taxpayer number, tax period and registration-state code.
 * The connection manager singleton hands out a connection chosen by the tax period. The shared
 * GenerarRegistroRCEDAO instance runs the search on that connection, and the same manager closes
 * it in a finally block.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IGeneracionRegistroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.GenerarRegistroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public class GeneracionRegistroRCEDAOImpl implements IGeneracionRegistroRCEDAO {

	private final GenerarRegistroRCEDAO generarRegistroRCEDAO = GenerarRegistroRCEDAO.INSTANCE;

	@Override
	public List<CabRegLbroRCE> getBuscarRegisros(String numRuc, String perPeriodoTributario,
			String cod_estado_regist) throws ExceptionBD, ExceptionSinPermiso,
			ExceptionArchivos {
		try {

			// Starts as an empty list, so a call that gets no connection returns an empty result
			// rather than null.
			List<CabRegLbroRCE> listar = new ArrayList<>();
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);

			try {
				// A null connection skips the query entirely, and the caller cannot tell this
				// apart from a search that matched nothing.
				if (conexion != null) {
					listar = generarRegistroRCEDAO.buscar(conexion, numRuc,perPeriodoTributario,
							cod_estado_regist);
				}
			} finally {
				// Close runs even when the connection is null; it also runs when an ExceptionBD
				// escapes.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return listar;

		} catch (ExceptionBD e) {
			// Only ExceptionBD is caught and rebuilt as a new ExceptionBD. Any ExceptionSinPermiso
			// or ExceptionArchivos leaves the method as it is.
			throw new ExceptionBD(e);
		}
	}
}
