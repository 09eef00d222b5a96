/*
 * Shows, filters and edits the vouchers included in the RVIE sales proposal for the current RUC
 * and period, in a paged JavaFX table. initialize wires every button, the paginator and the filter
 * fields; each search or reload builds a RequestRVIEIncluidos, asks the facade for one page inside
 * a background Task, then poblarTablaBusqueda and consultaComprobantes turn the answer into
 * RVIEIncluidosProperty rows on the FX thread. The fields requestRVIEIncluidos, listaRVIEIncluidos
 * and ticketProceso carry state between these steps: paging and CSV export reuse the stored
 * request, checkbox handlers read marks from the stored list, and button enabling reads the
 * running ticket. Editing, adding, deleting, excluding and accepting all end by calling
 * cargarTodosComprobantes(0, true), which clears the filters and reloads page 0. configureCollumns
 * must run before cargarCombos and the checked-items listener, and addToolTip before the CSV
 * handler is set.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.util.Callback;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioComprobantePago;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseDocumentoMod;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EliminarComprobanteRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseBusquedaRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponsePreliminarRVI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ValidacionComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargasPersonalizadasFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabResumenCPFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabCargaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.DatePickerConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasVistas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RVIEIncluidosProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * JavaFX controller for the "incluidos" tab of the RVIE proposal. It keeps one page of
 * ROWS_PER_PAGE rows in listaRVIEIncluidos and the last search filters in requestRVIEIncluidos, so
 * paging and export reuse the same filters. Facade calls are blocking; the heavy loads go through
 * a Task on the loading overlay of the sales option controller.
 */
public class ControladorTabPropuestaIncluido extends ControladorFormularioMIGE {
	

	/**
	 * The logger is looked up with the parent class, so these log lines appear under the
	 * ControladorFormularioMIGE category rather than this class's name.
	 */
	private static final Logger LOGGER = Logger.getLogger(ControladorFormularioMIGE.class);
	
	/**
	 * Shown by poblarTablaBusqueda just before it sends the user back to the RVIE management view,
	 * when the Local environment has no personalized download.
	 */
	public static String MENSAJE_NO_DESCARGA_PERSONALIZADA = "Estimado contribuyente, por favor, realice la descarga del archivo personalizado para continuar.";

    /**
     * Shared dispatcher used to reach other controllers: the sales option controller that owns the
     * loading overlay, the proposal tab whose content compararDocumentos replaces, and the
     * instance of this class registered in initialize.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    /**
     * Singleton facade for every remote or local operation on the included vouchers: search,
     * count, export, add, update, delete, exclude and accept.
     */
    private TabPropuestaIncluidoFacade tabPropuestaIncluidoFacade = TabPropuestaIncluidoFacade.getInstance();

    /**
     * Supplies the consolidated summary whose totals feed the TOTALES row when the environment is
     * not the server.
     */
    private TabResumenCPFacade tabResumenCPFacade = TabResumenCPFacade.getInstance();

    /**
     * Supplies the active phase code and the parameter lists for both filter combos.
     */
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    
    /**
     * Created once per controller through the persistence factory; it is read only in
     * habilitarBtnAceptarPropuesta, to get the state code of the last bulk process.
     */
    private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();
    
    /**
     * Answers whether a personalized download or another migrated ticket exists, which decides
     * whether the grid may be shown in the Local environment.
     */
    private DescargasPersonalizadasFacade descPersonalizadasFacade = DescargasPersonalizadasFacade.getInstance();


    /**
     * The filter fields are public so other classes can read them; the exclusion dialog in
     * consultaComprobantes, for one, takes its owner window from dtFechaHasta through the
     * dispatcher.
     */
    @FXML
    public TextField txtMontoDesde;
    @FXML
    public TextField txtMontoHasta;
    @FXML
    public TextField txtRucAdquiriente;
    @FXML
    public TextField txtCarSunat;
    @FXML
    public DatePicker dtFechaDesde;
    @FXML
    public DatePicker dtFechaHasta;
    /**
     * Filled by poblarCombo with a placeholder at index 0, so getValue stays non-null after
     * loading and getCodTipoCDP returns an empty code when nothing is chosen.
     */
    @FXML
    private ComboBox<ComboItem> cbTipoDocumento;

    /**
     * Empty container in the FXML; configureCollumns adds the CheckComboBox built in code to it
     * and copies its maximum size.
     */
    @FXML
    private VBox vbCheckComboBox;

    //Botones
    @FXML
    private Button btnBuscar;
    @FXML
    private Button btnLimpiar;
    @FXML
    private MenuButton btnExportar;
    /**
     * Injected from FXML; its handler, set in initialize, sends the TXT export built from the
     * current form fields.
     */
    @FXML
    private MenuItem btnExportarTxt;
    /**
     * Overwritten by addToolTip with a CustomMenuItem built in code, so the handler assigned later
     * in initialize goes to that new item.
     */
    @FXML
    private CustomMenuItem btnExportarCSV;

    //Tabla
    @FXML
    private TableView<RVIEIncluidosProperty> tbDetallePropuestaIncluidos;
    /**
     * Its value factory is set twice: configureCollumns sets one from the row bean, and initialize
     * then replaces it with one that builds a fresh CheckBox on each call and writes marks back to
     * the bean.
     */
    @FXML
    TableColumn<RVIEIncluidosProperty, CheckBox> colCasilla;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colFecEmision;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colFecVencPag;    
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colCodTipoCDP;    
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colNumCDPRangoFinal;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colCodTipoDocIdentidad;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colNumDocIdentidad;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colNomRazonSocial;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoValFactExpo;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoBIGravada;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoDsctoBI;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoIGV;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoDsctoIGV;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoExonerado;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoInafecto;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoISC;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoBIIvap;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoIvap;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoIcbp;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoOtrosTrib;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoTotalCP;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colCodMoneda;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoTipoCambio;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colFecEmisionMod;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colCodTipoCDPMod;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colNumSerieCDPMod;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colNumCDPMod;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colCodIdProyecto;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colTipoNotaCreditoDebito;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colEstCompPago;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoValorFob;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colMtoValorOpGrat;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colCodTipoOpe;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colNumCDPAsocDam;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colDesCampoLibre;
    @FXML
    TableColumn<RVIEIncluidosProperty, String> colCodCar;
    /**
     * The five Hyperlink columns show controls built per row in consultaComprobantes; a null
     * control, such as a missing series or zero inconsistencies, leaves the cell empty.
     */
    @FXML
    TableColumn<RVIEIncluidosProperty, Hyperlink> colDesPermanente;
    @FXML
    TableColumn<RVIEIncluidosProperty, Hyperlink> colCargaIndividual;
    @FXML
    TableColumn<RVIEIncluidosProperty, Hyperlink> colIncluidos;
    @FXML
    TableColumn<RVIEIncluidosProperty, Hyperlink> colNumSerieCDP;
    @FXML
    TableColumn<RVIEIncluidosProperty, Hyperlink> colNumCDP;

    /**
     * Page indices are 0-based; initPaginator sets both the page count and the current index, and
     * the listener in initialize reloads when the index changes.
     */
    @FXML
    private Pagination paginador;

    /**
     * Shows the 1-based range text written by initPaginator; its scene also serves as the owner
     * for several confirmation dialogs.
     */
    @FXML
    public Label lblCantCP;

    //Botones
    @FXML
    private Button btnComplementarCF;
    @FXML
    private Button btnAgregar;
    @FXML
    private Button btnEditar;
    @FXML
    private Button btnEliminar;
    @FXML
    private Button btnCompararDoc;
    @FXML
    private Button btnImportarCP;
    @FXML
    private Button btnCargaMasiva;
    @FXML
    private Button btnActualizar;
    @FXML
    private Button btnAceptarPropuesta;
    @FXML
    private Button btnReemplazarPropuesta;


    /**
     * Page size sent in every search request and used in the range and page-count math of
     * initPaginator; changing it shifts both at once.
     */
    public static final int ROWS_PER_PAGE = 50;
    public static int PAGE_TABLE = 0;
    public static final int UNO = 1;
    /**
     * A regular expression, because String.split takes a regex; an unescaped pipe would match the
     * empty string and split between every character.
     */
    private static final String SEPARADOR_PALOTE = "\\|";
    /**
     * Threshold above which crearArchivoCSV switches to the TXT confirmation; the confirmation
     * text quotes the same figure, so both must change together.
     */
    private static final Integer MAX_EXCEL_ROWS = 1048000;
    /**
     * Day-month-year pattern used only to format the two date filters for the TXT export.
     */
    private static final String PATRON_DD_MM_YYYY = "dd/MM/yyyy";

    /**
     * Records the page indices seen while the page-change confirmation is pending; it never holds
     * more than two entries before being cleared.
     */
    private List<Integer> oldValuePaginator = new ArrayList<>();
    /**
     * Rows of the page on screen, TOTALES row included. Each load assigns a new list, so a
     * reference kept from an earlier load no longer reflects the table.
     */
    private ObservableList<RVIEIncluidosProperty> listaRVIEIncluidos = FXCollections.observableArrayList();
    /**
     * Rebuilt from the marked rows of listaRVIEIncluidos just before a page change or a delete;
     * its content between those moments is not relied on.
     */
    private List<RVIEIncluidosProperty> listaEliminar = new ArrayList<>();
    /**
     * Reload callbacks run by fireAcutalizaLista in the order they were added; initialize adds one
     * through configureEventsForTable.
     */
    private List<TabCargaService> events = new ArrayList<>();
    /**
     * Built in code in configureCollumns and filled by cargarCombos; its checked codes,
     * comma-joined, become the inconsistency filter.
     */
    private CheckComboBox<ComboItem> cboTipoObservacion;
    /**
     * Null until the first cargarTodosComprobantes, validarBusquedaIncluidosRVIE or TXT export;
     * consultaPaginaNueva and crearArchivoCSV read it without rebuilding, so one of those must
     * have run first.
     */
    private RequestRVIEIncluidos requestRVIEIncluidos = null;

    /**
     * Empty means no ticket is running. cargarTodosComprobantes refreshes it before every load,
     * and habilitarBtnAceptarPropuesta locks the buttons while it is non-empty.
     */
    private String ticketProceso = "";
    private String numTicket = "";


    @FXML
    void lblClick(MouseEvent ev) {
        if (ev.getButton().equals(MouseButton.PRIMARY)) {
            if (ev.getClickCount() == 2) {
            }
        }
    }

    /**
     * Shared by every handler that opens a child view; each call passes the triggering event and
     * the scene of the loaded FXML.
     */
    OpenModal openM = new OpenModal();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The first instance created registers itself with the dispatcher. Later instances do not
        // replace it, so code reached through the dispatcher always talks to that first
        // controller.
        if (controllers.getControladorTabPropuestaIncluido() == null)
            controllers.setControladorTabPropuestaIncluido(this);

        // The listener registered here reloads from page 0 with a full reset whenever
        // fireAcutalizaLista is called.
        configureEventsForTable();

