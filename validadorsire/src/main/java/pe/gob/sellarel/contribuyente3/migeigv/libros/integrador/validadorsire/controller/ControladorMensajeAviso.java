/*
 * Runs a notice dialog whose close button shuts only the window that holds it, leaving the rest of
 * the application running.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;

public class ControladorMensajeAviso extends Controlador {
	
	@FXML
	private Button btnCerrar;

	private static final Logger LOGGER = Logger.getLogger(ControladorMensajeAviso.class);

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		btnCerrar.setOnAction(e -> {
			salir(e);
		});

	}

	public void salir(ActionEvent e) {
		// The window is found through the event source, which must be a Node shown inside a Stage,
		// or these casts throw ClassCastException.
		Node source = (Node) e.getSource();
		Stage stage = (Stage) source.getScene().getWindow();
		stage.close();
	}

}
