/*
 * Gives each month constant, M01 to M12 in calendar order, a three-letter uppercase label read
 * through getDescripcion; ordinal() plus one equals the month number.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums;

/**
 * Enum que determina los meses del año.
 */
public enum CatalogoMeses {
    M01("ENE"),
    M02("FEB"),
    M03("MAR"),
    M04("ABR"),
    M05("MAY"),
    M06("JUN"),
    M07("JUL"),
    M08("AGO"),
    M09("SET"),
    M10("OCT"),
    M11("NOV"),
    M12("DIC");

    private final String descripcion;

    CatalogoMeses(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
