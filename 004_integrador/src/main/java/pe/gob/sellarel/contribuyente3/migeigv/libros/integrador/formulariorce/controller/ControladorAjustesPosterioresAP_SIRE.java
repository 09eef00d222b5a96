package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.util.ArrayList;
import java.util.List;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.Pagination;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAjustesPostRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IControlProcesoAjusteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERCProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERNoDomiProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Controller for the screen of posterior adjustments (AP) in the SIRE purchase
 * and non-domiciled registers.
 */
public class ControladorAjustesPosterioresAP_SIRE extends ControladorFormularioMIGE_RCE
	{
		private static final Logger LOGGER = Logger.getLogger(ControladorAjustesPosterioresAP_SIRE.class);
		
		private AjusPostSireRCFacade ajusPostSireRCFacade = AjusPostSireRCFacade.getInstance();
		private AjusPostSireNoDomFacade ajusPostSireNoDomFacade = AjusPostSireNoDomFacade.getInstance();
		private GeneralFacade generalFacade = GeneralFacade.getInstance();
		/**
		 * Both DAOs come from PersistenciaFactory once per controller instance and are kept for
		 * that instance's whole life.
		 */
		private IControlProcesoAjusteRCEDAO ctrlProcAjuste = PersistenciaFactory.crearControlProcesoAjusteRCEDAO();
		private IAjustePosteriorRCEDAO ajustePosteriorRCEDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();
		private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
		
		@FXML
		public VBox vbRC;
		
		@FXML
		public VBox vbNoDomiciliado;
		
		@FXML
		public HBox hbListButton;
		
		/**
		 * RC and ND radio buttons; when both belong to grupoAP_SIRE, the ToggleGroup keeps at most
		 * one of them selected at a time.
		 */
		@FXML
		public RadioButton rbAP_SIRE_RC;
		
		@FXML
		public RadioButton rbAP_SIRE_ND;
		
		@FXML
		public ToggleGroup grupoAP_SIRE;

		/**
		 * Controls come in pairs: names ending in RC serve the purchase register table, and the
		 * unsuffixed, ND or NoDomi names serve the non-domiciled table.
		 */
		@FXML
		private ComboBox<ComboItem> cboMostrarRC;

		@FXML
		private ComboBox<ComboItem> cboMostrar;

		@FXML
		private Pagination paginadorRC;

		@FXML
		private Pagination paginadorND;

		@FXML
		private Label lblCantCP_RC;

		@FXML
		private Label lblCantCP;

		@FXML
		private MenuButton btnExportarRC;

		@FXML
		private MenuButton btnExportar;

		@FXML
		private CheckBox colSelecTodosRCE;
		
		@FXML
		private CheckBox colSelecTodosND;

		@FXML
		private CustomMenuItem crearArchivoTxtRC;

		@FXML
		private CustomMenuItem crearArchivoCsvRC;

		@FXML
		private CustomMenuItem crearArchivoTxtNoDomi;

		@FXML
		private CustomMenuItem crearArchivoCsvNoDomi;

		@FXML
		private TableView<AjustesPosterioresAPSIRERCProperty> tblvDetalleAjustPostAP_RC;

		/**
		 * Cell values of this column are CheckBox nodes rather than booleans, so a row's selection
		 * state is read from the CheckBox that row supplies.
		 */
		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, CheckBox> colSeleccionar_RC;

		@FXML
		private TableView<AjustesPosterioresAPSIRERNoDomiProperty> tblvDetalleAjustPostAPNoDomiciliado;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox> colSeleccionar;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFecEmision_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFecVctoPago_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCPDoc_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colSerieCDP_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colAnio_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroIni_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroFinal_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoDocIdent_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroDocIdent_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colApeNombRazonSocial_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDGNG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDGNG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDNG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDNG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colValorAdqNG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colISC_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colICBPER_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colOtrosTrib_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTotalCP_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colMoneda_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCambio_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFecEmisionDocModif_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCPModif_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colSerieCPModif_RC;
		
		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCodDAMDSI_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroCPModif_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colClasifBssSss_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIDProyOperadParticipes_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colPorcPart_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIMB_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCAROrigIndEoI_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colDetraccion_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoNota_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colEstComp_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIncal_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCARSUNAT_RC;

		/**
		 * The RC table declares 39 CLU columns, colCLU1_RC to colCLU39_RC, while the non-domiciled
		 * table declares 10, colCLU1 to colCLU10; each one needs its own fx:id in the layout.
		 */
		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU1_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU2_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU3_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU4_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU5_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU6_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU7_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU8_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU9_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU10_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU11_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU12_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU13_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU14_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU15_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU16_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU17_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU18_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU19_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU20_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU21_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU22_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU23_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU24_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU25_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU26_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU27_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU28_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU29_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU30_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU31_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU32_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU33_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU34_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU35_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU36_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU37_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU38_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU39_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colFecEmision;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCPDoc;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colSerieCDP;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colNroCDP;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colValAdquisiciones;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colOtros;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTotalCP;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCPCF;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colSerieCPCF;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colAnio;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colNroCPDocCF;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colMontoRet;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colMoneda;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCambio;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colPais;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colApeNomRazonSocial;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colDomicilio;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colIdSujeto;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colIdBenef;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colApeNombRazSocialBenef;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colPaisBenef;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colVinculo;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colRtaBta;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colDeducCosto;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colRtaNeta;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTasa;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colImpto;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colConvenio;
		
		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colExon;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoRta;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colModServ;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colArt76;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCarOrig;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCARSUNAT;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU1;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU2;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU3;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU4;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU5;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU6;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU7;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU8;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU9;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU10;

		@FXML
		private Button btnEliminarND;

		@FXML
		private Button btnEliminarRC;

		@FXML
		private Button btnMostrarEventosPosterioresRC;

		@FXML
		private Button btnCargaAjustPostRC;

		@FXML
		private Button btnCargaAjustPostND;

		@FXML
		private Button btnEnviarAjustPostRC;

		@FXML
		private Button btnEnviarAjustPostND;
		
		/**
		 * Not final and package-private, so code in the same package can change the page size at
		 * run time.
		 */
		int ROWS_PER_PAGINA = 10;
		
		public final static int UND = 1;
		
		/**
		 * Starts at 0; JavaFX Pagination also numbers its pages from 0.
		 */
		int page = 0;
		
		/**
		 * Static, so one request is shared by every instance of this controller and outlives any
		 * single screen; an instance that assigns it replaces the value every other instance sees.
		 */
		private static RegistrarAjustesPostRequest request;
		
		/**
		 * Protected, so subclasses and classes in this package can read and set it; starts null.
		 */
		protected String proceso;
		
		/**
		 * Built here rather than injected, so it is not part of the FXML layout until code adds
		 * it; a JavaFX node can have only one parent at a time, and adding it elsewhere removes it
		 * from its current place.
		 */
		CheckBox checkBox = new CheckBox();

		/**
		 * Observable, so a table given this list as its items shows additions and removals without
		 * the list being reassigned.
		 */
		private ObservableList<AjustesPosterioresAPSIRERCProperty> ajustesPosterioresRC = FXCollections
				.observableArrayList();

		private ObservableList<AjustesPosterioresAPSIRERNoDomiProperty> ajustesPosterioresNoDomi = FXCollections
				.observableArrayList();
		
		OpenModal openM = new OpenModal();
		
		/**
		 * Starts null; any code that reads it before it is assigned must allow for null.
		 */
		String indicadorINdcp = null;

		/**
		 * Plain ArrayList, so changes here notify no listener. It holds the row objects by
		 * reference, and removing an entry from it leaves the observable lists above unchanged.
		 */
		private List<AjustesPosterioresAPSIRERCProperty> listaEliminarRC = new ArrayList<AjustesPosterioresAPSIRERCProperty>();
		
		private List<AjustesPosterioresAPSIRERNoDomiProperty> listaEliminarND = new ArrayList<AjustesPosterioresAPSIRERNoDomiProperty>();
		
		/**
		 * Starts null and stays null until some code assigns it.
		 */
		private String codTipoCargaRCE;

		/**
		 * Starts null and stays null until some code assigns it.
		 */
		private String codEnvioAjusteRCE;
}
