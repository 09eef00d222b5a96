/*
 * Shows a paged table of payment documents (CP) for the current RUC, grouped by document type,
 * plus two donut charts of percentages by count and by amount, and offers TXT and CSV export.
 * cargarTabResumenNoIncluido is the entry point: inside a loading Task it first asks
 * TabResumenCPFacade whether a ticket process is already running, and only if none is it calls
 * fillTable and then pieChart. Facade queries and chart construction run inside the Task, and the
 * table and paginator are changed only through Platform.runLater. initialize must have run first,
 * because it registers the controller in the shared ControllerDispatcherService, binds the table
 * columns and wires the export menu items.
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
 * Subcontrolador de la opcion de Venta, para el Tab de Resumen.
 * Los graficos del resumen muestran los CP:
 * <p><b>relacionadas al fiscal</b>
 * <p><b>No relacionadas al fiscal</b>
 * <p><b>sin inconsistencias</b>
 */
public class ControladorTabResumenNoIncluido extends ControladorFormularioMIGE {

    /**
     * Instancia reutilizable del Controlador Dispatcher
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    /**
     * Referencia al Facade de los Comprobantes de Pago
     */
    private TabResumenCPFacade tabResumenCPFacade = TabResumenCPFacade.getInstance();
    /**
     * Control Pagination
     */
    @FXML
    private Pagination paginador;
    /**
     * Boton de descarga de CP
     */
    @FXML
    private Button btnDescargarCP;
    /**
     * Se asigna dicho AnchorPane al principal de la ventana
     */
    @FXML
    AnchorPane panel_principal;
    /**
     * Etiqueta que indica la Cantidad de Comprobantes
     */
    @FXML
    public Label lblCantCP;
    /**
     * Etiqueta que indica el Total de Cantidad de Comprobantes
     */
    @FXML
    public Label lblTotalCant;
    /**
     * Etiqueta que indica el Total de los montos de Comprobantes
     */
    @FXML
    public Label lblTotalMto;
    /**
     * Control MenuButton que realiza la exportacion
     */
    @FXML
    private MenuButton btnExportar;
    /**
     * Control TableView
     */
    @FXML
    private TableView<ResumenProperty> tblvDetalle;
    /**
     * Columna - Tipo documento - descripcion
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo1;
    /**
     * Columna - Total de comprobantes
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo2;
    /**
     * Columna - Valor facturado de exportacion
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo3;
    /**
     * Columna - Base imponible de las operaciones gravadas
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo4;
    /**
     * Columna - Descuentos bases imponiblesde la operacion
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo5;
    /**
     * Columna - Monto total del IGV
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo6;
    /**
     * Columna - Total de los descuentos del IGV
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo7;
    /**
     * Columna - Importe Total de las operaciones exoneradas
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo8;
    /**
     * Columna - Importe Total de las operaciones inafectas
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo9;
    /**
     * Columna - Importe Total del ISC 
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo10;
    /**
     * Columna - Importe Total del Base imponible  del IVAP
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo11;
    /**
     * Columna - Importe Total del impuesto a la venta del arroz pilado
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo12;
    /**
     * Columna - Importe Total del ICBPER
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo13;
    /**
     * Columna - Importe Total por otros tributos y cargos que no forman parte de la base imponible
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo14;
    /**
     * Columna - Suma de Totales de CP
     */
    @FXML
    private TableColumn<ResumenProperty, String> colCampo15;
    /**
     * Control DoughnutChart consolidar por cantidad de CP
     */
    @FXML
    private DonutChart doughnutChartCantidad;
    /**
     * Control DoughnutChart consolidar por montos de CP
     */
    @FXML
    private DonutChart doughnutChartMonto;
    /**
     * Control VBox que ubica el DoughnutChartCantidad
     */
    @FXML
    private VBox vbCantidad;
    /**
     * Control VBox que ubica el DoughnutChartMonto
     */
    @FXML
    private VBox vbMonto;
    /**
     * Opcion de descarga de txt
     */
    @FXML
    private MenuItem crearArchivoTxt;
    /**
     * Opcion de descarga de csv
     */
    @FXML
    private MenuItem crearArchivoCsv;
    /**
     * Pagina inicial de consulta
     */
    public static int PAGE_TABLE = 0;
    /**
     * Resultados por pagina
     */
    public static final int ROWS_PER_PAGE = 50;
    /**
     * Constante UNO
     */
    public static final int UNO = 1;
    /**
     * Campo donde se almacena el ticket de consulta
     */
    private String ticketProceso = "";
    
