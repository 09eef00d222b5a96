/*
 * JavaFX controller that shows, for one period, the inconsistencies grouped by casilla and lets
 * the user download them. One of the two iniciar methods stores the incoming list and the period.
 * It then calls createComponents, which asks detCasillaRegisFacade for the details of the RUC in
 * IntegradorDesktopApp.numRuc. For each casilla it builds a collapsible header, a seven-column
 * table, a total and a download link. The link goes through descargarData, which either exports
 * that casilla at once or opens a modal to choose the file type. The TXT and CSV menu items export
 * the whole book, and every export or modal path reads the periodo field, so one iniciar method
 * must run first.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReportePropuestaCasillaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.TabRepInconsDetProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorResumenInconsistenciaGR extends ControladorFormularioMIGE_RCE {
	private static final Logger LOGGER = Logger.getLogger(ControladorResumenInconsistenciaGR.class);
	@FXML
	private AnchorPane panel_principal;
	@FXML
	private Button btnRegresar;
	@FXML
	private VBox vbContenedor;
	@FXML
	private ComboBox<?> cbDescarga;
	@FXML
	private Label lblMensajeRepInconsistencia;
	@FXML
	private MenuItem crearArchivoTxt;
	@FXML
	private MenuItem crearArchivoCsv;

	/**
	 * Used only by irModalSeleccionarTipoArchivo to show the file-type scene as a modal tied to
	 * the clicked link's event.
	 */
	private OpenModal openM = new OpenModal();

	private DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();

	/**
	 * Cleared at the start of createComponents and then filled with the rows of every casilla, in
	 * the order the casillas arrive.
	 */
	ObservableList<TabRepInconsDetProperty> inconsDetalle = FXCollections.observableArrayList();

	/**
	 * Replaced wholesale by cargarDataPreliminar; crearArchivoTxt and crearArchivoXls only look at
	 * its size, comparing it with 100.
	 */
	private List<ReportePropuestaCasillaProperty> dataPreliminarRVIE = FXCollections.observableArrayList();

	/**
	 * Overwritten by descargarData with the casilla whose download link was clicked last.
	 */
	private String nroCasilla = "";

	private String tipoCasilla = "";
	/**
	 * Both iniciar methods set this to "0" after building the view, and crearArchivoTxt or
	 * crearArchivoXls set it to "05" when the preliminary list has fewer than 100 entries.
	 */
	public String codEstadoTicket = "";
	private GeneralFacade generalFacade = GeneralFacade.getInstance();

	/**
	 * In the GR flow it holds the period with every hyphen removed, so "12-34" is stored as
	 * "1234".
	 */
	private String periodo;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Registers this controller in the shared holder only when none is registered yet, so a
		// later instance never replaces the first one.
		if (controllers.getControladorResumenInconsistenciaGR() == null) {
			controllers.setControladorResumenInconsistenciaGR(this);
		}

		// The lambda reads the field when the button is clicked, so it uses the period set by the
		// most recent iniciar call.
		this.btnRegresar.setOnAction(event -> Navigator.irPropuestaCasillaPreliminar(this.periodo));
		// The menu items pass 0 for TXT and 1 for the other format; crearArchivo treats any
		// non-zero value as the second format.
		this.crearArchivoTxt.setOnAction(event -> crearArchivo(0));
		this.crearArchivoCsv.setOnAction(event -> crearArchivo(1));
	}

	private String getNroCasilla() {
		return nroCasilla;
	}

	private void setNroCasilla(String nroCasilla) {
		this.nroCasilla = nroCasilla;
	}

	private String getTipoCasilla() {
		return tipoCasilla;
	}

	private void setTipoCasilla(String tipoCasilla) {
		this.tipoCasilla = tipoCasilla;
	}

	public String getCodEstadoTicket() {
		return codEstadoTicket;
	}

	public void setCodEstadoTicket(String codEstadoTicket) {
		this.codEstadoTicket = codEstadoTicket;
	}

	/**
	 * finalidad cargar la lista de datos.
	 * 
	 * @param data
	 */
	public void cargarDataPreliminar(List<ReportePropuestaCasillaProperty> data) {
		this.dataPreliminarRVIE = data;
	}

	/**
	 * The hyphen-free period is both stored and passed to createComponents, and codEstadoTicket is
	 * reset only after the view has been built.
	 */
	public void iniciarResumenInconsistenciaGR(List<ReportePropuestaCasillaProperty> lista, String periodo) {
		this.cargarDataPreliminar(lista);
		this.periodo = periodo.replace("-", "");
		createComponents(this.periodo);
		this.codEstadoTicket = "0";
	}

	public void iniciarResumenInconsistenciaCI(List<ReportePropuestaCasillaProperty> lista) {
		this.cargarDataPreliminar(lista);
		// The CI flow always uses the fixed ConstantesFormulario.PERIODO and stores it in the
		// periodo field, so methods that read the field afterwards have a period.
		this.periodo = ConstantesFormulario.PERIODO;
		createComponents(ConstantesFormulario.PERIODO);
		this.codEstadoTicket = "0";
	}

	/**
	 * Rebuilds the whole view each time: it first clears the container and the collected rows, so
	 * repeated calls never stack duplicate casilla blocks. If the facade call or a later step
	 * throws, the exception is printed and the container keeps the blocks added before the
	 * failure.
	 */
	public void createComponents(String periodo) {
		try {

			vbContenedor.getChildren().clear();
			inconsDetalle.clear();

			String numRuc = IntegradorDesktopApp.numRuc;
			// Page size sent to the facade, the same limit of 20 rows per casilla that the message
			// label announces.
			String maxPageInconxcasilla = "20";

			List<DetalleInconsistenciaCasillaResponse> response = detCasillaRegisFacade
					.detalleInconsistenciaGeneral(numRuc, periodo, maxPageInconxcasilla);

			// An empty response leaves the container empty and never touches the message label,
			// because that label is set inside this loop.
			for (DetalleInconsistenciaCasillaResponse obj : response) {
				VBox vbContentCab = new VBox();
				vbContentCab.setAlignment(Pos.CENTER_LEFT);
				vbContentCab.setPrefWidth(120);
				vbContentCab.setPrefHeight(26);

				VBox vbContentDet = new VBox();
				vbContentDet.setMinHeight(170);

				HBox hbTotal = new HBox();
				hbTotal.setPadding(new Insets(10, 0, 30, 10));
				hbTotal.setAlignment(Pos.CENTER);

				Label lbltotal = new Label("Total ajuste: ");
				Label lblTotalDiferencia = new Label();
				Hyperlink hlDescarga = new Hyperlink("Descargar Inconsistencias");

				// The lambda captures this casilla's response object, so each link downloads its
				// own casilla; the count string is parsed when the link is clicked, not when the
				// view is built.
				hlDescarga.setOnAction(event -> {
					descargarData(event, obj.getNumCasilla().toString(), Integer.parseInt(obj.getCntCasilla()));
				});

				TableView<TabRepInconsDetProperty> tvDetalle = new TableView<>();
				TableColumn<TabRepInconsDetProperty, String> tcTipoCDP = new TableColumn<>();
				TableColumn<TabRepInconsDetProperty, String> tcSerie = new TableColumn<>();
				TableColumn<TabRepInconsDetProperty, String> tcNumero = new TableColumn<>();
				TableColumn<TabRepInconsDetProperty, String> tcFecha = new TableColumn<>();
				TableColumn<TabRepInconsDetProperty, String> tcRuc = new TableColumn<>();
				TableColumn<TabRepInconsDetProperty, String> tcMontoBase = new TableColumn<>();
				TableColumn<TabRepInconsDetProperty, String> tcDesInconsDet = new TableColumn<>();

				tvDetalle.setStyle(
						"-fx-border-color:#aaa; -fx-min-height: 170px; -fx-pref-height:170px; -fx-max-height:170px;");
				// The minimum column widths add up to 150+80+80+150+150+150+740 = 1500 pixels, and
				// the unconstrained policy lets the columns exceed the table width instead of
				// shrinking them to fit.
				tvDetalle.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

				tcTipoCDP.setMinWidth(150);
				tcTipoCDP.setPrefWidth(150);
				tcTipoCDP.setMaxWidth(5000);
				tcTipoCDP.setEditable(false);
				tcTipoCDP.setSortable(false);
				tcTipoCDP.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

				tcSerie.setMinWidth(80);
				tcSerie.setPrefWidth(80);
				tcSerie.setMaxWidth(5000);
				tcSerie.setEditable(false);
				tcSerie.setSortable(false);
				tcSerie.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

				tcNumero.setMinWidth(80);
				tcNumero.setPrefWidth(80);
				tcNumero.setMaxWidth(5000);
				tcNumero.setEditable(false);
				tcNumero.setSortable(false);
				tcNumero.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

				tcFecha.setMinWidth(150);
				tcFecha.setPrefWidth(150);
				tcFecha.setMaxWidth(5000);
				tcFecha.setEditable(false);
				tcFecha.setSortable(false);
				tcFecha.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

				tcRuc.setMinWidth(150);
				tcRuc.setPrefWidth(150);
				tcRuc.setMaxWidth(5000);
				tcRuc.setEditable(false);
				tcRuc.setSortable(false);
				tcRuc.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

				tcMontoBase.setMinWidth(150);
				tcMontoBase.setPrefWidth(150);
				tcMontoBase.setMaxWidth(5000);
				tcMontoBase.setEditable(false);
				tcMontoBase.setSortable(false);
				tcMontoBase.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER_RIGHT;");

				tcDesInconsDet.setMinWidth(740);
				tcDesInconsDet.setPrefWidth(740);
				tcDesInconsDet.setMaxWidth(5000);
				tcDesInconsDet.setEditable(false);
				tcDesInconsDet.setSortable(false);
				tcDesInconsDet.setStyle("-fx-border-color:#ccc;");

				// The order in which the columns are added is the left-to-right display order and
				// matches the header labels set below.
				tvDetalle.getColumns().add(tcTipoCDP);
				tvDetalle.getColumns().add(tcSerie);
				tvDetalle.getColumns().add(tcNumero);
				tvDetalle.getColumns().add(tcFecha);
				tvDetalle.getColumns().add(tcRuc);
				tvDetalle.getColumns().add(tcMontoBase);
				tvDetalle.getColumns().add(tcDesInconsDet);

				Label lblNroCasilla = new Label();
				lblNroCasilla.setStyle("-fx-border-color:#aaa;-fx-alignment: CENTER;");
				lblNroCasilla.setPrefWidth(150);
				lblNroCasilla.setPrefHeight(26);
				lblNroCasilla.setPadding(new Insets(10, 0, 10, 10));

				// Headers are given as graphic labels rather than column text, so they can carry
				// their own border, background, height and wrapping.
				Label lblTipoCDP = new Label("Tipo CDP");// tipocomprobante
				lblTipoCDP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblTipoCDP.setMinWidth(150);
				lblTipoCDP.setPrefHeight(50);
				lblTipoCDP.setWrapText(true);
				lblTipoCDP.setMaxWidth(Double.MAX_VALUE);

				Label lblNroSerie = new Label("Serie");
				lblNroSerie.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblNroSerie.setMinWidth(80);
				lblNroSerie.setPrefHeight(50);
				lblNroSerie.setMaxWidth(Double.MAX_VALUE);

				Label lblNumero = new Label("Número");
				lblNumero.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblNumero.setMinWidth(80);
				lblNumero.setPrefHeight(50);
				lblNumero.setMaxWidth(Double.MAX_VALUE);

				Label lblFecEmision = new Label("Fecha Emisión");
				lblFecEmision.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblFecEmision.setMinWidth(150);
				lblFecEmision.setPrefHeight(50);
				lblFecEmision.setMaxWidth(Double.MAX_VALUE);

				Label lblNroRuc = new Label("RUC");
				lblNroRuc.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblNroRuc.setMinWidth(150);
				lblNroRuc.setPrefHeight(50);
				lblNroRuc.setMaxWidth(Double.MAX_VALUE);

				Label lblMontBase = new Label("Monto Base");
				lblMontBase.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblMontBase.setMinWidth(150);
				lblMontBase.setPrefHeight(50);
				lblMontBase.setMaxWidth(Double.MAX_VALUE);

				Label lblDescripInconsist = new Label("Descripción de Inconsistencias en Registros");
				lblDescripInconsist.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblDescripInconsist.setMinWidth(740);
				lblDescripInconsist.setPrefHeight(50);
				lblDescripInconsist.setMaxWidth(Double.MAX_VALUE);

				tcTipoCDP.setGraphic(lblTipoCDP);
				tcSerie.setGraphic(lblNroSerie);
				tcNumero.setGraphic(lblNumero);
				tcFecha.setGraphic(lblFecEmision);
				tcRuc.setGraphic(lblNroRuc);
				tcMontoBase.setGraphic(lblMontBase);
				tcDesInconsDet.setGraphic(lblDescripInconsist);

				// Each casilla block is a VBox holding the clickable header and the table wrapper,
				// followed by a sibling HBox with the total and the link; both are appended to
				// vbContenedor in that order.
				vbContentCab.getChildren().add(lblNroCasilla);
				vbContentDet.getChildren().add(tvDetalle);
				vbContentCab.getChildren().add(vbContentDet);
				hbTotal.getChildren().add(lbltotal);
				hbTotal.getChildren().add(lblTotalDiferencia);
				hbTotal.getChildren().add(hlDescarga);

				vbContenedor.getChildren().add(vbContentCab);
				vbContenedor.getChildren().add(hbTotal);

				// With no selection model, the rows cannot be selected.
				tvDetalle.setSelectionModel(null);

				// Each column reads one property of the row bean; the Número column is fed by
				// getNumInconsProperty, which the constructor below fills from getNumCDP.
				tcTipoCDP.setCellValueFactory(cellData -> cellData.getValue().getTipoCDPProperty());
				tcSerie.setCellValueFactory(cellData -> cellData.getValue().getSerieProperty());
				tcNumero.setCellValueFactory(cellData -> cellData.getValue().getNumInconsProperty());
				tcFecha.setCellValueFactory(cellData -> cellData.getValue().getFecEmisionProperty());
				tcRuc.setCellValueFactory(cellData -> cellData.getValue().getNumRucProperty());
				tcMontoBase.setCellValueFactory(cellData -> cellData.getValue().getMtoInconsBaseProperty());
				tcDesInconsDet.setCellValueFactory(cellData -> cellData.getValue().getDescInconsProperty());

				lblNroCasilla.setText("N° Casilla " + obj.getNumCasilla());
				// The same text is set once per casilla and is shown only when at least one
				// casilla exists.
				lblMensajeRepInconsistencia.setText(
						"Se están mostrando como máximo un total de 20 registros por casilla. La totalidad de registros puede ser obtenida en la opción de Descargar Inconsistencias.");
				lblMensajeRepInconsistencia.setWrapText(true);

				lblNroCasilla.setCursor(Cursor.HAND);
				// Clicking the header toggles the table. Setting the min, max and pref heights to
				// 0 collapses the space as well, because a hidden child still takes up layout
				// space in a VBox. Reopening restores 170, the fixed height the table's own style
				// uses.
				lblNroCasilla.setOnMouseClicked(event -> {
					if (vbContentDet.isVisible()) {
						vbContentDet.setVisible(false);
						vbContentDet.setMinHeight(0);
						vbContentDet.setMaxHeight(0);
						vbContentDet.setPrefHeight(0);
					} else {
						vbContentDet.setVisible(true);
						vbContentDet.setMinHeight(170);
						vbContentDet.setMaxHeight(170);
						vbContentDet.setPrefHeight(170);
					}
				});
				// This list is local to each casilla, so every table gets its own rows. It hides
				// the field of the same name, which collects the rows of every casilla. The field is
				// what irModalSeleccionarTipoArchivo hands to the ticket modal.
				ObservableList<TabRepInconsDetProperty> inconsDetalle = FXCollections.observableArrayList();

				// The casilla total uses the same helper and "%,.2f" pattern as the row amounts,
				// which asks for grouping separators and two decimals.
				String montoTotalAjuste = Utilitario.cambiarMtoNegativoParentesisCasilla(obj.getValCasilla(), "%,.2f");
				lblTotalDiferencia.setText(montoTotalAjuste);

				for (DetalleInconsistenciaCasillaResponse.Registros data : obj.getRegistros()) {
					// The Tipo CDP cell joins the code and the description with " - ".
					inconsDetalle.add(new TabRepInconsDetProperty(data.getCodTipoCDP() + " - " + data.getDesTipoCDP(),
							data.getNumSerieCDP(), data.getNumCDP(), data.getFecEmision(), data.getNumRuc(),
							Utilitario.cambiarMtoNegativoParentesisCasilla(data.getMtoValInconsistencia(), "%,.2f"),
							data.getDesInconsistencia()));
				}

				// The table is bound to this casilla's local list, while the field only receives a
				// copy of its rows for the modal.
				tvDetalle.getItems().clear();
				this.inconsDetalle.addAll(inconsDetalle);
				tvDetalle.setItems(inconsDetalle);
				tvDetalle.refresh();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Chooses between a direct download and the modal. It loads the parameter table, takes the
	 * entry whose valor is "02" and reads its descripcion as a numeric limit. With a limit of 500,
	 * a casilla with 300 records is exported directly and one with 800 opens the modal. Failures
	 * are printed and nothing is downloaded.
	 */
	public void descargarData(Event e, String nroCasillaSelect, int cntRegistro) {
		try {
			nroCasilla = nroCasillaSelect;

			List<ComboItem> listaMax = generalFacade
					.getParametros(TablasParametria.INDICADOR_MAX_DETALLE_CASILLA_INCONSISTENCIA.getTabla());

			ComboItem max = listaMax.stream().filter(p -> p.getValor().equals("02")).findFirst().orElse(null);

			if (cntRegistro <= Integer.parseInt(max.getDescripcion())) {
				// The direct path passes 1, so crearArchivoInconsistenciaPorCasilla takes its
				// Excel branch.
				this.crearArchivoInconsistenciaPorCasilla(1, nroCasilla);
			} else {
				this.irModalSeleccionarTipoArchivo(e, nroCasilla);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void crearArchivoCsvEnlace() {
		Utilitario.mostrarMensajeAlerta(this.lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA", null,
				"Archivo Excel se descargó satisfactoriamente");
	}

	/**
	 * Se carga Formulario Seleccion de tipo descarga
	 */
	private void irModalSeleccionarTipoArchivo(Event e, String nroCasillaSelect) {
		// Removes hyphens again because periodo may have been set by the CI flow. The modal
		// controller receives the rows of all casillas, the selected casilla, "3" and the period
		// before the scene is opened.
		String n_periodo = periodo.replace("-", "");
		FXMLArchivo<ControladorSeleccionTipoArchivoParaTicket> fxml = ContenedorVistasSire.INSTANCIA
				.getInterfazRCE(ControladorSeleccionTipoArchivoParaTicket.class, RutasFormulario.PATH_TIPO_ARCHIVO);

		fxml.getController().obtenerDataResumenInconsistencia(this.inconsDetalle, nroCasillaSelect, "3", n_periodo);
		this.openM.open(e, fxml.getScene());
	}

	/**
	 * With 100 or more preliminary entries only a success alert is shown. Otherwise the ticket
	 * alert is shown and codEstadoTicket becomes "05". Nothing is exported here.
	 */
	public void crearArchivoTxt() {
		if (this.dataPreliminarRVIE.size() >= 100) {
			Utilitario.mostrarMensajeAlerta(this.lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA", null,
					"Archivo TXT se descargó satisfactoriamente");
		} else {
			Utilitario.mostrarMensajeAlerta(this.lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA", null,
					"El n\u00famero de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a Validando archivo (en proceso). Puede consultar el ticket a través de la opción Estado de envío de Ticket RCE de la opción Consultas y Descargas."
							.replace("<<numero de ticket>>", "20210345655453"));

			this.codEstadoTicket = "05";

		}
	}

	/**
	 * Exports the whole book for the stored period. Type 0 sends "txt", any other value sends
	 * "xls", and the type number is passed unchanged. The confirmation is shown on the main
	 * window's scene only if the export did not throw; a failure is printed with no alert.
	 */
	public void crearArchivo(int tipoArchivo) {

		try {

			String msg = "";
			String archivo = "";
			String n_periodo = periodo.replace("-", "");

			if (tipoArchivo == 0) {
				msg = "Archivo TXT generado satisfactoriamente";
				archivo = "txt";
				detCasillaRegisFacade.exportarDetalleInconsistenciasLibro(n_periodo, archivo, tipoArchivo);
			} else {
				msg = "Archivo CSV generado satisfactoriamente";
				archivo = "xls";
				detCasillaRegisFacade.exportarDetalleInconsistenciasLibro(n_periodo, archivo, tipoArchivo);
			}

			
			Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
					"MENSAJE DE CONFIRMACIÓN", null,msg);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * Exports a single casilla and also sends the RUC and the page size "20". It branches the same
	 * way as crearArchivo, with 0 for TXT and any other value for Excel, and confirms on the main
	 * window's scene only when the export succeeds.
	 */
	public void crearArchivoInconsistenciaPorCasilla(int tipoArchivo, String nroCasilla) {

		try {

			String msg = "";
			String numRuc = IntegradorDesktopApp.numRuc;
			String archivo = "";
			String maxPageInconxcasilla = "20";
			String n_periodo = periodo.replace("-", "");

			if (tipoArchivo == 0) {
				msg = "Archivo TXT generado satisfactoriamente";
				archivo = "txt";
				detCasillaRegisFacade.exportarDetalleInconsistenciasPorCasilla(numRuc, n_periodo, nroCasilla,tipoArchivo,maxPageInconxcasilla);
			} else {
				msg = "Archivo Excel generado satisfactoriamente";
				archivo = "xls";
				detCasillaRegisFacade.exportarDetalleInconsistenciasPorCasilla(numRuc, n_periodo, nroCasilla,tipoArchivo,maxPageInconxcasilla);
			}			

			Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
					"MENSAJE DE CONFIRMACIÓN", null,msg);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Mirrors crearArchivoTxt, including the threshold of 100 and the "05" state, and differs only
	 * in the success text.
	 */
	public void crearArchivoXls() {
		if (this.dataPreliminarRVIE.size() >= 100) {
			Utilitario.mostrarMensajeAlerta(this.lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA", null,
					"Archivo Excel se descargó satisfactoriamente");
		} else {
			Utilitario.mostrarMensajeAlerta(this.lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA", null,
					"El n\u00famero de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a Validando archivo (en proceso). Puede consultar el ticket a través de la opción Estado de envío de Ticket RCE de la opción Consultas y Descargas."
							.replace("<<numero de ticket>>", "20210345655453"));

			this.codEstadoTicket = "05";
		}
	}

}
