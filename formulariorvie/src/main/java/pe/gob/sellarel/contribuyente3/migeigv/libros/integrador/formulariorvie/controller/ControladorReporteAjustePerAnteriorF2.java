/*
 * Declares the FXML-injected widgets for a paged table of adjustment records, with filter inputs
 * for document type, series number and document number, plus the page-size and filter-case
 * constants that go with them. The initialize override is the only method, and no handlers, table
 * cells or pagination are wired in the code shown. Other controllers can reach this one through
 * the shared ControllerDispatcherService once it is registered.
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ReporteAjustePosteriorRVIEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Controller for the F2 report of later adjustments to earlier periods; it only registers itself
 * with the dispatcher.
 */
public class ControladorReporteAjustePerAnteriorF2 extends ControladorFormularioMIGE {
	/**
	 * Shared dispatcher singleton, the same one every controller gets through getInstance, through
	 * which controllers look each other up.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	/**
	 * Uses the single INSTANCIA of the helper class rather than building its own.
	 */
	private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;
	/**
	 * Extension given without the leading dot.
	 */
	public static final String EXTENSION_ARCHIVO = "txt";
    public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";

    /**
     * Instance filter case, starting at 0, the value of CASO_SINFILTRO, so a new controller starts
     * unfiltered.
     */
    int CASO=0;
	OpenModal 				openM = new OpenModal();
	
	/**
	 * Document-type filter, holding ComboItem entries.
	 */
	@FXML
	private ComboBox<ComboItem> cbTipoDocumento;

	@FXML
	private Pagination paginador;
		
	@FXML
	private Button btnDescargarIndividual;

	@FXML
	private Button btnDescargarConsolidada;
	
	@FXML
	Button btnRechazo;
	
	@FXML                     
	AnchorPane    panel_principal;
	
	@FXML
	private HBox hbSerie;
	
	/**
	 * This field is static, so all instances share one label reference.
	 */
	@FXML
	private static Label labelTipo;	

	/**
	 * Public so that code outside the controller can set or read the count label.
	 */
	@FXML
	public Label lblCantCP;
		
	/**
	 * Table whose row type is ReporteAjustePosteriorRVIEProperty; it is bound to its FXML element
	 * by this field name.
	 */
	@FXML
	private TableView<ReporteAjustePosteriorRVIEProperty> tblvDetalleAjustPostPeriodoAnteriorF2;
	
	/**
	 * Public series-number filter input, readable from outside this class.
	 */
	@FXML
	public TextField txtSerieNumero;
	
	@FXML
	public TextField txtNroDoc;

    /**
     * These columns are typed for RVIENoIncluidosProperty, while the table holds
     * ReporteAjustePosteriorRVIEProperty.
     */
    @FXML
	TableColumn<RVIENoIncluidosProperty,String> colValidaciones;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo1;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo2;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo3;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo4;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo5;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo6;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo7;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo8;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo9;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo10;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo11;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo12;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo13;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo14;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo15;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo16;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo17;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo18;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo19;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo20;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo21;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo22;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo23;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo24;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo25;
	@FXML
	TableColumn<RVIENoIncluidosProperty,String> colCampo26;
	
	/**
	 * Page size of 50 rows for the paginated table.
	 */
	public static final int ROWS_PER_PAGE = 50;
	/**
	 * Static, so the current page is shared by all instances of this controller.
	 */
	public static int PAGE_TABLE = 0; //Para controlar la página actual
	/**
	 * Filter case codes 0 to 7 cover each combination of document type, series number and client
	 * number, with 0 meaning no filter.
	 */
	public static int CASO_SINFILTRO    = 0;
	/**
	 * These case codes are public static but not final, so any code can reassign them and change
	 * the value that every instance sees.
	 */
	public static int CASO_TIPOCP       = 1;
	public static int CASO_NUMSERIE     = 2;
	public static int CASO_NUMCLIENTE   = 3;
	public static int CASO_TIPOCP_NUMSERIE   = 4;
	public static int CASO_TIPOCP_NUMCLIENTE   = 5;
	public static int CASO_NUMSERIE_NUMCLIENTE   = 6;
	public static int CASO_TIPOCP_NUMCLIENTE_NUMSERIE  = 7;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Only the first instance is registered; later ones do not replace it.
		if (controllers.getControladorReporteAjustePerAnteriorF2() == null) {
			// Registering this instance makes it the one the dispatcher hands back to other
			// controllers.
			controllers.setControladorReporteAjustePerAnteriorF2(this);
   	    }			
	}
}
