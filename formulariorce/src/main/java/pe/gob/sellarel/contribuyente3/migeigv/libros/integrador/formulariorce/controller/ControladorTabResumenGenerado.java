/*
 * JavaFX controller for a tab that shows the RCE summary for the taxpayer and period held by
 * IntegradorDesktopApp and ConstantesFormulario. iniciarResumen or buscarResumen fetch a
 * ResumenResponse from ResumenFacade and keep it in the field resumen. The rows are converted to
 * ResumenRCEProperty beans, rows with a count below 1 are dropped, and one page is sliced out with
 * a TOTAL row appended. The page is then pushed into the TableView and the Pagination labels.
 * Changing the page runs pageNext, which re-slices the stored response without fetching again, so
 * a search must run first. pieChart builds two doughnut charts separately, and the export menu
 * items ask the facade to write TXT or CSV files.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleObjectProperty;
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

public class ControladorTabResumenGenerado extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorTabResumenGenerado.class);

    /**
     * Registers this controller in the dispatcher during initialize, but only if no instance is
     * registered yet; an existing registration is never replaced.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    @FXML
    private TableView<ResumenRCEProperty> tvResumen;

    private ResumenFacade resumenFacade = ResumenFacade.getInstance();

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
     * Holds the list last shown in the table; fillTableRCE replaces it with a new list on each
     * render.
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

    /**
     * The last fetched response, shared by buscarResumen, iniciarResumen and pageNext; pageNext
     * reads it without fetching, so it stays null until one of the search methods succeeds.
     */
    private ResumenResponse resumen;

    /**
     * Page size, used only until a search reads the selected value of cmbMostrar, which overwrites
     * it; initPaginator and the paging slices all depend on it.
     */
    int ROWS_PER_PAGE = 10;
    /**
     * Index, not a value: iniciarResumen selects the combo entry at position 1 (the second item).
     */
    public static final int UNO = 1;

    /**
     * Offset of the first row of the current page: 0 for an empty list, otherwise page times
     * ROWS_PER_PAGE.
     */
    int cantInicial = 0;

    /**
     * Written only by iniciarResumen; buscarResumen and pieChart read the same values into locals
     * instead.
     */
    String numRuc = "";
    String perPeriodoTributario = "";

    /**
     * Containers for the charts; pieChart adds one chart to each and clearDataPieChart empties
     * both.
     */
    @FXML private VBox vbChartCantidad;
	@FXML private VBox vbChartMonto;


    public void initialize(URL location, ResourceBundle resources) {
        if (controllers.getControladorTabResumenGenerado() == null) {
            controllers.setControladorTabResumenGenerado(this);
        }
        // Value factories are set before the copy cell factories; the two are independent, since
        // one decides the text and the other the cell look and menu.
        configureCollumns();
        cargarCombos();
        CopiarTextoResumen();
        // The export type is passed on to the facade as is: 0 means TXT, and the confirmation text
        // treats any other value as CSV.
        crearArchivoTxt.setOnAction(event -> exportarResumen(0));
        crearArchivoCsv.setOnAction(event -> exportarResumen(1));
        // Any change of rows per page re-fetches and goes back to the first page.
        cmbMostrar.setOnAction((event) -> {
            buscarResumen(0);
        });

        // Fires on every change of the page index, including the programmatic setCurrentPageIndex
        // inside initPaginator. Errors are only printed, so a failure leaves the table unchanged.
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
            try {
                pageNext(newValue.intValue());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Shows the confirmation only when the facade call returns normally; if it throws, the stack
     * trace is printed and no message appears.
     */
    private void exportarResumen(int tipoArchivo) {
        try {
            String msg;
            msg = tipoArchivo == 0 ?
                 "Archivo TXT generado satisfactoriamente" :
                 "Archivo CSV generado satisfactoriamente";

            // Uses the same fixed codes as the listing call in buscarResumen, so the export covers
            // the same data as the table.
            resumenFacade.exportResumenCP(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, "080400", "4", tipoArchivo);
            Utilitario.mostrarMensajeAlerta(lblCantCP1.getScene(), "MENSAJE DE CONFIRMACIÓN", null, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills cmbMostrar with the page-size options; a failure is logged and leaves the combo empty,
     * and the later parseInt of its selection would then fail inside the search.
     */
    private void cargarCombos() {
        try {
            Utilitario.poblarComboMostrar(cmbMostrar, Utilitario.listaMostrar());

        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }

    /**
     * Consulta el resumen RCE y muestra la página indicada
     */
    public void buscarResumen(int page) {

        // Every failure, including a null combo selection or a facade error, is only logged, and
        // the table stays cleared by the first step.
        try {

            // Resets the labels and the table first, so a failed fetch never leaves the previous
            // result on screen.
            limpiarResumen();

            // The combo item's value is parsed as the page size; a non-numeric value throws and
            // ends the search.
            ROWS_PER_PAGE = Integer.parseInt(cmbMostrar.getSelectionModel().getSelectedItem().getValor());

            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;

            // The fetched response replaces the stored one, which pageNext will reuse for later
            // page changes.
            resumen = resumenFacade.listaResumenRCE(numRuc, perPeriodoTributario, "080400", "4");

            // Must run before dataResumenConsolidado, because it removes zero-count rows from the
            // response and the TOTAL count is summed over the rows that remain.
            List<ResumenRCEProperty> listaCP = dataResumenCP(resumen);
            ResumenRCEProperty resumenConsolidado = dataResumenConsolidado(resumen);

            // With page 2 and 10 rows per page, 20 rows are skipped and at most the next 10 are
            // taken.
            cantInicial = listaCP.size() == 0 ? 0 : (page * ROWS_PER_PAGE);
            List<ResumenRCEProperty> listaFiltrada = listaCP.stream()
                    .skip(cantInicial)
                    .limit(ROWS_PER_PAGE)
                    .collect(Collectors.toList());

            // Receives the count after filtering, so the labels and page count ignore the removed
            // zero-count rows.
            initPaginator(page, listaCP.size());
            
            // The TOTAL row is appended only to non-empty pages; this also keeps the null that
            // dataResumenConsolidado returns for an empty response out of the table.
            if (!listaFiltrada.isEmpty()) listaFiltrada.add(resumenConsolidado);

            fillTableRCE(listaFiltrada);

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
        }
    }

    /**
     * Works out the range label and the page count from the page index and row total. For page 1
     * of 25 rows at 10 per page: start is 11, end is 20 and there are 3 pages. For page 2: start
     * is 21, the running total of 30 is capped to an end of 25.
     */
    public void initPaginator(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        // With no rows the start is 0, and so is the end, giving "del 0 al 0 de un total de 0".
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGE + 1;
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGE;
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        // Rounds up so a partial last page still counts: 25 rows at 10 per page give 3 pages.
        int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGE));

        // The count is set before the index, so the requested index fits within the new page
        // count.
        paginador.setPageCount(totalPage);
        paginador.setCurrentPageIndex(paginaActual);

        lblCantCP1.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));

        // With no rows, export is disabled and the pager hidden; this is the state limpiarResumen
        // leaves.
        if (filas > 0) {
            btnExportar.setDisable(false);
            paginador.setVisible(true);
        } else {
            btnExportar.setDisable(true);
            paginador.setVisible(false);
        }

    }

    /**
     * Metodo que configura las columnas de la tabla resumen
     */
    private void configureCollumns() {
        // Without a selection model, rows cannot be selected.
        tvResumen.setSelectionModel(null);

        // The type and count columns show their strings unchanged; only the amount columns below
        // are reformatted.
        colTipoDocu.setCellValueFactory(cellData -> (new SimpleObjectProperty(cellData.getValue().getColTipoDocu())));
        colTotalDocu.setCellValueFactory(cellData -> (new SimpleObjectProperty(cellData.getValue().getColTotalDocu())));
        // Each amount string is parsed as a Double and printed with two decimals and grouping
        // separators, then commas become spaces. Where the default locale groups with commas,
        // 1234567.5 shows as "1 234 567.50". An empty string stays empty, and a non-numeric string
        // throws inside the factory.
        colBiDg.setCellValueFactory(cellData -> (new SimpleObjectProperty(!cellData.getValue().getColBiDg().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColBiDg())).replace(",", " ") : "")));
        colIgvDg.setCellValueFactory(cellData -> (new SimpleObjectProperty(!cellData.getValue().getColIgvDg().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIgvDg())).replace(",", " ") : "")));
        colBiDgng.setCellValueFactory(cellData -> (new SimpleObjectProperty(!cellData.getValue().getColBiDgng().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColBiDgng())).replace(",", " ") : "")));
        colIgvDgng.setCellValueFactory(cellData -> (new SimpleObjectProperty(!cellData.getValue().getColIgvDgng().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIgvDgng())).replace(",", " ") : "")));
        colBiDng.setCellValueFactory(cellData -> (new SimpleObjectProperty(!cellData.getValue().getColBiDng().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColBiDng())).replace(",", " ") : "")));
        colIgvDng.setCellValueFactory(cellData -> (new SimpleObjectProperty(!cellData.getValue().getColIgvDng().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIgvDng())).replace(",", " ") : "")));
        colValorNg.setCellValueFactory(cellData -> (new SimpleObjectProperty(!cellData.getValue().getColValorNg().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColValorNg())).replace(",", " ") : "")));
        colIsc.setCellValueFactory(cellData -> (new SimpleObjectProperty(!cellData.getValue().getColIsc().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIsc())).replace(",", " ") : "")));
        colIcbper.setCellValueFactory(cellData -> (new SimpleObjectProperty(!cellData.getValue().getColIcbper().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIcbper())).replace(",", " ") : "")));
        colOtros.setCellValueFactory(cellData -> (new SimpleObjectProperty(!cellData.getValue().getColOtros().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColOtros())).replace(",", " ") : "")));
        colTotalCp.setCellValueFactory(cellData -> (new SimpleObjectProperty(!cellData.getValue().getColTotalCp().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColTotalCp())).replace(",", " ") : "")));

    }

    /**
     * Sets a new observable list each time instead of changing the list shown before, then
     * refreshes so the cells redraw the new rows.
     */
    private void fillTableRCE(List<ResumenRCEProperty> lista) {
        tvResumen.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        resumenRCE = FXCollections.observableArrayList();
        resumenRCE.addAll(lista);
        // This clears the list just built from lista, so every render leaves the table empty; the
        // extra steps above and below assume otherwise.
        tvResumen.getItems().clear();
        tvResumen.setItems(resumenRCE);
        tvResumen.refresh();
    }

    /**
     * Changes its argument: removeIf deletes zero-count rows from the response itself, so repeated
     * calls on the same response give the same list.
     */
    private ObservableList<ResumenRCEProperty> dataResumenCP(ResumenResponse resumen) throws Exception {
        try {
            ObservableList<ResumenRCEProperty> lista = FXCollections.observableArrayList();
            // Rows with a count of 0 (or below) are removed; this removal is why the paging total
            // and the TOTAL count leave them out.
            resumen.getRegistros().removeIf(p -> p.getCntDocumentos() < 1); // Quitar de la lista los registros con cantidad 0
            for (ResumenResponse.Registro data : resumen.getRegistros()) {
                // The first column joins code and description as "code - description"; every
                // amount is kept as its toString form and formatted later by the column factories.
                ResumenRCEProperty item = new ResumenRCEProperty(
                        data.getCodTipoCDP() + " - " + data.getDesCodTipoCDP(),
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
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Builds the TOTAL row: the document count is summed from the remaining rows, while every
     * amount is read from the response's own totals and not recomputed.
     */
    private ResumenRCEProperty dataResumenConsolidado(ResumenResponse resumen) throws Exception {
        try {
            ResumenRCEProperty obj = null;
            // Returns null for a response with no rows; callers add the result only to a non-empty
            // page, so the null never reaches the table.
            if (resumen.getRegistros().isEmpty()) return obj;
            ResumenResponse.Totales data = resumen.getTotales();

            // Counts only rows still present after dataResumenCP: rows of 3, 0 and 5 documents
            // give 8.
            int totalCantDoc = resumen.getRegistros().stream().collect(Collectors.summingInt((o) -> o.getCntDocumentos()));
                ResumenRCEProperty item = new ResumenRCEProperty(
                        "TOTAL",
                        String.valueOf(totalCantDoc),
                        data.getMtoBIGravadoDG().toString(),
                        data.getMtoIgvIpmDG().toString(),
                        data.getMtoBiGravadoDGNG().toString(),
                        data.getMtoIgvIpmDGNG().toString(),
                        data.getMtoBiGravadoDNG().toString(),
                        data.getMtoIgvIpmDNG().toString(),
                        data.getMtoValorAdqNG().toString(),
                        data.getMtoISC().toString(),
                        data.getMtoIcbper().toString(),
                        data.getMtoOtrosTribCargos().toString(),
                        data.getMtoTotalCP().toString());
                return item;

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }
    
    /**
     * Fetches the inconsistency dashboard with code "5" and draws one doughnut chart for counts
     * and one for amounts. Errors are logged and printed, leaving both chart areas empty.
     */
    public void pieChart() {

    	//Consumiendo el servicio
		try {
			String numRuc = IntegradorDesktopApp.numRuc;			
			String perPeriodoTributario = ConstantesFormulario.PERIODO;

			// Clears the previous charts first so that repeated calls replace them instead of
			// stacking new ones under the old.
			clearDataPieChart();

			// Reads the app-wide RUC and the fixed period, as the table search does, but with a
			// different report code.
			DashboardResumenCPRCE resumen = resumenFacade.resumenInconsistenciaRCE(numRuc, perPeriodoTributario, "080400", "5");
			DashboardResumenCPRCE.Cantidad cantidad = resumen.getCantidad();
			DashboardResumenCPRCE.Monto monto = resumen.getMonto();
	    
			//resumen a cantidad por incosistencia
			lblTotalCant.setText("Total : " +  String.format("%.0f", resumen.getCantidad().getTotal().doubleValue()));
			// The count total is shown with no decimals and the amount total with two, for example
			// 12 and 3456.70.
			lblTotalMto.setText("Total : " + String.format("%.2f", resumen.getMonto().getTotal().doubleValue()));

			// Each chart receives itself together with its data; the chart class does the drawing.
			DoughnutChart doughnutChartCantidad =  new DoughnutChart();
			doughnutChartCantidad.resumenCantidadIncosis(doughnutChartCantidad, cantidad);			
			
			DoughnutChart doughnutChartMonto =  new DoughnutChart();
			doughnutChartMonto.resumenMontoIncosis(doughnutChartMonto, monto);	

			// Charts are attached only after both are built, so a failure while building leaves
			// both containers empty.
			vbChartCantidad.getChildren().add(doughnutChartCantidad);
			vbChartMonto.getChildren().add(doughnutChartMonto);

		} catch (Exception e) {
			LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
			e.printStackTrace();
		}
	}

	/**
	 * Empties both chart containers; pieChart calls this before every rebuild.
	 */
	public void clearDataPieChart() {
		vbChartCantidad.getChildren().clear();
		vbChartMonto.getChildren().clear();
	}
    
    /**
     * Called by the page listener: re-slices the stored response for the new page without calling
     * the service, so a search must have stored resumen first.
     */
    private void pageNext(int page) throws Exception {
        try {
            // Runs the same removal and TOTAL steps as the search; the rows were already removed
            // earlier, so the list is unchanged.
            List<ResumenRCEProperty> listaCP = dataResumenCP(resumen);
            ResumenRCEProperty resumenConsolidado = dataResumenConsolidado(resumen);

            cantInicial = listaCP.size() == 0 ? 0 : (page * ROWS_PER_PAGE);

            List<ResumenRCEProperty> listaFiltrada = listaCP.stream()
                    .skip(cantInicial)
                    .limit(ROWS_PER_PAGE)
                    .collect(Collectors.toList());

            initPaginator(page, listaCP.size());
            
            if (!listaFiltrada.isEmpty()) listaFiltrada.add(resumenConsolidado);

            fillTableRCE(listaFiltrada);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Limpia el paginador y la tabla del resumen
     */
    public void limpiarResumen() throws Exception {
        // Only ExceptionSIRE is caught and logged by its code; any other exception goes back to
        // the caller, whose own handler then stops the search.
        try {
            // Zero rows sets the "0 al 0 de 0" label, disables export and hides the pager.
            initPaginator(0, 0);
            fillTableRCE(new ArrayList<ResumenRCEProperty>());
        } catch (ExceptionSIRE e) {
            LOGGER.error(e.getCod());
        }
    }
    
    
	/**
	 * Asigna a las columnas del resumen celdas con la opción de copiar
	 */
	public void CopiarTextoResumen() {
		// The type column is left-aligned, the count centered and every amount column
		// right-aligned, and each cell gets a copy menu.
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
	 * Cell factory for right-aligned columns. Each cell it makes has its own context menu with a
	 * single "Copiar" item.
	 */
	public static final Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>> COPIAR_TEXTO_RIGHT = 
            new Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>>() {

		@Override
		public TableCell<ResumenRCEProperty, String> call(TableColumn<ResumenRCEProperty, String> param) {

			// The three factories differ only in the -fx-alignment value of the style.
			TableCell<ResumenRCEProperty, String> tableCell = new TableCell<ResumenRCEProperty, String>() {
				
				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
					// The item is read when the menu is clicked, so a reused cell copies the value
					// it shows at that moment, already formatted by the column's value factory.
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(this.getItem()));

					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}

				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);

					// Empty cells arrive with a null item, so they pass too: their text is cleared
					// and the menu removed, while filled cells show their text and get the menu.
					if (!empty || item == null) {
						setText(item);
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;");
						// No menu on empty cells, so right-clicking an empty cell offers nothing
						// to copy.
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};
	
	
	/**
	 * Same cell as COPIAR_TEXTO_RIGHT but centered; it is used for the document count column.
	 */
	public static final Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>> COPIAR_TEXTO_CENTER = 
            new Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>>() {

		@Override
		public TableCell<ResumenRCEProperty, String> call(TableColumn<ResumenRCEProperty, String> param) {

			TableCell<ResumenRCEProperty, String> tableCell = new TableCell<ResumenRCEProperty, String>() {
				
				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(this.getItem()));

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
	 * Same cell as COPIAR_TEXTO_RIGHT but left-aligned; it is used for the document type column.
	 */
	public static final Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>> COPIAR_TEXTO_LEFT = 
            new Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>>() {

		@Override
		public TableCell<ResumenRCEProperty, String> call(TableColumn<ResumenRCEProperty, String> param) {

			TableCell<ResumenRCEProperty, String> tableCell = new TableCell<ResumenRCEProperty, String>() {
				
				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(this.getItem()));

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
	 * Copiar el Texto
	 * 
	 */
	private static void copiarTextoCelda(String texto) {
		// A null item copies nothing and leaves the clipboard as it was.
		if (texto != null) {
			Clipboard clipboard = Clipboard.getSystemClipboard();
			ClipboardContent content = new ClipboardContent(); 
			content.putString(texto);
			// Replaces the whole system clipboard with the plain string.
			clipboard.setContent(content);
		}
	}

    
    public void iniciarResumen(int page) {

        try {

            // Clears first, so the tab starts empty even when the fetch fails.
            limpiarResumen();
            
            // Forces the second page-size option on each start; if that changes the selection, the
            // combo's action handler also runs buscarResumen(0).
            cmbMostrar.getSelectionModel().select(UNO);
            
            // The page size comes from the option just selected, so the first render always uses
            // it.
            ROWS_PER_PAGE = Integer.parseInt(cmbMostrar.getSelectionModel().getSelectedItem().getValor());

            numRuc = IntegradorDesktopApp.numRuc;
            perPeriodoTributario = ConstantesFormulario.PERIODO;
            // Facade errors of type ExceptionSIRE are logged by their code here; any other failure
            // reaches the outer handler and is only printed.
            try {
                resumen = resumenFacade.listaResumenRCE(numRuc, perPeriodoTributario, "080400", "4");
    
                List<ResumenRCEProperty> listaCP = dataResumenCP(resumen);
                ResumenRCEProperty resumenConsolidado = dataResumenConsolidado(resumen);

                cantInicial = listaCP.size() == 0 ? 0 : (page * ROWS_PER_PAGE);
                List<ResumenRCEProperty> listaFiltrada = listaCP.stream()
                        .skip(cantInicial)
                        .limit(ROWS_PER_PAGE)
                        .collect(Collectors.toList());

                initPaginator(page, listaCP.size());
                
                if (!listaFiltrada.isEmpty()) listaFiltrada.add(resumenConsolidado);

                fillTableRCE(listaFiltrada);                
            } catch (ExceptionSIRE e) {
                // The table stays cleared by limpiarResumen, and resumen keeps the value it had
                // before the failed fetch.
                LOGGER.error(e.getCod());
            }
        
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
