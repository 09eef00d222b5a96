/*
 * Shows a period's RCE records and its non-domiciled records as two paged, read-only tables, and
 * requests a download ticket for that period. iniciarReporteRCE is the entry point: it fills the
 * header labels, fetches page 0 of both lists through DescargaRCEFacade into two observable lists,
 * then calls createComponents, which rebuilds a TabPane whose tabs are bound to those same lists.
 * Combo-box and Pagination listeners then call mostrarRegistros, mostrarRegistrosND, pageNext or
 * pageNextND. Each of these fetches one page, refills the shared list in place and recomputes the
 * pager through initPaginadorDescargaRCE or its ND twin. The page-size fields, the record totals
 * and the static combo, label and Pagination controls are shared state, so the listeners are
 * detached while those controls are reset. The static cell helpers at the end turn a row object
 * into the text a column shows, formatting the amount columns.
 */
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRegistroRCEProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNoDomGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleRceGeneradoResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn.CellDataFeatures;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty.DescargaND;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCEProperty.Descarga;
import javafx.event.ActionEvent;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;

/**
 * JavaFX controller whose FXML supplies only the header labels, the content host and the two
 * buttons. Both tables, their size combos and their pagers are built in code by
 * generaTabPorPeriodo. It keeps one page-size field and one total field per table for the paging
 * methods, and it reaches the server only through descargaRCEFacade.
 */
public class ControladorDescargaRCE extends ControladorFormularioMIGE_RCE {

    
    /**
     * Receives only the messages of caught exceptions. The methods that log also rethrow or print
     * the stack trace, so the log entry never carries the trace itself.
     */
    private static final Logger LOGGER = Logger.getLogger(ControladorDescargaRCE.class);

    /**
     * Obtained once, when the controller is constructed. initialize reads its
     * ControladorDescargaRCE slot and sets it.
     */
    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    /**
     * Server access for this screen: busquedaDescargaRCE and busquedaNoDomic each return one page
     * of a list, and consultaDescargaRce returns the ticket. Each call hands back its response
     * directly, and the result is used right after it returns.
     */
    private DescargaRCEFacade descargaRCEFacade = DescargaRCEFacade.getInstance();

    
    /**
     * createComponents empties and refills this host, and it holds nothing but the single tab
     * block built there.
     */
    @FXML
    private VBox vbContenedor;

    @FXML
    private VBox vbPrincipalPadre;

    /**
     * Filled by iniciarReporteRCE from IntegradorDesktopApp.numRuc, the same value
     * onConsultarTicket sends with the ticket request.
     */
    @FXML
    private Label lblNroRuc;
     /**
      * Shows the period with a dash between year and month. iniciarReporteRCE builds that text
      * from ConstantesFormulario.PERIODO.
      */
     @FXML
    private Label lblPeriodo;
     @FXML
    private Label lblCantCP;

    /**
     * Shows getNombreCompleto of the inner object of IntegradorDesktopApp.usuarioBean, set by
     * iniciarReporteRCE.
     */
    @FXML
    private Label lblRazonSocial;

    @FXML
    private Label lblCantCPND;

    /**
     * Stays null until iniciarNoDomic calls obtenerFiltroND. It is created with codTipoOpe 1 and
     * the ND page size. mostrarRegistros later overwrites its page and perPage with RCE values, so
     * after an RCE combo change it no longer carries the ND size.
     */
    private BusquedaRCERequest filtro;

    /**
     * Wired to Navigator in initialize. onConsultarTicket also uses its scene as the owner of the
     * confirmation alert, so it has to stay attached to the screen.
     */
    @FXML
    private Button btnRegresar;

    

    /**
     * Wired in initialize to onConsultarTicket. That request sends the RUC and the period but no
     * page or page size, so it does not depend on what the tables show.
     */
    @FXML
    private Button btnDescarga;

    

    /**
     * Backing list for the RCE table of every tab. setearData clears and refills this one
     * instance, so tables bound to it by setItems show each new page without being rebuilt. If a
     * new list were assigned to the field, the tables would keep showing the old one.
     */
    private ObservableList<DescargaRCEProperty.Descarga> listaDescargaRCE = FXCollections.observableArrayList();
    /**
     * Same role for the non-domiciled tables, which setearDataNoDomic clears and refills in place.
     */
    private ObservableList<DescargaRCENoDomiciliadoProperty.DescargaND> listaDescargaRCEND = FXCollections.observableArrayList();
    /**
     * RCE page size. The initial 20 is overwritten before any query: iniciarReporteRCE sets it
     * from item 1 of Utilitario.listaMostrar, generaTabPorPeriodo from the combo's default, and
     * mostrarRegistros from the user's choice. pageNext and initPaginadorDescargaRCE read it at
     * call time, so the row range in the summary always uses the size current at that moment.
     */
    private int ROWS_PER_PAGINA = 20;
    /**
     * createComponents subtracts one from it, which gives page index 0 for every tab.
     */
    private static final int UND = 1;
    /**
     * Total reported by the server for the RCE list, stored only by iniciarReporteRCE.
     * generaTabPorPeriodo hands it to the pager when a tab is built. pageNext and mostrarRegistros
     * receive it as a parameter and store the new total in that parameter, so this field keeps the
     * first value.
     */
    Integer totalRegistros = 0;

    /**
     * These paging controls are static, so all instances of this controller share one ComboBox,
     * Label and Pagination for the non-domiciled list, and a JavaFX node can sit in only one
     * parent at a time.
     */
    private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox<>();
    /**
     * Receives the "Mostrando del … al …" text that initPaginadorDescargaRCEND writes for the
     * non-domiciled table.
     */
    private static final Label lblMostrarPagiNoDomic = new Label();
    /**
     * Its currentPageIndex property drives listenerPaginaND. Setting the index from code fires
     * that listener too, whenever the value changes while the listener is attached. That is why
     * generaTabPorPeriodo detaches it during setup.
     */
    private static final Pagination pagiNoDomic = new Pagination();
    
    /**
     * Non-domiciled total, written only by iniciarNoDomic. pageNextND and mostrarRegistrosND
     * receive it as a parameter, keep the fresh total in that parameter and leave this field as it
     * was.
     */
    Integer totalRegistrosND = 0;
    /**
     * Non-domiciled page size, independent of ROWS_PER_PAGINA. iniciarNoDomic, obtenerFiltroND,
     * pageNextND and the ND pager read it; iniciarReporteRCE, generaTabPorPeriodo and
     * mostrarRegistrosND write it.
     */
    private int ROWS_PER_PAGINA_ND = 20;
    private static final int UND_ND = 1;

    /**
     * Also static and shared by every instance, like the non-domiciled controls above.
     */
    private static final Pagination pagi = new Pagination();
    /**
     * Summary label for the RCE table, rewritten by initPaginadorDescargaRCE on every load.
     */
    private static final Label lblMostrarPagi = new Label();
    /**
     * Page-size combo for the RCE table. generaTabPorPeriodo refills it and attaches
     * ListenerCantidadMostrar, so a user selection reloads page 0 of the RCE list through
     * mostrarRegistros.
     */
    private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();

    private String codFase = "";
    public String codProceso = "2";
    public String codOrigenEnvio = "3";

    /**
     * Kept as final fields so the same listener instance can later be removed from the combo box
     * it was added to.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> onRceComboChanged(obs, oldVal, newVal);
    /**
     * The listener objects belong to the instance, while the combos they are attached to are
     * static. removeListener detaches only the object this instance added, so a listener added by
     * another instance of this controller would stay on the shared combo.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrarND = (obs, oldVal, newVal) -> onNoDomicComboChanged(obs, oldVal, newVal);
    /**
     * Page listener for the static pagi, calling onRcePageChanged with the new index.
     * generaTabPorPeriodo removes it before resetting the index and adds it back after the pager
     * is initialised.
     */
    private final ChangeListener<Number> listenerPagina = (obs, oldVal, newVal) -> onRcePageChanged(obs, oldVal, newVal);
    /**
     * Page listener for pagiNoDomic, handled by onNoDomicPageChanged in the same way.
     */
    private final ChangeListener<Number> listenerPaginaND = (obs, oldVal, newVal) -> onNoDomicPageChanged(obs, oldVal, newVal);
    

    
    /**
     * Runs after FXML injection. Both buttons must be injected by then, or the setOnAction calls
     * throw NullPointerException. No data is loaded here; the tables appear only once
     * iniciarReporteRCE is called.
     */
    public void initialize(URL url, ResourceBundle rb) {
        // Only the first instance registers itself with the dispatcher; a later instance's
        // initialize leaves the earlier registration in place.
        if (controllers.getControladorDescargaRCE() == null) {
            controllers.setControladorDescargaRCE(this);
        }
        // The lambda forwards to a static method that does not read the event, so the back action
        // does not depend on which instance handled the click.
        btnRegresar.setOnAction((e) -> onIrDescargaRegistros(e));
        // onConsultarTicket catches every exception itself, so a failed ticket request never
        // propagates out of the button's event handler.
        btnDescarga.setOnAction(this::onConsultarTicket);
    }

    /**
     * Needs the data loaded first. Each tab's pagers are initialised from totalRegistros and
     * totalRegistrosND as they stand at build time, and the tables bind to whatever the shared
     * lists hold; iniciarReporteRCE therefore calls this method last. lista must not be null, or
     * the for loop throws NullPointerException, which is logged and rethrown.
     */
    public void createComponents(Integer page, List<DescargaRegistroRCEProperty> lista) throws Exception {
        try {
            // Clearing first means each call replaces the previous content instead of stacking
            // another block below it.
            vbContenedor.getChildren().clear();
            // Its fixed 850px height leaves 50px more than the 800px content of each tab.
            VBox vbContenido = new VBox();
            // Fixing min, pref and max to the same 850px keeps the block's height constant
            // whatever the number of tabs.
            vbContenido.setStyle("-fx-min-height: 850px; -fx-pref-height:850px; -fx-max-height:850px;");
            // A new TabPane is created on each call, so the tabs of an earlier call are discarded
            // with the old content.
            TabPane tabPane = new TabPane();           
            for (DescargaRegistroRCEProperty item : lista) {
                // UND - 1 is always 0 here, so every tab is generated for page index 0; one tab is
                // added per entry in lista, in list order, and an empty list leaves an empty
                // TabPane.
                tabPane.getTabs().add(generaTabPorPeriodo(UND - 1,item.getColPeriodo()));
            }
            // The block is added to the host only after every tab is built. The host was cleared
            // first, so a failure in generaTabPorPeriodo leaves it empty rather than half filled.
            vbContenido.getChildren().add(tabPane);        
            vbContenedor.getChildren().add(vbContenido);

        } catch (Exception e) {
            // Only the message is logged and the exception is rethrown unchanged, so the caller
            // still decides how to handle it.
            LOGGER.error(e.getMessage());
            throw e;
        }
    }


