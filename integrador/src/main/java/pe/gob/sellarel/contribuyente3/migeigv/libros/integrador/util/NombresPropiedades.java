/*
 * Named file and resource paths used by the application, each constant holding one string read
 * through getNombrePropiedad. Values starting with a slash are classpath-absolute resources; the
 * others are plain file names.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

public enum NombresPropiedades {
    NOMBRE_PROPIEDADES_JAR("config.dll" ),
    NOMBRE_ARCHIVO_EJECUTOR_SISTEMA(
            "contribuyente3-registro-migeigv-libros-ejecutor-desktop"),
    NOMBRE_BD_TEMPORAL_PUBLICA("integrador_tmp_publica.sqlite" ),
    NOMBRE_BD_TEMPORAL_USUARIO("integrador_tmp_usuario.sqlite" ),
    NOMBRE_RUTA_BUNDLE_CORREO("/properties/correo.properties" ),
    NOMBRE_RUTA_BUNDLE_AUTENTICACION("/properties/autenticacion.properties" ),
    NOMBRE_FONTAWESOME("/fa/fontawesome-webfont.ttf" ),
    NOMBRE_BD_INICIAL_USUARIO_PUBLICA("/bdinicial/integrador_usuario.sqlite" );
    
    private String nombrePropiedad;
    
    NombresPropiedades (String nombrePropiedad) {
        this.nombrePropiedad = nombrePropiedad;
    }

    public String getNombrePropiedad(){
        return nombrePropiedad;
    }

    /**
     * Replaces the value on the shared constant, so every later caller in the JVM sees the new
     * name.
     */
    public void setNombrePropiedad(String nombrePropiedad){
        this.nombrePropiedad = nombrePropiedad;
    }
}
