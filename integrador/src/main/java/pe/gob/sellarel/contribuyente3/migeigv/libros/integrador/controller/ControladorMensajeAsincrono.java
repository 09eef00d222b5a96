/*
 * Drives a two-button message dialog whose handlers always close their window and then run the
 * caller's Callable. The default message comes from MensajeInformacion and the button texts come
 * from IntegradorDesktopApp.bundleIdioma. setMensaje fills the title, text, icon and labels, and
 * setEventos decides which buttons are visible and what each one runs. ejecutarTiempo hides both
 * buttons and, after tiempo milliseconds, runs cerrar on a Timer thread.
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

public class ControladorMensajeAsincrono extends Controlador {

    private static final Logger LOGGER = Logger.getLogger(ControladorMensajeAsincrono.class);

    @FXML
    private Label lblMensaje;
    @FXML
    private FontAwesomeIcon lblIcono;

    @FXML
    private Button botonCancelar;
    @FXML
    private Button botonAceptar;

    @FXML
    private HBox contenedorTitulo;

    /**
     * Milliseconds before ejecutarTiempo's task fires; only positive values schedule it.
     */
    public int tiempo;
    private Label elementoTitulo;


    @Override
    public void initialize(URL location, ResourceBundle resources) {
        lblMensaje.setText(MensajeInformacion.REGISTRO_FORMULARIO_SIN_INTERNET.getDescripcion());
        botonAceptar.setText(IntegradorDesktopApp.bundleIdioma.getString("BOTON_ACEPTAR"));
        botonCancelar.setText(IntegradorDesktopApp.bundleIdioma.getString("BOTON_CANCELAR"));
    }

    /**
     * Resets text and labels, then calls setEventos with an empty array, which leaves a lone
     * Aceptar that only closes the window.
     */
    public void setMensajeDefault() {
        lblMensaje.setText(MensajeInformacion.REGISTRO_FORMULARIO_SIN_INTERNET.getDescripcion());
        botonesDefault();
        setEventos();
    }

    /**
     * icon must be non-null. A null or empty titulo hides the title row. Button visibility is left
     * to setEventos, and the icon's style classes are not changed.
     */
    public void setMensaje(String mensaje, IconoMensaje icon, String[] nombres, String titulo) {
        contenedorTitulo.getChildren().clear();
        contenedorTitulo.setVisible(titulo != null && !titulo.isEmpty());
        if (titulo != null && !titulo.isEmpty()) {
            contenedorTitulo.getChildren().add(generarLabel(titulo));
        }
        lblMensaje.setText(mensaje);
        lblIcono.setIcon(icon.getIcono());

        // One name relabels only Aceptar and leaves Cancelar's earlier text. Two or more names
        // relabel both, with extra names ignored. A null or empty array restores both bundle
        // texts.
        if (nombres != null && nombres.length > 0) {
            switch (nombres.length) {
                case 1:
                    botonAceptar.setText(nombres[0]);
                    break;
                default:
                    botonAceptar.setText(nombres[0]);
                    botonCancelar.setText(nombres[1]);
            }
        } else {
            botonesDefault();
        }
    }

    private void botonesDefault() {
        botonAceptar.setText(IntegradorDesktopApp.bundleIdioma.getString("BOTON_ACEPTAR"));
        botonCancelar.setText(IntegradorDesktopApp.bundleIdioma.getString("BOTON_CANCELAR"));
    }

    /**
     * Lazily creates one styled, wrapping title Label and reuses it, which is safe because
     * setMensaje clears the container before adding it.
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
     * Only prints a line to standard output.
     */
    @FXML
    public void cerrar() {
        System.out.println("cerrando ventana de dialogoAsincrono");

    }


    /**
     * With no Callables, only Aceptar shows and it closes the window.
     */
    public void setEventos(Callable... eventos) {
        if (eventos == null || eventos.length == 0) {
            botonCancelar.setVisible(false);
            botonAceptar.setVisible(true);
            botonAceptar.setOnAction(evento -> {
                closeStage(evento);
            });
        } else {
            // Both buttons start hidden. The first Callable shows Aceptar, the second shows
            // Cancelar, and a third or later Callable is ignored.
            botonCancelar.setVisible(false);
            botonAceptar.setVisible(false);
            int c = 0;
            for (Callable ev : eventos) {
                if (c == 0) {
                    botonAceptar.setVisible(true);
                    botonAceptar.setOnAction(evento -> {

                        // Closing comes first, so the Callable runs with the window already
                        // closed.
                        closeStage(evento);

                        try {
                            ev.call();
                        } catch (Exception ex) {

                            // Failures are logged as a full stack trace and swallowed.
                            LOGGER.error(Utilitarios.getStackTraceFromException(ex));
                        }
                    });

                } else if (c == 1) {
                    botonCancelar.setVisible(true);
                    botonCancelar.setOnAction(evento -> {

                        closeStage(evento);

                        try {
                            ev.call();
                        } catch (Exception ex) {

                            LOGGER.error(Utilitarios.getStackTraceFromException(ex));
                        }
                    });
                }
                c++;
            }
        }
        // Gives Aceptar keyboard focus after the handlers are wired.
        botonAceptar.requestFocus();
    }


    /**
     * For tiempo greater than zero, hides both buttons and schedules a one-shot task on a new
     * Timer after that many milliseconds.
     */
    public void ejecutarTiempo() {
        if (getTiempo() > 0) {
            botonAceptar.setVisible(false);
            botonCancelar.setVisible(false);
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
     * The casts assume the event came from a Node whose scene window is a Stage.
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
