/*
 * Declares a public class with no fields, constructors or methods.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

public class Informacion {

}
