/*
 * Abstract base for these form controllers, giving them a shared logger and a container pane that
 * shows one node at a time.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;

public abstract class ControladorFormularioMIGE extends Controlador {

	protected static final Logger LOGGER = Logger.getLogger(ControladorFormularioMIGE.class);

	@FXML
	private AnchorPane panelContenedorInformacion;

	public void mostrarPanel(Node panel) {
		// A null panel, or a container that was never injected, leaves the pane unchanged.
		if (panel != null && panelContenedorInformacion != null) {
			panelContenedorInformacion.getChildren().clear();
			panelContenedorInformacion.getChildren().add(panel);
		}
	}
}
