package persistence.api.sqlite.model.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.sqlite.SQLiteConfig;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Manejador de conexiones a las bases SQLite
 */
public class DBConex {

	private static final Logger LOGGER = Logger.getLogger(DBConex.class);	
	
	public static String PATH_APP = "";
	public static String CARPETA_DATA = "/data/usuario/";
	public static String DRIVER_DB = "org.sqlite.JDBC";
	public static String PREFIX_CONEXION = "jdbc:sqlite:";
	public static boolean VALIDA_EXISTE_BD = true;
	public static boolean IS_MASIVO = false;
	public static String RUTA_BD_INICIAL_PUBLICA = "/bdinicial/integrador.sqlite";
	
	public static String NOMBRE_USU_BD = "";
	public static String NOMBRE_CLAVE_BD = "";
	public static final String COD_FORMULARIO_RVIE = "140000";
	
	public static String NOMBRE_BD_PUBLICA = "integrador.sqlite";
	public static String NOMBRE_BD_RCE = "usuariorce.sqlite";
	public static String NOMBRE_BD_RVIE = "usuario.sqlite";
	public static String NOMBRE_BD_MASIVO = "dbmasivo";

	/**
	 * One open connection per key, shared by every caller; the map and the singleton are not
	 * synchronized.
	 */
	private static Map<String, Connection> conexiones = new HashMap<String, Connection>();
	private static DBConex instance = null;
	
	private DBConex(){
		
	}
	
	/**
	 * Lazy singleton with no locking, so two threads calling it at the same moment could each
	 * create an instance.
	 */
	public static DBConex getInstance(){
		if(instance== null){
			instance = new DBConex();
		}
		return instance;
	}

	/**
	 * Ruta del archivo de la base de datos publica
	 * @return
	 */
	public static String obtenerRutaBDPublica() {
		return PATH_APP + CARPETA_DATA  + NOMBRE_BD_PUBLICA;
	}

	/**
	 * Ruta del archivo de la base del libro (RVIE o RCE) para el ruc y periodo
	 * @param ruc
	 * @param codLibro
	 * @param periodo
	 * @return
	 */
	public static String obtenerRutaBDSire(String ruc, String codLibro, String periodo) {
		// Any book code other than COD_FORMULARIO_RVIE is treated as RCE, both for the folder and
		// for the file name.
		String desCodLibro = codLibro.equals(COD_FORMULARIO_RVIE) ? "RVIE" : "RCE";
		String bdName = codLibro.equals(COD_FORMULARIO_RVIE) ? NOMBRE_BD_RVIE : NOMBRE_BD_RCE;
		// For example ruc R, code 140000 and period P give PATH_APP +
		// "/data/usuario/R/RVIE/P/usuario.sqlite".
		String fileFullPath = PATH_APP + CARPETA_DATA + ruc + "/" + desCodLibro + "/" + periodo + "/";
		return fileFullPath + bdName;
	}
	
	/**
	 * Retorna la conexion a la base del libro y periodo, abriendola si no esta activa
	 * @param keyUsu
	 * @return
	 * @throws Exception
	 */
	public Connection getConexionSire(KeyUsu keyUsu) throws Exception {
		// Key has the form code-ruc-period; closeConexion(KeyUsu) builds it the same way, so the
		// two must stay in step.
		String key = "" + keyUsu.getCodLibro() + "-" + keyUsu.getNumRuc() + "-" + keyUsu.getPerTribu();
		LOGGER.debug("keyBd::" + key);
		
		String rutaBd = obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu());
		LOGGER.debug("" + rutaBd);
		
		String resourcesCopyBd = keyUsu.getCodLibro().equals(COD_FORMULARIO_RVIE) 
				? "/bdinicial/usuario.sqlite" : "/bdinicial/usuariorce.sqlite";
		
