/*
 * Lets the user pick a file that will replace a proposal register, check its name, size and
 * extension, and send it to get a processing ticket. iniciarProceso resets the form and sets the
 * hint label for the current mode. The browse button runs validarArchivo, which enables the load
 * button only for an accepted file and stores that file in the static archivo. The load button
 * runs cargarArchivo, which hands archivo to PropuestaFacade.importarReemplazarCP, reports the
 * ticket result, closes the modal and moves the generator tab to its preliminary view. The
 * SERVIDOR flag picks between zip and txt rules in both the hint and the checks.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorReemplazoPropuestaRCE extends ControladorFormularioMIGE_RCE {

	/**LOGGER*/
	private static final Logger LOGGER = Logger.getLogger(ControladorReemplazoPropuestaRCE.class);
	/**
	 * Taken once from the facade's getInstance; every ticket request made by this controller goes
	 * through it.
	 */
	private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();

	@FXML
	private TextField txtRutaArchivo;
    @FXML
    private Label lblDetalleTipoArchivo;

	@FXML
	private Button btnExaminar;

	@FXML
	private Button btnCargarArchivo;

	@FXML
	private Button btnCancelar;
	
	OpenModal openM = new OpenModal();

	protected String proceso;

	/**
	 * Static, so all instances of this controller share it. It is set only when a selection passes
	 * the checks, and limpiarData does not reset it.
	 */
	private static File archivo = null;

	/**
	 * One chooser per controller, reused on every browse, so the last folder and added filters
	 * carry over between dialogs.
	 */
	private FileChooser fileChooser = new FileChooser();



	@Override
	public void initialize(URL location, ResourceBundle resources) {

		// Only the first instance to initialize is stored in the inherited controllers registry;
		// later instances leave the existing entry in place.
		if (controllers.getControladorReemplazoPropuestaRCE() == null) {
			controllers.setControladorReemplazoPropuestaRCE(this);
		}

		btnCancelar.setOnAction(event -> {
            OpenModal openM = this.openM;
            OpenModal.closeStage(event);
        });
		btnExaminar.setOnAction(event -> this.validarArchivo(event));

		btnCargarArchivo.setOnAction(event -> this.cargarArchivo(event));


	}

	/**
	 * Clears the form first, so the load button stays disabled unless the new selection passes. A
	 * cancelled dialog returns null and leaves the form cleared.
	 */
	private void validarArchivo(ActionEvent event)  {
		FileChooser.ExtensionFilter  extFilter = null;
		ControllerFactory.getControladorSeleccion();
		// In server mode the file must be a zip smaller than 6 GiB. Otherwise it must be a
		// non-empty txt. The name rule is the same in both modes.
		if (ControladorSeleccionEntorno.SERVIDOR) {
			extFilter = new FileChooser.ExtensionFilter("Archivos zip(*.zip)", "*.zip");

						try  {
				this.limpiarData();
				Window dialogWindow = btnExaminar.getScene().getWindow();
				fileChooser.getExtensionFilters().add(extFilter);
				File selectedFile = fileChooser.showOpenDialog(dialogWindow);
				if(selectedFile != null) {
					String fileName = selectedFile.getName();
					String ruc = Utilitario.obtenerUsuarioBean().getNumRUC();
					String periodoActual = ConstantesFormulario.PERIODO;
					// A name with no dot makes lastIndexOf return -1, so substring(0, -1) throws.
					// The catch below logs that, and no alert is shown.
					String nombre = fileName.substring(0, fileName.lastIndexOf("."));
					String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
					// The name, without its extension, must be "LE" plus the user's RUC and
					// ConstantesFormulario.PERIODO, then the literals "00080400" and "02", then
					// one digit 0–2, one digit 0–1, one digit 1–2, and a final "2". For example, a
					// name ending in "02" + "012" + "2" matches.
					String regex = "LE" + ruc + periodoActual + "00" + "080400" +
							"02" + "[0-2]{1}[0-1]{1}[1-2]{1}2";

					// 6442450944 is 6 × 1024³ bytes, so a file of exactly that size is already
					// rejected.
					if (selectedFile.length() >= 6442450944L) {
						Cus02_500213_Excep_01_6GB();
					}

					// Each check shows its own alert and none returns early, so a file that breaks
					// several rules raises several alerts in turn.
					if (!nombre.matches(regex)) {
						Cus02_500213_Excep_02("Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.txt");
					}

					if (!"zip".equalsIgnoreCase(extension)) {
						Cus02_500213_Excep_03();
					}

					// Acceptance here depends only on the name pattern and the size limit.
					if ((nombre.matches(regex)) && ((selectedFile.length() < 6442450944L))) {

							txtRutaArchivo.setText(selectedFile.getAbsolutePath());
							btnCargarArchivo.setDisable(false);
							archivo = selectedFile;

					}
				}
			} catch (Exception e) {
				LOGGER.error("ERROR AL CARGAR ARCHIVO :" + e);
			}
		}else {
			extFilter = new FileChooser.ExtensionFilter("Documentos de texto(*.txt)", "*.txt");
			try {
				this.limpiarData();
				Window dialogWindow = btnExaminar.getScene().getWindow();
				fileChooser.getExtensionFilters().add(extFilter);
				File selectedFile = fileChooser.showOpenDialog(dialogWindow);
				if(selectedFile != null) {
					String fileName = selectedFile.getName();
					String nombre = fileName.substring(0, fileName.lastIndexOf("."));
					String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
					String ruc = Utilitario.obtenerUsuarioBean().getNumRUC();
					String periodoActual = ConstantesFormulario.PERIODO;
					String regex = "LE" + ruc + periodoActual + "00" + "080400" +
							"02" + "[0-2]{1}[0-1]{1}[1-2]{1}2";

					// File.length() returns 0 for an empty file and also for one that cannot be
					// read, so both get the 0MB alert.
					if (selectedFile.length() <= 0) {
						Cus02_500213_Excep_01_0MB();
					}

					if (!nombre.matches(regex)) {
						Cus02_500213_Excep_02("Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.txt");
					}

					if (!"txt".equalsIgnoreCase(extension)) {
						Cus02_500213_Excep_03_txt();
					}


					// As in server mode, acceptance depends only on the name and a size above
					// zero.
					if (nombre.matches(regex) && (selectedFile.length() > 0) ) {

							txtRutaArchivo.setText(selectedFile.getAbsolutePath());
							btnCargarArchivo.setDisable(false);
							archivo = selectedFile;


					}
				}
			} catch (Exception e) {
				LOGGER.error("ERROR AL CARGAR ARCHIVO :" + e);
			}
		}
	}

	private void Cus02_500213_Excep_01_60MB() {
		Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null,
				"El tamaño del archivo comprimido en formado .zip debe ser menor o igual a 60MB");
	}

	private void Cus02_500213_Excep_01_6GB() {
		Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null,
				"El tamaño del archivo comprimido en formado .zip debe ser menor o igual a 6GB");
	}

	private void Cus02_500213_Excep_01_0MB() {
		Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null,
				"El tamaño del archivo comprimido en formado .zip debe ser mayor a 0MB");
	}

	private void Cus02_500213_Excep_02(String mensaje) {
		Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null,
				mensaje);

	}

	private void Cus02_500213_Excep_03() {
		Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null,
				"La extensión del archivo es diferente a .zip, por favor corregir");

	}

	private void Cus02_500213_Excep_03_txt() {
		Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null,
				"La extensión del archivo es diferente a .txt, por favor corregir");

	}

	private void Cus02_500213_Excep_04() {
		Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null,
				"Se ha producido un error al realizar el envío del archivo, por favor volver a intentar el envío");

	}

	/**
	 * Sends the stored archivo to the facade with fixed process code "61" and correlative type
	 * "03". The RUC comes from IntegradorDesktopApp.numRuc, not from the user bean used in
	 * validation.
	 */
	private void Cus02_500213_Generar_Ticket(ActionEvent event) throws Exception {
		try {
			this.limpiarData();
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			String codOrigenEnvio = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
			String codProceso = "61";
			String codTipoCorrelativo = "03";
			String numTicket = propuestaFacade.importarReemplazarCP(numRuc, perPeriodoTributario, codOrigenEnvio,
					codProceso, codTipoCorrelativo, archivo);
			// "-1" and "-2" are the facade's two failure results, and each gets its own alert. Any
			// other value is shown to the user as the ticket number.
			if (numTicket.equals("-1")) {

					Utilitario.mostrarMensajeAlerta(btnCargarArchivo.getScene(), "ERROR",null, "Señor Contribuyente, los servicios de proceso masivo no están habilitados correctamente");

			} else if (numTicket.equals("-2")) {
				Utilitario.mostrarMensajeAlerta(btnCargarArchivo.getScene(), "ERROR",null, "Estimado contribuyente, por el momento el servicio de validación no está disponible, por favor intente de nuevo en unos minutos.\r\n"
						+ "De persistir el problema, comuníquese a nuestra central de atención\r\n"
						+ "https://www.sellarel.gob.pe/institucional/contactenos/presencial_csc_servicios.html");
			} else {

				Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
						String.format("Estimado contribuyente, nos encontramos procesando su archivo. El número de ticket generado es %s, "
								+ "para verificar el estado del ticket puede consultarlo a través de la sub opción Estado de Envío de Ticket "
								+ "RCE de la opción \"consultas y Descargas\" de la pestaña \"Información de Gestión\".", numTicket));
			}

			// This step is reached after any of the three outcomes, so the modal closes and the
			// preliminary tab is enabled even when a failure alert was shown.
			OpenModal openM = this.openM;
			OpenModal.closeStage(event);
			controllers.getControladorTabGeneradorRegistro().irAPreliminar();
			controllers.getControladorTabGeneradorRegistro().tabPreliminar.setDisable(false);
		} catch (ExceptionSIRE e) {
			Utilitario.alertaErrorCatch(e, btnCancelar.getScene());
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * Last stop for the load action: anything not handled in Cus02_500213_Generar_Ticket is
	 * printed, and the modal stays open.
	 */
	private void cargarArchivo(ActionEvent event) {
		try {

			this.Cus02_500213_Generar_Ticket(event);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs each time the modal is prepared. The load button starts disabled until validarArchivo
	 * accepts a file.
	 */
	public void iniciarProceso(String proceso) {
		btnCargarArchivo.setDisable(true);
		txtRutaArchivo.clear();
		this.proceso = proceso;

		ControllerFactory.getControladorSeleccion();
		if (ControladorSeleccionEntorno.SERVIDOR) {
			 lblDetalleTipoArchivo.setText("El archivo de texto (txt) a importar debe estar comprimido en formato .zip");
		} else {
			lblDetalleTipoArchivo.setText("El archivo a importar debe estar en formato .txt");
		}
	}

	/**
	 * Resets only the visible state (the path field and the load button), not the static archivo.
	 */
	private void limpiarData() {
		txtRutaArchivo.setText("");
		btnCargarArchivo.setDisable(true);
	}

}
