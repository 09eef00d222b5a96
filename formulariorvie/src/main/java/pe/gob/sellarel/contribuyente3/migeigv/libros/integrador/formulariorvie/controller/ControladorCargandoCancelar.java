/*
 * Manages a processing overlay laid over a given AnchorPane that shows a message and an optional
 * percentage, and lets the user cancel a running server process by ticket. open attaches the panel
 * stretched to all four edges, and close detaches it. The cancel button calls the local REST
 * client with the RUC, a book code, the period, the ticket and the app path, and closes the
 * overlay only when the response reports success. The text setters that go through
 * Platform.runLater can be called from worker threads.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorCargandoCancelar implements Initializable  {
	protected final static Logger LOGGER = Logger.getLogger(ControladorCargandoCancelar.class);
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	@FXML
    private AnchorPane panelMansaje;
	
    @FXML
    private Label lblMensaje;

    @FXML
    private Button btnCancelar;
    
    @FXML
    private ProgressIndicator piCarga;
    
    @FXML
    private HBox hbPorcentaje;
    
    @FXML
    private Label lblPorcentaje;
    
    private AnchorPane parent;
    
    private String numTicket;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    	// Only the first instance registers with the dispatcher.
    	if (controllers.getControladorLoadingCancelar()==null)
    		controllers.setControladorLoadingCancelar(this);
    	
    	lblMensaje.setText("Procesando, espere un momento.");
    	// numTicket is whatever setNumTicket last stored and is null until then; a response
    	// without success leaves the overlay shown and logs nothing.
    	btnCancelar.setOnAction(e->{
    		Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaApp", IntegradorDesktopApp.pathApp);		
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = ConstantesFormulario.PERIODO;
			String codLibro = "140000";
			ResponseData response = ClienteRestLocal.getInstance().cancelarProceso(numRuc,codLibro,periodo,params);
			if(response.isStatus()){
				LOGGER.info("Se cancelo el proceso ..." + numTicket);
				close();
			}
    	});
    }
    
    public void iniciarPorcentaje(String txt) {    
    	Platform.runLater(()->lblPorcentaje.setText(txt));    	   
    }
    
    /**
     * Opens with the current message, or with the default if the label is empty.
     */
    public void open(AnchorPane contentMain) {
    	open(contentMain,null);
    }
    
    public void open(AnchorPane contentMain,String mensaje){        	
    	parent = contentMain;        	    	
    	// Removing an existing copy first keeps a repeated open from adding the same node twice,
    	// which JavaFX rejects.
    	if(parent.getChildren().contains(panelMansaje))
    		parent.getChildren().remove(panelMansaje);
    	// Zero anchors on every side stretch the panel to cover the whole parent.
    	AnchorPane.setBottomAnchor(panelMansaje, 0.0);
    	AnchorPane.setTopAnchor(panelMansaje, 0.0);
    	AnchorPane.setLeftAnchor(panelMansaje, 0.0);
    	AnchorPane.setRightAnchor(panelMansaje, 0.0);
    	if(mensaje!=null)
    		lblMensaje.setText(mensaje);
    	else
    	if(lblMensaje.getText().length()==0)    		
    		lblMensaje.setText("Procesando, espere un momento.");
    	if(parent!=null)
    		parent.getChildren().add(panelMansaje);
    }
 
	/**
	 * Detaches the panel from the pane passed to the last open; before any open it does nothing.
	 */
	public void close(){
    	if(parent!=null)
	    parent.getChildren().remove(panelMansaje);
	}
	
	/**
	 * The update is deferred to the JavaFX thread so worker threads can change the message.
	 */
	public void setLblMensaje(String lblMensaje) {		
		Platform.runLater(()->this.lblMensaje.setText(lblMensaje));
	}

	public String getNumTicket() {
		return numTicket;
	}

	public void setNumTicket(String numTicket) {
		this.numTicket = numTicket;
	}	
	
	/**
	 * Unlike setLblMensaje, this sets the label directly, so callers should be on the JavaFX
	 * application thread.
	 */
	public void setLblPorcentaje(String lblPorcentaje) {
		this.lblPorcentaje.setText(lblPorcentaje);
	}
	
	public void isVisiblePorcentaje(boolean estado) {
		this.hbPorcentaje.setVisible(estado);	
	}
		
}
