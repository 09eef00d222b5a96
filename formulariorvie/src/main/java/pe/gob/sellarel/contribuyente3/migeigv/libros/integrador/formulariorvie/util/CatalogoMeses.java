/*
 * Maps month codes M01 to M12 to three-letter uppercase Spanish abbreviations; declaration order
 * follows the calendar, so ordinal 0 is M01 and ordinal 11 is M12.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

public enum CatalogoMeses{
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
     /* Atributos *************************************************************/

    private final String descripcion;

    private CatalogoMeses(String descripcion) {
        this.descripcion = descripcion;
    }

    /* Getters ***************************************************************/
    public String getDescripcion() {
        return descripcion;
    }
    
}
