/*
 * Single-method contract for one migration step that takes SQLite parameters and a database file
 * path and may throw any exception.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.personalizado;

import java.nio.file.Path;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.SqliteMasivoParam;

@FunctionalInterface
public interface PersonalizadoTaskMethod {
    void ejecutar(SqliteMasivoParam sqliteMasivoParam, Path sqliteDB) throws Exception;
}
