/*
 * Reads and writes rows of the OMISOS table, each paired with its latest ESTADOSOMISOS status, for
 * one taxpayer number, book code and period range. Two read methods return OmisosRCE objects: one
 * holds the full detail rows and the other holds per-year counts by result code. The other two
 * methods clear or bulk-load OMISOS rows. Each method takes a Connection from the caller and uses
 * it as given. It wraps any failure in ExceptionBD, and only the bulk insert changes the
 * connection's auto-commit mode.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.OmisosRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * Holds no instance state, so the shared INSTANCE can serve concurrent callers as long as each
 * call passes its own Connection.
 */
public class OmisosRCEDAO extends SentenciasRCE implements Serializable {

    private static final long serialVersionUID = 6861983503993945890L;
    public static final OmisosRCEDAO INSTANCE = new OmisosRCEDAO();
    private static final Logger LOGGER = Logger.getLogger(OmisosRCEDAO.class);

    /**
     * The correlated subquery joins only the status row with the highest num_preslibro for the
     * same taxpayer, period and book, so each OMISOS row pairs with its latest filing status.
     * Status rows tied at that maximum would each produce a row. The WHERE filter on
     * e.cod_resultadocump also drops OMISOS rows with no status row, because a null code never
     * matches the IN list. The BETWEEN bounds compare as strings, so '202401' to '202412' selects
     * the twelve periods of 2024.
     */
    private static final String Q_LISTA_REPORTE_CUMPLIMIENTO = "SELECT substr(o.PER_REGISTRO_OMISO,1,4) PER_REGISTRO_OMISO_ANIO,o.*, e.cod_resultadocump,e.des_resultadocump, e.ann_preslibro, e.num_preslibro ,e.fec_presentacion, e.nom_arch_constapdf "
            + "FROM OMISOS o LEFT JOIN ESTADOSOMISOS e ON o.per_registro_omiso = e.per_registro_omiso and o.num_ruc = e.num_ruc and o.cod_libro = e.cod_libro "
            + " and e.num_preslibro = (SELECT MAX(num_preslibro) FROM ESTADOSOMISOS  WHERE num_ruc=e.num_ruc AND per_registro_omiso = e.per_registro_omiso AND cod_libro = e.cod_libro) "
            + "where o.num_ruc = ? and o.per_registro_omiso between ? and ? and o.cod_libro = ? AND e.cod_resultadocump in ('01','02','03')";

    /**
     * Wraps the detail query unchanged and groups its rows by year and result code. For example,
     * three 2024 periods with code '01' and one with '02' give two rows, ('2024','01',3) and
     * ('2024','02',1).
     */
    private static final String Q_LISTA_RESUMEN_REPORTE_CUMPLIMIENTO = "SELECT PER_REGISTRO_OMISO_ANIO,COD_RESULTADOCUMP, COUNT() CANTIDAD FROM ("
            + "SELECT substr(o.PER_REGISTRO_OMISO,1,4) PER_REGISTRO_OMISO_ANIO,o.*, e.cod_resultadocump,e.des_resultadocump, e.ann_preslibro, e.num_preslibro ,e.fec_presentacion, e.nom_arch_constapdf "
            + "FROM OMISOS o LEFT JOIN ESTADOSOMISOS e ON o.per_registro_omiso = e.per_registro_omiso and o.num_ruc = e.num_ruc and o.cod_libro = e.cod_libro "
            + " and e.num_preslibro = (SELECT MAX(num_preslibro) FROM ESTADOSOMISOS  WHERE num_ruc=e.num_ruc AND per_registro_omiso = e.per_registro_omiso AND cod_libro = e.cod_libro) "
            + "where o.num_ruc = ? and o.per_registro_omiso between ? and ? and o.cod_libro = ? AND e.cod_resultadocump in ('01','02','03')) RESUMEN "
            + "GROUP BY PER_REGISTRO_OMISO_ANIO,COD_RESULTADOCUMP";

