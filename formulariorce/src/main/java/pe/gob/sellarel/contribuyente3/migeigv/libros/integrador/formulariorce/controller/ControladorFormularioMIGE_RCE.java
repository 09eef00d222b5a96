/*
 * Base for the RCE form controllers: mostrarPanel swaps the node shown inside the injected
 * container. It does nothing when the panel or the container is null, and it clears the container
 * first so that only one panel is shown at a time.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;

public abstract class ControladorFormularioMIGE_RCE extends Controlador {
	
	protected static final Logger LOGGER = Logger.getLogger(ControladorFormularioMIGE_RCE.class);
		
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	@FXML
	private AnchorPane panelContenedorInformacion;
	
	public void mostrarPanel(Node panel) {
		if (panel != null && panelContenedorInformacion != null) {
			panelContenedorInformacion.getChildren().clear();
			panelContenedorInformacion.getChildren().add(panel);
		}
	}

}
