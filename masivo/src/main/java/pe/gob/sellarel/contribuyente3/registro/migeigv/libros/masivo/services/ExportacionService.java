/*
 * Declares the one operation that runs a bulk export described by a SqliteMasivoParam.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.services;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.SqliteMasivoParam;

public interface ExportacionService {
	void exportQuery(SqliteMasivoParam params );
}
