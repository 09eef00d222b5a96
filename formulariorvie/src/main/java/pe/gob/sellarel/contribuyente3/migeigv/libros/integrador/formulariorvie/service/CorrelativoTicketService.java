/*
 * Contract for reading the current correlative for a RUC, process code and type, and for inserting
 * a ProcMasivo record that accepts the preliminary of a period.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;

public interface CorrelativoTicketService {

    String obtenerActualCorrelativo(String numRuc, Integer codProceso, String tipo) throws Exception;

    ProcMasivo insertarProcesoAceptarPreliminar(String numRUC, Integer periodo) throws Exception;
}
