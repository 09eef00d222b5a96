/*
 * Edits the proxy settings in a dialog. initialize fills the protocol list, limits field lengths
 * and loads the current values from IntegradorDesktopApp.configProxy. The two checkboxes drive
 * activarControles and activarControlesAutenticacion, which clear the fields that depend on them
 * and enable or disable those fields. validar checks the form on the FX thread and either shows an
 * error through the ControladorMensaje dialog for the first missing field, or builds a
 * ConfiguracionProxyBean and passes it to ConfiguracioAppService. The dialog closes only when the
 * service returns true.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.ConfiguracioAppService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.ConfiguracioAppServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.IconoMensaje;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.ConfiguracionProxyBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;

public class ControladorConfiguraciones extends Controlador {
	private static final Logger LOGGER = Logger.getLogger(ControladorSeleccionEntorno.class);
	/**
	 * Obtained from FabricaServicio when the controller is constructed, before FXML injection.
	 */
	private ConfiguracioAppService configuracioAppService = FabricaServicio.instance.getBean(ConfiguracioAppServiceImpl.class);

	@FXML
	private Label lblCerrar;

	@FXML
	private TextField txtHostProxy;
	@FXML
	private TextField txtPuertoProxy;
	@FXML
	private TextField txtUsuarioProxy;
	@FXML
	private TextField txtPassProxy;

	@FXML
	private ComboBox<String> cboTipoProxy;

	@FXML
	private CheckBox chkActivarProxy;
	@FXML
	private CheckBox chkActivarAutenticacion;

	@FXML
	private Button btnAceptar;

	private FXMLArchivo<ControladorMensaje> fxmlDialogoMensaje;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		// The message dialog is loaded once here and reused by every mostrarMensaje call.
		fxmlDialogoMensaje = ControllerFactory.instance.getBeanFXML(ControladorMensaje.class);
		lblCerrar.setOnMouseClicked(event->cerrar());
		ObservableList<String> items = FXCollections.observableArrayList();
		items.addAll("HTTP", "SOCKS");
		cboTipoProxy.setItems(items);
		cboTipoProxy.setValue("HTTP");
		// Host is limited to 30 characters, port to numeric input of at most 4 characters (up to
		// 9999), and user and password to 20 each.
		Utilitarios.addTextLimiter(txtHostProxy, 30);
		Utilitarios.solonumeros(txtPuertoProxy); Utilitarios.addTextLimiter(txtPuertoProxy, 4);
		Utilitarios.addTextLimiter(txtUsuarioProxy, 20);
		Utilitarios.addTextLimiter(txtPassProxy, 20);
		// Runs after the defaults above, so saved values replace the HTTP default.
		cargarDatosProxy();
	}

	public void activarControles() {
		try {
			// estado is the disabled flag, the inverse of the checkbox.
			boolean estado=false ;
			if(chkActivarProxy.isSelected()){
				estado = false;
			} else {
				estado = true;
			}
			// Checking or unchecking both reset the form to HTTP, empty fields and authentication
			// off. User and password are emptied but keep the disabled state set by
			// activarControlesAutenticacion.
			cboTipoProxy.setValue("HTTP");
			txtHostProxy.setText(""); txtPuertoProxy.setText("");
			chkActivarAutenticacion.setSelected(false);
			txtUsuarioProxy.setText(""); txtPassProxy.setText("");

			cboTipoProxy.setDisable(estado);
			txtHostProxy.setDisable(estado); txtPuertoProxy.setDisable(estado);
			chkActivarAutenticacion.setDisable(estado);
		} catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}
	}

	public void activarControlesAutenticacion(){
		try {
			boolean estado=false ;
			if(chkActivarAutenticacion.isSelected()){
				estado = false;
			} else {
				estado = true;
			}
			txtUsuarioProxy.setText(""); txtPassProxy.setText("");
			txtUsuarioProxy.setDisable(estado);
			txtPassProxy.setDisable(estado);
		} catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}
	}

	public void validar(){
		// Deferred to the FX thread with runLater, so validation runs after the current event
		// finishes.
		Platform.runLater(()->{
			try {
				String cabecera="";
				String descripcion ="";
				boolean error=false;
				ConfiguracionProxyBean configProxy=new ConfiguracionProxyBean();
				if (chkActivarProxy.isSelected()) {
					// Checks run in order: host, port, then user and password only when
					// authentication is checked, and only the first gap is reported. For example,
					// host "proxy" with an empty port shows the port message. Focus moves only for
					// a missing host.
					if(txtHostProxy.getText().trim().length()==0){
						error=true;
						cabecera= IntegradorDesktopApp.bundleIdioma.getString("ALERT_CABECERA_MENSAJE_PROXY");
						descripcion= IntegradorDesktopApp.bundleIdioma.getString("ALERT_VERIFICAR_HOST_PROXY");
						txtHostProxy.requestFocus();
					}
					else if(txtPuertoProxy.getText().trim().length()==0){
						error=true;
						cabecera= IntegradorDesktopApp.bundleIdioma.getString("ALERT_CABECERA_MENSAJE_PROXY");
						descripcion= IntegradorDesktopApp.bundleIdioma.getString("ALERT_VERIFICAR_PUERTO_PROXY");
					}
					else if(chkActivarAutenticacion.isSelected()){
						if(txtUsuarioProxy.getText().trim().length()==0){
							error=true;
							cabecera= IntegradorDesktopApp.bundleIdioma.getString("ALERT_CABECERA_MENSAJE_PROXY");
							descripcion= IntegradorDesktopApp.bundleIdioma.getString("ALERT_VERIFICAR_USUARIO_PROXY");
						} else if(txtPassProxy.getText().trim().length()==0){
							error=true;
							cabecera= IntegradorDesktopApp.bundleIdioma.getString("ALERT_CABECERA_MENSAJE_PROXY");
							descripcion= IntegradorDesktopApp.bundleIdioma.getString("ALERT_VERIFICAR_PASSWORD_PROXY");
						}
					}
					if(error){
						mostrarMensaje(descripcion, cabecera, IconoMensaje.ERROR);
					} else {
						LOGGER.debug("Guardando Configuracion de Proxy");
						configProxy.setIndActivacion("1");
						configProxy.setNomProtocolo(cboTipoProxy.getValue());
						configProxy.setIndAutenticacion((chkActivarAutenticacion.isSelected()?"1":"0"));
						configProxy.setNomHost(txtHostProxy.getText().trim());
						// The port text is non-empty at this point; "8080" becomes 8080.
						configProxy.setNumPuerto(Integer.parseInt(txtPuertoProxy.getText().trim()));
						// User and password are copied whether or not authentication is checked.
						configProxy.setNomUsuario(txtUsuarioProxy.getText().trim());
						configProxy.setNomPassword(txtPassProxy.getText().trim());
						configurarProxy(configProxy);
					}
				} else {
					// A disabled proxy sets only the activation flag "0"; every other bean field
					// keeps its default.
					configProxy.setIndActivacion("0");
					configurarProxy(configProxy);
				}
			} catch (Exception e) {
				LOGGER.error(Utilitarios.getStackTraceFromException(e));
			}
		});
	}

	@FXML
	public void configurarProxy(ConfiguracionProxyBean configProxy) throws Exception{
		// On false the dialog stays open without any message; exceptions go up to validar's catch
		// and are logged.
		if(configuracioAppService.configurarProxy(configProxy)){
			LOGGER.info("Configuracion de proxy establecida");
			cerrar();
		}
	}

	public void mostrarMensaje(String mensaje, String titulo, IconoMensaje icono) {
		// The dialog is reset before each message; the third argument to setMensaje is null.
		fxmlDialogoMensaje.getController().setMensajeDefault();
		fxmlDialogoMensaje.getController().setMensaje(mensaje, icono, null, titulo);
		// Opened modally, relative to the parent of the accept button.
		OpenModal.open(btnAceptar.getParent(), fxmlDialogoMensaje.getScene());
	}

	public void cargarDatosProxy() {
		Platform.runLater(()->{
			try {
				// Fields are filled only when the stored flag is "1"; otherwise the form keeps its
				// initialize defaults. A null flag throws here and is logged.
				if (IntegradorDesktopApp.configProxy.getIndActivacion().equals("1")) {
					chkActivarProxy.setSelected(IntegradorDesktopApp.configProxy.getIndActivacion().equals("1"));
					cboTipoProxy.setValue(IntegradorDesktopApp.configProxy.getNomProtocolo());
					txtHostProxy.setText(IntegradorDesktopApp.configProxy.getNomHost());
					txtPuertoProxy.setText(IntegradorDesktopApp.configProxy.getNumPuerto() + "");
					chkActivarAutenticacion.setSelected(IntegradorDesktopApp.configProxy.getIndAutenticacion().equals("1"));
					cboTipoProxy.setDisable(false);
					txtHostProxy.setDisable(false); txtPuertoProxy.setDisable(false);
					chkActivarAutenticacion.setDisable(false);
					// User and password are loaded and enabled only when stored authentication is
					// "1".
					if (IntegradorDesktopApp.configProxy.getIndAutenticacion().equals("1")) {
						txtUsuarioProxy.setText(IntegradorDesktopApp.configProxy.getNomUsuario());
						txtPassProxy.setText(IntegradorDesktopApp.configProxy.getNomPassword());
						txtUsuarioProxy.setDisable(false);
						txtPassProxy.setDisable(false);
					}
				}
			} catch (Exception e) {
				LOGGER.error(Utilitarios.getStackTraceFromException(e));
			}
		});
	}

	@FXML
	public void cerrar() {
		// Closing is deferred to the FX thread, and the window is found through btnAceptar.
		Platform.runLater(()->{
			try {
				Stage escena = (Stage) btnAceptar.getScene().getWindow();
				escena.close();
			} catch (Exception e) {
				LOGGER.error(Utilitarios.getStackTraceFromException(e));
			}
		});
	}

	@FXML
	public void accionEnter(KeyEvent e) {
		// Enter runs the same validation as the accept button; other keys are ignored.
		if (e.getCode() == KeyCode.ENTER) {
			validar();
		}
	}
}
