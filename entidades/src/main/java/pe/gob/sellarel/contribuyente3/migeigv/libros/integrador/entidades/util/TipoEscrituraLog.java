/*
 * Three constants with no fields or behavior of their own.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

public enum TipoEscrituraLog {
        LOCAL, SERVICIO, TODO;
}
