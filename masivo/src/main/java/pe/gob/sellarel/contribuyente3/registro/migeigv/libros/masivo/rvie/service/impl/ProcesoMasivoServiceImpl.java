/*
 * Reads and updates mass-process ticket rows through ProcMasivoDAO. A ticket is fetched by its
 * number, and an update applies caller-supplied column values to the row whose num_ticket matches,
 * always adding a fec_modif timestamp.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.PersonTicketDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.PersonTicketDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.ProcesoMasivoService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;

import persistence.api.sqlite.model.KeyUsu;

public class ProcesoMasivoServiceImpl implements ProcesoMasivoService{
	private ProcMasivoDAO procMasivoDAO;
	private PersonTicketDAO personTicketDAO;
	
	/**
	 * Both DAOs come from FabricaServicio here; personTicketDAO is not used by the methods below.
	 */
	public ProcesoMasivoServiceImpl(){
		procMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);
		personTicketDAO = FabricaServicio.instance.getBean(PersonTicketDAOImpl.class);
	}
	/**
	 * Returns whatever findById yields for the ticket number under this key.
	 */
	public ProcMasivo obtenerTicket(KeyUsu keyUsu, String numTicket)throws Exception{
		return procMasivoDAO.findById(keyUsu, numTicket);
	}
	
	/**
	 * fieldUpdate is changed in place: fec_modif is put into the caller's map, replacing any value
	 * it held, so the map must be mutable. The WHERE map holds only num_ticket, so every row with
	 * that ticket number is updated.
	 */
	public void actualizarEstadoTicket(KeyUsu keyUsu, String numTicket, Map<String,Object>fieldUpdate)throws Exception{
		Map<String, Object>fieldWhere=new HashMap<String, Object>();
		fieldWhere.put("num_ticket", numTicket);
		fieldUpdate.put("fec_modif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		procMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere );
	}
}
