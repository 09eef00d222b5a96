/*
 * Stores aggregate rows, each holding a document count and twelve amount totals, in REGCONSOLCOM,
 * and can empty that table, using the connection Generic2Dao returns for a KeyUsu. insertarMigra
 * binds each RegConsolCom to one insert statement, queues it in a JDBC batch, and sends and
 * commits the batch in chunks. A failure therefore rolls back only the chunk in progress.
 * eliminarMigra deletes every row with no filter. The SQL constants come in two styles: ?
 * placeholders bound through JDBC, and bracketed tokens that must be replaced in the text before
 * the SQL can run.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegConsolCom;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IRegConSolComRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Constantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;

public class RegConSolComRCEDAO extends Generic2Dao implements IRegConSolComRCEDAO {
    
    private static final Logger LOGGER = org.apache.log4j.Logger.getLogger(RegConSolComRCEDAO.class);

    private static final long serialVersionUID = 3970657406177262767L;

    /**
     * Single shared instance, built eagerly when the class loads.
     */
    public static final RegConSolComRCEDAO INSTANCE = new RegConSolComRCEDAO();
    
    /**
     * Counts and sums the COMPLIBRO rows with COD_SITUACION '1' for one RUC, period, book and
     * register type. The bracketed tokens sit inside quotes as literal text, not as JDBC
     * parameters, so the string is not runnable until each token is replaced.
     */
    private static final String QUERY_RESUMEN_ND = "SELECT "
                                                            + "NUM_RUC, "
                                                            + "PER_PERI_TRIBUTA, "
                                                            + "COD_TIPO_REGIST, "
                                                            + "COD_LIBRO, "
                                                            + "NUM_AJUSTE_POSTERIOR, "
                                                            + "COUNT(1) CNT_TOTAL_DOCUMENTOS, "
                                                            + "SUM(MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, "
                                                            + "SUM(MTO_IGV_DG) MTO_IGV_DG, " 
                                                            + "SUM(MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, " 
                                                            + "SUM(MTO_IGV_DGNG) MTO_IGV_DGNG, " 
                                                            + "SUM(MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, " 
                                                            + "SUM(MTO_IGV_DNG) MTO_IGV_DNG, "
                                                            + "SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, "
                                                            + "SUM(MTO_ISC) MTO_ISC, "
                                                            + "SUM(MTO_ICBP) MTO_ICBP, " 
                                                            + "SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB, "
                                                            + "SUM(MTO_TOTAL_CP) MTO_TOTAL_CP, "
                                                            + "SUM(MTO_IMB) MTO_IMB, "
                                                            + "'[COD_USUREGIS]' COD_USUREGIS, "
                                                            + "'[FEC_REGIS]' FEC_REGIS "
                                                            + "FROM COMPLIBRO "
                                                            + "WHERE NUM_RUC = '[NUM_RUC]' "
                                                            + "AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
                                                            + "AND COD_LIBRO = '[COD_LIBRO]' "
                                                            + "AND COD_SITUACION = '1' "
                                                            + "AND COD_TIPO_REGIST = '[COD_TIPO_REGIST]' " 
                                                            + "GROUP BY NUM_RUC, PER_PERI_TRIBUTA,COD_LIBRO,COD_TIPO_REGIST";
    
    /**
     * Takes five positional parameters in this order: RUC, period, register type, book code and
     * adjustment number.
     */
    public static final String Q_ELIMINAR_CP = " DELETE FROM REGCONSOLCOM " + 
                                               "WHERE NUM_RUC = ?  AND PER_PERI_TRIBUTA = ? " + 
                                               "AND COD_TIPO_REGIST = ? " + 
                                               "AND COD_LIBRO = ? " + 
                                               "AND NUM_AJUSTE_POSTERIOR = ? ";
    
    
    
    
    /**
     * Has no WHERE clause, so it removes every row in REGCONSOLCOM whatever the arguments.
     */
    public static final  String Q_ELIMINAR_MIGRA =   " DELETE FROM REGCONSOLCOM";

                                                   
  
    /**
     * Binds only RUC and period; register types and book codes are fixed lists, and the empty
     * string in the type list also matches rows whose type is stored as ''.
     */
    public static final String Q_ELIMINAR_REGISTRO = "DELETE FROM REGCONSOLCOM " + 
                                                     "WHERE NUM_RUC = ?  AND PER_PERI_TRIBUTA = ? " + 
                                                     "AND COD_TIPO_REGIST IN ('', '1', '2', '6', '7', '8', '9') " + 
                                                     "AND COD_LIBRO IN ('080000', '080400')";
    
    /**
     * These are the exact tokens used in QUERY_RESUMEN_ND; each value that replaces one ends up
     * inside single quotes in the SQL.
     */
    private static final String P_COD_TIPO_REGIST = "[COD_TIPO_REGIST]";
    private static final String P_COD_USUREGIS = "[COD_USUREGIS]";
    private static final String P_FEC_REGIS = "[FEC_REGIS]";
    private static final String P_NUM_RUC = "[NUM_RUC]";
    private static final String P_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
    private static final String P_COD_LIBRO = "[COD_LIBRO]";
    	
	@Override
	 public boolean eliminarMigra (KeyUsu keyUsu,	String perTributario)	throws Exception {
		
	
	    try (PreparedStatement ps = getConnection(keyUsu)
	            .prepareStatement(Q_ELIMINAR_MIGRA)) {
	    	
	    	LOGGER.info("sentencia METODO eliminarRegConSolCom: " +Q_ELIMINAR_MIGRA);

	       
	        // Returns the JDBC execute flag, which is false when the statement yields an update
	        // count instead of a result set, as a DELETE does.
	        return ps.execute();
	    }
	}
	
	/**
	 * Inserts the list in chunks of Constantes.CTD_ENTIDADES_BATCH rows, with one commit per
	 * chunk. With an empty list nothing is executed and the result is true.
	 */
	@Override
    public boolean insertarMigra(KeyUsu keyUsu, List<RegConsolCom> list, String perTributario)
            throws Exception {
        // This flag never changes, so a normal return always gives true; failures surface only as
        // exceptions.
        boolean banderaInsert = true;

        String sentencia = getSentenceInsert("REGCONSOLCOM"
				  ,"num_ruc"
				  ,"per_peri_tributa"
				  ,"cod_tipo_regist"
				  ,"cod_libro"
				  ,"num_ajuste_posterior"
				  ,"cnt_total_documentos"
				  ,"mto_total_bi_gravada_dg"
				  ,"mto_total_igv_dg"
				  ,"mto_total_bi_gravada_dgng"
				  ,"mto_total_igv_dgng"
				  ,"mto_total_bi_gravada_dng"
				  ,"mto_total_igv_dng"
				  ,"mto_total_valor_adq_ng"
				  ,"mto_total_isc"
				  ,"mto_total_icb_per"
				  ,"mto_total_otros_trib"
				  ,"mto_sum_total_cp"
				  ,"mto_total_imb"
				  ,"cod_usuregis"
				  ,"fec_regis");

        // Counts rows queued over the whole list, unlike contador, which restarts for each row.
        Integer ctdEntidades =0;
        
        Connection cn = getConnection(keyUsu);
        
        try {
            try (PreparedStatement ps = cn.prepareStatement(sentencia)) {

                for (RegConsolCom obj : list) {

                    // Pre-increment makes the first bound index 1, as JDBC requires.
                    Integer contador = 0;
                    
                    // Binding order must follow the column order given to getSentenceInsert, 20
                    // values per row; reordering either list shifts every value into the wrong
                    // column.
                    StatementHelper.setString(++contador, ps, obj.getNum_ruc() );
                    StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa() );
                    StatementHelper.setString(++contador, ps, obj.getCod_tipo_regist() );
                    StatementHelper.setString(++contador, ps, obj.getCod_libro() );
                    StatementHelper.setString(++contador, ps, obj.getNum_ajuste_posterior() );
                    StatementHelper.setInt(++contador, ps, obj.getCnt_total_documentos() );
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_bi_gravada_dg() );
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_igv_dg() );
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_bi_gravada_dgng() );
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_igv_dgng() );
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_bi_gravada_dng() );
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_igv_dng() );
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_valor_adq_ng() );
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_isc() );
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_icb_per() );
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_otros_trib() );
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_sum_total_cp() );
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_imb() );
                    StatementHelper.setString(++contador, ps, obj.getCod_usuregis() );
                    StatementHelper.setString(++contador, ps, obj.getFec_regis() );
                    // Add as Batch
                    ps.addBatch();                    
				    // Flush and commit every 5000 rows and after the last one
				    if (++ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == list.size()) {
				        // For example, with a batch size of 5000 and 12000 rows, the flushes
				        // happen at 5000, 10000 and then 12000, the last one through the size
				        // check.
				        LOGGER.info("<<agregarMasivo - RegConSol>> cantidad :" + ctdEntidades);
				        // Autocommit is switched off only around executeBatch and commit, so each
				        // chunk is one transaction; it is switched back on right after.
				        cn.setAutoCommit(false);
				        ps.executeBatch();
				        cn.commit();
				        cn.setAutoCommit(true);
				    }
                }
            }
        } catch (Exception ex) {
            // Autocommit is false here only if executeBatch or commit failed, so only the current
            // chunk is rolled back and earlier chunks stay committed. A failure while binding
            // leaves autocommit true, and the rows queued so far are never sent.
            if (!cn.getAutoCommit()) {
                cn.rollback();
            }
            // Rethrows the original exception unchanged after any rollback.
            throw ex;
        } finally {
            // Restores autocommit on every exit path, so the connection is never handed back in
            // manual-commit mode.
            cn.setAutoCommit(true);
        }
        return banderaInsert;
    }


    
    
    

}
