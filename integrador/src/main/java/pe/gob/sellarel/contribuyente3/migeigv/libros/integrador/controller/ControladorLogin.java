/*
 * Drives the login window: it validates the RUC, user and password, then signs in on a background
 * thread, first through the online service and, if that returns no user, through the offline one.
 * initialize prepares the labels, input limits and a listener that locks user and password while
 * the RUC is empty. init must follow it with the login stage and a params map holding numRuc and
 * usuario, and it also starts the connection checker and the proxy setup. A successful login
 * stores the returned WSUsuario in params under usuarioBean. Depending on
 * IntegradorDesktopApp.TIPO_ENTORNO, it then opens the environment-selection modal or hands
 * control to ControladorMain, and work from the worker thread reaches the UI through
 * Platform.runLater.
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

	private static final Logger LOGGER = Logger.getLogger(ControladorLogin.class);

	/**
	 * Login window stage received in init and passed to the environment-selection controller after
	 * a SIRE login.
	 */
	private Stage stageVentanaLogin;

	/**
	 * Starts empty but init replaces it wholesale; after that it carries numRuc, usuario and
	 * version from the caller, plus usuarioBean and nombreTitulo added during login.
	 */
	Map<String, Object> params = new HashMap<>();

	private LoginService loginService;
	private ConfiguracioAppService configuracioAppService;

	/**
	 * Filled in initialize from ControllerFactory; each one supplies a controller to prepare and a
	 * scene that OpenModal shows.
	 */
	private FXMLArchivo<ControladorSeleccionEntorno> fxmlSeleccionEntorno;
	private FXMLArchivo<ControladorMensaje> fxmlDialogoMensaje;
	private FXMLArchivo<ControladorConfiguraciones> fxmlConfiguracionesApp;

	/**
	 * Set through setControladorMain; only the PVS-SIRE branch of mostrarScene uses it.
	 */
	private ControladorMain controladorMain;
	
	{
		// Instance initializers run during construction, before FXML injection, so both services
		// exist by the time initialize or init run.
		loginService = FabricaServicio.instance.getBean(LoginServiceImpl.class);
		configuracioAppService = FabricaServicio.instance.getBean(ConfiguracioAppServiceImpl.class);
	}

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
	 * Style templates for the two mode labels; iniciarTextos replaces the <borde> placeholder with
	 * a corner radius chosen for each label.
	 */
	private final String seleccionado = "-fx-background-color: #cecece; -fx-border-radius: <borde>; -fx-background-radius: <borde>; -fx-border-color: #ccc; -fx-border-width: 1px;";
	private final String deseleccionado = "-fx-background-color: white; -fx-border-radius: <borde>; -fx-background-radius: <borde>; -fx-border-color: #ccc; -fx-border-width: 1px;";

	/**
	 * Sets up the three modal FXMLs, localized texts and input helpers. The helper arguments 11, 8
	 * and 12 match the RUC, user and password sizes; verifyUserDataIngresar requires exactly 11
	 * and 8, and at least 6 for the password.
	 */
	@Override
	public void initialize(URL url, ResourceBundle rb) {

		LOGGER.info(
				"Inicio de Integrador Entorno Entidades Desktop Version:" + IntegradorDesktopApp.versionSistema);
		this.fxmlSeleccionEntorno = ControllerFactory.instance.getBeanFXML(ControladorSeleccionEntorno.class);
		this.fxmlDialogoMensaje = ControllerFactory.instance.getBeanFXML(ControladorMensaje.class);
		this.fxmlConfiguracionesApp = ControllerFactory.instance.getBeanFXML(ControladorConfiguraciones.class);
		iniciarTextos();
		Utilitarios.noEspacioMayusculas(txtUsuario, 8);
		Utilitarios.solonumeros(txtRuc);
		Utilitarios.noEspacioMayusculas(txtRuc, 11);
		Utilitarios.addTextLimiter(txtPassword, 12);

		// usuario y contraseña solo son editables cuando hay un RUC ingresado
		txtRuc.textProperty().addListener((ov, oldValue, newValue) -> {
			// A change listener fires only when the text actually changes, so a RUC set by init
			// that equals the current text leaves both fields locked.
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
	 * Must run after initialize. params must hold non-null numRuc and usuario, or toString throws.
	 * The fields are locked before the RUC is set, so the listener unlocks them only when the new
	 * RUC is non-empty and differs from the old text; the password is always cleared.
	 */
	public void init(Map<String, Object> params, Stage stage) {
		estadoBotonIngresar(false);
		inicializarVerificacionConexionInternet();
		cargarDatosProxy();
		txtUsuario.setEditable(false);
		txtPassword.setEditable(false);
		txtRuc.setText(params.get("numRuc").toString());
		txtUsuario.setText(params.get("usuario").toString());
		txtPassword.setText("");
		this.stageVentanaLogin = stage;

		this.params = params;
	}

	private void iniciarTextos() {
		// CSS radius order is top-left, top-right, bottom-right, bottom-left, so RUC rounds its
		// right corners and DNI its left. The pair reads as one segmented control, with RUC shown
		// as selected.
		lblModoIngresoRUC.setStyle(this.seleccionado.replaceAll("<borde>", "0px 5px 5px 0px"));
		lblModoIngresoDNI.setStyle(this.deseleccionado.replaceAll("<borde>", "5px 0px 0px 5px"));

		lblLogginRUC.setText(IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_RUC"));
		// The prompt reuses the label text just localized, so the label must be set before the
		// prompt.
		txtRuc.setPromptText(IntegradorDesktopApp.bundleIdioma.getString("TEXTO_INGRESE") + " " + lblLogginRUC.getText());

		lblTituloLoggin.setText(IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_TITULO_SUNAT"));

		lblLogginUsuario.setText(IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_USUARIO"));
		txtUsuario.setPromptText(
				IntegradorDesktopApp.bundleIdioma.getString("TEXTO_INGRESE") + " " + lblLogginUsuario.getText());

		lblModoIngresoDNI.setText(IntegradorDesktopApp.bundleIdioma.getString("TEXTO_INGRESA_POR") + " "
				+ IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_DNI"));
		
		lblModoIngresoRUC.setText(IntegradorDesktopApp.bundleIdioma.getString("TEXTO_INGRESA_POR") + " "
				+ IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_RUC"));
		
		lblLogginContrasena.setText(IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_CONTRASENA"));
		txtPassword.setPromptText(
				IntegradorDesktopApp.bundleIdioma.getString("TEXTO_INGRESE") + " " + lblLogginContrasena.getText());

		lblLogginIdioma.setText(IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_IDIOMA"));

		botonIngresar.setText(IntegradorDesktopApp.bundleIdioma.getString("BOTON_INICIAR_SESSION"));

		lblConectandoServidor.setText(IntegradorDesktopApp.bundleIdioma.getString("LOGGIN_CONECTANDO_AL_SERVIDOR"));

		// Setting min, pref and max to 59 pins the user block to one height.
		contenedorUsuario.setVisible(true);
		contenedorUsuario.setMinHeight(59);
		contenedorUsuario.setPrefHeight(59);
		contenedorUsuario.setMaxHeight(59);
	}

	/**
	 * true shows the connecting label at height 30 and disables the button. false hides the label
	 * at height 0, so it takes no layout space, and re-enables the button.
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

	private void inicializarVerificacionConexionInternet() {
		// The checker class is passed to finalizarHilo before a new checker is bound to the status
		// label and icon. The new one is then started with 0, 5 and seconds.
		ManejadorTarea.instance.finalizarHilo(VerificadorConexionInternetTask.class);

		VerificadorConexionInternetTask hilo = new VerificadorConexionInternetTask();
		hilo.setDataLogin(lblConectadoServices, imgConectadoservices);

		ManejadorTarea.instance.iniciarHilo(hilo, 0, 5, TimeUnit.SECONDS);
	}

	private void inicializarReautenticar() {
		// Started only after an online login succeeds, with 20, 20 and minutes; the offline path
		// never starts it.
		ManejadorTarea.instance.iniciarHilo(new ReautenticaTask(), 20, 20, TimeUnit.MINUTES);
	}

	/**
	 * The two environment checks are independent, and any other TIPO_ENTORNO opens nothing. Every
	 * exception is caught and printed here, so callers see a normal return even if the next screen
	 * fails.
	 */
	private void mostrarScene() throws Exception {
		try {
			if (IntegradorDesktopApp.TIPO_ENTORNO.equals("SIRE")) {

				// If version is missing, concatenation puts the text null into the title.
				params.put("nombreTitulo", IntegradorDesktopApp.bundleIdioma.getString("PRINCIPAL_NOMBRE_SISTEMA") + " "
						+ params.get("version"));
				// Callers run on the login worker thread, so the controller setup and the modal
				// are moved onto the FX thread.
				Platform.runLater(() -> {
					this.fxmlSeleccionEntorno.getController().init(stageVentanaLogin, params);
					OpenModal.open(this.botonIngresar.getParent(), fxmlSeleccionEntorno.getScene());
				});
			}
			
			if(IntegradorDesktopApp.TIPO_ENTORNO.equals("PVS-SIRE")) {
				System.out.println("ingrseo por PVS");
				// Runs on the caller's thread. If setControladorMain was never called, this throws
				// a NullPointerException that the catch below prints.
				this.controladorMain.iniciar();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void cargarDatosProxy() {
		// configurarProxy gets null on the FX thread; failures are only printed, so login
		// continues with the current proxy state.
		Platform.runLater(() -> {
			try {
				this.configuracioAppService.configurarProxy(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});

	}

	@FXML
	private void clickSalir(ActionEvent event) {
		// The ManejadorTarea service is stopped before System.exit; the label handler below does
		// the same on a mouse click.
		ManejadorTarea.instance.detenerSevicio();
		System.exit(0);
	}

	@FXML
	private void clickSalir_label(MouseEvent event) {
		ManejadorTarea.instance.detenerSevicio();
		System.exit(0);
	}

	@FXML
	private void mostrarConfiguracion() {
		// Proxy data is reloaded into the configuration controller every time, before its modal
		// opens over the button's parent.
		this.fxmlConfiguracionesApp.getController().cargarDatosProxy();
		OpenModal.open(this.botonConfigurar.getParent(), fxmlConfiguracionesApp.getScene());
	}

	@FXML
	public void accionEnter(KeyEvent e) {
		// Enter goes through verifyUserData, which checks only for empty fields, not the lengths
		// that verifyUserDataIngresar enforces.
		if (e.getCode() == KeyCode.ENTER) {
			verifyUserData();
		}
	}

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

			// With no error, the connecting label shows and the button stays disabled while the
			// background login runs. With an error, both are reset.
			estadoBotonIngresar(!error);

			if (error) {
				mostrarMensajeLogin(descripcion, cabecera, IconoMensaje.ERROR);
			} else {
				iniciarSession(txtRuc.getText(), txtUsuario.getText());
			}

		} catch (Exception e) {
			estadoBotonIngresar(false);
			Utilitarios.getStackTraceFromException(e);
		}

	}

	@FXML
	private void verifyUserDataIngresar() {
		try {
			estadoBotonIngresar(true);
			String cabecera = "";
			String descripcion = "";
			boolean error = false;
			if (txtRuc.getText().trim().length() == 0) {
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

			if (error) {
				mostrarMensajeLogin(descripcion, cabecera, IconoMensaje.ERROR);
			} else {
				iniciarSession(txtRuc.getText(), txtUsuario.getText());
			}

		} catch (Exception e) {
			estadoBotonIngresar(false);
			Utilitarios.getStackTraceFromException(e);
		}
	}

	/**
	 * numRuc is set globally before the thread starts. The Task runs as a plain Runnable on a new
	 * thread, and call catches every exception itself, showing MENSAJE_FALLO_OPERACION on the FX
	 * thread. So the empty succeeded and failed hooks add nothing.
	 */
	private void iniciarSession(String ruc, String usuario) {
		IntegradorDesktopApp.numRuc = ruc;
		Thread procesoCargarVentanaPrincipal = new Thread(new Task<Void>() {

			@Override
			protected Void call() throws Exception {
				try {
					// si no se pudo iniciar sesion en linea se intenta sin conexion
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

		});

		procesoCargarVentanaPrincipal.start();
	}

	/**
	 * Runs on the worker thread and reads the password field directly. A non-null WSUsuario counts
	 * as success: it is stored under usuarioBean, the next screen opens and reauthentication is
	 * scheduled. null returns false, so the caller tries offline.
	 */
	public boolean operacionesConConexion(String ruc, String usuario) throws Exception {
		WSUsuario mostrarEscenario = this.loginService
				.inicioSessionConConexion(new WSUsuario(ruc, usuario, txtPassword.getText()));
		if (mostrarEscenario != null) {
			params.put("usuarioBean", mostrarEscenario);
			mostrarScene();
			inicializarReautenticar();
			return true;
		}
		return false;
	}

	/**
	 * Also runs on the worker thread. On success, the map and IntegradorDesktopApp.usuarioBean are
	 * updated on the FX thread, and true is returned as soon as that work is queued. On null, the
	 * incorrect-data alert is shown and false is returned, which iniciarSession does not read.
	 */
	private boolean operacionesSinConexion(String ruc, String usuario) throws Exception {
		WSUsuario mostrarEscenario = this.loginService
				.inicioSessionSinConexion(new WSUsuario(ruc, usuario, txtPassword.getText()));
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
		}
		generarAlertErroConexion();
		return false;
	}

	/**
	 * Reached from the worker thread, so it posts to the FX thread; it shows
	 * LOGGIN_DATOS_INCORRECTOS with an info icon and re-enables the button.
	 */
	private void generarAlertErroConexion() {
		Platform.runLater(() -> {
			mostrarMensajeLogin(MensajeInformacion.LOGGIN_DATOS_INCORRECTOS.getDescripcion(),
					IntegradorDesktopApp.bundleIdioma.getString("ALERT_VERIFIQUE_INFORMACION"), IconoMensaje.INFO);
			estadoBotonIngresar(false);
		});
	}

	/**
	 * Opens a modal, so callers off the FX thread wrap it in runLater. setMensajeDefault resets
	 * the dialog controller before the new text, icon and title are set.
	 */
	public void mostrarMensajeLogin(String mensaje, String titulo, IconoMensaje icono) {
		this.fxmlDialogoMensaje.getController().setMensajeDefault();
		this.fxmlDialogoMensaje.getController().setMensaje(mensaje, icono, null, titulo);
		OpenModal.open(this.panelFondoMensaje, fxmlDialogoMensaje.getScene());
	}

	/**
	 * Must be called before a PVS-SIRE login reaches mostrarScene.
	 */
	public void setControladorMain(ControladorMain controladorMain) {
		this.controladorMain = controladorMain;
		
	}

}
