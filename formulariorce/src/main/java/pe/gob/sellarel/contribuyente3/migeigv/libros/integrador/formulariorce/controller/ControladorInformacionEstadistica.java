/*
 * Drives a JavaFX statistics screen that queries InfoEstadisticaFacade for purchase totals and
 * shows them in five tables, two stacked-bar JFreeChart canvases and two pie charts.
 * iniciarInformacion refills the year, month and document-type combos from
 * ConstantesFormulario.PERIODO and loads every panel. buscar validates the filters and reloads
 * only the four detail panels. Each detail load first calls obtenerFiltro, which rebuilds the
 * shared request field from the current controls, so the combos must already hold a selection.
 * exportar reuses that last request, adds report and file codes, and asks the facade to write the
 * file.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.awt.Color;
import java.math.BigDecimal;
import java.net.URL;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.chart.PieChart;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.util.Callback;

import javax.inject.Inject;

import org.apache.log4j.Logger;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.fx.ChartCanvas;
import org.jfree.chart.fx.ChartViewer;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CantidadProveedoresResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TotalesEstadisticosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.InfoEstadisticaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.InformacionEstadisticaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.TotalesEstadPorCIIUProveedorProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.TotalesEstadPorDiaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.TotalesEstadPorProveedoresNotasProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.TotalesEstadPorProveedoresProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorInformacionEstadistica extends ControladorFormularioMIGE_RCE {

	/**
	 * Used by the row builders, the document-type loader and the pie charts. The populate methods
	 * print stack traces to standard error instead.
	 */
	private static final Logger LOGGER = Logger.getLogger(ControladorInformacionEstadistica.class);
	/**
	 * Dispatcher singleton, fetched when the instance is created. In this class it is used only
	 * for the registration check in initialize.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	@Inject
	GeneralFacade generalFacade = GeneralFacade.getInstance();

	/**
	 * Pie charts filled by pieChartCiiu and pieChartNotas. Their data is cleared and rebuilt on
	 * each load, with one slice per response row.
	 */
	@FXML
	private PieChart pieChartCiiu;
	@FXML
	private PieChart pieChartNotaCredito;
	@FXML
	private TextField txtRucProveedor;
	@FXML
	private Button btnBuscar;
	@FXML
	private Button btnLimpiar;
	@FXML
	private ComboBox<ComboItem> cboTipoDocumento;
	@FXML
	private DatePicker fechaInicio;
	@FXML
	private DatePicker fechaFin;
	/**
	 * Summary table. filtroTablaInformacionEstadistica gives it at most one row, holding the total
	 * amount and the supplier count.
	 */
	@FXML
	private TableView<InformacionEstadisticaProperty> tlvMontoTotal;
	@FXML
	private TableColumn<InformacionEstadisticaProperty, String> colMtoTotalCompras;
	@FXML
	private TableColumn<InformacionEstadisticaProperty, String> colCantTotalProveedor;
	/**
	 * Per-supplier table, the first of four detail tables. Their columns get value factories in
	 * configureCollumns and cell factories in ColorNegroText.
	 */
	@FXML
	private TableView<TotalesEstadPorProveedoresProperty> tlvCompraProveedor1;
	@FXML
	private TableColumn<TotalesEstadPorProveedoresProperty, String> colRazonCompraProveedor1;
	@FXML
	private TableColumn<TotalesEstadPorProveedoresProperty, String> colMontoCompraProveedor1;
	@FXML
	private TableColumn<TotalesEstadPorProveedoresProperty, String> colPorcentajeCompraProveedor1;
	@FXML
	private TableView<TotalesEstadPorProveedoresNotasProperty> tlvNotaCredito;
	@FXML
	private TableColumn<TotalesEstadPorProveedoresNotasProperty, String> colRazonNotaCredito;
	@FXML
	private TableColumn<TotalesEstadPorProveedoresNotasProperty, String> colMontoNotaCredito;
	@FXML
	private TableColumn<TotalesEstadPorProveedoresNotasProperty, String> colPorcentajeNotaCredito;
	@FXML
	private TableView<TotalesEstadPorDiaProperty> tlvPorDia;
	@FXML
	private TableColumn<TotalesEstadPorDiaProperty, String> colDia;
	@FXML
	private TableColumn<TotalesEstadPorDiaProperty, String> colMontoPorDia;
	@FXML
	private TableColumn<TotalesEstadPorDiaProperty, String> colPorcentajePorDia;
	@FXML
	private TableView<TotalesEstadPorCIIUProveedorProperty> tlvCiiu;
	@FXML
	private TableColumn<TotalesEstadPorCIIUProveedorProperty, String> colCiiu;
	@FXML
	private TableColumn<TotalesEstadPorCIIUProveedorProperty, String> colMontoCiiu;
	@FXML
	private TableColumn<TotalesEstadPorCIIUProveedorProperty, String> colPorcentajeCiiu;
	/**
	 * Currency note, filled by iniciarInformacion from ConstantesFormulario.CONTABILIDAD.
	 */
	@FXML
	private Label lbMoneda;
	@FXML
	private HBox hbCompraProveedor;
	@FXML
	private HBox hbNotaCredito;
	@FXML
	private HBox hbPorDia;
	/**
	 * Panes that host the chart canvases. paneCompraProveedor receives the supplier chart and
	 * panePorDia the per-day chart, each canvas sized to its pane.
	 */
	@FXML
	private Pane paneCompraProveedor;
	@FXML
	private Pane paneNotaCredito;
	@FXML
	private Pane panePorDia;
	/**
	 * Year and month combos. obtenerFiltro joins their selected values into the tax-period string,
	 * and buscar reads them again for its checks.
	 */
	@FXML
	private ComboBox<ComboItem> cboAnio;
	@FXML
	private ComboBox<ComboItem> cboMes;
	/**
	 * Export menus, one per detail panel. Each is disabled when its last query returned an empty
	 * list.
	 */
	@FXML
	private MenuButton btnExportarPorProveedor;
	@FXML
	private MenuButton btnExportarNotaCredito;
	@FXML
	private MenuButton btnExportarPorDia;
	@FXML
	private MenuButton btnExportarPorCiiu;
	/**
	 * Export entries. initialize binds each one to exportar with a fixed report code and file
	 * code.
	 */
	@FXML
	private MenuItem menuItemPorProveedorTxt;
	@FXML
	private MenuItem menuItemPorProveedorCSV;
	@FXML
	private MenuItem menuItemNotaCreditoTxt;
	@FXML
	private MenuItem menuItemNotaCreditoCSV;
	@FXML
	private MenuItem menuItemPorDiaTxt;
	@FXML
	private MenuItem menuItemPorDiaCSV;
	@FXML
	private MenuItem menuItemPorCiiuTxt;
	@FXML
	private MenuItem menuItemPorCiiuCSV;

	/**
	 * Facade singleton through which every query and the export in this class run.
	 */
	private InfoEstadisticaFacade informacionFacade = InfoEstadisticaFacade.getInstance();

	/**
	 * Backing list of the summary table. On each fill it is replaced by a new list rather than
	 * cleared, and the table is pointed at the new one.
	 */
	private ObservableList<InformacionEstadisticaProperty> informacionEstadistica = FXCollections.observableArrayList();

	/**
	 * Backing lists of the four detail tables, replaced the same way by their filtroTabla methods.
	 */
	private ObservableList<TotalesEstadPorProveedoresProperty> totalesEstadPorProveedores = FXCollections.observableArrayList();
	private ObservableList<TotalesEstadPorProveedoresNotasProperty> totalesEstadPorProveedoresNotas = FXCollections.observableArrayList();
	private ObservableList<TotalesEstadPorDiaProperty> totalesEstadisticosPorDia = FXCollections.observableArrayList();
	private ObservableList<TotalesEstadPorCIIUProveedorProperty> totalesEstadPorCIIUProveedor = FXCollections.observableArrayList();

	/**
	 * Built by obtenerFiltro at the start of each detail load and reused by exportar, so an export
	 * follows the filters of the last load, not edits made since. exportar writes codTipoArchivo
	 * and codTipoReporte into it, and the next obtenerFiltro builds a new request with both null.
	 */
	private ReporteEstadisticoRceRequest request;

	/**
	 * Runs once the FXML fields are injected. Registers this controller with the dispatcher only
	 * if none is registered yet, so a later instance never replaces the first one.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {

		if (controllers.getControladorInformacionEstadistica() == null) {
			controllers.setControladorInformacionEstadistica(this);
		}

		// Set up once here, so the 11-character cap on the supplier RUC field is in place before
		// any input.
		textLimiter();
		// Sets the cell factories that style each column and add its copy menu. configureCollumns
		// below sets the text those cells receive.
		ColorNegroText();

		// The first argument picks the report (1 by supplier, 2 notes, 3 by day, 4 by CIIU). The
		// second picks the file type (0 text, 1 CSV). exportar sends both to the facade in the
		// request.
		menuItemPorProveedorTxt.setOnAction(event -> exportar("1", /*0-Texto*/0));
		menuItemPorProveedorCSV.setOnAction(event -> exportar("1", /*1-CSV*/1));
		menuItemNotaCreditoTxt.setOnAction(event -> exportar("2", /*0-Texto*/0));
		menuItemNotaCreditoCSV.setOnAction(event -> exportar("2", /*1-CSV*/1));
		menuItemPorDiaTxt.setOnAction(event -> exportar("3", /*0-Texto*/0));
		menuItemPorDiaCSV.setOnAction(event -> exportar("3", /*1-CSV*/1));
		menuItemPorCiiuTxt.setOnAction(event -> exportar("4", /*0-Texto*/0));
		menuItemPorCiiuCSV.setOnAction(event -> exportar("4", /*1-CSV*/1));

		// Search runs its validation first. The detail panels reload only when every check passes.
		btnBuscar.setOnAction(event -> this.buscar());
		// Clearing reloads the combos from the current period and queries every panel again. It is
		// a full reset, not just blanking the fields.
		btnLimpiar.setOnAction(event -> this.iniciarInformacion());

		// Formatear columnas de las tablas
		configureCollumns();
	}

	/* EXPORTAR */

	private void exportar(String codTipoReporte, Integer codTipoArchivo) {

		// A failure in the facade or the alert is printed to the console, and no confirmation is
		// shown in that case.
		try {

			/* ALERTA */
			String msg = codTipoArchivo == /*0-Texto*/0 ?
					"Archivo TXT generado satisfactoriamente":
						"Archivo CSV generado satisfactoriamente";

			/* REQUEST */
			request.setCodTipoArchivo(String.valueOf(codTipoArchivo));
			// Codes are stored as strings in the request, so file code 0 becomes "0" and 1 becomes
			// "1".
			request.setCodTipoReporte(codTipoReporte);

			/* AUXILIAR */
			informacionFacade.exportarEstadistica(request);

			/* ALERTA */
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, msg);

		}catch (Exception e) {
			// Export errors are not passed to LOGGER. printStackTrace writes them to standard
			// error.
			e.printStackTrace();
		}
	}

	/* FILTRO */

	public void obtenerFiltro() {

		//Comunes
		String numRuc =  IntegradorDesktopApp.numRuc;

		// Throws if no year is selected, because getSelectedItem then returns null. The callers
		// catch it and leave their panel as it was. A non-numeric value such as "" fails with
		// NumberFormatException.
		Integer anio = Integer.parseInt(cboAnio.getSelectionModel().getSelectedItem().getValor());
		String mes = cboMes.getSelectionModel().getSelectedItem().getValor();
		// Joins the year and the month value. Year 2024 with month value "03" gives "202403", the
		// same form as ConstantesFormulario.PERIODO, which the combos are seeded from.
		String perTributario = anio+mes;

		// Book code sent with every request. poblarDataInformacionEstadistica uses the same
		// literal for its own queries.
		String codLibro = "080000";

		//Exportacion
		String fechaIni = fechaInicio.getValue() == null?null:fechaInicio.getValue().toString();
		// LocalDate.toString yields the ISO form, e.g. "2024-03-05". An empty picker sends null.
		String fechaFin = this.fechaFin.getValue() == null?null:this.fechaFin.getValue().toString();
		// A blank or whitespace-only RUC becomes null. A filled one is sent trimmed.
		String numRucProveedor =  txtRucProveedor.getText().trim().isEmpty()?null:txtRucProveedor.getText().trim();
		// An empty document-type value becomes null. A missing selection throws here instead.
		String codTipoCDP = cboTipoDocumento.getSelectionModel().getSelectedItem().getValor().isEmpty()?null:cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
		// File and report codes start null. Within this class only exportar fills them in.
		String codTipoArchivo =  null;
		String codTipoReporte = null;

		// Each call replaces the previous request object with a new one.
		request = ReporteEstadisticoRceRequest.builder().numRuc(numRuc)
				.perTributario(perTributario)
				.fechaIni(fechaIni)
				.fechaFin(fechaFin)
				.numRucProveedor(numRucProveedor)
				.codTipoCDP(codTipoCDP)
				.codTipoArchivo(codTipoArchivo)
				.codTipoReporte(codTipoReporte)
				.codLibro(codLibro)
				.build();
	}

	/**
	 * Order matters. limpiar empties the combos, and they must be refilled and selected before the
	 * populate calls, because each of those calls obtenerFiltro, which reads the selected year,
	 * month and document type.
	 */
	public void iniciarInformacion() {
		// Also empties the RUC and date fields, so the reload that follows queries with no
		// supplier or date filter.
		limpiar();    // Limpiando los controles disponibles
		this.cargarComboAnio();
		this.cargarComboMes();
		this.cargarComboTipoDocumento();

		// Only "PEN" and "USD" set the currency note. For any other value the label keeps whatever
		// text it had.
		if (ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
			// For PEN, the note names the currency as SOL rather than printing the code.
			lbMoneda.setText(String.format("(*) Los montos se muestran en %s " +
					"que corresponde a la moneda en que el contribuyente está autorizado a llevar su contabilidad.",
					"SOL"));
		} else if (ConstantesFormulario.CONTABILIDAD.equals("USD")) {
		 // For USD, the code itself is inserted into the note.
		 lbMoneda.setText(String.format("(*) Los montos se muestran en %s que corresponde a la moneda en que el contribuyente está autorizado a llevar su contabilidad.", ConstantesFormulario.CONTABILIDAD));
		}
		// The overall totals use the fixed period constant, not the combo selection. The four
		// detail panels below use the filters.
		this.poblarDataInformacionEstadistica();
		// Each of the four calls rebuilds the request on its own and catches its own errors, so
		// one failing panel does not stop the others from loading.
		this.poblarDataTotalesEstadPorProveedores();
		this.totalesEstadPorCIIUProveedor();
		this.poblarDataTotalesEstadPorProveedoresNotas();
		this.poblarDataTotalesEstadisticosPorDia();
	}

	/**
	 * Lists the current year and the nine years before it, newest first. For example, period
	 * "202403" gives 2024 down to 2015. The current year is then selected.
	 */
	private void cargarComboAnio() {
		// The year comes from the first four characters of the period. A shorter period or
		// non-digits there throw before the combo is filled.
		int yearActual = Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4));
		// The lower bound is exclusive: the loop stops before yearActual - 10, which gives exactly
		// ten years.
		int yearPasados = yearActual - 10;
		List<ComboItem> items = new ArrayList<ComboItem>();
		for (int i = yearActual; i > yearPasados; i--) {
			items.add(new ComboItem(String.valueOf(i), String.valueOf(i)));
		}
		// The loop starts at yearActual, so this match is the first item and is always present.
		ComboItem seleccionar = items.stream().filter(p -> p.getValor().equals(String.valueOf(yearActual))).findFirst()
				.orElse(null);
		// Items are loaded before the selection is made, so the selected item is one of the
		// combo's items.
		Utilitario.poblarComboAnioMesEstadistica(cboAnio, items);
		cboAnio.getSelectionModel().select(seleccionar);
	}

	/**
	 * Selects the month taken from characters 4-5 of the period, e.g. "03" from "202403". If no
	 * month item matches, the selection is null.
	 */
	private void cargarComboMes() {
		// Throws if the period has fewer than six characters.
		String mesSeleccionado = ConstantesFormulario.PERIODO.substring(4, 6);
		ComboItem seleccionar = Utilitario.listaMeses().stream().filter(p -> p.getValor().equals(mesSeleccionado))
				.findFirst().orElse(null);
		Utilitario.poblarComboAnioMesEstadistica(cboMes, Utilitario.listaMeses());
		cboMes.getSelectionModel().select(seleccionar);
	}
	private void cargarComboTipoDocumento() {
		try {
			Utilitario.poblarCombo(cboTipoDocumento, Utilitario.listaTipoDocumentoParaInconsistencias(), true);
		} catch (Exception e) {
			// The error is only logged. If the combo ends up with no selection, the next
			// obtenerFiltro call throws and each panel's catch prints it.
			LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
		}
	}

	/**
	 * Row selection is switched off on every table. Amount and percentage cells parse the string
	 * as a Double and format it with two decimals and grouping, then turn commas into spaces. With
	 * comma grouping, "1234567.891" becomes "1 234 567.89", and a percentage 12.5 becomes
	 * "12.50%". An empty string is shown as blank, but a non-numeric string throws when the cell
	 * renders.
	 */
	private void configureCollumns() {
		// A null selection model turns row selection off, so clicking a row highlights nothing.
		tlvMontoTotal.setSelectionModel(null);
		// String.format with no Locale argument uses the default locale's separators. replace then
		// turns every comma, whatever its role, into a space.
		colMtoTotalCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				!cellData.getValue().getMtoSumTotalCP().isEmpty() ? String
						.format("%,.2f", new Double(cellData.getValue().getMtoSumTotalCP())).replace(",", " ")
						: ""));
		// The count is shown unformatted, with no grouping separators.
		colCantTotalProveedor.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getCntProveedores().toString()));
		tlvCompraProveedor1.setSelectionModel(null);
		// The supplier name is shown as received, without trimming or formatting.
		colRazonCompraProveedor1.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getNomRazonSocialProveedor()));
		colMontoCompraProveedor1.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData
				.getValue().getMtoTotalCPxRazonSocial().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getMtoTotalCPxRazonSocial()))
						.replace(",", " ")
				: ""));
		colPorcentajeCompraProveedor1.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData
				.getValue().getmtoPorcTotalC().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getmtoPorcTotalC())).replace(",", " ")
						.concat("%")
				: ""));
		// The notes table uses the same amount and percentage formatting. Its empty strings come
		// from nulls mapped in totalesEstadPorProveedoresNotas.
		tlvNotaCredito.setSelectionModel(null);
		colRazonNotaCredito.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getNomRazonSocialProveedorxNotas()));
		colMontoNotaCredito.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				!cellData.getValue().getMtoTotalCPxNotasCredDeb().isEmpty()
						? String.format("%,.2f",
								new Double(cellData.getValue().getMtoTotalCPxNotasCredDeb()))
								.replace(",", " ")
						: ""));
		colPorcentajeNotaCredito
				.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoPorcTotalC().isEmpty()
						? String.format("%,.2f", new Double(cellData.getValue().getMtoPorcTotalC()))
								.replace(",", " ").concat("%")
						: ""));
		tlvPorDia.setSelectionModel(null);
		// The day text is shown unchanged, with no date formatting.
		colDia.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDia()));
		colMontoPorDia.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				!cellData.getValue().getMtoTotalCPxDia().isEmpty()
						? String.format("%,.2f", new Double(cellData.getValue().getMtoTotalCPxDia()))
								.replace(",", " ")
						: ""));
		colPorcentajePorDia
				.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getmtoPorcTotalC().isEmpty()
						? String.format("%,.2f", new Double(cellData.getValue().getmtoPorcTotalC()))
								.replace(",", " ").concat("%")
						: ""));
		tlvCiiu.setSelectionModel(null);
		// The CIIU code is shown unchanged.
		colCiiu.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getCIIUproveedor()));
		colMontoCiiu.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				!cellData.getValue().getMtoTotalCPxCIIU().isEmpty()
						? String.format("%,.2f", new Double(cellData.getValue().getMtoTotalCPxCIIU()))
								.replace(",", " ")
						: ""));
		// A percentage of "0" shows as "0.00%"; an empty string shows as blank.
		colPorcentajeCiiu.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getmtoPorcTotalC().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getmtoPorcTotalC())).replace(",", " ")
						.concat("%")
				: ""));
	}

	/**
	 * Wraps the two totals into the single row shown in the summary table. The supplier count must
	 * parse as an int. Errors are logged and rethrown to the caller.
	 */
	private List<InformacionEstadisticaProperty> informacionEstadistica(TotalesEstadisticosResponse total,
			CantidadProveedoresResponse cantidad) throws Exception {
		try {

			// The total stays a string here. Formatting happens later, in the column's value
			// factory.
			String totalEstadisticos = total.getTotales().getMtoSumTotalCP();
			// A null or non-numeric supplier count throws NumberFormatException, which is logged
			// and rethrown.
			Integer cantidadProveedores = Integer.parseInt(cantidad.getTotales().getCntProveedores());

			List<InformacionEstadisticaProperty> lista = new ArrayList<>();
			// This single row is the whole content of the summary table.
			lista.add(new InformacionEstadisticaProperty(totalEstadisticos, cantidadProveedores));

			return lista;
		} catch (Exception e) {
			// Only the message is logged here. poblarDataInformacionEstadistica prints the full
			// stack trace.
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Copies each detail into a row. A null amount or percentage throws here; the exception is
	 * logged and rethrown, and the calling populate method then skips the table and the chart.
	 */
	private List<TotalesEstadPorProveedoresProperty> totalesEstadPorProveedores(List<ReporteEstadisticoResponse> detalles) throws Exception {
		try {
			List<TotalesEstadPorProveedoresProperty> lista = new ArrayList<>();

			// A null list throws before any row is built.
			for(ReporteEstadisticoResponse item:detalles) {

				String razonSocial = item.getNomRazonSocialProveedor();
				BigDecimal monto = item.getMtoTotalCPxRazonSocial();
				BigDecimal porcentaje = item.getMtoPorcTotalC();

				// BigDecimal.toString may use exponent form, e.g. "1E+3". new Double in the cell
				// factory still parses that, giving "1 000.00" where the locale groups with
				// commas.
				lista.add(new TotalesEstadPorProveedoresProperty(razonSocial, monto.toString(), porcentaje.toString()));
			}

			return lista;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Unlike the other builders, null amounts and percentages become empty strings here, and the
	 * cell factories show those as blank.
	 */
	private List<TotalesEstadPorProveedoresNotasProperty> totalesEstadPorProveedoresNotas(List<ReporteEstadisticoResponse> detalles) throws Exception {
		try {

			List<TotalesEstadPorProveedoresNotasProperty> lista = new ArrayList<>();

			for(ReporteEstadisticoResponse item:detalles) {

				String razonSocialNotas = item.getNomRazonSocialProveedor();
				// For notes, the amount is read from the same per-supplier amount field used by
				// the supplier report.
				String montoNotas = item.getMtoTotalCPxRazonSocial() == null?"":item.getMtoTotalCPxRazonSocial().toString();
				String porcentaje = item.getMtoPorcTotalC() == null?"":item.getMtoPorcTotalC().toString();

				// Rows keep response order. The pie chart is built from the same responses, not
				// from these rows.
				lista.add(new TotalesEstadPorProveedoresNotasProperty(razonSocialNotas, montoNotas, porcentaje));
			}

			return lista;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Rows come from the issue date with its daily amount and percentage. Any null amount or
	 * percentage throws and is rethrown.
	 */
	private List<TotalesEstadPorDiaProperty> totalesEstadisticosPorDia(List<ReporteEstadisticoResponse> detalles) throws Exception {

		try {

			List<TotalesEstadPorDiaProperty> lista = new ArrayList<>();

			for(ReporteEstadisticoResponse item:detalles) {

				// The issue date is kept as the response's string, with no date parsing.
				String dia = item.getFecEmision();
				String montoTotal = item.getMtoTotalCPxDia().toString();
				String porcentaje = item.getMtoPorcTotalC().toString();

				// Rows stay in response order. Only the chart dataset sorts by percentage.
				lista.add(new TotalesEstadPorDiaProperty(dia, montoTotal, porcentaje));
			}

			return lista;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Rows come from the supplier CIIU with its amount and percentage. Any null amount or
	 * percentage throws and is rethrown.
	 */
	private List<TotalesEstadPorCIIUProveedorProperty> totalesEstadPorCIIUProveedor(List<ReporteEstadisticoResponse> detalles) throws Exception {

		try {

			List<TotalesEstadPorCIIUProveedorProperty> lista = new ArrayList<>();

			for(ReporteEstadisticoResponse item:detalles) {

				// Two responses with the same CIIU code stay as separate rows here.
				String ciiuProveedor = item.getCiiuProveedor();
				String montoTotal = item.getMtoTotalCPxCIIU().toString();
				String porcentaje = item.getMtoPorcTotalC().toString();

				lista.add(new TotalesEstadPorCIIUProveedorProperty(ciiuProveedor, montoTotal, porcentaje));
			}

			return lista;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	public void poblarDataInformacionEstadistica() {
		try {

			// The table is emptied first, so if a query fails it is left blank instead of showing
			// the previous figures.
			this.filtroTablaInformacionEstadistica(new ArrayList<InformacionEstadisticaProperty>());

			// Uses the RUC stored in IntegradorDesktopApp.numRuc, the same value obtenerFiltro
			// reads for the detail panels.
			String numRuc = IntegradorDesktopApp.numRuc;
			String periodo = ConstantesFormulario.PERIODO;
			String codLibro = "080000";

			// Two separate facade calls. If the first throws, the second is not made and the table
			// stays empty.
			TotalesEstadisticosResponse total = informacionFacade.consultarTotalesEstadisticos(numRuc, periodo, codLibro);
			CantidadProveedoresResponse cantidad = informacionFacade.consultarCantidadProveedores(numRuc, periodo, codLibro);
			List<InformacionEstadisticaProperty> lista = this.informacionEstadistica(total, cantidad);

			this.filtroTablaInformacionEstadistica(lista);

		} catch (Exception e) {
			// Failures are only printed. No alert is shown to the user.
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the request from the filters, queries by supplier, turns export off when there are
	 * no rows, then fills the table and the bar chart. Any exception is printed and the panel
	 * keeps what it had.
	 */
	public void poblarDataTotalesEstadPorProveedores() {
		try {

			this.obtenerFiltro();

			List<ReporteEstadisticoResponse> detalles = informacionFacade.consultarTotalesEstadisticosPorProveedores(request);

			// An empty result turns off the export menu for this panel.
			btnExportarPorProveedor.setDisable(detalles.isEmpty());

			// If building rows throws, the export menu above already reflects the new result,
			// while the table and chart still show the old one.
			List<TotalesEstadPorProveedoresProperty> lista = this.totalesEstadPorProveedores(detalles);

			this.filtroTablaTotalesEstadPorProveedores(lista);
			// The chart is built from the raw responses, which createDatasetPorProveedor sorts by
			// percentage.
			this.showStackedBarFreeChartPorProveedor(detalles);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow for credit and debit notes, feeding the notes pie chart.
	 */
	public void poblarDataTotalesEstadPorProveedoresNotas() {
		try {

			this.obtenerFiltro();

			List<ReporteEstadisticoResponse> detalles = informacionFacade.consultarTotalesEstadisticosPorProveedoresNotas(request);

			this.btnExportarNotaCredito.setDisable(detalles.isEmpty());

			List<TotalesEstadPorProveedoresNotasProperty> lista = this.totalesEstadPorProveedoresNotas(detalles);
			this.filtroTablaTotalesEstadPorProveedoresNotas(lista);
			// A null percentage does not stop the notes table. pieChartNotas then fails after
			// clearing, which leaves the pie empty.
			this.pieChartNotas(detalles);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow per day, feeding the per-day bar chart.
	 */
	public void poblarDataTotalesEstadisticosPorDia() {
		try {

			this.obtenerFiltro();

			List<ReporteEstadisticoResponse> detalles = informacionFacade.consultarTotalesEstadisticosPorDia(request);

			// As in the supplier panel, the export state is set before the rows are built, so it
			// follows the new query even when the steps after it fail.
			this.btnExportarPorDia.setDisable(detalles.isEmpty());

			List<TotalesEstadPorDiaProperty> lista = totalesEstadisticosPorDia(detalles);

			this.filtroTablaTotalesEstadisticosPorDia(lista);
			// The canvas in panePorDia is replaced only if chart creation succeeds. The table
			// above is already updated either way.
			this.showStackedBarFreeChartPorDia(detalles);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow per CIIU, feeding the CIIU pie chart.
	 */
	public void totalesEstadPorCIIUProveedor() {
		try {

			this.obtenerFiltro();

			List<ReporteEstadisticoResponse> detalles = informacionFacade.consultarTotalesEstadisticosPorCIIUProveedor(request);

			this.btnExportarPorCiiu.setDisable(detalles.isEmpty());

			List<TotalesEstadPorCIIUProveedorProperty> lista = totalesEstadPorCIIUProveedor(detalles);
			this.filtroTablaTotalesEstadPorCIIUProveedor(lista);
			// The pie uses the same percentage values as the table's percentage column, with slice
			// labels rounded to whole percents.
			this.pieChartCiiu(detalles);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Swaps in a fresh observable list holding the new rows, so earlier rows never stay behind.
	 * The same pattern is used for the other four tables.
	 */
	private void filtroTablaInformacionEstadistica(List<InformacionEstadisticaProperty> lista) {
		// Points the table at a throwaway empty list first. The field's new list is attached only
		// after it holds all the rows, so the table receives them in one setItems call.
		tlvMontoTotal.setItems(FXCollections.observableArrayList(new ArrayList<InformacionEstadisticaProperty>()));
		informacionEstadistica = FXCollections.observableArrayList();
		informacionEstadistica.addAll(lista);
		tlvMontoTotal.getItems().clear();
		tlvMontoTotal.setItems(informacionEstadistica);
		// refresh rebuilds the visible cells, so the value factories run again on the new rows.
		tlvMontoTotal.refresh();
	}

	private void filtroTablaTotalesEstadPorProveedores(List<TotalesEstadPorProveedoresProperty> lista) {
		tlvCompraProveedor1.setItems(FXCollections.observableArrayList(new ArrayList<TotalesEstadPorProveedoresProperty>()));
		// The field is reassigned, so code still holding the earlier list object no longer sees
		// what the table shows.
		totalesEstadPorProveedores = FXCollections.observableArrayList();
		totalesEstadPorProveedores.addAll(lista);
		tlvCompraProveedor1.getItems().clear();
		tlvCompraProveedor1.setItems(totalesEstadPorProveedores);
		tlvCompraProveedor1.refresh();
	}

	private void filtroTablaTotalesEstadPorProveedoresNotas(List<TotalesEstadPorProveedoresNotasProperty> lista) {
		tlvNotaCredito.setItems(
				FXCollections.observableArrayList(new ArrayList<TotalesEstadPorProveedoresNotasProperty>()));
		totalesEstadPorProveedoresNotas = FXCollections.observableArrayList();
		totalesEstadPorProveedoresNotas.addAll(lista);
		tlvNotaCredito.getItems().clear();
		tlvNotaCredito.setItems(totalesEstadPorProveedoresNotas);
		tlvNotaCredito.refresh();
	}

	private void filtroTablaTotalesEstadisticosPorDia(List<TotalesEstadPorDiaProperty> lista) {
		tlvPorDia.setItems(FXCollections.observableArrayList(new ArrayList<TotalesEstadPorDiaProperty>()));
		totalesEstadisticosPorDia = FXCollections.observableArrayList();
		totalesEstadisticosPorDia.addAll(lista);
		tlvPorDia.getItems().clear();
		tlvPorDia.setItems(totalesEstadisticosPorDia);
		tlvPorDia.refresh();
	}

	private void filtroTablaTotalesEstadPorCIIUProveedor(List<TotalesEstadPorCIIUProveedorProperty> lista) {
		tlvCiiu.setItems(FXCollections.observableArrayList(new ArrayList<TotalesEstadPorCIIUProveedorProperty>()));
		totalesEstadPorCIIUProveedor = FXCollections.observableArrayList();
		totalesEstadPorCIIUProveedor.addAll(lista);
		tlvCiiu.getItems().clear();
		tlvCiiu.setItems(totalesEstadPorCIIUProveedor);
		tlvCiiu.refresh();
	}

	/**
	 * Checks the filters before querying. Year and month must be chosen. The two dates must both
	 * be set or both be empty. Start must not be after end. Both dates must fall in the selected
	 * year-month, and they may be at most 30 days apart. Only then are the four detail panels
	 * reloaded; the summary totals are not reloaded.
	 */
	public void buscar() {
		String anio = cboAnio.getSelectionModel().getSelectedItem().getValor();
		String mes = cboMes.getSelectionModel().getSelectedItem().getValor();
		String rucProveedor = txtRucProveedor.getText();
		// Utilitario.obtenerDate reads each picker. The checks below treat a null result as no
		// date entered.
		Date fechaIni = Utilitario.obtenerDate(fechaInicio);
		Date fechaFina = Utilitario.obtenerDate(fechaFin);
		String tipoDocumento = cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
		
		// Assumes all three combos have a selected item. getValor on a null selection would throw
		// before any of these messages are shown.
		if (anio.isEmpty() && mes.isEmpty() && rucProveedor.isEmpty() && (fechaIni == null) && (fechaFina == null) &&
				tipoDocumento.isEmpty()) {
			// Reached only when the year is empty as well, so with nothing entered this message
			// takes the place of the period message below.
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
					"Debe ingresar al menos un criterio de búsqueda");
			return;
		}
		
		if (anio.isEmpty()) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
					"Debe seleccionar un periodo de RCE");
			return;
		}
		
		if (mes.isEmpty()) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
					"Debe seleccionar un periodo de RCE");
			return;
		}
		
		// Dates are optional but must come as a pair. Focus moves to the missing one.
		if (fechaIni != null && fechaFina == null) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
			fechaFin.requestFocus();
			return;
		} 
		
		if (fechaIni == null && fechaFina != null) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
			fechaInicio.requestFocus();
			return;
		} 
		
		if (fechaFina != null && fechaIni != null) {
			// after is strict, so equal dates pass and a one-day range is allowed.
			if (fechaIni.after(fechaFina)) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
						"La fecha de fin debe ser mayor o igual a la fecha de inicio");
				fechaInicio.requestFocus();
				return;
			}
	
			// Dates are converted in the system time zone, so the year-month compared is the local
			// calendar month of each picked date.
			YearMonth periodoSeleleccionado = YearMonth.of(Integer.parseInt(anio), Integer.parseInt(mes));
			YearMonth fechaInicialYM = YearMonth
					.from(fechaIni.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
			YearMonth fechaFinYM = YearMonth
					.from(fechaFina.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
	
			// The start date must fall in the chosen month. For example, period 2024-03 rejects a
			// start of 2024-02-28.
			if (!periodoSeleleccionado.equals(fechaInicialYM)) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
						"El rango de fechas debe estar dentro del periodo seleccionado para el registro del RCE");
				fechaInicio.requestFocus();
				return;
			}
			// The same rule for the end date. For example, a range of 2024-03-10 to 2024-04-02
			// fails here with focus on the end picker.
			if (!periodoSeleleccionado.equals(fechaFinYM)) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
						"El rango de fechas debe estar dentro del periodo seleccionado para el registro del RCE");
				fechaFin.requestFocus();
				return;
			}
	
			// Converted again for the day count, in the same zone as above, so the day count and
			// the month check agree.
			LocalDate fechaIniLD = fechaIni.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
			LocalDate fechaFinLD = fechaFina.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	
			// The difference counts whole days, excluding the end date. For example, March 1 to
			// March 31 gives 30 and passes, while any longer span inside one month cannot occur.
			long noOfDaysBetween = ChronoUnit.DAYS.between(fechaIniLD, fechaFinLD);
			if (noOfDaysBetween > 30) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
						"El rango máximo de consulta no debe ser mayor a un mes");
				fechaFin.requestFocus();
				return;
			}
		}
		
		// The same detail loads as iniciarInformacion. Each rebuilds the request from the fields
		// just checked.
		this.poblarDataTotalesEstadPorProveedores();
		this.totalesEstadPorCIIUProveedor();
		this.poblarDataTotalesEstadPorProveedoresNotas();
		this.poblarDataTotalesEstadisticosPorDia();
	}

	/**
	 * Clears the combo items as well as their selections, so the combos must be loaded again
	 * before obtenerFiltro or buscar can read them.
	 */
	private void limpiar() {
		cboAnio.getItems().clear();
		cboMes.getItems().clear();
		// With the text cleared, obtenerFiltro sends a null supplier RUC.
		txtRucProveedor.clear();
		// Null picker values make obtenerFiltro send null dates.
		fechaInicio.setValue(null);
		fechaFin.setValue(null);
		cboTipoDocumento.getItems().clear();
	}

	private void textLimiter() {

		// Limits the supplier RUC field to 11 digits; the limiter name suggests digits only.
		Utilitario.addTextLimiterEntero(txtRucProveedor, 11);

	}

	// ==== PANE
	private void showStackedBarFreeChartPorDia(List<ReporteEstadisticoResponse> detalles) {
		// A failure while building the chart is printed, and the pane keeps its previous canvas,
		// because the old canvas is removed only after the new one is ready.
		try {

			CategoryDataset dataset = createDatasetPorDia(detalles);
			JFreeChart chart = stackedBarFreeChartPorDia(dataset);
			// ChartViewer supplies the canvas. Only that canvas is added to the pane.
			ChartViewer viewer = new ChartViewer(chart);
			ChartCanvas canvas = viewer.getCanvas();

			// Removing the zoom handler stops mouse drags from zooming the chart.
			canvas.removeMouseHandler(canvas.getMouseHandler("zoom"));
			// Binding both sizes makes the canvas follow the pane's size when the pane is resized.
			canvas.heightProperty().bind(panePorDia.heightProperty());
			canvas.widthProperty().bind(panePorDia.widthProperty());

			// Any earlier chart canvas is removed first, so repeated loads do not stack charts on
			// top of each other.
			panePorDia.getChildren().removeIf(n -> n instanceof ChartCanvas);
			panePorDia.getChildren().add(canvas);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps for the supplier chart, which is placed in paneCompraProveedor.
	 */
	private void showStackedBarFreeChartPorProveedor(List<ReporteEstadisticoResponse> detalles) {
		try {
			CategoryDataset dataset = createDatasetPorProveedor(detalles);
			JFreeChart chart = stackedBarFreeChartPorProveedor(dataset);
			ChartViewer viewer = new ChartViewer(chart);
			ChartCanvas canvas = viewer.getCanvas();

			canvas.removeMouseHandler(canvas.getMouseHandler("zoom"));
			canvas.heightProperty().bind(paneCompraProveedor.heightProperty());
			canvas.widthProperty().bind(paneCompraProveedor.widthProperty());

			paneCompraProveedor.getChildren().removeIf(n -> n instanceof ChartCanvas);
			paneCompraProveedor.getChildren().add(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every dataset row becomes its own series stacked in a single bar. Each series gets a label
	 * showing its value ({3}) as a percent and a color by index. The series legend is hidden.
	 */
	private JFreeChart stackedBarFreeChartPorDia(final CategoryDataset dataset) {
		try {

			// Null axis labels give the chart a title but no category or value axis captions.
			final JFreeChart chart = ChartFactory.createStackedBarChart("COMPRAS POR DIA", null, null, dataset);

			final CategoryPlot plot = (CategoryPlot) chart.getPlot();

			plot.setBackgroundPaint(Color.WHITE);
			plot.setRangeGridlinePaint(Color.DARK_GRAY);

			final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
			// Integer tick units keep the value-axis labels to whole numbers, e.g. 0, 20, 40
			// rather than 12.5.
			rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

			final StackedBarRenderer stackedbarrenderer = (StackedBarRenderer) plot.getRenderer();
			stackedbarrenderer.setDefaultSeriesVisibleInLegend(false);
			// Bars are drawn without outlines, so stacked segments meet with no border between
			// them.
			stackedbarrenderer.setDrawBarOutline(false);

			// Dataset rows are the series. After the ascending sort, index 0 is the smallest
			// share.
			for (int i = 0; i < dataset.getRowCount(); i++) {

				stackedbarrenderer.setSeriesItemLabelsVisible(i, true);
				stackedbarrenderer.setSeriesItemLabelGenerator(i,
						new StandardCategoryItemLabelGenerator("{3}", NumberFormat.getPercentInstance()));
				plot.getRenderer().setSeriesPaint(i, colorSerie(i));

			}

			// The legend is still created but lists no series, because they were hidden above.
			// Only its frame is removed.
			chart.getLegend().setFrame(BlockBorder.NONE);

			return chart;

		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown, so showStackedBarFreeChartPorDia skips placing a new chart.
			throw e;
		}
	}

	/**
	 * Same setup as the per-day chart, titled by supplier.
	 */
	private JFreeChart stackedBarFreeChartPorProveedor(final CategoryDataset dataset) {
		try {
			final JFreeChart chart = ChartFactory.createStackedBarChart("COMPRAS POR PROVEEDORES", null, null, // dominio
																												// x
					dataset);

			final CategoryPlot plot = (CategoryPlot) chart.getPlot();

			plot.setBackgroundPaint(Color.WHITE);
			plot.setRangeGridlinePaint(Color.DARK_GRAY);

			final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
			rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

			final StackedBarRenderer stackedbarrenderer = (StackedBarRenderer) plot.getRenderer();

			stackedbarrenderer.setDefaultSeriesVisibleInLegend(false);

			stackedbarrenderer.setDrawBarOutline(false);

			// The series count equals the number of distinct supplier names, because duplicate
			// names share one series.
			for (int i = 0; i < dataset.getRowCount(); i++) {

				stackedbarrenderer.setSeriesItemLabelsVisible(i, true);

				stackedbarrenderer.setSeriesItemLabelGenerator(i,
						new StandardCategoryItemLabelGenerator("{3}", NumberFormat.getPercentInstance()));

				plot.getRenderer().setSeriesPaint(i, colorSerie(i));
			}

			chart.getLegend().setFrame(BlockBorder.NONE);

			return chart;

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * The first five series have fixed colors. Every series from index 5 on shares the same
	 * purple.
	 */
	private static Color colorSerie(int indexSerie) {
		try {
			Color color = null;

			// The index follows the dataset row order. With the ascending sort, the smallest share
			// takes the first color.
			switch (indexSerie) {
			case 0:
				color = new Color(80, 91, 247);
				break;
			case 1:
				color = new Color(23, 186, 255);
				break;
			case 2:
				color = new Color(253, 199, 73);
				break;
			case 3:
				color = new Color(212, 240, 245);
				break;
			case 4:
				color = new Color(227, 231, 232);
				break;
			default:
				color = new Color(119, 0, 255);
				break;
			}

			return color;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Rows are sorted by ascending percentage, so the smallest share is stacked first, at the
	 * bottom. Each row is a series keyed by issue date under one empty category, which gives one
	 * stacked bar. A null percentage makes the sort throw. Reusing a date as a key overwrites the
	 * earlier value.
	 */
	private static CategoryDataset createDatasetPorDia(List<ReporteEstadisticoResponse> detalles) {
		try {

			final DefaultCategoryDataset dataset = new DefaultCategoryDataset();

			// Sorting builds a new list that is assigned to the parameter only, so the caller's
			// list keeps its order. BigDecimal ordering ignores scale, and the stable sort keeps
			// response order for equal shares.
			detalles = detalles.stream().sorted(Comparator.comparing(ReporteEstadisticoResponse::getMtoPorcTotalC)).collect(Collectors.toList());
			
			for(ReporteEstadisticoResponse item:detalles)
				dataset.addValue(item.getMtoPorcTotalC(), item.getFecEmision(), "");

			return dataset;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Same as the per-day dataset but keyed by supplier name, so two rows with the same name
	 * collapse into one series.
	 */
	private static CategoryDataset createDatasetPorProveedor(List<ReporteEstadisticoResponse> detalles) {
		try {
			
			final DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			
			detalles = detalles.stream().sorted(Comparator.comparing(ReporteEstadisticoResponse::getMtoPorcTotalC)).collect(Collectors.toList());

			// Row keys are supplier names. They become the chart series and receive their colors
			// in this sorted order.
			for(ReporteEstadisticoResponse item:detalles)
				dataset.addValue(item.getMtoPorcTotalC(), item.getNomRazonSocialProveedor(), "");

			return dataset;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

//+ PieChart
	public void pieChartCiiu(List<ReporteEstadisticoResponse> detalles) {
		try {

			// Cleared first, so if the loop below fails the pie stays empty rather than showing
			// old slices.
			clearDataPieChartCiiu();
			List<PieChart.Data> data = new ArrayList<PieChart.Data>();

			// The slice label rounds half up to a whole percent, so 12.5 becomes "13%" and 12.4
			// becomes "12%". The slice size uses the unrounded value relative to the sum of all
			// slices, and two equal shares get the same label.
			for(ReporteEstadisticoResponse item:detalles)
				data.add(new PieChart.Data(String.format("%.0f%%", item.getMtoPorcTotalC().doubleValue()), item.getMtoPorcTotalC().doubleValue()));

			// Data is added as one batch, so the slices appear in response order.
			pieChartCiiu.getData().addAll(data);
			// Tooltips are installed after the data is added, because a slice's node exists only
			// once the data belongs to a chart.
			pieChartCiiu.getData().forEach(this::installTooltip);
			// Short label lines keep the percentage labels close to their slices.
			pieChartCiiu.setLabelLineLength(5.0);
			pieChartCiiu.setLabelsVisible(true);
			

		} catch (Exception e) {
			// Unlike the row builders, pie errors are logged and not rethrown, so the caller's
			// panel update is already complete.
			LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
			e.printStackTrace();
		}
	}

	/**
	 * Same as the CIIU pie, for the notes data.
	 */
	public void pieChartNotas(List<ReporteEstadisticoResponse> detalles) {
		try {

			// Cleared first, as in pieChartCiiu. A notes row with a null percentage, which the
			// notes table accepts, makes this loop throw and leaves the pie empty.
			clearDataPieChartNotaCredito();

			List<PieChart.Data> data = new ArrayList<PieChart.Data>();

			for(ReporteEstadisticoResponse item:detalles)
				data.add(new PieChart.Data(String.format("%.0f%%", item.getMtoPorcTotalC().doubleValue()), item.getMtoPorcTotalC().doubleValue()));

			pieChartNotaCredito.getData().addAll(data);
			pieChartNotaCredito.getData().forEach(this::installTooltip);
			pieChartNotaCredito.setLabelLineLength(5.0);
			pieChartNotaCredito.setLabelsVisible(true);

		} catch (Exception e) {
			LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
			e.printStackTrace();
		}
	}

	/**
	 * Shows the slice name, which is its percentage label, as a styled tooltip on the slice node.
	 */
	public void installTooltip(final PieChart.Data d) {
		// The name equals the rounded percentage label given to the slice when it was created.
		String msg = d.getName();
		Tooltip tt = new Tooltip(msg);
		tt.setStyle("-fx-background-color: gray; -fx-text-fill: whitesmoke;" + "-fx-font-size: 14px;");
		// d.getNode() must already exist. Both callers install tooltips only after adding the data
		// to a pie chart.
		Tooltip.install(d.getNode(), tt);
	}

	public void clearDataPieChartCiiu() {

		// Called at the start of pieChartCiiu, so slices from a previous query do not remain.
		pieChartCiiu.getData().clear();

	}

	public void clearDataPieChartNotaCredito() {

		// Called at the start of pieChartNotas, for the same reason.
		pieChartNotaCredito.getData().clear();

	}

	/// CELLFACTORY
	private static void copiarTextoCelda(String texto) {
		// Empty cells pass a null item, so nothing is copied and the clipboard keeps its content.
		if (texto != null) {
			Clipboard clipboard = Clipboard.getSystemClipboard();
			ClipboardContent content = new ClipboardContent();
			content.putString(texto);
			// setContent replaces whatever the system clipboard held with this plain string.
			clipboard.setContent(content);
		}
	}

	/**
	 * Assigns a factory to each column: centred text or right-aligned amounts, black on white,
	 * with a "Copiar" context menu.
	 */
	public void ColorNegroText() {

		// Each column gets the callback whose row type matches its table, because the generics
		// need one callback per row type. Amount columns take the right-aligned variants; names,
		// counts, days, codes and percentages are centred.
		colMtoTotalCompras.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
		colCantTotalProveedor.setCellFactory(TEXTO_NEGRO_COLOR1);
		colRazonCompraProveedor1.setCellFactory(TEXTO_NEGRO_COLOR2);
		colMontoCompraProveedor1.setCellFactory(TEXTO_NEGRO_COLOR2_RIGHT);
		colPorcentajeCompraProveedor1.setCellFactory(TEXTO_NEGRO_COLOR2);
		colRazonNotaCredito.setCellFactory(TEXTO_NEGRO_COLOR3);
		colMontoNotaCredito.setCellFactory(TEXTO_NEGRO_COLOR3_RIGHT);
		colPorcentajeNotaCredito.setCellFactory(TEXTO_NEGRO_COLOR3);
		colCiiu.setCellFactory(TEXTO_NEGRO_COLOR4);
		colMontoCiiu.setCellFactory(TEXTO_NEGRO_COLOR4_RIGHT);
		colPorcentajeCiiu.setCellFactory(TEXTO_NEGRO_COLOR4);
		colDia.setCellFactory(TEXTO_NEGRO_COLOR5);
		colMontoPorDia.setCellFactory(TEXTO_NEGRO_COLOR5_RIGHT);
		colPorcentajePorDia.setCellFactory(TEXTO_NEGRO_COLOR5);

	}

	/**
	 * Each call builds a new cell with its own context menu. The style is applied when the cell
	 * has content, and also when it is empty with a null item, so blank rows keep the grid look.
	 * The menu is attached only to cells that are not empty.
	 */
	public static final Callback<TableColumn<InformacionEstadisticaProperty, String>, TableCell<InformacionEstadisticaProperty, String>> TEXTO_NEGRO_COLOR_RIGHT = new Callback<>() {
		@Override
		public TableCell<InformacionEstadisticaProperty, String> call(
				TableColumn<InformacionEstadisticaProperty, String> param) {
			// A new anonymous cell is made per call, so the context menu and its item belong to
			// one cell only.
			TableCell<InformacionEstadisticaProperty, String> tableCell = new TableCell<>() {

				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				{
					// getItem is read when the menu is clicked. After the cell is reused for
					// another row, it copies that row's text.
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}

				@Override
				protected void updateItem(String item, boolean empty) {
					// super.updateItem must run first, so the cell's item and empty state are
					// current before they are read.
					super.updateItem(item, empty);
					// Empty cells get the style but no context menu, so there is nothing to copy
					// from blank rows.
					if (!empty || item == null) {
						setText(item);
						setStyle(
								"-fx-font-family: system; "+
								"-fx-text-fill: black; "+
								"-fx-border-color: #ccc; "+
								"-fx-background-color: WHITE; "+
								"-fx-alignment: CENTER_RIGHT;");
						// Passing null to empty cells removes any menu left over from a row the
						// cell showed before.
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Centred variant for the summary table, used for the supplier count.
	 */
	public static final Callback<TableColumn<InformacionEstadisticaProperty, String>, TableCell<InformacionEstadisticaProperty, String>> TEXTO_NEGRO_COLOR1 = new Callback<>() {
		@Override
		public TableCell<InformacionEstadisticaProperty, String> call(
				TableColumn<InformacionEstadisticaProperty, String> param) {
			TableCell<InformacionEstadisticaProperty, String> tableCell = new TableCell<>() {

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
					if (!empty || item == null) {
						setText(item);
						// The same style as the right-aligned variant, except for the centre
						// alignment.
						setStyle(
								"-fx-font-family: system; " +
								"-fx-text-fill: black; " +
								"-fx-border-color: #ccc; " +
								"-fx-background-color: WHITE; " +
								"-fx-alignment: center;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Centred variant for the supplier table's name and percentage columns.
	 */
	public static final Callback<TableColumn<TotalesEstadPorProveedoresProperty, String>, TableCell<TotalesEstadPorProveedoresProperty, String>> TEXTO_NEGRO_COLOR2 = new Callback<>() {
		@Override
		public TableCell<TotalesEstadPorProveedoresProperty, String> call(
				TableColumn<TotalesEstadPorProveedoresProperty, String> param) {
			TableCell<TotalesEstadPorProveedoresProperty, String> tableCell = new TableCell<>() {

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
					if (!empty || item == null) {
						// A non-empty row can still carry a null name. setText(null) then shows
						// nothing, and copying does nothing.
						setText(item);
						setStyle("-fx-font-family: system; "+
								"-fx-text-fill: black;"+
								"-fx-border-color: #ccc; "+
								"-fx-background-color: WHITE; "+
								"-fx-alignment: center;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Right-aligned variant for supplier amounts.
	 */
	public static final Callback<TableColumn<TotalesEstadPorProveedoresProperty, String>, TableCell<TotalesEstadPorProveedoresProperty, String>> TEXTO_NEGRO_COLOR2_RIGHT = new Callback<>() {
		@Override
		public TableCell<TotalesEstadPorProveedoresProperty, String> call(
				TableColumn<TotalesEstadPorProveedoresProperty, String> param) {
			TableCell<TotalesEstadPorProveedoresProperty, String> tableCell = new TableCell<>() {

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
					if (!empty || item == null) {
						setText(item);
						setStyle(
								"-fx-font-family: system; "+
								"-fx-text-fill: black; "+
								"-fx-border-color: #ccc; "+
								"-fx-background-color: WHITE; "+
								"-fx-alignment: CENTER_RIGHT;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Centred variant for the notes table's name and percentage columns.
	 */
	public static final Callback<TableColumn<TotalesEstadPorProveedoresNotasProperty, String>, TableCell<TotalesEstadPorProveedoresNotasProperty, String>> TEXTO_NEGRO_COLOR3 = new Callback<>() {
		@Override
		public TableCell<TotalesEstadPorProveedoresNotasProperty, String> call(
				TableColumn<TotalesEstadPorProveedoresNotasProperty, String> param) {
			TableCell<TotalesEstadPorProveedoresNotasProperty, String> tableCell = new TableCell<>() {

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
					if (!empty || item == null) {
						setText(item);
						setStyle("-fx-font-family: system; "+
								"-fx-text-fill: black;"+
								"-fx-border-color: #ccc; "+
								"-fx-background-color: WHITE; "+
								"-fx-alignment: center;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Right-aligned variant for the notes amount column.
	 */
	public static final Callback<TableColumn<TotalesEstadPorProveedoresNotasProperty, String>, TableCell<TotalesEstadPorProveedoresNotasProperty, String>> TEXTO_NEGRO_COLOR3_RIGHT = new Callback<>() {
		@Override
		public TableCell<TotalesEstadPorProveedoresNotasProperty, String> call(
				TableColumn<TotalesEstadPorProveedoresNotasProperty, String> param) {
			TableCell<TotalesEstadPorProveedoresNotasProperty, String> tableCell = new TableCell<>() {

				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				{
					// A blank amount, from a null in the response, is an empty string rather than
					// null, so copying it puts an empty string on the clipboard.
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}

				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					if (!empty || item == null) {
						setText(item);
						setStyle(
								"-fx-font-family: system; "+
								"-fx-text-fill: black; "+
								"-fx-border-color: #ccc; "+
								"-fx-background-color: WHITE; "+
								"-fx-alignment: CENTER_RIGHT;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Centred variant for the CIIU code and percentage columns.
	 */
	public static final Callback<TableColumn<TotalesEstadPorCIIUProveedorProperty, String>, TableCell<TotalesEstadPorCIIUProveedorProperty, String>> TEXTO_NEGRO_COLOR4 = new Callback<>() {
		@Override
		public TableCell<TotalesEstadPorCIIUProveedorProperty, String> call(
				TableColumn<TotalesEstadPorCIIUProveedorProperty, String> param) {
			TableCell<TotalesEstadPorCIIUProveedorProperty, String> tableCell = new TableCell<>() {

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
					if (!empty || item == null) {
						setText(item);
						setStyle("-fx-font-family: system; "+
								"-fx-text-fill: black;"+
								"-fx-border-color: #ccc; "+
								"-fx-background-color: WHITE; "+
								"-fx-alignment: center;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Right-aligned variant for CIIU amounts.
	 */
	public static final Callback<TableColumn<TotalesEstadPorCIIUProveedorProperty, String>, TableCell<TotalesEstadPorCIIUProveedorProperty, String>> TEXTO_NEGRO_COLOR4_RIGHT = new Callback<>() {
		@Override
		public TableCell<TotalesEstadPorCIIUProveedorProperty, String> call(
				TableColumn<TotalesEstadPorCIIUProveedorProperty, String> param) {
			TableCell<TotalesEstadPorCIIUProveedorProperty, String> tableCell = new TableCell<>() {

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
					if (!empty || item == null) {
						setText(item);
						setStyle(
								"-fx-font-family: system; "+
								"-fx-text-fill: black; "+
								"-fx-border-color: #ccc; "+
								"-fx-background-color: WHITE; "+
								"-fx-alignment: CENTER_RIGHT;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Centred variant for the per-day date and percentage columns.
	 */
	public static final Callback<TableColumn<TotalesEstadPorDiaProperty, String>, TableCell<TotalesEstadPorDiaProperty, String>> TEXTO_NEGRO_COLOR5 = new Callback<>() {
		@Override
		public TableCell<TotalesEstadPorDiaProperty, String> call(
				TableColumn<TotalesEstadPorDiaProperty, String> param) {
			TableCell<TotalesEstadPorDiaProperty, String> tableCell = new TableCell<>() {

				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				{
					// Copies the day text exactly as it is displayed.
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}

				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					if (!empty || item == null) {
						setText(item);
						setStyle("-fx-font-family: system; "+
								"-fx-text-fill: black;"+
								"-fx-border-color: #ccc; "+
								"-fx-background-color: WHITE; "+
								"-fx-alignment: center;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Right-aligned variant for per-day amounts.
	 */
	public static final Callback<TableColumn<TotalesEstadPorDiaProperty, String>, TableCell<TotalesEstadPorDiaProperty, String>> TEXTO_NEGRO_COLOR5_RIGHT = new Callback<>() {
		@Override
		public TableCell<TotalesEstadPorDiaProperty, String> call(
				TableColumn<TotalesEstadPorDiaProperty, String> param) {
			TableCell<TotalesEstadPorDiaProperty, String> tableCell = new TableCell<>() {

				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				{
					// Copies the formatted amount as displayed, with spaces as grouping and two
					// decimals, not the raw number from the response.
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}

				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					if (!empty || item == null) {
						setText(item);
						setStyle(
								"-fx-font-family: system; "+
								"-fx-text-fill: black; "+
								"-fx-border-color: #ccc; "+
								"-fx-background-color: WHITE; "+
								"-fx-alignment: CENTER_RIGHT;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

}
