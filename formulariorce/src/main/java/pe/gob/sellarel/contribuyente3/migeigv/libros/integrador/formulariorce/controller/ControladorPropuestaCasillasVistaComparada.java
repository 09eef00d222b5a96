/*
 * Drives a screen that compares, box by box, the amounts SUNAT proposes with the declared amounts,
 * in two tables: one for sales (RVIE) and one for purchases (RCE). After FXML injection,
 * initialize wires the columns, the buttons and the download menu. The caller then calls
 * iniciarPropuestaCasillaComparada, which shows an optional reimbursement notice, fetches one
 * response from DetCasillaRegisFacade and turns its templates and records into table rows. Each
 * row holds two Hyperlink cells that open a preliminary-detail or inconsistency view for that box
 * when the box is flagged as a link. The combined row list and the stored period are what the
 * inconsistency button passes on.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.Border;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse.DetCasilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse.DetalleCasilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DatosFV621Facade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReportePropuestaCasillaVistaComparadaProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Extends ControladorFormularioMIGE_RCE, which supplies the controllers holder used in initialize.
 */
public class ControladorPropuestaCasillasVistaComparada extends ControladorFormularioMIGE_RCE {
	private static final Logger LOGGER = Logger.getLogger(ControladorPropuestaCasillasVistaComparada.class);

	/**
	 * Enabled only after poblarTablas finds at least one row in either table; its handler passes
	 * listaTotal and the period field to Navigator.
	 */
	@FXML
	private Button btnIncosistenciasRegistros;

	@FXML
	private TableView<ReportePropuestaCasillaVistaComparadaProperty> tblvDetallePropCasillasVentas;

	@FXML
	private TableView<ReportePropuestaCasillaVistaComparadaProperty> tblvDetallePropCasillasCompras;

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, String> colNombreCasillaRVIE;

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, String> colNroCasillaRVIE;

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, String> colPropuestaSunatRVIE;

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, String> colDDJJRVIE;

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, String> colDiferenciaPropuestaDDJJRVIE;

	// --- Tabla Caspillas Compras-------//

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, String> colNombreCasilla;

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, String> colNroCasilla;

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, String> colPropuestaSunat;

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, String> colDDJJ;

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, String> colDiferenciaPropuestaDDJJ;

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, Hyperlink> colPreliminarRVIE;

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, Hyperlink> colPreliminar;

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, Hyperlink> colInconsistenciasRegistroRVIE;

	@FXML
	private TableColumn<ReportePropuestaCasillaVistaComparadaProperty, Hyperlink> colInconsistenciasRegistro;

	@FXML
	private HBox hbDetalleVentas;

	@FXML
	private HBox hbDetalleCompras;

	@FXML
	private HBox hbMensaje;

	@FXML
	private Label lblMoneda;

	@FXML
	private MenuItem crearArchivoPdf;

	@FXML
	private MenuItem crearArchivoTxt;

	@FXML
	private MenuItem crearArchivoXls;

	@FXML
	private MenuButton mbDescarga;

	/**
	 * Last response from poblarTablas; each call replaces it, even when both lists turn out empty.
	 */
	private ListaPeriodosCasillasResponse detalleResponse;
	private ObservableList<ReportePropuestaCasillaVistaComparadaProperty> listaPropuestaRVIECasilla = FXCollections
			.observableArrayList();
	private ObservableList<ReportePropuestaCasillaVistaComparadaProperty> listaPropuestaRCECasilla = FXCollections
			.observableArrayList();

	/**
	 * Holds the sales rows first and then the purchase rows after each poblarTablas call that
	 * succeeds.
	 */
	private ObservableList<ReportePropuestaCasillaVistaComparadaProperty> listaTotal = FXCollections
			.observableArrayList();

	private DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();
	private DatosFV621Facade datosFV621Facade = DatosFV621Facade.getInstance();
	/**
	 * One OpenModal instance shared by every row link in both tables.
	 */
	private OpenModal openM = new OpenModal();
	String nroCasilla = "";
	String tipoCasilla = "";
	/**
	 * Latest FV621 lookup result, set by each mostrarMensajeInformativo call that reaches the
	 * facade, and null when the facade returns nothing.
	 */
	Datos621Response datoFV621;
	/**
	 * Set only by iniciarPropuestaCasillaComparada. The inconsistency button reads it when
	 * clicked, so it is null until that method runs; the table data uses
	 * ConstantesFormulario.PERIODO instead.
	 */
	private String periodo;

