/*
 * Reads and updates parameter data by handing each call to the shared ParametroDAO instance
 * together with a JDBC connection. The connection comes from the ManejadorConexion singleton and
 * is keyed by ResComp.class, a book name and VariablesGlobales.periodo, which is read at call
 * time, so results follow whatever period is current. Each method turns ExceptionArchivos and
 * ExceptionBD into a new ExceptionBD for its caller.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.ParametroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Parametro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class ParametroDaoImpl implements IParametroDao, Serializable {
	private static final long serialVersionUID = -8303839900271059996L;
	private final static Logger LOGGER = Logger.getLogger(ParametroDaoImpl.class);

	/**
	 * The DAO singleton is the only collaborator held, so every instance of this class works
	 * through the same DAO.
	 */
	private final ParametroDAO parametroDAO = ParametroDAO.INSTANCE;
	
	@Override
	public List<Parametro> obtenerListaParametros(Connection conexion, String tabla) throws ExceptionBD,
			ExceptionSinPermiso {
		List<Parametro> resultado = null;
		try{
			// Only a null connection triggers a lookup, and then the "RVIE" book is used. A
			// connection passed in by the caller is used as given for any book.
			if(conexion==null)
				conexion = ManejadorConexion.getInstance().getConexion(ResComp.class, "RVIE", VariablesGlobales.periodo);
			resultado = parametroDAO.obtenerListaParametros(conexion,tabla);			
		}catch(ExceptionArchivos | ExceptionBD ex){
			throw new ExceptionBD(ex);
		}		
		return resultado;
	}
	
	@Override
	public List<Parametro> obtenerDescripInc(Connection conexion, String tabla) throws ExceptionBD, ExceptionSinPermiso {
		List<Parametro> resultado = null;		
		try{
			if(conexion==null)
				conexion = ManejadorConexion.getInstance().getConexion(ResComp.class, "RVIE", VariablesGlobales.periodo);
			resultado = parametroDAO.obtenerDescripInc(conexion,tabla);			
		}catch(ExceptionArchivos | ExceptionBD ex){
			throw new ExceptionBD(ex);
		}	
		return resultado;
	}
	
	@Override
	public void actualizarParametroCambioBD(String estado, String libro) throws Exception {
		
		try {
			// Here the caller's libro chooses the connection, whereas the two list lookups and
			// ejecutarQueryString default to "RVIE".
			final Connection conexion = ManejadorConexion.getInstance().getConexion(ResComp.class, libro, VariablesGlobales.periodo);
			parametroDAO.actualizarParametroCambioBD(conexion, estado);
		} catch (ExceptionArchivos | ExceptionBD ex) {
			throw new ExceptionBD(ex);
		}
		
	}

	@Override
	public String verificarCambioBD(String libro) throws Exception {
		
	
		try {
			final Connection conexion = ManejadorConexion.getInstance().getConexion(ResComp.class, libro, VariablesGlobales.periodo);
			return parametroDAO.verificarCambioBD(conexion);
		} catch (ExceptionArchivos | ExceptionBD ex) {
			throw new ExceptionBD(ex);
		}
		
	}

	@Override
	public void ejecutarQueryString(String listaQuery) throws Exception {

		try{
			
			// No connection can be supplied here, so listaQuery always runs against the "RVIE"
			// book for the current period.
			final Connection conexion = ManejadorConexion.getInstance().getConexion(ResComp.class, "RVIE", VariablesGlobales.periodo);
			
			parametroDAO.ejecutarQueryString(conexion,listaQuery);			
		}catch(ExceptionArchivos | ExceptionBD ex){
			throw new ExceptionBD(ex);
		}
		
	}

}
