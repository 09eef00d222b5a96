/*
 * Builds and drives a JavaFX report screen with two paged, read-only tables: adjustment rows
 * (Ajustes) fetched through AjusPostSireRCFacade, and non-domiciled rows (DescargaND) fetched
 * through AjusPostSireNoDomFacade. initialize wires the buttons and the two page-index listeners.
 * iniciarReporteAjustePosterior then fills the header labels, creates the shared filtro, builds
 * the whole tab with createComponents and loads page 0 of each table. Each fetch turns the facade
 * response into row beans with setearData or setearDataNoDomic, filling observable lists that the
 * tables display through static cell-value factories, which also format the amounts. Combo and
 * paginator changes start new fetches; the paging nodes are static and shared by every instance,
 * and both tables write their page into the same filtro.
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteAjustesPosterioresRCEProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import java.util.ArrayList;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import javafx.event.ActionEvent;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;

/**
 * Controller for the later-adjustments report of the RCE form, with separate paging state for the
 * main list and for the non-domiciled list.
 */
public class ControladorReporteAjustesPosterioresRCE extends ControladorFormularioMIGE_RCE {

    /**
     * Used only inside catch blocks, where it records e.getMessage() and nothing else. The stack
     * trace either travels on with the rethrown exception or is printed separately to stderr, as
     * in ticket. An exception with a null message produces a log entry with no text, so the log
     * alone may not identify the failing call.
     */
    private static final Logger LOGGER = Logger.getLogger(ControladorReporteAjustesPosterioresRCE.class);

    /**
     * Obtained once per controller through getInstance while the field initializers run, before
     * FXML injection and before initialize. poblarDataRce, mostrarRegistros and pageNext call
     * busquedaCompAjusPost on it with book code "080400", adjustment type "1" and a null ticket
     * number, so all three request the same data and differ only in page, size and what they
     * refresh afterwards. The ticket method does not use this field; it calls a static method on
     * the facade class instead.
     */
    private AjusPostSireRCFacade ajusPostSireRCFacade = AjusPostSireRCFacade.getInstance();
    /**
     * Non-domiciled counterpart of the field above, used only by mostrarRegistrosND and pageNextND
     * with book code "080500", adjustment type "2" and a null ticket number. Its search returns
     * ListaAjustePosteriorNDResponse, whose records carry a nested RceND object, rather than the
     * RCE response type. That is why the non-domiciled table has its own conversion method,
     * setearDataNoDomic, and its own row bean, DescargaND.
     */
    private AjusPostSireNoDomFacade ajusPostSireNoDomFacade = AjusPostSireNoDomFacade.getInstance();

    /**
     * Shared dispatcher obtained through getInstance. It gives other parts of the application a
     * way to reach this controller without holding their own reference; initialize writes into its
     * slot, and the null check there decides which instance ends up registered.
     */
    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    /**
     * Injected by FXMLLoader before initialize runs. createComponents empties it and then adds the
     * generated layout as its only child, so anything the FXML placed inside it is discarded on
     * the first build, and each later build replaces the previous one. Because the grids are built
     * in code, the FXML only has to provide this empty container.
     */
    @FXML
    private VBox vbContenedor;
    @FXML
    private VBox vbPrincipalPadre;
    /**
     * Shows the RUC read from IntegradorDesktopApp.numRuc in iniciarReporteAjustePosterior. Every
     * fetch and the ticket request read that same static again rather than this label or filtro,
     * so the label is display only and changing its text would not change what is requested.
     */
    @FXML
    private Label lblNroRuc;
    /**
     * Shows the period as year, hyphen, month, derived from ConstantesFormulario.PERIODO in
     * iniciarReporteAjustePosterior. Its text also becomes the title of the single Tab in
     * createComponents. For that reason iniciarReporteAjustePosterior sets it before building; a
     * build run first would title the tab with whatever text the FXML gave this label, and the
     * title is not updated later.
     */
    @FXML
    private Label lblPeriodo;
    /**
     * Receives the "Mostrando del X al Y de un total de Z registros" summary written by
     * initPaginadorDescargaRCE for the main table. mostrarRegistros then copies the text into
     * lblMostrarPagi under the grid, so after that path both labels show the same range.
     * poblarDataRce stops after initPaginadorDescargaRCE, so on that path only this label changes.
     */
    @FXML
    private Label lblCantCP;
    /**
     * Filled with the full name taken from the logged-in user's bean in
     * iniciarReporteAjustePosterior; no other method in this class reads or changes it.
     */
    @FXML
    private Label lblRazonSocial;

    /**
     * Menu entry wired in initialize to handleTicketTipoUno, which calls ticket with file type 0.
     * Only that argument differs from the other export entry: the RUC, period, adjustment type,
     * book code, origin and process codes are the same for both.
     */
    @FXML
    private MenuItem btnExportarTxt;
    /**
     * Wired in initialize to handleTicketTipoDos, which calls ticket with file type 1. The entry
     * produces no file itself; it only asks the facade for a ticket and shows the ticket number in
     * an alert that points the user to another option for checking it.
     */
    @FXML
    private MenuItem btnExportarCsv;
    /**
     * Besides returning to the download screen through goToRecordDownload, this button supplies
     * the Scene that ticket passes to Utilitario.mostrarMensajeAlerta. If the button is not part
     * of a shown scene, getScene returns null, and what happens then depends on that utility.
     */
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
    /**
     * Created in iniciarReporteAjustePosterior from the RUC and the raw period. Until then it is
     * null, and every paging method that touches it throws NullPointerException. Both tables write
     * their page into this one object: mostrarRegistros, mostrarRegistrosND and pageNextND set it,
     * and pageNext reads it back as the page to request. Whichever table was fetched last
     * therefore decides what pageNext asks for. Only the page is read back in this class; the
     * requests take RUC and period from the static sources.
     */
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
    /**
     * Total of non-domiciled rows, starting at zero. createComponents reads this field when it
     * sizes the non-domiciled paginator, and the handlers pass it to mostrarRegistrosND and
     * pageNextND. Those methods have a parameter of the same name that shadows the field, so
     * assignments inside them change only their own copy and leave this field at whatever value it
     * had.
     */
    Integer totalRegistrosND = 0;
    /**
     * Page size for the non-domiciled table, 20 until createComponents reads the value of the
     * combo's second item. mostrarRegistrosND refreshes it from cbMostrarNoDomic on every call,
     * whereas pageNextND reuses the stored value, so a page click uses the size last read by one
     * of those two methods. initPaginadorDescargaRCEND divides by it, so it has to stay above
     * zero.
     */
    private int ROWS_PER_PAGINA_ND = 20;
    private static final int UND_ND = 1;

    /**
     * Shared across instances like the non-domiciled controls above.
     */
    private static final Pagination pagi = new Pagination();
    /**
     * Static label that shows the main table's range summary below the grid. It gets text only
     * when mostrarRegistros copies lblCantCP into it, and createComponents places it in the new
     * paging row on each build.
     */
    private static final Label lblMostrarPagi = new Label();
    /**
     * Static page-size combo for the main table. Each createComponents call refills it through
     * Utilitario.poblarComboMostrar, selects its second item and re-adds it to the new layout.
     * mostrarRegistros, poblarDataRce and pageNext read its selection every time they run, so
     * after any of those calls the visible choice and ROWS_PER_PAGINA agree.
     */
    private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();
    private String codFase = "";
    /**
     * Passed as the last argument of consultaDescargaAjustesPosteriores by ticket. It is public
     * and non-final, so another class can change it before a ticket is requested; ticket reads
     * whatever value it holds at that moment rather than a copy taken at construction.
     */
    public String codProceso = "2";
    /**
     * Sent as the third argument of the same ticket request, between the period and the adjustment
     * type. Like codProceso it is public and non-final, and ticket reads its value at call time,
     * so a change made by other code before the user picks an export entry is what the facade
     * receives.
     */
    public String codOrigenEnvio = "3";

    /**
     * Static, so the loaded report rows are shared by all instances rather than kept per
     * controller.
     */
    private static List<ReporteAjustesPosterioresRCEProperty.Ajustes> listaRCE;
    /**
     * Rows shown by tvRce. filtroTablaAjustPostAPRC replaces this field with a new list and binds
     * that list to the table, while setearData clears and refills whatever list the field holds at
     * that moment. Because the table stays bound to the field's current list, fetches that call
     * only setearData, such as mostrarRegistros and pageNext, still update the grid. Code that
     * keeps an older reference to this list does not see later replacements.
     */
    private ObservableList<ReporteAjustesPosterioresRCEProperty.Ajustes> listaReporteAjustesPosterioresRCE = FXCollections.observableArrayList();
    /**
     * Rows of the non-domiciled table. Unlike the RCE list it is not reassigned anywhere in this
     * class: setearDataNoDomic clears and refills this same instance, and the binding made by
     * setItems in createComponents lets the table follow those changes, including rows loaded
     * before the table existed.
     */
    private ObservableList<DescargaRCENoDomiciliadoProperty.DescargaND> listaDescargaRCEND = FXCollections.observableArrayList();

    /**
     * Created in createComponents and kept in a field so filtroTablaAjustPostAPRC can rebind its
     * items after a fetch. It is null until createComponents has run, so poblarDataRce and
     * filtroTablaAjustPostAPRC have to be called after that method. A later createComponents call
     * replaces it with a new table bound to the current list.
     */
    private TableView<ReporteAjustesPosterioresRCEProperty.Ajustes> tvRce;

