/*
 * Three plain constants with no fields or behavior.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

public  enum TipoLogger {
        INFO, ERROR, WARN
}
