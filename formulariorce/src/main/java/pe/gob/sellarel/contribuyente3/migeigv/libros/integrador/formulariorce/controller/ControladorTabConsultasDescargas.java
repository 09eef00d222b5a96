/*
 * Drives a menu of consult and download options, each a highlighted HBox row with a label.
 * initialize only installs hover handlers. Entering a row resets every row to white, highlights
 * that row, sets the hand cursor and then attaches the click handler that calls the matching
 * Navigator method. A row therefore navigates only after the pointer has entered it at least once.
 * The controller registers itself with the shared dispatcher if none is registered yet.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;

/**
 * Implementación del controlador Pantalla de Consultas y Descargas
 * Manejo de navegación para salto de controlador entre formularios
 */
public class ControladorTabConsultasDescargas extends ControladorFormularioMIGE_RCE {

	// Logger
	private static final Logger LOGGER = Logger.getLogger(ControladorTabConsultasDescargas.class);

	// Controlador Disparador
	private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	@FXML
	private HBox hbConstanciasRecepcion;
	
	@FXML
	private HBox hbEstadoTicket;
	
	@FXML
	private HBox hbDescargaRegistro;

	
	@FXML
	private HBox hbReporteInconsistencias;
	
	
	@FXML
	private HBox hbDescargaCar;
	
	
	@FXML
	private HBox hbDescargaPersonalizada;
	

	@FXML
	private HBox hbDescargaValidacion;
	
	@FXML
	private static Label labelTipo;
	
	@FXML
	private Label lblCantCP;
	
	@FXML
	private Label lblConstanciasRecepcion;
	
	@FXML
	private Label lblEstadoTicket;
	
	@FXML
	private Label lblDescargaRegistro;
	
	@FXML
	private Label lblReporteInconsistencias;
	
	@FXML
	private Label lblDescargaCar;
	
	@FXML
	private Label lblDescargaPersonalizada;


	@FXML
	private Label lblReportesExportadores;
	
	/**
	 * Inline style for the row under the pointer.
	 */
	private String colorBackground = "-fx-background-color:  #D9EDF7";
	
	/**
	 * Inline style that limpiarEstilo puts back on every row.
	 */
	private String colorReset ="-fx-background-color: WHITE";
	

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		if (controllers.getControladorTabConsultasDescargas() == null)
			controllers.setControladorTabConsultasDescargas(this);

		
		// None of these calls navigates; each only installs the mouse-entered handler of one row.
		constanciaRecepcionCP();
		estadoEnvioTicket();
		descargaRegistro();
		reporteInconsistencias();
		descargaCAR();
		descargaPersonalizada();
		descargaValidacion();
	}
	
	
	private void constanciaRecepcionCP() {
		// Each hover replaces the label's click handler with an equal one, so a label never holds
		// more than one.
		hbConstanciasRecepcion.setOnMouseEntered( event ->{
			limpiarEstilo();
			this.hbConstanciasRecepcion.setCursor(Cursor.HAND);
			this.hbConstanciasRecepcion.setStyle(colorBackground);
			this.lblConstanciasRecepcion.setOnMouseClicked(evento -> Navigator.irConstanciaRecepcionCP());
		});
	}
	
	private void estadoEnvioTicket() {
		this.hbEstadoTicket.setOnMouseEntered(event ->{
			limpiarEstilo();
			this.hbEstadoTicket.setCursor(Cursor.HAND);
			this.hbEstadoTicket.setStyle(colorBackground);
			this.lblEstadoTicket.setOnMouseClicked(evento -> Navigator.irEstadoEnvioTicket());
		});
	}
	
	private void descargaRegistro() {
		this.hbDescargaRegistro.setOnMouseEntered(event ->{
			limpiarEstilo();
			this.hbDescargaRegistro.setCursor(Cursor.HAND);
			this.hbDescargaRegistro.setStyle(colorBackground);
			this.lblDescargaRegistro.setOnMouseClicked(evento -> Navigator.irDescargaRegistros());
		});
	}
	
	private void reporteInconsistencias() {
		this.hbReporteInconsistencias.setOnMouseEntered(event ->{
			limpiarEstilo();
			this.hbReporteInconsistencias.setCursor(Cursor.HAND);
			this.hbReporteInconsistencias.setStyle(colorBackground);
			this.lblReporteInconsistencias.setOnMouseClicked(evento -> Navigator.irReporteInconsistencias());
		});
	}
	
	private void descargaCAR(){
		this.hbDescargaCar.setOnMouseEntered(event ->{
			limpiarEstilo();
			this.hbDescargaCar.setCursor(Cursor.HAND);
			this.hbDescargaCar.setStyle(colorBackground);
			this.lblDescargaCar.setOnMouseClicked(evento -> Navigator.irDescargaCAR());
		});
	}
	
	private void descargaPersonalizada() {
		this.hbDescargaPersonalizada.setOnMouseEntered(event ->{
			limpiarEstilo();
			this.hbDescargaPersonalizada.setCursor(Cursor.HAND);
			this.hbDescargaPersonalizada.setStyle(colorBackground);
			this.lblDescargaPersonalizada.setOnMouseClicked(evento -> Navigator.irDescargaPersonalizada());
		});
	}

	private void descargaValidacion() {
		this.hbDescargaValidacion.setOnMouseEntered(event ->{
			limpiarEstilo();
			this.hbDescargaValidacion.setCursor(Cursor.HAND);
			this.hbDescargaValidacion.setStyle(colorBackground);
			// Unlike the other rows, the click handler goes on the HBox itself, so a click
			// anywhere in this row navigates.
			this.hbDescargaValidacion.setOnMouseClicked(evento -> Navigator.irDescargaValidacion());
		});
	}
	
	/**
	 * No mouse-exited handler exists, so a highlight stays until another row is entered; resetting
	 * all seven rows first leaves only one highlighted.
	 */
	private void limpiarEstilo() {
		this.hbEstadoTicket.setStyle(colorReset);
		this.hbConstanciasRecepcion.setStyle(colorReset);
		this.hbDescargaRegistro.setStyle(colorReset);
		this.hbReporteInconsistencias.setStyle(colorReset);
		this.hbDescargaCar.setStyle(colorReset);
		this.hbDescargaPersonalizada.setStyle(colorReset);
		this.hbDescargaValidacion.setStyle(colorReset);
	}

	

	
}
