/*
 * Declares operations that all take carUi first. Two searches return
 * ListaPreliminarRegistradoResponse, a delete and a send report success as a boolean, a lookup
 * returns ListaCasillasPropuestaResponse.Registro entries, and enviarPreliminarRegistrado returns
 * a String. Every method declares throws Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCasillasPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarRegistradoResponse;

public interface GeneraRegistroService {

	ListaPreliminarRegistradoResponse buscar(String carUi) throws Exception;
	
	/**
	 * Uses boxed Integer parameters, so callers may pass null.
	 */
	boolean eliminarPreliminarRegistrado(String carUi, Integer tipoComprobante, String numSerie, String numCP, Integer idRegistro) throws Exception;
	
	boolean enviarInformacion(String carUi, String tipoOperacion, String numSerie, String numCP) throws Exception;
	
	List<ListaCasillasPropuestaResponse.Registro> verCasillasRegistro(String carUi, String tipoOperacion, String numSerie) throws Exception;
 
	ListaPreliminarRegistradoResponse buscarPreliminaresRegistrados(String carUi, String tipoComprobante)  throws Exception;

	String enviarPreliminarRegistrado(String carUi, String tipoComprobante) throws Exception;
}
