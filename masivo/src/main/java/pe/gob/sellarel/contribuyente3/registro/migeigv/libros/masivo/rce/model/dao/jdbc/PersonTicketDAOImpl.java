/*
 * Reads and updates rows of the PERSONTICKET table through a connection that Generic2Dao resolves
 * from the caller's KeyUsu. One method sets the load flag IND_CARGADO_OK for a ticket number. The
 * other looks up a ticket by number and subprocess and maps its columns into a PersonTicketRCE
 * through its builder. Each call prepares its own statement and closes it before returning.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPersonTicketDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.SentenciaWhere;

import persistence.api.sqlite.model.KeyUsu;

public class PersonTicketDAOImpl extends Generic2Dao implements IPersonTicketDAO {

	private static final Logger LOGGER = LoggerFactory.getLogger(PersonTicketDAOImpl.class);

	public PersonTicketDAOImpl() {
	}

	@Override
	public void actualizarEstado(KeyUsu keyUsu, String numTicket, String indCargado) throws Exception {
		// Every row with this ticket number gets the flag, whatever its subprocess; if no row
		// matches, nothing changes and no error is raised.
		String sentencia = "UPDATE PERSONTICKET SET IND_CARGADO_OK=? WHERE NUM_TICKET = ?";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			ps.setString(1, indCargado);
			ps.setString(2, numTicket);
			ps.execute();
		}
	}
	
	@Override
	public PersonTicketRCE obtenerPersonalizadoTicket(KeyUsu keyUsu, String numTicket, int codSubProceso) throws Exception {
		PersonTicketRCE personTicket = null;
		// The conditions are passed in the order the placeholders are bound below: index 1 takes
		// the ticket number, index 2 the subprocess code.
		String sentencia = getSentenceSelect("PERSONTICKET", SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
				SentenciaWhere.getNew("cod_subproceso", ComparadorWhere.IGUAL));
		LOGGER.debug("query obtenerPersonalizadoTicket =>> " + sentencia);
		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
			sqlQuery.setString(1, numTicket);
			sqlQuery.setInt(2, codSubProceso);
			// The ResultSet is not closed on its own; JDBC closes it when the statement closes at
			// the end of the try block.
			ResultSet result = sqlQuery.executeQuery();
			// Each matching row overwrites the previous one, so with duplicates the last row read
			// wins; with no rows the method returns null.
			while(result.next()) {
				String num_ticket = result.getString("num_ticket");
				// getInt yields 0 for a SQL NULL, so the numeric fields come back as 0, never
				// null.
				Integer cod_proceso =  result.getInt("cod_proceso");
				Integer cod_subproceso =  result.getInt("cod_subproceso");
				String ind_tipo_delta =  result.getString("ind_tipo_delta");
				Integer num_fragmento_base =  result.getInt("num_fragmento_base");
				Integer num_fragmento_final =  result.getInt("num_fragmento_final");
				String fec_delta_base =  result.getString("fec_delta_base");
				String fec_delta_final =  result.getString("fec_delta_final");
				String ind_cargado_ok =  result.getString("ind_cargado_ok");
				String cod_usuregis =  result.getString("cod_usuregis");
				String fec_regis =  result.getString("fec_regis");
				String cod_usumodif =  result.getString("cod_usumodif");
				String fec_modif =  result.getString("fec_modif");
				personTicket = PersonTicketRCE.builder()
				.num_ticket(num_ticket)
				.cod_proceso(cod_proceso)
				.cod_subproceso(cod_subproceso)
				.ind_tipo_delta(ind_tipo_delta)
				.num_fragmento_base(num_fragmento_base)
				.num_fragmento_final(num_fragmento_final)
				.fec_delta_base(fec_delta_base)
				.fec_delta_final(fec_delta_final)
				.ind_cargado_ok(ind_cargado_ok)
				.cod_usuregis(cod_usuregis)
				.fec_regis(fec_regis)
				.cod_usumodif(cod_usumodif)
				.fec_modif(fec_modif)
				.build();
			}
		}
		return personTicket;
	}
}
