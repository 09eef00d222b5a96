/*
 * Declares book data migration: a bulk migration of four blocks of string-array rows, deletion of
 * a period by idRef and idTicket returning an Integer, and comprobante and registro migrations,
 * one also taking confRegCMP.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.List;

public interface LibrosService {

	public void migrarLibros(List<String[]> listaBloque1, List<String[]> listaBloque2, List<String[]> listaBloque3,
			List<String[]> listaBloque4) throws Exception;

	public Integer eliminarLibrosMigracionPeriodo(String idRef, String idTicket) throws Exception;

	public void migrarComprobantesLibros(String idRef, String idTicket) throws Exception;
	
	public void migrarComprobantesLibros2(String idRef, String idTicket, String confRegCMP) throws Exception;

	public void migrarRegistrosLibros(String idRef) throws Exception;

	
}
