/*
 * Runs a notice dialog that shows the file name, the getNumRuc value, the company name and the
 * period of a ValidadorSireResponse. Closing the dialog is handed to OpenModal.closeStage with the
 * button's event.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.ws.dto.ValidadorSireResponse;

public class ControladorMensajeAvisoNO extends Controlador {

	private static final Logger LOGGER = Logger.getLogger(ControladorMensajeAvisoNO.class);

	@FXML
	private Button btnCerrar;

	@FXML
	private Label lblNombreArchivo;

	@FXML
	private Label lblRuc;

	@FXML
	private Label lblRazonSocial;

	@FXML
	private Label lblPeriodo;

	@FXML
	private Label lblArchivo;

	
	private OpenModal openM = new OpenModal();

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		btnCerrar.setOnAction(e -> {
			salir(e);
		});
	}

	public void salir(ActionEvent e) {
		openM.closeStage(e);
	}

	/**
	 * Must be called after the FXML loader has injected the labels, because before that they are
	 * null. The period is shown as received, without the slash that the SI variant adds. Both
	 * file-name labels get the same getNombreArchivo value.
	 */
	public void iniciarAvisoValidador(ValidadorSireResponse response) {
		lblNombreArchivo.setText(response.getNombreArchivo());
		lblRazonSocial.setText(response.getNomRazonSocial());
		lblRuc.setText(response.getNumRuc());
		lblPeriodo.setText(response.getPerPeriodoTributario());
		lblArchivo.setText(response.getNombreArchivo());

	}

}
