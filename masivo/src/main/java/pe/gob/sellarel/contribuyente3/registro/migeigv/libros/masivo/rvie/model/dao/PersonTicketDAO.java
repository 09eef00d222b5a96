package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.PersonTicket;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Data access for tickets, scoped to the database selected by the given user key.
 */
public interface PersonTicketDAO {
	/**
	 * Metodo para obtener un ticket, enviando por parametros el numero de pagina y cantidad de registros por pagina
	 * @param keyUsu
	 * @param id
	 * @param pagina
	 * @param registro
	 * @return PersonTicket
	 * @throws Exception
	 */
	PersonTicket findById(KeyUsu keyUsu, String id, int pagina, int registro) throws Exception;

	/**
	 * Persists the state carried by the given ticket.
	 */
	void actualizarEstado(KeyUsu keyUsu, PersonTicket personTicket) throws Exception;
}
