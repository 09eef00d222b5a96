/*
 * Moves DOCUMODAJUS rows between databases on connections the caller owns and never closes.
 * migrarDocuModAjus reads every row for one RUC and tax period into DocuModAjus objects. insertar
 * writes such a list back as one transaction, sent in batches. The column names in the SELECT
 * mapping and the INSERT binding must stay in step with the same thirteen DocuModAjus fields.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModAjus;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class DocuModAjusDAO extends Sentencias<DocuModAjus> implements Serializable {
    private static final long serialVersionUID = -3069103640717579796L;
    private static final Logger LOGGER = Logger.getLogger(DocuModAjusDAO.class);
    /**
     * Shared instance for callers, though the public constructor still allows others to be made.
     */
    public static final DocuModAjusDAO INSTANCE = new DocuModAjusDAO();

    //----------------------------------------------------
    //                SQL para migrar
    //----------------------------------------------------
    private static final String QUERY_MIGRAR_DOCMOD_AJUSTE = "SELECT * FROM DOCUMODAJUS a where a.NUM_RUC = ? and a.PER_PERIODO_TRIBU = ?";

    public DocuModAjusDAO() {
        // Hands the superclass a blank DocuModAjus.
        super(new DocuModAjus());
    }

    /**
     * Inserts all elements in one transaction on the given connection and returns 0 whether or not
     * rows were written; any failure rolls back and is rethrown as ExceptionBD.
     */
    public Integer insertar(List<DocuModAjus> elementos, Connection conexion) throws ExceptionBD {
        try {
            // Turning auto-commit off makes every batch part of one transaction, so a failure in a
            // later batch also undoes rows from earlier batches.
            conexion.setAutoCommit(false);
            // The column order here fixes the parameter indices 1 to 13 bound below; reordering
            // one without the other puts values in the wrong columns.
            String sentencia = this.getSentenceInsert("DOCUMODAJUS", "num_ajus_post", "num_ruc", "per_periodo_tribu", "cod_car", "num_docu_mod", "fec_emision_mod", "cod_tipo_cdp_mod", "num_serie_cdp_mod", "num_cdp_mod", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
            Integer ctdEntidades = 0;
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (DocuModAjus elemento : elementos) {
                    StatementHelper.setString(1, ps, elemento.getNum_ajus_post());
                    StatementHelper.setString(2, ps, elemento.getNum_ruc());
                    StatementHelper.setInt(3, ps, elemento.getPer_periodo_tribu());
                    StatementHelper.setString(4, ps, elemento.getCod_car());
                    StatementHelper.setInt(5, ps, elemento.getNum_docu_mod());
                    StatementHelper.setString(6, ps, elemento.getFec_emision_mod());
                    StatementHelper.setString(7, ps, elemento.getCod_tipo_cdp_mod());
                    StatementHelper.setString(8, ps, elemento.getNum_serie_cdp_mod());
                    StatementHelper.setString(9, ps, elemento.getNum_cdp_mod());
                    StatementHelper.setString(10, ps, elemento.getCod_usuregis());
                    StatementHelper.setString(11, ps, elemento.getCod_usumodif());
                    StatementHelper.setString(12, ps, elemento.getFec_regis());
                    StatementHelper.setString(13, ps, elemento.getFec_modif());
                    ps.addBatch();

                    // ejecuta el lote cada 5000 registros y con el ultimo elemento
                    if (++ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == elementos.size()) {
                        ps.executeBatch();
                    }
                }
            }
        } catch (Exception e) {
            try {
                // A rollback failure is only logged, so the ExceptionBD still carries the original
                // insert error as its cause.
                conexion.rollback();
            } catch (SQLException ex) {
                LOGGER.error("ERROR rollback: " + ex);
            }
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
        } finally {
            try {
                // Under JDBC, switching auto-commit back on during an open transaction commits it,
                // so this is where successful inserts are committed. Rows already rolled back
                // after an error are not affected.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }

        }
        return 0;
    }

    /**
     * Returns an empty list when no row matches; any SQL or mapping error is wrapped in
     * ExceptionBD.
     */
    public List<DocuModAjus> migrarDocuModAjus(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
        try (PreparedStatement pstmt = conexion.prepareStatement(QUERY_MIGRAR_DOCMOD_AJUSTE)) {

            pstmt.setString(1, numRuc);
            pstmt.setString(2, periodo);

            try (ResultSet rs  = pstmt.executeQuery()) {

                List<DocuModAjus> lista =new ArrayList<DocuModAjus>();

                while(rs.next()) {

                    // Constructor arguments follow the same field order as the INSERT columns in
                    // insertar.
                    lista.add(new DocuModAjus(
                            rs.getString("num_ajus_post"),
                            rs.getString("num_ruc"),
                            rs.getInt("per_periodo_tribu"),
                            rs.getString("cod_car"),
                            rs.getInt("num_docu_mod"),
                            rs.getString("fec_emision_mod"),
                            rs.getString("cod_tipo_cdp_mod"),
                            rs.getString("num_serie_cdp_mod"),
                            rs.getString("num_cdp_mod"),
                            rs.getString("cod_usuregis"),
                            rs.getString("cod_usumodif"),
                            rs.getString("fec_regis"),
                            rs.getString("fec_modif")
                    ));
                }
                return lista;
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
        }
    }
}
