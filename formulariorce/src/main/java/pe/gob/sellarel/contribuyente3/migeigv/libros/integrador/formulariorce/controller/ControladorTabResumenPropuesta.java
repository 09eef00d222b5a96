/*
 * Shows a purchase-register summary as a paged table of document-type rows followed by a TOTAL
 * row, plus two doughnut charts of inconsistency counts and amounts, and exports the summary as
 * TXT or CSV. iniciarResumen and buscarResumen fetch the summary through ResumenFacade inside a
 * loading Task owned by the purchase-option controller, cache it in the resumen field, slice one
 * page and hand the UI update to the FX thread. Paging then goes through pageNext, which re-slices
 * the cached summary without fetching again, so one of those two loaders must run first.
 * ROWS_PER_PAGE, cantInicial and resumen are shared by all three paths.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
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

public class ControladorTabResumenPropuesta extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorTabResumenPropuesta.class);

    /**
     * Shared registry through which this controller reaches the purchase-option controller's
     * loading overlay and through which other controllers can reach this one.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    private ResumenFacade resumenFacade = ResumenFacade.getInstance();

    /**
     * Selection is turned off in configureCollumns, so rows are display-only; copying goes through
     * each cell's context menu.
     */
    @FXML private TableView<ResumenRCEProperty> tvResumen;

    @FXML private TableColumn<ResumenRCEProperty, String> colTipoDocu;
    @FXML private TableColumn<ResumenRCEProperty, String> colTotalDocu;
    @FXML private TableColumn<ResumenRCEProperty, String> colBiDg;
    @FXML private TableColumn<ResumenRCEProperty, String> colIgvDg;
    @FXML private TableColumn<ResumenRCEProperty, String> colBiDgng;
    @FXML private TableColumn<ResumenRCEProperty, String> colIgvDgng;
    @FXML private TableColumn<ResumenRCEProperty, String> colBiDng;
    @FXML private TableColumn<ResumenRCEProperty, String> colIgvDng;
    @FXML private TableColumn<ResumenRCEProperty, String> colValorNg;
    @FXML private TableColumn<ResumenRCEProperty, String> colIsc;
    @FXML private TableColumn<ResumenRCEProperty, String> colIcbper;
    @FXML private TableColumn<ResumenRCEProperty, String> colOtros;
    @FXML private TableColumn<ResumenRCEProperty, String> colTotalCp;

    @FXML
    private Pagination paginador;
    /**
     * Rebuilt on every fillTableRCE call and then set as the table's items, so it always holds
     * exactly what is on screen, TOTAL row included.
     */
    private ObservableList<ResumenRCEProperty> resumenRCE = FXCollections.observableArrayList();
    @FXML
    private ComboBox<ComboItem> cmbMostrar;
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
    private VBox vbChartCantidad;
    @FXML
    private VBox vbChartMonto;

    /**
     * Last summary fetched by a loader; pageNext reads only this cached value, and dataResumenCP
     * removes zero-document records from its list in place.
     */
    private ResumenResponse resumen;

    /**
     * Page size; starts at 10 and is overwritten from the cmbMostrar value each time a loader
     * runs, so paging uses the size chosen at the last search.
     */
    int ROWS_PER_PAGE = 10;
    /**
     * Used both as the one-based offset for the first row number shown and as the minimum document
     * count a record needs to stay in the table.
     */
    public static final int UNO = 1;

    /**
     * Zero-based index of the first record on the current page, e.g. page 2 with 10 rows per page
     * gives 20.
     */
    int cantInicial = 0;

    /**
     * Copies of the global RUC and period taken at the start of each loader run; pieChart reads
     * the globals directly instead.
     */
    String numRuc = "";
    String perPeriodoTributario = "";


    /* ********************************************************************************
     * ****************************Copy TableColumn Value****************************
     * ******************************************************************************** */
    public static final Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>> COPIAR_TEXTO_RIGHT = new Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>>() {
        // Builds one right-aligned cell per row slot, each with its own context menu whose single
        // item copies the text the cell shows.
        @Override
        public TableCell<ResumenRCEProperty, String> call(TableColumn<ResumenRCEProperty, String> param) {
            final TableCell<ResumenRCEProperty, String> tableCell = new TableCell<ResumenRCEProperty, String>() {
                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                {
                    // definir accion
                    copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                    contextMenu.getItems().add(copiarMenuItem);

                    //Agregar color de letra negro al menu de copiar
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }

                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);
                    // Empty cells have a null item, so this branch runs for them too: text is
                    // cleared and the menu removed, while the white bordered style still applies,
                    // keeping blank rows looking like the filled ones.
                    if (!empty || item == null) {
                        setText(item);
                        setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;");
                        // Habilitar el menu para las celdas
                        setContextMenu(empty ? null : contextMenu);

                    }
                }
            };
            return tableCell;
        }
    };

    public static final Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>> COPIAR_TEXTO_CENTER = new Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>>() {
        // Same cell as COPIAR_TEXTO_RIGHT except that the text is centred; used for the document
        // count column.
        @Override
        public TableCell<ResumenRCEProperty, String> call(TableColumn<ResumenRCEProperty, String> param) {
            final TableCell<ResumenRCEProperty, String> tableCell = new TableCell<ResumenRCEProperty, String>() {
                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                {
                    // definir accion
                    copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                    contextMenu.getItems().add(copiarMenuItem);

                    //Agregar color de letra negro al menu de copiar
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }

                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);
                    if (!empty || item == null) {
                        setText(item);
                        setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
                        // Habilitar el menu para las celdas
                        setContextMenu(empty ? null : contextMenu);

                    }
                }
            };
            return tableCell;
        }
    };

    public static final Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>> COPIAR_TEXTO_LEFT = new Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>>() {
        // Same cell as COPIAR_TEXTO_RIGHT except that the text is left-aligned; used for the
        // document type column.
        @Override
        public TableCell<ResumenRCEProperty, String> call(TableColumn<ResumenRCEProperty, String> param) {
            final TableCell<ResumenRCEProperty, String> tableCell = new TableCell<ResumenRCEProperty, String>() {
                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                {
                    // definir accion
                    copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                    contextMenu.getItems().add(copiarMenuItem);

                    //Agregar color de letra negro al menu de copiar
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }

                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);
                    if (!empty || item == null) {
                        setText(item);
                        setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_LEFT;");
                        // Habilitar el menu para las celdas
                        setContextMenu(empty ? null : contextMenu);

                    }
                }
            };
            return tableCell;
        }
    };

	
	/*
     * ********************************************************************************
	 * ****************************Fin Copy TableColumn Value****************************
	 * ******************************************************************************** */
	
	/*
	 * ********************************************************************************
	 * ****************************initialize***************************************
	 * ******************************************************************************** */

    /**
     * Inicializa la interface
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Only the first instance registers itself, so a later instance keeps working locally but
        // is not the one the dispatcher returns.
        if (controllers.getControladorTabResumenPropuesta() == null) {
            controllers.setControladorTabResumenPropuesta(this);
        }

        // Cell value factories and cell factories are independent; configureCollumns supplies the
        // formatted text and CopiarTextoResumen decides how it is drawn.
        configureCollumns();
        cargarCombos();
        CopiarTextoResumen();

        // The integer passed selects the file type in exportarResumen: 0 for TXT, 1 for CSV.
        crearArchivoTxt.setOnAction(e -> {
            exportarResumen(0);
        });

        crearArchivoCsv.setOnAction(e -> {
            exportarResumen(1);
        });


        // Changing the page size restarts the search at page 0, since the old page index may no
        // longer exist under the new size.
        cmbMostrar.setOnAction(e -> {
            buscarResumen(0);
        });

        // Page changes are served from the cached summary; an exception from pageNext is printed
        // here and the table keeps its previous content.
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
            try {
                this.pageNext(newValue.intValue());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Exports the summary of the current global RUC and period; tipoArchivo 0 gives TXT and any
     * other value picks the CSV message. On failure the stack trace is printed and no alert is
     * shown.
     */
    private void exportarResumen(int tipoArchivo) {
        try {
            String msg = tipoArchivo == 0 ? "Archivo TXT generado satisfactoriamente" : "Archivo CSV generado satisfactoriamente";
            resumenFacade.exportResumenCP(IntegradorDesktopApp.numRuc,
                    ConstantesFormulario.PERIODO,
                    "080400", "1", tipoArchivo);
            Utilitario.mostrarMensajeAlerta(lblCantCP1.getScene(), "MENSAJE DE CONFIRMACIÓN",
                    null, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configureCollumns() {

        // A null selection model means rows cannot be selected or highlighted.
        tvResumen.setSelectionModel(null);

        colTipoDocu.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColTipoDocu()));
        colTotalDocu.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColTotalDocu()));
        // Amount cells are parsed as double and formatted with grouping and two decimals, then
        // commas become spaces; under a locale with comma grouping and point decimals "1234567.5"
        // shows as "1 234 567.50". An empty string stays empty, and text that is not numeric makes
        // the parse throw.
        colBiDg.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColBiDg().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColBiDg())).replace(",", " ") : ""));
        colIgvDg.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColIgvDg().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIgvDg())).replace(",", " ") : ""));
        colBiDgng.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColBiDgng().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColBiDgng())).replace(",", " ") : ""));
        colIgvDgng.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColIgvDgng().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIgvDgng())).replace(",", " ") : ""));
        colBiDng.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColBiDng().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColBiDng())).replace(",", " ") : ""));
        colIgvDng.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColIgvDng().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIgvDng())).replace(",", " ") : ""));
        colValorNg.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColValorNg().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColValorNg())).replace(",", " ") : ""));
        colIsc.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColIsc().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIsc())).replace(",", " ") : ""));
        colIcbper.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColIcbper().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIcbper())).replace(",", " ") : ""));
        colOtros.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColOtros().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColOtros())).replace(",", " ") : ""));
        colTotalCp.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColTotalCp().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColTotalCp())).replace(",", " ") : ""));

    }

    /**
     * A failure to fill the page-size combo is only logged, which leaves the combo empty and makes
     * a later buscarResumen fail when it reads the selected value.
     */
    private void cargarCombos() {
        try {
            Utilitario.poblarComboMostrar(cmbMostrar, Utilitario.listaMostrar());
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }

    /**
     * Sets page count, current page and the range label from a zero-based page index. Example:
     * page 2, 25 rows, 10 per page gives start 21, end min(30, 25) = 25, and ceil(2.5) = 3 pages.
     * With 0 rows, start and end are 0 and export and paging are hidden.
     */
    public void initPaginator(int paginaActual, int totalFilas) {

        int filas = totalFilas;
        int inicio = totalFilas == 0 ? totalFilas :  paginaActual * ROWS_PER_PAGE + UNO;
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGE;
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGE);

        paginador.setPageCount(totalPage);
        // When the index actually changes this fires the currentPageIndex listener, which
        // re-renders that page through pageNext from the cached summary.
        paginador.setCurrentPageIndex(paginaActual);
        lblCantCP1.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));

        if (filas > 0) {
            btnExportar.setDisable(false);
            paginador.setVisible(true);
        } else {
            btnExportar.setDisable(true);
            paginador.setVisible(false);
        }


    }

    /**
     * Reloads the summary from the facade and shows zero-based page; runs inside the shared
     * loading overlay, which succeeded() closes and failed() closes through avisarErrorResumen.
     */
    public void buscarResumen(final int page) {
        controllers.getControladorOpcionCompra().muestraLoading(new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                try {

                    // This only queues a clear on the FX thread; runLater keeps order, so the
                    // clear runs before the fill queued at the end of call().
                    limpiarResumen();

                    // Read on the task thread; if nothing is selected this throws, and the task
                    // ends in failed() with the error alert.
                    ROWS_PER_PAGE = Integer.parseInt(cmbMostrar.getSelectionModel().getSelectedItem().getValor());

                    numRuc = IntegradorDesktopApp.numRuc;
                    perPeriodoTributario = ConstantesFormulario.PERIODO;

                    resumen = resumenFacade.listaResumenRCE(numRuc,
                            perPeriodoTributario,
                            "080400", "1");

                    // dataResumenCP must run before dataResumenConsolidado: it drops zero-document
                    // records, and the TOTAL row's count and its empty check depend on that
                    // filtered list.
                    List<ResumenRCEProperty> listaCP = dataResumenCP(resumen);
                    ResumenRCEProperty resumenConsolidado = dataResumenConsolidado(resumen);

                    // Example: page 1 with 10 rows per page skips 10 records and takes up to 10
                    // more; an empty list always starts at 0.
                    cantInicial = listaCP.size() == 0 ? 0 : page * ROWS_PER_PAGE;

                    List<ResumenRCEProperty> listaFiltrada = listaCP.stream()
                            .skip(cantInicial)
                            .limit(ROWS_PER_PAGE)
                            .collect(Collectors.toList());

                    // Controls may only be touched on the FX thread, so the paginator and table
                    // are updated here rather than in call().
                    Platform.runLater(() -> {
                        initPaginator(page, listaCP.size());
                        // The TOTAL row is appended to every non-empty page and is not counted in
                        // the paginator's total; an empty page gets no TOTAL row, which also keeps
                        // the null total from dataResumenConsolidado out of the table.
                        if (!listaFiltrada.isEmpty()) {
                            listaFiltrada.add(resumenConsolidado);
                        }
                        fillTableRCE(listaFiltrada);
                    });

                } catch (Exception e) {
                    LOGGER.error(e.getMessage());
                    // Rethrowing moves the task to the failed state, so the user sees the error
                    // alert instead of a silently empty table.
                    throw e;
                }
                return null;
            }

            @Override
            protected void succeeded() {
                controllers.getControladorOpcionCompra().cierraLoading();
            }

            @Override
            protected void failed() {
                avisarErrorResumen();
            }
        });
    }

    /**
     * Replaces the table items with a fresh observable list holding the given rows, then forces a
     * refresh so reused cells redraw their formatted text.
     */
    private void fillTableRCE(List<ResumenRCEProperty> lista) {
        tvResumen.setItems(FXCollections.observableArrayList(new ArrayList<ResumenRCEProperty>()));
        resumenRCE = FXCollections.observableArrayList();
        resumenRCE.addAll(lista);
        tvResumen.getItems().clear();
        tvResumen.setItems(resumenRCE);
        tvResumen.refresh();
    }

    /**
     * Maps each record with at least one document to a table row, labelled as code plus
     * description. It mutates the cached response by removing records under one document, so
     * repeated calls from pageNext see an already-filtered list. A null record list gives an empty
     * result.
     */
    private ObservableList<ResumenRCEProperty> dataResumenCP(ResumenResponse resumen) throws Exception {
        try {
            ObservableList<ResumenRCEProperty> lista = FXCollections.observableArrayList();
            if (resumen.getRegistros() != null) {
                resumen.getRegistros().removeIf(p->p.getCntDocumentos() < UNO);
                for (ResumenResponse.Registro data : resumen.getRegistros()) {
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
            }
            return lista;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Builds the TOTAL row: the document count is summed from the records still in the list, while
     * every amount is taken from the response's precomputed totals. Returns null when there are no
     * records.
     */
    private ResumenRCEProperty dataResumenConsolidado(ResumenResponse resumen) throws Exception {
        try {

            ResumenRCEProperty obj = null;
            if (!resumen.getRegistros().isEmpty()) {
                ResumenResponse.Totales data = resumen.getTotales();
                // Example: records with 3 and 5 documents give a total count of 8; records already
                // removed for having no documents add nothing.
                int totalCantDoc = (int) resumen.getRegistros().stream().collect(Collectors.summingInt(o -> o.getCntDocumentos()));

                obj = new ResumenRCEProperty("TOTAL",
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
            }
            return obj;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Fetches the inconsistency dashboard on the calling thread and draws two doughnut charts. Any
     * failure is logged and printed, leaving the chart areas empty because they were cleared
     * first.
     */
    public void pieChart() {
        try{
            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;

            // Clearing first stops repeated calls from stacking a new chart under each old one.
            clearDataPieChart();

            DashboardResumenCPRCE resumen = resumenFacade.resumenInconsistenciaRCE(numRuc,
                    perPeriodoTributario,
                    "080400", "1");

            DashboardResumenCPRCE.Cantidad cantidad = resumen.getCantidad();
            DashboardResumenCPRCE.Monto monto = resumen.getMonto();

            // Count total shows with no decimals and amount total with two, e.g. 1234.5 gives
            // "Total : 1234.50".
            lblTotalCant.setText("Total : " + String.format("%.0f", resumen.getCantidad().getTotal().doubleValue()));
            lblTotalMto.setText("Total : " + String.format("%.2f", resumen.getMonto().getTotal().doubleValue()));

            DoughnutChart doughnutChartCantidad = new DoughnutChart();
            doughnutChartCantidad.resumenCantidadIncosis(doughnutChartCantidad,cantidad);

            DoughnutChart doughnutChartMonto = new DoughnutChart();
            doughnutChartMonto.resumenMontoIncosis(doughnutChartMonto,monto);


            vbChartCantidad.getChildren().add(doughnutChartCantidad);
            vbChartMonto.getChildren().add(doughnutChartMonto);

        }catch(Exception e){
            LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
            e.printStackTrace();
        }
    }

    public void clearDataPieChart(){
        vbChartCantidad.getChildren().clear();
        vbChartMonto.getChildren().clear();
    }

    /**
     * Re-slices the cached summary for the requested zero-based page without calling the facade
     * again; resumen must already hold a response from buscarResumen or iniciarResumen.
     */
    private void pageNext(int page) throws Exception {
        try {

            List<ResumenRCEProperty> listaCP = dataResumenCP(resumen);
            ResumenRCEProperty resumenConsolidado = dataResumenConsolidado(resumen);

            cantInicial = listaCP.size() == 0 ? 0 : page * ROWS_PER_PAGE;

            List<ResumenRCEProperty> listaFiltrada = listaCP.stream()
                    .skip(cantInicial)
                    .limit(ROWS_PER_PAGE)
                    .collect(Collectors.toList());

            Platform.runLater(() -> {
                initPaginator(page, listaCP.size());
                if (!listaFiltrada.isEmpty()) {
                    listaFiltrada.add(resumenConsolidado);
                }
                fillTableRCE(listaFiltrada);
            });

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Queues a reset to an empty table and hidden paginator on the FX thread and returns at once;
     * nothing is cleared when this method returns.
     */
    public void limpiarResumen() throws Exception {
        Platform.runLater(() -> {
            try {
                // Only ExceptionSIRE is caught and its code logged; any other exception goes to
                // the FX thread's handler.
                initPaginator(0, 0);
                fillTableRCE(new ArrayList<>());
            } catch (ExceptionSIRE e) {
                LOGGER.error(e.getCod());
            }
        });
    }

    //Metodo para copiar el valor de la celda
    private static void copiarTextoCelda(String texto) {
        // A null item, as in an empty cell, leaves the clipboard unchanged.
        if (texto != null) {
            final Clipboard clipboard = Clipboard.getSystemClipboard();
            final ClipboardContent content = new ClipboardContent();
            content.putString(texto);
            clipboard.setContent(content);
        }
    }

    //Aplicacion para mostrar el menu copiar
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

    /* ********************************************************************************
     * ***************************Lista resumen al iniciar el programa***************************
     * ******************************************************************************** */
    public void iniciarResumen(final int page) {
        controllers.getControladorOpcionCompra().muestraLoading(new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                try {

                    limpiarResumen();

                    Platform.runLater(() -> {
                        // The combo's action handler is removed while selecting so this
                        // programmatic selection does not start a second search through
                        // buscarResumen; it is put back right after.
                        EventHandler<ActionEvent> accion = cmbMostrar.getOnAction();
                        cmbMostrar.setOnAction(null);
                        cmbMostrar.getSelectionModel().select(1);
                        cmbMostrar.setOnAction(accion);
                    });

                    // The page size is read from the item list, not the selection, because the
                    // selection above runs later on the FX thread and may not have happened yet;
                    // fewer than two items makes this throw and the task fails.
                    ROWS_PER_PAGE = Integer.parseInt(cmbMostrar.getItems().get(1).getValor());

                    numRuc = IntegradorDesktopApp.numRuc;
                    perPeriodoTributario = ConstantesFormulario.PERIODO;

                    resumen = resumenFacade.listaResumenRCE(numRuc,
                            perPeriodoTributario,
                            "080400", "1");

                    List<ResumenRCEProperty> listaCP = dataResumenCP(resumen);
                    ResumenRCEProperty resumenConsolidado = dataResumenConsolidado(resumen);

                    cantInicial = listaCP.size() == 0 ? 0 : page * ROWS_PER_PAGE;

                    List<ResumenRCEProperty> listaFiltrada = listaCP.stream()
                            .skip(cantInicial)
                            .limit(ROWS_PER_PAGE)
                            .collect(Collectors.toList());

                    Platform.runLater(() -> {
                        initPaginator(page, listaCP.size());
                        if (!listaFiltrada.isEmpty()) {
                            listaFiltrada.add(resumenConsolidado);
                        }
                        fillTableRCE(listaFiltrada);
                    });

                } catch (Exception e) {
                    // Unlike buscarResumen, the error is only printed, not logged; rethrowing
                    // still routes the task to failed() and the error alert.
                    e.printStackTrace();
                    throw e;
                }
                return null;
            }

            @Override
            protected void succeeded() {
                controllers.getControladorOpcionCompra().cierraLoading();
            }

            @Override
            protected void failed() {
                avisarErrorResumen();
            }
        });
    }

    /**
     * Closes the loading overlay and tells the user that the summary could not be loaded.
     */
    private void avisarErrorResumen() {
        // The overlay is closed before the alert is shown, so the message is not hidden behind it;
        // a failure while showing the alert is only logged.
        controllers.getControladorOpcionCompra().cierraLoading();
        try {
            Utilitario.mostrarMensajeAlerta(lblCantCP1.getScene(), "MENSAJE DE ERROR",
                    null, "No se pudo obtener el resumen");
        } catch (Exception ex) {
            LOGGER.error(ex.getMessage());
        }
    }
    /* ******************************************************************************
     * ***************************Fin lista resumen al iniciar el programa***************************
     * ****************************************************************************** */

}
