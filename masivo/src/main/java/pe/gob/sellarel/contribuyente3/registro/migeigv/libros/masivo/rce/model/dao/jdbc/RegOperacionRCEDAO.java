/*
 * Writes operation records, holding counts, file names and hashes, into REGOPERACION and can empty
 * that table, using the connection Generic2Dao returns for a KeyUsu. insertarMasivo follows the
 * same chunked batch-and-commit path as the REGCONSOLCOM writer: each row is bound, queued, and
 * flushed with a commit when a chunk fills or the list ends. eliminarMigra removes all rows
 * without a filter. The delete templates use bracketed tokens, matched by the PARAM_ constants,
 * that must be replaced in the text before use.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Constantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;

public class RegOperacionRCEDAO extends Generic2Dao implements IRegOperacionRCEDAO {

    private static final long serialVersionUID = -1337345408355600411L;

    private static final Logger LOGGER = org.apache.log4j.Logger.getLogger(RegOperacionRCEDAO.class);
    /**
     * Single shared instance, built eagerly when the class loads.
     */
    public static final RegOperacionRCEDAO INSTANCE = new RegOperacionRCEDAO();

    /**
     * Selects one operation by its five key columns; every token lies inside quotes and is
     * replaced as text, not bound as a parameter.
     */
    public static final String Q_ELIMINAR
            = "DELETE FROM REGOPERACION "
            + "WHERE NUM_RUC= '[NUM_RUC]' "
            + "AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
            + "AND COD_TIPO_REGIST = '[COD_TIPO_REGIST]' "
            + "AND COD_LIBRO = '[COD_LIBRO]' "
            + "AND NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]';";

    /**
     * Same fixed register-type and book-code lists as the REGCONSOLCOM delete, but filtered by RUC
     * and period through text tokens instead of ? parameters.
     */
    public static final String Q_ELIMINAR_REGISTRO = "DELETE FROM REGOPERACION "
                                                     + "WHERE NUM_RUC= '[NUM_RUC]' "
                                                     + "AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
                                                     + "AND COD_TIPO_REGIST IN ('', '1', '2', '6', '7', '8', '9') "
                                                     + "AND COD_LIBRO IN ('080000', '080400')";

    /**
     * Exact tokens found in Q_ELIMINAR and Q_ELIMINAR_REGISTRO.
     */
    public static final String PARAM_NUM_RUC = "[NUM_RUC]";
    public static final String PARAM_COD_LIBRO = "[COD_LIBRO]";
    public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
    public static final String PARAM_NUM_AJUSTE_POSTERIOR = "[NUM_AJUSTE_POSTERIOR]";
    public static final String PARAM_COD_TIPO_REGIST = "[COD_TIPO_REGIST]";

     
    /**
     * Has no WHERE clause, so every REGOPERACION row is deleted.
     */
    public static final  String Q_ELIMINAR_MIGRA =   "DELETE FROM REGOPERACION";

                                                   
       
    @Override
	 public boolean eliminarMigra (KeyUsu keyUsu,	String perTributario)	throws Exception {
		
	
	    try (PreparedStatement ps = getConnection(keyUsu)
	            .prepareStatement(Q_ELIMINAR_MIGRA)) {
	    	
	       // The affected row count is discarded, and the method returns true whenever no
	       // exception is thrown, even if the table was already empty.
	       ps.executeUpdate();
	    }
	    return true;
	}


    /**
     * Chunked insert of the whole list; an empty list executes nothing and returns true.
     */
    @Override
    public boolean insertarMasivo(KeyUsu keyUsu, List<RegOperacionRCE> list, String perTributario)
            throws Exception {

        boolean banderaInsert = true;


        String sentencia = getSentenceInsert("REGOPERACION"
				  ,"num_ruc"
				  ,"per_peri_tributa"
				  ,"cod_tipo_regist"
				  ,"cod_libro"
				  ,"num_ajuste_posterior"
				  ,"cod_anotacion"
				  ,"cnt_registros"
				  ,"cnt_registros_rce_rvie"
				  ,"cnt_registros_nd"
				  ,"num_operacion"
				  ,"fec_transaccion"
				  ,"nom_arch_rvie_rce"
				  ,"nom_arch_nd"
				  ,"nom_arch_inconsis"
				  ,"nom_arch_exportado"
				  ,"nom_arch_casillas"
				  ,"nom_arch_constaxml"
				  ,"nom_arch_constapdf"
				  ,"des_hash_arch_rvie_rce"
				  ,"des_hash_arch_nd"
				  ,"des_hash_arch_inco"
				  ,"des_hash_arch_expo"
				  ,"cod_usuregis"
				  ,"fec_regis"
				  ,"cod_usumodif"
				  ,"fec_modif");

        // Running total of queued rows that drives the flush test.
        Integer ctdEntidades =0;
        
        Connection cn = getConnection(keyUsu);
        
        try {
        
        	try (PreparedStatement ps = cn.prepareStatement(sentencia)) {

                for (RegOperacionRCE obj : list) {
                    // Restarts at zero for each row so that the first index bound is 1.
                    Integer contador = 0;
                    
                    // The 26 bindings must follow the column order given to getSentenceInsert
                    // exactly.
                    StatementHelper.setString(++contador, ps, obj.getNum_ruc() );
                    StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa() );
                    StatementHelper.setString(++contador, ps, obj.getCod_tipo_regist() );
                    StatementHelper.setString(++contador, ps, obj.getCod_libro() );
                    StatementHelper.setString(++contador, ps, obj.getNum_ajuste_posterior() );
                    StatementHelper.setString(++contador, ps, obj.getCod_anotacion() );
                    // The three count columns are bound as int; every other column, including the
                    // dates, is bound as a string.
                    StatementHelper.setInt(++contador, ps, obj.getCnt_registros() );
                    StatementHelper.setInt(++contador, ps, obj.getCnt_registros_rce_rvie() );
                    StatementHelper.setInt(++contador, ps, obj.getCnt_registros_nd() );
                    StatementHelper.setString(++contador, ps, obj.getNum_operacion() );
                    StatementHelper.setString(++contador, ps, obj.getFec_transaccion() );
                    StatementHelper.setString(++contador, ps, obj.getNom_arch_rvie_rce() );
                    StatementHelper.setString(++contador, ps, obj.getNom_arch_nd() );
                    StatementHelper.setString(++contador, ps, obj.getNom_arch_inconsis() );
                    StatementHelper.setString(++contador, ps, obj.getNom_arch_exportado() );
                    StatementHelper.setString(++contador, ps, obj.getNom_arch_casillas() );
                    StatementHelper.setString(++contador, ps, obj.getNom_arch_constaxml() );
                    StatementHelper.setString(++contador, ps, obj.getNom_arch_constapdf() );
                    StatementHelper.setString(++contador, ps, obj.getDes_hash_arch_rvie_rce() );
                    StatementHelper.setString(++contador, ps, obj.getDes_hash_arch_nd() );
                    StatementHelper.setString(++contador, ps, obj.getDes_hash_arch_inco() );
                    StatementHelper.setString(++contador, ps, obj.getDes_hash_arch_expo() );
                    StatementHelper.setString(++contador, ps, obj.getCod_usuregis() );
                    StatementHelper.setString(++contador, ps, obj.getFec_regis() );
                    StatementHelper.setString(++contador, ps, obj.getCod_usumodif() );
                    StatementHelper.setString(++contador, ps, obj.getFec_modif() );
                    // Add as Batch
                    ps.addBatch();                    
				    // Flush and commit every 5000 rows and after the last one
				    if (++ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == list.size()) {
				        LOGGER.info("<<agregarMasivo - RegOperacion>> cantidad :" + ctdEntidades);
				        // Each chunk is executed and committed as one transaction, and autocommit
				        // is switched back on right after the commit.
				        cn.setAutoCommit(false);
				        ps.executeBatch();
				        cn.commit();
				        cn.setAutoCommit(true);
				    }
                }
            }
        } catch (Exception ex) {
            // Only a failure in executeBatch or commit leaves autocommit false, so only that chunk
            // rolls back; chunks committed earlier remain in the table.
            if (!cn.getAutoCommit()) {
                cn.rollback();
            }
            throw ex;
        } finally {
            // Leaves the connection in autocommit mode on every exit.
            cn.setAutoCommit(true);
        }
        return banderaInsert;
    }

}
