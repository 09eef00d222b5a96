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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustPostAntSireNoDomProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteAjustePerAnteriorRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteAjustePerAnteriorRCESimplificadoProperty;

public class ControladorReporteAjustePerAnteriorRCE extends ControladorFormularioMIGE_RCE {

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
    
    private AjustPostAntSireNoDomFacade ajustPostAntSireNoDomFacade = AjustPostAntSireNoDomFacade.getInstance();

    @FXML
    private VBox vbContenedor;

    @FXML
    private VBox vbPrincipalPadre;

    @FXML
    private Label lblPeriodo;

    @FXML
    private Label lblCantCP;

    @FXML
    private Label lblNroRuc;

    @FXML
    private Label lblRazonSocial;

    @FXML
    private Label lblCantCPND;

    /**
     * Not injected; stays null until a search request is assigned, so reads must follow that
     * assignment.
     */
    private BusquedaRCERequest filtro;

    @FXML
    private MenuItem btnExportarTxt;

    @FXML
    private MenuItem btnExportarCsv;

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
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colDatosCp = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colDatosProveedor = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colMontosVacio = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colCuo = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colNumAsiento = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colFechaEmision = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colFechaVctoPago = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colTipoCPDoc = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colSerieCDP = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colAnio = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colNroCPInicial = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colNroFinal = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colTipoDocIdent = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colNroDocIdent = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colApellNombRazSocial = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colBiGravadoDG = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colIgvIpmDG = new TableColumn<>();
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
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colCodDAMoDS = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colNroCPModif = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colFechaDet = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colNumDet = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colCpReten = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClasifBssSss = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colIdProyOperPart = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colError1 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colError2 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colError3 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colError4 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colMPago = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colEstComp = new TableColumn<>();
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
    public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> _lambda$new$162(obs, oldVal, newVal);
    
    /**
     * Same per-instance listener for the non-domiciled page-size combo; keep it apart from the
     * main one so each grid's page size changes on its own.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrarND = (obs, oldVal, newVal) -> _lambda$new$163(obs, oldVal, newVal);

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
     * Static, so one Pagination is shared by every instance of this controller; a JavaFX node has
     * only one parent, so placing it in a new view detaches it from the previous one.
     */
    private static final Pagination pagi = new Pagination();

    private static final Label lblMostrarPagi = new Label();
    private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();

    /**
     * Empty rather than null, so string comparisons on it never throw.
     */
    private String codFase = "";
    /**
     * Public and mutable, so other classes can change it before a request is built.
     */
    public String codProceso = "2";
    public String codOrigenEnvio = "3";

    /**
     * JavaFX Pagination indexes pages from 0, so 0 here is the first page.
     */
    int page = 0;

    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance is registered with the dispatcher; later instances leave the
        // existing registration in place, so lookups through the dispatcher keep returning that
        // first controller.
        if (controllers.getControladorReporteAjustePerAnteriorRCE() == null) {
            controllers.setControladorReporteAjustePerAnteriorRCE(this);
        }

        // setOnAction replaces any earlier handler, so repeated initialization never stacks
        // handlers on the same control.
        btnRegresar.setOnAction(event -> _lambda$initialize$0(event));

        // The export entries are MenuItems inside mbtnDescargar, so they fire through the menu
        // button and not as standalone buttons.
        btnExportarTxt.setOnAction(event -> _lambda$initialize$1(event));

        btnExportarCsv.setOnAction(event -> _lambda$initialize$2(event));
        
    }

}
