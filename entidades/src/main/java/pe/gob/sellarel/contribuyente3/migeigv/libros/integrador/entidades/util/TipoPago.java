/*
 * Three plain constants with no fields or behavior.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

public enum  TipoPago {
    PAGO_CERO,
    PAGO_VALOR,
    NPS
}