	/**
	 * Registers this instance in the shared controllers holder only when the slot is empty, so the
	 * first controller created keeps it. The menu items map to export codes 0 for TXT, 1 for Excel
	 * and 2 for PDF.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		if (controllers.getControladorPropuestaCasillasVistaComparada() == null) {
			controllers.setControladorPropuestaCasillasVistaComparada(this);
		}
		configureRVIECollumns();
		configureRCECollumns();
		// The lambda reads listaTotal and periodo when the button is clicked, not when it is
		// wired, so it sees the latest load.
		btnIncosistenciasRegistros
				.setOnAction(event -> Navigator.irResumenInconsistCI(listaTotal, periodo));
		crearArchivoPdf.setOnAction(event -> crearArchivo(2));
		crearArchivoTxt.setOnAction(event -> crearArchivo(0));
		crearArchivoXls.setOnAction(event -> crearArchivo(1));
	}

	/**
	 * Must run after initialize because it uses the injected label and tables. It looks up the
	 * notice first, then fills both tables, then shows the USD reminder, so that alert appears
	 * over a view that is already filled.
	 */
	public void iniciarPropuestaCasillaComparada(final String periodo) {
		final String numRuc = IntegradorDesktopApp.numRuc;
		// The notice lookup uses the global period with its hyphens removed (a YYYY-MM value
		// becomes YYYYMM); the argument is kept only for the button.
		final String peri = ConstantesFormulario.PERIODO.replace("-", "");
		this.periodo = periodo;
		mostrarMensajeInformativo(numRuc, peri);
		// Poblar tabla de RVIE y RCE
		poblarTablas();
		// The exchange-rate reminder appears only when CONTABILIDAD is exactly USD; PEN or any
		// other value shows nothing.
		if(ConstantesFormulario.CONTABILIDAD.equals("USD")) {
			Utilitario.mostrarMensajeAlerta(
					ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null,
					"Estimado contribuyente recuerde que el tipo de cambio utilizado para la presentación del Formulario 621, corresponde al de la fecha de vencimiento de la declaración o pago del impuesto, lo que ocurra primero, de acuerdo a lo indicado en el numeral 2 del art. 5 del D.S. 151-2002-EF");
		}
	}

	/**
	 * Builds the notice only when the FV621 lookup returns data whose ValorRCF parses to a number
	 * greater than zero. Any exception, such as a null registros object or an amount that cannot
	 * be parsed, is logged at info level and leaves the label empty.
	 */
	private void mostrarMensajeInformativo(
				final String numRuc,
				final String periodo) {
		try {
			// Cleared first so that a notice from an earlier call does not survive a lookup that
			// fails or has no positive amount.
			this.lblMoneda.setGraphic(null);
			this.datoFV621= this.datosFV621Facade.busqueda(numRuc, periodo);
			if (this.datoFV621 != null) {
				final BigDecimal importeReintegro = new BigDecimal(this.datoFV621.getRegistros().getValorRCF());
				if (importeReintegro.compareTo(BigDecimal.ZERO) > 0) {
					String simbolo="";
					// Only PEN gets S/; every other accounting currency, not only USD, shows $.
					if(ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
						 simbolo="S/";
					}else {
						simbolo="$";
					}
					final Text text1 = new Text("Estimado Contribuyente usted registro ");
					text1.setStyle("-fx-font-family: System;");
					// The amount is parsed again as a Double and formatted with grouping and two
					// decimals in the default locale; for example, 1234.5 under an English locale
					// shows as S/ 1,234.50.
					final Text text2 = new Text(simbolo+" " + (String.format("%,.2f", new Double(this.datoFV621.getRegistros().getValorRCF()))));
					text2.setStyle("-fx-font-family: System; -fx-font-weight: bold");
					text2.setFill(Color.BLACK);
					final Text text3 = new Text(
							" como importe del reintegro del crédito fiscal, el cual deberá aplicar en la casilla correspondiente al momento de presentar la declaración jurada mensual FV-621.");
					text3.setStyle("-fx-font-family: System;");
					// A TextFlow lets the amount be bold while the surrounding text stays plain.
					final TextFlow flow = new TextFlow(text1,
							text2,
							text3);
					this.lblMoneda.setGraphic(flow);
				}
			}
		} catch (Exception e) {
			ControladorPropuestaCasillasVistaComparada.LOGGER.info(e.getMessage());
		}
	}

