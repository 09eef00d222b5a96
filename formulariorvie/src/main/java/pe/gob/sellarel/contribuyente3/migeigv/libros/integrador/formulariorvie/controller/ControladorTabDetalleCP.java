/*
 * Declares a JavaFX controller for a detail tab, and FXMLLoader injects its widgets by field name.
 * The widgets are a document-type combo box, series and number text fields, a paginator, several
 * buttons, and a table of RVIENoIncluidosProperty rows with a validations column plus fifty-five
 * string field columns. Next to the widgets it keeps a fifty-row page size, a page index shared by
 * all instances and eight numbered filter cases. Its only behavior is initialize, which publishes
 * the instance through the shared dispatcher so that other controllers holding the dispatcher can
 * reach its table and fields.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RVIENoIncluidosProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Vista tab con el listado de error de los no incluidos
 *
 * @see ControladorFormularioMIGE
 *
 */
public class ControladorTabDetalleCP extends ControladorFormularioMIGE {
    /**
     * Shared dispatcher through which tabs reach each other's controllers; this class registers
     * itself there in initialize.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    /**
     * Uses the single shared INSTANCIA rather than building its own helper, so any state that
     * helper keeps is common to every caller.
     */
    private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;
    /**
     * Holds the extension without a leading dot, so code that builds a file name from it must add
     * the separator itself.
     */
    public static final String EXTENSION_ARCHIVO = "txt";
    public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";
    /**
     * Instance-level filter case, starting at 0, which equals CASO_SINFILTRO below.
     */
    int CASO =0;
    /**
     * Unlike the singleton helpers above, a new OpenModal is created for each controller instance.
     */
    OpenModal openM = new OpenModal();
    /**
     * The items are ComboItem objects, so reading the selection yields a ComboItem, not a plain
     * string.
     */
    @FXML
    private ComboBox<ComboItem> cbTipoDocumento;
    @FXML
    private Pagination paginador;
    @FXML
    private Button btnDescargarCP;
    @FXML
    private Button btnDescargarObs;
    @FXML
    private Button btnDescargarExcel;
    @FXML
    private Button btnAceptarProp;

    @FXML
    private Button btnComplementarCF;
    @FXML
    Button btnRechazo;
    /**
     * Package-private like btnRechazo, so classes in this package can read the root pane through a
     * controller reference.
     */
    @FXML AnchorPane panel_principal;
    @FXML
    private HBox hbSerie;
    /**
     * A static field is not injected by FXMLLoader, so this label stays null unless set elsewhere.
     */
    @FXML
    private static Label labelTipo;
    /**
     * Public, so any class holding this controller, for example through the dispatcher, can set
     * the count text directly.
     */
    @FXML
    public Label lblCantCP;

    /**
     * Every column below is typed to this row class with String cell values, so each cell value
     * factory must produce strings.
     */
    @FXML
    private TableView<RVIENoIncluidosProperty> tblvDetalle;
    /**
     * Public like txtNroDoc, so the series filter text can be read or set from other controllers
     * without an accessor.
     */
    @FXML
    public TextField txtSerieNumero;
    @FXML
    public TextField txtNroDoc;
    /**
     * Kept apart from the numbered field columns. Each fx:id in the FXML must match one of these
     * field names exactly, or that field is left null after loading.
     */
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colValidaciones;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo1;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo2;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo3;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo4;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo5;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo6;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo7;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo8;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo9;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo10;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo11;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo12;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo13;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo14;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo15;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo16;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo17;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo18;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo19;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo20;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo21;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo22;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo23;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo24;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo25;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo26;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo27;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo28;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo29;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo30;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo31;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo32;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo33;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo34;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo35;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo36;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo37;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo38;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo39;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo40;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo41;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo42;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo43;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo44;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo45;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo46;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo47;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo48;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo49;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo50;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo51;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo52;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo53;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo54;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCampo55;


    /**
     * Page size for the paginated detail table: with 120 rows the paginator needs 3 pages (50, 50,
     * 20).
     */
    public static final int ROWS_PER_PAGE = 50;
    /**
     * Static, so the current page index is shared by every instance of this controller.
     */
    public static int PAGE_TABLE = 0;
    /**
     * Filter cases combine document type, series and client number; 0 means no filter and 7 means
     * all three. These are non-final statics, so any class can reassign them.
     */
    public static int CASO_SINFILTRO = 0;
    /**
     * The single-criterion cases are 1 to 3, in the order document type, series, client.
     */
    public static int CASO_TIPOCP = 1;
    public static int CASO_NUMSERIE = 2;
    public static int CASO_NUMCLIENTE = 3;
    /**
     * The two-criterion cases are 4 to 6. For example, filtering by document type and client
     * together is case 5.
     */
    public static int CASO_TIPOCP_NUMSERIE = 4;
    public static int CASO_TIPOCP_NUMCLIENTE = 5;
    public static int CASO_NUMSERIE_NUMCLIENTE = 6;
    /**
     * The name lists client before series, but this is simply the case where all three criteria
     * apply.
     */
    public static int CASO_TIPOCP_NUMCLIENTE_NUMSERIE = 7;

    /**
     * Metodo que inicia la clase por defecto
     */

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance loaded registers itself; a later reload of this view leaves the
        // dispatcher pointing at the earlier controller.
        if (controllers.getControladorTabDetalleCP() == null) {
            // FXMLLoader calls initialize only after injecting the @FXML fields, so the instance
            // stored here already has its widgets. Before any load of this view, the dispatcher
            // getter returns null.
            controllers.setControladorTabDetalleCP(this);
        }
    }
}
