/*
 * Stores and removes RCE book presentation records through the shared PresenLibroRCEDAO singleton.
 * Each method opens a user connection, calls the DAO only when that connection is non-null, and
 * then closes it in a finally block. Afterwards it converts ExceptionArchivos and ExceptionBD into
 * a new ExceptionBD, while ExceptionSinPermiso propagates unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPresenLibroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.PresenLibroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PresenLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Implementacion del DAO para la presentacion de libros del RCE.
 * 
 */
public class PresenLibroRCEImpl implements IPresenLibroRCEDAO {

	/**
	 * All instances share the DAO's single INSTANCE.
	 */
	private final PresenLibroRCEDAO presenLibroRCEDAO = PresenLibroRCEDAO.INSTANCE;
	
	/**
	 * Here numRuc selects the connection both when opening and when closing. A null connection
	 * returns false without calling the DAO.
	 */
	@Override
	public boolean agregarMasivo(List<PresenLibroRCE> objs, String numRuc) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean agregarMasivo=false;
			// The connection is obtained outside the inner try, so if opening throws, no close is
			// attempted and the exception goes straight to the outer catch.
			Connection conexion=ManejadorConexion.getInstance().obtenerConexionUsuario(numRuc);
			try {
				if(conexion!=null){
					agregarMasivo = presenLibroRCEDAO.agregarMasivo(conexion, objs);
				}
			} finally {
				// Close runs even when the connection is null or the DAO throws.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, numRuc);
			}
			return agregarMasivo;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Deletes by numRuc alone, since periodo only selects the connection. Returns the DAO result,
	 * or false when there is no connection.
	 */
	@Override
	public boolean eliminarPorMigra(String numRuc, String periodo)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminarPorMigra = false;
			Connection conexion = ManejadorConexion
					.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					eliminarPorMigra = presenLibroRCEDAO.eliminarPorMigra(conexion, numRuc);
				}
			} finally {
				// Close is called with the period used to open, even if the DAO throws.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return eliminarPorMigra;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

}
