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
import javafx.scene.control.Pagination;
import javafx.scene.control.TabPane;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DescargaRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRegistroRCEProperty;

public class ControladorDescargaRCE extends ControladorFormularioMIGE_RCE {

    
    private static final Logger LOGGER = Logger.getLogger(ControladorDescargaRCE.class);

    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    private DescargaRCEFacade descargaRCEFacade = DescargaRCEFacade.getInstance();

    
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
    private Label lblCantCPND;

    private BusquedaRCERequest filtro;

    @FXML
    private Button btnRegresar;

    

    @FXML
    private Button btnDescarga;

    

    private ObservableList<DescargaRCEProperty.Descarga> listaDescargaRCE = FXCollections.observableArrayList();
    private ObservableList<DescargaRCENoDomiciliadoProperty.DescargaND> listaDescargaRCEND = FXCollections.observableArrayList();
    private int ROWS_PER_PAGINA = 20;
    private static final int UND = 1;
    Integer totalRegistros = 0;

    /**
     * These paging controls are static, so all instances of this controller share one ComboBox,
     * Label and Pagination for the non-domiciled list, and a JavaFX node can sit in only one
     * parent at a time.
     */
    private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox<>();
    private static final Label lblMostrarPagiNoDomic = new Label();
    private static final Pagination pagiNoDomic = new Pagination();
    
    Integer totalRegistrosND = 0;
    private int ROWS_PER_PAGINA_ND = 20;
    private static final int UND_ND = 1;

    /**
     * Also static and shared by every instance, like the non-domiciled controls above.
     */
    private static final Pagination pagi = new Pagination();
    private static final Label lblMostrarPagi = new Label();
    private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();

    private String codFase = "";
    public String codProceso = "2";
    public String codOrigenEnvio = "3";

    /**
     * Kept as final fields so the same listener instance can later be removed from the combo box
     * it was added to.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> _lambda$new$125(obs, oldVal, newVal);
    public final ChangeListener<ComboItem> ListenerCantidadMostrarND = (obs, oldVal, newVal) -> _lambda$new$126(obs, oldVal, newVal);
    

    
    public void initialize(URL url, ResourceBundle rb) {
        // Only the first instance registers itself with the dispatcher; a later instance's
        // initialize leaves the earlier registration in place.
        if (controllers.getControladorDescargaRCE() == null) {
            controllers.setControladorDescargaRCE(this);
        }
        btnRegresar.setOnAction((e) -> _lambda$initialize$0(e));
        btnDescarga.setOnAction(this::_lambda$initialize$1);
    }

    public void createComponents(Integer page, List<DescargaRegistroRCEProperty> lista) throws Exception {
        try {
            // Clearing first means each call replaces the previous content instead of stacking
            // another block below it.
            vbContenedor.getChildren().clear();
            VBox vbContenido = new VBox();
            // Fixing min, pref and max to the same 850px keeps the block's height constant
            // whatever the number of tabs.
            vbContenido.setStyle("-fx-min-height: 850px; -fx-pref-height:850px; -fx-max-height:850px;");
            TabPane tabPane = new TabPane();           
            for (DescargaRegistroRCEProperty item : lista) {
                // UND - 1 is always 0 here, so every tab is generated for page index 0; one tab is
                // added per entry in lista, in list order, and an empty list leaves an empty
                // TabPane.
                tabPane.getTabs().add(generaTabPorPeriodo(UND - 1,item.getColPeriodo()));
            }
            vbContenido.getChildren().add(tabPane);        
            vbContenedor.getChildren().add(vbContenido);

        } catch (Exception e) {
            // Only the message is logged and the exception is rethrown unchanged, so the caller
            // still decides how to handle it.
            LOGGER.error(e.getMessage());
            throw e;
        }
    }
    
}