    /**
     * Builds one tab for the given period, holding the RCE table and the non-domiciled table, each
     * with a row-count combo and a paginator. periodo needs at least six characters: the first
     * four and the next two become the tab title with a dash between them. A shorter value throws
     * StringIndexOutOfBoundsException. page is passed through to both paginator initialisers.
     */
    private Tab generaTabPorPeriodo(int page, String periodo) {
        // Holds, from top to bottom: the RCE size strip, the RCE table, the RCE pager, the
        // non-domiciled size strip, and the non-domiciled table with its pager inside the same
        // box.
        VBox vbtabFull = new VBox();
        // Fixes the tab content at exactly 800px high so the two stacked tables keep a stable
        // layout.
        vbtabFull.setStyle("-fx-min-height: 800px; -fx-pref-height:800px; -fx-max-height:800px;");
        // Builds the title as characters 0-3, a dash, then characters 4-5. A six-character value
        // "AAAABB" becomes "AAAA-BB".
        Tab tab = new Tab(periodo.substring(0, 4) + "-" + periodo.substring(4, 6));
        // Closing is disabled, so the number of tabs stays equal to the size of the list given to
        // createComponents until the next rebuild.
        tab.setClosable(false);
        /**
         * Mantenimiento de la variable de (Mostrar registros)
         */
        VBox vbPadreMostrar = new VBox();
        // Caps the "Mostrar" strip at 61px so it does not take height from the table below.
        vbPadreMostrar.setMaxHeight(61.0);
        vbPadreMostrar.setPrefHeight(61.0);

        HBox hbMostrar = new HBox();
        hbMostrar.setSpacing(10.0);
        // A 10px top inset separates the strip from the tab header; the non-domiciled strip uses
        // the same inset.
        vbPadreMostrar.setPadding(new Insets(10, 0, 0, 0));
        Label lblMostrar = new Label("Mostrar");
        // The width is set again on every build because cbMostrar is static and is the same
        // control each time.
        cbMostrar.setPrefWidth(64);
        Label lblRegistros = new Label("registros");
        Label lblRce = new Label("RCE");
        lblRce.setUnderline(true);
        // The large left inset pushes the section title toward the right of the row.
        lblRce.setPadding(new Insets(0, 0, 0, 650));
        // The combo is repopulated on every call, because it is shared across tabs; its listener is
        // off meanwhile, as the refill clears the selection.
        cbMostrar.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrar);
        // Utilitario.listaMostrar is also where iniciarReporteRCE reads item 1. The page size of
        // the first query and the combo's default therefore come from the same source.
        Utilitario.poblarComboMostrar(cbMostrar, Utilitario.listaMostrar());
        hbMostrar.getChildren().add(lblMostrar);
        // Adding the static combo here removes it from any strip built earlier. With several
        // periods, only the last tab built keeps the size combo.
        hbMostrar.getChildren().add(cbMostrar);
        hbMostrar.getChildren().add(lblRegistros);
        hbMostrar.getChildren().add(lblRce);
        lblRce.setStyle("-fx-font-size: 14; -fx-font-family: Verdana; -fx-font-style: italic");
        vbPadreMostrar.getChildren().add(hbMostrar);
        /*Metodo listener*/
        // Index 1 is the default choice, so listaMostrar must return at least two items. Otherwise
        // getSelectedItem is null and the next line throws.
        cbMostrar.getSelectionModel().select(1);
        // The page size comes from the item's getValor text. A non-numeric value throws
        // NumberFormatException here.
        ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());
        // Re-attached only after the page size is set, so from here on only user changes reach the
        // handler.
        cbMostrar.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrar);
        // Wraps only the VBox of the RCE table; it has no other child.
        HBox hbPadreRce = new HBox();
        VBox vbRce = new VBox();
        // Each tab gets its own table and column objects; only the item list behind them is
        // shared.
        TableView<DescargaRCEProperty.Descarga> tvRce = new TableView<>();
        // Both tables use the same 350px preferred height.
        tvRce.setPrefHeight(350);
        // The first four columns are group headers. They hold leaf columns and get no cell
        // factory, so they show no cell values of their own.
        TableColumn<DescargaRCEProperty.Descarga, String> colCarSunatVacio = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colDatosCp = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colDatosProveedor = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colMontosVacio = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCarSunatRce = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colFechaEmision = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colFechaVctoPago = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colTipoCPDoc = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colSerieCDP = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colAnio = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colNroCPInicial = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colNroFinal = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colTipoDocIdent = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colNroDocIdent = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colApellNombRazSocial = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colBiGravadoDG = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colIgvIpmDG = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colBiGravadoDgng = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colIgvIpmDgng = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colBiGravadoDNG = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colIgvIpmDng = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colValorAdqNG = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colISC = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colICBPER = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colOtrosTribCargos = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colTotalCP = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colMoneda = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colTipoCambio = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colFechEmisionDocModif = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colTipoCPModif = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colSerieCPModif = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCodDAMoDS = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colNroCPModif = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colClasifBssSss = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colIdProyOperPart = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colPorcPart = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colIMB = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCarOrig = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colDetraccion = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colTipoNota = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colEstComp = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colIncal = new TableColumn<>();

        // Thirty-nine free-field columns. Their values come from cellCLU1 to cellCLU27 and
        // rceCellCLU28 to rceCellCLU39, each reading the getter of the same number on a Descarga
        // row.
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU1 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU2 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU3 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU4 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU5 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU6 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU7 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU8 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU9 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU10 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU11 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU12 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU13 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU14 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU15 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU16 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU17 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU18 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU19 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU20 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU21 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU22 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU23 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU24 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU25 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU26 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU27 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU28 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU29 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU30 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU31 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU32 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU33 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU34 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU35 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU36 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU37 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU38 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU39 = new TableColumn<>();
        // A 1px grey border frames the table; the non-domiciled table sets only the border colour.
        tvRce.setStyle("-fx-border-color:#aaa; -fx-border-width:1px");
        // Unconstrained resizing, together with the 5000px max widths, lets the many columns keep
        // their widths and scroll horizontally instead of being squeezed to fit.
        tvRce.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

        //Ancho de las columnas
        colCarSunatVacio.setEditable(false);
        colCarSunatVacio.setSortable(false);
        colCarSunatVacio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        // Group columns get no width bounds, because a parent column's width is the sum of its
        // children's widths.
        colDatosCp.setEditable(false);
        colDatosCp.setSortable(false);
        colDatosCp.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        colDatosProveedor.setEditable(false);
        colDatosProveedor.setSortable(false);
        colDatosProveedor.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        colMontosVacio.setEditable(false);
        colMontosVacio.setSortable(false);
        colMontosVacio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");

        // Min and pref widths are equal so each column opens at its minimum width. The header
        // label for the column below uses the same minimum.
        colCarSunatRce.setMinWidth(250);
        colCarSunatRce.setPrefWidth(250);
        colCarSunatRce.setMaxWidth(5000);
        colCarSunatRce.setEditable(false);
        colCarSunatRce.setSortable(false);
        colCarSunatRce.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        // Both date columns are 70px wide and centred.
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
        // The code and number columns from here to the name column use CENTER_LEFT.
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
        // The identity number gets 120px. The name column below gets 200px, as wide as the CAR
        // Orig column.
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
        // The amount columns from here to the total are 150px and right-aligned, matching the
        // two-decimal text their cell factories produce.
        colBiGravadoDG.setMinWidth(150);
        colBiGravadoDG.setPrefWidth(150);
        colBiGravadoDG.setMaxWidth(5000);
        colBiGravadoDG.setEditable(false);
        colBiGravadoDG.setSortable(false);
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
        // Currency is centred, unlike the other code columns.
        colMoneda.setMinWidth(55);
        colMoneda.setPrefWidth(55);
        colMoneda.setMaxWidth(5000);
        colMoneda.setEditable(false);
        colMoneda.setSortable(false);
        colMoneda.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        // Right-aligned like the amounts. Its cell factory formats three decimals instead of two.
        colTipoCambio.setMinWidth(100);
        colTipoCambio.setPrefWidth(100);
        colTipoCambio.setMaxWidth(5000);
        colTipoCambio.setEditable(false);
        colTipoCambio.setSortable(false);
        colTipoCambio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_RIGHT;");
        // The modified-document columns and the customs code between them are left-aligned.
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
        // 150px like an amount column, but its text is shown as stored, without amount formatting.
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
        // IMB goes through cellIMB's amount formatting, hence the right alignment.
        colIMB.setMinWidth(150);
        colIMB.setPrefWidth(150);
        colIMB.setMaxWidth(5000);
        colIMB.setEditable(false);
        colIMB.setSortable(false);
        colIMB.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
        // 200px, the same width as the name column.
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
        // Shows the text that setearData built from the inconsistency count.
        colIncal.setMinWidth(55);
        colIncal.setPrefWidth(55);
        colIncal.setMaxWidth(5000);
        colIncal.setEditable(false);
        colIncal.setSortable(false);
        colIncal.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        // The 39 CLU columns share one format: 150px, read-only, left-aligned.
        colCLU1.setMinWidth(150);
        colCLU1.setPrefWidth(150);
        colCLU1.setMaxWidth(5000);
        colCLU1.setEditable(false);
        colCLU1.setSortable(false);
        colCLU1.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU2.setMinWidth(150);
        colCLU2.setPrefWidth(150);
        colCLU2.setMaxWidth(5000);
        colCLU2.setEditable(false);
        colCLU2.setSortable(false);
        colCLU2.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU3.setMinWidth(150);
        colCLU3.setPrefWidth(150);
        colCLU3.setMaxWidth(5000);
        colCLU3.setEditable(false);
        colCLU3.setSortable(false);
        colCLU3.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU4.setMinWidth(150);
        colCLU4.setPrefWidth(150);
        colCLU4.setMaxWidth(5000);
        colCLU4.setEditable(false);
        colCLU4.setSortable(false);
        colCLU4.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU5.setMinWidth(150);
        colCLU5.setPrefWidth(150);
        colCLU5.setMaxWidth(5000);
        colCLU5.setEditable(false);
        colCLU5.setSortable(false);
        colCLU5.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU6.setMinWidth(150);
        colCLU6.setPrefWidth(150);
        colCLU6.setMaxWidth(5000);
        colCLU6.setEditable(false);
        colCLU6.setSortable(false);
        colCLU6.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU7.setMinWidth(150);
        colCLU7.setPrefWidth(150);
        colCLU7.setMaxWidth(5000);
        colCLU7.setEditable(false);
        colCLU7.setSortable(false);
        colCLU7.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU8.setMinWidth(150);
        colCLU8.setPrefWidth(150);
        colCLU8.setMaxWidth(5000);
        colCLU8.setEditable(false);
        colCLU8.setSortable(false);
        colCLU8.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU9.setMinWidth(150);
        colCLU9.setPrefWidth(150);
        colCLU9.setMaxWidth(5000);
        colCLU9.setEditable(false);
        colCLU9.setSortable(false);
        colCLU9.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU10.setMinWidth(150);
        colCLU10.setPrefWidth(150);
        colCLU10.setMaxWidth(5000);
        colCLU10.setEditable(false);
        colCLU10.setSortable(false);
        colCLU10.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU11.setMinWidth(150);
        colCLU11.setPrefWidth(150);
        colCLU11.setMaxWidth(5000);
        colCLU11.setEditable(false);
        colCLU11.setSortable(false);
        colCLU11.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU12.setMinWidth(150);
        colCLU12.setPrefWidth(150);
        colCLU12.setMaxWidth(5000);
        colCLU12.setEditable(false);
        colCLU12.setSortable(false);
        colCLU12.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU13.setMinWidth(150);
        colCLU13.setPrefWidth(150);
        colCLU13.setMaxWidth(5000);
        colCLU13.setEditable(false);
        colCLU13.setSortable(false);
        colCLU13.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU14.setMinWidth(150);
        colCLU14.setPrefWidth(150);
        colCLU14.setMaxWidth(5000);
        colCLU14.setEditable(false);
        colCLU14.setSortable(false);
        colCLU14.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU15.setMinWidth(150);
        colCLU15.setPrefWidth(150);
        colCLU15.setMaxWidth(5000);
        colCLU15.setEditable(false);
        colCLU15.setSortable(false);
        colCLU15.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU16.setMinWidth(150);
        colCLU16.setPrefWidth(150);
        colCLU16.setMaxWidth(5000);
        colCLU16.setEditable(false);
        colCLU16.setSortable(false);
        colCLU16.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU17.setMinWidth(150);
        colCLU17.setPrefWidth(150);
        colCLU17.setMaxWidth(5000);
        colCLU17.setEditable(false);
        colCLU17.setSortable(false);
        colCLU17.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU18.setMinWidth(150);
        colCLU18.setPrefWidth(150);
        colCLU18.setMaxWidth(5000);
        colCLU18.setEditable(false);
        colCLU18.setSortable(false);
        colCLU18.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU19.setMinWidth(150);
        colCLU19.setPrefWidth(150);
        colCLU19.setMaxWidth(5000);
        colCLU19.setEditable(false);
        colCLU19.setSortable(false);
        colCLU19.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU20.setMinWidth(150);
        colCLU20.setPrefWidth(150);
        colCLU20.setMaxWidth(5000);
        colCLU20.setEditable(false);
        colCLU20.setSortable(false);
        colCLU20.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU21.setMinWidth(150);
        colCLU21.setPrefWidth(150);
        colCLU21.setMaxWidth(5000);
        colCLU21.setEditable(false);
        colCLU21.setSortable(false);
        colCLU21.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU22.setMinWidth(150);
        colCLU22.setPrefWidth(150);
        colCLU22.setMaxWidth(5000);
        colCLU22.setEditable(false);
        colCLU22.setSortable(false);
        colCLU22.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU23.setMinWidth(150);
        colCLU23.setPrefWidth(150);
        colCLU23.setMaxWidth(5000);
        colCLU23.setEditable(false);
        colCLU23.setSortable(false);
        colCLU23.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU24.setMinWidth(150);
        colCLU24.setPrefWidth(150);
        colCLU24.setMaxWidth(5000);
        colCLU24.setEditable(false);
        colCLU24.setSortable(false);
        colCLU24.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU25.setMinWidth(150);
        colCLU25.setPrefWidth(150);
        colCLU25.setMaxWidth(5000);
        colCLU25.setEditable(false);
        colCLU25.setSortable(false);
        colCLU25.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU26.setMinWidth(150);
        colCLU26.setPrefWidth(150);
        colCLU26.setMaxWidth(5000);
        colCLU26.setEditable(false);
        colCLU26.setSortable(false);
        colCLU26.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU27.setMinWidth(150);
        colCLU27.setPrefWidth(150);
        colCLU27.setMaxWidth(5000);
        colCLU27.setEditable(false);
        colCLU27.setSortable(false);
        colCLU27.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU28.setMinWidth(150);
        colCLU28.setPrefWidth(150);
        colCLU28.setMaxWidth(5000);
        colCLU28.setEditable(false);
        colCLU28.setSortable(false);
        colCLU28.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU29.setMinWidth(150);
        colCLU29.setPrefWidth(150);
        colCLU29.setMaxWidth(5000);
        colCLU29.setEditable(false);
        colCLU29.setSortable(false);
        colCLU29.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU30.setMinWidth(150);
        colCLU30.setPrefWidth(150);
        colCLU30.setMaxWidth(5000);
        colCLU30.setEditable(false);
        colCLU30.setSortable(false);
        colCLU30.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU31.setMinWidth(150);
        colCLU31.setPrefWidth(150);
        colCLU31.setMaxWidth(5000);
        colCLU31.setEditable(false);
        colCLU31.setSortable(false);
        colCLU31.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU32.setMinWidth(150);
        colCLU32.setPrefWidth(150);
        colCLU32.setMaxWidth(5000);
        colCLU32.setEditable(false);
        colCLU32.setSortable(false);
        colCLU32.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU33.setMinWidth(150);
        colCLU33.setPrefWidth(150);
        colCLU33.setMaxWidth(5000);
        colCLU33.setEditable(false);
        colCLU33.setSortable(false);
        colCLU33.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU34.setMinWidth(150);
        colCLU34.setPrefWidth(150);
        colCLU34.setMaxWidth(5000);
        colCLU34.setEditable(false);
        colCLU34.setSortable(false);
        colCLU34.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU35.setMinWidth(150);
        colCLU35.setPrefWidth(150);
        colCLU35.setMaxWidth(5000);
        colCLU35.setEditable(false);
        colCLU35.setSortable(false);
        colCLU35.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU36.setMinWidth(150);
        colCLU36.setPrefWidth(150);
        colCLU36.setMaxWidth(5000);
        colCLU36.setEditable(false);
        colCLU36.setSortable(false);
        colCLU36.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU37.setMinWidth(150);
        colCLU37.setPrefWidth(150);
        colCLU37.setMaxWidth(5000);
        colCLU37.setEditable(false);
        colCLU37.setSortable(false);
        colCLU37.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU38.setMinWidth(150);
        colCLU38.setPrefWidth(150);
        colCLU38.setMaxWidth(5000);
        colCLU38.setEditable(false);
        colCLU38.setSortable(false);
        colCLU38.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU39.setMinWidth(150);
        colCLU39.setPrefWidth(150);
        colCLU39.setMaxWidth(5000);
        colCLU39.setEditable(false);
        colCLU39.setSortable(false);
        colCLU39.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        // add columns
        tvRce.getColumns().add(colCarSunatVacio);
        // Nesting a leaf inside a group column produces a two-row header, in which the group's
        // header spans its leaves.
        colCarSunatVacio.getColumns().add(colCarSunatRce);
        // Top-level columns are added in display order: CAR SUNAT, Datos del CP, Datos del
        // Proveedor, then the amounts group.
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
        // Every leaf after the provider columns sits under this one blank group header:
        // twenty-seven leaves (amounts, modified document, project, CAR, note and status columns),
        // then thirty-nine free fields.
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

        // Free fields go last, in numeric order.
        colMontosVacio.getColumns().add(colCLU1);
        colMontosVacio.getColumns().add(colCLU2);
        colMontosVacio.getColumns().add(colCLU3);
        colMontosVacio.getColumns().add(colCLU4);
        colMontosVacio.getColumns().add(colCLU5);
        colMontosVacio.getColumns().add(colCLU6);
        colMontosVacio.getColumns().add(colCLU7);
        colMontosVacio.getColumns().add(colCLU8);
        colMontosVacio.getColumns().add(colCLU9);
        colMontosVacio.getColumns().add(colCLU10);
        colMontosVacio.getColumns().add(colCLU11);
        colMontosVacio.getColumns().add(colCLU12);
        colMontosVacio.getColumns().add(colCLU13);
        colMontosVacio.getColumns().add(colCLU14);
        colMontosVacio.getColumns().add(colCLU15);
        colMontosVacio.getColumns().add(colCLU16);
        colMontosVacio.getColumns().add(colCLU17);
        colMontosVacio.getColumns().add(colCLU18);
        colMontosVacio.getColumns().add(colCLU19);
        colMontosVacio.getColumns().add(colCLU20);
        colMontosVacio.getColumns().add(colCLU21);
        colMontosVacio.getColumns().add(colCLU22);
        colMontosVacio.getColumns().add(colCLU23);
        colMontosVacio.getColumns().add(colCLU24);
        colMontosVacio.getColumns().add(colCLU25);
        colMontosVacio.getColumns().add(colCLU26);
        colMontosVacio.getColumns().add(colCLU27);
        colMontosVacio.getColumns().add(colCLU28);
        colMontosVacio.getColumns().add(colCLU29);
        colMontosVacio.getColumns().add(colCLU30);
        colMontosVacio.getColumns().add(colCLU31);
        colMontosVacio.getColumns().add(colCLU32);
        colMontosVacio.getColumns().add(colCLU33);
        colMontosVacio.getColumns().add(colCLU34);
        colMontosVacio.getColumns().add(colCLU35);
        colMontosVacio.getColumns().add(colCLU36);
        colMontosVacio.getColumns().add(colCLU37);
        colMontosVacio.getColumns().add(colCLU38);
        colMontosVacio.getColumns().add(colCLU39);

        // An empty label placed above the table as a spacer.
        Label lblTvRce = new Label();
        lblTvRce.setAlignment(Pos.CENTER);
        // Group header labels are 24px high, against 80px for the leaf headers, and they do not
        // wrap.
        Label lblDatos = new Label("Datos del CP");
        lblDatos.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblDatos.setPrefHeight(24);
        // Double.MAX_VALUE lets the label stretch across the full width of its group.
        lblDatos.setMaxWidth(Double.MAX_VALUE);
        Label lblDatosProveedor = new Label("Datos del Proveedor");
        lblDatosProveedor.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblDatosProveedor.setPrefHeight(24);
        lblDatosProveedor.setMaxWidth(Double.MAX_VALUE);
        // Headers are Labels set as column graphics instead of column text, so they can wrap and
        // share a fixed 80px height with a grey box style. Each label's min width matches its
        // column's min width.
        Label lblCarSunatRce = new Label("CAR SUNAT");
        lblCarSunatRce.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblCarSunatRce.setMinWidth(250);
        lblCarSunatRce.setPrefHeight(80);
        lblCarSunatRce.setMaxWidth(Double.MAX_VALUE);
        lblCarSunatRce.setWrapText(true);
        Label lblFecEmisi = new Label("Fecha de emisión");
        lblFecEmisi.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblFecEmisi.setMinWidth(70);
        lblFecEmisi.setPrefHeight(80);
        lblFecEmisi.setMaxWidth(Double.MAX_VALUE);
        lblFecEmisi.setWrapText(true);
        Label lblFecVenc = new Label("Fecha Vcto/Pago");
        lblFecVenc.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblFecVenc.setMinWidth(70);
        lblFecVenc.setPrefHeight(80);
        lblFecVenc.setMaxWidth(Double.MAX_VALUE);
        lblFecVenc.setWrapText(true);
        Label lblTipoCP = new Label("Tipo CP/Doc.");
        lblTipoCP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTipoCP.setMinWidth(55);
        lblTipoCP.setPrefHeight(80);
        lblTipoCP.setMaxWidth(Double.MAX_VALUE);
        lblTipoCP.setWrapText(true);
        Label lblSerieCDP = new Label("Serie del CDP");
        lblSerieCDP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblSerieCDP.setMinWidth(55);
        lblSerieCDP.setPrefHeight(80);
        lblSerieCDP.setMaxWidth(Double.MAX_VALUE);
        lblSerieCDP.setWrapText(true);
        Label lblAnio = new Label("Año");
        lblAnio.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblAnio.setMinWidth(55);
        lblAnio.setPrefHeight(80);
        lblAnio.setMaxWidth(Double.MAX_VALUE);
        lblAnio.setWrapText(true);
        Label lblNroIni = new Label("Nro. CP o Doc.Nro.Inicial(Rango)");
        lblNroIni.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;-fx-alignment: CENTER;");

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
        Label lblTipoDocIdent = new Label("Tipo Doc. Identidad");
        lblTipoDocIdent.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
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
        Label lblApeNom = new Label("Apellidos Nombres/ Razón  Social");
        lblApeNom.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblApeNom.setMinWidth(200);
        lblApeNom.setPrefHeight(80);
        lblApeNom.setMaxWidth(Double.MAX_VALUE);
        lblApeNom.setWrapText(true);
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
        Label lblBiGraDgng = new Label("BI Gravado  DGNG");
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
        Label lblIgvDNG = new Label("IGV / IPM DNG");
        lblIgvDNG.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblIgvDNG.setMinWidth(150);
        lblIgvDNG.setPrefHeight(80);
        lblIgvDNG.setMaxWidth(Double.MAX_VALUE);
        lblIgvDNG.setWrapText(true);
        Label lblValAdq = new Label("Valor Adq. NG");
        lblValAdq.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblValAdq.setMinWidth(150);
        lblValAdq.setPrefHeight(80);
        lblValAdq.setMaxWidth(Double.MAX_VALUE);
        lblValAdq.setWrapText(true);
        Label lblIsc = new Label("ISC");
        lblIsc.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblIsc.setMinWidth(150);
        lblIsc.setPrefHeight(80);
        lblIsc.setMaxWidth(Double.MAX_VALUE);
        lblIsc.setWrapText(true);
        Label lblIcbper = new Label("ICBPER");
        lblIcbper.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblIcbper.setMinWidth(150);
        lblIcbper.setPrefHeight(80);
        lblIcbper.setMaxWidth(Double.MAX_VALUE);
        lblIcbper.setWrapText(true);
        Label lblOtrosTri = new Label("Otros Trib/ Cargos");
        lblOtrosTri.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblOtrosTri.setMinWidth(150);
        lblOtrosTri.setPrefHeight(80);
        lblOtrosTri.setMaxWidth(Double.MAX_VALUE);
        lblOtrosTri.setWrapText(true);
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
        Label lblTipoCa = new Label("Tipo de Cambio");
        lblTipoCa.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTipoCa.setMinWidth(100);
        lblTipoCa.setPrefHeight(80);
        lblTipoCa.setMaxWidth(Double.MAX_VALUE);
        lblTipoCa.setWrapText(true);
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
        lblSerieCPModif.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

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
        Label lblPorCart = new Label("PorcPart");
        lblPorCart.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblPorCart.setMinWidth(55);
        lblPorCart.setPrefHeight(80);
        lblPorCart.setMaxWidth(Double.MAX_VALUE);
        lblPorCart.setWrapText(true);
        Label lblImb = new Label("IMB");
        lblImb.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblImb.setMinWidth(150);
        lblImb.setPrefHeight(80);
        lblImb.setMaxWidth(Double.MAX_VALUE);
        lblImb.setWrapText(true);
        Label lblCarOri = new Label("CAR Orig/ Ind E o I");
        lblCarOri.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblCarOri.setMinWidth(200);
        lblCarOri.setPrefHeight(80);
        lblCarOri.setMaxWidth(Double.MAX_VALUE);
        lblCarOri.setWrapText(true);
        Label lblDetracion = new Label("Detracción");
        lblDetracion.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblDetracion.setMinWidth(70);
        lblDetracion.setPrefHeight(80);
        lblDetracion.setMaxWidth(Double.MAX_VALUE);
        lblDetracion.setWrapText(true);
        Label lblTipoNo = new Label("Tipo de  Nota");
        lblTipoNo.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTipoNo.setMinWidth(55);
        lblTipoNo.setPrefHeight(80);
        lblTipoNo.setMaxWidth(Double.MAX_VALUE);
        lblTipoNo.setWrapText(true);
        Label lblEst = new Label("Est. Comp.");
        lblEst.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblEst.setMinWidth(55);
        lblEst.setPrefHeight(80);
        lblEst.setMaxWidth(Double.MAX_VALUE);
        lblEst.setWrapText(true);
        Label lblIncal = new Label("Incal");
        lblIncal.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblIncal.setMinWidth(55);
        lblIncal.setPrefHeight(80);
        lblIncal.setMaxWidth(Double.MAX_VALUE);
        lblIncal.setWrapText(true);

        Label lblclu1 = new Label("CLU 1");
        lblclu1.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu1.setMinWidth(150);
        lblclu1.setPrefHeight(80);
        lblclu1.setMaxWidth(Double.MAX_VALUE);
        lblclu1.setWrapText(true);
        Label lblclu2 = new Label("CLU 2");
        lblclu2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu2.setMinWidth(150);
        lblclu2.setPrefHeight(80);
        lblclu2.setMaxWidth(Double.MAX_VALUE);
        lblclu2.setWrapText(true);
        Label lblclu3 = new Label("CLU 3");
        lblclu3.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu3.setMinWidth(150);
        lblclu3.setPrefHeight(80);
        lblclu3.setMaxWidth(Double.MAX_VALUE);
        lblclu3.setWrapText(true);
        Label lblclu4 = new Label("CLU 4");
        lblclu4.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu4.setMinWidth(150);
        lblclu4.setPrefHeight(80);
        lblclu4.setMaxWidth(Double.MAX_VALUE);
        lblclu4.setWrapText(true);
        Label lblclu5 = new Label("CLU 5");
        lblclu5.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu5.setMinWidth(150);
        lblclu5.setPrefHeight(80);
        lblclu5.setMaxWidth(Double.MAX_VALUE);
        lblclu5.setWrapText(true);
        Label lblclu6 = new Label("CLU 6");
        lblclu6.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu6.setMinWidth(150);
        lblclu6.setPrefHeight(80);
        lblclu6.setMaxWidth(Double.MAX_VALUE);
        lblclu6.setWrapText(true);
        Label lblclu7 = new Label("CLU 7");
        lblclu7.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu7.setMinWidth(150);
        lblclu7.setPrefHeight(80);
        lblclu7.setMaxWidth(Double.MAX_VALUE);
        lblclu7.setWrapText(true);
        Label lblclu8 = new Label("CLU 8");
        lblclu8.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu8.setMinWidth(150);
        lblclu8.setPrefHeight(80);
        lblclu8.setMaxWidth(Double.MAX_VALUE);
        lblclu8.setWrapText(true);
        Label lblclu9 = new Label("CLU 9");
        lblclu9.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu9.setMinWidth(150);
        lblclu9.setPrefHeight(80);
        lblclu9.setMaxWidth(Double.MAX_VALUE);
        lblclu9.setWrapText(true);
        Label lblclu10 = new Label("CLU 10");
        lblclu10.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu10.setMinWidth(150);
        lblclu10.setPrefHeight(80);
        lblclu10.setMaxWidth(Double.MAX_VALUE);
        lblclu10.setWrapText(true);
        Label lblclu11 = new Label("CLU 11");
        lblclu11.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu11.setMinWidth(150);
        lblclu11.setPrefHeight(80);
        lblclu11.setMaxWidth(Double.MAX_VALUE);
        lblclu11.setWrapText(true);
        Label lblclu12 = new Label("CLU 12");
        lblclu12.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu12.setMinWidth(150);
        lblclu12.setPrefHeight(80);
        lblclu12.setMaxWidth(Double.MAX_VALUE);
        lblclu12.setWrapText(true);
        Label lblclu13 = new Label("CLU 13");
        lblclu13.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu13.setMinWidth(150);
        lblclu13.setPrefHeight(80);
        lblclu13.setMaxWidth(Double.MAX_VALUE);
        lblclu13.setWrapText(true);
        Label lblclu14 = new Label("CLU 14");
        lblclu14.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu14.setMinWidth(150);
        lblclu14.setPrefHeight(80);
        lblclu14.setMaxWidth(Double.MAX_VALUE);
        lblclu14.setWrapText(true);
        Label lblclu15 = new Label("CLU 15");
        lblclu15.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu15.setMinWidth(150);
        lblclu15.setPrefHeight(80);
        lblclu15.setMaxWidth(Double.MAX_VALUE);
        lblclu15.setWrapText(true);
        Label lblclu16 = new Label("CLU 16");
        lblclu16.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu16.setMinWidth(150);
        lblclu16.setPrefHeight(80);
        lblclu16.setMaxWidth(Double.MAX_VALUE);
        lblclu16.setWrapText(true);
        Label lblclu17 = new Label("CLU 17");
        lblclu17.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu17.setMinWidth(150);
        lblclu17.setPrefHeight(80);
        lblclu17.setMaxWidth(Double.MAX_VALUE);
        lblclu17.setWrapText(true);
        Label lblclu18 = new Label("CLU 18");
        lblclu18.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu18.setMinWidth(150);
        lblclu18.setPrefHeight(80);
        lblclu18.setMaxWidth(Double.MAX_VALUE);
        lblclu18.setWrapText(true);
        Label lblclu19 = new Label("CLU 19");
        lblclu19.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu19.setMinWidth(150);
        lblclu19.setPrefHeight(80);
        lblclu19.setMaxWidth(Double.MAX_VALUE);
        lblclu19.setWrapText(true);
        Label lblclu20 = new Label("CLU 20");
        lblclu20.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu20.setMinWidth(150);
        lblclu20.setPrefHeight(80);
        lblclu20.setMaxWidth(Double.MAX_VALUE);
        lblclu20.setWrapText(true);
        Label lblclu21 = new Label("CLU 21");
        lblclu21.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu21.setMinWidth(150);
        lblclu21.setPrefHeight(80);
        lblclu21.setMaxWidth(Double.MAX_VALUE);
        lblclu21.setWrapText(true);
        Label lblclu22 = new Label("CLU 22");
        lblclu22.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu22.setMinWidth(150);
        lblclu22.setPrefHeight(80);
        lblclu22.setMaxWidth(Double.MAX_VALUE);
        lblclu22.setWrapText(true);
        Label lblclu23 = new Label("CLU 23");
        lblclu23.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu23.setMinWidth(150);
        lblclu23.setPrefHeight(80);
        lblclu23.setMaxWidth(Double.MAX_VALUE);
        lblclu23.setWrapText(true);
        Label lblclu24 = new Label("CLU 24");
        lblclu24.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu24.setMinWidth(150);
        lblclu24.setPrefHeight(80);
        lblclu24.setMaxWidth(Double.MAX_VALUE);
        lblclu24.setWrapText(true);
        Label lblclu25 = new Label("CLU 25");
        lblclu25.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu25.setMinWidth(150);
        lblclu25.setPrefHeight(80);
        lblclu25.setMaxWidth(Double.MAX_VALUE);
        lblclu25.setWrapText(true);
        Label lblclu26 = new Label("CLU 26");
        lblclu26.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu26.setMinWidth(150);
        lblclu26.setPrefHeight(80);
        lblclu26.setMaxWidth(Double.MAX_VALUE);
        lblclu26.setWrapText(true);
        Label lblclu27 = new Label("CLU 27");
        lblclu27.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu27.setMinWidth(150);
        lblclu27.setPrefHeight(80);
        lblclu27.setMaxWidth(Double.MAX_VALUE);
        lblclu27.setWrapText(true);
        Label lblclu28 = new Label("CLU 28");
        lblclu28.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu28.setMinWidth(150);
        lblclu28.setPrefHeight(80);
        lblclu28.setMaxWidth(Double.MAX_VALUE);
        lblclu28.setWrapText(true);
        Label lblclu29 = new Label("CLU 29");
        lblclu29.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu29.setMinWidth(150);
        lblclu29.setPrefHeight(80);
        lblclu29.setMaxWidth(Double.MAX_VALUE);
        lblclu29.setWrapText(true);
        Label lblclu30 = new Label("CLU 30");
        lblclu30.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu30.setMinWidth(150);
        lblclu30.setPrefHeight(80);
        lblclu30.setMaxWidth(Double.MAX_VALUE);
        lblclu30.setWrapText(true);
        Label lblclu31 = new Label("CLU 31");
        lblclu31.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu31.setMinWidth(150);
        lblclu31.setPrefHeight(80);
        lblclu31.setMaxWidth(Double.MAX_VALUE);
        lblclu31.setWrapText(true);
        Label lblclu32 = new Label("CLU 32");
        lblclu32.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu32.setMinWidth(150);
        lblclu32.setPrefHeight(80);
        lblclu32.setMaxWidth(Double.MAX_VALUE);
        lblclu32.setWrapText(true);
        Label lblclu33 = new Label("CLU 33");
        lblclu33.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu33.setMinWidth(150);
        lblclu33.setPrefHeight(80);
        lblclu33.setMaxWidth(Double.MAX_VALUE);
        lblclu33.setWrapText(true);
        Label lblclu34 = new Label("CLU 34");
        lblclu34.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu34.setMinWidth(150);
        lblclu34.setPrefHeight(80);
        lblclu34.setMaxWidth(Double.MAX_VALUE);
        lblclu34.setWrapText(true);
        Label lblclu35 = new Label("CLU 35");
        lblclu35.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu35.setMinWidth(150);
        lblclu35.setPrefHeight(80);
        lblclu35.setMaxWidth(Double.MAX_VALUE);
        lblclu35.setWrapText(true);
        Label lblclu36 = new Label("CLU 36");
        lblclu36.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu36.setMinWidth(150);
        lblclu36.setPrefHeight(80);
        lblclu36.setMaxWidth(Double.MAX_VALUE);
        lblclu36.setWrapText(true);
        Label lblclu37 = new Label("CLU 37");
        lblclu37.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu37.setMinWidth(150);
        lblclu37.setPrefHeight(80);
        lblclu37.setMaxWidth(Double.MAX_VALUE);
        lblclu37.setWrapText(true);
        Label lblclu38 = new Label("CLU 38");
        lblclu38.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu38.setMinWidth(150);
        lblclu38.setPrefHeight(80);
        lblclu38.setMaxWidth(Double.MAX_VALUE);
        lblclu38.setWrapText(true);
        Label lblclu39 = new Label("CLU 39");
        lblclu39.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu39.setMinWidth(150);
        lblclu39.setPrefHeight(80);
        lblclu39.setMaxWidth(Double.MAX_VALUE);
        lblclu39.setWrapText(true);

        // The "Datos del CP" and "Datos del Proveedor" group headers get 24px labels. The CAR
        // SUNAT and amounts groups get no graphic and show as blank headers.
        colDatosCp.setGraphic(lblDatos);
        colDatosProveedor.setGraphic(lblDatosProveedor);
        // From here each leaf column shows its wrapped label as the header. Every column was built
        // with the no-argument constructor, so the graphic is the only header content.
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
        colCLU2.setGraphic(lblclu2);
        colCLU3.setGraphic(lblclu3);
        colCLU4.setGraphic(lblclu4);
        colCLU5.setGraphic(lblclu5);
        colCLU6.setGraphic(lblclu6);
        colCLU7.setGraphic(lblclu7);
        colCLU8.setGraphic(lblclu8);
        colCLU9.setGraphic(lblclu9);
        colCLU10.setGraphic(lblclu10);
        colCLU11.setGraphic(lblclu11);
        colCLU12.setGraphic(lblclu12);
        colCLU13.setGraphic(lblclu13);
        colCLU14.setGraphic(lblclu14);
        colCLU15.setGraphic(lblclu15);
        colCLU16.setGraphic(lblclu16);
        colCLU17.setGraphic(lblclu17);
        colCLU18.setGraphic(lblclu18);
        colCLU19.setGraphic(lblclu19);
        colCLU20.setGraphic(lblclu20);
        colCLU21.setGraphic(lblclu21);
        colCLU22.setGraphic(lblclu22);
        colCLU23.setGraphic(lblclu23);
        colCLU24.setGraphic(lblclu24);
        colCLU25.setGraphic(lblclu25);
        colCLU26.setGraphic(lblclu26);
        colCLU27.setGraphic(lblclu27);
        colCLU28.setGraphic(lblclu28);
        colCLU29.setGraphic(lblclu29);
        colCLU30.setGraphic(lblclu30);
        colCLU31.setGraphic(lblclu31);
        colCLU32.setGraphic(lblclu32);
        colCLU33.setGraphic(lblclu33);
        colCLU34.setGraphic(lblclu34);
        colCLU35.setGraphic(lblclu35);
        colCLU36.setGraphic(lblclu36);
        colCLU37.setGraphic(lblclu37);
        colCLU38.setGraphic(lblclu38);
        colCLU39.setGraphic(lblclu39);

        // A null selection model means rows cannot be selected in this read-only view.
        tvRce.setSelectionModel(null);
        /*Cargar datos a las celdas*/
        colCarSunatRce.setCellValueFactory(cellData -> cellCarSunat(cellData));
        // Each factory is a static helper that reads one getter of the row. Only the amount and
        // exchange-rate helpers format the value.
        colFechaEmision.setCellValueFactory(cellData -> cellFechaEmision(cellData));
        colFechaVctoPago.setCellValueFactory(cellData -> cellFechaVctoPago(cellData));
        colTipoCPDoc.setCellValueFactory(cellData -> cellTipoCPDoc(cellData));
        colSerieCDP.setCellValueFactory(cellData -> cellSerieCDP(cellData));
        colAnio.setCellValueFactory(cellData -> cellAnio(cellData));
        colNroCPInicial.setCellValueFactory(cellData -> cellNroCPInicial(cellData));
        colNroFinal.setCellValueFactory(cellData -> cellNroFinal(cellData));
        colTipoDocIdent.setCellValueFactory(cellData -> cellTipoDocIdent(cellData));
        colNroDocIdent.setCellValueFactory(cellData -> cellNroDocIdent(cellData));
        colApellNombRazSocial.setCellValueFactory(cellData -> cellApellNombRazSocial(cellData));
        colBiGravadoDG.setCellValueFactory(cellData -> cellBiGravadoDG(cellData));
        colIgvIpmDG.setCellValueFactory(cellData -> cellIgvIpmDG(cellData));
        colBiGravadoDgng.setCellValueFactory(cellData -> cellBiGravadoDgng(cellData));
        colIgvIpmDgng.setCellValueFactory(cellData -> cellIgvIpmDgng(cellData));
        colBiGravadoDNG.setCellValueFactory(cellData -> cellBiGravadoDNG(cellData));
        colIgvIpmDng.setCellValueFactory(cellData -> cellIgvIpmDng(cellData));
        colValorAdqNG.setCellValueFactory(cellData -> cellValorAdqNG(cellData));
        colISC.setCellValueFactory(cellData -> cellISC(cellData));
        colICBPER.setCellValueFactory(cellData -> cellICBPER(cellData));
        colOtrosTribCargos.setCellValueFactory(cellData -> cellOtrosTribCargos(cellData));
        colTotalCP.setCellValueFactory(cellData -> cellTotalCP(cellData));
        colMoneda.setCellValueFactory(cellData -> cellMoneda(cellData));
        colTipoCambio.setCellValueFactory(cellData -> cellTipoCambio(cellData));
        colFechEmisionDocModif.setCellValueFactory(cellData -> cellFechEmisionDocModif(cellData));
        colTipoCPModif.setCellValueFactory(cellData -> cellTipoCPModif(cellData));
        colSerieCPModif.setCellValueFactory(cellData -> cellSerieCPModif(cellData));
        colCodDAMoDS.setCellValueFactory(cellData -> cellCodDAMoDS(cellData));
        colNroCPModif.setCellValueFactory(cellData -> cellNroCPModif(cellData));
        colClasifBssSss.setCellValueFactory(cellData -> cellClasifBssSss(cellData));
        colIdProyOperPart.setCellValueFactory(cellData -> cellIdProyOperPart(cellData));
        colPorcPart.setCellValueFactory(cellData -> cellPorcPart(cellData));
        colIMB.setCellValueFactory(cellData -> cellIMB(cellData));
        colCarOrig.setCellValueFactory(cellData -> cellCarOrig(cellData));
        colDetraccion.setCellValueFactory(cellData -> cellDetraccion(cellData));
        colTipoNota.setCellValueFactory(cellData -> cellTipoNota(cellData));
        colEstComp.setCellValueFactory(cellData -> cellEstComp(cellData));
        colIncal.setCellValueFactory(cellData -> cellIncal(cellData));
        colCLU1.setCellValueFactory(cellData -> cellCLU1(cellData));
        colCLU2.setCellValueFactory(cellData -> cellCLU2(cellData));
        colCLU3.setCellValueFactory(cellData -> cellCLU3(cellData));
        colCLU4.setCellValueFactory(cellData -> cellCLU4(cellData));
        colCLU5.setCellValueFactory(cellData -> cellCLU5(cellData));
        colCLU6.setCellValueFactory(cellData -> cellCLU6(cellData));
        colCLU7.setCellValueFactory(cellData -> cellCLU7(cellData));
        colCLU8.setCellValueFactory(cellData -> cellCLU8(cellData));
        colCLU9.setCellValueFactory(cellData -> cellCLU9(cellData));
        colCLU10.setCellValueFactory(cellData -> cellCLU10(cellData));
        colCLU11.setCellValueFactory(cellData -> cellCLU11(cellData));
        colCLU12.setCellValueFactory(cellData -> cellCLU12(cellData));
        colCLU13.setCellValueFactory(cellData -> cellCLU13(cellData));
        colCLU14.setCellValueFactory(cellData -> cellCLU14(cellData));
        colCLU15.setCellValueFactory(cellData -> cellCLU15(cellData));
        colCLU16.setCellValueFactory(cellData -> cellCLU16(cellData));
        colCLU17.setCellValueFactory(cellData -> cellCLU17(cellData));
        colCLU18.setCellValueFactory(cellData -> cellCLU18(cellData));
        colCLU19.setCellValueFactory(cellData -> cellCLU19(cellData));
        colCLU20.setCellValueFactory(cellData -> cellCLU20(cellData));
        colCLU21.setCellValueFactory(cellData -> cellCLU21(cellData));
        colCLU22.setCellValueFactory(cellData -> cellCLU22(cellData));
        colCLU23.setCellValueFactory(cellData -> cellCLU23(cellData));
        colCLU24.setCellValueFactory(cellData -> cellCLU24(cellData));
        colCLU25.setCellValueFactory(cellData -> cellCLU25(cellData));
        colCLU26.setCellValueFactory(cellData -> cellCLU26(cellData));
        colCLU27.setCellValueFactory(cellData -> cellCLU27(cellData));
        // From CLU28 on, the helpers carry the rceCell prefix. They read the row the same way as
        // the cellCLU helpers.
        colCLU28.setCellValueFactory(cellData -> rceCellCLU28(cellData));
        colCLU29.setCellValueFactory(cellData -> rceCellCLU29(cellData));
        colCLU30.setCellValueFactory(cellData -> rceCellCLU30(cellData));
        colCLU31.setCellValueFactory(cellData -> rceCellCLU31(cellData));
        colCLU32.setCellValueFactory(cellData -> rceCellCLU32(cellData));
        colCLU33.setCellValueFactory(cellData -> rceCellCLU33(cellData));
        colCLU34.setCellValueFactory(cellData -> rceCellCLU34(cellData));
        colCLU35.setCellValueFactory(cellData -> rceCellCLU35(cellData));
        colCLU36.setCellValueFactory(cellData -> rceCellCLU36(cellData));
        colCLU37.setCellValueFactory(cellData -> rceCellCLU37(cellData));
        colCLU38.setCellValueFactory(cellData -> rceCellCLU38(cellData));
        colCLU39.setCellValueFactory(cellData -> rceCellCLU39(cellData));

        vbRce.getChildren().add(lblTvRce);
        vbRce.getChildren().add(tvRce);

        /*Panel del Paginador*/
        HBox hbPadreContePagi = new HBox();
        // The paginator strip is limited to 80px, with 50 preferred.
        hbPadreContePagi.setMaxHeight(80);
        hbPadreContePagi.setPrefHeight(50);
        // Bottom padding is 20px here; the non-domiciled strip uses 10px.
        hbPadreContePagi.setPadding(new Insets(5, 0, 20, 5));

        // Left box of the strip, holding the summary label. With HGROW set to ALWAYS it takes
        // spare width.
        HBox hbMostrarPagi = new HBox();
        HBox.setHgrow(hbMostrarPagi, Priority.ALWAYS);
        // Right box. Its TOP_RIGHT alignment keeps the Pagination in the top-right corner.
        HBox hbPaginacion = new HBox();
        hbPaginacion.setStyle("-fx-alignment:TOP_RIGHT;");
        // The listener of the earlier build is removed and the index reset to 0 before this call's
        // listener is attached, so the reset triggers no reload.
        pagi.currentPageIndexProperty().removeListener(listenerPagina);
        pagi.setCurrentPageIndex(0);
        // At most 10 page buttons are shown at once.
        pagi.setMaxPageIndicatorCount(10); //maxima página indicador de recuento 
        // 100 is only the initial page count before the initialiser runs with totalRegistros.
        pagi.setPageCount(100); //Número de páginas establecido para el tipo de IU de paginación
        // Both boxes grow, so the label box and the pager box share the strip's spare width.
        HBox.setHgrow(hbPaginacion, Priority.ALWAYS);
        // Uses the current totalRegistros and ROWS_PER_PAGINA-related state. ROWS_PER_PAGINA was
        // set above, so the page size is known here.
        initPaginadorDescargaRCE(page, totalRegistros, pagi, lblMostrarPagi);
        // Accion en el evento paginador
        pagi.currentPageIndexProperty().addListener(listenerPagina);

        // Moving the shared label and Pagination into this tab's boxes detaches them from any tab
        // built earlier.
        hbMostrarPagi.getChildren().add(lblMostrarPagi);
        hbPaginacion.getChildren().add(pagi);

        // Summary label on the left, Pagination on the right of the same strip.
        hbPadreContePagi.getChildren().add(hbMostrarPagi);
        hbPadreContePagi.getChildren().add(hbPaginacion);

        hbPadreRce.getChildren().add(vbRce);

        // The three parts of the RCE section go in first; the non-domiciled section is appended
        // below them.
        vbtabFull.getChildren().add(vbPadreMostrar);
        vbtabFull.getChildren().add(hbPadreRce);
        vbtabFull.getChildren().add(hbPadreContePagi);
        // The refresh runs before the items are set. The table is then bound to the shared list,
        // so later changes to listaDescargaRCE show in whichever tabs use it.
        tvRce.refresh();
        // Every tab's RCE table is bound to this same list instance.
        tvRce.setItems(listaDescargaRCE);

        // The non-domiciled section repeats the RCE layout, using its own combo, page size and
        // paginator.
        VBox vbPadreMostrarNoDomic = new VBox();
        vbPadreMostrarNoDomic.setMaxHeight(61.0);
        vbPadreMostrarNoDomic.setPrefHeight(61.0);
        vbPadreMostrarNoDomic.setPadding(new Insets(10, 0, 0, 0));
        HBox hbMostrarNoDomic = new HBox();
        hbMostrarNoDomic.setSpacing(10.0);
        Label lblMostrarNoDomic = new Label("Mostrar");
        cbMostrarNoDomic.setPrefWidth(64);
        Label lblRegistrosNoDomic = new Label("registros");
        // Section title. The 650px left inset places it the same way as the RCE title.
        Label lblNoDomic = new Label("RC NO DOMICILIADOS");
        lblNoDomic.setUnderline(true);
        lblNoDomic.setStyle("-fx-font-size: 14; -fx-font-family: Verdana; -fx-font-style: italic");
        lblNoDomic.setPadding(new Insets(0, 0, 0, 650));
        // Detached before the refill, so that clearing the items and the default selection below
        // do not call onNoDomicComboChanged and reload data.
        cbMostrarNoDomic.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrarND);
        Utilitario.poblarComboMostrar(cbMostrarNoDomic, Utilitario.listaMostrar());
        hbMostrarNoDomic.getChildren().add(lblMostrarNoDomic);
        hbMostrarNoDomic.getChildren().add(cbMostrarNoDomic);
        hbMostrarNoDomic.getChildren().add(lblRegistrosNoDomic);
        hbMostrarNoDomic.getChildren().add(lblNoDomic);
        vbPadreMostrarNoDomic.getChildren().add(hbMostrarNoDomic);
        /*Metodo listener*/
        cbMostrarNoDomic.getSelectionModel().select(1);
        // Needs at least two items in listaMostrar and a numeric getValor. Otherwise the call
        // throws NullPointerException or NumberFormatException.
        ROWS_PER_PAGINA_ND = Integer.parseInt(cbMostrarNoDomic.getSelectionModel().getSelectedItem().getValor());
        // Attached only after the page size is read, so the select(1) above caused no reload.
        cbMostrarNoDomic.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrarND);

        HBox hbPadreNoDomic = new HBox();
        VBox vbNoDomic = new VBox();
        // Rows here are DescargaND and are read by the noDomicCell helpers. tvRce rows are
        // Descarga, so the two tables cannot share cell factories.
        TableView<DescargaRCENoDomiciliadoProperty.DescargaND> tvDetalle = new TableView<>();
        tvDetalle.setPrefHeight(350);
        // Again four group columns: CAR SUNAT with one leaf, Datos del CP with fourteen,
        // Proveedor/Beneficiario with seven, and a blank group with twelve leaves plus ten free
        // fields.
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNoDomicCarSunatVacio = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNoDomicDatosCp = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNoDomicDatosProveedorBene = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNodomicMontosVacio = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcCarSunat = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcFecEmision = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoCDP = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcSerieCDP = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNroCDP = new TableColumn<>(); //Nro CP o Doc
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcValAdquisi = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcOtros = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTotalCP = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoCPCF = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcSerieCPCF = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcAnio = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNroCPCF = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcMtoRet = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcMoneda = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoCambio = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcPais = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcApeNombSujeto = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcDomicilio = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcIdSujeto = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcIdBeneficiario = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcApeNombBeneficiario = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcPaisBeneficiario = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcVinculo = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcRtaBta = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcDeducCosto = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcRtaNeta = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTasa = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcImpto = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcConvenio = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcExon = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoRta = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcModServ = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcArt76 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcCargOrig = new TableColumn<>();

        // Ten free-field columns, matching the ten free-field values setearDataNoDomic reads,
        // against thirty-nine in the RCE table.
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu1 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu2 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu3 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu4 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu5 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu6 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu7 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu8 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu9 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu10 = new TableColumn<>();
        tvDetalle.setStyle("-fx-border-color:#aaa;");
        // Unconstrained resizing lets the wide column set scroll horizontally.
        tvDetalle.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

        //Ancho de las columnas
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
        // These leaf styles set only a border; alignment is set only from tcConvenio on, where it
        // is CENTER_LEFT. The amount columns here therefore do not get the CENTER_RIGHT alignment
        // they have in tvRce.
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
        // 70px here, against 100px in the RCE table. The non-domiciled helper shows this value
        // without the three-decimal format.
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
        // 200px, the same width as the RCE CAR Orig column.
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

        // add columns
        tvDetalle.getColumns().add(tcNoDomicCarSunatVacio);
        tcNoDomicCarSunatVacio.getColumns().add(tcCarSunat);
        // The CP group here also holds the CF document, year and retention columns, followed by
        // currency and exchange rate.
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
        // Provider and beneficiary leaves in order: country, name, address and id of the subject,
        // then id, name and country of the beneficiary.
        tcNoDomicDatosProveedorBene.getColumns().add(tcPais);
        tcNoDomicDatosProveedorBene.getColumns().add(tcApeNombSujeto);
        tcNoDomicDatosProveedorBene.getColumns().add(tcDomicilio);
        tcNoDomicDatosProveedorBene.getColumns().add(tcIdSujeto);
        tcNoDomicDatosProveedorBene.getColumns().add(tcIdBeneficiario);
        tcNoDomicDatosProveedorBene.getColumns().add(tcApeNombBeneficiario);
        tcNoDomicDatosProveedorBene.getColumns().add(tcPaisBeneficiario);
        // This group gets no graphic label, so its header stays blank, like the CAR SUNAT group.
        tvDetalle.getColumns().add(tcNodomicMontosVacio);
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
        // Free fields again come last, after the CAR Orig column.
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

        // Empty spacer above the table, like lblTvRce for the RCE table.
        Label lblTvNoDomic = new Label();
        lblTvNoDomic.setAlignment(Pos.CENTER);
        Label lblNodomicDatos = new Label("Datos del CP");
        lblNodomicDatos.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblNodomicDatos.setPrefHeight(24);
        lblNodomicDatos.setMaxWidth(Double.MAX_VALUE);

        Label lblNoDomicDatosProveedor = new Label("Datos del Proveedor/Beneficiario");
        lblNoDomicDatosProveedor.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblNoDomicDatosProveedor.setPrefHeight(24);
        lblNoDomicDatosProveedor.setMaxWidth(Double.MAX_VALUE);

        Label lblCarSunatND = new Label("CAR SUNAT");
        lblCarSunatND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblCarSunatND.setMinWidth(250);
        lblCarSunatND.setPrefHeight(80);
        lblCarSunatND.setMaxWidth(Double.MAX_VALUE);
        lblCarSunatND.setWrapText(true);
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

        // Every header label's min width matches its column's min width.
        lblPais.setMinWidth(150);
        lblPais.setPrefHeight(80);
        lblPais.setWrapText(true);
        lblPais.setMaxWidth(Double.MAX_VALUE);
        lblPais.setWrapText(true);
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
        Label lblCarOrig = new Label("CAR Orig.");
        lblCarOrig.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblCarOrig.setMinWidth(200);
        lblCarOrig.setPrefHeight(80);
        lblCarOrig.setWrapText(true);
        lblCarOrig.setMaxWidth(Double.MAX_VALUE);
        lblCarOrig.setWrapText(true);

        Label lblClu1 = new Label("CLU 1");
        lblClu1.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu1.setMinWidth(150);
        lblClu1.setPrefHeight(80);
        lblClu1.setMaxWidth(Double.MAX_VALUE);
        lblClu1.setWrapText(true);
        Label lblClu2 = new Label("CLU 2");
        lblClu2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu2.setMinWidth(150);
        lblClu2.setPrefHeight(80);
        lblClu2.setMaxWidth(Double.MAX_VALUE);
        lblClu2.setWrapText(true);
        Label lblClu3 = new Label("CLU 3");
        lblClu3.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu3.setMinWidth(150);
        lblClu3.setPrefHeight(80);
        lblClu3.setMaxWidth(Double.MAX_VALUE);
        lblClu3.setWrapText(true);
        Label lblClu4 = new Label("CLU 4");
        lblClu4.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu4.setMinWidth(150);
        lblClu4.setPrefHeight(80);
        lblClu4.setMaxWidth(Double.MAX_VALUE);
        lblClu4.setWrapText(true);
        Label lblClu5 = new Label("CLU 5");
        lblClu5.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu5.setMinWidth(150);
        lblClu5.setPrefHeight(80);
        lblClu5.setMaxWidth(Double.MAX_VALUE);
        lblClu5.setWrapText(true);
        Label lblClu6 = new Label("CLU 6");
        lblClu6.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu6.setMinWidth(150);
        lblClu6.setPrefHeight(80);
        lblClu6.setMaxWidth(Double.MAX_VALUE);
        lblClu6.setWrapText(true);
        Label lblClu7 = new Label("CLU 7");
        lblClu7.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu7.setMinWidth(150);
        lblClu7.setPrefHeight(80);
        lblClu7.setMaxWidth(Double.MAX_VALUE);
        lblClu7.setWrapText(true);
        Label lblClu8 = new Label("CLU 8");
        lblClu8.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu8.setMinWidth(150);
        lblClu8.setPrefHeight(80);
        lblClu8.setMaxWidth(Double.MAX_VALUE);
        lblClu8.setWrapText(true);
        Label lblClu9 = new Label("CLU 9");
        lblClu9.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu9.setMinWidth(150);
        lblClu9.setPrefHeight(80);
        lblClu9.setMaxWidth(Double.MAX_VALUE);
        lblClu9.setWrapText(true);
        Label lblClu10 = new Label("CLU 10");
        lblClu10.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu10.setMinWidth(150);
        lblClu10.setPrefHeight(80);
        lblClu10.setMaxWidth(Double.MAX_VALUE);
        lblClu10.setWrapText(true);

        // Group labels are set first, then the leaf headers, in the same order in which the
        // columns were added.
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

        // A null selection model makes the non-domiciled rows unselectable.
        tvDetalle.setSelectionModel(null);
        // Each leaf column reads its value from a DescargaND row through its own helper.
        tcCarSunat.setCellValueFactory(cellData -> noDomicCellCarSunat(cellData));
        tcFecEmision.setCellValueFactory(cellData -> noDomicCellFechaEmision(cellData));
        tcTipoCDP.setCellValueFactory(cellData -> noDomicCellTipoCPDoc(cellData));
        tcSerieCDP.setCellValueFactory(cellData -> noDomicCellNroSerieCDP(cellData));
        tcNroCDP.setCellValueFactory(cellData -> noDomicCellNroCDP(cellData));
        // Amount columns go through the formatting helpers; the other columns show the stored
        // text.
        tcValAdquisi.setCellValueFactory(cellData -> noDomicCellMtoValAdquisiciones(cellData));
        tcOtros.setCellValueFactory(cellData -> noDomicCellMtoOtros(cellData));
        tcTotalCP.setCellValueFactory(cellData -> noDomicCellMtoTotalCP(cellData));
        tcTipoCPCF.setCellValueFactory(cellData -> noDomicCellTipoCPDCF(cellData));
        tcSerieCPCF.setCellValueFactory(cellData -> noDomicCellNroSerieCDPCF(cellData));
        tcAnio.setCellValueFactory(cellData -> noDomicCellAnio(cellData));
        tcNroCPCF.setCellValueFactory(cellData -> noDomicCellNroCDPCF(cellData));
        tcMtoRet.setCellValueFactory(cellData -> noDomicCellMtoRetencion(cellData));
        tcMoneda.setCellValueFactory(cellData -> noDomicCellMoneda(cellData));
        tcTipoCambio.setCellValueFactory(cellData -> noDomicCellMtoTipoCambio(cellData));
        // Country columns show the text that setearDataNoDomic produced with toString, with no
        // lookup.
        tcPais.setCellValueFactory(cellData -> noDomicCellCodPaisResidencia(cellData));
        tcApeNombSujeto.setCellValueFactory(cellData -> noDomicCellRazonSocialSujeto(cellData));
        tcDomicilio.setCellValueFactory(cellData -> noDomicCellDomicilio(cellData));
        tcIdSujeto.setCellValueFactory(cellData -> noDomicCellCodSujeto(cellData));
        tcIdBeneficiario.setCellValueFactory(cellData -> noDomicCellIdBeneficiario(cellData));
        tcApeNombBeneficiario.setCellValueFactory(cellData -> noDomicCellRazonSocialBeneficiario(cellData));
        tcPaisBeneficiario.setCellValueFactory(cellData -> noDomicCellCodPaisBeneficiario(cellData));
        tcVinculo.setCellValueFactory(cellData -> noDomicCellVinculo(cellData));
        tcRtaBta.setCellValueFactory(cellData -> noDomicCellMtoRentaBruta(cellData));
        tcDeducCosto.setCellValueFactory(cellData -> noDomicCellMtoDeducCosto(cellData));
        tcRtaNeta.setCellValueFactory(cellData -> noDomicCellMtoRentaNeta(cellData));
        tcTasa.setCellValueFactory(cellData -> noDomicCellTasaRetencion(cellData));
        tcImpto.setCellValueFactory(cellData -> noDomicCellMtoImpuesto(cellData));
        tcConvenio.setCellValueFactory(cellData -> noDomicCellConvenio(cellData));
        tcExon.setCellValueFactory(cellData -> noDomicCellExoneracionAplic(cellData));
        tcTipoRta.setCellValueFactory(cellData -> noDomicCellCodTipRenta(cellData));
        tcModServ.setCellValueFactory(cellData -> noDomicCellModServ(cellData));
        tcArt76.setCellValueFactory(cellData -> noDomicCellCodArticulo(cellData));
        tcCargOrig.setCellValueFactory(cellData -> noDomicCellCodCarOrigen(cellData));
        tcClu1.setCellValueFactory(cellData -> noDomicCellCLU1(cellData));
        tcClu2.setCellValueFactory(cellData -> noDomicCellCLU2(cellData));
        tcClu3.setCellValueFactory(cellData -> noDomicCellCLU3(cellData));
        tcClu4.setCellValueFactory(cellData -> noDomicCellCLU4(cellData));
        tcClu5.setCellValueFactory(cellData -> noDomicCellCLU5(cellData));
        tcClu6.setCellValueFactory(cellData -> noDomicCellCLU6(cellData));
        tcClu7.setCellValueFactory(cellData -> noDomicCellCLU7(cellData));
        tcClu8.setCellValueFactory(cellData -> noDomicCellCLU8(cellData));
        tcClu9.setCellValueFactory(cellData -> noDomicCellCLU9(cellData));
        tcClu10.setCellValueFactory(cellData -> noDomicCellCLU10(cellData));

        vbNoDomic.getChildren().add(lblTvNoDomic);
        vbNoDomic.getChildren().add(tvDetalle);
        /*Panel del Paginador No Domiciliados*/
        HBox hbPadreContePagiNoDomic = new HBox();
        hbPadreContePagiNoDomic.setMaxHeight(80);
        hbPadreContePagiNoDomic.setPrefHeight(50);
        // Bottom padding is 10px; this strip is the last element of the tab.
        hbPadreContePagiNoDomic.setPadding(new Insets(5, 0, 10, 5));

        HBox hbMostrarPagiNoDomic = new HBox();
        HBox.setHgrow(hbMostrarPagiNoDomic, Priority.ALWAYS);
        HBox hbPaginacionNoDomic = new HBox();
        hbPaginacionNoDomic.setStyle("-fx-alignment:TOP_RIGHT;");
        HBox.setHgrow(hbPaginacionNoDomic, Priority.ALWAYS);
        // This initialiser gets no setCurrentPageIndex or setPageCount beforehand, unlike the RCE
        // paginator. The listener of the earlier build is removed first.
        pagiNoDomic.currentPageIndexProperty().removeListener(listenerPaginaND);
        // No listener of this instance is attached at this point, so the page count and index set
        // here trigger no fetch.
        initPaginadorDescargaRCEND(page, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);

        // Accion en el evento paginador
        pagiNoDomic.currentPageIndexProperty().addListener(listenerPaginaND);

        // Re-parenting the shared label and Pagination here removes them from the previously built
        // tab.
        hbMostrarPagiNoDomic.getChildren().add(lblMostrarPagiNoDomic);
        hbPaginacionNoDomic.getChildren().add(pagiNoDomic);

        // Label on the left, Pagination on the right, as in the RCE strip.
        hbPadreContePagiNoDomic.getChildren().add(hbMostrarPagiNoDomic);
        hbPadreContePagiNoDomic.getChildren().add(hbPaginacionNoDomic);

        // Unlike the RCE section, this paginator strip sits inside the table's own VBox.
        vbNoDomic.getChildren().add(hbPadreContePagiNoDomic);

        hbPadreNoDomic.getChildren().add(vbNoDomic);

        // The non-domiciled section goes after the RCE pager.
        vbtabFull.getChildren().add(vbPadreMostrarNoDomic);
        vbtabFull.getChildren().add(hbPadreNoDomic);
        // Every tab's non-domiciled table is bound to this same list instance, so changes to it
        // show in every tab.
        tvDetalle.setItems(listaDescargaRCEND);
        tvDetalle.refresh();
        // The tab receives its content only after both sections are complete.
        tab.setContent(vbtabFull);
        return tab;
    }

	
	 /**
	  * Fills the header labels, loads page 0 of both lists, and then builds the components. Page 0
	  * of the main list loads first, then the non-domiciled list, so both are filled before
	  * createComponents runs.
	  */
	 public void iniciarReporteRCE(List<DescargaRegistroRCEProperty> lista) throws Exception{
	
	    // Both lists are emptied first. Every tab is bound to them, so if a query below throws,
	    // the tables already on screen turn empty instead of keeping rows from an earlier load.
	    listaDescargaRCE.clear();
	    listaDescargaRCEND.clear();

		// Static value from the application class, shown as is in the header.
		String ruc = IntegradorDesktopApp.numRuc; 
        
        // PERIODO must be at least six characters, or substring throws. An input of the form
        // AAAAMM is shown as AAAA-MM.
        String periodo = ConstantesFormulario.PERIODO.substring(0, 4) + "-" + ConstantesFormulario.PERIODO.substring(4, 6);
        
        // IntegradorDesktopApp.usuarioBean and its getUsuarioBeanObjeto() must be non-null. A null
        // in that chain throws NullPointerException before any label is set or any data is
        // fetched.
        String razon = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
        
        // Labels are set before the server calls, so the header shows even when a query below
        // fails.
        lblNroRuc.setText(ruc);
        lblPeriodo.setText(periodo);
        lblRazonSocial.setText(razon);
        
	    // The service receives the raw period; only the label carries the dash.
	    String perPeriodoTributario= ConstantesFormulario.PERIODO;
		// The desktop origin constant as text. Every page query on this screen sends this value,
		// while onConsultarTicket sends "1".
		String codOrigen= String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
		// Pages are zero-based, so the first load always asks for page 0.
		int page = 0;
		// The controller is kept between openings and createComponents puts both combos back on
		// their second item, so the first pages are asked in that size, not in the last opening's.
		ROWS_PER_PAGINA = ROWS_PER_PAGINA_ND = Integer.parseInt(Utilitario.listaMostrar().get(1).getValor());
		// Both size fields now hold the same number, so iniciarNoDomic also asks for its first
		// page in that size.
		int perPage = ROWS_PER_PAGINA;
	    
			// The request uses the period and origin code only. The RUC shown in the header is not
			// sent.
			DetalleRceGeneradoResponse response = this.descargaRCEFacade.busquedaDescargaRCE(perPeriodoTributario,codOrigen, page, perPage);
		
		// getPaginacion() must be non-null here, or this line throws NullPointerException.
		totalRegistros = response.getPaginacion().getTotalRegistros();
        
        // Fills listaDescargaRCE in place. On the first run no table exists yet, and the tables
        // bind to the list in createComponents.
        setearData(response);
        
        // Loads page 0 of the non-domiciled list, stores totalRegistrosND and creates filtro. An
        // exception there stops this method before createComponents, leaving the RCE list loaded.
        iniciarNoDomic();
        
        // Runs last, with both lists and totals loaded, so each new pager starts at page 0 with
        // the totals just read.
        createComponents(0, lista);
	    
	 }

 
	
	/**
	 * Loads page 0 of the non-domiciled records into listaDescargaRCEND and keeps the reported
	 * total in totalRegistrosND.
	 */
	public void iniciarNoDomic() throws Exception {
		
		// Always the first page; later pages arrive through pageNextND or mostrarRegistrosND.
		int page = 0;
		int perPage = ROWS_PER_PAGINA_ND;
		
		// Same period and origin code as the RCE query.
		String perPeriodoTributario = ConstantesFormulario.PERIODO;
		String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
		
		// Only the page size differs from the RCE request.
		DetalleNoDomGeneradoResponse response = this.descargaRCEFacade.busquedaNoDomic(perPeriodoTributario, codOrigen, page, perPage);
		
		// getPaginacion() must not be null here. A null total is stored as is and fails only
		// later, when a pager unboxes it into an int.
		totalRegistrosND = response.getPaginacion().getTotalRegistros();
		
		// Fills listaDescargaRCEND in place.
		setearDataNoDomic(response);			 
		// The filter the "Mostrar" reload (mostrarRegistros) pages, built with the load as the other reports do.
		obtenerFiltroND(1, page);
		
	}

	
	/**
	 * Builds the request filter and also stores it in the filtro field. mostrarRegistros later
	 * dereferences that field, so this method has to run before it.
	 */
	private BusquedaRCERequest obtenerFiltroND(int codTipoOpeProp,int pageProp) {
		
		String numRuc;
		String perPeriodoTributario;
		
		Integer codTipoOpe;
		// Both "limpiar" bounds are always sent as null.
		Integer btnLimpiarMaxPage = null;
		Integer btnLimpiarMax = null;
		Integer page;
		Integer perPage;
		
		// Same RUC source as the header label.
		numRuc = IntegradorDesktopApp.numRuc;
	    perPeriodoTributario = ConstantesFormulario.PERIODO;
        codTipoOpe = codTipoOpeProp;
        page = pageProp;
        // Reads the ND size at the time of the call. A later change to ROWS_PER_PAGINA_ND does not
        // update filtro.
        perPage = ROWS_PER_PAGINA_ND;	
	
	        // The built request is stored in the field as well as returned. mostrarRegistros reads
	        // it through the field.
	        filtro = BusquedaRCERequest.builder()
	        		.numRuc(numRuc)
					.perPeriodoTributario(perPeriodoTributario)
					.codTipoOpe(codTipoOpe)
					.btnLimpiarMaxPage(btnLimpiarMaxPage)
					.btnLimpiarMax(btnLimpiarMax)
					.page(page)
					.perPage(perPage)
					.build();
		
		return filtro; 
	
	}


	/**
	 * Turns each response record into a table row. Every text field goes through
	 * Utilitario.devolverVacio before it is added.
	 */
	public void setearData(DetalleRceGeneradoResponse response) {
		// Clears in place, keeping the list instance the tables are bound to.
		listaDescargaRCE.clear();
		// getRegistros() must not be null, or the loop throws before any row is added. An empty
		// list leaves the table empty. Rows are added in response order.
		for (DetalleRceGeneradoResponse.Registro registro : response.getRegistros()) {
			String colCarSunat = Utilitario.devolverVacio(registro.getCodCar());
			String colFechaEmision = Utilitario.devolverVacio(registro.getFecEmision());
			String fechaVctoPago = Utilitario.devolverVacio(registro.getFecVencPag());
			String colTipoCPDoc = Utilitario.devolverVacio(registro.getCodTipoCDP());
			String colSerieCDP = Utilitario.devolverVacio(registro.getNumSerieCDP());

			String colAnio = Utilitario.devolverVacio(registro.getAnnCDP());
			String colNroCPInicial = Utilitario.devolverVacio(registro.getNumCDP());
			String colNroFinal = Utilitario.devolverVacio(registro.getNumCDPRangoFinal());
			String colTipoDocIdent = Utilitario.devolverVacio(registro.getCodTipoDocIdentidadProveedor());
			String colNroDocIdent = Utilitario.devolverVacio(registro.getNumDocIdentidadProveedor());

			String colApellNombRazSocial = Utilitario.devolverVacio(registro.getNomRazonSocialProveedor());
			String colBiGravadoDG = Utilitario.devolverVacio(registro.getMtoBIGravadaDG());
			String colIgvIpmDG = Utilitario.devolverVacio(registro.getMtoIgvIpmDG());
			String colBiGravadoDgng = Utilitario.devolverVacio(registro.getMtoBIGravadaDGNG());
			String colIgvIpmDgng = Utilitario.devolverVacio(registro.getMtoIgvIpmDGNG());

			String colBiGravadoDNG = Utilitario.devolverVacio(registro.getMtoBIGravadaDNG());
			String colIgvIpmDng = Utilitario.devolverVacio(registro.getMtoIgvIpmDNG());
			String colValorAdqNG = Utilitario.devolverVacio(registro.getMtoValorAdqNG());
			String colISC = Utilitario.devolverVacio(registro.getMtoISC());
			String colICBPER = Utilitario.devolverVacio(registro.getMtoIcbp());

			String colOtrosTribCargos = Utilitario.devolverVacio(registro.getMtoOtrosTrib());
			String colTotalCP = Utilitario.devolverVacio(registro.getMtoTotalCp());
			String colMoneda = Utilitario.devolverVacio(registro.getCodMoneda());
			String colTipoCambio = Utilitario.devolverVacio(registro.getMtoTipoCambio());
			String colFechEmisionDocModif = Utilitario.devolverVacio(registro.getFecEmisionMod());

			String colTipoCPModif = Utilitario.devolverVacio(registro.getCodTipoCDPMod());
			String colSerieCPModif = Utilitario.devolverVacio(registro.getNumSerieCDPMod());
			String colCodDAMoDS = Utilitario.devolverVacio(registro.getCodDepAduanera());
			String colNroCPModif = Utilitario.devolverVacio(registro.getNumCDPMod());
			String colClasifBssSss = Utilitario.devolverVacio(registro.getCodBbss());

			String colIdProyOperPart = Utilitario.devolverVacio(registro.getCodIdProyecto());
			String colPorcPart = Utilitario.devolverVacio(registro.getPorParticipacion());
			String colIMB = Utilitario.devolverVacio(registro.getMtoIMB());
			String colCarOrig = Utilitario.devolverVacio(registro.getNumCarIndIE());
			String colDetraccion = Utilitario.devolverVacio(registro.getIndDetraccion());

			String colTipoNota = Utilitario.devolverVacio(registro.getCodTipoMotivoNota());
			String colEstComp = Utilitario.devolverVacio(registro.getCodEstadoComprobante());
			// A null inconsistency count is shown as "0" rather than passed through.
			String colIncal = registro.getNumInconsistencias() == null ? "0" : registro.getNumInconsistencias().toString();

			// getCamposLibres() must be non-null for every record. A null would throw
			// NullPointerException and stop the loop, leaving the earlier rows already added.
			String colCLU1 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre1());
			String colCLU2 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre2());
			String colCLU3 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre3());
			String colCLU4 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre4());
			String colCLU5 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre5());
			String colCLU6 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre6());
			String colCLU7 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre7());
			String colCLU8 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre8());
			String colCLU9 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre9());
			String colCLU10 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre10());
			String colCLU11 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre11());
			String colCLU12 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre12());
			String colCLU13 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre13());
			String colCLU14 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre14());
			String colCLU15 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre15());
			String colCLU16 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre16());
			String colCLU17 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre17());
			String colCLU18 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre18());
			String colCLU19 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre19());
			String colCLU20 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre20());
			String colCLU21 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre21());
			String colCLU22 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre22());
			String colCLU23 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre23());
			String colCLU24 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre24());
			String colCLU25 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre25());
			String colCLU26 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre26());
			String colCLU27 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre27());
			String colCLU28 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre28());
			String colCLU29 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre29());
			String colCLU30 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre30());
			String colCLU31 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre31());
			String colCLU32 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre32());
			String colCLU33 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre33());
			String colCLU34 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre34());
			String colCLU35 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre35());
			String colCLU36 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre36());
			String colCLU37 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre37());
			String colCLU38 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre38());
			String colCLU39 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre39());

			// The constructor is positional, so the order of these 77 arguments must match the
			// DescargaRCEProperty.Descarga parameters exactly. A swap would still compile if it
			// only involves strings.
			listaDescargaRCE.add(new DescargaRCEProperty.Descarga(colCarSunat, colFechaEmision, fechaVctoPago,
					colTipoCPDoc, colSerieCDP, colAnio, colNroCPInicial, colNroFinal,
					colTipoDocIdent, colNroDocIdent, colApellNombRazSocial, colBiGravadoDG, colIgvIpmDG,
					colBiGravadoDgng, colIgvIpmDgng, colBiGravadoDNG, colIgvIpmDng, colValorAdqNG, colISC,
					colICBPER, colOtrosTribCargos, colTotalCP, colMoneda, colTipoCambio, colFechEmisionDocModif,
					colTipoCPModif, colSerieCPModif, colCodDAMoDS, colNroCPModif, colClasifBssSss,
					colIdProyOperPart, colPorcPart, colIMB, colCarOrig, colDetraccion, colTipoNota, colEstComp,
					colIncal, colCLU1, colCLU2, colCLU3, colCLU4, colCLU5, colCLU6, colCLU7, colCLU8, colCLU9,
					colCLU10, colCLU11, colCLU12, colCLU13, colCLU14, colCLU15, colCLU16, colCLU17, colCLU18,
					colCLU19, colCLU20, colCLU21, colCLU22, colCLU23, colCLU24, colCLU25, colCLU26, colCLU27,
					colCLU28, colCLU29, colCLU30, colCLU31, colCLU32, colCLU33, colCLU34, colCLU35, colCLU36,
					colCLU37, colCLU38, colCLU39 ));
				
		}

	}

	
	
   /**
    * Unlike setearData, this method passes values through as they are. Null fields stay null, and
    * numeric fields are converted with toString only when they are present.
    */
   public void setearDataNoDomic(DetalleNoDomGeneradoResponse response) {
    	// Clears in place, like setearData.
    	listaDescargaRCEND.clear();
    	// getRegistros() and each record's getCamposLibres() must be non-null, or the loop throws
    	// partway through. Rows added before the failure stay in the list.
    	for(DetalleNoDomGeneradoResponse.Registro registroND: response.getRegistros()) {    		
    		
    		// Positional constructor: the argument order must match
    		// DescargaRCENoDomiciliadoProperty.DescargaND.
    		listaDescargaRCEND.add(new DescargaRCENoDomiciliadoProperty.DescargaND(
    				
    				registroND.getCodCar(),
    				registroND.getFecEmision(),
    				registroND.getCodTipoCDP(),
    				registroND.getNumSerieCDP(),
    				registroND.getNumCDP(),
    				registroND.getMtoValAdquisiciones() == null ? null : registroND.getMtoValAdquisiciones().toString(),    				
    				registroND.getMtoOtros() == null ? null : registroND.getMtoOtros().toString(),
    				registroND.getMtoTotalCP() == null ? null : registroND.getMtoTotalCP().toString(),
    				registroND.getCodTipoCPCF() == null ? null : registroND.getCodTipoCPCF().toString(),
    				registroND.getNumSerieCPCF(),
    				registroND.getAnio() == null ? null : registroND.getAnio().toString(),
    				registroND.getNumCPFiscal(),
    				registroND.getMtoRetencion() == null ? null : registroND.getMtoRetencion().toString(),
    				registroND.getCodMoneda(),
    				registroND.getMtoTipoCambio() == null ? null : registroND.getMtoTipoCambio().toString(),
    				registroND.getCodPaisResidencia() == null ? null : registroND.getCodPaisResidencia().toString(),
    				registroND.getRazonSocialSujeto(),
    				registroND.getDomicilio(),
    				registroND.getCodSujeto(),
    				registroND.getCodBeneficiario(),
    				registroND.getRazonSocialBeneficiario(),
    				registroND.getCodPaisBeneficiario() == null ? null : registroND.getCodPaisBeneficiario().toString(),

    				registroND.getVinculo(),
    				registroND.getMtoRentaBruta() == null ? null : registroND.getMtoRentaBruta().toString(),
    				registroND.getMtoDeducCosto() == null ? null : registroND.getMtoDeducCosto().toString(),
    				registroND.getMtoRentaNeta() == null ? null : registroND.getMtoRentaNeta().toString(),
    				registroND.getTasaRetencion() == null ? null : registroND.getTasaRetencion().toString(),

    				registroND.getMtoImpuesto() == null ? null : registroND.getMtoImpuesto().toString(),
    				registroND.getConvenio(),
    				registroND.getExoneracionAplic() == null ? null : registroND.getExoneracionAplic().toString(),
    				registroND.getCodTipRenta(),
    				registroND.getModServ() == null ? null : registroND.getModServ().toString(),

    				registroND.getCodArticulo() == null ? null : registroND.getCodArticulo().toString(),
    				registroND.getCarOrig(),
    				registroND.getCamposLibres().getDesCampoLibre1(),
    				registroND.getCamposLibres().getDesCampoLibre2(),
    				registroND.getCamposLibres().getDesCampoLibre3(),
    				registroND.getCamposLibres().getDesCampoLibre4(),
    				registroND.getCamposLibres().getDesCampoLibre5(),

    				registroND.getCamposLibres().getDesCampoLibre6(),
    				registroND.getCamposLibres().getDesCampoLibre7(),
    				registroND.getCamposLibres().getDesCampoLibre8(),
    				registroND.getCamposLibres().getDesCampoLibre9(),
    				registroND.getCamposLibres().getDesCampoLibre10()
    				
    				));
        
    	}
    	
    }

    
    //----------------------FUNCIONES PAGINADOR------------------------------	
	
    private void initPaginadorDescargaRCE(int paginaActual, Integer totalFilas, Pagination pagi,Label lblCantCP){
        // Unboxes the Integer, so a null total throws NullPointerException here.
        int filas = totalFilas;
        // paginaActual is zero-based. With 45 rows, 20 per page and page index 2: inicio = 41,
        // acumulado = 60, fin = 45, and totalPage = ceil(2.25) = 3. With 0 rows, inicio and fin
        // are both 0, the page count is 0 and the pager is hidden.
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGINA + 1;
        // Last row number of the page if it were full; the next step caps it.
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
        // Caps the last row number on the final, partial page at the total.
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        // The 1.0 factor forces floating-point division. Without it, integer division would
        // truncate and the ceiling would drop the partial last page.
        int totalPage = (int) Math.ceil((filas * 1.0 / ROWS_PER_PAGINA));
        // The page count is set before the index, and both use the same page size as the row
        // range.
        pagi.setPageCount(totalPage);
        // If this index differs from the current one while listenerPagina is attached, the change
        // fires onRcePageChanged, which loads that page. mostrarRegistros reaches this call with
        // page 0.
        pagi.setCurrentPageIndex(paginaActual);
        // Row numbers in the label are 1-based while paginaActual is 0-based: page index 0 with 20
        // rows per page reads "del 1 al 20".
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        // The pager is hidden when there are no rows, so an empty period shows only the label.
        if (filas > 0) {
        	pagi.setVisible(true);
        } else {
        	pagi.setVisible(false);
        }
    }

    
	/**
	 * Same arithmetic as initPaginadorDescargaRCE, but it uses ROWS_PER_PAGINA_ND.
	 */
	private void initPaginadorDescargaRCEND(int paginaActual, Integer totalFilas, Pagination pagiNoDomic,Label lblCantCPND){
        // Same steps with the ND size. With 7 rows, 10 per page and index 0: inicio is 1,
        // acumulado 10, fin 7 and totalPage 1.
        int filas = totalFilas;
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGINA_ND + 1;
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA_ND;
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil((filas * 1.0 / ROWS_PER_PAGINA_ND));
        pagiNoDomic.setPageCount(totalPage);
        // Fires listenerPaginaND when the index changes while it is attached, as for the RCE
        // pager.
        pagiNoDomic.setCurrentPageIndex(paginaActual);
        // Same text format as the RCE summary.
        lblCantCPND.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        if (filas > 0) {
        	pagiNoDomic.setVisible(true);
        } else {
        	pagiNoDomic.setVisible(false);
        }
    }

    

    
    /**
     * Reloads one page of the main list with the page size chosen in the combo box, and rethrows
     * any failure after logging its message.
     */
    private void mostrarRegistros(int page,Integer totalRegistros,Pagination pagi,Label lblMostrarPagi,ComboBox<ComboItem> cbMostrar) throws Exception {
    	
    	try {
    		
        	// The combo box needs a selected item whose value is numeric. Otherwise this line
        	// throws NullPointerException or NumberFormatException, which the catch block logs and
        	// rethrows.
        	ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());        	
        	
        	// filtro must already exist, because it is created by obtenerFiltroND.
        	filtro.setPage(page);
        	// perPage now holds the RCE size, although obtenerFiltroND created filtro with the ND
        	// size.
        	filtro.setPerPage(ROWS_PER_PAGINA);        	
        	
        	String perPeriodoTributario = ConstantesFormulario.PERIODO;
    		String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
        
            // The page comes from the caller. The combo listener passes 0, so a size change
            // restarts at the first page.
            DetalleRceGeneradoResponse response = this.descargaRCEFacade.busquedaDescargaRCE(perPeriodoTributario, codOrigen, page, ROWS_PER_PAGINA);
    		
            // The rows are replaced before the total is read, so a null paginacion throws after
            // the table already shows the new page.
            setearData(response);
           	// Assigns the parameter, not the field; the field keeps the total from
           	// iniciarReporteRCE.
           	totalRegistros = response.getPaginacion().getTotalRegistros();        	
           	
           	// This call runs after ROWS_PER_PAGINA is updated, so the label and the page count use
           	// the newly chosen size.
           	initPaginadorDescargaRCE(page, totalRegistros, pagi, lblMostrarPagi);
    	}catch (Exception e) {
    		// Only the message is logged. The exception then goes back to the caller.
    		LOGGER.error(e.getMessage());
    		throw e;
    	}
    }

    
    /**
     * Non-domiciled counterpart of mostrarRegistros. It does not read or update filtro.
     */
    private void mostrarRegistrosND(int page, Integer totalRegistrosND, Pagination pagiNoDomic, Label lblMostrarPagiNoDomic, ComboBox<ComboItem> cbMostrarNoDomic) throws Exception {
    	
    	try {
    		
    		// The same combo box rules apply: a missing selection or a non-numeric value throws,
    		// is logged, and is rethrown.
    		ROWS_PER_PAGINA_ND = Integer.parseInt(cbMostrarNoDomic.getSelectionModel().getSelectedItem().getValor());

        	// Captured after the combo is read, so the request uses the newly chosen size.
        	int perPage = ROWS_PER_PAGINA_ND;        	
        	
        	String perPeriodoTributario = ConstantesFormulario.PERIODO;
    		String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);    		
    		
        	// Same request shape as iniciarNoDomic, with the chosen page and size.
        	DetalleNoDomGeneradoResponse response = this.descargaRCEFacade.busquedaNoDomic(perPeriodoTributario, codOrigen, page, perPage);
			
			// Rows are replaced before the total is read, as in mostrarRegistros.
			setearDataNoDomic(response);

           	
           	// Assigns the parameter; the totalRegistrosND field is left unchanged.
           	totalRegistrosND = response.getPaginacion().getTotalRegistros();      	
           
           	// This call runs after ROWS_PER_PAGINA_ND is updated, so the pager arithmetic uses the
           	// new page size.
           	initPaginadorDescargaRCEND(page, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
    	}catch (Exception e) {
    		LOGGER.error(e.getMessage());
    		throw e;
    	}
    	
    }

	
	
	////////////////////////////////
	/////////////////////////////////
	/////////// PAGINADOR
	private void pageNext(int pagina,Integer totalRegistros, Pagination pagi, Label lblMostrarPagi) throws Exception{
		try {			
			String perPeriodoTributario  = ConstantesFormulario.PERIODO;
			String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
			// Uses the size stored last, set either by the combo or by iniciarReporteRCE.
			int perPage = ROWS_PER_PAGINA;
			// The service is queried for one page, using the fixed period and desktop origin code;
			// perPage comes from ROWS_PER_PAGINA.
			DetalleRceGeneradoResponse response = descargaRCEFacade.busquedaDescargaRCE(perPeriodoTributario, codOrigen, pagina, perPage);
			// Replaces the visible rows, so an empty page clears the table.
			setearData(response);
			// This assigns only the parameter, so the field totalRegistros keeps its old value;
			// the fresh total reaches the paginator through the call below.
			totalRegistros = response.getPaginacion().getTotalRegistros();
			// Paginator and label are rebuilt after the data is set, from the total the server
			// just returned.
			initPaginadorDescargaRCE(pagina,totalRegistros, pagi, lblMostrarPagi);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		} 

	}

	/**
	 * Called by onNoDomicPageChanged with the index the user picked.
	 */
	private void pageNextND(int pagina,Integer totalRegistrosND, Pagination pagiNoDomic, Label lblMostrarPagiNoDomic) throws Exception{
		try {			
			String perPeriodoTributario  = ConstantesFormulario.PERIODO;
			String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
			// ND page size, as last set by the ND combo or by iniciarReporteRCE.
			int perPage = ROWS_PER_PAGINA_ND;
			// Same paging request as pageNext, but for the non-domiciled records.
			DetalleNoDomGeneradoResponse response = descargaRCEFacade.busquedaNoDomic(perPeriodoTributario, codOrigen, pagina, perPage);
			setearDataNoDomic(response);
			// Like pageNext, this updates only the parameter, not the field totalRegistrosND.
			totalRegistrosND = response.getPaginacion().getTotalRegistros();
			// Runs inside the page listener and sets the index that triggered it, which is
			// normally the current one, so no second change event follows.
			initPaginadorDescargaRCEND(pagina,totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		} 

	}

	

 	/**
 	 * Listener for the ND combo. Its parameters are not read; mostrarRegistrosND reads the
 	 * selection from the combo itself.
 	 */
 	private void onNoDomicComboChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
         try {
			// A combo change restarts display at page 0 with the last known total; failures are
			// only printed, so the screen keeps its previous state.
			mostrarRegistrosND(0, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic, cbMostrarNoDomic);
		} catch (Exception e) {
			// Printed only to standard error. mostrarRegistrosND already logged the message before
			// rethrowing, and the tables keep whatever state the failure left.
			e.printStackTrace();
		}    
     }

    /**
     * Listener for the RCE combo, built the same way as its ND counterpart.
     */
    private void onRceComboChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
         try {
			// A combo change goes back to page 0 of the RCE table; errors are printed, not
			// rethrown.
			mostrarRegistros(0, totalRegistros, pagi, lblMostrarPagi, cbMostrar);
		} catch (Exception ex) {
			// Same handling as in the ND combo listener.
			ex.printStackTrace();
		}    
     }

    /**
     * Listener for the index of the ND Pagination.
     */
    private void onNoDomicPageChanged(ObservableValue observable, Number oldValue, Number newValue) {
  	     try {
	    	   // The new page index from the Pagination is passed through as the page requested
	    	   // from the service.
	    	   pageNextND(newValue.intValue(), totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
		} catch (Exception ex) {
			// Printed only; pageNextND already logged the message before rethrowing.
			ex.printStackTrace();
		}
    }


	//Tabla No Domiciliado
	private static ObservableValue noDomicCellCLU10(CellDataFeatures cellData) {
		// The cell factories below wrap the row's value unchanged in a read-only-use property; the
		// row must be a DescargaND or the cast fails.
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU10());
	}

	private static ObservableValue noDomicCellCLU9(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU9());
	}

	private static ObservableValue noDomicCellCLU8(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU8());
	}

	private static ObservableValue noDomicCellCLU7(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU7());
	}

	private static ObservableValue noDomicCellCLU6(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU6());
	}

	private static ObservableValue noDomicCellCLU5(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU5());
	}

	private static ObservableValue noDomicCellCLU4(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU4());
	}

	private static ObservableValue noDomicCellCLU3(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU3());
	}

	private static ObservableValue noDomicCellCLU2(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU2());
	}

	private static ObservableValue noDomicCellCLU1(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU1());
	}

	private static ObservableValue noDomicCellCodCarOrigen(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getcolCodCarOrigen());
	}

	private static ObservableValue noDomicCellCodArticulo(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCodArticulo());
	}

	private static ObservableValue noDomicCellModServ(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColModServ());
	}

	private static ObservableValue noDomicCellCodTipRenta(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCodTipRenta());
	}

	/**
	 * Shows the text setearDataNoDomic built with toString.
	 */
	private static ObservableValue noDomicCellExoneracionAplic(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColExoneracionAplic());
	}

	private static ObservableValue noDomicCellConvenio(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColConvenio());
	}

	private static ObservableValue noDomicCellMtoImpuesto(CellDataFeatures cellData) {
		// Empty amount gives an empty cell; otherwise the text is parsed as a double and shown
		// with two decimals and a space as thousands separator, e.g. "1234567.5" becomes "1 234
		// 567.50". Null would fail at isEmpty, and non-numeric text throws NumberFormatException.
		return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoImpuesto().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoImpuesto())).replace(",", " ") : "" );
	}

	/**
	 * The rate is shown as stored text, without the two-decimal formatting of the amounts.
	 */
	private static ObservableValue noDomicCellTasaRetencion(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColTasaRetencion());
	}

	private static ObservableValue noDomicCellMtoRentaNeta(CellDataFeatures cellData) {
		// Same amount formatting as the tax amount: empty stays empty, "2500" shows as "2 500.00".
		return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoRentaNeta().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoRentaNeta())).replace(",", " ") : "" );
	}

	private static ObservableValue noDomicCellMtoDeducCosto(CellDataFeatures cellData) {
		// Same amount formatting as the other amount columns; the replace runs after formatting,
		// so any comma produced by the grouping becomes a space.
		return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoDeducCosto().isEmpty() ?  String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoDeducCosto())).replace(",", " ") : "");
	}

	private static ObservableValue noDomicCellMtoRentaBruta(CellDataFeatures cellData) {
		// Same amount formatting: empty stays empty, otherwise two decimals with space grouping.
		return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoRentaBruta().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoRentaBruta())).replace(",", " ") : "");
	}

	private static ObservableValue noDomicCellVinculo(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColVinculo());
	}

	/**
	 * Country code text, shown unformatted.
	 */
	private static ObservableValue noDomicCellCodPaisBeneficiario(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCodPaisBeneficiario());
	}

	private static ObservableValue noDomicCellRazonSocialBeneficiario(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColRazonSocialBeneficiario());
	}

	private static ObservableValue noDomicCellIdBeneficiario(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColIdBeneficiario());
	}

	private static ObservableValue noDomicCellCodSujeto(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCodSujeto());
	}


	private static ObservableValue noDomicCellDomicilio(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColDomicilio());
	}

	private static ObservableValue noDomicCellRazonSocialSujeto(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColRazonSocialSujeto());
	}

	private static ObservableValue noDomicCellCodPaisResidencia(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCodPaisResidencia());
	}

	/**
	 * Exchange rate shown unformatted, unlike cellTipoCambio in the RCE table, which formats three
	 * decimals.
	 */
	private static ObservableValue noDomicCellMtoTipoCambio(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColMtoTipoCambio());
	}

	private static ObservableValue noDomicCellMoneda(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColMoneda());
	}

	private static ObservableValue noDomicCellMtoRetencion(CellDataFeatures cellData) {
		 // Retention amount uses the same formatting: "980.456" shows as "980.46".
		 return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoRetencion().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoRetencion())).replace(",", " ") : "");
	}

	private static ObservableValue noDomicCellNroCDPCF(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColNroCDPCF());
	}

	/**
	 * Year text, converted with toString by setearDataNoDomic.
	 */
	private static ObservableValue noDomicCellAnio(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColAnio());
	}

	private static ObservableValue noDomicCellNroSerieCDPCF(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColNroSerieCDPCF());
	}

	private static ObservableValue noDomicCellTipoCPDCF(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColTipoCPDCF());
	}

	private static ObservableValue noDomicCellMtoTotalCP(CellDataFeatures cellData) {
		// Total amount uses the same formatting; the value must be numeric text or the cell fails.
		return new SimpleObjectProperty( !((DescargaND)cellData.getValue()).getColMtoTotalCP().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoTotalCP())).replace(",", " ") : "");
	}

	private static ObservableValue noDomicCellMtoOtros(CellDataFeatures cellData) {
		// Other amounts use the same formatting as the amount columns above.
		return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoOtros().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoOtros())).replace(",", " ") : "");
	}

	private static ObservableValue noDomicCellMtoValAdquisiciones(CellDataFeatures cellData) {
		// Acquisition value uses the same formatting; an empty string yields an empty cell instead
		// of "0.00".
		return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoValAdquisiciones().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoValAdquisiciones())).replace(",", " ") : "");
	}

	private static ObservableValue noDomicCellNroCDP(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColNroCDP());
	}

	private static ObservableValue noDomicCellNroSerieCDP(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColNroSerieCDP());
	}

	private static ObservableValue noDomicCellTipoCPDoc(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColTipoCPDoc());
	}

	private static ObservableValue noDomicCellFechaEmision(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColFechaEmision());
	}

	private static ObservableValue noDomicCellCarSunat(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCarSunat());
	}


    /**
     * Listener for the index of the RCE Pagination.
     */
    private void onRcePageChanged(ObservableValue observable, Number oldValue, Number newValue) {
	     try {
	    	   // The page index is fetched the same way as for the non-domiciled table; failures
	    	   // are printed so the listener does not throw.
	    	   pageNext(newValue.intValue(), totalRegistros, pagi, lblMostrarPagi);
		} catch (Exception ex) {
			// Printed only; pageNext already logged the message before rethrowing.
			ex.printStackTrace();
		}
	}

	
	/**
	 * RCE cell factories wrap the value of a Descarga row as is, with no formatting.
	 */
	private static ObservableValue rceCellCLU39(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU39());
	}

	private static ObservableValue rceCellCLU38(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU38());
	}

	private static ObservableValue rceCellCLU37(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU37());
	}

	private static ObservableValue rceCellCLU36(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU36());
	}

	private static ObservableValue rceCellCLU35(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU35());
	}

	private static ObservableValue rceCellCLU34(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU34());
	}

	private static ObservableValue rceCellCLU33(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU33());
	}

	private static ObservableValue rceCellCLU32(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU32());
	}

	private static ObservableValue rceCellCLU31(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU31());
	}

	private static ObservableValue rceCellCLU30(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU30());
	}

	private static ObservableValue rceCellCLU29(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU29());
	}

	private static ObservableValue rceCellCLU28(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU28());
	}

		
	/**
	 * Each cellXxx method is a column value factory. It assumes every row item is a Descarga, and
	 * any other row type throws ClassCastException. It wraps the current getter value in a new
	 * property, so later changes to the row are not seen until the cell is asked for its value
	 * again.
	 */
	private static ObservableValue cellCLU27(CellDataFeatures cellData) {
		// The <String> type argument here, absent in the rceCell and noDomicCell helpers, changes
		// nothing at run time; both kinds return the getter value unformatted.
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU27());
	}


	private static ObservableValue cellCLU26(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU26());
	}


	private static ObservableValue cellCLU25(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU25());
	}


	private static ObservableValue cellCLU24(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU24());
	}


	private static ObservableValue cellCLU23(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU23());
	}


	private static ObservableValue cellCLU22(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU22());
	}


	private static ObservableValue cellCLU21(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU21());
	}


	private static ObservableValue cellCLU20(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU20());
	}


	private static ObservableValue cellCLU19(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU19());
	}


	private static ObservableValue cellCLU18(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU18());
	}


	private static ObservableValue cellCLU17(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU17());
	}


	private static ObservableValue cellCLU16(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU16());
	}


	private static ObservableValue cellCLU15(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU15());
	}


	private static ObservableValue cellCLU14(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU14());
	}


	private static ObservableValue cellCLU13(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU13());
	}


	private static ObservableValue cellCLU12(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU12());
	}


	private static ObservableValue cellCLU11(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU11());
	}


	private static ObservableValue cellCLU10(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU10());
	}


	private static ObservableValue cellCLU9(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU9());
	}


	private static ObservableValue cellCLU8(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU8());
	}


	private static ObservableValue cellCLU7(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU7());
	}


	private static ObservableValue cellCLU6(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU6());
	}


	private static ObservableValue cellCLU5(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU5());
	}


	private static ObservableValue cellCLU4(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU4());
	}


	private static ObservableValue cellCLU3(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU3());
	}


	private static ObservableValue cellCLU2(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU2());
	}


	private static ObservableValue cellCLU1(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU1());
	}


	private static ObservableValue cellIncal(CellDataFeatures cellData) {
		// Reads the count text that setearData stored, so no null reaches this cell.
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColIncal());
	}


	private static ObservableValue cellEstComp(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColEstComp());
	}


	private static ObservableValue cellTipoNota(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColTipoNota());
	}


	private static ObservableValue cellDetraccion(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColDetraccion());
	}


	private static ObservableValue cellCarOrig(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCarOrig());
	}


	// Amounts are shown with a space as the thousands separator
	private static ObservableValue cellIMB(CellDataFeatures cellData) {
		// Empty text is shown as an empty cell instead of being parsed. A null value throws
		// NullPointerException and non-numeric text throws NumberFormatException, and neither is
		// caught here. In a locale with comma grouping and a dot decimal, "1234567.5" formats to
		// "1,234,567.50" and is shown as "1 234 567.50".
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColIMB().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColIMB() ) ).replace(",", " ") : "");
	}


	private static ObservableValue cellPorcPart(CellDataFeatures cellData) {
		// Shown as stored, without the amount formatting.
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColPorcPart());
	}


	private static ObservableValue cellIdProyOperPart(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColIdProyOperPart());
	}


	private static ObservableValue cellClasifBssSss(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColClasifBssSss());
	}


	private static ObservableValue cellNroCPModif(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColNroCPModif());
	}


	private static ObservableValue cellCodDAMoDS(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCodDAMoDS());
	}


	private static ObservableValue cellSerieCPModif(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColSerieCPModif());
	}


	private static ObservableValue cellTipoCPModif(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColTipoCPModif());
	}


	private static ObservableValue cellFechEmisionDocModif(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColFechEmisionDocModif());
	}


	private static ObservableValue cellTipoCambio(CellDataFeatures cellData) {
		// This format has no grouping flag, so the replace only changes a comma that the default
		// locale uses as the decimal mark. With a dot-decimal locale, "3.7" becomes "3.700" and
		// nothing is replaced. Empty text gives an empty cell, and non-numeric text throws
		// NumberFormatException.
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColTipoCambio().isEmpty() ? String.format("%.3f", new Double( ((Descarga) cellData.getValue()).getColTipoCambio() ) ).replace(",", " ") : "");
	}


	private static ObservableValue cellMoneda(CellDataFeatures cellData) {
		// Currency code shown as stored.
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColMoneda());
	}


	/**
	 * Same formatting rule as the other amount columns: two decimals, locale grouping, and commas
	 * turned into spaces. An empty total shows as an empty cell.
	 */
	private static ObservableValue cellTotalCP(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColTotalCP().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColTotalCP() ) ).replace(",", " ") : "");
	}


	private static ObservableValue cellOtrosTribCargos(CellDataFeatures cellData) {
		// Same amount formatting as the total column. The getter must not return null, because
		// isEmpty is called on it before the format.
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColOtrosTribCargos().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColOtrosTribCargos() ) ).replace(",", " ") : "");
	}


	
	/**
	 * Amount column formatted with two decimals, with grouping commas replaced by spaces. Empty
	 * text gives an empty cell.
	 */
	private static ObservableValue cellICBPER(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColICBPER().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColICBPER() ) ).replace(",", " ") : "");
	}


	/**
	 * Amount column formatted like the other monetary values, so a value such as "1500" is shown
	 * as "1 500.00" in a dot-decimal locale.
	 */
	private static ObservableValue cellISC(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColISC().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColISC() ) ).replace(",", " ") : "");
	}


	/**
	 * Formatting follows the same rule as the other amount columns. Any change to the format
	 * string should be made consistently across them so the columns stay aligned.
	 */
	private static ObservableValue cellValorAdqNG(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColValorAdqNG().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColValorAdqNG() ) ).replace(",", " ") : "");
	}


	private static ObservableValue cellIgvIpmDng(CellDataFeatures cellData) {
		// Same rule as cellBiGravadoDG.
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColIgvIpmDng().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColIgvIpmDng() ) ).replace(",", " ") : "");
	}


	private static ObservableValue cellBiGravadoDNG(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColBiGravadoDNG().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColBiGravadoDNG() ) ).replace(",", " ") : "");
	}


	private static ObservableValue cellIgvIpmDgng(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColIgvIpmDgng().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColIgvIpmDgng() ) ).replace(",", " ") : "");
	}


	private static ObservableValue cellBiGravadoDgng(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColBiGravadoDgng().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColBiGravadoDgng() ) ).replace(",", " ") : "");
	}


	private static ObservableValue cellIgvIpmDG(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColIgvIpmDG().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColIgvIpmDG() ) ).replace(",", " ") : "");
	}


	private static ObservableValue cellBiGravadoDG(CellDataFeatures cellData) {
		// Example: "-250" gives "-250.00", and "1000000" gives "1 000 000.00" where the locale
		// groups with commas.
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColBiGravadoDG().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColBiGravadoDG() ) ).replace(",", " ") : "");
	}


	private static ObservableValue cellApellNombRazSocial(CellDataFeatures cellData) {
		// The text columns from here down to cellCarSunat return the getter value as stored.
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColApellNombRazSocial());
	}


	private static ObservableValue cellNroDocIdent(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColNroDocIdent());
	}


	private static ObservableValue cellTipoDocIdent(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColTipoDocIdent());
	}


	private static ObservableValue cellNroFinal(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColNroFinal());
	}


	private static ObservableValue cellNroCPInicial(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColNroCPInicial());
	}


	private static ObservableValue cellAnio(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColAnio());
	}


	private static ObservableValue cellSerieCDP(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColSerieCDP());
	}


	private static ObservableValue cellTipoCPDoc(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColTipoCPDoc());
	}


	private static ObservableValue cellFechaVctoPago(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColFechaVctoPago());
	}


	private static ObservableValue cellFechaEmision(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColFechaEmision());
	}


	private static ObservableValue cellCarSunat(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCarSunat());
	}

	
    /**
     * Asks the facade to generate a download ticket for the current RUC and period, then shows the
     * ticket number in a confirmation alert. Any exception, including a null ticket, is only
     * logged and printed, so the user sees no alert when the request fails.
     */
    private void onConsultarTicket(ActionEvent event) {
    	try {
    		// The ticket request sends the RUC, unlike the page queries.
    		String numRuc = IntegradorDesktopApp.numRuc;
    		String periodo = ConstantesFormulario.PERIODO;
    		// The file type 0 and the PEN currency are fixed for this request, so the user cannot
    		// choose them on this screen.
    		Integer codTipoArchivo = 0;
    		String codMoneda = "PEN";
    		// The origin code is fixed to "1" for every ticket requested from this screen.
    		String codOrigen = "1";
    		// This local value shadows the field of the same name, so the request always sends
    		// "70" and never the field's "2".
    		String codProceso = "70";
    		// The period list holds only the single current period, the same value sent as the
    		// period.
    		String lisPeriodos = ConstantesFormulario.PERIODO;
    		// The handler waits for the facade's reply before showing the alert, because the
    		// ticket is returned directly.
    		Ticket ticket = descargaRCEFacade.consultaDescargaRce(numRuc, periodo, codTipoArchivo, codMoneda, codProceso, codOrigen, lisPeriodos);
    		// The scene of the back button is used as the owner of the alert, so the button must
    		// already be attached to a scene when this runs.
    		Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null, String.format("El n\u00famero de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a \ufffdEn Proceso. Puede consultarlo el ticket a trav\u00e9s de la sub opci\u00f3n Estado de env\u00edo de ticket de la opci\u00f3n Consultas y Descargas, de la pesta\u00f1a Informaci\u00f3n de Gesti\u00f3n.", ticket.getNumTicket()) );
		} catch (Exception e) {
			// Only the message is logged, and it can be null. The full stack trace goes to
			// standard error.
			LOGGER.error (e.getMessage());
			// The catch ends the handler, so a failure shows the user no message.
			e.printStackTrace();
		}
    }

	
    /**
     * Only delegates to Navigator, so the screen switch and any state it carries are decided
     * there, not in this controller.
     */
    private static void onIrDescargaRegistros (ActionEvent event) {
    	// Static call with no arguments. This controller's lists and totals stay as they are.
    	Navigator.irDescargaRegistros();
    }
}
