/*
 * Shows validation messages in a modal. initialize registers this instance with the shared
 * dispatcher if none is registered yet, and makes the close button close the stage. Callers set
 * the title with comprobanteSerie, then pass a comma-separated string to validaciones, which
 * numbers each part and hands the list to showErrors. showErrors replaces the container's contents
 * with one white, bordered box per message.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorVisorValidaciones extends ControladorFormularioMIGE {
	
	
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	
	@FXML
	public Label lblTitulo;
	
	@FXML
    public VBox contenedorErrores; 
	
	@FXML
    Button btnCerrar;
	
	OpenModal openM = new OpenModal();
	
	@Override
    public void initialize(URL location, ResourceBundle resources) {
		
		// If a visor is already registered, later instances are not registered, so the dispatcher
		// keeps the first one.
		if (controllers.getControladorVisorValidaciones() == null){
			controllers.setControladorVisorValidaciones(this);
        }
		
		btnCerrar.setOnAction(evento -> {
				this.openM.closeStage(evento);
        });
		
	}
	
	public void comprobanteSerie(String serie,String numero) {
		this.lblTitulo.setText("Inconsistencias del comprobante " + serie +"-"+ numero);
	}
	
	 private VBox formarMensaje(String mensaje) {
		  
	        VBox result = new VBox();
	        result.setMaxHeight(1.8);
	        
	        String css = "-fx-background-color: white; -fx-border-color: #ddd;";
	        result.setStyle(css);
	        
	        result.getStyleClass().add("errorLink");
	        
	        Label testLabel = new Label();
	        testLabel.setWrapText(true);
	        testLabel.setText(mensaje);
	        
	        
	        result.getChildren().add(testLabel);
	        
	        return result;
	  }
	
	public void showErrors(VBox contenedorErrores, List<String>listaValidaciones) {
		// Clearing first makes each call replace the earlier messages instead of appending to
		// them.
		contenedorErrores.getChildren().clear();
	       
		List<String> mensajes = new ArrayList<>();
		
		for (String impresion : listaValidaciones) {
			 mensajes.add(impresion);
	  	 		 contenedorErrores.getChildren().add(formarMensaje(impresion)); 
		}
		
    };
	
	
	public void validaciones(String valObservacion) {


		List<String> listaObs = new ArrayList<>();
		
		// Separa las observaciones por coma y las numera
		String[] parts = valObservacion.split("\\,");
		System.out.println(parts.length);
		// Example: "E1,E2" gives "1 - E1" and "2 - E2". Split drops trailing empty parts, so
		// "E1,," gives one entry, an empty string gives the single entry "1 - ", and a null
		// argument throws at the split.
		for (int i=0;i<parts.length;i++)
		{
		  listaObs.add(i+1 +" - "+parts[i]);
		}
		
		showErrors(this.contenedorErrores,listaObs);
	}
}
