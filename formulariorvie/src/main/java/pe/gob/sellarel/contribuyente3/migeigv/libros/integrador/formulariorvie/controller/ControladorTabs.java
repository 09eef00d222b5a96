/*
 * Opens the CP upload view as a modal. Both handlers fetch the view at
 * RutasFormulario.PATH_CARGACP from the ContenedorVistasSire instance and pass the triggering
 * event and the view's scene to OpenModal.open. abrirAsistenteCargarCP catches and prints any
 * failure, while cargarCP lets exceptions reach the JavaFX event handler.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorTabs extends ControladorFormularioMIGE implements Initializable{
	
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	@FXML
	Button btnCargarCP;
	
	OpenModal openM = new OpenModal();
	
	@FXML
	void abrirAsistenteCargarCP(Event event) {
		try {
			FXMLArchivo<ControladorFormularioMIGE> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorFormularioMIGE.class,
					RutasFormulario.PATH_CARGACP);

			//abrir modal del Modal con parametro de ventana padre
			this.openM.open(event, fxml.getScene());
		} catch (Exception e) {
			// A failure while loading or opening the view is only printed, so the user sees no
			// modal and no error message.
			e.printStackTrace();
		}
	}
	
	@FXML
	void cargarCP(Event event) {
		// Unlike abrirAsistenteCargarCP, this handler has no try/catch, so any exception from
		// loading or opening propagates.
		FXMLArchivo<ControladorFormularioMIGE> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorFormularioMIGE.class,
				RutasFormulario.PATH_CARGACP);

		//abrir modal del Modal con parametro de ventana padre
		this.openM.open(event, fxml.getScene());
	}
	
}
