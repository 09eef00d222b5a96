/*
 * Lets the user pick a start and end month, fetches the matching registers for the logged-in
 * user's RUC one page at a time, and lists them in a table with a checkbox per row. Search,
 * Limpiar and the pager all lead to buscar, which checks the range in validarPeriodo, then calls
 * the facade, maps the rows, sizes the pager and rebuilds the list. The static PAGE_TABLE is the
 * page index that buscar, limpiar and the pager listener read and reset. Only one row can be
 * ticked at a time, and its type code decides which download buttons are enabled.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import java.io.FileNotFoundException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.chrono.ChronoPeriod;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.Observable;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;
import org.springframework.expression.ParseException;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaLibroRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DescargaRegistroFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RegistroRVIECheckBoxTableCell;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRegistroRCEProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;

import se.alipsa.ymp.YearMonthPicker;
import java.time.YearMonth;

public class ControladorDescargaRegistroRCE extends ControladorFormularioMIGE_RCE {
	
	private static final Logger LOGGER = Logger.getLogger(ControladorDescargaRegistroRCE.class);
	
	/**
	 * Dispatcher singleton; initialize registers this controller there only if no controller of
	 * this kind is registered yet.
	 */
	private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	private YearMonthPicker ympInicio;
	private YearMonthPicker ympFin;
	
	/**
	 * Backing list for the table; filtroTablaDescarga replaces it with a new list on every search,
	 * so code that reads it later sees only the current page.
	 */
	private ObservableList<DescargaRegistroRCEProperty> descargaRegistrosRCE = 
			FXCollections.observableArrayList();
			
	private DescargaRegistroFacade descargaRegistroFacade = DescargaRegistroFacade.getInstance();
	
	/**
	 * Page size; it is sent to the facade and used by initPaginator for the row numbers and the
	 * page count.
	 */
	private int ROWS_PER_PAGE = 10;
	private static final int UND = 1;
	/**
	 * Zero-based index of the page being shown. It is static, so every instance of this controller
	 * shares it.
	 */
	private static int PAGE_TABLE = 0;
	
	/**
	 * Last queried start and end periods in yyyyMM form, written by buscar.
	 */
	private static String fechaPeriodoInicio = null;
	private static String fechaPeriodoFin= null;
	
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
	private Button btnDescargaAjustePosterior;
	
	@FXML
	private Button btnDescargaPeriodoAnt;
	
	@FXML
	private Button btnDescargaConsolidado;
	
	@FXML
	private Button btnDescargaRCE;
	
	@FXML
	private ComboBox<ComboItem> cbRegistros;

	@FXML
	private TableView<DescargaRegistroRCEProperty> tvDetalleDescargaRegistroRCE;
	
	@FXML
	private TableColumn<DescargaRegistroRCEProperty, String> colPeriodo;
	
	@FXML
	private TableColumn<DescargaRegistroRCEProperty, String> colRuc;
	
	@FXML
	private TableColumn<DescargaRegistroRCEProperty, String> colRazonSocial;
	
	@FXML
	private TableColumn<DescargaRegistroRCEProperty, String> colNombreRegistro;
	
	@FXML
	private TableColumn<DescargaRegistroRCEProperty, String> colFechaGeneracion;
	
	@FXML
	private TableColumn<DescargaRegistroRCEProperty, Boolean> colSeleccion;
	
	@FXML
	private Pagination paginador;
	
	@FXML
	private Label lblCantRegistros;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		if (controllers.getControladorDescargaRegistroRCE() == null) {
			controllers.setControladorDescargaRegistroRCE(this);
		}
		
		btnDescargaAjustePosterior.setOnAction(event -> Navigator.irReporteAjustesPosteriores());
		
		btnDescargaPeriodoAnt.setOnAction(event -> Navigator.irReporteAjustesPeriodosAnteriores());
		
		btnDescargaConsolidado.setOnAction(event -> Navigator.irDescargaConsolidado());
		
		btnDescargaRCE.setOnAction(event -> irDescargarRCE());
		
		btnRegresar.setOnAction(event -> Navigator.irConsultasDescagas());
		
		btnLimpiar.setOnAction(event -> iniciarDescargaRegistroRCE());
		
		// The page is reset to the first one so that a new search never keeps a page index from
		// the previous range.
		btnBuscar.setOnAction(event -> {
			PAGE_TABLE = 0;
			buscar();
		});
		
		// initPaginator calls setCurrentPageIndex with the same value as PAGE_TABLE, so this check
		// keeps that call from starting another search; only a page chosen by the user fires
		// buscar.
		paginador.currentPageIndexProperty().addListener((obs, anterior, actual) -> {
			if (actual.intValue() != PAGE_TABLE) {
				PAGE_TABLE = actual.intValue();
				buscar();
			}
		});
		
		cargaCombo();
		configurarCollumns();
		configurePickerDate();
		ColorNegroText();
	}
	
	/**
	 * Builds fresh month pickers each time it runs. Both default to the current month, unless
	 * ConstantesFormulario.PERIODO is non-blank, in which case it is read as yyyyMM with day 01
	 * added (for example "202403" becomes March 2024).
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
		// The containers are emptied first so that a repeated call from Limpiar replaces the old
		// pickers instead of adding a second pair.
		vbInicio.getChildren().clear();
		vbFin.getChildren().clear();
		vbInicio.getChildren().add(ympInicio);
		vbFin.getChildren().add(ympFin);
		ympInicio.setMaxWidth(130d);
		ympFin.setMaxWidth(130d);
		
		Tooltip inicio = new Tooltip("año y mes");
		ympInicio.setTooltip(inicio);
		
		Tooltip fin = new Tooltip("año y mes");
		ympFin.setTooltip(fin);
	}
	
	/**
	 * Full reset: new pickers set to the default month, an empty table with buttons disabled, then
	 * a search on page one.
	 */
	public void iniciarDescargaRegistroRCE() {
		configurePickerDate();
		limpiar();
		buscar();
	}
	
	/**
	 * Passes the ticked rows of the current page to the next screen; the single-selection listener
	 * keeps this to at most one row.
	 */
	private void irDescargarRCE() {
		List<DescargaRegistroRCEProperty> lista = descargaRegistrosRCE.stream()
				.filter(p -> p.isSeleccionadoProperty()).collect(Collectors.toList());
		Navigator.irDescargaRCE(lista);
	}
	
	/**
	 * Runs a query for the page in PAGE_TABLE. Any failure, including a null response or a row
	 * with a null type code, is logged and shown as one alert, and the table is left cleared.
	 */
	private void buscar() {
		try {
			if (validarPeriodo()) {
				// Limpiamos las filas de la tabla descarga
				int pagina = PAGE_TABLE;
				limpiar();
				PAGE_TABLE = pagina;

				ConsultaLibroRCEResponse response = null;
				String patronAnioMes = "yyyyMM";
				DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);

				// Recuperamos los valores
				String periodoInicio = ympInicio.getValue().atDay(1).format(dtf);
				String periodoFin = ympFin.getValue().atDay(1).format(dtf);

				fechaPeriodoInicio = periodoInicio;
				fechaPeriodoFin = periodoFin;

				String codLibro = "080000";
				// The page index is zero-based and goes to the facade together with the page size;
				// the total count in the response drives the pager.
				response = descargaRegistroFacade.consultarLibro(
						Utilitario.obtenerUsuarioBean().getNumRUC(), codLibro,
						periodoInicio, periodoFin, PAGE_TABLE, ROWS_PER_PAGE);
				List<DescargaRegistroRCEProperty> lista = dataDummyDescargaRegistro(response.getRegistros());
				initPaginator(PAGE_TABLE, response.getPaginacion().getTotalRegistros());
				filtroTablaDescarga(lista);
			}
		} catch (Exception e) {
			LOGGER.error("ERROR AL CONSULTAR REGISTROS", e);
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
					"No se pudo obtener la información de los registros.");
		}
	}
	
	/**
	 * Returns false, after showing an alert, when the start month is after the end month or the
	 * range is too long. Each month is written as yyyy/MM and parsed back into a Date so the two
	 * can be compared.
	 */
	private boolean validarPeriodo() throws Exception {
		boolean valida = true;
		String patronAnioMes = "yyyy/MM";
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);

		// Recuperamos los valores
		String fechaInicioString = ympInicio.getValue().atDay(1).format(dtf);
		String fechaFinString = ympFin.getValue().atDay(1).format(dtf);

		SimpleDateFormat sdf = new SimpleDateFormat(patronAnioMes);
		Date fechaInicio = null;

		try {
			fechaInicio = sdf.parse(fechaInicioString);
			Date fechaFin = sdf.parse(fechaFinString);
			
			String anioMesInicio = fechaInicioString + "/01";
			String anioMesFin = fechaFinString + "/01";
			
			if (fechaInicio.after(fechaFin)) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
						"Fecha Desde debe ser menor o igual a Fecha Hasta.");
				return false;
			} else if (fechaFin.before(fechaInicio)) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
						"Debe ingresar la fecha Desde - Hasta.");
				return false;
			}
			
			// Day 01 is appended to both months so the span is counted from the first of one month
			// to the first of the other.
			ChronoPeriod period = Utilitario.betweenFecha(anioMesInicio, anioMesFin, "yyyy/MM/dd");
			
			// The range is rejected when the reported span is more than one year, or exactly one
			// year plus any months. For example, 2023/01 to 2024/01 (1 year, 0 months) passes,
			// while 2023/01 to 2024/02 (1 year, 1 month) fails.
			if(period.get(ChronoUnit.YEARS) > 0 && 
					(period.get(ChronoUnit.YEARS) > 1 || period.get(ChronoUnit.MONTHS) > 0)) {
				valida = false;
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "El rango de periodos debe ser de un máximo de 12 meses.");
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return valida;
	}
	
	private void cargaCombo() {
		try {
			Utilitario.poblarComboMostrar(cbRegistros, Utilitario.listaMostrar());
			// Selects the second entry by index; limpiar selects the same entry again.
			cbRegistros.getSelectionModel().select(1);
		} catch (Exception e) {
			LOGGER.error("ERROR AL OBTENER PARAMETROS", e);
		}
	}
	
	private void configurarCollumns() {
		// Removing the selection model means rows are never highlighted by clicking; the checkbox
		// column is the only way to select a row.
		tvDetalleDescargaRegistroRCE.setSelectionModel(null);

		colPeriodo.setCellValueFactory(
				cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColPeriodo()));
		
		colRuc.setCellValueFactory(
				cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColRuc()));
		
		colRazonSocial.setCellValueFactory(
				cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColRazonSocial()));

		colNombreRegistro.setCellValueFactory(
				cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColNombreRegistro()));
		
		colFechaGeneracion.setCellValueFactory(
				cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColFechaGeneracion()));

		// Define el CheckBox (Checkbox dentro de las celdas)
		colSeleccion.setCellValueFactory(new PropertyValueFactory<DescargaRegistroRCEProperty, Boolean>("seleccionadoProperty"));
		colSeleccion.setCellFactory(
				new Callback<TableColumn<DescargaRegistroRCEProperty, Boolean>, TableCell<DescargaRegistroRCEProperty, Boolean>>() {
					@Override
					public TableCell<DescargaRegistroRCEProperty, Boolean> call(
							TableColumn<DescargaRegistroRCEProperty, Boolean> col) {
						return new RegistroRVIECheckBoxTableCell();
					}
				});
	}
	
	/**
	 * Turns the response rows into table rows and sets each row's display type from its code: 1, 2
	 * and 6–9 become RCE, 10–11 RCE-RAP, 12–13 RCE-RAPA, and any other code an empty name. A null
	 * code makes the string switch throw a NullPointerException, which is rethrown to buscar.
	 */
	private List<DescargaRegistroRCEProperty> dataDummyDescargaRegistro(List<ConsultaLibroRCEResponse.Registro> registros) throws Exception {
		try {
			List<DescargaRegistroRCEProperty> lista = new ArrayList<>();
			for (ConsultaLibroRCEResponse.Registro dato : registros) {
				switch (dato.getCodTipoRegistro()) {
					case "1":
					case "2":
					case "6":
					case "7":
					case "8":
					case "9":
						dato.setDesTipoRegistro("RCE");
						break;
					case "10":
					case "11":
						dato.setDesTipoRegistro("RCE-RAP");
						break;
					case "12":
					case "13":
						dato.setDesTipoRegistro("RCE-RAPA");
						break;
					default:
						dato.setDesTipoRegistro("");
						break;
				}
				lista.add(generarElementoConsultas(dato, dato.getPerTributario(), dato.getNomRazonSocial(), 
						dato.getNumRuc(), dato.getDesTipoRegistro(), dato.getFecTransaccion()));
			}

			return lista;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Builds a new list with an extractor on seleccionadoProperty. Because of it, ticking a
	 * checkbox fires an update change on the list, and the listener turns that into single
	 * selection and refreshes the buttons.
	 */
	private void filtroTablaDescarga(List<DescargaRegistroRCEProperty> lista) {
		try {
			tvDetalleDescargaRegistroRCE.setItems(FXCollections.observableArrayList(new ArrayList<>()));
			descargaRegistrosRCE = FXCollections.observableArrayList();

			descargaRegistrosRCE = FXCollections.observableArrayList(
					new Callback<DescargaRegistroRCEProperty, Observable[]>() {
						// La lista notifica actualizaciones cuando cambia la selección de un registro
						@Override
						public Observable[] call(DescargaRegistroRCEProperty reg) {
							return new Observable[] { reg.seleccionadoProperty() };
						}
					});

			// Listener para el evento del Checkbox
			descargaRegistrosRCE.addListener(new ListChangeListener<DescargaRegistroRCEProperty>() {
				@Override
				public void onChanged(Change<? extends DescargaRegistroRCEProperty> change) {
					while (change.next()) {
						if (change.wasUpdated()) {
							int index = change.getFrom();
							boolean newValue = descargaRegistrosRCE.get(index).seleccionadoProperty().getValue();

							// Si se seleccionó un checkbox, desmarcar los demás
							if (newValue) {
								for (int i = 0; i < descargaRegistrosRCE.size(); i++) {
									if (i != index) {
										// Each of these unticks fires another update. That update
										// has newValue false, so it only re-runs
										// activarBotonesDescarga and does not cascade further.
										descargaRegistrosRCE.get(i).setSeleccionadoProperty(false);
									}
								}
							}

							// Activar/desactivar botones según la selección
							activarBotonesDescarga();
						}
					}
				}
			});

			// Rows are added to the observable list before it becomes the table's items, so the
			// table gets the full page in one step.
			descargaRegistrosRCE.addAll(lista);

			tvDetalleDescargaRegistroRCE.getItems().clear();
			tvDetalleDescargaRegistroRCE.setItems(descargaRegistrosRCE);
			tvDetalleDescargaRegistroRCE.refresh();
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Clearing the table's items also empties descargaRegistrosRCE, because after a search the
	 * table holds that same list.
	 */
	private void limpiar() {
		tvDetalleDescargaRegistroRCE.getItems().clear();
		tvDetalleDescargaRegistroRCE.refresh();
		cbRegistros.getSelectionModel().select(1);
		PAGE_TABLE = 0;
		desactivarBotonesDescarga();
	}
	
	private void desactivarBotonesDescarga() {
		// Disables all four buttons after a clear, until a row is selected.
		btnDescargaAjustePosterior.setDisable(true);
		btnDescargaConsolidado.setDisable(true);
		btnDescargaPeriodoAnt.setDisable(true);
		btnDescargaRCE.setDisable(true);
	}
	
	/**
	 * Each flag is true when none of the ticked rows falls in that code group. A group's button is
	 * enabled only if a ticked row has a code from it, and Consolidado is enabled if a row from
	 * any group is ticked. A ticked row with a code in no group, such as "3", leaves all four
	 * disabled.
	 */
	private void activarBotonesDescarga () {
		
		List<DescargaRegistroRCEProperty> lista = descargaRegistrosRCE.stream()
				.filter(p -> p.isSeleccionadoProperty()).collect(Collectors.toList());

		List<String> listaRCE = Arrays.asList("1", "2", "6", "7", "8", "9");
		List<String> listaAP = Arrays.asList("10", "11");
		List<String> listaAP_AN = Arrays.asList("12", "13");

		boolean codTipoReg_RCE = lista.stream().filter(p -> listaRCE.contains(p.getColCodTipoRegistro())).collect(Collectors.toList()).size() == 0;
		boolean codTipoReg_AP = lista.stream().filter(p -> listaAP.contains(p.getColCodTipoRegistro())).collect(Collectors.toList()).size() == 0;
		boolean codTipoReg_AP_AN = lista.stream().filter(p -> listaAP_AN.contains(p.getColCodTipoRegistro())).collect(Collectors.toList()).size() == 0;

		// Activar botones según la selección
		btnDescargaRCE.setDisable(codTipoReg_RCE);
		btnDescargaAjustePosterior.setDisable(codTipoReg_AP);
		btnDescargaPeriodoAnt.setDisable(codTipoReg_AP_AN);
		btnDescargaConsolidado.setDisable((codTipoReg_RCE && codTipoReg_AP && codTipoReg_AP_AN));

		// Actualizar la tabla con la selección actualizada
		tvDetalleDescargaRegistroRCE.setItems(descargaRegistrosRCE);
		tvDetalleDescargaRegistroRCE.refresh();
	}
	
	/**
	 * Every new row starts unticked and keeps its raw type code, which activarBotonesDescarga
	 * groups.
	 */
	private DescargaRegistroRCEProperty generarElementoConsultas(ConsultaLibroRCEResponse.Registro dato, String periodo, 
			String nomRazonSocial, String ruc, String nomRegistro, String fechaGeneracion) throws FileNotFoundException {
		String codTipoRegistro = dato.getCodTipoRegistro();
		return new DescargaRegistroRCEProperty(periodo, ruc, nomRazonSocial, codTipoRegistro, nomRegistro,
				fechaGeneracion, false);
	}
	
	/**
	 * Works out the 1-based row range for the label and the page count. For example, page 2 with
	 * 25 rows gives "del 21 al 25", since 30 is capped to 25, and ceil(2.5) = 3 pages. With 0 rows
	 * the range is 0 to 0, the page count is 0, and the pager is hidden.
	 */
	private void initPaginator(int paginaActual, int totalFilas) {
		int filas = totalFilas;
		int inicio = (totalFilas == 0) ? totalFilas : paginaActual * ROWS_PER_PAGE + UND;
		int acumulado = (paginaActual + UND) * ROWS_PER_PAGE;
		int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
		int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGE);
		paginador.setPageCount(totalPage);
		paginador.setCurrentPageIndex(paginaActual);
		lblCantRegistros.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
		if(filas > 0) {
			paginador.setVisible(true);
		}else {
			paginador.setVisible(false);
		}
	}
	
	/**
	 * Puts the cell text on the system clipboard; a null item copies nothing.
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
	 * Shared cell factory for the text columns. Each call creates a new cell with its own Copiar
	 * context menu, so menus are never shared between cells.
	 */
	public static final Callback<TableColumn<DescargaRegistroRCEProperty, String>, TableCell<DescargaRegistroRCEProperty, String>> 
		TEXTO_NEGRO_COLOR = new Callback<TableColumn<DescargaRegistroRCEProperty, String>, TableCell<DescargaRegistroRCEProperty, String>>() {
	@Override
	public TableCell<DescargaRegistroRCEProperty, String> call(TableColumn<DescargaRegistroRCEProperty, String> param) {
		TableCell<DescargaRegistroRCEProperty, String> tableCell = new TableCell<DescargaRegistroRCEProperty, String>() {

		    private final ContextMenu contextMenu = new ContextMenu();
		    private final MenuItem copiarMenuItem = new MenuItem("Copiar");
		    {
			    copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
			    contextMenu.getItems().add(copiarMenuItem);
			    copiarMenuItem.setStyle("-fx-text-fill: black");
			}

			@Override
			protected void updateItem(String item, boolean empty) {
				super.updateItem(item, empty);
				if (!empty || item == null) {
					setText(item);
					setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
					// Empty cells get no context menu, so Copiar appears only on cells that have
					// content.
					setContextMenu(empty ? null : contextMenu);
				}
			}
		};

		return tableCell;
		}
	};
	
	/**
	 * Gives the five text columns the black-text cell with a copy menu; the checkbox column keeps
	 * the cell set in configurarCollumns.
	 */
	public void ColorNegroText() {
		colPeriodo.setCellFactory(TEXTO_NEGRO_COLOR);
		colRuc.setCellFactory(TEXTO_NEGRO_COLOR);
		colRazonSocial.setCellFactory(TEXTO_NEGRO_COLOR);
		colNombreRegistro.setCellFactory(TEXTO_NEGRO_COLOR);
		colFechaGeneracion.setCellFactory(TEXTO_NEGRO_COLOR);
	}

}
