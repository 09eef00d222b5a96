/*
 * Drives a modal message dialog whose buttons close their window through Platform.runLater and
 * then run the caller's Callable. setMensaje takes no title and always empties the title row. The
 * default message comes from MensajeInformacion, and button texts come from
 * IntegradorDesktopApp.bundleIdioma. A Stage can be stored and read back through setStage and
 * getStage.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javafx.application.Platform;
import javafx.fxml.FXML;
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

public class ControladorMensajeModal extends Controlador {

    private Stage stage;
    private static final Logger LOGGER = Logger.getLogger(ControladorMensajeModal.class);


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

    private Label elementoTitulo;


    @Override
    public void initialize(URL location, ResourceBundle resources) {
        lblMensaje.setText(MensajeInformacion.REGISTRO_FORMULARIO_SIN_INTERNET.getDescripcion());
        botonAceptar.setText(IntegradorDesktopApp.bundleIdioma.getString("BOTON_ACEPTAR"));
        botonCancelar.setText(IntegradorDesktopApp.bundleIdioma.getString("BOTON_CANCELAR"));
    }

    /**
     * setEventos() with no arguments receives an empty array, so the result is a single Aceptar
     * that only closes the window.
     */
    public void setMensajeDefault() {
        lblMensaje.setText(MensajeInformacion.REGISTRO_FORMULARIO_SIN_INTERNET.getDescripcion());
        botonesDefault();
        setEventos();
    }

    /**
     * Removes any earlier title and adds none. icon must be non-null. One name relabels only
     * Aceptar; two or more relabel both, with extras ignored; a null or empty array restores the
     * bundle texts.
     */
    public void setMensaje(String mensaje, IconoMensaje icon, String[] nombres) {
        contenedorTitulo.getChildren().clear();
        lblMensaje.setText(mensaje);
        lblIcono.setIcon(icon.getIcono());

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
     * Builds the styled title Label once and refreshes its text on each call.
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



    @FXML
    public void cerrar() {


        // Posting to the FX thread lets cerrar be called from any thread. The window is found
        // through botonAceptar, so Cancelar closes the same window. Failures, such as the button
        // having no scene, are logged rather than thrown.
        Platform.runLater(() -> {
            try {
                Stage escena = (Stage) botonAceptar.getScene().getWindow();
                escena.close();
            } catch (Exception e) {
                LOGGER.error(Utilitarios.getStackTraceFromException(e));
            }
        });

    }


    /**
     * No Callables leaves only Aceptar visible as a plain close button. Otherwise the first
     * Callable goes to Aceptar and the second to Cancelar, and any extras are skipped. Unlike the
     * other dialogs, no button is given focus here.
     */
    public void setEventos(Callable... eventos) {
        if (eventos == null || eventos.length == 0) {
            botonCancelar.setVisible(false);
            botonAceptar.setVisible(true);
            botonAceptar.setOnAction(evento -> {

                    cerrar();

            });
        } else {
            botonCancelar.setVisible(false);
            botonAceptar.setVisible(false);
            int c = 0;
            for (Callable ev : eventos) {
                if (c == 0) {
                    botonAceptar.setVisible(true);
                    botonAceptar.setOnAction(evento -> {
                            // When this handler runs on the FX thread, cerrar only queues the
                            // close, so ev.call below runs while the window is still open and the
                            // window closes after the handler returns.
                            cerrar();


                        try {
                            ev.call();
                        } catch (Exception ex) {

                            LOGGER.error(Utilitarios.getStackTraceFromException(ex));
                        }
                    });

                } else if (c == 1) {
                    botonCancelar.setVisible(true);
                    botonCancelar.setOnAction(evento -> {


                        cerrar();

                        try {
                            ev.call();
                        } catch (Exception ex) {

                            // The Callable's exception is logged as a stack trace and not
                            // propagated.
                            LOGGER.error(Utilitarios.getStackTraceFromException(ex));
                        }
                    });
                }
                c++;
            }
        }

    }


    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }


}
