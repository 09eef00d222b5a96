/*
 * Runs the JavaFX screen for the no-domiciled vouchers of the preliminary register, for the RUC in
 * IntegradorDesktopApp.numRuc and the period in ConstantesFormulario.PERIODO. It lists, filters,
 * pages, deletes and exports these vouchers, and it starts either registration of the preliminary
 * or acceptance of the proposal. initialize wires the controls, and iniciarNoDomiciliado then
 * loads the combos, clears the filters and runs a reset search through limpiar and buscar. buscar
 * builds the request with obtenerFiltro and keeps it in the filtro field; paging, page-size
 * changes and export reuse that request and change only its page or perPage. Every query result
 * passes through dataPreliminarNoDomiciliados, which turns it into display rows plus, when the
 * result is non-empty, a totals row; initPaginator and filtroTabla then refresh the pager, the
 * counter label and the table, whose rows the selection checkboxes and eliminarNoDomiciliados
 * read.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Control;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.util.Callback;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpNoDomicRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaNoDomiciliadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarTicketRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ArchivoPersonalizadoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarNoDomiciliadosProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Subclass of ControladorFormularioMIGE_RCE that overrides initialize. It fills its table from
 * PreliminarNoDomFacade, and it takes the phase and the counts used by the register and accept
 * flows from GeneralFacade, PreliminarRCEFacade and PropuestaFacade.
 */
public class ControladorPreliminarNoDomiciliados extends ControladorFormularioMIGE_RCE
{

