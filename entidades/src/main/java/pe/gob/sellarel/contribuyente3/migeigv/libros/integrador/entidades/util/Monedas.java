/*
 * Pairs two currency constants with TipoMoneda descriptors and exposes their identifier, symbol
 * and descriptor.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.TipoMoneda;

public enum Monedas {

    SOLES(new TipoMoneda("0", "SOLES", "S/.", "SOL", true)),
    DOLARES(new TipoMoneda("1", "DOLAR", "$.", "DOL", false));
    private final TipoMoneda moneda;

    Monedas(TipoMoneda moneda) {
        this.moneda = moneda;
    }

    /**
     * Transforma un String representativo a un tipo de moneda.
     *
     * @param id, es un identificador de la moneda (0, 1).
     * @return la moneda correspondiente, SOLES por defecto
     */
    public static Monedas toMoneda(String id) {
        // Only null or "0" after trimming gives SOLES. Every other text, including "1", "" or "7",
        // maps to DOLARES.
        if (id == null || "0".equals(id.trim())) {
            return SOLES;
        } else {
            return DOLARES;
        }
    }

    /**
     * This overload takes a TipoMoneda and does not override Object.equals. It delegates to
     * TipoMoneda's own equals.
     */
    public boolean equals(TipoMoneda moneda) {
        return this.moneda.equals(moneda);
    }

    public static TipoMoneda[] toArray() {
        // The array order is SOLES then DOLARES, matching identifiers "0" and "1".
        return new TipoMoneda[]{Monedas.SOLES.get(), Monedas.DOLARES.get()};
    }

    public String getIdMoneda() {
        return moneda.getIdentificador();
    }

    public String getSimbolo() {
        return moneda.getSimbolo();
    }

    public TipoMoneda get() {
        return moneda;
    }

    @Override
    public String toString() {
        return "Moneda{" + "nombre=" + moneda.getNombreLargo() + '}';
    }
}
