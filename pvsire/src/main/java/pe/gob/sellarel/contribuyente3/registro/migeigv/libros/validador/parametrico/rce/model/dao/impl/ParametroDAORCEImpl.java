/*
 * Reads the active IGV rows (COD_ESTADO = '1') through the connection GenericDao resolves from the
 * KeyUsu. Each row becomes a map keyed by the upper-case column names, and the maps are returned
 * in query order.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.ParametroRCEDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class ParametroDAORCEImpl extends GenericDao implements ParametroRCEDAO {

    /** Sentencia para obtener los datos de IGV activos */
    public static final String Q_OBTENER_INFORMACION_COD_PARAMETRO = "SELECT COD_IGV, "
            + "FECHA_INICIO, "
            + "FECHA_FIN, "
            + "TASA, "
            + "IMPUESTO, "
            + "CASO1_MIN, "
            + "CASO1_MAX, "
            + " CASO2_MIN, "
            + "CASO2_MAX, "
            + "CASO4_MAX, "
            + "CASO5_MIN, "
            + "CASO5_MAX, "
            + "CASO6_MIN "
            + "FROM IGV "
            + "WHERE COD_ESTADO = '1' "
            + "ORDER BY FECHA_INICIO DESC, COD_IGV";
 
    /**
     * Obtiene todos los datos de IGV activos y 
     * los almacena en Mapas
     *
     * @param keyUsu
     * @return List<Map<String, Object>>
     * @throws Exception
     */
    @Override
    public List<Map<String, Object>> consultarIGV(KeyUsu keyUsu) throws Exception {

        // Returned empty, not null, when no active row exists.
        List<Map<String, Object>> lista = new ArrayList<>();

        String sentencia = Q_OBTENER_INFORMACION_COD_PARAMETRO;

        // Only the statement and result set are closed by this block; the connection from
        // getConnection is left open.
        try (PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(sentencia);
            ResultSet rs = pstmt.executeQuery()) {
            // Rows arrive with the newest FECHA_INICIO first and ties broken by COD_IGV, and they
            // are appended in that order, so index 0 holds the latest starting rate.
            while (rs.next()) {
                // A fresh map per row holds exactly the thirteen selected columns. getString
                // returns text for every value, including TASA and the CASO limits, and null for
                // SQL NULL. The lower-case labels work because JDBC matches column labels
                // case-insensitively.
                Map<String, Object> datos = new HashMap<String, Object>();
                datos.put("COD_IGV", rs.getString("cod_igv"));
                datos.put("FECHA_INICIO", rs.getString("fecha_inicio"));
                datos.put("FECHA_FIN", rs.getString("fecha_fin"));
                datos.put("TASA", rs.getString("tasa"));
                datos.put("IMPUESTO", rs.getString("impuesto"));
                datos.put("CASO1_MIN", rs.getString("caso1_min"));
                datos.put("CASO1_MAX", rs.getString("caso1_max"));
                datos.put("CASO2_MIN", rs.getString("caso2_min"));
                datos.put("CASO2_MAX", rs.getString("caso2_max"));
                datos.put("CASO4_MAX", rs.getString("caso4_max"));
                datos.put("CASO5_MIN", rs.getString("caso5_min"));
                datos.put("CASO5_MAX", rs.getString("caso5_max"));
                datos.put("CASO6_MIN", rs.getString("caso6_min"));
                lista.add(datos);
            }
        }
        return lista;
    }

}
