/*
 * Runs the login window and hands a successful login on to the environment-selection modal.
 * initialize sets up the localized texts and input limits. init is called with a params map
 * holding "numRuc" and "usuario" and with the login stage; it prefills the form and starts the
 * periodic connection checker. Pressing Enter or the submit button validates the fields, disables
 * the button and shows the connecting label, and then iniciarSession tries the online login on a
 * background thread, falling back to the offline login when the online one returns null. The user
 * returned is stored in the shared params map, and a failure re-enables the button and shows a
 * message dialog.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.ConfiguracioAppService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.LoginService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.ConfiguracioAppServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.IconoMensaje;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.MensajeInformacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ManejadorTarea;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ReautenticaTask;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.VerificadorConexionInternetTask;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;

public class ControladorLogin extends Controlador {

    private static final Logger LOGGER = Logger.getLogger(ControladorLogin.class) ;
    private Stage stageVentanaLogin;

    /**
     * Replaced by the caller's map in init, so the "usuarioBean" and "nombreTitulo" entries added
     * later go into that same map object, which is then passed to the environment-selection
     * controller.
     */
    Map<String, Object> params = new HashMap<>();
    private LoginService loginService;
    private ConfiguracioAppService configuracioAppService;

    private FXMLArchivo<ControladorSeleccionEntorno> fxmlSeleccionEntorno;
    private FXMLArchivo<ControladorMensaje> fxmlDialogoMensaje;
    private FXMLArchivo<ControladorConfiguraciones> fxmlConfiguracionesApp;
    @FXML
    public TextField txtRuc;
    @FXML
    public TextField txtUsuario;
    @FXML
    public TextField txtPassword;
    @FXML
    private Label lblConectandoServidor;
    @FXML
    private Label lblConectadoServices;
    @FXML
    private Label lblTituloLoggin;
    @FXML
    private Label lblLogginRUC;
    @FXML
    private Label lblLogginUsuario;
    @FXML
    private Label lblLogginContrasena;
    @FXML
    private Label lblLogginIdioma;
    @FXML
    private Label lblModoIngresoDNI;
    @FXML
    private Label lblModoIngresoRUC;
    @FXML
    private ImageView imgConectadoservices;
    @FXML
    public Button botonIngresar;
    @FXML
    public Button botonConfigurar;
    @FXML
    private AnchorPane panelFondoMensaje;
    @FXML
    private VBox panelContenedorMensaje;
    @FXML
    private VBox contenedorUsuario;
    /**
     * CSS templates whose <borde> placeholder iniciarTextos replaces with per-corner radii. The
     * RUC label gets "0px 5px 5px 0px" (rounded on the right, grey as selected) and the DNI label
     * gets "5px 0px 0px 5px" (rounded on the left, white), so the two labels form one joined
     * toggle.
     */
    private final String seleccionado = "-fx-background-color: #cecece; -fx-border-radius: <borde>; -fx-background-radius: <borde>; -fx-border-color: #ccc; -fx-border-width: 1px;";
    private final String deseleccionado = "-fx-background-color: white; -fx-border-radius: <borde>; -fx-background-radius: <borde>; -fx-border-color: #ccc; -fx-border-width: 1px;";

    /**
     * Services are looked up when the controller is constructed, before FXML injection; the
     * FXML-backed dialogs are resolved later, in initialize.
     */
    public ControladorLogin() {
        loginService = FabricaServicio.instance.getBean(LoginServiceImpl.class);
        configuracioAppService = FabricaServicio.instance.getBean(ConfiguracioAppServiceImpl.class);
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        LOGGER.info("Inicio de Integrador Entorno Entidades Desktop Version:" + IntegradorDesktopApp.versionSistema);
        fxmlSeleccionEntorno = ControllerFactory.instance.getBeanFXML(ControladorSeleccionEntorno.class);
        fxmlDialogoMensaje = ControllerFactory.instance.getBeanFXML(ControladorMensaje.class);
        fxmlConfiguracionesApp = ControllerFactory.instance.getBeanFXML(ControladorConfiguraciones.class);
        iniciarTextos();
        // The limits of 8 for the user and 11 for the RUC match the exact lengths that
        // verifyUserDataIngresar later requires.
        Utilitarios.noEspacioMayusculas(txtUsuario, 8);
        Utilitarios.solonumeros(txtRuc);
        Utilitarios.noEspacioMayusculas(txtRuc, 11);
        // usuario y contraseña solo son editables cuando hay un RUC ingresado
        txtRuc.textProperty().addListener((ov, oldValue, newValue) -> {
            if (newValue.isEmpty()) {
                txtUsuario.setEditable(false);
                txtPassword.setEditable(false);
            } else {
                txtUsuario.setEditable(true);
                txtPassword.setEditable(true);
            }
        });
    }

    /**
     * Precondition: params must contain non-null "numRuc" and "usuario", otherwise toString throws
     * NullPointerException. The fields are made read-only first; the RUC listener fires only when
     * the text changes, so setting a non-empty RUC makes them editable again, while an empty one
     * leaves them locked.
     */
    public void init(Map<String, Object> params, final Stage stage) {
        // false hides the connecting label and enables the submit button, resetting any state left
        // over from an earlier attempt.
        estadoBotonIngresar(false);
        inicializarVerificacionConexionInternet();
        cargarDatosProxy();
        txtUsuario.setEditable(false);
        txtPassword.setEditable(false);
        txtRuc.setText(params.get("numRuc").toString());
        txtUsuario.setText(params.get("usuario").toString());
        stageVentanaLogin = stage;
        this.params = params;
    }

    private void iniciarTextos() {
        lblModoIngresoRUC.setStyle(seleccionado.replaceAll("<borde>", "0px 5px 5px 0px"));
        lblModoIngresoDNI.setStyle(deseleccionado.replaceAll("<borde>", "5px 0px 0px 5px"));
        lblLogginRUC.setText(IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_RUC"));
        txtRuc.setPromptText(IntegradorDesktopApp.bundleIdioma.getString("TEXTO_INGRESE") + " " + lblLogginRUC.getText());
        lblTituloLoggin.setText(IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_TITULO_SUNAT"));
        lblLogginUsuario.setText(IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_USUARIO"));
        txtUsuario.setPromptText(IntegradorDesktopApp.bundleIdioma.getString("TEXTO_INGRESE") + " " + lblLogginUsuario.getText());
        lblModoIngresoDNI.setText(IntegradorDesktopApp.bundleIdioma.getString("TEXTO_INGRESA_POR") + " " + IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_DNI"));
        lblModoIngresoRUC.setText(IntegradorDesktopApp.bundleIdioma.getString("TEXTO_INGRESA_POR") + " " + IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_RUC"));
        lblLogginContrasena.setText(IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_CONTRASENA"));
        txtPassword.setPromptText(IntegradorDesktopApp.bundleIdioma.getString("TEXTO_INGRESE") + " " + lblLogginContrasena.getText());
        lblLogginIdioma.setText(IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_IDIOMA"));
        botonIngresar.setText(IntegradorDesktopApp.bundleIdioma.getString("BOTON_INICIAR_SESSION"));
        lblConectandoServidor.setText(IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_CONECTANDO_AL_SERVIDOR"));
        contenedorUsuario.setVisible(true);
        contenedorUsuario.setMinHeight(59);
        contenedorUsuario.setPrefHeight(59);
        contenedorUsuario.setMaxHeight(59);
    }

    /**
     * true means a login is in progress: the "connecting" label is shown at a height of 30 and the
     * button is disabled. false collapses the label to a height of 0, so it takes no layout space,
     * and enables the button.
     */
    private void estadoBotonIngresar(boolean estado) {
        lblConectandoServidor.setVisible(estado);
        botonIngresar.setDisable(estado);
        int alto = 0;
        if (estado) {
            alto = 30;
        }
        lblConectandoServidor.setMinHeight(alto);
        lblConectandoServidor.setPrefHeight(alto);
        lblConectandoServidor.setMaxHeight(alto);
    }

    /**
     * Stops any running checker of the same class before starting a new one, which is given the
     * status label and icon to update and is scheduled with timing values 0 and 5 in seconds.
     */
    private void inicializarVerificacionConexionInternet() {
        ManejadorTarea.instance.finalizarHilo(VerificadorConexionInternetTask.class);
        VerificadorConexionInternetTask hilo = new VerificadorConexionInternetTask();
        hilo.setDataLogin(lblConectadoServices, imgConectadoservices);
        ManejadorTarea.instance.iniciarHilo(hilo, 0L, 5L, TimeUnit.SECONDS);
    }

    /**
     * Started only from the online login path, with timing values of 20 and 20 minutes; the
     * offline path does not start it.
     */
    private void inicializarReautenticar() {
        ManejadorTarea.instance.iniciarHilo(new ReautenticaTask(), 20L, 20L, TimeUnit.MINUTES);
    }

    /**
     * The "nombreTitulo" entry is written on the calling thread, which is the background thread in
     * the online path; if "version" is absent, the concatenation yields the text "null". The
     * controller init call and the modal opening are posted to the FX thread.
     */
    private void mostrarScene() throws Exception {
        try {
            params.put("nombreTitulo",
                    IntegradorDesktopApp.bundleIdioma.getString("PRINCIPAL_NOMBRE_SISTEMA")
                    + " " + params.get("version"));
            Platform.runLater(() -> {
                fxmlSeleccionEntorno.getController().init(stageVentanaLogin, params);
                OpenModal.open(botonIngresar.getParent(), fxmlSeleccionEntorno.getScene());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the FX thread; exceptions are printed and swallowed, so a proxy failure does not
     * stop the login form from opening.
     */
    private void cargarDatosProxy() {
        Platform.runLater(() -> {
            try {
                configuracioAppService.configurarProxy(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Stops the task service before exiting the JVM; the label handler below does the same for a
     * mouse click.
     */
    @FXML
    private void clickSalir(ActionEvent event) {
        ManejadorTarea.instance.detenerSevicio();
        System.exit(0);
    }

    @FXML
    private void clickSalir_label(MouseEvent event) {
        ManejadorTarea.instance.detenerSevicio();
        System.exit(0);
    }

    /**
     * Reloads the proxy data into the configuration controller each time, before its scene is
     * opened.
     */
    @FXML
    private void mostrarConfiguracion() {
        fxmlConfiguracionesApp.getController().cargarDatosProxy();
        OpenModal.open(botonConfigurar.getParent(), fxmlConfiguracionesApp.getScene());
    }

    /**
     * Enter leads to the lighter check, which tests only for empty fields and not for the lengths
     * that verifyUserDataIngresar checks.
     */
    @FXML
    public void accionEnter(KeyEvent e) {
        if (e.getCode() == KeyCode.ENTER) {
            verifyUserData();
        }
    }

    /**
     * Fields are checked in the order RUC, user, password, and only the first empty one is
     * reported and focused; text made only of spaces counts as empty because of trim. On valid
     * input, estadoBotonIngresar(true) keeps the button disabled while the login runs.
     */
    @FXML
    private void verifyUserData() {
        try {
            String cabecera = "";
            String descripcion = "";
            boolean error = false;
            if (txtRuc.getText().trim().length() == 0) {
                error = true;
                cabecera = IntegradorDesktopApp.bundleIdioma.getString("ALERT_CABECERA_MENSAJE_PADRON");
                descripcion = IntegradorDesktopApp.bundleIdioma.getString("MENSAJE_CAMPO_VACIO").replace("<<campo>>", "Ruc");
                txtRuc.requestFocus();
            } else if (txtUsuario.getText().trim().length() == 0) {
                error = true;
                cabecera = IntegradorDesktopApp.bundleIdioma.getString("ALERT_CABECERA_MENSAJE_PADRON");
                descripcion = IntegradorDesktopApp.bundleIdioma.getString("MENSAJE_CAMPO_VACIO").replace("<<campo>>", "Usuario");
                txtUsuario.requestFocus();
            } else if (txtPassword.getText().trim().length() == 0) {
                error = true;
                cabecera = IntegradorDesktopApp.bundleIdioma.getString("ALERT_CABECERA_MENSAJE_PADRON");
                descripcion = IntegradorDesktopApp.bundleIdioma.getString("MENSAJE_CAMPO_VACIO").replace("<<campo>>", "Password");
                txtPassword.requestFocus();
            }

            estadoBotonIngresar(!error);

            if (error) {
                mostrarMensajeLogin(descripcion, cabecera, IconoMensaje.ERROR);
            } else {
                if (IntegradorDesktopApp.isDebug) {
                    LOGGER.error("Iniciando Session");
                }
                // The untrimmed text is passed on, although validation used the trimmed length.
                iniciarSession(txtRuc.getText(), txtUsuario.getText());
            }
        } catch (Exception e) {
            estadoBotonIngresar(false);
            e.printStackTrace();
        }
    }

    /**
     * Stricter check than verifyUserData. After the emptiness checks, the trimmed RUC must be
     * exactly 11 characters, the user exactly 8, and the password at least 6. For example, a
     * 10-digit RUC passes the emptiness check but fails the length check, showing MENSAJE_EXCEP_03
     * and focusing the RUC field.
     */
    @FXML
    private void verifyUserDataIngresar() {
        try {
            estadoBotonIngresar(true);
            String cabecera = "";
            String descripcion = "";
            boolean error = false;
            if (txtRuc.getText().trim().length() == 0) {
                //descipcion de error
                error = true;
                cabecera = IntegradorDesktopApp.bundleIdioma.getString("ALERT_CABECERA_MENSAJE_PADRON");
                descripcion = IntegradorDesktopApp.bundleIdioma.getString("MENSAJE_EXCEP_03");
                txtRuc.requestFocus();
            } else if (txtUsuario.getText().trim().length() == 0) {
                error = true;
                cabecera = IntegradorDesktopApp.bundleIdioma.getString("ALERT_CABECERA_MENSAJE_PADRON");
                descripcion = IntegradorDesktopApp.bundleIdioma.getString("MENSAJE_EXCEP_04");
                txtUsuario.requestFocus();
            } else if (txtPassword.getText().trim().length() == 0) {
                error = true;
                cabecera = IntegradorDesktopApp.bundleIdioma.getString("ALERT_CABECERA_MENSAJE_PADRON");
                descripcion = IntegradorDesktopApp.bundleIdioma.getString("MENSAJE_EXCEP_06");
                txtPassword.requestFocus();
            } else if (txtRuc.getText().trim().length() != 11) {
                error = true;
                cabecera = IntegradorDesktopApp.bundleIdioma.getString("ALERT_CABECERA_MENSAJE_PADRON");
                descripcion = IntegradorDesktopApp.bundleIdioma.getString("MENSAJE_EXCEP_03");
                txtRuc.requestFocus();
            } else if (txtUsuario.getText().trim().length() != 8) {
                error = true;
                cabecera = IntegradorDesktopApp.bundleIdioma.getString("ALERT_CABECERA_MENSAJE_PADRON");
                descripcion = IntegradorDesktopApp.bundleIdioma.getString("MENSAJE_EXCEP_04");
                txtUsuario.requestFocus();
            } else if (txtPassword.getText().trim().length() < 6) {
                error = true;
                cabecera = IntegradorDesktopApp.bundleIdioma.getString("ALERT_CABECERA_MENSAJE_PADRON");
                descripcion = IntegradorDesktopApp.bundleIdioma.getString("MENSAJE_EXCEP_06");
                txtPassword.requestFocus();
            }

            estadoBotonIngresar(!error);
            if (error) {// muestra la ventana del mensaje de error
                mostrarMensajeLogin(descripcion, cabecera, IconoMensaje.ERROR);
            } else {
                LOGGER.error("Iniciando Session");
                iniciarSession(txtRuc.getText(), txtUsuario.getText());
            }
        } catch (Exception e) {
            estadoBotonIngresar(false);
            e.printStackTrace();
        }

    }

    /**
     * The global RUC is set before the result is known, so a failed attempt still leaves it set.
     * call catches every exception itself and reports it through runLater, which is why succeeded
     * and failed are empty.
     */
    private void iniciarSession(String ruc, String usuario) {
        IntegradorDesktopApp.numRuc = ruc;
        new Thread(new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                try {
                    // The offline login runs only when the online one returns null. If the online
                    // call throws, control goes to the catch and the generic failure message is
                    // shown without trying offline.
                    if (!operacionesConConexion(ruc, usuario)) {
                        operacionesSinConexion(ruc, usuario);
                    }
                } catch (Exception e) {
                    Platform.runLater(() -> {
                        estadoBotonIngresar(false);
                        mostrarMensajeLogin(IntegradorDesktopApp.bundleIdioma.getString("MENSAJE_FALLO_OPERACION"), "Error", IconoMensaje.ERROR);
                    });
                }

                return null;
            }

            @Override
            protected void succeeded() {
            }

            @Override
            protected void failed() {
            }
        }).start();

    }

    /**
     * Runs on the background thread and reads the password field from there. On success it stores
     * the user in params, opens the next scene and starts re-authentication; unlike the offline
     * path, it does not set IntegradorDesktopApp.usuarioBean.
     */
    public boolean operacionesConConexion(String ruc, String usuario) throws Exception {
        WSUsuario mostrarEscenario = loginService.inicioSessionConConexion(new WSUsuario(ruc, usuario, txtPassword.getText()));
        if (mostrarEscenario != null) {
            params.put("usuarioBean", mostrarEscenario);
            mostrarScene();
            inicializarReautenticar();
            return true;
        } else {
            return false;
        }
    }

    /**
     * On success, the map update, the global user and the scene display are all posted to the FX
     * thread, and true is returned before they run. On a null result, the incorrect-data message
     * is shown and false is returned; the caller ignores this value.
     */
    private boolean operacionesSinConexion(String ruc, String usuario) throws Exception {
        WSUsuario mostrarEscenario = loginService.inicioSessionSinConexion(new WSUsuario(ruc, usuario, txtPassword.getText()));
        if (mostrarEscenario != null) {
            Platform.runLater(() -> {
                try {
                    params.put("usuarioBean", mostrarEscenario);
                    IntegradorDesktopApp.usuarioBean = mostrarEscenario;
                    mostrarScene();
                } catch (Exception e) {
                    e.printStackTrace();
                    generarAlertErroConexion();
                }
            });
            return true;
        } else {
            generarAlertErroConexion();
            return false;
        }

    }

    /**
     * Always posts to the FX thread because it is called both from the background thread and from
     * inside runLater blocks; it also re-enables the submit button.
     */
    private void generarAlertErroConexion() {
        Platform.runLater(() -> {
            mostrarMensajeLogin(MensajeInformacion.LOGGIN_DATOS_INCORRECTOS.getDescripcion(), IntegradorDesktopApp.bundleIdioma.getString("ALERT_VERIFIQUE_INFORMACION"), IconoMensaje.INFO);
            estadoBotonIngresar(false);
        });
    }

    /**
     * The dialog is reset to its defaults before the new message is set, so nothing from an
     * earlier message carries over. Every caller here invokes it on the FX thread.
     */
    public void mostrarMensajeLogin(String mensaje, String titulo, IconoMensaje icono) {
        fxmlDialogoMensaje.getController().setMensajeDefault();
        fxmlDialogoMensaje.getController().setMensaje(mensaje, icono, null, titulo);
        OpenModal.open(panelFondoMensaje, fxmlDialogoMensaje.getScene());
    }
}
