/*
 * Reads, inserts and updates rows of the CORRPROCESO table, which holds one correlative counter
 * per taxpayer number, year and correlative type, using plain JDBC statements on a connection
 * supplied by the caller. The class never opens, commits or closes that connection. The insert and
 * update methods switch it back to auto-commit in their finally blocks. Any failure inside a
 * method is wrapped in ExceptionBD with a message built by the inherited getLoggerFallido helper.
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

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.CorrelativoProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CorrProcesoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class CorrelativoProcesoRCEDAO extends SentenciasRCE implements Serializable {   
   
 
    
   private static final long serialVersionUID = 6138730550516434035L;
   private static final Logger LOGGER = Logger.getLogger(CorrelativoProcesoDAO.class);

    /**
     * Shared instance for callers. The methods keep no state between calls and work only on the
     * connection they are given.
     */
    public static final CorrelativoProcesoRCEDAO INSTANCE = new CorrelativoProcesoRCEDAO();

    /**
     * Metodo que retorna los correlativos del numero de Ruc, anio y tipo, del mayor al menor.
     * 
     * @param numRuc
     * @return {@link List<CorrProcesoRCE>}
     * @throws ExceptionBD
     */
    
    public List<CorrProcesoRCE> obtenerActualCorrelativo(Connection conexion,
                                                         String numRuc,
                                                         String codTipoCorrel,
                                                         String numAnio) throws ExceptionBD {

        // The result is never null: it is the filled list when rows exist, otherwise a fresh empty
        // list. The list is ordered by NUM_CORREL descending, so rows with correlatives 5, 3 and 1
        // come back as [5, 3, 1], and element 0 holds the highest one.
        try {
            List<CorrProcesoRCE> listaCorrelativo = new ArrayList<>();
            
            String sentencia = "SELECT   *  FROM CORRPROCESO  where NUM_RUC = ? AND  NUM_ANIO  =  ?  AND  COD_TIPO_CORREL = ? order by NUM_CORREL  desc ";
            LOGGER.info("query obtenerActualCorrelativo =>> " +sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
                // Parameter order follows the SQL text, not the method signature: taxpayer number,
                // then year, then correlative type.
                sqlQuery.setString(1, numRuc);
                sqlQuery.setString(2, numAnio);
                sqlQuery.setString(3, codTipoCorrel);
                try (ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                                   
                    String num_ruc = result.getString("num_ruc");
                    String num_anio = result.getString("num_anio");
                    String cod_tipo_correl =  result.getString("cod_tipo_correl");
                    String  fec_ticket =  result.getString("fec_ticket");
                    // getInt returns 0 for a NULL NUM_CORREL, so a missing value becomes the
                    // Integer 0, never null.
                    Integer num_correl = result.getInt("num_correl");
                    String cod_usuregis = result.getString("cod_usuregis");
                    String cod_usumodif = result.getString("cod_usumodif");                    
                    // Dates are read as strings and passed on in whatever text form the database
                    // driver produces.
                    String fec_regis =  result.getString("fec_regis");
                    String fec_modif =  result.getString("fec_modif");
    
                     CorrProcesoRCE obj = CorrProcesoRCE.builder()
                     .num_ruc    (num_ruc)
                     .num_anio   (num_anio)    
                     .cod_tipo_correl(cod_tipo_correl)
                     .fec_ticket     (fec_ticket)
                     .num_correl     (num_correl)
                     .cod_usuregis   (cod_usuregis)
                     .cod_usumodif   (cod_usumodif)
                     .fec_regis      (fec_regis)
                     .fec_modif      (fec_modif)
                      .build();
                    
                    listaCorrelativo.add(obj);
                      
                }
                }
            }
            if (!listaCorrelativo.isEmpty()) {
               return listaCorrelativo;
            }
            return new ArrayList<>();
        } catch (Exception e) {
            // Every error, from preparing the statement through reading the rows, becomes an
            // ExceptionBD with the original cause kept.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CORRPROCESO"), e);
        }
    }

    /**
     * Metodo que permite guardar un registro de tipo {@link CorrProcesoRCE} en la base de datos.
     *
     * @throws ExceptionBD
     */
    
    public Integer insertar(Connection conexion, CorrProcesoRCE corrProceso) throws ExceptionBD {
        
        try {
            // Placeholders 1 to 7 are bound below in the same order as these column names.
            // COD_USUMODIF and FEC_MODIF are not part of the insert.
            String sentencia = getSentenceInsert("CORRPROCESO", "num_ruc","num_anio","cod_tipo_correl","fec_ticket","num_correl","cod_usuregis","fec_regis");
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                // With a null record, the statement is prepared but never executed, and the method
                // still returns 0 without an error.
                if (corrProceso != null) {
                    
                    ps.setString(1, corrProceso.getNum_ruc());
                    ps.setString(2, corrProceso.getNum_anio());
                    ps.setString(3, corrProceso.getCod_tipo_correl());
                    ps.setString(4, corrProceso.getFec_ticket());
                    // setInt unboxes getNum_correl, so a null correlative fails here and is
                    // reported as an ExceptionBD.
                    ps.setInt(5, corrProceso.getNum_correl());
                    ps.setString(6, corrProceso.getCod_usuregis());
                    ps.setString(7, corrProceso.getFec_regis());
                    
                    ps.execute();
                }
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CORRPROCESO"), e);
        }finally {
            // This runs whether the insert succeeded or not. Under JDBC, turning auto-commit back
            // on during an open transaction commits that transaction, so any earlier work on the
            // connection is committed too. A failure here is only logged and does not replace an
            // exception already thrown.
            try {
               conexion.setAutoCommit(true);
            } catch (SQLException e) {
               LOGGER.error("ERROR setAutoCommit: " +e);
            }         
         }
        // The return value is always 0. It does not report how many rows were affected.
        return 0;
    }

    /**
     * Metodo que permite actualizar el correlativo de un registro.
     *
     * @param conexion
     * @param corrProceso
     * @throws ExceptionBD
     */

    public Integer update(Connection conexion, CorrProcesoRCE corrProceso) throws ExceptionBD {
        try {
            
            // The WHERE clause matches on taxpayer number, year and type. If no row matches,
            // nothing changes and no error is raised. Every matching row receives the same new
            // values.
            String sentencia= "UPDATE CORRPROCESO set NUM_CORREL  = ?,  COD_USUMODIF = ? ,FEC_MODIF  = ?,   FEC_TICKET = ? WHERE  NUM_RUC = ?  and NUM_ANIO = ? and COD_TIPO_CORREL  = ?" ;
            
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                if (corrProceso != null) {
                    // Placeholders 1 to 4 are the new values and 5 to 7 are the key, matching the
                    // order of the SET and WHERE clauses.
                    ps.setInt(1, corrProceso.getNum_correl());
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
             throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ","CORRPROCESO"), e);
        }finally {
            try {
               // As in insertar, restoring auto-commit commits any open transaction on the
               // connection. Errors at this step are only logged.
               conexion.setAutoCommit(true);
            } catch (SQLException e) {
               LOGGER.error("ERROR setAutoCommit: " +e);
            }         
         }
        return 0;
    }

}
