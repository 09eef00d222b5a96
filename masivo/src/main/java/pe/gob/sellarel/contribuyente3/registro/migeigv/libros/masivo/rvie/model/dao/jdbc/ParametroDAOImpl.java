/*
 * Reads and writes rows of the PARAMETRO table through the KeyUsu connection that GenericDao
 * supplies. Lookups keep only rows with COD_ESTADO = 1 and treat DES_PARAMETRO as pipe-separated
 * text. Depending on the method, they return one segment of it or the whole value. The
 * UPDATE_BD/01 row works as a change flag: actualizarParametroCambioBD writes its COD_ESTADO and
 * verificarCambioBD reads it back. Each method closes its statement and result set but leaves the
 * connection from getConnection open.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.Parametro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ParametroDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class ParametroDAOImpl extends GenericDao implements ParametroDAO {
    PersistenceApi<Parametro> persistence = new PersistenceApi<>(Parametro.class);

    @Override
    public List<Parametro> obtenerDescripInc(KeyUsu keyUsu, String tabla) throws Exception {
        List<Parametro> list = new ArrayList<>();
        Connection conexion = getConnection(keyUsu);
        // tabla is pasted inside IN ( ) rather than bound, so it must already be SQL text, such as
        // quoted table names separated by commas.
        String sentencia = "SELECT COD_PARAMETRO, DES_PARAMETRO FROM PARAMETRO WHERE DES_TABLA IN (" + tabla
                + ") AND COD_ESTADO = 1 ORDER BY DES_PARAMETRO";
        try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                ResultSet result = sqlQuery.executeQuery();) {
            while (result.next()) {
                // split takes a regex, so the pipe must be escaped. The third segment is kept, so
                // every matching DES_PARAMETRO needs at least three segments or the indexing
                // throws. For a|b|c the description is c.
                String[] arrDes = result.getString("DES_PARAMETRO").split("\\|");
                list.add(new Parametro(result.getString("COD_PARAMETRO"), arrDes[2]));
            }
        }

        if (list.isEmpty()) {
            return new ArrayList<>();
        }

        return list;
    }

    @Override
    public String obtenerDescripInc(KeyUsu keyUsu, String tabla, String codParam) throws Exception {
        Connection conexion = getConnection(keyUsu);
        // Unlike the list version, both values are bound here, so tabla is a single table name
        // rather than an IN list.
        String sentencia = "SELECT DES_PARAMETRO FROM PARAMETRO WHERE DES_TABLA = ?  AND COD_PARAMETRO= ? AND COD_ESTADO = 1 ORDER BY DES_PARAMETRO";
        try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);) {
            sqlQuery.setString(1, tabla);
            sqlQuery.setString(2, codParam);
            try (ResultSet result = sqlQuery.executeQuery();) {
                // Only the first row is used; when nothing matches, the method returns an empty
                // string.
                if (result.next()) {
                    String[] arrDes = result.getString("DES_PARAMETRO").split("\\|");
                    return arrDes[2];
                }
            }
        }

        return "";
    }

    @Override
    public List<Parametro> obtenerListaParametros(KeyUsu keyUsu, String tabla) throws Exception {
        Connection conexion = getConnection(keyUsu);
        List<Parametro> list = new ArrayList<>();

        String sentencia = "SELECT COD_PARAMETRO, DES_PARAMETRO FROM PARAMETRO WHERE DES_TABLA IN (" + tabla
                + ") AND COD_ESTADO = 1 ORDER BY DES_PARAMETRO";
        try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                ResultSet result = sqlQuery.executeQuery();) {
            while (result.next()) {
                // Keeps DES_PARAMETRO whole, without splitting, and reads both columns by
                // position.
                list.add(new Parametro(result.getString(1), result.getString(2)));
            }
        } catch (Exception ex) {
            // Any failure is rethrown inside a plain Exception, with the original exception as its
            // cause.
            throw new Exception(ex);
        }

        if (!list.isEmpty()) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public Map<String, String> obtenerMapParametros(KeyUsu keyUsu, String tabla) throws Exception {
        Map<String, String> mapa = new HashMap<>();

        String sentencia = "SELECT COD_PARAMETRO, DES_PARAMETRO FROM PARAMETRO WHERE DES_TABLA IN (" + tabla
                + ") AND COD_ESTADO = 1 ";
        try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);
                ResultSet result = sqlQuery.executeQuery();) {
            while (result.next()) {
                String[] arrDes = result.getString(2).split("\\|");
                // Keys on COD_PARAMETRO, with the first pipe segment as the value. Because the
                // query has no ORDER BY, when several tables in the IN list share a code,
                // whichever row is read last overwrites the others.
                mapa.put(result.getString(1), arrDes[0]);
            }
        }

        return mapa;
    }

    /**
     * @param estado cod_estado
     */
    @Override
    public void actualizarParametroCambioBD(KeyUsu keyUsu, String estado) throws Exception {
        // Upsert on the fixed UPDATE_BD/01 row: it inserts the row with the given state, or, if a
        // row with that table and code exists, updates only COD_ESTADO. ON CONFLICT needs a unique
        // key over DES_TABLA and COD_PARAMETRO. estado is bound twice, once for each placeholder.
        String sentencia = "INSERT INTO PARAMETRO (DES_TABLA ,COD_PARAMETRO,DES_PARAMETRO,COD_ESTADO) VALUES ('UPDATE_BD','01','Parametro para verificar si hay un cambio en la base datos',"
                + "?) "
                + "ON CONFLICT( DES_TABLA, COD_PARAMETRO) DO UPDATE SET COD_ESTADO = ?;";
        try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
            ps.setString(1, estado);
            ps.setString(2, estado);
            ps.execute();
        }
    }

    /**
     * @return cod_estado que se busca en el parametro para saber si hay un cambio en la bd
     */
    @Override
    public String verificarCambioBD(KeyUsu keyUsu) throws Exception {
        // Value returned when there is no UPDATE_BD row.
        String estado = "0";

        String sentencia = "SELECT COD_ESTADO FROM PARAMETRO WHERE DES_TABLA = 'UPDATE_BD'; ";

        try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);
                ResultSet result = sqlQuery.executeQuery();) {
            while (result.next()) {
                // Returns the first row's state at once, so the loop runs at most one time.
                return result.getString(1);
            }
        }
        return estado;
    }
}
