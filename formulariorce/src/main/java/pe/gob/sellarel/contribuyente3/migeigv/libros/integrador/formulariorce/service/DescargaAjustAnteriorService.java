/*
 * Declares no methods, so implementers need provide nothing.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

public interface DescargaAjustAnteriorService {
}
