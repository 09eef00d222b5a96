/*
 * Complete and simplified box summaries. toString yields each one's code, "1" or "2", rather than
 * the constant name.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

public enum TipoResumenCasilla {

    TIPO_RESUMEN_COMPLETO("1"),
    TIPO_RESUMEN_SIMPLIFICADO("2");
	
    private final String tipoResumenCasilla;

    TipoResumenCasilla(String mediosPresentacion) {
        this.tipoResumenCasilla = mediosPresentacion;
    }

    @Override
    public String toString() {
        return tipoResumenCasilla;
    }
}
