/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util;

/**
 * Motivo por el que termina el indicador de carga del cliente.
 */
public enum FinalizacionCargando {
    SIN_EJECUTAR,
    INFORMACION_FORMULARIO_TERMINO
}
