/*
 * Maps each payment medium to a two-digit code that equal compares against ignoring case.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

public enum MedioPago {

    BANCO11("11"),
    BANCO12("12"),
    CUENTA_DETRACCIONES21("21"),
    CUENTA_DETRACCIONES22("22"),
    CREDITO("41"),
    NPS("51"),
    IMPORTE_RETENIDO("31"),;
    private final String valor;

    MedioPago(String cod) {
        this.valor = cod;
    }

    public boolean equal(String medioPago) {
        // A null argument makes compareToIgnoreCase throw a NullPointerException.
        return this.valor.compareToIgnoreCase(medioPago) == 0;
    }
}
