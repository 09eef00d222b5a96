/*
 * Drives a single-button message dialog with an optional title, a message with an icon, and an
 * Aceptar button. The default message comes from MensajeInformacion instead of the language
 * bundle, while the button text still comes from IntegradorDesktopApp.bundleIdioma. Callers fill
 * the content with setMensaje or setMensajeDefault and then call setEventos, whose first Callable
 * runs after the Aceptar click closes the window. ejecutarTiempo hides the button and schedules
 * cerrar after tiempo milliseconds.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.IconoMensaje;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.MensajeInformacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;

public class ControladorMensajeAceptar extends Controlador {

    private static final Logger LOGGER = Logger.getLogger(ControladorMensajeAceptar.class);

    @FXML
    private Label lblMensaje;
    @FXML
    private FontAwesomeIcon lblIcono;

    @FXML
    private Button botonAceptar;
    @FXML
    private HBox contenedorTitulo;
    /**
     * Delay in milliseconds used by ejecutarTiempo; values of zero or less turn the timer off.
     */
    public int tiempo;
    private Label elementoTitulo;


    @Override
    public void initialize(URL location, ResourceBundle resources) {
        lblMensaje.setText(MensajeInformacion.REGISTRO_FORMULARIO_SIN_INTERNET.getDescripcion());
        botonAceptar.setText(IntegradorDesktopApp.bundleIdioma.getString("BOTON_ACEPTAR"));
    }

    /**
     * setEventos() with no arguments passes an empty array, so Aceptar only closes the window.
     */
    public void setMensajeDefault() {
        lblMensaje.setText(MensajeInformacion.REGISTRO_FORMULARIO_SIN_INTERNET.getDescripcion());
        botonesDefault();
        setEventos();
    }

    /**
     * icon must be non-null. Only nombres[0] is used, since both switch branches set the same
     * text; a null or empty array restores the bundle text. Icon style classes are not touched
     * here.
     */
    public void setMensaje(String mensaje, IconoMensaje icon, String[] nombres, String titulo) {
        // Emptied before a title may be re-added, so the shared title Label is never a duplicate
        // child.
        contenedorTitulo.getChildren().clear();
        contenedorTitulo.setVisible(titulo != null && !titulo.isEmpty());
        if (titulo != null && !titulo.isEmpty()) {
            contenedorTitulo.getChildren().add(generarLabel(titulo));
        }
        lblMensaje.setText(mensaje);
        lblIcono.setIcon(icon.getIcono());

        if (nombres != null && nombres.length > 0) {
            switch (nombres.length) {
                case 1:
                    botonAceptar.setText(nombres[0]);
                    break;
                default:
                    botonAceptar.setText(nombres[0]);
            }
        } else {
            botonesDefault();
        }
    }

    private void botonesDefault() {
        botonAceptar.setText(IntegradorDesktopApp.bundleIdioma.getString("BOTON_ACEPTAR"));
    }

    /**
     * Builds the styled title Label on first use and only updates its text afterwards.
     */
    private Label generarLabel(String titulo) {
        if (elementoTitulo == null) {
            elementoTitulo = new Label();
            elementoTitulo.getStyleClass().add("bold");
            elementoTitulo.getStyleClass().add("tam_14px");
            elementoTitulo.setWrapText(true);
            VBox.setVgrow(elementoTitulo, Priority.ALWAYS);
        }
        elementoTitulo.setText(titulo);
        return elementoTitulo;
    }


    /**
     * Takes no event and only prints to standard output.
     */
    @FXML
    public void cerrar() {
        System.out.println("cerrando ventana de dialogo");

    }


    /**
     * An empty or null eventos gives a close-only Aceptar. Otherwise only the first Callable is
     * bound and later ones are counted but ignored.
     */
    public void setEventos(Callable... eventos) {
        if (eventos == null || eventos.length == 0) {

            botonAceptar.setVisible(true);

            botonAceptar.setOnAction(evento -> {
                closeStage(evento);

            });
        } else {

            // Hidden first and shown again inside the loop, so the final visibility follows
            // whether any Callable was given.
            botonAceptar.setVisible(false);

            int c = 0;
            for (Callable ev : eventos) {
                if (c == 0) {
                    botonAceptar.setVisible(true);
                    botonAceptar.setOnAction(evento -> {

                        // The window closes before the Callable runs; a failing Callable cannot
                        // keep it open.
                        closeStage(evento);


                        try {
                            ev.call();
                        } catch (Exception ex) {

                            	// Logs the full stack trace text, and the exception is not
                            	// rethrown.
                            	LOGGER.error(Utilitarios.getStackTraceFromException(ex));
                        }
                    });

                }
                c++;
            }
        }
        botonAceptar.requestFocus();
    }


    /**
     * The task runs cerrar on the Timer's own thread, not on the JavaFX application thread.
     */
    public void ejecutarTiempo() {
        if (getTiempo() > 0) {
            botonAceptar.setVisible(false);

            new Timer().schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            cerrar();

                        }
                    },
                    getTiempo()

            );
        }
    }

    /**
     * Requires the event source to be a Node in a scene whose window is a Stage.
     */
    private void closeStage(Event event) {
        Node source = (Node) event.getSource();
        Stage stage = (Stage) source.getScene().getWindow();
        stage.close();
    }

    public int getTiempo() {
        return tiempo;
    }

    public void setTiempo(int tiempo) {
        this.tiempo = tiempo;
    }
}
