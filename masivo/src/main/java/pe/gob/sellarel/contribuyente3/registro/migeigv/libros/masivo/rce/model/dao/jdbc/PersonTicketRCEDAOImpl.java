/*
 * Implements the same ticket DAO contract over the PERSONTICKET table, using the KeyUsu-based
 * connection from Generic2Dao, but only the status update reaches the database.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.PreparedStatement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPersonTicketDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;

import persistence.api.sqlite.model.KeyUsu;

public class PersonTicketRCEDAOImpl extends Generic2Dao implements IPersonTicketDAO {

	@SuppressWarnings("unused")
	private static final Logger LOGGER = LoggerFactory.getLogger(PersonTicketRCEDAOImpl.class);

	@Override
	public void actualizarEstado(KeyUsu keyUsu, String numTicket, String indCargado) throws Exception {
		// Sets IND_CARGADO_OK on all rows sharing the ticket number; the statement closes when the
		// try block ends.
		String sentencia = "UPDATE PERSONTICKET SET IND_CARGADO_OK=? WHERE NUM_TICKET = ?";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			ps.setString(1, indCargado);
			ps.setString(2, numTicket);
			ps.execute();
		}
	}
	
	@Override
	public PersonTicketRCE obtenerPersonalizadoTicket(KeyUsu keyUsu, String numTicket, int codSubProceso) throws Exception {
		// Returns null for any arguments without querying, so callers of this class never get a
		// ticket record.
		return null;
	}
}
