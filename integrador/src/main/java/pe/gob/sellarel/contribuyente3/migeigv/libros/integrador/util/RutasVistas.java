/*
 * Classpath locations of the FXML views and the stylesheet, each resolved against this class.
 * Callers can get a path string, a URL or an open stream. The leading slash makes every lookup
 * start at the classpath root.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import java.io.InputStream;
import java.net.URL;

import org.apache.log4j.Logger;

public enum RutasVistas implements Rutas {
    RUTA_VENTANA_LOGIN("/view/VistaLogin.fxml" ),
    RUTA_VENTANA_SELECCION_ENTORNO(
            "/view/IU02_SeleccionEntorno.fxml"),
    RUTA_VENTANA_PRINCIPAL("/view/VistaPrincipal.fxml" ),
    RUTA_VENTANA_CARGANDO("/view/VistaCargando.fxml" ),
    RUTA_VENTANA_DIALOG_MENSAJE(
            "/view/VistaDialogoMensaje.fxml"),
    RUTA_VENTANA_DIALOG_MENSAJE_ASINCRONO(
            "/view/VistaDialogoMensajeAsincrono.fxml" ),
    RUTA_VENTANA_DIALOG_MENSAJE_MODAL(
            "/view/VistaDialogoMensajeModal.fxml"),
    RUTA_VENTANA_DIALOG_MENSAJE_ACEPTAR(
            "/view/VistaDialogoMensajeAceptar.fxml" ),
    RUTA_DIALOG_LOADING("/view/VistaLoading.fxml" ),
    RUTA_VENTANA_CONFIGURACIONES(
            "/view/VistaConfiguracionesApp.fxml"),
    RUTA_VENTANA_SECCION_NOVEDADES(
            "/view/VistaSeccionNovedades.fxml"),
    RUTA_VENTANA_FORMULARIO("/view/VistaFormulario.fxml" ),
    RUTA_VENTANA_VALIDADOR_SIRE(
            "/view/IU03_VistaValidadorSIRE.fxml"),
    RUTA_VENTANA_CSS("/css/estilo.css" );

    private String ruta;
    private static final Logger LOGGER =
            Logger.getLogger(RutasVistas.class);

    RutasVistas (String ruta) {
        this.ruta = ruta;
    }

    @Override
    public String getRutaString() {
        return getRuta();
    }

    public String getRuta(){
        return ruta;
    }

    @Override
    public URL getRutaURL() {
        try {
            // getResource returns null when nothing exists at the path, and the catch also returns
            // null after logging. Callers must check for null in both cases.
            return getClass().getResource( ruta );
        } catch ( Exception e ) {
            LOGGER.error( Utilitarios.getStackTraceFromException( e ) );
            return null;
        }
    }

    public InputStream getInputStream() {
        try {
            // The caller owns the returned stream and must close it. Null means the resource was
            // not found.
            return getClass().getResourceAsStream( ruta );
        } catch ( Exception e ) {
            LOGGER.error( Utilitarios.getStackTraceFromException( e ) );
            return null;
        }
    }

    /**
     * Changes the path on the shared constant for the whole JVM.
     */
    public void setRuta(String ruta){
        this.ruta = ruta;
    }
}
