/*
 * Handles a start window: its close label asks for confirmation and shuts down the application,
 * and its accept button opens the main window. init must be called first with the window to close
 * and the parameters to pass on. On accept, cerrar and mostrarPrincipal each queue work on the FX
 * thread, so the current window closes before the main stage is built. The static SERVIDOR flags
 * here and on IntegradorDesktopApp are reset to false on every initialize.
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

    private final static Logger LOGGER = Logger.getLogger(ControladorSeleccionEntorno.class);

    /**
     * Public static flag shared across the application; initialize sets it to false.
     */
    public static boolean SERVIDOR = false;
    private Stage stageVentanaLogin;
    /**
     * Replaced by init; without that call an empty map is passed on to the main controller.
     */
    private Map<String, Object> params = new HashMap<>();
    @FXML
    public Button btnAceptar;
    @FXML
    private Label lblCerrar;
    @FXML
    public ToggleGroup grupoEntornoTipo, grupoEntornoServidor;
    @FXML
    public RadioButton rbRVIE, rbRC;
    /**
     * Holds the answer of the last exit confirmation.
     */
    private boolean isAcepta;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        IntegradorDesktopApp.SERVIDOR = false;
        ControladorSeleccionEntorno.SERVIDOR = false;

        lblCerrar.setOnMouseClicked((event) -> {
            // Clicking the close label shows a confirmation dialog with "Si" and "No" options; its
            // result decides whether the application exits.
            isAcepta = GeneradorCodigo.mensajeConfirmacion(lblCerrar.getScene(),
                    "MENSAJE DE CONFIRMACIÓN",
                    "¿Desea salir de la aplicación?", "", "Si", "No");
            if (isAcepta) {
                // The task manager's service is stopped before System.exit so its work is ended
                // first.
                ManejadorTarea.instance.detenerSevicio();
                System.exit(0);
            }

        });
        btnAceptar.setOnAction(event -> {
            // cerrar queues its close before mostrarPrincipal queues the new stage, so the FX
            // thread runs them in that order.
            cerrar();
            try {
                mostrarPrincipal();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

    }

    /**
     * Must run before the accept button is pressed; otherwise stageVentanaLogin is null, the close
     * in mostrarPrincipal throws, and the error is printed.
     */
    public void init(Stage stageLogin, Map<String, Object> params) {
        this.stageVentanaLogin = stageLogin;
        this.params = params;
    }

    private void mostrarPrincipal() {
        Platform.runLater(() -> {
            try {
                FXMLArchivo<ControladorPrincipal> fxmlPrincipal = ControllerFactory.instance.getBeanFXML(ControladorPrincipal.class);
                Stage stagePrincipal = new Stage();
                stagePrincipal.setTitle("nuevaVentana");
                stagePrincipal.setScene(fxmlPrincipal.getScene());
                // Closing the main window ends the JVM directly.
                stagePrincipal.setOnCloseRequest((WindowEvent event) -> {
                    System.exit(0);
                });
                // initStyle must be set before the stage is first shown; it is applied here while
                // the stage is still hidden.
                stagePrincipal.initStyle(StageStyle.UNDECORATED);
                stagePrincipal.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
                // The main controller receives its stage and the parameters from init before the
                // stored window is closed.
                fxmlPrincipal.getController().iniciarPrincipal(stagePrincipal, this.params);
                this.stageVentanaLogin.close();
                fxmlPrincipal.setEscenario(stagePrincipal);

            } catch (Exception e) {
                System.err.println("OCURRIO UN ERROR AL CARGAR LA VENTANA..............");
                e.printStackTrace();
            }
        });
    }

    /**
     * Closes the window holding btnAceptar on the FX thread; a failure is only logged.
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
