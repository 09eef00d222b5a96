/*
 * Shows two paged record sets for the session RUC and PERIODO, consolidated RCE rows and
 * non-domiciled rows, and requests TXT or CSV download tickets for them. iniciarReporteConsolidado
 * fills the header labels, queries page 0 of both sets through DescargaRCEFacade, copies each
 * response into a long-lived observable list and then calls createComponents, which rebuilds the
 * tab and binds two new tables to those lists. The page-size combos, summary labels and pagers are
 * static, so each build detaches and reattaches their listeners. Later combo or pager changes
 * query again, refill the list in place and redraw the pager; the RCE side reuses the filtro from
 * the first load.
 */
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaConsolidadaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNoDomGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty.DescargaND;
import javafx.event.ActionEvent;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;

/**
 * JavaFX controller for the consolidated RCE download view, with separate paging state for the
 * main list and for the non-domiciled list.
 */
public class ControladorDescargaConsolidadaRCE extends ControladorFormularioMIGE_RCE {

	/**
	 * Only the message of a caught exception goes through this logger. Where a stack trace is also
	 * wanted, the catch blocks call printStackTrace, which writes to standard error rather than to
	 * the log4j appenders. Someone reading only the log file therefore sees the message text but
	 * not where it came from, and several handlers below print without logging at all.
	 */
	private static final Logger LOGGER = Logger.getLogger(ControladorDescargaConsolidadaRCE.class);
	/**
	 * Shared registry obtained through getInstance when each controller is constructed; this class
	 * only touches its consolidated-RCE slot, reading it and possibly writing it once inside
	 * initialize.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	/**
	 * Every remote call made by this controller goes through this one facade: the consolidated RCE
	 * query, the non-domiciled query and the consolidated download ticket. Each of those calls may
	 * throw; the callers here either log the message and rethrow, or print the trace and swallow
	 * it, so the screen keeps its previous rows when a call fails.
	 */
	private DescargaRCEFacade descargaRCEFacade = DescargaRCEFacade.getInstance();

	/**
	 * Injected root of the generated screen. createComponents clears it first and, once the whole
	 * build has succeeded, adds exactly one child, the 850px VBox holding the tab pane. Repeated
	 * builds therefore replace the previous screen rather than stacking copies inside this
	 * container.
	 */
	@FXML
    private VBox vbContenedor;
	@FXML
	private VBox vbPrincipalPadre;
	/**
	 * Header labels filled once by iniciarReporteConsolidado: this one with the RUC exactly as
	 * held in IntegradorDesktopApp.numRuc, lblPeriodo with the dashed period and lblRazonSocial
	 * with the user's full name. None of the paging, page-size or export methods touch these
	 * labels again, so they keep their values for the life of the screen.
	 */
	@FXML
	private Label lblNroRuc;
	/**
	 * Besides its header role, this label's text is read inside createComponents as the tab title,
	 * so iniciarReporteConsolidado must set it before building. For PERIODO "202403" both the
	 * label and the tab read "2024-03".
	 */
	@FXML
	private Label lblPeriodo;
	@FXML
	private Label lblCantCP;
	@FXML
	private Label lblRazonSocial;
	@FXML
	private Label lblCantCPND;
	/**
	 * Request object for the RCE query. obtenerFiltro builds it during the first load; afterwards
	 * it is only mutated, page by pageNext and page plus perPage by mostrarRegistros, so every
	 * later RCE query keeps the same RUC, period, origin and operation type. It is null until
	 * iniciarReporteConsolidado has run, and obtenerFiltroND also assigns this same field.
	 */
	private BusquedaRCERequest filtro;
	
	/**
	 * Goes back to the records download screen through onNavigateRegistros, a static handler that
	 * ignores the event object entirely.
	 */
	@FXML
	private Button btnRegresar;
	/**
	 * Export entries are menu items rather than buttons. initialize maps this one to ticket type 0
	 * and btnExportarCsv to type 1; ticket(int) calls the facade directly and only then builds the
	 * confirmation alert, so the alert appears after the facade call has returned.
	 */
	@FXML
	private MenuItem btnExportarTxt;	
	@FXML
	private MenuItem btnExportarCsv;
	
	/**
	 * Backing list of the RCE table. setearData clears and refills this same instance, and every
	 * build binds the new tvRce to it, so page changes reach the table without rebinding and the
	 * loaded rows survive a rebuild of the screen. Replacing the list object instead of refilling
	 * it would leave the table showing the old instance.
	 */
	private ObservableList<DescargaConsolidadaRCEProperty.DescargaConRCE> listaDescargaRCE = FXCollections.observableArrayList();
	/**
	 * Non-domiciled counterpart of listaDescargaRCE: refilled in place only by setearDataNoDomic
	 * and bound to the new tvDetalle on every build, under the same rule that the instance must
	 * never be swapped.
	 */
	private ObservableList<DescargaRCENoDomiciliadoProperty.DescargaND> listaDescargaRCEND = FXCollections.observableArrayList();
	
	/**
	 * Page size starts at 20 rows and is kept per instance, apart from the shared paging controls.
	 */
	private int ROWS_PER_PAGINA = 20;
	private static final int UND = 1;
	/**
	 * Record type sent with every RCE query. iniciarReporteConsolidado sets it to "7" and
	 * mostrarRegistros and pageNext reuse it unchanged; until that first load runs it is null.
	 */
	private String codTipoRegistro;
	
	/**
	 * RCE total from the first load, read by createComponents to size the pager. Only
	 * iniciarReporteConsolidado assigns this field; mostrarRegistros and pageNext store their
	 * fresh totals in a parameter of the same name and pass them straight to the paginator, so
	 * this field keeps the first-load value.
	 */
	Integer totalRegistros = 0;
	/**
	 * These paging controls are static, so every instance of this controller shares one
	 * Pagination, label and combo box, and they are not injected from FXML.
	 */
	private static final Pagination pagi = new Pagination();
	/**
	 * Target of the "Mostrando del X al Y de un total de Z registros" text that
	 * initPaginadorDescargaRCE writes on each build and on each RCE page or size change. Being
	 * static, the same label object is moved into the new pager row of every build.
	 */
	private static final Label lblMostrarPagi = new Label();
	private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();
	
	
	/**
	 * The non-domiciled list keeps its own static combo box, label and pagination so that its
	 * paging does not disturb the main list.
	 */
	private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox<>();
	/**
	 * Receives the same kind of summary text for the non-domiciled list, written by
	 * initPaginadorDescargaRCEND with the ND page size.
	 */
	private static final Label lblMostrarPagiNoDomic = new Label();
	/**
	 * Its currentPageIndex property drives pageNextND through listenerPaginaND once
	 * createComponents has attached that listener; before the first build no listener is present,
	 * so index changes load nothing.
	 */
	private static final Pagination pagiNoDomic = new Pagination();
	
	private String codTipoRegistroND;
	/**
	 * Non-domiciled total used to size pagiNoDomic on each build. Only iniciarNoDomic assigns this
	 * field; mostrarRegistrosND and pageNextND keep their fresh totals in a parameter of the same
	 * name, so a rebuild sizes the ND pager from the total of the first load.
	 */
	Integer totalRegistrosND = 0;
	/**
	 * Rows per non-domiciled page, 20 until the first load. iniciarReporteConsolidado,
	 * createComponents and mostrarRegistrosND overwrite it, the last two from cbMostrarNoDomic's
	 * selection, while iniciarNoDomic, pageNextND and initPaginadorDescargaRCEND read it. Keeping
	 * one field for both the query size and the page arithmetic is what makes the "del X al Y"
	 * numbers match the rows returned.
	 */
	private int ROWS_PER_PAGINA_ND = 20;
	private static final int UND_ND = 1;
	
	private String codFase ="";
	
	/**
	 * Process code passed unchanged as the last argument of every consolidated ticket request made
	 * in ticket(int); nothing in this class reassigns it.
	 */
	public String codProceso = "2";
	/**
	 * Origin code used only by ticket requests. The two queries send
	 * ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP instead, so the export path and the listing
	 * path can carry different origin values if either is changed.
	 */
	public String codOrigenEnvio = "3";
	
	/**
	 * These listeners are final and public so the same instance can be both added to and removed
	 * from a combo box.
	 */
	public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> onCbMostrarChanged(obs, oldVal, newVal);
	public final ChangeListener<ComboItem> ListenerCantidadMostrarND = (obs, oldVal, newVal) -> onCbMostrarNoDomicChanged(obs, oldVal, newVal);
	/**
	 * The pager listeners are fields for the same reason as the combo listeners: removeListener
	 * needs the very object that addListener received. A new lambda written at the call site would
	 * never match, and the old listeners would stay attached to the static pagers, firing one
	 * extra query per earlier build.
	 */
	private final ChangeListener<Number> listenerPagina = (obs, oldVal, newVal) -> onPageChanged(obs, oldVal, newVal);
	private final ChangeListener<Number> listenerPaginaND = (obs, oldVal, newVal) -> onPagiNoDomicPageChanged(obs, oldVal, newVal);

