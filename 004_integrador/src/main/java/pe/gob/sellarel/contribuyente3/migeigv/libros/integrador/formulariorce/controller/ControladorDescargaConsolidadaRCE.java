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
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DescargaRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaConsolidadaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty;

/**
 * JavaFX controller for the consolidated RCE download view, with separate paging state for the
 * main list and for the non-domiciled list.
 */
public class ControladorDescargaConsolidadaRCE extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorDescargaConsolidadaRCE.class);
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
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
	private MenuItem btnExportarTxt;	
	@FXML
	private MenuItem btnExportarCsv;
	
	private ObservableList<DescargaConsolidadaRCEProperty.DescargaConRCE> listaDescargaRCE = FXCollections.observableArrayList();
	private ObservableList<DescargaRCENoDomiciliadoProperty.DescargaND> listaDescargaRCEND = FXCollections.observableArrayList();
	
	/**
	 * Page size starts at 20 rows and is kept per instance, apart from the shared paging controls.
	 */
	private int ROWS_PER_PAGINA = 20;
	private static final int UND = 1;
	private String codTipoRegistro;
	
	Integer totalRegistros = 0;
	/**
	 * These paging controls are static, so every instance of this controller shares one
	 * Pagination, label and combo box, and they are not injected from FXML.
	 */
	private static final Pagination pagi = new Pagination();
	private static final Label lblMostrarPagi = new Label();
	private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();
	
	
	/**
	 * The non-domiciled list keeps its own static combo box, label and pagination so that its
	 * paging does not disturb the main list.
	 */
	private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox<>();
	private static final Label lblMostrarPagiNoDomic = new Label();
	private static final Pagination pagiNoDomic = new Pagination();
	
	private String codTipoRegistroND;
	Integer totalRegistrosND = 0;
	private int ROWS_PER_PAGINA_ND = 20;
	private static final int UND_ND = 1;
	
	private String codFase ="";
	
	public String codProceso = "2";
	public String codOrigenEnvio = "3";
	
	/**
	 * These listeners are final and public so the same instance can be both added to and removed
	 * from a combo box.
	 */
	public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> _lambda$new$90(obs, oldVal, newVal);
	public final ChangeListener<ComboItem> ListenerCantidadMostrarND = (obs, oldVal, newVal) -> _lambda$new$91(obs, oldVal, newVal);

	public void initialize(URL location, ResourceBundle resources) {
		// Only the first initialized instance is registered with the dispatcher, and later
		// instances never replace it.
		if (controllers.getControladorDescargaConsolidadaRCE() == null) {
			controllers.setControladorDescargaConsolidadaRCE(this);
		}
		
		// The handlers are bound here rather than at construction because FXML fields are injected
		// only just before initialize runs.
		btnRegresar.setOnAction(event -> _lambda$initialize$0(event));
		
		btnExportarTxt.setOnAction(event -> _lambda$initialize$1(event));
		btnExportarCsv.setOnAction(event -> _lambda$initialize$2(event));
		
	}
}
