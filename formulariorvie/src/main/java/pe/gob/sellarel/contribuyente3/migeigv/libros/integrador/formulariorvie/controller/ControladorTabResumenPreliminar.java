/*
 * JavaFX controller for a summary tab that shows, for the current taxpayer and period, one table
 * row per voucher type with its document count and amounts, plus a TOTAL row and two donut charts
 * of percentages by count and by amount. initialize() must run first: it registers the controller
 * with the shared dispatcher, binds the table columns and wires the TXT/CSV menu items.
 * cargarTabResumenPreliminar() then runs inside the loading overlay's Task: it checks for a ticket
 * already in execution and only then calls fillTable(0) and pieChart(). Each Task reports failures
 * as alerts, posts UI changes with Platform.runLater and closes the overlay in succeeded().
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

public class ControladorTabResumenPreliminar extends ControladorFormularioMIGE  {
	
	/**
	 * Shared dispatcher that links controllers to each other. It is used to register this tab and
	 * to reach the sales-option controller that owns the loading overlay.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	private TabResumenCPFacade tabResumenCPFacade = TabResumenCPFacade.getInstance();
    
    @FXML private Pagination paginador;  
    @FXML private Button btnDescargarCP;
    @FXML AnchorPane panel_principal;
    @FXML public Label lblCantCP;
    @FXML public Label lblTotalCant;
    @FXML public Label lblTotalMto;    
    @FXML private MenuButton btnExportar;
        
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
    
    
    @FXML private DonutChart doughnutChartCantidad;
    @FXML private DonutChart doughnutChartMonto;
    
    @FXML private VBox vbCantidad;
    @FXML private VBox vbMonto;
    

    @FXML private MenuItem crearArchivoTxt;
    @FXML private MenuItem crearArchivoCsv;

    
    /**
     * ROWS_PER_PAGE is both the page size sent to the backend query and the divisor in the
     * paginator arithmetic, so changing it affects both at once.
     */
    public static int PAGE_TABLE = 0;    
    public static final int ROWS_PER_PAGE = 50;
	public static final int UNO = 1;
	/**
	 * Holds the ticket returned by the running-process check; an empty value means nothing is in
	 * execution and the tab may load.
	 */
	private String ticketProceso = "";

	
	/**
	 * Only the first instance to initialize is registered, so a later instance does not replace
	 * the one other controllers already reach through the dispatcher.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		
		if(controllers.getControladorTabResumenPreliminar()==null) {
			controllers.setControladorTabResumenPreliminar(this);
		}
		configureCollumns();
		crearArchivoTxt.setOnAction(event -> {
			crearArchivoTxt();
		});
		crearArchivoCsv.setOnAction(event -> {
			crearArchivoCsv();
		});
	}
	
	public void cargarTabResumenPreliminar() {
		// The work runs as a Task handed to the loading overlay, and UI updates from call() are
		// posted with Platform.runLater so they reach the JavaFX application thread.
		controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				try {
					LOGGER.info("Inicia carga del Tab cargarTabResumenPreliminar...");
					String usuario = Utilitario.obtenerUsuarioBean().getNumRUC();
					// When a ticket is in execution, the tab is not filled and an alert names that
					// ticket; the table and charts keep whatever they showed before.
					ticketProceso = TabResumenCPFacade.validarProcesoEnEjecucion(usuario);
					if(!ticketProceso.equals("")) {
						final String mensajeFinal = "El número de ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".
								replace("{numeroTicket}", ticketProceso);
						Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "MENSAJE DE ALERTA", null,  mensajeFinal));
					}else {
					// The table is filled first and the charts second; an exception from fillTable
					// skips pieChart and goes to the catch blocks below.
					fillTable(0);
					pieChart();
					}
	       		} catch (RuntimeException ex) {
					ex.printStackTrace();					
	            	Platform.runLater(() -> { 
		                initPaginator(1, 0);
		                Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null, ex.getMessage());		                
					});
	       		} catch (Exception e) {
					e.printStackTrace();
					Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null, "Se ha producido un error interno."));
	       		}
				return null;
			}
			 
	 		// call() catches every Exception and returns null, so a failed load still ends here
	 		// and closes the overlay.
	 		protected void succeeded() {
				controllers.getControladorOpcionVenta().cierraLoading();
			}
			
		});
	}
	
	//Creador TXT
	private void crearArchivoTxt() {
		// The TXT and CSV exports differ only in the last argument (0 here, 1 in the CSV export)
		// and in the confirmation text. Both use the same tipoExport and the period from
		// Utilitario.
		controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				try {
					String tipoExport = "2";
					// A success alert is shown only if exportResumenCP returns without throwing.
					// Any exception becomes an error alert, and the overlay is still closed by
					// succeeded().
					tabResumenCPFacade.exportResumenCP(IntegradorDesktopApp.numRuc, Utilitario.obtenerPeriodoEntero(),
							tipoExport, 0);
					Platform.runLater(
							() -> Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(), "MENSAJE DE CONFIRMACIÓN",
									null, "Archivo TXT generado satisfactoriamente"));
				} catch (RuntimeException ex) {
					ex.printStackTrace();
					Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null,
							ex.getMessage()));
				} catch (Exception e) {
					e.printStackTrace();
					Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null,
							"Se ha producido un error interno."));
				}
				return null;
			}

			protected void succeeded() {
				controllers.getControladorOpcionVenta().cierraLoading();
			}
		});
	}
	
	//Creador de CSV
	private void crearArchivoCsv() {
		controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				try {
					String tipoExport = "2";
					tabResumenCPFacade.exportResumenCP(IntegradorDesktopApp.numRuc, Utilitario.obtenerPeriodoEntero(),
							tipoExport, 1);
					Platform.runLater(
							() -> Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(), "MENSAJE DE CONFIRMACIÓN",
									null, "Archivo CSV generado satisfactoriamente"));
				} catch (RuntimeException ex) {
					ex.printStackTrace();
					Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null,
							ex.getMessage()));
				} catch (Exception e) {
					e.printStackTrace();
					Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null,
							"Se ha producido un error interno."));
				}
				return null;
			}

			protected void succeeded() {
				controllers.getControladorOpcionVenta().cierraLoading();
			}
		});
	}

	//metodos DashBoard Pie - Start	
	public void pieChart() throws Exception {
		
		// Both donut charts come from one dashboard query. Each one gets three slices, and its
		// center text is the total: the document count as an int, or the amount formatted below.
		DashboardResumenCP resumen = tabResumenCPFacade.consultaCantidadMonto(IntegradorDesktopApp.numRuc, Utilitario.obtenerPeriodoEntero(), "2");
		DashboardResumenCP.Cantidad cantidad = resumen.getCantidad();
		DashboardResumenCP.Monto monto = resumen.getMonto();

		// Each slice value goes through obtenerPorcentaje, so a percentage outside 0 to 100 cannot
		// distort the slice proportions.
		this.doughnutChartCantidad= new DonutChart(
				FXCollections.observableArrayList(
					new PieChart.Data("Relacionadas al Fiscal", obtenerPorcentaje(cantidad.getPorcentajeRelDF().doubleValue())),
					new PieChart.Data("No relacionadas al Fiscal", obtenerPorcentaje(cantidad.getPorcentajeNoRelDF().doubleValue())),
					new PieChart.Data("Sin Inconsistencias", obtenerPorcentaje(cantidad.getPorcentajeSinValidaciones().doubleValue()))
				), ""+resumen.getCantidad().getTotal().intValue());
		this.doughnutChartCantidad.setTitle("CP con inconsistencias (Cantidad de CP)");
		// The symbols are fixed instead of taken from the default locale, so the amount always
		// uses ',' for grouping and '.' for decimals. With the pattern ###,###.# at most one
		// decimal is kept; for example 1234567.89 prints as 1,234,567.9.
		DecimalFormatSymbols simbolo = new DecimalFormatSymbols();
		simbolo.setDecimalSeparator('.');
        simbolo.setGroupingSeparator(',');
        DecimalFormat formateador = new DecimalFormat("###,###.#", simbolo);
		this.doughnutChartMonto = new DonutChart(
				FXCollections.observableArrayList(
					new PieChart.Data("Relacionadas al Fiscal", obtenerPorcentaje(monto.getPorcentajeRelDF().doubleValue())),
					new PieChart.Data("No relacionadas al Fiscal", obtenerPorcentaje(monto.getPorcentajeNoRelDF().doubleValue())),
					new PieChart.Data("Sin Inconsistencias", obtenerPorcentaje(monto.getPorcentajeSinValidaciones().doubleValue()))
				),  ""+formateador.format(resumen.getMonto().getTotal().doubleValue()));
		this.doughnutChartMonto.setTitle("CP con inconsistencias (Monto de CP)");		
		// The charts are built on the calling thread, but they are attached on the FX thread. Each
		// VBox is cleared first, so reloading replaces the old chart instead of adding a second
		// one.
		Platform.runLater(() -> {
			vbCantidad.getChildren().clear();
			vbMonto.getChildren().clear();
			vbCantidad.getChildren().add(this.doughnutChartCantidad);
			vbMonto.getChildren().add(this.doughnutChartMonto);
		});
		
	}
	//metodos extra
	Double obtenerPorcentaje(Double val){
		// Clamps a percentage to the range 0 to 100: 150 becomes 100, while 0 and negatives become
		// 0. NaN fails both comparisons and also becomes 0.
		if(val>0 && val<=100){
			return val;
		}else if(val>100){
			return 100d;
		}else{
			return 0d;
		}
	}
	//metodos DashBoard Pie - End

	//metodos Table - Start	
	public void initPaginator(int paginaActual, int totalFilas) {		
		int filas = totalFilas;                
		// Computes the 1-based range shown in the label. For example, page 0 with 12 rows gives
		// inicio 1, acumulado 50, fin min(50,12)=12 and totalPage ceil(12/50)=1. Page 1 with 120
		// rows gives 51 to 100 of 120 across 3 pages. With 0 rows, inicio is 0.
		int inicio = totalFilas == 0 ? totalFilas : ((paginaActual * ROWS_PER_PAGE) + 1);
		int acumulado = ((paginaActual + 1) * ROWS_PER_PAGE);
		int fin = acumulado <= totalFilas ? acumulado : totalFilas ;
		int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGE));

		paginador.setPageCount(totalPage);
		paginador.setCurrentPageIndex(paginaActual);         
		lblCantCP.setText(String.format("Mostrando del %s al %s de un total %s registro(s)", inicio, fin, filas));
		
		// The paginator is visible only when there is at least one row to page through.
		if(filas > 0) {
			paginador.setVisible(true);
		} else {
			paginador.setVisible(false);
		}
	}
	
	private void configureCollumns() {		
		// A null selection model keeps rows from being selected. The cell factories below only
		// read the ResumenProperty values.
		tblvDetalle.setSelectionModel(null);		
		// The first two columns show the stored strings unchanged (the type label and the document
		// count). The remaining columns parse the stored string as a Double and format it with two
		// decimals, using the default locale's separator.
		colCampo1.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getTipDoc()));
		colCampo2.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getValTotalDoc()));
		colCampo3.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(String.format("%.2f", new Double(cellData.getValue().getValFacExp()))));
		colCampo4.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(String.format("%.2f", new Double(cellData.getValue().getValBasImpOpeGrav()))));
		colCampo5.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(String.format("%.2f", new Double(cellData.getValue().getValDescBasImp()))));
		colCampo6.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(String.format("%.2f", new Double(cellData.getValue().getValMtoTotalIgvIpm()))));
		colCampo7.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(String.format("%.2f", new Double(cellData.getValue().getValDescIgvIpm()))));
		colCampo8.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(String.format("%.2f", new Double(cellData.getValue().getValImpTotalOpeExo()))));
		colCampo9.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(String.format("%.2f", new Double(cellData.getValue().getValImpTotalOpeInf()))));
		colCampo10.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(String.format("%.2f", new Double(cellData.getValue().getValImpTotalIsc()))));
		colCampo11.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(String.format("%.2f", new Double(cellData.getValue().getValBaseArroz()))));
		colCampo12.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(String.format("%.2f", new Double(cellData.getValue().getValImpuestoArroz()))));
		colCampo13.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(String.format("%.2f", new Double(cellData.getValue().getValImpTotalIcbp()))));
		colCampo14.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(String.format("%.2f", new Double(cellData.getValue().getValOtrosImp()))));
		colCampo15.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(String.format("%.2f", new Double(cellData.getValue().getValImpTotalCp()))));
		
	}
	
	public void fillTable(int pag) throws Exception {
		// The detail rows are requested one page at a time (page index pag, ROWS_PER_PAGE rows).
		// The consolidated totals are queried separately for the same taxpayer and period, and are
		// read only when SERVIDOR is false.
		ResumenCP resumen = tabResumenCPFacade.listResumenCP(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "2",pag,ROWS_PER_PAGE);
		List<ResumenCP.Registro> lisDetalle = resumen.getRegistros();
		ConsolResumenCP consolidado = tabResumenCPFacade.consolResumenCP(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "2");
		
		
		final List<ResumenProperty> listaFinal = new ArrayList<>();
		// Each backend record becomes one table row. The first cell joins the type code and its
		// description with " - ", and every number is turned into a string with String.valueOf.
		lisDetalle.forEach(dato -> {
			listaFinal.add(new ResumenProperty(
					dato.getCodTipoCDP()+ " - "+dato.getDesCodTipoCDP(), 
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
					
					String.valueOf(dato.getMtoSumTotalCP())
				));
		});		
		
		// The TOTAL row is appended only when the page has records, so an empty result leaves
		// listaFinal empty, and the empty-period alert below relies on that.
		if(!lisDetalle.isEmpty()) {			
			// The TOTAL count is summed only over the records of this page. For example, rows with
			// 3, 5 and 2 documents give 10.
			int totalCantDoc = lisDetalle.stream().collect(Collectors.summingInt(o -> o.getCntDocumentos()));
			ControllerFactory.getControladorSeleccion();
				// The SERVIDOR flag chooses where the TOTAL amounts come from: the totals block of
				// the paged response when true, otherwise the separate consolidated query.
				if(ControladorSeleccionEntorno.SERVIDOR){
					listaFinal.add(new ResumenProperty(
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
						String.valueOf(resumen.getTotales().getMtoTotalCP())
						));
				}else{
					listaFinal.add(new ResumenProperty(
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
						String.valueOf(consolidado.getMtoSumTotalCP())
					));
				}
		}
		
		// All table and label changes happen on the FX thread. The items are replaced as a whole
		// (clear, then addAll), and refresh() redraws cells whose values may have changed in
		// place.
		Platform.runLater(() -> {
			if(listaFinal.size()==0) {
				Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "ERROR", null, "No se ha encontrado información de comprobantes de pago en Periodo Seleccionado");                
                // The empty case uses the same reset as the load error path, which shows 0 to 0 of
                // 0 and hides the paginator.
                initPaginator(1, 0);
			} else {
				// the last row is the TOTAL row, not counted as a record
				initPaginator(pag, listaFinal.size() - 1);
			}
			tblvDetalle.getItems().clear();
			tblvDetalle.getItems().addAll(listaFinal);
			tblvDetalle.refresh();			
		});		
	}
	//metodos Table - End

}
