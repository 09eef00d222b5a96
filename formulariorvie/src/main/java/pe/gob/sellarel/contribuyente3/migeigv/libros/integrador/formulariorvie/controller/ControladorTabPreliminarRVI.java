/*
 * Runs the JavaFX tab that lists the preliminar sales records of the current tax period in a paged
 * table, with filters, per-row check boxes and a totals row at the end of each page. A full load
 * or a filtered search fills requestConsultaPreliminar and objectRespuesta; the paginator, the
 * exports and the registration step all read these later. llenarTabla turns each response into
 * PreliminarProperty rows. The rows are kept in listaPreliminars, and the edit, delete and
 * button-state logic read that list. Add, edit, import and observation views open as modals and
 * call back here to reload. Registering and deleting the whole preliminar run as background Tasks
 * under the sales-option loading overlay, and any screen change after them goes through
 * Platform.runLater.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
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
import javafx.scene.control.Control;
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
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.util.Callback;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioComprobantePago;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseMontoConsolidados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponsePreliminarRVI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ValidacionComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Formatos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargasPersonalizadasFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.PreliminarRVIFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabResumenCPFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.DatePickerConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.PreliminarProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RVIEIncluidosProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorTabPreliminarRVI extends ControladorFormularioMIGE {

    private static final Logger LOGGER = Logger.getLogger(ControladorTabPreliminarRVI.class);

    /**
     * Singleton dispatcher. Through it this class reaches the sales-option controller, which shows
     * and closes the loading overlay, and the generator tab, which eliminarPreliminar moves to.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    /**
     * Gives the consolidated totals (consolResumenCP) for the non-server totals row, and the
     * record counts that validarEspacio uses to estimate disk space.
     */
    private TabResumenCPFacade tabResumenCPFacade = TabResumenCPFacade.getInstance();

    /**
     * Main data access for this tab: list, add, modify, delete, export, register and delete the
     * preliminar, plus the running-ticket and error-ticket lookups.
     */
    private PreliminarRVIFacade tabPreliminarRVIFacade = PreliminarRVIFacade.getInstance();

    /**
     * Gives the active phase that gates the buttons and check boxes, the combo catalogues, and the
     * padron check.
     */
    private final GeneralFacade generalFacade = GeneralFacade.getInstance();
    /**
     * Answers the migrated-ticket lookups for codes "109" and "110" and the preliminar type code.
     * These feed the button state and llenarTabla.
     */
    private DescargasPersonalizadasFacade descPersonalizadasFacade = DescargasPersonalizadasFacade.getInstance();
    /**
     * Lists the bulk processes that isReemplazoTerminado inspects.
     */
    private EstadoEnvioTicketFacade estadoEnvioTicketFacade = EstadoEnvioTicketFacade.getInstance();

    /**
     * Lower amount filter. initialize limits it to 12 integer and 2 decimal digits. validarCampos
     * requires it together with txtMontoFinal, and buscarPreliminares parses it into mtoDesde.
     */
    @FXML
    public TextField txtMontoInicial;

    @FXML
    public TextField txtMontoFinal;

    /**
     * Buyer document filter, sent as numDocAdquiriente. It is checked for exactly 11 characters
     * when not empty.
     */
    @FXML
    public TextField txtRucAdquiriente;

    /**
     * CAR filter, sent as codCar after trimming.
     */
    @FXML
    public TextField txtCarSunat;

    /**
     * Start of the emission-date filter. After a full load its day cells are limited to the
     * period's month, and clicking it sets the period's first day.
     */
    @FXML
    public DatePicker fechaInicio;

    @FXML
    public DatePicker fechaFin;

    /**
     * Document type filter. poblarCombo puts an entry with value "" at index 0, and the selected
     * entry's getValor becomes codTipoCDP.
     */
    @FXML
    private ComboBox<ComboItem> cboTipoDocumento;

    /**
     * Holds cboTipoObservacion. configureCollumnsAndGraphic builds that control in code and sizes
     * it from this box's maximum width and height.
     */
    @FXML
    private VBox vbCheckComboBox;

    @FXML
    private Button btnBuscar;

    @FXML
    private Button btnLimpiar;

    /**
     * Opens the TXT and CSV menu items. In this class it also owns the TXT confirmation dialog.
     */
    @FXML
    private MenuButton btnExportar;

    @FXML
    private MenuItem btnExportarTXT;

    @FXML
    private MenuItem btnExportarCSV;

    /**
     * Its items are copied from listaPreliminars at the end of llenarTabla. Clearing it is not
     * enough to reset the selection state, because that state is kept in listaPreliminars.
     */
    @FXML
    private TableView<PreliminarProperty> tblvDetallePreliminar;

    /**
     * Holds the "Mostrando del X al Y" text from initPaginator. limpiar and buscarPreliminares
     * clear it.
     */
    @FXML
    public Label lblCantRegistros;

    /**
     * Its value factory is set twice. The one set later in initialize replaces the one from
     * configureCollumnsAndGraphic.
     */
    @FXML
    private TableColumn<PreliminarProperty, CheckBox> colSeleccion;

    /**
     * Shows the Hyperlink that llenarTabla builds for each record.
     */
    @FXML
    private TableColumn<PreliminarProperty, Hyperlink> colInc;

    @FXML
    private TableColumn<PreliminarProperty, String> colFechaEmision;

    @FXML
    private TableColumn<PreliminarProperty, String> colFechaVctoPago;

    @FXML
    private TableColumn<PreliminarProperty, String> colTipoCPDoc;

    @FXML
    private TableColumn<PreliminarProperty, String> colSerieCdp;

    @FXML
    private TableColumn<PreliminarProperty, String> colNroCPDocNro;

    @FXML
    private TableColumn<PreliminarProperty, String> colNroFinal;

    @FXML
    private TableColumn<PreliminarProperty, String> colTipoDocIden;

    @FXML
    private TableColumn<PreliminarProperty, String> colNroDocIden;

    @FXML
    private TableColumn<PreliminarProperty, String> colApeNomRazonSocial;

    @FXML
    private TableColumn<PreliminarProperty, String> colValorFactExport;

    @FXML
    private TableColumn<PreliminarProperty, String> colBIGrav;

    @FXML
    private TableColumn<PreliminarProperty, String> colDescBI;

    @FXML
    private TableColumn<PreliminarProperty, String> colIgvIpm;

    @FXML
    private TableColumn<PreliminarProperty, String> colDescIgvIpm;

    @FXML
    private TableColumn<PreliminarProperty, String> colMtoExonerado;

    @FXML
    private TableColumn<PreliminarProperty, String> colMtoInafecto;

    @FXML
    private TableColumn<PreliminarProperty, String> colMtoISC;

    @FXML
    private TableColumn<PreliminarProperty, String> colMtoBIGravIVAP;

    @FXML
    private TableColumn<PreliminarProperty, String> colMtoIVAP;

    @FXML
    private TableColumn<PreliminarProperty, String> colMtoICBP;

    @FXML
    private TableColumn<PreliminarProperty, String> colMtoOtrosTributos;

    @FXML
    private TableColumn<PreliminarProperty, String> colMtoTotalCP;

    @FXML
    private TableColumn<PreliminarProperty, String> colCodMoneda;

    @FXML
    private TableColumn<PreliminarProperty, String> colTipoCambio;

    @FXML
    private TableColumn<PreliminarProperty, String> colFecEmiDocMod;

    @FXML
    private TableColumn<PreliminarProperty, String> colTipoCPMod;

    @FXML
    private TableColumn<PreliminarProperty, String> colSerieCPMod;

    @FXML
    private TableColumn<PreliminarProperty, String> colNroCPMod;

    @FXML
    private TableColumn<PreliminarProperty, String> colTipoNota;

    @FXML
    private TableColumn<PreliminarProperty, String> colEstComp;

    @FXML
    private TableColumn<PreliminarProperty, String> colIdProyecto;

    @FXML
    private TableColumn<PreliminarProperty, String> colValOPGratuitas;

    @FXML
    private TableColumn<PreliminarProperty, String> colTipoOperacion;

    @FXML
    private TableColumn<PreliminarProperty, String> colDAMCpe;

    @FXML
    private TableColumn<PreliminarProperty, String> colCLU;

    @FXML
    private TableColumn<PreliminarProperty, String> colCARSunat;

    /**
     * Page control. Its page count comes from initPaginator, and a change of its current index
     * runs the listener in initListenerPaginator.
     */
    @FXML
    private Pagination paginador;

    /**
     * Enabled only under the same rule as the add and register buttons, in habilitarBtnPreliminar.
     */
    @FXML
    private Button btnImportarCP;

    @FXML
    private Button btnAgregar;

    @FXML
    private Button btnEditar;

    @FXML
    private Button btnEliminar;

    /**
     * habilitarBtnPreliminar can disable it on top of the shared rule, based on the local-database
     * checks.
     */
    @FXML
    private Button btnRegistrarPreliminar;

    /**
     * Deletes the whole preliminar for the RUC and period, not the checked rows.
     */
    @FXML
    private Button btnEliminarPreliminar;

    /**
     * Sent as perPage in every request. initPaginator uses the same value, so the label and page
     * count match the server's paging only if both use 50.
     */
    private static final int ROWS_PER_PAGE = 50;

    /**
     * Static, so every instance shares it. Search, clear and row delete pass it as the page. It
     * starts at 0, and the only change to it in this class is the decrement in llenarTabla.
     */
    private static int PAGE_TABLE = 0;

    /**
     * Static page index that the paginator listener last accepted. It tells a real page change
     * apart from the revert that the listener itself triggers.
     */
    private static int CURRENT_PAGE = 0;

    /**
     * The text in confirmarDescargarTXT states this same figure, so the message and the constant
     * must change together.
     */
    private static final Integer MAX_EXCEL_ROWS = 1048000;

    /**
     * Value of the first entry of both combos. cboTipoDocumento sends it as codTipoCDP, so the
     * type filter then has no value.
     */
    private static final String COMBO_DEFAULT_VALUE = "";

    /**
     * Used only by poblarComboTipoDoc. llenarCombos fills the type combo through poblarCombo,
     * which labels the first entry "Seleccionar".
     */
    private static final String COMBO_DEFAULT_ALL = "Todos";

    /**
     * Passed as the last argument of exportarPreliminar through String.valueOf. It is already a
     * String, so the call gives the same text.
     */
    private static final String TIPO_CORRELATIVO_SOLICITUD_GEN_ARCHIVO = "03";

    /**
     * File-type code passed to exportarPreliminar for CSV. TIPO_ARCHIVO_TXT passes 0.
     */
    private static final Integer TIPO_ARCHIVO_CSV = 1;

    private static final Integer TIPO_ARCHIVO_TXT = 0;

    /**
     * BigDecimal.equals also compares scale, so only a rate of exactly "1.000" is shown blank.
     * "1.00" or "1" still appears in the table.
     */
    private static final BigDecimal TIPO_CAMBIO_TABLA = new BigDecimal("1.000");

    /**
     * Rows of the page shown, plus the totals row when there is one. llenarTabla replaces this
     * list object, so a reference taken earlier still points to the old rows.
     */
    private ObservableList<PreliminarProperty> listaPreliminars = FXCollections.observableArrayList();

    /**
     * Checked rows taken just before a page change. Only the paginator listener rebuilds and reads
     * it.
     */
    private List<PreliminarProperty> listaEliminar = new ArrayList<>();

    /**
     * Last list response. The full load sets it from the Task thread, and search and page change
     * set it on the FX thread. exportarCSV and registrarPreliminar read it.
     */
    private ResponsePreliminarRVI objectRespuesta = null;

    /**
     * Built in configureCollumnsAndGraphic, not injected. initialize must create it before
     * llenarCombos and the checked-items listener touch it.
     */
    private CheckComboBox<ComboItem> cboTipoObservacion;

    /**
     * Filters of the last load or search. The paginator changes only its page. Both exports read
     * it, so they follow whatever the table last asked for.
     */
    private RequestRVIEIncluidos requestConsultaPreliminar = null;

    /**
     * Empty when no ticket is running. Load and search refresh it, and habilitarBtnPreliminar
     * disables the main buttons when it is not empty.
     */
    private String ticketProceso = "";

    /**
     * First the last error ticket, then the ticket returned by registering. It is written on the
     * Task thread and read in the runLater block that follows.
     */
    private String numTicket;

    /**
     * Set on the FX thread before the registration Task starts, and read inside that Task.
     */
    boolean reproceso = false;

    /**
     * Shared helper that opens the import, add, edit and observation scenes from the event that
     * triggered them.
     */
    OpenModal openM = new OpenModal();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance is stored. Later instances keep working but are not the one the
        // dispatcher returns.
        if (controllers.getControladorTabPreliminarRVI() == null) {
            controllers.setControladorTabPreliminarRVI(this);
        }

        // Must run before llenarCombos and before the listener on cboTipoObservacion, because this
        // call creates that control.
        this.configureCollumnsAndGraphic();

        // A catalogue failure is only logged, and the combos keep whatever items they already had.
        this.llenarCombos();

        // Clicking a date picker fills in the first day of the period, and this replaces any date
        // already chosen.
        this.fechaInicio.setOnMouseClicked(event -> {
            // Clearing the editor first leaves only the converted date of the new value in the
            // field.
            fechaInicio.getEditor().clear();
            // The period plus "01" is parsed as yyyyMMdd. For example, "202403" becomes
            // 2024-03-01.
            this.fechaInicio.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
        });
        this.fechaFin.setOnMouseClicked(event -> {
            // Same reset for the end date, so both pickers open on the first day of the period.
            fechaFin.getEditor().clear();
            fechaFin.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
        });

        // The combo title shows the checked codes joined by commas, or "Seleccionar" when none are
        // checked.
        this.cboTipoObservacion.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {

            @Override
            public void onChanged(ListChangeListener.Change<? extends ComboItem> c) {
                // The title is rebuilt on every check or uncheck from the full checked list, not
                // from the change itself.
                int cantSelec = cboTipoObservacion.getCheckModel().getCheckedItems().size();
                if (cantSelec == 0) {
                    cboTipoObservacion.setTitle("Seleccionar");
                } else {
                    // Uses the same joiner that buscarPreliminares uses to build
                    // codInconsistencia, so the title shows exactly what will be sent.
                    String obs = obtenerObservacionesSeparadasPor(",");
                    cboTipoObservacion.setTitle(obs);
                }
            }
        });

        // Read-only columns get grey cells. A cell that becomes empty has its style and text
        // cleared.
        this.colTipoNota.setCellFactory(new Callback<TableColumn<PreliminarProperty, String>, TableCell<PreliminarProperty, String>>() {

            @Override
            public TableCell<PreliminarProperty, String> call(TableColumn<PreliminarProperty, String> tablecolumn) {
                return new TableCell<PreliminarProperty, String>() {
                    @Override
                    protected void updateItem(String item, boolean empty) {
                        // super.updateItem must run first so the cell's item and empty state are
                        // set before the style is chosen.
                        super.updateItem(item, empty);
                        // Cells are reused while scrolling, so the else branch has to remove the
                        // grey style a previous item left.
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

        // Same grey read-only cell as colTipoNota. The next three factories repeat it for their
        // columns.
        this.colEstComp.setCellFactory(new Callback<TableColumn<PreliminarProperty, String>, TableCell<PreliminarProperty, String>>() {

            @Override
            public TableCell<PreliminarProperty, String> call(TableColumn<PreliminarProperty, String> tablecolumn) {
                return new TableCell<PreliminarProperty, String>() {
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

        this.colValOPGratuitas.setCellFactory(new Callback<TableColumn<PreliminarProperty, String>, TableCell<PreliminarProperty, String>>() {

            @Override
            public TableCell<PreliminarProperty, String> call(TableColumn<PreliminarProperty, String> tablecolumn) {
                return new TableCell<PreliminarProperty, String>() {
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

        this.colTipoOperacion.setCellFactory(new Callback<TableColumn<PreliminarProperty, String>, TableCell<PreliminarProperty, String>>() {

            @Override
            public TableCell<PreliminarProperty, String> call(TableColumn<PreliminarProperty, String> tablecolumn) {
                return new TableCell<PreliminarProperty, String>() {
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

        this.colDAMCpe.setCellFactory(new Callback<TableColumn<PreliminarProperty, String>, TableCell<PreliminarProperty, String>>() {

            @Override
            public TableCell<PreliminarProperty, String> call(TableColumn<PreliminarProperty, String> tablecolumn) {
                return new TableCell<PreliminarProperty, String>() {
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

        // Amounts are limited to 12 integer digits and 2 decimals. The RUC takes up to 11 digits
        // and the CAR up to 27 alphanumeric characters. validarCampos needs exactly those lengths
        // when the fields are not empty.
        Utilitario.validarDecimales(txtMontoInicial,12,2);
        Utilitario.validarDecimales(txtMontoFinal,12,2);
        Utilitario.addTextLimiterEntero(txtRucAdquiriente,11,true);
        Utilitario.addTextLimiterAlfanumerico(txtCarSunat,27);

        // The same converter handles the text of both pickers. Utilitario.obtenerDate and
        // obtenerFechaYYYMMDD read the value through it later.
        fechaInicio.setConverter(new DatePickerConverter());
        fechaFin.setConverter(new DatePickerConverter());

        // This replaces the colSeleccion value factory set in configureCollumnsAndGraphic. A new
        // CheckBox is built for each cell request, and the row's editarEliminar flag keeps the
        // state between them.
        colSeleccion.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<PreliminarProperty, CheckBox>, ObservableValue<CheckBox>>() {

            @Override
            public ObservableValue<CheckBox> call(TableColumn.CellDataFeatures<PreliminarProperty, CheckBox> param) {
                // The row object is captured by the listener below, so checking the box writes
                // straight into that row.
                final PreliminarProperty data = param.getValue();
                // The CheckBox stored in the row as checkCasilla is never shown, because this
                // factory creates the one displayed.
                CheckBox checkBox = new CheckBox();

                String fase = "";
                try {
                    // The phase is looked up every time this cell is built. If the lookup fails
                    // the phase stays "", which leaves the box disabled.
                    fase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "140000");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A null getIndEditable() marks the totals row, whose box is hidden.
                if (data.getIndEditable() == null) {
                    checkBox.setVisible(false);
                } else {
                    // Only phase "2" enables the box. Any other phase, including "" after a failed
                    // lookup, leaves it disabled.
                    checkBox.setDisable(!fase.equals("2"));
                }

                // The initial value is set before the listener is added, so showing a row does not
                // run habilitarBotones.
                checkBox.selectedProperty().setValue(data.isEditarEliminar());
                checkBox.selectedProperty().addListener(new ChangeListener<Boolean>() {

                    public void changed(ObservableValue<? extends Boolean> ov, Boolean old_val, Boolean new_val) {
                        // Keeps the row flag in step before habilitarBotones counts checked rows
                        // in listaPreliminars.
                        data.setEditarEliminar(new_val);
                        habilitarBotones();
                    }
                });
                // A new property on each call, so the displayed box is not bound to anything
                // beyond the listener above.
                return new SimpleObjectProperty<>(checkBox);
            }
        });

        // Each click fetches the import view, resets it and passes a callback that reloads this
        // table when the import finishes.
        btnImportarCP.setOnAction(event -> {
            FXMLArchivo<ControladorCargarCP> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorCargarCP.class,
                RutasFormulario.PATH_CARGA_MASIVA_CP);
            // Runs before the title and callback are set, so earlier values are gone when the
            // modal shows.
            fxml.getController().resetComponents();
            fxml.getController().cambiarTitulo("VENTAS_IU04_CUS05", new ControladorCargarCP.Contenedor() {

                @Override
                public void actualizarTabla() {
                    // After an import the table reloads from page 0 with no filters, because the
                    // reload goes through limpiar.
                    cargarTodosComprobantes(0);
                }
            });
            openM.open(event, fxml.getScene());
        });

        btnBuscar.setOnAction(event -> {
            // A failed check shows its own alert and no request is made.
            if (validarCampos()) {
                buscarPreliminares(PAGE_TABLE);
            }
        });

        // "Limpiar" does a full reload, which also clears the filters through limpiar().
        btnLimpiar.setOnAction(event -> cargarTodosComprobantes(PAGE_TABLE));

        // Opens the add modal. Adding calls back into agregarComprobantePago.
        btnAgregar.setOnAction(event -> cargarVistaAgregar(event));

        // The button is enabled only when exactly one row is checked, as set by habilitarBotones.
        btnEditar.setOnAction(event -> cargarVistaEditar(event));

        // Asks for confirmation and then deletes the checked rows.
        btnEliminar.setOnAction(event -> cargarMensajeEliminar());
        btnRegistrarPreliminar.setOnAction(event -> {
            registrarPreliminar();
        });
        
        btnEliminarPreliminar.setOnAction(event -> {
            eliminarPreliminar();
        });
        btnExportarTXT.setOnAction(event -> exportarTXT());

        btnExportarCSV.setOnAction(event -> exportarCSV());

        // Registered last, so the paginator is set up before any page change can run the listener.
        initListenerPaginator();

        // Edit and delete start disabled until rows are checked.
        this.btnEditar.setDisable(true);
        this.btnEliminar.setDisable(true);

    }

    /**
     * Asks the facade whether records exist and, if so, requests a TXT export ticket with the
     * filters from the last load or search. The returned ticket number is shown in an alert.
     */
    private void exportarTXT() {
        try {
            // Declared outside the inner try so the catch can still put it, still "", into the
            // message.
            String numeroTicket = "";

            try {
                // A count of zero, or an exception, both show the "ticket in progress" message
                // with an empty ticket number, because numeroTicket is still "" at that point.
                Integer totalComp = tabPreliminarRVIFacade.verificarExistenciaComprobantes();

                // The count is unboxed for the comparison, so a null from the facade ends in the
                // inner catch.
                if (totalComp != 0) {
                    // requestConsultaPreliminar holds the filters of the last load, search or page
                    // change. Export throws if nothing has been loaded yet, and the outer catch
                    // only logs it.
                    numeroTicket = tabPreliminarRVIFacade.exportarPreliminar(this.requestConsultaPreliminar.getNumRuc(),
                        this.requestConsultaPreliminar.getPerPeriodoTributario(),
                        (requestConsultaPreliminar.getMtoDesde() == null) ? "" : requestConsultaPreliminar.getMtoDesde().toString(),
                        (requestConsultaPreliminar.getMtoHasta() == null) ? "" : requestConsultaPreliminar.getMtoHasta().toString(),
                        this.requestConsultaPreliminar.getFecEmisionIni(), this.requestConsultaPreliminar.getFecEmisionFin(),
                        this.requestConsultaPreliminar.getNumDocAdquiriente(), this.requestConsultaPreliminar.getCodCar(),
                        this.requestConsultaPreliminar.getCodTipoCDP(),
                        this.requestConsultaPreliminar.getCodInconsistencia(), TIPO_ARCHIVO_TXT,
                        String.valueOf(TIPO_CORRELATIVO_SOLICITUD_GEN_ARCHIVO));
                    // The "{numeroTicket}" placeholder is replaced by the returned number. For
                    // ticket "1234" the text reads "... El número de ticket generado es 1234,
                    // ...".
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
                        "Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", numeroTicket));

                } else {
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
                        "El ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", numeroTicket));

                }

            } catch (Exception e) {
                // The facade error is logged and then shown with the same text as a running
                // ticket.
                LOGGER.error("Error al facade", e);
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "El ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", numeroTicket));
            }

        } catch (Exception e) {
            // Catches anything the inner catch throws, for example from showing the alert, and
            // only logs it.
            LOGGER.error("Error al generar numeroticket", e);
        }
    }

    /**
     * Chooses between a CSV export and the TXT confirmation based on the total row count of the
     * last response. After that it follows the same ticket flow as exportarTXT.
     */
    private void exportarCSV() {

        try {

            // Null here only until one of the two branches below assigns it.
            Integer cantRegistros = null;
            // The row count comes from the last response's pagination, or 0 when there is none.
            // Above MAX_EXCEL_ROWS (1,048,000) the user is offered a TXT export instead.
            if (objectRespuesta != null && objectRespuesta.getPaginacion() != null) {
                cantRegistros = objectRespuesta.getPaginacion().getTotalRegistros();
            } else {
                cantRegistros = 0;
            }

            // For example, 1,048,001 records lead to the TXT confirmation, while exactly 1,048,000
            // still export as CSV.
            if (cantRegistros > MAX_EXCEL_ROWS) {
                this.confirmarDescargarTXT();
            } else {

                // From here the steps match exportarTXT, except that TIPO_ARCHIVO_CSV is sent.
                String numeroTicket = "";

                try {
                    Integer totalComp = tabPreliminarRVIFacade.verificarExistenciaComprobantes();

                    // A count of 0 shows the "en ejecución" message with an empty ticket number.
                    if (totalComp != 0) {
                        numeroTicket = tabPreliminarRVIFacade.exportarPreliminar(this.requestConsultaPreliminar.getNumRuc(),
                            this.requestConsultaPreliminar.getPerPeriodoTributario(),
                            (requestConsultaPreliminar.getMtoDesde() == null) ? "" : requestConsultaPreliminar.getMtoDesde().toString(),
                            (requestConsultaPreliminar.getMtoHasta() == null) ? "" : requestConsultaPreliminar.getMtoHasta().toString(),
                            this.requestConsultaPreliminar.getFecEmisionIni(), this.requestConsultaPreliminar.getFecEmisionFin(),
                            this.requestConsultaPreliminar.getNumDocAdquiriente(), this.requestConsultaPreliminar.getCodCar(),
                            this.requestConsultaPreliminar.getCodTipoCDP(),
                            this.requestConsultaPreliminar.getCodInconsistencia(), TIPO_ARCHIVO_CSV,
                            String.valueOf(TIPO_CORRELATIVO_SOLICITUD_GEN_ARCHIVO));
                        Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
                            "Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", numeroTicket));

                    } else {
                        Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
                            "El ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", numeroTicket));

                    }

                } catch (Exception e) {
                    // The same running-ticket text as in exportarTXT is shown when the facade
                    // fails.
                    LOGGER.error("Error al generar numeroticket", e);
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "El ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", numeroTicket));
                }
            }

        } catch (Exception e) {
            // Errors from the count check or from the inner catch end here and are only logged.
            LOGGER.error("Error al generar numeroticket", e);
        }

    }

    /**
     * Joins the checked observation codes (getValor) with the token. For example, codes 01 and 05
     * with "," give "01,05", and none gives "".
     */
    private String obtenerObservacionesSeparadasPor(final String token) {
        // Reads the checked list again on each pass of the loop. The list is not copied first.
        StringBuilder stb = new StringBuilder();
        for (int i = 0; i < cboTipoObservacion.getCheckModel().getCheckedItems().size(); i++) {
            // The first code is added without the token. Each later one is prefixed by it.
            if (i == 0) {
                stb.append(cboTipoObservacion.getCheckModel().getCheckedItems().get(i).getValor());
            } else {
                stb.append(token + cboTipoObservacion.getCheckModel().getCheckedItems().get(i).getValor());
            }
        }
        return stb.toString();
    }

    /**
     * Offers a TXT export when the record count is too large for CSV. "No" or closing the dialog
     * does nothing.
     */
    private void confirmarDescargarTXT() {
        String mensajeDescargaTXT = "La exportación será realizada en TXT debido a que la cantidad de registros a exportar supera los 1,048,000";
        // btnExportar is only the owner of the dialog's window.
        Alert alert = crearBaseAlertaConfirmacionSiNo(btnExportar, mensajeDescargaTXT);
        alert.showAndWait().ifPresent(btnType -> {
            // Index 0 is the "Si" button, because crearBaseAlertaConfirmacionSiNo puts it there.
            // The same check is used by every confirmation in this class.
            if (btnType == alert.getButtonTypes().get(0)) {
                this.exportarTXT();
            }
        });
    }

    /**
     * Fetches the add view and resets its form before opening it as a modal.
     */
    private void cargarVistaAgregar(Event event) {
        FXMLArchivo<ControladorAgregarPreliminar> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorAgregarPreliminar.class,
            RutasFormulario.RUTA_MODAL_AGREGAR_PRELIMINAR);

        // These three calls prepare the add form each time it opens. "2" is passed as given.
        fxml.getController().personalizaPicker();
        fxml.getController().limpiarAgregarCp("2");
        fxml.getController().cargaInicial();

        // The modal opens from the click event's source window.
        openM.open(event, fxml.getScene());
    }

    /**
     * Converts the added row to the preliminar payload and reloads page 0 only when the facade
     * reports success. Exceptions go to the caller.
     */
    public void agregarComprobantePago(ValidacionComprobante numInconsis, RVIEIncluidosProperty itemRVIEIncluidos) throws Exception {
        // The add-table row is first mapped to a form and then to the request bean, the same path
        // used for editing.
        FormularioComprobantePago formularioComprobantePago = convertirBeanPreliminarPropertyaFormulario(itemRVIEIncluidos);
        ResponseAgregarPreliminar comprobante = convertirFormularioARegistroPreliminar(formularioComprobantePago);
        // The same "PreliminarData" type tag is set in guardarModificaciones.
        comprobante.setType("PreliminarData");
        // This replaces the nomRazonSocial that the conversion took from the row, so the request
        // carries the logged-in user's full name.
        comprobante.setNomRazonSocial(Utilitario.obtenerUsuarioBean().getNombreCompleto());
        // A false result leaves the table as it is, with no message from this method.
        boolean respuesta = tabPreliminarRVIFacade.agregarPreliminar(numInconsis, comprobante);
        if (respuesta) {
            cargarTodosComprobantes(0);
        }
    }

    /**
     * Opens the edit modal for the first checked row. index is its position in listaPreliminars,
     * which includes the totals row at the end.
     */
    private void cargarVistaEditar(Event event) {
        // The view is fetched before the loop, so it opens even if the loop finds no checked row.
        FXMLArchivo<ControladorEditarPreliminar> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorEditarPreliminar.class,
            RutasFormulario.RUTA_MODAL_EDITAR_PRELIMINAR);
        // Counts every row in listaPreliminars, including rows that are not checked.
        int index = 0;
        for (PreliminarProperty preliminarProperty : listaPreliminars) {
            if (preliminarProperty.isEditarEliminar()) {
                LOGGER.info("index: " + index);
                // The row is converted to a form before it is handed over. The callback sends the
                // edited form back to modificarElementoPreliminarSeleccionado.
                fxml.getController().cargarFormulario(convertirBeanPreliminarPropertyaFormulario(preliminarProperty), index,
                    new ControladorEditarPreliminar.Contenedor() {

                    @Override

                    public void modificarElementoSeleccionado(ValidacionComprobante numInconsis, FormularioComprobantePago form, Integer index) {
                        modificarElementoPreliminarSeleccionado(numInconsis, form, index);
                    }

                });

                // Only the first checked row is edited.
                break;
            }
            index++;
        }
        // Opening happens after the form is loaded, so the modal shows the row's data.
        openM.open(event, fxml.getScene());
    }

    /**
     * Confirms, then sends every checked row's key both as beans and as key maps in a single
     * facade call, and reloads when it succeeds.
     */
    private void cargarMensajeEliminar() {
        String mensajeEliminar = "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?";

        Alert alert = crearBaseAlertaConfirmacionSiNo(btnEliminar, mensajeEliminar);
        alert.showAndWait().ifPresent(btnType -> {
            if (btnType == alert.getButtonTypes().get(0)) {
                // Keys are row positions, so each checked row is added once. HashMap does not keep
                // the row order.
                Map<Integer, PreliminarProperty> map = new HashMap<>();

                // Works on listaPreliminars, so only rows of the page shown can be deleted.
                for (int i = 0; i < listaPreliminars.size(); i++) {
                    if (listaPreliminars.get(i).isEditarEliminar()) {
                        map.put(i, listaPreliminars.get(i));
                    }
                }

                // Copies the map values into a list in the map's iteration order.
                List<PreliminarProperty> tempList = new ArrayList<>(map.values());

                // The request bean carries RUC, type, series, number and CAR for each row.
                ResponsePreliminarRVI request = new ResponsePreliminarRVI();
                request.setRegistros(new ArrayList<>());
                // The same keys, except the RUC, are passed again as plain maps with the field
                // names as keys.
                List<Map<String, Object>> listaCompro = new ArrayList<>();

                for (PreliminarProperty preliminar : tempList) {

                    ResponsePreliminarRVI.Registro registro = new ResponsePreliminarRVI.Registro();
                    registro.setNumRuc(preliminar.getNumRuc());
                    registro.setNumCDP(preliminar.getNumCDP());
                    registro.setNumSerieCDP(preliminar.getNumSerieCDP());
                    registro.setCodTipoCDP(preliminar.getCodTipoCDP());
                    registro.setCodCar(preliminar.getCodCar());
                    request.getRegistros().add(registro);

                    Map<String, Object> mapa = new HashMap<>();
                    mapa.put("codTipoCDP", preliminar.getCodTipoCDP());
                    mapa.put("numSerieCDP", preliminar.getNumSerieCDP());
                    mapa.put("numCDP", preliminar.getNumCDP());
                    mapa.put("codCar", preliminar.getCodCar());
                    listaCompro.add(mapa);
                }

                // The RUC and period come from the user bean and the current period, not from the
                // checked rows.
                String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
                String perPeriodoTributario = Utilitario.obtenerPeriodo();

                try {
                    // Both lists are sent together. A false result leaves the table unchanged.
                    boolean seElimino = tabPreliminarRVIFacade.eliminarComprobantes(numRuc, perPeriodoTributario, listaCompro, request);
                    if (seElimino) {
                        // The reload goes through limpiar, so the search filters are dropped after
                        // a delete.
                        cargarTodosComprobantes(PAGE_TABLE);
                    }
                } catch (Exception e) {
                    // A failing delete is only printed, and no alert is shown.
                    e.printStackTrace();
                }
                LOGGER.info("Decidio eliminar");
            }
        });
    }
    
    /**
     * Checks disk space, offers to reprocess the last error ticket, counts inconsistencies for the
     * confirmation text, and then registers on a background Task after checking the phase online.
     */
    private void registrarPreliminar() {
        try {
            // The period from ConstantesFormulario is used for the phase check. The Task sends the
            // one from Utilitario.obtenerPeriodo when it registers.
            final String periodo = ConstantesFormulario.PERIODO;
            final String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
            LOGGER.info("Inicia registrarPreliminar");
            // Any positive shortfall stops the flow before any network call about tickets.
            long espacioNuevo = validarEspacio();

            if (espacioNuevo > 0) {
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
                    "No cuenta con espacio de disco suficiente..");
                return;
            }

            // If the last error ticket is non-empty, the user may choose to reprocess it. The
            // reproceso field is reset on each call and set to true only when the user accepts.
            reproceso = false;
            // This must come before the confirmation so that reproceso is known when the Task
            // reads it.
            numTicket = tabPreliminarRVIFacade.obtenerUltimoTicketErrorRegistro();
            if (numTicket.length() > 0) {
                String mensajeRegistrarPreliminar = "¿Desea reprocesar el ticket " + numTicket + " culminado con error sistema?";
                Alert alert = crearBaseAlertaConfirmacionSiNo(btnRegistrarPreliminar, mensajeRegistrarPreliminar);
                // Blocks until the user answers, because reproceso must be set before the next
                // dialog.
                Optional<ButtonType> action = alert.showAndWait();

                // The choice is made by comparing the button text with "Si". It must match the
                // label set in crearBaseAlertaConfirmacionSiNo.
                if (action.get().getText().equals("Si")) {
                    reproceso = true;
                }
            }

            LOGGER.info("Cuenta totalInconsistencias");
            // objectRespuesta comes from the last load or search, so the inconsistency count
            // covers only the records of the page shown. It is null if nothing has been loaded
            // yet.
            final int totalInconsistencias = objectRespuesta.getRegistros().stream()
                .mapToInt(e -> e.numInconsistencias)
                .sum();

            LOGGER.info("Cuenta totalInconsistencias" + totalInconsistencias);

            String mensajeRegistrarPreliminar = "¿Está seguro que desea registrar el preliminar del RVIE?";
            // Only the text changes. The user can still confirm with inconsistencies present.
            if (totalInconsistencias > 0) {
                mensajeRegistrarPreliminar = "Se ha encontrado inconsistencias en los comprobantes ¿Está seguro que desea registrar el preliminar del RVIE?";
            }

            // Index 0 is "Si", as set in crearBaseAlertaConfirmacionSiNo.
            Alert alert = crearBaseAlertaConfirmacionSiNo(btnRegistrarPreliminar, mensajeRegistrarPreliminar);
            alert.showAndWait().ifPresent(btnType -> {
                if (btnType == alert.getButtonTypes().get(0)) {

                    // The overlay stays up until succeeded or failed runs. Both close it.
                    controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
                        @Override
                        protected Void call() throws Exception {
                            // Read on the Task thread and sent as the period of the registration.
                            String perPeriodoTributario = Utilitario.obtenerPeriodo();

                            try {
                                LOGGER.info("Obtiene fase" + totalInconsistencias);
                                // The phase is read online before registering. The codes in the
                                // list block registration with a message instead of sending it.
                                String codFase = generalFacade.obtenerFaseActivaOnline(numRuc, Integer.parseInt(periodo), "140000");
                                // Phase codes compared as given. Any code not in this list,
                                // including "2", continues to registration.
                                List<String> fases = Arrays.asList("3", "4", "5", "6", "7", "8");

                                // contains uses equals, so a null codFase does not match and
                                // registration goes ahead.
                                if (fases.contains(codFase)) {
                                    Platform.runLater(() -> {
                                        Utilitario.mostrarMensajeAlerta(btnRegistrarPreliminar.getScene(), "ERROR", null,
                                            "Ya tiene un libro en proceso en la plataforma web");
                                    });
                                } else {
                                    // On reprocess the earlier error ticket number is sent again;
                                    // otherwise null is sent and a new ticket is made. The result
                                    // replaces numTicket in both cases.
                                    if (reproceso) {
                                        // The old error ticket is passed so the facade can handle
                                        // that ticket again.
                                        numTicket = tabPreliminarRVIFacade.registrarPreliminar(numRuc, perPeriodoTributario, numTicket);
                                    } else {
                                        // Null tells the facade there is no earlier ticket to
                                        // reuse.
                                        numTicket = tabPreliminarRVIFacade.registrarPreliminar(numRuc, perPeriodoTributario, null);
                                    }

                                    // Button state, the alert and the reload all touch controls,
                                    // so they are posted to the FX thread.
                                    Platform.runLater(() -> {
                                        // Button state is changed on the FX thread.
                                        habilitarBtnPreliminar();
                                        // An empty ticket skips the confirmation message, but the
                                        // table still reloads.
                                        if (!numTicket.equals("")) {
                                            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
                                                "Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", numTicket));
                                        }

                                        cargarTodosComprobantes(0);
                                    });
                                }
                            } catch (Exception e) {
                                // Facade errors are caught inside call, so the Task itself still
                                // succeeds and the overlay closes through succeeded.
                                Platform.runLater(() -> {
                                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, e.getMessage());
                                });
                            }

                            // Task<Void> needs a return value, and null is the only value it can
                            // have.
                            return null;
                        }

                        @Override
                        protected void succeeded() {
                            // Runs on the FX thread once call returns, which closes the overlay.
                            controllers.getControladorOpcionVenta().cierraLoading();
                        }

                        @Override
                        protected void failed() {
                            // Reached only if call throws, which the inner catch leaves for errors
                            // raised outside it.
                            controllers.getControladorOpcionVenta().cierraLoading();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Estima el espacio en disco que requieren los comprobantes y sus inconsistencias.
     * Devuelve los bytes que faltan, o 0 si el espacio libre alcanza.
     */
    private long validarEspacio() throws Exception {

        // Free space comes from java.io.File.getFreeSpace. A value of 0 would make any non-empty
        // estimate a shortfall.
        LOGGER.info("validarEspacio");
        // Free space is measured on the root of the filesystem, not on the directory where files
        // are written.
        final Long espacioLibre = new File("/").getFreeSpace();

        // The estimate is 1024 bytes per record of type "2", 536 bytes per record of type "3", and
        // a fixed 512 bytes. For 1000 and 200 records that is 1,024,000 + 107,200 + 512 =
        // 1,131,712 bytes.
        final Long espacioLibro = 1024L * tabResumenCPFacade.consultaTotalCompro("2").longValue();
        // The type codes "2" and "3" are passed as given to the count query.
        final Long espacioInc = 536L * tabResumenCPFacade.consultaTotalCompro("3").longValue();
        final Long espacioMinimoDisponible = espacioLibro + espacioInc + 512L;

        // A negative result means the estimate is larger than the free space.
        final Long calculo = espacioLibre - espacioMinimoDisponible;
        
        LOGGER.info("validarEspacio espacioLibre-"+espacioLibre);
        LOGGER.info("validarEspacio espacioMinimoDisponible-"+espacioMinimoDisponible);
        LOGGER.info("validarEspacio calculo-"+calculo);


        // The method returns the shortfall in bytes. With 1,000,000 bytes free and the estimate
        // above, it returns 131,712. The caller treats any positive value as not enough space.
        if (calculo < 0) {
            // The result is the shortfall with a positive sign, which is why the caller tests for
            // a value above 0.
            return espacioMinimoDisponible - espacioLibre;
        } else {
            // Zero means there is enough space, including when free space exactly equals the
            // estimate.
            return 0;
        }

    }

    /**
     * Shows the facade's error message and rethrows, so the caller also sees the failure.
     */
    private void validaPresentacionPadronRegis(String periodo, String codLibro) throws Exception {
        try {
            // The method relies only on this call throwing. A normal return means the check
            // passed.
            generalFacade.consultaPresentacionPadronRegis(periodo, codLibro);
        } catch (Exception e) {
            e.printStackTrace();
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
                e.getMessage());
            // Rethrowing the same exception keeps its type and message for the caller.
            throw e;
        }
    }
    
    /**
     * Confirms and then deletes the whole preliminar for the user's RUC and period on a background
     * Task.
     */
    private void eliminarPreliminar() {
        try {
            String mensajeEliminarPreliminar = "¿Está seguro que desea eliminar el preliminar del RVIE?";
            // The dialog is final because the ifPresent lambda reads its button list.
            final Alert alert = crearBaseAlertaConfirmacionSiNo(btnEliminarPreliminar, mensajeEliminarPreliminar);
            alert.showAndWait().ifPresent(btnType -> {
                if (btnType == alert.getButtonTypes().get(0)) {
                    LOGGER.info("Actualizar estado del registro libro asociado ");

                    // Under the same overlay as registering, and closed the same way in succeeded
                    // or failed.
                    controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
                        @Override
                        protected Void call() throws Exception {

                            // RUC and period come from the user bean and Utilitario, not from the
                            // table.
                            String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
                            String perPeriodoTributario = Utilitario.obtenerPeriodo();
                            try {
                                // On success the buttons are updated and the view moves to the
                                // proposal tab on the FX thread. A false result does nothing
                                // visible.
                                boolean rspta = tabPreliminarRVIFacade.eliminarPreliminar(numRuc, perPeriodoTributario);
                                if (rspta) {
                                    // Both calls change the screen, so they run on the FX thread.
                                    Platform.runLater(new Runnable() {
                                        @Override
                                        public void run() {
                                            habilitarBtnPreliminar();
                                            controllers.getControladorTabGeneradorRegistro().irAPropuestaRVIE();
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                // The error message of the facade exception is shown as is.
                                Platform.runLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, e.getMessage());
                                    }
                                });
                            }
                            // Errors are handled inside, so failed runs only for exceptions thrown
                            // outside the try.
                            return null;
                        }

                        @Override
                        protected void succeeded() {
                            // Closes the overlay whatever the delete returned.
                            controllers.getControladorOpcionVenta().cierraLoading();
                        }

                        @Override
                        protected void failed() {
                            controllers.getControladorOpcionVenta().cierraLoading();
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The table's selection model is set to null, so selection comes only from the check boxes.
     * Amount columns show two decimals and are blank when empty; the exchange rate shows three.
     */
    private void configureCollumnsAndGraphic() {

        tblvDetallePreliminar.setSelectionModel(null);
        // This value factory is replaced in initialize by the one that builds its own CheckBox.
        colSeleccion.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCheckCasilla()));
        colInc.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getInconsistencias()));
        colFechaEmision.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmision()));
        colFechaVctoPago.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecVencPag()));
        colTipoCPDoc.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodTipoCDP()));
        colSerieCdp.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumSerieCDP()));
        colNroCPDocNro.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCDP()));
        colNroFinal.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCDPRangoFinal()));
        colTipoDocIden.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodTipoDocIdentidad()));
        colNroDocIden.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumDocIdentidad()));
        colApeNomRazonSocial.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNomRazonSocial()));
        // Every amount column uses the pattern here. A non-empty string goes through Double and
        // "%.2f" in the default locale, so "1234.5" becomes "1234.50" where the decimal mark is a
        // dot.
        colValorFactExport.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoValFactExpo().isEmpty() ? String.format("%.2f", new Double(cellData.getValue().getMtoValFactExpo())) : ""));
        colBIGrav.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoBIGravada().isEmpty() ? String.format("%.2f", new Double(cellData.getValue().getMtoBIGravada())) : ""));
        colDescBI.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoDsctoBI().isEmpty() ? String.format("%.2f", new Double(cellData.getValue().getMtoDsctoBI())) : ""));
        colIgvIpm.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoIGV().isEmpty() ? String.format("%.2f", new Double(cellData.getValue().getMtoIGV())) : ""));
        colDescIgvIpm.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoDsctoIGV().isEmpty() ? String.format("%.2f", new Double(cellData.getValue().getMtoDsctoIGV())) : ""));
        colMtoExonerado.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoExonerado().isEmpty() ? String.format("%.2f", new Double(cellData.getValue().getMtoExonerado())) : ""));
        colMtoInafecto.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoInafecto().isEmpty() ? String.format("%.2f", new Double(cellData.getValue().getMtoInafecto())) : ""));
        colMtoISC.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoISC().isEmpty() ? String.format("%.2f", new Double(cellData.getValue().getMtoISC())) : ""));
        // This column tests with isNullorEmptyString, so null also shows as blank.
        colMtoBIGravIVAP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!Utilitario.isNullorEmptyString(cellData.getValue().getMtoBIIvap()) ? String.format("%.2f", new Double(cellData.getValue().getMtoBIIvap())) : ""));
        colMtoIVAP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoIvap().isEmpty() ? String.format("%.2f", new Double(cellData.getValue().getMtoIvap())) : ""));
        colMtoICBP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoIcbp().isEmpty() ? String.format("%.2f", new Double(cellData.getValue().getMtoIcbp())) : ""));
        colMtoOtrosTributos.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoOtrosTrib().isEmpty() ? String.format("%.2f", new Double(cellData.getValue().getMtoOtrosTrib())) : ""));
        colMtoTotalCP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getMtoTotalCP().isEmpty() ? String.format("%.2f", new Double(cellData.getValue().getMtoTotalCP())) : ""));
        colCodMoneda.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodMoneda()));
        // Three decimals, so "3.7" shows as "3.700". Null or empty shows blank.
        colTipoCambio.setCellValueFactory(cellData -> new SimpleObjectProperty<>(Util.isNullorEmptyString(cellData.getValue().getMtoTipoCambio()) ? "" : String.format("%.3f", new Double(cellData.getValue().getMtoTipoCambio()))));
        colFecEmiDocMod.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmiDocMod()));
        colTipoCPMod.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipoCPMod()));
        colSerieCPMod.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getSerieCPMod()));
        colNroCPMod.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNroCPMod()));
        colTipoNota.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipoNota()));
        colEstComp.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodEstadoComprobante()));
        colIdProyecto.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodIdProyecto()));
        
        // Same null-or-empty test as the IVAP base, with two decimals.
        colValOPGratuitas.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
        Utilitario.isNullorEmptyString(cellData.getValue().getMtoValorOpGratuitas()) ? ""
            : String.format("%.2f", new Double(cellData.getValue().getMtoValorOpGratuitas()))));
        colTipoOperacion.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getIndTipoOperacion()));
        colDAMCpe.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCDPAsocDam()));
        // Shows the free fields that llenarTabla joined with "|".
        colCLU.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre()));
        colCARSunat.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodCar()));

        // Made here rather than in FXML and added as a child of vbCheckComboBox, so it exists only
        // after this method runs.
        cboTipoObservacion = new CheckComboBox<>();
        // Copies the box's maximum size, so the control grows only as far as its container allows.
        cboTipoObservacion.setMaxWidth(vbCheckComboBox.getMaxWidth());
        cboTipoObservacion.setMaxHeight(vbCheckComboBox.getMaxHeight());
        vbCheckComboBox.getChildren().add(cboTipoObservacion);

    }

    /**
     * Resets every filter, the table and the count, and hides the paginator.
     */
    private void limpiar() {
        // The editor text and the value are both cleared, so no text is parsed back into a date
        // later.
        fechaInicio.getEditor().clear();
        fechaInicio.setValue(null);
        fechaFin.getEditor().clear();
        fechaFin.setValue(null);
        txtMontoFinal.setText("");
        txtMontoInicial.setText("");
        txtRucAdquiriente.setText("");
        txtCarSunat.setText("");
        lblCantRegistros.setText("");
        // Unchecking everything also runs the listener, which sets the title back to
        // "Seleccionar".
        cboTipoObservacion.getCheckModel().clearChecks();
        // Index 0 is the "" entry added by poblarCombo.
        cboTipoDocumento.getSelectionModel().select(0);
        // Only the table items are cleared here. listaPreliminars keeps its rows until llenarTabla
        // or a search replaces them.
        tblvDetallePreliminar.getItems().clear();
        tblvDetallePreliminar.refresh();

        // The next llenarTabla shows it again through initPaginator when there are rows.
        paginador.setVisible(false);
    }

    /**
     * Enables adding, importing, registering and deleting the preliminar only in phase "2" and
     * only when no ticket is running. Edit and delete of rows are always reset to disabled here.
     */
    public void habilitarBtnPreliminar() {
        try {
            // The phase is read each time, so the buttons follow the latest phase the facade
            // reports.
            String fase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "140000");

            // Reset first, so rows checked before a reload cannot leave edit or delete enabled.
            this.btnEditar.setDisable(true);
            this.btnEliminar.setDisable(true);

            // For example, phase "2" with ticketProceso "" gives false and enables the four
            // buttons. Phase "3", or any running ticket, disables them.
            boolean isPreliminar = (!"2".equals(fase) || !ticketProceso.equals(""));

            boolean disableButtons = isPreliminar;
            btnAgregar.setDisable(disableButtons);
            btnImportarCP.setDisable(disableButtons);
            btnRegistrarPreliminar.setDisable(disableButtons);
            btnEliminarPreliminar.setDisable(disableButtons);
            
            // Once disabled by the phase or ticket rule, the local checks below are skipped.
            if (btnRegistrarPreliminar.isDisable()) {
                return;
            }

            // Even when enabled, registering also needs a finished replacement process or a
            // migrated custom download, both kept in the local database; in the server environment
            // phase "2" from the server already tells that the preliminar is there.
            if (!ControllerFactory.getControladorSeleccion().SERVIDOR && !isReemplazoTerminado() && !isPersonalizadoPreliminarMigrado()) {
                btnRegistrarPreliminar.setDisable(true);
            }
        } catch (Exception e) {
            // A failed phase lookup leaves every button as it was before this call.
            e.printStackTrace();
        }
    }

    /**
     * Full reload with no filters for the whole tax period. It is skipped while a ticket is
     * running, and then only the button state is refreshed.
     */
    public void cargarTodosComprobantes(final Integer page) {
        // Reloads the whole period without filters and resets the form through limpiar. It is
        // skipped while a ticket is running.
        LOGGER.info("Inicia carga de Preliminares..... ");
        // Refreshes the running-ticket field that habilitarBtnPreliminar reads.
        ticketProceso = tabPreliminarRVIFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());

        if (!ticketProceso.equals("")) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
                "El número de ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", ticketProceso));

            // Runs so the buttons reflect the running ticket, even though nothing is reloaded.
            habilitarBtnPreliminar();
        } else {
            // limpiar() clears the filters and selections before loading, so any search criteria
            // are lost on reload.
            this.limpiar();

            // First day of the period. Both the day-cell limit and the date range below use it.
            LocalDate date = LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
            // Only days inside the period's month can be picked. For period 202403 that is
            // 2024-03-01 to 2024-03-31. Cells are disabled and never re-enabled, since disabled
            // cells are not reset.
            Callback<DatePicker, DateCell> dayCellFactory = dp -> new DateCell() {
                @Override
                public void updateItem(LocalDate item, boolean empty) {
                    super.updateItem(item, empty);

                    // date.plusMonths(1).minusDays(1) gives the month's last day. For February
                    // 2024 that is 2024-02-29, so 2024-03-01 is disabled.
                    if (item.isBefore(date) || item.isAfter(date.plusMonths(1).minusDays(1))) {
                        this.setDisable(true);
                    }
                }
            };

            // The same factory object serves both pickers, so they share the same limit.
            fechaInicio.setDayCellFactory(dayCellFactory);
            fechaFin.setDayCellFactory(dayCellFactory);

            // The table is emptied before the Task runs, so old rows do not show during the fetch.
            tblvDetallePreliminar.getItems().clear();
            tblvDetallePreliminar.refresh();

            // The date range is built as yyyy-MM-dd from the period. The last day comes from
            // ConstantesFormulario.PERIODO, while year and month come from
            // Utilitario.obtenerPeriodo().
            String periodoIniAnio = Utilitario.obtenerPeriodo().substring(0, 4) + "-" + Utilitario.obtenerPeriodo().substring(4, 6) + "-" + "01";
            // For 202402 this gives 29, and the end date becomes "2024-02-29". The last day of a
            // month is at least 28, so it never needs a leading zero.
            int ultimoDia = Utilitario.ultimoDiaPeriodo(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
            String periodoFinAnio = Utilitario.obtenerPeriodo().substring(0, 4) + "-" + Utilitario.obtenerPeriodo().substring(4, 6) + "-" + ultimoDia;

            // The fetch runs on the Task's thread, and every screen change inside it goes through
            // Platform.runLater.
            controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    try {
                        List<String> lisEstados = new ArrayList<>();
                        // A new request replaces the previous filters, so exports and page changes
                        // after a reload use no filters.
                        requestConsultaPreliminar = new RequestRVIEIncluidos();
                        requestConsultaPreliminar.setCodCar("");
                        requestConsultaPreliminar.setCodInconsistencia("");
                        requestConsultaPreliminar.setCodTipoCDP("");
                        requestConsultaPreliminar.setFecEmisionIni(periodoIniAnio);
                        requestConsultaPreliminar.setFecEmisionFin(periodoFinAnio);
                        requestConsultaPreliminar.setNumRuc(Utilitario.obtenerUsuarioBean().getNumRUC());
                        // The page asked for by the caller. Callers pass 0 or PAGE_TABLE.
                        requestConsultaPreliminar.setPage(page);
                        requestConsultaPreliminar.setPerPeriodoTributario(Utilitario.obtenerPeriodo());
                        requestConsultaPreliminar.setMtoDesde(null);
                        requestConsultaPreliminar.setMtoHasta(null);
                        requestConsultaPreliminar.setNumDocAdquiriente("");
                        // Empty strings and null amounts here stand for the absence of that filter
                        // in the request.
                        requestConsultaPreliminar.setPerPage(ROWS_PER_PAGE);
                        // The first load sends mode 0; searches and page changes send 1.
                        objectRespuesta = tabPreliminarRVIFacade.obtenerListaPreliminar(requestConsultaPreliminar, 0);

                        Map<String, String> mapString = new HashMap<>();
                        mapString.put("codTipoResumen", "2");
                        // Totals for the whole period come from a separate call and are used only
                        // when not in server mode.
                        final ConsolResumenCP totales = tabResumenCPFacade.consolResumenCP(Utilitario.obtenerUsuarioBean().getNumRUC(), Integer.parseInt(ConstantesFormulario.PERIODO), "2");

                        // objectRespuesta and totales are read inside the Runnable after both
                        // calls have returned.
                        Platform.runLater(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the FX thread, since the fetch happened on the Task's
                                // thread.
                                if (objectRespuesta.getRegistros() != null && !objectRespuesta.getRegistros().isEmpty()) {
                                    // llenarTabla also sets the paginator and count label from the
                                    // response.
                                    llenarTabla(objectRespuesta, totales, page);
                                } else {
                                    // No records leaves the table empty, shows a 0 to 0 of 0 label
                                    // and hides the paginator.
                                    initPaginatorVacio(0, 0);
                                }
                                // Runs after the table is filled so that edit and delete start
                                // disabled.
                                habilitarBtnPreliminar();
                            }
                        });
                    } catch (Exception e) {
                        // The exception is logged through string concatenation, so only its
                        // toString is written, without the stack trace.
                        LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
                        // The message is shown on the FX thread. The Task still counts as
                        // succeeded.
                        Platform.runLater(new Runnable() {
                            @Override
                            public void run() {
                                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, e.getMessage());
                            }
                        });
                    }

                    LOGGER.info("culmino carga del Tab Preliminar..... ");

                    // Returning normally sends the Task to succeeded, which closes the overlay.
                    return null;
                }

                @Override
                protected void succeeded() {
                    LOGGER.info("succeeded..... ............");
                    // Closes the overlay for both the data path and the handled-error path.
                    controllers.getControladorOpcionVenta().cierraLoading();
                }

                @Override
                protected void finalize() throws Throwable {
                    // Only logs when the Task object is garbage collected.
                    LOGGER.info("finalize................. ");
                }

                @Override
                protected void failed() {
                    LOGGER.info("failed.....................");
                    // Reached when call throws outside its try, and it also closes the overlay.
                    controllers.getControladorOpcionVenta().cierraLoading();
                }
            });
        }
    }

    /**
     * Sets the page count and the "showing X to Y of Z" label. For page 2 of 120 rows: inicio =
     * 101, acumulado = 150, fin = 120, and pages = ceil(120 / 50) = 3.
     */
    public void initPaginator(int paginaActual, int totalFilas) {

        // The total row count reported by the server, not the size of the page shown.
        int filas = totalFilas;
        // First row number, counting from 1. Page 0 starts at 1.
        int inicio = (paginaActual * ROWS_PER_PAGE) + 1;
        // Last row number the page would reach if it were full.
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGE;
        // The last page is cut to the real total. For 120 rows on page 2, the limit is 120, not
        // 150.
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        // Using floating-point division before ceil makes a partial last page count as a page;
        // integer division would drop it.
        int totalPage = (int) Math.ceil(((filas * 1.0) / (ROWS_PER_PAGE * 1.0)));

        // A count of 0 is possible here when totalFilas is 0.
        paginador.setPageCount(totalPage);
        // If this differs from the current index, the paginator listener fires and can load that
        // page again.
        paginador.setCurrentPageIndex(paginaActual);
        lblCantRegistros.setText(
            String.format("Mostrando del %s al %s de un total %s registro(s)", inicio, fin, filas));

        // The paginator is shown only when the server reports at least one row.
        if (filas > 0) {
            paginador.setVisible(true);
        } else {
            paginador.setVisible(false);
        }

    }

    /**
     * Empty state: no pages, a 0 to 0 of 0 label and the paginator hidden. Both arguments are
     * ignored except paginaActual.
     */
    public void initPaginatorVacio(int paginaActual, int totalFilas) {
        // Zero pages gives Pagination no page to show.
        paginador.setPageCount(0);
        // Setting the index can run the paginator listener if it differs from the current one.
        paginador.setCurrentPageIndex(paginaActual);
        lblCantRegistros.setText(
            String.format("Mostrando del %s al %s de un total %s registro(s)", 0, 0, 0));

        // Hidden even though the label still shows the zero count.
        paginador.setVisible(false);
    }

    /**
     * Rebuilds the table for one page: data rows first, then one extra "TOTALES" row when the page
     * has records. The totals row has null or empty identifiers and a null check box, and the
     * selection column hides its box when getIndEditable() is null.
     */
    private void llenarTabla(ResponsePreliminarRVI responsePreliminarRVI, ConsolResumenCP responseTotales,
        Integer pag) {

        // The table gets a new empty list before listaPreliminars is replaced, so it never shows
        // the old list.
        tblvDetallePreliminar.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        // Editing, deleting and button logic read this new list object from here on.
        listaPreliminars = FXCollections.observableArrayList();

        // Runs before the early return below, so the label and page count show even when the rows
        // are not drawn.
        initPaginator(pag, responsePreliminarRVI.getPaginacion().getTotalRegistros());

        // When isPreliminarRegistrado() holds and the preliminar type code is 0, the table stays
        // empty but the paginator and count label still show the server totals.
        if (isPreliminarRegistrado() && obtenerCodTipoPreliminar() == 0) {
            return;
        }

        // Assumed non-null, because both callers check that it holds records, and the page change
        // redraws the last response.
        List<ResponsePreliminarRVI.Registro> listaRegistrosPreliminar = responsePreliminarRVI.getRegistros();
        // An empty page past the first moves the shared PAGE_TABLE index back by one. Later
        // reloads that pass PAGE_TABLE then ask for an earlier page.
        if (pag > 0 && listaRegistrosPreliminar.size() == 0) {
            PAGE_TABLE--;
        }
        // Data rows and the totals row are gathered here and copied into listaPreliminars at the
        // end.
        List<PreliminarProperty> tempListConstancia = new ArrayList<>();
        // An empty page adds neither data rows nor a totals row.
        if (!listaRegistrosPreliminar.isEmpty()) {

            // Each server record becomes one table row, in the order the response gives.
            for (ResponsePreliminarRVI.Registro dato : listaRegistrosPreliminar) {
                // The 17 free fields are joined with "|" and null or empty ones are skipped. For
                // example, "A", null, "", "B" become "A|B". A record with no CamposLibres gets an
                // empty string.
                List<String> cluList = new ArrayList<>();
                // Without CamposLibres the list stays empty and clu becomes "".
                if (dato.getCamposLibres() != null) {
                    cluList.add(dato.getCamposLibres().getDesCampoLibre1());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre2());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre3());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre4());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre5());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre6());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre7());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre8());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre9());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre10());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre11());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre12());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre13());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre14());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre15());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre16());
                    cluList.add(dato.getCamposLibres().getDesCampoLibre17());
                }

                // Rebuilt for each record, so free fields never leak between rows.
                StringBuilder stb = new StringBuilder();

                for (String s : cluList
                ) {
                    // Null and empty fields are skipped, so no "||" appears.
                    if (s != null && !s.isEmpty()) {
                        // The first kept value goes in without a leading separator.
                        if (stb.toString().isEmpty()) {
                            stb.append(s);
                        } else {
                            stb.append("|").append(s);
                        }
                    }
                }

                // The joined text goes into the CLU column and, when editing, into desCampoLibre1.
                String clu = stb.toString();

                // Stored in the row, but the selection column shows its own CheckBox instead.
                CheckBox checkCasilla = new CheckBox();
                // Built for every record, even with no inconsistencies, so the column always gets
                // a control.
                Hyperlink inconsistencias = new Hyperlink();
                // The inconsistency link is styled and given a handler only when the count is
                // above 0. Otherwise it stays an empty Hyperlink that does nothing.
                if (dato.getNumInconsistencias() > 0) {
                    // The count is both the link text and the sign that the link is active.
                    inconsistencias.setText(String.valueOf(dato.getNumInconsistencias()));
                    inconsistencias.setUnderline(true);
                    inconsistencias.setCursor(Cursor.HAND);
                    // A null semaforo is set to "" so the equals check below cannot throw. Only
                    // "1" gets the red background; every other value gets amber.
                    if (dato.getSemaforo() == null) {
                        // Writes "" back into the response record itself, not only into a local
                        // copy.
                        dato.setSemaforo("");
                    }

                    // Compared with equals on the "" or server value. Only "1" counts as red.
                    if (dato.getSemaforo().equals("1")) {
                        inconsistencias.setTextFill(Color.WHITE);
                        inconsistencias.setStyle("-fx-background-color: red;");
                    } else {
                        inconsistencias.setTextFill(Color.BLACK);
                        inconsistencias.setStyle("-fx-background-color: #FFBF00;");
                    }

                    // The handler captures this record, so the view opens for the row that was
                    // clicked.
                    inconsistencias.setOnAction(event -> {
                        // The observations view is fetched again on each click.
                        FXMLArchivo<ControladorVistaObservaciones> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(
                            ControladorVistaObservaciones.class, RutasFormulario.PATH_VISTA_OBSERVACIONES);
                        // "3" is passed as the last argument to the observations view for this
                        // row's key: RUC, period, type, series, number and CAR.
                        fxml.getController().consultarInconsistencias(dato.getNumRuc(), dato.getPerTributario(),
                            dato.getCodTipoCDP(), dato.getNumSerieCDP(), dato.getNumCDP(), dato.getCodCar(), "3");
                        // Fills the view's table after the query and before the scene opens.
                        fxml.getController().fillTable();

                        // Opens from the link's click event, like the other modals in this class.
                        openM.open(event, fxml.getScene());

                    });

                }

                // This constructor is positional. Its argument order must match PreliminarProperty
                // exactly, because most neighbouring arguments are Strings and a swap would still
                // compile.
                tempListConstancia.add(new PreliminarProperty(
                        checkCasilla, false,                    
                        Utilitario.formatFechaToddMMyyyy2(dato.getFecEmision()),
                        Utilitario.formatFechaToddMMyyyy2(dato.getFecVencPag()),
                        dato.getCodTipoCDP(),
                        dato.getNumSerieCDP(),
                        dato.getNumCDP(),
                        dato.getNumCDPRangoFinal(),
                        dato.getCodTipoDocIdentidad(),
                        dato.getNumDocIdentidad(),
                        dato.getNomRazonSocialCliente(),
                        dato.getMontos().getMtoValFactExpo().toString(),
                        dato.getMontos().getMtoBIGravada().toString(),
                        dato.getMontos().getMtoDsctoBI().toString(),
                        dato.getMontos().getMtoIGV().toString(),
                        dato.getMontos().getMtoDsctoIGV().toString(),
                        dato.getMontos().getMtoExonerado().toString(),
                        dato.getMontos().getMtoInafecto().toString(),
                        dato.getMontos().getMtoISC().toString(),
                        dato.getMontos().getMtoBIIvap().toString(),
                        dato.getMontos().getMtoIvap().toString(),
                        dato.getMontos().getMtoIcbp().toString(),
                        dato.getMontos().getMtoOtrosTrib().toString(),
                        (dato.getMontos().getMtoTotalCP() == null) ? "" : dato.getMontos().getMtoTotalCP().toString(),
                        dato.getCodMoneda(),
                        (dato.getMontos().getMtoTipoCambio() != null
                        && !dato.getMontos().getMtoTipoCambio().equals(TIPO_CAMBIO_TABLA)) ? dato.getMontos().getMtoTipoCambio().toString() : "",
                        (validaListaVaciaDocumentoMod(dato.getDocumentoMod())) ? "" : Utilitario.formatFechaToddMMyyyy2(dato.getDocumentoMod().get(0).getFecEmisionMod()),
                        (validaListaVaciaDocumentoMod(dato.getDocumentoMod())) ? "" : dato.getDocumentoMod().get(0).getCodTipoCDPMod(),
                        (validaListaVaciaDocumentoMod(dato.getDocumentoMod())) ? "" : dato.getDocumentoMod().get(0).getNumSerieCDPMod(),
                        (validaListaVaciaDocumentoMod(dato.getDocumentoMod())) ? "" : dato.getDocumentoMod().get(0).getNumCDPMod(),
                        (dato.getCodTipoMotivoNota() == null) ? "" : dato.getCodTipoMotivoNota(),
                        (dato.getCodEstadoComprobante() == null) ? "" : dato.getCodEstadoComprobante(),
                        dato.getCodIdProyecto(),
                        (dato.getMontos().getMtoValorOpGratuitas() == null) ? "" : dato.getMontos().getMtoValorOpGratuitas().toString(),
                        (dato.getIndTipoOperacion() == null) ? "" : dato.getIndTipoOperacion(),
                        (dato.getNumCDPAsocDam() == null) ? "" : dato.getNumCDPAsocDam(), clu,
                        dato.getCodCar(), false, inconsistencias,
                        dato.getIndEditable() == null ? "0" : dato.getIndEditable()));
            }
            
            // The call result is not used. The branch depends on the static flag
            // ControladorSeleccionEntorno.SERVIDOR.
            ControllerFactory.getControladorSeleccion();
            // The static field is read directly, so the call above only serves to reach the class.
            if (ControladorSeleccionEntorno.SERVIDOR) {
                // In server mode the totals come from the list response itself, and no totals row
                // is added if they are absent. Otherwise they come from consolResumenCP, which
                // must then be non-null.
                if (responsePreliminarRVI.getTotales()!=null) {
                    // Each total is turned into a String, or null when absent, to match the String
                    // columns of PreliminarProperty.
                    final String mtoTotalValFactExpo = (responsePreliminarRVI.getTotales().getMtoValFactExpo() != null) ? responsePreliminarRVI.getTotales().getMtoValFactExpo().toString() : null;
                    final String mtoTotalBIGravada = (responsePreliminarRVI.getTotales().getMtoBIGravada() != null) ? responsePreliminarRVI.getTotales().getMtoBIGravada().toString() : null;
                    final String mtoTotalDsctoBI = (responsePreliminarRVI.getTotales().getMtoDsctoBI() != null) ? responsePreliminarRVI.getTotales().getMtoDsctoBI().toString() : null;
                    final String mtoTotalIGV = (responsePreliminarRVI.getTotales().getMtoIGV() != null) ? responsePreliminarRVI.getTotales().getMtoIGV().toString() : null;
                    final String mtoTotalDsctoIGV = (responsePreliminarRVI.getTotales().getMtoDsctoIGV() != null) ? responsePreliminarRVI.getTotales().getMtoDsctoIGV().toString() : null;
                    final String mtoTotalExonerado = (responsePreliminarRVI.getTotales().getMtoExonerado() != null) ? responsePreliminarRVI.getTotales().getMtoExonerado().toString() : null;
                    final String mtoTotalInafecto = (responsePreliminarRVI.getTotales().getMtoInafecto() != null) ? responsePreliminarRVI.getTotales().getMtoInafecto().toString() : null;
                    final String mtoTotalISC = (responsePreliminarRVI.getTotales().getMtoISC() != null) ? responsePreliminarRVI.getTotales().getMtoISC().toString() : null;
                    final String mtoTotalBIIvap = (responsePreliminarRVI.getTotales().getMtoBIIvap() != null) ? responsePreliminarRVI.getTotales().getMtoBIIvap().toString() : null;
                    // The server totals name this getMtoIcbper, while the consolidated totals use
                    // getMtoTotalIcbp.
                    final String mtoTotalIcbp = (responsePreliminarRVI.getTotales().getMtoIcbper() != null) ? responsePreliminarRVI.getTotales().getMtoIcbper().toString() : null;
                    // Here the other-charges total comes from getMtoOtrosTribCargos.
                    final String mtoTotalOtrosTrib = (responsePreliminarRVI.getTotales().getMtoOtrosTribCargos() != null) ? responsePreliminarRVI.getTotales().getMtoOtrosTribCargos().toString() : null;
                    final String mtoTotalIvap = (responsePreliminarRVI.getTotales().getMtoIvap() != null) ? responsePreliminarRVI.getTotales().getMtoIvap().toString() : null;
                    final String mtoSumTotalCP = (responsePreliminarRVI.getTotales().getMtoTotalCP() != null) ? responsePreliminarRVI.getTotales().getMtoTotalCP().toString() : null;
                    final String mtoTotalValorRefOperGratuitas = (responsePreliminarRVI.getTotales().getMtoValorOpGratuitas() != null) ? responsePreliminarRVI.getTotales().getMtoValorOpGratuitas().toString() : null;
                    
                    	// Totals row: "TOTALES" sits in the name column and the amounts follow in
                    	// the same order as the data-row constructor. It carries no check box or
                    	// link.
                    	tempListConstancia.add(new PreliminarProperty(null, false,null,null, null,null,null,null, null,
                        null, "TOTALES", mtoTotalValFactExpo, mtoTotalBIGravada, mtoTotalDsctoBI, mtoTotalIGV,
                        mtoTotalDsctoIGV, mtoTotalExonerado, mtoTotalInafecto, mtoTotalISC, mtoTotalBIIvap,
                        mtoTotalIvap, mtoTotalIcbp, mtoTotalOtrosTrib, mtoSumTotalCP, null, null, null, null, null,
                        null, "", "", "", mtoTotalValorRefOperGratuitas, "", "", null, null, false, null, null));
                }
            } else {
                // Uses the totals from consolResumenCP. In this branch responseTotales must not be
                // null.
                final String mtoTotalValFactExpo = (responseTotales.getMtoTotalValFactExpo() != null) ? responseTotales.getMtoTotalValFactExpo().toString() : null;
                final String mtoTotalBIGravada = (responseTotales.getMtoTotalBIGravada() != null) ? responseTotales.getMtoTotalBIGravada().toString() : null;
                final String mtoTotalDsctoBI = (responseTotales.getMtoTotalDsctoBI() != null) ? responseTotales.getMtoTotalDsctoBI().toString() : null;
                final String mtoTotalIGV = (responseTotales.getMtoTotalIGV() != null) ? responseTotales.getMtoTotalIGV().toString() : null;
                final String mtoTotalDsctoIGV = (responseTotales.getMtoTotalDsctoIGV() != null) ? responseTotales.getMtoTotalDsctoIGV().toString() : null;
                final String mtoTotalExonerado = (responseTotales.getMtoTotalExonerado() != null) ? responseTotales.getMtoTotalExonerado().toString() : null;
                final String mtoTotalInafecto = (responseTotales.getMtoTotalInafecto() != null) ? responseTotales.getMtoTotalInafecto().toString() : null;
                final String mtoTotalISC = (responseTotales.getMtoTotalISC() != null) ? responseTotales.getMtoTotalISC().toString() : null;
                final String mtoTotalBIIvap = (responseTotales.getMtoTotalBIIvap() != null) ? responseTotales.getMtoTotalBIIvap().toString() : null;
                final String mtoTotalIcbp = (responseTotales.getMtoTotalIcbp() != null) ? responseTotales.getMtoTotalIcbp().toString() : null;
                final String mtoTotalOtrosTrib = (responseTotales.getMtoTotalOtrosTrib() != null) ? responseTotales.getMtoTotalOtrosTrib().toString() : null;
                final String mtoTotalIvap = (responseTotales.getMtoTotalIvap() != null) ? responseTotales.getMtoTotalIvap().toString() : null;
                final String mtoSumTotalCP = (responseTotales.getMtoSumTotalCP() != null) ? responseTotales.getMtoSumTotalCP().toString() : null;
                final String mtoTotalValorRefOperGratuitas = (responseTotales.getMtoTotalValorRefOperGratuitas() != null) ? responseTotales.getMtoTotalValorRefOperGratuitas().toString() : null;
                // The totals row is built with the same argument layout as in server mode, so the
                // two stay in line.
                tempListConstancia.add(new PreliminarProperty(null, false, null,null,null,null,null,null,null,null, "TOTALES", mtoTotalValFactExpo, mtoTotalBIGravada, mtoTotalDsctoBI,
                    mtoTotalIGV, mtoTotalDsctoIGV, mtoTotalExonerado, mtoTotalInafecto, mtoTotalISC,
                    mtoTotalBIIvap, mtoTotalIvap, mtoTotalIcbp, mtoTotalOtrosTrib, mtoSumTotalCP, null, null, null,
                    null, null, null, "", "", "", mtoTotalValorRefOperGratuitas, "", "", null, null, false, null,
                    null));
            }

        }
        // listaPreliminars is the list that edit, delete and selection logic read. It must hold
        // the same rows as the table, so both are refilled from the same temp list.
        listaPreliminars.clear();
        // Rows and table are refilled from the same list, so table positions match the indexes
        // used by edit and delete.
        listaPreliminars.addAll(tempListConstancia);
        tblvDetallePreliminar.getItems().clear();
        // A copy of the rows goes into the table's own item list, which setItems created above.
        tblvDetallePreliminar.getItems().addAll(listaPreliminars);
        // refresh rebuilds the cells, so the selection column builds a new CheckBox from each
        // row's flag.
        tblvDetallePreliminar.refresh();
    }

    /**
     * Edit needs exactly one checked row; delete needs one or more. Both stay disabled outside
     * phase "2".
     */
    public void habilitarBotones() {
        try {
            // The phase is read each time a box is checked or unchecked.
            String fase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "140000");
            // A null phase would throw here, and the catch leaves both buttons as they were.
            boolean isFasePreliminar = fase.equals("2");

            if (isFasePreliminar) {
                // Counts checked rows on the current page only, since listaPreliminars holds only
                // that page.
                List<PreliminarProperty> lista = listaPreliminars.stream().filter(p -> p.isEditarEliminar()).collect(Collectors.toList());
                if (!lista.isEmpty()) {
                    // Two or more checked rows allow delete but not edit.
                    if (lista.size() > 1) {
                        this.btnEditar.setDisable(true);
                        this.btnEliminar.setDisable(false);

                    } else {
                        // Exactly one checked row enables both buttons.
                        this.btnEditar.setDisable(false);
                        this.btnEliminar.setDisable(false);
                    }
                } else {
                    // No checked rows disables both.
                    this.btnEditar.setDisable(true);
                    this.btnEliminar.setDisable(true);
                }
            } else {
                // Outside phase "2" both stay disabled, whatever is checked.
                this.btnEditar.setDisable(true);
                this.btnEliminar.setDisable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells llenarTabla whether to leave the four modified-document columns blank.
     */
    public static boolean validaListaVaciaDocumentoMod(List<ResponsePreliminarRVI.DocumentoMod> lista) {
        // Returns true for null or for an empty list. Otherwise llenarTabla reads only the first
        // entry.
        return ((lista) == null || (lista) != null && (lista).isEmpty()) ? true : false;
    }

    /**
     * Runs on the FX thread without the loading overlay, unlike cargarTodosComprobantes. If the
     * fetch throws, objectRespuesta keeps its previous value and that value is drawn.
     */
    private void buscarPreliminares(final Integer page) {
        LOGGER.info("Inicia boton buscar buscarPreliminares... ");
        // The same running-ticket check as the full load. While a ticket runs, the search is
        // skipped.
        ticketProceso = tabPreliminarRVIFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
        // A running ticket only shows the alert. The buttons are not refreshed here.
        if (!ticketProceso.equals("")) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
                "El número de ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", ticketProceso));

        } else {
            try {
                // Dates go out as text in the format this helper produces.
                String fecDesde = Utilitario.obtenerFechaYYYMMDD(fechaInicio);
                String fecHasta = Utilitario.obtenerFechaYYYMMDD(fechaFin);
                // For example, codes 01 and 05 checked give "01,05".
                String observaciones = obtenerObservacionesSeparadasPor(",");
                ResponseMontoConsolidados responseMontoConsolidados = null;
                // Replaced at once, so the exports use these filters even if the fetch below
                // fails.
                requestConsultaPreliminar = new RequestRVIEIncluidos();
                ConsolResumenCP totales = null;

                try {
                    final String txtMtoIni = this.txtMontoInicial.getText().trim();
                    final String txtMtoFin = this.txtMontoFinal.getText().trim();
                    // Each amount is parsed after trim, so "  100.50 " becomes 100.50. Empty gives
                    // null, which means no bound.
                    BigDecimal mtoInicial = txtMtoIni.isEmpty() ? null : new BigDecimal(txtMtoIni);
                    BigDecimal mtoFin = txtMtoFin.isEmpty() ? null : new BigDecimal(txtMtoFin);
                    // The CAR and buyer document are trimmed before they are sent, but
                    // validarCampos measures their untrimmed length.
                    requestConsultaPreliminar.setCodCar(this.txtCarSunat.getText().trim());
                    requestConsultaPreliminar.setCodInconsistencia(observaciones);
                    // This needs the combo value to be non-null. The first entry has value "" and
                    // means no filter by type.
                    requestConsultaPreliminar.setCodTipoCDP(cboTipoDocumento.getValue().getValor());
                    // Empty dates are sent as the helper returns them, with no period range added,
                    // unlike the full load.
                    requestConsultaPreliminar.setFecEmisionIni(fecDesde);
                    requestConsultaPreliminar.setFecEmisionFin(fecHasta);
                    requestConsultaPreliminar.setNumRuc(Utilitario.obtenerUsuarioBean().getNumRUC());
                    requestConsultaPreliminar.setPage(page);
                    requestConsultaPreliminar.setPerPeriodoTributario(Utilitario.obtenerPeriodo());
                    requestConsultaPreliminar.setMtoDesde(mtoInicial);
                    requestConsultaPreliminar.setMtoHasta(mtoFin);
                    requestConsultaPreliminar.setNumDocAdquiriente(txtRucAdquiriente.getText().trim());
                    requestConsultaPreliminar.setPerPage(ROWS_PER_PAGE);
                    // Mode 1, the same mode the paginator sends.
                    this.objectRespuesta = tabPreliminarRVIFacade.obtenerListaPreliminar(requestConsultaPreliminar, 1);
                    Map<String, String> mapString = new HashMap<>();
                    mapString.put("codTipoResumen", "2");
                    // Totals for the whole period, not for the filtered rows.
                    totales = tabResumenCPFacade.consolResumenCP(Utilitario.obtenerUsuarioBean().getNumRUC(), Integer.parseInt(ConstantesFormulario.PERIODO), "2");
                } catch (Exception e) {
                    LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, e.getMessage());
                }

                // The table and row list are emptied before the check, so a search with no result
                // drops the previous page.
                tblvDetallePreliminar.getItems().clear();
                listaPreliminars.clear();
                this.lblCantRegistros.setText("");
                // A single page with the paginator hidden until llenarTabla sets the real values.
                this.paginador.setPageCount(1);
                this.paginador.setVisible(false);

                // The table is cleared before the check, so an empty result leaves it blank with a
                // message.
                List<ResponsePreliminarRVI.Registro> listaRegistros = objectRespuesta.getRegistros();
                if (listaRegistros != null && !listaRegistros.isEmpty()) {
                    // The totals are null if their call failed, which matters only outside server
                    // mode.
                    llenarTabla(objectRespuesta, totales, page);
                } else {
                    // Shown with the "ERROR" title even though nothing went wrong.
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Ningún registro encontrado");
                }
            } catch (Exception e) {
                // Errors before the inner try, such as in the date helpers, end here and only
                // reach the log.
                LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
                e.printStackTrace();
            }

        }

    }

    public static void poblarComboTipoDoc(ComboBox<ComboItem> combobox, List<ComboItem> items) {
        combobox.getItems().clear();
        combobox.setConverter(new ComboItemConverter());
        combobox.getItems().add(new ComboItem(COMBO_DEFAULT_VALUE, COMBO_DEFAULT_ALL));
        combobox.getItems().addAll(items);
        // The first entry is selected, so getValue is never null right after filling.
        combobox.getSelectionModel().select(0);
    }

    /**
     * Fills a CheckComboBox with new items labelled "code - description". No item is checked, and
     * the title is reset.
     */
    public static void poblarCheckComboBox(CheckComboBox<ComboItem> checkComboBox, List<ComboItem> items) {
        checkComboBox.getItems().clear();
        checkComboBox.setConverter(new ComboItemConverter());
        // Set once here. After that the listener in initialize keeps the title in step with the
        // checks.
        checkComboBox.setTitle("Seleccionar");
        items.forEach((dato) -> {
            // For an item with value "01" and description "X", the label is "01 - X" and getValor
            // still returns "01".
            checkComboBox.getItems().add(new ComboItem(dato.getValor(), dato.getValor() + " - " + dato.getDescripcion()));
        });

    }

    /**
     * Loads both catalogues from generalFacade. Failure leaves both combos as they were.
     */
    private void llenarCombos() {
        try {
            // poblarCombo is used, not poblarComboTipoDoc, so the first entry reads "Seleccionar".
            ControladorTabPreliminarRVI.poblarCombo(this.cboTipoDocumento, generalFacade.listarTipoDocumentoComprobante());
            // The observation codes joined from this combo become the codInconsistencia filter.
            ControladorTabPreliminarRVI.poblarCheckComboBox(this.cboTipoObservacion, generalFacade.listarObservacionInconsistencia());
        } catch (Exception e) {
            // Logs the error and goes on. initialize continues with the combos possibly empty.
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }

    /**
     * The first entry has value "" and label "Seleccionar". Each other entry is shown as "code -
     * description".
     */
    private static void poblarCombo(ComboBox<ComboItem> combobox, List<ComboItem> items) {
        // Clears earlier items, so calling it again does not add duplicates.
        combobox.getItems().clear();
        combobox.setConverter(new ComboItemConverter());
        combobox.getItems().add(new ComboItem(COMBO_DEFAULT_VALUE, "Seleccionar"));
        // Each item is rebuilt, so only its value and combined label are kept.
        items.forEach((dato) -> {
            combobox.getItems().add(new ComboItem(dato.getValor(), dato.getValor() + " - " + dato.getDescripcion()));
        });
        combobox.getSelectionModel().select(0);
    }

    /**
     * Amounts and dates must be given in pairs, with the lower bound no greater than the upper.
     * The RUC and CAR, when given, must be exactly 11 and 27 characters.
     */
    private boolean validarCampos() {
        // Trimmed, so blanks alone count as empty.
        final String txtMtoInicial = this.txtMontoInicial.getText().trim();
        final String txtMtoFinal = this.txtMontoFinal.getText().trim();
        boolean isMontoInicialEmpty = txtMtoInicial.isEmpty();
        boolean isMontoFinalEmpty = txtMtoFinal.isEmpty();
        // True when at least one amount is filled. Then both must be filled and in order.
        boolean isValidaMontoTotal = !isMontoInicialEmpty || !isMontoFinalEmpty;

        if (isValidaMontoTotal) {
            // Only the start amount is filled. Focus moves to the missing end amount.
            if (!isMontoInicialEmpty && isMontoFinalEmpty) {
                txtMontoFinal.requestFocus();
                Utilitario.mostrarMensajeAlerta(txtMontoFinal.getScene(), "ALERTA", null, "Dato obligatorio.");
                return false;
            }

            // Only the end amount is filled. Focus moves to the start amount.
            if (isMontoInicialEmpty && !isMontoFinalEmpty) {
                txtMontoInicial.requestFocus();
                Utilitario.mostrarMensajeAlerta(txtMontoInicial.getScene(), "ALERTA", null, "Dato obligatorio.");
                return false;
            }

            // Both amounts are parsed there. validarDecimales in initialize limits what can be
            // typed.
            if (!validarMontos(txtMtoInicial, txtMtoFinal)) {
                return false;
            }
        }

        // Both dates are read through the pickers' converter and are null when not set.
        Date fechaDesde = Utilitario.obtenerDate(fechaInicio);
        Date fechaHasta = Utilitario.obtenerDate(fechaFin);
        boolean isfechaDesdelNull = fechaDesde == null;
        boolean isfechaHastaNull = fechaHasta == null;
        // The same pair rule as the amounts. One date alone is rejected.
        boolean isValidaFechaEmision = !isfechaDesdelNull || !isfechaHastaNull;

        if (isValidaFechaEmision) {
            if (!isfechaDesdelNull && isfechaHastaNull) {
                fechaFin.requestFocus();
                Utilitario.mostrarMensajeAlerta(fechaInicio.getScene(), "ALERTA", null, "Dato obligatorio.");
                return false;
            }

            if (isfechaDesdelNull && !isfechaHastaNull) {
                fechaInicio.requestFocus();
                Utilitario.mostrarMensajeAlerta(fechaFin.getScene(), "ALERTA", null, "Dato obligatorio.");
                return false;
            }

            // Both dates are non-null here, because the single-sided cases have already returned.
            if (fechaHasta.before(fechaDesde)) {
                Utilitario.mostrarMensajeAlerta(fechaInicio.getScene(), "ALERTA", null, "La Fecha del documento desde debe ser menor o igual que la Fecha del documento hasta.");
                return false;
            }
        }

        // Checks the untrimmed length. An empty field passes, and any other length than 11 is
        // rejected.
        if (txtRucAdquiriente.getText().length() > 0 && txtRucAdquiriente.getText().length() != 11) {
            txtRucAdquiriente.requestFocus();
            Utilitario.mostrarMensajeAlerta(fechaInicio.getScene(), "ALERTA", null, "Dato inválido.");

            return false;
        }

        // The CAR must have exactly 27 characters when filled.
        if (txtCarSunat.getText().length() > 0 && txtCarSunat.getText().length() != 27) {
            txtCarSunat.requestFocus();
            Utilitario.mostrarMensajeAlerta(fechaInicio.getScene(), "ALERTA", null, "Dato inválido.");

            return false;
        }

        // Reached only when every filled filter passed its check.
        return true;
    }

    /**
     * Both strings must parse as BigDecimal. The second check is the same condition as the first
     * seen from the other side, so only the first message is ever shown.
     */
    private boolean validarMontos(String montoDesde, String montoHasta) {
        // Both strings are parsed again here. They are non-empty because validarCampos checked
        // them.
        final BigDecimal montoDesdeBigDecimal = new BigDecimal(montoDesde);
        final BigDecimal montoHastaBigDecimal = new BigDecimal(montoHasta);
        // BigDecimal.compareTo ignores scale and returns -1, 0 or 1. For 100 and 50 it returns 1
        // and the search stops, while 50 and 50.00 compare equal and pass.
        if (montoDesdeBigDecimal.compareTo(montoHastaBigDecimal) == 1) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
                "El Monto total desde debe ser menor o igual que el Monto total hasta");
            return false;
        }

        // The same condition as above with the arguments swapped, so it is reached only when the
        // first check has passed.
        if (montoHastaBigDecimal.compareTo(montoDesdeBigDecimal) == -1) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
                "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"");
            return false;
        }
        return true;
    }

    /**
     * Changing page drops the check-box selection, because each page builds new rows. When rows
     * are checked and the page really changes, the user is asked first.
     */
    private void initListenerPaginator() {
        // The listener runs for every index change, including ones made in code by initPaginator,
        // initPaginatorVacio or the revert below.
        paginador.currentPageIndexProperty()
            .addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> {
                // Clearing is followed by a reassignment, so the list object is replaced anyway.
                this.listaEliminar.clear();
                // Takes the checked rows of the page being left, before any reload replaces
                // listaPreliminars.
                this.listaEliminar = listaPreliminars.stream()
                    .filter(p -> p.isEditarEliminar())
                    .collect(Collectors.toList());

                // Only with checked rows does the change need confirmation.
                if (!listaEliminar.isEmpty()) {
                    // CURRENT_PAGE is static, so it is shared by every instance of this
                    // controller. It stops the revert below, which fires this listener again with
                    // the old page, from asking a second time.
                    if (CURRENT_PAGE != newValue.intValue()) {
                        Alert alert = crearBaseAlertaConfirmacionSiNo(paginador,
                            "Estimado contribuyente, si cambia de página perderá su selección");
                        alert.showAndWait().ifPresent(btnType -> {
                            if (btnType == alert.getButtonTypes().get(0)) {
                                // Set before loading, so an index change caused by the load does
                                // not ask again.
                                CURRENT_PAGE = newValue.intValue();
                                // Loads the new page with the current filters, which gives new
                                // rows with no checks.
                                nextPagePreliminar(newValue.intValue());
                                // The checks are gone after the reload, so edit and delete are
                                // disabled.
                                this.btnEditar.setDisable(true);
                                this.btnEliminar.setDisable(true);
                            } else {
                                // Setting the index back fires this listener once more. By then
                                // CURRENT_PAGE equals the new value, so no dialog is shown and the
                                // old page is reloaded.
                                CURRENT_PAGE = oldValue.intValue();
                                paginador.setCurrentPageIndex(oldValue.intValue());
                            }
                        });
                    }
                } else {
                    // No checked rows: the page loads at once and CURRENT_PAGE follows it.
                    CURRENT_PAGE = newValue.intValue();
                    nextPagePreliminar(newValue.intValue());
                    this.btnEditar.setDisable(true);
                    this.btnEliminar.setDisable(true);
                }
            });
    }

    /**
     * Reuses the last request with a new page, so the active filters are kept. The request is sent
     * with mode 1, as a search is. If the call fails, the previous objectRespuesta is drawn again
     * at the new page index.
     */
    private void nextPagePreliminar(final Integer page) {
        // Loads a page with the filters of the last load or search, on the FX thread and without
        // the overlay.
        try {
            ResponseMontoConsolidados responseMontoConsolidados = null;
            ConsolResumenCP totales = null;

            try {
                // Changes the shared request in place, so later exports keep the filters and the
                // last page.
                requestConsultaPreliminar.setPage(page);
                requestConsultaPreliminar.setPerPage(ROWS_PER_PAGE);
                // Mode 1, the same as a search.
                this.objectRespuesta = tabPreliminarRVIFacade.obtenerListaPreliminar(requestConsultaPreliminar,
                    1);
                Map<String, String> mapString = new HashMap<>();
                mapString.put("codTipoResumen", "2");
                // Totals are fetched again for every page, although they cover the whole period.
                totales = tabResumenCPFacade.consolResumenCP(Utilitario.obtenerUsuarioBean().getNumRUC(),
                    Integer.parseInt(ConstantesFormulario.PERIODO), "2");
            } catch (Exception e) {
                LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, e.getMessage());
            }

            // Runs after the catch as well, so a failed fetch still redraws the table.
            llenarTabla(objectRespuesta, totales, page);
        } catch (Exception e) {
            LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
            e.printStackTrace();
        }
    }

    /**
     * The index is only logged. Saving uses the form, and a successful save reloads page 0.
     */
    public void modificarElementoPreliminarSeleccionado(ValidacionComprobante numInconsis, FormularioComprobantePago formularioComprobantePago, int index) {
        LOGGER.info("indexxxx  CDP: " + index);
        // A successful save reloads through limpiar, so the filters are dropped.
        if (guardarModificaciones(numInconsis, formularioComprobantePago)) {
            cargarTodosComprobantes(0);
        }
    }

    /**
     * Converts the edited form into the request bean and returns whether the facade saved it.
     * Exceptions count as not saved.
     */
    private boolean guardarModificaciones(ValidacionComprobante numInconsis, FormularioComprobantePago formularioCP) {
        ResponseAgregarPreliminar comprobante = convertirFormularioARegistroPreliminar(formularioCP);
        // The same type tag and user name overwrite as in agregarComprobantePago.
        comprobante.setType("PreliminarData");
        comprobante.setNomRazonSocial(Utilitario.obtenerUsuarioBean().getNombreCompleto());
        boolean seGuardo = false;
        try {
            // seGuardo stays false if the call throws, so the caller does not reload.
            seGuardo = tabPreliminarRVIFacade.modificarComprobantePreliminar(numInconsis, comprobante);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller uses this value alone to decide whether to reload.
        return seGuardo;
    }

    /**
     * Empty amounts become 0.00. In local currency the exchange rate is forced to 1.000, and this
     * also changes the form passed in. An empty rate is sent as null.
     */
    public ResponseAgregarPreliminar convertirFormularioARegistroPreliminar(
        FormularioComprobantePago formularioCP) {
        // Builds the request bean that both add and edit send.
        ResponseAgregarPreliminar comprobante = new ResponseAgregarPreliminar();
        // The period always comes from Utilitario, not from the form.
        comprobante.setPerPeriodoTributario(Utilitario.obtenerPeriodo());
        // Every add and edit request is sent with situation "1".
        comprobante.setCodSituacion("1");
        // The load type is copied from the form as is.
        comprobante.setCodTipoCarga(formularioCP.getCodTipoCarga());
        comprobante.setNumRuc(Utilitario.obtenerUsuarioBean().getNumRUC());
        comprobante.setNomRazonSocial(formularioCP.getNomRazonSocial());
        comprobante.setCodCar(formularioCP.getCodCar());
        // Dates are re-formatted through Formatos, in the same way for the modified document's
        // date below.
        comprobante.setFecEmision(Formatos.formatFechaToddMMyyyy2(formularioCP.getFecEmision()));
        comprobante.setFecVencPag(Formatos.formatFechaToddMMyyyy2(formularioCP.getFecVencPag()));
        comprobante.setCodTipoCDP(formularioCP.getCodTipoCDP());
        comprobante.setNumSerieCDP(formularioCP.getNumSerieCDP());
        comprobante.setNumCDP(formularioCP.getNumCDP());
        comprobante.setNumCDPRangoFinal(formularioCP.getNumCDPRangoFinal());
        comprobante.setCodTipoDocIdentidad(formularioCP.getCodTipoDocIdentidad());
        comprobante.setNumDocIdentidad(formularioCP.getNumDocIdentidad());
        comprobante.setNomRazonSocialCliente(formularioCP.getNomRazonSocialCliente());
        // Each amount follows the same rule: null or empty becomes BigDecimal "0.00", and any
        // other text must parse or the constructor throws NumberFormatException.
        comprobante.setMtoValFactExpo(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoValFactExpo())) ? "0.00"
                : formularioCP.getMtoValFactExpo()));
        comprobante.setMtoBIGravada(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoBIGravada())) ? "0.00"
                : formularioCP.getMtoBIGravada()));
        comprobante.setMtoBIIvap(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoBIIvap())) ? "0.00"
                : formularioCP.getMtoBIIvap()));
        comprobante.setMtoDsctoBI(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoDsctoBI())) ? "0.00"
                : formularioCP.getMtoDsctoBI()));
        comprobante.setMtoIGV(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoIGV())) ? "0.00"
                : formularioCP.getMtoIGV()));
        comprobante.setMtoDsctoIGV(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoDsctoIGV())) ? "0.00"
                : formularioCP.getMtoDsctoIGV()));
        comprobante.setMtoExonerado(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoExonerado())) ? "0.00"
                : formularioCP.getMtoExonerado()));
        comprobante.setMtoInafecto(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoInafecto())) ? "0.00"
                : formularioCP.getMtoInafecto()));
        comprobante.setMtoISC(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoISC())) ? "0.00"
                : formularioCP.getMtoISC()));
        comprobante.setMtoBIGravada(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoBIGravada())) ? "0.00"
                : formularioCP.getMtoBIGravada()));
        comprobante.setMtoIvap(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoIvap())) ? "0.00"
                : formularioCP.getMtoIvap()));
        comprobante.setMtoIcbp(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoIcbp())) ? "0.00"
                : formularioCP.getMtoIcbp()));
        comprobante.setMtoOtrosTrib(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoOtrosTrib())) ? "0.00"
                : formularioCP.getMtoOtrosTrib()));
        comprobante.setMtoTotalCP(new BigDecimal(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoTotalCP())) ? "0.00"
                : formularioCP.getMtoTotalCP()));
        // The currency is set before the rate, because the rate depends on it.
        comprobante.setCodMoneda(formularioCP.getCodMoneda());
        // When the currency equals ConstantesFormulario.CONTABILIDAD, the rate sent is "1.000"
        // whatever the user typed.
        if (ConstantesFormulario.CONTABILIDAD.equals(formularioCP.getCodMoneda())) {
            formularioCP.setMtoTipoCambio("1.000");
        }
        // For example, "3.750" becomes BigDecimal 3.750. Empty becomes null, not 0.
        comprobante.setMtoTipoCambio(
            (Utilitario.isNullorEmptyString(formularioCP.getMtoTipoCambio())) ? null
                : new BigDecimal(formularioCP.getMtoTipoCambio()));

        List<ResponsePreliminarRVI.DocumentoMod> listaDocu = new ArrayList<>();
        // The modified-document list is null when all four fields are empty; otherwise it holds
        // exactly one entry.
        if ((Utilitario.isNullorEmptyString(formularioCP.getFecEmisionMod()))
            && (Utilitario.isNullorEmptyString(formularioCP.getCodTipoCDPMod()))
            && (Utilitario.isNullorEmptyString(formularioCP.getNumSerieCDPMod()))
            && (Utilitario.isNullorEmptyString(formularioCP.getNumCDPMod()))) {
            // Null, not an empty list, is sent when there is no modified document.
            listaDocu = null;
        } else {
            // One DocumentoMod is enough, because the table reads only the first entry.
            ResponsePreliminarRVI.DocumentoMod documento = new ResponsePreliminarRVI.DocumentoMod();
            documento.setFecEmisionMod(Formatos.formatFechaToddMMyyyy2(formularioCP.getFecEmisionMod()));
            documento.setCodTipoCDPMod(formularioCP.getCodTipoCDPMod());
            documento.setNumSerieCDPMod(formularioCP.getNumSerieCDPMod());
            documento.setNumCDPMod(formularioCP.getNumCDPMod());
            // Any one of the four fields being filled adds the entry, even if the others are
            // empty.
            listaDocu.add(documento);
        }
        comprobante.setDocumentoMod(listaDocu);

        // Project, note type and state are copied as is, including null.
        comprobante.setCodIdProyecto(formularioCP.getCodIdProyecto());

        comprobante.setCodTipoMotivoNota(formularioCP.getCodTipoMotivoNota());

        comprobante.setCodEstadoComprobante(formularioCP.getCodEstadoComprobante());

        // Only "" becomes 0.00 here. A null FOB or free-operations value throws in the BigDecimal
        // constructor.
        comprobante.setMtoValorFob(new BigDecimal(
            ("".equals(formularioCP.getMtoValorFob())) ? "0.00"
                : formularioCP.getMtoValorFob()));
        comprobante.setMtoValorOpGratuitas(new BigDecimal(
            ("".equals(formularioCP.getMtoValorOpGratuitas())) ? "0.00"
                : formularioCP.getMtoValorOpGratuitas()));
        comprobante.setIndTipoOperacion(formularioCP.getIndTipoOperacion());

        comprobante.setNumCDPAsocDam(formularioCP.getNumCDPAsocDam());

        // Only the first free field is set. It holds the joined "|" text from the table row.
        comprobante.setDesCampoLibre1(formularioCP.getDesCampoLibre1());

        // The caller sets the type tag and overwrites the name before sending.
        return comprobante;
    }

    /**
     * Maps a table row back to the form. The client name is taken from the row's name column, and
     * FOB is set to "".
     */
    public FormularioComprobantePago convertirBeanPreliminarPropertyaFormulario(
        PreliminarProperty preliminarProperty) {

        // Maps a table row back to the form the edit modal uses. Amounts stay in their raw string
        // form.
        FormularioComprobantePago formularioComprobantePago = new FormularioComprobantePago();
        formularioComprobantePago.setNumRuc(Utilitario.obtenerUsuarioBean().getNumRUC());
        formularioComprobantePago.setPerPeriodoTributario(Utilitario.obtenerPeriodo());

        // The same name column fills both nomRazonSocial and nomRazonSocialCliente.
        formularioComprobantePago.setNomRazonSocial(preliminarProperty.getNomRazonSocial());
        formularioComprobantePago.setCodCar(preliminarProperty.getCodCar());
        formularioComprobantePago.setFecEmision(preliminarProperty.getFecEmision());
        formularioComprobantePago.setFecVencPag(preliminarProperty.getFecVencPag());
        formularioComprobantePago.setCodTipoCDP(preliminarProperty.getCodTipoCDP());
        formularioComprobantePago.setNumSerieCDP(preliminarProperty.getNumSerieCDP());
        formularioComprobantePago.setNumCDP(preliminarProperty.getNumCDP());
        formularioComprobantePago.setNumCDPRangoFinal(preliminarProperty.getNumCDPRangoFinal());
        formularioComprobantePago.setCodTipoDocIdentidad(preliminarProperty.getCodTipoDocIdentidad());
        formularioComprobantePago.setNumDocIdentidad(preliminarProperty.getNumDocIdentidad());
        // The row has a single name field, so the client name repeats it.
        formularioComprobantePago.setNomRazonSocialCliente(preliminarProperty.getNomRazonSocial());
        formularioComprobantePago.setMtoValFactExpo(preliminarProperty.getMtoValFactExpo());
        formularioComprobantePago.setMtoBIGravada(preliminarProperty.getMtoBIGravada());
        formularioComprobantePago.setMtoBIIvap(preliminarProperty.getMtoBIIvap());
        formularioComprobantePago.setMtoDsctoBI(preliminarProperty.getMtoDsctoBI());
        formularioComprobantePago.setMtoIGV(preliminarProperty.getMtoIGV());
        formularioComprobantePago.setMtoDsctoIGV(preliminarProperty.getMtoDsctoIGV());
        formularioComprobantePago.setMtoExonerado(preliminarProperty.getMtoExonerado());
        formularioComprobantePago.setMtoInafecto(preliminarProperty.getMtoInafecto());
        formularioComprobantePago.setMtoISC(preliminarProperty.getMtoISC());
        formularioComprobantePago.setMtoBIGravada(preliminarProperty.getMtoBIGravada());
        formularioComprobantePago.setMtoIvap(preliminarProperty.getMtoIvap());
        formularioComprobantePago.setMtoIcbp(preliminarProperty.getMtoIcbp());
        formularioComprobantePago.setMtoOtrosTrib(preliminarProperty.getMtoOtrosTrib());
        formularioComprobantePago.setMtoTotalCP(preliminarProperty.getMtoTotalCP());
        formularioComprobantePago.setCodMoneda(preliminarProperty.getCodMoneda());
        // The rate is the raw value the row holds, not the three-decimal text the column shows.
        formularioComprobantePago.setMtoTipoCambio(preliminarProperty.getMtoTipoCambio());
        formularioComprobantePago.setFecEmisionMod(preliminarProperty.getFecEmiDocMod());
        formularioComprobantePago.setCodTipoCDPMod(preliminarProperty.getTipoCPMod());
        formularioComprobantePago.setNumSerieCDPMod(preliminarProperty.getSerieCPMod());
        formularioComprobantePago.setNumCDPMod(preliminarProperty.getNroCPMod());

        formularioComprobantePago.setCodIdProyecto(preliminarProperty.getCodIdProyecto());
        formularioComprobantePago.setCodTipoMotivoNota(preliminarProperty.getTipoNota());
        formularioComprobantePago.setCodEstadoComprobante(preliminarProperty.getCodEstadoComprobante());
        // FOB is always "", which convertirFormularioARegistroPreliminar then turns into 0.00.
        formularioComprobantePago.setMtoValorFob("");
        formularioComprobantePago.setMtoValorOpGratuitas(preliminarProperty.getMtoValorOpGratuitas());
        formularioComprobantePago.setIndTipoOperacion(preliminarProperty.getIndTipoOperacion());
        formularioComprobantePago.setNumCDPAsocDam(preliminarProperty.getNumCDPAsocDam());
        // The joined free-field text goes back as free field 1.
        formularioComprobantePago.setDesCampoLibre1(preliminarProperty.getDesCampoLibre());

        return formularioComprobantePago;
    }

    /**
     * Same mapping from the add table, whose series and number are controls, so their text is
     * read.
     */
    public FormularioComprobantePago convertirBeanPreliminarPropertyaFormulario(RVIEIncluidosProperty tablaAgregar) {

        // Same mapping as the PreliminarProperty version, but from the add table's row type.
        FormularioComprobantePago formularioComprobantePago = new FormularioComprobantePago();
        formularioComprobantePago.setNumRuc(Utilitario.obtenerUsuarioBean().getNumRUC());
        formularioComprobantePago.setPerPeriodoTributario(Utilitario.obtenerPeriodo());

        formularioComprobantePago.setNomRazonSocial(tablaAgregar.getNomRazonSocial());
        formularioComprobantePago.setCodCar(tablaAgregar.getCodCar());
        formularioComprobantePago.setFecEmision(tablaAgregar.getFecEmision());
        formularioComprobantePago.setFecVencPag(tablaAgregar.getFecVencPag());
        formularioComprobantePago.setCodTipoCDP(tablaAgregar.getCodTipoCDP());
        // Series and number are controls in the add table, so their current text is read.
        formularioComprobantePago.setNumSerieCDP(tablaAgregar.getNumSerieCDP().getText());
        formularioComprobantePago.setNumCDP(tablaAgregar.getNumCDP().getText());
        formularioComprobantePago.setNumCDPRangoFinal(tablaAgregar.getNumCDPRangoFinal());
        formularioComprobantePago.setCodTipoDocIdentidad(tablaAgregar.getCodTipoDocIdentidad());
        formularioComprobantePago.setNumDocIdentidad(tablaAgregar.getNumDocIdentidad());
        formularioComprobantePago.setNomRazonSocialCliente(tablaAgregar.getNomRazonSocial());
        formularioComprobantePago.setMtoValFactExpo(tablaAgregar.getMtoValFactExpo());
        formularioComprobantePago.setMtoBIGravada(tablaAgregar.getMtoBIGravada());
        formularioComprobantePago.setMtoBIIvap(tablaAgregar.getMtoBIIvap());
        formularioComprobantePago.setMtoDsctoBI(tablaAgregar.getMtoDsctoBI());
        formularioComprobantePago.setMtoIGV(tablaAgregar.getMtoIGV());
        formularioComprobantePago.setMtoDsctoIGV(tablaAgregar.getMtoDsctoIGV());
        formularioComprobantePago.setMtoExonerado(tablaAgregar.getMtoExonerado());
        formularioComprobantePago.setMtoInafecto(tablaAgregar.getMtoInafecto());
        formularioComprobantePago.setMtoISC(tablaAgregar.getMtoISC());
        formularioComprobantePago.setMtoBIGravada(tablaAgregar.getMtoBIGravada());
        formularioComprobantePago.setMtoIvap(tablaAgregar.getMtoIvap());
        formularioComprobantePago.setMtoIcbp(tablaAgregar.getMtoIcbp());
        formularioComprobantePago.setMtoOtrosTrib(tablaAgregar.getMtoOtrosTrib());
        formularioComprobantePago.setMtoTotalCP(tablaAgregar.getMtoTotalCP());
        formularioComprobantePago.setCodMoneda(tablaAgregar.getCodMoneda());
        // Copied as is. The conversion forces "1.000" later for local currency.
        formularioComprobantePago.setMtoTipoCambio(tablaAgregar.getMtoTipoCambio());
        formularioComprobantePago.setFecEmisionMod(tablaAgregar.getFecEmisionMod());
        formularioComprobantePago.setCodTipoCDPMod(tablaAgregar.getCodTipoCDPMod());
        formularioComprobantePago.setNumSerieCDPMod(tablaAgregar.getNumSerieCDPMod());
        formularioComprobantePago.setNumCDPMod(tablaAgregar.getNumCDPMod());
        formularioComprobantePago.setCodIdProyecto(tablaAgregar.getCodIdProyecto());
        formularioComprobantePago.setCodTipoMotivoNota(tablaAgregar.getTipoNotaCreditoDebito());
        formularioComprobantePago.setCodEstadoComprobante(tablaAgregar.getEstCompPago());
        // Unlike the table-row version, the FOB value here is taken from the row.
        formularioComprobantePago.setMtoValorFob(tablaAgregar.getMtoValorFob());
        formularioComprobantePago.setMtoValorOpGratuitas(tablaAgregar.getMtoValorOpGrat());
        formularioComprobantePago.setIndTipoOperacion(tablaAgregar.getCodTipoOpe());
        formularioComprobantePago.setNumCDPAsocDam(tablaAgregar.getNumCDPAsocDam());
        formularioComprobantePago.setDesCampoLibre1(tablaAgregar.getDesCampoLibre());
        return formularioComprobantePago;
    }

    /**
     * Builds a window-modal Yes/No confirmation tied to the given control's window. It replaces
     * the first two default buttons, so "Si" is at index 0 and "No" (CANCEL_CLOSE) is at index 1,
     * which callers rely on.
     */
    private Alert crearBaseAlertaConfirmacionSiNo(Control ownerProvider, String mensaje) {
        // The "Si" label must match registrarPreliminar, which compares the button text with "Si".
        ButtonType buttonTypeSi = new ButtonType("Si");
        // CANCEL_CLOSE makes this the button used when the dialog is closed without a choice.
        ButtonType buttonTypeNo = new ButtonType("No", ButtonBar.ButtonData.CANCEL_CLOSE);
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        // The owner control must already be in a scene with a window, or getWindow fails.
        alert.initOwner(ownerProvider.getScene().getWindow());
        alert.setTitle("MENSAJE DE CONFIRMACIÓN");
        alert.setHeaderText(null);
        alert.setContentText(mensaje);
        // JavaFX requires modality to be set before the dialog is shown.
        alert.initModality(Modality.WINDOW_MODAL);
        // A minimum height of NEGATIVE_INFINITY makes the dialog pane size itself to the message,
        // so long texts are not cut off.
        alert.getDialogPane().setMinHeight(Double.NEGATIVE_INFINITY);
        // A CONFIRMATION alert starts with two buttons, so set(0) and set(1) replace both and the
        // list stays at two.
        alert.getButtonTypes().set(0, buttonTypeSi);
        alert.getButtonTypes().set(1, buttonTypeNo);
        // Applies the opaque background helper to the owner scene for this alert.
        Utilitario.initOpaqueBackground(ownerProvider.getScene(), alert);

        return alert;
    }

    /**
     * True when a migrated ticket exists for code "109". Errors count as false.
     */
    private boolean isPersonalizadoPreliminarMigrado() {
        try {
            // Code "109" is passed as given. Null or empty means no migrated ticket.
            String ticketMigrado = descPersonalizadasFacade.obtenerUltimoTicketMigrado("109");
            return ticketMigrado != null && !ticketMigrado.isEmpty();
        } catch (Exception e) {
            LOGGER.error("ERROR AL CONSULTAR SI EXISTE DESCARGA PERSONALIZADA", e);
            return false;
        }
    }

    /**
     * True when any bulk process of type 3 for the period has status "03" or "04". Errors count as
     * false.
     */
    private boolean isReemplazoTerminado() {
        try {
            // Status codes that count as finished, compared with equals.
            List<String> lisEstados = Arrays.asList("03", "04");
            // String.valueOf(3) passes the process type as the text "3".
            List<ProcMasivo> tickets = estadoEnvioTicketFacade.consultaProcesoMasivo(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, String.valueOf(3));

            // An empty list gives false. One match among many is enough for true.
            return tickets.stream().anyMatch(p -> lisEstados.contains(p.getCod_esta_proceso()));
        } catch (Exception e) {
            LOGGER.error("ERROR AL CONSULTAR SI EXISTE REEMPLAZO TERMINADO", e);
            return false;
        }
    }

    /**
     * True when a migrated ticket exists for code "110". Errors count as false.
     */
    private boolean isPreliminarRegistrado() {
        try {
            // Same test as isPersonalizadoPreliminarMigrado, with code "110".
            String ticketMigrado = descPersonalizadasFacade.obtenerUltimoTicketMigrado("110");
            return ticketMigrado != null && !ticketMigrado.isEmpty();
        } catch (Exception e) {
            LOGGER.error("ERROR AL CONSULTAR SI EXISTE DESCARGA PERSONALIZADA", e);
            return false;
        }
    }

    /**
     * Returns null on error. In llenarTabla the comparison with 0 then unboxes null.
     */
    private Integer obtenerCodTipoPreliminar() {
        try {
            // Returns the facade's Integer as is, including null.
            return descPersonalizadasFacade.obtenerCodTipoPreliminar(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after the exception is printed.
        return null;
    }
    
}