    public void initialize(URL location, ResourceBundle resources) {
        if(controllers.getControladorTabResumenNoIncluido() == null) {
            controllers.setControladorTabResumenNoIncluido(this);
        }
        // Columns are bound before any data arrives, so fillTable only has to replace the item
        // list.
        configureCollumns();
        // The TXT and CSV menu items differ only in the format flag that their methods pass to
        // exportResumenCP: 0 for TXT and 1 for CSV.
        crearArchivoTxt.setOnAction(event -> crearArchivoTxt());
        crearArchivoCsv.setOnAction(event -> crearArchivoCsv());
    }
    
    /**
     * Metodo cargarTabResumenNoIncluido correspondiente al Controlador ControladorTabResumenNoIncluido
     */
    public void cargarTabResumenNoIncluido() {

        // The load is wrapped in a Task that is handed to the sales-option controller's
        // muestraLoading and closed in succeeded(). Because call catches every Exception and
        // returns null, facade failures also end in succeeded, so the loading indicator is closed
        // after an error alert too.
        controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                try {
                    LOGGER.info("Inicia carga del Tab cargarTabResumenNoIncluido...");
                    // The ticket is kept in the field so the alert below can show it. A non-empty
                    // value means a process for this RUC is still running; the tab then keeps its
                    // current table and charts.
                    ticketProceso = tabResumenCPFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
                    if(!ticketProceso.equals("")) {
                        // The alert text replaces the {numeroTicket} placeholder with the ticket.
                        // It is posted with runLater because call is meant to run off the JavaFX
                        // application thread.
                        Platform.runLater(() -> {
                            Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),"MENSAJE DE ALERTA", null,
                                    "El n\u00famero de ticket {numeroTicket} se encuentra en ejecuci\u00f3n, para verificar el estado del ticket puede consultarlo a trav\u00e9s de la opci\u00f3n Estado de env\u00edo de ticket RVIE".replace("{numeroTicket}",ticketProceso));
                        });
                    } else {
                        // The table is loaded before the charts. If fillTable throws, pieChart is
                        // skipped and the charts keep whatever they showed before.
                        fillTable(0);
                        pieChart();
                    }
                } catch (RuntimeException ex) {
                    // A RuntimeException shows its own message and resets the paginator with zero
                    // rows, which hides it. Any other Exception, handled below, shows a generic
                    // message and leaves the paginator as it was.
                    ex.printStackTrace();
                    Platform.runLater(() -> {
                        initPaginator(UNO, 0);
                        Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),"ERROR", null, ex.getMessage());
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),"ERROR", null, "Se ha producido un error interno."));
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
     * Metodo crearArchivoTxt correspondiente a la descarga en texto plano
     */
    private void crearArchivoTxt() {
        // Follows the same Task pattern as cargarTabResumenNoIncluido. A confirmation is shown
        // only if exportResumenCP returns without throwing. The period comes from
        // Utilitario.obtenerPeriodoEntero(), not from ConstantesFormulario.PERIODO, which
        // fillTable reads.
        controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                try {
                    tabResumenCPFacade.exportResumenCP(IntegradorDesktopApp.numRuc, Utilitario.obtenerPeriodoEntero(), "3", 0);

                    Platform.runLater(() -> {
                        Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(),"MENSAJE DE CONFIRMACIÓN", null,"Archivo TXT generado satisfactoriamente");
                    });
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),"ERROR", null, ex.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),"ERROR", null, "Se ha producido un error interno."));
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
     * Metodo crearArchivoCsv correspondiente al la descarga en archivo formato csv
     */ 
    private void crearArchivoCsv() {
        // Mirrors crearArchivoTxt with flag 1 and a CSV message. Keeping the two methods in step
        // keeps both formats behaving alike on success and on error.
        controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                try {
                    tabResumenCPFacade.exportResumenCP(IntegradorDesktopApp.numRuc, Utilitario.obtenerPeriodoEntero(), "3", 1);

                    Platform.runLater(() -> {
                        Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(),"MENSAJE DE CONFIRMACIÓN", null,"Archivo CSV generado satisfactoriamente");
                    });
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),"ERROR", null, ex.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),"ERROR", null, "Se ha producido un error interno."));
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
     * Metodo pieChart correspondiente a la insercion de los graficos de dona
     * @throws Exception
     */
    public void pieChart() throws Exception {
        // Runs inside the load Task, so the facade query and chart construction happen off the
        // JavaFX thread; only attaching the charts to the scene graph is posted with runLater.
        // Each chart gets three slices clamped through obtenerPorcentaje, plus a string holding
        // its total.
        DashboardResumenCP resumen = tabResumenCPFacade.consultaCantidadMonto(IntegradorDesktopApp.numRuc, Utilitario.obtenerPeriodoEntero(), "3");

        DashboardResumenCP.Cantidad cantidad = resumen.getCantidad();
        DashboardResumenCP.Monto monto = resumen.getMonto();

        // The fields are reassigned to new DonutChart instances, replacing any FXML-injected ones.
        // intValue truncates the count total, so 42.0 is passed as "42".
        doughnutChartCantidad = new DonutChart(FXCollections.observableArrayList(
                new PieChart.Data("Relacionadas al Fiscal", obtenerPorcentaje(cantidad.getPorcentajeRelDF().doubleValue())),
                new PieChart.Data("No relacionadas al Fiscal", obtenerPorcentaje(cantidad.getPorcentajeNoRelDF().doubleValue())),
                new PieChart.Data("Sin Inconsistencias", obtenerPorcentaje(cantidad.getPorcentajeSinValidaciones().doubleValue()))
        ), "" + resumen.getCantidad().getTotal().intValue());

        doughnutChartCantidad.setTitle("CP con inconsistencias (Cantidad de CP)");

        // Fixed symbols keep the amount text the same under any default locale. With the pattern
        // ###,###.# the total 1234567.89 renders as "1,234,567.9", and 1500.0 renders as "1,500",
        // because only one optional decimal is kept and a zero fraction is dropped.
        DecimalFormatSymbols simbolo = new DecimalFormatSymbols();
        simbolo.setDecimalSeparator('.');
        simbolo.setGroupingSeparator(',');
        DecimalFormat formateador = new DecimalFormat("###,###.#",simbolo);

        doughnutChartMonto = new DonutChart(FXCollections.observableArrayList(
                new PieChart.Data("Relacionadas al Fiscal", obtenerPorcentaje(monto.getPorcentajeRelDF().doubleValue())),
                new PieChart.Data("No relacionadas al Fiscal", obtenerPorcentaje(monto.getPorcentajeNoRelDF().doubleValue())),
                new PieChart.Data("Sin Inconsistencias", obtenerPorcentaje(monto.getPorcentajeSinValidaciones().doubleValue()))
        ), "" + formateador.format(resumen.getMonto().getTotal().doubleValue()));
        doughnutChartMonto.setTitle("CP con inconsistencias (Monto de CP)");

        // Both boxes are cleared before adding, so reloading the tab replaces the previous charts
        // instead of stacking new ones beside them.
        Platform.runLater(() -> {
            vbCantidad.getChildren().clear();
            vbMonto.getChildren().clear();
            vbCantidad.getChildren().add(doughnutChartCantidad);
            vbMonto.getChildren().add(doughnutChartMonto);
        });
    }
    /**
     * Metodo obtenerPorcentaje que limita el porcentaje de los graficos al rango de 0 a 100
     * @param val Double que sera verificado
     * 
     * @return valor de retorno de tipo Double
     */   
    Double obtenerPorcentaje(Double val){
        // Clamps to the range 0 to 100: 45.2 stays 45.2, 120.5 becomes 100, and -3 or 0 become 0.
        // NaN fails both comparisons and also becomes 0. The callers here always pass a boxed
        // doubleValue(), so unboxing a null does not arise from them.
        if(val > 0 && val <= 100) return val;
        else if(val > 100) return (double) 100;
        else return (double) 0;
    }
    /**
     * Metodo initPaginator
     *
     * @param paginaActual - pagina inicial
     * @param totalFilas - total de filas de los registros
     */
    public void initPaginator(int paginaActual, int totalFilas) {
        // Builds the "Mostrando del X al Y" label and the page count from a zero-based page index.
        // With page 0 and 120 rows: inicio 1, acumulado 50, fin 50, totalPage ceil(2.4) = 3. With
        // page 2: inicio 101, acumulado 150, and fin is clamped to 120. With 0 rows, inicio, fin
        // and totalPage are all 0 whatever page is passed.
        int filas = totalFilas;
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGE + 1;
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGE;
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGE);
        paginador.setPageCount(totalPage);
        // The given index is set even if it lies past the last page. For zero rows the callers
        // pass UNO, and the paginator is hidden just below.
        paginador.setCurrentPageIndex(paginaActual);
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total %s registro(s)", inicio, fin, filas));

        // Visibility depends only on the row count, so an empty result hides the paginator
        // entirely.
        if(filas > 0) {
            paginador.setVisible(true);
        }else {
            paginador.setVisible(false);
        }
    }
    /**
     * Metodo configureCollumns para establecer los valores que mostrara cada columna del grid
     *
     */
    private void configureCollumns(){
    	
    	// A null selection model turns off row selection in the table.
    	tblvDetalle.setSelectionModel(null);
        // Columns 1 and 2 show the stored strings unchanged: the "code - description" label and
        // the document count.
        colCampo1.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipDoc()));
        colCampo2.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getValTotalDoc()));
        // Amount columns parse the stored string with new Double and reformat it to two decimals,
        // so "1234.5" shows as "1234.50". String.format uses the default locale here, so the
        // decimal separator can differ from the fixed '.' used in the charts.
        colCampo3.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getValFacExp()))));
        colCampo4.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getValBasImpOpeGrav()))));
        colCampo5.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getValDescBasImp()))));
        colCampo6.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getValMtoTotalIgvIpm()))));
        colCampo7.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getValDescIgvIpm()))));
        colCampo8.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getValImpTotalOpeExo()))));
        colCampo9.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getValImpTotalOpeInf()))));
        colCampo10.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getValImpTotalIsc()))));
        colCampo11.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getValBaseArroz()))));
        colCampo12.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getValImpuestoArroz()))));
        colCampo13.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getValImpTotalIcbp()))));
        colCampo14.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double( cellData.getValue().getValOtrosImp()))));
        colCampo15.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(  cellData.getValue().getValImpTotalCp()))));
    }
    /**
     * Metodo fillTable correspondiente al la carga de datos al Grid
     * @param pag corresponde a la pagina inicial de la consulta
     * 
     */
    public void fillTable(int pag) throws Exception{
        // Requests page pag with ROWS_PER_PAGE records for the period in
        // ConstantesFormulario.PERIODO. If that constant is not numeric, Integer.parseInt throws a
        // NumberFormatException, a RuntimeException that the caller reports with its message.
        ResumenCP resumen = tabResumenCPFacade.listResumenCP(IntegradorDesktopApp.numRuc,
                Integer.parseInt(ConstantesFormulario.PERIODO), "3", pag, ROWS_PER_PAGE);
        List<ResumenCP.Registro> lisDetalle = resumen.getRegistros();

        // The consolidated totals are always requested, although the TOTAL row uses them only when
        // SERVIDOR is false.
        ConsolResumenCP consolidado = tabResumenCPFacade.consolResumenCP(IntegradorDesktopApp.numRuc,
                Integer.parseInt(ConstantesFormulario.PERIODO), "3");

        // Every numeric value is turned into a string with String.valueOf, because ResumenProperty
        // holds strings and the amount columns parse them back for display.
        List<ResumenProperty> listaFinal = new ArrayList<>();
        lisDetalle.forEach(dato -> {
            listaFinal.add( new ResumenProperty(dato.getCodTipoCDP()+" - "+dato.getDesCodTipoCDP(), String.valueOf(dato.getCntDocumentos()), String.valueOf(dato.getMtoTotalValFactExpo()), String.valueOf(dato.getMtoTotalBIGravada()),
                    String.valueOf(dato.getMtoTotalDsctoBI()), String.valueOf(dato.getMtoTotalIGV()), String.valueOf(dato.getMtoTotalDsctoIGV()), String.valueOf(dato.getMtoTotalExonerado()),
                    String.valueOf(dato.getMtoTotalInafecto()), String.valueOf(dato.getMtoTotalISC()), String.valueOf(dato.getMtoTotalBIIvap()), String.valueOf(dato.getMtoTotalIvap()),
                    String.valueOf(dato.getMtoTotalIcbp()), String.valueOf(dato.getMtoTotalOtrosTrib()), String.valueOf(dato.getMtoSumTotalCP())));
        });

        //Obtenemos el Total de CP
        if(!lisDetalle.isEmpty()){
            // The TOTAL count is summed from this page's records only: three rows with 10, 5 and 2
            // documents give 17. The TOTAL amounts come from the facade's totals instead.
            int totalCantDoc = lisDetalle.stream().collect(Collectors.summingInt(o -> o.getCntDocumentos()));

            ControllerFactory.getControladorSeleccion();
            // When ControladorSeleccionEntorno.SERVIDOR is true, the amounts come from the totals
            // inside the listResumenCP response; otherwise they come from the separate
            // consolResumenCP result.
            if (ControladorSeleccionEntorno.SERVIDOR){
            listaFinal.add( new ResumenProperty("TOTAL", String.valueOf(totalCantDoc), String.valueOf(resumen.getTotales().getMtoValFactExpo()), String.valueOf(resumen.getTotales().getMtoBIGravada()), String.valueOf(resumen.getTotales().getMtoDsctoBI()),
                    String.valueOf(resumen.getTotales().getMtoIGV()), String.valueOf(resumen.getTotales().getMtoDsctoIGV()), String.valueOf(resumen.getTotales().getMtoExonerado()), String.valueOf(resumen.getTotales().getMtoInafecto()),
                    String.valueOf(resumen.getTotales().getMtoISC()), String.valueOf(resumen.getTotales().getMtoBIIvap()), String.valueOf(resumen.getTotales().getMtoIvap()), String.valueOf(resumen.getTotales().getMtoIcbper()),
                    String.valueOf(resumen.getTotales().getMtoOtrosTribCargos()), String.valueOf(resumen.getTotales().getMtoTotalCP())));
            } else{
                listaFinal.add( new ResumenProperty("TOTAL", String.valueOf(totalCantDoc), String.valueOf(consolidado.getMtoTotalValFactExpo()), String.valueOf(consolidado.getMtoTotalBIGravada()), String.valueOf(consolidado.getMtoTotalDsctoBI()),
                        String.valueOf(consolidado.getMtoTotalIGV()), String.valueOf(consolidado.getMtoTotalDsctoIGV()), String.valueOf(consolidado.getMtoTotalExonerado()), String.valueOf(consolidado.getMtoTotalInafecto()),
                        String.valueOf(consolidado.getMtoTotalISC()), String.valueOf(consolidado.getMtoTotalBIIvap()), String.valueOf(consolidado.getMtoTotalIvap()), String.valueOf(consolidado.getMtoTotalIcbp()),
                        String.valueOf(consolidado.getMtoTotalOtrosTrib()), String.valueOf(consolidado.getMtoSumTotalCP())));
            }
        }

        // The list is built completely off the JavaFX thread and handed over as a whole; the table
        // items and paginator change only inside runLater.
        Platform.runLater(() -> {
            // listaFinal is empty only when no records came back, because any record also adds a
            // TOTAL row. In that case an alert is shown and the paginator is reset with zero rows.
            if(listaFinal.size() == 0) {
                Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),"ERROR", null, "No se ha encontrado informaci\u00f3n de comprobantes de pago en Periodo Seleccionado");
                initPaginator(UNO, 0);
            }else {
                // One is subtracted to leave the TOTAL row out of the count. For example, 3
                // records plus TOTAL make 4 rows, and page 0 shows "Mostrando del 1 al 3 de un
                // total 3 registro(s)".
                initPaginator(pag, listaFinal.size() -1);
            }

            // Clearing before addAll replaces the previous page or period rather than appending to
            // it. refresh then redraws the cells from the new items.
            tblvDetalle.getItems().clear();
            tblvDetalle.getItems().addAll(listaFinal);
            tblvDetalle.refresh();

        });
    }
}
