/*
 * Declares two KeyUsu-scoped operations: listing PersonCarga records for a given observacion
 * string, and editing one PersonCarga, which yields an Integer result.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.PersonCarga;

import persistence.api.sqlite.model.KeyUsu;

public interface PersonCargaDAO {
	List<PersonCarga> obtenerListaArchivosPersonalizados(KeyUsu keyUsu, String observacion) throws Exception;

	Integer editaIndicadorEtapaCarga(KeyUsu keyUsu, PersonCarga personCarga) throws Exception;
}
