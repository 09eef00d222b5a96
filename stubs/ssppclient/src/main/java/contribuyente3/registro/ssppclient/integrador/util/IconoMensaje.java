/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconName;

/**
 * Icono de los mensajes del cliente; el glifo es el del IconoMensaje del integrador.
 */
public enum IconoMensaje {
    ERROR(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.IconoMensaje.ERROR),
    INFO(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.IconoMensaje.INFO);

    private final pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.IconoMensaje icono;

    IconoMensaje(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.IconoMensaje icono) {
        this.icono = icono;
    }

    public FontAwesomeIconName getIcono() {
        return icono.getIcono();
    }
}
