/*
 * Opens and caches SQLite connections for the application: one shared database under the app's
 * data folder, and one database per book, numRuc and period under data/usuario. Before a
 * connection is opened, a missing database file is created by copying a packaged initial database
 * from the classpath. The driver class and URL prefix come from a properties file read once when
 * the singleton is built, so both connection paths depend on it.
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

    private final static Logger LOGGER = Logger.getLogger(ControladorCargando.class);
    /**
     * Relative folder appended directly to pathApp; its leading and trailing slashes build the
     * per-user path without extra separators.
     */
    public static final String CARPETA_DATA = "/data/usuario/";
    /**
     * Book code that selects the RVIE folder and usuario.sqlite; every other code maps to RCE and
     * usuariorce.sqlite.
     */
    public static final String COD_FORMULARIO_RVIE = "140000";
    /**
     * Created when the class loads, so the properties file is read once and the connection cache
     * is shared by all callers of getInstance.
     */
    private static DBConex instance = new DBConex();
    private Connection conexionPublica;
    /**
     * Open connections keyed by {codLibro}-{ruc}-{periodo}, reused for as long as they stay open.
     */
    private Map<String, Connection> conexiones = new HashMap<String, Connection>();
    Properties sqliteProperties = new Properties();


    private DBConex() {
        try {
            InputStream in = DBConex.class.getResourceAsStream("/properties/SqliteProperty.properties");
            // Any load failure is ignored and leaves the properties empty, so a later driver
            // lookup with a null name throws.
            sqliteProperties.load(in);
        } catch (Exception e) {
        }

    }

    public static String obtenerRutaBD() {
        return IntegradorDesktopApp.pathApp + File.separator + "data" + File.separator + "integrador.sqlite";
    }

    /**
     * Example: ruc 123, codLibro 140000 and periodo P1 give
     * pathApp/data/usuario/123/RVIE/P1/usuario.sqlite; any other codLibro gives
     * pathApp/data/usuario/123/RCE/P1/usuariorce.sqlite.
     */
    public static String obtenerRutaBD(String ruc, String codLibro, String periodo) {
        String desCodLibro = "RVIE";
        if (!codLibro.equals(COD_FORMULARIO_RVIE)) desCodLibro = "RCE";
        String fileFullPath = IntegradorDesktopApp.pathApp + CARPETA_DATA + ruc + "/" + desCodLibro + "/" + periodo + "/";
        String bdName = codLibro.equals(COD_FORMULARIO_RVIE) ? "usuario.sqlite" : "usuariorce.sqlite";
        LOGGER.debug("Ruta de Base datos:" + fileFullPath + bdName);
        return fileFullPath + bdName;

    }

    public Connection getConexionPublica() throws Exception {
        // Opened once and then reused. If the initial copy fails, the field stays null, null is
        // returned, and the next call tries again.
        if (null == conexionPublica) {
            try {
                if (verificarExistencia_BD_Publica(obtenerRutaBD(), "/bdinicial/integrador.sqlite")) {
                    initConexionPublica();
                }
            } catch (Exception e) {
                throw e;
            }
        }
        return conexionPublica;
    }

    public Connection getConexion(KeyUsu keyUsu) {
        // The order codLibro, numRuc, perTribu matches what getConexion(String) splits on, so none
        // of the three values may contain a hyphen.
        String key = "" + keyUsu.getCodLibro() + "-" + keyUsu.getNumRuc() + "-" + keyUsu.getPerTribu();
        return getConexion(key);
    }

    /**
     * Param key : {codLibro}-{ruc}-{periodo}
     */
    public Connection getConexion(String key) {
        try {
            if (conexiones.containsKey(key)) {
                Connection cn = conexiones.get(key);
                if (cn != null && !cn.isClosed()) {// una conexion nula o cerrada se descarta y se crea nuevamente
                    return conexiones.get(key);
                }
                // Drops the stale entry so the new connection opened below takes its slot.
                conexiones.remove(key);
            }
            // For the key 140000-123-P1, keys[0] is the book code 140000, keys[1] the ruc 123 and
            // keys[2] the period P1; obtenerRutaBD expects ruc first, hence the reordering.
            String[] keys = key.split("-");
            String rutaBd = obtenerRutaBD(keys[1], keys[0], keys[2]);
            String bdInicial = keys[0].equals(COD_FORMULARIO_RVIE) ? "/bdinicial/usuario.sqlite" : "/bdinicial/usuariorce.sqlite";

            // Returns null without opening anything when the database file neither exists nor
            // could be copied.
            if (!verificarExistencia_BD_Publica(rutaBd, bdInicial)) {
                return null;
            }
            String prefixConexion = sqliteProperties.getProperty("prefixConexion");
            Class.forName(sqliteProperties.getProperty("driverDB"));
            String dataBaseUrl = prefixConexion + rutaBd;
            Connection cn = DriverManager.getConnection(dataBaseUrl);
            conexiones.put(key, cn);
            LOGGER.debug("-- Conexion de Base de Datos Publica, Correcta --");
            return cn;
        } catch (Exception ex) {
            // Any error, including a missing driver class or a key with fewer than three parts, is
            // printed and becomes a null result.
            ex.printStackTrace();
        }
        return null;
    }

    private void initConexionPublica() throws Exception {
        String dbName = obtenerRutaBD();
        String prefixConexion = sqliteProperties.getProperty("prefixConexion");
        Class.forName(sqliteProperties.getProperty("driverDB"));
        String dataBaseUrl = prefixConexion + dbName;
        conexionPublica = DriverManager.getConnection(dataBaseUrl);
    }

    /**
     * Copies the packaged resource only when the target is absent; an existing file is never
     * overwritten. Missing parent folders are created first.
     */
    private boolean verificarExistencia_BD_Publica(String rutaBd, String rutaBdInicial) {
        try {
            File file = new File(rutaBd);
            if (!file.exists()) {
                // copia la base inicial empaquetada en el destino
                file.getParentFile().mkdirs();
                try (InputStream in = getClass().getResourceAsStream(rutaBdInicial);
                     OutputStream salida = new FileOutputStream(file)) {
                    int len;
                    byte[] buf = new byte[1024];
                    // read returns -1 at end of stream, which ends the loop; try-with-resources
                    // closes both streams even when copying throws.
                    while ((len = in.read(buf)) > 0) {
                        salida.write(buf, 0, len);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a folder that cannot be written, yields false, which callers
            // treat as having no database.
            return false;
        }
        return true;
    }

    public static DBConex getInstance() {
        if (instance == null) instance = new DBConex();
        return instance;
    }


}
