/*
 * Bulk-inserts EstadosOmisosRCE rows by handing the whole list to the shared EstadosOmisosRCEDAO
 * instance, on a connection obtained from ManejadorConexion for perPeriodoTributario. The
 * connection is released through cerrarConexionUsuarioAlternativo in a finally block whether or
 * not the DAO ran; without a connection the method returns false and the DAO is never called.
 * ExceptionArchivos and ExceptionBD come back wrapped as ExceptionBD, and ExceptionSinPermiso
 * propagates as thrown.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IEstadosOmisosRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.EstadosOmisosRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadosOmisosRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public class EstadosOmisosRCEImpl implements IEstadosOmisosRCEDAO {

	private final EstadosOmisosRCEDAO estadosOmisosRCEDAO = EstadosOmisosRCEDAO.INSTANCE;

	@Override
	public boolean agregarMasivoEstadosOmisos(final List<EstadosOmisosRCE> es,
			final String perPeriodoTributario) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			boolean agregar = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					// perPeriodoTributario is not forwarded; the DAO sees only the connection and
					// the list.
					agregar = estadosOmisosRCEDAO.agregarMasivoEstadosOmisos(
							conexion, es);
				}
			} finally {
				ManejadorConexion.getInstance()
						.cerrarConexionUsuarioAlternativo(conexion,
								perPeriodoTributario);
			}
			return agregar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
}
