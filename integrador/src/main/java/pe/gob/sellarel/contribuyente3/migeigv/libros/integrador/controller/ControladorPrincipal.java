/*
 * Runs the main window of a JavaFX desktop application after login. iniciarPrincipal fills the
 * labels, starts a once-per-second clock and a connection check every 5 seconds, and opens the
 * shared loading dialog. When online it also runs iniciarPrograma on a background thread.
 * iniciarPrograma downloads version parameters and then takes one of two paths: it shows a message
 * whose button ends the process, or it makes sure the local service runs the installed version
 * before the FX thread closes the dialog and loads forms from the application's formularios folder
 * into the menu. The other handlers drive the undecorated window: side-menu collapse, overlay
 * panes, progress bar, logout and exit (both stop the local service), move, maximize and edge
 * resizing. Resizing uses anchor fields that a Pressed handler records and its Dragged handler
 * reads, so the press must come first.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.WS_Formulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.ConstantesImagenes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FinalizacionCargando;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.IconoMensaje;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.MensajeInformacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.VersionamientoUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.DialogoCargando;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ManejadorTarea;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.RelojTask;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.VerificadorConexionInternetTask;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;

public class ControladorPrincipal extends Controlador {

	private static final Logger LOGGER = Logger.getLogger(ControladorPrincipal.class);
	/**
	 * Replaced by the map passed to iniciarPrincipal; the keys read here are "nombreTitulo" for
	 * the title label and "pathApp" for the forms folder.
	 */
	private Map<String, Object> params = new HashMap<>();

	private Stage stagePrincipal;
	private DialogoCargando dialogoCargando;

	/**
	 * Lower bounds in pixels checked by every resize drag handler; a drag that would shrink the
	 * window below them is ignored for that axis only, so the window stays at its last accepted
	 * size.
	 */
	public final double minimo_anchoVentanaPrincipal = 970d;
	public final double minimo_altoVentanaPrincipal = 650d;

	@FXML
	public Label lblTituloInterface, lblNovedades;

	@FXML
	public Label lblUsuario, lblConectado, lblFechaServidor, lblEntorno;

	@FXML
	public Label lblCerrarMenu, lblMostrarMenu, lblCerrarSession, lblMisDeclaraciones, lblInformacionUsuario, lblModo;

	@FXML
	private AnchorPane acordionMenu, panelContenedorInformacion, contenedorTitulo, panelBackground,
			panelBackgroundAsincrono, globalProgressBar;

	@FXML
	private VBox panelContenedorMenu, panelContenedorMenu_datos, contenedorMenus, contenedorMensaje, contenedorMensajeAsincrono;

	@FXML
	private HBox contenedorMenu, contenedorBienvenida;

	@FXML
	private ImageView imgConectado, lblCerrarMenu_icono;

	@FXML
	private Pane panelContenedorMenu_verificacion, panelArriba, panelIzquierda, panelIzquierdaArriba,
			panelDerechaArriba, panelDerechaAbajo, panelIzquierdaAbajo, panelDerecha, panelAbajo;

	@FXML
	private Menu menuNovedades;

	/**
	 * Loaded once in initialize and reused, so every mostrarMensaje call shares one dialog and one
	 * set of controls.
	 */
	private FXMLArchivo<ControladorMensaje> fxmlDialogoMensaje;
	private FXMLArchivo<ControladorSeccionNovedades> fxmlSeccionNovedades;

	/**
	 * Not filled in this class; callers reach it through getMapaFormularios, and LinkedHashSet
	 * keeps insertion order for them.
	 */
	private final Set<WS_Formulario> mapaFormularios = new LinkedHashSet<>();
	private final Map<String, FormularioMige> mapaFormulariosMige = new HashMap<>();

    /**
     * Anchors shared by moverVentana and the resize handlers: for moving they hold the press
     * offset inside the scene, and for resizing they hold the window's screen position and size at
     * press time.
     */
    private double xVentana, yVentana;
	private double hVentana;
	private double wVentana;

	/**
	 * Set by iniciarPrograma from the downloaded "status" value; if the download throws before
	 * that assignment it keeps its earlier value, which starts false.
	 */
	private boolean reiniciarSistema = false;
	private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		LOGGER.info("********************* INICIALIZANDO CONTROLADOR PRINCIPAL *********************");
		fxmlDialogoMensaje = ControllerFactory.instance.getBeanFXML(ControladorMensaje.class);
		fxmlSeccionNovedades = ControllerFactory.instance.getBeanFXML(ControladorSeccionNovedades.class);
	}

	public void iniciarPrincipal(Stage stage, Map<String, Object> params) {
		System.out.println(">>>>>>>>>>>iniciarPrincipal>>>>>>>>>>>>>>>>>>");
		// The loading dialog is a shared instance, also handed to FuncionesAuxilares below so
		// other code can open or close the same dialog.
		dialogoCargando = DialogoCargando.getInstancia();

		funcionesAuxilares.CONS_DIALOGO_CARGANDO = dialogoCargando;

		this.params = params;
		// Both references are set before the background thread starts, because iniciarPrograma and
		// the handlers it queues use stagePrincipal.
		IntegradorDesktopApp.escenarioPrincipal = stage;
		this.stagePrincipal = stage;

		updateFechaSistema();
		inicializarVerificacionConexionInternet();

		// Seteamos nombre de usuario logueado
		WSUsuario usuario = IntegradorDesktopApp.usuarioBean;
		// The name and number labels are set only when the logged-in user bean carries its inner
		// object; otherwise they keep their FXML text.
		if (usuario.getUsuarioBeanObjeto() != null) {
			setUsuarioConectado(usuario.getUsuarioBeanObjeto().getNombreCompleto(),
					usuario.getUsuarioBeanObjeto().getNumRUC());
		}

		iniciarInterfaz();

		String mensaje = null;
		FinalizacionCargando finalizacion = null;

		// The branch picks the dialog text and the finalization value it is tagged with; only the
		// online branch starts the version check, while the offline branch just shows the
		// initialization message.
		if (IntegradorDesktopApp.hayInternet) {
			// Descargar versiones de Parametros
			mensaje = MensajeInformacion.ACTUALIZACION_PARAMETROS.getDescripcion();
			finalizacion = FinalizacionCargando.NUEVOS_ELEMENTOS_PARA_DESCARGAR_PROCESO;

			// The version download and local-service handling run off the FX thread so the loading
			// dialog stays responsive; exceptions from iniciarPrograma are only logged, so the
			// empty succeeded and failed hooks never see them.
			new Thread(new Task<Void>() {
				@Override
				protected Void call() throws Exception {
					try {
						iniciarPrograma();
					} catch (Exception ex) {
						LOGGER.error(Utilitarios.getStackTraceFromException(ex));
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

		} else {
			mensaje = MensajeInformacion.INICIALIZANDO_SISTEMA.getDescripcion();
			finalizacion = FinalizacionCargando.INICIALIZACION_SISTEMA_PROCESO;
		}

		// The dialog opens after the thread starts; if its final function is still the offline
		// start value afterwards, it is moved on to the offline end value.
		dialogoCargando.abrirDialogoCargando(mensaje, finalizacion);
		if (dialogoCargando.getFuncionFinal() == FinalizacionCargando.INICIALIZACION_SISTEMA_PROCESO) {
			dialogoCargando.setFuncionFinal(FinalizacionCargando.INICIALIZACION_SISTEMA_TERMINO);
		}
	}

	/**
	 * Fills the fixed texts from the language bundle and styles the mode label: server mode shows
	 * a bright green bold label and local mode a white one, while the environment label is white
	 * in both cases.
	 */
	public void iniciarInterfaz() {
		lblCerrarMenu.setText(IntegradorDesktopApp.bundleIdioma.getString("PRINCIPAL_CERRAR_MENU"));
		lblCerrarSession.setText(IntegradorDesktopApp.bundleIdioma.getString("PRINCIPAL_CERRAR_SESION"));
		lblConectado.setText(IntegradorDesktopApp.bundleIdioma.getString("CONEXION_INTERNET_CONECTADO"));

		if (IntegradorDesktopApp.SERVIDOR) {
			lblModo.setText("Servidor SUNAT");
			lblEntorno.setText("Entorno:");
			lblModo.setStyle(
					" -fx-text-fill:#7FFE00;-fx-font-family:system;-fx-font-size:14px;-fx-font-weight:bold;-fx-alignment:CENTER_LEFT");
			lblEntorno.setStyle(
					"-fx-text-fill:WHITE;-fx-font-family:system;-fx-font-size:14px;-fx-font-weight:bold;-fx-alignment:CENTER_LEFT");
		} else {
			lblModo.setText("Local");
			lblModo.setStyle(
					"-fx-text-fill:WHITE;-fx-font-family:system;-fx-font-size:14px;-fx-font-weight:bold;-fx-alignment:CENTER_LEFT");
			lblEntorno.setText("Entorno:");
			lblEntorno.setStyle(
					"-fx-text-fill:WHITE;-fx-font-family:system;-fx-font-size:14px;-fx-font-weight:bold;-fx-alignment:CENTER_LEFT");
		}

		if (lblTituloInterface != null) {
			// The title needs a "nombreTitulo" entry in params; a missing key makes toString throw
			// NullPointerException.
			lblTituloInterface.setText(params.get("nombreTitulo").toString());
		}
	}

	/**
	 * Replaces whatever the information pane shows with the given node; passing null just leaves
	 * the pane empty.
	 */
	public void mostrarPanel(Node panel) {
		panelContenedorInformacion.getChildren().clear();
		if (panel != null && panelContenedorInformacion != null) {
			panelContenedorInformacion.getChildren().add(panel);
		}
	}

	/**
	 * Runs on the background thread and posts all UI work through Platform.runLater. Example:
	 * status "true" with entorno "false" sets existeActualizacion, takes the installed version
	 * from versionSistema, and shows the generic restart message whose button exits.
	 */
	private void iniciarPrograma() {

		boolean existeActualizacion = false;
		boolean existeNuevaVersionEntorno = false;
		String borradoData = "";
		String versionIntegradorInstalado = "";

		try {
			// se cargan los valores de los parametros
			Map<String, Object> response = VersionamientoUtil.descargarParametroVersion();

			// Boolean.valueOf on the toString of each value is true only for "true" in any letter
			// case; any other text counts as false.
			reiniciarSistema = Boolean.valueOf(response.get("status").toString());

			if (reiniciarSistema) {
				existeActualizacion = true;

				if (Boolean.valueOf(response.get("borrarData").toString())) {
					borradoData = "\nSe ha borrado su informacion por cambio de version.";
				}

				if (Boolean.valueOf(response.get("entorno").toString())) {
					existeNuevaVersionEntorno = true;
					versionIntegradorInstalado = response.get("versionEntorno").toString();

				} else {
					versionIntegradorInstalado = IntegradorDesktopApp.versionSistema;
				}
			}

			System.out.print("Version............................" + reiniciarSistema);

		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER VERSIONES DEL FORMULARIO");
		}

		System.out.println("::::: reiniciarSitema: " + reiniciarSistema);

		System.out.println("version descargada: " + versionIntegradorInstalado);
		// The stage is shown in every branch before the message or the interface start is queued.
		Platform.runLater(() -> {
			stagePrincipal.show();
		});

		// A new environment version takes precedence over a plain update; both paths show a
		// message whose callback exits the process, and the return skips the local-service step.
		if (existeNuevaVersionEntorno) {
			String mensajeNuevaVersion = IntegradorDesktopApp.bundleIdioma.getString("MENSAJE_NUEVA_ACTUALIZACION_SISTEMA2")
					.replaceAll("<version>", versionIntegradorInstalado) + borradoData;
			Platform.runLater(() -> {
				mostrarMensaje(mensajeNuevaVersion, IntegradorDesktopApp.bundleIdioma.getString("ALERT_NUEVA_ACTUALIZACION"), IconoMensaje.INFO, () -> {
					System.exit(0);
					return null;
				});
			});
			return;

		} else if (existeActualizacion) {
			String mensajeNuevaVersion = "Sr. Contribuyente, se ha actualizado de manera automática \n su aplicacion, es necesario volver a iniciar la aplicacion "
					+ borradoData;
			Platform.runLater(() -> {
				mostrarMensaje(mensajeNuevaVersion, IntegradorDesktopApp.bundleIdioma.getString("ALERT_NUEVA_ACTUALIZACION"), IconoMensaje.INFO, () -> {
					System.exit(0);
					return null;
				});
			});
			return;

		} else {

			// When the local service already runs, the highest version found under pathApp/masivo
			// is compared with the version the service reports. If buildDate is present and the
			// installed one is newer (compararVersiones above 0), the service is stopped, started
			// again, and the access token is registered with the new instance.
			if (ClienteRest.getInstance().servicioLocalActivo()) {
				// Se verifica si hay una actualizacion en el servicio local
				try {
					Map mapa = ClienteRest.getInstance()
							.obtenerInfo(); // version del servicio local actual
					// obtenerVersionMax scans the masivo folder under the application path to find
					// the installed service version.
					String versionLocal = VersionamientoUtil
							.obtenerVersionMax(
									IntegradorDesktopApp.pathApp + "/" + "masivo" + "/");
					// se compara la version instalada con la del servicio en ejecucion
					if (mapa.get("buildDate") != null && VersionamientoUtil.compararVersiones(versionLocal,
							mapa.get("version").toString()) > 0) {
						// se detiene el servicio local
						VersionamientoUtil.detenerServicioLocal(
								VersionamientoUtil.getPortLocalService());
						// inicializamos el servicio local.
						VersionamientoUtil.ejecutarProgramaMasivo();

						// REGISTRAMOS NUEVAMENTE EL TOKEN PORQUE EL SERVICIO LOCAL FUE CAMBIADO DE VERSION

						ResponseData response = ClienteRest.getInstance().registrarToken(IntegradorDesktopApp.token.getAccess_token(),
								"https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/web/propuesta/upload");
						// Only success is logged; a false status leaves start-up going on without
						// a retry.
						if (response.isStatus()) {
							LOGGER.info("Token Local:::Registrado Correctamente..2 vez");
						}

					}
				} catch (Exception e) {

					// Any failure while checking or restarting queues a message whose button
					// exits; execution continues after the catch, so the interface start below is
					// queued too.
					String mensajeNuevaVersion = "El puerto 6000 esta siendo utilizado por otro aplicativo, comuniquese con su area de soporte tecnico para que libere el puerto. "
							+ borradoData;
					Platform.runLater(() -> {
						mostrarMensaje(mensajeNuevaVersion, "INFORMACION", IconoMensaje.INFO, () -> {
							System.exit(0);
							return null;
						});
					});

				}

			} else {
				// si no hay servicio, procedemos a ejecutarlo
				VersionamientoUtil.ejecutarProgramaMasivo();
			}

			// Reached on every path that did not return above; the interface start is queued on
			// the FX thread because it touches the stage and scene nodes.
			LOGGER.debug("DESCARGANDO DATOS DE PARAMETRIA...... ");
			Platform.runLater(() -> {

				try {
					iniciarInterfazDespuesDeLogin();

				} catch (Exception e) {
					e.printStackTrace();
					LOGGER.error(Utilitarios.getStackTraceFromException(e));
				}
			});
		}
	}

	/**
	 * Because the dialog is shared, each call resets it and replaces its text, title and callback.
	 * The callback is wrapped so that exceptions are logged instead of propagated, and a null
	 * evento just closes with no action. The modal opens over the parent of lblEntorno.
	 */
	public void mostrarMensaje(String mensaje, String titulo, IconoMensaje icono, Callable evento) {
		fxmlDialogoMensaje.getController().setMensajeDefault();
		fxmlDialogoMensaje.getController().setMensaje(mensaje, icono, null, titulo);
		fxmlDialogoMensaje.getController().setEventos(() -> {
			try {
				if (evento != null) {
					evento.call();
				}
			} catch (Exception e) {
				e.printStackTrace();
				LOGGER.error(Utilitarios.getStackTraceFromException(e));
			}
			return null;
		});

		OpenModal.open(lblEntorno.getParent(), fxmlDialogoMensaje.getScene());
	}

	/**
	 * Must run on the FX thread. Closes the loading dialog, shows the stage and rebuilds the whole
	 * menu. The stage geometry is read in a later runLater, after the show has been handled, and
	 * saved as the restore values used by maximizar.
	 */
	public void iniciarInterfazDespuesDeLogin() throws Exception {
		// Cierra el dialogo de carga
		dialogoCargando.cerrarDialogoCargando();
		stagePrincipal.show();
		// Inicia flujo de Carga de Formularios(Menus)
		initFormularios(true);
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				initPosX = stagePrincipal.getX();
				initPosY = stagePrincipal.getY();
				initWidth = stagePrincipal.getWidth();
				initHeight = stagePrincipal.getHeight();
			}
		});
	}

	public void initFormularios(boolean todo) {
		try {
			// Muestra en el menu los formularios
			limpiarParaNuevosItems(todo);

			if (todo) {
				String ruta = params.get("pathApp") + "/formularios";

				ContenedorVistasSire.INSTANCIA.cleanAllView();

				funcionesAuxilares.lectorJarExternos(contenedorBienvenida.getParent(), new File(ruta),
						new HashSet<>(), new LinkedHashMap<>(), 0, null);
			}

		} catch (Exception e) {
			LOGGER.error("::: no se pudo inicializar los formularios:" + Utilitarios.getStackTraceFromException(e));
		}
	}

	@FXML
	private void clickMostrarMenu() {
		lblMostrarMenu.setVisible(false);

		lblCerrarMenu_icono.setImage(ConstantesImagenes.getImagenFlechaIzquierda());
		lblCerrarMenu.setText(IntegradorDesktopApp.bundleIdioma.getString("PRINCIPAL_CERRAR_MENU"));
		lblCerrarMenu.setPrefWidth(129d);

		panelContenedorMenu_datos.setVisible(true);
		panelContenedorMenu_verificacion.setVisible(true);

		panelContenedorMenu.setMinWidth(250d);
		panelContenedorMenu.setPrefWidth(250d);
		panelContenedorMenu.setStyle(
				"-fx-min-width: 260px; -fx-pref-width: 260px; -fx-max-width: 260px; -fx-background-color: #F4F4F4; -fx-border-width: "
				+ " 0px 1px 1px 0px; -fx-border-color: #dddddd; ");

		acordionMenu.setVisible(true);
		acordionMenu.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
		acordionMenu.setMinSize(250, 0);

	}

	@FXML
	public void cerrarSession() {
		LOGGER.debug("deteniendo micro local");

		try {
			if (detenerServicioLocal(VersionamientoUtil.getPortLocalService())) {

				ControllerFactory.instance.reset();

				FXMLArchivo<ControladorLogin> fxmlLogin = ControllerFactory.instance.getBeanFXML(ControladorLogin.class);

				Stage stage = new Stage();

				stage.setScene(fxmlLogin.getScene());
				stage.setTitle("Autenticación Sistema Integrador");
				stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
				stage.initStyle(StageStyle.UNDECORATED);
				stage.setOnCloseRequest(event -> System.exit(0));
				fxmlLogin.getController().init(params, stage);

				fxmlLogin.setEscenario(stage);
				stagePrincipal.close();

				stage.show();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns false only when the service is running, has processes, and the user picks a button
	 * other than "Aceptar"; in that case pending tickets are left alone. In every other case the
	 * service, if running, is stopped and true is returned.
	 */
	private boolean detenerServicioLocal(String port) throws Exception {
		if (ClienteRest.getInstance().servicioLocalActivo()) {
			if (ClienteRest.getInstance().existeProcesos()) {
				Alert alert = crearBaseAlertaConfirmacionSiNo(lblModo,
						"Tiene tickets en proceso, si cierra la aplicacion los tickets seran cancelados\nDesea cerrar el aplicativo de todos modos?");

				Optional<ButtonType> action = alert.showAndWait();

				// The choice is matched by button text, so this literal must equal the label set
				// in crearBaseAlertaConfirmacionSiNo.
				if (!action.get().getText().equals("Aceptar")) {
					return false;
				}
				ClienteRest.getInstance().darBajaTickets();
				VersionamientoUtil.detenerServicioLocal(port);
			} else {
				VersionamientoUtil.detenerServicioLocal(port);
			}
		}
		return true;
	}

	/**
	 * A CONFIRMATION alert starts with two buttons, which set(0) and set(1) replace with Aceptar
	 * and Cancelar. The alert is modal only to the owner control's window. NEGATIVE_INFINITY is
	 * the use-preferred-size value, so the pane grows to fit multi-line text.
	 */
	private Alert crearBaseAlertaConfirmacionSiNo(Control ownerProvider, String mensaje) {
		ButtonType buttonTypeSi = new ButtonType("Aceptar");
		ButtonType buttonTypeNo = new ButtonType("Cancelar", ButtonBar.ButtonData.CANCEL_CLOSE);
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
		alert.initOwner(ownerProvider.getScene().getWindow());
		alert.setTitle("Mensaje de Confirmacion");
		alert.setHeaderText(null);
		alert.setContentText(mensaje);
		alert.initModality(Modality.WINDOW_MODAL);
		alert.getDialogPane().setMinHeight(Double.NEGATIVE_INFINITY);
		alert.getButtonTypes().set(0, buttonTypeSi);
		alert.getButtonTypes().set(1, buttonTypeNo);
		initOpaqueBackground(ownerProvider.getScene(), alert);
		return alert;
	}

	/**
	 * Darkens the source scene's root with a -0.32 brightness while the alert is showing and
	 * clears the root effect when it hides. Each call adds another listener, and any effect the
	 * root had before is replaced.
	 */
	public static void initOpaqueBackground(Scene source, Alert alert) {
		final ColorAdjust colorAdjust = new ColorAdjust();
		colorAdjust.setBrightness(-0.32);
		ReadOnlyBooleanProperty showing = alert.showingProperty();

		showing.addListener(new ChangeListener<Boolean>() {

			@Override
			public void changed(ObservableValue<? extends Boolean> observableValue, Boolean wasShowing,
					Boolean isShowing) {
				source.getRoot().setEffect(isShowing ? colorAdjust : null);
			}

		});
	}

	@FXML
	public void mostrarVentanaNovedades() {
		try {
			OpenModal.open(panelContenedorInformacion.getParent(), fxmlSeccionNovedades.getScene());
		} catch (Exception ex) {
			LOGGER.error("Novedades:" + Utilitarios.getStackTraceFromException(ex));
		}
	}

	@FXML
	private void clickCerrarMenu(MouseEvent evento) {
		lblMostrarMenu.setVisible(true);
		acordionMenu.setVisible(false);

		panelContenedorMenu.setMinWidth(0);

		panelContenedorMenu.setStyle("-fx-min-width: 0px; -fx-pref-width: 0px; -fx-max-width: 0px;");

		panelContenedorMenu_datos.setVisible(false);
		panelContenedorMenu_verificacion.setVisible(false);

		lblCerrarMenu_icono.setImage(ConstantesImagenes.getImagenFlechaDerecha());

		lblCerrarMenu.setText("");
		lblCerrarMenu.setPrefWidth(0d);
		panelContenedorMenu.setPrefWidth(0d);

		acordionMenu.setMaxSize(0, 0);
		acordionMenu.setMinSize(0d, 0d);
	}

	@Override
	@FXML
	public void showProgressbar() {
		// Shows the global progress pane; mostrarProgressBar wraps this for calls from other
		// threads.
		globalProgressBar.setVisible(true);

	}

	@Override
	@FXML
	public void hideProgressbar() {
		globalProgressBar.setVisible(false);
	}

	/**
	 * Shows the overlay and empties its message box; the Pane overload then adds exactly one
	 * message, so a new message replaces the previous one.
	 */
	public void verModal() {
		panelBackground.setVisible(true);
		contenedorMensaje.getChildren().clear();
	}

	public void verModal(Pane mensaje) {
		if (panelBackground != null && contenedorMensaje != null) {
			verModal();
			panelBackground.setVisible(true);
			contenedorMensaje.getChildren().add(mensaje);
		}
	}

	/**
	 * A separate overlay from verModal with its own background and container, so both can be open
	 * and closed on their own.
	 */
	public void verModalAsincrono() {
		panelBackgroundAsincrono.setVisible(true);
		contenedorMensajeAsincrono.getChildren().clear();
	}

	public void verModalAsincrono(Pane mensaje) {
		if (panelBackgroundAsincrono != null && contenedorMensajeAsincrono != null) {
			verModalAsincrono();
			panelBackgroundAsincrono.setVisible(true);
			contenedorMensajeAsincrono.getChildren().add(mensaje);
		}
	}

	public void cerrarModalAsincrono() {
		if (panelBackgroundAsincrono != null) {
			panelBackgroundAsincrono.setVisible(false);
		}
	}

	public void cerrarModal() {
		if (panelBackground != null) {
			panelBackground.setVisible(false);
		}
	}

	private void limpiarParaNuevosItems(boolean todo) {
		System.out.println("limpiaTodo: " + todo);

		if (todo) {
			this.contenedorMenus.getChildren().clear();
		}

	}

	/**
	 * The welcome label gets the bundle greeting plus the name, and the info label gets the number
	 * followed by the name.
	 */
	public void setUsuarioConectado(String user, String numRuc) {
		lblUsuario.setText(IntegradorDesktopApp.bundleIdioma.getString("PRINCIPAL_BIENVENIDO") + ", " + user);
		lblInformacionUsuario.setText(numRuc + " " + user);
	}

	public Set<WS_Formulario> getMapaFormularios() {
		return mapaFormularios;
	}

	public ImageView getImgConectado() {
		return imgConectado;
	}

	public Label getLblFechaServidor() {
		return lblFechaServidor;
	}

	public void setLblFechaServidor(Label lblFechaServidor) {
		this.lblFechaServidor = lblFechaServidor;
	}

	/**
	 * Hands the query values to the news controller and enables the news menu only when
	 * hayNovedades is true.
	 */
	public void actualizarSeccionNovedades(boolean hayNovedades, Map<String, String> queryString) {
		fxmlSeccionNovedades.getController().activarControles(queryString);
		menuNovedades.setDisable(!hayNovedades);
	}

	public void desactivarMenuNovedades(boolean esNovedadDesactivada) {
		menuNovedades.setDisable(esNovedadDesactivada);
	}

	/**
	 * Stops any running connection task before starting a new one, then runs it with no delay and
	 * repeats every 5 seconds, updating the label and icon passed in.
	 */
	public void inicializarVerificacionConexionInternet() {
		ManejadorTarea.instance.finalizarHilo(VerificadorConexionInternetTask.class);
		VerificadorConexionInternetTask hilo = new VerificadorConexionInternetTask();
		hilo.setDataMain(lblConectado, imgConectado, null, null);
		ManejadorTarea.instance.iniciarHilo(hilo, 0, 5, TimeUnit.SECONDS);
	}

	public void updateFechaSistema() {
		// Starts the clock label refresh every second. An earlier clock (the main window of a
		// previous session) is stopped first, so the new one paints this window's label.
		ManejadorTarea.instance.finalizarHilo(RelojTask.class);
		ManejadorTarea.instance.iniciarHilo(new RelojTask(lblFechaServidor), 0, 1, TimeUnit.SECONDS);
	}

	public void mostrarProgressBar() {
		// Safe to call from any thread: the cursor and progress pane change is posted to the FX
		// thread.
		Platform.runLater(() -> {
			stagePrincipal.getScene().setCursor(Cursor.WAIT);
			showProgressbar();
		});
	}

	public void ocultarProgressBar() {
		Platform.runLater(() -> {
			stagePrincipal.getScene().setCursor(Cursor.DEFAULT);
			hideProgressbar();
		});
	}

	/**
	 * Blocks the calling thread for tiempo milliseconds; an interruption is logged and swallowed,
	 * and on the FX thread the window freezes for that time.
	 */
	public void stopThread(int tiempo) {
		try {
			Thread.sleep(tiempo);
		} catch (Exception e) {
			LOGGER.warn("EL TIEMPO DE INTERRUPCION, NO SE PUDO EFECTUAR");
		}
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public boolean isReiniciarSistema() {
		return reiniciarSistema;
	}

	public VBox getContenedor_Menus() {
		return contenedorMenus;
	}

	public Map<String, FormularioMige> getMapaFormulariosMige() {
		return mapaFormulariosMige;
	}

	// Posicion y tamano iniciales de la ventana, usados al restaurarla
	public double initPosX;
	public double initPosY;
	public double initWidth;
	public double initHeight;

	@FXML
	public void maximizarVentana(MouseEvent e) {
		if (e.getClickCount() == 2) {
			clickMaximizar(null);
		}
	}

	/**
	 * Uses the AWT full screen size and leaves 45 pixels at the bottom. Example: a 1920 by 1080
	 * screen gives a window 1920 by 1035 at x 0, with y 0, or 25 on macOS.
	 */
	private void clickMaximizar(ActionEvent event) {
		try {
			int posY = 0;
			if (System.getProperty("os.name").toLowerCase().contains("mac")) {
				posY = 25;// para MAC
			}
			stagePrincipal.setX(0);
			stagePrincipal.setY(posY);
			Dimension dm = Toolkit.getDefaultToolkit().getScreenSize();
			stagePrincipal.setWidth(dm.getWidth());
			stagePrincipal.setHeight(dm.getHeight() - 45d);
		} catch (Exception e) {
			LOGGER.error("no se puede maximizar el sistema:" + Utilitarios.getStackTraceFromException(e));
		}
	}

	@FXML
    public void moverVentana( MouseEvent e ) {
		Stage stage = (Stage) stagePrincipal.getScene().getWindow( );

        stage.setX( e.getScreenX( ) - xVentana );
        stage.setY( e.getScreenY( ) - yVentana );
    }

	@FXML
    private void moverVentanaPresion( MouseEvent evt ) {
		Stage stage = (Stage) stagePrincipal.getScene().getWindow( );

        xVentana = evt.getSceneX( );
        yVentana = evt.getSceneY( );
    }

	@FXML
	private void clickSalir(ActionEvent event) {
		try {

			if (detenerServicioLocal(VersionamientoUtil.getPortLocalService())) {
				System.exit(0);
			}

		} catch (Exception ex) {
			LOGGER.error("Cerrar Sesión :: Fallido:" + Utilitarios.getStackTraceFromException(ex));
		}
	}

	@FXML
	private void clickMinimizar(ActionEvent event) {
		stagePrincipal.setIconified(true);
	}

	@FXML
	public void maximizar() {
		try {
			double posY = this.initPosY;
			//para mac
			if(System.getProperty("os.name").toLowerCase().contains("mac")) {
				posY = 25d;
			}
			if (stagePrincipal.getX() == 0) {
				stagePrincipal.setX(initPosX);
				stagePrincipal.setY(posY);
				stagePrincipal.setWidth(initWidth);
				stagePrincipal.setHeight(initHeight);
			} else {
				stagePrincipal.setX(Screen.getPrimary().getVisualBounds().getMinX());
				stagePrincipal.setY(Screen.getPrimary().getVisualBounds().getMinY());
				stagePrincipal.setWidth(Screen.getPrimary().getVisualBounds().getWidth());
				stagePrincipal.setHeight(Screen.getPrimary().getVisualBounds().getHeight());
			}

		} catch (Exception e) {
			LOGGER.error("no se puede maximizar el sistema:" + Utilitarios.getStackTraceFromException(e));
		}
	}

	@FXML
    private void resizeIzquierdaAbajoPressed( MouseEvent evt ) {
		Stage stage = (Stage) panelIzquierdaAbajo.getScene().getWindow( );

        wVentana = stage.getWidth( );
        xVentana = stage.getX( );
        yVentana = stage.getY( );
        hVentana = stage.getHeight( );
    }

	@FXML
    private void resizeIzquierdaAbajoDragged( MouseEvent evt ) {
		Stage stage = (Stage) panelIzquierdaAbajo.getScene().getWindow( );

        if( evt.getScreenY( ) - yVentana >= minimo_altoVentanaPrincipal ) {
            stage.setHeight( evt.getScreenY( ) - yVentana );
        }
        if( wVentana + ( xVentana - evt.getScreenX( ) ) >= minimo_anchoVentanaPrincipal ) {
            stage.setWidth( wVentana + ( xVentana - evt.getScreenX( ) ) );
            stage.setX( evt.getScreenX( ) );
        }
    }

	@FXML
    private void resizeDerechaAbajoPressed( MouseEvent evt ) {
		Stage stage = (Stage) panelDerechaAbajo.getScene().getWindow( );

        wVentana = stage.getWidth( );
        xVentana = stage.getX( );
        yVentana = stage.getY( );
        hVentana = stage.getHeight( );
    }

	@FXML
    private void resizeDerechaAbajoDragged( MouseEvent evt ) {
		Stage stage = (Stage) panelDerechaAbajo.getScene().getWindow( );

        if( evt.getScreenY( ) - yVentana >= minimo_altoVentanaPrincipal ) {
            stage.setHeight( evt.getScreenY( ) - yVentana );
        }
        if( evt.getScreenX( ) - xVentana >= minimo_anchoVentanaPrincipal ) {
            stage.setWidth( evt.getScreenX( ) - xVentana );
        }
    }

	@FXML
	public void resizeIzquierdaArribaPressed(MouseEvent evt) {
		Stage stage = (Stage) panelIzquierdaArriba.getScene().getWindow();

		wVentana = stage.getWidth();
		xVentana = stage.getX();
		yVentana = stage.getY();
		hVentana = stage.getHeight();
	}

	@FXML
    private void resizeIzquierdaArribaDragged( MouseEvent evt ) {
		Stage stage = (Stage) panelIzquierdaArriba.getScene().getWindow( );

        if( hVentana - ( evt.getScreenY( ) - yVentana ) >= minimo_altoVentanaPrincipal ) {
            stage.setHeight( hVentana - ( evt.getScreenY( ) - yVentana ) );
            stage.setY( evt.getScreenY( ) );
        }
        if( wVentana + ( xVentana - evt.getScreenX( ) ) >= minimo_anchoVentanaPrincipal ) {
            stage.setWidth( wVentana + ( xVentana - evt.getScreenX( ) ) );
            stage.setX( evt.getScreenX( ) );
        }
    }

	@FXML
    private void resizeDerechaArribaPressed( MouseEvent evt ) {
		Stage stage = (Stage) panelDerechaArriba.getScene().getWindow( );

        wVentana = stage.getWidth( );
        xVentana = stage.getX( );
        yVentana = stage.getY( );
        hVentana = stage.getHeight( );
    }

	@FXML
	public void resizeDerechaArribaDragged(MouseEvent evt) {
		Stage stage = (Stage) panelDerechaArriba.getScene().getWindow();

		if (hVentana - (evt.getScreenY() - yVentana) >= minimo_altoVentanaPrincipal) {
			stage.setHeight(hVentana - (evt.getScreenY() - yVentana));
			stage.setY(evt.getScreenY());
		}
		if (evt.getScreenX() - xVentana >= minimo_anchoVentanaPrincipal) {
			stage.setWidth(evt.getScreenX() - xVentana);
		}
	}

	@FXML
    private void resizeArribaPressed( MouseEvent evt ) {
		Stage stage = (Stage) panelArriba.getScene().getWindow( );

		yVentana = stage.getY();
		hVentana = stage.getHeight();
	}

	@FXML
	private void resizeArribaDragged(MouseEvent evt) {
		Stage stage = (Stage) panelArriba.getScene().getWindow();

		if (hVentana - (evt.getScreenY() - yVentana) >= minimo_altoVentanaPrincipal) {
			stage.setHeight(hVentana - (evt.getScreenY() - yVentana));
			stage.setY(evt.getScreenY());
		}
	}

	@FXML
	private void resizeAbajoPressed(MouseEvent evt) {
		Stage stage = (Stage) panelAbajo.getScene().getWindow();

		hVentana = stage.getHeight();
		yVentana = stage.getY();
	}

	@FXML
	private void resizeAbajoDragged(MouseEvent evt) {
		Stage stage = (Stage) panelAbajo.getScene().getWindow();
		if (evt.getScreenY() - yVentana >= minimo_altoVentanaPrincipal) {
			stage.setHeight(evt.getScreenY() - yVentana);
		}
	}

	@FXML
    private void resizeIzquierdaPressed( MouseEvent evt ) {
		Stage stage = (Stage) panelIzquierda.getScene().getWindow( );

        wVentana = stage.getWidth( );
        xVentana = stage.getX( );
    }

	@FXML
    private void resizeIzquierdaDragged( MouseEvent evt ) {
		Stage stage = (Stage) panelIzquierda.getScene().getWindow( );

        if( wVentana + ( xVentana - evt.getScreenX( ) ) >= minimo_anchoVentanaPrincipal ) {
            stage.setWidth( wVentana + ( xVentana - evt.getScreenX( ) ) );
            stage.setX( evt.getScreenX( ) );
        }
    }

	@FXML
    private void resizeDerechaPressed( MouseEvent evt ) {
		Stage stage = (Stage) panelDerecha.getScene().getWindow( );

        wVentana = stage.getWidth( );
        xVentana = stage.getX( );
    }

	@FXML
    private void resizeDerechaDragged( MouseEvent evt ) {
		Stage stage = (Stage) panelDerecha.getScene().getWindow( );

        if( evt.getScreenX( ) - xVentana >= minimo_anchoVentanaPrincipal ) {
            stage.setWidth( evt.getScreenX( ) - xVentana );
        }
    }

}
