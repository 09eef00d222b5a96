/*
 * Routes RegConsolCom inserts and deletes through a connection opened for each call. Every method
 * asks the ManejadorConexion singleton for a connection chosen by the tax period argument and
 * passes it to the shared RegConSolComRCEDAO instance. It then releases the connection in a
 * finally block, using the same period, so that each obtain is paired with a close. A null
 * connection skips the DAO and the method returns false. An ExceptionArchivos or ExceptionBD
 * raised anywhere in that sequence leaves as a new ExceptionBD, while ExceptionSinPermiso is not
 * caught here.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegConSolComRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.RegConSolComRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegConsolCom;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public class RegConSolComImpl implements IRegConSolComRCEDAO {

	/**
	 * Every instance of this class delegates to the same INSTANCE object of the DAO, and this
	 * class keeps no other fields.
	 */
	private final RegConSolComRCEDAO regConSolComRCEDAO = RegConSolComRCEDAO.INSTANCE;
	
	@Override
	public boolean eliminar(String numRuc, String perPeriodoTributario, String codTipoRegist, String codLibro, String numAjustePosterior) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Stays false when no connection is obtained, so a false result does not tell a
			// missing connection apart from a DAO call that returned false.
			boolean insertar=false;
			// The period picks the connection here and must be passed again to the close call
			// below, so changing one without the other would close against a different period.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			 try {
			 if (conexion != null) {
				 insertar = regConSolComRCEDAO.eliminar(conexion, numRuc, perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);
			     }
			 } finally {
			 // Close is reached with a null connection too, and also when the DAO throws,
			 // since it runs in a finally block.
			 ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			 }
			
			// Reached only after the finally block has closed the connection.
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			// Built from the caught exception, so callers handle only ExceptionBD whether the
			// failure came from files or the database.
			throw new ExceptionBD((e));
		}
		
	}

	@Override
	public boolean eliminarRegistro(String numRuc, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Same flow as eliminar, but the DAO receives only numRuc and the period, without
			// codTipoRegist, codLibro or numAjustePosterior.
			boolean insertar=false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			 try {
			 if (conexion != null) {
				 insertar = regConSolComRCEDAO.eliminarRegistro(conexion, numRuc, perPeriodoTributario);
			     }
			 } finally {
			 ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			 }
			 
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD((e));
		}
	
	}

	@Override
	public boolean insertar(String numRuc, String periodo, String codLibro, String codTipoRegist, String usuRegis, String fecRegis) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar=false;
			// Here the connection is keyed by periodo, which is the same value forwarded to the
			// DAO.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			 try {
			 if (conexion != null) {
				 insertar = regConSolComRCEDAO.insertar(conexion,numRuc, periodo, codLibro, codTipoRegist, usuRegis, fecRegis);
			     }
			 } finally {
			 ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			 }
			 
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD((e));
		}
	}

	/**
	 * Object overload, where the period used for the connection arrives as its own argument,
	 * independent of obj.
	 */
	@Override
	public boolean insertar(RegConsolCom obj, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar=false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			 try {
			 if (conexion != null) {
				 insertar = regConSolComRCEDAO.insertar(conexion,obj);
			     }
			 } finally {
			 ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			 }
			 
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD((e));
		}
	}

	/**
	 * The DAO receives only the connection and the period, with no taxpayer number.
	 */
	@Override
	public boolean eliminarMigra(String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar=false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			 try {
			 if (conexion != null) {
				 eliminar = regConSolComRCEDAO.eliminarMigra(conexion, perPeriodoTributario);
			     }
			 } finally {
			 ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			 }
			 
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD((e));
		}
	}

	/**
	 * An empty list still opens and closes a connection, because the connection is obtained before
	 * the list is looked at.
	 */
	@Override
	public boolean insertarMigra(List<RegConsolCom> list, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar=false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			 try {
			 if (conexion != null) {
				 // The whole list goes to the DAO in one call on this single connection, and its
				 // one boolean becomes the result.
				 insertar = regConSolComRCEDAO.insertarMigra(conexion, list);
			     }
			 } finally {
			 ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			 }
			 
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD((e));
		}
	}

}
