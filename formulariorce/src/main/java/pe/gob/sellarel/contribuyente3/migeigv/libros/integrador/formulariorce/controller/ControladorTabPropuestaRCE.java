/*
 * Drives the purchases-register proposal tab. It loads proposal rows page by page from
 * PropuestaFacade into a TableView, and lets the user filter, check, exclude, delete, edit,
 * import, export and accept them. It also stores the three FV621 values typed below the table.
 * Data flows from a BusquedaRCERequest built by obtenerFiltro, through busquedaCP, into
 * dataPropuestaRCE, which turns each record into a PropuestaRCEProperty and appends a totals row,
 * then into initPaginator and filtroTablaPropuestaRCE. Shared state ties the steps together:
 * filtro is reused by paging and export, listaCheck keeps checked rows across pages, and codFase
 * decides whether row actions may be enabled. The validate button starts a worker thread that
 * requests a custom download, polls the local process every second and then submits the proposal
 * for validation.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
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
import javafx.scene.control.Menu;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TabPane;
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ArchivoPersonalizadoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DatosFV621Facade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.TipoCambioFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ArchivoPersonalizadoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ArchivoPersonalizadoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.HiloBanner;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import javafx.event.ActionEvent;
import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.DatePickerUtils;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.IncluirExcluirRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegimenAmazoniaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import javafx.application.Platform;
import javafx.concurrent.Task;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.FaseComprasEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.SolicitarPersonalizadoRequest;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;
import java.time.format.DateTimeFormatter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTicketResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import java.math.RoundingMode;
import javafx.scene.Cursor;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import java.text.ParseException;
import javafx.event.Event;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.control.ListCell;

// Controller of the RCE proposal tab: fields, FXML-bound controls, table columns,
// change listeners and cell factories for the proposal table.
public class ControladorTabPropuestaRCE extends ControladorFormularioMIGE_RCE {

  private static final Logger LOGGER = Logger.getLogger(ControladorTabPropuestaRCE.class);

  /**
   * Alert text that limpiarPropuesta shows before switching to the information-management view
   * whenever existeDescargaPersonalizada reports no custom download. Being public static and not
   * final, other classes can read it and could reassign it.
   */
  public static String MENSAJE_NO_DESCARGA_PERSONALIZADA = 
      "Estimado contribuyente, por favor, realice la descarga del archivo personalizado para continuar.";
  
  /**
   * Singleton registry of sibling controllers. This class uses it to register itself in
   * initialize, to show and close the loading overlays owned by the purchases option controller,
   * to reach the cancellable overlay controller, and to reach the register-generator tab after
   * acceptance.
   */
  private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
  /**
   * Facade singletons fetched once per controller. Every server call in this class goes through
   * one of these five objects: search, export, exclusion, deletion, FV621 data, exchange rates,
   * custom downloads and phases.
   */
  private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();
  private DatosFV621Facade datosFV621Facade = DatosFV621Facade.getInstance();
  private TipoCambioFacade tipoCambiofacade = TipoCambioFacade.getInstance();
  private ArchivoPersonalizadoFacade archivoPersonalizadoFacade = ArchivoPersonalizadoFacade.getInstance();
  private GeneralFacade generalFacade = GeneralFacade.getInstance();
  /**
   * generalService is used in validarPropuesta's follow-up runnable to obtain the next correlative
   * number for the validation file name.
   */
  private GeneralService generalService = new GeneralServiceImpl();
  private ArchivoPersonalizadoService service = new ArchivoPersonalizadoServiceImpl();
  /**
   * These three are filled by actualizarTextFase and read by the download and verification path:
   * construirSolicitudPersonalizada, iniciaVerificadorMigrar, verificarProcesoEnEjecucion and
   * manejarResultadoVerificacion. Most other methods read IntegradorDesktopApp.numRuc and
   * ConstantesFormulario.PERIODO directly, and several declare a local numRuc that hides this
   * field.
   */
  private String periodo;
  private String numRuc;
  private String codLibro;
  /**
   * Correlative ticket written by the runnable built in validarPropuesta.
   * manejarResultadoVerificacion puts it in its confirmation message and passes it to
   * ejecutarValidacionPropuestaCP, so it holds whatever value the last validation run stored.
   */
  private String numTicket_validar;
  /**
   * Empty until solicitarArchivoPersonalizado receives an ExceptionSIRE whose first error has code
   * 42208. From then on, the catch in onActionBtnDescargaCompleta shows this server text instead
   * of the generic download error.
   */
  private String mensaje42208 = "";
  private String mensajeNoSincronizacion = "";
  private String mensajeAvisoReemplazar = "";
  /**
   * Created lazily by getHiloBanner with this controller as argument, so initialize and
   * inicializarHilo share one instance.
   */
  private HiloBanner hiloBanner;
  /**
   * Active phase code loaded in iniciarPropuesta. While it is anything but "1",
   * habilitarBotonesCheck keeps edit, delete and exclude disabled however many rows are checked.
   * Before the first load it is "", so the same holds.
   */
  private String codFase = "";

  @FXML
  private TabPane tabPrincipal;
  @FXML
  private VBox vbFiltros;
  @FXML
  private VBox vbToolTipF;
  @FXML
  private VBox vbDatos;
  @FXML
  private VBox vbToolTipD;
  @FXML
  private VBox vbTipoCambio;
  @FXML
  private VBox vbBuscar;
  @FXML
  private HBox hbFiltros;
  @FXML
  private HBox hbDatos;
  @FXML
  private HBox hbMensajeAdquisiones;
  @FXML
  private TextField txtMontoDesde;
  @FXML
  private TextField txtMontoHasta;
  @FXML
  private TextField txtRucProveedor;
  @FXML
  private TextField txtSerie;
  @FXML
  private TextField txtNroCP;
  @FXML
  private TextField txtCarSunat;
  @FXML
  private Label lblBuscar;
  @FXML
  private Label lblMontoTotal;

  /**
   * The three FV621 inputs start read-only (see iniciarPropuesta) and become editable only after
   * the matching yes/no dialog. They are saved when they lose focus, through the focus listeners
   * declared further down.
   */
  @FXML
  private TextField txtCoefPro;
  @FXML
  private TextField txtReintegro;
  @FXML
  private TextField txtCredito;

  /**
   * Both pickers are capped at today in initialize and made non-editable in iniciarPropuesta, so
   * dates come only from the calendar popup. validarBusquedaPropuestaRCE requires either both
   * dates or neither.
   */
  @FXML
  private DatePicker fechaInicio;
  @FXML
  private DatePicker fechaFin;

  /**
   * Holds cboTipoInconsistencia, which configureCollumns creates in code and sizes from this box's
   * maximum width and height.
   */
  @FXML
  private VBox vbCheckComboBox;

  /**
   * obtenerFiltro reads the selected item's valor with no null check, so a selection must exist
   * when a search runs. limpiarBusqueda selects the first item after every reset.
   */
  @FXML
  private ComboBox<ComboItem> cboTipoDocumento;

  /**
   * Page-size combo. Its selected valor is parsed with Integer.parseInt into ROWS_PER_PAGINA, so
   * every valor supplied by Utilitario.listaMostrar has to be a plain integer string.
   */
  @FXML
  private ComboBox<ComboItem> cbCantidadMostrarRegistro;

  @FXML
  private Button btnBuscar;

  @FXML
  private Button btnLimpiar;

  /**
   * configureCollumns removes this table's selection model, so rows are picked only through the
   * checkboxes in colSeleccionar, which feed listaCheck.
   */
  @FXML
  private TableView<PropuestaRCEProperty> tvPropuestaRCE;

  @FXML
  private TableColumn<PropuestaRCEProperty, CheckBox> colSeleccionar;

  /**
   * Holds a per-row Button that dataPropuestaRCE creates only when the record has inconsistencies.
   * Other rows carry null and render an empty colored cell.
   */
  @FXML
  private TableColumn<PropuestaRCEProperty, Button> colObservaciones;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colFecEmision;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colFecVctoPago;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colTipoCPDoc;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colAnio;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colNroFinal;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colTipoDocIdentidad;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colNroDocIdentidad;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colApeNomRazonSocial;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colBIGravado;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colIGVIPM;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colBIGravadoDGNG;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colIGVDGNG;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colBIGravadoDNG;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colIGVDNG;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colValorNG;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colISC;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colICBPER;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colOtrosTrib;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colTotalCP;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colMoneda;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colFecEmiDocModif;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colTipoCPModif;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colSerieCPModif;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCODDAM;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colNroCP;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colClasif;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colIDProyecto;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colPorcPart;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colIMB;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCAROrig;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colDetraccion;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colTipoNota;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colEstComp;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCARSUNAT;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU1;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU2;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU3;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU4;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU5;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU6;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU7;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU8;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU9;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU10;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU11;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU12;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU13;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU14;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU15;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU16;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU17;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU18;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU19;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU20;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU21;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU22;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU23;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU24;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU25;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU26;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU27;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU28;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU29;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU30;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU31;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU32;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU33;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU34;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU35;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU36;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU37;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU38;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU39;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colIncal;

  /**
   * The two comprobante hyperlink columns open the comprobante preview. colTipoCambio opens the
   * single exchange-rate editor, and its text is also what the row-coloring factories test to
   * decide whether a row is missing a rate.
   */
  @FXML
  private TableColumn<PropuestaRCEProperty, Hyperlink> colSerieCDP;

  @FXML
  private TableColumn<PropuestaRCEProperty, Hyperlink> colNroCPDocNroIni;

  @FXML
  private TableColumn<PropuestaRCEProperty, Hyperlink> colTipoCambio;

  /**
   * Written by initPaginator with the "from X to Y of Z" range of the current page.
   */
  @FXML
  public Label lblCantRegistros;

  /**
   * Shows the CAR character count. It is refreshed by the txtCarSunat text listener and by
   * limpiarBusqueda.
   */
  @FXML
  public Label lbCarSunat;

  @FXML
  public Label lblMensajeTemporal;

  /**
   * Its currentPageIndexProperty listener (set in initialize) calls pageNext. Any change of the
   * index, including the one initPaginator makes, therefore sends a query.
   */
  @FXML
  private Pagination paginador;

  // Menu Item
  @FXML
  private CustomMenuItem cmiAgregar;

  /**
   * The row-action menu items are switched together by habilitarBotonesCheck,
   * activarOpcionesAlComparar and desactivarOpcionesAlComparar. Edit, delete and exclude only
   * become usable while at least one row is checked in phase "1".
   */
  @FXML
  private CustomMenuItem cmiEditar;

  @FXML
  private CustomMenuItem cmiEliminar;

  @FXML
  private CustomMenuItem cmiExcluir;

  @FXML
  private CustomMenuItem cmiTXT;

  @FXML
  private CustomMenuItem cmiCSV;

  @FXML
  private Label lblEditar;

  @FXML
  private Label lblEliminar;

  @FXML
  private Label lblExcluir;

  @FXML
  private CustomMenuItem cmiImportNew;

  @FXML
  private CustomMenuItem cmiImportData;

  @FXML
  private CustomMenuItem cmiInclude;

  @FXML
  private CustomMenuItem cmiComparar;

  @FXML
  private CustomMenuItem cmiReemplazar;

  /**
   * Import submenu. It is disabled while rows are checked and whenever the phase is not "1".
   */
  @FXML
  private Menu mImportar;

  @FXML
  private Menu mExportar;

  /**
   * mbLista1's parent is the owner node passed to OpenModal.open for the import and replacement
   * modals.
   */
  @FXML
  private MenuButton mbLista1;

  @FXML
  private MenuButton mbLista2;

  /**
   * Visible only in server mode (ControladorSeleccionEntorno.SERVIDOR). btnValidar is its
   * local-mode counterpart and is hidden in server mode.
   */
  @FXML
  private Button btnActualizar;

  @FXML
  private Button btnExcluidos;

  @FXML
  private Button btnAceptarProp;

  @FXML
  private Button btnValidar;

  /**
   * Replaced with a new list on every load by filtroTablaPropuestaRCE, which then sets it as the
   * table's items.
   */
  private ObservableList<PropuestaRCEProperty> propuestaRCE = FXCollections.observableArrayList();
  private List<PropuestaRCEProperty> listaPropuesta = new ArrayList<>();

  /**
   * Null until configureCollumns creates it. initialize attaches listeners to it only after that
   * call, so those two steps must keep their order.
   */
  private CheckComboBox<ComboItem> cboTipoInconsistencia;
  /**
   * Page size used both in the request and in the paginator arithmetic. It starts at 10 but is
   * overwritten from cbCantidadMostrarRegistro by buscar and by mostrarRegistros.
   */
  private int ROWS_PER_PAGINA = 10;
  private static final int UNO = 1;
  /**
   * Opens modal windows relative to the event that triggered them.
   */
  private OpenModal openM = new OpenModal();
  /**
   * Criteria of the last search, built by obtenerFiltro in buscar. pageNext, mostrarRegistros and
   * exportarComprobante reuse it as it stands; it starts null, so those three need a search to
   * have run first.
   */
  private BusquedaRCERequest filtro;

  /**
   * Values last loaded by cargarDatosFV621. Each registrar method restores its field to the
   * matching value when its save call fails.
   */
  private String factProrrataIni = "";
  private String valRCFIni = "";
  private String valCFEIni = "";
  private List<Boolean> focusReintegro = new ArrayList<>();

  /**
   * Rows the user has checked, one entry per CAR code. dataPropuestaRCE reads it to rebuild rows
   * as checked when they reappear on another page, and buscar clears it on every new search.
   */
  List<PropuestaRCEProperty> listaCheck = new ArrayList<>();

  private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;

  /**
   * Static file handed to ejecutarValidacionPropuestaCP by manejarResultadoVerificacion. Being
   * static, it is shared by every instance of this controller.
   */
  private static File archivo = null;
  /**
   * Running-process ticket that buscar last received. A non-empty value blocks the search and is
   * shown to the user.
   */
  private String ticketProceso = "";

  /**
   * Kept as final fields so the same listener instance can be added by the habilitar methods and
   * later removed by the registrar methods after a successful save.
   */
  public final ChangeListener<Boolean> ListenerTxtCredito = (obs, oldVal, newVal) -> onCreditoFocusChanged(obs, oldVal,
      newVal);
  public final ChangeListener<Boolean> ListenerTxtReintegro = (obs, oldVal, newVal) -> onReintegroFocusChanged(obs,
      oldVal, newVal);
  public final ChangeListener<Boolean> ListenerTxtProrrata = (obs, oldVal, newVal) -> onCoefProFocusChanged(obs,
      oldVal, newVal);
  /**
   * Reloads page 0 when the page size changes. buscar detaches it before selecting the default
   * size and reattaches it afterwards; that reattachment is also where it is first added.
   */
  public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) ->
          onComboItemChanged(obs, oldVal, newVal);

  /**
   * Gray variant. Any cell that is non-empty, or that holds a null item, gets the gray
   * left-aligned style, its text and the copy menu. An empty cell then has its style overwritten
   * with white centered and no menu.
   */
  public static final Callback<TableColumn<PropuestaRCEProperty, String>, TableCell<PropuestaRCEProperty, String>> COLOR_PLOMO_CENTER_LEFT_STRING = new Callback<TableColumn<PropuestaRCEProperty, String>, TableCell<PropuestaRCEProperty, String>>() {
    @Override
    public TableCell<PropuestaRCEProperty, String> call(TableColumn<PropuestaRCEProperty, String> param) {

      TableCell<PropuestaRCEProperty, String> tableCell = new TableCell<PropuestaRCEProperty, String>() {

        // Each cell builds its own context menu with one "Copiar" entry. The entry copies the
        // cell's current item at click time, so the copied text follows whatever row the reused
        // cell is showing.
        private final ContextMenu contextMenu = new ContextMenu();
        private final MenuItem copiarMenuItem = new MenuItem("Copiar");
        {
          copiarMenuItem.setOnAction(event -> {
            // Lógica para copiar el texto al portapapeles
            copiarTextoCelda(getItem());
          });
          contextMenu.getItems().add(copiarMenuItem);

          copiarMenuItem.setStyle("-fx-text-fill: black");
        }

        @Override
        protected void updateItem(String item, boolean empty) {

          super.updateItem(item, empty);

          // The branch covers every non-empty cell and every empty cell holding null. An empty
          // cell with a non-null item keeps the style it already had.
          if (!empty || item == null) {

            String estiloColumna = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: CENTER_LEFT;";
            setStyle(estiloColumna);
            setText(item);
            // Empty cells get no menu, so right-clicking blank space under the last row offers
            // nothing to copy.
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
   * Left-aligned light-blue variant, used for the provider name column. The row is fetched by
   * index, so every column of one row shares the same background. The copy menu is attached only
   * to non-empty cells.
   */
  public static final Callback<TableColumn<PropuestaRCEProperty, String>, TableCell<PropuestaRCEProperty, String>> COLOR_CELESTE_CENTER_LEFT_STRING = new Callback<TableColumn<PropuestaRCEProperty, String>, TableCell<PropuestaRCEProperty, String>>() {
    @Override
    public TableCell<PropuestaRCEProperty, String> call(TableColumn<PropuestaRCEProperty, String> param) {

      TableCell<PropuestaRCEProperty, String> tableCell = new TableCell<PropuestaRCEProperty, String>() {

        private final ContextMenu contextMenu = new ContextMenu();
        private final MenuItem copiarMenuItem = new MenuItem("Copiar");
        {
          copiarMenuItem.setOnAction(event -> {
            // Lógica para copiar el texto al portapapeles
            copiarTextoCelda(getItem());
          });
          contextMenu.getItems().add(copiarMenuItem);

          copiarMenuItem.setStyle("-fx-text-fill: black");
        }

        @Override
        protected void updateItem(String item, boolean empty) {
          super.updateItem(item, empty);

          // Cells that are empty with no item are cleared and skip the row lookup. A non-empty
          // cell always has a valid index for getItems().get(getIndex()).
          if (item == null && empty) {
            setText(null);
            setGraphic(null);
            return;
          }

          // The style depends on the whole row, not on this cell's value, so the row object is
          // fetched from the table using the cell's index.
          PropuestaRCEProperty propuesta = getTableView().getItems().get(getIndex());
          Hyperlink colTipoCambio = propuesta.getColTipoCambio();

          // Amarillo cuando falta el tipo de cambio y la moneda no es la de contabilidad
          if (ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
            setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
          } else {
            // Empty link text means no rate was entered. dataPropuestaRCE leaves the text empty
            // when the rate is missing or zero; for example, a USD row sent with rate "0" is
            // painted yellow in every column using these factories. The totals row's hidden link
            // holds "0", so that row stays blue.
            if (colTipoCambio != null && colTipoCambio.getText().toString().length() <= 0) {
              setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_LEFT;");
            } else {
              setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
            }
          }

          setText(item);
          setContextMenu(empty ? null : contextMenu);
        }
      };
      return tableCell;
    }
  };


	/**
	 * Applies the same row-coloring rule with right alignment. It is used for the monetary columns
	 * and for IMB.
	 */
	public static final Callback<TableColumn<PropuestaRCEProperty, String>, 
	TableCell<PropuestaRCEProperty, String>> COLOR_CELESTE_CENTER_RIGHT_STRING= 
    new Callback<TableColumn<PropuestaRCEProperty, String>, TableCell<PropuestaRCEProperty, String>>()
	{
		@Override
		public TableCell<PropuestaRCEProperty, String> call(TableColumn<PropuestaRCEProperty, String> param)
		{
		TableCell<PropuestaRCEProperty,String> tableCell=new TableCell<PropuestaRCEProperty,String>()
		{
		    private final ContextMenu contextMenu = new ContextMenu();
		    private final MenuItem copiarMenuItem = new MenuItem("Copiar");

		    {
		        copiarMenuItem.setOnAction((ActionEvent event) -> copiarTextoCelda(getItem()));
		        contextMenu.getItems().add(copiarMenuItem);
		        copiarMenuItem.setStyle("-fx-text-fill: black");
		    }

		    @Override
			protected void updateItem(String item, boolean empty){
				super.updateItem(item, empty);
				if(item == null && empty){
					setText(null);
					setGraphic(null);
					return;
				}
			PropuestaRCEProperty propuesta=getTableView().getItems().get(getIndex());
			Hyperlink colTipoCambio = propuesta.getColTipoCambio();
			if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())){
				setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
			}else{
				if(colTipoCambio!=null && colTipoCambio.getText().toString().length()<=0){
					setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;");
				}else{
					setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
				}
			}
				
			setText(item);
		    setContextMenu(empty ? null : contextMenu);
			}
		};
		return tableCell;
		}
   };

   
   /**
    * Applies the same row-coloring rule with centered text. Most plain text columns and all
    * free-use columns use it.
    */
   public static final Callback<TableColumn<PropuestaRCEProperty, String>, 
	TableCell<PropuestaRCEProperty, String>> COLOR_CELESTE_CENTER_STRING= 
   new Callback<TableColumn<PropuestaRCEProperty, String>, TableCell<PropuestaRCEProperty, String>>()
	{
		@Override
		public TableCell<PropuestaRCEProperty, String> call(TableColumn<PropuestaRCEProperty, String> param)
		{
		TableCell<PropuestaRCEProperty,String> tableCell=new TableCell<PropuestaRCEProperty,String>()
		{
		    private final ContextMenu contextMenu = new ContextMenu();
		    private final MenuItem copiarMenuItem = new MenuItem("Copiar");
		    
		    {
		        copiarMenuItem.setOnAction((ActionEvent event) -> copiarTextoCelda(getItem()));
		        contextMenu.getItems().add(copiarMenuItem);
		        copiarMenuItem.setStyle("-fx-text-fill: black");
		    }

		    @Override
			protected void updateItem(String item, boolean empty){
				super.updateItem(item, empty);
				if(item == null && empty){
					setText(null);
					setGraphic(null);
					return;
				}
			PropuestaRCEProperty propuesta=getTableView().getItems().get(getIndex());
			Hyperlink colTipoCambio = propuesta.getColTipoCambio();
			if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())){
				setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
			}else{
				if(colTipoCambio!=null && colTipoCambio.getText().toString().length()<=0){
					setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");
				}else{
					setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
				}
			}
				
			setText(item);
			setContextMenu(empty ? null : contextMenu);
			}
		};
		return tableCell;
		}
   };

	
	/**
	 * Checkbox variant. It applies the row-coloring rule and shows the row's CheckBox as the
	 * graphic, with no copy menu. The totals row carries a null CheckBox, so its cell shows only
	 * the color.
	 */
	public static final Callback<TableColumn<PropuestaRCEProperty, CheckBox>, 
	TableCell<PropuestaRCEProperty, CheckBox>> COLOR_CELESTE_CENTER_CHECKBOX= 
	new Callback<TableColumn<PropuestaRCEProperty, CheckBox>, TableCell<PropuestaRCEProperty, CheckBox>>()
			{
				@Override
				public TableCell<PropuestaRCEProperty, CheckBox> call(TableColumn<PropuestaRCEProperty, CheckBox> param)
				{
				TableCell<PropuestaRCEProperty,CheckBox> tableCell=new TableCell<PropuestaRCEProperty,CheckBox>()
				{
					@Override
					protected void updateItem(CheckBox item, boolean empty){
						super.updateItem(item, empty);
						if(item == null && empty){
							setText(null);
							setGraphic(null);
							return;
						}
					PropuestaRCEProperty propuesta=getTableView().getItems().get(getIndex());
					Hyperlink colTipoCambio = propuesta.getColTipoCambio();
					if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())){
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
					}else{
						if(colTipoCambio!=null && colTipoCambio.getText().toString().length()<=0){
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");
						}else{
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						}
					}

					setGraphic(item);
					}
				};
				return tableCell;
				}
		   };

	
		/**
		 * Button variant for the inconsistencies column. Rows without inconsistencies hold a null
		 * Button, so their cell gets the row color and no graphic.
		 */
		public static final Callback<TableColumn<PropuestaRCEProperty, Button>, 
		TableCell<PropuestaRCEProperty, Button>> COLOR_CELESTE_CENTER_BUTTON= 
		new Callback<TableColumn<PropuestaRCEProperty, Button>, TableCell<PropuestaRCEProperty, Button>>()
				{
					@Override
					public TableCell<PropuestaRCEProperty, Button> call(TableColumn<PropuestaRCEProperty, Button> param)
					{
					TableCell<PropuestaRCEProperty,Button> tableCell=new TableCell<PropuestaRCEProperty,Button>()
					{
						@Override
						protected void updateItem(Button item, boolean empty){
							super.updateItem(item, empty);
							if(item == null && empty){
								setText(null);
								setGraphic(null);
								return;
							}
						PropuestaRCEProperty propuesta=getTableView().getItems().get(getIndex());
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())){
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						}else{
							if(colTipoCambio!=null && colTipoCambio.getText().length()<=0){
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");
							}else{
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							}
						}
	
						setGraphic(item);
						}
					};
					return tableCell;
					}
			   };

	
	/**
	 * Centered hyperlink variant. The link itself is the graphic, and the copy entry copies the
	 * link's text rather than the control.
	 */
	public static final Callback<TableColumn<PropuestaRCEProperty, Hyperlink>, 
	TableCell<PropuestaRCEProperty, Hyperlink>> COLOR_CELESTE_CENTER_LEFT_HYPERLINK= 
   new Callback<TableColumn<PropuestaRCEProperty, Hyperlink>, TableCell<PropuestaRCEProperty, Hyperlink>>()
		{
			@Override
			public TableCell<PropuestaRCEProperty, Hyperlink> call(TableColumn<PropuestaRCEProperty, Hyperlink> param)
			{
			TableCell<PropuestaRCEProperty, Hyperlink> tableCell=new TableCell<PropuestaRCEProperty, Hyperlink>()
			{
			    private final ContextMenu contextMenu = new ContextMenu();
			    private final MenuItem copiarMenuItem = new MenuItem("Copiar");
			    
			    {
			        copiarMenuItem.setOnAction((ActionEvent event) -> copiarTextoCeldaHL(getItem()));
			        contextMenu.getItems().add(copiarMenuItem);
			        copiarMenuItem.setStyle("-fx-text-fill: black");
			    }

			    @Override
				protected void updateItem(Hyperlink item, boolean empty){
					super.updateItem(item, empty);
					if(item == null && empty){
						setText(null);
						setGraphic(null);
						return;
					}
				PropuestaRCEProperty propuesta=getTableView().getItems().get(getIndex());
				Hyperlink colTipoCambio = propuesta.getColTipoCambio();
				if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())){
					setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
				}else{
					if(colTipoCambio!=null && colTipoCambio.getText().toString().length()<=0){
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");
					}else{
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
					}
				}
				
				setGraphic(item);
				setContextMenu(empty ? null : contextMenu);
				}
			};
			return tableCell;
			}
      };


	/**
	 * Right-aligned hyperlink variant. colorCollumnsPropuestaRCE assigns it to the exchange-rate
	 * column, until activarOpcionesAlComparar or desactivarOpcionesAlComparar replaces it with
	 * their own factory.
	 */
	public static final Callback<TableColumn<PropuestaRCEProperty, Hyperlink>, 
	TableCell<PropuestaRCEProperty, Hyperlink>> COLOR_CELESTE_CENTER_RIGHT_HYPERLINK= 
   new Callback<TableColumn<PropuestaRCEProperty, Hyperlink>, TableCell<PropuestaRCEProperty, Hyperlink>>()
		{
			@Override
			public TableCell<PropuestaRCEProperty, Hyperlink> call(TableColumn<PropuestaRCEProperty, Hyperlink> param)
			{
			TableCell<PropuestaRCEProperty, Hyperlink> tableCell=new TableCell<PropuestaRCEProperty, Hyperlink>()
			{
			    private final ContextMenu contextMenu = new ContextMenu();
			    private final MenuItem copiarMenuItem = new MenuItem("Copiar");
			    
			    {
			        copiarMenuItem.setOnAction((ActionEvent event) -> copiarTextoCeldaHL(getItem()));
			        contextMenu.getItems().add(copiarMenuItem);
			        copiarMenuItem.setStyle("-fx-text-fill: black");
			    }
			
			@Override
			protected void updateItem(Hyperlink item, boolean empty){
				super.updateItem(item, empty);
				if(item == null && empty){
					setText(null);
					setGraphic(null);
					return;
				}
				PropuestaRCEProperty propuesta=getTableView().getItems().get(getIndex());
				Hyperlink colTipoCambio = propuesta.getColTipoCambio();
				if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())){
					setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
				}else{
					if(colTipoCambio!=null && colTipoCambio.getText().toString().length()<=0){
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;");
					}else{
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
					}
				}
	
				setGraphic(item);
				setContextMenu(empty ? null : contextMenu);
			}
		};
		return tableCell;
		}
     };


    /**
     * Wires the tab once when the FXML loads. Styling, column bindings and the CheckComboBox come
     * first, then handlers, tooltips, filter listeners and the mode-dependent buttons. No data is
     * loaded here; that happens in iniciarPropuesta.
     */
    public void initialize(URL location, ResourceBundle resources) {

        // Registers this instance with the dispatcher only when no proposal-tab controller is
        // registered yet, so a second load does not replace the first registration.
        if (controllers.getControladorTabPropuestaRCE() == null) controllers.setControladorTabPropuestaRCE(this);

        //revision de colors en col
        colorCollumnsPropuestaRCE();
        // Must run before the listeners further down, because it creates cboTipoInconsistencia and
        // adds it to vbCheckComboBox.
        configureCollumns();
        // Starts the banner thread through the lazily created HiloBanner.
        getHiloBanner().inicializarHilo();
        //RENDERIZAR LISTA (Expansión de tipo de documento)
        cboTipoDocumento.setCellFactory(lv -> createItemListCell((ListView) lv));
        //ICONO DE INFORMACIÓN DE TABLA INFORMATIVA Y FILTROS (PropuestaCRE)
        vbToolTipF.setOnMouseClicked(e -> onFiltrosClicked(e));

        cmiComparar.setOnAction(e -> onCompararClicked(e));

        btnBuscar.setOnAction(e -> onBuscarClicked(e));

        //DETALLE PROPUESTA TABLA INFORMATIVA
        vbToolTipD.setOnMouseClicked(e -> onDatosClicked(e));

        //ICONO DE INFORMACIÓN PARA EL TIPO DE CAMBIO
        vbTipoCambio.setOnMouseClicked(e -> onTipoCambioClicked(e));

        //BOTON DE VALIDAR EXCLUIDOS
        btnExcluidos.setOnAction(e -> onExcluidosClicked(e));

        cmiAgregar.setOnAction(e -> onAgregarPropuestaClicked(e));

        // Eventos para el menu importar
        cmiImportNew.setOnAction(e -> onCpCargaClicked(e));

        cmiImportData.setOnAction(e -> onRceComCargaClicked(e));

        cmiInclude.setOnAction(e -> onRceInexCargaClicked(e));

        cmiReemplazar.setOnAction(e -> onReemplazoCargaClicked(e));

        btnLimpiar.setOnAction(e -> onLimpiarBuscarClicked(e));

        btnAceptarProp.setOnAction(e -> onAceptarPropuestaClicked(e));

        // In local mode this button starts the whole validation flow of validarPropuesta, on the
        // JavaFX thread.
        btnValidar.setOnAction(e -> validarPropuesta());

        // Installs the input restrictions on the filter and FV621 fields; textLimiter lists the
        // limits.
        textLimiter();
        /*
          SECCIÓN PARA CARGAR LOS COMBOBOX
         */
        Utilitario.poblarComboMostrar(cbCantidadMostrarRegistro, Utilitario.listaMostrar());

        //Añadir icono de información a un Label, añadir un tooltip al icono
        Utilitario.addToolTip(vbToolTipF, "Despliegue para aplicar filtros");
        Utilitario.addToolTip(btnBuscar, "Buscar comprobantes");
        Utilitario.addToolTip(btnLimpiar, "Limpiar filtros");

        Utilitario.addToolTip(vbToolTipD, "Despliegue para ingresar los datos para el FV621");
        Utilitario.addToolTip(vbTipoCambio, "Ingrese aquí tipo de cambio");

        Utilitario.addToolTip(cmiAgregar.getContent(), "Agregar comprobante de pago");
        Utilitario.addToolTip(cmiEditar.getContent(), "Requiere un registro seleccionado");
        Utilitario.addToolTip(cmiEliminar.getContent(), "Requiere un registro seleccionado");
        Utilitario.addToolTip(cmiExcluir.getContent(), "Requiere un registro seleccionado");

        Utilitario.addToolTip(cmiComparar.getContent(), "Compara información de la propuesta con la información del contribuyente");
        Utilitario.addToolTip(cmiReemplazar.getContent(), "Reemplaza la información de la propuesta");

        Utilitario.addToolTip(cmiTXT.getContent(), "Descarga la información de la propuesta");
        Utilitario.addToolTip(cmiCSV.getContent(), "Descarga la información de la propuesta");

        Utilitario.addToolTip(btnActualizar, "Actualizar grilla de la propuesta");
        Utilitario.addToolTip(btnExcluidos, "Excluídos de la propuesta");
        Utilitario.addToolTip(btnAceptarProp, "Aceptar Propuesta");

        String mensajeMonto = " Consigne el monto de crédito fiscal especial que corresponde \n" +
                " a la venta de bienes que se efectúe fuera del ámbito \n" +
                " geográfico de la Amazonía, siempre que dichos bienes \n" +
                " sean producto del desarrollo de las siguientes actividades: \n" +
                " agropecuaria, acuicultura, pesca, turismo, as\u00ed\u00c2\u00ad como las actividades \n" +
                " manufactureras vinculadas al procesamiento, transformación \n" +
                " y comercialización de productos primarios provenientes de las \n" +
                " actividades antes indicadas y la transformación forestal. \n" +
                " La determinación del porcentaje a aplicar será de \n" +
                " acuerdo a la zona donde se encuentren ubicados: \n" +
                " 25% o 50% del Impuesto Bruto mensual que corresponde \n" +
                " exclusivamente por la venta de bienes, según corresponda.";

        Utilitario.addToolTip(txtCredito, mensajeMonto);

        String mensaje = " En este campo el contribuyente deberá  ingresar el factor \n" +
                " de proporcionalidad de Uso del IGV, eso en caso de que el \n" +
                " contribuyente realice actividades económicas gravadas y \n" +
                " no gravadas con el IGV, este factor se verá reflejado en la \n propuesta del crédito fiscal a utilizar que se trasladará a su PDT o FV 0621";
        Utilitario.addToolTip(txtCoefPro, mensaje);

        Utilitario.addToolTip(btnValidar, "Validar inconsistencias");

        btnActualizar.setOnAction(e -> onActualizarClicked(e));

        //REVISION PARA LOS DATOS SELECCIONABLES DE TIPOS DE INCONSISTENCIAS
        cboTipoInconsistencia.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
            public void onChanged(Change<? extends ComboItem> c) {
                // Rewrites the combo title from the checked items. None gives "Seleccionar";
                // otherwise their descriptions are joined by commas, so checking items described
                // "A" and "B" gives "A,B".
                int cantSelec = cboTipoInconsistencia.getCheckModel().getCheckedItems().size();
                if (cantSelec == 0) { //si se deja todo sin seleccionar
                    cboTipoInconsistencia.setTitle("Seleccionar");
                } else {
                    String obs = obtenerInconsistenciaSeparadasPorDescripcion(",");
                    cboTipoInconsistencia.setTitle(obs);
                }
            }
        });
        /*
          METODOS PARA HABILITAR Y DESHABILITAR EL BOTON BUSCAR SEGUN LOS FILTROS
         */
        txtMontoDesde.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue)
            {
                // Every text change in a filter field re-runs activarBotonBuscar, so Buscar is
                // enabled exactly while at least one filter holds a value.
                activarBotonBuscar();
            }
        });

        txtMontoHasta.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue)
            {
                activarBotonBuscar();
            }
        });

        txtRucProveedor.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue)
            {
                activarBotonBuscar();
            }
        });

        txtSerie.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue)
            {
                activarBotonBuscar();
            }
        });

        txtNroCP.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue)
            {
                activarBotonBuscar();
            }
        });

        txtCarSunat.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue)
            {
               // Updates the character counter before re-evaluating the button. The length stays
               // between 0 and 27 because of the limiter installed in textLimiter.
               Utilitario.contarLabelCarSunat(lbCarSunat, txtCarSunat.getText().length());
                activarBotonBuscar();
            }
        });

        // Picking another document type also re-evaluates the button. A type whose valor is empty
        // counts as no filter.
        cboTipoDocumento.getSelectionModel().selectedItemProperty().addListener((options, oldValue, newValue) ->
                onComboChanged(options, oldValue, newValue));

        // Second listener on the same checked-items list. Besides the title update above, checking
        // or unchecking an inconsistency re-evaluates Buscar.
        cboTipoInconsistencia.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
            public void onChanged(Change<? extends ComboItem> c)
            {
              activarBotonBuscar();
            }
        });

        // Dates after today cannot be chosen in either picker.
        DatePickerUtils.setMaxDate(fechaInicio, LocalDate.now());
        fechaInicio.valueProperty().addListener(new ChangeListener<LocalDate>() {
            @Override
            public void changed(ObservableValue<? extends LocalDate> observable, LocalDate oldValue, LocalDate newValue)
            {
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

        // Clicking a read-only FV621 field opens its yes/no dialog. Clicks while the field is
        // already editable do nothing (see onProrrataClicked and its siblings).
        txtCoefPro.setOnMouseClicked(e -> onProrrataClicked(e));

        txtReintegro.setOnMouseClicked(e -> onReintegroClicked(e));

        txtCredito.setOnMouseClicked(e -> onCreditoClicked(e));

        // Replaces the checkbox value factory set in configureCollumns. Instead of returning the
        // row's stored CheckBox, it builds a new one per call whose state mirrors and updates the
        // row.
        colSeleccionar.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<PropuestaRCEProperty, CheckBox>,
                ObservableValue<CheckBox>>() {
            @Override
            public ObservableValue<CheckBox> call(TableColumn.CellDataFeatures<PropuestaRCEProperty, CheckBox> param) {

                PropuestaRCEProperty data = param.getValue(); // obtendrá el objeto entero sobre el que se posiciona la fila
                // A fresh CheckBox is built each time the table asks for the value, so the row's
                // own checkCasilla is not what is shown. Selection state therefore lives in the
                // row's indEditable flag.
                final CheckBox check = new CheckBox();

                // A null indEdit hides the box, and indEdit "0" shows it disabled; any other value
                // leaves it usable. dataPropuestaRCE defaults a blank value to "1".
                if (data.getIndEdit() == null) {
                    check.setVisible(false);
                } else {
                    check.setDisable(data.getIndEdit().equals("0"));
                }

                // Restores the checked state from the row, which dataPropuestaRCE set from
                // listaCheck. Rows checked on another page therefore appear checked again when
                // shown.
                check.selectedProperty().setValue(data.isIndEditable());

                check.selectedProperty().addListener(new ChangeListener<Boolean>() {
                    @Override
                    public void changed(ObservableValue<? extends Boolean> ov, Boolean olv_val, Boolean new_val) {
                        // Stores the new state in the row before touching listaCheck, because
                        // habilitarBotonesCheck reads isIndEditable to decide whether to add the
                        // row.
                        data.setIndEditable(new_val);
                        habilitarBotonesCheck(data);
                    }
                });
                // Wraps this new CheckBox in a plain property, so the value does not track later
                // changes to the row.
                return new SimpleObjectProperty<CheckBox>(check);
            }
        });

        cmiEditar.setOnAction(e -> onEditarComprobanteClicked(e));

        cmiEliminar.setOnAction(e -> onEliminarComprobanteClicked(e));

        cmiExcluir.setOnAction(e -> onExcluirComprobanteClicked(e));

        cmiTXT.setOnAction(e -> onExportTipo0(e));

        cmiCSV.setOnAction(e -> onExportTipo1(e));

        //FUNCION QUE CAMBIO AL HACER CLIC EN LA PAGINACIÓN
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) ->
                onPageChanged(observable, oldValue, newValue));

        ControllerFactory.getControladorSeleccion();

        //REVISIÓN PARA SABER SI ESTOY EN MODO SERVICIO
        if (ControladorSeleccionEntorno.SERVIDOR) {
            // Server mode shows the refresh button and hides validation; local mode does the
            // reverse.
            btnActualizar.setVisible(true);
            btnValidar.setVisible(false);
        } else {
            btnActualizar.setVisible(false);
            btnValidar.setVisible(true);
        }

        //VISTA PARA SELECCIONAR EL TIPO DE DOCUMENTO
        cboTipoDocumento.setCellFactory(lv -> createPageListCell((ListView) lv));

        //Clean textfield of MontoDesde and MontoHasta
        Utilitario.autoCompleteTextFieldParaFiltro(txtMontoDesde, "%,.2f");
        // Both amount filters are given the same "%,.2f" pattern. validarBusquedaPropuestaRCE and
        // obtenerFiltro strip spaces from their text before parsing or sending it.
        Utilitario.autoCompleteTextFieldParaFiltro(txtMontoHasta, "%,.2f");
    }


    /**
     * Reloads a page using the page size currently chosen in the combo. Unlike pageNext, it
     * re-reads ROWS_PER_PAGINA first, so after a size change the request, the paginator arithmetic
     * and the label all use the new size. It reuses filtro, so a search must already have built
     * it.
     */
    private void mostrarRegistros(int page) throws Exception {
        try {
            filtro.setPage(page);
            // Parses the selected valor. A non-numeric valor throws NumberFormatException, which
            // is logged and rethrown below.
            ROWS_PER_PAGINA = Integer.parseInt(cbCantidadMostrarRegistro.getSelectionModel().getSelectedItem().getValor());
            filtro.setPerPage(ROWS_PER_PAGINA);
            ListaPropuestaResponse response = propuestaFacade.busquedaCP(filtro);//Método de la API
            List<PropuestaRCEProperty> lista = dataPropuestaRCE(response);//Cargamos el contenido de la LISTA
            // Passes the server's total record count rather than the size of this page, so the
            // page count covers the whole result.
            initPaginator(page, response.getPaginacion().getTotalRegistros());//INICIAMOS EL PAGINADOR
            filtroTablaPropuestaRCE(lista);//Cargamos la tabla de la información a mostrar
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            // Errors are logged and rethrown. onComboItemChanged and onPageChanged catch them and
            // only print the stack trace, so the table keeps the previous page.
            throw e;
        }
    }


    /**
     * Keeps listaCheck in step with one row's checkbox and switches the row-action menu items. It
     * is called from every checkbox listener built in initialize.
     */
    public void habilitarBotonesCheck(PropuestaRCEProperty data) {
        try {
            // Outside phase "1", the final branch disables edit, delete and exclude and enables
            // add and import, whatever is checked.
            boolean isFasePropuesta = codFase.equals("1");
            if (isFasePropuesta) {
                // Removing by CAR code before the conditional add keeps one entry per CAR.
                // Unchecking drops it and checking re-adds the current row object, so checking,
                // unchecking and checking one row leaves exactly one entry.
                listaCheck.removeIf(p -> p.getColCARSUNAT().equals(data.getColCARSUNAT()));
                if (data.isIndEditable()) {
                    listaCheck.add(data);
                }

                // With at least one checked row, edit, delete and exclude are enabled and add and
                // import are disabled. With none, the reverse.
                if (!listaCheck.isEmpty()) {
                    if (listaCheck.size() > 0) {
                        cmiEditar.setDisable(false);
                        cmiEliminar.setDisable(false);
                        cmiExcluir.setDisable(false);
                        cmiAgregar.setDisable(true);
                        mImportar.setDisable(true);
                    } else {
                        cmiEditar.setDisable(true);
                        cmiEliminar.setDisable(true);
                        cmiExcluir.setDisable(true);
                        cmiAgregar.setDisable(false);
                        mImportar.setDisable(false);
                    }
                } else {
                    cmiEditar.setDisable(true);
                    cmiEliminar.setDisable(true);
                    cmiExcluir.setDisable(true);
                    cmiAgregar.setDisable(false);
                    mImportar.setDisable(false);
                }
            } else {
                cmiEditar.setDisable(true);
                cmiEliminar.setDisable(true);
                cmiExcluir.setDisable(true);
                cmiAgregar.setDisable(false);
                mImportar.setDisable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Método encargado de enviar la información necesaria y la petición realizada para poder generar el paginado.
     */
    private void pageNext(int page) throws Exception {
        try {
            // Changes only the page number; the page size already stored in filtro is kept, and
            // the same query is sent again.
            filtro.setPage(page);
            ListaPropuestaResponse response = propuestaFacade.busquedaCP(filtro);//Método de la API
            List<PropuestaRCEProperty> lista = dataPropuestaRCE(response);//Cargamos el contenido de la LISTA
            initPaginator(page, response.getPaginacion().getTotalRegistros());//INICIAMOS EL PAGINADOR
            filtroTablaPropuestaRCE(lista);//Cargamos la tabla de la información a mostrar, respetando los filtros aplicados.
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }


    /**
     * Solicita la exportación de la propuesta filtrada en el tipo de archivo indicado y muestra el ticket generado.
     */
    private void exportarComprobante(int codTipoArchivo) {
        try {
            // codTipoArchivo is 0 from the TXT menu item and 1 from the CSV one. Process code "10"
            // and correlative type "02" are fixed for every export.
            Integer codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
            String codProceso = String.valueOf(10);
            String codTipoCorrelativo = "02";
            // Uses the shared filtro, so the export follows the criteria of the last search, page
            // fields included.
            Ticket ticket = propuestaFacade.exportarCP(filtro, codTipoArchivo, codOrigenEnvio, codProceso, codTipoCorrelativo);
            String mensajeTicket = "El número de ticket generado es %s, por \n" +
                    "favor verificar que el estado de ticket sea diferente a \n" +
                    "\"En proceso\".\n" +
                    "Puede consultar el ticket a través de la sub opción Estado de \n" +
                    "envío de Ticket RCE de la opción Consultas y Descargas,\n" +
                    "de la pestaña Información de Gestión";
            // Only the ticket number is shown here; the user tracks the export through the ticket
            // status option named in the message.
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, String.format(mensajeTicket, ticket.getNumTicket()));
        } catch (Exception e) {
            // Failures are logged and printed; the user sees no alert.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    
    /**
     * Sends every checked row to excluirCP after three guards and a confirmation, then reloads the
     * whole proposal.
     */
    private void excluirComprobante() {
        try {
            if(listaCheck.isEmpty()){
              Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Debe seleccionar por lo menos un comprobante a excluir");
              return;
            }
            // Any checked row of type 07 or 87 blocks the whole operation; the alert names these
            // types as credit notes.
            int cpNoPermitido = listaCheck.stream().filter(p -> p.getColTipoCPDoc().equals("07")||p.getColTipoCPDoc().equals("87")).collect(Collectors.toList()).size();
            if(cpNoPermitido>0){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "El tipo de comprobantes 07-Nota de crédito y 87-Nota de crédito especial, no puede ser excluido de la propuesta");
                return;
            }
            // Rows with load type "2" or "3" are refused as imported by the taxpayer. Only rows of
            // other load types, such as "1", can be excluded.
            int cantNoAutomatico = listaCheck.stream().filter(p -> p.getColTipoCarga().equals("2")||p.getColTipoCarga().equals("3")).collect(Collectors.toList()).size();
            if(cantNoAutomatico>0){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "No se puede excluir un comprobante importado por el contribuyente.");
                return;
            }
            // The confirmation may return null. Both null and "No" leave without changes.
            Boolean isAceptar = Utilitario.mensajeConfirmacion(btnBuscar.getScene(),"MENSAJE DE CONFIRMACIÓN","","¿Esta seguro que desea excluir el/los comprobantes (s) de la propuesta?","Si","No");
            if (isAceptar==null){
                return;
            }
            if (isAceptar) {
                String numRuc = IntegradorDesktopApp.numRuc;
                String perPeriodoTributario = ConstantesFormulario.PERIODO;
                // Fixed indicator value 1 sent with the exclusion.
                int indCDP = Integer.parseInt("1");
                List<IncluirExcluirRequest> cps = new ArrayList<>();
                for (PropuestaRCEProperty item : listaCheck) {
                    String codCar = item.getColCARSUNAT();
                    String codTipoCDP = item.getColTipoCPDoc();
                    String numSerieCDP = item.getColSerieCDP().getText();
                    String numCDP = item.getColNroCPDocNroIni().getText();
                    // The rate comes from the link text, which dataPropuestaRCE formatted with
                    // three decimals, for example "3.746". Accounting-currency rows have empty
                    // text and send zero.
                    BigDecimal mtoTipoCambio = (Util.isNullorEmptyString(item.getColTipoCambio().getText())) ? BigDecimal.ZERO : new BigDecimal(item.getColTipoCambio().getText());
                    String codTipoCarga = item.getColTipoCarga();
                    cps.add(IncluirExcluirRequest.builder()
                            .codCar(codCar)
                            .codTipoCDP(codTipoCDP)
                            .numSerieCDP(numSerieCDP)
                            .numCDP(numCDP)
                            .mtoTipoCambio(mtoTipoCambio)
                            .codTipoCarga(codTipoCarga)
                            .build());
                }
                // A single request carries all checked rows.
                propuestaFacade.excluirCP(numRuc, perPeriodoTributario, indCDP, cps);
                // Reloads with inicio true, which runs buscar with operation 3 and clears
                // listaCheck, so the excluded rows leave the selection as well.
                iniciarPropuesta(true);
            }
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }

    
    /**
     * Deletes checked rows that the taxpayer added or imported. Any row with load type "1" blocks
     * the whole call with an alert saying such rows can only be excluded.
     */
    private void eliminarComprobante(){
        try {
            if(listaCheck.isEmpty()){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");
                return;
            }
            int cantAutomatico = listaCheck.stream().filter(p -> p.getColTipoCarga().equals("1")).collect(Collectors.toList()).size();
            if(cantAutomatico>0){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "No se pueden eliminar comprobantes de pago NO agregados o importados por el contribuyente. Los comprobantes propuestos por SUNAT solo pueden ser excluidos.");
                return;
            }
            // A null or "No" answer leaves the selection untouched.
            Boolean isAceptar = Utilitario.mensajeConfirmacion(btnBuscar.getScene(),"MENSAJE DE CONFIRMACIÓN","","¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?","Si","No");
            if (isAceptar == null) {
                return;
            }
            if (isAceptar) {
                //CARGA MANUAL
                String numRuc = IntegradorDesktopApp.numRuc;
                String perPeriodoTributario = ConstantesFormulario.PERIODO;
                List<EliminarCpRequest> cps = new ArrayList<>();
                //RECUPERAR LOS DATOS DEL LISTADO SELECCIONADO PARA ELIMINAR
                for (PropuestaRCEProperty item : listaCheck) {
                    String codCar = item.getColCARSUNAT();
                    String codTipoCDP = item.getColTipoCPDoc();
                    String numSerieCDP = item.getColSerieCDP().getText();
                    String numCDP = item.getColNroCPDocNroIni().getText();
                    cps.add(EliminarCpRequest.builder()
                            .codCar(codCar)
                            .codTipoCDP(codTipoCDP)
                            .numSerieCDP(numSerieCDP)
                            .numCDP(numCDP)
                            .build());
                }
                // Unlike exclusion, only the CAR code and the comprobante identity are sent, with
                // no exchange rate or load type.
                propuestaFacade.eliminarCP(numRuc, perPeriodoTributario, cps);
                iniciarPropuesta(true);
            }
        } catch (Exception e) {
            // Errors are only logged; no alert reaches the user.
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: "+e);
        }
    }

    
    /**
     * Opens the edit view for exactly one checked row. Zero or several checked rows give an alert
     * instead.
     */
    private void editarComprobante(){
        try {
            if(listaCheck.isEmpty()){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Debe seleccionar un comprobante para editar");
                return;
            }
            if (listaCheck.size()>1) {
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Seleccione solo un comprobante para su edición");
                return;
            }
            // Passes listaCheck's only element, which is the row object most recently checked for
            // that CAR.
            Navigator.irEditarPropuesta(listaCheck.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    /**
     * First step of enabling the special-credit field. "Si" checks the Amazon regime, "No" moves
     * focus to the data box, and a null answer does nothing.
     */
    private void habilitarCredito(){
        Boolean isAcepta = Utilitario.mensajeConfirmacion(txtCredito.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Se encuentra en el Régimen de Amazonía durante el periodo a generar?", "Si", "No");
        if(isAcepta==null){
            return;
        }
        if (isAcepta) {
            validacionRegimenAma();
        } else {
            // Focus moves to the data box and the field stays read-only.
            vbDatos.requestFocus();
        }
    }

    
    /**
     * Makes txtCredito editable only when regimenAmazonia returns at least one active tribute with
     * code "033101". Otherwise an alert says the taxpayer is not in the regime. Exceptions are
     * only printed.
     */
    private void validacionRegimenAma(){
        try {
            String regiAma = "033101";
            int existe = 0;
            List<RegimenAmazoniaResponse> listaRegimen = propuestaFacade.regimenAmazonia();
            for (int i = 0; i < listaRegimen.size(); i++) {
                List<RegimenAmazoniaResponse.ListaTributo> listaRegimenTributo = listaRegimen.get(i).getLisTributos();
                for (int e = 0; e < listaRegimenTributo.size(); e++) {
                    // existe accumulates across passes, so any regime in listaRegimen with the
                    // active tribute counts; the inner loop repeats the same stream count
                    // listaRegimenTributo.size() times with the same result. An empty list leaves
                    // existe at 0 and shows the not-in-regime alert.
                    existe += listaRegimenTributo.stream().filter(p -> p.getCodTributo().equals(regiAma) && p.isIndActivo()).collect(Collectors.toList()).size();
                }
            }
            if (existe > 0) {
                txtCredito.setEditable(true);
                txtCredito.requestFocus();
                // The focus listener saves the value through registrarValCFE when the field loses
                // focus. registrarValCFE removes the listener only after a successful save.
                txtCredito.focusedProperty().addListener(ListenerTxtCredito);
            } else {
                vbDatos.requestFocus();
                Utilitario.mostrarMensajeAlerta(txtCredito.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado Contribuyente Ud. no se encuentra en el Régimen de la Amazonía.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    /**
     * Same pattern for the reintegro field. "Si" makes it editable, focuses it and attaches the
     * save-on-blur listener; "No" returns focus to the data box; null does nothing.
     */
    private void habilitarReintegro(){
        Boolean isAcepta = Utilitario.mensajeConfirmacion(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Le corresponde realizar reintegro del crédito fiscal, en aplicación del Art. 22 de la Ley del IGV?", "Si", "No");
        if(isAcepta==null){
            return;
        }
        if (isAcepta) {
            txtReintegro.setEditable(true);
            txtReintegro.requestFocus();
            txtReintegro.focusedProperty().addListener(ListenerTxtReintegro);
        } else {
            vbDatos.requestFocus();
        }
    }

    
    /**
     * Same pattern for the prorrata coefficient. The question asked is whether there were
     * non-taxed sales in the last 12 months.
     */
    private void habilitarProrrata(){
        Boolean isAcepta = Utilitario.mensajeConfirmacion(txtCoefPro.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Ha realizado ventas no gravadas con el IGV en los últimos 12 meses?", "Si", "No");
        if(isAcepta==null){
            return;
        }
        if (isAcepta) {
            txtCoefPro.setEditable(true);
            txtCoefPro.requestFocus();
            txtCoefPro.focusedProperty().addListener(ListenerTxtProrrata);
        } else {
            vbDatos.requestFocus();
        }
    }

    
    /**
     * Buscar is disabled only when every text filter is empty, no inconsistency is checked, the
     * document type's valor is empty and both dates are null. Any single value enables it.
     */
    private void activarBotonBuscar() {
        String montoDeste = txtMontoDesde.getText();
        String montoHasta = txtMontoHasta.getText();
        String serie = txtSerie.getText();
        String car = txtCarSunat.getText();
        String ruc = txtRucProveedor.getText();
        String nroc = txtNroCP.getText();
        // Checked inconsistencies are joined by valor, so any checked item makes this text
        // non-empty.
        String inconsistencias = obteneInconsSeparadoPor(",");
        // An empty selection model counts as no document-type filter instead of dereferencing a
        // null item.
        String tipoDocumento = cboTipoDocumento.getSelectionModel().isEmpty() ? "" : cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
        Date fechaIni = Utilitario.obtenerDate(fechaInicio);
        Date fechaFina = Utilitario.obtenerDate(fechaFin);
        if (montoDeste.isEmpty() && montoHasta.isEmpty() && serie.isEmpty() && car.isEmpty() && ruc.isEmpty() && nroc.isEmpty() && inconsistencias.isEmpty() && tipoDocumento.isEmpty() && fechaIni == null && fechaFina == null) {
            btnBuscar.setDisable(true);
        } else {
            btnBuscar.setDisable(false);
        }
    }

    
    /**
     * Local-mode validation. It compares the portal phase with the desktop phase and asks the
     * server for pending totals since the last synchronization. It then either tells the user to
     * synchronize, reports that the register is valid, or refreshes the local data and submits the
     * proposal for validation.
     */
    public void validarPropuesta() {
    try {
        LOGGER.info("<<BOTON VALIDAR - IMPORTACION CP -> INICIA SOLICITUD DE PERSONALIZADO>>");
        // A null portal phase stops the flow with only a log line. Exceptions from either phase
        // lookup reach the catch at the end and are logged.
        String codFasePortal = obtenerFaseActiva();
        if (codFasePortal == null){
            LOGGER.info("Fase portal nula o devuelta de microservicio con valor nulo");
            return;
        }
        // Process code 111 is the same code solicitarPersonalizado requests and esProcesoValido
        // accepts.
        Integer codProcesoUnico = 111;
        Integer codFaseDesktop = generalFacade.obtenerFaseActivaDesktop(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO);
        if (codFaseDesktop == null) {
            LOGGER.info("Fase desktop nula o devuelta de base de datos con valor nulo");
            return;
        }
        LOGGER.info("<<BOTON VALIDAR - IMPORTACION CP -> SOLICITAR PERSONALIZADO>>");
        Map<String, String> params = new HashMap<>();
        params.put("tipoDesPer", "D");
        // With isCompleto false, FEC_DELTA_BASE is the delta base date of the last migrated ticket
        // for process 111, or "" when none was migrated.
        params.put("FEC_DELTA_BASE", evaluarFechaSincronizacion(false, codProcesoUnico, String.valueOf(codFaseDesktop)));
        // The six-slot matrix is joined with commas. Equal phases 3 and 3 give "D,D,,,,", and a
        // combination the matrix does not cover gives ",,,,,".
        String codDescargas = String.join(",", evaluaMatrizDescarga(Integer.parseInt(codFasePortal), codFaseDesktop));
        params.put("codDescargas", codDescargas);
        // Totals for book "080000" come from the server using the same delta date and download
        // codes.
        Map<String, Object> totales = ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token())
                 .obtenerTotales(ConstantesFormulario.PERIODO, codDescargas, params.get("FEC_DELTA_BASE"), "080000");
        // With no totals, nothing is shown to the user; the method only logs and returns.
        if (totales == null || totales.isEmpty()) {
            LOGGER.warn("Totales nulos o vacíos devueltos del microservicio");
            return;
        }
        int totProp_totInc = 0;
        int totOtro_NoDomi = 0;
        // Every numeric value is added to totProp_totInc, except the "cantNodomiciliados" entry,
        // which goes to totOtro_NoDomi. For example, values "3" and "4" under other keys plus "2"
        // under cantNodomiciliados give 7 and 2. Null and non-numeric values are skipped.
        for (Map.Entry<String, Object> entry : totales.entrySet()) {
            if (entry.getValue() != null) {
                try {
                    int valor = Integer.parseInt(entry.getValue().toString());
                    if (!"cantNodomiciliados".equals(entry.getKey())) {
                        totProp_totInc += valor;
                    }else {
                        totOtro_NoDomi += valor;
                    }
                } catch (NumberFormatException e){
                    LOGGER.warn("Valor no numérico en totales: " + entry.getValue());
                }
            }
        }
        // A phase mismatch takes precedence over the totals. The alert names the portal phase and
        // points to the synchronize button, and nothing else runs.
        if (Integer.parseInt(codFasePortal) != codFaseDesktop) {
            String mensaje = "";
            // Codes "1" to "14" map to the texts below. Any other code leaves mensaje empty and
            // the alert shows empty quotes.
            if(codFasePortal.equals("1")){
                mensaje = "en Propuesta";
            }else if(codFasePortal.equals("2")){
                mensaje = "en Propuesta con No Domiciliado (Preliminar)";
            }else if(codFasePortal.equals("3")){
                mensaje = "en Preliminar (Reemplazo)";
            }else if(codFasePortal.equals("4")){
                mensaje = "en Preliminar con no Domiciliado (Reemplazo)";
            }else if(codFasePortal.equals("5")){
                mensaje = "en Generación de Registro (Preliminar Registrado)";
            }else if(codFasePortal.equals("6")){
                mensaje = "Registro (Generado)";
            }else if(codFasePortal.equals("7")){
                mensaje = "Ajuste posterior en generacion";
            }else if(codFasePortal.equals("8")){
                mensaje = "Ajuste posterior en generacion con no Domiciliado";
            }else if(codFasePortal.equals("9")){
                mensaje = "Registro de Ajustes Posteriores";
            }else if(codFasePortal.equals("10")){
                mensaje = "Registro de Ajustes Posteriores con no Domiciliado";
            }else if(codFasePortal.equals("11")){
                mensaje = "Ajustes posteriores de periodos anteriores en generacion";
            }else if(codFasePortal.equals("12")){
                mensaje = "Ajustes posteriores de periodos anteriores en generacion con no Domiciliado";
            }else if(codFasePortal.equals("13")){
                mensaje = "Registro de Ajustes Posteriores de periodos anteriores";
            }else if(codFasePortal.equals("14")){
                mensaje = "Registro de Ajustes Posteriores de periodos anteriores con no Domiciliado";
            }
            Utilitario.mostrarMensajeAlerta(
                btnLimpiar.getScene(),
                "MENSAJE DE CONFIRMACIÓN",
                null,
                String.format("Estimado Contribuyente, su registro en el Portal se encuentra en la fase \"%s\", se requiere actualizar su información con el Portal utilice el botón Sincronizar, ubicado en la siguiente ruta \"Información de Gestión / Descarga de archivo personalizado\".", mensaje)
            );
        } else if (totProp_totInc == 0){
            // Equal phases and a zero total mean nothing new is pending, so only the success alert
            // is shown.
            Utilitario.mostrarMensajeAlerta(
                    btnLimpiar.getScene(),
                    "MENSAJE DE CONFIRMACIÓN",
                    null,
                    String.format("Estimado Contribuyente, su registro de compras se encuentra validado correctamente.", "")
            );
        } else if (totProp_totInc > 0) {
            // Pending items lead to a refresh. Only an explicit "Aceptar" (Boolean.TRUE)
            // continues; "Cancelar" and null do nothing.
            Boolean isAceptar = Utilitario.mensajeConfirmacion(btnBuscar.getScene(),"MENSAJE DE CONFIRMACIÓN",null,"Estimado Contribuyente, existen nuevos comprobantes y/o inconsistencias en el portal SUNAT. "
                            + "Se actualizará su propuesta con la nueva información.","Aceptar","Cancelar");
                if (Boolean.TRUE.equals(isAceptar)) {
                    // Set to false by the download thread when it fails, and by the interrupt
                    // handler here.
                    AtomicBoolean resultadoSincronizacion = new AtomicBoolean(true);
                    // Runs on the JavaFX thread after the download request and verification have
                    // started. It builds the file name "<ruc>-VALIDARCP-<period>.txt", asks for
                    // the next correlative with process 77, and stores it in numTicket_validar.
                    // When no number comes back, the field keeps its previous value.
                    Runnable mostrarAlertaFinal = () -> {
                        String numRuc = IntegradorDesktopApp.numRuc;
                        String perPeriodoTributario = ConstantesFormulario.PERIODO;
                        String codProceso = String.valueOf(77);
                        String archivo_validar = numRuc + "-VALIDARCP-" + perPeriodoTributario + ".txt";
                        String numTicket = generalService.obtenerActualCorrelativo(archivo_validar, "01", Integer.parseInt(codProceso), "01", perPeriodoTributario);
                        if (numTicket == null || numTicket.isEmpty()) {
                            LOGGER.info("Número de ticket nulo o vacío");
                            return;
                        }
                        numTicket_validar = numTicket;
                   };
                    // Ejecutar threadDescarga y esperar su resultado
                    Thread hiloDescarga = onActionBtnDescargaCompleta(false, resultadoSincronizacion, mostrarAlertaFinal);
                    try {
                        // join waits only for the worker thread's own body: showing the loading
                        // overlay, refreshing the phase fields and posting the request. The posted
                        // block runs on the JavaFX thread after this method returns.
                        hiloDescarga.join(); // Bloquea el hilo actual hasta que hiloDescarga termine
                    } catch (InterruptedException e) {
                        // Restores the thread's interrupt flag and marks the synchronization as
                        // failed.
                        Thread.currentThread().interrupt();
                        resultadoSincronizacion.set(false);
                    }
                }
        }
    } catch (Exception e) {
        LOGGER.error(Util.getStackTraceFromException(e));
    }
}

    
    /**
     * Returns the facade's result, or, on any exception, a string starting "Error en
     * ejecutarValidacionPropuestaCP: " followed by the stack trace. A caller can tell the two
     * apart only by their content.
     */
    public String ejecutarValidacionPropuestaCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, String codProceso, String codTipoCorrelativo, File archivo, String numTicket) {
        try {
            return propuestaFacade.validar_PropuestaCP(numRuc, perPeriodoTributario, codOrigenEnvio, codProceso, codTipoCorrelativo, archivo, numTicket);
        } catch (Exception e) {
            String errorMsg = "Error en ejecutarValidacionPropuestaCP: " + Util.getStackTraceFromException(e);
            LOGGER.error(errorMsg);
            return errorMsg;
        }
    }


    /**
     * Starts a worker thread and returns it so the caller may join it. With isCompleto false a
     * delta download is requested when an earlier migrated ticket exists. accionSiguiente runs
     * after the request and the verification task have been started.
     */
    private Thread onActionBtnDescargaCompleta(boolean isCompleto, AtomicBoolean resultado, Runnable accionSiguiente) {
        Thread hilo = new Thread(() -> {
            LOGGER.info("<<INICIA BTN DESCARGA COMPLETA>>");
            // The overlay is shown first; actualizarTextFase then makes its server call on this
            // worker thread.
            controllers.getControladorOpcionCompra().muestraLoading();
            // Fills numRuc, periodo and codLibro, which solicitarPersonalizado and the
            // verification path read. It therefore has to finish before the posted block below,
            // which it does because it runs first on the same thread.
            actualizarTextFase();
            // The request and everything after it run on the JavaFX thread, where they show alerts
            // and touch controls.
            Platform.runLater(() -> {
                try {
                    // Throws when no ticket was obtained (see solicitarPersonalizado), sending
                    // control to the catch below.
                    String numTicket = this.solicitarPersonalizado(isCompleto);
                    controllers.getControladorOpcionCompra().cierraLoading();
                    // The verification task starts only for a non-null ticket. The plain loading
                    // overlay is closed first, and verification then shows the cancellable
                    // overlay.
                    if(numTicket != null) {
                        this.verificarDescarga(numTicket);
                    }
                    // accionSiguiente runs only when no exception occurred. In validarPropuesta it
                    // obtains the validation correlative.
                    if (accionSiguiente != null)
                        accionSiguiente.run();

                } catch (Exception ex) {
                    controllers.getControladorOpcionCompra().cierraLoading();
                    LOGGER.error(Utilitarios.getStackTraceFromException(ex));
                    // The server's 42208 message, when one was stored, replaces the generic
                    // download error text.
                    if (!mensaje42208.isEmpty()) {
                        Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "MENSAJE DE ALERTA", null, mensaje42208);
                    } else {
                        Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null, "Ocurri\u00f3 un error al solicitar la descarga");
                    }
                    // Marks the run as failed through the caller's AtomicBoolean.
                    resultado.set(false);
                }
            });
        });
        // The thread is started here, so callers always receive a thread that is already running.
        hilo.start();
        return hilo;
    }

    /**
     * Builds the six download flags from the portal phase (faseActiva) and the desktop phase
     * (faseColgada). Equal phases 1 or 2 set D in slot 0, and equal phases 3 or 4 set D in slots 0
     * and 1. A desktop phase 1 or 2 below the portal phase, or 3 or 4 above it, sets D and C in
     * slots 0 and 1. Every other pair leaves all six slots "".
     */
    private String[] evaluaMatrizDescarga(Integer faseActiva, Integer faseColgada)  throws Exception{
        // Slots stay "" unless set, so String.join always yields six comma-separated fields.
        String[] combinacion = new String[]{"", "", "", "", "", ""};
        int fAc = faseActiva;
        int fcol = faseColgada;
        if(fcol == fAc) {
            if(fcol == 1 || fcol == 2) {
                combinacion[0] = "D";
            }
            if(fcol == 3 || fcol == 4) {
                combinacion[0] = "D";
                combinacion[1] = "D";
            }
        }else if(fcol < fAc) {
            // For example, portal phase 2 and desktop phase 1 give {"D","C","","","",""}.
            if(fcol == 1 || fcol == 2) {
                combinacion[0] = "D";
                combinacion[1] = "C";
            }
        }else if(fcol > fAc) {
            // For example, portal phase 1 and desktop phase 3 give the same D and C flags.
            if(fcol == 3  || fcol == 4 ) {
                combinacion[0] = "D";
                combinacion[1] = "C";
            }
        }
        return combinacion;
    }

    /**
     * Runs iniciaVerificadorMigrar inside a Task handed to the cancellable loading overlay.
     * Success and failure both close that overlay.
     */
    private void verificarDescarga(String ticketProceso) {

        controllers.getControladorOpcionCompra().muestraLoadingCancelar( new Task<Void>() {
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
     * Finds the ticket to watch, polls it while a process is running, then reports the final
     * state. An empty ticket falls back to asking the server for a running process on book
     * "080000". An empty answer or a missing local record ends the method quietly.
     */
    private void iniciaVerificadorMigrar(String ticketProceso) {
        // Resets the cancellable overlay to "Cargando.." with a blank percentage label before any
        // polling.
        configurarLoadingInicial();

        try {
            if (ticketProceso == null || ticketProceso.isEmpty()) {
                ticketProceso = propuestaFacade.validarProcesoEnEjecucion(this.numRuc, "080000");
            }
            if (ticketProceso.isEmpty()) {
                return;
            }

            // The state is read from the local record for this ruc, period and ticket. A null
            // record means there is nothing to follow.
            ProcMasivoRCE procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(this.numRuc, this.periodo, ticketProceso);
            if (procMasivo == null) {
                return;
            }

            // Only the listed process and state codes are polled. Any other record goes straight
            // to the final check with the original ticket.
            if (esProcesoValido(procMasivo)) {
                ticketProceso = verificarProcesoEnEjecucion(ticketProceso, procMasivo);
            }

            // Receives "" when polling found no running process on its first check; the final
            // check then does nothing.
            manejarResultadoVerificacion(ticketProceso);
        } catch (Exception e) {
            // Any failure closes the cancellable overlay and shows a generic internal-error alert.
            controllers.getControladorOpcionCompra().cierraLoadingCancelar();
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null, "Ocurri\u00f3 un error interno.");
        }
    }


    /**
     * True only when the process code is 80, 81, 82, 83, 84 or 111 and the state is 01, 02, 05,
     * 06, 07, 08 or 09. For example, process 111 in state "10" is not polled.
     */
    private boolean esProcesoValido(ProcMasivoRCE procMasivo) {
        // The state set holds two-digit text, so a state stored as "1" would not match "01".
        Set<String> procesosPermitidos = new HashSet<>(Arrays.asList("80", "81", "82", "83", "84", "111"));
        Set<String> estadosPermitidos = new HashSet<>(Arrays.asList("01", "02", "05", "06", "07", "08", "09"));

        String codProceso = procMasivo.getCod_proceso().toString();
        String codEstado = procMasivo.getCod_esta_proceso();

        return procesosPermitidos.contains(codProceso) && estadosPermitidos.contains(codEstado);
    }


    // Consulta cada segundo mientras siga habiendo un proceso en ejecución y devuelve el último ticket visto
    private String verificarProcesoEnEjecucion(String ticketProceso, ProcMasivoRCE procMasivo) throws Exception {
        String ticketFinal = "";
        // Each pass shows progress, asks whether a process is still running and waits one second.
        // The loop ends only when the server returns an empty ticket. The result is the last
        // non-empty ticket seen, or "" when the first check already found none.
        while (true) {
            mostrarEstadoProceso(procMasivo);
            ticketProceso = propuestaFacade.validarProcesoEnEjecucion(this.numRuc, "080000");
            if (ticketProceso.isEmpty()) {
                return ticketFinal;
            }
            ticketFinal = ticketProceso;
            // Waits one second between server checks.
            Thread.sleep(1000);
            // The record is refetched for the newest ticket, so the progress text follows
            // whichever ticket is running now.
            procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(this.numRuc, this.periodo, ticketProceso);
        }
    }


    /**
     * Reads the final local state for the ticket. State "10" leads to a confirmation showing
     * numTicket_validar and, once accepted, to ejecutarValidacionPropuestaCP with process 77 and
     * correlative type "03". Any other state shows an error asking the user to retry.
     */
    private void manejarResultadoVerificacion(String ticketProceso) throws Exception {
        if(ticketProceso.isEmpty()) {
            return;
        }
        // Read on the calling thread; the record is then used inside the runLater block.
        ProcMasivoRCE procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(this.numRuc, this.periodo, ticketProceso);
        LOGGER.info("<<<<< ESTADO >>>>> "+procMasivo.getCod_esta_proceso());
        Platform.runLater(() -> {
            if ("10".equalsIgnoreCase(procMasivo.getCod_esta_proceso())) {
                try {
                    Boolean isAceptar = Utilitario.mensajeConfirmacion_BotonValidar(btnValidar.getScene(), "MENSAJE DE CONFIRMACI\u00D3N", null, String.format("Estimado Contribuyente, se gener\u00f3 el n\u00famero de ticket %s de Validaci\u00f3n de Propuesta. El estado del proceso podr\u00e1 visualizarlo en la opci\u00f3n \"Informaci\u00f3n de Gesti\u00f3n -> Consultas y Descargas -> Estado de envio de Ticket\".", numTicket_validar), "Aceptar", "");
                    // The dialog offers only "Aceptar". The validation request runs on the JavaFX
                    // thread, and its returned text is not used here.
                    if(isAceptar) {
                        ejecutarValidacionPropuestaCP(numRuc, ConstantesFormulario.PERIODO, ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString(), String.valueOf(77), "03", archivo, numTicket_validar);
                    }
                } catch (Exception e) {
                    LOGGER.error(Utilitarios.getStackTraceFromException(e));
                }
            } else {
                LOGGER.info("<<<<< CULMINA VERIFICAR TICKET >>>>> Se encontraron errores, vuelva a intentar o solicite otro ticket");
                Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null, "Se encontraron errores, vuelva a intentar o solicite otro ticket.");
            }
        });
    }


    /**
     * Prepares the cancellable overlay: message "Cargando..", percentage visible, percentage text
     * blank.
     */
    private void configurarLoadingInicial() {
        ControladorCargandoCancelarRCE controladorLoadingCancelar = controllers.getControladorLoadingCancelarRCE();
        controladorLoadingCancelar.setLblMensaje("Cargando..");
        controladorLoadingCancelar.isVisiblePorcentaje(true);
        controladorLoadingCancelar.setLblPorcentaje("  ");
    }


    /**
     * Turns a record's state into the progress text. A non-numeric state is logged, and the
     * overlay keeps its previous text.
     */
    private void mostrarEstadoProceso(ProcMasivoRCE procMasivo) {
        if (procMasivo != null && procMasivo.getCod_esta_proceso() != null) {
            try {
                Integer codEstado = Integer.parseInt(procMasivo.getCod_esta_proceso());
                String estado = obtenerEstadoProceso(codEstado);
                controllers.getControladorLoadingCancelarRCE().setLblMensaje("");
                controllers.getControladorLoadingCancelarRCE().iniciarPorcentaje(estado);
            } catch (Exception e) {
                LOGGER.info("Error en mostrar avance: " + e);
            }
        } else {

            // With no record or no state, the fixed text "Migrando: 2 de 6 (20 %)" is shown.
            controllers.getControladorLoadingCancelarRCE().setLblMensaje("");
            controllers.getControladorLoadingCancelarRCE().iniciarPorcentaje("Migrando: 2 de 6 (20 %)");
        }
    }


    /**
     * Maps state codes to progress text: up to 6 gives "Solicitando", 7 and 8 give "Descargando",
     * 9 and 10 give "Migrando", and anything above 10 gives "". For example, state 8 gives
     * "Descargando: 3 de 6 (30 %)".
     */
    private String obtenerEstadoProceso(Integer codEstado) {
        if (codEstado == null) {
            return "";
        }
        if (codEstado <= 6) {
            return "Solicitando: 2 de 6 (20 %)";
        } else if (codEstado <= 8) {
            return "Descargando: 3 de 6 (30 %)";
        } else if (codEstado <= 10) {
            return "Migrando: 5 de 6 (60 %)";
        }
        return "";
    }




    /**
     * Refreshes the identity fields from the logged-in user and the form period, with book
     * "080000", then looks up the portal phase. Lookup errors are only printed.
     */
    public void actualizarTextFase()  {
        // numRuc here comes from the user bean, not from IntegradorDesktopApp.numRuc.
        this.numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
        this.periodo = ConstantesFormulario.PERIODO;
        this.codLibro = "080000";
        try {
            String codeFase = generalFacade.obtenerFaseActivaPortal(this.numRuc, this.periodo, this.codLibro);
            FaseComprasEnum.of(codeFase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a custom download with process 111 for the current portal phase, asks the local
     * service to migrate it, and returns the ticket number.
     */
    private String solicitarPersonalizado(boolean isCompleto) throws Exception{
        LOGGER.info("<<INICIA SOLICITUD DE PERSONALIZADO>>");
        String codFase = obtenerFaseActiva();
        Integer codProceso = 111;
        Ticket ticket = solicitarArchivoPersonalizado( isCompleto, codProceso, codFase);
        // solicitarArchivoPersonalizado returns null on failure, so ticket.getNumTicket() throws
        // here. That exception reaches the catch in onActionBtnDescargaCompleta, which shows the
        // stored 42208 text or the generic error.
        procesarDescarga(ticket.getNumTicket(), codProceso, codFase);
        LOGGER.info("<<FIN SOLICITUD DE PERSONALIZADO>>");
        return ticket.getNumTicket();
    }


    /**
     * Converts the process code to text and delegates to descargaMasivo.
     */
    private void procesarDescarga(String numTicket, Integer codProceso, String codFase) throws Exception{
        descargaMasivo(numTicket, String.valueOf(codProceso), codFase);
    }


    /**
     * Asks the local service to download and migrate the ticket for book "080000" of the current
     * period. The response only decides which alert, if any, is shown.
     */
    private void descargaMasivo(String ticketProceso, String codProceso, String codFase)  {
        LOGGER.info("Registrado el proceso de Migrado datos...");
        Map<String, Object> parametrosDescarga = construirParametrosDescarga(ticketProceso, codProceso, codFase);
        ResponseData response = ClienteRestLocal.getInstance().descargaPersonalizadoTotal(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), parametrosDescarga);
        manejarRespuestaDescarga(response);
    }


    /**
     * Collects what the local service receives: ticket, process, phase, login, full name, SOL user
     * and the application path.
     */
    private Map<String, Object> construirParametrosDescarga(String numTicket, String codProceso, String codFase) {
        UsuarioBean usuario = Utilitario.obtenerUsuarioBean();
        Map<String, Object> parametros = new HashMap<>();
        parametros.put("numTicket", numTicket);
        parametros.put("usuario", usuario.getLogin());
        parametros.put("razonSocial", usuario.getNombreCompleto());
        parametros.put("rutaApp", IntegradorDesktopApp.pathApp);
        parametros.put("usuarioSol", usuario.getUsuarioSOL());
        parametros.put("codFase", codFase);
        parametros.put("codProceso", codProceso);
        return parametros;
    }


    /**
     * A failed response shows an alert only for 503 (local service not active) and 404, and always
     * closes the loading overlay on the JavaFX thread. Other failure codes close it silently, and
     * a success is only logged.
     */
    private void manejarRespuestaDescarga(ResponseData response) {
        if (!response.isStatus()) {
            Platform.runLater(() -> {
                if (response.getCode() == 503) {
                    LOGGER.info("<<<<<<NO HAY SERVICIO LOCAL>>>>>>");
                    Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null, "Servicio Local no activado");
                } else if (response.getCode() == 404) {
                    LOGGER.info("<<<<<<NO HAY SERVICIO LOCAL - Not Found>>>>>>");
                    Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null, "HTTP 404 Not Found");
                }
                controllers.getControladorOpcionCompra().cierraLoading();
            });
        } else {
            LOGGER.info("<<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>");
        }
    }


    private Ticket solicitarArchivoPersonalizado( boolean isCompleto, Integer codProceso, String codFase) {
        try {
            SolicitarPersonalizadoRequest request = construirSolicitudPersonalizada(isCompleto, codProceso, codFase);
            // An empty synchronization date requests a complete download ("C"); a non-empty one
            // requests a delta download ("D").
            String tipoDescarga = request.getFechaSincronizacion().isEmpty() ? "C" : "D";
            Ticket ticket = archivoPersonalizadoFacade.solicitarPersonalizado(request, tipoDescarga);
            LOGGER.info("<<FINALIZA SOLICITADESCARGA>>: "+ticket.getNumTicket());
            return ticket;
        }catch (Exception e){
            // Only ExceptionSIRE errors are inspected. A first error with code 42208 stores its
            // message for the caller's alert; every other error is only logged.
            if(e instanceof ExceptionSIRE){
                ExceptionSIRE exceptionSIRE = (ExceptionSIRE) e;
                List<Errors> errores =  exceptionSIRE.getErrors();
                Errors error = (errores != null && !errores.isEmpty())? errores.get(0): null;
                if(error != null && error.getCod() == 42208){
                    this.mensaje42208 = error.getMsg();
                }
            }
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
        }
        // null tells solicitarPersonalizado that the request failed.
        return null;
    }


    /**
     * Builds the request with the numRuc field (set by actualizarTextFase), desktop origin,
     * correlative type "03", fragment "0" and an empty CDP type. The synchronization date comes
     * from evaluarFechaSincronizacion.
     */
    private SolicitarPersonalizadoRequest construirSolicitudPersonalizada( boolean isCompleto, Integer codProceso, String codFase) throws Exception{
        return SolicitarPersonalizadoRequest.builder()
                .numRuc(this.numRuc)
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
     * Returns "" for a complete download. Otherwise it returns the delta base date of the last
     * migrated ticket for this process, or "" when nothing was migrated yet. An empty result
     * becomes a complete download in solicitarArchivoPersonalizado.
     */
    private String evaluarFechaSincronizacion(boolean isCompleto, Integer codProceso, String codFase) throws Exception{
        if(isCompleto) return "";
        String ultimoTicketMigrado = archivoPersonalizadoFacade.obtenerUltimoTicketMigrado(codProceso.toString() );
        if( ultimoTicketMigrado != null && !ultimoTicketMigrado.isEmpty()){
            // The ticket's record is read with fragment 0.
            PersonTicketRCE personTicket = archivoPersonalizadoFacade.obtenerPersonalizadoTicket( ultimoTicketMigrado, codProceso, 0);
            return personTicket.getFec_delta_base();
        }
        return "";
    }


    /**
     * Portal phase for book "080000" of the current period, as text; validarPropuesta parses it
     * and solicitarPersonalizado forwards it.
     */
    private String obtenerFaseActiva() throws Exception{
        return generalFacade.obtenerFaseActivaPortal(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, "080000");
    }


    /**
     * Runs the acceptance checks in order and stops at the first refusal: local validation (local
     * mode), pending tickets and missing exchange rates (server mode), the calendar gate, an empty
     * proposal, missing FV621 data and the non-domiciled question. Only then does it request the
     * acceptance ticket. ExceptionSIRE ends in an error alert; other exceptions reach the caller.
     */
    public void aceptarPropuesta(boolean isNoDomiciliado) throws Exception {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            if(!ControllerFactory.getControladorSeleccion().SERVIDOR){
                // In local mode, acceptance requires a recent validation; the alert says a
                // validation expires after 12 hours.
                boolean validar = propuestaFacade.validaPropuestOffline(numRuc, perPeriodoTributario);
                if(!validar){
                    Utilitario.mostrarMensajeAlerta(btnAceptarProp.getScene(), "MENSAJE DE ALERTA", null, "Estimado Contribuyente, por favor validar su registro utilizando el botón \"Validar\", recuerde que pasada las 12 horas de su validación se le volverá a pedir que valide");
                    return;
                }
            }
            if(ControllerFactory.getControladorSeleccion().SERVIDOR){
                ListaTicketResponse listaTicket = propuestaFacade.consultarProcesosMasivos(perPeriodoTributario);
                // Any pending mass process for the period blocks acceptance.
                if(!listaTicket.getListaTicket().isEmpty()) {
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "Mensaje Informativo", null, "Estimado contribuyente existe un proceso pendiente relacionado con su propuesta, por favor revisar la opci\u00c3\u00b3n \u00e2\u20ac\u0153Estado de envio del ticket");
                    return;
                }
                ConsultaTipoCambioResponse responseTC = propuestaFacade.consultarCpTipoDeCambio(perPeriodoTributario,ConstantesFormulario.CONTABILIDAD);
                // A non-zero count of comprobantes without a rate asks the user. "Continuar"
                // proceeds; "Informar" and null stop.
                if(responseTC.getCntRegistros()!=null && responseTC.getCntRegistros()!=0 ){
                    Boolean isValidaTipoCambio=Utilitario.mensajeConfirmacion(btnBuscar.getScene(), "Mensaje Informativo", "", "Estimado contribuyente, no inform\u00f3 Tipo de Cambio de comprobantes emitidos en moneda diferente a la de su contabilidad.", "Continuar", "Informar");
                    if(isValidaTipoCambio==null) {
                        return;
                    }
                    if(!isValidaTipoCambio) {
                        return;
                    }
                }
            }
            // Acceptance opens on the eighth day of the month after the period. The period text
            // plus "08" is parsed as yyyyMMdd and moved one month ahead, and today must not be
            // earlier.
            String periodoString=ConstantesFormulario.PERIODO+"08";
            LocalDate periodo = LocalDate.parse(periodoString, DateTimeFormatter.ofPattern("yyyyMMdd"));
            periodo = periodo.plusMonths(1);
            LocalDate fechaActual = LocalDate.now();
            boolean flag = fechaActual.isBefore(periodo);
            if(flag){
                //Aun no se cumple el 8
                Utilitario.mostrarMensajeAlerta(btnAceptarProp.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "", "Estimado contribuyente, podr\u00e1 aceptar o reemplazar la propuesta a partir del octavo d\u00eda calendario  o del d\u00e9cimo d\u00eda calendario del mes siguiente en caso de ser emisor de recibos de servicios p\u00fablicos.");
                return;
            }
            int cantRegistros;
            // A count query of its own (operation 1, page 0, one row per page), as in
            // ControladorPreliminarRCE: the user's search criteria do not narrow the count, and
            // the shared filtro used for paging and export keeps them.
            BusquedaRCERequest filtro = BusquedaRCERequest.builder().numRuc(numRuc).perPeriodoTributario(perPeriodoTributario)
                    .codTipoOpe(1).page(0).perPage(1).build();
            try{
                ListaPropuestaResponse response = propuestaFacade.busquedaCP(filtro);
                cantRegistros = response.getPaginacion().getTotalRegistros();
            }catch (ExceptionSIRE e){
                // A 422 from the count query means zero records; any other code is rethrown.
                if (e.getCod().equals("422")) {
                    cantRegistros = 0;
                } else {
                    e.printStackTrace();
                    throw e;
                }
            }
            // An empty proposal needs one more confirmation before continuing.
            if(cantRegistros<=0){
                Boolean isValidaSinMoviSi=Utilitario.mensajeConfirmacion(btnBuscar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "", "Est\u00e1 seguro que desea aceptar la Propuesta sin movimiento.", "Aceptar", "Cancelar");
                if(isValidaSinMoviSi==null) {
                    return;
                }
                if(!isValidaSinMoviSi) {
                    return;
                }
            }
            // With isNoDomiciliado true, the FV621 check and the non-domiciled question are
            // skipped and the method goes straight to the final confirmation. The accept button
            // always passes false.
            if(!isNoDomiciliado){
                Datos621Response datoFV621;
                try {
                    datoFV621 = datosFV621Facade.busqueda(numRuc, perPeriodoTributario);
                } catch (ExceptionSIRE e) {
                    if (e.getCod().equals("422")) {
                        int cod = e.getErrors().get(0).getCod();
                        // Error 1013 inside a 422 means no FV621 data. An empty Registros leaves
                        // all three values null, so the next check asks the user.
                        if (cod == 1013) {
                            datoFV621 = Datos621Response.builder().registros(Datos621Response.Registros.builder().build()).build();
                        } else {
                            e.printStackTrace();
                            throw e;
                        }
                    } else {
                        e.printStackTrace();
                        throw e;
                    }
                }
                // If any of the three FV621 values is missing, the user is asked whether to
                // continue. Continuing also enables the preliminary tab.
                if(datoFV621.getRegistros().getFactProrrata() == null || datoFV621.getRegistros().getValorRCF() == null || datoFV621.getRegistros().getValorCFE() == null){
                    Boolean isDatoFV621Si=Utilitario.mensajeConfirmacion(btnBuscar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "","Estimado contribuyente, para aceptar la propuesta debe ingresar la informaci\u00f3n de los Datos FV621: Coeficiente de la prorrata del cr\u00e9dito fiscal, Reintegro del Cr\u00e9dito Fiscal y Cr\u00e9dito Fiscal Especial, de corresponder", "Continuar", "Regresar");
                    if(isDatoFV621Si==null) {
                        return;
                    }
                    if(!isDatoFV621Si) {
                        return;
                    }
                    controllers.getControladorTabGeneradorRegistro().tabPreliminar.setDisable(false);
                }
                Boolean isDomSi =Utilitario.mensajeConfirmacion(btnBuscar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "","\u00bfEstimado contribuyente, tiene operaciones con sujetos No Domiciliados?", "Si", "No");
                if(isDomSi==null) return;
                // "Si" records phase "2" and moves to the preliminary view instead of requesting
                // the acceptance ticket.
                if(isDomSi) {
                    generalFacade.agregarFase(perPeriodoTributario, "2");
                    controllers.getControladorTabGeneradorRegistro().irAPreliminar();
                    return;
                }
            }
            // Last confirmation before the server call; null and "No" stop.
            Boolean isAceptarPropuesta=Utilitario.mensajeConfirmacion(btnBuscar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "","Estimado contribuyente: Se generar\u00e1 el preliminar del RCE sin informaci\u00f3n y el Preliminar del Registro de Compras de operaciones con sujetos No Domiciliados sin informaci\u00f3n. \u00bfDesea continuar?", "Si", "No");
            if(isAceptarPropuesta==null) return;
            if(isAceptarPropuesta){
                // Accepts with indicator "1" and no file. The returned ticket number fills the %s
                // of the message.
                Ticket ticket = propuestaFacade.aceptarPropuesta(numRuc, perPeriodoTributario, "1", null);

                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null, "El n\u00famero de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a trav\u00e9s de la sub opci\u00f3n Estado de \nenv\u00edo de Ticket RCE de la opci\u00f3n Consultas y Descargas,\nde la pesta\u00f1a Informaci\u00f3n de Gesti\u00f3n".formatted(ticket.getNumTicket()));
                // After the ticket message, the view moves to the register generator.
                ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();
            }
        } catch (ExceptionSIRE e) {
            // ExceptionSIRE ends in an alert built from the error itself.
            Utilitario.alertaErrorCatch(e, btnAceptarProp.getScene());
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }

    /**
     * Server-mode refresh: after "Aceptar" the proposal is reloaded from scratch with
     * iniciarPropuesta(true).
     */
    private void mensajeActualizar(){
        Boolean isAceptar=Utilitario.mensajeConfirmacion(btnActualizar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "", "Se van a actualizar los comprobantes de la propuesta", "Aceptar", "Cancelar");
        if(isAceptar==null) {
            return;
        }
        if(isAceptar){
            iniciarPropuesta(true);
        }
    }

    /**
     * Entry point of every table load. codTipoOpeProp 1 comes from the clear button, 2 from Buscar
     * and 3 from iniciarPropuesta(true); only 2 runs the filter validation. A process already
     * running blocks the load and shows its ticket.
     */
    public void buscar(Integer page, int codTipoOpeProp){
        LOGGER.info("Inicia carga del Tab Propuesta ..... ");
        // Uses the overload that takes only the RUC. A non-empty ticket means a process is
        // running.
        ticketProceso = propuestaFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
        if(!ticketProceso.equals("")){
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "El n\u00famero de ticket {numeroTicket} se encuentra en ejecuci\u00f3n, para verificar el estado del ticket puede consultarlo a trav\u00e9s de la opci\u00f3n Estado de env\u00edo de ticket RCE".replace("{numeroTicket}", ticketProceso));
        } else {
            // The Task's call only posts the work to the JavaFX thread, where every control update
            // below happens.
            controllers.getControladorOpcionCompra().muestraLoading(new Task<>() {
                @Override
                protected Void call() throws Exception {
                    Platform.runLater(() -> {
                        try {
                            // Returning here leaves the table and the selection untouched when the
                            // filters are invalid.
                            if(codTipoOpeProp == 2 && !validarBusquedaPropuestaRCE()){
                                return;
                            }
                            // The selection is dropped on every load, so checked rows survive page
                            // changes but not a new search.
                            listaCheck.clear();
                            cmiEditar.setDisable(true);
                            cmiEliminar.setDisable(true);
                            cmiExcluir.setDisable(true);
                            // Empties the table first. When no custom download exists it also
                            // alerts and switches view, but the search below still runs.
                            limpiarPropuesta();
                            // The page-size listener is detached while the default is selected, so
                            // this selection does not trigger mostrarRegistros with the old
                            // filtro.
                            cbCantidadMostrarRegistro.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrar);
                            // Resets the page size to the second entry of the combo on every
                            // search.
                            cbCantidadMostrarRegistro.getSelectionModel().select(1);
                            ROWS_PER_PAGINA = Integer.parseInt(cbCantidadMostrarRegistro.getSelectionModel().getSelectedItem().getValor());
                            cbCantidadMostrarRegistro.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrar);
                            // Also stores the new criteria in the shared filtro used by paging and
                            // export.
                            filtro = obtenerFiltro(codTipoOpeProp,page);
                            ListaPropuestaResponse response = propuestaFacade.busquedaCP(filtro);
                            List<PropuestaRCEProperty> lista = dataPropuestaRCE(response);
                            // An empty list means the server returned no records, since the totals
                            // row is added only when records exist; the mass exchange-rate option
                            // is then disabled.
                            if(lista.size() == 0){
                                vbTipoCambio.setDisable(true);
                            }else{
                                vbTipoCambio.setDisable(false);
                            }
                            // If the paginator was on another page, setting its index fires the
                            // page listener, which fetches this page again through pageNext.
                            initPaginator(page, response.getPaginacion().getTotalRegistros());
                            filtroTablaPropuestaRCE(lista);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    return null;
                }

                // Closes the loading overlay when the Task finishes.
                protected void succeeded() {
                    controllers.getControladorOpcionCompra().cierraLoading();
                }
            });
        }
    }

    /**
     * Returns true when every date, amount and text filter is empty, since only combo filters are
     * set then. Otherwise it checks pairs and formats, and on the first bad field alerts, focuses
     * it and returns false.
     */
    private boolean validarBusquedaPropuestaRCE() throws Exception {
        Date fechaIni = Utilitario.obtenerDate(fechaInicio);
        Date fechaFina = Utilitario.obtenerDate(fechaFin);
        String mtoIni = txtMontoDesde.getText(), mtoFin = txtMontoHasta.getText();
        String serie = txtSerie.getText();
        String car = txtCarSunat.getText();
        String ruc = txtRucProveedor.getText();
        String nroc = txtNroCP.getText();
        if (fechaIni == null && fechaFina == null && Utilitario.isNullorEmptyString(mtoIni)
                && Utilitario.isNullorEmptyString(mtoFin) && Utilitario.isNullorEmptyString(ruc)
                && Utilitario.isNullorEmptyString(serie) && Utilitario.isNullorEmptyString(nroc)
                && Utilitario.isNullorEmptyString(car)) {
            return true;
        }
        // Amounts go in pairs; one without the other is refused.
        if(mtoIni.isEmpty() && !mtoFin.isEmpty()){
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            txtMontoDesde.requestFocus();
            return false;
        }
        if(!mtoIni.isEmpty() && mtoFin.isEmpty()){
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            txtMontoHasta.requestFocus();
            return false;
        }
        if(!mtoIni.isEmpty() && !mtoFin.isEmpty()) {
            // Spaces are removed before parsing, so "1 500.00" becomes 1500.00. Equal amounts
            // pass, and "Hasta" below "Desde" is refused.
            BigDecimal desde = new BigDecimal(txtMontoDesde.getText().replace(" ", ""));
            BigDecimal hasta = new BigDecimal(txtMontoHasta.getText().replace(" ", ""));
            if(hasta.compareTo(desde) == -1) {
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"");
                txtMontoHasta.requestFocus();
                return false;
            }
        }
        // Dates also go in pairs. The start may equal the end but not come after it.
        if(fechaIni != null && fechaFina == null){
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            fechaFin.requestFocus();
            return false;
        }
        if(fechaIni == null && fechaFina != null){
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            fechaInicio.requestFocus();
            return false;
        }
        if(fechaFina != null && fechaIni != null){
            if (fechaIni.after(fechaFina)){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde");
                fechaInicio.requestFocus();
                return false;
            }
        }
        if(!txtRucProveedor.getText().isEmpty()){
            // A provider RUC must be 11 characters long and pass esDocumentoValido.
            if(txtRucProveedor.getText().length() != 11){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inválido");
                txtRucProveedor.requestFocus();
                return false;
            }
            if(!Utilitario.esDocumentoValido(txtRucProveedor.getText())){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inválido");
                txtRucProveedor.requestFocus();
                return false;
            }
        }
        // A CAR code is either empty or exactly 27 characters, the same limit textLimiter sets.
        if(!txtCarSunat.getText().isEmpty() && txtCarSunat.getText().length() != 27){
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inválido");
            txtCarSunat.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Joins the checked items' valor with the token. Valores "1" and "5" with "," give "1,5"; no
     * checked items give "".
     */
    private String obteneInconsSeparadoPor(String token) {
        StringBuilder sBuil = new StringBuilder();
        for(int i=0; i < cboTipoInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
            if(i==0) {
                sBuil.append(cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
            }
            else {
                sBuil.append(token + cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
            }

        }
        return sBuil.toString();
    }

    /**
     * Amount filters use the decimal limiter with 12 and 2, the RUC accepts 11 digits, series and
     * number 20 alphanumerics, and CAR 27 alphanumerics. Reintegro and credit use decimals with 12
     * and 2, and the prorrata coefficient has a rule of its own.
     */
    public void textLimiter() {
        Utilitario.validarDecimalesPositivoNegativoEspacioMil(txtMontoDesde,12,2);
        Utilitario.validarDecimalesPositivoNegativoEspacioMil(txtMontoHasta,12,2);
        Utilitario.addTextLimiterEntero(txtRucProveedor, 11, true);
        Utilitario.addTextLimiterAlfanumerico(txtSerie,20);
        Utilitario.addTextLimiterAlfanumerico(txtNroCP,20);
        Utilitario.validarDecimalesProrrata(txtCoefPro);
        Utilitario.validarDecimales(txtReintegro, 12, 2);
        Utilitario.validarDecimales(txtCredito, 12, 2);
        Utilitario.addTextLimiterAlfanumerico(txtCarSunat,27);
    }


    /**
     * Same join as obteneInconsSeparadoPor but with descriptions; it feeds the combo title.
     */
    private String obtenerInconsistenciaSeparadasPorDescripcion(String token) {
        StringBuilder stb = new StringBuilder();
        String inconsistencias;
        for (int i = 0; i < cboTipoInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
            if (i == 0) {
                stb.append(cboTipoInconsistencia.getCheckModel().getCheckedItems()
                        .get(i).getDescripcion());
                continue;
            }
            stb.append(token + cboTipoInconsistencia.getCheckModel().getCheckedItems()
                    .get(i).getDescripcion());
        }
        inconsistencias = stb.toString();
        return inconsistencias;
    }


    /**
     * Loads document types from list "1" with the flag true, and inconsistency types from "1","1".
     * A failure is logged and leaves the combos as they were.
     */
    private void cargarCombos() {
        try {
            Utilitario.poblarCombo(cboTipoDocumento, Utilitario.listaTipoDocumento("1"), true);
            Utilitario.poblarCheckComboBox(cboTipoInconsistencia, Utilitario.listaInconsistencia("1", "1"));
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }


    /**
     * Opens the comparison view; errors are only logged.
     */
    private void irCompararPropuesta() {
        try {
            Navigator.irCompararPropuesta();
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }


    /**
     * Loads the replacement-upload view, starts it with the given process code ("REEM" from the
     * menu) and opens it as a modal owned by the menu button's parent.
     */
    private void irModalCargaArchivoReemplazo(String proceso) {
        FXMLArchivo<ControladorReemplazoPropuestaRCE> fxml = ContenedorVistasSire.INSTANCIA
                .getInterfazRCE(ControladorReemplazoPropuestaRCE.class,
                        RutasFormulario.PATH_CARGA_ARCHIVO_REEMPLAZO);
        fxml.getController().iniciarProceso(proceso);
        OpenModal.open(mbLista1.getParent(), fxml.getScene());
    }


    /**
     * Same modal pattern for the upload view, started with "CP", "RCECOM" or "RCEINEX" depending
     * on the menu entry.
     */
    private void irModalCargaArchivo(String proceso) {
        FXMLArchivo<ControladorCargaArchivos> fxml = ContenedorVistasSire.INSTANCIA
                .getInterfazRCE(ControladorCargaArchivos.class,
                        RutasFormulario.PATH_CARGA_ARCHIVOS);
        fxml.getController().iniciarProceso(proceso);
        OpenModal.open(mbLista1.getParent(), fxml.getScene());
    }


    /**
     * Toggles the filter panel. Hiding collapses it to height 0 and resets the bar's offset.
     * Showing fixes its height at 208 and lifts hbFiltros by 209, one more than the panel height.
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
     * Same toggle for the FV621 data panel and hbDatos, with the same 208 and 209 values.
     */
    private void showHideDatos() {
        if (vbDatos.isVisible()) {
            vbDatos.setVisible(false);
            vbDatos.setMinHeight(0);
            vbDatos.setPrefHeight(0);
            vbDatos.setMaxHeight(0);
            hbDatos.setTranslateY(0);
        } else {
            vbDatos.setVisible(true);
            vbDatos.setMinHeight(208);
            vbDatos.setPrefHeight(208);
            vbDatos.setMaxHeight(208);
            hbDatos.setTranslateY(-209);
        }
    }


    /**
     * Binds each column to a PropuestaRCEProperty getter through the static cell and celda
     * helpers, turns off row selection, and builds the inconsistency CheckComboBox.
     */
    private void configureCollumns() {
        //No mostrar seleccion de filas en el tableView
        tvPropuestaRCE.setSelectionModel(null);

        // Columns keep their own widths instead of being squeezed into the table's width.
        tvPropuestaRCE.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);
        // initialize later replaces this with a factory that builds a live CheckBox per row.
        colSeleccionar.setCellValueFactory(dato -> cellCheckCasilla(dato));
        colObservaciones.setCellValueFactory(dato -> cellBtnCasilla(dato));
        colFecEmision.setCellValueFactory(dato -> cellFecEmision(dato));
        colFecVctoPago.setCellValueFactory(dato -> cellFecVctoPago(dato));
        colTipoCPDoc.setCellValueFactory(dato -> cellTipoCPDoc(dato));
        colSerieCDP.setCellValueFactory(dato -> cellSerieCDP(dato));
        colAnio.setCellValueFactory(dato -> cellAnio(dato));
        colNroCPDocNroIni.setCellValueFactory(dato -> cellNroCPDocNroIni(dato));
        colNroFinal.setCellValueFactory(dato -> cellNroFinal(dato));
        colTipoDocIdentidad.setCellValueFactory(dato -> cellTipoDocIdentidad(dato));
        colNroDocIdentidad.setCellValueFactory(dato -> cellNroDocIdentidad(dato));
        colApeNomRazonSocial.setCellValueFactory(dato -> cellApeNomRazonSocial(dato));
        colBIGravado.setCellValueFactory(dato -> cellBIGravadoFormatted(dato));
        colIGVIPM.setCellValueFactory(dato -> cellIGVIPMFormatted(dato));
        colBIGravadoDGNG.setCellValueFactory(dato -> cellBIGravadoDGNGFormatted(dato));
        colIGVDGNG.setCellValueFactory(dato -> cellIGVDGNGFormatted(dato));
        colBIGravadoDNG.setCellValueFactory(dato -> cellBIGravadoDNGFormatted(dato));
        colIGVDNG.setCellValueFactory(dato -> cellIGVDNGFormatted(dato));
        colValorNG.setCellValueFactory(dato -> cellValorNGFormatted(dato));
        colISC.setCellValueFactory(dato -> cellISCFormatted(dato));
        colICBPER.setCellValueFactory(dato -> cellICBPERFormatted(dato));
        colOtrosTrib.setCellValueFactory(dato -> cellOtrosTribFormatted(dato));
        colTotalCP.setCellValueFactory(dato -> cellTotalCPFormatted(dato));
        colMoneda.setCellValueFactory(dato -> cellMoneda(dato));
        colTipoCambio.setCellValueFactory(dato -> cellTipoCambio(dato));
        colFecEmiDocModif.setCellValueFactory(dato -> cellFecEmiDocModif(dato));
        colTipoCPModif.setCellValueFactory(dato -> cellTipoCPModif(dato));
        colSerieCPModif.setCellValueFactory(dato -> cellSerieCPModif(dato));
        colCODDAM.setCellValueFactory(dato -> cellCODDAM(dato));
        colNroCP.setCellValueFactory(dato -> cellNroCP(dato));
        colClasif.setCellValueFactory(dato -> cellClasif(dato));
        colIDProyecto.setCellValueFactory(dato -> cellIDProyecto(dato));
        colPorcPart.setCellValueFactory(dato -> cellPorcPartFormatted(dato));
        colIMB.setCellValueFactory(dato -> cellIMBFormatted(dato));
        colCAROrig.setCellValueFactory(dato -> cellCAROrig(dato));
        colDetraccion.setCellValueFactory(dato -> cellDetraccion(dato));
        colTipoNota.setCellValueFactory(dato -> cellTipoNota(dato));
        colEstComp.setCellValueFactory(dato -> cellEstComp(dato));
        colIncal.setCellValueFactory(dato -> cellIncal(dato));
        colCARSUNAT.setCellValueFactory(dato -> cellCARSUNAT(dato));
        colCLU1.setCellValueFactory(dato -> cellCLU1(dato));
        colCLU2.setCellValueFactory(dato -> cellCLU2(dato));
        colCLU3.setCellValueFactory(dato -> cellCLU3(dato));
        colCLU4.setCellValueFactory(dato -> cellCLU4(dato));
        colCLU5.setCellValueFactory(dato -> cellCLU5(dato));
        colCLU6.setCellValueFactory(dato -> cellCLU6(dato));
        colCLU7.setCellValueFactory(dato -> cellCLU7(dato));
        colCLU8.setCellValueFactory(dato -> cellCLU8(dato));
        colCLU9.setCellValueFactory(dato -> cellCLU9(dato));
        colCLU10.setCellValueFactory(dato -> cellCLU10(dato));
        colCLU11.setCellValueFactory(dato -> cellCLU11(dato));
        colCLU12.setCellValueFactory(dato -> cellCLU12(dato));
        colCLU13.setCellValueFactory(dato -> cellCLU13(dato));
        colCLU14.setCellValueFactory(dato -> cellCLU14(dato));
        colCLU15.setCellValueFactory(dato -> cellCLU15(dato));
        colCLU16.setCellValueFactory(dato -> cellCLU16(dato));
        colCLU17.setCellValueFactory(dato -> cellCLU17(dato));
        colCLU18.setCellValueFactory(dato -> cellCLU18(dato));
        colCLU19.setCellValueFactory(dato -> cellCLU19(dato));
        colCLU20.setCellValueFactory(dato -> celdaCLU20(dato));
        colCLU21.setCellValueFactory(dato -> celdaCLU21(dato));
        colCLU22.setCellValueFactory(dato -> celdaCLU22(dato));
        colCLU23.setCellValueFactory(dato -> celdaCLU23(dato));
        colCLU24.setCellValueFactory(dato -> celdaCLU24(dato));
        colCLU25.setCellValueFactory(dato -> celdaCLU25(dato));
        colCLU26.setCellValueFactory(dato -> celdaCLU26(dato));
        colCLU27.setCellValueFactory(dato -> celdaCLU27(dato));
        colCLU28.setCellValueFactory(dato -> celdaCLU28(dato));
        colCLU29.setCellValueFactory(dato -> celdaCLU29(dato));
        colCLU30.setCellValueFactory(dato -> celdaCLU30(dato));
        colCLU31.setCellValueFactory(dato -> celdaCLU31(dato));
        colCLU32.setCellValueFactory(dato -> celdaCLU32(dato));
        colCLU33.setCellValueFactory(dato -> celdaCLU33(dato));
        colCLU34.setCellValueFactory(dato -> celdaCLU34(dato));
        colCLU35.setCellValueFactory(dato -> celdaCLU35(dato));
        colCLU36.setCellValueFactory(dato -> celdaCLU36(dato));
        colCLU37.setCellValueFactory(dato -> celdaCLU37(dato));
        colCLU38.setCellValueFactory(dato -> celdaCLU38(dato));
        colCLU39.setCellValueFactory(dato -> celdaCLU39(dato));
        // Created in code. Its checked-item listeners are added in initialize after this method
        // returns.
        cboTipoInconsistencia = new CheckComboBox<>();
        cboTipoInconsistencia.setMaxWidth(vbCheckComboBox.getMaxWidth());
        cboTipoInconsistencia.setMaxHeight(vbCheckComboBox.getMaxHeight());
        cboTipoInconsistencia.setTitle("Seleccionar");

        // Added to the FXML box so it appears inside the filter panel.
        vbCheckComboBox.getChildren().add(cboTipoInconsistencia);
    }


    /**
     * Converts one response page into table rows. Each record becomes a PropuestaRCEProperty with
     * preformatted strings and live controls. When at least one record exists, a "TOTALES" row
     * built from response.getTotales() is appended. An empty record list gives an empty list with
     * no totals row.
     */
    private List<PropuestaRCEProperty> dataPropuestaRCE(ListaPropuestaResponse response) throws Exception {
        try {
            List<PropuestaRCEProperty> lista = new ArrayList<>();
            List<ListaPropuestaResponse.Registro> registros = response.getRegistros();
            // First pass: clears, in place, the exchange rate of every accounting-currency record,
            // so those rows never show a rate even when one was sent.
            registros.stream().filter(p -> p.getCodMoneda().equals(ConstantesFormulario.CONTABILIDAD)).forEach(o -> {
                if (o.getTipoCambio() != null) {
                    if (!Util.isNullorEmptyString(o.getTipoCambio().getMtoTipoCambio())) {
                        o.getTipoCambio().setMtoTipoCambio("");
                    }
                }
            });
            for (ListaPropuestaResponse.Registro item : registros) {
                CheckBox checkCasilla = new CheckBox();

                Button btnCasilla = null;
                // A null inconsistency count is set to 0 on the record itself, and colIncal later
                // prints that value.
                item.setNumInconsistencias((item.getNumInconsistencias() == null ? 0 : item.getNumInconsistencias()));
                // Only records with inconsistencies get a red button labelled with the count;
                // clicking it opens the inconsistency list.
                if (item.getNumInconsistencias() > 0) {
                    btnCasilla = new Button();
                    btnCasilla.setText(String.valueOf(item.getNumInconsistencias()));
                    btnCasilla.setStyle("-fx-background-color: RED ; -fx-text-fill: WHITE ; -fx-border-color: BLACK");
                    Utilitario.addToolTip(btnCasilla, "Inconsistencias del comprobante");

                    /*Filtramos códigos de color amarillo que no hacen efecto*/
                    ControllerFactory.getControladorSeleccion();

                    // In server mode the button turns amber when none of the record's codes is in
                    // the listed set. In local mode it turns amber when flagObs is null or 2.
                    // Otherwise it stays red.
                    if (ControladorSeleccionEntorno.SERVIDOR) {
                        List<String> listCodInconsistencia = item.getLiscodInconsistencia();
                        // For example, codes ["301","500"] keep the button red because "301" is
                        // listed, while ["500"] alone turns it amber.
                        List<String> filtrado = listCodInconsistencia.stream().filter(a -> a.equals("301") || a.equals("307") || a.equals("330") || a.equals("339") || a.equals("342") || a.equals("346") || a.equals("347") || a.equals("14") || a.equals("15") || a.equals("21"))
                                .collect(Collectors.toList());
                        if (filtrado.size() == 0) {
                            btnCasilla.setStyle("-fx-background-color: #FFBF00; -fx-text-fill: BLACK ; -fx-border-color: BLACK");
                        }
                    } else {
                        if (item.getFlagObs() == null || item.getFlagObs() == 2) {
                            btnCasilla.setStyle("-fx-background-color: #FFBF00; -fx-text-fill: BLACK ; -fx-border-color: BLACK");
                        }
                    }

                    btnCasilla.setOnAction(event -> {
                        onVerInconsistencias(item, event);
                    });
                }

                String colFecEmision = item.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
                String colFecVctoPago = item.getFecVencPag() == null ? "" : Utilitario.convertLocalDateToString(item.getFecVencPag(), "dd/MM/yyyy");

                String colTipoCPDoc = item.getCodTipoCDP();

                Hyperlink colSerieCDP = new Hyperlink();
                colSerieCDP.setText(item.getNumSerieCDP());
                // Both comprobante links open the preview for this record through the captured
                // item.
                colSerieCDP.setOnMouseClicked(event -> {
                    onPrimerComprobanteClick(item, event);
                });
                // A null year gives "" rather than "null".
                String colAnio = String.valueOf(item.getAnnCDP() == null ? "" : item.getAnnCDP());

                Hyperlink numeroCP = new Hyperlink();
                numeroCP.setText(item.getNumCDP());
                numeroCP.setOnMouseClicked(event -> {
                    onSegundoComprobanteClick(item, event);
                });

                String colNroFinal = item.getNumCDPRangoFinal();

                String colTipoDocIdentidad = item.getCodTipoDocIdentidadProveedor();
                String colNroDocIdentidad = item.getNumDocIdentidadProveedor();

                String colApeNomRazonSocial = item.getNomRazonSocialProveedor();

                // Each amount becomes plain text through toString, or "" when null. The Formatted
                // helpers apply the display format later.
                String colBIGravado = item.getMontos().getMtoBIGravadaDG() == null ? "" : item.getMontos().getMtoBIGravadaDG().toString();
                String colIGVIPM = item.getMontos().getMtoIgvIpmDG() == null ? "" : item.getMontos().getMtoIgvIpmDG().toString();
                String colBIGravadoDGNG = item.getMontos().getMtoBIGravadaDGNG() == null ? "" : item.getMontos().getMtoBIGravadaDGNG().toString();
                String colIGVDGNG = item.getMontos().getMtoIgvIpmDGNG() == null ? "" : item.getMontos().getMtoIgvIpmDGNG().toString();
                String colBIGravadoDNG = item.getMontos().getMtoBIGravadaDNG() == null ? "" : item.getMontos().getMtoBIGravadaDNG().toString();
                String colIGVDNG = item.getMontos().getMtoIgvIpmDNG() == null ? "" : item.getMontos().getMtoIgvIpmDNG().toString();
                String colValorNG = item.getMontos().getMtoValorAdqNG() == null ? "" : item.getMontos().getMtoValorAdqNG().toString();
                String colISC = item.getMontos().getMtoISC() == null ? "" : item.getMontos().getMtoISC().toString();
                String colICBPER = item.getMontos().getMtoIcbp() == null ? "" : item.getMontos().getMtoIcbp().toString();
                String colOtrosTrib = item.getMontos().getMtoOtrosTrib() == null ? "" : item.getMontos().getMtoOtrosTrib().toString();
                String colTotalCP = item.getMontos().getMtoTotalCp() == null ? "" : item.getMontos().getMtoTotalCp().toString();
                String colMoneda = item.getCodMoneda();
                // Each row loads its own copy of the edit icon from the classpath, at 23 by 23.
                Image image = new Image(getClass().getResourceAsStream("/img/edit.png"));
                ImageView imageView = new ImageView(image);
                imageView.setFitHeight(23);
                imageView.setFitWidth(23);

                Hyperlink colTipoCambio = new Hyperlink();
                BigDecimal mtoTipoCambio = null;
                String tipoCambioConFoma = "";

                if (item.getTipoCambio() != null) {
                    // A blank rate gives null; non-blank text must parse as a BigDecimal or the
                    // whole page load fails.
                    mtoTipoCambio = Util.isNullorEmptyString(item.getTipoCambio().getMtoTipoCambio()) ? null : new BigDecimal(item.getTipoCambio().getMtoTipoCambio());
                    // Zero shows as empty text, which the row factories color yellow. Other rates
                    // show three decimals rounded half up, so "3.7456" becomes "3.746".
                    tipoCambioConFoma = mtoTipoCambio == null ? "" : mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0 ? "" : mtoTipoCambio.setScale(3, RoundingMode.HALF_UP).toString();
                }
                colTipoCambio.setGraphic(imageView);
                colTipoCambio.setCursor(Cursor.HAND);
                colTipoCambio.getStyleClass().add("fondoTransparente");
                colTipoCambio.setText(tipoCambioConFoma);

                Utilitario.addToolTip(colTipoCambio,"Editar tipo de cambio");

                // Accounting-currency rows get a disabled link with no icon, no text and no
                // tooltip.
                if (ConstantesFormulario.CONTABILIDAD.equals(item.getCodMoneda())) {
                    colTipoCambio.setDisable(true);
                    colTipoCambio.setGraphic(null);
                    colTipoCambio.setText("");
                    Utilitario.removeToolTip(colTipoCambio,"Editar tipo de cambio");
                }

                // The handler is attached even to disabled links, but only enabled links can fire
                // it.
                colTipoCambio.setOnAction(event -> {
                    onAgregarTipoCambio(item, event);
                });

                String colFecEmiDocModif = "";
                String colTipoCPModif = "";
                String colSerieCPModif = "";
                String colNroCPModif = "";
                // With a null or empty list, the four modified-document columns stay empty. Blank
                // values inside the first document also become "".
                if (item.getLisDocumentosMod() != null && !item.getLisDocumentosMod().isEmpty()) {
                    // Solo se toma el primer documento modificado
                    colFecEmiDocModif = item.getLisDocumentosMod().get(0).getFecEmisionMod() == null ? "" : Utilitario.convertLocalDateToString(item.getLisDocumentosMod().get(0).getFecEmisionMod(), "dd/MM/yyyy");
                    colTipoCPModif = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getCodTipoCDPMod()) ? "" : item.getLisDocumentosMod().get(0).getCodTipoCDPMod();
                    colSerieCPModif = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getNumSerieCDPMod()) ? "" : item.getLisDocumentosMod().get(0).getNumSerieCDPMod();
                    colNroCPModif = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getNumCDPMod()) ? "" : item.getLisDocumentosMod().get(0).getNumCDPMod();
                }
                String colCODDAM = item.getCodDamOdsi();
                String colClasif = item.getCodBbss();
                String colIDProyecto = item.getIdProyectoOperadoresParticipes();
                String colPorcPart = item.getPorParticipacion() == null ? "" : item.getPorParticipacion().toString();
                // Unlike the other amounts, a blank IMB becomes "0" instead of "", so that column
                // always shows a number.
                String colIMB = Util.isNullorEmptyString(item.getMontos().getMtoIMB()) ? BigDecimal.ZERO.toString() : item.getMontos().getMtoIMB().toString();
                String colCAROrig = item.getCarCpAmodifIndIE() == null ? "" : String.valueOf(item.getCarCpAmodifIndIE());
                String colDetraccion = item.getIndDetraccion();

                String colTipoNota = item.getCodTipoMotivoNota();
                String colEstComp = item.getCodEstadoComprobante();
                String colIncal = Integer.toString(item.getNumInconsistencias());
                String colCARSUNAT = item.getCodCar();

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
                if (item.getCamposLibres() != null) {
                    colCLU1 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre1()) ? "" : item.getCamposLibres().getDesCampoLibre1();
                    colCLU2 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre2()) ? "" : item.getCamposLibres().getDesCampoLibre2();
                    colCLU3 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre3()) ? "" : item.getCamposLibres().getDesCampoLibre3();
                    colCLU4 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre4()) ? "" : item.getCamposLibres().getDesCampoLibre4();
                    colCLU5 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre5()) ? "" : item.getCamposLibres().getDesCampoLibre5();
                    colCLU6 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre6()) ? "" : item.getCamposLibres().getDesCampoLibre6();
                    colCLU7 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre7()) ? "" : item.getCamposLibres().getDesCampoLibre7();
                    colCLU8 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre8()) ? "" : item.getCamposLibres().getDesCampoLibre8();
                    colCLU9 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre9()) ? "" : item.getCamposLibres().getDesCampoLibre9();
                    colCLU10 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre10()) ? "" : item.getCamposLibres().getDesCampoLibre10();
                    colCLU11 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre11()) ? "" : item.getCamposLibres().getDesCampoLibre11();
                    colCLU12 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre12()) ? "" : item.getCamposLibres().getDesCampoLibre12();
                    colCLU13 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre13()) ? "" : item.getCamposLibres().getDesCampoLibre13();
                    colCLU14 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre14()) ? "" : item.getCamposLibres().getDesCampoLibre14();
                    colCLU15 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre15()) ? "" : item.getCamposLibres().getDesCampoLibre15();
                    colCLU16 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre16()) ? "" : item.getCamposLibres().getDesCampoLibre16();
                    colCLU17 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre17()) ? "" : item.getCamposLibres().getDesCampoLibre17();
                    colCLU18 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre18()) ? "" : item.getCamposLibres().getDesCampoLibre18();
                    colCLU19 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre19()) ? "" : item.getCamposLibres().getDesCampoLibre19();
                    colCLU20 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre20()) ? "" : item.getCamposLibres().getDesCampoLibre20();
                    colCLU21 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre21()) ? "" : item.getCamposLibres().getDesCampoLibre21();
                    colCLU22 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre22()) ? "" : item.getCamposLibres().getDesCampoLibre22();
                    colCLU23 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre23()) ? "" : item.getCamposLibres().getDesCampoLibre23();
                    colCLU24 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre24()) ? "" : item.getCamposLibres().getDesCampoLibre24();
                    colCLU25 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre25()) ? "" : item.getCamposLibres().getDesCampoLibre25();
                    colCLU26 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre26()) ? "" : item.getCamposLibres().getDesCampoLibre26();
                    colCLU27 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre27()) ? "" : item.getCamposLibres().getDesCampoLibre27();
                    colCLU28 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre28()) ? "" : item.getCamposLibres().getDesCampoLibre28();
                    colCLU29 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre29()) ? "" : item.getCamposLibres().getDesCampoLibre29();
                    colCLU30 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre30()) ? "" : item.getCamposLibres().getDesCampoLibre30();
                    colCLU31 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre31()) ? "" : item.getCamposLibres().getDesCampoLibre31();
                    colCLU32 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre32()) ? "" : item.getCamposLibres().getDesCampoLibre32();
                    colCLU33 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre33()) ? "" : item.getCamposLibres().getDesCampoLibre33();
                    colCLU34 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre34()) ? "" : item.getCamposLibres().getDesCampoLibre34();
                    colCLU35 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre35()) ? "" : item.getCamposLibres().getDesCampoLibre35();
                    colCLU36 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre36()) ? "" : item.getCamposLibres().getDesCampoLibre36();
                    colCLU37 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre37()) ? "" : item.getCamposLibres().getDesCampoLibre37();
                    colCLU38 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre38()) ? "" : item.getCamposLibres().getDesCampoLibre38();
                    colCLU39 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre39()) ? "" : item.getCamposLibres().getDesCampoLibre39();
                }
                // A blank editable indicator defaults to "1", which leaves the checkbox enabled.
                String indEdit = Util.isNullorEmptyString(item.getIndEditable()) ? "1" : item.getIndEditable();
                String codTipoRegistro = item.getCodTipoCarga();

                String IndOrigen = item.getIndFuenteCp();
                boolean isEditable = false;

                // A row is rebuilt as checked when listaCheck already holds an entry with its CAR
                // code, which is how selections survive page changes.
                if (!listaCheck.isEmpty()) {
                    isEditable = listaCheck.stream().filter(p -> p.getColCARSUNAT().equals(colCARSUNAT)).collect(Collectors.toList()).size() > 0;
                }
                /** Carga los datos en la lista */
                lista.add(new PropuestaRCEProperty(checkCasilla,
                        isEditable,
                        btnCasilla,
                        colFecEmision,
                        colFecVctoPago,
                        colTipoCPDoc,
                        colSerieCDP,
                        colAnio,
                        numeroCP,
                        colNroFinal,
                        colTipoDocIdentidad,
                        colNroDocIdentidad,
                        colApeNomRazonSocial,
                        colBIGravado,
                        colIGVIPM,
                        colBIGravadoDGNG,
                        colIGVDGNG,
                        colBIGravadoDNG,
                        colIGVDNG,
                        colValorNG,
                        colISC,
                        colICBPER,
                        colOtrosTrib,
                        colTotalCP,
                        colMoneda,
                        colTipoCambio,
                        colFecEmiDocModif,
                        colTipoCPModif,
                        colSerieCPModif,
                        colCODDAM,
                        colNroCPModif,
                        colClasif,
                        colIDProyecto,
                        colPorcPart,
                        colIMB,
                        colCAROrig,
                        colDetraccion,
                        colTipoNota,
                        colEstComp,
                        colIncal,
                        colCARSUNAT,
                        colCLU1,
                        colCLU2,
                        colCLU3,
                        colCLU4,
                        colCLU5,
                        colCLU6,
                        colCLU7,
                        colCLU8,
                        colCLU9,
                        colCLU10,
                        colCLU11,
                        colCLU12,
                        colCLU13,
                        colCLU14,
                        colCLU15,
                        colCLU16,
                        colCLU17,
                        colCLU18,
                        colCLU19,
                        colCLU20,
                        colCLU21,
                        colCLU22,
                        colCLU23,
                        colCLU24,
                        colCLU25,
                        colCLU26,
                        colCLU27,
                        colCLU28,
                        colCLU29,
                        colCLU30,
                        colCLU31,
                        colCLU32,
                        colCLU33,
                        colCLU34,
                        colCLU35,
                        colCLU36,
                        colCLU37,
                        colCLU38,
                        colCLU39,
                        indEdit,
                        codTipoRegistro,
                        IndOrigen));
            }

            // The totals row is added only when the page has records. Its amounts are the server's
            // totals as text.
            if (!lista.isEmpty()) {
                String mtoBIGravadaDG = "";
                String mtoIgvIpmDG = "";
                String mtoBIGravadaDGNG = "";
                String mtoIgvIpmDGNG = "";
                String mtoBIGravadaDNG = "";
                String mtoIgvIpmDNG = "";
                String mtoValorAdqNG = "";
                String mtoISC = "";
                String mtoIcbp = "";
                String mtoOtrosTrib = "";
                String mtoTotalCp = "";
                String mtoIMB = "";

                // A missing totals object leaves every total as "".
                if (response.getTotales() != null) {
                    mtoBIGravadaDG = response.getTotales().getMtoBIGravadaDG() == null ? "" : response.getTotales().getMtoBIGravadaDG().toString();
                    mtoIgvIpmDG = response.getTotales().getMtoIgvIpmDG() == null ? "" : response.getTotales().getMtoIgvIpmDG().toString();
                    mtoBIGravadaDGNG = response.getTotales().getMtoBiGravadaDGNG() == null ? "" : response.getTotales().getMtoBiGravadaDGNG().toString();
                    mtoIgvIpmDGNG = response.getTotales().getMtoIgvIpmDGNG() == null ? "" : response.getTotales().getMtoIgvIpmDGNG().toString();
                    mtoBIGravadaDNG = response.getTotales().getMtoBiGravadaDNG() == null ? "" : response.getTotales().getMtoBiGravadaDNG().toString();
                    mtoIgvIpmDNG = response.getTotales().getMtoIgvIpmDNG() == null ? "" : response.getTotales().getMtoIgvIpmDNG().toString();
                    mtoValorAdqNG = response.getTotales().getMtoValorAdqNG() == null ? "" : response.getTotales().getMtoValorAdqNG().toString();
                    mtoISC = response.getTotales().getMtoIsc() == null ? "" : response.getTotales().getMtoIsc().toString();
                    mtoIcbp = response.getTotales().getMtoIcbp() == null ? "" : response.getTotales().getMtoIcbp().toString();
                    mtoOtrosTrib = response.getTotales().getMtoOtrosTrib() == null ? "" : response.getTotales().getMtoOtrosTrib().toString();
                    mtoTotalCp = response.getTotales().getMtoTotalCp() == null ? "" : response.getTotales().getMtoTotalCp().toString();
                    mtoIMB = response.getTotales().getMtoIMB() == null ? "" : response.getTotales().getMtoIMB().toString();
                }
                String IndOrigen = "1";

                // The hidden link with text "0" keeps the totals row from being colored as missing
                // a rate.
                Hyperlink colTipoCambioTotal = new Hyperlink();
                colTipoCambioTotal.setText("0");
                colTipoCambioTotal.setVisible(false);

                // Fila de totales al final de la lista
                lista.add(new PropuestaRCEProperty(null,
                        false,
                        null,
                        "",
                        "",
                        "",
                        null,
                        "",
                        null,
                        "",
                        "",
                        "",
                        "TOTALES",
                        mtoBIGravadaDG,
                        mtoIgvIpmDG,
                        mtoBIGravadaDGNG,
                        mtoIgvIpmDGNG,
                        mtoBIGravadaDNG,
                        mtoIgvIpmDNG,
                        mtoValorAdqNG,
                        mtoISC,
                        mtoIcbp,
                        mtoOtrosTrib,
                        mtoTotalCp,
                        "",
                        colTipoCambioTotal,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        mtoIMB,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        IndOrigen));

            }

            return lista;

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }

	
	/**
	 * Same valor join as obteneInconsSeparadoPor; it fills codInconsistencia in obtenerFiltro.
	 */
	private String obtenerInconsistenciaSeparadasPorValor(String token) {

		final StringBuilder stb = new StringBuilder();

		for (int i = 0; i < cboTipoInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
			if (i == 0)
				stb.append(cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
			else
				stb.append(token + cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
		}

		String observaciones = stb.toString();

		return observaciones;

	}

	
	/**
	 * Builds the request from the filter controls and stores it in the shared filtro as well as
	 * returning it.
	 */
	private BusquedaRCERequest obtenerFiltro(int codTipoOpeProp, int pageProp) {
	
		String numRuc = IntegradorDesktopApp.numRuc;
		String perPeriodoTributario = ConstantesFormulario.PERIODO;
		Integer codTipoOpe = codTipoOpeProp;
		Integer codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
		// Spaces are removed and the text trimmed, so "1 500.00" is sent as "1500.00".
		String montoDesde = txtMontoDesde.getText().replace(" ", "").trim();
		String montoHasta = txtMontoHasta.getText().replace(" ", "").trim();
		// Dates are sent in LocalDate's ISO form yyyy-MM-dd, or as "" when unset.
		String fecEmisionIni = fechaInicio.getValue() == null ? "" : fechaInicio.getValue().toString();
		String fecEmisionFin = fechaFin.getValue() == null ? "" : fechaFin.getValue().toString();
		String numDocAdquiriente = txtRucProveedor.getText().trim();
		String codCar = txtCarSunat.getText().trim();
		// Needs a selected document type; limpiarBusqueda selects the first item for this.
		String codTipoCDP = cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
		String serie = txtSerie.getText().trim();
		String numCp = txtNroCP.getText().trim();
		String codInconsistencia = obtenerInconsistenciaSeparadasPorValor(",");
		// The fixed values 100 and 10000 go with every request.
		Integer btnLimpiarMaxPage = 100; 
		Integer btnLimpiarMax = 10000;
		Integer page = pageProp; 
		// The page size is taken as it currently stands, so buscar sets ROWS_PER_PAGINA before
		// calling this.
		Integer perPage = ROWS_PER_PAGINA;

		filtro = BusquedaRCERequest.builder().numRuc(numRuc)
				.perPeriodoTributario(perPeriodoTributario).codTipoOpe(codTipoOpe)
				.codOrigenEnvio(codOrigenEnvio).montoDesde(montoDesde)
				.montoHasta(montoHasta).fecEmisionIni(fecEmisionIni).fecEmisionFin(fecEmisionFin)
				.numDocAdquiriente(numDocAdquiriente).codCar(codCar).codTipoCDP(codTipoCDP)
				.serie(serie).numCp(numCp).codInconsistencia(codInconsistencia)
				.btnLimpiarMaxPage(btnLimpiarMaxPage).btnLimpiarMax(btnLimpiarMax).page(page)
				.perPage(perPage).build();


		return filtro;

	}

	
	/**
	 * Opens the mass exchange-rate modal: the national-currency view and list when accounting is
	 * in PEN, the foreign-currency ones otherwise. A 422 from the list call means no rows. Other
	 * errors show an alert, yet the modal still opens with an empty list.
	 */
	@SuppressWarnings("deprecation")
	private void openTipoCambio(Event event) {
		try {
			
			//CONTABILIDAD MONEDA NACIONAL
			if(ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
				List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros = new ArrayList<>();

				try {
					
					listaRegistros = tipoCambiofacade.tipoCambioMasivoMN(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, ConstantesFormulario.CONTABILIDAD, "080400");
					
				} catch (ExceptionSIRE e) {
					if (e.getCod().equals("422")) {
						listaRegistros = new ArrayList<>();
					}else {
						Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Ocurrió un error interno, vuelva a intentarlo en unos instantes.");

					}
				}
				
				FXMLArchivo<ControladorTipoCambioMasivoMN> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorTipoCambioMasivoMN.class,
						RutasFormulario.PATH_AGREGAR_TIPO_CAMBIO_MASIVO_MN);
				
				// Dates are converted in place from yyyy-MM-dd to dd/MM/yyyy. A record that fails
				// to parse keeps its original text.
				listaRegistros.forEach(e -> {
					try {
						e.setFecEmision(Utilitario.convertFechaBD(e.getFecEmision(),"yyyy-MM-dd","dd/MM/yyyy"));
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
				});
				
				// In the national-currency view, every stored foreign-currency rate is cleared
				// before display, not only zero ones.
				listaRegistros.stream().filter(p -> p.getMtoCambioMonedaExtranjera() != null).forEach(e ->{
						e.setMtoCambioMonedaExtranjera(null);
				});
		
				fxml.getController().iniciarDatosTipoCambMasivaMN(listaRegistros);
				
				// openM positions the modal from the click event.
				openM.open(event, fxml.getScene());
				
			}else {	
				
				List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistrosME = new ArrayList<>();

				try {
					
					listaRegistrosME = tipoCambiofacade.tipoCambioMasivoME(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, ConstantesFormulario.CONTABILIDAD, "080400");
					
				} catch (ExceptionSIRE e) {
					if (e.getCod().equals("422")) {
						listaRegistrosME = new ArrayList<>();
					}else {
						Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Ocurrió un error interno, vuelva a intentarlo en unos instantes.");

					}
				}
				
				FXMLArchivo<ControladorTipoCambioMasivoME> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorTipoCambioMasivoME.class,
						RutasFormulario.PATH_AGREGAR_TIPO_CAMBIO_MASIVO_ME);
				
				listaRegistrosME.forEach(e -> {
					try {
						e.setFecEmision(Utilitario.convertFechaBD(e.getFecEmision(),"yyyy-MM-dd","dd/MM/yyyy"));
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
				});
				
				// In the foreign-currency view, only zero values are cleared, for both the foreign
				// and the dollar amounts. Non-zero values are shown for editing.
				listaRegistrosME.stream().filter(p -> p.getMtoCambioMonedaExtranjera() != null && p.getMtoCambioMonedaExtranjera().compareTo(BigDecimal.ZERO) == 0).forEach(e ->{
						e.setMtoCambioMonedaExtranjera(null);
				});
				
				listaRegistrosME.stream().filter(p -> p.getMtoCambioMonedaDolares() != null && p.getMtoCambioMonedaDolares().compareTo(BigDecimal.ZERO) == 0).forEach(e ->{
					e.setMtoCambioMonedaDolares(null);
				});
				
		
				fxml.getController().iniciarDatosTipoCambMasivaME(listaRegistrosME);

				openM.open(event, fxml.getScene());
			}
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Opens the excluded-comprobantes view; errors are only logged.
	 */
	private void irExcluidos() {

		try {
			Navigator.irExcluido();

		} catch (Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);

		}

	}

	
	
	/**
	 * Acceptance and replacement stay disabled until the second day of the month after the period.
	 * The period text plus "02" is parsed as yyyyMMdd and moved one month ahead.
	 */
	private void habilitarBotones() {
	
		// Los botones se habilitan a partir del dia 2 del mes siguiente al periodo
		String periodoString = ConstantesFormulario.PERIODO+"02";
		LocalDate periodo = LocalDate.parse(periodoString, DateTimeFormatter.ofPattern("yyyyMMdd"));
		periodo = periodo.plusMonths(1);
		
		LocalDate fechaActual = LocalDate.now();
		
		// iniciarPropuesta calls this before the phase check, so activarOpcionesAlComparar,
		// desactivarOpcionesAlComparar and desHabilitarBtnReemplazarPropuesta can still change
		// these states afterwards.
		btnAceptarProp.setDisable(fechaActual.isBefore(periodo));
		cmiReemplazar.setDisable(fechaActual.isBefore(periodo));
		
	}

	
	
	/**
	 * Inicia y carga todos los datos de la propuesta.
	 * 
	 * @param inicio Indica si es la carga inicial de la propuesta.
	 */
	public void iniciarPropuesta(boolean inicio) {
		// Loads the tab in this order: combos, date-gated buttons, cleared filters, the table,
		// collapsed panels, read-only FV621 fields with their saved values, the phase-dependent
		// options and finally the replacement guard. Any exception is logged and printed, and the
		// steps already done stay in place.
		try {
			
			cargarCombos();
			habilitarBotones();
			limpiarBusqueda();
			
			fechaInicio.setEditable(false);
			fechaFin.setEditable(false);
				
			// inicio true loads with operation 3 and false with operation 1; neither runs the
			// filter validation of operation 2.
			buscar(0,!inicio ? 1 : 3);
			
			// Both panels are made visible first, so the toggles that follow always leave them
			// collapsed, whatever state they were in.
			vbFiltros.setVisible(true);
			vbDatos.setVisible(true);
	
			
			showHideFiltros();
	
			showHideDatos();
		
			// The FV621 fields go back to read-only before their saved values are loaded.
			txtCoefPro.setEditable(false);
			txtReintegro.setEditable(false);
			txtCredito.setEditable(false);
			
			cargarDatosFV621();
			
			// Stored in codFase for habilitarBotonesCheck. Phase "1" enables the editing options;
			// any other phase disables them along with the row checkboxes.
			this.codFase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc,ConstantesFormulario.PERIODO);
			if(!codFase.equals("1")) {
				
				desactivarOpcionesAlComparar();
				
				
			}else {
				
				activarOpcionesAlComparar();
				
			
			}		
			
			// Runs last, so a missing custom download disables replacement even after
			// activarOpcionesAlComparar or habilitarBotones enabled it.
			desHabilitarBtnReemplazarPropuesta();
			

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}

	}

	
	/**
	 * Read-only mode for phases other than "1". It disables every row action, replacement, import,
	 * mass exchange rate and acceptance, and swaps the checkbox and exchange-rate cell factories
	 * for ones that disable their cells.
	 */
	public void desactivarOpcionesAlComparar() {
		cmiAgregar.setDisable(true);
		cmiEditar.setDisable(true);
		cmiEliminar.setDisable(true);
		cmiExcluir.setDisable(true);
		cmiComparar.setDisable(true);
		cmiReemplazar.setDisable(true);
		mImportar.setDisable(true);
		vbTipoCambio.setDisable(true);
		btnAceptarProp.setDisable(true);
		// Uses the same row-coloring rule as the static factories, plus setDisable(true). These
		// cells skip rendering only when the item is null.
		colSeleccionar.setCellFactory(new Callback<TableColumn<PropuestaRCEProperty,CheckBox>, TableCell<PropuestaRCEProperty,CheckBox>>() {
			
			@Override
			public TableCell<PropuestaRCEProperty, CheckBox> call(TableColumn<PropuestaRCEProperty, CheckBox> tablecolumn) {
				return new TableCell<PropuestaRCEProperty,CheckBox>() {
					protected void updateItem(CheckBox item, boolean empty) {
						super.updateItem(item, empty);
						if(item == null) {
							setText(null);
							setGraphic(null);
							return;
						}
						
						PropuestaRCEProperty propuesta = getTableView().getItems().get(getIndex());
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						
						if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							
							
						}else {
							
							if(colTipoCambio != null && colTipoCambio.getText().toString().length()<=0) {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");		
							}else {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							}
						}
						
						
						setGraphic(item);
						setDisable(true);
						
					};
				};
			}
			
		});
		
		
		
		// Exchange-rate links still render but cannot be clicked, because their cells are
		// disabled.
		colTipoCambio.setCellFactory(new Callback<TableColumn<PropuestaRCEProperty,Hyperlink>, TableCell<PropuestaRCEProperty,Hyperlink>>() {
			
			@Override
			public TableCell<PropuestaRCEProperty, Hyperlink> call(TableColumn<PropuestaRCEProperty, Hyperlink> tablecolumn) {
				return new TableCell<PropuestaRCEProperty,Hyperlink>() {
					protected void updateItem(Hyperlink item, boolean empty) {
						super.updateItem(item, empty);
						if(item == null) {
							setText(null);
							setGraphic(null);
							return;
						}
						
						
						PropuestaRCEProperty propuesta = getTableView().getItems().get(getIndex());
								
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						
						if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							
							
						}else {
							
							if(colTipoCambio != null && colTipoCambio.getText().toString().length()<=0) {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;");		
							}else {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							}
						}
						setGraphic(item);
						setDisable(true);
					};
				};
			}
			
		});
		
	}

	
	
	/**
	 * Editable mode for phase "1". It re-enables add, compare, replacement, import and acceptance,
	 * and installs cell factories that keep the checkbox and exchange-rate cells enabled.
	 */
	public void activarOpcionesAlComparar() {
		
		cmiAgregar.setDisable(false);
		// Edit, delete and exclude start disabled; habilitarBotonesCheck turns them on once a row
		// is checked.
		cmiEditar.setDisable(true);
		cmiEliminar.setDisable(true);
		cmiExcluir.setDisable(true);
		cmiComparar.setDisable(false);
		cmiReemplazar.setDisable(false);
		mImportar.setDisable(false);
		btnAceptarProp.setDisable(false);
		// These factories replace, for these two columns, the static checkbox and hyperlink
		// factories set in colorCollumnsPropuestaRCE.
		colSeleccionar.setCellFactory(new Callback<TableColumn<PropuestaRCEProperty,CheckBox>, TableCell<PropuestaRCEProperty,CheckBox>>() {
			
			@Override
			public TableCell<PropuestaRCEProperty, CheckBox> call(TableColumn<PropuestaRCEProperty, CheckBox> tablecolumn) {
				return new TableCell<PropuestaRCEProperty,CheckBox>() {
					protected void updateItem(CheckBox item, boolean empty) {
						super.updateItem(item, empty);
						if(item == null) {
							setText(null);
							setGraphic(null);
							return;
						}
						
						PropuestaRCEProperty propuesta = getTableView().getItems().get(getIndex());
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						
						if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							
							
						}else {
							
							if(colTipoCambio != null && colTipoCambio.getText().toString().length()<=0) {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");		
							}else {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							}
						}
						
						
						setGraphic(item);
						setDisable(false);
						
					};
				};
			}
			
		});
		
		colTipoCambio.setCellFactory(new Callback<TableColumn<PropuestaRCEProperty,Hyperlink>, TableCell<PropuestaRCEProperty,Hyperlink>>() {
			
			@Override
			public TableCell<PropuestaRCEProperty, Hyperlink> call(TableColumn<PropuestaRCEProperty, Hyperlink> tablecolumn) {
				return new TableCell<PropuestaRCEProperty,Hyperlink>() {
					protected void updateItem(Hyperlink item, boolean empty) {
						super.updateItem(item, empty);
						if(item == null) {
							setText(null);
							setGraphic(null);
							return;
						}
						
						
						PropuestaRCEProperty propuesta = getTableView().getItems().get(getIndex());
								
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						
						if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							
							
						}else {
							
							if(colTipoCambio != null && colTipoCambio.getText().toString().length()<=0) {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;");		
							}else {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							}
						}
						
						setGraphic(item);
						setDisable(false);
					};
				};
			}
			
		});
	
		
	}

	
	
	/**
	 * Loads the comprobante preview with the record and opens it from the click event; errors are
	 * only logged.
	 */
	private void openVistaPreviaComprobante(Event e, ListaPropuestaResponse.Registro data) {
		try {
			FXMLArchivo<ControladorVistaPreviaComprobante> fxml = ContenedorVistasSire.INSTANCIA
					.getInterfazRCE(ControladorVistaPreviaComprobante.class,
							RutasFormulario.PATH_VISTA_COMPROBANTE);
			fxml.getController()
					.iniciarVistaPreviaComprobante(data);
			openM.open(e, fxml.getScene());
		} catch (Exception ex) {
			LOGGER.error("ERROR OPEN VISTA PREVIA COMPROBANTE: " + ex);
		}
	}


	/**
	 * Opens the single-rate editor for this record: the national-currency view when accounting is
	 * in PEN, the foreign one otherwise. Both are started with origin "2".
	 */
	private void openAgregarTipoCambio(Event event, ListaPropuestaResponse.Registro data) {
		try {
			if (ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
				FXMLArchivo<ControladorTipoCambioIndividualMN> fxml = ContenedorVistasSire
						.INSTANCIA.getInterfazRCE(ControladorTipoCambioIndividualMN.class,
								RutasFormulario.PATH_AGREGAR_TIPO_CAMBIO_IND_MN);
				fxml.getController().iniciarTipoCambioIndivMNPropuesta(data, "2");
				OpenModal.open(event, fxml.getScene());
			} else {
				FXMLArchivo<ControladorTipoCambioIndividualME> fxml = ContenedorVistasSire
						.INSTANCIA.getInterfazRCE(ControladorTipoCambioIndividualME.class,
								RutasFormulario.PATH_AGREGAR_TIPO_CAMBIO_IND_ME);
				fxml.getController().iniciarTipoCambioIndivMEPropuesta(data, "2");
				OpenModal.open(event, fxml.getScene());
			}
		} catch (Exception ex) {
			LOGGER.error("ERROR OPEN VISTA PREVIA COMPROBANTE: " + ex);
		}
	}


	/**
	 * Resets every filter and disables Buscar. The field listeners fire while clearing, but they
	 * end in the same disabled state.
	 */
	private void limpiarBusqueda() {
		try {
			txtMontoDesde.clear();
			txtMontoHasta.clear();
			fechaInicio.getEditor().clear();
			fechaInicio.setValue(null);
			fechaFin.getEditor().clear();
			fechaFin.setValue(null);
			txtRucProveedor.clear();
			cboTipoInconsistencia.getCheckModel().clearChecks();
			// Selecting the first document type keeps obtenerFiltro from reading a null selection.
			cboTipoDocumento.getSelectionModel().selectFirst();
			txtSerie.clear();
			txtNroCP.clear();
			txtCarSunat.clear();
			Utilitario.contarLabelCarSunat(lbCarSunat, txtCarSunat.getText().length());
			btnBuscar.setDisable(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Derives the range label and page count. With page 2, 10 rows per page and 25 records: start
	 * 21, accumulated 30, end capped at 25, and 3 pages. With 0 records: start 0, end 0, 0 pages,
	 * and the paginator is hidden.
	 */
	private void initPaginator(int paginaActual, int totalFilas) {
		final int filas = totalFilas;
		final int inicio = totalFilas == 0 ? totalFilas : (paginaActual * ROWS_PER_PAGINA) + 1;
		final int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
		final int fin = acumulado <= totalFilas ? acumulado : totalFilas;
		// Ceiling division through a double: 25 / 10 gives 2.5, rounded up to 3.
		final int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGINA));
		paginador.setPageCount(totalPage);
		// A changed index fires the page listener, which calls pageNext.
		paginador.setCurrentPageIndex(paginaActual);
		lblCantRegistros.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
		if (filas > 0) {
			paginador.setVisible(true);
		} else {
			paginador.setVisible(false);
		}
	}


	/**
	 * Installs a new observable list holding the given rows, then refreshes. The row-coloring
	 * cells read other fields of the row, so the refresh makes them recompute their style.
	 */
	private void filtroTablaPropuestaRCE(List<PropuestaRCEProperty> lista) {
		// The table is first pointed at an empty list; the field list is then rebuilt and set.
		tvPropuestaRCE.setItems(FXCollections.observableArrayList(new ArrayList<PropuestaRCEProperty>()));
		propuestaRCE = FXCollections.observableArrayList();
		propuestaRCE.addAll(lista);
		tvPropuestaRCE.getItems().clear();
		tvPropuestaRCE.setItems(propuestaRCE);
		tvPropuestaRCE.refresh();
	}


	/**
	 * Obtiene los datos registrados desde FV621 para el formulario RCE
	 * 
	 */
	private void cargarDatosFV621() {
		// Loads the three saved FV621 values: prorrata to four decimals, reintegro and special
		// credit to two, all rounded half up. For example, "0.5" becomes "0.5000" and "10" becomes
		// "10.00"; missing values show as "".
		final String numRuc = IntegradorDesktopApp.numRuc;
		final String perPeriodoTributario = ConstantesFormulario.PERIODO;
		try {
			txtCoefPro.setText("");
			txtReintegro.setText("");
			txtCredito.setText("");
			// Any error is only logged. The fields stay empty and the rollback values keep their
			// previous content.
			Datos621Response data = datosFV621Facade.busqueda(numRuc, perPeriodoTributario);
			final String facProrroga = data.getRegistros().getFactProrrata() == null ? ""
					: new BigDecimal(data.getRegistros().getFactProrrata()).setScale(4, RoundingMode.HALF_UP)
							.toString();
			final String reintegro = data.getRegistros().getValorRCF() == null ? ""
					: new BigDecimal(data.getRegistros().getValorRCF()).setScale(2, RoundingMode.HALF_UP).toString();
			final String cfe = data.getRegistros().getValorCFE() == null ? ""
					: new BigDecimal(data.getRegistros().getValorCFE()).setScale(2, RoundingMode.HALF_UP).toString();
			txtCoefPro.setText(facProrroga);
			txtReintegro.setText(reintegro);
			txtCredito.setText(cfe);
			// se guarda la data inicial que se envió para comparar.
			factProrrataIni = facProrroga;
			// These values become the rollback targets of the registrar methods.
			valRCFIni = reintegro;
			valCFEIni = cfe;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
		}
	}


	/**
	 * Registra en el FV621 el valor de factorProrrata
	 * 
	 */
	private void registrarFacProrrata(String facProrrata) {
		// Saves the prorrata coefficient rounded to four decimals, so "0.12345" becomes 0.1235.
		// Blank input sends "0" and leaves the field empty. On failure the field goes back to the
		// last loaded value and the focus listener stays attached.
		final String numRuc = IntegradorDesktopApp.numRuc;
		final String perPeriodoTributario = ConstantesFormulario.PERIODO;
		try {
			BigDecimal mtoFacProrrata = Util.isNullorEmptyString(facProrrata) ? null
					: new BigDecimal(facProrrata).setScale(4, RoundingMode.HALF_UP);
			Datos621Response.Registros registro = Datos621Response.Registros.builder()
					.factProrrata(mtoFacProrrata == null ? "0" : mtoFacProrrata.toString()).build();
			Datos621Response datos = Datos621Response.builder().registros(registro).build();
			// The rounded value is written back before the save call; a failure then overwrites it
			// with the rollback value.
			if (mtoFacProrrata != null)
				txtCoefPro.setText(mtoFacProrrata.toString());
			datosFV621Facade.registrarFactProrrata(numRuc, perPeriodoTributario, datos);
			// Removed only after a successful save.
			txtCoefPro.focusedProperty().removeListener(ListenerTxtProrrata);
		} catch (Exception e) {
			txtCoefPro.setText(factProrrataIni);
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}


	/**
	 * Registra en el FV621 el valor de Reintegro
	 * 
	 */
	private void registrarValRCF(String valRcf) {
		// Saves the reintegro rounded to two decimals, so "12.345" becomes 12.35; blank input
		// sends "0". After saving, it reminds the user to include the amount in the monthly
		// declaration.
		final String numRuc = IntegradorDesktopApp.numRuc;
		final String perPeriodoTributario = ConstantesFormulario.PERIODO;
		try {
			BigDecimal mtoValRcf = Util.isNullorEmptyString(valRcf) ? null
					: new BigDecimal(valRcf).setScale(2, RoundingMode.HALF_UP);
			Datos621Response.Registros registro = Datos621Response.Registros.builder()
					.valorRCF(mtoValRcf == null ? "0" : mtoValRcf.toString()).build();
			Datos621Response datos = Datos621Response.builder().registros(registro).build();
			// Unlike the prorrata, the rounded value is written back only after the save succeeds.
			datosFV621Facade.registrarValorRCF(numRuc, perPeriodoTributario, datos);
			if (mtoValRcf != null)
				txtReintegro.setText(mtoValRcf.toString());
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
					"Estimado contribuyente si ingresa información en este campo, debe también incluirla en la determinación del crédito fiscal en su DD.JJ mensual del IGV");
			txtReintegro.focusedProperty().removeListener(ListenerTxtReintegro);
		} catch (Exception e) {
			// Any failure, including one while showing the reminder, restores the last loaded
			// value.
			txtReintegro.setText(valRCFIni);
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}


	/**
	 * Registra en el FV621 el valor de credito
	 * 
	 */
	private void registrarValCFE(String valCfe) {
		// Saves the special credit with the same rounding and blank rule as the reintegro, but
		// shows no reminder.
		final String numRuc = IntegradorDesktopApp.numRuc;
		final String perPeriodoTributario = ConstantesFormulario.PERIODO;
		try {
			BigDecimal mtoValCfe = Util.isNullorEmptyString(valCfe) ? null
					: new BigDecimal(valCfe).setScale(2, RoundingMode.HALF_UP);
			Datos621Response.Registros registro = Datos621Response.Registros.builder()
					.valorCFE(mtoValCfe == null ? "0" : mtoValCfe.toString()).build();
			Datos621Response datos = Datos621Response.builder().registros(registro).build();
			datosFV621Facade.registrarValorCFE(numRuc, perPeriodoTributario, datos);
			if (mtoValCfe != null)
				txtCredito.setText(mtoValCfe.toString());
			txtCredito.focusedProperty().removeListener(ListenerTxtCredito);
		} catch (Exception e) {
			txtCredito.setText(valCFEIni);
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}


	/**
	 * Limpia los datos de la tabla de propuesta
	 * 
	 * @throws Exception
	 */
	public void limpiarPropuesta() throws Exception {
		// Empties the table and the paginator, unless no custom download exists; in that case it
		// alerts and switches to the information-management view. Only ExceptionSIRE is caught
		// here; other exceptions propagate.
		try {
			if (!existeDescargaPersonalizada()) {
				Utilitario.mostrarMensajeAlerta(btnActualizar.getScene(), "MENSAJE DE ALERTA", null,
						MENSAJE_NO_DESCARGA_PERSONALIZADA);
				ControllerDispatcherService.getInstance().mostrarInformacionGestionRCE();
				return;
			}
			// An empty response gives an empty list without a totals row, so the paginator shows 0
			// records.
			ListaPropuestaResponse response = ListaPropuestaResponse.builder().registros(new ArrayList<>()).build();
			List<PropuestaRCEProperty> lista = dataPropuestaRCE(response);
			initPaginator(0, lista.size());
			filtroTablaPropuestaRCE(lista);
		} catch (ExceptionSIRE e) {
			LOGGER.error(e.getCod());
		}
	}


	/**
	 * Delegates to the shared banner helper.
	 */
	public void inicializarHilo() {
		getHiloBanner().inicializarHilo();
	}


	/**
	 * Builds the HiloBanner on first access and reuses it afterwards.
	 */
	public HiloBanner getHiloBanner() {
		if (hiloBanner == null)
			hiloBanner = new HiloBanner(this);
		return hiloBanner;
	}


    /**
     * Assigns a row-coloring factory to every column. The checkbox and exchange-rate columns are
     * later reassigned by activarOpcionesAlComparar or desactivarOpcionesAlComparar.
     */
    public void colorCollumnsPropuestaRCE() {
        colSeleccionar.setCellFactory(COLOR_CELESTE_CENTER_CHECKBOX);
        colObservaciones.setCellFactory(COLOR_CELESTE_CENTER_BUTTON);

        colFecEmision.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colFecVctoPago.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colSerieCDP.setCellFactory(COLOR_CELESTE_CENTER_LEFT_HYPERLINK);
        colAnio.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colNroCPDocNroIni.setCellFactory(COLOR_CELESTE_CENTER_LEFT_HYPERLINK);
        colNroFinal.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colTipoDocIdentidad.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colNroDocIdentidad.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colApeNomRazonSocial.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
        colTipoCPDoc.setCellFactory(COLOR_CELESTE_CENTER_STRING);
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

        colFecEmiDocModif.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colTipoCPModif.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colSerieCPModif.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCODDAM.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colNroCP.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colClasif.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colIDProyecto.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colPorcPart.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colIMB.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colCAROrig.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colDetraccion.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colTipoNota.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colEstComp.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colIncal.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCARSUNAT.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU1.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU2.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU3.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU4.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU5.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU6.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU7.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU8.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU9.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU10.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU11.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU12.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU13.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU14.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU15.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU16.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU17.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU18.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU19.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU20.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU21.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU22.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU23.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU24.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU25.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU26.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU27.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU28.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU29.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU30.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU31.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU32.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU33.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU34.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU35.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU36.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU37.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU38.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU39.setCellFactory(COLOR_CELESTE_CENTER_STRING);
    }


    /**
     * Puts the text on the system clipboard; a null item copies nothing.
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
     * Copies the link's text; a null link copies nothing.
     */
    private static void copiarTextoCeldaHL(Hyperlink hp) {
        if (hp != null) {
            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(hp.getText());
            clipboard.setContent(content);
        }
    }


    /**
     * A custom download counts as present only when the last migrated ticket is non-null and
     * non-empty. Any failure while looking it up is logged and read as "no download", so the
     * caller treats errors the same as absence. In server mode the proposal is read from the
     * server (the download is offered only in local mode), so no local download is needed.
     */
    private boolean existeDescargaPersonalizada() {
        if (ControladorSeleccionEntorno.SERVIDOR) {
            return true;
        }
        try {
            String ticketMigradoDescarga = archivoPersonalizadoFacade.obtenerUltimoTicketMigrado();
            return ticketMigradoDescarga != null && !ticketMigradoDescarga.isEmpty();
        } catch (Exception e) {
            LOGGER.error("ERROR AL CONSULTAR SI EXISTE DESCARGA PERSONALIZADA", e);
        }
        return false;
    }


    /**
     * Can only disable replacement. Enabling it is left to habilitarBotones and
     * activarOpcionesAlComparar.
     */
    public void desHabilitarBtnReemplazarPropuesta() {
        if (!existeDescargaPersonalizada()) {
            cmiReemplazar.setDisable(true);
        }
    }


    /**
     * A page-size change reloads page 0 with the new size through mostrarRegistros; errors are
     * only printed.
     */
    private void onComboItemChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try {
            mostrarRegistros(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void onAgregarTipoCambio(ListaPropuestaResponse.Registro item, ActionEvent e) {
        openAgregarTipoCambio(e, item);
    }


    /**
     * Both comprobante links lead to the same preview.
     */
    private void onSegundoComprobanteClick(ListaPropuestaResponse.Registro item, MouseEvent e) {
        openVistaPreviaComprobante(e, item);
    }


    private void onPrimerComprobanteClick(ListaPropuestaResponse.Registro item, MouseEvent e) {
        openVistaPreviaComprobante(e, item);
    }


    /**
     * Opens the inconsistency list for the record's identity and CAR code, with origin "1". The
     * modal opens even when starting the view throws.
     */
    private void onVerInconsistencias(ListaPropuestaResponse.Registro item, ActionEvent event) {
        FXMLArchivo<ControladorVistaListaInconsistencias> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorVistaListaInconsistencias.class, RutasFormulario.PATH_CARGA_LISTAINCONSISTENCIA);
        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        String codTipoCDP = item.getCodTipoCDP();
        String numSerieCDP = item.getNumSerieCDP();
        String numCDP = item.getNumCDP();
        String codCar = item.getCodCar();
        String codOrigen = "1";
        try {
            fxml.getController().iniciarVistaListaInconsistencia(numRuc, perPeriodoTributario, codTipoCDP, numSerieCDP, numCDP, codCar, codOrigen);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.openM.open(event, fxml.getScene());
    }


    /**
     * The celda helpers for free fields 20 to 39 wrap the row's value in a fresh
     * SimpleObjectProperty. The value is a snapshot, so later edits to the row appear only after
     * the table refreshes.
     */
    private static ObservableValue celdaCLU39(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU39());
    }


    private static ObservableValue celdaCLU38(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU38());
    }


    private static ObservableValue celdaCLU37(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU37());
    }


    private static ObservableValue celdaCLU36(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU36());
    }


    private static ObservableValue celdaCLU35(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU35());
    }


    private static ObservableValue celdaCLU34(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU34());
    }


    private static ObservableValue celdaCLU33(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU33());
    }


    private static ObservableValue celdaCLU32(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU32());
    }


    private static ObservableValue celdaCLU31(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU31());
    }


    private static ObservableValue celdaCLU30(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU30());
    }


    private static ObservableValue celdaCLU29(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU29());
    }


    private static ObservableValue celdaCLU28(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU28());
    }


    private static ObservableValue celdaCLU27(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU27());
    }


    private static ObservableValue celdaCLU26(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU26());
    }


    private static ObservableValue celdaCLU25(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU25());
    }


    private static ObservableValue celdaCLU24(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU24());
    }


    private static ObservableValue celdaCLU23(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU23());
    }


    private static ObservableValue celdaCLU22(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU22());
    }


    private static ObservableValue celdaCLU21(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU21());
    }


    private static ObservableValue celdaCLU20(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU20());
    }


    /**
     * The same snapshot wrapper serves free fields 1 to 19.
     */
    private static ObservableValue cellCLU19(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU19());
    }

    private static ObservableValue cellCLU18(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU18());
    }

    private static ObservableValue cellCLU17(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU17());
    }

    private static ObservableValue cellCLU16(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU16());
    }

    private static ObservableValue cellCLU15(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU15());
    }

    private static ObservableValue cellCLU14(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU14());
    }

    private static ObservableValue cellCLU13(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU13());
    }

    private static ObservableValue cellCLU12(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU12());
    }

    private static ObservableValue cellCLU11(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU11());
    }

    private static ObservableValue cellCLU10(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU10());
    }

    private static ObservableValue cellCLU9(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU9());
    }

    private static ObservableValue cellCLU8(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU8());
    }

    private static ObservableValue cellCLU7(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU7());
    }

    private static ObservableValue cellCLU6(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU6());
    }

    private static ObservableValue cellCLU5(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU5());
    }

    private static ObservableValue cellCLU4(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU4());
    }

    private static ObservableValue cellCLU3(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU3());
    }

    private static ObservableValue cellCLU2(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU2());
    }

    private static ObservableValue cellCLU1(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU1());
    }

    /**
     * The same snapshot wrapper serves CAR, the inconsistency count and the other plain columns
     * below.
     */
    private static ObservableValue cellCARSUNAT(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColCARSUNAT());
    }

    private static ObservableValue cellIncal(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColIncal());
    }

    private static ObservableValue cellEstComp(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColEstComp());
    }

    private static ObservableValue cellTipoNota(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColTipoNota());
    }

    private static ObservableValue cellDetraccion(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColDetraccion());
    }

    private static ObservableValue cellCAROrig(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColCAROrig());
    }

    /**
     * Monetary helpers parse a non-empty string as a Double, print it with grouping and two
     * decimals, then turn commas into spaces. Where the default locale groups with commas and uses
     * a dot for decimals, "1234567.5" shows as "1 234 567.50". An empty string shows as "".
     */
    private static ObservableValue cellIMBFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColIMB().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColIMB())).replace(",", " ") : ""
        );
    }

    /**
     * The participation percentage uses the same two-decimal format.
     */
    private static ObservableValue cellPorcPartFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColPorcPart().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColPorcPart())).replace(",", " ") : ""
        );
    }

    private static ObservableValue cellIDProyecto(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColIDProyecto());
    }

    private static ObservableValue cellClasif(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColClasif());
    }

    private static ObservableValue cellNroCP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColNroCP());
    }

    private static ObservableValue cellCODDAM(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColCODDAM());
    }

    private static ObservableValue cellSerieCPModif(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColSerieCPModif());
    }

    private static ObservableValue cellTipoCPModif(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColTipoCPModif());
    }

    private static ObservableValue cellFecEmiDocModif(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColFecEmiDocModif());
    }

    /**
     * The exchange-rate column's value is the row's Hyperlink itself, so the cell shows the link
     * control.
     */
    private static ObservableValue cellTipoCambio(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColTipoCambio());
    }

    private static ObservableValue cellMoneda(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColMoneda());
    }

    /**
     * Also formats the totals row, whose strings come straight from the response totals and may be
     * empty.
     */
    private static ObservableValue cellTotalCPFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColTotalCP().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColTotalCP())).replace(",", " ") : ""
        );
    }

    private static ObservableValue cellOtrosTribFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColOtrosTrib().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColOtrosTrib())).replace(",", " ") : ""
        );
    }

    private static ObservableValue cellICBPERFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColICBPER().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColICBPER())).replace(",", " ") : ""
        );
    }

    private static ObservableValue cellISCFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColISC().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColISC())).replace(",", " ") : ""
        );
    }

    private static ObservableValue cellValorNGFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColValorNG().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColValorNG())).replace(",", " ") : ""
        );
    }

    private static ObservableValue cellIGVDNGFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColIGVDNG().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColIGVDNG())).replace(",", " ") : ""
        );
    }

    private static ObservableValue cellBIGravadoDNGFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColBIGravadoDNG().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColBIGravadoDNG())).replace(",", " ") : ""
        );
    }

    private static ObservableValue cellIGVDGNGFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColIGVDGNG().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColIGVDGNG())).replace(",", " ") : ""
        );
    }

    private static ObservableValue cellBIGravadoDGNGFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColBIGravadoDGNG().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColBIGravadoDGNG())).replace(",", " ") : ""
        );
    }

    private static ObservableValue cellIGVIPMFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColIGVIPM().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColIGVIPM())).replace(",", " ") : ""
        );
    }

    private static ObservableValue cellBIGravadoFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColBIGravado().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColBIGravado())).replace(",", " ") : ""
        );
    }

    private static ObservableValue cellApeNomRazonSocial(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColApeNomRazonSocial());
    }

    private static ObservableValue cellNroDocIdentidad(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColNroDocIdentidad());
    }

    private static ObservableValue cellTipoDocIdentidad(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColTipoDocIdentidad());
    }

    private static ObservableValue cellNroFinal(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColNroFinal());
    }

    private static ObservableValue cellNroCPDocNroIni(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColNroCPDocNroIni());
    }

    private static ObservableValue cellAnio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColAnio());
    }

    private static ObservableValue cellSerieCDP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColSerieCDP());
    }

    private static ObservableValue cellTipoCPDoc(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColTipoCPDoc());
    }

    private static ObservableValue cellFecVctoPago(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColFecVctoPago());
    }

    private static ObservableValue cellFecEmision(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColFecEmision());
    }

    /**
     * The inconsistency Button, or null for rows without inconsistencies.
     */
    private static ObservableValue cellBtnCasilla(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getbtnCasilla());
    }

    /**
     * The row's stored CheckBox; initialize replaces this factory for colSeleccionar.
     */
    private static ObservableValue cellCheckCasilla(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getCheckCasilla());
    }


    /**
     * On focus loss the field becomes read-only again and its text is saved; a blank text is sent
     * as "0".
     */
    private void onCoefProFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal){
        if(!newVal){
            txtCoefPro.setEditable(false);
            registrarFacProrrata(txtCoefPro.getText());
        }
    }

    /**
     * Same save-on-blur rule for the reintegro field.
     */
    private void onReintegroFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal){
        if(!newVal){
            txtReintegro.setEditable(false);
            registrarValRCF(txtReintegro.getText());
        }
    }

    /**
     * Same save-on-blur rule for the special-credit field.
     */
    private void onCreditoFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal){
        if(!newVal){
            txtCredito.setEditable(false);
            registrarValCFE(txtCredito.getText());
        }
    }


    /**
     * Opens the replacement upload with process code "REEM".
     */
    private void onReemplazoCargaClicked(ActionEvent event) {
        irModalCargaArchivoReemplazo("REEM");
    }


    /**
     * Builds list cells through Utilitario.createListCell with argument 50.
     */
    private static ListCell createPageListCell(ListView param) {
        return Utilitario.createListCell(50);
    }


    /**
     * Any page index change loads that page with the stored filtro; errors are only printed.
     */
    private void onPageChanged(ObservableValue observable, Number oldValue, Number newValue) {
        try {
            pageNext(newValue.intValue());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The CSV menu item exports with type 1.
     */
    private void onExportTipo1(ActionEvent event) {
        exportarComprobante(1);
    }


    /**
     * The TXT menu item exports with type 0.
     */
    private void onExportTipo0(ActionEvent event) {
        exportarComprobante(0);
    }


    private void onExcluirComprobanteClicked(ActionEvent event) {
        excluirComprobante();
    }


    private void onEliminarComprobanteClicked(ActionEvent event) {
        eliminarComprobante();
    }


    private void onEditarComprobanteClicked(ActionEvent event) {
        editarComprobante();
    }


    /**
     * Clicks on a field that is already editable are ignored; the same holds for the two handlers
     * below.
     */
    private void onCreditoClicked(MouseEvent e) {
        if(!txtCredito.isEditable())
            habilitarCredito();
    }


    private void onReintegroClicked(MouseEvent e) {
        if (!txtReintegro.isEditable())
            habilitarReintegro();
    }


    private void onProrrataClicked(MouseEvent e) {
        if(!txtCoefPro.isEditable())
            habilitarProrrata();
    }


    private void onComboChanged(ObservableValue options, ComboItem oldValue, ComboItem newValue) {
        activarBotonBuscar();
    }


    private void onActualizarClicked(ActionEvent event) {
        mensajeActualizar();
    }


    private static void onEmptyActionClicked(ActionEvent event) {
        // Sin acción
    }


    /**
     * The accept button always passes isNoDomiciliado false. Exceptions other than ExceptionSIRE
     * are printed here.
     */
    private void onAceptarPropuestaClicked(ActionEvent event) {
        try {
            aceptarPropuesta(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the filters and reloads page 0 with operation 1, which skips filter validation.
     */
    private void onLimpiarBuscarClicked(ActionEvent event) {
        limpiarBusqueda();
        buscar(0, 1);
    }


    /**
     * The three import entries differ only in the process code handed to the upload view.
     */
    private void onRceInexCargaClicked(ActionEvent event) {
        irModalCargaArchivo("RCEINEX");
    }


    private void onRceComCargaClicked(ActionEvent event) {
        irModalCargaArchivo("RCECOM");
    }


    private void onCpCargaClicked(ActionEvent event) {
        irModalCargaArchivo("CP");
    }


    /**
     * Opens the add-comprobante view.
     */
    private static void onAgregarPropuestaClicked(ActionEvent e) {
        Navigator.irAgregarPropuesta();
    }


    private void onExcluidosClicked(ActionEvent e) {
        irExcluidos();
    }


    private void onTipoCambioClicked(MouseEvent e) {
        openTipoCambio(e);
    }


    private void onDatosClicked(MouseEvent e) {
        showHideDatos();
    }


    /**
     * Buscar loads page 0 with operation 2, the only operation that validates the filters.
     */
    private void onBuscarClicked(ActionEvent e) {
        buscar(0, 2);
    }


    private void onCompararClicked(ActionEvent e) {
        irCompararPropuesta();
    }


    private void onFiltrosClicked(MouseEvent e) {
        showHideFiltros();
    }



    /**
     * Same list-cell builder as createPageListCell.
     */
    private static ListCell createItemListCell(ListView list) {
        return Utilitario.createListCell(50);
    }
}
