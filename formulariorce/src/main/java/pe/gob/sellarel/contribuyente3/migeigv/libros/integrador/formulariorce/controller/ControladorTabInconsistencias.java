/*
 * Drives a JavaFX tab that lists the inconsistencies of the logged-in taxpayer's period in two
 * paged tables, one by amount and one by voucher, and lets the user filter, export and copy cell
 * text. iniciarInconsistencia reads the active phase into codFase, fills the combos, hooks the
 * date pickers and calls limpiar, which resets the form and runs both searches; later paths branch
 * on codFase. The voucher table is paged on the server: buscar builds the shared filtro, and page
 * or page-size changes reuse it through pageNext and mostrarRegistros. The amount table is fetched
 * whole into response and sliced locally by pageNextMonto. Server calls go through the two
 * facades, and the voucher search started by buscar runs in a background Task behind a loading
 * overlay.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconPorMontoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPorComproResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.InconsistenciaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteInconsistenciaComprobanteProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteInconsistenciaMontosProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Extends the form controller base; FXML injects the annotated controls, and they must be present
 * before initialize runs because it wires most of them.
 */
public class ControladorTabInconsistencias extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorTabInconsistencias.class);
	/**
	 * Shared dispatcher through which this controller registers itself and reaches the purchase
	 * option controller, whose muestraLoading and cierraLoading show and close the overlay around
	 * the voucher search.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	private InconsistenciaFacade inconsistenciaFacade;
	private GeneralFacade generalFacade;



	@FXML
	private TableView<ReporteInconsistenciaMontosProperty> tvMontos;
	@FXML
	private TableView<ReporteInconsistenciaComprobanteProperty> tvComprobante;

	@FXML
	private ComboBox<ComboItem> cboTipoDocumento;
	@FXML
	private ComboBox<ComboItem> cboMostrarPorMonto;

	@FXML
	private ComboBox<ComboItem> cboEstado;
	@FXML
	private ComboBox<ComboItem> cboMostrarPorComprobante;
	@FXML
	private CheckComboBox<ComboItem> cboTipoInconsistencia;
	@FXML
	private VBox vbCheckComboBox;
	@FXML
	private DatePicker dpkFechaInicio;
	@FXML
	private DatePicker dpkFechaFin;
	@FXML
	private TextField txtMontoDesde;
	@FXML
	private TextField txtMontoHasta;
	@FXML
	private TextField txtNroDocuProveedor;
	@FXML
	private TextField txtSerieComprobante;
	@FXML
	private TextField txtNroComprobante;
	@FXML
	private Button btnBuscar;

	@FXML
	private Button btnLimpiar;
	@FXML
	private Button btnReporte;
	@FXML
	private HBox hbMostrarPorMonto;
	@FXML
	private HBox hbMostrarPorComprobante;
	@FXML
	private MenuButton btnExportarPorMonto;
	@FXML
	private MenuButton btnExportarPorComprobante;
	@FXML
	private MenuItem menuItemTxt;
	@FXML
	private MenuItem menuItemCSV;
	@FXML
	private MenuItem menuItemTxtPorComprobante;
	@FXML
	private MenuItem menuItemCSVPorComprobante;
	@FXML
	private Label lblCantCP;
	@FXML
	private Label lblCantCP1;
	@FXML
	private Label lblRuc;
	@FXML
	private Label lblCp;
	@FXML
	private Pagination paginador;
	@FXML
	private Pagination paginador1;
	/**
	 * Full amount-inconsistency list from the last buscarInconsisPorMonto call; pageNextMonto
	 * slices it without another server request, and it stays null until a fetch has run.
	 */
	private List<ListaInconPorMontoResponse> response;

	@FXML
	private TableColumn<ReporteInconsistenciaMontosProperty, String> colNumTicket;
	@FXML
	private TableColumn<ReporteInconsistenciaMontosProperty, String> colFechTicket;
	@FXML
	private TableColumn<ReporteInconsistenciaMontosProperty, String> colNomArchivo;
	@FXML
	private TableColumn<ReporteInconsistenciaMontosProperty, String> colCodInconsis;
	@FXML
	private TableColumn<ReporteInconsistenciaMontosProperty, String> colDescripInconsis;
	@FXML
	private TableColumn<ReporteInconsistenciaMontosProperty, String> colValorInconsis;
	@FXML
	private TableColumn<ReporteInconsistenciaMontosProperty, String> colSemInconsis;

	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colArchCargado;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colNumOpera;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colCampoRegistro;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colFechaEmi;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colFechaPagoVcto;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colTipoCp;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colSerie;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colNumero;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colTipoDoc;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colNumDoc;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colNomApe;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colTipoMoneda;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colBIDG;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colIGVDG;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colBIDGNG;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colIGVDGNG;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colTotalCP;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colCodInconsistencia;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colDesInconsistencia;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colValorInconsistencia;
	@FXML
	private TableColumn<ReporteInconsistenciaComprobanteProperty, String> colSemaInconsistencia;



	/**
	 * Backing list of the amount table; fillTableMontos replaces this field with a new list on
	 * each fill, so limpiar's clear acts on whichever list was built last.
	 */
	private ObservableList<ReporteInconsistenciaMontosProperty> inconsistenciasMontos = FXCollections
			.observableArrayList();

	private ObservableList<ReporteInconsistenciaComprobanteProperty> inconsistenciasComprobante = FXCollections
			.observableArrayList();
	/**
	 * Page sizes of the two tables; 10 is only the starting value, since buscar, buscarMonto and
	 * the reload methods overwrite them with the number parsed from the matching Mostrar combo.
	 * The paginator arithmetic divides by these, so they must stay above zero.
	 */
	private int ROWS_PER_PAGE_MONTOS = 10;
	private int ROWS_PER_PAGE_INCONS_CP = 10;

	private static final int UNO = 1;
	/**
	 * Offset of the first row shown on the current amount page, as computed by pageNextMonto: page
	 * times page size, or 0 when the list is empty.
	 */
	int cantInicial = 0;
	/**
	 * Voucher search request shared by buscar, mostrarRegistros, pageNext and ticketCP. Only
	 * buscar builds it, through obtenerFiltrocp; the others just change page and page size, so
	 * they keep the criteria of the last accepted search rather than what the form shows now.
	 */
	private BusquedaRCERequest filtro;
	/**
	 * Active phase code, empty until iniciarInconsistencia reads it. Phases 1, 2, 5 and 6 map to
	 * origin 1 and phases 3 and 4 to origin 3 for the voucher search, while buscarMonto fetches
	 * only in phases 3 to 6.
	 */
	private String codFase = "";
	/**
	 * Ticket number of a process still running for the RUC, as returned by
	 * validarProcesoEnEjecucion; a non-empty value blocks buscar.
	 */
	private String ticketProceso = "";

	/**
	 * Only fetches the facade singletons; FXML controls are injected after the constructor
	 * returns, so all UI setup waits for initialize.
	 */
	public ControladorTabInconsistencias() {
		inconsistenciaFacade = InconsistenciaFacade.getInstance();
		generalFacade = GeneralFacade.getInstance();

	}

	/**
	 * Runs once after FXML injection. configureColumnsMontos must come before the checked-items
	 * listener below, because it replaces cboTipoInconsistencia with a new CheckComboBox; a
	 * listener added earlier would watch the discarded instance.
	 */
	@Override
	public void initialize(URL url, ResourceBundle rb) {
		// Registra este controlador en el dispatcher si aun no lo esta
		if (controllers.getControladorTabInconsistencias() == null)
			controllers.setControladorTabInconsistencias(this);
		// Combo cells come from Utilitario.createListCell with 50 as its argument, so the shown
		// list items are built there rather than by the default cell.
		cboTipoDocumento.setCellFactory(param -> Utilitario.createListCell(50));

		configureColumnsMontos();
		configureColumnsComprobante();
		// Cell factories are set after the value factories; each column then shows its text
		// through a copyable cell with its own context menu.
		CopiarTextoXMontos();
		CopiarTextoXComprobantes();


		// Both page-size combos get the same option list; buscar, buscarMonto and limpiar later
		// select index 1 of it, so the list needs at least two entries.
		Utilitario.poblarComboMostrar(cboMostrarPorMonto, Utilitario.listaMostrar());
		Utilitario.poblarComboMostrar(cboMostrarPorComprobante, Utilitario.listaMostrar());

		txtNroDocuProveedor.setPromptText("Sólo números o letras");
		txtSerieComprobante.setPromptText("serie");
		txtNroComprobante.setPromptText("Nro. de CP");

		// The button passes isBuscar true, so the form is validated and results start at page 0.
		btnBuscar.setOnAction(event -> {
			buscar(0, true);
		});

		// Keeps the combo title in step with the checks: with nothing checked it reads Seleccionar
		// again, otherwise it shows what obtenerInconsistenciaSeparadasPorDescripcion returns.
		cboTipoInconsistencia.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {

			@Override
			public void onChanged(Change<? extends ComboItem> c) {
				int cantSelec = cboTipoInconsistencia.getCheckModel().getCheckedItems().size();

				if (cantSelec == 0) {
					cboTipoInconsistencia.setTitle("Seleccionar");
				} else {
					String obs = obtenerInconsistenciaSeparadasPorDescripcion(",");
					cboTipoInconsistencia.setTitle(obs);

				}
			}
		});
		
		// Clearing also reruns both searches, because limpiar ends by calling buscar without
		// validation and then buscarMonto.
		btnLimpiar.setOnAction(event -> {
			limpiar();
		});
	

		// The report button asks for file type 0, while the export menus offer 0 and 1.
		btnReporte.setOnAction(event -> {
			Reporte(0);
		});

		// The amount menus call ticket and the voucher menus call ticketCP; the TXT items pass 0
		// and the CSV items pass 1 as the file type code.
		menuItemTxt.setOnAction(event -> ticket(0));
		menuItemCSV.setOnAction(event -> ticket(1));
		menuItemTxtPorComprobante.setOnAction(event -> ticketCP(0));
		menuItemCSVPorComprobante.setOnAction(event -> ticketCP(1));

		cboEstado.getSelectionModel().selectedItemProperty().addListener((options, oldValue, newValue) -> {
		});

		// Actualiza los contadores de caracteres de los campos
		txtNroDocuProveedor.setOnKeyReleased(event -> {
			// The label is refreshed from the text length on each key release; the series and
			// number fields share lblCp, so the field typed in last decides what it shows.
			Utilitario.contarLabelNroProveedor(lblRuc, txtNroDocuProveedor.getText().length());
		});
		txtSerieComprobante.setOnKeyReleased(event -> {
			Utilitario.contarLabelComprobante(lblCp, txtSerieComprobante.getText().length());
		});
		txtNroComprobante.setOnKeyReleased(event -> {
			Utilitario.contarLabelComprobante(lblCp, txtNroComprobante.getText().length());
		});

		// Each page change of the voucher paginator asks the server for that page through
		// pageNext. initPaginatorIncosCP also sets the current index, which fires this listener
		// again whenever the index actually changes.
		paginador1.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
			try {
				pageNext(newValue.intValue());
			} catch (Exception e1) {

				e1.printStackTrace();
			}

		});

		// Amount pages are served from the cached response by pageNextMonto, so paging this table
		// makes no server call.
		paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
			try {

				pageNextMonto(newValue.intValue());
			} catch (Exception e1) {

				e1.printStackTrace();
			}

		});

		// --------FUNCIONES LISTENERS----------
		Utilitario.validarDecimalesPositivoNegativoEspacioMil(txtMontoDesde, 12, 2);
		// Both amount fields get the same restriction with 12 and 2 as arguments; the same fields
		// are later parsed as BigDecimal after spaces are removed, so whatever this restriction
		// lets through must parse that way.
		Utilitario.validarDecimalesPositivoNegativoEspacioMil(txtMontoHasta, 12, 2);
		// The provider field is passed 11, the exact length validarBusquedaInconsistencias demands
		// for a non-empty provider document; series and number are passed 20.
		Utilitario.addTextLimiterEnteroMinusculas(txtNroDocuProveedor, 11, true);
		Utilitario.addTextLimiterEnteroMinusculas(txtSerieComprobante, 20, false);
		Utilitario.addTextLimiterEntero(txtNroComprobante, 20, true);
		// Both amount fields are tied to the %,.2f pattern, the same one the tables use to show
		// amounts.
		Utilitario.autoCompleteTextFieldParaFiltro(txtMontoDesde, "%,.2f");
		Utilitario.autoCompleteTextFieldParaFiltro(txtMontoHasta, "%,.2f");
	}

	// El titulo muestra solo la descripcion del primer tipo marcado
	private String obtenerInconsistenciaSeparadasPorDescripcion(String token) {
		// The loop stops after the first checked item, so the result is that item's description
		// alone; with no checks it would be empty, a case the listener handles before calling
		// here.
		StringBuilder stb = new StringBuilder();
		for (int i = 0; i < cboTipoInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
			if (i == 0) {
				stb.append(cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getDescripcion());
				break;
			}
			stb.append(token + cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getDescripcion());
		}

		return stb.toString();
	}

	/**
	 * Registered on cboMostrarPorComprobante by buscar: a new page size reloads the voucher table
	 * from page 0 through mostrarRegistros with the current filtro. Exceptions are only printed,
	 * so a failed reload leaves the old rows and paginator label in place, although the new page
	 * size is already stored.
	 */
	public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> {
		try {
			
			mostrarRegistros(0);
			
		} catch (Exception e) {

			e.printStackTrace();
		}
	};
	
	/**
	 * Registered on cboMostrarPorMonto by buscarMonto: a new page size fetches the amount list
	 * again and shows its first page.
	 */
	public final ChangeListener<ComboItem> ListenerCantidadMostrarMonto = (obs, oldVal, newVal) -> {
		try {
			mostrarRegistrosMonto(0);
		} catch (Exception e) {

			e.printStackTrace();
		}

	};

		/**
		 * Clicking an empty date picker fills it with the first day of the working period: the
		 * period string from Utilitario.obtenerPeriodo plus 01 is parsed as yyyyMMdd, so the
		 * period must be a six-digit year and month. A picker that already has a value is left
		 * alone. setOnMouseClicked replaces any earlier handler, so repeated calls to
		 * iniciarInconsistencia do not stack handlers.
		 */
		private void agregarListener() {
			dpkFechaInicio.setOnMouseClicked(event -> {

				if (dpkFechaInicio.getValue() == null) {
					dpkFechaInicio.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
				}
			});

			dpkFechaFin.setOnMouseClicked(event -> {

				if (dpkFechaFin.getValue() == null) {
					dpkFechaFin.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
				}
			});

		}

		/**
		 * @param page
		 */
		private void mostrarRegistros(int page) throws Exception {
			// Reloads one server page of the voucher table for the page size now selected, reusing
			// the criteria in filtro, which must already have been built by buscar. The origin
			// comes from the same phase mapping; a phase outside it gives an empty origin that is
			// still sent here, whereas buscar skips the request in that case.
			try {

				String codOrigen = Arrays.asList("1", "2", "5", "6").contains(codFase) ? "1"
						: Arrays.asList("3", "4").contains(codFase) ? "3" : "";

				filtro.setPage(page);
				String s =  "fecEmision";
				String ord =  "asc";

				// The page size is parsed from the selected combo value; a non-numeric value
				// throws NumberFormatException, which is logged and rethrown to the listener.
				ROWS_PER_PAGE_INCONS_CP = Integer
						.parseInt(cboMostrarPorComprobante.getSelectionModel().getSelectedItem().getValor());
				filtro.setPerPage(ROWS_PER_PAGE_INCONS_CP);

				// Sort column fecEmision and ascending order are fixed, the same in every voucher
				// search and export in this class.
				ListaInconsisPorComproResponse response = inconsistenciaFacade.buscarInconsisPorComprobante(filtro, codOrigen,
						"080400", s, ord);

				List<ReporteInconsistenciaComprobanteProperty> lista = dataInconPorCP(response);

				// The paginator uses the server's total count, not the size of lista, which may
				// hold one extra TOTAL row appended by dataInconPorCP.
				initPaginatorIncosCP(page, response.getPaginacion().getTotalRegistros());
				fillTableComprobante(lista);

			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				throw e;
			}
		}

		/**
		 * @param page
		 * @throws Exception
		 */
		private void mostrarRegistrosMonto(int page) throws Exception {
			// Fetches the whole amount list again and shows the requested page of it. filtro
			// receives the page and size but is not sent; the amount query takes only RUC, period
			// and book code.
			try {

				filtro.setPage(page);

				String numRuc = IntegradorDesktopApp.numRuc;
				String perPeriodoTributario = ConstantesFormulario.PERIODO;
				String codLibro = "080400";

				ROWS_PER_PAGE_MONTOS = Integer
						.parseInt(cboMostrarPorMonto.getSelectionModel().getSelectedItem().getValor());
				filtro.setPerPage(ROWS_PER_PAGE_MONTOS);

				// The result replaces response, so later page changes in pageNextMonto slice this
				// fresh list.
				response = inconsistenciaFacade.buscarInconsisPorMonto(numRuc,
						perPeriodoTributario, codLibro);

				List<ReporteInconsistenciaMontosProperty> lista = dataMontos(response);

				// Only the requested page of the list fills the table. Later page changes go
				// through pageNextMonto, which slices the list the same way.
				initPaginatorMontos(page, response.size());
				fillTableMontos(lista.stream().skip((long) page * ROWS_PER_PAGE_MONTOS)
						.limit(ROWS_PER_PAGE_MONTOS).collect(Collectors.toList()));

			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				throw e;
			}
		}

		/**
		 * Asks the server to export all amount inconsistencies of the period as a file and reports
		 * the returned ticket number; codTipoArchivo is 0 or 1 as wired in initialize. No form
		 * criteria are sent. Any failure is logged and printed, and no message is shown to the
		 * user.
		 */
		private void ticket(int codTipoArchivo) {
			try {
				Ticket ticket = inconsistenciaFacade.exportarPorMontos(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO,
						ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP, "080400", codTipoArchivo);
				// The dialog text is built with String.format, with the ticket number in place of
				// %s.
				Utilitario.mostrarMensajeAlerta(btnExportarPorComprobante.getScene(),
						"MENSAJE DE CONFIRMACIÓN", null,
						String.format("\ufffdSe ha generado un ticket para realizar la exportación. "
								+ "El número de ticket generado es %s, para verificar el estado del "
								+ "ticket puede consultarlo a través de la opción Estado de envío de ticket "
								+ "de la opción Consultas y Descargas.",ticket.getNumTicket()));
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				e.printStackTrace();
			}
		}

		/**
		 * Exports the voucher inconsistencies with the criteria in filtro, so the file matches the
		 * last accepted search and not edits made since; filtro also carries the page and page
		 * size last set.
		 */
		private void ticketCP(int codTipoArchivo) {
			try {

				String codLibro = "080400";
				Integer codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
				String s =  "fecEmision";
				String ord =  "asc";
				Ticket ticket = inconsistenciaFacade.exportarCP(filtro, codLibro, codOrigenEnvio,  codTipoArchivo, s , ord);
				Utilitario.mostrarMensajeAlerta(btnExportarPorComprobante.getScene(),
						"MENSAJE DE CONFIRMACIÓN", null,
						String.format("\ufffdSe ha generado un ticket para realizar la exportación. "
								+ "El número de ticket generado es %s, para verificar el estado del "
								+ "ticket puede consultarlo a través de la opción Estado de envío de ticket "
								+ "de la opción Consultas y Descargas.",ticket.getNumTicket()));
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				e.printStackTrace();
			}
		}

		/**
		 * Requests a report for the whole period and shows the ticket number. It sends a different
		 * book code from the searches and exports, plus the origin from the same phase mapping,
		 * which is empty for a phase outside 1 to 6.
		 */
		private void Reporte(int tipoArchivo) {
			try {

				String perPeriodoTributario = ConstantesFormulario.PERIODO;
				String codOrigen = Arrays.asList("1", "2", "5", "6").contains(codFase) ? "1"
						: Arrays.asList("3", "4").contains(codFase) ? "3" : "";
				String codLibro = "080000";
				int codOrigenEnvio =ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
				String numRuc = IntegradorDesktopApp.numRuc;

				Ticket ticket = inconsistenciaFacade.reporteIncon(numRuc, perPeriodoTributario, codLibro, codOrigen, tipoArchivo, codOrigenEnvio);
				// The inner String.format inserts the ticket number; the outer call receives that
				// finished text as its format.
				Utilitario.mostrarMensajeAlerta(btnLimpiar.getScene(),
						"MENSAJE DE CONFIRMACIÓN", null,
						String.format(String.format("\ufffdSe ha generado un ticket para realizar la exportación. "
								+ "El número de ticket generado es %s, para verificar el estado del "
								+ "ticket puede consultarlo a través de la opción Estado de envío de ticket "
								+ "de la opción Consultas y Descargas.",ticket.getNumTicket())));
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				e.printStackTrace();
			}
		}

		/**
		 * Starts the tab: the phase is read first because cargarCombos, buscar and buscarMonto
		 * branch on codFase, then the combos are filled, the date handlers set, and limpiar resets
		 * the form and runs both searches. If reading the phase throws, nothing after it runs and
		 * the exception is only printed, leaving codFase at its previous value.
		 */
		protected void iniciarInconsistencia() {
			try {
				String numRuc = IntegradorDesktopApp.numRuc;
				String perPeriodoTributario = ConstantesFormulario.PERIODO;
				codFase = generalFacade.obtenerFaseActiva(numRuc, perPeriodoTributario);
				cargarCombos();
				agregarListener();
				limpiar();


			} 
			catch (Exception e) {				
				e.printStackTrace();
			}
		}
	
	/**
	 * Joins the values of the checked inconsistency types with token; two checked items with
	 * values a and b and a comma give a,b, and nothing checked gives an empty string.
	 * obtenerObservacionesSeparadasPor builds the same string.
	 */
	private String obtenerInconsistenciasSeparadasPor(String token) {
		StringBuilder stb = new StringBuilder();
		for (int i = 0; i < cboTipoInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
			if (i == 0)
				stb.append(cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
			else
				stb.append(token + cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
		}

		return stb.toString();
	}

	private void configureColumnsMontos() {
		// Without a selection model rows cannot be selected; the copy menu in each cell works
		// without it.
		tvMontos.setSelectionModel(null);
		colNumTicket.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaMontosProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColNumTicket()));
		colFechTicket.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaMontosProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColFechTicket()));
		colNomArchivo.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaMontosProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColNomArchivo()));

		colCodInconsis.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaMontosProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColCodInconsis()));

		colDescripInconsis.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaMontosProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColDescripInconsis()));
		// Amounts arrive as strings and are shown with %,.2f: 1234.5 becomes 1,234.50 where the
		// default locale groups with commas. An empty string shows blank; a non-numeric string
		// throws NumberFormatException inside the cell value factory.
		colValorInconsis.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaMontosProperty, String> cellData) -> new SimpleObjectProperty(
						!cellData.getValue().getColValorInconsis().isEmpty() ?
							String.format("%,.2f", new Double(cellData.getValue().getColValorInconsis())) : ""));
		colSemInconsis.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaMontosProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColSemInconsis()));

		// Replaces the injected combo with a fresh CheckComboBox added to vbCheckComboBox, sized
		// from the box's maximum width and height. Everything later in the class uses this
		// instance, so it must exist before cargarCombos fills it and before initialize adds the
		// checked-items listener.
		cboTipoInconsistencia = new CheckComboBox<>();
		cboTipoInconsistencia.setMaxWidth(vbCheckComboBox.getMaxWidth());
		cboTipoInconsistencia.setMaxHeight(vbCheckComboBox.getMaxHeight());

		cboTipoInconsistencia.setTitle("Seleccionar");
		vbCheckComboBox.getChildren().add(cboTipoInconsistencia);

	}

	private void configureColumnsComprobante() {
		// Same pattern as the amount table: no row selection, text columns read straight from the
		// property bean, and the five amount columns plus the inconsistency value formatted with
		// %,.2f.
		tvComprobante.setSelectionModel(null);
		colArchCargado.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColArchCargado()));
		colNumOpera.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColNumOpera()));
		colCampoRegistro.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColCampoRegis()));
		colFechaEmi.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColFechaEmi()));
		colFechaPagoVcto.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColFechaPagoVcto()));
		colTipoCp.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColTipoCp()));
		colSerie.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColSerie()));
		colNumero.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColNumero()));
		colTipoDoc.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColTipoDoc()));
		colNumDoc.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColNumDoc()));
		colNomApe.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColNomApe()));
		colTipoMoneda.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColTipoMoneda()));
		// On the TOTAL row added by dataInconPorCP these columns hold the totals the server
		// returned, so they go through the same formatting as ordinary rows.
		colBIDG.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
							!cellData.getValue().getColBIDG().isEmpty() ?
								String.format("%,.2f", new Double(cellData.getValue().getColBIDG())) : ""));
		colIGVDG.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						!cellData.getValue().getColIGVDG().isEmpty() ?
							String.format("%,.2f", new Double(cellData.getValue().getColIGVDG())) : ""));
		colBIDGNG.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						!cellData.getValue().getColBIDGNG().isEmpty() ?
							String.format("%,.2f", new Double(cellData.getValue().getColBIDGNG())) : ""));
		colIGVDGNG.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						!cellData.getValue().getColIGVDGNG().isEmpty() ?
							String.format("%,.2f", new Double(cellData.getValue().getColIGVDGNG())) : ""));
		colTotalCP.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						!cellData.getValue().getColTotalCP().isEmpty() ?
							String.format("%,.2f", new Double(cellData.getValue().getColTotalCP())) : ""));
		colCodInconsistencia.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColCodInconsistencia()));
		colDesInconsistencia.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColDesInconsistencia()));
		colValorInconsistencia.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						!cellData.getValue().getColValorInconsistencia().isEmpty() ?
							String.format("%,.2f", new Double(cellData.getValue().getColValorInconsistencia())) : ""));
		colSemaInconsistencia.setCellValueFactory(
				(TableColumn.CellDataFeatures<ReporteInconsistenciaComprobanteProperty, String> cellData) -> new SimpleObjectProperty(
						cellData.getValue().getColSemaInconsistencia()));

	}

	/**
	 * Loads the amount table from scratch. The page-size listener is removed before selecting
	 * index 1 and added back after, so this programmatic selection does not trigger
	 * mostrarRegistrosMonto, and removing first keeps a single registration however often this
	 * runs.
	 */
	private void buscarMonto() {

		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			String codLibro = "080400";
			
			cboMostrarPorMonto.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrarMonto);
			cboMostrarPorMonto.getSelectionModel().select(1);
			ROWS_PER_PAGE_MONTOS = Integer
					.parseInt(cboMostrarPorMonto.getSelectionModel().getSelectedItem().getValor());
			cboMostrarPorMonto.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrarMonto);
			// Amount inconsistencies are fetched only in phases 3, 4, 5 and 6; any other phase
			// resets the table and paginator to zero rows. With 25 rows and 10 per page the
			// paginator gets 3 pages and the table the first 10 rows.
			if (Arrays.asList("3", "4", "5", "6").contains(codFase)) {
				response = inconsistenciaFacade.buscarInconsisPorMonto(numRuc,
						perPeriodoTributario, codLibro);

				List<ReporteInconsistenciaMontosProperty> lista = dataMontos(response);

				initPaginatorMontos(0, response.size());
				fillTableMontos(lista.stream().limit(ROWS_PER_PAGE_MONTOS).collect(Collectors.toList()));
			} else {
				List<ReporteInconsistenciaMontosProperty> lista = new ArrayList<ReporteInconsistenciaMontosProperty>();
				initPaginatorMontos(0, 0);
				fillTableMontos(lista);
			}

		} catch (Exception e) {
			LOGGER.error("Metodo: buscarMonto " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Entry point of the voucher search, from the Buscar button with isBuscar true and from
	 * limpiar with false. A running process reported for the user's RUC blocks the search and
	 * shows its ticket number instead.
	 */
	private void buscar(Integer page, boolean isBuscar) {
		LOGGER.info("Inicia carga del Tab Inconsistencias..... ");
		ticketProceso = inconsistenciaFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
		if(!ticketProceso.equals("")) {
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
					"El n\u00famero de ticket {numeroTicket} se encuentra en ejecuci\u00f3n, para verificar el estado del ticket puede consultarlo a trav\u00e9s de la opci\u00f3n Estado de env\u00edo de ticket RCE"
							.replace("{numeroTicket}", ticketProceso));
		}else {
			// The form is read and the controls are prepared on the FX thread. The server request
			// runs in a Task, so the loading overlay stays until it ends, and the results are
			// written back through Platform.runLater.
						try {


							// Validation runs only for a user search; limpiar skips it because the
							// cleared form would fail the at-least-one-criterion rule.
							if(isBuscar){
								if (!validarBusquedaInconsistencias()) {
									return;
								}


							}

							// Same remove, select index 1, add back sequence as in buscarMonto:
							// resetting the size without the listener stops mostrarRegistros from
							// reloading with the previous filtro, and the new size is read before
							// obtenerFiltrocp copies it into the request.
							cboMostrarPorComprobante.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrar);
							cboMostrarPorComprobante.getSelectionModel().select(1);
							ROWS_PER_PAGE_INCONS_CP = Integer
									.parseInt(cboMostrarPorComprobante.getSelectionModel().getSelectedItem().getValor());

							cboMostrarPorComprobante.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrar);		
							String codOrigen = Arrays.asList("1", "2", "5", "6").contains(codFase) ? "1"
									: Arrays.asList("3", "4").contains(codFase) ? "3" : "";							

							// filtro is rebuilt from the form here, after validation, so every
							// later paging, page-size reload and export works from these criteria.
							filtro = obtenerFiltrocp(page);
							String s = "fecEmision";
							String ord = "asc";
							// An empty origin, from a phase outside 1 to 6, leaves the table empty
							// without a server call. Otherwise the table is emptied first so stale
							// rows do not show while the Task runs.
							if (!codOrigen.isEmpty()) {
								initPaginatorIncosCP(page, 0);
								fillTableComprobante(new ArrayList<ReporteInconsistenciaComprobanteProperty>());
								controllers.getControladorOpcionCompra().muestraLoading(new Task<Void>() {

									@Override
									protected Void call() throws Exception {
										// Runs off the FX thread, and controls are only touched
										// inside Platform.runLater. Errors are caught here, so the
										// Task still ends in succeeded and the overlay closes even
										// when the request fails, leaving the emptied table.
										try {

											ListaInconsisPorComproResponse response = inconsistenciaFacade
													.buscarInconsisPorComprobante(filtro, codOrigen,
															"080400", s, ord);

											List<ReporteInconsistenciaComprobanteProperty> lista = dataInconPorCP(response);

											// response and lista are effectively final locals
											// captured by the runnable, so the FX update uses
											// exactly what this request returned.
											Platform.runLater(() -> {
												initPaginatorIncosCP(page, response.getPaginacion().getTotalRegistros());
												fillTableComprobante(lista);
											});
										} catch (Exception e) {
											LOGGER.error(e.getMessage());
											e.printStackTrace();
										}
										return null;
									}

									@Override
									protected void succeeded() {
										controllers.getControladorOpcionCompra().cierraLoading();
									};
								});

							} else {
								initPaginatorIncosCP(page, 0);
								fillTableComprobante(new ArrayList<ReporteInconsistenciaComprobanteProperty>());
							}
						} catch (Exception e) {
							LOGGER.info("CUSTOM ERROR 1: "+e);
							LOGGER.error(e.getMessage());
							e.printStackTrace();
						}
		}

	}

	/**
	 * Checks the form in a fixed order and stops at the first broken rule, showing an alert and
	 * usually focusing the offending control; it returns true only when every rule passes.
	 * Exceptions, such as an amount BigDecimal cannot parse, are printed and rethrown to buscar.
	 */
	private boolean validarBusquedaInconsistencias() throws Exception {
		try {
			
			String mtoIni = txtMontoDesde.getText();
			String mtoFin = txtMontoHasta.getText();

			Date fechaIni = Utilitario.obtenerDate(dpkFechaInicio);
			Date fechaFina = Utilitario.obtenerDate(dpkFechaFin);

			String inconsistencias = obtenerObservacionesSeparadasPor(",");
			// Needs a selected document type; with no selection getSelectedItem returns null and
			// this line throws.
			String tipoDocumento = cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
			String nroDocProveedor = txtNroDocuProveedor.getText();

			String serie = txtSerieComprobante.getText();
			String nroCP = txtNroComprobante.getText();


			//Regla para validar Monto Desde
			if (mtoIni.isEmpty() && !mtoFin.isEmpty()) {

				// With only Hasta filled, Desde is required; only this branch also re-enables
				// btnBuscar.
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
						"Dato obligatorio");
				txtMontoDesde.requestFocus();
				btnBuscar.setDisable(false);
				return false;
			}

			//Regla para validar Monto Hasta
			else if (!mtoIni.isEmpty() && mtoFin.isEmpty()) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
						"Dato obligatorio");
				txtMontoHasta.requestFocus();
				return false;
			}

			//Regla para validar Monto Total Desde y Hasta
			else if (!mtoIni.isEmpty() && !mtoFin.isEmpty()) {
				
				// Spaces are removed before parsing. Hasta below Desde is rejected and equal
				// bounds pass: 100 and 100 is accepted, Desde 100 with Hasta 99.99 is not.
				BigDecimal desde = new BigDecimal(txtMontoDesde.getText().replace(" ", ""));
				BigDecimal hasta = new BigDecimal(txtMontoHasta.getText().replace(" ", ""));

				if (hasta.compareTo(desde) == -1) {
					Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
							"El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"");
					txtMontoHasta.requestFocus();
					return false;
				} 

			}
			
			// Regla de criterios de busqueda y fechas
			if (fechaIni == null && fechaFina == null && Utilitario.isNullorEmptyString(mtoIni)
					&& Utilitario.isNullorEmptyString(mtoFin) && Utilitario.isNullorEmptyString(tipoDocumento)
					&& Utilitario.isNullorEmptyString(nroDocProveedor) && Utilitario.isNullorEmptyString(serie)
					&& Utilitario.isNullorEmptyString(nroCP) && Utilitario.isNullorEmptyString(inconsistencias)) {
				// Every criterion empty, dates included, is rejected; a single filled field, even
				// just one checked inconsistency type, is enough.
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
						"Debe ingresar por lo menos un criterio de búsqueda");
				return false;
			}else if (fechaIni != null && fechaFina == null) {
				// One date without the other is rejected, focusing the empty picker.
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
				dpkFechaFin.requestFocus();
				return false;
			} else if (fechaIni == null && fechaFina != null) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
				dpkFechaInicio.requestFocus();
				return false;
			} else 
				if (fechaIni != null && fechaFina != null) {
				// Equal dates pass, because only a start after the end is rejected.
				if (fechaIni.after(fechaFina)) {
					Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
							"La Fecha de Emisión Hasta debe ser mayor o igual a la Fecha de Emisión Desde");
					return false;
				} else {
					// The span is counted on the picker LocalDate values, while the order check
					// used the converted Date values. A span of 366 days passes and 367 fails.
					long diff = ChronoUnit.DAYS.between(dpkFechaInicio.getValue(), dpkFechaFin.getValue());
					if (diff > 366) {
						Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
								"El rango de Fechas de Emisión debe ser de un máximo de 12 meses");
						return false;
					}
				}
			}
			
			// The provider document is optional; when given it must be exactly 11 characters and
			// pass Utilitario.esDocumentoValido. Ten characters fail the length check before
			// validity is tested.
			if(txtNroDocuProveedor.getText().isEmpty()) {
				return true;
			}

			// Regla Validar Ruc del proveedor.
			else if (txtNroDocuProveedor.getText().length() != 11) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
						"Dato inválido");
				txtNroDocuProveedor.requestFocus();
				return false;
			}else if (!Utilitario.esDocumentoValido(txtNroDocuProveedor.getText())) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
						"Dato inválido");
				txtNroDocuProveedor.requestFocus();
				return false;
			}
			
			return true;

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

		/**
		 * @param paginaActual
		 * @param totalFilas
		 */
		private void initPaginatorMontos(int paginaActual, int totalFilas) {

			// Works out the Mostrando label and page count for the amount table. With 10 rows per
			// page, 25 rows and page index 2: inicio 21, acumulado 30, fin 25 and 3 pages, so the
			// label reads del 21 al 25 de un total de 25. With 0 rows inicio and fin are both 0
			// and the paginator is hidden.
			int filas = totalFilas;
			int inicio = totalFilas == 0 ? totalFilas : (paginaActual * ROWS_PER_PAGE_MONTOS) + 1;
			int acumulado = (paginaActual + 1) * ROWS_PER_PAGE_MONTOS;
			int fin = acumulado <= totalFilas ? acumulado : totalFilas;
			int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGE_MONTOS));

			paginador.setPageCount(totalPage);
			// Setting the index fires the paginator listener when the value changes, which runs
			// pageNextMonto; that call comes back here with the same page, so the index no longer
			// changes and the chain stops.
			paginador.setCurrentPageIndex(paginaActual);

			lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
			// The export button ends up enabled in both branches; only the paginator's visibility
			// depends on having rows.
			if (filas > 0) {
				btnExportarPorMonto.setDisable(false);
				paginador.setVisible(true);
			}
			else {
				btnExportarPorMonto.setDisable(false);
				paginador.setVisible(false);
			}

		}

		/**
		 * Fetches one server page of the voucher table for the current filtro, driven by the
		 * paginator listener. Unlike mostrarRegistros it keeps the page size already stored in
		 * filtro.
		 */
		private void pageNext(int page) throws Exception {
			try {
				
				
				// Only the page changes; criteria and page size stay those of the last buscar or
				// page-size reload.
				filtro.setPage(page);
				
				String numRuc = IntegradorDesktopApp.numRuc;
				String perPeriodoTributario = ConstantesFormulario.PERIODO;
				// The phase is read again on every page change and mapped to the origin the same
				// way as in buscar and mostrarRegistros.
				String codFase = generalFacade.obtenerFaseActiva(numRuc, perPeriodoTributario);
				String codOrigen = Arrays.asList("1", "2", "5", "6").contains(codFase) ? "1"
						: Arrays.asList("3", "4").contains(codFase) ? "3" : "";
				String codLibro = "080400";
				String s =  "fecEmision";
				String ord =  "asc";
				
				ListaInconsisPorComproResponse response = inconsistenciaFacade.buscarInconsisPorComprobante(filtro, codOrigen,
						codLibro, s, ord);

				List<ReporteInconsistenciaComprobanteProperty> lista = dataInconPorCP(response);

				initPaginatorIncosCP(page, response.getPaginacion().getTotalRegistros());
				fillTableComprobante(lista);
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				throw e;
			}

		}

		/**
		 * Slices the cached response for the given page without a server call: 25 rows, 10 per
		 * page and page 2 skip 20 and show the last 5. The whole list is converted again on each
		 * page change.
		 */
		private void pageNextMonto(int page) throws Exception {
			try {
				List<ReporteInconsistenciaMontosProperty> lista = dataMontos(response);

				cantInicial = (lista.size() == 0) ? 0 : page * ROWS_PER_PAGE_MONTOS;
				List<ReporteInconsistenciaMontosProperty> listaFiltrada = lista.stream().skip(cantInicial)
						.limit(ROWS_PER_PAGE_MONTOS).collect(Collectors.toList());

				initPaginatorMontos(page, lista.size());
				fillTableMontos(listaFiltrada);
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				throw e;
			}

		}

		/**
		 * @param paginaActual
		 * @param totalFilas
		 */
		private void initPaginatorIncosCP(int paginaActual, int totalFilas) {

			// Same arithmetic as initPaginatorMontos with the voucher page size, fed with the
			// server's total count. With 10 per page, 7 records and page 0: inicio 1, acumulado
			// 10, fin 7, 1 page.
			int filas = totalFilas;
			int inicio = totalFilas == 0 ? totalFilas : (paginaActual * ROWS_PER_PAGE_INCONS_CP) + 1;
			int acumulado = (paginaActual + 1) * ROWS_PER_PAGE_INCONS_CP;
			int fin = acumulado <= totalFilas ? acumulado : totalFilas;
			int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGE_INCONS_CP));

			paginador1.setPageCount(totalPage);
			// Changing the index here fires the paginator1 listener and so pageNext, which calls
			// back with the same page and stops.
			paginador1.setCurrentPageIndex(paginaActual);

			lblCantCP1.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
			if (filas > 0) {
				btnExportarPorComprobante.setDisable(false);
				paginador1.setVisible(true);
			} else {
				btnExportarPorComprobante.setDisable(false);
				paginador1.setVisible(false);
			}
		}

		/**
		 * Puts a new observable list holding lista into the amount table. The table is first
		 * pointed at a throwaway empty list, so the clear call empties only that list and never
		 * the rows just copied into inconsistenciasMontos.
		 */
		private void fillTableMontos(List<ReporteInconsistenciaMontosProperty> lista) {
			tvMontos.setItems(FXCollections.observableArrayList(new ArrayList<ReporteInconsistenciaMontosProperty>()));
			inconsistenciasMontos = FXCollections.observableArrayList();
			inconsistenciasMontos.addAll(lista);
			tvMontos.getItems().clear();
			tvMontos.setItems(inconsistenciasMontos);
			tvMontos.refresh();
		}

		/**
		 * Same replacement sequence for the voucher table, including any TOTAL row in lista.
		 */
		private void fillTableComprobante(List<ReporteInconsistenciaComprobanteProperty> lista) {
			tvComprobante.setItems(
					FXCollections.observableArrayList(new ArrayList<ReporteInconsistenciaComprobanteProperty>()));
			inconsistenciasComprobante = FXCollections.observableArrayList();
			inconsistenciasComprobante.addAll(lista);
			tvComprobante.getItems().clear();
			tvComprobante.setItems(inconsistenciasComprobante);
			tvComprobante.refresh();
		}

		/**
		 * Every combo is emptied first, so a phase without mapping ends with empty combos. Phases
		 * 1 and 2 and phases 3 and 4 load the same three lists; codResumen and codOrigen only
		 * decide whether loading happens. Phases 5 and 6, or an empty phase, return early.
		 */
		private void cargarCombos() {
			try {
				String codResumen = "";
				String codOrigen = "";

				List<ComboItem> listaEmpty = new ArrayList<>();
				Utilitario.poblarCombo(cboTipoDocumento, listaEmpty, true);
				Utilitario.poblarCheckComboBox(cboTipoInconsistencia, listaEmpty);
				Utilitario.poblarCombo(cboEstado, listaEmpty, true);

				if (Arrays.asList("1", "2").contains(codFase)) {

					codResumen = "1";
					codOrigen = "1";

				} else if (Arrays.asList("3", "4").contains(codFase)) {

					codResumen = "2";
					codOrigen = "3";
				}

				if (codResumen.isEmpty() || codOrigen.isEmpty())
					return;

				Utilitario.poblarCombo(cboTipoDocumento, Utilitario.listaTipoDocumentoParaInconsistencias(), true);
				Utilitario.poblarCheckComboBox(cboTipoInconsistencia, Utilitario.listaInconsistenciaParaInconsistencias());
				Utilitario.poblarCombo(cboEstado, Utilitario.listaEstado(), true);

			} catch (Exception e) {

				LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
			}
		}

		/**
		 * Resets every filter to its empty state, empties both tables and paginators, then runs
		 * buscar without validation and buscarMonto, so the tables show the data for the phase
		 * with no criteria applied.
		 */
		private void limpiar() {

			txtMontoDesde.clear();
			txtMontoHasta.clear();

			dpkFechaInicio.getEditor().clear();
			dpkFechaInicio.setValue(null);
			dpkFechaFin.getEditor().clear();
			dpkFechaFin.setValue(null);
			txtNroDocuProveedor.clear();
			txtSerieComprobante.clear();
			txtNroComprobante.clear();

			cboTipoDocumento.getSelectionModel().selectFirst();
			cboEstado.getSelectionModel().selectFirst();
			// If the page-size listeners are already registered from an earlier search, these
			// selections fire them whenever the index actually changes, reloading with the
			// previous filtro before buscar rebuilds it.
			cboMostrarPorMonto.getSelectionModel().select(1);
			cboMostrarPorComprobante.getSelectionModel().select(1);

			cboTipoInconsistencia.getCheckModel().clearChecks();

			tvComprobante.setItems(FXCollections.observableArrayList(new ArrayList<ReporteInconsistenciaComprobanteProperty>()));
			tvMontos.setItems(FXCollections.observableArrayList(new ArrayList<ReporteInconsistenciaMontosProperty>()));
			Utilitario.contarLabelNroProveedor(lblRuc, txtNroDocuProveedor.getText().length());

			Utilitario.contarLabelComprobante(lblCp, txtSerieComprobante.getText().length());

			Utilitario.contarLabelComprobante(lblCp, txtNroComprobante.getText().length());

			// These clears act on the lists built by the last fill, which are no longer shown
			// after the setItems calls above.
			inconsistenciasComprobante.clear();
			inconsistenciasMontos.clear();
			initPaginatorMontos(0, 0);
			initPaginatorIncosCP(0, 0);

			// buscar runs first, so filtro exists before any later paging or export.
			buscar(0,false);
			buscarMonto();
		}

		// Monto Data
		private List<ReporteInconsistenciaMontosProperty> dataMontos(List<ListaInconPorMontoResponse> response)
				throws Exception {

			// Converts each amount response item into a table row, keeping the server order. The
			// inconsistency amount is turned into a string with toString, so an item without an
			// amount throws and the exception is rethrown to the caller.
			try {
				List<ReporteInconsistenciaMontosProperty> lista = new ArrayList<>();

				for (ListaInconPorMontoResponse item : response) {
					String numTicket = item.getNumTicket();
					String fecEnvioTicket = item.getFecEnvioTicket();
					String nomArchivo = item.getNomArchivo();
					String codInconsis = item.getCodInconsistencia();
					String desInconsis = item.getDesInconsistencia();
					String mtoValInconsis = item.getMtoValInconsistencia().toString();
					String codClase = item.getCodClase();
					ControllerFactory.getControladorSeleccion();
					// Only when the static SERVIDOR flag is set is the class code shown as a word:
					// 1 becomes Rojo and any other value Ambar; otherwise the raw code is shown.
					if(ControladorSeleccionEntorno.SERVIDOR) { // SOLO SERVIDOR
						codClase = item.getCodClase().equals("1") ? "Rojo" : "Ambar";
					}
					lista.add(
							new ReporteInconsistenciaMontosProperty(numTicket, fecEnvioTicket, nomArchivo, codInconsis,
									desInconsis, mtoValInconsis, codClase));
				}
				return lista;
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				throw e;
			}
		}

		// Incons por CP Data
		private List<ReporteInconsistenciaComprobanteProperty> dataInconPorCP(ListaInconsisPorComproResponse response)
				throws Exception {

			// Converts one server page of voucher inconsistencies to rows. Null numbers and dates
			// become empty strings, which the amount columns show as blank, and dates are written
			// as dd/MM/yyyy.
			try {
				List<ReporteInconsistenciaComprobanteProperty> lista = new ArrayList<>();
				List<ListaInconsisPorComproResponse.PeriodoInconsistencia> periodoInconsistencia = response.getRegistros();
				ListaInconsisPorComproResponse.Totales periodoInconsistenciaTotales = response.getTotal();

				for (ListaInconsisPorComproResponse.PeriodoInconsistencia item : periodoInconsistencia) {
					String nomArchivo = item.getNomArchivo();
					String colNumOpera = item.getNumOperacion() == null ? "" : item.getNumOperacion().toString();
					String numRegistro = item.getNumRegistro() == null ? "" : item.getNumRegistro().toString();
					String fecEmsion = item.getFecEmision() == null ? ""
							: Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
					String fecVencPag = item.getFecPagoOVcto() == null ? ""
							: Utilitario.convertLocalDateToString(item.getFecPagoOVcto(), "dd/MM/yyyy");
					String codTipoCDP = item.getCodTipoCDP();
					String numSerieCDP = item.getNumSerieCDP();
					String numCDP = item.getNumCDP();
					String codTipoDocIdentidad = item.getCodTipoDocIdentidadClienteProveedor();
					String rucClienteProveedor = item.getNumDocIdentidadClienteProveedor();
					String nomRazonSocialCliente = item.getNomRazonSocialClienteProveedor();
					String codMoneda = item.getCodMoneda();
					String mtoBIDG = item.getMtoBIGravadaDG() == null ? "" : item.getMtoBIGravadaDG().toString();
					String mtoIGVDG = item.getMtoIGVDG() == null ? "" : item.getMtoIGVDG().toString();
					String mtoBIDGNG = item.getMtoBIGravadaDGNG() == null ? "" : item.getMtoBIGravadaDGNG().toString();
					String mtoIGVDGNG = item.getMtoIGVDGNG() == null ? "" : item.getMtoIGVDGNG().toString();
					String mtoTotalCP = item.getMtoTotalCP() == null ? "" : item.getMtoTotalCP().toString();
					String codInconsistencia = item.getCodInconsistencia();
					String desInconsistencia = item.getDesInconsistencia();
					String mtoValInconsistencia = item.getValInconsistencia() == null ? ""
							: item.getValInconsistencia().toString();
					String semaforoInconsistencia = item.getSemaforoInconsistencia();
					ControllerFactory.getControladorSeleccion();
					// Same Rojo and Ambar mapping as dataMontos, applied to the semaforo value.
					if(ControladorSeleccionEntorno.SERVIDOR) { // SOLO SERVIDOR
						semaforoInconsistencia = item.getSemaforoInconsistencia().equals("1") ? "Rojo" : "Ambar";
					}
					

					lista.add(new ReporteInconsistenciaComprobanteProperty(nomArchivo, colNumOpera, numRegistro,
							fecEmsion, fecVencPag, codTipoCDP, numSerieCDP, numCDP, codTipoDocIdentidad,
							rucClienteProveedor, nomRazonSocialCliente, codMoneda, mtoBIDG, mtoIGVDG, mtoBIDGNG,
							mtoIGVDGNG, mtoTotalCP, codInconsistencia, desInconsistencia, mtoValInconsistencia,
							semaforoInconsistencia));
				}
				
				// A non-empty page gets one extra row with TOTAL in the currency column and the
				// server's totals in the amount columns; the text columns stay null. A page of 10
				// therefore shows 11 rows, while the paginator label counts only the records. An
				// empty page adds no total row.
				if (!lista.isEmpty()) {

					BigDecimal mtoBIDGTotal = periodoInconsistenciaTotales.getMtoBIGravadaDG();
					BigDecimal mtoIGVDGTotal = periodoInconsistenciaTotales.getMtoIGVDG();
					BigDecimal mtoBIDGNGTotal = periodoInconsistenciaTotales.getMtoBIGravadaDGNG();
					BigDecimal mtoIGVDGNGTotal = periodoInconsistenciaTotales.getMtoIGVDGNG();
					BigDecimal mtoTotalCP = periodoInconsistenciaTotales.getMtoTotalCp();
					BigDecimal mtoValInconsistenciaTotal = periodoInconsistenciaTotales.getMtoValInconsistencia();

					lista.add(new ReporteInconsistenciaComprobanteProperty(null, null, null, null,
							null, null, null, null, null,
							null, null, "TOTAL", mtoBIDGTotal.toString(),
							mtoIGVDGTotal.toString(), mtoBIDGNGTotal.toString(), mtoIGVDGNGTotal.toString(),  
							mtoTotalCP.toString(), null, null, mtoValInconsistenciaTotal.toString(), null));
				}
				
				return lista;
			} catch (Exception e) {
				LOGGER.info("CUSTOM ERROR 2: "+e);
				LOGGER.error(e.getMessage());
				throw e;
			}

		}

		/**
		 * Used by validation and by obtenerFiltrocp, so the codes sent as codInconsistencia are
		 * the checked values joined with the given token.
		 */
		private String obtenerObservacionesSeparadasPor(String token) {
			StringBuilder stb = new StringBuilder();
			for (int i = 0; i < cboTipoInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
				if (i == 0)
					stb.append(cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
				else
					stb.append(token + cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
			}

			return stb.toString();
		}

		// COPIAR TEXTO POR CELDA
		public void CopiarTextoXMontos() {
			// Descriptions are left-aligned, the value right-aligned and the other amount-table
			// columns centered.
			colNumTicket.setCellFactory(COPIAR_TEXTO_XMONTOS);
			colFechTicket.setCellFactory(COPIAR_TEXTO_XMONTOS);
			colNomArchivo.setCellFactory(COPIAR_TEXTO_XMONTOS);
			colCodInconsis.setCellFactory(COPIAR_TEXTO_XMONTOS);
			colDescripInconsis.setCellFactory(COPIAR_TEXTO_XMONTOS_LEFT);
			colValorInconsis.setCellFactory(COPIAR_TEXTO_XMONTOS_RIGHT);
			colSemInconsis.setCellFactory(COPIAR_TEXTO_XMONTOS);
		}

		/**
		 * Names use left alignment, the amount columns and the inconsistency value right
		 * alignment; the rest use COPIAR_TEXTO_COMPROBANTES, which is also left-aligned.
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public void CopiarTextoXComprobantes() {
			colArchCargado.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
			colNumOpera.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
			colCampoRegistro.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
			colFechaEmi.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
			colFechaPagoVcto.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
			colTipoCp.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
			colSerie.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
			colNumero.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
			colTipoDoc.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
			colNumDoc.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
			colNomApe.setCellFactory(COPIAR_TEXTO_COMPROBANTES_LEFT);
			colTipoMoneda.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
			colBIDG.setCellFactory(COPIAR_TEXTO_COMPROBANTES_RIGHT);
			colIGVDG.setCellFactory(COPIAR_TEXTO_COMPROBANTES_RIGHT);
			colBIDGNG.setCellFactory(COPIAR_TEXTO_COMPROBANTES_RIGHT);
			colIGVDGNG.setCellFactory(COPIAR_TEXTO_COMPROBANTES_RIGHT);
			colTotalCP.setCellFactory(COPIAR_TEXTO_COMPROBANTES_RIGHT);
			colCodInconsistencia.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
			colDesInconsistencia.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
			colValorInconsistencia.setCellFactory(COPIAR_TEXTO_COMPROBANTES_RIGHT);
			colSemaInconsistencia.setCellFactory(COPIAR_TEXTO_COMPROBANTES);
		}
	 
		/**
		 * Each call makes a new cell with its own context menu whose Copiar item copies the cell's
		 * current item. The updateItem condition holds for filled cells and for empty ones whose
		 * item is null, so empty rows also get the white bordered style, no text and no menu.
		 */
		public static final Callback<TableColumn<ReporteInconsistenciaMontosProperty, String>, TableCell<ReporteInconsistenciaMontosProperty, String>> COPIAR_TEXTO_XMONTOS = 
				new Callback<TableColumn<ReporteInconsistenciaMontosProperty, String>, TableCell<ReporteInconsistenciaMontosProperty, String>>() {
			public TableCell<ReporteInconsistenciaMontosProperty, String> call(TableColumn<ReporteInconsistenciaMontosProperty, String> param) {
				TableCell<ReporteInconsistenciaMontosProperty, String> tableCell = new TableCell<ReporteInconsistenciaMontosProperty, String>() {
					
					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");

					 {
						copiarMenuItem.setOnAction(event -> {
							copiarTextoCelda(getItem());
						});
						contextMenu.getItems().add(copiarMenuItem);
						copiarMenuItem.setStyle("-fx-text-fill: black");
					}

					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						if (!empty || item == null) {
							setText(item);
							
							setStyle("-fx-font-family: system; " +
					                 "-fx-text-fill: black; " +
					                 "-fx-border-color: #ccc; " +
					                 "-fx-background-color: WHITE; " +
					                 "-fx-alignment: center;");
							setContextMenu(empty ? null : contextMenu);
						}
					}
				};

				return tableCell;
			}
	};
	 
	 /**
	  * Same cell as COPIAR_TEXTO_XMONTOS except for the CENTER_LEFT alignment.
	  */
	 public static final Callback<TableColumn<ReporteInconsistenciaMontosProperty, String>, TableCell<ReporteInconsistenciaMontosProperty, String>> COPIAR_TEXTO_XMONTOS_LEFT = 
				new Callback<TableColumn<ReporteInconsistenciaMontosProperty, String>, TableCell<ReporteInconsistenciaMontosProperty, String>>() {
			public TableCell<ReporteInconsistenciaMontosProperty, String> call(TableColumn<ReporteInconsistenciaMontosProperty, String> param) {
				TableCell<ReporteInconsistenciaMontosProperty, String> tableCell = new TableCell<ReporteInconsistenciaMontosProperty, String>() {
					
					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");

					 {
						copiarMenuItem.setOnAction(event -> {
							copiarTextoCelda(getItem());
						});
						contextMenu.getItems().add(copiarMenuItem);
						copiarMenuItem.setStyle("-fx-text-fill: black");
					}

					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						if (!empty || item == null) {
							setText(item);
							
							setStyle("-fx-font-family: system; " +
					                 "-fx-text-fill: black; " +
					                 "-fx-border-color: #ccc; " +
					                 "-fx-background-color: WHITE; " +
					                 "-fx-alignment: CENTER_LEFT;");
							setContextMenu(empty ? null : contextMenu);
						}
					}
				};

				return tableCell;
			}
	};
	
	 /**
	  * Same cell with CENTER_RIGHT alignment, used for the formatted amount column.
	  */
	 public static final Callback<TableColumn<ReporteInconsistenciaMontosProperty, String>, TableCell<ReporteInconsistenciaMontosProperty, String>> COPIAR_TEXTO_XMONTOS_RIGHT = 
				new Callback<TableColumn<ReporteInconsistenciaMontosProperty, String>, TableCell<ReporteInconsistenciaMontosProperty, String>>() {
			public TableCell<ReporteInconsistenciaMontosProperty, String> call(TableColumn<ReporteInconsistenciaMontosProperty, String> param) {
				TableCell<ReporteInconsistenciaMontosProperty, String> tableCell = new TableCell<ReporteInconsistenciaMontosProperty, String>() {
					
					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");

					 {
						copiarMenuItem.setOnAction(event -> {
							copiarTextoCelda(getItem());
						});
						contextMenu.getItems().add(copiarMenuItem);
						copiarMenuItem.setStyle("-fx-text-fill: black");
					}

					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						if (!empty || item == null) {
							setText(item);
							
							setStyle("-fx-font-family: system; " +
					                 "-fx-text-fill: black; " +
					                 "-fx-border-color: #ccc; " +
					                 "-fx-background-color: WHITE; " +
					                 "-fx-alignment: CENTER_RIGHT;");
							setContextMenu(empty ? null : contextMenu);
						}
					}
				};

				return tableCell;
			}
	};
	 
	 /**
	  * Voucher-table version of the copyable cell; its style sets CENTER_LEFT, the same as
	  * COPIAR_TEXTO_COMPROBANTES_LEFT.
	  */
	 public static final Callback<TableColumn<ReporteInconsistenciaComprobanteProperty, String>, TableCell<ReporteInconsistenciaComprobanteProperty, String>> COPIAR_TEXTO_COMPROBANTES =
				new Callback<TableColumn<ReporteInconsistenciaComprobanteProperty, String>, TableCell<ReporteInconsistenciaComprobanteProperty, String>>() {
			public TableCell<ReporteInconsistenciaComprobanteProperty, String> call(TableColumn<ReporteInconsistenciaComprobanteProperty, String> param) {
				TableCell<ReporteInconsistenciaComprobanteProperty, String> tableCell = new TableCell<ReporteInconsistenciaComprobanteProperty, String>() {
		
			private final ContextMenu contextMenu = new ContextMenu();
			private final MenuItem copiarMenuItem = new MenuItem("Copiar");
		
			
			 {
				copiarMenuItem.setOnAction(event -> {
					copiarTextoCelda(getItem());
				});
				contextMenu.getItems().add(copiarMenuItem);
				copiarMenuItem.setStyle("-fx-text-fill: black");
			}
		
			@Override
			protected void updateItem(String item, boolean empty) {
				super.updateItem(item, empty);
				if (!empty || item == null ) {
					setText(item);
					
					setStyle("-fx-font-family: system; " +
			                 "-fx-text-fill: black; " +
			                 "-fx-border-color: #ccc; " +
			                 "-fx-background-color: WHITE; " +
			                 "-fx-alignment: CENTER_LEFT;");
					setContextMenu(empty? null : contextMenu);
				}
			}
		};
		
		return tableCell;
		}
	};
	
	/**
	 * Voucher-table copyable cell with CENTER_LEFT alignment, used for the name column.
	 */
	public static final Callback<TableColumn<ReporteInconsistenciaComprobanteProperty, String>, TableCell<ReporteInconsistenciaComprobanteProperty, String>> COPIAR_TEXTO_COMPROBANTES_LEFT =
			new Callback<TableColumn<ReporteInconsistenciaComprobanteProperty, String>, TableCell<ReporteInconsistenciaComprobanteProperty, String>>() {
		public TableCell<ReporteInconsistenciaComprobanteProperty, String> call(TableColumn<ReporteInconsistenciaComprobanteProperty, String> param) {
			TableCell<ReporteInconsistenciaComprobanteProperty, String> tableCell = new TableCell<ReporteInconsistenciaComprobanteProperty, String>() {
	
		private final ContextMenu contextMenu = new ContextMenu();
		private final MenuItem copiarMenuItem = new MenuItem("Copiar");
	
		
		 {
			copiarMenuItem.setOnAction(event -> {
				copiarTextoCelda(getItem());
			});
			contextMenu.getItems().add(copiarMenuItem);
			copiarMenuItem.setStyle("-fx-text-fill: black");
		}
	
		@Override
		protected void updateItem(String item, boolean empty) {
			super.updateItem(item, empty);
			if (!empty || item == null ) {
				setText(item);
				
				setStyle("-fx-font-family: system; " +
		                 "-fx-text-fill: black; " +
		                 "-fx-border-color: #ccc; " +
		                 "-fx-background-color: WHITE; " +
		                 "-fx-alignment: CENTER_LEFT;");
				setContextMenu(empty? null : contextMenu);
			}
		}
	};
	
	return tableCell;
	}
};
	
	/**
	 * Voucher-table copyable cell with CENTER_RIGHT alignment, used for the formatted amount
	 * columns.
	 */
	public static final Callback<TableColumn<ReporteInconsistenciaComprobanteProperty, String>, TableCell<ReporteInconsistenciaComprobanteProperty, String>> COPIAR_TEXTO_COMPROBANTES_RIGHT =
			new Callback<TableColumn<ReporteInconsistenciaComprobanteProperty, String>, TableCell<ReporteInconsistenciaComprobanteProperty, String>>() {
		public TableCell<ReporteInconsistenciaComprobanteProperty, String> call(TableColumn<ReporteInconsistenciaComprobanteProperty, String> param) {
			TableCell<ReporteInconsistenciaComprobanteProperty, String> tableCell = new TableCell<ReporteInconsistenciaComprobanteProperty, String>() {
	
		private final ContextMenu contextMenu = new ContextMenu();
		private final MenuItem copiarMenuItem = new MenuItem("Copiar");
	
		
		 {
			copiarMenuItem.setOnAction(event -> {
				copiarTextoCelda(getItem());
			});
			contextMenu.getItems().add(copiarMenuItem);
			copiarMenuItem.setStyle("-fx-text-fill: black");
		}
	
		@Override
		protected void updateItem(String item, boolean empty) {
			super.updateItem(item, empty);
			if (!empty || item == null ) {
				setText(item);
				
				setStyle("-fx-font-family: system; " +
		                 "-fx-text-fill: black; " +
		                 "-fx-border-color: #ccc; " +
		                 "-fx-background-color: WHITE; " +
		                 "-fx-alignment: CENTER_RIGHT;");
				setContextMenu(empty? null : contextMenu);
			}
		}
	};
	
	return tableCell;
	}
};
		/**
		 * Puts the text on the system clipboard as a plain string; a null item, as in an empty
		 * cell, copies nothing. It is static because the static cell factories call it.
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
		 * Builds the voucher search request from the form and stores it in filtro as well as
		 * returning it. Amounts lose their spaces, dates use LocalDate.toString, which gives
		 * yyyy-MM-dd, and an empty picker gives an empty string. If anything throws, the exception
		 * is printed and the previous filtro is returned unchanged.
		 */
		private BusquedaRCERequest obtenerFiltrocp(int pageIncon) {
			
			try {
				
				String numRuc = IntegradorDesktopApp.numRuc;
				String perPeriodoTributario = ConstantesFormulario.PERIODO;
				int codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
				String montoDesde = txtMontoDesde.getText().replace(" ", "").trim();
				String montoHasta = txtMontoHasta.getText().replace(" ", "").trim();
				String fecEmisionIni = dpkFechaInicio.getValue() == null ? "": dpkFechaInicio.getValue().toString();
				String fecEmisionFin = dpkFechaFin.getValue() == null ? "": dpkFechaFin.getValue().toString();
				String codInconsistencia = obtenerObservacionesSeparadasPor(",");
				String numDocAdquiriente = txtNroDocuProveedor.getText().trim();
				// Needs a selected document type, as validation does.
				String codTipoCDP = cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
				String serie = txtSerieComprobante.getText().trim();
				String numCp = txtNroComprobante.getText().trim();
				// Fixed values 100 and 10000 are sent as btnLimpiarMaxPage and btnLimpiarMax in
				// every request built here.
				Integer btnLimpiarMaxPage = 100;
				Integer btnLimpiarMax = 10000;
				Integer page = pageIncon;
				// perPage is the page size buscar has just set from the combo before calling here.
				Integer perPage = ROWS_PER_PAGE_INCONS_CP;
				
				
				filtro = BusquedaRCERequest.builder()
						.numRuc(numRuc)
						.perPeriodoTributario(perPeriodoTributario)
						.codOrigenEnvio(codOrigenEnvio)
						.montoDesde(montoDesde)
						.montoHasta(montoHasta)
						.fecEmisionIni(fecEmisionIni)
						.fecEmisionFin(fecEmisionFin)
						.codInconsistencia(codInconsistencia)
						.numDocAdquiriente(numDocAdquiriente)
						.codTipoCDP(codTipoCDP)
						.serie(serie)
						.numCp(numCp)
						.btnLimpiarMaxPage(btnLimpiarMaxPage)
						.btnLimpiarMax(btnLimpiarMax)
						.page(page)
						.perPage(perPage).build();
				
			} catch (Exception e) {
			e.printStackTrace();
			}
			return filtro;
		}
}
