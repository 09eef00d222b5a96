package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse.Registro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.DetallePreliminarRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.DetallePreliminarRVIE.DetallePreliminarCasilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;

/**
 * Dialog controller that shows the preliminary detail of one box in two tables (payment vouchers
 * and debit notes, then credit notes), each with its total, and starts the detail download for
 * that box.
 */
public class ControladorDetallePreliminarRVIE_CI extends ControladorFormularioMIGE {

	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	private static final Logger LOGGER = Logger.getLogger(ControladorDetallePreliminarRVIE_CI.class);
	@FXML
	private AnchorPane panel_principal;
	@FXML
	private Label lbCerrar;
	@FXML
	private Label lblnumCasilla;
	@FXML
	private Label lblPeriodo;
	@FXML
	private VBox vbContenedor;
	@FXML
	private ComboBox<?> cbDescarga;

	private OpenModal openM = new OpenModal();

	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	private ObservableList<DetallePreliminarCasilla> listaDetallePreliminar_CI = FXCollections.observableArrayList();
	private ObservableList<DetallePreliminarCasilla> listaDetallePreliminar_NC = FXCollections.observableArrayList();

	private ObservableList<DetallePreliminarRVIE> listaPreliminar_CI = FXCollections.observableArrayList();
	private DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();
	@FXML
	private Hyperlink hlDescargar;

	String nombreRuc="";
	private String tipoCasilla;
	private String nroCasilla;
	private String codEstadoTicket ;
	private String periodo;
	DetallePreliminarCasillaResponse response;


	public void initialize(URL location, ResourceBundle resources) {
		// Only the first controller created is registered. Later instances do not replace it in
		// the shared registry.
		if(controllers.getControladorDetallePreliminarRVIE_CI()==null) {
			controllers.setControladorDetallePreliminarRVIE_CI(this);
		}
		
		hlDescargar.setOnAction(e ->descargarData(e));
		
		lbCerrar.setOnMouseClicked(e->{
			openM.closeStage(e);
		});

	}

	/**
	 * tipoCasilla is set only through obtenerDataDetalleResumenCI. descargarData calls equals on
	 * it, so that method must run first.
	 */
	private String getTipoCasilla() {
		return tipoCasilla;
	}


	private void setTipoCasilla(String tipoCasilla) {
		this.tipoCasilla = tipoCasilla;
	}


	public String getNroCasilla() {
		return nroCasilla;
	}

	public void setNroCasilla(String nroCasilla) {
		this.nroCasilla = nroCasilla;
	}
	

	public String getCodEstadoTicket() {
		return codEstadoTicket;
	}

	public void setCodEstadoTicket(String codEstadoTicket) {
		this.codEstadoTicket = codEstadoTicket;
	}

	/**
	 * Stores the selected box and fills the header labels, and loads no rows. createComponents
	 * must run afterwards to build the tables. It reads nroCasilla and must be called before it.
	 */
	public void obtenerDataDetalleResumenCI( String nroCasillaSelect , String tipoCasillaSelect , String periodo ) {
		nroCasilla=nroCasillaSelect;
		tipoCasilla=tipoCasillaSelect;
		this.periodo=periodo;
		// Each new box selection resets the ticket state, so the in-process block from an earlier
		// download no longer applies.
		codEstadoTicket="0";
		lblnumCasilla.setText("N° Casilla " + nroCasilla);
		lblPeriodo.setText(periodo);
		
	}

