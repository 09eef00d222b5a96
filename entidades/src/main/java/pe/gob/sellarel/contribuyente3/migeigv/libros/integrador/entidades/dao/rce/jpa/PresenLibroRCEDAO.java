/*
 * Bulk-inserts rows into the PRESENLIBRO table and deletes them by taxpayer RUC, using JDBC
 * connections supplied by the caller. agregarMasivo gets a 29-column INSERT from the inherited
 * getSentenceInsert and binds each PresenLibroRCE field in the same column order. It sends the
 * rows in batches inside one manual transaction. eliminarPorMigra turns the delete template into a
 * parameterized statement. The class keeps no mutable state, so the shared INSTANCE can serve
 * every caller.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PresenLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * Clase de acceso a datos de la entidad PresenLibroRCE
 */
public class PresenLibroRCEDAO extends SentenciasRCE implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = Logger.getLogger(PresenLibroRCEDAO.class);
    /**
     * Shared instance; callers can use it instead of constructing new DAOs, since the class holds
     * only constants.
     */
    public static final PresenLibroRCEDAO INSTANCE = new PresenLibroRCEDAO();

    /**
     * Template with a quoted placeholder; eliminarPorMigra replaces the quotes together with the
     * placeholder, so the RUC is never pasted into the SQL text.
     */
    public static final String Q_ELIMINAR_MIGRAR_PRESEN_LIBRO = "DELETE FROM PRESENLIBRO WHERE NUM_RUC = '[NUM_RUC]' ";
    //parametros
    public static final String PARAM_NUM_RUC = "[NUM_RUC]";

    /**
     * Inserts every element of objs and returns true; a failure never returns false but throws
     * ExceptionBD after rolling back. An empty list executes nothing and still returns true.
     */
    public boolean agregarMasivo(Connection conexion, List<PresenLibroRCE> objs) throws ExceptionBD {
        try {
            // Turning auto-commit off makes all flushed batches one transaction, so the rollback
            // below also undoes batches already executed before a failure.
            conexion.setAutoCommit(false);
            String sentencia;
            sentencia = getSentenceInsert("PRESENLIBRO", "num_ruc", "ann_pres_libro", "num_pres_libro",
                    "cod_libro", "num_version_libro", "per_anio_pres_lib", "per_mes_pres_lib", "per_dia_pres_lib",
                    "fec_presentacion", "cod_origen", "ind_operacion", "fec_recepcion", "ind_estado_pres_lib",
                    "ann_archivo_res", "num_archivo_res", "ind_rectificatoria", "ind_tipo_envio", "ind_confirmacion",
                    "ind_moneda", "cod_oportunidad", "ind_atraso", "ind_tipo_atraso", "fec_atraso", "num_version_ple",
                    "ind_simplificado", "cod_usu_regis", "fec_regis", "cod_usu_modif", "fec_modif");

            // Counts rows added across the whole list, unlike contador, which only indexes
            // parameters within one row.
            Integer ctdEntidades = 0;
            try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
                for (PresenLibroRCE elemento : objs) {
                    // Restarted for each element so the first placeholder is bound at JDBC index
                    // 1; the setter order must match the column order passed to getSentenceInsert.
                    int contador = 0;
                    StatementHelper.setString(++contador, ps, elemento.getNum_ruc());
                    StatementHelper.setInt(++contador, ps, elemento.getAnn_pres_libro());
                    StatementHelper.setInt(++contador, ps, elemento.getNum_pres_libro());
                    StatementHelper.setString(++contador, ps, elemento.getCod_libro());
                    StatementHelper.setString(++contador, ps, elemento.getNum_version_libro());
                    StatementHelper.setString(++contador, ps, elemento.getPer_anio_pres_lib());
                    StatementHelper.setString(++contador, ps, elemento.getPer_mes_pres_lib());
                    StatementHelper.setString(++contador, ps, elemento.getPer_dia_pres_lib());
                    StatementHelper.setString(++contador, ps, elemento.getFec_presentacion());
                    StatementHelper.setInt(++contador, ps, elemento.getCod_origen());
                    StatementHelper.setString(++contador, ps, elemento.getInd_operacion());
                    StatementHelper.setString(++contador, ps, elemento.getFec_recepcion());
                    StatementHelper.setString(++contador, ps, elemento.getInd_estado_pres_lib());
                    StatementHelper.setString(++contador, ps, elemento.getAnn_archivo_res());
                    StatementHelper.setString(++contador, ps, elemento.getNum_archivo_res());
                    StatementHelper.setString(++contador, ps, elemento.getInd_rectificatoria());
                    StatementHelper.setString(++contador, ps, elemento.getInd_tipo_envio());
                    StatementHelper.setString(++contador, ps, elemento.getInd_confirmacion());
                    StatementHelper.setString(++contador, ps, elemento.getInd_moneda());
                    StatementHelper.setString(++contador, ps, elemento.getCod_oportunidad());
                    StatementHelper.setString(++contador, ps, elemento.getInd_atraso());
                    StatementHelper.setString(++contador, ps, elemento.getInd_tipo_atraso());
                    StatementHelper.setString(++contador, ps, elemento.getFec_atraso());
                    StatementHelper.setString(++contador, ps, elemento.getNum_version_ple());
                    StatementHelper.setString(++contador, ps, elemento.getInd_simplificado());
                    StatementHelper.setString(++contador, ps, elemento.getCod_usu_regis());
                    StatementHelper.setString(++contador, ps, elemento.getFec_regis());
                    StatementHelper.setString(++contador, ps, elemento.getCod_usu_modif());
                    StatementHelper.setString(++contador, ps, elemento.getFec_modif());

                    ps.addBatch();
                    ctdEntidades++;
                    // ejecuta el lote cada 5000 registros y al llegar al ultimo
                    if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()) {
                        LOGGER.info("<<agregarMasivo - PresenLibro>> cantidad :" + ctdEntidades);
                        ps.executeBatch();
                    }
                }
            }
        } catch (Exception e) {
            try {
                // Undoes any batches already executed; a rollback failure is only logged, so the
                // original cause still reaches the caller.
                conexion.rollback();
            } catch (SQLException ex) {
                LOGGER.error("ERROR rollback: " + ex);
            }
            // Any Exception, including a runtime one such as a null list, is wrapped in
            // ExceptionBD with the table name.
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PRESENLIBRO"), e);
        } finally {
            try {
                // Under JDBC, switching auto-commit back on commits the pending transaction, so
                // on success the batched rows are committed here. This runs on both success and failure.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        return true;
    }

    /**
     * Deletes every PRESENLIBRO row whose NUM_RUC equals numRuc; it does not touch auto-commit, so
     * whether the delete is committed depends on the connection's current mode.
     */
    public boolean eliminarPorMigra(Connection conexion, String numRuc) throws ExceptionBD {
        PreparedStatement sentencia = null;
        try {
            // Produces "DELETE FROM PRESENLIBRO WHERE NUM_RUC = ? ", so numRuc is bound as a
            // parameter instead of being inserted as text.
            String queryEliminarPresenLibro = Q_ELIMINAR_MIGRAR_PRESEN_LIBRO.replace("'" + PARAM_NUM_RUC + "'", "?");
            LOGGER.info("SENTENCIA METODO eliminarPorMigra : " + queryEliminarPresenLibro);
            sentencia = conexion.prepareStatement(queryEliminarPresenLibro);
            sentencia.setString(1, numRuc);
            sentencia.execute();
        } catch (Exception e) {
            // Unlike agregarMasivo, no rollback is attempted here; the failure is only wrapped and
            // rethrown.
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "PRESENLIBRO"), e);
        }
        return true;
    }
}
