/*
 * Holds four shared declaration-type elements, each with a numeric id and Spanish and English
 * names. cambiarIdioma changes which name every element shows through toString. Because these
 * instances are shared static objects, that change is seen by every caller at once.
 * toTipoDeclaracion turns an id or a name in either language into one of the four elements.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.util.Objects;

public class TipoDeclaracion {
    public static class ElementoTipoDeclaracion {
        private final int idTipoDeclaracion;
        private final String nombreDeclaracion_es;
        private final String nombreDeclaracion_en;
        /**
         * Name returned by toString. It starts as the Spanish name and is overwritten each time
         * getTipoDeclaracion runs.
         */
        private String nombreDeclaracion_def;

        private ElementoTipoDeclaracion(int idTipoDeclaracion, String nombreDeclaracion_es, String nombreDeclaracion_en) {
            this.idTipoDeclaracion = idTipoDeclaracion;
            this.nombreDeclaracion_es = nombreDeclaracion_es;
            this.nombreDeclaracion_def = nombreDeclaracion_es;
            this.nombreDeclaracion_en = nombreDeclaracion_en;
        }

        public int getIdTipoDeclaracion() {
            return idTipoDeclaracion;
        }

        /**
         * An idioma that matches ConstanteIdioma.INGLES ignoring case picks the English name.
         * Anything else, including null, picks the Spanish one. Returns the same mutated instance
         * so the call can be chained.
         */
        protected ElementoTipoDeclaracion getTipoDeclaracion(String idioma) {
                if (ConstanteIdioma.INGLES.getIdioma().equalsIgnoreCase(idioma))
                    this.nombreDeclaracion_def = nombreDeclaracion_en;
                else
                    this.nombreDeclaracion_def = nombreDeclaracion_es;
                return this;
        }

        @Override
        public int hashCode() {
            // Returns the same value for every instance, which stays consistent with equals.
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality uses the id and both fixed names but not nombreDeclaracion_def, so
            // switching language never changes which elements are equal.
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            ElementoTipoDeclaracion other = (ElementoTipoDeclaracion) obj;
            if (idTipoDeclaracion != other.idTipoDeclaracion)
                return false;
            if (!Objects.equals(nombreDeclaracion_es, other.nombreDeclaracion_es))
                return false;
            if (!Objects.equals(nombreDeclaracion_en, other.nombreDeclaracion_en))
                return false;
            return true;
        }

        @Override
        public String toString() {
            return nombreDeclaracion_def;
        }
    }

    public static final ElementoTipoDeclaracion SELECCIONAR = new ElementoTipoDeclaracion(-1, "Seleccionar","Select");
    public static final ElementoTipoDeclaracion ORIGINAL = new ElementoTipoDeclaracion(0, "Original", "Original");
    public static final ElementoTipoDeclaracion SUSTITUTORIA = new ElementoTipoDeclaracion(1, "Sustitutoria", "Substitute");
    public static final ElementoTipoDeclaracion RECTIFICATORIA= new ElementoTipoDeclaracion(2, "Rectificatoria", "Rectification");

    /**
     * Sets the language on all four constants together. After cambiarIdioma("en"), for example, if
     * that matches ConstanteIdioma.INGLES, SUSTITUTORIA prints as "Substitute".
     */
    public static void cambiarIdioma(String idioma) {
        SELECCIONAR.getTipoDeclaracion(idioma);
        ORIGINAL.getTipoDeclaracion(idioma);
        SUSTITUTORIA.getTipoDeclaracion(idioma);
        RECTIFICATORIA.getTipoDeclaracion(idioma);
    }

    /**
     * Matching ignores case, so "1", "sustitutoria" and "SUBSTITUTE" all give SUSTITUTORIA. Any
     * text that is not recognized falls back to SELECCIONAR. A null tipo throws
     * NullPointerException at the first equalsIgnoreCase call.
     */
    public static ElementoTipoDeclaracion toTipoDeclaracion(String tipo) {
        if (tipo.equalsIgnoreCase("-1") || tipo.equalsIgnoreCase("Seleccionar") || tipo.equalsIgnoreCase("Select"))
            return SELECCIONAR;

        if (tipo.equalsIgnoreCase("0") || tipo.equalsIgnoreCase("Original") || tipo.equalsIgnoreCase("Original"))
            return ORIGINAL;

        if (tipo.equalsIgnoreCase("1") || tipo.equalsIgnoreCase("Sustitutoria") || tipo.equalsIgnoreCase("Substitute"))
            return SUSTITUTORIA;

        if (tipo.equalsIgnoreCase("2") || tipo.equalsIgnoreCase("Rectificatoria") || tipo.equalsIgnoreCase("Rectification"))
            return RECTIFICATORIA;

        return SELECCIONAR;
    }
}