	/**
	 * Rebuilds the whole dialog body: two fixed-height tables with headers and totals, taken from
	 * one service call for the current box. Both row lists are cleared first, so calling it again
	 * replaces the rows instead of appending to them.
	 */
	public void createComponents() {
		try {

			listaDetallePreliminar_CI.clear();
			listaDetallePreliminar_NC.clear();

			String numRuc = IntegradorDesktopApp.numRuc;
			String periodo = ConstantesFormulario.PERIODO;
			// The query uses ConstantesFormulario.PERIODO, not the periodo stored above. The label
			// can show one period while the data comes from another.
			response = detCasillaRegisFacade.detallePreliminarCasilla(numRuc, periodo, this.nroCasilla);

			// A missing total is shown as 0. A non-numeric total throws, and the outer catch then
			// leaves the panel unbuilt from this point on.
			BigDecimal monto1 = Util.isNullorEmptyString(response.getComprobantes().getMtoTotal()) ? BigDecimal.ZERO
					: new BigDecimal(response.getComprobantes().getMtoTotal());
			BigDecimal monto2 = Util.isNullorEmptyString(response.getNotasCredito().getMtoTotal()) ? BigDecimal.ZERO
					: new BigDecimal(response.getNotasCredito().getMtoTotal());
			
		
			// A null list means there are no rows. The matching table is then bound to an empty
			// list and its total is still shown.
			List<Registro> numRegComprobantes= response.getComprobantes().getRegistros(); 
			
			if(numRegComprobantes!=null) {
			for (Registro data1 : response.getComprobantes().getRegistros()) {
				// The service date in yyyy-MM-dd form is shown as dd/MM/yyyy.
				String FechEmision1=Utilitario.convertFechaBD(data1.getFecEmision(), "yyyy-MM-dd", "dd/MM/yyyy");;
				// The type column shows the code and the description joined by " - ".
				listaDetallePreliminar_CI.add(new DetallePreliminarCasilla(
						data1.getCodTipoCDP()+" - "+data1.getDesTipoCDP(),
						data1.getNumSerieCDP(), data1.getNumCDP(), FechEmision1,
						data1.getNumRuc(), data1.getMtoBase()));
			}
		}
			
			List<Registro> numRegNotasCredito = response.getNotasCredito().getRegistros(); 
			if(numRegNotasCredito!=null) {
				for (Registro data2 : response.getNotasCredito().getRegistros()) {
					String FechEmision2=Utilitario.convertFechaBD(data2.getFecEmision(), "yyyy-MM-dd", "dd/MM/yyyy");;
					listaDetallePreliminar_NC.add(new DetallePreliminarCasilla(
							data2.getCodTipoCDP()+ " - " +data2.getDesTipoCDP(),
							data2.getNumSerieCDP(), data2.getNumCDP(), FechEmision2,
							data2.getNumRuc(), data2.getMtoBase()));
				}
			}
			// The container is emptied so that a repeated call does not stack a second set of
			// tables under the first.
			vbContenedor.getChildren().clear();
			// listaPreliminar_CI is never cleared, so each call appends two more entries. The
			// get(0) and get(1) reads below always return the first pair added.
			listaPreliminar_CI.add(new DetallePreliminarRVIE("", "Comprobantes de Pagos y Notas de Débito", listaDetallePreliminar_CI));
			listaPreliminar_CI.add(new DetallePreliminarRVIE("", "Notas de Crédito", listaDetallePreliminar_NC));
			
			// The RUC header text is set only for boxes 100 and 107. Any other box keeps whatever
			// text was set before, which is empty on first use.
			if(nroCasilla.equals("100")) {
				nombreRuc="Ruc de Adquiriente";
			}else if (nroCasilla.equals("107")) {
				nombreRuc="Ruc del Emisor";
			}

			VBox vbContentCab = new VBox();
			vbContentCab.setStyle("-fx-background-color: #fff;");
			vbContentCab.setAlignment(Pos.CENTER_LEFT);
			vbContentCab.setPrefWidth(120);
			vbContentCab.setPrefHeight(26);

			VBox vbContentDet = new VBox();
			vbContentDet.setMinHeight(170);
			// The CSS pins the height to 170px, which overrides any preferred or maximum height
			// set through properties.
			vbContentDet.setStyle("-fx-min-height: 170px; -fx-pref-height:170px; -fx-max-height:170px;");
			

			HBox hbTotal = new HBox();
			hbTotal.setSpacing(10);
			hbTotal.setAlignment(Pos.CENTER);
			Label lbltotal = new Label("Total: ");
			Label lblTotalInconsist = new Label();

			TableView<DetallePreliminarCasilla> tvDetalle = new TableView<DetallePreliminarCasilla>();

			TableColumn<DetallePreliminarCasilla, String> tcTipoCDP = new TableColumn<DetallePreliminarCasilla, String>();
			TableColumn<DetallePreliminarCasilla, String> tcSerie = new TableColumn<DetallePreliminarCasilla, String>();
			TableColumn<DetallePreliminarCasilla, String> tcNumero = new TableColumn<DetallePreliminarCasilla, String>();
			TableColumn<DetallePreliminarCasilla, String> tcFecha = new TableColumn<DetallePreliminarCasilla, String>();
			TableColumn<DetallePreliminarCasilla, String> tcRuc = new TableColumn<DetallePreliminarCasilla, String>();
			TableColumn<DetallePreliminarCasilla, String> tcMontoBase = new TableColumn<DetallePreliminarCasilla, String>();

			tvDetalle.setStyle("-fx-border-color:#aaa; -fx-min-height: 170px; -fx-pref-height:170px; -fx-max-height:170px;");
			// With the unconstrained policy the columns keep their own widths. Six columns at a
			// 210 minimum need at least 1260px, and a narrower view scrolls sideways.
			tvDetalle.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

			
			tcTipoCDP.setMinWidth(210);
			tcTipoCDP.setPrefWidth(210);
			tcTipoCDP.setMaxWidth(5000);
			tcTipoCDP.setEditable(false);
			tcTipoCDP.setSortable(false);
			// Left alignment is used for the type text and right alignment for the amount column,
			// while the other columns stay centred.
			tcTipoCDP.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER_LEFT;");

			tcSerie.setMinWidth(210);
			tcSerie.setPrefWidth(210);
			tcSerie.setMaxWidth(5000);
			tcSerie.setEditable(false);
			tcSerie.setSortable(false);
			tcSerie.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

			tcNumero.setMinWidth(210);
			tcNumero.setPrefWidth(210);
			tcNumero.setMaxWidth(5000);
			tcNumero.setEditable(false);
			tcNumero.setSortable(false);
			tcNumero.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

			tcFecha.setMinWidth(210);
			tcFecha.setPrefWidth(210);
			tcFecha.setMaxWidth(5000);
			tcFecha.setEditable(false);
			tcFecha.setSortable(false);
			tcFecha.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

			tcRuc.setMinWidth(210);
			tcRuc.setPrefWidth(210);
			tcRuc.setMaxWidth(5000);
			tcRuc.setEditable(false);
			tcRuc.setSortable(false);
			tcRuc.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

			tcMontoBase.setMinWidth(210);
			tcMontoBase.setPrefWidth(210);
			tcMontoBase.setMaxWidth(5000);
			tcMontoBase.setEditable(false);
			tcMontoBase.setSortable(false);
			tcMontoBase.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER_RIGHT;");

			tvDetalle.getColumns().add(tcTipoCDP);
			tvDetalle.getColumns().add(tcSerie);
			tvDetalle.getColumns().add(tcNumero);
			tvDetalle.getColumns().add(tcFecha);
			tvDetalle.getColumns().add(tcRuc);
			tvDetalle.getColumns().add(tcMontoBase);
			
			//------------------Header tabla-------------------------------
			Label lblDetalleCPD = new Label();
			lblDetalleCPD.setPadding(new Insets(10, 10, 10, 10));

			Label lblTipoCDP = new Label("Tipo CDP");
			lblTipoCDP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipoCDP.setMinWidth(210);
			lblTipoCDP.setPrefHeight(50);
			lblTipoCDP.setWrapText(true);
			// The maximum width lets the header label stretch across the whole column header
			// rather than fitting its text.
			lblTipoCDP.setMaxWidth(Double.MAX_VALUE);

			Label lblNroSerie = new Label("Serie");
			lblNroSerie.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNroSerie.setMinWidth(210);
			lblNroSerie.setPrefHeight(50);
			lblNroSerie.setMaxWidth(Double.MAX_VALUE);

			Label lblNumero = new Label("Número");
			lblNumero.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNumero.setMinWidth(210);
			lblNumero.setPrefHeight(50);
			lblNumero.setMaxWidth(Double.MAX_VALUE);

			Label lblFecEmision = new Label("Fecha Emisión");
			lblFecEmision.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblFecEmision.setMinWidth(210);
			lblFecEmision.setPrefHeight(50);
			lblFecEmision.setMaxWidth(Double.MAX_VALUE);

			Label lblNroRuc = new Label(nombreRuc);
			lblNroRuc.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNroRuc.setMinWidth(210);
			lblNroRuc.setPrefHeight(50);
			lblNroRuc.setMaxWidth(Double.MAX_VALUE);

			Label lblMontBase = new Label("Monto Base");
			lblMontBase.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblMontBase.setMinWidth(210);
			lblMontBase.setPrefHeight(50);
			lblMontBase.setMaxWidth(Double.MAX_VALUE);

			// The labels become the headers through setGraphic, because the columns were created
			// with no header text.
			tcTipoCDP.setGraphic(lblTipoCDP);
			tcSerie.setGraphic(lblNroSerie);
			tcNumero.setGraphic(lblNumero);
			tcFecha.setGraphic(lblFecEmision);
			tcRuc.setGraphic(lblNroRuc);
			tcMontoBase.setGraphic(lblMontBase);
			//------------------Header tabla-------------------------------


			vbContentCab.getChildren().add(lblDetalleCPD);
			vbContentDet.getChildren().add(tvDetalle);
			vbContentCab.getChildren().add(vbContentDet);
			hbTotal.getChildren().add(lbltotal);
			hbTotal.getChildren().add(lblTotalInconsist);

			vbContenedor.getChildren().add(vbContentCab);
			vbContenedor.getChildren().add(hbTotal);

			tcTipoCDP.setCellValueFactory(
					cellData -> new SimpleObjectProperty<>((cellData.getValue()).getTipoCDP()));

			// A null selection model turns off row selection in this read-only table.
			tvDetalle.setSelectionModel(null);

			tcSerie.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getNroSerie()));
			tcNumero.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getNumero()));
			tcFecha.setCellValueFactory(
					cellData -> new SimpleObjectProperty<String>(cellData.getValue().getFecEmision()));
			tcRuc.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getRuc()));
			tcMontoBase
			.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getMontBase()));
			// The section title comes from the first entry of listaPreliminar_CI, which matches
			// the voucher table.
			lblDetalleCPD.setText(listaPreliminar_CI.get(0).getDescripcionTipoComprobante());
			lblTotalInconsist.setText(monto1+"");

			tvDetalle.getItems().clear();
			// The table is bound to the list itself, so the next createComponents call empties
			// this table when it clears the list.
			tvDetalle.setItems(listaDetallePreliminar_CI);
			tvDetalle.refresh();
			
			
			VBox vbContentCab2 = new VBox();
			vbContentCab2.setStyle("-fx-background-color: #fff;");
			vbContentCab2.setAlignment(Pos.CENTER_LEFT);
			vbContentCab2.setPrefWidth(120);
			vbContentCab2.setPrefHeight(26);

			VBox vbContentDet2 = new VBox();
			vbContentDet2.setMinHeight(170);
			vbContentDet2.setStyle("-fx-min-height: 170px; -fx-pref-height:170px; -fx-max-height:170px;");

			HBox hbTotal2 = new HBox();
			hbTotal2.setSpacing(10);
			hbTotal2.setAlignment(Pos.CENTER);
			Label lbltotal2 = new Label("Total");
			Label lbltotal2Inconsist2 = new Label();

			TableView<DetallePreliminarCasilla> tvDetalle2 = new TableView<DetallePreliminarCasilla>();

			TableColumn<DetallePreliminarCasilla, String> tcTipoCDP2 = new TableColumn<DetallePreliminarCasilla, String>();
			TableColumn<DetallePreliminarCasilla, String> tcSerie2 = new TableColumn<DetallePreliminarCasilla, String>();
			TableColumn<DetallePreliminarCasilla, String> tcNumero2 = new TableColumn<DetallePreliminarCasilla, String>();
			TableColumn<DetallePreliminarCasilla, String> tcFecha2 = new TableColumn<DetallePreliminarCasilla, String>();
			TableColumn<DetallePreliminarCasilla, String> tcRuc2 = new TableColumn<DetallePreliminarCasilla, String>();
			TableColumn<DetallePreliminarCasilla, String> tcMontoBase2 = new TableColumn<DetallePreliminarCasilla, String>();


			tvDetalle2.setStyle("-fx-border-color:#aaa; -fx-min-height: 170px; -fx-pref-height:170px; -fx-max-height:170px;");
			tvDetalle2.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

			tcTipoCDP2.setMinWidth(210);
			tcTipoCDP2.setPrefWidth(210);
			tcTipoCDP2.setMaxWidth(5000);
			tcTipoCDP2.setEditable(false);
			tcTipoCDP2.setSortable(false);
			tcTipoCDP2.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER_LEFT;");

			tcSerie2.setMinWidth(210);
			tcSerie2.setPrefWidth(210);
			tcSerie2.setMaxWidth(5000);
			tcSerie2.setEditable(false);
			tcSerie2.setSortable(false);
			tcSerie2.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

			tcNumero2.setMinWidth(210);
			tcNumero2.setPrefWidth(210);
			tcNumero2.setMaxWidth(5000);
			tcNumero2.setEditable(false);
			tcNumero2.setSortable(false);
			tcNumero2.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

			tcFecha2.setMinWidth(210);
			tcFecha2.setPrefWidth(210);
			tcFecha2.setMaxWidth(5000);
			tcFecha2.setEditable(false);
			tcFecha2.setSortable(false);
			tcFecha2.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

			tcRuc2.setMinWidth(210);
			tcRuc2.setPrefWidth(210);
			tcRuc2.setMaxWidth(5000);
			tcRuc2.setEditable(false);
			tcRuc2.setSortable(false);
			tcRuc2.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

			tcMontoBase2.setMinWidth(210);
			tcMontoBase2.setPrefWidth(210);
			tcMontoBase2.setMaxWidth(5000);
			tcMontoBase2.setEditable(false);
			tcMontoBase2.setSortable(false);
			tcMontoBase2.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER_RIGHT;");

			tvDetalle2.getColumns().add(tcTipoCDP2);
			tvDetalle2.getColumns().add(tcSerie2);
			tvDetalle2.getColumns().add(tcNumero2);
			tvDetalle2.getColumns().add(tcFecha2);
			tvDetalle2.getColumns().add(tcRuc2);
			tvDetalle2.getColumns().add(tcMontoBase2);

			//------------------Header tabla-------------------------------
			Label lblDetalleCPD2 = new Label();
			lblDetalleCPD2.setPadding(new Insets(10, 10, 10, 10));

			Label lblTipoCDP2 = new Label("Tipo CDP");
			lblTipoCDP2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipoCDP2.setMinWidth(210);
			lblTipoCDP2.setPrefHeight(50);
			lblTipoCDP2.setWrapText(true);
			lblTipoCDP2.setMaxWidth(Double.MAX_VALUE);

			Label lblNroSerie2 = new Label("Serie");
			lblNroSerie2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNroSerie2.setMinWidth(210);
			lblNroSerie2.setPrefHeight(50);
			lblNroSerie2.setMaxWidth(Double.MAX_VALUE);

			Label lblNumero2 = new Label("Número");
			lblNumero2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNumero2.setMinWidth(210);
			lblNumero2.setPrefHeight(50);
			lblNumero2.setMaxWidth(Double.MAX_VALUE);

			Label lblFecEmision2 = new Label("Fecha Emisión");
			lblFecEmision2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblFecEmision2.setMinWidth(210);
			lblFecEmision2.setPrefHeight(50);
			lblFecEmision2.setMaxWidth(Double.MAX_VALUE);

			Label lblNroRuc2 = new Label(nombreRuc);
			lblNroRuc2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNroRuc2.setMinWidth(210);
			lblNroRuc2.setPrefHeight(50);
			lblNroRuc2.setMaxWidth(Double.MAX_VALUE);

			Label lblMontBase2 = new Label("Monto Base");
			lblMontBase2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblMontBase2.setMinWidth(210);
			lblMontBase2.setPrefHeight(50);
			lblMontBase2.setMaxWidth(Double.MAX_VALUE);

			tcTipoCDP2.setGraphic(lblTipoCDP2);
			tcSerie2.setGraphic(lblNroSerie2);
			tcNumero2.setGraphic(lblNumero2);
			tcFecha2.setGraphic(lblFecEmision2);
			tcRuc2.setGraphic(lblNroRuc2);
			tcMontoBase2.setGraphic(lblMontBase2);
			//------------------Header tabla-------------------------------

			vbContentCab2.getChildren().add(lblDetalleCPD2);
			vbContentDet2.getChildren().add(tvDetalle2);
			vbContentCab2.getChildren().add(vbContentDet2);
			hbTotal2.getChildren().add(lbltotal2);
			hbTotal2.getChildren().add(lbltotal2Inconsist2);

			vbContenedor.getChildren().add(vbContentCab2);
			vbContenedor.getChildren().add(hbTotal2);

			tcTipoCDP2.setCellValueFactory(
					cellData -> new SimpleObjectProperty<String>((cellData.getValue()).getTipoCDP()));

			tvDetalle2.setSelectionModel(null);

			tcSerie2.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getNroSerie()));
			tcNumero2.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getNumero()));
			tcFecha2.setCellValueFactory(
					cellData -> new SimpleObjectProperty<String>(cellData.getValue().getFecEmision()));
			tcRuc2.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getRuc()));
			tcMontoBase2
			.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getMontBase()));

			// The second section's title comes from the entry at index 1, the credit-note table.
			lblDetalleCPD2.setText(listaPreliminar_CI.get(1).getDescripcionTipoComprobante());
			lbltotal2Inconsist2.setText(monto2+ "");

			tvDetalle2.getItems().clear();
			tvDetalle2.setItems(listaDetallePreliminar_NC);
			tvDetalle2.refresh();

			// The box number is appended directly after the link text, with no space before it.
			hlDescargar.setText("Descargar Detalle de Casilla" + nroCasilla);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the download link. The state "05" blocks the request. An RCE box with at most the
	 * parameter limit of rows is exported directly, and one with more rows goes through a ticket.
	 * RVIE has its own check on the number of loaded rows.
	 */
	public void descargarData(Event e) {
		try {

			String numRuc = IntegradorDesktopApp.numRuc;
			// The export calls receive the period with its hyphens removed, unlike the detail
			// query in createComponents.
			String periodo = ConstantesFormulario.PERIODO.replace("-", "");
			String num_casilla = nroCasilla;

			// "05": a download request for this box is already being processed
			if ("05".equals(this.codEstadoTicket)) {
				Utilitario.mostrarMensajeAlerta(lblnumCasilla.getScene(), "MENSAJE DE ALERTA", null,
						"Su solicitud de descarga para la casilla <<nro de casilla>> esta siendo procesada en la opción de estado de envios de tickets."
								.replace("<<nro de casilla>>", this.nroCasilla));
				return;
			} else {
				List<ComboItem> listaMax = generalFacade
						.getParametros(TablasParametria.INDICADOR_MAX_DETALLE_CASILLA_PRELIMINAR.getTabla());
				// Picks the parameter entry whose valor is "02" and reads its descripcion as an
				// integer row limit. If no entry matches, max is null.
				ComboItem max = listaMax.stream().filter(p -> p.getValor().equals("02")).findFirst().orElse(null); 
				
				if (getTipoCasilla().equals("RVIE")) {
					
					// For RVIE the check counts only the loaded voucher and debit-note rows, not
					// the credit notes, and uses a strict greater-than.
					if (listaDetallePreliminar_CI.size()>Integer.parseInt(max.getDescripcion())) {
						ticket();
						// From here on, further clicks stop at the "05" branch above until
						// obtenerDataDetalleResumenCI resets the state.
						this.codEstadoTicket="05";
						return;
					} else {
						detCasillaRegisFacade.exportarDetalleCasillaVistaComparada(numRuc, periodo, num_casilla, 1, "2");
						crearArchivoCsvEnlace();
					}

				} 
				// Only RCE goes on to export. An RVIE box also reaches this line after
				// crearArchivoCsvEnlace and returns here.
				if (!getTipoCasilla().equals("RCE")) {
					return;
				} else {

					// A null or empty count from the service is taken as 0, so it always stays
					// within the limit and goes to a direct export.
					int cntRegistros = Util.isNullorEmptyString(response.getCntRegistros()) ?  0 :  Integer.parseInt( response.getCntRegistros());

					// The limit is inclusive. With a limit of 1000, a count of 1000 exports the
					// file directly and a count of 1001 requests a ticket instead.
					if (cntRegistros <=  Integer.parseInt(max.getDescripcion())) {
						generarArchivoExp(numRuc, periodo, num_casilla,1);

					} else {
						ticket();

					}

				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	
	/**
	 * Requests an asynchronous export ticket for the current box and shows its number to the user.
	 * On failure it only logs the error, and no message is shown.
	 */
	private void ticket() {
		try {
			
			String numRuc = IntegradorDesktopApp.numRuc;
			String periodo = ConstantesFormulario.PERIODO.replace("-", "");
			String num_casilla = nroCasilla;
		
			
			Ticket ticket= detCasillaRegisFacade.exportarDetalleCasillaVistaComparadaTicket(numRuc, periodo, num_casilla, 0);

			// The %s placeholder is filled by String.format with the ticket number returned by the
			// service.
			String mensaje = "Se ha generado el ticket %s para la descarga del detalle de La Casilla"+ num_casilla +", para ver el estado de la descarga ingresar a la opción >> Registro de Ventas e Ingresos Electrónicos>>Información de Gestión>>Consulta y descargas>>Estado de envío de Ticket";
			// The message is attached to the main window's scene, not to this dialog's scene.
			Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
					"MENSAJE DE CONFIRMACIÓN", null, String.format(mensaje, ticket.getNumTicket()));
		} catch (Exception e) {
			LOGGER.error(e.getMessage());

			e.printStackTrace();
		}				
	}

	/**
	 * Runs the direct export for the box and shows a confirmation. The "2" and tipoArchivo values
	 * are passed through unchanged. An exception is only printed, so no confirmation appears.
	 */
	public void generarArchivoExp(String numRuc, String periodo, String numCasilla,int tipoArchivo) {
		try {

			String msg = "Archivo CSV generado satisfactoriamente";

			detCasillaRegisFacade.exportarDetalleCasillaVistaComparada(numRuc, periodo, numCasilla, tipoArchivo, "2");
			Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
					"MENSAJE DE CONFIRMACIÓN", null, msg);

		} catch (Exception e) {
			e.printStackTrace();

		}

	}
	
	/**
	 * Shows the confirmation alert on this dialog's scene.
	 */
	private void crearArchivoCsvEnlace() {		
		Utilitario.mostrarMensajeAlerta(lblnumCasilla.getScene(), "MENSAJE DE ALERTA", null, "Archivo Excel se descargó satisfactoriamente");											
	}




}
