/*
 * Backs a JavaFX tab that searches, pages through and exports the receipts returned by
 * TabPropuestaNoIncluidoFacade for the user's RUC and ConstantesFormulario.PERIODO. initialize
 * wires up the filters, columns and buttons. A search reads the filter fields into a
 * RequestRVIENoIncluidos and asks the facade for one page of ROWS_PER_PAGE rows. It then hands the
 * response to poblarTablaBusqueda, which resets the paginator and turns each record into an
 * RVIENoIncluidosProperty row through consultaNoIncluidos. Paging is driven by a listener on the
 * Pagination index, so any change of that index starts a new search, including a change made from
 * code. Exports send the same filters as a RequestExportNoIncl and only show the ticket number the
 * facade returns.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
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
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.util.Callback;

import org.controlsfx.control.CheckComboBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestExportNoIncl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIENoIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseDocumentoMod;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseNoIncluidoComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIENoIncluidos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaNoIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabResumenCPFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.DatePickerConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RVIENoIncluidosProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Controller of the tab; LOGGER is not declared here and comes from the ControladorFormularioMIGE
 * hierarchy. The fields below are shared by the search, paging and export paths, so they always
 * reflect what is on screen at the moment a button is pressed.
 */
public class ControladorTabPropuestaNoIncluido extends ControladorFormularioMIGE {
    /**
     * Shared dispatcher singleton; initialize stores this controller in it so it can be reached
     * through getControladorTabPropuestaNoIncluido.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    
    /**
     * Facade for the paged search, the export request and the running-ticket check; all three
     * facades are taken from their getInstance singletons when the controller is built.
     */
    private TabPropuestaNoIncluidoFacade tabPropuestaNoInclFacade = TabPropuestaNoIncluidoFacade.getInstance();
    /**
     * Used only by llenarCombos to load the document-type parameters and the list of
     * inconsistencies.
     */
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
      /**
       * Provides the ConsolResumenCP totals fetched with every search and passed on to
       * poblarTablaBusqueda.
       */
      private TabResumenCPFacade tabResumenCPFacade = TabResumenCPFacade.getInstance();
    @FXML
    private ComboBox<ComboItem> cboTipoDocumento;
    /**
     * Not injected from FXML: configureCollumns creates it and adds it to vbCheckComboBox, so it
     * is null until configureCollumns has run.
     */
    private CheckComboBox<ComboItem> cboTipoObservacion;
    @FXML
    private VBox vbCheckComboBox;
    @FXML
    private Pagination paginador;
    @FXML
    private Button btnBuscar;
    @FXML
    private Button btnLimpiar;
    @FXML
    private MenuButton btnExportar;
    @FXML
    private MenuItem btnExportarTxt;
    /**
     * The instance injected from FXML is replaced in addToolTip by a CustomMenuItem built in code,
     * which is the one the export handler is attached to.
     */
    @FXML
    private CustomMenuItem btnExportarCSV;

    @FXML
    AnchorPane panel_principal;

    @FXML
    private HBox hbExportar;

    @FXML
    private Label labelTipo;

    /**
     * Text is written only by initPaginator, as "Mostrando del X al Y de un total Z registro(s)".
     */
    @FXML
    public Label lblCantCP;
    /**
     * Rows are rebuilt on every search; configureCollumns removes its selection model, so rows
     * cannot be selected.
     */
    @FXML
    private TableView<RVIENoIncluidosProperty> tblvDetallePropuestaNoInclu;
    @FXML
    public TextField txtMontoInicial;
    @FXML
    public TextField txtMontoFinal;
    @FXML
    public TextField txtRucCliente;
    @FXML
    public TextField txtCarSunat;
    /**
     * Clicking either date picker resets it to the first day of the period. After the first
     * search, days outside the period are disabled by the day cell factory installed in
     * buscarNoIncluidosRVIE.
     */
    @FXML
    public DatePicker fechaInicio;
    @FXML
    public DatePicker fechaFin;
    /**
     * Holds a Hyperlink per row, null when the record has no observations, so those cells stay
     * empty.
     */
    @FXML
    TableColumn<RVIENoIncluidosProperty, Hyperlink> colObservaciones;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colFecEmision;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colFecVctoPago;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colTipoCPDoc;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colSerieCDP;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colNroCPDocNroIni;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colNroFinal;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colTipoDocIdentidad;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colNroDocIdentidad;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colApeNomRazonSocial;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colValFacExporta;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colBIGravada;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colDctoBI;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colIGVIPM;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colDctoIGVIPM;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colMtoExonerado;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colMtoInafecto;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colISC;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colBIGravIVAP;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colIVAP;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colICBPER;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colOtrosTrib;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colTotalCP;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colMoneda;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colTipoCambio;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colFecEmiDocModif;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colTipoCPModif;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colSerieCPModif;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colNumCPModif;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colIDProyOpAtrib;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colTipoNota;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colEstComp;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colValFOBEmb;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colValOpGrat;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colTipOp;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colDAMCP;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCLU;
    @FXML
    TableColumn<RVIENoIncluidosProperty, String> colCARSUNAT;
    //Select combobox
    public static final String COMBO_DEFAULT_VALUE = "";
    public static final String COMBO_DEFAULT_ALL = "Todos";
    public static final String COMBO_DEFAULT_SELECT = "Seleccionar";

    //Patrón fechas
    private static final String PATRON_YYYY_MM_DD = "yyyy-MM-dd";
    private static final String PATRON_DD_MM_YYYY = "dd/MM/yyyy";

    /**
     * Page size used by the search, by the count query in crearArchivoCSV and by the arithmetic in
     * initPaginator. It is static, so every instance of this controller shares it.
     */
    private static Integer ROWS_PER_PAGE = 50;
    private static Integer PAGE_TABLE = 0;

    public static final int UNO = 1;

    /**
     * Threshold for the CSV export: above it the user is asked to switch to TXT. It matches the
     * 1,048,000 quoted in the confirmation text of confirmarDescargaTXT.
     */
    private static final Integer MAX_EXCEL_ROWS = 1048000;
    /**
     * Last value returned by validarProcesoEnEjecucion; an empty string means no ticket is running
     * and the search may proceed.
     */
    private String ticketProceso = "";

