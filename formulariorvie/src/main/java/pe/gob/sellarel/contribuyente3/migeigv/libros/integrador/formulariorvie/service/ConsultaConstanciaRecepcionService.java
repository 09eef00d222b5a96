/*
 * Single-method contract that returns reception acknowledgement results for a RUC, filtered by
 * flow type and state, one page at a time for a given page number and page size.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsultaConstanciaRecepcion;

public interface ConsultaConstanciaRecepcionService {

	ConsultaConstanciaRecepcion obtenerListaConsultaConstanciaRecepcion(int tipoFlujo, int estado, String numRuc, int pagina, int tamanoPagina) throws Exception;
}
