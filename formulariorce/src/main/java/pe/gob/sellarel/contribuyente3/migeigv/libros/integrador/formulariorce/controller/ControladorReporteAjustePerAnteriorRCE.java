package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustPostAntSireNoDomProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteAjustePerAnteriorRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteAjustePerAnteriorRCESimplificadoProperty;
import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DocumentoModRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import javafx.scene.control.TableColumn.CellDataFeatures;
import javafx.event.ActionEvent;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;

public class ControladorReporteAjustePerAnteriorRCE extends ControladorFormularioMIGE_RCE {

    /**
     * Class-wide log4j logger. The catch blocks below give it only e.getMessage(), so an entry
     * carries the message text and no stack trace; where a trace is wanted, the code also calls
     * printStackTrace, which writes to standard error.
     */
    private final static Logger LOGGER = Logger.getLogger(ControladorReporteAjustePerAnteriorRCE.class);

    /**
     * The dispatcher is a singleton shared by all controllers, which lets other screens reach this
     * one through it.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    /**
     * The facades are singletons, so every instance of this controller shares the same facade
     * objects.
     */
    private AjustPostAntSireRCFacade ajustPostAntSireRCFacade = AjustPostAntSireRCFacade.getInstance();
    
    /**
     * Singleton facade for the non-domiciled records. iniciarNoDomic, mostrarRegistrosND and
     * pageNextND each call its mostrarAjustesPosterioresPARCND with the RUC, the period, an
     * adjustment indicator, a page index and a page size, and read rows and a total from the
     * response.
     */
    private AjustPostAntSireNoDomFacade ajustPostAntSireNoDomFacade = AjustPostAntSireNoDomFacade.getInstance();

    /**
     * Injected host of the whole report. createComponents empties it and then adds one
     * fixed-height box holding the tab pane, so whatever it held before a build is discarded.
     */
    @FXML
    private VBox vbContenedor;

    @FXML
    private VBox vbPrincipalPadre;

    /**
     * Holds the period as YYYY-MM once iniciarReporteAjusteAnterior runs. createComponents copies
     * its text into the tab title, so it must be set before the first build.
     */
    @FXML
    private Label lblPeriodo;

    @FXML
    private Label lblCantCP;

    /**
     * Shows the taxpayer RUC, copied from IntegradorDesktopApp.numRuc when the report starts.
     */
    @FXML
    private Label lblNroRuc;

    /**
     * Shows the full name of the logged-in user, read from the application's user bean when the
     * report starts.
     */
    @FXML
    private Label lblRazonSocial;

    @FXML
    private Label lblCantCPND;

    /**
     * Not injected; stays null until a search request is assigned, so reads must follow that
     * assignment.
     */
    private BusquedaRCERequest filtro;

    /**
     * Export entry whose handler, set in initialize, requests a download ticket with file type 0.
     */
    @FXML
    private MenuItem btnExportarTxt;

    /**
     * Export entry whose handler, set in initialize, requests a download ticket with file type 1.
     */
    @FXML
    private MenuItem btnExportarCsv;

    /**
     * Besides navigating to the download screen, this button lends its scene to the alert that
     * ticket shows, so it must be attached to a scene whenever an export runs.
     */
    @FXML
    private Button btnRegresar;

    @FXML
    private MenuButton mbtnDescargar;

    /**
     * Grilla de datos formulario rce.
     */
    private TableView<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral> tvRce = new TableView<>();
    /**
     * The columns are created in code, not injected, so they join tvRce only once the code adds
     * them.
     */
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colCarSunatVacio = new TableColumn<>();
    /**
     * Group header over the seven document-data columns, from emission date to the final range
     * number. lblDatos becomes its header graphic.
     */
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colDatosCp = new TableColumn<>();
    /**
     * Group header over the three provider columns: identity document type, identity number and
     * name. lblDatosProveedor becomes its header graphic.
     */
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colDatosProveedor = new TableColumn<>();
    /**
     * Blank group header over the 71 remaining columns: amounts, currency, exchange rate, modified
     * document, detraction, retention, classification, project, error codes, payment medium,
     * status and the 42 free fields.
     */
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colMontosVacio = new TableColumn<>();
    /**
     * CUO column. setearData fills it from desCUO of the general block, or from codCUO of the
     * simple block when the general one is null.
     */
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colCuo = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colNumAsiento = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colFechaEmision = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colFechaVctoPago = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colTipoCPDoc = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colSerieCDP = new TableColumn<>();
    /**
     * Year column, filled only from annDuaDsi of the general block. ocultarColumnasSimple hides it
     * together with nineteen other columns when the first record selects the simple layout.
     */
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colAnio = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colNroCPInicial = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colNroFinal = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colTipoDocIdent = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colNroDocIdent = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colApellNombRazSocial = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colBiGravadoDG = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colIgvIpmDG = new TableColumn<>();
    /**
     * From here through colIgvIpmDng, and colValorAdqNG and colISC after them, setearData reads
     * only the general block, and ocultarColumnasSimple hides every one of them, so simple records
     * never show these empty cells.
     */
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colBiGravadoDgng = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colIgvIpmDgng = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colBiGravadoDNG = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colIgvIpmDng = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colValorAdqNG = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colISC = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colICBPER = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colOtrosTribCargos = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colTotalCP = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colMoneda = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colTipoCambio = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colFechEmisionDocModif = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colTipoCPModif = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colSerieCPModif = new TableColumn<>();
    /**
     * Filled from codDuaDsi of the general block only. It is hidden in the simple layout.
     */
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colCodDAMoDS = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colNroCPModif = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colFechaDet = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colNumDet = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colCpReten = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClasifBssSss = new TableColumn<>();
    /**
     * Filled from codIdProyecto of the general block only. It is hidden in the simple layout.
     */
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colIdProyOperPart = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colError1 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colError2 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colError3 = new TableColumn<>();
    /**
     * Filled from codError4ProvRUC of the general block only. It is the one error column that the
     * simple layout hides.
     */
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colError4 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colMPago = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colEstComp = new TableColumn<>();
    /**
     * colClu1 to colClu42 are the free-field columns, headed Clu 1 to Clu 42. The simple layout
     * hides colClu33 to colClu42 and leaves the first 32 visible.
     */
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu1 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu2 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu3 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu4 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu5 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu6 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu7 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu8 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu9 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu10 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu11 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu12 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu13 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu14 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu15 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu16 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu17 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu18 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu19 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu20 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu21 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu22 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu23 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu24 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu25 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu26 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu27 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu28 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu29 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu30 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu31 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu32 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu33 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu34 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu35 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu36 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu37 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu38 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu39 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu40 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu41 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu42 = new TableColumn<>();
    
    /**
     * The non-domiciled combo, label and pagination are static as well, with the same
     * single-parent rule as the main pagination.
     */
    private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox<>();
    private static final Label lblMostrarPagiNoDomic = new Label();
    private static final Pagination pagiNoDomic = new Pagination();
    
    /**
     * Built once per instance, so the same reference can be both added and removed as a listener
     * on the page-size combo.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> onComboChanged(obs, oldVal, newVal);
    
    /**
     * Same per-instance listener for the non-domiciled page-size combo; keep it apart from the
     * main one so each grid's page size changes on its own.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrarND = (obs, oldVal, newVal) -> onNoDomicComboChanged(obs, oldVal, newVal);

    /**
     * Numero de fila Inicio.
     */
    private static final int UND = 1;
    /**
     * Starting row number for the non-domiciled grid, held apart from UND so the two numberings
     * can diverge.
     */
    private static final int UND_ND = 1;

    /**
     * Backing list for the full view; a change to an ObservableList bound to a table is shown
     * without a manual refresh.
     */
    private ObservableList<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral> listaReporteAjusPostAnteRCECompleto = FXCollections.observableArrayList();
    /**
     * Backing list for the simplified view, held beside the full list.
     */
    private ObservableList<ReporteAjustePerAnteriorRCESimplificadoProperty.AjusPerAnteSimpli> listaReporteAjusPostAnteRCESimple = FXCollections.observableArrayList();

    /**
     * Backing list for the non-domiciled records, filled separately from the two lists above.
     */
    private ObservableList<AjustPostAntSireNoDomProperty.AjusPosAnND> listaAjusPosAnND = FXCollections.observableArrayList();

    /**
     * Rows per page for the main grid, starting at 20; the page count used with the pagination
     * comes from this and totalRegistros.
     */
    private int ROWS_PER_PAGINA = 20;
    private String codTipoRegistro;
    /**
     * Boxed and set to 0, so reading the total before a search never hits a null.
     */
    Integer totalRegistros = 0;
    /**
     * validacionAjuste sets this to APASIRERCG for the general layout or APASIRERCS for the simple
     * one. It stays null when the RCE query returns no records.
     */
    protected String proceso;

    /**
     * Page size for the non-domiciled grid, kept apart from the main grid's size.
     */
    private int ROWS_PER_PAGINA_ND = 20;
    private String codTipoRegistroND;
    /**
     * Total for the non-domiciled list, starting at 0 like the main total.
     */
    Integer totalRegistrosND = 0;
    /**
     * Paging listeners reload the tables only while these flags are set; the paginator setup
     * methods clear them while they set the page from code, so only a user's page change reloads.
     */
    private boolean cambioPage = true;
    private boolean cambioPageND = true;

    /**
     * Static, so one Pagination is shared by every instance of this controller; a JavaFX node has
     * only one parent, so placing it in a new view detaches it from the previous one.
     */
    private static final Pagination pagi = new Pagination();

    /**
     * Static label under the RCE table. initPaginadorDescargaRCE writes the "Mostrando del … al …
     * de un total de … registros" range text into it, and it moves into the newest build's pager
     * row like pagi does.
     */
    private static final Label lblMostrarPagi = new Label();
    /**
     * Static page-size combo for the RCE table. On every build, createComponents refills it,
     * selects its second entry and reattaches ListenerCantidadMostrar, and mostrarRegistros reads
     * its selected valor as the page size.
     */
    private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();

    /**
     * Empty rather than null, so string comparisons on it never throw.
     */
    private String codFase = "";
    /**
     * Public and mutable, so other classes can change it before a request is built.
     */
    public String codProceso = "2";
    /**
     * Also public. ticket passes it as the origin argument of every download request, next to
     * codProceso.
     */
    public String codOrigenEnvio = "3";

    /**
     * JavaFX Pagination indexes pages from 0, so 0 here is the first page.
     */
    int page = 0;

    /**
     * Built once per instance, so the same reference can be removed and added again on the static
     * paginators each time the view is built. A page change loads that page of the RCE table.
     */
    private final ChangeListener<Number> ListenerPagina = (observable, oldValue, newValue) -> {
        if (cambioPage) {
            try {
                // Hands the new index and the current total to pageNext. That method fetches the
                // page, refills the bound list and rewrites the label and page count.
                pageNext(newValue.intValue(), totalRegistros, pagi, lblMostrarPagi);
                // Redraws the visible rows once the list has been refilled, so each cell asks its
                // factory again.
                tvRce.refresh();
            } catch (Exception e) {
                // runLater queues the report on the FX application thread, where it runs after
                // this listener returns. MIGE074 is the code handed to manageException along with
                // the exception.
                Platform.runLater(() -> {
                    Utilitario.manageException(e, "MIGE074");
                });
            }
        }
    };

    /**
     * Same per-instance listener for the non-domiciled paginator; it loads that page of the
     * non-domiciled table only.
     */
    private final ChangeListener<Number> ListenerPaginaND = (observable, oldValue, newValue) -> {
        if (cambioPageND) {
            try {
                // Unlike the RCE listener, no refresh follows here. The table bound to
                // listaAjusPosAnND redraws from the list change alone.
                pageNextND(newValue.intValue(), totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
            } catch (Exception e) {
                Platform.runLater(() -> {
                    // The non-domiciled failures are reported with their own code, MIGE77, so the
                    // two paginators can be told apart.
                    Utilitario.manageException(e, "MIGE77");
                });
            }
        }
    };

    /**
     * Reads injected controls, so it must run after FXML injection. It only wires handlers and
     * registers with the dispatcher; it builds no table and fetches nothing, which is left to
     * iniciarReporteAjusteAnterior.
     */
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance is registered with the dispatcher; later instances leave the
        // existing registration in place, so lookups through the dispatcher keep returning that
        // first controller.
        if (controllers.getControladorReporteAjustePerAnteriorRCE() == null) {
            controllers.setControladorReporteAjustePerAnteriorRCE(this);
        }

        // setOnAction replaces any earlier handler, so repeated initialization never stacks
        // handlers on the same control.
        btnRegresar.setOnAction(event -> onDescargaRegistros(event));

        // The export entries are MenuItems inside mbtnDescargar, so they fire through the menu
        // button and not as standalone buttons.
        btnExportarTxt.setOnAction(event -> onTicketTypeZero(event));

        // This item's handler passes file type 1 to ticket, while the TXT item passes 0. The two
        // exports differ only in that argument.
        btnExportarCsv.setOnAction(event -> onTicketTypeOne(event));
        
    }


