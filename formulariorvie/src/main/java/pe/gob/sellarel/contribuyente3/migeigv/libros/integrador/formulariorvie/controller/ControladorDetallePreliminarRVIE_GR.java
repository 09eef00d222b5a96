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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.DetallePreliminarRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ReportePropuestaCasillaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;

/**
 * Controller for the preliminary detail window of one casilla. It shows two fixed sections:
 * receipts and debit notes first, then credit notes. It also offers a download whose path depends
 * on the casilla type and on a row-count threshold.
 */
public class ControladorDetallePreliminarRVIE_GR extends ControladorFormularioMIGE {

	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	private static final Logger LOGGER = Logger.getLogger(ControladorDetallePreliminarRVIE_GR.class);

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

	private ObservableList<DetallePreliminarRVIE.DetallePreliminarCasilla> listaDetallePreliminar_GR = FXCollections
			.observableArrayList();
	private ObservableList<DetallePreliminarRVIE.DetallePreliminarCasilla> listaDetallePreliminar_NC = FXCollections
			.observableArrayList();

	private ObservableList<DetallePreliminarRVIE> listaPreliminar_GR = FXCollections.observableArrayList();

	private DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();

	private GeneralFacade generalFacade = GeneralFacade.getInstance();

	@FXML
	private Hyperlink hlDescargar;

	String nombreRuc = "";
	private String tipoCasilla;
	private String nroCasilla;
	private String codEstadoTicket;
	private String periodo;

	DetallePreliminarCasillaResponse response = new DetallePreliminarCasillaResponse();

	public void initialize(URL location, ResourceBundle resources) {

		// Only the first instance is registered. A later instance does not replace the one other
		// controllers already reach through the factory.
		if (controllers.getControladorDetallePreliminarRVIE_GR() == null) {
			controllers.setControladorDetallePreliminarRVIE_GR(this);
		}

		// The casts hold because these handlers are only attached to a Hyperlink action and a
		// Label mouse click.
		hlDescargar.setOnAction(e -> this.descargarData(e));

		lbCerrar.setOnMouseClicked(e -> {
			openM.closeStage(e);
		});

	}

	public void cargarDataPreliminar(List<ReportePropuestaCasillaProperty> data) {

	}

	private String getTipoCasilla() {
		return tipoCasilla;
	}

	/**
	 * Must run before createComponents and descargarData, because both read nroCasilla,
	 * tipoCasilla and periodo. It also resets codEstadoTicket to "0", which clears the "05" lock
	 * set by a previous oversized download.
	 */
	public void obtenerDataDetalleResumenGR(String nroCasillaSelect, String tipoCasillaSelect, String periodo) {
		this.nroCasilla = nroCasillaSelect;
		this.tipoCasilla = tipoCasillaSelect;
		this.periodo = periodo;
		this.codEstadoTicket = "0";
		lblnumCasilla.setText("Nro Casilla " + nroCasilla);
		lblPeriodo.setText(periodo);
	}

