/*
 * Builds a statistics screen of sales and credit/debit notes grouped by buyer. Checked combo
 * values and the two dates become filter strings for a facade query. Each buyer row in the
 * response becomes a table row whose percentage of a grand total is filled in once the grand-total
 * record arrives, followed by a "RESTO" row and a "Total" row. The sales rows feed a JFreeChart
 * stacked bar and the note rows feed a JavaFX pie chart. Both charts and the CSV export read the
 * shared tempListMontoTotal and tempListNotaCredito, so the fill methods must run before the chart
 * methods, as cargarGrilla does.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.chart.PieChart;
import javafx.scene.chart.PieChart.Data;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.block.LineBorder;
import org.jfree.chart.fx.ChartCanvas;
import org.jfree.chart.fx.ChartViewer;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.ui.RectangleEdge;
import org.jfree.chart.ui.RectangleInsets;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseEstadistica;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseEstadistica.Comprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.InformacionEstadisticaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.EstadisticaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

public class ControladorInformacionEstadisticaCopy extends ControladorFormularioMIGE  {
	
	private static final Logger LOGGER = Logger.getLogger(ControladorInformacionEstadisticaCopy.class);
	
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	/**
	 * Singleton facade that cargarGrilla queries with the period, dates and joined filter strings.
	 */
	private InformacionEstadisticaFacade informacionEstadisticaFacade = InformacionEstadisticaFacade.getInstance();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	
	/**
	 * The getValor of each checked item is joined with commas into the document-type filter.
	 */
	@FXML CheckComboBox<ComboItem> cboTipoDocumento;
	@FXML CheckComboBox<ComboItem> cboTipoCompro;
	/**
	 * Despite the txt prefix this is a check combo, and its checked values are joined into the
	 * buyer-document filter.
	 */
	@FXML CheckComboBox<ComboItem> txtRucAdqui;
	
	@FXML private Button btnBuscar;
	@FXML private Button btnLimpiar;

	@FXML private DatePicker fechaInicio;
	@FXML private DatePicker fechaFin;
	
	@FXML private Button btnExportarNotaCredito;
	@FXML private Button btnExportarVentasTotales;

	@FXML private TableView<EstadisticaProperty> tlvTotalVentas;
	@FXML private TableView<EstadisticaProperty> tlvNotaCredito;
	@FXML private TableView<TotalesProperty> tlvMontoTotal;
	
	@FXML private HBox hbTotales;
	@FXML private ScrollPane spGrafico;	
	
	@FXML private TableColumn<EstadisticaProperty, String> colAdquirente;
	@FXML private TableColumn<EstadisticaProperty, String> colMonto;
	@FXML private TableColumn<EstadisticaProperty, String> colPorcentaje;
	@FXML private TableColumn<EstadisticaProperty, String> colAdquirenteNota;
	@FXML private TableColumn<EstadisticaProperty, String> colMontoNota;
	@FXML private TableColumn<EstadisticaProperty, String> colPorcentajeNota;
	@FXML private TableColumn<TotalesProperty, String> colMtoTotalVentas;
	@FXML private TableColumn<TotalesProperty, String> colCantTotalAdqui;	
	
	private final ObservableList<EstadisticaProperty> obsListTotalVentas = FXCollections.observableArrayList();
	private final ObservableList<EstadisticaProperty> obsListNotaCredito = FXCollections.observableArrayList();
	private final ObservableList<TotalesProperty> obsListTotales = FXCollections.observableArrayList();
	

	/**
	 * Declared but not read or written by the code in this class.
	 */
	private ResponseEstadistica respEstadistica;
	
	/**
	 * Code-to-description lookup read by buscarTipoDoc; it must be non-null before cargarGrilla
	 * runs, or the fill methods throw and the results stay hidden.
	 */
	List<ComboItem> listaTipoDocumento; 
	
	/**
	 * Replaced by a new list on each fillTableMontoTotal call; the bar chart, its legend and the
	 * sales export all read it afterwards.
	 */
	List<EstadisticaProperty> tempListMontoTotal = new ArrayList<>();
	/**
	 * Replaced on each fillTableNotaCredito call; read by the pie chart and the notes export.
	 */
	List<EstadisticaProperty> tempListNotaCredito = new ArrayList<>();
	
    @FXML private PieChart pieChartNotaCredito;
    @FXML private Pane paneCompraProveedor;


	public void inicializar() {
	}	

	public void initialize(URL location, ResourceBundle resources) {
	}
	
	/**
	 * Rebuilds the pie from tempListNotaCredito. Tooltips are installed only after the data is
	 * added, because a slice's node is created when its data joins the chart. Any exception is
	 * printed and the chart may stay partly built.
	 */
	private void showPieChart() {
		try {
			pieChartNotaCredito.getData().clear();
			
			ObservableList<PieChart.Data> pieChartData;
			pieChartData = createDataSetPieChartNota();
			
			pieChartNotaCredito.getData().addAll(pieChartData);
			
			pieChartNotaCredito.setStyle("-fx-font-size: 8px;");		  
			pieChartNotaCredito.getData().forEach( this::installTooltip);
			pieChartNotaCredito.setLabelLineLength(10);		  
			pieChartNotaCredito.setLabelsVisible(true);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Puts every buyer series in one stacked column under the empty category key. Item labels use
	 * pattern {3}, which prints each value as a share of the column total, so the stored
	 * percentages are shown relative to their own sum.
	 */
	private JFreeChart stackedBarFreeChart(CategoryDataset dataset) {
		try {
	    JFreeChart chart = ChartFactory.createStackedBarChart("VENTAS POR ADQUIRENTE",
	      "", "", dataset, PlotOrientation.VERTICAL, true, true, false);
	    CategoryPlot plot = (CategoryPlot) chart.getPlot();
	    
	    plot.setBackgroundPaint(Color.WHITE);
	    plot.setRangeGridlinePaint(Color.DARK_GRAY);
	    
	    NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
	    // Integer tick units keep the axis from showing fractional percentage steps.
	    rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
	      StackedBarRenderer stackedbarrenderer = (StackedBarRenderer) plot.getRenderer();
	      stackedbarrenderer.setDrawBarOutline(false);
	      // Each series (row) index gets visible labels and the colour colorSerie returns for that
	      // same index, which the fixed legend below relies on.
	      for (int i = 0; i < dataset.getRowCount(); i ++) {
		      stackedbarrenderer.setSeriesItemLabelsVisible(i, true);
	      stackedbarrenderer.setSeriesItemLabelGenerator(i, new StandardCategoryItemLabelGenerator("{3}", NumberFormat.getPercentInstance()));		      
		      plot.getRenderer().setSeriesPaint(i, colorSerie(i));		    	  
	      }
	      
	      // A fixed legend replaces the one JFreeChart would build from the dataset, so its
	      // colours must be computed to match the reversed series order.
	      plot.setFixedLegendItems(createLegendItems());
	    return chart;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	  }
	
	/**
	 * Example with rows A, B, RESTO, Total: the dataset adds RESTO as series 0, B as 1 and A as 2,
	 * and here A gets colorSerie(4-2-0)=2, B gets 1 and RESTO gets 0, matching the bars. The Total
	 * row, marked by percentage "100.00", is skipped in both places.
	 */
	private LegendItemCollection createLegendItems() {
	    LegendItemCollection result = new LegendItemCollection();
	    LegendItem item1;
	    EstadisticaProperty it;
	    // las series se agregan en orden inverso, por eso el color se toma desde el final
		for(int i = 0 ;i < tempListMontoTotal.size(); i++) {
			it = tempListMontoTotal.get(i);
		    if(!it.getPorcentaje().equals("100.00")) {
				item1 = new LegendItem(it.getAdquirente(), colorSerie((tempListMontoTotal.size()-2) - i));
			      result.add(item1);	    	
		    }
		}
	    
	    return result;
	}	
	
	private LegendTitle createLegend(JFreeChart chart) {
	    LegendTitle legend = new LegendTitle(chart.getPlot());
	    legend.setMargin(new RectangleInsets(1, 1, 1, 1));
	    legend.setFrame(new LineBorder());
	    legend.setBackgroundPaint(Color.white);		    
	    legend.setPosition(RectangleEdge.BOTTOM);
	    legend.addChangeListener(chart);
	    return legend;
	}	
	
	/**
	 * Indexes 0 to 11 map to fixed colours. Any other index, including a negative one, gets the
	 * same default colour, so series beyond the twelfth cannot be told apart by colour.
	 */
	private static Color colorSerie(int indexSerie) {
		Color color = null;
		try {								
	        switch (indexSerie) {
	        case 0:
	        	color = new Color(0, 0, 200);//azul
	            break;
	        case 1:
	        	color = new Color(222, 184, 135);//cafe claro
	            break;
	        case 2:
	        	color = new Color(127, 255, 0);//verde
	            break;	                    
	        case 3:
	        	color = new Color(255, 127, 80);//coral
	            break;
	        case 4:
	        	color = new Color(100, 149, 237);//azul claro
	            break;	                    
	        case 5:
	        	color = new Color(255, 248, 220);//beige
	            break;	                    	                    
	        case 6:
	        	color = new Color(220, 20, 60);//granate
	            break;	                    
	        case 7:
	        	color = new Color(0, 255, 255);//cyan
	            break;	                    	                    	                    
	        case 8:
	        	color = new Color(184, 134, 11);//dorado
	            break;	                    
	        case 9:
	        	color = new Color(169, 169, 169);//gris
	            break;	                    
	        case 10:
	        	color = new Color(153, 50, 204);//purpura
	            break;	                    	                    
	        case 11:
	        	color = new Color(209, 0, 27);//carmesi
	            break;	                    
	        default:
	        	color = new Color(119, 0, 255);
	            break;			                    
	        }	
	        return color;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	
	/**
	 * Walks tempListMontoTotal from last to first, skipping the "100.00" Total row, so RESTO
	 * becomes series 0. The value is the percentage string parsed as a double and the row key is
	 * the buyer label. Two rows with the same label would overwrite each other, since addValue
	 * replaces an existing row and column pair.
	 */
	private CategoryDataset createDatasetBarTotales() {
		try {
		  DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			EstadisticaProperty it;
			for(int i = tempListMontoTotal.size();i > 0; i--) {
				it = tempListMontoTotal.get(i-1);
					if(!it.getPorcentaje().equals("100.00")) {
						dataset.addValue(Double.parseDouble(it.getPorcentaje()), it.getAdquirente(), "");
					}						
			} 		  		  

		  return dataset;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	  }

	/**
	 * Builds the chart and takes the canvas out of a ChartViewer so that it can sit directly in
	 * the pane. The zoom mouse handler is removed so dragging does not zoom. Binding width and
	 * height makes the canvas resize with the pane.
	 */
	private void showStackedBarFreeChart() {
		  try {
		  CategoryDataset dataset = createDatasetBarTotales();
		  JFreeChart chart = stackedBarFreeChart(dataset);
		  ChartViewer viewer = new ChartViewer(chart);
		  ChartCanvas canvas = viewer.getCanvas();		  
		  canvas.removeMouseHandler(canvas.getMouseHandler("zoom"));
		  canvas.heightProperty().bind(paneCompraProveedor.heightProperty());
		  canvas.widthProperty().bind(paneCompraProveedor.widthProperty());
		  
		  
		  paneCompraProveedor.getChildren().add(canvas);
		  }
		  catch(Exception e) {
			  e.printStackTrace();
		  }
	  }
	
	  /**
	   * Same reverse walk and Total skip as the bar dataset, taken over the note rows. Each
	   * slice's value is the row's percentage, so the slices add up to about 100.
	   */
	  private ObservableList<Data> createDataSetPieChartNota() {
		  ObservableList<Data> obsListData = FXCollections.observableArrayList();				  
		  
		  
		  	EstadisticaProperty it;
		  	for(int i = tempListNotaCredito.size();i > 0;i--) {
		  		it = tempListNotaCredito.get(i-1);		  	
		  			if(!it.getPorcentaje().equals("100.00")) {
		  				obsListData.add(new Data(it.getAdquirente(), Double.parseDouble(it.getPorcentaje())));
		  			}
		  	}		  
		  	
		  return obsListData;
	  } 	
	
	/**
	 * The tooltip text is the slice name, a line break, then the pie value plus "%", for example
	 * "RESTO\n12.5%".
	 */
	public void installTooltip(Data d) {
		 
	    String msg = d.getName() + "\n" + d.getPieValue() + "%";
	    final Tooltip tt = new Tooltip(msg);
	    tt.setStyle("-fx-background-color: gray; -fx-text-fill: whitesmoke;-fx-font-size: 12px;");
	    Tooltip.install(d.getNode(), tt);
	  }
	
	public void clearDataPieChart() {
	}	
	
	/**
	 * Search reloads with the current filters. Clear resets every filter and then reloads, so the
	 * screen shows unfiltered data for the period.
	 */
	private void initMethods() {
		btnBuscar.setOnAction(event -> {			
			cargarGrilla();
		});
			
		
	
		btnLimpiar.setOnAction(event -> {
			cboTipoDocumento.getCheckModel().clearChecks();
			cboTipoCompro.getCheckModel().clearChecks();
			txtRucAdqui.getCheckModel().clearChecks();
			// Both the editor text and the value are cleared so that neither a typed date nor a
			// picked date is left behind.
			fechaInicio.getEditor().clear();
			fechaInicio.setValue(null);
			fechaFin.getEditor().clear();
			fechaFin.setValue(null);
			cargarGrilla();
		});
		
		btnExportarVentasTotales.setOnAction(event -> {
			// The file name is the report prefix plus the period constant, and each export writes
			// the list as it stood after the last load.
			exportarArchivoCSV(tempListMontoTotal, "Reporte_Ventas_"+ConstantesFormulario.PERIODO);
		});
		
		btnExportarNotaCredito.setOnAction(event -> {	
			exportarArchivoCSV(tempListNotaCredito, "Reporte_NC_ND_"+ConstantesFormulario.PERIODO);
		});		
		
	}
	
	/**
	 * Describes the CSV as an Archivo bean (separator, name, type, header, bean property names,
	 * rows) and hands it to ExportarUtil. Rows are passed as a new list. The alert uses the sales
	 * button's scene for both exports, since the two buttons share one screen. Failures are only
	 * printed, with no alert.
	 */
	private void exportarArchivoCSV(List<EstadisticaProperty> list, String nombreArch) {
		try {
			Archivo archivo = new Archivo();
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArch);
			archivo.setTipoArchivo("Csv");
			archivo.setExtension("csv");
			archivo.setCabecera(Arrays.asList("Nro", "adquiriente", "monto", "porcentaje"));
			archivo.setListaCampos(Arrays.asList("adquirente", "monto", "porcentaje"));
			archivo.setListaElementos(new ArrayList<>(list));

			ExportarUtil.generarTxtDirecto(archivo, true);		
			// The path shown is built from the user's home folder, Downloads, and the same name
			// and extension set on the bean.
			String ruta =System.getProperty("user.home")+"/Downloads/"+ archivo.getNombreArchivo()+ "." + archivo.getExtension();					
			Utilitario.mostrarMensajeAlerta(
					btnExportarVentasTotales.getScene(), 
					"MENSAJE DE CONFIRMACIÓN", 
					null,	
					"Archivo CSV generado satisfactoriamente\n"+ruta);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Null selection models turn off row selection. Each cell factory wraps a getter value in a
	 * new property, so a changed row only shows after the table is refreshed, which the fill
	 * methods do.
	 */
	private void configureCollumns() {
		tlvMontoTotal.setSelectionModel(null);
		tlvNotaCredito.setSelectionModel(null);		
		tlvMontoTotal.setSelectionModel(null);
		
		colAdquirente.setCellValueFactory(cellData ->  new SimpleObjectProperty<>(cellData.getValue().getAdquirente()));			
		colAdquirenteNota.setCellValueFactory(cellData ->  new SimpleObjectProperty<>(cellData.getValue().getAdquirente()));	
		colMonto.setCellValueFactory(cellData ->  new SimpleObjectProperty<>(cellData.getValue().getMonto()));
		colMontoNota.setCellValueFactory(cellData ->  new SimpleObjectProperty<>(cellData.getValue().getMonto()));		
		colPorcentaje.setCellValueFactory(cellData ->  new SimpleObjectProperty<>(cellData.getValue().getPorcentaje()));
		colPorcentajeNota.setCellValueFactory(cellData ->  new SimpleObjectProperty<>(cellData.getValue().getPorcentaje()));
		
		colMtoTotalVentas.setCellValueFactory(cellData ->  new SimpleObjectProperty<>(cellData.getValue().getColMtoTotalVentas()));
		colCantTotalAdqui.setCellValueFactory(cellData ->  new SimpleObjectProperty<>(cellData.getValue().getColCantTotalAdqui()));
		
	}
	
	/**
	 * Joins the getValor of each checked item with the token, with no leading token. For example,
	 * checked values "1" and "6" with "," give "1,6". When nothing is checked the result is "".
	 */
	private String obtenerObservacionesSeparadasPor(String token, CheckComboBox<ComboItem> chkCombo) {
		StringBuilder stb = new StringBuilder();

		if (chkCombo.getCheckModel().getCheckedItems() == null) {
			return "";
		}
		for (int i = 0; i < chkCombo.getCheckModel().getCheckedItems().size(); i++) {
			if(i == 0) {
				stb.append(chkCombo.getCheckModel().getCheckedItems().get(i).getValor());
			}
			else {
				stb.append(token + chkCombo.getCheckModel().getCheckedItems().get(i).getValor());
			}
		}
		return stb.toString();
	}
	
	/**
	 * An unset date is sent as "". A set date is sent as LocalDate.toString, that is yyyy-MM-dd.
	 * Totals and chart are hidden before the query and shown again only when the response reports
	 * more than zero clients. A null response, zero clients, or an exception (which is only
	 * printed) leaves them hidden.
	 */
	private void cargarGrilla() {
		try {						
			String periodo = ConstantesFormulario.PERIODO;
			String fecIni = ""; 
			String fecFin = "";
			
			if(fechaInicio.getValue() != null) {
				fecIni = fechaInicio.getValue().toString();
			}
			
			if(fechaFin.getValue() != null) {
				fecFin = fechaFin.getValue().toString();
			}			
			
			String tipoDoc = obtenerObservacionesSeparadasPor(",", cboTipoDocumento);
			if(tipoDoc == null)
				tipoDoc = "";
			
			String tipoCompro = obtenerObservacionesSeparadasPor(",", cboTipoCompro);
			if(tipoCompro == null)
				tipoCompro = "";
			
			
			String rucAdqui = obtenerObservacionesSeparadasPor(",", txtRucAdqui);
			if(rucAdqui == null)
				rucAdqui = "";
			
			hbTotales.setVisible(false);
			spGrafico.setVisible(false);			
			
			ResponseEstadistica res = informacionEstadisticaFacade.obtenerDatosEstadistica(periodo, fecIni, fecFin, tipoCompro, tipoDoc, rucAdqui);
			if(res != null) {
				if(res.getCntClientes() > 0) {
					// Each fill must come before its chart, because the chart reads the list the
					// fill just rebuilt.
					fillTableMontoTotal(res);
					showStackedBarFreeChart();
					fillTableNotaCredito(res);
					showPieChart();
					
					hbTotales.setVisible(true);
					spGrafico.setVisible(true);
				}

			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Buyer records are collected with percentage "0" while their amounts are summed. The record
	 * with type "0" and number "00000000000" supplies the grand total. Each collected row then
	 * gets amount*100/total, rounded half-up to two places, and the rows are sorted from largest
	 * to smallest. RESTO takes whatever the grand total has beyond the buyer sum. Example: buyers
	 * 600 and 300 with total 1000 give 60.00, 30.00, and RESTO 100 at 10.00. The total record must
	 * come after the buyer records, and a zero total makes divide throw ArithmeticException.
	 */
	private void fillTableNotaCredito(ResponseEstadistica res) {
		tempListNotaCredito = new ArrayList<>();
		BigDecimal montoTotal  =new BigDecimal(0);

		BigDecimal MontoTotalCP  =new BigDecimal(0);
		BigDecimal poc;
		BigDecimal resto;
		
		EstadisticaProperty es = null;

		for(Comprobante c : res.getNotas()) {
			// el registro con tipo "0" y numero "00000000000" trae el total general
			if(c.getCodTipoDocIdentidad().equals("0") && c.getNumDocIdentidad().equals("00000000000")) {
				montoTotal = c.getSumatorias().getMtoTotalCP();
				for(EstadisticaProperty esta : tempListNotaCredito) {
					// The amount is parsed back from the string stored when the row was built with
					// BigDecimal.toString, so no precision is lost.
					poc = new BigDecimal(esta.getMonto()).multiply(new BigDecimal(100)).divide(montoTotal,2,RoundingMode.HALF_UP);
					esta.setPorcentaje(poc.toString());
				}
		
				Collections.sort(tempListNotaCredito, new Comparator<EstadisticaProperty>() {
				       @Override
				       public int compare(EstadisticaProperty o1, EstadisticaProperty o2) {				    	   				    	   
				    	  // o2 is compared to o1, so the order is descending by numeric percentage
				    	  // rather than by string.
				    	  return new Double(o2.getPorcentaje()).compareTo(new Double(o1.getPorcentaje()));
				       }
				       
				     });
				resto = c.getSumatorias().getMtoTotalCP().subtract(MontoTotalCP); 			
				poc = resto.multiply(new BigDecimal(100)).divide(montoTotal,2,RoundingMode.HALF_UP);
				es = new EstadisticaProperty("RESTO", resto.toString(), poc.toString());
				tempListNotaCredito.add(es);
				
				es = new EstadisticaProperty("Total",c.getSumatorias().getMtoTotalCP().toString(),"100.00");
				tempListNotaCredito.add(es);
			}
			else {
				es = new EstadisticaProperty(
						buscarTipoDoc(c.getCodTipoDocIdentidad()) + " " +c.getNumDocIdentidad(),
						c.getSumatorias().getMtoTotalCP().toString(), "0");
				tempListNotaCredito.add(es);				
				
				MontoTotalCP = MontoTotalCP.add(c.getSumatorias().getMtoTotalCP());				
			}
		}
		
		// The observable list is refilled, and its rows are then copied into the table's own
		// items.
		obsListNotaCredito.clear();
		obsListNotaCredito.addAll(tempListNotaCredito);
		
		tlvNotaCredito.getItems().clear();
		tlvNotaCredito.getItems().addAll(obsListNotaCredito);
		tlvNotaCredito.refresh();		
	}
	
	/**
	 * Same percentage, sort, RESTO and Total steps as fillTableNotaCredito, applied to all
	 * receipts. The grand-total record also yields the single totals row, holding the total amount
	 * and the response's client count.
	 */
	private void fillTableMontoTotal(ResponseEstadistica res) {
		tempListMontoTotal = new ArrayList<>();
		BigDecimal montoTotal  =new BigDecimal(0);
		BigDecimal MontoTotalCP  =new BigDecimal(0);
		BigDecimal poc;
		BigDecimal resto;
		//se va  sumar cada adquiriente para añadir en el resto el monto a porcentaje
		EstadisticaProperty es = null;
		TotalesProperty tot = null;
		for(Comprobante c : res.getTodosCp()) {			
			
			// el registro con tipo "0" y numero "00000000000" trae el total general
			if(c.getCodTipoDocIdentidad().equals("0") && c.getNumDocIdentidad().equals("00000000000")) {
				montoTotal = c.getSumatorias().getMtoTotalCP();
				for(EstadisticaProperty esta : tempListMontoTotal) {
					poc = new BigDecimal(esta.getMonto()).multiply(new BigDecimal(100)).divide(montoTotal,2,RoundingMode.HALF_UP);
					esta.setPorcentaje(poc.toString());
				}
				Collections.sort(tempListMontoTotal, new Comparator<EstadisticaProperty>() {
				       @Override
				       public int compare(EstadisticaProperty o1, EstadisticaProperty o2) {				    	   				    	   
				    	  return new Double(o2.getPorcentaje()).compareTo(new Double(o1.getPorcentaje()));
				       }				       
				     });
				
				resto = c.getSumatorias().getMtoTotalCP().subtract(MontoTotalCP);				
				poc = resto.multiply(new BigDecimal(100)).divide(montoTotal,2,RoundingMode.HALF_UP);
				es = new EstadisticaProperty("RESTO", resto.toString(), poc.toString());
				tempListMontoTotal.add(es);
				
				es = new EstadisticaProperty("Total",c.getSumatorias().getMtoTotalCP().toString(),"100.00");
				tempListMontoTotal.add(es);
				
				tot = new TotalesProperty(c.getSumatorias().getMtoTotalCP().toString(), res.getCntClientes().toString());
			}
			else {
				es = new EstadisticaProperty(
						buscarTipoDoc(c.getCodTipoDocIdentidad()) + " " +c.getNumDocIdentidad(),
						c.getSumatorias().getMtoTotalCP().toString(), "0");
				tempListMontoTotal.add(es);	
				
				MontoTotalCP = MontoTotalCP.add(c.getSumatorias().getMtoTotalCP());
			}
		}			
		

		
		obsListTotalVentas.clear();
		obsListTotalVentas.addAll(tempListMontoTotal);
		
		tlvTotalVentas.getItems().clear();
		tlvTotalVentas.getItems().addAll(obsListTotalVentas);
		tlvTotalVentas.refresh();
		
		obsListTotales.clear();
		// Inserted at index 0 of a list just cleared, so the totals table holds exactly this one
		// row.
		obsListTotales.add(0, tot);
		
		tlvMontoTotal.getItems().clear();
		tlvMontoTotal.getItems().addAll(obsListTotales);
		tlvMontoTotal.refresh();		
	}

	/**
	 * Linear search for the entry whose value equals the code. An unknown code yields "", so the
	 * row label becomes a space followed by the document number.
	 */
	private String buscarTipoDoc(String cod) {
		
		for ( ComboItem it : listaTipoDocumento) {

			if(cod.equals(it.getValor())) {
				return it.getDescripcion();
			}
		}
		return "";
	}

	/**
	 * One row of the totals table: total sales amount and buyer count, both kept as strings. The
	 * constructor is private, so rows are built only inside this controller.
	 */
	public class TotalesProperty {
		private final SimpleStringProperty colMtoTotalVentas;
		private final SimpleStringProperty colCantTotalAdqui;		

		private TotalesProperty(String colMtoTotalVentas, String colCantTotalAdqui) {
			super();
			this.colMtoTotalVentas = new SimpleStringProperty(colMtoTotalVentas);
			this.colCantTotalAdqui = new SimpleStringProperty(colCantTotalAdqui);
		}
		

		public String getColMtoTotalVentas() {
			return colMtoTotalVentas.get();
		}

		public String getColCantTotalAdqui() {
			return colCantTotalAdqui.get();
		}		
	}
	

}
