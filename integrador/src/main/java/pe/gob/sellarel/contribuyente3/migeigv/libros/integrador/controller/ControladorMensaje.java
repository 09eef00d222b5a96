/*
 * Drives a message dialog built from FXML, with an optional title row, a message label with a Font
 * Awesome icon, and Aceptar/Cancelar buttons. Callers fill in the content with setMensaje or
 * setMensajeDefault, then attach behaviour with setEventos, which binds the first Callable to
 * Aceptar and the second to Cancelar. Each button handler first closes the window, or only calls
 * cerrar when the esFormulario flag is set, and then runs its Callable. The flag is read when a
 * button is clicked, so generarFormulario works whether it is called before or after setEventos.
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;

public class ControladorMensaje extends Controlador {

    private static final Logger LOGGER = Logger.getLogger(ControladorMensaje.class);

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
    @FXML
    private HBox contenedorMensaje;

    /**
     * Delay in milliseconds for ejecutarTiempo; zero or negative values make ejecutarTiempo do
     * nothing.
     */
    public int tiempo;
    private Label elementoTitulo;
    /**
     * Read inside the button handlers at click time; once generarFormulario sets it there is no
     * method here that clears it.
     */
    private boolean esFormulario=false;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs after FXML injection, so the @FXML fields are already set; a key missing from the
        // shared bundle makes getString throw MissingResourceException.
        lblMensaje.setText(IntegradorDesktopApp.bundleIdioma.getString("MENSAJE_REGISTRO_FORMULARIO_SIN_INTERNET"));
        botonAceptar.setText(IntegradorDesktopApp.bundleIdioma.getString("BOTON_ACEPTAR"));
        botonCancelar.setText(IntegradorDesktopApp.bundleIdioma.getString("BOTON_CANCELAR"));
    }

    /**
     * Restores the bundle message and button texts; setEventos() with no arguments gets an empty
     * array, so only Aceptar is shown and it just closes the window.
     */
    public void setMensajeDefault() {
        lblMensaje.setText(IntegradorDesktopApp.bundleIdioma.getString("MENSAJE_REGISTRO_FORMULARIO_SIN_INTERNET"));
        botonesDefault();
        setEventos();
    }

    /**
     * icon must not be null because getIcono is called on it. A null or empty titulo hides the
     * title row. Button visibility is left alone here because setEventos decides which buttons are
     * shown.
     */
    public void setMensaje(String mensaje, IconoMensaje icon, String[] nombres, String titulo) {
        // Cleared on every call so the reused title Label is never added twice, which JavaFX
        // rejects as a duplicate child.
        contenedorTitulo.getChildren().clear();
        contenedorTitulo.setVisible(titulo != null && !titulo.isEmpty());
        if (titulo != null && !titulo.isEmpty()) {
            contenedorTitulo.getChildren().add(generarLabel(titulo));
        }

        contenedorMensaje.getChildren().clear();
        lblMensaje.setText(mensaje);
        lblMensaje.setVisible(true);
        lblMensaje.minWidth(300.0);
        lblIcono.setIcon(icon.getIcono());
        // Clears classes left by an earlier call so an old colour does not carry over; icons other
        // than ERROR and INFO end up with no colour class.
        lblIcono.getStyleClass().clear();
        if (icon.equals(IconoMensaje.ERROR)) {
            lblIcono.getStyleClass().add("color-icon-red");
        } else if (icon.equals(IconoMensaje.INFO)) {
            lblIcono.getStyleClass().add("color-icon-skyblue");
        }


        // With {"Sí","No"}, Aceptar becomes "Sí" and Cancelar "No". With {"Ok"}, only Aceptar is
        // renamed and Cancelar keeps its previous text. Names past the second are ignored, and a
        // null or empty array restores the bundle texts.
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
     * Creates the styled Label once and reuses it, updating only its text on later calls.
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
     * Only prints a line to standard output; in form mode the button handlers call this instead of
     * closing the stage, so the window stays open.
     */
    @FXML
    public void cerrar(Event event) {
        System.out.println("cerrando ventana de dialogo");
    }


    /**
     * With no Callables, only Aceptar is shown and clicking it just closes the window, or calls
     * cerrar in form mode.
     */
    public void setEventos(Callable... eventos) {
        if (eventos == null || eventos.length == 0) {
            botonAceptar.setVisible(true);
            botonCancelar.setVisible(false);
            botonAceptar.setOnAction(evento -> {
                if(esFormulario){
                    cerrar(evento);
                }
                else{
                    closeStage(evento);
                }
            });
        } else {
            // Both buttons are hidden first, so only buttons with a matching Callable appear. With
            // one Callable only Aceptar shows, with two both show, and any third or later Callable
            // is skipped because only c values 0 and 1 are handled.
            botonCancelar.setVisible(false);
            botonAceptar.setVisible(false);
            int c = 0;
            for (Callable ev : eventos) {
                if (c == 0) {
                    botonAceptar.setVisible(true);
                    botonAceptar.setOnAction(evento -> {
                        if(esFormulario){
                            cerrar(evento);
                        }else
                        {
                            closeStage(evento);
                        }
                        // The Callable runs after the window has been closed. Its exception is
                        // logged and not rethrown, so the FX event dispatch carries on normally.
                        try {
                            ev.call();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            LOGGER.error(ex.getMessage());
                        }
                    });

                } else if (c == 1) {
                    botonCancelar.setVisible(true);
                    botonCancelar.setOnAction(evento -> {
                        if(esFormulario){
                            cerrar(evento);
                        }else
                        {
                            closeStage(evento);

                        }
                        try {
                            ev.call();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            LOGGER.error(ex.getMessage());
                        }
                    });
                }
                c++;
            }
        }
        // Gives Aceptar keyboard focus whichever branch ran.
        botonAceptar.requestFocus();
    }

    public void generarFormulario(){
        esFormulario=true;
    }
    /**
     * When tiempo is positive, hides both buttons and schedules a one-shot task on a new
     * java.util.Timer thread after tiempo milliseconds.
     */
    public void ejecutarTiempo() {
        if (getTiempo() > 0) {
            botonAceptar.setVisible(false);
            botonCancelar.setVisible(false);
            new Timer().schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                        }
                    },
                    getTiempo()

            );
        }
    }

    
    //** cerrando pantalla cuando no son formularios. */
    private void closeStage(Event event) {
        // The event source must be a Node attached to a scene whose window is a Stage, or the
        // casts and getScene calls throw.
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