    /**
     * Matches on the PERIODO_INICIO and PERIODO_FIN columns rather than per_registro_omiso. A
     * caller passing the same range it gave the report queries therefore deletes by a different
     * column pair.
     */
    public static final String Q_ELIMINAR_MIGRAR_REPORTE_CUMPLIMIENTO = "DELETE FROM OMISOS WHERE NUM_RUC= ? AND PERIODO_INICIO = ? AND PERIODO_FIN = ? AND COD_LIBRO = ?";

    /**
     * Binds the four parameters in the order num_ruc, range start, range end, cod_libro, which the
     * placeholders in Q_LISTA_REPORTE_CUMPLIMIENTO expect. The method returns an empty list when
     * nothing matches.
     */
    public List<OmisosRCE> listaReporteCumplimiento(Connection conexion, String numRuc, String perTributarioInicio, String perTributarioFin, String codLibro) throws ExceptionBD {
        try {
            List<OmisosRCE> lista = new ArrayList<>();

            String sentencia = Q_LISTA_REPORTE_CUMPLIMIENTO;

            LOGGER.info("SENTENCIA LISTA REPORTE CUMPLIMIENTO : " + sentencia);
            PreparedStatement ps = conexion.prepareStatement(sentencia);
            ps.setString(1, numRuc);
            ps.setString(2, perTributarioInicio);
            ps.setString(3, perTributarioFin);
            ps.setString(4, codLibro);
            ResultSet rs = ps.executeQuery();

            while (rs.next()) {
                // The year column is the first four characters of per_registro_omiso, for example
                // '202403' gives '2024'.
                String per_registro_omiso_anio = rs.getString("per_registro_omiso_anio");
                String per_registro_omiso = rs.getString("per_registro_omiso");
                String fec_registro_omiso = rs.getString("fec_registro_omiso");
                String num_ruc = rs.getString("num_ruc");
                // getInt returns 0 for a SQL null, so an absent num_termino_Ruc arrives as 0
                // rather than null.
                Integer num_termino_Ruc = rs.getInt("num_termino_Ruc");
                String cod_dependencia = rs.getString("cod_dependencia");
                String cod_ubigeo = rs.getString("cod_ubigeo");
                String cod_tipo_obligado = rs.getString("cod_tipo_obligado");
                String fec_inicio_obligado = rs.getString("fec_inicio_obligado");
                String per_inioblig = rs.getString("per_inioblig");
                String cod_motivosusp = rs.getString("cod_motivosusp");
                String des_motivosusp = rs.getString("des_motivosusp");
                String cod_estadoobliga = rs.getString("cod_estadoobliga");
                String des_estadoobliga = rs.getString("des_estadoobliga");
                String ind_vencimientoespecial = rs.getString("ind_vencimientoespecial");
                String fec_vencimiento = rs.getString("fec_vencimiento");
                String fec_vencimientocro = rs.getString("fec_vencimientocro");
                String ind_buen_contribuyente = rs.getString("ind_buen_contribuyente");
                String ind_origenregistro = rs.getString("ind_origenregistro");
                String des_origenregistro = rs.getString("des_origenregistro");
                String cod_libro = rs.getString("cod_libro");
                String des_libro = rs.getString("des_libro");
                String cod_usuregis = rs.getString("cod_usuregis");
                String fec_regis = rs.getString("fec_regis");
                String cod_usumodif = rs.getString("cod_usumodif");
                String fec_modif = rs.getString("fec_modif");

                String cod_resultadocump = rs.getString("cod_resultadocump");
                String des_resultadocump = rs.getString("des_resultadocump");
                // The same zero-for-null rule applies to ann_preslibro and num_preslibro here,
                // although rows that pass the result-code filter always carry a status row.
                Integer ann_preslibro = rs.getInt("ann_preslibro");
                Integer num_preslibro = rs.getInt("num_preslibro");
                String fec_presentacion = rs.getString("fec_presentacion");
                String nom_arch_constapdf = rs.getString("nom_arch_constapdf");

                lista.add(OmisosRCE.builder()
                        .per_registro_omiso_anio(per_registro_omiso_anio)
                        .per_registro_omiso(per_registro_omiso)
                        .fec_registro_omiso(fec_registro_omiso)
                        .num_ruc(num_ruc)
                        .num_termino_Ruc(num_termino_Ruc)
                        .cod_dependencia(cod_dependencia)
                        .cod_ubigeo(cod_ubigeo)
                        .cod_tipo_obligado(cod_tipo_obligado)
                        .fec_inicio_obligado(fec_inicio_obligado)
                        .per_inioblig(per_inioblig)
                        .cod_motivosusp(cod_motivosusp)
                        .des_motivosusp(des_motivosusp)
                        .cod_estadoobliga(cod_estadoobliga)
                        .des_estadoobliga(des_estadoobliga)
                        .ind_vencimientoespecial(ind_vencimientoespecial)
                        .fec_vencimiento(fec_vencimiento)
                        .fec_vencimientocro(fec_vencimientocro)
                        .ind_buen_contribuyente(ind_buen_contribuyente)
                        .ind_origenregistro(ind_origenregistro)
                        .des_origenregistro(des_origenregistro)
                        .cod_libro(cod_libro)
                        .des_libro(des_libro)
                        .cod_usuregis(cod_usuregis)
                        .fec_regis(fec_regis)
                        .cod_usumodif(cod_usumodif)
                        .fec_modif(fec_modif)
                        .cod_resultadocump(cod_resultadocump)
                        .des_resultadocump(des_resultadocump)
                        .ann_preslibro(ann_preslibro)
                        .num_preslibro(num_preslibro)
                        .fec_presentacion(fec_presentacion)
                        .nom_arch_constapdf(nom_arch_constapdf)
                        .build());
            }

            return lista;
        } catch (Exception e) {
            // Any failure, SQL or otherwise, is rethrown as ExceptionBD with the cause attached,
            // so callers handle a single exception type.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "OMISOS"), e);
        }
    }

