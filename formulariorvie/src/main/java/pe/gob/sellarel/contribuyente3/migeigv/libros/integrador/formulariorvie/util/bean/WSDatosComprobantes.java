/*
 * Declares a class with no fields or methods of its own.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

public class WSDatosComprobantes {
}
