/*
 * Declares a single no-argument callback with no result and no checked exceptions.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

public interface TabCargaService {

	public abstract void fireAcutalizaLista();
}