    /**
     * Field initializers run before initialize, so these listeners exist by the time the combo
     * boxes are wired.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> onCbMostrarChange(obs, oldVal,
            newVal);

    /**
     * Stored in a final field rather than written inline, because removeListener detaches only the
     * exact instance that was added. createComponents removes and re-adds this same object around
     * its default selection of the non-domiciled combo. With a new lambda on each build, the
     * remove would find nothing, and listeners from earlier builds would stay attached and fire on
     * that default selection.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrarND = (obs, oldVal, newVal) -> onCbMostrarNoDomicChange(obs, oldVal,
            newVal);

    public void initialize(URL location, ResourceBundle resources) {
        // Registers only the first instance with the dispatcher; a later initialize on another
        // instance leaves the earlier one registered, so lookups through the dispatcher keep
        // returning that first controller.
        if (controllers.getControladorReporteAjustesPosterioresRCE() == null) {
            controllers.setControladorReporteAjustesPosterioresRCE(this);
        }

        // goToRecordDownload is static and ignores the event, so the lambda only forwards the
        // click to Navigator. No paging state of this controller is reset before leaving, and the
        // static combos, paginators and labels keep their values for the next build.
        btnRegresar.setOnAction(e -> goToRecordDownload(e));

        // The TXT menu item maps to handleTicketTipoUno, which sends file type 0 to ticket. This
        // class passes the numeric code to the facade without interpreting it.
        btnExportarTxt.setOnAction(e -> handleTicketTipoUno(e));

        // The CSV menu item maps to handleTicketTipoDos and file type 1. Both handlers run on the
        // JavaFX application thread, so the facade call and the alert complete before the click
        // handling returns.
        btnExportarCsv.setOnAction(e -> handleTicketTipoDos(e));

        // The listener fires on any change of the index, whether from a user click or from code
        // such as createComponents resetting it to 0 or initPaginadorDescargaRCE setting it to the
        // fetched page; a call that sets the same index fires nothing. onPagiChange fetches
        // through mostrarRegistros, which rebuilds the paginator with the page it was given. The
        // index it sets therefore matches, and no further event follows.
        pagi.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> onPagiChange(newValue));
        // Non-domiciled page changes go through onPagiNoDomicChange and pageNextND. That path
        // fetches the new rows and stores the page in filtro without rebuilding pagiNoDomic or its
        // summary label, unlike the main table's path through mostrarRegistros.
        pagiNoDomic.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> onPagiNoDomicChange(observable, oldValue, newValue));
    }


    /**
     * Rebuilds the whole screen inside vbContenedor. The page index is forwarded only to the
     * non-domiciled paginator. Any exception is logged and rethrown to the caller.
     */
    public void createComponents(Integer page) throws Exception {
        // Everything from clearing the container to adding the finished tab sits in one try.
        // vbContenido is added to vbContenedor only in the last statement, so a failure at any
        // earlier step leaves the container empty after the clear. The exception is then logged
        // and rethrown to iniciarReporteAjustePosterior or whichever caller started the build.
        try {
            // Clears the container first, so repeated calls replace the previous layout instead of
            // stacking a second copy.
            vbContenedor.getChildren().clear();
            // Holds the TabPane and becomes vbContenedor's only child at the very end, so nothing
            // new is visible until the whole tree, both grids with their headers and paging rows,
            // has been assembled. Its fixed 850 px leaves 50 px above the 800 px of tab content.
            VBox vbContenido = new VBox();
            // Fixes the content height at 850 px by setting min, pref and max to the same value.
            // The inner tab is fixed at 800 px below it.
            vbContenido.setStyle("-fx-min-height: 850px; -fx-pref-height:850px; -fx-max-height:850px;");
            // TabPane with a single tab whose content is vbtabFull. vbtabFull stacks, from top to
            // bottom, the RCE Mostrar row, the RCE grid, the RCE paging row, the non-domiciled
            // Mostrar row, and the non-domiciled grid with its own paging row, in the order of the
            // adds below.
            TabPane tabPane = new TabPane();

            //Tab en el que se muestran los tabPane por año
            VBox vbtabFull = new VBox();
            vbtabFull.setStyle("-fx-min-height: 800px; -fx-pref-height:800px; -fx-max-height:800px;");
            Tab tab = new Tab(lblPeriodo.getText());
            // With closing disabled, the user cannot remove the only tab and leave an empty
            // TabPane; nothing here adds a tab back, so a closed tab would stay gone until the
            // next createComponents call.
            tab.setClosable(false);
            //Pestaña de cantidad a mostrar
            VBox vbPadreMostrar = new VBox();
            // Keeps the "Mostrar" row at 61 px so it does not take height from the grid below.
            vbPadreMostrar.setMaxHeight(61);
            vbPadreMostrar.setPrefHeight(61);
            // hbMostrar lays out "Mostrar", the combo, "registros" and the underlined RCE caption
            // in one row with 10 px between them. vbPadreMostrar wraps that row with 10 px of top
            // padding inside its fixed 61 px height.
            HBox hbMostrar = new HBox();
            hbMostrar.setSpacing(10.0);
            vbPadreMostrar.setPadding(new Insets(10, 0, 0, 0));
            Label lblMostrar = new Label("Mostrar");
            // The combo is static, so this width and the items set below are reapplied to the same
            // node on every rebuild. 64 px only has to fit the page sizes from
            // Utilitario.listaMostrar, whose values are parsed as integers.
            cbMostrar.setPrefWidth(64);
            Label lblRegistros = new Label("registros");
            Label lblRce = new Label("RCE");
            lblRce.setUnderline(true);
            // The 650 px left inset pushes the "RCE" caption to the right of the same row.
            lblRce.setPadding(new Insets(0, 0, 0, 650));

            // Fills the combo before anything is selected. select(1) below needs at least two
            // items, or getSelectedItem() returns null and the parse fails.
            Utilitario.poblarComboMostrar(cbMostrar, Utilitario.listaMostrar());
            // JavaFX removes the static combo from the previous build's HBox when it is added
            // here, so an earlier layout that is still referenced loses its copy. The four adds
            // set the left-to-right order of the row; moving one changes where the combo appears
            // relative to its labels.
            hbMostrar.getChildren().add(lblMostrar);
            hbMostrar.getChildren().add(cbMostrar);
            hbMostrar.getChildren().add(lblRegistros);
            hbMostrar.getChildren().add(lblRce);
            lblRce.setStyle("-fx-font-size: 14; -fx-font-family: Verdana; -fx-font-style: italic");
            vbPadreMostrar.getChildren().add(hbMostrar);
            // Detaches the listener before the programmatic select(1). Otherwise that selection
            // would fire the page-size handler while the screen is still half built.
            cbMostrar.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrar);
            // Index 1 selects the second entry of Utilitario.listaMostrar as the default page
            // size. After the next line, ROWS_PER_PAGINA holds that entry's value, not the field's
            // initial 20; if the second entry were "10", the first fetch would ask for ten rows.
            cbMostrar.getSelectionModel().select(1);
            // The item's value must be a numeric string. If it is not, parseInt throws
            // NumberFormatException, which the catch block logs and rethrows.
            ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());
            // Re-attaches the listener only after the default is applied, so from here on only
            // user changes trigger it.
            cbMostrar.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrar);

            //Pestaña grilla RCE
            HBox hbPadreRce = new HBox();
            // vbRce holds the caption label and the grid. hbPadreRce wraps it, so the grid section
            // is a single child of vbtabFull, placed between the Mostrar row and the paging row.
            VBox vbRce = new VBox();
            // The table is kept in the tvRce field so later loads can fill it.
            tvRce = new TableView();
            // The grid is 350 px tall inside the 800 px tab, leaving room below for the paging row
            // and the whole non-domiciled section, whose grid is also 350 px. The 80 px leaf
            // headers and the band row take part of that height, so further rows scroll
            // vertically.
            tvRce.setPrefHeight(350);
            // Of the four band columns, only colDatosCp and colDatosProveedor receive a header
            // graphic later. colCarSunatVacio and colMontosVacio get neither text nor graphic, so
            // their band headers show blank. The bands are given no width of their own and take
            // their width from the leaves nested under them.
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCarSunatVacio = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colDatosCp = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colDatosProveedor = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colMontosVacio = new TableColumn();
            // The 77 leaf columns declared from here correspond one to one with the 77 arguments
            // of the Ajustes constructor called in setearData. The order in which they are nested
            // into the bands below matches that argument order, with CAR SUNAT first and CLU 39
            // last.
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCarSunatRce = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colFechaEmision = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colFechaVctoPago = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colTipoCPDoc = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colSerieCDP = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colAnio = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colNroCPInicial = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colNroFinal = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colTipoDocIdent = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colNroDocIdent = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colApellNombRazSocial = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colBiGravadoDG = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colIgvIpmDG = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colBiGravadoDgng = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colIgvIpmDgng = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colBiGravadoDNG = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colIgvIpmDng = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colValorAdqNG = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colISC = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colICBPER = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colOtrosTribCargos = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colTotalCP = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colMoneda = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colTipoCambio = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colFechEmisionDocModif = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colTipoCPModif = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colSerieCPModif = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCodDAMoDS = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colNroCPModif = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colClasifBssSss = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colIdProyOperPart = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colPorcPart = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colIMB = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCarOrig = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colDetraccion = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colTipoNota = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colEstComp = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colIncal = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU1 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU2 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU3 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU4 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU5 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU6 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU7 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU8 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU9 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU10 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU11 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU12 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU13 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU14 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU15 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU16 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU17 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU18 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU19 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU20 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU21 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU22 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU23 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU24 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU25 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU26 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU27 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU28 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU29 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU30 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU31 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU32 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU33 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU34 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU35 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU36 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU37 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU38 = new TableColumn();
            final TableColumn<ReporteAjustesPosterioresRCEProperty.Ajustes, String> colCLU39 = new TableColumn();
            // Only the outer grid gets a 1 px grey border; each column adds its own lighter #ccc
            // border in its style string.
            tvRce.setStyle("-fx-border-color:#aaa; -fx-border-width:1px");
            // Unconstrained resizing keeps every column at its own width and scrolls horizontally.
            // A constrained policy would squeeze the dozens of columns into the visible width.
            tvRce.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);
            // The four group columns hold no cell values of their own. They act only as header
            // bands for the leaf columns nested under them.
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
            // Leaf columns get a minimum and preferred width equal to the width of their header
            // label, so the wrapped label is not clipped.
            colCarSunatRce.setMinWidth(250);
            colCarSunatRce.setPrefWidth(250);
            // Each leaf has min and pref width set to the same value and a 5000 px max. Under the
            // unconstrained policy, the user can widen a column by dragging up to 5000 px but
            // cannot narrow it below the width its header label was given.
            colCarSunatRce.setMaxWidth(5000);
            // Columns are neither editable nor sortable, so clicking a header does not reorder
            // rows. Rows stay in the order setearData added them, which is the order of the page
            // the facade returned; a TableView sort would in any case act only on the rows of the
            // current page.
            colCarSunatRce.setEditable(false);
            colCarSunatRce.setSortable(false);
            colCarSunatRce.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");

            colFechaEmision.setMinWidth(70);
            colFechaEmision.setPrefWidth(70);
            colFechaEmision.setMaxWidth(5000);
            colFechaEmision.setEditable(false);
            colFechaEmision.setSortable(false);
            // Alignment is set in each style string: CENTER for CAR SUNAT, the two main dates and
            // the currency; CENTER_LEFT for codes, numbers and text; CENTER_RIGHT for the amounts,
            // the exchange rate and IMB. The right-aligned formatted amounts therefore line up on
            // their right edge.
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
            // The identity-document number and name columns are wider, 120 and 200 px, than the
            // short code columns at 55 to 75 px. The header labels below use the same minimum
            // widths, so each column's label and cells agree.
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
            // Amount columns are 150 px and right-aligned. Their cells show strings built by
            // factories such as colBiGravadoDGValue, for example "1 234 567.89" under a default
            // locale that groups with commas.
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
            // Moneda is the one centred leaf inside the amounts band. The exchange-rate column
            // after it is right-aligned like the amounts but narrower at 100 px, which is room for
            // the three-decimal strings produced by tipoCambioValue.
            colMoneda.setMinWidth(55);
            colMoneda.setPrefWidth(55);
            colMoneda.setMaxWidth(5000);
            colMoneda.setEditable(false);
            colMoneda.setSortable(false);
            colMoneda.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
            colTipoCambio.setMinWidth(100);
            colTipoCambio.setPrefWidth(100);
            colTipoCambio.setMaxWidth(5000);
            colTipoCambio.setEditable(false);
            colTipoCambio.setSortable(false);
            colTipoCambio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_RIGHT;");
            // The modified-document columns (date, type, series and number) show data from the
            // first entry of the record's documentoMod list, extracted in setearData. The customs
            // code column between series and number comes from the Rce object instead.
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

            // colIMB is the last right-aligned amount in the grid; its cells get the same grouped,
            // two-decimal formatting as the other amounts, in colIMBValue.
            colIMB.setMinWidth(150);
            colIMB.setPrefWidth(150);
            colIMB.setMaxWidth(5000);
            colIMB.setEditable(false);
            colIMB.setSortable(false);
            colIMB.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");

            // CAR Orig gets 200 px, wider than most code columns. setearData fills this column
            // from the same getCodCar value as the CAR SUNAT column, so both cells of a row hold
            // the same text.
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
            // The 39 free columns CLU 1 to CLU 39 share one configuration: 150 px, left-aligned,
            // read-only and unsortable. Their values come from desCampoLibre1 to desCampoLibre39
            // of the record's camposLibres, passed as the last 39 constructor arguments, so CLU n
            // shows desCampoLibre n.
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

            // Nesting columns through getColumns() on a parent column creates the two-level
            // header. Only the leaf columns get cell value factories.
            tvRce.getColumns().add(colCarSunatVacio);
            // colCarSunatVacio holds a single leaf, so its band is exactly as wide as CAR SUNAT.
            // Adding a band to tvRce before its leaves gives the same header as the reverse order;
            // what matters is the order within each getColumns list.
            colCarSunatVacio.getColumns().add(colCarSunatRce);
            // The CP band groups seven leaves, in on-screen order: issue date, due or payment
            // date, document type, series, year, initial number and final number.
            tvRce.getColumns().add(colDatosCp);
            colDatosCp.getColumns().add(colFechaEmision);
            colDatosCp.getColumns().add(colFechaVctoPago);
            colDatosCp.getColumns().add(colTipoCPDoc);
            colDatosCp.getColumns().add(colSerieCDP);
            colDatosCp.getColumns().add(colAnio);
            colDatosCp.getColumns().add(colNroCPInicial);
            colDatosCp.getColumns().add(colNroFinal);
            // The supplier band groups the identity-document type, its number and the name;
            // setearData reads these three from the outer record, not from its nested Rce object.
            tvRce.getColumns().add(colDatosProveedor);
            colDatosProveedor.getColumns().add(colTipoDocIdent);
            colDatosProveedor.getColumns().add(colNroDocIdent);
            colDatosProveedor.getColumns().add(colApellNombRazSocial);
            // The last band takes every remaining column, from the amounts through CLU 39. The
            // order of these adds is the on-screen column order.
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
            // lblTvRce is created without text and placed above tvRce in vbRce. No text is
            // assigned to it anywhere in this class, so it is only an empty node between the
            // Mostrar row and the grid.
            Label lblTvRce = new Label();
            lblTvRce.setAlignment(Pos.CENTER);
            Label lblDatos = new Label("Datos del CP");
            // Header text is set through graphic labels rather than column text. Labels can wrap
            // and take a fixed 80 px height, which column titles cannot.
            lblDatos.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
            // Band header labels are 24 px tall while the leaf header labels below are 80 px, so
            // the band row stays short and the leaf row has room for titles wrapped over two or
            // three lines.
            lblDatos.setPrefHeight(24);
            // A max width of Double.MAX_VALUE lets the label stretch to fill the whole header
            // cell.
            lblDatos.setMaxWidth(Double.MAX_VALUE);
            Label lblDatosProveedor = new Label("Datos del Proveedor");
            lblDatosProveedor.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
            lblDatosProveedor.setPrefHeight(24);
            lblDatosProveedor.setMaxWidth(Double.MAX_VALUE);
            // Each leaf header label copies its column's minimum width, 250 px here, so its text
            // wraps within the column's width, and the max width of Double.MAX_VALUE lets it fill
            // any extra width when the user widens the column.
            Label lblCarSunatRce = new Label("CAR SUNAT");
            lblCarSunatRce.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
            lblCarSunatRce.setMinWidth(250);
            lblCarSunatRce.setPrefHeight(80);
            lblCarSunatRce.setMaxWidth(Double.MAX_VALUE);
            // Wrapping lets long titles such as the range-number header break over several lines
            // inside the 80 px label height. Without it, a title longer than the column width
            // would be cut off with an ellipsis.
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

            // Attaching each label as the column graphic is what makes it visible. These columns
            // have no text, so a label created above but not attached here would leave an empty
            // header cell. A node can be the graphic of only one column, which is why every column
            // has its own label.
            colDatosCp.setGraphic(lblDatos);
            colDatosProveedor.setGraphic(lblDatosProveedor);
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
            // Setting a null selection model disables row selection, so the grid is display-only.
            // Code reading the selection on this table would get null.
            tvRce.setSelectionModel(null);
            // Each leaf column maps a row to its observable string through its own factory. Keep
            // these in step with the column list above.
            colCarSunatRce.setCellValueFactory(p -> colCarSunatValue(p));
            // Each factory is a static method that takes the CellDataFeatures and returns a fresh
            // SimpleObjectProperty for that row. The table calls the factory whenever a cell is
            // drawn or reused, so formatting runs again on every scroll or refresh rather than
            // once per fetch.
            colFechaEmision.setCellValueFactory(p -> colFechaEmisionValue(p));
            colFechaVctoPago.setCellValueFactory(p -> colFechaVctoPagoValue(p));
            colTipoCPDoc.setCellValueFactory(p -> colTipoCPDocValue(p));
            colSerieCDP.setCellValueFactory(p -> colSerieCDPValue(p));

            colAnio.setCellValueFactory(p -> colAnioValue(p));
            colNroCPInicial.setCellValueFactory(p -> colNroCPInicialValue(p));
            colNroFinal.setCellValueFactory(p -> colNroFinalValue(p));
            colTipoDocIdent.setCellValueFactory(p -> colTipoDocIdentValue(p));
            colNroDocIdent.setCellValueFactory(p -> colNroDocIdentValue(p));
            colApellNombRazSocial.setCellValueFactory(p -> colApellNombRazSocialValue(p));
            colBiGravadoDG.setCellValueFactory(p -> colBiGravadoDGValue(p));
            colIgvIpmDG.setCellValueFactory(p -> colIgvIpmDGValue(p));
            colBiGravadoDgng.setCellValueFactory(p -> colBiGravadoDgngValue(p));
            colIgvIpmDgng.setCellValueFactory(p -> colIgvIpmDgngValue(p));
            colBiGravadoDNG.setCellValueFactory(p -> colBiGravadoDNGValue(p));
            colIgvIpmDng.setCellValueFactory(p -> colIgvIpmDngValue(p));
            colValorAdqNG.setCellValueFactory(p -> colValorAdqNGValue(p));
            colISC.setCellValueFactory(p -> colISCValue(p));
            colICBPER.setCellValueFactory(p -> colICBPERValue(p));
            colOtrosTribCargos.setCellValueFactory(p -> colOtrosTribCargosValue(p));
            colTotalCP.setCellValueFactory(p -> colTotalCPValue(p));
            colMoneda.setCellValueFactory(p -> colMonedaValue(p));
            // The exchange-rate column is the one RCE column formatted with three decimals and no
            // grouping, so "3.7" appears as "3.700", unlike the two-decimal grouped amounts around
            // it.
            colTipoCambio.setCellValueFactory(p -> tipoCambioValue(p));
            colFechEmisionDocModif.setCellValueFactory(p -> colFechEmisionDocModifValue(p));
            colTipoCPModif.setCellValueFactory(p -> colTipoCPModifValue(p));
            colSerieCPModif.setCellValueFactory(p -> colSerieCPModifValue(p));
            colCodDAMoDS.setCellValueFactory(p -> colCodDAMoDSValue(p));
            colNroCPModif.setCellValueFactory(p -> colNroCPModifValue(p));
            colClasifBssSss.setCellValueFactory(p -> colClasifBssSssValue(p));
            colIdProyOperPart.setCellValueFactory(p -> colIdProyOperPartValue(p));
            colPorcPart.setCellValueFactory(p -> colPorcPartValue(p));
            colIMB.setCellValueFactory(p -> colIMBValue(p));
            colCarOrig.setCellValueFactory(p -> colCarOrigValue(p));
            colDetraccion.setCellValueFactory(p -> colDetraccionValue(p));
            colTipoNota.setCellValueFactory(p -> colTipoNotaValue(p));
            colEstComp.setCellValueFactory(p -> colEstCompValue(p));
            colIncal.setCellValueFactory(p -> colIncalValue(p));

            colCLU1.setCellValueFactory(p -> colCLU1Value(p));
            colCLU2.setCellValueFactory(p -> colCLU2Value(p));
            colCLU3.setCellValueFactory(p -> colCLU3Value(p));
            colCLU4.setCellValueFactory(p -> colCLU4Value(p));
            colCLU5.setCellValueFactory(p -> colCLU5Value(p));
            colCLU6.setCellValueFactory(p -> colCLU6Value(p));
            colCLU7.setCellValueFactory(p -> colCLU7Value(p));
            colCLU8.setCellValueFactory(p -> colCLU8Value(p));
            colCLU9.setCellValueFactory(p -> colCLU9Value(p));
            colCLU10.setCellValueFactory(p -> colCLU10Value(p));

            colCLU11.setCellValueFactory(p -> colCLU11Value(p));
            colCLU12.setCellValueFactory(p -> colCLU12Value(p));
            colCLU13.setCellValueFactory(p -> colCLU13Value(p));
            colCLU14.setCellValueFactory(p -> colCLU14Value(p));
            colCLU15.setCellValueFactory(p -> colCLU15Value(p));
            colCLU16.setCellValueFactory(p -> colCLU16Value(p));
            colCLU17.setCellValueFactory(p -> colCLU17Value(p));
            colCLU18.setCellValueFactory(p -> colCLU18Value(p));
            colCLU19.setCellValueFactory(p -> colCLU19Value(p));
            colCLU20.setCellValueFactory(p -> colCLU20Value(p));
            colCLU21.setCellValueFactory(p -> colCLU21Value(p));
            colCLU22.setCellValueFactory(p -> colCLU22Value(p));
            colCLU23.setCellValueFactory(p -> colCLU23Value(p));
            colCLU24.setCellValueFactory(p -> colCLU24Value(p));
            colCLU25.setCellValueFactory(p -> colCLU25Value(p));
            colCLU26.setCellValueFactory(p -> colCLU26Value(p));
            colCLU27.setCellValueFactory(p -> colCLU27Value(p));
            // From CLU 28 onward the factories use the cellValueAjusteCol prefix and are declared
            // in another group further down; they read the Ajustes row in the same way as
            // colCLU27Value and the factories before it.
            colCLU28.setCellValueFactory(p -> cellValueAjusteColCLU28(p));
            colCLU29.setCellValueFactory(p -> cellValueAjusteColCLU29(p));
            colCLU30.setCellValueFactory(p -> cellValueAjusteColCLU30(p));

            colCLU31.setCellValueFactory(p -> cellValueAjusteColCLU31(p));
            colCLU32.setCellValueFactory(p -> cellValueAjusteColCLU32(p));
            colCLU33.setCellValueFactory(p -> cellValueAjusteColCLU33(p));
            colCLU34.setCellValueFactory(p -> cellValueAjusteColCLU34(p));
            colCLU35.setCellValueFactory(p -> cellValueAjusteColCLU35(p));
            colCLU36.setCellValueFactory(p -> cellValueAjusteColCLU36(p));
            colCLU37.setCellValueFactory(p -> cellValueAjusteColCLU37(p));
            colCLU38.setCellValueFactory(p -> cellValueAjusteColCLU38(p));
            colCLU39.setCellValueFactory(p -> cellValueAjusteColCLU39(p));
            // vbRce stacks the empty caption label and then the grid. The paging row built next
            // goes directly into vbtabFull, not into vbRce; in the non-domiciled section, by
            // contrast, the paging row goes inside that section's VBox.
            vbRce.getChildren().add(lblTvRce);
            vbRce.getChildren().add(tvRce);
            // The paging row has a 50 px preferred and 80 px maximum height. Its 20 px bottom
            // padding separates it from the non-domiciled section that follows in vbtabFull.
            HBox hbPadreContePagi = new HBox();
            hbPadreContePagi.setMaxHeight(80);
            hbPadreContePagi.setPrefHeight(50);
            hbPadreContePagi.setPadding(new Insets(5, 0, 20, 5));
            HBox hbMostrarPagi = new HBox();
            // Both halves of the paging row grow horizontally with equal priority. The summary
            // label therefore keeps the left half while the paginator takes the right half,
            // aligned to its top right corner by the style below.
            HBox.setHgrow(hbMostrarPagi, Priority.ALWAYS);

            HBox hbPaginacion = new HBox();
            hbPaginacion.setStyle("-fx-alignment:TOP_RIGHT;");
            // The RCE paginator starts at the first page, shows at most 10 page buttons, and
            // offers 100 pages regardless of how many rows there are.
            pagi.setCurrentPageIndex(0);
            pagi.setMaxPageIndicatorCount(10);
            // This count of 100 lasts only until a fetch: mostrarRegistros and poblarDataRce call
            // initPaginadorDescargaRCE, which replaces it with the count derived from the real
            // total.
            pagi.setPageCount(100);
            HBox.setHgrow(hbPaginacion, Priority.ALWAYS);
            // lblMostrarPagi is static, so adding it here moves it out of any earlier build's
            // paging row. Its text survives the move, so the last summary stays visible until the
            // next mostrarRegistros call rewrites it.
            hbMostrarPagi.getChildren().add(lblMostrarPagi);

            hbPaginacion.getChildren().add(pagi);
            hbPadreContePagi.getChildren().add(hbMostrarPagi);
            hbPadreContePagi.getChildren().add(hbPaginacion);

            hbPadreRce.getChildren().add(vbRce);
            // The order of these three adds is the vertical order on screen: Mostrar row, grid
            // section, paging row. The non-domiciled blocks are appended to the same vbtabFull
            // further down, below these three.
            vbtabFull.getChildren().add(vbPadreMostrar);
            vbtabFull.getChildren().add(hbPadreRce);
            vbtabFull.getChildren().add(hbPadreContePagi);
            // The list is bound after the columns exist. refresh() forces rows already in the list
            // to be redrawn with the new factories.
            tvRce.setItems(listaReporteAjustesPosterioresRCE);
            tvRce.refresh();

            /*TAB PARA PRESENTACION CON RUC NO DOMICILIADO*/
            //Pestaña de cantidad a mostrar
            VBox vbPadreMostrarNoDomic = new VBox();
            // The non-domiciled section repeats the RCE layout with its own nodes: a 61 px Mostrar
            // row with 10 px of top padding, a 350 px grid, and a paging row, all appended to
            // vbtabFull after the RCE blocks.
            vbPadreMostrarNoDomic.setMaxHeight(61);
            vbPadreMostrarNoDomic.setPrefHeight(61);
            vbPadreMostrarNoDomic.setPadding(new Insets(10, 0, 0, 0));
            HBox hbMostrarNoDomic = new HBox();
            hbMostrarNoDomic.setSpacing(10.0);
            Label lblMostrarNoDomic = new Label("Mostrar");
            cbMostrarNoDomic.setPrefWidth(64);
            Label lblRegistrosNoDomic = new Label("registros");
            Label lblNoDomic = new Label("RC NO DOMICILIADOS");
            lblNoDomic.setUnderline(true);
            lblNoDomic.setStyle("-fx-font-size: 14; -fx-font-family: Verdana; -fx-font-style: italic");
            // The caption uses the same 650 px left inset and italic Verdana style as the RCE
            // caption, so with equally wide labels and combos before them, both section titles
            // start at the same horizontal position.
            lblNoDomic.setPadding(new Insets(0, 0, 0, 650));

            // The non-domiciled combo is filled from the same Utilitario.listaMostrar source as
            // cbMostrar. Both tables therefore offer identical page sizes and start with the same
            // default after select(1); they diverge only once the user changes one of them.
            Utilitario.poblarComboMostrar(cbMostrarNoDomic, Utilitario.listaMostrar());
            hbMostrarNoDomic.getChildren().add(lblMostrarNoDomic);
            hbMostrarNoDomic.getChildren().add(cbMostrarNoDomic);
            hbMostrarNoDomic.getChildren().add(lblRegistrosNoDomic);
            hbMostrarNoDomic.getChildren().add(lblNoDomic);
            vbPadreMostrarNoDomic.getChildren().add(hbMostrarNoDomic);
            // Same remove, select, add sequence as the RCE combo, so the default choice does not
            // fire the non-domiciled page-size handler.
            cbMostrarNoDomic.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrarND);
            cbMostrarNoDomic.getSelectionModel().select(1);
            // Like the RCE combo, this needs a numeric value in the second item.
            ROWS_PER_PAGINA_ND = Integer.parseInt(cbMostrarNoDomic.getSelectionModel().getSelectedItem().getValor());
            cbMostrarNoDomic.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrarND);

            //Pestaña grilla No domiciliado
            HBox hbPadreNoDomic = new HBox();
            VBox vbNoDomic = new VBox();
            // Unlike tvRce, this table is a local variable. After this method returns it is
            // reachable only through the scene graph, and it follows listaDescargaRCEND through
            // the setItems call further down, which is how later fetches update it.
            TableView<DescargaRCENoDomiciliadoProperty.DescargaND> tvDetalle = new TableView();
            tvDetalle.setPrefHeight(350);
            // Four band columns again, but the non-domiciled layout puts 14 leaves in the CP band,
            // 7 in the subject/beneficiary band and 22 in the last band. With CAR SUNAT that makes
            // 44 leaves, matching the 44 arguments passed to the DescargaND constructor in
            // setearDataNoDomic, in the same order.
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNoDomicCarSunatVacio = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNoDomicDatosCp = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNoDomicDatosProveedorBene = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNodomicMontosVacio = new TableColumn();

            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcCarSunat = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcFecEmision = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoCDP = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcSerieCDP = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNroCDP = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcValAdquisi = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcOtros = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTotalCP = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoCPCF = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcSerieCPCF = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcAnio = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNroCPCF = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcMtoRet = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcMoneda = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoCambio = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcPais = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcApeNombSujeto = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcDomicilio = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcIdSujeto = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcIdBeneficiario = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcApeNombBeneficiario = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcPaisBeneficiario = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcVinculo = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcRtaBta = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcDeducCosto = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcRtaNeta = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTasa = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcImpto = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcConvenio = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcExon = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoRta = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcModServ = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcArt76 = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcCargOrig = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu1 = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu2 = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu3 = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu4 = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu5 = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu6 = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu7 = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu8 = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu9 = new TableColumn();
            final TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu10 = new TableColumn();
            // This grid's border style sets only the colour, without the explicit 1 px width given
            // to tvRce.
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
            tcCarSunat.setMinWidth(250);
            tcCarSunat.setPrefWidth(250);
            tcCarSunat.setMaxWidth(5000);
            tcCarSunat.setEditable(false);
            tcCarSunat.setSortable(false);
            // Non-domiciled columns mostly set only a border, so their cells keep the default
            // alignment. The RCE grid sets alignment explicitly.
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
            // The value, other-charges and total amount columns are 150 px like the RCE amounts.
            // Their style sets only a border, so they are not right-aligned, although their
            // factories format them with the same grouping and two decimals.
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
            // Country, subject name and domicile columns are 150 px; the two identifier columns
            // after them are 70 px, and the beneficiary name and country go back to 150 px.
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
            // From Convenio onward, the non-domiciled leaves set CENTER_LEFT alignment explicitly,
            // as the RCE grid does. The columns before this point, including amounts such as
            // Impto., keep the default alignment.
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

            // CAR Orig. gets 200 px here as in the RCE grid, but its value comes from the RceND's
            // getDesCarOrig, not from the record's CAR code, so it can differ from the first
            // column.
            tcCargOrig.setMinWidth(200);
            tcCargOrig.setPrefWidth(200);
            tcCargOrig.setMaxWidth(5000);
            tcCargOrig.setEditable(false);
            tcCargOrig.setSortable(false);
            tcCargOrig.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

            // Only ten free columns exist for non-domiciled rows, fed from desCampoLibre1 to
            // desCampoLibre10 of the RceND's camposLibres, compared with 39 in the RCE grid.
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

            // CAR SUNAT is again alone in the first band. The CP band then carries the document
            // fields and their amounts, the CF document reference with its year, the retention
            // amount, the currency and the exchange rate.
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
            // The second band carries the country, name, domicile and identifier of the subject
            // and then of the beneficiary, in the same order as the constructor arguments in
            // setearDataNoDomic.
            tvDetalle.getColumns().add(tcNoDomicDatosProveedorBene);
            tcNoDomicDatosProveedorBene.getColumns().add(tcPais);
            tcNoDomicDatosProveedorBene.getColumns().add(tcApeNombSujeto);
            tcNoDomicDatosProveedorBene.getColumns().add(tcDomicilio);
            tcNoDomicDatosProveedorBene.getColumns().add(tcIdSujeto);
            tcNoDomicDatosProveedorBene.getColumns().add(tcIdBeneficiario);
            tcNoDomicDatosProveedorBene.getColumns().add(tcApeNombBeneficiario);
            tcNoDomicDatosProveedorBene.getColumns().add(tcPaisBeneficiario);
            // The last band holds the columns from Vínculo through Art. 76, then CAR Orig. and the
            // ten free columns, 22 leaves in all.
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

            // Leaf header labels here use the same 80 px height, wrapping and per-column minimum
            // widths as the RCE headers, so both grids present their column titles the same way.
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

            // As in the RCE grid, only the CP and subject/beneficiary bands get a header label.
            // The CAR SUNAT band and the last band stay blank because their columns have neither
            // text nor graphic.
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
            // Row selection is disabled here as well.
            tvDetalle.setSelectionModel(null);
            // These factories cast to DescargaND and read its getters. Amount columns go through
            // the grouped two-decimal format, so a non-numeric string there throws when the cell
            // is drawn; code and text columns show the stored string unchanged.
            tcCarSunat.setCellValueFactory(p -> cellValueColCarSunat(p));

            tcFecEmision.setCellValueFactory(p -> cellValueColFechaEmision(p));
            tcTipoCDP.setCellValueFactory(p -> cellValueColTipoCPDoc(p));
            tcSerieCDP.setCellValueFactory(p -> cellValueColNroSerieCDP(p));

            tcNroCDP.setCellValueFactory(p -> cellValueColNroCDP(p));
            tcValAdquisi.setCellValueFactory(p -> cellValueColMtoValAdquisiciones(p));
            tcOtros.setCellValueFactory(p -> cellValueColMtoOtros(p));
            tcTotalCP.setCellValueFactory(p -> cellValueColMtoTotalCP(p));
            tcTipoCPCF.setCellValueFactory(p -> cellValueColTipoCPDCF(p));
            tcSerieCPCF.setCellValueFactory(p -> cellValueColNroSerieCDPCF(p));

            tcAnio.setCellValueFactory(p -> cellValueColAnio(p));
            tcNroCPCF.setCellValueFactory(p -> cellValueColNroCDPCF(p));
            tcMtoRet.setCellValueFactory(p -> cellValueColMtoRetencion(p));
            tcMoneda.setCellValueFactory(p -> cellValueColMoneda(p));
            tcTipoCambio.setCellValueFactory(p -> cellValueColMtoTipoCambio(p));
            tcPais.setCellValueFactory(p -> cellValueColCodPaisResidencia(p));
            tcApeNombSujeto.setCellValueFactory(p -> cellValueColRazonSocialSujeto(p));
            tcDomicilio.setCellValueFactory(p -> cellValueColDomicilio(p));

            tcIdSujeto.setCellValueFactory(p -> cellValueColCodSujeto(p));

            tcIdBeneficiario.setCellValueFactory(p -> cellValueColIdBeneficiario(p));

            tcApeNombBeneficiario.setCellValueFactory(p -> cellValueColRazonSocialBeneficiario(p));
            tcPaisBeneficiario.setCellValueFactory(p -> cellValueColCodPaisBeneficiario(p));

            tcVinculo.setCellValueFactory(p -> cellValueColVinculo(p));
            tcRtaBta.setCellValueFactory(p -> cellValueColMtoRentaBruta(p));
            tcDeducCosto.setCellValueFactory(p -> cellValueColMtoDeducCosto(p));
            tcRtaNeta.setCellValueFactory(p -> cellValueColMtoRentaNeta(p));
            tcTasa.setCellValueFactory(p -> cellValueColTasaRetencion(p));
            tcImpto.setCellValueFactory(p -> cellValueColMtoImpuesto(p));

            tcConvenio.setCellValueFactory(p -> cellValueColConvenio(p));

            // Although its value comes from an amount getter, the exemption column uses a
            // pass-through factory. It shows the toString output from setearDataNoDomic without
            // grouping or fixed decimals, unlike Impto. just before it.
            tcExon.setCellValueFactory(p -> cellValueColExoneracionAplic(p));
            tcTipoRta.setCellValueFactory(p -> cellValueColCodTipRenta(p));
            tcModServ.setCellValueFactory(p -> cellValueColModServ(p));
            tcArt76.setCellValueFactory(p -> cellValueColCodArticulo(p));
            tcCargOrig.setCellValueFactory(p -> cellValueColCodCarOrigen(p));
            tcClu1.setCellValueFactory(p -> cellValueColCLU1(p));
            tcClu2.setCellValueFactory(p -> cellValueColCLU2(p));
            tcClu3.setCellValueFactory(p -> cellValueColCLU3(p));
            tcClu4.setCellValueFactory(p -> cellValueColCLU4(p));
            tcClu5.setCellValueFactory(p -> cellValueColCLU5(p));

            tcClu6.setCellValueFactory(p -> cellValueColCLU6(p));
            tcClu7.setCellValueFactory(p -> cellValueColCLU7(p));
            tcClu8.setCellValueFactory(p -> cellValueColCLU8(p));
            tcClu9.setCellValueFactory(p -> cellValueColCLU9(p));
            tcClu10.setCellValueFactory(p -> cellValueColCLU10(p));

            //Paginador
            HBox hbPadreContePagiNoDomic = new HBox();
            // Same dimensions as the RCE paging row, but with 10 px of bottom padding instead of
            // 20, since nothing follows this section inside the tab.
            hbPadreContePagiNoDomic.setMaxHeight(80);
            hbPadreContePagiNoDomic.setPrefHeight(50);
            hbPadreContePagiNoDomic.setPadding(new Insets(5, 0, 10, 5));
            HBox hbMostrarPagiNoDomic = new HBox();
            HBox.setHgrow(hbMostrarPagiNoDomic, Priority.ALWAYS);

            HBox hbPaginacionNoDomic = new HBox();
            hbPaginacionNoDomic.setStyle("-fx-alignment:TOP_RIGHT;");
            HBox.setHgrow(hbPaginacionNoDomic, Priority.ALWAYS);
            // Page count and the label text for this paginator come from the current page and
            // totalRegistrosND. Set totalRegistrosND before calling this method.
            initPaginadorDescargaRCEND(page, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);

            // Page changes on the non-domiciled paginator are handled by the listener added once
            // in initialize.
            hbMostrarPagiNoDomic.getChildren().add(lblMostrarPagiNoDomic);

            // pagiNoDomic is static like pagi, so placing it here moves it from any previous build
            // into this one. It keeps the index and page count set by the
            // initPaginadorDescargaRCEND call above.
            hbPaginacionNoDomic.getChildren().add(pagiNoDomic);
            hbPadreContePagiNoDomic.getChildren().add(hbMostrarPagiNoDomic);
            hbPadreContePagiNoDomic.getChildren().add(hbPaginacionNoDomic);

            // Unlike the RCE section, the non-domiciled paging row goes inside vbNoDomic, right
            // under its grid, so caption, grid and paging row sit together as one block within
            // hbPadreNoDomic.
            vbNoDomic.getChildren().add(lblTvNoDomic);
            vbNoDomic.getChildren().add(tvDetalle);
            vbNoDomic.getChildren().add(hbPadreContePagiNoDomic);
            hbPadreNoDomic.getChildren().add(vbNoDomic);
            vbtabFull.getChildren().add(vbPadreMostrarNoDomic);
            vbtabFull.getChildren().add(hbPadreNoDomic);
            // Binding listaDescargaRCEND here means rows filled by setearDataNoDomic, before or
            // after this build, appear without another setItems call.
            tvDetalle.setItems(listaDescargaRCEND);
            tvDetalle.refresh();
            // vbtabFull now holds both sections in their final order; setting it as the tab's
            // content completes the tab before the tab is added to the pane.
            tab.setContent(vbtabFull);

            // One tab, titled with the period of the form.
            tabPane.getTabs().add(tab);

            vbContenido.getChildren().add(tabPane);
            // The finished tree becomes visible only at this point, as the single child of the
            // container cleared at the start of the method.
            vbContenedor.getChildren().add(vbContenido);
        } catch (Exception e) {
            // Only the message is logged. The exception is rethrown so the caller can still react
            // to it.
            LOGGER.error(e.getMessage());
            throw e;
        }

    }


    /*******************************************************
     * Reporte de ajustes posteriores
     *******************************************************/
    public void iniciarReporteAjustePosterior() throws Exception {
        // Reads the RUC held statically by IntegradorDesktopApp. The fetch methods read that same
        // static again on every call instead of taking it from filtro, so the label, filtro and
        // the requests each use the value current at their own time.
        String ruc = IntegradorDesktopApp.numRuc;
        // PERIODO is expected to hold at least six characters, year then month, for example
        // "202102" displays as "2021-02". Anything shorter throws StringIndexOutOfBoundsException.
        String periodo = ConstantesFormulario.PERIODO.substring(0, 4) + "-" + ConstantesFormulario.PERIODO.substring(4, 6);
        // Reaches the full name through usuarioBean, then getUsuarioBeanObjeto, then
        // getNombreCompleto. A null at any step throws NullPointerException before any label is
        // set or the screen is built, and the exception reaches the caller through the throws
        // clause.
        String razon = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();

        // The labels show the period as formatted above, for example "2021-02". filtro below keeps
        // the raw ConstantesFormulario.PERIODO value, such as "202102", which is also what every
        // request sends.
        lblNroRuc.setText(ruc);
        lblPeriodo.setText(periodo);
        lblRazonSocial.setText(razon);
        // el filtro en que las busquedas del reporte (mostrarRegistros, pageNext) guardan su pagina
        filtro = BusquedaRCERequest.builder().numRuc(ruc).perPeriodoTributario(ConstantesFormulario.PERIODO).build();

        // Page 0 goes to initPaginadorDescargaRCEND inside createComponents together with
        // totalRegistrosND, which is still 0 on a first visit. The non-domiciled paginator
        // therefore starts hidden, with "del 0 al 0 de un total de 0", until mostrarRegistrosND
        // runs.
        createComponents(0);
        // primera pagina de cada tabla, como la muestran los combos "Mostrar" al elegir su cantidad
        mostrarRegistros(0, totalRegistros, pagi, lblMostrarPagi, cbMostrar);
        // Runs only if the RCE load above succeeded. Both methods log and rethrow, so a failure in
        // the first leaves the non-domiciled table empty and sends the exception to the caller. On
        // success, each table shows its first page at the default size chosen in createComponents.
        mostrarRegistrosND(0, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic, cbMostrarNoDomic);
    }

    
    // Filtro Tabla 
    private void filtroTablaAjustPostAPRC(List<ReporteAjustesPosterioresRCEProperty.Ajustes> listaRCE) {

    	// Pointing the table at a throwaway empty list first detaches it from the list held in the
    	// field, so replacing that field below does not leave the table showing the old list while
    	// the new one is filled.
    	tvRce.setItems(FXCollections.observableArrayList(new ArrayList<>()));
    	
        // A fresh list replaces the field. Anything still holding the old list, such as the static
        // listaRCE set in poblarDataRce, keeps the old instance and its rows, and later setearData
        // calls fill the new list, not that one.
        listaReporteAjustesPosterioresRCE = FXCollections.observableArrayList();
        
        // Copies the given rows into the new list. From poblarDataRce, the argument is the old
        // field list that setearData just filled, so the fetched rows carry over into the new
        // instance; with an empty argument the new list stays empty.
        listaReporteAjustesPosterioresRCE.addAll(listaRCE);

        // This clears the temporary empty list bound at the start, which is the table's current
        // items at this point, not the new field list, so the rows just copied are kept.
        tvRce.getItems().clear();

        // From here on the table follows the new field list, which later setearData calls clear
        // and refill in place; refresh then redraws the existing cells against the new items.
        tvRce.setItems(listaReporteAjustesPosterioresRCE);
        tvRce.refresh();
        
    }

    


    /**
     * Loads one page of domiciled records. The paginator is first reset to zero rows and the table
     * emptied, so a failed fetch leaves an empty view rather than stale rows. The page size is
     * read from cbMostrar only after that first reset, so the reset uses the previous
     * ROWS_PER_PAGINA. A combo box with no selected item throws here.
     */
    public void poblarDataRce(Integer page) throws Exception {

        initPaginadorDescargaRCE(page, 0);
        filtroTablaAjustPostAPRC(new ArrayList<>());
        ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());
        String numRuc = IntegradorDesktopApp.numRuc;
        String perTributario = ConstantesFormulario.PERIODO;
        // Same fixed codes as mostrarRegistros and pageNext: adjustment type "1", book "080400"
        // and no ticket number; the non-domiciled methods use "2" and "080500". If the codes in
        // one of these places changed and not the others, different paths of the same table would
        // request different data.
        String indTipoAjustePosterior = "1";
        String codLibro = "080400";
        String numTicket = null;
        // page is the zero-based index used by the paginator, and ROWS_PER_PAGINA is the size just
        // read from the combo. The response carries one page of records plus a paginacion block
        // whose getTotalRegistros is the total across all pages; a null paginacion throws on the
        // next line.
        ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.busquedaCompAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro, numTicket, page, ROWS_PER_PAGINA);
        // setearData fills the current field list in place and returns that same list. Storing it
        // in the static listaRCE shares the reference across every instance of this controller.
        listaRCE = setearData(response);
        // Stored before the paginator is rebuilt, so later combo and page events that pass the
        // field to mostrarRegistros start from this total.
        totalRegistros = response.getPaginacion().getTotalRegistros();

        // Second paginator update, now with the real total. For example, 45 rows at 20 per page
        // gives 3 pages, and on page 0 the label reads "del 1 al 20 de un total de 45"; the index
        // is set to the requested page.
        initPaginadorDescargaRCE(page, response.getPaginacion().getTotalRegistros());
        // Rebinds the table to a new list holding the fetched rows; see filtroTablaAjustPostAPRC
        // for how the old list and the copy are handled.
        filtroTablaAjustPostAPRC(listaRCE);
    }


    /**
     * Replaces the rows of the shared listaReporteAjustesPosterioresRCE with the records of the
     * page and returns that same list, not a new one: a new page or page size shows just its rows.
     */
    public List<ReporteAjustesPosterioresRCEProperty.Ajustes> setearData(ListaAjustePosteriorRCEResponse response) {
        // Clearing first means a page with fewer records than the previous one keeps no leftover
        // rows, and a response whose registros list is empty leaves an empty table. The table sees
        // the clear at once, because this is the list bound to tvRce at that moment.
        listaReporteAjustesPosterioresRCE.clear();
        // Each record yields exactly one Ajustes row, appended in response order. The for-each
        // over getRegistros throws NullPointerException if the list itself is null, before any row
        // is added.
        for (ListaAjustePosteriorRCEResponse.Registro registro : response.getRegistros()) {
            // Only the first modified document is used. Every record must carry at least one, or
            // get(0) throws. The same holds for a null getRce() or getCamposLibres(), and for a
            // null number field converted with toString(); an empty amount (the % de participacion
            // is optional in the file) gives an empty cell.
            String fecEmisionCDPMod = registro.getRce().getDocumentoMod().get(0).getFecEmisionMod() == null ?
                    "" : Utilitario.convertLocalDateToString(registro.getRce().getDocumentoMod().get(0).getFecEmisionMod(), "dd/MM/yyyy");
            // Type, series and number of the modified document come raw from the first
            // documentoMod entry, each call reading get(0) again. Only the date above is
            // formatted; the other three can be null and then show an empty cell.
            String codTipoCDPMod = registro.getRce().getDocumentoMod().get(0).getCodTipoCDPMod();
            String numSerieCDPMod = registro.getRce().getDocumentoMod().get(0).getNumSerieCDPMod();
            String numCDPMod = registro.getRce().getDocumentoMod().get(0).getNumCDPMod();

            // The argument order must match the Ajustes constructor exactly. getCodCar() is passed
            // twice, in the first position and again after getMtoIMB(). The year value
            // getAnnDamDsi() sits between the series and the number.
            listaReporteAjustesPosterioresRCE.add(new ReporteAjustesPosterioresRCEProperty.Ajustes(
                    registro.getCodCar(),
                    registro.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(registro.getFecEmision(), "dd/MM/yyyy"),
                    registro.getFecVencPag() == null ? "" : Utilitario.convertLocalDateToString(registro.getFecVencPag(), "dd/MM/yyyy"),
                    registro.getCodTipoCDP(),
                    registro.getNumSerieCDP(),
                    registro.getRce().getAnnDamDsi() == null ? "" : registro.getRce().getAnnDamDsi().toString(),
                    registro.getNumCDP(),
                    registro.getNumCDPRangoFinal(),
                    registro.getCodTipoDocIdentidadProveedor(),
                    registro.getNumDocIdentidadProveedor(),
                    registro.getNomRazonSocialProveedor(),
                    registro.getRce().getMtoBiGravadoDG() == null ? "" : registro.getRce().getMtoBiGravadoDG().toString(),
                    registro.getRce().getMtoIgvIpmDG() == null ? "" : registro.getRce().getMtoIgvIpmDG().toString(),
                    registro.getRce().getMtoBiGravadoDGNG() == null ? "" : registro.getRce().getMtoBiGravadoDGNG().toString(),
                    registro.getRce().getMtoIgvIpmDGNG() == null ? "" : registro.getRce().getMtoIgvIpmDGNG().toString(),
                    registro.getRce().getMtoBiGravadoDNG() == null ? "" : registro.getRce().getMtoBiGravadoDNG().toString(),
                    registro.getRce().getMtoIgvIpmDNG() == null ? "" : registro.getRce().getMtoIgvIpmDNG().toString(),
                    registro.getRce().getMtoValorAdqNG() == null ? "" : registro.getRce().getMtoValorAdqNG().toString(),
                    registro.getRce().getMtoISC() == null ? "" : registro.getRce().getMtoISC().toString(),
                    registro.getRce().getMtoIcbp() == null ? "" : registro.getRce().getMtoIcbp().toString(),
                    registro.getRce().getMtoOtrosTrib() == null ? "" : registro.getRce().getMtoOtrosTrib().toString(),
                    registro.getRce().getMtoTotalCP() == null ? "" : registro.getRce().getMtoTotalCP().toString(),
                    registro.getCodMoneda(),
                    registro.getRce().getMtoTipoCambio() == null ? "" : registro.getRce().getMtoTipoCambio().toString(),
                    fecEmisionCDPMod,
                    codTipoCDPMod,
                    numSerieCDPMod,
                    registro.getRce().getCodDepAduanera(),
                    numCDPMod,
                    registro.getRce().getCodClasifBssSss().toString(),
                    registro.getRce().getNumIdProyecto(),
                    registro.getRce().getPorcParticipacion() == null ? "" : registro.getRce().getPorcParticipacion().toString(),
                    registro.getRce().getMtoIMB() == null ? "" : registro.getRce().getMtoIMB().toString(),
                    registro.getCodCar(),
                    registro.getRce().getIndDetraccion(),
                    registro.getRce().getCodTipoNota(),
                    registro.getCodEstado(),
                    registro.getRce().getNumInconsistencias().toString(),
                    registro.getCamposLibres().getDesCampoLibre1(),
                    registro.getCamposLibres().getDesCampoLibre2(),
                    registro.getCamposLibres().getDesCampoLibre3(),
                    registro.getCamposLibres().getDesCampoLibre4(),
                    registro.getCamposLibres().getDesCampoLibre5(),
                    registro.getCamposLibres().getDesCampoLibre6(),
                    registro.getCamposLibres().getDesCampoLibre7(),
                    registro.getCamposLibres().getDesCampoLibre8(),
                    registro.getCamposLibres().getDesCampoLibre9(),
                    registro.getCamposLibres().getDesCampoLibre10(),
                    registro.getCamposLibres().getDesCampoLibre11(),
                    registro.getCamposLibres().getDesCampoLibre12(),
                    registro.getCamposLibres().getDesCampoLibre13(),
                    registro.getCamposLibres().getDesCampoLibre14(),
                    registro.getCamposLibres().getDesCampoLibre15(),
                    registro.getCamposLibres().getDesCampoLibre16(),
                    registro.getCamposLibres().getDesCampoLibre17(),
                    registro.getCamposLibres().getDesCampoLibre18(),
                    registro.getCamposLibres().getDesCampoLibre19(),
                    registro.getCamposLibres().getDesCampoLibre20(),
                    registro.getCamposLibres().getDesCampoLibre21(),
                    registro.getCamposLibres().getDesCampoLibre22(),
                    registro.getCamposLibres().getDesCampoLibre23(),
                    registro.getCamposLibres().getDesCampoLibre24(),
                    registro.getCamposLibres().getDesCampoLibre25(),
                    registro.getCamposLibres().getDesCampoLibre26(),
                    registro.getCamposLibres().getDesCampoLibre27(),
                    registro.getCamposLibres().getDesCampoLibre28(),
                    registro.getCamposLibres().getDesCampoLibre29(),
                    registro.getCamposLibres().getDesCampoLibre30(),
                    registro.getCamposLibres().getDesCampoLibre31(),
                    registro.getCamposLibres().getDesCampoLibre32(),
                    registro.getCamposLibres().getDesCampoLibre33(),
                    registro.getCamposLibres().getDesCampoLibre34(),
                    registro.getCamposLibres().getDesCampoLibre35(),
                    registro.getCamposLibres().getDesCampoLibre36(),
                    registro.getCamposLibres().getDesCampoLibre37(),
                    registro.getCamposLibres().getDesCampoLibre38(),
                    registro.getCamposLibres().getDesCampoLibre39()
            ));
        }
        // The caller stores this shared list in the static listaRCE. It is then passed back into
        // filtroTablaAjustPostAPRC, which clears and refills the instance list from it.
        return listaReporteAjustesPosterioresRCE;
    }


    /**
     * Replaces the non-domiciled rows with one row per record of the page, with the record's
     * values (an empty amount gives an empty cell).
     */
    public void setearDataNoDomic(ListaAjustePosteriorNDResponse response) {

        // Clearing the bound list first empties the table. A response with no records leaves an
        // empty grid rather than the previous page, and a failure part-way through the loop leaves
        // only the rows converted so far.
        listaDescargaRCEND.clear();
        for (ListaAjustePosteriorNDResponse.Registro registroND : response.getRegistros()) {
            // Most values come from this nested RceND object. The CAR code, issue date, document
            // type, series, number and currency come from the outer record, so a null RceND throws
            // only at the first nd call, after those outer values have been read.
            ListaAjustePosteriorNDResponse.RceND nd = registroND.getRceND();


            String colCarSunat = registroND.getCodCar();
            // The date goes through Utilitario.convertLocalDateToString with the pattern
            // dd/MM/yyyy; a missing date becomes "" and is never passed to the formatter.
            String colFechaEmision = registroND.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(registroND.getFecEmision(), "dd/MM/yyyy");
            String colTipoCPDoc = registroND.getCodTipoCDP();
            String colNroSerieCDP = registroND.getNumSerieCDP();
            String colNroCDP = registroND.getNumCDP();
            // Amounts become their toString text, or "" when null. The amount cell factories later
            // check isEmpty and parse everything else with new Double, so this "" is what produces
            // a blank cell, and text that is not a number throws when the cell is drawn.
            String colMtoValAdquisiciones = nd.getMtoValorAdquisiciones() == null ? "" : nd.getMtoValorAdquisiciones().toString();
            String colMtoOtros = nd.getMtoOtros() == null ? "" : nd.getMtoOtros().toString();
            String colMtoTotalCP = nd.getMtoTotalCP() == null ? "" : nd.getMtoTotalCP().toString();
            String colTipoCPDCF = nd.getCodTipoCpCf();
            String colNroSerieCDPCF = nd.getNumSerieCpCf();
            // The year for the Año column comes from getAnnDamDua on the RceND, converted with
            // toString, or "" when missing.
            String colAnio = nd.getAnnDamDua() == null ? "" : nd.getAnnDamDua().toString();
            String colNroCDPCF = nd.getNumCpDocCf();
            String colMtoRetencion = nd.getMtoRetencionIGV() == null ? "" : nd.getMtoRetencionIGV().toString();
            String colMoneda = registroND.getCodMoneda();
            String colMtoTipoCambio = nd.getMtoTipoCambio() == null ? "" : nd.getMtoTipoCambio().toString();
            String colCodPaisResidencia = nd.getCodPaisResidencia();
            String colRazonSocialSujeto = nd.getDesApeNomRazonSocialSujeto();
            String colDomicilio = nd.getDesDomicilio();
            String colCodSujeto = nd.getIdSujeto();
            String colIdBeneficiario = nd.getIdBeneficiario();
            String colRazonSocialBeneficiario = nd.getDesApeNomRazonSocialBeneficiario();
            String colCodPaisBeneficiario = nd.getCodPaisBeneficiario();
            String colVinculo = nd.getDesVinculo();
            String colMtoRentaBruta = nd.getMtoRtaBta() == null ? "" : nd.getMtoRtaBta().toString();
            String colMtoDeducCosto = nd.getMtoDeducCosto() == null ? "" : nd.getMtoDeducCosto().toString();
            String colMtoRentaNeta = nd.getMtoRtaNeta() == null ? "" : nd.getMtoRtaNeta().toString();
            String colTasaRetencion = nd.getMtoTasaRetencion() == null ? "" : nd.getMtoTasaRetencion().toString();
            String colMtoImpuesto = nd.getMtoImptoRetenido() == null ? "" : nd.getMtoImptoRetenido().toString();
            // Convenio is kept as the raw string from getNumConvenio, without a null check; a null
            // shows as an empty cell because the default table cell draws nothing for null.
            String colConvenio = nd.getNumConvenio();
            String colExoneracionAplic = nd.getMtoExoneracionAplicada() == null ? "" : nd.getMtoExoneracionAplicada().toString();
            String colCodTipRenta = nd.getCodTipoRenta();
            // Service mode and article values are converted with toString and guarded against null
            // like the amounts, but their factories show them without amount formatting.
            String colModServ = nd.getNumModServ() == null ? "" : nd.getNumModServ().toString();
            String colCodArticulo = nd.getDesArt76() == null ? "" : nd.getDesArt76().toString();
            String colCodCarOrigen = nd.getDesCarOrig();
            // Free fields are read from the RceND's camposLibres, not from the outer record as in
            // setearData. A null camposLibres throws here, so each non-domiciled record has to
            // carry one.
            String colCLU1 = nd.getCamposLibres().getDesCampoLibre1();
            String colCLU2 = nd.getCamposLibres().getDesCampoLibre2();
            String colCLU3 = nd.getCamposLibres().getDesCampoLibre3();
            String colCLU4 = nd.getCamposLibres().getDesCampoLibre4();
            String colCLU5 = nd.getCamposLibres().getDesCampoLibre5();
            String colCLU6 = nd.getCamposLibres().getDesCampoLibre6();
            String colCLU7 = nd.getCamposLibres().getDesCampoLibre7();
            String colCLU8 = nd.getCamposLibres().getDesCampoLibre8();
            String colCLU9 = nd.getCamposLibres().getDesCampoLibre9();
            String colCLU10 = nd.getCamposLibres().getDesCampoLibre10();

            // The argument order must match the DescargaND constructor.
            listaDescargaRCEND.add(new DescargaRCENoDomiciliadoProperty.DescargaND(
                    colCarSunat,
                    colFechaEmision,
                    colTipoCPDoc,
                    colNroSerieCDP,
                    colNroCDP,
                    colMtoValAdquisiciones,
                    colMtoOtros,
                    colMtoTotalCP,
                    colTipoCPDCF,
                    colNroSerieCDPCF,
                    colAnio,
                    colNroCDPCF,
                    colMtoRetencion,
                    colMoneda,
                    colMtoTipoCambio,
                    colCodPaisResidencia,
                    colRazonSocialSujeto,
                    colDomicilio,
                    colCodSujeto,
                    colIdBeneficiario,
                    colRazonSocialBeneficiario,
                    colCodPaisBeneficiario,
                    colVinculo,
                    colMtoRentaBruta,
                    colMtoDeducCosto,
                    colMtoRentaNeta,
                    colTasaRetencion,
                    colMtoImpuesto,
                    colConvenio,
                    colExoneracionAplic,
                    colCodTipRenta,
                    colModServ,
                    colCodArticulo,
                    colCodCarOrigen,
                    colCLU1,
                    colCLU2,
                    colCLU3,
                    colCLU4,
                    colCLU5,
                    colCLU6,
                    colCLU7,
                    colCLU8,
                    colCLU9,
                    colCLU10
            ));

        }

    }


    /**
     * Updates the domiciled paginator and its summary label. Rows are counted from 1 and pages
     * from 0. Example: page 2 with 20 rows per page and 45 in total gives "del 41 al 45", since
     * the cumulative 60 is capped at 45, and 3 pages. With zero rows the start shows 0 and the
     * paginator is hidden. totalFilas must not be null, because it is unboxed on assignment.
     */
    private void initPaginadorDescargaRCE(int paginaActual, Integer totalFilas) {
        int filas = totalFilas;
        // inicio is the 1-based number of the page's first row, or 0 when there are no rows; page
        // 1 at 20 per page gives 21.
        int inicio = totalFilas == 0 ? totalFilas : (paginaActual * (ROWS_PER_PAGINA) + 1);
        // acumulado is how many rows pages 0 through paginaActual would hold if full. fin caps it
        // at the real total, so a short last page shows its true end instead of a number past the
        // total.
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        // The total is rounded up so a partial last page still counts. Example: 41 rows over 20
        // per page gives 3 pages. ROWS_PER_PAGINA must be greater than zero; with zero the
        // division yields infinity and the page count is wrong.
        int totalPage = (int) Math.ceil((filas * 1.0) / ROWS_PER_PAGINA);

        // The count set here is the rounded-up value from the line above. With zero rows it is 0,
        // and the paginator is hidden below instead of showing pages.
        pagi.setPageCount(totalPage);
        // Called with the page just fetched, this normally equals the current index and fires
        // nothing. A different value would notify onPagiChange and start another fetch of that
        // page.
        pagi.setCurrentPageIndex(paginaActual);

        // Writes into the FXML label lblCantCP. mostrarRegistros then copies it into
        // lblMostrarPagi, while poblarDataRce leaves the text only in lblCantCP.
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));

        if (filas > 0) {
            // Visibility depends only on the row count: any positive total shows the control, even
            // for a single page, and zero hides it while its label still shows the zero summary.
            pagi.setVisible(true);
        } else {
            pagi.setVisible(false);
        }

    }



    /**
     * Does the same as initPaginadorDescargaRCE, but for the non-domiciled pagination control and
     * label passed in, and it sizes pages with ROWS_PER_PAGINA_ND.
     */
    private void initPaginadorDescargaRCEND(int paginaActual, Integer totalFilas, Pagination pagiNoDomic, Label lblCantCPND) {
        int filas = totalFilas;
        // Same arithmetic as the RCE version but with ROWS_PER_PAGINA_ND. At 10 per page, page 3
        // of 35 rows gives inicio 31, fin 35 and ceil(35 / 10.0) = 4 pages.
        int inicio = totalFilas == 0 ? totalFilas : (paginaActual * (ROWS_PER_PAGINA_ND) + 1);
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA_ND;
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil((filas * 1.0) / ROWS_PER_PAGINA_ND);

        // Acts on the Pagination passed in, which every caller supplies as the static pagiNoDomic.
        // A change of index here fires the non-domiciled page listener registered in initialize.
        pagiNoDomic.setPageCount(totalPage);
        pagiNoDomic.setCurrentPageIndex(paginaActual);

        // Unlike the RCE version, the summary goes straight to the label argument, which callers
        // pass as lblMostrarPagiNoDomic, so no separate copy step follows.
        lblCantCPND.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));

        if (filas > 0) {
            pagiNoDomic.setVisible(true);
        } else {
            pagiNoDomic.setVisible(false);
        }

    }



    /**
     * Fetches a domiciled page using the size selected in the given combo box and records the page
     * and size in filtro, so filtro must already be set. The new total is stored in the
     * totalRegistros field, and the paginator and its label are refreshed.
     */
    private void mostrarRegistros(int page, Integer totalRegistros, Pagination pagi, Label lblMostrarPagi, ComboBox<ComboItem> cbMostrar) throws Exception {
        try {
            // Reading the combo on every call keeps ROWS_PER_PAGINA in step with the visible
            // choice, whichever path started the fetch: the initial load, a combo change or a page
            // click.
            ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());
            // Page and size are recorded in the shared filtro. pageNext later requests this stored
            // page, and mostrarRegistrosND or pageNextND may overwrite it in between with the
            // non-domiciled page.
            filtro.setPage(page);
            filtro.setPerPage(ROWS_PER_PAGINA);

            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String codLibro = "080400";
            String numTicket = null;
            Integer perPage = ROWS_PER_PAGINA;

            // Same request as poblarDataRce but without the empty-table reset beforehand. The old
            // rows stay visible until setearData replaces them, and a failing request leaves them
            // in place.
            ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.busquedaCompAjusPost(numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro, numTicket, page, perPage);
            // setearData refills the list currently bound to tvRce, so the grid updates without
            // filtroTablaAjustPostAPRC; its return value is not needed here.
            setearData(response);
            // The total is kept in the field so paging and the label use it.
            this.totalRegistros = totalRegistros = response.getPaginacion().getTotalRegistros();
            // The paginator is rebuilt with the requested page. When the call came from
            // onPagiChange, that index already matches and no second fetch follows. From
            // onCbMostrarChange it is 0; if the paginator was on another page, this change fires
            // onPagiChange and page 0 is fetched again.
            initPaginadorDescargaRCE(page, totalRegistros);
            // Copies the summary just written to lblCantCP into the label shown under the grid, so
            // both show the same range.
            lblMostrarPagi.setText(lblCantCP.getText());

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }


    /**
     * Fetches a non-domiciled page using the "080500" book code and then refreshes the given
     * paginator. The page size comes from the non-domiciled combo box and is stored in
     * ROWS_PER_PAGINA_ND.
     */
    private void mostrarRegistrosND(int page, Integer totalRegistrosND, Pagination pagiNoDomic, Label lblMostrarPagiNoDomic, ComboBox<ComboItem> cbMostrarNoDomic) throws Exception {
        try {
            // The non-domiciled page size comes from the combo passed in, independent of the RCE
            // combo, so the two tables can show different sizes at the same time.
            ROWS_PER_PAGINA_ND = Integer.parseInt(cbMostrarNoDomic.getSelectionModel().getSelectedItem().getValor());
            // Writes into the same filtro as the RCE methods. After this call filtro holds the
            // non-domiciled page and size, which is what a later pageNext would request.
            filtro.setPage(page);
            filtro.setPerPage(ROWS_PER_PAGINA_ND);

            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "2";
            String codLibro = "080500";
            String numTicket = null;

            // The non-domiciled facade takes the same argument shape as the RCE one and returns a
            // ListaAjustePosteriorNDResponse with its own paginacion block, read a few lines
            // below.
            ListaAjustePosteriorNDResponse response = ajusPostSireNoDomFacade.busquedaCompAjusPostND(numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro, numTicket, page, ROWS_PER_PAGINA_ND);
            // Refills listaDescargaRCEND in place; the table built in createComponents shows the
            // new rows through its binding, without a setItems call here.
            setearDataNoDomic(response);
            // This changes only the local parameter. The new total reaches the paginator call that
            // follows but not the caller.
            totalRegistrosND = response.getPaginacion().getTotalRegistros();

            // Rebuilt with the requested page, so the index normally stays where it was set and
            // the listener does not fetch again; the summary text goes straight to the label
            // argument.
            initPaginadorDescargaRCEND(page, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }



    /**
     * Requests the page already stored in filtro, not the pagina argument. filtro's page must
     * therefore be set beforehand, for example by mostrarRegistros.
     */
    private void pageNext(int pagina, Integer totalRegistros, Pagination pagi, Label lblMostrarPagi) throws Exception {
        try {
            // The size is reread from the RCE combo while the page comes from filtro, so the
            // request combines the current visible size with whatever page was stored last.
            ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());

            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String codLibro = "080400";
            String numTicket = null;
            Integer page = filtro.getPage();
            Integer perPage = ROWS_PER_PAGINA;

            // Same codes and facade call as mostrarRegistros. setearData then replaces the rows of
            // the list bound to tvRce, so the grid changes even though no paginator method is
            // called.
            ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.busquedaCompAjusPost(numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro, numTicket, page, perPage);
            setearData(response);
            // Assigns the parameter only; in this method the totalRegistros field and the
            // paginator keep their previous values.
            totalRegistros = response.getPaginacion().getTotalRegistros();

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }


    /**
     * Stores the requested page in filtro and fetches it, sized with ROWS_PER_PAGINA_ND like the
     * non-domiciled paginator.
     */
    private void pageNextND(int pagina, Integer totalRegistrosND, Pagination pagiNoDomic, Label lblMostrarPagiNoDomic) throws Exception {
        try {
            // Stores the requested index first, so filtro.getPage() in the call below returns
            // exactly pagina; any RCE page held in filtro before is overwritten.
            filtro.setPage(pagina);

            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "2";
            String codLibro = "080500";
            String numTicket = null;

            // Uses the stored ROWS_PER_PAGINA_ND without rereading the combo. That value was last
            // set by createComponents or mostrarRegistrosND, both of which read cbMostrarNoDomic.
            ListaAjustePosteriorNDResponse response = ajusPostSireNoDomFacade.busquedaCompAjusPostND(numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro, numTicket, filtro.getPage(), ROWS_PER_PAGINA_ND);
            // The rows change in place through the binding. The summary label is not rewritten on
            // this path, because initPaginadorDescargaRCEND is not called here.
            setearDataNoDomic(response);
            totalRegistrosND = response.getPaginacion().getTotalRegistros();

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }


    /**
     * Asks the facade to generate a download ticket for the current RUC and period. The adjustment
     * type and book code are fixed here; only the file type varies between calls.
     */
    private void ticket(int tipoArchivo){
    	
		// The method returns nothing and rethrows nothing, so the menu handlers that call it
		// cannot tell whether a ticket was produced; the user learns of success only from the
		// alert.
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String periodo = ConstantesFormulario.PERIODO;
			// Adjustment type "1" and book "080400" are the codes the RCE page queries use; the
			// non-domiciled codes "2" and "080500" are not sent from here.
			String indTipoAjustePosterior= "1";
			String codLibro = "080400";
	
			// If the facade throws or returns null, the catch below handles it. The user then sees
			// no alert, and the failure appears only in the log and on stderr.
			Ticket ticket = AjusPostSireRCFacade.consultaDescargaAjustesPosteriores(numRuc,
					periodo, codOrigenEnvio, indTipoAjustePosterior, codLibro, tipoArchivo,
					codProceso);
	
			// The alert is attached to the scene of btnRegresar, so the button must already be
			// injected and shown when this runs.
			Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(),
					"MENSAJE DE CONFIRMACI\u00d3N",
					null,
		    		String.format("El n\u00famero de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a \ufffdEn Proceso. " +
		    				"Puede consultarlo el ticket a trav\u00e9s de la sub opci\u00f3n Estado de env\u00edo de ticket de la opci\u00f3n Consultas y Descargas, de la pesta\u00f1a Informaci\u00f3n de Gesti\u00f3n.", ticket.getNumTicket()));
		} catch (Exception e) {
			// Only the message is logged, which can be null; the full stack trace goes to stderr
			// on the next line.
			LOGGER.error(e.getMessage());
            e.printStackTrace();
		}
    	
    }


    /**
     * Choosing a new page size always redraws the non-domiciled table from page 0, so the user is
     * not left on an index past the new last page.
     */
    private void onCbMostrarNoDomicChange(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        // Old and new values are ignored. mostrarRegistrosND reads the newly selected size
        // straight from cbMostrarNoDomic, so the combo itself, not the event, supplies the size.
        try{
        	// Errors are only printed, so the table keeps its previous contents if the redraw
        	// fails.
        	mostrarRegistrosND(0, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic, cbMostrarNoDomic);
        }
        catch (Exception e) {
        	e.printStackTrace();
		}

    }


    /**
     * Choosing a new page size always redraws the main table from page 0.
     */
    private void onCbMostrarChange(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        // Reached only for selections made while the listener is attached, which createComponents
        // arranges to exclude its own default choice. Page 0 is requested, and the size is read
        // from the combo inside mostrarRegistros.
        try{
            mostrarRegistros(0, totalRegistros, pagi, lblMostrarPagi, cbMostrar);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Runs for each change of pagi's index. newValue is the zero-based page, passed to
     * mostrarRegistros, which reads the size from cbMostrar and rebuilds the paginator with the
     * same page.
     */
    private void onPagiChange(Number newValue) {
        try {
            mostrarRegistros(newValue.intValue(), totalRegistros, pagi, lblMostrarPagi, cbMostrar);
        } catch (Exception ex) {
            // If the fetch throws before setearData runs, the grid keeps the previous rows while
            // the paginator already shows the new index; the failure is only printed to stderr.
            ex.printStackTrace();
        }
    }


    /**
     * newValue is the zero-based page index chosen in pagiNoDomic; it is forwarded with the
     * non-domiciled total so the helper can compute which rows to show.
     */
    private void onPagiNoDomicChange(ObservableValue observable, Number oldValue, Number newValue) {
        try{
        	// Unlike the RCE path, this calls pageNextND, which stores the page in filtro and
        	// fetches it without rebuilding pagiNoDomic; observable and oldValue are not used.
        	pageNextND(newValue.intValue(), totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    
    /**
     * Every cell factory in this group casts the row to
     * DescargaRCENoDomiciliadoProperty.DescargaND. Binding one of them to a table holding another
     * row type throws ClassCastException when the cell is drawn.
     */
    private static ObservableValue cellValueColCLU10(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU10());}

    /**
     * Free-field cells show the stored string unchanged. A null value gives an empty cell in the
     * default TableCell, so no guard is needed here, unlike the amount factories, which call
     * isEmpty.
     */
    private static ObservableValue cellValueColCLU9(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU9());}

    private static ObservableValue cellValueColCLU8(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU8());}

    private static ObservableValue cellValueColCLU7(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU7());}

    private static ObservableValue cellValueColCLU6(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU6());}

    private static ObservableValue cellValueColCLU5(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU5());}

    private static ObservableValue cellValueColCLU4(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU4());}

    private static ObservableValue cellValueColCLU3(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU3());}

    private static ObservableValue cellValueColCLU2(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU2());}

    private static ObservableValue cellValueColCLU1(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU1());}


    /**
     * The getter name here starts with a lowercase "col", unlike the others, and must match the
     * bean as written.
     */
    private static ObservableValue cellValueColCodCarOrigen(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getcolCodCarOrigen());}

    /**
     * Art. 76 shows the text setearDataNoDomic built from getDesArt76 with toString, or "" when
     * that value was null.
     */
    private static ObservableValue cellValueColCodArticulo(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCodArticulo());}

    /**
     * Mod. Serv. shows the toString of getNumModServ without amount formatting, or an empty cell
     * when it was null.
     */
    private static ObservableValue cellValueColModServ(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColModServ());}

    /**
     * Tipo Rta. shows the raw code from getCodTipoRenta.
     */
    private static ObservableValue cellValueColCodTipRenta(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCodTipRenta());}

    private static ObservableValue cellValueColExoneracionAplic(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColExoneracionAplic());}

    private static ObservableValue cellValueColConvenio(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColConvenio());}

    /**
     * Amount cells are formatted with grouping and two decimals, and the commas are then replaced
     * by spaces. Under a locale that uses a comma for grouping and a dot for decimals, "1234567.5"
     * becomes "1,234,567.50" and then "1 234 567.50". String.format uses the default locale, so
     * under other locales the separators differ and the replace may touch the decimal mark
     * instead.
     */
    private static ObservableValue cellValueColMtoImpuesto(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>((!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoImpuesto().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoImpuesto())).replace(",", " ") : "") );}

    /**
     * The retention rate is shown as the toString text produced in setearDataNoDomic, with no
     * fixed decimals, unlike Impto. and Rta. Neta around it, which use the grouped two-decimal
     * format.
     */
    private static ObservableValue cellValueColTasaRetencion(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColTasaRetencion());}

    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoRentaNeta(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>((!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoRentaNeta().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoRentaNeta())).replace(",", " ") : ""));}


    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoDeducCosto(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoDeducCosto().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoDeducCosto())).replace(",", " ") : "");}

    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoRentaBruta(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoRentaBruta().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoRentaBruta())).replace(",", " ") : ""  );}

    private static ObservableValue cellValueColVinculo(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColVinculo());}

    /**
     * Country codes of the beneficiary and of residence are shown exactly as the RceND carries
     * them.
     */
    private static ObservableValue cellValueColCodPaisBeneficiario(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCodPaisBeneficiario());}

    private static ObservableValue cellValueColRazonSocialBeneficiario(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColRazonSocialBeneficiario());}

    private static ObservableValue cellValueColIdBeneficiario(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColIdBeneficiario());}

    /**
     * ID sujeto shows getIdSujeto from the RceND, stored in the bean under the colCodSujeto name.
     */
    private static ObservableValue cellValueColCodSujeto(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCodSujeto());}

    /**
     * Domicile text is shown on one line. The 150 px column cuts longer values off with an
     * ellipsis, though the user can widen it up to 5000 px.
     */
    private static ObservableValue cellValueColDomicilio(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColDomicilio());}

    private static ObservableValue cellValueColRazonSocialSujeto(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColRazonSocialSujeto());}


    private static ObservableValue cellValueColCodPaisResidencia(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCodPaisResidencia());}

    /**
     * The exchange rate is shown as stored, without the grouping applied to the amount columns.
     */
    private static ObservableValue cellValueColMtoTipoCambio(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoTipoCambio());}

    /**
     * Currency comes from the outer record, not from the RceND, and is shown with the default
     * alignment.
     */
    private static ObservableValue cellValueColMoneda(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMoneda());}

    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoRetencion(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoRetencion().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoRetencion())).replace(",", " ") : "");}

    private static ObservableValue cellValueColNroCDPCF(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColNroCDPCF());}

    /**
     * Año shows getAnnDamDua's text, or an empty cell when it was null.
     */
    private static ObservableValue cellValueColAnio(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColAnio());}

    private static ObservableValue cellValueColNroSerieCDPCF(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColNroSerieCDPCF());}

    /**
     * The CF document's type, series and number come from the RceND's CpCf getters and are shown
     * raw.
     */
    private static ObservableValue cellValueColTipoCPDCF(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColTipoCPDCF());}

    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoTotalCP(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>((!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoTotalCP().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoTotalCP())).replace(",", " ") : ""));}

    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoOtros(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>( (!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoOtros().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoOtros())).replace(",", " ") : ""));}

    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoValAdquisiciones(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>((!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoValAdquisiciones().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoValAdquisiciones() )).replace(",", " ") : ""));}

    /**
     * The document number comes from the outer record's getNumCDP.
     */
    private static ObservableValue cellValueColNroCDP(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColNroCDP());}

    private static ObservableValue cellValueColNroSerieCDP(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColNroSerieCDP());}

    private static ObservableValue cellValueColTipoCPDoc(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColTipoCPDoc());}

    /**
     * The date is already a dd/MM/yyyy string formatted when the row was built, so this factory
     * passes it through.
     */
    private static ObservableValue cellValueColFechaEmision(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColFechaEmision());}

    /**
     * First column of the grid; shows the CAR code from the outer record's getCodCar.
     */
    private static ObservableValue cellValueColCarSunat(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCarSunat());}

    
    
    
    /**
     * These factories cast rows to ReporteAjustesPosterioresRCEProperty.Ajustes, so they belong
     * only on the adjustments table. Like the factories above, each returns a snapshot property of
     * the raw value.
     */
    private static ObservableValue cellValueAjusteColCLU39(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU39());}

    /**
     * Same cast and snapshot as CLU 39; the value is desCampoLibre38 of the record's camposLibres,
     * the 76th constructor argument.
     */
    private static ObservableValue cellValueAjusteColCLU38(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU38());}

    private static ObservableValue cellValueAjusteColCLU37(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU37());}

    private static ObservableValue cellValueAjusteColCLU36(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU36());}

    private static ObservableValue cellValueAjusteColCLU35(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU35());}

    private static ObservableValue cellValueAjusteColCLU34(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU34());}

    private static ObservableValue cellValueAjusteColCLU33(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU33());}

    private static ObservableValue cellValueAjusteColCLU32(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU32());}

    private static ObservableValue cellValueAjusteColCLU31(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU31());}

    private static ObservableValue cellValueAjusteColCLU30(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU30());}

    private static ObservableValue cellValueAjusteColCLU29(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU29());}

    private static ObservableValue cellValueAjusteColCLU28(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU28());}


	/**
	 * Each factory casts the row to ReporteAjustesPosterioresRCEProperty.Ajustes, so the table's
	 * items must be of that type or a ClassCastException follows. The value is wrapped in a new
	 * SimpleObjectProperty that holds a snapshot of the getter's result. A later change to the row
	 * object is not seen by the cell until the table asks for the value again.
	 */
	private static ObservableValue colCLU27Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU27());
	}

	/**
	 * CLU 26 maps to desCampoLibre26, the 64th Ajustes constructor argument; each CLU factory maps
	 * CLU n to argument 38 + n.
	 */
	private static ObservableValue colCLU26Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU26());
	}

	private static ObservableValue colCLU25Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU25());
	}

	private static ObservableValue colCLU24Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU24());
	}

	private static ObservableValue colCLU23Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU23());
	}

	private static ObservableValue colCLU22Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU22());
	}

	private static ObservableValue colCLU21Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU21());
	}

	private static ObservableValue colCLU20Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU20());
	}

	private static ObservableValue colCLU19Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU19());
	}

	private static ObservableValue colCLU18Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU18());
	}

	private static ObservableValue colCLU17Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU17());
	}

	private static ObservableValue colCLU16Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU16());
	}

	private static ObservableValue colCLU15Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU15());
	}

	private static ObservableValue colCLU14Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU14());
	}

	private static ObservableValue colCLU13Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU13());
	}

	private static ObservableValue colCLU12Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU12());
	}

	private static ObservableValue colCLU11Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU11());
	}

	
	private static ObservableValue colCLU10Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU10());
	}

	private static ObservableValue colCLU9Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU9());
	}

	private static ObservableValue colCLU8Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU8());
	}

	private static ObservableValue colCLU7Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU7());
	}

	private static ObservableValue colCLU6Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU6());
	}

	private static ObservableValue colCLU5Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU5());
	}

	private static ObservableValue colCLU4Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU4());
	}

	private static ObservableValue colCLU3Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU3());
	}

	private static ObservableValue colCLU2Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU2());
	}

	/**
	 * First free column; its value is desCampoLibre1, the 39th Ajustes constructor argument,
	 * passed through unchanged.
	 */
	private static ObservableValue colCLU1Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU1());
	}

	/**
	 * Text columns pass the getter's value through unchanged, so a null value gives an empty cell
	 * rather than an error.
	 */
	private static ObservableValue colIncalValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIncal());
	}

	/**
	 * Est. Comp. shows getCodEstado from the outer record, passed as the 37th constructor
	 * argument.
	 */
	private static ObservableValue colEstCompValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColEstComp());
	}

	/**
	 * Tipo de Nota comes from the Rce object's getCodTipoNota, and Detracción below from its
	 * getIndDetraccion.
	 */
	private static ObservableValue colTipoNotaValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTipoNota());
	}

	private static ObservableValue colDetraccionValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColDetraccion());
	}

	/**
	 * CAR Orig in this grid shows the record's getCodCar, the same value as the first column,
	 * unlike the non-domiciled grid, where it comes from getDesCarOrig.
	 */
	private static ObservableValue colCarOrigValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCarOrig());
	}

	
	private static ObservableValue colIMBValue(TableColumn.CellDataFeatures cellData) {
		// Formats the amount with two decimals and grouping, then turns every comma into a space.
		// Under a default locale that groups with commas and uses a point for decimals,
		// "1234567.891" becomes "1,234,567.89" and then "1 234 567.89". String.format uses the JVM
		// default locale, so where the comma is the decimal separator that comma also becomes a
		// space. An empty string shows as an empty cell. A non-numeric string makes the Double
		// constructor throw NumberFormatException, and a null value fails on isEmpty, so the
		// getter must return a numeric string or "".
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIMB().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIMB())).replace(",", " ") : "");
	}

	/**
	 * The participation percentage is passed through as text without amount formatting; setearData
	 * has already turned a null value into "".
	 */
	private static ObservableValue colPorcPartValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColPorcPart());
	}

	private static ObservableValue colIdProyOperPartValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIdProyOperPart());
	}

	private static ObservableValue colClasifBssSssValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColClasifBssSss());	
	}

	/**
	 * Number of the first modified document, extracted in setearData from documentoMod.get(0).
	 */
	private static ObservableValue colNroCPModifValue(TableColumn.CellDataFeatures cellData) { 
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColNroCPModif()); 
	}

	/**
	 * Cód. DAM o DSI shows the Rce object's getCodDepAduanera, the 28th constructor argument,
	 * placed between the series and number of the modified document.
	 */
	private static ObservableValue colCodDAMoDSValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCodDAMoDS());
	}

	private static ObservableValue colSerieCPModifValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColSerieCPModif());
	}

	private static ObservableValue colTipoCPModifValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTipoCPModif());
	}

	/**
	 * Already formatted as dd/MM/yyyy in setearData, or "" when the first modified document
	 * carries no date.
	 */
	private static ObservableValue colFechEmisionDocModifValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColFechEmisionDocModif());
	}

	/**
	 * Unlike its neighbours, this factory's name lacks the "col" prefix. Any reference to it by
	 * name has to use it exactly as it stands.
	 */
	private static ObservableValue tipoCambioValue(TableColumn.CellDataFeatures cellData) {
		// The exchange rate is shown with three decimals and no grouping, so "3.7" becomes
		// "3.700". The comma replacement only changes anything when the default locale writes the
		// decimal separator as a comma. As with the amount columns, an empty value gives an empty
		// cell, and the value must otherwise parse as a Double.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTipoCambio().isEmpty()) ? String.format("%.3f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTipoCambio())).replace(",", " ") : "");
	}

	/**
	 * Currency code from the outer record, centred by its column style.
	 */
	private static ObservableValue colMonedaValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColMoneda());
	}

	private static ObservableValue colTotalCPValue(TableColumn.CellDataFeatures cellData) {
		// The total follows the same rule as the other amount columns: two decimals, thousands
		// grouping, and commas replaced by spaces. For example, "2500" becomes "2 500.00" under a
		// comma-grouping locale.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTotalCP().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTotalCP())).replace(",", " ") : "");
	}

	private static ObservableValue colOtrosTribCargosValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColOtrosTribCargos().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColOtrosTribCargos())).replace(",", " ") : "");
	}

	private static ObservableValue colICBPERValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColICBPER().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColICBPER())).replace(",", " ") : "");
	}

	private static ObservableValue colISCValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColISC().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColISC())).replace(",", " ") : "");
	}

	private static ObservableValue colValorAdqNGValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColValorAdqNG().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColValorAdqNG())).replace(",", " ") : "");
	}

	private static ObservableValue colIgvIpmDngValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIgvIpmDng().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIgvIpmDng())).replace(",", " ") : "");
	}

	private static ObservableValue colBiGravadoDNGValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColBiGravadoDNG().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColBiGravadoDNG())).replace(",", " ") : "");
	}

	private static ObservableValue colIgvIpmDgngValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIgvIpmDgng().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIgvIpmDgng())).replace(",", " ") : "");
	}

	private static ObservableValue colBiGravadoDgngValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColBiGravadoDgng().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColBiGravadoDgng())).replace(",", " ") : "");
	}

	private static ObservableValue colIgvIpmDGValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIgvIpmDG().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIgvIpmDG())).replace(",", " ") : "");
	}

	private static ObservableValue colBiGravadoDGValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColBiGravadoDG().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColBiGravadoDG())).replace(",", " ") : "");
	}

	/**
	 * Supplier name from the outer record, shown as stored in a 200 px column.
	 */
	private static ObservableValue colApellNombRazSocialValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColApellNombRazSocial());
	}

	/**
	 * Identity-document number and type both come from the outer record, not from the Rce object.
	 */
	private static ObservableValue colNroDocIdentValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColNroDocIdent());
	}

	private static ObservableValue colTipoDocIdentValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTipoDocIdent());
	}

	/**
	 * Final range number from getNumCDPRangoFinal, shown raw; a null gives an empty cell.
	 */
	private static ObservableValue colNroFinalValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColNroFinal());
	}

	private static ObservableValue colNroCPInicialValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColNroCPInicial());
	}

	/**
	 * Año shows the Rce object's getAnnDamDsi as text, or "" when it was null.
	 */
	private static ObservableValue colAnioValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColAnio());
	}

	private static ObservableValue colSerieCDPValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColSerieCDP());
	}

	private static ObservableValue colTipoCPDocValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTipoCPDoc());
	}

	/**
	 * Due or payment date, formatted in setearData from getFecVencPag, or "" when missing.
	 */
	private static ObservableValue colFechaVctoPagoValue(TableColumn.CellDataFeatures cellData){
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColFechaVctoPago());
	}

	private static ObservableValue colFechaEmisionValue(TableColumn.CellDataFeatures cellData){
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColFechaEmision());
	}

	/**
	 * CAR SUNAT from getCodCar, the first Ajustes constructor argument.
	 */
	private static ObservableValue colCarSunatValue(TableColumn.CellDataFeatures cellData){
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCarSunat());
	}

	
    /**
     * The "TipoDos" button passes 1 to the inherited ticket method, so the argument is one less
     * than the type named in the handler.
     */
    private void handleTicketTipoDos(ActionEvent event) {
		// Argument 1 goes straight to the facade as tipoArchivo; this class does not interpret it
		// further.
		ticket(1);
    }

    /**
     * The "TipoUno" button passes 0. Keep this pairing in step with the handler above if the
     * ticket argument values change.
     */
    private void handleTicketTipoUno(ActionEvent event) {
    	// Same path as handleTicketTipoDos, but with 0; the event is not read.
    	ticket(0);
    }

    
    /**
     * The event is not read; this handler only switches to the download view through Navigator.
     * Because the method is static, it touches no state of the controller instance.
     */
    private static void goToRecordDownload(ActionEvent event) {
		// A static call: no controller state is saved or reset before leaving, so the static
		// combos, paginators and listaRCE keep their values for a later visit.
		Navigator.irDescargaRegistros();
    }
}