    /**
     * Uses the same parameter order as the detail query, because the summary wraps that query's
     * WHERE clause unchanged.
     */
    public List<OmisosRCE> listaResumenReporteCumplimiento(Connection conexion, String numRuc, String perTributarioInicio, String perTributarioFin, String codLibro) throws ExceptionBD {
        try {
            List<OmisosRCE> lista = new ArrayList<>();

            String sentencia = Q_LISTA_RESUMEN_REPORTE_CUMPLIMIENTO;

            LOGGER.info("SENTENCIA LISTA RESUMEN REPORTE CUMPLIMIENTO : " + sentencia);
            PreparedStatement ps = conexion.prepareStatement(sentencia);
            ps.setString(1, numRuc);
            ps.setString(2, perTributarioInicio);
            ps.setString(3, perTributarioFin);
            ps.setString(4, codLibro);

            ResultSet rs = ps.executeQuery();

            while (rs.next()) {
                String per_registro_omiso_anio = rs.getString("per_registro_omiso_anio");
                String cod_resultadocump = rs.getString("cod_resultadocump");
                // cantidad is the grouped count. Only the year, result code and count are set on
                // each returned object, and every other field is left at the builder's default.
                Integer cantidad = rs.getInt("cantidad");

                lista.add(OmisosRCE.builder()
                        .per_registro_omiso_anio(per_registro_omiso_anio)
                        .cod_resultadocump(cod_resultadocump)
                        .cantidad(cantidad)
                        .build());
            }

            return lista;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "OMISOS"), e);
        }
    }

    /**
     * Inserts every object in the list as one transaction. With auto-commit off, nothing is
     * committed until the finally block turns auto-commit back on; per JDBC, that commits the open
     * transaction on success. On failure the rollback runs first, so the later switch has nothing
     * to commit. An empty list runs no batch and still returns true.
     */
    public boolean agregarMasivoOmisos(Connection conexion, List<OmisosRCE> objs) throws ExceptionBD {
        try {
            conexion.setAutoCommit(false);

            // The placeholders follow this column order, and the 23 bind calls below must follow
            // it too. Adding or reordering a column means changing both in step. des_estadoobliga
            // and des_libro, which the report reads, are not among the inserted columns.
            String sentencia = getSentenceInsert("OMISOS", "per_registro_omiso", "fec_registro_omiso", "num_ruc", "num_termino_Ruc", "cod_dependencia", "cod_ubigeo", "cod_tipo_obligado", "fec_inicio_obligado", "per_inioblig", "cod_motivosusp", "des_motivosusp", "cod_estadoobliga", "ind_vencimientoespecial", "fec_vencimiento", "fec_vencimientocro", "ind_buen_contribuyente", "ind_origenregistro", "des_origenregistro", "cod_libro", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
            Integer ctdEntidades = 0;
            try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
                int contador;
                for (OmisosRCE obj : objs) {
                    // The counter restarts at zero for each object, so each row binds parameters 1
                    // through 23.
                    contador = 0;
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getPer_registro_omiso());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_registro_omiso());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_ruc());
                    contador++;
                    // num_termino_Ruc is bound through the integer helper. All other columns go in
                    // as strings, including the date and period fields.
                    StatementHelper.setInt(contador, ps, obj.getNum_termino_Ruc());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_dependencia());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_ubigeo());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_obligado());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_inicio_obligado());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getPer_inioblig());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_motivosusp());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_motivosusp());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_estadoobliga());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_vencimientoespecial());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_vencimiento());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_vencimientocro());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_buen_contribuyente());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_origenregistro());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_origenregistro());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_libro());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_regis());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_modif());
                    ps.addBatch();
                    ctdEntidades++;
                    // Sends the batch whenever the running count reaches a multiple of the batch
                    // size, or when it reaches the list length. With a batch size of 500 and 1200
                    // objects, batches go out after 500, 1000 and 1200 rows. The final check
                    // assumes the list does not change size during the loop.
                    if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()) {
                        LOGGER.info("<<agregarMasivo - OmisosRCE>> cantidad :" + ctdEntidades);
                        ps.executeBatch();
                    }
                }
            }
        } catch (Exception e) {
            // A rollback failure is only logged, so the original insert error is still the one
            // thrown.
            try {
                conexion.rollback();
            } catch (SQLException ex) {
                LOGGER.error("ERROR rollback: " + ex);
            }
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "OMISOS"), e);
        } finally {
            try {
                // Runs on both outcomes, returning the connection to auto-commit for its next
                // user. A failure here is logged but not thrown.
                conexion.setAutoCommit(true);
            } catch (SQLException ex) {
                LOGGER.error("ERROR setAutoCommit: " + ex);
            }
        }
        return true;
    }

    /**
     * Deletes using the same four-value parameter order as the report queries.
     */
    public boolean eliminarPorMigraReporteCumplimiento(Connection conexion, String numRuc, String perTributarioInicio, String perTributarioFin, String codLibro) throws ExceptionBD {
        try {
            PreparedStatement pstmt = conexion.prepareStatement(Q_ELIMINAR_MIGRAR_REPORTE_CUMPLIMIENTO);
            pstmt.setString(1, numRuc);
            pstmt.setString(2, perTributarioInicio);
            pstmt.setString(3, perTributarioFin);
            pstmt.setString(4, codLibro);

            LOGGER.info("SENTENCIA METODO eliminarPorMigraReporteCumplimiento : " + Q_ELIMINAR_MIGRAR_REPORTE_CUMPLIMIENTO);
            // JDBC execute returns true only when the statement produces a result set, so for this
            // DELETE the flag does not report how many rows were removed.
            return pstmt.execute();
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "OMISOS"), e);
        }
    }

}
