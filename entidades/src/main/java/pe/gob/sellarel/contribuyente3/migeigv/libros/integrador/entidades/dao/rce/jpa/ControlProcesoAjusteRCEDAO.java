/*
 * Reads and writes rows of the DETCTRLPROCAJUSTE table, which records the numbered phases of an
 * adjustment process for one RUC, tax period and book. Callers pass their own JDBC Connection into
 * every method. Typically a caller asks correlativoDetCtrlProceso for the next phase number,
 * stores a row with insertarDetalleControl, checks the current phase with faseActualProceso, and
 * moves older phases to a new state with inactivaFaseAnterior. The two write methods turn
 * auto-commit off and back on in a finally block. Under JDBC, switching it back on commits the
 * pending work, including any earlier uncommitted work on that connection.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.DetalleControlProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DetCtrlProcAjuste;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DetCtrlProcAjusteRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

public class ControlProcesoAjusteRCEDAO extends Sentencias<DetCtrlProcAjuste> implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Log entries from this class are filed under the DetalleControlProcesoDAO logger category.
     */
    private static final Logger LOGGER = Logger.getLogger(DetalleControlProcesoDAO.class);
     
    /**
     * A shared instance; the methods keep no per-call state in fields, so one object serves every
     * caller.
     */
    public static final ControlProcesoAjusteRCEDAO INSTANCE = new ControlProcesoAjusteRCEDAO();
    
    /**
     * MAX always yields exactly one row, and that row holds NULL when nothing matches.
     */
    private static final String QUERY_CORRELATIVO_DET_PROCESO="select MAX(d.NUM_FASE) as correlativo from DETCTRLPROCAJUSTE d where d.NUM_RUC = ? AND d.PER_PERI_TRIBUTA = ? AND d.COD_LIBRO = ?";
    /**
     * The two bracketed markers are swapped for literal text before the statement is prepared;
     * only the three question marks are bound.
     */
    private static final String QUERY_FASE_ACTUAL="select d.COD_FASE from DETCTRLPROCAJUSTE d where d.NUM_RUC = ? AND d.PER_PERI_TRIBUTA = ? AND d.COD_LIBRO = ? AND d.COD_ESTADO = [COD_ESTADO] AND d.COD_FASE in ([COD_FASES]) ";

    
    private static final String PARAM_NUM_RUC="[NUM_RUC]";
    private static final String PARAM_PER_PERI_TRIBUTA="[PER_PERI_TRIBUTA]";
    private static final String PARAM_COD_LIBRO="[COD_LIBRO]";
    /**
     * Replaced in QUERY_FASE_ACTUAL by the state code written out as text.
     */
    private static final String PARAM_COD_ESTADO="[COD_ESTADO]";
    /**
     * Replaced verbatim by the caller's phase list, for example "'7','9'".
     */
    private static final String PARAM_COD_FASES="[COD_FASES]";
    /**
     * Column alias given to MAX(d.NUM_FASE) in QUERY_CORRELATIVO_DET_PROCESO.
     */
    private static final String CORRELATIVO="correlativo";
    
    public ControlProcesoAjusteRCEDAO() {
        super(new DetCtrlProcAjuste());
    }

    /**
     * Metodo que retorna la lista de detalles de control de proceso para un RUC, periodo y libro.
     *
     * @return {@link List<DetCtrlProcAjusteRCE>}
     * @throws ExceptionBD
     */

    public List<DetCtrlProcAjusteRCE> obtenerDetalleControlProceso(Connection conexion,
                                                          String numRuc,
                                                          String periodo,String codLibro) throws ExceptionBD {        
        try {
            List<DetCtrlProcAjusteRCE> listaDetalle = new ArrayList<>();
            
            String sentencia= "SELECT * FROM DETCTRLPROCAJUSTE where num_ruc = ?  and per_peri_tributa = ? and cod_libro = ? ";
            
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
                sqlQuery.setString(1, numRuc);
                sqlQuery.setString(2, periodo);
                sqlQuery.setString(3, codLibro);
                try (ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    String num_ruc = result.getString("num_ruc");
                    String per_periodo_tribu = result.getString("per_peri_tributa");
                    String cod_libro = result.getString("cod_libro");
                    // getInt returns 0 for SQL NULL, so a row without a phase number gets 0 here
                    // rather than null; the same holds for cod_fase and cod_estado.
                    Integer num_fase = result.getInt("num_fase");
                    Integer cod_fase = result.getInt("cod_fase");
                    String fec_fase = result.getString("fec_fase");
                    Integer cod_estado = result.getInt("cod_estado");
                    String cod_usuregis = result.getString("cod_usuregis");
                    String fec_regis = result.getString("fec_regis");
                    listaDetalle.add(
                        DetCtrlProcAjusteRCE.builder()
                            .num_ruc(num_ruc)
                            .per_periodo_tribu(per_periodo_tribu)
                            .cod_libro(cod_libro)
                            .num_fase(num_fase)
                            .cod_fase(cod_fase)
                            .fec_fase(fec_fase)
                            .cod_estado(cod_estado)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .build());
                }
                }
            }
            // Both branches return a list, so callers never receive null, only an empty list when
            // nothing matches.
            if (!listaDetalle.isEmpty()) {
                return listaDetalle;
            }
            return new ArrayList<>();
        } catch (Exception e) {
            // Any failure, including a bad column name, surfaces as ExceptionBD, with the cause
            // kept.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Metodo que permite guardar un registro de tipo {@link DetCtrlProcAjusteRCE} en la base de datos.
     *
     * @throws ExceptionBD
     */

    public Integer insertarDetalleControl(DetCtrlProcAjusteRCE detCtrlProc,Connection conexion) throws ExceptionBD {
        try {
            // Auto-commit stays off only until the finally block, which commits the row by
            // switching it back on.
            conexion.setAutoCommit(false);
            // The nine column names passed here fix the order of the nine markers, so the setters
            // below must follow the same order.
            String sentencia = getSentenceInsert("DETCTRLPROCAJUSTE", "num_ruc", "per_peri_tributa", "cod_libro","num_fase","cod_fase","fec_fase","cod_estado","cod_usuregis","fec_regis");
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                   ps.setString(1, detCtrlProc.getNum_ruc());
                   ps.setString(2,detCtrlProc.getPer_periodo_tribu());
                   ps.setString(3,detCtrlProc.getCod_libro());
                   ps.setInt(4, detCtrlProc.getNum_fase());
                   ps.setInt(5, detCtrlProc.getCod_fase());
                   ps.setString(6, detCtrlProc.getFec_fase());
                   ps.setInt(7, detCtrlProc.getCod_estado());
                   ps.setString(8,detCtrlProc.getCod_usuregis());
                   ps.setString(9,detCtrlProc.getFec_regis());
                  
                  // A batch of one row; the update counts from executeBatch are discarded.
                  ps.addBatch();
                  ps.executeBatch();
              }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
        }finally {
           try {
              // An error here is only logged, so it never hides the ExceptionBD thrown above.
              conexion.setAutoCommit(true);
            } catch (SQLException e) {
              LOGGER.error("ERROR setAutoCommit: " +e);
            }         
        }
        // Returns 0 whether or not the row was written; failures are reported only through
        // ExceptionBD.
        return 0;
     }
    
    
    /**
     * Retorna el siguiente numero de fase (maximo actual + 1, o 1 si no hay registros).
     */
    public Integer correlativoDetCtrlProceso(String numRuc,String perPeriTributa, String codLibro,Connection conexion) throws ExceptionBD {
         
         
        try {
            String sentencia = QUERY_CORRELATIVO_DET_PROCESO;
        
            try (PreparedStatement pstmt =  conexion.prepareStatement(sentencia)) {
            pstmt.setString(1, numRuc);
            pstmt.setString(2, perPeriTributa);
            pstmt.setString(3, codLibro);
           
            try (ResultSet rs = pstmt.executeQuery()) {
            // Stays 1 if no row comes back.
            int total = 1;
            while(rs.next()){
                // With phases 1 to 3 stored, MAX is 3 and the result is 4. With no rows, MAX is
                // NULL, getInt gives 0, and the result is 1.
                total = rs.getInt(CORRELATIVO) + 1;
            }
            return total;
            }
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
         
    }
    
    /**
     * Retorna el codigo de fase del ultimo registro leido con el estado y las fases indicadas, o null si no hay.
     */
    public Integer faseActualProceso(String fases, String numRuc,String perPeriTributa, String codLibro,Integer codEstado,Connection conexion) throws ExceptionBD {
    
        try {
           // The phase list goes into the SQL exactly as passed, so it must already be a valid IN
           // list, such as "'7','9'". A null codEstado becomes the text null, and then no row can
           // match.
           String sentencia = QUERY_FASE_ACTUAL
            .replace(PARAM_COD_FASES, fases)
            .replace(PARAM_COD_ESTADO, String.valueOf(codEstado));
            
            // The logged text still shows the three question marks, not the RUC, period or book.
            LOGGER.info(sentencia);
            try (PreparedStatement pstmt =  conexion.prepareStatement(sentencia)) {
                pstmt.setString(1, numRuc);
                pstmt.setString(2, perPeriTributa);
                pstmt.setString(3, codLibro);
                try(ResultSet rs = pstmt.executeQuery()){
                    Integer fase = null;
                    // Every row overwrites the previous value, so the last row read wins. There is
                    // no ORDER BY, so when several rows match, the database's return order decides
                    // which phase comes back.
                    while(rs.next()){
                        fase = rs.getInt("cod_fase");
                    }
                    // Null means no row had the given state and one of the given phases.
                    return fase;
                }
            }

               
          } catch (Exception e) {
              LOGGER.error(e.getMessage());
              throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
          }
         
    }
    
    public Integer inactivaFaseAnterior( String codFases,String codUsuModif,String codFecModif,Integer codEstadoNuevo, Integer codEstadoActual, String periodoTributaria,Connection conexion) throws ExceptionBD {
        
          try {
              // Paired with the finally block, which restores auto-commit and so commits the
              // update.
              conexion.setAutoCommit(false);
              // codFases comes as a quoted list such as "'7','9'": each phase is bound to its own marker.
              String[] fases = codFases.replace("'", "").split(",");
              String sentencia = "UPDATE DETCTRLPROCAJUSTE SET COD_ESTADO = ?, COD_USUMODIF = ?, FEC_MODIF = ? WHERE COD_ESTADO = ? AND PER_PERI_TRIBUTA = ? AND COD_FASE in ("
                      + String.join(",", Collections.nCopies(fases.length, "?")) + ") ";
              LOGGER.info("inactivaFaseAnterior : "+sentencia);
              try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
              
                  // The five fixed values take markers 1 to 5, so the phases start at marker 6.
                  ps.setInt(1, codEstadoNuevo);
                  ps.setString(2, codUsuModif);
                  ps.setString(3, codFecModif);
                  ps.setInt(4, codEstadoActual);
                  ps.setString(5, periodoTributaria);
                  for (int i = 0; i < fases.length; i++) {
                      // Phases are bound as trimmed strings, so "7, 9" behaves like "7,9".
                      ps.setString(6 + i, fases[i].trim());
                  }
                 
                  // Affects every row with the current state, the given period and one of the
                  // phases, for any RUC or book, because neither is in the WHERE clause. The
                  // affected-row count is not returned.
                  ps.execute();

              }
          
          } catch (Exception e) {
              throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
          }finally {
            try {
               conexion.setAutoCommit(true);
            } catch (SQLException e) {
               LOGGER.error("ERROR setAutoCommit: " +e);
            }
          }
          // Always 0 on success; failures are reported through ExceptionBD.
          return 0;
     }
     
    
   
}
