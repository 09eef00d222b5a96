/*
 * Gives JDBC DAOs their connections through DBConex.getInstance(): getConexionPublica without
 * arguments, or getConexion for a given KeyUsu. The DAOs shown use only the no-argument form.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.dao.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.DBConex;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.KeyUsu;

@SuppressWarnings("unused")
public abstract class GenericDao {

    protected Connection getConnection() throws Exception {
        return DBConex.getInstance().getConexionPublica();
    }

    protected Connection getConnection(KeyUsu keyUsu) throws SQLException {
        return DBConex.getInstance().getConexion(keyUsu);
    }

}