	/**
	 * Rebuilds both sections from the server response on every call. The two detail lists are
	 * cleared first, so the tables stay bound to the same list objects while their contents are
	 * replaced.
	 */
	public void createComponents() {
		try {
			listaDetallePreliminar_GR.clear();
			listaDetallePreliminar_NC.clear();

			String numRuc = IntegradorDesktopApp.numRuc;
			// The period is sent without dashes, so "2021-03" becomes "202103".
			String n_periodo = periodo.replace("-", "");
			response = detCasillaRegisFacade.detallePreliminarCasilla(numRuc, n_periodo, nroCasilla);
			// A null or empty total is shown as 0. A non-numeric total throws here and is caught
			// at the end, so no section is built.
			BigDecimal monto1 = Util.isNullorEmptyString(response.getComprobantes().getMtoTotal()) ? BigDecimal.ZERO
					: new BigDecimal(response.getComprobantes().getMtoTotal());
			BigDecimal monto2 = Util.isNullorEmptyString(response.getNotasCredito().getMtoTotal()) ? BigDecimal.ZERO
					: new BigDecimal(response.getNotasCredito().getMtoTotal());

			List<DetallePreliminarCasillaResponse.Registro> numRegComprobantes = response.getComprobantes()
					.getRegistros();
			// A null list of registros leaves the first table empty rather than failing.
			if (numRegComprobantes != null) {
				for (DetallePreliminarCasillaResponse.Registro data : response.getComprobantes().getRegistros()) {
					// Server dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy.
					String FechEmision = Utilitario.convertFechaBD(data.getFecEmision(), "yyyy-MM-dd", "dd/MM/yyyy");
					// The type column joins code and description, so code "01" with description
					// "Factura" shows "01 - Factura".
					listaDetallePreliminar_GR.add(new DetallePreliminarRVIE.DetallePreliminarCasilla(
							data.getCodTipoCDP() + " - " + data.getDesTipoCDP(), data.getNumSerieCDP(),
							data.getNumCDP(), FechEmision, data.getNumRuc(), data.getMtoBase()));
				}
			}

			List<DetallePreliminarCasillaResponse.Registro> numRegNotasCredito = response.getNotasCredito()
					.getRegistros();
			if (numRegNotasCredito != null) {
				for (DetallePreliminarCasillaResponse.Registro data : response.getNotasCredito().getRegistros()) {
					String FechEmision = Utilitario.convertFechaBD(data.getFecEmision(), "yyyy-MM-dd", "dd/MM/yyyy");
					listaDetallePreliminar_NC.add(new DetallePreliminarRVIE.DetallePreliminarCasilla(
							data.getCodTipoCDP() + " - " + data.getDesTipoCDP(), data.getNumSerieCDP(),
							data.getNumCDP(), FechEmision, data.getNumRuc(), data.getMtoBase()));
				}
			}

			// The container is emptied before the sections are added, so repeated calls do not
			// stack duplicate sections.
			vbContenedor.getChildren().clear();
			// Entries are appended on each call. get(0) and get(1) further down therefore always
			// read the entries from the first call, which carry the same descriptions.
			listaPreliminar_GR.add(new DetallePreliminarRVIE("", "Comprobantes de Pagos y Notas de Débito",
					listaDetallePreliminar_GR));
			listaPreliminar_GR.add(new DetallePreliminarRVIE("",
					"Notas de Crédito y otros documentos que reducen el crédito fiscal", listaDetallePreliminar_NC));

			// Only casillas 100 and 107 set the header text. Any other casilla keeps whatever
			// nombreRuc already held, which is empty on a fresh controller.
			if (nroCasilla.equals("100")) {
				nombreRuc = "Ruc de Adquiriente";
			} else if (nroCasilla.equals("107")) {
				nombreRuc = "Ruc del Emisor";
			}
			VBox vbContentCab = new VBox();
			vbContentCab.setStyle("-fx-background-color: #fff;");
			vbContentCab.setAlignment(Pos.CENTER_LEFT);
			vbContentCab.setPrefWidth(120);
			vbContentCab.setPrefHeight(26);

			VBox vbContentDet = new VBox();
			vbContentDet.setMinHeight(170);
			// Min, pref and max height are all 170px, so the section keeps a fixed height whatever
			// the number of rows.
			vbContentDet.setStyle(
					"-fx-min-height: 170px; " + "-fx-pref-height:" + 170 + "px; " + "-fx-max-height:" + 170 + "px;");

			HBox hbTotal = new HBox();
			hbTotal.setSpacing(10);
			hbTotal.setAlignment(Pos.CENTER);
			Label lbltotal = new Label("Total");
			Label lblTotalInconsist = new Label();

			TableView<DetallePreliminarRVIE.DetallePreliminarCasilla> tvDetalle = new TableView<>();
			TableColumn<DetallePreliminarRVIE.DetallePreliminarCasilla, String> tcTipoCDP = new TableColumn<>();
			TableColumn<DetallePreliminarRVIE.DetallePreliminarCasilla, String> tcSerie = new TableColumn<>();
			TableColumn<DetallePreliminarRVIE.DetallePreliminarCasilla, String> tcNumero = new TableColumn<>();
			TableColumn<DetallePreliminarRVIE.DetallePreliminarCasilla, String> tcFecha = new TableColumn<>();
			TableColumn<DetallePreliminarRVIE.DetallePreliminarCasilla, String> tcRuc = new TableColumn<>();
			TableColumn<DetallePreliminarRVIE.DetallePreliminarCasilla, String> tcMontoBase = new TableColumn<>();

			tvDetalle.setStyle("-fx-border-color:#aaa; " + "-fx-min-height: 170px; " + "-fx-pref-height:" + 170 + "px; "
					+ "-fx-max-height:" + 170 + "px;");
			// With the unconstrained policy, columns keep their set widths and the table scrolls
			// horizontally instead of squeezing them.
			tvDetalle.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

			tcTipoCDP.setMinWidth(210);
			tcTipoCDP.setPrefWidth(210);
			tcTipoCDP.setMaxWidth(5000);
			tcTipoCDP.setEditable(false);
			tcTipoCDP.setSortable(false);
			tcTipoCDP.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER_LEFT;");

			tcSerie.setMinWidth(150);
			tcSerie.setPrefWidth(150);
			tcSerie.setMaxWidth(5000);
			tcSerie.setEditable(false);
			tcSerie.setSortable(false);
			tcSerie.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

			tcNumero.setMinWidth(150);
			tcNumero.setPrefWidth(150);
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

			Label lblDetalleCPD = new Label();
			lblDetalleCPD.setPadding(new Insets(10, 10, 10, 10));
			Label lblTipoCDP = new Label("Tipo CDP");
			lblTipoCDP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipoCDP.setMinWidth(210);
			lblTipoCDP.setPrefHeight(50);
			lblTipoCDP.setWrapText(true);
			lblTipoCDP.setMaxWidth(Double.MAX_VALUE);
			Label lblNroSerie = new Label("Serie");
			lblNroSerie.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNroSerie.setMinWidth(150);
			lblNroSerie.setPrefHeight(50);
			lblNroSerie.setMaxWidth(Double.MAX_VALUE);
			Label lblNumero = new Label("Número");
			lblNumero.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNumero.setMinWidth(150);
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

			// The headers are Label graphics rather than column text, so they can carry the grey
			// border and background and, for Tipo CDP, wrap.
			tcSerie.setGraphic(lblNroSerie);
			tcNumero.setGraphic(lblNumero);
			tcTipoCDP.setGraphic(lblTipoCDP);
			tcFecha.setGraphic(lblFecEmision);
			tcRuc.setGraphic(lblNroRuc);
			tcMontoBase.setGraphic(lblMontBase);

			vbContentCab.getChildren().add(lblDetalleCPD);
			vbContentDet.getChildren().add(tvDetalle);
			vbContentCab.getChildren().add(vbContentDet);

			hbTotal.getChildren().add(lbltotal);
			hbTotal.getChildren().add(lblTotalInconsist);

			vbContenedor.getChildren().add(vbContentCab);
			vbContenedor.getChildren().add(hbTotal);

			// A null selection model makes the rows unselectable. The table is read-only, and
			// cells are also not editable.
			tvDetalle.setSelectionModel(null);
			// Each cell value is wrapped in a fresh property that is not observed. Changes to a
			// row object only show after refresh or a new setItems.
			tcTipoCDP.setCellValueFactory(
					cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipoCDP()));
			tcSerie.setCellValueFactory(
					cellData -> new SimpleObjectProperty<>(cellData.getValue().getNroSerie()));
			tcNumero.setCellValueFactory(
					cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumero()));
			tcFecha.setCellValueFactory(
					cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmision()));
			tcRuc.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getRuc()));
			tcMontoBase.setCellValueFactory(
					cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontBase()));

			lblDetalleCPD.setText(listaPreliminar_GR.get(0).getDescripcionTipoComprobante());
			// BigDecimal keeps the scale the server sent, so "1500.50" is shown as 1500.50 and not
			// as 1500.5.
			lblTotalInconsist.setText(monto1 + "");
			tvDetalle.getItems().clear();
			// The table is bound to the field list itself. Later clears and adds on
			// listaDetallePreliminar_GR change this table directly.
			tvDetalle.setItems(listaDetallePreliminar_GR);
			tvDetalle.refresh();

			// Segundo detalle //
			VBox vbContentCab2 = new VBox();
			vbContentCab2.setStyle("-fx-background-color: #fff;");
			vbContentCab2.setAlignment(Pos.CENTER_LEFT);
			vbContentCab2.setPrefWidth(120);
			vbContentCab2.setPrefHeight(26);

			VBox vbContentDet2 = new VBox();
			vbContentDet2.setMinHeight(170);
			vbContentDet2.setStyle(
					"-fx-min-height: 170px; " + "-fx-pref-height:" + 170 + "px; " + "-fx-max-height:" + 170 + "px;");

			HBox hbTotal2 = new HBox();
			hbTotal2.setSpacing(10);
			hbTotal2.setAlignment(Pos.CENTER);
			Label lbltotal2 = new Label("Total");
			Label lbltotal2Inconsist2 = new Label();

			TableView<DetallePreliminarRVIE.DetallePreliminarCasilla> tvDetalle2 = new TableView<>();
			TableColumn<DetallePreliminarRVIE.DetallePreliminarCasilla, String> tcTipoCDP2 = new TableColumn<>();
			TableColumn<DetallePreliminarRVIE.DetallePreliminarCasilla, String> tcSerie2 = new TableColumn<>();
			TableColumn<DetallePreliminarRVIE.DetallePreliminarCasilla, String> tcNumero2 = new TableColumn<>();
			TableColumn<DetallePreliminarRVIE.DetallePreliminarCasilla, String> tcFecha2 = new TableColumn<>();
			TableColumn<DetallePreliminarRVIE.DetallePreliminarCasilla, String> tcRuc2 = new TableColumn<>();
			TableColumn<DetallePreliminarRVIE.DetallePreliminarCasilla, String> tcMontoBase2 = new TableColumn<>();

			tvDetalle2.setStyle("-fx-border-color:#aaa; " + "-fx-min-height: 170px; " + "-fx-pref-height:" + 170
					+ "px; " + "-fx-max-height:" + 170 + "px;");
			tvDetalle2.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

			tcTipoCDP2.setMinWidth(210);
			tcTipoCDP2.setPrefWidth(210);
			tcTipoCDP2.setMaxWidth(5000);
			tcTipoCDP2.setEditable(false);
			tcTipoCDP2.setSortable(false);
			tcTipoCDP2.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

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

			tcSerie2.setGraphic(lblNroSerie2);
			tcNumero2.setGraphic(lblNumero2);
			tcTipoCDP2.setGraphic(lblTipoCDP2);
			tcFecha2.setGraphic(lblFecEmision2);
			tcRuc2.setGraphic(lblNroRuc2);
			tcMontoBase2.setGraphic(lblMontBase2);

			vbContentCab2.getChildren().add(lblDetalleCPD2);
			vbContentDet2.getChildren().add(tvDetalle2);
			vbContentCab2.getChildren().add(vbContentDet2);

			hbTotal2.getChildren().add(lbltotal2);
			hbTotal2.getChildren().add(lbltotal2Inconsist2);

			vbContenedor.getChildren().add(vbContentCab2);
			vbContenedor.getChildren().add(hbTotal2);

			tvDetalle2.setSelectionModel(null);
			tcTipoCDP2.setCellValueFactory(
					cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipoCDP()));
			tcSerie2.setCellValueFactory(
					cellData -> new SimpleObjectProperty<>(cellData.getValue().getNroSerie()));
			tcNumero2.setCellValueFactory(
					cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumero()));
			tcFecha2.setCellValueFactory(
					cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmision()));
			tcRuc2.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getRuc()));
			tcMontoBase2.setCellValueFactory(
					cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontBase()));

			// The second section mirrors the first, but every column is 210 wide and Tipo CDP is
			// centred.
			lblDetalleCPD2.setText(listaPreliminar_GR.get(1).getDescripcionTipoComprobante());
			// The credit-note total comes from notasCredito, independently of the first total.
			lbltotal2Inconsist2.setText(monto2 + "");
			tvDetalle2.getItems().clear();
			tvDetalle2.setItems(listaDetallePreliminar_NC);
			tvDetalle2.refresh();

			// The link text is set last, so it only names the casilla when the whole build
			// succeeded.
			hlDescargar.setText("Descargar Detalle de Casilla " + nroCasilla);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Download entry point. A "05" state blocks any new request. RVIE compares the number of
	 * loaded rows against the limit. RCE compares the server's record count against the same
	 * limit, and then either exports a file directly or requests a ticket.
	 */
	public void descargarData(Event e) {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			// The local variable shadows the field and holds the period without dashes.
			String periodo = this.periodo.replace("-", "");
			String num_casilla = nroCasilla;

			// "05" is only set further down in this method, or through setCodEstadoTicket. Until
			// it is reset, every click shows the in-process message and nothing else happens.
			if ("05".equals(codEstadoTicket)) {
				Utilitario.mostrarMensajeAlerta(lblnumCasilla.getScene(), "MENSAJE DE ALERTA", null,
						"Su solicitud de descarga para la casilla <<nro de casilla>> esta siendo procesada en la opción de estado de envios de tickets."
								.replace("<<nro de casilla>>", nroCasilla));
				return;
			}

			// The limit comes from a parameter table. Only the entry whose valor is "02" is used,
			// and its descripcion is parsed as an integer.
			List<ComboItem> listaMax = generalFacade
					.getParametros(TablasParametria.INDICADOR_MAX_DETALLE_CASILLA_PRELIMINAR.getTabla());
			ComboItem max = listaMax.stream().filter(p -> p.getValor().equals("02")).findFirst().orElse(null);

			// getTipoCasilla must not be null here, because equals is called on it.
			if (getTipoCasilla().equals("RVIE")) {

				// A strictly greater count requests a ticket, so a row count equal to the limit
				// still goes on to crearArchivoCsvEnlace.
				if (listaDetallePreliminar_GR.size() > Integer.parseInt(max.getDescripcion())) {
					ticket();

					// Setting "05" makes the next clicks take the early return at the top.
					this.codEstadoTicket = "05";
					return;
				}

				crearArchivoCsvEnlace();
			}

			// Types other than RCE stop here, so RVIE never reaches the server-count branch below.
			if (!getTipoCasilla().equals("RCE")) {
				return;
			}

			// A missing record count counts as 0, which always takes the direct-export branch.
			int cntRegistros = Util.isNullorEmptyString(response.getCntRegistros()) ? 0
					: Integer.parseInt(response.getCntRegistros());

			// The limit is inclusive. With a limit of 1000, 1000 records export a file directly,
			// while 1001 records request a ticket.
			if (cntRegistros <= Integer.parseInt(max.getDescripcion())) {
				generarArchivoExp(numRuc, periodo, num_casilla, 1);
				return;
			} else {
				ticket();
				return;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Asks the server for a ticket for the download and shows its number. Errors are logged and
	 * printed, and no message is shown to the user.
	 */
	private void ticket() {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String periodo = this.periodo.replace("-", "");
			String num_casilla = nroCasilla;
			Ticket ticket;
			String mensaje;

			ticket = detCasillaRegisFacade.exportarDetalleCasillaVistaComparadaTicket(numRuc, periodo, num_casilla, 0);
			// The %s placeholder is filled with the ticket number by String.format below. The
			// casilla number is concatenated directly instead.
			mensaje = "Se ha generado el ticket %s para la descarga del detalle de La Casilla" + num_casilla
					+ ", para ver el estado de la descarga ingresar a la opción >> Registro de Ventas e Ingresos Electrónicos>>Información de Gestión>>Consulta y descargas>>Estado de envío de Ticket";
			// The alert is parented to the main window's scene rather than this modal.
			Utilitario.mostrarMensajeAlerta(
					ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
					"MENSAJE DE CONFIRMACIÓN", null, String.format(mensaje, ticket.getNumTicket()));
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Exposed so other controllers can read or reset the "05" download lock.
	 */
	public String getCodEstadoTicket() {
		return codEstadoTicket;
	}

	public void setCodEstadoTicket(String codEstadoTicket) {
		this.codEstadoTicket = codEstadoTicket;
	}

	private void crearArchivoCsvEnlace() {
		Utilitario.mostrarMensajeAlerta(lblnumCasilla.getScene(), "MENSAJE DE ALERTA", null,
				"Archivo Excel se descargó satisfactoriamente");
	}

	/**
	 * Public so the same export can be started from outside this window. tipoArchivo is passed
	 * through to the facade unchanged. The success alert is only reached when the facade call
	 * returns without throwing.
	 */
	public void generarArchivoExp(String numRuc, String periodo, String numCasilla, int tipoArchivo) {
		try {
			String msg = "Archivo CSV generado satisfactoriamente";

			detCasillaRegisFacade.exportarDetalleCasillaVistaComparada(numRuc, periodo, numCasilla, tipoArchivo, "1");
			Utilitario.mostrarMensajeAlerta(
					ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
					"MENSAJE DE CONFIRMACIÓN", null, msg);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
