/*
 * Reads descriptions from active PARAMETRO rows (COD_ESTADO 1) over the Generic2Dao connection for
 * a KeyUsu, either as a single description for one table and code or as a code-to-description map
 * covering several tables.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IParametroRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;

import persistence.api.sqlite.model.KeyUsu;

public class ParametroRCEDAOImpl extends Generic2Dao implements IParametroRCEDAO {

    /**
     * When several rows match, the alphabetically first description wins; with no match the result
     * is an empty string.
     */
    @Override
    public String obtenerDescripInc(KeyUsu keyUsu, String tabla, String codParam) throws Exception {
        String sentencia = "SELECT DES_PARAMETRO FROM PARAMETRO WHERE " + "DES_TABLA = ? " + " AND "
                + "COD_PARAMETRO=? AND COD_ESTADO = 1" + " " + "ORDER BY DES_PARAMETRO";
        try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
            sqlQuery.setString(1, tabla);
            sqlQuery.setString(2, codParam);
            try (ResultSet result = sqlQuery.executeQuery()) {
                if (result.next())
                    return result.getString("DES_PARAMETRO");
            }
        }
        return "";
    }


    @Override
    public Map<String, String> obtenerParametros(KeyUsu keyUsu, List<String> desTabla) throws Exception {
        Map<String, String> parametrosMap = new HashMap<>();
        // A null or empty list returns an empty map without querying.
        if (desTabla == null || desTabla.isEmpty()) {
            return parametrosMap;
        }

        StringJoiner params = new StringJoiner(",");
        // One ? per table name, bound in list order from index 1; e.g. two tables give IN (?,?).
        desTabla.forEach(x -> params.add("?"));
        
        final String sentencia = "SELECT COD_PARAMETRO, DES_PARAMETRO " +
                "FROM PARAMETRO WHERE DES_TABLA in (" + params.toString() + ") " +
                "AND COD_ESTADO=1";
        try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(sentencia)) {
            for (int p = 1; p<=desTabla.size(); p++) {
                ps.setString(p, desTabla.get(p - 1));
            }

            try (ResultSet result = ps.executeQuery()) {
                while (result.next()) {
                    // The map is keyed by code alone, so a code found in two tables keeps
                    // whichever description is read last.
                    parametrosMap.put(result.getString(1), result.getString(2));
                }
            }
        }

        return parametrosMap;
    }
}