    /**
     * Builds the whole report tab: the RCE toolbar, table and pager, then the non-domiciled
     * toolbar, table and pager, each placed below the last. The page argument is unboxed into the
     * index of both paginators, so a null throws NullPointerException. validacionAjuste and
     * iniciarNoDomic both call it with 0. Data must already be in the bound lists and the totals
     * set, because the pagers are sized from totalRegistros and totalRegistrosND.
     */
    public void createComponents(Integer page) throws Exception {
        
        try {
            // Every call starts from an empty container, so a rebuild for a new page replaces the
            // previous tab pane instead of stacking a second one.
            vbContenedor.getChildren().clear();
            // A new fixed-height box is made on each call to wrap the tab pane, so nothing from an
            // earlier build's layout survives except the field and static controls.
            VBox vbContenido = new VBox();
            // Setting min, pref and max to the same value fixes the content at 850 px, so the tab
            // pane does not grow with the two tables.
            vbContenido.setStyle("-fx-min-height: 850px; -fx-pref-height:850px; -fx-max-height:850px;");
            // The tab pane is created anew on each build and ends up with a single tab.
            TabPane tabPane = new TabPane();

            VBox vbtabFull = new VBox();
            // The tab body is fixed at 800 px. It holds the two toolbars, both 350 px tables and
            // both pager rows.
            vbtabFull.setStyle("-fx-min-height: 800px; -fx-pref-height:800px; -fx-max-height:800px;");
            // The title is copied from lblPeriodo when the tab is built. A later change to that
            // label does not rename the tab.
            Tab tab = new Tab(lblPeriodo.getText());
            
            // Not closable, so the user cannot remove the only view of the report.
            tab.setClosable(false);
                        
            VBox vbPadreMostrar = new VBox();
                // Fixing this height at 61 px keeps the page-size toolbar from taking space from
                // the table below it.
                vbPadreMostrar.setMaxHeight(61);
                vbPadreMostrar.setPrefHeight(61);

                HBox hbMostrar = new HBox();
                // The 10 px spacing separates "Mostrar", the combo, "registros" and the RCE title.
                hbMostrar.setSpacing(10);

                // The 10 px top inset keeps the toolbar clear of the tab header.
                vbPadreMostrar.setPadding(new Insets(10, 0, 0, 0)); 
                Label lblMostrar = new Label("Mostrar");

             // cbMostrar is static, so this width is set again on every build with the same 64 px
             // result.
             cbMostrar.setPrefWidth(64);
                Label lblRegistros = new Label("registros");

                Label lblRce= new Label("RCE");
                    lblRce.setUnderline(true); 
                    // The large left inset pushes the RCE title to the right of the page-size
                    // controls.
                    lblRce.setPadding(new Insets(0, 0, 0, 650));
                    // The select(1) call below needs at least two entries in this list. With
                    // fewer, no item is selected and reading its valor throws.
                    Utilitario.poblarComboMostrar(cbMostrar, Utilitario.listaMostrar());
                    hbMostrar.getChildren().add(lblMostrar);
                    hbMostrar.getChildren().add(cbMostrar);
                    hbMostrar.getChildren().add(lblRegistros);
                    hbMostrar.getChildren().add(lblRce);
                    lblRce.setStyle("-fx-font-size: 14; -fx-font-family: Verdana;"
                    + " -fx-font-style:italic");

                    // The toolbar row is the first child of the tab body, above the RCE table.
                    vbPadreMostrar.getChildren().add(hbMostrar);

            // The listener is removed before the default entry is selected, so that this selection
            // does not fire it while the view is still being built. Re-adding it afterwards leaves
            // exactly one registration of this instance, even though createComponents runs again
            // on every page change.
            cbMostrar.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrar);
                                    // Index 1 is the second entry of Utilitario.listaMostrar(),
                                    // and it is the starting page size on every rebuild. Any
                                    // earlier choice in the combo is replaced here.
                                    cbMostrar.getSelectionModel().select(1);
                                    // The page size comes from the selected combo item's value. If
                                    // that value is not a number, parseInt throws, and the outer
                                    // catch logs the message and rethrows.
                                    ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());
                                    cbMostrar.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrar);

                    // Horizontal wrapper around the RCE box. It is added to the tab body below the
                    // toolbar.
                    HBox hbPadreRce = new HBox();
                      // Stacks the empty title label over the RCE table.
                      VBox vbRce = new VBox();
                     
                        // A 350 px table plus toolbar and pager rows, twice over, fills most of
                        // the 800 px tab body.
                        tvRce.setPrefHeight(350);
                        // The #aaa border is the same gray used for the header labels.
                        tvRce.setStyle("-fx-border-color:#aaa; -fx-border-width:1px");
                        // With the unconstrained policy, columns keep their own widths and the
                        // table scrolls sideways instead of squeezing dozens of columns into view.
                        tvRce.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);
                        // Group headers get the same lock as leaf columns. Sorting is off on every
                        // column of this table, so rows keep the order the service returned them
                        // in.
                        colCarSunatVacio.setEditable(false);
                        colCarSunatVacio.setSortable(false);
                        colCarSunatVacio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
                        colDatosCp.setEditable(false);
                        colDatosCp.setSortable(false);
                        colDatosCp.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");

                        colDatosProveedor.setEditable(false);
                        colDatosProveedor.setSortable(false);
                        colDatosProveedor.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");

                        colMontosVacio.setEditable(false);
                        colMontosVacio.setSortable(false);
                        colMontosVacio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");

                        // Leaf columns share a 5000 px maximum. With the unconstrained policy, it
                        // only caps manual resizing.
                        colCuo.setMinWidth(100);
                        colCuo.setPrefWidth(100);
                        colCuo.setMaxWidth(5000);
                        colCuo.setEditable(false);
                        colCuo.setSortable(false);
                        colCuo.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");

                        // The entry-number column lets the user shrink it to 50 px but starts at
                        // 80 px. Its header label uses the same 50 px minimum.
                        colNumAsiento.setMinWidth(50);
                        colNumAsiento.setPrefWidth(80);
                        colNumAsiento.setMaxWidth(5000);
                        colNumAsiento.setEditable(false);
                        colNumAsiento.setSortable(false);
                        colNumAsiento.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");

                        // Dates arrive already as dd/MM/yyyy text from fecha() in setearData, so
                        // this column only displays them.
                        colFechaEmision.setMinWidth(70);
                        colFechaEmision.setPrefWidth(70);
                        colFechaEmision.setMaxWidth(5000);
                        colFechaEmision.setEditable(false);
                        colFechaEmision.setSortable(false);
                        colFechaEmision.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

                        // The due or payment date also comes through fecha(), and an absent date
                        // leaves the cell empty.
                        colFechaVctoPago.setMinWidth(70);
                        colFechaVctoPago.setPrefWidth(70);
                        colFechaVctoPago.setMaxWidth(5000);
                        colFechaVctoPago.setEditable(false);
                        colFechaVctoPago.setSortable(false);
                        colFechaVctoPago.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");

                        // Codes and identifiers from here on are left-aligned, while CUO, entry
                        // number, dates and currency are centered.
                        colTipoCPDoc.setMinWidth(55);
                        colTipoCPDoc.setPrefWidth(55);
                        colTipoCPDoc.setMaxWidth(5000);
                        colTipoCPDoc.setEditable(false);
                        colTipoCPDoc.setSortable(false);
                        colTipoCPDoc.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // Series of the voucher, read from the record itself rather than from the
                        // general or simple block.
                        colSerieCDP.setMinWidth(55);
                        colSerieCDP.setPrefWidth(55);
                        colSerieCDP.setMaxWidth(5000);
                        colSerieCDP.setEditable(false);
                        colSerieCDP.setSortable(false);
                        colSerieCDP.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        colAnio.setMinWidth(55);
                        colAnio.setPrefWidth(55);
                        colAnio.setMaxWidth(5000);
                        colAnio.setEditable(false);
                        colAnio.setSortable(false);
                        colAnio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // Initial voucher number, read from numCDP of the record.
                        colNroCPInicial.setMinWidth(70);
                        colNroCPInicial.setPrefWidth(70);
                        colNroCPInicial.setMaxWidth(5000);
                        colNroCPInicial.setEditable(false);
                        colNroCPInicial.setSortable(false);
                        colNroCPInicial.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // Final number of a voucher range, read from numCDPRangoFinal of the
                        // record.
                        colNroFinal.setMinWidth(70);
                        colNroFinal.setPrefWidth(70);
                        colNroFinal.setMaxWidth(5000);
                        colNroFinal.setEditable(false);
                        colNroFinal.setSortable(false);
                        colNroFinal.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        colTipoDocIdent.setMinWidth(60);
                        colTipoDocIdent.setPrefWidth(60);
                        colTipoDocIdent.setMaxWidth(5000);
                        colTipoDocIdent.setEditable(false);
                        colTipoDocIdent.setSortable(false);
                        colTipoDocIdent.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // Provider identity number. At 120 px it is wider than the type column
                        // before it.
                        colNroDocIdent.setMinWidth(120);
                        colNroDocIdent.setPrefWidth(120);
                        colNroDocIdent.setMaxWidth(5000);
                        colNroDocIdent.setEditable(false);
                        colNroDocIdent.setSortable(false);
                        colNroDocIdent.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // Provider name or company name. At 200 px it is the widest column of the
                        // table.
                        colApellNombRazSocial.setMinWidth(200);
                        colApellNombRazSocial.setPrefWidth(200);
                        colApellNombRazSocial.setMaxWidth(5000);
                        colApellNombRazSocial.setEditable(false);
                        colApellNombRazSocial.setSortable(false);
                        colApellNombRazSocial.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // Amount columns are 150 px wide and right-aligned, so formatted figures
                        // line up. Their factories give them two decimals and space grouping.
                        colBiGravadoDG.setMinWidth(150);
                        colBiGravadoDG.setPrefWidth(150);
                        colBiGravadoDG.setMaxWidth(5000);
                        colBiGravadoDG.setEditable(false);
                        colBiGravadoDG.setSortable(false);
                        colBiGravadoDG.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_RIGHT;");

                        // Same amount layout for the IGV of the first pair. setearData takes it
                        // from the general block, falling back to the simple block.
                        colIgvIpmDG.setMinWidth(150);
                        colIgvIpmDG.setPrefWidth(150);
                        colIgvIpmDG.setMaxWidth(5000);
                        colIgvIpmDG.setEditable(false);
                        colIgvIpmDG.setSortable(false);
                        colIgvIpmDG.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");

                        colBiGravadoDgng.setMinWidth(150);
                        colBiGravadoDgng.setPrefWidth(150);
                        colBiGravadoDgng.setMaxWidth(5000);
                        colBiGravadoDgng.setEditable(false);
                        colBiGravadoDgng.setSortable(false);
                        colBiGravadoDgng.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");

                        colIgvIpmDgng.setMinWidth(150);
                        colIgvIpmDgng.setPrefWidth(150);
                        colIgvIpmDgng.setMaxWidth(5000);
                        colIgvIpmDgng.setEditable(false);
                        colIgvIpmDgng.setSortable(false);
                        colIgvIpmDgng.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");

                        // The DNG pair, like the DGNG pair above, exists only in the general
                        // block.
                        colBiGravadoDNG.setMinWidth(150);
                        colBiGravadoDNG.setPrefWidth(150);
                        colBiGravadoDNG.setMaxWidth(5000);
                        colBiGravadoDNG.setEditable(false);
                        colBiGravadoDNG.setSortable(false);
                        colBiGravadoDNG.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");

                        colIgvIpmDng.setMinWidth(150);
                        colIgvIpmDng.setPrefWidth(150);
                        colIgvIpmDng.setMaxWidth(5000);
                        colIgvIpmDng.setEditable(false);
                        colIgvIpmDng.setSortable(false);
                        colIgvIpmDng.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");

                        colValorAdqNG.setMinWidth(150);
                        colValorAdqNG.setPrefWidth(150);
                        colValorAdqNG.setMaxWidth(5000);
                        colValorAdqNG.setEditable(false);
                        colValorAdqNG.setSortable(false);
                        colValorAdqNG.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");

                        // The ISC amount is hidden in the simple layout.
                        colISC.setMinWidth(150);
                        colISC.setPrefWidth(150);
                        colISC.setMaxWidth(5000);
                        colISC.setEditable(false);
                        colISC.setSortable(false);
                        colISC.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");

                        // The ICBPER amount falls back to the simple block when the general block
                        // lacks it.
                        colICBPER.setMinWidth(150);
                        colICBPER.setPrefWidth(150);
                        colICBPER.setMaxWidth(5000);
                        colICBPER.setEditable(false);
                        colICBPER.setSortable(false);
                        colICBPER.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");

                        colOtrosTribCargos.setMinWidth(150);
                        colOtrosTribCargos.setPrefWidth(150);
                        colOtrosTribCargos.setMaxWidth(5000);
                        colOtrosTribCargos.setEditable(false);
                        colOtrosTribCargos.setSortable(false);
                        colOtrosTribCargos.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");

                        // The total amount comes from mtoTotalCP of the general block, or from
                        // mtoImpTotalCP of the simple block.
                        colTotalCP.setMinWidth(150);
                        colTotalCP.setPrefWidth(150);
                        colTotalCP.setMaxWidth(5000);
                        colTotalCP.setEditable(false);
                        colTotalCP.setSortable(false);
                        colTotalCP.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");

                        // The currency code is centered and comes straight from the record.
                        colMoneda.setMinWidth(55);
                        colMoneda.setPrefWidth(55);
                        colMoneda.setMaxWidth(5000);
                        colMoneda.setEditable(false);
                        colMoneda.setSortable(false);
                        colMoneda.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");

                        // The exchange rate is right-aligned like the amounts, but its factory
                        // prints three decimals and no grouping.
                        colTipoCambio.setMinWidth(100);
                        colTipoCambio.setPrefWidth(100);
                        colTipoCambio.setMaxWidth(5000);
                        colTipoCambio.setEditable(false);
                        colTipoCambio.setSortable(false);
                        colTipoCambio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_RIGHT;");

                        // The four modified-document columns (date, type, series, number) read the
                        // first entry of documentoMod. A record without one leaves them empty.
                        colFechEmisionDocModif.setMinWidth(70);
                        colFechEmisionDocModif.setPrefWidth(70);
                        colFechEmisionDocModif.setMaxWidth(5000);
                        colFechEmisionDocModif.setEditable(false);
                        colFechEmisionDocModif.setSortable(false);
                        colFechEmisionDocModif.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        colTipoCPModif.setMinWidth(70);
                        colTipoCPModif.setPrefWidth(70);
                        colTipoCPModif.setMaxWidth(5000);
                        colTipoCPModif.setEditable(false);
                        colTipoCPModif.setSortable(false);
                        colTipoCPModif.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        colSerieCPModif.setMinWidth(70);
                        colSerieCPModif.setPrefWidth(70);
                        colSerieCPModif.setMaxWidth(5000);
                        colSerieCPModif.setEditable(false);
                        colSerieCPModif.setSortable(false);
                        colSerieCPModif.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // The DAM or DSI code sits between the modified series and the modified
                        // number on screen, in the order they are added to the group.
                        colCodDAMoDS.setMinWidth(55);
                        colCodDAMoDS.setPrefWidth(55);
                        colCodDAMoDS.setMaxWidth(5000);
                        colCodDAMoDS.setEditable(false);
                        colCodDAMoDS.setSortable(false);
                        colCodDAMoDS.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        colNroCPModif.setMinWidth(70);
                        colNroCPModif.setPrefWidth(70);
                        colNroCPModif.setMaxWidth(5000);
                        colNroCPModif.setEditable(false);
                        colNroCPModif.setSortable(false);
                        colNroCPModif.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // The detraction date goes through fecha() too, falling back to the simple
                        // block's date.
                        colFechaDet.setMinWidth(55);
                        colFechaDet.setPrefWidth(55);
                        colFechaDet.setMaxWidth(5000);
                        colFechaDet.setEditable(false);
                        colFechaDet.setSortable(false);
                        colFechaDet.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // The detraction number falls back to the simple block like the date.
                        colNumDet.setMinWidth(55);
                        colNumDet.setPrefWidth(55);
                        colNumDet.setMaxWidth(5000);
                        colNumDet.setEditable(false);
                        colNumDet.setSortable(false);
                        colNumDet.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        colCpReten.setMinWidth(55);
                        colCpReten.setPrefWidth(55);
                        colCpReten.setMaxWidth(5000);
                        colCpReten.setEditable(false);
                        colCpReten.setSortable(false);
                        colCpReten.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        colClasifBssSss.setMinWidth(55);
                        colClasifBssSss.setPrefWidth(55);
                        colClasifBssSss.setMaxWidth(5000);
                        colClasifBssSss.setEditable(false);
                        colClasifBssSss.setSortable(false);
                        colClasifBssSss.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // The project identifier is 150 px wide and exists only in the general
                        // block.
                        colIdProyOperPart.setMinWidth(150);
                        colIdProyOperPart.setPrefWidth(150);
                        colIdProyOperPart.setMaxWidth(5000);
                        colIdProyOperPart.setEditable(false);
                        colIdProyOperPart.setSortable(false);
                        colIdProyOperPart.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // The error columns are narrow code columns. Errors 1 to 3 fall back to
                        // the simple block, and error 4 comes only from the general block.
                        colError1.setMinWidth(55);
                        colError1.setPrefWidth(55);
                        colError1.setMaxWidth(5000);
                        colError1.setEditable(false);
                        colError1.setSortable(false);
                        colError1.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        colError2.setMinWidth(55);
                        colError2.setPrefWidth(55);
                        colError2.setMaxWidth(5000);
                        colError2.setEditable(false);
                        colError2.setSortable(false);
                        colError2.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");

                        colError3.setMinWidth(55);
                        colError3.setPrefWidth(55);
                        colError3.setMaxWidth(5000);
                        colError3.setEditable(false);
                        colError3.setSortable(false);
                        colError3.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        colError4.setMinWidth(55);
                        colError4.setPrefWidth(55);
                        colError4.setMaxWidth(5000);
                        colError4.setEditable(false);
                        colError4.setSortable(false);
                        colError4.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // The payment medium code falls back to the simple block.
                        colMPago.setMinWidth(55);
                        colMPago.setPrefWidth(55);
                        colMPago.setMaxWidth(5000);
                        colMPago.setEditable(false);
                        colMPago.setSortable(false);
                        colMPago.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // The voucher status code falls back to the simple block.
                        colEstComp.setMinWidth(55);
                        colEstComp.setPrefWidth(55);
                        colEstComp.setMaxWidth(5000);
                        colEstComp.setEditable(false);
                        colEstComp.setSortable(false);
                        colEstComp.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

                        // Free-field columns all use 150 px and left alignment.
                        colClu1.setMinWidth(150);
                        colClu1.setPrefWidth(150);
                        colClu1.setMaxWidth(5000);
                        colClu1.setEditable(false);
                        colClu1.setSortable(false);
                        colClu1.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu2.setMinWidth(150);
                        colClu2.setPrefWidth(150);
                        colClu2.setMaxWidth(5000);
                        colClu2.setEditable(false);
                        colClu2.setSortable(false);
                        colClu2.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu3.setMinWidth(150);
                        colClu3.setPrefWidth(150);
                        colClu3.setMaxWidth(5000);
                        colClu3.setEditable(false);
                        colClu3.setSortable(false);
                        colClu3.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu4.setMinWidth(150);
                        colClu4.setPrefWidth(150);
                        colClu4.setMaxWidth(5000);
                        colClu4.setEditable(false);
                        colClu4.setSortable(false);
                        colClu4.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu5.setMinWidth(150);
                        colClu5.setPrefWidth(150);
                        colClu5.setMaxWidth(5000);
                        colClu5.setEditable(false);
                        colClu5.setSortable(false);
                        colClu5.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu6.setMinWidth(150);
                        colClu6.setPrefWidth(150);
                        colClu6.setMaxWidth(5000);
                        colClu6.setEditable(false);
                        colClu6.setSortable(false);
                        colClu6.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu7.setMinWidth(150);
                        colClu7.setPrefWidth(150);
                        colClu7.setMaxWidth(5000);
                        colClu7.setEditable(false);
                        colClu7.setSortable(false);
                        colClu7.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu8.setMinWidth(150);
                        colClu8.setPrefWidth(150);
                        colClu8.setMaxWidth(5000);
                        colClu8.setEditable(false);
                        colClu8.setSortable(false);
                        colClu8.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu9.setMinWidth(150);
                        colClu9.setPrefWidth(150);
                        colClu9.setMaxWidth(5000);
                        colClu9.setEditable(false);
                        colClu9.setSortable(false);
                        colClu9.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu10.setMinWidth(150);
                        colClu10.setPrefWidth(150);
                        colClu10.setMaxWidth(5000);
                        colClu10.setEditable(false);
                        colClu10.setSortable(false);
                        colClu10.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu11.setMinWidth(150);
                        colClu11.setPrefWidth(150);
                        colClu11.setMaxWidth(5000);
                        colClu11.setEditable(false);
                        colClu11.setSortable(false);
                        colClu11.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu12.setMinWidth(150);
                        colClu12.setPrefWidth(150);
                        colClu12.setMaxWidth(5000);
                        colClu12.setEditable(false);
                        colClu12.setSortable(false);
                        colClu12.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu13.setMinWidth(150);
                        colClu13.setPrefWidth(150);
                        colClu13.setMaxWidth(5000);
                        colClu13.setEditable(false);
                        colClu13.setSortable(false);
                        colClu13.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu14.setMinWidth(150);
                        colClu14.setPrefWidth(150);
                        colClu14.setMaxWidth(5000);
                        colClu14.setEditable(false);
                        colClu14.setSortable(false);
                        colClu14.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu15.setMinWidth(150);
                        colClu15.setPrefWidth(150);
                        colClu15.setMaxWidth(5000);
                        colClu15.setEditable(false);
                        colClu15.setSortable(false);
                        colClu15.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu16.setMinWidth(150);
                        colClu16.setPrefWidth(150);
                        colClu16.setMaxWidth(5000);
                        colClu16.setEditable(false);
                        colClu16.setSortable(false);
                        colClu16.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu17.setMinWidth(150);
                        colClu17.setPrefWidth(150);
                        colClu17.setMaxWidth(5000);
                        colClu17.setEditable(false);
                        colClu17.setSortable(false);
                        colClu17.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu18.setMinWidth(150);
                        colClu18.setPrefWidth(150);
                        colClu18.setMaxWidth(5000);
                        colClu18.setEditable(false);
                        colClu18.setSortable(false);
                        colClu18.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu19.setMinWidth(150);
                        colClu19.setPrefWidth(150);
                        colClu19.setMaxWidth(5000);
                        colClu19.setEditable(false);
                        colClu19.setSortable(false);
                        colClu19.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu20.setMinWidth(150);
                        colClu20.setPrefWidth(150);
                        colClu20.setMaxWidth(5000);
                        colClu20.setEditable(false);
                        colClu20.setSortable(false);
                        colClu20.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu21.setMinWidth(150);
                        colClu21.setPrefWidth(150);
                        colClu21.setMaxWidth(5000);
                        colClu21.setEditable(false);
                        colClu21.setSortable(false);
                        colClu21.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu22.setMinWidth(150);
                        colClu22.setPrefWidth(150);
                        colClu22.setMaxWidth(5000);
                        colClu22.setEditable(false);
                        colClu22.setSortable(false);
                        colClu22.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu23.setMinWidth(150);
                        colClu23.setPrefWidth(150);
                        colClu23.setMaxWidth(5000);
                        colClu23.setEditable(false);
                        colClu23.setSortable(false);
                        colClu23.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu24.setMinWidth(150);
                        colClu24.setPrefWidth(150);
                        colClu24.setMaxWidth(5000);
                        colClu24.setEditable(false);
                        colClu24.setSortable(false);
                        colClu24.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu25.setMinWidth(150);
                        colClu25.setPrefWidth(150);
                        colClu25.setMaxWidth(5000);
                        colClu25.setEditable(false);
                        colClu25.setSortable(false);
                        colClu25.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu26.setMinWidth(150);
                        colClu26.setPrefWidth(150);
                        colClu26.setMaxWidth(5000);
                        colClu26.setEditable(false);
                        colClu26.setSortable(false);
                        colClu26.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu27.setMinWidth(150);
                        colClu27.setPrefWidth(150);
                        colClu27.setMaxWidth(5000);
                        colClu27.setEditable(false);
                        colClu27.setSortable(false);
                        colClu27.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu28.setMinWidth(150);
                        colClu28.setPrefWidth(150);
                        colClu28.setMaxWidth(5000);
                        colClu28.setEditable(false);
                        colClu28.setSortable(false);
                        colClu28.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu29.setMinWidth(150);
                        colClu29.setPrefWidth(150);
                        colClu29.setMaxWidth(5000);
                        colClu29.setEditable(false);
                        colClu29.setSortable(false);
                        colClu29.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu30.setMinWidth(150);
                        colClu30.setPrefWidth(150);
                        colClu30.setMaxWidth(5000);
                        colClu30.setEditable(false);
                        colClu30.setSortable(false);
                        colClu30.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu31.setMinWidth(150);
                        colClu31.setPrefWidth(150);
                        colClu31.setMaxWidth(5000);
                        colClu31.setEditable(false);
                        colClu31.setSortable(false);
                        colClu31.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu32.setMinWidth(150);
                        colClu32.setPrefWidth(150);
                        colClu32.setMaxWidth(5000);
                        colClu32.setEditable(false);
                        colClu32.setSortable(false);
                        colClu32.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        // colClu33 is the first free-field column hidden by the simple layout. It
                        // and the nine after it share that toggle.
                        colClu33.setMinWidth(150);
                        colClu33.setPrefWidth(150);
                        colClu33.setMaxWidth(5000);
                        colClu33.setEditable(false);
                        colClu33.setSortable(false);
                        colClu33.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu34.setMinWidth(150);
                        colClu34.setPrefWidth(150);
                        colClu34.setMaxWidth(5000);
                        colClu34.setEditable(false);
                        colClu34.setSortable(false);
                        colClu34.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu35.setMinWidth(150);
                        colClu35.setPrefWidth(150);
                        colClu35.setMaxWidth(5000);
                        colClu35.setEditable(false);
                        colClu35.setSortable(false);
                        colClu35.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu36.setMinWidth(150);
                        colClu36.setPrefWidth(150);
                        colClu36.setMaxWidth(5000);
                        colClu36.setEditable(false);
                        colClu36.setSortable(false);
                        colClu36.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu37.setMinWidth(150);
                        colClu37.setPrefWidth(150);
                        colClu37.setMaxWidth(5000);
                        colClu37.setEditable(false);
                        colClu37.setSortable(false);
                        colClu37.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu38.setMinWidth(150);
                        colClu38.setPrefWidth(150);
                        colClu38.setMaxWidth(5000);
                        colClu38.setEditable(false);
                        colClu38.setSortable(false);
                        colClu38.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu39.setMinWidth(150);
                        colClu39.setPrefWidth(150);
                        colClu39.setMaxWidth(5000);
                        colClu39.setEditable(false);
                        colClu39.setSortable(false);
                        colClu39.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu40.setMinWidth(150);
                        colClu40.setPrefWidth(150);
                        colClu40.setMaxWidth(5000);
                        colClu40.setEditable(false);
                        colClu40.setSortable(false);
                        colClu40.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        colClu41.setMinWidth(150);
                        colClu41.setPrefWidth(150);
                        colClu41.setMaxWidth(5000);
                        colClu41.setEditable(false);
                        colClu41.setSortable(false);
                        colClu41.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        
                        // The last free-field column, Clu 42, closes the amounts group on the
                        // right.
                        colClu42.setMinWidth(150);
                        colClu42.setPrefWidth(150);
                        colClu42.setMaxWidth(5000);
                        colClu42.setEditable(false);
                        colClu42.setSortable(false);
                        colClu42.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                                          
      
        // Columns that are added to a parent column become grouped under one spanning header. The
        // order of these add calls is the left-to-right order on screen. The table and its columns
        // outlive each rebuild (a page or the second call on opening), so they are added once.
        if (tvRce.getColumns().isEmpty()) {
        tvRce.getColumns().add(colCarSunatVacio);
        // The CUO and entry-number columns sit under colCarSunatVacio. That parent is never given
        // a graphic, so its group header stays blank.
        colCarSunatVacio.getColumns().add(colCuo);
        colCarSunatVacio.getColumns().add(colNumAsiento);
        // The document group holds seven leaves, added in the order they appear.
        tvRce.getColumns().add(colDatosCp);
        colDatosCp.getColumns().add(colFechaEmision);
        colDatosCp.getColumns().add(colFechaVctoPago);
        colDatosCp.getColumns().add(colTipoCPDoc);
        colDatosCp.getColumns().add(colSerieCDP);
        colDatosCp.getColumns().add(colAnio);
        colDatosCp.getColumns().add(colNroCPInicial);
        colDatosCp.getColumns().add(colNroFinal);
        // The provider group holds three leaves.
        tvRce.getColumns().add(colDatosProveedor);
        colDatosProveedor.getColumns().add(colTipoDocIdent);
        colDatosProveedor.getColumns().add(colNroDocIdent);
        colDatosProveedor.getColumns().add(colApellNombRazSocial);
        // Every amount, modified-document, detraction, error and Clu column is grouped under
        // colMontosVacio. That group header also has no graphic.
        tvRce.getColumns().add(colMontosVacio);        
        // The amounts group gets 71 leaves here. In the general layout that gives the table 83
        // leaf columns; the simple layout shows 63 of them.
        colMontosVacio.getColumns().add(colBiGravadoDG);
        colMontosVacio.getColumns().add(colIgvIpmDG);
        colMontosVacio.getColumns().add(colBiGravadoDgng);
        colMontosVacio.getColumns().add(colIgvIpmDgng);
        colMontosVacio.getColumns().add(colBiGravadoDNG);
        colMontosVacio.getColumns().add(colIgvIpmDng);
        colMontosVacio.getColumns().add(colValorAdqNG);
        colMontosVacio.getColumns().add(colISC);
        colMontosVacio.getColumns().add(colICBPER);
        colMontosVacio.getColumns().add(colOtrosTribCargos);
        colMontosVacio.getColumns().add(colTotalCP);
        colMontosVacio.getColumns().add(colMoneda);
        colMontosVacio.getColumns().add(colTipoCambio);
        // The modified-document columns follow the exchange rate inside the same blank group.
        colMontosVacio.getColumns().add(colFechEmisionDocModif);
        colMontosVacio.getColumns().add(colTipoCPModif);
        colMontosVacio.getColumns().add(colSerieCPModif);
        colMontosVacio.getColumns().add(colCodDAMoDS);
        colMontosVacio.getColumns().add(colNroCPModif);
        // The detraction, retention, classification and project columns come next.
        colMontosVacio.getColumns().add(colFechaDet);
        colMontosVacio.getColumns().add(colNumDet);
        colMontosVacio.getColumns().add(colCpReten);
        colMontosVacio.getColumns().add(colClasifBssSss);
        colMontosVacio.getColumns().add(colIdProyOperPart);
        // Then the four error columns, payment medium and status, before the free fields.
        colMontosVacio.getColumns().add(colError1);
        colMontosVacio.getColumns().add(colError2);
        colMontosVacio.getColumns().add(colError3);
        colMontosVacio.getColumns().add(colError4);
        colMontosVacio.getColumns().add(colMPago);
        colMontosVacio.getColumns().add(colEstComp);
        // The free fields start here and run in numeric order to Clu 42.
        colMontosVacio.getColumns().add(colClu1);
        colMontosVacio.getColumns().add(colClu2);
        colMontosVacio.getColumns().add(colClu3);
        colMontosVacio.getColumns().add(colClu4);
        colMontosVacio.getColumns().add(colClu5);
        colMontosVacio.getColumns().add(colClu6);
        colMontosVacio.getColumns().add(colClu7);
        colMontosVacio.getColumns().add(colClu8);
        colMontosVacio.getColumns().add(colClu9);
        colMontosVacio.getColumns().add(colClu10);
        colMontosVacio.getColumns().add(colClu11);
        colMontosVacio.getColumns().add(colClu12);
        colMontosVacio.getColumns().add(colClu13);
        colMontosVacio.getColumns().add(colClu14);
        colMontosVacio.getColumns().add(colClu15);
        colMontosVacio.getColumns().add(colClu16);
        colMontosVacio.getColumns().add(colClu17);
        colMontosVacio.getColumns().add(colClu18);
        colMontosVacio.getColumns().add(colClu19);
        colMontosVacio.getColumns().add(colClu20);
        colMontosVacio.getColumns().add(colClu21);
        colMontosVacio.getColumns().add(colClu22);
        colMontosVacio.getColumns().add(colClu23);
        colMontosVacio.getColumns().add(colClu24);
        colMontosVacio.getColumns().add(colClu25);
        colMontosVacio.getColumns().add(colClu26);
        colMontosVacio.getColumns().add(colClu27);
        colMontosVacio.getColumns().add(colClu28);
        colMontosVacio.getColumns().add(colClu29);
        colMontosVacio.getColumns().add(colClu30);
        colMontosVacio.getColumns().add(colClu31);
        colMontosVacio.getColumns().add(colClu32);
        colMontosVacio.getColumns().add(colClu33);
        colMontosVacio.getColumns().add(colClu34);
        colMontosVacio.getColumns().add(colClu35);
        colMontosVacio.getColumns().add(colClu36);   
        colMontosVacio.getColumns().add(colClu37);  
        colMontosVacio.getColumns().add(colClu38);  
        colMontosVacio.getColumns().add(colClu39);  
        colMontosVacio.getColumns().add(colClu40);  
        colMontosVacio.getColumns().add(colClu41);  
        colMontosVacio.getColumns().add(colClu42);
        }
        
        
                // This label is empty and centered, and it sits above the RCE table as a spacer
                // row.
                Label lblTvRce = new Label();
                lblTvRce.setAlignment(Pos.CENTER);                   
                        
                // Header graphic of the document group. It is 24 px tall, shorter than the 80 px
                // leaf headers below it.
                Label lblDatos = new Label("Datos del CP");
                                    lblDatos.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblDatos.setPrefHeight(24);
                    lblDatos.setMaxWidth(Double.MAX_VALUE);
                // Header graphic of the provider group, styled like the document group header.
                Label lblDatosProveedor = new Label("Datos del Proveedor");
                                    lblDatosProveedor.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblDatosProveedor.setPrefHeight(24);
                    lblDatosProveedor.setMaxWidth(Double.MAX_VALUE);
                                                        
                // Leaf header labels share a gray background, a border and an 80 px preferred
                // height. This one's 100 px minimum matches colCuo.
                Label lblCuo = new Label("CUO");
                    lblCuo.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblCuo.setMinWidth(100);
                    lblCuo.setPrefHeight(80);         
                    lblCuo.setMaxWidth(Double.MAX_VALUE);
                    lblCuo.setWrapText(true);
                                                                        
                // Its 50 px minimum matches the column's minimum width.
                Label lblNumAsiento = new Label("Num. Asiento");
                    lblNumAsiento.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblNumAsiento.setMinWidth(50);
                    lblNumAsiento.setPrefHeight(80);                    
                    lblNumAsiento.setMaxWidth(Double.MAX_VALUE);
                    lblNumAsiento.setWrapText(true);
                                        
                // With wrapping on, the title breaks across lines when the 70 px column is
                // narrower than its text.
                Label lblFecEmisi = new Label("Fecha de emisión");
                    lblFecEmisi.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblFecEmisi.setMinWidth(70);
                    lblFecEmisi.setPrefHeight(80);                    
                    lblFecEmisi.setMaxWidth(Double.MAX_VALUE);
                    lblFecEmisi.setWrapText(true);
                                        
                Label lblFecVenc= new Label("Fecha Vcto/Pago");
                    lblFecVenc.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblFecVenc.setMinWidth(70);
                    lblFecVenc.setPrefHeight(80);                    
                    lblFecVenc.setMaxWidth(Double.MAX_VALUE);
                    lblFecVenc.setWrapText(true);
                                        
                Label lblTipoCP= new Label("Tipo CP/Doc.");
                    lblTipoCP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblTipoCP.setMinWidth(55);
                    lblTipoCP.setPrefHeight(80);                    
                    lblTipoCP.setMaxWidth(Double.MAX_VALUE);
                    lblTipoCP.setWrapText(true);
                                        
                Label lblSerieCDP= new Label("Serie del CDP");
                    lblSerieCDP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblSerieCDP.setMinWidth(55);
                    lblSerieCDP.setPrefHeight(80);                    
                    lblSerieCDP.setMaxWidth(Double.MAX_VALUE);
                    lblSerieCDP.setWrapText(true);
                                        
                Label lblAnio= new Label("Año");
                    lblAnio.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblAnio.setMinWidth(55);
                    lblAnio.setPrefHeight(80);                    
                    lblAnio.setMaxWidth(Double.MAX_VALUE);
                    lblAnio.setWrapText(true);
                                        
                Label lblNumCp = new Label("Nro.CP o Doc");
                    lblNumCp.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblNumCp.setMinWidth(55);
                    lblNumCp.setPrefHeight(80);                   
                    lblNumCp.setMaxWidth(Double.MAX_VALUE);
                    lblNumCp.setWrapText(true);
                                        
                // The long range title needs wrapping and is pinned to the left, both through CSS
                // and through setAlignment.
                Label lblNroIni = new Label("Nro. CP o Doc.Nro.Inicial(Rango)");
                    lblNroIni.setStyle("-fx-border-color:#aaa;-fx-background-color:#ddd;-fx-alignment: CENTER;");
                    lblNroIni.setMinWidth(75);
                    lblNroIni.setPrefHeight(80);
                    lblNroIni.setMaxWidth(Double.MAX_VALUE);
                    lblNroIni.setWrapText(true);
                    lblNroIni.setAlignment(Pos.CENTER_LEFT);
                                        
                Label lblNroFinal = new Label("Nro. Final (Rango)");
                    lblNroFinal.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblNroFinal.setMinWidth(70);
                    lblNroFinal.setPrefHeight(80);                    
                    lblNroFinal.setMaxWidth(Double.MAX_VALUE);
                    lblNroFinal.setWrapText(true);
                                        
                // Its 60 px minimum matches colTipoDocIdent.
                Label lblTipoDocIdent = new Label("Tipo Doc. Identidad");
                    lblTipoDocIdent.setStyle("-fx-border-color:#aaa;-fx-background-color:#ddd;");
                    lblTipoDocIdent.setMinWidth(60);
                    lblTipoDocIdent.setPrefHeight(80);
                    lblTipoDocIdent.setMaxWidth(Double.MAX_VALUE);
                    lblTipoDocIdent.setWrapText(true);
                                       
                Label lblNroIden = new Label("Nro. Doc. Identidad");
                    lblNroIden.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblNroIden.setMinWidth(120);
                    lblNroIden.setPrefHeight(80);                    
                    lblNroIden.setMaxWidth(Double.MAX_VALUE);
                    lblNroIden.setWrapText(true);
                                        
                // Its 200 px minimum matches the name column.
                Label lblApeNom = new Label("Apellidos Nombres/ Razón Social");
                    lblApeNom.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblApeNom.setMinWidth(200);
                    lblApeNom.setPrefHeight(80);                    
                    lblApeNom.setMaxWidth(Double.MAX_VALUE);
                    lblApeNom.setWrapText(true);
                                        
                // Amount headers use 150 px minimums, equal to their columns.
                Label lblBiGraDg = new Label("BI Gravado DG");
                    lblBiGraDg.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblBiGraDg.setMinWidth(150);
                    lblBiGraDg.setPrefHeight(80);
                    lblBiGraDg.setMaxWidth(Double.MAX_VALUE);
                    lblBiGraDg.setWrapText(true);
                                        
                Label lblIgvDG = new Label("IGV / IPM DG");
                    lblIgvDG.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblIgvDG.setMinWidth(150);
                    lblIgvDG.setPrefHeight(80);                    
                    lblIgvDG.setMaxWidth(Double.MAX_VALUE);
                    lblIgvDG.setWrapText(true);
                                        
                Label lblBiGraDgng = new Label("BI Gravado DGNG");
                    lblBiGraDgng.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblBiGraDgng.setMinWidth(150);
                    lblBiGraDgng.setPrefHeight(80);
                    lblBiGraDgng.setMaxWidth(Double.MAX_VALUE);
                    lblBiGraDgng.setWrapText(true);
                                        
                Label lblIgvDGNG = new Label("IGV / IPM DGNG");
                    lblIgvDGNG.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblIgvDGNG.setMinWidth(150);
                    lblIgvDGNG.setPrefHeight(80);                    
                    lblIgvDGNG.setMaxWidth(Double.MAX_VALUE);
                    lblIgvDGNG.setWrapText(true);
                                        
                Label lblBiGraDng = new Label("BI Gravado DNG");
                    lblBiGraDng.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblBiGraDng.setMinWidth(150);
                    lblBiGraDng.setPrefHeight(80);
                    lblBiGraDng.setMaxWidth(Double.MAX_VALUE);
                    lblBiGraDng.setWrapText(true);
                                        
                Label lblIgvDNG= new Label("IGV / IPM DNG");
                    lblIgvDNG.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblIgvDNG.setMinWidth(150);
                    lblIgvDNG.setPrefHeight(80);                    
                    lblIgvDNG.setMaxWidth(Double.MAX_VALUE);
                    lblIgvDNG.setWrapText(true);
                                        
                Label lblValAdq= new Label("Valor Adq. NG");
                    lblValAdq.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblValAdq.setMinWidth(150);
                    lblValAdq.setPrefHeight(80);                    
                    lblValAdq.setMaxWidth(Double.MAX_VALUE);
                    lblValAdq.setWrapText(true);
                                        
                Label lblIsc= new Label("ISC");
                    lblIsc.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblIsc.setMinWidth(150);
                    lblIsc.setPrefHeight(80);                    
                    lblIsc.setMaxWidth(Double.MAX_VALUE);
                    lblIsc.setWrapText(true);
                                        
                Label lblIcbper= new Label("ICBPER");
                    lblIcbper.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblIcbper.setMinWidth(150);
                    lblIcbper.setPrefHeight(80);                    
                    lblIcbper.setMaxWidth(Double.MAX_VALUE);
                    lblIcbper.setWrapText(true);
                                        
                Label lblOtrosTri= new Label("Otros Trib/ Cargos");
                    lblOtrosTri.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblOtrosTri.setMinWidth(150);
                    lblOtrosTri.setPrefHeight(80);                    
                    lblOtrosTri.setMaxWidth(Double.MAX_VALUE);
                    lblOtrosTri.setWrapText(true);
                                        
                // Header of the total column.
                Label lblTotal = new Label("Total CP");
                    lblTotal.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblTotal.setMinWidth(150);
                    lblTotal.setPrefHeight(80);
                    lblTotal.setMaxWidth(Double.MAX_VALUE);
                    lblTotal.setWrapText(true);
                                        
                Label lblMoneda = new Label("Moneda");
                    lblMoneda.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblMoneda.setMinWidth(55);
                    lblMoneda.setPrefHeight(80);                    
                    lblMoneda.setMaxWidth(Double.MAX_VALUE);
                    lblMoneda.setWrapText(true);
                                        
                // Its 100 px minimum matches colTipoCambio.
                Label lblTipoCa = new Label("Tipo de Cambio");
                    lblTipoCa.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblTipoCa.setMinWidth(100);
                    lblTipoCa.setPrefHeight(80);                    
                    lblTipoCa.setMaxWidth(Double.MAX_VALUE);
                    lblTipoCa.setWrapText(true);
                                        
                // Headers of the modified-document columns use 70 px, except the DAM or DSI code
                // at 55 px.
                Label lblFecModif = new Label("Fecha Emisión Doc. Modificado");
                    lblFecModif.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblFecModif.setMinWidth(70);
                    lblFecModif.setPrefHeight(80);                    
                    lblFecModif.setMaxWidth(Double.MAX_VALUE);
                    lblFecModif.setWrapText(true);    
                                
                                
                Label lblTipoCPModif = new Label("Tipo CP Modificado");
                    lblTipoCPModif.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblTipoCPModif.setMinWidth(70);
                    lblTipoCPModif.setPrefHeight(80);                    
                    lblTipoCPModif.setMaxWidth(Double.MAX_VALUE);
                    lblTipoCPModif.setWrapText(true);   
                                   
                Label lblSerieCPModif = new Label("Serie CP Modificado");
                    lblSerieCPModif.setStyle("-fx-border-color:#aaa;-fx-background-color:#ddd;");
                    lblSerieCPModif.setMinWidth(70);
                    lblSerieCPModif.setPrefHeight(80);
                    lblSerieCPModif.setMaxWidth(Double.MAX_VALUE);
                    lblSerieCPModif.setWrapText(true);   
                                   
                Label lblcodDAM = new Label("Cód. DAM o DSI");
                    lblcodDAM.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblcodDAM.setMinWidth(55);
                    lblcodDAM.setPrefHeight(80);                    
                    lblcodDAM.setMaxWidth(Double.MAX_VALUE);
                    lblcodDAM.setWrapText(true); 
                                   
                Label lblNroModif = new Label("Nro. CP Modificado");
                    lblNroModif.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblNroModif.setMinWidth(70);
                    lblNroModif.setPrefHeight(80);                    
                    lblNroModif.setMaxWidth(Double.MAX_VALUE);
                    lblNroModif.setWrapText(true); 
                                  
                Label lblFechaDet = new Label("Fecha Det.");
                    lblFechaDet.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblFechaDet.setMinWidth(55);
                    lblFechaDet.setPrefHeight(80);                    
                    lblFechaDet.setMaxWidth(Double.MAX_VALUE);
                    lblFechaDet.setWrapText(true);   
                                 
                Label lblNumDet = new Label("Núm. Det");
                    lblNumDet.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblNumDet.setMinWidth(55);
                    lblNumDet.setPrefHeight(80);                    
                    lblNumDet.setMaxWidth(Double.MAX_VALUE);
                    lblNumDet.setWrapText(true);
                                     
                Label lblCpReten = new Label("Cp reten.");
                    lblCpReten.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblCpReten.setMinWidth(55);
                    lblCpReten.setPrefHeight(80);                    
                    lblCpReten.setMaxWidth(Double.MAX_VALUE);
                    lblCpReten.setWrapText(true);   
                                    
                Label lblClasifBss = new Label("Clasif de Bss y Sss");
                    lblClasifBss.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClasifBss.setMinWidth(55);
                    lblClasifBss.setPrefHeight(80);                    
                    lblClasifBss.setMaxWidth(Double.MAX_VALUE);
                    lblClasifBss.setWrapText(true); 
                                     
                Label lblIDProyecto = new Label("ID Proyecto Operadores/Partícipes");
                    lblIDProyecto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblIDProyecto.setMinWidth(150);
                    lblIDProyecto.setPrefHeight(80);                    
                    lblIDProyecto.setMaxWidth(Double.MAX_VALUE);
                    lblIDProyecto.setWrapText(true);                                   

                // The error headers keep short titles because their columns are only 55 px wide.
                Label lblError1 = new Label("Error 1 TC");
                    lblError1.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblError1.setMinWidth(55);
                    lblError1.setPrefHeight(80);                    
                    lblError1.setMaxWidth(Double.MAX_VALUE);
                    lblError1.setWrapText(true);
                                    
                Label lblError2 = new Label("Error 2 no hab.");
                    lblError2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblError2.setMinWidth(55);
                    lblError2.setPrefHeight(80);                    
                    lblError2.setMaxWidth(Double.MAX_VALUE);
                    lblError2.setWrapText(true);  
                                   
                Label lblError3 = new Label("Error 3 Ren. Exon.");
                    lblError3.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblError3.setMinWidth(55);
                    lblError3.setPrefHeight(80);                    
                    lblError3.setMaxWidth(Double.MAX_VALUE);
                    lblError3.setWrapText(true); 
                                    
                Label lblError4 = new Label("Error 4 Prov.RUC");
                    lblError4.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblError4.setMinWidth(55);
                    lblError4.setPrefHeight(80);                    
                    lblError4.setMaxWidth(Double.MAX_VALUE);
                    lblError4.setWrapText(true);
                                   
                Label lblMPago = new Label("M. Pago");
                    lblMPago.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblMPago.setMinWidth(55);
                    lblMPago.setPrefHeight(80);                    
                    lblMPago.setMaxWidth(Double.MAX_VALUE);
                    lblMPago.setWrapText(true);
                                    
                Label lblEst = new Label("Est. Comp.");
                    lblEst.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblEst.setMinWidth(55);
                    lblEst.setPrefHeight(80);                    
                    lblEst.setMaxWidth(Double.MAX_VALUE);
                    lblEst.setWrapText(true);                  
                                   
                // Free-field headers Clu 1 to Clu 42 are built one per column with identical
                // styling.
                Label lblClu1 = new Label("Clu 1");
                    lblClu1.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu1.setMinWidth(150);
                    lblClu1.setPrefHeight(80);                    
                    lblClu1.setMaxWidth(Double.MAX_VALUE);
                    lblClu1.setWrapText(true); 
                                   
                Label lblClu2 = new Label("Clu 2");
                    lblClu2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu2.setMinWidth(150);
                    lblClu2.setPrefHeight(80);                    
                    lblClu2.setMaxWidth(Double.MAX_VALUE);
                    lblClu2.setWrapText(true); 
                                   
                Label lblClu3 = new Label("Clu 3");
                    lblClu3.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu3.setMinWidth(150);
                    lblClu3.setPrefHeight(80);                    
                    lblClu3.setMaxWidth(Double.MAX_VALUE);
                    lblClu3.setWrapText(true);
                                    
                Label lblClu4 = new Label("Clu 4");
                    lblClu4.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu4.setMinWidth(150);
                    lblClu4.setPrefHeight(80);                    
                    lblClu4.setMaxWidth(Double.MAX_VALUE);
                    lblClu4.setWrapText(true);
                                  
                Label lblClu5 = new Label("Clu 5");
                    lblClu5.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu5.setMinWidth(150);
                    lblClu5.setPrefHeight(80);                    
                    lblClu5.setMaxWidth(Double.MAX_VALUE);
                    lblClu5.setWrapText(true);

                Label lblClu6 = new Label("Clu 6");
                    lblClu6.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu6.setMinWidth(150);
                    lblClu6.setPrefHeight(80);                    
                    lblClu6.setMaxWidth(Double.MAX_VALUE);
                    lblClu6.setWrapText(true);

                Label lblClu7 = new Label("Clu 7");
                    lblClu7.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu7.setMinWidth(150);
                    lblClu7.setPrefHeight(80);                    
                    lblClu7.setMaxWidth(Double.MAX_VALUE);
                    lblClu7.setWrapText(true);

                Label lblClu8 = new Label("Clu 8");
                    lblClu8.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu8.setMinWidth(150);
                    lblClu8.setPrefHeight(80);                    
                    lblClu8.setMaxWidth(Double.MAX_VALUE);
                    lblClu8.setWrapText(true);

                Label lblClu9 = new Label("Clu 9");
                    lblClu9.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu9.setMinWidth(150);
                    lblClu9.setPrefHeight(80);                    
                    lblClu9.setMaxWidth(Double.MAX_VALUE);
                    lblClu9.setWrapText(true);

                Label lblClu10 = new Label("Clu 10");
                    lblClu10.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu10.setMinWidth(150);
                    lblClu10.setPrefHeight(80);                    
                    lblClu10.setMaxWidth(Double.MAX_VALUE);
                    lblClu10.setWrapText(true);

                Label lblClu11 = new Label("Clu 11");
                    lblClu11.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu11.setMinWidth(150);
                    lblClu11.setPrefHeight(80);                    
                    lblClu11.setMaxWidth(Double.MAX_VALUE);
                    lblClu11.setWrapText(true);

                Label lblClu12 = new Label("Clu 12");
                    lblClu12.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu12.setMinWidth(150);
                    lblClu12.setPrefHeight(80);                    
                    lblClu12.setMaxWidth(Double.MAX_VALUE);
                    lblClu12.setWrapText(true);

                Label lblClu13 = new Label("Clu 13");
                    lblClu13.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu13.setMinWidth(150);
                    lblClu13.setPrefHeight(80);                    
                    lblClu13.setMaxWidth(Double.MAX_VALUE);
                    lblClu13.setWrapText(true);

                Label lblClu14 = new Label("Clu 14");
                    lblClu14.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu14.setMinWidth(150);
                    lblClu14.setPrefHeight(80);                    
                    lblClu14.setMaxWidth(Double.MAX_VALUE);
                    lblClu14.setWrapText(true);

                Label lblClu15 = new Label("Clu 15");
                    lblClu15.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu15.setMinWidth(150);
                    lblClu15.setPrefHeight(80);                    
                    lblClu15.setMaxWidth(Double.MAX_VALUE);
                    lblClu15.setWrapText(true);

                Label lblClu16 = new Label("Clu 16");
                    lblClu16.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu16.setMinWidth(150);
                    lblClu16.setPrefHeight(80);                    
                    lblClu16.setMaxWidth(Double.MAX_VALUE);
                    lblClu16.setWrapText(true);

                Label lblClu17 = new Label("Clu 17");
                    lblClu17.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu17.setMinWidth(150);
                    lblClu17.setPrefHeight(80);                    
                    lblClu17.setMaxWidth(Double.MAX_VALUE);
                    lblClu17.setWrapText(true);

                Label lblClu18 = new Label("Clu 18");
                    lblClu18.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu18.setMinWidth(150);
                    lblClu18.setPrefHeight(80);                    
                    lblClu18.setMaxWidth(Double.MAX_VALUE);
                    lblClu18.setWrapText(true);

                Label lblClu19 = new Label("Clu 19");
                    lblClu19.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu19.setMinWidth(150);
                    lblClu19.setPrefHeight(80);                    
                    lblClu19.setMaxWidth(Double.MAX_VALUE);
                    lblClu19.setWrapText(true);

                Label lblClu20 = new Label("Clu 20");
                    lblClu20.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu20.setMinWidth(150);
                    lblClu20.setPrefHeight(80);                    
                    lblClu20.setMaxWidth(Double.MAX_VALUE);
                    lblClu20.setWrapText(true);

                Label lblClu21 = new Label("Clu 21");
                    lblClu21.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu21.setMinWidth(150);
                    lblClu21.setPrefHeight(80);                    
                    lblClu21.setMaxWidth(Double.MAX_VALUE);
                    lblClu21.setWrapText(true);

                Label lblClu22 = new Label("Clu 22");
                    lblClu22.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu22.setMinWidth(150);
                    lblClu22.setPrefHeight(80);                    
                    lblClu22.setMaxWidth(Double.MAX_VALUE);
                    lblClu22.setWrapText(true);

                Label lblClu23 = new Label("Clu 23");
                    lblClu23.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu23.setMinWidth(150);
                    lblClu23.setPrefHeight(80);                    
                    lblClu23.setMaxWidth(Double.MAX_VALUE);
                    lblClu23.setWrapText(true);

                Label lblClu24 = new Label("Clu 24");
                    lblClu24.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu24.setMinWidth(150);
                    lblClu24.setPrefHeight(80);                    
                    lblClu24.setMaxWidth(Double.MAX_VALUE);
                    lblClu24.setWrapText(true);

                Label lblClu25 = new Label("Clu 25");
                    lblClu25.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu25.setMinWidth(150);
                    lblClu25.setPrefHeight(80);                    
                    lblClu25.setMaxWidth(Double.MAX_VALUE);
                    lblClu25.setWrapText(true);

                Label lblClu26 = new Label("Clu 26");
                    lblClu26.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu26.setMinWidth(150);
                    lblClu26.setPrefHeight(80);                    
                    lblClu26.setMaxWidth(Double.MAX_VALUE);
                    lblClu26.setWrapText(true);

                Label lblClu27 = new Label("Clu 27");
                    lblClu27.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu27.setMinWidth(150);
                    lblClu27.setPrefHeight(80);                    
                    lblClu27.setMaxWidth(Double.MAX_VALUE);
                    lblClu27.setWrapText(true);

                Label lblClu28 = new Label("Clu 28");
                    lblClu28.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu28.setMinWidth(150);
                    lblClu28.setPrefHeight(80);                    
                    lblClu28.setMaxWidth(Double.MAX_VALUE);
                    lblClu28.setWrapText(true);

                Label lblClu29 = new Label("Clu 29");
                    lblClu29.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu29.setMinWidth(150);
                    lblClu29.setPrefHeight(80);                    
                    lblClu29.setMaxWidth(Double.MAX_VALUE);
                    lblClu29.setWrapText(true);

                Label lblClu30 = new Label("Clu 30");
                    lblClu30.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu30.setMinWidth(150);
                    lblClu30.setPrefHeight(80);                    
                    lblClu30.setMaxWidth(Double.MAX_VALUE);
                    lblClu30.setWrapText(true);

                Label lblClu31 = new Label("Clu 31");
                    lblClu31.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu31.setMinWidth(150);
                    lblClu31.setPrefHeight(80);                    
                    lblClu31.setMaxWidth(Double.MAX_VALUE);
                    lblClu31.setWrapText(true);

                Label lblClu32 = new Label("Clu 32");
                    lblClu32.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu32.setMinWidth(150);
                    lblClu32.setPrefHeight(80);                    
                    lblClu32.setMaxWidth(Double.MAX_VALUE);
                    lblClu32.setWrapText(true);

                Label lblClu33 = new Label("Clu 33");
                    lblClu33.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu33.setMinWidth(150);
                    lblClu33.setPrefHeight(80);                    
                    lblClu33.setMaxWidth(Double.MAX_VALUE);
                    lblClu33.setWrapText(true);

                Label lblClu34 = new Label("Clu 34");
                    lblClu34.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu34.setMinWidth(150);
                    lblClu34.setPrefHeight(80);                    
                    lblClu34.setMaxWidth(Double.MAX_VALUE);
                    lblClu34.setWrapText(true);

                Label lblClu35 = new Label("Clu 35");
                    lblClu35.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu35.setMinWidth(150);
                    lblClu35.setPrefHeight(80);                    
                    lblClu35.setMaxWidth(Double.MAX_VALUE);
                    lblClu35.setWrapText(true);

                Label lblClu36 = new Label("Clu 36");
                    lblClu36.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu36.setMinWidth(150);
                    lblClu36.setPrefHeight(80);                    
                    lblClu36.setMaxWidth(Double.MAX_VALUE);
                    lblClu36.setWrapText(true);

                Label lblClu37 = new Label("Clu 37");
                    lblClu37.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu37.setMinWidth(150);
                    lblClu37.setPrefHeight(80);                    
                    lblClu37.setMaxWidth(Double.MAX_VALUE);
                    lblClu37.setWrapText(true);

                Label lblClu38 = new Label("Clu 38");
                    lblClu38.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu38.setMinWidth(150);
                    lblClu38.setPrefHeight(80);                    
                    lblClu38.setMaxWidth(Double.MAX_VALUE);
                    lblClu38.setWrapText(true);
                    
                Label lblClu39 = new Label("Clu 39");
                    lblClu39.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu39.setMinWidth(150);
                    lblClu39.setPrefHeight(80);                    
                    lblClu39.setMaxWidth(Double.MAX_VALUE);
                    lblClu39.setWrapText(true);
                    
                Label lblClu40 = new Label("Clu 40");
                    lblClu40.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu40.setMinWidth(150);
                    lblClu40.setPrefHeight(80);                    
                    lblClu40.setMaxWidth(Double.MAX_VALUE);
                    lblClu40.setWrapText(true);
                    
                Label lblClu41 = new Label("Clu 41");
                    lblClu41.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu41.setMinWidth(150);
                    lblClu41.setPrefHeight(80);                    
                    lblClu41.setMaxWidth(Double.MAX_VALUE);
                    lblClu41.setWrapText(true);
                    
                // The last RCE header label. Labels are created on every build and replace the
                // previous graphics.
                Label lblClu42 = new Label("Clu 42");
                    lblClu42.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblClu42.setMinWidth(150);
                    lblClu42.setPrefHeight(80);                    
                    lblClu42.setMaxWidth(Double.MAX_VALUE);
                    lblClu42.setWrapText(true);
                            
           
        
                    // Headers are set as Label graphics rather than column text. This lets them
                    // wrap onto several lines within the 80 px label height.
                    colDatosCp.setGraphic(lblDatos); 
                    // Group headers other than colCarSunatVacio and colMontosVacio get a graphic.
                    // Those two stay blank.
                    colDatosProveedor.setGraphic(lblDatosProveedor);
                    colCuo.setGraphic(lblCuo);
                    colNumAsiento.setGraphic(lblNumAsiento);
                    colFechaEmision.setGraphic(lblFecEmisi);
                    colFechaVctoPago.setGraphic(lblFecVenc);
                    colTipoCPDoc.setGraphic(lblTipoCP);
                    colSerieCDP.setGraphic(lblSerieCDP);
                    colAnio.setGraphic(lblAnio);
                    colNroCPInicial.setGraphic(lblNroIni);
                    colNroFinal.setGraphic(lblNroFinal);
                    colTipoDocIdent.setGraphic(lblTipoDocIdent);
                    colNroDocIdent.setGraphic(lblNroIden);
                    colApellNombRazSocial.setGraphic(lblApeNom);
                    colBiGravadoDG.setGraphic(lblBiGraDg);
                    colIgvIpmDG.setGraphic(lblIgvDG);
                    colBiGravadoDgng.setGraphic(lblBiGraDgng);
                    colIgvIpmDgng.setGraphic(lblIgvDGNG);
                    colBiGravadoDNG.setGraphic(lblBiGraDng);
                    colIgvIpmDng.setGraphic(lblIgvDNG);
                    colValorAdqNG.setGraphic(lblValAdq);
                    colISC.setGraphic(lblIsc);
                    colICBPER.setGraphic(lblIcbper);
                    colOtrosTribCargos.setGraphic(lblOtrosTri);
                    colTotalCP.setGraphic(lblTotal);
                    colMoneda.setGraphic(lblMoneda);
                    colTipoCambio.setGraphic(lblTipoCa);
                    colFechEmisionDocModif.setGraphic(lblFecModif);
                    colTipoCPModif.setGraphic(lblTipoCPModif);
                    colSerieCPModif.setGraphic(lblSerieCPModif);
                    colCodDAMoDS.setGraphic(lblcodDAM);
                    colNroCPModif.setGraphic(lblNroModif);
                    colFechaDet.setGraphic(lblFechaDet);
                    colNumDet.setGraphic(lblNumDet);
                    colCpReten.setGraphic(lblCpReten);
                    colClasifBssSss.setGraphic(lblClasifBss);
                    colIdProyOperPart.setGraphic(lblIDProyecto);
                    colError1.setGraphic(lblError1);
                    colError2.setGraphic(lblError2);
                    colError3.setGraphic(lblError3);
                    colError4.setGraphic(lblError4);
                    colMPago.setGraphic(lblMPago);
                    colEstComp.setGraphic(lblEst);
                    // Free-field columns receive their Clu headers in the same numeric order.
                    colClu1.setGraphic(lblClu1);
                    colClu2.setGraphic(lblClu2);
                    colClu3.setGraphic(lblClu3);
                    colClu4.setGraphic(lblClu4);
                    colClu5.setGraphic(lblClu5);
                    colClu6.setGraphic(lblClu6);
                    colClu7.setGraphic(lblClu7);
                    colClu8.setGraphic(lblClu8);
                    colClu9.setGraphic(lblClu9);
                    colClu10.setGraphic(lblClu10);
                    colClu11.setGraphic(lblClu11);
                    colClu12.setGraphic(lblClu12);
                    colClu13.setGraphic(lblClu13);
                    colClu14.setGraphic(lblClu14);
                    colClu15.setGraphic(lblClu15);
                    colClu16.setGraphic(lblClu16);
                    colClu17.setGraphic(lblClu17);
                    colClu18.setGraphic(lblClu18);
                    colClu19.setGraphic(lblClu19);
                    colClu20.setGraphic(lblClu20);
                    colClu21.setGraphic(lblClu21);
                    colClu22.setGraphic(lblClu22);
                    colClu23.setGraphic(lblClu23);
                    colClu24.setGraphic(lblClu24);
                    colClu25.setGraphic(lblClu25);
                    colClu26.setGraphic(lblClu26);
                    colClu27.setGraphic(lblClu27);
                    colClu28.setGraphic(lblClu28);
                    colClu29.setGraphic(lblClu29);
                    colClu30.setGraphic(lblClu30);
                    colClu31.setGraphic(lblClu31);
                    colClu32.setGraphic(lblClu32);
                    colClu33.setGraphic(lblClu33);
                    colClu34.setGraphic(lblClu34);
                    colClu35.setGraphic(lblClu35);
                    colClu36.setGraphic(lblClu36);
                    colClu37.setGraphic(lblClu37);
                    colClu38.setGraphic(lblClu38);
                    colClu39.setGraphic(lblClu39);
                    colClu40.setGraphic(lblClu40);
                    colClu41.setGraphic(lblClu41);
                    colClu42.setGraphic(lblClu42);                 
        // A null selection model turns off row selection, so clicks do not highlight rows.
        tvRce.setSelectionModel(null); 

        // Each factory wraps the row's value at the time it is called in a new property, so a
        // cell shows the value the row had when the table was filled.
        colCuo.setCellValueFactory(cellData -> colCUOValue(cellData));
        colNumAsiento.setCellValueFactory(cellData -> colNumAsientoValue(cellData)); 
        colFechaEmision.setCellValueFactory(cellData -> colFechaEmiValue(cellData));
        colFechaVctoPago.setCellValueFactory(cellData -> colFechaVctoPagoValue(cellData));
        colTipoCPDoc.setCellValueFactory(cellData -> colTipoCPDocValue(cellData));
        colSerieCDP.setCellValueFactory(cellData -> colSerieCDPValue(cellData));
        colAnio.setCellValueFactory(cellData -> colAnioValue(cellData));
        colNroCPInicial.setCellValueFactory(cellData -> colNroInicialValue(cellData));
        colNroFinal.setCellValueFactory(cellData -> colNroFinalValue(cellData));
        colTipoDocIdent.setCellValueFactory(cellData -> colTipoDocIdentValue(cellData));
        colNroDocIdent.setCellValueFactory(cellData -> colNroDocIdentValue(cellData));
        colApellNombRazSocial.setCellValueFactory(cellData -> colApellValue(cellData));
        // The amount factories format their values, while the text factories above pass values
        // through as they are.
        colBiGravadoDG.setCellValueFactory(cellData -> colBIGravadoDGValue(cellData));
        colIgvIpmDG.setCellValueFactory(cellData -> colIgvIpmDGValue(cellData));
        colBiGravadoDgng.setCellValueFactory(cellData -> colBiGravadoDgngValue(cellData));
        colIgvIpmDgng.setCellValueFactory(cellData -> colIgvIpmDgngValue(cellData));
        colBiGravadoDNG.setCellValueFactory(cellData -> colBiGravadoDNGValue(cellData));
        colIgvIpmDng.setCellValueFactory(cellData -> colIgvIpmDngValue(cellData));
        colValorAdqNG.setCellValueFactory(cellData -> colValAdqNgValue(cellData));
        colISC.setCellValueFactory(cellData -> colIscValue(cellData));
        colICBPER.setCellValueFactory(cellData -> colICBPERValue(cellData));
        colOtrosTribCargos.setCellValueFactory(cellData -> colOtrosTribCargosValue(cellData));
        colTotalCP.setCellValueFactory(cellData -> colTotalCPValue(cellData));
        colMoneda.setCellValueFactory(cellData -> colMonedaValue(cellData));
        // The exchange rate gets its own three-decimal factory.
        colTipoCambio.setCellValueFactory(cellData -> colTipoCambioValue(cellData));
        colFechEmisionDocModif.setCellValueFactory(cellData -> colFechEmisiDocModiValue(cellData));
        colTipoCPModif.setCellValueFactory(cellData -> colTipoCPModiValue(cellData));
        colSerieCPModif.setCellValueFactory(cellData -> colSerieCPModiValue(cellData));
        colCodDAMoDS.setCellValueFactory(cellData -> colCodDuaODsiValue(cellData));
        colNroCPModif.setCellValueFactory(cellData -> colNroCPModiValue(cellData));
        // These three columns are given their factories a second time. The later assignment
        // replaces the earlier one.
        colSerieCPModif.setCellValueFactory(cellData -> colSerieCPModiValue(cellData));
        colCodDAMoDS.setCellValueFactory(cellData -> colCodDuaODsiValue(cellData));
        colNroCPModif.setCellValueFactory(cellData -> colNroCPModiValue(cellData));
        // Detraction, retention and the following code columns return to plain pass-through
        // factories.
        colFechaDet.setCellValueFactory(cellData -> colFechaDetValue(cellData));
        colNumDet.setCellValueFactory(cellData -> colNumDetValue(cellData));
        colCpReten.setCellValueFactory(cellData -> colCpRentValue(cellData));
        colClasifBssSss.setCellValueFactory(cellData -> colClasifBssSssValue(cellData));
        colIdProyOperPart.setCellValueFactory(cellData -> colIdProyectoOperaValue(cellData));
        colError1.setCellValueFactory(cellData -> colError1TcValue(cellData));
        colError2.setCellValueFactory(cellData -> colError2NoHabValue(cellData));
        colError3.setCellValueFactory(cellData -> colError3RenExonValue(cellData));
        colError4.setCellValueFactory(cellData -> colError4ProvRucValue(cellData));
        colMPago.setCellValueFactory(cellData -> colMPagoValue(cellData));
        colEstComp.setCellValueFactory(cellData -> colEstCompValue(cellData));
        // The first six free fields use colCLUnValue methods, and from Clu 7 on the factories are
        // cellCLUn; both read the matching getColCLUn of the row.
        colClu1.setCellValueFactory(cellData -> colCLU1Value(cellData));
        
        colClu2.setCellValueFactory(cellData -> colCLU2Value(cellData));
        colClu3.setCellValueFactory(cellData -> colCLU3Value(cellData));
        colClu4.setCellValueFactory(cellData -> colCLU4Value(cellData));
        colClu5.setCellValueFactory(cellData -> colCLU5Value(cellData));
        colClu6.setCellValueFactory(cellData -> colCLU6Value(cellData));
        colClu7.setCellValueFactory(cellData -> cellCLU7(cellData));
        colClu8.setCellValueFactory(cellData -> cellCLU8(cellData));
        colClu9.setCellValueFactory(cellData -> cellCLU9(cellData));
        colClu10.setCellValueFactory(cellData -> cellCLU10(cellData));
        colClu11.setCellValueFactory(cellData -> cellCLU11(cellData));
        
        colClu12.setCellValueFactory(cellData -> cellCLU12(cellData));
        colClu13.setCellValueFactory(cellData -> cellCLU13(cellData));
        colClu14.setCellValueFactory(cellData -> cellCLU14(cellData));
        colClu15.setCellValueFactory(cellData -> cellCLU15(cellData));
        colClu16.setCellValueFactory(cellData -> cellCLU16(cellData));
        colClu17.setCellValueFactory(cellData -> cellCLU17(cellData));
        colClu18.setCellValueFactory(cellData -> cellCLU18(cellData));
        colClu19.setCellValueFactory(cellData -> cellCLU19(cellData));
        colClu20.setCellValueFactory(cellData -> cellCLU20(cellData));
        colClu21.setCellValueFactory(cellData -> cellCLU21(cellData));
        
        colClu22.setCellValueFactory(cellData -> cellCLU22(cellData));
        colClu23.setCellValueFactory(cellData -> cellCLU23(cellData));
        colClu24.setCellValueFactory(cellData -> cellCLU24(cellData));
        colClu25.setCellValueFactory(cellData -> cellCLU25(cellData));
        colClu26.setCellValueFactory(cellData -> cellCLU26(cellData));
        colClu27.setCellValueFactory(cellData -> cellCLU27(cellData));
        colClu28.setCellValueFactory(cellData -> cellCLU28(cellData));
        colClu29.setCellValueFactory(cellData -> cellCLU29(cellData));
        colClu30.setCellValueFactory(cellData -> cellCLU30(cellData));
        colClu31.setCellValueFactory(cellData -> cellCLU31(cellData));
        
        colClu32.setCellValueFactory(cellData -> cellCLU32(cellData));
        colClu33.setCellValueFactory(cellData -> cellCLU33(cellData));
        colClu34.setCellValueFactory(cellData -> cellCLU34(cellData));
        colClu35.setCellValueFactory(cellData -> cellCLU35(cellData));
        colClu36.setCellValueFactory(cellData -> cellCLU36(cellData));
        colClu37.setCellValueFactory(cellData -> cellCLU37(cellData));
        colClu38.setCellValueFactory(cellData -> cellCLU38(cellData));
        colClu39.setCellValueFactory(cellData -> cellCLU39(cellData));
        colClu40.setCellValueFactory(cellData -> cellCLU40(cellData));
        colClu41.setCellValueFactory(cellData -> cellCLU41(cellData));
        colClu42.setCellValueFactory(cellData -> cellCLU42(cellData));
        // The spacer label goes above the table in its box.
        vbRce.getChildren().add(lblTvRce);
        // tvRce is a field, so adding it here moves it out of any box from an earlier build.
        vbRce.getChildren().add(tvRce);
                              
                      // The pager row reserves 50 px, up to 80 px, with 20 px of bottom padding
                      // before the non-domiciled section.
                      HBox hbPadreContePagi=new HBox();
                           hbPadreContePagi.setMaxHeight(80);
                           hbPadreContePagi.setPrefHeight(50);
                           hbPadreContePagi.setPadding(new Insets(5, 0, 20, 5)); 
                           
                              // Left half of the pager row, which will hold the range label.
                              HBox hbMostrarPagi= new HBox();            
                    // setHgrow is static, so calling it on the instance still sets the grow
                    // priority of the box it is given. The label box and the pager box share the
                    // row equally.
                    hbMostrarPagi.setHgrow(hbMostrarPagi, Priority.ALWAYS);

                        // Right half of the pager row, aligned to the top right, which will hold
                        // the paginator.
                        HBox hbPaginacion= new HBox();
                             hbPaginacion.setStyle("-fx-alignment:TOP_RIGHT;");
                        // The listener is detached first, so that resetting the index to 0 and the
                        // setup in initPaginadorDescargaRCE cannot trigger a load. Re-adding it
                        // below leaves one registration of this instance.
                        pagi.currentPageIndexProperty().removeListener(ListenerPagina);
                        // The index restarts at the first page on every build.
                        pagi.setCurrentPageIndex(0);
                        // At most 10 page buttons are shown at once, and the paginator scrolls
                        // through the rest.
                        pagi.setMaxPageIndicatorCount(10);
                        // These are starting values only, and initPaginadorDescargaRCE receives
                        // the paginator right after.
                        pagi.setPageCount(100);
                        hbPaginacion.setHgrow(hbPaginacion, Priority.ALWAYS);
                        // The requested page index and the total row count are handed to the
                        // paginator before the listener is attached.
                        initPaginadorDescargaRCE(page, totalRegistros, pagi, lblMostrarPagi);
                 // Changing the page loads that page of the RCE table. The cambioPage flag gates
                 // this, so the page is not loaded unless the flag is set.
                 pagi.currentPageIndexProperty().addListener(ListenerPagina);
              
              // The page label and paginator are static, so adding them here takes them out of the
              // containers built by any earlier call.
              hbMostrarPagi.getChildren().add(lblMostrarPagi);
              hbPaginacion.getChildren().add(pagi);            
              hbPadreContePagi.getChildren().add(hbMostrarPagi);            
              hbPadreContePagi.getChildren().add(hbPaginacion);
              // The RCE box goes into its wrapper row.
              hbPadreRce.getChildren().add(vbRce);                            
                    // The tab body is assembled top-down: toolbar, table row, pager row.
                    vbtabFull.getChildren().add(vbPadreMostrar);
                        vbtabFull.getChildren().add(hbPadreRce);
                            vbtabFull.getChildren().add(hbPadreContePagi);                            
                                // The table is bound to the observable list itself, so changes to
                                // that list show up without calling setItems again.
                                tvRce.setItems(listaReporteAjusPostAnteRCECompleto);  
                                // Redraws the table with the current rows after the setup above.
                                tvRce.refresh();

                // No domiciliado
                
                VBox vbPadreMostrarNoDomic = new VBox();
                // The non-domiciled toolbar uses the same fixed 61 px height and 10 px top inset
                // as the RCE toolbar.
                vbPadreMostrarNoDomic.setMaxHeight(61);
                vbPadreMostrarNoDomic.setPrefHeight(61);
                vbPadreMostrarNoDomic.setPadding(new Insets(10,0,0,0));

                HBox hbMostrarNoDomic = new HBox();
                      // The same 10 px spacing as the RCE toolbar.
                      hbMostrarNoDomic.setSpacing(10);
                      Label lblMostrarNoDomic = new Label("Mostrar");

                    // This combo is static too, so this width is reapplied on every build.
                    cbMostrarNoDomic.setPrefWidth(64);
                      Label lblRegistrosNoDomic = new Label("registros");

                    // Title of the second section, styled like the RCE title and pushed right by
                    // the same inset.
                    Label lblNoDomic= new Label("REGISTRO DE COMPRAS - INFORMACIÓN DE OPERACIONES NO SUJETOS NO DOMICILIADOS ");
                      lblNoDomic.setUnderline(true);
                      lblNoDomic.setStyle("-fx-font-size: 14; -fx-font-family: Verdana; -fx-font-style: italic");
                      // The same 650 px inset puts the non-domiciled title to the right of its
                      // page-size controls.
                      lblNoDomic.setPadding(new Insets(0, 0, 0, 650));
                      
              // The combo is filled from the same list as the RCE combo, so both tables offer the
              // same page-size choices.
              Utilitario.poblarComboMostrar(cbMostrarNoDomic, Utilitario.listaMostrar());
            // The same order as the RCE toolbar: label, combo, label, title.
            hbMostrarNoDomic.getChildren().add(lblMostrarNoDomic);
            hbMostrarNoDomic.getChildren().add(cbMostrarNoDomic);
            hbMostrarNoDomic.getChildren().add(lblRegistrosNoDomic);
            hbMostrarNoDomic.getChildren().add(lblNoDomic);
            // This toolbar is added to the tab body after the RCE pager row.
            vbPadreMostrarNoDomic.getChildren().add(hbMostrarNoDomic);
          
             // Same remove, select, add sequence as the RCE combo. It makes the starting page size
             // for the non-domiciled table come from the combo's second entry without triggering
             // its listener.
             cbMostrarNoDomic.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrarND);
                                    cbMostrarNoDomic.getSelectionModel().select(1);
                                    ROWS_PER_PAGINA_ND = Integer.parseInt(cbMostrarNoDomic.getSelectionModel().getSelectedItem().getValor());
                                    cbMostrarNoDomic.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrarND);
                        

             // Wrapper row for the non-domiciled box.
             HBox hbPadreNoDomic = new HBox();

             // Stacks spacer, table and pager for the second section.
             VBox vbNoDomic = new VBox();

                     // Unlike tvRce, this table and all its columns are locals created on each
                     // build, so they need no guard against adding columns twice, and nothing
                     // outside this method holds them.
                     TableView<AjustPostAntSireNoDomProperty.AjusPosAnND> tvDetalle = new TableView<>();
                        // The same 350 px height as the RCE table.
                        tvDetalle.setPrefHeight(350);
                        // Blank group header over the CUO and entry-number columns of the
                        // non-domiciled table.
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcNoDomicCarSunatVacio = new TableColumn();
                        // Group header over the 14 document columns, from emission date to
                        // exchange rate.
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcNoDomicDatosCp = new TableColumn();                        
                        // Group header over the seven columns for the subject and the beneficiary.
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcNoDomicDatosProveedorBene = new TableColumn();
                        // Blank group header over the 12 income and tax columns and the 36 free
                        // fields.
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcNodomicMontosVacio = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcCUO = new TableColumn();
			TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcNumAsiento = new TableColumn();
			TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcFecEmision = new TableColumn();
			TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcTipoCDP = new TableColumn();
			TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcSerieCDP = new TableColumn();
			TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcNroCDP = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcValAdquisi = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcOtros = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcTotalCP = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcTipoCPCF = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcSerieCPCF = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcAnio = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcNroCPCF = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcMtoRet = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcMoneda = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcTipoCambio = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcPais = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcApeNombSujeto = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcDomicilio = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcIdSujeto = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcIdBeneficiario = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcApeNombBeneficiario = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcPaisBeneficiario = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcVinculo = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcRtaBta = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcDeducCosto = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcRtaNeta = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcTasa = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcImpto = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcConvenio = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcExon = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcTipoRta = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcModServ = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcArt76 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcEstadoAnot = new TableColumn();                                                                                   
                        // This table has 36 free-field columns, against 42 in the RCE table.
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu1 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu2 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu3 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu4 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu5 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu6 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu7 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu8 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu9 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu10 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu11 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu12 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu13 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu14 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu15 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu16 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu17 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu18 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu19 = new TableColumn();                                                                                                                                                                           
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu20 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu21 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu22 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu23 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu24 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu25 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu26 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu27 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu28 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu29 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu30 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu31 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu32 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu33 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu34 = new TableColumn();
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu35 = new TableColumn();     
                        TableColumn<AjustPostAntSireNoDomProperty.AjusPosAnND, String> tcClu36 = new TableColumn();
                        tvDetalle.setStyle("-fx-border-color:#aaa;");
                        // The same unconstrained policy, so these 71 leaf columns scroll sideways.
                        tvDetalle.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);                     
                        // Group headers are locked and unsortable, as in the RCE table.
                        tcNoDomicCarSunatVacio.setEditable(false);
                        tcNoDomicCarSunatVacio.setSortable(false);
                        tcNoDomicCarSunatVacio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");                        
                        tcNoDomicDatosCp.setEditable(false);
                        tcNoDomicDatosCp.setSortable(false);
                        tcNoDomicDatosCp.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");                        
                        tcNoDomicDatosProveedorBene.setEditable(false);
                        tcNoDomicDatosProveedorBene.setSortable(false);
                        tcNoDomicDatosProveedorBene.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");                                                           
                        tcNodomicMontosVacio.setEditable(false);
                        tcNodomicMontosVacio.setSortable(false);
                        tcNodomicMontosVacio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");  
                        // Most columns up to tcEstadoAnot set only a border, so their cells keep
                        // the default alignment.
                        tcCUO.setMinWidth(100);
                        tcCUO.setPrefWidth(100);
                        tcCUO.setMaxWidth(5000);
                        tcCUO.setEditable(false);
                        tcCUO.setSortable(false);
                        tcCUO.setStyle("-fx-border-color:#ccc;");
                        tcNumAsiento.setMinWidth(70);
                        tcNumAsiento.setPrefWidth(70);
                        tcNumAsiento.setMaxWidth(5000);
                        tcNumAsiento.setEditable(false);
                        tcNumAsiento.setSortable(false);  
                        tcNumAsiento.setStyle("-fx-border-color:#ccc;");                     
                        tcFecEmision.setMinWidth(70);
                        tcFecEmision.setPrefWidth(70);
                        tcFecEmision.setMaxWidth(5000);
                        tcFecEmision.setEditable(false);
                        tcFecEmision.setSortable(false);
                        tcFecEmision.setStyle("-fx-border-color:#ccc;");
                        tcTipoCDP.setMinWidth(55);
                        tcTipoCDP.setPrefWidth(55);
                        tcTipoCDP.setMaxWidth(5000);
                        tcTipoCDP.setEditable(false);
                        tcTipoCDP.setSortable(false); 
                        tcTipoCDP.setStyle("-fx-border-color:#ccc; ");
                        tcSerieCDP.setMinWidth(55);
                        tcSerieCDP.setPrefWidth(55);
                        tcSerieCDP.setMaxWidth(5000);
                        tcSerieCDP.setEditable(false);
                        tcSerieCDP.setSortable(false);  
                        tcSerieCDP.setStyle("-fx-border-color:#ccc;");
                        tcNroCDP.setMinWidth(70);
                        tcNroCDP.setPrefWidth(70);
                        tcNroCDP.setMaxWidth(5000);
                        tcNroCDP.setEditable(false);
                        tcNroCDP.setSortable(false);  
                        tcNroCDP.setStyle("-fx-border-color:#ccc;");
                        // The acquisition value, other charges and total are 150 px amount
                        // columns, formatted with two decimals by their factories.
                        tcValAdquisi.setMinWidth(150);
                        tcValAdquisi.setPrefWidth(150);
                        tcValAdquisi.setMaxWidth(5000);
                        tcValAdquisi.setEditable(false);
                        tcValAdquisi.setSortable(false);  
                        tcValAdquisi.setStyle("-fx-border-color:#ccc;");
                        tcOtros.setMinWidth(150);
                        tcOtros.setPrefWidth(150);
                        tcOtros.setMaxWidth(5000);
                        tcOtros.setEditable(false);
                        tcOtros.setSortable(false); 
                        tcOtros.setStyle("-fx-border-color:#ccc;");
                        tcTotalCP.setMinWidth(150);
                        tcTotalCP.setPrefWidth(150);
                        tcTotalCP.setMaxWidth(5000);
                        tcTotalCP.setEditable(false);
                        tcTotalCP.setSortable(false);    
                        tcTotalCP.setStyle("-fx-border-color:#ccc;");
                        // The CF voucher type, series, year and number describe a second document
                        // of the row.
                        tcTipoCPCF.setMinWidth(70);
                        tcTipoCPCF.setPrefWidth(70);
                        tcTipoCPCF.setMaxWidth(5000);
                        tcTipoCPCF.setEditable(false);
                        tcTipoCPCF.setSortable(false);  
                        tcTipoCPCF.setStyle("-fx-border-color:#ccc; ");
                        tcSerieCPCF.setMinWidth(70);
                        tcSerieCPCF.setPrefWidth(70);
                        tcSerieCPCF.setMaxWidth(5000);
                        tcSerieCPCF.setEditable(false);
                        tcSerieCPCF.setSortable(false);    
                        tcSerieCPCF.setStyle("-fx-border-color:#ccc;");
                        tcAnio.setMinWidth(55);
                        tcAnio.setPrefWidth(55);
                        tcAnio.setMaxWidth(5000);
                        tcAnio.setEditable(false);
                        tcAnio.setSortable(false); 
                        tcAnio.setStyle("-fx-border-color:#ccc;");                       
                        tcNroCPCF.setMinWidth(70);
                        tcNroCPCF.setPrefWidth(70);
                        tcNroCPCF.setMaxWidth(5000);
                        tcNroCPCF.setEditable(false);
                        tcNroCPCF.setSortable(false);         
                        tcNroCPCF.setStyle("-fx-border-color:#ccc;");
                        // The retention amount is formatted like the other amounts.
                        tcMtoRet.setMinWidth(150);
                        tcMtoRet.setPrefWidth(150);
                        tcMtoRet.setMaxWidth(5000);
                        tcMtoRet.setEditable(false);
                        tcMtoRet.setSortable(false);         
                        tcMtoRet.setStyle("-fx-border-color:#ccc;");

                        tcMoneda.setMinWidth(55);
                        tcMoneda.setPrefWidth(55);
                        tcMoneda.setMaxWidth(5000);
                        tcMoneda.setEditable(false);
                        tcMoneda.setSortable(false);          
                        tcMoneda.setStyle("-fx-border-color:#ccc;");

                        // Here the exchange rate is 70 px wide, narrower than in the RCE table,
                        // and its factory shows it unformatted.
                        tcTipoCambio.setMinWidth(70);
                        tcTipoCambio.setPrefWidth(70);
                        tcTipoCambio.setMaxWidth(5000);
                        tcTipoCambio.setEditable(false);
                        tcTipoCambio.setSortable(false);  
                        tcTipoCambio.setStyle("-fx-border-color:#ccc; ");
                        
                        // The subject and beneficiary columns are mostly 150 px wide, and the
                        // identifier columns 70 px.
                        tcPais.setMinWidth(150);
                        tcPais.setPrefWidth(150);
                        tcPais.setMaxWidth(5000);
                        tcPais.setEditable(false);
                        tcPais.setSortable(false);     
                        tcPais.setStyle("-fx-border-color:#ccc;");
                        tcApeNombSujeto .setMinWidth(150);
                        tcApeNombSujeto .setPrefWidth(150);
                        tcApeNombSujeto .setMaxWidth(5000);
                        tcApeNombSujeto .setEditable(false);
                        tcApeNombSujeto .setSortable(false);                        
                        tcApeNombSujeto .setStyle("-fx-border-color:#ccc;");
                        tcDomicilio.setMinWidth(150);
                        tcDomicilio.setPrefWidth(150);
                        tcDomicilio.setMaxWidth(5000);
                        tcDomicilio.setEditable(false);
                        tcDomicilio.setSortable(false);                                
                        tcDomicilio.setStyle("-fx-border-color:#ccc;");
                        tcIdSujeto.setMinWidth(70);
                        tcIdSujeto.setPrefWidth(70);
                        tcIdSujeto.setMaxWidth(5000);
                        tcIdSujeto.setEditable(false);
                        tcIdSujeto.setSortable(false);                               
                        tcIdSujeto.setStyle("-fx-border-color:#ccc;");
                        tcIdBeneficiario .setMinWidth(70);
                        tcIdBeneficiario .setPrefWidth(70);
                        tcIdBeneficiario .setMaxWidth(5000);
                        tcIdBeneficiario .setEditable(false);
                        tcIdBeneficiario .setSortable(false);                               
                        tcIdBeneficiario .setStyle("-fx-border-color:#ccc;");
                        tcApeNombBeneficiario .setMinWidth(150);
                        tcApeNombBeneficiario .setPrefWidth(150);
                        tcApeNombBeneficiario .setMaxWidth(5000);
                        tcApeNombBeneficiario .setEditable(false);
                        tcApeNombBeneficiario .setSortable(false);                           
                        tcApeNombBeneficiario .setStyle("-fx-border-color:#ccc; ");
                        tcPaisBeneficiario .setMinWidth(150);
                        tcPaisBeneficiario .setPrefWidth(150);
                        tcPaisBeneficiario .setMaxWidth(5000);
                        tcPaisBeneficiario .setEditable(false);
                        tcPaisBeneficiario .setSortable(false);                            
                        tcPaisBeneficiario .setStyle("-fx-border-color:#ccc;");
                        // From the link column on, the columns belong to the blank income and tax
                        // group.
                        tcVinculo.setMinWidth(150);
                        tcVinculo.setPrefWidth(150);
                        tcVinculo.setMaxWidth(5000);
                        tcVinculo.setEditable(false);
                        tcVinculo.setSortable(false);                            
                        tcVinculo.setStyle("-fx-border-color:#ccc;");
                        // Gross income, deduction, net income and tax are formatted as amounts,
                        // while the rate is passed through.
                        tcRtaBta.setMinWidth(150);
                        tcRtaBta.setPrefWidth(150);
                        tcRtaBta.setMaxWidth(5000);
                        tcRtaBta.setEditable(false);
                        tcRtaBta.setSortable(false);                             
                        tcRtaBta.setStyle("-fx-border-color:#ccc;");
                        tcDeducCosto.setMinWidth(150);
                        tcDeducCosto.setPrefWidth(150);
                        tcDeducCosto.setMaxWidth(5000);
                        tcDeducCosto.setEditable(false);
                        tcDeducCosto.setSortable(false);                             
                        tcDeducCosto.setStyle("-fx-border-color:#ccc;");
                        tcRtaNeta .setMinWidth(150);
                        tcRtaNeta .setPrefWidth(150);
                        tcRtaNeta .setMaxWidth(5000);
                        tcRtaNeta .setEditable(false);
                        tcRtaNeta .setSortable(false);                              
                        tcRtaNeta .setStyle("-fx-border-color:#ccc;");
                        tcTasa .setMinWidth(150);
                        tcTasa .setPrefWidth(150);
                        tcTasa .setMaxWidth(5000);
                        tcTasa .setEditable(false);
                        tcTasa .setSortable(false);                               
                        tcTasa .setStyle("-fx-border-color:#ccc;");
                        tcImpto.setMinWidth(150);
                        tcImpto.setPrefWidth(150);
                        tcImpto.setMaxWidth(5000);
                        tcImpto.setEditable(false);
                        tcImpto.setSortable(false);                               
                        tcImpto.setStyle("-fx-border-color:#ccc; ");
                        tcConvenio.setMinWidth(150);
                        tcConvenio.setPrefWidth(150);
                        tcConvenio.setMaxWidth(5000);
                        tcConvenio.setEditable(false);
                        tcConvenio.setSortable(false);                               
                        // From the treaty column on, cells are explicitly left-aligned.
                        tcConvenio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcExon.setMinWidth(150);
                        tcExon.setPrefWidth(150);
                        tcExon.setMaxWidth(5000);
                        tcExon.setEditable(false);
                        tcExon.setSortable(false);                           
                        tcExon.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcTipoRta.setMinWidth(70);
                        tcTipoRta.setPrefWidth(70);
                        tcTipoRta.setMaxWidth(5000);
                        tcTipoRta.setEditable(false);
                        tcTipoRta.setSortable(false);                        
                        tcTipoRta.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcModServ.setMinWidth(70);
                        tcModServ.setPrefWidth(70);
                        tcModServ.setMaxWidth(5000);
                        tcModServ.setEditable(false);
                        tcModServ.setSortable(false);                             
                        tcModServ.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcArt76.setMinWidth(70);
                        tcArt76.setPrefWidth(70);
                        tcArt76.setMaxWidth(5000);
                        tcArt76.setEditable(false);
                        tcArt76.setSortable(false);                               
                        tcArt76.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcEstadoAnot.setMinWidth(70);
                        tcEstadoAnot.setPrefWidth(70);
                        tcEstadoAnot.setMaxWidth(5000);
                        tcEstadoAnot.setEditable(false);
                        tcEstadoAnot.setSortable(false);                          
                        tcEstadoAnot.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        // The 36 free-field columns use the same 150 px left-aligned layout as in
                        // the RCE table.
                        tcClu1.setMinWidth(150);
                        tcClu1.setPrefWidth(150);
                        tcClu1.setMaxWidth(5000);
                        tcClu1.setEditable(false);
                        tcClu1.setSortable(false);                            
                        tcClu1.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;"); 
                        tcClu2.setMinWidth(150);
                        tcClu2.setPrefWidth(150);
                        tcClu2.setMaxWidth(5000);
                        tcClu2.setEditable(false);
                        tcClu2.setSortable(false);
                        tcClu2.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu3.setMinWidth(150);
                        tcClu3.setPrefWidth(150);
                        tcClu3.setMaxWidth(5000);
                        tcClu3.setEditable(false);
                        tcClu3.setSortable(false);
                        tcClu3.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu4.setMinWidth(150);
                        tcClu4.setPrefWidth(150);
                        tcClu4.setMaxWidth(5000);
                        tcClu4.setEditable(false);
                        tcClu4.setSortable(false);
                        tcClu4.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu5.setMinWidth(150);
                        tcClu5.setPrefWidth(150);
                        tcClu5.setMaxWidth(5000);
                        tcClu5.setEditable(false);
                        tcClu5.setSortable(false);                           
                        tcClu5.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu6.setMinWidth(150);
                        tcClu6.setPrefWidth(150);
                        tcClu6.setMaxWidth(5000);
                        tcClu6.setEditable(false);
                        tcClu6.setSortable(false);                          
                        tcClu6.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu7.setMinWidth(150);
                        tcClu7.setPrefWidth(150);
                        tcClu7.setMaxWidth(5000);
                        tcClu7.setEditable(false);
                        tcClu7.setSortable(false);                         
                        tcClu7.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu8.setMinWidth(150);
                        tcClu8.setPrefWidth(150);
                        tcClu8.setMaxWidth(5000);
                        tcClu8.setEditable(false);
                        tcClu8.setSortable(false);                          
                        tcClu8.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu9.setMinWidth(150);
                        tcClu9.setPrefWidth(150);
                        tcClu9.setMaxWidth(5000);
                        tcClu9.setEditable(false);
                        tcClu9.setSortable(false);                         
                        tcClu9.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu10.setMinWidth(150);
                        tcClu10.setPrefWidth(150);
                        tcClu10.setMaxWidth(5000);
                        tcClu10.setEditable(false);
                        tcClu10.setSortable(false);                             
                        tcClu10.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu11.setMinWidth(150);
                        tcClu11.setPrefWidth(150);
                        tcClu11.setMaxWidth(5000);
                        tcClu11.setEditable(false);
                        tcClu11.setSortable(false);                            
                        tcClu11.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu12.setMinWidth(150);
                        tcClu12.setPrefWidth(150);
                        tcClu12.setMaxWidth(5000);
                        tcClu12.setEditable(false);
                        tcClu12.setSortable(false);                           
                        tcClu12.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu13.setMinWidth(150);
                        tcClu13.setPrefWidth(150);
                        tcClu13.setMaxWidth(5000);
                        tcClu13.setEditable(false);
                        tcClu13.setSortable(false);                           
                        tcClu13.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu14.setMinWidth(150);
                        tcClu14.setPrefWidth(150);
                        tcClu14.setMaxWidth(5000);
                        tcClu14.setEditable(false);
                        tcClu14.setSortable(false);                             
                        tcClu14.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu15.setMinWidth(150);
                        tcClu15.setPrefWidth(150);
                        tcClu15.setMaxWidth(5000);
                        tcClu15.setEditable(false);
                        tcClu15.setSortable(false);                         
                        tcClu15.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu16.setMinWidth(150);
                        tcClu16.setPrefWidth(150);
                        tcClu16.setMaxWidth(5000);
                        tcClu16.setEditable(false);
                        tcClu16.setSortable(false);                             
                        tcClu16.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu17.setMinWidth(150);
                        tcClu17.setPrefWidth(150);
                        tcClu17.setMaxWidth(5000);
                        tcClu17.setEditable(false);
                        tcClu17.setSortable(false);                              
                        tcClu17.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu18.setMinWidth(150);
                        tcClu18.setPrefWidth(150);
                        tcClu18.setMaxWidth(5000);
                        tcClu18.setEditable(false);
                        tcClu18.setSortable(false);                               
                        tcClu18.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu19.setMinWidth(150);
                        tcClu19.setPrefWidth(150);
                        tcClu19.setMaxWidth(5000);
                        tcClu19.setEditable(false);
                        tcClu19.setSortable(false);                            
                        tcClu19.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu20.setMinWidth(150);
                        tcClu20.setPrefWidth(150);
                        tcClu20.setMaxWidth(5000);
                        tcClu20.setEditable(false);
                        tcClu20.setSortable(false);                          
                        tcClu20.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu21.setMinWidth(150);
                        tcClu21.setPrefWidth(150);
                        tcClu21.setMaxWidth(5000);
                        tcClu21.setEditable(false);
                        tcClu21.setSortable(false);                             
                        tcClu21.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu22.setMinWidth(150);
                        tcClu22.setPrefWidth(150);
                        tcClu22.setMaxWidth(5000);
                        tcClu22.setEditable(false);
                        tcClu22.setSortable(false);                                
                        tcClu22.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu23.setMinWidth(150);
                        tcClu23.setPrefWidth(150);
                        tcClu23.setMaxWidth(5000);
                        tcClu23.setEditable(false);
                        tcClu23.setSortable(false);                              
                        tcClu23.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu24.setMinWidth(150);
                        tcClu24.setPrefWidth(150);
                        tcClu24.setMaxWidth(5000);
                        tcClu24.setEditable(false);
                        tcClu24.setSortable(false);                             
                        tcClu24.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu25.setMinWidth(150);
                        tcClu25.setPrefWidth(150);
                        tcClu25.setMaxWidth(5000);
                        tcClu25.setEditable(false);
                        tcClu25.setSortable(false);                              
                        tcClu25.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu26.setMinWidth(150);
                        tcClu26.setPrefWidth(150);
                        tcClu26.setMaxWidth(5000);
                        tcClu26.setEditable(false);
                        tcClu26.setSortable(false);                              
                        tcClu26.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu27.setMinWidth(150);
                        tcClu27.setPrefWidth(150);
                        tcClu27.setMaxWidth(5000);
                        tcClu27.setEditable(false);
                        tcClu27.setSortable(false);                                
                        tcClu27.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu28.setMinWidth(150);
                        tcClu28.setPrefWidth(150);
                        tcClu28.setMaxWidth(5000);
                        tcClu28.setEditable(false);
                        tcClu28.setSortable(false);                              
                        tcClu28.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu29.setMinWidth(150);
                        tcClu29.setPrefWidth(150);
                        tcClu29.setMaxWidth(5000);
                        tcClu29.setEditable(false);
                        tcClu29.setSortable(false);                              
                        tcClu29.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu30.setMinWidth(150);
                        tcClu30.setPrefWidth(150);
                        tcClu30.setMaxWidth(5000);
                        tcClu30.setEditable(false);
                        tcClu30.setSortable(false);                            
                        tcClu30.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu31.setMinWidth(150);
                        tcClu31.setPrefWidth(150);
                        tcClu31.setMaxWidth(5000);
                        tcClu31.setEditable(false);
                        tcClu31.setSortable(false);                           
                        tcClu31.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu32.setMinWidth(150);
                        tcClu32.setPrefWidth(150);
                        tcClu32.setMaxWidth(5000);
                        tcClu32.setEditable(false);
                        tcClu32.setSortable(false);                             
                        tcClu32.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu33.setMinWidth(150);
                        tcClu33.setPrefWidth(150);
                        tcClu33.setMaxWidth(5000);
                        tcClu33.setEditable(false);
                        tcClu33.setSortable(false);                              
                        tcClu33.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu34.setMinWidth(150);
                        tcClu34.setPrefWidth(150);
                        tcClu34.setMaxWidth(5000);
                        tcClu34.setEditable(false);
                        tcClu34.setSortable(false);                              
                        tcClu34.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        tcClu35.setMinWidth(150);
                        tcClu35.setPrefWidth(150);
                        tcClu35.setMaxWidth(5000);
                        tcClu35.setEditable(false);
                        tcClu35.setSortable(false);                               
                        tcClu35.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");                      
                        tcClu36.setMinWidth(150);
                        tcClu36.setPrefWidth(150);
                        tcClu36.setMaxWidth(5000);
                        tcClu36.setEditable(false);
                        tcClu36.setSortable(false);                               
                        tcClu36.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
                        // Column groups for the non-domiciled table: CUO and entry number,
                        // document data, provider or beneficiary data, and then the remaining
                        // fields under a group header with no graphic.
                        tvDetalle.getColumns().add(tcNoDomicCarSunatVacio);   
                        // The CUO and entry-number leaves sit under the first blank group.
                        tcNoDomicCarSunatVacio.getColumns().add(tcCUO);
                        tcNoDomicCarSunatVacio.getColumns().add(tcNumAsiento);
                        tvDetalle.getColumns().add(tcNoDomicDatosCp);                        
                        // The document group receives 14 leaves in display order.
                        tcNoDomicDatosCp.getColumns().add(tcFecEmision);
                        tcNoDomicDatosCp.getColumns().add(tcTipoCDP);
                        tcNoDomicDatosCp.getColumns().add(tcSerieCDP);
                        tcNoDomicDatosCp.getColumns().add(tcNroCDP);
                        tcNoDomicDatosCp.getColumns().add(tcValAdquisi);
                        tcNoDomicDatosCp.getColumns().add(tcOtros);
                        tcNoDomicDatosCp.getColumns().add(tcTotalCP);
                        tcNoDomicDatosCp.getColumns().add(tcTipoCPCF);
                        tcNoDomicDatosCp.getColumns().add(tcSerieCPCF);
                        tcNoDomicDatosCp.getColumns().add(tcAnio);
                        tcNoDomicDatosCp.getColumns().add(tcNroCPCF);
                        tcNoDomicDatosCp.getColumns().add(tcMtoRet);
                        tcNoDomicDatosCp.getColumns().add(tcMoneda);
                        tcNoDomicDatosCp.getColumns().add(tcTipoCambio);
                        tvDetalle.getColumns().add(tcNoDomicDatosProveedorBene);                         
                        // The subject and beneficiary group receives seven leaves.
                        tcNoDomicDatosProveedorBene.getColumns().add(tcPais);
                        tcNoDomicDatosProveedorBene.getColumns().add(tcApeNombSujeto);
                        tcNoDomicDatosProveedorBene.getColumns().add(tcDomicilio);
                        tcNoDomicDatosProveedorBene.getColumns().add(tcIdSujeto);
                        tcNoDomicDatosProveedorBene.getColumns().add(tcIdBeneficiario);
                        tcNoDomicDatosProveedorBene.getColumns().add(tcApeNombBeneficiario);
                        tcNoDomicDatosProveedorBene.getColumns().add(tcPaisBeneficiario);
                        tvDetalle.getColumns().add(tcNodomicMontosVacio);                         
                        // The last group receives the 12 income and tax leaves, followed by the
                        // free fields.
                        tcNodomicMontosVacio.getColumns().add(tcVinculo);
                        tcNodomicMontosVacio.getColumns().add(tcRtaBta);
                        tcNodomicMontosVacio.getColumns().add(tcDeducCosto);
                        tcNodomicMontosVacio.getColumns().add(tcRtaNeta);
                        tcNodomicMontosVacio.getColumns().add(tcTasa);
                        tcNodomicMontosVacio.getColumns().add(tcImpto);
                        tcNodomicMontosVacio.getColumns().add(tcConvenio);
                        tcNodomicMontosVacio.getColumns().add(tcExon);
                        tcNodomicMontosVacio.getColumns().add(tcTipoRta);
                        tcNodomicMontosVacio.getColumns().add(tcModServ);
                        tcNodomicMontosVacio.getColumns().add(tcArt76);
                        tcNodomicMontosVacio.getColumns().add(tcEstadoAnot);                                                                                                                                                                                     
                        // Free fields 1 to 36 close the table on the right.
                        tcNodomicMontosVacio.getColumns().add(tcClu1);
                        tcNodomicMontosVacio.getColumns().add(tcClu2);
                        tcNodomicMontosVacio.getColumns().add(tcClu3);
                        tcNodomicMontosVacio.getColumns().add(tcClu4);
                        tcNodomicMontosVacio.getColumns().add(tcClu5);
                        tcNodomicMontosVacio.getColumns().add(tcClu6);
                        tcNodomicMontosVacio.getColumns().add(tcClu7);
                        tcNodomicMontosVacio.getColumns().add(tcClu8);
                        tcNodomicMontosVacio.getColumns().add(tcClu9);
                        tcNodomicMontosVacio.getColumns().add(tcClu10);
                        tcNodomicMontosVacio.getColumns().add(tcClu11);
                        tcNodomicMontosVacio.getColumns().add(tcClu12);
                        tcNodomicMontosVacio.getColumns().add(tcClu13);
                        tcNodomicMontosVacio.getColumns().add(tcClu14);
                        tcNodomicMontosVacio.getColumns().add(tcClu15);
                        tcNodomicMontosVacio.getColumns().add(tcClu16);
                        tcNodomicMontosVacio.getColumns().add(tcClu17);
                        tcNodomicMontosVacio.getColumns().add(tcClu18);
                        tcNodomicMontosVacio.getColumns().add(tcClu19);
                        tcNodomicMontosVacio.getColumns().add(tcClu20);
                        tcNodomicMontosVacio.getColumns().add(tcClu21);
                        tcNodomicMontosVacio.getColumns().add(tcClu22);
                        tcNodomicMontosVacio.getColumns().add(tcClu23);
                        tcNodomicMontosVacio.getColumns().add(tcClu24);
                        tcNodomicMontosVacio.getColumns().add(tcClu25);
                        tcNodomicMontosVacio.getColumns().add(tcClu26);
                        tcNodomicMontosVacio.getColumns().add(tcClu27);
                        tcNodomicMontosVacio.getColumns().add(tcClu28);
                        tcNodomicMontosVacio.getColumns().add(tcClu29);
                        tcNodomicMontosVacio.getColumns().add(tcClu30);
                        tcNodomicMontosVacio.getColumns().add(tcClu31);
                        tcNodomicMontosVacio.getColumns().add(tcClu32);
                        tcNodomicMontosVacio.getColumns().add(tcClu33);
                        tcNodomicMontosVacio.getColumns().add(tcClu34);
                        tcNodomicMontosVacio.getColumns().add(tcClu35);   
                        tcNodomicMontosVacio.getColumns().add(tcClu36);   
        
                                               
                        
		        // An empty centered spacer above the non-domiciled table.
		        Label lblTvNoDomic = new Label();
                        lblTvNoDomic.setAlignment(Pos.CENTER); 
                                        
                        // Header graphic of the document group, 24 px tall like the RCE one.
                        Label lblNodomicDatos = new Label("Datos del CP");
                            lblNodomicDatos.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                            lblNodomicDatos.setPrefHeight(24);
                            lblNodomicDatos.setMaxWidth(Double.MAX_VALUE);
                        // Header graphic of the subject and beneficiary group.
                        Label lblNoDomicDatosProveedor = new Label("Datos del Proveedor/Beneficiario");
                                    lblNoDomicDatosProveedor.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                    lblNoDomicDatosProveedor.setPrefHeight(24);
                    lblNoDomicDatosProveedor.setMaxWidth(Double.MAX_VALUE);
                    
                     
                    // Leaf headers here use the same gray style and 80 px height as the RCE ones.
                    Label lblCUO = new Label("CUO");
                        lblCUO.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblCUO.setMinWidth(100);
                        lblCUO.setPrefHeight(80);       
                        lblCUO.setMaxWidth(Double.MAX_VALUE);
                        lblCUO.setWrapText(true);
                                                                    
                    // Variables that would clash with the RCE labels declared earlier in this same
                    // method carry a suffix, such as 2 or ND.
                    Label lblNumAsiento2 = new Label("Num. Asiento");
                        lblNumAsiento2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblNumAsiento2.setMinWidth(70);
                        lblNumAsiento2.setPrefHeight(80);                                                
                        lblNumAsiento2.setMaxWidth(Double.MAX_VALUE);
                        lblNumAsiento2.setWrapText(true);
                                
                    Label lblFecEmision = new Label("Fecha Emisión");
                        lblFecEmision.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblFecEmision.setMinWidth(70);
                        lblFecEmision.setPrefHeight(80);                                                
                        lblFecEmision.setMaxWidth(Double.MAX_VALUE);
                        lblFecEmision.setWrapText(true);
                                        
                    Label lblTipoCDP = new Label("Tipo CP/Doc.");
                        lblTipoCDP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblTipoCDP.setMinWidth(55);
                        lblTipoCDP.setPrefHeight(80);                                                
                        lblTipoCDP.setMaxWidth(Double.MAX_VALUE);
                        lblTipoCDP.setWrapText(true);  
                                        
                    Label lblSerieCDPND = new Label("Serie del CDP");
                        lblSerieCDPND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblSerieCDPND.setMinWidth(55);
                        lblSerieCDPND.setPrefHeight(80);                                                
                        lblSerieCDPND.setMaxWidth(Double.MAX_VALUE);
                        lblSerieCDPND.setWrapText(true);                  
                        
                    Label lblNumeroCP = new Label("Nro CP o Doc");
                        lblNumeroCP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblNumeroCP.setMinWidth(70);
                        lblNumeroCP.setPrefHeight(80);                                                
                        lblNumeroCP.setMaxWidth(Double.MAX_VALUE);
                        lblNumeroCP.setWrapText(true);     
                        
                    // The amount headers are 150 px, matching their columns.
                    Label lblValAdquisiones = new Label("Val.Adquisiciones");
                        lblValAdquisiones.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblValAdquisiones.setMinWidth(150);
                        lblValAdquisiones.setPrefHeight(80);                                                
                        lblValAdquisiones.setMaxWidth(Double.MAX_VALUE);
                        lblValAdquisiones.setWrapText(true); 
                        
                    Label lblOtros = new Label("Otros");
                        lblOtros.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblOtros.setMinWidth(150);
                        lblOtros.setPrefHeight(80);                                                
                        lblOtros.setMaxWidth(Double.MAX_VALUE);
                        lblOtros.setWrapText(true); 
                        
                    Label lblTotalCP = new Label("Total CP");
                        lblTotalCP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblTotalCP.setMinWidth(150);
                        lblTotalCP.setPrefHeight(80);                                                
                        lblTotalCP.setMaxWidth(Double.MAX_VALUE);
                        lblTotalCP.setWrapText(true); 
                        
                    Label lblTipoCPCF = new Label("Tipo CP CF");
                        lblTipoCPCF.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblTipoCPCF.setMinWidth(70);
                        lblTipoCPCF.setPrefHeight(80);                                                
                        lblTipoCPCF.setMaxWidth(Double.MAX_VALUE);
                        lblTipoCPCF.setWrapText(true); 
                        
                    Label lblSerieCPCF = new Label("Serie CP CF");
                        lblSerieCPCF.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblSerieCPCF.setMinWidth(70);
                        lblSerieCPCF.setPrefHeight(80);                                                
                        lblSerieCPCF.setMaxWidth(Double.MAX_VALUE);
                        lblSerieCPCF.setWrapText(true);    
                        
                    Label lblAnioND = new Label("Año");
                        lblAnioND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblAnioND.setMinWidth(55);
                        lblAnioND.setPrefHeight(80);                                                
                        lblAnioND.setMaxWidth(Double.MAX_VALUE);
                        lblAnioND.setWrapText(true); 
                   
                    Label lblNroCPCF = new Label("Nro CP o Doc. CF");
                        lblNroCPCF.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblNroCPCF.setMinWidth(70);
                        lblNroCPCF.setPrefHeight(80);                                                
                        lblNroCPCF.setMaxWidth(Double.MAX_VALUE);
                        lblNroCPCF.setWrapText(true); 
                        
                    Label lblMtoRet = new Label("Monto Ret.");
                        lblMtoRet.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblMtoRet.setMinWidth(150);
                        lblMtoRet.setPrefHeight(80);                                                
                        lblMtoRet.setMaxWidth(Double.MAX_VALUE);
                        lblMtoRet.setWrapText(true); 
                        
                    Label lblMonedaND = new Label("Moneda");
                        lblMonedaND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblMonedaND.setMinWidth(55);
                        lblMonedaND.setPrefHeight(80);                                                
                        lblMonedaND.setMaxWidth(Double.MAX_VALUE);
                        lblMonedaND.setWrapText(true); 
                        
                    Label lblTipoCambio = new Label("Tipo de Cambio");
                        lblTipoCambio.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblTipoCambio.setMinWidth(70);
                        lblTipoCambio.setPrefHeight(80);                                                
                        lblTipoCambio.setMaxWidth(Double.MAX_VALUE);
                        lblTipoCambio.setWrapText(true); 
                        
                    Label lblPais = new Label("País");
                        lblPais.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblPais.setMinWidth(150);
                        lblPais.setPrefHeight(80);
                        lblPais.setWrapText(true);                                
                        lblPais.setMaxWidth(Double.MAX_VALUE);
                        lblPais.setWrapText(true); 
                        
                    // The long subject-name title relies on wrapping to fit in 150 px.
                    Label lblApeNombRazonSocialSujeto = new Label("Apellidos Nombres/ Razon Social del sujeto");
                        lblApeNombRazonSocialSujeto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblApeNombRazonSocialSujeto.setMinWidth(150);
                        lblApeNombRazonSocialSujeto.setPrefHeight(80);
                        lblApeNombRazonSocialSujeto.setWrapText(true);                                
                        lblApeNombRazonSocialSujeto.setMaxWidth(Double.MAX_VALUE);
                        lblApeNombRazonSocialSujeto.setWrapText(true); 
                        
                    Label lblDomicilio = new Label("Domicilio");
                        lblDomicilio.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblDomicilio.setMinWidth(150);
                        lblDomicilio.setPrefHeight(80);                                                
                        lblDomicilio.setMaxWidth(Double.MAX_VALUE);
                        lblDomicilio.setWrapText(true); 
                        
                    Label lblIdSujeto = new Label("ID sujeto");
                        lblIdSujeto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblIdSujeto.setMinWidth(70);
                        lblIdSujeto.setPrefHeight(80);                                                
                        lblIdSujeto.setMaxWidth(Double.MAX_VALUE);
                        lblIdSujeto.setWrapText(true); 
                        
                    Label lblIdBeneficiario = new Label("ID beneficiario");
                        lblIdBeneficiario.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblIdBeneficiario.setMinWidth(70);
                        lblIdBeneficiario.setPrefHeight(80);                                                
                        lblIdBeneficiario.setMaxWidth(Double.MAX_VALUE);
                        lblIdBeneficiario.setWrapText(true); 
                        
                    // The beneficiary-name header also wraps within its 150 px minimum.
                    Label lblApeNombRazonSocialBeneficiario = new Label("Apellidos Nombres/ Razon Social del beneficiario");
                        lblApeNombRazonSocialBeneficiario.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblApeNombRazonSocialBeneficiario.setMinWidth(150);
                        lblApeNombRazonSocialBeneficiario.setPrefHeight(80);
                        lblApeNombRazonSocialBeneficiario.setWrapText(true);                                
                        lblApeNombRazonSocialBeneficiario.setMaxWidth(Double.MAX_VALUE);
                        
                    Label lblPaisBeneficiario = new Label("País beneficiario");
                        lblPaisBeneficiario.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblPaisBeneficiario.setMinWidth(150);
                        lblPaisBeneficiario.setPrefHeight(80);
                        lblPaisBeneficiario.setWrapText(true);                                
                        lblPaisBeneficiario.setMaxWidth(Double.MAX_VALUE);
                        lblPaisBeneficiario.setWrapText(true); 
                        
                    Label lblVinculo = new Label("Vínculo");
                        lblVinculo.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblVinculo.setMinWidth(150);
                        lblVinculo.setPrefHeight(80);                                                
                        lblVinculo.setMaxWidth(Double.MAX_VALUE);
                        lblVinculo.setWrapText(true); 
                        
                    Label lblRtaBta = new Label("Rta. Bta.");
                        lblRtaBta.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblRtaBta.setMinWidth(150);
                        lblRtaBta.setPrefHeight(80);                                                
                        lblRtaBta.setMaxWidth(Double.MAX_VALUE);
                        lblRtaBta.setWrapText(true); 
                        
                    Label lblDeducCosto = new Label("Deduc./Costo");
                        lblDeducCosto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblDeducCosto.setMinWidth(150);
                        lblDeducCosto.setPrefHeight(80);                                                
                        lblDeducCosto.setMaxWidth(Double.MAX_VALUE);
                        lblDeducCosto.setWrapText(true);    
                        
                    Label lblRtaNeta = new Label("Rta. Neta");
                        lblRtaNeta.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblRtaNeta.setMinWidth(150);
                        lblRtaNeta.setPrefHeight(80);                                                
                        lblRtaNeta.setMaxWidth(Double.MAX_VALUE);
                        lblRtaNeta.setWrapText(true);   
                        
                    Label lblTasa = new Label("Tasa");
                        lblTasa.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblTasa.setMinWidth(150);
                        lblTasa.setPrefHeight(80);                                                
                        lblTasa.setMaxWidth(Double.MAX_VALUE);
                        lblTasa.setWrapText(true); 
                        
                    Label lblImpto = new Label("Impto.");
                        lblImpto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblImpto.setMinWidth(150);
                        lblImpto.setPrefHeight(80);                                                
                        lblImpto.setMaxWidth(Double.MAX_VALUE);
                        lblImpto.setWrapText(true);  
                        
                    Label lblConvenio = new Label("Convenio");
                        lblConvenio.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblConvenio.setMinWidth(150);
                        lblConvenio.setPrefHeight(80);                                                
                        lblConvenio.setMaxWidth(Double.MAX_VALUE);
                        lblConvenio.setWrapText(true);      
                        
                    Label lblExon = new Label("Exon.");
                        lblExon.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblExon.setMinWidth(150);
                        lblExon.setPrefHeight(80);                                                
                        lblExon.setMaxWidth(Double.MAX_VALUE);
                        lblExon.setWrapText(true);  
                        
                    Label lblTipoRta = new Label("Tipo Rta.");
                        lblTipoRta.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblTipoRta.setMinWidth(70);
                        lblTipoRta.setPrefHeight(80);                                                
                        lblTipoRta.setMaxWidth(Double.MAX_VALUE);
                        lblTipoRta.setWrapText(true);         
                        
                    Label lblModServ = new Label("Mod. Serv.");
                        lblModServ.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblModServ.setMinWidth(70);
                        lblModServ.setPrefHeight(80);                                                
                        lblModServ.setMaxWidth(Double.MAX_VALUE);
                        lblModServ.setWrapText(true);       
                        
                    Label lblArt76 = new Label("Art. 76");
                        lblArt76.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblArt76.setMinWidth(70);
                        lblArt76.setPrefHeight(80);                                                
                        lblArt76.setMaxWidth(Double.MAX_VALUE);
                        lblArt76.setWrapText(true);      
                        
                    Label lblEstadoAnot = new Label("Estado Anot.");
                        lblEstadoAnot.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblEstadoAnot.setMinWidth(80);
                        lblEstadoAnot.setPrefHeight(80);
                        lblEstadoAnot.setWrapText(true);                                
                        lblEstadoAnot.setMaxWidth(Double.MAX_VALUE);
                        lblEstadoAnot.setWrapText(true); 
                        
                    // The ND suffix keeps these labels apart from lblClu1 to lblClu42, which are
                    // already declared in this method for the RCE table.
                    Label lblClu1ND = new Label("Clu 1");
                        lblClu1ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu1ND.setMinWidth(150);
                        lblClu1ND.setPrefHeight(80);                                                
                        lblClu1ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu1ND.setWrapText(true);                          
                        
                    Label lblClu2ND = new Label("Clu 2");
                        lblClu2ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu2ND.setMinWidth(150);
                        lblClu2ND.setPrefHeight(80);                                                
                        lblClu2ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu2ND.setWrapText(true);     
                        
                    Label lblClu3ND = new Label("Clu 3");
                        lblClu3ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu3ND.setMinWidth(150);
                        lblClu3ND.setPrefHeight(80);                                                
                        lblClu3ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu3ND.setWrapText(true);   
                        
                    Label lblClu4ND = new Label("Clu 4");
                        lblClu4ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu4ND.setMinWidth(150);
                        lblClu4ND.setPrefHeight(80);                                                
                        lblClu4ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu4ND.setWrapText(true);   
                        
                    Label lblClu5ND = new Label("Clu 5");
                        lblClu5ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu5ND.setMinWidth(150);
                        lblClu5ND.setPrefHeight(80);                                                
                        lblClu5ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu5ND.setWrapText(true);    
                        
                    Label lblClu6ND = new Label("Clu 6");
                        lblClu6ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu6ND.setMinWidth(150);
                        lblClu6ND.setPrefHeight(80);                                                
                        lblClu6ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu6ND.setWrapText(true); 
                        
                    Label lblClu7ND = new Label("Clu 7");
                        lblClu7ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu7ND.setMinWidth(150);
                        lblClu7ND.setPrefHeight(80);                                                
                        lblClu7ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu7ND.setWrapText(true);     
                        
                    Label lblClu8ND = new Label("Clu 8");
                        lblClu8ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu8ND.setMinWidth(150);
                        lblClu8ND.setPrefHeight(80);                                                
                        lblClu8ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu8ND.setWrapText(true); 
                        
                    Label lblClu9ND = new Label("Clu 9");
                        lblClu9ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu9ND.setMinWidth(150);
                        lblClu9ND.setPrefHeight(80);                                                
                        lblClu9ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu9ND.setWrapText(true);                      
                        
                    Label lblClu10ND = new Label("Clu 10");
                        lblClu10ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu10ND.setMinWidth(150);
                        lblClu10ND.setPrefHeight(80);                                                
                        lblClu10ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu10ND.setWrapText(true);    
                        
                    Label lblClu11ND = new Label("Clu 11");
                        lblClu11ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu11ND.setMinWidth(150);
                        lblClu11ND.setPrefHeight(80);                                                
                        lblClu11ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu11ND.setWrapText(true);  
                        
                    Label lblClu12ND = new Label("Clu 12");
                        lblClu12ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu12ND.setMinWidth(150);
                        lblClu12ND.setPrefHeight(80);                                                
                        lblClu12ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu12ND.setWrapText(true);    
                        
                    Label lblClu13ND = new Label("Clu 13");
                        lblClu13ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu13ND.setMinWidth(150);
                        lblClu13ND.setPrefHeight(80);                                                
                        lblClu13ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu13ND.setWrapText(true);                          
                        
                    Label lblClu14ND = new Label("Clu 14");
                        lblClu14ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu14ND.setMinWidth(150);
                        lblClu14ND.setPrefHeight(80);                                                
                        lblClu14ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu14ND.setWrapText(true);    
                        
                    Label lblClu15ND = new Label("Clu 15");
                        lblClu15ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu15ND.setMinWidth(150);
                        lblClu15ND.setPrefHeight(80);                                                
                        lblClu15ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu15ND.setWrapText(true); 
                        
                    Label lblClu16ND = new Label("Clu 16");
                        lblClu16ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu16ND.setMinWidth(150);
                        lblClu16ND.setPrefHeight(80);                                                
                        lblClu16ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu16ND.setWrapText(true);                          
                        
                    Label lblClu17ND = new Label("Clu 17");
                        lblClu17ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu17ND.setMinWidth(150);
                        lblClu17ND.setPrefHeight(80);                                                
                        lblClu17ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu17ND.setWrapText(true);    
                        
                    Label lblClu18ND = new Label("Clu 18");
                        lblClu18ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu18ND.setMinWidth(150);
                        lblClu18ND.setPrefHeight(80);                                                
                        lblClu18ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu18ND.setWrapText(true); 
                        
                    Label lblClu19ND = new Label("Clu 19");
                        lblClu19ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu19ND.setMinWidth(150);
                        lblClu19ND.setPrefHeight(80);                                                
                        lblClu19ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu19ND.setWrapText(true);     
                        
                    Label lblClu20ND = new Label("Clu 20");
                        lblClu20ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu20ND.setMinWidth(150);
                        lblClu20ND.setPrefHeight(80);                                                
                        lblClu20ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu20ND.setWrapText(true);                          
                        
                    Label lblClu21ND = new Label("Clu 21");
                        lblClu21ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu21ND.setMinWidth(150);
                        lblClu21ND.setPrefHeight(80);                                                
                        lblClu21ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu21ND.setWrapText(true);   
                        
                    Label lblClu22ND = new Label("Clu 22");
                        lblClu22ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu22ND.setMinWidth(150);
                        lblClu22ND.setPrefHeight(80);                                                
                        lblClu22ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu22ND.setWrapText(true);                          
                        
                    Label lblClu23ND = new Label("Clu 23");
                        lblClu23ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu23ND.setMinWidth(150);
                        lblClu23ND.setPrefHeight(80);                                                
                        lblClu23ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu23ND.setWrapText(true);  
                        
                    Label lblClu24ND = new Label("Clu 24");
                        lblClu24ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu24ND.setMinWidth(150);
                        lblClu24ND.setPrefHeight(80);                                                
                        lblClu24ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu24ND.setWrapText(true);     
                        
                    Label lblClu25ND = new Label("Clu 25");
                        lblClu25ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu25ND.setMinWidth(150);
                        lblClu25ND.setPrefHeight(80);                                                
                        lblClu25ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu25ND.setWrapText(true);  
                        
                    Label lblClu26ND = new Label("Clu 26");
                        lblClu26ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu26ND.setMinWidth(150);
                        lblClu26ND.setPrefHeight(80);                                                
                        lblClu26ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu26ND.setWrapText(true);  
                        
                    Label lblClu27ND = new Label("Clu 27");
                        lblClu27ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu27ND.setMinWidth(150);
                        lblClu27ND.setPrefHeight(80);                                                
                        lblClu27ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu27ND.setWrapText(true);   
                        
                    Label lblClu28ND = new Label("Clu 28");
                        lblClu28ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu28ND.setMinWidth(150);
                        lblClu28ND.setPrefHeight(80);                                                
                        lblClu28ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu28ND.setWrapText(true);  
                        
                    Label lblClu29ND = new Label("Clu 29");
                        lblClu29ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu29ND.setMinWidth(150);
                        lblClu29ND.setPrefHeight(80);                                                
                        lblClu29ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu29ND.setWrapText(true);                           
                        
                    Label lblClu30ND = new Label("Clu 30");
                        lblClu30ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu30ND.setMinWidth(150);
                        lblClu30ND.setPrefHeight(80);                                                
                        lblClu30ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu30ND.setWrapText(true);  
                        
                    Label lblClu31ND = new Label("Clu 31");
                        lblClu31ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu31ND.setMinWidth(150);
                        lblClu31ND.setPrefHeight(80);                                                
                        lblClu31ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu31ND.setWrapText(true);     
                        
                    Label lblClu32ND = new Label("Clu 32");
                        lblClu32ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu32ND.setMinWidth(150);
                        lblClu32ND.setPrefHeight(80);                                                
                        lblClu32ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu32ND.setWrapText(true);                          
                        
                    Label lblClu33ND = new Label("Clu 33");
                        lblClu33ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu33ND.setMinWidth(150);
                        lblClu33ND.setPrefHeight(80);                                                
                        lblClu33ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu33ND.setWrapText(true);    
                        
                    Label lblClu34ND = new Label("Clu 34");
                        lblClu34ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu34ND.setMinWidth(150);
                        lblClu34ND.setPrefHeight(80);                                                
                        lblClu34ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu34ND.setWrapText(true); 
                        
                    Label lblClu35ND = new Label("Clu 35");
                        lblClu35ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu35ND.setMinWidth(150);
                        lblClu35ND.setPrefHeight(80);                                                
                        lblClu35ND.setMaxWidth(Double.MAX_VALUE);
                        lblClu35ND.setWrapText(true);                          
                        
                    Label lblClu36ND = new Label("Clu 36");
                        lblClu36ND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
                        lblClu36ND.setMinWidth(150);
                        lblClu36ND.setPrefHeight(80);                                                
                        lblClu36ND.setMaxWidth(Double.MAX_VALUE);
                        // The last header label of the non-domiciled table.
                        lblClu36ND.setWrapText(true);                           
                            
                // The two blank groups get no graphic here either.
                tcNoDomicDatosCp.setGraphic(lblNodomicDatos);                        
		tcNoDomicDatosProveedorBene.setGraphic(lblNoDomicDatosProveedor);						
                tcCUO.setGraphic(lblCUO);		
		tcNumAsiento.setGraphic(lblNumAsiento2);
		tcFecEmision.setGraphic(lblFecEmision);
		tcTipoCDP.setGraphic(lblTipoCDP);
		tcSerieCDP.setGraphic(lblSerieCDPND);
		tcNroCDP.setGraphic(lblNumeroCP);
                tcValAdquisi.setGraphic(lblValAdquisiones);
                tcOtros.setGraphic(lblOtros);
                tcTotalCP.setGraphic(lblTotalCP);
                tcTipoCPCF.setGraphic(lblTipoCPCF);
                tcSerieCPCF.setGraphic(lblSerieCPCF);
		tcAnio.setGraphic(lblAnioND);
		tcNroCPCF.setGraphic(lblNroCPCF);
		tcMtoRet.setGraphic(lblMtoRet);
		tcMoneda.setGraphic(lblMonedaND);
		tcTipoCambio.setGraphic(lblTipoCambio);
		tcPais.setGraphic(lblPais);						
                tcApeNombSujeto.setGraphic(lblApeNombRazonSocialSujeto);		
		tcDomicilio.setGraphic(lblDomicilio);
                tcIdSujeto.setGraphic(lblIdSujeto);
		tcIdBeneficiario.setGraphic(lblIdBeneficiario);
                tcApeNombBeneficiario.setGraphic(lblApeNombRazonSocialBeneficiario);	
                tcPaisBeneficiario.setGraphic(lblPaisBeneficiario);
		tcVinculo.setGraphic(lblVinculo);
		tcRtaBta.setGraphic(lblRtaBta);
		tcDeducCosto.setGraphic(lblDeducCosto);						
                tcRtaNeta.setGraphic(lblRtaNeta);
		tcTasa.setGraphic(lblTasa);
                tcImpto.setGraphic(lblImpto);
                tcConvenio.setGraphic(lblConvenio);
		tcExon.setGraphic(lblExon);
		tcTipoRta.setGraphic(lblTipoRta);
		tcModServ.setGraphic(lblModServ);						
                tcArt76.setGraphic(lblArt76);
		tcEstadoAnot.setGraphic(lblEstadoAnot);
                // Free-field headers are assigned in numeric order, 1 to 36.
                tcClu1.setGraphic(lblClu1ND);
                tcClu2.setGraphic(lblClu2ND);
                tcClu3.setGraphic(lblClu3ND);
                tcClu4.setGraphic(lblClu4ND);
                tcClu5.setGraphic(lblClu5ND);
		tcClu6.setGraphic(lblClu6ND);
                tcClu7.setGraphic(lblClu7ND);
                tcClu8.setGraphic(lblClu8ND);
                tcClu9.setGraphic(lblClu9ND);
                tcClu10.setGraphic(lblClu10ND);
                tcClu11.setGraphic(lblClu11ND);
		tcClu12.setGraphic(lblClu12ND);
                tcClu13.setGraphic(lblClu13ND);
                tcClu14.setGraphic(lblClu14ND);
                tcClu15.setGraphic(lblClu15ND);
                tcClu16.setGraphic(lblClu16ND);
                tcClu17.setGraphic(lblClu17ND);
		tcClu18.setGraphic(lblClu18ND);
                tcClu19.setGraphic(lblClu19ND);
                tcClu20.setGraphic(lblClu20ND);
                tcClu21.setGraphic(lblClu21ND);
                tcClu22.setGraphic(lblClu22ND);
                tcClu23.setGraphic(lblClu23ND);
                tcClu24.setGraphic(lblClu24ND);
                tcClu25.setGraphic(lblClu25ND);
                tcClu26.setGraphic(lblClu26ND);
                tcClu27.setGraphic(lblClu27ND);
                tcClu28.setGraphic(lblClu28ND);
                tcClu29.setGraphic(lblClu29ND);
                tcClu30.setGraphic(lblClu30ND);
                tcClu31.setGraphic(lblClu31ND);
                tcClu32.setGraphic(lblClu32ND);
                tcClu33.setGraphic(lblClu33ND);
                tcClu34.setGraphic(lblClu34ND);
                tcClu35.setGraphic(lblClu35ND);                    
                tcClu36.setGraphic(lblClu36ND);                                                                                      
             
                // Row selection is turned off here too.
                tvDetalle.setSelectionModel(null); 
                
                // The non-domiciled rows expose their own property methods. These names differ
                // from the RCE ones, for example fechaEmision and clu1 in lower case.
                tcCUO.setCellValueFactory(cellData -> cellCUO(cellData));	
                // The text columns pass their row values through unchanged.
                tcNumAsiento.setCellValueFactory(cellData -> cellNumAsiento(cellData)); 
                tcFecEmision.setCellValueFactory(cellData -> cellFechaEmision(cellData));
                tcTipoCDP.setCellValueFactory(cellData -> cellTipoCPDoc(cellData));
                tcSerieCDP.setCellValueFactory(cellData -> cellNroSerieCDP(cellData));
                tcNroCDP.setCellValueFactory(cellData -> cellNroCDP(cellData));
                // The three amount columns of the document group use formatting factories.
                tcValAdquisi.setCellValueFactory(cellData -> cellMtoValAdquisiciones(cellData));
                tcOtros.setCellValueFactory(cellData -> cellMtoOtros(cellData));
                tcTotalCP.setCellValueFactory(cellData -> cellMtoTotalCP(cellData));
                tcTipoCPCF.setCellValueFactory(cellData -> cellTipoCPDCF(cellData));
                tcSerieCPCF.setCellValueFactory(cellData -> cellNroSerieCDPCF(cellData));
                tcAnio.setCellValueFactory(cellData -> cellAnio(cellData));
                tcNroCPCF.setCellValueFactory(cellData -> cellNroCDPCF(cellData));
                // The retention amount is formatted, while the currency and exchange rate that
                // follow are not.
                tcMtoRet.setCellValueFactory(cellData -> cellMtoRetencion(cellData));
                tcMoneda.setCellValueFactory(cellData -> cellMoneda(cellData));
                tcTipoCambio.setCellValueFactory(cellData -> cellMtoTipoCambio(cellData));
                // These factories feed the subject and beneficiary columns, reading the row's own
                // getters.
                tcPais.setCellValueFactory(cellData -> cellCodPaisResidencia(cellData));
                tcApeNombSujeto.setCellValueFactory(cellData -> cellRazonSocialSujeto(cellData));                
                tcDomicilio.setCellValueFactory(cellData -> cellDomicilio(cellData)); 
                tcIdSujeto.setCellValueFactory(cellData -> cellCodSujeto(cellData)); 
                tcIdBeneficiario.setCellValueFactory(cellData -> cellIdBeneficiario(cellData));
                tcApeNombBeneficiario.setCellValueFactory(cellData -> cellRazonSocialBeneficiario(cellData));  
                // From here on the lambdas cast cellData to the raw CellDataFeatures type to match
                // the factories' parameter type.
                tcPaisBeneficiario.setCellValueFactory(cellData -> cellValueColCodPaisBeneficiario((TableColumn.CellDataFeatures) cellData));                
                tcVinculo.setCellValueFactory(cellData -> cellValueColVinculo((TableColumn.CellDataFeatures) cellData));
                // Gross income, deduction, net income and tax use the formatting factories. Rate,
                // treaty, exemption and the codes do not.
                tcRtaBta.setCellValueFactory(cellData -> cellValueColMtoRentaBruta((TableColumn.CellDataFeatures) cellData));
                tcDeducCosto.setCellValueFactory(cellData -> cellValueColMtoDeducCosto((TableColumn.CellDataFeatures) cellData));
                tcRtaNeta.setCellValueFactory(cellData -> cellValueColMtoRentaNeta((TableColumn.CellDataFeatures) cellData));
                tcTasa.setCellValueFactory(cellData -> cellValueColTasaRetencion((TableColumn.CellDataFeatures) cellData)); 
                tcImpto.setCellValueFactory(cellData -> cellValueColMtoImpuesto((TableColumn.CellDataFeatures) cellData)); 
                tcConvenio.setCellValueFactory(cellData -> cellValueColConvenio((TableColumn.CellDataFeatures) cellData));
                tcExon.setCellValueFactory(cellData -> cellValueColExoneracionAplic((TableColumn.CellDataFeatures) cellData));
                tcTipoRta.setCellValueFactory(cellData -> cellValueColCodTipRenta((TableColumn.CellDataFeatures) cellData));  
                tcModServ.setCellValueFactory(cellData -> cellValueColModServ((TableColumn.CellDataFeatures) cellData));
                tcArt76.setCellValueFactory(cellData -> cellValueColCodArticulo((TableColumn.CellDataFeatures) cellData));
                tcEstadoAnot.setCellValueFactory(cellData -> cellValueColEstadoAnot((TableColumn.CellDataFeatures) cellData));                 
                // Each free-field column reads the matching getColCLUn of the non-domiciled row.
                tcClu1.setCellValueFactory(cellData -> cellValueColCLU1((TableColumn.CellDataFeatures) cellData));
                tcClu2.setCellValueFactory(cellData -> cellValueColCLU2((TableColumn.CellDataFeatures) cellData));
                tcClu3.setCellValueFactory(cellData -> cellValueColCLU3((TableColumn.CellDataFeatures) cellData));
                tcClu4.setCellValueFactory(cellData -> cellValueColCLU4((TableColumn.CellDataFeatures) cellData)); 
                tcClu5.setCellValueFactory(cellData -> cellValueColCLU5((TableColumn.CellDataFeatures) cellData)); 
                tcClu6.setCellValueFactory(cellData -> cellValueColCLU6((TableColumn.CellDataFeatures) cellData));
                tcClu7.setCellValueFactory(cellData -> cellValueColCLU7((TableColumn.CellDataFeatures) cellData));
                tcClu8.setCellValueFactory(cellData -> cellValueColCLU8((TableColumn.CellDataFeatures) cellData));
                tcClu9.setCellValueFactory(cellData -> cellValueColCLU9((TableColumn.CellDataFeatures) cellData)); 
                tcClu10.setCellValueFactory(cellData -> cellValueColCLU10((TableColumn.CellDataFeatures) cellData)); 
                tcClu11.setCellValueFactory(cellData -> cellValueColCLU11((TableColumn.CellDataFeatures) cellData));
		tcClu12.setCellValueFactory(cellData -> cellValueColCLU12((TableColumn.CellDataFeatures) cellData));
		tcClu13.setCellValueFactory(cellData -> cellValueColCLU13((TableColumn.CellDataFeatures) cellData));
		tcClu14.setCellValueFactory(cellData -> cellValueColCLU14((TableColumn.CellDataFeatures) cellData)); 
		tcClu15.setCellValueFactory(cellData -> cellValueColCLU15((TableColumn.CellDataFeatures) cellData)); 
	        tcClu16.setCellValueFactory(cellData -> cellValueColCLU16((TableColumn.CellDataFeatures) cellData));
		tcClu17.setCellValueFactory(cellData -> cellValueColCLU17((TableColumn.CellDataFeatures) cellData));
		tcClu18.setCellValueFactory(cellData -> cellValueColCLU18((TableColumn.CellDataFeatures) cellData));
		tcClu19.setCellValueFactory(cellData -> cellValueColCLU19((TableColumn.CellDataFeatures) cellData));
                tcClu20.setCellValueFactory(cellData -> cellValueColCLU20((TableColumn.CellDataFeatures) cellData));
                tcClu21.setCellValueFactory(cellData -> cellValueColCLU21((TableColumn.CellDataFeatures) cellData));
		tcClu22.setCellValueFactory(cellData -> cellValueColCLU22((TableColumn.CellDataFeatures) cellData));
		tcClu23.setCellValueFactory(cellData -> cellValueColCLU23((TableColumn.CellDataFeatures) cellData));
		tcClu24.setCellValueFactory(cellData -> cellValueColCLU24((TableColumn.CellDataFeatures) cellData));
                tcClu25.setCellValueFactory(cellData -> cellValueColCLU25((TableColumn.CellDataFeatures) cellData));
                tcClu26.setCellValueFactory(cellData -> cellValueColCLU26((TableColumn.CellDataFeatures) cellData));
		tcClu27.setCellValueFactory(cellData -> cellValueColCLU27((TableColumn.CellDataFeatures) cellData));
		tcClu28.setCellValueFactory(cellData -> cellValueColCLU28((TableColumn.CellDataFeatures) cellData));
		tcClu29.setCellValueFactory(cellData -> cellValueColCLU29((TableColumn.CellDataFeatures) cellData));
		tcClu30.setCellValueFactory(cellData -> cellValueColCLU30((TableColumn.CellDataFeatures) cellData));
                tcClu31.setCellValueFactory(cellData -> cellValueColCLU31((TableColumn.CellDataFeatures) cellData));
		tcClu32.setCellValueFactory(cellData -> cellValueColCLU32((TableColumn.CellDataFeatures) cellData));
		tcClu33.setCellValueFactory(cellData -> cellValueColCLU33((TableColumn.CellDataFeatures) cellData));
		tcClu34.setCellValueFactory(cellData -> cellValueColCLU34((TableColumn.CellDataFeatures) cellData));
                tcClu35.setCellValueFactory(cellData -> cellValueColCLU35((TableColumn.CellDataFeatures) cellData));
                tcClu36.setCellValueFactory(cellData -> cellValueColCLU36((TableColumn.CellDataFeatures) cellData));                                
                        
               // The non-domiciled pager row uses 10 px of bottom padding, against 20 px for the
               // RCE one.
               HBox hbPadreContePagiNoDomic=new HBox();
              hbPadreContePagiNoDomic.setMaxHeight(80);
                hbPadreContePagiNoDomic.setPrefHeight(50);
                hbPadreContePagiNoDomic.setPadding(new Insets(5, 0, 10, 5));  
                
                // Left half of the pager row, for the range label.
                HBox hbMostrarPagiNoDomic= new HBox();            
                hbMostrarPagiNoDomic.setHgrow(hbMostrarPagiNoDomic, Priority.ALWAYS);

                // Right half of the pager row, for the paginator.
                HBox hbPaginacionNoDomic= new HBox();
                     hbPaginacionNoDomic.setStyle("-fx-alignment:TOP_RIGHT;");
                hbPaginacionNoDomic.setHgrow(hbPaginacionNoDomic, Priority.ALWAYS);
                // Same setup as the RCE paginator, using the non-domiciled total and the shared
                // static controls.
                pagiNoDomic.currentPageIndexProperty().removeListener(ListenerPaginaND);
                // Sets the page count, index and label from totalRegistrosND and
                // ROWS_PER_PAGINA_ND while the listener is detached.
                initPaginadorDescargaRCEND(page, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
                    // The non-domiciled paginator loads that page of the non-domiciled table. It is
                    // gated by its own flag, cambioPageND, and reports errors with the code MIGE77.
                    pagiNoDomic.currentPageIndexProperty().addListener(ListenerPaginaND);
                      
                      // Both controls are static, so they leave any earlier build's row.
                      hbMostrarPagiNoDomic.getChildren().add(lblMostrarPagiNoDomic);
                      hbPaginacionNoDomic.getChildren().add(pagiNoDomic);            
                      hbPadreContePagiNoDomic.getChildren().add(hbMostrarPagiNoDomic);            
                      hbPadreContePagiNoDomic.getChildren().add(hbPaginacionNoDomic);
                      
                       // The non-domiciled box stacks spacer, table and pager.
                       vbNoDomic.getChildren().add(lblTvNoDomic);
                       vbNoDomic.getChildren().add(tvDetalle);
                       vbNoDomic.getChildren().add(hbPadreContePagiNoDomic);
                       // The box goes into its wrapper row.
                       hbPadreNoDomic.getChildren().add(vbNoDomic);
                       

                       // The second toolbar and section are appended below the RCE pager.
                       vbtabFull.getChildren().add(vbPadreMostrarNoDomic);
                       vbtabFull.getChildren().add(hbPadreNoDomic);                       
                                // The non-domiciled table is bound directly to listaAjusPosAnND.
                                tvDetalle.setItems(listaAjusPosAnND);  
                                // Redraws with the rows already in listaAjusPosAnND.
                                tvDetalle.refresh();
            
            // The whole two-section body becomes the tab's content.
            tab.setContent(vbtabFull);                
             
            // One tab, titled with the period of the form.
            tabPane.getTabs().add(tab);
            // The pane goes into the fixed 850 px wrapper.
            vbContenido.getChildren().add(tabPane);
            // The container was cleared at the start of this call, so it now holds only this
            // build.
            vbContenedor.getChildren().add(vbContenido);
            
            
 
        } catch (Exception e) {
            // Only the message is logged, and the exception is rethrown so the caller decides how
            // to report it.
            LOGGER.error(e.getMessage());
            throw e;
        }
    }


    /**
     * Entry point of the report. It must run on the FX thread, because it sets labels and builds
     * controls.
     */
    public void iniciarReporteAjusteAnterior() throws Exception {
		// The RUC is read from a static field of the application class.
		String ruc = IntegradorDesktopApp.numRuc;
		// PERIODO is expected as six or more characters in YYYYMM form and is shown as YYYY-MM. A
		// shorter value throws StringIndexOutOfBoundsException.
		String periodo = ConstantesFormulario.PERIODO.substring(0, 4) + "-"
				+ ConstantesFormulario.PERIODO.substring(4, 6);
		// The name comes through the user bean, which must already be loaded when the report
		// opens.
		String razon = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
		lblNroRuc.setText(ruc);
		lblPeriodo.setText(periodo);
		lblRazonSocial.setText(razon);

        // The order matters: validacionAjuste runs before iniciarNoDomic, and iniciarNoDomic
        // leaves filtro set to the non-domiciled request that the paging methods later reuse.
        validacionAjuste();
		// Runs after the RCE load whether or not that load failed, because validacionAjuste
		// catches its own exceptions.
		iniciarNoDomic();
		// primera pagina de la tabla RCE, como la muestra el combo "Mostrar" al elegir su cantidad
		mostrarRegistros(0, totalRegistros, pagi, lblMostrarPagi, cbMostrar);
    }


    /**
     * Loads the first non-domiciled page, stores its total, fills the list and rebuilds the view.
     * Exceptions from the facade or from the build propagate to the caller.
     */
    public void iniciarNoDomic() throws Exception {
		String numRuc = IntegradorDesktopApp.numRuc;
		String perPeriodoTributario = ConstantesFormulario.PERIODO;
		// The same indicator literal is sent by mostrarRegistrosND and pageNextND.
		String indTipoAjustePosterior = "5";
		// Sets the field codTipoRegistro.
		codTipoRegistro = "7";
		// These two literals are the operation type and page index written into the request
		// object.
		int codTipoOpeProp = 1;
		int pageProp = 0;
		
		// This also stores the request in the filtro field as a side effect; only its page is sent
		// to the facade.
		filtro = obtenerFiltroND(codTipoOpeProp, pageProp);
		// The size sent is the ROWS_PER_PAGINA field. The first build may already have set it from
		// cbMostrar's second entry.
		AjustesPosterioresPARCNDResponse response = ajustPostAntSireNoDomFacade.mostrarAjustesPosterioresPARCND(numRuc,
				perPeriodoTributario, indTipoAjustePosterior, filtro.getPage(), ROWS_PER_PAGINA);

		// The total comes from the server's pagination block, not from the size of the returned
		// list.
		totalRegistrosND = response.getPaginacion().getTotalRegistros();

		// Fills listaAjusPosAnND, which the non-domiciled table binds to in the build below.
		setearDataNoDomic(response);

		// The paging components are created for page 0 with the non-domiciled total already set.
		createComponents(pageProp);
	}

    
    /**
     * Loads RCE records and, when there are any, chooses the column layout and builds the view. It
     * catches every exception, logs it and prints it, and never throws, so the caller goes on to
     * the non-domiciled load either way.
     */
    public void validacionAjuste(){
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            // The same book code is sent by mostrarRegistros, pageNext and ticket.
            String codLibro = "080400";
            int perPage= 0;
 
            // This query uses the page field, which is 0 unless changed, with a page size of 0.
            ListaAjustesPosterioresPARCRCEResponse response = ajustPostAntSireRCFacade.mostrarAjustePostPARC(numRuc,
                    perTributario, codLibro, page, perPage);

            // An empty result leaves proceso null, leaves totalRegistros unchanged and creates no
            // paging components.
            if(!response.getRegistros().isEmpty()){
                // Only the first record's indicator decides the layout for the whole result. A
                // value of "5" shows the general columns; any other value hides them. A null
                // indicator throws, and the exception is caught below.
                if (response.getRegistros().get(0).getIndPropuestaAjuste().equals("5")){
                    // The general layout, chosen by the indicator of the first record.
                    proceso = "APASIRERCG";
                    // Stores the server total that the RCE pager uses in the build below.
                    totalRegistros = response.getPaginacion().getTotalRegistros();
                    // Fills the RCE list before the build, so the table shows rows at once.
                    setearData(response);
                    // Columns are fields that keep their visibility between calls, so the general
                    // case turns back on any columns an earlier simple result hid.
                    mostrarColumnasGeneral();
                    // The first build, at page 0. iniciarNoDomic builds once more afterwards.
                    createComponents(0);
                } else {
                    // The simple layout, for any indicator other than 5.
                    proceso = "APASIRERCS";
                    totalRegistros = response.getPaginacion().getTotalRegistros();
                    setearData(response);
                    // Hides the twenty general-only columns before building.
                    ocultarColumnasSimple();
                    createComponents(0);
                }
            }

        } catch (Exception e) {
            // Only the message is logged. The stack trace follows on standard error.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

 

    /**
     * The simple layout hides every general column; mostrarColumnasGeneral is its exact inverse.
     */
    public void ocultarColumnasSimple(){
        // The year column, hidden first.
        colAnio.setVisible(false);
		colBiGravadoDgng.setVisible(false);
        colIgvIpmDgng.setVisible(false);
        colBiGravadoDNG.setVisible(false);
        colIgvIpmDng.setVisible(false);
        colValorAdqNG.setVisible(false);
        colISC.setVisible(false);
        colCodDAMoDS.setVisible(false);
        colIdProyOperPart.setVisible(false);
        colError4.setVisible(false);
        // Free fields 33 to 42 are hidden, leaving Clu 1 to Clu 32 visible.
        colClu33.setVisible(false);
        colClu34.setVisible(false);
        colClu35.setVisible(false);
        colClu36.setVisible(false);
        colClu37.setVisible(false);
        colClu38.setVisible(false);
        colClu39.setVisible(false);
        colClu40.setVisible(false);
        colClu41.setVisible(false);
        colClu42.setVisible(false);
    }


    /**
     * validacionAjuste calls this for the general layout. Any column added to or removed from the
     * hidden set has to change in both methods.
     */
    public void mostrarColumnasGeneral(){
        colAnio.setVisible(true);
		colBiGravadoDgng.setVisible(true);
        colIgvIpmDgng.setVisible(true);
        colBiGravadoDNG.setVisible(true);
        colIgvIpmDng.setVisible(true);
        colValorAdqNG.setVisible(true);
        colISC.setVisible(true);
        colCodDAMoDS.setVisible(true);
        colIdProyOperPart.setVisible(true);
        colError4.setVisible(true);
        colClu33.setVisible(true);
        colClu34.setVisible(true);
        colClu35.setVisible(true);
        colClu36.setVisible(true);
        colClu37.setVisible(true);
        colClu38.setVisible(true);
        colClu39.setVisible(true);
        colClu40.setVisible(true);
        colClu41.setVisible(true);
        colClu42.setVisible(true);
    }

    
    /**
     * This replaces the shared filtro field as well as returning it, so calling it discards the
     * non-domiciled request.
     */
    private BusquedaRCERequest obtenerFiltro(int codTipoOpeProp, int pageProp) {
		// The RUC and period come from the application state at call time.
		String numRuc = IntegradorDesktopApp.numRuc;
		String perPeriodoTributario = ConstantesFormulario.PERIODO;
		Integer codTipoOpe = codTipoOpeProp;
		// The two btnLimpiar values are left null in the request.
		Integer btnLimpiarMaxPage = null;
		Integer btnLimpiarMax = null;
		Integer page = pageProp;
		// The page size is the main grid's current ROWS_PER_PAGINA.
		Integer perPage = ROWS_PER_PAGINA;

		// Lombok-style builder. The built request replaces the field before it is returned.
		filtro = BusquedaRCERequest.builder().numRuc(numRuc).perPeriodoTributario(perPeriodoTributario)
				.codTipoOpe(codTipoOpe).btnLimpiarMaxPage(btnLimpiarMaxPage).btnLimpiarMax(btnLimpiarMax).page(page)
				.perPage(perPage).build();
		return filtro;
	}


	/**
	 * Like obtenerFiltro it overwrites the filtro field, but sizes pages with ROWS_PER_PAGINA_ND.
	 */
	private BusquedaRCERequest obtenerFiltroND(int codTipoOpeProp, int pageProp) {
		// Reads the same application state as obtenerFiltro.
		String numRuc = IntegradorDesktopApp.numRuc;
		String perPeriodoTributario = ConstantesFormulario.PERIODO;
		Integer codTipoOpe = codTipoOpeProp;
		Integer btnLimpiarMaxPage = null;
		Integer btnLimpiarMax = null;
		Integer page = pageProp;
		// The only difference from obtenerFiltro: the page size comes from ROWS_PER_PAGINA_ND.
		Integer perPage = ROWS_PER_PAGINA_ND;

		// Replaces the shared filtro. Paging for both tables then changes this same object's page.
		filtro = BusquedaRCERequest.builder().numRuc(numRuc).perPeriodoTributario(perPeriodoTributario)
				.codTipoOpe(codTipoOpe).btnLimpiarMaxPage(btnLimpiarMaxPage).btnLimpiarMax(btnLimpiarMax).page(page)
				.perPage(perPage).build();
		return filtro;
	}


    
	/**
	 * Replaces the rows of the RCE table with the records of the page: the general load brings its
	 * amounts in registroComprasPAG and the simplified one in registroComprasPAS (the columns it lacks
	 * stay empty, as they are hidden); the modified document is the first one, when there is any.
	 */
	public void setearData(ListaAjustesPosterioresPARCRCEResponse response) {
		// Clearing the bound list empties the table at once. The loop then adds one row per
		// record, in response order.
		listaReporteAjusPostAnteRCECompleto.clear();
		// An empty response leaves the table empty.
		for (ListaAjustesPosterioresPARCRCEResponse.Registro r : response.getRegistros()) {
			// A missing general block is replaced by an empty one, so every getter below can be
			// called and returns null. Then t() turns that null into an empty cell.
			ListaAjustesPosterioresPARCRCEResponse.RegistroComprasPAG g = r.getRegistroComprasPAG() == null
					? new ListaAjustesPosterioresPARCRCEResponse.RegistroComprasPAG() : r.getRegistroComprasPAG();
			// The same replacement for the simple block, so the fallbacks never dereference null.
			ListaAjustesPosterioresPARCRCEResponse.RegistroComprasPAS s = r.getRegistroComprasPAS() == null
					? new ListaAjustesPosterioresPARCRCEResponse.RegistroComprasPAS() : r.getRegistroComprasPAS();
			// Only the first modified document is shown. For a null or empty list, an empty
			// DocumentoModRCE leaves those four cells blank.
			DocumentoModRCE doc = r.getDocumentoMod() == null || r.getDocumentoMod().isEmpty() ? new DocumentoModRCE()
					: r.getDocumentoMod().get(0);
			// Free fields come from the general block when it has them, otherwise from the simple
			// block, otherwise from an empty set.
			ListaAjustesPosterioresPARCRCEResponse.CamposLibres c = g.getCamposLibres() != null ? g.getCamposLibres()
					: s.getCamposLibres() != null ? s.getCamposLibres() : new ListaAjustesPosterioresPARCRCEResponse.CamposLibres();
			// Arguments must follow the AjusPerAnteGeneral constructor order. Most fields prefer
			// the general block and fall back to the simple one; for example, a null mtoTotalCP in
			// the general block makes the total come from mtoImpTotalCP, and with both null the
			// cell is empty.
			listaReporteAjusPostAnteRCECompleto.add(new ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral(
					t(g.getDesCUO() != null ? g.getDesCUO() : s.getCodCUO()), t(g.getNumAsiento() != null ? g.getNumAsiento() : s.getNumAsiento()),
					fecha(r.getFecEmision()), fecha(r.getFecVencPag()), t(r.getCodTipoCDP()), t(r.getNumSerieCDP()), t(g.getAnnDuaDsi()),
					t(r.getNumCDP()), t(r.getNumCDPRangoFinal()), t(r.getCodTipoDocIdentidadProveedor()),
					t(r.getNumDocIdentidadProveedor()), t(r.getNomRazonSocialProveedor()),
					t(g.getMtoBiGravadoDG() != null ? g.getMtoBiGravadoDG() : s.getMtoBiGravadoDG()),
					t(g.getMtoIgvIpmDG() != null ? g.getMtoIgvIpmDG() : s.getMtoIgvIpmDG()), t(g.getMtoBiGravadoDGNG()),
					t(g.getMtoIgvIpmDGNG()), t(g.getMtoBiGravadoDNG()), t(g.getMtoIgvIpmDNG()), t(g.getMtoValorAdqNG()), t(g.getMtoISC()),
					t(g.getMtoIcbp() != null ? g.getMtoIcbp() : s.getMtoIcbp()),
					t(g.getMtoOtrosTrib() != null ? g.getMtoOtrosTrib() : s.getMtoOtrosTrib()),
					t(g.getMtoTotalCP() != null ? g.getMtoTotalCP() : s.getMtoImpTotalCP()), t(r.getCodMoneda()),
					t(g.getMtoTipoCambio() != null ? g.getMtoTipoCambio() : s.getMtoTipoCambio()), t(doc.getFecEmisionMod()),
					t(doc.getCodTipoCDPMod()), t(doc.getNumSerieCDPMod()), t(g.getCodDuaDsi()), t(doc.getNumCDPMod()),
					fecha(g.getFecDepDetraccion() != null ? g.getFecDepDetraccion() : s.getFecDepDetraccion()),
					t(g.getNumDepDetraccion() != null ? g.getNumDepDetraccion() : s.getNumDepDetraccion()),
					t(g.getCodCpReten() != null ? g.getCodCpReten() : s.getCodCpReten()),
					t(g.getCodClasBssSss() != null ? g.getCodClasBssSss() : s.getCodClasBssSss()), t(g.getCodIdProyecto()),
					t(g.getCodError1TC() != null ? g.getCodError1TC() : s.getCodError1TC()),
					t(g.getCodError2NoHab() != null ? g.getCodError2NoHab() : s.getCodError2NoHab()),
					t(g.getCodError3RenExon() != null ? g.getCodError3RenExon() : s.getCodError3RenExon()), t(g.getCodError4ProvRUC()),
					t(g.getCodMedioPago() != null ? g.getCodMedioPago() : s.getCodMedioPago()),
					t(g.getCodEstadoComp() != null ? g.getCodEstadoComp() : s.getCodEstadoComp()),
					t(c.getDesCampoLibre1()), t(c.getDesCampoLibre2()), t(c.getDesCampoLibre3()), t(c.getDesCampoLibre4()), t(c.getDesCampoLibre5()), t(c.getDesCampoLibre6()),
					t(c.getDesCampoLibre7()), t(c.getDesCampoLibre8()), t(c.getDesCampoLibre9()), t(c.getDesCampoLibre10()), t(c.getDesCampoLibre11()), t(c.getDesCampoLibre12()),
					t(c.getDesCampoLibre13()), t(c.getDesCampoLibre14()), t(c.getDesCampoLibre15()), t(c.getDesCampoLibre16()), t(c.getDesCampoLibre17()), t(c.getDesCampoLibre18()),
					t(c.getDesCampoLibre19()), t(c.getDesCampoLibre20()), t(c.getDesCampoLibre21()), t(c.getDesCampoLibre22()), t(c.getDesCampoLibre23()), t(c.getDesCampoLibre24()),
					t(c.getDesCampoLibre25()), t(c.getDesCampoLibre26()), t(c.getDesCampoLibre27()), t(c.getDesCampoLibre28()), t(c.getDesCampoLibre29()), t(c.getDesCampoLibre30()),
					t(c.getDesCampoLibre31()), t(c.getDesCampoLibre32()), t(c.getDesCampoLibre33()), t(c.getDesCampoLibre34()), t(c.getDesCampoLibre35()), t(c.getDesCampoLibre36()),
					t(c.getDesCampoLibre37()), t(c.getDesCampoLibre38()), t(c.getDesCampoLibre39()), t(c.getDesCampoLibre40()), t(c.getDesCampoLibre41()), t(c.getDesCampoLibre42())));
		}
	}


    /**
     * Replaces the rows of the non-domiciled table with the records of the page, with their values.
     */
    public void setearDataNoDomic(AjustesPosterioresPARCNDResponse response) {
		// Empties the non-domiciled table before the rows of this page are added.
		listaAjusPosAnND.clear();
		// One row per record, in response order. An empty list leaves the table empty.
		for (AjustesPosterioresPARCNDResponse.Registro r : response.getRegistros()) {
			// This block has no empty fallback. A record whose rcePAND is null throws
			// NullPointerException on the next line.
			AjustesPosterioresPARCNDResponse.RegistroComprasAPPAND n = r.getRcePAND();
			// Missing free fields fall back to an empty set, so the 36 free-field cells become
			// empty strings.
			AjustesPosterioresPARCNDResponse.CamposLibres c = n.getDesCampoLibre() == null
					? new AjustesPosterioresPARCNDResponse.CamposLibres() : n.getDesCampoLibre();
			// Arguments follow the AjusPosAnND constructor order. Every value passes through t()
			// or fecha(), so none is null.
			listaAjusPosAnND.add(new AjustPostAntSireNoDomProperty.AjusPosAnND(t(n.getNumCUO()), t(n.getNumAsiento()),
					fecha(r.getFecEmision()), t(r.getCodTipoCDP()), t(r.getNumSerieCDP()), t(r.getNumCDP()),
					t(n.getMtoValorAdquisiciones()), t(n.getMtoOtros()), t(n.getMtoTotalCP()), t(n.getCodTipoCpCf()),
					t(n.getNumSerieCpCf()), t(n.getNumCpDocCf()), t(n.getAnnDamDua()), t(n.getMtoRetencionIGV()), t(r.getCodMoneda()),
					t(n.getMtoTipoCambio()), t(n.getCodPaisSujeto()), t(n.getDesApeNomRazonSocialSujeto()), t(n.getDesDomicilio()),
					t(n.getIdSujeto()), t(n.getIdBeneficiario()), t(n.getDesApeNomRazonSocialBeneficiario()),
					t(n.getCodPaisBeneficiario()), t(n.getDesVinculo()), t(n.getMtoRtaBta()), t(n.getMtoDeducCosto()),
					t(n.getMtoRtaNeta()), t(n.getMtoTasaRetencion()), t(n.getMtoImptoRetenido()), t(n.getNumConvenio()),
					t(n.getMtoExoneracionAplicada()), t(n.getCodTipoRenta()), t(n.getNumModServ()), t(n.getDesArt76()),
					t(n.getCodEstadoAnot()),
					t(c.getDesCampoLibre1()), t(c.getDesCampoLibre2()), t(c.getDesCampoLibre3()), t(c.getDesCampoLibre4()), t(c.getDesCampoLibre5()), t(c.getDesCampoLibre6()),
					t(c.getDesCampoLibre7()), t(c.getDesCampoLibre8()), t(c.getDesCampoLibre9()), t(c.getDesCampoLibre10()), t(c.getDesCampoLibre11()), t(c.getDesCampoLibre12()),
					t(c.getDesCampoLibre13()), t(c.getDesCampoLibre14()), t(c.getDesCampoLibre15()), t(c.getDesCampoLibre16()), t(c.getDesCampoLibre17()), t(c.getDesCampoLibre18()),
					t(c.getDesCampoLibre19()), t(c.getDesCampoLibre20()), t(c.getDesCampoLibre21()), t(c.getDesCampoLibre22()), t(c.getDesCampoLibre23()), t(c.getDesCampoLibre24()),
					t(c.getDesCampoLibre25()), t(c.getDesCampoLibre26()), t(c.getDesCampoLibre27()), t(c.getDesCampoLibre28()), t(c.getDesCampoLibre29()), t(c.getDesCampoLibre30()),
					t(c.getDesCampoLibre31()), t(c.getDesCampoLibre32()), t(c.getDesCampoLibre33()), t(c.getDesCampoLibre34()), t(c.getDesCampoLibre35()), t(c.getDesCampoLibre36())));
		}
	}

	/** A value as the cells show it: empty when absent. */
	private static String t(Object valor) {
		// Any object goes through toString, so a number reaches the cells in its own text form,
		// and the amount factories parse that text back.
		return valor == null ? "" : valor.toString();
	}

	/** A date as dd/MM/yyyy, empty when absent. */
	private static String fecha(java.time.LocalDate valor) {
		// The pattern puts the day first, then the month, then the four-digit year.
		return valor == null ? "" : Utilitario.convertLocalDateToString(valor, "dd/MM/yyyy");
	}


    /**
     * Sets the RCE paginator's count and index and writes the range label from a page index and a
     * total. It reads the field ROWS_PER_PAGINA, so callers update the size first.
     */
    private void initPaginadorDescargaRCE(int paginaActual, Integer totalFilas, Pagination pagi, Label lblCantCP) {

		// Unboxes the total, so a null total throws NullPointerException here.
		int filas = totalFilas;
		// For an empty result the range shows 0 to 0. Otherwise it is 1-based: with 20 rows per
		// page and 45 rows in total, page index 1 shows rows 21 to 40.
		int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA) + 1;
		int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
		// The last page is capped at the total. With the same numbers, page index 2 gives an
		// acumulado of 60, so the label shows rows 41 to 45.
		int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
		// The page count rounds up, so 45 rows give 3 pages. Zero rows give 0 pages, and the
		// control is then hidden below.
		int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGINA);

		cambioPage = false;
		// The count is set before the index, so the index is applied against the new page count.
		pagi.setPageCount(totalPage);
		pagi.setCurrentPageIndex(paginaActual);
		cambioPage = true;
		// With 45 rows, 20 per page and page index 0, the label reads "Mostrando del 1 al 20 de un
		// total de 45 registros". With no rows, it reads 0 to 0 of 0.
		lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));

		// The label stays visible even when the paginator is hidden, so an empty result still
		// shows its zero range.
		if (filas > 0) {
			pagi.setVisible(true);
		} else {
			pagi.setVisible(false);
		}
	}


    /**
     * The parameter names repeat the static field names, so inside this method they mean the
     * controls passed in. Callers pass those same static fields.
     */
    private void initPaginadorDescargaRCEND(int paginaActual, Integer totalFilas, Pagination pagiNoDomic,
			Label lblCantCPND) {

		// Unboxing again makes a null total throw.
		int filas = totalFilas;
		// This follows the same arithmetic as initPaginadorDescargaRCE but uses the non-domiciled
		// page size. Both sizes start at 20 and change independently.
		int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA_ND) + 1;
		int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA_ND;
		int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
		int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGINA_ND);

		// Clears the non-domiciled flag so the index set below does not reload the page.
		cambioPageND = false;
		pagiNoDomic.setPageCount(totalPage);
		pagiNoDomic.setCurrentPageIndex(paginaActual);
		cambioPageND = true;
		// For example, 30 rows at 20 per page on page index 1 read "Mostrando del 21 al 30 de un
		// total de 30 registros".
		lblCantCPND.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));

		// The paginator is hidden when there are no rows, as for the RCE table.
		if (filas > 0) {
			pagiNoDomic.setVisible(true);
		} else {
			pagiNoDomic.setVisible(false);
		}
	}

    /**
     * Reloads an RCE page with the page size selected in the combo. iniciarReporteAjusteAnterior
     * and onComboChanged call it, both with page 0.
     */
    private void mostrarRegistros(int page, Integer totalRegistros, Pagination pagi, Label lblMostrarPagi,
			ComboBox<ComboItem> cbMostrar) throws Exception {

		try {

			// The page size is read from the selected combo item on every call. An item must be
			// selected and its valor must be a decimal integer; otherwise the exception is logged
			// and rethrown. The new size is kept in the field, so later pageNext calls and the
			// paginator arithmetic use it too.
			ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());

			// filtro must already exist. iniciarNoDomic creates it, and the combo listener that
			// also calls this method is only attached during a build.
			filtro.setPage(page);
			// The request object keeps the new size too, though the facade below receives the size
			// directly.
			filtro.setPerPage(ROWS_PER_PAGINA);

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String codLibro = "080400";

			// Both the page index and the size sent here are the values just written.
			ListaAjustesPosterioresPARCRCEResponse response = ajustPostAntSireRCFacade.mostrarAjustePostPARC(numRuc, perTributario, codLibro
					,  filtro.getPage(),ROWS_PER_PAGINA);

				setearData(response);
			
            setearData(response);
			// This assigns the parameter, which shadows the field of the same name, so the field
			// keeps its earlier value.
			totalRegistros = response.getPaginacion().getTotalRegistros();

			// This must run after the size and total are updated, because it derives the range and
			// page count from both.
			initPaginadorDescargaRCE(page, totalRegistros, pagi, lblMostrarPagi);

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}


	/**
	 * Reloads a non-domiciled page with the size selected in cbMostrarNoDomic.
	 * onNoDomicComboChanged calls it with page 0. It leaves filtro untouched.
	 */
	private void mostrarRegistrosND(int page, Integer totalRegistrosND, Pagination pagiNoDomic,
			Label lblMostrarPagiNoDomic, ComboBox<ComboItem> cbMostrarNoDomic) throws Exception {
		try {

			// The non-domiciled size is kept apart from ROWS_PER_PAGINA, so changing one combo
			// does not resize the other table.
			ROWS_PER_PAGINA_ND = Integer.parseInt(cbMostrarNoDomic.getSelectionModel().getSelectedItem().getValor());
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			String indTipoAjustePosterior = "5";


			// The page index goes straight to the facade rather than through filtro.
			AjustesPosterioresPARCNDResponse response = ajustPostAntSireNoDomFacade
					.mostrarAjustesPosterioresPARCND(numRuc, perPeriodoTributario, indTipoAjustePosterior,
							page, ROWS_PER_PAGINA_ND);

			// Replaces the rows of the non-domiciled table.
			setearDataNoDomic(response);
			// This assigns the parameter, which shadows the field; the field is not updated here.
			totalRegistrosND = response.getPaginacion().getTotalRegistros();

			// Resets the label and page count to the new size and total.
			initPaginadorDescargaRCEND(page, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}



    /**
     * Loads the RCE page that the paginator moved to and refreshes the pager. Exceptions are
     * logged and rethrown to the listener, which queues them for manageException.
     */
    private void pageNext(int intValue, Integer totalRegistros, Pagination pagi, Label lblMostrarPagi)
			throws Exception {
		try {
            
			// The filtro field must already exist. It is built in iniciarNoDomic through
			// obtenerFiltroND, so paging before iniciarReporteAjusteAnterior has run fails on a
			// null filtro. The page size stays whatever the last combo selection set.
			filtro.setPage(intValue);

			String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String codLibro = "080400";

			// The size is the current ROWS_PER_PAGINA, so a size chosen earlier in the combo still
			// applies.
			ListaAjustesPosterioresPARCRCEResponse response = ajustPostAntSireRCFacade.mostrarAjustePostPARC(numRuc, perTributario, codLibro
					,  filtro.getPage(),ROWS_PER_PAGINA);

			// Refills the bound list with the rows of the new page.
			setearData(response);
			
		
			totalRegistros = response.getPaginacion().getTotalRegistros();
			
			
			// The flag cleared inside keeps this call from firing the page listener again.
			initPaginadorDescargaRCE(intValue, totalRegistros, pagi, lblMostrarPagi);
			} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}



    /**
     * Loads the non-domiciled page the paginator moved to and refreshes its pager. Exceptions are
     * logged and rethrown.
     */
    private void pageNextND(int intValue, Integer totalRegistrosND, Pagination pagiNoDomic,
			Label lblMostrarPagiNoDomic) throws Exception {

		try {

			// This shares the same filtro as pageNext, so it overwrites that page number too.
			filtro.setPage(intValue);
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			String indTipoAjustePosterior = "5";

			// Sends filtro's page, just set to the new index, with the non-domiciled page size.
			AjustesPosterioresPARCNDResponse response = ajustPostAntSireNoDomFacade
					.mostrarAjustesPosterioresPARCND(numRuc, perPeriodoTributario, indTipoAjustePosterior,
                    filtro.getPage(), ROWS_PER_PAGINA_ND);

			// Replaces the non-domiciled rows with the fetched page.
			setearDataNoDomic(response);
						
			totalRegistrosND = response.getPaginacion().getTotalRegistros();

			// Resets the count, index and label without reloading, because cambioPageND is cleared
			// inside.
			initPaginadorDescargaRCEND(intValue, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}


    /**
     * Requests a download ticket for the later-period adjustments and shows its number to the user
     * in a confirmation alert. The fixed values here pick the adjustment indicator and the book
     * code sent with the request. codOrigenEnvio and codProceso are read from the public instance
     * fields, so any change to them before this call alters the request. On failure the exception
     * is only logged and printed, and no alert is shown.
     */
    private void ticket(int tipoArchivo) {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String periodo = ConstantesFormulario.PERIODO;
            // The indicator literal here differs from the 5 sent by the listing queries.
            String indTipoAjustePosterior = "1";
            // The same book code as the RCE listing.
            String codLibro = "080400";
            // The facade returns a Ticket, and its number is read inside the message below. A null
            // Ticket therefore throws NullPointerException, which the catch block turns into a log
            // entry and no alert.
            Ticket ticket = ajustPostAntSireRCFacade.consultaDescargaAjustesPostPerAnte(numRuc, periodo,
                    codOrigenEnvio, indTipoAjustePosterior, codLibro, tipoArchivo, codProceso);
            // The alert is owned by the scene of btnRegresar, so this call needs the FXML button
            // to be injected and attached to a scene.
            Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(), "MENSAJE DE CONFIRMACIÓN",
                    null, String.format("El número de ticket generado es %s, por favor verificar que el estado de " +
                            "ticket sea diferente a \ufffdEn Proceso. Puede consultarlo el ticket a través de la sub opción " +
                            "Estado de envío de ticket de la opción Consultas y Descargas, de la pestaña Información " +
                            "de Gestión.", ticket.getNumTicket()));
        } catch (Exception e) {
            // Only the message is logged. The stack trace goes to standard error through
            // printStackTrace, not to log4j.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Whenever the non-domiciled page-size selection changes, the listing is rebuilt starting
     * again from index 0. The old and new combo values are ignored.
     */
    private void onNoDomicComboChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try {
            // Errors are printed to standard error and not logged.
            mostrarRegistrosND(0, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic, cbMostrarNoDomic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Whenever the page-size selection of the main table changes, its listing is rebuilt starting
     * again from index 0.
     */
    private void onComboChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try {
            // Always index 0, because after a size change the old index may point past the last
            // page. The size itself is read again from cbMostrar inside mostrarRegistros, not
            // taken from newVal.
            mostrarRegistros(0, totalRegistros, pagi, lblMostrarPagi, cbMostrar);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Moves the non-domiciled table to the page index the Pagination now reports. Only the new
     * value is used.
     */
    private void onPageChangedND(ObservableValue observable, Number oldValue, Number newValue) {
        try {
            pageNextND(newValue.intValue(), totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    //******************** No domiciliado **************************************************
    private static ObservableValue<Object> cellValueColCLU36(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        // Cell value factories for the non-domiciled table. Each one wraps the row's getter value
        // in a fresh SimpleObjectProperty, so the cell only reflects the row value at the time the
        // factory is called.
        return new SimpleObjectProperty(cellData.getValue().getColCLU36());
    }


    /**
     * Bound to tcClu35 in createComponents.
     */
    private static ObservableValue<Object> cellValueColCLU35(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU35());
    }


    /**
     * Bound to tcClu34.
     */
    private static ObservableValue<Object> cellValueColCLU34(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU34());
    }


    /**
     * Bound to tcClu33.
     */
    private static ObservableValue<Object> cellValueColCLU33(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU33());
    }


    /**
     * Bound to tcClu32.
     */
    private static ObservableValue<Object> cellValueColCLU32(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU32());
    }


    /**
     * Bound to tcClu31.
     */
    private static ObservableValue<Object> cellValueColCLU31(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU31());
    }


    /**
     * Bound to tcClu30.
     */
    private static ObservableValue<Object> cellValueColCLU30(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU30());
    }


    /**
     * Bound to tcClu29.
     */
    private static ObservableValue<Object> cellValueColCLU29(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU29());
    }


    /**
     * Bound to tcClu28.
     */
    private static ObservableValue<Object> cellValueColCLU28(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU28());
    }


    /**
     * Bound to tcClu27.
     */
    private static ObservableValue<Object> cellValueColCLU27(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU27());
    }


    /**
     * Bound to tcClu26.
     */
    private static ObservableValue<Object> cellValueColCLU26(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU26());
    }


    /**
     * Bound to tcClu25.
     */
    private static ObservableValue<Object> cellValueColCLU25(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU25());
    }


    /**
     * Bound to tcClu24.
     */
    private static ObservableValue<Object> cellValueColCLU24(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU24());
    }


    /**
     * Bound to tcClu23.
     */
    private static ObservableValue<Object> cellValueColCLU23(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU23());
    }


    /**
     * Bound to tcClu22.
     */
    private static ObservableValue<Object> cellValueColCLU22(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU22());
    }


    /**
     * Bound to tcClu21.
     */
    private static ObservableValue<Object> cellValueColCLU21(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU21());
    }


    /**
     * Bound to tcClu20.
     */
    private static ObservableValue<Object> cellValueColCLU20(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU20());
    }


    /**
     * Bound to tcClu19.
     */
    private static ObservableValue<Object> cellValueColCLU19(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU19());
    }


    /**
     * Bound to tcClu18.
     */
    private static ObservableValue<Object> cellValueColCLU18(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU18());
    }


    /**
     * Bound to tcClu17.
     */
    private static ObservableValue<Object> cellValueColCLU17(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU17());
    }


    /**
     * Bound to tcClu16.
     */
    private static ObservableValue<Object> cellValueColCLU16(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU16());
    }


    /**
     * Bound to tcClu15.
     */
    private static ObservableValue<Object> cellValueColCLU15(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU15());
    }


    /**
     * Bound to tcClu14.
     */
    private static ObservableValue<Object> cellValueColCLU14(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU14());
    }


    /**
     * Bound to tcClu13.
     */
    private static ObservableValue<Object> cellValueColCLU13(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU13());
    }


    /**
     * Bound to tcClu12.
     */
    private static ObservableValue<Object> cellValueColCLU12(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU12());
    }


    /**
     * Bound to tcClu11.
     */
    private static ObservableValue<Object> cellValueColCLU11(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU11());
    }


    /**
     * Bound to tcClu10.
     */
    private static ObservableValue<Object> cellValueColCLU10(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU10());
    }


    /**
     * Bound to tcClu9.
     */
    private static ObservableValue<Object> cellValueColCLU9(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU9());
    }


    /**
     * Bound to tcClu8.
     */
    private static ObservableValue<Object> cellValueColCLU8(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU8());
    }


    /**
     * Bound to tcClu7.
     */
    private static ObservableValue<Object> cellValueColCLU7(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU7());
    }


    /**
     * Bound to tcClu6.
     */
    private static ObservableValue<Object> cellValueColCLU6(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU6());
    }


    /**
     * Bound to tcClu5.
     */
    private static ObservableValue<Object> cellValueColCLU5(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU5());
    }


    /**
     * Bound to tcClu4.
     */
    private static ObservableValue<Object> cellValueColCLU4(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU4());
    }


    /**
     * Bound to tcClu3.
     */
    private static ObservableValue<Object> cellValueColCLU3(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU3());
    }


    /**
     * Bound to tcClu2.
     */
    private static ObservableValue<Object> cellValueColCLU2(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU2());
    }


    /**
     * Bound to tcClu1, the first free field of the non-domiciled table.
     */
    private static ObservableValue<Object> cellValueColCLU1(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU1());
    }


    /**
     * This getter name has an unusual casing, getcolColEstadoAnot, so it must be kept exactly as
     * is.
     */
    private static ObservableValue<Object> cellValueColEstadoAnot(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        // Feeds tcEstadoAnot, the last column before the free fields.
        return new SimpleObjectProperty(cellData.getValue().getcolColEstadoAnot());
    }


    /**
     * Feeds tcArt76 and passes the value through unchanged.
     */
    private static ObservableValue<Object> cellValueColCodArticulo(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCodArticulo());
    }


    /**
     * Feeds tcModServ unchanged.
     */
    private static ObservableValue<Object> cellValueColModServ(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColModServ());
    }


    /**
     * Feeds tcTipoRta unchanged.
     */
    private static ObservableValue<Object> cellValueColCodTipRenta(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCodTipRenta());
    }


    /**
     * Feeds tcExon unchanged. The exemption is not run through the amount formatting.
     */
    private static ObservableValue<Object> cellValueColExoneracionAplic(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColExoneracionAplic());
    }


    /**
     * Feeds tcConvenio unchanged.
     */
    private static ObservableValue<Object> cellValueColConvenio(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColConvenio());
    }


    /**
     * Amount cells: a non-empty string is parsed as a double and shown with two decimals, then
     * every comma grouping separator is replaced by a space, so 1234567.5 shows as "1 234 567.50"
     * in a locale whose grouping separator is a comma. An empty string shows as an empty cell
     * instead of reaching the parser. A null value throws NullPointerException on isEmpty(), and
     * non-numeric text throws NumberFormatException from the Double constructor. The same rules
     * hold for the other three amount cells below.
     */
    private static ObservableValue<Object> cellValueColMtoImpuesto(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        // Feeds tcImpto. Under a comma-grouping locale, "-250" gives "-250.00", so a negative
        // adjustment keeps its sign.
        return new SimpleObjectProperty(
                (cellData.getValue().getColMtoImpuesto().isEmpty() == false) ? String.format("%,.2f",
                        new Double(cellData.getValue().getColMtoImpuesto())).replace(",", " ") : "");
    }


    /**
     * Feeds tcTasa. The rate is passed through as text, without the amount formatting.
     */
    private static ObservableValue<Object> cellValueColTasaRetencion(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColTasaRetencion());
    }


    /**
     * Same formatting rule as the tax amount: empty gives an empty cell, and any other value must
     * parse as a double.
     */
    private static ObservableValue<Object> cellValueColMtoRentaNeta(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        // Feeds tcRtaNeta. For example, "0" gives "0.00", which is not an empty cell.
        return new SimpleObjectProperty(
                (cellData.getValue().getColMtoRentaNeta().isEmpty() == false) ? String.format("%,.2f",
                        new Double(cellData.getValue().getColMtoRentaNeta())).replace(",", " ") : "");
    }


    /**
     * Same formatting rule as the tax amount: empty gives an empty cell, and any other value must
     * parse as a double.
     */
    private static ObservableValue<Object> cellValueColMtoDeducCosto(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        // Feeds tcDeducCosto. For example, "1500.456" rounds to "1 500.46".
        return new SimpleObjectProperty(
                (cellData.getValue().getColMtoDeducCosto().isEmpty() == false) ? String.format("%,.2f",
                        new Double(cellData.getValue().getColMtoDeducCosto())).replace(",", " ") : "");
    }


    /**
     * Same formatting rule as the tax amount: empty gives an empty cell, and any other value must
     * parse as a double.
     */
    private static ObservableValue<Object> cellValueColMtoRentaBruta(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        // Feeds tcRtaBta. For example, "98765.4" gives "98 765.40".
        return new SimpleObjectProperty(
                (cellData.getValue().getColMtoRentaBruta().isEmpty() == false) ? String.format("%,.2f",
                        new Double(cellData.getValue().getColMtoRentaBruta())).replace(",", " ") : "");
    }


    /**
     * Feeds tcVinculo unchanged.
     */
    private static ObservableValue<Object> cellValueColVinculo(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColVinculo());
    }


    /**
     * Feeds tcPaisBeneficiario unchanged.
     */
    private static ObservableValue<Object> cellValueColCodPaisBeneficiario(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCodPaisBeneficiario());
    }


		
	/**
	 * Cell value factories for the table of AjusPosAnND rows. Each factory casts the row, so a
	 * table holding any other row type throws ClassCastException at render time. The raw value is
	 * wrapped unchanged, and a null value shows as an empty cell.
	 */
	private static ObservableValue cellRazonSocialBeneficiario(CellDataFeatures p) {
        // Feeds tcApeNombBeneficiario.
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColRazonSocialBeneficiario());
	}

	
	/**
	 * Feeds tcIdBeneficiario.
	 */
	private static ObservableValue cellIdBeneficiario(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColIdBeneficiario());
	}

	
	/**
	 * Feeds tcIdSujeto.
	 */
	private static ObservableValue cellCodSujeto(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColCodSujeto());
	}

	
	/**
	 * Feeds tcDomicilio.
	 */
	private static ObservableValue cellDomicilio(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColDomicilio());
	}

	
	/**
	 * Feeds tcApeNombSujeto.
	 */
	private static ObservableValue cellRazonSocialSujeto(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColRazonSocialSujeto());
	}

	
	/**
	 * Feeds tcPais, the subject's country code.
	 */
	private static ObservableValue cellCodPaisResidencia(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColCodPaisResidencia());
	}

	
	/**
	 * The exchange rate is passed through as stored, without the two-decimal formatting used for
	 * amounts.
	 */
	private static ObservableValue cellMtoTipoCambio(CellDataFeatures p) {
        // Feeds tcTipoCambio of the non-domiciled table.
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoTipoCambio());
	}

	
	/**
	 * Feeds tcMoneda of the non-domiciled table.
	 */
	private static ObservableValue cellMoneda(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMoneda());
	}

	
	// Amounts are shown with two decimals and spaces as thousands separators
	private static ObservableValue cellMtoRetencion(CellDataFeatures p) {
		// An empty string shows an empty cell. Any other value must parse as a Double: non-numeric
		// text throws NumberFormatException, and a null value throws before the empty check. For
		// example, "1234567.891" becomes "1,234,567.89" and then "1 234 567.89". Every comma is
		// replaced, so this layout holds only when the default locale uses the comma as the
		// grouping mark and the point as the decimal mark.
		return new SimpleObjectProperty((!((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoRetencion().isEmpty()?(String.format("%,.2f", new Double(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoRetencion()))): "").replace(",", " "));
	}

	
	/**
	 * Feeds tcNroCPCF.
	 */
	private static ObservableValue cellNroCDPCF(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColNroCDPCF());
	}

	
	/**
	 * Feeds tcAnio.
	 */
	private static ObservableValue cellAnio(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColAnio());
	}

	
	
	/**
	 * Feeds tcSerieCPCF.
	 */
	private static ObservableValue cellNroSerieCDPCF(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColNroSerieCDPCF());
	}

	
	/**
	 * Feeds tcTipoCPCF.
	 */
	private static ObservableValue cellTipoCPDCF(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColTipoCPDCF());
	}

	
	/**
	 * Feeds tcTotalCP of the non-domiciled table.
	 */
	private static ObservableValue cellMtoTotalCP(CellDataFeatures p) {
		// Same rule as the retention amount: empty stays empty, any other value must parse as a
		// Double, and commas from "%,.2f" become spaces. For example, "2500" becomes "2 500.00".
		return new SimpleObjectProperty((!((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoTotalCP().isEmpty()?String.format("%,.2f", new Double(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoTotalCP())):"").replace(",", " "));
	}

	
	/**
	 * Feeds tcOtros.
	 */
	private static ObservableValue cellMtoOtros(CellDataFeatures p) {
		// Same formatting as the other amount cells. A value with thousands separators already in
		// it, such as "1,000", does not parse as a Double and throws.
		return new SimpleObjectProperty((!((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoOtros().isEmpty()?String.format("%,.2f", new Double(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoOtros())):"").replace(",", " "));
	}

	
	/**
	 * Feeds tcValAdquisi.
	 */
	private static ObservableValue cellMtoValAdquisiciones(CellDataFeatures cellData) {
        // Same formatting as the other amounts. The value is parsed twice, once for the empty
        // check and once for the format, so both calls must return the same text.
        return new SimpleObjectProperty((!((AjustPostAntSireNoDomProperty.AjusPosAnND)cellData.getValue()).getColMtoValAdquisiciones().isEmpty()?String.format("%,.2f",new Double(((AjustPostAntSireNoDomProperty.AjusPosAnND)cellData.getValue()).getColMtoValAdquisiciones())):"").replace(",", " "));
	}

	/**
	 * Feeds tcNroCDP.
	 */
	private static ObservableValue cellNroCDP(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColNroCDP());
    }

    
    /**
     * Feeds tcSerieCDP of the non-domiciled table.
     */
    private static ObservableValue cellNroSerieCDP(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColNroSerieCDP());
    }

    
    /**
     * Feeds tcTipoCDP.
     */
    private static ObservableValue cellTipoCPDoc(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColTipoCPDoc());
    }

    
    /**
     * Feeds tcFecEmision. The text is already dd/MM/yyyy from fecha().
     */
    private static ObservableValue cellFechaEmision(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColFechaEmision());
    }

    
    /**
     * Feeds tcNumAsiento of the non-domiciled table.
     */
    private static ObservableValue cellNumAsiento(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColNumAsiento());
    }

    
    /**
     * Feeds tcCUO of the non-domiciled table.
     */
    private static ObservableValue cellCUO(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColCUO());
    }

	
    
    /**
     * This signature matches a ChangeListener on the current page index, so it can be registered
     * as a method reference. Only the new value is used.
     */
    private void onPageChanged(ObservableValue o, Number oldVal, Number newVal) {
		try {
			// The page index, total and controls are passed on to the inherited pageNext. Keep
			// totalRegistros current before the page changes, or the paging label and page count
			// use a stale total.
			pageNext(newVal.intValue(), totalRegistros, pagi, lblMostrarPagi);
		} catch (java.lang.Exception e1) {			
			// A failure while loading a page is only printed. The Pagination stays on the new
			// index even if its content was not refreshed.
			e1.printStackTrace();
		}
    }


	
	/**
	 * Factories from here on serve the table of AjusPerAnteGeneral rows and cast to that type.
	 * They must only be bound to columns of that table, not the AjusPosAnND one.
	 */
	private static ObservableValue cellCLU42(CellDataFeatures p) {
        // Feeds colClu42, one of the ten free-field columns hidden in the simple layout.
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU42());
	}

	
	/**
	 * Feeds colClu41, hidden in the simple layout.
	 */
	private static ObservableValue cellCLU41(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU41());
	}

	
	/**
	 * Feeds colClu40, hidden in the simple layout.
	 */
	private static ObservableValue cellCLU40(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU40());
	}

	
	/**
	 * Feeds colClu39, hidden in the simple layout.
	 */
	private static ObservableValue cellCLU39(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU39());
	}

	
	/**
	 * Feeds colClu38, hidden in the simple layout.
	 */
	private static ObservableValue cellCLU38(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU38());
	}

	
	/**
	 * Feeds colClu37, hidden in the simple layout.
	 */
	private static ObservableValue cellCLU37(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU37());
	}

	
	/**
	 * Feeds colClu36, hidden in the simple layout.
	 */
	private static ObservableValue cellCLU36(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU36());
	}

	
	/**
	 * Feeds colClu35, hidden in the simple layout.
	 */
	private static ObservableValue cellCLU35(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU35());
	}

	
	/**
	 * Feeds colClu34, hidden in the simple layout.
	 */
	private static ObservableValue cellCLU34(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU34());
	}

	
	/**
	 * Feeds colClu33, the first free field hidden in the simple layout.
	 */
	private static ObservableValue cellCLU33(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU33());
	}

	
	/**
	 * Feeds colClu32, the last free field the simple layout still shows.
	 */
	private static ObservableValue cellCLU32(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU32());
	}

	
	/**
	 * Feeds colClu31.
	 */
	private static ObservableValue cellCLU31(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU31());
	}

	
	/**
	 * Feeds colClu30.
	 */
	private static ObservableValue cellCLU30(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU30());
	}

	
	/**
	 * Feeds colClu29.
	 */
	private static ObservableValue cellCLU29(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU29());
	}

	
	/**
	 * Feeds colClu28.
	 */
	private static ObservableValue cellCLU28(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU28());
	}

	
	/**
	 * Feeds colClu27.
	 */
	private static ObservableValue cellCLU27(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU27());
	}

	
	/**
	 * Feeds colClu26.
	 */
	private static ObservableValue cellCLU26(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU26());
	}

	
	/**
	 * Feeds colClu25.
	 */
	private static ObservableValue cellCLU25(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU25());
	}

	
	/**
	 * Feeds colClu24.
	 */
	private static ObservableValue cellCLU24(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU24());
	}

	
	/**
	 * Feeds colClu23.
	 */
	private static ObservableValue cellCLU23(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU23());
	}

	
	/**
	 * Feeds colClu22.
	 */
	private static ObservableValue cellCLU22(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU22());
	}

	
	/**
	 * Feeds colClu21.
	 */
	private static ObservableValue cellCLU21(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU21());
	}

	
	/**
	 * Feeds colClu20.
	 */
	private static ObservableValue cellCLU20(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU20());
	}

	
	/**
	 * Feeds colClu19.
	 */
	private static ObservableValue cellCLU19(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU19());
	}

	
	/**
	 * Feeds colClu18.
	 */
	private static ObservableValue cellCLU18(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU18());
	}

	
	/**
	 * Feeds colClu17.
	 */
	private static ObservableValue cellCLU17(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU17());
	}

	
	/**
	 * Feeds colClu16.
	 */
	private static ObservableValue cellCLU16(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU16());
	}

	
	/**
	 * Feeds colClu15.
	 */
	private static ObservableValue cellCLU15(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU15());
	}

	
	/**
	 * Feeds colClu14.
	 */
	private static ObservableValue cellCLU14(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU14());
	}

	
	/**
	 * Feeds colClu13.
	 */
	private static ObservableValue cellCLU13(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU13());
	}

	
	/**
	 * Feeds colClu12.
	 */
	private static ObservableValue cellCLU12(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU12());
	}

	
	/**
	 * Feeds colClu11.
	 */
	private static ObservableValue cellCLU11(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU11());
	}

	
	/**
	 * Feeds colClu10.
	 */
	private static ObservableValue cellCLU10(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU10());
	}

	
	/**
	 * Feeds colClu9.
	 */
	private static ObservableValue cellCLU9(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU9());
	}

	
	/**
	 * Feeds colClu8.
	 */
	private static ObservableValue cellCLU8(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU8());
	}

	
	/**
	 * Feeds colClu7, the first free field served by a cellCLUn method.
	 */
	private static ObservableValue cellCLU7(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU7());
	}


    /**
     * Button handler. It only navigates to the record download screen and ignores the event.
     */
    private static void onDescargaRegistros(ActionEvent event) {
        // btnRegresar is wired to this handler in initialize.
        Navigator.irDescargaRegistros();
    }


    /**
     * The text-valued columns pass the getter result through unchanged, so an empty or null field
     * shows as such. Wrapping it in a new SimpleObjectProperty gives a read-only snapshot: later
     * changes to the row are not reflected until the table asks for the cell again.
     */
    private static ObservableValue colCLU6Value(TableColumn.CellDataFeatures cellData) {
        // Feeds colClu6.
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCLU6());
    }


    /**
     * Feeds colClu5.
     */
    private static ObservableValue colCLU5Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCLU5());
    }


    /**
     * Feeds colClu4.
     */
    private static ObservableValue colCLU4Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCLU4());
    }


    /**
     * Feeds colClu3.
     */
    private static ObservableValue colCLU3Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCLU3());
    }


    /**
     * Feeds colClu2.
     */
    private static ObservableValue colCLU2Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCLU2());
    }


    /**
     * Feeds colClu1.
     */
    private static ObservableValue colCLU1Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCLU1());
    }


    /**
     * Feeds colEstComp, the voucher status code.
     */
    private static ObservableValue colEstCompValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColEstComp());
    }


    /**
     * Feeds colMPago, the payment medium code.
     */
    private static ObservableValue colMPagoValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColMPago());
    }


    /**
     * Feeds colError4, hidden in the simple layout.
     */
    private static ObservableValue colError4ProvRucValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColError4ProvRuc());
    }


    /**
     * Feeds colError3.
     */
    private static ObservableValue colError3RenExonValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColError3RenExon());
    }


    /**
     * Feeds colError2.
     */
    private static ObservableValue colError2NoHabValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColError2NoHab());
    }


    /**
     * Feeds colError1.
     */
    private static ObservableValue colError1TcValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColError1Tc());
    }


    /**
     * Feeds colIdProyOperPart, hidden in the simple layout.
     */
    private static ObservableValue colIdProyectoOperaValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIdProyectoOpera());
    }


    /**
     * Feeds colClasifBssSss.
     */
    private static ObservableValue colClasifBssSssValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColClasifBssSss());
    }


    /**
     * Feeds colCpReten.
     */
    private static ObservableValue colCpRentValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCpRent());
    }


    /**
     * Feeds colNumDet, the detraction number.
     */
    private static ObservableValue colNumDetValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNumDet());
    }


    /**
     * Feeds colFechaDet. The text is already dd/MM/yyyy from fecha().
     */
    private static ObservableValue colFechaDetValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColFechaDet());
    }


    /**
     * Feeds colNroCPModif, the number of the first modified document.
     */
    private static ObservableValue colNroCPModiValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNroCPModi());
    }


    /**
     * Feeds colCodDAMoDS, hidden in the simple layout.
     */
    private static ObservableValue colCodDuaODsiValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCodDuaODsi());
    }


    /**
     * Feeds colSerieCPModif.
     */
    private static ObservableValue colSerieCPModiValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColSerieCPModi());
    }


    /**
     * Reads the same field as colNroCPModiValue, so both columns always show identical content.
     * Keep the two in step if the source field changes.
     */
    private static ObservableValue colNroCPModiAltValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNroCPModi());
    }


    /**
     * Reads the same field as colCodDuaODsiValue, so both columns show identical content.
     */
    private static ObservableValue colCodDuaODsiAltValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCodDuaODsi());
    }


    /**
     * Reads the same field as colSerieCPModiValue, so both columns show identical content.
     */
    private static ObservableValue colSerieCPModiAltValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColSerieCPModi());
    }


    /**
     * Feeds colTipoCPModif.
     */
    private static ObservableValue colTipoCPModiValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTipoCPModi());
    }


    /**
     * Feeds colFechEmisionDocModif. The value is the document's date passed through t(), not
     * through fecha().
     */
    private static ObservableValue colFechEmisiDocModiValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColFechEmisiDocModi());
    }


    /**
     * The exchange rate is shown with exactly three decimals and no thousands grouping; for
     * example "3.5" becomes "3.500". An empty string gives an empty cell. A null field throws
     * NullPointerException at isEmpty(), and text that is not a number throws
     * NumberFormatException from new Double. String.format uses the default locale, so the decimal
     * mark follows it. Under a locale whose decimal mark is a comma, the replace turns that mark
     * into a space.
     */
    private static ObservableValue colTipoCambioValue(TableColumn.CellDataFeatures cellData) {
        // For example, "3.7" gives "3.700", while an empty string, as t() makes from a missing
        // rate, gives an empty cell.
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTipoCambio().isEmpty() ?
                String.format("%.3f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTipoCambio())).replace(",", " ") : "");
    }


    /**
     * Feeds colMoneda unchanged.
     */
    private static ObservableValue colMonedaValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColMoneda());
    }


    /**
     * Amount column. An empty field gives an empty cell rather than "0.00". Otherwise the text is
     * parsed as a double and formatted with two decimals and locale grouping. The commas are then
     * replaced with spaces; for example "1234567.5" becomes "1,234,567.50" and then "1 234 567.50"
     * under a locale that groups with commas. The same null and NumberFormatException cases apply
     * as for the exchange rate. Parsing through double can round amounts that carry more
     * significant digits than a double holds. The other amount columns below follow this same
     * pattern.
     */
    private static ObservableValue colTotalCPValue(TableColumn.CellDataFeatures cellData) {
        // Feeds colTotalCP. For example, "-1200" gives "-1 200.00" under a comma-grouping locale.
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTotalCP().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTotalCP())).replace(",", " ") : "");
    }


    /**
     * Same empty check and "%,.2f" grouping with commas turned into spaces, applied to the
     * other-charges field.
     */
    private static ObservableValue colOtrosTribCargosValue(TableColumn.CellDataFeatures cellData) {
        // Feeds colOtrosTribCargos. For example, "15" gives "15.00".
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColOtrosTribCargos().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColOtrosTribCargos())).replace(",", " ") : "");
    }


    /**
     * Same amount formatting, applied to the ICBPER field.
     */
    private static ObservableValue colICBPERValue(TableColumn.CellDataFeatures cellData) {
        // Feeds colICBPER. For example, "0.5" gives "0.50".
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColICBPER().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColICBPER())).replace(",", " ") : "");
    }


    /**
     * Same amount formatting, applied to the ISC field.
     */
    private static ObservableValue colIscValue(TableColumn.CellDataFeatures cellData) {
        // Feeds colISC, hidden in the simple layout.
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIsc().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIsc())).replace(",", " ") : "");
    }


    /**
     * Same amount formatting, applied to the non-taxed acquisition value field.
     */
    private static ObservableValue colValAdqNgValue(TableColumn.CellDataFeatures cellData) {
        // Feeds colValorAdqNG, hidden in the simple layout.
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColValAdqNg().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColValAdqNg())).replace(",", " ") : "");
    }


    /**
     * Same amount formatting, applied to the IgvIpmDng field.
     */
    private static ObservableValue colIgvIpmDngValue(TableColumn.CellDataFeatures cellData) {
        // Feeds colIgvIpmDng, hidden in the simple layout.
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIgvIpmDng().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIgvIpmDng())).replace(",", " ") : "");
    }


    /**
     * Same amount formatting, applied to the BiGravadoDNG field.
     */
    private static ObservableValue colBiGravadoDNGValue(TableColumn.CellDataFeatures cellData) {
        // Feeds colBiGravadoDNG, hidden in the simple layout.
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColBiGravadoDNG().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColBiGravadoDNG())).replace(",", " ") : "");
    }


    /**
     * Same amount formatting, applied to the IgvIpmDgng field.
     */
    private static ObservableValue colIgvIpmDgngValue(TableColumn.CellDataFeatures cellData) {
        // Feeds colIgvIpmDgng, hidden in the simple layout.
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIgvIpmDgng().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIgvIpmDgng())).replace(",", " ") : "");
    }


    /**
     * Same amount formatting, applied to the BiGravadoDgng field.
     */
    private static ObservableValue colBiGravadoDgngValue(TableColumn.CellDataFeatures cellData) {
        // Feeds colBiGravadoDgng, hidden in the simple layout.
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColBiGravadoDgng().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColBiGravadoDgng())).replace(",", " ") : "");
    }


    /**
     * Same amount formatting, applied to the IgvIpmDG field.
     */
    private static ObservableValue colIgvIpmDGValue(TableColumn.CellDataFeatures cellData) {
        // Feeds colIgvIpmDG. The value falls back to the simple block in setearData.
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIgvIpmDG().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIgvIpmDG())).replace(",", " ") : "");
    }


    /**
     * Same amount formatting, applied to the BIGravadoDG field.
     */
    private static ObservableValue colBIGravadoDGValue(TableColumn.CellDataFeatures cellData) {
        // Feeds colBiGravadoDG. For example, "1000000" gives "1 000 000.00".
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColBIGravadoDG().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColBIGravadoDG())).replace(",", " ") : "");
    }


    /**
     * Feeds colApellNombRazSocial, the provider name.
     */
    private static ObservableValue colApellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColApell());
    }


    /**
     * Feeds colNroDocIdent.
     */
    private static ObservableValue colNroDocIdentValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNroDocIdent());
    }


    /**
     * Feeds colTipoDocIdent.
     */
    private static ObservableValue colTipoDocIdentValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTipoDocIdent());
    }


    /**
     * Feeds colNroFinal, the end of a voucher range.
     */
    private static ObservableValue colNroFinalValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNroFinal());
    }


    /**
     * Feeds colNroCPInicial.
     */
    private static ObservableValue colNroInicialValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNroInicial());
    }


    /**
     * Feeds colAnio, hidden in the simple layout.
     */
    private static ObservableValue colAnioValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColAnio());
    }


    /**
     * Feeds colSerieCDP.
     */
    private static ObservableValue colSerieCDPValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColSerieCDP());
    }


    /**
     * Feeds colTipoCPDoc.
     */
    private static ObservableValue colTipoCPDocValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTipoCPDoc());
    }


    /**
     * Feeds colFechaVctoPago.
     */
    private static ObservableValue colFechaVctoPagoValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColFechaVctoPago());
    }


    /**
     * Feeds colFechaEmision.
     */
    private static ObservableValue colFechaEmiValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColFechaEmi());
    }


    /**
     * Feeds colNumAsiento.
     */
    private static ObservableValue colNumAsientoValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNumAsiento());
    }


    /**
     * Feeds colCuo, the first leaf column of the RCE table.
     */
    private static ObservableValue colCUOValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCUO());
    }


    /**
     * Delegates to the inherited ticket method with type 1. The handler differs from
     * onTicketTypeZero only in this argument.
     */
    private void onTicketTypeOne(ActionEvent event) {
        // Bound to btnExportarCsv in initialize.
        ticket(1);
    }


    /**
     * Delegates to the inherited ticket method with type 0.
     */
    private void onTicketTypeZero(ActionEvent event) {
        // Bound to btnExportarTxt in initialize.
        ticket(0);
    }
}
