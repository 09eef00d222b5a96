package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

/**
 * Names and property keys used to find and connect to the public SQLite database.
 */
public class Parametros {
    // INICIO NOMBRES DE BASES DE DATOS EN DIFERENTES ENTORNOS
    public static final String NOMBRE_BD_PUBLICA = "integrador.sqlite";
    // FIN NOMBRES DE BASES DE DATOS EN DIFERENTES ENTORNOS

    // INICIO RUTA DE BASES DE DATOS INICIALES DE LOS ENTORNOS
    public static final String RUTA_BD_INICIAL_PUBLICA =
            "/bdinicial/integrador.sqlite";
    // FIN RUTA DE BASES DE DATOS INICIALES DE LOS ENTORNOS

    // INICIO NOMBRES LLAVES PROPERTIES BASE DE DATOS
    public static final String BUNDLE_BD_PUBLICA = "dataBaseName";
    /**
     * These are keys into a properties file, not the driver or prefix values themselves.
     */
    public static final String BUNDLE_BD_DRIVER = "driverDB";
    public static final String BUNDLE_BD_PREFIJO_CONEXION = "prefixConexion";
    // FIN NOMBRES LLAVES PROPERTIES BASE DE DATOS
}
