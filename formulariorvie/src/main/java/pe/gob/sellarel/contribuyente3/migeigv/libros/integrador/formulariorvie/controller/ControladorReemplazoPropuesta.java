/*
 * Drives a modal that lets the taxpayer pick a ZIP file, checks it locally, and submits it as a
 * proposal replacement. The file is chosen and validated in examinarArchivo, which stores it in
 * the shared file field and enables the load button only after every check passes. cargarArchivo
 * then sends that file through the facade, reports the returned ticket, closes the modal and moves
 * the main view to the preliminary tab. limpiarData resets the field, text box and button, and
 * runs on cancel, before each browse and after each submission.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import static java.util.Arrays.asList;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario.FILE_ZIP;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario.deshabilitarTabPorFase;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario.mostrarMensajeAlerta;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.FileUtilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorReemplazoPropuesta extends ControladorFormularioMIGE {

	/**
	 * Shared registry of controllers, used here both to register this instance and to reach the
	 * tab controller after a submission.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	@FXML
	private Button btnExaminar;

	@FXML
	private Button btnCargarArchivo;

	@FXML
	private Button btnCancelar;

	@FXML
	AnchorPane panel_principal;
	
	@FXML
	public TextField txtRutaArchivo;
		
	OpenModal openM = new OpenModal();
	/**
	 * The chosen file is rejected when its byte length exceeds this value.
	 */
	private static final long MAX_TAMANIO60MB_FILE = 4294967296L;
	private FileChooser fileChooser;
	private Stage stage = new Stage();
	/**
	 * Set by the file dialog and read by cargarArchivo. The load button is enabled only at the end
	 * of a successful examinarArchivo, so a click on it sends the last accepted file.
	 */
	private File file = null;
	private TabPropuestaIncluidoFacade tabPropuestaIncluidoFacade = TabPropuestaIncluidoFacade.getInstance();

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		// Only the first instance registers itself, so a later load of this view does not replace
		// the registered controller.
		if (controllers.getControladorReemplazoPropuesta() == null) {
			controllers.setControladorReemplazoPropuesta(this);
		}

		// Stays disabled until a file passes the checks in examinarArchivo.
		btnCargarArchivo.setDisable(true);
		
		// configuramos fileChooser
		fileChooser = Utilitario.configuraFileChooser("Importar archivo", asList(FILE_ZIP), "user.home");

		btnCancelar.setOnAction((event) -> {
			limpiarData();
			openM.closeStage(event);
		});

		btnExaminar.setOnAction((event) -> {
			// The old selection is cleared before browsing, so a rejected new file cannot leave
			// the previous one ready to send.
			limpiarData();
			examinarArchivo();
		});

		btnCargarArchivo.setOnAction((event) -> cargarArchivo(event));
	}
	private void cargarArchivo(ActionEvent event) {

		try {
			String numRuc                 = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario   = ConstantesFormulario.PERIODO;
			String codOrigenEnvio         = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
			// Process code 3 and correlative type 1 are fixed for this screen, following the
			// inline notes.
			String codProceso             = String.valueOf(3); //Reemplazo de propuesta
			String codTipoCorrelativo     = "1"; //RVIE
			Ticket ticket = tabPropuestaIncluidoFacade.reemplazarPropuesta(
					numRuc,
					perPeriodoTributario,
					codOrigenEnvio,
		            codProceso,	
		            codTipoCorrelativo,	
		            file);
		
			// Clearing runs before the alert and before the modal closes, so the form is reset
			// whichever message is shown.
			limpiarData();

			// A ticket number of "-1" is the facade's signal that the bulk services are
			// unavailable. Any other value is placed into the {numeroTicket} placeholder of the
			// confirmation text.
			if (ticket.getNumTicket().equals("-1")) {
				mostrarMensajeAlerta(btnCargarArchivo.getScene(), "ERROR",null, "Señor Contribuyente, los servicios de proceso masivo no están habilitados correctamente");
												 
			} else {			
				mostrarMensajeAlerta(btnCargarArchivo.getScene(), "MENSAJE DE CONFIRMACIÓN",null,  "Se ha enviado correctamente el archivo. El número de ticket generado es {numeroTicket}. Por favor  verificar que el estado del ticket sea diferente a \"Validando Archivo (en proceso)\". Puede consultar el ticket a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", ticket.getNumTicket()));				
			}	
		
			// These steps run only after a ticket comes back. If any earlier step throws, the
			// catch shows the exception message as an alert.
			openM.closeStage(event);
			deshabilitarTabPorFase();				
			controllers.getControladorTabGeneradorRegistro().seleccionaTabPreliminar();
			
		} catch (Exception e) {
			e.printStackTrace();
			mostrarMensajeAlerta(btnCargarArchivo.getScene(), "ERROR",null, e.getMessage());
	
		}

	}
	private void examinarArchivo( ) {

		// Mostramos el selector de archivos
		file = fileChooser.showOpenDialog(stage);

		// verificamos si selecciono un archivo
		if (file == null) {
			return;
		} else {
			// The size is checked on the raw file before its name is parsed, so an oversized file
			// is rejected whatever its name.
			if (file.length() > MAX_TAMANIO60MB_FILE ) {
				mostrarMensajeAlerta(txtRutaArchivo.getScene(), "ERROR",null,"El tamaño del archivo plano debe ser menor o igual a 2GB, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío");				
				return;
			}

			String extension;
			String fileName = file.getName();
			// The base name is the text before the last dot. For example, a file named abc.zip
			// gives nombre "abc" and extension "zip".
			String nombre = fileName.substring(0, fileName.lastIndexOf("."));
			extension = fileName.substring(fileName.lastIndexOf(".") + 1);
			
			// The base name must be exactly 33 characters before the finer name rules are applied.
			if (nombre.length() != 33) {
				mostrarMensajeAlerta(txtRutaArchivo.getScene(), "ERROR",null,"Error en la longitud del nombre del archivo zipeado, favor de corregir");
				
				return;
			}

			// Validar nombre de archivo zipeado
			String validaNombre = Utilitario.validaNombreArchivo(nombre, "3");
			
			// A null result means the name is valid. Otherwise the returned text is inserted at
			// <<MSG>> to say which part of the name failed.
			if (validaNombre != null) {
				mostrarMensajeAlerta(txtRutaArchivo.getScene(), "ERROR",null,"Error en la <<MSG>> del nombre del archivo zipeado, favor de corregir".replace("<<MSG>>", validaNombre));
				
				return;
			}

			if (!"zip".equalsIgnoreCase(extension)) {
				mostrarMensajeAlerta(txtRutaArchivo.getScene(), "ERROR",null,"La extensión del archivo zipeado es diferente a '.zip', favor de corregir");
				
				return;
			}

			// validamos la metadata del archivo zipeado
			String ruta = file.getAbsolutePath();
			String excep;
			try {
				excep = FileUtilitario.validacionDeMetadataArchivoCarga(ruta);
				// Each code from "1" to "4" has its own message and stops the flow. Any other
				// returned value lets selection continue.
				if (excep.equals("1")) {
					mostrarMensajeAlerta(txtRutaArchivo.getScene(), "ERROR",null,"Estimado Contribuyente, solo debe incluir 1 archivo plano dentro del ZIP, favor de corregir");					
					return;
				}
				if (excep.equals("2")) {
					mostrarMensajeAlerta(txtRutaArchivo.getScene(), "ERROR",null,"El tamaño del archivo zipeado debe ser mayor a 0Kb y menor o igual a 60Mb, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío");					
					return;
				}
				if (excep.equals("3")) {
					mostrarMensajeAlerta(txtRutaArchivo.getScene(), "ERROR",null,"El nombre del archivo TXT no coincide con el nombre del archivo ZIP");	
					
					return;
				}
				if (excep.equals("4")) {
					mostrarMensajeAlerta(txtRutaArchivo.getScene(), "ERROR",null,"Se debe incluir un archivo plano dentro del ZIP");					
					return;
				}
			} catch (Exception e) {
				// If the metadata check throws, the stack trace is printed and flow goes on to
				// accept the file.
				e.printStackTrace();
			}
			
			//llenamos la ruta en el textField
			txtRutaArchivo.setText(fileName);
			
			btnCargarArchivo.setDisable(false);
		}

	}
	/**
	 * Public, so it can be called from outside this class as well as from the handlers above.
	 */
	public void limpiarData() {
		file = null;
		txtRutaArchivo.setText("");
		btnCargarArchivo.setDisable(true);
	}
}
