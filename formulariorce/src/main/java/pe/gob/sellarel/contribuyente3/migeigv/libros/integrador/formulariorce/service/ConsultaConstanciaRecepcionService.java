package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaConstanciaRecepcionRCEResponse;

/**
 * @Descripcion: Interfaz que define los metodos que utilizaran de base para
 *               acceder a la logica del servicio.
 */
public interface ConsultaConstanciaRecepcionService {

	//Obtiene el listado de constancias de recepcion del periodo
	ConsultaConstanciaRecepcionRCEResponse obtenerListaConsultaConstanciaRecepcion( int opcUltimo, int tamPagina, String idPeriodo, int pag, int opcCon) throws Exception;

}