    /**
     * Rows of the page being shown; consultaNoIncluidos and poblarTablaBusqueda replace it with a
     * new list on every load.
     */
    private ObservableList<RVIENoIncluidosProperty> listaRVIENoIncluidos = FXCollections.observableArrayList();
    /**
     * Opens the observations view as a modal when a row's observation link is clicked.
     */
    OpenModal openM = new OpenModal();
    private Boolean esCargaInicial = false;
    
    /**
     * Wires the tab once its FXML fields are injected. The order matters: addToolTip precedes the
     * export handlers, and configureCollumns precedes llenarCombos and the check listener, because
     * each later step uses an object the earlier one creates.
     */
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance is stored; a later instance leaves the stored reference
        // unchanged.
        if (controllers.getControladorTabPropuestaNoIncluido() == null) {
            this.controllers.setControladorTabPropuestaNoIncluido(this);
        }
        // Must run before the btnExportarCSV handler is attached, because it replaces that field.
        // The handler therefore ends up on the item actually shown in the export menu.
        addToolTip();
        fechaInicio.setConverter(new DatePickerConverter());
        fechaFin.setConverter(new DatePickerConverter());
        this.btnExportarTxt.setOnAction(event -> crearArchivoTxt());
        this.btnExportarCSV.setOnAction(event -> crearArchivoCSV());
        // Limpiar resets every filter and then searches page 0 directly, without going through
        // validarCampos.
        this.btnLimpiar.setOnAction(event -> {
            limpiarCampos();
            buscarNoIncluidosRVIE(0);
        });
        // These cell factories only style and fill a cell when its item is not null. A cell reused
        // for an empty row has its text and style cleared.
        this.colTipoNota.setCellFactory((Callback) new Callback<TableColumn<RVIENoIncluidosProperty, String>, TableCell<RVIENoIncluidosProperty, String>>() {
            public TableCell<RVIENoIncluidosProperty, String> call(TableColumn<RVIENoIncluidosProperty, String> tablecolumn) {
                return new TableCell<RVIENoIncluidosProperty, String>() {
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
        this.colEstComp.setCellFactory((Callback) new Callback<TableColumn<RVIENoIncluidosProperty, String>, TableCell<RVIENoIncluidosProperty, String>>() {
            public TableCell<RVIENoIncluidosProperty, String> call(TableColumn<RVIENoIncluidosProperty, String> tablecolumn) {
                return new TableCell<RVIENoIncluidosProperty, String>() {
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
        this.colValFOBEmb.setCellFactory((Callback) new Callback<TableColumn<RVIENoIncluidosProperty, String>, TableCell<RVIENoIncluidosProperty, String>>() {
            public TableCell<RVIENoIncluidosProperty, String> call(TableColumn<RVIENoIncluidosProperty, String> tablecolumn) {
                return new TableCell<RVIENoIncluidosProperty, String>() {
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
        this.colValOpGrat.setCellFactory((Callback) new Callback<TableColumn<RVIENoIncluidosProperty, String>, TableCell<RVIENoIncluidosProperty, String>>() {
            public TableCell<RVIENoIncluidosProperty, String> call(TableColumn<RVIENoIncluidosProperty, String> tablecolumn) {
                return new TableCell<RVIENoIncluidosProperty, String>() {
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
        this.colTipOp.setCellFactory((Callback) new Callback<TableColumn<RVIENoIncluidosProperty, String>, TableCell<RVIENoIncluidosProperty, String>>() {
            public TableCell<RVIENoIncluidosProperty, String> call(TableColumn<RVIENoIncluidosProperty, String> tablecolumn) {
                return new TableCell<RVIENoIncluidosProperty, String>() {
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
        this.colDAMCP.setCellFactory((Callback) new Callback<TableColumn<RVIENoIncluidosProperty, String>, TableCell<RVIENoIncluidosProperty, String>>() {
            public TableCell<RVIENoIncluidosProperty, String> call(TableColumn<RVIENoIncluidosProperty, String> tablecolumn) {
                return new TableCell<RVIENoIncluidosProperty, String>() {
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
        // Input limits are delegated to Utilitario. The 11 given for txtRucCliente is the same
        // maximum validarCampos checks, and the 27 for txtCarSunat is the same length
        // validarCampos requires for a non-empty value.
        Utilitario.validarDecimales(txtMontoInicial, 12, 2);
        Utilitario.validarDecimales(txtMontoFinal, 12, 2);
        Utilitario.addTextLimiterEntero(txtRucCliente, 11, true);
        Utilitario.addTextLimiterEntero(txtCarSunat, 27, false);
        // Creates cboTipoObservacion, which llenarCombos and the check listener below both
        // dereference, so this call cannot move after them.
        configureCollumns();
        // A search from the button always starts at page 0 and only runs when validarCampos
        // returns true.
        btnBuscar.setOnAction(event -> {
            if (Boolean.valueOf(validarCampos())) {
                int pag = 0;
                buscarNoIncluidosRVIE(pag);
            }
        });
       this.llenarCombos();
        // Keeps the CheckComboBox title in step with the checks. With none checked it shows
        // "Seleccionar"; otherwise it shows the checked codes joined by commas, e.g. codes A and B
        // checked give the title "A,B". Clearing the checks in limpiarCampos fires this listener
        // too.
        this.cboTipoObservacion.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
            public void onChanged(ListChangeListener.Change<? extends ComboItem> c) {
                int cantSelec = cboTipoObservacion.getCheckModel().getCheckedItems().size();
                if (cantSelec == 0) {
                    cboTipoObservacion.setTitle("Seleccionar");
                } else {
                    String obs = obtenerObservacionesSeparadasPor(",");
                    cboTipoObservacion.setTitle(obs);
                }

            }
        });


        // Every change of the page index fetches that page. The listener also fires when code
        // changes the index, for example initPaginator(0, 0) in limpiarCampos while another page
        // is showing.
        this.paginador.currentPageIndexProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
            buscarNoIncluidosRVIE(((Number) newValue).intValue());
        });
        
        // obtenerPeriodo() + "01" is parsed with yyyyMMdd, so the period must be a six-digit year
        // and month or parse throws DateTimeParseException. The editor text is cleared first so
        // the typed text does not linger over the new value.
        this.fechaInicio.setOnMouseClicked(event -> {
            this.fechaInicio.getEditor().clear();
            this.fechaInicio.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
        });

        this.fechaFin.setOnMouseClicked(event -> {
            this.fechaFin.getEditor().clear();
            this.fechaFin.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
        });
      
    }

    /**
     * A plain MenuItem is not a Node, and Tooltip.install needs one. Building the CSV entry as a
     * CustomMenuItem around a Label gives a Node to attach the tooltip to. Any failure is only
     * logged.
     */
    private void addToolTip() {
        try {
            btnExportarCSV = new CustomMenuItem(new Label("CSV"));
            Tooltip tooltip = new Tooltip("Archivo plano separado por comas");
            tooltip.getStyleClass().add("ttipDeclaraciones");
            Tooltip.install(btnExportarCSV.getContent(), tooltip);
            btnExportar.getItems().add(btnExportarCSV);
        } catch (Exception e) {
            LOGGER.error("Error al mostrar detalle :", e);        }
       }
    
     /**
      * Resets all filters, selects index 0 of cboTipoDocumento (the "Seleccionar" placeholder
      * added by poblarComboTipoDoc) and empties the table. initPaginator(0, 0) then hides the
      * paginator and disables export.
      */
     public void limpiarCampos() {
        this.txtMontoInicial.clear();
        this.txtMontoFinal.clear();
        this.txtRucCliente.clear();
        this.txtCarSunat.clear();
        this.fechaInicio.setValue(null);
        this.fechaFin.setValue(null);
        this.cboTipoDocumento.getSelectionModel().selectFirst();
        this.cboTipoObservacion.getCheckModel().clearChecks();
        this.tblvDetallePropuestaNoInclu.getItems().clear();
        this.listaRVIENoIncluidos.clear();
        initPaginator(0, 0);
    }

    /**
     * Sends the current filters as a TXT export request and shows the ticket number returned.
     * Empty dates become "", empty amounts become null and dates are formatted dd/MM/yyyy, the
     * same way as in the search.
     */
    private void crearArchivoTxt() {
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");

        try {
            String fecIni = this.fechaInicio.getValue() == null ? "" : dateFormatter.format(this.fechaInicio.getValue());
            String fecFin = this.fechaFin.getValue() == null ? "" : dateFormatter.format(this.fechaFin.getValue());
            BigDecimal montoDesde = this.txtMontoInicial.getText().isEmpty() ? null : new BigDecimal(this.txtMontoInicial.getText());
            BigDecimal montoHasta = this.txtMontoFinal.getText().isEmpty() ? null : new BigDecimal(this.txtMontoFinal.getText());
            String numRucCliente = this.txtRucCliente.getText().isEmpty() ? "" : this.txtRucCliente.getText();

            // Unlike the search, the CAR and document type come from getCodCar and getCodTipoCDP,
            // the latter being the valor of the selected combo item.
            RequestExportNoIncl request = new RequestExportNoIncl(Utilitario.obtenerUsuarioBean().getNumRUC(), ConstantesFormulario.PERIODO,
                    montoDesde, montoHasta, fecIni, fecFin, numRucCliente, this.getCodCar(),
                    this.getCodTipoCDP(), this.getCodInconsistencia(),
                    String.valueOf(ConstantesFormulario.COD_TIPO_ARCHIVO_TXT));

            // The returned ticket number replaces the {numeroTicket} placeholder in the
            // confirmation text.
            Ticket ticket = tabPropuestaNoInclFacade.exportCPNoIncl(request);
            Utilitario.mostrarMensajeAlerta(this.btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
                    "Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE"
                            .replace("{numeroTicket}", ticket.getNumTicket()));
        } catch (Exception e) {
            LOGGER.error("ERROR AL EXPORTAR ARCHIVO TXT: ", e);
        }
    }

    /**
     * Runs a page-0 search with the export filters only to learn the total record count, then
     * either asks to switch to TXT or requests the export with COD_TIPO_ARCHIVO_EXCEL as the type
     * code.
     */
    private void crearArchivoCSV() {
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");

        try {
            String fecIni = this.fechaInicio.getValue() == null ? "" : dateFormatter.format(this.fechaInicio.getValue());
            String fecFin = this.fechaFin.getValue() == null ? "" : dateFormatter.format(this.fechaFin.getValue());
            BigDecimal montoDesde = this.txtMontoInicial.getText().isEmpty() ? null : new BigDecimal(this.txtMontoInicial.getText());
            BigDecimal montoHasta = this.txtMontoFinal.getText().isEmpty() ? null : new BigDecimal(this.txtMontoFinal.getText());
            String numRucCliente = this.txtRucCliente.getText().isEmpty() ? "" : this.txtRucCliente.getText();
             RequestRVIENoIncluidos busquedaRVIENOIncluidosRequest = new RequestRVIENoIncluidos(                    
                    Utilitario.obtenerUsuarioBean().getNumRUC(), ConstantesFormulario.PERIODO, montoDesde, montoHasta, fecIni, fecFin, numRucCliente,
                    this.getCodCar(), this.getCodTipoCDP(), this.getCodInconsistencia());
             
            busquedaRVIENOIncluidosRequest.setPage(0);
            busquedaRVIENOIncluidosRequest.setPerPage(ROWS_PER_PAGE);
            ResponseNoIncluidoComprobantes objectRespuesta = this.tabPropuestaNoInclFacade.buscarComprobantesNoIncluidos(busquedaRVIENOIncluidosRequest);

            // Decides the format, e.g. 1,100,000 records exceeds 1,048,000 and leads to the TXT
            // confirmation, while exactly 1,048,000 still requests the export with the excel type
            // code.
            Integer cantRegistros = objectRespuesta.getPaginacion().getTotalRegistros();
            
            if (cantRegistros.intValue() > MAX_EXCEL_ROWS.intValue()) {
                // Falls back to crearArchivoTxt only if the user accepts the confirmation.
                this.confirmarDescargaTXT();
            } else {
                RequestExportNoIncl request = new RequestExportNoIncl(Utilitario.obtenerUsuarioBean().getNumRUC(), ConstantesFormulario.PERIODO,
                        montoDesde, montoHasta, fecIni, fecFin, numRucCliente, this.getCodCar(),
                        this.getCodTipoCDP(), this.getCodInconsistencia(),
                        String.valueOf(ConstantesFormulario.COD_TIPO_ARCHIVO_EXCEL));
                Ticket ticket = tabPropuestaNoInclFacade.exportCPNoIncl(request);
                Utilitario.mostrarMensajeAlerta(this.btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
                        "Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE"
                                .replace("{numeroTicket}", ticket.getNumTicket()));
            }
        } catch (Exception e) {
            // As in crearArchivoTxt, failures are logged without telling the user.
            LOGGER.error("ERROR AL EXPORTAR ARCHIVO CSV: ", e);
           
        }
    }



   /**
    * Asks the user to accept a TXT export instead; cancelling does nothing and no ticket is
    * requested.
    */
   private void confirmarDescargaTXT() {
        if (Utilitario.mensajeConfirmacion(this.btnExportar.getScene(), "MENSAJE DE CONFIRMACIÓN", (String) null,
                "La exportación será realizada en TXT debido a que la cantidad de registros a exportar supera los 1,048,000")) {
            this.crearArchivoTxt();
        }

    }

    /**
     * Binds each column to one getter of RVIENoIncluidosProperty and builds the inconsistency
     * CheckComboBox. Each cell value is wrapped in a fresh SimpleObjectProperty, so cells show a
     * snapshot, and a change to a row object shows only after the table is refreshed, as
     * poblarTablaBusqueda does.
     */
    private void configureCollumns() {

        // A null selection model disables row selection in the grid.
        tblvDetallePropuestaNoInclu.setSelectionModel(null);

        colObservaciones.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getObs()));
        colFecEmision.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmision()));
        colFecVctoPago.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecVctoPag()));
        colTipoCPDoc.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipoCPDoc()));
        colSerieCDP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getSerieCP()));
        colNroCPDocNroIni.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCP()));
        colNroFinal.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumFinal()));
        colTipoDocIdentidad.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipoDocIdent()));
        colNroDocIdentidad.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumDocIdent()));
        colApeNomRazonSocial.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getApellNomRazSoc()));
        colValFacExporta.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getValFacExp()));
        colBIGravada.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getBiGravada()));
        colDctoBI.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDctoBI()));
        colIGVIPM.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getIgvIpm()));
        // These amounts arrive as strings and are parsed into a Double before formatting with two
        // decimals. consultaNoIncluidos maps null amounts to "0", so such a cell shows "0.00".
        // String.format without a Locale uses the default locale for the decimal separator.
        colDctoIGVIPM.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getDctoIgvIpm()))));
        colMtoExonerado.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoExonerado()))));
        colMtoInafecto.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoInafecto()))));
        colISC.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getIsc()))));
        colBIGravIVAP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getBiGravIvap()))));
        colIVAP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getIvap()))));
        colICBPER.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getIcbper()))));
        colOtrosTrib.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getOtrosTributos()))));
        colTotalCP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getTotalCP()))));
        colMoneda.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getMoneda()));
        // An empty exchange rate stays blank; otherwise it gets three decimals, e.g. "3.7" becomes
        // "3.700".
        colTipoCambio.setCellValueFactory(cellData -> new SimpleObjectProperty<>(Util.isNullorEmptyString(cellData.getValue().getTiopoCambio()) ? "" : String.format("%.3f", new Double(cellData.getValue().getTiopoCambio()))));
        colFecEmiDocModif.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmiModif()));
        colTipoCPModif.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipoCPModif()));
        colSerieCPModif.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getSerieCPModif()));
        colNumCPModif.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCPModif()));
        colIDProyOpAtrib.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getIdProyectOp()));
        colTipoNota.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipoNota()));
        colEstComp.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getEstComp()));
        // FOB and free-operation values are mapped to "" when null in consultaNoIncluidos. They
        // are therefore checked for emptiness here and shown blank instead of "0.00".
        colValFOBEmb.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!Utilitario.isNullorEmptyString(cellData.getValue().getValFOBEmb()) ? String.format("%.2f", new Double(cellData.getValue().getValFOBEmb())) : ""));
        colValOpGrat.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!Utilitario.isNullorEmptyString(cellData.getValue().getValOpGratuita()) ? String.format("%.2f", new Double(cellData.getValue().getValOpGratuita())) : ""));
        colTipOp.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipoOpera()));
        colDAMCP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDamCP()));
        colCLU.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getClu()));
        colCARSUNAT.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCarSunat()));


        // Built in code rather than FXML and sized from its container; llenarCombos fills it
        // afterwards.
        this.cboTipoObservacion = new CheckComboBox();
        this.cboTipoObservacion.setMaxWidth(vbCheckComboBox.getMaxWidth());
        this.cboTipoObservacion.setMaxHeight(vbCheckComboBox.getMaxHeight());
        vbCheckComboBox.getChildren().add(this.cboTipoObservacion);

    }

    /**
     * Returns false and alerts when Monto Desde is greater than Monto Hasta. BigDecimal.compareTo
     * returns only -1, 0 or 1. For example "100" against "50" gives 1 and is rejected, while "5.0"
     * against "5.00" gives 0 and passes because compareTo ignores scale.
     */
    private boolean validarMontos(String montoDesde, String montoHasta) {
        BigDecimal montoDesdeBigDecimal = new BigDecimal(montoDesde);
        BigDecimal montoHastaBigDecimal = new BigDecimal(montoHasta);

        if (montoDesdeBigDecimal.compareTo(montoHastaBigDecimal) == 1) {
            Utilitario.mostrarMensajeAlerta(this.btnBuscar.getScene(), "ERROR", null, "Monto Hasta debe ser mayor o igual a Monto Desde.");
            return false;
        }

        if (montoHastaBigDecimal.compareTo(montoDesdeBigDecimal) == -1) {
            Utilitario.mostrarMensajeAlerta(this.btnBuscar.getScene(), "ERROR", null, "Monto Hasta debe ser mayor o igual a Monto Desde.");
            return false;
        }

        return true;
    }

    /**
     * Checks the filters in a fixed order: amounts, dates, RUC, then CAR. At the first failure it
     * focuses the offending field, shows an alert and returns false, so only one message is shown
     * per click.
     */
    private boolean validarCampos() {
        String txtMtoInicial = this.txtMontoInicial.getText().trim();
        String txtMtoFinal = this.txtMontoFinal.getText().trim();
        boolean isMontoInicialEmpty = txtMtoInicial.isEmpty();
        boolean isMontoFinalEmpty = txtMtoFinal.isEmpty();
        // Amounts are optional but must come as a pair: one filled without the other is rejected
        // before validarMontos is reached.
        boolean isValidaMontoTotal = !isMontoInicialEmpty || !isMontoFinalEmpty;
        if (isValidaMontoTotal) {
            if (!isMontoInicialEmpty && isMontoFinalEmpty) {
                this.txtMontoFinal.requestFocus();
                Utilitario.mostrarMensajeAlerta(this.txtMontoFinal.getScene(), "ALERTA", null, "Monto Desde debe ser menor o igual a Monto Hasta.");
                return false;
            }
            if (isMontoInicialEmpty && !isMontoFinalEmpty) {
                this.txtMontoInicial.requestFocus();
                Utilitario.mostrarMensajeAlerta(this.txtMontoInicial.getScene(), "ALERTA", null, "Monto Hasta debe ser mayor o igual a Monto Desde.");
                return false;
            }
            if (!validarMontos(txtMtoInicial, txtMtoFinal)) return false;
        }

        // Dates follow the same pairing rule, then Hasta must not precede Desde, then both must
        // fall in ConstantesFormulario.PERIODO.
        Date fechaDesde = Utilitario.obtenerDate(this.fechaInicio);
        Date fechaHasta = Utilitario.obtenerDate(this.fechaFin);
        boolean isfechaDesdelNull = fechaDesde == null;
        boolean isfechaHastaNull = fechaHasta == null;
        boolean isValidaFechaEmision = !isfechaDesdelNull || !isfechaHastaNull;
        if (isValidaFechaEmision) {
            if (!isfechaDesdelNull && isfechaHastaNull) {
                this.fechaFin.requestFocus();
                Utilitario.mostrarMensajeAlerta(this.fechaInicio.getScene(), "ALERTA", null, "Dato obligatorio.");
                return false;
            }
            if (isfechaDesdelNull && !isfechaHastaNull) {
                this.fechaInicio.requestFocus();
                Utilitario.mostrarMensajeAlerta(this.fechaFin.getScene(), "ALERTA", null, "Dato obligatorio.");
                return false;
            }
            if (fechaHasta.before(fechaDesde)) {
                this.fechaFin.requestFocus();
                Utilitario.mostrarMensajeAlerta(this.fechaInicio.getScene(), "ALERTA", null, "Fecha Hasta debe ser mayor o igual a Fecha Desde.");
                return false;
            }

            // The year-month key comes from "yyyy-MM-dd" text: substring(0, 8) keeps "YYYY-MM-"
            // and removing the dashes leaves "YYYYMM", which must equal PERIODO exactly.
            String fechaDesdestr = Utilitario.convertfechaDateToString(fechaDesde, "yyyy-MM-dd");
            String fechaDesdeYYYYMM = fechaDesdestr.substring(0, 8).replace("-", "");
            String fechaHastastr = Utilitario.convertfechaDateToString(fechaHasta, "yyyy-MM-dd");
            String fechaHastaYYYYMM = fechaHastastr.substring(0, 8).replace("-", "");

            if (fechaDesdeYYYYMM.compareTo(ConstantesFormulario.PERIODO) != 0) {
                this.fechaInicio.requestFocus();
                Utilitario.mostrarMensajeAlerta(this.txtRucCliente.getScene(), "ALERTA", null, "Fecha debe corresponder al periodo seleccionado.");
                return false;
            }
            if (fechaHastaYYYYMM.compareTo(ConstantesFormulario.PERIODO) != 0) {
                this.fechaFin.requestFocus();
                Utilitario.mostrarMensajeAlerta(this.txtRucCliente.getScene(), "ALERTA", null, "Fecha debe corresponder al periodo seleccionado.");
                return false;
            }

        }

        // An empty RUC is allowed; a non-empty one longer than 11 characters, e.g. 12 digits, is
        // rejected. Shorter values pass this check.
        if (!this.txtRucCliente.getText().isEmpty() && this.txtRucCliente.getText().length() > 11) {
            this.txtRucCliente.requestFocus();
            Utilitario.mostrarMensajeAlerta(this.txtRucCliente.getScene(), "ALERTA", null, "Longitud incorrecta.");
            return false;
        }

        // A non-empty CAR must be at least 27 characters, e.g. 26 is rejected. Together with the
        // limiter of 27 set in initialize, only empty text or exactly 27 characters reaches the
        // search.
        if (!this.txtCarSunat.getText().isEmpty() && this.txtCarSunat.getText().length() < 27) {
            this.txtCarSunat.requestFocus();
            Utilitario.mostrarMensajeAlerta(this.txtCarSunat.getScene(), "ALERTA", null, "Longitud incorrecta.");
            return false;
        }

        return true;
    }

     /**
      * Loads one zero-based page of results with the current filters, unless a ticket is already
      * running. Results and errors both end in the table and paginator being reset, either through
      * poblarTablaBusqueda or through the catch block.
      */
     public void buscarNoIncluidosRVIE(int page) {
         LOGGER.info("Inicia carga del Tab Propuesta NoIncluido..... ");
         // A non-empty ticket means a process is already running: the user is told its number and
         // nothing else happens, leaving the table as it was.
         this.ticketProceso = this.tabPropuestaNoInclFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
         
        if (!this.ticketProceso.equals("")) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
                    "El número de ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE"
                            .replace("{numeroTicket}", this.ticketProceso));
        }else{
        
        // Limits both date pickers to days of the period: days before the first day, or after the
        // first day plus one month minus one day, are disabled. The factory is installed on every
        // search, so the limit applies only once a search has passed this point.
        LocalDate date = LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
                // Solo se habilitan los días del periodo
                Callback<DatePicker, DateCell> dayCellFactory = dp -> new DateCell() {
                    @Override
                    public void updateItem(LocalDate item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item.isBefore(date)
                                || item.isAfter(date.plusMonths(1).minusDays(1))
                                ) {
                            this.setDisable(true);
                        }
                    }
                };

                fechaInicio.setDayCellFactory(dayCellFactory);
                fechaFin.setDayCellFactory(dayCellFactory);

        // The filter values are read exactly as the export methods read them, so a search and an
        // export with the same screen state send the same amounts, dates and RUC.
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");

        esCargaInicial = false;
        
        String fecIni = this.fechaInicio.getValue() == null ? "" : dateFormatter.format(this.fechaInicio.getValue());
        String fecFin = this.fechaFin.getValue() == null ? "" : dateFormatter.format(this.fechaFin.getValue());
        BigDecimal montoDesde = this.txtMontoInicial.getText().isEmpty() ? null
                : new BigDecimal(this.txtMontoInicial.getText());
        BigDecimal montoHasta = this.txtMontoFinal.getText().isEmpty() ? null
                : new BigDecimal(this.txtMontoFinal.getText());
        String numRucCliente = this.txtRucCliente.getText().isEmpty() ? ""
                : this.txtRucCliente.getText();
        // No selection yields null, while the "Seleccionar" placeholder yields its empty valor.
        String tipoDocumento = Objects.isNull(this.cboTipoDocumento.getValue()) ? null : this.cboTipoDocumento.getValue().getValor();
        
        // The CAR is taken straight from txtCarSunat, which is the same text getCodCar returns.
        RequestRVIENoIncluidos busquedaRVIENOIncluidosRequest = new RequestRVIENoIncluidos(                  
                Utilitario.obtenerUsuarioBean().getNumRUC(), ConstantesFormulario.PERIODO, montoDesde, montoHasta, fecIni, fecFin, numRucCliente,
                 txtCarSunat.getText(), tipoDocumento, this.getCodInconsistencia());


        // The page index and page size travel in the request; the facade returns only that page
        // together with the total count used by the paginator.
        if (busquedaRVIENOIncluidosRequest != null) {
            try {
                busquedaRVIENOIncluidosRequest.setPage(page);
                busquedaRVIENOIncluidosRequest.setPerPage(ROWS_PER_PAGE);
                ResponseNoIncluidoComprobantes objectRespuesta = this.tabPropuestaNoInclFacade.buscarComprobantesNoIncluidos(busquedaRVIENOIncluidosRequest);
                // Totals are requested with the RUC, the period as an int and the code "3". They
                // are forwarded to poblarTablaBusqueda even when the search finds nothing.
                ConsolResumenCP totales = tabResumenCPFacade.consolResumenCP(Utilitario.obtenerUsuarioBean().getNumRUC(), Integer.parseInt(ConstantesFormulario.PERIODO), "3");
                List<ResponseRVIENoIncluidos> listRegistros = new ArrayList<>();
                // A null response leaves the list empty, which triggers the "Ningún registro
                // encontrado" alert; poblarTablaBusqueda then sets the paginator with a total of
                // 0.
                if (objectRespuesta != null) {
                    listRegistros = objectRespuesta.getRegistros();
                }

                // PAGE_TABLE is static and only changes here. It starts at 0 and goes down by one
                // each time a page after the first comes back empty. The requested page is what
                // gets passed to poblarTablaBusqueda.
                if (page > 0 && listRegistros.isEmpty()) {
                    PAGE_TABLE = PAGE_TABLE - 1;
                }

                // The alert does not stop the flow: poblarTablaBusqueda still runs, so the
                // previous rows are cleared and the paginator reflects the empty result.
                if (listRegistros == null || listRegistros.isEmpty()) {
                    Utilitario.mostrarMensajeAlerta(this.btnBuscar.getScene(), "ERROR", null, "Ningún registro encontrado");
                }

                poblarTablaBusqueda(page, objectRespuesta, totales);
            } catch (Exception e) {
                LOGGER.error("ERROR AL REALIZAR LA BUSQUEDA: ", e);
                this.tblvDetallePropuestaNoInclu.getItems().clear();
                this.initPaginator(page, 0);
                Utilitario.mostrarMensajeAlerta(this.btnBuscar.getScene(), "ALERTA", null, e.getMessage());
            }

        	}	       
        }
    }
    
    /**
     * Fills the document-type combo and the inconsistency CheckComboBox from GeneralFacade. A
     * failure is only logged and leaves the controls without items.
     */
    private void llenarCombos() {
        try {
            this.poblarComboTipoDoc(this.cboTipoDocumento, this.generalFacade.listarParametrosTabla(TablasParametria.TIPO_DE_DOCUMENTO_NO_INCLUIDO.getTabla()));
            this.poblarCheckComboBox(cboTipoObservacion, this.generalFacade.listarObservacionInconsistencia());
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }

    }


    /**
     * Clears the combo, so repeated calls do not duplicate items, and puts the "Seleccionar"
     * placeholder with valor "" at index 0. Each item is shown as valor-descripcion, e.g. valor A
     * and descripcion B give "A-B", and index 0 is selected at the end.
     */
    public static void poblarComboTipoDoc(ComboBox<ComboItem> combobox, List<ComboItem> items) {
        combobox.getItems().clear();
        combobox.setConverter(new ComboItemConverter());
        combobox.getItems().add(new ComboItem("", "Seleccionar"));
        items.forEach(dato -> {
            combobox.getItems().add(new ComboItem(dato.getValor(), dato.getValor() + "-" + dato.getDescripcion()));
        });
        combobox.getSelectionModel().select(0);
    }
    
    /**
     * Builds the same layout as poblarComboTipoDoc: a "Seleccionar" placeholder with valor ""
     * first, then valor-descripcion items, with index 0 selected.
     */
    public static void poblarComboInconsistencias(ComboBox<ComboItem> combobox, List<ComboItem> items) {
        combobox.getItems().clear();
        combobox.setConverter(new ComboItemConverter());
        combobox.getItems().add(new ComboItem("", "Seleccionar"));
        items.forEach(dato -> {
            combobox.getItems().add(new ComboItem(dato.getValor(), dato.getValor() + "-" + dato.getDescripcion()));
        });
        combobox.getSelectionModel().select(0);
    }
    
    /**
     * Selects in cboTipoDocumento whatever Utilitario.obtenerItemSeleccionable returns for codCpe
     * among the current items.
     */
    public void setCombo(String codCpe) {
        cboTipoDocumento.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cboTipoDocumento.getItems(), codCpe));
    }




    void initListeners() {/*Este tab no registra listeners adicionales*/ }

    /**
     * Configurar el paginador de la grilla
     *
     * @param paginaActual
     * @param totalFilas
     */
    public void initPaginator(int paginaActual, int totalFilas) {
        // Computes the label range and page count. With ROWS_PER_PAGE 50, page 2 and 120 rows,
        // inicio = 101, acumulado = 150, fin = min(150, 120) = 120 and totalPage = ceil(2.4) = 3.
        // With 0 rows, inicio, fin and totalPage are all 0.
        int filas = totalFilas;
        int inicio = totalFilas == 0 ? totalFilas : (paginaActual * ROWS_PER_PAGE) + 1;
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGE;
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGE));
        this.paginador.setPageCount(totalPage);
        // If this changes the current index, the listener registered in initialize starts a search
        // for the new page.
        this.paginador.setCurrentPageIndex(paginaActual);
        this.lblCantCP.setText(String.format("Mostrando del %s al %s de un total %s registro(s)", inicio, fin, filas));
        // Export is available and the paginator visible only when the result has rows.
        if (filas > 0) {
            this.btnExportar.setDisable(false);
            this.paginador.setVisible(true);
        } else {
            this.btnExportar.setDisable(true);
            this.paginador.setVisible(false);
        }
    }

    /**
     * Converts one response page into table rows. It replaces the listaRVIENoIncluidos field with
     * the list it builds and returns that same list. The totals argument is not read in this
     * method.
     */
    private ObservableList<RVIENoIncluidosProperty> consultaNoIncluidos(ResponseNoIncluidoComprobantes responseBusquedaRVIEIncluidos, ConsolResumenCP totales) {

         try{
            listaRVIENoIncluidos = FXCollections.observableArrayList();
             List<ResponseRVIENoIncluidos> listNoIncluido = responseBusquedaRVIEIncluidos.getRegistros();
             for (ResponseRVIENoIncluidos itemsNI : listNoIncluido) {
                 Hyperlink obs = null;
                 // A link is created only when cantObs is greater than zero; null or 0 leaves the
                 // observations cell empty.
                 if (itemsNI.getCantObs() != null) {

                     if (itemsNI.getCantObs() > 0) {

                         obs = new Hyperlink();
                         obs.setUnderline(true);
                         obs.setCursor(Cursor.HAND);
                         obs.setText(itemsNI.getCantObs().toString());
                         
                         // Semaforo "1" gives a red background with white text; any other value
                         // gives amber with black text.
                         if (itemsNI.getSemaforo().equals("1")) {// ROJO
                             obs.setTextFill(Color.WHITE);
                             obs.setStyle("-fx-background-color: red;");
                         } else { //AMARILLO 
                             obs.setTextFill(Color.BLACK);
                             obs.setStyle("-fx-background-color: #FFBF00;");
                         }
                         

                         // Clicking the link loads the observations view and queries the
                         // inconsistencies for this record's type, series, number and CAR with the
                         // code "2". It fills that view's table and opens it as a modal; the
                         // lambda captures the record of its own loop iteration.
                         obs.setOnAction(event -> {                             
                             FXMLArchivo<ControladorVistaObservaciones> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(
                                     ControladorVistaObservaciones.class,
                                     RutasFormulario.PATH_VISTA_OBSERVACIONES
                             );
        		 
                             fxml.getController().consultarInconsistencias(Utilitario.obtenerUsuarioBean().getNumRUC(),
                                     ConstantesFormulario.PERIODO,
                                     itemsNI.getCodTipoCDP(),
                                     itemsNI.getNumSerieCDP(),
                                     itemsNI.getNumCDP(),
                                     itemsNI.getCodCar(),
                                     "2");
                             fxml.getController().fillTable();
                            
			     openM.open(event, fxml.getScene());	
                        
		}); 
             }
}    
                  // When a record lists several modified documents, each forEach pass overwrites
                  // the same fields, so the values of the last entry are the ones kept.
                  ResponseDocumentoMod modDato = new ResponseDocumentoMod();
                if (itemsNI.getDocumentoMod() != null) {
                    itemsNI.getDocumentoMod().forEach(dato -> {
                        modDato.setFecEmisionMod(dato.getFecEmisionMod());
                        modDato.setCodTipoCDPMod(dato.getCodTipoCDPMod());
                        modDato.setNumSerieCDPMod(dato.getNumSerieCDPMod());
                        modDato.setNumCDPMod(dato.getNumCDPMod());                       
                    });
                }

                // Null amounts become "0" and null text fields become "", so the formatting in
                // configureCollumns finds a parsable number or an empty string. Exchange rate, FOB
                // and free-operation values become "" instead of "0".
                RVIENoIncluidosProperty itemRVIEIncluidos = new RVIENoIncluidosProperty(obs,
                        Utilitario.isNullorEmptyString(itemsNI.getFecEmision()) ? "" : Utilitario.formatFechaToddMMyyyy2(itemsNI.getFecEmision()),
                        Utilitario.isNullorEmptyString(itemsNI.getFecVencPag()) ? "" : Utilitario.formatFechaToddMMyyyy2(itemsNI.getFecVencPag()),
                        itemsNI.getCodTipoCDP(),
                        itemsNI.getNumSerieCDP(),
                        itemsNI.getNumCDP(),
                        itemsNI.getNumCDPRangoFinal(),
                        itemsNI.getCodTipoDocIdentidad(),
                        itemsNI.getNumDocIdentidad(),
                        itemsNI.getNomRazonSocialCliente(),
                        itemsNI.getMtoValFactExpo() == null ? "0" : itemsNI.getMtoValFactExpo().toString(),
                        itemsNI.getMtoBIGravada() == null ? "0" : itemsNI.getMtoBIGravada().toString(),
                        itemsNI.getMtoDsctoBI() == null ? "0" : itemsNI.getMtoDsctoBI().toString(),
                        itemsNI.getMtoIGV() == null ? "0" : itemsNI.getMtoIGV().toString(),
                        itemsNI.getMtoDsctoIGV() == null ? "0" : itemsNI.getMtoDsctoIGV().toString(),
                        itemsNI.getMtoExonerado() == null ? "0" : itemsNI.getMtoExonerado().toString(),
                        itemsNI.getMtoInafecto() == null ? "0" : itemsNI.getMtoInafecto().toString(),
                        itemsNI.getMtoISC() == null ? "0" : itemsNI.getMtoISC().toString(),                       
                        itemsNI.getMtoBIIvap() == null ? "0" : itemsNI.getMtoBIIvap().toString(),
                        itemsNI.getMtoIvap() == null ? "0" : itemsNI.getMtoIvap().toString(),
                        itemsNI.getMtoIcbp() == null ? "0" : itemsNI.getMtoIcbp().toString(),
                        itemsNI.getMtoOtrosTrib() == null ? "0" : itemsNI.getMtoOtrosTrib().toString(),
                        itemsNI.getMtoTotalCP() == null ? "0" : itemsNI.getMtoTotalCP().toString(),
                        itemsNI.getCodMoneda(),
                        itemsNI.getMtoTipoCambio() == null ? "" : itemsNI.getMtoTipoCambio().toString(),
                        Utilitario.isNullorEmptyString(modDato.getFecEmisionMod()) ? "" : Utilitario.formatFechaToddMMyyyy2(modDato.getFecEmisionMod()),
                        Utilitario.isNullorEmptyString(modDato.getCodTipoCDPMod()) ? "" : modDato.getCodTipoCDPMod(),
                        Utilitario.isNullorEmptyString(modDato.getNumSerieCDPMod()) ? "" : modDato.getNumSerieCDPMod(),
                        Utilitario.isNullorEmptyString(modDato.getNumCDPMod()) ? "" : modDato.getNumCDPMod(),
                        itemsNI.getCodIdProyecto(),                        
                        itemsNI.getTipoNota() == null ? "" : itemsNI.getTipoNota(),
                        itemsNI.getEstadoCP() == null ? "" : itemsNI.getEstadoCP(),
                        itemsNI.getValorFobEmbarcado() == null ? "" : itemsNI.getValorFobEmbarcado().toString(),
                        itemsNI.getValorOpGratuitas() == null ? "" : itemsNI.getValorOpGratuitas().toString(),
                        itemsNI.getIndTipoOperacion() == null ? "" : itemsNI.getIndTipoOperacion(),
                        itemsNI.getCantObs() == null ? "0" : itemsNI.getCantObs().toString(),
                        itemsNI.getDam() == null ? "" : itemsNI.getDam(), 
                        itemsNI.getClu(),
                        itemsNI.getCodCar());
                listaRVIENoIncluidos.add(itemRVIEIncluidos);
                   
            }
             
             if (! listNoIncluido.isEmpty()){
             }
           
               return listaRVIENoIncluidos;
       }catch(Exception e){
       // The exception is printed and rethrown. Rows added before the failure stay in the field,
       // which poblarTablaBusqueda later copies into the table.
       e.printStackTrace();
       throw e; 
    }
}

    /**
     * Resets the grid and the paginator for a response, then loads its rows. A null response
     * leaves an empty table with the paginator set to a total of 0.
     */
    public void poblarTablaBusqueda(int page, ResponseNoIncluidoComprobantes responseBusquedaNoIncluidos, ConsolResumenCP consolResumenCP) {
        tblvDetallePropuestaNoInclu.setItems(FXCollections.observableArrayList(new ArrayList()));
        listaRVIENoIncluidos = FXCollections.observableArrayList();

		
        if (responseBusquedaNoIncluidos != null) {
             // The paginator always uses the total count from the response, not the number of rows
             // in this page.
             initPaginator(page, responseBusquedaNoIncluidos.getPaginacion().getTotalRegistros());

        } else {
            initPaginator(page, 0);
        }

        try {
            if (responseBusquedaNoIncluidos != null) {
                // Java evaluates listaRVIENoIncluidos, the list made above, before calling
                // consultaNoIncluidos, which then points the field at its own new list. The addAll
                // therefore lands in the earlier list, and the table below is filled from the
                // field, that is from the list consultaNoIncluidos built.
                listaRVIENoIncluidos.addAll(consultaNoIncluidos(responseBusquedaNoIncluidos, consolResumenCP));    
            }
        } catch (Exception e) {
            // A failure while building rows is only logged; whatever rows were built before it are
            // still shown.
            LOGGER.error("ERROR AL CARGAR LA DATA: ", e);
        }
        // The grid is loaded from the field's current list and refreshed, so cells whose values
        // come from fresh SimpleObjectProperty objects are redrawn.
        tblvDetallePropuestaNoInclu.getItems().clear();
        tblvDetallePropuestaNoInclu.getItems().addAll(listaRVIENoIncluidos);
        tblvDetallePropuestaNoInclu.refresh();
       
    }

     /**
      * Returns the raw CAR text, which is "" when the field is empty.
      */
     public String getCodCar() {
        return this.txtCarSunat.getText();
    }

      /**
       * Returns the valor of the selected document type; with the "Seleccionar" placeholder
       * selected that is "".
       */
      public String getCodTipoCDP() {
        return this.cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
    }

    /**
     * Returns the checked inconsistency codes joined by commas, or "" when none is checked.
     */
    public String getCodInconsistencia() {
        String valor = this.obtenerObservacionesSeparadasPor(",");

        return valor;
    }

      /**
       * Joins the valor of each checked item, adding the token only before the second and later
       * ones. With A, B and C checked and "," as token it returns "A,B,C"; with none checked it
       * returns "".
       */
      private String obtenerObservacionesSeparadasPor(String token) {
        StringBuilder stb = new StringBuilder();

        for (int i = 0; i < this.cboTipoObservacion.getCheckModel().getCheckedItems().size(); i++) {
            if (i == 0) {
                stb.append(this.cboTipoObservacion.getCheckModel().getCheckedItems().get(i).getValor());
            } else {
                stb.append(token + this.cboTipoObservacion.getCheckModel().getCheckedItems().get(i).getValor());
            }

        }

        return stb.toString();
    }

    /**
     * Clears the CheckComboBox, sets its title to "Seleccionar" and adds each item labelled "valor
     * - descripcion", with spaces around the dash unlike the document-type combo. Nothing is
     * checked afterwards.
     */
    public static void poblarCheckComboBox(CheckComboBox<ComboItem> checkComboBox, List<ComboItem> items) {
        checkComboBox.getItems().clear();
        checkComboBox.setConverter(new ComboItemConverter());
        checkComboBox.setTitle("Seleccionar");
        items.forEach(dato -> {
            checkComboBox.getItems().add(new ComboItem(dato.getValor(), dato.getValor() + " - " + dato.getDescripcion()));
        });
    }

    
}
