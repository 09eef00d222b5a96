/*
 * Reads and updates PERSONTICKET rows on the connection that the inherited getConnection returns
 * for a KeyUsu. findById hands a three-column key map to a generic PersistenceApi.
 * actualizarEstado instead runs its own UPDATE through a PreparedStatement.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.PersonTicketDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class PersonTicketDAOImpl extends GenericDao implements PersonTicketDAO{
    private final static Logger LOGGER = LoggerFactory.getLogger(PersonTicketDAOImpl.class);
/**
 * Shared by every call on this instance. Each method reassigns its connection with setCn before
 * use, so if calls overlap, the last connection set is the one used.
 */
PersistenceApi<PersonTicket> persistence = new PersistenceApi<>(PersonTicket.class);
           
	@Override
	public PersonTicket findById(KeyUsu keyUsu, String numTicket, int codProceso, int codSubProceso) throws Exception {
		// The keys are column names. Ticket, process and subprocess together form the lookup key
		// handed to findById.
		Map<String,Object> params = new HashMap<>();
		params.put("num_ticket", numTicket);
		params.put("cod_proceso", codProceso);
		params.put("cod_subproceso", codSubProceso);
		persistence.setCn(getConnection(keyUsu));
		return persistence.findById(params);
	}

	@Override
	public void actualizarEstado(KeyUsu keyUsu, PersonTicket personTicket) throws Exception {
		// Only the modifying user, modification date and load-ok flag change. The row is matched
		// on NUM_TICKET alone, so every row sharing that ticket gets the same values whatever its
		// process or subprocess.
		String sentencia = "UPDATE PERSONTICKET SET COD_USUMODIF = ? ,FEC_MODIF = ?,IND_CARGADO_OK=? WHERE NUM_TICKET = ?";
		
		// Only the statement is declared as a resource, so only the statement is closed here, not
		// the connection from getConnection.
		try(PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)){
			ps.setString(1, personTicket.getCod_usumodif());
			ps.setString(2, personTicket.getFec_modif());
			ps.setString(3, personTicket.getInd_cargado_ok());
			ps.setString(4, personTicket.getNum_ticket());
			ps.execute();
			
		}catch(Exception e) {
			 // Any failure is logged with its full stack trace and rethrown wrapped in a plain
			 // Exception, so callers get the original as its cause.
			 LOGGER.error(Utilitario.getStackTraceFromException(e));
			throw new Exception(e);
		}
	
	}

}
