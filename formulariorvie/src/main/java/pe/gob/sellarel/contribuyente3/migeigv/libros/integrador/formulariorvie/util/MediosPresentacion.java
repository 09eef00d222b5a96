/*
 * Pairs each presentation medium and presentation type with a two-digit code.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

public enum MediosPresentacion {

    MEDIO_PRESENTACION_WEB("01"),
    MEDIO_PRESENTACION_DESKTOP("02"),
    MEDIO_PRESENTACION_MOVIL("03"),
    TIPO_PRESENTACION_SIMPLIFICADO("11"),
    TIPO_PRESENTACION_COMPLETO("10");

    private final String mediosPresentacion;

    MediosPresentacion(String mediosPresentacion) {
        this.mediosPresentacion = mediosPresentacion;
    }

    /**
     * Returns the code, so MEDIO_PRESENTACION_DESKTOP concatenates as 02; use name() for the
     * constant's name.
     */
    @Override
    public String toString(){
        return mediosPresentacion;
    }
}
