/*
 * Declares an empty class with no fields, methods or behavior.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

public class Sentencias {

}