    private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarNoDomiciliados.class);
    /**
     * Shared registry of controllers. initialize stores this instance in it, and after a ticket is
     * created, GrabarPreliminar and GrabarPropuesta use it to reach the register-generator tab
     * controller and switch to that tab.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    /**
     * Each facade is a singleton fetched once per controller. preliminarNoDomFacade handles the
     * query, delete, export and running-ticket check for this table. The other facades supply the
     * active phase and the counts and tickets of the register and proposal flows.
     */
    private PreliminarNoDomFacade preliminarNoDomFacade = PreliminarNoDomFacade.getInstance();
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    private PreliminarRCEFacade preliminarRCEFacade = PreliminarRCEFacade.getInstance();
    private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();
    private ArchivoPersonalizadoFacade archivoPersonalizadoFacade = ArchivoPersonalizadoFacade.getInstance();

    // FILTROS
    @FXML private VBox vbFiltros;
    /**
     * A click on vbToolTipF toggles the filter panel vbFiltros. vbCheckComboBox is the container
     * into which columnas adds the inconsistency combo built in code.
     */
    @FXML private VBox vbToolTipF;
    @FXML private VBox vbCheckComboBox;
    @FXML private HBox hbFiltros;

    // DETALLE
    @FXML private TableView<PreliminarNoDomiciliadosProperty> tblvDetallePreliminarNoDomic;
    /**
     * The selection column shows one CheckBox per row. columnas first binds it to the row's own
     * checkbox, and initialize then replaces that value factory with one that builds a new
     * checkbox tied to isEditarEliminar, so the later factory is the one in effect.
     */
    @FXML private TableColumn<PreliminarNoDomiciliadosProperty, CheckBox> colSeleccion;
    @FXML private TableColumn<PreliminarNoDomiciliadosProperty, Button> colObservaciones;
    @FXML private TableColumn<PreliminarNoDomiciliadosProperty, String> colFechaEmision, colTipoCP ,colsSerieCP,colNroCPInicial,colValAdquisiciones;
    @FXML private TableColumn<PreliminarNoDomiciliadosProperty, String> colOtros, colTotalCP, colTipoCPCF , colSerieCP,colAnno,colNroCPCF,colMontoRet,colMoneda,colTipoCambio;
    @FXML private TableColumn<PreliminarNoDomiciliadosProperty, String> colPais, colRazonSocialSujeto, colDomicilio, colIdSujeto, colIdBeneficiario, colRazonSocialBenef,colPaisBenef,colVinculo;
    @FXML private TableColumn<PreliminarNoDomiciliadosProperty, String> colRtaBta, colDeducCosto, colRtaNeta, colTasa, colImpto, colConvenio,colExon,colTipoRta,colModServ,colArt76,colCarOrig,colCarSunat;
    @FXML private TableColumn<PreliminarNoDomiciliadosProperty, String> colCLU, colCLU2, colCLU3,colCLU4,colCLU5,colCLU6,colCLU7,colCLU8,colCLU9,colCLU10;    


    // FILTROS
    @FXML private TextField txtMontoInicial,txtMontoFinal,txtRucProveedor, txtSerie,txtNroCP,txtCarSunat;
    @FXML private DatePicker fechaInicio;
    @FXML private DatePicker fechaFin;
    @FXML private Button btnBuscar, btnLimpiar, btnEliminar, btnImportarCP, btnRegistrarPreliminar,btnEliminarPreliminar;
    @FXML private ComboBox<ComboItem> cboMostrar;
    @FXML private ComboBox<ComboItem> cboTipoDocumento;
    /**
     * The FXML loader does not create this combo; columnas builds it, so it stays null until
     * columnas has run.
     */
    private CheckComboBox<ComboItem> cboInconsistencia;
    /**
     * Its current-page index drives paging. initPaginator sets the index, and the listener added
     * in initialize reloads the table through pageNext whenever the index changes.
     */
    @FXML private Pagination paginador;
    @FXML private Label lblContadorCarSunat;
    @FXML private Label lblCantRegistros;
    @FXML private MenuButton btnExportar;
    @FXML private MenuItem btnExportarTXT;
    @FXML private CustomMenuItem btnExportarCSV;

    /**
     * Backing list of the table for the page now shown, totals row included. filtroTabla swaps in
     * a new list on every load, so checked flags do not carry over from one page or search to the
     * next.
     */
    private ObservableList<PreliminarNoDomiciliadosProperty> preliminarNoDomiciliados = FXCollections.observableArrayList();
    /**
     * Rows chosen for deletion. eliminarNoDomiciliados rebuilds this list from the checked rows of
     * preliminarNoDomiciliados each time it runs.
     */
    private List<PreliminarNoDomiciliadosProperty> listaPreliminarNoDomic = new ArrayList<>();

    /**
     * Opens the import scene and the delete-preliminary scene as modals over this view.
     */
    private OpenModal openM = new OpenModal();
    /**
     * This is the page size sent to the service and used in the paginator arithmetic. It is
     * overwritten from cboMostrar on each search.
     */
    int ROWS_PER_PAGINA = 10; // CANTIDAD DE REGISTROS POR PÁGINA
    public static final int UND = 1;
    /**
     * Request of the last search. buscar replaces it through obtenerFiltro, pageNext and
     * mostrarRegistros change its page and perPage in place, and ticket exports with it, so all
     * three need an earlier search to have set it.
     */
    private BusquedaRCERequest filtro;
    private RegistrarPreliminarTicketRequest body;
    /**
     * Number of a ticket already running for the RUC, or "" when there is none. buscar refreshes
     * it before every query and shows it in its alert.
     */
    private String ticketProceso = "";

    /**
     * Changing the page size reloads from page 0 using the current filtro.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrar = (observable, oldValue, newValue) -> {
        // The reload starts from page 0 because the old page index may not exist at the new size.
        // For example, page 2 at 10 rows per page is valid for 25 rows, but at 50 per page there
        // is only page 0.
        try {
            mostrarRegistros(0);
        } catch (Exception ex) {
            // Failures are only printed. By then mostrarRegistros may already have written the new
            // page and size into filtro and ROWS_PER_PAGINA.
            ex.printStackTrace();
        }
    };

    /* -- Generar un menu contextual para copiar contenido -- */
    public static final Callback<TableColumn<PreliminarNoDomiciliadosProperty, String>, TableCell<PreliminarNoDomiciliadosProperty, String>> COPIAR_TEXTO = new
    Callback<TableColumn<PreliminarNoDomiciliadosProperty, String>, TableCell<PreliminarNoDomiciliadosProperty, String>>() {
        // The table calls this once for each cell it creates. Every call builds a new cell with
        // its own context menu and Copiar item, and this variant centres the text.
        @Override
        public TableCell<PreliminarNoDomiciliadosProperty, String> call(TableColumn<PreliminarNoDomiciliadosProperty, String> param) {
        TableCell<PreliminarNoDomiciliadosProperty, String> tableCell = new TableCell<PreliminarNoDomiciliadosProperty, String>() 
        {
        private final ContextMenu contextMenu = new ContextMenu();
        private final MenuItem copiarMenuItem = new MenuItem("Copiar");
        {
        // The action reads getItem() at click time, so a reused cell copies the value it shows now
        // rather than the one it held when it was built.
        copiarMenuItem.setOnAction(event -> { copiarTextoCelda(getItem()); });
        contextMenu.getItems().add(copiarMenuItem);
        copiarMenuItem.setStyle("-fx-text-fill: black");
        }
        @Override
        protected void updateItem(String item, boolean empty) {
        // super.updateItem runs first so that the cell's item and empty state are current before
        // the text, style and menu are set.
        super.updateItem(item, empty);
        // This condition is true for every call except an empty cell with a non-null item. A
        // reused empty cell with a null item gets null text and no context menu.
        if (!empty || item == null) 
        {
            setText(item);
            // The inline style sets a white background and black text on the cell itself, so these
            // cells keep that look whatever style the table would give the row.
            setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;"); // Cambia el color de fondo y el color de texto
            // The copy menu is attached only to non-empty cells. Copying a null value is ignored
            // by copiarTextoCelda.
            setContextMenu(empty ? null : contextMenu);
        }}};return tableCell;}};

    /* -- Generar un menu contextual para copiar contenido -- */
    public static final Callback<TableColumn<PreliminarNoDomiciliadosProperty, String>, TableCell<PreliminarNoDomiciliadosProperty, String>> COPIAR_TEXTO_LEFT = new
    Callback<TableColumn<PreliminarNoDomiciliadosProperty, String>, TableCell<PreliminarNoDomiciliadosProperty, String>>() {
        // Builds the same cell as COPIAR_TEXTO with CENTER_LEFT alignment. CopiarTextoPrelNd uses
        // it for the name, address and country columns.
        @Override
        public TableCell<PreliminarNoDomiciliadosProperty, String> call(TableColumn<PreliminarNoDomiciliadosProperty, String> param) {
        TableCell<PreliminarNoDomiciliadosProperty, String> tableCell = new TableCell<PreliminarNoDomiciliadosProperty, String>() 
        {
        private final ContextMenu contextMenu = new ContextMenu();
        private final MenuItem copiarMenuItem = new MenuItem("Copiar");
        {
        copiarMenuItem.setOnAction(event -> { copiarTextoCelda(getItem()); });
        contextMenu.getItems().add(copiarMenuItem);
        copiarMenuItem.setStyle("-fx-text-fill: black");
        }
        @Override
        protected void updateItem(String item, boolean empty) {
        super.updateItem(item, empty);
        if (!empty || item == null) 
        {
            setText(item);
            setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_LEFT;"); // Cambia el color de fondo y el color de texto
            setContextMenu(empty ? null : contextMenu);
        }}};return tableCell;}};

    /* -- Generar un menu contextual para copiar contenido -- */
    public static final Callback<TableColumn<PreliminarNoDomiciliadosProperty, String>, TableCell<PreliminarNoDomiciliadosProperty, String>> COPIAR_TEXTO_DERECHA
        = new Callback<TableColumn<PreliminarNoDomiciliadosProperty, String>, TableCell<PreliminarNoDomiciliadosProperty, String>>() {
        // Builds the same cell as COPIAR_TEXTO with right alignment. CopiarTextoPrelNd uses it for
        // the amount, exchange-rate and rate columns so that the decimals line up.
        @Override
        public TableCell<PreliminarNoDomiciliadosProperty, String> call(TableColumn<PreliminarNoDomiciliadosProperty, String> param) {
        TableCell<PreliminarNoDomiciliadosProperty, String> tableCell = new TableCell<PreliminarNoDomiciliadosProperty, String>() 
        {
        private final ContextMenu contextMenu = new ContextMenu();
        private final MenuItem copiarMenuItem = new MenuItem("Copiar");
        {
        copiarMenuItem.setOnAction(event -> { copiarTextoCelda(getItem()); });
        contextMenu.getItems().add(copiarMenuItem);
        copiarMenuItem.setStyle("-fx-text-fill: black");
        }
        @Override
        protected void updateItem(String item, boolean empty) {
        super.updateItem(item, empty);
        if (!empty || item == null) 
        {
            setText(item);
            setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;"); // Cambia el color de fondo y el color de texto
            setContextMenu(empty ? null : contextMenu);
        }}};return tableCell;}};

    /* -- Generar un menu contextual para copiar contenido -- */
        public static final Callback<TableColumn<PreliminarNoDomiciliadosProperty, String>, TableCell<PreliminarNoDomiciliadosProperty, String>> COPIAR_TEXTO_IZQUIERDA
            = new Callback<TableColumn<PreliminarNoDomiciliadosProperty, String>, TableCell<PreliminarNoDomiciliadosProperty, String>>() {
                // Builds the same CENTER_LEFT cell as COPIAR_TEXTO_LEFT.
                @Override
                public TableCell<PreliminarNoDomiciliadosProperty, String> call(TableColumn<PreliminarNoDomiciliadosProperty, String> param) {
        TableCell<PreliminarNoDomiciliadosProperty, String> tableCell = new TableCell<PreliminarNoDomiciliadosProperty, String>() 
        {
        private final ContextMenu contextMenu = new ContextMenu();
        private final MenuItem copiarMenuItem = new MenuItem("Copiar");
        {
        copiarMenuItem.setOnAction(event -> { copiarTextoCelda(getItem()); });
        contextMenu.getItems().add(copiarMenuItem);
        copiarMenuItem.setStyle("-fx-text-fill: black");
        }
        @Override
        protected void updateItem(String item, boolean empty) {
        super.updateItem(item, empty);
        if (!empty || item == null) 
        {
            setText(item);
            setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_LEFT;"); // Cambia el color de fondo y el color de texto
            setContextMenu(empty ? null : contextMenu);
        }}};return tableCell;}};

    /**
     * Runs once after FXML injection. It builds the columns and the inconsistency combo, sets the
     * copy cell factories, and then attaches listeners, tooltips and input limits. Table data is
     * loaded later by iniciarNoDomiciliado, not here.
     */
    @Override
    public void initialize( URL url, ResourceBundle rb )
    {   if ( controllers.getControladorPreliminarNoDomiciliados() == null ) controllers.setControladorPreliminarNoDomiciliados( this );
        columnas();
        CopiarTextoPrelNd();

        cboTipoDocumento.setCellFactory(param -> Utilitario.createListCell(50));

        // buscar and limpiar select index 1 of this combo, and buscar parses that item's valor as
        // an int. The list passed in therefore needs at least two entries with numeric values.
        Utilitario.poblarComboMostrar( cboMostrar, Utilitario.listaMostrar() );

        // Keeps the combo title in step with the checks. The title is "Seleccionar" when nothing
        // is checked and otherwise shows the description of the first checked item.
        cboInconsistencia.getCheckModel().getCheckedItems().addListener( new ListChangeListener<ComboItem>()
        {
            @Override
            public void onChanged( Change<? extends ComboItem> c )
            {   int cantselec = cboInconsistencia.getCheckModel().getCheckedItems().size();
                if ( cantselec == 0 )
                {   cboInconsistencia.setTitle( "Seleccionar" );
                } else
                {   String detalle = obtenerInconsistenciaSeparadasPorDescripcion( "," );
                    cboInconsistencia.setTitle( detalle );
                }}});

        // Both export entries reuse filtro, so they export what the last search asked for,
        // whatever the filter fields show now.
        btnExportarTXT.setOnAction( (event) -> {ticket(0);} );
        btnExportarCSV.setOnAction( (event) -> {ticket(1);} );

        // A click anywhere on the tooltip box toggles the filter panel.
        vbToolTipF.setOnMouseClicked( (event) -> showHideFiltros() );

        // "PRELCPND" is passed to the import modal as its process code.
        btnImportarCP.setOnAction( (event) -> irModalCargaArchivo( event, "PRELCPND") );

        // limpiar empties the fields and runs its own reset search. The second call, with false,
        // then passes validarBusquedaPreliminar at its early return and reloads page 0 with
        // codTipoOpe 2.
        btnLimpiar.setOnAction( (event) -> 
        {   limpiar();
            buscar( 0, false );
        });

        // This listener and the ones after it recompute whether the search button is enabled on
        // every edit of a text field, date or combo.
        txtMontoInicial.textProperty().addListener( new ChangeListener<String>() 
        {
            @Override
            public void changed( ObservableValue<? extends String> observable, String oldValue, String newValue )
            {   activarBotonBuscar();
            }});

        txtMontoFinal.textProperty().addListener( new ChangeListener<String>() 
        {
            @Override
            public void changed( ObservableValue<? extends String> observable, String oldValue, String newValue )
            {   activarBotonBuscar();
            }});

        txtRucProveedor.textProperty().addListener( new ChangeListener<String>() 
        {
            @Override
            public void changed( ObservableValue<? extends String> observable, String oldValue, String newValue )
            {   activarBotonBuscar();
            }});
        
        txtSerie.textProperty().addListener( new ChangeListener<String>() 
        {
            @Override
            public void changed( ObservableValue<? extends String> observable, String oldValue, String newValue )
            {   activarBotonBuscar();
            }});
        
        txtNroCP.textProperty().addListener( new ChangeListener<String>() 
        {
            @Override
            public void changed( ObservableValue<? extends String> observable, String oldValue, String newValue )
            {   activarBotonBuscar();
            }});

        txtCarSunat.textProperty().addListener( new ChangeListener<String>() 
        {
            @Override
            public void changed( ObservableValue<? extends String> observable, String oldValue, String newValue )
            {
                // Updates the CAR length counter on every keystroke.
                Utilitario.contarLabelCarSunat( lblContadorCarSunat, txtCarSunat.getText().length() );
                activarBotonBuscar();
            }});

        cboTipoDocumento.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> 
        {   activarBotonBuscar(); 
        });

        // A second listener on the same checked list. The first listener updates the title, and
        // this one updates the search button.
        cboInconsistencia.getCheckModel().getCheckedItems().addListener( new ListChangeListener<ComboItem>()
        {
            @Override
            public void onChanged( Change<? extends ComboItem> c )
            {   activarBotonBuscar();
            }});

        fechaInicio.valueProperty().addListener( new ChangeListener<LocalDate>() 
        {
            @Override
            public void changed( ObservableValue<? extends LocalDate> observable, LocalDate oldValue, LocalDate newValue )
            {   activarBotonBuscar();
            }});

        fechaFin.valueProperty().addListener( new ChangeListener<LocalDate>() 
        {
            @Override
            public void changed( ObservableValue<? extends LocalDate> observable, LocalDate oldValue, LocalDate newValue )
            {   activarBotonBuscar();
            }});

        // false makes buscar validate the filter fields before the query and send codTipoOpe 2.
        btnBuscar.setOnAction( (event) -> buscar( 0, false ) );
        // Deletes the checked rows of the page on screen after the user confirms.
        btnEliminar.setOnAction( (event) -> eliminarNoDomiciliados( ) );
        btnEliminarPreliminar.setOnAction( (event) -> irModalPreliminarEliminar( event, true ) );

        // Exceptions from pageNext are only printed. A failed page load leaves the previous rows
        // in the table while the pager shows the new index.
        paginador.currentPageIndexProperty().addListener( ( observable, oldValue, newValue ) ->
        {   try {pageNext( newValue.intValue() );}
            catch ( Exception ex ){ex.printStackTrace();}});

        // Replaces the factory set in columnas. Each call builds a new CheckBox, so the checked
        // state is read back from the row's editarEliminar flag rather than kept in the control.
        colSeleccion.setCellValueFactory( new Callback<TableColumn.CellDataFeatures<PreliminarNoDomiciliadosProperty, CheckBox>, ObservableValue<CheckBox>>()
        {   @Override
            public ObservableValue<CheckBox> call( TableColumn.CellDataFeatures<PreliminarNoDomiciliadosProperty, CheckBox> param )
            {   final PreliminarNoDomiciliadosProperty data = param.getValue();
                final CheckBox check = new CheckBox();
                check.setStyle( "-fx-alignment:CENTER;" );

                // A null IndEdit hides the checkbox entirely; this is the case for the totals row.
                // When IndEdit is "0", the checkbox is shown but disabled. Any other value leaves
                // the checkbox usable.
                if ( data.getIndEdit() == null){ check.setVisible( false );
                }else { check.setDisable( data.getIndEdit().equals("0") ? true : false );}

                // The initial value is set before the listener is added, so restoring a checked
                // row does not rerun the count or change the delete button.
                check.selectedProperty().setValue( data.isEditarEliminar() );
                check.selectedProperty().addListener( new ChangeListener<Boolean>()
                {
                    @Override
                    public void changed( ObservableValue<? extends Boolean> ov, Boolean olv_val, Boolean new_val )
                    {   data.setEditarEliminar( new_val );

                        // Recounts the checked rows across the whole page on every toggle. The
                        // delete button is enabled only while at least one row is checked.
                        int seleccionados = preliminarNoDomiciliados.stream().filter( p -> p.isEditarEliminar() ).collect( Collectors.toList() ).size();
                        btnEliminar.setDisable( seleccionados == 0 ? true : false );
                    }});
                // A new property wrapping the new checkbox is returned on every call, so the
                // cell's value is not tied to the checkbox stored in the row.
                return new SimpleObjectProperty<>( check );
            }});

        Utilitario.addToolTip( vbToolTipF,"Despliegue para aplicar filtros" );
        Utilitario.addToolTip( btnBuscar, "Buscar comprobantes" );
        Utilitario.addToolTip( btnLimpiar, "Limpiar filtros" );
        Utilitario.addToolTip( btnEliminar, "Requiere un registro seleccionado" );
        Utilitario.addToolTip( btnImportarCP, "Importación masiva de comprobantes" );
        Utilitario.addToolTip( btnEliminarPreliminar, "Eliminar el preliminar" );
        Utilitario.addToolTip( btnRegistrarPreliminar, "Registrar el preliminar" );


        Utilitario.validarDecimalesPositivoNegativoEspacioMil( txtMontoInicial, 12, 2 );
        Utilitario.validarDecimalesPositivoNegativoEspacioMil( txtMontoFinal, 12, 2 );
        Utilitario.addTextLimiterEntero( txtCarSunat, 27, false );
        // The supplier document accepts up to 15 characters. The second argument differs from the
        // other limiters.
        Utilitario.addTextLimiterEntero( txtRucProveedor, 15, true );
        Utilitario.addTextLimiterEntero( txtSerie , 20, false );
        Utilitario.addTextLimiterEntero( txtNroCP, 20, false );
        // Both amount fields use the same "%,.2f" pattern as the amount columns. obtenerFiltro and
        // validarBusquedaPreliminar remove spaces from their text before using it.
        Utilitario.autoCompleteTextFieldParaFiltro( txtMontoInicial,"%,.2f" ); 
        Utilitario.autoCompleteTextFieldParaFiltro( txtMontoFinal,"%,.2f" ); 

        // The register button chooses between registering the preliminary and accepting the
        // proposal according to the active phase.
        btnRegistrarPreliminar.setOnAction( (event) -> registrarPreliminarND() );
    }


    /**
    * Descripción: Retorna la descripción de la primera inconsistencia marcada, usada como título del combo
    * @param: String token
    **/
    private String obtenerInconsistenciaSeparadasPorDescripcion( String token )
    {   StringBuilder stb = new StringBuilder();
        // Because of the break inside i == 0, only the first checked description is appended and
        // the token is not used. For example, checked descriptions "A" and "B" give "A", and an
        // empty selection gives "".
        for ( int i = 0 ; i < cboInconsistencia.getCheckModel().getCheckedItems().size() ; i++ )
        {   if ( i == 0 )
            {   stb.append( cboInconsistencia.getCheckModel().getCheckedItems().get( i ).getDescripcion() );
                break;
            }
            stb.append( token + cboInconsistencia.getCheckModel().getCheckedItems().get( i ).getDescripcion() );
        }
        return stb.toString();
    }

    /**
    * Descripción: Solicita confirmación para sincronizar las inconsistencias del Registro de Comprobantes No Domiciliados
    **/
    private void validarND () 
    {   Boolean isAceptar = Utilitario.mensajeConfirmacion( ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
                                                            "MENSAJE DE CONFIRMACIÓN", "", "¿Desea sincronizar las inconsistencias?", "Aceptar", "Cancelar" );
        if ( isAceptar == null ) return;
        if (isAceptar)
        {   String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario  = ConstantesFormulario.PERIODO;
            int cantTicket = Integer.parseInt( "1" );
        }
    }

    /**
     * Requests an export of the last search as a ticket. codTipoArchivo picks the file kind, and
     * the origin sent is ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP. On success the ticket
     * number is shown; a failure is logged and printed with no message to the user.
     */
    private void ticket(int codTipoArchivo) 
    {
        try {
            int codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
            // Exports using the last search's filtro. codTipoArchivo is 0 for TXT and 1 for CSV.
            Ticket ticket = preliminarNoDomFacade.exportarCP(filtro, codTipoArchivo, codOrigenEnvio);
            Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACIÓN", null, String.format("El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\n" + "Puede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión", ticket.getNumTicket()));
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads the active phase for the RUC and period before acting. The two checks compare against
     * different strings, so at most one flow runs, and failures are only printed.
     */
    private void registrarPreliminarND () 
    {   try
        {   String fase= generalFacade.obtenerFaseActiva( IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO );
            // Phase "3" registers the preliminary. Phases "4" and "2" accept the proposal instead.
            // Any other phase does nothing.
            if ( "3".equals( fase ) ) registrarPreliminarRCE ();
            if ( "4".equals( fase ) || "2".equals( fase ) ) aceptarPropuesta ();
        } catch (Exception e) { e.printStackTrace(); }
    }

    private void registrarPreliminarRCE ()
    {   try
        {   String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario  = ConstantesFormulario.PERIODO;

            // A count query of its own (operation 1, page 0, one row per page), as in
            // ControladorPreliminarRCE: only getTotalRegistros is read from the result, and the
            // shared filtro used for paging and export keeps the user's search.
            BusquedaRCERequest filtro = BusquedaRCERequest.builder().numRuc( numRuc ).perPeriodoTributario( perPeriodoTributario )
                                        .codTipoOpe( 1 ).page( 0 ).perPage( 1 ).build();

            // Conteo de RC Registrado Factura
            ListaPreliminarResponse responsePREL = preliminarRCEFacade.busquedaCP( filtro );
            // A response without paging data counts as zero rows, which selects the "sin
            // movimiento" wording for the register.
            int cantRegistrosPREL = ( responsePREL.getPaginacion() == null ) ? 0 :
                                     responsePREL.getPaginacion().getTotalRegistros().intValue();
            // Conteo de RC Registrado No Domiciliado
            ListaNoDomiciliadoResponse responseND = preliminarNoDomFacade.busquedaCP( filtro );
            // The no-domiciled count follows the same rule. Both queries use the same one-row
            // count request.
            int cantRegistrosND = ( responseND.getPaginacion() == null ) ? 0 :
                                   responseND.getPaginacion().getTotalRegistros().intValue();


            // The four branches differ only in the confirmation text, which states whether each
            // register has movement. All of them end in GrabarPreliminar. A null answer (dialog
            // closed) cancels, the same as "No".
            if (( cantRegistrosPREL == 0 ) && ( cantRegistrosND == 0 ))
            {   Boolean isAceptar = Utilitario.mensajeConfirmacion( btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE sin movimiento y RC No Domiciliados sin movimiento", "Si", "No" );
                if (isAceptar == null) return ;
                if (!isAceptar) return ;
                GrabarPreliminar( numRuc, perPeriodoTributario);

            }else if (( cantRegistrosPREL == 0 ) && ( cantRegistrosND > 0 )) 
            {   Boolean isAceptar = Utilitario.mensajeConfirmacion( btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE sin movimiento y RC No Domiciliados con movimiento", "Si", "No" );
                if (isAceptar == null) return ;
                if (!isAceptar) return ;
                GrabarPreliminar( numRuc, perPeriodoTributario);
            }else if (( cantRegistrosPREL > 0 ) && ( cantRegistrosND == 0 )) 
            {   Boolean isAceptar = Utilitario.mensajeConfirmacion( btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE con movimiento y RC No Domiciliados sin movimiento", "Si", "No" );
                if (isAceptar == null) return ;
                if (!isAceptar) return ;
                GrabarPreliminar( numRuc, perPeriodoTributario);
            }else if (( cantRegistrosPREL > 0 ) && ( cantRegistrosND > 0)) 
            {   Boolean isAceptar = Utilitario.mensajeConfirmacion( btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE con movimiento y RC No Domiciliados con movimiento", "Si", "No" );
                if (isAceptar == null) return ;
                // Has the same effect as the three branches above, written with a single check.
                if (isAceptar) GrabarPreliminar( numRuc, perPeriodoTributario);
            }
        }catch( Exception e )
        { e.printStackTrace();
        }
    }

    /**
     * Counterpart of registrarPreliminarRCE for phases 2 and 4. The register count comes from
     * propuestaFacade, the confirmation texts are the same four, and a confirmed answer ends in
     * GrabarPropuesta instead of GrabarPreliminar.
     */
    private void aceptarPropuesta ()
    {   try 
        {   String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario  = ConstantesFormulario.PERIODO;

            BusquedaRCERequest filtro = BusquedaRCERequest.builder().numRuc( numRuc ).perPeriodoTributario( perPeriodoTributario )
                                        .codTipoOpe( 1 ).page( 0 ).perPage( 1 ).build();
            int cantRegistrosPROP;

            // Only the proposal count is guarded. An ExceptionSIRE with code "422" counts as zero
            // proposal rows. Any other exception is rethrown and printed by the outer catch, and
            // no dialog is shown.
            try
            {
                // Conteo de RE Propuesta Factura
                ListaPropuestaResponse responsePROP = propuestaFacade.busquedaCP( filtro );
                // Unlike the no-domiciled count below, this line assumes getPaginacion() is
                // present.
                cantRegistrosPROP = responsePROP.getPaginacion().getTotalRegistros();
                
            }catch( ExceptionSIRE e )
            {   if ( ! e.getCod().equals( "422") ) 
                {       
                    e.printStackTrace();                
                    throw e;                   
                } else cantRegistrosPROP = 0;               
            }

            // Conteo de RC Registrado No Domiciliado
            ListaNoDomiciliadoResponse responseND = preliminarNoDomFacade.busquedaCP( filtro );
            int cantRegistrosND = 0;
            // For example, a response whose paging total is 12 gives cantRegistrosND = 12, and a
            // response with no paging block leaves it at 0.
            if ( responseND.getPaginacion() != null ) cantRegistrosND = responseND.getPaginacion().getTotalRegistros();

            if (( cantRegistrosPROP == 0 ) && ( cantRegistrosND == 0 ))
            {   Boolean isAceptar = Utilitario.mensajeConfirmacion( btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE sin movimiento y RC No Domiciliados sin movimiento", "Si", "No" );
                if (isAceptar == null) return ;
                if (!isAceptar) return ;
                GrabarPropuesta( numRuc, perPeriodoTributario);
            }else if (( cantRegistrosPROP == 0 ) && ( cantRegistrosND > 0)) 
            {   Boolean isAceptar = Utilitario.mensajeConfirmacion( btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE sin movimiento y RC No Domiciliados con movimiento", "Si", "No" );
                if (isAceptar == null) return ;
                if (!isAceptar) return ;
                GrabarPropuesta( numRuc, perPeriodoTributario);
            }else if (( cantRegistrosPROP > 0 ) && ( cantRegistrosND == 0 ))  
            {   Boolean isAceptar = Utilitario.mensajeConfirmacion( btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE con movimiento y RC No Domiciliados sin movimiento", "Si", "No" );
                if (isAceptar == null) return ;
                if (!isAceptar) return ;
                GrabarPropuesta( numRuc, perPeriodoTributario);
            }else if (( cantRegistrosPROP > 0 ) && ( cantRegistrosND > 0)) 
            {   Boolean isAceptar = Utilitario.mensajeConfirmacion( btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE con movimiento y RC No Domiciliados con movimiento", "Si", "No" );
                if (isAceptar == null) return ;
                if (isAceptar) GrabarPropuesta( numRuc, perPeriodoTributario);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Asks preliminarRCEFacade to register the preliminary, shows the returned ticket number and
     * then moves to the register-generator tab. If the call throws, the error is printed and the
     * tab does not change.
     */
    private void GrabarPreliminar ( String numRuc , String perPeriodoTributario )
    {   try  
        {   Ticket ticket = preliminarRCEFacade.registrarPreliminar( numRuc , perPeriodoTributario );
            Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, String.format( "El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\n" + "Puede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión", ticket.getNumTicket() ) );
            // After the ticket is created, the view moves to the register-generator tab.
            controllers.getControladorTabGeneradorRegistro().irAGeneradorRegistro();
        }catch( Exception e ) 
        { e.printStackTrace();
        }
    }

    /**
     * Follows the same sequence as GrabarPreliminar, but the ticket comes from
     * propuestaFacade.aceptarPropuesta called with the fixed arguments "1" and null.
     */
    private void GrabarPropuesta ( String numRuc , String perPeriodoTributario )
    {   try  
        {   Ticket ticket = propuestaFacade.aceptarPropuesta( numRuc , perPeriodoTributario , "1" , null);
            Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, String.format( "El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\n" + "Puede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión", ticket.getNumTicket() ) );
            controllers.getControladorTabGeneradorRegistro().irAGeneradorRegistro();
        }catch( Exception e ) 
        { e.printStackTrace();
        }
    }

    /**
     * Runs when the pager index changes. It keeps the filters and page size of filtro, sets only
     * the page, reads getPaginacion() without a null check and rethrows failures after logging
     * them.
     */
    private void pageNext( int page ) throws Exception 
    {   try
        {   filtro.setPage( page );
            // Paging keeps every filter from the last search and changes only the page.
            ListaNoDomiciliadoResponse response = preliminarNoDomFacade.busquedaCP(filtro);
            List<PreliminarNoDomiciliadosProperty> lista = dataPreliminarNoDomiciliados( response );
            // Paginador
            initPaginator( page, response.getPaginacion().getTotalRegistros() );
            filtroTabla( lista );
        }catch( Exception e )
        {   LOGGER.error( e.getMessage() );
            throw e;
        }
    }

    /**
     * Builds a window-modal confirmation over the owner control's window with "Si" and "No"
     * buttons. It returns the alert without showing it, so the caller shows it and reads the
     * answer.
     */
    private Alert crearBaseAlertaConfirmacionSiNo( Control ownerProvider, String mensaje )
    {  ButtonType buttonTypeSi = new ButtonType("Si");
        ButtonType buttonTypeNo = new ButtonType("No", ButtonBar.ButtonData.CANCEL_CLOSE);

        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        // The confirmation dialog is modal to the owner control's window. Its two buttons are
        // replaced with "Si" and "No", and "No" acts as cancel/close.
        alert.initOwner( ownerProvider.getScene().getWindow() );
        alert.setTitle( "MENSAJE DE CONFIRMACIÓN" );
        alert.setHeaderText( null );
        alert.setContentText( mensaje );

        alert.initModality( Modality.WINDOW_MODAL );
        // Using USE_PREF_SIZE as the minimum height keeps the pane from shrinking below the height
        // its message needs.
        alert.getDialogPane().setMinHeight( Region.USE_PREF_SIZE );
        // A CONFIRMATION alert starts with two button types, which is why set(0) and set(1) can
        // replace them rather than add new ones.
        alert.getButtonTypes().set(0, buttonTypeSi);
        alert.getButtonTypes().set(1, buttonTypeNo);
        
        Utilitario.initOpaqueBackground( ownerProvider.getScene(), alert );
        return alert;
    }

    /**
     * Deletes the checked rows of the current page in a single request after confirmation and then
     * reloads the view. A null answer from the dialog cancels the same way as "No".
     */
    private void eliminarNoDomiciliados()
    {
        try
        {   listaPreliminarNoDomic.clear();
            // The selection is taken from the rows currently on screen, so only checked rows on
            // the visible page are deleted. Each row is identified to the service by its CAR,
            // document type, series and number.
            listaPreliminarNoDomic = preliminarNoDomiciliados.stream().filter( p -> p.isEditarEliminar() ).collect( Collectors.toList() );
            if ( listaPreliminarNoDomic.isEmpty() )
            {
                Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar." );
                return;
            }

            Boolean isAceptar = Utilitario.mensajeConfirmacion( btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", "Si", "No" );
            if ( isAceptar == null ) return ;
            if ( isAceptar )
            {   String numRuc = IntegradorDesktopApp.numRuc;
                String perPeriodoTributario  = ConstantesFormulario.PERIODO;

                List<EliminarCpNoDomicRequest.NoDomiciliados> cps = new ArrayList<>();
                // Only the four key fields of each row are sent; amounts and the other columns are
                // not part of the request. A row with its CAR, type, series and number becomes one
                // NoDomiciliados entry holding those four values.
                for ( PreliminarNoDomiciliadosProperty item: listaPreliminarNoDomic )
                {
                    String codCar = item.getCarSunat();
                    String codTipoCDP = item.getCodTipoCP();
                    String numSerieCDP = item.getsSerieCP();
                    String numCP = item.getNroCP();
                    cps.add( EliminarCpNoDomicRequest.NoDomiciliados.builder().codCar( codCar ).codTipoCDP(codTipoCDP).numSerieCDP(numSerieCDP).numCDP(numCP).build());
                }

                EliminarCpNoDomicRequest request = EliminarCpNoDomicRequest.builder().noDomiciliados( cps ).build();
                // The facade takes the RUC and period as separate arguments, apart from the
                // request body.
                preliminarNoDomFacade.eliminarCP( numRuc, perPeriodoTributario, request );

                // Reloads the whole view after deletion. That resets the filters and searches
                // again through limpiar.
                iniciarNoDomiciliado();
            }
        }catch( Exception e )
        {
            // Any failure during deletion is only logged, and the user sees no message.
            LOGGER.error( "OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e );
        }
    }

    /**
     * Enables btnBuscar when at least one filter has a value and disables it when all are empty.
     * The text fields, both dates, the checked inconsistencies and the document type all count.
     * Errors are logged and leave the button as it was.
     */
    private void activarBotonBuscar()
    {   try
        {   String montoDeste = txtMontoInicial.getText();
            String montoHasta = txtMontoFinal.getText();
            // Utilitario.obtenerDate turns each picker's value into a Date, and an empty picker is
            // treated as null here.
            Date fechaIni = Utilitario.obtenerDate( fechaInicio );
            Date fechaFina = Utilitario.obtenerDate( fechaFin );
            String serie = txtSerie.getText();
            String car = txtCarSunat.getText();
            String ruc = txtRucProveedor.getText();
            String nroc = txtNroCP.getText();

            // Uses the checked items' values, not their descriptions, to decide whether any filter
            // is present.
            String inconsistencias = obteneInconsSeparadoPor(",");
            // An empty selection counts as "no type" so that this check does not throw.
            String tipoDocumento = cboTipoDocumento.getSelectionModel().isEmpty() ? "" : cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();

            // Search is enabled as soon as any single filter is non-empty. The inconsistency and
            // document-type combos count as filters here, but validarBusquedaPreliminar ignores
            // them when deciding whether everything is empty.
            if ( montoDeste.isEmpty() && montoHasta.isEmpty() && serie.isEmpty() && car.isEmpty() && ruc.isEmpty() && nroc.isEmpty()  && inconsistencias.isEmpty() && tipoDocumento.isEmpty() && fechaIni == null && fechaFina == null )
            {   btnBuscar.setDisable( true );
            }else btnBuscar.setDisable( false );

        }catch ( Exception e )
        {   LOGGER.error( e.getMessage() );
            e.printStackTrace();
        }}

    /**
     * Joins the valor of every checked inconsistency with the token. For example, checked values
     * "01" and "05" with "," give "01,05", and no checks give "". The result is the same string
     * that obtenerInconsistenciaSeparadasPor builds.
     */
    private String obteneInconsSeparadoPor( String token )
    {   StringBuilder sBuil = new StringBuilder();
        for ( int i = 0 ; i < cboInconsistencia.getCheckModel().getCheckedItems().size() ; i++)
        {   if ( i == 0 )
            {   sBuil.append( cboInconsistencia.getCheckModel().getCheckedItems().get( i ).getValor() );
            }else sBuil.append( token + cboInconsistencia.getCheckModel().getCheckedItems().get( i ).getValor() );
        }
        return sBuil.toString();
    }

    /**
     * Public entry point that starts or restarts the view. cargaCombo must run before limpiar,
     * because limpiar selects the first document type and its search reads that selection through
     * obtenerFiltro.
     */
    public void iniciarNoDomiciliado() 
    {   try
        {   cargaCombo();
            limpiar();

            // The filters are set visible first so that the toggle that follows always collapses
            // them.
            vbFiltros.setVisible( true );
            showHideFiltros();
            btnEliminar.setDisable( true );
            fechaInicio.setEditable( true );
            fechaFin.setEditable( true );
            // Replaces the selection cell factory each time the view starts, re-enabling
            // checkboxes. This undoes a previous deshabilitarBotonesyChek.
            colSeleccion.setCellFactory( new Callback<TableColumn<PreliminarNoDomiciliadosProperty,CheckBox>,TableCell<PreliminarNoDomiciliadosProperty,CheckBox>>()
            {   @Override
                public TableCell<PreliminarNoDomiciliadosProperty, CheckBox> call( TableColumn<PreliminarNoDomiciliadosProperty, CheckBox> tablecolumn )
                {   return new TableCell<PreliminarNoDomiciliadosProperty, CheckBox>()
                    {   @Override
                        protected void updateItem( CheckBox item, boolean empty )
                        {   super.updateItem( item, empty );
                            if ( item == null )
                            {   setText( null );
                                setGraphic( null );
                            }else
                            {   setGraphic( item );
                                setDisable( false );
                            }}};}});

            // The phase check comes after limpiar, so deshabilitarBotonesyChek overrides the
            // buttons that limpiar has just enabled. If reading the phase fails, the error is
            // printed and everything stays enabled.
            try
            {  String numRuc = IntegradorDesktopApp.numRuc;
               String perPeriodoTributario  = ConstantesFormulario.PERIODO;

                String codFase = generalFacade.obtenerFaseActiva( numRuc, perPeriodoTributario );
                List<String> listFases = Arrays.asList("2","4","3");

                // Import, registration and row editing stay enabled only in phases 2, 3 and 4. In
                // any other phase, the checkboxes are replaced by disabled ones and the action
                // buttons are turned off.
                if ( !listFases.contains( codFase  ) ) deshabilitarBotonesyChek();

           }catch (Exception e )
           {   e.printStackTrace();
           }

        }catch ( Exception  e )
        {
            LOGGER.error( e.getMessage() );
            e.printStackTrace();
        }
    } 

    /**
     * Locks the view: the four action buttons are disabled and the selection cells are replaced by
     * disabled ones, so no row can be checked. iniciarNoDomiciliado undoes this on its next run by
     * installing enabled cells again.
     */
    public void deshabilitarBotonesyChek() 
    {   btnEliminarPreliminar.setDisable( true );
        btnRegistrarPreliminar.setDisable( true );
        btnImportarCP.setDisable( true );
        btnEliminar.setDisable( true );

        colSeleccion.setCellFactory( new Callback<TableColumn<PreliminarNoDomiciliadosProperty,CheckBox>,TableCell<PreliminarNoDomiciliadosProperty,CheckBox>>()
        {   @Override
            public TableCell<PreliminarNoDomiciliadosProperty, CheckBox> call( TableColumn<PreliminarNoDomiciliadosProperty, CheckBox> tablecolumn )
            {   return new TableCell<PreliminarNoDomiciliadosProperty, CheckBox>()
                {   @Override
                    protected void updateItem( CheckBox item, boolean empty )
                    {   super.updateItem( item, empty );
                        if  (item == null )
                        {   setText( null );
                            setGraphic( null );
                        }else
                        {   setGraphic( item );
                            setDisable( true );
                }}};}});
    }

    /**
     * Central search. It first checks for a running ticket and validates the filters unless
     * isBuscar is true. It then empties the table, resets the page size to the second combo item,
     * builds and stores filtro, runs the query and fills the pager and table. Callers in this
     * class pass page 0.
     */
    private void buscar( Integer page, boolean isBuscar )
    {   LOGGER.info( "Inicia carga del Tab Preliminar no Domiciliados..... " );
        // A search runs only when no ticket is already being processed for the RUC. The facade
        // returns "" when nothing is running, and any other value is shown to the user as the
        // ticket number. A null return would throw on equals.
        ticketProceso = preliminarNoDomFacade.validarProcesoEnEjecucion( Utilitario.obtenerUsuarioBean().getNumRUC() );
        if (ticketProceso.equals(""))
        {   try
            {   if ( isBuscar || validarBusquedaPreliminar() )
                {   limpiarND();
                    // The page-size listener is detached before the combo is forced to index 1 and
                    // reattached afterwards. Without this, select(1) would fire mostrarRegistros
                    // and issue a second query using the old filtro.
                    cboMostrar.getSelectionModel().selectedItemProperty().removeListener( ListenerCantidadMostrar );
                    cboMostrar.getSelectionModel().select( 1 );
                    // ROWS_PER_PAGINA must be set before obtenerFiltro runs, because obtenerFiltro
                    // copies it into perPage.
                    ROWS_PER_PAGINA = Integer.parseInt( cboMostrar.getSelectionModel().getSelectedItem().getValor() );
                    cboMostrar.getSelectionModel().selectedItemProperty().addListener( ListenerCantidadMostrar );

                    // codTipoOpe is 1 when buscar is called with isBuscar=true (from limpiar) and
                    // 2 for a user search or a clear. Only this value and the page differ between
                    // the two request kinds.
                    int codTipoOpeProp = isBuscar ? 1 : 2 ;
                    filtro = obtenerFiltro( codTipoOpeProp, page );

                    ListaNoDomiciliadoResponse response = preliminarNoDomFacade.busquedaCP( filtro );
                    List<PreliminarNoDomiciliadosProperty> lista = dataPreliminarNoDomiciliados( response );

                    // With no paging data the total is 0, so the label reads "del 0 al 0" and the
                    // pager is hidden.
                    Integer totalRegistro = ( response.getPaginacion() == null )? 0 : response.getPaginacion().getTotalRegistros().intValue();
                    initPaginator( page , totalRegistro );
                    filtroTabla( lista );
                }
            }catch ( Exception e )
            { e.printStackTrace(); }
        }else Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "El número de ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RCE".replace( "{numeroTicket}", ticketProceso ) );
    }

    /**
     * Shows an empty page before the new query. An empty response yields an empty list and no
     * totals row, and initPaginator(0, 0) hides the pager and sets the counter to zero. Only
     * ExceptionSIRE is caught here; other exceptions reach the caller.
     */
    public void limpiarND() throws Exception
    {   try
        {   ListaNoDomiciliadoResponse response = ListaNoDomiciliadoResponse.builder().registros(new ArrayList<>()).build();
            List <PreliminarNoDomiciliadosProperty> lista = dataPreliminarNoDomiciliados ( response );
            initPaginator( 0 , lista.size() );
            filtroTabla( lista );
        }catch( ExceptionSIRE e )
        {   LOGGER.error( e.getCod() );
        }}

    /**
     * Reloads with the page size now selected in cboMostrar and keeps the other filters of filtro.
     * Unlike buscar, it reads getPaginacion() without a null check and rethrows failures after
     * logging them.
     */
    private void mostrarRegistros( int page ) throws Exception
    {   try
        {   filtro.setPage( page );
            ROWS_PER_PAGINA = Integer.parseInt( cboMostrar.getSelectionModel().getSelectedItem().getValor() );
            filtro.setPerPage( ROWS_PER_PAGINA );

            ListaNoDomiciliadoResponse response = preliminarNoDomFacade.busquedaCP( filtro );
            List<PreliminarNoDomiciliadosProperty> lista = dataPreliminarNoDomiciliados( response );
            // Paginador
            initPaginator( page, response.getPaginacion().getTotalRegistros() );
            // Filtrar en lista a mostrar y reset paginado
            filtroTabla( lista );
        }catch( Exception e )
        {   LOGGER.error( e.getMessage() );
            throw e;
        }}

    /**
     * ROWS_PER_PAGINA must already hold the size used for the query. Otherwise the label and the
     * page count would not match the rows on screen.
     */
    private void initPaginator( int paginaActual, int totalFilas )
    {   int filas = totalFilas;
        // Computes the "from/to/of" label. For example, with page 2, 10 rows per page and 25 total
        // rows: inicio = 21, acumulado = 30, fin = 25 and totalPage = 3. With zero rows, inicio
        // and fin are 0 and the paginator is hidden.
        int inicio = ( totalFilas == 0 ) ? totalFilas : ( paginaActual * ROWS_PER_PAGINA + 1 );
        // fin is capped at the total so that the last page reports its real end. For example, page
        // 0 with 10 per page and 7 rows gives inicio 1, acumulado 10 and fin 7, shown as "del 1 al
        // 7".
        int acumulado = (( paginaActual + 1 ) * ROWS_PER_PAGINA );
        int fin = ( acumulado <= totalFilas ) ? acumulado : totalFilas;
        // The multiplication by 1.0 forces floating-point division so that ceil rounds a partial
        // page up. Integer division would drop the last page.
        int totalPage = (int) ( Math.ceil( filas * 1.0 / ROWS_PER_PAGINA ) );

        paginador.setPageCount( totalPage );
        // Setting the current index fires the currentPageIndex listener when the value changes.
        // That listener calls pageNext, which runs the query again.
        paginador.setCurrentPageIndex( paginaActual );
        lblCantRegistros.setText( String.format( "Mostrando del %s al %s de un total de %s registros", inicio, fin, filas ) );

        if ( filas > 0 ) paginador.setVisible( true );
        else paginador.setVisible( false );
    }

    /**
     * Turns the response into display rows. Each record becomes one row of strings, with null
     * numbers and optional fields turned into "", and the amount columns format those strings
     * later. A totals row is added when at least one record exists, and any exception is logged
     * and rethrown.
     */
    private List<PreliminarNoDomiciliadosProperty> dataPreliminarNoDomiciliados( ListaNoDomiciliadoResponse response ) throws Exception
    {   try
        {   List<PreliminarNoDomiciliadosProperty> lista = new ArrayList<>();
            List<ListaNoDomiciliadoResponse.Registro> registros = response.getRegistros();
            // A response with no record list is handled as an empty page.
            registros = ( registros == null ) ? new ArrayList<>() : registros;

            // For records whose currency code equals ConstantesFormulario.CONTABILIDAD, the
            // exchange rate is cleared before the rows are built. Those rows then show an empty
            // exchange-rate cell. The check calls getCodMoneda() on every record, so a record with
            // a null currency throws here.
            registros.stream().filter( p -> p.getCodMoneda().equals( ConstantesFormulario.CONTABILIDAD ) ).forEach( o  ->
            {   if ( o.getComprobantes() != null && o.getComprobantes().getMtoTipoCambio() != null ) o.getComprobantes().setMtoTipoCambio( null );
            });

            for ( ListaNoDomiciliadoResponse.Registro item : registros )
            {   CheckBox checkCasilla = new CheckBox();
                checkCasilla.setStyle( "-fx-alignment:CENTER_LEFT;" );
                // No observation button is created, so the row gets null for it.
                Button btnCasilla = null; 

                // Emission dates are shown in dd/MM/yyyy order, and a missing date becomes "".
                String colFecEmision = ( item.getComprobantes().getFecEmision() == null ) ? "" : Utilitario.convertLocalDateToString( item.getComprobantes().getFecEmision(), "dd/MM/yyyy" );
                // These identifiers, like several fields below, are copied as they come, so a null
                // stays null and its cell shows no text. getComprobantes() is read here without a
                // null check.
                String colTipoCPDoc = item.getComprobantes().getCodTipoCDP();
                String colSerieCDP = item.getComprobantes().getNumSerieCDP();
                String numeroCP = item.getComprobantes().getNumCDP();

                String valAdq   = ( item.getComprobantes().getMtoValAdquisiciones() == null ) ? "" : item.getComprobantes().getMtoValAdquisiciones().toString();
                String otros = ( item.getComprobantes().getMtoOtrosTrib() == null ) ? "" : item.getComprobantes().getMtoOtrosTrib().toString();
                String totalCP = ( item.getComprobantes().getMotoTotalCP() == null ) ? "" : item.getComprobantes().getMotoTotalCP().toString();
                String tipoCPCF = ( item.getComprobantes().getCodTipoCPCF() == null ) ? "" : item.getComprobantes().getCodTipoCPCF().toString();
                String serieCPCF = ( item.getComprobantes().getNumSerieCPCF() == null ) ? "" : item.getComprobantes().getNumSerieCPCF();
                String numeroCPCF = ( item.getComprobantes().getNumCPFiscal() == null ) ? "" : item.getComprobantes().getNumCPFiscal();
                String montoRet     = ( item.getComprobantes().getMtoRetencion() == null ) ? "" : item.getComprobantes().getMtoRetencion().toString();
                String tipoCambio   = ( item.getComprobantes().getMtoTipoCambio() == null ) ? "" : item.getComprobantes().getMtoTipoCambio().toString();
                String rtaBta       = ( item.getComprobantes().getMtoRentaBruta() == null ) ? "" : item.getComprobantes().getMtoRentaBruta().toString();
                String deducCosto   = ( item.getComprobantes().getMtoDeduccionCosto() == null ) ? "" : item.getComprobantes().getMtoDeduccionCosto().toString();
                String rentaNeta    = ( item.getComprobantes().getMtoRentaNeta() == null ) ? "" : item.getComprobantes().getMtoRentaNeta().toString();
                String impuesto    = ( item.getComprobantes().getMtoImpuesto() == null ) ? "" : item.getComprobantes().getMtoImpuesto().toString();
                String anio = item.getAnio();
                String moneda = item.getCodMoneda();
                // Country codes are shown as text, and a missing value becomes an empty string
                // rather than "null".
                String pais = ( item.getPais() == null ) ? "" : String.valueOf ( item.getPais() );
                String razonSocialSujeto = item.getRazonSocialSujeto();
                String domicilioSujeto = item.getDomicilio();
                String idSujeto = item.getCodSujeto();
                String idBeneficiario = item.getCodBeneficiario();
                String razonSocialBeneficiario = item.getRazonSocialBeneficiario();


                String paisBeneficiario = ( item.getPaisBeneficiario() == null ) ? "" : String.valueOf ( item.getPaisBeneficiario() );
                String vinculo = item.getVinculo();
                String tasaRetencion = ( item.getTasaRetencion() == null ) ? "" : item.getTasaRetencion().toString() ;
                String convenio = item.getConvenio();
                String exoneracion = ( item.getExoneracion() == null ) ? "" : item.getExoneracion().toString() ;
                String tipoRenta = item.getCodRenta();
                String modServ = ( item.getModServ() == null ) ? "" : String.valueOf ( item.getModServ() ) ;
                String art76 = ( item.getArticulo76() == null ) ? "" : String.valueOf ( item.getArticulo76() ) ;
                String carOrig =  item.getCarOrig();
                String carSunat =  item.getCodCar();

                String clu1 = "";
                String clu2 = "";
                String clu3 = "";
                String clu4 = "";
                String clu5 = "";
                String clu6 = "";
                String clu7 = "";
                String clu8 = "";
                String clu9 = "";
                String clu10 = "";

                // The ten free fields default to "" when the record has no free-field block or a
                // field is empty.
                if ( item.getCamposLibres() != null ) {

                clu1 = Util.isNullorEmptyString( item.getCamposLibres().getDesCampoLibre1() ) ? "" : item.getCamposLibres().getDesCampoLibre1() ;
                clu2 = Util.isNullorEmptyString( item.getCamposLibres().getDescampoLibre2() ) ? "" : item.getCamposLibres().getDescampoLibre2() ;
                clu3 = Util.isNullorEmptyString( item.getCamposLibres().getDesCampoLibre3() ) ? "" : item.getCamposLibres().getDesCampoLibre3();
                clu4 = Util.isNullorEmptyString( item.getCamposLibres().getDesCampoLibre4() ) ? "" : item.getCamposLibres().getDesCampoLibre4();
                clu5 = Util.isNullorEmptyString( item.getCamposLibres().getDesCampoLibre5() ) ? "" : item.getCamposLibres().getDesCampoLibre5();
                clu6 = Util.isNullorEmptyString( item.getCamposLibres().getDescampoLibre6() ) ? "" : item.getCamposLibres().getDescampoLibre6();
                clu7 = Util.isNullorEmptyString( item.getCamposLibres().getDesCampoLibre7() ) ? "" : item.getCamposLibres().getDesCampoLibre7();
                clu8 = Util.isNullorEmptyString( item.getCamposLibres().getDesCampoLibre8() ) ? "" : item.getCamposLibres().getDesCampoLibre8();
                clu9 = Util.isNullorEmptyString( item.getCamposLibres().getDesCampoLibre9() ) ? "" : item.getCamposLibres().getDesCampoLibre9();
                clu10 = Util.isNullorEmptyString( item.getCamposLibres().getDesCampoLibre10() ) ? "" : item.getCamposLibres().getDesCampoLibre10();
                }



                // The constructor takes its arguments by position. The totals row below relies on
                // the same order to place each total under its column.
                lista.add( new PreliminarNoDomiciliadosProperty( checkCasilla, false , btnCasilla, colFecEmision , colTipoCPDoc, colSerieCDP, numeroCP ,
                                                                 valAdq, otros, totalCP, tipoCPCF, serieCPCF, anio, numeroCPCF, montoRet, moneda, tipoCambio,
                                                                 pais, razonSocialSujeto, domicilioSujeto, idSujeto, idBeneficiario, razonSocialBeneficiario,
                                                                 paisBeneficiario, vinculo, rtaBta, deducCosto, rentaNeta, tasaRetencion, impuesto,
                                                                 convenio, exoneracion, tipoRenta, modServ, art76, carOrig, carSunat , clu1, clu2, clu3,clu4,clu5,clu6,clu7,clu8,clu9,clu10,  ""));
                  }

                // Totals come from response.getMontosTotales(), not from summing the rows on this
                // page. Each total stays "" when the response carries no totals block or that
                // field is null.
                if  ( ! lista.isEmpty() )
                { String MtoTotalvalAdq = "";
                String MtoTotalOtros =  "";
                String MtoTotalCP = "";
                String MtoTotalRet =  "";
                String MtoTotalRentaBruta =  "";
                String MtoTotalDeduccion = "";
                String MtoTotalRentaNeta =  "";
                String MtoTotalImpuesto = "";
                String MtotasaRetencion = "";

                if ( response.getMontosTotales() != null) {

                MtoTotalvalAdq = ( response.getMontosTotales().getMtoValAdquisiciones() == null ) ? "" : response.getMontosTotales().getMtoValAdquisiciones().toString() ;
                MtoTotalOtros =  ( response.getMontosTotales().getMtoOtrosTrib() == null ) ? "" : response.getMontosTotales().getMtoOtrosTrib().toString() ;
                MtoTotalCP = ( response.getMontosTotales().getMtoTotalCP() == null ) ? "" : response.getMontosTotales().getMtoTotalCP().toString() ;
                MtoTotalRet =  ( response.getMontosTotales().getMtoRetencion() == null ) ? "" : response.getMontosTotales().getMtoRetencion().toString() ;
                MtoTotalRentaBruta =  ( response.getMontosTotales().getMtoRentaBruta() == null ) ? "" : response.getMontosTotales().getMtoRentaBruta().toString() ;
                MtoTotalDeduccion = ( response.getMontosTotales().getMtoDeduccionCosto() == null ) ? "" : response.getMontosTotales().getMtoDeduccionCosto().toString() ;
                MtoTotalRentaNeta =  ( response.getMontosTotales().getMtoRentaNeta() == null ) ? "" : response.getMontosTotales().getMtoRentaNeta().toString() ;
                MtoTotalImpuesto = ( response.getMontosTotales().getMtoImpuesto() == null ) ? "" : response.getMontosTotales().getMtoImpuesto().toString() ;
                MtotasaRetencion = ( response.getMontosTotales().getTasaRetencion() == null ) ? "" : response.getMontosTotales().getTasaRetencion().toString() ;
                }
            
            // Appends a synthetic totals row after the data rows. Its first argument (the
            // checkbox) is null and its last argument is null, so the selection column shows no
            // checkbox for this row. The "TOTALES" label goes in the document-number column. The
            // row is added only when the page has at least one record, so an empty result shows no
            // totals row.
            lista.add( new PreliminarNoDomiciliadosProperty( null, false, null, "", "",  "", "TOTALES", MtoTotalvalAdq, MtoTotalOtros, MtoTotalCP, "", "", "","", 
            MtoTotalRet , "", "", "", "", "", "", "", "", "", "", MtoTotalRentaBruta, MtoTotalDeduccion, MtoTotalRentaNeta, MtotasaRetencion, MtoTotalImpuesto, 
                                            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null));
              
                
                }
            return lista;
        } catch ( Exception  e )
        {
            LOGGER.error( e.getMessage( ) );
            throw e;
        }}

    /**
     * Reads every filter control into a new BusquedaRCERequest, stores it in filtro and returns
     * it. Amounts lose their spaces, dates use LocalDate.toString (ISO yyyy-MM-dd) or "" when
     * empty, text fields are trimmed, and perPage comes from ROWS_PER_PAGINA. For example, "1
     * 500.00" in txtMontoInicial is sent as "1500.00".
     */
    private BusquedaRCERequest obtenerFiltro( int codTipoOpeProp , int pageProp )
    {   String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario  = ConstantesFormulario.PERIODO;
        Integer codTipoOpe = codTipoOpeProp;
        String montoDesde = txtMontoInicial.getText().replace( " " ,"" ).trim();
        String montoHasta = txtMontoFinal.getText().replace( " " ,"" ).trim();
        String fecEmisionIni = ( fechaInicio.getValue() == null ) ? "" : fechaInicio.getValue().toString();
        String fecEmisionFin = ( fechaFin.getValue() == null ) ? "" : fechaFin.getValue().toString();
        String numDocAdquiriente = txtRucProveedor.getText().trim();
        String codCar = txtCarSunat.getText().trim();
        String codTipoCDP = cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
        String serie = txtSerie.getText().trim();
        String numCp = txtNroCP.getText().trim();
        String codInconsistencia =  obtenerInconsistenciaSeparadasPor( "," );
        // Both btnLimpiar fields are sent as null in every request built here.
        Integer btnLimpiarMaxPage = null;
        Integer btnLimpiarMax    = null;
        Integer page = pageProp;
        Integer perPage = ROWS_PER_PAGINA;


        filtro = BusquedaRCERequest
                                    .builder()
                                    .numRuc( numRuc )
                                    .perPeriodoTributario( perPeriodoTributario )
                                    .codTipoOpe( codTipoOpe )
                                    .montoDesde( montoDesde )
                                    .montoHasta( montoHasta )
                                    .fecEmisionIni( fecEmisionIni )
                                    .fecEmisionFin( fecEmisionFin )
                                    .numRucAdquiriente( numDocAdquiriente )
                                    .codCar( codCar )
                                    .codTipoCDP( codTipoCDP )
                                    .serie( serie )
                                    .numCp( numCp )
                                    .codInconsistencia( codInconsistencia )
                                    .btnLimpiarMaxPage( btnLimpiarMaxPage )
                                    .btnLimpiarMax( btnLimpiarMax )
                                    .page( page )
                                    .perPage( perPage )
                                    .build();
        return filtro;
    }

    /**
     * Produces the value sent as codInconsistencia by joining the valor of each checked item with
     * the token. For example, three checked values "a", "b" and "c" give "a,b,c", and no checks
     * give "".
     */
    private String obtenerInconsistenciaSeparadasPor( String token )
    {   StringBuilder stb = new StringBuilder();
        for ( int i = 0 ; i < cboInconsistencia.getCheckModel().getCheckedItems().size() ; i++ )
        {   if ( i == 0 )
            {   stb.append( cboInconsistencia.getCheckModel().getCheckedItems().get( i ).getValor() );
            }else stb.append( token + cboInconsistencia.getCheckModel().getCheckedItems().get( i ).getValor() );
        }
        return stb.toString();
    }

    /**
     * Returns true when the query may run. Otherwise it shows an alert, focuses the field
     * concerned and returns false. The checks run in order (amounts, dates, then lengths), so only
     * the first problem found is reported.
     */
    private boolean validarBusquedaPreliminar() throws Exception 
    {   Date fechaIni = Utilitario.obtenerDate( fechaInicio );
        Date fechaFina = Utilitario.obtenerDate( fechaFin );

        // Validación de montos opcionales
        String mtoIni = txtMontoInicial.getText();
        String mtoFin = txtMontoFinal.getText();
        String serie = txtSerie.getText();
        String car = txtCarSunat.getText();
        String ruc = txtRucProveedor.getText();
        String nroc = txtNroCP.getText();

        // With no date, amount or text filter, the search is allowed straight away with no further
        // checks.
        if ( fechaIni == null && fechaFina == null  && Utilitario.isNullorEmptyString( mtoIni ) && Utilitario.isNullorEmptyString( mtoFin ) && Utilitario.isNullorEmptyString( ruc ) && Utilitario.isNullorEmptyString( serie ) && Utilitario.isNullorEmptyString( nroc ) && Utilitario.isNullorEmptyString( car ) ) return true;

        // Amounts must be given as a pair. The same rule applies to the dates below.
        if ( mtoIni.isEmpty() && !mtoFin.isEmpty())
        {   Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio" );
            txtMontoInicial.requestFocus();
            return false;
        }else if ( !mtoIni.isEmpty() && mtoFin.isEmpty() )
            {   Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio" );
                txtMontoFinal.requestFocus();
                return false;
            }
        if ( !mtoIni.isEmpty() && !mtoFin.isEmpty() )
        {   BigDecimal desde = new BigDecimal( txtMontoInicial.getText().replace( " ","" ) );
            BigDecimal hasta = new BigDecimal( txtMontoFinal.getText().replace( " ","" ) );
            // BigDecimal.compareTo returns -1 only when hasta is smaller, so equal amounts pass.
            // For example, 100.00 to 100.00 is accepted and 100.00 to 99.99 is rejected.
            if ( hasta.compareTo( desde ) == -1 )
            {   Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"" );
                txtMontoFinal.requestFocus();
                return false;
            }}

        if (fechaIni != null && fechaFina == null)
        {   Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio" );
            fechaFin.requestFocus();
            return false;
        }else if ( fechaIni == null && fechaFina != null)
            {   Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio" );
                fechaInicio.requestFocus();
                return false;
            }
        // Date.after is strict, so a range that starts and ends on the same day passes.
        if ( fechaFina != null && fechaIni != null && fechaIni.after( fechaFina ) )
        {   Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "ERROR", null, "La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde" );
            fechaInicio.requestFocus();
            return false;
        }
        // Uses the same limit of 15 that initialize passes to this field's limiter. The series and
        // number checks below likewise match the limit of 20 set on their fields.
        if( !txtRucProveedor.getText().isEmpty() && txtRucProveedor.getText().length() > 15 )
        {   Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inválido");
            txtRucProveedor.requestFocus();
            return false;
        }
        if( !txtSerie.getText().isEmpty() && txtSerie.getText().length() > 20 )
        {   Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inválido");
            txtSerie.requestFocus();
            return false;
        }
        if( !txtNroCP.getText().isEmpty() && txtNroCP.getText().length() > 20 )
        {   Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inválido");
            txtNroCP.requestFocus();
            return false;
        }
        // A CAR filter is accepted only at exactly 27 characters, which is also the limit set on
        // the field. Shorter partial input is rejected.
        if( !txtCarSunat.getText().isEmpty() && txtCarSunat.getText().length() != 27 )
        {   Utilitario.mostrarMensajeAlerta( btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inválido");
            txtCarSunat.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Opens the import modal with the process code passed in, which is "PRELCPND" from the import
     * button.
     */
    private void irModalCargaArchivo( Event e , String proceso )
    {   FXMLArchivo<ControladorCargaArchivos> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE( ControladorCargaArchivos.class, RutasFormulario.PATH_CARGA_ARCHIVOS );
        fxml.getController().iniciarProceso( proceso );
        openM.open( btnRegistrarPreliminar.getParent(), fxml.getScene() );
    }

    /**
     * Switches the filter panel between collapsed and expanded according to its current
     * visibility.
     */
    private void showHideFiltros()
    {   if ( vbFiltros.isVisible() )
        {   vbFiltros.setVisible( false );
            // When collapsed, min, pref and max are all set to 0 so that the hidden box takes no
            // space. When expanded, the filter row is shifted up 209 to sit over the 208-high
            // panel.
            vbFiltros.setMinHeight( 0.0 );
            vbFiltros.setPrefHeight( 0.0 );
            vbFiltros.setMaxHeight( 0.0 );
            hbFiltros.setTranslateY( 0.0 );
        }else
        {   vbFiltros.setVisible( true );
            vbFiltros.setMinHeight( 208.0 );
            vbFiltros.setPrefHeight( 208.0 );
            vbFiltros.setMaxHeight( 208.0 );
            hbFiltros.setTranslateY( -209.0 );
        }}

    private void columnas()
    {   tblvDetallePreliminarNoDomic.setSelectionModel( null ); 
        // initialize later replaces this value factory with the one that builds checkboxes.
        colSeleccion.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getCheckCasilla()) );
        // A raw SimpleObjectProperty holding the row's codIncon for the observations column.
        colObservaciones.setCellValueFactory( cellData -> new SimpleObjectProperty(cellData.getValue().getCodIncon()) );
        colFechaEmision.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmision()) );
        colTipoCP.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodTipoCP()) );
        colsSerieCP.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getsSerieCP()) );
        colNroCPInicial.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getNroCP()) );
        // Amounts are formatted with two decimals and a comma thousands separator, and each comma
        // is then replaced by a space. For example, 1234567.5 becomes "1 234 567.50". Formatting
        // depends on the default locale, and a non-numeric string throws.
        colValAdquisiciones.setCellValueFactory( cellData -> new SimpleObjectProperty<>(!cellData.getValue().getValAdquisiciones().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getValAdquisiciones())).replace( "," ," " ) : "" ));
        colOtros.setCellValueFactory( cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoOtros().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getMtoOtros())).replace( "," ," " ) : "" ));
        colTotalCP.setCellValueFactory( cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoTotalCp().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getMtoTotalCp())).replace( "," ," " ) : "" ));
        // Code and text columns show the row's strings unchanged. The exchange-rate and rate
        // columns are not number-formatted either, so they show the service value's toString form.
        colTipoCPCF.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getMtoTipoCPCF()) );
        colSerieCP.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getSerieCP()) );
        colAnno.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getAnio()) );
        colNroCPCF.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getNroCPCF()) );
        colMontoRet.setCellValueFactory( cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMontoRet().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getMontoRet())).replace( "," ," " ) : "" ));
        colMoneda.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getMoneda()) );
        colTipoCambio.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getMtoTipoCambio()) );
        colPais.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getPais()) );
        colRazonSocialSujeto.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getRazonSocialSujeto()) );
        colDomicilio.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getDomicilio()) );
        colIdSujeto.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodIdSujeto()) );
        colIdBeneficiario.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodIdBeneficiario()) );
        colRazonSocialBenef.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getRazonSocialBenef()) );
        colPaisBenef.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getPaisBenef()) );
        colVinculo.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getVinculo()) );
        colRtaBta.setCellValueFactory( cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtortaBta().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getMtortaBta())).replace( "," ," " ) : "" ));
        colDeducCosto.setCellValueFactory( cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtodeducCosto().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getMtodeducCosto())).replace( "," ," " ) : "" ));
        colRtaNeta.setCellValueFactory( cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtortaNeta().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getMtortaNeta())).replace( "," ," " ) : "" ));
        colTasa.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getMtotasa()) );
        colImpto.setCellValueFactory( cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoimpto().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getMtoimpto())).replace( "," ," " ) : "" ));
        colConvenio.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getConvenio()) );
        colExon.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getMtoExon()) );
        colTipoRta.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getMtoTipoRta()) );
        colModServ.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getModServ()) );
        colArt76.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getArt76()) );
        colCarOrig.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getCarOrig()) );
        colCarSunat.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getCarSunat()) );
        colCLU.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU()) );
        colCLU2.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU2()) );
        colCLU3.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU3()) );
        colCLU4.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU4()) );
        colCLU5.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU5()) );
        colCLU6.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU6()) );
        colCLU7.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU7()) );
        colCLU8.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU8()) );
        colCLU9.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU9()) );
        colCLU10.setCellValueFactory( cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU10()) );

        // The CheckComboBox is built in code rather than injected, so it is added into
        // vbCheckComboBox here. It must exist before initialize attaches its listeners, which is
        // why columnas() runs first.
        cboInconsistencia = new CheckComboBox<>();
        cboInconsistencia.setMaxWidth( vbCheckComboBox.getMaxWidth() );
        cboInconsistencia.setMaxHeight( vbCheckComboBox.getMaxHeight() );
        cboInconsistencia.setTitle( "Seleccionar" );
        vbCheckComboBox.getChildren().add( cboInconsistencia );
    }  

    /**
     * Static so that the static cell factories can call it. It puts the text on the system
     * clipboard as string content, replacing what was there, and ignores null.
     */
    private static void copiarTextoCelda( String texto ) 
    {   if ( texto != null ) 
        {   Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString( texto );
            clipboard.setContent( content );
        }
    }   

    /**
     * Assigns the copy-enabled cell factories: amounts are right-aligned, names, addresses and
     * countries are left-aligned, and codes and identifiers are centred. The selection and
     * observations columns get no factory here. initialize calls this once, after columnas.
     */
    public void CopiarTextoPrelNd() 
    {   colFechaEmision.setCellFactory( COPIAR_TEXTO );
        colTipoCP.setCellFactory( COPIAR_TEXTO );
        colsSerieCP.setCellFactory( COPIAR_TEXTO );
        colNroCPInicial.setCellFactory( COPIAR_TEXTO );
        colValAdquisiciones.setCellFactory( COPIAR_TEXTO_DERECHA );
        colOtros.setCellFactory( COPIAR_TEXTO_DERECHA );
        colTotalCP.setCellFactory( COPIAR_TEXTO_DERECHA );
        colTipoCPCF.setCellFactory( COPIAR_TEXTO );
        colSerieCP.setCellFactory( COPIAR_TEXTO );
        colAnno.setCellFactory( COPIAR_TEXTO );
        colNroCPCF.setCellFactory( COPIAR_TEXTO );
        colMontoRet.setCellFactory( COPIAR_TEXTO_DERECHA );
        colMoneda.setCellFactory( COPIAR_TEXTO );
        colTipoCambio.setCellFactory( COPIAR_TEXTO_DERECHA );
        colPais.setCellFactory( COPIAR_TEXTO_LEFT );
        colRazonSocialSujeto.setCellFactory( COPIAR_TEXTO_LEFT );
        colDomicilio.setCellFactory( COPIAR_TEXTO_LEFT );
        colIdSujeto.setCellFactory( COPIAR_TEXTO );
        colIdBeneficiario.setCellFactory( COPIAR_TEXTO );
        colRazonSocialBenef.setCellFactory( COPIAR_TEXTO_LEFT );
        colPaisBenef.setCellFactory( COPIAR_TEXTO_LEFT );
        colVinculo.setCellFactory( COPIAR_TEXTO );
        colRtaBta.setCellFactory( COPIAR_TEXTO_DERECHA );
        colDeducCosto.setCellFactory( COPIAR_TEXTO_DERECHA );
        colRtaNeta.setCellFactory( COPIAR_TEXTO_DERECHA );
        colTasa.setCellFactory( COPIAR_TEXTO_DERECHA  );
        colImpto.setCellFactory( COPIAR_TEXTO_DERECHA );
        colConvenio.setCellFactory( COPIAR_TEXTO );
        colExon.setCellFactory( COPIAR_TEXTO );
        colTipoRta.setCellFactory( COPIAR_TEXTO );
        colModServ.setCellFactory( COPIAR_TEXTO );
        colArt76.setCellFactory( COPIAR_TEXTO );
        colCarOrig.setCellFactory( COPIAR_TEXTO );
        colCarSunat.setCellFactory( COPIAR_TEXTO );
        colCLU.setCellFactory( COPIAR_TEXTO );
        colCLU2.setCellFactory( COPIAR_TEXTO );
        colCLU3.setCellFactory( COPIAR_TEXTO );
        colCLU4.setCellFactory( COPIAR_TEXTO );
        colCLU5.setCellFactory( COPIAR_TEXTO );
        colCLU6.setCellFactory( COPIAR_TEXTO );
        colCLU7.setCellFactory( COPIAR_TEXTO );
        colCLU8.setCellFactory( COPIAR_TEXTO );
        colCLU9.setCellFactory( COPIAR_TEXTO );
        colCLU10.setCellFactory( COPIAR_TEXTO );
    }


    /**
     * Gives the table a new observable list holding lista, so preliminarNoDomiciliados refers to
     * the rows being shown. refresh then rebuilds the cells, which reruns the checkbox value
     * factory from each row's flag.
     */
    private void filtroTabla( List <PreliminarNoDomiciliadosProperty> lista )
    {   tblvDetallePreliminarNoDomic.setItems( FXCollections.observableArrayList( new ArrayList()  ) );
        preliminarNoDomiciliados = FXCollections.observableArrayList();
        preliminarNoDomiciliados.addAll( lista );
        tblvDetallePreliminarNoDomic.getItems().clear();
        tblvDetallePreliminarNoDomic.setItems( preliminarNoDomiciliados );
        tblvDetallePreliminarNoDomic.refresh();
    }

    /**
     * Loads the document-type combo and the inconsistency choices through Utilitario. A failure is
     * only logged and leaves both controls as they were.
     */
    private void cargaCombo()
    {   try
        {   Utilitario.poblarCombo( cboTipoDocumento, Utilitario.listaTipoDocumento("7"), true );
            Utilitario.poblarCheckComboBox( cboInconsistencia, Utilitario.listaInconsistencia("3","2") );
        }catch(Exception e)
        {   LOGGER.error("ERROR AL OBTENER PARAMETROS:", e );}
    }

    /**
     * Resets every filter to empty, selects the first document type and the second page size,
     * re-enables the action buttons and disables search before running the reset search.
     */
    private void limpiar()
    {   txtMontoInicial.clear();
        txtMontoFinal.clear();
        // The editor text is cleared together with the value, so text typed into a picker but not
        // yet committed is dropped as well.
        fechaInicio.getEditor().clear();
        fechaInicio.setValue(null);
        fechaFin.getEditor().clear();
        fechaFin.setValue(null);
        txtRucProveedor.clear();
        cboInconsistencia.getCheckModel().clearChecks();
        // The first document-type item must exist, because obtenerFiltro reads the selected item
        // without a null check.
        cboTipoDocumento.getSelectionModel().selectFirst();
        // Unlike buscar, this select(1) keeps ListenerCantidadMostrar attached once a search has
        // added it. A change of selection here therefore reloads page 0 with the existing filtro
        // before the reset search runs.
        cboMostrar.getSelectionModel().select( 1 );
        txtSerie.clear();
        txtNroCP.clear();
        txtCarSunat.clear();
        Utilitario.contarLabelCarSunat( lblContadorCarSunat, txtCarSunat.getText().length());
        btnEliminarPreliminar.setDisable( false );
        btnRegistrarPreliminar.setDisable( false );
        btnImportarCP.setDisable( false );
        btnEliminar.setDisable( false );
        btnBuscar.setDisable( true );
        // Clearing always ends with a reset search (isBuscar=true). Callers such as the Limpiar
        // button then call buscar again with false, so two queries run.
        buscar( 0, true );
    }

    /**
     * Unlike the import modal, this modal is opened from the triggering event rather than from a
     * parent node.
     */
    private void irModalPreliminarEliminar( Event e, boolean isVistaND )
    {   FXMLArchivo<ControladorSeleccionarPreliminarEliminar> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE( ControladorSeleccionarPreliminarEliminar.class, RutasFormulario.PATH_ELIMINAR_PRELIMINAR );
        // Passes true so that the delete-preliminary modal is opened for the no-domiciled view.
        fxml.getController().iniciarPreliminarEliminar( isVistaND );
        openM.open( e, fxml.getScene() );
    }

}
