/*
 * Reads, inserts and updates rows of the CORRPROCESO table, where each row holds a correlative
 * num_correl for a combination of num_ruc, num_anio and cod_tipo_correl. obtenerActualCorrelativo
 * lists the rows for one combination with the highest num_correl first, while insertar and update
 * store a new row or change an existing one. The read query and the UPDATE are written by hand,
 * and the INSERT comes from the inherited getSentenceInsert. Both write methods set the connection
 * back to auto-commit in finally, and every failure is rethrown as ExceptionBD.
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

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CorrProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

public class CorrelativoProcesoDAO extends Sentencias<CorrProceso> implements Serializable {

	private static final long serialVersionUID = 2094081344910404389L;
	private static final Logger LOGGER = Logger.getLogger(CorrelativoProcesoDAO.class);
	public static final CorrelativoProcesoDAO INSTANCE = new CorrelativoProcesoDAO();


	public CorrelativoProcesoDAO() {
        super(new CorrProceso());
    }
	
	/**
	 * The parameter order (numRuc, codTipoCorrel, numAnio) differs from the bind order below,
	 * which follows the SQL: ruc, then year, then type.
	 */
	public List<CorrProceso> obtenerActualCorrelativo(Connection conexion, String numRuc, String codTipoCorrel,String numAnio) throws ExceptionBD {
        try {	            
            List<CorrProceso> listaCorrelativo = new ArrayList<>();
            // Sorting by NUM_CORREL descending puts the highest correlative at index 0; for stored
            // values 3, 7 and 5 the list comes back as 7, 5, 3.
            String sentencia = "SELECT   *  FROM CORRPROCESO  where NUM_RUC = ?"
            		+ " AND  NUM_ANIO  =  ?"
            		+ "  AND  COD_TIPO_CORREL = ?"
            		+ " order by NUM_CORREL  desc ";            
            // Only the SQL text with its placeholders is logged, not the bound values.
            LOGGER.info("query obtenerActualCorrelativo =>> "+sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);) {
                sqlQuery.setString(1, numRuc);
                sqlQuery.setString(2, numAnio);
                sqlQuery.setString(3, codTipoCorrel);
                try (ResultSet result = sqlQuery.executeQuery();) {
                	while (result.next()) {
                		listaCorrelativo.add(new CorrProceso( result.getString("num_ruc"), result.getString("num_anio"),
          						   			  result.getInt("num_correl"), result.getString("cod_tipo_correl"),
          						   			  result.getString("fec_ticket"),result.getString("cod_usuregis"), result.getString("cod_usumodif"),
          						   			  result.getString("fec_regis"), result.getString("fec_modif") ));
                	}
                }
            }
            // Both branches return a non-null list, so callers can test isEmpty rather than
            // checking for null.
            if (!listaCorrelativo.isEmpty()) {
                return listaCorrelativo;
            }
            return new ArrayList<CorrProceso>();
        }
        catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }
	
	public Integer insertar(Connection conexion, CorrProceso corrProceso) throws ExceptionBD {
		
		 try {
	          
	            // Seven columns are bound by position below, with num_correl bound as an int in
	            // fifth place; cod_usumodif and fec_modif are left out of the insert.
	            String sentencia = getSentenceInsert("CORRPROCESO",
	                                                 "num_ruc",
	                                                 "num_anio",
	                                                 "cod_tipo_correl",
	                                                 "fec_ticket",
	                                                 "num_correl",
	                                                 "cod_usuregis",
	                                                 "fec_regis"                                               
	                                                 );
	            try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {					            	
	            	// With a null corrProceso no statement runs, and the method returns 0 without
	            	// raising an error.
	            	if (corrProceso != null) {
                    	
	                ps.setString(1, corrProceso.getNum_ruc());
	                ps.setString(2, corrProceso.getNum_anio());
	                ps.setString(3, corrProceso.getCod_tipo_correl());
	                ps.setString(4, corrProceso.getFec_ticket());
	                ps.setInt(5, corrProceso.getNum_correl());
	                ps.setString(6, corrProceso.getCod_usuregis());
	                ps.setString(7, corrProceso.getFec_regis());
	                ps.execute();
                }

	            }       
	        } catch (Exception e) {
	            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
	        } finally {
	            try {
	                // This method never turns auto-commit off but still sets it to true. If the
	                // caller had turned it off, JDBC commits the caller's open transaction here
	                // and leaves the connection in auto-commit mode.
	                conexion.setAutoCommit(true);
	            } catch (SQLException e) {
	                LOGGER.error("ERROR setAutoCommit: " + e);
	            }
	        }
	        return 0;
	}
	
	public Integer update(Connection conexion, CorrProceso corrProceso) throws ExceptionBD {
		
		 try {
	            // Changes NUM_CORREL, FEC_TICKET and the two modification columns of every row
	            // that matches ruc, year and type; the registration columns keep their stored
	            // values.
	            String sentencia="UPDATE CORRPROCESO set "+
	    	                      "NUM_CORREL  = ?,  "+
	    	                      "COD_USUMODIF = ? ,"+
		    	                  "FEC_MODIF  = ?,"+
		    	                  "   FEC_TICKET = ?"
	    	                      +" WHERE  "+
		    	                  "NUM_RUC = ?"
		    	                  + "  and NUM_ANIO = ?"
		    	                  + " and COD_TIPO_CORREL  = ?";
	            
	            try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {					            	
	            	// As in insertar, a null corrProceso skips the statement and the call still
	            	// returns 0.
	            	if (corrProceso != null) {                    	
	            		// setObject lets the driver pick the SQL type from the Java value that
	            		// getNum_correl returns.
	            		ps.setObject(1, corrProceso.getNum_correl());
	            		ps.setString(2, corrProceso.getCod_usumodif());
	            		ps.setString(3, corrProceso.getFec_modif());
	            		ps.setString(4, corrProceso.getFec_ticket());
	            		ps.setString(5, corrProceso.getNum_ruc());
	            		ps.setString(6, corrProceso.getNum_anio());
	            		ps.setString(7, corrProceso.getCod_tipo_correl());
	        			ps.execute();
                    }

	            }       
	        } catch (Exception e) {
	            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
	        } finally {
	            try {
	                // Same reset as in insertar, with the same effect on any transaction the
	                // caller left open.
	                conexion.setAutoCommit(true);
	            } catch (SQLException e) {
	                LOGGER.error("ERROR setAutoCommit: " + e);
	            }
	        }
	        return 0;
	}
	
}
