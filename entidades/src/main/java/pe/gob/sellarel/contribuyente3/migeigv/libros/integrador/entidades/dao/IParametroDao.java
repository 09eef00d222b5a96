package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Parametro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * DAO for parameter lists. It also has methods that record and check a database change per user.
 */
public interface IParametroDao {
	/**
	 * Obtiende la lista de parametros utiladas para  convertir
	 * los codigos de los campos que presentan un error en la
	 * validacion por la consola sunat
	 * @param numError
	 * @return
	 * @throws ExceptionBD 
	 */
	List<Parametro> obtenerDescripInc(Connection con,String numError) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Reads the parameters of the named list on the caller's connection.
	 */
	List<Parametro> obtenerListaParametros(Connection con,String lista)  throws ExceptionBD,ExceptionSinPermiso;
	
        /**
         * These methods declare plain Exception, so callers must catch broadly.
         */
        public void actualizarParametroCambioBD(String cambio, String usuario)
            throws Exception;
        /**
         * Returns a String for the given user. Like actualizarParametroCambioBD, it declares plain
         * Exception.
         */
        public String verificarCambioBD(String usuario)
            throws Exception;
        /**
         * Runs the given query text as it stands.
         */
        public void ejecutarQueryString(String queryString) throws Exception;
}
