/*
 * Shows a paginated table of summary rows, one per document type plus a TOTAL row, for the
 * taxpayer number and period held app-wide, draws two doughnut charts of count and amount totals,
 * and exports the summary to TXT or CSV. buscarResumen and iniciarResumen fetch the summary
 * through ResumenFacade and cache it in resumen; pageNext re-slices that cached response whenever
 * the pager index changes, so a fetch must come first. initPaginator keeps the pager, the range
 * label and the export button in step with the row count. ROWS_PER_PAGE is read from cmbMostrar on
 * each fetch and then drives both slicing and page counts.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DashboardResumenCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ResumenFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.DoughnutChart;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ResumenRCEProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorTabResumenExcluido extends ControladorFormularioMIGE_RCE {
	
	private static final Logger LOGGER =  Logger.getLogger(ControladorTabResumenExcluido.class);

	/**
	 * Shared registry through which other controllers reach this one; initialize registers this
	 * instance there.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	private ResumenFacade resumenFacade = ResumenFacade.getInstance();
	
	@FXML
	private TableView<ResumenRCEProperty> tvResumen;
	@FXML
	private TableColumn<ResumenRCEProperty, String> colTipoDocu;
	@FXML
	private TableColumn<ResumenRCEProperty, String> colTotalDocu;
	@FXML
	private TableColumn<ResumenRCEProperty, String> colBiDg;
	@FXML
	private TableColumn<ResumenRCEProperty, String> colIgvDg;
	@FXML
	private TableColumn<ResumenRCEProperty, String> colBiDgng;
	@FXML
	private TableColumn<ResumenRCEProperty, String> colIgvDgng;
	@FXML
	private TableColumn<ResumenRCEProperty, String> colBiDng;
	@FXML
	private TableColumn<ResumenRCEProperty, String> colIgvDng;
	@FXML
	private TableColumn<ResumenRCEProperty, String> colValorNg;
	@FXML
	private TableColumn<ResumenRCEProperty, String> colIsc;
	@FXML
	private TableColumn<ResumenRCEProperty, String> colIcbper;
	@FXML
	private TableColumn<ResumenRCEProperty, String> colOtros;
	@FXML
	private TableColumn<ResumenRCEProperty, String> colTotalCp;
	@FXML
	private Pagination paginador;
	/**
	 * Backing list for tvResumen; fillTableRCE replaces it with a new list on every refresh.
	 */
	private ObservableList<ResumenRCEProperty> resumenRCE = FXCollections.observableArrayList();
	@FXML
	private Label lblTotalCant;
	@FXML
	private Label lblTotalMto;
	@FXML
	private Label lblCantCP1;
	@FXML
	private MenuButton btnExportar;
	@FXML
	private MenuItem crearArchivoTxt;
	@FXML
	private MenuItem crearArchivoCsv;
	@FXML
	private ComboBox<ComboItem> cmbMostrar;
	@FXML
	private VBox vbChartCantidad;
	@FXML
	private VBox vbChartMonto;
	
	/**
	 * Last response fetched by buscarResumen or iniciarResumen; pageNext reads it without fetching
	 * again, and dataResumenCP removes entries from its registros in place.
	 */
	private ResumenResponse resumen;
	
	/**
	 * Starts at 10 but is overwritten with the selected cmbMostrar value on each fetch, so paging
	 * uses whatever size was chosen at the last search.
	 */
	int ROWS_PER_PAGE = 10; 
	/**
	 * Passed as the file type for CSV export; 0 selects TXT.
	 */
	public static final int UNO = 1;
	/**
	 * Index of the first row of the current page, e.g. page 2 with 10 rows per page gives 20.
	 */
	int cantInicial = 0;
	String numRuc ="", perPeriodoTributario="";
	
	/**
	 * Registers with the dispatcher only if no instance is registered yet, so the first controller
	 * created stays registered. Columns get value factories before cell factories, and the combo
	 * is populated before its action handler is attached.
	 */
	public void initialize(URL url, ResourceBundle rb) {
		if (controllers.getControladorTabResumenExcluido() == null)
			controllers.setControladorTabResumenExcluido(this);
		configureCollumns();
		cargarCombos();
		CopiarTextoResumen();
		crearArchivoTxt.setOnAction(event -> exportarResumen(0));
		crearArchivoCsv.setOnAction(event -> exportarResumen(UNO));
		cmbMostrar.setOnAction(event -> buscarResumen(0));
		// Fires on any page index change, including the setCurrentPageIndex call inside
		// initPaginator; that nested call passes the same index, so it does not fire again.
		// Exceptions from pageNext are printed here instead of propagating.
		paginador.currentPageIndexProperty().addListener((ObservableValue<? extends Number> observable, Number oldValue,
				Number newValue) -> {
			try {
				pageNext(newValue.intValue());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		});
	}
	
	/**
	 * Any tipoArchivo other than 0 produces the CSV message. The confirmation appears only if the
	 * facade call returns without throwing; otherwise the exception is printed and nothing is
	 * shown.
	 */
	private void exportarResumen(int tipoArchivo) {
		try {
			String msg = tipoArchivo == 0 ? "Archivo TXT generado satisfactoriamente"
					: "Archivo CSV generado satisfactoriamente";
			// Uses the app-wide taxpayer number and period with the same fixed codes passed by the
			// listing calls, so the export matches the table.
			resumenFacade.exportResumenCP(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, "080400", "3", tipoArchivo);
			Utilitario.mostrarMensajeAlerta(lblCantCP1.getScene(), "MENSAJE DE CONFIRMACIÓN", null, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears the table first, then fetches fresh data, slices out the requested page and appends
	 * the TOTAL row. Any failure, including a missing combo selection, is logged and leaves the
	 * cleared table in place.
	 */
	public void buscarResumen(int page){
		try {
			limpiarResumen();
			ROWS_PER_PAGE = Integer.parseInt(cmbMostrar.getSelectionModel().getSelectedItem().getValor());
			numRuc = IntegradorDesktopApp.numRuc;
			perPeriodoTributario = ConstantesFormulario.PERIODO;
			resumen = resumenFacade.listaResumenRCE(numRuc, perPeriodoTributario, "080400", "3");
			List<ResumenRCEProperty> listaCP = dataResumenCP(resumen);
			ResumenRCEProperty resumenConsolidado = dataResumenConsolidado(resumen);
			// With an empty list the start stays 0, so skip and limit yield an empty page.
			cantInicial = (listaCP.size() == 0) ? 0 : (page * ROWS_PER_PAGE);
			List<ResumenRCEProperty> listaFiltrada = listaCP.stream().skip(cantInicial).limit(ROWS_PER_PAGE).collect(Collectors.toList());
			initPaginator(page, listaCP.size());
			// The TOTAL row is appended to every non-empty page, so the table shows up to
			// ROWS_PER_PAGE + 1 rows; an empty page gets no TOTAL row.
			if(!listaFiltrada.isEmpty())
				listaFiltrada.add(resumenConsolidado);
			fillTableRCE(listaFiltrada);
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
		}
	}
	
	/**
	 * Computes the 1-based range for the label and the page count. Example with 10 rows per page
	 * and 23 rows: page 1 gives inicio 11, acumulado 20, fin 20 and ceil(2.3) = 3 pages; page 2
	 * gives inicio 21 and fin 23 because acumulado 30 exceeds the total.
	 */
	public void initPaginator(int paginaActual, int totalFilas) { 
		int filas = totalFilas;
		// Zero rows yield inicio 0, and fin also ends as 0, so the label reads "del 0 al 0".
		int inicio = (totalFilas == 0) ? (totalFilas) : paginaActual * ROWS_PER_PAGE + 1;
		int acumulado = (paginaActual + 1) * ROWS_PER_PAGE;
		int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
		int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGE));
		paginador.setPageCount(totalPage);
		paginador.setCurrentPageIndex(paginaActual);
		lblCantCP1.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
		// Export is enabled and the pager shown only when at least one row exists.
		if(filas > 0) {
			btnExportar.setDisable(false);
			paginador.setVisible(true);
		}else {
			btnExportar.setDisable(true);
			paginador.setVisible(false);
		}
	}
	
	/**
	 * Setting a fresh empty list, clearing it and then installing a new observable list ensures
	 * the table drops all previous rows before showing the new ones.
	 */
	private void fillTableRCE(final List<ResumenRCEProperty> lista) {
		tvResumen.setItems(FXCollections.observableArrayList(new ArrayList<ResumenRCEProperty>()));
		resumenRCE = FXCollections.observableArrayList();
		resumenRCE.addAll(lista);
		tvResumen.getItems().clear();
		tvResumen.setItems(resumenRCE);
		tvResumen.refresh();
	}
	
	/**
	 * Drops records with fewer than one document from the response itself before converting, so
	 * later calls on the same response, and dataResumenConsolidado, see the filtered list. Each
	 * amount is turned into text with toString, and the column factories parse it back to a number
	 * for display.
	 */
	private ObservableList<ResumenRCEProperty> dataResumenCP(ResumenResponse resumen) throws Exception {
		try {
		ObservableList<ResumenRCEProperty> lista = FXCollections.observableArrayList();
		resumen.getRegistros().removeIf(p -> p.getCntDocumentos() < 1);
		for (ResumenResponse.Registro data : resumen.getRegistros()) {
			// The type label joins code and description with " - ", e.g. code 01 with its
			// description becomes "01 - " followed by that description.
			ResumenRCEProperty item = new ResumenRCEProperty(data.getCodTipoCDP() + " - " + data.getDesCodTipoCDP(),
															String.valueOf(data.getCntDocumentos()), 
															data.getMtoBIGravadoDG().toString(), 
															data.getMtoIgvIpmDG().toString(), 
															data.getMtoBiGravadoDGNG().toString(),
															data.getMtoIgvIpmDGNG().toString(), 
															data.getMtoBiGravadoDNG().toString(), 
															data.getMtoIgvIpmDNG().toString(), 
															data.getMtoValorAdqNG().toString(),
															data.getMtoISC().toString(), 
															data.getMtoIcbper().toString(), 
															data.getMtoOtrosTrib().toString(), 
															data.getMtoTotalCP().toString());
			lista.add(item);
		}
		return lista;
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Returns null when no records remain after dataResumenCP's filtering; callers add it only to
	 * non-empty pages, which exist only when records remain. The document count is summed from the
	 * remaining records, while every amount is taken as-is from the response totals rather than
	 * recomputed.
	 */
	private ResumenRCEProperty dataResumenConsolidado(ResumenResponse resumen) throws Exception {
		try {
		ResumenRCEProperty obj = null;
		if (!resumen.getRegistros().isEmpty()) {
			ResumenResponse.Totales data = resumen.getTotales();
			int totalCantDoc = resumen.getRegistros().stream().collect(Collectors.summingInt(o -> o.getCntDocumentos()));
			// The Otros column here comes from getMtoOtrosTribCargos, whereas per-row entries use
			// getMtoOtrosTrib.
			obj = new ResumenRCEProperty("TOTAL", String.valueOf(totalCantDoc), data.getMtoBIGravadoDG().toString(),
					data.getMtoIgvIpmDG().toString(), data.getMtoBiGravadoDGNG().toString(),
					data.getMtoIgvIpmDGNG().toString(), data.getMtoBiGravadoDNG().toString(),
					data.getMtoIgvIpmDNG().toString(), data.getMtoValorAdqNG().toString(),
					data.getMtoISC().toString(), data.getMtoIcbper().toString(), data.getMtoOtrosTribCargos().toString(),
					data.getMtoTotalCP().toString());
		}
		return obj;
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	private void cargarCombos() {
		try {
			Utilitario.poblarComboMostrar(cmbMostrar, Utilitario.listaMostrar());
		} catch (Exception e) {
			LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
		}
	}
	
	/**
	 * Removing the selection model prevents row selection. Every amount column formats its text
	 * with two decimals and default-locale grouping, then turns commas into spaces: with comma
	 * grouping, "1234567.5" becomes "1,234,567.50" and then "1 234 567.50". An empty string stays
	 * empty, and any non-numeric text makes the Double parse throw.
	 */
	private void configureCollumns() {
		tvResumen.setSelectionModel(null);
		colTipoDocu.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColTipoDocu()));
		colTotalDocu.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColTotalDocu()));
		colBiDg.setCellValueFactory(cellData ->
		new SimpleObjectProperty<String>((!cellData.getValue().getColBiDg().isEmpty()? String.format("%,.2f", new Double(cellData.getValue().getColBiDg())).replace(",", " "): "")));
		colIgvDg.setCellValueFactory(cellData -> 
		new SimpleObjectProperty<String>((!cellData.getValue().getColIgvDg().isEmpty()? String.format("%,.2f", new Double(cellData.getValue().getColIgvDg())).replace(",", " "): "")));
		colBiDgng.setCellValueFactory(cellData -> 
		new SimpleObjectProperty<String>((!cellData.getValue().getColBiDgng().isEmpty()? String.format("%,.2f", new Double(cellData.getValue().getColBiDgng())).replace(",", " "): "")));
		colIgvDgng.setCellValueFactory(cellData -> 
		new SimpleObjectProperty<String>((!cellData.getValue().getColIgvDgng().isEmpty()? String.format("%,.2f", new Double(cellData.getValue().getColIgvDgng())).replace(",", " "): "")));
		colBiDng.setCellValueFactory(cellData -> 
		new SimpleObjectProperty<String>((!cellData.getValue().getColBiDng().isEmpty()? String.format("%,.2f", new Double(cellData.getValue().getColBiDng())).replace(",", " "): "")));
		
		colIgvDng.setCellValueFactory(cellData -> 
		new SimpleObjectProperty<String>((!cellData.getValue().getColIgvDng().isEmpty()? String.format("%,.2f", new Double(cellData.getValue().getColIgvDng())).replace(",", " "): "")));
		colValorNg.setCellValueFactory(cellData -> 
		new SimpleObjectProperty<String>((!cellData.getValue().getColValorNg().isEmpty()? String.format("%,.2f", new Double(cellData.getValue().getColValorNg())).replace(",", " "): "")));
		colIsc.setCellValueFactory(cellData -> 
		new SimpleObjectProperty<String>((!cellData.getValue().getColIsc().isEmpty()? String.format("%,.2f", new Double(cellData.getValue().getColIsc())).replace(",", " "): "")));
		colIcbper.setCellValueFactory(cellData -> 
		new SimpleObjectProperty<String>((!cellData.getValue().getColIcbper().isEmpty()? String.format("%,.2f", new Double(cellData.getValue().getColIcbper())).replace(",", " "): "")));
		colOtros.setCellValueFactory(cellData -> 
		new SimpleObjectProperty<String>((!cellData.getValue().getColOtros().isEmpty()? String.format("%,.2f", new Double(cellData.getValue().getColOtros())).replace(",", " "): "")));
		colTotalCp.setCellValueFactory(cellData -> 
		new SimpleObjectProperty<String>((!cellData.getValue().getColTotalCp().isEmpty()? String.format("%,.2f", new Double(cellData.getValue().getColTotalCp())).replace(",", " "): "")));
	}
	
	/**
	 * Clears both chart boxes before adding new charts so repeated calls replace rather than stack
	 * them. Count total is shown without decimals and amount total with two; failures are logged
	 * and printed, leaving the boxes empty.
	 */
	public void pieChart() {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			clearDataPieChart();
			DashboardResumenCPRCE resumen = resumenFacade.resumenInconsistenciaRCE(numRuc, perPeriodoTributario, "080400", "3");
			DashboardResumenCPRCE.Cantidad cantidad = resumen.getCantidad();
			DashboardResumenCPRCE.Monto monto  = resumen.getMonto();
			lblTotalCant.setText("Total : " + String.format("%.0f", resumen.getCantidad().getTotal().doubleValue()));
			lblTotalMto.setText("Total : " + String.format("%.2f", resumen.getMonto().getTotal().doubleValue()));			
			DoughnutChart doughnutChartCantidad = new DoughnutChart();
			doughnutChartCantidad.resumenCantidadIncosis(doughnutChartCantidad, cantidad);
			DoughnutChart doughnutChartMonto = new DoughnutChart();
			doughnutChartMonto.resumenMontoIncosis(doughnutChartMonto, monto);
			vbChartCantidad.getChildren().add(doughnutChartCantidad);
			vbChartMonto.getChildren().add(doughnutChartMonto);
		} catch (Exception e) {
			LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
			e.printStackTrace();
		}
	}
	
	public void clearDataPieChart() {
		vbChartCantidad.getChildren().clear();
		vbChartMonto.getChildren().clear();
	}
	
	/**
	 * Re-slices the cached response using the current ROWS_PER_PAGE; errors are logged and
	 * rethrown to the pager listener.
	 */
	private void pageNext(int page) throws Exception {
		try {
		List<ResumenRCEProperty> listaCP = dataResumenCP(resumen);
		ResumenRCEProperty resumenConsolidado = dataResumenConsolidado(resumen);
		cantInicial = (listaCP.size() == 0) ? 0 : (page * ROWS_PER_PAGE);
		List<ResumenRCEProperty> listaFiltrada = listaCP.stream().skip(cantInicial).limit(ROWS_PER_PAGE).collect(Collectors.toList());
		initPaginator(page, listaCP.size());
		if(!listaFiltrada.isEmpty()) 
			listaFiltrada.add(resumenConsolidado);
		 fillTableRCE(listaFiltrada);
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Resets the pager to zero rows, which hides it, disables export and sets the label, then
	 * empties the table. Only ExceptionSIRE is caught here; other exceptions propagate to the
	 * caller.
	 */
	public void limpiarResumen() throws Exception {
		try {
			initPaginator(0, 0);
			fillTableRCE(new ArrayList<ResumenRCEProperty>());
		}catch(ExceptionSIRE e) {
			LOGGER.error(e.getCod());
		}
	}
	
	/**
	 * Type column aligns left, document count centers, and all amount columns align right; every
	 * cell gets the copy context menu.
	 */
	public void CopiarTextoResumen() {
		colTipoDocu.setCellFactory(COPIAR_TEXTO_LEFT);
		colTotalDocu.setCellFactory(COPIAR_TEXTO_CENTER);
		colBiDg.setCellFactory(COPIAR_TEXTO_RIGHT);
		colIgvDg.setCellFactory(COPIAR_TEXTO_RIGHT);
		colBiDgng.setCellFactory(COPIAR_TEXTO_RIGHT);
		colIgvDgng.setCellFactory(COPIAR_TEXTO_RIGHT);
		colBiDng.setCellFactory(COPIAR_TEXTO_RIGHT);
		colIgvDng.setCellFactory(COPIAR_TEXTO_RIGHT);
		colValorNg.setCellFactory(COPIAR_TEXTO_RIGHT);
		colIsc.setCellFactory(COPIAR_TEXTO_RIGHT);
		colIcbper.setCellFactory(COPIAR_TEXTO_RIGHT);
		colOtros.setCellFactory(COPIAR_TEXTO_RIGHT);
		colTotalCp.setCellFactory(COPIAR_TEXTO_RIGHT);
	}
	
	/**
	 * Shared by several columns; each call creates a new cell with its own context menu and menu
	 * item.
	 */
	public static final Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>> COPIAR_TEXTO_RIGHT = new Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>>() {
		public TableCell<ResumenRCEProperty, String> call(TableColumn<ResumenRCEProperty, String> param) {
			TableCell<ResumenRCEProperty, String> tableCell = new TableCell<ResumenRCEProperty, String>() {
				/* Menú contextual con la opción de copiar el texto de la celda */
				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
					// Copies the cell's current item at the moment the menu is used, not when the
					// cell was created.
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				} 
				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					// For a non-empty cell it sets text and style and attaches the menu; an empty
					// cell with a null item has its text cleared and its menu removed.
					if (!empty || item == null) {
						setText(item);
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};
	
	/**
	 * Same as COPIAR_TEXTO_RIGHT except the text is centered.
	 */
	public static final Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>> COPIAR_TEXTO_CENTER = new Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>>() {
		public TableCell<ResumenRCEProperty, String> call(TableColumn<ResumenRCEProperty, String> param) {
			TableCell<ResumenRCEProperty, String> tableCell = new TableCell<ResumenRCEProperty, String>() {
				/* Menú contextual con la opción de copiar el texto de la celda */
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
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};
	
	/**
	 * Same as COPIAR_TEXTO_RIGHT except the text is left-aligned.
	 */
	public static final Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>> COPIAR_TEXTO_LEFT = new Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>>() {
		public TableCell<ResumenRCEProperty, String> call(TableColumn<ResumenRCEProperty, String> param) {
			TableCell<ResumenRCEProperty, String> tableCell = new TableCell<ResumenRCEProperty, String>() {
				/* Menú contextual con la opción de copiar el texto de la celda */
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
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_LEFT;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};
	
	/**
	 * Puts the text on the system clipboard as plain string content; a null item copies nothing
	 * and leaves the clipboard unchanged.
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
	 * Variant of buscarResumen that first forces the second entry of cmbMostrar as the page size.
	 * If that selection changes the combo value, its action handler runs buscarResumen(0) before
	 * this method goes on to fetch again.
	 */
	public void iniciarResumen(int page){
		try {
			limpiarResumen();
			cmbMostrar.getSelectionModel().select(1);
			ROWS_PER_PAGE = Integer.parseInt(cmbMostrar.getSelectionModel().getSelectedItem().getValor());
			numRuc = IntegradorDesktopApp.numRuc;
			perPeriodoTributario = ConstantesFormulario.PERIODO;
			// ExceptionSIRE from the fetch or conversion is logged by code only; other exceptions
			// reach the outer handler and are printed.
			try {
			resumen = resumenFacade.listaResumenRCE(numRuc, perPeriodoTributario, "080400", "3");
			List<ResumenRCEProperty> listaCP = dataResumenCP(resumen);
			ResumenRCEProperty resumenConsolidado = dataResumenConsolidado(resumen);
			cantInicial = (listaCP.size() == 0) ? 0 : (page * ROWS_PER_PAGE);
			List<ResumenRCEProperty> listaFiltrada = listaCP.stream().skip(cantInicial).limit(ROWS_PER_PAGE).collect(Collectors.toList());
			initPaginator(page, listaCP.size());
			if(!listaFiltrada.isEmpty())
				listaFiltrada.add(resumenConsolidado);
			fillTableRCE(listaFiltrada);
			}catch(ExceptionSIRE e) {
				LOGGER.error(e.getCod());
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
