/*
 * Shows a JavaFX tab with a summary of payment vouchers (CP) for the configured period: a table
 * paged per document type, two donut charts, and TXT/CSV export. initialize must run first,
 * because it registers the controller in the shared dispatcher and installs the cell factories and
 * menu actions. cargarTabResumenPropuesta runs a background Task behind the sales-option
 * controller's loading overlay. It first checks whether the user's RUC has a ticket in execution;
 * if not, it calls fillTable and then pieChart. Both query the facade off the UI thread and pass
 * every control update to Platform.runLater. Each export item runs its own Task, with the same
 * error reporting and overlay closing.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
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
import javafx.scene.chart.PieChart;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DashboardResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabResumenCPFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.DonutChart;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ResumenProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Controller for the summary tab; the dispatcher reaches it through
 * getControladorTabResumenPropuesta once initialize has registered it.
 */
public class ControladorTabResumenPropuesta extends ControladorFormularioMIGE {
    /**
     * Shared dispatcher; it supplies the sales-option controller whose muestraLoading and
     * cierraLoading wrap every background task here.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    private TabResumenCPFacade tabResumenCPFacade = TabResumenCPFacade.getInstance();

    /**
     * Page count, current index and visibility are set only in initPaginator.
     */
    @FXML private Pagination paginador;

    @FXML private Button btnDescargarCP;

    @FXML AnchorPane panel_principal;

    /**
     * Holds the "Mostrando del X al Y de un total Z" range text written by initPaginator.
     */
    @FXML public Label lblCantCP;
    @FXML public Label lblTotalCant;
    @FXML public Label lblTotalMto;

    @FXML private TableView<ResumenProperty> tblvDetalle;

    @FXML private TableColumn<ResumenProperty, String> colCampo1;
    @FXML private TableColumn<ResumenProperty, String> colCampo2;
    @FXML private TableColumn<ResumenProperty, String> colCampo3;
    @FXML private TableColumn<ResumenProperty, String> colCampo4;
    @FXML private TableColumn<ResumenProperty, String> colCampo5;
    @FXML private TableColumn<ResumenProperty, String> colCampo6;
    @FXML private TableColumn<ResumenProperty, String> colCampo7;
    @FXML private TableColumn<ResumenProperty, String> colCampo8;
    @FXML private TableColumn<ResumenProperty, String> colCampo9;
    @FXML private TableColumn<ResumenProperty, String> colCampo10;
    @FXML private TableColumn<ResumenProperty, String> colCampo11;
    @FXML private TableColumn<ResumenProperty, String> colCampo12;
    @FXML private TableColumn<ResumenProperty, String> colCampo13;
    @FXML private TableColumn<ResumenProperty, String> colCampo14;
    @FXML private TableColumn<ResumenProperty, String> colCampo15;

    /**
     * Both donut fields are replaced with new instances on each pieChart call, so any injected
     * instance is discarded once a chart is built.
     */
    @FXML private DonutChart doughnutChartCantidad;
    @FXML private DonutChart doughnutChartMonto;

    /**
     * Containers that pieChart empties and refills with the donut charts.
     */
    @FXML private VBox vbCantidad;
    @FXML private VBox vbMonto;

    @FXML private MenuItem crearArchivoTxt;
    @FXML private MenuItem crearArchivoCsv;
    @FXML private MenuButton btnExportar;

    public static int PAGE_TABLE = 0;
    /**
     * Page size passed to listResumenCP and used by initPaginator to compute the shown range and
     * the page count.
     */
    public static final int ROWS_PER_PAGE = 50;
    /**
     * Offset used to turn a zero-based page index into the first row number and the following
     * page's limit.
     */
    public static final int UNO = 1;

    /**
     * Ticket returned by validarProcesoEnEjecucion; an empty string means no process is running
     * and the tab may load.
     */
    private String ticketProceso = "";

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        // Only the first instance is registered; a later instance does not replace an existing
        // registration.
        if(controllers.getControladorTabResumenPropuesta() == null) {
            this.controllers.setControladorTabResumenPropuesta(this);
        }
        // Cell factories must be in place before fillTable adds rows, or columns render empty.
        configureCollumns();

