/*
 * Hands out SQLite JDBC connections: one shared connection to the app-wide integrador.sqlite, and
 * one cached connection per book code, RUC and period, each to its own file under the app folder.
 * Before connecting, a missing database file is created by copying a seed database from the
 * classpath. The driver class and URL prefix come from SqliteProperty.properties, loaded once in
 * the singleton's private constructor. Connections are cached in a plain HashMap and reopened when
 * found closed.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorCargando;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.KeyUsu;

public class DBConex {
	
	private static final Logger LOGGER = Logger.getLogger(ControladorCargando.class);
	
	public static final String CARPETA_DATA= "/data/usuario/";	

	public static final String COD_FORMULARIO_RVIE = "140000";
	private static DBConex instance =  new DBConex();
	private Connection conexionPublica;	
	private Map<String,Connection> conexiones ;
	/**
	 * Any error while loading the properties is swallowed, leaving this empty so getProperty
	 * returns null later.
	 */
	Properties sqliteProperties = new Properties();
	private DBConex(){
		conexiones = new HashMap<>();
		try {
			final InputStream in = DBConex.class
					.getResourceAsStream("/properties/SqliteProperty.properties");
			sqliteProperties.load(in);

		} catch (Exception e) {

		}
	}

	public static String obtenerRutaBD() {
		return IntegradorDesktopApp.pathApp + File.separator + "data" + File.separator + "integrador.sqlite";
	}
	
	/**
	 * Any code other than "140000" maps to the RCE folder and usuariorce.sqlite; RUC 20123456789
	 * with code 140000 gives pathApp + "/data/usuario/20123456789/RVIE/<periodo>/usuario.sqlite".
	 */
	public static String obtenerRutaBD(String ruc, String codLibro, String periodo) {
		String desCodLibro = "RVIE";
		if (!codLibro.equals(COD_FORMULARIO_RVIE)) {
			desCodLibro = "RCE";
		}
		String fileFullPath = IntegradorDesktopApp.pathApp+CARPETA_DATA + ruc + "/" +desCodLibro+ "/"+periodo+"/";
		String bdName = (codLibro.equals(COD_FORMULARIO_RVIE))?"usuario.sqlite":"usuariorce.sqlite";
		LOGGER.debug("Ruta de Base datos:"+fileFullPath+bdName);
		return fileFullPath+bdName;		
	}
	
	
	/**
	 * Opened lazily once; if the seed copy fails, null is returned and the next call tries again.
	 */
	public Connection getConexionPublica() throws Exception {		
		if (null == conexionPublica) {
			try {

				if (verificarExistencia_BD_Publica( obtenerRutaBD(), "/bdinicial/integrador.sqlite")) {
					initConexionPublica();
				}
			} catch (Exception e) {
				throw e;
			}
		}
		return conexionPublica;
	}
	
	public Connection getConexion(KeyUsu keyUsu) {
		// Key format "codLibro-numRuc-perTribu"; getConexion(String) splits on "-" by that order,
		// so no part may contain a hyphen.
		String key = "" + keyUsu.getCodLibro() + "-" + keyUsu.getNumRuc() + "-" + keyUsu.getPerTribu();
		return getConexion(key);
	}
	
	public Connection getConexion(String key) {		
		Connection cn=null;	
		try {
			if(conexiones.containsKey(key)){	
				cn = conexiones.get(key);
				// A cached connection found closed is dropped and a new one opened below.
				if(cn!=null && !cn.isClosed())
					return conexiones.get(key);
				else
					conexiones.remove(key);
			}
			String[] keys = key.split("-");
			String rutaBd = obtenerRutaBD(keys[1],keys[0],keys[2]);
			String bdInicial = (keys[0].equals(COD_FORMULARIO_RVIE))?"/bdinicial/usuario.sqlite":"/bdinicial/usuariorce.sqlite";
			if( !verificarExistencia_BD_Publica(rutaBd,bdInicial) )
				return null;	
			String prefixConexion = sqliteProperties.getProperty("prefixConexion");	
			Class.forName (sqliteProperties.getProperty("driverDB"));		
			String dataBaseUrl = prefixConexion+ rutaBd;
			cn = DriverManager.getConnection(dataBaseUrl+"?journal_mode=WAL&synchronous=OFF&journal_size_limit=500");
			conexiones.put(key, cn);
			LOGGER.debug("-- Conexion de Base de Datos Publica, !Correcta¡ --");
			return  cn;			
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	

	private void initConexionPublica() throws Exception {
		String dbName = obtenerRutaBD( );
		String prefixConexion = sqliteProperties.getProperty("prefixConexion");	
		Class.forName (sqliteProperties.getProperty("driverDB"));		
		String dataBaseUrl = prefixConexion+ dbName;
		conexionPublica= DriverManager.getConnection(dataBaseUrl);
	}
	
	/**
	 * Returns true when the file already exists or the seed copy finished, false on any exception,
	 * including a missing seed resource, whose null stream throws on read.
	 */
	private boolean verificarExistencia_BD_Publica( String rutaBd,String rutaBdInicial){
		try
		{
			File file= new File(rutaBd);
			if(!file.exists()){			
				// Copia la base de datos inicial empaquetada como recurso
				file.getParentFile().mkdirs();
				try (InputStream in = getClass().getResourceAsStream(rutaBdInicial);OutputStream salida = new FileOutputStream(file)) {
			         byte[] buf = new byte[1024];
			         int len;
			         while ((len = in.read(buf)) > 0){
			            salida.write(buf, 0, len);
			         }		         
			      }
				 			
			}			
		}
		catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public static DBConex getInstance(){
		if(instance == null)
			instance = new DBConex();
		return instance;
	}


}
