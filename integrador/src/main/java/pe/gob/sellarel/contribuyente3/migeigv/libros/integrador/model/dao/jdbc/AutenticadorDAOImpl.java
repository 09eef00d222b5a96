/*
 * Implements AutenticadorDAO with prepared statements on the autenticador table, using the
 * connection from GenericDao.getConnection(). On insert the content column goes through
 * Utilitarios.Encriptar, and on lookup through Utilitarios.Desencriptar, so callers work only with
 * the value on the application side of those calls.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.Autenticador;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.dao.AutenticadorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

public class AutenticadorDAOImpl extends GenericDao implements AutenticadorDAO {

    public AutenticadorDAOImpl(){

    }

    public Boolean eliminar(String numRuc) throws Exception{

        String sentencia = "DELETE FROM autenticador WHERE NUM_RUC = ? ";
        try (PreparedStatement ps = getConnection().prepareStatement(sentencia)) {
            
            ps.setString(1, numRuc);
            // The result of execute is ignored, so TRUE comes back even when no row had this RUC;
            // failures show up only as exceptions.
            ps.execute();
            return Boolean.TRUE;
        } 
    }
    
    public Boolean insertar(Autenticador auten) throws Exception{

        String sentencia = "INSERT INTO "
                + "autenticador(num_ruc,arc_contenido) "
                + "VALUES (?,?)";
        try (PreparedStatement ps = getConnection().prepareStatement(sentencia)) {
            ps.setString(1, auten.getNum_ruc());
            ps.setString(2, Utilitarios.Encriptar( auten.getArc_contenido()));
            ps.execute();
            return Boolean.TRUE;
        } 
    }

    public Autenticador findById(String numRuc)throws Exception{
        String sentencia = "SELECT arc_contenido FROM "
            + "autenticador WHERE "
            + "NUM_RUC = ?";

        try (PreparedStatement sqlQuery = getConnection().prepareStatement(sentencia)) {
            sqlQuery.setString(1, numRuc);
            try (ResultSet result = sqlQuery.executeQuery()) {

                if (result.next()) {
                    // Only the first matching row is read. The date and state columns are not
                    // selected, so they stay unset on the returned object.
                    return new Autenticador(numRuc, Utilitarios.Desencriptar(result.getString(Autenticador.ARC_CONTENIDO_COL)));
                }
            }
        }

        
        // Reached when no row matches, so callers must check for null.
        return null;
    }


}
