/*
 * Names each rubro and seccion pair of the form, both stored as strings, and maps a pair back to
 * its constant.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

public enum RubroSeccion {

    INFORMACION_GENERAL("1", "1"),
    IGV_VENTAS("2", "1"),
    IGV_COMPRAS("2", "2"),
    IVAP("2", "3"),
    RENTA("2", "4"),
    DETERMINACION_DEUDA("3", "1");

    private final String rubro;
    private final String seccion;

    RubroSeccion(String rubro, String seccion) {
        this.rubro = rubro;
        this.seccion = seccion;
    }

    /**
     * Unknown pairs fall back to INFORMACION_GENERAL, for example 2 and 5. A null rubro throws
     * NullPointerException, and seccion is only read once rubro matches.
     */
    public static RubroSeccion toRubroSeccion(String rubro, String seccion) {
        if (rubro.equals("1") && seccion.equals("1")) return INFORMACION_GENERAL;
        if (rubro.equals("2") && seccion.equals("1")) return IGV_VENTAS;
        if (rubro.equals("2") && seccion.equals("2")) return IGV_COMPRAS;
        if (rubro.equals("2") && seccion.equals("3")) return IVAP;
        if (rubro.equals("2") && seccion.equals("4")) return RENTA;
        if (rubro.equals("3") && seccion.equals("1")) return DETERMINACION_DEUDA;
        return INFORMACION_GENERAL;
    }

    @Override
    public String toString() {
        // Joins rubro and seccion with a hyphen, so IVAP gives 2-3.
        return getRubro() + "-" + getSeccion();
    }

    public String getRubro() {
        return this.rubro;
    }

    public String getSeccion() {
        return this.seccion;
    }
}
