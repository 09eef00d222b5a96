/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.dao.sqlite;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import persistence.api.sqlite.model.util.GenericDao;
import contribuyente3.registro.ssppclient.integrador.main.IntegradorDesktopApp;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

/**
 * Base de los DAO del cliente: la base SQLite data/ssppclient.sqlite junto al cliente, creada con
 * /bdinicial/ssppclient.sql la primera vez. Las fechas se guardan como texto yyyy-MM-dd HH:mm:ss.
 */
public abstract class DAOSqlite extends GenericDao {

    private static final Logger LOGGER = Logger.getLogger(DAOSqlite.class);
    private static final String KEY_BD = "ssppclient";
    public static final String SCRIPT_BD_INICIAL = "/bdinicial/ssppclient.sql";
    private static final String FORMATO_FECHA = "yyyy-MM-dd HH:mm:ss";

    /**
     * Una fila del resultado convertida en modelo.
     */
    protected interface Mapeo<T> {
        T crear(ResultSet rs) throws SQLException;
    }

    public static File rutaBD() {
        return new File(IntegradorDesktopApp.carpetaCliente(), "data" + File.separator + "ssppclient.sqlite");
    }

    /**
     * La conexion compartida a la base del cliente; crea las tablas si la base es nueva.
     */
    protected Connection conexion() throws ExceptionSinPermiso {
        File bd = rutaBD();
        try {
            bd.getParentFile().mkdirs();
            Connection cn = getConnection(KEY_BD, bd.getPath());
            synchronized (cn) {
                try (Statement st = cn.createStatement();
                        ResultSet rs = st.executeQuery("SELECT count(*) FROM sqlite_master WHERE name = 'CATALOGO'")) {
                    if (rs.getInt(1) == 0) {
                        ejecutarScript(cn);
                    }
                }
            }
            return cn;
        } catch (Exception e) {
            throw new ExceptionSinPermiso("NO SE PUDO ABRIR LA BASE " + bd, e);
        }
    }

    /**
     * Ejecuta el script inicial (sentencias terminadas en ';' al final de linea) en una transaccion.
     */
    public static void ejecutarScript(Connection cn) throws Exception {
        String script;
        try (BufferedReader br = new BufferedReader(new InputStreamReader(
                DAOSqlite.class.getResourceAsStream(SCRIPT_BD_INICIAL), StandardCharsets.UTF_8))) {
            script = br.lines().filter(l -> !l.trim().startsWith("--")).collect(Collectors.joining("\n"));
        }
        boolean auto = cn.getAutoCommit();
        cn.setAutoCommit(false);
        try (Statement st = cn.createStatement()) {
            for (String sentencia : script.split(";\\s*\\n")) {
                if (!sentencia.trim().isEmpty()) {
                    st.execute(sentencia.trim().replaceAll(";$", ""));
                }
            }
            cn.commit();
            LOGGER.info("BASE DEL CLIENTE CREADA: " + SCRIPT_BD_INICIAL);
        } catch (SQLException e) {
            cn.rollback();
            throw e;
        } finally {
            cn.setAutoCommit(auto);
        }
    }

    protected <T> List<T> consultar(String sql, Mapeo<T> mapeo, Object... params) throws ExceptionBD, ExceptionSinPermiso {
        Connection cn = conexion();
        synchronized (cn) {
            try (PreparedStatement ps = preparar(cn, sql, params); ResultSet rs = ps.executeQuery()) {
                List<T> lista = new ArrayList<>();
                while (rs.next()) {
                    lista.add(mapeo.crear(rs));
                }
                return lista;
            } catch (SQLException e) {
                throw new ExceptionBD("ERROR EN LA CONSULTA: " + sql, e);
            }
        }
    }

    protected <T> T consultarUno(String sql, Mapeo<T> mapeo, Object... params) throws ExceptionBD, ExceptionSinPermiso {
        List<T> lista = consultar(sql, mapeo, params);
        return lista.isEmpty() ? null : lista.get(0);
    }

    protected int actualizar(String sql, Object... params) throws ExceptionBD, ExceptionSinPermiso {
        Connection cn = conexion();
        synchronized (cn) {
            try (PreparedStatement ps = preparar(cn, sql, params)) {
                return ps.executeUpdate();
            } catch (SQLException e) {
                throw new ExceptionBD("ERROR EN LA ACTUALIZACION: " + sql, e);
            }
        }
    }

    private PreparedStatement preparar(Connection cn, String sql, Object... params) throws SQLException {
        PreparedStatement ps = cn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            Object p = params[i];
            if (p instanceof Date) {
                p = new SimpleDateFormat(FORMATO_FECHA).format((Date) p);
            } else if (p instanceof Character) {
                p = p.toString();
            }
            ps.setObject(i + 1, p);
        }
        return ps;
    }

    protected static Date fecha(ResultSet rs, String columna) throws SQLException {
        String valor = rs.getString(columna);
        try {
            return valor == null ? null : new SimpleDateFormat(FORMATO_FECHA).parse(valor);
        } catch (ParseException e) {
            throw new SQLException("FECHA NO VALIDA EN " + columna + ": " + valor, e);
        }
    }

    protected static Integer entero(ResultSet rs, String columna) throws SQLException {
        int valor = rs.getInt(columna);
        return rs.wasNull() ? null : valor;
    }
}
