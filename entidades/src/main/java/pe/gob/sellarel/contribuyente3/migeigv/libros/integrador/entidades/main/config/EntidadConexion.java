/*
 * Opens and hands out JDBC connections to several database files: a shared public database, a
 * per-user database chosen by ruc, formulario and periodo, a second handle to that same user file,
 * and any external file passed in. The driver class, URL prefix and file names come from a static
 * Properties object that is loaded from the classpath on first use. The public and user files are
 * created when absent by copying template databases from the classpath, and only then connected.
 * The public and user connections are cached on one shared instance from getInstance(), while the
 * alternative and external getters open a fresh connection on every call.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.commons.dbutils.DbUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

public class EntidadConexion implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(EntidadConexion.class);

    private static final long serialVersionUID = 1L;

    private Connection conexionPublica;
    private Connection conexionUsuario;
    private Connection conexionUsuarioAltenativo;
    /**
     * Static and shared by every instance; it stays null until getProperties() first needs it.
     */
    private static Properties properties;
    private static EntidadConexion instance;
    private Connection conexionExterna;

    private static void initProperties() throws ExceptionArchivos {
        try {
            InputStream in;

            in = EntidadConexion.class.getResourceAsStream("/configuracion/SqliteProperty.properties");
            // The empty Properties is stored before load runs, so if load fails with an
            // IOException the field stays non-null and later getProperties() calls return the
            // empty object instead of trying again.
            setProperties(new Properties());
            getProperties().load(in);

        } catch (IOException ex) {

            throw new ExceptionArchivos("Error en Lectura de Propiedades :: No se pudo cargar /configuracion/SqliteProperty.properties", ex);
        }
    }

    public void cerrarConexion() throws ExceptionBD {
        try {
            // DbUtils.closeQuietly swallows the SQLException from close, so this catch handles
            // only other runtime failures.
            DbUtils.closeQuietly(conexionPublica);
            conexionPublica = null;
        } catch (Exception e) {
            throw new ExceptionBD("Error en Base de Datos :: No se pudo Cerrar Session", e);
        }
    }

    public void cerrarConexionUsuario() throws ExceptionBD {
        try {
            DbUtils.closeQuietly(conexionUsuario);
            // Only the singleton reference is dropped, so the next getInstance() builds a new
            // object whose user connection starts out null and is opened again.
            instance = null;
        } catch (Exception e) {
            throw new ExceptionBD("Error en Base de Datos :: No se pudo Cerrar Session usuario", e);
        }
    }

    public void cerrarConexionUsuarioAlternativo() throws ExceptionBD {
        try {
            // This closes only the connection stored by the latest getConexionUsuarioAlternativo
            // call.
            DbUtils.closeQuietly(conexionUsuarioAltenativo);
        } catch (Exception e) {
            throw new ExceptionBD("Error en Base de Datos :: No se pudo Cerrar Session usuario", e);
        }
    }

    private boolean verificarExistencia_BD_Publica() throws ExceptionArchivos {

        try {

            File file = new File(Util.getRutaBD_Publica());

            if (!file.exists()) {
                // Copia la base de datos inicial empaquetada en el classpath
                try (InputStream in = getClass().getResourceAsStream("/bdinicial/integrador.sqlite");
                        OutputStream salida = new FileOutputStream(file)) {
                    // The loop copies the template in 1024-byte chunks: a 2500-byte template is
                    // written as 1024, 1024 and 452 bytes, and then read returns -1 and the loop
                    // stops.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        salida.write(buf, 0, len);
                    }
                }
            }
            // Returns true whenever no exception occurred, whether or not a copy was made; false
            // is never returned.
            return true;
        } catch (IOException e) {
            throw new ExceptionArchivos("Error en Lectura e Inicializacion de Base de Datos :: /bdinicial/integrador.sqlite", e);
        } catch (Exception e) {
            throw new ExceptionArchivos("Error no Identificado :: /bdinicial/integrador.sqlite", e);
        }
    }

    private void initConexionPublica() throws ExceptionBD, ExceptionArchivos {

        try {

            // The JDBC URL is prefixConexion followed by this path, so a prefix P, folder D and
            // name N give "P" + "D/N".
            String dbName = Util.getRutaBD() + "/" + getProperties().getProperty("dataBaseName");
            String driverName = getProperties().getProperty("driverDB");
            String prefixConexion = getProperties().getProperty("prefixConexion");

            // The driver class is loaded before each connect so that DriverManager can find a
            // driver for the prefix.
            Class.forName(driverName);

            String dataBaseUrl = prefixConexion + dbName;
            conexionPublica = DriverManager.getConnection(dataBaseUrl);

        } catch (ClassNotFoundException | SQLException | NullPointerException ex) {
            // Catching NullPointerException covers a missing driverDB key, since
            // Class.forName(null) throws it, and reports that as a connection error.
            throw new ExceptionBD("Error de Conexion :: Base de Datos Publica ", ex);
        }
    }

    public Connection getConexionPublica() throws ExceptionArchivos, ExceptionBD {

        // The public connection is opened once and cached; after cerrarConexion() the field is
        // cleared, so the next call opens a new connection.
        if (null == conexionPublica) {
            try {
                if (verificarExistencia_BD_Publica()) {
                    initConexionPublica();
                }
            } catch (ExceptionArchivos | ExceptionBD e) {
                throw e;
            }
        }
        return conexionPublica;
    }

    private boolean verificarExistencia_BD_Usuario(String ruc, String formulario, String periodo) throws ExceptionArchivos {
        String rutaBD = null;
        try {

            // The user database file is checked first, and only when it is absent are its folder
            // and template copy prepared.
            File file = new File(Util.getRutaBD_Usuario(ruc, formulario, periodo));

            if (!file.exists()) {

                File carpeta = new File(Util.getRutaBD_ruc(ruc, formulario, periodo));
                if (!carpeta.exists()) {
                    // Creates any missing parent folders so the FileOutputStream below can create
                    // the file; the result of mkdirs is not checked.
                    carpeta.mkdirs();
                }
                // RVIE and RCE each get their own template database, so the new file starts with
                // the schema for that form.
                if (formulario.equals("RVIE")) {
                    rutaBD = "/bdinicial/usuario.sqlite";
                } else if (formulario.equals("RCE")) {
                    rutaBD = "/bdinicial/usuariorce.sqlite";
                }

                try (InputStream in = getClass().getResourceAsStream(rutaBD);
                        OutputStream salida = new FileOutputStream(file)) {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        salida.write(buf, 0, len);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            // rutaBD is included in the message so the caller sees which template failed to copy.
            throw new ExceptionArchivos("Error en Lectura e Inicializacion de Base de Datos :: " + rutaBD, e);
        } catch (Exception e) {
            throw new ExceptionArchivos("Error no Identificado :: " + rutaBD, e);
        }
    }

    private void initConexionUsuario(String ruc, String formulario, String periodo) throws ExceptionBD, ExceptionArchivos {

        try {

            String bdNameBundle = null;
            // The property key follows the same RVIE/RCE choice as the template in
            // verificarExistencia_BD_Usuario, so the connected file name matches the file that was
            // seeded.
            if (formulario.equals("RVIE")) {
                bdNameBundle = "dataBaseNameUsuario";
            } else if (formulario.equals("RCE")) {
                bdNameBundle = "dataBaseNameUsuarioRCE";
            }

            String dbName = Util.getRutaBD_ruc(ruc, formulario, periodo) + "/" + getProperties().getProperty(bdNameBundle);
            String driverName = getProperties().getProperty("driverDB");
            String prefixConexion = getProperties().getProperty("prefixConexion");

            Class.forName(driverName);
            String dataBaseUrl = prefixConexion + dbName;
            conexionUsuario = DriverManager.getConnection(dataBaseUrl);

        } catch (ClassNotFoundException | SQLException | NullPointerException ex) {
            throw new ExceptionBD("Error de Conexion :: Base de Datos Usuario ", ex);
        }
    }

    /**
     * Builds the same user database URL as initConexionUsuario but stores the result in a separate
     * field, so the cached user connection is left untouched.
     */
    private void initConexionUsuarioAltenativo(String ruc, String formulario, String periodo) throws ExceptionBD, ExceptionArchivos {

        try {

            String bdNameBundle = null;
            if (formulario.equals("RVIE")) {
                bdNameBundle = "dataBaseNameUsuario";
            } else if (formulario.equals("RCE")) {
                bdNameBundle = "dataBaseNameUsuarioRCE";
            }

            String dbName = Util.getRutaBD_ruc(ruc, formulario, periodo) + "/" + getProperties().getProperty(bdNameBundle);
            String driverName = getProperties().getProperty("driverDB");
            String prefixConexion = getProperties().getProperty("prefixConexion");

            Class.forName(driverName);
            String dataBaseUrl = prefixConexion + dbName;
            conexionUsuarioAltenativo = DriverManager.getConnection(dataBaseUrl);

        } catch (ClassNotFoundException | SQLException | NullPointerException ex) {
            throw new ExceptionBD("Error de Conexion :: Base de Datos Usuario ", ex);
        }
    }

    public Connection getConexionUsuario(String ruc, String formulario, String periodo) throws ExceptionArchivos, ExceptionBD {
        // The cache ignores the arguments: once the connection is open, calls with a different
        // ruc, formulario or periodo return that same connection until setConexionUsuario replaces
        // it or a new instance is used.
        if (null == conexionUsuario) {
            try {
                if (verificarExistencia_BD_Usuario(ruc, formulario, periodo)) {
                    initConexionUsuario(ruc, formulario, periodo);
                }
            } catch (ExceptionArchivos | ExceptionBD e) {
                throw e;
            }
        }
        return conexionUsuario;
    }

    public Connection getConexionUsuarioAlternativo(String ruc, String formulario, String periodo) throws ExceptionArchivos, ExceptionBD {
        try {
            File file = new File(Util.getRutaBD_Usuario(ruc, formulario, periodo));
            // Unlike getConexionUsuario, this getter never seeds a missing file; it returns null
            // when the user database does not exist yet.
            if (!file.exists()) {
                return null;
            }
            // A new connection is opened on every call and replaces the one held in the field.
            initConexionUsuarioAltenativo(ruc, formulario, periodo);

        } catch (ExceptionArchivos | ExceptionBD e) {
            throw e;
        }
        return conexionUsuarioAltenativo;
    }

    private void initConexionExterna(File arch_conexionExterna) throws ExceptionBD, ExceptionArchivos {

        try {

            // The given file's absolute path goes straight into the URL; no template copy or
            // existence check is made here.
            String dbName = arch_conexionExterna.getAbsolutePath();

            String driverName = getProperties().getProperty("driverDB");
            String prefixConexion = getProperties().getProperty("prefixConexion");

            Class.forName(driverName);
            String dataBaseUrl = prefixConexion + dbName;
            conexionExterna = DriverManager.getConnection(dataBaseUrl);

        } catch (ClassNotFoundException | SQLException | NullPointerException ex) {
            throw new ExceptionBD("Error de Conexion :: Base de Datos Externa ", ex);
        }
    }

    public Connection getConexionExterna(File arch_conexionExterna) throws ExceptionBD, ExceptionArchivos {
        try {
            // Opens a fresh connection on every call, overwriting the previous value of
            // conexionExterna.
            initConexionExterna(arch_conexionExterna);
        } catch (ExceptionBD | ExceptionArchivos e) {
            throw e;
        }
        return conexionExterna;
    }

    public static EntidadConexion getInstance() {
        // Created lazily on first request; cerrarConexionUsuario resets it to null, which makes
        // the next call build a new instance.
        if (instance == null) {
            instance = new EntidadConexion();
        }
        return instance;
    }

    public static Properties getProperties() throws ExceptionArchivos {
        // The file is read only while the field is null, so later changes to it are not picked up
        // unless setProperties replaces the object.
        if (properties == null) {
            try {
                initProperties();
            } catch (Exception e) {
                throw e;
            }
        }
        return properties;
    }

    public static void setProperties(Properties properties) {
        EntidadConexion.properties = properties;
    }

    /**
     * Passing null clears the cached user connection, so the next getConexionUsuario call opens a
     * new one with its own arguments.
     */
    public void setConexionUsuario(Connection conexionUsuario) {
        this.conexionUsuario = conexionUsuario;
    }
}
