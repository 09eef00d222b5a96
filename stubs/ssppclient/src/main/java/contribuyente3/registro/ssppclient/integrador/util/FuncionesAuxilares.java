/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;

import org.apache.log4j.Logger;

import contribuyente3.registro.ssppclient.integrador.dao.sqlite.DAOSqlite;

/**
 * Funciones auxiliares del cliente; la clase es tambien el ancla de /properties/autenticacion.properties.
 */
public class FuncionesAuxilares {

    private static final Logger LOGGER = Logger.getLogger(FuncionesAuxilares.class);

    public static final FuncionesAuxilares INSTANCIA = new FuncionesAuxilares();

    /**
     * Contenido inicial de un catalogo (el de la base inicial del cliente), un elemento JSON por parametro; vacio si
     * el catalogo no existe.
     */
    public List<Object> contenidoCatalogoDetalle(String numCatalogo) {
        List<Object> lista = new ArrayList<>();
        try (Connection cn = DriverManager.getConnection("jdbc:sqlite::memory:")) {
            DAOSqlite.ejecutarScript(cn);
            try (PreparedStatement ps = cn.prepareStatement("SELECT arc_contenido FROM CATALOGO WHERE num_catalogo = ?")) {
                ps.setString(1, numCatalogo);
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next()) {
                        JsonParser.parseString(rs.getString(1)).getAsJsonArray().forEach(lista::add);
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO LEER EL CATALOGO INICIAL " + numCatalogo + ": " + Util.getStackTraceFromException(e));
        }
        return lista;
    }
}
