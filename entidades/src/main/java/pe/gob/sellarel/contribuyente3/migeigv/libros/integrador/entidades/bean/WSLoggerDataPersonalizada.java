package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

/**
 * Dato personalizado de un registro de log (WSLoggerInformacion.dataPersonalizada).
 */
public class WSLoggerDataPersonalizada {
}
