/*
 * Shows a summary of CP records for the current RUC and period in a JavaFX tab: a table of
 * per-type totals with a trailing TOTAL row, two donut charts of count and amount shares, and menu
 * actions that export the summary as TXT or CSV. cargarTabResumenGenerado is the entry point. It
 * first asks TabResumenCPFacade whether a process is already running and, only if none is, calls
 * fillTable(0) and then pieChart(). Each facade call runs inside a Task handed to the loading
 * overlay of the controller returned by getControladorOpcionVenta(), and every change to controls
 * is posted through Platform.runLater. initialize must run first, since it registers this
 * controller with ControllerDispatcherService and binds the table columns and menu items.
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
 * LOGGER, used in cargarTabResumenGenerado, is not declared here, so it is inherited through
 * ControladorFormularioMIGE.
 */
public class ControladorTabResumenGenerado extends ControladorFormularioMIGE {
 
    /**Variable de Controlador**/
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    /**
     * Facade for the list, consolidated, chart and export queries; validarProcesoEnEjecucion is
     * instead called statically on the class.
     */
    private TabResumenCPFacade tabResumenCPFacade = TabResumenCPFacade.getInstance();

    /**Variables de pantalla**/
    @FXML
    private Pagination paginador;
    @FXML
    private Button btnDescargarCP;
    @FXML
    AnchorPane panel_principal;
    @FXML
    public Label lblCantCP;
    @FXML
    public Label lblTotalCant;
    @FXML
    public Label lblTotalMto;
    @FXML
    private MenuButton btnExportar;
    @FXML
    private TableView<ResumenProperty> tblvDetalle;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo1;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo2;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo3;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo4;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo5;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo6;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo7;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo8;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo9;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo10;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo11;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo12;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo13;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo14;
    @FXML
    private TableColumn<ResumenProperty, String> colCampo15;
    @FXML
    private DonutChart doughnutChartCantidad;
    @FXML
    private DonutChart doughnutChartMonto;
    @FXML
    private VBox vbCantidad;
    @FXML
    private VBox vbMonto;
    @FXML
    private MenuItem crearArchivoTxt;
    @FXML
    private MenuItem crearArchivoCsv;

    /**variables**/
    public static int PAGE_TABLE = 0;
    /**
     * Page size sent to listResumenCP and also used by initPaginator for the page count and the
     * shown range, so both stay in step when it changes.
     */
    public static final int ROWS_PER_PAGE = 50;
    /**
     * Serves as the 1-based offset of the first shown row and as the page index passed when the
     * paginator is reset to its empty state.
     */
    public static final int UNO = 1;
    /**
     * Result of the running-process check; a non-empty value blocks loading of the table and
     * charts and is inserted into the alert text.
     */
    private String ticketProceso = ""; 

    /**
     * Inicializar Clase
     */
    public void initialize(URL url, ResourceBundle rb) {
        //Se registra el Controlador
        if (controllers.getControladorTabResumenGenerado() == null) {
            // Only the first instance is registered; later instances leave the registered
            // controller unchanged, so dispatcher lookups keep returning the first one.
            controllers.setControladorTabResumenGenerado(this);
        }
        // Column bindings are set up here so they are in place before fillTable adds any rows.
        configureCollumns();
        // Menu items are wired in code, and each handler starts its own loading Task.
        crearArchivoTxt.setOnAction(e->crearArchivoTxt());
        crearArchivoCsv.setOnAction(e->crearArchivoCsv());
    }

