/*
 * Shows a paginated summary table of purchase vouchers grouped by voucher type, plus two doughnut
 * charts, for the RUC in IntegradorDesktopApp and the period in ConstantesFormulario.
 * iniciarResumen or buscarResumen fetch a ResumenResponse from ResumenFacade, keep it in the
 * resumen field, turn its registros into rows and show one page of them with a TOTAL row added at
 * the end. Page changes go through pageNext, which slices the cached resumen again without a new
 * fetch, so a load must come first. ROWS_PER_PAGE and codResumenActual are shared state: the combo
 * sets the page size, and the code passed to iniciarResumen is reused by later searches and
 * exports. pieChart is independent and rebuilds the charts from a separate facade query.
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ResumenFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.DoughnutChart;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ResumenRCEProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorTabResumenPreliminar extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorTabResumenPreliminar.class);

    /**
     * Dispatcher singleton used to register this controller and to reach the purchase-option
     * controller that shows and hides the loading indicator.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    private ResumenFacade resumenFacade = ResumenFacade.getInstance();
    private GeneralFacade generalFacade = GeneralFacade.getInstance();

    // Params Resumen Comprobantes de Pago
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
     * Backing list of the table; fillTableRCE replaces it with a new list on every fill instead of
     * mutating the old one.
     */
    private ObservableList<ResumenRCEProperty> resumenRCE = FXCollections.observableArrayList();

    // Params Inconsistencia Resumen Comprobantes de Pago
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
    // Combo Mostrar
    @FXML
    private ComboBox<ComboItem> cmbMostrar;
    // Chart Resumen Comprobantes de Pago
    @FXML
    private VBox vbChartCantidad;
    @FXML
    private VBox vbChartMonto;

    /**
     * Last response loaded by iniciarResumen or buscarResumen; pageNext reslices it without
     * querying again, and dataResumenCP removes zero-count entries from its registros list in
     * place.
     */
    private ResumenResponse resumen;

    /**
     * Default page size, overwritten from the selected cmbMostrar value on every load, so the
     * combo values must parse as integers.
     */
    int ROWS_PER_PAGE = 10;

    public static final int UNO = 1;

    /**
     * Number of rows skipped before the current page, recomputed on every load or page change.
     */
    int cantInicial = 0;

    String numRuc = "";

    String perPeriodoTributario = "";

    /**
     * Summary code sent to the facade by buscarResumen and exportarResumen; iniciarResumen
     * replaces it with the code it receives.
     */
    String codResumenActual = "2";

    /**
     * Cell factory for right-aligned columns; each call builds a new cell with its own Copiar
     * context menu. The three factories differ only in the -fx-alignment value.
     */
    public static final Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>> COPIAR_TEXTO_RIGHT = new Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>>() {
        @Override
        public TableCell<ResumenRCEProperty, String> call(TableColumn<ResumenRCEProperty, String> param) {
            TableCell<ResumenRCEProperty, String> tableCell = new TableCell<ResumenRCEProperty, String>() {
                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                {
                    // The handler reads getItem() when clicked, so it copies whatever the cell
                    // holds at that moment, even after the cell has been reused for another row.
                    copiarMenuItem.setOnAction(e -> copiarTextoCelda(getItem()));
                    contextMenu.getItems().add(copiarMenuItem);
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }

                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);
                    // Text, style and menu are applied to non-empty cells and to cells whose item
                    // is null; an empty cell gets null text and no context menu, so Copiar is
                    // never offered on blank rows.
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
     * Same cell as COPIAR_TEXTO_RIGHT but centered; used for the document count column.
     */
    public static final Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>> COPIAR_TEXTO_CENTER = new Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>>() {
        @Override
        public TableCell<ResumenRCEProperty, String> call(TableColumn<ResumenRCEProperty, String> param) {
            TableCell<ResumenRCEProperty, String> tableCell = new TableCell<ResumenRCEProperty, String>() {
                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                {
                    copiarMenuItem.setOnAction(e -> copiarTextoCelda(getItem()));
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
     * Same cell as COPIAR_TEXTO_RIGHT but left-aligned; used for the voucher type column.
     */
    public static final Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>> COPIAR_TEXTO_LEFT = new Callback<TableColumn<ResumenRCEProperty, String>, TableCell<ResumenRCEProperty, String>>() {
        @Override
        public TableCell<ResumenRCEProperty, String> call(TableColumn<ResumenRCEProperty, String> param) {
            TableCell<ResumenRCEProperty, String> tableCell = new TableCell<ResumenRCEProperty, String>() {
                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                {
                    copiarMenuItem.setOnAction(e -> copiarTextoCelda(getItem()));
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
     * Wires cell values, cell factories, combo contents and handlers before any data is loaded; no
     * query runs here, data arrives only when iniciarResumen or buscarResumen is called.
     */
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance registers itself, so a later instance of this controller is not
        // reachable through the dispatcher.
        if (controllers.getControladorTabResumenPreliminar() == null) {
            controllers.setControladorTabResumenPreliminar(this);
        }
        configureCollumns();
        cargarCombos();
        CopiarTextoResumen();
        // Argument 0 asks the facade for a TXT export and 1 for a CSV export; the same flag picks
        // the confirmation text.
        crearArchivoTxt.setOnAction(e -> exportarResumen(0));
        crearArchivoCsv.setOnAction(e -> exportarResumen(1));
        // Changing the page size reloads from the first page, since the old page index may not
        // exist under the new size.
        cmbMostrar.setOnAction(e -> buscarResumen(0));

        // Fires when the user changes page and also when initPaginator sets a different index;
        // pageNext calls initPaginator with the same index, so it does not fire again.
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
            try {
                pageNext(newValue.intValue());
            } catch (Exception ex) {
                // Errors from pageNext end here as a stack trace; the table keeps whatever was
                // shown before.
                ex.printStackTrace();
            }
        });
    }

    /**
     * Exports with the same RUC, period and summary code used for the table; the confirmation
     * alert is shown only if the facade call returns without throwing.
     */
    private void exportarResumen(int tipoArchivo) {
        try {
            String msg = tipoArchivo == 0 ? "Archivo TXT generado satisfactoriamente" : "Archivo CSV generado satisfactoriamente";
            resumenFacade.exportResumenCP(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO,
                    "080400",codResumenActual, tipoArchivo);
            Utilitario.mostrarMensajeAlerta(lblCantCP1.getScene(), "MENSAJE DE CONFIRMACIÓN", null, msg);
        } catch (Exception e) {
            // On failure the exception is only printed, and no alert is shown to the user.
            e.printStackTrace();
        }
    }

    private void configureCollumns() {
        // A null selection model means rows cannot be selected, so copying is done only through
        // each cell's context menu.
        tvResumen.setSelectionModel(null);
        colTipoDocu.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColTipoDocu()));
        colTotalDocu.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColTotalDocu()));
        // Amount columns parse the string as a Double and format it with two decimals and
        // grouping, then turn commas into spaces; under a locale grouping with commas "1234567.5"
        // becomes "1 234 567.50". An empty string stays empty.
        colBiDg.setCellValueFactory((cellData) -> new SimpleObjectProperty(!cellData.getValue().getColBiDg().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColBiDg())).replace(",", " ") : ""));
        colIgvDg.setCellValueFactory((cellData) -> new SimpleObjectProperty(!cellData.getValue().getColIgvDg().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIgvDg())).replace(",", " ") : ""));
        colBiDgng.setCellValueFactory((cellData) -> new SimpleObjectProperty(!cellData.getValue().getColBiDgng().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColBiDgng())).replace(",", " ") : ""));
        colIgvDgng.setCellValueFactory((cellData) -> new SimpleObjectProperty(!cellData.getValue().getColIgvDgng().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIgvDgng())).replace(",", " ") : ""));
        colBiDng.setCellValueFactory((cellData) -> new SimpleObjectProperty(!cellData.getValue().getColBiDng().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColBiDng())).replace(",", " ") : ""));
        colIgvDng.setCellValueFactory((cellData) -> new SimpleObjectProperty(!cellData.getValue().getColIgvDng().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIgvDng())).replace(",", " ") : ""));
        colValorNg.setCellValueFactory((cellData) -> new SimpleObjectProperty(!cellData.getValue().getColValorNg().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColValorNg())).replace(",", " ") : ""));
        colIsc.setCellValueFactory((cellData) -> new SimpleObjectProperty(!cellData.getValue().getColIsc().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIsc())).replace(",", " ") : ""));
        colIcbper.setCellValueFactory((cellData) -> new SimpleObjectProperty(!cellData.getValue().getColIcbper().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIcbper())).replace(",", " ") : ""));
        colOtros.setCellValueFactory((cellData) -> new SimpleObjectProperty(!cellData.getValue().getColOtros().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColOtros())).replace(",", " ") : ""));
        colTotalCp.setCellValueFactory((cellData) -> new SimpleObjectProperty(!cellData.getValue().getColTotalCp().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColTotalCp())).replace(",", " ") : ""));
    }

    /**
     * Fills cmbMostrar with the page-size options from Utilitario; a failure is logged and leaves
     * the combo empty, and later loads then fail when reading the selection.
     */
    private void cargarCombos() {
        try {
            Utilitario.poblarComboMostrar(cmbMostrar, Utilitario.listaMostrar());
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }

    /**
     * Computes the 1-based range shown and the page count. For page 2, 25 rows and 10 per page:
     * inicio 21, acumulado 30, fin 25, totalPage ceil(2.5) = 3. With 0 rows inicio and fin are
     * both 0.
     */
    public void initPaginator(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        int inicio = (totalFilas == 0) ? totalFilas : ((paginaActual * ROWS_PER_PAGE) + UNO);
        int acumulado = ((paginaActual + 1) * ROWS_PER_PAGE);
        int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
        int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGE));
        paginador.setPageCount(totalPage);
        // Setting the index triggers the page listener when it differs from the current one.
        paginador.setCurrentPageIndex(paginaActual);
        lblCantCP1.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        // Exporting and paging are available only when there is at least one row to show.
        if (filas > 0) {
            btnExportar.setDisable(false);
            paginador.setVisible(true);
        } else {
            btnExportar.setDisable(true);
            paginador.setVisible(false);
        }
    }

    /**
     * call only queues the block on the JavaFX application thread, where the facade query, paging
     * and table fill run; succeeded then asks the purchase-option controller to close the loading
     * indicator.
     */
    public void buscarResumen(int page) {
        controllers.getControladorOpcionCompra().muestraLoading(new Task<Void>() {
            protected Void call() throws Exception {
                Platform.runLater(() -> {
                    try {
                        // Clears the table and hides the pager first, so a failed query leaves an
                        // empty table rather than the previous data.
                        limpiarResumen();
                        // A missing selection or a non-numeric value throws here, and the catch
                        // below logs only the message.
                        ROWS_PER_PAGE = Integer.parseInt(cmbMostrar.getSelectionModel().getSelectedItem().getValor());
                        numRuc = IntegradorDesktopApp.numRuc;
                        perPeriodoTributario = ConstantesFormulario.PERIODO;
                        resumen = resumenFacade.listaResumenRCE(
                                numRuc, perPeriodoTributario, "080400",codResumenActual);
                        List<ResumenRCEProperty> listaCP = dataResumenCP(resumen);
                        ResumenRCEProperty resumenConsolidado = dataResumenConsolidado(resumen);
                        // Offset of the first row on the requested page, e.g. page 1 with 10 per
                        // page skips 10 rows.
                        cantInicial = (listaCP.size() == 0) ? 0 : page * ROWS_PER_PAGE;
                        List<ResumenRCEProperty> listaFiltrada =
                                listaCP.stream().skip(cantInicial).limit(ROWS_PER_PAGE).collect(Collectors.toList());
                        initPaginator(page, listaCP.size());
                        // The TOTAL row is added after slicing, so it appears on every non-empty
                        // page, is not counted in the pager totals, and a full page shows
                        // ROWS_PER_PAGE + 1 rows.
                        if (!listaFiltrada.isEmpty()) {
                            listaFiltrada.add(resumenConsolidado);
                        }
                        fillTableRCE(listaFiltrada);
                    } catch (Exception e) {
                        LOGGER.error(e.getMessage());
                    }
                });
                return null;
            }

            protected void succeeded() {
                controllers.getControladorOpcionCompra().cierraLoading();
            }
        });
    }

    /**
     * Replaces the table's list instead of changing it in place; refresh makes the cells redraw
     * with the new rows.
     */
    private void fillTableRCE( List<ResumenRCEProperty> lista) {
        tvResumen.setItems(
                FXCollections.observableArrayList(new ArrayList<ResumenRCEProperty>()));
        resumenRCE = FXCollections.observableArrayList();
        resumenRCE.addAll(lista);
        tvResumen.getItems().clear();
        tvResumen.setItems(resumenRCE);
        tvResumen.refresh();
    }

    /**
     * Builds one row per registro, joining code and description as "code - description" for the
     * type column and turning each amount into its string form for the formatters in
     * configureCollumns.
     */
    private ObservableList<ResumenRCEProperty> dataResumenCP(ResumenResponse resumen) throws Exception {
        try {
            ObservableList<ResumenRCEProperty> lista = FXCollections.observableArrayList();
            // Removes registros with fewer than one document directly from the response, so the
            // pager count and the TOTAL document count exclude them; later calls on the same
            // response find nothing more to remove.
            resumen.getRegistros().removeIf(p -> p.getCntDocumentos() < 1);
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
                        data.getMtoTotalCP().toString()
                );
                lista.add(item);
            }
            return lista;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            // Rethrown after logging so the caller's catch decides what the user sees.
            throw e;
        }
    }

    /**
     * Returns null when there are no registros; callers add the result only to a non-empty page,
     * which can exist only if registros is non-empty, so null never reaches the table.
     */
    private ResumenRCEProperty dataResumenConsolidado(ResumenResponse resumen) throws Exception {
        try {
            ResumenRCEProperty obj = null;
            if (!resumen.getRegistros().isEmpty()) {
                ResumenResponse.Totales data = resumen.getTotales();
                // The document count is summed from the pruned registros, while every amount comes
                // from the response's own totals block.
                int totalCantDoc = resumen.getRegistros().stream().collect(Collectors.summingInt(o -> o.getCntDocumentos()));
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
                        data.getMtoTotalCP().toString()
                );
            }
            return obj;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Queries the dashboard data for the given summary code and draws one doughnut chart for
     * counts and one for amounts, each in its own VBox.
     */
    public void pieChart(String codResumen) {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            // The VBoxes are cleared before the query, so repeated calls do not stack charts, and
            // a failed query leaves both areas empty.
            clearDataPieChart();
            DashboardResumenCPRCE resumen = resumenFacade.resumenInconsistenciaRCE(numRuc, perPeriodoTributario, "080400",codResumen);
            DashboardResumenCPRCE.Cantidad cantidad = resumen.getCantidad();
            DashboardResumenCPRCE.Monto monto = resumen.getMonto();
            // The count total is shown with no decimals and the amount total with two, e.g. 12.0
            // shows "Total : 12" and 1500.456 shows "Total : 1500.46".
            lblTotalCant.setText("Total : " + String.format("%.0f", Double.valueOf(resumen.getCantidad().getTotal().doubleValue())));
            lblTotalMto.setText("Total : " + String.format("%.2f", Double.valueOf(resumen.getMonto().getTotal().doubleValue())));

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
     * Reslices the cached resumen for the requested page without a new fetch; if nothing has been
     * loaded yet, resumen is null and the error is logged and rethrown to the listener.
     */
    private void pageNext(int page) throws Exception {
        try {
            List<ResumenRCEProperty> listaCP = dataResumenCP(resumen);
            ResumenRCEProperty resumenConsolidado = dataResumenConsolidado(resumen);
            cantInicial = (listaCP.size() == 0) ? 0 : page * ROWS_PER_PAGE;
            List<ResumenRCEProperty> listaFiltrada =
                    listaCP.stream().skip(cantInicial).limit(ROWS_PER_PAGE).collect(Collectors.toList());
            initPaginator(page, listaCP.size());
            if (!listaFiltrada.isEmpty()) {
                listaFiltrada.add(resumenConsolidado);
            }
            fillTableRCE(listaFiltrada);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Resets the label to a 0-of-0 range, disables export, hides the pager and empties the table;
     * only ExceptionSIRE is caught here, any other exception reaches the caller.
     */
    public void limpiarResumen() throws Exception {
        try {
            initPaginator(0, 0);
            fillTableRCE(new ArrayList());
        } catch (ExceptionSIRE ex) {
            LOGGER.error(ex.getCod());
        }
    }

    /**
     * Static so the static cell factories can call it; a null value leaves the system clipboard
     * unchanged.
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
     * Assigns the copy-enabled cell factories: left alignment for the type, centered for the count
     * and right for every amount column.
     */
    public void CopiarTextoResumen(){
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
     * Entry point that loads a given summary code: it resets the table, sets the default page
     * size, saves the code in codResumenActual and loads the requested page on the JavaFX
     * application thread while the loading indicator is shown.
     */
    public void iniciarResumen(int page, String codResumen) {
        controllers.getControladorOpcionCompra().muestraLoading(new Task<Void>() {
            protected Void call() throws Exception {
                Platform.runLater(() -> {
                    try {
                        limpiarResumen();
                        codResumenActual = codResumen;
                        // Set Cantidad DEFAULT
                        cmbMostrar.setOnAction(null);
                        // Index 1 selects the second option in the combo as the default page size.
                        cmbMostrar.getSelectionModel().select(1);
                        cmbMostrar.setOnAction(e -> buscarResumen(0));
                        ROWS_PER_PAGE = Integer.parseInt(cmbMostrar.getSelectionModel().getSelectedItem().getValor());
                        numRuc = IntegradorDesktopApp.numRuc;
                        perPeriodoTributario = ConstantesFormulario.PERIODO;
                        // Cargar Data
                        try {
                            // The code received is passed directly here, and it is also stored in
                            // codResumenActual above for later searches, page-size changes and
                            // exports.
                            resumen = resumenFacade.listaResumenRCE(
                                    numRuc, perPeriodoTributario, "080400",codResumen);
                            List<ResumenRCEProperty> listaCP = dataResumenCP(resumen);
                            ResumenRCEProperty resumenConsolidado = dataResumenConsolidado(resumen);
                            cantInicial = (listaCP.size() == 0) ? 0 : page * ROWS_PER_PAGE;
                            List<ResumenRCEProperty> listaFiltrada =
                                    listaCP.stream().skip(cantInicial).limit(ROWS_PER_PAGE).collect(Collectors.toList());
                            initPaginator(page, listaCP.size());
                            if (!listaFiltrada.isEmpty()) {
                                listaFiltrada.add(resumenConsolidado);
                            }
                            fillTableRCE(listaFiltrada);
                        } catch (ExceptionSIRE ex) {
                            LOGGER.error(ex.getCod());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
                return null;
            }

            protected void succeeded() {
                controllers.getControladorOpcionCompra().cierraLoading();
            }
        });
    }
}
