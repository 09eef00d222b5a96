/*
 * Runs the preliminary purchase-register screen. It loads vouchers through
 * preliminarRCEFacade.busquedaCP into a paged, filterable table, lets the user check rows to edit
 * or delete, exports or registers the preliminary, and runs a validate flow that requests a
 * personalised download and polls its local migration. A search goes through buscar, then
 * obtenerFiltro (which stores the shared filtro), busquedaCP, dataPreliminarRCE, initPaginator and
 * filtroTablaPreliminarRCE. Paging, page-size changes and export reuse filtro, so a search must
 * run first. Checked rows live in listaCheck and codFase gates selection, while the validate flow
 * shares numRuc, periodo and numTicket_validar across threads.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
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
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarTicketRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ArchivoPersonalizadoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ResumenFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.event.ActionEvent;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Control;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.stage.Modality;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import javafx.concurrent.Task;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCPPreliminarRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaNoDomiciliadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import java.math.BigDecimal;
import java.util.Date;
import javafx.event.Event;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import java.math.RoundingMode;
import java.util.stream.Collectors;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.FaseComprasEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.SolicitarPersonalizadoRequest;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;
import javafx.scene.control.ListCell;

public class ControladorPreliminarRCE extends ControladorFormularioMIGE_RCE {
	
	/**
	 * Filter panel that vistaFiltro collapses to a height of 0 or expands to 208;
	 * iniciarPreliminarRCE always leaves it collapsed.
	 */
	@FXML private VBox vbFiltros;
	/**
	 * Clickable header whose mouse click toggles the filter panel through onVistaFiltro.
	 */
	@FXML private VBox vbToolTipF;
	@FXML private HBox hbFiltros;
	
	@FXML private TextField txtMontoInicial;
	@FXML private TextField txtMontoFinal;
	@FXML private TextField txtRucProveedor;
	@FXML private TextField txtSerie;
	@FXML private TextField txtNroCP;
	@FXML private TextField txtCarSunat;
	/**
	 * Document-type filter; obtenerFiltro reads getSelectedItem().getValor(), so a selection must
	 * exist, which limpiar guarantees by selecting the first entry.
	 */
	@FXML private ComboBox<ComboItem> cboTipoDocumento;
	/**
	 * Page-size combo; its valor is parsed as an int into ROWS_PER_PAGINA, and
	 * ListenerCantidadMostrar reloads page 0 when the selection changes after buscar has attached
	 * it.
	 */
	@FXML private ComboBox<ComboItem> cbCantidadMostrarRegistro;
	/**
	 * Not injected from FXML: configureCollumns creates it and adds it to vbCheckComboBox, so it
	 * is null until that call in initialize.
	 */
	private CheckComboBox<ComboItem> cboInconsistencia;
	/**
	 * Date filters; iniciarPreliminarRCE makes them non-editable, so values come only from the
	 * calendar popup.
	 */
	@FXML private DatePicker fechaInicio;
	@FXML private DatePicker fechaFin;
	
	@FXML private Button btnBuscar;
	@FXML private Button btnLimpiar;
	@FXML private Button btnAgregar;
	@FXML private Button btnEditar;
	@FXML private Button btnEliminar;
	@FXML private Button btnImportar;
	@FXML private Button btnRegistrarPreliminar;
	@FXML private Button btnEliminarPreliminar;
	@FXML private Button btnValidar;
	@FXML private MenuButton btnExportar;
	@FXML private VBox vbCheckComboBox;

	/**
	 * CSV export entry, which sends file type 1; the TXT entry below sends file type 0.
	 */
	@FXML private CustomMenuItem btnExportarCSV;
	@FXML private CustomMenuItem btnExportarTXT;
	
	/**
	 * The table has no selection model (configureCollumns removes it), so rows are chosen only
	 * through the checkbox column and listaCheck.
	 */
	@FXML private TableView<PreliminarRCEProperty> tvPreliminarRCE;
	/**
	 * Checkbox column whose value factory in initialize builds a new CheckBox per cell value,
	 * mirroring the row's indEditable flag.
	 */
	@FXML private TableColumn<PreliminarRCEProperty, CheckBox> colSeleccionar;
	/**
	 * Shows the per-voucher inconsistency Button, which is null when the voucher has no
	 * inconsistencies.
	 */
	@FXML private TableColumn<PreliminarRCEProperty, Button> colObservaciones;
	@FXML private TableColumn<PreliminarRCEProperty, String> colFecEmision;
	@FXML private TableColumn<PreliminarRCEProperty, String> colFecVctoPago;
	@FXML private TableColumn<PreliminarRCEProperty, String> colTipoCPDoc;
	@FXML private TableColumn<PreliminarRCEProperty, String> colAnio;
	@FXML private TableColumn<PreliminarRCEProperty, String> colNroFinal;
	@FXML private TableColumn<PreliminarRCEProperty, String> colTipoDocIdentidad;
	@FXML private TableColumn<PreliminarRCEProperty, String> colNroDocIdentidad;
	@FXML private TableColumn<PreliminarRCEProperty, String> colApeNomRazonSocial;
	@FXML private TableColumn<PreliminarRCEProperty, String> colBIGravado;
	@FXML private TableColumn<PreliminarRCEProperty, String> colIGVIPM;
	@FXML private TableColumn<PreliminarRCEProperty, String> colBIGravadoDGNG;
	@FXML private TableColumn<PreliminarRCEProperty, String> colIGVDGNG;
	@FXML private TableColumn<PreliminarRCEProperty, String> colBIGravadoDNG;
	@FXML private TableColumn<PreliminarRCEProperty, String> colIGVDNG;
	@FXML private TableColumn<PreliminarRCEProperty, String> colValorNG;
	@FXML private TableColumn<PreliminarRCEProperty, String> colISC;
	@FXML private TableColumn<PreliminarRCEProperty, String> colICBPER;
	@FXML private TableColumn<PreliminarRCEProperty, String> colOtrosTrib;
	@FXML private TableColumn<PreliminarRCEProperty, String> colTotalCP;
	@FXML private TableColumn<PreliminarRCEProperty, String> colMoneda;
	@FXML private TableColumn<PreliminarRCEProperty, String> colTipoCambio;
	@FXML private TableColumn<PreliminarRCEProperty, String> colFecEmiDocModif;
	@FXML private TableColumn<PreliminarRCEProperty, String> colTipoCPModif;
	@FXML private TableColumn<PreliminarRCEProperty, String> colSerieCPModif;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCODDAM;
	@FXML private TableColumn<PreliminarRCEProperty, String> colNroCP;
	@FXML private TableColumn<PreliminarRCEProperty, String> colClasif;
	@FXML private TableColumn<PreliminarRCEProperty, String> colIDProyecto;
	@FXML private TableColumn<PreliminarRCEProperty, String> colPorcPart;
	@FXML private TableColumn<PreliminarRCEProperty, String> colIMB;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCAROrig;
	@FXML private TableColumn<PreliminarRCEProperty, String> colDetraccion;
	@FXML private TableColumn<PreliminarRCEProperty, String> colTipoNota;
	@FXML private TableColumn<PreliminarRCEProperty, String> colEstComp;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCARSUNAT;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU1;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU2;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU3;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU4;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU5;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU6;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU7;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU8;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU9;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU10;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU11;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU12;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU13;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU14;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU15;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU16;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU17;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU18;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU19;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU20;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU21;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU22;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU23;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU24;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU25;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU26;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU27;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU28;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU29;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU30;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU31;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU32;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU33;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU34;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU35;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU36;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU37;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU38;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU39;
	@FXML private TableColumn<PreliminarRCEProperty, String> colIncal;
	/**
	 * Serie and number columns hold Hyperlinks that open the voucher preview; their Copiar menu
	 * copies the link text.
	 */
	@FXML private TableColumn<PreliminarRCEProperty, Hyperlink> colSerieCDP;
	@FXML private TableColumn<PreliminarRCEProperty, Hyperlink> colNroCPDocNroIni;
	/**
	 * Pager whose index listener is onPaginadorChanged; initPaginator sets its page count and
	 * index after every load.
	 */
	@FXML private Pagination paginador;
	/**
	 * Shows the current character count of the CAR filter, refreshed on each keystroke.
	 */
	@FXML private Label lblContadorCarSunat;
	/**
	 * Shows the "del X al Y de un total de Z" range computed in initPaginator.
	 */
	@FXML private Label lblCantRegistros;
	
	/**
	 * Shared registry of controllers; initialize registers this instance, and other screens are
	 * reached through it (loading overlay, tabs).
	 */
	private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarRCE.class);
	private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();
	private PreliminarRCEFacade preliminarRCEFacade = PreliminarRCEFacade.getInstance();
	private ResumenFacade resumenFacade = ResumenFacade.getInstance();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	private ICabRegistroLibroDAO cabRegLbroRCEDAO = PersistenciaFactory.crearCabRegistroLibroDAO();
	private GeneralService generalService = new GeneralServiceImpl();
	private EstadoEnvioTicketFacade envioTicketFacade = EstadoEnvioTicketFacade.getInstance();
	private ArchivoPersonalizadoFacade archivoPersonalizadoFacade = ArchivoPersonalizadoFacade.getInstance();
	private PreliminarNoDomFacade preliminarNoDomFacade = PreliminarNoDomFacade.getInstance();
	/**
	 * Used by registrarPreliminarRCE to list the taxpayer's mass processes and block registration
	 * while one is unfinished.
	 */
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	
	/**
	 * Set by actualizarTextFase and read by the migration verifier when it looks up the local
	 * process record.
	 */
	private String periodo;
	/**
	 * Field set from the logged-in user by actualizarTextFase; several methods shadow it with a
	 * local of the same name, so only the verifier and construirSolicitudPersonalizada read this
	 * field.
	 */
	private String numRuc;
	private String codLibro;
	/**
	 * Correlative reserved by the onFinish runnable in validarPreliminar and later shown and sent
	 * by manejarResultadoVerificacion.
	 */
	private String numTicket_validar;
	/**
	 * Holds the server message when a personalised request fails with error code 42208; shown in
	 * place of the generic download error.
	 */
	private String mensaje42208 = "";
	private String mensajeNoSincronizacion = "";
	private String mensajeAvisoReemplazar = "";
	private static File archivo = null;

	/**
	 * Rows currently shown, including the totals row; filtroTablaPreliminarRCE replaces it and
	 * irEditar scans it for the checked row.
	 */
	private ObservableList<PreliminarRCEProperty> preliminarRCE = FXCollections.observableArrayList();
	/**
	 * Checked rows collected by irEditar; exactly one is required to open the edit form.
	 */
	private List<PreliminarRCEProperty> listaPreliminar = new ArrayList<>();
	/**
	 * Checked rows; habilitarBotones keeps at most one entry per CAR, and every reload or page
	 * change clears it.
	 */
	List<PreliminarRCEProperty> listaCheck = new ArrayList<>();
	private OpenModal openM = new OpenModal();
	/**
	 * Rows per page, 10 by default and overwritten from the page-size combo by buscar and
	 * mostrarRegistros before each query.
	 */
	private int ROWS_PER_PAGINA = 10;
	private static final int UND = 1;
	/**
	 * Static, so shared by every instance; it holds the last accepted page index and lets
	 * onPaginadorChanged tell a real change from its own revert.
	 */
	private static int CURRENT_PAGE = 0;
	
	/**
	 * Last search request; obtenerFiltro stores it, and pageNext, mostrarRegistros and
	 * exportarComprobante reuse it.
	 */
	private BusquedaRCERequest filtro;
	private RegistrarPreliminarTicketRequest body;
	
	/**
	 * Active portal phase, empty until iniciarPreliminarRCE reads it; only "3" and "4" allow row
	 * selection and the edit buttons.
	 */
	private String codFase = "";
	/**
	 * Answer of the last confirmation; null means the dialog was closed without choosing.
	 */
	private Boolean msjConfirmacion;
	/**
	 * Ticket reported as running; when it is non-empty, buscar shows it and does not search.
	 */
	private String ticketProceso = "";
	
	
	/**
	 * Shared cell factory that shows a String in a wrapping Label inside a VBox instead of plain
	 * cell text, so long names grow the row height; each cell also gets a Copiar context menu.
	 */
	public static final Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>> WRAPPING_CELL_FACTORY = new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
		@Override
		public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> param) {
			// Each call builds a fresh cell with its own menu; the Copiar item copies the cell's
			// current item, and copiarTextoCelda ignores null.
			TableCell<PreliminarRCEProperty, String> tableCell = new TableCell<PreliminarRCEProperty, String>() {

				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				{
					copiarMenuItem.setOnAction((event) -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}

				@Override
				protected void updateItem(String item, boolean empty) {
					// Skips the update when the incoming item is the same reference as the one
					// already shown. A fresh cell starts with a null item, so a first null update
					// also returns here.
					if (item == getItem())
						return;

					super.updateItem(item, empty);

					if (item == null) {
						super.setText(null);
						super.setGraphic(null);
					} else {
						// Text is cleared because the value is drawn by the Label graphic; keeping
						// both would print it twice.
						super.setText(null);
						

						Label l = new Label(item);
						l.setWrapText(true);
						VBox box = new VBox(l);

						// Whenever the wrapped label's height changes, the box takes that height
						// plus 7 pixels. A label that wraps to 40 pixels gives a 47-pixel box.
						l.heightProperty().addListener((observable, oldValue, newValue) -> {
							box.setPrefHeight(newValue.doubleValue() + 7);
							// The row layout request is queued on the FX thread, so the row picks
							// up the new box height after the current layout pass.
							Platform.runLater(() -> getTableRow().requestLayout());
							setStyle("-fx-font-family: system; -fx-text-fill: black; "
									+ "-fx-border-color: #ccc; -fx-background-color: #D9EDF7; "
									+ "-fx-alignment: CENTER_LEFT;");
						});

						super.setGraphic(box);
						// In this branch the item is non-null, so the copy menu is attached unless
						// the cell is flagged empty.
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			
			return tableCell;
		}
	};
	
	/**
	 * Forwards the observable, the old value and the new value unchanged to
	 * onComboItemChanged, which reloads page 0.
	 */
	public  final  ChangeListener<ComboItem> ListenerCantidadMostrar = (observable, oldVal, newVal) -> 
		onComboItemChanged(observable, oldVal, newVal);


    /**
     * Wires the screen after FXML injection. It registers the controller, installs column bindings
     * and cell styles, fills the page-size combo, attaches listeners that enable Buscar, sets
     * input limits and tooltips, and binds every button. configureCollumns must run before the
     * listeners below because it creates cboInconsistencia.
     */
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance registers itself; a later instance leaves the registered one in
        // place, so other screens keep talking to that one.
        if (controllers.getControladorPreliminarRCE() == null) {
            controllers.setControladorPreliminarRCE(this);
        }

        colApeNomRazonSocial.setCellFactory(WRAPPING_CELL_FACTORY);
        // Edit and delete start disabled; habilitarBotones enables them once a row is checked in
        // phase 3 or 4.
        btnEditar.setDisable(true);
        btnEliminar.setDisable(true);
        configureCollumns();
        filaColorTableView();
        //Celdas del combo Tipo de Documento
        cboTipoDocumento.setCellFactory((ListView<ComboItem> listView) -> createCell(listView));

        //Poblando campo cantidad de registros
        Utilitario.poblarComboMostrar(cbCantidadMostrarRegistro, Utilitario.listaMostrar());

        // Keeps the check-combo title in step with the checked items: "Seleccionar" when none is
        // checked, otherwise their descriptions joined by commas. Two checked items described A
        // and B give the title "A,B".
        cboInconsistencia.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
            public void onChanged(ListChangeListener.Change<? extends ComboItem> c) {
                int cantselec = cboInconsistencia.getCheckModel().getCheckedItems().size();
                if (cantselec == 0) {
                    cboInconsistencia.setTitle("Seleccionar");
                } else {
                    String detalle = obtenerInconsistenciaSeparadasPorDescripcion(",");
                    cboInconsistencia.setTitle(detalle);
                }
            }
        });

        // Add opens the add form through Navigator, Edit needs exactly one checked row, Validate
        // runs validarPreliminar and Delete removes every checked row.
        btnAgregar.setOnAction((ActionEvent e) -> onAgregarPreliminar(e));

        btnEditar.setOnAction((ActionEvent e) -> onEditar(e));

        btnValidar.setOnAction((ActionEvent e) -> validarPreliminar());

        btnEliminar.setOnAction((ActionEvent e) -> onEliminarComprobantes(e));

        vbToolTipF.setOnMouseClicked((MouseEvent e) -> onVistaFiltro(e));

        // Import opens the file-load modal for process PRELCP; Limpiar clears the filters and
        // reloads page 0 without them.
        btnImportar.setOnAction((ActionEvent e) -> onCargaArchivo(e));

        btnLimpiar.setOnAction((ActionEvent e) -> onLimpiarBuscar(e));

        // Every filter input re-evaluates activarBotonBuscar on each change, so Buscar stays
        // disabled while all filters are blank and enables as soon as one holds a value.
        txtMontoInicial.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                activarBotonBuscar();
            }
        });

        txtMontoFinal.textProperty().addListener(new ChangeListener<String>() {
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

        // The CAR field also refreshes its character counter, which pairs with the 27-character
        // limit set below and checked in validarBusquedaPreliminar.
        txtCarSunat.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                Utilitario.contarLabelCarSunat(lblContadorCarSunat, txtCarSunat.getText().length());
                activarBotonBuscar();
            }
        });

        // A document-type change only toggles Buscar; it does not search.
        cboTipoDocumento.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue)
                -> onOpcionesChanged(observable, oldValue, newValue));

        // A second listener on the same checked list, separate from the title listener; this one
        // only re-evaluates Buscar.
        cboInconsistencia.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
            public void onChanged(ListChangeListener.Change<? extends ComboItem> c) {
                activarBotonBuscar();
            }
        });

        fechaInicio.valueProperty().addListener(new ChangeListener<LocalDate>() {
            @Override
            public void changed(ObservableValue<? extends LocalDate> observable, LocalDate oldValue, LocalDate newValue) {
                activarBotonBuscar();
            }
        });

        fechaFin.valueProperty().addListener(new ChangeListener<LocalDate>() {
            @Override
            public void changed(ObservableValue<? extends LocalDate> observable, LocalDate oldValue, LocalDate newValue) {
                activarBotonBuscar();
            }
        });

        // Buscar runs buscar(0, true): the filters are validated, operation type 2 is used and
        // page 0 is loaded.
        btnBuscar.setOnAction((ActionEvent e) -> onBuscar(e));

        // This is the value factory the checkbox column uses when cells render. For every row it
        // builds a new CheckBox from the row's indEditable flag, so a check survives scrolling and
        // refresh only through that flag.
        colSeleccionar.setCellValueFactory(
                new Callback<TableColumn.CellDataFeatures<PreliminarRCEProperty, CheckBox>, ObservableValue<CheckBox>>() {

            @Override
            public ObservableValue<CheckBox> call(final TableColumn.CellDataFeatures<PreliminarRCEProperty, CheckBox> param) {
                final PreliminarRCEProperty data = param.getValue();
                CheckBox checkBox = new CheckBox();
                // The phase is read from the field each time a cell value is built; while codFase
                // is still empty, the equals checks fail and the box is disabled.
                String codFasePrel = codFase;
                // The totals row built in dataPreliminarRCE has a null indEdit, so its checkbox is
                // hidden; voucher rows always carry indEdit, which defaults to "1".
                if (data.getIndEdit() == null) {
                    checkBox.setVisible(false);
                } else {
                    //Solo en las fases 3 y 4 se permite seleccionar
                    if (codFasePrel.equals("3") || codFasePrel.equals("4")) {
                        checkBox.setDisable(false);
                    } else {
                        checkBox.setDisable(true);
                    }
                }
                // Restores the checked state from the row, so after a scroll or refresh the box
                // shows what the user last chose on this page.
                checkBox.selectedProperty().setValue(data.isIndEditable());
                checkBox.selectedProperty().addListener(new ChangeListener<Boolean>() {
                    @Override
                    public void changed(ObservableValue<? extends Boolean> ov, Boolean old_val,
                            Boolean new_val) {

                        // The row flag is set before habilitarBotones, which reads it to decide
                        // whether the row stays in listaCheck.
                        data.setIndEditable(new_val);
                        habilitarBotones(data);
                    }
                });

                return new SimpleObjectProperty<CheckBox>(checkBox);
            }

        });

        Utilitario.addToolTip(vbToolTipF, "Despliegue para aplicar filtros");
        Utilitario.addToolTip(btnBuscar, "Buscar comprobantes");
        Utilitario.addToolTip(btnLimpiar, "Limpiar filtros");

        // The amount filters are called with 12 and 2 as digit limits. The CAR field is limited to
        // 27 characters, the supplier RUC to 11, and serie and number to 20. The amounts are
        // auto-formatted with %,.2f.
        Utilitario.validarDecimalesPositivoNegativoEspacioMil(txtMontoInicial, 12, 2);
        Utilitario.validarDecimalesPositivoNegativoEspacioMil(txtMontoFinal, 12, 2);
        Utilitario.addTextLimiterEntero(txtCarSunat, 27, false);
        Utilitario.addTextLimiterEntero(txtRucProveedor, 11, true);
        Utilitario.addTextLimiterEntero(txtSerie, 20, false);
        Utilitario.addTextLimiterEntero(txtNroCP, 20, false);
        Utilitario.autoCompleteTextFieldParaFiltro(txtMontoInicial, "%,.2f");
        Utilitario.autoCompleteTextFieldParaFiltro(txtMontoFinal, "%,.2f");

        Utilitario.addToolTip(btnAgregar, "Agregar un CP al preliminar");
        Utilitario.addToolTip(btnEditar, "Para editar un CP, requiere un registro seleccionado");
        Utilitario.addToolTip(btnEliminar, "Para eliminar un CP requiere un registro seleccionado");
        Utilitario.addToolTip(btnImportar, "Importaci\u00f3n masiva de comprobantes");
        Utilitario.addToolTip(btnExportar, "Descargar el preliminar");
        Utilitario.addToolTip(btnEliminarPreliminar, "Eliminar el preliminar");
        Utilitario.addToolTip(btnRegistrarPreliminar, "Registrar el preliminar");
        // CustomMenuItem is not a Node, so the export tooltips are attached to the content node of
        // each item.
        Utilitario.addToolTip(btnExportarCSV.getContent(), "Archivo plano, separado por comas");
        Utilitario.addToolTip(btnExportarTXT.getContent(), "Archivo plano, separado por palotes");
        Utilitario.addToolTip(btnValidar, "Validar inconsistencias");
        // TXT export sends file type 0 and CSV export sends file type 1 to exportarComprobante.
        btnExportarTXT.setOnAction((ActionEvent e) -> onExportarTipo0(e));

        btnExportarCSV.setOnAction((ActionEvent e) -> onExportarTipo1(e));

        // Registrar calls registrarPreliminarRCE(false), meaning the call does not come from the
        // non-domiciled view, so answering yes to non-domiciled operations switches to that tab.
        btnRegistrarPreliminar.setOnAction((ActionEvent e) -> onRegistrar(e));

        // The delete-preliminary modal opens with isVistaND false, for this purchase-register
        // view.
        btnEliminarPreliminar.setOnAction((ActionEvent e) -> onEliminarModal(e));

        // From here on, every pager index change, whether from the user or from initPaginator,
        // goes through onPaginadorChanged.
        initListenerPaginator();

        ControllerFactory.getControladorSeleccion();
        // Validate is visible only when ControladorSeleccionEntorno.SERVIDOR is false; the same
        // flag picks the colour rule for inconsistency buttons in dataPreliminarRCE.
        if (ControladorSeleccionEntorno.SERVIDOR) {
            btnValidar.setVisible(false);
        } else {
            btnValidar.setVisible(true);
        }
    }


    /**
     * Joins the descriptions of the checked inconsistencies, with the token only between items. X,
     * Y and Z with "," give "X,Y,Z", and no checked item gives an empty string.
     */
    private String obtenerInconsistenciaSeparadasPorDescripcion(String token) {
        StringBuilder stb = new StringBuilder();
        for (int i = 0; i < cboInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
            if (i == 0) {
                stb.append(cboInconsistencia.getCheckModel().getCheckedItems().get(i).getDescripcion());
                continue;

            }
            stb.append(token + cboInconsistencia.getCheckModel().getCheckedItems().get(i).getDescripcion());
        }
        return stb.toString();
    }


    /**
     * Attaches onPaginadorChanged to the pager's current-index property; initialize calls this
     * once.
     */
    private void initListenerPaginator() {
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue)
                -> onPaginadorChanged(observable, oldValue, newValue));
    }


    /**
     * Builds a window-modal confirmation owned by ownerProvider's window, with Si and No buttons.
     * Callers compare the chosen button with getButtonTypes().get(0) to detect Si.
     */
    private Alert crearBaseAlertaConfirmacionSiNo(Control ownerProvider, String mensaje) {
        ButtonType buttonTypeSi = new ButtonType("Si");
        ButtonType buttonTypeNo = new ButtonType("No", ButtonBar.ButtonData.CANCEL_CLOSE);

        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        // ownerProvider must already sit in a scene attached to a window, since both the owner and
        // the opaque background come from it.
        alert.initOwner(ownerProvider.getScene().getWindow());
        alert.setTitle("MENSAJE DE CONFIRMACIÓN");
        alert.setHeaderText(null);
        alert.setContentText(mensaje);
        alert.initModality(Modality.WINDOW_MODAL);

        // A minimum height of USE_PREF_SIZE lets long messages grow the dialog instead of being
        // clipped.
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

        // A CONFIRMATION alert starts with OK and Cancel, so replacing positions 0 and 1 leaves
        // exactly Si and No. No carries CANCEL_CLOSE, so closing the dialog counts as No.
        alert.getButtonTypes().set(0, buttonTypeSi);
        alert.getButtonTypes().set(1, buttonTypeNo);
        Utilitario.initOpaqueBackground(ownerProvider.getScene(), alert);
        return alert;
    }


    /**
     * Recomputes listaCheck and the Edit and Delete buttons after a checkbox toggles. In phases 3
     * and 4 the row is removed by CAR and re-added only if checked, so toggling twice leaves no
     * duplicate. For example, checking rows with CAR a and b and then unchecking a leaves only b,
     * which enables both buttons. In other phases both buttons stay off and the checkbox cell
     * factory is swapped.
     */
    public void habilitarBotones(PreliminarRCEProperty data) {
        try {
            boolean isFasePreliminar = (this.codFase.equals("3") || this.codFase.equals("4")) ? true : false;
            if (isFasePreliminar) {
                // Removal compares CARs with equals on each stored entry, so rows in listaCheck
                // need a non-null CAR; the totals row never gets here because its checkbox is
                // hidden.
                listaCheck.removeIf(p -> p.getColCARSUNAT().equals(data.getColCARSUNAT()));
                if (data.isIndEditable()) {
                    listaCheck.add(data);
                }
                if (!listaCheck.isEmpty()) {
                    if (listaCheck.size() > 1) {
                        //Con dos o más comprobantes seleccionados solo se permite eliminar
                        btnEditar.setDisable(true);
                        btnEliminar.setDisable(false);
                    } else {
                        // Exactly one checked row enables both Edit and Delete.
                        btnEditar.setDisable(false);
                        btnEliminar.setDisable(false);
                    }
                } else if (listaCheck.isEmpty()) {
                    btnEditar.setDisable(true);
                    btnEliminar.setDisable(true);
                }
            } else {
                // Outside phases 3 and 4 both buttons are forced off and habilitacionColSelecc
                // installs a new checkbox cell factory.
                btnEditar.setDisable(true);
                btnEliminar.setDisable(true);
                habilitacionColSelecc();
            }
        } catch (Exception e) {
            // Errors are only printed, and the buttons keep whatever state was last set.
            e.printStackTrace();
        }
    }


    /**
     * Replaces the checkbox column's cell factory with one that shows the row's CheckBox and
     * forces the cell enabled and visible. Null items, such as those of empty rows, clear the
     * cell's text and graphic.
     */
    public void habilitacionColSelecc() {
        colSeleccionar.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, CheckBox>, TableCell<PreliminarRCEProperty, CheckBox>>() {
            @Override
            public TableCell<PreliminarRCEProperty, CheckBox> call(TableColumn<PreliminarRCEProperty, CheckBox> p) {
                return new TableCell<PreliminarRCEProperty, CheckBox>() {
                    @Override
                    protected void updateItem(CheckBox item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item == null) {
                            setText(null);
                            setGraphic(null);
                            return;
                        }
                        setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
                        setGraphic(item);
                        setDisable(false);
                        setVisible(true);
                    }
                };
            }
        }
        );

    }


    /**
     * Loads one page with the stored filtro: it clears the selection, sets the page, queries,
     * converts the rows, then rebuilds the pager and table. filtro must come from an earlier
     * buscar, and the page size is whatever filtro already carries. Errors are logged and rethrown
     * to onPaginadorChanged.
     */
    private void pageNext(int page) throws Exception {
        ListaPreliminarResponse responsePreliminarRCE;
        List<PreliminarRCEProperty> listaPreliminarRCE;
        try {
            // Clearing listaCheck here is why onPaginadorChanged warns that changing page loses
            // the selection.
            listaCheck.clear(); //Eliminados los registros añadidos a la lista cuando existe desplazamiento de paginacion
            btnEditar.setDisable(true);
            btnEliminar.setDisable(true);
            filtro.setPage(page);
            responsePreliminarRCE = preliminarRCEFacade.busquedaCP(filtro);
            listaPreliminarRCE = dataPreliminarRCE(responsePreliminarRCE);

            // initPaginator sets the pager index to page; since page is the index that triggered
            // this load, that set fires no further change.
            initPaginator(page, responsePreliminarRCE.getPaginacion().getTotalRegistros());
            filtroTablaPreliminarRCE(listaPreliminarRCE);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }


	
	/**
	 * Registers the preliminary after confirmations. It refuses while any mass process of the
	 * period has state "05" or "2", then counts non-domiciled and preliminary records with one-row
	 * queries. With no non-domiciled records it asks whether such operations exist: yes moves to
	 * that tab and stops, no leads to an empty or populated registration. With non-domiciled
	 * records it asks once. Each accepted path registers and shows the ticket.
	 */
	public void registrarPreliminarRCE( boolean viewNoDomiciliado){
		try {
			String numRuc =  IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			Integer codTipoOpe = 1;
			Integer page = 0;
			Integer perPage = 1;
			Integer btnLimpiarMaxPage = null;
			Integer btnLimpiarMax = null;
			Boolean estadoProceso = true;
			
			// The flag can only go from true to false, so a single process in one of those states
			// blocks registration.
			List<ProcMasivoRCE> proceso = procesoMasivoDAO.obtenerListadoProcesoMasivo(numRuc, perPeriodoTributario);
			for (ProcMasivoRCE item : proceso) {
				if(item.getCod_esta_proceso().equals("05") || item.getCod_esta_proceso().equals("2"))
				estadoProceso = false;
			}
			if(!estadoProceso) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", "", "No se puede realizar el registro, procesos sin concluir");
				return;
			}
			// This one-row filter is local, so the shared filtro used for paging and export keeps
			// the user's search.
			BusquedaRCERequest filtro = BusquedaRCERequest.builder().numRuc(numRuc).perPeriodoTributario(perPeriodoTributario)
					.codTipoOpe(codTipoOpe).page(page).perPage(perPage).build();
			// perPage 1 keeps both queries small; only the total record count in their pagination
			// blocks is used.
			ListaNoDomiciliadoResponse responseND = preliminarNoDomFacade.busquedaCP(filtro);
			ListaPreliminarResponse responsePRE = preliminarRCEFacade.busquedaCP(filtro);
			// A response without a pagination block counts as zero records.
			Integer totalRegistrosND= responseND.getPaginacion() == null?0:responseND.getPaginacion().getTotalRegistros().intValue();
			Integer totalRegistrosPRE = responsePRE.getPaginacion() == null?0:responsePRE.getPaginacion().getTotalRegistros().intValue();
			if (totalRegistrosND == 0) {
				this.msjConfirmacion = Utilitario.mensajeConfirmacion(					   
							this.btnBuscar.getScene(), 
							"MENSAJE DE CONFIRMACIÓN", 
							"",
							"¿Estimado contribuyente, tiene operaciones con sujetos No Domiciliados?", 
							"Si", "No");
				// A null answer means the dialog closed without a choice, and nothing is
				// registered.
				if(this.msjConfirmacion == null) return;
				if (this.msjConfirmacion) {
					// viewNoDomiciliado is true when the call comes from the non-domiciled view,
					// which is already where the user needs to be, so no tab change happens.
					if(!viewNoDomiciliado) {
						controllers.getControladorTabPreliminar().irANoDomiciliado();
					}
					
					return;
				}
			
			// Reached only after the user said there are no non-domiciled operations; if the
			// preliminary is empty too, the confirmation offers registration without movement.
			if (totalRegistrosPRE == 0) {
				this.msjConfirmacion = Utilitario.mensajeConfirmacion(					   
							this.btnBuscar.getScene(), 
							"MENSAJE DE CONFIRMACIÓN", 
							"",
							"Estimado contribuyente, ¿está seguro que desea generar el Preliminar del Registrado de Compras Electrónico (RCE) y Registro de Compras de operaciones con sujetos no domiciliados sin movimiento?", 
							"Si", "No");
				if(this.msjConfirmacion == null) return;
				if (this.msjConfirmacion) {
						Utilitario.mostrarMensajeAlerta(
								btnBuscar.getScene(),
								"MENSAJE DE CONFIRMACIÓN",
								null,
								"Estimado contribuyente: Se generará el Preliminar del Registro de Compras sin información y el "
								+ "preliminar del registro de compras de operaciones con sujetos No Domiciliados sin información, "
								+ "la cual podrá visualizar en la opción \"Generación de Registros\""
								);
						// registrarPreliminar returns the ticket whose number the next alert
						// shows; an exception from it skips the alert and is logged by the outer
						// catch.
						Ticket ticket = preliminarRCEFacade.registrarPreliminar(numRuc, perPeriodoTributario);
						Utilitario.mostrarMensajeAlerta(
								btnBuscar.getScene(), 
								"MENSAJE DE CONFIRMACIÓN",
								null, 
								String.format("El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión", ticket.getNumTicket() )
								);	
						// After registering, the user is taken to the register-generation tab.
						controllers.getControladorTabGeneradorRegistro().irAGeneradorRegistro();
						return;				
					}
				return;
			} else {
				// The preliminary has records but there are no non-domiciled operations, so
				// registration proceeds with movement in the preliminary only.
				this.msjConfirmacion = Utilitario.mensajeConfirmacion(					   
						this.btnBuscar.getScene(), 
						"MENSAJE DE CONFIRMACIÓN", 
						"",
						"¿Estimado contribuyente, está seguro de registrar el Preliminar del Registro de Compras Electrónico (RCE) y Registro de Compras de operaciones con sujetos no domiciliados?", 
						"Si", "No");
			if(this.msjConfirmacion == null) return;
			if (this.msjConfirmacion) {
					Utilitario.mostrarMensajeAlerta(
							this.btnBuscar.getScene(), 
							"MENSAJE DE CONFIRMACIÓN",
							"",
							"Estimado contribuyente: Se generará el Preliminar del Registro de Compras con información y el "
							+ "preliminar del registro de compras de operaciones con sujetos No Domiciliados sin información, "
							+ "la cual podrá visualizar en la opción \"Generación de Registros\""
					);
					Ticket ticket = preliminarRCEFacade.registrarPreliminar(numRuc, perPeriodoTributario);
					Utilitario.mostrarMensajeAlerta(
							btnBuscar.getScene(), 
							"MENSAJE DE CONFIRMACIÓN",
							null, 
							String.format("El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión", ticket.getNumTicket() )
							);	
					ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();
					return;
				}
			return;
		}
			}
			// Reached only when non-domiciled records exist. The confirmation text covers both
			// registers with movement, and the same registrarPreliminar call is made.
			Boolean msjConfirmacion = Utilitario.mensajeConfirmacion(					   
				this.btnBuscar.getScene(), 
				"MENSAJE DE CONFIRMACIÓN", 
				"",
				"Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE con movimiento y RC No Domiciliados con movimiento", 
				"Si", "No");
					if(msjConfirmacion == null) return;
				if (msjConfirmacion) {
						Ticket ticket = preliminarRCEFacade.registrarPreliminar(numRuc,perPeriodoTributario);
						Utilitario.mostrarMensajeAlerta(
								btnBuscar.getScene(), 
								"MENSAJE DE CONFIRMACIÓN",
								null, 
								String.format("El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión", ticket.getNumTicket() )
								);	
						ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();
						return;
				 }
				return;
			
		} catch (Exception e) {
			// Any failure ends here with a log line and a printed trace; the user sees nothing
			// beyond dialogs already shown.
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e );
			e.printStackTrace();
		}
	}

	 /**
	  * Reads the portal phase and sets the buttons. Phase "3" disables add, edit, delete, import
	  * and register. Any other phase enables add, import and register, while edit and delete stay
	  * off until a row is checked. A failure is printed and leaves the buttons as they were.
	  */
	 public void deshabilitarBtnPreliminar() {
		 try {	
			 String fase= generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO);
		        btnEditar.setDisable(true);
				btnEliminar.setDisable(true);
				if("3".equals( fase ) ){
					btnAgregar.setDisable(true);
					btnEditar.setDisable(true);
					btnEliminar.setDisable(true);
					btnImportar.setDisable(true);
					btnRegistrarPreliminar.setDisable(true);
				}else {
					btnAgregar.setDisable(false);
					btnImportar.setDisable(false);
					btnRegistrarPreliminar.setDisable(false);
				}
			} catch (Exception e) {
				e.printStackTrace() ;
			}
	    }

	 /**
	  * Re-enables add, import and register unconditionally and resets edit and delete to disabled,
	  * matching the empty selection after a reload.
	  */
	 public void habilitarBtnPreliminar() {
		 btnAgregar.setDisable(false);
			btnEditar.setDisable(true);
			btnEliminar.setDisable(true);
			btnImportar.setDisable(false);
			btnRegistrarPreliminar.setDisable(false);
	    }


	/*****************************************************************************
	 * 									Funcionalidades                             
	*****************************************************************************/	
	private void exportarComprobante(int codTipoArchivo) {
		// Requests an export of the vouchers matching the last search. It uses the shared filtro
		// (so a search must have run), the file type from the menu (0 TXT, 1 CSV) and the desktop
		// origin code. The call returns a ticket, whose number the alert shows together with where
		// to follow it.
		try {
			int codOrigenEnvio=ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
			Ticket ticket = preliminarRCEFacade.exportarCP(filtro, codTipoArchivo,codOrigenEnvio);
			Utilitario.mostrarMensajeAlerta(
					btnBuscar.getScene(),
					"MENSAJE DE CONFIRMACIÓN",
					null, 
					String.format("El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión", ticket.getNumTicket() )
					);	
			
		}catch(Exception e) {
			// Failures are logged and printed, and no alert reaches the user.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}		
	}

	
	/**
	 * Deletes every checked voucher after a confirmation; with an empty selection it only warns.
	 * Each checked row contributes its CAR, document type and the texts of its serie and number
	 * links. After the call the screen is reinitialised through iniciarPreliminarRCE.
	 */
	private void eliminarComprobantes() {
		try {
			if (listaCheck.isEmpty()) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), 
						"MENSAJE DE ALERTA", null, "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");
				return;
			}
			Boolean isAceptar = Utilitario.mensajeConfirmacion(
					btnBuscar.getScene(), 
					"MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", "Si", "No");
			// A null answer (dialog dismissed) cancels, the same as No.
			if(isAceptar == null) return;
			if (isAceptar) {
				List<EliminarCPPreliminarRceRequest.Comprobanteslibroscompras> cp = new ArrayList<EliminarCPPreliminarRceRequest.Comprobanteslibroscompras>();
				for (PreliminarRCEProperty item : listaCheck) {
					String codCar = item.getColCARSUNAT();
					String codTipoCDP = item.getColTipoCPDoc();
					// Serie and number come from the Hyperlink controls built in
					// dataPreliminarRCE, so their text is the value received from the service.
					String numSerieCDP = item.getColSerieCDP().getText();
					String numCDP = item.getColNroCPDocNroIni().getText();
					cp.add(EliminarCPPreliminarRceRequest.Comprobanteslibroscompras.builder()
						.codCar(codCar)	
						.codTipoCDP(codTipoCDP)
						.numSerieCDP(numSerieCDP)
						.numCDP(numCDP)
						.build());							
				}
				EliminarCPPreliminarRceRequest request = EliminarCPPreliminarRceRequest.builder().comprobanteslibroscompras(cp).build();
				preliminarRCEFacade.eliminarCP(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, request);
				// Full reinitialisation: the filters are cleared, the phase is reread, page 0 is
				// reloaded and the buttons are reset, which also empties listaCheck.
				iniciarPreliminarRCE();							
			}
		}catch(Exception e) {
			// Errors are logged only; the table keeps its current rows.
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e );
		}		
	}

	
	/**
	 * Loads a page of vouchers. It first asks for a ticket running for the user's RUC and, if
	 * there is one, only reports it. Otherwise it gives the loading overlay a Task whose call
	 * queues the real work with Platform.runLater, so the search runs on the FX thread; succeeded
	 * closes the overlay. isBusqueda true validates the filters and uses operation type 2; false
	 * skips validation and uses type 1.
	 */
	private void buscar(Integer page, boolean isBusqueda) {
		LOGGER.info("Inicia carga del Tab Preliminar..... ");
		//Primero validar que no haya un proceso en ejecución
		ticketProceso = preliminarRCEFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());					

		// Any non-empty ticket blocks the search, and the {numeroTicket} placeholder in the
		// message is replaced with it.
		if(!ticketProceso.equals("")) {
			Utilitario.mostrarMensajeAlerta(
					btnBuscar.getScene(), 
					"MENSAJE DE ALERTA", 
					null, 
					"El número de ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RCE".replace("{numeroTicket}", ticketProceso) 
					);
			return;
		}	

		
		controllers.getControladorOpcionCompra().muestraLoading(
				new Task<Void>() {
					@Override
					protected Void call() throws Exception {
						// The body runs on the FX thread because it reads controls and rebuilds
						// the table; its exceptions are logged and swallowed, so call still
						// returns normally.
						Platform.runLater(() -> {
							try {
								// When validation fails, validarBusquedaPreliminar has already
								// shown its alert and focused the bad field.
								if (isBusqueda && !validarBusquedaPreliminar())
									return;

								// The selection is reset before loading, because the rows
								// listaCheck points to are about to be replaced.
								listaCheck.clear();
								btnEditar.setDisable(true);
								btnEliminar.setDisable(true);
								limpiarPreliminar();
								// The page-size listener is detached while the combo is reset to
								// its second entry, so this select does not fire
								// onComboItemChanged; it is reattached once ROWS_PER_PAGINA has
								// been read.
								cbCantidadMostrarRegistro.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrar);
								cbCantidadMostrarRegistro.getSelectionModel().select(1);
								ROWS_PER_PAGINA = Integer.parseInt(cbCantidadMostrarRegistro.getSelectionModel().getSelectedItem().getValor());
								cbCantidadMostrarRegistro.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrar);
								// Operation type 2 is used when filtering by the user's criteria
								// and 1 for the unfiltered initial or cleared load.
								final int codTipoOpeProp = isBusqueda ? 2 : 1;
								filtro = obtenerFiltro(codTipoOpeProp, page);
								final ListaPreliminarResponse response = preliminarRCEFacade.busquedaCP(filtro);
								final List<PreliminarRCEProperty> lista = dataPreliminarRCE(response);								
								// The response must carry a pagination block; without one this
								// line throws, the catch logs it, and the table stays as
								// limpiarPreliminar left it.
								initPaginator(page, response.getPaginacion().getTotalRegistros());
								filtroTablaPreliminarRCE(lista);

								
								
							}catch(Exception e) {
								LOGGER.error(e.getMessage());
								e.printStackTrace();
							}
						
						});
						
						return null;
					}
					
					protected void succeeded() {
						controllers.getControladorOpcionCompra().cierraLoading();
					}
					

				}
			);
			
	}


    /**
     * Builds the search request from the filter controls and also stores it in the shared filtro
     * field. Blank text fields become empty strings, not null; only unset dates become null.
     */
    private BusquedaRCERequest obtenerFiltro(int codTipoOpeProp, int pageProp) {
        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        Integer codTipoOpe = codTipoOpeProp;

        // Spaces are stripped because the amount fields show thousands grouped with spaces, so "1
        // 250.00" is sent as "1250.00".
        String montoDesde = txtMontoInicial.getText().replace(" ", "").trim();
        String montoHasta = txtMontoFinal.getText().replace(" ", "").trim();

        // LocalDate.toString gives the ISO yyyy-MM-dd form.
        String fecEmisionIni = fechaInicio.getValue() == null ? null : fechaInicio.getValue().toString();
        String fecEmisionFin = fechaFin.getValue() == null ? null : fechaFin.getValue().toString();

        String numDocAdquiriente = txtRucProveedor.getText().trim();
        String codCar = txtCarSunat.getText().trim();
        // Requires a selected document type; limpiar selects the first entry, so one is normally
        // present.
        String codTipoCDP = cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
        String serie = txtSerie.getText().trim();
        String numCp = txtNroCP.getText().trim();
        // Inconsistencies are sent as their valor codes joined by commas; none checked gives an
        // empty string.
        String codInconsistencia = obtenerInconsistenciasSeparadasPor(",");

        Integer btnLimpiarMaxPage = null;
        Integer btnLimpiarMax = null;

        Integer page = pageProp;
        Integer perPage = ROWS_PER_PAGINA;

        // Assigning the field as well as returning it means pageNext, mostrarRegistros and
        // exportarComprobante all work on this exact request afterwards.
        filtro = BusquedaRCERequest.builder()
                .numRuc(numRuc)
                .perPeriodoTributario(perPeriodoTributario)
                .codTipoOpe(codTipoOpe)
                .montoDesde(montoDesde)
                .montoHasta(montoHasta)
                .fecEmisionIni(fecEmisionIni)
                .fecEmisionFin(fecEmisionFin)
                .numDocAdquiriente(numDocAdquiriente)
                .codCar(codCar)
                .codTipoCDP(codTipoCDP)
                .serie(serie)
                .numCp(numCp)
                .btnLimpiarMaxPage(btnLimpiarMaxPage)
                .btnLimpiarMax(btnLimpiarMax)
                .page(page)
                .perPage(perPage)
                .codInconsistencia(codInconsistencia)
                .build();

        return filtro;
    }


    /**
     * Resets and reloads the whole screen. It collapses the filter panel, reloads the combos,
     * clears the filters, reads the portal phase into codFase and loads page 0 unfiltered. Outside
     * phases 3 and 4 it disables editing; inside them the state of the replacement ticket decides.
     * Errors are logged and printed.
     */
    public void iniciarPreliminarRCE() {
        try {

            // Forcing the panel visible first makes the vistaFiltro toggle that follows always
            // collapse it, whatever its previous state.
            vbFiltros.setVisible(true);
            vistaFiltro();
            cargaCombo();
            limpiar();

            fechaInicio.setEditable(false);
            fechaFin.setEditable(false);

            // codFase must be set before rows render, since the checkbox value factory and
            // habilitarBotones both read it.
            codFase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO);

            // Unfiltered load of page 0 with operation type 1; the ticket-in-execution check in
            // buscar still applies.
            buscar(0, false);

            // Outside phases 3 and 4 the preliminary cannot be edited here.
            if (!codFase.equals("3") && !codFase.equals("4")) {
                desactivarBotones();

            } else {
                enviarTicketCodEstadoProceso();
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();

        }
    }


    /**
     * Desactiva los botones de edición del preliminar
     */
    public void desactivarBotones() {
        // Disables add, import, delete-preliminary and register; edit and delete are left to
        // habilitarBotones.
        btnAgregar.setDisable(true);
        btnImportar.setDisable(true);
        btnEliminarPreliminar.setDisable(true);
        btnRegistrarPreliminar.setDisable(true);
        // Replaces the checkbox column's cell factory with one that shows and styles the row's
        // CheckBox without changing the cell's disabled flag, so the value factory's phase-based
        // disabling stays in force.
        colSeleccionar.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, CheckBox>, TableCell<PreliminarRCEProperty, CheckBox>>() {
            @Override
            public TableCell<PreliminarRCEProperty, CheckBox> call(TableColumn<PreliminarRCEProperty, CheckBox> param) {
                return new TableCell<PreliminarRCEProperty, CheckBox>() {
                    @Override
                    protected void updateItem(CheckBox item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null) {
                            setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
                            setGraphic(item);
                        }
                    }
                };
            }
        });
    }


    /**
     * Activa los botones de edición del preliminar
     */
    public void activarBotones() {
        // Counterpart of desactivarBotones: it re-enables add, import, delete-preliminary and
        // register.
        btnAgregar.setDisable(false);
        btnImportar.setDisable(false);
        btnEliminarPreliminar.setDisable(false);
        btnRegistrarPreliminar.setDisable(false);
        // Shows and styles the row's CheckBox and clears the cell's own disabled flag; a CheckBox
        // disabled by the value factory stays disabled on its own.
        colSeleccionar.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, CheckBox>, TableCell<PreliminarRCEProperty, CheckBox>>() {
            @Override
            public TableCell<PreliminarRCEProperty, CheckBox> call(TableColumn<PreliminarRCEProperty, CheckBox> param) {
                return new TableCell<PreliminarRCEProperty, CheckBox>() {
                    @Override
                    protected void updateItem(CheckBox item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null) {
                            setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
                            setGraphic(item);
                            setDisable(false);
                        }
                    }
                };
            }
        });
    }


    /*
     * Consulta el estado del ticket y habilita los botones según su estado de proceso
     */
    private void enviarTicketCodEstadoProceso() {
        // Sets the editing buttons from the state of the replacement ticket. With no ticket in
        // ConstantesFormulario.TICKET_REEMPLAZO they are enabled at once. Otherwise the first
        // record of the ticket-state query decides: the buttons are disabled and re-enabled only
        // for states "03", "04" or "06". A failure, such as an empty result, is logged and leaves
        // the buttons as set so far.
        String ticketValidador;

        try {

            String numRuc = IntegradorDesktopApp.numRuc;
            String perIni = ConstantesFormulario.PERIODO;
            String perFin = ConstantesFormulario.PERIODO;
            String numTicket = ConstantesFormulario.TICKET_REEMPLAZO;

            if (Util.isNullorEmptyString(numTicket)) {
                btnAgregar.setDisable(false);
                btnImportar.setDisable(false);
                btnEliminarPreliminar.setDisable(false);
                btnRegistrarPreliminar.setDisable(false);
                return;
            }

            // Realiza la búsqueda
            EstadoEnvioTicketRCE ticket = envioTicketFacade.obtenerListaEstadoEnvioTicketRCE(numRuc, perIni, perFin, 0, 1, numTicket, ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString(), "080000");
            // Only the first record is read; the query asks for page 0 with one record for this
            // exact ticket and the purchase book.
            ticketValidador = ticket.getRegistros().get(0).getCodEstadoProceso();

            btnAgregar.setDisable(true);
            btnImportar.setDisable(true);
            btnEliminarPreliminar.setDisable(true);
            btnRegistrarPreliminar.setDisable(true);

            if (ticketValidador.equals("03") || ticketValidador.equals("04") || ticketValidador.equals("06")) {
                btnAgregar.setDisable(false);
                btnImportar.setDisable(false);
                btnEliminarPreliminar.setDisable(false);
                btnRegistrarPreliminar.setDisable(false);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            return;
        }

    }


    /**
     * Inicia el paginado o lo recontruye
     *
     * @param paginaActual
     * @param totalFilas
     */
    private void initPaginator(int paginaActual, int totalFilas) {
        // Computes the range label and page count. With 10 rows per page, page 2 and 45 records,
        // the range is 21 to 30 over 5 pages; on page 4 the end is capped at 45. Zero records give
        // "del 0 al 0", zero pages and a hidden pager. ROWS_PER_PAGINA must match the page size in
        // use.
        int filas = totalFilas;
        int inicio = totalFilas == 0 ? totalFilas : (paginaActual * ROWS_PER_PAGINA + 1);
        int acumulado = ((paginaActual + 1) * ROWS_PER_PAGINA);
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil((filas * 1.0) / ROWS_PER_PAGINA);

        paginador.setPageCount(totalPage);
        // Setting the index fires onPaginadorChanged whenever it differs from the current one, and
        // that loads the page again through pageNext.
        paginador.setCurrentPageIndex(paginaActual);

        lblCantRegistros.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        // The pager is shown only when there is at least one record.
        if (filas > 0) {
            paginador.setVisible(true);
        } else {
            paginador.setVisible(false);
        }
    }


    /**
     * Valida los campos obligatorios para la busqueda de archivos para mostrar en la grilla
     *
     * @return
     */
    private boolean validarBusquedaPreliminar() throws Exception {
        //obtener rango de fechas
        Date fechaIni = Utilitario.obtenerDate(fechaInicio);
        // Both pickers are read as Date, null when unset, through Utilitario.obtenerDate.
        Date fechaFina = Utilitario.obtenerDate(fechaFin);
        String mtoIni = txtMontoInicial.getText();
        String mtoFin = txtMontoFinal.getText();
        String serie = txtSerie.getText();
        String car = txtCarSunat.getText();
        String ruc = txtRucProveedor.getText();
        String nroc = txtNroCP.getText();

        // No filter at all is a valid unfiltered search, so every further check is skipped.
        if (fechaIni == null && fechaFina == null && Utilitario.isNullorEmptyString(mtoIni) && Utilitario.isNullorEmptyString(mtoFin)
                && Utilitario.isNullorEmptyString(ruc) && Utilitario.isNullorEmptyString(serie) && Utilitario.isNullorEmptyString(nroc)
                && Utilitario.isNullorEmptyString(car)) {
            return true;
        }

        // Amounts come as a pair: one side filled without the other is refused, and focus goes to
        // the missing field.
        if (mtoIni.isEmpty() && !mtoFin.isEmpty()) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            txtMontoInicial.requestFocus();
            return false;
        }

        if (!mtoIni.isEmpty() && mtoFin.isEmpty()) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            txtMontoFinal.requestFocus();
            return false;
        }

        if (!mtoIni.isEmpty() && !mtoFin.isEmpty()) {
            // Spaces used as thousands separators are removed before parsing. "1 000.50" against
            // "999" compares 1000.50 with 999; Hasta is lower, so the search is refused. Equal
            // values pass.
            BigDecimal desde = new BigDecimal(txtMontoInicial.getText().replace(" ", ""));
            BigDecimal hasta = new BigDecimal(txtMontoFinal.getText().replace(" ", ""));
            if (hasta.compareTo(desde) == -1) {
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
                        "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"");
                txtMontoFinal.requestFocus();
                return false;
            }
        }

        // Dates also come as a pair; a start after the end is refused, and equal dates pass.
        if (fechaIni != null && fechaFina == null) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            fechaFin.requestFocus();
            return false;
        }

        if (fechaIni == null && fechaFina != null) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            fechaInicio.requestFocus();
            return false;
        }

        if (fechaFina != null && fechaIni != null && fechaIni.after(fechaFina)) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
                    "La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde");
            fechaInicio.requestFocus();
            return false;
        }

        // A supplier RUC must have exactly 11 characters and pass Utilitario.esDocumentoValido;
        // either failure shows "Dato inválido".
        if (!txtRucProveedor.getText().isEmpty()) {
            if (txtRucProveedor.getText().length() != 11) {
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inv\u00e1lido");
                txtRucProveedor.requestFocus();
                return false;
            } else {
                if (!Utilitario.esDocumentoValido(txtRucProveedor.getText())) {
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inv\u00e1lido");
                    txtRucProveedor.requestFocus();
                    return false;
                }
            }

        }

        // A CAR must be exactly 27 characters; shorter input is refused even though the field
        // accepts it while typing.
        if (!txtCarSunat.getText().isEmpty()) {
            if (txtCarSunat.getText().length() != 27) {
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inv\u00e1lido");
                txtCarSunat.requestFocus();
                return false;
            }
        }

        return true;
    }


    /**
     * Obtiene el Valor de inconsistencia Seleccionado en el combo box multiseleccion.
     */
    private String obteneInconsSeparadoPor(String token) {

        // Joins the valor of each checked inconsistency with the token; activarBotonBuscar uses it
        // only to test for emptiness.
        StringBuilder sBuil = new StringBuilder();

        for (int i = 0; i < cboInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
            if (i == 0) {
                sBuil.append(cboInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
            } else {
                sBuil.append(token + cboInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
            }
        }

        String Incon = sBuil.toString();

        return Incon;
    }


    /**
     * Abre el modal de carga de archivos
     */
    private void irModalCargaArchivo(Event e, String proceso) {
        // Loads the shared file-load view, tells its controller which process to run (PRELCP from
        // the import button) and then opens it as a modal.
        FXMLArchivo<ControladorCargaArchivos> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorCargaArchivos.class, RutasFormulario.PATH_CARGA_ARCHIVOS);
        ControladorCargaArchivos controlador = fxml.getController();
        controlador.iniciarProceso(proceso);
        openM.open(e, fxml.getScene());
    }


    /**
     * Toggles the filter panel. Collapsing hides it and sets all three heights to 0; expanding
     * sets them to 208 and shifts hbFiltros up by 209 pixels, one more than the panel height.
     */
    private void vistaFiltro() {
        if (vbFiltros.isVisible()) {
            vbFiltros.setVisible(false);
            vbFiltros.setMinHeight(0.0);
            vbFiltros.setPrefHeight(0.0);
            vbFiltros.setMaxHeight(0.0);
            hbFiltros.setTranslateY(0);
        } else {
            vbFiltros.setVisible(true);
            vbFiltros.setMinHeight(208.0);
            vbFiltros.setPrefHeight(208.0);
            vbFiltros.setMaxHeight(208.0);
            hbFiltros.setTranslateY(-209);
        }
    }

	
	private void configureCollumns() {
		// Without a selection model clicks do not select rows, so selection goes only through the
		// checkbox column and listaCheck.
		tvPreliminarRCE.setSelectionModel(null);
		// Each value factory reads one getter of the row into a new property; the amount helpers
		// also format the number for display.
		colSeleccionar.setCellValueFactory(c -> cellCheckCasilla(c));
		colObservaciones.setCellValueFactory(c -> cellBtnCasilla(c));
		colFecEmision.setCellValueFactory(c -> cellColFecEmision(c));
		colFecVctoPago.setCellValueFactory(c -> cellColFecVctoPago(c));
		colTipoCPDoc.setCellValueFactory(c -> cellColTipoCPDoc(c));
		colSerieCDP.setCellValueFactory(c -> cellColSerieCDP(c));
		colAnio.setCellValueFactory(c -> cellColAnio(c));
		colNroCPDocNroIni.setCellValueFactory(c -> cellColNroCPDocNroIni(c));
		colNroFinal.setCellValueFactory(c -> cellColNroFinal(c));
		colTipoDocIdentidad.setCellValueFactory(c -> cellColTipoDocIdentidad(c));
		colNroDocIdentidad.setCellValueFactory(c -> cellColNroDocIdentidad(c));
		colApeNomRazonSocial.setCellValueFactory(c -> cellColApeNomRazonSocial(c));
		colBIGravado.setCellValueFactory(c -> cellColBIGravado(c));
		colIGVIPM.setCellValueFactory(c -> cellColIGVIPM(c));
		colBIGravadoDGNG.setCellValueFactory(c -> cellColBIGravadoDGNG(c));
		colIGVDGNG.setCellValueFactory(c -> cellColIGVDGNG(c));
		colBIGravadoDNG.setCellValueFactory(c -> cellColBIGravadoDNG(c));
		colIGVDNG.setCellValueFactory(c -> cellColIGVDNG(c));
		colValorNG.setCellValueFactory(c -> cellColValorNG(c));
		colISC.setCellValueFactory(c -> cellColISC(c));
		colICBPER.setCellValueFactory(c -> cellColICBPER(c));
		colOtrosTrib.setCellValueFactory(c -> cellColOtrosTrib(c));
		colTotalCP.setCellValueFactory(c -> cellColTotalCP(c));
		colMoneda.setCellValueFactory(c -> cellColMoneda(c));
		colTipoCambio.setCellValueFactory(c -> cellColTipoCambio(c));
		colFecEmiDocModif.setCellValueFactory(c -> cellColFecEmiDocModif(c));
		colTipoCPModif.setCellValueFactory(c -> cellColTipoCPModif(c));
		colSerieCPModif.setCellValueFactory(c -> cellColSerieCPModif(c));
		colCODDAM.setCellValueFactory(c -> cellColCODDAM(c));
		colNroCP.setCellValueFactory(c -> cellColNroCP(c));
		colClasif.setCellValueFactory(c -> cellColClasif(c));
		colIDProyecto.setCellValueFactory(c -> cellColIDProyecto(c));
		colPorcPart.setCellValueFactory(c -> cellColPorcPart(c));
		colIMB.setCellValueFactory(c -> cellColIMB(c));
		colCAROrig.setCellValueFactory(c -> cellColCAROrig(c));
		colDetraccion.setCellValueFactory(c -> cellColDetraccion(c));
		colTipoNota.setCellValueFactory(c -> cellColTipoNota(c));
		colEstComp.setCellValueFactory(c -> cellColEstComp(c));
		colIncal.setCellValueFactory(c -> cellColIncal(c));
		colCARSUNAT.setCellValueFactory(c -> cellColCarSunat(c));
		colCLU1.setCellValueFactory(c -> cellCLU1(c));
		colCLU2.setCellValueFactory(c -> cellCLU2(c));
		colCLU3.setCellValueFactory(c -> cellCLU3(c));
		colCLU4.setCellValueFactory(c -> cellCLU4(c));
		colCLU5.setCellValueFactory(c -> cellCLU5(c));
		colCLU6.setCellValueFactory(c -> cellCLU6(c));
		colCLU7.setCellValueFactory(c -> cellCLU7(c));
		colCLU8.setCellValueFactory(c -> cellCLU8(c));
		colCLU9.setCellValueFactory(c -> cellCLU9(c));
		colCLU10.setCellValueFactory(c -> cellCLU10(c));
		colCLU11.setCellValueFactory(c -> cellCLU11(c));
		colCLU12.setCellValueFactory(c -> cellCLU12(c));
		colCLU13.setCellValueFactory(c -> cellCLU13(c));
		// From CLU14 onward the helpers are named colCLUnValue instead of cellCLUn, but they read
		// the row the same way.
		colCLU14.setCellValueFactory(c -> colCLU14Value(c));
		colCLU15.setCellValueFactory(c -> colCLU15Value(c));
		colCLU16.setCellValueFactory(c -> colCLU16Value(c));
		colCLU17.setCellValueFactory(c -> colCLU17Value(c));
		colCLU18.setCellValueFactory(c -> colCLU18Value(c));
		colCLU19.setCellValueFactory(c -> colCLU19Value(c));
		colCLU20.setCellValueFactory(c -> colCLU20Value(c));
		colCLU21.setCellValueFactory(c -> colCLU21Value(c));
		colCLU22.setCellValueFactory(c -> colCLU22Value(c));
		colCLU23.setCellValueFactory(c -> colCLU23Value(c));
		colCLU24.setCellValueFactory(c -> colCLU24Value(c));
		colCLU25.setCellValueFactory(c -> colCLU25Value(c));
		colCLU26.setCellValueFactory(c -> colCLU26Value(c));
		colCLU27.setCellValueFactory(c -> colCLU27Value(c));
		colCLU28.setCellValueFactory(c -> colCLU28Value(c));
		colCLU29.setCellValueFactory(c -> colCLU29Value(c));
		colCLU30.setCellValueFactory(c -> colCLU30Value(c));
		colCLU31.setCellValueFactory(c -> colCLU31Value(c));
		colCLU32.setCellValueFactory(c -> colCLU32Value(c));
		colCLU33.setCellValueFactory(c -> colCLU33Value(c));
		colCLU34.setCellValueFactory(c -> colCLU34Value(c));
		colCLU35.setCellValueFactory(c -> colCLU35Value(c));
		colCLU36.setCellValueFactory(c -> colCLU36Value(c));
		colCLU37.setCellValueFactory(c -> colCLU37Value(c));
		colCLU38.setCellValueFactory(c -> colCLU38Value(c));
		colCLU39.setCellValueFactory(c -> colCLU39Value(c));
		
		// cboInconsistencia is created here, sized from its container's maximum size and added to
		// vbCheckComboBox; initialize attaches its listeners after this call.
		cboInconsistencia = new CheckComboBox<ComboItem>();
		cboInconsistencia.setMaxWidth(vbCheckComboBox.getMaxWidth());
		cboInconsistencia.setMaxHeight(vbCheckComboBox.getMaxHeight());
		cboInconsistencia.setTitle("Seleccionar");
		vbCheckComboBox.getChildren().add(cboInconsistencia);
	}


    /**
     * Turns a search response into table rows, one per voucher, and appends a totals row when at
     * least one voucher exists. Each row gets its own CheckBox, an inconsistency Button only when
     * the count is above zero, and serie and number Hyperlinks that open the preview. Dates and
     * amounts are stored as strings. Any exception is logged and rethrown.
     */
    private List<PreliminarRCEProperty> dataPreliminarRCE(ListaPreliminarResponse responseObType)
            throws Exception {

        try {

            List<PreliminarRCEProperty> lista = new ArrayList<>();

            List<ListaPreliminarResponse.ComprobantesLibrosCompras> comprobantesLibrosCompras
                    = responseObType.getComprobantesLibrosCompras();
            responseObType.getMontosTotales();

            // A null voucher list becomes empty, so an empty response yields an empty row list
            // with no totals row.
            if (comprobantesLibrosCompras == null) {
                comprobantesLibrosCompras = new ArrayList<>();
            }

            // se limpia el tipo de cambio de los comprobantes cuya moneda es la de contabilidad
            comprobantesLibrosCompras.stream().filter(p -> p.getCodMoneda().equals(ConstantesFormulario.CONTABILIDAD))
                    .forEach(t -> {
                        // Vouchers in the currency ConstantesFormulario.CONTABILIDAD lose their
                        // exchange rate on the response objects themselves, so the rate column
                        // shows empty for them, including in the preview and inconsistency views
                        // that receive the same objects.
                        if (t.getTipoCambio() != null && t.getTipoCambio().getMtoTipoCambio() != null) {
                            t.getTipoCambio().setMtoTipoCambio(null);
                        }
                    });

            for (ListaPreliminarResponse.ComprobantesLibrosCompras item : comprobantesLibrosCompras) {

                /*Se agrega el check*/
                CheckBox checkCasilla = new CheckBox();
                /*Se agrega boton con inconsistencias*/
                Button btnCasilla = null;

                // The button shows the inconsistency count and starts red with white text; the
                // rules below may turn it amber.
                if (item.getNumInconsistencias() > 0) {
                    btnCasilla = new Button();
                    btnCasilla.setText(String.valueOf(item.getNumInconsistencias()));
                    btnCasilla.setStyle("-fx-background-color: RED ; -fx-text-fill: WHITE ; -fx-border-color: BLACK");
                    // pasando el tooltip
                    Utilitario.addToolTip(btnCasilla, "Inconsistencias del comprobante");
                    // In server mode the button turns amber when none of the voucher's codes is in
                    // the fixed list below; any code from that list keeps it red.
                    if (ControllerFactory.getControladorSeleccion().SERVIDOR) {
                        List<String> listCodInconsistencia = item.getLiscodInconsistencia();
                        List<String> conInconsistenciasObliga = listCodInconsistencia.stream().filter(p -> {

                            if (p.equals("301") || p.equals("307") || p.equals("330") || p.equals("339") || p.equals("342")
                                    || p.equals("346") || p.equals("347") || p.equals("14") || p.equals("15") || p.equals("21")) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                        ).collect(Collectors.toList());
                        // colocando color al boton si tiene inconsistencias no criticas
                        if (conInconsistenciasObliga.size() == 0) {
                            btnCasilla.setStyle("-fx-background-color: #FFBF00; -fx-text-fill: BLACK ; -fx-border-color: BLACK");
                        }

                    } else {
                        // Outside server mode the observation flag decides: null or 2 turns the
                        // button amber, and any other value keeps it red.
                        if (item.getFlagObs() == null || item.getFlagObs() == 2) {
                            btnCasilla.setStyle("-fx-background-color: #FFBF00; -fx-text-fill: BLACK ; -fx-border-color: BLACK");
                        }
                    }

                    /* Se da comportamiento al boton*/
                    btnCasilla.setOnAction((ActionEvent e) -> abrirListaInconsistencias(item, e));
                } //fin if
                /* Se configura los valores para las demás columnas */

                String colFecEmision = item.getFecEmision() == null
                        ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
                // Dates are shown as dd/MM/yyyy, or as empty text when the response has none.
                String colFecVctoPago = item.getFecVencPag() == null
                        ? "" : Utilitario.convertLocalDateToString(item.getFecVencPag(), "dd/MM/yyyy");
                String colTipoCPDoc = item.getCodTipoCDP();

                /* Colocando evento para mostrar */
                Hyperlink colSerieCDP = new Hyperlink();
                // The serie is shown as a Hyperlink, and clicking it opens the preview for this
                // voucher.
                colSerieCDP.setText(item.getNumSerieCDP());
                colSerieCDP.setOnMouseClicked((MouseEvent event3) -> onComprobanteMouseClickA(item, event3));

                // A null year becomes empty text instead of the string "null".
                String colAnio = String.valueOf(item.getAnnCP() == null ? "" : item.getAnnCP());

                /* Colocando evento para mostrar */
                Hyperlink numeroCP = new Hyperlink();
                // The number link opens the same preview as the serie link.
                numeroCP.setText(item.getNumCDP());
                numeroCP.setOnMouseClicked((MouseEvent event2) -> onComprobanteMouseClickB(item, event2));

                String colNroFinal = item.getNumCDPRangoFinal();

                String colTipoDocIdentidad = item.getCodTipoDocIdentidadProveedor();
                String colNroDocIdentidad = item.getNumDocIdentidadProveedor();
                String colApeNomRazonSocial = item.getNomRazonSocialProveedor();
                // Each amount comes from the nested montos object as its plain toString, or empty
                // when missing; the cell helpers group and round it later.
                String colBIGravado = item.getMontos().getMtoBIGravadaDG() == null
                        ? "" : item.getMontos().getMtoBIGravadaDG().toString();
                String colIGVIPM = item.getMontos().getMtoIgvIpmDG() == null ? "" : item.getMontos().getMtoIgvIpmDG().toString();
                String colBIGravadoDGNG = item.getMontos().getMtoBIGravadaDGNG() == null
                        ? "" : item.getMontos().getMtoBIGravadaDGNG().toString();
                String colIGVDGNG = item.getMontos().getMtoIgvIpmDGNG() == null
                        ? "" : item.getMontos().getMtoIgvIpmDGNG().toString();
                String colBIGravadoDNG = item.getMontos().getMtoBIGravadaDNG() == null
                        ? "" : item.getMontos().getMtoBIGravadaDNG().toString();
                String colIGVDNG = item.getMontos().getMtoIgvIpmDNG() == null ? "" : item.getMontos().getMtoIgvIpmDNG().toString();
                String colValorNG = item.getMontos().getMtoValorAdqNG() == null
                        ? "" : item.getMontos().getMtoValorAdqNG().toString();
                String colISC = item.getMontos().getMtoISC() == null ? "" : item.getMontos().getMtoISC().toString();
                String colICBPER = item.getMontos().getMtoIcbp() == null ? "" : item.getMontos().getMtoIcbp().toString();
                String colOtrosTrib = item.getMontos().getMtoOtrosTrib() == null ? "" : item.getMontos().getMtoOtrosTrib().toString();
                String colTotalCP = item.getMontos().getMtoTotalCp() == null ? "" : item.getMontos().getMtoTotalCp().toString();
                String colMoneda = item.getCodMoneda();

                Image image = new Image(getClass().getResourceAsStream("/img/edit.png"));
                ImageView imageView = new ImageView(image);
                imageView.setFitHeight(23);
                imageView.setFitWidth(23);
                String mtoTipoCambio = "";
                String tipoCambioConFoma = "";
                // The exchange rate is rounded half up to 3 decimals, so 3.7456 becomes 3.746; a
                // rate removed above for the accounting currency stays empty.
                if (item.getTipoCambio() != null) {

                    mtoTipoCambio = (item.getTipoCambio().getMtoTipoCambio() == null ? "" : item.getTipoCambio().getMtoTipoCambio().toString());
                    tipoCambioConFoma = Util.isNullorEmptyString(mtoTipoCambio) ? "" : new BigDecimal(mtoTipoCambio).setScale(3, RoundingMode.HALF_UP).toString();
                }

                String colFecEmiDocModif = "";
                String colTipoCPModif = "";
                String colSerieCPModif = "";
                String colNroCPModif = "";

                // Only the first modified document is shown, and each of its fields becomes empty
                // when null or blank.
                if (item.getLisDocumentosMod() == null || item.getLisDocumentosMod().isEmpty()) {
                } else {
                    colFecEmiDocModif = item.getLisDocumentosMod().get(0).getFecEmisionMod() == null
                            ? "" : Utilitario.convertLocalDateToString(item.getLisDocumentosMod().get(0).getFecEmisionMod(), "dd/MM/yyyy");
                    colTipoCPModif = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getCodTipoCDPMod())
                            ? "" : item.getLisDocumentosMod().get(0).getCodTipoCDPMod();
                    colSerieCPModif = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getNumSerieCDPMod())
                            ? "" : item.getLisDocumentosMod().get(0).getNumSerieCDPMod();
                    colNroCPModif = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getNumCDPMod())
                            ? "" : item.getLisDocumentosMod().get(0).getNumCDPMod();
                }
                // A null DAM code shows as empty; the classification is passed through as
                // received.
                String colCODDAM = item.getCodDamOdsi() == null ? "" : item.getCodDamOdsi();
                String colClasif = item.getCodBbss();

                String colIDProyecto = item.getIdProyectoOperadoresParticipes() == null
                        ? "" : item.getIdProyectoOperadoresParticipes().toString();

                String colPorcPart = item.getPorParticipacion();
                // IMB defaults to "0" when missing, unlike the other amounts, which default to
                // empty.
                String colIMB = item.getMontos().getMtoIMB() == null
                        || Util.isNullorEmptyString(item.getMontos().getMtoIMB().toString())
                        ? BigDecimal.ZERO.toString() : item.getMontos().getMtoIMB().toString();
                // The original CAR indicator is turned to text with String.valueOf, and null shows
                // as empty.
                String colCAROrig = item.getCarCpAmodifIndIE() == null ? "" : String.valueOf(item.getCarCpAmodifIndIE());
                String colDetraccion = item.getCodDetraccion();
                String colTipoNota = item.getCodTipoNota();
                String colEstComp = item.getCodEstadoComprobante() == null
                        ? "" : item.getCodEstadoComprobante().toString();
                // The inconsistency count also appears as plain text in its own column.
                String colIncal = Integer.toString(item.getNumInconsistencias());
                String colCARSUNAT = item.getCodCar();

                //Inicio Campo libre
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
                // The 39 free fields become empty strings when the block is missing or a field is
                // blank.
                if (item.getCamposLibres() != null) {
                    colCLU1 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre1()) ? "" : item.getCamposLibres().getDesCampoLibre1());
                    colCLU2 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre2()) ? "" : item.getCamposLibres().getDesCampoLibre2());
                    colCLU3 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre3()) ? "" : item.getCamposLibres().getDesCampoLibre3());
                    colCLU4 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre4()) ? "" : item.getCamposLibres().getDesCampoLibre4());
                    colCLU5 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre5()) ? "" : item.getCamposLibres().getDesCampoLibre5());
                    colCLU6 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre6()) ? "" : item.getCamposLibres().getDesCampoLibre6());
                    colCLU7 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre7()) ? "" : item.getCamposLibres().getDesCampoLibre7());
                    colCLU8 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre8()) ? "" : item.getCamposLibres().getDesCampoLibre8());
                    colCLU9 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre9()) ? "" : item.getCamposLibres().getDesCampoLibre9());
                    colCLU10 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre10()) ? "" : item.getCamposLibres().getDesCampoLibre10());
                    colCLU11 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre11()) ? "" : item.getCamposLibres().getDesCampoLibre11());
                    colCLU12 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre12()) ? "" : item.getCamposLibres().getDesCampoLibre12());
                    colCLU13 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre13()) ? "" : item.getCamposLibres().getDesCampoLibre13());
                    colCLU14 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre14()) ? "" : item.getCamposLibres().getDesCampoLibre14());
                    colCLU15 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre15()) ? "" : item.getCamposLibres().getDesCampoLibre15());
                    colCLU16 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre16()) ? "" : item.getCamposLibres().getDesCampoLibre16());
                    colCLU17 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre17()) ? "" : item.getCamposLibres().getDesCampoLibre17());
                    colCLU18 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre18()) ? "" : item.getCamposLibres().getDesCampoLibre18());
                    colCLU19 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre19()) ? "" : item.getCamposLibres().getDesCampoLibre19());
                    colCLU20 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre20()) ? "" : item.getCamposLibres().getDesCampoLibre20());
                    colCLU21 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre21()) ? "" : item.getCamposLibres().getDesCampoLibre21());
                    colCLU22 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre22()) ? "" : item.getCamposLibres().getDesCampoLibre22());
                    colCLU23 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre23()) ? "" : item.getCamposLibres().getDesCampoLibre23());
                    colCLU24 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre24()) ? "" : item.getCamposLibres().getDesCampoLibre24());
                    colCLU25 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre25()) ? "" : item.getCamposLibres().getDesCampoLibre25());
                    colCLU26 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre26()) ? "" : item.getCamposLibres().getDesCampoLibre26());
                    colCLU27 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre27()) ? "" : item.getCamposLibres().getDesCampoLibre27());
                    colCLU28 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre28()) ? "" : item.getCamposLibres().getDesCampoLibre28());
                    colCLU29 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre29()) ? "" : item.getCamposLibres().getDesCampoLibre29());
                    colCLU30 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre30()) ? "" : item.getCamposLibres().getDesCampoLibre30());
                    colCLU31 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre31()) ? "" : item.getCamposLibres().getDesCampoLibre31());
                    colCLU32 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre32()) ? "" : item.getCamposLibres().getDesCampoLibre32());
                    colCLU33 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre33()) ? "" : item.getCamposLibres().getDesCampoLibre33());
                    colCLU34 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre34()) ? "" : item.getCamposLibres().getDesCampoLibre34());
                    colCLU35 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre35()) ? "" : item.getCamposLibres().getDesCampoLibre35());
                    colCLU36 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre36()) ? "" : item.getCamposLibres().getDesCampoLibre36());
                    colCLU37 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre37()) ? "" : item.getCamposLibres().getDesCampoLibre37());
                    colCLU38 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre38()) ? "" : item.getCamposLibres().getDesCampoLibre38());
                    colCLU39 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre39()) ? "" : item.getCamposLibres().getDesCampoLibre39());

                }

                //Fin Campos Libres
                // se coloca por defecto indeditable en 1 cuando viene nulo o vacio
                String indEdit = (Util.isNullorEmptyString(item.getIndEditable()) ? "1"
                        : item.getIndEditable());
                // The load type, source indicator and id are stored on the row next to the display
                // values.
                String codTipoRegistro = item.getCodTipoCarga();
                String IndOrigen = item.getIndFuenteCp();
                String _id = item.get_id();

                //Añadiendo a la lista de bean property
                PreliminarRCEProperty preliminarRceOb = new PreliminarRCEProperty(_id, checkCasilla, false, btnCasilla, colFecEmision,
                        colFecVctoPago, colTipoCPDoc, colSerieCDP, colAnio, numeroCP,
                        colNroFinal, colTipoDocIdentidad, colNroDocIdentidad, colApeNomRazonSocial,
                        colBIGravado, colIGVIPM, colBIGravadoDGNG, colIGVDGNG, colBIGravadoDNG, colIGVDNG, colValorNG, colISC, colICBPER,
                        colOtrosTrib, colTotalCP, colMoneda, tipoCambioConFoma, colFecEmiDocModif,
                        colTipoCPModif, colSerieCPModif, colCODDAM, colNroCPModif, colClasif, colIDProyecto, colPorcPart,
                        colIMB, colCAROrig, colDetraccion, colTipoNota, colEstComp, colIncal, colCARSUNAT, colCLU1,
                        colCLU2, colCLU3, colCLU4, colCLU5, colCLU6, colCLU7, colCLU8, colCLU9, colCLU10,
                        colCLU11, colCLU12, colCLU13, colCLU14, colCLU15, colCLU16, colCLU17, colCLU18, colCLU19, colCLU20,
                        colCLU21, colCLU22, colCLU23, colCLU24, colCLU25, colCLU26, colCLU27, colCLU28, colCLU29, colCLU30,
                        colCLU31, colCLU32, colCLU33, colCLU34, colCLU35, colCLU36, colCLU37, colCLU38, colCLU39,
                        indEdit, codTipoRegistro, IndOrigen);
                //Agregando a la lista
                lista.add(preliminarRceOb);

            }

            //Agregando fila de totales
            //Verificamos si la lista tiene datos
            if (!lista.isEmpty()) {
                // Totals come from montosTotales in the response and are not summed from the rows
                // on this page; each is empty when missing.
                String mtoBIGravadaDG = "";
                String mtoIgvIpmDG = "";
                String mtoBIGravadaDGNG = "";
                String mtoIgvIpmDGNG = "";
                String mtoBIGravadaDNG = "";
                String mtoIgvIpmDNG = "";
                String mtoValorAdqNG = "";
                String mtoIcbp = "";
                String mtoOtrosTrib = "";
                String mtoTotalCp = "";
                String mtoISC = "";
                String mtoIMB = "";
                if (responseObType.getMontosTotales() != null) {
                    mtoBIGravadaDG = responseObType.getMontosTotales().getMtoBIGravadaDG() == null ? "" : responseObType.getMontosTotales().getMtoBIGravadaDG().toString();
                    mtoIgvIpmDG = responseObType.getMontosTotales().getMtoIgvIpmDG() == null ? "" : responseObType.getMontosTotales().getMtoIgvIpmDG().toString();
                    mtoBIGravadaDGNG = responseObType.getMontosTotales().getMtoBIGravadaDGNG() == null ? "" : responseObType.getMontosTotales().getMtoBIGravadaDGNG().toString();
                    mtoIgvIpmDGNG = responseObType.getMontosTotales().getMtoIgvIpmDGNG() == null ? "" : responseObType.getMontosTotales().getMtoIgvIpmDGNG().toString();
                    mtoBIGravadaDNG = responseObType.getMontosTotales().getMtoBIGravadaDNG() == null ? "" : responseObType.getMontosTotales().getMtoBIGravadaDNG().toString();
                    mtoIgvIpmDNG = responseObType.getMontosTotales().getMtoIgvIpmDNG() == null ? "" : responseObType.getMontosTotales().getMtoIgvIpmDNG().toString();
                    mtoValorAdqNG = responseObType.getMontosTotales().getMtoValorAdqNG() == null ? "" : responseObType.getMontosTotales().getMtoValorAdqNG().toString();
                    mtoIcbp = responseObType.getMontosTotales().getMtoIcbp() == null ? "" : responseObType.getMontosTotales().getMtoIcbp().toString();
                    mtoOtrosTrib = responseObType.getMontosTotales().getMtoOtrosTrib() == null ? "" : responseObType.getMontosTotales().getMtoOtrosTrib().toString();
                    mtoTotalCp = responseObType.getMontosTotales().getMtoTotalCp() == null ? "" : responseObType.getMontosTotales().getMtoTotalCp().toString();
                    mtoISC = responseObType.getMontosTotales().getMtoISC() == null ? "" : responseObType.getMontosTotales().getMtoISC().toString();
                    mtoIMB = responseObType.getMontosTotales().getMtoIMB() == null ? "" : responseObType.getMontosTotales().getMtoIMB().toString();

                }
                // The totals row has a null id, checkbox, button, links and indEdit, and the label
                // TOTALES in the name column; the null indEdit hides its checkbox in the selection
                // column.
                lista.add(new PreliminarRCEProperty(null, null, false, null, "", "", "",
                        null, "", null, "", "", "", "TOTALES",
                        mtoBIGravadaDG, mtoIgvIpmDG, mtoBIGravadaDGNG, mtoIgvIpmDGNG, mtoBIGravadaDNG, mtoIgvIpmDNG, mtoValorAdqNG, mtoISC, mtoIcbp,
                        mtoOtrosTrib, mtoTotalCp, "", null, "", "",
                        "", "", "", "", "", "",
                        mtoIMB,
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        null, "", ""));
            }
            //fin de añadiendo la fila total

            return lista;

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }

    
    
    /**
     * Método para actualizar el contenido de la tabla tvPreliminarRCE
     */
    private void filtroTablaPreliminarRCE(List<PreliminarRCEProperty> lista) {
    	
        // Replaces the table content with a fresh observable list that becomes the preliminarRCE
        // field, so irEditar later sees exactly the rows shown.
        tvPreliminarRCE.setItems(FXCollections.observableArrayList(new ArrayList<>()));

        preliminarRCE = FXCollections.observableArrayList();
        preliminarRCE.addAll(lista);

        tvPreliminarRCE.getItems().clear();
        tvPreliminarRCE.setItems(preliminarRCE);
        
        // refresh makes the cells rebuild, so the value factories run again and recreate each
        // checkbox from its row flag.
        tvPreliminarRCE.refresh();
    }

    
    /**
     * Método para mostrar la vista Editar Preliminar.
     */
    private void irEditar() {
        
        try {
        	
        	// Opens the edit form for the single checked row. Candidates are the shown rows whose
        	// isIndEditable is true; zero or several show an alert instead.
        	listaPreliminar.clear();
        	
            listaPreliminar = preliminarRCE.stream().filter(p -> p.isIndEditable()).collect(Collectors.toList());
            
           if (listaPreliminar.isEmpty() || listaPreliminar.size() > 1) {
                
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Debe seleccionar el comprobante que desea modificar o eliminar");
                
            } else {
            		Navigator.irEditarPreliminar(listaPreliminar.get(0));
            }
           
        } catch (Exception e) {
        	
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }

    
    /**
	 * Metodo para poblar combos en formulario de ayuda
	 */
    private void cargaCombo() {
		// Fills the document-type combo and the inconsistency check-combo from Utilitario lists; a
		// failure is logged and leaves them unfilled.
		try {
			//Tipo de Documento
			Utilitario.poblarCombo(cboTipoDocumento, Utilitario.listaTipoDocumento("2"), true);
			
			//Inconsistencia
			Utilitario.poblarCheckComboBox(cboInconsistencia, Utilitario.listaInconsistencia("3", "2"));
			
		} catch (Exception e) {
			LOGGER.error("ERROR AL OBTENER PARAMETROS:", e);
		}
	}

    
    private void activarBotonBuscar() {
        // Enables Buscar when at least one filter holds a value: a non-empty text field, a checked
        // inconsistency, a document type with a non-empty valor, or either date. Setting only the
        // start date enables it; all blank disables it.
        String montoDeste = txtMontoInicial.getText();
        String montoHasta = txtMontoFinal.getText();
        String serie = txtSerie.getText();
        String car = txtCarSunat.getText();
        String ruc = txtRucProveedor.getText();
        String nroc = txtNroCP.getText();
        String inconsistencias = obteneInconsSeparadoPor(",");
        String tipoDocumento = cboTipoDocumento.getSelectionModel().isEmpty() ? "" : cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
        
        Date fechaIni = Utilitario.obtenerDate(fechaInicio);
		Date fechaFina = Utilitario.obtenerDate(fechaFin);
		
        boolean activar = montoDeste.isEmpty() && montoHasta.isEmpty() && serie.isEmpty() && car.isEmpty() && ruc.isEmpty() && nroc.isEmpty() && inconsistencias.isEmpty() && tipoDocumento.isEmpty() && fechaIni == null && fechaFina == null;
        btnBuscar.setDisable(activar);
    }

    
    private void limpiar() {
    	
    	// Clears every filter, the table and the pager, then forces Buscar off and resets the page
    	// size to the second entry. Each clear fires activarBotonBuscar through the listeners, so
    	// the explicit disable comes afterwards to fix the final state.
    	txtMontoInicial.clear();
    	txtMontoFinal.clear();
    	txtRucProveedor.clear();
    	txtSerie.clear();
    	txtNroCP.clear();
    	txtCarSunat.clear();
    	
        // Selecting the first document type gives obtenerFiltro a selection to read.
        cboTipoDocumento.getSelectionModel().selectFirst(); 
        
        cboInconsistencia.getCheckModel().clearChecks();
        
        // The editor text is cleared as well as the value, so no typed text remains in the picker.
        fechaInicio.getEditor().clear();
        fechaInicio.setValue(null);
        
        fechaFin.getEditor().clear();
        fechaFin.setValue(null);

        Utilitario.contarLabelCarSunat(lblContadorCarSunat, txtCarSunat.getText().length());
        
        // preliminarRCE is emptied after the table is detached from it, so irEditar finds no rows
        // until the next load.
        tvPreliminarRCE.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        preliminarRCE.clear();
        
        // initPaginator(0, 0) hides the pager and shows an empty range.
        initPaginator(0, 0);
        
        btnBuscar.setDisable(true);
        
        // Once buscar has attached ListenerCantidadMostrar, a real change made by this select
        // reloads page 0 through mostrarRegistros with the stored filtro.
        cbCantidadMostrarRegistro.getSelectionModel().select(1);
    }

    
    /**
     * Metodo para mostrar la Vista Previa del Comprobante
     */
    private void openVistaPreviaComprobantePreliminar(Event e, ListaPreliminarResponse.ComprobantesLibrosCompras data) {
		// Loads the preview view, passes it the raw voucher from the response and opens it as a
		// modal; errors are logged only.
		try {
			FXMLArchivo<ControladorVistaPreviaComprobante> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorVistaPreviaComprobante.class, RutasFormulario.PATH_VISTA_COMPROBANTE);

            fxml.getController().iniciarVistaPreviaComprobantePreliminar(data);

			OpenModal.open(e, fxml.getScene());
			
		} catch (Exception ex) {
			LOGGER.error("ERROR OPEN VISTA PREVIA COMPROBANTE: " + ex);
		}
	}


	/**
	 * Puts the text on the system clipboard as a plain string; a null cell value copies nothing.
	 */
	private static void copiarTextoCelda(String texto){
        if(texto!=null){
            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(texto);
            clipboard.setContent(content);
        }
    }

    
    /**
     * Hyperlink variant that copies the link's visible text; the serie and number columns use it.
     */
    private static void copiarTextoCeldaHL(Hyperlink hp){
        if(hp!=null){
            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(hp.getText());
            clipboard.setContent(content);
        }
    }

	
	
	
	
	
	// Estilo de las celdas y menú contextual "Copiar" de cada columna
	private void filaColorTableView() {
		
		// Columna Detracción
		colDetraccion.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // Each call builds a cell with its own Copiar menu, which copies the cell's item at
			 // the moment the menu item is chosen.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						// True for every non-empty cell and also for empty ones, since an empty
						// cell's item is null; the inner check then turns empty cells white and
						// removes the menu.
						if (!empty || item == null) {
							// Detracción uses a grey #ddd background with left alignment, unlike
							// the light-blue cells of most columns.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: CENTER_LEFT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);	
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Tipo Nota
		colTipoNota.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Same copy-menu cell as Detracción but centred, on the grey #ddd background.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 // Non-empty cells get grey centred text with the copy menu; empty
							 // rows switch to white.
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Est.Comp.
		colEstComp.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // State code centred on the grey #ddd background with the copy menu; empty rows
				 // turn white and lose the menu.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");;
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);	
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Incal
		colIncal.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Inconsistency count centred on grey and copyable; the same number also shows on
				 // the red or amber button.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);	
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Seleccionar
		colSeleccionar.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, CheckBox>, TableCell<PreliminarRCEProperty, CheckBox>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, CheckBox> call(TableColumn<PreliminarRCEProperty, CheckBox> tablecolumn) {
				 // Shows the row's CheckBox as the graphic with no copy menu.
				 // habilitacionColSelecc, desactivarBotones and activarBotones replace this
				 // factory when they run.
				 return new TableCell<PreliminarRCEProperty, CheckBox>() {
					@Override
					protected void updateItem(CheckBox item, boolean empty) {
						super.updateItem(item, empty);
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setGraphic(item);

							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}				
				 };
			 }
		});
		
		// Columna Observaciones
		colObservaciones.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, Button>, TableCell<PreliminarRCEProperty, Button>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, Button> call(TableColumn<PreliminarRCEProperty, Button> tablecolumn) {
				 // Shows the inconsistency Button, or nothing when the row has none, on light
				 // blue; empty rows turn white.
				 return new TableCell<PreliminarRCEProperty, Button>() {
					@Override
					protected void updateItem(Button item, boolean empty) {
						super.updateItem(item, empty);
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setGraphic(item);		
							if(empty){
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							}
						}
					}				
				 };
			 }
		});
		
		// Columna FecEmision
		colFecEmision.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Emission date centred on light blue, with a menu that copies the dd/MM/yyyy
				 // text.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");;
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);	
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Fecha Vcto/Pago
		colFecVctoPago.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Due or payment date, styled like the emission date and copyable.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Tipo CP/Doc.
		colTipoCPDoc.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Document-type code centred with a copy menu; the code is shown as received, not
				 // translated.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna Serie CDP
		colSerieCDP.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, Hyperlink>, TableCell<PreliminarRCEProperty, Hyperlink>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, Hyperlink> call(TableColumn<PreliminarRCEProperty, Hyperlink> tablecolumn) {
				 
				 // Hyperlink cells are shown as the graphic, not as text, so the link stays
				 // clickable; Copiar copies the link text through copiarTextoCeldaHL.
				 return new TableCell<PreliminarRCEProperty, Hyperlink>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        Hyperlink itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCeldaHL(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(Hyperlink item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setGraphic(item);		
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna Anio
		colAnio.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Year cell; rows without a year show empty text, which copies as an empty
				 // string.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Nro Final
		colNroFinal.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Final number of a range, centred and copyable; it is null when the voucher
				 // carries none.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Nro CP Doc. / Nro Ini.
		colNroCPDocNroIni.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, Hyperlink>, TableCell<PreliminarRCEProperty, Hyperlink>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, Hyperlink> call(TableColumn<PreliminarRCEProperty, Hyperlink> tablecolumn) {
				 
				 // Number link shown as a graphic and copied by its text, like the serie link.
				 return new TableCell<PreliminarRCEProperty, Hyperlink>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        Hyperlink itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCeldaHL(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(Hyperlink item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setGraphic(item);									
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Tipo documento identidad
		colTipoDocIdentidad.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Supplier identity-document type code, centred with a copy menu.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Nro documento identidad
		colNroDocIdentidad.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Supplier document number, centred and copyable.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Razón social/Nombre/Apellidos, sin menú contextual
		colApeNomRazonSocial.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Left-aligned name with no copy menu; the totals row shows TOTALES here.
				 return new TableCell<PreliminarRCEProperty, String>() {
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
							setText(item);	
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_LEFT;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Base imponible gravada
		colBIGravado.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Amount cells are right-aligned so the space-grouped figures line up; empty rows
				 // revert to centred white.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// Right alignment applies only to filled cells; the empty-row style
							// below is centred.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna IGV/IPM
		colIGVIPM.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // IGV/IPM amount, right-aligned and copyable as the formatted text shown.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Base imponible DGNG
		colBIGravadoDGNG.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Base amount for the second group of columns, right-aligned like the other
				 // amounts.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna IGV DGNG
		colIGVDGNG.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Tax for that group, right-aligned with a copy menu.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Base imponible DNG
		colBIGravadoDNG.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Base amount for the third group, right-aligned and copyable.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna IGV DNG
		colIGVDNG.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Tax for the third group, right-aligned and copyable.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Valor no gravado
		colValorNG.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Non-taxed value, right-aligned; the menu copies the grouped text, spaces
				 // included.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna ISC
		colISC.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // ISC amount, right-aligned with the copy menu.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna ICBPER
		colICBPER.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // ICBPER amount, right-aligned with the copy menu.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Otros tributos
		colOtrosTrib.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Other-taxes amount, right-aligned and copyable.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Total CP
		colTotalCP.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Voucher total, right-aligned; the totals row shows the response's overall total
				 // here.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Moneda
		colMoneda.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Currency code is centred rather than right-aligned, since it is text, not an
				 // amount.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Tipo de cambio
		colTipoCambio.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Exchange rate is right-aligned and already rounded to 3 decimals in
				 // dataPreliminarRCE.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Fecha de emisión del documento que se modifica
		colFecEmiDocModif.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Emission date of the modified document, centred and copyable; empty when no
				 // modified document exists.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Tipo del comprobante de pago que se modifica
		colTipoCPModif.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Type of the modified document, centred with a copy menu.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Serie del comprobante de pago que se modifica
		colSerieCPModif.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Serie of the modified document, centred with a copy menu.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna COD DAM
		colCODDAM.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // DAM code, centred and copyable; empty when missing.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Nro CP
		colNroCP.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Number of the modified document, centred with a copy menu.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna Clasificación
		colClasif.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Classification code, centred with a copy menu.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna ID Proyecto
		colIDProyecto.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Project id as text, empty when missing, centred and copyable.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Porcentaje de Participación
		colPorcPart.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Participation percentage as received, centred and copyable.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna IMB
		colIMB.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // IMB amount, right-aligned like the other amounts; missing values show as 0.00
				 // because the row defaults them to "0".
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CAR Original
		colCAROrig.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Original CAR indicator, centred and copyable.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CAR SUNAT
		colCARSUNAT.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // CAR, the value habilitarBotones uses to identify checked rows, centred and
				 // copyable.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU1
		colCLU1.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Free-field cells from here to CLU39 share one pattern: centred text on light
				 // blue, a Copiar menu, and white for empty rows.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU2
		colCLU2.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Second free field, same centred copyable cell.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU3
		colCLU3.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Third free field; an empty value from the row shows as blank text.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU4
		colCLU4.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Fourth free field, centred and copyable.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU5
		colCLU5.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Fifth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU6
		colCLU6.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Sixth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU7
		colCLU7.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Seventh free field, centred with a copy menu.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU8
		colCLU8.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Eighth free field, centred with a copy menu.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU9
		colCLU9.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Ninth free field, same cell as the others.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU10
		colCLU10.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Tenth free field, same cell as the others.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU11
		colCLU11.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Eleventh free field, centred and copyable.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU12
		colCLU12.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Twelfth free field, centred and copyable.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU13
		colCLU13.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Thirteenth free field, the last one bound through a cellCLU helper.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU14
		colCLU14.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Fourteenth free field, bound through colCLU14Value but styled the same.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU15
		colCLU15.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Fifteenth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU16
		colCLU16.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Sixteenth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU17
		colCLU17.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Seventeenth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU18
		colCLU18.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Eighteenth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU19
		colCLU19.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Nineteenth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU20
		colCLU20.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Twentieth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU21
		colCLU21.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Twenty-first free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU22
		colCLU22.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Twenty-second free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU23
		colCLU23.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Twenty-third free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU24
		colCLU24.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Twenty-fourth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU25
		colCLU25.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Twenty-fifth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU26
		colCLU26.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Twenty-sixth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU27
		colCLU27.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Twenty-seventh free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU28
		colCLU28.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Twenty-eighth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU29
		colCLU29.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Twenty-ninth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU30
		colCLU30.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Thirtieth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU31
		colCLU31.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Thirty-first free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU32
		colCLU32.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Thirty-second free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU33
		colCLU33.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Thirty-third free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU34
		colCLU34.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Thirty-fourth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU35
		colCLU35.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Thirty-fifth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU36
		colCLU36.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Thirty-sixth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU37
		colCLU37.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Thirty-seventh free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU38
		colCLU38.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Thirty-eighth free field, same pattern.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU39
		colCLU39.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Last free field; the totals row shows empty text in all of them.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
	}


    /**
     * Loads the delete-preliminary view, starts it for the RCE view (isVistaND false from this
     * screen) and opens it as a modal.
     */
    private void irModalPreliminarEliminar(Event e, boolean isVistaND) {
        FXMLArchivo<ControladorSeleccionarPreliminarEliminar> fxml
                = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorSeleccionarPreliminarEliminar.class, RutasFormulario.PATH_ELIMINAR_PRELIMINAR);
        fxml.getController().iniciarPreliminarEliminar(isVistaND);
        OpenModal.open(e, fxml.getScene());
    }


    /**
     * Empties the table without calling the service. An empty response gives an empty row list
     * with no totals row, so the pager is set for zero records and hidden. Only ExceptionSIRE is
     * caught here; other exceptions go to the caller.
     */
    public void limpiarPreliminar() throws Exception {
        try {
            ListaPreliminarResponse response = ListaPreliminarResponse.builder()
                    .comprobantesLibrosCompras(new ArrayList<>())
                    .build();
            List<PreliminarRCEProperty> lista = dataPreliminarRCE(response);
            initPaginator(0, lista.size());
            filtroTablaPreliminarRCE(lista);
        } catch (ExceptionSIRE e) {
            LOGGER.error(e.getCod());
        }
    }



    /**
     * Reloads a page with the page size selected in the combo, writing both page and size into the
     * shared filtro so later paging keeps the new size. The page-size listener calls it with page
     * 0.
     */
    private void mostrarRegistros(int page) throws Exception {
        try {
            listaCheck.clear();
            btnEditar.setDisable(true);
            btnEliminar.setDisable(true);

            filtro.setPage(page);
            // The combo valor must parse as an integer; a selection with valor "20" gives 20 rows
            // per page.
            ROWS_PER_PAGINA = Integer.parseInt(cbCantidadMostrarRegistro.getSelectionModel().getSelectedItem().getValor());

            filtro.setPerPage(ROWS_PER_PAGINA);
            ListaPreliminarResponse response = preliminarRCEFacade.busquedaCP(filtro);
            List<PreliminarRCEProperty> lista = dataPreliminarRCE(response);


            initPaginator(page, response.getPaginacion().getTotalRegistros());
            filtroTablaPreliminarRCE(lista);

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }



    /**
     * Same join as the description variant but with each checked item's valor; obtenerFiltro uses
     * it for codInconsistencia.
     */
    private String obtenerInconsistenciasSeparadasPor(String token) {
        StringBuilder stb = new StringBuilder();
        for (int i = 0; i < cboInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
            if (i == 0) {
                stb.append(cboInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
            } else {
                stb.append(token + cboInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
            }
        }
        return stb.toString();
    }


    /**
     * Validate flow. It reads the portal and desktop phases, builds the download codes and asks
     * for totals since the last delta date. With both phases at 5 or below, no pending records
     * gives a success alert, proposal or inconsistency records lead to an update download, and
     * only non-domiciled records give a sync hint. With either phase above 5 the alert names the
     * portal phase. Errors are logged.
     */
    public void validarPreliminar() {
        try {
                LOGGER.info("<<BOTON VALIDAR - PRELIMINAR CP -> INICIA SOLICITUD DE PERSONALIZADO>>");
                String codFasePortal = obtenerFaseActiva();
                if (codFasePortal == null) {
                    LOGGER.info("Fase portal nula o devuelta de microservicio con valor nulo");
                    return;
                }

                // Passed as the process code to evaluarFechaSincronizacion, the same value
                // solicitarPersonalizado uses.
                Integer codProcesoUnico = 111;

                Integer codFaseDesktop = generalFacade.obtenerFaseActivaDesktop(
                        IntegradorDesktopApp.numRuc,
                        ConstantesFormulario.PERIODO
                );

                if (codFaseDesktop == null) {
                    LOGGER.info("Fase desktop nula o devuelta de microservicio con valor nulo");
                    return;
                }

                LOGGER.info("<<BOTON VALIDAR - PRELIMINAR CP -> SOLICITAR PERSONALIZADO>>");
                // 1. Parámetros iniciales
                Map<String, String> params = new HashMap<>();
                // FEC_DELTA_BASE is the delta base of the last migrated ticket for that process,
                // or empty when there is none; passing false makes the lookup happen.
                params.put("tipoDesPer", "D");
                params.put("FEC_DELTA_BASE", evaluarFechaSincronizacion(
                        false, codProcesoUnico, String.valueOf(codFaseDesktop)));

                // 2. Determinar códigos de descarga
                String codDescargas = String.join(",", evaluaMatrizDescarga(
                        Integer.parseInt(codFasePortal), codFaseDesktop));
                // evaluaMatrizDescarga returns six slots, joined with commas including the empty
                // ones, so {D, C, "", "", "", ""} becomes "D,C,,,,".
                params.put("codDescargas", codDescargas);

                // 3. Consultar totales
                Map<String, Object> totales = ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .obtenerTotales(
                                ConstantesFormulario.PERIODO,
                                codDescargas,
                                params.get("FEC_DELTA_BASE"),
                                "080000"
                        );

                // Missing totals stop the flow with only a warning in the log.
                if (totales == null || totales.isEmpty()) {
                    LOGGER.warn("Totales nulos o vacíos devueltos del microservicio");
                    return;
                }

                // Procesar totales
                int totProp_totInc = 0;
                int totOtro_NoDomi = 0;
                // Sums every numeric entry except cantNodomiciliados into totProp_totInc and puts
                // cantNodomiciliados into totOtro_NoDomi; nulls are skipped and non-numbers
                // logged. Values 3 and 0 plus cantNodomiciliados 2 give 3 and 2.
                for (Map.Entry<String, Object> entry : totales.entrySet()) {
                    if (entry.getValue() == null) continue;
                    try {
                        int valor = Integer.parseInt(entry.getValue().toString());
                        if (!"cantNodomiciliados".equals(entry.getKey())) {
                            totProp_totInc += valor;
                        } else {
                            totOtro_NoDomi += valor;
                        }
                    } catch (NumberFormatException e) {
                        LOGGER.warn("Valor no numérico en totales: " + entry.getValue());
                    }
                }

                // Lógica de alertas según fases
                if (Integer.parseInt(codFasePortal) <= 5 && codFaseDesktop <= 5) {
                    // Proposal or inconsistency changes take precedence; the non-domiciled hint
                    // shows only when totProp_totInc is zero.
                    if (totProp_totInc == 0 && totOtro_NoDomi == 0) {
                        Utilitario.mostrarMensajeAlerta(
                                btnLimpiar.getScene(),
                                "MENSAJE DE CONFIRMACIÓN",
                                null,
                                String.format("Estimado Contribuyente, su registro de compras se encuentra validado correctamente.", "")
                        );
                    } else if (totProp_totInc > 0) {
                        Boolean isAceptar = Utilitario.mensajeConfirmacion(
                                btnBuscar.getScene(),
                                "MENSAJE DE CONFIRMACIÓN",
                                null,
                                "Estimado Contribuyente, existen nuevos comprobantes y/o inconsistencias " +
                                        "en el portal SUNAT. Se actualizará su propuesta con la nueva información.",
                                "Aceptar", "Cancelar"
                        );

                        // Boolean.TRUE.equals treats a dismissed dialog (null) the same as
                        // Cancelar.
                        if (Boolean.TRUE.equals(isAceptar)) {
                            // Ejecutar descarga completa y esperar respuesta
                            AtomicBoolean resultadoSincronizacion = new AtomicBoolean(true);
                            
                            // Runs on the FX thread after the download request. It reserves the
                            // next correlative for the VALIDARPREL file with process 78 and keeps
                            // it in numTicket_validar for manejarResultadoVerificacion; an empty
                            // result stops there.
                            Runnable mostrarAlertaFinal = () -> {
                            String numRuc = IntegradorDesktopApp.numRuc;
                            String perPeriodoTributario = ConstantesFormulario.PERIODO;
                            String codProceso = String.valueOf(78);
                            String archivo_validar = numRuc + "-VALIDARPREL-" + perPeriodoTributario + ".txt";
                            String numTicket = generalService.obtenerActualCorrelativo(archivo_validar, "01", 
                                                                Integer.parseInt(codProceso), "01", perPeriodoTributario);

                            if (numTicket == null || numTicket.isEmpty()) {
                                LOGGER.info("Número de ticket nulo o vacío");
                                return;
                            }
                            
                            numTicket_validar = numTicket;
                        };
                            
                            // join waits only for the worker thread, which ends right after
                            // queuing its FX-thread block. When this runs from the Validate
                            // handler on the FX thread, the queued request and the runnable
                            // execute after validarPreliminar returns.
                            Thread hiloDescarga = onActionBtnDescargaCompleta(false, resultadoSincronizacion, mostrarAlertaFinal);
                            
                            try {
                                hiloDescarga.join();
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                resultadoSincronizacion.set(false);
                            }
                        }

                    } else if (totOtro_NoDomi > 0) {
                        Utilitario.mostrarMensajeAlerta(
                                btnLimpiar.getScene(),
                                "MENSAJE DE CONFIRMACIÓN",
                                null,
                                String.format(
                                        "Estimado Contribuyente, su registro en el Portal se encuentra en la fase \"%s\", " +
                                                "se requiere actualizar su información con el Portal utilice el botón Sincronizar, " +
                                                "ubicado en la siguiente ruta \"Información de Gestión / Descarga de archivo " +
                                                "personalizado\".", ""
                                )
                        );
                    }
                } else {
                    // Portal phase codes 1 to 14 map to readable names; any other code leaves the
                    // name empty in the alert.
                    String mensaje = "";

                    if (codFasePortal.equals("1")) {
                        mensaje = "en Propuesta";
                    } else if (codFasePortal.equals("2")) {
                        mensaje = "en Propuesta con No Domiciliado (Preliminar)";
                    } else if (codFasePortal.equals("3")) {
                        mensaje = "en Preliminar (Reemplazo)";
                    } else if (codFasePortal.equals("4")) {
                        mensaje = "en Preliminar con no Domiciliado (Reemplazo)";
                    } else if (codFasePortal.equals("5")) {
                        mensaje = "en Generación de Registro (Preliminar Registrado)";
                    } else if (codFasePortal.equals("6")) {
                        mensaje = "Registro (Generado)";
                    } else if (codFasePortal.equals("7")) {
                        mensaje = "Ajuste posterior en generacion";
                    } else if (codFasePortal.equals("8")) {
                        mensaje = "Ajuste posterior en generacion con no Domiciliado";
                    } else if (codFasePortal.equals("9")) {
                        mensaje = "Registro de Ajustes Posteriores";
                    } else if (codFasePortal.equals("10")) {
                        mensaje = "Registro de Ajustes Posteriores con no Domiciliado";
                    } else if (codFasePortal.equals("11")) {
                        mensaje = "Ajustes posteriores de periodos anteriores en generacion";
                    } else if (codFasePortal.equals("12")) {
                        mensaje = "Ajustes posteriores de periodos anteriores en generacion con no Domiciliado";
                    } else if (codFasePortal.equals("13")) {
                        mensaje = "Registro de Ajustes Posteriores de periodos anteriores";
                    } else if (codFasePortal.equals("14")) {
                        mensaje = "Registro de Ajustes Posteriores de periodos anteriores con no Domiciliado";
                    }

                    Utilitario.mostrarMensajeAlerta(
                            btnLimpiar.getScene(),
                            "MENSAJE DE CONFIRMACIÓN",
                            null,
                            String.format(
                                    "Estimado Contribuyente, su registro en el Portal se encuentra en la fase \"%s\", " +
                                            "se requiere actualizar su información con el Portal utilice el botón Sincronizar, " +
                                            "ubicado en la siguiente ruta \"Información de Gestión / Descarga de archivo " +
                                            "personalizado\".", mensaje
                            )
                    );
                }
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }
    }


    /**
     * Passes straight through to the facade's preliminary validation and returns its answer. On
     * failure it logs and returns a text starting "Error en ejecutarValidacionPreliminarCP:"
     * followed by the stack trace, instead of throwing.
     */
    public String ejecutarValidacionPreliminarCP(String numRuc,
                                                 String perPeriodoTributario,
                                                 String codOrigenEnvio,
                                                 String codProceso,
                                                 String codTipoCorrelativo,
                                                 File archivo,
                                                 String numTicket) {
        try {
            String valor_devuelto = preliminarRCEFacade.validar_PreliminarCP(numRuc,
                    perPeriodoTributario,
                    codOrigenEnvio,
                    codProceso,
                    codTipoCorrelativo,
                    archivo,
                    numTicket);

            return valor_devuelto;
        } catch (Exception e) {
            String errorMsg = "Error en ejecutarValidacionPreliminarCP: " + Util.getStackTraceFromException(e);
            LOGGER.error(errorMsg);
            return errorMsg;
        }
    }



    /**
     * Starts a worker thread that shows the loading overlay, refreshes numRuc and periodo through
     * actualizarTextFase, then queues the request on the FX thread: solicitarPersonalizado,
     * overlay close, verificarDescarga and then onFinish. A failure closes the overlay, shows
     * mensaje42208 when set or a generic error, and sets resultado false. Returns the started
     * thread.
     */
    private Thread onActionBtnDescargaCompleta(boolean isCompleto, AtomicBoolean resultado, Runnable onFinish) {
        Thread hilo = new Thread(() -> {
            LOGGER.info("<<INICIA BTN DESCARGA COMPLETA>>");
            controllers.getControladorOpcionCompra().muestraLoading();
            // actualizarTextFase must run before the request because
            // construirSolicitudPersonalizada and the verifier read the numRuc and periodo fields
            // it sets.
            actualizarTextFase();

            Platform.runLater(() -> {
                try {
                    String numTicket = solicitarPersonalizado(isCompleto);

                    controllers.getControladorOpcionCompra().cierraLoading();

                    // A ticket without a number skips the polling, while onFinish still runs.
                    if (numTicket != null) {
                        verificarDescarga(numTicket);
                    }

                    // Ejecutar acción al finalizar
                    if (onFinish != null) {
                        onFinish.run();
                    }
                } catch (Exception e) {
                    controllers.getControladorOpcionCompra().cierraLoading();
                    LOGGER.error(Utilitarios.getStackTraceFromException(e));
                    if (!mensaje42208.isEmpty()) {
                        Utilitario.mostrarMensajeAlerta(btnValidar.getScene(),
                                "MENSAJE DE ALERTA", null, mensaje42208);
                    } else {
                        Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR",
                                null, "Ocurrió un error al solicitar la descarga");
                    }
                    resultado.set(false);
                }
            });
        });
        hilo.start();
        return hilo;
    }


    /**
     * Builds six download-type slots from the two phases, filling at most the first two. Equal
     * phases give {D} for 1 or 2 and {D, D} for 3 or 4. Desktop behind portal with desktop 1 or 2
     * gives {D, C}, and desktop ahead with desktop 3 or 4 gives {D, C}. Any other case, such as
     * both at 5, leaves all six empty.
     */
    private String[] evaluaMatrizDescarga(Integer codFasePortal, Integer codFaseDesktop) throws Exception {

        String[] tipos = new String[]{"", "", "", "", "", ""};

        if (codFaseDesktop == codFasePortal) {
			/*
			 * CP/CC: DESCARGA DES 1-2 = Propuesta CP/CC: DESCARGA DES 3-4 = Preliminar
			 */
            if (codFaseDesktop == 1 || codFaseDesktop == 2) {
                tipos[0] = "D";
            }
            if (codFaseDesktop == 3 || codFaseDesktop == 4) { // PRELIMINAR
                tipos[0] = "D";
                tipos[1] = "D";
            }
        } else if (codFaseDesktop < codFasePortal) {

            if (codFaseDesktop == 1 || codFaseDesktop == 2) {
                tipos[0] = "D";
                tipos[1] = "C";
            }
        } else if (codFaseDesktop > codFasePortal) {
            if (codFaseDesktop == 3 || codFaseDesktop == 4) { // PRELIMINAR
                tipos[0] = "D";
                tipos[1] = "C";
            }
        }

        return tipos;

    }


    /**
     * Shows the cancellable loading overlay with a Task that runs iniciaVerificadorMigrar, and
     * closes the overlay whether the Task succeeds or fails.
     */
    private void verificarDescarga(String ticketProceso) {
        // Configurar y mostrar loading
        controllers.getControladorOpcionCompra().muestraLoadingCancelar(new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                iniciaVerificadorMigrar(ticketProceso);
                return null;
            }

            @Override
            protected void succeeded() {
                controllers.getControladorOpcionCompra().cierraLoadingCancelar();
            }

            @Override
            protected void failed() {
                controllers.getControladorOpcionCompra().cierraLoadingCancelar();
            }
        });
    }


    /**
     * Polls the local migration for a ticket. With no ticket it asks for the process in execution;
     * an empty answer or a missing local record ends quietly. When the record's process and state
     * are allowed, it waits in verificarProcesoEnEjecucion until nothing runs, then hands the last
     * ticket to manejarResultadoVerificacion. Errors close the overlay and show a generic alert.
     */
    private void iniciaVerificadorMigrar(String ticketProceso) {

        configurarLoadingInicial();

        try {
            // Obtener ticket si no viene proporcionado
            if (ticketProceso == null || ticketProceso.isEmpty()) {
                ticketProceso = propuestaFacade.validarProcesoEnEjecucion(numRuc, "080000");
            }

            // The ticket may come back empty from validarProcesoEnEjecucion, meaning nothing is
            // running, so there is nothing to verify.
            if (ticketProceso.isEmpty()) {
                return;
            }

            // Obtener estado del proceso local
            ProcMasivoRCE procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(numRuc, periodo, ticketProceso);

            if (procMasivo == null) {
                return;
            }

            // Evaluar si el proceso es válido
            if (esProcesoValido(procMasivo)) {
                ticketProceso = verificarProcesoEnEjecucion(ticketProceso, procMasivo);
            }

            manejarResultadoVerificacion(ticketProceso);

        } catch (Exception e) {
            controllers.getControladorOpcionCompra().cierraLoadingCancelar();
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null, "Ocurrió un error interno.");
        }
    }


    /**
     * Reads the final local state of the ticket. State "10" asks the user to accept, then sends
     * the preliminary validation with process 78, correlative type "03" and numTicket_validar; any
     * other state shows an error. An empty ticket returns silently. Dialogs go through
     * Platform.runLater because the caller runs in a background Task.
     */
    private void manejarResultadoVerificacion(String ticketProceso) throws Exception {
        if (ticketProceso.isEmpty()) {
            return;
        }

        ProcMasivoRCE procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(numRuc, periodo, ticketProceso);

        LOGGER.info("<<<<< ESTADO >>>>> " + procMasivo.getCod_esta_proceso());

        Platform.runLater(() -> {
            if ("10".equalsIgnoreCase(procMasivo.getCod_esta_proceso())) {
                try {
                    Boolean isAceptar = Utilitario.mensajeConfirmacion_BotonValidar(btnValidar.getScene(),
                            "MENSAJE DE CONFIRMACIÓN", null, String.
                                    format("Estimado Contribuyente, se generó el número de ticket %s " +
                                            "de Validación de Propuesta. El estado del proceso podrá visualizarlo en la " +
                                            "opción \"Información de Gestión -> Consultas y Descargas -> Estado de " +
                                            "envio de Ticket\".", numTicket_validar), "Aceptar", "");

                    if (isAceptar) {
                        ejecutarValidacionPreliminarCP(
                                numRuc,
                                ConstantesFormulario.PERIODO,
                                ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString(),
                                String.valueOf(78),
                                "03",
                                archivo,
                                numTicket_validar
                        );

                    }
                } catch (Exception e) {
                    LOGGER.error(Utilitarios.getStackTraceFromException(e));
                }
            } else {
                LOGGER.info("<<<<< CULMINA VERIFICAR TICKET >>>>> Se encontraron errores, vuelva a intentar o solicite otro ticket");
                Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null,
                        "Se encontraron errores, vuelva a intentar o solicite otro ticket.");
            }
        });
    }


    /**
     * Resets the cancellable overlay to "Cargando.." with a visible but blank percentage before
     * polling starts.
     */
    private void configurarLoadingInicial() {
        ControladorCargandoCancelarRCE loading = controllers.getControladorLoadingCancelarRCE();
        loading.setLblMensaje("Cargando..");
        loading.isVisiblePorcentaje(true);
        loading.setLblPorcentaje("  ");
    }


    /**
     * True only when both the process code and the state code are in the fixed sets below; process
     * 111 with state "05" passes, and state "10" does not.
     */
    private boolean esProcesoValido(ProcMasivoRCE procMasivo) {
        Set<String> procesosPermitidos = new HashSet<>(Arrays.asList("80", "81", "82", "83", "84", "111"));
        Set<String> estadosPermitidos = new HashSet<>(Arrays.asList("01", "02", "05", "06", "07", "08", "09"));

        String codProceso = procMasivo.getCod_proceso().toString();
        String codEstado = procMasivo.getCod_esta_proceso();

        return procesosPermitidos.contains(codProceso) && estadosPermitidos.contains(codEstado);
    }


    // Polls once per second while a process is running; returns the last ticket seen
    private String verificarProcesoEnEjecucion(String ticketProceso, ProcMasivoRCE procMasivo) throws Exception {
        String ticketFinal = "";

        while (true) {
            // The progress label is updated before each check, from the record fetched in the
            // previous round.
            mostrarEstadoProceso(procMasivo);

            ticketProceso = propuestaFacade.validarProcesoEnEjecucion(numRuc, "080000");

            // An empty ticket means nothing runs any more; the last non-empty ticket seen is
            // returned, or empty when the first check already found nothing.
            if (ticketProceso.isEmpty()) {
                return ticketFinal;
            }

            ticketFinal = ticketProceso;
            // One-second pause between polls; an interrupt propagates as an exception to
            // iniciaVerificadorMigrar.
            Thread.sleep(1000);
            procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(numRuc, periodo, ticketProceso);
        }
    }


    /**
     * Writes the progress text for the record's state. A missing record or state shows the
     * "Migrando: 2 de 6" text; a non-numeric state is logged and leaves the label as it was.
     */
    private void mostrarEstadoProceso(ProcMasivoRCE procMasivo) {
        if (procMasivo == null || procMasivo.getCod_esta_proceso() == null) {
            controllers.getControladorLoadingCancelarRCE().setLblMensaje("");
            controllers.getControladorLoadingCancelarRCE().iniciarPorcentaje("Migrando: 2 de 6 (20 %)");
            return;
        }
        try {
            Integer codEstado = Integer.parseInt(procMasivo.getCod_esta_proceso());
            String estado = obtenerEstadoProceso(codEstado);
            controllers.getControladorLoadingCancelarRCE().setLblMensaje("");
            controllers.getControladorLoadingCancelarRCE().iniciarPorcentaje(estado);
        } catch (Exception e) {
            LOGGER.info("Error en mostrar avance: " + e);
        }
    }


    /**
     * Maps the numeric state to a progress text: up to 6 is the request step, 7 to 8 the download,
     * 9 to 10 the migration, and above 10 empty. State 8 gives "Descargando: 3 de 6 (30 %)".
     */
    private String obtenerEstadoProceso(Integer estado) {
        if (estado == null) {
            return "";
        }
        if (estado <= 6) {
            return "Solicitando: 2 de 6 (20 %)";
        } else if (estado <= 8) {
            return "Descargando: 3 de 6 (30 %)";
        } else if (estado <= 10) {
            return "Migrando: 5 de 6 (60 %)";
        }
        return "";
    }


    /**
     * Refreshes the shared numRuc, periodo and codLibro fields from the logged-in user, the global
     * period and the purchase-book code, then reads the portal phase and resolves it through
     * FaseComprasEnum.of. Errors are printed.
     */
    public void actualizarTextFase() {
        numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
        periodo = ConstantesFormulario.PERIODO;
        codLibro = "080000";

        try {
            String codFase = generalFacade.obtenerFaseActivaPortal(numRuc, periodo, codLibro);
            FaseComprasEnum.of(codFase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the personalised file for the current portal phase with process 111, registers its
     * local download and returns the ticket number. When solicitarArchivoPersonalizado fails it
     * returns null, and reading the number from it throws, which is how the caller's catch gets to
     * show mensaje42208.
     */
    private String solicitarPersonalizado(boolean isCompleto) throws Exception {
        LOGGER.info("<<INICIA SOLICITUD DE PERSONALIZADO>>");

        String codFase = obtenerFaseActiva();
        Integer codProceso = 111;

        Ticket ticket = solicitarArchivoPersonalizado(isCompleto, codProceso, codFase);
        procesarDescarga(ticket.getNumTicket(), codProceso, codFase);

        LOGGER.info("<<FIN SOLICITUD DE PERSONALIZADO>>");

        return ticket.getNumTicket();
    }


    /**
     * Converts the process code to text for descargaMasivo.
     */
    private void procesarDescarga(String numTicket, Integer codProceso, String codFase) throws Exception {
        descargaMasivo(numTicket, String.valueOf(codProceso), codFase);
    }


    /**
     * Sends the ticket and user data to the local service for the purchase book and the current
     * period, then handles the returned status.
     */
    private void descargaMasivo(String numTicket, String codProceso, String codFase) {
        LOGGER.info("Registrado el proceso de Migrado datos...");
        Map<String, Object> params = construirParametrosDescarga(numTicket, codProceso, codFase);
        ResponseData response = ClienteRestLocal.getInstance().descargaPersonalizadoPreliminar_botonValidar(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), params);
        manejarRespuestaDescarga(response);
    }


    /**
     * Parameters for the local service: ticket, login, full name, application path, SOL user,
     * phase and process code, all taken from the logged-in user bean and the app.
     */
    private Map<String, Object> construirParametrosDescarga(String numTicket, String codProceso, String codFase) {
        UsuarioBean usuario = Utilitario.obtenerUsuarioBean();
        Map<String, Object> params = new HashMap<>();
        params.put("numTicket", numTicket);
        params.put("usuario", usuario.getLogin());
        params.put("razonSocial", usuario.getNombreCompleto());
        params.put("rutaApp", IntegradorDesktopApp.pathApp);
        params.put("usuarioSol", usuario.getUsuarioSOL());
        params.put("codFase", codFase);
        params.put("codProceso", codProceso);
        return params;
    }


    /**
     * On a failure status, codes 503 and 404 get specific alerts while other codes get none; in
     * every failure case the loading overlay is closed on the FX thread. Success is only logged.
     */
    private void manejarRespuestaDescarga(ResponseData response) {
        if (!response.isStatus()) {
            Platform.runLater(() -> {
                if (response.getCode() == 503) {
                    LOGGER.info("<<<<<<NO HAY SERVICIO LOCAL>>>>>>");
                    Utilitario.mostrarMensajeAlerta(
                            btnValidar.getScene(),
                            "ERROR",
                            null,
                            "Servicio Local no activado"
                    );
                } else if (response.getCode() == 404) {
                    LOGGER.info("<<<<<<NO HAY SERVICIO LOCAL - Not Found>>>>>>");
                    Utilitario.mostrarMensajeAlerta(
                            btnValidar.getScene(),
                            "ERROR",
                            null,
                            "HTTP 404 Not Found"
                    );
                }
                controllers.getControladorOpcionCompra().cierraLoading();
            });
        } else {
            LOGGER.info("<<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>");
        }
    }


    /**
     * Builds and sends the personalised request. The download type is "C" when the synchronisation
     * date is empty and "D" otherwise. On failure it returns null; an ExceptionSIRE whose first
     * error has code 42208 leaves that error's message in mensaje42208.
     */
    private Ticket solicitarArchivoPersonalizado(boolean isCompleto, Integer codProceso, String codFase) {
        try {
            SolicitarPersonalizadoRequest request = construirSolicitudPersonalizada(isCompleto, codProceso, codFase);
            String tipoDescarga = request.getFechaSincronizacion().isEmpty() ? "C" : "D";
            Ticket ticket = archivoPersonalizadoFacade.solicitarPersonalizado(request, tipoDescarga);
            LOGGER.info("<<FINALIZA SOLICITADESCARGA>>: " + ticket.getNumTicket());
            return ticket;
        } catch (Exception e) {
            if (e instanceof ExceptionSIRE) {
                ExceptionSIRE exceptionSIRE = (ExceptionSIRE) e;
                List<Errors> errores = exceptionSIRE.getErrors();
                if (errores != null && !errores.isEmpty()) {
                    Errors error = errores.get(0);
                    if (error != null && error.getCod() == 42208) {
                        mensaje42208 = error.getMsg();
                    }
                }
            }
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            return null;
        }
    }


    /**
     * Request fields: the shared numRuc, the global period, an empty document type, the desktop
     * origin, correlative type "03", fragment "0", the given process and phase, and the
     * synchronisation date from evaluarFechaSincronizacion.
     */
    private SolicitarPersonalizadoRequest construirSolicitudPersonalizada(boolean isCompleto,
            Integer codProceso, String codFase) throws Exception {
        return SolicitarPersonalizadoRequest.builder()
                .numRuc(numRuc)
                .perPeriodoTributario(ConstantesFormulario.PERIODO)
                .codTipoCDP("")
                .codOrigenEnvio(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString())
                .codTipoCorrelativo("03")
                .codProceso(String.valueOf(codProceso))
                .numFragmento("0")
                .fechaSincronizacion(evaluarFechaSincronizacion(isCompleto, codProceso, codFase))
                .codFase(codFase)
                .build();
    }


    /**
     * Returns the delta base date for the request. It is empty when isCompleto is true or when no
     * ticket has been migrated for the process; otherwise it is the fec_delta_base of the last
     * migrated ticket.
     */
    private String evaluarFechaSincronizacion(boolean isCompleto, Integer codProceso, String codFase) throws Exception {
        if (isCompleto) {
            return "";
        }
        String ultimoTicketMigrado = archivoPersonalizadoFacade.obtenerUltimoTicketMigrado(codProceso.toString());
        if (ultimoTicketMigrado != null && !ultimoTicketMigrado.isEmpty()) {
            PersonTicketRCE personTicket = archivoPersonalizadoFacade.obtenerPersonalizadoTicket(ultimoTicketMigrado, codProceso, 0);
            return personTicket.getFec_delta_base();
        }
        return "";
    }


    /**
     * Portal phase of the purchase book for the logged-in RUC and global period, as a string;
     * validarPreliminar stops when it is null.
     */
    private String obtenerFaseActiva() throws Exception {
        return generalFacade.obtenerFaseActivaPortal(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, "080000");
    }


    /**
     * Page-size change reloads page 0 with the new size; errors are only printed.
     */
    private void onComboItemChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try {
            mostrarRegistros(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Both the serie link and the number link open the same preview for their voucher.
     */
    private void onComprobanteMouseClickA(ListaPreliminarResponse.ComprobantesLibrosCompras item, MouseEvent e) {
        openVistaPreviaComprobantePreliminar(e, item);
    }


    private void onComprobanteMouseClickB(ListaPreliminarResponse.ComprobantesLibrosCompras item, MouseEvent e) {
        openVistaPreviaComprobantePreliminar(e, item);
    }


    /**
     * Opens the inconsistency list for one voucher, identified by RUC, period, type, serie, number
     * and CAR, with origin "3". If loading the list fails, the error is printed and the modal
     * still opens.
     */
    private void abrirListaInconsistencias(ListaPreliminarResponse.ComprobantesLibrosCompras item, ActionEvent e) {
        FXMLArchivo<ControladorVistaListaInconsistencias> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorVistaListaInconsistencias.class, RutasFormulario.PATH_CARGA_LISTAINCONSISTENCIA);
        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        String codTipoCDP = item.getCodTipoCDP();
        String numSerieCDP = item.getNumSerieCDP();
        String numCDP = item.getNumCDP();
        String codCar = item.getCodCar();
        String codOrigen = "3";

        try {
            fxml.getController().iniciarVistaListaInconsistencia(numRuc, perPeriodoTributario, codTipoCDP, numSerieCDP, numCDP, codCar, codOrigen);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        openM.open(e, fxml.getScene());
    }


    /**
     * Free-field value helpers: each wraps the row's string in a new property that nothing updates
     * later, so a changed row shows only after refresh.
     */
    private static ObservableValue colCLU39Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU39());
    }


    /**
     * Same wrapper for the thirty-eighth free field.
     */
    private static ObservableValue colCLU38Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU38());
    }


    /**
     * Same wrapper for the thirty-seventh free field.
     */
    private static ObservableValue colCLU37Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU37());
    }


    /**
     * Same wrapper for the thirty-sixth free field.
     */
    private static ObservableValue colCLU36Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU36());
    }


    private static ObservableValue colCLU35Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU35());
    }


    private static ObservableValue colCLU34Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU34());
    }


    private static ObservableValue colCLU33Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU33());
    }


    private static ObservableValue colCLU32Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU32());
    }


    private static ObservableValue colCLU31Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU31());
    }


    private static ObservableValue colCLU30Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU30());
    }


    private static ObservableValue colCLU29Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU29());
    }


    private static ObservableValue colCLU28Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU28());
    }


    private static ObservableValue colCLU27Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU27());
    }


    private static ObservableValue colCLU26Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU26());
    }


    private static ObservableValue colCLU25Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU25());
    }


    private static ObservableValue colCLU24Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU24());
    }


    private static ObservableValue colCLU23Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU23());
    }


    private static ObservableValue colCLU22Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU22());
    }


    private static ObservableValue colCLU21Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU21());
    }


    private static ObservableValue colCLU20Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU20());
    }


    private static ObservableValue colCLU19Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU19());
    }


    private static ObservableValue colCLU18Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU18());
    }


    private static ObservableValue colCLU17Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU17());
    }


    private static ObservableValue colCLU16Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU16());
    }


    private static ObservableValue colCLU15Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU15());
    }


    /**
     * Same wrapper for the fourteenth free field, the first bound under the colCLUnValue naming.
     */
    private static ObservableValue colCLU14Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU14());
    }


    /**
     * From here down to cellCLU1 the helpers use the cellCLUn naming but behave identically.
     */
    private static ObservableValue cellCLU13(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU13());
    }


    private static ObservableValue cellCLU12(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU12());
    }


    private static ObservableValue cellCLU11(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU11());
    }


    private static ObservableValue cellCLU10(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU10());
    }


    private static ObservableValue cellCLU9(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU9());
    }


    private static ObservableValue cellCLU8(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU8());
    }


    private static ObservableValue cellCLU7(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU7());
    }


    private static ObservableValue cellCLU6(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU6());
    }


    private static ObservableValue cellCLU5(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU5());
    }


    private static ObservableValue cellCLU4(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU4());
    }


    private static ObservableValue cellCLU3(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU3());
    }


    private static ObservableValue cellCLU2(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU2());
    }


    /**
     * First free field; the row supplies an empty string when the voucher has no free fields.
     */
    private static ObservableValue cellCLU1(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU1());
    }


    /**
     * CAR value for its column; the delete request and habilitarBotones read the same getter.
     */
    private static ObservableValue cellColCarSunat(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColCARSUNAT());
    }


    /**
     * Inconsistency count as text.
     */
    private static ObservableValue cellColIncal(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColIncal());
    }


    private static ObservableValue cellColEstComp(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColEstComp());
    }


    private static ObservableValue cellColTipoNota(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColTipoNota());
    }


    private static ObservableValue cellColDetraccion(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColDetraccion());
    }


    private static ObservableValue cellColCAROrig(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColCAROrig());
    }


    /**
     * Formats the amount with two decimals and grouping, then replaces the commas with spaces.
     * "1234567.891" shows as "1 234 567.89" under a locale that groups with commas, and empty text
     * stays empty.
     */
    private static ObservableValue cellColIMB(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColIMB().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColIMB())).replace(",", " ") : "");
    }


    /**
     * Participation percentage passed through unformatted.
     */
    private static ObservableValue cellColPorcPart(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColPorcPart());
    }


    private static ObservableValue cellColIDProyecto(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColIDProyecto());
    }


    private static ObservableValue cellColClasif(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColClasif());
    }


    private static ObservableValue cellColNroCP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColNroCP());
    }


    private static ObservableValue cellColCODDAM(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColCODDAM());
    }


    private static ObservableValue cellColSerieCPModif(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColSerieCPModif());
    }


    private static ObservableValue cellColTipoCPModif(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColTipoCPModif());
    }


    private static ObservableValue cellColFecEmiDocModif(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColFecEmiDocModif());
    }


    /**
     * Exchange rate passed through as the 3-decimal text prepared in dataPreliminarRCE, with no
     * grouping.
     */
    private static ObservableValue cellColTipoCambio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColTipoCambio());
    }


    private static ObservableValue cellColMoneda(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColMoneda());
    }


    /**
     * Total amount, formatted like IMB; the totals row's empty values stay empty.
     */
    private static ObservableValue cellColTotalCP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColTotalCP().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColTotalCP())).replace(",", " ") : "");
    }


    /**
     * Other-taxes amount with the same two-decimal, space-grouped format.
     */
    private static ObservableValue cellColOtrosTrib(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColOtrosTrib().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColOtrosTrib())).replace(",", " ") : "");
    }


    /**
     * ICBPER amount with the same format.
     */
    private static ObservableValue cellColICBPER(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColICBPER().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColICBPER())).replace(",", " ") : "");
    }


    /**
     * ISC amount with the same format.
     */
    private static ObservableValue cellColISC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColISC().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColISC())).replace(",", " ") : "");
    }


    /**
     * Non-taxed value with the same format.
     */
    private static ObservableValue cellColValorNG(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColValorNG().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColValorNG())).replace(",", " ") : "");
    }


    /**
     * Third-group tax with the same format.
     */
    private static ObservableValue cellColIGVDNG(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColIGVDNG().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColIGVDNG())).replace(",", " ") : "");
    }


    /**
     * Third-group base with the same format.
     */
    private static ObservableValue cellColBIGravadoDNG(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColBIGravadoDNG().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColBIGravadoDNG())).replace(",", " ") : "");
    }


    /**
     * Second-group tax with the same format.
     */
    private static ObservableValue cellColIGVDGNG(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColIGVDGNG().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColIGVDGNG())).replace(",", " ") : "");
    }


    /**
     * Second-group base with the same format.
     */
    private static ObservableValue cellColBIGravadoDGNG(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColBIGravadoDGNG().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColBIGravadoDGNG())).replace(",", " ") : "");
    }


    /**
     * IGV/IPM amount with the same format.
     */
    private static ObservableValue cellColIGVIPM(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColIGVIPM().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColIGVIPM())).replace(",", " ") : "");
    }


    /**
     * First-group base with the same format, so 500 shows as "500.00".
     */
    private static ObservableValue cellColBIGravado(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColBIGravado().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColBIGravado())).replace(",", " ") : "");
    }


    /**
     * Name passed through as text; the totals row gives TOTALES.
     */
    private static ObservableValue cellColApeNomRazonSocial(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColApeNomRazonSocial());
    }


    private static ObservableValue cellColNroDocIdentidad(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColNroDocIdentidad());
    }


    private static ObservableValue cellColTipoDocIdentidad(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColTipoDocIdentidad());
    }


    private static ObservableValue cellColNroFinal(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColNroFinal());
    }


    /**
     * Returns the number Hyperlink itself, so the cell shows the control as its graphic.
     */
    private static ObservableValue cellColNroCPDocNroIni(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColNroCPDocNroIni());
    }


    private static ObservableValue cellColAnio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColAnio());
    }


    /**
     * Returns the serie Hyperlink itself, like the number column.
     */
    private static ObservableValue cellColSerieCDP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColSerieCDP());
    }


    private static ObservableValue cellColTipoCPDoc(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColTipoCPDoc());
    }


    private static ObservableValue cellColFecVctoPago(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColFecVctoPago());
    }


    private static ObservableValue cellColFecEmision(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColFecEmision());
    }


    /**
     * Returns the inconsistency button, null for rows without inconsistencies and for the totals
     * row.
     */
    private static ObservableValue cellBtnCasilla(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getbtnCasilla());
    }


    /**
     * Returns the row's stored CheckBox; the selection column uses the value factory set in
     * initialize instead.
     */
    private static ObservableValue cellCheckCasilla(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getCheckCasilla());
    }


    // -----------------------------------
    // EVENT HANDLERS
    // -----------------------------------

    private void onPaginadorChanged(final ObservableValue observable, final Number oldValue, final Number newValue) {
        // Se valida la pérdida de los checks de la lista preliminar al hacer el
        // cambio de paginación.
        if (!listaCheck.isEmpty()) {
            // A change to the page already stored in CURRENT_PAGE, such as the revert below,
            // passes without asking.
            if (CURRENT_PAGE != newValue.intValue()) {
                //Se muestra la alerta
                Alert alert = crearBaseAlertaConfirmacionSiNo(paginador,
                        "Estimado contribuyente, si cambia de página perderá su selección");
                // Si keeps the new page and loads it, which clears listaCheck; No restores the
                // previous index.
                alert.showAndWait().ifPresent(btnType -> {
                    if (btnType == alert.getButtonTypes().get(0)) {
                        CURRENT_PAGE = newValue.intValue();
                        try {
                            pageNext(newValue.intValue());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        btnEditar.setDisable(true);
                        btnEliminar.setDisable(true);
                    } else {
                        // CURRENT_PAGE is reset before the index is restored, so the change event
                        // fired by the restore matches CURRENT_PAGE and does not ask again.
                        CURRENT_PAGE = oldValue.intValue();
                        paginador.setCurrentPageIndex(oldValue.intValue());
                    }
                });
            }
            // No se tienen checks
        } else {
            // Without checked rows, every index change loads that page directly.
            CURRENT_PAGE = newValue.intValue();
            try {
                pageNext(newValue.intValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            btnEditar.setDisable(true);
            btnEliminar.setDisable(true);
        }
    }


    private void onEliminarModal(final ActionEvent e) {
        // Opens the delete-preliminary modal for the RCE view.
        irModalPreliminarEliminar(e, false);
    }


    private void onRegistrar(final ActionEvent e) {
        // false marks the call as coming from this screen, not from the non-domiciled view.
        registrarPreliminarRCE(false);
    }


    private void onExportarTipo1(final ActionEvent event) {
        // CSV export uses file type 1.
        exportarComprobante(1);
    }


    private void onExportarTipo0(final ActionEvent event) {
        // TXT export uses file type 0.
        exportarComprobante(0);
    }


    private void onBuscar(final ActionEvent e) {
        // Validated, filtered search starting at page 0.
        buscar(0, true);
    }


    private void onOpcionesChanged(ObservableValue options, ComboItem oldValue, ComboItem newValue) {
        // Document-type changes only re-evaluate whether Buscar is enabled.
        activarBotonBuscar();
    }


    private void onLimpiarBuscar(final ActionEvent e) {
        // Clears the filters, then reloads page 0 unfiltered with operation type 1.
        limpiar();
        buscar(0, false);
    }


    private void onCargaArchivo(final ActionEvent e) {
        // PRELCP tells the load view which process to start.
        irModalCargaArchivo(e, "PRELCP");
    }


    private void onVistaFiltro(final MouseEvent e) {
        vistaFiltro();
    }


    private void onEliminarComprobantes(final ActionEvent e) {
        // Deletion works on listaCheck, not on the table's selection, which is disabled.
        eliminarComprobantes();
    }


    private static void onVacio(ActionEvent event) {

    }


    private void onEditar(ActionEvent e) {
        // Edit goes through irEditar, which needs exactly one checked row.
        irEditar();
    }


    private static void onAgregarPreliminar(ActionEvent e) {
        // Opens the add-voucher form through Navigator.
        Navigator.irAgregarPreliminar();
    }


    /**
     * Document-type combo cells come from Utilitario.createListCell with 50 as its argument.
     */
    private static ListCell createCell(ListView listView) {
        return Utilitario.createListCell(50);
    }
}
