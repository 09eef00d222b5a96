package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * DAO for the adjustment tables COMPAJUSTPOST and AJUSTEPOST. Every method takes a Connection from
 * the caller and neither commits nor closes it, so the caller owns the transaction.
 */
public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable {

    /**
     * Constante de log
     */
    private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAO.class);

    /**
     * Cuenta el total de registros del comprobante de ajuste posterior
     * @param conexion Conexion
     * @param numRuc numero de ruc
     * @param perPeriodoTributario periodo tributario
     * @param indTipoAjustePosterior indicador del tipo de ajuste posterior
     * @param codLibro codigo de libro
     * @return total de registros
     * @throws ExceptionBD error al consultar la base de datos
     */
    public Integer totalRegistrosCompAjusPost(Connection conexion, String numRuc, String perPeriodoTributario,
                                              String indTipoAjustePosterior, String codLibro) throws ExceptionBD {
        try {
            Integer numRegMasivos = 0;

            // The default count excludes load type '2'. It is used only when the first query below
            // finds no rows of that type.
            String queryConsulta = "SELECT COUNT(1) ROW_COUNT FROM COMPAJUSTPOST comp "
                    +"WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? "
                    +"AND comp.COD_TIPO_CARGA <> '2' ";

            String strSentencia_masiva = "SELECT count(comp.NUM_RUC) as RECORDCOUNT FROM COMPAJUSTPOST comp "
                    +"WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? "
                    +"AND comp.COD_TIPO_CARGA = '2' ";

            StringBuilder stbMasivo = new StringBuilder();
            stbMasivo.append(strSentencia_masiva);
            LOGGER.info("SENTENCIA BUSCAR AJUSTE POSTERIOR AUTOMATICA: " + strSentencia_masiva.toString());

            // This first query only decides which filter the final count uses. Its result is not
            // returned.
            try (PreparedStatement sentenciaMasiva = conexion.prepareStatement(stbMasivo.toString())) {
                sentenciaMasiva.setString(1, numRuc);
                sentenciaMasiva.setString(2, perPeriodoTributario);
                sentenciaMasiva.setString(3, indTipoAjustePosterior);
                sentenciaMasiva.setString(4, codLibro);
                try (ResultSet rsMasivo = sentenciaMasiva.executeQuery()) {
                    if (rsMasivo.next()) {
                        numRegMasivos = rsMasivo.getInt("RECORDCOUNT");
                    }
                    // Si hay registros de carga masiva, solo se cuentan esos
                    if (numRegMasivos > 0) {
                        queryConsulta = "SELECT COUNT(1) ROW_COUNT FROM COMPAJUSTPOST comp "
                                +"WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? "
                                +"AND comp.COD_TIPO_CARGA = '2' ";
                    }
                }
            }


            Integer integer;

            String strSentencia = queryConsulta;
            LOGGER.info("SENTENCIA TOTAL REGISTRO AJUSTE POSTERIOR : " + strSentencia);

            // The same four parameters are bound in the same order as in the first query. Both SQL
            // variants use the identical WHERE layout.
            try (PreparedStatement sentencia = conexion.prepareStatement(strSentencia)) {
                sentencia.setString(1, numRuc);
                sentencia.setString(2, perPeriodoTributario);
                sentencia.setString(3, indTipoAjustePosterior);
                sentencia.setString(4, codLibro);
                try (ResultSet rs = sentencia.executeQuery()) {
                    int filas = 0;
                    // COUNT returns a single row, so the loop keeps that value. If no row comes
                    // back, the method returns 0, never null.
                    while (rs.next()) {
                        filas = rs.getInt("ROW_COUNT");
                    }
                    integer = filas;
                }
            } 
            return integer;
        } catch (Exception e) {
            // Any SQL or other error from either query ends up here as ExceptionBD. Both
            // statements and result sets are already closed by then.
            throw new ExceptionBD(this.getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
    }

    /**
     * Inserta una cabecera de ajuste posterior RCE
     * @param conexion Conexion
     * @param obj Datos de ajuste post
     * @return true si se inserto la cabecera
     * @throws ExceptionBD error al insertar en la base de datos
     */
    public boolean insertCabAjustPost(Connection conexion, AjustePostRCE obj) throws ExceptionBD {
        try {
            // The first argument is the table name. The remaining arguments are the columns in
            // bind order.
            String sentencia = getSentenceInsert("AJUSTEPOST", "num_ajus_post",
                    "num_ruc", "per_periodo_tribu", "cod_libro",
                    "cod_libro_sle_ple", "num_ticket", "ind_enviado_ajuste",
                    "cod_estado_ajuste", "ind_propuesta_ajuste", "ind_tipo_ajuste_posterior",
                    "ind_ajuste_posterior_ple", "cnt_total_documentos",
                    "mto_total_bi_gravada_dg", "mto_total_igv_dg",
                    "mto_total_bi_gravada_dgng", "mto_total_igv_dgng",
                    "mto_total_bi_gravada_dng", "mto_total_igv_dng",
                    "mto_total_valor_adq_qng", "mto_total_isc",
                    "mto_total_icbp", "mto_total_otros_trib",
                    "mto_sum_total_cp","mto_total_imb",
                    "mto_total_val_adq", "mto_total_retencion_igv", "mto_total_rta_bta",
                    "mto_total_deduc_costo","mto_total_rta_neta", "mto_total_imp_retenido",
                    "cod_usuregis", "cod_usumodif", "fec_regis",
                    "fec_modif", "cod_situacion");
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                // Each value binds by position, so the order here must match the column order
                // passed to getSentenceInsert. There are 35 columns, and this method sets 35
                // placeholders. Adding, removing or reordering a column means changing both lists
                // together.
                int contador = 0;
                contador++;
                StatementHelper.setString(contador, ps, obj.getNum_ajus_post());
                contador++;
                StatementHelper.setString(contador, ps, obj.getNum_ruc());
                contador++;
                StatementHelper.setString(contador, ps, obj.getPer_periodo_tribu());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_libro());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_libro_sle_ple());
                contador++;
                StatementHelper.setString(contador, ps, obj.getNum_ticket());

                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_enviado_ajuste());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_estado_ajuste());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_ajuste_posterior_ple());
                contador++;
                // This is the only integer column in the insert. Everything before it is bound as
                // text.
                StatementHelper.setInt(contador, ps, obj.getCnt_total_documentos());

                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dg());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dg());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dgng());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dgng());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dng());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dng());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_valor_adq_qng());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_isc());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_icbp());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_otros_trib());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_sum_total_cp());



                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_imb());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_val_adq());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_retencion_igv());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_rta_bta());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_deduc_costo());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_rta_neta());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_imp_retenido());


                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                contador++;
                // Dates are bound as text, so their format must be one the database column
                // accepts.
                StatementHelper.setString(contador, ps, obj.getFec_regis());
                contador++;
                StatementHelper.setString(contador, ps, obj.getFec_modif());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_situacion());
                ps.execute();
            }
            // This method only ever returns true. A failed insert leaves through the ExceptionBD
            // below instead of returning false.
            return true;
        } catch (Exception e) {
            // Any failure is wrapped in ExceptionBD. That includes a failure while binding a
            // value, not just during execution. The statement is already closed by
            // try-with-resources by the time this runs.
            throw new ExceptionBD(this.getLoggerFallido("Insertando datos en la tabla ", "AJUSTEPOST"), e);
        }
    }

}
