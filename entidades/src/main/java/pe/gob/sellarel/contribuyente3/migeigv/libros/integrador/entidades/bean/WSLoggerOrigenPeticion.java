package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

/**
 * Origen de la petici&oacute;n de un registro de log.
 */
public class WSLoggerOrigenPeticion {
}
