/*
 * Shows the report files of one ticket in a table where each row has the display name and an icon
 * link that downloads that file. initialize registers this controller in the dispatcher singleton,
 * binds the two columns to the row bean and wires the close label. Callers pass the file list
 * through cargarListaArchivo, which rebuilds the shared list behind the table. Downloading happens
 * only when a link is clicked, using the period and ticket captured when the rows were built.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ListaArchivoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

import retrofit2.Response;

public class ControladorListaArchivo extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorListaArchivo.class);

	/**
	 * Shared dispatcher that holds one registered instance per controller type, through which
	 * other code reaches this controller.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	@FXML
	private Label lblCerrar;

	@FXML
	public TableView<ListaArchivoProperty> tvListaArchivo;
	@FXML
	private TableColumn<ListaArchivoProperty, String> tcArchivo;
	@FXML
	private TableColumn<ListaArchivoProperty, Hyperlink> tcDescarga;

	/**
	 * Backing list reused across loads; mostrarTablaArchivo clears and refills it, then makes it
	 * the table's items.
	 */
	private ObservableList<ListaArchivoProperty> listaArchivo = FXCollections.observableArrayList();
	private EstadoEnvioTicketFacade envioTicketFacade = EstadoEnvioTicketFacade.getInstance();
	private OpenModal openM = new OpenModal();

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Only the first instance is kept, so if the view is loaded again the dispatcher still
		// points to the earlier controller.
		if (controllers.getControladorListaArchivo() == null) {
			controllers.setControladorListaArchivo(this);
		}
		configureCollumns();
		lblCerrar.setOnMouseClicked(e -> {
			openM.closeStage(e);
		});
	}

	private void configureCollumns() {
		// Each cell wraps the row bean's value once: the file name text, and the Hyperlink node
		// built in mostrarTablaArchivo.
		tcArchivo.setCellValueFactory(
				cellData -> new SimpleObjectProperty(cellData.getValue().getArchivo()));
		tcDescarga.setCellValueFactory(
				cellData -> new SimpleObjectProperty(cellData.getValue().getDescarga()));

	}

	/**
	 * A null list leaves the table unchanged, and exceptions are only printed, so the caller never
	 * learns of a failure; note the period and ticket arguments swap order on the way in.
	 */
	public void cargarListaArchivo(String periodo, String numTicket, List<EstadoEnvioTicketRCE.Archivos> listaArchivo) {
		try {
			if (listaArchivo != null) {
				mostrarTablaArchivo(numTicket, periodo, listaArchivo);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void mostrarTablaArchivo(String numTicket, String periodo, List<EstadoEnvioTicketRCE.Archivos> archivos) {
		// Pointing the table at a temporary empty list first means the clear at the end acts on
		// that list, not on listaArchivo; without this, a second load would wipe the freshly
		// filled rows.
		tvListaArchivo.setItems(FXCollections.observableArrayList(new ArrayList<ListaArchivoProperty>()));
		listaArchivo.clear();
		if (archivos != null) {
			archivos.forEach(datos -> {
				// Each row needs its own ImageView, because a node can sit in only one place in
				// the scene graph.
				Image image = new Image(getClass().getResourceAsStream("/img/file.png"));
				ImageView imageView = new ImageView(image);
				imageView.setFitHeight(16);
				imageView.setFitWidth(16);
				Hyperlink reporte = new Hyperlink();
				reporte.setGraphic(imageView);
				reporte.setCursor(Cursor.HAND);
				reporte.getStyleClass().add("fondoTransparente");
				// The download runs when the link fires, with this row's type code and file name
				// plus the captured period and ticket.
				reporte.setOnAction(event -> {
					try {
						Response<ResponseBody> descargaArchivo = envioTicketFacade
								.descargarArchivoReporte(periodo, datos.getCodTipoAchivoReporte(),
										datos.getNomArchivoReporte(), numTicket, "080000");
						if (descargaArchivo != null) {
							// The content-disposition header is handed to ExportarUtil together
							// with the response, and its boolean result picks the success or error
							// alert.
							String valorNombre = descargaArchivo.headers().get("content-disposition");
							if (ExportarUtil.descargarArchivoResponse(descargaArchivo, valorNombre)) {
								Utilitario.mostrarMensajeAlerta(tvListaArchivo.getScene(),
										"MENSAJE DE CONFIRMACIÓN", null, "Se descargo con éxito");
							} else {
								Utilitario.mostrarMensajeAlerta(tvListaArchivo.getScene(), "ERROR", null,
										"Error en la descarga");
							}
						} else {
							// With a null response, the returned controller is discarded, and the
							// success alert appears only when SERVIDOR is false; otherwise nothing
							// is shown.
							ControllerFactory.getControladorSeleccion();
							if (!ControladorSeleccionEntorno.SERVIDOR) {
								Utilitario.mostrarMensajeAlerta(tvListaArchivo.getScene(),
										"MENSAJE DE CONFIRMACIÓN", null, "Se descargo con éxito");
							}
						}
					} catch (Exception e) {
						// Failures are logged and printed, and no alert reaches the user.
						LOGGER.error(e.getMessage());
						e.printStackTrace();
					}

				});
				String nombreArchiv = datos.getNomArchivoReporte();
				// only the part after the "__" separator is shown
				if (nombreArchiv.contains("__")) {
					// For example "123__reporte.zip" splits into "123" and "reporte.zip" and shows
					// "reporte.zip"; with "a__b__c" only "b" is shown.
					nombreArchiv = nombreArchiv.split("__")[1];
				}
				listaArchivo.add(new ListaArchivoProperty(nombreArchiv, reporte));
			});
		}

		tvListaArchivo.getItems().clear();
		// refresh makes the cells redraw so the new link nodes appear.
		tvListaArchivo.setItems(listaArchivo);
		tvListaArchivo.refresh();
	}

}