        // The six cell factories below give the same grey style to read-only columns. Cells whose
        // item is null or empty have their style and text cleared, because cells are reused.
        colTipoNotaCreditoDebito.setCellFactory(new Callback<TableColumn<RVIEIncluidosProperty, String>, TableCell<RVIEIncluidosProperty, String>>() {
            @Override
            public TableCell<RVIEIncluidosProperty, String> call(TableColumn<RVIEIncluidosProperty, String> tablecolumn) {
                return new TableCell<RVIEIncluidosProperty, String>() {
                    @Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null && !empty) {
                            setStyle("-fx-border-color: #ccc; -fx-background-color: #ddd;");
                            setText(item);
                        } else {
                            setText(null);
                            setStyle("");
                        }
                    }
                };
            }
        });
        colEstCompPago.setCellFactory(new Callback<TableColumn<RVIEIncluidosProperty, String>, TableCell<RVIEIncluidosProperty, String>>() {
            @Override
            public TableCell<RVIEIncluidosProperty, String> call(TableColumn<RVIEIncluidosProperty, String> tablecolumn) {
                return new TableCell<RVIEIncluidosProperty, String>() {
                    @Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null && !empty) {
                            setStyle("-fx-border-color: #ccc; -fx-background-color: #ddd;");
                            setText(item);
                        } else {
                            setText(null);
                            setStyle("");
                        }
                    }
                };
            }
        });
        colMtoValorFob.setCellFactory(new Callback<TableColumn<RVIEIncluidosProperty, String>, TableCell<RVIEIncluidosProperty, String>>() {
            @Override
            public TableCell<RVIEIncluidosProperty, String> call(TableColumn<RVIEIncluidosProperty, String> tablecolumn) {
                return new TableCell<RVIEIncluidosProperty, String>() {
                    @Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null && !empty) {
                            setStyle("-fx-border-color: #ccc; -fx-background-color: #ddd;");
                            setText(item);
                        } else {
                            setText(null);
                            setStyle("");
                        }
                    }
                };
            }
        });
        colMtoValorOpGrat.setCellFactory(new Callback<TableColumn<RVIEIncluidosProperty, String>, TableCell<RVIEIncluidosProperty, String>>() {
            @Override
            public TableCell<RVIEIncluidosProperty, String> call(TableColumn<RVIEIncluidosProperty, String> tablecolumn) {
                return new TableCell<RVIEIncluidosProperty, String>() {
                    @Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null && !empty) {
                            setStyle("-fx-border-color: #ccc; -fx-background-color: #ddd;");
                            setText(item);
                        } else {
                            setText(null);
                            setStyle("");
                        }
                    }
                };
            }
        });
        colCodTipoOpe.setCellFactory(new Callback<TableColumn<RVIEIncluidosProperty, String>, TableCell<RVIEIncluidosProperty, String>>() {
            @Override
            public TableCell<RVIEIncluidosProperty, String> call(TableColumn<RVIEIncluidosProperty, String> tablecolumn) {
                return new TableCell<RVIEIncluidosProperty, String>() {
                    @Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null && !empty) {
                            setStyle("-fx-border-color: #ccc; -fx-background-color: #ddd;");
                            setText(item);
                        } else {
                            setText(null);
                            setStyle("");
                        }
                    }
                };
            }
        });
        colNumCDPAsocDam.setCellFactory(new Callback<TableColumn<RVIEIncluidosProperty, String>, TableCell<RVIEIncluidosProperty, String>>() {
            @Override
            public TableCell<RVIEIncluidosProperty, String> call(TableColumn<RVIEIncluidosProperty, String> tablecolumn) {
                return new TableCell<RVIEIncluidosProperty, String>() {
                    @Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null && !empty) {
                            setStyle("-fx-border-color: #ccc; -fx-background-color: #ddd;");
                            setText(item);
                        } else {
                            setText(null);
                            setStyle("");
                        }
                    }
                };
            }
        });
        // The amount filters take up to 12 integer digits and 2 decimals. The RUC filter takes at
        // most 11 digits and the CAR filter at most 27. These lengths match the exact-length
        // checks in validarBusquedaIncluidosRVIE.
        Utilitario.validarDecimales(txtMontoDesde, 12, 2);
		Utilitario.validarDecimales(txtMontoHasta, 12, 2);
        Utilitario.addTextLimiterEntero(txtRucAdquiriente, 11, true);
        Utilitario.addTextLimiterEntero(txtCarSunat, 27, false);
        // Both pickers use the same converter, so typed dates are parsed and shown in one format;
        // validarBusquedaIncluidosRVIE later reads them back through Utilitario helpers.
        dtFechaDesde.setConverter(new DatePickerConverter());
        dtFechaHasta.setConverter(new DatePickerConverter());
        // Has to come before the CSV handler below, because it swaps btnExportarCSV for a new
        // CustomMenuItem; a handler set earlier would stay on the discarded item.
        addToolTip();
        // Creates cboTipoObservacion; cargarCombos on the next step fills it, and would fail if
        // the box did not exist yet.
        configureCollumns();
        cargarCombos();
        // The CheckComboBox title shows the checked codes joined by commas, or "Seleccionar" when
        // nothing is checked. cboTipoObservacion is created in configureCollumns, so this listener
        // has to be added after that call.
        cboTipoObservacion.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
            @Override
            public void onChanged(Change<? extends ComboItem> c) {
                // Counts the codes still checked after the change; zero restores the placeholder
                // title.
                int cantSelec = cboTipoObservacion.getCheckModel().getCheckedItems().size();
                if (cantSelec == 0) {
                    cboTipoObservacion.setTitle("Seleccionar");
                } else {
                    // Uses the same join as getCodInconsistencia, so the title shows exactly the
                    // filter string sent to the search.
                    String obs = obtenerObservacionesSeparadasPor(",");
                    cboTipoObservacion.setTitle(obs);
                }
            }
        });

        //Agregar evento a la casillas para la eliminacion o edicion de registros
        colCasilla.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<RVIEIncluidosProperty, CheckBox>, ObservableValue<CheckBox>>() {
            @Override
            public ObservableValue<CheckBox> call(TableColumn.CellDataFeatures<RVIEIncluidosProperty, CheckBox> param) {
                // The row bean; the CheckBox built below is new on every call, so the mark has to
                // live in the bean to survive a cell redraw.
                RVIEIncluidosProperty data = param.getValue();

                CheckBox checkBox = new CheckBox();
                // The TOTALES row is built with a null editable flag, so its box is hidden. For
                // other rows "0" disables the box; consultaComprobantes turns a missing flag into
                // "0".
                if (data.getIndEditable() == null) {
                    checkBox.setVisible(false);

                } else {
                    checkBox.setDisable(data.getIndEditable().equals("0"));
                }

                // The initial state comes from the bean, so after a refresh a marked row shows as
                // checked again.
                checkBox.selectedProperty().setValue(data.isEditarEliminar());
                checkBox.selectedProperty().addListener(new ChangeListener<Boolean>() {

                    @Override
                    public void changed(ObservableValue<? extends Boolean> ov,
                                        Boolean old_val, Boolean new_val) {
                        // Writing the flag back to the row bean is what habilitarBotones and
                        // eliminarRegistro read to find the selected rows.
                        data.setEditarEliminar(new_val);
                        habilitarBotones();

                    }
                });
                // Wrapped in a new read-only property each time, because the column only needs the
                // current control, not a binding.
                return new SimpleObjectProperty<CheckBox>(checkBox);
            }
        });
        // TXT reads the live form, while CSV reuses the stored request of the last search; the two
        // exports can therefore differ after the form is edited.
        btnExportarTxt.setOnAction(event -> crearArchivoTxt());
        btnExportarCSV.setOnAction(event -> crearArchivoCSV());
        // After an import, the callback reloads page 0 with a full reset, so the filters are
        // cleared.
        btnImportarCP.setOnAction(event -> {
            // The import view is reset before opening so it does not show data from an earlier
            // import.
            FXMLArchivo<ControladorCargarCP> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorCargarCP.class, RutasFormulario.PATH_CARGA_MASIVA_CP);
            fxml.getController().resetComponents();
            // The callback handed to the import view is its only path back to this table; after an
            // import it reloads page 0 with the filters cleared.
            fxml.getController().cambiarTitulo("VENTAS_IU01_CUS05", new ControladorCargarCP.Contenedor() {
                @Override
                public void actualizarTabla() {
                    cargarTodosComprobantes(0, true);
                }
            });
            openM.open(event, fxml.getScene());
        });
        btnCargaMasiva.setOnAction((event) -> {
            // The bulk load view loads its own data before opening and gets no reload callback
            // from here.
            FXMLArchivo<ControladorCargaMasiva> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorCargaMasiva.class, RutasFormulario.PATH_CARGA_MASIVA_COMPLEMENTS);
            fxml.getController().cargarData();
            openM.open(event, fxml.getScene());
        });
        // A search always restarts at page 0 with the current filters, which are validated inside
        // cargarTodosComprobantes.
        btnBuscar.setOnAction(event -> {
            int pag = 0;
            cargarTodosComprobantes(pag, false);
        });
        btnLimpiar.setOnAction(event -> {
            // ticketProceso is set at the start of cargarTodosComprobantes, before its background
            // Task starts, so the button check on the next step already sees the running ticket.
            cargarTodosComprobantes(0, true);
            habilitarBtnAceptarPropuesta();
        });
        btnAgregar.setOnAction((event) -> {
            // The modal opens without blocking here, so this reload runs right away, before the
            // user has added anything.
            agregarComprobantePago(event);
            cargarTodosComprobantes(0, true);

        });
        // Editar is enabled by habilitarBotones only when exactly one row is marked, and
        // editarComprobantePago opens the first marked row.
        btnEditar.setOnAction(event -> editarComprobantePago(event));
        btnEliminar.setOnAction(event -> eliminarRegistro());
        btnAceptarPropuesta.setOnAction(event -> {
            actionAceptarPropuesta();
        });
        btnActualizar.setOnAction(event -> {
            // The dialog is window-modal to the tab's window and sized to its preferred height so
            // the long message is not cut off.
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.initOwner(btnActualizar.getScene().getWindow());
            alert.setTitle("MENSAJE DE CONFIRMACIÓN");
            alert.setHeaderText(null);
            alert.setContentText(String.format("¿Está seguro que desea actualizar los comprobantes cargados para el periodo %s?, se borrarán todos los cambios realizados y se volverán a poblar las tablas de la propuesta.", ConstantesFormulario.PERIODO));
            alert.initModality(Modality.WINDOW_MODAL);
            alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
            ButtonType buttonTypeSi = new ButtonType("Si");
            // Giving No the CANCEL_CLOSE role makes closing the dialog count as No, so only an
            // explicit Si reloads.
            ButtonType buttonTypeNo = new ButtonType("No", ButtonBar.ButtonData.CANCEL_CLOSE);
            alert.getButtonTypes().setAll(buttonTypeSi, buttonTypeNo);
            Utilitario.initOpaqueBackground(btnActualizar.getScene(), alert);

            // showAndWait blocks the FX thread until the user answers; an empty result, with no
            // button chosen, does nothing.
            alert.showAndWait().ifPresent(btnType -> {
                if (btnType == buttonTypeSi) {
                    cargarTodosComprobantes(0, true);
                    habilitarBtnAceptarPropuesta();
                }
            });
        });
        btnReemplazarPropuesta.setOnAction(event -> reemplazarPropuesta(event));
        // The count uses a request with only RUC, period and perPage 2. It only needs to know
        // whether the proposal is empty before opening the comparison view.
        btnCompararDoc.setOnAction(event -> {
            RequestRVIEIncluidos busquedaRVIEIncluidosRequest = new RequestRVIEIncluidos();
            busquedaRVIEIncluidosRequest.setPage(0);
            busquedaRVIEIncluidosRequest.setNumRuc(IntegradorDesktopApp.numRuc);
            busquedaRVIEIncluidosRequest.setPerPeriodoTributario(ConstantesFormulario.PERIODO);
            busquedaRVIEIncluidosRequest.setPerPage(2);
            try {
                // Counts the proposal rows with the minimal request built above; any exception,
                // remote or local, ends in the error alert below.
                int cant = tabPropuestaIncluidoFacade.contarComprobantes(busquedaRVIEIncluidosRequest);
                if(cant!=0){
                    compararDocumentos();
                } else {
                    Utilitario.mostrarMensajeAlerta(btnCompararDoc.getScene(), "ERROR", null, "No existe información en la propuesta del RVIE para comparar");
                }

            } catch (Exception e) {
                Utilitario.mostrarMensajeAlerta(btnCompararDoc.getScene(), "ERROR", null, "Se ha producido un error al realizar el envió del archivo de texto zipeado, favor de volver a intentar el envío");

            }
        });
        // Clicking either date field resets it to the first day of the period, for example period
        // 202405 gives 2024-05-01.
        dtFechaDesde.setOnMouseClicked(event -> {
            dtFechaDesde.getEditor().clear();
            dtFechaDesde.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));

        });
        dtFechaHasta.setOnMouseClicked(event -> {
            dtFechaHasta.getEditor().clear();
            dtFechaHasta.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
        });
        // Changing page drops the checkbox selection, so the user is asked first.
        // oldValuePaginator records the page being left. When the user declines,
        // setCurrentPageIndex fires this listener again; the list then holds two entries, so the
        // second call skips the dialog and does not reload. It is cleared once it reaches two
        // entries.
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
            listaEliminar.clear();
            // Each refresh builds a new listaRVIEIncluidos, so the selection has to be read again
            // here rather than kept.
            listaEliminar = listaRVIEIncluidos.stream().filter(p -> p.isEditarEliminar()).collect(Collectors.toList());
            boolean isAcepta = true;
            if (!listaEliminar.isEmpty()) {
                int totalPaginatorOld = oldValuePaginator.size();
                if (totalPaginatorOld == 2)
                    oldValuePaginator.clear();
                //Añadir si cambia la página

                oldValuePaginator.add(oldValue.intValue());
                // Example: with rows marked, moving from page 0 to 1 stores 0 and asks. On No,
                // setCurrentPageIndex(0) fires again with 1 to 0; the list then holds 0 and 1, so
                // the nested call skips the dialog and only sets page 0, which is already current.
                if (oldValuePaginator.size() <= 1) {
                    isAcepta = Utilitario.mensajeConfirmacionSiNo(lblCantCP.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Estimado contribuyente, si cambia de página perderá su selección");
                } else {
                    isAcepta = false;
                }


                // Going back to the first recorded page re-enters this listener. That nested call
                // takes the isAcepta = false branch and only restores the page.
                if (!isAcepta) paginador.setCurrentPageIndex(oldValuePaginator.get(0));
            }
            if (isAcepta) {
                // The new page loads synchronously on the FX thread, unlike
                // cargarTodosComprobantes.
                consultaPaginaNueva(newValue.intValue());
                // Marks do not carry over to the new page, so Editar and Eliminar start disabled
                // until a box is checked there.
                btnEditar.setDisable(true);
                btnEliminar.setDisable(true);
                oldValuePaginator.clear();

            }
        });

    }

    /**
     * Accepting the proposal first counts the rows only to pick the wording of the confirmation.
     * The empty case asks to accept it "sin movimiento". The phase check and the accept call run
     * in a background Task.
     */
    public void actionAceptarPropuesta() {
        try {
            // Copied into locals so the Task below uses the same RUC and period as the count and
            // message, even if the static values change meanwhile.
            String numRuc = IntegradorDesktopApp.numRuc;
            String periodo = ConstantesFormulario.PERIODO;
            String msg = null;
            RequestRVIEIncluidos busquedaRVIEIncluidosRequest = new RequestRVIEIncluidos();
            busquedaRVIEIncluidosRequest.setPage(0);
            busquedaRVIEIncluidosRequest.setNumRuc(numRuc);
            busquedaRVIEIncluidosRequest.setPerPeriodoTributario(ConstantesFormulario.PERIODO);
            busquedaRVIEIncluidosRequest.setPerPage(2);
            // Only zero versus non-zero matters here, so the request asks for a page size of 2.
            int cant = tabPropuestaIncluidoFacade.contarComprobantes(busquedaRVIEIncluidosRequest);
            msg = (cant > 0) ? "¿Está seguro que desea aceptar la propuesta de RVIE del período [PERIODO]?".replace("[PERIODO]", periodo) : "¿Está seguro que desea Aceptar la Propuesta sin movimiento?";

            // Shown on the FX thread before the Task starts; on No the method returns without any
            // remote call.
            boolean isAcepta = Utilitario.mensajeConfirmacionSiNo(lblCantCP.getScene(), "MENSAJE DE CONFIRMACIÓN", null, msg);
            if (isAcepta) {

                // The phase check and the accept call run inside this Task; every UI step inside
                // it is posted back with Platform.runLater.
                controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
                    @Override
                    protected Void call() throws Exception {
                        try {
                            // The same literal book code is passed to every phase lookup in this
                            // class; this one asks the online service instead of
                            // obtenerFaseActiva.
                            String codFase = generalFacade.obtenerFaseActivaOnline(numRuc, Integer.parseInt(periodo), "140000");
                            // When the online phase is one of these codes, a book is already being
                            // processed on the web, so no ticket is requested.
                            List<String> fases = Arrays.asList("3", "4", "5", "6", "7", "8");
                            if (fases.contains(codFase)) {
                                // UI updates from inside Task.call must go through
                                // Platform.runLater, because call runs off the FX thread.
                                Platform.runLater(() -> {
                                    Utilitario.mostrarMensajeAlerta(btnAceptarPropuesta.getScene(), "ERROR", null, "Ya tiene un libro en proceso en la plataforma web");
                                });
                            } else {
                                // A failure here goes to the catch below, which shows the
                                // exception message; no ticket is stored then.
                                Ticket ticket = tabPropuestaIncluidoFacade.aceptarPropuesta(numRuc, periodo);
                                // numTicket is written from the worker thread and not read
                                // anywhere in this class.
                                numTicket = ticket.getNumTicket();
                                Platform.runLater(() -> {
                                    // A ticket without a number skips the message, but the buttons
                                    // and the table are still refreshed.
                                    if (ticket.getNumTicket() != null) {
                                        Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(), "MENSAJE DE CONFIRMACIÓN", null, ("Se ha generado un ticket para realizar la exportación. "
                                                + "El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo "
                                                + "a través de la opción Estado de envío de ticket RVIE").replace("{numeroTicket}", ticket.getNumTicket()));
                                    }
                                    // The buttons are rechecked before the reload;
                                    // cargarTodosComprobantes checks them again once its own Task
                                    // has returned.
                                    habilitarBtnAceptarPropuesta();
                                    cargarTodosComprobantes(0, true);
                                });
                            }
                        } catch (Exception e) {
                            // The exception is caught inside call, so the Task still ends in
                            // succeeded and the loading overlay is closed there.
                            Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, e.getMessage()));
                        }
                        return null;
                    }

                    @Override
                    protected void succeeded() {
                        // Both outcomes close the overlay, so it never stays open whether the Task
                        // ends normally or by an exception.
                        controllers.getControladorOpcionVenta().cierraLoading();
                    }

                    @Override
                    protected void failed() {
                        controllers.getControladorOpcionVenta().cierraLoading();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This shows the error to the user and then rethrows it, so callers must still handle the
     * exception.
     */
    private void validaPresentacionPadronRegis(String periodo, String codLibro) throws Exception {
        try {
            // Returns normally when the facade accepts the period and book code; any failure is
            // both shown and rethrown below.
            generalFacade.consultaPresentacionPadronRegis(periodo, codLibro);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(), "MENSAJE DE ALERTA", null, e.getMessage());
            throw e;
        }
    }

    /**
     * This enables or disables the action buttons from the active phase, any running ticket and
     * the last bulk-process state. Editar and Eliminar are always turned off here and come back
     * only through habilitarBotones.
     */
    public void habilitarBtnAceptarPropuesta() {
        try {
        	// Phase and last bulk-process state are both read before any button changes, so a
        	// failure in either lookup leaves every button as it was.
        	String fase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "140000");
            String codEstadoProceso = iProcesoMasivoDAO.obtenerUltimoCodigoEstadoProceso(null);
            // Editar and Eliminar are switched off first, whatever the phase; a later mark
            // re-enables them through habilitarBotones.
            btnEditar.setDisable(true);
            btnEliminar.setDisable(true);
            // Accepting becomes possible from the 2nd of the month after the period. For example,
            // period 202405 gives 2024-05-02 + 1 month = 2024-06-02; before that date the button
            // stays disabled.
            String periodoString = ConstantesFormulario.PERIODO + "02";
            LocalDate periodo = LocalDate.parse(periodoString, DateTimeFormatter.ofPattern("yyyyMMdd"));
            periodo = periodo.plusMonths(1);
            // Read from the system clock in the default time zone, so the date gate moves with the
            // machine's date.
            LocalDate fechaActual = LocalDate.now();

            System.out.println("fase actual.........." + fase);
			// Anything other than phase "1", or a ticket still running from the last load, counts
			// as past the proposal stage and locks editing.
			boolean isPreliminar = !"1".equals(fase) || !ticketProceso.equals("");
            
		
			// A last bulk process with state "03" also locks the buttons. A null state code, when
			// no previous process exists, does not lock them.
			boolean isProcesadoConError = "03".equals(codEstadoProceso);
			
			// Example: phase "1", no running ticket and state "01" give false, so Aceptar follows
			// the date gate and the six buttons below are enabled. Phase "2" gives true and
			// disables all seven.
			boolean disableButtons = (isPreliminar || isProcesadoConError);
			
			System.out.println("Codigo de proceso ultimo ticket: " + codEstadoProceso);
					
			if(!disableButtons) {
				// Example: period 202405 on 2024-06-01 is before 2024-06-02, so Aceptar stays
				// disabled; from 2024-06-02 it is enabled.
				btnAceptarPropuesta.setDisable(fechaActual.isBefore(periodo));
			
			}
			else btnAceptarPropuesta.setDisable(disableButtons);
			// These six buttons always take the same lock flag, unlike Aceptar, which also depends
			// on the date.
			btnAgregar.setDisable(disableButtons);
			btnImportarCP.setDisable(disableButtons);
			btnCargaMasiva.setDisable(disableButtons);
			btnReemplazarPropuesta.setDisable(disableButtons);
			btnCompararDoc.setDisable(disableButtons);
			btnActualizar.setDisable(disableButtons);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This replaces the content of the incluido tab in the proposal view with the comparison
     * panel, anchored on all four sides so it fills the tab.
     */
    private void compararDocumentos() {
        FXMLArchivo<ControladorCompararDocumento> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorCompararDocumento.class, RutasFormulario.PATH_VISTA_COMPARAR_DOCUMENTOS);
        // The comparison data is loaded before the panel is shown, so it opens already filled.
        fxml.getController().consultaComprobantesCompara();
        AnchorPane panel = (AnchorPane) fxml.getRoot();
        // Zero anchors on all four sides stretch the panel to the size of its AnchorPane parent.
        AnchorPane.setBottomAnchor(panel, 0D);
        AnchorPane.setTopAnchor(panel, 0D);
        AnchorPane.setLeftAnchor(panel, 0D);
        AnchorPane.setRightAnchor(panel, 0D);

       // Goes through the dispatcher's proposal controller to replace the whole tab content; this
       // table is no longer displayed in that tab afterwards.
       ControllerDispatcherService.getInstance().getControladorTabPropuestaRVIE().tabIncluido.setContent(panel);

    }

    private void addToolTip() {
        try {
            // The CSV item is built in code, not taken from FXML, so that a Label can carry a
            // tooltip. It replaces the injected field, so the handler set in initialize must come
            // after addToolTip.
            btnExportarCSV = new CustomMenuItem(new Label("CSV"));

            // The style class lets the application stylesheet format this tooltip like others
            // using ttipDeclaraciones.
            Tooltip tooltip = new Tooltip("Archivo plano separado por comas");
            tooltip.getStyleClass().add("ttipDeclaraciones");
            // Installed on the Label content rather than the menu item, because a MenuItem is not
            // a Node and cannot hold a tooltip directly.
            Tooltip.install(btnExportarCSV.getContent(), tooltip);
            btnExportar.getItems().add(btnExportarCSV);
        } catch (Exception e) {
            LOGGER.error("Error al mostrar detalle :", e);
        }
    }

    /**
     * The label shows a 1-based range. For example page 2 with 130 rows gives 101 to 130 and
     * ceil(130/50) = 3 pages; zero rows gives "del 0 al 0" and hides the paginator.
     */
    public void initPaginator(int paginaActual, int totalFilas) {
        // Worked example with page 2 and 130 rows: inicio is 2*50+1 = 101, acumulado is 150, fin
        // is capped at 130, and the page count is ceil(2.6) = 3.
        int filas = Integer.valueOf(totalFilas);
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGE + 1;
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGE;
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        //Mostrando desde el {registroDesde} al {registroHasta} de un total {totalDeRegistros}
        int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGE);
        paginador.setPageCount(totalPage);
        // When this index differs from the paginator's current one, the listener in initialize
        // fires and loads that page through consultaPaginaNueva.
        paginador.setCurrentPageIndex(paginaActual);
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total %s registro(s)", inicio, fin, totalFilas));

        // Export and paging are hidden or disabled together whenever the total is zero, so an
        // empty result offers no export.
        if (filas > 0) {
            btnExportar.setDisable(false);
            paginador.setVisible(true);
        } else {
            btnExportar.setDisable(true);
            paginador.setVisible(false);
        }
    }

    /**
     * The TXT export reads the current form fields, not the last search, and sends them as a
     * search of type 2. The export itself is done server-side under a ticket.
     */
    private void crearArchivoTxt() {
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(PATRON_DD_MM_YYYY);
        try {
            // An unset picker yields an empty string rather than null, so the request always
            // carries both date fields.
            String fecIni = dtFechaDesde.getValue() == null ? "" : dateFormatter.format(dtFechaDesde.getValue());
            String fecFin = dtFechaHasta.getValue() == null ? "" : dateFormatter.format(dtFechaHasta.getValue());
            // An empty amount field becomes null, meaning no amount filter; non-empty text is
            // parsed as a BigDecimal.
            BigDecimal montoDesde = txtMontoDesde.getText().isEmpty() ? null : new BigDecimal(txtMontoDesde.getText());
            BigDecimal montoHasta = txtMontoHasta.getText().isEmpty() ? null : new BigDecimal(txtMontoHasta.getText());

            // This assignment also replaces the stored search request, so later paging and CSV
            // exports use these filters with search type 2.
            requestRVIEIncluidos = new RequestRVIEIncluidos(Utilitario.obtenerUsuarioBean().getNumRUC(), ConstantesFormulario.PERIODO, 2
                    , montoDesde, montoHasta, fecIni, fecFin, getNumDocAdquiriente(), getCodCar(), getCodTipoCDP(), getCodInconsistencia());

            // The second argument is 0 here and 1 in the CSV path; only that value and the request
            // differ between the two export calls.
            Ticket ticket = tabPropuestaIncluidoFacade.exportarIncluido(requestRVIEIncluidos, 0);
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, ("Se ha generado un ticket para realizar la exportación. "
                    + "El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo "
                    + "a través de la opción Estado de envío de ticket RVIE").replace("{numeroTicket}", ticket.getNumTicket()));
        } catch (Exception e) {
            LOGGER.error("ERROR AL EXPORTAR ARCHIVO TXT: ", e);
        }
    }

    /**
     * The CSV export reuses the last search request, so the exported data matches the last search
     * even if the form has been edited since. Above MAX_EXCEL_ROWS the user is offered a TXT
     * export instead, because that many rows do not fit in one spreadsheet sheet.
     */
    private void crearArchivoCSV() {
        try {

            // This search is run only to read the total count; its records are not used.
            ResponseBusquedaRVIEIncluidos responseBusquedaRVIEIncluidos = tabPropuestaIncluidoFacade.buscarComprobantes(requestRVIEIncluidos, 1);
            Integer cantRegistros = responseBusquedaRVIEIncluidos.paginacion.getTotalRegistros();
            // Example: a total of 1,048,001 exceeds the limit and offers TXT instead; 1,048,000
            // still exports as CSV.
            if (cantRegistros > MAX_EXCEL_ROWS) {
                confirmarDescargaTXT();
            } else {
                Ticket ticket = tabPropuestaIncluidoFacade.exportarIncluido(requestRVIEIncluidos, 1);
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, ("Se ha generado un ticket para realizar la exportación. "
                        + "El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo "
                        + "a través de la opción Estado de envío de ticket RVIE").replace("{numeroTicket}", ticket.getNumTicket()));
            }
        } catch (Exception e) {
            LOGGER.error("ERROR AL EXPORTAR ARCHIVO CSV: ", e);
        }
    }

    private void confirmarDescargaTXT() {
        if (Utilitario.mensajeConfirmacion(btnExportar.getScene()
                , "MENSAJE DE CONFIRMACIÓN"
                , null
                , "La exportación será realizada en TXT debido a que la cantidad de registros a exportar supera los 1,048,000"
        )) {
            // The TXT export rebuilds the request from the current form, so after confirming it
            // may use different filters than the CSV attempt.
            crearArchivoTxt();
        }

    }

    /**
     * Turning off the selection model means rows cannot be selected; the checkbox column is the
     * only way to pick rows. Amount columns show 2 decimals and the exchange rate 3, and null or
     * empty values show as blank.
     */
    private void configureCollumns() {
        // With a null selection model no row can be selected by clicking; row actions depend only
        // on the checkbox marks.
        tbDetallePropuestaIncluidos.setSelectionModel(null);
        colCasilla.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCheckCasilla()));
        colIncluidos.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getInconsistencias()));
        colDesPermanente.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesPermanente()));
        colFecEmision.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmision()));
        colFecVencPag.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecVencPag()));
        colCodTipoCDP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodTipoCDP()));
        colNumSerieCDP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumSerieCDP()));
        colNumCDP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCDP()));
        colNumCDPRangoFinal.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCDPRangoFinal()));
        colCodTipoDocIdentidad.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodTipoDocIdentidad()));
        colNumDocIdentidad.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumDocIdentidad()));
        colNomRazonSocial.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNomRazonSocial()));
        // Amounts arrive as strings and are reformatted to two decimals, for example "1234.5" to
        // "1234.50". String.format uses the default locale, so the decimal separator follows the
        // machine's settings.
        colMtoValFactExpo.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!Utilitario.isNullorEmptyString
                (cellData.getValue().getMtoValFactExpo()) ? String.format("%.2f", new Double(cellData.getValue().getMtoValFactExpo())) : ""));
        colMtoBIGravada.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!Utilitario.isNullorEmptyString
                (cellData.getValue().getMtoBIGravada()) ? String.format("%.2f", new Double(cellData.getValue().getMtoBIGravada())) : ""));
        // This inline null-or-empty test does the same job as Utilitario.isNullorEmptyString used
        // by the neighbouring columns.
        colMtoDsctoBI.setCellValueFactory(cellData -> new SimpleObjectProperty<>((cellData.getValue().getMtoDsctoBI() != null && !cellData.getValue().getMtoDsctoBI().isEmpty()) ? String.format("%.2f", new Double(cellData.getValue().getMtoDsctoBI())) : ""));
        colMtoIGV.setCellValueFactory(cellData -> new SimpleObjectProperty<>((cellData.getValue().getMtoIGV() != null && !cellData.getValue().getMtoIGV().isEmpty()) ? String.format("%.2f", new Double(cellData.getValue().getMtoIGV())) : ""));
        colMtoDsctoIGV.setCellValueFactory(cellData -> new SimpleObjectProperty<>((cellData.getValue().getMtoDsctoIGV() != null && !cellData.getValue().getMtoDsctoIGV().isEmpty()) ? String.format("%.2f", new Double(cellData.getValue().getMtoDsctoIGV())) : ""));
        colMtoExonerado.setCellValueFactory(cellData -> new SimpleObjectProperty<>((cellData.getValue().getMtoExonerado() != null && !cellData.getValue().getMtoExonerado().isEmpty()) ? String.format("%.2f", new Double(cellData.getValue().getMtoExonerado())) : ""));
        colMtoInafecto.setCellValueFactory(cellData -> new SimpleObjectProperty<>((cellData.getValue().getMtoInafecto() != null && !cellData.getValue().getMtoInafecto().isEmpty()) ? String.format("%.2f", new Double(cellData.getValue().getMtoInafecto())) : ""));
        colMtoISC.setCellValueFactory(cellData -> new SimpleObjectProperty<>((cellData.getValue().getMtoISC() != null && !cellData.getValue().getMtoISC().isEmpty()) ? String.format("%.2f", new Double(cellData.getValue().getMtoISC())) : ""));
        colMtoBIIvap.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!Utilitario.isNullorEmptyString
                (cellData.getValue().getMtoBIIvap()) ? String.format("%.2f", new Double(cellData.getValue().getMtoBIIvap())) : ""));
        colMtoIvap.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!Utilitario.isNullorEmptyString
                (cellData.getValue().getMtoIvap()) ? String.format("%.2f", new Double(cellData.getValue().getMtoIvap())) : ""));
        colMtoIcbp.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!Utilitario.isNullorEmptyString
                (cellData.getValue().getMtoIcbp()) ? String.format("%.2f", new Double(cellData.getValue().getMtoIcbp())) : ""));
        colMtoOtrosTrib.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!Utilitario.isNullorEmptyString
                (cellData.getValue().getMtoOtrosTrib()) ? String.format("%.2f", new Double(cellData.getValue().getMtoOtrosTrib())) : ""));
        colMtoTotalCP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!Utilitario.isNullorEmptyString
                (cellData.getValue().getMtoTotalCP()) ? String.format("%.2f", new Double(cellData.getValue().getMtoTotalCP())) : ""));
        colCodMoneda.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodMoneda()));
        // The exchange rate keeps three decimals, for example "3.7" shows as "3.700"; an empty
        // value shows as blank.
        colMtoTipoCambio.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
                Util.isNullorEmptyString(cellData.getValue().getMtoTipoCambio()) ? "" : String.format("%.3f",
                        new Double(cellData.getValue().getMtoTipoCambio()))));
        colCargaIndividual.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCargaIndividual()));

        colFecEmisionMod.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmisionMod()));
        colCodTipoCDPMod.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodTipoCDPMod()));
        colNumSerieCDPMod.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumSerieCDPMod()));
        colNumCDPMod.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCDPMod()));
        colCodIdProyecto.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodIdProyecto()));
        colTipoNotaCreditoDebito.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipoNotaCreditoDebito()));
        colEstCompPago.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getEstCompPago()));
        colMtoValorFob.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!Utilitario.isNullorEmptyString
                (cellData.getValue().getMtoValorFob()) ? String.format("%.2f", new Double(cellData.getValue().getMtoValorFob())) : ""));
        colMtoValorOpGrat.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!Utilitario.isNullorEmptyString
                (cellData.getValue().getMtoValorOpGrat()) ? String.format("%.2f", new Double(cellData.getValue().getMtoValorOpGrat())) : ""));
        colCodTipoOpe.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodTipoOpe()));
        colNumCDPAsocDam.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCDPAsocDam()));
        colDesCampoLibre.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre()));
        colCodCar.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodCar()));

        // The CheckComboBox does not come from FXML. It is added to the VBox and takes the VBox
        // maximum size.
        cboTipoObservacion = new CheckComboBox<>();
        // Copying the VBox maximum size lets the CheckComboBox grow to fill the area planned in
        // the FXML.
        cboTipoObservacion.setMaxWidth(vbCheckComboBox.getMaxWidth());
        cboTipoObservacion.setMaxHeight(vbCheckComboBox.getMaxHeight());
        vbCheckComboBox.getChildren().add(cboTipoObservacion);
    }

    /**
     * Item 0 is always the "Seleccionar" entry with an empty code, and it is selected, so
     * getCodTipoCDP returns "" when no type is chosen. Each label reads as "code - description".
     */
    private static void poblarCombo(ComboBox<ComboItem> combobox, List<ComboItem> items) {
        combobox.getItems().clear();
        // The converter decides the text shown for each ComboItem, both in the list and in the
        // button.
        combobox.setConverter(new ComboItemConverter());
        combobox.getItems().add(new ComboItem("", "Seleccionar"));
        items.forEach(dato -> {
            // Each label combines the value and the description, for example value V and
            // description D give "V - D", while getValor still returns only V.
            combobox.getItems().add(new ComboItem(dato.getValor(),
                    dato.getValor() + " - " + dato.getDescripcion()));
        });
        combobox.getSelectionModel().select(0);
    }

    private void cargarCombos() {
        try {
            // If the document type list fails, the exception skips the observation list too, and
            // both are left unfilled; the error is only logged.
            poblarCombo(cbTipoDocumento, generalFacade.listarTipoDocumentoComprobante());
            poblarCheckComboBox(cboTipoObservacion, generalFacade.listarObservacionInconsistencia());
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }

    public void limpiarBusquedaIncluidosRVIE() {
        txtMontoDesde.clear();
        txtMontoHasta.clear();
        // The editor text is cleared as well as the value, because text typed but not yet
        // committed stays in the editor when only the value is reset.
        dtFechaDesde.getEditor().clear();
        dtFechaDesde.setValue(null);
        dtFechaHasta.getEditor().clear();
        dtFechaHasta.setValue(null);
        txtRucAdquiriente.clear();
        txtCarSunat.clear();
        // Selecting the placeholder makes getCodTipoCDP return its empty code.
        cbTipoDocumento.getSelectionModel().selectFirst();
        // Clearing the checks fires the checked-items listener, which sets the title back to
        // "Seleccionar".
        cboTipoObservacion.getCheckModel().clearChecks();
        tbDetallePropuestaIncluidos.getItems().clear();
    }

    /**
     * This reloads the table on a background Task. isCargaInicial clears the filters and searches
     * everything (type 1). Otherwise the form is validated and the filters are used (type 2).
     * Nothing loads while a ticket is running.
     */
    public void cargarTodosComprobantes(Integer page, boolean isCargaInicial) {
        LOGGER.info("Inicia carga del Tab Propuesta Incluido..... ");


        // The running ticket is kept in a field so that habilitarBtnAceptarPropuesta can lock the
        // buttons while it is set.
        ticketProceso = tabPropuestaIncluidoFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());

        // While a ticket runs, the method only alerts and rechecks the buttons; the table keeps
        // its previous rows and no request is sent.
        if (!ticketProceso.equals("")) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
                    ("El número de ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket "
                            + "puede consultarlo a través de la opción Estado de envío de ticket RVIE")
                            .replace("{numeroTicket}", ticketProceso));
            habilitarBtnAceptarPropuesta();
        } else {


            // The period string plus "01" gives the first day of the month, for example 202405
            // becomes 2024-05-01.
            LocalDate date = LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));

            // The date pickers only allow days inside the period. For example, 202405 allows
            // 2024-05-01 to 2024-05-31.
            Callback<DatePicker, DateCell> dayCellFactory = (DatePicker dp) -> new DateCell() {
                @Override
                public void updateItem(LocalDate item, boolean empty) {
                    super.updateItem(item, empty);
                    if (item.isBefore(date)
                            || item.isAfter(date.plusMonths(1).minusDays(1))) {
                        setDisable(true);
                    }
                }
            };

            // Set again on each load, so the allowed day range follows the period in force at that
            // moment.
            dtFechaDesde.setDayCellFactory(dayCellFactory);
            dtFechaHasta.setDayCellFactory(dayCellFactory);


            if (isCargaInicial) {
                // Clearing the form first keeps the visible filters in line with the unfiltered
                // type 1 request built next.
                limpiarBusquedaIncluidosRVIE();

                String fecIni = "";
                String fecFin = "";
                BigDecimal montoDesde = null;
                BigDecimal montoHasta = null;

                requestRVIEIncluidos = new RequestRVIEIncluidos(Utilitario.obtenerUsuarioBean().getNumRUC(), ConstantesFormulario.PERIODO, 1
                        , montoDesde, montoHasta, fecIni, fecFin, "", "", "", "");
            } else {
                // On a failed validation the method stops here, and the previous
                // requestRVIEIncluidos stays in place.
                if (!validarBusquedaIncluidosRVIE()) return;
            }

            // Page and size are set after the request is rebuilt, because both branches above
            // create a new request object.
            requestRVIEIncluidos.setPage(page);
            requestRVIEIncluidos.setPerPage(ROWS_PER_PAGE);
            controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    try {
                        // The second argument is 0 here and 1 in consultaPaginaNueva; the request
                        // is the same stored object in both.
                        ResponseBusquedaRVIEIncluidos objectRespuesta = tabPropuestaIncluidoFacade.buscarComprobantes(requestRVIEIncluidos, 0);
                        ConsolResumenCP totales = tabResumenCPFacade.consolResumenCP(Utilitario.obtenerUsuarioBean().getNumRUC(),
                                Integer.parseInt(ConstantesFormulario.PERIODO), "1");
                        // Both remote calls have finished before this is posted, so the table
                        // never shows rows without their totals.
                        Platform.runLater(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The table, the buttons and the replace button are updated
                                    // together on the FX thread, after both remote calls have
                                    // returned.
                                    poblarTablaBusqueda(page, objectRespuesta, totales);
                                    habilitarBtnAceptarPropuesta();
                                    desHabilitarBtnReemplazarPropuesta();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
                        Platform.runLater(new Runnable() {
                            @Override
                            public void run() {
                                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, e.getMessage());
                            }
                        });
                    }
                    LOGGER.info("culmino carga del Tab propuesta..... ");
                    return null;
                }

                @Override
                protected void succeeded() {
                    LOGGER.info("succeeded..... ............");
                    controllers.getControladorOpcionVenta().cierraLoading();
                }

                @Override
                protected void finalize() throws Throwable {
                    LOGGER.info("finalize................. ");
                }

                @Override
                protected void failed() {
                    LOGGER.info("failed.....................");
                    controllers.getControladorOpcionVenta().cierraLoading();
                }
            });
        }
    }


    /**
     * This is the synchronous page load used by the paginator, and it reuses the filters of the
     * last search. On an error the table is emptied and the paginator is reset to zero rows.
     */
    public void consultaPaginaNueva(Integer page) {
        try {

            // Mutates the stored request, keeping its filters and search type; only page and size
            // change.
            requestRVIEIncluidos.setPage(page);
            requestRVIEIncluidos.setPerPage(ROWS_PER_PAGE);
            ResponseBusquedaRVIEIncluidos objectRespuesta = tabPropuestaIncluidoFacade.buscarComprobantes(requestRVIEIncluidos, 1);
            ConsolResumenCP totales = tabResumenCPFacade.consolResumenCP(Utilitario.obtenerUsuarioBean().getNumRUC(),
                    Integer.parseInt(ConstantesFormulario.PERIODO), "1");
            // Runs on the calling thread with no loading overlay; the paginator listener calls it
            // from the FX thread.
            poblarTablaBusqueda(page, objectRespuesta, totales);

        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
            // On failure the table is emptied and initPaginator with zero rows hides the paginator
            // and disables export.
            tbDetallePropuestaIncluidos.getItems().clear();
            initPaginator(page, 0);
        }

    }

    /**
     * Each range filter must be given in full or left empty. RUC must have exactly 11 digits and
     * CAR exactly 27 characters. On success the search request is rebuilt from the form.
     */
    private boolean validarBusquedaIncluidosRVIE() {

        String txtMtoDesde = txtMontoDesde.getText().trim();
        String txtMtoHasta = txtMontoHasta.getText().trim();
        boolean isMontoInicialEmpty = txtMtoDesde.isEmpty();
        boolean isMontoFinalEmpty = txtMtoHasta.isEmpty();
        // Validation applies only when at least one amount is given; both empty means no amount
        // filter.
        boolean isValidaMontoTotal = !isMontoInicialEmpty || !isMontoFinalEmpty;
        //Validar monto total desde o monto total
        if (isValidaMontoTotal) {
            if (!isMontoInicialEmpty && isMontoFinalEmpty) {
                txtMontoHasta.requestFocus();
                Utilitario.mostrarMensajeAlerta(txtMontoHasta.getScene(), "ALERTA", null, "Dato obligatorio.");
                return false;
            } else if (isMontoInicialEmpty && !isMontoFinalEmpty) {
                txtMontoDesde.requestFocus();
                Utilitario.mostrarMensajeAlerta(txtMontoDesde.getScene(), "ALERTA", null, "Dato obligatorio.");
                return false;
            } else if (!validarMontos(txtMtoDesde, txtMtoHasta)) {
                return false;
            }
        }

        Date fechaDesde = Utilitario.obtenerDate(dtFechaDesde);
        Date fechaHasta = Utilitario.obtenerDate(dtFechaHasta);
        boolean isfechaDesdelNull = fechaDesde == null;
        boolean isfechaHastaNull = fechaHasta == null;
        boolean isValidaFechaEmision = !isfechaDesdelNull || !isfechaHastaNull;
        //Validar fecha emision desde o hasta
        if (isValidaFechaEmision) {
            if (!isfechaDesdelNull && isfechaHastaNull) {
                dtFechaHasta.requestFocus();
                Utilitario.mostrarMensajeAlerta(dtFechaDesde.getScene(), "ALERTA", null, "Dato obligatorio.");
                return false;
            } else if (isfechaDesdelNull && !isfechaHastaNull) {
                dtFechaDesde.requestFocus();
                Utilitario.mostrarMensajeAlerta(dtFechaHasta.getScene(), "ALERTA", null, "Dato obligatorio.");
                return false;
            } else if (fechaHasta.before(fechaDesde)) {

                Utilitario.mostrarMensajeAlerta(dtFechaDesde.getScene(), "ALERTA", null, "La Fecha del documento hasta debe ser mayor o igual que la Fecha del documento desde.");

                return false;
            } else if (fechaDesde.after(fechaHasta)) {
                Utilitario.mostrarMensajeAlerta(dtFechaDesde.getScene(), "ALERTA", null, "La Fecha del documento desde debe ser menor o igual que la Fecha del documento hasta.");
                return false;
            }
        }

        // Example: a 10-digit RUC is rejected as invalid, while an empty field passes and means no
        // filter.
        if (txtRucAdquiriente.getText().length() > 0 && txtRucAdquiriente.getText().length() != 11) {
            txtRucAdquiriente.requestFocus();
            Utilitario.mostrarMensajeAlerta(dtFechaDesde.getScene(), "ALERTA", null, "Dato inválido.");
            return false;
        }
        if (txtCarSunat.getText().length() > 0 && txtCarSunat.getText().length() != 27) {
            txtCarSunat.requestFocus();
            Utilitario.mostrarMensajeAlerta(dtFechaDesde.getScene(), "ALERTA", null, "Dato inválido.");
            return false;
        }
        // The dates are sent as formatted strings; both amounts go as BigDecimal or null.
        String fecIni = Utilitario.obtenerFechaDDMMYYY(dtFechaDesde);
        String fecFin = Utilitario.obtenerFechaDDMMYYY(dtFechaHasta);
        BigDecimal montoDesde = txtMontoDesde.getText().isEmpty() ? null : new BigDecimal(txtMontoDesde.getText());
        BigDecimal montoHasta = txtMontoHasta.getText().isEmpty() ? null : new BigDecimal(txtMontoHasta.getText());

        // Reached only after every check passes, so a rejected search leaves the previous request
        // in place.
        requestRVIEIncluidos = new RequestRVIEIncluidos(Utilitario.obtenerUsuarioBean().getNumRUC(), ConstantesFormulario.PERIODO, 2
                , montoDesde, montoHasta, fecIni, fecFin, getNumDocAdquiriente(), getCodCar(), getCodTipoCDP(), getCodInconsistencia());

        return true;

    }

    /**
     * The grid is shown only after a personalized download exists. Otherwise the user is sent back
     * to the RVIE management view. In the Local environment the paginator counts every proposal row
     * of the period, not the filtered result; in the Servidor environment it takes the total of the
     * server's answer.
     */
    public void poblarTablaBusqueda(int page
            , ResponseBusquedaRVIEIncluidos responseBusquedaRVIEIncluidos
            , ConsolResumenCP totales) throws NumberFormatException, Exception {
    	
    	// In the Local environment without a personalized download the method stops here, leaving
    	// the table as it was and switching to the management view.
    	if(!existeDescargaPersonalizada()) {
    		Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, MENSAJE_NO_DESCARGA_PERSONALIZADA);
    		ControllerDispatcherService.getInstance().mostrarInformacionGestionRVIE();
    		return;
    	}
    	
        // Both the table and the row list are reset before the count, so a failure further down
        // leaves an empty table rather than old rows.
        tbDetallePropuestaIncluidos.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        listaRVIEIncluidos = FXCollections.observableArrayList();
        // SERVIDOR is a static flag read through the returned instance; with a null response the
        // count comes from the facade even in server mode.
        int totalPropuestas = ControllerFactory.getControladorSeleccion().SERVIDOR && responseBusquedaRVIEIncluidos != null
                ? responseBusquedaRVIEIncluidos.paginacion.getTotalRegistros()
                : tabPropuestaIncluidoFacade.contarPropuestaIncluidos(Utilitario.obtenerUsuarioBean().getNumRUC(), Integer.parseInt(ConstantesFormulario.PERIODO));
        initPaginator(page, totalPropuestas);


        try {
            // A null response leaves no rows while the paginator still shows the count computed
            // above.
            if (responseBusquedaRVIEIncluidos != null)
                listaRVIEIncluidos.addAll(consultaComprobantes(responseBusquedaRVIEIncluidos, totales));
        } catch (Exception e) {
            LOGGER.error("ERROR AL CARGAR LA DATA: ", e);
        }
        tbDetallePropuestaIncluidos.getItems().clear();
        tbDetallePropuestaIncluidos.getItems().addAll(listaRVIEIncluidos);
        // refresh forces every visible cell to be redrawn, so recycled cells pick up the new row
        // beans and checkbox states.
        tbDetallePropuestaIncluidos.refresh();

    }

    /**
     * This turns each response record into a table row with hyperlinks and actions. A TOTALES row
     * is added when the page is not empty; in server mode its totals come from the response,
     * otherwise from the consolidated summary.
     */
    public ObservableList<RVIEIncluidosProperty> consultaComprobantes(ResponseBusquedaRVIEIncluidos response, ConsolResumenCP totales) throws Exception {
        try {
            // A new list is assigned here; poblarTablaBusqueda adds the result to the earlier list
            // and then reads this field, so both end up with the same rows.
            listaRVIEIncluidos = FXCollections.observableArrayList();
            List<ResponseRVIEIncluidos> listIncluido = response.getRegistros();
            // Read once per page instead of once per row; the result decides whether the exclusion
            // link of every row is enabled.
            String fase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc,
                    Integer.parseInt(ConstantesFormulario.PERIODO),
                    "140000"
            );
            // Permanent exclusion is allowed only in phase "1".
            boolean isFasePropuesta = fase.equals("1");
            for (ResponseRVIEIncluidos listaTipos : listIncluido) {

                // Without a series number the cell stays empty and no detail link is created for
                // it.
                Hyperlink numSerieCDP = null;
                if (listaTipos.getNumSerieCDP() != null) {
                    numSerieCDP = new Hyperlink();
                    numSerieCDP.setUnderline(true);
                    numSerieCDP.setCursor(Cursor.HAND);
                    numSerieCDP.setText(listaTipos.getNumSerieCDP().toString());
                }
                Hyperlink numCP = new Hyperlink();
                numCP.setUnderline(true);
                numCP.setCursor(Cursor.HAND);
                numCP.setText(listaTipos.getNumCDP().toString());

                // The icons are loaded again for every row. A Node can have only one parent, so
                // each row needs its own ImageView.
                Image image_comp = new Image(getClass().getResourceAsStream("/img/edit.png"));
                ImageView imageView_comp = new ImageView(image_comp);
                imageView_comp.setFitHeight(22);
                imageView_comp.setFitWidth(22);
                Image image_desper = new Image(getClass().getResourceAsStream("/img/reload_refresh.png"));
                ImageView imageView_desper = new ImageView(image_desper);
                imageView_desper.setFitHeight(16);
                imageView_desper.setFitWidth(16);

                Hyperlink des_per = new Hyperlink();
                des_per.setCursor(Cursor.HAND);
                des_per.setGraphic(imageView_desper);
                Hyperlink cargaInd = new Hyperlink();
                cargaInd.setCursor(Cursor.HAND);
                cargaInd.setGraphic(imageView_comp);

                //Accion
                des_per.setOnAction(event -> {
                    Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                    // The dialog owner comes from the instance registered with the dispatcher,
                    // which is the first one created.
                    alert.initOwner(controllers.getControladorTabPropuestaIncluido().dtFechaHasta.getScene().getWindow());
                    alert.setTitle("MENSAJE DE CONFIRMACIÓN");
                    alert.setHeaderText(null);
                    alert.setContentText(String.format("¿Está seguro que desea excluir de manera permanente el comprobante de pago %s?", listaTipos.getCodCar()));
                    alert.initModality(Modality.WINDOW_MODAL);
                    alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
                    ButtonType buttonTypeSi = new ButtonType("Si");
                    ButtonType buttonTypeNo = new ButtonType("No", ButtonBar.ButtonData.CANCEL_CLOSE);
                    alert.getButtonTypes().setAll(buttonTypeSi, buttonTypeNo);
                    Utilitario.initOpaqueBackground(controllers.getControladorTabPropuestaIncluido().dtFechaHasta.getScene(), alert);
                    alert.showAndWait().ifPresent(btnType -> {
                        if (btnType == buttonTypeSi) {
                            try {
                                // Only the confirmed Si sends the exclusion, keyed by the row's
                                // CAR code; the table is then reloaded from page 0 with the
                                // filters cleared.
                                tabPropuestaIncluidoFacade.retirarComprobante(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO
                                        , listaTipos.getCodCar(), "0", listaTipos);

                                cargarTodosComprobantes(0, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                });
                // The series and number links open the same full-information view for the same
                // record.
                if (numSerieCDP != null) numSerieCDP.setOnAction(event -> {
                    FXMLArchivo<ControladorInformacionCompleta> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(
                            ControladorInformacionCompleta.class, RutasFormulario.PATH_INFORMACION_COMPLETACP);
                    fxml.getController().loadData(listaTipos);
                    openM.open(event, fxml.getScene());
                });
                numCP.setOnAction(event -> {
                    FXMLArchivo<ControladorInformacionCompleta> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorInformacionCompleta.class, RutasFormulario.PATH_INFORMACION_COMPLETACP);
                    fxml.getController().loadData(listaTipos);
                    openM.open(event, fxml.getScene());
                });
                // The individual load view receives the whole response record and fills its table
                // before opening.
                cargaInd.setOnAction(event -> {
                    FXMLArchivo<ControladorCargaIndividual> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorCargaIndividual.class, RutasFormulario.PATH_CARGA_INDIVIDUAL);
                    fxml.getController().setParams(listaTipos);
                    fxml.getController().fillTable();
                    openM.open(event, fxml.getScene());
                });


                // Individual completion is enabled only for load type "1", when the currency is
                // not CONTABILIDAD and the row is editable or has no flag.
                String tipoCarga = (listaTipos.getCodTipoCarga() == null) ? "" : listaTipos.getCodTipoCarga();
                boolean isDisableComplIndi = true;
                if (tipoCarga.equals("1") && !listaTipos.getCodMoneda().equals(ConstantesFormulario.CONTABILIDAD)
                        && (listaTipos.getIndEditable() == null || listaTipos.getIndEditable().equals("1"))) {
                    isDisableComplIndi = false;
                    cargaInd.setDisable(isDisableComplIndi);
                }
                cargaInd.setDisable(isDisableComplIndi);
                // The exclusion link follows the phase only, so every row of the page is enabled
                // or disabled together.
                des_per.setDisable(!isFasePropuesta);


                // This disabled box is stored in the row bean and kept by
                // modificarElementoRVIEIncluidoSeleccionado; the visible checkbox comes from the
                // value factory installed in initialize.
                CheckBox checkCasilla = new CheckBox();
                checkCasilla.setDisable(true);

                Hyperlink inconsistencias = null;
                // With a null or zero count the cell stays empty and no observations link exists.
                if (listaTipos.getNumInconsistencias() != null && listaTipos.getNumInconsistencias() > 0) {
                    inconsistencias = new Hyperlink();
                    inconsistencias.setUnderline(true);
                    inconsistencias.setCursor(Cursor.HAND);
                    inconsistencias.setText(listaTipos.getNumInconsistencias().toString());

                    // A null semáforo is treated as "". Code "1" shows red and anything else
                    // amber.
                    if (listaTipos.getSemaforo() == null) {
                        // Writes the default back into the response record, so the same record
                        // read later also sees "".
                        listaTipos.setSemaforo("");
                    }
                    if (listaTipos.getSemaforo().equals("1")) {
                        inconsistencias.setTextFill(Color.WHITE);
                        inconsistencias.setStyle("-fx-background-color: red;");
                    } else {
                        inconsistencias.setTextFill(Color.BLACK);
                        inconsistencias.setStyle("-fx-background-color: #FFBF00;");
                    }
                    inconsistencias.setOnAction(event -> {
                        FXMLArchivo<ControladorVistaObservaciones> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorVistaObservaciones.class, RutasFormulario.PATH_VISTA_OBSERVACIONES);
                        // The observations view is queried with the record's own RUC, period and
                        // voucher keys plus the CAR code.
                        fxml.getController().consultarInconsistencias(listaTipos.getNumRuc(), listaTipos.getPerPeriodoTributario(), listaTipos.getCodTipoCDP(),
                                listaTipos.getNumSerieCDP(), listaTipos.getNumCDP(), listaTipos.getCodCar(), "1");
                        fxml.getController().fillTable();
                        openM.open(event, fxml.getScene());
                    });
                }
                // When there are several modified documents, only the last one ends up in the row,
                // because each pass of the loop overwrites the fields.
                ResponseDocumentoMod modDato = new ResponseDocumentoMod();
                // A null list leaves all four modified-document fields empty in the row.
                if (listaTipos.getDocumentoMod() != null)
                    listaTipos.getDocumentoMod().forEach(dato -> {
                        modDato.setFecEmisionMod(dato.getFecEmisionMod());
                        modDato.setCodTipoCDPMod(dato.getCodTipoCDPMod());
                        modDato.setNumSerieCDPMod(dato.getNumSerieCDPMod());
                        modDato.setNumCDPMod(dato.getNumCDPMod());
                    });

                // Free fields 1 to 17 are joined with "|" and empty ones are skipped. For example,
                // "A", empty, "C" become "A|C|".
                String desCampoLibre = "";
                desCampoLibre = (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre1()) ? "" : listaTipos.getDesCampoLibre1() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre2()) ? "" : listaTipos.getDesCampoLibre2() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre3()) ? "" : listaTipos.getDesCampoLibre3() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre4()) ? "" : listaTipos.getDesCampoLibre4() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre5()) ? "" : listaTipos.getDesCampoLibre5() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre6()) ? "" : listaTipos.getDesCampoLibre6() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre7()) ? "" : listaTipos.getDesCampoLibre7() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre8()) ? "" : listaTipos.getDesCampoLibre8() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre9()) ? "" : listaTipos.getDesCampoLibre9() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre10()) ? "" : listaTipos.getDesCampoLibre10() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre11()) ? "" : listaTipos.getDesCampoLibre11() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre12()) ? "" : listaTipos.getDesCampoLibre12() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre13()) ? "" : listaTipos.getDesCampoLibre13() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre14()) ? "" : listaTipos.getDesCampoLibre14() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre15()) ? "" : listaTipos.getDesCampoLibre15() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre16()) ? "" : listaTipos.getDesCampoLibre16() + "|")
                        + (Utilitario.isNullorEmptyString(listaTipos.getDesCampoLibre17()) ? "" : listaTipos.getDesCampoLibre17());

                // The second argument marks the row as not selected. The client name is passed
                // twice, for the display name and the client name. A missing editable flag becomes
                // "0", which disables the row's checkbox.
                RVIEIncluidosProperty itemRVIEIncluidos = new RVIEIncluidosProperty(checkCasilla
                        , false
                        , inconsistencias
                        , des_per
                        , Utilitario.isNullorEmptyString(listaTipos.getFecEmision()) ? "" : Utilitario.formatFechaToddMMyyyy2(listaTipos.getFecEmision())
                        , Utilitario.isNullorEmptyString(listaTipos.getFecVencPag()) ? "" : Utilitario.formatFechaToddMMyyyy2(listaTipos.getFecVencPag())
                        , listaTipos.getCodTipoCDP()
                        , numSerieCDP
                        , numCP
                        , listaTipos.getNumCDPRangoFinal()
                        , listaTipos.getCodTipoDocIdentidad()
                        , listaTipos.getNumDocIdentidad()
                        , listaTipos.getNomRazonSocialCliente()
                        , listaTipos.getMtoValFactExpo()
                        , listaTipos.getMtoBIGravada()
                        , listaTipos.getMtoDsctoBI()
                        , listaTipos.getMtoIGV()
                        , listaTipos.getMtoDsctoIGV()
                        , listaTipos.getMtoExonerado()
                        , listaTipos.getMtoInafecto()
                        , listaTipos.getMtoISC()
                        , listaTipos.getMtoBIIvap()
                        , listaTipos.getMtoIvap()
                        , listaTipos.getMtoIcbp()
                        , listaTipos.getMtoOtrosTrib()
                        , listaTipos.getMtoTotalCP()
                        , listaTipos.getCodMoneda()
                        , listaTipos.getMtoTipoCambio()
                        , cargaInd
                        , Utilitario.isNullorEmptyString(modDato.getFecEmisionMod()) ? "" : Utilitario.formatFechaToddMMyyyy2(modDato.getFecEmisionMod())
                        , Utilitario.isNullorEmptyString(modDato.getCodTipoCDPMod()) ? "" : modDato.getCodTipoCDPMod()
                        , Utilitario.isNullorEmptyString(modDato.getNumSerieCDPMod()) ? "" : modDato.getNumSerieCDPMod()
                        , Utilitario.isNullorEmptyString(modDato.getNumCDPMod()) ? "" : modDato.getNumCDPMod()
                        , listaTipos.getCodIdProyecto()
                        , listaTipos.getCodTipoMotivoNota() == null ? "" : listaTipos.getCodTipoMotivoNota()
                        , listaTipos.getCodEstadoComprobante() == null ? "" : listaTipos.getCodEstadoComprobante()
                        , listaTipos.getMtoValorFob() == null ?  "" : listaTipos.getMtoValorFob()
                        , listaTipos.getMtoValorOpGratuitas() == null ? "" : listaTipos.getMtoValorOpGratuitas()
                        , listaTipos.getIndTipoOperacion() == null ? "" : listaTipos.getIndTipoOperacion()
                        , listaTipos.getNumCDPAsocDam() == null ? ""
                        : listaTipos.getNumCDPAsocDam()
                        , desCampoLibre.toString()
                        , listaTipos.getCodCar()
                        , listaTipos.getNomRazonSocialCliente()
                        , listaTipos.getIndEditable() == null ? "0" : listaTipos.getIndEditable());
                listaRVIEIncluidos.add(itemRVIEIncluidos);
            }

            // Totales
            if (!listIncluido.isEmpty()) {

                CheckBox checkTotal = new CheckBox();
                checkTotal.setDisable(true);

                // The call's return value is ignored. The server flag read below is a static
                // field.
                ControllerFactory.getControladorSeleccion();
                boolean SERVIDOR = ControladorSeleccionEntorno.SERVIDOR;

                // In server mode a response without totals gets no totals row; the local branch
                // always adds one from the summary.
                if (SERVIDOR) {
                    if (response.totales != null) {
                        // The totals row passes null for the editable flag, so the checkbox
                        // factory in initialize hides its box, and null controls leave the link
                        // cells empty.
                        listaRVIEIncluidos.add(new RVIEIncluidosProperty(null, false, null, null, "", "", "", null, null, "", "", ""
                                , "TOTALES:"
                                , String.valueOf(response.totales.getMtoTotalValFactExpo())
                                , String.valueOf(response.totales.getMtoTotalBIGravada())
                                , String.valueOf(response.totales.getMtoTotalDsctoBI())
                                , String.valueOf(response.totales.getMtoTotalIGV())
                                , String.valueOf(response.totales.getMtoTotalDsctoIGV())
                                , String.valueOf(response.totales.getMtoTotalExonerado())
                                , String.valueOf(response.totales.getMtoTotalInafecto())
                                , String.valueOf(response.totales.getMtoTotalISC())
                                , String.valueOf(response.totales.getMtoTotalBIIvap())
                                , String.valueOf(response.totales.getMtoTotalIvap())
                                , String.valueOf(response.totales.getMtoTotalIcbp())
                                , String.valueOf(response.totales.getMtoTotalOtrosTrib())
                                , String.valueOf(response.totales.getMtoSumTotalCP())
                                , ""
                                , ""
                                , null
                                , ""
                                , ""
                                , ""
                                , ""
                                , ""
                                , ""
                                , ""
                                , String.valueOf(response.totales.getMtoTotalValorFob())
                                , String.valueOf(response.totales.getMtoTotalValorRefOperGratuitas())
                                , ""
                                , ""
                                , ""
                                , ""
                                , ""
                                , null)
                        );
                    }
                } else {
                    listaRVIEIncluidos.add(new RVIEIncluidosProperty(null, false, null, null, "", "", "", null, null, "", "", ""
                            , "TOTALES:"
                            , String.valueOf(totales.getMtoTotalValFactExpo())
                            , String.valueOf(totales.getMtoTotalBIGravada())
                            , String.valueOf(totales.getMtoTotalDsctoBI())
                            , String.valueOf(totales.getMtoTotalIGV())
                            , String.valueOf(totales.getMtoTotalDsctoIGV())
                            , String.valueOf(totales.getMtoTotalExonerado())
                            , String.valueOf(totales.getMtoTotalInafecto())
                            , String.valueOf(totales.getMtoTotalISC())
                            , String.valueOf(totales.getMtoTotalBIIvap())
                            , String.valueOf(totales.getMtoTotalIvap())
                            , String.valueOf(totales.getMtoTotalIcbp())
                            , String.valueOf(totales.getMtoTotalOtrosTrib())
                            , String.valueOf(totales.getMtoSumTotalCP())
                            , ""
                            , ""
                            , null
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , String.valueOf(totales.getMtoTotalValorFob())
                            , String.valueOf(totales.getMtoTotalValorRefOperGratuitas())
                            , ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , null)
                    );
                }

            }

        } catch (Exception e) {
            // Rethrown after printing, so poblarTablaBusqueda logs it and still shows any rows
            // already built.
            e.printStackTrace();
            throw e;
        }
        return listaRVIEIncluidos;
    }

    /**
     * Habilita los botones Editar y Eliminar según los registros marcados en la tabla detalle
     */

    public void habilitarBotones() {
        try {
            // Read on every checkbox change, so each click costs one phase lookup.
            String fase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc,
                    Integer.parseInt(ConstantesFormulario.PERIODO),
                    "140000"
            );
            boolean isFasePropuesta = fase.equals("1");
            if (isFasePropuesta) {
                // Example: one marked row enables both Editar and Eliminar; two or more keep
                // Editar disabled, since editing handles one row at a time.
                List<RVIEIncluidosProperty> lista = listaRVIEIncluidos.stream().filter(p -> p.isEditarEliminar()).collect(Collectors.toList());
                if (!lista.isEmpty()) {
                    if (lista.size() > 1) {
                        btnEditar.setDisable(true);
                        btnEliminar.setDisable(false);
                    } else {
                        btnEditar.setDisable(false);
                        btnEliminar.setDisable(false);
                    }

                } else {
                    btnEditar.setDisable(true);
                    btnEliminar.setDisable(true);
                }
            } else {
                // Outside phase "1" marks have no effect on the buttons.
                btnEditar.setDisable(true);
                btnEliminar.setDisable(true);
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Evento eliminar registro
     */
    private void eliminarRegistro() {

        // The selection is read again from the current page, so only marked rows of this page are
        // deleted.
        listaEliminar.clear();
        // Rows of other pages cannot be included, because marks are dropped on every page change.
        listaEliminar = listaRVIEIncluidos.stream().filter(p -> p.isEditarEliminar()).collect(Collectors.toList());

        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(btnEliminar.getScene().getWindow());
        alert.setTitle("MENSAJE DE CONFIRMACIÓN");
        alert.setHeaderText(null);
        alert.setContentText(String.format("¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", ConstantesFormulario.PERIODO));
        alert.initModality(Modality.WINDOW_MODAL);
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
        ButtonType buttonTypeSi = new ButtonType("Si");
        ButtonType buttonTypeNo = new ButtonType("No", ButtonBar.ButtonData.CANCEL_CLOSE);
        alert.getButtonTypes().setAll(buttonTypeSi, buttonTypeNo);
        Utilitario.initOpaqueBackground(btnEliminar.getScene(), alert);

        alert.showAndWait().ifPresent(btnType -> {
            if (btnType == buttonTypeSi) {
                // With nothing marked no delete is sent, but the reload below still runs.
                if (!listaEliminar.isEmpty()) {
                    List<EliminarComprobanteRequest> lista = new ArrayList();
                    EliminarComprobanteRequest compLibro = null;
                    for (RVIEIncluidosProperty lisDelete : listaEliminar) {
                        compLibro = new EliminarComprobanteRequest();
                        // Each delete request is keyed by CAR code, voucher type, series and
                        // number, with series and number taken from the row's hyperlink text.
                        compLibro.setCodCar(lisDelete.getCodCar());
                        compLibro.setCodTipoCDP(lisDelete.getCodTipoCDP());
                        compLibro.setNumSerieCDP(lisDelete.getNumSerieCDP().getText());
                        compLibro.setNumCDP(lisDelete.getNumCDP().getText());
                        lista.add(compLibro);
                    }
                    tabPropuestaIncluidoFacade.eliminarComp(lista);
                }
                // After Sí the list is always reloaded from page 0 with the filters cleared, even
                // if nothing was marked.
                cargarTodosComprobantes(0, true);
            }
        });

    }

    /**
     * Obtener los datos del formulario de Busqueda
     *
     * @return
     */

    public String getNumDocAdquiriente() {
        // Returned untrimmed; validarBusquedaIncluidosRVIE has already checked its length when it
        // is not empty.
        return txtRucAdquiriente.getText();
    }

    public String getCodCar() {
        return txtCarSunat.getText();
    }

    /**
     * This returns "" when the placeholder item is selected.
     */
    public String getCodTipoCDP() {
        return cbTipoDocumento.getValue().getValor();
    }

    public String getCodInconsistencia() {
        // Comma-joined codes of the checked observations, or an empty string when none are
        // checked.
        return obtenerObservacionesSeparadasPor(",");
    }

    /**
     * Evento agregar comprobante de pago
     */
    public void agregarComprobantePago(Event event) {
        FXMLArchivo<ControladorAgregarCP> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(
                ControladorAgregarCP.class, RutasVistas.RUTA_MODAL_AGREGAR_CP);
        // The add view is cleared before opening so it starts from an empty form.
        fxml.getController().limpiarAgregarCp("1");
        openM.open(event, fxml.getScene());
    }

    /**
     * Evento remplazar propuesta
     */
    private void reemplazarPropuesta(Event event) {

        FXMLArchivo<ControladorReemplazoPropuesta> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorReemplazoPropuesta.class, RutasFormulario.PATH_REEMPLAZO_PROPUESTA);
        fxml.getController().limpiarData();
        openM.open(event, fxml.getScene());

    }

    public ObservableList<RVIEIncluidosProperty> getListaRVIEIncluidos() {
        // Returns the current list object, which the next load replaces with a new one.
        return listaRVIEIncluidos;
    }

    public void agregarComprobantePago(ValidacionComprobante numInconsis, RVIEIncluidosProperty itemRVIEIncluidos) throws Exception {
        // The same form bean feeds both the facade call and the response bean built from it.
        FormularioComprobantePago formularioComprobantePago = convertirBeanIncluidosPropertyaFormulario(itemRVIEIncluidos);
        ResponseAgregarIncluido rvieIncluidos = convertirBeanResponseRVIEIncluidos(formularioComprobantePago);
        // Fixed type and the logged user's full name are stamped on the bean before it is sent.
        rvieIncluidos.setType("PropuestaData");
        rvieIncluidos.setNomRazonSocial(Utilitario.obtenerUsuarioBean().getNombreCompleto());
        boolean respuesta = tabPropuestaIncluidoFacade.agregarComprobantePropuesta(numInconsis, formularioComprobantePago, rvieIncluidos);
        // The table reloads only when the facade reports success; a false result leaves it
        // unchanged.
        if (respuesta) {
            cargarTodosComprobantes(0, true);
        }
    }

    /**
     * Only the first marked row is opened for editing. index is its position in
     * listaRVIEIncluidos.
     */
    public void editarComprobantePago(Event event) {
        FXMLArchivo<ControladorEditarCP> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(
                ControladorEditarCP.class, RutasVistas.RUTA_MODAL_EDITAR_CP);
        // Counts the rows before the first marked one, so it is the marked row's position in
        // listaRVIEIncluidos and in the table items.
        int index = 0;
        System.out.println("editarComprobantePago");
        for (RVIEIncluidosProperty itemRVIEIncluidos : listaRVIEIncluidos) {

            if (itemRVIEIncluidos.isEditarEliminar()) {
                System.out.println("Data edit:" + itemRVIEIncluidos.getCodCar());
                fxml.getController().cargarFormulario(convertirBeanIncluidosPropertyaFormulario(itemRVIEIncluidos)
                        , index
                        , new ControladorEditarCP.Contenedor() {
                    @Override
                    public void modificarElementoSeleccionado(ValidacionComprobante numInconsis, FormularioComprobantePago formularioComprobantePago, Integer index) {
                        try {
                            ResponseAgregarIncluido responseRVIEIncluidos = convertirBeanResponseRVIEIncluidos(formularioComprobantePago);
                            responseRVIEIncluidos.setType("PropuestaData");
                            responseRVIEIncluidos.setNomRazonSocial(Utilitario.obtenerUsuarioBean().getNombreCompleto());
                            boolean respuesta = tabPropuestaIncluidoFacade.actualizarComprobantePropuesta(numInconsis, formularioComprobantePago, responseRVIEIncluidos);
                            if (respuesta) {
                                cargarTodosComprobantes(0, true);
                            }

                        } catch (Exception e) {
                            // The alert owner comes from btnEliminar's scene, which belongs to
                            // this tab.
                            Utilitario.mostrarMensajeAlerta(btnEliminar.getScene(), "ERROR", null, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
                openM.open(event, fxml.getScene());
                // break stops at the first marked row, so only that row is opened even if more are
                // marked.
                break;
            }
            index++;
        }
        // Runs right after the modal is opened, so the buttons match the marks still present.
        habilitarBotones();
    }

    /**
     * This swaps the row at index in place and keeps its controls. The row is marked editable
     * ("1") and unmarked.
     */
    public void modificarElementoRVIEIncluidoSeleccionado(FormularioComprobantePago formularioComprobantePago, int index) {
        // index must be a valid position in the table items, as computed in editarComprobantePago;
        // a wrong value throws IndexOutOfBoundsException.
        RVIEIncluidosProperty rvieIncluidosProperty = tbDetallePropuestaIncluidos.getItems().get(index);
        RVIEIncluidosProperty itemRVIEIncluidos = new RVIEIncluidosProperty(
                rvieIncluidosProperty.getCheckCasilla()
                , false
                , rvieIncluidosProperty.getInconsistencias()
                , rvieIncluidosProperty.getDesPermanente()
                , formularioComprobantePago.getFecEmision()
                , formularioComprobantePago.getFecVencPag()
                , formularioComprobantePago.getCodTipoCDP()
                , rvieIncluidosProperty.getNumSerieCDP()
                , rvieIncluidosProperty.getNumCDP()
                , formularioComprobantePago.getNumCDPRangoFinal()
                , formularioComprobantePago.getCodTipoDocIdentidad()
                , formularioComprobantePago.getNumDocIdentidad()
                , formularioComprobantePago.getNomRazonSocial()
                , formularioComprobantePago.getMtoValFactExpo()
                , formularioComprobantePago.getMtoBIGravada()
                , formularioComprobantePago.getMtoDsctoBI()
                , formularioComprobantePago.getMtoIGV()
                , formularioComprobantePago.getMtoDsctoIGV()
                , formularioComprobantePago.getMtoExonerado()
                , formularioComprobantePago.getMtoInafecto()
                , formularioComprobantePago.getMtoISC()
                , formularioComprobantePago.getMtoBIIvap()
                , formularioComprobantePago.getMtoIvap()
                , formularioComprobantePago.getMtoIcbp()
                , formularioComprobantePago.getMtoOtrosTrib()
                , formularioComprobantePago.getMtoTotalCP()
                , formularioComprobantePago.getCodMoneda()
                , formularioComprobantePago.getMtoTipoCambio()
                , rvieIncluidosProperty.getCargaIndividual()
                , formularioComprobantePago.getFecEmisionMod()
                , formularioComprobantePago.getCodTipoCDPMod()
                , formularioComprobantePago.getNumSerieCDPMod()
                , formularioComprobantePago.getNumCDPMod()
                , formularioComprobantePago.getCodIdProyecto()
                , formularioComprobantePago.getCodTipoMotivoNota()
                , formularioComprobantePago.getCodEstadoComprobante()
                , formularioComprobantePago.getMtoValorFob()
                , formularioComprobantePago.getMtoValorOpGratuitas().toString()
                , formularioComprobantePago.getIndTipoOperacion()
                , formularioComprobantePago.getNumCDPAsocDam()
                , formularioComprobantePago.getDesCampoLibre1()
                , formularioComprobantePago.getCodCar()
                , formularioComprobantePago.getNomRazonSocialCliente()
                , "1"
        );

        // Replaces only the table's item; listaRVIEIncluidos keeps the previous bean at that
        // position.
        tbDetallePropuestaIncluidos.getItems().set(index, itemRVIEIncluidos);
        tbDetallePropuestaIncluidos.refresh();
        habilitarBotones();
    }

    public FormularioComprobantePago convertirBeanIncluidosPropertyaFormulario(RVIEIncluidosProperty incluidosProperty) {
        // The limit -1 keeps empty trailing fields. Only the first free field goes back into the
        // form.
        String[] campoLibre = incluidosProperty.getDesCampoLibre().split(SEPARADOR_PALOTE, -1);
        FormularioComprobantePago formularioComprobantePago = new FormularioComprobantePago();
        // RUC and period come from the logged user and the current period, not from the row.
        formularioComprobantePago.setNumRuc(Utilitario.obtenerUsuarioBean().getNumRUC());
        formularioComprobantePago.setPerPeriodoTributario(Utilitario.obtenerPeriodo());
        formularioComprobantePago.setNomRazonSocial(incluidosProperty.getNomRazonSocial());
        formularioComprobantePago.setCodCar(incluidosProperty.getCodCar());
        formularioComprobantePago.setFecEmision(incluidosProperty.getFecEmision());
        formularioComprobantePago.setFecVencPag(incluidosProperty.getFecVencPag());
        formularioComprobantePago.setCodTipoCDP(incluidosProperty.getCodTipoCDP());
        // Series and number are taken from the hyperlink text, so the row must have both controls.
        formularioComprobantePago.setNumSerieCDP(incluidosProperty.getNumSerieCDP().getText());
        formularioComprobantePago.setNumCDP(incluidosProperty.getNumCDP().getText());
        formularioComprobantePago.setNumCDPRangoFinal(incluidosProperty.getNumCDPRangoFinal());
        formularioComprobantePago.setCodTipoDocIdentidad(incluidosProperty.getCodTipoDocIdentidad());
        formularioComprobantePago.setNumDocIdentidad(incluidosProperty.getNumDocIdentidad());
        formularioComprobantePago.setNomRazonSocialCliente(incluidosProperty.getRazonSocialCliente());
        formularioComprobantePago.setMtoValFactExpo(incluidosProperty.getMtoValFactExpo());
        formularioComprobantePago.setMtoBIGravada(incluidosProperty.getMtoBIGravada());
        formularioComprobantePago.setMtoBIIvap(incluidosProperty.getMtoBIIvap());
        formularioComprobantePago.setMtoDsctoBI(incluidosProperty.getMtoDsctoBI());
        formularioComprobantePago.setMtoIGV(incluidosProperty.getMtoIGV());
        formularioComprobantePago.setMtoDsctoIGV(incluidosProperty.getMtoDsctoIGV());
        formularioComprobantePago.setMtoExonerado(incluidosProperty.getMtoExonerado());
        formularioComprobantePago.setMtoInafecto(incluidosProperty.getMtoInafecto());
        formularioComprobantePago.setMtoISC(incluidosProperty.getMtoISC());
        formularioComprobantePago.setMtoBIGravada(incluidosProperty.getMtoBIGravada());
        formularioComprobantePago.setMtoIvap(incluidosProperty.getMtoIvap());
        formularioComprobantePago.setMtoIcbp(incluidosProperty.getMtoIcbp());
        formularioComprobantePago.setMtoOtrosTrib(incluidosProperty.getMtoOtrosTrib());
        formularioComprobantePago.setMtoTotalCP(incluidosProperty.getMtoTotalCP());
        formularioComprobantePago.setCodMoneda(incluidosProperty.getCodMoneda());
        formularioComprobantePago.setMtoTipoCambio(incluidosProperty.getMtoTipoCambio());
        formularioComprobantePago.setFecEmisionMod(incluidosProperty.getFecEmisionMod());
        formularioComprobantePago.setCodTipoCDPMod(incluidosProperty.getCodTipoCDPMod());
        formularioComprobantePago.setNumSerieCDPMod(incluidosProperty.getNumSerieCDPMod());
        formularioComprobantePago.setNumCDPMod(incluidosProperty.getNumCDPMod());
        formularioComprobantePago.setCodIdProyecto(incluidosProperty.getCodIdProyecto());
        formularioComprobantePago.setCodTipoMotivoNota(incluidosProperty.getTipoNotaCreditoDebito());
        formularioComprobantePago.setCodEstadoComprobante(incluidosProperty.getEstCompPago());
        formularioComprobantePago.setMtoValorFob(incluidosProperty.getMtoValorFob());
        formularioComprobantePago.setMtoValorOpGratuitas(incluidosProperty.getMtoValorOpGrat());
        formularioComprobantePago.setIndTipoOperacion(incluidosProperty.getCodTipoOpe());
        formularioComprobantePago.setNumCDPAsocDam(incluidosProperty.getNumCDPAsocDam());
        // Example: "A|C|" splits with limit -1 into "A", "C" and "", so campoLibre[0] is "A"; an
        // empty string gives one empty element.
        formularioComprobantePago.setDesCampoLibre1(campoLibre[0]);

        // The modified document is sent as a one-item list, or as null when all four of its fields
        // are empty.
        if (Utilitario.isNullorEmptyString(incluidosProperty.getFecEmisionMod()) && Utilitario.isNullorEmptyString(incluidosProperty.getCodTipoCDPMod())
                && Utilitario.isNullorEmptyString(incluidosProperty.getNumSerieCDPMod()) && Utilitario.isNullorEmptyString(incluidosProperty.getNumCDPMod())) {
            formularioComprobantePago.setDocumentoMod(null);
        } else {
            List<ResponsePreliminarRVI.DocumentoMod> documentoModLis = new ArrayList();
            ResponsePreliminarRVI.DocumentoMod documentoMod = new ResponsePreliminarRVI.DocumentoMod();
            documentoMod.setFecEmisionMod(incluidosProperty.getFecEmisionMod());
            documentoMod.setCodTipoCDPMod(incluidosProperty.getCodTipoCDPMod());
            documentoMod.setNumSerieCDPMod(incluidosProperty.getNumSerieCDPMod());
            documentoMod.setNumCDPMod(incluidosProperty.getNumCDPMod());
            documentoModLis.add(documentoMod);
            formularioComprobantePago.setDocumentoMod(documentoModLis);
        }
        return formularioComprobantePago;
    }

    /**
     * Empty amounts are sent as "0.00". For CONTABILIDAD the exchange rate is forced to "1.000",
     * and the input bean is changed as well.
     */
    public ResponseAgregarIncluido convertirBeanResponseRVIEIncluidos(FormularioComprobantePago formComprPago) {
        ResponseAgregarIncluido responseRVIEIncluidos = new ResponseAgregarIncluido();
        ResponseDocumentoMod documentoMod = new ResponseDocumentoMod();
        List<ResponseDocumentoMod> respuestaDocumentoMod = new ArrayList();
        responseRVIEIncluidos.setNumRuc(Utilitario.obtenerUsuarioBean().getNumRUC());
        responseRVIEIncluidos.setPerPeriodoTributario(Utilitario.obtenerPeriodo());
        responseRVIEIncluidos.setNomRazonSocial(formComprPago.getNomRazonSocial());
        responseRVIEIncluidos.setCodCar(formComprPago.getCodCar());
        responseRVIEIncluidos.setFecEmision(Utilitario.FormatoFechasGeneral(formComprPago.getFecEmision(), "yyyy-MM-dd", "dd/MM/yyyy"));
        responseRVIEIncluidos.setFecVencPag(Utilitario.FormatoFechasGeneral(formComprPago.getFecVencPag(), "yyyy-MM-dd", "dd/MM/yyyy"));
        responseRVIEIncluidos.setCodTipoCDP(formComprPago.getCodTipoCDP());
        responseRVIEIncluidos.setNumSerieCDP(formComprPago.getNumSerieCDP());
        responseRVIEIncluidos.setNumCDP(formComprPago.getNumCDP());
        responseRVIEIncluidos.setNumCDPRangoFinal(formComprPago.getNumCDPRangoFinal());
        responseRVIEIncluidos.setCodTipoDocIdentidad(formComprPago.getCodTipoDocIdentidad());
        responseRVIEIncluidos.setNumDocIdentidad(formComprPago.getNumDocIdentidad());
        responseRVIEIncluidos.setNomRazonSocialCliente(formComprPago.getNomRazonSocialCliente());
        responseRVIEIncluidos.setMtoValFactExpo(Utilitario.isNullorEmptyString(formComprPago.getMtoValFactExpo()) ? "0.00" : formComprPago.getMtoValFactExpo());
        responseRVIEIncluidos.setMtoBIGravada(Utilitario.isNullorEmptyString(formComprPago.getMtoBIGravada()) ? "0.00" : formComprPago.getMtoBIGravada());
        responseRVIEIncluidos.setMtoBIIvap(Utilitario.isNullorEmptyString(formComprPago.getMtoBIIvap()) ? "0.00" : formComprPago.getMtoBIIvap());
        responseRVIEIncluidos.setMtoDsctoBI(Utilitario.isNullorEmptyString(formComprPago.getMtoDsctoBI()) ? "0.00" : formComprPago.getMtoDsctoBI());
        responseRVIEIncluidos.setMtoIGV(Utilitario.isNullorEmptyString(formComprPago.getMtoIGV()) ? "0.00" : formComprPago.getMtoIGV());
        responseRVIEIncluidos.setMtoDsctoIGV(Utilitario.isNullorEmptyString(formComprPago.getMtoDsctoIGV()) ? "0.00" : formComprPago.getMtoDsctoIGV());
        responseRVIEIncluidos.setMtoExonerado(Utilitario.isNullorEmptyString(formComprPago.getMtoExonerado()) ? "0.00" : formComprPago.getMtoExonerado());
        responseRVIEIncluidos.setMtoInafecto(Utilitario.isNullorEmptyString(formComprPago.getMtoInafecto()) ? "0.00" : formComprPago.getMtoInafecto());
        responseRVIEIncluidos.setMtoISC(Utilitario.isNullorEmptyString(formComprPago.getMtoISC()) ? "0.00" : formComprPago.getMtoISC());
        responseRVIEIncluidos.setMtoBIGravada(Utilitario.isNullorEmptyString(formComprPago.getMtoBIGravada()) ? "0.00" : formComprPago.getMtoBIGravada());
        responseRVIEIncluidos.setMtoIvap(Utilitario.isNullorEmptyString(formComprPago.getMtoIvap()) ? "0.00" : formComprPago.getMtoIvap());
        responseRVIEIncluidos.setMtoIcbp(Utilitario.isNullorEmptyString(formComprPago.getMtoIcbp()) ? "0.00" : formComprPago.getMtoIcbp());
        responseRVIEIncluidos.setMtoOtrosTrib(Utilitario.isNullorEmptyString(formComprPago.getMtoOtrosTrib()) ? "0.00" : formComprPago.getMtoOtrosTrib());
        responseRVIEIncluidos.setMtoTotalCP(Utilitario.isNullorEmptyString(formComprPago.getMtoTotalCP()) ? "0.00" : formComprPago.getMtoTotalCP());
        responseRVIEIncluidos.setCodMoneda(formComprPago.getCodMoneda());
        // This sets the exchange rate on the caller's form bean too, so the form keeps "1.000"
        // after conversion.
        if (ConstantesFormulario.CONTABILIDAD.equals(formComprPago.getCodMoneda())) {
            formComprPago.setMtoTipoCambio("1.000");
        }
        // An empty exchange rate is sent as null, unlike the amounts, which default to "0.00".
        responseRVIEIncluidos.setMtoTipoCambio(Utilitario.isNullorEmptyString(formComprPago.getMtoTipoCambio()) ? null : formComprPago.getMtoTipoCambio());
        documentoMod.setFecEmisionMod(formComprPago.getFecEmisionMod());
        documentoMod.setCodTipoCDPMod(formComprPago.getCodTipoCDPMod());
        documentoMod.setNumSerieCDPMod(formComprPago.getNumSerieCDPMod());
        documentoMod.setNumCDPMod(formComprPago.getNumCDPMod());
        // The modified document is always sent as a one-item list, even when all its fields are
        // empty; convertirBeanIncluidosPropertyaFormulario sends null instead.
        respuestaDocumentoMod.add(documentoMod);
        responseRVIEIncluidos.setDocumentoMod(respuestaDocumentoMod);
        responseRVIEIncluidos.setCodIdProyecto(formComprPago.getCodIdProyecto());
        responseRVIEIncluidos.setCodTipoMotivoNota(formComprPago.getCodTipoMotivoNota());
        responseRVIEIncluidos.setCodEstadoComprobante(formComprPago.getCodEstadoComprobante());
        responseRVIEIncluidos.setMtoValorFob(Utilitario.isNullorEmptyString(formComprPago.getMtoValorFob()) ? "0.00" : formComprPago.getMtoValorFob());
        responseRVIEIncluidos.setMtoValorOpGratuitas(Utilitario.isNullorEmptyString(formComprPago.getMtoValorOpGratuitas()) ? "0.00" : formComprPago.getMtoValorOpGratuitas());
        responseRVIEIncluidos.setIndTipoOperacion(formComprPago.getIndTipoOperacion());
        responseRVIEIncluidos.setNumCDPAsocDam(formComprPago.getNumCDPAsocDam());
        responseRVIEIncluidos.setDesCampoLibre1(formComprPago.getDesCampoLibre1());
        return responseRVIEIncluidos;
    }

    private void configureEventsForTable() {
        // The registered callback reloads page 0 with the filters cleared whenever
        // fireAcutalizaLista runs.
        addListener(() -> {
            cargarTodosComprobantes(0, true);
        });
    }

    public void addListener(TabCargaService event) {
        this.events.add(event);
    }

    public void fireAcutalizaLista() {
        // Calls every registered callback in the order they were added; with the one from
        // initialize this triggers a full reload.
        for (TabCargaService event : this.events) {
            event.fireAcutalizaLista();
        }
    }

    /**
     * Returns false and alerts when desde is greater than hasta. Equal amounts are accepted, and
     * BigDecimal compareTo ignores scale, so 5 and 5.00 count as equal.
     */
    private boolean validarMontos(String montoDesde, String montoHasta) {
        // Both strings must be valid numbers; a malformed value makes the BigDecimal constructor
        // throw NumberFormatException.
        BigDecimal montoDesdeBigDecimal = new BigDecimal(montoDesde);
        BigDecimal montoHastaBigDecimal = new BigDecimal(montoHasta);
        // Example: desde "100" and hasta "50.5" give compareTo 1, so the first alert is shown and
        // the search stops.
        if (montoDesdeBigDecimal.compareTo(montoHastaBigDecimal) == 1) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "El Monto total desde debe ser menor o igual que el Monto total hasta.");
            return false;
        } else if (montoHastaBigDecimal.compareTo(montoDesdeBigDecimal) == -1) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"");
            return false;
        }
        return true;
    }

    /**
     * Joins the checked codes in their check order. For example, A and B with "," give "A,B". No
     * items give "".
     */
    private String obtenerObservacionesSeparadasPor(String token) {
        StringBuilder stb = new StringBuilder();
        // Reads the checked items in the order the check model holds them; with one item no
        // separator is added.
        for (int i = 0; i < cboTipoObservacion.getCheckModel().getCheckedItems().size(); i++) {
            if (i == 0)
                stb.append(cboTipoObservacion.getCheckModel().getCheckedItems().get(i).getValor());
            else
                stb.append(token + cboTipoObservacion.getCheckModel().getCheckedItems().get(i).getValor());
        }
        return stb.toString();
    }

    public static void poblarCheckComboBox(CheckComboBox
                                                   <ComboItem> checkComboBox, List
                                                   <ComboItem> items) {
        // Unlike poblarCombo, no placeholder item is added; the empty state is shown only through
        // the title.
        checkComboBox.getItems().clear();
        checkComboBox.setConverter(new ComboItemConverter());
        checkComboBox.setTitle("Seleccionar");
        items.forEach(dato -> {
            checkComboBox.getItems().add(new ComboItem(dato.getValor(),
                    dato.getValor() + " - " + dato.getDescripcion()));
        });
    }
    
    /**
     * Any failure is logged and treated as "no download", which blocks the grid.
     */
    private boolean existeDescargaPersonalizada() {
    	// The personalized download exists only in the Local environment (abrirDescargaPersonalizada); the
    	// server environment reads the proposal from the server.
    	if (ControllerFactory.getControladorSeleccion().SERVIDOR) {
    		// The server environment always counts as having a download, so the grid is shown
    		// without any lookup.
    		return true;
    	}
    	try {
    		// A null or empty ticket counts as no download, just like a failed lookup.
    		String ticketMigradoDescarga = descPersonalizadasFacade.obtenerUltimoTicketMigradoProceso();
    		return ticketMigradoDescarga != null && !ticketMigradoDescarga.isEmpty();
    	}catch(Exception e) {
    		LOGGER.error("ERROR AL CONSULTAR SI EXISTE DESCARGA PERSONALIZADA", e);
    	}
    	return false;
    }

    private int ultimoProceso() throws Exception {
        int codProceso;
        // Propagates any facade exception to the caller; desHabilitarBtnReemplazarPropuesta
        // declares it.
        codProceso = tabPropuestaIncluidoFacade.obtenerUltimoCodigoProceso();
        return codProceso;
    }

    private boolean estaEnPreliminar() {
        try {
            // True only when the facade returns a non-empty ticket for this code; failures are
            // logged and give false.
            String ticketMigradoDescarga = descPersonalizadasFacade.obtenerUltimoTicketMigrado("109");
            return ticketMigradoDescarga != null && !ticketMigradoDescarga.isEmpty();
        } catch (Exception e) {
            LOGGER.error("ERROR AL CONSULTAR SI EXISTE DESCARGA PERSONALIZADA", e);
        }
        return false;
    }

    private boolean estaEnPreliminarRegistrado() {
        try {
            String ticketMigradoDescarga = descPersonalizadasFacade.obtenerUltimoTicketMigrado("110");
            return ticketMigradoDescarga != null && !ticketMigradoDescarga.isEmpty();
        } catch (Exception e) {
            LOGGER.error("ERROR AL CONSULTAR SI EXISTE DESCARGA PERSONALIZADA", e);
        }
        return false;
    }

    private boolean estaEnLibros() {
        try {
            String ticketMigradoDescarga = descPersonalizadasFacade.obtenerUltimoTicketMigrado("24");
            return ticketMigradoDescarga != null && !ticketMigradoDescarga.isEmpty();
        } catch (Exception e) {
            LOGGER.error("ERROR AL CONSULTAR SI EXISTE DESCARGA PERSONALIZADA", e);
        }
        return false;
    }

    
    private int contarPropuestaIncluidos() throws NumberFormatException, Exception {
    	int total;

    	// Counts with the application's static RUC, while poblarTablaBusqueda counts with the
    	// logged user's RUC.
    	total = tabPropuestaIncluidoFacade.contarPropuestaIncluidos(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO));
    	return total;
    }
    
    
	/**
	 * This acts only when there is no personalized download. Replace is then disabled, and Accept
	 * depends on the last process code being 1 or the proposal having rows.
	 */
	public void desHabilitarBtnReemplazarPropuesta() throws Exception{
		// Only the Local environment without a download changes anything; otherwise both buttons
		// keep the state set by habilitarBtnAceptarPropuesta.
		if (!existeDescargaPersonalizada()) {
			btnReemplazarPropuesta.setDisable(true);
			// The count is queried only when the last process code is not 1.
			// cargarTodosComprobantes calls this after habilitarBtnAceptarPropuesta, so this
			// choice for Aceptar wins in that case.
			if(ultimoProceso() ==  1 || contarPropuestaIncluidos() > 0) {
				btnAceptarPropuesta.setDisable(false);
			} else {
				btnAceptarPropuesta.setDisable(true);
			}
		}
		
	}
}
