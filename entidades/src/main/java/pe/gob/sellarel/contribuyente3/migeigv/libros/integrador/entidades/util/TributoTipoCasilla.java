/*
 * Maps four box kinds to two-digit codes. toString returns the code, so concatenating a constant
 * gives its code, for example "02", not its name.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

public enum TributoTipoCasilla {
    BASE_IMPONIBLE("02"),
    IMPUESTO_RESULTANTE("03"),
    TOTAL_DEUDA("07"),
    IMPORTE_PAGAR("05");

    private final String valor;

    TributoTipoCasilla(String valor) {
        this.valor = valor;
    }

    @Override
    public String toString() {
        return valor;
    }
}
