/*
 * Contract for comparing receipts of a period. compararComprobantes returns a Ticket, and buscar
 * and obtenerListaCompComparacion read results. importar loads a file against a ticket. Two
 * eliminarCompComparacion overloads delete either the given CompComparaRCE rows or, with no
 * arguments, without any filter.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.io.File;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseComprobantesComparacion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCompararResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompComparaRCE;

/**
 * @Descripcion: Interfaz del servicio para la operacion Comparar Comprobantes
 */
public interface CompararService {

	/**
	 * Parameters pass as an untyped map, so key names must match what the implementation reads.
	 */
	ResponseComprobantesComparacion obtenerListaCompComparacion(Map<String, Object> parametros) throws Exception;

	void eliminarCompComparacion(List<CompComparaRCE> listaComparaRCE) throws Exception;

	Ticket compararComprobantes(String usuario, String periodoTributario) throws Exception;

	ListaCompararResponse buscar(String numeroRuc, String periodoTributario, Integer indicadorEtapa,
			Integer ticket) throws Exception;

	String importar(String numeroTicket, String rucUsuario, String periodoTributario, File archivo, String tipoOperacion) throws Exception;

	void eliminarCompComparacion() throws Exception;


}