    /**
     * Invoca la carga de TabResumenGenerado
     */
    public void cargarTabResumenGenerado() {
    	// The whole load runs in a Task passed to muestraLoading; call() catches exceptions
    	// itself, so failures end in an alert rather than a failed task.
    	controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				try {
					LOGGER.info("Inicia carga del Tab cargarTabResumenGenerado...");
					// A non-empty result means a process for this RUC is still running; the table
					// and charts are then left untouched and only an alert is shown, with
					// {numeroTicket} replaced by that value.
					ticketProceso = TabResumenCPFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
					if (!ticketProceso.equals("")) {
						Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),
								"MENSAJE DE ALERTA", null, "El n\u00famero de ticket {numeroTicket} se encuentra en ejecuci\u00f3n, para verificar el estado del ticket puede consultarlo a trav\u00e9s de la opci\u00f3n Estado de env\u00edo de ticket RVIE".replace("{numeroTicket}", ticketProceso)));
					} else {
						// Page 0 is loaded before the charts; if fillTable throws, pieChart is
						// skipped and control goes to the handlers below.
						fillTable(0);
						pieChart();
					}
				}catch (RuntimeException ex) {
					ex.printStackTrace();
					Platform.runLater(
						() -> {
							// On a runtime failure the paginator is reset to its empty, hidden
							// state and the exception's own message is shown; other exceptions get
							// a generic message and leave the paginator as it was.
							initPaginator(UNO, 0);
							Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null, ex.getMessage());
						});
				} catch (Exception e) {
					e.printStackTrace();
					Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null,
							"Se ha producido un error interno."));
				}
				return null;
			}
			
			@Override
			protected void succeeded() {
				// succeeded() runs on the JavaFX thread after call() returns, including when
				// call() caught an exception, so the loading overlay is closed in those cases too.
				controllers.getControladorOpcionVenta().cierraLoading();
			}
    	});
    }
    
    private void crearArchivoTxt() {     	
    	controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				try {
					// Uses the same RUC and period source as pieChart; the last argument is 0 here
					// and 1 in crearArchivoCsv, which is the only difference between the two
					// exports.
					tabResumenCPFacade.exportResumenCP(IntegradorDesktopApp.numRuc, Utilitario.obtenerPeriodoEntero(), "4", 0);
					// The confirmation appears only if exportResumenCP returned without throwing.
					Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(),
							"MENSAJE DE CONFIRMACIÓN", null, "Archivo TXT generado satisfactoriamente"));
				}catch (RuntimeException ex) {
					ex.printStackTrace();
					Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null, ex.getMessage()));
				} catch (Exception e) {
					e.printStackTrace();
					Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null, "Se ha producido un error interno."));
				}
				return null;
			}
			
			@Override
			protected void succeeded() {
				controllers.getControladorOpcionVenta().cierraLoading();
			}
    	});   	
    }
    
    private void crearArchivoCsv() {
    	controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				try {
					// Same flow as crearArchivoTxt, passing 1 as the last argument; confirmation
					// and error handling match.
					tabResumenCPFacade.exportResumenCP(IntegradorDesktopApp.numRuc, Utilitario.obtenerPeriodoEntero(), "4", 1);
					Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(),
							"MENSAJE DE CONFIRMACIÓN", null, "Archivo CSV generado satisfactoriamente"));
				}catch (RuntimeException ex) {
					ex.printStackTrace();
					Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null, ex.getMessage()));
				} catch (Exception e) {
					e.printStackTrace();
					Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null, "Se ha producido un error interno."));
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
     * Grafico de pie Chart de Consulta
     */
    public void pieChart() throws Exception {
    	// One facade call returns both the count and amount breakdowns; each slice value is
    	// clamped to 0..100 by obtenerPorcentaje before charting.
    	DashboardResumenCP resumen = tabResumenCPFacade.consultaCantidadMonto(IntegradorDesktopApp.numRuc, Utilitario.obtenerPeriodoEntero(), "4");
        DashboardResumenCP.Cantidad cantidad = resumen.getCantidad();
        DashboardResumenCP.Monto monto = resumen.getMonto();

        // Data Cantidad
        ObservableList<PieChart.Data> datosCantidad = FXCollections.observableArrayList(
                new PieChart.Data("Relacionadas al Fiscal", obtenerPorcentaje(cantidad.getPorcentajeRelDF().doubleValue())),
                new PieChart.Data("No relacionadas al Fiscal", obtenerPorcentaje(cantidad.getPorcentajeNoRelDF().doubleValue())),
                new PieChart.Data("Sin Inconsistencias", obtenerPorcentaje(cantidad.getPorcentajeSinValidaciones().doubleValue()))
        );

        // The centre label shows the total count through intValue(), which drops any fraction,
        // e.g. 37.9 becomes "37".
        doughnutChartCantidad = new DonutChart(datosCantidad, "" + resumen.getCantidad().getTotal().intValue());
        doughnutChartCantidad.setTitle("CP con inconsistencias (Cantidad de CP)");

       //Format miles
        DecimalFormatSymbols simbolo = new DecimalFormatSymbols();
        // Separators are fixed instead of taken from the default locale, so the amount reads the
        // same on every machine.
        simbolo.setDecimalSeparator('.');
        simbolo.setGroupingSeparator(',');
        // The pattern groups thousands and keeps at most one decimal, dropping trailing zeros:
        // 1234567.891 becomes "1,234,567.9" and 1500.0 becomes "1,500".
        DecimalFormat formateador = new DecimalFormat("###,###.#", simbolo);
        //data monto
        ObservableList<PieChart.Data> datosMonto = FXCollections.observableArrayList(
                new PieChart.Data("Relacionadas al Fiscal", obtenerPorcentaje(monto.getPorcentajeRelDF().doubleValue())),
                new PieChart.Data("No relacionadas al Fiscal", obtenerPorcentaje(monto.getPorcentajeNoRelDF().doubleValue())),
                new PieChart.Data("Sin Inconsistencias", obtenerPorcentaje(monto.getPorcentajeSinValidaciones().doubleValue()))
        );

        // Both chart fields are replaced by new instances on each call; the injected ones are not
        // reused.
        doughnutChartMonto = new DonutChart(datosMonto, "" + formateador.format(resumen.getMonto().getTotal().doubleValue()));
        doughnutChartMonto.setTitle("CP con inconsistencias (Monto de CP)");
        // Nodes are attached only on the JavaFX thread. Clearing both boxes first makes a reload
        // replace the previous charts instead of adding a second pair.
        Platform.runLater(() -> {
            vbCantidad.getChildren().clear();
            vbMonto.getChildren().clear();
            vbCantidad.getChildren().add(doughnutChartCantidad);
            vbMonto.getChildren().add(doughnutChartMonto);
        });
    }

    /**
     * Limita el porcentaje al rango de 0 a 100
     */
    Double obtenerPorcentaje(Double val) {
        // Worked cases: 42.5 stays 42.5, 150 becomes 100, and -3 or 0 become 0. NaN fails both
        // comparisons and also becomes 0, while a null argument throws NullPointerException on
        // unboxing.
        if (val > 0 && val <= 100) {
            return val;
        } else if (val > 100) {
            return 100d;
        } else {
            return 0d;
        }
    }
    
    /**
     * Inicializar los datos del paginador
     */
    public void initPaginator(int paginaActual, int totalFilas) { 
        int filas = totalFilas;
        // inicio is the 1-based first row of the page, or 0 when there are no rows; e.g. page 1 of
        // 120 rows gives 1*50+1 = 51.
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGE + UNO;
        int acumulado = (paginaActual + UNO) * ROWS_PER_PAGE;
        // fin caps the page end at totalFilas: page 1 of 120 gives min(100, 120) = 100, and page 2
        // gives min(150, 120) = 120.
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        // The page count rounds up: 120 rows give ceil(2.4) = 3 pages, and 0 rows give 0.
        int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGE);
        paginador.setPageCount(totalPage);
        paginador.setCurrentPageIndex(paginaActual);
        
        // With totalFilas 0 the label reads "del 0 al 0 de un total 0" whatever page is passed,
        // since inicio is forced to 0 and fin is capped at 0.
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total %s registro(s)", inicio, fin, filas));
        // The paginator is shown only when there is at least one row.
        if (filas > 0) {
            paginador.setVisible(true);
        } else {
            paginador.setVisible(false);
        }
    }
     
    /**
     * Mapeo del Objeto con la Vista
     * Tab Resumen
     */
    private void configureCollumns() {
        // A null selection model disables row selection, so the table only displays data.
        tblvDetalle.setSelectionModel(null);
        // Columns 1 and 2 show the type label and the document count as stored.
        colCampo1.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(cellData.getValue().getTipDoc()));
        colCampo2.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(cellData.getValue().getValTotalDoc()));
        // Columns 3 to 15 parse the stored string as a Double and print it with two decimals using
        // the default locale's separator, e.g. "1234.5" shows as 1234.50 in a locale using a
        // point; each of these strings must therefore parse as a number.
        colCampo3.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getValFacExp()))));
        colCampo4.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getValBasImpOpeGrav()))));
        colCampo5.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getValDescBasImp()))));
        colCampo6.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getValMtoTotalIgvIpm()))));
        colCampo7.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getValDescIgvIpm()))));
        colCampo8.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getValImpTotalOpeExo()))));
        colCampo9.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getValImpTotalOpeInf()))));
        colCampo10.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getValImpTotalIsc()))));
        colCampo11.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getValBaseArroz()))));
        colCampo12.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getValImpuestoArroz()))));
        colCampo13.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getValImpTotalIcbp()))));
        colCampo14.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getValOtrosImp()))));
        colCampo15.setCellValueFactory((TableColumn.CellDataFeatures<ResumenProperty, String> cellData) -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getValImpTotalCp()))));
    }
    
    /**
     * Cargar Tabla de Datos
     */
    public void fillTable(int pag) throws Exception {
    	// Loads one page of rows (index pag, ROWS_PER_PAGE rows) and then the consolidated totals;
    	// both use ConstantesFormulario.PERIODO parsed as an int, so it must hold a numeric
    	// string.
    	ResumenCP resumen = tabResumenCPFacade.listResumenCP(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "4", pag, ROWS_PER_PAGE);
    	List<ResumenCP.Registro> lisDetalle = resumen.getRegistros();
    	ConsolResumenCP consolidado = tabResumenCPFacade.consolResumenCP(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "4");
    	List<ResumenProperty> listaFinal = new ArrayList<>();
    	// Each record becomes a row of strings in column order. The first column joins code and
    	// description as "code - description", and the numbers are stored through String.valueOf
    	// so the column factories can parse them back.
    	lisDetalle.forEach((dato) -> {
    		ResumenProperty detTemp = new ResumenProperty(
                    dato.getCodTipoCDP() + " - " + dato.getDesCodTipoCDP(),
                    String.valueOf(dato.getCntDocumentos()),
                    String.valueOf(dato.getMtoTotalValFactExpo()),
                    String.valueOf(dato.getMtoTotalBIGravada()),
                    String.valueOf(dato.getMtoTotalDsctoBI()),
                    String.valueOf(dato.getMtoTotalIGV()),
                    String.valueOf(dato.getMtoTotalDsctoIGV()),
                    String.valueOf(dato.getMtoTotalExonerado()),
                    String.valueOf(dato.getMtoTotalInafecto()),
                    String.valueOf(dato.getMtoTotalISC()),
                    String.valueOf(dato.getMtoTotalBIIvap()),
                    String.valueOf(dato.getMtoTotalIvap()),
                    String.valueOf(dato.getMtoTotalIcbp()),
                    String.valueOf(dato.getMtoTotalOtrosTrib()), 
                    String.valueOf(dato.getMtoSumTotalCP()));
    		listaFinal.add(detTemp);
    	});
    	
        // The TOTAL row is added only when the page has records, so an empty result leaves
        // listaFinal empty and triggers the alert below.
        if (!lisDetalle.isEmpty()) {
            // The count in the TOTAL row sums only this page's records, e.g. 5, 2 and 7 documents
            // give 14, while the amount columns come from service totals.
            int totalCantDoc = lisDetalle.stream().collect(Collectors.summingInt(o -> o.getCntDocumentos()));
            ControllerFactory.getControladorSeleccion();
            // When ControladorSeleccionEntorno.SERVIDOR is true, the amounts come from the totals
            // inside the page response; otherwise they come from the separate consolidated query
            // fetched above.
            if (ControladorSeleccionEntorno.SERVIDOR) {
            	ResumenProperty detTempFinal = new ResumenProperty(
                        "TOTAL",
                        String.valueOf(totalCantDoc),
                        String.valueOf(resumen.getTotales().getMtoValFactExpo()),
	                    String.valueOf(resumen.getTotales().getMtoBIGravada()),
	                    String.valueOf(resumen.getTotales().getMtoDsctoBI()),
	                    String.valueOf(resumen.getTotales().getMtoIGV()),
	                    String.valueOf(resumen.getTotales().getMtoDsctoIGV()),
	                    String.valueOf(resumen.getTotales().getMtoExonerado()),
	                    String.valueOf(resumen.getTotales().getMtoInafecto()),
	                    String.valueOf(resumen.getTotales().getMtoISC()),
	                    String.valueOf(resumen.getTotales().getMtoBIIvap()),
	                    String.valueOf(resumen.getTotales().getMtoIvap()),
	                    String.valueOf(resumen.getTotales().getMtoIcbper()),
	                    String.valueOf(resumen.getTotales().getMtoOtrosTribCargos()), 
	                    String.valueOf(resumen.getTotales().getMtoTotalCP()));
            	listaFinal.add(detTempFinal);
            } else {
            	ResumenProperty detTempFinal = new ResumenProperty(
                        "TOTAL",
                        String.valueOf(totalCantDoc),
                        String.valueOf(consolidado.getMtoTotalValFactExpo()),
	                    String.valueOf(consolidado.getMtoTotalBIGravada()),
	                    String.valueOf(consolidado.getMtoTotalDsctoBI()),
	                    String.valueOf(consolidado.getMtoTotalIGV()),
	                    String.valueOf(consolidado.getMtoTotalDsctoIGV()),
	                    String.valueOf(consolidado.getMtoTotalExonerado()),
	                    String.valueOf(consolidado.getMtoTotalInafecto()),
	                    String.valueOf(consolidado.getMtoTotalISC()),
	                    String.valueOf(consolidado.getMtoTotalBIIvap()),
	                    String.valueOf(consolidado.getMtoTotalIvap()),
	                    String.valueOf(consolidado.getMtoTotalIcbp()),
	                    String.valueOf(consolidado.getMtoTotalOtrosTrib()), 
	                    String.valueOf(consolidado.getMtoSumTotalCP()));
            	listaFinal.add(detTempFinal);
            }
        }
        Platform.runLater(() -> {
            // An empty list shows an alert and resets the paginator to its empty state.
            if (listaFinal.size() == 0) {
                Utilitario.mostrarMensajeAlerta(btnExportar.getScene(),
                        "ERROR", null, "No se ha encontrado información de comprobantes de pago en Periodo Seleccionado");
                initPaginator(UNO, 0);
            } else {
                // The TOTAL row is left out of the row count: 12 records plus TOTAL give 13 items,
                // so initPaginator receives 12 and shows "del 1 al 12 de un total 12" with one
                // page.
                initPaginator(pag, listaFinal.size() - 1);
            }
            
            // Items are cleared and then refilled so a reload replaces the rows, and refresh()
            // makes visible cells recompute their values.
            tblvDetalle.getItems().clear();
            tblvDetalle.getItems().addAll(listaFinal);
            tblvDetalle.refresh();
            
        });
    }
}
