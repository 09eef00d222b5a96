/*
 * Declares two lookups that turn a parameter identifier into a ComboItem list, one for parameter
 * values and one for error descriptions.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

public interface ParametrosService {

	public List<ComboItem> obtenerListaParametros(String idParametro) throws Exception; 
	public List<ComboItem> obtenerDescErroresParametricos (String idParametro) throws Exception;


}
