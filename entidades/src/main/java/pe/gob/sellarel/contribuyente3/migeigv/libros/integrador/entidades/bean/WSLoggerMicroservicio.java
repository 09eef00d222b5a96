package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

/**
 * Microservicio que origina un registro de log.
 */
public class WSLoggerMicroservicio {
}
