/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util;

/**
 * Nombres de archivos de propiedades del cliente (los mismos que en el integrador).
 */
public enum NombresPropiedades {
    NOMBRE_RUTA_BUNDLE_AUTENTICACION(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.NombresPropiedades.NOMBRE_RUTA_BUNDLE_AUTENTICACION);

    private final pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.NombresPropiedades nombre;

    NombresPropiedades(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.NombresPropiedades nombre) {
        this.nombre = nombre;
    }

    public String getNombrePropiedad() {
        return nombre.getNombrePropiedad();
    }
}