        crearArchivoTxt.setOnAction(event -> crearArchivoTxt());
        crearArchivoCsv.setOnAction(event -> crearArchivoCsv());
    }

    public void cargarTabResumenPropuesta() {
        // Every exception inside call is caught and null is returned, so the task ends in
        // succeeded and cierraLoading closes the overlay even after an error.
        controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                try {
                    LOGGER.info("Inicia carga del Tab cargarTabResumenPropuesta...");
                    // Runs on the background thread, so the alert below has to be posted to the FX
                    // thread with runLater.
                    ticketProceso = TabResumenCPFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());

                    // A non-empty ticket blocks loading: only the alert is shown, and the table
                    // and charts keep their previous content.
                    if (!ticketProceso.equals("")) {
                        Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),
                                "MENSAJE DE ALERTA", null, "El n\u00famero de ticket {numeroTicket} se encuentra en ejecuci\u00f3n, para verificar el estado del ticket puede consultarlo a trav\u00e9s de la opci\u00f3n Estado de env\u00edo de ticket RVIE".replace("{numeroTicket}", ticketProceso)));
                    } else {
                        // Always loads the first page (index 0), then builds the charts, which
                        // make their own query.
                        fillTable(0);
                        pieChart();
                    }
                } catch (RuntimeException ex) {
                    // A runtime failure resets the pager as if there were no rows and shows the
                    // exception's own message; a checked exception shows only a generic text.
                    ex.printStackTrace();
                    Platform.runLater(() -> {
                        // With zero rows initPaginator computes start 0, end 0 and 0 pages, and
                        // hides the pager.
                        initPaginator(UNO, 0);
                        Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null, ex.getMessage());
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),
                            "ERROR", null, "Se ha producido un error interno."));
                }
                return null;
            }
            @Override
            protected void succeeded() {
                controllers.getControladorOpcionVenta().cierraLoading();
            }
        });
    }

    private void configureCollumns(){
        // A null selection model disables row selection in the table.
        tblvDetalle.setSelectionModel(null);
        tblvDetalle.setPlaceholder(new Label("No existe informaci\u00f3n de Comprobantes de Pago para el periodo."));
        // The first two columns show the strings as stored. Columns 3 to 15 parse their string
        // with new Double, so each must hold a parseable number; "1234.5" is shown as "1234.50" in
        // the default locale's format.
        colCampo1.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getTipDoc()));
        colCampo2.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getValTotalDoc()));
        colCampo3.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f",
                        new Double(cellData.getValue().getValFacExp()))));
        colCampo4.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f",
                new Double(cellData.getValue().getValBasImpOpeGrav()))));
        colCampo5.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f",
                new Double(cellData.getValue().getValDescBasImp()))));
        colCampo6.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f",
                new Double(cellData.getValue().getValMtoTotalIgvIpm()))));
        colCampo7.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f",
                new Double(cellData.getValue().getValDescIgvIpm()))));
        colCampo8.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f",
                new Double(cellData.getValue().getValImpTotalOpeExo()))));
        colCampo9.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f",
                new Double(cellData.getValue().getValImpTotalOpeInf()))));
        colCampo10.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f",
                new Double(cellData.getValue().getValImpTotalIsc()))));
        colCampo11.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f",
                new Double(cellData.getValue().getValBaseArroz()))));
        colCampo12.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f",
                new Double(cellData.getValue().getValImpuestoArroz()))));
        colCampo13.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f",
                new Double(cellData.getValue().getValImpTotalIcbp()))));
        colCampo14.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f",
                new Double(cellData.getValue().getValOtrosImp()))));
        colCampo15.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f",
                new Double(cellData.getValue().getValImpTotalCp()))));
    }

    /**
     * Same flow as the CSV export; the last argument 0 selects TXT here and 1 selects CSV there.
     * The period comes from Utilitario.obtenerPeriodoEntero, while the table and charts parse
     * ConstantesFormulario.PERIODO.
     */
    private void crearArchivoTxt() {
        controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                try {
                    // PROCESO :: Exportar como TXT el Resumen de Comprobantes de Pago
                    tabResumenCPFacade.exportResumenCP(IntegradorDesktopApp.numRuc, Utilitario.obtenerPeriodoEntero(), "1", 0);
                    // FIN :: Exportar como TXT el Resumen de Comprobantes de Pago

                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(),
                            "MENSAJE DE CONFIRMACIÓN", null, "Archivo TXT generado satisfactoriamente"));
                } catch (RuntimeException ex) {
                    // The outcome is reported only through an alert; nothing in the table or
                    // charts changes after an export.
                    ex.printStackTrace();
                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null, ex.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),
                            "ERROR", null, "Se ha producido un error interno."));
                }
                return null;
            }
            @Override
            protected void succeeded() {
                controllers.getControladorOpcionVenta().cierraLoading();
            }
        });
    }

    /**
     * Differs from crearArchivoTxt only in the format argument 1 and the confirmation text.
     */
    private void crearArchivoCsv() {
        controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                try {
                    // PROCESO :: Exportar como CSV el Resumen de Comprobantes de Pago
                    tabResumenCPFacade.exportResumenCP(IntegradorDesktopApp.numRuc, Utilitario.obtenerPeriodoEntero(), "1", 1);
                    // FIN :: Exportar como CSV el Resumen de Comprobantes de Pago

                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(),
                            "MENSAJE DE CONFIRMACIÓN", null, "Archivo CSV generado satisfactoriamente"));
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null, ex.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),
                            "ERROR", null, "Se ha producido un error interno."));
                }
                return null;
            }
            @Override
            protected void succeeded() {
                controllers.getControladorOpcionVenta().cierraLoading();
            }
        });
    }

    /**
     * Called from the background task: the dashboard query and chart construction run there, and
     * only attaching the charts to the scene is posted to the FX thread.
     */
    public void pieChart() throws Exception {
        // DASHBOARD RESUMEN - COMPROBANTES DE PAGO  -- CANTIDAD Y MONTO
        DashboardResumenCP  resumen = tabResumenCPFacade.consultaCantidadMonto(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "1");
        // Each chart gets three slices: related to the fiscal, not related, and without
        // inconsistencies. Each percentage is clamped by obtenerPorcentaje before it becomes a
        // slice value.
        DashboardResumenCP.Cantidad cantidad = resumen.getCantidad();
        DashboardResumenCP.Monto monto = resumen.getMonto();

        final ObservableList<PieChart.Data> dataDonutCantidad =
                FXCollections.observableArrayList(
                        new PieChart.Data("Relacionadas al Fiscal", obtenerPorcentaje(Double.valueOf(cantidad.getPorcentajeRelDF().doubleValue())).doubleValue()),
                        new PieChart.Data("No relacionadas al Fiscal", obtenerPorcentaje(Double.valueOf(cantidad.getPorcentajeNoRelDF().doubleValue())).doubleValue()),
                        new PieChart.Data("Sin Inconsistencias", obtenerPorcentaje(Double.valueOf(cantidad.getPorcentajeSinValidaciones().doubleValue())).doubleValue())
                );
        // The centre text is the total count truncated to int, so 1234.0 shows as "1234".
        doughnutChartCantidad = new DonutChart(dataDonutCantidad, "" + resumen.getCantidad().getTotal().intValue());
        doughnutChartCantidad.setTitle("CP con inconsistencias (Cantidad de CP)");

        DecimalFormatSymbols simbolo = new DecimalFormatSymbols();
        simbolo.setDecimalSeparator('.');
        simbolo.setGroupingSeparator(',');
        // Uses '.' for decimals and ',' for grouping whatever the locale, with at most two
        // decimals and no trailing zeros: 1234567.891 becomes "1,234,567.89" and 1500.0 becomes
        // "1,500".
        DecimalFormat formateador = new DecimalFormat("###,###.##", simbolo);

        final ObservableList<PieChart.Data> dataDonutMonto =
                FXCollections.observableArrayList(
                        new PieChart.Data("Relacionadas al Fiscal", obtenerPorcentaje(Double.valueOf(monto.getPorcentajeRelDF().doubleValue())).doubleValue()),
                        new PieChart.Data("No relacionadas al Fiscal", obtenerPorcentaje(Double.valueOf(monto.getPorcentajeNoRelDF().doubleValue())).doubleValue()),
                        new PieChart.Data("Sin Inconsistencias", obtenerPorcentaje(Double.valueOf(monto.getPorcentajeSinValidaciones().doubleValue())).doubleValue())
                );
        doughnutChartMonto = new DonutChart(dataDonutMonto, "" + formateador.format(resumen.getMonto().getTotal().doubleValue()));
        doughnutChartMonto.setTitle("CP con inconsistencias (Monto de CP)");

        // Clearing before adding keeps repeated loads from stacking several charts in the same
        // box.
        Platform.runLater(() -> {
            vbCantidad.getChildren().clear();
            vbMonto.getChildren().clear();
            vbCantidad.getChildren().add(doughnutChartCantidad);
            vbMonto.getChildren().add(doughnutChartMonto);
        });
    }

    // Limita el porcentaje al rango 0..100
    Double obtenerPorcentaje(Double val){
        // Negative values and NaN both fail the comparisons and fall through to 0.0; 120 returns
        // 100.00 and 37.5 is returned unchanged.
        if(val > 0 && val <= 100){
            return val;
        } else if (val > 100) {
            return 100.00;
        }
        return 0.0;
    }

    /**
     * Touches controls, so it must run on the FX thread; every call here is made inside runLater.
     */
    public void initPaginator(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        // With page 1 and 120 rows: start = 1*50+1 = 51, limit = 2*50 = 100, end = 100, pages =
        // ceil(120/50) = 3. With 0 rows, start and end are 0 and the pager has 0 pages.
        int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGE) + UNO;
        int acumulado = ((paginaActual + UNO) * ROWS_PER_PAGE);
        int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
        int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGE));
        paginador.setPageCount(totalPage);
        paginador.setCurrentPageIndex(paginaActual);
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total %s registro(s)", inicio, fin,filas));
        // The pager is shown only when there is at least one row to page through.
        if (filas > 0) {
            paginador.setVisible(true);
        } else {
            paginador.setVisible(false);
        }
    }

    /**
     * Fetches one page of ROWS_PER_PAGE records and the period consolidation, builds the display
     * rows off the FX thread, and hands them to the table with runLater.
     */
    public void fillTable(int pag) throws Exception {
        // PROCESO :: Listar Resumen por Tipo de Documento
        ResumenCP resumen = tabResumenCPFacade.listResumenCP(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "1", pag, ROWS_PER_PAGE);
        List<ResumenCP.Registro> lisDetalle = resumen.getRegistros();
        // FIN :: Listar Resumen por Tipo de Documento

        // PROCESO :: Consolidado del Resumen por Tipo de Documento
        ConsolResumenCP consolidado = tabResumenCPFacade.consolResumenCP(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "1");
        // FIN :: Consolidado del Resumen por Tipo de Documento

        List<ResumenProperty> listaFinal = new ArrayList<>();

        // Each record becomes one row whose first cell joins code and description, as in "01 -
        // description"; every amount goes through String.valueOf, so columns 3 to 15 must produce
        // parseable numbers.
        lisDetalle.forEach(dato -> listaFinal.add(new ResumenProperty(dato.getCodTipoCDP() + " - " + dato.getDesCodTipoCDP(), String.valueOf(dato.getCntDocumentos()),
                String.valueOf(dato.getMtoTotalValFactExpo()), String.valueOf(dato.getMtoTotalBIGravada()),
                String.valueOf(dato.getMtoTotalDsctoBI()), String.valueOf(dato.getMtoTotalIGV()),
                String.valueOf(dato.getMtoTotalDsctoIGV()), String.valueOf(dato.getMtoTotalExonerado()),
                String.valueOf(dato.getMtoTotalInafecto()), String.valueOf(dato.getMtoTotalISC()),
                String.valueOf(dato.getMtoTotalBIIvap()), String.valueOf(dato.getMtoTotalIvap()),
                String.valueOf(dato.getMtoTotalIcbp()), String.valueOf(dato.getMtoTotalOtrosTrib()),
                String.valueOf(dato.getMtoSumTotalCP()))));

        // A TOTAL row is appended only when the page has records, so an empty result leaves
        // listaFinal empty.
        if (!lisDetalle.isEmpty()) {
            // The document count in TOTAL is summed from the records on this page only, not from a
            // period-wide total.
            int totalCantDoc = lisDetalle.stream().collect(Collectors.summingInt(o -> o.getCntDocumentos()));
            // The return value is discarded; the environment flag is read on the next line.
            ControllerFactory.getControladorSeleccion();
            // When SERVIDOR is true the amounts come from the listing response's totals; otherwise
            // from the consolidation, which is queried in both cases.
            if (ControladorSeleccionEntorno.SERVIDOR) {
                listaFinal.add(new ResumenProperty("TOTAL", String.valueOf(totalCantDoc), String.valueOf(resumen.getTotales().getMtoValFactExpo()),
                        String.valueOf(resumen.getTotales().getMtoBIGravada()), String.valueOf(resumen.getTotales().getMtoDsctoBI()),
                        String.valueOf(resumen.getTotales().getMtoIGV()), String.valueOf(resumen.getTotales().getMtoDsctoIGV()),
                        String.valueOf(resumen.getTotales().getMtoExonerado()), String.valueOf(resumen.getTotales().getMtoInafecto()),
                        String.valueOf(resumen.getTotales().getMtoISC()), String.valueOf(resumen.getTotales().getMtoBIIvap()),
                        String.valueOf(resumen.getTotales().getMtoIvap()), String.valueOf(resumen.getTotales().getMtoIcbper()),
                        String.valueOf(resumen.getTotales().getMtoOtrosTribCargos()), String.valueOf(resumen.getTotales().getMtoTotalCP())));
            } else {
                listaFinal.add(new ResumenProperty("TOTAL", String.valueOf(totalCantDoc), String.valueOf(consolidado.getMtoTotalValFactExpo()),
                        String.valueOf(consolidado.getMtoTotalBIGravada()), String.valueOf(consolidado.getMtoTotalDsctoBI()),
                        String.valueOf(consolidado.getMtoTotalIGV()), String.valueOf(consolidado.getMtoTotalDsctoIGV()),
                        String.valueOf(consolidado.getMtoTotalExonerado()), String.valueOf(consolidado.getMtoTotalInafecto()),
                        String.valueOf(consolidado.getMtoTotalISC()), String.valueOf(consolidado.getMtoTotalBIIvap()),
                        String.valueOf(consolidado.getMtoTotalIvap()), String.valueOf(consolidado.getMtoTotalIcbp()),
                        String.valueOf(consolidado.getMtoTotalOtrosTrib()), String.valueOf(consolidado.getMtoSumTotalCP())));
            }
        }

        Platform.runLater(() -> {
            // listaFinal is empty only when no records came back, because a TOTAL row is added
            // whenever any do.
            if (listaFinal.size() == 0) {
                Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null, "No se ha encontrado informaci\u00f3n de comprobantes de pago en Periodo Seleccionado");
                initPaginator(UNO, 0);
            } else {
                // Subtracting one leaves out the TOTAL row, so the row count covers this page's
                // records; 50 records plus TOTAL pass 50, giving range 1 to 50 on one page when
                // pag is 0.
                initPaginator(pag, listaFinal.size() - 1);
            }

            // Clearing and then adding replaces the previous page's rows, and refresh redraws
            // cells already on screen.
            tblvDetalle.getItems().clear();
            tblvDetalle.getItems().addAll(listaFinal);
            tblvDetalle.refresh();
        });
    }
}
