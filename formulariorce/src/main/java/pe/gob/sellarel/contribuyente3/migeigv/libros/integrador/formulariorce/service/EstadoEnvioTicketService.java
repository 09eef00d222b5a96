/*
 * Declares ticket state lookup and file retrieval keyed by a ticket number and carui. The list
 * lookup is paged through pag and nreg.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.sql.SQLException;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListFragmentoPersonalizadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface EstadoEnvioTicketService {
	
	/**
	 * Declares four specific exception types instead of Exception, so callers can catch each kind
	 * separately.
	 */
	EstadoEnvioTicketRCE obtenerListaEstadoEnvioTicketRCE(String numruc,String periodo,String numticket,String carui, int pag, int nreg) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos, SQLException;
		
	void descargarArchivoXNombre(String numTicket, String nombreArchivo, String carui) throws Exception;
	
	/**
	 * Declares no exceptions at all, unlike the other two methods, so callers need no try/catch
	 * around it.
	 */
	ListFragmentoPersonalizadoResponse listarArchivoReporte(String numTicket,String carui);
	
	


}
