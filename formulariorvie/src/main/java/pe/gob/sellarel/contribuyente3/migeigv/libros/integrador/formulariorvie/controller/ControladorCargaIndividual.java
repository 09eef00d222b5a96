/*
 * Shows one selected comprobante in a one-row table where the user types an exchange rate, and
 * also a foreign-currency rate when the accounting-currency constant is "USD". It then saves those
 * rates through the propuesta facade. A caller passes the record to setParams, which rebuilds the
 * backing list, and then calls fillTable to copy that list into the table. Each row carries its
 * own HBox-wrapped TextField, so the table cells show the input boxes and actionBtnGrabar reads
 * the typed text straight back from them. After a save, the included-propuesta tab controller
 * reloads from page 0 and the modal closes.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompIndividualPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.CargaIndividualProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorCargaIndividual extends ControladorFormularioMIGE{

	/**
	 * Shared dispatcher through which controllers find one another; this controller registers
	 * itself there and later asks it for the propuesta tab controller to refresh.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	private TabPropuestaIncluidoFacade tabPropuestaIncluidoFacade = TabPropuestaIncluidoFacade.getInstance();

	@FXML
	private Pagination paginador;
	@FXML
	private Label lblTipoCam;
	@FXML
	private Button btnGrabar;
	@FXML
	private Button btnCancelar;
	
	@FXML	
	AnchorPane	panel_principal;
	
	@FXML
	private TableView<CargaIndividualProperty> tblvCargaIndividual;
	@FXML
	TableColumn<CargaIndividualProperty, String> colRuc;
	@FXML
	TableColumn<CargaIndividualProperty, String> colFecEmision;
	@FXML
	TableColumn<CargaIndividualProperty, String> colFecVctoPag;
	@FXML
	TableColumn<CargaIndividualProperty, String> colTipoCPDoc;
	@FXML
	TableColumn<CargaIndividualProperty, String> colSerieDAM;
	@FXML
	TableColumn<CargaIndividualProperty, String> colNro;
	@FXML
	TableColumn<CargaIndividualProperty, String> colMonto;
	@FXML
	TableColumn<CargaIndividualProperty, String> colTipoMoneda;
	@FXML
	TableColumn<CargaIndividualProperty, HBox> colTipoCambio;
	@FXML
	TableColumn<CargaIndividualProperty, HBox> colTipoCambioExt;

	/**
	 * Backing rows for the table; setParams leaves exactly one entry here, and fillTable copies it
	 * into the TableView's own item list.
	 */
	private final ObservableList<CargaIndividualProperty> listaCargaIndividual = FXCollections
			.observableArrayList();

	OpenModal openM = new OpenModal();

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// The extra rate column starts hidden and is shown only for USD accounting; its cell
		// factory is likewise set only in that case, in configureCollumns.
		colTipoCambioExt.setVisible(false);	
		if(ConstantesFormulario.CONTABILIDAD.equals("USD")){			
			lblTipoCam.setText("Tipo de Cambio Soles a Dolares Americanos");
			colTipoCambioExt.setVisible(true);
		}
		
		// Only the first instance to load registers; a later load of this view leaves the earlier
		// controller in the dispatcher.
		if (controllers.getControladorCargaIndividual()==null){
			controllers.setControladorCargaIndividual(this);
		}
		
		btnCancelar.setOnAction(e -> openM.closeStage(e));
		btnGrabar.setOnAction(e -> actionBtnGrabar(e));

		configureCollumns();
	}

	/**
	 * Builds one CompIndividualPropuesta from the rows and saves it for the app's RUC and period.
	 * Empty text becomes a null rate, and text such as "3.75" becomes BigDecimal 3.75. Unparsable
	 * text throws NumberFormatException, which is caught and printed, so nothing is saved and the
	 * modal stays open. With the single row from setParams, the loop fills the object once.
	 */
	private void actionBtnGrabar(ActionEvent event) {
		try {		
			CompIndividualPropuesta complemento = new CompIndividualPropuesta();
			for (CargaIndividualProperty item : listaCargaIndividual) {
				complemento.setCodCar(item.getCodCar());
				complemento.setCodMoneda(item.getTipoMoneda());
				
				// The TextField is read as the first child of the HBox, matching how
				// getInputTipoCambio builds it; a different layout inside the HBox would break
				// this cast.
				String txtTipoCambio = ((TextField)item.getDesc().getChildren().get(0)).getText();
				BigDecimal tipoCambioDecimal =  txtTipoCambio.isEmpty() ? null : new BigDecimal(txtTipoCambio);	
				complemento.setMtoTipoCambio(tipoCambioDecimal);	
				
				String txtTipoCambioExt = ((TextField)item.getDescExt().getChildren().get(0)).getText();
				BigDecimal tipoCambioDecimalExt =  txtTipoCambioExt.isEmpty() ? null : new BigDecimal(txtTipoCambioExt);	
				complemento.setMtoCambioMonedaExt(tipoCambioDecimalExt);
			}
			
			tabPropuestaIncluidoFacade.guardarComplementoIndividualPropuesta(
					IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO,
					complemento);
			// Reloads the propuesta tab from page 0 before closing so the saved rate shows there;
			// this relies on that controller being registered in the dispatcher.
			controllers.getControladorTabPropuestaIncluido().cargarTodosComprobantes(0,true);
			openM.closeStage(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void configureCollumns() {
		// Removing the selection model means rows cannot be selected, leaving the text fields as
		// the only interaction.
		tblvCargaIndividual.setSelectionModel(null);

		colRuc.setCellValueFactory(
				cellData -> new SimpleObjectProperty(cellData.getValue().getRuc()));
		colFecEmision.setCellValueFactory(cellData -> new SimpleObjectProperty(
				cellData.getValue().getFecEmision()));
		colFecVctoPag.setCellValueFactory(cellData -> new SimpleObjectProperty(
				cellData.getValue().getFecVctoPag()));
		colTipoCPDoc.setCellValueFactory(cellData -> new SimpleObjectProperty(
				cellData.getValue().getTipoCPDoc()));
		colSerieDAM.setCellValueFactory(cellData -> new SimpleObjectProperty(
				cellData.getValue().getSerieDam()));
		colNro.setCellValueFactory(cellData -> new SimpleObjectProperty(
				cellData.getValue().getNumero()));
		colMonto.setCellValueFactory(cellData -> new SimpleObjectProperty(
				cellData.getValue().getMonto()));
		colTipoMoneda.setCellValueFactory(cellData -> new SimpleObjectProperty(
				cellData.getValue().getTipoMoneda()));
		// The cell value is the row's HBox itself, so the live TextField is what the table shows
		// in this column.
		colTipoCambio.setCellValueFactory(cellData -> new SimpleObjectProperty(
				cellData.getValue().getDesc()));
		if(ConstantesFormulario.CONTABILIDAD.equals("USD")){
			colTipoCambioExt.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getDescExt()));
		}
	}

	/**
	 * Rebuilds the table items from the backing list; it is needed after setParams, which changes
	 * only the list.
	 */
	public void fillTable() {
		tblvCargaIndividual.getItems().clear();
		tblvCargaIndividual.getItems().addAll(listaCargaIndividual);
		tblvCargaIndividual.refresh();
	}

	/**
	 * Clears the list and adds one row from the given record, with two separate input boxes for
	 * the main and foreign rates; a null total amount throws here on toString.
	 */
	public void setParams(ResponseRVIEIncluidos data) {
		listaCargaIndividual.clear();
		CargaIndividualProperty carga = new CargaIndividualProperty(data.getCodCar(),
				data.getNumRuc(),
				data.getFecEmision(),
				data.getFecVencPag(), 
				data.getCodTipoCDP(), 
				data.getNumCDPAsocDam(), 
				data.getNumCDP(),
				data.getMtoTotalCP().toString(), 
				data.getCodMoneda(), 
				getInputTipoCambio(), 
				getInputTipoCambio());
		listaCargaIndividual.add(carga);
	}

	/**
	 * Creates a fresh right-aligned TextField wrapped in a centered HBox; each call gives a new
	 * node because one JavaFX node can sit in only one parent.
	 */
	private HBox getInputTipoCambio() {

		HBox container = new HBox();
		TextField tipoCambio = new TextField();
		tipoCambio.setAlignment(Pos.TOP_RIGHT);
		tipoCambio.requestFocus();
		Utilitario.validarDecimales(tipoCambio, 1, 3);			
		container.setAlignment(Pos.CENTER);
		container.getChildren().add(tipoCambio);
		return container;
	}
}
