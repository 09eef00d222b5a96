/*
 * Declares a query of proposed boxes filtered by start period, comprobante indicator, page and
 * field, plus a migration of proposed boxes for an idRef and idTicket.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseCasillaPropuesta;

public interface PropuestaCasillaService {

	public ResponseCasillaPropuesta consultarPropuestaCasilla(
			String periodoInicio,
			Integer indicadorComprobante,
			Integer paginacion,
			String campo) throws Exception;
	public void migrarCasillasPropuestas(String idRef , String idTicket)throws Exception;

}
