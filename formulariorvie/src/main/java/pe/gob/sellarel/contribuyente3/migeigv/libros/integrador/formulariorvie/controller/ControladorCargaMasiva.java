/*
 * Lists the emission-date and currency pairs that the propuesta facade reports for the current RUC
 * and period, lets the user type an exchange rate for each, and saves them all in one call.
 * cargarData fetches the pairs, gives every row its own HBox-wrapped TextField and fills the
 * table. actionBtnGrabar turns each row back into a CompMasivoPropuesta holding the typed text.
 * After a save, the included-propuesta tab reloads from page 0 and the modal closes; on any
 * exception the stack trace is printed and the modal stays open.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.CargaMasivaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorCargaMasiva extends ControladorFormularioMIGE{
	
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	private TabPropuestaIncluidoFacade tabPropuestaIncluidoFacade = TabPropuestaIncluidoFacade.getInstance();
	
	@FXML
	private Pagination paginador;
	@FXML
	private Button btnGrabar;
	@FXML
	private Button btnCancelar;
	
	@FXML	
	AnchorPane	panel_principal;
	
	@FXML
	private TableView<CargaMasivaProperty> tblvCargaMasiva;
	
	@FXML
	TableColumn<CargaMasivaProperty, String> colFecEmision;
	@FXML
	TableColumn<CargaMasivaProperty, String> colTipoMoneda;
	@FXML
	TableColumn<CargaMasivaProperty, HBox> colTipoCambio;
	
	
	private final ObservableList<CargaMasivaProperty> listaCargaMasiva = FXCollections.observableArrayList();
	OpenModal openM = new OpenModal();
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Only the first instance registers with the dispatcher; later loads leave the earlier one
		// in place.
		if (controllers.getControladorCargaMasiva() == null) {
			controllers.setControladorCargaMasiva(this);
		}
		
		btnCancelar.setOnAction(e -> openM.closeStage(e));
		btnGrabar.setOnAction(e -> actionBtnGrabar(e));
		
		configureCollumns();
	}
	
	/**
	 * Creates one CompMasivoPropuesta per row, in table order. The rate is sent as raw, unparsed
	 * text, so an empty field goes as an empty string, and an empty list still reaches the facade.
	 */
	private void actionBtnGrabar(ActionEvent event) {
		try {		
			List<CompMasivoPropuesta> lista = new ArrayList<>();
			CompMasivoPropuesta complemento = null;
			for (CargaMasivaProperty item : listaCargaMasiva) {
				complemento = new CompMasivoPropuesta();
				complemento.setFecEmision(item.getFecEmision());
				complemento.setCodMoneda(item.getTipoMoneda());
				// The TextField is the container's first child, as cargarData builds it.
				TextField tipoCambio = (TextField)item.getContainer().getChildren().get(0);
				complemento.setMtoTipoCambio(tipoCambio.getText());				
				lista.add(complemento);
			}
			
			tabPropuestaIncluidoFacade.guardarComplementoMasivoPropuesta(
					IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO,
					lista);
			controllers.getControladorTabPropuestaIncluido().cargarTodosComprobantes(0,true);
			openM.closeStage(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void configureCollumns() {
		// With no selection model, rows cannot be selected and only the rate fields take input.
		tblvCargaMasiva.setSelectionModel(null);
		
		colFecEmision.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getFecEmision()));
		colTipoMoneda.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getTipoMoneda()));
		// The row's HBox is the cell value, so each cell shows that row's live TextField.
		colTipoCambio.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getContainer()));
	}
	
	public void fillTable() {
		tblvCargaMasiva.getItems().clear();
		tblvCargaMasiva.getItems().addAll(listaCargaMasiva);
		tblvCargaMasiva.refresh();
	}
	
	/**
	 * Rebuilds the list from the facade and then refreshes the table. Any failure, such as a
	 * facade error or a null result reaching forEach, is only printed and leaves the list cleared
	 * or partly filled.
	 */
	public void cargarData() {
		try {
			listaCargaMasiva.clear();
			List<CompMasivoPropuesta> lista = tabPropuestaIncluidoFacade.obtieneComplementoMasivoPropuesta(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO);
			lista.forEach(dato -> {
				// A new HBox and TextField are made for each row, since one node can belong to
				// only one cell.
				HBox container = new HBox();
				TextField tipoCambio = new TextField();
				tipoCambio.setAlignment(Pos.TOP_RIGHT);
				Utilitario.validarDecimales(tipoCambio, 1, 3);			
				container.setAlignment(Pos.CENTER);
				container.getChildren().add(tipoCambio);
				CargaMasivaProperty carga = new CargaMasivaProperty(
						container,
						dato.getFecEmision(), 
						dato.getCodMoneda());
				listaCargaMasiva.add(carga);
			});
			
			fillTable();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
