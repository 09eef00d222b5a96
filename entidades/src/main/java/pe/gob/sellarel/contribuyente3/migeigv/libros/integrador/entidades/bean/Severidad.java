package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

/**
 * Severidad de un registro de log (WSLoggerInformacion, EnvioLogParametro).
 */
public enum Severidad {
}
