/*
 * Stores, lists and updates rows of the CONTROLPROC table, each keyed by num_ruc, per_peri_tributa
 * and cod_libro. Dates and flags travel as plain strings, so callers must supply text that is
 * already formatted. Both write methods turn auto-commit off, run their statement and turn
 * auto-commit back on in finally. Under JDBC, turning auto-commit back on commits the open
 * transaction, so the write is committed when the method ends, together with any earlier
 * uncommitted work on the same connection. The listing uses a fixed query, the writes use the
 * inherited Sentencias builders, and failures reach the caller as ExceptionBD.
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

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Controlproc;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

public class ConstrolProcesoDAO extends Sentencias<Controlproc> implements Serializable  {
		
	    private static final long serialVersionUID = -7072928495864759044L;
	    private static final Logger LOGGER = Logger.getLogger(ConstrolProcesoDAO.class);
	    /**
	     * Shared instance; the constructor is public, so callers can also make their own.
	     */
	    public static final ConstrolProcesoDAO INSTANCE = new ConstrolProcesoDAO();
	    /**
	     * Fixed query whose three placeholders are bound in this order: num_ruc, per_peri_tributa,
	     * cod_libro.
	     */
	    private static final String QUERY_LISTA_CONTROL_PROCESO =       "select * from CONTROLPROC c " 
	   		 												 			+ "where c.NUM_RUC = ? "  
	   		 												 		    + "AND c.PER_PERI_TRIBUTA = ? " 
	   		 												 		    + "AND c.COD_LIBRO = ?"; 
	    
	    
	    
	    public ConstrolProcesoDAO() {
	        super(new Controlproc());
	    }
	    
	    
	    public Integer insertarProcesoControl(Controlproc controlproc,Connection conexion) throws ExceptionBD {
	        try {
	            // Opens a manual transaction, so the insert is committed only when auto-commit is
	            // restored in finally.
	            conexion.setAutoCommit(false);
	            // cod_usumodif and fec_modif are not written on insert; in this class only
	            // editarProcesoControl sets them.
	            String sentencia = getSentenceInsert("CONTROLPROC",
	                                                 "num_ruc",
	                                                 "per_peri_tributa",
	                                                 "cod_libro",
	                                                 "ind_prop_actualiza",
	                                                 "fec_vigencia",
	                                                 "cod_usuregis",
	                                                 "fec_regis"                                               
	                                                 );
	            try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {					            	
	            	
	                ps.setString(1, controlproc.getNum_ruc());
	                ps.setString(2, controlproc.getPer_peri_tributa());
	                ps.setString(3, controlproc.getCod_libro());
	                ps.setString(4, controlproc.getInd_prop_actualiza());
	                ps.setString(5, controlproc.getFec_vigencia());
	                ps.setString(6, controlproc.getCod_usuregis());
	                ps.setString(7, controlproc.getFec_regis());
	                // A batch of one row is sent, and the update counts returned by executeBatch
	                // are not checked.
	                ps.addBatch();
	                ps.executeBatch();
	            }	          
	        } catch (Exception e) {
	            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
	        } finally {
	            try {
	                // Runs after success and after failure alike; under JDBC it commits whatever
	                // the connection holds. If this reset itself fails, the error is only logged
	                // and the caller gets no exception.
	                conexion.setAutoCommit(true);
	            } catch (SQLException e) {
	                LOGGER.error("ERROR setAutoCommit: " + e);
	            }
	        }
	        // Returns 0 on every call that does not throw; the value carries no row count.
	        return 0;
	    }
	    
	    
	    public List<Controlproc> listProcesoControl(String numRuc,String perPeriTributa,String codLibro,Connection conexion) throws ExceptionBD {
	    	
	        try {
	        	
	            String sentencia = QUERY_LISTA_CONTROL_PROCESO;
	            
	            List<Controlproc> lista = new ArrayList<>(); 

	            Controlproc item = null;
	            // Each matching row becomes a new Controlproc, including cod_usumodif and
	            // fec_modif, which the insert leaves unset.
	            try (PreparedStatement pstmt = conexion.prepareStatement(sentencia);) {
	                pstmt.setString(1, numRuc);
	                pstmt.setString(2, perPeriTributa);
	                pstmt.setString(3, codLibro);
	                try (ResultSet result = pstmt.executeQuery();) {
	                    while (result.next()) {
	                    	item = new Controlproc();
	                    	// Column labels are read in lower case while the query uses upper
	                    	// case; JDBC getters match column labels without regard to case.
	                    	item.setNum_ruc(result.getString("num_ruc"));
	                    	item.setPer_peri_tributa(result.getString("per_peri_tributa"));
	                    	item.setCod_libro(result.getString("cod_libro"));	                    	
	                    	item.setInd_prop_actualiza(result.getString("ind_prop_actualiza"));
	                    	item.setFec_vigencia(result.getString("fec_vigencia"));	                    	
	                    	item.setCod_usuregis(result.getString("cod_usuregis"));
	                    	item.setCod_usumodif(result.getString("cod_usumodif"));
	                    	item.setFec_regis(result.getString("fec_regis"));
	                    	item.setFec_modif(result.getString("fec_modif"));
	                    	lista.add(item);
	                    }
	                }
	            }
	            // Never null: with no matching rows the list is empty.
	            return lista;
	           
	        }
	        catch (Exception  e) {
	            LOGGER.error(e.getMessage());
	            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
	        }
	    }
	    
	    
	    public Integer editarProcesoControl(Controlproc controlProc, Connection conexion) throws ExceptionBD {
	        try {
	            conexion.setAutoCommit(false);	                    
	            
	            // Only ind_prop_actualiza, cod_usumodif and fec_modif change; the key columns and
	            // the registration fields keep their stored values.
	            SentenciaSet[] sentenciaSets = {
	                SentenciaSet.getNew("ind_prop_actualiza", ComparadorSet.IGUAL, "?" ),
	                SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?" ),
	                SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?" )
	            };

	            // The first two conditions carry AND to join them to the next one, and the last
	            // has no operator because nothing follows it; every row matching all three keys is
	            // updated.
	            SentenciaWhere[] sentenciaWhere = {
	                SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND ),
	                SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND ),
		            SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?" )
	            };
	            
	            String sentencia = this.getSentenceUpdate("CONTROLPROC", sentenciaSets, sentenciaWhere);

	            try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
	                // Placeholders take the SET values first, in positions 1 to 3, then the WHERE
	                // keys, in positions 4 to 6, in the same order as the two arrays.
	                ps.setString(1, controlProc.getInd_prop_actualiza());
	                ps.setString(2, controlProc.getCod_usumodif());
	                ps.setString(3, controlProc.getFec_modif());
	                ps.setString(4, controlProc.getNum_ruc());
	                ps.setString(5, controlProc.getPer_peri_tributa());
	                ps.setString(6, controlProc.getCod_libro());
	                ps.execute();
	            }
	            
	        } catch (Exception e) {
	            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
	        } finally {
	            try {
	                // Same reset as in insertarProcesoControl: it commits the update and leaves
	                // the connection in auto-commit mode.
	                conexion.setAutoCommit(true);
	            } catch (SQLException e) {
	                LOGGER.error("ERROR setAutoCommit: " + e);
	            }
	        }
	        // Returns 0 whenever no exception is thrown, whether or not any row matched.
	        return 0;
	    }
	   
	
	

}
