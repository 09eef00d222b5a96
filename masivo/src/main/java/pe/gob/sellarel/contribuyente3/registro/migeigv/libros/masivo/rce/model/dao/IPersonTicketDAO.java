/*
 * Contract for personalized ticket records, scoped by a KeyUsu: a lookup goes by file name and
 * integer ticket type, and a state update goes by ticket string. Failures surface as a thrown
 * Exception.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;

import persistence.api.sqlite.model.KeyUsu;

public interface IPersonTicketDAO {

	/*
	 * Actualiza personalizado ticket
	 */
	void actualizarEstado(KeyUsu key,String ticket,String estado)throws Exception;

	/*
	 * obtiene pesonalizado ticket
	 */
	PersonTicketRCE obtenerPersonalizadoTicket(KeyUsu key,String nombreArchivo,int tipoTicket)throws Exception;
}
