/*
 * Contract with one method that generates a CAR report for a RUC, period and type and returns a
 * Ticket.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;

public interface DescargaCARService {

	Ticket generarReporteCar(String numRuc,Integer periodo,String tipo)throws Exception;

}
