/*
 * JavaFX controller for a screen that lists inconsistency reports for the taxpayer's book over a
 * range of year-month periods, with a page-size combo, a paginator and a download link per row.
 * initialize wires the table columns, buttons and listeners, and iniciarReporteInconsistencia
 * resets the pickers, loads the combo and runs a first search. buscar validates the range, asks
 * ReporteInconsistenciaFacade for the records, caches the result in response and shows one page.
 * pageNext re-slices that cached response without calling the facade again, so a search must have
 * run before the paginator is used. Both paths share ROWS_REPOR_PAGINA, which is refreshed from
 * the combo on each search.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaReporteInconsisResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ReporteInconsistenciaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReportesInconsistenciasRCEProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import se.alipsa.ymp.YearMonthPicker;
import java.time.YearMonth;

public class ControladorReportesInconsistenciasRCE extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorReportesInconsistenciasRCE.class);
	/**
	 * Shared dispatcher; initialize registers this instance there only if no controller of this
	 * type is registered yet, so the first instance created keeps the slot.
	 */
	private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	private ReporteInconsistenciaFacade reporteInconsistenciaFacade = ReporteInconsistenciaFacade.getInstance();
	private YearMonthPicker ympInicio;
	private YearMonthPicker ympFin;

	@FXML
	private AnchorPane panel_principal;

	@FXML
	private VBox vbInicio;

	@FXML
	private VBox vbFin;

	@FXML
	private Button btnBuscar;

	@FXML
	private Button btnLimpiar;

	@FXML
	private Button btnRegresar;

	@FXML
	private ComboBox<ComboItem> cbRegistros;

	@FXML
	private TableView<ReportesInconsistenciasRCEProperty> tblvReportesInconsistencias;

	@FXML
	private TableColumn<ReportesInconsistenciasRCEProperty, String> colPeriodo;
	
	@FXML
	private TableColumn<ReportesInconsistenciasRCEProperty, String> colTipoReporte;

	@FXML
	private TableColumn<ReportesInconsistenciasRCEProperty, String> colFechaGeneracion;

	@FXML
	private Label lblCantReportes;

	@FXML
	private Label lblPeriodoInicio;

	@FXML
	private Label lblPeriodoFin;

	@FXML
	private Label lblCantTotalCP;

	@FXML
	private TableColumn<ReportesInconsistenciasRCEProperty, Hyperlink> colDescargar;

	@FXML
	private Pagination paginador;

	private ObservableList<ReportesInconsistenciasRCEProperty> reporteInconsisteciasRCE = FXCollections.observableArrayList();

	private String periodoInicio = "";
	private String periodoFin = "";

	/**
	 * Page size; starts at 10 but is overwritten by buscar with the value of the combo's selected
	 * item.
	 */
	private int ROWS_REPOR_PAGINA = 10;
	/**
	 * Added to the zero-based offset so the "from" number in the counter label is one-based.
	 */
	private static final int UND = 1;
	/**
	 * Offset of the first row of the current page within the full row list, set by pageNext.
	 */
	int CanInicial = 0;
	private String codFase = "";
	
	/**
	 * Result of the last search; pageNext rebuilds its rows from this, so it must be set before
	 * any page change.
	 */
	private ListaReporteInconsisResponse response;

	public void initialize(URL location, ResourceBundle resources) {
		if (controllers.getControladorReportesInconsistenciasRCE() == null) {
			controllers.setControladorReportesInconsistenciasRCE(this);
		}
		
		// Cell value factories and the black-text cell factory are installed once here, before any
		// data is loaded.
		conexionColumnas();
		this.ColorNegroText();

		btnRegresar.setOnMouseClicked(e -> Navigator.irConsultasDescagas());

		btnLimpiar.setOnAction(event -> limpiar());

		btnBuscar.setOnAction(e -> buscar(0, true));

		// Fires only when the page index actually changes; pageNext then redraws the table from
		// the cached response.
		paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
			try {
				pageNext(newValue.intValue());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		});
		
		 // Any change of page size reruns the search from page 0, including programmatic
		 // selections made by cargaCombo and limpiar.
		 cbRegistros.valueProperty().addListener(new ChangeListener<Object>() {
	            @Override
	            public void changed(final ObservableValue<?> observable, final Object oldValue, final Object newValue) {
	                buscar(0, true);
	            }
	        });	
	}
	
	 /**
	  * Maps a record type code to the text shown in the report type column: codes 1, 2 and 6 to 9
	  * give the RCE generation text, 10 to 13 give the later-adjustments text, and any other code
	  * gives an empty string. A null code makes the string switch throw NullPointerException.
	  */
	 private String descripcionReporte(String codTipoRegis) {
		 String descripcion= "";

		 switch (codTipoRegis) {
           case "1":
           case "2":
           case "6":
           case "7":
           case "8":
           case "9":
               descripcion="Reporte de inconsistencias Calculadas y funcionales de la generación del RCE";
               break;
           case "10":
           case "11":
           case "12":
           case "13":
        	   descripcion="Reporte de inconsistencia Calculadas y funcionales de la generación del reporte de ajustes posteriores del RCE";
               break;

       }
		return descripcion;
	 }

	public void iniciarReporteInconsistencia() {
		limpiar();
		cargaCombo();
		buscar(0, true);
	}

	/**
	 * Rebuilds both month pickers and places them in their containers, clearing the containers
	 * first so repeated calls do not stack pickers. Both start on the same month: today's, or the
	 * month from ConstantesFormulario.PERIODO when that is non-blank, e.g. "202403" plus "01"
	 * parses to 2024-03-01, giving March 2024.
	 */
	private void configurePickerDate() {
		LocalDate fecha = LocalDate.now();
		ympInicio = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
		ympFin = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());

		String periodo = ConstantesFormulario.PERIODO;

		if (periodo != null && !periodo.trim().isEmpty()) {
			fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
		}

		ympInicio.setValue(YearMonth.from(fecha));
		ympFin.setValue(YearMonth.from(fecha));

		vbInicio.getChildren().clear();
		vbFin.getChildren().clear();

		vbInicio.getChildren().add(ympInicio);
		vbFin.getChildren().add(ympFin);

		ympInicio.setMaxWidth(130.0);
		ympFin.setMaxWidth(130.0);
	}

	/**
	 * Validates the range, reads the page size from the combo, queries the facade, converts every
	 * record to a row and shows the slice for the given page. A failed validation returns after
	 * the alert with the table unchanged; any exception, including a missing combo selection, is
	 * only logged.
	 */
	private void buscar(Integer page, boolean isBusqueda) {
	    try {
	        boolean isValid = validarPeriodo();

	        if (!isValid) {
	            return;
	        }

	        ROWS_REPOR_PAGINA = Integer.parseInt(cbRegistros.getSelectionModel().getSelectedItem().getValor());

	        String numRuc = IntegradorDesktopApp.numRuc;
	        // Fixed book code sent to the facade for every search.
	        String codLibro = "080000";
	        // Each month is turned into its first day in ISO form, e.g. 2024-03-01, then passed to
	        // Utilitario.convertFechaBD with the yyyy-MM-dd and yyyyMM patterns.
	        String perIni = ympInicio.getValue().atDay(1).toString();
	        String perFin = ympFin.getValue().atDay(1).toString();
	        perIni = Utilitario.convertFechaBD(perIni, "yyyy-MM-dd", "yyyyMM");
	        perFin = Utilitario.convertFechaBD(perFin, "yyyy-MM-dd", "yyyyMM");
	        // response is assigned before initPaginator runs, because setting the page index there
	        // can fire the paginator listener, and pageNext reads this field.
	        response = reporteInconsistenciaFacade.buscar(numRuc, codLibro, perIni, perFin, page,
					String.valueOf(ROWS_REPOR_PAGINA));
	        List<ReportesInconsistenciasRCEProperty> lista = dataDummyReporteInconsistenciasRCE(response);

	        initPaginator(page, lista.size());

	        // Slice for the requested page: with page 0 and 10 rows this keeps rows 0 to 9 of the
	        // converted list.
	        filtroTablaReporte(lista.stream()
	                .skip((long) page * ROWS_REPOR_PAGINA)
	                .limit(ROWS_REPOR_PAGINA)
	                .collect(Collectors.toList()));
	    } catch (Exception e) {
	        LOGGER.error(e.getMessage());
	        e.printStackTrace();
	    }
	}

	/**
	 * Converts each record into a table row whose hyperlink carries a 32x32 icon and, when
	 * clicked, downloads that record's inconsistency file through exportar. New rows, links and
	 * images are built on every call, including every page change; errors are logged and rethrown.
	 */
	private List<ReportesInconsistenciasRCEProperty> dataDummyReporteInconsistenciasRCE(ListaReporteInconsisResponse response) {
		try {
			 List<ReportesInconsistenciasRCEProperty> lista=new ArrayList<>();
		        for (ListaReporteInconsisResponse.Registro item : response.getRegistros()) {
		            String periodo = item.getPerTributario();
		            String tipoReporte = descripcionReporte(item.getCodTipoRegistro());
		            String fechaReporte  = item.getFecTransaccion();
		            Hyperlink descarga = new Hyperlink();
					Image image = new Image(getClass().getResourceAsStream("/img/file.png"));
					ImageView imageView = new ImageView(image);
					imageView.setFitHeight(32.0);
					imageView.setFitWidth(32.0);
					descarga.setGraphic(imageView);
					descarga.setOnAction(e -> exportar(item.getNumRuc(),item.getPerTributario(), item.getNomArchivoInconsistencias()));
		            lista.add(new ReportesInconsistenciasRCEProperty(periodo,tipoReporte,fechaReporte,descarga));
		        }
		        return lista;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Sets the page count, current page and counter label from the total row count. Example with
	 * 10 rows per page and 25 rows on page index 2: start 2*10+1 = 21, accumulated 30 exceeds 25
	 * so end is 25, and the page count is ceil(2.5) = 3. With 0 rows the start, end and page count
	 * are 0 and both the paginator and the label are hidden.
	 */
	private void initPaginator(int paginaActual, int totalFilas) {

		int filas = totalFilas;
		int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_REPOR_PAGINA + UND;
		int acumulado = (paginaActual + 1) * ROWS_REPOR_PAGINA;
		int fin = acumulado <= totalFilas ? acumulado : totalFilas;

		int totalPage = (int) Math.ceil((filas * 1.0) / ROWS_REPOR_PAGINA);
		paginador.setPageCount(totalPage);
		paginador.setCurrentPageIndex(paginaActual);

		lblCantReportes.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin,
				filas));

		if (filas > 0) {
			paginador.setVisible(true);
			lblCantReportes.setVisible(true);
		} else {
			paginador.setVisible(false);
			lblCantReportes.setVisible(false);
		}

	}

	/**
	 * Stores both periods as yyyyMM strings in periodoInicio and periodoFin, then rejects the
	 * search with an alert in the listed cases; the final check passes the start and end months,
	 * each as its first day, to Utilitario.esFechaValidaMayor.
	 */
	private boolean validarPeriodo() throws Exception {
        String AnioMes = "yyyyMM";
        
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern(AnioMes);
		
		periodoInicio = ympInicio.getValue().atDay(1).format(dtf);
		periodoFin = ympFin.getValue().atDay(1).format(dtf);

        if (periodoInicio.isEmpty() && periodoFin.isEmpty()) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Debe ingresar al menos un criterio de b\u00fasqueda");
            return false;
        }

        if (periodoInicio == null && periodoFin != null) {
        	Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Campo obligatorio");
            return false;
        }

        if (periodoFin == null && periodoInicio != null) {
        	Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Campo obligatorio");
            return false;
        }

        if (Utilitario.esFechaValidaMayor(ympInicio.getValue().atDay(1), ympFin.getValue().atDay(1))) {
        	Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "El Per\u00edodo Fin debe ser mayor o igual al Per\u00edodo Inicio");
            return false;
        }
        return true;
    }

	private void conexionColumnas() {
		// A null selection model stops rows from being selected.
		tblvReportesInconsistencias.setSelectionModel(null);
		// Each column wraps the row's current getter value in a new property, so cells show the
		// value at the time they are rendered rather than tracking later changes.
		colPeriodo.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getPeriodo()));
		colTipoReporte.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipoReporte()));
		colFechaGeneracion.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getFechaGeneracion()));
		colDescargar
        .setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDescarga()));
	}

	/**
	 * Replaces the table contents with exactly the given page of rows, backed by a new observable
	 * list that is also kept in reporteInconsisteciasRCE.
	 */
	private void filtroTablaReporte(List<ReportesInconsistenciasRCEProperty> lista) {
		tblvReportesInconsistencias.setItems(FXCollections.observableArrayList(new ArrayList<>()));
		this.reporteInconsisteciasRCE = FXCollections.observableArrayList();
		this.reporteInconsisteciasRCE.addAll(lista);

		tblvReportesInconsistencias.getItems().clear();
		tblvReportesInconsistencias.setItems(this.reporteInconsisteciasRCE);
		tblvReportesInconsistencias.refresh();

	}

	/**
	 * Fills the page-size combo from Utilitario.listaMostrar and selects its second entry as the
	 * default; failures are logged and leave the combo as it was.
	 */
	private void cargaCombo() {
		try {
			Utilitario.poblarComboMostrar(cbRegistros, Utilitario.listaMostrar());
			cbRegistros.getSelectionModel().select(1);
		} catch (Exception e) {
			LOGGER.error("ERROR AL OBTENER PARAMETROS", e);
		}
	}

	/**
	 * Resets the pickers to the default month, empties the table, reselects the default page size
	 * and hides the counter and paginator. If reselecting changes the combo value, its listener
	 * starts a new search.
	 */
	private void limpiar() {
		 configurePickerDate();

		tblvReportesInconsistencias.getItems().clear();
		tblvReportesInconsistencias.refresh();
		cbRegistros.getSelectionModel().select(1);
		lblCantReportes.setVisible(false);
		paginador.setVisible(false);
	}
	
	/**
	 * Redraws a page from the cached response; the offset is page times page size, e.g. page 3
	 * with 10 rows skips 30 rows. Calling initPaginator with the same index fires no further
	 * change event, so this does not loop.
	 */
	private void pageNext(int pages) throws Exception {
		try {
			List<ReportesInconsistenciasRCEProperty> lista = dataDummyReporteInconsistenciasRCE(response);
			CanInicial = lista.size() == 0 ? 0 : pages * ROWS_REPOR_PAGINA;

			List<ReportesInconsistenciasRCEProperty> listaFiltrada = lista.stream()
					.skip(CanInicial)
					.limit(ROWS_REPOR_PAGINA)
					.collect(Collectors.toList());
			initPaginator(pages, lista.size());
			filtroTablaReporte(listaFiltrada);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Asks the facade to download the named file and shows a confirmation only when it returns
	 * true; a false result shows nothing, and exceptions are only printed.
	 */
	private void exportar(String numRuc,String periodo, String nombreArchivo) {
        try {          
	                if (reporteInconsistenciaFacade.descargarArchivoReporte("00",nombreArchivo,String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP))) {
	                	Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null, "Se descargo con \u00e9xito");
	                }    
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Cell factory shared by the three text columns: each cell it creates gets its own context
	 * menu whose "Copiar" entry copies that cell's current text.
	 */
	public static final Callback<TableColumn<ReportesInconsistenciasRCEProperty, String>, TableCell<ReportesInconsistenciasRCEProperty, String>> TEXTO_NEGRO_COLOR = new Callback<TableColumn<ReportesInconsistenciasRCEProperty, String>, TableCell<ReportesInconsistenciasRCEProperty, String>>() {
		@Override
		public TableCell<ReportesInconsistenciasRCEProperty, String> call(TableColumn<ReportesInconsistenciasRCEProperty, String> param) {
			TableCell<ReportesInconsistenciasRCEProperty, String> tableCell = new TableCell<ReportesInconsistenciasRCEProperty, String>() {
				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				{
					// Configura el evento del MenuItem "Copiar"
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}

				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					// For an empty cell the item is null, so the text is cleared and the context
					// menu removed while the same style is still applied.
					if (!empty || item == null) {
						setText(item);
						setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						setContextMenu(empty ? null : contextMenu);
					}
				}

			};
			return tableCell;
		}
	};


	/**
	 * Places the text on the system clipboard, replacing its content; null text leaves the
	 * clipboard untouched.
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
	  * Applies the black-text factory to the text columns only; the download column keeps the
	  * default cell factory, which shows a Node item such as the Hyperlink as the cell's graphic.
	  */
	 public void ColorNegroText() {
	    	colPeriodo.setCellFactory(TEXTO_NEGRO_COLOR);
	    	colTipoReporte.setCellFactory(TEXTO_NEGRO_COLOR);
	    	colFechaGeneracion.setCellFactory(TEXTO_NEGRO_COLOR);
	 }

}
