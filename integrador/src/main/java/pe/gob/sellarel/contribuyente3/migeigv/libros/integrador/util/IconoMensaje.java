package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconName;

/**
 * Iconos de los dialogos de mensaje.
 */
public enum IconoMensaje {

    /**
     * Each constant fixes the FontAwesome glyph that getIcono returns.
     */
    ERROR(FontAwesomeIconName.TIMES_CIRCLE),
    INFO(FontAwesomeIconName.INFO_CIRCLE);

    private final FontAwesomeIconName icono;

    IconoMensaje(FontAwesomeIconName icono) {
        this.icono = icono;
    }

    public FontAwesomeIconName getIcono() {
        return icono;
    }
}
