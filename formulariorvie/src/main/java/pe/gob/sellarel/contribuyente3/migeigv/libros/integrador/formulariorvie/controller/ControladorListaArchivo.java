/*
 * Shows a ticket's report files in a table and lets the user download each one. A caller passes
 * the period, the ticket and the file list to cargarListaArchivo, which hands them on to
 * mostrarTablaArchivo. That method turns each entry into a row holding a shortened name and a
 * link. Clicking a link requests that file through the facade and saves the response. On first
 * initialization the controller registers itself with the shared dispatcher.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ListaArchivoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

import retrofit2.Response;

public class ControladorListaArchivo extends ControladorFormularioMIGE {
	
    private static final Logger LOGGER = Logger.getLogger(ControladorListaArchivo.class);
	
    /**
     * Shared dispatcher singleton; initialize registers this instance only if no list controller
     * is stored yet, so a later instance does not replace the first one.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    
    @FXML
	private Label lblCerrar ;
	
	@FXML
	public TableView<ListaArchivoProperty> tvListaArchivo ;
	@FXML
	private TableColumn<ListaArchivoProperty, String> tcArchivo;
	@FXML
	private TableColumn<ListaArchivoProperty, Hyperlink> tcDescarga;
	
	private ObservableList<ListaArchivoProperty> listaArchivo = FXCollections.observableArrayList();
	 
	private EstadoEnvioTicketFacade envioTicketFacade = EstadoEnvioTicketFacade.getInstance();
	private OpenModal openM = new OpenModal();

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
		if(controllers.getControladorListaArchivo() == null) {
            controllers.setControladorListaArchivo(this);
        } 
		
		configureCollumns();
		lblCerrar.setOnMouseClicked( e -> openM.closeStage(e) );
	}
	
	private void configureCollumns() {
        tcArchivo .setCellValueFactory( cellData -> new SimpleObjectProperty ( cellData.getValue().getArchivo()   ) );
        tcDescarga .setCellValueFactory( cellData -> new SimpleObjectProperty ( cellData.getValue().getDescarga()   ) );
        
	}
	
   /**
    * A null list leaves the table as it was, and any exception is printed, not thrown. The period
    * and ticket swap places in the call below to match the parameter order of mostrarTablaArchivo.
    */
   public void cargarListaArchivo(String periodo, String numTicket, List<EstadoEnvioTicketRCE.Archivos> listaArchivo) {
		try {	
			if(listaArchivo != null) {
				mostrarTablaArchivo(numTicket,periodo,listaArchivo);
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void mostrarTablaArchivo(String numTicket, String periodo, List<EstadoEnvioTicketRCE.Archivos> archivos) {
	
			// The table first gets a fresh empty list, so it stays empty while listaArchivo is
			// cleared and refilled.
			tvListaArchivo.setItems(FXCollections.observableArrayList(new ArrayList()));	
			listaArchivo.clear();
			
			if(archivos != null) {
					
					archivos.forEach(datos ->{
						
					// Each row gets its own image view and link, because a JavaFX node can sit in
					// only one place in the scene graph.
					Image image = new Image(getClass().getResourceAsStream( "/img/file.png" ));
					ImageView imageView = new ImageView(image);
					imageView.setFitHeight(16); 
					imageView.setFitWidth(16); 
					Hyperlink reporte = new Hyperlink();
					reporte.setGraphic(imageView);
					reporte.setCursor(Cursor.HAND);
					reporte.getStyleClass().add("fondoTransparente");
					
					// The handler captures this row's entry and the period and ticket passed in,
					// so each link downloads its own file whenever it is clicked.
					reporte.setOnAction( event -> {
						try {
							
							// The request carries the period, the report type code, the full
							// report name and the ticket; the last argument is a fixed code passed
							// as is.
							Response<ResponseBody> descargaArchivo = envioTicketFacade.descargarArchivoReporte( periodo ,datos.getCodTipoAchivoReporte() ,  datos.getNomArchivoReporte() ,
									numTicket, "080000");
							
							if(descargaArchivo != null) {
								
								// The content-disposition header goes with the response to
								// ExportarUtil, and its boolean result picks the success or the
								// error alert.
								String valorNombre = descargaArchivo.headers().get("content-disposition");
								if(ExportarUtil.descargarArchivoResponse(descargaArchivo,valorNombre)) {
									Utilitario.mostrarMensajeAlerta(tvListaArchivo.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Se descargo con éxito");
								}else {
									Utilitario.mostrarMensajeAlerta(tvListaArchivo.getScene(), "ERROR", null, "Error en la descarga");
								}
							}else {
								
								// With no response, the success alert appears only when
								// ControladorSeleccionEntorno.SERVIDOR is false; the result of the
								// factory call is not used.
								ControllerFactory.getControladorSeleccion();
								if(!ControladorSeleccionEntorno.SERVIDOR)
									Utilitario.mostrarMensajeAlerta(tvListaArchivo.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Se descargo con éxito");
								
							}
						} catch (Exception e) {
							LOGGER.error(e.getMessage());
							e.printStackTrace();
						}
						
					});
					 String nombreArchiv = datos.getNomArchivoReporte();
					// Keeps only index 1 of the split: "x__informe.txt" shows "informe.txt", while
					// "a__b__c.txt" shows "b".
					if(nombreArchiv.contains("__")){
						nombreArchiv = nombreArchiv.split("__")[1];
					}
					 listaArchivo.add( new ListaArchivoProperty(  nombreArchiv,  reporte  )   );						
					});	
				}	
			tvListaArchivo.getItems().clear();
			// The table now holds listaArchivo itself, so later changes to that list, such as the
			// clear on the next call, show up in the rows.
			tvListaArchivo.setItems(listaArchivo);
			tvListaArchivo.refresh();
		}
}
