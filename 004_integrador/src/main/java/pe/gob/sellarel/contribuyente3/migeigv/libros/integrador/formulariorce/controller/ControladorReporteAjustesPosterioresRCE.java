package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.List;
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
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteAjustesPosterioresRCEProperty;

/**
 * Controller for the later-adjustments report of the RCE form, with separate paging state for the
 * main list and for the non-domiciled list.
 */
public class ControladorReporteAjustesPosterioresRCE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorReporteAjustesPosterioresRCE.class);

    private AjusPostSireRCFacade ajusPostSireRCFacade = AjusPostSireRCFacade.getInstance();
    private AjusPostSireNoDomFacade ajusPostSireNoDomFacade = AjusPostSireNoDomFacade.getInstance();

    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    @FXML
    private VBox vbContenedor;
    @FXML
    private VBox vbPrincipalPadre;
    @FXML
    private Label lblNroRuc;
    @FXML
    private Label lblPeriodo;
    @FXML
    private Label lblCantCP;
    @FXML
    private Label lblRazonSocial;

    @FXML
    private MenuItem btnExportarTxt;
    @FXML
    private MenuItem btnExportarCsv;
    @FXML
    private Button btnRegresar;

    @FXML
    private MenuButton mbtnDescargar;

    /**
     * Page size starts at 20 rows and is an instance field, so it can change per controller.
     */
    private int ROWS_PER_PAGINA = 20;
    private static final int UND = 1;
    private String codTipoRegistro;
    /**
     * Starts at zero so paging has a defined count before any search runs.
     */
    Integer totalRegistros = 0;
    private BusquedaRCERequest filtro;

    //No domiciliados
    private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox<>();
    /**
     * These paging controls are static, so every instance of this controller shares the same
     * Label, Pagination and ComboBox nodes; a JavaFX node can sit in only one parent at a time.
     */
    private static final Label lblMostrarPagiNoDomic = new Label();
    private static final Pagination pagiNoDomic = new Pagination();
    private String codTipoRegistroND;
    Integer totalRegistrosND = 0;
    private int ROWS_PER_PAGINA_ND = 20;
    private static final int UND_ND = 1;

    /**
     * Shared across instances like the non-domiciled controls above.
     */
    private static final Pagination pagi = new Pagination();
    private static final Label lblMostrarPagi = new Label();
    private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();
    private String codFase = "";
    public String codProceso = "2";
    public String codOrigenEnvio = "3";

    /**
     * Static, so the loaded report rows are shared by all instances rather than kept per
     * controller.
     */
    private static List<ReporteAjustesPosterioresRCEProperty.Ajustes> listaRCE;
    private ObservableList<ReporteAjustesPosterioresRCEProperty.Ajustes> listaReporteAjustesPosterioresRCE = FXCollections.observableArrayList();
    private ObservableList<DescargaRCENoDomiciliadoProperty.DescargaND> listaDescargaRCEND = FXCollections.observableArrayList();

    private TableView<ReporteAjustesPosterioresRCEProperty.Ajustes> tvRce;

    /**
     * Field initializers run before initialize, so these listeners exist by the time the combo
     * boxes are wired.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> _lambda$new$125(obs, (ComboItem) oldVal,
            (ComboItem) newVal);

    public final ChangeListener<ComboItem> ListenerCantidadMostrarND = (obs, oldVal, newVal) -> _lambda$new$126(obs, (ComboItem) oldVal,
            (ComboItem) newVal);

    public void initialize(URL location, ResourceBundle resources) {
        // Registers only the first instance with the dispatcher; a later initialize on another
        // instance leaves the earlier one registered, so lookups through the dispatcher keep
        // returning that first controller.
        if (controllers.getControladorReporteAjustesPosterioresRCE() == null) {
            controllers.setControladorReporteAjustesPosterioresRCE(this);
        }

        btnRegresar.setOnAction(e -> _lambda$initialize$0(e));

        btnExportarTxt.setOnAction(e -> _lambda$initialize$1(e));

        btnExportarCsv.setOnAction(e -> _lambda$initialize$2(e));
    }

}