		return initConexion(key, rutaBd, resourcesCopyBd);
	}

	
	public Connection getConexionPublica() throws Exception {
		String keyBd = "integrador";
		return getConexionPublica(keyBd);
	}

	public Connection getConexionPublica(String keyBd) throws Exception {
		String rutaBd = obtenerRutaBDPublica();
		return initConexion(keyBd, rutaBd, RUTA_BD_INICIAL_PUBLICA);
	}


	public Connection initConexion(String keyBd, String rutaDbName) throws Exception {
		return initConexion(keyBd, rutaDbName, null);
	}
	
	/**
	 * Inicia una conexion a partir de un nombre de la base y si no existe le clona desde el resources
	 * @param keyBd
	 * @param rutaDbName
	 * @param resourcesCopyBd
	 * @return
	 * @throws Exception
	 */
	public Connection initConexion(String keyBd, String rutaDbName, String resourcesCopyBd) throws Exception {
		// A closed connection left in the map is dropped and reopened instead of being handed
		// back.
		if (conexiones.containsKey(keyBd)) {
			Connection cn = conexiones.get(keyBd);
			if(cn!=null && cn.isClosed() == false){
				LOGGER.debug("db:conexion db existente y abierto: " + keyBd);
				return conexiones.get(keyBd);
			} else {
				if(cn!=null && cn.isClosed() == true){
					cn = null;
				}
			}
			conexiones.remove(keyBd);
		}

		// The database file is copied from the bundled resource only when this check is on and a
		// resource path is given.
		if(VALIDA_EXISTE_BD && (resourcesCopyBd!=null && resourcesCopyBd.length()>0) ){
			DBConex.verificarExistenciaBDPublica(rutaDbName, resourcesCopyBd);
		}
		Class.forName(DRIVER_DB);
		String dataBaseUrl = PREFIX_CONEXION + rutaDbName;
		SQLiteConfig config = new SQLiteConfig();
		// The 30000 ms busy timeout makes a call wait up to 30 seconds for a lock instead of
		// failing at once.
		config.setLockingMode(SQLiteConfig.LockingMode.NORMAL);
		config.setBusyTimeout(30000);
		Connection cn;
		// The bulk-load settings apply when IS_MASIVO is set or the key is dbmasivo.
		if (IS_MASIVO == false && NOMBRE_BD_MASIVO.equals(keyBd) == false) {
			// Backslashes are turned into slashes so Windows paths still form a valid JDBC URL.
			cn = DriverManager.getConnection(dataBaseUrl.replace("\\", "/"), config.toProperties());
			LOGGER.debug("db:conexion db abierto: " + keyBd + "-" + dataBaseUrl);
		} else {
			config.setPageSize(32768);
			// With journaling and sync both off, a crash in the middle of a load can leave the
			// file corrupt; speed is gained at that cost.
			config.setJournalMode(SQLiteConfig.JournalMode.OFF);
			config.setSynchronous(SQLiteConfig.SynchronousMode.OFF);
			config.setCacheSize(1000000);
			cn = DriverManager.getConnection(dataBaseUrl.replace("\\", "/"), config.toProperties());
			LOGGER.debug("db:conexion db abierto: " + keyBd + "-" + dataBaseUrl);
			// The flag is cleared after one bulk connection, so each bulk load has to set it
			// again.
			IS_MASIVO = false;
		}
		conexiones.put(keyBd, cn);
		return cn;
	}

	/**
	 * Cierra una conexion de la base de datos
	 * 
	 * @param keyBd
	 * @throws Exception
	 */
	public void closeConexion(String keyBd) throws Exception {
		// Unknown keys are ignored; a key that is present is always removed, whether its
		// connection was open or not.
		if (conexiones.containsKey(keyBd)) {
			Connection cn = conexiones.get(keyBd);
			if(cn!=null && cn.isClosed() == false){
				cn.close();
				cn = null;
			} else {
				if(cn!=null && cn.isClosed() == true){
					cn = null;
				}
			}
			conexiones.remove(keyBd);
			LOGGER.debug("db:conexion base datos cerrado: " + keyBd);
		}
	}

	/**
	 * Sobrecarga para cerrar una conexion
	 * @param keyUsu
	 * @throws Exception
	 */
	public void closeConexion(KeyUsu keyUsu) throws Exception {
		String key = "" + keyUsu.getCodLibro() + "-" + keyUsu.getNumRuc() + "-" + keyUsu.getPerTribu();
		closeConexion(key);
	}
	
	/**
	 * Metodo que clona la base de datos inicial a una ruta designada
	 * 
	 * @param rutaBd - Ruta destino donde se clonara la base
	 * @param rutaBdInicial - Ruta original y donde se encuentra el .sqlite a clonar
	 * @return true: si ya existia o se creo, false: ocurrio un error inesperado
	 */
	public static boolean verificarExistenciaBDPublica(String rutaBd, String rutaBdInicial) {
		// Copies the bundled database only when the target file is missing, creating its parent
		// folders first; any failure is printed and turns into false.
		try {
			File file = new File(rutaBd);
			if (!file.exists()) {
				File carpeta = new File(file.getParent());
				if (!carpeta.exists()) {
					carpeta.mkdirs();
				}
				
				InputStream in = DBConex.class.getResourceAsStream(rutaBdInicial);
				try (OutputStream salida = new FileOutputStream(file)) {
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						salida.write(buf, 0, len);
					}
					LOGGER.debug("db:Crea archivo db -> " + rutaBd + " desde " + rutaBdInicial);
				} finally {
					if (in != null) {
						in.close();
					}
				}
			} else {
				LOGGER.debug("db:existe base datos: " + rutaBd);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}


}