	/**
	 * Each cell value factory wraps the row's getter in a new SimpleObjectProperty, so a cell
	 * shows the value read when it renders, and refresh re-reads it. A null selection model means
	 * rows cannot be selected.
	 */
	private void configureRVIECollumns() {
		tblvDetallePropCasillasVentas.setSelectionModel(null);
		colNombreCasillaRVIE
				.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNombCasilla()));
		colNroCasillaRVIE
				.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCasilla()));
		colPreliminarRVIE.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontPreliminar()));
		colInconsistenciasRegistroRVIE.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontInconsistenciaCasilla()));
		colPropuestaSunatRVIE.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontPropuestaSunat()));
		colDDJJRVIE.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontDDJJ()));
		colDiferenciaPropuestaDDJJRVIE.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontDiferenciaPropuestaDDJJ()));
	}

	/**
	 * Same mapping as configureRVIECollumns for the purchases table. Both tables use the same row
	 * type and getters, so changing a getter affects both.
	 */
	private void configureRCECollumns() {
		tblvDetallePropCasillasCompras.setSelectionModel(null);
		colNombreCasilla
				.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNombCasilla()));
		colNroCasilla.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCasilla()));
		colPreliminar
				.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontPreliminar()));
		colInconsistenciasRegistro.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontInconsistenciaCasilla()));
		colPropuestaSunat.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontPropuestaSunat()));
		colDDJJ.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontDDJJ()));
		colDiferenciaPropuestaDDJJ.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontDiferenciaPropuestaDDJJ()));
	}

	/**
	 * Any code other than 0 or 1 falls into the PDF branch. The export uses the global period
	 * without hyphens and state code 2, the same state that poblarTablas queries. The confirmation
	 * appears only if the export returns without throwing; a failure prints a stack trace and
	 * shows the user nothing.
	 */
	public void crearArchivo(int tipoArchivo) {
		try {
			String msg = "";
			String archivo = "";
			final String n_periodo = ConstantesFormulario.PERIODO.replace("-", "");
			if (tipoArchivo == 0) {
				msg = "Archivo TXT generado satisfactoriamente";
				archivo = "txt";
				detCasillaRegisFacade.exportarDetalleCasilla(n_periodo, "2",
						archivo, tipoArchivo);
			} else if (tipoArchivo == 1) {
				msg = "Archivo Excel generado satisfactoriamente";
				archivo = "xls";
				detCasillaRegisFacade.exportarDetalleCasilla(n_periodo, "2",
						archivo, tipoArchivo);
			} else {
				msg = "Archivo PDF generado satisfactoriamente";
				archivo = "pdf";
				detCasillaRegisFacade.exportarDetalleCasilla(n_periodo, "2",
						archivo, tipoArchivo);
			}

			Utilitario.mostrarMensajeAlerta(
					ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACIÓN",
					null, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queries once, stores the response, then builds both row lists before touching the UI. A
	 * failure in either builder therefore leaves the tables, buttons and listaTotal as they were.
	 */
	public void poblarTablas() {
		try {
			final String numRuc = IntegradorDesktopApp.numRuc;
			final String periodo = ConstantesFormulario.PERIODO;
			final String codEstado = "2";
			final String env = "1";
			final ListaPeriodosCasillasResponse response;
			// State 2 and env 1 are fixed. This call uses the full hyphenated global period,
			// unlike the notice and the export, which remove the hyphens.
			response = detCasillaRegisFacade.consultarPeriodosCasillas(numRuc, periodo, codEstado, env);
			detalleResponse = response;
			// DATA VENTAS
			final List<ReportePropuestaCasillaVistaComparadaProperty> listaVentas = dataVentas(response, periodo);
			final List<ReportePropuestaCasillaVistaComparadaProperty> listaCompras = dataCompras(response, periodo);
			// When both lists are empty, the alert is shown, download and inconsistency actions
			// are disabled, and the method returns before clearing the tables, so rows from a
			// previous load stay visible.
			if (listaVentas.isEmpty() && listaCompras.isEmpty()) {
				Utilitario.mostrarMensajeAlerta(tblvDetallePropCasillasCompras.getScene(), "MENSAJE DE ALERTA", "",
						"No existe información para esta vista");
				mbDescarga.setDisable(true);
				btnIncosistenciasRegistros.setDisable(true);
				return;
			} else {
				mbDescarga.setDisable(false);
				btnIncosistenciasRegistros.setDisable(false);
			}
			// Items are cleared and refilled so the table keeps its own list; refresh then
			// re-reads the cell values.
			tblvDetallePropCasillasVentas.getItems().clear();
			tblvDetallePropCasillasVentas.getItems().addAll(listaVentas);
			tblvDetallePropCasillasVentas.refresh();

			// Setting min, pref and max all to 50 fixes the message bar at that height.
			hbMensaje.setVisible(true);
			hbMensaje.setMinHeight(50);
			hbMensaje.setPrefHeight(50);
			hbMensaje.setMaxHeight(50);

			// listaTotal is what the inconsistency button hands to the navigator; it is replaced
			// on every call, so rows from earlier loads do not remain.
			listaTotal.setAll(listaVentas);

			// DATA COMPRAS
			tblvDetallePropCasillasCompras.getItems().clear();
			tblvDetallePropCasillasCompras.getItems().addAll(listaCompras);
			tblvDetallePropCasillasCompras.refresh();

			hbMensaje.setVisible(true);
			hbMensaje.setMinHeight(50);
			hbMensaje.setPrefHeight(50);
			hbMensaje.setMaxHeight(50);

			// Appended after the sales rows copied in by setAll, so the purchase rows come last.
			listaTotal.addAll(listaCompras);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// VENTA
	private List<ReportePropuestaCasillaVistaComparadaProperty> dataVentas(
			ListaPeriodosCasillasResponse response,
			String periodo
	) throws Exception {
		// Rows follow plantillaVentas in count and order; lisCasillasVentas only supplies values,
		// matched by numCasilla, with the first match used. A template box with no record, or a
		// record field that is null or empty, shows 0.
		try {
			List<ReportePropuestaCasillaVistaComparadaProperty> lista = new ArrayList<>();
			final List<DetalleCasilla> registros = response.getLisCasillasVentas();
			final List<DetCasilla> plantillaVentas = response.getPlantillaVentas();
			for (DetCasilla item : plantillaVentas) {
				String colCasillaPropSUNAT = "0";
				String colMontoInconsis = "";
				String colMtoPreliminarRCE = "";

				String colDesTipoCasilla = "";
				String colNumCasilla = "";
				String colDesCasilla = "";
				// New Hyperlink nodes for each row, stored in the row object so the table shows
				// them directly.
				final Hyperlink montPreliminar = new Hyperlink();
				final Hyperlink montInconsist = new Hyperlink();
				colDesCasilla = item.getDesCasilla();
				if (item.getIndVacioPreliminar().equals("1")) {
					colMtoPreliminarRCE = "";
				}
				// Linear search over all records for each template item, so building the list
				// costs template size times record count.
				DetalleCasilla casilla =
						registros.stream()
								.filter(
										p -> p.getNumCasilla().equals(item.getNumCasilla()))
								.findFirst().orElse(null);

				// Level 0 items show an empty box number; the template number is still used for
				// the lookup and the links.
				if (item.getIndNivelCasilla().equals("0")) {
					colNumCasilla = "";
				} else {
					colNumCasilla = item.getNumCasilla();
				}

				// Flag 1 leaves the preliminary cell blank and not clickable, and the record's
				// value is not read.
				if (item.getIndVacioPreliminar().equals("1")) {
					montPreliminar.setText("");
					montPreliminar.setCursor(Cursor.DEFAULT);
					montPreliminar.setBorder(Border.EMPTY);
				} else {
					// Formatted with the %,.0f pattern through the RCE variant of the helper; the
					// inconsistency, DDJJ and difference cells use the other variant.
					colMtoPreliminarRCE = casilla == null ? "0"
							:
							Util.isNullorEmptyString(casilla.getValCasilla()) ?
									"0"
									: casilla.getValCasilla();
					montPreliminar.setUnderline(false);
					montPreliminar.setText(Utilitario.cambiarMtoNegativoParentesisCasillaRCE(colMtoPreliminarRCE, "%,.0f"));
					montPreliminar.setCursor(Cursor.DEFAULT);
					montPreliminar.setBorder(Border.EMPTY);
					montPreliminar.setPadding(new Insets(4, 0, 4, 0));
					// Only link-flagged items get a click handler. It captures item and periodo,
					// loads the preliminary detail controller for this box with origin RVIE, calls
					// createComponents and opens the scene through openM.
					if (item.getIndLinkPreliminar().equals("1")) {
						montPreliminar.setUnderline(true);
						montPreliminar.setCursor(Cursor.HAND);
						montPreliminar.setOnAction(event -> {
							FXMLArchivo<ControladorDetallePreliminarRVIE_CI> fxml;
							fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(
									ControladorDetallePreliminarRVIE_CI.class,
									RutasFormulario.PATH_DETALLE_PRELIMINAR_RVIE_CI);
							fxml.getController().obtenerDataDetalleResumenCI(item.getNumCasilla(), "RVIE", periodo);
							fxml.getController().createComponents();
							openM.open(event, fxml.getScene());
						});
					} else {
						// Values that are not links get black text, so they do not look clickable.
						montPreliminar.setStyle("-fx-text-fill: black");
					}
				}

				// Flag 1 leaves the inconsistency cell blank and skips the record's inconsistency
				// amount.
				if (item.getIndVacioInconsistencia().equals("1")) {
					montInconsist.setText("");
					montInconsist.setCursor(Cursor.DEFAULT);
					montInconsist.setBorder(Border.EMPTY);
				} else {
					colMontoInconsis = casilla == null ? "0"
							:
							Util.isNullorEmptyString(casilla.getMontoInconsistencias()) ?
									"0"
									: casilla.getMontoInconsistencias();
					montInconsist.setUnderline(false);
					montInconsist.setText(Utilitario.cambiarMtoNegativoParentesisCasilla(colMontoInconsis, "%,.0f"));

					montInconsist.setCursor(Cursor.DEFAULT);
					montInconsist.setBorder(Border.EMPTY);
					montInconsist.setPadding(new Insets(4, 0, 4, 0));
					if (item.getIndLinkInconsistencia().equals("1")) {
						montInconsist.setUnderline(true);
						montInconsist.setCursor(Cursor.HAND);
						// Opens the per-box inconsistency summary with origin RVIE; unlike the
						// preliminary view, this handler makes no createComponents call.
						montInconsist.setOnAction(event -> {
							FXMLArchivo<ControladorResumenInconsistenciaPorCasillaCI> fxml;
							fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(
									ControladorResumenInconsistenciaPorCasillaCI.class,
									RutasFormulario.PATH_RESUMEN_INCONSIST_POR_CASILLA_CI);
							fxml.getController().obtenerDatoCasilla(item.getNumCasilla(), "RVIE", periodo);
							openM.open(event, fxml.getScene());
						});
					} else {
						montInconsist.setStyle("-fx-text-fill: black");
					}
				}

				// The proposal, declared and difference amounts are filled whether or not the box
				// has a record, falling back to 0.
				colCasillaPropSUNAT =
						casilla == null ? "0"
								:
								Util.isNullorEmptyString(casilla.getCasillaPropuestaSunat()) ? "0"
										: casilla.getCasillaPropuestaSunat();
				colCasillaPropSUNAT = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(colCasillaPropSUNAT, "%,.0f");
				final String colMontDDJJ =
						casilla == null ? "0"
								:
								Util.isNullorEmptyString(casilla.getMontodeclaradoDDJJ()) ? "0"
										: casilla.getMontodeclaradoDDJJ();
				final String colMontDDJJ1 = Utilitario.cambiarMtoNegativoParentesisCasilla(colMontDDJJ, "%,.0f");
				final String colDifPropuestaDecla =
						casilla == null ? "0"
								:
								Util.isNullorEmptyString(casilla.getDifPropuestaDecla()) ? "0"
										: casilla.getDifPropuestaDecla();
				final String colDifPropuestaDecla1 = Utilitario
						.cambiarMtoNegativoParentesisCasilla(colDifPropuestaDecla, "%,.0f");
				// The last argument, colDesTipoCasilla, is always empty here.
				lista.add(new ReportePropuestaCasillaVistaComparadaProperty(
						colDesCasilla,
						colNumCasilla,
						montPreliminar,
						montInconsist,
						colCasillaPropSUNAT,
						colMontDDJJ1,
						colDifPropuestaDecla1,
						colDesTipoCasilla
				));
			}
			return lista;
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			// Rethrown after logging so poblarTablas stops before changing the UI.
			throw ex;
		}
	}

	// COMPRA
	private List<ReportePropuestaCasillaVistaComparadaProperty> dataCompras(
			ListaPeriodosCasillasResponse response,
			String periodo
	) throws Exception {
		// Mirrors dataVentas with the purchase template and records and origin RCE in both links.
		// Box 173 is formatted with %,.4f in every amount cell through the non-RCE helper variant;
		// other boxes use %,.0f exactly as in sales.
		try {
			List<ReportePropuestaCasillaVistaComparadaProperty> lista = new ArrayList<>();
			final List<DetalleCasilla> registros =
					response.getLisCasillasCompras();
			final List<DetCasilla> plantillaCompras = response.getPlantillaCompras();
			for (DetCasilla item : plantillaCompras) {
				String colCasillaPropSUNAT = "0";
				String colMontoInconsis = "";
				String colMtoPreliminarRCE = "";
				String colDesTipoCasilla = "";
				String colNumCasilla = "";
				String colDesCasilla = "";
				final Hyperlink montPreliminar = new Hyperlink();
				final Hyperlink montInconsist = new Hyperlink();

				colDesCasilla = item.getDesCasilla();
				if (item.getIndVacioPreliminar().equals("1")) {
					colMtoPreliminarRCE = "";
				}
				// Same first-match lookup by box number as in sales; a missing record makes every
				// amount fall back to 0.
				DetalleCasilla casilla =
						registros.stream()
								.filter(
										p -> p.getNumCasilla().equals(item.getNumCasilla()))
								.findFirst().orElse(null);

				if (item.getIndNivelCasilla().equals("0")) {
					colNumCasilla = "";
				} else {
					colNumCasilla = item.getNumCasilla();
				}

				if (item.getIndVacioPreliminar().equals("1")) {
					montPreliminar.setText("");
					montPreliminar.setCursor(Cursor.DEFAULT);
					montPreliminar.setBorder(Border.EMPTY);
				} else {
					colMtoPreliminarRCE = casilla == null ? "0"
							:
							Util.isNullorEmptyString(casilla.getValCasilla()) ?
									"0" : casilla.getValCasilla();

					montPreliminar.setUnderline(false);
					// La casilla 173 se muestra con cuatro decimales
					if(item.getNumCasilla().equals("173")) {
						montPreliminar.setText(Utilitario.cambiarMtoNegativoParentesisCasilla(colMtoPreliminarRCE, "%,.4f"));
					}else {
						montPreliminar.setText(Utilitario.cambiarMtoNegativoParentesisCasillaRCE(colMtoPreliminarRCE, "%,.0f"));
					}
					montPreliminar.setCursor(Cursor.DEFAULT);
					montPreliminar.setBorder(Border.EMPTY);
					montPreliminar.setPadding(new Insets(4, 0, 4, 0));
					if (item.getIndLinkPreliminar().equals("1")) {
						montPreliminar.setUnderline(true);
						montPreliminar.setCursor(Cursor.HAND);
						// Opens the same preliminary detail view as sales, with origin RCE instead
						// of RVIE.
						montPreliminar.setOnAction(event -> {
							FXMLArchivo<ControladorDetallePreliminarRVIE_CI> fxml;
							fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(
									ControladorDetallePreliminarRVIE_CI.class,
									RutasFormulario.PATH_DETALLE_PRELIMINAR_RVIE_CI);
							
							fxml.getController().obtenerDataDetalleResumenCI(item.getNumCasilla(), "RCE", periodo);
							fxml.getController().createComponents();
							openM.open(event, fxml.getScene());
						});
					} else {
						montPreliminar.setStyle("-fx-text-fill: black");
					}
				}
				
				if (item.getIndVacioInconsistencia().equals("1")) {
					montInconsist.setText("");
					montInconsist.setCursor(Cursor.DEFAULT);
					montInconsist.setBorder(Border.EMPTY);
				} else {
					colMontoInconsis = casilla == null ? "0"
							:
							Util.isNullorEmptyString(casilla.getMontoInconsistencias()) ?
									"0"
									: casilla.getMontoInconsistencias();
					montInconsist.setUnderline(false);
					if(item.getNumCasilla().equals("173")) {
						montInconsist.setText(Utilitario.cambiarMtoNegativoParentesisCasilla(colMontoInconsis, "%,.4f"));
					}else {
						montInconsist.setText(Utilitario.cambiarMtoNegativoParentesisCasilla(colMontoInconsis, "%,.0f"));
					}
					
					montInconsist.setCursor(Cursor.DEFAULT);
					montInconsist.setBorder(Border.EMPTY);
					montInconsist.setPadding(new Insets(4, 0, 4, 0));
					if (item.getIndLinkInconsistencia().equals("1")) {
						montInconsist.setUnderline(true);
						montInconsist.setCursor(Cursor.HAND);
						// Opens the per-box inconsistency summary with origin RCE and the period
						// captured when the rows were built.
						montInconsist.setOnAction(event -> {
							FXMLArchivo<ControladorResumenInconsistenciaPorCasillaCI> fxml;
							fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(
									ControladorResumenInconsistenciaPorCasillaCI.class,
									RutasFormulario.PATH_RESUMEN_INCONSIST_POR_CASILLA_CI);
							fxml.getController().obtenerDatoCasilla(item.getNumCasilla(), "RCE", periodo);
							openM.open(event, fxml.getScene());
						});
					} else {
						montInconsist.setStyle("-fx-text-fill: black");
					}
				}

				colCasillaPropSUNAT =
						casilla == null ? "0"
								:
								Util.isNullorEmptyString(casilla.getCasillaPropuestaSunat()) ? "0"
										: casilla.getCasillaPropuestaSunat();
				// The 173 check uses the template number, so it applies even to a level 0 row
				// whose number cell is blank.
				if(item.getNumCasilla().equals("173")) {
					colCasillaPropSUNAT = Utilitario.cambiarMtoNegativoParentesisCasilla(colCasillaPropSUNAT, "%,.4f");
				}else {
					colCasillaPropSUNAT = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(colCasillaPropSUNAT, "%,.0f");
				}
				

				final String colMontDDJJ =
						casilla == null ? "0"
								:
								Util.isNullorEmptyString(casilla.getMontodeclaradoDDJJ()) ? "0"
										: casilla.getMontodeclaradoDDJJ();
				String colMontDDJJ1 ;
				if(item.getNumCasilla().equals("173")) {
					colMontDDJJ1 = Utilitario.cambiarMtoNegativoParentesisCasilla(colMontDDJJ, "%,.4f");
				}else {
					colMontDDJJ1 = Utilitario.cambiarMtoNegativoParentesisCasilla(colMontDDJJ, "%,.0f");
				}
				
				final String colDifPropuestaDecla =
						casilla == null ? "0"
								:
								Util.isNullorEmptyString(casilla.getDifPropuestaDecla()) ? "0"
										: casilla.getDifPropuestaDecla();
				String colDifPropuestaDecla1;
				if(item.getNumCasilla().equals("173")) {
					colDifPropuestaDecla1 = Utilitario.cambiarMtoNegativoParentesisCasilla(colDifPropuestaDecla, "%,.4f");
				}else {
					colDifPropuestaDecla1 = Utilitario.cambiarMtoNegativoParentesisCasilla(colDifPropuestaDecla, "%,.0f");
				}

				lista.add(new ReportePropuestaCasillaVistaComparadaProperty(
						colDesCasilla,
						colNumCasilla,
						montPreliminar,
						montInconsist,
						colCasillaPropSUNAT,
						colMontDDJJ1,
						colDifPropuestaDecla1,
						colDesTipoCasilla
				));
			}
			return lista;
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			throw ex;
		}
	}
	
	/**
	 * These three methods only show a download alert on the sales table's scene; unlike
	 * crearArchivo, they make no facade call.
	 */
	public void crearArchivoPDF() {
		Utilitario.mostrarMensajeAlerta(tblvDetallePropCasillasVentas.getScene(), "MENSAJE DE ALERTA", null,
				"Archivo PDF se descargó satisfactoriamente");
	}

	public void crearArchivoTxt() {
		Utilitario.mostrarMensajeAlerta(tblvDetallePropCasillasVentas.getScene(), "MENSAJE DE ALERTA", null,
				"Archivo TXT se descargó satisfactoriamente");
	}

	public void crearArchivoXls() {
		Utilitario.mostrarMensajeAlerta(tblvDetallePropCasillasVentas.getScene(), "MENSAJE DE ALERTA", null,
				"Archivo Excel se descargó satisfactoriamente");
	}

	/**
	 * A null cell value leaves the clipboard untouched; otherwise the text replaces the system
	 * clipboard's contents as plain string content.
	 */
	private static void copiarTextoCelda(String texto) {
		if (texto != null) {
			Clipboard clipboard = Clipboard.getSystemClipboard();
			ClipboardContent content = new ClipboardContent();
			content.putString(texto);
			clipboard.setContent(content);
		}
	}

	/**
	 * The table calls this factory once for each cell it creates, so each cell gets its own
	 * context menu and Copiar item, which copies that cell's current item at click time.
	 */
	public static final Callback<
			TableColumn<ReportePropuestaCasillaVistaComparadaProperty, String>,
			TableCell<ReportePropuestaCasillaVistaComparadaProperty, String>> TEXTO_NEGRO_COLOR_RIGHT =
			c -> new TableCell<ReportePropuestaCasillaVistaComparadaProperty, String>() {
				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}

				@Override
				protected void updateItem(String item, boolean empty) {
					// super.updateItem runs first so the cell's item and empty state are current
					// before the text and menu are set.
					super.updateItem(item, empty);
					if (empty && item != null) {
						return;
					}
					// For an empty cell the item is null, so this clears the text of a reused
					// cell.
					setText(item);
					setStyle("-fx-font-family: system; "
							+ "-fx-text-fill: black; "
							+ "-fx-border-color: #ccc; "
							+ "-fx-background-color: WHITE; "
							+ "-fx-alignment: CENTER_RIGHT;");

					// Empty cells get no context menu, so Copiar is offered only on cells that
					// show a value.
					setContextMenu(empty ? null : contextMenu);
				}
			};

	/**
	 * Same as TEXTO_NEGRO_COLOR_RIGHT except for left alignment.
	 */
	public static final Callback<
			TableColumn<ReportePropuestaCasillaVistaComparadaProperty, String>,
			TableCell<ReportePropuestaCasillaVistaComparadaProperty, String>> TEXTO_NEGRO_COLOR_LEFT =
					c -> new TableCell<ReportePropuestaCasillaVistaComparadaProperty, String>() {
						private final ContextMenu contextMenu = new ContextMenu();
						private final MenuItem copiarMenuItem = new MenuItem("Copiar");

						{
							copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
							contextMenu.getItems().add(copiarMenuItem);
							copiarMenuItem.setStyle("-fx-text-fill: black");
						}

						@Override
						protected void updateItem(String item, boolean empty) {
							super.updateItem(item, empty);
							if (empty && item != null) {
								return;
							}
							setText(item);
							setStyle("-fx-font-family: system; "
									+ "-fx-text-fill: black; "
									+ "-fx-border-color: #ccc; "
									+ "-fx-background-color: WHITE; "
									+ "-fx-alignment: CENTER_LEFT;");

							setContextMenu(empty ? null : contextMenu);
						}
					};

	/**
	 * Same again with centered alignment.
	 */
	public static final Callback<
			TableColumn<ReportePropuestaCasillaVistaComparadaProperty, String>,
			TableCell<ReportePropuestaCasillaVistaComparadaProperty, String>> TEXTO_NEGRO_COLOR =
					c -> new TableCell<ReportePropuestaCasillaVistaComparadaProperty, String>() {
						private final ContextMenu contextMenu = new ContextMenu();
						private final MenuItem copiarMenuItem = new MenuItem("Copiar");

						{
							copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
							contextMenu.getItems().add(copiarMenuItem);
							copiarMenuItem.setStyle("-fx-text-fill: black");
						}

						@Override
						protected void updateItem(String item, boolean empty) {
							super.updateItem(item, empty);
							if (empty && item != null) {
								return;
							}
							setText(item);
							setStyle("-fx-font-family: system; "
									+ "-fx-text-fill: black;"
									+ "-fx-border-color: #ccc; "
									+ "-fx-background-color: WHITE; "
									+ "-fx-alignment: center;");

							setContextMenu(empty ? null : contextMenu);
						}
					};

	/**
	 * Replaces the default cells of the ten String columns with the black, copyable factories:
	 * names left, box numbers centered, amounts right. The Hyperlink columns keep their cells
	 * because each link carries its own style. It uses the injected column fields, so it must run
	 * after FXML injection.
	 */
	public void ColorNegroText() {
		colNombreCasillaRVIE.setCellFactory(TEXTO_NEGRO_COLOR_LEFT);
		colNroCasillaRVIE.setCellFactory(TEXTO_NEGRO_COLOR);
		colPropuestaSunatRVIE.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
		colDDJJRVIE.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
		colDiferenciaPropuestaDDJJRVIE.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);

		colNombreCasilla.setCellFactory(TEXTO_NEGRO_COLOR_LEFT);
		colNroCasilla.setCellFactory(TEXTO_NEGRO_COLOR);
		colPropuestaSunat.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
		colDDJJ.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
		colDiferenciaPropuestaDDJJ.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
	}

}
