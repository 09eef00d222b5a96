/*
 * Drives a JavaFX tab that searches a paged list of receipts through ExcluidoFacade. The user can
 * check rows and send them to the proposal with incluirCP, or request pipe- or comma-separated
 * exports that the server returns as tickets. Each load runs obtenerFiltro, busquedaCP,
 * dataExcluidos, initPaginator and filtroTablaExcluidos in that order, and the paginator and
 * page-size listeners repeat the query with the stored filtro. The fields filtro, listaIncluir and
 * ROWS_PER_PAGINA are shared by search, paging, inclusion and export. initialize must run before
 * iniciarExcluido, which fills the combos, does the first unfiltered load and sets the column
 * cells for the active phase.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.IncluirExcluirRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ExcluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ResumenFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.DatePickerUtils;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaExcluidosProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Keeps tab state between calls: the last request in filtro, the checked receipts in listaIncluir
 * and the page size in ROWS_PER_PAGINA. The colour cell factories are static and shared by every
 * column that uses them, but each call to one of them builds a new cell with its own context menu,
 * so no cell state leaks between columns.
 */
public class ControladorTabPropuestaExcluidos extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorTabPropuestaExcluidos.class);
	/**
	 * Shared dispatcher singleton. initialize registers this controller there only when no
	 * controller is stored yet, so a later instance of this class never replaces the first one in
	 * the dispatcher.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	/**
	 * Every server call in this tab goes through this facade: the running-ticket check, the paged
	 * search, the inclusion request and the export request.
	 */
	private ExcluidoFacade excluidoFacade = ExcluidoFacade.getInstance();
	private ResumenFacade resumenFacade = ResumenFacade.getInstance();
	/**
	 * Used only by iniciarExcluido to read the active phase. The phase decides whether rows can be
	 * checked and rates edited.
	 */
	private GeneralFacade generalFacade = GeneralFacade.getInstance();

	/**
	 * Rows are PropuestaExcluidosProperty objects: one per receipt on the current page, plus a
	 * final totals row. configureCollumns removes the selection model, and the items list is
	 * replaced on every load rather than edited.
	 */
	@FXML private TableView<PropuestaExcluidosProperty> tvPropuestaExclu;
	@FXML private VBox vbFiltros;
	@FXML private VBox vbToolTipF;
	@FXML private Pagination paginador;
	@FXML private HBox hbFiltros;
	/**
	 * Export items. Their actions call ticket with file type 0 and 1. Their tooltips are attached
	 * to the content node, because in JavaFX a menu item is not itself a Node.
	 */
	@FXML private CustomMenuItem btnExportarTxt;
	@FXML private CustomMenuItem btnExportarCsv;
	/**
	 * The value factory is set twice, first in configureCollumns and then in initialize. The cell
	 * factory is set by colorCollumnsPropuestaRCE and then again by the phase branch of
	 * iniciarExcluido. The last one set wins each time, so their order in the setup methods
	 * matters.
	 */
	@FXML private TableColumn<PropuestaExcluidosProperty, CheckBox> colSeleccionar;
	@FXML private TableColumn<PropuestaExcluidosProperty, Button> colObservaciones;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colFecEmision;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colFecVctoPago;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colTipoCPDoc;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colSerieCDP;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colAnio;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colNroCPDocNroIni;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colNroFinal;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colTipoDocIdentidad;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colNroDocIdentidad;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colApeNomRazonSocial;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colBIGravado;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colIGVIPM;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colBIGravadoDGNG;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colIGVDGNG;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colBIGravadoDNG;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colIGVDNG;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colValorNG;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colISC;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colICBPER;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colOtrosTrib;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colTotalCP;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colMoneda;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colFecEmiDocModif;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colTipoCPModif;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colSerieCPModif;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCODDAM;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colNroCP;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colClasif;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colIDProyecto;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colPorcPart;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colIMB;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCAROrig;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colDetraccion;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colTipoNota;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colEstComp;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colIncal;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCARSUNAT;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU1;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU2;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU3;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU4;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU5;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU6;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU7;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU8;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU9;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU10;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU11;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU12;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU13;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU14;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU15;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU16;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU17;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU18;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU19;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU20;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU21;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU22;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU23;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU24;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU25;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU26;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU27;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU28;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU29;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU30;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU31;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU32;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU33;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU34;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU35;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU36;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU37;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU38;
	@FXML private TableColumn<PropuestaExcluidosProperty, String> colCLU39;
	/**
	 * Holds one Hyperlink per row. Its text is the formatted rate. incluirRegistro reads that text
	 * back as the rate to send, and the cell factories paint the row yellow when the text is
	 * empty.
	 */
	@FXML private TableColumn<PropuestaExcluidosProperty, Hyperlink> colTipoCambio;
	@FXML private Button btnVolver;
	@FXML private Button btnLimpiar;
	/**
	 * Its disabled state is set by activarBotonBuscar on every filter change and forced to
	 * disabled by limpiarBusqueda before the reload.
	 */
	@FXML private Button btnBuscar;
	/**
	 * Only activarBotones and deshabilitarBotones change this button's state, and both are chosen
	 * by the phase check in iniciarExcluido.
	 */
	@FXML private Button btnIncluir;
	/**
	 * Enabled only while the last query returned at least one row. initPaginator toggles it after
	 * each load.
	 */
	@FXML private MenuButton btnExportar;
	/**
	 * Amount range filters. The text may hold a sign and spaces used as thousands separators.
	 * obtenerFiltro and validarBusquedaExcluidos strip the spaces before using the value.
	 */
	@FXML private TextField txtMontoDesde;
	@FXML private TextField txtMontoHasta;
	@FXML private TextField txtRucProveedor;
	@FXML private TextField txtSerie;
	@FXML private TextField txtNroCP;
	@FXML private TextField txtCarSunat;
	/**
	 * Date range filters. Either both are filled or both are empty for validation to pass, and the
	 * pickers refuse dates after today. iniciarExcluido makes both read-only, so dates are only
	 * picked from the calendar.
	 */
	@FXML private DatePicker fechaInicio;
	@FXML private DatePicker fechaFin;
	@FXML private ComboBox<ComboItem> cboTipoDocumento;
	/**
	 * Page size options. The selected item's valor is parsed with Integer.parseInt into
	 * ROWS_PER_PAGINA, so every valor in this list must be a plain integer or the search aborts.
	 */
	@FXML private ComboBox<ComboItem> cbCantidadMostrarRegistro;
	/**
	 * Shows the current CAR length. It is refreshed by the CAR field listener and again explicitly
	 * by limpiarBusqueda.
	 */
	@FXML private Label lbCarSunat;
	/**
	 * Counter text written by initPaginator after every load, for example "Mostrando del 1 al 10
	 * de un total de 45 registros".
	 */
	@FXML private Label lblCantRegistros;
	/**
	 * Empty container in the FXML. configureCollumns adds the CheckComboBox to it and copies the
	 * container's maximum width and height onto it.
	 */
	@FXML private VBox vbCheckComboBox;
	/**
	 * Inconsistency filter. FXML does not inject it, so it stays null until configureCollumns
	 * creates it. The four join helpers, both check listeners in initialize, cargarCombos and
	 * limpiarBusqueda all read its check model.
	 */
	private CheckComboBox<ComboItem> cboTipoInconsistencia;
	/**
	 * Backing list of the table. filtroTablaExcluidos builds a new list on every load instead of
	 * changing this one in place.
	 */
	private ObservableList<PropuestaExcluidosProperty> propuestaExcluidos = FXCollections.observableArrayList();
	/**
	 * Receipts checked for inclusion, with at most one entry per CAR code. Entries are row objects
	 * from whichever page they were checked on, so they outlive paging. buscar clears the list and
	 * incluirRegistro sends its contents.
	 */
	private List<PropuestaExcluidosProperty> listaIncluir = new ArrayList<>();
	/**
	 * Page size in rows. It starts at 10 and is overwritten from the combo by buscar and
	 * mostrarRegistros. It feeds both the request's perPage and the row arithmetic in
	 * initPaginator, so both always use the same value.
	 */
	private int ROWS_PER_PAGINA = 10;
	/**
	 * Offset that turns the 0-based first row of a page into the 1-based number shown in the
	 * counter label.
	 */
	private static final int UND = 1;
	private OpenModal openM = new OpenModal();
	/**
	 * Last request built by buscar. pageNext and mostrarRegistros change its page and page size in
	 * place, and ticket exports with it. buscar must therefore have built it before any of those
	 * run.
	 */
	private BusquedaRCERequest filtro;
	/**
	 * Last value returned by validarProcesoEnEjecucion. It is overwritten at the start of each
	 * buscar and read only there.
	 */
	private String ticketProceso = "";

	/**
	 * Wires columns, combos, listeners and tooltips, but loads no data; iniciarExcluido does the
	 * first load. configureCollumns must run before the listeners below are attached, because it
	 * creates cboTipoInconsistencia, whose check model they observe.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		if (controllers.getControladorTabPropuestaExcluidos() == null) {
			controllers.setControladorTabPropuestaExcluidos(this);
		}
		// Cell factories and value factories are set on separate column properties, so this call
		// and configureCollumns do not overwrite each other.
		this.colorCollumnsPropuestaRCE();
		this.configureCollumns();
		// Fills the page size combo without selecting anything. buscar and limpiarBusqueda later
		// select index 1.
		Utilitario.poblarComboMostrar(cbCantidadMostrarRegistro, Utilitario.listaMostrar());
		cboTipoDocumento.setCellFactory(listView -> Utilitario.createListCell(50));
		btnVolver.setOnAction(event -> Navigator.irPropuesta(true));
		// Clicking the tooltip box opens or closes the filter panel through showHideFiltros.
		vbToolTipF.setOnMouseClicked(event -> this.showHideFiltros());
		// Page 0 with validation is a user search. It sends operation type 2.
		btnBuscar.setOnAction(event -> this.buscar(0, false));
		// Each filter field reruns activarBotonBuscar on every text change, so the search button
		// follows the fields keystroke by keystroke.
		txtMontoDesde.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				activarBotonBuscar();
			}
		});
		txtMontoHasta.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				activarBotonBuscar();
			}
		});
		txtRucProveedor.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				activarBotonBuscar();
			}
		});
		txtSerie.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				activarBotonBuscar();
			}
		});
		txtNroCP.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				activarBotonBuscar();
			}
		});
		// The CAR field also refreshes its character counter before the button check, so the
		// counter always shows the current length, including after a clear.
		txtCarSunat.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				Utilitario.contarLabelCarSunat(lbCarSunat, txtCarSunat.getText().length());
				activarBotonBuscar();
			}
		});
		// A change of document type also re-evaluates the button. Clearing the selection counts as
		// an empty filter in activarBotonBuscar.
		cboTipoDocumento.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> activarBotonBuscar());
		// This listener and the one registered further below both react to the same checked-items
		// list. One enables the search button; the other updates the combo title.
		cboTipoInconsistencia.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
			@Override
			public void onChanged(ListChangeListener.Change<? extends ComboItem> c) {
				activarBotonBuscar();
			}
		});
		// Neither date can be later than today.
		DatePickerUtils.setMaxDate(fechaInicio, LocalDate.now());
		// Date changes re-evaluate the button as well. Only a change of the picked value fires
		// this listener.
		fechaInicio.valueProperty().addListener(new ChangeListener<LocalDate>() {
			@Override
			public void changed(ObservableValue<? extends LocalDate> observable, LocalDate oldValue, LocalDate newValue) {
				activarBotonBuscar();
			}
		});
		DatePickerUtils.setMaxDate(fechaFin, LocalDate.now());
		fechaFin.valueProperty().addListener(new ChangeListener<LocalDate>() {
			@Override
			public void changed(ObservableValue<? extends LocalDate> observable, LocalDate oldValue, LocalDate newValue) {
				activarBotonBuscar();
			}
		});

		// With no checks the title falls back to "Seleccionar". Otherwise it shows the description
		// of the first checked item only.
		cboTipoInconsistencia.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
			// Runs on every check or uncheck. The count is read again from the check model rather
			// than from the change object, so several changes in one event give the same result.
			public void onChanged(ListChangeListener.Change<? extends ComboItem> c) {
				int cantSelec = ControladorTabPropuestaExcluidos.this.cboTipoInconsistencia.getCheckModel()
						.getCheckedItems().size();
				if (cantSelec == 0) {
					cboTipoInconsistencia.setTitle("Seleccionar");
				} else {
					String obs = obtenerInconsistenciaSeparadasPorDescripcion(",");
					cboTipoInconsistencia.setTitle(obs);
				}
			}
		});
		// Clears every filter and reloads the list without validation, through limpiarBusqueda.
		btnLimpiar.setOnAction(event -> this.limpiarBusqueda());
		// The amount fields are reformatted with grouping and two decimals. This is the same
		// pattern the amount columns use to render their cells.
		Utilitario.autoCompleteTextFieldParaFiltro(txtMontoDesde, "%,.2f");
		Utilitario.autoCompleteTextFieldParaFiltro(txtMontoHasta, "%,.2f");
		// Per-field character limits. validarBusquedaExcluidos re-checks the same sizes at search
		// time.
		this.textLimiter();
		Utilitario.addToolTip(vbToolTipF, "Despliegue para aplicar filtros");
		Utilitario.addToolTip(btnBuscar, "Buscar comprobantes excluidos");
		Utilitario.addToolTip(btnLimpiar, "Limpiar filtros");
		Utilitario.addToolTip(btnIncluir, "Incluir comprobante a la propuesta");
		Utilitario.addToolTip(btnExportar, "Exportar excluidos");
		Utilitario.addToolTip(btnVolver, "Volver a la propuesta");
		// Adds the tooltips for the two export menu items, which need their content nodes instead
		// of the items themselves.
		this.addToolTip();
		// Sends the checked receipts to the proposal through incluirRegistro.
		btnIncluir.setOnAction(event -> incluirRegistro());
		// This replaces the value factory that configureCollumns set for colSeleccionar. A new
		// CheckBox is created each time a cell asks for a value, with its state seeded from
		// isIndEditable. The listener keeps the row flag and listaIncluir in step. A null indEdit
		// hides the box, as on the totals row. A value of "0" shows it disabled.
		colSeleccionar.setCellValueFactory( new Callback<TableColumn.CellDataFeatures<PropuestaExcluidosProperty, CheckBox>, ObservableValue<CheckBox>>() {
			@Override
			public ObservableValue<CheckBox> call(TableColumn.CellDataFeatures<PropuestaExcluidosProperty, CheckBox> param) {
				PropuestaExcluidosProperty data = param.getValue();
				CheckBox check = new CheckBox();
				if (data.getIndEdit() == null) {
					check.setVisible(false);
				} else {
					check.setDisable(data.getIndEdit().equals("0"));
				}
				// The state is set before the listener is attached, so seeding does not add the
				// row to listaIncluir a second time.
				check.selectedProperty().setValue(data.isIndEditable());
				check.selectedProperty().addListener(new ChangeListener<Boolean>() {
					public void changed(ObservableValue<? extends Boolean> ov, Boolean olv_val, Boolean new_val) {
						// The flag is updated before addListaCheck, because that method reads
						// isIndEditable to decide whether to add the row back after removing its
						// CAR.
						data.setIndEditable(new_val);
						addListaCheck(data);
					}
				});
				// A fresh property wraps the box on each call. The box shown therefore reflects
				// the row object's current isIndEditable, including marks that dataExcluidos
				// restored from listaIncluir on a later page.
				return new SimpleObjectProperty<CheckBox>(check);
			}
		});
		// Both export buttons go through ticket with the same stored filtro. Only the file type
		// code differs.
		btnExportarTxt.setOnAction(event -> this.ticket(0));
		btnExportarCsv.setOnAction(event -> this.ticket(1));
		// Every page change, including the ones made by initPaginator itself, triggers a new
		// server query for that page, reusing the last filtro. Failures are only printed.
		paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
			try {
				// The new index is passed as the page, so the request asks for the page the user
				// picked, with the page size already stored in filtro.
				this.pageNext(newValue.intValue());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		});
	}

	/**
	 * Attaches input limits through Utilitario. The sizes here match the length checks in
	 * validarBusquedaExcluidos, which at search time also rejects the lengths the limiters let
	 * through, such as a short RUC or CAR.
	 */
	public void textLimiter() {
		// Amounts allow 12 integer digits and 2 decimals, with sign and a space as the thousands
		// separator. The space is stripped before the value is parsed or sent.
		Utilitario.validarDecimalesPositivoNegativoEspacioMil(txtMontoDesde, 12, 2);
		Utilitario.validarDecimalesPositivoNegativoEspacioMil(txtMontoHasta, 12, 2);
		// The RUC field accepts digits only, up to 11. validarBusquedaExcluidos also requires
		// exactly 11 digits and a valid check.
		Utilitario.addTextLimiterEntero(txtRucProveedor, 11, true);
		// Series and number accept letters and digits, up to 20 characters each. This is the same
		// bound validarBusquedaExcluidos checks.
		Utilitario.addTextLimiterAlfanumerico(txtSerie, 20);
		Utilitario.addTextLimiterAlfanumerico(txtNroCP, 20);
		// The CAR field holds up to 27 characters, and the search accepts only exactly 27.
		Utilitario.addTextLimiterAlfanumerico(txtCarSunat, 27);
	}

	// Solo se toma la descripción de la primera inconsistencia marcada para el título del combo
	private String obtenerInconsistenciaSeparadasPorDescripcion(String token) {
		// With no checked item the loop never runs and the result is an empty string. The caller
		// uses the fixed "Seleccionar" title in that case instead.
		StringBuilder stb = new StringBuilder();
		for (int i = 0; i < cboTipoInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
			if (i == 0) {
				stb.append(cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getDescripcion());
				break;
			} else {
				stb.append(token + cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getDescripcion());
			}
		}
		return stb.toString();
	}

	/**
	 * Receipts are identified by their CAR code. Any earlier entry with the same CAR is removed
	 * first, so re-checking a row never adds a duplicate, and unchecking leaves none. This keeps
	 * selections across pages, because each page builds new row objects.
	 */
	private void addListaCheck(PropuestaExcluidosProperty data) {
		listaIncluir.removeIf(p -> p.getColCARSUNAT().equals(data.getColCARSUNAT()));
		if (data.isIndEditable()) {
			listaIncluir.add(data);
		}
	}

	/**
	 * This keeps the current filtro and page size and only changes the page. It is used by the
	 * paginator listener.
	 */
	private void pageNext(int page) throws Exception {
		try {
			// The stored filtro is changed in place, so a later export sends this page number too.
			filtro.setPage(page);
			ListaExcluidosResponse response = excluidoFacade.busquedaCP(filtro);
			List<PropuestaExcluidosProperty> lista = this.dataExcluidos(response);
			// When this is called from the paginator listener, the index given equals the one the
			// paginator already shows. Setting it fires no change, so no second query follows.
			this.initPaginator(page, response.getPaginacion().getTotalRegistros());
			this.filtroTablaExcluidos(lista);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			// The exception is rethrown after logging. The paginator listener then prints it, and
			// the table keeps whatever it showed before, because the rows are only replaced after
			// the query succeeds.
			throw e;
		}
	}

	/**
	 * This re-reads the page size from the combo into both ROWS_PER_PAGINA and filtro before
	 * querying. initPaginator uses ROWS_PER_PAGINA, so both must match the server's perPage.
	 */
	private void mostrarRegistros(int page) throws Exception {
		try {
			filtro.setPage(page);
			// Nothing is selected only when the combo is empty. In that case this throws a
			// NullPointerException, which is logged and rethrown.
			ROWS_PER_PAGINA = Integer.parseInt(cbCantidadMostrarRegistro.getSelectionModel().getSelectedItem().getValor());
			filtro.setPerPage(ROWS_PER_PAGINA);
			ListaExcluidosResponse response = excluidoFacade.busquedaCP(filtro);
			List<PropuestaExcluidosProperty> lista = this.dataExcluidos(response);
			this.initPaginator(page, response.getPaginacion().getTotalRegistros());
			this.filtroTablaExcluidos(lista);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Sends all checked receipts, from any page, as one inclusion request after a yes/no
	 * confirmation. An empty selection only shows an alert. Once the facade call returns, the tab
	 * is rebuilt through iniciarExcluido. If anything throws, the error is logged and the
	 * selection and table stay as they were.
	 */
	private void incluirRegistro() {
		try {
			if (listaIncluir.isEmpty()) {
				Utilitario.mostrarMensajeAlerta(btnIncluir.getScene(), "MENSAJE DE ALERTA", null,
						"Debe seleccionar por lo menos un comprobante a incluir");
			} else {
				Boolean isAcepta = Utilitario.mensajeConfirmacion(btnIncluir.getScene(),
						"MENSAJE DE CONFIRMACI\u00d3N", "",
						"\u00bfEsta seguro que desea incluir el/los comprobantes (s) seleccionados a la propuesta?",
						"Si", "No");
				// A null answer means the dialog was closed without choosing. Nothing is sent in
				// that case.
				if (isAcepta == null) {
				} else if (isAcepta) {
					// The RUC comes from the application state and the period from the form
					// constant. obtenerFiltro sends the same pair with searches.
					String numRuc = IntegradorDesktopApp.numRuc;
					String perPeriodoTributario = ConstantesFormulario.PERIODO;
					// Indicator 2 marks this call as an inclusion on the shared incluir/excluir
					// service.
					int indCP = Integer.parseInt("2");
					List<IncluirExcluirRequest> cps = new ArrayList<>();
					// One request entry is built per checked receipt, in selection order.
					// addListaCheck appends at the end after removing an older entry, so a receipt
					// that is unchecked and checked again moves to the end.
					for(PropuestaExcluidosProperty item : listaIncluir) {
						String codCar = item.getColCARSUNAT();
						// Type, series and number are taken from the row's display strings, which
						// dataExcluidos copied unchanged from the response record.
						String codTipoCDP = item.getColTipoCPDoc();
						String numSerieCDP = item.getColSerieCDP();
						String numCDP = item.getColNroCPDocNroIni();
						// The rate is read back from the link text in the row, so it reflects the
						// 3-decimal rounded value shown. Empty text is sent as zero. The text must
						// stay a plain decimal without grouping, or new BigDecimal throws, and the
						// whole inclusion is aborted in the catch block.
						BigDecimal mtoTipoCambio = item.getColTipoCambio().getText().isEmpty() ? BigDecimal.ZERO
								: new BigDecimal(item.getColTipoCambio().getText());
						// dataExcluidos stored an empty string when the load type was missing, so
						// this value is never null for a data row.
						String codTipoCarga = item.getColCodTipoCarga();
						cps.add(IncluirExcluirRequest.builder().codCar(codCar).codTipoCDP(codTipoCDP).numSerieCDP(numSerieCDP).numCDP(numCDP)
								.mtoTipoCambio(mtoTipoCambio).codTipoCarga(codTipoCarga).build());
					}
					// If this call throws, iniciarExcluido is skipped. The filters, page and
					// checked rows then remain in place for another attempt.
					excluidoFacade.incluirCP(numRuc, perPeriodoTributario, indCP, cps);
					// The whole tab is reloaded after inclusion. This clears filters and the
					// selection, because limpiarBusqueda ends up calling buscar, which clears
					// listaIncluir.
					iniciarExcluido();
				}
			}
		} catch (Exception e) {
			// Errors reach only the log and standard error. The user sees no message from this
			// method.
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Attaches tooltips to the content nodes of the export items. A failure is logged and does not
	 * stop initialize.
	 */
	private void addToolTip() {
		try {
			Utilitario.addToolTip(btnExportarTxt.getContent(), "Archivo plano, separado por palotes");
			Utilitario.addToolTip(btnExportarCsv.getContent(), "Archivo plano, separado por comas");
		} catch (Exception e) {
			LOGGER.error("Error al mostrar detalle:", e);
		}
	}

	/**
	 * Runs a first-page load or a user search. It checks for a running ticket, validates the
	 * filters unless iniciaExcluido is true, resets the selection and page size, builds and stores
	 * a new filtro, and loads the table. Any exception is logged and the table keeps its previous
	 * rows.
	 */
	public void buscar(Integer page, boolean iniciaExcluido) {
		LOGGER.info("Inicia carga del Tab Propuesta Excluidos..... ");
		// No query runs while the server reports a ticket still in process. An empty string means
		// no ticket is running; any other value is shown to the user as the ticket number.
		ticketProceso = excluidoFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
		if (ticketProceso.equals("")) {
			try {
				// When called from limpiarBusqueda, validation is skipped so the list can load
				// with empty filters.
				if (iniciaExcluido || validarBusquedaExcluidos()) {
					// Selections from a previous result set are dropped, so a new search never
					// carries checked receipts that may not be in the new results.
					listaIncluir.clear();
					// Se quita el listener para que el cambio de cantidad no dispare otra búsqueda
					cbCantidadMostrarRegistro.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrar);
					// Index 1 of the "mostrar" list is the default page size. limpiarBusqueda
					// selects the same index, so both paths start from the same size.
					cbCantidadMostrarRegistro.getSelectionModel().select(1);
					// This is read after the select, so the page size matches the item just chosen
					// before obtenerFiltro copies it into perPage.
					ROWS_PER_PAGINA = Integer.parseInt(cbCantidadMostrarRegistro.getSelectionModel().getSelectedItem().getValor());
					// Reattached so that later user changes of the page size reach
					// mostrarRegistros through ListenerCantidadMostrar.
					cbCantidadMostrarRegistro.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrar);
					// An opening or clearing load sends operation type 1. A user search sends
					// operation type 2.
					int codTipoOpeProp = (!iniciaExcluido ? 2 : 1);
					// obtenerFiltro also assigns the field itself, so this assignment stores the
					// same object.
					filtro = obtenerFiltro(codTipoOpeProp, page);
					// The request carries the ROWS_PER_PAGINA read above as its perPage, so the
					// server and initPaginator divide by the same size.
					ListaExcluidosResponse response = excluidoFacade.busquedaCP(filtro);
					List<PropuestaExcluidosProperty> lista = this.dataExcluidos(response);
					// The paginator is updated before the rows are set. The page index comes from
					// the caller, and the total comes from the pagination block of the response.
					this.initPaginator(page, response.getPaginacion().getTotalRegistros());
					this.filtroTablaExcluidos(lista);
				}
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				e.printStackTrace();
			}
		} else {
			// The {numeroTicket} placeholder is replaced with the running ticket's value. No
			// search runs on this branch.
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
					"El n\u00famero de ticket {numeroTicket} se encuentra en ejecuci\u00f3n, para verificar el estado del ticket puede consultarlo a trav\u00e9s de la opci\u00f3n Estado de env\u00edo de ticket RCE"
					.replace("{numeroTicket}", ticketProceso));
		}
	}

	/**
	 * This fires when the user changes the page size. It reloads from page 0 using the current
	 * filtro.
	 */
	public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> {
		try {
			// Errors from the reload are only printed. The combo keeps the new size even when the
			// table was not refreshed.
			mostrarRegistros(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	};


	/**
	 * Export uses the last filtro built by a search, so the file matches what was queried, not
	 * edits made in the filter fields since. The file type code 0 gives the pipe-separated file
	 * and 1 gives the comma-separated file, matching the tooltips.
	 */
	private void ticket(int codTipoArchivo) {
		try {
			// Origin code for the desktop client, sent with every export.
			Integer codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
			// The stored filtro still carries the page and perPage of the last query, along with
			// every filter value of the last search.
			Ticket ticket = excluidoFacade.exportarCP(filtro, codTipoArchivo, codOrigenEnvio);
			// The dialog shows only the ticket number returned by the facade. No file is written
			// locally by this method.
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null,
					String.format(
							"El n\u00famero de ticket generado es %s, por "
							+ "\nfavor verificar que el estado de ticket sea diferente a "
							+ "\n\"En proceso\"." + "\nPuede consultar el ticket a trav\u00e9s de la sub opci\u00f3n Estado de "
							+ "\nenv\u00edo de Ticket RCE de la opci\u00f3n Consultas y Descargas,"
							+ "\nde la pesta\u00f1a Informaci\u00f3n de Gesti\u00f3n",
							ticket.getNumTicket()));
		} catch (Exception e) {
			// On failure nothing is shown to the user. The error goes to the log and to standard
			// error.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Joins the valor of every checked inconsistency, in check order, with token between them.
	 * Values A and B with "," give "A,B"; one value gives just that value; no checks give an empty
	 * string.
	 */
	private String obtenerInconsistenciasSeparadasPor(String token) {
		StringBuilder stb = new StringBuilder();
		for (int i = 0; i < cboTipoInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
			if (i == 0) {
				stb.append(cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
			} else {
				stb.append(token + cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
			}
		}
		return stb.toString();
	}

	/**
	 * Fills the document type combo and the inconsistency check list from lists built by
	 * Utilitario. Any error is logged and the combos are left as they were.
	 */
	private void cargarCombos() {
		try {
			Utilitario.poblarCombo(cboTipoDocumento, Utilitario.listaTipoDocumento("3"), true);
			Utilitario.poblarCheckComboBox(cboTipoInconsistencia, Utilitario.listaInconsistencia("6", "3"));
		} catch (Exception e) {
			LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
		}
	}

	/**
	 * Clearing the fields fires their change listeners, which call activarBotonBuscar. The button
	 * is then forced to disabled. The reload that follows skips validation, so it shows the
	 * unfiltered list.
	 */
	private void limpiarBusqueda() {
		try {
			txtMontoDesde.clear();
			txtMontoHasta.clear();
			// A DatePicker keeps its editor text and its value separately, so both are cleared and
			// neither survives the reset.
			fechaInicio.getEditor().clear();
			fechaInicio.setValue(null);
			fechaFin.getEditor().clear();
			fechaFin.setValue(null);
			txtRucProveedor.clear();
			cboTipoInconsistencia.getCheckModel().clearChecks();
			// Selecting the first document type gives obtenerFiltro a selection to read in the
			// reload at the end of this method.
			cboTipoDocumento.getSelectionModel().selectFirst();
			// Index 1 matches the size buscar selects, so the reload keeps the default page size.
			cbCantidadMostrarRegistro.getSelectionModel().select(1);
			txtSerie.clear();
			txtNroCP.clear();
			txtCarSunat.clear();
			Utilitario.contarLabelCarSunat(lbCarSunat, txtCarSunat.getText().length());
			// This is set after all fields are cleared, because each clear may re-enable the
			// button through a listener.
			btnBuscar.setDisable(true);
			buscar(0, true);
		} catch (Exception e) {
			// Errors are only printed. A failure before buscar leaves the fields partly cleared
			// and the table unchanged.
			e.printStackTrace();
		}
	}

	/**
	 * Toggles the filter panel. In JavaFX an invisible node still takes layout space, so the
	 * panel's minimum, preferred and maximum heights are pinned to 0 when hidden and to 208 when
	 * shown. hbFiltros is shifted up by 209 while the panel is open and returned to 0 when it
	 * closes.
	 */
	private void showHideFiltros() {
		if (vbFiltros.isVisible()) {
			vbFiltros.setVisible(false);
			vbFiltros.setMinHeight(0);
			vbFiltros.setPrefHeight(0);
			vbFiltros.setMaxHeight(0);
			hbFiltros.setTranslateY(0);
		} else {
			vbFiltros.setVisible(true);
			vbFiltros.setMinHeight(208);
			vbFiltros.setPrefHeight(208);
			vbFiltros.setMaxHeight(208);
			hbFiltros.setTranslateY(-209);
		}
	}

	/**
	 * Sets every column's value factory from the row getters, removes row selection and creates
	 * the inconsistency CheckComboBox. Amount columns are formatted here, so the cell factories
	 * receive ready-made text and only decide colour and alignment.
	 */
	private void configureCollumns() {
		// With no selection model, clicking a row highlights nothing. Rows are marked only through
		// the checkbox column.
		tvPropuestaExclu.setSelectionModel(null);

		// For the selection column, this factory is replaced in initialize by the one that builds
		// the checkbox from the row's editable flag.
		colSeleccionar.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCheckCasilla()));
		// Rows without inconsistencies carry a null button, so their cell shows no graphic.
		colObservaciones.setCellValueFactory(
				cellData -> new SimpleObjectProperty<Button>(cellData.getValue().getbtnCasilla()));
		// Text columns pass the stored string through unchanged. dataExcluidos has already turned
		// missing dates and amounts into empty strings.
		colFecEmision.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColFecEmision()));
		colFecVctoPago
				.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColFecVctoPago()));
		colTipoCPDoc.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColTipoCPDoc()));
		colSerieCDP.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColSerieCDP()));
		colAnio.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColAnio()));
		colNroCPDocNroIni
				.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColNroCPDocNroIni()));
		colNroFinal.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColNroFinal()));
		colTipoDocIdentidad
				.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColTipoDocIdentidad()));
		colNroDocIdentidad
				.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColNroDocIdentidad()));
		colApeNomRazonSocial.setCellValueFactory(
				cellData -> new SimpleObjectProperty(cellData.getValue().getColApeNomRazonSocial()));
		// Amounts arrive as plain decimal strings. They are shown with 2 decimals and a space as
		// the thousands separator; for example, 1234567.5 is shown as "1 234 567.50". An empty
		// string stays empty, so missing amounts on the totals row show blank.
		colBIGravado.setCellValueFactory(cellData -> new SimpleObjectProperty(
				!cellData.getValue().getColBIGravado().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getColBIGravado())).replace(",", " ")
						: ""));
		colIGVIPM.setCellValueFactory(cellData -> new SimpleObjectProperty(
				!cellData.getValue().getColIGVIPM().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getColIGVIPM())).replace(",", " ")

						: ""));
		colBIGravadoDGNG
		.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColBIGravadoDGNG().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getColBIGravadoDGNG())).replace(",", " ")

						: ""));
		colIGVDGNG.setCellValueFactory(cellData -> new SimpleObjectProperty(
				!cellData.getValue().getColIGVDGNG().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getColIGVDGNG())).replace(",", " ")
						: ""));
		colBIGravadoDNG
		.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColBIGravadoDNG().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getColBIGravadoDNG())).replace(",", " ")

						: ""));
		colIGVDNG.setCellValueFactory(cellData -> new SimpleObjectProperty(
				!cellData.getValue().getColIGVDNG().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getColIGVDNG())).replace(",", " ")

						: ""));
		colValorNG.setCellValueFactory(cellData -> new SimpleObjectProperty(
				!cellData.getValue().getColValorNG().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getColValorNG())).replace(",", " ")

						: ""));
		colISC.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColISC().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getColISC())).replace(",", " ")

						: ""));
		colICBPER.setCellValueFactory(cellData -> new SimpleObjectProperty(
				!cellData.getValue().getColICBPER().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getColICBPER())).replace(",", " ")
						: ""));
		colOtrosTrib.setCellValueFactory(cellData -> new SimpleObjectProperty(
				!cellData.getValue().getColOtrosTrib().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getColOtrosTrib())).replace(",", " ")

						: ""));
		colTotalCP.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColTotalCP().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getColTotalCP())).replace(",", " ")
						: ""));
		colMoneda.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColMoneda()));
		colTipoCambio.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColTipoCambio()));
		colFecEmiDocModif
		.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColFecEmiDocModif()));
		colTipoCPModif.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColTipoCPModif()));
		colSerieCPModif
		.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColSerieCPModif()));
		colCODDAM.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColCODDAM()));
		colNroCP.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColNroCP()));
		colClasif.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColClasif()));
		colIDProyecto.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColIDProyecto()));
		// The participation percentage uses the same grouped two-decimal format, so 12.5 is shown
		// as "12.50".
		colPorcPart.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColPorcPart().isEmpty()
				? String.format("%,.2f", new Double(cellData.getValue().getColPorcPart())).replace(",", " ")
						: ""));
		// IMB is formatted without grouping, so large values show no separators.
		colIMB.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColIMB().isEmpty()
				? String.format("%.2f", new Double(cellData.getValue().getColIMB())).replace(",", " ")

						: ""));
		colCAROrig.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColCAROrig()));
		colDetraccion.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColDetraccion()));
		colTipoNota.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColTipoNota()));
		colEstComp.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColEstComp()));
		colIncal.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColIncal()));
		colCARSUNAT.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColCARSUNAT()));
		// Free-text columns are shown as received. dataExcluidos turned null or empty free fields
		// into empty strings.
		colCLU1.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU1()));
		colCLU2.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU2()));
		colCLU3.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU3()));
		colCLU4.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU4()));
		colCLU5.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU5()));
		colCLU6.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU6()));
		colCLU7.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU7()));
		colCLU8.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU8()));
		colCLU9.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU9()));
		colCLU10.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU10()));
		colCLU11.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU11()));
		colCLU12.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU12()));
		colCLU13.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU13()));
		colCLU14.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU14()));
		colCLU15.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU15()));
		colCLU16.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU16()));
		colCLU17.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU17()));
		colCLU18.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU18()));
		colCLU19.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU19()));
		colCLU20.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU20()));
		colCLU21.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU21()));
		colCLU22.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU22()));
		colCLU23.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU23()));
		colCLU24.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU24()));
		colCLU25.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU25()));
		colCLU26.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU26()));
		colCLU27.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU27()));
		colCLU28.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU28()));
		colCLU29.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU29()));
		colCLU30.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU30()));
		colCLU31.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU31()));
		colCLU32.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU32()));
		colCLU33.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU33()));
		colCLU34.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU34()));
		colCLU35.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU35()));
		colCLU36.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU36()));
		colCLU37.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU37()));
		colCLU38.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU38()));
		colCLU39.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getcolCLU39()));

		// The CheckComboBox is created in code and inserted into vbCheckComboBox. It must exist
		// before initialize attaches listeners to its check model, which is why configureCollumns
		// runs first.
		cboTipoInconsistencia = new CheckComboBox();
		// The box copies the maximum size of its container so it fills the slot laid out in the
		// FXML.
		cboTipoInconsistencia.setMaxWidth(vbCheckComboBox.getMaxWidth());
		cboTipoInconsistencia.setMaxHeight(vbCheckComboBox.getMaxHeight());
		vbCheckComboBox.getChildren().add(cboTipoInconsistencia);
	}

	/**
	 * Turns one response page into table rows. Each record becomes a row with its checkbox state,
	 * inconsistency button, formatted dates, amount strings, rate link and free fields. A totals
	 * row built from response.getTotales() is appended only when the page had records. Errors are
	 * logged and rethrown, so the caller skips updating the paginator and table.
	 */
	public List<PropuestaExcluidosProperty> dataExcluidos(ListaExcluidosResponse response) throws Exception {
		try {
			List<PropuestaExcluidosProperty> lista = new ArrayList<>();
			List<ListaExcluidosResponse.Registro> registros = response.getRegistros();
			for(ListaExcluidosResponse.Registro item : registros) {
				// This box fills the row's getCheckCasilla slot. The value factory installed in
				// initialize builds its own box instead of showing this one.
				CheckBox checkCasilla = new CheckBox();
				Button btnCasilla = null;
				// A null inconsistency count is normalised to 0 on the response object itself. The
				// comparison below and the inCal column then never see null.
				item.setNumInconsistencias(item.getNumInconsistencias() == null ? 0 : item.getNumInconsistencias());
				// Only receipts with at least one inconsistency get a button, labelled with the
				// count. A count of zero leaves the observations cell empty.
				if (item.getNumInconsistencias() > 0) {
					btnCasilla = new Button();
					btnCasilla.setText(String.valueOf(item.getNumInconsistencias()));
					btnCasilla.setStyle("-fx-background-color: RED ; -fx-text-fill: WHITE ; -fx-border-color: BLACK");
					Utilitario.addToolTip(btnCasilla, "Inconsistencias del comprobante");
					ControllerFactory.getControladorSeleccion();
					// In server mode, the severity of a row comes from its inconsistency codes.
					// Otherwise it comes from flagObs, where null or 2 gives the amber style. In
					// both cases the default style is red.
					if (ControladorSeleccionEntorno.SERVIDOR) {
						// Sin ninguno de estos códigos la inconsistencia se muestra como advertencia (ámbar)
						List<String> listCodInconsistencia = item.getLiscodInconsistencia();
						List<String> filtrado = listCodInconsistencia.stream().filter(a -> a.equals("301") || a.equals("307") || a.equals("330") || a.equals("339") || a.equals("342") || a.equals("346")
								|| a.equals("347") || a.equals("14") || a.equals("15") || a.equals("21"))
								.collect(Collectors.toList());
						if (filtrado.size() == 0) {
							btnCasilla.setStyle("-fx-background-color: #FFBF00; -fx-text-fill: BLACK ; -fx-border-color: BLACK");
						}
					} else if(item.getFlagObs() == null || item.getFlagObs() == 2) {
						btnCasilla.setStyle("-fx-background-color: #FFBF00; -fx-text-fill: BLACK ; -fx-border-color: BLACK");
					}
					// The handler captures this record, so the modal always opens for this row's
					// receipt, identified by its type, series, number and CAR.
					btnCasilla.setOnAction(event -> {
						FXMLArchivo<ControladorVistaListaInconsistencias> fxml = ContenedorVistasSire.INSTANCIA
								.getInterfazRCE(ControladorVistaListaInconsistencias.class,
										RutasFormulario.PATH_CARGA_LISTAINCONSISTENCIA);
						String numRuc = IntegradorDesktopApp.numRuc;
						String perPeriodoTributario = ConstantesFormulario.PERIODO;
						String codTipoCDP = item.getCodTipoCDP();
						String numSerieCDP = item.getNumSerieCDP();
						String numCDP = item.getNumCDP();
						String codCar = item.getCodCar();
						// Origin "6" is the same first code passed to listaInconsistencia in
						// cargarCombos for this tab.
						String codOrigen = "6";
						try {
							// If starting the view fails, the error is printed and the modal still
							// opens.
							fxml.getController().iniciarVistaListaInconsistencia(numRuc, perPeriodoTributario, codTipoCDP,
									numSerieCDP, numCDP, codCar, codOrigen);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						OpenModal.open(event, fxml.getScene());
					});
				}
				// Missing dates become empty strings. Present ones are formatted as two-digit day,
				// two-digit month and four-digit year, separated by slashes.
				String fecEmision = item.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
				String fecVencPag = item.getFecVencPag() == null ? "" : Utilitario.convertLocalDateToString(item.getFecVencPag(), "dd/MM/yyyy");
				String codTipoCPDoc = item.getCodTipoCDP();
				String numSerieCDP = item.getNumSerieCDP();
				String anio = item.getAnnCDP();
				String numCDPRangoInicial = item.getNumCDP();
				String numCDPRangoFinal = item.getNumCDPRangoFinal();
				String codTipoDocIdentidad = item.getCodTipoDocIdentidadProveedor();
				String numDocIdentidad = item.getNumDocIdentidadProveedor();
				String nomRazonSocialCliente = item.getNomRazonSocialProveedor();
				// Each amount is kept as its toString text. Null becomes an empty string, which
				// the column formatting then shows as blank instead of parsing.
				String mtoBIGravadoDG = item.getMontos().getMtoBIGravadaDG() == null ? "" : item.getMontos().getMtoBIGravadaDG().toString();
				String colIGVIPM = item.getMontos().getMtoIgvIpmDG() == null ? "" : item.getMontos().getMtoIgvIpmDG().toString();
				String mtoBiGravadoDGNG = item.getMontos().getMtoBIGravadaDGNG() == null ? "" : item.getMontos().getMtoBIGravadaDGNG().toString();
				String mtoIgvIpmDGNG = item.getMontos().getMtoIgvIpmDGNG() == null ? "" : item.getMontos().getMtoIgvIpmDGNG().toString();
				String mtoBiGravadoDNG = item.getMontos().getMtoBIGravadaDNG() == null ? "" : item.getMontos().getMtoBIGravadaDNG().toString();
				String mtoIgvIpmDNG = item.getMontos().getMtoIgvIpmDNG() == null ? "" : item.getMontos().getMtoIgvIpmDNG().toString();
				String mtoValorAdqNG = item.getMontos().getMtoValorAdqNG() == null ? "" : item.getMontos().getMtoValorAdqNG().toString();
				String mtoISC = item.getMontos().getMtoISC() == null ? "" : item.getMontos().getMtoISC().toString();
				String mtoIcbper = item.getMontos().getMtoIcbp() == null ? "" : item.getMontos().getMtoIcbp().toString();
				String mtoOtrosTribCargos = item.getMontos().getMtoOtrosTrib() == null ? "" : item.getMontos().getMtoOtrosTrib().toString();
				String mtoTotalCP = item.getMontos().getMtoTotalCp() == null ? "" : item.getMontos().getMtoTotalCp().toString();
				String codMoneda = item.getCodMoneda();
				// The edit icon is loaded from the classpath for each row and scaled to 23 by 23
				// pixels.
				Image image = new Image(this.getClass().getResourceAsStream("/img/edit.png"));
				ImageView imageView = new ImageView(image);
				imageView.setFitHeight(23.0);
				imageView.setFitWidth(23.0);
				Hyperlink mtoTipoCambio = new Hyperlink();
				BigDecimal mtoTipoCambioMoneda = null;
				String tipoCambioConFoma = "";
				// A rate of zero or a missing rate is shown as empty text. Empty text is what
				// marks the row yellow in the cell factories and what incluirRegistro sends as
				// BigDecimal.ZERO. Non-zero rates are shown with 3 decimals, rounded HALF_UP, so
				// 3.7456 is displayed as 3.746.
				if (item.getTipoCambio() != null) {
					// A null or empty rate text means no rate. Any other text must parse as a
					// BigDecimal, or the exception ends the whole page load.
					mtoTipoCambioMoneda = Util.isNullorEmptyString(item.getTipoCambio().getMtoTipoCambio()) ? null
							: new BigDecimal(item.getTipoCambio().getMtoTipoCambio());
					tipoCambioConFoma = mtoTipoCambioMoneda == null
							? "" : (mtoTipoCambioMoneda.compareTo(BigDecimal.ZERO) == 0 ? "" : mtoTipoCambioMoneda.setScale(3, RoundingMode.HALF_UP).toString());
				}
				mtoTipoCambio.setGraphic( imageView);
				mtoTipoCambio.setCursor(Cursor.HAND);
				mtoTipoCambio.getStyleClass().add("fondoTransparente");
				// The text set here is both the rate on screen and the value incluirRegistro
				// sends. Changing its format therefore changes the request.
				mtoTipoCambio.setText(tipoCambioConFoma);
				Utilitario.addToolTip(mtoTipoCambio, "Editar tipo de cambio");
				// En moneda de contabilidad el tipo de cambio no es editable
				if (ConstantesFormulario.CONTABILIDAD.equals(item.getCodMoneda())) {
					mtoTipoCambio.setDisable(true);
					mtoTipoCambio.setGraphic(null);
					mtoTipoCambio.setText("");
					Utilitario.removeToolTip(mtoTipoCambio, "Editar tipo de cambio");
				}
				// The handler is attached even when the link is disabled. A disabled Hyperlink
				// does not fire its action.
				mtoTipoCambio.setOnAction((event) -> {
					this.openAgregarTipoCambio(event, item);
				});
				String fecEmisionCDPMod = "";
				String codTipoCDPMod = "";
				String numSerieCDPMod = "";
				String numCDPMod = "";
				// Only the first modified document in the list is shown. The four fields stay
				// empty when the list is null or empty.
				if (item.getLisDocumentosMod() != null && !item.getLisDocumentosMod().isEmpty()) {
					fecEmisionCDPMod = item.getLisDocumentosMod().get(0).getFecEmisionMod() == null ? ""
							: Utilitario.convertLocalDateToString(item.getLisDocumentosMod().get(0).getFecEmisionMod(),
									"dd/MM/yyyy");
					codTipoCDPMod = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getCodTipoCDPMod()) ? ""
							: item.getLisDocumentosMod().get(0).getCodTipoCDPMod();
					numSerieCDPMod = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getNumSerieCDPMod()) ? ""
							: item.getLisDocumentosMod().get(0).getNumSerieCDPMod();
					numCDPMod = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getNumCDPMod()) ? ""
							: item.getLisDocumentosMod().get(0).getNumCDPMod();
				}
				String codDamOdsi = item.getCodDamOdsi();
				String classBssYserv = item.getCodBbss();
				String idProyectoOperadoresParticipes = item.getIdProyectoOperadoresParticipes();
				// The percentage is stored as text, and is empty when missing.
				String mtoPorcPart = item.getPorParticipacion() == null ? "" : item.getPorParticipacion().toString();
				// An empty IMB amount is shown as "0" rather than blank, unlike the other amounts.
				// The colIMB value factory formats it as "0.00".
				String mtoImb = Util.isNullorEmptyString(item.getMontos().getMtoIMB()) ? BigDecimal.ZERO.toString() : item.getMontos().getMtoIMB().toString();
				String carCpAmodifIndIE = item.getCarCpAmodifIndIE() == null ? "" : String.valueOf(item.getCarCpAmodifIndIE());
				String codDetraccion = item.getCodDetraccion();
				String codTipoNota = item.getCodTipoNota();
				String codEstComp = item.getCodEstComp();
				// This is always a number here, because the count was normalised to 0 above. A
				// count of 0 appears as "0".
				String inCal = item.getNumInconsistencias() == null ? "" : item.getNumInconsistencias().toString();
				String colCARSUNAT = item.getCodCar();
				// For data rows indEdit is never null, so their checkbox is always visible. A
				// value of "0" disables the box in the selection value factory. Only the totals
				// row passes null.
				String indEdit = item.getIndEditable() == null ? "" : item.getIndEditable().toString();
				// A missing load type becomes empty text, which incluirRegistro passes on as is.
				String codTipoCarga = item.getCodTipoCarga() == null ? "" : item.getCodTipoCarga();
				String indOrigen = item.getIndFuenteCp() == null ? "" : item.getIndFuenteCp();
				String colCLU1 = "";
				String colCLU2 = "";
				String colCLU3 = "";
				String colCLU4 = "";
				String colCLU5 = "";
				String colCLU6 = "";
				String colCLU7 = "";
				String colCLU8 = "";
				String colCLU9 = "";
				String colCLU10 = "";
				String colCLU11 = "";
				String colCLU12 = "";
				String colCLU13 = "";
				String colCLU14 = "";
				String colCLU15 = "";
				String colCLU16 = "";
				String colCLU17 = "";
				String colCLU18 = "";
				String colCLU19 = "";
				String colCLU20 = "";
				String colCLU21 = "";
				String colCLU22 = "";
				String colCLU23 = "";
				String colCLU24 = "";
				String colCLU25 = "";
				String colCLU26 = "";
				String colCLU27 = "";
				String colCLU28 = "";
				String colCLU29 = "";
				String colCLU30 = "";
				String colCLU31 = "";
				String colCLU32 = "";
				String colCLU33 = "";
				String colCLU34 = "";
				String colCLU35 = "";
				String colCLU36 = "";
				String colCLU37 = "";
				String colCLU38 = "";
				String colCLU39 = "";
				// Without a free-field block, all 39 free columns stay empty. With one, each null
				// or empty field also becomes empty.
				if (item.getCamposLibres() != null) {
					colCLU1 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre1()) ? ""
							: item.getCamposLibres().getDesCampoLibre1();
					colCLU2 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre2()) ? ""
							: item.getCamposLibres().getDesCampoLibre2();
					colCLU3 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre3()) ? ""
							: item.getCamposLibres().getDesCampoLibre3();
					colCLU4 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre4()) ? ""
							: item.getCamposLibres().getDesCampoLibre4();
					colCLU5 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre5()) ? ""
							: item.getCamposLibres().getDesCampoLibre5();
					colCLU6 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre6()) ? ""
							: item.getCamposLibres().getDesCampoLibre6();
					colCLU7 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre7()) ? ""
							: item.getCamposLibres().getDesCampoLibre7();
					colCLU8 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre8()) ? ""
							: item.getCamposLibres().getDesCampoLibre8();
					colCLU9 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre9()) ? ""
							: item.getCamposLibres().getDesCampoLibre9();
					colCLU10 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre10()) ? ""
							: item.getCamposLibres().getDesCampoLibre10();
					colCLU11 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre11()) ? ""
							: item.getCamposLibres().getDesCampoLibre11();
					colCLU12 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre12()) ? ""
							: item.getCamposLibres().getDesCampoLibre12();
					colCLU13 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre13()) ? ""
							: item.getCamposLibres().getDesCampoLibre13();
					colCLU14 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre14()) ? ""
							: item.getCamposLibres().getDesCampoLibre14();
					colCLU15 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre15()) ? ""
							: item.getCamposLibres().getDesCampoLibre15();
					colCLU16 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre16()) ? ""
							: item.getCamposLibres().getDesCampoLibre16();
					colCLU17 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre17()) ? ""
							: item.getCamposLibres().getDesCampoLibre17();
					colCLU18 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre18()) ? ""
							: item.getCamposLibres().getDesCampoLibre18();
					colCLU19 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre19()) ? ""
							: item.getCamposLibres().getDesCampoLibre19();
					colCLU20 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre20()) ? ""
							: item.getCamposLibres().getDesCampoLibre20();
					colCLU21 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre21()) ? ""
							: item.getCamposLibres().getDesCampoLibre21();
					colCLU22 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre22()) ? ""
							: item.getCamposLibres().getDesCampoLibre22();
					colCLU23 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre23()) ? ""
							: item.getCamposLibres().getDesCampoLibre23();
					colCLU24 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre24()) ? ""
							: item.getCamposLibres().getDesCampoLibre24();
					colCLU25 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre25()) ? ""
							: item.getCamposLibres().getDesCampoLibre25();
					colCLU26 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre26()) ? ""
							: item.getCamposLibres().getDesCampoLibre26();
					colCLU27 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre27()) ? ""
							: item.getCamposLibres().getDesCampoLibre27();
					colCLU28 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre28()) ? ""
							: item.getCamposLibres().getDesCampoLibre28();
					colCLU29 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre29()) ? ""
							: item.getCamposLibres().getDesCampoLibre29();
					colCLU30 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre30()) ? ""
							: item.getCamposLibres().getDesCampoLibre30();
					colCLU31 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre31()) ? ""
							: item.getCamposLibres().getDesCampoLibre31();
					colCLU32 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre32()) ? ""
							: item.getCamposLibres().getDesCampoLibre32();
					colCLU33 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre33()) ? ""
							: item.getCamposLibres().getDesCampoLibre33();
					colCLU34 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre34()) ? ""
							: item.getCamposLibres().getDesCampoLibre34();
					colCLU35 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre35()) ? ""
							: item.getCamposLibres().getDesCampoLibre35();
					colCLU36 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre36()) ? ""
							: item.getCamposLibres().getDesCampoLibre36();
					colCLU37 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre37()) ? ""
							: item.getCamposLibres().getDesCampoLibre37();
					colCLU38 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre38()) ? ""
							: item.getCamposLibres().getDesCampoLibre38();
					colCLU39 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre39()) ? ""
							: item.getCamposLibres().getDesCampoLibre39();
				}
				// Conserva la marca de los comprobantes ya seleccionados al cambiar de página
				boolean isEditable = false;
				// A row is shown as checked when its CAR is already in listaIncluir. This is how
				// marks survive paging, since every page request creates fresh
				// PropuestaExcluidosProperty objects.
				if (!listaIncluir.isEmpty()) {
					isEditable = listaIncluir.stream().filter(p -> p.getColCARSUNAT().equals(colCARSUNAT)).collect(Collectors.toList()).size() > 0;
				}
				// The arguments are positional and must follow the PropuestaExcluidosProperty
				// constructor's order exactly. A swapped pair still compiles because nearly all of
				// them are Strings.
				lista.add(new PropuestaExcluidosProperty(checkCasilla, isEditable, btnCasilla, fecEmision, fecVencPag, codTipoCPDoc, numSerieCDP, anio,
						numCDPRangoInicial, numCDPRangoFinal, codTipoDocIdentidad, numDocIdentidad, nomRazonSocialCliente, mtoBIGravadoDG, colIGVIPM,
						mtoBiGravadoDGNG, mtoIgvIpmDGNG, mtoBiGravadoDNG, mtoIgvIpmDNG, mtoValorAdqNG, mtoISC, mtoIcbper, mtoOtrosTribCargos, mtoTotalCP, codMoneda,
						mtoTipoCambio, fecEmisionCDPMod, codTipoCDPMod, numSerieCDPMod, codDamOdsi, numCDPMod, classBssYserv, idProyectoOperadoresParticipes,
						mtoPorcPart, mtoImb, carCpAmodifIndIE, codDetraccion, codTipoNota, codEstComp, inCal, colCARSUNAT, indEdit, codTipoCarga, indOrigen, colCLU1,
						colCLU2, colCLU3, colCLU4, colCLU5, colCLU6, colCLU7, colCLU8, colCLU9, colCLU10, colCLU11, colCLU12, colCLU13, colCLU14, colCLU15, colCLU16,
						colCLU17, colCLU18, colCLU19, colCLU20, colCLU21, colCLU22, colCLU23, colCLU24, colCLU25, colCLU26, colCLU27, colCLU28, colCLU29, colCLU30,
						colCLU31, colCLU32, colCLU33, colCLU34, colCLU35, colCLU36, colCLU37, colCLU38, colCLU39));
			}
			// Fila final con los totales de la consulta
			if (!lista.isEmpty()) {
				String mtoBIGravadaDG = "";
				String mtoBiGravadaDGNG = "";
				String mtoBiGravadaDNG = "";
				String mtoIMB = "";
				String mtoIcbp = "";
				String mtoIgvIpmDG = "";
				String mtoIgvIpmDGNG = "";
				String mtoIgvIpmDNG = "";
				String mtoIsc = "";
				String mtoOtrosTrib = "";
				String mtoTotalCP = "";
				String mtoValorAdqNG = "";
				// Without a totals block every total stays blank, but the row is still added with
				// its "TOTALES" label.
				if (response.getTotales() != null) {
					mtoBIGravadaDG = response.getTotales().getMtoBIGravadaDG() == null ? ""
							: response.getTotales().getMtoBIGravadaDG().toString();
					mtoBiGravadaDGNG = response.getTotales().getMtoBiGravadaDGNG() == null ? ""
							: response.getTotales().getMtoBiGravadaDGNG().toString();
					mtoBiGravadaDNG = response.getTotales().getMtoBiGravadaDNG() == null ? ""
							: response.getTotales().getMtoBiGravadaDNG().toString();
					mtoIMB = response.getTotales().getMtoIMB() == null ? ""
							: response.getTotales().getMtoIMB().toString();
					mtoIcbp = response.getTotales().getMtoIcbp() == null ? "" : response.getTotales().getMtoIcbp().toString();
					mtoIgvIpmDG = response.getTotales().getMtoIgvIpmDG() == null ? ""
							: response.getTotales().getMtoIgvIpmDG().toString();
					mtoIgvIpmDGNG = response.getTotales().getMtoIgvIpmDGNG() == null ? ""
							: response.getTotales().getMtoIgvIpmDGNG().toString();
					mtoIgvIpmDNG = response.getTotales().getMtoIgvIpmDNG() == null ? ""
							: response.getTotales().getMtoIgvIpmDNG().toString();
					mtoIsc = response.getTotales().getMtoIsc() == null ? "" : response.getTotales().getMtoIsc().toString();
					mtoOtrosTrib = response.getTotales().getMtoOtrosTrib() == null ? ""
							: response.getTotales().getMtoOtrosTrib().toString();
					mtoTotalCP = response.getTotales().getMtoTotalCp() == null ? "" : response.getTotales().getMtoTotalCp().toString();
					mtoValorAdqNG = response.getTotales().getMtoValorAdqNG() == null ? ""
							: response.getTotales().getMtoValorAdqNG().toString();
				}
				// The text is non-empty on purpose. The cell factories paint any row whose tipo de
				// cambio text is empty in yellow (#fffb95).
				Hyperlink colTipoCambioTotal = new Hyperlink();
				colTipoCambioTotal.setText("0");
				colTipoCambioTotal.setVisible(false);
				// The totals row passes a null checkbox and a null button, and sets the label
				// "TOTALES" in the name column. Its indEdit position is null, so the selection
				// factory in initialize hides its checkbox. The hidden tipo de cambio link has the
				// text "0", so the cell factories do not paint this row with the missing-rate
				// colour.
				lista.add(new PropuestaExcluidosProperty(null, false, null, "", "", "", "", "", "", "", "", "", "TOTALES", mtoBIGravadaDG,
						mtoIgvIpmDG, mtoBiGravadaDGNG, mtoIgvIpmDGNG, mtoBiGravadaDNG, mtoIgvIpmDNG, mtoValorAdqNG, mtoIsc, mtoIcbp,
						mtoOtrosTrib, mtoTotalCP, "", colTipoCambioTotal, "", "", "", "", "", "", "", "", mtoIMB, "", "", "", "", "", "", null, "", "",
						"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
						"", "", "", "", "", "", "", "", "", "", ""));
			}
			return lista;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Opens the rate editor for one record as a modal. Which view opens depends only on the
	 * accounting currency constant, not on the row's currency. Both views receive the raw response
	 * record rather than the table row. Errors are logged and no modal appears.
	 */
	private void openAgregarTipoCambio(Event event, ListaExcluidosResponse.Registro data) {
		try {
			// The MN or ME view is chosen by comparing the accounting currency constant with
			// "PEN". Both are started through iniciarTipoCambioIndivMNExcluido with "1".
			if (ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
				FXMLArchivo<ControladorTipoCambioIndividualMN> fxml = ContenedorVistasSire.INSTANCIA
						.getInterfazRCE(ControladorTipoCambioIndividualMN.class,
								RutasFormulario.PATH_AGREGAR_TIPO_CAMBIO_IND_MN);
				fxml.getController().iniciarTipoCambioIndivMNExcluido(data, "1");
				OpenModal.open(event, fxml.getScene());
			} else {
				FXMLArchivo<ControladorTipoCambioIndividualME> fxml = ContenedorVistasSire.INSTANCIA
						.getInterfazRCE(ControladorTipoCambioIndividualME.class,
								RutasFormulario.PATH_AGREGAR_TIPO_CAMBIO_IND_ME);
				fxml.getController().iniciarTipoCambioIndivMNExcluido(data, "1");
				OpenModal.open(event, fxml.getScene());
			}
		} catch (Exception ex) {
			LOGGER.error("ERROR PEN VISTA PREVIA COMPROBANTE: " + ex);
		}
	}

	/**
	 * Order matters here. Combos are filled before limpiarBusqueda selects their first items. The
	 * filter panel is marked visible so that showHideFiltros collapses it. The phase check runs
	 * last and installs the cell factories for the selection and tipo de cambio columns, replacing
	 * the ones set by colorCollumnsPropuestaRCE.
	 */
	public void iniciarExcluido() {
		cargarCombos();
		vbFiltros.setVisible(true);
		// showHideFiltros toggles, so setting visible first always leaves the panel closed.
		showHideFiltros();
		limpiarBusqueda();
		// The date fields are made read-only after the reload, so dates can only be picked from
		// the calendar.
		fechaInicio.setEditable(false);
		fechaFin.setEditable(false);

		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			// If the phase lookup throws, neither branch runs. The columns then keep whatever
			// factories they had before.
			String codFase = generalFacade.obtenerFaseActiva(numRuc, perPeriodoTributario);

			// Solo en la fase "1" se permite incluir comprobantes y editar el tipo de cambio
			if (!codFase.equals("1")) {
				deshabilitarBotones();
			} else {
				activarBotones();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This uses the same colour rules as the shared factories, but the cells are disabled so no
	 * row can be checked or have its rate edited. The include button is disabled as well.
	 */
	private void deshabilitarBotones() {
		btnIncluir.setDisable(true);
		colSeleccionar.setCellFactory(
				new Callback<TableColumn<PropuestaExcluidosProperty, CheckBox>, TableCell<PropuestaExcluidosProperty, CheckBox>>() {
					@Override
					public TableCell<PropuestaExcluidosProperty, CheckBox> call(
							TableColumn<PropuestaExcluidosProperty, CheckBox> tablecolumn) {
						return new TableCell<PropuestaExcluidosProperty, CheckBox>() {
							@Override
							protected void updateItem(CheckBox item, boolean empty) {
								super.updateItem(item, empty);
								// Empty rows and the totals row carry a null item, so they get no
								// graphic and no row lookup.
								if (item == null) {
									setText(null);
									setGraphic(null);
								} else {
									// The row is found by index in the table's current items, so
									// colour depends on the row the cell is showing at that
									// moment, not on the cell object.
									PropuestaExcluidosProperty propuesta = getTableView().getItems().get(getIndex());
									Hyperlink colTipoCambio = propuesta.getColTipoCambio();
									if (ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
										setStyle(
												"-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
									} else if (colTipoCambio != null && colTipoCambio.getText().toString().length() <= 0) {
										setStyle(
												"-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");
									} else {
										setStyle(
												"-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
									}
									setGraphic(item);
									// Disabling the cell disables the checkbox inside it, so no
									// row can be checked or unchecked in this phase.
									setDisable(true);
								}
							}
						};
					}
		});
		colTipoCambio.setCellFactory(
				new Callback<TableColumn<PropuestaExcluidosProperty, Hyperlink>, TableCell<PropuestaExcluidosProperty, Hyperlink>>() {
					@Override
					public TableCell<PropuestaExcluidosProperty, Hyperlink> call(
							TableColumn<PropuestaExcluidosProperty, Hyperlink> tablecolumn) {
						return new TableCell<PropuestaExcluidosProperty, Hyperlink>() {
							@Override
							protected void updateItem(Hyperlink item, boolean empty) {
								super.updateItem(item, empty);
								if (item == null) {
									setText(null);
									setGraphic(null);
								} else {
									PropuestaExcluidosProperty propuesta = getTableView().getItems().get(getIndex());
									Hyperlink colTipoCambio = propuesta.getColTipoCambio();
									if (ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
										setStyle(
												"-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
									} else if (colTipoCambio != null && colTipoCambio.getText().toString().length() <= 0) {
										setStyle(
												"-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;");
									} else {
										setStyle(
												"-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
									}
									setGraphic(item);

									// Disabling the cell also disables the link, so its rate
									// dialog cannot open.
									setDisable(true);
								}
							}
						};
					}
				});
	}

	/**
	 * This mirrors deshabilitarBotones, with cells enabled and the include button active.
	 */
	private void activarBotones() {
		btnIncluir.setDisable(false);
		colSeleccionar.setCellFactory(
				new Callback<TableColumn<PropuestaExcluidosProperty, CheckBox>, TableCell<PropuestaExcluidosProperty, CheckBox>>() {
					@Override
					public TableCell<PropuestaExcluidosProperty, CheckBox> call(
							TableColumn<PropuestaExcluidosProperty, CheckBox> tablecolumn) {
						return new TableCell<PropuestaExcluidosProperty, CheckBox>() {
							@Override
							protected void updateItem(CheckBox item, boolean empty) {
								super.updateItem(item, empty);
								if (item == null) {
									setText(null);
									setGraphic(null);
								} else {
									PropuestaExcluidosProperty propuesta = getTableView().getItems().get(getIndex());
									Hyperlink colTipoCambio = propuesta.getColTipoCambio();
									if (ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
										setStyle(
												"-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
									} else if (colTipoCambio != null && colTipoCambio.getText().toString().length() <= 0) {
										setStyle(
												"-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");
									} else {
										setStyle(
												"-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
									}

									setGraphic(item);

									// The cell is enabled, but a row's own box can still be
									// disabled when its indEdit is "0".
									setDisable(false);
								}
							}
						};
					}
				});
		colTipoCambio.setCellFactory(
				new Callback<TableColumn<PropuestaExcluidosProperty, Hyperlink>, TableCell<PropuestaExcluidosProperty, Hyperlink>>() {
					@Override
					public TableCell<PropuestaExcluidosProperty, Hyperlink> call(
							TableColumn<PropuestaExcluidosProperty, Hyperlink> tablecolumn) {
						return new TableCell<PropuestaExcluidosProperty, Hyperlink>() {
							@Override
							protected void updateItem(Hyperlink item, boolean empty) {
								super.updateItem(item, empty);
								if (item == null) {
									setText(null);
									setGraphic(null);
								} else {
									PropuestaExcluidosProperty propuesta = getTableView().getItems().get(getIndex());
									Hyperlink colTipoCambio = propuesta.getColTipoCambio();
									if (ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
										setStyle(
												"-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
									} else if (colTipoCambio != null && colTipoCambio.getText().toString().length() <= 0) {
										setStyle(
												"-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;");
									} else {
										setStyle(
												"-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
									}

									setGraphic(item);

									// The cell is enabled, but links of accounting-currency rows
									// stay disabled from dataExcluidos.
									setDisable(false);
								}
							}
						};
					}
				});
	}

	/**
	 * Updates the paginator, counter label and export button from the current page index and the
	 * server's total row count, using ROWS_PER_PAGINA as the page size.
	 */
	private void initPaginator(int paginaActual, int totalFilas) {
		int filas = totalFilas;
		// The first row shown is 1-based, while the page index is 0-based. With 10 rows per page,
		// page 2 starts at 2*10+1 = 21. When there are no rows, the start is 0 so the label reads
		// "del 0 al 0".
		int inicio = totalFilas == 0 ? totalFilas : (paginaActual * ROWS_PER_PAGINA) + UND;
		// This is the last row this page would reach if it were full. Below it, that value is
		// capped at the total, so the final page reports the real count. With 10 rows per page and
		// 45 rows, page 4 gives 50, capped to 45.
		int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
		int fin = acumulado <= totalFilas ? acumulado : totalFilas;
		// The page count is rounded up, so a partial last page still gets its own page. For
		// example, 45 rows at 10 per page gives ceil(4.5) = 5 pages. Zero rows gives 0 pages, and
		// the paginator is then hidden below.
		int totalPage = (int) Math.ceil((filas * 1.0) / ROWS_PER_PAGINA);
		paginador.setPageCount(totalPage);
		// Setting the page index can fire the currentPageIndex listener registered in initialize.
		// That listener calls pageNext, which queries again with the same page. The paginator must
		// already have its page count set before the index is set, or the index can be clamped.
		paginador.setCurrentPageIndex(paginaActual);
		// With 45 rows, 10 per page and page index 4, the label reads "Mostrando del 41 al 45 de
		// un total de 45 registros".
		lblCantRegistros.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
		// Export is allowed only when the last query returned rows. With zero rows the paginator
		// is hidden as well.
		if (filas > 0) {
			btnExportar.setDisable(false);
			paginador.setVisible(true);
		} else {
			btnExportar.setDisable(true);
			paginador.setVisible(false);
		}
	}

	/**
	 * The search button is enabled as soon as any single filter has a value, including the
	 * inconsistency and document type combos. Range checks are left to validarBusquedaExcluidos.
	 */
	private void activarBotonBuscar() {
		String montoDeste = txtMontoDesde.getText();
		String montoHasta = txtMontoHasta.getText();
		Date fechaIni = Utilitario.obtenerDate(fechaInicio);
		Date fechaFina = Utilitario.obtenerDate(fechaFin);
		String serie = txtSerie.getText();
		String car = txtCarSunat.getText();
		String ruc = txtRucProveedor.getText();
		String nroc = txtNroCP.getText();
		// Only whether this joined text is empty matters here.
		String inconsistencias = obteneInconsSeparadoPor(",");
		// An empty selection counts as no document type filter.
		String tipoDocumento = cboTipoDocumento.getSelectionModel().isEmpty() ? ""
				: cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
		if (montoDeste.isEmpty()
				&& montoHasta.isEmpty()
				&& fechaIni == null
				&& fechaFina == null
				&& serie.isEmpty()
				&& car.isEmpty()
				&& ruc.isEmpty()
				&& nroc.isEmpty()
				&& inconsistencias.isEmpty()
				&& tipoDocumento.isEmpty()) {
			btnBuscar.setDisable(true);
		} else {
			btnBuscar.setDisable(false);
		}
	}

	/**
	 * With all text and date filters empty, the search is allowed even if only the combos are set.
	 * Amounts and dates must come in pairs with "hasta" not before "desde". RUC must be 11 digits
	 * and pass esDocumentoValido. CAR must be exactly 27 characters. On failure, focus moves to
	 * the offending field and false is returned.
	 */
	private boolean validarBusquedaExcluidos() throws Exception {
		Date fechaIni = Utilitario.obtenerDate(fechaInicio);
		Date fechaFina = Utilitario.obtenerDate(fechaFin);
		String mtoIni = txtMontoDesde.getText();
		String mtoFin = txtMontoHasta.getText();
		String serie = txtSerie.getText();
		String car = txtCarSunat.getText();
		String ruc = txtRucProveedor.getText();
		String nroc = txtNroCP.getText();
		if (fechaIni == null && fechaFina == null
				&& Utilitario.isNullorEmptyString(mtoIni)
				&& Utilitario.isNullorEmptyString(mtoFin)
				&& Utilitario.isNullorEmptyString(ruc)
				&& Utilitario.isNullorEmptyString(serie)
				&& Utilitario.isNullorEmptyString(nroc)
				&& Utilitario.isNullorEmptyString(car)) {
			return true;
		}
		if (mtoIni.isEmpty() && !mtoFin.isEmpty()) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
			txtMontoDesde.requestFocus();
			btnBuscar.setDisable(false);
			return false;
		} else if (!mtoIni.isEmpty() && mtoFin.isEmpty()) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
			txtMontoHasta.requestFocus();
			return false;
		} else if (!mtoIni.isEmpty() && !mtoFin.isEmpty()) {
			// The spaces inserted as thousands separators are removed before parsing. For example,
			// "1 234.50" becomes 1234.50.
			BigDecimal desde = new BigDecimal(txtMontoDesde.getText().replace(" ", ""));
			BigDecimal hasta = new BigDecimal(txtMontoHasta.getText().replace(" ", ""));
			// Equal amounts are accepted. Only a "hasta" strictly below "desde" is rejected.
			if (hasta.compareTo(desde) == -1) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
						"El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"");
				txtMontoHasta.requestFocus();
				return false;
			}
		}
		if (fechaIni != null && fechaFina == null) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
			fechaFin.requestFocus();
			return false;
		} else if (fechaIni == null && fechaFina != null) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
			fechaInicio.requestFocus();
			return false;
		} else if (fechaFina != null && fechaIni != null && fechaIni.after(fechaFina)) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
					"La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde");
			fechaInicio.requestFocus();
			return false;
		}
		// The length is checked first and esDocumentoValido second, so a value that is not 11
		// digits long never reaches that check.
		if (!txtRucProveedor.getText().isEmpty() && txtRucProveedor.getText().length() != 11) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inv\u00e1lido");
			txtRucProveedor.requestFocus();
			return false;
		} else if (!txtRucProveedor.getText().isEmpty()) {
			if (!Utilitario.esDocumentoValido(txtRucProveedor.getText())) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inv\u00e1lido");
				txtRucProveedor.requestFocus();
				return false;
			}
		}
		if (!txtSerie.getText().isEmpty() && txtSerie.getText().length() > 20) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inv\u00e1lido");
			txtSerie.requestFocus();
			return false;
		}
		if (!txtNroCP.getText().isEmpty() && txtNroCP.getText().length() > 20) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inv\u00e1lido");
			txtNroCP.requestFocus();
			return false;
		}
		if (!txtCarSunat.getText().isEmpty() && txtCarSunat.getText().length() != 27) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inv\u00e1lido");
			txtCarSunat.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Same join as obtenerInconsistenciasSeparadasPor. activarBotonBuscar uses the result only to
	 * test whether anything is checked.
	 */
	private String obteneInconsSeparadoPor(String token) {
		StringBuilder sBuil = new StringBuilder();
		for (int i = 0; i < cboTipoInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
			if (i == 0) {
				sBuil.append(cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
			} else {
				sBuil.append(token + cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
			}
		}
		return sBuil.toString();
	}

	/**
	 * Shows a new set of rows. The table first gets an empty list, then the new list. refresh
	 * makes every visible cell run updateItem again, so colours and graphics follow the new rows.
	 */
	private void filtroTablaExcluidos(List<PropuestaExcluidosProperty> lista) {
		// A new list is built each time instead of modifying the shown one, so the table never
		// keeps rows or cells from the previous result.
		tvPropuestaExclu.setItems(FXCollections.observableArrayList(new ArrayList<PropuestaExcluidosProperty>()));
		propuestaExcluidos = FXCollections.observableArrayList();
		propuestaExcluidos.addAll(lista);
		tvPropuestaExclu.getItems().clear();
		tvPropuestaExclu.setItems(propuestaExcluidos);
		tvPropuestaExclu.refresh();
	}

	/**
	 * Amounts are sent without spaces, and dates in ISO form (yyyy-MM-dd) from LocalDate.toString.
	 * Inconsistency codes are comma-joined. This also replaces the filtro field, which later
	 * paging and export reuse.
	 */
	private BusquedaRCERequest obtenerFiltro(int codTipoOpeProp, int pageProp) {
		String numRuc = IntegradorDesktopApp.numRuc;
		String perPeriodoTributario = ConstantesFormulario.PERIODO;
		Integer codTipoOpe = codTipoOpeProp;
		// Spaces are removed first and the ends trimmed after, so " -1 234.50" becomes "-1234.50".
		String montoDesde = txtMontoDesde.getText().replace(" ", "").trim();
		String montoHasta = txtMontoHasta.getText().replace(" ", "").trim();
		String fecEmisionIni = fechaInicio.getValue() == null ? "" : fechaInicio.getValue().toString();
		String fecEmisionFin = fechaFin.getValue() == null ? "" : fechaFin.getValue().toString();
		// The supplier RUC field is sent as numDocAdquiriente.
		String numDocAdquiriente = txtRucProveedor.getText().trim();
		String codCar = txtCarSunat.getText().trim();
		// This assumes the document type combo has a selection. limpiarBusqueda selects the first
		// item before the first search.
		String codTipoCDP = cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
		String serie = txtSerie.getText().trim();
		String numCp = txtNroCP.getText().trim();
		// The valores of the checked inconsistencies are comma-joined. If none are checked, an
		// empty string is sent.
		String codInconsistencia = obtenerInconsistenciaSeparadasPor(",");
		// Both limits are sent as null from this tab.
		Integer btnLimpiarMaxPage = null;
		Integer btnLimpiarMax = null;
		Integer page = pageProp;
		Integer perPage = ROWS_PER_PAGINA;
		filtro = BusquedaRCERequest.builder().numRuc(numRuc).perPeriodoTributario(perPeriodoTributario)
				.codTipoOpe(codTipoOpe).montoDesde(montoDesde).montoHasta(montoHasta).fecEmisionIni(fecEmisionIni)
				.fecEmisionFin(fecEmisionFin).numDocAdquiriente(numDocAdquiriente).codCar(codCar)
				.codTipoCDP(codTipoCDP).serie(serie).numCp(numCp).codInconsistencia(codInconsistencia)
				.btnLimpiarMaxPage(btnLimpiarMaxPage).btnLimpiarMax(btnLimpiarMax).page(page).perPage(perPage).build();
		return filtro;
	}

	/**
	 * Joins the checked valores for the request, in the same way as the other valor joins.
	 */
	private String obtenerInconsistenciaSeparadasPor(String token) {
		StringBuilder stb = new StringBuilder();
		for (int i = 0; i < cboTipoInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
			if (i == 0) {
				stb.append(cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
			} else {
				stb.append(token + cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
			}
		}
		return stb.toString();
	}

	/**
	 * Every cell colour depends on the row. Rows in the accounting currency are blue, rows with an
	 * empty tipo de cambio are yellow, and all others are blue. Every factory reads the row
	 * through getIndex, so the rows must come from the table's own items.
	 */
	@SuppressWarnings("unchecked")
	public void colorCollumnsPropuestaRCE() {
		colSeleccionar.setCellFactory(COLOR_CELESTE_CENTER_CHECKBOX);
		colObservaciones.setCellFactory(COLOR_CELESTE_CENTER_BUTTON);
		colFecEmision.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colFecVctoPago.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colSerieCDP.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colAnio.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colNroCPDocNroIni.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colNroFinal.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colTipoDocIdentidad.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colNroDocIdentidad.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colApeNomRazonSocial.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colTipoCPDoc.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colBIGravado.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
		colIGVIPM.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
		colBIGravadoDGNG.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
		colIGVDGNG.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
		colBIGravadoDNG.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
		colIGVDNG.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
		colValorNG.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
		colISC.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
		colICBPER.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
		colOtrosTrib.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
		colTotalCP.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
		colMoneda.setCellFactory(COLOR_CELESTE_CENTER_STRING);
		colTipoCambio.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_HYPERLINK);
		colFecEmiDocModif.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colTipoCPModif.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colSerieCPModif.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCODDAM.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colNroCP.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colClasif.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colIDProyecto.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colPorcPart.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colIMB.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
		colCAROrig.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		// These columns use the grey factory, which never reads the row.
		colDetraccion.setCellFactory(COLOR_PLOMO_CENTER_LEFT_STRING);
		colTipoNota.setCellFactory(COLOR_PLOMO_CENTER_LEFT_STRING);
		colEstComp.setCellFactory(COLOR_PLOMO_CENTER_LEFT_STRING);
		colIncal.setCellFactory(COLOR_PLOMO_CENTER_LEFT_STRING);
		colCARSUNAT.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU1.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU2.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU3.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU4.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU5.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU6.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU7.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU8.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU9.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU10.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU11.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU12.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU13.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU14.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU15.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU16.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU17.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU18.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU19.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU20.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU21.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU22.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU23.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU24.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU25.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU26.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU27.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU28.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU29.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU30.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU31.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU32.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU33.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU34.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU35.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU36.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU37.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU38.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
		colCLU39.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
	}

	/**
	 * Grey text cell factory. Unlike the others it never reads the row, so its colour is the same
	 * for every receipt and for the totals row. Each cell gets its own copy menu.
	 */
	public static final Callback<TableColumn<PropuestaExcluidosProperty, String>, TableCell<PropuestaExcluidosProperty, String>>
	COLOR_PLOMO_CENTER_LEFT_STRING = new Callback<TableColumn<PropuestaExcluidosProperty, String>, TableCell<PropuestaExcluidosProperty, String>>() {
		@Override
		public TableCell<PropuestaExcluidosProperty, String> call(TableColumn<PropuestaExcluidosProperty, String> param) {
			TableCell<PropuestaExcluidosProperty, String> tableCell = new TableCell<PropuestaExcluidosProperty, String>() {
				final ContextMenu contextMenu = new ContextMenu();
				final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
					// This copies the raw cell text. For amounts, that is the formatted value with
					// space separators.
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					// The condition lets cells with content through, and also empty cells whose
					// item is null. Those get a white centred style and no context menu.
					if (!empty || item == null) {
						// Grey background for every cell with content. The empty-cell style below
						// overrides it.
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: CENTER_LEFT;");
						setText(item);
						// The copy menu is attached only to cells with content, so right-clicking
						// an empty cell shows nothing.
						setContextMenu(empty ? null : contextMenu);
						if (empty) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Row-coloured text cell, aligned left. Each cell gets its own context menu with a copy item
	 * for its text.
	 */
	public static final Callback<TableColumn<PropuestaExcluidosProperty, String>, TableCell<PropuestaExcluidosProperty, String>>
	COLOR_CELESTE_CENTER_LEFT_STRING = new Callback<TableColumn<PropuestaExcluidosProperty, String>, TableCell<PropuestaExcluidosProperty, String>>() {
		@Override
		public TableCell<PropuestaExcluidosProperty, String> call(TableColumn<PropuestaExcluidosProperty, String> param) {
			TableCell<PropuestaExcluidosProperty, String> tableCell = new TableCell<PropuestaExcluidosProperty, String>() {
				final ContextMenu contextMenu = new ContextMenu();
				final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String item, boolean empty) {
					// super.updateItem must run first so that the item, the empty flag and the
					// index reflect the new content before styling.
					super.updateItem(item, empty);
					// Only cells that are both empty and null are skipped. A data cell holding
					// null still looks up its row and is coloured.
					if (item == null && empty) {
						setText(null);
						setGraphic(null);
					} else {
						PropuestaExcluidosProperty propuesta = getTableView().getItems().get(getIndex());
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						// The accounting currency is checked first, so such rows are blue even
						// though their rate text is empty.
						if (ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
						} else if (colTipoCambio != null && colTipoCambio.getText().toString().length() <= 0) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_LEFT;");
						} else {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
						}
						setText(item);
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Same rules as the left-aligned text factory, aligned right for amounts.
	 */
	public static final Callback<TableColumn<PropuestaExcluidosProperty, String>, TableCell<PropuestaExcluidosProperty, String>>
	COLOR_CELESTE_CENTER_RIGHT_STRING = new Callback<TableColumn<PropuestaExcluidosProperty, String>, TableCell<PropuestaExcluidosProperty, String>>() {
		@Override
		public TableCell<PropuestaExcluidosProperty, String> call(TableColumn<PropuestaExcluidosProperty, String> param) {
			TableCell<PropuestaExcluidosProperty, String> tableCell = new TableCell<PropuestaExcluidosProperty, String>() {
				final ContextMenu contextMenu = new ContextMenu();
				final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					if (item == null && empty) {
						setText(null);
						setGraphic(null);
					} else {
						PropuestaExcluidosProperty propuesta = getTableView().getItems().get(getIndex());
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						if (ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
						} else if (colTipoCambio != null && colTipoCambio.getText().toString().length() <= 0) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;");
						} else {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
						}
						setText(item);
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Same colour rules, centred. It is used for the currency column.
	 */
	public static final Callback<TableColumn<PropuestaExcluidosProperty, String>, TableCell<PropuestaExcluidosProperty, String>>
	COLOR_CELESTE_CENTER_STRING = new Callback<TableColumn<PropuestaExcluidosProperty, String>, TableCell<PropuestaExcluidosProperty, String>>() {
		@Override
		public TableCell<PropuestaExcluidosProperty, String> call(TableColumn<PropuestaExcluidosProperty, String> param) {
			TableCell<PropuestaExcluidosProperty, String> tableCell = new TableCell<PropuestaExcluidosProperty, String>() {
				final ContextMenu contextMenu = new ContextMenu();
				final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					if (item == null && empty) {
						setText(null);
						setGraphic(null);
					} else {
						PropuestaExcluidosProperty propuesta = getTableView().getItems().get(getIndex());
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						if (ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						} else if (colTipoCambio != null && colTipoCambio.getText().toString().length() <= 0) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");
						} else {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						}
						setText(item);
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Checkbox cell coloured by row. It shows whatever box the value factory supplies and has no
	 * copy menu.
	 */
	public static final Callback<TableColumn<PropuestaExcluidosProperty, CheckBox>, TableCell<PropuestaExcluidosProperty, CheckBox>> COLOR_CELESTE_CENTER_CHECKBOX = new Callback<TableColumn<PropuestaExcluidosProperty, CheckBox>, TableCell<PropuestaExcluidosProperty, CheckBox>>() {
		@Override
		public TableCell<PropuestaExcluidosProperty, CheckBox> call(TableColumn<PropuestaExcluidosProperty, CheckBox> param) {
			TableCell<PropuestaExcluidosProperty, CheckBox> tableCell = new TableCell<PropuestaExcluidosProperty, CheckBox>() {
				@Override
				protected void updateItem(CheckBox item, boolean empty) {
					super.updateItem(item, empty);
					if (item == null && empty) {
						setText(null);
						setGraphic(null);
					} else {
						PropuestaExcluidosProperty propuesta = getTableView().getItems().get(getIndex());
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						if (ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						} else if (colTipoCambio != null && colTipoCambio.getText().toString().length() <= 0) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");
						} else {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						}
						// The value factory supplies a new box on each call, so the graphic is the
						// box tied to this row's flag.
						setGraphic(item);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Button cell coloured by row. A null button in a data row leaves the cell coloured but empty.
	 */
	public static final Callback<TableColumn<PropuestaExcluidosProperty, Button>, TableCell<PropuestaExcluidosProperty, Button>> COLOR_CELESTE_CENTER_BUTTON = new Callback<TableColumn<PropuestaExcluidosProperty, Button>, TableCell<PropuestaExcluidosProperty, Button>>() {
		@Override
		public TableCell<PropuestaExcluidosProperty, Button> call(TableColumn<PropuestaExcluidosProperty, Button> param) {
			TableCell<PropuestaExcluidosProperty, Button> tableCell = new TableCell<PropuestaExcluidosProperty, Button>() {
				@Override
				protected void updateItem(Button item, boolean empty) {
					super.updateItem(item, empty);
					if (item == null && empty) {
						setText(null);
						setGraphic(null);
					} else {
						PropuestaExcluidosProperty propuesta = getTableView().getItems().get(getIndex());
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						if (ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						} else if (colTipoCambio != null && colTipoCambio.getText().length() <= 0) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");
						} else {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						}
						setGraphic(item);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Left-aligned variant of the rate link cell, with a copy item for the link text.
	 */
	public static final Callback<TableColumn<PropuestaExcluidosProperty, Hyperlink>, TableCell<PropuestaExcluidosProperty, Hyperlink>> COLOR_CELESTE_CENTER_LEFT_HYPERLINK = new Callback<TableColumn<PropuestaExcluidosProperty, Hyperlink>, TableCell<PropuestaExcluidosProperty, Hyperlink>>() {
		@Override
		public TableCell<PropuestaExcluidosProperty, Hyperlink> call(TableColumn<PropuestaExcluidosProperty, Hyperlink> param) {
			TableCell<PropuestaExcluidosProperty, Hyperlink> tableCell = new TableCell<PropuestaExcluidosProperty, Hyperlink>() {
				final ContextMenu contextMenu = new ContextMenu();
				final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
	                // This copies the link text, meaning the rate as displayed, not the edit icon.
	                copiarMenuItem.setOnAction(event -> copiarTextoCeldaHL(getItem()));
	                contextMenu.getItems().add(copiarMenuItem);
	                copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(Hyperlink item, boolean empty) {
					super.updateItem(item, empty);
					if (item == null && empty) {
						setText(null);
						setGraphic(null);
					} else {
						PropuestaExcluidosProperty propuesta = getTableView().getItems().get(getIndex());
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						if (ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
						} else if (colTipoCambio != null && colTipoCambio.getText().toString().length() <= 0) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_LEFT;");
						} else {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
						}
						setGraphic(item);
						// The link itself is the graphic, so its text and edit icon render inside
						// the cell.
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Right-aligned rate link cell, set on colTipoCambio by colorCollumnsPropuestaRCE. Its copy
	 * item copies the rate as displayed.
	 */
	public static final Callback<TableColumn<PropuestaExcluidosProperty, Hyperlink>, TableCell<PropuestaExcluidosProperty, Hyperlink>>
	COLOR_CELESTE_CENTER_RIGHT_HYPERLINK = new Callback<TableColumn<PropuestaExcluidosProperty, Hyperlink>, TableCell<PropuestaExcluidosProperty, Hyperlink>>() {
		@Override
		public TableCell<PropuestaExcluidosProperty, Hyperlink> call(TableColumn<PropuestaExcluidosProperty, Hyperlink> param) {
			TableCell<PropuestaExcluidosProperty, Hyperlink> tableCell = new TableCell<PropuestaExcluidosProperty, Hyperlink>() {
				final ContextMenu contextMenu = new ContextMenu();
				final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
	                copiarMenuItem.setOnAction(event -> copiarTextoCeldaHL(getItem()));
	                contextMenu.getItems().add(copiarMenuItem);
	                copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(Hyperlink item, boolean empty) {
					super.updateItem(item, empty);
					if (item == null && empty) {
						setText(null);
						setGraphic(null);
					} else {
						PropuestaExcluidosProperty propuesta = getTableView().getItems().get(getIndex());
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						if (ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
						} else if (colTipoCambio != null && colTipoCambio.getText().toString().length() <= 0) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;");
						} else {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
						}
						setGraphic(item);
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Nothing is copied for a null cell, so the clipboard keeps its previous content.
	 */
	private static void copiarTextoCelda(String texto) {
		if (texto != null) {
			// Replaces the whole system clipboard content with one plain string.
			Clipboard clipboard = Clipboard.getSystemClipboard();
			ClipboardContent content = new ClipboardContent();
			content.putString(texto);
			clipboard.setContent(content);
		}
	}

	/**
	 * Copies only the link's text. For a rate cell that is the rounded value, and for an
	 * accounting-currency row it is an empty string.
	 */
	private static void copiarTextoCeldaHL(Hyperlink hp) {
		if (hp != null) {
			Clipboard clipboard = Clipboard.getSystemClipboard();
			ClipboardContent content = new ClipboardContent();
			content.putString(hp.getText());
			clipboard.setContent(content);
		}
	}

}
