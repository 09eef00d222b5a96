/*
 * Opens SQLite databases, one file per book code, RUC and period, and caches access to each under
 * the key "codLibro-ruc-periodo". obtenerRutaBD turns the key parts into a file path under
 * Parametros.RUTA_APP. getConexionUsuario caches a shared-cache SQLiteDataSource per key, and
 * getConexion caches a raw JDBC Connection per key. The KeyUsu overloads build the same key, and
 * callers share one instance.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteDataSource;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Parametros;

import persistence.api.sqlite.model.KeyUsu;

public class DBConex {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DBConex.class);
	/**
	 * Both maps use the same key string, so the same book, RUC and period maps to one data source
	 * and one connection.
	 */
	private Map<String,SQLiteDataSource> datsources = new HashMap<String,SQLiteDataSource>();
	private Map<String,Connection> conexiones = new HashMap<String,Connection>();
	private static DBConex instance = new DBConex();
	
	private DBConex(){
		
	}		
	
	/**
	 * Only codLibro "140000" gives folder RVIE and file usuario.sqlite, and any other code gives
	 * RCE and usuariorce.sqlite; e.g. "080000", R, P gives
	 * RUTA_APP/data/usuario/R/RCE/P/usuariorce.sqlite.
	 */
	public static String obtenerRutaBD(String ruc, String codLibro, String periodo) {
		String desCodLibro = "RVIE";
		if(!codLibro.equals("140000")){
			desCodLibro = "RCE";
		}		
		String fileFullPath = Parametros.RUTA_APP+"/data/usuario/"+ruc+"/"+desCodLibro+"/"+periodo+"/";
		String bdName= (codLibro.equals("140000"))?"usuario.sqlite":"usuariorce.sqlite";
		LOGGER.debug("Ruta de Base datos:"+fileFullPath+bdName);
		return fileFullPath+bdName;
	}
	
	
	public SQLiteDataSource getConexionUsuario(String key){
		
		if(datsources.containsKey(key)){
	        LOGGER.info("Ya existe la conexion base datos: "+key);
			return datsources.get(key);
		}
		// Parts are read as codLibro, ruc, periodo, which is the order the KeyUsu overloads build.
		String[] keys = key.split("-");
		
		SQLiteDataSource dataSource = new SQLiteDataSource();
		dataSource.setUrl("jdbc:sqlite:" + obtenerRutaBD(keys[1],keys[0],keys[2]));
		SQLiteConfig config = new SQLiteConfig();
	    config.setSharedCache(true); // Habilitación del uso de caché compartida
	    dataSource.setConfig(config);
		datsources.put(key,dataSource);
        LOGGER.info("se crea la conexion base datos: "+key);
		return dataSource;
	}
	
	public Connection getConexion(KeyUsu keyUsu){
		String key = ""+keyUsu.getCodLibro()+"-"+keyUsu.getNumRuc()+"-"+keyUsu.getPerTribu();
		return getConexion(key);
	}
	
	public Connection getConexion(String key){
		try{
			// A cached connection is reused only while it is open, and a closed or null entry is
			// dropped and reopened.
			if(conexiones.containsKey(key)) {
				Connection cn = conexiones.get(key);
				if(cn!=null && !cn.isClosed()) {
					return conexiones.get(key);
				}else {
					conexiones.remove(key);
				}	
				
			}
			String[] keys = key.split("-");
			
			Class.forName("org.sqlite.JDBC");
			String dataBaseUrl = "jdbc:sqlite:" + obtenerRutaBD(keys[1],keys[0],keys[2]);
			Connection cn = DriverManager.getConnection(dataBaseUrl );
			conexiones.put(key,cn);
	        LOGGER.debug("-- Conexion de Base de Datos Publica, !Correcta --");
			return cn;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	
	public SQLiteDataSource getConexionUsuario(KeyUsu keyUsu){
		String key = ""+keyUsu.getCodLibro()+"-"+keyUsu.getNumRuc()+"-"+keyUsu.getPerTribu();
		return getConexionUsuario(key);
	}
	
	
	public static DBConex getInstance(){
		if(instance==null){
			instance = new DBConex();
		}
		return instance;
	}

	
	
}
