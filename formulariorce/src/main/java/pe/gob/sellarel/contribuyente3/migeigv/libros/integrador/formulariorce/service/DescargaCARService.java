/*
 * Contract where listaFase returns ListaFaseResponse entries for a taxpayer, user and period, and
 * exportar takes one indFase value and returns a Ticket.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaFaseResponse;

public interface DescargaCARService {

	Ticket exportar(String numRuc, String nomUsuario, String perTrib, String indFase) throws Exception;
	
	List<ListaFaseResponse> listaFase(String numRuc, String nomUsuario, String perTrib) throws Exception;
}
