package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Statement;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.CompTxtDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

/**
 * Runs a SQL script read from the classpath against the user's connection.
 */
public class CompTxtDAOImpl extends GenericDao implements CompTxtDAO {

    @Override
    public void ejecutarQueryFile(String file, KeyUsu keyUsu) throws Exception {
        // Lines are joined with a line break, so a statement may span several lines and a
        // comment that starts with -- ends at its own line.
        StringBuilder listaQuery = new StringBuilder();
        // The path is resolved as a classpath resource. If no resource is found,
        // getResourceAsStream returns null and building the reader fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(CompTxtDAOImpl.class.getResourceAsStream(file)));) {
            // ready() is used as the end-of-input test. The loop stops as soon as no buffered data
            // is ready, which is not always the end of the stream.
            while (reader.ready()) {
                listaQuery.append(reader.readLine()).append('\n');
            }
        }

        // Cada sentencia del archivo se separa por ';'
        String[] querys = listaQuery.toString().split(";");
        // All statements run on one Statement and run in file order, so later statements can rely
        // on tables created by earlier ones.
        try (Statement stmt = getConnection(keyUsu).createStatement();) {
            for (String query : querys) {
                // Skips pieces that are empty or hold only whitespace, such as the one after a
                // trailing ';'.
                if (query.trim().length() > 0) {
                    stmt.execute(query);
                }
            }
        }
    }

}