	/**
	 * Wires the dispatcher registration and the three action handlers. It loads no data and builds
	 * no tables; that waits until iniciarReporteConsolidado is called, so the container stays
	 * empty until then.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		// Only the first initialized instance is registered with the dispatcher, and later
		// instances never replace it.
		if (controllers.getControladorDescargaConsolidadaRCE() == null) {
			controllers.setControladorDescargaConsolidadaRCE(this);
		}
		
		// The handlers are bound here rather than at construction because FXML fields are injected
		// only just before initialize runs.
		btnRegresar.setOnAction(event -> onNavigateRegistros(event));
		
		// Both export items go through ticket(int), which takes the RUC and period from session
		// constants rather than from the tables, so the request does not depend on which page or
		// page size is currently shown.
		btnExportarTxt.setOnAction(event -> onTicketTipo0(event));
		btnExportarCsv.setOnAction(event -> onTicketTipo1(event));
		
	}


	/**
	 * Rebuilds the whole screen: a tab pane whose tab holds the RCE table and the
	 * non-domiciled table, each with its own "Mostrar" page-size combo and its own pager. page is
	 * passed unchanged to both paginator initialisers. Any exception is logged and rethrown.
	 */
	public void createComponents(Integer page) throws Exception {
		try{
			// Clears the container first, because every call builds a complete new tree. Without
			// this, repeated calls would stack copies of the screen.
			vbContenedor.getChildren().clear();
	
			// Tab body. Its children, in add order, are the RCE combo row, the RCE table box, the
			// RCE pager row, the non-domiciled combo row and the non-domiciled table box, which
			// carries its own pager row inside it. Reordering the add calls below reorders the
			// sections on screen.
			VBox vbtabFull =new VBox();
			// The tab body has min, pref and max height all set to 800px, so its height never
			// changes with the window.
			vbtabFull.setStyle("-fx-min-height: 800px; -fx-pref-height:800px; -fx-max-height:800px;");

			VBox vbContenido = new VBox();
			// The outer box is fixed at 850px, which leaves 50px beyond the tab body for the tab
			// headers.
			vbContenido.setStyle("-fx-min-height: 850px; -fx-pref-height:850px; -fx-max-height:850px;");
			// Holds a single tab that cannot be closed, so the user has no way to remove the only
			// view of the data.
			TabPane tabPane =new TabPane();
			// The Tab copies the label text when it is constructed and is not bound to it, so
			// changing lblPeriodo afterwards leaves this title unchanged until the next build.
			Tab tab =new Tab(lblPeriodo.getText());
			tab.setClosable(false);
			
			// Row for the "Mostrar [n] registros" controls and the section title, held at 61px
			// preferred and maximum height so it never grows into the space of the table below.
			VBox vbPadreMostrar=new VBox();
			vbPadreMostrar.setMaxHeight(61);
			vbPadreMostrar.setPrefHeight(61);

			HBox hbMostrar=new HBox();
			hbMostrar.setSpacing(10);
			// The padding goes on the outer VBox, not on hbMostrar, which leaves 10px above the
			// combo row and keeps it clear of the tab header.
			vbPadreMostrar.setPadding(new Insets(10, 0, 0, 0));
			

			// A new "Mostrar" label is created on every build, unlike the static combo it sits
			// beside, so only the combo carries state from one build to the next.
			Label lblMostrar=new Label("Mostrar");
			// cbMostrar is static, so after the first build this only re-applies the width it
			// already has; the call is harmless but still runs each time.
			cbMostrar.setPrefWidth(64);
			
			Label lblRegistros=new Label("registros");
			
			
			// Section title for the upper table. Its left inset is set just below, and its font
			// style a few lines later, after it has been added to the row.
			Label lblRce=new Label("RCE");
			lblRce.setUnderline(true);
			
			// The 650px left inset pushes the section title away from the combo controls on the
			// same row.
			lblRce.setPadding(new Insets(0,0,0,650));
			
		
			
			// The combo is refilled on every build from the same item list; its listener is off
			// meanwhile, as the refill clears the selection.
			cbMostrar.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrar);
			Utilitario.poblarComboMostrar(cbMostrar, Utilitario.listaMostrar());

			hbMostrar.getChildren().add(lblMostrar);
			// The static combo was a child of the previous build's HBox. JavaFX removes a node
			// from its old parent when it is added to a new one, so the same combo simply moves
			// here, keeping its selection model, its items and any listeners still attached to it.
			hbMostrar.getChildren().add(cbMostrar);
			hbMostrar.getChildren().add(lblRegistros);
			hbMostrar.getChildren().add(lblRce);
			lblRce.setStyle("-fx-font-size: 14; -fx-font-family: Verdana; -fx-font-style: italic");
			
			
			vbPadreMostrar.getChildren().add(hbMostrar);

			// Index 1 is the second entry of the list, so the list must hold at least two items.
			// With fewer, getSelectedItem returns null and the next line throws.
			cbMostrar.getSelectionModel().select(1);
			// getValor must be an integer string. Anything else throws NumberFormatException,
			// which the catch below logs and rethrows.
			ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());
			// The listener is attached again only after ROWS_PER_PAGINA matches the selection, so
			// later user changes see a consistent starting state.
			cbMostrar.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrar); 
			
			// vbRce stacks the blank title label over the table and hbPadreRce wraps it, the same
			// HBox-over-VBox nesting used later for the non-domiciled block.
			HBox hbPadreRce= new HBox();
			VBox vbRce = new VBox();

			// The fixed pref height of 350 keeps both tables visible within the 800px tab body.
			TableView<DescargaConsolidadaRCEProperty.DescargaConRCE> tvRce = new TableView<DescargaConsolidadaRCEProperty.DescargaConRCE>();
			tvRce.setPrefHeight(350);
			// This column and colDatosCp, colDatosProveedor and colMontosVacio are header groups
			// only. They get child columns and no cell value factory, so they render no data
			// themselves.
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colCarSunatVacio = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colDatosCp = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colDatosProveedor = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colMontosVacio = new TableColumn<>();
			// Leaf columns start here. Following the add calls further down, three sit under
			// colCarSunatVacio, seven under colDatosCp, three under colDatosProveedor and
			// twenty-eight under colMontosVacio, forty-one in all. Each leaf gets its own header
			// label and its own cell value factory, so adding a column means touching all three
			// places.
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colTipo = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colNroAjuste = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colCarSunatRce = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colFechaEmision = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colFechaVctoPago = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colTipoCPDoc = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colSerieCDP = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colAnio = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colNroCPInicial = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colNroFinal = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colTipoDocIdent = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colNroDocIdent = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colApellNombRazSocial = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colBiGravadoDG = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colIgvIpmDG = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colBiGravadoDgng = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colIgvIpmDgng = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colBiGravadoDNG = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colIgvIpmDng = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colValorAdqNG = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colISC = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colICBPER = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colOtrosTribCargos = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colTotalCP = new TableColumn<>();
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colMoneda = new TableColumn<>();			
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colTipoCambio = new TableColumn<>();		
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colFechEmisionDocModif = new TableColumn<>();		
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colTipoCPModif = new TableColumn<>();		
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colSerieCPModif = new TableColumn<>();		
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colCodDAMoDS = new TableColumn<>();		
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colNroCPModif = new TableColumn<>();		
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colClasifBssSss = new TableColumn<>();		
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colIdProyOperPart = new TableColumn<>();		
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colPorcPart = new TableColumn<>();		
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colIMB = new TableColumn<>();		
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colCarOrig = new TableColumn<>();		
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colDetraccion = new TableColumn<>();		
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colTipoNota = new TableColumn<>();				
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colEstComp = new TableColumn<>();				
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colIncal = new TableColumn<>();				
			TableColumn<DescargaConsolidadaRCEProperty.DescargaConRCE, String> colCLU1 = new TableColumn<>();				
			
			
			
			
			// A 1px grey border frames the whole table, while the per-column borders set below use
			// the lighter #ccc, so the outer frame stands out from the cell grid.
			tvRce.setStyle("-fx-border-color:#aaa; -fx-border-width:1px");
			// With the unconstrained policy, each column keeps its own width and the table scrolls
			// sideways. A constrained policy would squeeze more than forty columns into the
			// viewport.
			tvRce.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);
			
			
			// The four group columns get no width settings: JavaFX sizes a nested parent column
			// from its children, so these only carry the edit and sort flags and a border. Setting
			// a width here would have no lasting effect on the layout.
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
			
			// Each leaf column repeats the same minimum and preferred width as its header label
			// below, so the wrapped header text and the cells line up. The 5000 max still lets the
			// user widen the column.
			colTipo.setMinWidth(70);
			colTipo.setPrefWidth(70);
			colTipo.setMaxWidth(5000);
			colTipo.setEditable(false);
			colTipo.setSortable(false);
			colTipo.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
			colNroAjuste.setMinWidth(70);
			colNroAjuste.setPrefWidth(70);
			colNroAjuste.setMaxWidth(5000);
			colNroAjuste.setEditable(false);
			colNroAjuste.setSortable(false);
			colNroAjuste.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");	
			colCarSunatRce.setMinWidth(250);
			colCarSunatRce.setPrefWidth(250);
			colCarSunatRce.setMaxWidth(5000);
			colCarSunatRce.setEditable(false);
			colCarSunatRce.setSortable(false);
			colCarSunatRce.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");	
			colFechaEmision.setMinWidth(70);
			colFechaEmision.setPrefWidth(70);
			colFechaEmision.setMaxWidth(5000);
			colFechaEmision.setEditable(false);
			colFechaEmision.setSortable(false);
			colFechaEmision.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");
			colFechaVctoPago.setMinWidth(70);
			colFechaVctoPago.setPrefWidth(70);
			colFechaVctoPago.setMaxWidth(5000);
			colFechaVctoPago.setEditable(false);
			colFechaVctoPago.setSortable(false);
			colFechaVctoPago.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
			colTipoCPDoc.setMinWidth(55);
			colTipoCPDoc.setPrefWidth(55);
			colTipoCPDoc.setMaxWidth(5000);
			colTipoCPDoc.setEditable(false);
			colTipoCPDoc.setSortable(false);
			colTipoCPDoc.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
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
			colNroCPInicial.setMinWidth(75);
			colNroCPInicial.setPrefWidth(75);
			colNroCPInicial.setMaxWidth(5000);
			colNroCPInicial.setEditable(false);
			colNroCPInicial.setSortable(false);
			colNroCPInicial.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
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
			colNroDocIdent.setMinWidth(120);
			colNroDocIdent.setPrefWidth(120);
			colNroDocIdent.setMaxWidth(5000);
			colNroDocIdent.setEditable(false);
			colNroDocIdent.setSortable(false);
			colNroDocIdent.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
			colApellNombRazSocial.setMinWidth(200);
			colApellNombRazSocial.setPrefWidth(200);
			colApellNombRazSocial.setMaxWidth(5000);
			colApellNombRazSocial.setEditable(false);
			colApellNombRazSocial.setSortable(false);
			colApellNombRazSocial.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
			colBiGravadoDG.setMinWidth(150);
			colBiGravadoDG.setPrefWidth(150);
			colBiGravadoDG.setMaxWidth(5000);
			colBiGravadoDG.setEditable(false);
			colBiGravadoDG.setSortable(false);
			// Amount columns are right-aligned. Codes and text are left-aligned or centred.
			colBiGravadoDG.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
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
			colISC.setMinWidth(150);
			colISC.setPrefWidth(150);
			colISC.setMaxWidth(5000);
			colISC.setEditable(false);
			colISC.setSortable(false);
			colISC.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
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
			colTotalCP.setMinWidth(150);
			colTotalCP.setPrefWidth(150);
			colTotalCP.setMaxWidth(5000);
			colTotalCP.setEditable(false);
			colTotalCP.setSortable(false);
			colTotalCP.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
			// The currency column is narrow and centred, like the first five leaf columns, because
			// it holds a short code rather than an amount.
			colMoneda.setMinWidth(55);
			colMoneda.setPrefWidth(55);
			colMoneda.setMaxWidth(5000);
			colMoneda.setEditable(false);
			colMoneda.setSortable(false);
			colMoneda.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
			// The exchange rate is right-aligned like the amounts, but cellTipoCambio prints it
			// with three decimals, for example "3.700", instead of the two used for money, and
			// leaves an empty or missing value blank.
			colTipoCambio.setMinWidth(100);
			colTipoCambio.setPrefWidth(100);
			colTipoCambio.setMaxWidth(5000);
			colTipoCambio.setEditable(false);
			colTipoCambio.setSortable(false);
			colTipoCambio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_RIGHT;");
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
			colClasifBssSss.setMinWidth(55);
			colClasifBssSss.setPrefWidth(55);
			colClasifBssSss.setMaxWidth(5000);
			colClasifBssSss.setEditable(false);
			colClasifBssSss.setSortable(false);
			colClasifBssSss.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
			colIdProyOperPart.setMinWidth(150);
			colIdProyOperPart.setPrefWidth(150);
			colIdProyOperPart.setMaxWidth(5000);
			colIdProyOperPart.setEditable(false);
			colIdProyOperPart.setSortable(false);
			colIdProyOperPart.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
			colPorcPart.setMinWidth(55);
			colPorcPart.setPrefWidth(55);
			colPorcPart.setMaxWidth(5000);
			colPorcPart.setEditable(false);
			colPorcPart.setSortable(false);
			colPorcPart.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
			// IMB is printed by cellIMB with the money format, so it is right-aligned and 150px
			// wide like the amount columns, even though it sits among the code columns near the
			// end of the table.
			colIMB.setMinWidth(150);
			colIMB.setPrefWidth(150);
			colIMB.setMaxWidth(5000);
			colIMB.setEditable(false);
			colIMB.setSortable(false);
			colIMB.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
			colCarOrig.setMinWidth(200);
			colCarOrig.setPrefWidth(200);
			colCarOrig.setMaxWidth(5000);
			colCarOrig.setEditable(false);
			colCarOrig.setSortable(false);
			colCarOrig.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
			colDetraccion.setMinWidth(70);
			colDetraccion.setPrefWidth(70);
			colDetraccion.setMaxWidth(5000);
			colDetraccion.setEditable(false);
			colDetraccion.setSortable(false);
			colDetraccion.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
			colTipoNota.setMinWidth(55);
			colTipoNota.setPrefWidth(55);
			colTipoNota.setMaxWidth(5000);
			colTipoNota.setEditable(false);
			colTipoNota.setSortable(false);
			colTipoNota.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");			
			colEstComp.setMinWidth(55);
			colEstComp.setPrefWidth(55);
			colEstComp.setMaxWidth(5000);
			colEstComp.setEditable(false);
			colEstComp.setSortable(false);
			colEstComp.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
			colIncal.setMinWidth(55);
			colIncal.setPrefWidth(55);
			colIncal.setMaxWidth(5000);
			colIncal.setEditable(false);
			colIncal.setSortable(false);
			colIncal.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
			// Only the first free field appears in this table: setearData passes
			// getDesCampoLibre1() and nothing else from getCamposLibres(), whereas the
			// non-domiciled table shows ten free fields.
			colCLU1.setMinWidth(150);
			colCLU1.setPrefWidth(150);
			colCLU1.setMaxWidth(5000);
			colCLU1.setEditable(false);
			colCLU1.setSortable(false);
			colCLU1.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
			
			// The order of these add calls is the left-to-right column order on screen. Each child
			// must be added to its group after the group itself.
			tvRce.getColumns().add(colCarSunatVacio);
			colCarSunatVacio.getColumns().add(colTipo);
			colCarSunatVacio.getColumns().add(colNroAjuste);
			colCarSunatVacio.getColumns().add(colCarSunatRce);
			tvRce.getColumns().add(colDatosCp);
			colDatosCp.getColumns().add(colFechaEmision);
			colDatosCp.getColumns().add(colFechaVctoPago);
			colDatosCp.getColumns().add(colTipoCPDoc);
			colDatosCp.getColumns().add(colSerieCDP);
			colDatosCp.getColumns().add(colAnio);
			colDatosCp.getColumns().add(colNroCPInicial);
			colDatosCp.getColumns().add(colNroFinal);
			tvRce.getColumns().add(colDatosProveedor);
			colDatosProveedor.getColumns().add(colTipoDocIdent);
			colDatosProveedor.getColumns().add(colNroDocIdent);
			colDatosProveedor.getColumns().add(colApellNombRazSocial);
			tvRce.getColumns().add(colMontosVacio);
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
			colMontosVacio.getColumns().add(colFechEmisionDocModif);
			colMontosVacio.getColumns().add(colTipoCPModif);
			colMontosVacio.getColumns().add(colSerieCPModif);
			colMontosVacio.getColumns().add(colCodDAMoDS);
			colMontosVacio.getColumns().add(colNroCPModif);
			colMontosVacio.getColumns().add(colClasifBssSss);
			colMontosVacio.getColumns().add(colIdProyOperPart);
			colMontosVacio.getColumns().add(colPorcPart);
			colMontosVacio.getColumns().add(colIMB);
			colMontosVacio.getColumns().add(colCarOrig);
			colMontosVacio.getColumns().add(colDetraccion);
			colMontosVacio.getColumns().add(colTipoNota);
			colMontosVacio.getColumns().add(colEstComp);
			colMontosVacio.getColumns().add(colIncal);
			colMontosVacio.getColumns().add(colCLU1);
			
			
			// This label carries no text. It only sits above the table in the same VBox.
			Label lblTvRce=new Label();
			lblTvRce.setAlignment(Pos.CENTER);
			
			// Group headers use a 24px label that fills the full column width. Leaf headers below
			// use 80px, which leaves room for wrapped text.
			Label lblDatos=new Label("Datos del CP");
			lblDatos.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblDatos.setPrefHeight(24);
			lblDatos.setMaxWidth(Double.MAX_VALUE);
			Label lblDatosProveedor=new Label("Datos del Proveedor");
			lblDatosProveedor.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblDatosProveedor.setPrefHeight(24);
			lblDatosProveedor.setMaxWidth(Double.MAX_VALUE);
			// Headers are Labels set as column graphics, not plain column text, because only a
			// Label can wrap text and take a fixed height and CSS here. setMinWidth matches the
			// column's width.
			Label lblTipo=new Label("Tipo");
			lblTipo.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipo.setMinWidth(70);
			lblTipo.setPrefHeight(80);
			lblTipo.setMaxWidth(Double.MAX_VALUE);
			lblTipo.setWrapText(true); 
			Label lblNroAjuste=new Label("Nro. Ajuste");
			lblNroAjuste.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNroAjuste.setMinWidth(70);
			lblNroAjuste.setPrefHeight(80);
			lblNroAjuste.setMaxWidth(Double.MAX_VALUE);
			lblNroAjuste.setWrapText(true); 
			Label lblCarSunatRce=new Label("CAR SUNAT");
			lblCarSunatRce.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblCarSunatRce.setMinWidth(250);
			lblCarSunatRce.setPrefHeight(80);
			lblCarSunatRce.setMaxWidth(Double.MAX_VALUE);
			lblCarSunatRce.setWrapText(true); 
			Label lblFecEmisi=new Label("Fecha de emisión");
			lblFecEmisi.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblFecEmisi.setMinWidth(70);
			lblFecEmisi.setPrefHeight(80);
			lblFecEmisi.setMaxWidth(Double.MAX_VALUE);
			lblFecEmisi.setWrapText(true); 
			Label lblFecVenc=new Label("Fecha Vcto/Pago");
			lblFecVenc.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblFecVenc.setMinWidth(70);
			lblFecVenc.setPrefHeight(80);
			lblFecVenc.setMaxWidth(Double.MAX_VALUE);
			lblFecVenc.setWrapText(true); 
			Label lblTipoCP=new Label("Tipo CP/Doc.");
			lblTipoCP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipoCP.setMinWidth(55);
			lblTipoCP.setPrefHeight(80);
			lblTipoCP.setMaxWidth(Double.MAX_VALUE);
			lblTipoCP.setWrapText(true);
			Label lblSerieCDP=new Label("Serie del CDP");
			lblSerieCDP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblSerieCDP.setMinWidth(55);
			lblSerieCDP.setPrefHeight(80);
			lblSerieCDP.setMaxWidth(Double.MAX_VALUE);
			lblSerieCDP.setWrapText(true); 
			Label lblAnio=new Label("Año");
			lblAnio.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblAnio.setMinWidth(55);
			lblAnio.setPrefHeight(80);
			lblAnio.setMaxWidth(Double.MAX_VALUE);
			lblAnio.setWrapText(true); 
			Label lblNroIni=new Label("Nro. CP o Doc.Nro.Inicial(Rango)");
			lblNroIni.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;-fx-alignment: CENTER;");
			lblNroIni.setMinWidth(75);
			lblNroIni.setPrefHeight(80);
			lblNroIni.setMaxWidth(Double.MAX_VALUE);
			lblNroIni.setWrapText(true); 
			lblNroIni.setAlignment(Pos.CENTER_LEFT);
			Label lblNroFinal=new Label("Nro. Final (Rango)");
			lblNroFinal.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNroFinal.setMinWidth(70);
			lblNroFinal.setPrefHeight(80);
			lblNroFinal.setMaxWidth(Double.MAX_VALUE);
			lblNroFinal.setWrapText(true); 
			Label lblTipoDocIdent=new Label("Tipo Doc. Identidad");
			lblTipoDocIdent.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipoDocIdent.setMinWidth(60);
			lblTipoDocIdent.setPrefHeight(80);
			lblTipoDocIdent.setMaxWidth(Double.MAX_VALUE);
			lblTipoDocIdent.setWrapText(true); 
			Label lblNroIden=new Label("Nro. Doc. Identidad");
			lblNroIden.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNroIden.setMinWidth(120);
			lblNroIden.setPrefHeight(80);
			lblNroIden.setMaxWidth(Double.MAX_VALUE);
			lblNroIden.setWrapText(true); 
			Label lblApeNom=new Label("Apellidos Nombres/ Razón  Social");
			lblApeNom.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblApeNom.setMinWidth(200);
			lblApeNom.setPrefHeight(80);
			lblApeNom.setMaxWidth(Double.MAX_VALUE);
			lblApeNom.setWrapText(true); 
			Label lblBiGraDg=new Label("BI Gravado DG");
			lblBiGraDg.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblBiGraDg.setMinWidth(150);
			lblBiGraDg.setPrefHeight(80);
			lblBiGraDg.setMaxWidth(Double.MAX_VALUE);
			lblBiGraDg.setWrapText(true); 
			Label lblIgvDG=new Label("IGV / IPM DG");
			lblIgvDG.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblIgvDG.setMinWidth(150);
			lblIgvDG.setPrefHeight(80);
			lblIgvDG.setMaxWidth(Double.MAX_VALUE);
			lblIgvDG.setWrapText(true); 
			Label lblBiGraDgng=new Label("BI Gravado  DGNG");
			lblBiGraDgng.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblBiGraDgng.setMinWidth(150);
			lblBiGraDgng.setPrefHeight(80);
			lblBiGraDgng.setMaxWidth(Double.MAX_VALUE);
			lblBiGraDgng.setWrapText(true); 
			Label lblIgvDGNG=new Label("IGV / IPM DGNG");
			lblIgvDGNG.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblIgvDGNG.setMinWidth(150);
			lblIgvDGNG.setPrefHeight(80);
			lblIgvDGNG.setMaxWidth(Double.MAX_VALUE);
			lblIgvDGNG.setWrapText(true); 
			Label lblBiGraDng=new Label("BI Gravado DNG");
			lblBiGraDng.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblBiGraDng.setMinWidth(150);
			lblBiGraDng.setPrefHeight(80);
			lblBiGraDng.setMaxWidth(Double.MAX_VALUE);
			lblBiGraDng.setWrapText(true); 
			Label lblIgvDNG=new Label("IGV / IPM DNG");
			lblIgvDNG.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblIgvDNG.setMinWidth(150);
			lblIgvDNG.setPrefHeight(80);
			lblIgvDNG.setMaxWidth(Double.MAX_VALUE);
			lblIgvDNG.setWrapText(true); 
			Label lblValAdq=new Label("Valor Adq. NG");
			lblValAdq.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblValAdq.setMinWidth(150);
			lblValAdq.setPrefHeight(80);
			lblValAdq.setMaxWidth(Double.MAX_VALUE);
			lblValAdq.setWrapText(true); 
			Label lblIsc=new Label("ISC");
			lblIsc.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblIsc.setMinWidth(150);
			lblIsc.setPrefHeight(80);
			lblIsc.setMaxWidth(Double.MAX_VALUE);
			lblIsc.setWrapText(true); 
			Label lblIcbper=new Label("ICBPER");
			lblIcbper.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblIcbper.setMinWidth(150);
			lblIcbper.setPrefHeight(80);
			lblIcbper.setMaxWidth(Double.MAX_VALUE);
			lblIcbper.setWrapText(true); 
			Label lblOtrosTri=new Label("Otros Trib/ Cargos");
			lblOtrosTri.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblOtrosTri.setMinWidth(150);
			lblOtrosTri.setPrefHeight(80);
			lblOtrosTri.setMaxWidth(Double.MAX_VALUE);
			lblOtrosTri.setWrapText(true); 
			Label lblTotal=new Label("Total CP");
			lblTotal.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTotal.setMinWidth(150);
			lblTotal.setPrefHeight(80);
			lblTotal.setMaxWidth(Double.MAX_VALUE);
			lblTotal.setWrapText(true); 
			Label lblMoneda=new Label("Moneda");
			lblMoneda.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblMoneda.setMinWidth(55);
			lblMoneda.setPrefHeight(80);
			lblMoneda.setMaxWidth(Double.MAX_VALUE);
			lblMoneda.setWrapText(true); 
			Label lblTipoCa=new Label("Tipo de Cambio");
			lblTipoCa.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipoCa.setMinWidth(100);
			lblTipoCa.setPrefHeight(80);
			lblTipoCa.setMaxWidth(Double.MAX_VALUE);
			lblTipoCa.setWrapText(true); 
			Label lblFecModif=new Label("Fecha Emisión Doc. Modificado");
			lblFecModif.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblFecModif.setMinWidth(70);
			lblFecModif.setPrefHeight(80);
			lblFecModif.setMaxWidth(Double.MAX_VALUE);
			lblFecModif.setWrapText(true); 
			Label lblTipoCPModif=new Label("Tipo CP Modificado");
			lblTipoCPModif.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipoCPModif.setMinWidth(70);
			lblTipoCPModif.setPrefHeight(80);
			lblTipoCPModif.setMaxWidth(Double.MAX_VALUE);
			lblTipoCPModif.setWrapText(true); 
			Label lblSerieCPModif=new Label("Serie CP Modificado");
			lblSerieCPModif.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblSerieCPModif.setMinWidth(70);
			lblSerieCPModif.setPrefHeight(80);
			lblSerieCPModif.setMaxWidth(Double.MAX_VALUE);
			lblSerieCPModif.setWrapText(true); 
			Label lblcodDAM=new Label("Cód. DAM o DSI");
			lblcodDAM.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblcodDAM.setMinWidth(55);
			lblcodDAM.setPrefHeight(80);
			lblcodDAM.setMaxWidth(Double.MAX_VALUE);
			lblcodDAM.setWrapText(true); 
			Label lblNroModif=new Label("Nro. CP Modificado");
			lblNroModif.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNroModif.setMinWidth(70);
			lblNroModif.setPrefHeight(80);
			lblNroModif.setMaxWidth(Double.MAX_VALUE);
			lblNroModif.setWrapText(true); 
			Label lblClasifBss=new Label("Clasif de Bss y Sss");
			lblClasifBss.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblClasifBss.setMinWidth(55);
			lblClasifBss.setPrefHeight(80);
			lblClasifBss.setMaxWidth(Double.MAX_VALUE);
			lblClasifBss.setWrapText(true); 
			Label lblIDProyecto=new Label("ID Proyecto Operadores/Partícipes");
			lblIDProyecto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblIDProyecto.setMinWidth(150);
			lblIDProyecto.setPrefHeight(80);
			lblIDProyecto.setMaxWidth(Double.MAX_VALUE);
			lblIDProyecto.setWrapText(true); 
			Label lblPorCart=new Label("PorcPart");
			lblPorCart.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblPorCart.setMinWidth(55);
			lblPorCart.setPrefHeight(80);
			lblPorCart.setMaxWidth(Double.MAX_VALUE);
			lblPorCart.setWrapText(true); 
			Label lblImb=new Label("IMB");
			lblImb.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblImb.setMinWidth(150);
			lblImb.setPrefHeight(80);
			lblImb.setMaxWidth(Double.MAX_VALUE);
			lblImb.setWrapText(true); 
			Label lblCarOri=new Label("CAR Orig/ Ind E o I");
			lblCarOri.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblCarOri.setMinWidth(200);
			lblCarOri.setPrefHeight(80);
			lblCarOri.setMaxWidth(Double.MAX_VALUE);
			lblCarOri.setWrapText(true); 
			Label lblDetracion=new Label("Detracción");
			lblDetracion.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblDetracion.setMinWidth(70);
			lblDetracion.setPrefHeight(80);
			lblDetracion.setMaxWidth(Double.MAX_VALUE);
			lblDetracion.setWrapText(true); 
			Label lblTipoNo=new Label("Tipo de  Nota");
			lblTipoNo.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipoNo.setMinWidth(55);
			lblTipoNo.setPrefHeight(80);
			lblTipoNo.setMaxWidth(Double.MAX_VALUE);
			lblTipoNo.setWrapText(true); 
			Label lblEst=new Label("Est. Comp.");
			lblEst.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblEst.setMinWidth(55);
			lblEst.setPrefHeight(80);
			lblEst.setMaxWidth(Double.MAX_VALUE);
			lblEst.setWrapText(true); 
			Label lblIncal=new Label("Incal");
			lblIncal.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblIncal.setMinWidth(55);
			lblIncal.setPrefHeight(80);
			lblIncal.setMaxWidth(Double.MAX_VALUE);
			lblIncal.setWrapText(true); 
			Label lblclu1=new Label("CLU 1");
			lblclu1.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblclu1.setMinWidth(150);
			lblclu1.setPrefHeight(80);
			lblclu1.setMaxWidth(Double.MAX_VALUE);
			lblclu1.setWrapText(true); 
			
			// colCarSunatVacio and colMontosVacio get no graphic, so their group header cells stay
			// blank.
			colDatosCp.setGraphic(lblDatos);
			colDatosProveedor.setGraphic(lblDatosProveedor);
			colTipo.setGraphic(lblTipo);
			colNroAjuste.setGraphic(lblNroAjuste);
			colCarSunatRce.setGraphic(lblCarSunatRce);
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
			colClasifBssSss.setGraphic(lblClasifBss);
			colIdProyOperPart.setGraphic(lblIDProyecto);
			colPorcPart.setGraphic(lblPorCart);
			colIMB.setGraphic(lblImb);
			colCarOrig.setGraphic(lblCarOri);
			colDetraccion.setGraphic(lblDetracion);
			colTipoNota.setGraphic(lblTipoNo);
			colEstComp.setGraphic(lblEst);
			colIncal.setGraphic(lblIncal);
			colCLU1.setGraphic(lblclu1);
			
			
			// With a null selection model, rows cannot be selected. The tables are display-only.
			tvRce.setSelectionModel(null);
			
			// Cell value factories are set only on leaf columns, which are the columns that show
			// data.
			colTipo.setCellValueFactory(cellData -> cellTipo((TableColumn.CellDataFeatures) cellData));
			colNroAjuste.setCellValueFactory(cellData -> cellNroAjuste((TableColumn.CellDataFeatures) cellData));
			colCarSunatRce.setCellValueFactory(cellData -> cellCarSunat((TableColumn.CellDataFeatures) cellData));
			colFechaEmision.setCellValueFactory(cellData -> cellFechaEmision((TableColumn.CellDataFeatures) cellData));
			colFechaVctoPago.setCellValueFactory(cellData -> cellFechaVctoPago((TableColumn.CellDataFeatures) cellData));
			colTipoCPDoc.setCellValueFactory(cellData -> cellTipoCPDoc((TableColumn.CellDataFeatures) cellData));
			colSerieCDP.setCellValueFactory(cellData -> cellSerieCDP((TableColumn.CellDataFeatures) cellData));
			colAnio.setCellValueFactory(cellData -> cellAnio((TableColumn.CellDataFeatures) cellData));
			colNroCPInicial.setCellValueFactory(cellData -> cellNroCPInicial((TableColumn.CellDataFeatures) cellData));
			colNroFinal.setCellValueFactory(cellData -> cellNroFinal((TableColumn.CellDataFeatures) cellData));
			colTipoDocIdent.setCellValueFactory(cellData -> cellTipoDocIdent((TableColumn.CellDataFeatures) cellData));
			colNroDocIdent.setCellValueFactory(cellData -> cellNroDocIdent((TableColumn.CellDataFeatures) cellData));
			colApellNombRazSocial.setCellValueFactory(cellData -> cellApellNombRazSocial((TableColumn.CellDataFeatures) cellData));
			colBiGravadoDG.setCellValueFactory(cellData -> cellBiGravadoDG((TableColumn.CellDataFeatures) cellData));
			colIgvIpmDG.setCellValueFactory(cellData -> cellIgvIpmDG((TableColumn.CellDataFeatures) cellData));
			colBiGravadoDgng.setCellValueFactory(cellData -> cellBiGravadoDgng((TableColumn.CellDataFeatures) cellData));
			colIgvIpmDgng.setCellValueFactory(cellData -> cellIgvIpmDgng((TableColumn.CellDataFeatures) cellData));
			colBiGravadoDNG.setCellValueFactory(cellData -> cellBiGravadoDNG((TableColumn.CellDataFeatures) cellData));
			colIgvIpmDng.setCellValueFactory(cellData -> cellIgvIpmDng((TableColumn.CellDataFeatures) cellData));
			colValorAdqNG.setCellValueFactory(cellData -> cellValorAdqNG((TableColumn.CellDataFeatures) cellData));
			colISC.setCellValueFactory(cellData -> cellISC((TableColumn.CellDataFeatures) cellData));
			colICBPER.setCellValueFactory(cellData -> cellICBPER((TableColumn.CellDataFeatures) cellData));
			colOtrosTribCargos.setCellValueFactory(cellData -> cellOtrosTribCargos((TableColumn.CellDataFeatures) cellData));
			colTotalCP.setCellValueFactory(cellData -> cellTotalCP((TableColumn.CellDataFeatures) cellData));
			colMoneda.setCellValueFactory(cellData -> cellMoneda((TableColumn.CellDataFeatures) cellData));
			colTipoCambio.setCellValueFactory(cellData -> cellTipoCambio((TableColumn.CellDataFeatures) cellData));
			colFechEmisionDocModif.setCellValueFactory(cellData -> cellFechEmisionDocModif((TableColumn.CellDataFeatures) cellData));
			colTipoCPModif.setCellValueFactory(cellData -> cellTipoCPModif((TableColumn.CellDataFeatures) cellData));
			colSerieCPModif.setCellValueFactory(cellData -> cellSerieCPModif((TableColumn.CellDataFeatures) cellData));
			colCodDAMoDS.setCellValueFactory(cellData -> cellCodDAMoDS((TableColumn.CellDataFeatures) cellData));
			colNroCPModif.setCellValueFactory(cellData -> cellNroCPModif((TableColumn.CellDataFeatures) cellData));
			colClasifBssSss.setCellValueFactory(cellData -> cellClasifBssSss((TableColumn.CellDataFeatures) cellData));
			colIdProyOperPart.setCellValueFactory(cellData -> cellIdProyOperPart((TableColumn.CellDataFeatures) cellData));
			colPorcPart.setCellValueFactory(cellData -> cellPorcPart((TableColumn.CellDataFeatures) cellData));
			colIMB.setCellValueFactory(cellData -> cellIMB((TableColumn.CellDataFeatures) cellData));
			colCarOrig.setCellValueFactory(cellData -> cellCarOrig((TableColumn.CellDataFeatures) cellData));
			colDetraccion.setCellValueFactory(cellData -> cellDetraccion((TableColumn.CellDataFeatures) cellData));
			colTipoNota.setCellValueFactory(cellData -> cellTipoNota((TableColumn.CellDataFeatures) cellData));
			colEstComp.setCellValueFactory(cellData -> cellEstComp((TableColumn.CellDataFeatures) cellData));
			colIncal.setCellValueFactory(cellData -> cellIncal((TableColumn.CellDataFeatures) cellData));
			colCLU1.setCellValueFactory(cellData -> cellCLU((TableColumn.CellDataFeatures) cellData));
			

			
			
		
			// The blank label sits above the table, mirroring lblTvNoDomic in the lower block, so
			// both tables start the same distance below their combo rows.
			vbRce.getChildren().add(lblTvRce);
			vbRce.getChildren().add(tvRce);
			
			
			// Pager row: the summary label takes the left box and the Pagination the right. The
			// 20px bottom padding separates it from the non-domiciled combo row that follows in
			// vbtabFull.
			HBox hbPadreContePagi=new HBox();
			hbPadreContePagi.setMaxHeight(80);
			hbPadreContePagi.setPrefHeight(50);
			hbPadreContePagi.setPadding(new Insets(5, 0,20, 5));
		
			
			HBox hbMostrarPagi=new HBox();
			// Both boxes in the pager row are set to grow, hbPaginacion a few lines down, so they
			// share the spare width equally and the TOP_RIGHT style pins the pager to the right
			// edge of its half.
			HBox.setHgrow(hbMostrarPagi, Priority.ALWAYS);
			HBox hbPaginacion=new HBox();
			// TOP_RIGHT keeps the pager at the top of its box, level with the summary label on the
			// left, even when the row is taller than the control.
			hbPaginacion.setStyle("-fx-alignment:TOP_RIGHT;");
			                  			
			
			// The page index, indicator count and page count are reset before
			// initPaginadorDescargaRCE runs. Because the pager is static, the reset makes it start
			// from the same state on every build.
			pagi.currentPageIndexProperty().removeListener(listenerPagina);
			// The index is set while listenerPagina is detached, so moving the shared pager back
			// to page 0 here sends no query, even when it was on another page from a previous
			// build.
			pagi.setCurrentPageIndex(0);
			// At most ten page buttons show at once; further pages are reached with the pager's
			// own navigation arrows.
			pagi.setMaxPageIndicatorCount(10);
			// Placeholder count only; initPaginadorDescargaRCE replaces it two lines later with
			// the count computed from the total and the page size.
			pagi.setPageCount(100);
			HBox.setHgrow(hbPaginacion, Priority.ALWAYS); 
			// The summary text, page count and current index are set here while the listener is
			// still off, so placing the pager on the requested page fires no pageNext call. The
			// page size used is the one parsed from cbMostrar a moment ago, and the total is the
			// field filled by the first load.
			initPaginadorDescargaRCE(page, totalRegistros,pagi,lblMostrarPagi);
			// Registered on each call against the shared static pager; the listener of the
			// earlier build was removed above, so only one stays attached.
			pagi.currentPageIndexProperty().addListener(listenerPagina);

			// The static label and pager move from the previous build's boxes into these new ones,
			// in the same way cbMostrar does above.
			hbMostrarPagi.getChildren().add(lblMostrarPagi);
			hbPaginacion.getChildren().add(pagi);
			
			hbPadreContePagi.getChildren().add(hbMostrarPagi);
			hbPadreContePagi.getChildren().add(hbPaginacion);

		
				
			hbPadreRce.getChildren().add(vbRce);
			
			
		

			vbtabFull.getChildren().add(vbPadreMostrar);
			vbtabFull.getChildren().add(hbPadreRce);
			vbtabFull.getChildren().add(hbPadreContePagi);			
		
			// The table is bound to the long-lived list after layout. refresh forces the existing
			// rows to repaint with the new cell factories.
			tvRce.setItems(listaDescargaRCE);
			tvRce.refresh();
			
			
	

			//**************************SECCION DE RC NO DOMIICILIADOS ****************
			
			
			
			
			
			VBox vbPadreMostrarNoDomic=new VBox();
			// Same 61px row and 10px top padding as the RCE combo row, so the two section headers
			// have matching height.
			vbPadreMostrarNoDomic.setMaxHeight(61);
			vbPadreMostrarNoDomic.setPrefHeight(61);
			vbPadreMostrarNoDomic.setPadding(new Insets(10, 0, 0, 0));

			HBox hbMostrarNoDomic=new HBox();
			hbMostrarNoDomic.setSpacing(10);
						

			Label lblMostrarNoDomic=new Label("Mostrar");
			// Static like cbMostrar, so this only re-applies the width after the first build.
			cbMostrarNoDomic.setPrefWidth(64);
			Label lblRegistrosNoDomic=new Label("registros");

			// Title of the lower section, styled and inset exactly like lblRce so both titles line
			// up at the same horizontal position.
			Label lblNoDomic=new Label("RC NO DOMICILIADOS");
			lblNoDomic.setUnderline(true);
			lblNoDomic.setStyle("-fx-font-size: 14; -fx-font-family: Verdana; -fx-font-style: italic");
			
			lblNoDomic.setPadding(new Insets(0,0,0,650));
			
			
			cbMostrarNoDomic.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrarND);
			Utilitario.poblarComboMostrar(cbMostrarNoDomic, Utilitario.listaMostrar());
			
			hbMostrarNoDomic.getChildren().add(lblMostrarNoDomic);
			// cbMostrarNoDomic leaves the previous build's HBox and joins this one, keeping its
			// items, selection and listeners, as cbMostrar does in the upper section.
			hbMostrarNoDomic.getChildren().add(cbMostrarNoDomic);
			hbMostrarNoDomic.getChildren().add(lblRegistrosNoDomic);
			hbMostrarNoDomic.getChildren().add(lblNoDomic);
			
			vbPadreMostrarNoDomic.getChildren().add(hbMostrarNoDomic);

			// Same detach, select and reattach order as for cbMostrar, so that building the screen
			// does not trigger the page-size listener.
			cbMostrarNoDomic.getSelectionModel().select(1);
			// Needs at least two combo items and an integer getValor, just as ROWS_PER_PAGINA
			// does.
			ROWS_PER_PAGINA_ND = Integer.parseInt(cbMostrarNoDomic.getSelectionModel().getSelectedItem().getValor());
			cbMostrarNoDomic.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrarND);			
			
			

			// Same HBox-over-VBox nesting as the RCE block, except that vbNoDomic also takes the
			// non-domiciled pager row under the table.
			HBox hbPadreNoDomic= new HBox();
			VBox vbNoDomic = new VBox();

			// The non-domiciled table repeats the RCE table pattern. It has four header-only group
			// columns, leaf columns with matching label widths, no selection and unconstrained
			// resizing.
			TableView<DescargaRCENoDomiciliadoProperty.DescargaND> tvDetalle  = new TableView<DescargaRCENoDomiciliadoProperty.DescargaND>();
			tvDetalle.setPrefHeight(350);
			// Group columns of the non-domiciled table. Following the add calls below they hold
			// one, fourteen, seven and twenty-two leaf columns, forty-four leaves in all, each
			// again paired with a header label and a cell factory.
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNoDomicCarSunatVacio= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNoDomicDatosCp= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNoDomicDatosProveedorBene= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNodomicMontosVacio= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcCarSunat= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcFecEmision= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoCDP= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcSerieCDP= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNroCDP= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcValAdquisi= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcOtros= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTotalCP= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoCPCF= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcSerieCPCF= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcAnio= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNroCPCF= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcMtoRet= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcMoneda= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoCambio= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcPais= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcApeNombSujeto= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcDomicilio= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcIdSujeto= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcIdBeneficiario= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcApeNombBeneficiario= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcPaisBeneficiario= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcVinculo= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcRtaBta= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcDeducCosto= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcRtaNeta= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTasa= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcImpto= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcConvenio= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcExon= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoRta= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcModServ= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcArt76= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcCargOrig= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu1= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu2= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu3= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu4= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu5= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu6= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu7= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu8= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu9= new TableColumn<>();
			TableColumn <DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu10= new TableColumn<>();


			
			// Only the border colour is set here; tvRce also fixes the border width at 1px.
			tvDetalle.setStyle("-fx-border-color:#aaa;");
			tvDetalle.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY); 
			
			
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
			// Most non-domiciled leaf columns carry only a border style and so take the default
			// cell alignment from the stylesheet; tcConvenio onward add CENTER_LEFT. The amount
			// columns here are therefore not right-aligned, unlike the amount columns of tvRce.
			tcCarSunat.setMinWidth(250);
			tcCarSunat.setPrefWidth(250);
			tcCarSunat.setMaxWidth(5000);
			tcCarSunat.setEditable(false);
			tcCarSunat.setSortable(false);
			tcCarSunat.setStyle("-fx-border-color:#ccc;");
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
			tcTipoCambio.setMinWidth(70);
			tcTipoCambio.setPrefWidth(70);
			tcTipoCambio.setMaxWidth(5000);
			tcTipoCambio.setEditable(false);
			tcTipoCambio.setSortable(false);
			tcTipoCambio.setStyle("-fx-border-color:#ccc; ");
			tcPais.setMinWidth(150);
			tcPais.setPrefWidth(150);
			tcPais.setMaxWidth(5000);
			tcPais.setEditable(false);
			tcPais.setSortable(false);
			tcPais.setStyle("-fx-border-color:#ccc;");
			tcApeNombSujeto.setMinWidth(150);
			tcApeNombSujeto.setPrefWidth(150);
			tcApeNombSujeto.setMaxWidth(5000);
			tcApeNombSujeto.setEditable(false);
			tcApeNombSujeto.setSortable(false);
			tcApeNombSujeto.setStyle("-fx-border-color:#ccc;");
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
			tcIdBeneficiario.setMinWidth(70);
			tcIdBeneficiario.setPrefWidth(70);
			tcIdBeneficiario.setMaxWidth(5000);
			tcIdBeneficiario.setEditable(false);
			tcIdBeneficiario.setSortable(false);
			tcIdBeneficiario.setStyle("-fx-border-color:#ccc;");
			tcApeNombBeneficiario.setMinWidth(150);
			tcApeNombBeneficiario.setPrefWidth(150);
			tcApeNombBeneficiario.setMaxWidth(5000);
			tcApeNombBeneficiario.setEditable(false);
			tcApeNombBeneficiario.setSortable(false);
			tcApeNombBeneficiario.setStyle("-fx-border-color:#ccc; ");
			tcPaisBeneficiario.setMinWidth(150);
			tcPaisBeneficiario.setPrefWidth(150);
			tcPaisBeneficiario.setMaxWidth(5000);
			tcPaisBeneficiario.setEditable(false);
			tcPaisBeneficiario.setSortable(false);
			tcPaisBeneficiario.setStyle("-fx-border-color:#ccc;");
			tcVinculo.setMinWidth(150);
			tcVinculo.setPrefWidth(150);
			tcVinculo.setMaxWidth(5000);
			tcVinculo.setEditable(false);
			tcVinculo.setSortable(false);
			tcVinculo.setStyle("-fx-border-color:#ccc;");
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
			tcRtaNeta.setMinWidth(150);
			tcRtaNeta.setPrefWidth(150);
			tcRtaNeta.setMaxWidth(5000);
			tcRtaNeta.setEditable(false);
			tcRtaNeta.setSortable(false);
			tcRtaNeta.setStyle("-fx-border-color:#ccc;");
			tcTasa.setMinWidth(150);
			tcTasa.setPrefWidth(150);
			tcTasa.setMaxWidth(5000);
			tcTasa.setEditable(false);
			tcTasa.setSortable(false);
			tcTasa.setStyle("-fx-border-color:#ccc;");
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
			tcCargOrig.setMinWidth(200);
			tcCargOrig.setPrefWidth(200);
			tcCargOrig.setMaxWidth(5000);
			tcCargOrig.setEditable(false);
			tcCargOrig.setSortable(false);
			tcCargOrig.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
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
			
			

			
			// The add order sets the on-screen column order. tcNoDomicCarSunatVacio groups only
			// tcCarSunat.
			tvDetalle.getColumns().add(tcNoDomicCarSunatVacio);
			tcNoDomicCarSunatVacio.getColumns().add(tcCarSunat);
			tvDetalle.getColumns().add(tcNoDomicDatosCp);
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
			tcNoDomicDatosProveedorBene.getColumns().add(tcPais);
			tcNoDomicDatosProveedorBene.getColumns().add(tcApeNombSujeto);
			tcNoDomicDatosProveedorBene.getColumns().add(tcDomicilio);
			tcNoDomicDatosProveedorBene.getColumns().add(tcIdSujeto);
			tcNoDomicDatosProveedorBene.getColumns().add(tcIdBeneficiario);
			tcNoDomicDatosProveedorBene.getColumns().add(tcApeNombBeneficiario);
			tcNoDomicDatosProveedorBene.getColumns().add(tcPaisBeneficiario);
			// tcNodomicMontosVacio receives no graphic below, so its header stays blank.
			tvDetalle.getColumns().add(tcNodomicMontosVacio);
			// Every column from Vínculo to CLU 10 hangs under this blank-headed group, after the
			// provider and beneficiary data.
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
			tcNodomicMontosVacio.getColumns().add(tcCargOrig);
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
			
			
			// Blank spacer above the non-domiciled table, matching lblTvRce in the upper section.
			Label lblTvNoDomic=new Label();
			lblTvNoDomic.setAlignment(Pos.CENTER);
			
			Label lblNodomicDatos=new Label("Datos del CP");
			lblNodomicDatos.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNodomicDatos.setPrefHeight(24);
			lblNodomicDatos.setMaxWidth(Double.MAX_VALUE);
			Label lblNoDomicDatosProveedor=new Label("Datos del Proveedor/Beneficiario");
			lblNoDomicDatosProveedor.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNoDomicDatosProveedor.setPrefHeight(24);
			lblNoDomicDatosProveedor.setMaxWidth(Double.MAX_VALUE);
			Label lblCarSunatND=new Label("CAR SUNAT");
			lblCarSunatND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblCarSunatND.setMinWidth(250);
			lblCarSunatND.setPrefHeight(80);
			lblCarSunatND.setMaxWidth(Double.MAX_VALUE);
			lblCarSunatND.setWrapText(true); 
			Label lblFecEmision=new Label("Fecha Emisión");
			lblFecEmision.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblFecEmision.setMinWidth(70);
			lblFecEmision.setPrefHeight(80);
			lblFecEmision.setMaxWidth(Double.MAX_VALUE);
			lblFecEmision.setWrapText(true); 
			Label lblTipoCDP=new Label("Tipo CP/Doc.");
			lblTipoCDP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipoCDP.setMinWidth(55);
			lblTipoCDP.setPrefHeight(80);
			lblTipoCDP.setMaxWidth(Double.MAX_VALUE);
			lblTipoCDP.setWrapText(true); 
			Label lblSerieCDPND=new Label("Serie del CDP");
			lblSerieCDPND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblSerieCDPND.setMinWidth(55);
			lblSerieCDPND.setPrefHeight(80);
			lblSerieCDPND.setMaxWidth(Double.MAX_VALUE);
			lblSerieCDPND.setWrapText(true); 
			Label lblNumeroCP=new Label("Nro CP o Doc");
			lblNumeroCP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNumeroCP.setMinWidth(70);
			lblNumeroCP.setPrefHeight(80);
			lblNumeroCP.setMaxWidth(Double.MAX_VALUE);
			lblNumeroCP.setWrapText(true); 
			Label lblValAdquisiones=new Label("Val.Adquisiciones");
			lblValAdquisiones.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblValAdquisiones.setMinWidth(150);
			lblValAdquisiones.setPrefHeight(80);
			lblValAdquisiones.setMaxWidth(Double.MAX_VALUE);
			lblValAdquisiones.setWrapText(true); 
			Label lblOtros=new Label("Otros");
			lblOtros.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblOtros.setMinWidth(150);
			lblOtros.setPrefHeight(80);
			lblOtros.setMaxWidth(Double.MAX_VALUE);
			lblOtros.setWrapText(true); 
			Label lblTotalCP=new Label("Total CP");
			lblTotalCP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTotalCP.setMinWidth(150);
			lblTotalCP.setPrefHeight(80);
			lblTotalCP.setMaxWidth(Double.MAX_VALUE);
			lblTotalCP.setWrapText(true); 
			Label lblTipoCPCF=new Label("Tipo CP CF");
			lblTipoCPCF.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipoCPCF.setMinWidth(70);
			lblTipoCPCF.setPrefHeight(80);
			lblTipoCPCF.setMaxWidth(Double.MAX_VALUE);
			lblTipoCPCF.setWrapText(true); 
			Label lblSerieCPCF=new Label("Serie CP CF");
			lblSerieCPCF.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblSerieCPCF.setMinWidth(70);
			lblSerieCPCF.setPrefHeight(80);
			lblSerieCPCF.setMaxWidth(Double.MAX_VALUE);
			lblSerieCPCF.setWrapText(true); 
			Label lblAnioND=new Label("Año");
			lblAnioND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblAnioND.setMinWidth(55);
			lblAnioND.setPrefHeight(80);
			lblAnioND.setMaxWidth(Double.MAX_VALUE);
			lblAnioND.setWrapText(true); 
			Label lblNroCPCF=new Label("Nro CP o Doc. CF");
			lblNroCPCF.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNroCPCF.setMinWidth(70);
			lblNroCPCF.setPrefHeight(80);
			lblNroCPCF.setMaxWidth(Double.MAX_VALUE);
			lblNroCPCF.setWrapText(true); 
			Label lblMtoRet=new Label("Monto Ret.");
			lblMtoRet.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblMtoRet.setMinWidth(150);
			lblMtoRet.setPrefHeight(80);
			lblMtoRet.setMaxWidth(Double.MAX_VALUE);
			lblMtoRet.setWrapText(true); 
			Label lblMonedaND=new Label("Moneda");
			lblMonedaND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblMonedaND.setMinWidth(55);
			lblMonedaND.setPrefHeight(80);
			lblMonedaND.setMaxWidth(Double.MAX_VALUE);
			lblMonedaND.setWrapText(true); 
			Label lblTipoCambio=new Label("Tipo de Cambio");
			lblTipoCambio.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipoCambio.setMinWidth(70);
			lblTipoCambio.setPrefHeight(80);
			lblTipoCambio.setMaxWidth(Double.MAX_VALUE);
			lblTipoCambio.setWrapText(true); 
			Label lblPais=new Label("País");
			lblPais.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblPais.setMinWidth(150);
			lblPais.setPrefHeight(80);
			lblPais.setWrapText(true); 
			lblPais.setMaxWidth(Double.MAX_VALUE);
			lblPais.setWrapText(true); 
			Label lblApeNombRazonSocialSujeto=new Label("Apellidos Nombres/ Razon Social del sujeto");
			lblApeNombRazonSocialSujeto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblApeNombRazonSocialSujeto.setMinWidth(150);
			lblApeNombRazonSocialSujeto.setPrefHeight(80);
			lblApeNombRazonSocialSujeto.setWrapText(true); 
			lblApeNombRazonSocialSujeto.setMaxWidth(Double.MAX_VALUE);
			lblApeNombRazonSocialSujeto.setWrapText(true); 
			Label lblDomicilio=new Label("Domicilio");
			lblDomicilio.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblDomicilio.setMinWidth(150);
			lblDomicilio.setPrefHeight(80);
			lblDomicilio.setMaxWidth(Double.MAX_VALUE);
			lblDomicilio.setWrapText(true); 
			Label lblIdSujeto=new Label("ID sujeto");
			lblIdSujeto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblIdSujeto.setMinWidth(70);
			lblIdSujeto.setPrefHeight(80);
			lblIdSujeto.setMaxWidth(Double.MAX_VALUE);
			lblIdSujeto.setWrapText(true); 
			Label lblIdBeneficiario=new Label("ID beneficiario");
			lblIdBeneficiario.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblIdBeneficiario.setMinWidth(70);
			lblIdBeneficiario.setPrefHeight(80);
			lblIdBeneficiario.setMaxWidth(Double.MAX_VALUE);
			lblIdBeneficiario.setWrapText(true); 
			Label lblApeNombRazonSocialBeneficiario=new Label("Apellidos Nombres/ Razon Social del beneficiario");
			lblApeNombRazonSocialBeneficiario.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblApeNombRazonSocialBeneficiario.setMinWidth(150);
			lblApeNombRazonSocialBeneficiario.setPrefHeight(80);
			lblApeNombRazonSocialBeneficiario.setWrapText(true); 
			lblApeNombRazonSocialBeneficiario.setMaxWidth(Double.MAX_VALUE);
			Label lblPaisBeneficiario=new Label("País beneficiario");
			lblPaisBeneficiario.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblPaisBeneficiario.setMinWidth(150);
			lblPaisBeneficiario.setPrefHeight(80);
			lblPaisBeneficiario.setWrapText(true); 
			lblPaisBeneficiario.setMaxWidth(Double.MAX_VALUE);
			lblPaisBeneficiario.setWrapText(true); 
			Label lblVinculo=new Label("Vínculo");
			lblVinculo.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblVinculo.setMinWidth(150);
			lblVinculo.setPrefHeight(80);
			lblVinculo.setMaxWidth(Double.MAX_VALUE);
			lblVinculo.setWrapText(true); 
			Label lblRtaBta=new Label("Rta. Bta.");
			lblRtaBta.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblRtaBta.setMinWidth(150);
			lblRtaBta.setPrefHeight(80);
			lblRtaBta.setMaxWidth(Double.MAX_VALUE);
			lblRtaBta.setWrapText(true); 
			Label lblDeducCosto=new Label("Deduc./Costo");
			lblDeducCosto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblDeducCosto.setMinWidth(150);
			lblDeducCosto.setPrefHeight(80);
			lblDeducCosto.setMaxWidth(Double.MAX_VALUE);
			lblDeducCosto.setWrapText(true);
			Label lblRtaNeta=new Label("Rta. Neta");
			lblRtaNeta.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblRtaNeta.setMinWidth(150);
			lblRtaNeta.setPrefHeight(80);
			lblRtaNeta.setMaxWidth(Double.MAX_VALUE);
			lblRtaNeta.setWrapText(true); 
			Label lblTasa=new Label("Tasa");
			lblTasa.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTasa.setMinWidth(150);
			lblTasa.setPrefHeight(80);
			lblTasa.setMaxWidth(Double.MAX_VALUE);
			lblTasa.setWrapText(true); 
			Label lblImpto=new Label("Impto.");
			lblImpto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblImpto.setMinWidth(150);
			lblImpto.setPrefHeight(80);
			lblImpto.setMaxWidth(Double.MAX_VALUE);
			lblImpto.setWrapText(true); 
			Label lblConvenio=new Label("Convenio");
			lblConvenio.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblConvenio.setMinWidth(150);
			lblConvenio.setPrefHeight(80);
			lblConvenio.setMaxWidth(Double.MAX_VALUE);
			lblConvenio.setWrapText(true); 
			Label lblExon=new Label("Exon.");
			lblExon.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblExon.setMinWidth(150);
			lblExon.setPrefHeight(80);
			lblExon.setMaxWidth(Double.MAX_VALUE);
			lblExon.setWrapText(true); 
			Label lblTipoRta=new Label("Tipo Rta.");
			lblTipoRta.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipoRta.setMinWidth(70);
			lblTipoRta.setPrefHeight(80);
			lblTipoRta.setMaxWidth(Double.MAX_VALUE);
			lblTipoRta.setWrapText(true); 
			Label lblModServ=new Label("Mod. Serv.");
			lblModServ.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblModServ.setMinWidth(70);
			lblModServ.setPrefHeight(80);
			lblModServ.setMaxWidth(Double.MAX_VALUE);
			lblModServ.setWrapText(true); 
			Label lblArt76=new Label("Art. 76");
			lblArt76.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblArt76.setMinWidth(70);
			lblArt76.setPrefHeight(80);
			lblArt76.setMaxWidth(Double.MAX_VALUE);
			lblArt76.setWrapText(true); 
			Label lblCarOrig=new Label("CAR Orig.");
			lblCarOrig.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblCarOrig.setMinWidth(200);
			lblCarOrig.setPrefHeight(80);
			lblCarOrig.setWrapText(true); 
			lblCarOrig.setMaxWidth(Double.MAX_VALUE);
			lblCarOrig.setWrapText(true);
			Label lblClu1=new Label("CLU 1");
			lblClu1.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblClu1.setMinWidth(150);
			lblClu1.setPrefHeight(80);
			lblClu1.setMaxWidth(Double.MAX_VALUE);
			lblClu1.setWrapText(true); 
			Label lblClu2=new Label("CLU 2");
			lblClu2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblClu2.setMinWidth(150);
			lblClu2.setPrefHeight(80);
			lblClu2.setMaxWidth(Double.MAX_VALUE);
			lblClu2.setWrapText(true); 
			Label lblClu3=new Label("CLU 3");
			lblClu3.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblClu3.setMinWidth(150);
			lblClu3.setPrefHeight(80);
			lblClu3.setMaxWidth(Double.MAX_VALUE);
			lblClu3.setWrapText(true); 
			Label lblClu4=new Label("CLU 4");
			lblClu4.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblClu4.setMinWidth(150);
			lblClu4.setPrefHeight(80);
			lblClu4.setMaxWidth(Double.MAX_VALUE);
			lblClu4.setWrapText(true); 
			Label lblClu5=new Label("CLU 5");
			lblClu5.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblClu5.setMinWidth(150);
			lblClu5.setPrefHeight(80);
			lblClu5.setMaxWidth(Double.MAX_VALUE);
			lblClu5.setWrapText(true); 
			Label lblClu6=new Label("CLU 6");
			lblClu6.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblClu6.setMinWidth(150);
			lblClu6.setPrefHeight(80);
			lblClu6.setMaxWidth(Double.MAX_VALUE);
			lblClu6.setWrapText(true); 
			Label lblClu7=new Label("CLU 7");
			lblClu7.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblClu7.setMinWidth(150);
			lblClu7.setPrefHeight(80);
			lblClu7.setMaxWidth(Double.MAX_VALUE);
			lblClu7.setWrapText(true); 
			Label lblClu8=new Label("CLU 8");
			lblClu8.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblClu8.setMinWidth(150);
			lblClu8.setPrefHeight(80);
			lblClu8.setMaxWidth(Double.MAX_VALUE);
			lblClu8.setWrapText(true); 
			Label lblClu9=new Label("CLU 9");
			lblClu9.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblClu9.setMinWidth(150);
			lblClu9.setPrefHeight(80);
			lblClu9.setMaxWidth(Double.MAX_VALUE);
			lblClu9.setWrapText(true); 
			Label lblClu10=new Label("CLU 10");
			lblClu10.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblClu10.setMinWidth(150);
			lblClu10.setPrefHeight(80);
			lblClu10.setMaxWidth(Double.MAX_VALUE);
			lblClu10.setWrapText(true); 
			
			
			// Only two of the four group columns get a header label here; tcNoDomicCarSunatVacio
			// is also left without one, so its header cell stays blank above CAR SUNAT.
			tcNoDomicDatosCp.setGraphic(lblNodomicDatos);
			tcNoDomicDatosProveedorBene.setGraphic(lblNoDomicDatosProveedor);
			tcCarSunat.setGraphic(lblCarSunatND);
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
			tcCargOrig.setGraphic(lblCarOrig);
			tcClu1.setGraphic(lblClu1);
			tcClu2.setGraphic(lblClu2);
			tcClu3.setGraphic(lblClu3);
			tcClu4.setGraphic(lblClu4);
			tcClu5.setGraphic(lblClu5);
			tcClu6.setGraphic(lblClu6);
			tcClu7.setGraphic(lblClu7);
			tcClu8.setGraphic(lblClu8);
			tcClu9.setGraphic(lblClu9);
			tcClu10.setGraphic(lblClu10);
			
			tvDetalle.setSelectionModel(null);
			
			
			// These two factories cast to the raw CellDataFeatures like the RCE ones. The
			// remaining non-domiciled factories pass cellData directly, because their helpers
			// declare a raw parameter and cast getValue() to DescargaND themselves.
			tcCarSunat.setCellValueFactory(cellData -> cellCarSunatNoDom((TableColumn.CellDataFeatures) cellData));
			tcFecEmision.setCellValueFactory(cellData -> cellFechaEmisionNoDom((TableColumn.CellDataFeatures) cellData));
			tcTipoCDP.setCellValueFactory(cellData -> cellColTipoCPDoc(cellData));
			tcSerieCDP.setCellValueFactory(cellData -> cellColNroSerieCDP(cellData));
			tcNroCDP.setCellValueFactory(cellData -> cellColNroCDP(cellData));
			tcValAdquisi.setCellValueFactory(cellData -> cellColMtoValAdquisiciones(cellData));
			tcOtros.setCellValueFactory(cellData -> cellColMtoOtros(cellData));
			tcTotalCP.setCellValueFactory(cellData -> cellColMtoTotalCP(cellData));
			tcTipoCPCF.setCellValueFactory(cellData -> cellColTipoCPDCF(cellData));
			tcSerieCPCF.setCellValueFactory(cellData -> cellColNroSerieCDPCF(cellData));
			tcAnio.setCellValueFactory(cellData -> cellColAnio(cellData));
			tcNroCPCF.setCellValueFactory(cellData -> cellColNroCDPCF(cellData));
			tcMtoRet.setCellValueFactory(cellData -> cellColMtoRetencion(cellData));
			tcMoneda.setCellValueFactory(cellData -> cellColMoneda(cellData));
			tcTipoCambio.setCellValueFactory(cellData -> cellColMtoTipoCambio(cellData));
			tcPais.setCellValueFactory(cellData -> cellColCodPaisResidencia(cellData));
			tcApeNombSujeto.setCellValueFactory(cellData -> cellColRazonSocialSujeto(cellData));
			tcDomicilio.setCellValueFactory(cellData -> cellColDomicilio(cellData));
			tcIdSujeto.setCellValueFactory(cellData -> cellColCodSujeto(cellData));
			tcIdBeneficiario.setCellValueFactory(cellData -> cellColIdBeneficiario(cellData));
			tcApeNombBeneficiario.setCellValueFactory(cellData -> cellColRazonSocialBeneficiario(cellData));
			tcPaisBeneficiario.setCellValueFactory(cellData -> cellColCodPaisBeneficiario(cellData));
			tcVinculo.setCellValueFactory(cellData -> cellColVinculo(cellData));
			tcRtaBta.setCellValueFactory(cellData -> cellColMtoRentaBruta(cellData));
			tcDeducCosto.setCellValueFactory(cellData -> cellColMtoDeducCosto(cellData));
			tcRtaNeta.setCellValueFactory(cellData -> cellColMtoRentaNeta(cellData));
			tcTasa.setCellValueFactory(cellData -> cellColTasaRetencion(cellData));
			tcImpto.setCellValueFactory(cellData -> cellColMtoImpuesto(cellData));
			tcConvenio.setCellValueFactory(cellData -> cellColConvenio(cellData));
			tcExon.setCellValueFactory(cellData -> cellColExoneracionAplic(cellData));
			tcTipoRta.setCellValueFactory(cellData -> cellColCodTipRenta(cellData));
			tcModServ.setCellValueFactory(cellData -> cellColModServ(cellData));
			tcArt76.setCellValueFactory(cellData -> cellColCodArticulo(cellData));
			tcCargOrig.setCellValueFactory(cellData -> cellColCodCarOrigen(cellData));
			tcClu1.setCellValueFactory(cellData -> cellColCLU1(cellData));
			tcClu2.setCellValueFactory(cellData -> cellColCLU2(cellData));
			tcClu3.setCellValueFactory(cellData -> cellColCLU3(cellData));
			tcClu4.setCellValueFactory(cellData -> cellColCLU4(cellData));
			tcClu5.setCellValueFactory(cellData -> cellColCLU5(cellData));
			tcClu6.setCellValueFactory(cellData -> cellColCLU6(cellData));
			tcClu7.setCellValueFactory(cellData -> cellColCLU7(cellData));
			tcClu8.setCellValueFactory(cellData -> cellColCLU8(cellData));
			tcClu9.setCellValueFactory(cellData -> cellColCLU9(cellData));
			tcClu10.setCellValueFactory(cellData -> cellColCLU10(cellData));
			

			HBox hbPadreContePagiNoDomic=new HBox();
			hbPadreContePagiNoDomic.setMaxHeight(80);
			hbPadreContePagiNoDomic.setPrefHeight(50);
			// The bottom padding is 10px here, against 20px on the RCE pager row, since no further
			// section follows this one in the tab body.
			hbPadreContePagiNoDomic.setPadding(new Insets(5, 0, 10, 5));
		
			
			HBox hbMostrarPagiNoDomic=new HBox();
			HBox.setHgrow(hbMostrarPagiNoDomic, Priority.ALWAYS);
			HBox hbPaginacionNoDomic=new HBox();
			hbPaginacionNoDomic.setStyle("-fx-alignment:TOP_RIGHT;");
			                  			
			HBox.setHgrow(hbPaginacionNoDomic, Priority.ALWAYS);
			// There is no explicit reset here, unlike the RCE pager. pagiNoDomic keeps whatever
			// state it had before initPaginadorDescargaRCEND runs.
			pagiNoDomic.currentPageIndexProperty().removeListener(listenerPaginaND);
			// The same page argument goes to both pagers, so both tables start on the same index;
			// iniciarReporteConsolidado passes 0, the page both initial queries asked for. The
			// page count and summary use ROWS_PER_PAGINA_ND as just parsed from cbMostrarNoDomic.
			initPaginadorDescargaRCEND(page, totalRegistrosND, pagiNoDomic,lblMostrarPagiNoDomic);
			// Like the RCE pager listener, the earlier one is removed and it is added again on
			// each build to a static pager.
			pagiNoDomic.currentPageIndexProperty().addListener(listenerPaginaND);
			
			// The static non-domiciled label and pager move into this build's boxes, as in the RCE
			// section.
			hbMostrarPagiNoDomic.getChildren().add(lblMostrarPagiNoDomic);
			hbPaginacionNoDomic.getChildren().add(pagiNoDomic);
			hbPadreContePagiNoDomic.getChildren().add(hbMostrarPagiNoDomic);
			hbPadreContePagiNoDomic.getChildren().add(hbPaginacionNoDomic);
			
			vbNoDomic.getChildren().add(lblTvNoDomic);
			vbNoDomic.getChildren().add(tvDetalle);
			// Here the pager bar sits inside the table's own VBox, while the RCE pager row was
			// added straight to vbtabFull. Both produce the same vertical order.
			vbNoDomic.getChildren().add(hbPadreContePagiNoDomic);
			
			
			hbPadreNoDomic.getChildren().add(vbNoDomic);
			
			// Added after the three RCE rows, so the non-domiciled section fills the lower half of
			// the 800px tab body.
			vbtabFull.getChildren().add(vbPadreMostrarNoDomic);
			vbtabFull.getChildren().add(hbPadreNoDomic);		
			
			// As with tvRce, the list instance never changes, so later setearDataNoDomic calls
			// update this table without rebinding it.
			tvDetalle.setItems(listaDescargaRCEND);
			tvDetalle.refresh();
			
			// The tab gets its content only after both sections are complete, and the tab pane is
			// attached to the container last of all.
			tab.setContent(vbtabFull);
			
			// One tab, titled with the period of the form.
			tabPane.getTabs().add(tab);
			
			vbContenido.getChildren().add(tabPane);
			
			// The new tree is attached last, so the container stays empty if any earlier step
			// throws.
			vbContenedor.getChildren().add(vbContenido);
		}catch(Exception e){
			// Only the message is logged before rethrowing; iniciarReporteConsolidado declares
			// throws Exception and lets it propagate to its own caller.
			LOGGER.error(e.getMessage());
			throw e;
		}
		
	}


    /**
     * Entry point for the screen. It sets codTipoRegistro and filtro, which the later RCE paging
     * methods depend on, loads page 0 of both lists together with their totals, and only then
     * builds the components. Any facade or build failure propagates to the caller, leaving the
     * labels already filled.
     */
    public void iniciarReporteConsolidado() throws Exception {

        // The RUC comes straight from the session and is shown unformatted; obtenerFiltro reads
        // the same static value when it builds the request, so the label and the query always use
        // one RUC.
        String ruc = IntegradorDesktopApp.numRuc;
        // PERIODO must have at least six characters; "202403" is shown as "2024-03", and a shorter
        // value throws StringIndexOutOfBoundsException.
        String periodo = ConstantesFormulario.PERIODO.substring(0, 4) + "-" + ConstantesFormulario.PERIODO.substring(4, 6);
        // The name comes from the session user bean, whose inner object must be non-null at this
        // point or the method stops before any query is sent.
        String razon = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();

        lblNroRuc.setText(ruc);
        lblPeriodo.setText(periodo);
        lblRazonSocial.setText(razon);

        codTipoRegistro = "7";
        // Operation type 1 goes into the filter and stays there; later paging only changes page
        // and perPage.
        int codTipoOpeProp = 1;
        // The controller is kept between openings and createComponents puts both combos back on
        // their second item, so the first pages are asked in that size, not in the last opening's.
        ROWS_PER_PAGINA = ROWS_PER_PAGINA_ND = Integer.parseInt(Utilitario.listaMostrar().get(1).getValor());
        // The filter also becomes the field filtro, which later page changes mutate instead of
        // rebuilding.
        filtro = obtenerFiltro(codTipoOpeProp, 0);
        // Book code "080000" is the literal every RCE query in this class sends, the same one
        // ControladorDescargaCAR uses for its phase list and its export.
        DetallePreliminarRegistradoResponse response = descargaRCEFacade.busquedaDescargaConsoRCE(codTipoRegistro, "080000", filtro);

        // The total is kept so the paginator can be sized when the components are built.
        totalRegistros = response.getPaginacion().getTotalRegistros();

        // The table does not exist yet on the first load; setearData only fills the list, which
        // createComponents binds afterwards, so the order of these two steps does not matter for
        // display.
        setearData(response);

        // The non-domiciled data and its total must be loaded before createComponents(0) builds
        // both tables on page 0.
        iniciarNoDomic();

        // Page 0 is the first page, the same one requested by both initial queries.
        createComponents(0);
    }


    /**
     * Loads page 0 of the non-domiciled list and stores its total. It does not use filtro at all:
     * period, origin, page and size go to the facade as separate arguments.
     */
    public void iniciarNoDomic() throws Exception {

        // The first non-domiciled request always asks for page 0 with the current ND page size.
        int perPage = ROWS_PER_PAGINA_ND;
        // The raw PERIODO such as "202403" is sent, not the dashed "2024-03" text shown in
        // lblPeriodo.
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        // The origin is passed as text here, while BusquedaRCERequest receives
        // COD_ORIGEN_ENVIO_DESKTOP as it is.
        String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
        int page = 0;

        // When called from iniciarReporteConsolidado, ROWS_PER_PAGINA_ND was just set from the
        // second entry of listaMostrar, the same entry createComponents selects later, so the rows
        // fetched here fit the size the combo will show.
        DetalleNoDomGeneradoResponse response = descargaRCEFacade.busquedaNoDomic(perPeriodoTributario, codOrigen, page, perPage);

        // Kept in the field because createComponents sizes pagiNoDomic from it.
        totalRegistrosND = response.getPaginacion().getTotalRegistros();

        setearDataNoDomic(response);
    }


    /**
     * This builds an RCE query for the session RUC and PERIODO with the current RCE page size. It
     * also overwrites the field filtro.
     */
    private BusquedaRCERequest obtenerFiltro(int codTipoOpeProp, int pageProp) {
        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        Integer codTipoOpe = codTipoOpeProp;
        // Both limit fields are explicitly null in every request built here, and the paging
        // methods never set them afterwards.
        Integer btnLimpiarMaxPage = null;
        Integer btnLimpiarMax = null;
        // pageProp is the zero-based index used by the Pagination control, passed through without
        // adjustment; the first load sends 0.
        Integer page = pageProp;
        // Read when the request is built, so the first query uses the size set just before in
        // iniciarReporteConsolidado; mostrarRegistros later overwrites perPage in place on the
        // same object.
        Integer perPage = ROWS_PER_PAGINA;

        // Assigning the field, not only returning the request, is what lets mostrarRegistros and
        // pageNext later reuse and mutate this same object.
        filtro = BusquedaRCERequest.builder().numRuc(numRuc)
                .perPeriodoTributario(perPeriodoTributario)
                .codOrigenEnvio(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP)
                .codTipoOpe(codTipoOpe)
                .btnLimpiarMaxPage(btnLimpiarMaxPage)
                .btnLimpiarMax(btnLimpiarMax)
                .page(page)
                .perPage(perPage)
                .build();

        return filtro;
    }


    /**
     * This is the same as obtenerFiltro(), but with the non-domiciled page size. It also replaces
     * the shared field filtro.
     */
    private BusquedaRCERequest obtenerFiltroND(int codTipoOpeProp, int pageProp) {

        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        Integer codTipoOpe = codTipoOpeProp;
        Integer btnLimpiarMaxPage = null;
        Integer btnLimpiarMax = null;
        Integer page = pageProp;
        // This line is the only difference from obtenerFiltro.
        Integer perPage = ROWS_PER_PAGINA_ND;

        filtro = BusquedaRCERequest.builder().numRuc(numRuc)
                .perPeriodoTributario(perPeriodoTributario)
                .codOrigenEnvio(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP)
                .codTipoOpe(codTipoOpe)
                .btnLimpiarMaxPage(btnLimpiarMaxPage)
                .btnLimpiarMax(btnLimpiarMax)
                .page(page)
                .perPage(perPage)
                .build();

        return filtro;
    }


    /**
     * Clears the RCE list and appends one row per comprobante in response order. Dates are turned
     * into dd/MM/yyyy text through Utilitario and amounts through toString(), so every value
     * reaches the cell factories as a string. Because the list is bound to tvRce, the new rows
     * appear without any call on the table.
     */
    public void setearData(DetallePreliminarRegistradoResponse response) {
        // Cleared first so a new page replaces the old rows instead of being appended after them.
        listaDescargaRCE.clear();

        // The amount fields call toString() without a null check, so any null amount from the
        // service throws NullPointerException. The non-domiciled mapping checks for null first.
        for (DetallePreliminarRegistradoResponse.Comprobantes comprobante : response.getComprobantes()) {
            // Only the first modified document is shown. The server sends none for a receipt that
            // modifies none (the local service one empty entry); its columns stay empty, as in the Preliminar view.
            DetallePreliminarRegistradoResponse.DocumentoModRCE mod = comprobante.getDocumentoMod() == null || comprobante.getDocumentoMod().isEmpty()
                    ? new DetallePreliminarRegistradoResponse.DocumentoModRCE() : comprobante.getDocumentoMod().get(0);
            // The pattern "dd/MM/yyyy" is handed to Utilitario; with the standard pattern letters,
            // 5 March 2024 reads "05/03/2024".
            String fecEmisionCDPMod = Utilitario.convertLocalDateToString(mod.getFecEmisionMod(), "dd/MM/yyyy");
            // These three codes come from the first modified document, or from a freshly
            // constructed DocumentoModRCE when the list is missing or empty, in which case they
            // hold that bean's initial values.
            String codTipoCDPMod = mod.getCodTipoCDPMod();
            String numSerieCDPMod = mod.getNumSerieCDPMod();
            String numCDPMod = mod.getNumCDPMod();

            // Issue and due dates use the same pattern as the modified-document date, so all three
            // date columns in the table share one format.
            String fecEmision = Utilitario.convertLocalDateToString(comprobante.getFecEmision(), "dd/MM/yyyy");
            String fecVencPago = Utilitario.convertLocalDateToString(comprobante.getFecVencPag(), "dd/MM/yyyy");

            // Arguments are positional: their order must match the DescargaConRCE constructor,
            // whose getters feed the cell factories. Moving one value shifts every later column by
            // one.
            listaDescargaRCE.add(new DescargaConsolidadaRCEProperty.DescargaConRCE(
                    comprobante.getCodTipoRegist(),
                    comprobante.getNumAjustePosterior(),
                    comprobante.getCodCar(),
                    fecEmision,
                    fecVencPago,
                    comprobante.getCodTipoCDP(),
                    comprobante.getNumSerieCDP(),
                    comprobante.getAnnCP(),
                    comprobante.getNumCDP(),
                    comprobante.getNumCDPRangoFinal(),
                    comprobante.getCodTipoDocIdentidad(),
                    comprobante.getNumDocIdentidad(),
                    comprobante.getNomRazonSocialCliente(),
                    comprobante.getMtoBIGravada().toString(),
                    comprobante.getMtoIGV().toString(),
                    comprobante.getMtoBIGravadaDGNG().toString(),
                    comprobante.getMtoIgvIpmDGNG().toString(),
                    comprobante.getMtoBIGravadaDNG().toString(),
                    comprobante.getMtoIgvIpmDNG().toString(),
                    comprobante.getMtoValorAdqNG().toString(),
                    comprobante.getMtoIsc().toString(),
                    comprobante.getMtoIcbper().toString(),
                    comprobante.getMtoOtrosTrib().toString(),
                    comprobante.getMtoTotalCp().toString(),
                    comprobante.getCodMoneda(),
                    comprobante.getMtoTipoCambio(),
                    fecEmisionCDPMod,
                    codTipoCDPMod,
                    numSerieCDPMod,
                    comprobante.getCodDepAduanera(),
                    numCDPMod,
                    comprobante.getCodBbss(),
                    comprobante.getNumIdProyecto(),
                    comprobante.getPorcParticipacion(),
                    comprobante.getMtoIMB().toString(),
                    comprobante.getCodCar(),
                    comprobante.getCodDetraccion(),
                    comprobante.getCodTipoNota(),
                    comprobante.getCodEstadoComprobante(),
                    comprobante.getNumInconsistencias().toString(),
                    comprobante.getCamposLibres().getDesCampoLibre1()));
        }

    }


    /**
     * Each service record becomes one table row, with numbers and codes turned into strings for
     * display.
     */
    public void setearDataNoDomic(DetalleNoDomGeneradoResponse response) {
        // Cleared first, like listaDescargaRCE, so each page replaces the previous one.
        listaDescargaRCEND.clear();

        for (DetalleNoDomGeneradoResponse.Registro registro : response.getRegistros()) {
            // Nullable numeric fields become null strings instead of "null". getCamposLibres()
            // must not be null, because ten free fields are read from it.
            listaDescargaRCEND.add(new DescargaRCENoDomiciliadoProperty.DescargaND(
                    registro.getCodCar(),
                    registro.getFecEmision(),
                    registro.getCodTipoCDP(),
                    registro.getNumSerieCDP(),
                    registro.getNumCDP(),
                    registro.getMtoValAdquisiciones() == null ? null : registro.getMtoValAdquisiciones().toString(),
                    registro.getMtoOtros() == null ? null : registro.getMtoOtros().toString(),
                    registro.getMtoTotalCP() == null ? null : registro.getMtoTotalCP().toString(),
                    registro.getCodTipoCPCF() == null ? null : registro.getCodTipoCPCF().toString(),
                    registro.getNumSerieCPCF(),
                    registro.getAnio() == null ? null : registro.getAnio().toString(),
                    registro.getNumCPFiscal(),
                    registro.getMtoRetencion() == null ? null : registro.getMtoRetencion().toString(),
                    registro.getCodMoneda(),
                    registro.getMtoTipoCambio() == null ? null : registro.getMtoTipoCambio().toString(),
                    registro.getCodPaisResidencia() == null ? null : registro.getCodPaisResidencia().toString(),
                    registro.getRazonSocialSujeto(),
                    registro.getDomicilio(),
                    registro.getCodSujeto(),
                    registro.getCodBeneficiario(),
                    registro.getRazonSocialBeneficiario(),
                    registro.getCodPaisBeneficiario() == null ? null : registro.getCodPaisBeneficiario().toString(),
                    registro.getVinculo(),
                    registro.getMtoRentaBruta() == null ? null : registro.getMtoRentaBruta().toString(),
                    registro.getMtoDeducCosto() == null ? null : registro.getMtoDeducCosto().toString(),
                    registro.getMtoRentaNeta() == null ? null : registro.getMtoRentaNeta().toString(),
                    registro.getTasaRetencion() == null ? null : registro.getTasaRetencion().toString(),
                    registro.getMtoImpuesto() == null ? null : registro.getMtoImpuesto().toString(),
                    registro.getConvenio(),
                    registro.getExoneracionAplic() == null ? null : registro.getExoneracionAplic().toString(),
                    registro.getCodTipRenta(),
                    registro.getModServ() == null ? null : registro.getModServ().toString(),
                    registro.getCodArticulo() == null ? null : registro.getCodArticulo().toString(),
                    registro.getCarOrig(),
                    registro.getCamposLibres().getDesCampoLibre1(),
                    registro.getCamposLibres().getDesCampoLibre2(),
                    registro.getCamposLibres().getDesCampoLibre3(),
                    registro.getCamposLibres().getDesCampoLibre4(),
                    registro.getCamposLibres().getDesCampoLibre5(),
                    registro.getCamposLibres().getDesCampoLibre6(),
                    registro.getCamposLibres().getDesCampoLibre7(),
                    registro.getCamposLibres().getDesCampoLibre8(),
                    registro.getCamposLibres().getDesCampoLibre9(),
                    registro.getCamposLibres().getDesCampoLibre10()
            ));
        }
    }


    /**
     * This sets the page count, the current page and the "Mostrando del X al Y" label, and it
     * hides the pager when there are no rows.
     */
    private void initPaginadorDescargaRCE(int paginaActual, Integer totalFilas, Pagination pagi, Label lblCantCP) {
        // totalFilas is unboxed here, so a null total throws NullPointerException before any
        // control is changed.
        int filas = totalFilas;
        // Page indexes are zero-based. With 20 rows per page, page 2 and 45 rows give inicio 41,
        // fin min(60, 45) = 45 and ceil(45 / 20) = 3 pages.
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGINA + 1;
        // With zero rows, inicio is 0, fin is 0 and the page count is 0, so the label reads "del 0
        // al 0".
        int acumulado = ((paginaActual + 1) * ROWS_PER_PAGINA);
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        // Multiplying by 1.0 makes the division floating, so a partial last page still counts: 45
        // rows at 20 per page give 2.25, rounded up to 3, where integer division would give 2.
        int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGINA);

        pagi.setPageCount(totalPage);
        // The caller passes the page it has just loaded, so the pager and the table show the same
        // page.
        pagi.setCurrentPageIndex(paginaActual);
        // Example: page 0, 20 per page and 45 rows give "Mostrando del 1 al 20 de un total de 45
        // registros".
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        // The pager is shown only when at least one row exists.
        if (filas > 0) {
            pagi.setVisible(true);
        } else {
            pagi.setVisible(false);
        }
    }


    private void initPaginadorDescargaRCEND(int paginaActual, Integer totalFilas, Pagination pagiNoDomic, Label lblCantCPND) {
        int filas = totalFilas;
        // The arithmetic is the same as the RCE paginator, but it uses ROWS_PER_PAGINA_ND, so each
        // table can have its own page size.
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGINA_ND + 1;
        int acumulado = ((paginaActual + 1) * ROWS_PER_PAGINA_ND);
        // Example with 10 per page: page 0 and 7 rows give inicio 1, acumulado 10, fin 7 and one
        // page, so the label reads "del 1 al 7 de un total de 7 registros".
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGINA_ND);

        pagiNoDomic.setPageCount(totalPage);
        pagiNoDomic.setCurrentPageIndex(paginaActual);
        lblCantCPND.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        // As in the RCE pager, the control is shown only when rows exist; the summary label stays
        // visible either way and reads "del 0 al 0" for an empty list.
        if (filas > 0) {
            pagiNoDomic.setVisible(true);
        } else {
            pagiNoDomic.setVisible(false);
        }
    }


    /**
     * This changes the RCE page size from the combo, reloads the requested page and resizes the
     * pager.
     */
    private void mostrarRegistros(int page, Integer totalRegistros, Pagination pagi, Label lblMostrarPagi, ComboBox<ComboItem> cbMostrar) throws Exception {
        // Everything in the try runs before the pager is touched, so when the parse or the query
        // throws, the table and the pager keep showing the previous page while the combo already
        // shows the new size.
        try {
            // The page size is read from the combo's selected value and stored in the field, so
            // later filters and the paginator use it. A missing selection or a non-numeric value
            // throws before any query is sent.
            ROWS_PER_PAGINA = Integer.parseInt((cbMostrar.getSelectionModel().getSelectedItem()).getValor());
            // This reuses the filter built by iniciarReporteConsolidado(), so that method must run
            // first or filtro is null.
            filtro.setPage(page);
            // perPage is rewritten so the service splits pages with the size just chosen; the
            // combo handler always passes page 0 here.
            filtro.setPerPage(ROWS_PER_PAGINA);
            // Same record type and book code as the first load, so only page and size differ
            // between requests.
            DetallePreliminarRegistradoResponse response = descargaRCEFacade.busquedaDescargaConsoRCE(codTipoRegistro, "080000", filtro);
            setearData(response);
            // The total comes from the new response, so the page count follows the server's
            // current count, not the value passed in.
            totalRegistros = response.getPaginacion().getTotalRegistros();

            //Los valores que contiene el componente Paginador
            initPaginadorDescargaRCE(page, totalRegistros, pagi, lblMostrarPagi);
        } catch (Exception e) {
            // Only the message is logged. The exception is rethrown so the caller still sees the
            // failure.
            LOGGER.error(e.getMessage());
            // Rethrown unchanged; onCbMostrarChanged catches it and prints the trace, so the user
            // sees no message.
            throw e;
        }
    }


    /**
     * This changes the non-domiciled page size from its combo, reloads that page and resizes its
     * pager.
     */
    private void mostrarRegistrosND(int page, Integer totalRegistrosND, Pagination pagiNoDomic, Label lblMostrarPagiNoDomic, ComboBox<ComboItem> cbMostrarNoDomic) throws Exception {
        try {
            // This stores the new page size before the query so that initPaginadorDescargaRCEND()
            // splits pages with the same size the service used.
            ROWS_PER_PAGINA_ND = Integer.parseInt((cbMostrarNoDomic.getSelectionModel().getSelectedItem()).getValor());

            // The size is copied into a local and passed straight to the facade together with the
            // page argument, which is 0 when the combo handler calls.
            int perPage = ROWS_PER_PAGINA_ND;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);

            DetalleNoDomGeneradoResponse response = descargaRCEFacade.busquedaNoDomic(perPeriodoTributario, codOrigen, page, perPage);

            // setearDataNoDomic refills the bound list in place, so tvDetalle shows the new page
            // without being rebuilt.
            setearDataNoDomic(response);

            // The total from this response, not the one passed in, sizes the pager.
            totalRegistrosND = response.getPaginacion().getTotalRegistros();
            //Los valores que contiene el componente Paginador
            initPaginadorDescargaRCEND(page, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }


    /**
     * This loads another RCE page while keeping the current page size in filtro.
     */
    private void pageNext(int pageIndex, Integer totalRegistros, Pagination pagi, Label lblMostrarPagi) throws Exception {
        try {
            // Only the page changes; perPage still holds the size last written to filtro, by
            // obtenerFiltro or mostrarRegistros.
            filtro.setPage(pageIndex);
            DetallePreliminarRegistradoResponse response = descargaRCEFacade.busquedaDescargaConsoRCE(codTipoRegistro, "080000", filtro);
            setearData(response);
            // A fresh total resizes the pager in case the row count moved since the last query.
            // The paginator sets the index the pager already holds, so as long as the new page
            // count still covers it, no further change event reaches onPageChanged.
            totalRegistros = response.getPaginacion().getTotalRegistros();

            //Los valores que contiene el componente Paginador
            initPaginadorDescargaRCE(pageIndex, totalRegistros, pagi, lblMostrarPagi);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }


    /**
     * This loads another non-domiciled page with the page size in effect.
     */
    private void pageNextND(int pageIndex, Integer totalRegistrosND, Pagination pagiNoDomic, Label lblMostrarPagiNoDomic) throws Exception {
        try {
            filtro.setPage(pageIndex);
            // The size comes from the field, so non-domiciled pages keep the size last chosen in
            // cbMostrarNoDomic.
            int perPage = ROWS_PER_PAGINA_ND;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);

            // The non-domiciled query takes pageIndex and the page size as arguments. The filtro
            // page set above does not reach this request.
            DetalleNoDomGeneradoResponse response = descargaRCEFacade.busquedaNoDomic(perPeriodoTributario, codOrigen, pageIndex, perPage);

            setearDataNoDomic(response);

            totalRegistrosND = response.getPaginacion().getTotalRegistros();

            //Los valores que contiene el componente Paginador
            initPaginadorDescargaRCEND(pageIndex, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }

    /**
     * Asks the facade for a consolidated download of the current RUC and period for the given file
     * type, then shows the ticket number in a confirmation alert built on btnRegresar's scene.
     * btnRegresar must already be injected and attached to a scene before this runs.
     */
    private void ticket(int codtipoArchivo){
        try {
            String numRuc   = IntegradorDesktopApp.numRuc;
            // The period comes from PERIODO, not from the screen, and the origin and process codes
            // are this instance's fields, "3" and "2" unless changed.
            String periodo  = ConstantesFormulario.PERIODO;
            // codtipoArchivo is forwarded as given, 0 from the TXT item and 1 from the CSV item;
            // the returned ticket's number is what the alert shows.
            Ticket ticket = descargaRCEFacade.consultaDescargaConsolidado(numRuc,  periodo, codOrigenEnvio, codtipoArchivo, codProceso);
            // A null ticket returned by the facade surfaces here as a NullPointerException, which
            // the catch below absorbs.
            Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(),"MENSAJE DE CONFIRMACIÓN",null,String.format("El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a \ufffdEn Proceso. Puede consultarlo el ticket a través de la sub opción Estado de envío de ticket de la opción Consultas y Descargas, de la pestaña Información de Gestión.",ticket.getNumTicket()));
        } catch (Exception e) {
            // Failures are logged and printed only; no error alert is shown here, unlike
            // ControladorDescargaCAR, which shows one.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * A change in page size restarts the non-domiciled listing from page 0, because the old page
     * index may not exist at the new size.
     */
    private void onCbMostrarNoDomicChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try {
            // totalRegistrosND is passed, but mostrarRegistrosND sizes the pager from the total in
            // its new response instead. Failures are printed and swallowed, so the combo keeps the
            // new size even when the table was not reloaded.
            mostrarRegistrosND(0,totalRegistrosND,pagiNoDomic,lblMostrarPagiNoDomic,cbMostrarNoDomic);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same as the non-domiciled handler: a new page size restarts the domiciled listing from page
     * 0.
     */
    private void onCbMostrarChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try {
            // By the time this runs the selection model already holds newVal, which
            // mostrarRegistros reads back to parse the new size. A failure is printed and
            // swallowed, leaving the old rows on screen.
            mostrarRegistros(0,totalRegistros,pagi,lblMostrarPagi,cbMostrar);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * The new page index from the Pagination property is passed on as the page to load for the
     * non-domiciled table.
     */
    private void onPagiNoDomicPageChanged(ObservableValue observable, Number oldValue, Number newValue)
    {
        try{
            // newValue is the zero-based index from the Pagination control, passed to the service
            // unchanged.
            pageNextND(newValue.intValue(),totalRegistrosND,pagiNoDomic,lblMostrarPagiNoDomic);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }



    /**
     * The cell value factories below each wrap one field of a DescargaND row in a new, non-live
     * property. Editing the row bean later does not refresh the cell until the table asks for the
     * value again. Each cast assumes the table's items are DescargaND.
     */
    private static ObservableValue cellColCLU10(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU10());
    }


    private static ObservableValue cellColCLU9(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU9());
    }


    private static ObservableValue cellColCLU8(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU8());
    }


    private static ObservableValue cellColCLU7(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU7());
    }


    private static ObservableValue cellColCLU6(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU6());
    }


    private static ObservableValue cellColCLU5(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU5());
    }


    private static ObservableValue cellColCLU4(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU4());
    }


    private static ObservableValue cellColCLU3(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU3());
    }


    private static ObservableValue cellColCLU2(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU2());
    }


    private static ObservableValue cellColCLU1(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU1());
    }


    private static ObservableValue cellColCodCarOrigen(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getcolCodCarOrigen());
    }


    private static ObservableValue cellColCodArticulo(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCodArticulo());
    }


    private static ObservableValue cellColModServ(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColModServ());
    }


    private static ObservableValue cellColCodTipRenta(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCodTipRenta());
    }


    private static ObservableValue cellColExoneracionAplic(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColExoneracionAplic());
    }


    private static ObservableValue cellColConvenio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColConvenio());
    }


    private static ObservableValue cellColMtoImpuesto(TableColumn.CellDataFeatures cellData) {
        // Empty text is rendered as an empty cell rather than "0.00", so a missing amount stays
        // visually distinct from a zero amount.
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoImpuesto().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoImpuesto())).replace(",", " ")
                        :"");
    }


    /**
     * The retention rate is shown as received, without the two-decimal money format.
     */
    private static ObservableValue cellColTasaRetencion(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColTasaRetencion());
    }


    /**
     * Same empty-or-formatted rule as cellColMtoImpuesto; under a locale that groups with commas,
     * "2500" shows as "2 500.00".
     */
    private static ObservableValue cellColMtoRentaNeta(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoRentaNeta().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoRentaNeta())).replace(",", " ")
                        :"");
    }


    private static ObservableValue cellColMtoDeducCosto(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoDeducCosto().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoDeducCosto())).replace(",", " ")
                        :"");
    }


    private static ObservableValue cellColMtoRentaBruta(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoRentaBruta().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoRentaBruta())).replace(",", " ")
                        :"");
    }


    private static ObservableValue cellColVinculo(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColVinculo());
    }


    private static ObservableValue cellColCodPaisBeneficiario(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCodPaisBeneficiario());
    }


    private static ObservableValue cellColRazonSocialBeneficiario(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColRazonSocialBeneficiario());
    }


    private static ObservableValue cellColIdBeneficiario(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColIdBeneficiario());
    }


    private static ObservableValue cellColCodSujeto(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCodSujeto());
    }


    private static ObservableValue cellColDomicilio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColDomicilio());
    }


    private static ObservableValue cellColRazonSocialSujeto(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColRazonSocialSujeto());
    }


    private static ObservableValue cellColCodPaisResidencia(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCodPaisResidencia());
    }


    /**
     * The exchange rate is shown as received here, unlike cellTipoCambio in the RCE table, which
     * prints three decimals.
     */
    private static ObservableValue cellColMtoTipoCambio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColMtoTipoCambio());
    }


    private static ObservableValue cellColMoneda(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColMoneda());
    }


    /**
     * The retention amount uses the same empty-or-formatted rule as the other monetary columns.
     */
    private static ObservableValue cellColMtoRetencion(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoRetencion().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoRetencion())).replace(",", " ")
                        :"");
    }


    private static ObservableValue cellColNroCDPCF(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColNroCDPCF());
    }


    private static ObservableValue cellColAnio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColAnio());
    }


    private static ObservableValue cellColNroSerieCDPCF(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColNroSerieCDPCF());
    }


    private static ObservableValue cellColTipoCPDCF(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty( ((DescargaND) cellData.getValue()).getColTipoCPDCF());
    }


    /**
     * Money format: under a locale that groups with commas, "15000.5" becomes "15 000.50".
     */
    private static ObservableValue cellColMtoTotalCP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoTotalCP().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoTotalCP())).replace(",", " ")
                        :"");
    }


    private static ObservableValue cellColMtoOtros(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoOtros().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoOtros())).replace(",", " ")
                        :"");
    }


    /**
     * Acquisition value uses the same money format; "0" becomes "0.00", so a zero amount still
     * prints while an empty one stays blank.
     */
    private static ObservableValue cellColMtoValAdquisiciones(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoValAdquisiciones().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoValAdquisiciones())).replace(",", " ")
                        :"");
    }


    private static ObservableValue cellColNroCDP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColNroCDP());
    }


    private static ObservableValue cellColNroSerieCDP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColNroSerieCDP());
    }


    private static ObservableValue cellColTipoCPDoc(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty( ((DescargaND) cellData.getValue()).getColTipoCPDoc());
    }


    /**
     * Cell value factories for the non-domiciled download table. Each wraps a row field in a fresh
     * SimpleObjectProperty, so the cell shows a snapshot and does not update if the row object
     * changes later.
     */
    private static ObservableValue<Object> cellFechaEmisionNoDom(TableColumn.CellDataFeatures<DescargaRCENoDomiciliadoProperty.DescargaND, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColFechaEmision());
    }


    private static ObservableValue<Object> cellCarSunatNoDom(TableColumn.CellDataFeatures<DescargaRCENoDomiciliadoProperty.DescargaND, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColCarSunat());
    }


    /**
     * Page-change listener signature: only the new page index is used. Any failure in pageNext is
     * printed and swallowed, so the control still moves to the new page even if the table did not
     * refresh.
     */
    private void onPageChanged(ObservableValue<? extends Number> obx, Number oldVal, Number newVal) {
        try {
            // pagi here is the static field, the same control whose property fired, and
            // totalRegistros is only a starting value that pageNext replaces from the response.
            pageNext(newVal.intValue(), totalRegistros, pagi, lblMostrarPagi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cell value factories for the consolidated table. Text columns pass the row value through
     * unchanged. Amount columns format it as shown in cellIMB.
     */
    private static ObservableValue<Object> cellCLU(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Shows the first free field only, the single one setearData copies into each row.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColCLU());
    }


    private static ObservableValue<Object> cellIncal(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColIncal());
    }


    private static ObservableValue<Object> cellEstComp(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColEstComp());
    }


    private static ObservableValue<Object> cellTipoNota(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTipoNota());
    }


    private static ObservableValue<Object> cellDetraccion(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColDetraccion());
    }


    private static ObservableValue<Object> cellCarOrig(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColCarOrig());
    }


    private static ObservableValue<Object> cellIMB(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Returns "" for an empty amount rather than formatting it, because new Double("") throws
        // NumberFormatException. A non-numeric, non-empty value still throws here and is not
        // caught. Grouping commas from "%,.2f" become spaces, so 1234567.5 shows as "1 234
        // 567.50". The output depends on the default locale: where the decimal mark is a comma,
        // that comma is also turned into a space.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColIMB().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColIMB())).replace(",", " "));
    }


    private static ObservableValue<Object> cellPorcPart(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // The participation percentage is passed through as text, without the money format.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColPorcPart());
    }


    private static ObservableValue<Object> cellIdProyOperPart(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColIdProyOperPart());
    }


    private static ObservableValue<Object> cellClasifBssSss(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColClasifBssSss());
    }


    private static ObservableValue<Object> cellNroCPModif(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColNroCPModif());
    }


    private static ObservableValue<Object> cellCodDAMoDS(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColCodDAMoDS());
    }


    private static ObservableValue<Object> cellSerieCPModif(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColSerieCPModif());
    }


    private static ObservableValue<Object> cellTipoCPModif(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTipoCPModif());
    }


    private static ObservableValue<Object> cellFechEmisionDocModif(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColFechEmisionDocModif());
    }


    private static ObservableValue<Object> cellTipoCambio(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // The exchange rate keeps three decimals and has no grouping flag, so 3.7 shows as
        // "3.700". The replace only changes output in a locale whose decimal mark is a comma,
        // where it turns the decimal separator into a space. An empty or missing value shows as ""
        // because parsing it would throw.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTipoCambio() == null || p.getValue().getColTipoCambio().isEmpty() ? "" : String.format("%.3f",new Double(p.getValue().getColTipoCambio())).replace(",", " "));
    }


    private static ObservableValue<Object> cellMoneda(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColMoneda());
    }


    private static ObservableValue<Object> cellTotalCP(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Same amount format as the other money columns: an empty value shows as "", and otherwise
        // two decimals with spaces as thousands separators, e.g. 15000 -> "15 000.00".
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTotalCP().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColTotalCP())).replace(",", " "));
    }


    private static ObservableValue<Object> cellOtrosTribCargos(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Empty becomes "", otherwise two decimals with space grouping. A value that is not a
        // number throws NumberFormatException.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColOtrosTribCargos().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColOtrosTribCargos())).replace(",", " "));
    }


    private static ObservableValue<Object> cellICBPER(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Same amount formatting and the same empty-string rule as the other money columns.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColICBPER().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColICBPER())).replace(",", " "));
    }


    private static ObservableValue<Object> cellISC(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Same amount formatting and the same empty-string rule as the other money columns.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColISC().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColISC())).replace(",", " "));
    }


    private static ObservableValue<Object> cellValorAdqNG(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Same amount formatting and the same empty-string rule as the other money columns.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColValorAdqNG().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColValorAdqNG())).replace(",", " "));
    }


    private static ObservableValue<Object> cellIgvIpmDng(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Example: "180" becomes "180.00"; values under 1000 get no group separator at all.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColIgvIpmDng().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColIgvIpmDng())).replace(",", " "));
    }


    private static ObservableValue<Object> cellBiGravadoDNG(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Example: "-1234.5" becomes "-1 234.50" under comma grouping, with the sign kept in
        // front.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColBiGravadoDNG().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColBiGravadoDNG())).replace(",", " "));
    }


    private static ObservableValue<Object> cellIgvIpmDgng(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColIgvIpmDgng().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColIgvIpmDgng())).replace(",", " "));
    }


    private static ObservableValue<Object> cellBiGravadoDgng(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColBiGravadoDgng().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColBiGravadoDgng())).replace(",", " "));
    }


    private static ObservableValue<Object> cellIgvIpmDG(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Example: "0" becomes "0.00", so a zero amount prints while an empty one stays blank.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColIgvIpmDG().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColIgvIpmDG())).replace(",", " "));
    }


    private static ObservableValue<Object> cellBiGravadoDG(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Example: "1000000" becomes "1 000 000.00" under comma grouping, each group mark turned
        // into a space.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColBiGravadoDG().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColBiGravadoDG())).replace(",", " "));
    }


    private static ObservableValue<Object> cellApellNombRazSocial(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColApellNombRazSocial());
    }


    private static ObservableValue<Object> cellNroDocIdent(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColNroDocIdent());
    }


    private static ObservableValue<Object> cellTipoDocIdent(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTipoDocIdent());
    }


    private static ObservableValue<Object> cellNroFinal(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColNroFinal());
    }


    private static ObservableValue<Object> cellNroCPInicial(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColNroCPInicial());
    }


    private static ObservableValue<Object> cellAnio(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColAnio());
    }


    private static ObservableValue<Object> cellSerieCDP(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColSerieCDP());
    }


    private static ObservableValue<Object> cellTipoCPDoc(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTipoCPDoc());
    }


    private static ObservableValue<Object> cellFechaVctoPago(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColFechaVctoPago());
    }


    private static ObservableValue<Object> cellFechaEmision(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColFechaEmision());
    }


    private static ObservableValue<Object> cellCarSunat(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColCarSunat());
    }


    private static ObservableValue<Object> cellNroAjuste(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColNroAjuste());
    }


    private static ObservableValue<Object> cellTipo(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTipo());
    }


    /**
     * Requests ticket type 1. Its counterpart below requests type 0, and the numbers are passed to
     * ticket as they are.
     */
    private void onTicketTipo1(ActionEvent e) {
        ticket(1);
    }


    private void onTicketTipo0(ActionEvent e) {
        ticket(0);
    }


    /**
     * Static handler that ignores the event and goes to the records download screen.
     */
    private static void onNavigateRegistros(ActionEvent event) {
        Navigator.irDescargaRegistros();
    }
}
