/*
 * Drives a JavaFX screen that shows a compliance report: it fetches a ReporteCumplimiento from the
 * facade, shows the first summary entry in one table and every detail entry in a second table, and
 * gives each detail row a link that downloads its constancia PDF. FXML calls initialize first,
 * which binds the column value factories and wires the PDF export menu item. The public
 * consultarReporteCumplimiento then loads the data and caches the whole response in lisResponse.
 * The export serializes that cached response to JSON and fills a compiled Jasper report from it,
 * writing the PDF to the user's Downloads folder.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.AnchorPane;
import javafx.util.Callback;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JsonDataSource;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ReporteCumplimiento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ReporteCumplimientoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ReporteCumplimientoDetProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ReporteCumplimientoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorReportesCumplientoGen extends ControladorFormularioMIGE {

	/**
	 * Shared dispatcher singleton where this controller registers itself in initialize.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	/**
	 * Singleton source for both the report data and the Base64 constancia files fetched on link
	 * clicks.
	 */
	private ReporteCumplimientoFacade reporteCumplimientoFacade = ReporteCumplimientoFacade.getInstance();

	@FXML
	AnchorPane panel_principal;
	
	@FXML
	private TableView<ReporteCumplimientoProperty> tblvRepCumpli;
	@FXML
	private TableColumn<ReporteCumplimientoProperty, String> colNumRuc;
	@FXML
	private TableColumn<ReporteCumplimientoProperty, String> colRazSoc;
	@FXML
	private TableColumn<ReporteCumplimientoProperty, String> colEjercicio;
	@FXML
	private TableColumn<ReporteCumplimientoProperty, String> colNumPerPresentados;
	@FXML
	private TableColumn<ReporteCumplimientoProperty, String> colNumPerATiempo;
	@FXML
	private TableColumn<ReporteCumplimientoProperty, String> colNumPerNoATiempo;
	@FXML
	private TableColumn<ReporteCumplimientoProperty, String> colNumPerNoPresentado;
	/**
	 * Staging list for the summary table; fillTable refills it and then copies it into the table's
	 * own items, so it holds at most one row.
	 */
	private final ObservableList<ReporteCumplimientoProperty> obsListReporteCumplimiento = FXCollections
			.observableArrayList();
	
	@FXML
	private TableView<ReporteCumplimientoDetProperty> tblvRepCumpliDet;
	@FXML
	private TableColumn<ReporteCumplimientoDetProperty, String> colCorrelativo;
	@FXML
	private TableColumn<ReporteCumplimientoDetProperty, String> colNumRucDet;
	@FXML
	private TableColumn<ReporteCumplimientoDetProperty, String> colNomRazonSocial;
	@FXML
	private TableColumn<ReporteCumplimientoDetProperty, String> colPerPeriodoTributario;
	@FXML
	private TableColumn<ReporteCumplimientoDetProperty, String> colNomRegistro;
	@FXML
	private TableColumn<ReporteCumplimientoDetProperty, String> colFecTransaccion;
	@FXML
	private TableColumn<ReporteCumplimientoDetProperty, String> colFecVencimiento;
	@FXML
	private TableColumn<ReporteCumplimientoDetProperty, String> colEstado;
	@FXML
	private TableColumn<ReporteCumplimientoDetProperty, Hyperlink> colConstancia;
	private final ObservableList<ReporteCumplimientoDetProperty> obsListReporteCumplimientoDet = FXCollections
			.observableArrayList();

	@FXML
	Button btnDescargar;
	
	@FXML
    private CustomMenuItem btnExportarPDF;
	
	
	OpenModal openM = new OpenModal();

	/**
	 * Detail entries of the last successful fetch; set before the summary list is read.
	 */
	private List<ReporteCumplimiento.Detalle> lisDetallesResumen;
	private List<ReporteCumplimiento.Resumen> lisResumen;
	/**
	 * Whole last fetched response, read by the export action each time it is clicked; it stays
	 * null until consultarReporteCumplimiento completes once.
	 */
	private ReporteCumplimiento lisResponse;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Registers only when the slot is empty, so the first instance stays registered and later
		// instances do not replace it.
		if (controllers.getControladorReportesCumplientoGen() == null)
			controllers.setControladorReportesCumplientoGen(this);
		configureCollumns();

		tblvRepCumpli.getItems().clear();
		tblvRepCumpliDet.getItems().clear();
		// The lambda reads the lisResponse field at click time, so the export uses whatever
		// response was fetched most recently, not the value held at initialization.
		btnExportarPDF.setOnAction(event -> generar("reporte.jasper",lisResponse));
	}
	
	public void consultarReporteCumplimiento() {
		ReporteCumplimiento objectRespuesta = null;
		
		try {
			// If the facade throws, the handler below logs the error, shows an alert and returns,
			// so the tables, lisResumen and lisResponse keep their previous contents.
			objectRespuesta = reporteCumplimientoFacade.obtenerDatosReporteCumplimiento();
			
			lisDetallesResumen = objectRespuesta.getLisDetallesResumen();
		} catch (Exception e) {
			LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
			Utilitario.mostrarMensajeAlerta(tblvRepCumpli.getScene(),"ERROR", null, e.getMessage());
			return;
		}
		
		List<ReporteCumplimiento.Resumen> listaRegistros = objectRespuesta.getLisResumen();
		lisResumen = objectRespuesta.getLisResumen();
		
		// Both branches call fillTable and differ only in the console message, so an empty summary
		// still clears and refills both tables.
		if (listaRegistros != null && !listaRegistros.isEmpty()) {
			System.out.println("DATA ENCONTRADO...." + objectRespuesta.toString());
			fillTable(objectRespuesta);
		} else {
			System.out.println("DATA NO ENCONTRADO...." + objectRespuesta.toString());
			fillTable(objectRespuesta);
		}
		
		// Assigned only after the tables are filled, so an export clicked during a failed fetch
		// still uses the previous response.
		lisResponse = objectRespuesta;
	}
	
	private void fillTable(ReporteCumplimiento reporteCumplimiento) {
		List<ReporteCumplimientoProperty> tempListConstancia = new ArrayList<>();
		
		try {
			// Only the first summary entry becomes a row; further entries are ignored, and a null
			// or empty summary list leaves the table empty.
			if (reporteCumplimiento.getLisResumen() != null && !reporteCumplimiento.getLisResumen().isEmpty()) {
				tempListConstancia.add(generarElementoConsultas(reporteCumplimiento.getLisResumen().get(0)));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		obsListReporteCumplimiento.clear();
		obsListReporteCumplimiento.addAll(tempListConstancia);

		tblvRepCumpli.getItems().clear();
		tblvRepCumpli.getItems().addAll(obsListReporteCumplimiento);
		tblvRepCumpli.refresh();
		
		List<ReporteCumplimientoDetProperty> tempListConstanciaDetalle = new ArrayList<>();
		
		// The detail list is iterated with no null check, so the response must carry a list,
		// though it may be empty.
		for(ReporteCumplimiento.Detalle dato: reporteCumplimiento.getLisDetallesResumen()) {
			try {
				tempListConstanciaDetalle.add(generarElementoConsultas(dato));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		obsListReporteCumplimientoDet.clear();
		obsListReporteCumplimientoDet.addAll(tempListConstanciaDetalle);

		tblvRepCumpliDet.getItems().clear();
		tblvRepCumpliDet.getItems().addAll(obsListReporteCumplimientoDet);
		tblvRepCumpliDet.refresh();
	}
	
	/**
	 * Maps the seven summary fields positionally, so their order must match the
	 * ReporteCumplimientoProperty constructor.
	 */
	private ReporteCumplimientoProperty generarElementoConsultas(ReporteCumplimiento.Resumen dato) throws FileNotFoundException {
		ReporteCumplimientoProperty temp = new ReporteCumplimientoProperty(dato.getNumRuc(), dato.getNomRazonSocial(),
				dato.getPerTributario(), dato.getCntRegistrosPresentados(), dato.getCntRegistrosPresentadosDP(),
				dato.getCntRegistrosPresentadosFP(), dato.getCntRegistrosPresentadosNG());

		return temp;
	}
	
	private void configureCollumns() {
		// A null selection model turns off row selection in the summary table; the detail table
		// gets the same treatment below.
		tblvRepCumpli.setSelectionModel(null);
		// Each factory wraps the getter's current value in a new SimpleObjectProperty, so a cell
		// shows the value read when it renders and does not follow later changes to the row
		// object.
		colNumRuc.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getNumRuc());
	        }
	     });
		colRazSoc.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getNomRuc());
	        }
	     });
		colEjercicio.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getEjercicio());
	        }
	     });
		colNumPerPresentados.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getNumPerPresentados());
	        }
	     });
		colNumPerATiempo.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getNumPerATiempo());
	        }
	     });
		colNumPerNoATiempo.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getNumPerNoATiempo());
	        }
	     });
		colNumPerNoPresentado.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getNumPerNoPresentado());
	        }
	     });
		
		tblvRepCumpliDet.setSelectionModel(null);
		colCorrelativo.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getCorrelativo());
	        }
	     });
		colNumRucDet.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getNumRuc());
	        }
	     });
		colNomRazonSocial.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getNomRazonSocial());
	        }
	     });
		colPerPeriodoTributario.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getPerPeriodoTributario());
	        }
	     });
		colNomRegistro.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getNomRegistro());
	        }
	     });
		colFecTransaccion.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getFecTransaccion());
	        }
	     });
		colFecVencimiento.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getFecVencimiento());
	        }
	     });
		colEstado.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty,String>, ObservableValue<String>>(){
	        public ObservableValue<String> call(TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty, String> cellData) {
	        	return new SimpleObjectProperty<String>(cellData.getValue().getEstado());
	        }
	     });
		// The cell value is the Hyperlink node itself; the default JavaFX cell shows a Node item
		// as its graphic, so the link renders as a clickable control.
		colConstancia.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty,Hyperlink>, ObservableValue<Hyperlink>>(){
	        public ObservableValue<Hyperlink> call(TableColumn.CellDataFeatures<ReporteCumplimientoDetProperty, Hyperlink> cellData) {
	        	return new SimpleObjectProperty<Hyperlink>(cellData.getValue().getConstancia());
	        }
	     });
	}
	
	private ReporteCumplimientoDetProperty generarElementoConsultas(ReporteCumplimiento.Detalle dato) throws FileNotFoundException {
		// The correlative is turned into text by concatenation, e.g. 3 becomes "3"; note that the
		// link is passed before the two dates in this constructor.
		ReporteCumplimientoDetProperty temp = new ReporteCumplimientoDetProperty(dato.getCorrelativo() + "",dato.getNumRuc(), dato.getNomRazonSocial(),
				dato.getPerTributario(),dato.getNomRegistro(), getConstanciaLink(dato), dato.getFechGeneracion(), dato.getFechVencimiento(),
				dato.getDesEstadoGeneracion());

		return temp;
	}
	
	/**
	 * Builds the per-row constancia control: a plain "-" link with no handler when the row has no
	 * usable file name, or an underlined "Ver Constancia" link that downloads the file on click.
	 */
	private Hyperlink getConstanciaLink(ReporteCumplimiento.Detalle dato) {
		Hyperlink verConstanciaLink = new Hyperlink("-");

		if (isValidFileName(dato.getNomArchivoConstanciaVentasPdf())) {
			verConstanciaLink.setUnderline(true);
			verConstanciaLink.setCursor(Cursor.HAND);
			verConstanciaLink.setText("Ver Constancia");

			// The file is fetched again on every click, inside the handler, on the JavaFX
			// application thread.
			verConstanciaLink.setOnAction(event -> {
				try {
					String archivoBase64 = reporteCumplimientoFacade.obtenerConstanciaReporteCumplimiento(dato.getNomArchivoConstanciaVentasPdf());
					
					// Decoding throws IllegalArgumentException for malformed Base64; like any
					// failure in this handler it is only printed, and no alert is shown.
					byte[] decoder = Base64.getDecoder().decode(archivoBase64);
					ExportarUtil.descargarArchivoResponse(decoder,dato.getNomArchivoConstanciaVentasPdf());
					Utilitario.mostrarMensajeAlerta(tblvRepCumpli.getScene(),"MENSAJE DE CONFIRMACIÓN", null,"Archivo PDF generado satisfactoriamente");
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
		}

		return verConstanciaLink;
	}

	private boolean isValidFileName(String fileName) {
		// Null, "-" and the empty string count as no file; anything else passes, e.g. a single
		// space is treated as a valid name.
		if (fileName == null || fileName.equals("-") || fileName.equals("")) {
			return false;
		}
		return true;
	}
	
	/**
	 * Serializes the response with Jackson into an in-memory UTF-8 JSON stream, which
	 * JsonDataSource feeds to the fixed classpath report /jasper/reporte_cumplimiento.jasper. The
	 * report is filled with no parameters.
	 */
	public void generar(String nombreJasper,ReporteCumplimiento lisResponse) {
		// Static field read at call time; if it is null, the file name becomes
		// "Reporte_Cumplimiento_null.pdf".
		String numRuc = IntegradorDesktopApp.numRuc;

		ObjectMapper objectMapper = new ObjectMapper();

		try {
			String dataJSON = objectMapper.writeValueAsString(lisResponse);
			JsonDataSource datasource = new JsonDataSource(new ByteArrayInputStream(dataJSON.getBytes(StandardCharsets.UTF_8)));
			InputStream reporte = ControladorOpcionVenta.class.getResourceAsStream("/jasper/reporte_cumplimiento.jasper");
			JasperPrint objJasperPrint = JasperFillManager.fillReport(reporte, null, datasource);

			// El PDF se guarda en la carpeta Downloads del usuario
			File desktop = new File(System.getProperty("user.home"), "Downloads");
			// Writes to ~/Downloads/Reporte_Cumplimiento_<numRuc>.pdf, so a later export for the
			// same numRuc replaces the earlier file.
			JasperExportManager.exportReportToPdfFile(objJasperPrint, desktop + File.separator + "Reporte_Cumplimiento_" + numRuc + ".pdf");
			
			Utilitario.mostrarMensajeAlerta(tblvRepCumpli.getScene(),"MENSAJE DE CONFIRMACIÓN", null,"Archivo PDF generado satisfactoriamente");
		} catch (Exception ex) {
			// Any failure, such as serialization, a missing report resource or a write error, is
			// only printed; the confirmation alert above is skipped.
			ex.printStackTrace();
		}
	}
	
}
