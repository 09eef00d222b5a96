/*
 * Lets the user pick environment options after login and then opens the main window. initialize
 * resets both SERVIDOR flags to false and keeps them in step with the SUNAT-server radio button.
 * init receives the login stage and the params map from the login controller. Accept closes this
 * modal, builds the main stage, hands it the params and closes the login stage; the close label
 * asks for confirmation before stopping tasks and exiting.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.ConstantesImagenes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.GeneradorCodigo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ManejadorTarea;

public class ControladorSeleccionEntorno extends Controlador {

    private static final Logger LOGGER = Logger.getLogger(ControladorSeleccionEntorno.class);

    /**
     * Static, so it is shared by every instance and mirrors IntegradorDesktopApp.SERVIDOR.
     */
    public static boolean SERVIDOR = false;

    private Stage stageVentanaLogin;
    private Map<String, Object> params;

    @FXML
    public Button btnAceptar;
    @FXML
    private Label lblCerrar;
    @FXML
    public ToggleGroup grupoEntornoTipo;
    @FXML
    public ToggleGroup grupoEntornoServidor;
    @FXML
    public RadioButton rbRVIE;
    @FXML
    public RadioButton rbRC;
    @FXML
    public RadioButton rbServidorSUNAT;
    @FXML
    public RadioButton rbLocal;

    /**
     * Holds the answer to the most recent exit confirmation.
     */
    private boolean isAcepta;

    /**
     * Stays an empty map until init replaces it with the login controller's map.
     */
    public ControladorSeleccionEntorno() {
        params = new HashMap<>();
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Reset whenever this view loads, so both server flags are false until the SUNAT server radio
        // is actively selected.
        IntegradorDesktopApp.SERVIDOR = false;
        SERVIDOR = false;
        lblCerrar.setOnMouseClicked((event) -> {
            isAcepta = GeneradorCodigo.mensajeConfirmacion(lblCerrar.getScene(), "MENSAJE DE CONFIRMACIÓN", "¿Desea salir de la aplicación?", "", "Si", "No");
            if (isAcepta) {
                ManejadorTarea.instance.detenerSevicio();
                System.exit(0);
            }
        });
        // cerrar and mostrarPrincipal each post their work with runLater, so the modal closes
        // before the main window is built.
        btnAceptar.setOnAction((event) -> {
            cerrar();
            try {
                ControladorSeleccionEntorno.this.mostrarPrincipal();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The listener fires only on a change of selection, so the initial false comes from the
        // reset above rather than from this listener.
        rbServidorSUNAT.selectedProperty().addListener((options, oldValue, newValue) -> {
            IntegradorDesktopApp.SERVIDOR = newValue;
            SERVIDOR = newValue;
        });
    }

    public void init(final Stage stageLogin, Map<String, Object> params) {
        this.stageVentanaLogin = stageLogin;
        this.params = params;
    }

    /**
     * The main stage is undecorated, and a close request exits the JVM. The login stage is closed
     * only after iniciarPrincipal returns; if it throws, the error is printed and the login stage
     * stays open.
     */
    private void mostrarPrincipal() {
        Platform.runLater(() -> {
            try {

                FXMLArchivo<ControladorPrincipal> fxmlPrincipal = ControllerFactory.instance.getBeanFXML(ControladorPrincipal.class);
                Stage stagePrincipal = new Stage();
                stagePrincipal.setTitle("nuevaVentana");
                stagePrincipal.setScene(fxmlPrincipal.getScene());
                stagePrincipal.setOnCloseRequest((WindowEvent t) -> {
                    System.exit(0);
                });
                stagePrincipal.initStyle(StageStyle.UNDECORATED);
                stagePrincipal.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
                fxmlPrincipal.getController().iniciarPrincipal(stagePrincipal, params);
                stageVentanaLogin.close();
                fxmlPrincipal.setEscenario(stagePrincipal);
            } catch (Exception e) {
                System.err.println("OCURRIO UN ERROR AL CARGAR LA VENTANA..............");
                e.printStackTrace();
            }
        });
    }

    /**
     * Closes the window holding the accept button, which is this modal; any exception is logged
     * with its stack trace.
     */
    public void cerrar() {
        Platform.runLater(() -> {
            try {
                Stage escena = (Stage) btnAceptar.getScene().getWindow();
                escena.close();
            } catch (Exception e) {
                LOGGER.error(Utilitarios.getStackTraceFromException(e));
            }
        });
    }
}
