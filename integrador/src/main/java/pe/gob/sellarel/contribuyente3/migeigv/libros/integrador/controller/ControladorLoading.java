/*
 * Controller for a loading view whose label shows the
 * MensajeInformacion.REGISTRO_FORMULARIO_SIN_INTERNET description once the view is initialized.
 * tiempo is only stored, through its accessors or directly as a public field.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.MensajeInformacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;

public class ControladorLoading extends Controlador {
	
	private final static Logger LOGGER = Logger.getLogger(ControladorLoading.class);
	
	@FXML
	private Label lblMensaje;
	@FXML
	private HBox contenedorTitulo;
	
	public int tiempo;
	
	@FXML
	private HBox contenedorMensaje;
	
	public int getTiempo() {
		return tiempo;
	}

	public void setTiempo(int tiempo) {
		this.tiempo = tiempo;
	}

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		lblMensaje.setText(MensajeInformacion.REGISTRO_FORMULARIO_SIN_INTERNET.getDescripcion());
	}
	/**
	 * Only hides the given pane, so it stays in the scene and can be shown again; a null pane
	 * throws.
	 */
	@FXML
	public void cerrar(AnchorPane anchor) {
		anchor.setVisible(false);
	}
}
