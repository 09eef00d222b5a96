/*
 * Maps the language codes "es" and "en" to two constants, each with a numeric code. Both static
 * lookups return Spanish for null and English for any value they don't recognize as Spanish.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

public enum ConstanteIdioma {
    ESPANOL("es", 1), INGLES("en", 2);
    private final String idioma;
    private final int codigo;

    private ConstanteIdioma(String idioma, int codigo) {
        this.idioma = idioma;
        this.codigo = codigo;
    }

    public static ConstanteIdioma toIdiomaObjeto(String idioma) {
        if (idioma == null || idioma.equals(ConstanteIdioma.ESPANOL.getIdioma())) {
            return ConstanteIdioma.ESPANOL;
        } else {
            return ConstanteIdioma.INGLES;
        }
    }

    /**
     * The match is loose: any text whose lower case contains "espa", such as "Español", gives
     * "es". toIdiomaObjeto, by contrast, needs the exact code "es".
     */
    public static String toIdioma(String comparador) {
        if (comparador == null || comparador.toLowerCase().contains("espa")) {
            return ConstanteIdioma.ESPANOL.getIdioma();
        } else {
            return ConstanteIdioma.INGLES.getIdioma();
        }
    }

    public String getIdioma() {
        return idioma;
    }

    public int getCodigo() {
        return codigo;
    }
}
