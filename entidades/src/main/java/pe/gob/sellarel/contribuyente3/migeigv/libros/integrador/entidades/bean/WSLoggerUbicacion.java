package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

/**
 * Ubicaci&oacute;n (clase/m&eacute;todo) de un registro de log.
 */
public class WSLoggerUbicacion {
}
