package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

/**
 * Propiedades de Java del cliente de escritorio en un registro de log.
 */
public class WSLoggerJavaProperties {
}
