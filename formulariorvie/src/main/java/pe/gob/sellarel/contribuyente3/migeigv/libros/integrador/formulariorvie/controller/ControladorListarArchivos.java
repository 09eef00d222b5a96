/*
 * Lists the report files stored for a ticket and lets the user download each one from a table.
 * cargarListaArchivo stores the ticket in a static field and asks the facade for that ticket's
 * files, using the current user's RUC. It passes a non-null result on to mostrarTablaArchivo. That
 * method builds one row per file, showing the name cut to its last part, with a link that
 * downloads the file when clicked. On first initialization the controller registers itself with
 * the shared dispatcher.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.Optional;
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

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ArchivoReporte;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ReporteListaArchivosProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

import retrofit2.Response;

public class ControladorListarArchivos extends ControladorFormularioMIGE {

    /**
     * Shared dispatcher singleton; initialize registers this instance only if none is stored yet,
     * so the first instance stays registered.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	
	@FXML 
	public Label lbCerrar ;
	
	@FXML
	public TableView tblListaArchivo ;
	
	@FXML
	public TableColumn<ReporteListaArchivosProperty, String> colNombreArchivo;
	@FXML
	public TableColumn<ReporteListaArchivosProperty, Hyperlink> colDescargar;
	
	/**
	 * Rows built by the last mostrarTablaArchivo call. The table receives copies of these through
	 * addAll and never holds this list itself.
	 */
	private final ObservableList<ReporteListaArchivosProperty> listadoArchivos = FXCollections.observableArrayList();
	private EstadoEnvioTicketFacade envioTicketFacade = EstadoEnvioTicketFacade.getInstance();
	
	/**
	 * This field is static, so every instance shares it. Each click uses the ticket that was
	 * current when the row was built.
	 */
	private static String NUM_TICKET ="";
	
	OpenModal openM = new OpenModal();
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
		if(controllers.getControladorListarArchivos() == null) {
            controllers.setControladorListarArchivos(this);
        } 
		configureCollumns();
		lbCerrar.setOnMouseClicked(event -> openM.closeStage(event) );
	}
	
	private void configureCollumns() {
		
		colNombreArchivo.setCellValueFactory( cellData -> new SimpleObjectProperty ( cellData.getValue().getArchivoCargado() ));
        colDescargar .setCellValueFactory( cellData -> new SimpleObjectProperty ( cellData.getValue().getBotonDescarga()  ));    
	}
	
	/**
	 * This must run before mostrarTablaArchivo, which reads the ticket from NUM_TICKET. A null
	 * result leaves the table as it was, and any exception is printed, not thrown.
	 */
	public void cargarListaArchivo(String numTicket) {
		try {	
				NUM_TICKET =numTicket;
				ArchivoReporte listaArchivo = envioTicketFacade.listarArchivosReporte(numTicket, Utilitario.obtenerUsuarioBean().getNumRUC() );	
				
				if(listaArchivo != null ) {
					mostrarTablaArchivo(listaArchivo);
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void mostrarTablaArchivo(ArchivoReporte archivos) {
	
			// The table gets a fresh empty list, which the clear and addAll below then fill.
			tblListaArchivo.setItems(FXCollections.observableArrayList(new ArrayList()));	
			listadoArchivos.clear();
			final String ticketTabla = NUM_TICKET;
			
			// When the file list is null the table stays empty, since its items were already
			// replaced above.
			if(archivos.getArchivoReporte() != null ) {
						
			archivos.getArchivoReporte().forEach(datos ->{
						
						// Each row gets its own image view and link, because a JavaFX node can
						// have only one parent.
						Image image = new Image(getClass().getResourceAsStream( "/img/file.png" ));
						ImageView imageView = new ImageView(image);
						imageView.setFitHeight(16); 
						imageView.setFitWidth(16); 
						Hyperlink reporte = new Hyperlink();
						reporte.setGraphic(imageView);
						reporte.setCursor(Cursor.HAND);
						reporte.getStyleClass().add("fondoTransparente");
 		
						reporte.setOnAction( event -> {
							try {
								// The name and RUC are read at click time, the ticket when the row was built. The name is
								// the full report name, not the shortened one shown in the table.
								Response<ResponseBody> descargaArchivo = envioTicketFacade.descargarArchivoReporte(datos.getNomArchivoReporte(),Utilitario.obtenerUsuarioBean().getNumRUC(), ticketTabla);
								if(descargaArchivo != null){
									
									String valorNombre = descargaArchivo.headers().get("content-disposition");

									// The content-disposition header goes with the response to
									// ExportarUtil, and its boolean result picks the success or
									// the error alert.
									if(ExportarUtil.descargarArchivoResponse(descargaArchivo,valorNombre)) {
										Utilitario.mostrarMensajeAlerta(tblListaArchivo.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Se descargo con éxito");
									}else {
										Utilitario.mostrarMensajeAlerta(tblListaArchivo.getScene(), "ERROR", null, "Error en la descarga");
									}
								
								}else {
									// With no response, the success alert appears only when
									// ControladorSeleccionEntorno.SERVIDOR is false; otherwise
									// nothing is shown. The result of the factory call is not
									// used.
									ControllerFactory.getControladorSeleccion();
									if(!ControladorSeleccionEntorno.SERVIDOR)
										Utilitario.mostrarMensajeAlerta(tblListaArchivo.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Se descargo con éxito");
								}
									
							} catch (Exception e) {
								// Failures in the handler are only printed, and the user sees no
								// alert.
								e.getMessage();
								e.printStackTrace();
							}
						});
						listadoArchivos.add( new ReporteListaArchivosProperty(  getNombreFisicoArchivo(datos.getNomArchivoReporte()) , reporte )   );	
				});	
			}
				tblListaArchivo.getItems().clear();
				// Copies the built rows into the table's own list; afterwards listadoArchivos and
				// the table no longer share changes.
				tblListaArchivo.getItems().addAll(listadoArchivos);
		        tblListaArchivo.refresh();
		}
	
	/**
	 * Returns the text after the last "__", or the whole name when there is none. For example
	 * "a__b__c.pdf" gives "c.pdf" and "informe.pdf" stays as it is. Optional.of throws
	 * NullPointerException for a null name.
	 */
	private String getNombreFisicoArchivo(String nomArchivoReporte) {
		String nombre = Optional.of(nomArchivoReporte)
				.filter(f->f.contains("__"))
				.map(f->f.substring(nomArchivoReporte.lastIndexOf("__")+2))
				.orElse(nomArchivoReporte);
		return nombre;
	}
}
